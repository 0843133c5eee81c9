// Stand-in for the legacy GCM client library's GCMRegistrar (gcm.jar, never on Maven; the GCM service is
// shut down). This device has no GCM: registration is logged and never completes, so isRegistered stays false.
package com.google.android.gcm;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public final class GCMRegistrar {
    private GCMRegistrar() {
    }

    public static void checkDevice(Context context) {
    }

    public static void checkManifest(Context context) {
    }

    public static void register(Context context, String... senderIds) {
        Log.w("GCMRegistrar", "no GCM service; not registering for " + Arrays.toString(senderIds));
    }

    public static boolean isRegistered(Context context) {
        return false;
    }

    public static void onDestroy(Context context) {
    }
}
