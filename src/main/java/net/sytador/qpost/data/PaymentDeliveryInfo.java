/*
 * Gson record mapping four delivery_* keys to public strings, with data nesting a list of the same
 * type; the fee stays text and needs parsing before arithmetic.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PaymentDeliveryInfo {

    @SerializedName("delivery_type")
    public String deliveryType;

    @SerializedName("delivery_code")
    public String deliveryCode;

    @SerializedName("delivery_fee")
    public String deliveryFee;

    @SerializedName("delivery_text")
    public String deliveryText;

    public ArrayList<PaymentDeliveryInfo> data;

}
