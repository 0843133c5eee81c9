/*
 * Manages media files kept per chat room under the app's external files directory, with one
 * subfolder per room number. getExternalDirectoryPath and reNameMultiMediaFile build target paths
 * and create the room folder as a side effect. The delete methods remove a single file, a list of
 * files, or a whole room folder together with its WhiteBoard folder. Every method catches and
 * prints exceptions instead of throwing, so a failure shows only as files left behind or an empty
 * returned path.
 */
package net.sytador.qpost.manager;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

import net.sytador.qpost.Veldaren;

public class MultiMediaFileManager {

    /**
     * Built once when the class is first used, so Veldaren.instance must already exist by then; it
     * ends with a slash so a room number can be appended directly.
     */
    private static final String EXTERNAL_DIR_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + Veldaren.instance.getPackageName() + "/files/";

    public static void deleteMultiMediaFileForPath(String strPath) {

        try {
            File f = new File(strPath);
            if(f.exists()) {
                f.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void deleteAllMultiMediaFile(String strRoomNo) {
        try {
            File folder = new File(EXTERNAL_DIR_PATH + strRoomNo);
            // Only top-level entries are deleted here; File.delete leaves a non-empty subfolder in
            // place, and then the folder delete below leaves the room folder too.
            if (folder.listFiles() != null && folder.listFiles().length > 0) {
                File[] mediaFileList = folder.listFiles();
                for (File mediaFilePath : mediaFileList) {
                    mediaFilePath.delete();
                }
            }
            folder.delete();

            // The room's WhiteBoard folder sits beside files/, not inside it, and is removed
            // recursively.
            File noticeFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + Veldaren.instance.getPackageName() + "/WhiteBoard/" + strRoomNo);
            deleteDirectory(noticeFolder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Depth-first: children are removed before the folder itself, since File.delete only removes
     * an empty directory.
     */
    private static void deleteDirectory(File path) {
        try {
            if (path.exists()) {
                File[] files = path.listFiles();
                for (File file : files) {
                    if (file.isDirectory()) {
                        deleteDirectory(file);
                    } else {
                        file.delete();
                    }
                }
                path.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void deleteTempMultiMediaPathList(ArrayList<String> listPath) {
        if (listPath != null && listPath.size() > 0) {
            for (String stting : listPath) {
                deleteMultiMediaFileForPath(stting);
            }
        }
    }

    public static String reNameMultiMediaFile(String path, String roomNo, String strReName) {
        String strFinalFilePath = "";

        try {
            if (!TextUtils.isEmpty(path)) {
                String[] pathArr = path.split("/");
                String fileName = pathArr[pathArr.length - 1];

                String fileExteniton = "";
                if (!TextUtils.isEmpty(fileName)) {
                    // The extension is the text after the last dot, e.g. "/x/clip.mp4" gives
                    // ".mp4"; a name with no dot gives "." plus the whole name.
                    String[] fileNameArr = fileName.split("\\.");
                    if (fileNameArr != null && fileNameArr.length > 0) {
                        fileExteniton = "." + fileNameArr[fileNameArr.length - 1];
                    }
                }

                // No file is moved; only the new path is returned, e.g. room "12" and name "a"
                // give EXTERNAL_DIR_PATH + "12/a.mp4". An empty input path returns "".
                strFinalFilePath = getExternalDirectoryPath(roomNo);
                strFinalFilePath += "/" + strReName + fileExteniton;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strFinalFilePath;
    }

    public static String getExternalDirectoryPath(String roomNo) {
        makeDirectory(roomNo);
        String directoryPath = EXTERNAL_DIR_PATH + roomNo;
        return directoryPath;
    }

    private static String makeDirectory(String roomNo) {
        String directoryPath = EXTERNAL_DIR_PATH + roomNo;
        File mDirectory = new File(directoryPath);


        if (!mDirectory.isDirectory()) {
            mDirectory.mkdirs();
        }

        return directoryPath;
    }
}
