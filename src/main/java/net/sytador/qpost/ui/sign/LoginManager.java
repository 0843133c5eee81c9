/*
 * Handles password login, SNS login and registration, phone-number registration and linked-member
 * registration, keeping all in-progress credentials and flags in the single static Live10LoginInfo
 * that every LoginManager instance shares. Callers fill that state through chained setters such as
 * ID, Password, CertWay and NationCd, then call a request method that sends an APIManager request.
 * Each reply is parsed into SignInInfo in inBackground; an accepted login is stored through
 * setLoginInfo, and the APIModel is marked with a temporary success flag. In most paths
 * onPostExcute reads that flag and goes to loginSuccessPageMove, which signals handler to choose
 * the next screen, or to loginFailAction or loginFailDormantAccount, while code -2001 is passed to
 * the context when it implements LinkedNationPopupListener or ChangeNationListener. mContext is
 * set per call and cleared by finish, so the manager needs a new context before each reuse.
 */
package net.sytador.qpost.ui.sign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.album.FileInstallManger;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.MemberSignInfo;
import net.sytador.qpost.data.PageLogData;
import net.sytador.qpost.data.SchemeInfo;
import net.sytador.qpost.data.SignInInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.data.sharedPreference.PageLogPreference;
import net.sytador.qpost.data.sharedPreference.UserInfo;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.lib.crypto.CryptDES;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.main.MainHiddenWebView;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.ui.IntroActivity;
import net.sytador.qpost.ui.NameInputActivity;
import net.sytador.qpost.ui.component.BasicButtonView;
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog;
import net.sytador.qpost.ui.qbox.SettingsActivity;
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerActivity;
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerManager;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.ui.web.WebPageContents;
import net.sytador.qpost.util.FirebaseRemoteManager;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.StringUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.BaseViewModel;

public class LoginManager {
    /**
     * Static, so every LoginManager instance and every screen reads and writes the same sign-in
     * state. Values set on one screen (ID, password, SNS fields, nation) are still there when a
     * later screen builds its own LoginManager, until init or a setter overwrites them.
     */
    public static Live10LoginInfo live10LoginInfo = new Live10LoginInfo();
    /**
     * Activities to close after a successful login. Each branch of handler finishes every entry
     * 100 ms later and then sets the map back to null, so it must be created again before the next
     * use; null means there is nothing to close.
     */
    public static HashMap<String, Activity> finishList;
    /**
     * Used for screen starts, progress hiding and the listener casts. finish() sets it to null.
     * loginFailAction, loginFailDormantAccount and the handler branches cast it to
     * ViewModelActivity or Activity, so it must be such an activity when they run.
     */
    public Context mContext;
    /**
     * Set by setRegist after a successful registration. While it is true, startActivity(cls, true)
     * returns RESULT_OK with regist_success_state instead of opening cls. isRegistMember reads and
     * clears it in one call, and init resets it.
     */
    private boolean registMember;
    /**
     * Caller's listener for doLogin and doLoginByApp. It is run at the end of onPostExcute with
     * the same APIModel, after the page move or the failure handling, whether the login worked or
     * not.
     */
    public APIListener mReLoginListener;

    /**
     * Values of msg.what for mStartActivityHandler.
     */
    private static final int START_LOGIN_MAIN = 1;
    private static final int START_LOGIN_MAIN_NO_FLAG = 2;
    private static final int START_MAIN = 3;

    /**
     * Stage of the sign-in flow. CertWay(PHONE) forces MEMBER_CHECK, and getLoginLevel turns a
     * null stage into LOGIN.
     */
    public enum LOGIN_LEVEL {
        LOGIN,
        MEMBER_CHECK
    }

    /**
     * How the user is identified. doLogin derives its encryption key from this value, and handler
     * saves the phone number and password only for PHONE.
     */
    public enum CERT_WAY {
        PHONE("phone"),
        ID("id"),
        SNS("sns");

        private String typeName;

        CERT_WAY(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeName() {
            return typeName;
        }
    }

    /**
     * Bound to the looper of the thread that builds the manager, or to the main looper when that
     * thread has none, so handleMessage runs there. getLoginInfo posts delayed START_MAIN messages
     * to it.
     */
    private Handler mStartActivityHandler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Built when the message is delivered, so it uses whatever mContext holds at that
            // moment, not the context from the time the message was sent.
            StartActivityManager startActivityManager = new StartActivityManager(mContext);
            switch (msg.what) {
                case START_LOGIN_MAIN_NO_FLAG:
                    Logger.getInstance().log(true, true, Log.INFO, "Veldaren", TAG, "LoginManager START_LOGIN_MAIN_NO_FLAG");
                    // With a stored authentication state of null or "1", FLAG_ACTIVITY_NO_HISTORY
                    // keeps the login screen out of the back stack once the user leaves it. Any
                    // other state leaves it in history.
                    String loginState = SharedPreferenceManager.getInstance().getAuthenticationState();
                    startActivityManager.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).activity(LoginMainActivity.class);
                    if (loginState == null || loginState.equals("1")) {
                        startActivityManager.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    startActivityManager.start();
                    // Finishes the activity in mContext and clears mContext. A later message
                    // therefore needs a context set through Context or init first.
                    finish();
                    break;
                case START_MAIN:
                    startActivityManager.activity(MainActivity.class).start();
                    finish();
                    break;
            }
        }
    };

    private static final String TAG = "LoginManager";
    /**
     * Only stores the context. init also resets the nation and the registration flags, so a fresh
     * sign-in starts with init.
     */
    public LoginManager(Context context) {
        this.mContext = context;
    }

    /**
     * Re-syncs the shared strNation with the device nation code, and NationCd writes it back to
     * DeviceInfo. Clears changeNation so the next success takes a normal branch of handler rather
     * than the nation-change one, and clears registMember.
     */
    public LoginManager init(Context context) {
        this.mContext = context;
        NationCd(DeviceInfo.getNationCode());
        live10LoginInfo.changeNation = false;
        registMember = false;

        return this;
    }

    /**
     * Swaps the context without touching any sign-in state, so a manager can be reused from
     * another screen.
     */
    public LoginManager Context(Context context) {
        this.mContext = context;
        return this;
    }

    /**
     * Plain holder of the in-progress sign-in. Its public fields are written both by the setters
     * and by the API callbacks, with no synchronization.
     */
    public static class Live10LoginInfo {
        public String strID;
        public String strPwd;
        public String strNation;
        /**
         * Linked nation codes from the server. The -2001 handling checks whether this text
         * contains the device nation code as a substring.
         */
        public String linkedLoginStr;
        public String nationName;
        public String snsCode;
        public String snsUid;
        public String snsEmail;
        public String snsCustName;
        public String custNo;
        public String snsGender;
        public String encParam;
        public String strUuid;
        public LOGIN_LEVEL loginLevel;
        public CERT_WAY certWay;
        public String custName;
        public String gender;
        public int certSeq;
        public String encKey;
        public String invitaionCode;
        public String accessInfo;
        public MemberSignInfo memberSignInfo;
        /**
         * Set to true by a successful registerLinkedMember and cleared by init. While it is true,
         * handler takes the nation-change branch before any other.
         */
        public boolean changeNation = false;
        /**
         * Used by handler only for accounts with an address: a positive value opens MainActivity
         * with reloadFragment "Y", and handler then resets it to 0.
         */
        public int requestCode = 0;
        public String nextUrl;
        /**
         * True from doSNSLogin until the next doLogin or doLoginByApp, both of which reset it.
         */
        public boolean isSNSLogin = false;
        /**
         * Copied from UserInfo in loginSuccessPageMove just before handler runs. "Y" selects the
         * address branch of handler.
         */
        public String hasAddr;
        /**
         * When non-empty, registerLinkedMember sends it as key and blanks user_id and passwd. A
         * successful doLogin, setLoginInfo and a successful registerLinkedMember all reset it to
         * null.
         */
        public String loginouthKey = null;
        public String orgNationCd;
        public boolean isOrgNationIdMismatch = false;
        /**
         * Read by handler for accounts with an address and no http(s) nextUrl. When true, the
         * login screens close without opening MainActivity, leaving the page underneath.
         */
        public boolean isKeepPage = false;
    }

    public String getLinkedLoginStr() {
        return live10LoginInfo.linkedLoginStr;
    }

    /**
     * Choosing PHONE also moves the login level to MEMBER_CHECK. Other ways leave the current
     * level as it is.
     */
    public LoginManager CertWay(CERT_WAY certWay) {
        live10LoginInfo.certWay = certWay;
        if (certWay == CERT_WAY.PHONE) {
            live10LoginInfo.loginLevel = LOGIN_LEVEL.MEMBER_CHECK;
        }
        return this;
    }

    /**
     * Stores the ID, clears the nation mismatch flag and saves cert way "id" to DeviceInfo at
     * once. live10LoginInfo.certWay is not changed here; CertWay sets that.
     */
    public LoginManager ID(String userId) {
        live10LoginInfo.strID = userId;
        live10LoginInfo.isOrgNationIdMismatch = false;
        DeviceInfo.instance.setCert_way("id");
        DeviceInfo.instance.setSharedModel();
        return this;
    }

    /**
     * Uses the phone number as the ID, saves cert way "phone", blanks the cert key and records the
     * number in DeviceInfo. Like ID, it leaves live10LoginInfo.certWay unchanged.
     */
    public LoginManager phoneNumber(String phoneNumber) {
        live10LoginInfo.strID = phoneNumber;
        DeviceInfo.instance.setCert_way("phone");
        DeviceInfo.instance.setCert_key("");
        DeviceInfo.instance.setCertPhoneNumber(phoneNumber);
        DeviceInfo.instance.setSharedModel();
        return this;
    }

    public LoginManager Password(String passwd) {
        live10LoginInfo.strPwd = passwd;
        return this;
    }

    public LoginManager LinkedLoginStr(String linkedLoginStr) {
        live10LoginInfo.linkedLoginStr = linkedLoginStr;
        return this;
    }

    /**
     * Writes the nation to both the shared state and DeviceInfo, unlike ChangeNationCd.
     */
    public LoginManager NationCd(String nationCd) {
        live10LoginInfo.strNation = nationCd;
        DeviceInfo.setNaionCode(nationCd);
        return this;
    }

    /**
     * Changes only the in-memory nation. DeviceInfo keeps its code until NationCd, or setLoginInfo
     * with a non-empty nation code, writes one; registerLinkedMember passes this value on that
     * way.
     */
    public LoginManager ChangeNationCd(String nationCd) {
        live10LoginInfo.strNation = nationCd;
        return this;
    }

    public String getStrNation() {
        return live10LoginInfo.strNation;
    }

    public LoginManager CustName(String name) {
        live10LoginInfo.custName = name;
        return this;
    }

    public LoginManager NationName(String nationName) {
        live10LoginInfo.nationName = nationName;
        return this;
    }

    public LoginManager Gender(String gender) {
        live10LoginInfo.gender = gender;
        return this;
    }

    public LoginManager InvitaionCode(String invitationCode) {
        live10LoginInfo.invitaionCode = invitationCode;
        return this;
    }

    public LoginManager CertSeq(int certSeq) {
        live10LoginInfo.certSeq = certSeq;
        return this;
    }

    public LoginManager EncKey(String encKey) {
        live10LoginInfo.encKey = encKey;
        return this;
    }

    public LoginManager LoginLevel(LOGIN_LEVEL loginLevel) {
        live10LoginInfo.loginLevel = loginLevel;
        return this;
    }

    public LoginManager MemberSignInfo(MemberSignInfo memberSignInfo) {
        live10LoginInfo.memberSignInfo = memberSignInfo;
        return this;
    }

    public LoginManager AccessInfo(String accessInfo) {
        live10LoginInfo.accessInfo = accessInfo;
        return this;
    }

    public MemberSignInfo getMemberSignInfo() {
        return live10LoginInfo.memberSignInfo;
    }

    public String getID() {
        return live10LoginInfo.strID;
    }

    /**
     * Reads DeviceInfo, not live10LoginInfo.strNation, so after ChangeNationCd it can differ from
     * getStrNation.
     */
    public String getNationCd() {
        return DeviceInfo.getNationCode();
    }

    public boolean isSNSLogin() {
        return live10LoginInfo.isSNSLogin;
    }

    /**
     * A null cert way is replaced by PHONE and stored, so this getter also changes state. doLogin
     * reads the field directly and sees null until this method or CertWay has run.
     */
    public CERT_WAY getCertWay() {
        if (live10LoginInfo.certWay == null) {
            live10LoginInfo.certWay = CERT_WAY.PHONE;
        }
        return live10LoginInfo.certWay;
    }

    public int getCertSeq() {
        return live10LoginInfo.certSeq;
    }

    /**
     * A null stage is replaced by LOGIN and stored.
     */
    public LOGIN_LEVEL getLoginLevel() {
        if (live10LoginInfo.loginLevel == null) {
            live10LoginInfo.loginLevel = LOGIN_LEVEL.LOGIN;
        }
        return live10LoginInfo.loginLevel;
    }

    /**
     * Never returns null: a missing name is replaced by an empty string, which is stored.
     */
    public String getNationName() {
        if (live10LoginInfo.nationName == null) {
            live10LoginInfo.nationName = "";
        }
        return live10LoginInfo.nationName;
    }

    /**
     * handler reads this only for accounts with an address, and resets it to 0 after opening
     * MainActivity.
     */
    public void setRequestCode(int requestCode) {
        live10LoginInfo.requestCode = requestCode;
    }

    public void setNextUrl(String nextUrl) {
        live10LoginInfo.nextUrl = nextUrl;
    }

    public void setKeepPage(boolean keepPage) {
        live10LoginInfo.isKeepPage = keepPage;
    }

    public String getNextUrl() {
        return live10LoginInfo.nextUrl;
    }

    //로그인
    public void doLogin(final APIListener reLoginListener) {
        // Plain text for captcha_text: the ID, three colons, then the current time as twelve
        // digits in the form yyMMddHHmmss. For example, ID "abcd1234" gives "abcd1234:::" followed
        // by those twelve digits.
        String originPassword = live10LoginInfo.strID + ":::" + QDateUtil.INSTANCE.getGMTToCurrentTime("yyMMddHHmmss");
        // If the encryption below throws, this plain text is what gets sent.
        String encryptPassword = originPassword;

        live10LoginInfo.strUuid = QUtil.getUuidByAndroidId();
        live10LoginInfo.isSNSLogin = false;

        String id = "";
        if (live10LoginInfo.certWay == CERT_WAY.PHONE) {
            try {
                if (!QUtil.safeContains(live10LoginInfo.strID, "@") && QUtil.safeContains(live10LoginInfo.strID, "-")) {
                    id = live10LoginInfo.strID.split("-")[1].substring(0, 4);
                } else {
                    id = live10LoginInfo.strID.substring(0, 4);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // For ID and SNS, the first four characters are used only when the ID has more than
            // three.
            if (live10LoginInfo.strID.length() > 3) {
                id = live10LoginInfo.strID.substring(0, 4);
            }
        }

        // Encrypts with CryptDES under the derived characters followed by a fixed suffix. Any
        // failure is printed, and the plain text is kept.
        try {
            encryptPassword = CryptDES.encrypt(originPassword, id + "QTQT");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Kept so that onPostExcute can give the final APIModel to the caller after the page move
        // or the failure handling.
        mReLoginListener = reLoginListener;
        // Sends device_no "04", the ID, the password, the UUID from the Android ID, an empty
        // captcha_req_no, and the encrypted timestamp as captcha_text.
        APIManager.getInstance().requestBuilder()
                .Api("Login")
                .addParam("device_no", "04")
                .addParam("user_id", live10LoginInfo.strID)
                .addParam("passwd", live10LoginInfo.strPwd)
                .addParam("udid", live10LoginInfo.strUuid)
                .addParam("captcha_req_no", "")
                .addParam("captcha_text", encryptPassword)
                .OnPostExcute(new APIListener<APIModel>() {
                    @Override
                    protected APIModel inBackground(APIModel it) {
                        // A dormant-account reply (-4001) returns before any parsing, marked as
                        // failed, so onPostExcute shows the dormant dialog.
                        if (it != null && QUtil.safeEqual(it.getSuccessYN(),"N") && it.getResultCd() == ERROR_DORMANT_ACCOUNT) {
                            it.setIsSuccessTempData(false);
                            return it;
                        }

                        final SignInInfo signininfo = APIManager.getDataArray(it.getResultData(), SignInInfo.class);

                        // The login is accepted only with successYN "Y", at least one data row,
                        // and a retCode of 0 in the first row. Only then is the account stored.
                        if (it != null && signininfo != null && QUtil.safeEqual(it.getSuccessYN(), "Y") && signininfo.data != null && signininfo.data.size() > 0 && signininfo.data.get(0).getRetCode() == 0) {

                            // Drops any pending linked-login key now that a full login has
                            // succeeded.
                            live10LoginInfo.loginouthKey = null;

                            SignInInfo loginInfo = signininfo.data.get(0);

                            // The linked nations and the original service nation are kept on both
                            // branches below, for later nation popups and linked registration.
                            live10LoginInfo.linkedLoginStr = loginInfo.getLinkedNationCds();
                            live10LoginInfo.orgNationCd = loginInfo.getOrgSvcNationCd();
                            // For SNS, the server must also bind the SNS identity to the customer.
                            // The outer reply is marked successful at once, so the outer
                            // onPostExcute takes its success path without waiting. The account is
                            // stored only when the nested SetCustomMasterSNSInfo reply is "Y" with
                            // code 0.
                            if (getCertWay() == CERT_WAY.SNS) {
                                it.setIsSuccessTempData(true);
                                APIManager.getInstance().requestBuilder()
                                        .Api("SetCustomMasterSNSInfo")
                                        .addParam("uid", live10LoginInfo.snsUid)
                                        .addParam("sns_cd", live10LoginInfo.snsCode)
                                        .addParam("sns_email", live10LoginInfo.snsEmail)
                                        .addParam("cust_no", loginInfo.getCustNo())
                                        .addParam("login_id", loginInfo.getLoginId())
                                        .OnPostExcute(new APIListener<APIModel>() {
                                            @Override
                                            protected APIModel inBackground(APIModel it) {
                                                // The account is stored only after the binding
                                                // succeeds. An exception from setLoginInfo is
                                                // printed, but the reply still counts as successful.
                                                if (it != null && QUtil.safeEqual(it.getSuccessYN(), "Y") && it.getResultCd() == 0) {
                                                    try {
                                                        setLoginInfo(loginInfo, false);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    it.setIsSuccessTempData(true);
                                                } else if (it != null) {
                                                    it.setIsSuccessTempData(false);
                                                }
                                                return it;
                                            }

                                            @Override
                                            protected void onPostExcute(APIModel it) {
                                                if (it != null && it.isSuccessTempData()) {
                                                    // Marks this as a normal login rather than an
                                                    // auth-key one before moving on; doLoginByApp sets
                                                    // the opposite.
                                                    SharedPreferenceManager.getInstance().setAuthKeyLogin(false);
                                                    loginSuccessPageMove(true);
                                                } else if (it == null || !it.isSuccessTempData()) {
                                                    // A failed binding or a null reply shows the failure
                                                    // message.
                                                    loginFailAction(it);
                                                }
                                            }
                                        }).request();
                            } else {
                                // Other cert ways store the account right away. An exception from
                                // setLoginInfo turns the reply into a failure.
                                try {
                                    setLoginInfo(loginInfo, false);
                                    it.setIsSuccessTempData(true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    it.setIsSuccessTempData(false);
                                }
                            }
                        } else if( QUtil.safeEqual(it.getSuccessYN(), "N")&&it.getResultCd()==-2001){
                            // On -2001, the account's original service nation and linked nations
                            // are kept for the nation popups chosen below.
                            live10LoginInfo.orgNationCd = signininfo.data.get(0).getOrgSvcNationCd();
                            live10LoginInfo.linkedLoginStr = signininfo.data.get(0).getLinkedNationCds();

                            // The first time, while the popup flag is unset, the flag is set and
                            // the context is asked to show the nation picker. A context that is
                            // not a LinkedNationPopupListener gets nothing.
                            if (!SharedPreferenceManager.getInstance().getCheckFirstNationPopup()) {
                                SharedPreferenceManager.getInstance().setCheckFirstNationPopup(true);
                                if(mContext instanceof LinkedNationPopupListener){
                                    ((LinkedNationPopupListener)mContext).showSelectNationView(live10LoginInfo.linkedLoginStr);
                                }
                            } else {
                                // On later -2001 replies, a ChangeNationListener context switches
                                // straight to the device nation when the linked list contains it.
                                // Otherwise the linked-nation popup is shown with the original and
                                // device nations.
                                if (mContext instanceof ChangeNationListener && QUtil.safeContains(live10LoginInfo.linkedLoginStr, DeviceInfo.getNationCode())) {
                                    ((ChangeNationListener) mContext).changeNation(DeviceInfo.getNationCode());
                                } else {
                                    if(mContext instanceof LinkedNationPopupListener){
                                        ((LinkedNationPopupListener)mContext).showLinkedNationPopup(live10LoginInfo.orgNationCd, DeviceInfo.getNationCode());
                                    }
                                }
                            }
                        } else if( QUtil.safeEqual(it.getSuccessYN(), "N")&&it.getResultCd()==-2002){
                            // On -2002, the customer number is DES-encrypted with a fixed key,
                            // URL-encoded, and passed as enc_cust_no to a web page opened with
                            // request code INTENT_LOGIN_CONFIRM_LOGIN_HP_NO. isSafeEmptyCheck is
                            // the presence test, as in setLoginInfo.
                            String key = signininfo.data.get(0).getCustNo();
                            if(QUtil.isSafeEmptyCheck(key)){
                                try {
                                    key = CryptDES.encrypt(key,"g9kt.1nc");
                                    key = StringUtil.INSTANCE.sytadorUrlEncode(key);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                final String url = "/gmkt.inc/Mobile/Member/ConfirmLoginHpNo.aspx?enc_cust_no=" + key;
                                new StartActivityManager(mContext).activity(WebPageActivity.class).putExtra("url", url).setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_LOGIN_CONFIRM_LOGIN_HP_NO.ordinal()).start();
                            }
                        } else if (it != null) {
                            // Any other reply is marked as failed.
                            it.setIsSuccessTempData(false);
                        }
                        return it;
                    }

                    @Override
                    protected void onPostExcute(APIModel it) {
                        // An accepted login, or an SNS login awaiting its binding, moves to the
                        // post-login screen through loginSuccessPageMove.
                        if (it != null && it.isSuccessTempData()) {
                            loginSuccessPageMove(true);
                        } else if (it == null || !it.isSuccessTempData()) {
                            // A dormant account gets the restore-account dialog instead of a
                            // toast.
                            if (it.getResultCd() == ERROR_DORMANT_ACCOUNT) {
                                loginFailDormantAccount(it);
                            }
                            // -2001 and -2002 were already handled in inBackground, so only other
                            // codes get the generic failure toast.
                            if (it.getResultCd() != -2001 && it.getResultCd() != -2002 && it.getResultCd() != ERROR_DORMANT_ACCOUNT) {
                                loginFailAction(it);
                            }
                        }

                        // The caller's listener always runs last, after the navigation or the
                        // failure handling.
                        if (mReLoginListener != null) {
                            mReLoginListener.execute(it);
                        }
                    }
                })
                .request();
    }

    /**
     * Sends the SNS profile stored in the shared state to SNSRegisterMember. doSNSLogin sends an
     * empty enc_param for that API.
     */
    public void doSNSReg(Context context) {
        doSNSLogin(context, "SNSRegisterMember", live10LoginInfo.snsCode, live10LoginInfo.snsUid, live10LoginInfo.snsEmail,
                live10LoginInfo.snsCustName, live10LoginInfo.snsGender, live10LoginInfo.encParam);
    }

    /**
     * Repeats SNSLogin using the SNS fields already stored in the shared state.
     */
    public void doSNSLogin(Context context) {
        doSNSLogin(context, "SNSLogin", live10LoginInfo.snsCode, live10LoginInfo.snsUid, live10LoginInfo.snsEmail, live10LoginInfo.snsCustName, live10LoginInfo.snsGender, live10LoginInfo.encParam);
    }

    /**
     * Stores the SNS profile in the shared state first, so doSNSReg, registerLinkedMember and the
     * -2004 path can reuse it, then marks the session as SNS. api selects the server call, either
     * SNSLogin or SNSRegisterMember.
     */
    public void doSNSLogin(final Context context, final String api, final String snsCode, final String snsUid, final String snsEmail, final String snsCustName, final String snsGender, final String encParam) {
        live10LoginInfo.snsCode = snsCode;
        live10LoginInfo.snsUid = snsUid;
        live10LoginInfo.snsEmail = snsEmail;
        live10LoginInfo.snsCustName = snsCustName;
        live10LoginInfo.snsGender = snsGender;
        live10LoginInfo.encParam = encParam;
        live10LoginInfo.strUuid = QUtil.getUuidByAndroidId();
        live10LoginInfo.isSNSLogin = true;
        // Progress is shown only when the context is a ViewModelActivity. onPostExcute hides it
        // first on every path.
        final BaseViewModel viewModel = (context instanceof ViewModelActivity) ? ((ViewModelActivity) context).viewModel : null;
        if(viewModel != null) {
            viewModel.showProgress();
        }

        // enc_param is sent for SNSLogin. SNSRegisterMember always gets an empty value.
        APIManager.getInstance().requestBuilder()
                .Api(api)
                .addParam("device_no", "04")
                .addParam("udid", live10LoginInfo.strUuid)
                .addParam("sns_cd", snsCode)
                .addParam("sns_uid", snsUid)
                .addParam("sns_email", snsEmail)
                .addParam("sns_cust_nm", snsCustName)
                .addParam("sns_gender", snsGender)
                .addParam("enc_param", QUtil.safeEqual(api, "SNSRegisterMember") ? "" : encParam)
                .OnPostExcute(new APIListener<APIModel>() {
                    @Override
                    protected APIModel inBackground(APIModel it) {
                        // Parsing errors are ignored, so a reply without usable data falls through
                        // to the failure branch.
                        SignInInfo array = null;
                        try {
                            array = APIManager.getDataArray(it.getResultData(), SignInInfo.class);
                        } catch (Exception e) {
                        }

                        // Any reply with at least one data row updates the linked and original
                        // nations, whatever successYN says.
                        if (it != null && array != null && array.data != null && array.data.size() > 0) {
                            live10LoginInfo.linkedLoginStr = array.data.get(0).getLinkedNationCds();
                            live10LoginInfo.orgNationCd = array.data.get(0).getOrgSvcNationCd();
                            // On "Y", the account is stored with isSNSLogin true. An exception
                            // from setLoginInfo is printed, but the reply still counts as
                            // successful.
                            if (QUtil.safeEqual(it.getSuccessYN(), "Y")) {
                                SignInInfo loginInfo = array.data.get(0);
                                try {
                                    setLoginInfo(loginInfo, true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                it.setIsSuccessTempData(true);
                            } else if (QUtil.safeEqual(it.getSuccessYN(), "N")) {
                                // On -2003, the data is parsed again as MemberSignInfo and kept
                                // through the MemberSignInfo setter. The temporary flag is not set
                                // here.
                                if (it.getResultCd() == -2003) {
                                    MemberSignInfo memberSignInfo = APIManager.getDataArray(it.getResultData(), MemberSignInfo.class);
                                    MemberSignInfo(memberSignInfo);
                                } else if (it.getResultCd() == -2001) {
                                    // The -2001 handling matches doLogin's. In addition, custNo is
                                    // kept; registerLinkedMember later sends it as sns_owner.
                                    live10LoginInfo.orgNationCd = array.data.get(0).getOrgSvcNationCd();
                                    live10LoginInfo.linkedLoginStr = array.data.get(0).getLinkedNationCds();
                                    live10LoginInfo.custNo = array.data.get(0).getCustNo();
                                    if (!SharedPreferenceManager.getInstance().getCheckFirstNationPopup()) {
                                        SharedPreferenceManager.getInstance().setCheckFirstNationPopup(true);
                                        if(mContext instanceof LinkedNationPopupListener){
                                            ((LinkedNationPopupListener)mContext).showSelectNationView(live10LoginInfo.linkedLoginStr);
                                        }
                                    } else {
                                        if (mContext instanceof ChangeNationListener && QUtil.safeContains(live10LoginInfo.linkedLoginStr, DeviceInfo.getNationCode())) {
                                            ((ChangeNationListener) mContext).changeNation(DeviceInfo.getNationCode());
                                        } else {
                                            if(mContext instanceof LinkedNationPopupListener){
                                                ((LinkedNationPopupListener)mContext).showLinkedNationPopup(live10LoginInfo.orgNationCd, DeviceInfo.getNationCode());
                                            }
                                        }
                                    }
                                } else {
                                    // Other "N" codes, and replies that are neither "Y" nor "N",
                                    // are marked as failed.
                                    it.setIsSuccessTempData(false);
                                }
                            } else {
                                it.setIsSuccessTempData(false);
                            }
                        } else if (it != null) {
                            it.setIsSuccessTempData(false);
                        }
                        return it;
                    }

                    @Override
                    protected void onPostExcute(APIModel it) {
                        // Hidden before any branch, so every path ends with the progress removed.
                        if(viewModel != null) {
                            viewModel.hideProgress();
                        }
                        if (it != null && it.isSuccessTempData()) {
                            try {
                                SignInInfo signinInfo = APIManager.getDataArray(it.getResultData(), SignInInfo.class);
                            } catch (Exception e) {
                            }

                            // This check applies only to SNS code "fa". Other codes with no name
                            // still go through loginSuccessPageMove.
                            if (TextUtils.isEmpty(snsCustName) && QUtil.safeEqual(snsCode, "fa")) {
                                // 이름이 없으면 이름 입력 화면으로 이동
                                new StartActivityManager(context).activity(NameInputActivity.class).start();
                            } else {
                                loginSuccessPageMove(true);
                            }
                        } else if (QUtil.safeEqual(it.getSuccessYN(), "N") && it.getResultCd() == -2003) {
                            // On -2003, CheckAccountActivity is opened with the SNS name, the
                            // trimmed original and registered service nations, and the SNS code.
                            // Missing data throws; the exception is only printed, and the current
                            // screen stays.
                            try {
                                SignInInfo signinInfo = APIManager.getDataArray(it.getResultData(), SignInInfo.class);

                                // When encParam is set, the sns_uid from the reply replaces the
                                // stored one.
                                if (live10LoginInfo.encParam != null) {
                                    live10LoginInfo.snsUid = signinInfo.data.get(0).sns_uid;
                                }

                                String orgNation = signinInfo.data.get(0).getOrgSvcNationCd().trim();
                                String regNation = signinInfo.data.get(0).getRegSvcNationCd().trim();
                                new StartActivityManager(context)
                                        .activity(CheckAccountActivity.class).putExtra(CheckAccountActivity.Companion.getName(), snsCustName)
                                        .putExtra(CheckAccountActivity.Companion.getNation(), orgNation)
                                        .putExtra(CheckAccountActivity.Companion.getRegnation(), regNation)
                                        .putExtra(CheckAccountActivity.Companion.getRegiFrom(), snsCode)
                                        .start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (QUtil.safeEqual(it.getSuccessYN(), "N") && it.getResultCd() == -2004) {
                            // sns 회원가입 페이지 이동
                            if (!TextUtils.isEmpty(live10LoginInfo.encParam)) {
                                // With an encParam, the server's SNS profile replaces the stored
                                // uid, email, name and gender, and registration is sent at once
                                // through doSNSReg.
                                SignInInfo signininfo = APIManager.getDataArray(it.getResultData(), SignInInfo.class);
                                live10LoginInfo.snsUid = signininfo.data.get(0).sns_uid;
                                live10LoginInfo.snsEmail = signininfo.data.get(0).sns_email;
                                live10LoginInfo.snsCustName = signininfo.data.get(0).sns_cust_nm;
                                live10LoginInfo.snsGender = signininfo.data.get(0).sns_gender;
                                doSNSReg(context);
                            } else {
                                // Without an encParam, the user completes registration in
                                // SnsRegistActivity, which receives the SNS code, name and email.
                                new StartActivityManager(context).activity(SnsRegistActivity.class).putExtra(CheckAccountActivity.Companion.getRegiFrom(), snsCode).putExtra(CheckAccountActivity.Companion.getName(), snsCustName).putExtra("email", snsEmail).start();
                            }
                        } else if ((it != null && it.isSuccessTempData()) || it.getResultCd() == -2001) {
                        } else {
                            // -2001 was handled in inBackground and is skipped by the branch
                            // above. Everything else gets the generic failure handling.
                            loginFailAction(it);
                        }
                    }
                })
                .request();
    }

    /**
     * Clears the nation and uses the SNS uid as both the ID and the cert key. Saves an empty
     * nation to DeviceInfo and sets no-check-device to "Y" before sending SNSLogin with SNS code
     * "fe" and no encParam.
     */
    public void facebookLogin(String loginToken, String snsUid, String snsEmail, String snsCustName, String snsGender) {
        live10LoginInfo.strNation = "";
        live10LoginInfo.strID = snsUid;

        DeviceInfo.instance.setCert_key(live10LoginInfo.strID);
        DeviceInfo.instance.setNation_cd(live10LoginInfo.strNation);
        DeviceInfo.instance.setSharedModel();

        SharedPreferenceManager.getInstance().setNoCheckDevice("Y");

        CertWay(CERT_WAY.SNS).doSNSLogin(mContext, "SNSLogin", "fe", snsUid, snsEmail, snsCustName, snsGender, "");
    }

    /**
     * Same steps as facebookLogin, but with SNS code "go".
     */
    public void googleLogin(String snsUid, String snsEmail, String snsCustName, String snsGender) {
        live10LoginInfo.strNation = "";
        live10LoginInfo.strID = snsUid;

        DeviceInfo.instance.setCert_key(live10LoginInfo.strID);
        DeviceInfo.instance.setNation_cd(live10LoginInfo.strNation);
        DeviceInfo.instance.setSharedModel();

        SharedPreferenceManager.getInstance().setNoCheckDevice("Y");

        CertWay(CERT_WAY.SNS).doSNSLogin(mContext, "SNSLogin", "go", snsUid, snsEmail, snsCustName, snsGender, "");
    }

    /**
     * Same steps as facebookLogin, with the SNS code supplied by the caller.
     */
    public void kakaoLineLogin(final String snsCode, String snsUid, String snsEmail, String snsCustName, String snsGender) {
        live10LoginInfo.strNation = "";
        live10LoginInfo.strID = snsUid;

        DeviceInfo.instance.setCert_key(live10LoginInfo.strID);
        DeviceInfo.instance.setNation_cd(live10LoginInfo.strNation);
        DeviceInfo.instance.setSharedModel();

        SharedPreferenceManager.getInstance().setNoCheckDevice("Y");

        CertWay(CERT_WAY.SNS).doSNSLogin(mContext, "SNSLogin", snsCode, snsUid, snsEmail, snsCustName, snsGender, "");
    }

    /**
     * Resets the nation, cert key and no-check-device the same way, then sends SNSLogin with code
     * "sc", empty uid, email, name and gender, and only encParam.
     */
    public void shopCluseLogin( String encParam) {
        live10LoginInfo.strNation = "";
        live10LoginInfo.strID = "encParam";

        DeviceInfo.instance.setCert_key(live10LoginInfo.strID);
        DeviceInfo.instance.setNation_cd(live10LoginInfo.strNation);
        DeviceInfo.instance.setSharedModel();

        SharedPreferenceManager.getInstance().setNoCheckDevice("Y");

        CertWay(CERT_WAY.SNS).doSNSLogin(mContext, "SNSLogin", "sc", "", "", "", "", encParam);
    }

    /**
     * Checked in doLogin before parsing. Such replies get the restore-account bottom sheet from
     * loginFailDormantAccount.
     */
    public final static int ERROR_DORMANT_ACCOUNT           = -4001;        // 휴면계정

    /**
     * Set to true only by a successful doLoginByApp. Read through getSchemeLogin and cleared by
     * setSchemeLoginOff.
     */
    private boolean isSchemeAuthKeyLogin = false;

    /**
     * Runs on any message; loginSuccessPageMove sends 200, either directly or after the raw-data
     * check. It chooses the post-login screen in this order: nation change, then, for accounts
     * with an address, an http(s) nextUrl, keep-page, a positive requestCode, or an empty nextUrl;
     * otherwise the plain no-address path. It uses the looper of the thread that creates the
     * manager.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Has MainActivity reload its shopping content the next time it is shown.
            MainActivity.Companion.setReloadShopping(true);
            // static flags the main screen's hidden web view reads; the sign-in screen has no web view to make
            MainHiddenWebView.isSyncTodayData = true;
            MainHiddenWebView.isFinish = false;
            // 인증방법이 phone일 때만 아이디 비밀번호 저장
            if (getCertWay() == CERT_WAY.PHONE && live10LoginInfo.strID != null && live10LoginInfo.strPwd != null) {
                // The ID is saved as the login phone number. The password is stored only when the
                // save-password preference is "Y"; otherwise an empty string overwrites any stored
                // password.
                SharedPreferenceManager.getInstance().setLoginPhoneNumber(live10LoginInfo.strID);

                if (QUtil.safeEqualYn(SharedPreferenceManager.getInstance().getSavePwByPhone())) {
                    SharedPreferenceManager.getInstance().setLoginPwByPhoneNum(live10LoginInfo.strPwd);
                } else {
                    SharedPreferenceManager.getInstance().setLoginPwByPhoneNum("");
                }
            }

            if (live10LoginInfo.changeNation) {//국가 변경 시
                // On a nation change, MainActivity is told the nation differs, the tracked screens
                // are closed later, and MainActivity is opened in a mode that depends on the
                // current screen.
                MainActivity.isDeferenceNation = true;
                try {
                    if (finishList != null) {
                        if (finishList.size() > 0) {
                            // Finishing is posted 100 ms ahead, so the MainActivity start below is
                            // issued first. The map is then set to null so the same activities are
                            // not finished twice.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (finishList != null) {
                                        for (Activity curActivity : finishList.values()) {
                                            curActivity.finish();
                                        }
                                        finishList = null;
                                    }
                                }
                            }, 100);
                        }
                    }

                    MainActivity.isGoHomeTab = true;

                    // After a registration, the result is returned to the calling screen instead
                    // of opening MainActivity.
                    if (registMember) {
                        startActivity(MainActivity.class, registMember);
                    } else {
                        StartActivityManager startActivityManager = new StartActivityManager(mContext);
                        // A video player screen starts MainActivity with reloadFragment, loading
                        // and both site-change extras, using INTENT_FINISH_THIS_ACTIVITY. The
                        // settings screen passes only loading and change_site. Any other screen
                        // passes only reloadFragment.
                        if (mContext instanceof VideoPlayerActivity) {
                            startActivityManager.activity(MainActivity.class)
                                    .putExtra("reloadFragment", "Y")
                                    .putExtra("show_loading", true)
                                    .putExtra("change_site", true)
                                    .putExtra("scheme_info_param_site_change", true)
                                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_FINISH_THIS_ACTIVITY.ordinal())
                                    .start();
                        } else if (mContext instanceof SettingsActivity) {
                            new StartActivityManager(mContext).activity(MainActivity.class)
                                    .putExtra("show_loading", true)
                                    .putExtra("change_site", true)
                                    .start();
                        } else {
                            startActivityManager.activity(MainActivity.class).putExtra("reloadFragment", "Y").start();
                        }
                    }
                } catch (Exception e) {
					e.printStackTrace();
                }
            } else if (QUtil.safeEqual(live10LoginInfo.hasAddr, "Y")) {//배송지 있을때

                // Requires a non-null mContext to be a ViewModelActivity.
                if (mContext != null) {
                    ((ViewModelActivity) mContext).viewModel.hideProgress();
                }

                if (!TextUtils.isEmpty(live10LoginInfo.nextUrl) && (live10LoginInfo.nextUrl.startsWith("http://") || live10LoginInfo.nextUrl.startsWith("https://"))) {
                    try {
                        WebPageContents.openPage(mContext, live10LoginInfo.nextUrl, "2", 0);

                        if (finishList != null) {
                            if (finishList.size() > 0) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (finishList != null) {
                                            for (Activity curActivity : finishList.values()) {
                                                curActivity.finish();
                                            }
                                            finishList = null;
                                        }
                                    }
                                }, 100);
                            }
                        }
                        ((Activity) mContext).finish();
                    } catch (Exception e) {
						e.printStackTrace();
                    }
                } else if (live10LoginInfo.isKeepPage) {
                    if (finishList != null) {
                        if (finishList.size() > 0) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (finishList != null) {
                                        for (Activity curActivity : finishList.values()) {
                                            if (!curActivity.isFinishing()) {
                                                curActivity.finish();
                                            }
                                        }
                                        finishList = null;
                                    }
                                }
                            }, 100);
                        }
                    }
                    ((Activity) mContext).finish();

                    // Posted to the main looper, so it runs after this message is done. A running
                    // video player service re-checks the login and returns to full screen.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (VideoPlayerManager.getInstance().isPlayService()) {
                                VideoPlayerManager.getInstance().checkLogin();
                                VideoPlayerManager.getInstance().setIsFullScreen(true, 0L);
                            }
                        }
                    });
                } else if (live10LoginInfo.requestCode > 0) {
                    try {
                        StartActivityManager startActivityManager = new StartActivityManager(mContext);
                        startActivityManager.activity(MainActivity.class).putExtra("reloadFragment", "Y").start();
                    } catch (Exception e) {
						e.printStackTrace();
                    }
                    live10LoginInfo.requestCode = 0;
                } else if(TextUtils.isEmpty(live10LoginInfo.nextUrl)) {
					// With no next URL, MainActivity is opened, or the registration result is
					// returned, and the login screen is closed.
					startActivity(MainActivity.class, registMember);
					finish();
				}
            } else {
                // Accounts without an address close the tracked screens after 100 ms and go to
                // MainActivity, or return the registration result.
                if (mContext != null) {
                    ((ViewModelActivity) mContext).viewModel.hideProgress();
                }

                if (finishList != null) {
                    if (finishList.size() > 0) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (finishList != null) {
                                    for (Activity curActivity : finishList.values()) {
                                        curActivity.finish();
                                    }
                                    finishList = null;
                                }
                            }
                        }, 100);
                    }
                }

                startActivity(MainActivity.class, registMember);
                finish();
            }
        }
    };

    /**
     * True after a successful doLoginByApp, until setSchemeLoginOff.
     */
    public boolean getSchemeLogin() {
        return isSchemeAuthKeyLogin;
    }

    private void setSchemeLogin(boolean isSchemeAuthKeyLogin) {
        this.isSchemeAuthKeyLogin = isSchemeAuthKeyLogin;
    }

    public void setSchemeLoginOff() {
        isSchemeAuthKeyLogin = false;
    }

    /**
     * Read once: returns true a single time after setRegist, then false until setRegist is called
     * again.
     */
    public boolean isRegistMember() {
        if (registMember) {
            registMember = false;
            return true;
        } else {
            return false;
        }
    }

    public void setRegist() {
        registMember = true;
    }

    /**
     * Common success step for the login paths. It caches hasAddr for handler, clears any pending
     * scheme and the cached currency code, and keeps the device logged in for getLoginInfo's "Y"
     * path. It also refreshes the logger's user info and clears page logs saved for another nation
     * before signalling handler.
     */
    public void loginSuccessPageMove(boolean isInstallEmoticon) {
        live10LoginInfo.hasAddr = UserInfo.getUserInfo().getHasAddr();

        // Clears the saved scheme so an earlier deep link is not replayed after this login.
        SchemeInfo schemeInfo = new SchemeInfo().getSharedModel();
        if (schemeInfo != null) {
            schemeInfo.setScheme(null);
            schemeInfo.setSharedModel();
        }

        FirebaseRemoteManager.clearCurrncyCode();

        SharedPreferenceManager.getInstance().setNoCheckDevice("Y");
        DeviceInfo.instance.setLoginKeep("Y");
        DeviceInfo.instance.setSharedModel();
        Logger.getInstance().setUserInfo();

        ArrayList<PageLogData> logDatas = PageLogPreference.getInstance(mContext).getPageLogList();
        // Only the first entry's nation is compared; if it differs from the device nation, the
        // whole list is cleared.
        if (logDatas.size() != 0) {
            if (!QUtil.safeEqual(logDatas.get(0).getNationCd(), DeviceInfo.instance.getNation_cd()))
                PageLogPreference.getInstance(mContext).clearDatas();
        }

        if (isInstallEmoticon) {
            // With isInstallEmoticon, handler is signalled only from checkRawData's callback, so
            // the page move waits for that check to finish.
            FileInstallManger.getInstance().checkRawData(() -> handler.sendEmptyMessage(200));
        } else {
            handler.sendEmptyMessage(200);
        }

        MainActivity.isGoHomeTab = true;

        // Marks the first nation popup as seen, so later -2001 replies skip the nation picker and
        // go straight to the change or linked-nation popup.
        SharedPreferenceManager.getInstance().setCheckFirstNationPopup(true);

    }

    /**
     * Shows the server message as a centered toast, except that -2102, -2103 and -2000 are
     * replaced by localized texts. When called from IntroActivity or LoginLoadingActivity, it also
     * opens LoginMainActivity and finishes the current screen.
     */
    public void loginFailAction(APIModel it) {
        String description = it.getResultMsg();

        if (mContext != null) {
            ((ViewModelActivity) mContext).viewModel.hideProgress();
        }

        // When the reply reports success, only the progress is hidden.
        if (it != null && !it.isSuccessYN()) {
            if (mContext.getResources() != null) {
                if (it.getResultCd() == -2102) {
                    description = MultilangUtil.getMultiLang(R.string.max_registration);
                } else if (it.getResultCd() == -2103) { // 회원정보 불일치
                    description = MultilangUtil.getMultiLang(R.string.signin_not_match_error);
                } else if (it.getResultCd() == -2000) {
                    description = MultilangUtil.getMultiLang(R.string.signin_not_match_error);
                }
            }

            // On the India package, the main hidden web view's cache is cleared after a failed
            // login.
            if(QUtil.isIndiaPackage(Veldaren.instance)) {
                MainActivity.getMainHiddenWebView(mContext).clearCache();
            }

            ToastUtil.Companion.showToastCenter(description);

            if (mContext != null) {
                // Only the start-up screens are replaced by LoginMainActivity; other screens stay
                // open after the toast.
                if (mContext instanceof IntroActivity || mContext instanceof LoginLoadingActivity) {
                    Logger.getInstance().log(true, true, Log.INFO, "Veldaren", TAG, "LoginManager loginFailAction");
                    startActivity(LoginMainActivity.class);
                }
            }
        }
    }

    /**
     * Hides progress and shows a restore-account bottom sheet bound to the context's view model.
     * Its button opens the url found under data in the reply's result in WebPageActivity with
     * RESULT_REFRESH, then dismisses the sheet. The cache clearing and the start-up screen
     * handling match loginFailAction.
     */
    public void loginFailDormantAccount(APIModel it) {
        if (mContext != null) {
            ((ViewModelActivity) mContext).viewModel.hideProgress();
        }
        // Uses the login_dormant_account_layout layout with the localized restore-account title.
        CustomBottomSheetDialog dialog = new CustomBottomSheetDialog(R.layout.login_dormant_account_layout, MultilangUtil.getMultiLang(R.string.Member_SignIn_RestoreAccount__title));
        dialog.addVariable(27, ((ViewModelActivity) mContext).viewModel);
        dialog.setBindListener(bindDialog -> {
            ((BasicButtonView)bindDialog.findViewById(R.id.url_btn)).setOnClickListener(v -> {
                new StartActivityManager(mContext).activity(WebPageActivity.class).putExtra("url", it.getResultData().getAsJsonObject().get("data").getAsJsonObject().get("url").getAsString()).setRequestCode(StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal()).start();
                bindDialog.dismiss();
            });
        });

        ((ViewModelActivity) mContext).viewModel.showBottomSheetDialog(dialog);

        if(QUtil.isIndiaPackage(Veldaren.instance)) {
            MainActivity.getMainHiddenWebView(mContext).clearCache();
        }

        if (mContext != null) {
            if (mContext instanceof IntroActivity || mContext instanceof LoginLoadingActivity) {
                Logger.getInstance().log(true, true, Log.INFO, "Veldaren", TAG, "LoginManager loginFailAction");
                startActivity(LoginMainActivity.class);
            }
        }
    }

    /**
     * For a registration finished inside an Activity, returns RESULT_OK with regist_success_state
     * true and closes that activity without opening cls. Otherwise it opens cls and closes the
     * current screen.
     */
    private void startActivity(Class<?> cls, boolean registMember) {
        if (registMember && mContext instanceof Activity) {
            Intent intent = new Intent();
            intent.putExtra("regist_success_state", true);
            ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            startActivity(cls);
        }
    }

    /**
     * Opens cls before finish() clears mContext, because the start still needs the context.
     */
    private void startActivity(Class<?> cls) {
        new StartActivityManager(mContext).activity(cls).start();
        finish();
    }

    /**
     * A context that is not an Activity is not finished, but it is still dropped.
     */
    private void finish() {
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
        mContext = null;
    }

    /**
     * @param nationCode 변경되는 국가 코드. 비어 있으면 DeviceInfo 의 국가 코드를 바꾸지 않는다.
     */
    public void setLoginInfo(SignInInfo signinInfo, String nationCode, boolean isSNSLogin) throws Exception {
        // Stores a signed-in account. It clears the pending key and the mismatch flag, loads
        // DeviceInfo for the customer number, and saves the login, UserInfo, the SIP id and
        // password, the certified phone list and the phone send number. Any exception goes to the
        // caller.
        live10LoginInfo.loginouthKey = null;
        live10LoginInfo.isOrgNationIdMismatch = false;

        DeviceInfo deviceInfo = DeviceInfo.getDeviceInfo(signinInfo.getCustNo());

        // The nation must change before setNation_cd below, which reads the device nation back
        // through getNationCd. For example, passing "SG" stores "SG" on the account.
        if (QUtil.isSafeEmptyCheck(nationCode)) {
            DeviceInfo.setNaionCode(nationCode);
        }

        deviceInfo.setLogin(signinInfo);
        deviceInfo.setNation_cd(getNationCd());

        UserInfo.setUserInfo(signinInfo, isSNSLogin);

        SharedPreferenceManager.getInstance().setSipId(signinInfo.getqID());
        SharedPreferenceManager.getInstance().setSipPwd(signinInfo.getPasswd());
        SharedPreferenceManager.getInstance().setCertHpNoList(signinInfo.getCertHpNoList());
        SharedPreferenceManager.getInstance().setPhoneSendNo(signinInfo.getPhoneSendNo());

        // A qphone number containing '-' is only logged; nothing is rejected.
        if(QUtil.safeContains(signinInfo.getQphoneNo(), "-")) {
            Logger.getInstance().log(true, true, Log.INFO, "LoginManager", "qphone_no setter error", "BASIC_INFO_KEY_QPHONE_NO set error value = " + signinInfo.getQphoneNo() + "\n where >>>>>>>> setLoginInfo(SignInInfo signinInfo, boolean isSNSLogin)");
        }
    }

    /**
     * Leaves the device nation as it is and stores the account under its current nation.
     */
    public void setLoginInfo(SignInInfo signinInfo, boolean isSNSLogin) throws Exception {
        setLoginInfo(signinInfo, "", isSNSLogin);
    }


    /**
     * Start-up routing. When the user is not logged in, or login keep is not "Y", MainActivity
     * opens after 1000 ms. With login keep "Y", it waits for the raw-data check and opens
     * MainActivity 500 ms later. In every case the given context is then finished through
     * START_MAIN.
     */
    public void getLoginInfo(final Context context) {
        mContext = context;

        if (!DeviceInfo.isLogin()) {
            // mContext was set above, so the delayed message finishes this context.
            mStartActivityHandler.sendEmptyMessageDelayed(START_MAIN, 1000);

        } else if (QUtil.safeEqual(DeviceInfo.instance.getLoginKeep(), "Y")) {
            // The message is queued only after checkRawData calls back.
            FileInstallManger.getInstance().checkRawData(new Runnable() {
                @Override
                public void run() {
                    if (mStartActivityHandler != null) {
                        mStartActivityHandler.sendEmptyMessageDelayed(START_MAIN, 500);
                    }
                }
            });
        } else {
            mStartActivityHandler.sendEmptyMessageDelayed(START_MAIN, 1000);
        }
    }

    /**
     * 한국 전화번호 인증으로 회원가입
     */
    public void registerByPhoneNumberKr(final APIListener listener) {
        // Registers by phone number, also sending reg_agree_info. The listener gets the raw
        // APIModel from inBackground whether registration worked or not, and onPostExcute does
        // nothing. Navigation is left to the caller.
        APIManager.getInstance().requestBuilder()
                .Api("RegisterMemberByHpNo_532")
                .addParam("login_hp_no", live10LoginInfo.strID)
                .addParam("passwd", live10LoginInfo.strPwd)
                .addParam("cust_nm", live10LoginInfo.custName)
                .addParam("gender", live10LoginInfo.gender)
                .addParam("seq_no", String.valueOf(live10LoginInfo.certSeq))
                .addParam("enc_key", live10LoginInfo.encKey)
                .addParam("device_no", "04")
                .addParam("uuid", QUtil.getUuidByAndroidId())
                .addParam("invitation_code", live10LoginInfo.invitaionCode)
                .addParam("reg_agree_info", live10LoginInfo.accessInfo)
                .OnPostExcute(new APIListener<SignInInfo>() {
                    @Override
                    protected SignInInfo inBackground(APIModel object) {
                        SignInInfo array = null;

                        if (object != null) {
                            Log.e("DeviceLog", "DeviceLog inBackground isSuccess : " + object.getSuccessYN() + "\n msg : " + object.getResultMsg());
                            array = APIManager.getDataArray(object.getResultData(), SignInInfo.class);

                            // On "Y" with retCode 0, the device nation is saved and the server
                            // address reset. Login keep is set to "Y" and the phone number becomes
                            // the cert key, before the account is stored.
                            if (array != null && array.data != null && array.data.size() > 0 && object.getSuccessYN().equals("Y") && array.data.get(0).getRetCode() == 0) {
                                DeviceInfo.setNaionCode(getNationCd());
                                SharedPreferenceManager.getInstance().resetServerAddress(Veldaren.instance);
                                DeviceInfo.instance.setLoginKeep("Y");
                                DeviceInfo.instance.setCert_key(live10LoginInfo.strID);
                                DeviceInfo.instance.setNation_cd(getNationCd());
                                Log.e("LoginManager", "LoginManager = " + getNationCd());
                                DeviceInfo.instance.setSharedModel();

                                try {
                                    setRegist();
                                    // setRegist runs first, so a later startActivity(cls,
                                    // registMember) or isRegistMember on this manager reports the
                                    // registration. The shared cert way is set to ID before the
                                    // account is stored.
                                    CertWay(CERT_WAY.ID).setLoginInfo(array.data.get(0), false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                        if (listener != null) {
                            listener.execute(object);
                        }
                        return array;
                    }

                    @Override
                    protected void onPostExcute(SignInInfo object) {
                    }
                })
                .request();
    }

    /**
     * 전화번호 인증으로 회원가입
     */
    public void registerByPhoneNumber(final APIListener listener) {
        // Same flow as registerByPhoneNumberKr, but against RegisterMemberByHpNo and without
        // reg_agree_info.
        APIManager.getInstance().requestBuilder()
                .Api("RegisterMemberByHpNo")
                .addParam("login_hp_no", live10LoginInfo.strID)
                .addParam("passwd", live10LoginInfo.strPwd)
                .addParam("cust_nm", live10LoginInfo.custName)
                .addParam("gender", live10LoginInfo.gender)
                .addParam("seq_no", String.valueOf(live10LoginInfo.certSeq))
                .addParam("enc_key", live10LoginInfo.encKey)
                .addParam("device_no", "04")
                .addParam("uuid", QUtil.getUuidByAndroidId())
                .addParam("invitation_code", live10LoginInfo.invitaionCode)
                .OnPostExcute(new APIListener<SignInInfo>() {
                    @Override
                    protected SignInInfo inBackground(APIModel object) {
                        SignInInfo array = null;

                        if (object != null) {
                            array = APIManager.getDataArray(object.getResultData(), SignInInfo.class);

                            if (array != null && array.data != null && array.data.size() > 0 && object.getSuccessYN().equals("Y") && array.data.get(0).getRetCode() == 0) {
                                DeviceInfo.setNaionCode(getNationCd());
                                SharedPreferenceManager.getInstance().resetServerAddress(Veldaren.instance);
                                DeviceInfo.instance.setLoginKeep("Y");
                                DeviceInfo.instance.setCert_key(live10LoginInfo.strID);
                                DeviceInfo.instance.setNation_cd(getNationCd());
                                Log.e("LoginManager", "LoginManager = " + getNationCd());
                                DeviceInfo.instance.setSharedModel();

                                try {
                                    setRegist();
                                    CertWay(CERT_WAY.ID).setLoginInfo(array.data.get(0), false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                        if (listener != null) {
                            listener.execute(object);
                        }
                        return array;
                    }

                    @Override
                    protected void onPostExcute(SignInInfo object) {
                    }
                })
                .request();
    }


    /**
     * Logs in with a key through VeldarenAPI.requestToServerLoginByApp. An accepted reply stores
     * the account, and onPostExcute flags the session as an auth-key login before
     * loginSuccessPageMove. Failures other than -2001 get loginFailAction, and the caller's
     * listener runs last in every case.
     */
    public void doLoginByApp(String nationCd, final String userId, String key, APIListener loginListener) {
        mReLoginListener = loginListener;
        live10LoginInfo.strID = userId;
        live10LoginInfo.isSNSLogin = false;
        // The user ID is saved as the cert key before the request, so it is kept even if the login
        // fails.
        DeviceInfo.instance.setCert_key(live10LoginInfo.strID);
        DeviceInfo.instance.setSharedModel();

        VeldarenAPI.requestToServerLoginByApp(key, new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel object) {
                SignInInfo array = null;

                try {
                    array = APIManager.getDataArray(object.getResultData(), SignInInfo.class);
                } catch (Exception e) {
                }

                if (object != null) {
                    if (array != null && QUtil.safeEqual(object.getSuccessYN(), "Y") && array.data != null && array.data.size() > 0 && array.data.get(0).getRetCode() == 0) {
                        SignInInfo loginInfo = array.data.get(0);
                        try {
                            setLoginInfo(loginInfo, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                            object.setIsSuccessTempData(false);
                        }
                        object.setIsSuccessTempData(true);
                    } else {
                        object.setIsSuccessTempData(false);
                    }
                }
                return object;
            }

            @Override
            protected void onPostExcute(APIModel object) {
                if (object != null && object.isSuccessTempData()) {
                    try {
                        SignInInfo signininfo = APIManager.getDataArray(object.getResultData(), SignInInfo.class);
                    } catch (Exception e) {
                    }

                    // Marks the session as an auth-key login, both in this manager and in
                    // preferences, before the page move.
                    setSchemeLogin(true);
                    SharedPreferenceManager.getInstance().setAuthKeyLogin(true);

                    loginSuccessPageMove(true);
                } else if ((object == null || !object.isSuccessTempData()) && object.getResultCd() != -2001) {
                    // -2001 is not reported here; the caller's listener, run next, receives it.
                    loginFailAction(object);
                }

                if (mReLoginListener != null) {
                    mReLoginListener.execute(object);
                }
            }
        });
    }

    /**
     * Takes user_id and passwd from the shared state, then delegates to the overload that sends
     * RegisterLinkedMember.
     */
    public void registerLinkedMember(Context context, String type, APIListener listener) {
        String userId = live10LoginInfo.strID;
        String passwd = live10LoginInfo.strPwd;
        // 로그인 상태에서는 아이디와 비밀번호를 보내지 않는다.
        if (DeviceInfo.isLogin()) {
            userId = "";
            passwd = "";
        }
        registerLinkedMember(context, userId, passwd, type, listener);
    }

    /**
     * Links the account to another nation. It sends the SNS uid, code and email, the customer
     * number kept from an SNS -2001 reply as sns_owner, and either the credentials or
     * loginouthKey. On success, changeNation is set, custNo cleared, and the account stored under
     * strNation, so handler takes the nation-change branch.
     */
    public void registerLinkedMember(final Context context, String userid, String passwd, final String type, final APIListener apiListener) {
        String udid = QUtil.getUuidByAndroidId();
        mContext = context;

        // The SNS fields are read once before the request, so later changes to the shared state do
        // not change what is sent.
        final String snsUid = LoginManager.live10LoginInfo.snsUid;
        final String snsCode = LoginManager.live10LoginInfo.snsCode;
        final String snsEmail = LoginManager.live10LoginInfo.snsEmail;

        APIManager.getInstance().requestBuilder()
                .Api("RegisterLinkedMember")
                .addParam("device_no", "04")
                .addParam("uuid", udid)
                .addParam("user_id", TextUtils.isEmpty(live10LoginInfo.loginouthKey) ? userid : "") // Key 가 있는 경우 id 를 전송하면 안된다.
                .addParam("passwd", TextUtils.isEmpty(live10LoginInfo.loginouthKey) ? passwd : "") // Key 가 있는 경우 pw 를 전송하면 안된다.
                .addParam("key", live10LoginInfo.loginouthKey)
                .addParam("type", type)
                .addParam("sns_uid", snsUid)
                .addParam("sns_cd", snsCode)
                .addParam("sns_email", snsEmail)
                .addParam("sns_owner", LoginManager.live10LoginInfo.custNo)
                .OnPostExcute(new APIListener<APIModel>() {
                    @Override
                    protected APIModel inBackground(APIModel object) {
                        SignInInfo signinInfo = APIManager.getDataArray(object.getResultData(), SignInInfo.class);

                        // Success needs "Y", at least one row, and a retCode of 0 in the first
                        // row. The pending key is then cleared.
                        if (object != null && signinInfo != null && QUtil.safeEqual(object.getSuccessYN(), "Y") && signinInfo.data != null && signinInfo.data.size() > 0 && signinInfo.data.get(0).getRetCode() == 0) {
                            SignInInfo loginInfo = signinInfo.data.get(0);

                            live10LoginInfo.loginouthKey = null;

                            try {
                                live10LoginInfo.changeNation = true;
                                live10LoginInfo.custNo = "";

                                // Passing strNation makes setLoginInfo switch DeviceInfo to the
                                // chosen nation before the account is stored.
                                setLoginInfo(loginInfo, live10LoginInfo.strNation, false);
                                object.setIsSuccessTempData(true);
                            } catch (Exception e) {
								e.printStackTrace();
                            }
                        } else if (QUtil.safeEqual(object.getSuccessYN(), "N") && object.getResultCd() == -2001) {// 국가가 맞지 않을 경우 리스너로 전달
                            // On -2001 the listener runs here with the reply. onPostExcute calls
                            // it only after a success.
                            if (apiListener != null) {
                                apiListener.execute(object);
                            }
                        }
                        return object;
                    }

                    @Override
                    protected void onPostExcute(APIModel object) {
                        if (object != null) {
                            if (object.isSuccessTempData()) {
                                // For LOGIN, the site name for the new nation is applied before
                                // the listener runs. REGISTER from a screen other than
                                // LoginMainActivity also calls the listener. REGISTER from
                                // LoginMainActivity, or any other type, gets no callback.
                                if (QUtil.safeEqual(type, "LOGIN")) {
                                    QUtil.siteName(live10LoginInfo.strNation, true);
                                    if (apiListener != null) {
                                        apiListener.execute(object);
                                    }
                                } else if (!(context instanceof LoginMainActivity) && QUtil.safeEqual(type, "REGISTER")) {
                                    final String nationCode = live10LoginInfo.strNation;
                                    if (!QUtil.safeEqual(nationCode, "US")) {
                                        QUtil.safeEqual(nationCode, "SG");
                                    }

                                    if (apiListener != null) {
                                        apiListener.execute(object);
                                    }
                                }

                                // Every successful link ends here, which leads to handler's
                                // nation-change branch because changeNation is true.
                                loginSuccessPageMove(true);
                            } else {
                                // Only -2000 gets a toast. Other failures end here with no
                                // message.
                                if (object.getResultCd() == -2000) {
                                    /* 회원 정보 불일치 */
                                    ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.signin_not_match_error));
                                }
                            }
                        }
                    }
                })
                .request();
    }
}
