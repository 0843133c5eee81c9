/*
 * Sends app API calls over HTTP and hands every outcome to one GMKT_AsyncTaskEventListener. Plain
 * calls are packed into a GMKT_MobileAPIServiceRequestData and go through execute into the
 * three-argument request, which queues a Volley POST. The reply is cleaned and unescaped on a
 * background AsyncTask before it is wrapped in HttpResponseData. File uploads skip Volley and post
 * multipart data through an AsyncHttpClient, reporting percent progress to a separate listener.
 * Both paths end in onPostExecute, which treats only code 200 as success and closes the progress
 * dialog; each Volley request carries a CancelInfo tag that the two cancel methods match against.
 */
package gmkt.inc.android.common;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.CommStringRequest;
import com.android.volley.toolbox.VolleyManager;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import gmkt.inc.android.common.log.Logger;
import gmkt.inc.android.common.network.GMKT_MobileAPIServiceRequestData;
import gmkt.inc.android.common.network.GMKT_NetworkState;
import gmkt.inc.android.common.ui.GMKT_ProgressDialog;
import gmkt.inc.android.common.util.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.Header;

/**
 * <pre>
 * 공통 비동기 요청 처리, GMKT_AsyncTaskEventListener 를 통해 결과 전달
 * </pre>
 * 
 * @see GMKT_AsyncTaskEventListener
 * */
public class GMKT_AsyncTask {

	/**
	 * Used as the tag for Log calls, for Logger entries and for stack traces from execute.
	 */
	public static final String TAG	= "GMKT Volley";

	/**
	 * XmlParserType = XML_PASER_TYPE_DOM_XPATH
	 * **/
	final int	XML_PARSER_TYPE_DOM_XPATH		= 0x01;

	/**
	 * XmlParserType = XML_PASER_TYPE_PULLPASER
	 * **/
	final int	XML_PARSER_TYPE_PULLPASER		= 0x02;

	/**
	 * XmlParserType = XML_PASER_TYPE_DOM_XPATH_WITH_JSON
	 * **/
	final int	XML_PASER_TYPE_DOM_XPATH_WITH_JSON	= 0x03;

	/**
	 * <pre>
	 * RequestType = ANDROID_C2DM_AUTH_TOKEN
	 * </pre>
	 * */
	final int	ANDROID_C2DM_AUTH_TOKEN			= 0x04;

	/**
	 * Chosen by every requestServerJSonWithoutXML overload that builds a
	 * GMKT_MobileAPIServiceRequestData.
	 */
	final int	JSON_PASER_TYPE_JSON_WITH_OUT_XML	= 0x05;

	/**
	 * Set by showProgress and closed by dismissProgress. It is a single field, so showing a dialog
	 * for a second request replaces the reference to the first one.
	 */
	protected GMKT_ProgressDialog		mProgressDialog;
	/**
	 * Receives the pre, post and cancel callbacks. It is also read when a request is queued to
	 * choose its cancel tag, so it should be set before the request call.
	 */
	private GMKT_AsyncTaskEventListener		mCommonAsyncTaskEventListener;
	/**
	 * Only the multipart upload path reports progress here.
	 */
	private GMKT_AsyncTaskFileUploadProgressListener	mCommonFileProgressListener;
	private Context					mContext;

	/**
	 * Uses the app-wide Volley queue. The upload client gets the longer 60-second timeout here,
	 * while the other constructors use 30 seconds.
	 */
	public GMKT_AsyncTask(Context param)
	{
		mContext = param;

		_requestQueue = VolleyManager.getCommonRequestQueue(mContext);
		_asyncHttpFileUploadClient = new AsyncHttpClient();
		_asyncHttpFileUploadClient.setUserAgent(VolleyManager.getUserAgent());
		_asyncHttpFileUploadClient.setTimeout(ASYNC_HTTP_CLIENT_TIME_OUT_FOR_FILE);

	}

	/**
	 * Uses a queue supplied by the caller, so cancel calls affect only requests in that queue.
	 */
	public GMKT_AsyncTask(Context param, RequestQueue queue)
	{
		mContext = param;

		_requestQueue = queue;
		_asyncHttpFileUploadClient = new AsyncHttpClient();
		_asyncHttpFileUploadClient.setUserAgent(VolleyManager.getUserAgent());
		_asyncHttpFileUploadClient.setTimeout(ASYNC_HTTP_CLIENT_TIME_OUT);

	}

	/**
	 * Also sets the ID stored in each request's CancelInfo, which cancelForRequestID matches.
	 * Otherwise the ID defaults to "Common".
	 */
	public GMKT_AsyncTask(Context context, RequestQueue queue, String requestId)
	{
		mContext = context;

		_requestQueue = queue;
		_asyncHttpFileUploadClient = new AsyncHttpClient();
		_asyncHttpFileUploadClient.setUserAgent(VolleyManager.getUserAgent());
		_asyncHttpFileUploadClient.setTimeout(ASYNC_HTTP_CLIENT_TIME_OUT);

		_requestID = requestId;

	}

	/**
	 * Convert hashmap param to string
	 * 
	 * @param parameters
	 * **/
	public static String getParamString(HashMap<String, String> parameters)
	{
		// Joins entries as key=value pairs separated by "&", without URL encoding and in HashMap
		// iteration order. For example, {a=1, b=2} can give "a=1&b=2". Entries with an empty key
		// are skipped. A null value is written as the text "null".
		StringBuffer sbfServerParams = new StringBuffer();

		Iterator<String> iter = parameters.keySet().iterator();

		int iParamCnt = 0;
		while (iter.hasNext())
		{
			String strKey = iter.next();
			String strValue = parameters.get(strKey);

			if (strKey.equals(""))
				continue;

			String strParam;

			// The counter counts only entries that were written, so a skipped empty key at the
			// start does not leave a leading "&".
			if (iParamCnt == 0)
				strParam = strKey + "=" + strValue;
			else
				strParam = "&" + strKey + "=" + strValue;

			sbfServerParams.append(strParam);

			++iParamCnt;
		}

		return sbfServerParams.toString();
	}

	public void setEnableCancel(boolean eneableCancel)
	{
		// When this is false, requests get a null tag. cancelForEnableCancelRequest then leaves
		// them alone, but cancelForRequestID can still match them by ID.
		_enableCancel = eneableCancel;
	}

	public void showProgressLoading(boolean showProgress)
	{
		// Read by showProgress each time a request is queued, so it must be set before issuing the
		// request.
		mProgressDialogEnabled = showProgress;
	}

	public void showProgressLoaging(boolean showProgress)
	{
		// Has the same effect as showProgressLoading.
		mProgressDialogEnabled = showProgress;
	}

	public void setDialogMessage(String msg)
	{
		mDialogMessage = msg;
	}

	public String getRequestID() {
		return _requestID;
	}

	public void setRequestID(String _requestID) {
		this._requestID = _requestID;
	}

	public void setOnAsyncTaskEventListener(GMKT_AsyncTaskEventListener listener)
	{
		mCommonAsyncTaskEventListener = listener;
	}

	public void setOnAsyncTaskFileUploadProgressListener(GMKT_AsyncTaskFileUploadProgressListener listener)
	{
		mCommonFileProgressListener = listener;
	}

	public void setOnAddBackgroundJobTask(GMKT_BackgroundAddTask listenr)
	{

	}

	/**
	 * The dialog message is passed to GMKT_ProgressDialog.show when a request is queued.
	 */
	protected boolean	mProgressDialogEnabled						= true;
	protected String	mDialogMessage								= "Loading...";
	private boolean		_enableCancel								= true;
	private String		_requestID									= "Common";

	/**
	 * Timeouts are in milliseconds, so 30000 is 30 s and 1000*60 is 60 s.
	 */
	final private static int ASYNC_HTTP_CLIENT_TIME_OUT = 30000;
	final private static int ASYNC_HTTP_CLIENT_TIME_OUT_FOR_FILE = 1000*60;

	private RequestQueue		_requestQueue								;
	private AsyncHttpClient _asyncHttpFileUploadClient	;

	/**
	 * Marks requests that cancelForEnableCancelRequest may cancel when no listener is set.
	 */
	final private static String	CANCEL_TAG									= "CANCEL";

	/**
	 * Data Cycle 을 async 로 처리함 (Data Only) **
	 * 
	 * @param strUrlAddress
	 * @param strMethodName
	 * @param hmActionParam
	 * @param strRootNodeName
	 */
	public void requestServerJSonData(String strUrlAddress, String strMethodName,
			HashMap<String, String> hmActionParam, String strRootNodeName) {
		// The request data records the parser type and root node. execute forwards only the URL,
		// the method name and the params to the Volley request.
		GMKT_MobileAPIServiceRequestData requestData = new GMKT_MobileAPIServiceRequestData();

		requestData.setTargetURL(strUrlAddress);
		requestData.setMethodName(strMethodName);
		requestData.setParams(hmActionParam);
		requestData.setRootNodeName(strRootNodeName);
		requestData.setXmlParserType(XML_PASER_TYPE_DOM_XPATH_WITH_JSON);

		try {
			this.execute(requestData);
		} catch (Exception e) {
			LogUtil.exceptionStackTrace("GMKT_AsyncTask", e);
		}
	}

	/**
	 * Data Cycle 을 async 로 처리함 (Data Only) **
	 * 
	 * @param strUrlAddress
	 * @param strMethodName
	 * @param hmActionParam
	 * @param strRootNodeName
	 */
	public void requestServerJSonData(String strUrlAddress, String strMethodName,
			HashMap<String, String> hmActionParam, String strRootNodeName, int connTimeOut, int readTimeOut) {
		GMKT_MobileAPIServiceRequestData requestData = new GMKT_MobileAPIServiceRequestData();

		requestData.setTargetURL(strUrlAddress);
		requestData.setMethodName(strMethodName);
		requestData.setParams(hmActionParam);
		requestData.setRootNodeName(strRootNodeName);
		requestData.setXmlParserType(XML_PASER_TYPE_DOM_XPATH_WITH_JSON);
		// Both timeouts are stored on the request data object, which execute then reads from.
		requestData.setConnectTimeout(connTimeOut);
		requestData.setReadTimeout(readTimeOut);

		try {
			this.execute(requestData);
		} catch (Exception e) {
			LogUtil.exceptionStackTrace("GMKT_AsyncTask", e);
		}
	}

	public void requestServerJSonWithoutXML(String strUrlAddress, String strMethodName,
			HashMap<String, String> hmActionParam){
		GMKT_MobileAPIServiceRequestData requestData = new GMKT_MobileAPIServiceRequestData();

		requestData.setTargetURL(strUrlAddress);
		requestData.setMethodName(strMethodName);
		requestData.setParams(hmActionParam);
		requestData.setXmlParserType(JSON_PASER_TYPE_JSON_WITH_OUT_XML);
		// These overloads set POST explicitly. The Volley request itself is always built with
		// Request.Method.POST.
		requestData.setMethod("POST");

		try {
			this.execute(requestData);
		} catch (Exception e) {
			LogUtil.exceptionStackTrace("GMKT_AsyncTask", e);
		}
	}

	public void requestServerJSonWithoutXML(String strUrlAddress, String strMethodName,
			HashMap<String, String> hmActionParam, int connTimeOut, int readTimeOut){
		GMKT_MobileAPIServiceRequestData requestData = new GMKT_MobileAPIServiceRequestData();

		requestData.setTargetURL(strUrlAddress);
		requestData.setMethodName(strMethodName);
		requestData.setParams(hmActionParam);
		requestData.setXmlParserType(JSON_PASER_TYPE_JSON_WITH_OUT_XML);
		requestData.setMethod("POST");
		requestData.setConnectTimeout(connTimeOut);
		requestData.setReadTimeout(readTimeOut);

		try {
			this.execute(requestData);
		} catch (Exception e) {
			LogUtil.exceptionStackTrace("GMKT_AsyncTask", e);
		}
	}

	public void requestServerJSonWithoutXML(String strUrlAddress, String strMethodName,
			HashMap<String, String> hmActionParam, String method){
		GMKT_MobileAPIServiceRequestData requestData = new GMKT_MobileAPIServiceRequestData();

		requestData.setTargetURL(strUrlAddress);
		requestData.setMethodName(strMethodName);
		requestData.setParams(hmActionParam);
		requestData.setXmlParserType(JSON_PASER_TYPE_JSON_WITH_OUT_XML);
		requestData.setMethod(method);

		try {
			this.execute(requestData);
		} catch (Exception e) {
			LogUtil.exceptionStackTrace("GMKT_AsyncTask", e);
		}
	}

	/**
	 * Data Cycle 을 async 로 처리함 (Data Only)
	 * **/
	public void requestServerData(String strUrlAddress, String strMethodName, HashMap<String, String> hmActionParam,
			String strDocNodeName, String strRootNodeName)
	{
		// Selects the pull-parser type and records both the document node and the root node names.
		GMKT_MobileAPIServiceRequestData requestData = new GMKT_MobileAPIServiceRequestData();

		requestData.setTargetURL(strUrlAddress);
		requestData.setMethodName(strMethodName);
		requestData.setParams(hmActionParam);
		requestData.setRootNodeName(strRootNodeName);
		requestData.setDocumentNodeName(strDocNodeName);
		requestData.setXmlParserType(XML_PARSER_TYPE_PULLPASER);
		try {
			this.execute(requestData);
		} catch (Exception e) {
			LogUtil.exceptionStackTrace("GMKT_AsyncTask", e);
		}
	}

	/**
	 * 파일을 POST로 업로드 
	 * @param strUrlAddress
	 * @param strMethodName
	 * @param hmActionParam
	 * @param hmFileParam
	 * @param strRootNodeName
     */
	public void requestServerJSonData(String strUrlAddress, String strMethodName, HashMap<String, String> hmActionParam, HashMap<String, File> hmFileParam, String strRootNodeName) {
		// Goes straight to the multipart upload path, so the upload client's timeout and the
		// progress listener apply to this call.
		request(strUrlAddress, strMethodName, hmActionParam, hmFileParam);
	}

	public void requestServerJSonWithoutXML(String strUrlAddress, String uploadPicListApi, HashMap<String, File> imgFileList, HashMap<String, String> sendParams) {
		// The parameter order differs from the call: the caller passes files before params, and
		// this line passes them in the order request expects (params, then files).
		request(strUrlAddress,uploadPicListApi,sendParams,imgFileList);
	}

	/**
	 * Data Cycle 을 async 에서 실질적으로 Request 보냄
	 * **/
	private void execute(GMKT_MobileAPIServiceRequestData params)
	{
		// Any exception from building or queueing the request becomes a 9000 or 9001 client error.
		// That error is delivered through onPostExecute, so the listener still gets a callback.
		String strURL = params.getTargetURL();
		String strMethodName = params.getMethodName();
		HashMap<String, String> hmActionParam = params.getParams();

		try {
			request(strURL, strMethodName, hmActionParam);
		} catch (Exception e) {
			LogUtil.exceptionStackTrace(TAG, e);
			HttpResponseData responseData = makeClientErrorResponseData(e);
			onPostExecute(responseData);
		}
	}

	private ArrayList<HashMap<String, String>> getResponseStringMap(String strResult) {
		// Stores the same text under both "string" and "data", so listeners can read either key.
		ArrayList<HashMap<String, String>> responseDataList = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> responseStrMap = new HashMap<String, String>();
		responseStrMap.put("string", strResult);
		responseStrMap.put("data", strResult);
		responseDataList.add(responseStrMap);
		return responseDataList;
	}

	private void request(final String strURL, final String strMethodName, final HashMap<String, String> hmActionParam) {

		final String requestURL = strURL + "/" + strMethodName;

		CommStringRequest commonRequest = VolleyManager.createStringRequest(Request.Method.POST, requestURL, hmActionParam, new Response.Listener<String>() {
			@Override
			public void onResponse(final String response) {
				// A new AsyncTask is started for each reply. The cleanup and logging run off the
				// main thread, and the listener is called from AsyncTask.onPostExecute.
				new AsyncTask<Void, Void, HttpResponseData>() {

					@Override
					protected HttpResponseData doInBackground(Void... params) {
						// Strips the XML declaration and the <string> wrapper before the entities
						// are unescaped.
						String resultStr = getClearXMLString(response);

						try {
							// Order matters: "&amp;" is replaced first, so "&amp;lt;" becomes "<"
							// rather than the literal "&lt;". Any failure here is swallowed and
							// the partly unescaped string is kept.
							resultStr = resultStr
									.replaceAll("&amp;", "&")
									.replaceAll("&lt;", "<")
									.replaceAll("&gt;", ">")
									.replaceAll("&quot;", "\"")
									.replaceAll("&apos;", "'");
						}catch(Exception ex){}

						ArrayList<HashMap<String, String>> arrResultDataList = getResponseStringMap(resultStr);

						printAPILog(strURL, strMethodName, getParamsStr(hmActionParam), resultStr, false);

						// The wrapped result always carries code 200, so onPostExecute reports it
						// as a success.
						HttpResponseData mResult = makeServerResponseData(strURL, strMethodName, hmActionParam, arrResultDataList, response);

						return mResult;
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

				// The error path runs directly in the Volley callback, with no background step.
				printAPILog(strURL, strMethodName, getParamsStr(hmActionParam), error.getLocalizedMessage(), true);
				HttpResponseData responseData = makeServerErrorData(strURL, strMethodName, hmActionParam, error);
				onPostExecute(responseData);

			}
		});

		// Picks the tag as follows: null when cancel is disabled; CANCEL_TAG when there is no
		// listener; otherwise the listener itself, so cancellation can notify it.
		Object tag = null;
		if(_enableCancel == true) {
			tag = CANCEL_TAG;
			if(mCommonAsyncTaskEventListener != null) {
				tag = mCommonAsyncTaskEventListener;
			}
		}

		CancelInfo cancelInfo = new CancelInfo(tag, _requestID);
		commonRequest.setTag(cancelInfo);


		_requestQueue.add(commonRequest);

		// The dialog is shown after the request is queued, and onPostExecute closes it.
		showProgress(mContext);
	}

	/**
	 * Forwards the AsyncTask result to the outer onPostExecute, because the inner class's own
	 * onPostExecute would otherwise shadow it.
	 */
	private void onPost(HttpResponseData result) {

		onPostExecute(result);
	}

	private void printAPILog(String strURL, String strMethodName, String params, String result, boolean isError) {
		// Writes three entries per call, for the endpoint, the params and the result. The isError
		// flag is passed through to Logger.
		Logger.getInstance().log(isError, true, 3, TAG, TAG, "API >>>> " + strURL + "/" + strMethodName);
		Logger.getInstance().log(isError, true, 3, TAG, TAG, "params >>>> \n" + params);
		Logger.getInstance().log(isError, true, 3, TAG, TAG, "result >>>> \n" + result);
	}

	private String getParamsStr(HashMap<String, String> params) {
		// Builds one "key : value" line per entry for logging. A null map gives an empty string.
		String paramsStr = "";

		if (params != null) {

			for (String key : params.keySet()) {
				paramsStr += key + " : " + params.get(key) + "\n";
			}
		}

		return paramsStr;
	}

	private RequestParams getFileUploadRequestParams(HashMap<String, String> params, HashMap<String, File> fileParams){
		RequestParams requestParams = new RequestParams();
		// Copies the text params into the multipart body. A null or empty map adds nothing.
		if(params!=null && params.size() > 0){
			for(Map.Entry<String,String> entry: params.entrySet()){
				String key = entry.getKey();
				String value = entry.getValue();
				requestParams.put(key,value);
			}
		}

		if(fileParams!=null && fileParams.size()>0) {
			for(Map.Entry<String,File> entry: fileParams.entrySet()){
				String key = entry.getKey();
				File value = entry.getValue();
				try {
					requestParams.put(key,value);
				}catch(FileNotFoundException e){
					e.printStackTrace();
				}
			}
		}

		return requestParams;
	}

	private void request(final String url, final String apiMethod, final HashMap<String, String> params, final HashMap<String, File> fileParams) {
		RequestParams requestParams = getFileUploadRequestParams(params, fileParams);

		String requestURL = url;
		// Unlike the Volley path, an empty method name leaves the base URL unchanged.
		if (!TextUtils.isEmpty(apiMethod)) {
			requestURL += "/" + apiMethod;
		}

		Log.i(TAG, "picture response request = " + requestParams.toString() + " url = " + requestURL);
		// The context passed here is the one cancelForEnableCancelRequest later uses in
		// cancelRequests to find this upload.
		this._asyncHttpFileUploadClient.post(mContext, requestURL, requestParams, new AsyncHttpResponseHandler() {

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
				if(mCommonFileProgressListener!=null){
					// Turns bytes into a whole percent. For example, 512000 of 1024000 gives 0.5
					// and then 50. With totalSize 0, the float division yields NaN (cast to 0) or
					// Infinity (cast to Integer.MAX_VALUE).
					final float progressRate = (float)bytesWritten/totalSize;
					final int progress = (int)(progressRate*100f);
					mCommonFileProgressListener.onProgressUpdate(progress);
				}
			}

			@Override
			public void onSuccess(String response) {
				Log.i(TAG, "picture response success = " + response);

				// Only the wrapper is stripped here. XML entities are left escaped, unlike on the
				// Volley path.
				String resultStr = getClearXMLString(response);
				ArrayList<HashMap<String, String>> arrResultDataList = getResponseStringMap(resultStr);

				HttpResponseData mResult = makeServerResponseData(url, apiMethod, params, fileParams, arrResultDataList, response);
				GMKT_AsyncTask.this.onPostExecute(mResult);

				dismissProgress();
			}

			@Override
			public void onFailure(int statisCode, Header[] headers, byte[] responseBody, Throwable error) {
				Log.i(TAG, "picture response fail = " + error.getMessage());

				// Uses the status code reported by the upload client and the throwable's message.
				HttpResponseData mResult = makeServerErrorData(url, apiMethod, params, statisCode, error);
				GMKT_AsyncTask.this.onPostExecute(mResult);

				dismissProgress();
			}
		});

	}

	private String getClearXMLString(String response) {
		// The patterns must match exactly, including case. For example, encoding="UTF-8" leaves
		// the declaration in place. The dots in "1.0" are regex wildcards.
		return response
				.replaceAll("<\\?xml version=\"1.0\" encoding=\"utf-8\"\\?>", "")
				.replaceAll("<string xmlns=\"http://vendor.example/\">", "")
				.replaceAll("</string>", "")
				;
	}

	HttpResponseData makeServerResponseData(String url, String apiMethod, HashMap<String, String> params, ArrayList<HashMap<String, String>> arrResultDataList, String responseString) {
		HttpResponseData data = new HttpResponseData();

		data.setArrResultDataList(arrResultDataList);
		data.setResponseDataString(responseString);


		// Success responses are always recorded as 200; the real HTTP status is not read on this
		// path.
		int responseCode = 200;
		data.setApiMethod(apiMethod);
		data.setUrl(url);
		data.setParams(params);
		data.setHttpResponseCode(responseCode);

		return data;
	}

	HttpResponseData makeServerResponseData(String url, String apiMethod, HashMap<String, String> params, HashMap<String, File> fileParams, ArrayList<HashMap<String, String>> arrResultDataList, String responseString) {
		HttpResponseData data = new HttpResponseData();

		data.setArrResultDataList(arrResultDataList);
		data.setResponseDataString(responseString);


		int responseCode = 200;
		data.setApiMethod(apiMethod);
		data.setUrl(url);
		data.setParams(params);
		// Also keeps the uploaded file map, so the listener can see which files were sent.
		data.setFileParams(fileParams);
		data.setHttpResponseCode(responseCode);

		return data;
	}

	HttpResponseData makeServerErrorData(String url, String apiMethod, HashMap<String, String> params, VolleyError error) {
		HttpResponseData data = new HttpResponseData();

		// 9001 is used when Volley got no HTTP response, for example on a timeout or with no
		// connection. Otherwise the real status, such as 500, is passed on and counts as a
		// failure.
		int responseCode = 9001;
		String httpResponseMessage = error.toString();
		if(error.networkResponse != null) {
			responseCode = error.networkResponse.statusCode;
			httpResponseMessage = error.networkResponse.toString();
		}

		data.setApiMethod(apiMethod);
		data.setUrl(url);
		data.setParams(params);
		data.setHttpResponseCode(responseCode);
		data.setHttpResponseMessage(httpResponseMessage);

		return data;
	}

	HttpResponseData makeServerErrorData(String url, String apiMethod, HashMap<String, String> params, int code, Throwable error) {
		HttpResponseData data = new HttpResponseData();

		int responseCode = code;
		String httpResponseMessage = error.getMessage();

		data.setApiMethod(apiMethod);
		data.setUrl(url);
		data.setParams(params);
		data.setHttpResponseCode(responseCode);
		data.setHttpResponseMessage(httpResponseMessage);

		return data;
	}

    HttpResponseData makeClientErrorResponseData(Exception ex) {
        HttpResponseData data = new HttpResponseData();

		// Starts as 9000 and is switched to 9001 when GMKT_NetworkState.availableCommunication
		// reports -1. This lets listeners tell a device network problem from other client errors.
		int ERROR_HTTP_REQUEST_CLIENT_STATE = 9000;
        data.setHttpResponseCode(ERROR_HTTP_REQUEST_CLIENT_STATE);
        data.setHttpResponseMessage("Http Request Client Code Error.");

		if(-1 == GMKT_NetworkState.availableCommunication(mContext)) {
			int ERROR_HTTP_DEVICE_NETWORK_STATE = 9001;
			data.setHttpResponseCode(ERROR_HTTP_DEVICE_NETWORK_STATE);
			data.setHttpResponseMessage("Device Network Disable State.");
		}

		// May be null when this is called from onPostExecute for a null result.
		data.setRequestException(ex);

        return data;
    }

	/**
	 * onPostExecute(boolean isSuccess, Object DATA) **
	 * 
	 * @param result
	 */
	public void onPostExecute(HttpResponseData result) {
		// Success means exactly code 200; any other code, including 9000 and 9001, is sent as a
		// failure. A null result is turned into a client error, so the listener is never handed
		// null.
		if (result != null) {
			if(mCommonAsyncTaskEventListener != null){
				boolean isSucces = false;
				final int HTTP_SUCCESS_RESPONSE_CODE = 200;
				if(result.getHttpResponseCode() == HTTP_SUCCESS_RESPONSE_CODE){
					isSucces = true;
				}
				mCommonAsyncTaskEventListener.onPostAsyncTaskExecute(isSucces, result.getArrResultDataList(), result);
			}
		} else {
			HttpResponseData responseData = makeClientErrorResponseData(null);

			if(mCommonAsyncTaskEventListener != null){
				mCommonAsyncTaskEventListener.onPostAsyncTaskExecute(false, responseData.getArrResultDataList(), responseData);
			}
		}
		// The dialog is closed even when no listener is set.
		dismissProgress();
	}

	/**
	 * onCancelled ()
	 * */
	private void onCancelled() {
		if (mCommonAsyncTaskEventListener != null) {
			mCommonAsyncTaskEventListener.onAsyncTaskCancelled();
		}
	}

	/**
	 * onPreExecute ()
	 * */
	protected void onPreExecute() {
		if (mCommonAsyncTaskEventListener != null) {
			mCommonAsyncTaskEventListener.onPreAsyncTaskExecute();
		}
	}

	/**
	 * 
	 * <pre>
	 * 공통 프로그래스바 보여주기
	 * <pre>
	 */
	protected void showProgress(Context context) {
		if (mProgressDialogEnabled) {

			// The dialog can be cancelled. Cancelling it calls cancel(true), which cancels every
			// cancel-enabled request in the queue, including requests from other instances that
			// share the common queue.
			mProgressDialog = GMKT_ProgressDialog.show(context, "", mDialogMessage,
					true, true, new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							cancel(true);
						}
					});
		}
	}

	/**
	 * <pre>
	 * 공통 프로그래스바 종료
	 * <pre>
	 */
	protected void dismissProgress() {
		// Dismiss errors are caught, so a dialog whose window is already gone does not crash the
		// callback.
		if (mProgressDialogEnabled && mProgressDialog != null) {
				try {

					mProgressDialog.dismiss();

				} catch (Exception e) {
					e.printStackTrace();
				}
		}
	}

	public void cancel(boolean mayInterruptIfRunning)
	{
		// The flag is not used; this always goes through cancelForEnableCancelRequest.
		cancelForEnableCancelRequest();
	}

	/**
	 * 취소할 수 있는 요청만 취소함.
	 */
	public void cancelForEnableCancelRequest()
	{
		// Matches requests whose CancelInfo tag is either CANCEL_TAG or a listener. For a listener
		// tag, onAsyncTaskCancelled is called inside the filter once for each matched request.
		// Requests with a null tag are kept.
		if(_requestQueue != null)
		{
			_requestQueue.cancelAll(new RequestQueue.RequestFilter() {
				@Override
				public boolean apply (Request<?> request) {
					if(request != null) {
						if (request != null && request.getTag() != null && request.getTag() instanceof CancelInfo) {
							CancelInfo cancelInfo = (CancelInfo) request.getTag();
							Object tagObj = cancelInfo.tag;
							if (tagObj instanceof String) {
								String tag = (String) tagObj;
								if (!TextUtils.isEmpty(tag) && tag.equals(CANCEL_TAG)) {
									return true;
								}
							}else if(tagObj instanceof GMKT_AsyncTaskEventListener){
								GMKT_AsyncTaskEventListener listener = (GMKT_AsyncTaskEventListener) tagObj;
								listener.onAsyncTaskCancelled();
								return true;
							}
						}
					}
					return false;
				}
			});
		}

		// Volley filtering cannot reach uploads, so they are cancelled separately by context.
		if(_asyncHttpFileUploadClient != null){
			_asyncHttpFileUploadClient.cancelRequests(mContext, true);
		}


		try {
			// Shuts down the upload client's connection manager. Any error from doing so is
			// printed and swallowed.
			_asyncHttpFileUploadClient.getHttpClient().getConnectionManager().shutdown();
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * 특정 Request ID 의 요청만 취소.
	 */
	public void cancelForRequestID(final String cancelRequestID)
	{
		// Matches only on the request ID in CancelInfo, whatever the cancel flag was. A null ID
		// cancels nothing. No listener is notified, and uploads are left running because they
		// carry no CancelInfo.
		if(_requestQueue != null)
		{
			_requestQueue.cancelAll(new RequestQueue.RequestFilter() {
				@Override
				public boolean apply (Request<?> request) {
					if(request != null) {
						if (request != null && request.getTag() != null && cancelRequestID != null) {
							if (request.getTag() instanceof CancelInfo) {
								CancelInfo cancelInfo = (CancelInfo) request.getTag();
								String requestID =cancelInfo.requestID;
								if(cancelRequestID.equals(requestID)){
									return true;
								}
							}
						}
					}
					return false;
				}
			});
		}
	}

	private class NullFile {
		@Override
		public String toString(){
			return "";
		}
	}

	/**
	 * Carries both the cancel tag and the request ID on one Volley tag, so each cancel method can
	 * check its own field.
	 */
	static class CancelInfo{
		Object tag;
		String requestID;
		public CancelInfo(Object tag, String requestId){
			this.tag = tag;
			this.requestID = requestId;
		}
	}
}
