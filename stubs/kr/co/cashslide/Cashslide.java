// Stand-in for the Cashslide ad SDK (proprietary, not served). An ad service is not rebuilt: this only logs
// the launch event the app reports.
package kr.co.cashslide;

import android.content.Context;
import android.util.Log;

public class Cashslide {
    private final String appId;

    public Cashslide(Context context, String appId) {
        this.appId = appId;
    }

    public void appFirstLaunched() {
        Log.d("Cashslide", "appFirstLaunched " + appId);
    }
}
