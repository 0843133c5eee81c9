/*
 * Keeps two persistent booleans in a private SharedPreferences file: whether a server result was
 * received and whether a send should be retried at the next init. Both read as false when never
 * set.
 */
package com.zenvitec.buzzad.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

class Checker {
    private static final String PREF_NAME = "ZENVITEC_CHECKER";

    static boolean isResultReceived(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean("result_received", false);
    }

    static void resultReceived(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("result_received", true);

        // commit writes synchronously; apply, available from Gingerbread (API 9), writes in the
        // background and is used on newer devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    static boolean isNeedRetry(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean("need_retry", false);
    }

    static void setNeedRetry(Context context, boolean needRetry) {
        SharedPreferences settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("need_retry", needRetry);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
