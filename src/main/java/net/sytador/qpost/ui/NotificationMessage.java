/*
 * Handles a received push message according to its type. Default and normal types show the dialog
 * as the normal type. Small-image and full-image types show it with their own type. All four of
 * these types also post a notification through Live10Notification, and any other type does
 * nothing. The dialog appears only while the screen is on and an activity of this app's package is
 * in front.
 */
package net.sytador.qpost.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.List;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.ui.notiMessage.PushAlarmDialogActivity;
import net.sytador.qpost.util.Live10Notification;
import net.sytador.qpost.util.QUtil;

/**
 * 푸시로 날아온 메시지를 처리하기 위한 클래스
 */
public class NotificationMessage {

    public static String PUSH_TYPE_NORMAL = "BS";
    public static String PUSH_TYPE_SMALL_IMAGE = "SI";
    public static String PUSH_TYPE_FULL_IMAGE = "LI";
    public static String PUSH_TYPE_DEFAULT = "DF";

    public static final String TAG = "NotiMessage";
    public static final String OPTION_TYPE_SILENCE = "SC";

    NotiMessageData message;

    private NotificationMessage(NotiMessageData message) {
        this.message = message;
    }

    /**
     * The only way to build an instance; nothing happens until run is called.
     */
    public static NotificationMessage newInstance(NotiMessageData message) {
        NotificationMessage notiMessage = new NotificationMessage(message);
        return notiMessage;
    }

    public void run() {
        runPushMessage(message);
    }

    /* 실행 로직 */
    private void runPushMessage(final NotiMessageData msgData) {
        Logger.getInstance().log(true, true, 4, TAG, "runPushMessage() --> %s", msgData.toString());

        Intent intent = new Intent(Veldaren.instance, MainActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("gcm_push_info", true);
        intent.putExtra("url", msgData.url);
        intent.putExtra("seqNo", msgData.messageSeqNo);
        intent.putExtra("msgNo", msgData.msgNo);

        // DF is what NotiMessageData assigns when no type was sent, so a push without a type is
        // handled like a normal one.
        if (QUtil.safeEqual(msgData.msgType, PUSH_TYPE_DEFAULT) || QUtil.safeEqual(msgData.msgType, PUSH_TYPE_NORMAL)) {
            showDialogOrToastMessage(msgData, PUSH_TYPE_NORMAL);
            Live10Notification.Companion.notify(msgData);

        } else if (QUtil.safeEqual(msgData.msgType, PUSH_TYPE_SMALL_IMAGE) || QUtil.safeEqual(msgData.msgType, PUSH_TYPE_FULL_IMAGE)) {

            // Both subType branches pass the small-image type, so subType does not change the
            // dialog.
            if (QUtil.safeEqual(msgData.msgType, PUSH_TYPE_SMALL_IMAGE)) {

                if (TextUtils.isEmpty(msgData.subType)) {
                    showDialogOrToastMessage(msgData, NotificationMessage.PUSH_TYPE_SMALL_IMAGE);
                } else {
                    showDialogOrToastMessage(msgData, NotificationMessage.PUSH_TYPE_SMALL_IMAGE);
                }
            } else if (QUtil.safeEqual(msgData.msgType, PUSH_TYPE_FULL_IMAGE)) {
                showDialogOrToastMessage(msgData, NotificationMessage.PUSH_TYPE_FULL_IMAGE);
            }
            Live10Notification.Companion.notify(msgData);
        }
    }

    /**
     * Asks for up to 100 running tasks and looks only at the first, the front task. The test is a
     * substring match on the top activity's class name, so passing a package name matches any
     * activity whose name contains it.
     */
    public static boolean isTopRunningActivity(Context context, String activityName) {

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(100);

        if (runningTaskInfo != null && runningTaskInfo.size() > 0) {
            ActivityManager.RunningTaskInfo topRunningTaskInfo = runningTaskInfo.get(0);

            if (topRunningTaskInfo != null) {
                String topActivityName = topRunningTaskInfo.topActivity.getClassName();

                // For example, "net.sytador.qpost.main.MainActivity" contains "net.sytador.qpost"
                // and returns true.
                if (topActivityName.contains(activityName)) {
                    return true;
                }
            }
        }
        return false;
    }


    private void showDialogOrToastMessage(NotiMessageData message, String showPushMeessageSubType) {
        // PUSH 메시지 수신시 Dialog에 사용될 데이터를 전달한다.
        if (!QUtil.isScreenON(Veldaren.instance)) {
            return;
        }


        // A push that arrives while another app is in front gets no dialog.
        if (isTopRunningActivity(Veldaren.instance, "net.sytador.qpost")) {
            if (message.messageInfo != null) {
                // The whole NotiMessageData goes as a Serializable extra. "type" carries the
                // display type picked by runPushMessage, which can differ from msgType, since DF
                // becomes BS.
                new StartActivityManager(Veldaren.instance).activity(PushAlarmDialogActivity.class)
                        .addFlags(Intent.FLAG_FROM_BACKGROUND)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("type", showPushMeessageSubType)
                        .putExtra("pushMessage", message)
                        .start();
            }
        }
    }
}
