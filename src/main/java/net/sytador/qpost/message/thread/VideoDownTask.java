/*
 * Downloads a message's video or attached file over HTTP into the app's external files folder for
 * the message's room, then records the local path on the message's MediaInfo. A partial wake lock
 * is taken in onPreExecute and released in onPostExecute. In between, doInBackground streams the
 * body in 4 KB chunks and publishes percentages, which onProgressUpdate writes to the message, to
 * the shared videoProgressMap and to any bound MessageVideoView. doInBackground returns null on
 * completion or cancellation and an error text otherwise, and onPostExecute turns that into
 * onSuccess or onFailure.
 */
package net.sytador.qpost.message.thread;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.message.data.MediaInfo;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.ui.customLayout.MessageVideoView;
import net.sytador.qpost.util.MediaManager;

public class VideoDownTask extends AsyncTask<MediaInfo, Integer, String> {

    private PowerManager.WakeLock mWakeLock;
    private MediaSendTask.MediaTaskCallbackListener mCallbackListener;
    private MessageInfo messageInfo;
    /**
     * Absolute path of the target file, set in doInBackground and stored on the MediaInfo in
     * onPostExecute.
     */
    private String fileName;
    private MessageVideoView videoView;

    /** Last progress of each running download by message sequence, "percent&text", for rows bound later. */
    public static final HashMap<Long, String> videoProgressMap = new HashMap<>();

    public VideoDownTask(MessageInfo msgInfo, MediaSendTask.MediaTaskCallbackListener listener) {
        messageInfo = msgInfo;
        mCallbackListener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // take CPU lock to prevent CPU from going off if the user
        // presses the power button during download
        PowerManager pm = (PowerManager) Veldaren.instance.getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        mWakeLock.acquire();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);

        // Updates that arrive after cancellation, and values over 100, are dropped; a value v is
        // stored as the message's send progress and as "v&v%" in the map.
        if (!isCancelled()) {
            if (values[0] <= 100) {
                messageInfo.getSendProgress().set(values[0]);
                videoProgressMap.put(messageInfo.getMsg_seq(), values[0] + "&" + values[0] + "%");
                if (videoView != null) {
                    videoView.setCircleProgress(values[0], values[0] + "%");
                }
            }
        }
    }

    /** The row view that shows this download; a recycled list row hands over its view again. */
    public void setVideoView(MessageVideoView view) {
        videoView = view;
    }

    @Override
    protected void onPostExecute(String result) {
        mWakeLock.release();
        // The map entry is removed before the result is examined, so rows bound afterwards stop
        // showing progress for this message.
        videoProgressMap.remove(messageInfo.getMsg_seq());
        // A non-null result is an error text and means failure; a finished copy returns null.
        if (result != null) {
            if (mCallbackListener != null) {
                mCallbackListener.onFailure(messageInfo);
            }
        } else {
            if (mCallbackListener != null) {
                // File messages get the path as their local file path and other messages as their
                // local video path; either is set only when a listener exists.
                if(messageInfo.isFile()) {
                    messageInfo.getMediaInfo().setLocalFilePath(fileName);
                } else {
                    messageInfo.getMediaInfo().setLocalVideoPath(fileName);
                }

                mCallbackListener.onSuccess(null, messageInfo);
            }
        }
    }

    @Override
    protected String doInBackground(MediaInfo... params) {
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        try {
            URL url;
            // A non-empty video path is used as the URL directly; otherwise the generic path is
            // passed through MediaManager.fileUrlCheck first.
            if (!TextUtils.isEmpty(params[0].getVideoPath())) {
                url = new URL(params[0].getVideoPath());
            } else {
                String path = MediaManager.fileUrlCheck(params[0].getPath());
                url = new URL(path);
            }
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // The status line is returned as the error text, so onPostExecute reports failure.
                return "Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage();
            }

            // this will be useful to display download percentage
            // might be -1: server did not report the length
            int fileLength = connection.getContentLength();

            // download the file
            input = connection.getInputStream();

            // The room number names the sub-folder, so downloads are grouped per room under
            // files/.
            String dirpath = messageInfo.getRoom_no();

            File files = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + Veldaren.instance.getPackageName() + "/files/" + dirpath);

            if (!files.exists()) {
                // mkdir creates only the room folder itself, not any missing parent folders.
                files.mkdir();
            }

            // Videos are saved as <msg_no>.mp4, and other files under the MediaInfo's fileName.
            if (!TextUtils.isEmpty(params[0].getVideoPath())) {
                fileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + Veldaren.instance.getPackageName() + "/files/"
                        + dirpath + "/" + messageInfo.getMsg_no() + ".mp4";
            } else {
                fileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + Veldaren.instance.getPackageName() + "/files/"
                        + dirpath + "/" + params[0].fileName;
            }

            // Rejects a name that resolves outside the room folder, such as one containing "../",
            // and reports it as an error.
            if (!isInsideDirectory(files, new File(fileName))) {
                return "Invalid file name: " + fileName;
            }
            output = new FileOutputStream(fileName);

            byte data[] = new byte[4096];
            long total = 0;
            int count;
            // A cancel closes the input and returns null without deleting the partial file.
            while ((count = input.read(data)) != -1) {
                // allow canceling
                if (isCancelled()) {
                    Log.e("VideoDownTask", "isCancelled()");
                    input.close();
                    return null;
                }
                // total is a long, so total * 100 cannot overflow for large files: 2,048,000 of
                // 4,096,000 bytes gives 50. With an unknown length (-1), nothing is published.
                total += count;
                // publishing the progress....
                if (fileLength > 0) // only if total length is known
                    publishProgress((int) (total * 100 / fileLength));
                output.write(data, 0, count);
            }
        } catch (Exception e) {
            // Any exception, including a malformed URL or a failed canonical path lookup, becomes
            // the error text through toString.
            return e.toString();
        } finally {
            // The streams are closed and the connection dropped on every exit, including the early
            // returns.
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }

            if (connection != null)
                connection.disconnect();
        }
        return null;
    }

    /**
     * Compares canonical paths, which resolve "..", and appends a separator to the base so that a
     * sibling folder sharing a prefix fails: with base "/files/12/", "/files/123/a.mp4" counts as
     * outside.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }
}
