/*
 * Sends one request through a new APITask with the loading indicator off, reporting results back
 * to the given context.
 */
package net.sytador.qpost.common;

import android.content.Context;

import java.util.HashMap;

import net.sytador.qpost.server.APITask;
import net.sytador.qpost.server.APITaskEventListener;

public class QNetManager {

    public void requestServer(Context context, String serverUrl, String methodName, String rootNodeName, HashMap<String, String> hmActionParam) {
        APITask asynctask = new APITask(context);
        asynctask.showProgressLoading(false);
        // The context must implement APITaskEventListener, or this cast throws ClassCastException.
        asynctask.setOnAsyncTaskEventListener((APITaskEventListener) context);
        asynctask.requestServerJSonData(serverUrl, methodName, hmActionParam, rootNodeName);
    }
}
