/*
 * Gson result of a group member update: the common result fields plus ret_code, ret_desc and a
 * change date, with data items of this same class.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QpostSetMyGroupMemberInfo {

    @SerializedName("succ_yn")
    public String successYN;

    @SerializedName("result_cd")
    public int resultCd;

    @SerializedName("result_msg")
    public String resultMsg;

    @SerializedName("ret_code")
    public int retCode;

    @SerializedName("ret_desc")
    public String retDesc;

    @SerializedName("chg_dt")
    public String chgDt;

    public ArrayList<QpostSetMyGroupMemberInfo> data;
}
