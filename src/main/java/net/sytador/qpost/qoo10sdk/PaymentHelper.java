/*
 * Turns a payment-result Intent into a ResponsePaymentInfo and routes log lines to Logger.
 * getPaymentInfo delegates to _makeInfo. _makeInfo returns null unless all five result extras are
 * present and the intent's target package equals the caller's package. printLog strips carriage
 * returns first, then reads the file and logcat switches from DeveloperModeInfo on every call.
 */
package net.sytador.qpost.qoo10sdk;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo;
import net.sytador.qpost.lib.Logger;

public class PaymentHelper {

    private static String TAG = "PaymentHelper";

    public interface PaymentButtonEventListener {
        void onPreClickEvent(View v);
    }

    /**
     * Qoo10PaymentManager calls onCompleted when the response's order number and sign match a
     * registration, and onFailure with a typed Qoo10Exception otherwise.
     */
    public interface PaymentResultCallBack {
        void onFailure(Qoo10Exception exception);
        void onCompleted(ResponsePaymentInfo info);
    }

    /**
     * Checks that all keys are present before reading any of them, then checks the target package.
     * A result with any key missing, or one addressed to another package, yields null instead of a
     * partial object.
     */
    private static ResponsePaymentInfo _makeInfo(final String thisPackageName, final Intent recvIntent) {

        if (recvIntent == null) {
            return null;
        }

        // check key
        if (recvIntent.hasExtra(Qoo10ServiceProtocol.EXTRA_QOO10_PAYMENT_RESULT_CODE_FOR_RECV)
                && recvIntent.hasExtra(Qoo10ServiceProtocol.EXTRA_QOO10_PAYMENT_ORDER_NO_FOR_RECV)
                && recvIntent.hasExtra(Qoo10ServiceProtocol.EXTRA_QOO10_PAYMENT_TRANSACTION_NO_FOR_RECV)
                && recvIntent.hasExtra(Qoo10ServiceProtocol.EXTRA_QOO10_PAYMENT_SIGN_FOR_RECV)
                && recvIntent.hasExtra(Qoo10ServiceProtocol.EXTRA_QOO10_PAYMENT_TARGET_PKG_FOR_RECV)) {

            // The -9999 default comes back only when the result-code extra exists but does not
            // hold an int.
            int resultCode = recvIntent.getIntExtra(Qoo10ServiceProtocol.EXTRA_QOO10_PAYMENT_RESULT_CODE_FOR_RECV, -9999);
            String targetPkg = recvIntent.getStringExtra(Qoo10ServiceProtocol.EXTRA_QOO10_PAYMENT_TARGET_PKG_FOR_RECV);
            String sign = recvIntent.getStringExtra(Qoo10ServiceProtocol.EXTRA_QOO10_PAYMENT_SIGN_FOR_RECV);
            String orderNo = recvIntent.getStringExtra(Qoo10ServiceProtocol.EXTRA_QOO10_PAYMENT_ORDER_NO_FOR_RECV);
            String transactionNo = recvIntent.getStringExtra(Qoo10ServiceProtocol.EXTRA_QOO10_PAYMENT_TRANSACTION_NO_FOR_RECV);

            // check null
            if (TextUtils.isEmpty(targetPkg) || TextUtils.isEmpty(thisPackageName)) {
                // An empty caller package is rejected as well, so a mismatch can't be hidden by an
                // empty-string comparison.
                return null;
            }
            // check other package call
            if (!targetPkg.equals(thisPackageName)) {
                // Broadcast results meant for another app are dropped here.
                return null;
            }

            // Only the presence of the keys was checked, so orderNo, transactionNo and sign may
            // still be null or empty in the built object.
            ResponsePaymentInfo info = new ResponsePaymentInfo.Builder(resultCode, orderNo, transactionNo, sign).build();
            return info;
        }

        return null;
    }

    public static ResponsePaymentInfo getPaymentInfo(final String thisPackageName, final Intent recvIntent) {
        return _makeInfo(thisPackageName, recvIntent);
    }

    public static void printLog(String classStr, String log) {
        try {
            if (!TextUtils.isEmpty(log)) {
                // Removes each "\n\r" pair and each lone "\r", so "a\r\nb" becomes "a\nb" while
                // lone "\n" characters stay.
                log = log.replaceAll("\\n\\r|\\r", "");
            }
            boolean fileLogger = DeveloperModeInfo.instance.getSharedModel().getFileLogOnOff();
            boolean logcatLogger = DeveloperModeInfo.instance.getSharedModel().getLogcatLogOnOff();
            Logger.getInstance().log(fileLogger, logcatLogger, Log.INFO, "Veldaren", classStr, log);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
