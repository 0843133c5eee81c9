/*
 * Turns the raw JSON of a push message into the fields used to show and open it, and keeps the raw
 * string. The object is Serializable so NotificationMessage can pass it whole as an intent extra
 * to the alarm dialog. With empty input every field stays null. With malformed JSON only orignData
 * is set.
 */
package net.sytador.qpost.ui;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;

import net.sytador.qpost.R;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.ui.notiMessage.PushMessageInfo;
import net.sytador.qpost.message.data.qms.MessageParser;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;

/**
 * Notification에서 사용할 Message 객체
 */
public class NotiMessageData implements Serializable {
    /**
     * Not touched by the constructor; stays false until setIsExistMsg is called.
     */
    private boolean isExistMsg = false;
    /* 알람 메시지에서 사용되는 변수 */

    public String roomNo;
    public String title;    // 메시지 타이틀(없을 경우, App명을 사용)
    public String content;  // 메시지 내용
    public String url;      // 푸시 메시지 Url. msg_seq_no, seq_no, device_token이 append된다.
    public String msgType;  // MsgType(BS : 푸시, SI : Small Image, LI : Large Image)
    public String subType;
    public String msgNo;
    public String messageSeqNo;
    public String optionType;   // Option Type
    public String badgeUrl;
    public MessageParser.MessageType type;
    public String imgPath;  // ImagePath : ImageURL 선택(Optional)
    public PushMessageInfo messageInfo; // 메시지 객체
    public String orignData;            // 원본 메시지
    /**
     * optionType split at each '|'; null when oType is empty.
     */
    public String[] optionTypes;

    public NotiMessageData(String orignData) {
        if (!TextUtils.isEmpty(orignData)) {
            this.orignData = orignData;
            Gson messageGson = new Gson();
            messageInfo = null;

            try {
                // A syntax error is only logged; messageInfo stays null and all the field setup
                // below is skipped.
                messageInfo = messageGson.fromJson(orignData, PushMessageInfo.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            if (messageInfo != null) {

                title = !TextUtils.isEmpty(messageInfo.title) ? messageInfo.title : MultilangUtil.getMultiLang(R.string.app_name);
                content = messageInfo.content;
                messageSeqNo = messageInfo.seqNumber;
                msgNo = messageInfo.messageNumber;

                /**
                 * 1. 받은 Seq Id가 없는 경우 FCM Id를 사용한다.
                 * 2. Intent에 등록될 Url을 생성한다.
                 */
                String deviceToken = TextUtils.isEmpty(messageSeqNo) ? SharedPreferenceManager.getInstance().getFCMId() : "";
                // msgNo goes into msg_seq_no and messageSeqNo into seq_no. Example: msgNo "12", no
                // seq number and FCM id "abc" give a URL ending in
                // ?msg_seq_no=12&seq_no=&device_token=abc.
                url = getPushUrl(getWebSiteUrl(), msgNo, messageSeqNo, deviceToken);
                badgeUrl = messageInfo.actionParam;
                msgType = !TextUtils.isEmpty(messageInfo.messageType) ? messageInfo.messageType : NotificationMessage.PUSH_TYPE_DEFAULT;
                subType = messageInfo.subType;
                optionType = messageInfo.oType;

                if (!TextUtils.isEmpty(messageInfo.oType)) {
                    // The bar is escaped because split takes a regex, where a bare | would match
                    // between every character; "SC|XY" gives ["SC", "XY"].
                    optionTypes = optionType.split("\\|");
                }


                imgPath = messageInfo.imageUrl;
            }
        }
    }

    private String getWebSiteUrl() {
        String httpPrefix = "http://";
        // The host depends on the device's nation code and gets a plain http prefix.
        String defaultUrl = QUtil.getSiteHostUrl(false, DeviceInfo.getNationCode());
        return httpPrefix + defaultUrl;
    }

    /**
     * Returns -1 when the text is not an integer, null included.
     */
    private int parseInt(String intStr) {
        int result = -1;
        try {
            result = Integer.parseInt(intStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    private String safeString(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    private String getPushUrl(String webSiteUrl, String msgSeqNo, String seqNo, String deviceToken) {

        // The fixed page path is appended as already encoded, while appendQueryParameter encodes
        // each value it adds.
        Uri.Builder uriBuilder = Uri.parse(webSiteUrl).buildUpon();
        uriBuilder.appendEncodedPath("gmkt.inc/Mobile/MobilePush.aspx");

        uriBuilder.appendQueryParameter("msg_seq_no", safeString(msgSeqNo));
        uriBuilder.appendQueryParameter("seq_no", safeString(seqNo));
        uriBuilder.appendQueryParameter("device_token", safeString(deviceToken));

        return uriBuilder.build().toString();
    }

    public boolean isExistMsg() {
        return isExistMsg;
    }

    public void setIsExistMsg(boolean b) {
        isExistMsg = b;
    }
}
