/*
 * Models an invitation list response parsed by Gson, with an envelope of succ_yn, result_cd and
 * result_msg and entries in data typed as this same class. Every field is public, and most also
 * have a getter and setter pair that reads or writes it unchanged, so both access paths share one
 * value. Unlike the other result classes, every scalar field here is a String, including result_cd
 * and cust_no.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VeldarenInvitationListData  {

    @SerializedName("succ_yn")
    public String succYn;
    /**
     * Held as text, so a code check compares strings rather than ints; an absent key leaves null,
     * not 0.
     */
    @SerializedName("result_cd")
    public String resultCd;
    @SerializedName("result_msg")
    public String resultMsg;
    @SerializedName("cust_nm")
    public String custNm;
    @SerializedName("login_id")
    public String loginId;
    /**
     * A string here, so any cust_no form parses without a number conversion.
     */
    @SerializedName("cust_no")
    public String custNo;
    @SerializedName("birth_date")
    public String birthDate;
    @SerializedName("qphone_no")
    public String qphoneNo;
    @SerializedName("profileimage_path")
    public String profileimagePath;
    @SerializedName("org_profileimage_path")
    public String orgProfileimagePath;
    @SerializedName("hp_no")
    public String hpNo;
    @SerializedName("qid")
    public String qid;
    @SerializedName("friend_iqp_no")
    public String friendIqpNo;
    @SerializedName("q_id_none_device")
    public String qidNonDevice;

    /**
     * Read from enc_addr_seq_no as an opaque string; nothing in this class decodes it.
     */
    @SerializedName("enc_addr_seq_no")
    public String encAddrSeqNo;

    /**
     * Read through getStateMemo; writing goes through the public field, as no setter is defined.
     */
    @SerializedName("stat_memo")
    public String stateMemo;

    public ArrayList<VeldarenInvitationListData> data;

    /**
     * Returns the list object itself, not a copy, so changes made by the caller show up in this
     * instance.
     */
    public ArrayList<VeldarenInvitationListData> getData() { return data; }

    /**
     * Stores the given reference as is; a null argument leaves data null, and the list stays
     * shared with the caller.
     */
    public void setData(ArrayList<VeldarenInvitationListData> data) {
        this.data = data;
    }

    public String getSuccYn() {
        return succYn;
    }

    public void setSuccYn(String succYn) {
        this.succYn = succYn;
    }

    public String getResultCd() {
        return resultCd;
    }

    /**
     * Takes the code as a string to match the field type.
     */
    public void setResultCd(String resultCd) {
        this.resultCd = resultCd;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getCustNm() {
        return custNm;
    }

    public void setCustNm(String custNm) {
        this.custNm = custNm;
    }


    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getCustNo() {
        return custNo;
    }

    /**
     * Accepts any string; no numeric check is made.
     */
    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getQphoneNo() {
        return qphoneNo;
    }

    public void setQphoneNo(String qphoneNo) {
        this.qphoneNo = qphoneNo;
    }

    public String getProfileimagePath() {
        return profileimagePath;
    }

    public void setProfileimagePath(String profileimagePath) {
        this.profileimagePath = profileimagePath;
    }

    public String getOrgProfileimagePath() {
        return orgProfileimagePath;
    }

    public void setOrgProfileimagePath(String orgProfileimagePath) {
        this.orgProfileimagePath = orgProfileimagePath;
    }

    public String getHpNo() {
        return hpNo;
    }

    public void setHpNo(String hpNo) {
        this.hpNo = hpNo;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getFriendIqpNo() {
        return friendIqpNo;
    }

    public void setFriendIqpNo(String friendIqpNo) {
        this.friendIqpNo = friendIqpNo;
    }

    public String getQidNonDevice() {
        return qidNonDevice;
    }

    public void setQidNonDevice(String qidNonDevice) {
        this.qidNonDevice = qidNonDevice;
    }

    public String getEncAddrSeqNo() {
        return encAddrSeqNo;
    }

    public void setEncAddrSeqNo(String encAddrSeqNo) {
        this.encAddrSeqNo = encAddrSeqNo;
    }

    public String getStateMemo() {
        return stateMemo;
    }

}
