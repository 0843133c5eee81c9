/*
 * Decodes local image files into bitmaps on a background thread and, when given a single path,
 * shows the result in the supplied ImageView. Decoded bitmaps go into a static map keyed by path
 * that all tasks share, and the whole map is emptied once it grows past the limit.
 */
package net.sytador.qpost.ui.web.pageLog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.util.HashMap;

public class LocalImageTask extends AsyncTask<String, Void, Bitmap[]> {
    public static final int IMGAE_CACHE_LIMIT_SIZE = 50;

    public static HashMap<String, Bitmap> mImageCache = new HashMap<String, Bitmap>();
    private ImageView imageView;

    public LocalImageTask() {
    }

    public LocalImageTask(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * An AsyncTask instance can execute only once, so call display or getBitmaps a single time per
     * task.
     */
    public void display(String imagePath) {
        execute(imagePath);
    }

    public void getBitmaps(String... imagePath) {
        execute(imagePath);
    }

    @Override
    protected Bitmap[] doInBackground(String... params) {
        Bitmap[] bitmaps = new Bitmap[params.length];
        for (int i = 0; i < params.length; i++) {
            bitmaps[i] = downloadBitmap(params[i]);
        }
        return bitmaps;
    }

    @Override
    protected void onPostExecute(Bitmap[] result) {
        // Results for several paths reach only onResultDelivery, which subclasses override; the
        // default does nothing.
        if (imageView != null && result.length == 1) {
            imageView.setImageBitmap(result[0]);
        }
        onResultDelivery(result);
    }

    static Bitmap downloadBitmap(String path) {
        if (path == null) {
            return null;
        }

        Bitmap bitmap = mImageCache.get(path);
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = true;
            options.inPurgeable = true;
            options.inInputShareable = true;
            bitmap = BitmapFactory.decodeFile(path, options);

            if (bitmap == null) {
                // Falls back to the same path with ".dat" appended when the plain file cannot be
                // decoded.
                bitmap = BitmapFactory.decodeFile(path + ".dat", options);
            }

            // With 51 entries, the next miss clears everything and then stores one entry, so the
            // map holds at most 51.
            if (mImageCache.size() > IMGAE_CACHE_LIMIT_SIZE) {
                mImageCache.clear();
            }
            mImageCache.put(path, bitmap);
        }
        return bitmap;
    }

    public void onResultDelivery(Bitmap[] bitmaps) {

    }
}
