/*
 * Holds one shared Volley RequestQueue and builds the string POST requests that APITask sends. The
 * shared queue is created lazily under a lock, so concurrent first calls still get a single
 * instance. Every request carries gzip and user-agent headers, a currency header when one is
 * stored, and has caching switched off.
 */
package net.sytador.qpost.server;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.CommStringRequest;

import java.util.HashMap;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.util.QUtil;

public class VolleyManager {
    private static RequestQueue _sRequestQueue;

    private static final Object _syncRockObj = new Object();

    public static RequestQueue getCommonRequestQueue(Context context) {
        synchronized (_syncRockObj) {
            if (_sRequestQueue == null) {
                _sRequestQueue = newRequestQueue(context);
            }
            return _sRequestQueue;
        }
    }

    /**
     * Creates a new queue on each call, separate from the shared one.
     */
    public static RequestQueue newRequestQueue(Context context) {
        return Volley.newRequestQueue(context);
    }

    public static CommStringRequest createStringRequest(int method, String url, HashMap<String, String> hmParam, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        CommStringRequest request = new CommStringRequest(method, url, listener, errorListener);
        request.addHeader("Accept-Encoding", "gzip");
        request.addHeader("User-Agent", QUtil.getCustomUserAgent(Veldaren.instance, true));

        // The header is added only when a currency code is stored; the code is read again for its
        // value.
        if (!TextUtils.isEmpty(SharedPreferenceManager.getInstance().getCurrencyCode())) {
            request.addHeader("Sytador-CurrencyCode", SharedPreferenceManager.getInstance().getCurrencyCode());
        }

        // An empty or null map leaves the request's params unset.
        if (hmParam != null && hmParam.size() > 0) {
            request.setParams(hmParam);
        }
        request.setShouldCache(false);

        return request;
    }
}
