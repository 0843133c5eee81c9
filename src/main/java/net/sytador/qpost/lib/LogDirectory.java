/*
 * Manages one log directory under an app-wide root log directory. It creates the directory, lists
 * its non-empty subdirectories, zips it together with a dump of the app's default
 * SharedPreferences, and deletes it along with its zip. The root path is resolved once, preferring
 * app-specific external storage, and cached in a static field shared by all instances. An empty
 * directory name selects the root itself. Path-based methods return false or throw when either
 * path is empty, which happens when no context is available.
 */
package net.sytador.qpost.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Map;

import net.sytador.qpost.lib.util.CompressionUtil;

public class LogDirectory {
    public static final String LOG_SHARED_LOG_FILE = "SharedPreference.txt";
    public static final String ROOT_LOG_DIR_NAME = "Log";
    private Context _appContext = null;
    private String _logRootDirPath = "";
    private String _logDirPath = "";
    private String _logDirName = "";
    private boolean _isRootDir = false;
    /**
     * Cached root path; once set, every instance reuses it, even one built with a different
     * context.
     */
    private static String rootPathStr;

    private LogDirectory() {
    }

    private LogDirectory(Context context, String logDirName) {
        _appContext = context;

        _logRootDirPath = getRootDirPath();

        // An empty or null name means the root directory itself, named Log.
        if (TextUtils.isEmpty(logDirName)) {
            _logDirName = ROOT_LOG_DIR_NAME;
            _logDirPath = _logRootDirPath;
            _isRootDir = true;
        } else {
            _logDirName = logDirName;
            // A root of .../files/Log and a name of crash give .../files/Log/crash.
            _logDirPath = String.format("%s/%s", _logRootDirPath, logDirName);
            _isRootDir = false;
        }

        make();
    }

    public static LogDirectory newInstance(Context context, String logDirName) {
        LogDirectory newInstance = new LogDirectory(context, logDirName);
        return newInstance;
    }

    /**
     * Uses mkdir, so only the last path level is created; it returns true even when mkdir fails.
     */
    public boolean make() {
        if (TextUtils.isEmpty(_logRootDirPath) || TextUtils.isEmpty(_logDirPath)) {
            return false;
        }

        File rootLogDir = new File(_logDirPath);
        if (!rootLogDir.exists()) {
            rootLogDir.mkdir();
        }

        return true;
    }

    public boolean delete() {
        if (TextUtils.isEmpty(_logRootDirPath) || TextUtils.isEmpty(_logDirPath)) {
            return false;
        }

        File logDir = new File(_logDirPath);

        //zip폴더 삭제.
        final File rootLog = new File(_logRootDirPath);
        // The zip named after this directory is removed from the root first, and then the
        // directory tree is removed.
        deleteZipFile(rootLog);

        return deleteDirectory(logDir);
    }

    private boolean deleteZipFile(final File logDir) {
        if (!logDir.exists()) {
            return false;
        }

        File[] files = logDir.listFiles();

        final String zipFileName = String.format("%s.zip", _logDirName);
        for (File file : files) {
            if (file.isFile() && file.getName().equals(zipFileName)) {
                file.delete();
            }
        }
        return true;
    }

    /**
     * Works depth-first: children are removed before their parent because File.delete fails on a
     * non-empty directory. The result is that of the final delete only.
     */
    private boolean deleteDirectory(File logDir) {
        if (!logDir.exists()) {
            return false;
        }

        File[] files = logDir.listFiles();
        for (File file : files) {
            if (file.isDirectory()) {
                deleteDirectory(file);
            } else {
                file.delete();
            }
        }

        return logDir.delete();
    }

    public String zip() throws Exception {

        if (TextUtils.isEmpty(_logRootDirPath) || TextUtils.isEmpty(_logDirPath)) {
            throw new Exception("Root디렉토리 경로가 없거나 로그 디렉토리 경로가 없어 압축을 할 수 없음.");
        }

        File logDirFile = new File(_logDirPath);
        if (!logDirFile.exists()) {
            throw new Exception("로그 디렉토리가 존재하지 않아 압축을 할 수 없음.");
        }

        // Writes SharedPreference.txt into the directory first, so the dump is part of the
        // archive.
        addSharedPrefs(_logDirPath);
        File zipSrc = new File(_logDirPath);
        CompressionUtil zipIt = new CompressionUtil();
        zipIt.zip(zipSrc);

        // The path is computed here, not returned by CompressionUtil. For a subdirectory it is
        // root/name.zip; for the root instance it is the root's parent plus Log.zip. In both cases
        // the zip sits beside the zipped directory.
        String zipFilePath = String.format("%s/%s.zip", _logRootDirPath, _logDirName);
        if (_isRootDir) {
            File logRootDirFile = new File(_logRootDirPath);
            zipFilePath = String.format("%s/%s.zip", logRootDirFile.getParentFile().getAbsolutePath(), _logDirName);
        }

        return zipFilePath;
    }

    /**
     * Stores four fixed sample entries in the default preferences file, then writes every stored
     * entry as "key : value" into SharedPreference.txt in logDir.
     */
    public void addSharedPrefs(String logDir) {
        //SharedPrefs 정보를 파일로 만들어서 추가.
        SharedPreferences sharedPreferences = _appContext.getSharedPreferences(_appContext.getPackageName() + "_preferences",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();

        // Saving boolean - use the editor's putBoolean() method
        boolean boolKey = true;
        String boolKeyStr = "SomeBooleanValue_True";
        prefsEditor.putBoolean(boolKeyStr, boolKey);
        // Saving integers
        final int intKey = 100;
        String intKeyStr = "SomeIntValue_100";
        prefsEditor.putInt(intKeyStr, intKey);
        // Saving floats
        final float floatKey = (float) 1.11;
        String floatKeyStr = "SomeFloatValue_1.11";
        prefsEditor.putFloat(floatKeyStr, floatKey);
        // Saving strings
        final String stringKey = "Unicorns";
        String stringKeyStr = "SomeStringValue_Unicorns";
        prefsEditor.putString(stringKeyStr, stringKey);
        // commit writes synchronously, so the sample entries are on disk before getAll reads the
        // file back.
        prefsEditor.commit(); // commit is important here.

        File logDirFile = new File(logDir);
        File sharedPrefsDumpFile = new File(logDirFile, LOG_SHARED_LOG_FILE);
        // 텍스트파일을 만든다.
        FileWriter sharedPrefsLog = null;
        try {
            sharedPrefsLog = new FileWriter(sharedPrefsDumpFile);

            PrintWriter pw = new PrintWriter(sharedPrefsLog);

            // 텍스트를 writer를사용하여 write한다.
            Map<String, ?> prefsMap = sharedPreferences.getAll();
            for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {
                // Any exception, such as a null value, ends the dump silently and leaves a partial
                // or missing file.
                pw.println(entry.getKey() + " : " + entry.getValue().toString());
            }
            pw.close();
            sharedPrefsLog.close();

        } catch (Exception e) {
        }
    }

    /**
     * Tries the external files directory Log and falls back to the internal directory from getDir;
     * the result is cached in rootPathStr. With no context and no cache it returns an empty
     * string.
     */
    public String getRootDirPath() {
        if (!TextUtils.isEmpty(rootPathStr)) {
            return rootPathStr;
        }

        if (_appContext == null) {
            return "";
        }

        File appDir = _appContext.getExternalFilesDir(ROOT_LOG_DIR_NAME);
        if (appDir == null) {
            appDir = _appContext.getDir(ROOT_LOG_DIR_NAME, Context.MODE_PRIVATE);
        }

        if (!appDir.exists()) {
            appDir.mkdir();
        }

        if (appDir != null) {
            rootPathStr = appDir.getAbsolutePath();
        }
        return rootPathStr;
    }

    /**
     * Returns null when the directory has no subdirectories or cannot be listed; otherwise it
     * returns the names of non-empty subdirectories. Once any subdirectory is seen, a list exists,
     * possibly empty. Empty subdirectories are deleted as a side effect.
     */
    public ArrayList<String> getChildDirList() {
        ArrayList<String> childDirList = null;

        if (!TextUtils.isEmpty(_logDirPath)) {
            File logDir = new File(_logDirPath);
            File[] files = logDir.listFiles();

            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        if (childDirList == null) {
                            childDirList = new ArrayList<>();
                        }
                        //빈폴더는 삭제하고 리스트에 추가하지 않음.
                        if (file.listFiles() == null || file.listFiles().length == 0) {
                            file.delete();
                        } else {
                            childDirList.add(file.getName());
                        }
                    }
                }
            }
        }

        return childDirList;
    }

    public String getLogDirPath() {
        return _logDirPath;
    }

    public String getLogDirName() {
        return _logDirName;
    }

    public boolean isRootDir() {
        return _isRootDir;
    }
}
