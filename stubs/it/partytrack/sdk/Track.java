// Stand-in for the Partytrack tracking SDK (proprietary, not served). An ad-tracking service is not rebuilt:
// this only logs what the app reports, once started.
package it.partytrack.sdk;

import android.content.Context;
import android.util.Log;

public final class Track {
    private static final String TAG = "Partytrack";
    private static boolean debugMode;
    private static int appId = -1;

    private Track() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void start(Context context, int appId, String appKey) {
        Track.appId = appId;
        if (debugMode) {
            Log.d(TAG, "start app " + appId);
        }
    }

    public static void event(int eventId) {
        if (appId < 0) {
            Log.w(TAG, "event " + eventId + " before start");
        } else if (debugMode) {
            Log.d(TAG, "event " + eventId);
        }
    }
}
