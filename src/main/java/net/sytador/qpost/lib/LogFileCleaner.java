/*
 * Deletes old log files on a background thread. run walks the root log directory and deletes zip
 * files that sit directly in the root. In each subdirectory it deletes .txt files whose name is a
 * yyyy_MM_dd date at or before today minus the retention days, plus SharedPreference.txt and any
 * non-.txt file. Directories whose path contains "SIP Log" use a shorter retention chosen by
 * whether the app is debuggable; the rest use the expireDay given at creation.
 */
package net.sytador.qpost.lib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.sytador.qpost.util.QUtil;

public class LogFileCleaner extends Thread {
    private final String TAG = "LogFileCleaner";

    private Context _context = null;

    private int _expireDays = 7;

    private static final String LOG_FILE_NAME_DATE_FORMAT = "yyyy_MM_dd";

    //SIP Log 디렉토리 로그파일 보관일수 (Debuggable-Release 구분 적용)
    private int _CallLogExpireDay_Debug = 4;
    /**
     * Days kept in the SIP Log directory: 4 for debuggable builds and 2 otherwise.
     */
    private int _CallLogExpireDay_Release = 2;

    private String _rootLogDirPath = "";

    private LogFileCleaner() {
    }

    private LogFileCleaner(Context context, String rootLogDirPath, int expireDay) {
        _context = context;
        _expireDays = expireDay;
        _rootLogDirPath = rootLogDirPath;
    }

    public static LogFileCleaner newInstance(Context context, String rootLogDirPath, int expireDay) {
        LogFileCleaner newInstance = new LogFileCleaner(context, rootLogDirPath, expireDay);
        return newInstance;
    }

    private void clean() throws Exception {
        if (TextUtils.isEmpty(_rootLogDirPath)) {
            throw new Exception("루트 디렉토리 경로가 존재하지 않는다.");
        }

        File rootLogDir = new File(_rootLogDirPath);
        if (!rootLogDir.exists()) {
            throw new Exception("루트 디렉토리가 존재하지 않는다.");
        }

        File[] files = rootLogDir.listFiles();
        for (File file : files) {
            if (file.isDirectory()) {
                String dirName = file.toString();
                // toString gives the full path, so the match is against the whole path, not just
                // the directory name.
                if (dirName.contains("SIP Log")) {
                    int expireDay = isDebuggable() ? _CallLogExpireDay_Debug : _CallLogExpireDay_Release;
                    deleteFile(file, expireDay);
                } else {
                    deleteFile(file, _expireDays);
                }
            } else {
                //Root폴더의 zip파일들 삭제한다.
                String fileName = file.getName();
                // Any root-level file whose name contains ".zip" anywhere is deleted, regardless
                // of age.
                if (fileName.contains(".zip")) {
                    file.delete();
                }
            }
        }
    }

    private boolean isDebuggable() {
        PackageManager pm = _context.getPackageManager();
        boolean debuggable = false;

        try {
            ApplicationInfo packageInfo = pm.getApplicationInfo(_context.getPackageName(), 0);
            debuggable = (0 != (packageInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (PackageManager.NameNotFoundException e) {
            /* debuggable variable will remain false */
        }

        return debuggable;
    }

    private void deleteFile(File logDirPath, int expireDays) {
        // Only files directly inside the directory are checked; nested directories are left
        // untouched.
        if (logDirPath == null || !logDirPath.isDirectory()) {
            Log.w(TAG, "deleteFile() directory != null && directory.isDirectory()");
            return;
        }

        File[] files = logDirPath.listFiles();
        for (File file : files) {
            if (file.isFile()) {
                String logFileName = file.getName();
                if (logFileName.contains(".txt")) {
                    // Strips every ".txt" occurrence, leaving the yyyy_MM_dd part that checkDelete
                    // parses.
                    String logFileDate = logFileName.replace(".txt", "");

                    //Shared prefs Log는 다른날짜로 찍히더라도 무조건 지우도록 한다.
                    if (QUtil.safeEqual(logFileName, LogDirectory.LOG_SHARED_LOG_FILE)) {
                        file.delete();
                        continue;
                    }

                    if (checkDelete(logFileDate, expireDays)) {
                        file.delete();
                    }
                } else {
                    // Any file without ".txt" in its name is deleted regardless of age.
                    file.delete();
                }
            }
        }
    }

    /**
     * Returns today shifted by day days (negative for the past), formatted as yyyy_MM_dd so it
     * compares with file names at day precision.
     */
    private String getDateStrByMinDay(int day) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(LOG_FILE_NAME_DATE_FORMAT);

        Date today = new Date(System.currentTimeMillis());

        Calendar c = Calendar.getInstance();
        c.setTime(today);
        c.add(Calendar.DAY_OF_MONTH, day);

        Date setDay = c.getTime();

        return dateFormat.format(setDay);
    }

    /**
     * Both dates parse to midnight, so with expireDays 7 a file dated exactly 7 days ago gives t1
     * == t2 and is deleted, while one dated 6 days ago is kept. If the file name fails to parse,
     * both times stay 0, 0 <= 0 holds, and the file is deleted.
     */
    private boolean checkDelete(String logFileDate, int expireDays) {
        final Calendar cal1 = Calendar.getInstance();
        final Calendar cal2 = Calendar.getInstance();

        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd");

        String logFileDateStr = logFileDate;
        String expireDateStr = getDateStrByMinDay(-expireDays);

        long t1 = 0;
        long t2 = 0;
        Date d1;
        Date d2;
        try {
            d1 = sdf.parse(logFileDateStr);
            d2 = sdf.parse(expireDateStr);

            cal1.setTime(d1);
            cal2.setTime(d2);


            t1 = cal1.getTimeInMillis();
            t2 = cal2.getTimeInMillis();

        } catch (ParseException e) {
            e.printStackTrace();

        }

        if (t1 <= t2) {
            return true;
        }

        return false;
    }

    /**
     * Exceptions from clean, such as a missing or unset root directory, are printed and end the
     * thread.
     */
    @Override
    public void run() {
        try {
            this.clean();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getExpireDays() {
        return this._expireDays;
    }

    public String getLogFileDateFormat() {
        return LOG_FILE_NAME_DATE_FORMAT;
    }
}
