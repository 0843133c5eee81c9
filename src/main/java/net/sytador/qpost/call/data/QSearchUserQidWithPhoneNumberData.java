/*
 * Gson model for a JSON reply: each @SerializedName binds one JSON key to a public String field,
 * and the "data" key holds a list of this same type. One class therefore serves both as the outer
 * reply, carrying result fields such as succ_yn and result_msg, and as each entry in that list. A
 * key missing from the JSON leaves its field null.
 */
package net.sytador.qpost.call.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QSearchUserQidWithPhoneNumberData {

    /**
     * Entries share the outer class, so an entry's own data field is normally left null.
     */
    @SerializedName("data")
    public ArrayList<QSearchUserQidWithPhoneNumberData> data;

    @SerializedName("svc_nation_cd")
    public String svcNactionCd;
    @SerializedName("q_id")
    public String qID;
    /**
     * The Java field names need not match the keys: serialization follows the annotation string,
     * so renaming a field changes nothing on the wire.
     */
    @SerializedName("friend_qpost_id")
    public String qpostID;
    @SerializedName("friend_gender")
    public String gender;
    @SerializedName("cust_no")
    public String custNumber;
    @SerializedName("cust_nm")
    public String custName;
    @SerializedName("birth_date")
    public String birthDate;
    @SerializedName("q_id_none_device")
    public String qIdNoneDevice;
    @SerializedName("ps_app_type")
    public String psAppType;
    @SerializedName("profileimage_path")
    public String thumbImagePath;
    @SerializedName("org_profileimage_path")
    public String orgImagePath;
    @SerializedName("stat_memo")
    public String memo;
    @SerializedName("yy")
    public String yy;
    @SerializedName("result_msg")
    public String resultMsg;
    @SerializedName("succ_yn")
    public String successYN;
    @SerializedName("hp_no")
    public String hpNumber;
    @SerializedName("album_password")
    public String albumPwd;
    @SerializedName("login_id")
    public String loginID;
    @SerializedName("friend_iqp_no")
    public String iqpNo;
    @SerializedName("qphone_no")
    public String qphoneNumber;
    @SerializedName("qoobo_check_yn")
    public String qooboCheckYn;
}
