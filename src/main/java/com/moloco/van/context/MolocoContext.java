/*
 * Collects device, app and carrier facts once and hands them out for event reporting. init stores
 * the context, then fills the app version, the telephony fields and the build fields; any later
 * init call changes nothing. The advertising ID info is set separately, and its setter and readers
 * share the enum's lock. Orientation and tablet size are read live from the stored context's
 * configuration, so they need init first; the cached getters return null or 0 until it runs.
 */
package com.moloco.van.context;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Arrays;
import java.util.List;

/**
 * Holds information regarding to application context, such as version, device
 * name, and platform.
 */
public enum MolocoContext {
    /**
     * The single shared holder, reached through MolocoContext.INSTANCE by callers.
     */
    INSTANCE;

    private static final String DEVICE_ORIENTATION_UNKNOWN = "u";

    private static final String DEVICE_ORIENTATION_PORTRAIT = "p";

    private static final String DEVICE_ORIENTATION_LANDSCAPE = "l";

    private static final String DEVICE_ORIENTATION_SQUARE = "s";

    /**
     * Null means init has not run yet; the first non-null value also acts as the run-once guard
     * for init.
     */
    private Context context;

    private String appVersion;

    private int osVersion;

    private String deviceInfo;

    private String mcc;

    private String mnc;

    private String isoCountryCode;

    private String networkOperatorName;

    private AdvertisingIdClient.Info advertisingIdInfo;

    /**
     * The context must be assigned before the three setters run, because the app and telephony
     * setters read this.context rather than the parameter. The first caller's context is the one
     * kept.
     */
    public void init(Context context) {
        if (this.context == null) {
            this.context = context;
            setAppInfo();
            setTelephonyInfo();
            setGeneralInfo();
        }
    }

    private void setGeneralInfo() {
        // The four build strings are joined with commas; for example "Acme", "X1", "x1" and "13"
        // give "Acme,X1,x1,13".
        List<String> infos = Arrays.asList(Build.MANUFACTURER, Build.MODEL, Build.PRODUCT, Build.VERSION.RELEASE);
        deviceInfo = TextUtils.join(",", infos);
        osVersion = Build.VERSION.SDK_INT;
    }

    private void setTelephonyInfo() {
        TelephonyManager telephonyManager =
            (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String networkOperator = telephonyManager.getNetworkOperator();
        // On CDMA phones with a ready SIM, the SIM operator's code replaces the network operator's
        // code. Both are MCC digits followed by MNC digits.
        if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            networkOperator = telephonyManager.getSimOperator();
        }
        if (networkOperator != null) {
            // The first three characters are the MCC and the rest are the MNC. For example,
            // "310260" gives "310" and "260", and "31" gives "31" and "". Math.min keeps substring
            // from going past a short string.
            mcc = networkOperator.substring(0, Math.min(3, networkOperator.length()));
            mnc = networkOperator.substring(Math.min(3, networkOperator.length()));
        }

        isoCountryCode = telephonyManager.getNetworkCountryIso();
        try {
          networkOperatorName = telephonyManager.getNetworkOperatorName();
        } catch (SecurityException e) {
          // The carrier name is left unset when access is denied.
          networkOperatorName = null;
        }
    }

    /**
     * Gets the package version.
     */
    private void setAppInfo() {
        appVersion = getAppVersionFromContext(context);
    }

    /**
     * Gets the android app version.
     *
     * @param context The Context of the current state of the application/object.
     * @return the package version.
     */
    private static String getAppVersionFromContext(Context context) {
        // Stays null and is returned as null when the package lookup throws.
        String packageVersion = null;
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(
                packageName, 0);
            packageVersion = info.versionName;
        } catch (Exception e) {
            Log.d("com.moloco.van",
                "Failed to retrieve PackageInfo#versionName.");
        }
        return packageVersion;
    }

    /**
     * The setter and the two readers below lock on the same object, so a reader never sees a
     * half-published reference.
     */
    public synchronized void setAdvertisingIdInfo(AdvertisingIdClient.Info advertisingIdInfo) {
        this.advertisingIdInfo = advertisingIdInfo;
    }

    public synchronized String getAdvertisingId() {
        return advertisingIdInfo == null ? null : advertisingIdInfo.getId();
    }

    public synchronized boolean isLimitAdTrackingEnabled() {
        // Missing info counts as limited tracking, so the answer is true until
        // setAdvertisingIdInfo has been given a non-null value.
        return advertisingIdInfo == null || advertisingIdInfo.isLimitAdTrackingEnabled();
    }

    public String getOrientation() {
        String orientation;
        // Each known orientation maps to one letter; any other value falls to "u", the same as
        // undefined.
        switch (context.getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_UNDEFINED:
                orientation = DEVICE_ORIENTATION_UNKNOWN;
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                orientation = DEVICE_ORIENTATION_PORTRAIT;
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                orientation = DEVICE_ORIENTATION_LANDSCAPE;
                break;
            case Configuration.ORIENTATION_SQUARE:
                orientation = DEVICE_ORIENTATION_SQUARE;
                break;
            default:
                orientation = DEVICE_ORIENTATION_UNKNOWN;
                break;
        }
        return orientation;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public String getCountryISO() {
        return isoCountryCode;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getOsVersion() {
        return osVersion;
    }

    public String getCarrier() {
        return networkOperatorName;
    }

    public String getApiVersion() {
        return "1.1.4";
    }

    /**
     * Treats devices with a large or bigger screen layout as tablets.
     */
    public boolean isTablet() {
        // The mask keeps only the size bits of screenLayout. Those size values rise from small to
        // xlarge, so >= LARGE matches both large and xlarge.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public Context getContext() {
        return context;
    }
}
