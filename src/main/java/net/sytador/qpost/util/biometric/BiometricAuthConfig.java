/*
 * Keeps four biometric settings as "Y"/"N" strings so they map straight to JSON. It also holds a
 * key string. The boolean setters only ever write "Y" or "N". The getters return true only for an
 * exact "Y".
 */
package net.sytador.qpost.util.biometric;

import com.google.gson.annotations.SerializedName;

public class BiometricAuthConfig {

    @SerializedName("enabled")
    private String enabled;
    @SerializedName("regist")
    private String regist;
    @SerializedName("setting")
    private String setting;
    @SerializedName("changed")
    private String changed;
    /**
     * Public, so it can be assigned directly as well as through setKey.
     */
    @SerializedName("key")
    public String key;


    /**
     * Defaults are every flag "N" and an empty key.
     */
    public BiometricAuthConfig() {
        enabled = "N";
        regist = "N";
        setting = "N";
        changed = "N";
        key = "";
    }

    /**
     * Stores the strings as given, with no check. The key is left null here, unlike the empty key
     * set by the no-arg constructor.
     */
    public BiometricAuthConfig(String enabled, String regist, String setting, String changed) {
        this.enabled = enabled;
        this.regist = regist;
        this.setting = setting;
        this.changed = changed;
    }

    public void setEnabled(boolean enabled_) {
        if (enabled_) {
            enabled = "Y";
        } else {
            enabled = "N";
        }
    }

    public void setRegister(boolean regist_) {
        if (regist_) {
            regist = "Y";
        } else {
            regist = "N";
        }
    }

    public void setSetting(boolean setting_) {
        if (setting_) {
            setting = "Y";
        } else {
            setting = "N";
        }
    }

    public void setChanged(boolean changed) {
        if (changed) {
            this.changed = "Y";
        } else {
            this.changed = "N";
        }
    }

    public void setKey(String key_) {
        key = key_;
    }

    public boolean isEnabled() {
        // "Y".equals never throws, so a null, "y" or "N" value all read as false.
        return "Y".equals(enabled);
    }

    public boolean isRegister() {
        return "Y".equals(regist);
    }

    public boolean isSetting() {
        return "Y".equals(setting);
    }

    public boolean isChanged() {
        return "Y".equals(changed);
    }

}
