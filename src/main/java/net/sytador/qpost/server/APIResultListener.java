/*
 * Callbacks a request task raises before sending, on completion with parsed result maps, and on
 * cancellation.
 */
package net.sytador.qpost.server;

import java.util.ArrayList;
import java.util.HashMap;

public interface APIResultListener {
    void onPreExecute();
    void onPostAsyncTaskExecute(boolean isSuccess, final ArrayList<HashMap<String, String>> resultDataList, final HttpResponseData responseData);
    void onCancelled();
}
