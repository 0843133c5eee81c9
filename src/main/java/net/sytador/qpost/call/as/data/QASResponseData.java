/*
 * Common result fields Gson reads from a server reply: return code, description, success flag, GMT
 * and version; the conference result type extends it.
 */
package net.sytador.qpost.call.as.data;

import com.google.gson.annotations.SerializedName;

public class QASResponseData {

    @SerializedName("return") public String returnCode;
    @SerializedName("desc") public String desc;
    @SerializedName("succ_yn") public String successYn;
    @SerializedName("gmt") public String gmt;
    @SerializedName("version") public String version;
}
