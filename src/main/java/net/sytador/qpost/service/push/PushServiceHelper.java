/*
 * Wraps GCMRegistrar around the application context fetched once at construction, where device and
 * manifest support is checked and any failure only printed. Callers set a listener, then call
 * registrationIDForGCM, which starts GCM registration and at once hands the stored QPS token to
 * that listener. destroy tears down GCMRegistrar state when registered, and finalize calls it as a
 * fallback.
 */
package net.sytador.qpost.service.push;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;

public class PushServiceHelper {

    public static final String TAG = "PushServiceHelper";

    public final static String PUSH_LOG_DIR_NAME = "PushLog";

    private Context _context;
    private OnPushServiceEventListener _onPushServiceEventListener;

    public PushServiceHelper() {
        _context = Veldaren.getContext();
        try {
            // Either check throws when GCM is unsupported; the catch lets construction still
            // succeed.
            GCMRegistrar.checkDevice(_context);
            GCMRegistrar.checkManifest(_context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnPushServiceEventListener(OnPushServiceEventListener onPushServiceEventListener) {
        _onPushServiceEventListener = onPushServiceEventListener;
    }

    public void registrationIDForGCM() {
        try {
            // Registration is asynchronous, and this method never calls onPushRegistrationForGCM
            // itself.
            GCMRegistrar.register(_context, "YOUR_GCM_SENDER_ID");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The QPS token already stored is reported right away.
        final String registrationIDForQPS = DeviceInfo.instance.getQPSToken();
        // With no listener set, the QPS token is simply dropped.
        if (_onPushServiceEventListener != null) {
            _onPushServiceEventListener.onPushRegistrationForQPS(registrationIDForQPS);
        }
    }

    public void registerGCMRegistrationReceiver() {
    }

    public void unregisterGCMRegistrationReceiver() {
    }

    public void destroy() {
        try {
            unregisterGCMRegistrationReceiver();
            // onDestroy runs only for a registered context, and all exceptions here are swallowed.
            if (GCMRegistrar.isRegistered(_context)) {
                GCMRegistrar.onDestroy(_context);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Garbage collection decides when this runs, so explicit destroy calls are more
        // predictable.
        destroy();
        super.finalize();
    }

}
