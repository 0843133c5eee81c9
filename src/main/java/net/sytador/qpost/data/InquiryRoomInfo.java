/*
 * Serializable record bound by @SerializedName to the keys of one JSON entry, with a data list of
 * the same type for responses holding several entries. Most fields have getter and setter pairs
 * that store and return the raw string unchanged; senderType and squareRoomNumber have getters
 * only. One flag gets a boolean view: getQpayYn passes qpay_use_yn through QUtil.safeEqualYn,
 * while getQpay_use_yn still returns the raw text. A group of receive_call keys, including two
 * start and end date pairs, sits apart from the gd_ fields.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.util.QUtil;

public class InquiryRoomInfo implements Serializable {

    /**
     * Unannotated, so Gson binds it from a key named data. Each element is another InquiryRoomInfo
     * whose own data stays null unless the element's JSON also carries a data key.
     */
    public ArrayList<InquiryRoomInfo> data;

    @SerializedName("gd_no")
    private String gdNo;

    @SerializedName("gd_nm")
    private String gdNm;

    @SerializedName("gd_img_url")
    private String gdImgUrl;

    @SerializedName("gd_url")
    private String gdUrl;

    @SerializedName("gd_nego_yn")
    private String gdNegoYN;

    @SerializedName("gd_type")
    private String gdType;

    /**
     * The Java name differs from the key global_order_type; search by the key when tracing a value
     * from the response.
     */
    @SerializedName("global_order_type")
    private String orderType;

    @SerializedName("buyer_svc_nation_cd")
    private String buyer_svc_nation_cd;

    @SerializedName("qpay_use_yn")
    private String qpay_use_yn;

    /**
     * Kept as a string even though the key names a count. Parse it before doing arithmetic, and
     * expect null when the key is absent.
     */
    @SerializedName("inquiry_room_count")
    private String inquiry_room_count;

    /**
     * Neither this field nor squareRoomNumber has a setter, so inside this class only JSON mapping
     * fills them.
     */
    @SerializedName("sender_type")
    private String senderType;

    /**
     * Bound from room_number, a key that does not match the Java name.
     */
    @SerializedName("room_number")
    private String squareRoomNumber;

    // 수신자 부담 전화
    @SerializedName("receive_call_yn")
    private String receiveCallYN;

    @SerializedName("receive_call_disp_yn")
    private String receiveCallDispYN;

    /**
     * Raw string; this class neither parses nor validates the days value or the date fields that
     * follow.
     */
    @SerializedName("receive_call_days")
    private String receiveCallDays;

    /**
     * The dates come as two numbered pairs, S_Dt1 with E_Dt1 and S_Dt2 with E_Dt2; keep each start
     * matched with the end of the same number when setting them.
     */
    @SerializedName("etc_receive_call_s_dt1")
    private String receiveCall_S_Dt1;

    @SerializedName("etc_receive_call_e_dt1")
    private String receiveCall_E_Dt1;

    @SerializedName("etc_receive_call_s_dt2")
    private String receiveCall_S_Dt2;

    @SerializedName("etc_receive_call_e_dt2")
    private String receiveCall_E_Dt2;

    public String getReceiveCallYN() {
        return this.receiveCallYN;
    }

    public void setReceiveCallYN(String receiveCallYN) {
        this.receiveCallYN = receiveCallYN;
    }

    public String getReceiveCallDispYN() {
        return this.receiveCallDispYN;
    }

    public void setReceiveCallDispYN(String receiveCallDispYN) {
        this.receiveCallDispYN = receiveCallDispYN;
    }

    public String getReceiveCallDays() {
        return this.receiveCallDays;
    }

    public void setReceiveCallDays(String receiveCallDays) {
        this.receiveCallDays = receiveCallDays;
    }

    public String getReceiveCall_S_Dt1() {
        return this.receiveCall_S_Dt1;
    }

    public void setReceiveCall_S_Dt1(String receiveCall_S_Dt1) {
        this.receiveCall_S_Dt1 = receiveCall_S_Dt1;
    }

    public String getReceiveCall_E_Dt1() {
        return this.receiveCall_E_Dt1;
    }

    public void setReceiveCall_E_Dt1(String receiveCall_E_Dt1) {
        this.receiveCall_E_Dt1 = receiveCall_E_Dt1;
    }

    public String getReceiveCall_S_Dt2() {
        return this.receiveCall_S_Dt2;
    }

    public void setReceiveCall_S_Dt2(String receiveCall_S_Dt2) {
        this.receiveCall_S_Dt2 = receiveCall_S_Dt2;
    }

    public String getReceiveCall_E_Dt2() {
        return this.receiveCall_E_Dt2;
    }

    public void setReceiveCall_E_Dt2(String receiveCall_E_Dt2) {
        this.receiveCall_E_Dt2 = receiveCall_E_Dt2;
    }

    public String getGdNo() {
        return this.gdNo;
    }

    public void setGdNo(String gdNo) {
        this.gdNo = gdNo;
    }

    public String getGdNm() {
        return this.gdNm;
    }

    public void setGdNm(String gdNm) {
        this.gdNm = gdNm;
    }

    public String getGdImgUrl() {
        return this.gdImgUrl;
    }

    public void setGdImgUrl(String gdImgUrl) {
        this.gdImgUrl = gdImgUrl;
    }

    public String getGdUrl() {
        return this.gdUrl;
    }

    public void setGdUrl(String gdUrl) {
        this.gdUrl = gdUrl;
    }

    public String getGdNegoYN() {
        return this.gdNegoYN;
    }

    public void setGdNegoYN(String gdNegoYN) {
        this.gdNegoYN = gdNegoYN;
    }

    public String getGdType() {
        return this.gdType;
    }

    public void setGdType(String gdType) {
        this.gdType = gdType;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getBuyer_svc_nation_cd() {
        return buyer_svc_nation_cd;
    }

    public void setBuyer_svc_nation_cd(String buyer_svc_nation_cd) {
        this.buyer_svc_nation_cd = buyer_svc_nation_cd;
    }

    /**
     * Raw string as received; use getQpayYn for the boolean view.
     */
    public String getQpay_use_yn() {
        return qpay_use_yn;
    }

    /**
     * Computed on each call from the current string through QUtil.safeEqualYn, so a later
     * setQpay_use_yn changes what this returns.
     */
    public boolean getQpayYn() {
        return QUtil.safeEqualYn(qpay_use_yn);
    }

    public void setQpay_use_yn(String qpay_use_yn) {
        this.qpay_use_yn = qpay_use_yn;
    }

    public String getInquiry_room_count() {
        return inquiry_room_count;
    }

    public void setInquiry_room_count(String inquiry_room_count) {
        this.inquiry_room_count = inquiry_room_count;
    }


    public String getSenderType() {
        return senderType;
    }

    public String getSquareRoomNumber() {
        return squareRoomNumber;
    }
}
