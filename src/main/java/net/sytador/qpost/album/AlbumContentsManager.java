/*
 * Loads album images for UI components, serving bitmaps from one in-memory cache or from .dat
 * files on disk and otherwise starting an AlbumContentsDownloader. Both load and downloadAlbum
 * feed requestContents, which groups callers by image key in mRequestMap so only the first request
 * for a key starts a download. The download side reports back through setProgress, onDownloaded
 * and onError. These fan out to every waiting listener and drop the key once it ends. The
 * component name of the latest load or downloadAlbum call is kept, so clearCacheAndRequestMap can
 * drop that component's pending keys and the polling thread in load stops when another component
 * takes over.
 */
package net.sytador.qpost.album;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.table.StickerTable;
import net.sytador.qpost.lib.network.GMKT_NetworkState;
import net.sytador.qpost.manager.ActionTimer;
import net.sytador.qpost.message.data.QAlbumImageInfo;
import net.sytador.qpost.util.QUtil;

/**
 * Album 이미지 처리 매니저
 */

public class AlbumContentsManager {
    public static final String TAG = "AlbumContentsManager";

    public static final String CONTENTS_DEFAULT_DIRECTORY = "Album";
    public static final String ALBUM_JSON_FILE_NAME = "albumInfo.json";

    /**
     * Selects how load reports arrivals. NONE forwards every downloaded key. Any other value waits
     * until every image in the list has a bitmap, and THRED_CHECK also requests from a background
     * thread that polls for new images.
     */
    public static final int EVENT_TYPE_NONE = 0;
    public static final int EVENT_TYPE_FINISH = 1;
    public static final int EVENT_TYPE_THRED_CHECK = 2;

    /**
     * Volatile so the double-checked locking in getInstance reads the published instance;
     * clearInstance resets it to null.
     */
    private static volatile AlbumContentsManager sInstance;

    /**
     * Maps an image key to the listeners waiting for it. A key present here means its download is
     * pending, so later requests only append a listener.
     */
    private ConcurrentHashMap<String, ArrayList<AlbumContentsListener>> mRequestMap = new ConcurrentHashMap<>();
    /**
     * Maps a directory name to its memory cache; only the Album entry is ever created, by
     * createMemoryCache.
     */
    private ConcurrentHashMap<String, ImageCache> mCacheMap = new ConcurrentHashMap<>();

    /**
     * Maps a component name to the image keys it started, so clearCacheAndRequestMap can drop that
     * component's pending requests.
     */
    private HashMap<String, ArrayList<String>> mRequesterMap = new HashMap<>();
    /**
     * Maps a contents key to its downloader, so onResume, onPause and onCancel can reach a running
     * download by the same key.
     */
    private HashMap<String, AlbumContentsDownloader> mDownloaderMap = new HashMap<>();
    /**
     * Holds the component of the most recent load or downloadAlbum call; it is shared by all
     * callers, so a newer call replaces it.
     */
    private String mComponentName;
    private String mStrNation = null;
    private String mApiKey = null;

    public static AlbumContentsManager getInstance() {
        if (sInstance == null) {
            synchronized (AlbumContentsManager.class) {
                if (sInstance == null) {
                    sInstance = new AlbumContentsManager();
                    sInstance.init();
                }
            }
        }
        return sInstance;
    }

    /**
     * Builds the memory cache and reads the nation code and OAuth key from DeviceInfo; the getters
     * repeat the lazy read if either is still null.
     */
    private void init() {
        if (mRequestMap == null) mRequestMap = new ConcurrentHashMap<>();
        createMemoryCache();

        if (mStrNation == null) mStrNation = DeviceInfo.getNationCode();
        if (mApiKey == null) mApiKey = DeviceInfo.getOauthKey();
    }

    private AlbumContentsManager() {

    }

    /**
     * 메모리 캐쉬 생성.
     */
    private void createMemoryCache() {
        try {
            // Throws when an Album cache is already registered, and the catch below swallows it,
            // so the existing cache is kept rather than replaced.
            checkAleadyExists(CONTENTS_DEFAULT_DIRECTORY);

            ImageCache cache = new MemoryImageCache();
            mCacheMap.put(CONTENTS_DEFAULT_DIRECTORY, cache);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkAleadyExists(String key) throws Exception {
        ImageCache cache = mCacheMap.get(key);
        if (cache != null)
            throw new Exception(String.format("ImageCache[%s] aleady exists", key));
    }

    /**
     * 메모리 캐쉬 가져오기.
     *
     * @return
     */
    private ImageCache getImageChache() throws Exception {
        // Only the Album cache is looked up; a missing one surfaces as an exception that every
        // caller in this class catches.
        ImageCache cache = mCacheMap.get(CONTENTS_DEFAULT_DIRECTORY);
        if (cache == null)
            throw new Exception(String.format("ImageCache[%s] not founds", CONTENTS_DEFAULT_DIRECTORY));

        return cache;
    }

    /**
     * 이미지 앙가져오기.
     *
     * @param imageFileKey
     * @return
     */
    private Bitmap getBitmap(String imageFileKey) {
        // Looks in the memory cache first. On a miss, if the .dat file exists on disk, putBitmap
        // loads it into the cache and the lookup is retried, so a null result means the image is
        // neither cached nor stored locally.
        Bitmap bm = null;
        ImageCache cache = null;

        try {
            cache = getImageChache();
        } catch (Exception e) {
            e.printStackTrace();
            cache = null;
        }

        try {
            bm = cache.getBitmap(imageFileKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bm == null) {
            if (ContentsUtils.isExistImageFile(imageFileKey)) {
                try {
                    putBitmap(imageFileKey);
                    bm = cache.getBitmap(imageFileKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bm;
    }

    /**
     * 이미지 메모리에 저장.
     *
     * @param imageFileKey
     */
    public void putBitmap(String imageFileKey) {
        try {
            // The path is the root's absolute path with the key appended directly, with no
            // separator added, then ".dat".
            getImageChache().addBitmap(imageFileKey, new File(ContentsUtils.getLocalFileRootFile().getAbsolutePath() + imageFileKey + ".dat"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getNationCd() {
        if (mStrNation == null) mStrNation = DeviceInfo.getNationCode();
        return mStrNation;
    }

    public String getApiKey() {
        // Loads the nation code first so both DeviceInfo values are filled after a single call.
        getNationCd();
        if (mApiKey == null) mApiKey = DeviceInfo.getOauthKey();
        return mApiKey;
    }

    /**
     * 이미지, 그리고 앨범 데이터 삭제.
     *
     * @param qPostKey
     * @param qId
     */
    public void deleteAlbum(final String qPostKey, final String qId, final boolean isClearCache) {
        try {
            // A blank album key returns before anything is touched. The key must also parse as an
            // integer for the table calls; otherwise the exception is swallowed after the local
            // files are already deleted.
            if (TextUtils.isEmpty(qPostKey)) return;
            deleteFile(qId, qPostKey);

            // Clearing the cache removes the album record and its MessageContentsLayout entry.
            // Otherwise only the album's image rows go and the album record stays.
            if (isClearCache) {
                StickerTable.deleteAlbumByAlbumID(Integer.valueOf(qPostKey));
                MessageContentsLayout.deleteAlbum(qPostKey);

            } else {
                StickerTable.deleteAlbumImageByAlbumID(Integer.valueOf(qPostKey));
            }
        } catch (Exception e) {
        }
    }

    public boolean isExistAlbum(String qPostKey) {
        try {
            // Returns false both when no album row exists and when the key is not a number or the
            // lookup throws.
            return StickerTable.getAlbumByAlbumID(Integer.parseInt(qPostKey)) != null;
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Resumes the downloader that requestContents registered under this key. Unknown keys are
     * ignored, here and in onPause and onCancel.
     */
    public void onResume(String downloaderKey) {
        if (mDownloaderMap == null) return;

        AlbumContentsDownloader downloader = mDownloaderMap.get(downloaderKey);
        if (downloader == null) return;

        downloader.resume();
    }

    public void onPause(String downloaderKey) {
        if (mDownloaderMap == null) return;

        AlbumContentsDownloader downloader = mDownloaderMap.get(downloaderKey);
        if (downloader == null) return;

        downloader.pause();
    }

    public void onCancel(String downloaderKey) {
        if (mDownloaderMap == null) return;

        AlbumContentsDownloader downloader = mDownloaderMap.get(downloaderKey);
        if (downloader == null) return;

        downloader.cancel();
    }

    /**
     * 로컬에 저장 되어 있는 이미지 삭제.
     *
     * @param deleteAlbumID
     */
    private void deleteFile(String userID, String deleteAlbumID) {
        // Deletes only the direct children of the album folder; File.delete removes a subfolder
        // only when it is empty, and the folder itself stays.
        String filePath = ContentsUtils.getFileOrFolderPath(userID, deleteAlbumID);
        File root = new File(filePath);
        File[] fileList = root.listFiles();

        if (fileList == null) return;
        for (File file : fileList) {
            if (file == null) continue;
            file.delete();
        }
    }

    /**
     * 이미지 요청.
     * 메소드 하나 두개씩 확인 하자.
     *
     * @param contentsKey
     * @param contentsAuthKey
     * @param mediaManagerType
     */
    private void requestContents(String contentsKey, ArrayList<QAlbumImageInfo> imageList, String contentsAuthKey, AlbumContentsDownloader.ContentsType mediaManagerType,
                                 final AlbumContentsListener albumContentsListener) {
        if (mRequestMap == null) mRequestMap = new ConcurrentHashMap<>();

        // With no usable network (-1) the caller fails at once and nothing is registered, so no
        // listener is left waiting in mRequestMap.
        int networkTypeId = GMKT_NetworkState.availableCommunication(Veldaren.instance);
        if (networkTypeId == -1) {
            albumContentsListener.failLoadImage(contentsKey);
            return;
        }

        ArrayList<QAlbumImageInfo> deliverList = new ArrayList<>();
        for (QAlbumImageInfo info : imageList) {
            // On the first request for a key, records it under the current component and queues it
            // for download. A later request for the same key while it is pending only joins the
            // listener list, so the download runs once and onDownloaded notifies every listener.
            ArrayList<AlbumContentsListener> listenerList = mRequestMap.get(info.getKey());
            if (listenerList == null) {
                listenerList = new ArrayList<>();

                ArrayList<String> requesterList = mRequesterMap.get(mComponentName);
                if (requesterList == null) requesterList = new ArrayList<>();
                requesterList.add(info.getKey());
                mRequesterMap.put(mComponentName, requesterList);

                deliverList.add(info);
            }

            listenerList.add(albumContentsListener);
            mRequestMap.put(info.getKey(), listenerList);
        }

        if (deliverList.size() > 0) {
            AlbumContentsDownloader mediaManager = new AlbumContentsDownloader();

            // Registers a timer action that resumes the downloader whose key arrives in the
            // message bundle under "downloaderKey"; messages without that value are ignored.
            ActionTimer.getInstance().addAction(5, message -> {
                if (message == null) return;

                Bundle bundle = message.getData();
                if (bundle == null) return;

                String refreshDownloaderKey = bundle.getString("downloaderKey");
                if (refreshDownloaderKey == null) return;

                onResume(refreshDownloaderKey);
            });

            // Album downloads first wipe the album's local files and image rows. contentsKey is
            // split on '/', with the first part as the user ID and the second as the album key, so
            // "u1/42" calls deleteAlbum("42", "u1", false); a key without '/' skips the wipe.
            if (mediaManagerType == AlbumContentsDownloader.ContentsType.ALBUM) {
                String[] keySet = contentsKey.split("/");

                if (keySet.length > 1) {
                    deleteAlbum(keySet[1], keySet[0], false);
                }

                mediaManager.getAlbum(deliverList, contentsAuthKey);
            } else {
                mediaManager.getAlbumImage(contentsKey, deliverList);
            }
            // Stored only when a download actually started; downloadAlbum removes it again once
            // progress reports that it has finished.
            mDownloaderMap.put(contentsKey, mediaManager);
        }
    }

    /**
     * 앨범 데이터 저장.
     *
     * @param componentName
     * @param albumPath
     * @param authKey
     * @param listener
     */
    public void downloadAlbum(final String componentName, final String albumPath, final String authKey, final AlbumContentsListener listener) {
        // Replaces the shared component name, which also ends a polling thread that load started
        // for another component.
        mComponentName = componentName;

        ArrayList<QAlbumImageInfo> list = new ArrayList<>();
        QAlbumImageInfo info = new QAlbumImageInfo();
        info.setKey(albumPath);
        list.add(info);
        // The wrapper forwards events to the caller's listener, but always reports failures with
        // albumPath rather than the key the downloader passed.
        requestContents(albumPath, list, authKey, AlbumContentsDownloader.ContentsType.ALBUM, new AlbumContentsListener() {
            @Override
            public void progressState(int value, boolean isFinish) {
                if (listener != null) {
                    listener.progressState(value, isFinish);

                    if (mDownloaderMap == null) return;
                    if (isFinish) mDownloaderMap.remove(albumPath);
                }
            }

            @Override
            public void onLoadImage(String key, ArrayList<QAlbumImageInfo> aBitmap) {
                if (listener != null) listener.onLoadImage(key, aBitmap);
            }

            @Override
            public void failLoadImage(String key) {
                if (listener != null) listener.failLoadImage(albumPath);
            }
        });
    }

    /**
     * Wraps one image in a list and uses its key as the contents key.
     */
    public void load(final String componentName, QAlbumImageInfo info, AlbumContentsListener listener, int eventType) {
        ArrayList<QAlbumImageInfo> list = new ArrayList<>();
        list.add(info);
        load(componentName, info.getKey(), list, listener, eventType);
    }

    /**
     * 이미지 로드.
     *
     * @param componentName
     * @param contentsKey
     * @param imageList
     * @param listener
     */
    public void load(final String componentName, final String contentsKey, final ArrayList<QAlbumImageInfo> imageList, final AlbumContentsListener listener, final int eventType) {
        // Returns without any callback when the key or the list is null.
        if (contentsKey == null || imageList == null) return;
        mComponentName = componentName;
        final AlbumContentsDownloader.ContentsType contentType = AlbumContentsDownloader.ContentsType.IMAGE;

        final ArrayList<QAlbumImageInfo> requestList = new ArrayList<>();
        final CopyOnWriteArrayList<String> changeDataList = new CopyOnWriteArrayList<>();
        // Fills each entry from memory or disk; only entries still without a bitmap are requested
        // from the network.
        for (QAlbumImageInfo info : imageList) {
            Bitmap bm = getBitmap(info.getKey());
            info.setImageBitmap(bm);

            if (bm == null) requestList.add(info);
        }

        if (requestList.size() > 0) {
            final AlbumContentsListener albumContentsListener = new AlbumContentsListener() {
                @Override
                public void onLoadImage(String key, ArrayList<QAlbumImageInfo> aQList) {
                    // Copies the first downloaded bitmap onto the matching entries, then checks
                    // whether every entry in the list now has a bitmap.
                    boolean checkAllImage = true;
                    for (QAlbumImageInfo info : imageList) {
                        if (aQList != null && QUtil.safeEqual(info.getKey(), key)) {
                            if (aQList.get(0) != null) info.setImageBitmap(aQList.get(0).getImageBitmap());
                        }

                        if (info.getImageBitmap() == null) checkAllImage = false;
                    }

                    // With a non-NONE event type the caller hears only once the whole list is
                    // complete. With NONE it hears on every arrival, even while images are still
                    // missing.
                    if (eventType != EVENT_TYPE_NONE && checkAllImage) {
                        if (listener != null) listener.onLoadImage(contentsKey, imageList);
                    }

                    // Queued for the polling thread, which reloads the bitmap from the cache and
                    // notifies again.
                    changeDataList.add(key);
                    if (listener != null && eventType == EVENT_TYPE_NONE) listener.onLoadImage(contentsKey, imageList);
                }

                @Override
                public void progressState(int value, boolean isFinish) {
                    if (listener != null) {
                        listener.progressState(value, isFinish);
                    }
                }

                @Override
                public void failLoadImage(String key) {
                    if (listener != null) {
                        listener.failLoadImage(contentsKey);
                    }
                }
            };

            if (eventType == EVENT_TYPE_THRED_CHECK) {
                new Thread() {
                    @Override
                    public void run() {
                        requestContents(contentsKey, requestList, null, contentType, albumContentsListener);

                        // Polls every 500 ms. For each key that arrived, it reloads the bitmap
                        // through getBitmap, sets it on the matching entries and notifies the
                        // listener with the whole list. The loop ends when another component has
                        // called load or downloadAlbum, when there is no listener, or when
                        // mRequestMap is empty, which counts pending requests from all components,
                        // not only this one.
                        do {
                            try {
                                Thread.sleep(500);
                                if (!QUtil.safeEqual(componentName, mComponentName)) break;

                                if (changeDataList.size() > 0) {
                                    Bitmap changeBitmap = null;

                                    for (String key : changeDataList) {
                                        changeBitmap = null;

                                        try {
                                            changeBitmap = getBitmap(key);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        if (changeBitmap == null) continue;

                                        for (QAlbumImageInfo info : imageList) {
                                            if (QUtil.safeEqual(info.getKey(), key))
                                                info.setImageBitmap(changeBitmap);
                                        }
                                    }

                                    if (listener == null) break;
                                    listener.onLoadImage(contentsKey, imageList);
                                    changeDataList.clear();
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } while (mRequestMap.size() > 0);
                    }
                }.start();
            } else {
                requestContents(contentsKey, requestList, null, contentType, albumContentsListener);
            }

            //No Image
            if (listener != null) listener.onLoadImage(contentsKey, imageList);

        } else {
            // Everything was already cached or on disk, so the caller gets the full list at once
            // and no download starts.
            if (listener != null) listener.onLoadImage(contentsKey, imageList);
        }

    }


    public void onError(String contentsKey) {
        // Tells every waiting listener of the failure and removes the key, so a later request for
        // it starts a new download.
        final ArrayList<AlbumContentsListener> imageCacheListeners = mRequestMap.get(contentsKey);

        if (imageCacheListeners != null) {
            for (AlbumContentsListener listener : imageCacheListeners) {
                listener.failLoadImage(contentsKey);
            }

            mRequestMap.remove(contentsKey);
        }
    }

    public void onDownloaded(String fileKey) {
        // Reads the finished file through getBitmap, which also puts it into the memory cache.
        // Each waiting listener then gets a one-item list with that bitmap, which is null if the
        // file could not be read.
        final ArrayList<AlbumContentsListener> imageCacheListeners = mRequestMap.get(fileKey);
        final ArrayList<QAlbumImageInfo> imageLoadList = new ArrayList<>();
        Bitmap bm = null;

        try {
            bm = getBitmap(fileKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        QAlbumImageInfo info = new QAlbumImageInfo();
        info.setKey(fileKey);
        info.setImageBitmap(bm);
        imageLoadList.add(info);

        if (imageCacheListeners != null) {
            for (AlbumContentsListener listener : imageCacheListeners) {
                listener.onLoadImage(fileKey, imageLoadList);
            }

            // Removing the key ends its pending state; the THRED_CHECK polling loop in load stops
            // once no keys remain at all.
            mRequestMap.remove(fileKey);
        }
    }

    public void setProgress(String fileKey, int progress, boolean isFinish) {
        // Progress leaves the listener list in place; only onDownloaded and onError remove it.
        final ArrayList<AlbumContentsListener> imageCacheListeners = mRequestMap.get(fileKey);
        if (imageCacheListeners != null) {
            for (AlbumContentsListener listener : imageCacheListeners) {
                listener.progressState(progress, isFinish);
            }
        }
    }

    /**
     * Loops while the folder holds 1024 or more entries, and each pass deletes the entry with the
     * latest modification time. It stops when the count drops below 1024 or the folder cannot be
     * listed.
     */
    private void manageFileCache(String userID, String saveFolderPath) {
        String filePath = null;

        File[] fileList = null;
        File expireFile = null;
        long time = 0;

        while(true) {
            filePath = ContentsUtils.getFileOrFolderPath(userID, saveFolderPath);
            fileList = new File(filePath).listFiles();

            if (fileList == null) return;
            if (fileList.length < 1024) return;

            time = 0;
            expireFile = null;

            for (File file : fileList) {
                if (time < file.lastModified()) {
                    time = file.lastModified();
                    expireFile = file;
                }
            }

            if (expireFile != null) expireFile.delete();
        }
    }

    /**
     * Returns null for a missing file or when decoding fails twice with OutOfMemoryError; the
     * second attempt repeats the same decode with fresh options.
     */
    public Bitmap safeDecodeBitmapFile(File file) {
        if (!file.exists()) return null;

        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, so no pixel memory is allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);

            // Images of at least 1024*1024 pixels are subsampled by the power of two nearest to
            // the longer side divided by 1024. For 4000x3000 the ratio 3.9 has log2 1.97, which
            // rounds to 2, giving inSampleSize 4 and a 1000x750 bitmap. Because the exponent is
            // rounded, the longer side can end somewhat above 1024.
            if (options.outHeight * options.outWidth >= 1 * 1024 * 1024) {
                options.inSampleSize = (int) Math.pow(2d, (int) Math.round(Math.log(1024 / (double) Math.max(options.outHeight, options.outWidth)) / Math.log(0.5d)));
            }

            options.inJustDecodeBounds = false;
            options.inDither = true;
            // Keeps the decoder from applying density scaling on top of the sample size.
            options.inScaled = false;
            bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        } catch(OutOfMemoryError ex) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getPath(), options);

                if (options.outHeight * options.outWidth >= 1 * 1024 * 1024) {
                    options.inSampleSize = (int) Math.pow(2d, (int) Math.round(Math.log(1024 / (double) Math.max(options.outHeight, options.outWidth)) / Math.log(0.5d)));
                }

                options.inJustDecodeBounds = false;
                options.inDither = true;
                options.inScaled = false;
                bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            } catch(OutOfMemoryError ex2) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Doubles the factor while both halved dimensions still exceed the request, so neither side
     * drops below it. For 4000x3000 with 1000x750 requested, the halves are 2000x1500; one step
     * gives 2, then 2000/2 is not above 1000, so it returns 2.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public void clearCacheAndRequestMap(String componentName) {
        // Drops the pending listener lists for every key this component started, so those
        // listeners get no further callbacks; downloads already running are not cancelled here.
        if (mRequestMap != null && mRequestMap.size() > 0) {
            ArrayList<String> keySet = mRequesterMap.get(componentName);

            if (keySet != null) {
                for (String key : keySet) {
                    mRequestMap.remove(key);
                }
            }
        }
    }

    public void clearInstance() {
        // Clears the Album memory cache and drops the singleton; the next getInstance builds a new
        // manager with empty maps and a fresh cache.
        try {
            getImageChache().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        sInstance = null;
    }
}
