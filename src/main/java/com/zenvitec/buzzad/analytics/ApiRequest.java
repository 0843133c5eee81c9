/*
 * Volley request that POSTs form parameters to a path under a fixed base URL and parses the reply
 * body into a JSONObject. Parsing runs in parseNetworkResponse on Volley's worker thread; a parsed
 * object then reaches the success listener through deliverResponse, while parse and network
 * failures go to the error listener given to the superclass.
 */
package com.zenvitec.buzzad.analytics;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ApiRequest extends Request<JSONObject> {
    private static final String BASE_URL = "https://t.buzzad.io/";
    private Map<String, String> params;
    private Response.Listener<JSONObject> listener;
    /**
     * Plain concatenation: "action/pb/cpe/" becomes the base plus that path, and a leading slash
     * in relativeUrl would produce a double slash.
     */
    static String getAbsoluteUrl(String relativeUrl) {
        return BASE_URL + relativeUrl;
    }

    public ApiRequest(String relativeUrl, Map<String, String> params,
                      Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, getAbsoluteUrl(relativeUrl), errorListener);
        this.params = params;
        this.listener = listener;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response parsed;
        try {
            // Bytes are decoded with the charset named in the Content-Type header, and cache
            // metadata is derived from the response headers.
            String jsonString = new String(
                    response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            parsed = Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            parsed = Response.error(new ParseError(e));
        } catch (JSONException je) {
            parsed = Response.error(new ParseError(je));
        }
        return parsed;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }

}
