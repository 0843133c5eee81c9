/*
 * Runs sign-in for the app through one shared singleton. Callers first set it up with chained
 * setters: ID or phone number, password, nation code, SNS fields and whether to show progress.
 * They then start a login or registration request through APIManager or VeldarenAPI, whose
 * listener's inBackground parses a SignInInfo and stores the session via setLoginInfo, while
 * onPostExcute routes the UI. Most success paths end in loginSuccessPageMove, which saves login
 * flags and posts to a Handler that opens MainActivity, returns a next URL as an activity result,
 * or closes tracked activities; failures go to loginFailAction, which shows a toast. Server codes
 * -2001 to -2004 take their own routes: nation switch or popup, phone confirmation page, account
 * check or SNS registration. The Context, ID, password, nation and SNS values live in instance
 * fields, so the setters must run before the request methods that read them.
 */
package net.sytador.qpost.ui.sign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.album.FileInstallManger;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.MemberSignInfo;
import net.sytador.qpost.data.PageLogData;
import net.sytador.qpost.data.SchemeInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.data.sharedPreference.PageLogPreference;
import net.sytador.qpost.data.sharedPreference.UserInfo;
import net.sytador.qpost.data.SignInInfo;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.lib.crypto.CryptDES;
import net.sytador.qpost.lib.network.GMKT_NetworkState;
import net.sytador.qpost.main.AffiliateCodeWebView;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.main.data.VeldarenLog;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.ui.IntroActivity;
import net.sytador.qpost.ui.NameInputActivity;
import net.sytador.qpost.ui.dialog.QProgressDialog;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.StringUtil;
import net.sytador.qpost.util.ToastUtil;

/**
 * @class name: LoginManger.java.
 * @description: 로그인 처리를 하기 위한 Class - 폰 로그인, ID 로그인 로직을 통합함.
 */

public class LoginManger {
    static final String TAG = "QpostCommLoginManger";

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance; init also overwrites this field directly.
     */
    private static volatile LoginManger sInstance;

    private LoginManger() {
    }

    /**
     * Creates the shared instance lazily. The second null check inside the lock stops two threads
     * that both saw null from each creating one. Unlike init, this path sets neither mContext nor
     * mResource, so a caller reaching it first gets an instance without a Context.
     */
    public static LoginManger getInstance() {
        if (sInstance == null) {
            synchronized (LoginManger.class) {
                if (sInstance == null)
                    sInstance = new LoginManger();
            }
        }

        return sInstance;
    }

    /**
     * Login method; getTypeName gives the lowercase strings phone, id and sns, which match the
     * cert way that ID() and phoneNumber() save in DeviceInfo.
     */
    public enum CERT_WAY {
        PHONE("phone"), ID("id"), SNS("sns");

        private String typeName;

        CERT_WAY(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeName() {
            return typeName;
        }
    }

    /**
     * CertWay(PHONE) sets MEMBER_CHECK; when nothing was set, getLoginLevel falls back to LOGIN.
     */
    public enum LOGIN_LEVEL {
        LOGIN, MEMBER_CHECK
    }

    public Context mContext;
    /**
     * Static map of activities that the success Handler finishes in bulk, 100 ms after it runs,
     * when the nation changed or the user has no stored address; it is set to null afterwards so
     * the same set is not closed twice.
     */
    public static HashMap<String, Activity> finishList = null;
    private Resources mResource;
    private CERT_WAY certWay;
    private LOGIN_LEVEL loginLevel;
    private String strID;
    private String strPwd;
    private String strUuid;
    private String strNation;
    private String custName;
    private String nationName;
    private String gender;
    private MemberSignInfo memberSignInfo;
    /**
     * Sequence number of the phone verification, sent as seq_no by registerByPhoneNumber.
     */
    private int certSeq;
    private String encKey;
    /**
     * Read only by showProgressDialog, which isProgressShow calls right after setting this flag.
     */
    private boolean misProgressShow;
    private String progressMsg = "";
    /**
     * When non-empty and hasAddr is Y, the success Handler returns this URL to the calling
     * activity as its result instead of opening MainActivity.
     */
    private String nextUrl;

    /**
     * SNS identity from the most recent doSNSLogin; doSNSReg, registerLinkedMember and the SNS
     * branch of doLogin reuse these values, so doSNSLogin has to run before them.
     */
    private String snsCode;
    private String snsUid;
    private String snsCustName;
    private String snsGender;
    private String snsEmail;

    private static String versionCheck = "3.0.0";
    boolean isInstallEmoticon;
    /**
     * Copied from UserInfo in loginSuccessPageMove; a value of Y sends the success Handler down
     * the branch that honours nextUrl.
     */
    private String hasAddr;

    /**
     * registMember : 회원 가입 후의 로그인인지 여부 (결과로 regist=Y 전달)
     */
    boolean registMember;

    /**
     * Replaces the shared singleton with a fresh instance bound to the given Context, so every
     * earlier setting (ID, password, SNS fields, nextUrl) is dropped. The stored nation code is
     * reloaded through NationCd, which also writes it back to DeviceInfo, and the progress message
     * is loaded. Further setters must be chained on the returned instance, not on the receiver.
     */
    public LoginManger init(Context context) {
        sInstance = null;
        sInstance = new LoginManger();
        sInstance.mContext = context;
        sInstance.mResource = context.getResources();
        sInstance.NationCd(DeviceInfo.getNationCode());
        sInstance.progressMsg = context.getResources().getString(R.string.signin_ing);

        // 안드로이드 네이션 통합
        changeNation = false;

        return sInstance;
    }

    /**
     * 메소드명 : Context<br>
     * 설명 : Context설정 합니다.<br>
     *
     * @param context
     * @return LoginManger.class
     */
    public LoginManger Context(Context context) {
        // Replaces only the Context used for dialogs, activity starts and finish(); mResource
        // keeps the value loaded by init.
        mContext = context;
        return this;
    }

    /**
     * 메소드명 : CertWay<br>
     * 설명 : 휴대폰번호, ID, SNS 에 따른 로그인 방식을 설정합니다<br>
     *
     * @param certWay {@link CERT_WAY} PHONE : 휴대폰번호, ID : ID, SNS : SNS
     * @return LoginManger.class
     */
    public LoginManger CertWay(CERT_WAY certWay) {
        // Only PHONE changes loginLevel (to MEMBER_CHECK); ID and SNS leave whatever level was set
        // before.
        this.certWay = certWay;
        if (certWay == CERT_WAY.PHONE) {
            loginLevel = LOGIN_LEVEL.MEMBER_CHECK;
        }
        return this;
    }

    /**
     * 메소드명 : isProgressShow<br>
     * 설명 : 프로그레스바 출력(true), 미출력(false)<br>
     *
     * @param context Context
     * @param isShow  boolean
     * @return LoginManger.class
     */
    public LoginManger isProgressShow(Context context, boolean isShow) {
        // The dialog appears at once, not when a request starts, and only if the Context is an
        // Activity that is not finishing.
        mContext = context;
        misProgressShow = isShow;
        showProgressDialog();
        return this;
    }

    /**
     * 메소드명 : ID<br>
     * 설명 : 로그인용 ID 설정합니다.<br>
     *
     * @param id
     * @return LoginManger.class
     */
    public LoginManger ID(String id) {
        strID = id;
        // Besides keeping the ID, saves the cert way as id in the shared DeviceInfo preferences;
        // getSharedModel loads the model and setSharedModel saves it, so the change persists only
        // after both calls.
        DeviceInfo deviceInfo = new DeviceInfo().getSharedModel();
        deviceInfo.setCert_way("id");
        deviceInfo.setSharedModel();
        return this;
    }

    /**
     * 메소드명 : phoneNumber<br>
     * 설명 : 로그인용 휴대폰번호 설정합니다.<br>
     *
     * @param phoneNumber
     * @return LoginManger.class
     */
    public LoginManger phoneNumber(String phoneNumber) {
        // The phone number also serves as strID; the saved cert key is cleared and the number
        // stored, so the persisted cert way reads phone.
        strID = phoneNumber;
        DeviceInfo deviceInfo = new DeviceInfo().getSharedModel();
        deviceInfo.setCert_way("phone");
        deviceInfo.setCert_key("");
        deviceInfo.setCertPhoneNumber(phoneNumber);
        deviceInfo.setSharedModel();
        return this;
    }

    /**
     * 메소드명 : Password<br>
     * 설명 : 로그인용 비밀번호 설정합니다.<br>
     *
     * @param password
     * @return LoginManger.class
     */
    public LoginManger Password(String password) {
        // Held in memory only; sent as passwd by doLogin, registerByPhoneNumber and the short
        // registerLinkedMember overload.
        strPwd = password;
        return this;
    }

    /**
     * 메소드명 : NationCd<br>
     * 설명 : 로그인용 국가코드 설정합니다.<br>
     *
     * @param nationCd
     * @return LoginManger.class
     */
    public LoginManger NationCd(String nationCd) {
        // Updates both the in-memory code used by registerByPhoneNumber and registerLinkedMember
        // and the code persisted through DeviceInfo, which getNationCd and setLoginInfo read.
        strNation = nationCd;
        DeviceInfo.setNaionCode(nationCd);
        return this;
    }

    /**
     * 국가코드만 변경합니다 (DeviceInfo에는 저장하지 않음)
     *
     * @param nationCd
     * @return
     */
    public LoginManger ChangeNationCd(String nationCd) {
        // Because only strNation changes, getNationCd still returns the persisted code, while
        // registerLinkedMember builds its request with this one.
        strNation = nationCd;
        return this;
    }

    /**
     * 메소드명 : CustName<br>
     * 설명 : 회원명 설정합니다.<br>
     *
     * @param custName
     * @return LoginManger.class
     */
    public LoginManger CustName(String custName) {
        this.custName = custName;
        return this;
    }

    /**
     * 메소드명 : NationName<br>
     * 설명 : 국가명 설정합니다.<br>
     *
     * @param nationName
     * @return LoginManger.class
     */
    public LoginManger NationName(String nationName) {
        this.nationName = nationName;
        return this;
    }

    /**
     * 메소드명 : Gender<br>
     * 설명 : 성별 설정합니다.<br>
     *
     * @param gender
     * @return LoginManger.class
     */
    public LoginManger Gender(String gender) {
        this.gender = gender;
        return this;
    }

    /**
     * 메소드명 : CertSeq<br>
     * 설명 : 인증번호 설정합니다.<br>
     *
     * @param certSeq
     * @return LoginManger.class
     */
    public LoginManger CertSeq(int certSeq) {
        this.certSeq = certSeq;
        return this;
    }

    /**
     * 메소드명 : EncKey<br>
     * 설명 : 암호화 키값 설정합니다.<br>
     *
     * @param encKey
     * @return LoginManger.class
     */
    public LoginManger EncKey(String encKey) {
        this.encKey = encKey;
        return this;
    }

    /**
     * 메소드명 : LoginLevel<br>
     * 설명 : 로그인 레벨 설정합니다.<br>
     *
     * @param level
     * @return LoginManger.class
     */
    public LoginManger LoginLevel(LOGIN_LEVEL level) {
        loginLevel = level;
        return this;
    }

    /**
     * 메소드명 : MemberSignInfo<br>
     * 설명 : 회원 가입 정보를 설정합니다.<br>
     *
     * @param info
     * @return LoginManger.class
     */
    public LoginManger MemberSignInfo(MemberSignInfo info) {
        memberSignInfo = info;
        return this;
    }

    /**
     * 메소드명 : getMemberSignInfo<br>
     * 설명 : MemberSignInfo 를 받아옵니다.<br>
     *
     * @return MemberSignInfo
     */
    public MemberSignInfo getMemberSignInfo() {
        return memberSignInfo;
    }

    /**
     * 메소드명 : getID<br>
     * 설명 : ID 를 받아옵니다.<br>
     *
     * @return String
     */
    public String getID() {
        return strID;
    }

    /**
     * 메소드명 : getNationCd<br>
     * 설명 : 국가코드를 받아옵니다.<br>
     *
     * @return String
     */
    public String getNationCd() {
        // Reads the persisted code, not strNation, so after ChangeNationCd the two can differ.
        return DeviceInfo.getNationCode();
    }

    /**
     * 메소드명 : getCertWay<br>
     * 설명 : 로그인 방식을 받아옵니다.<br>
     *
     * @return LoginManger.CERT_WAY
     */
    public CERT_WAY getCertWay() {
        // Defaults lazily to PHONE, so the getInstance().getCertWay() check in doLogin sees PHONE
        // when no way was set.
        if (certWay == null)
            certWay = CERT_WAY.PHONE;
        return certWay;
    }

    /**
     * 메소드명 : getCertSeq<br>
     * 설명 : 인증번호를 받아옵니다.<br>
     *
     * @return int
     */
    public int getCertSeq() {
        return certSeq;
    }

    /**
     * 메소드명 : getLoginLevel<br>
     * 설명 : 로그인 레벨 상태 값을 받아옵니다.<br>
     *
     * @return LoginManger.LOGIN_LEVEL
     */
    public LOGIN_LEVEL getLoginLevel() {
        if (loginLevel == null)
            loginLevel = LOGIN_LEVEL.LOGIN;
        return loginLevel;
    }

    /**
     * 메소드명 : getNationName<br>
     * 설명 : 국가명을 받아옵니다.<br>
     *
     * @return String
     */
    public String getNationName() {
        // Never returns null; a missing name is stored and returned as an empty string.
        if (nationName == null)
            nationName = "";
        return nationName;
    }

    public void setNextUrl(String nextUrl) {
        this.nextUrl = nextUrl;
    }

    public String getNextUrl() {
        return nextUrl;
    }

    /**
     * 다른 국가코드로 재로그인할 때 호출되는 리스너
     */
    private APIListener mReLoginListener;

    /**
     * Password or phone login. Builds an encrypted captcha_text from the ID and the current time,
     * then posts the Login request; its background step stores the session or routes special
     * result codes, and onPostExcute moves to the success or failure flow.
     */
    public void doLogin(APIListener reLoginListener) {
        // The plaintext is the ID, three colons and a yyMMddHHmmss timestamp; for ID abcd it is
        // abcd::: followed by twelve digits.
        String encTarget = strID + ":::" + QDateUtil.getGMTToCurrentTime("yyMMddHHmmss");

        strUuid = QUtil.getUuidByAndroidId();

        // strSubID is the leading part of the encryption key; it stays empty if any step below
        // throws.
        String strSubID = "";
        if (certWay == CERT_WAY.PHONE) {
            try {
                // A phone number with dashes and no @ uses the first four characters of its second
                // dash group: 010-1234-5678 splits into 010, 1234 and 5678 and yields 1234.
                // Otherwise the first four characters of the whole value are taken.
                if (!QUtil.safeContains(strID, "@") && QUtil.safeContains(strID, "-")) {
                    String[] subStr = strID.split("-");
                    strSubID = subStr[1].substring(0, 4);//휴대폰번호 - 뒷번호4자리
                } else
                    strSubID = strID.substring(0, 4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Non-phone IDs use up to four leading characters: tester gives test, and abc stays
            // abc because the substring is bounded by the length.
            if (strID.length() > 3)
                strSubID = strID.substring(0, 4);
            else
                strSubID = strID.substring(0, strID.length());
        }

        try {
            // The key is strSubID followed by a fixed suffix, so the same ID always produces the
            // same key.
            encTarget = CryptDES.encrypt(encTarget, strSubID + "XXXX");
        } catch (Exception e) {
            e.printStackTrace();
        }

        mReLoginListener = reLoginListener;

        // Every request built in this file sends device_no 04; here captcha_req_no is empty and
        // udid comes from the Android ID.
        APIManager.getInstance().requestBuilder()
                .Api("Login")
                .addParam("device_no", "04")
                .addParam("user_id", strID)
                .addParam("passwd", strPwd)
                .addParam("udid", strUuid)
                .addParam("captcha_req_no", "")
                .addParam("captcha_text", encTarget)
                .OnPostExcute(new APIListener<APIModel>() {

                    @Override
                    protected APIModel inBackground(APIModel response) {
                        // inBackground only stores data and sets the success flag on the response;
                        // onPostExcute then reads that flag to choose between the success and
                        // failure flows.
                        SignInInfo signInInfo = APIManager.getDataArray(response.getResultData(), SignInInfo.class);

                        // Success needs all of these: successYN Y, a non-empty data list, and
                        // retCode 0 on its first entry; only that first entry is used.
                        if (response != null && signInInfo != null && QUtil.safeEqual(response.getSuccessYN(), "Y") &&
                                signInInfo.data != null && signInInfo.data.size() > 0 && signInInfo.data.get(0).getRetCode() == 0) {
                            SignInInfo info = signInInfo.data.get(0);
                            // For SNS logins the server login is followed by
                            // SetCustomMasterSNSInfo, which links the stored SNS uid, code and
                            // email to the returned customer number and login ID; the nested call
                            // stores the session only when it answers Y with result code 0.
                            if (LoginManger.getInstance().getCertWay() == CERT_WAY.SNS) {
                                response.setIsSuccessTempData(true);
                                APIManager.getInstance().requestBuilder()
                                        .Api("SetCustomMasterSNSInfo")
                                        .addParam("uid", snsUid)
                                        .addParam("sns_cd", snsCode)
                                        .addParam("sns_email", snsEmail)
                                        .addParam("cust_no", info.getCustNo())
                                        .addParam("login_id", info.getLoginId())
                                        .OnPostExcute(new APIListener<APIModel>() {
                                            @Override
                                            protected APIModel inBackground(APIModel response) {
                                                if (response != null && QUtil.safeEqual(response.getSuccessYN(), "Y") && response.getResultCd() == 0) {
                                                    try {
                                                        setLoginInfo(info, false);
                                                        response.setIsSuccessTempData(true);
                                                    } catch (Exception e) {

                                                        e.printStackTrace();
                                                        if (response != null)
                                                            response.setIsSuccessTempData(false);
                                                    }
                                                } else {
                                                    if (response != null)
                                                        response.setIsSuccessTempData(false);
                                                }
                                                return response;
                                            }

                                            @Override
                                            protected void onPostExcute(APIModel response) {
                                                // Clears the auth-key-login flag before the success
                                                // flow; doLoginByApp sets the same flag to true
                                                // instead.
                                                if (response != null && response.isSuccessTempData()) {
                                                    SharedPreferenceManager.getInstance().setAuthKeyLogin(false);

                                                    // 로그인 성공 후 작업
                                                    loginSuccessPageMove(true);
                                                } else if (response == null || !response.isSuccessTempData())
                                                    loginFailAction(response);
                                            }
                                        }).request();
                            } else {
                                // Reports the first-registration flag from the login result to
                                // CheckSdkEvent before storing the session.
                                CheckSdkEvent.getInstance().callTrackSDK(mContext, info.getFirstRegistYn(), null);
                                try {
                                    setLoginInfo(info, false);
                                    response.setIsSuccessTempData(true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    response.setIsSuccessTempData(false);
                                }
                            }
                        } else if (QUtil.safeEqual(response.getSuccessYN(), "N") && response.getResultCd() == -2001) {
                            // -2001 means the account belongs to another service nation; if the
                            // current screen implements LinkedNationPopupListener, it receives
                            // that nation code to show its popup, and onPostExcute skips the
                            // failure toast for this code.
                            String orgSvcNationCd = signInInfo.data.get(0).getOrgSvcNationCd();
                            if (mContext instanceof LinkedNationPopupListener) {
                                LinkedNationPopupListener nationListener = (LinkedNationPopupListener) mContext;
                                nationListener.showLinkedNationPopup(orgSvcNationCd);
                            }
                        } else if (QUtil.safeEqual(response.getSuccessYN(), "N") && response.getResultCd() == -2002) {
                            SignInInfo info = signInInfo.data.get(0);
                            String enc_cust_no = info.getCustNo();
                            // -2002 opens a web page to confirm the login phone number; the
                            // customer number is encrypted with CryptDES and URL-encoded before it
                            // goes into the query string, and nothing opens when QUtil.emptyCheck
                            // rejects it.
                            if (QUtil.emptyCheck(enc_cust_no)) {
                                try {
                                    enc_cust_no = CryptDES.encrypt(enc_cust_no, "YOUR_KEY");
                                    enc_cust_no = StringUtil.sytadorUrlEncode(enc_cust_no);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                String url = "/gmkt.inc/Mobile/Member/ConfirmLoginHpNo.aspx?enc_cust_no=" + enc_cust_no;
                                // The request code lets the calling activity recognise the result
                                // of this confirmation page.
                                StartActivityManager.getInstance(mContext)
                                        .activity(WebPageActivity.class)
                                        .putExtra("url", url)
                                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_LOGIN_CONFIRM_LOGIN_HP_NO.ordinal())
                                        .start();
                            }
                        } else if (response != null)
                            response.setIsSuccessTempData(false);


                        return response;
                    }

                    @Override
                    protected void onPostExcute(APIModel response) {
                        // Codes -2001 and -2002 are excluded because their routing already
                        // happened in inBackground.
                        if (response != null && response.isSuccessTempData())
                            // 로그인 성공 후 작업
                            loginSuccessPageMove(true);
                        else if ((response == null || !response.isSuccessTempData()) &&
                                response.getResultCd() != -2001 && response.getResultCd() != -2002)
                            loginFailAction(response);

                    }
                }).request();
    }

    /**
     * 메소드명 : doSNSReg<br>
     * 설명 : SNS 회원가입 설정합니다.<br>
     *
     * @param context
     * @return void
     */
    public void doSNSReg(Context context) {
        // Sends the SNS identity stored by the last doSNSLogin to the SNSRegisterMember API,
        // through the same result handling as a login.
        doSNSLogin(context, "SNSRegisterMember", snsCode, snsUid, snsEmail, snsCustName, snsGender);
    }


    /**
     * SNS로그인을 하기위한 Method
     *
     * @param context    Context
     * @param api        API
     * @param snsCode    SNS_CODE
     * @param snsUID     SNS_UID
     * @param snsEmail   SNS_EMAIL
     * @param snsCustName   SNS_CUSTOM_NAME
     * @param snsGender    SNS_GENDER
     */
    public void doSNSLogin(final Context context, final String api, String snsCode, String snsUID, String snsEmail, final String snsCustName, String snsGender) {
        // SNS login or registration, chosen by api (SNSLogin or SNSRegisterMember). The SNS fields
        // are stored first because doSNSReg, registerLinkedMember and the -2003 and -2004 screens
        // reuse them.
        this.snsCode = snsCode;
        this.snsUid = snsUID;
        this.snsEmail = snsEmail;
        this.snsCustName = snsCustName;
        this.snsGender = snsGender;
        strUuid = QUtil.getUuidByAndroidId();
        APIManager.getInstance().requestBuilder()
                .Api(api)
                .ShowProgress(context, true)
                .addParam("device_no", "04")
                .addParam("udid", strUuid)
                .addParam("sns_cd", snsCode)
                .addParam("sns_uid", snsUID)
                .addParam("sns_email", snsEmail)
                .addParam("sns_cust_nm", snsCustName)
                .addParam("sns_gender", snsGender)
                .OnPostExcute(new APIListener<APIModel>() {
                    @Override
                    protected APIModel inBackground(APIModel response) {
                        SignInInfo signInInfo = null;
                        try {
                            // Parse errors are swallowed and leave signInInfo null, which sends
                            // the response to the failure flag below.
                            signInInfo = APIManager.getDataArray(response.getResultData(), SignInInfo.class);
                        } catch (Exception e) {
                        }
                        // Every branch below needs a non-empty data list; a response without one
                        // is marked as failed.
                        if (response != null && signInInfo != null && signInInfo.data != null &&
                                signInInfo.data.size() > 0) {
                            if (QUtil.safeEqual(response.getSuccessYN(), "Y")) {
                                SignInInfo info = signInInfo.data.get(0);
                                try {
                                    setLoginInfo(info, true);
                                    response.setIsSuccessTempData(true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (response != null)
                                        response.setIsSuccessTempData(false);
                                }
                            } else if (QUtil.safeEqual(response.getSuccessYN(), "N")) {
                                // -2003 carries member sign-up details, kept on the singleton
                                // through MemberSignInfo while onPostExcute opens the
                                // account-check screen.
                                if (response.getResultCd() == -2003) {
                                    MemberSignInfo infoList = APIManager.getDataArray(response.getResultData(), MemberSignInfo.class);
                                    LoginManger.getInstance().MemberSignInfo(infoList);
                                } else if (response.getResultCd() == -2001) {
                                    // -2001 with a nation code retries the same login for that
                                    // nation: NationCd persists the code and the method calls
                                    // itself with the same arguments, which sends a new request.
                                    // onPostExcute skips the failure path for -2001.
                                    String orgSvcNationCd = signInInfo.data.get(0).getOrgSvcNationCd();
                                    if (!TextUtils.isEmpty(orgSvcNationCd)) {
                                        NationCd(orgSvcNationCd);
                                        doSNSLogin(context, api, snsCode, snsUID, snsEmail, snsCustName, snsGender);
                                    }
                                } else
                                    response.setIsSuccessTempData(false);
                            } else
                                response.setIsSuccessTempData(false);
                        } else if (response != null)
                            response.setIsSuccessTempData(false);
                        return response;
                    }

                    @Override
                    protected void onPostExcute(APIModel response) {
                        // On success, logs an SDK event (Y for SNSRegisterMember, the server's
                        // first-registration flag for SNSLogin) and hides the progress dialog. It
                        // then completes the login, or opens NameInputActivity when the SNS gave
                        // no name.
                        if (response != null && response.isSuccessTempData()) {
                            SignInInfo signInInfo = null;
                            try {
                                signInInfo = APIManager.getDataArray(response.getResultData(), SignInInfo.class);
                            } catch (Exception e) {
                            }

                            if (QUtil.safeEqual(api, "SNSRegisterMember"))
                                CheckSdkEvent.getInstance().callTrackSDK(mContext, "Y", null);
                            if (QUtil.safeEqual(api, "SNSLogin"))
                                CheckSdkEvent.getInstance().callTrackSDK(mContext, signInInfo.data.get(0).getFirstRegistYn(), null);

                            QProgressDialog.getInstance().hideProgressDialog();

                            if (!TextUtils.isEmpty(snsCustName))
                                loginSuccessPageMove(true);
                            else {
                                StartActivityManager.getInstance(mContext)
                                        .activity(NameInputActivity.class)
                                        .start();
                            }
                        } else if (QUtil.safeEqual(response.getSuccessYN(), "N") && response.getResultCd() == -2003) {
                            // Opens CheckAccountActivity with the SNS name and code and the
                            // trimmed original and registered service nations; any parse or null
                            // error is caught and only printed, which leaves the user on the
                            // current screen.
                            try {
                                SignInInfo signinInfo = APIManager.getDataArray(response.getResultData(), SignInInfo.class);
                                String nation = signinInfo.data.get(0).getOrgSvcNationCd().trim();
                                String registerNation = signinInfo.data.get(0).getRegSvcNationCd().trim();
                                StartActivityManager.getInstance(mContext)
                                        .activity(CheckAccountActivity.class)
                                        .putExtra(CheckAccountActivity.name, snsCustName)
                                        .putExtra(CheckAccountActivity.nation, nation)
                                        .putExtra(CheckAccountActivity.regnation, registerNation)
                                        .putExtra(CheckAccountActivity.regiFrom, snsCode)
                                        .start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (QUtil.safeEqual(response.getSuccessYN(), "N") && response.getResultCd() == -2004) {
                            // -2004 opens SnsRegistActivity with the SNS code, name and email so
                            // the user can finish registering.
                            StartActivityManager.getInstance(mContext)
                                    .activity(SnsRegistActivity.class)
                                    .putExtra(CheckAccountActivity.regiFrom, snsCode)
                                    .putExtra(CheckAccountActivity.name, snsCustName)
                                    .putExtra("email", snsEmail)
                                    .start();
                        } else if ((response == null || !response.isSuccessTempData()) && response.getResultCd() != -2001)
                            loginFailAction(response);
                    }
                }).request();
    }

    /**
     * 메소드명 : facebookLogin<br>
     * 설명 : Facebook 로그인 처리<br>
     *
     * @param registrationID
     * @param snsUID
     * @param snsEmail
     * @param snsCustNmae
     * @param snsGender
     * @return void
     */
    public void facebookLogin(String registrationID, String snsUID, String snsEmail, String snsCustNmae, String snsGender) {

        // Clears the nation, uses the SNS uid as both ID and cert key, saves both, and sets the
        // no-check-device flag. It then starts an SNS login with progress shown; the request runs
        // on the getInstance() singleton with this instance's Context.
        strNation = "";
        strID = snsUID;
        DeviceInfo deviceInfo = new DeviceInfo().getSharedModel();
        deviceInfo.setCert_key(strID);
        deviceInfo.setNation_cd(strNation);
        deviceInfo.setSharedModel();
        SharedPreferenceManager.getInstance().setNoCheckDevice("Y");

        getInstance()
                .CertWay(LoginManger.CERT_WAY.SNS)
                .isProgressShow(mContext, true)
                .doSNSLogin(mContext, "SNSLogin", "fe", snsUID, snsEmail, snsCustNmae, snsGender);
    }

    /**
     * 메소드명 : googleLogin<br>
     * 설명 : Google+ 로그인 처리<br>
     *
     * @param snsUID
     * @param snsEmail
     * @param snsCust_name
     * @param snsGender
     * @return void
     */
    public void googleLogin(String snsUID, String snsEmail, String snsCust_name, String snsGender) {
        // Same sequence as facebookLogin; only the SNS code passed to doSNSLogin differs.
        strNation = "";
        strID = snsUID;
        DeviceInfo deviceInfo = new DeviceInfo().getSharedModel();
        deviceInfo.setCert_key(strID);
        deviceInfo.setNation_cd(strNation);
        deviceInfo.setSharedModel();
        SharedPreferenceManager.getInstance().setNoCheckDevice("Y");

        getInstance()
                .CertWay(LoginManger.CERT_WAY.SNS)
                .isProgressShow(mContext, true)
                .doSNSLogin(mContext, "SNSLogin", "go", snsUID, snsEmail, snsCust_name, snsGender);
    }

    /**
     * Shortcut for a login that does not end a registration.
     */
    public void loginSuccessPageMove(boolean isInstallEmoticon) {
        loginSuccessPageMove(isInstallEmoticon, false);
    }


    /**
     * 메소드명 : loginSuccessPageMove<br>
     * 설명 : 로그인 성공 시 작업 처리<br>
     *
     * @return void
     */

    public void loginSuccessPageMove(boolean isInstallEmoticon, boolean registMember) {
        // Stores the flags and address state that the success Handler reads when its message
        // arrives; they have to be set before the message is sent below.
        this.isInstallEmoticon = isInstallEmoticon;
        this.registMember = registMember;
        hasAddr = UserInfo.getUserInfo().getHasAddr();

        HiddenLoginOutWebView loginOutWebView = new HiddenLoginOutWebView(mContext);
        loginOutWebView.setLogin();

        // 이전에 스킴정보가 있으면 삭제
        SchemeInfo schemeInfo = new SchemeInfo().getSharedModel(mContext);
        if (schemeInfo != null) {
            schemeInfo.setScheme(null);
            schemeInfo.setSharedModel();
        }

        SharedPreferenceManager.getInstance().setNoCheckDevice("Y");

        //로그인 성공일 경우 처리
        DeviceInfo deviceInfo = new DeviceInfo().getSharedModel();
        // Marks the login as kept; on a later launch getLoginInfo checks for this Y to use the 500
        // ms start after the raw-data check.
        deviceInfo.setLoginKeep("Y");
        deviceInfo.setSharedModel();

        // Page logs are tied to a nation: if the first saved entry's nation differs from the
        // stored one, the whole list is cleared. An empty list is left as it is.
        ArrayList<PageLogData> listData = PageLogPreference.getInstance(mContext).getPageLogList();
        if (listData.size() != 0) {
            if (!QUtil.safeEqual(listData.get(0).getNationCd(), deviceInfo.getNation_cd())) {
                PageLogPreference.getInstance(mContext).clearDatas();
            }
        }

        // With isInstallEmoticon, the Handler is signalled only after FileInstallManger finishes
        // its raw-data check; otherwise it is signalled at once. The Handler does not inspect the
        // message code 200.
        if (isInstallEmoticon) {
            FileInstallManger.getInstance(mContext).checkRawData(new Runnable() {
                @Override
                public void run() {
                    if (handler != null)
                        handler.sendEmptyMessage(200);
                }
            });
        } else if (handler != null)
            handler.sendEmptyMessage(200);
    }

    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that created
     * this instance. It reloads shopping and the affiliate web view's local storage, then picks
     * one of three exits from the state that loginSuccessPageMove stored.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            MainActivity.setIsReloadShopping(true);
            AffiliateCodeWebView.getInstance(mContext).getCommonNewWebViewController().syncTodaysViewItemLocalStorage();
            AffiliateCodeWebView.getInstance(mContext);
            AffiliateCodeWebView.isFinish = false;

            // changeNation is set by registerLinkedMember; this branch restarts MainActivity,
            // flags the nation difference and the home-tab user-info reload, and closes the
            // tracked activities.
            if (changeNation) {
                MainActivity.isDeferenceNation = true;
                try {
                    if (finishList != null && finishList.size() > 0) {
                        // The closing runnable is posted with a 100 ms delay, so it runs after
                        // this message has already started MainActivity.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (finishList != null) {
                                    Collection col = finishList.values();
                                    Iterator it = col.iterator();
                                    while (it.hasNext())
                                        ((Activity) it.next()).finish();
                                    finishList = null;
                                }
                            }
                        }, 100);
                    }
                    MainActivity.isGoHomeTabReloadUserInfo = true;
                    QProgressDialog.getInstance().setIsFirstSquareLoading(true); // 스퀘어 탭으로 다시 불러질경우를 위한 처리
                    StartActivityManager.getInstance(mContext).activity(MainActivity.class).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (QUtil.safeEqual(hasAddr, "Y")) {
                QProgressDialog.getInstance().hideProgressDialog();

                // Without nextUrl, MainActivity is opened, or after a registration regist=Y is
                // returned as the result. With nextUrl, the URL is returned under
                // LoginMainActivity.nextUrlStr; this needs mContext to be an Activity, and a
                // failed cast is only printed.
                if (TextUtils.isEmpty(nextUrl)) {
                    startActivity(MainActivity.class, registMember);
                    finish();
                } else {
                    try {
                        Intent intent = new Intent();
                        intent.putExtra(LoginMainActivity.nextUrlStr, nextUrl);
                        ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // No stored address: the tracked activities are closed as in the nation-change
                // branch, and MainActivity is opened or the registration result returned.
                QProgressDialog.getInstance().hideProgressDialog();
                if (finishList != null && finishList.size() > 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (finishList != null) {
                                Collection col = finishList.values();
                                Iterator it = col.iterator();
                                while (it.hasNext())
                                    ((Activity) it.next()).finish();
                                finishList = null;
                            }
                        }
                    }, 100);
                }
                startActivity(MainActivity.class, registMember);
                finish();
            }

        }
    };


    /**
     * 메소드명 : loginFailAction<br>
     * 설명 : 로그인 실패시 처리<br>
     *
     * @param response
     * @return void
     */
    public void loginFailAction(APIModel response) {
        // Hides the progress dialog and shows a toast chosen by result code. -2102 shows the
        // max-registration text; -2103 and every other code, including a null response, show the
        // mismatch text. The text stays empty when no Resources can be obtained.
        String resultMsg = "";
        QProgressDialog.getInstance().hideProgressDialog();

        if (mResource == null && mContext != null)
            mResource = mContext.getResources();

        if (mResource != null) {
            if (response != null && response.getResultCd() == -2102)
                resultMsg = mResource.getString(R.string.max_registration);
            else if (response != null && response.getResultCd() == -2103)
                resultMsg = mResource.getString(R.string.signin_not_match_error);
            else
                resultMsg = mResource.getString(R.string.signin_not_match_error);
        }
        ToastUtil.showToastCenter(resultMsg);

        // Only the intro and loading screens move on to LoginMainActivity and finish themselves;
        // other screens stay where they are after the toast.
        if (mContext != null) {
            if (mContext instanceof IntroActivity ||
                    mContext instanceof LoginLoadingActivity) {
                Logger.getInstance().log(true, true, 4, "Veldaren", "LoginManger", "LoginManger loginFailAction");
                startActivity(LoginMainActivity.class);
            }
        }
    }

    /**
     * 메소드명 : showProgressDialog<br>
     * 설명 : Progress 표시 여부<br>
     *
     * @return void
     */
    private void showProgressDialog() {
        // Shows nothing when progress is off or the Context is not a live Activity.
        if (misProgressShow) {
            String message = progressMsg;

            if (mContext instanceof Activity && !((Activity) mContext).isFinishing())
                QProgressDialog.getInstance().show(mContext, message);
        }
    }

    // 액티비티 화면전환 및 회원가입 후의 로그인인 경우 가입완료 단어 전송 ///////////////////////
    private void startActivity(Class<?> cls, boolean registSuccess) {
        // After a registration the target screen is not started: the current Activity returns
        // RESULT_OK with regist=Y and finishes, leaving navigation to its caller. A non-Activity
        // Context falls through to a normal start.
        if (registSuccess &&
                mContext instanceof Activity) {
            Intent intent = new Intent();
            intent.putExtra("regist", "Y");
            ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
            finish();
        } else
            startActivity(cls);
    }

    /**
     * 지정한 액티비티를 띄우고 현재 화면을 종료
     *
     * @param cls
     */
    private void startActivity(Class<?> cls) {
        // Starts cls, then finishes mContext when it is an Activity.
        StartActivityManager.getInstance(mContext)
                .activity(cls)
                .start();

        finish();
    }

    /**
     * Does nothing for a Context that is not an Activity.
     */
    private void finish() {
        if (mContext instanceof Activity)
            ((Activity) mContext).finish();
    }

    /**
     * Saves a successful login. The DeviceInfo for the customer number gets the login data and the
     * current global nation code; then user info, the password from setSipPwd, the certified phone
     * list and the phone send number are stored. strNation replaces the global code first only
     * when QUtil.emptyCheck accepts it; registerLinkedMember passes its target nation here.
     * Exceptions reach the caller, which marks the response failed.
     */
    public void setLoginInfo(SignInInfo signinInfo, String strNation, boolean isSNSLogin) throws Exception {

        DeviceInfo deviceInfo = DeviceInfo.getDeviceInfo(Veldaren.getContext(), signinInfo.getCustNo());

        if (QUtil.emptyCheck(strNation))
            DeviceInfo.setNaionCode(strNation);

        deviceInfo.setLogin(signinInfo);
        deviceInfo.setNation_cd(DeviceInfo.getNationCode());

        UserInfo.setUserInfo(signinInfo, isSNSLogin);

        SharedPreferenceManager.getInstance().setSipPwd(signinInfo.getPasswd());

        SharedPreferenceManager.getInstance().setCertHpNoList(signinInfo.getCertHpNoList());
        SharedPreferenceManager.getInstance().setPhoneSendNo(signinInfo.getPhoneSendNo());

        // A qphone number that contains a dash is only logged as an error; nothing here rejects
        // it.
        if (QUtil.safeContains(signinInfo.getQphoneNo(), "-")) {
            Logger.getInstance().log(true, true, 4
                    , "QpostCommLoginManger", "qphone_no setter error"
                    , "BASIC_INFO_KEY_QPHONE_NO set error value = " + signinInfo.getQphoneNo() + "\n where >>>>>>>> setLoginInfo(SignInInfo signinInfo, boolean isSNSLogin)");
        }
    }


    /**
     * 로그인 결과를 저장하는 공통 method
     *
     * @param signinInfo SignInInfo
     * @param isSNSLogin SNS 로그인인지 여부, true(SNS 로그인), false(기본 로그인)
     * @throws Exception Exception
     */
    public void setLoginInfo(SignInInfo signinInfo, boolean isSNSLogin) throws Exception {
        // Overload used by the ordinary login paths; it passes an empty nation string.
        setLoginInfo(signinInfo, "", isSNSLogin);
    }


    /**
     * 로그인 상태에 따라 메인 화면을 띄웁니다
     *
     * @param context
     */
    public void getLoginInfo(Context context) {
        // Decides how soon to open MainActivity at start-up: after 1000 ms if the user is not
        // logged in or the login is not kept, or 500 ms after the raw-data check when it is kept.
        // Every path ends on MainActivity and finishes the current Activity.
        mContext = context;

        if (!DeviceInfo.isLogin()) {
            mStartActivityHandler.sendEmptyMessageDelayed(START_MAIN, 1000);
        } else {
            GMKT_NetworkState.availableCommunication(mContext);

            String isLogin = new DeviceInfo().getSharedModel().getLoginKeep();

            if (QUtil.safeEqual(isLogin, "Y")) {
                FileInstallManger.getInstance(mContext).checkRawData(new Runnable() {
                    @Override
                    public void run() {
                        if (mStartActivityHandler != null)
                            mStartActivityHandler.sendEmptyMessageDelayed(START_MAIN, 500);
                    }
                });
            } else mStartActivityHandler.sendEmptyMessageDelayed(START_MAIN, 1000);
        }
    }

    /**
     * Message codes matched by the switch in mStartActivityHandler.
     */
    private static final int START_LOGIN_MAIN = 1;
    private static final int START_LOGIN_MAIN_NO_FLAG = 2;
    private static final int START_MAIN = 3;

    /**
     * Bound to the calling thread's Looper when it has one, otherwise to the main Looper, so the
     * delayed messages from getLoginInfo are still delivered when the caller has no Looper.
     */
    private Handler mStartActivityHandler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Codes other than the two cases below are ignored.
            switch (msg.what) {
                case START_LOGIN_MAIN_NO_FLAG: {
                    Logger.getInstance().log(true, true, 4, "Veldaren", "LoginManger", "LoginManger START_LOGIN_MAIN_NO_FLAG");

                    String authenticationState = SharedPreferenceManager.getInstance().getAuthenticationState();

                    StartActivityManager startActivityManager = StartActivityManager.getInstance(mContext)
                            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            .activity(LoginMainActivity.class);

                    // A null authentication state or 1 adds NO_HISTORY, so LoginMainActivity is
                    // not kept in the back stack; other states keep it.
                    if (authenticationState == null || authenticationState.equals("1")) {
                        startActivityManager.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }

                    startActivityManager.start();

                    finish();
                }
                break;
                case START_MAIN: {
                    StartActivityManager.getInstance(mContext)
                            .activity(MainActivity.class)
                            .start();

                    finish();
                }
                break;
            }
        }
    };

    /**
     * 연동 회원 로그인으로 국가가 바뀌었는지 여부 (로그인 성공 후 메인을 다시 띄움)
     */
    public boolean changeNation = false;

    /**
     * Phone-number registration from the fields set beforehand: phone number as strID, password,
     * name, gender, certSeq and encKey. On success it saves nation, kept login and cert key, then
     * stores the session through the singleton with cert way ID. The listener gets each response,
     * null or not, from the background step, and onPostExcute is empty, so screen changes are up
     * to the listener.
     */
    public void registerByPhoneNumber(final Context context, final APIListener listener) {
        APIManager.getInstance().requestBuilder()
                .Api("RegisterMemberByHpNo")
                .addParam("login_hp_no", strID)
                .addParam("passwd", strPwd)
                .addParam("cust_nm", custName)
                .addParam("gender", gender)
                .addParam("seq_no", String.valueOf(certSeq))
                .addParam("enc_key", encKey)
                .addParam("device_no", "04")
                .addParam("uuid", QUtil.getUuidByAndroidId())
                .ShowProgress(context, true)
                .OnPostExcute(new APIListener<SignInInfo>() {
                    @Override
                    protected SignInInfo inBackground(APIModel response) {
                        SignInInfo signInInfo = null;
                        if (response != null) {
                            signInInfo = APIManager.getDataArray(response.getResultData(), SignInInfo.class);
                            if (signInInfo != null && signInInfo.data != null && signInInfo.data.size() > 0) {
                                // Same success test as the logins: Y plus retCode 0 on the first
                                // data entry.
                                if (response.getSuccessYN().equals("Y") && signInInfo.data.get(0).getRetCode() == 0) {
                                    DeviceInfo.setNaionCode(strNation);
                                    DeviceInfo deviceInfo = new DeviceInfo().getSharedModel();
                                    deviceInfo.setLoginKeep("Y");
                                    deviceInfo.setCert_key(strID);
                                    deviceInfo.setNation_cd(strNation);
                                    deviceInfo.setSharedModel();

                                    // Sets cert way ID and shows progress on the given Context,
                                    // then stores the first result entry; a storage failure is
                                    // printed and the listener still runs.
                                    try {
                                        LoginManger.getInstance()
                                                .CertWay(LoginManger.CERT_WAY.ID)
                                                .isProgressShow(context, true)
                                                .setLoginInfo(signInInfo.data.get(0), false);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        if (listener != null)
                            listener.execute(response);
                        return signInInfo;
                    }

                    @Override
                    protected void onPostExcute(SignInInfo data) {
                    }
                })
                .request();
    }

    /**
     * APP에서 회원정보를 넘겨 자동으로 로그인 하기 위한 Method
     *
     * @param context       : Context
     * @param nationCD      : 국가코드
     * @param id            : ID
     * @param keyValue      : 암호값
     * @param reLoginListener : 다시 로그인 하기 위한 콜백
     */
    public void doLoginByApp(final Context context, final String nationCD, final String id, final String keyValue, final APIListener reLoginListener) {

        // Auto-login with credentials handed over by another app. Before the request, the ID is
        // saved as cert key and the nation as the global code.
        mReLoginListener = reLoginListener;
        strID = id;
        DeviceInfo.setNaionCode(nationCD);
        DeviceInfo deviceInfo = new DeviceInfo().getSharedModel();
        deviceInfo.setCert_key(strID);
        deviceInfo.setSharedModel();

        VeldarenAPI.requestToServerLoginByApp(context, nationCD, keyValue, new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel response) {
                SignInInfo signInInfo = null;
                try {
                    signInInfo = APIManager.getDataArray(response.getResultData(), SignInInfo.class);
                } catch (Exception e) {
                }

                // Success is judged as in doLogin: Y, non-empty data and retCode 0 on the first
                // entry.
                if (response != null) {
                    if (signInInfo != null && QUtil.safeEqual(response.getSuccessYN(), "Y") &&
                            signInInfo.data != null && signInInfo.data.size() > 0 && signInInfo.data.get(0).getRetCode() == 0) {
                        SignInInfo info = signInInfo.data.get(0);
                        try {
                            setLoginInfo(info, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                            response.setIsSuccessTempData(false);
                        }
                        response.setIsSuccessTempData(true);
                    } else if (QUtil.safeEqual(response.getSuccessYN(), "N") && response.getResultCd() == -2001) {
                        // -2001 with a nation: the re-login listener is told first, then the
                        // nation is switched and the method calls itself with the new code, which
                        // sends a fresh request. onPostExcute skips the failure toast for -2001.
                        String orgSvcNationCd = signInInfo.data.get(0).getOrgSvcNationCd();
                        if (!TextUtils.isEmpty(orgSvcNationCd)) {
                            if (mReLoginListener != null)
                                mReLoginListener.execute(response);

                            NationCd(orgSvcNationCd);
                            doLoginByApp(context, orgSvcNationCd, id, keyValue, mReLoginListener);
                        } else
                            response.setIsSuccessTempData(false);
                    } else
                        response.setIsSuccessTempData(false);
                }

                return response;
            }

            @Override
            protected void onPostExcute(APIModel response) {
                if (response != null && response.isSuccessTempData()) {
                    SignInInfo signinInfo = null;
                    try {
                        signinInfo = APIManager.getDataArray(response.getResultData(), SignInInfo.class);
                    } catch (Exception e) {
                    }
                    // Marks this session as an auth-key login, then runs the success flow and
                    // reports the first-registration flag.
                    SharedPreferenceManager.getInstance().setAuthKeyLogin(true);
                    loginSuccessPageMove(true);
                    CheckSdkEvent.getInstance().callTrackSDK(context, signinInfo.data.get(0).getFirstRegistYn(), null);
                } else if ((response == null || !response.isSuccessTempData()) && response.getResultCd() != -2001)
                    loginFailAction(response);
            }
        });
    }

    /**
     * Uses the ID and password set earlier through ID() or phoneNumber() and Password().
     */
    public void registerLinkedMember(Context context, String Type, boolean isProgress, APIListener apiListener) {
        registerLinkedMember(context, strID, strPwd, Type, isProgress, apiListener);
    }

    /**
     * Linked 회원의 로그인 또는 회원가입을 하기 위한 Method
     *
     * @param context       : Context
     * @param id            : ID
     * @param passwd        : 패스워드
     * @param Type          : Linked 회원 가입 구분
     * @param isProgress       : Progress 보여지는지 여부
     * @param apiListener : Callback
     */

    public void registerLinkedMember(Context context, String id, String passwd, final String Type, boolean isProgress, APIListener apiListener) {
        // Links or registers an account in another nation. The request is built for the strNation
        // set through ChangeNationCd or NationCd and carries the stored SNS fields, which are null
        // when no SNS login ran on this instance.
        final String uuid = QUtil.getUuidByAndroidId();
        mContext = context;
        final String sns_Uid = snsUid;
        final String sns_cd = snsCode;
        final String sns_email = snsEmail;
        APIManager.getInstance().requestBuilder(strNation)
                .Api("RegisterLinkedMember")
                .ShowProgress(mContext, isProgress)
                .addParam("device_no", "04")
                .addParam("uuid", uuid)
                .addParam("user_id", id)
                .addParam("passwd", passwd)
                .addParam("type", Type)
                .addParam("sns_uid", sns_Uid)
                .addParam("sns_cd", sns_cd)
                .addParam("sns_email", sns_email)
                .OnPostExcute(new APIListener<APIModel>() {
                    @Override
                    protected APIModel inBackground(APIModel response) {
                        SignInInfo signInInfo = APIManager.getDataArray(response.getResultData(), SignInInfo.class);
                        if (response != null && signInInfo != null && QUtil.safeEqual(response.getSuccessYN(), "Y") &&
                                signInInfo.data != null && signInInfo.data.size() > 0 && signInInfo.data.get(0).getRetCode() == 0) {
                            SignInInfo info = signInInfo.data.get(0);
                            try {
                                // changeNation makes the success Handler restart MainActivity and
                                // close the tracked activities; strNation becomes the global
                                // nation code through setLoginInfo, and the LIVEFORUM log type is
                                // reset to not loaded.
                                changeNation = true;
                                setLoginInfo(info, strNation, false);
                                VeldarenLog.LogType.LIVEFORUM.setIsLoaded(false);
                                response.setIsSuccessTempData(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (QUtil.safeEqual(response.getSuccessYN(), "N") && response.getResultCd() == -2001) {
                            // -2001 goes to apiListener straight from the background step, before
                            // onPostExcute runs.
                            if (apiListener != null)
                                apiListener.execute(response);
                        }
                        return response;
                    }

                    @Override
                    protected void onPostExcute(APIModel response) {
                        if (response != null) {
                            if (response.isSuccessTempData()) {
                                // The toast names the nation and shows US as GLOBAL: for strNation
                                // US the formatted text gets GLOBAL, for JP it gets JP. Types
                                // other than LOGIN and REGISTER show no toast but still complete
                                // the login.
                                if (QUtil.safeEqual(Type, "LOGIN")) {
                                    String nation = strNation;
                                    if (QUtil.safeEqual(nation, "US"))
                                        nation = "GLOBAL";

                                    String meg = String.format(mContext.getResources().getString(R.string.success_linked_login), nation);
                                    ToastUtil.showToastCenter(meg);
                                } else if (QUtil.safeEqual(Type, "REGISTER")) {
                                    String nation = strNation;
                                    if (QUtil.safeEqual(nation, "US"))
                                        nation = "GLOBAL";

                                    String meg = String.format(mContext.getResources().getString(R.string.success_linked_register), nation);
                                    ToastUtil.showToastCenter(meg);
                                }
                                loginSuccessPageMove(true);
                            } else {
                                loginFailAction(response);
                            }
                        }
                    }
                }).request();
    }
}
