/*
 * Reports a completed action to the analytics server until a coded reply arrives. init stores the
 * app key and builds the request queue; actionCompleted then fetches the advertising id on a new
 * thread and POSTs it with the app key, OS and version. Persistent flags in Checker decide
 * repeats: a reply containing a "code" field sets result-received, which stops all later sends,
 * while a reply without it or any request error sets need-retry so the next init resends. The
 * in-memory isProcessing flag blocks a second thread while one is building its request.
 */
package com.zenvitec.buzzad.analytics;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BATracker {
    static final String LOG_TAG = "buzzad-analytics";
    static final String OS = "android";
    /**
     * Sent as the decimal string "1010" in the "version" parameter.
     */
    static final int VERSION = 1010;
    /**
     * Stays empty until init; actionCompleted treats the empty string as not initialized.
     */
    static String APP_KEY = "";
    static boolean isProcessing = false;

    public static void init(Context context, String appId) {
        // The queue must exist before any request is added, so it is built before the retry below
        // can send.
        RequestManager.init(context);
        BATracker.APP_KEY = appId;

        // A retry left pending by an earlier failed or code-less reply is resent as soon as the
        // app initializes.
        if (Checker.isNeedRetry(context)) {
            Log.d(LOG_TAG, "retry");
            BATracker.actionCompleted(context);
        }
    }

    public static void actionCompleted(final Context context) {
        // Once a coded reply has been recorded, later calls do nothing.
        if (!Checker.isResultReceived(context)) {
            if (APP_KEY.equals("")) {
                Log.e(LOG_TAG, "You must call init(Context, String) before actionCompleted(Context)");
                return;
            }

            if (isProcessing) return;
            else isProcessing = true;

            try {
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String adid = "";
                            try {
                                // Blocks on Play services, hence the separate thread; on any
                                // failure adid stays empty and the request is still sent with an
                                // empty ifa.
                                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                                adid = adInfo.getId();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            Map<String, String> params = new HashMap<>();
                            params.put("app_id", APP_KEY);
                            params.put("os", OS);
                            params.put("version", Integer.toString(VERSION));
                            params.put("ifa", adid);
                            RequestManager.addToRequestQueue(new ApiRequest("action/pb/cpe/", params,
                                    new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            Log.d(LOG_TAG, "api call success");
                                            // Any reply carrying a code ends the cycle, whether or
                                            // not it is "200"; a reply without one is retried at
                                            // the next init.
                                            if (response.has("code")) {
                                                Checker.resultReceived(context);
                                                Checker.setNeedRetry(context, false);
                                                if (response.optString("code", "0").equals("200")) {
                                                    Log.d(LOG_TAG, "reward is received");
                                                } else {
                                                    Log.d(LOG_TAG, String.format("reward is not received(code:%s)", response.optString("code", "0")));
                                                }
                                            } else {
                                                Checker.setNeedRetry(context, true);
                                            }
                                        }
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            error.printStackTrace();
                                            Log.d(LOG_TAG, "fail");
                                            // Network errors and non-JSON replies also schedule a
                                            // resend at the next init.
                                            Checker.setNeedRetry(context, true);
                                        }
                                    }
                            ));
                            // Cleared once the request is queued rather than when its reply
                            // arrives, so a later call can queue another request while the first
                            // is in flight.
                            isProcessing = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                t.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
