/*
 * Gson-mapped system message holding a title, message body, notice URL and type, and result
 * fields, plus a data list of the same type for nested entries. Access goes through plain getters
 * and setters, though successYN, resultCd and the notice fields are also public.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VeldarenSystemMessageInfo {
    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    @SerializedName("succ_yn")
    public String successYN;

    @SerializedName("result_msg")
    public String resultMsg;

    @SerializedName("notice_url")
    public String noticeUrl;

    @SerializedName("notice_type")
    public String noticeType;

    /**
     * resultCd is a primitive int, so it reads as 0 when the key is missing.
     */
    @SerializedName("result_cd")
    public int resultCd;

    /**
     * data has no SerializedName, so its JSON key follows the field-naming rule of whichever Gson
     * instance parses it, not an explicit name.
     */
    public List<VeldarenSystemMessageInfo> data;

    public VeldarenSystemMessageInfo() {

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    /**
     * setResultMsg writes resultMsg, not message; setMessage is the one that changes the body
     * returned by getMessage.
     */
    public void setResultMsg(String message) {
        this.resultMsg = message;
    }

    public String getResultMsg() {
        return this.resultMsg;
    }


    public void setMessage(String message) {
        this.message = message;
    }


    public String getNoticeUrl() {
        return noticeUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }
}
