/*
 * Gson model in which the "data" key holds a list of this same type, so one class carries both the
 * outer success and message fields and each entry's time and point strings.
 */
package net.sytador.qpost.call.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QUserQPointToTimeData {

    @SerializedName("data")
    public ArrayList<QUserQPointToTimeData> data;

    @SerializedName("avail_time")
    public String availTime;
    @SerializedName("callpoint")
    public String callPoint;
    @SerializedName("succ_yn")
    public String successYN;
    @SerializedName("result_msg")
    public String resultMsg;
    @SerializedName("verify_result_cd")
    public String verifyResultCd;
    @SerializedName("iqphone_yn")
    public String iQPhoneYN;

}
