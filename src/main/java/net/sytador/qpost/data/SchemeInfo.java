/*
 * Stored record of an incoming link (scheme, backup info, move tab, app code, auth key), saved
 * through SharedModel under a fixed contents name. getScheme picks the link to open: it falls back
 * from scheme to backUpInfo and then to movetab. When the user is logged in, it also reconciles
 * the result with a separately stored pre-login backup that stays valid for ten minutes.
 * getSharedModel loads the saved copy and setSharedModel writes this one back, so changes that
 * getAuthKey and getScheme make to fields stay in memory until setSharedModel is called.
 */
package net.sytador.qpost.data;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.util.QUtil;

public class SchemeInfo extends SharedModel {
    @SerializedName("scheme_info")
    private String backUpInfo;

    @SerializedName("app_code")
    private String appCode;

    @SerializedName("auth_key")
    private String authKey;

    @SerializedName("scheme")
    private String scheme;

    @SerializedName("movetab")
    private String movetab;

    private static final String CONTENTS_NAME = "veldaren_link_data";

    public SchemeInfo() {

    }

    public String getAuthKey() {
        // Keeps only the piece after the first '?' and overwrites the field, for example
        // "link?k=1" becomes "k=1". With several '?' only the text between the first and second is
        // kept, so "a?b?c" becomes "b".
        if (authKey != null && authKey.contains("?")) {
            authKey = authKey.split("\\?")[1];
        }
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public String getSchemeInfo() {
        return backUpInfo;
    }


    public void setBackUpInfo(String appUrl) {
        this.backUpInfo = appUrl;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String string) {
        this.appCode = string;
    }

    /**
     * Several app codes map to one nation (A001 and A010 both give SG, four codes give CN), and
     * any code not listed falls through to "US".
     */
    public String getNationCode() {
        if (QUtil.safeEqual(this.appCode, "A001"))
            return "SG";
        else if (QUtil.safeEqual(this.appCode, "A002"))
            return "JP";
        else if (QUtil.safeEqual(this.appCode, "A003"))
            return "MY";
        else if (QUtil.safeEqual(this.appCode, "A004"))
            return "ID";
        else if (QUtil.safeEqual(this.appCode, "A007"))
            return "CN";
        else if (QUtil.safeEqual(this.appCode, "A015"))
            return "CN";
        else if (QUtil.safeEqual(this.appCode, "A008"))
            return "HK";
        else if (QUtil.safeEqual(this.appCode, "A009"))
            return "US";
        else if (QUtil.safeEqual(this.appCode, "A010"))
            return "SG";
        else if (QUtil.safeEqual(this.appCode, "A011"))
            return "JP";
        else if (QUtil.safeEqual(this.appCode, "A016"))
            return "CN";
        else if (QUtil.safeEqual(this.appCode, "A017"))
            return "CN";
        return "US";
    }

    public String getScheme() {
        // Resolution runs only while scheme is empty; once it is set, later calls return it
        // unchanged and touch no stored backup.
        if (TextUtils.isEmpty(scheme) == true) {
            // backUpInfo takes priority over movetab and is then cleared in memory, so the backup
            // info is used only once per loaded object.
            if (backUpInfo != null) {
                scheme = backUpInfo;
            } else if (movetab != null) {
                scheme = movetab;
            }
            backUpInfo = null;

            try {
                // The pre-login backup is reconciled only for a logged-in user; when logged out,
                // the backup is left as stored.
                if (DeviceInfo.isLogin() == true) {
                    BackupSchemeInfoNoLogin backupSchemeInfoNoLogin = new BackupSchemeInfoNoLogin().getSharedModel();

                    long nowTime = System.currentTimeMillis();
                    // The resolved scheme already equals the saved backup, so the backup is
                    // cleared and saved to keep it from being applied a second time.
                    if (QUtil.safeEqual(scheme, backupSchemeInfoNoLogin.getBackupScheme()) == true) {
                        backupSchemeInfoNoLogin.setBackupScheme("");
                        backupSchemeInfoNoLogin.setBackupTime(0L);
                        backupSchemeInfoNoLogin.setSharedModel();

                    } else if (nowTime - backupSchemeInfoNoLogin.getBackupTime() < 10 * 60 * 1000) {
                        if (TextUtils.isEmpty(scheme) == true) {
                            scheme = backupSchemeInfoNoLogin.getBackupScheme();
                            backupSchemeInfoNoLogin.setBackupScheme("");
                            backupSchemeInfoNoLogin.setBackupTime(0L);
                            backupSchemeInfoNoLogin.setSharedModel();
                        }
                    } else {
                        backupSchemeInfoNoLogin.setBackupScheme("");
                        backupSchemeInfoNoLogin.setBackupTime(0L);
                        backupSchemeInfoNoLogin.setSharedModel();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();

                BackupSchemeInfoNoLogin backupSchemeInfoNoLogin = new BackupSchemeInfoNoLogin().getSharedModel();
                backupSchemeInfoNoLogin.setBackupScheme("");
                backupSchemeInfoNoLogin.setBackupTime(0L);
                backupSchemeInfoNoLogin.setSharedModel();
            }
        }
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getMovetab() {
        return movetab;
    }

    public void setMovetab(String movetab) {
        this.movetab = movetab;
    }

    @Override
    public SchemeInfo getSharedModel() {
        SchemeInfo sharedModel = super.getSharedModel(this, SchemeInfo.class);

        if (sharedModel == null) {
            sharedModel = new SchemeInfo();
        }
        return sharedModel;
    }

    @Override
    public void setSharedModel() {
        super.setSharedModel(this);
    }

    /**
     * Clears backUpInfo, appCode and authKey and saves the result at once. scheme and movetab are
     * left as they were, and context is not used.
     */
    public void init(Context context) {
        backUpInfo = null;
        appCode = null;
        authKey = null;
        setSharedModel(this);
    }

    @Override
    public String getContentsName() {
        return CONTENTS_NAME;
    }
}
