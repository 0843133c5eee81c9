/*
 * Receives payment-result broadcasts and, for ACTION_DELIVERY_PAY_RESULT only, parses the extras
 * into a net.sytador.qpost.data.ResponsePaymentInfo. That class lives in a different package from
 * the ResponsePaymentInfo in this package. onReceive stores the context before dispatching,
 * because _runAppPayment reads it to supply the app's own package name. getPaymentInfo applies the
 * same key and target-package checks as PaymentHelper._makeInfo.
 */
package net.sytador.qpost.qoo10sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Broadcast receiver class for payment results.
 */
public class QPayBroadcastReceiver extends BroadcastReceiver {

    public static final String TAG = "QPayBroadcastReceiver";
    /**
     * Overwritten on every onReceive call; it holds the context of the most recent broadcast.
     */
    private Context _context;

    /**
     * Requires all five extras, then requires that the target package equals thisPackageName. Null
     * intents, missing keys, empty package names and mismatches all return null.
     */
    private static net.sytador.qpost.data.ResponsePaymentInfo getPaymentInfo(final String thisPackageName, final Intent recvIntent) {
        if (recvIntent == null) {
            return null;
        }

        // check key
        if (recvIntent.hasExtra(Qoo10ServiceProtocol.EXTRA_QOO10_PAYMENT_RESULT_CODE_FOR_RECV)
                && recvIntent.hasExtra(Qoo10ServiceProtocol.EXTRA_QOO10_PAYMENT_ORDER_NO_FOR_RECV)
                && recvIntent.hasExtra(Qoo10ServiceProtocol.EXTRA_QOO10_PAYMENT_TRANSACTION_NO_FOR_RECV)
                && recvIntent.hasExtra(Qoo10ServiceProtocol.EXTRA_QOO10_PAYMENT_SIGN_FOR_RECV)
                && recvIntent.hasExtra(Qoo10ServiceProtocol.EXTRA_QOO10_PAYMENT_TARGET_PKG_FOR_RECV)) {

            // -9999 is returned only when the key exists but its value is not an int.
            int resultCode = recvIntent.getIntExtra(Qoo10ServiceProtocol.EXTRA_QOO10_PAYMENT_RESULT_CODE_FOR_RECV, -9999);
            String targetPkg = recvIntent.getStringExtra(Qoo10ServiceProtocol.EXTRA_QOO10_PAYMENT_TARGET_PKG_FOR_RECV);
            String sign = recvIntent.getStringExtra(Qoo10ServiceProtocol.EXTRA_QOO10_PAYMENT_SIGN_FOR_RECV);
            String orderNo = recvIntent.getStringExtra(Qoo10ServiceProtocol.EXTRA_QOO10_PAYMENT_ORDER_NO_FOR_RECV);
            String transactionNo = recvIntent.getStringExtra(Qoo10ServiceProtocol.EXTRA_QOO10_PAYMENT_TRANSACTION_NO_FOR_RECV);

            // check null
            if (TextUtils.isEmpty(targetPkg) || TextUtils.isEmpty(thisPackageName)) {
                return null;
            }
            // check other package call
            if (!targetPkg.equals(thisPackageName)) {
                return null;
            }

            // Builds the data-package type, so its result can't be passed where this package's
            // ResponsePaymentInfo is expected.
            net.sytador.qpost.data.ResponsePaymentInfo info = new net.sytador.qpost.data.ResponsePaymentInfo.Builder(resultCode, orderNo, transactionNo, sign).build();
            return info;
        }

        return null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        _context = context;

        // Null intents and null actions return early, so the equals call below can't throw.
        if (intent == null || intent.getAction() == null) {
            return;
        }

        // Broadcasts with any other action are ignored.
        if (intent.getAction().equals(Qoo10ServiceProtocol.ACTION_DELIVERY_PAY_RESULT)) {
            _runAppPayment(intent);
        }
    }

    private void _runAppPayment(Intent intent) {
        if (_context != null) {
            // The receiving context's package name is the expected target, so results for other
            // apps parse to null.
            getPaymentInfo(_context.getPackageName(), intent);
        }
    }

    private void _runAppLogin(Intent intent) {
    }

}
