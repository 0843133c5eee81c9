// Stand-in for the Samsung Pay SDK v2 (vendor jar, not served). A billing service is not rebuilt: 
// a card chosen on the payment sheet (the stand-in never offers one).
package com.samsung.android.sdk.samsungpay.v2.payment;

import android.os.Bundle;

import com.samsung.android.sdk.samsungpay.v2.SpaySdk;

public final class CardInfo {
    private String cardId;
    private SpaySdk.Brand brand;
    private Bundle cardMetaData;

    public String getCardId() {
        return cardId;
    }

    public SpaySdk.Brand getBrand() {
        return brand;
    }

    public Bundle getCardMetaData() {
        return cardMetaData;
    }
}
