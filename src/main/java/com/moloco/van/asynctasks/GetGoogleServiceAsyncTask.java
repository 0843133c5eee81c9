/*
 * Looks up the device advertising id through Google Play services on a background thread and
 * stores it in the shared MolocoContext singleton, then notifies a listener on the main thread.
 * The lookup is skipped when MolocoContext already holds an id. The context and listener are held
 * only through weak references, so the task does not keep them alive. Lookup failures are logged
 * and swallowed, so the listener's onComplete still runs when no id was obtained.
 */
package com.moloco.van.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.moloco.van.Constants;
import com.moloco.van.context.MolocoContext;
import com.moloco.van.listeners.GoogleServiceListener;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * This only uses GooglePlayService to acquire advertising id concurrently.
 * This may take lots of time, so use it asynchronously.
 */
public class
GetGoogleServiceAsyncTask extends AsyncTask<Void, Void, Void> {
    private final WeakReference<Context> contextWeakReference;
    private final WeakReference<GoogleServiceListener> googleServiceListenerWeakReference;

    public GetGoogleServiceAsyncTask(Context context, GoogleServiceListener googleServiceListener) {
        this.contextWeakReference = new WeakReference<>(context);
        this.googleServiceListenerWeakReference = new WeakReference<>(googleServiceListener);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Context context = contextWeakReference.get();
        // An id already stored from an earlier successful run skips the whole lookup, so Play
        // services is only queried until one fetch succeeds.
        if (MolocoContext.INSTANCE.getAdvertisingId() == null) {
            int isAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
            Log.d(Constants.LOG, "GooglePlayService isAvailable : " + isAvailable);
            // The fetch needs a still-reachable context and the ConnectionResult.SUCCESS code; any
            // other availability code leaves the id unset.
            if (context != null && isAvailable == ConnectionResult.SUCCESS) {
                AdvertisingIdClient.Info advInfo = null;
                try {
                    // getAdvertisingIdInfo blocks, which is why it runs in doInBackground; each
                    // checked failure below is logged and leaves advInfo null.
                    advInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                } catch (IOException e) {
                    Log.d(Constants.LOG, e.toString());
                } catch (GooglePlayServicesNotAvailableException e) {
                    Log.d(Constants.LOG, e.toString());
                } catch (GooglePlayServicesRepairableException e) {
                    Log.d(Constants.LOG, e.toString());
                }
                if (advInfo != null) {
                    // The whole Info is stored, so both the id and the limit-ad-tracking flag
                    // become readable from MolocoContext.
                    MolocoContext.INSTANCE.setAdvertisingIdInfo(advInfo);
                    Log.d(Constants.LOG, "IDFA : " + MolocoContext.INSTANCE.getAdvertisingId() + ", " +
                            "DOT : " + Boolean.toString(MolocoContext.INSTANCE.isLimitAdTrackingEnabled()));
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // The listener may have been collected while the lookup ran; in that case completion is
        // only logged.
        GoogleServiceListener googleServiceListener = googleServiceListenerWeakReference.get();
        if (googleServiceListener != null) {
            Log.d(Constants.LOG, "PostExecute : " + googleServiceListener.getClass().toString());
            googleServiceListener.onComplete();
        } else {
            Log.d(Constants.LOG, "Execution completed, but no listener was provided.");
        }
    }
}
