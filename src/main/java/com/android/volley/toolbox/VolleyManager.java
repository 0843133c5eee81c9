/*
 * Keeps one process-wide user agent and one shared request queue, and builds JSON and string
 * requests that carry gzip and user-agent headers. The user agent is read when each request is
 * built, so initUserAgent must run first; requests built earlier get no User-Agent header.
 */
package com.android.volley.toolbox;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.Response;

import java.util.HashMap;

import org.json.JSONObject;

public class VolleyManager {

	/**
	 * Created on the first getCommonRequestQueue call, then reused; guarded by _syncRockObj.
	 */
	private static RequestQueue _sRequestQueue = null;
	/**
	 * Not synchronized; a null or empty value means no User-Agent header is added.
	 */
	private static String _sUserAgent = null;
	private static final Object _syncRockObj = new Object();

	public static void initUserAgent(String userAgent) {
		_sUserAgent = userAgent;
	}

	public static String getUserAgent() {
		return _sUserAgent;
	}

	public static RequestQueue getCommonRequestQueue(Context context) {
		// The lock makes check-and-create atomic, so concurrent first calls build only one queue;
		// only the first caller's context is used.
		synchronized (_syncRockObj) {
			if (_sRequestQueue == null) {
				_sRequestQueue = Volley.newRequestQueue(context);
			}
			return _sRequestQueue;
		}
	}

	/**
	 * Returns a fresh queue on every call, separate from the shared one.
	 */
	public static RequestQueue newRequestQueue(Context context) {
		return Volley.newRequestQueue(context);
	}

	public static CommJsonObjectRequest createJsonRequest(String url,
			JSONObject jsonRequest,
			Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {

		CommJsonObjectRequest newRequest = new CommJsonObjectRequest(url,
				jsonRequest, listener, errorListener);

		// Gzip
		if (Build.VERSION.SDK_INT >= 9) {
			// Added only on API level 9 and above.
			newRequest.addHeader("Accept-Encoding", "gzip");
		}

		// userAgent
		if (!TextUtils.isEmpty(_sUserAgent))
			newRequest.addHeader("User-Agent", _sUserAgent);

		return newRequest;
	}

	public static CommStringRequest createStringRequest(int method, String url,
			HashMap<String, String> params,
			Response.Listener<String> listener,
			Response.ErrorListener errorListener) {

		CommStringRequest newRequest = new CommStringRequest(method, url,
				listener, errorListener);

		// Gzip
		if (Build.VERSION.SDK_INT >= 9) {
			newRequest.addHeader("Accept-Encoding", "gzip");
		}

		// userAgent
		if (!TextUtils.isEmpty(_sUserAgent))
			newRequest.addHeader("User-Agent", _sUserAgent);

		// A null or empty map leaves the request's params unset.
		if (params != null && params.size() > 0)
			newRequest.setParams(params);

		// Only this overload turns off Volley's response cache.
		newRequest.setShouldCache(false);
		return newRequest;
	}

	/**
	 * Same as the overload above, but takes no method argument and leaves caching at its default.
	 */
	public static CommStringRequest createStringRequest(String url,
			HashMap<String, String> params,
			Response.Listener<String> listener,
			Response.ErrorListener errorListener) {

		CommStringRequest newRequest = new CommStringRequest(url, listener,
				errorListener);

		// Gzip
		if (Build.VERSION.SDK_INT >= 9) {
			newRequest.addHeader("Accept-Encoding", "gzip");
		}

		// userAgent
		if (!TextUtils.isEmpty(_sUserAgent))
			newRequest.addHeader("User-Agent", _sUserAgent);

		if (params != null && params.size() > 0)
			newRequest.setParams(params);

		return newRequest;
	}

}
