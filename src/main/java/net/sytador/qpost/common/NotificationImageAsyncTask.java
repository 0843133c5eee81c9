/*
 * Downloads one image in the background and puts it into a RemoteViews image view, then runs the
 * listener on the main thread. setView and setListener are to be called before execute. Only the
 * first url argument is used, passed through QUtil.imageUrlCheck before connecting.
 */
package net.sytador.qpost.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.RemoteViews;

import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.util.QUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads an image from a url into a notification's RemoteViews, then runs the listener.
 */
public class NotificationImageAsyncTask extends AsyncTask<String, Void, Bitmap> {
    private RemoteViews remoteViews;
    private int viewId;
    private APIListener<?> listener;

    public NotificationImageAsyncTask setView(RemoteViews remoteViews, int viewId) {
        this.remoteViews = remoteViews;
        this.viewId = viewId;
        return this;
    }

    public NotificationImageAsyncTask setListener(APIListener<?> listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        // A missing url gives null, and onPostExecute still runs the listener.
        if (urls == null || urls.length == 0 || urls[0] == null) return null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(QUtil.imageUrlCheck(urls[0])).openConnection();
            // 10-second connect and read timeouts keep the task from waiting indefinitely.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            // Any failure gives null; decodeStream also gives null for data it cannot decode.
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null && remoteViews != null) remoteViews.setImageViewBitmap(viewId, bitmap);
        // The listener runs whether or not an image was set.
        if (listener != null) listener.execute();
    }
}
