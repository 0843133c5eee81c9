/*
 * Static helpers that build paths under the album storage root and create, rename, delete, unzip,
 * hash and read files there. Every path helper starts from getLocalFileRootFile, which resolves
 * the root once and caches it in a static field, so all paths share one base. Content packs end up
 * as root/first/second folders. A zip is unpacked in place, and its non-JSON files are then
 * renamed with a .dat suffix, which is the name isExistImageFile looks for. The asset and file
 * readers return the whole content as one string, or an empty string on a read error.
 */
package net.sytador.qpost.album;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.lib.util.CompressionUtil;
import net.sytador.qpost.util.QUtil;

public class ContentsUtils {
    /**
     * Directory type passed to getExternalFilesDir, so the external root ends in an Album
     * subfolder.
     */
    private static final String CONTENTS_DEFAULT_DIRECTORY = "Album";
    /**
     * Cached root, null until the first getLocalFileRootFile call resolves it.
     */
    private static File sAppFileDir;

    /**
     * Album 루트 폴더 경로 반환
     */
    public static File getLocalFileRootFile() {
        if (sAppFileDir == null) {
            Context context = Veldaren.instance;
            // Prefers the app-specific external Album folder. getExternalFilesDir returns null
            // when external storage is unavailable, and then the internal files dir is used
            // without any Album subfolder.
            sAppFileDir = context.getExternalFilesDir(CONTENTS_DEFAULT_DIRECTORY);
            if (sAppFileDir == null) {
                sAppFileDir = context.getFilesDir();
            }
        }


        return sAppFileDir;
    }

    /**
     * 폴더 내부의 json 이 아닌 모든 파일을 *.dat 로 변경
     */
    public static void renameToImageData(String path) {
        File dir = new File(path);
        if (dir.exists()) { // 폴더가 있을 경우에만..
            String newPath;
            File[] files = dir.listFiles();
            for (File file : files) {
                // The test is a substring match on the full path. For example, a/1.png becomes
                // a/1.png.dat while a/albumInfo.json keeps its name; entries are not filtered by
                // type, so subfolders are renamed too.
                if (!QUtil.safeContains(file.getPath(), ".json")) {
                    newPath = file.getPath() + ".dat";
                    file.renameTo(new File(newPath));
                }
            }
        }
    }

    /**
     * 폴더를 재귀적으로 삭제
     */
    public static boolean deleteDirectory(File dir) {
        // Returns false for a missing directory without touching anything.
        if (!dir.exists()) return false;

        File[] files = dir.listFiles();
        // Depth-first: children are removed before the folder itself, because File.delete fails on
        // a non-empty directory. Only the final result for dir is reported, and failures on
        // children are ignored.
        for (File file : files) {
            if (file.isDirectory()) {
                deleteDirectory(file);
            } else {
                file.delete();
            }
        }

        return dir.delete();
    }

    /**
     * 파일만 삭제
     */
    public static boolean deleteFile(String filePath) {
        boolean result = false;
        File file = new File(filePath);
        // Returns false for a missing path or a directory; directories need deleteDirectory.
        if (file.exists() && !file.isDirectory()) {// 해당 경로에 파일이 존재하면 파일 삭제
            result = file.delete();
        }

        return result;
    }


    public static String getContentsUnzipDirPath(String contentsFileName) {
        // Joins the root and the given name with a slash, and the name may itself contain slashes,
        // such as creator/dir.
        return String.format("%s/%s", getLocalFileRootFile().getAbsolutePath(), contentsFileName);
    }

    public static String getDownloadPath() {
        return String.format("%s/download", getLocalFileRootFile().getAbsolutePath());
    }

    /**
     * @param pathIdentification
     * @return /(where the local file starts).../pathIdentification
     */
    public static String getFileOrFolderPath(String... pathIdentification) {
        int length = pathIdentification.length;
        String filePath = getLocalFileRootFile().getAbsolutePath();

        String addName;
        for (int i = 0; i < length; ++i) {
            addName = pathIdentification[i];
            // A slash is inserted only when the segment lacks one. With root /r, the call (q1, a2,
            // a2.zip) yields /r/q1/a2/a2.zip and the call (/q1) yields /r/q1.
            if (!addName.startsWith("/")) filePath += "/";
            filePath += addName;
        }

        return filePath;
    }

    public static File createNewAlbumFile(String path) {
        // Only the first two segments are used: q1/a2/x creates r/q1, r/q1/a2 and the empty file
        // r/q1/a2/a2.zip. A path with fewer than two segments returns null.
        String[] dirNames = path.split("/");

        int len = dirNames.length;
        boolean isDirMake = true, isFileExist = false;
        File file = null;
        if (len > 1) {
            String dirName1st = dirNames[0];
            String dirName2nd = dirNames[1];

            // The first level is created separately because createNewAlbumDir uses mkdir, which
            // cannot create missing parents. Only the second level's result decides isDirMake.
            createNewAlbumDir(dirName1st);
            isDirMake = createNewAlbumDir(dirName1st + "/" + dirName2nd);

            file = new File(getFileOrFolderPath(dirName1st, dirName2nd, dirName2nd + ".zip"));
            if (!file.exists()) {
                try {
                    // An existing zip counts as success; a creation failure or an IOException
                    // makes the method return null.
                    isFileExist = file.createNewFile();
                } catch (IOException e) {
                    isFileExist = false;
                }
            } else {
                isFileExist = true;
            }
        }

        if (isDirMake && isFileExist) {
            return file;
        }

        return null;
    }

    public static File createNewAlbumImageFile(String path) {
        // Returns the File even when creation failed, so the result does not tell whether the file
        // exists.
        File file = new File(getFileOrFolderPath(path));
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
            }
        }
        return file;
    }

    public static boolean createNewAlbumDir(String path) {
        String filePath = getLocalFileRootFile().getAbsolutePath();
        // An empty path means the root itself and reports success without creating anything. An
        // existing folder also returns true.
        if (!TextUtils.isEmpty(path)) {
            if (!path.startsWith("/")) filePath += "/";
            filePath += path;

            File file = new File(filePath);

            if (!file.exists()) {
                return file.mkdir();
            } else {
                return true;
            }
        }

        return true;
    }

    public static void unzipContentsZipFile(String unzipDirPath, String zipFileName) {
        // Expects the archive inside the target folder as zipFileName.zip; for example, (/r/q1/a2,
        // a2) reads /r/q1/a2/a2.zip.
        final String zipFullPath = unzipDirPath + "/" + zipFileName + ".zip";

        File compressFile = new File(zipFullPath);
        File unzipFileDir = new File(unzipDirPath);

        try {
            CompressionUtil compressionUtils = new CompressionUtil();
            compressionUtils.unzip(compressFile, unzipFileDir);
        } catch (IOException e) {
            Logger.getInstance().log(false, true, 4, "Veldaren", "unzipContentsZipFile", "unzipContentsZipFile실패 >> " + unzipDirPath + zipFileName);
        }
        // The archive is deleted whether or not unzip succeeded; a failure is only logged.
        compressFile.delete();
    }

    public static boolean renameTo(String currentFilePath, String wannaFilePath) {
        File currentFile = new File(currentFilePath);
        File wannaFile = new File(wannaFilePath);

        return renameTo(currentFile, wannaFile);
    }

    public static boolean renameTo(File currentFile, String wannaFilePath) {
        File wannaFile = new File(wannaFilePath);

        return renameTo(currentFile, wannaFile);
    }

    /**
     * Turns any exception from File.renameTo into false, so all three overloads report failure
     * only through the return value.
     */
    public static boolean renameTo(File currentFile, File wannaFile) {
        try {
            if (currentFile.renameTo(wannaFile)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 목표 폴더 생성
     */
    public static boolean createNewContentsDir(File dir) {
        // mkdir creates only the last level, so the parent must already exist.
        boolean isDirCreated = dir.mkdir();

        boolean isNoMediaCreated = false;
        File noMedia = new File(dir.getAbsolutePath() + "/.nomedia");
        if (!noMedia.exists()) {
            // .nomedia is created here as a folder. The result is true only when both the folder
            // and .nomedia were created by this call, so a .nomedia that already exists yields
            // false.
            isNoMediaCreated = noMedia.mkdir();
        }

        return isDirCreated && isNoMediaCreated;
    }

    /**
     * Removes the whole album root recursively, the root folder included.
     */
    static void deleteAllContentsDir() {
        File dir = getLocalFileRootFile();
        if (dir != null) {
            deleteDirectory(dir);
        }
    }

    public static void deleteContentsDirNotIncludeZip(String filePathDir, boolean isDeleteZip) {
        File fileObj = new File(filePathDir);
        // listFiles returns null for a missing path or a non-directory, and then nothing happens.
        File[] filesList = fileObj.listFiles();

        if (filesList != null) {
            for (File f : filesList) {
                if (f.isDirectory()) {
                    // Recurses into subfolders but never removes the folders themselves, only
                    // files.
                    deleteContentsDirNotIncludeZip(f.getAbsolutePath(), isDeleteZip);
                } else {
                    String zipCheckPath = f.getAbsolutePath().toLowerCase();
                    if (isDeleteZip || zipCheckPath.contains(".zip"))
                        continue;
                    f.delete();
                }
            }
        }
    }

    public static int getResourceRawIDByName(String fileName) {
        Context ctx = Veldaren.instance;
        Resources resource = ctx.getResources();
        String pkgName = ctx.getPackageName();

        // Turns a file name into a raw resource name: Emoticon_KO.zip becomes emoticon_ko, and any
        // remaining dots are dropped. getIdentifier returns 0 when no raw resource matches, and
        // callers test for that.
        if (!TextUtils.isEmpty(fileName)) {
            fileName = fileName.toLowerCase();
            fileName = fileName.replace(".zip", "");
            fileName = fileName.replace(".", "");
        }

        return resource.getIdentifier(fileName, "raw", pkgName);
    }

    /**
     * 파일이 있는 지 체크
     */
    public static boolean existsContentsFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
        return true;
    }

    public static boolean isExistImageFile(String imageName) {
        // No separator is inserted, so imageName must begin with a slash. For example,
        // /q1/a2/1.png checks root/q1/a2/1.png.dat, which matches the names renameToImageData
        // produces.
        File file = new File(getLocalFileRootFile().getAbsolutePath() + imageName + ".dat");
        if (!file.exists()) {
            return false;
        }
        return true;
    }

    /**
     * The MD5 checksum provides an extra layer of security for identifying digital files.<br/>
     * When comparing checksum values, if the MD5 checksum is same on two different files,
     * then it is likely that the content of the two files is equal.
     */
    public static String getMD5Checksum(String filename) throws Exception {
        // Streams the file into the digest in 1 KB blocks. read returns -1 only at end of file,
        // and a 0-byte read adds nothing.
        InputStream fis = new FileInputStream(filename);
        byte[] buffer = new byte[1024];

        MessageDigest complete = MessageDigest.getInstance("MD5");
        int numRead;

        do {
            numRead = fis.read(buffer);
            if (numRead > 0) {
                complete.update(buffer, 0, numRead);
            }
        } while (numRead != -1);

        fis.close();

        byte[] mdBytes = complete.digest();

        // Convert the byte to hex format
        String result = "";

        for (int i = 0; i < mdBytes.length; i++) {
            // Adding 0x100 forces three hex digits, so substring(1) keeps a zero-padded pair: byte
            // 0x0a gives 10a, kept as 0a. An MD5 digest is 16 bytes, so the result is 32 lowercase
            // hex characters.
            result += Integer.toString((mdBytes[i] & 0xff) + 0x100, 16).substring(1);
        }

        return result;
    }

    public static String readAssetJson(Context context, String assetFileName) throws IOException {
        InputStream input = null;
        String jsonFileContent = "";
        try {
            AssetManager am = context.getAssets();
            input = am.open(assetFileName);

            // Sizes the buffer from available(), reads once and decodes the bytes with the
            // platform default charset.
            int size = input.available();
            byte[] buffer = new byte[size];
            input.read(buffer);
            return new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (input != null)
                input.close();
        }
        return jsonFileContent;
    }

    /**
     * Reads the whole file with the same single, available()-sized read as readAssetJson and
     * returns an empty string on an IOException.
     */
    public static String readFile(Context context, String filePath) throws
            IOException {
        InputStream input = null;
        try {
            input = new FileInputStream(filePath);

            int size = input.available();
            byte[] buffer = new byte[size];
            input.read(buffer);
            return new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (input != null)
                input.close();
        }
        return "";
    }
}
