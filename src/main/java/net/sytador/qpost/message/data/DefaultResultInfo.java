package net.sytador.qpost.message.data;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * 기본적으로 api return값 공통 변수
 * succ_yn, result_cd, result_msg, data : 가 있다.
 */
public class DefaultResultInfo {

    @SerializedName("succ_yn")
    public String successYn;

    @SerializedName("result_cd")
    public String resultCd;

    @SerializedName("result_msg")
    public String resultMsg;

    /**
     * data arrives as raw JSON elements so each API call can parse its own payload shape.
     */
    @SerializedName("data")
    public JsonElement[] data;

}
