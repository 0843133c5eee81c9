/*
 * Sends an API request through APITask and, once it completes, tells the registered listener
 * whether it succeeded, passing the parsed result rows, the raw response and the WhiteBoardImage
 * given at construction.
 */
package net.sytador.qpost.ui.whiteboard;

import android.content.Context;

import net.sytador.qpost.server.APITask;
import net.sytador.qpost.server.HttpResponseData;

public class WhiteBoardAsyncTask extends APITask {

    private WhiteBoardAsyncTaskEventListener mCommonAsyncTaskEventListener;
    WhiteBoardImage image;

    public WhiteBoardAsyncTask(Context context, WhiteBoardImage value) {
        super(context);
        image = value;
    }

    public void setOnAsyncTaskEventListener(WhiteBoardAsyncTaskEventListener listener) {
        mCommonAsyncTaskEventListener = listener;
    }

    private void onCancelled() {
        if (mCommonAsyncTaskEventListener != null)
            mCommonAsyncTaskEventListener.onAsyncTaskCancelled();
    }

    @Override
    public void onPostExecute(HttpResponseData result) {
        // With a null result or no listener the callback is skipped, though the superclass handler
        // still runs afterwards.
        if (result != null && mCommonAsyncTaskEventListener != null) {
            // Only HTTP 200 counts as success; a 201 or 204 response reports false.
            boolean isSuccess = (result.getHttpResponseCode() == 200 ? true : false);
            mCommonAsyncTaskEventListener.onPostAsyncTaskExecute(isSuccess, result.getArrResultDataList(), result, image);
        }
        super.onPostExecute(result);
    }
}
