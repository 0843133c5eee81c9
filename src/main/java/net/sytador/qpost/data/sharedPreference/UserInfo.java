/*
 * Keeps account data (id, keys, phone, password fields and upload flags) as a SharedModel under
 * the contents name UserInfo, with a static cache sUserInfo shared by the static helpers.
 * getUserInfo fills that cache on first use, but only while DeviceInfo reports a login, and logout
 * merely clears it. setUserInfo copies a SignInInfo onto the stored model, persists it, replaces
 * the cache, then completes the SignInInfo and saves it through UserTable. getSharedModel rebuilds
 * the model from individual preference keys when the superclass finds no stored copy, then writes
 * the result back.
 */
package net.sytador.qpost.data.sharedPreference;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.data.SharedModel;
import net.sytador.qpost.data.SignInInfo;
import net.sytador.qpost.database.table.UserTable;
import net.sytador.qpost.lib.crypto.CryptDES;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.util.QUtil;

public class UserInfo extends SharedModel {
    public static final String GLOBAL_VAR_KEY_SITE_PWD = "global_site_pwd";
    public static final String GLOBAL_VAR_CONTACT_NATION_NUMBER = "global_contact_nation_number";
    private String SHARED_PREFERENCE_NAME = "UserInfo";

    /**
     * Process-wide cache read by the static helpers. It is null until the first getUserInfo call
     * after login or until setUserInfo runs, and null again after logout.
     */
    private static UserInfo sUserInfo;


    @SerializedName("phone_number")
    private String phoneNumber;

    @SerializedName("_has_addr")
    private String hasAddr;


    @SerializedName("last_site_qid")
    private String qid;         //  사용자 아이디.

    @SerializedName("global_site_key")
    private String oauthKey;

    @SerializedName("global_site_pwd")
    private String sitePWD;

    @SerializedName("iqphone_auth_key")
    private String iqphoneAuthKey;

    @SerializedName("init_upload")
    private boolean initUpload;

    @SerializedName("is_first_uploaded")
    private boolean isFirstUploaded;

    /**
     * Boxed so an unset value stays null until getIsFirstNicknameDialog turns it into false.
     */
    @SerializedName("is_first_nickname_dialog")
    private Boolean isFirstNicknameDialog;

    @SerializedName("none_device_cd_qid")
    private String none_device_cd_qid; //CD를 제외한아이디.

    @SerializedName("global_contact_nation_number")
    private String contactsNationNumber;

    @SerializedName("password")
    private String password;


    public UserInfo() {

    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    /**
     * Derived lazily from qid via QUtil.safeSubString with 11, then cached in the field. Once
     * non-empty, it no longer follows later setQid calls.
     */
    public String getNoneDeviceCdQid() {
        if (TextUtils.isEmpty(none_device_cd_qid)) {
            none_device_cd_qid = QUtil.safeSubString(this.getQid(), 11);
        }

        return none_device_cd_qid;
    }

    public void setNoneDeviceCdQid(String none_device_cd_qid) {
        this.none_device_cd_qid = none_device_cd_qid;
    }


    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPWD(String pwd) {
        this.sitePWD = pwd;
    }

    public String getPWD() {
        return sitePWD;
    }

    /**
     * Empty or null input is ignored and the old value kept. Otherwise every space is removed and
     * surrounding whitespace trimmed, e.g. " 82 10 " becomes "8210".
     */
    public void setContactsNationNumber(String contactsNationNumber) {
        if (TextUtils.isEmpty(contactsNationNumber)) {
            return;
        }

        this.contactsNationNumber = contactsNationNumber.replaceAll(" ", "").trim();
    }

    public String getContactsNationNumber() {
        return contactsNationNumber;
    }


    public void setOauthKey(String oauthKey) {
        this.oauthKey = oauthKey;
    }

    /**
     * Only a null key triggers a read of global_site_key from SharedPreferenceManager, and the
     * result is cached. While the key stays absent, each call reads it again.
     */
    public String getOauthKey() {
        if (oauthKey == null) {
            oauthKey = SharedPreferenceManager.getInstance().getReplacePreferceNoneId("global_site_key", (String) null);
        }

        return oauthKey;
    }


    public String getIqphoneAuthKey() {
        return iqphoneAuthKey;
    }

    public void setIqphoneAuthKey(String iqphoneAuthKey) {
        this.iqphoneAuthKey = iqphoneAuthKey;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setHasAddr(String hasAddr) {
        this.hasAddr = hasAddr;
    }

    public String getHasAddr() {
        return hasAddr;
    }


    public boolean isInitUpload() {
        return initUpload;
    }

    public void setInitUpload(boolean initUpload) {
        this.initUpload = initUpload;
    }

    public void setIsFirstUploaded(boolean isFirstUploaded) {
        this.isFirstUploaded = isFirstUploaded;
    }

    public boolean isFirstUploaded() {
        return isFirstUploaded;
    }

    /**
     * Returns null when no user is cached and none can be loaded, which is the case while not
     * logged in.
     */
    public static String getUserQid() {
        if (getUserInfo() != null) {
            return getUserInfo().getNoneDeviceCdQid();
        } else {
            return null;
        }
    }

    /**
     * Turns an unset value into false and stores it, so the field is non-null after the first
     * call.
     */
    public boolean getIsFirstNicknameDialog() {
        if (isFirstNicknameDialog == null) {
            isFirstNicknameDialog = false;
        }

        return isFirstNicknameDialog;
    }

    public void setIsFirstNicknameDialog(boolean isFirstNicknameDialog) {
        this.isFirstNicknameDialog = isFirstNicknameDialog;
    }


    public static boolean hasContactsUpload() {
        return hasContactsUpload(Veldaren.instance);
    }

    /**
     * With no user info available this gives false, so a logged-out state reads as no upload done.
     */
    public static boolean hasContactsUpload(Context context) {
        UserInfo userInfo = getUserInfo(context);
        if (userInfo != null) {
            return userInfo.isInitUpload();
        } else {
            return false;
        }
    }


    public static UserInfo getUserInfo() {
        return getUserInfo(Veldaren.instance);
    }

    /**
     * Loads only when the cache is empty and DeviceInfo.isLogin() is true. Once cached, the same
     * object is returned regardless of later login state until logout clears it.
     */
    public static UserInfo getUserInfo(Context context) {
        if (sUserInfo == null && DeviceInfo.isLogin()) {
            sUserInfo = new UserInfo().getSharedModel();
        }
        return sUserInfo;
    }

    public static void setUserInfo(SignInInfo inInfo, boolean sns) {
        // Starts from the stored model, so fields the sign-in data does not carry, such as
        // initUpload, keep their stored values.
        UserInfo userInfo = new UserInfo().getSharedModel();

        userInfo.setQid(inInfo.getqID());
        userInfo.setOauthKey(inInfo.getOauthKey());
        userInfo.setIqphoneAuthKey(inInfo.getIQPauthKey());
        userInfo.setPhoneNumber(inInfo.getHpNo());
        userInfo.setHasAddr(inInfo.getHasAddr());
        // When sns is true, the stored site password is left unchanged. Otherwise the decrypted
        // password replaces it, and if decryption throws, the exception is caught and the earlier
        // value stays.
        if (!sns) {
            try {
                userInfo.setPWD(CryptDES.decrypt(inInfo.getPasswd(), "YOUR_DES_SECRET_KEY"));
            } catch (Exception e) {
            }
        }
        // Goes through the filtering setter, so an empty nation code keeps the previously stored
        // one.
        userInfo.setContactsNationNumber(inInfo.contactNationCd);
        // Mirrors the kept initUpload flag, since nothing from SignInInfo sets either flag.
        userInfo.setIsFirstUploaded(userInfo.isInitUpload());

        // Persisted before the cache is replaced and before the login record is written.
        userInfo.setSharedModel();

        sUserInfo = userInfo;

        // 단말 로그인정보를 갱신하기 위함.
        inInfo.setUuid(QUtil.getUuidByAndroidId());
        // The UUID, keep-login flag and nation code are set on inInfo itself, so the caller's
        // object is changed as well as the saved record.
        inInfo.setKeepLogin(DeviceInfo.instance.getLoginKeep());
        inInfo.setNationCd(DeviceInfo.getNationCode());
        UserTable.setLoginInfo(inInfo);

    }

    public static void logout() {
        // Clears only the in-memory cache; the stored model stays, so the next getUserInfo after
        // login reloads the same values.
        sUserInfo = null;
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
    public UserInfo getSharedModel() {
        UserInfo sharedModel = (UserInfo) super.getSharedModel(this, UserInfo.class);
        // Rebuild path: contact nation number and has-addr are read with getReplacePreference, the
        // first under the key global_contact_nation_cd; the other fields are read with
        // getReplacePreferceNoneId under their @SerializedName keys.
        if (sharedModel == null) {
            sharedModel = new UserInfo();
            sharedModel.setPassword(SharedPreferenceManager.getInstance().getReplacePreferceNoneId("password", (String) null));
            sharedModel.setQid(SharedPreferenceManager.getInstance().getReplacePreferceNoneId("last_site_qid", (String) null));
            sharedModel.setPWD(SharedPreferenceManager.getInstance().getReplacePreferceNoneId(GLOBAL_VAR_KEY_SITE_PWD, (String) null));
            sharedModel.setContactsNationNumber(SharedPreferenceManager.getInstance().getReplacePreference("global_contact_nation_cd", (String) null));
            sharedModel.setPhoneNumber(SharedPreferenceManager.getInstance().getReplacePreferceNoneId("phone_number", (String) null));
            sharedModel.setHasAddr(SharedPreferenceManager.getInstance().getReplacePreference("_has_addr", (String) null));
            // Only a stored true is copied; otherwise initUpload keeps its default false.
            if (SharedPreferenceManager.getInstance().getReplacePreference("init_upload", false)) {
                sharedModel.setInitUpload(SharedPreferenceManager.getInstance().getReplacePreference("init_upload", false));
            }
            sharedModel.setOauthKey(SharedPreferenceManager.getInstance().getReplacePreferceNoneId("global_site_key", (String) null));
            sharedModel.setIqphoneAuthKey(SharedPreferenceManager.getInstance().getReplacePreferceNoneId("iqphone_auth_key", (String) null));
            // isFirstUploaded is set to match initUpload only when initUpload is true.
            if (sharedModel.isInitUpload())
                sharedModel.setIsFirstUploaded(sharedModel.isInitUpload());
            if (sharedModel.getIsFirstNicknameDialog()) {
                sharedModel.setIsFirstNicknameDialog(sharedModel.getIsFirstNicknameDialog());
            }
            // Writes the rebuilt model back through setSharedModel before returning it.
            sharedModel.setSharedModel();
        }

        return sharedModel;
    }


}
