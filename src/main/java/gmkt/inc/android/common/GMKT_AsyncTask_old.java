/*
 * Runs one HTTP request to a mobile API in the background, on top of a loading-dialog task base.
 * It turns the reply into an HttpResponseData that holds a list of string maps plus the HTTP code,
 * message and connection. The public request methods only fill a GMKT_MobileAPIServiceRequestData
 * with URL, method name, parameters, parser type and optional files or timeouts, then pass it to
 * execute. doInBackground reads the parser type back and routes to one private requestWith helper,
 * which calls GMKT_MobileAPIService and shapes the reply; on a missing reply or an exception it
 * falls back to makeClientErrorResponseData. onPostExecute reports success to the event listener
 * only for HTTP 200, and upload percentages travel from publishProgress to the file progress
 * listener.
 */
package gmkt.inc.android.common;

import android.content.Context;
import android.util.Log;

import gmkt.inc.android.common.network.GMKT_MobileAPIService;
import gmkt.inc.android.common.network.GMKT_MobileAPIServiceRequestData;
import gmkt.inc.android.common.network.GMKT_MobileAPIServiceResponseData;
import gmkt.inc.android.common.network.GMKT_NetworkState;
import gmkt.inc.android.common.network.http.FileUploadProgressListener;
import gmkt.inc.android.common.util.GMKT_Utils;
import gmkt.inc.android.common.util.GMKT_XMLPullParser;
import gmkt.inc.android.common.util.GMKT_XPathParser;
import gmkt.inc.android.common.util.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.net.ssl.HttpsURLConnection;

import org.w3c.dom.Document;

/**
 * The hooks below fix the type arguments: request data goes in, an Integer percentage is the
 * progress value, HttpResponseData is the result, and a Context is handed to each hook.
 */
public class GMKT_AsyncTask_old extends GMKT_AsyncTaskWithLoadingDialog<GMKT_MobileAPIServiceRequestData, Integer, HttpResponseData, Context> {
	private final String TAG = "GMKT_AsyncTask";
	
	/**
	 * Parser-type codes are written into the request data by the public methods and compared in
	 * doInBackground. Any value other than 1, 2, 4 and 5 falls into the final else branch, which
	 * is where 3 is handled.
	 */
	private static int XML_PARSER_TYPE_DOM_XPATH = 1;
	private static int XML_PARSER_TYPE_PULLPASER = 2;
	private static int XML_PASER_TYPE_DOM_XPATH_WITH_JSON = 3;
	private static int ANDROID_C2DM_AUTH_TOKEN = 4;
	private static int JSON_PASER_TYPE_JSON_WITH_OUT_XML = 5;
	
	/**
	 * Read by makeClientErrorResponseData for the device network-state check.
	 */
	private Context mContext;
	
	/**
	 * Each of these three callbacks is optional, and every place that uses one checks it for null
	 * first, so a task with none registered still runs and simply notifies nobody.
	 */
	private GMKT_AsyncTaskEventListener mCommonAsyncTaskEventListener;
	/**
	 * Invoked on the background path after a request branch has produced its response, before
	 * doInBackground returns.
	 */
	private GMKT_BackgroundAddTask mAddBackgroundTask;
	/**
	 * Receives the upload percentages that onProgressUpdate forwards.
	 */
	private GMKT_AsyncTaskFileUploadProgressListener mCommonFileProgressListener;
	
	public GMKT_AsyncTask_old(Context target) {
		super(target);
		mContext = target;
	}
	
	/**
	 * Writes the inherited dialog flag that the loading-dialog base class uses.
	 */
	public void showProgressLoading(boolean enable) {
		mProgressDialogEnabled = enable;
	}
	
	/**
	 * Same effect as showProgressLoading: it writes the same inherited field.
	 */
	public void showProgressLoaging(boolean enable) {
		mProgressDialogEnabled = enable;
	}
	
	/**
	 * Stores the text for the inherited loading dialog.
	 */
	public void setDialogMessage(String message) {
		mDialogMessage = message;
	}
	
	public void setEnableCancel(boolean val) {
	}
	
	// 비동기 작업의 이벤트 처리를 위한 리스너 등록 메서드
	public void setOnAsyncTaskEventListener(GMKT_AsyncTaskEventListener callback) {
		mCommonAsyncTaskEventListener = callback;
	}
	
	/**
	 * Only the upload overload of requestWithXPathAndJSON publishes progress, so this listener
	 * hears nothing for other request kinds.
	 */
	public void setOnAsyncTaskFileUploadProgressListener(GMKT_AsyncTaskFileUploadProgressListener callback) {
		mCommonFileProgressListener = callback;
	}
	
	// 백그라운드 추가 작업 등록 메서드
	public void setOnAddBackgroundJobTask(GMKT_BackgroundAddTask callback) {
		mAddBackgroundTask = callback;
	}
	
	// 서버로 접속해서 데이터를 받아오고 그 것을 XPath XPathJSON과 RAW JSON으로 처리한다.
	public void requestServerJSonData(String strUrlAddress, String strMethodName, HashMap<String, String> hmActionParam, String strRootNodeName)
	{
		// Builds a type-3 request with no files and no explicit timeouts, so doInBackground's
		// timeout rule sees whatever defaults the request data holds. An exception from execute is
		// logged and not rethrown, so the caller gets no signal from it.
		GMKT_MobileAPIServiceRequestData requestData = new GMKT_MobileAPIServiceRequestData(); 
		requestData.setTargetURL(strUrlAddress);
		requestData.setMethodName(strMethodName);
		requestData.setParams(hmActionParam);
		requestData.setRootNodeName(strRootNodeName);
		requestData.setXmlParserType(XML_PASER_TYPE_DOM_XPATH_WITH_JSON);
		
		try {
			execute(requestData);
		} catch (Exception e) {
			LogUtil.exceptionStackTrace(TAG, e);
		}
	}
	
	/**
	 * With explicit timeouts: if either one is negative, doInBackground ignores both and uses the
	 * overload without timeouts, e.g. 5000 and -1 lead to the plain call.
	 */
	public void requestServerJSonData(String strUrlAddress, String strMethodName, HashMap<String, String> hmActionParam, String strRootNodeName, int connectTimeout, int readTimeout)
	{
		GMKT_MobileAPIServiceRequestData requestData = new GMKT_MobileAPIServiceRequestData(); 
		requestData.setTargetURL(strUrlAddress);
		requestData.setMethodName(strMethodName);
		requestData.setParams(hmActionParam);
		requestData.setRootNodeName(strRootNodeName);
		requestData.setXmlParserType(XML_PASER_TYPE_DOM_XPATH_WITH_JSON);
		requestData.setConnectTimeout(connectTimeout);
		requestData.setReadTimeout(readTimeout);
		
		try {
			execute(requestData);
		} catch (Exception e) {
			LogUtil.exceptionStackTrace(TAG, e);
		}
	}
	
	/**
	 * A non-null file map makes doInBackground take the upload overload, which reports progress
	 * and passes both timeouts through without the non-negative check.
	 */
	public void requestServerJSonData(String strUrlAddress, String strMethodName, HashMap<String, String> hmActionParam, HashMap<String, File> hmFileParam, String strRootNodeName)
	{
		GMKT_MobileAPIServiceRequestData requestData = new GMKT_MobileAPIServiceRequestData(); 
		requestData.setTargetURL(strUrlAddress);
		requestData.setMethodName(strMethodName);
		requestData.setParams(hmActionParam);
		requestData.setFileParams(hmFileParam);
		requestData.setRootNodeName(strRootNodeName);
		requestData.setXmlParserType(XML_PASER_TYPE_DOM_XPATH_WITH_JSON);
		
		try {
			execute(requestData);
		} catch (Exception e) {
			LogUtil.exceptionStackTrace(TAG, e);
		}
	}
	
	// 서버로 접속해서 데이터를 받아오고 그 것을 XPath XPathJSON과 RAW JSON으로 처리한다.
	public void requestServerJSonWithoutXML(String strUrlAddress, String strMethodName, HashMap<String, String> hmActionParam)
	{
		// Type 5 with POST: since the method is not GET, doInBackground sends it through the
		// raw-string overloads without files and picks timeouts by the non-negative rule.
		GMKT_MobileAPIServiceRequestData requestData = new GMKT_MobileAPIServiceRequestData(); 
		requestData.setTargetURL(strUrlAddress);
		requestData.setMethodName(strMethodName);
		requestData.setParams(hmActionParam);
		requestData.setXmlParserType(JSON_PASER_TYPE_JSON_WITH_OUT_XML);
		requestData.setMethod("POST");
		
		try {
			execute(requestData);
		} catch (Exception e) {
			LogUtil.exceptionStackTrace(TAG, e);
		}
	}
	
	// 서버로 접속해서 데이터를 받아오고 그 것을 XPath XPathJSON과 RAW JSON으로 처리한다.
	public void requestServerJSonWithoutXML(String strUrlAddress, String strMethodName, HashMap<String, String> hmActionParam, int connectTimeout, int readTimeout)
	{
		// Same as the POST overload above, with caller-given timeouts subject to the same
		// non-negative check.
		GMKT_MobileAPIServiceRequestData requestData = new GMKT_MobileAPIServiceRequestData(); 
		requestData.setTargetURL(strUrlAddress);
		requestData.setMethodName(strMethodName);
		requestData.setParams(hmActionParam);
		requestData.setXmlParserType(JSON_PASER_TYPE_JSON_WITH_OUT_XML);
		requestData.setMethod("POST");
		requestData.setConnectTimeout(connectTimeout);
		requestData.setReadTimeout(readTimeout);
		
		try {
			execute(requestData);
		} catch (Exception e) {
			LogUtil.exceptionStackTrace(TAG, e);
		}
	}
	
	/**
	 * The method string only picks the branch. GET, in any letter case, goes to the file-aware
	 * overload with a null file map, which forwards the method. Any other value goes to the
	 * overloads that take no method. A null method makes equalsIgnoreCase throw inside
	 * doInBackground's try, which turns it into a client-error response.
	 */
	public void requestServerJSonWithoutXML(String strUrlAddress, String strMethodName, HashMap<String, String> hmActionParam, String method)
	{
		GMKT_MobileAPIServiceRequestData requestData = new GMKT_MobileAPIServiceRequestData(); 
		requestData.setTargetURL(strUrlAddress);
		requestData.setMethodName(strMethodName);
		requestData.setParams(hmActionParam);
		requestData.setXmlParserType(JSON_PASER_TYPE_JSON_WITH_OUT_XML);
		requestData.setMethod(method);
		
		try {
			execute(requestData);
		} catch (Exception e) {
			LogUtil.exceptionStackTrace(TAG, e);
		}
	}
	
	// 서버로 접속해서 데이터를 받아오고 그 것을 XPath XPathJSON과 RAW JSON으로 처리한다.
	public void requestServerJSonWithoutXML(String strUrlAddress, String strMethodName, HashMap<String, File> hmFileParam, HashMap<String, String> hmActionParam)
	{
		// Always GET, so doInBackground reaches the file-aware overload: non-null files use the
		// file request and null files use the plain GET call. Unlike the other builders, execute
		// is not wrapped here, so its exceptions reach the caller.
		GMKT_MobileAPIServiceRequestData requestData = new GMKT_MobileAPIServiceRequestData(); 
		requestData.setTargetURL(strUrlAddress);
		requestData.setMethodName(strMethodName);
		requestData.setParams(hmActionParam);
		requestData.setFileParams(hmFileParam);
		requestData.setXmlParserType(JSON_PASER_TYPE_JSON_WITH_OUT_XML);
		requestData.setMethod("GET");
		
		execute(requestData);
	}
	
	// 서버로 접속해서 데이터를 받아오고 그 것을 XML Pull Parser 방식으로 처리한다. 
	public void requestServerData(String strUrlAddress, String strMethodName, HashMap<String, String> hmActionParam, String strDocNodeName, String strRootNodeName)
	{
		// Type 2 needs both names, because GMKT_XMLPullParser.parse receives the document node
		// name and the root node name.
		GMKT_MobileAPIServiceRequestData requestData = new GMKT_MobileAPIServiceRequestData(); 
		requestData.setTargetURL(strUrlAddress);
		requestData.setMethodName(strMethodName);
		requestData.setParams(hmActionParam);
		requestData.setRootNodeName(strRootNodeName);
		requestData.setDocumentNodeName(strDocNodeName);
		requestData.setXmlParserType(XML_PARSER_TYPE_PULLPASER);
		
		try {
			execute(requestData);
		} catch (Exception e) {
			LogUtil.exceptionStackTrace(TAG, e);
		}
	}
	
	/**
	 * The base class's pre-execute work runs first, then the listener is told that the task is
	 * starting.
	 */
	@Override
	protected void onPreExecute(Context target) {
		super.onPreExecute(target);
		
		if(mCommonAsyncTaskEventListener != null) {
			mCommonAsyncTaskEventListener.onPreAsyncTaskExecute();
		} 
	}
	
	/**
	 * Only params[0] is read, and any further request objects are ignored. The branch is chosen
	 * once from the parser type, and every branch assigns responseData from a helper that catches
	 * its own exceptions.
	 */
	@Override
	protected HttpResponseData doInBackground(Context target, GMKT_MobileAPIServiceRequestData... params) {
		HttpResponseData responseData = null;
        GMKT_MobileAPIServiceRequestData requestData = params[0];
        String strURL = requestData.getTargetURL();
        String strMethodName = requestData.getMethodName();
        HashMap<String, String>hmActionParam = requestData.getParams();
        HashMap<String, File>hmFileParams = requestData.getFileParams();
        
        String documentNodeName = requestData.getDocumentNodeName();
        String rootNodeName = requestData.getRootNodeName();
        int connectTimeout = requestData.getConnectTimeout();
        int readTimeout = requestData.getReadTimeout();
        
        try {
        	if(requestData.getXmlParserType() == XML_PARSER_TYPE_DOM_XPATH) {
            	responseData = requestWithXPath(strURL, strMethodName, rootNodeName, hmActionParam);
            } else if(requestData.getXmlParserType() == XML_PARSER_TYPE_PULLPASER) {
            	responseData = requestWithPullParser(strURL, strMethodName, documentNodeName, rootNodeName, hmActionParam);
            } else if(requestData.getXmlParserType() == ANDROID_C2DM_AUTH_TOKEN) {
            	responseData = requestWithC2dmAuthToken(strURL, strMethodName, hmActionParam);
            } else if(requestData.getXmlParserType() == JSON_PASER_TYPE_JSON_WITH_OUT_XML) {
            	// getMethod() must be non-null for a type-5 request. Only GET takes the file-aware
            	// overload; every other method string is treated the same way.
            	if(requestData.getMethod().equalsIgnoreCase("GET")) {
            		responseData = requestWithRawJSON(strURL, strMethodName, hmActionParam, hmFileParams, requestData.getMethod());
            	} else {
            		// Both timeouts must be zero or more to be used; a negative value in either
            		// one selects the call without timeouts.
            		if(connectTimeout >= 0 && readTimeout >= 0) {
                		responseData = requestWithRawJSON(strURL, strMethodName, hmActionParam, connectTimeout, readTimeout);
                	} else {
                		responseData = requestWithRawJSON(strURL, strMethodName, hmActionParam);
                	}
            	}    
            } else {
            	// Type 3 and any unknown type land here. The file map decides between the plain
            	// and upload forms, and the plain form then applies the same non-negative timeout
            	// rule.
            	if(hmFileParams == null) {
            		if(connectTimeout >= 0 && readTimeout >= 0) {
            			responseData = requestWithXPathAndJSON(strURL, strMethodName, rootNodeName, hmActionParam, connectTimeout, readTimeout);
            		} else {
            			responseData = requestWithXPathAndJSON(strURL, strMethodName, rootNodeName, hmActionParam);
            		}
            	} else {
            		responseData = requestWithXPathAndJSON(strURL, strMethodName, rootNodeName, hmActionParam, hmFileParams, connectTimeout, readTimeout);
            	}
            }
            
            // An exception thrown by the added task goes to the catch below, which replaces the
            // already built server response with a client-error response.
            if(mAddBackgroundTask != null) {
            	mAddBackgroundTask.addBackgroundTask();
            }
		} catch (Exception e) {
			// Mostly reached through a null method or a failing added task, since each request
			// helper turns its own exceptions into a client-error response.
			LogUtil.exceptionStackTrace(TAG, e);
			responseData = makeClientErrorResponseData(e);
			return responseData;
		}
		
		// Keeps the result handed back from here non-null, so onPostExecute always gets a code and
		// message to check.
		if(responseData == null) {
			responseData = makeClientErrorResponseData(null);
		}
		
        return responseData;
	}
	
	/**
	 * Parses the whole DOM reply with GMKT_XPathParser.parse under rootNodeName into one map per
	 * row. Like every helper here, it has three outcomes. A document and a service give a parsed
	 * list; a service alone gives a server response with a null list that still carries the HTTP
	 * code. A missing service or a null reply gives a client error wrapping a NullPointerException
	 * that names the missing part.
	 */
	private HttpResponseData requestWithXPath(String strURL, String strMethodName, String rootNodeName, HashMap<String, String> hmActionParam) {
		HttpResponseData responseData = null;
		
		try {
			GMKT_MobileAPIServiceResponseData mobileAPIServiceResponseData = GMKT_MobileAPIService.request(strURL, strMethodName, hmActionParam);
			
			if(mobileAPIServiceResponseData != null) {
				if(mobileAPIServiceResponseData.getDocument() != null && mobileAPIServiceResponseData.getMobileApiService() != null) {
					Document resultDocument = mobileAPIServiceResponseData.getDocument();
					
		    		ArrayList<HashMap<String,String>>arrResultDataList = GMKT_XPathParser.parse(resultDocument, rootNodeName);   // 트리를 파싱해서 값을 뽑아내는 놈
		    		responseData = makeServerResponseData(mobileAPIServiceResponseData, arrResultDataList);
				} else if(mobileAPIServiceResponseData.getMobileApiService() != null) {
					responseData = makeServerResponseData(mobileAPIServiceResponseData, null);
				} else {
					responseData = makeClientErrorResponseData(new NullPointerException("GMKT_MobileAPIServiceResponseData MobileApiService is Null."));
				}
			} else {
				responseData = makeClientErrorResponseData(new NullPointerException("GMKT_MobileAPIServiceResponseData is Null."));
			}
		} catch (Exception e) {
			responseData = makeClientErrorResponseData(e);
		}
		
    	return responseData;
	}
	
	
	
	/**
	 * Extracts the single string value found at rootNodeName and wraps it as a one-row list keyed
	 * by that name. For example, rootNodeName "Result" yields [{"Result": text found there}]. No
	 * timeouts are passed.
	 */
	private HttpResponseData requestWithXPathAndJSON(String strURL, String strMethodName, String rootNodeName, HashMap<String, String> hmActionParam) {
		HttpResponseData responseData = null;
		
		try {
			GMKT_MobileAPIServiceResponseData mobileAPIServiceResponseData = GMKT_MobileAPIService.request(strURL, strMethodName, hmActionParam);
			
			if(mobileAPIServiceResponseData != null) {
				if(mobileAPIServiceResponseData.getDocument() != null && mobileAPIServiceResponseData.getMobileApiService() != null) {
					Document resultDocument = mobileAPIServiceResponseData.getDocument();
					String strJson = GMKT_XPathParser.searchStringValue(rootNodeName, resultDocument);
					
					ArrayList<HashMap<String,String>>arrResultDataList = new ArrayList<HashMap<String,String>>();
					HashMap<String, String> resultData = new HashMap<String,String>();
					resultData.put(rootNodeName, strJson);
					
					arrResultDataList.add(resultData);
					
					responseData = makeServerResponseData(mobileAPIServiceResponseData, arrResultDataList);
				} else if(mobileAPIServiceResponseData.getMobileApiService() != null) {
					responseData = makeServerResponseData(mobileAPIServiceResponseData, null);
				} else {
					responseData = makeClientErrorResponseData(new NullPointerException("GMKT_MobileAPIServiceResponseData MobileApiService is Null."));
				}
			} else {
				responseData = makeClientErrorResponseData(new NullPointerException("GMKT_MobileAPIServiceResponseData is Null."));
			}
		} catch (Exception e) {
			responseData = makeClientErrorResponseData(e);
		}
		
    	return responseData;
	}
	
	/**
	 * Shapes the result the same way as the overload above but passes the caller's timeouts, and
	 * also logs the extracted string at debug level.
	 */
	private HttpResponseData requestWithXPathAndJSON(String strURL, String strMethodName, String rootNodeName, HashMap<String, String> hmActionParam, int connectTimeout, int readTimeout) {
		HttpResponseData responseData = null;
		
		try {
			GMKT_MobileAPIServiceResponseData mobileAPIServiceResponseData = GMKT_MobileAPIService.request(strURL, strMethodName, hmActionParam, connectTimeout, readTimeout);
			
			if(mobileAPIServiceResponseData != null) {
				if(mobileAPIServiceResponseData.getDocument() != null && mobileAPIServiceResponseData.getMobileApiService() != null) {
					Document resultDocument = mobileAPIServiceResponseData.getDocument();
					String strJson = GMKT_XPathParser.searchStringValue(rootNodeName, resultDocument);
					
					ArrayList<HashMap<String,String>>arrResultDataList = new ArrayList<HashMap<String,String>>();
					HashMap<String, String> resultData = new HashMap<String,String>();
					resultData.put(rootNodeName, strJson);
					Log.d(TAG, "onSentMessage DOM XML Parsing And JSon String : \n"+strJson);
					
					arrResultDataList.add(resultData);
					
					responseData = makeServerResponseData(mobileAPIServiceResponseData, arrResultDataList);
				} else if(mobileAPIServiceResponseData.getMobileApiService() != null) {
					responseData = makeServerResponseData(mobileAPIServiceResponseData, null);
				} else {
					responseData = makeClientErrorResponseData(new NullPointerException("GMKT_MobileAPIServiceResponseData MobileApiService is Null."));
				}
			} else {
				responseData = makeClientErrorResponseData(new NullPointerException("GMKT_MobileAPIServiceResponseData is Null."));
			}
		} catch (Exception e) {
			responseData = makeClientErrorResponseData(e);
		}
		
    	return responseData;
	}
	
	/**
	 * The upload form: an anonymous listener turns byte counts into a percentage and publishes it
	 * while the service sends the files. The reply is then shaped as a one-row list keyed by
	 * rootNodeName.
	 */
	private HttpResponseData requestWithXPathAndJSON(String strURL, String strMethodName, String rootNodeName, HashMap<String, String> hmActionParam, HashMap<String, File> hmFileParams, int connectTimeout, int readTimeout) {
		HttpResponseData responseData = null;
		
		try {
			GMKT_MobileAPIServiceResponseData mobileAPIServiceResponseData = GMKT_MobileAPIService.request(strURL, strMethodName, hmActionParam, hmFileParams, new FileUploadProgressListener() {
				
				@Override
				public void transferred(long totalSize, long transferredSize) {
					// Float division keeps the fraction before scaling, and the int cast
					// truncates. For example, 512 of 2048 bytes gives 0.25 * 100 = 25, and 2047 of
					// 2048 gives 99.
					int totalSizeCal = (int) (((float)transferredSize/(float)totalSize)*100);
					publishProgress(totalSizeCal);
				}
			}, connectTimeout, readTimeout);
			
			if(mobileAPIServiceResponseData != null) {
				if(mobileAPIServiceResponseData.getDocument() != null && mobileAPIServiceResponseData.getMobileApiService() != null) {
					Document resultDocument = mobileAPIServiceResponseData.getDocument();
					String strJson = GMKT_XPathParser.searchStringValue(rootNodeName, resultDocument);
					
					ArrayList<HashMap<String,String>>arrResultDataList = new ArrayList<HashMap<String,String>>();
					HashMap<String, String> resultData = new HashMap<String,String>();
					resultData.put(rootNodeName, strJson);
					
					arrResultDataList.add(resultData);
					
					responseData = makeServerResponseData(mobileAPIServiceResponseData, arrResultDataList);
				} else if(mobileAPIServiceResponseData.getMobileApiService() != null) {
					responseData = makeServerResponseData(mobileAPIServiceResponseData, null);
				} else {
					responseData = makeClientErrorResponseData(new NullPointerException("GMKT_MobileAPIServiceResponseData MobileApiService is Null."));
				}
			} else {
				responseData = makeClientErrorResponseData(new NullPointerException("GMKT_MobileAPIServiceResponseData is Null."));
			}
		} catch (Exception e) {
			responseData = makeClientErrorResponseData(e);
		}
		
    	return responseData;
	}
	
	/**
	 * Reads the raw stream rather than a DOM. It takes the token from the third line and returns
	 * it under the key "authToken" in a one-row list.
	 */
	private HttpResponseData requestWithC2dmAuthToken(String strURL, String strMethodName, HashMap<String, String> hmActionParam) {
		HttpResponseData responseData = null;
		
		try {
			GMKT_MobileAPIServiceResponseData mobileAPIServiceResponseData = GMKT_MobileAPIService.requestInputStream(strURL, strMethodName, hmActionParam);
			
			if(mobileAPIServiceResponseData != null) {
				if(mobileAPIServiceResponseData.getInputStream() != null && mobileAPIServiceResponseData.getMobileApiService() != null) {
					InputStream resultInputStream = mobileAPIServiceResponseData.getInputStream();
					
					/*
					 * 응답은 세 줄로 읽는다.
					 * 
			    	   id=<ID>
			    	   lsid=<LSID>
			    	   Auth=<AUTH_TOKEN>
					 */
					BufferedReader br = new BufferedReader(new InputStreamReader(resultInputStream));
			    	// The three lines are read in order, and only the third one is parsed; the
			    	// first two feed only the combined response string.
			    	String sIdLine = br.readLine();
			    	String lsIdLine = br.readLine();
			    	String authLine = br.readLine();
			    	
			    	// "Auth=" 접두어(5자)를 뺀 나머지가 토큰이다.
			    	String authToken = authLine.substring(5, authLine.length());
					
					ArrayList<HashMap<String,String>>arrResultDataList = new ArrayList<HashMap<String,String>>();
					HashMap<String, String> resultData = new HashMap<String,String>();
					resultData.put("authToken", authToken);
					
					arrResultDataList.add(resultData);
					
					resultInputStream.close();
					responseData = makeServerResponseData(mobileAPIServiceResponseData, arrResultDataList);
					// Replaces the string that makeServerResponseData copied from the service with
					// the three lines joined without separators. For example, "a", "b" and
					// "Auth=c" become "abAuth=c".
					responseData.setResponseDataString(sIdLine + lsIdLine + authLine);
				} else if(mobileAPIServiceResponseData.getMobileApiService() != null) {
					responseData = makeServerResponseData(mobileAPIServiceResponseData, null);
				} else {
					responseData = makeClientErrorResponseData(new NullPointerException("GMKT_MobileAPIServiceResponseData MobileApiService is Null."));
				}
			} else {
				responseData = makeClientErrorResponseData(new NullPointerException("GMKT_MobileAPIServiceResponseData is Null."));
			}
		} catch (Exception e) {
			responseData = makeClientErrorResponseData(e);
		}
		
    	return responseData;
	}
	
	/**
	 * Reads the whole body into one string and stores it twice: under the key "data" in a one-row
	 * list and as the response string. No timeouts are passed.
	 */
	private HttpResponseData requestWithRawJSON(String strURL, String strMethodName, HashMap<String, String> hmActionParam) {
		HttpResponseData responseData = null;
		
		try {
			GMKT_MobileAPIServiceResponseData mobileAPIServiceResponseData = GMKT_MobileAPIService.requestInputStream(strURL, strMethodName, hmActionParam);
			
			if(mobileAPIServiceResponseData != null) {
				if(mobileAPIServiceResponseData.getInputStream() != null && mobileAPIServiceResponseData.getMobileApiService() != null) {
					InputStream resultInputStream = mobileAPIServiceResponseData.getInputStream();
					String resultString = GMKT_Utils.convertStreamToString(resultInputStream);
					resultInputStream.close();
					
					ArrayList<HashMap<String,String>>arrResultDataList = new ArrayList<HashMap<String,String>>();
					
					HashMap<String, String> resultData = new HashMap<String,String>();
					resultData.put("data", resultString);
					arrResultDataList.add(resultData);
					
					// responseStringData를 JSON String 데이터로 처리함
					responseData = makeServerResponseData(mobileAPIServiceResponseData, arrResultDataList);
					// Must come after makeServerResponseData, which sets the response string from
					// the service; this call overwrites it with the body read here.
					responseData.setResponseDataString(resultString);
				} else if(mobileAPIServiceResponseData.getMobileApiService() != null) {
					responseData = makeServerResponseData(mobileAPIServiceResponseData, null);
				} else {
					responseData = makeClientErrorResponseData(new NullPointerException("GMKT_MobileAPIServiceResponseData MobileApiService is Null."));
				}
			} else {
				responseData = makeClientErrorResponseData(new NullPointerException("GMKT_MobileAPIServiceResponseData is Null."));
			}
		} catch (Exception e) {
			responseData = makeClientErrorResponseData(e);
		}
    	
    	return responseData;
	}
	
	/**
	 * Same shaping as the raw-string overload above, with the caller's timeouts passed to the
	 * stream request.
	 */
	private HttpResponseData requestWithRawJSON(String strURL, String strMethodName, HashMap<String, String> hmActionParam, int connectTimeout, int readTimeout) {
		HttpResponseData responseData = null;
		
		try {
			GMKT_MobileAPIServiceResponseData mobileAPIServiceResponseData = GMKT_MobileAPIService.requestInputStream(strURL, strMethodName, hmActionParam, connectTimeout, readTimeout);
			
			if(mobileAPIServiceResponseData != null) {
				if(mobileAPIServiceResponseData.getInputStream() != null && mobileAPIServiceResponseData.getMobileApiService() != null) {
					InputStream resultInputStream = mobileAPIServiceResponseData.getInputStream();
					String resultString = GMKT_Utils.convertStreamToString(resultInputStream);
					resultInputStream.close();
					
					ArrayList<HashMap<String,String>>arrResultDataList = new ArrayList<HashMap<String,String>>();
					
					HashMap<String, String> resultData = new HashMap<String,String>();
					resultData.put("data", resultString);
					arrResultDataList.add(resultData);
					
					// responseStringData를 JSON String 데이터로 처리함
					responseData = makeServerResponseData(mobileAPIServiceResponseData, arrResultDataList);
					responseData.setResponseDataString(resultString);
				} else if(mobileAPIServiceResponseData.getMobileApiService() != null) {
					responseData = makeServerResponseData(mobileAPIServiceResponseData, null);
				} else {
					responseData = makeClientErrorResponseData(new NullPointerException("GMKT_MobileAPIServiceResponseData MobileApiService is Null."));
				}
			} else {
				responseData = makeClientErrorResponseData(new NullPointerException("GMKT_MobileAPIServiceResponseData is Null."));
			}
		} catch (Exception e) {
			responseData = makeClientErrorResponseData(e);
		}
    	
    	return responseData;
	}
	
	/**
	 * Reached only for GET requests of type 5. The body is shaped exactly as in the other
	 * raw-string overloads.
	 */
	private HttpResponseData requestWithRawJSON(String strURL, String strMethodName, HashMap<String, String> hmActionParam, HashMap<String, File> hmFileParam, String method) {
		HttpResponseData responseData = null;
		
		try {
			GMKT_MobileAPIServiceResponseData mobileAPIServiceResponseData = null;
			
			// A non-null file map selects the file request, and the method string is not passed. A
			// null map sends the method through instead.
			if(hmFileParam != null) {
				mobileAPIServiceResponseData = GMKT_MobileAPIService.requestInputStream(strURL, strMethodName, hmActionParam, hmFileParam);
			} else {
				mobileAPIServiceResponseData = GMKT_MobileAPIService.requestInputStream(strURL, strMethodName, hmActionParam, method);
			}
			
			if(mobileAPIServiceResponseData != null) {
				if(mobileAPIServiceResponseData.getInputStream() != null && mobileAPIServiceResponseData.getMobileApiService() != null) {
					InputStream resultInputStream = mobileAPIServiceResponseData.getInputStream();
					String resultString = GMKT_Utils.convertStreamToString(resultInputStream);
					resultInputStream.close();
					
					ArrayList<HashMap<String,String>>arrResultDataList = new ArrayList<HashMap<String,String>>();
					
					HashMap<String, String> resultData = new HashMap<String,String>();
					resultData.put("data", resultString);
					arrResultDataList.add(resultData);
					
					// responseStringData를 JSON String 데이터로 처리함
					responseData = makeServerResponseData(mobileAPIServiceResponseData, arrResultDataList);
					responseData.setResponseDataString(resultString);
				} else if(mobileAPIServiceResponseData.getMobileApiService() != null) {
					responseData = makeServerResponseData(mobileAPIServiceResponseData, null);
				} else {
					responseData = makeClientErrorResponseData(new NullPointerException("GMKT_MobileAPIServiceResponseData MobileApiService is Null."));
				}
			} else {
				responseData = makeClientErrorResponseData(new NullPointerException("GMKT_MobileAPIServiceResponseData is Null."));
			}
		} catch (Exception e) {
			responseData = makeClientErrorResponseData(e);
		}
    	
    	return responseData;
	}
	
	/**
	 * Streams the reply through GMKT_XMLPullParser, which builds one map per row from the document
	 * and root node names. The stream is closed once parsing has returned.
	 */
	private HttpResponseData requestWithPullParser(String strURL, String strMethodName, String documentNodeName, String rootNodeName, HashMap<String, String> hmActionParam) {
		HttpResponseData responseData = null;
		
		try {
			GMKT_MobileAPIServiceResponseData mobileAPIServiceResponseData = GMKT_MobileAPIService.requestInputStream(strURL, strMethodName, hmActionParam);
			
			if(mobileAPIServiceResponseData != null) {
				if(mobileAPIServiceResponseData.getInputStream() != null && mobileAPIServiceResponseData.getMobileApiService() != null) {
					InputStream inputStream = mobileAPIServiceResponseData.getInputStream();
					
					ArrayList<HashMap<String, String>> arrResultDataList = GMKT_XMLPullParser.parse(inputStream, documentNodeName, rootNodeName);
					inputStream.close();
					responseData = makeServerResponseData(mobileAPIServiceResponseData, arrResultDataList);
				} else if(mobileAPIServiceResponseData.getMobileApiService() != null) {
					responseData = makeServerResponseData(mobileAPIServiceResponseData, null);
				} else {
					responseData = makeClientErrorResponseData(new NullPointerException("GMKT_MobileAPIServiceResponseData MobileApiService is Null."));
				}
			} else {
				responseData = makeClientErrorResponseData(new NullPointerException("GMKT_MobileAPIServiceResponseData is Null."));
			}
		} catch (Exception e) {
			responseData = makeClientErrorResponseData(e);
		}
    	return responseData;
	}
	
	/**
	 * Copies the parameter and response strings from the service and starts with code 9000 and its
	 * message. Those defaults are replaced only when a connection exists. getResponseCode can
	 * throw an IOException, which propagates to the calling helper's catch and becomes a
	 * client-error response.
	 */
	HttpResponseData makeServerResponseData(GMKT_MobileAPIServiceResponseData mobileAPIServiceResponseData, ArrayList<HashMap<String, String>>arrResultDataList) throws IOException {
		HttpResponseData responseData = new HttpResponseData();
		responseData.setArrResultDataList(arrResultDataList);
		responseData.setParamsString(mobileAPIServiceResponseData.getMobileApiService().getParamString());
		responseData.setResponseDataString(mobileAPIServiceResponseData.getMobileApiService().getResponseStringData());
		
		int httpResponseCode = 9000;
		String httpResponeseMessage = "Http Request Client Code Error.";
		
		Object connectionObject = mobileAPIServiceResponseData.getMobileApiService().getConnection();

		// HttpsURLConnection is a subclass of HttpURLConnection, so both branches make the same
		// calls. A null connection fails instanceof and goes to the else branch, where casting
		// null succeeds and the 9000 defaults stay. A connection of any other type throws a
		// ClassCastException, which the calling helper catches.
		if(connectionObject instanceof HttpsURLConnection) {
			HttpsURLConnection connection = (HttpsURLConnection) mobileAPIServiceResponseData.getMobileApiService().getConnection();
			if(connection != null) {
				httpResponseCode = connection.getResponseCode();
				httpResponeseMessage = connection.getResponseMessage();
			}
			responseData.setConnection(connection);
		} else {
			HttpURLConnection connection = (HttpURLConnection) mobileAPIServiceResponseData.getMobileApiService().getConnection();
			if(connection != null) {
				httpResponseCode = connection.getResponseCode();
				httpResponeseMessage = connection.getResponseMessage();
			}
			responseData.setConnection(connection);
		}
		
		responseData.setHttpResponseCode(httpResponseCode);
		responseData.setHttpResponseMessage(httpResponeseMessage);
		return responseData;
	}
	
	/**
	 * ex may be null, as it is from doInBackground's fallback and from onPostExecute. The code
	 * changes to 9001 with a network-disabled message only when availableCommunication returns
	 * exactly -1; any other return keeps 9000.
	 */
	HttpResponseData makeClientErrorResponseData(Exception ex) {
		HttpResponseData responseData = new HttpResponseData();
		responseData.setHttpResponseCode(9000);
		responseData.setHttpResponseMessage("Http Request Client Code Error.");
		
		if(-1 == GMKT_NetworkState.availableCommunication(mContext)) {
			responseData.setHttpResponseCode(9001);
			responseData.setHttpResponseMessage("Device Network Disable State.");
		}
		
		responseData.setRequestException(ex);
		
		return responseData;
	}
	
	/**
	 * The base class's post-execute work runs before the listener is called.
	 */
	@Override
	protected void onPostExecute(Context target, HttpResponseData result) {
		super.onPostExecute(target, result);
		
		if(result != null) {
			if(mCommonAsyncTaskEventListener != null) {
				boolean isSuccess = false;
				// Only an exact 200 counts as success. For example, 204 reports false, but the
				// list and full result are still passed so the listener can inspect the code.
				// Client-error results carry 9000 or 9001, so they always report false.
				if (result.getHttpResponseCode() == 200) {
					isSuccess = true;
				}
				
				mCommonAsyncTaskEventListener.onPostAsyncTaskExecute(isSuccess, result.getArrResultDataList(), result);
			}
		} else {
			// A null result is replaced by a fresh client-error response with no exception
			// attached, and the listener is told the call failed.
			HttpResponseData resultData = makeClientErrorResponseData(null);
			if(mCommonAsyncTaskEventListener != null) {
				mCommonAsyncTaskEventListener.onPostAsyncTaskExecute(false, resultData.getArrResultDataList(), resultData);
			}
		}
	}
	
	/**
	 * The base class's cancel handling runs first, then the listener is notified.
	 */
	@Override
	protected void onCancelled(Context target) {
		super.onCancelled(target);
		
		if(mCommonAsyncTaskEventListener != null) {
			mCommonAsyncTaskEventListener.onAsyncTaskCancelled();
		} 
	}
	
	/**
	 * Forwards only the first value. The upload listener publishes one percentage per call.
	 */
	@Override
	public void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		
		if(mCommonFileProgressListener != null) {
			mCommonFileProgressListener.onProgressUpdate(values[0]);
		}
	}
	
	/**
	 * Joins the entries as key=value pairs separated by '&' and skips empty keys. Nothing is
	 * URL-encoded, a null value becomes the text "null", and the order follows HashMap iteration
	 * rather than insertion. For example, {"a":"1","":"x"} gives "a=1". A null map throws when its
	 * key set is read.
	 */
	public static String getParamString(HashMap<String, String> parameters) {
		StringBuffer sbfServerParams = new StringBuffer();
		int iParamCnt = 0;
		
		for(Iterator<String> iter = parameters.keySet().iterator(); iter.hasNext();) {
			String strKey = iter.next();
			String strValue = parameters.get(strKey);
			
			if(!strKey.equals("")) {
				String strParam = "";
				// iParamCnt counts only the pairs actually appended, so a skipped empty key that
				// comes first does not produce a leading '&'.
				if(iParamCnt == 0) {
					strParam = strKey + "=" + strValue;
				} else {
					strParam = "&" + strKey + "=" + strValue;
				}
				sbfServerParams.append(strParam);
				iParamCnt++;
			}
		}
		
		return sbfServerParams.toString();
	}
}
