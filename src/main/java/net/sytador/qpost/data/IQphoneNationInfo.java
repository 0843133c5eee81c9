/*
 * Serializable record that maps a JSON object's idx, nation_cd, purchase_amt and callpoint keys to
 * public fields with read-only getters.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IQphoneNationInfo implements Serializable {
    /**
     * The numeric fields are primitives, so they stay 0 or 0.0 when their key is missing, and a
     * zero cannot be told apart from an absent value.
     */
    @SerializedName("idx")
    public int idx;

    @SerializedName("nation_cd")
    public String nationCd;

    @SerializedName("purchase_amt")
    public double purchaseAmt;   // 금액

    @SerializedName("callpoint")
    public int callpoint; // 통화량(분)

    public double getPurchaseAmt() {
        return purchaseAmt;
    }

    public int getCallpoint() {
        return callpoint;
    }

    public int getIdx() {
        return idx;
    }

    public String getNationCd() {
        return nationCd;
    }
}
