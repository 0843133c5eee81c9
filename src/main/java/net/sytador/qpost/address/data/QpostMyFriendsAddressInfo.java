/*
 * Gson model for a friends-address server reply. The same class serves as the envelope, carrying
 * the result message, success flag and server date, and as each element of its data list, where
 * one friend's numbers, profile and flags are read. SerializedName maps the snake_case JSON keys;
 * data and pid have no annotation, so Gson matches them by field name.
 */
package net.sytador.qpost.address.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QpostMyFriendsAddressInfo {

    @SerializedName("result_msg")
    private String resultMsg;
    @SerializedName("succ_yn")
    private String successYN;
    @SerializedName("svr_date")
    private String svrDate;

    /**
     * With no annotation, this reads a JSON key spelled pid; setPid can also fill it after
     * parsing.
     */
    private long pid;

    @SerializedName("addr_seq_no")
    public String addrSeqNo;
    @SerializedName("group_seq_no")
    public String groupSeqNo;
    /**
     * Reads friend_iqp_no into iQPnumber; because the field name differs from the key, searching
     * by JSON key means looking at the annotation.
     */
    @SerializedName("friend_iqp_no")
    public String iQPnumber;
    /**
     * Typing the list with this class lets Gson parse each nested element with the same key
     * mapping as the envelope.
     */
    public ArrayList<QpostMyFriendsAddressInfo> data;


    @SerializedName("friend_qid")
    public String friendQid;
    @SerializedName("friend_nm")
    public String friendNm;
    @SerializedName("friend_gender")
    public String friendGender;
    @SerializedName("stat_memo")
    public String statMemo;
    @SerializedName("tel_no")
    public String telNo;
    @SerializedName("office_no")
    public String officeNo;
    @SerializedName("home_no")
    public String homeNo;
    @SerializedName("etc_no")
    public String etcNo;
    @SerializedName("qphone_no")
    public String qphoneNo;
    /**
     * The JSON key is type_cd, despite the group in the field name.
     */
    @SerializedName("type_cd")
    public String groupTypeCD;
    /**
     * Holds enc_seller_cust_no exactly as the string received; nothing here decodes it.
     */
    @SerializedName("enc_seller_cust_no")
    public String sellerCustNo;
    @SerializedName("chg_dt")
    public String chgDt;


    @SerializedName("proc_gbn")
    public String procGbn;
    @SerializedName("favorite_yn")
    public String favoriteYn;
    @SerializedName("friend_req_yn")
    public String friendRequestYn;
    @SerializedName("match_proc_gbn")
    public String matchProcGbn;
    @SerializedName("email")
    public String email;
    @SerializedName("friend_qpost_id")
    public String qpostId;
    @SerializedName("live_shoppingtalk_yn")
    public String liveShoppingtalkYn;
    @SerializedName("friend_memo")
    public String friend_memo;
    /**
     * Flags read from _yn keys are kept as raw strings; nothing in this class turns them into
     * booleans.
     */
    @SerializedName("veldaren_member_yn")
    public String veldarenMemberYn;
    @SerializedName("follower_cnt")
    public String followCnt;
    @SerializedName("item_cnt")
    public String itemCnt;
    @SerializedName("org_profileimage_path")
    public String orgProfileimagePath;
    @SerializedName("profileimage_path")
    public String profileimagePath;
    @SerializedName("site_url")
    public String siteUrl;
    @SerializedName("member_kind")
    public String memberKind;
    @SerializedName("friend_tel_no_lock_yn")
    public String friendTelNoLockYN;


    public ArrayList<QpostMyFriendsAddressInfo> getData() {
        return data;
    }

    public void setData(ArrayList<QpostMyFriendsAddressInfo> data) {
        this.data = data;
    }

    public String getSuccessYN() {
        return successYN;
    }

    public void setSuccessYN(String successYN) {
        this.successYN = successYN;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getSvrDate() {
        return svrDate;
    }

    public void setSvrDate(String svrDate) {
        this.svrDate = svrDate;
    }

    public String getQpostId() {
        return qpostId;
    }

    public void setQpostId(String qpostId) {
        this.qpostId = qpostId;
    }

    public String getLiveShoppingtalkYn() {
        return liveShoppingtalkYn;
    }

    public void setLiveShoppingtalkYn(String liveShoppingtalkYn) {
        this.liveShoppingtalkYn = liveShoppingtalkYn;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }


}
