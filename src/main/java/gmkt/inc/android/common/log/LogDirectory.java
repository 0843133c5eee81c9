/*
 * Manages one log directory under the app's log root and creates it on construction. The root is
 * the external files directory "Log", or an internal private directory when external storage is
 * unavailable. An empty name selects the root itself, and any other name selects a subdirectory
 * beneath it. zip writes the preference entries into the directory, compresses it with
 * CompressionUtil and returns where the archive is expected to be. delete removes that archive and
 * the whole directory tree, and getChildDirList lists non-empty subdirectories while deleting the
 * empty ones.
 */
package gmkt.inc.android.common.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import gmkt.inc.android.common.util.CompressionUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Map;

public class LogDirectory {
	
	public static final String ROOT_LOG_DIR_NAME = "Log";
	
	private Context _appContext = null;
	
	/**
	 * These stay empty when there is no context, and make, delete and zip check for that before
	 * touching the disk.
	 */
	private String _logRootDirPath = "";
	private String _logDirPath = "";
	private String _logDirName = "";
	
	/*
	 * Root 디렉토리인지 여부
	 */
	private boolean _isRootDir = false;
	
	/* default */
	private LogDirectory() {
	}

	/**
	 * _appContext must be assigned before getRootDirPath runs, because the root path is built from
	 * it. For example, the name "session1" gives "<root>/session1".
	 */
	private LogDirectory(Context appContext, String dirName) {
		_appContext = appContext;
		_logRootDirPath = getRootDirPath();
		if (TextUtils.isEmpty(dirName)) {
			_logDirName = ROOT_LOG_DIR_NAME;
			_logDirPath = _logRootDirPath;
			_isRootDir = true;
		} else {
			_logDirName = dirName;
			_logDirPath = String.format("%s/%s", _logRootDirPath, _logDirName);
			_isRootDir = false;
		}
		// mkdir creates only the last path level, which works because getRootDirPath has already
		// created the root.
		make();
	}
	
	public static LogDirectory newInstance (Context appContext, String dirName) {
		return new LogDirectory(appContext, dirName);
	}

	/**
	 * Returns true whenever both paths are set, even if mkdir fails.
	 */
	public boolean make() {
		boolean success = false;
		if (TextUtils.isEmpty(_logRootDirPath) == false &&
				TextUtils.isEmpty(_logDirPath) == false) {
			File logDir = new File(_logDirPath);
			if (logDir.exists() == false) {
				logDir.mkdir();
			}
			success = true;
		}
		return success;
	}

	public boolean delete() {
		boolean success = false;
		if (TextUtils.isEmpty(_logRootDirPath) == false &&
				TextUtils.isEmpty(_logDirPath) == false) {
			File logDir = new File(_logDirPath);
			File rootLogDir = new File(_logRootDirPath);
			// The archive is named after the directory and sits in the root, so it is removed
			// first. For the root directory itself, deleteDirectory then removes the entire log
			// root.
			deleteZipFile(rootLogDir);
			success = deleteDirectory(logDir);
		}
		return success;
	}
	
	private boolean deleteZipFile(File path) {
		boolean deleted = false;
		if(path.exists()) {
			File[] childFileList = path.listFiles();

			String zipFileName = String.format("%s.zip", _logDirName);
			for(File childfile : childFileList) {
				if (childfile.isFile() && (childfile.getName().equals(zipFileName))) {
					childfile.delete();
				}
			}
			
			deleted = true;
		}
		return deleted;
	}

	/**
	 * Deletes depth first, because File.delete fails on a directory that still has children.
	 */
	private boolean deleteDirectory(File path) {
		boolean deleted = false;
		if(path.exists()) {
			File[] childFileList = path.listFiles();
			for(File childfile : childFileList) {
				if(childfile.isDirectory()) {
					deleteDirectory(childfile);
				} else {
					childfile.delete();
				}
			}
			deleted = path.delete();
		}
		return deleted;
	}

	public String zip() throws Exception {
		if (TextUtils.isEmpty(_logRootDirPath) == true || 
				TextUtils.isEmpty(_logDirPath) == true) {
			throw new Exception("Root디렉토리 경로가 없거나 로그 디렉토리 경로가 없어 압축을 할 수 없음.");
		}
		
		File logDir = new File(_logDirPath);
		if (logDir.exists() == false) {
			throw new Exception("로그 디렉토리가 존재하지 않아 압축을 할 수 없음.");
		}
		
		// Written before compressing so that SharedPreference.txt is included in the archive.
		addSharedPrefs(_logDirPath);
		
		File srcDir = new File(_logDirPath);
		CompressionUtil cu = new CompressionUtil();
		cu.zip(srcDir);
		
		// For a named directory the result is <root>/<name>.zip, and for the root it is <parent of
		// root>/Log.zip. The path is worked out here and is not reported back by CompressionUtil.
		String zipFilePath = String.format("%s/%s.zip", _logRootDirPath, _logDirName);
		if (_isRootDir) {
			File rootDir = new File(_logRootDirPath);
	    	String parentPath = rootDir.getParentFile().getAbsolutePath();
			zipFilePath = String.format("%s/%s.zip", parentPath, _logDirName);
		}
		return zipFilePath;
	}

	/**
	 * Writes each preference entry as "key : value" on its own line. Any exception is swallowed,
	 * so the file may be partial or missing.
	 */
	public void addSharedPrefs (String path) {
		SharedPreferences prefs = _appContext.getSharedPreferences(
				_appContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEdit = prefs.edit();
	    prefEdit.putBoolean("SomeBooleanValue_True", true);
	    prefEdit.putInt("SomeIntValue_100", 100);
	    prefEdit.putFloat("SomeFloatValue_1.11", 1.11f);
	    prefEdit.putString("SomeStringValue_Unicorns", "Unicorns");
	    // commit writes synchronously, so the getAll call below already sees these values.
	    prefEdit.commit();
		
        File myPath = new File(path);
        File myFile = new File(myPath,  "SharedPreference.txt");
        try{
        	FileWriter fw = new FileWriter(myFile);
	        PrintWriter pw = new PrintWriter(fw);
	
	        Map<String, ?> prefsMap = prefs.getAll();
	        for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {
		        pw.println(entry.getKey() + " : " + entry.getValue().toString());
		    }
	        
	        pw.close();
	        fw.close();
        } catch (Exception ex) {
        }
	}
	
	public String getRootDirPath() {
		String rootDirPath = "";
		
		if (_appContext != null) {
			// Returns null when external storage is unavailable, which triggers the internal
			// fallback directory.
			File appFileDir = _appContext.getExternalFilesDir(ROOT_LOG_DIR_NAME);
			if (appFileDir == null) {
				appFileDir = _appContext.getDir(ROOT_LOG_DIR_NAME, Context.MODE_PRIVATE);
			}
			if (appFileDir.exists() == false) {
				appFileDir.mkdir();
			}
			if (appFileDir != null) {
				rootDirPath = appFileDir.getAbsolutePath();
			}
		}
		
		return rootDirPath;
	}
	
	/**
	 * Returns null when the directory has no subdirectories at all. The list is created at the
	 * first subdirectory found, even if that one is empty and deleted, so it can come back empty.
	 */
	public ArrayList<String> getChildDirList() {
		ArrayList<String> childDirList = null;
		
		if (TextUtils.isEmpty(_logDirPath) == false) {
			File dir = new File(_logDirPath);
			File[] childFileList = dir.listFiles();
			if (childFileList != null) {
				for(File childfile : childFileList) {
					if(childfile.isDirectory()) {
						if (childDirList == null) {
							childDirList = new ArrayList<String>();
						}
						// 빈 디렉토리는 지운다.
						if (childfile.listFiles() == null || childfile.listFiles().length == 0) {
							childfile.delete();
						} else {
							childDirList.add(childfile.getName());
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
