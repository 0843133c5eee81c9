/*
 * Carries the brand and card id of a Samsung Pay card for Gson serialization; a null card leaves
 * both fields null.
 */
package net.sytador.qpost.ui.web.samsung;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo;

public class SPAYCardInfo {
    @SerializedName("metaData")
    private String metaData;
    @SerializedName("brand")
    private String brand;
    @SerializedName("cardId")
    private String cardId;

    public SPAYCardInfo(CardInfo cardInfo) {
        if (cardInfo != null) {
            // name() gives the brand enum constant's name, such as VISA.
            brand = cardInfo.getBrand().name();
            cardId = cardInfo.getCardId();
        }
    }
}
