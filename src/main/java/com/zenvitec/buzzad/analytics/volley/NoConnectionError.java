/*
 * NetworkError subtype signalling that no connection could be made, optionally wrapping the
 * underlying cause.
 */
package com.zenvitec.buzzad.analytics.volley;

import com.android.volley.NetworkError;

public class NoConnectionError extends NetworkError {
    public NoConnectionError() {
        super();
    }

    public NoConnectionError(Throwable reason) {
        super(reason);
    }
}
