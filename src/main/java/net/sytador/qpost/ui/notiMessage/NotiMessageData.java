/*
 * Turns a push payload's JSON text into a serializable notification model. The constructor parses
 * the text with Gson into PushMessageInfo and copies its fields. It fills defaults for an empty
 * title, message type and badge count, and picks the small icon by platform version. It also
 * builds a landing URL from the nation-specific site host and the message numbers. If the input is
 * rejected or malformed, messageInfo stays null and the derived fields stay unset, so callers
 * should check messageInfo first.
 */
package net.sytador.qpost.ui.notiMessage;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;

import net.sytador.qpost.R;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.message.data.qms.MessageParser;
import net.sytador.qpost.util.QUtil;

public class NotiMessageData implements Serializable {

    public String orignData;

    public PushMessageInfo messageInfo = null;
    public MessageParser.MessageType type;

    public String title;
    public String content;
    public String msgNo;
    public String messageSeqNo;
    public String backColor;
    public String titleColor;
    public String contentsColor;
    public String url;
    public String badgeUrl;
    public String msgType;
    public String subType;
    public String optionType;
    public String[] optionTypes;
    public String imgPath;
    public String isScreenOn;

    public String roomNo;

    public int iconResourceId;
    public int badgeCount;

    /**
     * The constructor never sets this flag; only setIsExistMsg changes it.
     */
    private boolean isExistMsg = false;

    public NotiMessageData(Context context, String data) {
        // Returns before any assignment, leaving every field at its default, when QUtil.emptyCheck
        // rejects the data.
        if (!QUtil.emptyCheck(data)) return;

        orignData = data;

        Gson gson = new Gson();
        try {
            messageInfo = gson.fromJson(data, PushMessageInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // Covers a syntax error caught above and JSON that parses to null; orignData is still
        // kept.
        if (messageInfo == null) return;

        // An empty or missing title falls back to the app name string.
        title = !TextUtils.isEmpty(messageInfo.title) ? messageInfo.title : context.getString(R.string.app_name);
        content = messageInfo.content;
        messageSeqNo = messageInfo.seqNumber;
        msgNo = messageInfo.messageNumber;
        backColor = messageInfo.backgroundColor;
        titleColor = messageInfo.titleTextColor;
        contentsColor = messageInfo.contentsTextColor;

        iconResourceId = R.drawable.live10_icon_push_c;
        // Lollipop and later get a different drawable from older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            iconResourceId = R.drawable.live10_icon_push_m;
        }

        String deviceToken = "";
        // The stored FCM id is sent only when the payload has no sequence number; otherwise
        // device_token is empty.
        if (TextUtils.isEmpty(messageSeqNo)) {
            deviceToken = SharedPreferenceManager.getInstance().getFCMId();
        }
        url = getPushUrl(getWebSiteUrl(), msgNo, messageSeqNo, deviceToken);

        badgeUrl = messageInfo.actionParam;
        msgType = !TextUtils.isEmpty(messageInfo.messageType) ? messageInfo.messageType : NotificationMessage.PUSH_TYPE_DEFAULT;
        subType = messageInfo.subType;
        optionType = messageInfo.oType;
        if (!TextUtils.isEmpty(messageInfo.oType)) {
            // The pipe is escaped because split takes a regex, so "a|b" gives ["a","b"];
            // optionTypes stays null when oType is empty.
            optionTypes = optionType.split("\\|");
        }

        imgPath = messageInfo.imageUrl;
        isScreenOn = messageInfo.isScreenOn;

        // A missing or non-numeric count becomes -1, so "3" gives 3 and "x" gives -1.
        badgeCount = TextUtils.isEmpty(messageInfo.badgeCount) ? -1 : parseInt(messageInfo.badgeCount);
    }

    private String getWebSiteUrl() {
        String nationCode = DeviceInfo.getNationCode();
        String hostName = QUtil.getSiteHostUrl(false, nationCode);
        String webSiteUrl = "http://" + hostName;
        return webSiteUrl;
    }

    private int parseInt(String intStr) {
        int result = -1;
        try {
            result = Integer.parseInt(intStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Null or empty becomes "", so each query parameter below is always present, even if blank, as
     * in "seq_no=".
     */
    private String safeString(String target) {
        return TextUtils.isEmpty(target) ? "" : target;
    }

    private String getPushUrl(String siteUrl, String msgSeqNo, String seqNo, String deviceToken) {
        Uri.Builder ub = Uri.parse(siteUrl).buildUpon();
        // The path is appended as given, without re-encoding its slashes or dot.
        ub.appendEncodedPath("gmkt.inc/Mobile/MobilePush.aspx");
        ub.appendQueryParameter("msg_seq_no", safeString(msgSeqNo));
        ub.appendQueryParameter("seq_no", safeString(seqNo));
        ub.appendQueryParameter("device_token", safeString(deviceToken));
        return ub.build().toString();
    }

    public boolean isExistMsg() {
        return isExistMsg;
    }

    public void setIsExistMsg(boolean isExistMsg) {
        this.isExistMsg = isExistMsg;
    }
}
