/*
 * Stores one user's notification settings in shared preferences as a single JSON string. It holds
 * switches for sound, vibration, message preview, promotion, livecast, inquiry and chat alerts,
 * plus start and end times for the inquiry and chat alert windows. Getters report "Y" for an unset
 * switch and "ANYTIME" for an unset time, and the Y/N setters ignore empty input so a stored
 * switch cannot be blanked. getSharedModel reads the copy saved under the customer number; when
 * none can be parsed, it rebuilds one from separate preference keys and saves it.
 */
package net.sytador.qpost.data.sharedPreference;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.sytador.qpost.data.SharedModel;
import net.sytador.qpost.manager.SharedPreferenceManager;

public class MessageAlram extends SharedModel {
    private String SHARED_PREFERENCE_NAME = "MessageAlram";

    /**
     * These JSON names are the same keys that getSharedModel reads one by one when it rebuilds the
     * settings, so each rebuilt value lands on its matching field.
     */
    @SerializedName("livecast_msg_rcv_yn")
    private String livecastMsgRcvYn;

    @SerializedName("push_receive_yn")
    private String pushPromotionYnReceiveYn;

    @SerializedName("push_sound_yn")
    private String soundYn;

    @SerializedName("push_vibrate_yn")
    private String vibrateYn;

    @SerializedName("push_msg_yn")
    private String msgContentsPreviewYn;

    @SerializedName("qpost_inquire_alert_yn")
    private String inquireAlertYn;

    @SerializedName("qpost_chat_alert_yn")
    private String qpostChatAlertYn;

    @SerializedName("qpost_inquire_alert_start_time")
    private String inquireAlertStart;

    @SerializedName("qpost_inquire_alert_end_time")
    private String inquireAlertEnd;

    @SerializedName("qpost_chat_alert_start_time")
    private String qpostChatAlertStart;

    @SerializedName("qpost_chat_alert_end_time")
    private String qpostChatAlertEnd;

    @SerializedName("show_push_yn")
    private String showPreviewPopupYn;

    @SerializedName("message_alram_on_off")
    private String messageAlramOnOff;

    @SerializedName("running_msg_yn")
    private String runningMsgYn;

    public String getLivecastMsgRcvYn() {
        // Only null falls back to "Y"; an empty string cannot reach this field through the setter,
        // but one parsed from JSON would be returned as is.
        return livecastMsgRcvYn == null ? "Y" : livecastMsgRcvYn;
    }

    public void setLivecastMsgRcvYn(String YN) {
        // Null or empty input leaves the previous value in place; every Y/N setter below uses the
        // same guard.
        if (TextUtils.isEmpty(YN))
            return;
        this.livecastMsgRcvYn = YN;
    }

    public String getPromotionYnReceiveYn() {
        return pushPromotionYnReceiveYn == null ? "Y" : pushPromotionYnReceiveYn;
    }

    public void setPromotionPushReceiveYn(String YN) {
        if (TextUtils.isEmpty(YN))
            return;
        this.pushPromotionYnReceiveYn = YN;
    }

    public String getPushSoundYn() {
        return soundYn == null ? "Y" : soundYn;
    }

    public void setPushSoundYn(String YN) {
        if (TextUtils.isEmpty(YN))
            return;
        this.soundYn = YN;
    }

    public String getPushVibrateYn() {
        return vibrateYn == null ? "Y" : vibrateYn;
    }

    public void setPushVibrateYn(String YN) {
        if (TextUtils.isEmpty(YN))
            return;
        this.vibrateYn = YN;
    }

    public String getMessageContentsPreviewYn() {
        return msgContentsPreviewYn == null ? "Y" : msgContentsPreviewYn;
    }

    public void setMessageContentsPreviewYn(String YN) {
        if (TextUtils.isEmpty(YN))
            return;
        this.msgContentsPreviewYn = YN;
    }

    public String getQpostInquireAlertYn() {
        return inquireAlertYn == null ? "Y" : inquireAlertYn;
    }

    public String getQpostChatAlertYn() {
        return qpostChatAlertYn == null ? "Y" : qpostChatAlertYn;
    }

    public void setQpostChatAlertYn(String YN) {
        if (TextUtils.isEmpty(YN))
            return;
        this.qpostChatAlertYn = YN;
    }

    public String getQpostInquireAlertStartTime() {
        // Unlike the Y/N getters, both null and empty map to "ANYTIME", here and in the three time
        // getters below.
        return TextUtils.isEmpty(inquireAlertStart) ? "ANYTIME" : inquireAlertStart;
    }

    public String getQpostInquireAlertEndTime() {
        return TextUtils.isEmpty(inquireAlertEnd) ? "ANYTIME" : inquireAlertEnd;
    }

    public String getQpostChatAlertStartTime() {
        return TextUtils.isEmpty(qpostChatAlertStart) ? "ANYTIME" : qpostChatAlertStart;
    }

    public String getQpostChatAlertEndTime() {
        return TextUtils.isEmpty(qpostChatAlertEnd) ? "ANYTIME" : qpostChatAlertEnd;
    }

    public void setInquireAlertYn(String YN) {
        if (TextUtils.isEmpty(YN))
            return;
        this.inquireAlertYn = YN;
    }

    /**
     * The time setters have no guard, so passing null or an empty string clears the value and the
     * getter then reports "ANYTIME".
     */
    public void setInquireAlertStart(String time) {
        this.inquireAlertStart = time;
    }

    public void setInquireAlertEnd(String time) {
        this.inquireAlertEnd = time;
    }

    public void setQpostChatAlertStart(String time) {
        this.qpostChatAlertStart = time;
    }

    public void setQpostChatAlertEnd(String time) {
        this.qpostChatAlertEnd = time;
    }

    public String getShowPreviewPopupYn() {
        return showPreviewPopupYn == null ? "Y" : showPreviewPopupYn;
    }

    public void setShowPreviewPopupYn(String YN) {
        if (TextUtils.isEmpty(YN)) return;
        this.showPreviewPopupYn = YN;
    }

    public String getMessageAlramOnOff() {
        return messageAlramOnOff == null ? "Y" : messageAlramOnOff;
    }

    public void setMessageAlramOnOff(String YN) {
        if (TextUtils.isEmpty(YN)) return;
        this.messageAlramOnOff = YN;
    }

    public String getRunningMsgYn() {
        return runningMsgYn == null ? "Y" : runningMsgYn;
    }

    public void setRunningMsgYn(String runningMsgYn) {
        if (TextUtils.isEmpty(runningMsgYn))
            return;

        this.runningMsgYn = runningMsgYn;
    }

    public String toJson() {
        // Serializes this instance through the SharedModel helper.
        return super.toJson(MessageAlram.this);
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
    public MessageAlram getSharedModel() {
        MessageAlram tempModel = null;

        SharedPreferences pref = SharedPreferenceManager.getInstance().getPreference();
        // With no cust_no stored, custNo is null and string concatenation builds the key
        // "null_MessageAlram", so every user without a stored number shares that one key.
        String custNo = pref.getString("cust_no", null);
        String messageAlramString = SharedPreferenceManager.getInstance().getPreference().getString(custNo + "_" + SHARED_PREFERENCE_NAME, null);

        if (!TextUtils.isEmpty(messageAlramString)) {
            try {
                // A malformed string is printed and left unparsed, which sends control to the
                // rebuild below, just as a missing string does.
                tempModel = fromJson(messageAlramString, MessageAlram.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (tempModel == null) {
            tempModel = new MessageAlram();
            // Each value is read with getReplacePreference and a default of "Y" or "ANYTIME".
            // Because the Y/N setters skip empty strings, an empty stored value leaves the field
            // null, and the getter then supplies the same default.
            tempModel.setPushSoundYn(SharedPreferenceManager.getInstance().getReplacePreference("push_sound_yn", "Y"));
            tempModel.setPushVibrateYn(SharedPreferenceManager.getInstance().getReplacePreference("push_vibrate_yn", "Y"));
            tempModel.setMessageContentsPreviewYn(SharedPreferenceManager.getInstance().getReplacePreference("push_msg_yn", "Y"));
            tempModel.setPromotionPushReceiveYn(SharedPreferenceManager.getInstance().getReplacePreference("push_receive_yn", "Y"));
            tempModel.setLivecastMsgRcvYn(SharedPreferenceManager.getInstance().getReplacePreference("livecast_msg_rcv_yn", "Y"));
            tempModel.setInquireAlertYn(SharedPreferenceManager.getInstance().getReplacePreference("qpost_inquire_alert_yn", "Y"));
            tempModel.setQpostChatAlertYn(SharedPreferenceManager.getInstance().getReplacePreference("qpost_chat_alert_yn", "Y"));
            tempModel.setShowPreviewPopupYn(SharedPreferenceManager.getInstance().getReplacePreference("show_push_yn", "Y"));
            tempModel.setInquireAlertStart(SharedPreferenceManager.getInstance().getReplacePreference("qpost_inquire_alert_start_time", "ANYTIME"));
            tempModel.setInquireAlertEnd(SharedPreferenceManager.getInstance().getReplacePreference("qpost_inquire_alert_end_time", "ANYTIME"));
            tempModel.setQpostChatAlertStart(SharedPreferenceManager.getInstance().getReplacePreference("qpost_chat_alert_start_time", "ANYTIME"));
            tempModel.setQpostChatAlertEnd(SharedPreferenceManager.getInstance().getReplacePreference("qpost_chat_alert_end_time", "ANYTIME"));
            tempModel.setRunningMsgYn(SharedPreferenceManager.getInstance().getReplacePreference("running_msg_yn", "Y"));
            // Saves the rebuilt settings through the base class before returning them.
            tempModel.setSharedModel();
        }
        return tempModel;
    }

    /**
     * Holds a list of MessageAlram under data, a shape Gson can fill from a JSON object that has a
     * data array.
     */
    public static class ServerMessageAlertSettingInfo {
        public ArrayList<MessageAlram> data;
    }
}
