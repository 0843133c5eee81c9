/*
 * Carries a member account response parsed by Gson. The outer object reports success through
 * succ_yn, result_cd and result_msg, while account details arrive in the data list of the same
 * class. Most account fields are private and reach callers only through getters and setters. Gson
 * fills them directly by reflection, so their visibility does not stop parsing.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QpostMemRegInfo {

    @SerializedName("succ_yn")
    public String successYN;
    @SerializedName("result_cd")
    public int resultCd;
    @SerializedName("result_msg")
    public String resultMsg;

    @SerializedName("cust_nm")
    private String custNm;
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("q_id")
    private String qID;
    @SerializedName("q_id_none_device")
    private String qIdNoneDevice;
    @SerializedName("hp_no")
    private String hpNo;
    @SerializedName("login_id")
    private String loginId;
    @SerializedName("first_regist_yn")
    private String firstRegistYn;
    /**
     * A second code alongside resultCd, read from ret_code; it is 0 when the key is missing.
     */
    @SerializedName("ret_code")
    private int retCode;
    @SerializedName("nation_cd")
    private String nationCd;
    @SerializedName("keep_login")
    private String keepLogin;

    /**
     * Read and written directly, as it is public.
     */
    @SerializedName("cert_no")
    public String certNO;
    @SerializedName("cust_no")
    private String custNo;
    /**
     * Public yet also exposed through getOauthKey and setOauthKey, so both paths touch one value.
     */
    @SerializedName("oauth_key")
    public String oauthKey;

    @SerializedName("qphone_no")
    private String qphoneNo;

    @SerializedName("gender")
    private String gender;

    @SerializedName("passwd")
    private String passwd;

    /**
     * The JSON key issue_call_point maps to a field named myCallPoint, and its accessors use that
     * name too.
     */
    @SerializedName("issue_call_point")
    private int myCallPoint;

    /**
     * The three suggestion fields come from their own suggestion_ keys and do not share storage
     * with qphoneNo, custNm or myCallPoint.
     */
    @SerializedName("suggestion_qphone_no")
    private String suggestionQphoneNo;
    @SerializedName("suggestion_cust_nm")
    private String suggestionCustName;
    @SerializedName("suggestion_issue_call_point")
    private int suggestionIssueCallPoint;

    /**
     * Typed with this same class, so an item parses any key the envelope accepts; matched by its
     * field name under Gson's default naming.
     */
    public List<QpostMemRegInfo> data;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getCustNm() {
        return custNm;
    }

    public void setCustNm(String custNm) {
        this.custNm = custNm;
    }

    public String getqID() {
        return qID;
    }

    public void setqID(String qID_home) {
        this.qID = qID_home;
    }

    public String getqIdNoneDevice() {
        return qIdNoneDevice;
    }

    public void setqIdNoneDevice(String qIdNoneDevice) {
        this.qIdNoneDevice = qIdNoneDevice;
    }

    public String getHpNo() {
        return hpNo;
    }

    public void setHpNo(String hpNo) {
        this.hpNo = hpNo;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    /**
     * Returns the first_regist_yn text as received; no Y/N check is made here.
     */
    public String getFirstRegistYn() {
        return firstRegistYn;
    }

    public String getNationCd() {
        return nationCd;
    }

    public void setNationCd(String nationCd) {
        this.nationCd = nationCd;
    }

    public String getKeepLogin() {
        return keepLogin;
    }

    public void setKeepLogin(String keepLogin) {
        this.keepLogin = keepLogin;
    }

    /**
     * Returns the uuid key's value, or null when the response lacked it.
     */
    public String getUuid() { return uuid; }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setFirstRegistYn(String firstRegistYn) {
        this.firstRegistYn = firstRegistYn;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }


    public String getQphoneNo() {
        return qphoneNo;
    }

    public void setQphoneNo(String qphoneNo) {
        this.qphoneNo = qphoneNo;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public String getOauthKey() { return oauthKey; }
    public void setOauthKey(String oauth_key) { this.oauthKey = oauth_key; }

    /**
     * Writes the value read from issue_call_point; nothing is added or checked.
     */
    public void setMyCallPoint(int _myCallPoint) {
        myCallPoint = _myCallPoint;
    }

    public int getMyCallPoint() {
        return myCallPoint;
    }

    public void setSuggestionQphoneNo(String _suggestionQphoneNo) { suggestionQphoneNo = _suggestionQphoneNo; }

    public String getSuggestionQphoneNo() {
        return suggestionQphoneNo;
    }

    public void setSuggestionCustName(String _suggestionCustName) { suggestionCustName = _suggestionCustName; }

    public String getSuggestionCustName() {
        return suggestionCustName;
    }

    public void setSuggestionIssueCallPoint(int _suggestionIssueCallPoint) {
        suggestionIssueCallPoint = _suggestionIssueCallPoint;
    }

    public int getSuggestionIssueCallPoint() {
        return suggestionIssueCallPoint;
    }

    /**
     * Gender stays a free string; no set of values is enforced.
     */
    public String getGender() { return gender; }

    public void setGender(String str) { this.gender = str; }
}
