/*
 * Turns one incoming push message into a system notification and, when the app is in front, a
 * dialog activity. run() passes the message to runPushMessage, which picks a builder by msgType.
 * Default and normal types post a text notification at once. Small and full image types first load
 * msgData.imgPath asynchronously, then post a picture or custom-layout notification, or the
 * default text notification if loading fails or is cancelled. Each builder derives a notification
 * id, wraps the shared MainActivity intent in a PendingIntent, lowers priority for the silence
 * option and posts. Only after posting does showDialogOrToastMessage start PushAlarmDialogActivity
 * or briefly wake the screen.
 */
package net.sytador.qpost.ui.notiMessage;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Arrays;
import java.util.List;

import net.sytador.qpost.R;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.util.QUtil;

/**
 * Instances come only from newInstance, since the constructor is private; each instance handles
 * the single message it was given.
 */
public class NotificationMessage {

    public static final String TAG = "NotiMessage";

    /**
     * When this code appears in msgData.optionTypes, every builder drops the priority from
     * PRIORITY_MAX to PRIORITY_LOW.
     */
    public static final String OPTION_TYPE_SILENCE = "SC";

    /**
     * msgType codes that runPushMessage compares against; PUSH_TYPE_NORMAL is also the dialog type
     * passed for default and image-fallback notifications.
     */
    public static String PUSH_TYPE_NORMAL = "BS";
    public static String PUSH_TYPE_SMALL_IMAGE = "SI";
    public static String PUSH_TYPE_FULL_IMAGE = "LI";
    public static String PUSH_TYPE_DEFAULT = "DF";

    /**
     * Static, so shared by every instance: it holds the bitmap from the latest successful image
     * load and is reset to null when a load fails or is cancelled.
     */
    public static Bitmap bitmapHolder;

    NotiMessageData message;
    Context context;

    private NotificationMessage(Context context, NotiMessageData message) {
        this.message = message;
        this.context = context;
    }

    public static NotificationMessage newInstance(Context context, NotiMessageData message) {
        return new NotificationMessage(context, message);
    }

    /**
     * Entry point: all work, including the asynchronous image path, starts from here.
     */
    public void run() {
        runPushMessage(message);
    }

    /**
     * Returns -1 instead of throwing for text that is not an int, including null, e.g. "19" gives
     * 19 and "abc" gives -1; a -1 SDK value is below 14 and so selects the old-builder branch.
     */
    public static int parseInt(String intStr) {
        int result;
        try {
            result = Integer.parseInt(intStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            result = -1; //예외 발생 변환 불가 -1로
        }
        return result;
    }

    private void runPushMessage(final NotiMessageData msgData) {

        Logger.getInstance().log(true, true, Log.INFO, TAG, "runPushMessage() --> %s", msgData.toString());

        // One intent serves every path; it is final so the anonymous image listener below can
        // capture it. SINGLE_TOP together with NEW_TASK lets it be started from a non-activity
        // context.
        final Intent intentForPushActionActivity = new Intent(context, MainActivity.class);
        intentForPushActionActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intentForPushActionActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentForPushActionActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // These extras travel inside the PendingIntent built from this intent and are delivered
        // when the notification is tapped.
        intentForPushActionActivity.putExtra("gcm_push_info", true);
        intentForPushActionActivity.putExtra("url", msgData.url);
        intentForPushActionActivity.putExtra("seqNo", msgData.messageSeqNo);
        intentForPushActionActivity.putExtra("msgNo", msgData.msgNo);

        // A msgType that matches none of these branches posts no notification and shows no dialog.
        if (QUtil.safeEqual(msgData.msgType, PUSH_TYPE_DEFAULT)) {
            setNotificationInfoDefault(context, msgData, intentForPushActionActivity);
            showDialogOrToastMessage(msgData, PUSH_TYPE_NORMAL);
        } else if (QUtil.safeEqual(msgData.msgType, PUSH_TYPE_NORMAL)) //Normal
        {
            setNotificationInfoNormal(context, msgData, intentForPushActionActivity, null);
            showDialogOrToastMessage(msgData, PUSH_TYPE_NORMAL);
        } else if (QUtil.safeEqual(msgData.msgType, PUSH_TYPE_SMALL_IMAGE) || QUtil.safeEqual(msgData.msgType, PUSH_TYPE_FULL_IMAGE)) //Image
        {
            // loadImage returns at once; the notification is posted only from one of the callbacks
            // below, so this method finishes before anything is shown.
            ImageLoader.getInstance().loadImage(msgData.imgPath, new SimpleImageLoadingListener() {

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    // A cancelled load falls back to the plain text notification, with the dialog
                    // told it is a normal message.
                    bitmapHolder = null;
                    setNotificationInfoDefault(context, msgData, intentForPushActionActivity);
                    showDialogOrToastMessage(msgData, PUSH_TYPE_NORMAL);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // A failed load takes the same fallback as a cancelled one, so an image
                    // message still produces a notification.
                    bitmapHolder = null;
                    setNotificationInfoDefault(context, msgData, intentForPushActionActivity);
                    showDialogOrToastMessage(msgData, PUSH_TYPE_NORMAL);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                    bitmapHolder = loadedImage;

                    if (QUtil.safeEqual(msgData.msgType, PUSH_TYPE_SMALL_IMAGE)) {
                        // A small-image message without subType uses the custom layout with a
                        // thumbnail; any non-empty subType switches to the expandable big-picture
                        // notification.
                        if (TextUtils.isEmpty(msgData.subType)) {
                            setNotificationInfoNormal(context, msgData, intentForPushActionActivity, loadedImage);
                            showDialogOrToastMessage(msgData, PUSH_TYPE_SMALL_IMAGE);
                        } else {
                            setNotificationInfoExpandable(context, msgData, intentForPushActionActivity, loadedImage);
                            showDialogOrToastMessage(msgData, PUSH_TYPE_SMALL_IMAGE);
                        }
                    } else if (QUtil.safeEqual(msgData.msgType, PUSH_TYPE_FULL_IMAGE)) {
                        setNotificationInfoFullImage(context, msgData, intentForPushActionActivity, loadedImage);
                        showDialogOrToastMessage(msgData, PUSH_TYPE_FULL_IMAGE);
                    }
                }
            });
        }
    }

    /**
     * Looks only at the first task returned and does a substring match on its top activity's class
     * name, so any class whose name contains className counts, e.g. "net.sytador.qpost" matches
     * every activity under that package prefix.
     */
    public static boolean isTopRunningActivity(Context context, String className) {
        boolean isTop = false;
        List<ActivityManager.RunningTaskInfo> info;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        info = activityManager.getRunningTasks(100);
        if (info != null && info.size() > 0) {
            ActivityManager.RunningTaskInfo taskInfo = info.get(0);
            if (taskInfo != null) {
                if (taskInfo.topActivity.getClassName().contains(className)) {
                    isTop = true;
                }
            }
        }
        return isTop;
    }

    private void showDialogOrToastMessage(NotiMessageData data, String type) {
        // The dialog activity is started only when the screen is on and an app activity is on top;
        // otherwise the notification alone is shown.
        if (QUtil.isScreenON(context) && isTopRunningActivity(context, "net.sytador.qpost")) {

            StartActivityManager.getInstance(context).activity(PushAlarmDialogActivity.class)
                    .addFlags(Intent.FLAG_FROM_BACKGROUND)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("type", type)
                    .putExtra("pushMessage", data)
                    .start();
        } else {
            // The screen is woken only when the message's isScreenOn is "Y", compared
            // case-insensitively; null or empty means no wake.
            if (data != null && !TextUtils.isEmpty(data.isScreenOn) && data.isScreenOn.equalsIgnoreCase("Y")) {
                PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
                // ACQUIRE_CAUSES_WAKEUP makes acquire() turn the screen on; with FULL_WAKE_LOCK
                // this lights it even though the lock is released right away.
                PowerManager.WakeLock screenWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, context.getClass().getName());

                // Briefly acquire the lock only to turn the screen on
                if (screenWakeLock != null){
                    screenWakeLock.acquire();
                    screenWakeLock.release();
                }
            }
        }
    }

    /**
     * Text-only notification with BigTextStyle and the app icon as large icon. It is used for the
     * DF type and as the fallback when an image cannot be loaded.
     */
    public void setNotificationInfoDefault(Context context, NotiMessageData msgData, Intent intent) {

        NotificationCompat.BigTextStyle notiStyle = new NotificationCompat.BigTextStyle();
        notiStyle.setBigContentTitle(msgData.title);
        notiStyle.setSummaryText(context.getString(R.string.app_name));
        notiStyle.bigText(msgData.content);

        int notificationID;

        // A non-null type takes the id from the last digits of messageSeqNo; otherwise the id
        // comes from the room number, so messages of one room reuse a single notification slot.
        if (msgData.type != null) {
            notificationID = getNotificationIdBySeqNm(msgData.messageSeqNo);
        } else {
            notificationID = QUtil.getMessageNotificationID(context, msgData.roomNo);
        }

        // On API level 19 only, the existing PendingIntent for this request code and intent is
        // cancelled first, so the next call creates a fresh one rather than updating the old one's
        // extras.
        if (Build.VERSION.SDK_INT == 19) {
            PendingIntent pi = getNotificationPedingIntent(context, notificationID, intent);
            pi.cancel();
        }
        PendingIntent contentIntent = getNotificationPedingIntent(context, notificationID, intent);

        // Starts at maximum priority; only the silence option lowers it.
        int notificationPriority = NotificationCompat.PRIORITY_MAX;
        if (msgData.optionTypes != null && msgData.optionTypes.length > 0) {
            List<String> optionTypes = Arrays.asList(msgData.optionTypes);
            if (optionTypes.contains(OPTION_TYPE_SILENCE)) {
                notificationPriority = NotificationCompat.PRIORITY_LOW;
            }
        }

        // Decoded from resources on every call; this bitmap becomes the notification's large icon.
        Bitmap pushIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.live10_icon_push_m)
                .setTicker(msgData.content)
                .setContentTitle(msgData.title)
                .setContentText(msgData.content)
                .setContentIntent(contentIntent)
                .setPriority(notificationPriority)
                .setVisibility(Notification.VISIBILITY_PUBLIC)  // 전체 사용자에게 공개
                .setColor(Color.parseColor("#ff3f47"))
                .setStyle(notiStyle)
                .setLargeIcon(pushIcon);    // 아이콘
        // 소리, 진동 움직임 지원
        builder.setDefaults(Notification.DEFAULT_VIBRATE);
        // setDefaults enables only vibration, so the sound comes solely from this explicit default
        // notification ringtone.
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        NotificationManager noti = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification n;
        // A Build.VERSION.SDK value below 14, or one that cannot be parsed, uses the framework
        // Notification.Builder with DEFAULT_ALL instead of the compat builder, and posts under the
        // same id.
        if (parseInt(Build.VERSION.SDK) < 14) {
            Notification.Builder oldBuilder = new Notification.Builder(context).setContentIntent(contentIntent)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setSmallIcon(R.drawable.live10_icon_push_m)
                    .setContentTitle(msgData.title)
                    .setContentText(msgData.content)
                    .setDefaults(Notification.FLAG_SHOW_LIGHTS | Notification.DEFAULT_ALL)
                    .setTicker(msgData.content);

            n = oldBuilder.build();
            noti.notify(notificationID, n);
        } else {
            noti.notify(notificationID, builder.build());
        }
        Log.d(TAG, "Setting NotificationMessage Default : " + getNotificationIdBySeqNm(msgData.messageSeqNo));
    }

    /**
     * Builds a notification on the comm_push_noti custom layout, coloured from the message.
     * smallImage is optional: null when called for the BS type, the loaded bitmap on the
     * small-image path.
     */
    public void setNotificationInfoNormal(Context context, NotiMessageData msgData, Intent intent, Bitmap smallImage) {

        NotificationCompat.BigTextStyle notiStyle = new NotificationCompat.BigTextStyle();
        notiStyle.setBigContentTitle(msgData.title);
        notiStyle.setSummaryText(context.getString(R.string.app_name));
        notiStyle.bigText(msgData.content);

        // The layout is filled in after it is handed to the builder; the builder keeps this same
        // RemoteViews object, so the later edits still appear when build() runs.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.comm_push_noti);

        if (Build.VERSION.SDK_INT == 19) {
            PendingIntent pi = getNotificationPedingIntent(context, getNotificationIdBySeqNm(msgData.messageSeqNo), intent);
            pi.cancel();
        }
        PendingIntent contentIntent = getNotificationPedingIntent(context, getNotificationIdBySeqNm(msgData.messageSeqNo), intent);

        int notificationPriority = NotificationCompat.PRIORITY_MAX;
        if (msgData.optionTypes != null && msgData.optionTypes.length > 0) {
            List<String> optionTypes = Arrays.asList(msgData.optionTypes);
            if (optionTypes.contains(OPTION_TYPE_SILENCE)) {
                notificationPriority = NotificationCompat.PRIORITY_LOW;
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setAutoCancel(true)
                .setSmallIcon(msgData.iconResourceId)
                .setTicker(msgData.content)
                .setContentTitle(msgData.title)
                .setContentText(msgData.content)
                .setContentIntent(contentIntent)
                .setPriority(notificationPriority)
                .setStyle(notiStyle)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setColor(Color.parseColor("#ff3f47"))
                .setContent(remoteViews);
        remoteViews.setTextViewText(R.id.push_title, msgData.title);
        remoteViews.setTextViewText(R.id.push_message, msgData.content);
        Bitmap pushIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
        remoteViews.setImageViewBitmap(R.id.push_icon, pushIcon);

        // sharpChack adds a missing '#', e.g. "ff3f47" becomes "#ff3f47". An unparsable value
        // makes Color.parseColor throw IllegalArgumentException, which is caught here, so any
        // colors after the bad one in this block are not applied.
        try {    //Color
            if (!TextUtils.isEmpty(msgData.titleColor)) {
                remoteViews.setTextColor(R.id.push_title, Color.parseColor(sharpChack(msgData.titleColor)));
            }
            if (!TextUtils.isEmpty(msgData.contentsColor)) {
                remoteViews.setTextColor(R.id.push_message, Color.parseColor(sharpChack(msgData.contentsColor)));
            }
            if (!TextUtils.isEmpty(msgData.backColor)) {
                remoteViews.setInt(R.id.push_noti_background, "setBackgroundColor", Color.parseColor(sharpChack(msgData.backColor)));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        // With an image, the layout's hidden image view is made visible and the image also becomes
        // the large icon; without one, the app icon is used.
        if (smallImage != null) {
            remoteViews.setViewVisibility(R.id.push_small_image, View.VISIBLE);
            remoteViews.setImageViewBitmap(R.id.push_small_image, smallImage);
            builder.setLargeIcon(smallImage);
        } else {
            builder.setLargeIcon(pushIcon);
        }

        // 소리, 진동 움직임 지원
        builder.setDefaults(Notification.DEFAULT_VIBRATE);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        NotificationManager noti = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification n;

        if (parseInt(Build.VERSION.SDK) < 14) {
            Notification.Builder oldBuilder = new Notification.Builder(context).setContentIntent(contentIntent)
                    .setSmallIcon(msgData.iconResourceId)
                    .setContentTitle(msgData.title)
                    .setContentText(msgData.content)
                    .setDefaults(Notification.FLAG_SHOW_LIGHTS | Notification.DEFAULT_ALL)
                    .setTicker(msgData.content);

            n = oldBuilder.build();
            noti.notify(getNotificationIdBySeqNm(msgData.messageSeqNo), n);
        } else {
            noti.notify(getNotificationIdBySeqNm(msgData.messageSeqNo), builder.build());
        }
        Log.d(TAG, "Setting NotificationType Normal : " + getNotificationIdBySeqNm(msgData.messageSeqNo));
    }

    /**
     * Big-picture notification: the collapsed view uses the custom layout with the image as
     * thumbnail, and the expanded view shows fullImage under the title with content as summary.
     * Unlike the normal variant, the large icon is always the app icon.
     */
    public void setNotificationInfoExpandable(Context context, NotiMessageData msgData, Intent intent, Bitmap fullImage) {
        NotificationCompat.BigPictureStyle notiStyle = new NotificationCompat.BigPictureStyle();
        notiStyle.setBigContentTitle(msgData.title);
        notiStyle.setSummaryText(msgData.content);
        notiStyle.bigPicture(fullImage);

        if (Build.VERSION.SDK_INT == 19) {
            PendingIntent pi = getNotificationPedingIntent(context, getNotificationIdBySeqNm(msgData.messageSeqNo), intent);
            pi.cancel();
        }
        PendingIntent contentIntent = getNotificationPedingIntent(context, getNotificationIdBySeqNm(msgData.messageSeqNo), intent);

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.comm_push_noti);

        int notificationPriority = NotificationCompat.PRIORITY_MAX;
        if (msgData.optionTypes != null && msgData.optionTypes.length > 0) {
            List<String> optionTypes = Arrays.asList(msgData.optionTypes);
            if (optionTypes.contains(OPTION_TYPE_SILENCE)) {
                notificationPriority = NotificationCompat.PRIORITY_LOW;
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setAutoCancel(true)
                .setSmallIcon(msgData.iconResourceId)
                .setTicker(msgData.content)
                .setContentTitle(msgData.title)
                .setContentText(msgData.content)
                .setContentIntent(contentIntent)
                .setPriority(notificationPriority)
                .setContent(remoteViews)
                .setColor(Color.parseColor("#ff3f47"))
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setStyle(notiStyle);

        remoteViews.setTextViewText(R.id.push_title, msgData.title);
        remoteViews.setTextViewText(R.id.push_message, msgData.content);

        if (fullImage != null) {
            remoteViews.setViewVisibility(R.id.push_small_image, View.VISIBLE);
            remoteViews.setImageViewBitmap(R.id.push_small_image, fullImage);
        }

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
        remoteViews.setImageViewBitmap(R.id.push_icon, bitmap);
        builder.setLargeIcon(bitmap);

        try {    //Color
            if (!TextUtils.isEmpty(msgData.titleColor)) {
                remoteViews.setTextColor(R.id.push_title, Color.parseColor(sharpChack(msgData.titleColor)));
            }
            if (!TextUtils.isEmpty(msgData.contentsColor)) {
                remoteViews.setTextColor(R.id.push_message, Color.parseColor(sharpChack(msgData.contentsColor)));
            }
            if (!TextUtils.isEmpty(msgData.backColor)) {
                remoteViews.setInt(R.id.push_noti_background, "setBackgroundColor", Color.parseColor(sharpChack(msgData.backColor)));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        builder.setDefaults(Notification.DEFAULT_VIBRATE);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        NotificationManager noti = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification n;
        // Same old-builder fallback as the other builders, with the SDK string parsed directly
        // rather than through parseInt.
        if (Integer.parseInt(Build.VERSION.SDK) < 14) {
            Notification.Builder oldBuilder = new Notification.Builder(context).setContentIntent(contentIntent)
                    .setSmallIcon(msgData.iconResourceId)
                    .setContentTitle(msgData.title)
                    .setContentText(msgData.content)
                    .setDefaults(Notification.FLAG_SHOW_LIGHTS | Notification.DEFAULT_ALL)
                    .setTicker(msgData.content);
            n = oldBuilder.build();
            noti.notify(getNotificationIdBySeqNm(msgData.messageSeqNo), n);
        } else {
            noti.notify(getNotificationIdBySeqNm(msgData.messageSeqNo), builder.build());
        }
    }

    /**
     * Notification whose custom layout carries only the image. The compat builder sets no title or
     * content text, while the old builder does, and an explicit vibration pattern runs after
     * posting, on top of the default vibration.
     */
    public void setNotificationInfoFullImage(Context context, NotiMessageData msgData, Intent intent, Bitmap fullImage) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.comm_push_noti_fullimage);

        // Same API 19 cancel-then-recreate step as the other builders; it runs before the
        // PendingIntent below is created.
        if (Build.VERSION.SDK_INT == 19) {
            PendingIntent pi = getNotificationPedingIntent(context, getNotificationIdBySeqNm(msgData.messageSeqNo), intent);
            pi.cancel();
        }

        int notificationPriority = NotificationCompat.PRIORITY_MAX;
        if (msgData.optionTypes != null && msgData.optionTypes.length > 0) {
            List<String> optionTypes = Arrays.asList(msgData.optionTypes);
            if (optionTypes.contains(OPTION_TYPE_SILENCE)) {
                notificationPriority = NotificationCompat.PRIORITY_LOW;
            }
        }
        PendingIntent contentIntent = getNotificationPedingIntent(context, getNotificationIdBySeqNm(msgData.messageSeqNo), intent);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setAutoCancel(true)
                .setSmallIcon(msgData.iconResourceId)
                .setTicker(msgData.content)
                .setContentIntent(contentIntent)
                .setPriority(notificationPriority)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setContent(remoteViews);

        remoteViews.setImageViewBitmap(R.id.comm_push_noti_type3_image, fullImage);

        builder.setDefaults(Notification.DEFAULT_VIBRATE);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        NotificationManager noti = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification n;
        if (Integer.parseInt(Build.VERSION.SDK) < 14) {
            Notification.Builder oldBuilder = new Notification.Builder(context).setContent(remoteViews)
                    .setContentIntent(contentIntent)
                    .setSmallIcon(msgData.iconResourceId)
                    .setContentTitle(msgData.title)
                    .setContentText(msgData.content)
                    .setDefaults(Notification.FLAG_SHOW_LIGHTS | Notification.DEFAULT_ALL)
                    .setTicker(msgData.content);

            n = oldBuilder.build();
            noti.notify(getNotificationIdBySeqNm(msgData.messageSeqNo), n);
        } else {
            noti.notify(getNotificationIdBySeqNm(msgData.messageSeqNo), builder.build());
        }

        Vibrator vibe = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // Vibrator pattern in milliseconds: wait 200, vibrate 400, pause 300, vibrate 600; the -1
        // repeat index plays it once.
        long[] pattern = {200, 400, 300, 600};
        vibe.vibrate(pattern, -1);
        Log.d(TAG, "Setting NotificationType Full Image : " + getNotificationIdBySeqNm(msgData.messageSeqNo));
    }

    /**
     * Uses the last four characters of a digits-only sequence number longer than four characters,
     * so ids range from 0 to 9999, e.g. "2024000123" gives "0123", which is 123. Shorter, empty,
     * null or non-digit values give 0, and messages whose numbers share the last four digits
     * replace each other's notification.
     */
    public int getNotificationIdBySeqNm(String seqNo) {
        int notificationId = 0;

        if (!TextUtils.isEmpty(seqNo) && seqNo.length() > 4 && TextUtils.isDigitsOnly(seqNo)) {
            String notificationIdString = seqNo.substring(seqNo.length() - 4, seqNo.length());
            notificationId = Integer.parseInt(notificationIdString);
        }

        return notificationId;
    }

    /**
     * The notification id doubles as the request code. With FLAG_UPDATE_CURRENT, a matching
     * existing PendingIntent keeps its identity and gets the new extras. The back stack is
     * MainActivity's declared parents followed by the given intent.
     */
    private PendingIntent getNotificationPedingIntent(Context context, int messageSeqNo, Intent intent) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(intent);
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(messageSeqNo, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    /**
     * Prefixes '#' only when the text has none anywhere; e.g. "ff3f47" becomes "#ff3f47" and
     * "#ff3f47" is returned unchanged. Callers check for empty text first, because null would
     * throw here.
     */
    public String sharpChack(String colorText) {
        if (!colorText.contains("#")) {
            return "#" + colorText;
        }
        return colorText;
    }
}
