/*
 * Downloads a received voice message on a background thread, saves it as an .aac file in the
 * room's voice folder and then plays it. The constructor resolves the message row's widgets, and
 * run() calls downloadVoiceMessage(). That method streams the response to disk, records the local
 * path on the message and posts percentage updates to voiceMessageHandler. When a non-empty path
 * comes back, run() posts a final message; the handler restores the play widgets and hands the
 * file to the activity's MediaManager. Failures are reported through runOnUiThread rather than the
 * handler.
 */
package net.sytador.qpost.message.thread;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import net.sytador.qpost.R;
import net.sytador.qpost.database.table.MessageTable;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.ui.ChattingActivity;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.ToastUtil;

public class VoiceDownThread extends Thread {

    private ProgressBar mDownloadProgressBar;
    private TextView mReceiveChatTextView;
    private ImageView mReceiveImageButton;
    /**
     * Row view handed to MediaManager.voicePlay so playback can update the same row that showed
     * the download.
     */
    private View voiceView;
    private Context mContext;
    private MediaManager mMediaUtil;
    private MessageInfo mMessageInfo;
    private ConstraintLayout voiceLayout;

    /**
     * Values of Message.what that tell the handler whether a message carries a finished file path
     * or a progress percentage.
     */
    private final int VOICE_MESSAGE_HANDLER_MESSAGE = 1;
    private final int VOICE_MESSAGE_HANDLER_PROGRESS = 2;

    private String mServerUrl = "";

    /**
     * The context must be a ChattingActivity, because its mediaManager is read below, and it must
     * also be an Activity for failure reporting. The view may be null; the widgets then stay null,
     * and the handler skips its UI changes.
     */
    public VoiceDownThread(Context context, String serverUrl, MessageInfo messageInfo, View view) {
        super();

        mContext = context;
        mServerUrl = serverUrl;
        mMessageInfo = messageInfo;
        voiceView = view;
        if (view != null) {
            voiceLayout = view.findViewById(R.id.chat_voice_layout);
            mReceiveChatTextView = view.findViewById(R.id.voice_data_time_text);
            mReceiveImageButton = view.findViewById(R.id.voice_state_image);
            mDownloadProgressBar = view.findViewById(R.id.voice_data_download_progress);
            // Max is 100 because the download loop reports whole percentages from 0 to 100.
            mDownloadProgressBar.setMax(100);
        }

        mMediaUtil = ((ChattingActivity) context).mediaManager;

    }

    @Override
    public void run() {
        super.run();

        // The widgets are passed along so the failure path can reset them without touching the
        // handler.
        String saved_path = downloadVoiceMessage(mServerUrl, mMessageInfo, mReceiveChatTextView, mReceiveImageButton, mDownloadProgressBar);

        // An empty path means the response was not HTTP 200 or the URL was malformed, so nothing
        // is played.
        if (!TextUtils.isEmpty(saved_path)) {
            Bundle b = new Bundle();
            b.putString("saved_path", saved_path);

            Message msg = new Message();
            msg.setData(b);
            msg.what = VOICE_MESSAGE_HANDLER_MESSAGE;

            voiceMessageHandler.sendMessage(msg);
        }
    }

    /**
     * Created while the thread object is constructed, so it is bound to the Looper of the
     * constructing thread; constructing on the main thread makes both message kinds update views
     * there.
     */
    Handler voiceMessageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case VOICE_MESSAGE_HANDLER_MESSAGE:
                    // A non-null progress bar is the marker that a row view was supplied, so the
                    // other widgets are assumed to be resolved too.
                    if (mDownloadProgressBar != null) {
                        mReceiveImageButton.setVisibility(View.VISIBLE);
                        voiceLayout.setVisibility(View.VISIBLE);
                        mDownloadProgressBar.setVisibility(View.GONE);
                    }

                    String saved_path = msg.getData().getString("saved_path");
                    if (!TextUtils.isEmpty(saved_path)) {
                        // The room number is passed to playback together with the saved file.
                        mMediaUtil.voicePlay(mContext, saved_path, voiceView, mMessageInfo.getRoom_no());
                    }

                    break;
                // The play icon and voice layout are hidden while the bar is shown, so the row
                // displays either progress or the player, never both.
                case VOICE_MESSAGE_HANDLER_PROGRESS:

                    if (mDownloadProgressBar != null) {
                        mReceiveImageButton.setVisibility(View.GONE);
                        voiceLayout.setVisibility(View.GONE);
                        mDownloadProgressBar.setVisibility(View.VISIBLE);

                        int current_value = msg.getData().getInt("progress");
                        mDownloadProgressBar.setProgress(current_value);
                    }

                    break;
            }
        }
    };


    /**
     * Returns the local file path, or "" if the URL is malformed or the server does not answer
     * with HTTP 200. The path is set before the file is written, so an IOException during the copy
     * still returns it.
     */
    private String downloadVoiceMessage(String url, MessageInfo info, TextView receiveChatTextView, ImageView receiveImageButton, ProgressBar receiveVoiceMessageProgressBar) {

        String saved_path = "";
        try {
            String videoUrl = MediaManager.voice_videoUrlCheck(url);
            URL desURL = new URL(videoUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) desURL.openConnection();

            // The Content-Length header is used as the denominator for the percentage.
            int file_size = urlConnection.getContentLength();

            if (urlConnection != null && urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                // The file is named by message number inside the room's voice directory, so
                // downloading the same message again overwrites the earlier file.
                saved_path = MediaManager.getVoiceFileDirPath(info.getRoom_no()) + info.getMsg_no() + ".aac";
                File ff = new File(saved_path);

                FileOutputStream outStream = new FileOutputStream(ff);

                InputStream inputStream = urlConnection.getInputStream();

                byte[] buffer = new byte[1024];
                long total = 0;
                int current_value = 0;

                int bufferlength = 0;

                while ((bufferlength = inputStream.read(buffer)) > 0) {
                    total += bufferlength; //download count

                    // The division is done on longs before conversion; for example, 512 of 2048
                    // bytes gives 51200 / 2048 = 25.
                    double value = (total * 100) / file_size;
                    current_value = (int) value;

                    outStream.write(buffer, 0, bufferlength);

                    // A progress message is posted after every chunk of up to 1024 bytes, each one
                    // a separate handler message.
                    sendProgressMessage(current_value);
                }

                // The message's text is replaced by the local file path and stored through
                // MessageTable, so later loads can find the saved audio.
                info.setMsg(saved_path);

                MessageTable.updateSendImageResult(info);

                outStream.close();

                // Ensures the bar ends full even when integer rounding or a missing length kept
                // the last computed value below 100.
                if (current_value != 100) {
                    sendProgressMessage(100);
                }

            } else {
                voiceMessageDownloadFail(receiveChatTextView, receiveImageButton, receiveVoiceMessageProgressBar);
            }
            urlConnection.connect();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            voiceMessageDownloadFail(receiveChatTextView, receiveImageButton, receiveVoiceMessageProgressBar);
        } catch (IOException e) {
            e.printStackTrace();
            voiceMessageDownloadFail(receiveChatTextView, receiveImageButton, receiveVoiceMessageProgressBar);
        }

        return saved_path;
    }

    private void sendProgressMessage(int current_value) {
        if (voiceMessageHandler != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("progress", current_value);

            Message msg = new Message();
            msg.setData(bundle);
            msg.what = VOICE_MESSAGE_HANDLER_PROGRESS;

            voiceMessageHandler.sendMessage(msg);
        }
    }

    /**
     * Runs on the UI thread of the hosting activity. It shows a failure toast, resets the duration
     * label to "0 : 00" and replaces the progress bar with the play icon. INVISIBLE keeps the
     * bar's layout space.
     */
    private void voiceMessageDownloadFail(final TextView receiveChatTextView, final ImageView receiveImageButton, final ProgressBar receiveVoiceMessageProgressBar) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.media_util_failed_to_download_notice));
                receiveChatTextView.setText("0 : 00");
                receiveVoiceMessageProgressBar.setVisibility(View.INVISIBLE);
                receiveImageButton.setImageResource(R.drawable.play_whitebg);
                receiveImageButton.setVisibility(View.VISIBLE);
            }
        });


    }

}
