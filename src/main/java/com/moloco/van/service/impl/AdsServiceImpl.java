/*
 * Implements the service by handing work to background machinery. The Google service lookup runs
 * as an async task, and event sending builds a request that is queued through MolocoVolley.
 * Replies come back through ApiResponseAdapter, a single object registered as both the success and
 * the error listener, which forwards successes to the caller's callback and only logs errors.
 */
package com.moloco.van.service.impl;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.moloco.van.asynctasks.GetGoogleServiceAsyncTask;
import com.moloco.van.context.MolocoVolley;
import com.moloco.van.http.requests.SendEventRequest;
import com.moloco.van.listeners.ApiCallback;
import com.moloco.van.listeners.GoogleServiceListener;
import com.moloco.van.model.UserInfo;
import com.moloco.van.service.AdsService;
import com.moloco.van.toolbox.VolleyErrorHelper;
import com.moloco.van.utils.AsyncTasks;

import java.lang.ref.WeakReference;

public class AdsServiceImpl implements AdsService {

    public static class ApiResponseAdapter<E> implements Response.Listener<E>, Response.ErrorListener {

        /**
         * The reference is weak, so the adapter does not keep the callback alive. If the callback
         * has been collected before the response arrives, get() yields null and the response is
         * logged and dropped.
         */
        private final WeakReference<ApiCallback<E>> referenceApiCallback;

        public ApiResponseAdapter(ApiCallback<E> apiCallback) {
            this.referenceApiCallback = new WeakReference<>(apiCallback);
        }

        public static <E> ApiResponseAdapter<E> newInstance(ApiCallback<E> apiCallback) {
            return new ApiResponseAdapter<>(apiCallback);
        }

        @Override
        public void onResponse(E response) {
            Log.d("com.moloco.van", String.format("Response : %s", response));
            ApiCallback<E> apiCallback = referenceApiCallback.get();
            if (apiCallback != null) {
                apiCallback.handleResponse(response);
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Errors go to both the Android log and the Volley log. The callback is never invoked
            // here, so it only ever sees successful responses.
            String message = VolleyErrorHelper.getMessage(error);
            Log.e("com.moloco.van", "Error:" + message, error);
            VolleyLog.e("Error:" + message, error);
        }
    }

    @Override
    public void runGoogleService(Context context, GoogleServiceListener googleServiceListener) {
        GetGoogleServiceAsyncTask getGoogleServiceAsyncTask = new GetGoogleServiceAsyncTask(context, googleServiceListener);
        // Execution is delegated to the AsyncTasks helper, and this method returns before the
        // lookup finishes.
        AsyncTasks.executeAsyncTask(getGoogleServiceAsyncTask);
    }

    @Override
    public void sendEventToServer(String appKey, String evtname, UserInfo userInfo, ApiCallback<String> apiCallback) {
        // The same adapter is passed twice below, once as the response listener and once as the
        // error listener.
        ApiResponseAdapter<String> responseListener = ApiResponseAdapter.newInstance(apiCallback);
        SendEventRequest request = SendEventRequest.newInstance(
                appKey,
                evtname,
                userInfo,
                responseListener,
                responseListener);
        // Queuing returns at once, and the outcome arrives later through the adapter.
        MolocoVolley.addQueue(request);
    }

}
