/*
 * Process-wide registry that starts payments and later routes their results to callbacks. excute
 * asks Qoo10ServiceProtocol for an intent. Only when one comes back does it record the request's
 * sign and callback under its order number and start the activity. setResult looks the response up
 * by order number and compares signs. If they match, that callback completes; then every callback
 * still registered fails with one shared exception and the map is cleared. A setResult call
 * therefore settles every pending payment at once.
 */
package net.sytador.qpost.qoo10sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * Manager class for payment.
 */
public class Qoo10PaymentManager {

    /**
     * Created by the first getInstance call; the context passed to later calls is ignored.
     */
    private static Qoo10PaymentManager _sPaymentManager;
    /**
     * Keyed by order number, so registering the same order twice replaces the earlier callback,
     * which is then never invoked.
     */
    private HashMap<String/** orderNo */, PaymentCallbackInfo> _paymentCallbackMap = new HashMap<>();
    private Context _context;

    private Qoo10PaymentManager(Context context) {
        _context = context;
    }

    public static Qoo10PaymentManager getInstance(Context context) {
        if (_sPaymentManager == null) {
            synchronized (Qoo10PaymentManager.class) {
                if (_sPaymentManager == null) {
                    _sPaymentManager = new Qoo10PaymentManager(context);
                }
            }
        }

        return _sPaymentManager;
    }

    public void excute(PaymentHelper.PaymentResultCallBack payHelperCallBack, Qoo10PaymentInfo paymentInfo) {
        _excute(payHelperCallBack, paymentInfo);
    }

    private void _excute(PaymentHelper.PaymentResultCallBack paymentCallBack, Qoo10PaymentInfo paymentInfo) {
        // When the returned intent is null, nothing is registered, no activity starts and the
        // callback is not called.
        Intent intent = Qoo10ServiceProtocol.createQoo10PaymentIntent(_context, paymentInfo);
        if (intent != null) {
            if (_context != null) {
                if (_paymentCallbackMap != null) {
                    // The sign is computed after the intent is created, so it includes any
                    // app-code conversion made while the intent was built.
                    PaymentCallbackInfo callbackInfo = new PaymentCallbackInfo(paymentInfo.getSign(), paymentCallBack);
                    _paymentCallbackMap.put(paymentInfo.getOrderNo(), callbackInfo);
                }
                _context.startActivity(intent);
            } else {
                if (paymentCallBack != null) {
                    paymentCallBack.onFailure(new Qoo10Exception(Qoo10Exception.ERROR_TYPE.PAYMENT_CONTEXT_NULL));
                }
            }
        }
    }

    /**
     *  Delivers a payment result to the registered callbacks.
     */
    public void setResult(ResponsePaymentInfo responsePaymentInfo) {
        // A null response fails every pending callback with PAYMENT_FAILED and empties the
        // registry.
        if (responsePaymentInfo != null) {
            _excuteCallback(responsePaymentInfo);
        } else {
            _excuteCallbackAllWithError(new Qoo10Exception(Qoo10Exception.ERROR_TYPE.PAYMENT_FAILED));
        }
    }

    /**
     * Example: orders 1 and 2 are pending with signs X and Y, and a response for order 1 with sign
     * X arrives. Callback 1 gets onCompleted and is removed, then callback 2 gets onFailure with
     * code 101. If the response sign were Z, both would fail with PAYMENT_DIFFERENT_SIGN_VALUE.
     */
    private void _excuteCallback(ResponsePaymentInfo responsePaymentInfo) {
        boolean isMatchOrderNo = false;
        Qoo10Exception.ERROR_TYPE errorType = Qoo10Exception.ERROR_TYPE.PAYMENT_FAILED;
        // An unknown order number leaves the error type at PAYMENT_NOT_REG_CALLBACK.
        PaymentCallbackInfo callbackInfo = _paymentCallbackMap.get(responsePaymentInfo.getOrderNo());
        String calledSignStr = null;
        PaymentHelper.PaymentResultCallBack paymentCallBack = null;

        if (callbackInfo != null) {
            calledSignStr = callbackInfo.sign;
            paymentCallBack = callbackInfo.resultCallback;

            // An empty sign on either side counts as invalid and is not compared.
            if (TextUtils.isEmpty(calledSignStr) || TextUtils.isEmpty(responsePaymentInfo.getSign())) {
                errorType = Qoo10Exception.ERROR_TYPE.PAYMENT_INVALID_SIGN_VALUE;
            } else if (!calledSignStr.equals(responsePaymentInfo.getSign())) {
                errorType = Qoo10Exception.ERROR_TYPE.PAYMENT_DIFFERENT_SIGN_VALUE;
            } else {
                isMatchOrderNo = true;
            }
        } else {
            errorType = Qoo10Exception.ERROR_TYPE.PAYMENT_NOT_REG_CALLBACK;
        }

        if (isMatchOrderNo) {
            // A matched entry with a null callback is not removed here; the clear that follows
            // drops it without any call.
            if (paymentCallBack != null) {
                paymentCallBack.onCompleted(responsePaymentInfo);
                _paymentCallbackMap.remove(responsePaymentInfo.getOrderNo());
            }
        }

        // Any callbacks still registered are failed and cleared
        _excuteCallbackAllWithError(new Qoo10Exception(errorType));
    }

    /**
     * Every callback receives the same exception instance, and the map is cleared even if it was
     * already empty.
     */
    private void _excuteCallbackAllWithError(Qoo10Exception e) {
        if (_paymentCallbackMap != null) {
            for (PaymentCallbackInfo info : _paymentCallbackMap.values()) {
                PaymentHelper.PaymentResultCallBack callBack = info.resultCallback;

                if (callBack != null) {
                    callBack.onFailure(e);
                }
            }
            _paymentCallbackMap.clear();
        }
    }

    /**
     * Pairs the sign computed at request time with the callback waiting for that order's result.
     */
    private static class PaymentCallbackInfo {
        String sign;
        PaymentHelper.PaymentResultCallBack resultCallback;

        public PaymentCallbackInfo(String sign,PaymentHelper.PaymentResultCallBack resultCallback) {
            this.sign = sign;
            this.resultCallback = resultCallback;
        }
    }
}
