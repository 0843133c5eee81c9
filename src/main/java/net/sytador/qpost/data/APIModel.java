/*
 * Gson-mapped response envelope holding the succ_yn string, the server date, the result code and
 * message, the raw data payload, the return code, the version, GMT time fields and a toast
 * message. It also carries resultStr, isDataExist and isSuccess, which have no @SerializedName;
 * Gson reads and writes these under their field names.
 */
package net.sytador.qpost.data;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.sytador.qpost.util.QUtil;

public class APIModel extends JsonModel implements Serializable {
    private boolean isDataExist;
    private boolean isSuccess;

    public APIModel() {
    }

    /** SuccessYN 문자열 입니다. */
    public String getSuccessYN() {
        return successYN;
    }

    /**
     * Boolean view of succ_yn as judged by QUtil.safeEqualYn; the raw string stays available from
     * getSuccessYN.
     */
    public boolean isSuccessYN() {
        return QUtil.safeEqualYn(successYN);
    }

    @SerializedName("succ_yn")
    private String successYN;

    public void setSuccessYN(String successYN) {
        this.successYN = successYN;
    }

    /** SvrDate 문자열 입니다. */
    public String getSvrDate() {
        return svrDate;
    }

    public void setSvrDate(String svrDate) {
        this.svrDate = svrDate;
    }

    @SerializedName("svr_date")
    private String svrDate;


    /**
     * The field is a primitive int, so the getter never returns null and gives 0 when result_cd is
     * absent; passing null to the setter throws NullPointerException on unboxing.
     */
    public Integer getResultCd() {
        return resultCd;
    }

    public void setResultCd(Integer resultCd) {
        this.resultCd = resultCd;
    }

    @SerializedName("result_cd")
    private int resultCd;

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    @SerializedName("result_msg")
    private String resultMsg;

    public String getResultStr() {
        return resultStr;
    }

    public void setResultStr(String resultStr) {
        this.resultStr = resultStr;
    }

    private String resultStr;

    public JsonElement getResultData() {
        return resultData;
    }

    public void setResultData(JsonElement resultData) {
        this.resultData = resultData;
    }

    /** Data JsonElement 형식입니다. **/
    @SerializedName("data")
    private JsonElement resultData;



    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    @SerializedName("return")
    private String returnCode;

    public String getVersion() { return version; }

    public void setVersion(String version) { this.version = version; }
    @SerializedName("version")
    private String version;

    /**
     * Falls back to send_gmt_time when gmt is null or empty. For example, gmt "" with
     * send_gmt_time "9" returns "9"; when both are empty, gmt is returned as it stands.
     */
    public String getGmt() {
        if(TextUtils.isEmpty(gmt) && !TextUtils.isEmpty(send_gmt_time)){
            return send_gmt_time;
        }
        return gmt;
    }

    public void setGmt(String gmt) {
        this.gmt = gmt;
    }
    @SerializedName("gmt")
    private String gmt;

    /**
     * Has no getter or setter of its own and is read only through the getGmt fallback.
     */
    @SerializedName("send_gmt_time")
    private String send_gmt_time;


    /** 데이터의 유무를 의미합니다. */
    public boolean isDataExist() {
        return isDataExist;
    }
    public void setIsDataExist(boolean isDataExist) {
        this.isDataExist = isDataExist;
    }

    public boolean isSuccessTempData() {
        return isSuccess;
    }
    public void setIsSuccessTempData(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * True when result_msg matches "cancel" under QUtil.safeEqual.
     */
    public boolean isCancel(){
        return QUtil.safeEqual(resultMsg, "cancel");
    }

    @SerializedName("toast_msg")
    private String toast_msg;

    public String getToast_msg(){
        return toast_msg;
    }

}
