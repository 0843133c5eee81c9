/*
 * Maps the common server result fields (message, numeric code and success flag string) and an
 * optional nested data list of the same shape.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DefaultServerResponseInfo {
    @SerializedName("result_msg")
    public String resultMsg;

    @SerializedName("result_cd")
    public int resultCd;

    @SerializedName("succ_yn")
    public String successYN;

    public List<DefaultServerResponseInfo> data;
}
