/*
 * Keeps decoded bitmaps in memory, keyed by path, behind the ImageCache calls. The file form
 * decodes the file first and stores the result under the given path. The LruCache budget is
 * counted in kilobytes, so sizeOf and the constructor's limit must stay in the same unit.
 */
package net.sytador.qpost.album;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;

/**
 * ImageCache in memory: bitmaps by path, the least recently used dropped first once they take
 * more than an eighth of the heap.
 */
public class MemoryImageCache implements ImageCache {

    private final LruCache<String, Bitmap> mCache;

    public MemoryImageCache() {
        // The budget in KB is an eighth of the heap: a 256 MB heap gives 268435456 / 1024 / 8 =
        // 32768 KB.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        mCache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // At least 1, so a bitmap under 1 KB still counts toward the budget.
                return Math.max(1, bitmap.getByteCount() / 1024);
            }
        };
    }

    @Override
    public void addBitmap(String path, Bitmap bitmap) {
        if (path == null || bitmap == null)
            return;
        mCache.put(path, bitmap);
    }

    @Override
    public void addBitmap(String path, File fileKey) {
        if (path == null || fileKey == null || !fileKey.exists())
            return;
        // decodeFile gives null for a file it cannot decode, and addBitmap then drops it.
        addBitmap(path, BitmapFactory.decodeFile(fileKey.getAbsolutePath()));
    }

    @Override
    public Bitmap getBitmap(String path) {
        return path == null ? null : mCache.get(path);
    }

    @Override
    public void clear() {
        mCache.evictAll();
    }
}
