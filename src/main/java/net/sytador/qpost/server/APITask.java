/*
 * Sends API calls to the server and delivers every outcome to one APIResultListener through
 * onPostExecute. Plain calls build a GMKT_MobileAPIServiceRequestData and go through execute into
 * a Volley POST on a RequestQueue. Volley replies are cleaned of their XML wrapper and entities on
 * a background AsyncTask. Calls with a file map go as multipart posts through AsyncHttpClient,
 * which also reports upload progress. Listeners and the cancel switch must be set before a
 * request, because its cancel tag is fixed when it is queued; cancelForEnableCancelRequest later
 * drops tagged Volley requests and stops all uploads.
 */
package net.sytador.qpost.server;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.CommStringRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.sytador.qpost.server.api.FileUpload;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.lib.network.GMKT_MobileAPIServiceRequestData;
import net.sytador.qpost.lib.network.GMKT_NetworkState;
import net.sytador.qpost.util.QUtil;

import org.apache.http.Header;

public class APITask {
    public static final String TAG = "Volley";
    private static final String CANCEL_TAG = "CANCEL";
    /**
     * Only the Context-only constructor uses the 60 second file timeout; the other two use this 30
     * second one.
     */
    private static final int ASYNC_HTTP_CLIENT_TIME_OUT = 30000; //http timeout 30sec
    private static final int ASYNC_HTTP_CLIENT_TIME_OUT_FOR_FILE = 60000; //http timeout 60sec
    /**
     * These parser types are stored on the request data; this class sets only DOM_XPATH_WITH_JSON
     * and JSON_WITH_OUT_XML.
     */
    final int XML_PARSER_TYPE_DOM_XPATH = 1;
    final int XML_PARSER_TYPE_PULLPASER = 2;
    final int XML_PASER_TYPE_DOM_XPATH_WITH_JSON = 3;
    final int ANDROID_C2DM_AUTH_TOKEN = 4;
    final int JSON_PASER_TYPE_JSON_WITH_OUT_XML = 5;
    private Context mContext;
    private RequestQueue _requestQueue;
    private AsyncHttpClient _asyncHttpFileUploadClient;
    /**
     * When false, Volley requests are queued with a null tag and cancelForEnableCancelRequest
     * leaves them running.
     */
    private boolean _enableCancel = true;
    /**
     * Stored with the tag in each CancelInfo; "Common" unless the three-argument constructor gives
     * another.
     */
    private String _requestID = "Common";
    private APIResultListener mCommonAsyncTaskEventListener;
    private ProgressListener mCommonProgressListener;

    /**
     * Uses the process-wide queue from VolleyManager, so requests from every APITask built this
     * way share one queue.
     */
    public APITask(Context context) {
        mContext = context;
        _requestQueue = VolleyManager.getCommonRequestQueue(context);

        _asyncHttpFileUploadClient = new AsyncHttpClient();
        _asyncHttpFileUploadClient.setUserAgent(QUtil.getCustomUserAgent(Veldaren.instance, true));
        _asyncHttpFileUploadClient.setTimeout(ASYNC_HTTP_CLIENT_TIME_OUT_FOR_FILE);
    }

    /**
     * The caller owns this queue; cancelling here filters only that queue.
     */
    public APITask(Context context, RequestQueue myRequestQueue) {
        mContext = context;
        _requestQueue = myRequestQueue;

        _asyncHttpFileUploadClient = new AsyncHttpClient();
        _asyncHttpFileUploadClient.setUserAgent(QUtil.getCustomUserAgent(Veldaren.instance, true));
        _asyncHttpFileUploadClient.setTimeout(ASYNC_HTTP_CLIENT_TIME_OUT);
    }

    public APITask(Context context, RequestQueue myRequestQueue, String requestID) {
        mContext = context;
        _requestQueue = myRequestQueue;

        _asyncHttpFileUploadClient = new AsyncHttpClient();
        _asyncHttpFileUploadClient.setUserAgent(QUtil.getCustomUserAgent(Veldaren.instance, true));
        _asyncHttpFileUploadClient.setTimeout(ASYNC_HTTP_CLIENT_TIME_OUT);

        _requestID = requestID;
    }

    public void setUserAgent(String useAgent) {
        _asyncHttpFileUploadClient.setUserAgent(useAgent);
    }

    /**
     * Joins entries as key=value pairs separated by "&", skipping an empty key, with no URL
     * encoding; for example {a=1, b=2} gives "a=1&b=2", with pairs in HashMap iteration order.
     */
    public static String getParamString(HashMap<String, String> hmapParam) {
        int icount = 0;

        StringBuffer str = new StringBuffer();

        for (String key : hmapParam.keySet()) {
            String value = hmapParam.get(key);
            if (key.equals("")) continue;
            if (icount == 0) {
                str.append(key + "=" + value);
            } else {
                str.append("&" + key + "=" + value);
            }

            ++icount;
        }

        return str.toString();
    }

    // The gmkt task's switch for its progress dialog (MediaUpload turns it off); APITask shows none.
    public void showProgressLoaging(boolean showProgress) {
    }

    /**
     * Read when each Volley request is queued, so it affects only requests made after the call.
     */
    public void setEnableCancel(boolean enableCancel) {
        this._enableCancel = enableCancel;
    }

    /**
     * This listener receives every result and also becomes the cancel tag of later Volley
     * requests, so set it before requesting.
     */
    public void setOnAsyncTaskEventListener(APIResultListener l) {
        mCommonAsyncTaskEventListener = l;
    }

    public void setOnAsyncTaskFileUploadProgressListener(ProgressListener l) {
        mCommonProgressListener = l;
    }

    // The older listener types of the same callbacks, as FileUpload hands them on
    public void setOnAsyncTaskEventListener(APITaskEventListener l) {
        mCommonAsyncTaskEventListener = FileUpload.toResultListener(l);
    }

    public void setOnAsyncTaskFileUploadProgressListener(APITaskFileUploadProgressListener l) {
        mCommonProgressListener = FileUpload.toProgressListener(l);
    }

    public void requestServerJSonData(String strUrlAddress, String strMethodName, HashMap<String, String> hmActionParam, String strRootNodeName) {
        GMKT_MobileAPIServiceRequestData data = new GMKT_MobileAPIServiceRequestData();
        data.setTargetURL(strUrlAddress);
        data.setMethodName(strMethodName);
        data.setParams(hmActionParam);
        data.setRootNodeName(strRootNodeName);
        data.setXmlParserType(XML_PASER_TYPE_DOM_XPATH_WITH_JSON);

        try {
            this.execute(data);
        } catch (Exception ex) {
            Logger.exceptionStackTrace("GMKT_AsyncTask", ex);
        }
    }

    /**
     * The timeouts are kept on the request data only; execute passes just the URL, method name and
     * params on to the Volley request.
     */
    public void requestServerJSonData(String strUrlAddress, String strMethodName, HashMap<String, String> hmActionParam, String strRootNodeName, int connectTimeout, int readTimeout) {
        GMKT_MobileAPIServiceRequestData data = new GMKT_MobileAPIServiceRequestData();
        data.setTargetURL(strUrlAddress);
        data.setMethodName(strMethodName);
        data.setParams(hmActionParam);
        data.setRootNodeName(strRootNodeName);
        data.setXmlParserType(XML_PASER_TYPE_DOM_XPATH_WITH_JSON);
        data.setConnectTimeout(connectTimeout);
        data.setReadTimeout(readTimeout);

        try {
            this.execute(data);
        } catch (Exception ex) {
            Logger.exceptionStackTrace("GMKT_AsyncTask", ex);
        }
    }

    /**
     * Marks the data as POST, though every Volley request built in this class is a POST.
     */
    public void requestServerJSonWithoutXML(String strUrlAddress, String strMethodName, HashMap<String, String> hmActionParam) {
        GMKT_MobileAPIServiceRequestData data = new GMKT_MobileAPIServiceRequestData();
        data.setTargetURL(strUrlAddress);
        data.setMethodName(strMethodName);
        data.setParams(hmActionParam);
        data.setXmlParserType(JSON_PASER_TYPE_JSON_WITH_OUT_XML);
        data.setMethod("POST");

        try {
            this.execute(data);
        } catch (Exception ex) {
            Logger.exceptionStackTrace("GMKT_AsyncTask", ex);
        }
    }

    /**
     * Goes through the multipart upload path with AsyncHttpClient, not through Volley.
     */
    public void requestServerJSonData(String strUrlAddress, String strMethodName, HashMap<String, String> hmActionParam, HashMap<String, File> hmFileParam) {

        request(strUrlAddress, strMethodName, hmActionParam, hmFileParam);
    }

    // The gmkt task's file form, as MediaUpload calls it; the reply has no root node to name here.
    public void requestServerJSonData(String strUrlAddress, String strMethodName, HashMap<String, String> hmActionParam, HashMap<String, File> hmFileParam, String strRootNodeName) {
        request(strUrlAddress, strMethodName, hmActionParam, hmFileParam);
    }

    /**
     * Takes the file map before the action params, the reverse of the other file variants.
     */
    public void requestServerJSonWithoutXML(String strUrlAddress, String strMethodName, HashMap<String, File> hmFileParam, HashMap<String, String> hmActionParam) {

        request(strUrlAddress, strMethodName, hmActionParam, hmFileParam);
    }

    /**
     * Any exception thrown while building or queueing the request becomes a client error result,
     * code 9000, or 9001 when the device has no network.
     */
    private void execute(GMKT_MobileAPIServiceRequestData rData) {
        String strUrl = rData.getTargetURL();
        String strMethodName = rData.getMethodName();
        HashMap<String, String> hmRequestParam = rData.getParams();

        try {
            this.request(strUrl, strMethodName, hmRequestParam);
        } catch (Exception e) {
            Logger.exceptionStackTrace(TAG, e);
            onPostExecute(makeClientErrorResponseData(e));
        }
    }

    /**
     * Wraps the text in a one-element list whose only map holds the same value under "string" and
     * "data".
     */
    private ArrayList<HashMap<String, String>> getResponseStringMap(String value) {
        ArrayList<HashMap<String, String>> arrResultDataList = new ArrayList<HashMap<String, String>>();

        HashMap<String, String> hmResult = new HashMap<String, String>();
        hmResult.put("string", value);
        hmResult.put("data", value);

        arrResultDataList.add(hmResult);
        return arrResultDataList;
    }

    /**
     * Always joins URL and method name with "/", even when the method name is empty.
     */
    private void request(final String strURL, final String strMethodName, final HashMap<String, String> hmParam) {
        CommStringRequest jsonRequest = VolleyManager.createStringRequest(Request.Method.POST, strURL + "/" + strMethodName, hmParam, new Response.Listener<String>() {
            @Override
            public void onResponse(final String jsonObjData) {
                // Volley calls back on the main thread, so the string cleanup runs in the
                // background and the result goes back to the main thread in onPostExecute.
                new AsyncTask<Void, Void, HttpResponseData>() {
                    @Override
                    protected HttpResponseData doInBackground(Void... voids) {
                        String responseStr = getClearXMLString(jsonObjData);

                        try {
                            // Entities are replaced with &amp; first, so an escaped entity such as
                            // "&amp;lt;" becomes "&lt;" and then "<".
                            responseStr= responseStr.replaceAll("&amp;", "&");
                            responseStr= responseStr.replaceAll("&lt;", "<");
                            responseStr= responseStr.replaceAll("&gt;", ">");
                            responseStr= responseStr.replaceAll("&quot;", "\"");
                            responseStr= responseStr.replaceAll("&apos;", "'");
                        }
                        catch (Exception e) {}

                        ArrayList<HashMap<String, String>> stringList = getResponseStringMap(responseStr);

                        printAPILog(strURL, strMethodName, getParamsStr(hmParam), responseStr, false);

                        // The result list holds the cleaned text, while the response string keeps
                        // the raw reply; the code is recorded as 200.
                        return makeServerResponseData(strURL, strMethodName, hmParam, stringList, jsonObjData);
                    }

                    @Override
                    protected void onPostExecute(HttpResponseData result) {
                        super.onPostExecute(result);

                        onPost(result);
                    }
                }.execute();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors skip the background step and reach the listener directly.
                printAPILog(strURL, strMethodName, getParamsStr(hmParam), error.getLocalizedMessage(), true);

                HttpResponseData hData = makeServerErrorData(strURL, strMethodName, hmParam, error);
                onPostExecute(hData);
            }
        });

        // A request gets the listener as its tag, or CANCEL_TAG when there is none, so
        // cancelForEnableCancelRequest can notify the listener it is dropping.
        Object tag = null;

        if (_enableCancel) {
            tag = (mCommonAsyncTaskEventListener == null) ? CANCEL_TAG : mCommonAsyncTaskEventListener;
        }

        CancelInfo cancelInfo = new CancelInfo(tag, _requestID);
        jsonRequest.setTag(cancelInfo);
        _requestQueue.add(jsonRequest);
    }

    private void onPost(HttpResponseData result) {
        onPostExecute(result);
    }

    /**
     * Writes three entries: the endpoint, the params and the result, with the error flag choosing
     * the log kind.
     */
    private void printAPILog(String url, String method, String params, String result, boolean isErrorLog) {
        Logger.getInstance().log(isErrorLog, true, 3, "Veldaren", TAG, "API >>>> " + url + "/" + method);
        Logger.getInstance().log(isErrorLog, true, 3, "Veldaren", TAG, "params >>>> \n" + params);
        Logger.getInstance().log(isErrorLog, true, 3, "Veldaren", TAG, "result >>>> \n" + result);
    }

    /**
     * Builds one "key : value" line per entry for logging; a null map gives an empty string.
     */
    private String getParamsStr(HashMap<String, String> hmParam) {
        String paramStr = "";
        if (hmParam != null) {
            for (String key : hmParam.keySet()) {
                String value = hmParam.get(key);
                paramStr += key + " : " + value + "\n";
            }
        }
        return paramStr;
    }

    /**
     * A file that cannot be opened is printed and left out, so the upload goes on without that
     * part.
     */
    private RequestParams getFileUploadRequestParams(HashMap<String, String> actionParam, HashMap<String, File> fileParam) {
        RequestParams params = new RequestParams();

        if (actionParam != null && actionParam.size() > 0) {
            for (Map.Entry<String, String> entry : actionParam.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }

        if (fileParam != null && fileParam.size() > 0) {
            for (Map.Entry<String, File> entry : fileParam.entrySet()) {
                String paramName = entry.getKey();
                File fileParams = entry.getValue();
                try {
                    params.put(paramName, fileParams);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();

                }
            }
        }
        return params;
    }

    /**
     * Results go to the same listener as Volley results, with the file map added on success.
     */
    private void request(final String strURL, final String strMethodName, final HashMap<String, String> hmParam, final HashMap<String, File> hmParamForFile) {
        RequestParams params = getFileUploadRequestParams(hmParam, hmParamForFile);

        String responseURL = strURL;
        // Unlike the Volley path, the "/" and method name are appended only when the method name
        // is non-empty.
        if (!TextUtils.isEmpty(strMethodName)) {
            responseURL = strURL + "/" + strMethodName;
        }

        Log.i(TAG, "picture response request = " + params.toString() + " url = " + responseURL);
        _asyncHttpFileUploadClient.post(mContext, responseURL, params, new AsyncHttpResponseHandler() {

            @Override
            public void onProgress(int bytesWritten, int totalSize) {
                if (mCommonProgressListener != null) {
                    // Percent of bytes sent, computed in float before truncation; 512 of 2048
                    // bytes gives 25.
                    int progress = (int) ((float) bytesWritten / totalSize * 100);
                    mCommonProgressListener.onProgress(progress);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Runs in the handler callback itself; no AsyncTask is used on this path, and
                // entities are not unescaped.
                Log.i(TAG, "picture response success = " + statusCode);

                String result = new String(responseBody);

                String responseStr = getClearXMLString(result);

                ArrayList<HashMap<String, String>> stringList = getResponseStringMap(responseStr);

                // The result records 200 whatever success status the server sent.
                HttpResponseData hData = makeServerResponseData(strURL, strMethodName, hmParam, hmParamForFile, stringList, result);
                onPostExecute(hData);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i(TAG, "picture response fail = " + error.getMessage());

                // Keeps the status code that AsyncHttpClient passes in, with the throwable's
                // message as text.
                HttpResponseData hData = makeServerErrorData(strURL, strMethodName, hmParam, statusCode, error);
                onPostExecute(hData);
            }
        });
    }

    private String getClearXMLString(String inputString) {
        String responseStr = inputString.replaceAll("<\\?xml version=\"1.0\" encoding=\"utf-8\"\\?>", "");
        responseStr = responseStr.replaceAll("<string xmlns=\"http://sytador.net/\">", "");
        responseStr = responseStr.replaceAll("</string>", "");
        return responseStr;
    }


    /*
     * ******************************************************************* *
     * MakeData function parts *
     * *
     * *******************************************************************
     */

    HttpResponseData makeServerResponseData(String url, String apiMethod, HashMap<String, String> param, ArrayList<HashMap<String, String>> arrResultDataList, String strResponseDataString) {
        // 200 is what onPostExecute treats as success.
        HttpResponseData data = new HttpResponseData();
        data.setArrResultDataList(arrResultDataList);
        data.setResponseDataString(strResponseDataString);
        data.setApiMethod(apiMethod);
        data.setUrl(url);
        data.setParams(param);
        data.setHttpResponseCode(HttpURLConnection.HTTP_OK);


        return data;
    }

    HttpResponseData makeServerResponseData(String url, String apiMethod, HashMap<String, String> param, HashMap<String, File> fileParam, ArrayList<HashMap<String, String>> arrResultDataList, String strResponseDataString) {
        HttpResponseData data = new HttpResponseData();

        data.setArrResultDataList(arrResultDataList);
        data.setResponseDataString(strResponseDataString);
        data.setApiMethod(apiMethod);
        data.setUrl(url);
        data.setParams(param);
        data.setFileParams(fileParam);
        data.setHttpResponseCode(HttpURLConnection.HTTP_OK);

        return data;
    }

    /**
     * Uses 9001 and the error's own text when no HTTP response arrived, such as a timeout;
     * otherwise it uses the server's status code.
     */
    HttpResponseData makeServerErrorData(String url, String apiMethod, HashMap<String, String> param, VolleyError error) {
        HttpResponseData data = new HttpResponseData();

        int errCode = 9001;
        String errMessage = error.toString();
        if (error.networkResponse != null) {
            errCode = error.networkResponse.statusCode;
            errMessage = error.networkResponse.toString();
        }


        data.setApiMethod(apiMethod);
        data.setUrl(url);
        data.setParams(param);
        data.setHttpResponseCode(errCode);
        data.setHttpResponseMessage(errMessage);

        return data;
    }

    HttpResponseData makeServerErrorData(String url, String apiMethod, HashMap<String, String> param, int errCode, Throwable error) {
        HttpResponseData data = new HttpResponseData();

        String errMessage = error.getMessage();

        data.setApiMethod(apiMethod);
        data.setUrl(url);
        data.setParams(param);
        data.setHttpResponseCode(errCode);
        data.setHttpResponseMessage(errMessage);

        return data;
    }

    /**
     * Starts as 9000, a client-side failure, and becomes 9001 when GMKT_NetworkState reports no
     * usable network (-1).
     */
    HttpResponseData makeClientErrorResponseData(Exception ex) {
        HttpResponseData data = new HttpResponseData();

        data.setHttpResponseCode(9000);
        data.setHttpResponseMessage("Http Request Client Code Error.");

        if (-1 == GMKT_NetworkState.availableCommunication(mContext)) {
            data.setHttpResponseCode(9001);
            data.setHttpResponseMessage("Device Network Disable State.");
        }

        data.setRequestException(ex);

        return data;
    }

    /**
     * Success means code 200 exactly; without a listener the result is dropped. A null result is
     * replaced by a client error, so the listener is never handed null data.
     */
    public void onPostExecute(HttpResponseData result) {
        boolean isSuccess = false;
        if (result != null) {
            if (mCommonAsyncTaskEventListener != null) {
                if (result.getHttpResponseCode() == HttpURLConnection.HTTP_OK) {
                    isSuccess = true;
                }
                mCommonAsyncTaskEventListener.onPostAsyncTaskExecute(isSuccess, result.getArrResultDataList(), result);
            }
        } else {
            HttpResponseData error = makeClientErrorResponseData(null);
            if (mCommonAsyncTaskEventListener != null) {
                mCommonAsyncTaskEventListener.onPostAsyncTaskExecute(isSuccess, error.getArrResultDataList(), error);
            }
        }
    }

    /**
     * Passes the pre-execute event on to the listener when one is set.
     */
    protected void onPreExecute() {
        if (mCommonAsyncTaskEventListener != null) {
            mCommonAsyncTaskEventListener.onPreExecute();
        }
    }

    private void onCancelled() {
        if (mCommonAsyncTaskEventListener != null) {
            mCommonAsyncTaskEventListener.onCancelled();
        }
    }


    /**
     * Drops the context reference; later calls that use mContext pass null.
     */
    public void onStop() {
        mContext = null;
    }

    public void cancel(boolean mayInterruptIfRunning) {
        cancelForEnableCancelRequest();
    }

    /**
     * Cancels requests on the queue that carry a CancelInfo whose tag is CANCEL_TAG or any
     * APIResultListener. On a shared queue this reaches other tasks' tagged requests too.
     */
    public void cancelForEnableCancelRequest() {
        if (_requestQueue != null) {
            _requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    if (request != null && request.getTag() != null && (request.getTag() instanceof CancelInfo)) {
                        Object tag = ((CancelInfo) request.getTag()).tag;
                        if (tag instanceof String) {
                            String strTag = (String) tag;
                            if (!TextUtils.isEmpty(strTag) && strTag.equals(CANCEL_TAG)) {
                                return true;
                            }
                        } else if (tag instanceof APIResultListener) {
                            ((APIResultListener) tag).onCancelled();
                            return true;
                        }
                    }
                    return false;
                }
            });
        }

        // Cancels uploads started with this context, then shuts the client's connection manager
        // down.
        if (_asyncHttpFileUploadClient != null) {
            _asyncHttpFileUploadClient.cancelRequests(mContext, true);
        }

        try {
            _asyncHttpFileUploadClient.getHttpClient().getConnectionManager().shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tag object attached to each Volley request; the cancel filter matches on its tag field.
     */
    static class CancelInfo {
        Object tag;
        String requestID;

        public CancelInfo(Object tag, String requestID) {
            this.tag = tag;
            this.requestID = requestID;
        }
    }
}
