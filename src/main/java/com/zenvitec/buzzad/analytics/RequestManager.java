/*
 * Holds one process-wide Volley request queue. init must run before addToRequestQueue, since
 * getInstance returns null until then, and each init call replaces the instance with a fresh
 * queue.
 */
package com.zenvitec.buzzad.analytics;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

class RequestManager {
    private static RequestManager mInstance;
    private RequestQueue mRequestQueue;

    private RequestManager(Context context) {
        mRequestQueue = Volley.newRequestQueue(context);
    }

    static void init(Context context) {
        mInstance = new RequestManager(context);
    }

    static RequestManager getInstance() {
        return mInstance;
    }

    RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    static <T> void addToRequestQueue(Request<T> req) {
        getInstance().getRequestQueue().add(req);
    }
}
