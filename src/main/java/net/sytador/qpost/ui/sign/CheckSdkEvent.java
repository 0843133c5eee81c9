/*
 * Wraps the tracking and reward SDK calls behind a lazily created singleton. initTraceSDK starts
 * PartyTrack, with debug mode following the app's debuggable flag, and initialises BATracker.
 * callTrackSDK logs a registration event and sets a first-login flag in shared preferences. A call
 * whose phone-auth value contains "Y" while that flag is set reports completion to BATracker and
 * Cashslide and then clears the flag, so the report fires once for each time the flag is set.
 */
package net.sytador.qpost.ui.sign;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.zenvitec.buzzad.analytics.BATracker;

import it.partytrack.sdk.Track;

import kr.co.cashslide.Cashslide;

import net.sytador.qpost.manager.SharedPreferenceManager;

public class CheckSdkEvent {
    public static final int VELDAREN_APPID_PARTYTRACK = 0;
    public static final String VELDAREN_APPKEY_PARTYTRACK = "YOUR_PARTYTRACK_APP_KEY";

    private static final String CASH_SLIDE_SDK_APP_ID = "YOUR_CASHSLIDE_APP_ID";

    private static CheckSdkEvent sInstance;

    /**
     * Creates the instance on first use; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static CheckSdkEvent getInstance() {
        if (sInstance == null) {
            synchronized (CheckSdkEvent.class) {
                if (sInstance == null) {
                    sInstance = new CheckSdkEvent();
                }
            }
        }
        return sInstance;
    }

    private CheckSdkEvent() {
    }

    public void initTraceSDK(Context mContext) {
        // FLAG_DEBUGGABLE is set only for debuggable builds, so tracker debug mode is on only
        // there.
        Track.setDebugMode((mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        Track.start(mContext, VELDAREN_APPID_PARTYTRACK, VELDAREN_APPKEY_PARTYTRACK);

        Track.event(37083);

        BATracker.init(mContext, "YOUR_BUZZAD_APP_ID");
    }

    public void callTrackSDK(Context mContext, String firstRegistYn, String hpAuthYn) {

        // A value containing "Y" or "M" anywhere counts, for example "Y" or "MN".
        if (firstRegistYn != null && !firstRegistYn.isEmpty()
                && (firstRegistYn.contains("Y") || firstRegistYn.contains("M"))) {

            Track.setDebugMode(false);
            Track.start(mContext, VELDAREN_APPID_PARTYTRACK, VELDAREN_APPKEY_PARTYTRACK);
            Track.event(49163);

            SharedPreferenceManager.getInstance().setCheckFirstLogin(true);
        }

        // Needs the flag set by the branch above, either in this call or an earlier one; for
        // example, a call with ("Y", "N") sets it and a later call with ("N", "Y") reports and
        // clears it.
        if (hpAuthYn != null && !hpAuthYn.isEmpty() && hpAuthYn.contains("Y")
                && SharedPreferenceManager.getInstance().getCheckFirstLogin()) {

            BATracker.actionCompleted(mContext);

            Cashslide cashslide = new Cashslide(mContext, CASH_SLIDE_SDK_APP_ID);
            cashslide.appFirstLaunched();

            SharedPreferenceManager.getInstance().setCheckFirstLogin(false);
        }
    }
}
