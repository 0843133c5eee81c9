/*
 * Sends log reports to a server over HTTP with the loopj AsyncHttpClient. Callers create an
 * instance with a context and a user agent, then call one of two report overloads. One posts plain
 * form fields to reportURL plus /WriteLog; the other also attaches a dump file and posts to
 * reportURL plus /WriteDumpLog. Both send the same five fields, with the Android log level mapped
 * to a text log type. The file variant deletes the dump file after either outcome and, when asked,
 * logs the result and shows a toast.
 */
package net.sytador.qpost.lib;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.UnsupportedEncodingException;

import net.sytador.qpost.util.ToastUtil;

import org.apache.http.Header;

public class CrashReporter {
    public static final String TAG = "CrashReporter";

    /**
     * Put under dumpfile when attaching the real file throws, so the parameter is still present;
     * its text form is empty.
     */
    private static class NullFile {
        NullFile() {
        }

        @Override
        public String toString() {
            return "";
        }
    }

    private Context _appContext = null;
    /**
     * Stays null if construction ran out of memory, and both report methods then return without
     * sending.
     */
    private AsyncHttpClient _asyncHttpClient = null;

    private CrashReporter() {
    }

    private CrashReporter(Context context, String userAgent) {
        _asyncHttpClient = null;
        _appContext = context;
        // An OutOfMemoryError while creating the client is caught, so construction still returns
        // an instance; the only sign is a developer toast.
        try {
            _asyncHttpClient = new AsyncHttpClient();
            _asyncHttpClient.setUserAgent(userAgent);
        } catch (OutOfMemoryError o) {
            try {
                ToastUtil.Companion.showToastDeveloper("OutOfMemoryError");
            } catch (Exception e) {
            }
        }
    }

    public static CrashReporter newInstance(Context context, String userAgent) {
        CrashReporter reporter = new CrashReporter(context, userAgent);
        return reporter;
    }

    /**
     * Posts without an attachment. Success is ignored, and only a failure is logged, at INFO
     * level.
     */
    public void report(String reportURL, String buyerNo, String appVersion, int logLevel, String reportMessage, String detail) {
        if (_asyncHttpClient == null) {
            return;
        }

        RequestParams requestParams = getRequestParams(buyerNo, appVersion, logLevel, reportMessage, detail);

        // A reportURL of "base" yields "base/WriteLog"; a trailing slash in reportURL gives a
        // double slash.
        String callURL = String.format("%s/WriteLog", reportURL);
        try {
            _asyncHttpClient.post(callURL, requestParams, new AsyncHttpResponseHandler() {
                @Override
                public void onStart() {
                    // called before request is started
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // called when response HTTP status is "200 OK"
                }

                // Runs for non-2xx statuses and for network errors, where error may be null.
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // called when response HTTP status is not 200 OK, or when error occurs
                    Logger.getInstance().log(true, true, Log.INFO, "Volley", "CrashReporter",
                            "WriteLog : onFailure ==> statusCode : " + statusCode + " , error : " + (error != null ? error.toString() : "Null"));
                }

                @Override
                public void onProgress(int bytesWritten, int totalSize) {
                    // called when response data is received from network
                }
            });
        } catch (OutOfMemoryError o) {
            // An OutOfMemoryError from queueing the post is caught and shown as a toast at the top
            // of the screen; the report is then not sent.
            try {
                Toast toast = Toast.makeText(_appContext, "서버 전송 실패. OutOfMemoryError", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP, 0, 270);
                toast.show();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Uploads a dump file with the report, and toast controls whether the result is logged to the
     * server and shown to the user. The file is deleted after success and after failure, so a
     * failed upload cannot be retried from it.
     */
    public void report(String reportURL, String buyerNo, String appVersion, int logLevel, String reportMessage, String detail, final File file, final boolean toast) {
        if (_asyncHttpClient == null) {
            return;
        }

        RequestParams requestParams = getFileUploadRequestParams(buyerNo, appVersion, logLevel, reportMessage, detail, file);

        String callURL = String.format("%s/WriteDumpLog", reportURL);
        try {
            _asyncHttpClient.post(callURL, requestParams, new AsyncHttpResponseHandler() {
                @Override
                public void onStart() {
                    // called before request is started
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    super.onSuccess(statusCode, headers, responseBody);

                    String responseStr = "";
                    try {
                        // Java guarantees UTF-8 support, so the catch below is not expected to
                        // run; if it did, the file would not be deleted.
                        responseStr = new String(responseBody, "UTF-8");

                        // Deleted before the optional toast, so the file is removed even when
                        // toast is false.
                        if (file != null && file.exists()) {
                            file.delete();
                        }
                        if (toast) {
                            // Sends the server's reply text through Logger only when toast is
                            // true.
                            Logger.getInstance().logToServer(false, true, "CrashReporter", "CrashReporter", "WriteDumpLog : onSuccess => " + responseStr);

                            try {
                                Toast toast = Toast.makeText(_appContext, "서버 전송 성공.", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.TOP, 0, 270);
                                toast.show();
                            } catch (Exception e) {
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();

                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // called when response HTTP status is not 200 OK, or when error occurs

                    if (toast) {
                        Logger.getInstance().logToServer(false, true, "CrashReporter", "CrashReporter", "WriteDumpLog : onFailure ==> statusCode : " + statusCode + " , error : " + (error != null ? error.toString() : "Null"));

                        try {
                            Toast toast = Toast.makeText(_appContext, "서버 전송 실패.", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.TOP, 0, 270);
                            toast.show();
                        } catch (Exception e) {
                        }
                    }
                    // Runs whatever the toast flag is, matching the deletion on success.
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                }

                @Override
                public void onProgress(int bytesWritten, int totalSize) {
                    // called when response data is received from network
                }
            });
        } catch (OutOfMemoryError o) {
            // Same handling as the plain report: an OutOfMemoryError from queueing is shown as a
            // top toast, and the file is left in place because no callback will run.
            try {
                Toast t = Toast.makeText(_appContext, "서버 전송 실패. OutOfMemoryError", Toast.LENGTH_SHORT);
                t.setGravity(Gravity.TOP, 0, 270);
                t.show();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds the same five fields as getRequestParams, plus the file and its extension.
     */
    private RequestParams getFileUploadRequestParams(String buyerNo, String appVersion, int logLevel, String reportMessage, String detail, File attachFile) {
        RequestParams requestParams = new RequestParams();

        requestParams.put("logType", _getLogType(logLevel));
        requestParams.put("location", appVersion);
        requestParams.put("msg", reportMessage);
        requestParams.put("detail", detail);
        requestParams.put("key", buyerNo);
        String ext = "";
        try {
            requestParams.put("dumpfile", attachFile);
            String filePath = attachFile.getAbsolutePath();
            // The extension is everything after the last dot of the absolute path, so
            // "/logs/crash.zip" gives "zip". A path with no dot gives lastIndexOf -1, and the
            // whole path is sent.
            int pos = filePath.lastIndexOf(".");
            ext = filePath.substring(pos + 1);
            requestParams.put("ext", ext);
        } catch (Exception e) {
            e.printStackTrace();
            // If adding the file or reading its path throws, ext is not sent and dumpfile holds a
            // NullFile instead.
            requestParams.put("dumpfile", new NullFile());
        }

        return requestParams;
    }

    private RequestParams getRequestParams(String buyerNo, String appVersion, int logLevel, String reportMessage, String detail) {
        RequestParams requestParams = new RequestParams();

        requestParams.put("logType", _getLogType(logLevel));
        requestParams.put("location", appVersion);
        requestParams.put("msg", reportMessage);
        requestParams.put("detail", detail);
        requestParams.put("key", buyerNo);

        return requestParams;
    }

    /**
     * Maps android.util.Log levels to the server's type names: VERBOSE and INFO become Info, DEBUG
     * becomes Debug and WARN becomes Warn. ERROR and any other value, such as ASSERT, become
     * Error.
     */
    private String _getLogType(int logLevel) {
        String logType = "Info";
        switch (logLevel) {
            case Log.DEBUG:
                logType = "Debug";
                break;
            case Log.INFO:
            case Log.VERBOSE:
                logType = "Info";
                break;
            case Log.WARN:
                logType = "Warn";
                break;
            case Log.ERROR:
            default:
                logType = "Error";
                break;
        }

        return logType;
    }
}
