/*
 * Gson model for an SMS reply; "return" is a Java keyword, so that key maps to returnCode.
 */
package net.sytador.qpost.message.data;

import com.google.gson.annotations.SerializedName;

public class SMSResponseInfo {
    @SerializedName("return")
    public String returnCode;
    @SerializedName("gmt")
    public String gmt;
    @SerializedName("desc")
    public String desc;
}
