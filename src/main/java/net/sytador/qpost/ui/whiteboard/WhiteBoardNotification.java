/*
 * Decides from a received QMessage whether a whiteboard event should sound and vibrate.
 * playSoundAndVibrate reads the message's whiteboard payload into a WhiteBoardDbInfo and lets
 * isNewWhiteboardMessage choose the rule. For messages that method accepts, only the thumbnail
 * action alerts; for the others, only a payload whose first-message flag is Y.
 */
package net.sytador.qpost.ui.whiteboard;

import android.text.TextUtils;

import net.sytador.qpost.message.data.qms.QMessage;
import net.sytador.qpost.util.QUtil;

public class WhiteBoardNotification {

    public static boolean playSoundAndVibrate(QMessage chatMessageInfo) {
        WhiteBoardDbInfo dbInfo = new WhiteBoardDbInfo();
        dbInfo = dbInfo.get(chatMessageInfo.getWhiteBoardMessage());
        return isNewWhiteboardMessage(chatMessageInfo) ? QUtil.safeEqual(dbInfo.getAction(), WhiteBoardInfo.WhiteBoardType.THUMB_ACTION.toString()) :
                !TextUtils.isEmpty(dbInfo.getFirstMessageYn()) && dbInfo.getFirstMessageYn().equals("Y");
    }

    /*
    / 구버전의 Message인지 아닌지 판별.
     */
    public static boolean isNewWhiteboardMessage(QMessage chatMessageInfo) {
        QMessage msg = chatMessageInfo;
        // Starts true, so a version that is empty, has no underscore or names another platform
        // counts as new.
        boolean playoldVersion = true;
        // 전송된 메세지의 version 값으로 알림을 뿌릴지 말지 판단
        if (!TextUtils.isEmpty(msg.getVersion()) && msg.getVersion().contains("_")) {
            // The version is read as platform_version: the part between the first and any next
            // underscore has its dots removed and is parsed as an integer, which throws
            // NumberFormatException on non-digits. For example, android_3.5.6 gives 356, which is
            // below 357, so the result is false, while ios_3.4.0 gives 340, which is not below
            // 333, so the result stays true.
            String[] versionSet = msg.getVersion().split("_");
            if (versionSet != null && versionSet.length > 1) {
                String platform = versionSet[0];
                String version = versionSet[1];
                if (!TextUtils.isEmpty(platform) && !TextUtils.isEmpty(version)
                        && QUtil.safeEqual(platform.toLowerCase(), "android")) {
                    // 현재 버전보다 구,신 판단.
                    if (357 > Integer.valueOf(version.replace(".", ""))) {
                        playoldVersion = false;
                    }
                } else if (!TextUtils.isEmpty(platform) && !TextUtils.isEmpty(version)
                        && QUtil.safeEqual(platform.toLowerCase(), "ios")) {
                    if (333 > Integer.valueOf(version.replace(".", ""))) {
                        playoldVersion = false;
                    }
                }
            }
        }

        return playoldVersion;
    }
}
