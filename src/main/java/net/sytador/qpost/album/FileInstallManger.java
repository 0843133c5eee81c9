/*
 * Installs the emoticon packs bundled as raw zip resources into album storage and registers them
 * in the sticker database. checkRawData and downloadRawData each start a background thread that
 * loads the pack list from an asset JSON into mContentsInfoAll and picks packs to install, either
 * by stored version or all of them. The thread then copies and unzips each pack, deletes its old
 * album rows, inserts album rows missing from the database, and finally calls
 * Veldaren.instance.loadData with the caller's callback. Installed versions live in a
 * SharedPreferences file keyed by pack name and guarded by mLocalVersionLock, and folder names
 * come from a second preferences file.
 */
package net.sytador.qpost.album;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.DBProvider;
import net.sytador.qpost.database.table.StickerTable;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.manager.JsonFileManager;
import net.sytador.qpost.message.data.StickerAlbum;
import net.sytador.qpost.lib.util.CompressionUtil;
import net.sytador.qpost.util.QUtil;

public class FileInstallManger {

    private static final String TAG = "FileInstallManger";

    /**
     * Preferences file mapping a pack name to its installed version string. An absent entry reads
     * as 0, meaning not installed.
     */
    private static final String PREF_LOCAL_CONTENTS_VERSION = "local_contents_version";
    /**
     * Preferences file mapping an id to the folder a pack is unpacked into. Without an entry, the
     * id itself is the folder name.
     */
    private static final String PREF_LOCAL_CONTENTS_DIR_NAME = "local_contents_dir_name";

    /**
     * Asset listing all bundled packs, parsed with Gson into ContentsInfoList.
     */
    private static final String ASSET_CONTENTS_INFO_JSON_FILE_NAME = "emoticon_contents_info.json";
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile FileInstallManger sInstance;
    private final Object mLocalVersionLock = new Object();
    private final Object mDirPathLock = new Object();
    /**
     * Set while an install thread runs. Requests that arrive meanwhile return at once, and their
     * callbacks are not run.
     */
    boolean isCheck = false;
    /**
     * Pack list keyed by contents name. It is null until initContentsInfo parses a non-empty list,
     * and a later failed parse leaves the previous map in place.
     */
    private HashMap<String, ContentsInfoList.ContentsInfo> mContentsInfoAll = null;

    /**
     * Double-checked locking: the class lock is taken only while the instance is still null.
     */
    public static FileInstallManger getInstance() {
        if (sInstance == null) {
            synchronized (FileInstallManger.class) {
                if (sInstance == null) {
                    sInstance = new FileInstallManger();
                }
            }
        }
        return sInstance;
    }

    /**
     * 이모티콘 Asset 및 차단이모티콘 데이터 복사 체크 실행
     * 업데이트할 파일이 없을 경우 바로 데이터 reLoading
     */
    public void checkRawData(final Runnable excuteFinish) {
        // Without a user key nothing runs and excuteFinish is never called.
        if (DeviceInfo.getUserSeqKey() == null)
            return;

        if (!isCheck) {
            isCheck = true;
            // Order matters: the pack list must load before selection, and files must be installed
            // and stale album rows deleted before the database is refilled. loadData runs last so
            // it sees the new rows.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    initContentsInfo();
                    HashMap<String, ContentsInfoList.ContentsInfo> installContentsMap = getInstallContentsMap();
                    installContentsFile(installContentsMap);
                    checkAndInsertAlbumInfo();
                    Veldaren.instance.loadData(excuteFinish);
                    isCheck = false;
                }
            }).start();
        }
    }

    /**
     * 버전 체크 없이 이모티콘 Asset 데이터 복사 실행 후 데이터 reLoading
     */
    public void downloadRawData(final Runnable excuteFinish) {
        if (DeviceInfo.getUserSeqKey() == null)
            return;

        if (!isCheck) {
            isCheck = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    initContentsInfo();
                    // Same pipeline as checkRawData, except every listed pack is reinstalled
                    // regardless of its stored version.
                    HashMap<String, ContentsInfoList.ContentsInfo> installContentsMap = getInstallContentsMapNotVersionCheck();
                    installContentsFile(installContentsMap);
                    checkAndInsertAlbumInfo();
                    Veldaren.instance.loadData(excuteFinish);
                    isCheck = false;
                }
            }).start();
        }
    }

    private void initContentsInfo() {
        ContentsInfoList appContentsInfoList = getAppContentsInfoList();
        // An empty or unreadable asset leaves mContentsInfoAll unchanged.
        if (appContentsInfoList != null && appContentsInfoList.size() > 0) {
            mContentsInfoAll = getContentsInfoAll(appContentsInfoList);
        }
    }

    private ContentsInfoList getAppContentsInfoList() {
        ContentsInfoList contentsInfoList = null;

        try {
            // readAssetJson returns an empty string on read errors, and Gson yields null for empty
            // input. Any parse exception is printed and also gives null.
            String JSON_STRING = ContentsUtils.readAssetJson(Veldaren.instance, ASSET_CONTENTS_INFO_JSON_FILE_NAME);
            Gson gson = new Gson();
            contentsInfoList = gson.fromJson(JSON_STRING, ContentsInfoList.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return contentsInfoList;
    }

    /**
     * 전체 이모티콘 컨텐츠 리스트
     */
    private HashMap<String, ContentsInfoList.ContentsInfo> getContentsInfoAll(ContentsInfoList contentsInfoList) {
        HashMap<String, ContentsInfoList.ContentsInfo> contentsInfoAllMap = null;
        if (contentsInfoList != null && contentsInfoList.size() > 0) {
            contentsInfoAllMap = new HashMap<>();
            // Entries without a name are dropped, and for a repeated name the last entry wins.
            for (ContentsInfoList.ContentsInfo contentsInfo : contentsInfoList) {
                if (contentsInfo != null) {
                    String ContentsName = contentsInfo.getContentsName();
                    if (!TextUtils.isEmpty(ContentsName)) {
                        contentsInfoAllMap.put(ContentsName, contentsInfo);
                    }
                }
            }
        }

        // An empty map is turned into null, so callers see either null or a map with at least one
        // pack.
        if (contentsInfoAllMap == null || contentsInfoAllMap.size() >= 1) {
            return contentsInfoAllMap;
        }

        return null;
    }

    /**
     * 업데이트할 이모티콘 컨텐츠의 리스트
     */
    private HashMap<String, ContentsInfoList.ContentsInfo> getInstallContentsMap() {
        HashMap<String, ContentsInfoList.ContentsInfo> contentsInfoMap = new HashMap<>();

        if (mContentsInfoAll != null) {
            int installedVersion;
            int needVesion;
            for (String key : mContentsInfoAll.keySet()) {
                // getLocalVersion returns 0 for packs never installed. So stored 0 installs,
                // stored 3 with required 5 installs, and stored 5 with required 5 is skipped.
                installedVersion = getLocalVersion(key);
                // The required version is parsed as an int, and a non-numeric value throws
                // NumberFormatException out of this method.
                needVesion = Integer.valueOf(mContentsInfoAll.get(key).getContentlocalVersion());

                // 신규 설치가 아니면 설치된 것보다 높은 버전의 이모티콘이 존재하는 경우에만 SET
                if (installedVersion == 0 || installedVersion < needVesion) {
                    contentsInfoMap.put(key, mContentsInfoAll.get(key));
                }
            }
        }

        return contentsInfoMap;
    }

    /**
     * 버전관리 없이 업데이트할 이모티콘 컨텐츠의 리스트
     */
    private HashMap<String, ContentsInfoList.ContentsInfo> getInstallContentsMapNotVersionCheck() {
        HashMap<String, ContentsInfoList.ContentsInfo> contentsInfoMap = new HashMap<>();

        if (mContentsInfoAll != null) {
            for (String key : mContentsInfoAll.keySet()) {
                // Copies every entry, so all known packs are reinstalled.
                contentsInfoMap.put(key, mContentsInfoAll.get(key));
            }
        }

        return contentsInfoMap;
    }

    /**
     * 로컬에 설치된 컨텐츠 버전
     */
    private int getLocalVersion(String contentsName) {
        String localVersion = "";
        synchronized (mLocalVersionLock) {
            // Stored as a string. A missing key gives 0, and an empty stored value is treated as 0
            // below.
            localVersion = Veldaren.instance.getSharedPreferences(PREF_LOCAL_CONTENTS_VERSION, 0).getString(contentsName, "0");
        }
        if (TextUtils.isEmpty(localVersion))
            localVersion = "0";

        return Integer.valueOf(localVersion);
    }

    private void installContentsFile(HashMap<String, ContentsInfoList.ContentsInfo> contentsInfoAll) {
        if (contentsInfoAll != null && contentsInfoAll.size() > 0) {
            try {
                ContentsInfoList.ContentsInfo contentsInfo;
                String contentsName;
                StringBuilder removeAlbumIds = new StringBuilder();

                // Each pack is copied and unpacked before its version is recorded, so a version is
                // stored only after that pack's files are in place.
                for (Iterator<ContentsInfoList.ContentsInfo> iterator = contentsInfoAll.values().iterator(); iterator.hasNext(); ) {
                    contentsInfo = iterator.next();
                    contentsName = contentsInfo.getContentsName();
                    if (contentsInfo != null && !TextUtils.isEmpty(contentsName)) {
                        // Album ids are gathered into a comma-separated list, so all old album
                        // rows are removed in one call after the loop.
                        String albumId = copyContentsUnZipFileByRaw(contentsInfo);
                        if (removeAlbumIds.length() > 0)
                            removeAlbumIds.append(",");
                        if (!TextUtils.isEmpty(albumId.toString()))
                            removeAlbumIds.append(albumId);
                        setLocalVersion(contentsName, contentsInfo.getContentlocalVersion());
                    }
                }
                if (removeAlbumIds.length() > 0) {
                    // Deleting these rows makes checkAndInsertAlbumInfo treat the reinstalled
                    // albums as missing, so they are inserted again from their fresh
                    // albumInfo.json.
                    StickerTable.deleteAlbumByAlbumIDAllUser(removeAlbumIds.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().log(true, false, 4, "Veldaren", TAG, "installContentsFile() - copyContentsZipFileByRaw >> " + e.getLocalizedMessage());
                // Any failure stops the remaining packs and wipes every stored version. The next
                // checkRawData then sees all packs as uninstalled and reinstalls them.
                clearVersionPref();
            }
        }
    }

    private void checkAndInsertAlbumInfo() {
        if (mContentsInfoAll != null) {
            List<ContentValues> valuesList = new ArrayList<>();
            List<ContentValues> albumImageValuesList = new ArrayList<>();
            // Existing albums keyed by album id; only packs whose album id is absent get new rows.
            HashMap<String, StickerAlbum> albumMap = StickerTable.getExistChatAlbum();
            StickerAlbum album = null;
            for (Iterator<ContentsInfoList.ContentsInfo> iterator = mContentsInfoAll.values().iterator(); iterator.hasNext(); ) {
                ContentsInfoList.ContentsInfo info = iterator.next();
                if (!albumMap.containsKey(info.getAlbumId())) {
                    // Reads albumInfo.json from root/creatorQid/albumId, and a pack without that
                    // file is skipped.
                    album = JsonFileManager.readJsonFile(StickerAlbum.class, ContentsUtils.getFileOrFolderPath(info.getCreatorQid(), info.getAlbumId()), "albumInfo.json");
                    if (album != null) {
                        valuesList.add(StickerTable.getContentValuesAlbum(album));
                        albumImageValuesList.addAll(StickerTable.getContentValues(album));
                    }
                }
            }

            // Album rows and image rows go into separate tables as two bulk batches, each only
            // when it is non-empty.
            if (valuesList.size() > 0) {
                ContentValues[] insertValue = new ContentValues[valuesList.size()];
                valuesList.toArray(insertValue);
                DBProvider.bulkInsert("chat_album", insertValue);
            }
            if (albumImageValuesList.size() > 0) {
                ContentValues[] insertValue = new ContentValues[albumImageValuesList.size()];
                albumImageValuesList.toArray(insertValue);
                DBProvider.bulkInsert("chat_album_image", insertValue);
            }
        }
    }

    /**
     * 컨텐츠 zip 파일을 로컬로 카피
     */
    private String copyContentsUnZipFileByRaw(ContentsInfoList.ContentsInfo contentsInfo) throws Exception {
        String contentsZipFullPath;
        File contentsDirFile;
        InputStream contentsZipFileInputStream;
        String copyTargetFilePath;

        String contentsName = contentsInfo.getContentsName();
        if (!TextUtils.isEmpty(contentsName)) {
            Resources resources = Veldaren.instance.getResources();
            // The creator folder is made first because the pack folder below it is created with
            // mkdir, which needs an existing parent.
            ContentsUtils.createNewAlbumDir(contentsInfo.getCreatorQid());
            String localContentsDirName = getLocalContentsDirName(contentsInfo.getAlbumId());
            // The target is root/creatorQid/dirName, where dirName is the stored folder name for
            // the album id, or the album id itself.
            contentsZipFullPath = ContentsUtils.getContentsUnzipDirPath(contentsInfo.getCreatorQid() + "/" + localContentsDirName);
            contentsDirFile = new File(contentsZipFullPath);
            if (!TextUtils.isEmpty(contentsZipFullPath)) {
                if (!contentsDirFile.exists()) {
                    // A new folder gets a .nomedia entry. A creation failure throws, and
                    // installContentsFile turns that into a version reset.
                    if (!ContentsUtils.createNewContentsDir(contentsDirFile)) {
                        throw new Exception("createNewContentsDir 생성 오류.");
                    }
                } else {
                    // An existing folder is emptied of its files while its subfolders are kept, so
                    // old images do not survive a reinstall.
                    removeFile(contentsDirFile);
                }
            }

            // The raw resource is found by the normalized contents name, so emoticon_ko.zip is
            // looked up as raw resource emoticon_ko.
            int contentsResID = ContentsUtils.getResourceRawIDByName(contentsInfo.getContentsName());
            if (contentsResID > 0) {
                contentsZipFileInputStream = resources.openRawResource(contentsResID);
                // The zip is copied into the target folder as albumId.zip, unpacked there and then
                // deleted.
                copyTargetFilePath = contentsZipFullPath + "/" + contentsInfo.getAlbumId() + ".zip";

                boolean result = contentsFileCopy(contentsZipFileInputStream, contentsZipFullPath, copyTargetFilePath);
                if (result) {
                    unzipContentsZipFile(copyTargetFilePath, contentsZipFullPath);
                } else {
                    throw new Exception(contentsInfo.getContentsName() + " : unzipContentsZipFile failed");
                }

                // After unzipping, every non-JSON entry gets a .dat suffix.
                ContentsUtils.renameToImageData(contentsZipFullPath);
                return contentsInfo.getAlbumId();
            } else {
                // A missing resource is only logged, and the method returns null without throwing.
                Logger.getInstance().log(false, true, 4, "Veldaren", "copyContentsUnZipFileByRaw", "copyContentsUnZipFileByRaw() >> " + contentsInfo.getContentsName() + " / contentsResID가 0임.");
            }
        }

        return null;
    }

    /**
     * 경로에 있는 모든 파일 삭제
     */
    private void removeFile(File contentsDirFile) {
        // Deletes files at every depth but leaves the folders, so the folder tree remains.
        File[] files = contentsDirFile.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file != null) {
                    if (file.isFile()) {
                        file.delete();
                    } else if (file.isDirectory()) {
                        removeFile(file);
                    }
                }
            }
        }
    }

    /**
     * An empty version is saved as 0, which marks the pack as uninstalled. commit writes
     * synchronously before the lock is released.
     */
    public void setLocalVersion(String contentsName, String version) {
        if (TextUtils.isEmpty(version))
            version = "0";

        synchronized (mLocalVersionLock) {
            SharedPreferences.Editor editor = Veldaren.instance.getSharedPreferences(PREF_LOCAL_CONTENTS_VERSION, 0).edit();
            editor.putString(contentsName, version).commit();
        }
    }

    private void clearVersionPref() {
        synchronized (mLocalVersionLock) {
            SharedPreferences.Editor editor = Veldaren.instance.getSharedPreferences(PREF_LOCAL_CONTENTS_VERSION, 0).edit();
            // Clears every pack's version at once, not only the one that failed.
            editor.clear().commit();
        }
    }

    private boolean contentsFileCopy(InputStream contentsZipFileInputStream, final String contentsZipFullPath, final String copyTargetFilePath) throws Exception {
        File fileCheckPath = new File(contentsZipFullPath);
        // Creates the target folder with .nomedia when it is missing; the check is skipped when
        // the target path is empty.
        if (!TextUtils.isEmpty(copyTargetFilePath)) {
            if (!fileCheckPath.exists()) {
                if (!ContentsUtils.createNewContentsDir(fileCheckPath)) {
                    throw new Exception("copyDir unZip용  생성 오류.");
                }
            }
        }

        int bulksize = 1024 * 8;
        byte byteBuffer[] = new byte[bulksize];

        BufferedInputStream inputStream = null;
        FileOutputStream fileOutputStream = null;

        FileLock lock = null;

        boolean result = false;

        try {
            inputStream = new BufferedInputStream(contentsZipFileInputStream);
            fileOutputStream = new FileOutputStream(copyTargetFilePath);

            // Holds an exclusive lock on the output file while it is written. The copy counts as
            // done only when the lock was obtained and the whole stream was written.
            lock = fileOutputStream.getChannel().lock();// 파일 쓰기는 lock 처리
            if (lock != null) {
                int sizeRead = 0;
                // read returns -1 at end of stream, and a 0-byte read writes nothing and the loop
                // continues.
                while ((sizeRead = inputStream.read(byteBuffer)) >= 0) {
                    fileOutputStream.write(byteBuffer, 0, sizeRead);
                }
                fileOutputStream.flush();
                result = true;
            }
        } finally {

            // lock해 둔것은 해제해야 한다.
            if (lock != null)
                lock.release();

            // The lock is released before this close because FileLock.release throws once its
            // channel is closed. Both streams are closed only when the output stream was opened.
            if (fileOutputStream != null) {
                fileOutputStream.close();
                inputStream.close();
            }
        }

        return result;
    }

    /**
     * 컨텐츠 정보
     */
    private ContentsInfoList.ContentsInfo getContentsInfo(String contentsName) {
        // Returns null when the list is not loaded yet or the name is empty.
        if (mContentsInfoAll != null && mContentsInfoAll.size() > 0 && !TextUtils.isEmpty(contentsName)) {
            return mContentsInfoAll.get(contentsName);
        }

        return null;
    }

    /**
     * 현재 Nation 이모티콘 정보
     */
    public StickerAlbum getCurrentNationEmoticonInfo() {
        // Stays null until a check run has loaded the pack list.
        ContentsInfoList.ContentsInfo contentsInfo = null;

        if (mContentsInfoAll != null && mContentsInfoAll.size() > 0) {
            // Maps the device language to a pack: ko, ja and cn select emoticon_ko, emoticon_ja
            // and emoticon_ch. Any other language, or a null code, falls back to emoticon_en.
            String countryCode = QUtil.getLangCodeByDeviceSetting();
            if (countryCode != null && (countryCode.equals("ko") || countryCode.equals("ja") || countryCode.equals("cn"))) {
                if (countryCode.equals("cn")) {
                    countryCode = "ch";
                }
                contentsInfo = mContentsInfoAll.get("emoticon_" + countryCode);
            } else {
                contentsInfo = mContentsInfoAll.get("emoticon_" + "en");
            }
        }

        StickerAlbum result = null;
        if (contentsInfo != null) {
            // Reads albumInfo.json from root/dirName, where dirName is the stored folder name for
            // the contents name, or the contents name itself.
            String contentsUnzipDirPath = ContentsUtils.getContentsUnzipDirPath(getLocalContentsDirName(contentsInfo.getContentsName()));
            result = JsonFileManager.readJsonFile(StickerAlbum.class, contentsUnzipDirPath, "albumInfo.json");
        }

        return result;
    }

    /**
     * 실제 오픈된 이모티콘 폴더명 가져오기
     */
    public String getLocalContentsDirName(String contentsName) {
        String localContentsDirName = contentsName;
        synchronized (mDirPathLock) {
            // Read under mDirPathLock. The fallback default is the given name, so a missing entry
            // returns the name unchanged.
            localContentsDirName = Veldaren.instance.getSharedPreferences(PREF_LOCAL_CONTENTS_DIR_NAME, 0).getString(contentsName, localContentsDirName);
        }
        return localContentsDirName;
    }

    /**
     * zip 파일 압축 해제 후 zip 파일 삭제
     */
    private void unzipContentsZipFile(String zipFilePath, String unzipDirPath) throws Exception {
        final File compressFile = new File(zipFilePath);
        final File unzipFileDir = new File(unzipDirPath);

        CompressionUtil compressionUtils = new CompressionUtil();
        // Unlike ContentsUtils.unzipContentsZipFile, an unzip error propagates here and the zip is
        // kept; it is deleted only after a successful unzip.
        compressionUtils.unzip(compressFile, unzipFileDir);

        compressFile.delete();
    }
}
