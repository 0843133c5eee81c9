/*
 * Gson-mapped server response carrying a result code and message, a raw JSON data array, the
 * sender's qid, and the succ_yn and match_yn strings.
 */
package net.sytador.qpost.message.data;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class SecretconPasswordData {

    @SerializedName("result_cd")
    public String resultCd;
    @SerializedName("result_msg")
    public String resultMsg;
    @SerializedName("data")
    public JsonElement[] data;
    @SerializedName("sender_qid")
    public String senderQid;
    @SerializedName("succ_yn")
    public String successYn;
    @SerializedName("match_yn")
    public String matchYn;

}
