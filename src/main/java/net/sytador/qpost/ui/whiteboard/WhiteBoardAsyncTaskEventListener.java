/*
 * Callbacks a whiteboard API task uses to report its start, its completion with success flag,
 * rows, raw response and image, and its cancellation.
 */
package net.sytador.qpost.ui.whiteboard;

import java.util.ArrayList;
import java.util.HashMap;

import net.sytador.qpost.server.HttpResponseData;

public interface WhiteBoardAsyncTaskEventListener {
    public void onPreAsyncTaskExecute();
    public void onPostAsyncTaskExecute(boolean success, ArrayList<HashMap<String, String>> arrResultData, HttpResponseData result, WhiteBoardImage image);
    public void onAsyncTaskCancelled();
}
