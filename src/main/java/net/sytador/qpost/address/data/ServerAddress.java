/*
 * Gson model for the server's address book records and for the response that wraps them. The data
 * list holds the entries, and each entry carries a friend's qid, name, phone numbers, email, flags
 * and profile image paths as raw strings. getSubTelNos joins the up to three sub phone numbers
 * into one comma-separated string.
 */
package net.sytador.qpost.address.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ServerAddress {
    /**
     * The same class describes both the wrapping response and each entry inside data.
     */
    @SerializedName("data")
    public ArrayList<ServerAddress> data;
    @SerializedName("friend_qid")
    public String friendQid;
    @SerializedName("friend_nm")
    public String friendNm;
    @SerializedName("friend_qpost_id")
    public String qpostId;
    @SerializedName("stat_memo")
    public String statMemo;
    @SerializedName("addr_seq_no")
    public String addrSeqNo;
    @SerializedName("tel_no")
    public String telNo;
    @SerializedName("friend_tel_no")
    public String friend_tel_no;
    @SerializedName("tel_no_sub1")
    public String telNoSub1;
    @SerializedName("tel_no_sub2")
    public String telNoSub2;
    @SerializedName("tel_no_sub3")
    public String telNoSub3;
    /**
     * Flags such as favorite_yn, friend_req_yn and block_yn stay as raw strings; nothing here
     * turns them into booleans.
     */
    @SerializedName("favorite_yn")
    public String favoriteYn;
    @SerializedName("friend_req_yn")
    public String friendRequestYn;
    @SerializedName("svr_date")
    private String svrDate;
    @SerializedName("succ_yn")
    private String successYN;
    @SerializedName("chg_dt")
    public String chgDt;
    @SerializedName("block_yn")
    public String blockYn;
    @SerializedName("result_msg")
    private String resultMsg;
    @SerializedName("addr_status")
    public String status;
    @SerializedName("friend_email")
    public String friendEmail;
    @SerializedName("email")
    public String email;
    @SerializedName("friend_tel_no_lock_yn")
    public String friendTelNoLockYN;
    @SerializedName("friend_gender")
    public String friendGender;
    @SerializedName("profileimage_path")
    public String profileimagePath; // 이미지 호출 url
    @SerializedName("org_profileimage_path")
    public String orgProfileimagePath;
    @SerializedName("friend_iqp_no")
    public String iQPnumber;
    @SerializedName("qphone_no")
    public String qphoneNo;

    public ArrayList<ServerAddress> getData() {
        return data;
    }

    public void setData(ArrayList<ServerAddress> data) {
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

    public String getQpostId() {
        return qpostId;
    }

    public void setQpostId(String qpostId) {
        this.qpostId = qpostId;
    }

    /**
     * Keeps only non-null, non-empty sub numbers in order 1 to 3. For example, "111", "" and "333"
     * give "111,333", and with none it returns an empty string, never null.
     */
    public String getSubTelNos() {
        ArrayList<String> subTelNoList = new ArrayList<>();
        if(telNoSub1 != null && telNoSub1.length() > 0)
            subTelNoList.add(telNoSub1);
        if(telNoSub2 != null && telNoSub2.length() > 0)
            subTelNoList.add(telNoSub2);
        if(telNoSub3 != null && telNoSub3.length() > 0)
            subTelNoList.add(telNoSub3);

        String joinStr = "";
        if (subTelNoList.size() > 0)
            joinStr = String.join(",", subTelNoList);

        return joinStr;
    }
}
