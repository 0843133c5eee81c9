/*
 * Gson-mapped result whose selected_info list nests entries of the same type. Each entry carries
 * qid, tel_no, addr_seq, name and device strings beside a result string.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

// ------------------------ IQphone API Data ------------------------
public class IQphoneSelectInfo {
    /**
     * Left null when the response has no selected_info, so check it before iterating.
     */
    @SerializedName("selected_info")
    public ArrayList<IQphoneSelectInfo> selected_info = null;

    @SerializedName("result")
    public String result;

    @SerializedName("qid")
    public String qid;

    @SerializedName("tel_no")
    public String telNo;

    @SerializedName("addr_seq")
    public String addr_seq;

    @SerializedName("name")
    public String name;

    @SerializedName("device")
    public String device;
}
