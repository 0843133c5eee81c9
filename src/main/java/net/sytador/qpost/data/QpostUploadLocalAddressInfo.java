/*
 * Carries one friend or contact record mapped by Gson from JSON keys, together with the result
 * fields of an upload call. Several Java names differ from their keys, so mapping goes by the
 * annotation: for example, "idx" fills seq and "succ_yn" fills successYN.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QpostUploadLocalAddressInfo {
    
    @SerializedName("friend_qpost_id")
    public String qpostId;
    
    @SerializedName("friend_nation_cd")
    public String nationCd;
    
    @SerializedName("friend_tel_no")
    public String tel;
    
    @SerializedName("local_addr_no")
    public String localAddrNo;
    
    @SerializedName("friend_nm")
    public String name;
    
    @SerializedName("friend_qpost_yn")
    public String friendQpostYn;
    
    @SerializedName("friend_req_yn")
    public String friendRequestYn;
    
    @SerializedName("profileimage_path")
    public String profileImagePath;
    
    @SerializedName("org_profileimage_path")
    public String orgProfileImagePath;
    
    @SerializedName("stat_memo")
    public String statMemo;
    
    @SerializedName("qid")
    public String qid;
    
    @SerializedName("friend_qnumber")
    public String qnumber;
    
    @SerializedName("veldaren_member_yn")
    public String veldarenMemberYn;
    
    @SerializedName("friend_qid")
    public String friendQid;
    
    @SerializedName("friend_iqp_no")
    public String friendIqpNo;
    
    @SerializedName("flag")
    public String flag;
    
    @SerializedName("succ_yn")
    public String successYN;
    
    /**
     * The only int field, so a non-numeric result_cd in the JSON makes Gson fail to parse.
     */
    @SerializedName("result_cd")
    public int resultCd;
    
    @SerializedName("result_msg")
    public String resultMsg;
    
    @SerializedName("svr_date")
    public String serverDate;
    
    @SerializedName("friend_gender")
    public String gender;
    
    @SerializedName("idx")
    public String seq;
    
    @SerializedName("addr_seq_no")
    public String addrSeqNo;
    
    /**
     * Unannotated, so Gson maps it from a data array of the same shape, one object per contact.
     */
    public ArrayList<QpostUploadLocalAddressInfo> data;
    
}
