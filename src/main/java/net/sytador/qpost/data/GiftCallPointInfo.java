/*
 * Gson model of gift call point values, all kept as strings, with gift_yn as a string flag; data,
 * mapped under its field name, holds a list of such entries.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GiftCallPointInfo {

    @SerializedName("gift_yn")
    public String giftYn;

    @SerializedName("callpoint")
    public String callpoint;

    @SerializedName("to_gift_callpoint")
    public String toGiftCallpoint;

    @SerializedName("gift_available_callpoint")
    public String availableCallpoint;


    public ArrayList<GiftCallPointInfo> data;


}
