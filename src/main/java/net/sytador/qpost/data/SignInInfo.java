/*
 * Holds a user profile in three ways: filled by Gson from server JSON, copied from a local
 * user-table row, or copied from a VeldarenMyInfo object. The two constructors go through the
 * setters, so the prefix stripping in setQphoneNo applies to them as well. getCustNm and
 * getqIdNoneDevice fall back to Veldaren.instance.getMyInfo() when their field is empty and store
 * what they find, so reading can change the object. toJson serializes the whole object through
 * JsonModel.
 */
package net.sytador.qpost.data;

import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.database.table.UserTable;
import net.sytador.qpost.util.QUtil;

/**
 * Signin 시 서버와 통신하고 return data
 */
public class SignInInfo extends JsonModel {


    /**
     * Row number from the local user table; it has no SerializedName, so Gson's default naming
     * maps it to a "userSeq" key.
     */
    public int userSeq;

    @SerializedName("cust_nm")
    private String custNm;
    @SerializedName("cust_no")
    private String custNo;
    @SerializedName("email")
    public String email;

    @SerializedName("main_cust_no")
    private String mainCustNo;

    @SerializedName("main_svc_nation_cd")
    private String mainSvcNationCd;

    @SerializedName("first_regist_yn")
    private String firstRegistYn;
    @SerializedName("hp_no")
    private String hpNo;
    @SerializedName("keep_login")
    private String keepLogin;
    @SerializedName("last_chg_dt")
    private String lastChgDt;
    @SerializedName("login_id")
    private String loginId;
    @SerializedName("nation_cd")
    private String nationCd;
    @SerializedName("operator_yn")
    private String operatorYn;
    @SerializedName("passwd")
    private String passwd;
    @SerializedName("profileimage_path")
    private String profileImagePath;
    @SerializedName("org_profileimage_path")
    private String orgProfileImgPath;
    @SerializedName("q_id")
    private String qID;
    @SerializedName("q_id_none_device")
    private String qIdNoneDevice;
    @SerializedName("qphone_no")
    private String qphoneNo;
    @SerializedName("stat_memo")
    private String statMemo;
    @SerializedName("uuid")
    private String uuid;

    @SerializedName("qpost_id")
    private String qpostId;

    @SerializedName("gender")
    private String gender;

    @SerializedName("oauth_key")
    private String oauthKey;

    @SerializedName("iqp_auth_key")
    private String iQPauthKey;

    @SerializedName("primary_iqp_no")
    private String iQPnumber;

    @SerializedName("has_addr")
    private String hasAddr;

    @SerializedName("org_svc_nation_cd")
    public String orgSvcNationCd;

    @SerializedName("reg_svc_nation_cd")
    public String regSvcNationCd;

    /**
     * Read as an int, so a missing issue_call_point key leaves 0 rather than null.
     */
    @SerializedName("issue_call_point")
    private int myCallPoint;

    @SerializedName("suggestion_cust_nm")
    private String suggestionCustName;

    @SerializedName("suggestion_qphone_no")
    private String suggestionQphoneNo;

    @SerializedName("suggestion_issue_call_point")
    private int suggestionIssueCallPoint;

    @SerializedName("link_nation_cds")
    private String linkedNationCds;             //연동 되어있는 국가 코드

    /**
     * Held as a single String, not a list, so any separate numbers inside it stay joined until a
     * caller splits them.
     */
    @SerializedName("cert_hp_no")
    public String certHpNoList;

    @SerializedName("qphone_send_no")
    public String phoneSendNo;

    @SerializedName("real_locale_nation_cd")
    public String contactNationCd;

    @SerializedName("ret_code")
    private int retCode;

    @SerializedName("result_cd")
    public int resultCd;

    @SerializedName("result_msg")
    public String resultMsg;

    @SerializedName("succ_yn")
    public String successYN;

    /**
     * Holds nested SignInInfo objects; with no SerializedName it maps to a "data" key under Gson's
     * default naming.
     */
    public List<SignInInfo> data;

    @SerializedName("cert_no")
    public String certNo;

    /**
     * Filled from the BUYER_GR column in the cursor constructor and from getGrade() in the
     * VeldarenMyInfo constructor.
     */
    @SerializedName("buyer_gr")
    public String buyer_grade;

    //sns 추가 정보
    @SerializedName("sns_uid")
    public String sns_uid;

    @SerializedName("sns_email")
    public String sns_email;

    @SerializedName("sns_gender")
    public String sns_gender;

    @SerializedName("sns_cust_nm")
    public String sns_cust_nm;

    //추가 정보
    @SerializedName("cert_seq")
    public String certSeq;

    /**
     * certSeq and regDt are set by neither constructor, so they come only from JSON, from direct
     * assignment since they are public, or, for regDt, from setRegDt.
     */
    @SerializedName("reg_dt")
    public String regDt;

    /**
     * Copies the cursor's current row. userSeq is read through the int helper and every other
     * column as a string, each through its setter. The QPHONE_NO value therefore loses any "-"
     * prefix. profileImagePath comes from PROFILE_IMG_URL and orgProfileImgPath from
     * PROFILE_IMG_PATH, so the two are not paired by name. Fields with no column here, such as
     * oauthKey or hasAddr, stay null. With no no-argument constructor, Gson builds its instances
     * without running this or the other constructor.
     */
    public SignInInfo(Cursor userCursor) {
        setUserSeq(checkColumnIntValue(userCursor, UserTable.COLUMNS.USER_SEQ.getName()));
        setCustNm(checkColumn(userCursor, UserTable.COLUMNS.CUST_NAME.getName()));
        setCustNo(checkColumn(userCursor, UserTable.COLUMNS.CUST_NO.getName()));
        setEmail(checkColumn(userCursor, UserTable.COLUMNS.EMAIL.getName()));
        setFirstRegistYn(checkColumn(userCursor, UserTable.COLUMNS.FIRST_REGIST_YN.getName()));
        setHpNo(checkColumn(userCursor, UserTable.COLUMNS.HP_NO.getName()));
        setKeepLogin(checkColumn(userCursor, UserTable.COLUMNS.KEEP_LOGIN.getName()));
        setLastChgDt(checkColumn(userCursor, UserTable.COLUMNS.LAST_CHANGE_DATE.getName()));
        setLoginId(checkColumn(userCursor, UserTable.COLUMNS.LOGIN_ID.getName()));
        setMainCustNo(checkColumn(userCursor, UserTable.COLUMNS.MAIN_CUST_NO.getName()));
        setMainSvcNationCd(checkColumn(userCursor, UserTable.COLUMNS.SVC_NATION_CD.getName()));
        setNationCd(checkColumn(userCursor, UserTable.COLUMNS.NATION_CD.getName()));
        setOperatorYn(checkColumn(userCursor, UserTable.COLUMNS.OPERATOR_YN.getName()));
        setPasswd(checkColumn(userCursor, UserTable.COLUMNS.PASSWORD.getName()));
        setProfileImagePath(checkColumn(userCursor, UserTable.COLUMNS.PROFILE_IMG_URL.getName()));
        setOrgProfileImagePath(checkColumn(userCursor, UserTable.COLUMNS.PROFILE_IMG_PATH.getName()));
        setqID(checkColumn(userCursor, UserTable.COLUMNS.QID.getName()));
        setqIdNoneDevice(checkColumn(userCursor, UserTable.COLUMNS.Q_ID_NONE_DEVICE.getName()));
        setQphoneNo(checkColumn(userCursor, UserTable.COLUMNS.QPHONE_NO.getName()));
        setStatMemo(checkColumn(userCursor, UserTable.COLUMNS.STAT_MEMO.getName()));
        setUuid(checkColumn(userCursor, UserTable.COLUMNS.UUID.getName()));
        setBuyer_grade(checkColumn(userCursor, UserTable.COLUMNS.BUYER_GR.getName()));
        setQpostId(checkColumn(userCursor, UserTable.COLUMNS.QPOST_ID.getName()));
        setGender(checkColumn(userCursor, UserTable.COLUMNS.GENDER.getName()));
    }

    /**
     * A null veldarenMyInfo leaves every field unset. The uuid is always taken from the device's
     * Android ID rather than from veldarenMyInfo.
     */
    public SignInInfo(VeldarenMyInfo veldarenMyInfo) {
        if(veldarenMyInfo != null) {
            setCustNm(veldarenMyInfo.getCustNm());
            setCustNo(veldarenMyInfo.getCustNo());
            setEmail(veldarenMyInfo.getEmail());
            setHpNo(veldarenMyInfo.getHpNo());
            setLastChgDt(veldarenMyInfo.getLastChgDt());
            setLoginId(veldarenMyInfo.getLoginId());
            // nationCd comes from the linked nation code. userSeq, firstRegistYn, keepLogin,
            // mainCustNo, mainSvcNationCd and passwd are not copied, so unlike the cursor
            // constructor they keep their defaults.
            setNationCd(veldarenMyInfo.getLinked_nation_cd());
            setOperatorYn(veldarenMyInfo.getOperatorYn());
            setProfileImagePath(veldarenMyInfo.getProfileimagePath());
            setOrgProfileImagePath(veldarenMyInfo.getOrgProfileimagePath());
            setqID(veldarenMyInfo.getqID());
            setqIdNoneDevice(veldarenMyInfo.getqIDNoneDevice());
            setQphoneNo(veldarenMyInfo.getQphoneNo());
            setStatMemo(veldarenMyInfo.getStatMemo());
            setUuid(QUtil.getUuidByAndroidId());
            setBuyer_grade(veldarenMyInfo.getGrade());
            setQpostId(veldarenMyInfo.getQpostId());
            setGender(veldarenMyInfo.getGender());
        }
    }

    public int getUserSeq() {
        return userSeq;
    }

    public void setUserSeq(int userSeq) {
        this.userSeq = userSeq;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getCustNm() {
        // When custNm is null or empty, it is filled from Veldaren.instance.getMyInfo() and kept,
        // so later calls skip the lookup. Veldaren.instance must be non-null on that path. If
        // getMyInfo() returns null the field is left as it was, and if its name is empty the
        // result stays empty.
        if (TextUtils.isEmpty(custNm) && Veldaren.instance.getMyInfo() != null) {
            custNm = Veldaren.instance.getMyInfo().getCustNm();
        }
        return custNm;
    }

    public void setCustNm(String value) {
        custNm = value;
    }

    public String getqID() {
        if(!QUtil.isSafeEmptyCheck(qID) && Veldaren.instance.getMyInfo() != null) {
            qIdNoneDevice = Veldaren.instance.getMyInfo().getqID();
        }
        return qID;
    }

    public void setqID(String value) {
        qID = value;
    }

    public String getqIdNoneDevice() {
        // Same lazy fill as getCustNm: getqIDNoneDevice() from the shared profile is copied into
        // this field the first time it is found empty, and kept.
        if (TextUtils.isEmpty(qIdNoneDevice) && Veldaren.instance.getMyInfo() != null) {
            qIdNoneDevice = Veldaren.instance.getMyInfo().getqIDNoneDevice();
        }
        return qIdNoneDevice;
    }

    public void setqIdNoneDevice(String value) {
        qIdNoneDevice = value;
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

    public void setLoginId(String value) {
        loginId = value;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRegDt() {
        return regDt;
    }

    public void setRegDt(String regDt) {
        this.regDt = regDt;
    }

    public String getFirstRegistYn() {
        return firstRegistYn;
    }

    public void setFirstRegistYn(String firstRegistYn) {
        this.firstRegistYn = firstRegistYn;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String value) {
        custNo = value;
    }

    public String getOperatorYn() {
        return operatorYn;
    }

    public void setOperatorYn(String value) {
        operatorYn = value;
    }

    public String getLastChgDt() {
        return lastChgDt;
    }

    public void setLastChgDt(String lastChgDt) {
        this.lastChgDt = lastChgDt;
    }

    public String getQphoneNo() {
        return qphoneNo;
    }

    public void setQphoneNo(String value) {
        try {
            // Keeps only the part after the first "-": "82-1012345678" becomes "1012345678",
            // "-123" becomes "123", and "1-2-3" becomes "2", dropping the rest. With nothing after
            // the "-", as in "82-", split returns one element, so the index access throws, the
            // empty catch swallows it and the raw value is stored. A value without "-" is stored
            // as given.
            if (QUtil.safeContains(value, "-")) {
                String[] nationCodeArr = value.split("-");
                value = nationCodeArr[1];
            }
        } catch (Exception e) {
        }

        qphoneNo = value;
    }

    public String getProfileImagePath() {
        return profileImagePath;
    }

    public void setProfileImagePath(String value) {
        profileImagePath = value;
    }

    public String getOrgProfileImagePath() {
        return orgProfileImgPath;
    }

    public void setOrgProfileImagePath(String value) {
        orgProfileImgPath = value;
    }


    public String getStatMemo() {
        return statMemo;
    }

    public void setStatMemo(String statMemo) {
        this.statMemo = statMemo;
    }


    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }


    public String getMainCustNo() {
        return mainCustNo;
    }

    public void setMainCustNo(String mainCustNo) {
        this.mainCustNo = mainCustNo;
    }

    public String getMainSvcNationCd() {
        return mainSvcNationCd;
    }

    public void setMainSvcNationCd(String mainSvcNationCd) {
        this.mainSvcNationCd = mainSvcNationCd;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getKeepLogin() {
        return keepLogin;
    }

    public void setKeepLogin(String keepLogin) {
        this.keepLogin = keepLogin;
    }


    public String getNationCd() {
        return nationCd;
    }

    public void setNationCd(String nationCd) {
        this.nationCd = nationCd;
    }

    public String getOauthKey() { return oauthKey; }

    public void setOauthKey(String oauthKey) { this.oauthKey = oauthKey; }

    public String getIQPauthKey() { return iQPauthKey; }

    public void setIQPauthKey(String iQPauthKey) { this.iQPauthKey = iQPauthKey; }

    public String getIQPnumber() { return iQPnumber; }

    public void setIQPnumber(String iQPnumber) { this.iQPnumber = iQPnumber; }

    public String getHasAddr() {
        return hasAddr;
    }

    public void setHasAddr(String hasAddr) {
        this.hasAddr = hasAddr;
    }


    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getQpostId() {
        return qpostId;
    }

    public void setQpostId(String qpostId) {
        this.qpostId = qpostId;
    }

    public int getMyCallPoint() {
        return myCallPoint;
    }

    public void setMyCallPoint(int myCallPoint) {
        this.myCallPoint = myCallPoint;
    }

    public void setLinkedNationCds(String linkedNationCds) {
        this.linkedNationCds = linkedNationCds;
    }

    public String getLinkedNationCds() {
        return linkedNationCds;
    }

    public String getSuggestionQphoneNo() {
        return suggestionQphoneNo;
    }

    public void setSuggestionQphoneNo(String suggestionQphoneNo) {
        this.suggestionQphoneNo = suggestionQphoneNo;
    }

    public String getSuggestionCustName() {
        return suggestionCustName;
    }

    public void setSuggestionCustName(String suggestionCustName) {
        this.suggestionCustName = suggestionCustName;
    }

    public int getSuggestionIssueCallPoint() {
        return suggestionIssueCallPoint;
    }

    public void setSuggestionIssueCallPoint(int suggestionIssueCallPoint) {
        this.suggestionIssueCallPoint = suggestionIssueCallPoint;
    }

    public String getCertHpNoList() {
        return certHpNoList;
    }

    public void setCertHpNoList(String certHpNoList) {
        this.certHpNoList = certHpNoList;
    }

    public String getPhoneSendNo() {
        return phoneSendNo;
    }

    public void setPhoneSendNo(String phoneSendNo) {
        this.phoneSendNo = phoneSendNo;
    }

    public String getOrgSvcNationCd() {
        return orgSvcNationCd;
    }

    public String getRegSvcNationCd() {
        return regSvcNationCd;
    }

    public void setOrgSvcNationCd(String orgSvcNationCd) {
        this.orgSvcNationCd = orgSvcNationCd;
    }

    public String getBuyer_grade() {
        return buyer_grade;
    }

    public void setBuyer_grade(String buyer_grade) {
        this.buyer_grade = buyer_grade;
    }

    /**
     * Passes this object to JsonModel's toJson, so callers can serialize without naming the
     * instance.
     */
    public String toJson() {
        return super.toJson(this);
    }
}
