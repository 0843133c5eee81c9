/*
 * Sends log entries to a remote server with an asynchronous HTTP client. The first report method
 * posts text fields to serverURL + "/WriteLog". The second posts the same fields plus an attached
 * dump file to serverURL + "/WriteDumpLog". Both build their form fields through helper methods
 * that turn an android.util.Log priority into a text log type. The one client and context set at
 * construction are shared by every call, and results arrive later in callback handlers, where the
 * dump upload deletes its file and, when asked, logs the outcome and shows a toast.
 */
package gmkt.inc.android.common.log;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

public class CrashReporter {
	
	public static final String TAG = "CrashReporter";
	
	/**
	 * Read only by the dump upload callbacks, to show toasts.
	 */
	private Context _appContext = null;
	/**
	 * Only the constructor that takes arguments creates the client; while it is null, both report
	 * methods return without sending anything.
	 */
	private AsyncHttpClient _asyncHttpClient = null;
	
	/* default */
	private CrashReporter() {
	}

	/* custom */
	private CrashReporter(Context appContext, String userAgent) {
		_appContext = appContext;
		_asyncHttpClient = new AsyncHttpClient();
		_asyncHttpClient.setUserAgent(userAgent);
	}
	
	public static CrashReporter newInstance (Context appContext, String userAgent) {
		return new CrashReporter(appContext, userAgent);
	}
	
	/**
	 * Returns at once, before the request finishes. A success response is ignored, and a failure
	 * is logged at INFO level through Logger with its status code and error text.
	 */
	public void report(String serverURL, String key, String appVersion,
			int logLevel, 
			String msg, String detail) {
		
		if (_asyncHttpClient != null) {
			
			RequestParams requestParams = getRequestParams(key, appVersion, logLevel, msg, detail);
			String url = serverURL + "/WriteLog";
		
			_asyncHttpClient.post(url, requestParams, new AsyncHttpResponseHandler() {

				@Override
				public void onStart() {
				}

				@Override
				public void onProgress(int bytesWritten, int totalSize) {
				}

				@Override
				public void onSuccess( int statusCode, Header[] headers, byte[] responseBody) {
				}

				@Override
				public void onFailure(int statisCode, Header[] headers, byte[] responseBody, Throwable error) {
					String mssg = "WriteLog : onFailure ==> statusCode : " + statisCode + " , error : " + 
							((error != null) ? error.toString() : "Null");
					Logger.getInstance().log(true, true, Log.INFO, "GMKT Volley", "CrashReporter", mssg);
				}
			});
		}
	}
	
	/**
	 * attachFile and report are final because the anonymous handler reads them after this method
	 * has returned.
	 */
	public void report(String serverURL, String key, String appVersion,
			int logLevel, 
			String msg, String detail,
			final File attachFile, 
			final boolean report) {
		
		if (_asyncHttpClient != null) {
			
			RequestParams requestParams = getFileUploadRequestParams(key, appVersion, logLevel, msg, detail, attachFile);
			String url = serverURL + "/WriteDumpLog";
			
			_asyncHttpClient.post(url, requestParams, new AsyncHttpResponseHandler() {

				@Override
				public void onStart() {
				}

				@Override
				public void onProgress(int bytesWritten, int totalSize) {
				}
				
				@Override
				public void onSuccess( int statusCode, Header[] headers, byte[] responseBody) {
					super.onSuccess(statusCode, headers, responseBody);
					try {
                        String mssg = new String( responseBody, "UTF-8" );
                        
                        // The file is deleted after a successful upload whether or not report is
                        // set, so callers must not reuse it after this call.
                        if (attachFile != null && attachFile.exists()) {
							attachFile.delete();
						}
                        
                        if (report) {
                        	Logger.getInstance().logForInfo(false, true, "CrashReporter", "CrashReporter", "WriteDumpLog : onSuccess => " + mssg);
	                        // Any exception from building or showing the toast is swallowed, so a
	                        // display problem cannot escape the callback.
	                        try {
	                        	mssg = "서버 전송 성공.";
	                        	Toast toast = Toast.makeText(_appContext, mssg, Toast.LENGTH_SHORT);
	    						// Places the toast at the top of the screen, offset 270 pixels
	    						// down.
	    						toast.setGravity(Gravity.TOP,0,270); // x, y
	    						toast.show();
	    					} catch (Exception ex) {
	    					}
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
				}

				@Override
				public void onFailure(int statisCode, Header[] headers, byte[] responseBody, Throwable error) {
					
					if (report) {
						String mssg = "WriteDumpLog : onFailure ==> statusCode : " + statisCode + " , error : " + 
								((error != null) ? error.toString() : "Null");
						Logger.getInstance().logForInfo(false, true, "CrashReporter", "CrashReporter", mssg);
						try {
							mssg = "서버 전송 실패.";
							Toast toast = Toast.makeText(_appContext, mssg, Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.TOP,0,270); // x, y
							toast.show();
						} catch (Exception ex) {
						}
					}
					
					if (attachFile != null && attachFile.exists()) {
						// failure를 하던, 성공을 하던, 해당 파일은 삭제한다..
						attachFile.delete();
					}
				}
			});
		}
	}
	
	private RequestParams getFileUploadRequestParams(String key, String appVersion, int logLevel, 
			String msg, String detail, File attachFile) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("logType", _getLogType(logLevel));
		requestParams.put("location", appVersion);
		requestParams.put("msg", msg);
		requestParams.put("detail", detail);
		requestParams.put("key", key);
		// If attaching the file throws, the catch puts a NullFile under dumpfile instead, and no
		// ext field is sent. For "/data/crash.dmp", lastIndexOf gives the index of the dot and ext
		// becomes "dmp"; a path with no dot gives pos -1, so ext is the whole path.
		try {
				requestParams.put("dumpfile", attachFile);
				String filePath = attachFile.getAbsolutePath();
				int pos = filePath.lastIndexOf(".");
				String ext = filePath.substring(pos + 1);
				requestParams.put("ext", ext);
		} catch (Exception e) {
			e.printStackTrace();
			requestParams.put("dumpfile", new NullFile());
		}
		return requestParams;
	}
	
	private RequestParams getRequestParams(String key, String appVersion, int logLevel, String msg, String detail) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("logType", _getLogType(logLevel));
		requestParams.put("location", appVersion);
		requestParams.put("msg", msg);
		requestParams.put("detail", detail);
		requestParams.put("key", key);
		return requestParams;
	}
	
	/**
	 * Placeholder sent as dumpfile when the real file cannot be attached; its string form is
	 * empty.
	 */
	private class NullFile
	{
		NullFile() {
		}
		
	    public String toString()
	    {
	        return "";
	    }
	}
	
	/**
	 * VERBOSE is sent as "Info", and any level not listed, such as Log.ASSERT, falls back to
	 * "Error".
	 */
	private String _getLogType(int logLevel) {
		String logType = "Error";
		switch (logLevel) {
		case Log.INFO : {
			logType = "Info";
		} break;
		case Log.DEBUG : {
			logType = "Debug";
		} break;
		case Log.ERROR : {
			logType = "Error";
		} break;
		case Log.WARN : {
			logType = "Warn";
		} break;
		case Log.VERBOSE : {
			logType = "Info";
		} break;
		}
		return logType;
	}
}
