// Stand-in for the Samsung Pay SDK v2 (vendor jar, not served). A billing service is not rebuilt: 
// with no Samsung Pay on this device, every in-app payment fails with SPAY_NOT_SUPPORTED; nothing is ever paid.
package com.samsung.android.sdk.samsungpay.v2.payment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;
import com.samsung.android.sdk.samsungpay.v2.SpaySdk;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;

public final class PaymentManager {

    public interface CustomSheetTransactionInfoListener {
        void onCardInfoUpdated(CardInfo selectedCardInfo, CustomSheet customSheet);

        void onSuccess(CustomSheetPaymentInfo customSheetPaymentInfo, String paymentCredential, Bundle extraPaymentData);

        void onFailure(int errorCode, Bundle errorData);
    }

    public PaymentManager(Context context, PartnerInfo partnerInfo) {
    }

    public void startInAppPayWithCustomSheet(CustomSheetPaymentInfo paymentInfo, final CustomSheetTransactionInfoListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(SpaySdk.SPAY_NOT_SUPPORTED, new Bundle()));
    }

    /** Only valid while a payment sheet is shown, which never happens here. */
    public void updateSheet(CustomSheet customSheet) {
        throw new IllegalStateException("no payment sheet is shown");
    }
}
