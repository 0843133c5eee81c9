/*
 * Builds a GET request whose URL carries the app name and event type as query values, followed by
 * the user info parameters, and supplies an empty parameter map. newInstance assembles the URL and
 * wires in the caller's success and error listeners.
 */
package com.moloco.van.http.requests;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.moloco.van.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class SendEventRequest extends StringRequest {
    public SendEventRequest(
        int method, String url, Response.Listener<String> listener,
        Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public static SendEventRequest newInstance(
        String appName, String evtName, UserInfo userInfo,
        Response.Listener<String> sendEventWithFixedPixelIdListener,
        Response.ErrorListener sendEventWithFixedPixelIdErrorListener) {
        // String.format puts appName into app_id and evtName into event_type; a null argument
        // becomes the text "null".
        String eventUrl = String.format("https://tracker.example/postback" +
                "?ref_name=van_data_sync&app_id=%s&event_type=%s",
            appName,
            evtName);
        // The toParameters result is appended directly after event_type.
        eventUrl += userInfo.toParameters();
        Log.d("com.moloco.van", "Event URL: " + eventUrl);
        return new SendEventRequest(
            Method.GET, eventUrl,
            sendEventWithFixedPixelIdListener,
            sendEventWithFixedPixelIdErrorListener);
    }

    /**
     * An empty map means no form parameters are sent.
     */
    @Override
    protected Map<String, String> getParams()
        throws AuthFailureError {
        return new HashMap<String, String>();
    }
}
