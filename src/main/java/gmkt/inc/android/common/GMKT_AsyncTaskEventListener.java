/*
 * Callbacks around an asynchronous task: before it runs, after it finishes with the parse result,
 * rows and response, and on cancel.
 */
package gmkt.inc.android.common;

import java.util.ArrayList;
import java.util.HashMap;

public interface GMKT_AsyncTaskEventListener
{
	void onPreAsyncTaskExecute();
	void onPostAsyncTaskExecute(boolean blParseSuccess, ArrayList<HashMap<String,String>> arrResultDataList, HttpResponseData mServerResponseData);
	void onAsyncTaskCancelled();
}
