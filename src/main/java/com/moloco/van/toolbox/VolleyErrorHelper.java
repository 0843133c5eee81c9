package com.moloco.van.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * A readable line for a failed Volley request, for the log: the HTTP status when the server
 * answered, else the error's own message or kind.
 */
public class VolleyErrorHelper {

    public static String getMessage(VolleyError error) {
        if (error == null) return "unknown error";
        NetworkResponse response = error.networkResponse;
        if (response != null) return "HTTP " + response.statusCode;
        if (error.getMessage() != null) return error.getMessage();
        return error.getClass().getSimpleName();
    }
}
