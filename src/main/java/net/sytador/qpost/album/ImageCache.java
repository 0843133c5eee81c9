package net.sytador.qpost.album;

import android.graphics.Bitmap;

import java.io.File;

/**
 * This class holds and handles the cached bitmaps.
 */
public interface ImageCache {
    void addBitmap(String path, Bitmap bitmap);

    void addBitmap(String path, File fileKey);

    Bitmap getBitmap(String path);

    void clear();
}
