/*
 * Keeps three token strings as a SharedModel under the contents name TokenInfo, with plain getters
 * and setters. getSharedModel falls back to a fresh instance when the superclass finds nothing
 * stored.
 */
package net.sytador.qpost.data.sharedPreference;

import com.google.gson.annotations.SerializedName;

import net.sytador.qpost.data.SharedModel;

public class TokenInfo extends SharedModel {
    private String SHARED_PREFERENCE_NAME = "TokenInfo";

    @SerializedName("gcm_token")
    String gcmToken;

    @SerializedName("dev_token")
    String devToken;

    @SerializedName("fcm_token")
    String fcmToken;


    public TokenInfo() {}

    public String getGcmToken() {
        return gcmToken;
    }

    public void setGcmToken(String gcmToken) {
        this.gcmToken = gcmToken;
    }


    public String getDevToken() {
        return devToken;
    }

    public void setDevToken(String devToken) {
        this.devToken = devToken;
    }

    public String getFcmToken() { return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    @Override
    public String getContentsName() {
        return SHARED_PREFERENCE_NAME;
    }

    @Override
    public TokenInfo getSharedModel() {
        TokenInfo sharedModel = (TokenInfo) super.getSharedModel(this, TokenInfo.class);

        // There is no per-key preference fallback here. A missing stored copy yields all three
        // tokens as null, and nothing is persisted until setSharedModel is called.
        if (sharedModel == null) {
            sharedModel = new TokenInfo();
        }

        return sharedModel;
    }

    @Override
    public void setSharedModel() {
        super.setSharedModel(this);
    }
}
