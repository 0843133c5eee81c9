/*
 * Keeps one process-wide logger that writes messages to logcat and, on request, to daily text
 * files through the FL file logger, and hands reports, cleanup and deletion to a background
 * HandlerThread. The constructor starts that thread, and init must then supply the application
 * context (and, for reports, the server settings) before any file or report work, because the
 * context and directory fields are set only there. Logging calls run on the caller's thread, while
 * report, cleanAll, delete and deleteAll only post a message that handleMessage later dispatches
 * to the matching private method. Reports go through CrashReporter, optionally with a zip of a log
 * directory attached.
 */
package net.sytador.qpost.lib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.bosphere.filelogger.FL;
import com.bosphere.filelogger.FLConfig;
import com.bosphere.filelogger.FileFormatter;
import com.bosphere.filelogger.Loggable;

import java.io.File;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.util.QUtil;

/**
 * 로그 생성,삭제.
 *
 */
public class Logger implements Serializable, Handler.Callback{

    public static final String TAG = "Logger";
    public static final String ERROR_LOG_FILE_DIR_NAME = "Error";
    public static final String UNCAUGHT_EXCEPTION = "UncaughtException";
    /**
     * Age limit in days handed to LogFileCleaner when cleanAll runs over the root log directory.
     */
    public static final int LOG_FILE_EXPIRE_DAYS = 7;


    private static final long serialVersionUID = -8503554798108597620L;
    /**
     * Message.what codes posted to _handler and switched on in handleMessage; each maps to one
     * private worker method.
     */
    private static final int REPORT_LOG = 1;
    private static final int CLEAN_ALL_LOG = 2;
    private static final int DELETE_LOG = 3;
    private static final int DELETE_ALL_LOG = 4;

    private Context _applicationContext = null;

    private LogDirectory _rootLogDirectory = null;
    private LogDirectory _errorLogDirectory = null;

    /**
     * Replaced by the thread that _init creates and starts, and set to null by _shutdown.
     */
    private HandlerThread _handlerThread = new HandlerThread("Logger");
    private Handler _handler = null;
    /**
     * Guards starting the handler thread in _init and quitting it in _shutdown.
     */
    private final Object _lock = new Object();

    /**
     * Server settings read only by _report when building a CrashReporter call; they stay empty
     * unless the six-argument init is used.
     */
    private String _serverURL = "";
    private String _key = "";
    private String _appVersion = "";
    private String _userAgent = "";
    private String _userInfo = "";

    /**
     * Detail text of the last report actually posted, so report can drop an immediate repeat of
     * the same text.
     */
    private String lastReportMsg;

    /**
     * Directory FL was last initialized with; _log re-initializes FL only when the target
     * directory differs from this.
     */
    public String currentFilePath = "";

    /**
     * Class initialization of the holder yields a single instance without explicit locking, and
     * creating it starts the handler thread.
     */
    public static Logger getInstance(){
        return SingletonHoler.INSTANCE;
    }

    private Logger(){
        _init();
    }

    public void init(Context applicationContext, String serverURL, String key, String appVersion, String userInfo, String userAgent){
        _applicationContext = applicationContext;
        // The Error directory is created on disk right away, while the root directory object is
        // only wrapped here; _log, getLogZipFile and the cleaner work from these.
        _errorLogDirectory = LogDirectory.newInstance(_applicationContext, ERROR_LOG_FILE_DIR_NAME);
        _errorLogDirectory.make();
        _rootLogDirectory = LogDirectory.newInstance(_applicationContext, "");
        _serverURL = serverURL;                                                             //서버 url
        _key = key;
        _appVersion = appVersion;                                                           //app version
        _userAgent = userAgent;                                                             //userAgent
        _userInfo = userInfo;
    }

    /**
     * Sets only the context and directories; server URL, key, version, agent and user info keep
     * their previous values, empty by default.
     */
    public void init(Context applicationContext){
        _applicationContext = applicationContext;
        _errorLogDirectory = LogDirectory.newInstance(_applicationContext, ERROR_LOG_FILE_DIR_NAME);
        _errorLogDirectory.make();
        _rootLogDirectory = LogDirectory.newInstance(_applicationContext, "");
    }

    /**
     * getLooper waits until the new thread has prepared its Looper, so the Handler is bound to
     * that thread and handleMessage runs there. If any step throws, _handler stays null and every
     * posting method silently does nothing.
     */
    private void _init(){
        synchronized (_lock) {
            try {
                _handlerThread = new HandlerThread(TAG);
                _handlerThread.start();
                Looper looper = _handlerThread.getLooper();
                _handler = new Handler(looper, this);
            }catch (Exception e){
                e.printStackTrace();
            }
        } // synchronized (_lock)
    }

    /**
     * Builds "[isLogin:NO]" before login, or "[isLogin:YES//Login ID :<custNo>//QID :<qid>]" after
     * it, and stores it for _report to append to each report header.
     */
    public void setUserInfo(){
        StringBuilder builder = new StringBuilder();

        builder.append("[");
        if(!DeviceInfo.isLogin()) {  // 로그인전
            builder.append("isLogin:NO");
        } else {
            builder.append("isLogin:YES");
            builder.append("//");
            builder.append("Login ID :");
            builder.append(DeviceInfo.instance.getCustNo());
            builder.append("//");
            builder.append("QID :");
            builder.append(DeviceInfo.getUserQid());
        }
        builder.append("]");
        _userInfo = builder.toString();
    }

    @Override
    protected void finalize() throws Throwable {
        _shutdown(false);
        super.finalize();
    }

    /**
     * Quits the handler thread's looper and drops the reference; the isElegent flag is not read.
     */
    private void _shutdown(boolean isElegent) {
        synchronized (_lock) {
            if(_handlerThread != null) {
                try {
                    _handlerThread.quit();
                    _handlerThread = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } // synchronized (_lock)
    }

    /**
     * Runs on the handler thread. Returns true for the four known codes and false otherwise; a
     * DELETE_LOG message whose obj is not a String is consumed without deleting anything.
     */
    public boolean handleMessage(Message msg) {
        boolean result = false;
        switch(msg.what){
            case REPORT_LOG:
                _report(msg);
                result = true;
                break;
            case CLEAN_ALL_LOG:
                _cleanAll();
                result = true;
                break;
            case DELETE_LOG:
                if(msg.obj != null && msg.obj instanceof String) {
                    _delete((String) msg.obj);
                }
                result = true;
                break;
            case DELETE_ALL_LOG:
                _deleteAll();
                result = true;
                break;
        }
        return result;
    }

    /**
     * Starts a LogFileCleaner over the root log path with the seven-day limit; it needs init to
     * have run, since _rootLogDirectory is null before that.
     */
    private void _cleanAll(){
        LogFileCleaner.newInstance(_applicationContext, _rootLogDirectory.getLogDirPath(), LOG_FILE_EXPIRE_DAYS).start();
    }

    public void cleanAll(){
        if(_handler != null) {
            _handler.sendEmptyMessage(CLEAN_ALL_LOG);
        }
    }

    private void _deleteAll(){
        if(_rootLogDirectory != null){
            _rootLogDirectory.delete();
        }
    }

    public void deleteAll(){
        if(_handler != null) {
            _handler.sendEmptyMessage(DELETE_ALL_LOG);
        }
    }

    /**
     * Builds a directory object for the given name under the app context and deletes it.
     */
    private void _delete(String logDirName){
        LogDirectory logDirectory = LogDirectory.newInstance(_applicationContext, logDirName);
        if(logDirectory != null){
            logDirectory.delete();
        }
    }

    public void delete(String logDirName){
        if(_handler != null){
            Message msg = new Message();
            msg.what = DELETE_LOG;
            msg.obj = logDirName;
            _handler.sendMessage(msg);
        }
    }

    /**
     * isOutPut controls logcat echo, isLog controls writing to a file, and isReport also posts a
     * report; the order is logcat, then file, then report.
     */
    private void _log(boolean isLog, boolean isOutPut, boolean isReport, int logLevel, String logDirName, String tag, String msg){
        _getLogMessage(logLevel, tag, msg);

        _showLogcat(isOutPut, logLevel, tag, msg);

        LogDirectory logDirectory = LogDirectory.newInstance(_applicationContext, logDirName);

        // A file line is written only when isLog is set and msg is non-empty; the directory is
        // created first so FL has somewhere to write.
        if(isLog && !TextUtils.isEmpty(msg)) {
            if (TextUtils.isEmpty(msg)) {
                msg = "";
            }

            logDirectory.make();

            Veldaren.instance.getExternalFilesDir("Log");

            // re-initialize the file logger when the target directory changes
            if (!TextUtils.equals(currentFilePath, logDirectory.getLogDirPath())) {
                currentFilePath = logDirectory.getLogDirPath();
                // The Loggable callbacks are empty, so nothing FL passes to them is printed, and
                // logcat output comes only from _showLogcat. minLevel(0) lets every level reach
                // the file, and FLFileFormatter sets the line layout and daily file name.
                FLConfig config = new FLConfig.Builder(Veldaren.instance)
                        .minLevel(0)
                        .logToFile(true)
                        .dir(new File(currentFilePath))
                        .logger(new Loggable() {
                            @Override
                            public void v(String tag, String log) {

                            }

                            @Override
                            public void d(String tag, String log) {

                            }

                            @Override
                            public void i(String tag, String log) {

                            }

                            @Override
                            public void w(String tag, String log) {

                            }

                            @Override
                            public void e(String tag, String log) {

                            }

                            @Override
                            public void e(String tag, String log, Throwable tr) {

                            }
                        })
                        .formatter(new FLFileFormatter())
                        .retentionPolicy(1)
                        .build();
                FL.init(config);
                FL.setEnabled(true);
            }
            // Any level other than ERROR, WARN, INFO or DEBUG, including VERBOSE and unknown
            // values, is written with FL.v.
            if (logLevel == Log.ERROR) {
                FL.e(tag, msg);
            } else if (logLevel == Log.WARN) {
                FL.w(tag, msg);
            } else if (logLevel == Log.INFO) {
                FL.i(tag, msg);
            } else if (logLevel == Log.DEBUG) {
                FL.d(tag, msg);
            } else {
                FL.v(tag, msg);
            }
        }

        // isLog becomes the attach-file flag, the directory name fills both the directory and
        // message arguments, and msg becomes the report detail; the toast is always off here.
        if(isReport){
            report(isLog, logDirName, logLevel, logDirName, msg, logDirectory.isRootDir(), false);
        }
    }

    /**
     * Logs at INFO and always posts a report, attaching a zip of the directory only when isLog is
     * true.
     */
    public void logToServer(boolean isLog, boolean isOutPut, String logDirName, String tag, String msg){
        int logLevel = Log.INFO;
        boolean isReport = true;
        _log(isLog, isOutPut, isReport, logLevel, logDirName, tag, msg);
    }

    /**
     * Logcat-only INFO output: no file is written and no report is posted.
     */
    public void info(String logDirName, String tag, String msg){
        boolean isLog = false;
        boolean isOutPut = true;
        boolean isReport = false;
        int logLevel = Log.INFO;

        _log(isLog, isOutPut, isReport, logLevel, logDirName, tag, msg);
    }

    /**
     * Same as logToServer but with a caller-chosen level and no report.
     */
    public void log(boolean isLog, boolean isOutPut, int logLevel, String logDirName, String tag, String msg){
        boolean isReport = false;
        _log(isLog, isOutPut, isReport, logLevel, logDirName, tag, msg);
    }

    /**
     * Runs on the handler thread with the ReportInfo posted by report; any other obj is ignored.
     */
    private void _report(Message msg){
        if(msg != null){
            if(msg.obj != null && msg.obj instanceof ReportInfo){
                ReportInfo reportInfo = (ReportInfo)msg.obj;
                boolean isSendingLogFileToServer = reportInfo.attachFile;
                String logDirName = reportInfo.logName;
                String reportMsg = reportInfo.detail;
                boolean isRootLogDirectory = reportInfo.isRootDir;
                int logLevel = reportInfo.logLevel;
                String addReportMsg = reportInfo.message;
                boolean isToastShow = reportInfo.report;

                CrashReporter crashReporter = CrashReporter.newInstance(_applicationContext, _userAgent);
                // With message "Error" and stored user info "[isLogin:NO]" this yields "Error>>>
                // User Info : [isLogin:NO]".
                String reportInfoString = addReportMsg + ">>>";
                if(!TextUtils.isEmpty(_userInfo)) {
                    reportInfoString += " User Info : " + _userInfo;
                }
                if(isSendingLogFileToServer) {
                    File file = null;
                    try{
                        file = getLogZipFile(logDirName, isRootLogDirectory);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    if (file != null && isToastShow) {
                        try {
                            String strSize;
                            // Size in kilobytes; above 1024 it is shown in megabytes, so a
                            // 3,145,728-byte zip gives 3072 KB and the toast reads 3.00 M byte.
                            // Any failure while building or showing the toast is swallowed.
                            float kbyte = file.length() / 1024.0f;
                            if (kbyte > 1024) {
                            	float mbyte = kbyte / 1024.0f;

                            	strSize = String.format("파일의 사이즈는 %.2f M byte 입니다.", mbyte);
                            } else {
                            	strSize = String.format("파일의 사이즈는 %.2f K byte 입니다.", kbyte);
                            }
                            Toast toast = Toast.makeText(_applicationContext,  strSize, Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.TOP, 0, 270);
                            toast.show();
                        } catch (Exception e) {
                        }
                    }

                    // If zipping threw or produced no path, the report is still sent, just without
                    // an attachment.
                    if (file == null) {
                        crashReporter.report(_serverURL, _key, _appVersion, logLevel, reportInfoString, reportMsg);
                    } else {
                        crashReporter.report(_serverURL, _key, _appVersion, logLevel, reportInfoString, reportMsg, file, isToastShow);
                    }
                }else{
                    crashReporter.report(_serverURL, _key, _appVersion, logLevel, reportInfoString, reportMsg);
                }
            }
        }
    }

    /**
     * Packs the arguments into a ReportInfo and posts it for _report. A report whose detail equals
     * the last posted one (compared with QUtil.safeEqual) is dropped. lastReportMsg changes only
     * when a message is actually posted, so A, A, B, A sends A, B, A. Nothing is posted before the
     * handler exists.
     */
    public void report(boolean isSendingLogFileToServer, String currentLogDirName, int logLevel, String message, String reportMsg, boolean isRootLogDirectory, boolean isToastShow){
        ReportInfo reportInfo = new ReportInfo();

        reportInfo.attachFile = isSendingLogFileToServer;
        reportInfo.logName = currentLogDirName;
        reportInfo.detail = reportMsg;
        reportInfo.isRootDir = isRootLogDirectory;
        reportInfo.logLevel = logLevel;
        reportInfo.message = message;
        reportInfo.report = isToastShow;

        Message msg = new Message();
        msg.what = REPORT_LOG;
        msg.obj = reportInfo;

        if(_handler != null && !QUtil.safeEqual(lastReportMsg, reportMsg)) {
            _handler.sendMessage(msg);
            lastReportMsg = reportMsg;
        }
    }

    /**
     * Reports at INFO with a zip of the root directory attached and no toast; it needs init first,
     * since it reads _rootLogDirectory.
     */
    public void reportWithAllLogFile(String reportMsg){
        String currentLogDirName = _rootLogDirectory.getLogDirName();
        boolean isToastShow = false;
        boolean isSendingLogFileToServer = true;
        String message = currentLogDirName;
        report(isSendingLogFileToServer, currentLogDirName, Log.INFO, message, reportMsg, _rootLogDirectory.isRootDir(), isToastShow);
    }


    /**
     * Produces one CRLF-terminated line such as "<time>   INFO  [Tag] hello", with three spaces
     * after the time and two after the level; an unknown level leaves an empty level field.
     */
    private String _getLogMessage(int logLevel, String tag, String msg){
        String strLogLevel = getLogLevelString(logLevel);
        String strDate = _getCurrentTime();
        return String.format("%s   %s  [%s] %s\r\n", strDate, strLogLevel, tag, msg);
    }

    /**
     * An empty or null msg writes nothing.
     */
    private void _showLogcat(boolean isOutPut, int logLevel, String tag, String msg){
        if(!TextUtils.isEmpty(msg)) {
            switch (logLevel) {
                case Log.VERBOSE :
                    if(isOutPut){
                        Log.v(tag, msg);
                    }
                    break;
                case Log.DEBUG :
                    if(isOutPut){
                        Log.d(tag, msg);
                    }
                    break;
                case Log.INFO :
                    if(isOutPut){
                        Log.i(tag, msg);
                    }
                    break;
                case Log.WARN :
                    if(isOutPut){
                        Log.w(tag, msg);
                    }
                    break;
                // Errors reach logcat even when isOutPut is false.
                case Log.ERROR :
                    Log.e(tag, msg);
                    break;
            }
        }
    }

    /**
     * Timestamp with millisecond precision in the device's default time zone, used as the first
     * field of every log line.
     */
    private String _getCurrentTime(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        Date date = new Date(System.currentTimeMillis());
        return dateFormat.format(date);
    }

    /**
     * Date part of each day's log file name, using underscores so the name stays one token.
     */
    private String _getDateByCurrentDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd");
        Date date = new Date(System.currentTimeMillis());
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return dateFormat.format(cal.getTime());
    }

    /**
     * Sends the whole stack trace as a single logcat error entry instead of one entry per frame.
     */
    public static void exceptionStackTrace(String tag, Exception e){
        StringWriter errors = new StringWriter();
        e.printStackTrace(new PrintWriter(errors));
        Log.e(tag, errors.toString());
    }

    /**
     * Opens a chooser for sending several attachments to the given addresses; the caller supplies
     * content URIs for the files.
     */
    public void sendMail(Context context, String[] toEmailList, String subject, String  message, ArrayList<Uri> uris){
        Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, toEmailList);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, message);
        emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        context.startActivity(Intent.createChooser(emailIntent, "Send Mail..."));
    }

    /**
     * Returns null before init, otherwise the child directory names of the root log directory.
     */
    public ArrayList<String> getLogDirList(){
        ArrayList<String> result = null;
        if(_rootLogDirectory != null){
            result = _rootLogDirectory.getChildDirList();
        }
        return result;
    }

    /**
     * Choosing the root flag ignores logDirName and zips the whole log tree; the directory is
     * created first so zipping has a target. An empty zip path yields null rather than a File.
     */
    public File getLogZipFile(String logDirName, boolean isRootLogDirectory) throws Exception{
        File file = null;
        LogDirectory logDirectory;
        if(isRootLogDirectory){
            logDirectory = LogDirectory.newInstance(_applicationContext, "");
        }else {
            logDirectory = LogDirectory.newInstance(_applicationContext, logDirName);
        }
        logDirectory.make();
        String zipFilePath = logDirectory.zip();
        if(!TextUtils.isEmpty(zipFilePath)){
            file = new File(zipFilePath);
        }
        return file;
    }

    /**
     * Maps the android.util.Log constants to names; any other value yields an empty string.
     */
    public String getLogLevelString(int logLevel){
        String strLogLevel = "";
        switch (logLevel) {
            case Log.VERBOSE :
                strLogLevel = "VERBOSE";
                break;
            case Log.DEBUG :
                strLogLevel = "DEBUG";
                break;
            case Log.INFO :
                strLogLevel = "INFO";
                break;
            case Log.WARN :
                strLogLevel = "WARN";
                break;
            case Log.ERROR :
                strLogLevel = "ERROR";
                break;
        }
        return strLogLevel;
    }

    /**
     * SingletonHoler is loaded on the first execution of Logger.getInstance()
     * or the first access to SingletonHoler.INSTANCE, not before.
     */
    private static class SingletonHoler {
        public static final Logger INSTANCE = new Logger();
    }

    /**
     * Message payload for REPORT_LOG: attachFile asks for a zipped log directory, logName and
     * isRootDir choose which one, detail and message fill the report, and report turns on the size
     * toast.
     */
    private static class ReportInfo{
        boolean attachFile = false;
        String logName = "";
        String detail = "";
        boolean isRootDir = false;
        int logLevel = Log.ERROR;
        String message = "";
        boolean report = false;
    }


    /**
     * custom File formatter
     */
    public class FLFileFormatter implements FileFormatter
    {
        public FLFileFormatter()
        {
        }

        @Override
        public String formatLine(long timeMillis, String level, String tag, String message)
        {
            int logLevel = Log.VERBOSE;
            switch (level) {
                case "V" :
                    logLevel = Log.VERBOSE;
                    break;
                case "D" :
                    logLevel = Log.DEBUG;
                    break;
                case "I" :
                    logLevel = Log.INFO;
                    break;
                case "W" :
                    logLevel = Log.WARN;
                    break;
                case "E" :
                    logLevel = Log.ERROR;
                    break;
            }
            return _getLogMessage(logLevel, tag, message);
        }

        /**
         * One log file per day, named after the current date.
         */
        @Override
        public String formatFileName(long timeMillis)
        {
            // Uses the current clock rather than timeMillis, so a line is filed under the day it
            // is formatted, e.g. yyyy_MM_dd followed by .txt.
            return _getDateByCurrentDate() + ".txt";
        }
    }
}
