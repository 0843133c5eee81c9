/*
 * Declares two asynchronous entry points: a Google service lookup that reports to a listener, and
 * sending a named event with user info.
 */
package com.moloco.van.service;

import android.content.Context;

import com.moloco.van.listeners.ApiCallback;
import com.moloco.van.listeners.GoogleServiceListener;
import com.moloco.van.model.UserInfo;

public interface AdsService {
    void runGoogleService(Context context, GoogleServiceListener googleServiceListener);

    void sendEventToServer(String appKey, String eventname, UserInfo userInfo, ApiCallback<String> apiCallback);
}
