/*
 * Minimal Gson result holding only the success flag and numeric result code.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

public class QpostResultCd {

    @SerializedName("succ_yn")
    public String successYN;
    @SerializedName("result_cd")
    public int resultCd;
}
