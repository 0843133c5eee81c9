package com.zenvitec.buzzad.analytics;

import android.content.Context;

import com.zenvitec.buzzad.analytics.volley.Request;
import com.zenvitec.buzzad.analytics.volley.RequestQueue;
import com.zenvitec.buzzad.analytics.volley.Volley;

class RequestManager {
    private static RequestManager mInstance;
    private RequestQueue mRequestQueue;

    private RequestManager(Context context) {
        mRequestQueue = Volley.newRequestQueue(context);
    }

    /**
     * Each call replaces the queue. addToRequestQueue throws NullPointerException if init has
     * never run.
     */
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
