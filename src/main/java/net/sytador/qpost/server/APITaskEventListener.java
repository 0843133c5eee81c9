package net.sytador.qpost.server;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 각 View 에서 Task 가 수행 된 후 필요한 처리 가 있을 경우 (View Update 등) 구현해서 사용하면 됩니다
 */
public interface APITaskEventListener {
    /**
     * Called before the task runs, then exactly one of the other two callbacks.
     */
    void onPreAsyncTaskExecute();
    void onPostAsyncTaskExecute(boolean isSuccess, ArrayList<HashMap<String, String>> result, HttpResponseData response);
    void onAsyncTaskCancelled();
}
