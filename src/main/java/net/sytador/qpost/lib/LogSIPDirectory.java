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

/**
 * 로그 디렉토리 관리.
 *
 */
public class LogSIPDirectory {

    public static final String ROOT_LOG_DIR_NAME = "baresip";

    /**
     * Static cache: the first root path resolved is reused by every instance and by both
     * constructors.
     */
    private static String rootPathStr;

    private Context _appContext = null;

    private String _logRootDirPath = "";

    private String _logDirPath = "";

    // 디렉토리명.
    private String _logDirName = "";

    // 루트 디렉토리 유무.
    private boolean _isRootDir = false;


    private LogSIPDirectory() { }

    /**
     * 객체 초기화.
     *
     * @param appContext Application Context
     * @param dirName 디렉토리명
     */
    @SuppressWarnings("unused")
    private LogSIPDirectory(final Context appContext, final String dirName) {

        _appContext = appContext;

        _logRootDirPath = getRootDirPath();

        // An empty dirName makes the root itself the log directory.
        if (TextUtils.isEmpty(dirName)) {

            _logDirName = ROOT_LOG_DIR_NAME;
            _logDirPath = _logRootDirPath;
            _isRootDir = true;

        } else {

            _logDirName = dirName;
            // Example: root "/x/baresip" with dirName "a" gives "/x/baresip/a".
            _logDirPath = String.format("%s/%s", _logRootDirPath, _logDirName);
            _isRootDir = false;
        }

        make();
    }

    /**
     * 객체 초기화.
     *
     * @param appContext Application Context
     */
    private LogSIPDirectory(final Context appContext, final String dirName, String dummy) {

        _appContext = appContext;

        _logRootDirPath = getRootDirSipPath();

        _logDirName = ROOT_LOG_DIR_NAME;
        _logDirPath = _logRootDirPath;
        _isRootDir = true;

        make();
    }

    /**
     * LogSIPDirectory 생성.
     *
     * @param appContext Application Context
     * @param dirName 디렉토리명
     */
    public static LogSIPDirectory newInstance(final Context appContext, final String dirName) {

        return new LogSIPDirectory(appContext, dirName);
    }

    public static LogSIPDirectory newInstance(final Context appContext, final String dirName, String dummy) {

        return new LogSIPDirectory(appContext, dirName, dummy);
    }



    /**
     * 로그 디렉토리를 생성.
     *
     * @return 디렉토리 생성 여부
     */
    public boolean make() {

        // 로그파일 저장 루트 디렉토리, 로그 디렉토리 경로 설정 유무 체크.
        if (TextUtils.isEmpty(_logRootDirPath) || TextUtils.isEmpty(_logDirPath)) {

            // 경로 설정이 되어 있지 않음.
            return false;

        } else {

            // 로그 디렉토리가 존재하지 않으면 디렉토리 생성.
            File logDir = new File(_logDirPath);

            if (!logDir.exists()) {

                // mkdir() makes only the last path segment. The parent is the root, which
                // getRootDirPath() has already created.
                logDir.mkdir();
            }
        }

        return true;

    }


    /**
     * 로그 디렉토리 삭제.
     *
     * @return 디렉토리 삭제 여부
     */
    public boolean delete() {

        // 로그파일 저장 루트 디렉토리, 로그 디렉토리 경로 설정 유무 체크.
        if (TextUtils.isEmpty(_logRootDirPath) || TextUtils.isEmpty(_logDirPath)) {

            // 경로 설정이 되어 있지 않음.
            return false;
        }


        File logDir = new File(_logDirPath);
        File rootLogDir = new File(_logRootDirPath);
        // The archive named "<dirName>.zip" is removed from the root before the directory itself
        // is deleted.
        deleteZipFile(rootLogDir);
        return deleteDirectory(logDir);

    }


    private boolean deleteZipFile(final File path) {

        boolean result = false;

        if (path.exists()) {

            File[] childFileList = path.listFiles();

            String zipFileName = String.format("%s.zip", _logDirName);
            for (File childfile : childFileList) {

                if(childfile.isFile() && childfile.getName().equals(zipFileName)){
                    childfile.delete();
                }
            }

            result = true;
        }

        return result;
    }
    /**
     * 디렉토리에 속해있는 모든 파일, 폴더를 삭제하고, 디렉토리가 삭제됨.
     *
     * @param path 삭제할 파일 및 폴더가 있는 디렉토리.
     * @return 디렉토리 삭제 여부
     */
    private boolean deleteDirectory(final File path) {

        boolean result = false;

        if (path.exists()) {

            File[] childFileList = path.listFiles();

            for (File childfile : childFileList) {

                if (childfile.isDirectory()) {

                    deleteDirectory(childfile);

                } else {

                    childfile.delete();
                }
            }

            // File.delete() removes a directory only when it is empty, so this returns false if
            // any child could not be removed.
            result = path.delete();
        }

        return result;
    }


    /**
     * 로그 디렉토리에 있는 파일들을 압축하고 압축 파일 경로를 반환.
     *
     * @return 압축 파일 경로
     */
    public String zip() throws Exception {

        // 로그파일 저장 루트 디렉토리, 로그 디렉토리 경로 설정 유무 체크.
        if (TextUtils.isEmpty(_logRootDirPath) || TextUtils.isEmpty(_logDirPath)) {

            // 경로 설정이 되어 있지 않음.
            throw new Exception("Root디렉토리 경로가 없거나 로그 디렉토리 경로가 없어 압축을 할 수 없음.");
        }

        // 로그 디렉토리 존재 유무 체크.
        File logDir = new File(_logDirPath);

        if (!logDir.exists()) {

            // 디렉토리가 없음.
            throw new Exception("로그 디렉토리가 존재하지 않아 압축을 할 수 없음.");
        }

        // The preferences dump is written into the log directory first, so it ends up inside the
        // archive.
        addSharedPrefs(_logDirPath);

        // 디렉토리 압축.
        File srcDir = new File(_logDirPath);

        CompressionUtil compressionUtil = new CompressionUtil();
        compressionUtil.zip(srcDir);

        // 압축파일 경로 추출.
        String zipFilePath = String.format("%s/%s.zip", _logRootDirPath, _logDirName);

        if (_isRootDir) {

            File rootDir = new File(_logRootDirPath);
            String path = rootDir.getParentFile().getAbsolutePath();
            zipFilePath = String.format("%s/%s.zip", path, _logDirName);
        }


        return zipFilePath;
    }

    public void addSharedPrefs(String path) {


        // "<package>_preferences" is the default SharedPreferences file name. commit() writes
        // synchronously, so getAll() below already sees these entries.
        SharedPreferences pref = _appContext.getSharedPreferences(_appContext.getPackageName()+"_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEdit = pref.edit();
        prefEdit.putBoolean("SomeBooleanValue_True", true);
        prefEdit.putInt("SomeIntValue_100", 100);
        prefEdit.putFloat("SomeFloatValue_1.11", (float)1.11);
        prefEdit.putString("SomeStringValue_Unicorns", "Unicorns");

        // Make sure to commit the edits
        prefEdit.commit();

        File myPath = new File(path);
        File myFile = new File(myPath, "SharedPreference.txt");
        try {
            FileWriter fw = new FileWriter(myFile);
            PrintWriter pw = new PrintWriter(fw);

            Map<String,?> prefsMap = pref.getAll();
            for(Map.Entry<String,?> entry : prefsMap.entrySet()){
                // Each entry is written as one line, "key : value", using the value's toString().
                pw.println(entry.getKey() + " : " + entry.getValue().toString());
            }
            pw.close();
            fw.close();
        } catch (Exception e) { // Catch exception if any
        }

    }
    /**
     * 로그파일 저장 루트 경로 반환.
     *
     * @return 로그파일 저장 루트 경로
     */
    public String getRootDirPath() {


        if (!TextUtils.isEmpty(rootPathStr)) {


            return rootPathStr;

        } else {

            if (_appContext == null) {

                return "";

            } else {

                // getExternalFilesDir() returns null when external storage is unavailable; in that
                // case the app-private internal directory is used.
                File appFileDir = _appContext.getExternalFilesDir(ROOT_LOG_DIR_NAME);
                if(appFileDir==null){

                    appFileDir = _appContext.getDir(ROOT_LOG_DIR_NAME, Context.MODE_PRIVATE);
                }

                if (!appFileDir.exists()) {

                    appFileDir.mkdir();
                }

                if (appFileDir != null) {

                    rootPathStr = appFileDir.getAbsolutePath();
                }

                return rootPathStr;
            }
        }
    }

    public String getRootDirSipPath() {


        if (!TextUtils.isEmpty(rootPathStr)) {


            return rootPathStr;

        } else {

            if (_appContext == null) {

                return "";

            } else {

                File appFileDir = _appContext.getExternalFilesDir(ROOT_LOG_DIR_NAME);
                if(appFileDir==null){

                    appFileDir = _appContext.getDir(ROOT_LOG_DIR_NAME, Context.MODE_PRIVATE);
                }

                if (!appFileDir.exists()) {

                    appFileDir.mkdir();
                }

                if (appFileDir != null) {

                    rootPathStr = appFileDir.getAbsolutePath();
                }

                return rootPathStr;
            }
        }
    }

    /**
     * 로그 폴더 내에 들어 있는 폴더 리스트 반환. 비어 있는 폴더는 삭제됨.
     *
     * @return 폴더 리스트
     */
    public ArrayList<String> getChildDirList() {

        // Returns null, not an empty list, when the log directory has no subdirectories.
        ArrayList<String> childDirList = null;

        if (!TextUtils.isEmpty(_logDirPath)) {

            File dir = new File(_logDirPath);

            File[] childFileList = dir.listFiles();

            if (childFileList != null) {

                for (File childfile : childFileList) {

                    if (childfile.isDirectory()) {

                        if (childDirList == null) {

                            childDirList = new ArrayList<>();
                        }

                        // Empty subdirectories are deleted and left out of the list. Only
                        // non-empty ones are returned, by name.
                        if(childfile.listFiles() == null||childfile.listFiles().length==0) {

                            childfile.delete();

                        }else {

                            childDirList.add(childfile.getName());

                        }
                    }
                }
            }
        }

        return childDirList;
    }

    /**
     * 대상 로그 디렉토리 경로 반환.
     *
     * @return 대상 로그 디렉토리 경로
     */
    public String getLogDirPath() {
        return _logDirPath;
    }

    public String getLogDirName() {
        return _logDirName;
    }

    /**
     * 루트 디렉토리 유무 체크.
     *
     * @return 루트 디렉토리 유무
     */
    public boolean isRootDir() {
        return _isRootDir;
    }
}
