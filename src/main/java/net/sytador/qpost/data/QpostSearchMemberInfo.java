/*
 * Describes a member search result parsed by Gson, with profile, contact and friend attributes as
 * public fields that callers read directly. Three private flags sit beside them to hold per-entry
 * selection, friend and invite state, each starting false. Search results arrive in data, a list
 * of this same class.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QpostSearchMemberInfo {
    @SerializedName("succ_yn")
    public String successYN;
    @SerializedName("result_cd")
    public int resultCd;
    @SerializedName("result_msg")
    public String resultMsg;

    // 국가 코드
    @SerializedName("svc_nation_cd")
    public String svcNationCd;
    // QPOST
    @SerializedName("qphone_no")
    public String qphoneNo;
    // 이니셜 QPOST
    @SerializedName("friend_iqp_no")
    public String friendIQPhoneNumber;
    @SerializedName("q_id_none_device")
    public String qIdNoneDevice;
    @SerializedName("friend_qpost_id")
    public String qpostId;
    @SerializedName("friend_email")
    public String email;
    // 이름
    @SerializedName("cust_nm")
    public String custNm;
    // 생일
    @SerializedName("birth_date")
    public String birthDate;
    // 자기 소개
    @SerializedName("stat_memo")
    public String statMemo;
    // 핸드폰번호
    @SerializedName("hp_no")
    public String hpNo;
    @SerializedName("profileimage_path")
    public String profileImagePath;
    @SerializedName("org_profileimage_path")
    public String orgProfileImagePath;
    @SerializedName("login_id")
    public String loginId;
    @SerializedName("auth_yn")
    public String authYn;
    @SerializedName("ps_app_type")
    public String psAppType;
    /**
     * Kept as text, like the other _yn keys; callers compare it themselves.
     */
    @SerializedName("block_yn")
    public String block_yn;
    @SerializedName("qoobo_check_yn")
    public String qoobo_check_yn;
    // 성별
    @SerializedName("friend_gender")
    public String friendGender;
    /**
     * An int here, so a non-numeric cust_no value makes Gson parsing fail.
     */
    @SerializedName("cust_no")
    public int custNo;
    // 선택된 친구
    private boolean isChecked = false;

    /**
     * Not mapped by annotation; it changes through setFriend unless the JSON carries a key
     * literally named isFriend.
     */
    private boolean isFriend = false;

    private boolean isInvite = false;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public boolean isInvite() {
        return isInvite;
    }

    public void setInvite(boolean invite) {
        isInvite = invite;
    }

    /**
     * Element list typed as this same class, so each found member exposes the flags above too.
     */
    public ArrayList<QpostSearchMemberInfo> data;

}
