package net.sytador.qpost.message.broadcast;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import net.sytador.qpost.database.table.ChattingTable;

/**
 * Sends the app's broadcasts, and the launcher's unread badge.
 */
public class BroadcastHelper {
    /** The launcher badge broadcast that launchers without a badge API of their own listen to. */
    private static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    /** The app's own actions are kept inside the app; system actions go out as given. */
    public static void sendBroadcast(Context context, Intent intent) {
        if (context == null || intent == null) return;
        String action = intent.getAction();
        if (intent.getComponent() == null && intent.getPackage() == null
                && action != null && !action.startsWith("android.")) {
            intent.setPackage(context.getPackageName());
        }
        context.sendBroadcast(intent);
    }

    /** The badge with the user's unread message count. */
    public static void sendBroadcastBadgeCount(Context context) {
        sendBroadcastBadgeCount(context, ChattingTable.getAllNotReadMessageCount());
    }

    /** The badge with the unread count of the signed-in user (userSeq). */
    public static void sendBroadcastBadgeCount(Context context, String userSeq) {
        sendBroadcastBadgeCount(context);
    }

    public static void sendBroadcastBadgeCount(Context context, int count) {
        if (context == null) return;
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcher = launch == null ? null : launch.getComponent();
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcher == null ? "" : launcher.getClassName());
        context.sendBroadcast(intent);
    }

    public static void resetBroadcastBadgeCount(Context context) {
        sendBroadcastBadgeCount(context, 0);
    }
}
