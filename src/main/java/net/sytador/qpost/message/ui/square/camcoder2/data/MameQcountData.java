/*
 * Carries an amount and a tid read from JSON, either directly or inside the nested data member.
 * get parses a string and returns null if any exception occurs.
 */
package net.sytador.qpost.message.ui.square.camcoder2.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.sytador.qpost.data.JsonModel;

public class MameQcountData extends JsonModel implements Serializable {
    @SerializedName("mameq_amount")
    public String mameqAmount;
    @SerializedName("tid")
    public String tid;

    public MameQcountData data;

    public MameQcountData get(String jsonStr){
        try {
            return fromJson(jsonStr, MameQcountData.class);
        }catch(Exception e){
            return null;
        }
    }
}
