/*
 * Holds push and alert settings mapped by Gson from JSON keys, plus static getters that read the
 * same settings from stored preferences. Each static getter builds a new MessageAlram, reads one
 * value from its shared model, and falls back to a default when the stored value is empty. Yes/no
 * flags default to "Y" and time bounds to "ANYTIME". So before anything is saved, alerts read as
 * on with no time limit.
 */
package net.sytador.qpost.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.sytador.qpost.data.sharedPreference.MessageAlram;

public class QpostQmessageAlertSettingInfo {
    
    @SerializedName("push_msg_yn")
    public String pushMsgYn;
    
    @SerializedName("push_vibrate_yn")
    public String pushVibrateYn;
    
    @SerializedName("push_sound_yn")
    public String pushSoundYn;
    
    @SerializedName("qpost_inquire_alert_yn")
    public String qpostInquireAlertYn;
    
    @SerializedName("qpost_inquire_alert_start_time")
    public String qpostInquireAlertStartTime;
    
    @SerializedName("qpost_inquire_alert_end_time")
    public String qpostInquireAlertEndTime;
    
    @SerializedName("qpost_chat_alert_yn")
    public String qpostChatAlertYn;
    
    @SerializedName("qpost_chat_alert_start_time")
    public String qpostChatAlertStartTime;
    
    @SerializedName("qpost_chat_alert_end_time")
    public String qpostChatAlertEndTime;
    
    /**
     * Nested list of setting records, filled when the JSON has a data array matching this field
     * name.
     */
    public ArrayList<QpostQmessageAlertSettingInfo> data;
    
    
    
    /**
     * Despite its name, this reads the stored message-contents preview flag, not the pushMsgYn
     * field. For example, an empty stored value yields "Y".
     */
    public static String getPushMsgYn() {
        String pushMsgYn = new MessageAlram().getSharedModel().getMessageContentsPreviewYn();
        return TextUtils.isEmpty(pushMsgYn) ? "Y" : pushMsgYn;
    }
    
    public static String getQpostInquireAlertYn() {
        String qpostInquireAlertYn = new MessageAlram().getSharedModel().getQpostInquireAlertYn();
        return TextUtils.isEmpty(qpostInquireAlertYn) ? "Y" : qpostInquireAlertYn;
    }
    
    public static String getQpostChatAlertYn() {
        String qpostChatAlertYn = new MessageAlram().getSharedModel().getQpostChatAlertYn();
        return TextUtils.isEmpty(qpostChatAlertYn) ? "Y" : qpostChatAlertYn;
    }
    
    /**
     * The four time getters below share the "ANYTIME" default for both start and end, so an unset
     * window reads as unrestricted.
     */
    public static String getQpostInquireAlertStartTime() {
        String qpostInquireAlertStartTime = new MessageAlram().getSharedModel().getQpostInquireAlertStartTime();
        return TextUtils.isEmpty(qpostInquireAlertStartTime) ? "ANYTIME" : qpostInquireAlertStartTime;
    }
    
    public static String getQpostInquireAlertEndTime() {
        String qpostInquireAlertEndTime = new MessageAlram().getSharedModel().getQpostInquireAlertEndTime();
        return TextUtils.isEmpty(qpostInquireAlertEndTime) ? "ANYTIME" : qpostInquireAlertEndTime;
    }
    
    public static String getQpostChatAlertStartTime() {
        String qpostChatAlertStartTime = new MessageAlram().getSharedModel().getQpostChatAlertStartTime();
        return TextUtils.isEmpty(qpostChatAlertStartTime) ? "ANYTIME" : qpostChatAlertStartTime;
    }
    
    public static String getQpostChatAlertEndTime() {
        String qpostChatAlertEndTime = new MessageAlram().getSharedModel().getQpostChatAlertEndTime();
        return TextUtils.isEmpty(qpostChatAlertEndTime) ? "ANYTIME" : qpostChatAlertEndTime;
    }
    
    /**
     * Reads the stored preview-popup flag, again defaulting to "Y" when empty.
     */
    public static String getShowPushYn() {
        String showPushYn = new MessageAlram().getSharedModel().getShowPreviewPopupYn();
        return TextUtils.isEmpty(showPushYn) ? "Y" : showPushYn;
    }
    
    // GETTER
    public ArrayList<QpostQmessageAlertSettingInfo> getData() {
        return data;
    }
}
