/*
 * Launches payments in an external app and routes each result back to the callback registered for
 * its order number. _excute builds the intent, stores the request sign and callback under the
 * order number, then starts the activity, and setResult later delivers the response. A callback
 * completes only when the stored and returned signs are both non-empty and equal. After any
 * response, every callback still pending gets a failure and the map is emptied.
 */
package net.sytador.qpost.qoo10sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Collection;
import java.util.HashMap;

public class PaymentManager {

    private static PaymentManager _sPaymentManager = null;

    private Context _context;

    /**
     * Pending callbacks keyed by order number; a second payment with the same order number
     * replaces the earlier entry.
     */
    private HashMap<String, PaymentCallbackInfo> _paymentCallbackMap = new HashMap<>();

    private PaymentManager(Context context) {
        _context = context;
    }

    /**
     * Only the first call's context is kept; contexts passed on later calls are ignored.
     */
    public static PaymentManager getInstance(Context context) {
        if (_sPaymentManager == null) {
            synchronized (PaymentManager.class) {
                if (_sPaymentManager == null) {
                    _sPaymentManager = new PaymentManager(context);
                }
            }
        }
        return _sPaymentManager;
    }

    /**
     * Excute payment
     *
     * @param paymentResultCallBack
     * @param payInfo
     */
    public void excute(PaymentHelper.PaymentResultCallBack paymentResultCallBack, Qoo10PaymentInfo payInfo) {
        _excute(paymentResultCallBack, payInfo);
    }

    /**
     * Call Qoo10 application payment
     *
     * @param paymentResultCallBack
     * @param payInfo
     */
    private void _excute(PaymentHelper.PaymentResultCallBack paymentResultCallBack, Qoo10PaymentInfo payInfo) {
        // When no intent can be built, nothing is registered and the callback is never called.
        Intent intent = Qoo10ServiceProtocol.createQoo10PaymentIntent(_context, payInfo);
        if (intent != null) {
            do {
                if (_context != null) {
                    if (_paymentCallbackMap != null) {
                        PaymentCallbackInfo callbackInfo = new PaymentCallbackInfo(payInfo.getSign(), paymentResultCallBack);
                        // Registered before the activity starts, so the response can find its
                        // callback by order number.
                        _paymentCallbackMap.put(payInfo.getOrderNo(), callbackInfo);
                    }
                    _context.startActivity(intent);
                } else {
                    if (paymentResultCallBack != null) {
                        // Without a context nothing is launched or registered, and the caller is
                        // told at once.
                        paymentResultCallBack.onFailure(new Qoo10Exception(Qoo10Exception.ERROR_TYPE.PAYMENT_CONTEXT_NULL));
                    }
                }
            } while (false);
        }
    }

    /**
     * response result will be processed with registed callback
     * @param paymentInfo
     */
    public void setResult(ResponsePaymentInfo paymentInfo) {
        if (paymentInfo != null) {
            _excuteCallback(paymentInfo);
        } else {
            // A missing response cannot be matched to an order, so every pending callback fails
            // with PAYMENT_FAILED.
            _excuteCallbackAllWithError(new Qoo10Exception(Qoo10Exception.ERROR_TYPE.PAYMENT_FAILED));
        }
    }

    /**
     * internal payment result callback excute
     * @param paymentInfo
     */
    private void _excuteCallback(ResponsePaymentInfo paymentInfo) {
        Qoo10Exception.ERROR_TYPE errorType = Qoo10Exception.ERROR_TYPE.PAYMENT_FAILED;
        PaymentCallbackInfo callbackInfo = _paymentCallbackMap.get(paymentInfo.getOrderNo());
        if (callbackInfo != null) {
            String reqSign = callbackInfo.sign;
            PaymentHelper.PaymentResultCallBack callBack = callbackInfo.resultCallback;
            // Example: stored sign s1 and returned s1 completes the callback; s1 against s2 gives
            // PAYMENT_DIFFERENT_SIGN_VALUE; an empty or null sign on either side gives
            // PAYMENT_INVALID_SIGN_VALUE.
            if (!TextUtils.isEmpty(reqSign) && !TextUtils.isEmpty(paymentInfo.getSign())) {
                if (reqSign.equals(paymentInfo.getSign())) {
                    if (callBack != null) {
                        callBack.onCompleted(paymentInfo);
                        // Removed before the failure sweep below so the completed callback is not
                        // also failed; with a null callback the entry stays until the sweep clears
                        // it.
                        _paymentCallbackMap.remove(paymentInfo.getOrderNo());
                    }
                } else {
                    errorType = Qoo10Exception.ERROR_TYPE.PAYMENT_DIFFERENT_SIGN_VALUE;
                }
            } else {
                errorType = Qoo10Exception.ERROR_TYPE.PAYMENT_INVALID_SIGN_VALUE;
            }
        } else {
            errorType = Qoo10Exception.ERROR_TYPE.PAYMENT_NOT_REG_CALLBACK;
        }

        // Reached on every path, including success, so any other callbacks still pending then
        // receive onFailure and are dropped.
        _excuteCallbackAllWithError(new Qoo10Exception(errorType));
    }

    /**
     * if an error occurs, this function excutes error callback of all payment callback.
     * @param error
     */
    private void _excuteCallbackAllWithError(Qoo10Exception error) {
        if (_paymentCallbackMap != null) {
            Collection<PaymentCallbackInfo> callbackInfos = _paymentCallbackMap.values();
            for (PaymentCallbackInfo paymentCallBackInfo : callbackInfos) {
                PaymentHelper.PaymentResultCallBack paymentResultCallback = paymentCallBackInfo.resultCallback;
                if (paymentResultCallback != null) {
                    paymentResultCallback.onFailure(error);
                }
            }
            _paymentCallbackMap.clear();
        }
    }

    /**
     * Pairs the request sign with its callback so a response can be checked against what was sent.
     */
    private static class PaymentCallbackInfo {
        String sign;
        PaymentHelper.PaymentResultCallBack resultCallback;

        public PaymentCallbackInfo(String sign, PaymentHelper.PaymentResultCallBack callback) {
            this.sign = sign;
            this.resultCallback = callback;
        }
    }
}
