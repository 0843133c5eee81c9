// Stand-in for the Samsung Pay SDK v2 (vendor jar, not served). A billing service is not rebuilt: 
// this device has no Samsung Pay, so every status request answers SPAY_NOT_SUPPORTED and no payment is possible.
package com.samsung.android.sdk.samsungpay.v2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class SamsungPay extends SpaySdk {
    private final PartnerInfo partnerInfo;

    public SamsungPay(Context context, PartnerInfo partnerInfo) {
        this.partnerInfo = partnerInfo;
    }

    public void getSamsungPayStatus(final StatusListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(SPAY_NOT_SUPPORTED, new Bundle()));
    }

    public void goToUpdatePage() {
        Log.w("SamsungPay", "no Samsung Pay app to update for " + partnerInfo.getServiceId());
    }
}
