/*
 * Routes log lines to logcat, to dated text files under per-name log directories, and to a crash
 * reporter that can attach a zip of those files. Reporting, cleaning and deleting are queued as
 * messages to one background HandlerThread and run in handleMessage, one at a time in the order
 * they were sent. Writing a line and writing to logcat happen on the caller's thread. One of the
 * init overloads must run before any logging, because the logging and handler methods use the
 * context and directories it stores.
 */
package gmkt.inc.android.common.log;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.sytador.qpost.lib.LogFile;
import net.sytador.qpost.lib.LogFileCleaner;

public class Logger implements Serializable, Callback{
	private static final long serialVersionUID = -8503554798108597620L;
	public static final String TAG = "Logger";
	public static final String UNCAUGHT_EXCEPTION = "UncaughtException";
	public static final String ERROR_LOG_FILE_DIR_NAME = "Error";
	public static final int LOG_FILE_EXPIRE_DAYS = 7;
	/**
	 * Message codes for the handler queue; handleMessage switches on them.
	 */
	private static final int REPORT_LOG = 1;
	private static final int CLEAN_ALL_LOG = 2;
	private static final int DELETE_LOG = 3;
	private static final int DELETE_ALL_LOG = 4;
	private Context 			_applicationContext = null;
	private LogDirectory 		_rootLogDirectory = null;
	private LogDirectory 		_errorLogDirectory = null;
	/**
	 * Replaced by the started thread that _init creates, so this first instance is never started.
	 */
	private HandlerThread 		_handlerThread = new HandlerThread(TAG);
	private Handler 			_handler = null;
	/**
	 * Guards creation and shutdown of the handler thread.
	 */
	private Object 				_lock = new Object();
	/**
	 * Server URL, key, version, user agent and user info are set only by the six-argument init and
	 * stay empty strings after the one-argument init.
	 */
	private String 				_serverURL = "";
	private String 				_key = "";
	private String 				_appVersion = "";
	private String 				_userAgent = "";
	private String				_userInfo = "";
	
	/**
	 * The holder class is loaded on the first getInstance call, so the shared instance and its
	 * thread are created lazily.
	 */
	private static class SingletonHoler{
		public static final Logger INSTANCE = new Logger();
	}
	
	public static final Logger getInstance(){
		return SingletonHoler.INSTANCE;
	}
	
	/**
	 * The constructor is public, so any other instance starts its own handler thread in addition
	 * to the shared one.
	 */
	public Logger() {		
		_init();
	}
	
	public void init(Context appContext, String serverURL, String key, String appVersion, String userInfo, String userAgent){
		_applicationContext = appContext;
		// The error directory is created here so that ERROR entries from _log always have a
		// folder; the root directory uses an empty name.
		_errorLogDirectory = LogDirectory.newInstance(appContext, ERROR_LOG_FILE_DIR_NAME);
		_errorLogDirectory.make();		
		_rootLogDirectory = LogDirectory.newInstance(_applicationContext, "");
		_serverURL = serverURL;
		_key = key;
		_appVersion  = appVersion;
		_userAgent = userAgent;
		_userInfo = userInfo;
	}
	public void init(Context context){
		_applicationContext = context;
		_errorLogDirectory = LogDirectory.newInstance(context, ERROR_LOG_FILE_DIR_NAME);
		_errorLogDirectory.make();		
		_rootLogDirectory = LogDirectory.newInstance(_applicationContext, "");
	}
	
	/**
	 * Starts the thread and binds a Handler to its looper with this object as the callback, so
	 * every queued message reaches handleMessage on that thread.
	 */
	private void _init(){
		synchronized (_lock) {
			try {
				_handlerThread = new HandlerThread(TAG);
				_handlerThread.start();
				Looper looper = _handlerThread.getLooper();
				_handler = new Handler(looper, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private void _initDefaultUncaughtExceptionHandler(){
	}
	
	@Override
	protected void finalize() throws Throwable {
		// Quits the handler thread when the object is collected; later sends have no live looper
		// to run them.
		_shutdown(false);
		super.finalize();
	}
	
    private void _shutdown(boolean printLog){
		synchronized (_lock) {
			if (_handlerThread != null){
				try {
					_handlerThread.quit();
					_handlerThread = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
    }
    
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case REPORT_LOG:
			_report(msg);
			return true;
		
		case CLEAN_ALL_LOG:
			_cleanAll();
			return true;
			
		case DELETE_LOG:
		{
			// A DELETE message whose payload is not a String is consumed and ignored.
			if (msg.obj !=null && msg.obj instanceof String){
				String logDirName = (String)msg.obj;
				_delete(logDirName);
			}
			return true;
		}
		case DELETE_ALL_LOG:
			_deleteAll();
			return true;
		default:
			break;
		}
		
		return false;
	}
	
	private void _cleanAll(){
		// Files older than LOG_FILE_EXPIRE_DAYS (7) under the root log directory are the cleaner's
		// target.
		LogFileCleaner cleaner = LogFileCleaner.newInstance(_applicationContext, _rootLogDirectory.getLogDirPath(), LOG_FILE_EXPIRE_DAYS);
		cleaner.start();
	}
	public void cleanAll(){
		// Public queueing methods do nothing when no handler exists.
		if (_handler != null){
			_handler.sendEmptyMessage(CLEAN_ALL_LOG);
		}
	}
	
	private void _deleteAll(){
		if (_rootLogDirectory != null){
			_rootLogDirectory.delete();
		}
	}
	
	public void deleteAll(){
		if (_handler != null){
			_handler.sendEmptyMessage(DELETE_ALL_LOG);
		}
	}
	
	private void _delete(String logDirName){
		LogDirectory logDir = LogDirectory.newInstance(_applicationContext, logDirName);
		if (logDir != null){
			logDir.delete();
		}
	}
	public void delete(String logDirName){
		if (_handler != null){
			Message msg = new Message();
			msg.what = DELETE_LOG;
			msg.obj = logDirName;
			_handler.sendMessage(msg);
		}
	}
	
	/**
	 * Order per call: format the line, write logcat, optionally write the named file, then report;
	 * ERROR entries are also written to the error folder and reported.
	 */
	private void _log(boolean fileLog, boolean logcat, boolean report, int logLevel, String logName, String tag, String message){
		String logStr = _getLogMessage(logLevel, tag, message);
		
		_showLogcat(logcat, logLevel, tag, message);
		
		LogDirectory logDir = LogDirectory.newInstance(_applicationContext, logName);
		if (fileLog){
			logDir.make();
			if (logDir != null){
				// The file is named by the current day, so every entry logged on the same day
				// under one name goes to the same dir/yyyy_MM_dd.txt path.
				String filePath = String.format("%s/%s.txt", logDir.getLogDirPath(), _getDateByCurrentDate());
				LogFile 	logFile = LogFile.newInstance(filePath);			
				logFile.write(logStr);
			}
		}
		
		// For non-error levels, a report attaches a zip only when fileLog is true; the log name is
		// passed as the title and the message as the detail.
		if (report && logLevel != Log.ERROR){
			report(fileLog, logName, logLevel, logName, message, logDir.isRootDir(), false);
		}
		
		// ERROR entries are written to the error folder whatever fileLog is, and are always
		// reported with an attachment of the Error directory (or the root directory when logName
		// resolves to the root).
		if (logLevel == Log.ERROR){
			String filePath = String.format("%s/%s.txt", _errorLogDirectory.getLogDirPath(), _getDateByCurrentDate());
			LogFile 	logFile = LogFile.newInstance(filePath);			
			logFile.write(logStr);
			
			report(true, ERROR_LOG_FILE_DIR_NAME, logLevel, logName, message, logDir.isRootDir(), false);
		}
	}
	
	public void logForError(String logName, String tag, String message){
		// Writes to file and logcat, and reports through the ERROR branch of _log.
		_log(true, true, true, Log.ERROR, logName, tag, message);
	}
	
	public void logForInfo(boolean fileLog, boolean logcat, String logName, String tag, String message){
		// Reports at INFO level on every call, attaching a zip only if fileLog is true.
		_log(fileLog, logcat, true, Log.INFO, logName, tag, message);
	}
	
	public void log(boolean fileLog, boolean logcat, int logLevel, String logName, String tag, String message){
		// Never reports, so a report for a non-error level happens only through logForInfo or
		// report.
		_log(fileLog, logcat, false, logLevel, logName, tag, message);
	}
	
	private void _report(Message msg){
		// Runs on the handler thread; any message without a ReportInfo payload is dropped.
		if (msg == null 
				|| msg.obj == null
				|| (msg.obj instanceof ReportInfo) == false){
			return;
		}
	
		ReportInfo	info = (ReportInfo)msg.obj; 
		boolean bAttachFile = info.attachFile;			
		String logName = info.logName;
		String detail = info.detail;
		boolean isRootDir = info.isRootDir;
		int	logLevel = info.logLevel;
		String title = info.message;
		boolean report = info.report;
		
		CrashReporter 	reporter = CrashReporter.newInstance(_applicationContext, _userAgent);
		// The reported message is the title followed by ">>>" and, when set, the user info.
		String message = title + ">>>";
		if (!TextUtils.isEmpty(_userInfo)){
			message += " User Info : " + _userInfo;
		}
		if (bAttachFile){
			File  attachFile = null;
			try {
				attachFile = getLogZipFile(logName, isRootDir);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			//report가 true일 때만 첨부 파일 크기를 토스트로 표시
			if(attachFile != null && report){
				try{
					// Size in KB; above 1024 KB it is shown in MB, e.g. 2,048,000 bytes gives 2000
					// KB, shown as 1.95 MB, while 512,000 bytes is shown as 500.00 KB.
					float	fSize = attachFile.length()/1024f;
					String strSize;
					
					if(fSize > 1024f){
						strSize = String.format("파일의 사이즈는 %.2f M byte 입니다.", fSize/1024f);							
					}else{
						strSize = String.format("파일의 사이즈는 %.2f K byte 입니다.", fSize);
					}
					
					Toast toast = Toast.makeText(_applicationContext, strSize, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.TOP, 0, 270);
					toast.show();						
				}catch(Exception e){}
			}
			// Falls back to a report without attachment when zipping failed or produced no path.
			if (attachFile == null){
				reporter.report(_serverURL, _key, _appVersion, logLevel, message, detail);
			}else{
				reporter.report(_serverURL, _key, _appVersion, logLevel, message, detail, attachFile, report);
			}
		}else{
			reporter.report(_serverURL, _key, _appVersion, logLevel, message, detail);
		}
		
	}
	
	/**
	 * Only packs the arguments into a ReportInfo and queues it, so the zip and the send happen
	 * later on the handler thread.
	 */
	public void report(boolean attachFile, String logName, int logLevel, String message, String detail, boolean isRootDir, boolean report){
		ReportInfo	info = new ReportInfo();
		info.attachFile = attachFile;
		info.logName = logName;
		info.detail = detail;
		info.isRootDir = isRootDir;
		info.logLevel = logLevel;
		info.message = message;
		info.report = report;
		
		Message msg = new Message();
		msg.what = REPORT_LOG;
		msg.obj = info;
		
		if (_handler != null){
			_handler.sendMessage(msg);
		}
	}
	
	public void reportWithAllLogFile(String detail){
		// Sends the root directory's name as both log name and title, so the whole log tree is
		// zipped.
		String rootLogName = _rootLogDirectory.getLogDirName();
		boolean isRootDir = 	_rootLogDirectory.isRootDir();
		report(true, rootLogName, Log.INFO, rootLogName, detail, isRootDir, false);
	}
	
	private String _getLogMessage(int logLevel, String tag, String message){
		String logLevelStr = getLogLevelString(logLevel);
		String currentTimeStr =_getCurrentTime();
		// Produces e.g. "<time>   INFO  [Tag] text" followed by CRLF, with time in yyyy-MM-dd
		// HH:mm:ss.SSS.
		return String.format("%s   %s  [%s] %s\r\n", currentTimeStr, logLevelStr, tag, message);
	}
		
	private void _showLogcat(boolean showLog, int logLevel, String tag, String message){
		// Empty or null messages are never sent to logcat; ERROR is written even when showLog is
		// false.
		if (TextUtils.isEmpty(message)) return;
		
		switch (logLevel) {
		case Log.VERBOSE:
			if (showLog) Log.v(tag, message);
			break;
		case Log.DEBUG :		
			if (showLog) Log.d(tag, message);
			break;
		case Log.INFO:
			if (showLog) Log.i(tag, message);
			break;
		case Log.WARN:
			if (showLog) Log.w(tag, message);
			break;
		case Log.ERROR:
			Log.e(tag, message);
			break;

		default:
			break;
		}
	}
	
	private String _getCurrentTime() {
		String strTime = "";
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	    
	    if (sdf != null){
	    	Date now = new Date(System.currentTimeMillis());
		    strTime = sdf.format(now);
	    }
	    
	    return strTime;
	}
	
	private String _getDateByCurrentDate() {
		String strTime = "";
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd");
	    
	    if (sdf != null){
	    	Date now = new Date(System.currentTimeMillis());
	    	Calendar cal = Calendar.getInstance();
	    	cal.setTime(now);
		    strTime = sdf.format(cal.getTime());
	    }
	    
	    return strTime;
	}
	
	/**
	 * Unknown levels such as ASSERT map to an empty string, leaving a blank level column in the
	 * file line.
	 */
	public String getLogLevelString(int level){
		String strLogLevel = "";
		switch (level) {
		case Log.VERBOSE:
			strLogLevel = "VERBOSE";
			break;
		case Log.DEBUG :
			strLogLevel = "DEBUG";
			break;
		case Log.INFO:
			strLogLevel = "INFO";
			break;
		case Log.WARN:
			strLogLevel = "WARN";
			break;
		case Log.ERROR:
			strLogLevel = "ERROR";
			break;

		default:
			break;
		}
		
		return strLogLevel;
	}
	
	public void sendMail(	Context context,
							  String[] recvEmailArr,
							  String subject,
							  String text,
							  ArrayList<Uri> attachFiles ) {
		
		// Opens a chooser for a multi-attachment send; the caller supplies an Activity-capable
		// context and the attachment Uris.
		Intent sendMailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        sendMailIntent.setType("plain/text");
        sendMailIntent.putExtra(Intent.EXTRA_EMAIL, recvEmailArr);
        sendMailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendMailIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendMailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachFiles);
        context.startActivity(Intent.createChooser(sendMailIntent, "Send Mail..."));
        
	}
	
	public ArrayList<String> getLogDirList(){
		ArrayList<String> list = null;
		if (_rootLogDirectory != null){
			// Returns null before init, otherwise the names of the root directory's child
			// directories.
			list = _rootLogDirectory.getChildDirList();
		}
		
		return list;
	}
	
	/**
	 * isRootDir overrides logName and zips the whole root directory; the directory is made first
	 * so there is something to zip, and an empty zip path yields null.
	 */
	public File getLogZipFile(String logName, boolean isRootDir) throws Exception{
		LogDirectory logDir;
		if (isRootDir){
			logDir = LogDirectory.newInstance(_applicationContext, "");
		}else {
			logDir = LogDirectory.newInstance(_applicationContext, logName);
		}
		
		logDir.make();
		String zipFilePath = logDir.zip();
		if (!TextUtils.isEmpty(zipFilePath)){
			return new File(zipFilePath);
		}
		return null;
	}
	
	/**
	 * Defaults are used only for fields that report does not set, which in practice is none.
	 */
	static private class ReportInfo{
		boolean attachFile = false;		
		String 	logName = "";
		String 	detail = "";
		boolean isRootDir = false;		
		int		logLevel = Log.ERROR;
		String	message = "";
		boolean report = false;
	}
}
