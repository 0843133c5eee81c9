/*
 * Gson result of saving friend address entries. Besides the common result fields it carries
 * ret_code and ret_desc, group sequence keys, a change date and per-friend details, with items in
 * data typed as this class.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QpostSetMyFriendsAddressInfo {

    @SerializedName("succ_yn")
    public String successYN;
    @SerializedName("result_cd")
    public int resultCd;
    @SerializedName("result_msg")
    public String resultMsg;

    @SerializedName("ret_code")
    public int retCode;
    @SerializedName("ret_desc")
    public String retDesc;

    /**
     * All three group sequence values are held as strings, not numbers, so no numeric parse
     * happens.
     */
    @SerializedName("p_group_seq")
    public String pGroupSeq;
    @SerializedName("group_seq")
    public String groupSeq;
    @SerializedName("q_group_seq")
    public String qGroupSeq;

    /**
     * Kept as the raw date text from chg_dt; no date parsing is done.
     */
    @SerializedName("chg_dt")
    public String chgDt;

    @SerializedName("friend_nm")
    public String friendNm;
    @SerializedName("friend_qphone_no")
    public String friendQno;
    @SerializedName("friend_tel_no")
    public String friendTelNo;
    @SerializedName("friend_q_id")
    public String friendQid;
    @SerializedName("friend_iqp_no")
    public String friend_iqp_no;
    @SerializedName("addr_seq_no")
    public String addrSeqNo;
    @SerializedName("member_kind")
    public String memberKind;
    @SerializedName("profileimage_path")
    public String profileimagePath;
    @SerializedName("org_profileimage_path")
    public String orgProfileImagePath;
    @SerializedName("stat_memo")
    public String statMemo;
    @SerializedName("friend_gender")
    public String friend_gender;

    public ArrayList<QpostSetMyFriendsAddressInfo> data;

}
