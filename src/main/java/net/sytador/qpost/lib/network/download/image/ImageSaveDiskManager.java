/*
 * Deletes cached image files from disk in the background. A file's location comes from its URL:
 * the URL is hashed to a hex name and placed in a subfolder (the given folder name or a default).
 * That subfolder sits under the app's external files folder, or the internal files folder when
 * external storage is unavailable. Each deletion runs on a new thread and is serialized through
 * one shared lock.
 */
package net.sytador.qpost.lib.network.download.image;

import android.text.TextUtils;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import net.sytador.qpost.Veldaren;

public enum ImageSaveDiskManager {
    INSTANCE;
    public static final String DEFAULT_MAIN_KEY_FOR_CACHE_IMAGE = "ImageDownloader";
    public static final String OFFLINE_IMG_SAVE_DIRECTORY = "OfflineImageSave";

    private final Object mImageSaveLock = new Object();

    /**
     * Produces the on-disk file name: the MD5 digest as 32 lowercase hex characters, or the
     * decimal String.hashCode of the key if MD5 is unavailable.
     */
    private String hashKeyForDisk(String key) {
        String result;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(key.getBytes());
            result = bytesToHexString(digest.digest());
        } catch (NoSuchAlgorithmException exp) {
            result = String.valueOf(key.hashCode());
        }

        return result;
    }

    private String bytesToHexString(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            // Pads single-digit values so every byte takes two characters, e.g. 0x0A becomes "0a"
            // rather than "a".
            if (hex.length() == 1) {
                stringBuilder.append('0');
            }
            stringBuilder.append(hex);
        }

        return stringBuilder.toString();
    }

    private File getImageSaveRootFolder() {
        File imageSavePathFolder = Veldaren.instance.getExternalFilesDir(OFFLINE_IMG_SAVE_DIRECTORY);
        if (null == imageSavePathFolder) {
            imageSavePathFolder = Veldaren.instance.getFilesDir();
        }

        return null != imageSavePathFolder ? imageSavePathFolder : null;
    }

    /**
     * 인자 Url 이미지 파일 캐싱 삭제
     *
     * @param folderName
     * @param fileUrl
     */
    public void deleteCacheDiskFile(String folderName, String fileUrl) {

        final String hashedKey = hashKeyForDisk(fileUrl);
        String mainKey = TextUtils.isEmpty(folderName) ? DEFAULT_MAIN_KEY_FOR_CACHE_IMAGE : folderName;
        // Example: an empty folderName and a URL hashing to h give the relative path
        // ImageDownloader/h.
        final String deleteFilePath = String.format("%s/%s", mainKey, hashedKey);

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                synchronized (mImageSaveLock) {
                    File deleteFile = new File(getImageSaveRootFolder(), deleteFilePath);
                    // Only a regular file is deleted; a missing path or a directory is left alone.
                    if (deleteFile.exists() && !deleteFile.isDirectory()) {
                        deleteFile.delete();
                    }
                }
            }
        };

        new Thread(runnable).start();
    }

}
