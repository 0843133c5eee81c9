package com.zenvitec.buzzad.analytics.volley;

/**
 * Both constructors defer entirely to VolleyError.
 */
public class ServerError extends VolleyError {
    public ServerError(NetworkResponse networkResponse) {
        super(networkResponse);
    }

    public ServerError() {
        super();
    }
}
