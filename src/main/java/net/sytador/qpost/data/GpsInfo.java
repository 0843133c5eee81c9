/*
 * Gives a position from the GPS and network providers. The constructor keeps the newer of the
 * enabled providers' last known fixes. It then asks each enabled provider for one fresh update,
 * delivered on the main looper. Each update replaces the stored location and runs the callback, so
 * with both providers enabled the callback can run twice. Until a position is known, the getters
 * return 0.
 */
package net.sytador.qpost.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * The device's position: the last known fix of the GPS or network provider at construction, and
 * one fresh update requested from them, after which the listener runs.
 */
public class GpsInfo {

    /** Called once a fresh position has arrived. */
    public interface OnGetLocationListener extends Runnable {
        void onGetLocation();

        /**
         * Lets this listener be passed where a Runnable is expected; run forwards to
         * onGetLocation.
         */
        @Override
        default void run() {
            onGetLocation();
        }
    }

    private final String roomNo;
    private Location location;

    @SuppressLint("MissingPermission")
    public GpsInfo(Context context, String roomNo, final Runnable onLocation) {
        this.roomNo = roomNo;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Without a location service no position is ever set.
        if (manager == null) return;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (!manager.isProviderEnabled(provider)) continue;
                Location last = manager.getLastKnownLocation(provider);
                // Keeps the newer fix by time: a GPS fix with time 1000 is replaced by a network
                // fix with time 2000.
                if (last != null && (location == null || last.getTime() > location.getTime())) location = last;
                manager.requestSingleUpdate(provider, new LocationListener() {
                    @Override
                    public void onLocationChanged(Location update) {
                        // Whichever provider answers last wins, whatever the accuracy of its fix.
                        location = update;
                        if (onLocation != null) onLocation.run();
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                }, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // Without location permission no position is kept, even a last known one found before
            // the exception.
            location = null;
        }
    }

    public boolean isGetLocation() {
        return location != null;
    }

    public double getLatitude() {
        // 0 when unknown, which is also a valid coordinate, so isGetLocation tells the two apart.
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }
}
