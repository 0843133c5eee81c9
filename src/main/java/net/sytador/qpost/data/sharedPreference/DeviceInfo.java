/*
 * Keeps login and device settings, such as site id, qid, nation code, OAuth key, user sequence and
 * QMS flags, as separate keys in the preference file "<package>_preferences". Each value is read
 * or written on demand through private typed helpers that swallow exceptions and return defaults.
 * One static instance is the shared entry point, and the static methods delegate to it. The
 * annotated fields are not read by the getters; they only receive the whole-object copy that
 * initSharedPreference migrates once into per-key storage. Some getters fall back to other stores
 * when their key is empty, and a nation change resets the server address.
 */
package net.sytador.qpost.data.sharedPreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.data.SharedModel;
import net.sytador.qpost.data.SignInInfo;
import net.sytador.qpost.flavor.FlavorUtil;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.ui.sign.LoginManager;
import net.sytador.qpost.util.QUtil;

public class DeviceInfo extends SharedModel {

    /**
     * Shared singleton used by every static helper, so values written through it are the ones all
     * callers read back.
     */
    public static DeviceInfo instance = new DeviceInfo();

    /**
     * Name returned to SharedModel as this model's contents name; the per-key preferences use a
     * different file name.
     */
    public String SHARED_PREFERENCE_NAME = "DeviceInfo";

    /**
     * The serialized names match the preference keys the getters use, so a migrated whole-object
     * copy maps field by field onto per-key storage in initSharedPreference.
     */
    @SerializedName("cust_no")
    private String custNo; // 발송처 번호

    @SerializedName("cert_key")
    private String cert_key; // 인증된 아이디(email, 전화번호)

    @SerializedName("global_site_id")
    private String siteID;

    @SerializedName("veldaren_login_yn")
    private boolean login_yn;

    @SerializedName("certed_phone_num")
    private String certPhoneNumber; // 인증된 전화번호

    @SerializedName("cert_way")
    private String cert_way; // 인증된 전화:HP, email:EM

    @SerializedName("last_site_qid")
    private String qid;

    @SerializedName("global_nation_cd")
    private String nation_cd; // 사용자가 선택한 국가코드,

    @SerializedName("default_nation_cd")
    private String defalutNationCd;

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("global_site_key")
    private String oauthKEY;

    @SerializedName("user_seq")
    private int userSeq;

    @SerializedName("login_keep")
    private String loginKeep;

    @SerializedName("qms_login")
    private boolean isQMSLogin;

    @SerializedName("none_device_cd_qid")
    private String noneDeviceCdQid;

    @SerializedName("is_disable_token")
    private boolean isDisableToken;

    /**
     * In-memory cache with no serialized name, refreshed from SharedPreferenceManager on each
     * getSignInInfo call.
     */
    private SignInInfo signInInfo;

    @SerializedName("is_contact_permission")
    private boolean isContactPermissionCheck;

    @SerializedName("is_permission_check")
    private boolean isPermissionCheck;

    @SerializedName("link_nation_cds")
    private String linkNationCds;

    @SerializedName("global_site_url")
    private String siteURL;

    public SignInInfo getSignInInfo() {

        // Stored JSON wins when present; when it is empty, the last value cached by setSignInInfo
        // is returned, which may be null.
        String json = SharedPreferenceManager.getInstance().getSignInInfo();
        if (!TextUtils.isEmpty(json))
            signInInfo = new Gson().fromJson(json, SignInInfo.class);

        return signInInfo;
    }

    public void setSignInInfo(SignInInfo signInInfo) {
        // The argument must be non-null because toJson is called on it before anything is cached.
        SharedPreferenceManager.getInstance().setSignInInfo(signInInfo.toJson());
        this.signInInfo = signInInfo;
    }

    public boolean getLoginYN() {
        return getBoolean("veldaren_login_yn", false);
    }

    public void setLoginYN(boolean login_yn) {
        setBoolean("veldaren_login_yn", login_yn);
    }

    /**
     * Copies the sign-in fields into their keys and sets the login flag last, so isLogin turns
     * true only after the other values are written.
     */
    public void setLogin(SignInInfo signinInfo) {
        setID(signinInfo.getLoginId());
        setQid(signinInfo.getqID());
        setNoneDeviceCdQid(signinInfo.getqIdNoneDevice());
        setCertPhoneNumber(signinInfo.getHpNo());
        setOauthKEY(signinInfo.getOauthKey());
        setSignInInfo(signinInfo);
        setLoginYN(true);
    }

    public static boolean isLogin() {
        return instance.getLoginYN();
    }

    public String getUuid() {
        return getString("uuid", "");
    }

    public void setUuid(String uuid) {
        setString("uuid", uuid);
    }

    public String getCustNo() {
        return getString("cust_no", null);
    }

    public void setCustNo(String custNo) {
        setString("cust_no", custNo);
    }

    /**
     * Writes the customer number into the shared preferences, so the change is visible to every
     * later caller, not just this one.
     */
    public static DeviceInfo getDeviceInfo(String custNo) {
        instance.setCustNo(custNo);
        return instance;
    }

    public String getQid() {
        return getString("last_site_qid", null);
    }

    public void setQid(String qid) {
        setString("last_site_qid", qid);
    }

    public String getNoneDeviceCdQid() {
        // Falls back in order: the stored value, then a value derived from the last qid, then
        // UserInfo, then the app's my-info. Only the first two fallbacks are written back to this
        // key.
        String qid = getString("none_device_cd_qid", null);

        if (TextUtils.isEmpty(qid)) {
            qid = QUtil.safeSubString(this.getQid(), 11);
            // Stored even when empty, so the next call repeats the whole fallback chain.
            setNoneDeviceCdQid(qid);
            if (TextUtils.isEmpty(qid) && UserInfo.getUserInfo(getContext()) != null) {
                qid = UserInfo.getUserInfo(getContext()).getNoneDeviceCdQid();
                setNoneDeviceCdQid(qid);
            }

            if (TextUtils.isEmpty(qid) && Veldaren.instance.getMyInfo() != null) {
                qid = Veldaren.instance.getMyInfo().getqIDNoneDevice();
            }
        }
        return qid;
    }

    public void setNoneDeviceCdQid(String qid) {
        setString("none_device_cd_qid", qid);
    }

    public static String getUserQid() {
        return instance.getNoneDeviceCdQid();
    }

    public String getQPSToken() {
        String newQID;
        String qid = getQid();
        // A qid longer than 11 characters is cut to its first 11; for example, a 15-character qid
        // keeps characters 0 to 10, while a shorter or empty qid is used as is.
        if (!TextUtils.isEmpty(qid) && qid.length() > 11) {
            String temporary = qid.substring(0, 11);
            newQID = temporary;
        } else {
            newQID = qid;
        }

        String result;
        // Any exception while building the token, for example from the Android id or app name
        // lookup, yields an empty string instead of propagating.
        try {
            result = "A012__" + QUtil.getUuidByAndroidId() + "_" + FlavorUtil.getCurrentAppName(Veldaren.instance) + "_" + newQID;
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }

        return result;
    }

    public static String getSiteID() {
        return instance.getID();
    }

    public void setID(String siteID) {
        setString("global_site_id", siteID);
    }

    public String getID() {
        return getString("global_site_id", "");
    }

    public String getCert_way() {
        return getString("cert_way", "");
    }

    public void setCert_way(String last_cert_way) {
        setString("cert_way", last_cert_way);
    }

    public String getCert_key() {
        return getString("cert_key", null);
    }

    public void setCert_key(String cert_key) {
        setString("cert_key", cert_key);
    }

    public void setCertPhoneNumber(String certPhoneNumber) {
        setString("certed_phone_num", certPhoneNumber);
    }

    public String getCertPhoneNumber() {
        return getString("certed_phone_num", null);
    }

    public String getDefalutNationCd() {
        return getString("default_nation_cd", null);
    }

    public void setDefalutNationCd(String defalutNationCd) {
        if (TextUtils.isEmpty(defalutNationCd)) return;
        setString("default_nation_cd", defalutNationCd.toUpperCase());
    }
	
	public String getNation_cd() {
        // An empty or missing stored code reads as "SG", so callers never get null or empty here.
        String code = getString(GLOBAL_VAR_KEY_NATION_CD, null);
        if (TextUtils.isEmpty(code)) {
            // user 선택 국가코드가 값이 없을때 처리!
            code = "SG";
        }
        return code;
    }

    public void setNation_cd(String nation_cd) {
        setNation_cd(nation_cd, false);
    }

    /**
     * isInit true stores the code without the change side effects, which the migration in
     * initSharedPreference relies on.
     */
    public void setNation_cd(String nation_cd, boolean isInit) {
        if (TextUtils.isEmpty(nation_cd)) return;

        boolean isNationChange = false;
        // Compares the argument before uppercasing against the current code, which is "SG" when
        // nothing is stored; with nothing stored, passing "SG" is therefore not a change.
        if (!QUtil.safeEqual(nation_cd, getNation_cd())) {
            isNationChange = true;
        }

        String nationCD = nation_cd.toUpperCase();

        setString(GLOBAL_VAR_KEY_NATION_CD, nationCD);
        // Every code set here also becomes the default nation code.
        setDefalutNationCd(nationCD);

        // A real change outside init flags LoginManager's nation change and resets the server
        // address stored by SharedPreferenceManager.
        if (!isInit && isNationChange) {
            LoginManager.live10LoginInfo.changeNation = true;
            SharedPreferenceManager.getInstance().resetServerAddress(Veldaren.instance);
        }
    }

    public static final String GLOBAL_VAR_KEY_NATION_CD = "global_nation_cd";

    public static void setNaionCode(String nation) {
        instance.setNation_cd(nation);
    }

    public static boolean isEmptyDefaultNationCd() {
        return TextUtils.isEmpty(instance.getDefalutNationCd());
    }

    public static void setDefaultNationCd(String nation) {
        // setNation_cd already updates the default code, and after the first call the repeated set
        // finds the code unchanged, so any server reset happens at most once.
        instance.setNation_cd(nation);
        instance.setDefalutNationCd(nation);
        DeviceInfo.setNaionCode(nation);
    }

    public static String getNationCode() {
        String nation_cd = instance.getNation_cd();
        // A dotted code yields its second segment; for example, "X.KR" splits into ["X", "KR"] and
        // returns "KR".
        if (nation_cd.contains(".")) {
            String[] nation = nation_cd.split("\\.");
            nation_cd = nation[1];
        }
        return nation_cd;
    }

    public static final String GLOBAL_VAR_KEY_SITE_URL = "global_site_url";

    public static final String GLOBAL_VAR_KEY_SITE_KEY = "global_site_key";

    public static String getAPIUrl() {
        // Looks up the API server entry for the current nation code from getNationCode and returns
        // its "URL" value.
        String url = (String) QUtil.getApiServerByNationCd(getNationCode()).get("URL");
        return url;
    }

    public static String getAPIUrl(String nationCD) {
        String url = (String) QUtil.getApiServerByNationCd(nationCD, true).get("URL");
        return url;
    }

    public void setSiteURL(String siteURL) {
        setString(GLOBAL_VAR_KEY_SITE_URL, siteURL);
    }

    public void setOauthKEY(String siteKEY) {
        setString(GLOBAL_VAR_KEY_SITE_KEY, siteKEY);
    }

    public String getOauthKEY() {
        // When the key is empty and the user is logged in, tries UserInfo's OAuth key, then the
        // SharedPreferenceManager copy; neither result is stored back here.
        String authKey = getString(GLOBAL_VAR_KEY_SITE_KEY, null);
        if (TextUtils.isEmpty(authKey) && isLogin()) {
            authKey = UserInfo.getUserInfo().getOauthKey();

            if (TextUtils.isEmpty(authKey)) {
                authKey = SharedPreferenceManager.getInstance().getReplacePreferceNoneId(GLOBAL_VAR_KEY_SITE_KEY, null);
            }
        }
        return authKey;
    }


    public static String getOauthKey() {
        // Unlike the instance getOauthKEY, this returns the "KEY" of the API server entry for the
        // current nation code, not the stored login key.
        return (String) QUtil.getApiServerByNationCd(getNationCode()).get("KEY");
    }

    public static String getOauthKey(String nationCD) {
        return (String) QUtil.getApiServerByNationCd(nationCD, true).get("KEY");
    }


    public void setUserSeq(int userSeq) {
        setInt("user_seq", userSeq);
    }

    public int getUserSeq() {
        return getInt("user_seq", 0);
    }

    public static String getUserSeqKey() {
        // Yields "0" when no user sequence is stored.
        return String.valueOf(instance.getUserSeq());
    }

    public String getLoginKeep() {
        return getString("login_keep", null);
    }

    public void setLoginKeep(String loginKeep) {
        setString("login_keep", loginKeep);
    }

    public void setQMSLogin(boolean QMSLogin) {
        setBoolean("qms_login", QMSLogin);
    }

    public boolean getIsQMSLogin() {
        return getBoolean("qms_login", false);
    }

    public static boolean isQMSLogin() {
        return (instance.getIsQMSLogin());
    }

    public String getCurrentChatRoomNo() {
        return getString("current_chat_room_no", null);
    }


    public void setCurrentChatRoomNo(String currentChatRoomNo) {
        setString("current_chat_room_no", currentChatRoomNo);
        // Persists the room number and also hands it to the message manager, so both stay in step.
        Veldaren.instance.getMessageManager().setCurrentRoomNo(currentChatRoomNo);
    }

    public void setDisableToken(boolean isDisabledToken) {
        setBoolean("is_disable_token", isDisabledToken);
    }

    public boolean isDisableToken() {
        return getBoolean("is_disable_token", false);
    }

    public static boolean isDisableQMSToken() {
        return (instance.isDisableToken());
    }

    /** Whether a new follow of a cast's store offers the cast-start push alarm; on until set. */
    public static boolean getCastPushAlarmState() {
        // Reads true until a value is explicitly stored.
        return instance.getBoolean("cast_push_alarm_state", true);
    }

    public static void setCastPushAlarmState(boolean state) {
        instance.setBoolean("cast_push_alarm_state", state);
    }

    public String getServerQmsAddress() {
        // Every "qps" in the stored or default address becomes "qms"; for example, a stored
        // "qps.host" is returned as "qms.host".
        return getString("address_qms_address", "qms.messaging.example").replace("qps", "qms");
    }

    public void setServerQmsAddress(String value) {
        setString("address_qms_address", value);
    }

    public int getServerQmsPort() {
        return getInt("address_qms_port", 443);
    }

    public void setServerQmsPort(int value) {
        setInt("address_qms_port", value);
    }

    public String getUseNotAppTime() {
        return getString("sync_for_background", null);
    }

    public void setUseNotAppTime(String time) {
        setString("sync_for_background", time);

        // Clearing the time also resets the stored use_not_app value to 0; the message manager is
        // told either way.
        if (TextUtils.isEmpty(time)) setUseNotAppForDate(0);

        Veldaren.instance.getMessageManager().setUseNotAppTime(time);
    }

    public void setUseNotAppForDate(int time) {
        setInt("use_not_app", time);
    }

    public static String getShiptoNation() {
        String shiptoNation = instance.getString("ShipTo-Nation", null);

        // An empty or missing value is stored as an empty string, so null is never returned.
        if (TextUtils.isEmpty(shiptoNation)) {
            String nation = "";
            DeviceInfo.setShiptoNation(nation);
            shiptoNation = nation;
        }
        return shiptoNation;
    }

    public static void setShiptoNation(String shiptoNation) {
        instance.setString("ShipTo-Nation", shiptoNation);
    }

    public static void logout() {
        instance.setLoginYN(false);
        instance.setCert_way("");

        // Logging out while the nation is CN or HK switches it to SG as a real change, which
        // triggers the server address reset.
        if (QUtil.safeEqual(instance.getNation_cd(), "CN") || QUtil.safeEqual(instance.getNation_cd(), "HK")) {
            instance.setNation_cd("SG");
        }
        instance.setLoginKeep("N");
        instance.setDisableToken(false);
        instance.setQMSLogin(false);
        // The user sequence goes back to 0, the same value getUserSeq returns when the key is
        // missing.
        instance.setUserSeq(0);

        // Clears the cached my-info, the stored sign-in info and the location, then lets UserInfo
        // run its own logout.
        Veldaren.instance.setMyInfo(null);
        SharedPreferenceManager.getInstance().setMyInfo(null);
        SharedPreferenceManager.getInstance().setSignInInfo(null);
        SharedPreferenceManager.getInstance().setLocationLat("");
        SharedPreferenceManager.getInstance().setLocationLon("");
        UserInfo.logout();
    }

    private Context getContext() {
        return Veldaren.instance;
    }

    private void setString(String key, String value) {
        try {
            // Every typed helper opens the same private file and commits synchronously; any
            // exception is printed and the write is dropped.
            SharedPreferences.Editor editor = getContext().getSharedPreferences(getContext().getPackageName() + "_preferences", Context.MODE_PRIVATE).edit();
            editor.putString(key, value);
            editor.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private String getString(String key, String default_value) {
        String get_value = "";
        try {
            SharedPreferences preferences = getContext().getSharedPreferences(getContext().getPackageName() + "_preferences", Context.MODE_PRIVATE);
            String value = preferences.getString(key, default_value);
            get_value = value;
        } catch (Exception ex) {
            ex.printStackTrace();
            // On failure the caller's default is returned, so a null default can still give null.
            get_value = default_value;
        }
        return get_value;
    }

    private void setBoolean(String key, boolean value) {
        try {
            SharedPreferences.Editor editor = getContext().getSharedPreferences(getContext().getPackageName() + "_preferences", Context.MODE_PRIVATE).edit();
            editor.putBoolean(key, value);
            editor.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private boolean getBoolean(String key, boolean default_value) {
        try {
            SharedPreferences preferences = getContext().getSharedPreferences(getContext().getPackageName() + "_preferences", Context.MODE_PRIVATE);
            boolean value = preferences.getBoolean(key, default_value);
            return value;
        } catch (Exception ex) {
            ex.printStackTrace();
            return default_value;
        }
    }

    private void setInt(String key, int value) {
        try {
            SharedPreferences.Editor editor = getContext().getSharedPreferences(getContext().getPackageName() + "_preferences", Context.MODE_PRIVATE).edit();
            editor.putInt(key, value);
            editor.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private int getInt(String key, int default_value) {
        try {
            SharedPreferences preferences = getContext().getSharedPreferences(getContext().getPackageName() + "_preferences", Context.MODE_PRIVATE);
            int value = preferences.getInt(key, default_value);
            return value;
        } catch (Exception ex) {
            ex.printStackTrace();
            return default_value;
        }
    }

    @Override
    public String getContentsName() {
        return SHARED_PREFERENCE_NAME;
    }

    @Override
    public void setSharedModel() {
        super.setSharedModel(this);
    }

    @Override
    public DeviceInfo getSharedModel() {
        // Always returns the shared singleton, not this object, so every SharedModel call sees the
        // same instance.
        return instance;
    }

    public void setIsQMSpreferenceInit(boolean isInit) {
        setBoolean("is_qms_preference_init", isInit);
    }

    public boolean isQMSpreferenceInit() {
        return getBoolean("is_qms_preference_init", false);
    }

    public void initSharedPreference(Context context) {
        // The marker key is written at the end, so this migration runs at most once per install
        // unless the marker is removed.
        if (getString("is_backup_data_for_login", null) == null) {
            Logger.getInstance().log(true, true, Log.INFO, "Veldaren", "Veldaren", "DeviceInfo initSharedPreference");

            // When the whole-object copy exists and records a login, its fields are copied;
            // otherwise each value is read from its SharedPreferenceManager key.
            DeviceInfo deviceInfo = super.getSharedModel(this, DeviceInfo.class);

            if (deviceInfo != null && deviceInfo.login_yn) {
                this.setCustNo(deviceInfo.custNo);
                this.setID(deviceInfo.siteID);
                this.setCert_key(deviceInfo.cert_key);

                this.setNation_cd(deviceInfo.nation_cd);
                this.setLoginYN(deviceInfo.login_yn);
                this.setQid(deviceInfo.qid);
                this.setCertPhoneNumber(deviceInfo.certPhoneNumber);
                this.setCert_way(deviceInfo.cert_way);
                this.setUuid(deviceInfo.uuid);
                this.setOauthKEY(deviceInfo.oauthKEY);
                this.setSiteURL(deviceInfo.siteURL);
                this.setUserSeq(deviceInfo.userSeq);
                this.setLoginKeep(deviceInfo.loginKeep);
                this.setDisableToken(deviceInfo.isDisableToken);
                this.setQMSLogin(deviceInfo.isQMSLogin);
            } else {
                this.setCustNo(SharedPreferenceManager.getInstance().getReplacePreferceNoneId("cust_no", null));
                this.setID(SharedPreferenceManager.getInstance().getReplacePreferceNoneId("cert_key", null));
                this.setCert_key(SharedPreferenceManager.getInstance().getReplacePreferceNoneId("global_site_id", ""));
                // Uses isInit true so the migration does not flag a nation change or reset the
                // server address.
                this.setNation_cd(SharedPreferenceManager.getInstance().getReplacePreferceNoneId("global_nation_cd", null), true);

                // Runs after the customer number, nation and id are set, because it reads them
                // back through the getters.
                SharedPreferenceManager.getInstance().backupNationIDPreference(this.getCustNo(), this.getNation_cd(), this.getID());

                boolean isLogin = SharedPreferenceManager.getInstance().getReplacePreferceNoneId("veldaren_login_yn", false);
                Logger.getInstance().log(true, true, Log.INFO, "Veldaren", "Veldaren", "DeviceInfo getSharedModel isLogin : " + isLogin);

                this.setLoginYN(isLogin);
                this.setQid(SharedPreferenceManager.getInstance().getReplacePreferceNoneId("last_site_qid", null));
                this.setCertPhoneNumber(SharedPreferenceManager.getInstance().getReplacePreferceNoneId("certed_phone_num", null));
                this.setCert_way(SharedPreferenceManager.getInstance().getReplacePreferceNoneId("last_cert_way", null));
                // The uuid key combines the migrated nation and cert key; for example, nation "SG"
                // and cert key "k1" look up "SG_k1uuid".
                this.setUuid(SharedPreferenceManager.getInstance().getReplacePreferceNoneId(this.getNation_cd() + "_" + this.getCert_key() + "uuid", ""));
                this.setOauthKEY(SharedPreferenceManager.getInstance().getReplacePreferceNoneId("global_site_key", null));
                this.setSiteURL(SharedPreferenceManager.getInstance().getReplacePreferceNoneId("global_site_url", null));

                int seq = 0;

                // user_seq may have been stored as a string or as an int
                try {
                    // A string value parsing to 0 is retried as an int; a parse failure goes
                    // straight to the int read, and if that also fails the sequence stays 0.
                    String seqStr = SharedPreferenceManager.getInstance().getReplacePreferceNoneId("user_seq", "0");
                    seq = Integer.parseInt(seqStr);
                    if (seq == 0) {
                        seq = SharedPreferenceManager.getInstance().getReplacePreferceNoneId("user_seq", 0);
                    }
                } catch (Exception e) {
                    try {
                        seq = SharedPreferenceManager.getInstance().getReplacePreferceNoneId("user_seq", 0);
                    } catch (Exception e1) {
                        seq = 0;
                    }
                }

                this.setUserSeq(seq);
                this.setLoginKeep(SharedPreferenceManager.getInstance().getReplacePreferceNoneId("login_keep", null));
                this.setDisableToken(SharedPreferenceManager.getInstance().getReplacePreferceNoneId("is_disable_token", false));
                this.setQMSLogin(SharedPreferenceManager.getInstance().getReplacePreferceNoneId("qms_login", false));
            }

            setString("is_backup_data_for_login", "Y");
        }
    }

    /**
     * Key constants for the site id and certified phone number, matching the literal keys used by
     * setID and setCertPhoneNumber.
     */
    public static final String GLOBAL_VAR_KEY_SITE_ID = "global_site_id";
    public static final String GLOBAL_VAR_CERTED_PHONE_NUM = "certed_phone_num";
}
