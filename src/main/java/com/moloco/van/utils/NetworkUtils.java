/*
 * Reads the active network from the Android ConnectivityManager and reports either whether it is
 * connected or connecting, or which kind of link it is. Both public methods go through
 * getNetworkInfo, which returns null for a null context or when no network is active; they treat
 * that null as not connected or as UNKNOWN. NetworkType folds the platform's type codes into four
 * kinds, and its toString yields a numeric id rather than the constant name.
 */
package com.moloco.van.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The Network utility class to provide utility functions for Android network access
 */
public abstract class NetworkUtils {
    public enum NetworkType {
        /**
         * These ids are what toString returns, so WIFI prints as 2, and renumbering them changes
         * that output.
         */
        UNKNOWN(0), ETHERNET(1), WIFI(2), MOBILE(3);
        private final int mId;
        /**
         * A local type code that the switch below compares alongside the ConnectivityManager
         * constants.
         */
        private static final int TYPE_ETHERNET = 9;

        NetworkType(final int id) {
            mId = id;
        }

        /**
         * All five mobile sub-types, including MMS and DUN, map to MOBILE, and any code not listed
         * falls through to UNKNOWN.
         */
        private static NetworkType fromAndroidNetworkType(final int type) {
            NetworkType networkType;
            switch (type) {
                case TYPE_ETHERNET:
                    networkType = ETHERNET;
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    networkType = WIFI;
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                case ConnectivityManager.TYPE_MOBILE_MMS:
                case ConnectivityManager.TYPE_MOBILE_SUPL:
                case ConnectivityManager.TYPE_MOBILE_DUN:
                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                    networkType = MOBILE;
                    break;
                default:
                    networkType = UNKNOWN;
            }
            return networkType;
        }

        @Override
        public String toString() {
            return Integer.toString(mId);
        }
    }

    /**
     * Throws so the class cannot be instantiated, even through reflection; it offers only static
     * helpers.
     */
    private NetworkUtils() {
        throw new IllegalStateException();
    }

    /**
     * @return true if the network is connected or is connecting.
     */
    public static boolean isConnected(Context context) {
        NetworkInfo active = getNetworkInfo(context);
        // A connecting network counts as connected here, so true does not yet mean data can flow.
        return null != active && active.isConnectedOrConnecting();
    }

    private static NetworkInfo getNetworkInfo(Context context) {
        NetworkInfo networkInfo = null;
        if (null != context) {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when no network is active, and both callers check
            // for that.
            networkInfo = cm.getActiveNetworkInfo();
        }
        return networkInfo;
    }

    /**
     * @return NetworkType for the current network state
     */
    public static NetworkType getNetwork(Context context) {
        NetworkInfo active = getNetworkInfo(context);
        return (null == active) ? NetworkType.UNKNOWN : NetworkType.fromAndroidNetworkType(active.getType());
    }

}
