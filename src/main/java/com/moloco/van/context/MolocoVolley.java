package com.moloco.van.context;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class MolocoVolley {

    private static RequestQueue requestQueue;

    public static void initVolley(Context context) {
        // Each call replaces the queue, so requests already added stay on the old one.
        requestQueue = Volley.newRequestQueue(context);
    }

    /**
     * Return the {@link RequestQueue}, if the queue is not started, just throw
     * an exception rather than return a null.
     * @return the initialized request queue
     */
    public static RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            throw new IllegalStateException(
                "RequestQueue is not initialized");
        } else {
            return requestQueue;
        }
    }

    /**
     * Add a request into request queue
     *
     * @param request the request to send with the retry policy applied
     */
    public static void addQueue(Request<?> request) {
        // 5000 ms initial timeout, up to 10 retries, timeout doubling each retry: 5 s, 10 s, 20 s
        // and so on.
        request.setRetryPolicy(
            new DefaultRetryPolicy(5000, 10,
                2.0F));

        try {
            getRequestQueue().add(request);
        } catch (IllegalStateException e) {
            // A request added before initVolley() is logged and dropped instead of crashing the
            // caller.
            e.printStackTrace();
            Log.e("com.moloco.van", "Failed to add a request to Moloco Volley RequestQueue", e);
        }
    }
}
