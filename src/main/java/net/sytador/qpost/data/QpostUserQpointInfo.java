/*
 * Gson result carrying a user's qpoint value, with data items of this same class.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QpostUserQpointInfo {
    @SerializedName("succ_yn")
    public String successYN;
    @SerializedName("result_cd")
    public int resultCd;
    @SerializedName("result_msg")
    public String resultMsg;

    /**
     * A string, so callers convert it before any arithmetic.
     */
    @SerializedName("qpoint")
    public String qpoint;
    public ArrayList<QpostUserQpointInfo> data;
}
