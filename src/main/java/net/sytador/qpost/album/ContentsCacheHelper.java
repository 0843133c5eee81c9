package net.sytador.qpost.album;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Singleton class
 */
public enum ContentsCacheHelper {
    INSTANCE;

    /**
     * cached objects by cache key
     */
    private ConcurrentHashMap<String, Object> fileCache = new ConcurrentHashMap<>();

    /**
     * if file is consisted a bunch of contents, then contents cache by this object.
     * key is contentsID, value is cache key list.
     */
    private ConcurrentHashMap<String, List<String>> contentsCache = new ConcurrentHashMap<>();

    /**
     * @param key cache key
     * @param file file
     * @param contentsID if the file is been contained some contents,
     *                   this value use for expire files at same time.
     */
    public synchronized void setContentsCache(String key, Object file, String contentsID) {
        fileCache.putIfAbsent(key, file);

        if (!TextUtils.isEmpty(contentsID)) {
            List<String> cacheKeyList = contentsCache.get(contentsID);

            // A new list is only stored when no list exists yet; an existing list is changed in
            // place, so the key is added either way. Only the synchronized methods touch these
            // lists.
            if (cacheKeyList == null) {
                cacheKeyList = new ArrayList<>();
            }

            // A key saved twice for the same contentsID is listed twice; expiring removes it all
            // the same.
            cacheKeyList.add(key);
            contentsCache.putIfAbsent(contentsID, cacheKeyList);
        }
    }

    /**
     * @param key cache key
     * @return cache file or null
     */
    public Object getContentsCache(String key) {
        return fileCache.get(key);
    }

    /**
     * Expire cache by contentsID
     * @param contentsID contentsID
     */
    public synchronized void expireCache(String contentsID) {
        // Removes every file cached under this contentsID; keys stored without a contentsID are
        // kept until clearCache.
        List<String> chache = contentsCache.get(contentsID);

        if(chache != null) {
            for(String key : chache) {
                fileCache.remove(key);
            }
            contentsCache.remove(contentsID);
        }
    }

    /**
     * Replaces both maps instead of clearing them; getContentsCache is not synchronized and may
     * still read the old map during the swap.
     */
    public synchronized void clearCache() {
        fileCache = new ConcurrentHashMap<>();
        contentsCache = new ConcurrentHashMap<>();
    }

}
