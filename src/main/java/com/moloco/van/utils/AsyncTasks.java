package com.moloco.van.utils;

import android.os.AsyncTask;

/**
 * Runs an AsyncTask on the shared thread pool, so the SDK's tasks do not wait behind the app's
 * serial ones.
 */
public class AsyncTasks {

    @SafeVarargs
    public static <P> void executeAsyncTask(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
