/*
 * Records and plays voice messages for a chat room, and provides static helpers for upload images,
 * media URLs, image loading and media-store lookups. An instance is bound to a room and context by
 * init or showVoiceRecordView. Button clicks in onClick and row taps in voicePlay lead into
 * setState, which drives the MediaRecorder, the VoicePlayer wrappers cached per file path in
 * playerMap, and the bound widgets. While recording or playing, a java.util.Timer ticks once a
 * second and posts clock and progress updates through mHandler; each stop cancels the timer and
 * replaces it with a new one. The static image helpers decode large files at a reduced sample
 * size, correct EXIF rotation and re-encode before upload. A per-thread status map lets decodes
 * and thumbnail requests be refused for a thread marked CANCEL.
 */
package net.sytador.qpost.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.call.CallManager;
import net.sytador.qpost.common.Constants;
import net.sytador.qpost.common.WorkInBack;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.table.MessageTable;
import net.sytador.qpost.manager.MultiMediaFileManager;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.message.broadcast.BroadcastHelper;
import net.sytador.qpost.message.data.MediaInfo;
import net.sytador.qpost.message.data.MessageBuilder;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.ui.ChattingActivity;
import net.sytador.qpost.message.ui.customLayout.message.VoiceView;
import net.sytador.qpost.message.util.QMessageFactory;
import net.sytador.qpost.ui.custom.ColorChangeProgressDrawable;
import net.sytador.qpost.ui.picture.customgallery.ui.MediaPicker;
import net.sytador.qpost.ui.picture.customgallery.ui.SendMediaPagerActivity;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.ChatModel;

public class MediaManager implements View.OnClickListener {
    private static final String TAG = "MediaManager";

    public static FriendInfo sSelectMember;

    public static final int QUALITY = 95;
    public static final int ATTACHMENT_IMAGE_MAX = 1440;

    public String filename = "";
    /**
     * Path of the current voice file and the key into playerMap. recordReady sets it to a new
     * recording path, voicePlay sets it to the tapped message's file, and playReady, the send
     * button and the cancel button all act on it.
     */
    public String filePath = "";
    /**
     * Room directory for new recordings, ending in "/" so that a file name can be appended. init
     * recomputes it only when the room number or the context changes.
     */
    private String fileDirPath = "";
    /**
     * Appended both to new recordings and to files moved by makeDirAndMoveFile, even when the
     * recording was made in the 3GP format.
     */
    public static final String FILE_FORMET_NAME = ".m4a";
    public static final String SERVER_FILE_FORMET_NAME = ".aac";

    private ProgressBar progressBar;

    /**
     * One-shot flag set by updateMaxTime. The next setMaxTimeText call that asks for a message
     * update writes the measured duration back to the bound VoiceView's message and then clears
     * the flag.
     */
    private boolean isUpdateMaxData = false;

    private MediaRecorder recorder = null;

    /**
     * Player wrapper being controlled now. It stays null after a reset or before PLAY_READY, and
     * many branches of setState check it before use.
     */
    private VoicePlayer currentPlayer = null;

    /**
     * Created on first use by playReady. Prepared players are kept per file so that a paused row
     * resumes where it stopped. clearPlayer releases them all.
     */
    private HashMap<String, VoicePlayer> playerMap = null;

    /**
     * Elapsed milliseconds used in recorder mode, or in player mode while there is no player;
     * otherwise the clock accessors read and write the current VoicePlayer's own clock.
     */
    private int increamentClock = 0;
    /**
     * Limit in milliseconds: RECORD_MAX_TIME while recording, or the prepared file's duration
     * after PLAY_READY.
     */
    private int mMaxTime = 0;
    /**
     * Timer period in milliseconds, also used as the divisor from milliseconds to seconds in
     * convertClockTime.
     */
    private static final int MEASURE_TIME = 1000;

    private STATE currentState = STATE.NONE;
    private MODE currentMode = MODE.RECORDER;

    /**
     * The recording panel's widgets are bound in showVoiceRecordView. Until then they are null,
     * and the RECORD, PLAY_READY and PLAY branches of setState use them without null checks.
     */
    private ImageButton commandBtn;

    /**
     * Widgets of the chat row currently bound by init. A null row view detaches them, so later row
     * updates are dropped.
     */
    private TextView chatRowTimeText;
    private ImageView voicePlayBtn;

    private TextView currentTimeText;
    private TextView maxTimeText;

    private TextView cancelBtn;

    private TextView sendBtn;

    /**
     * 180000 ms is three minutes. The value serves as the recorder's own maximum duration and as
     * the limit shown and checked by the timer.
     */
    private static final int RECORD_MAX_TIME = 180000;

    private Context mContext;
    private View mView;

    private String mRoomNo;

    /**
     * A weak map, so an entry goes away once its thread is no longer reachable. The map itself is
     * not synchronized, so every access goes through the synchronized helpers below.
     */
    private final WeakHashMap<Thread, ThreadStatus> mThreadStatus = new WeakHashMap<Thread, ThreadStatus>();
    /**
     * 16000 Hz is set on the recorder for the AAC path and for the AMR_NB fallback path alike.
     */
    private static final int RECORD_SAMPLING_RATE_FOR_AAC = 16000;

    /**
     * Taken once at construction. All UI and recorder changes made by timer tasks are posted
     * through it, off the timer thread.
     */
    private Handler mHandler = Veldaren.instance.getHandler();

    /**
     * Per-thread decoding permission: ALLOW lets decodes run, CANCEL makes decodeFileDescriptor
     * and getThumbnail return null.
     */
    private enum State {
        ALLOW, CANCEL
    }

    /**
     * Per-thread record holding the permission state, the options of a decode in progress, and a
     * flag marking an outstanding thumbnail request.
     */
    private static class ThreadStatus {
        public State mState = State.ALLOW;
        public BitmapFactory.Options mOptions;
        public boolean mThumbRequesting;

        @Override
        public String toString() {
            String s;
            if (mState == State.CANCEL) {
                s = "Cancel";
            } else if (mState == State.ALLOW) {
                s = "Allow";
            } else {
                s = "?";
            }
            return "thread state = " + s + ", options = " + mOptions;
        }
    }

    /**
     * Result of getCheckLargeImage. The width and height fields hold the size the image should be
     * scaled to, not the decoded bitmap's own size, which can differ because of sampling.
     * isOverScale tells whether the source exceeded the box.
     */
    public static class SafeBitmap {
        public boolean isOverScale;
        public Bitmap bitmap;
        public float width;
        public float height;

        public SafeBitmap(Bitmap bitmap, float width, float height, boolean isOverScale) {
            this.bitmap = bitmap;
            this.width = width;
            this.height = height;
            this.isOverScale = isOverScale;
        }
    }

    /**
     * Room numbers may contain "|", which is replaced so the value can serve as a folder name; for
     * example "12|34" becomes "12_34". An empty or null room is passed on unchanged.
     */
    public static String getVoiceFileDirPath(String roomNo) {
        if (!TextUtils.isEmpty(roomNo)) {
            roomNo = roomNo.replace("|", "_");
        }
        String externalDir = MultiMediaFileManager.getExternalDirectoryPath(roomNo);
        externalDir += "/";
        return externalDir;
    }

    public static void deleteFile(String filePath) {
        MultiMediaFileManager.deleteMultiMediaFileForPath(filePath);
    }

    /**
     * Returns one of the AudioManager ringer-mode constants (normal, vibrate or silent) for the
     * caller to decide how to play sounds.
     */
    public static int getRingerMode(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getRingerMode();
    }

    /**
     * RECORDER while the recording panel owns the state machine, PLAYER while a chat row's voice
     * message is being played.
     */
    public enum MODE {
        RECORDER, PLAYER
    }

    /**
     * Each state carries an int so that it can be stored and restored; getState maps the int back.
     */
    public enum STATE {
        NONE(0), RECORD_READY(1), RECORD(2), PLAY_READY(3), PLAY(4), PLAY_STOP(5), PLAY_PAUSE(6);

        private int stateVal;

        private STATE(int stateVal) {
            this.stateVal = stateVal;
        }

        /**
         * Linear search over the values. For example, getState(4) returns PLAY, and getState(9),
         * which matches no state, falls back to NONE.
         */
        public static STATE getState(int stateVal) {
            for (STATE value : STATE.values()) {
                if (stateVal == value.getStateVal()) {
                    return value;
                }
            }

            return NONE;
        }

        public int getStateVal() {
            return stateVal;
        }
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so every place that cancels it also
     * assigns a new Timer.
     */
    private Timer mTimer = new Timer();

    /**
     * Each schedule call gets a new task, since a TimerTask can be scheduled only once. The task
     * runs on the timer thread and only reads state there; changes are posted through mHandler.
     */
    public TimerTask getTimerTask() {

        return new TimerTask() {
            @Override
            public void run() {
                // Ticks only while recording or playing; in any other state the task stops the
                // timer, so a stale schedule ends itself.
                if (currentState == STATE.RECORD || currentState == STATE.PLAY) {
                    // Whole seconds. For example, 179999 ms gives 179, so the limit below is
                    // reached one tick later, at 180000 ms.
                    final int recordTime = getIncreamentClock() / 1000;
                    int playTime = (currentPlayer == null ? 0 : currentPlayer.getDecrementClock()) / 1000;
                    final int maxTime = getMaxTime() / 1000;

                    // In either mode the stop fires when elapsed whole seconds equal the limit in
                    // whole seconds. For example, a 5400 ms file has a limit of 5 and stops when
                    // the tick clock reaches 5000. The stop releases a live recorder and moves to
                    // PLAY_READY, which rewinds the clock.
                    if ((currentMode == MODE.RECORDER && recordTime == maxTime)
                            || (currentMode == MODE.PLAYER && recordTime == maxTime)) {
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (recorder != null) {
                                            recorder.stop();
                                            recorder.release();
                                            recorder = null;
                                        }
                                        setState(STATE.PLAY_READY);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }

                        // Cancelling from inside the task ends further ticks; the new Timer lets
                        // the next PLAY or RECORD schedule again.
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer = new Timer();
                        }
                        return;
                    }

                    // The clock advances by counting one-second ticks, not by asking the
                    // MediaPlayer for its position. In player mode setRecordTime writes the new
                    // value into the current player, and setRowPlayerTime then copies it to the
                    // row's time text.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (currentPlayer != null) {
                                setRecordTime(getIncreamentClock() + MEASURE_TIME);
                                setRowPlayerTime(currentPlayer.getIncreamentClock());
                            } else {
                                setRecordTime(getIncreamentClock() + MEASURE_TIME);
                            }
                        }
                    });
                } else {
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = new Timer();
                    }
                }
            }
        };
    }

    /**
     * In player mode the current file's duration wins; otherwise the field set by setMaxTime is
     * used.
     */
    public int getMaxTime() {
        if (currentMode == MODE.PLAYER) {
            if (currentPlayer != null) {
                return currentPlayer.getmMaxTime();
            } else {
                return mMaxTime;
            }
        } else {
            return mMaxTime;
        }
    }

    public void setMaxTime(int mMaxTime) {
        this.mMaxTime = mMaxTime;
    }

    /**
     * Same routing as getMaxTime: the player's clock when playing a row, the manager's own field
     * otherwise.
     */
    public int getIncreamentClock() {
        if (currentMode == MODE.PLAYER) {
            if (currentPlayer != null) {
                return currentPlayer.getIncreamentClock();
            } else {
                return increamentClock;
            }
        } else {
            return increamentClock;
        }
    }

    public void setIncreamentClock(int increamentClock) {
        if (currentMode == MODE.PLAYER) {
            if (currentPlayer != null) {
                currentPlayer.setIncreamentClock(increamentClock);
            } else {
                this.increamentClock = increamentClock;
            }
        } else {
            this.increamentClock = increamentClock;
        }
    }

    /**
     * Handles the three panel buttons registered in showVoiceRecordView, found by their view ids.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                // In player mode cancel only asks the activity to clear the recorder. In recorder
                // mode it deletes the recorded file and, if nothing was recorded yet, clicks the
                // activity's message option button before resetting. The mContext casts require a
                // ChattingActivity.
                if (currentMode == MODE.PLAYER) {
                    ((ChattingActivity) mContext).clearRecorder();
                } else {
                    deleteFile(filePath);
                    if (currentState == STATE.RECORD_READY) {
                        ChattingActivity chatActivity = (ChattingActivity) mContext;
                        chatActivity.getMessageOptionBtn().performClick();
                    }
                    clearVoicePlayer(true);
                }
                break;
            case R.id.command_btn:
                // Recording and playback controls are ignored while CallManager reports an active
                // call.
                if (CallManager.Companion.getInstance().isCalling()) {
                    return;
                }

                // Transitions: RECORD_READY to RECORD, RECORD to PLAY_READY, PLAY_READY to PLAY,
                // PLAY to PLAY_STOP, and PLAY_STOP back to PLAY. NONE and PLAY_PAUSE fall through
                // unchanged.
                switch (currentState) {
                    case RECORD_READY:
                        try {
                            setState(STATE.RECORD);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RECORD:
                        // The stop is posted to the handler. MediaRecorder.stop throws a
                        // RuntimeException when no valid audio was captured, for example on a very
                        // short tap; the catch then returns to RECORD_READY, which prepares a new
                        // file.
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (recorder != null) {
                                            recorder.stop();
                                            recorder.release();
                                            recorder = null;
                                        }
                                        setState(STATE.PLAY_READY);
                                    } catch (Exception e) {
                                        try {
                                            setState(STATE.RECORD_READY);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }
                            });
                        }
                        break;
                    case PLAY_READY:
                        try {
                            setState(STATE.PLAY);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case PLAY:
                        try {
                            setState(STATE.PLAY_STOP);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case PLAY_STOP:
                        try {
                            setState(STATE.PLAY);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                break;
            // Sends a VOICE message whose body is the local file path and whose media info JSON
            // carries the duration in milliseconds, then resets the panel to a new RECORD_READY.
            case R.id.send_btn:
                MediaInfo mediaInfo = new MediaInfo();
                mediaInfo.setPlayTime(getMaxTime());

                // The view's context, after QUtil.getSafeContext, must be a ViewModelActivity
                // holding a ChatModel; any other host throws ClassCastException here.
                ChatModel chatModel = (ChatModel) ((ViewModelActivity) QUtil.getSafeContext(view.getContext())).viewModel;
                MessageInfo messageInfo = chatModel.getMessageInfoToRoomInfo();
                mediaInfo = new MediaInfo().setPlayTime(getMaxTime());
                messageInfo.setStrMediaInfo(mediaInfo.getJsonStr());
                MessageBuilder.Builder builder = new MessageBuilder.Builder().MessageInfo(messageInfo);
                builder.setDataType(QMessageFactory.QMessageDataType.VOICE);
                builder.setMessage(filePath);
                builder.setSubMessage("");
                Veldaren.instance.getMessageManager().sendMessage(chatModel, builder);
                clearVoicePlayer(true);
                break;
        }
    }

    /**
     * Rebinds to a room and context, and to a chat row when a view is given. The directory is
     * recomputed only on a change. progressBar is shared with the recording panel, so whichever of
     * the two was bound last receives progress updates.
     */
    public void init(Context context, String roomNo, View view) {
        if (!QUtil.safeEqual(mRoomNo, roomNo) || mContext != context) {
            mRoomNo = roomNo;
            mContext = context;
            fileDirPath = getVoiceFileDirPath(roomNo);
        }

        if (view != null) {
            mView = view;
            chatRowTimeText = view.findViewById(R.id.voice_data_time_text);
            voicePlayBtn = mView.findViewById(R.id.voice_state_image);
            progressBar = mView.findViewById(R.id.voice_data_progress);
            Drawable drawable;
            // The getDrawable overload that takes a theme exists from Lollipop (API 21); older
            // devices use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawable = Veldaren.instance.getResources().getDrawable(R.drawable.soundwaves, null);
            } else {
                drawable = Veldaren.instance.getResources().getDrawable(R.drawable.soundwaves);
            }
            // The row's progress bar draws the sound-wave drawable through
            // ColorChangeProgressDrawable instead of the default bar.
            ColorChangeProgressDrawable colorChangeProgressDrawable = new ColorChangeProgressDrawable(drawable);
            progressBar.setProgressDrawable(colorChangeProgressDrawable);
        } else {
            mView = null;
            chatRowTimeText = null;
            voicePlayBtn = null;
            progressBar = null;
        }
    }

    /**
     * Negative times are ignored. Callers must ensure currentPlayer is non-null, because the value
     * is stored in it before the row text is set.
     */
    private void setRowPlayerTime(int time) {
        if (time < 0) {
            return;
        }
        currentPlayer.setIncreamentClock(time);

        String playerTimeText = convertClockTime((long) time);

        setTextPlayTime(playerTimeText);
    }

    /**
     * The clock is stored first, then shown as whole seconds on the progress bar and as "m:ss" in
     * the panel. Any exception, including one from an unbound progressBar, is caught, which also
     * skips the text update.
     */
    private void setRecordTime(int time) {
        try {
            setIncreamentClock(time);

            // The animated setProgress(int, boolean) overload exists from API 24 (N).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                progressBar.setProgress(time / 1000, true);
            } else {
                progressBar.setProgress(time / 1000);
            }

            String recordTimeText = convertClockTime((long) getIncreamentClock());

            if (currentTimeText != null && !TextUtils.isEmpty(recordTimeText)) {
                currentTimeText.setText(recordTimeText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the limit, the progress maximum in seconds and the max-time text. When asked for a
     * message update and primed by updateMaxTime with a positive duration, it also stores the
     * duration in the bound VoiceView's message and in the message table.
     */
    private void setMaxTimeText(int time, boolean isMessgeUpdate) {
        setMaxTime(time);

        if (progressBar != null) {
            progressBar.setMax(time / 1000);
        }

        String maxTimeString = convertClockTime((long) time);

        if (maxTimeText != null && !TextUtils.isEmpty(maxTimeString)) {
            maxTimeText.setText(maxTimeString);
        }

        //채팅방의 voice_view 갱신을 위한 작업
        if (isMessgeUpdate && isUpdateMaxData && getMaxTime() > 0) {
            new WorkInBack() {

                @Override
                protected void backProcess(Object arg) {
                    if (mView != null) {
                        if (mView instanceof VoiceView) {
                            ((VoiceView) mView).getMessageInfo().setStrMediaInfo(new MediaInfo().setPlayTime(getMaxTime()).getJsonStr());
                            MessageTable.updateMediaMessageParams(((VoiceView) mView).getMessageInfo());
                        }
                    }
                }
            }.run();

            isUpdateMaxData = false;
        }
    }

    public void setTextPlayTime(String time) {
        if (chatRowTimeText != null) {
            chatRowTimeText.setText(time);
        }
    }

    /**
     * Converts milliseconds to "m:ss", truncating toward zero, and minutes are not capped.
     * Examples: 65999 gives "1:05", 600000 gives "10:00", and a negative value gives null, which
     * callers check before setting text.
     */
    public String convertClockTime(long milisecond) {
        if (milisecond >= 0) {
            milisecond = milisecond / MEASURE_TIME;
            long min = milisecond / 60;
            long sec = milisecond % 60;

            return min + ":" + (sec >= 10 ? sec + "" : "0" + sec);
        } else {
            return null;
        }
    }

    /**
     * When the context is an Activity, the microphone permission is checked first. If it is not
     * yet granted, the method returns, and the granted callback calls setState again with the same
     * target. A non-Activity context skips the check.
     */
    public void setState(final STATE state) throws Exception {
        if (mContext instanceof Activity) {
            boolean isGranted = Veldaren.PERMISSION.MICROPHONE.isCheck((Activity) mContext, new Veldaren.PermissionListener() {
                @Override
                public void onGranted() {
                    try {
                        setState(state);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDenied() {
                }
            });

            if (!isGranted) {
                return;
            }
        }

        // Before moving to a recording state or PLAY_READY, a running row player is paused, unless
        // it is already stopped or the target is PLAY_READY. Going to RECORD_READY also drops the
        // reference to the player, while playerMap keeps it.
        if (state == STATE.RECORD_READY || state == STATE.RECORD || state == STATE.PLAY_READY) {
            if (currentPlayer != null) {
                if (currentState != STATE.PLAY_STOP && state != STATE.PLAY_READY && currentPlayer.getPlayer() != null) {
                    currentPlayer.getPlayer().pause();
                }
                checkVoiceBtn();
            }

            if (state == STATE.RECORD_READY && currentPlayer != null) {
                currentPlayer = null;
            }
        }

        // The new state is stored before the switch, so nested setState calls from inside the
        // switch see it. It is mirrored into the VoicePlayer so that voicePlay can later tell
        // whether that player was paused.
        currentState = state;

        if (currentPlayer != null) {
            currentPlayer.setState(state);
        }
        Log.i(TAG, "state : " + state);

        switch (state) {
            // Prepares a new recorder and file, restores the three-minute limit, zeroes the clock
            // and shows the record icon.
            case RECORD_READY:
                try {
                    recordReady();
                    setMaxTimeText(RECORD_MAX_TIME, false);
                    setRecordTime(0);
                    if (commandBtn != null) {
                        commandBtn.setBackgroundResource(R.drawable.voice_command_btn_record_selector);
                    }
                    if (sendBtn != null) {
                        sendBtn.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Needs the recorder prepared by RECORD_READY. The timer is scheduled before start; if
            // start throws IllegalStateException, the fallback to RECORD_READY makes the already
            // scheduled tick find a non-running state and cancel the timer.
            case RECORD:
                if (recorder == null) {
                    return;
                }
                commandBtn.setBackgroundResource(R.drawable.voice_command_btn_stop_selector);
                sendBtn.setEnabled(false);
                cancelBtn.setEnabled(true);
                mTimer.schedule(getTimerTask(), 0, MEASURE_TIME);

                try {
                    recorder.start();
                } catch (IllegalStateException e) {
                    try {
                        setState(STATE.RECORD_READY);
                    } catch (Exception e1) {
                    }
                }
                currentMode = MODE.RECORDER;
                break;
            // playReady opens the file at filePath. After a recording, the send and cancel buttons
            // are enabled; for a row, the player clock and the row text rewind to 0:00. The
            // duration then becomes the limit, and may be written back to the message.
            case PLAY_READY:
                try {
                    playReady();
                    // Holds the prepared file's duration in milliseconds, despite its name. If no
                    // player could be made, this call throws and the rest of the case is skipped.
                    int newPlayer = currentPlayer.getmMaxTime();
                    if (currentMode == MODE.RECORDER) {
                        commandBtn.setBackgroundResource(R.drawable.voice_command_btn_play_selector);
                        sendBtn.setEnabled(true);
                        cancelBtn.setEnabled(true);
                    } else {
                        currentPlayer.setIncreamentClock(0);
                        setRowPlayerTime(0);
                    }
                    setRecordTime(0);
                    setMaxTimeText(newPlayer, true);
                    checkVoiceBtn();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Starts only when not already playing, so a repeated PLAY does not schedule a second
            // timer. Exceptions in this case are dropped.
            case PLAY:
                try {
                    if (!currentPlayer.getPlayer().isPlaying()) {
                        currentPlayer.getPlayer().start();
                        checkVoiceBtn();
                        cancelBtn.setEnabled(true);
                        commandBtn.setBackgroundResource(R.drawable.voice_command_btn_stop_selector);
                        sendBtn.setEnabled(false);
                        setMaxTimeText(currentPlayer.getmMaxTime(), true);
                        mTimer.schedule(getTimerTask(), 0, MEASURE_TIME);
                    }
                } catch (Exception e) {
                }
                break;
            // Both cases cancel the tick. Pause keeps the MediaPlayer position and the tick clock.
            // Stop needs prepare, because a stopped MediaPlayer cannot start again until it is
            // prepared, and then PLAY_READY rewinds the clock and the texts.
            case PLAY_PAUSE:
            case PLAY_STOP:
                if (currentPlayer == null) {
                    return;
                }

                try {
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = new Timer();
                    }

                    if (state == STATE.PLAY_PAUSE) {
                        currentPlayer.getPlayer().pause();
                        checkVoiceBtn();
                    } else {
                        //stop
                        currentPlayer.getPlayer().stop();
                        currentPlayer.getPlayer().prepare();
                        setState(STATE.PLAY_READY);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Row icon only, in player mode: the stop image while PLAY, and the play image in every other
     * state.
     */
    private void checkVoiceBtn() {
        if (currentMode == MODE.PLAYER) {
            if (voicePlayBtn != null) {
                switch (currentState) {
                    case PLAY:
                        voicePlayBtn.setImageResource(R.drawable.iconstopbigw);
                        break;
                    default:
                        voicePlayBtn.setImageResource(R.drawable.iconplaybigbl);
                        break;
                }
            }
        }
    }

    /**
     * In player mode a cached player for filePath is reused, keeping its position. In recorder
     * mode, or when nothing is cached, a new MediaPlayer is prepared from the file and stored
     * under filePath, replacing any earlier entry.
     */
    private void playReady() {
        try {
            if (playerMap == null) {
                playerMap = new HashMap<String, VoicePlayer>();
            }
            VoicePlayer aPlayer = playerMap.get(filePath);

            if (aPlayer == null || currentMode == MODE.RECORDER) {
                MediaPlayer newPlayer = new MediaPlayer();
                // MediaPlayer allows the descriptor to be closed once setDataSource has returned,
                // so the finally block closes the stream after prepare.
                FileInputStream in = new FileInputStream(new File(filePath));
                try {
                    newPlayer.setDataSource(in.getFD());
                    Log.i(TAG, "filePath : " + filePath);
                    newPlayer.prepare();
                    aPlayer = new VoicePlayer();
                    aPlayer.setPlayer(newPlayer);
                    // getDuration on the prepared player gives milliseconds; this becomes the
                    // limit shown in the max-time text and checked by the timer.
                    aPlayer.setmMaxTime(newPlayer.getDuration());
                    playerMap.put(filePath, aPlayer);
                } catch (Exception e) {
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // When preparing fails, aPlayer keeps its earlier value, which is null when nothing
            // was cached, and currentPlayer follows it.
            currentPlayer = aPlayer;

        } catch (FileNotFoundException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases any old recorder, calling stop only when the state shows it may have been started,
     * then builds a new output path and a prepared recorder. MEDIA_ERROR_SERVER_DIED is handled by
     * a listener that changes the format for later recordings.
     */
    public void recordReady() {
        try {
            if (recorder != null) {
                if (currentState != STATE.RECORD_READY) {
                    recorder.stop();
                }
                recorder.release();
                recorder = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            recorder = null;
        }

        if (currentState == STATE.RECORD_READY && recorder != null) {
            return;
        }

        // The name is the current GMT time from QDateUtil, then "_", then the site id with its
        // dots removed; for example, a site id "a.b" contributes "ab".
        String fileName = QDateUtil.INSTANCE.getCurrentTimeToGMT() + "_" + DeviceInfo.getSiteID().replace(".", "");

        // Once a media-server failure has been recorded as "Y", new recordings get a "_3gp" name
        // suffix and use THREE_GPP with AMR_NB instead of MPEG_4 with AAC.
        String recordMediaError = SharedPreferenceManager.getInstance().getVoiceRecordMediaErrorYn();
        if (!TextUtils.isEmpty(recordMediaError) && recordMediaError.equals("Y")) {
            fileName = fileName + "_3gp";
        }

        filePath = fileDirPath + fileName + FILE_FORMET_NAME;

        try {
            if (recorder == null) {
                recorder = new MediaRecorder();
                recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                    // After a media-server failure the app shows a notice, stores the "Y" flag so
                    // that every later recording uses the fallback format, and rebuilds the
                    // recorder through RECORD_READY.
                    @Override
                    public void onError(MediaRecorder mediaRecorder, int what, int extra) {
                        if (what == MediaRecorder.MEDIA_ERROR_SERVER_DIED) {
                            if (mContext != null) {
                                ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.voice_record_fail_notice));
                            }

                            SharedPreferenceManager.getInstance().setVoiceRecordMediaErrorYn("Y");
                            try {
                                setState(STATE.RECORD_READY);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
        }

        try {
            File audioFile = new File(MultiMediaFileManager.getExternalDirectoryPath(mRoomNo));

            if (!audioFile.exists()) {
                audioFile.createNewFile();
            }

            // MediaRecorder requires this order: audio source, then output format, then encoder,
            // then the remaining settings, then prepare. Setting the encoder before the format
            // throws IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);

            if (!TextUtils.isEmpty(recordMediaError) && recordMediaError.equals("Y")) {
                recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            } else {
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }

            recorder.setAudioSamplingRate(RECORD_SAMPLING_RATE_FOR_AAC);

            recorder.setOutputFile(filePath);

            // The recorder also stops itself at RECORD_MAX_TIME, matching the limit the timer
            // checks.
            recorder.setMaxDuration(RECORD_MAX_TIME);

            recorder.prepare();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used when the panel is shown, hidden, or a file is moved. A recording moves to PLAY_READY
     * and a row playback is paused. In recorder mode the clock and the panel text reset to 0:00.
     */
    private void checkStop() {
        if (currentState == STATE.RECORD) {
            try {
                setState(STATE.PLAY_READY);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (currentState == STATE.PLAY) {
            try {
                setState(STATE.PLAY_PAUSE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (currentMode == MODE.RECORDER) {
            setRecordTime(0);
        }
    }

    /**
     * With isReset, the activity clears its recorder and, in recorder mode, a new RECORD_READY
     * follows. In recorder mode the current player's MediaPlayer is released and the reference is
     * dropped. Send is disabled in every case.
     */
    private void clearVoicePlayer(boolean isReset) {
        if (isReset) {
            if (mContext != null && mContext instanceof ChattingActivity) {
                ((ChattingActivity) mContext).clearRecorder();
            }
        }

        if (currentMode == MODE.RECORDER) {
            try {
                if (currentPlayer != null) {
                    cleaerVoicePlayer(currentPlayer.getPlayer());
                    currentPlayer.setPlayer(null);
                    currentPlayer = null;
                }
            } catch (Exception e) {
            } catch (OutOfMemoryError e) {
            }

            if (isReset) {
                try {
                    setState(STATE.RECORD_READY);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                }
            }
        }

        if (sendBtn != null) {
            sendBtn.setEnabled(false);
        }
    }

    /**
     * Stops the player if it is playing, then releases it. Any exception, including one from a
     * null player, is swallowed.
     */
    private void cleaerVoicePlayer(MediaPlayer player) {
        Log.i("voice test", "clearVoicePlayer player");
        try {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
        } catch (Exception e) {
        }
    }

    /**
     * Stops or pauses any activity and disables send. The result is the constant false.
     */
    public boolean hideVoiceRecordView() {
        checkStop();

        if (sendBtn != null) {
            sendBtn.setEnabled(false);

        }

        return false;
    }

    /**
     * Moves a sent voice file to <msg_no>.m4a in the message's room directory, with "|" replaced
     * by "_". For example, room "1|2" and message number 77 give <dir for 1_2>/77.m4a. The new
     * path is returned whether or not the rename succeeded; it is null only if an exception
     * occurred before the path was built.
     */
    public String makeDirAndMoveFile(MessageInfo messageInfo) {
        String roomNo = messageInfo.getRoom_no();
        if (!TextUtils.isEmpty(roomNo)) {
            roomNo = roomNo.replace("|", "_");
        }

        String filePath = messageInfo.getMsg();
        String newPath = null;
        try {
            File file = new File(filePath);
            String newFileName = messageInfo.getMsg_no() + FILE_FORMET_NAME;
            newPath = MultiMediaFileManager.getExternalDirectoryPath(roomNo) + "/" + newFileName;
            file.renameTo(new File(newPath));
            deleteFile(filePath);
            checkStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newPath;
    }


    /**
     * Same move as makeDirAndMoveFile, but static and without touching the playback state.
     */
    public static String makeDirAndMoveFileNoneCheckStop(MessageInfo messageInfo) {
        String roomNo = messageInfo.getRoom_no();
        if (!TextUtils.isEmpty(roomNo)) {
            roomNo = roomNo.replace("|", "_");
        }

        String filePath = messageInfo.getMsg();
        String newPath = null;
        try {
            File file = new File(filePath);
            String newFileName = messageInfo.getMsg_no() + FILE_FORMET_NAME;
            newPath = MultiMediaFileManager.getExternalDirectoryPath(roomNo) + "/" + newFileName;
            file.renameTo(new File(newPath));
            deleteFile(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newPath;
    }

    /**
     * Only an active playback is paused; any other state is left alone.
     */
    public void voicePause() {
        try {
            if (currentState == STATE.PLAY) {
                setState(STATE.PLAY_PAUSE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no current player, setState returns in its PLAY_STOP case without changing the player.
     */
    public void voiceStop() {
        try {
            setState(STATE.PLAY_STOP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses any row playback and detaches the row view, binds the panel widgets and their click
     * handling, stops any recording in progress, and shows the three-minute limit. The panel's
     * progress bar replaces the row's in the shared field.
     */
    public void showVoiceRecordView(Context context, View voiceLayout, String roomNo) {
        voicePause();

        init(context, roomNo, null);
        try {
            progressBar = voiceLayout.findViewById(R.id.voice_record_progress);
            commandBtn = voiceLayout.findViewById(R.id.command_btn);
            cancelBtn = voiceLayout.findViewById(R.id.cancel_btn);
            sendBtn = voiceLayout.findViewById(R.id.send_btn);

            currentTimeText = voiceLayout.findViewById(R.id.current_time);
            maxTimeText = voiceLayout.findViewById(R.id.max_time);

            commandBtn.setOnClickListener(this);
            cancelBtn.setOnClickListener(this);
            sendBtn.setOnClickListener(this);

            checkStop();
            setMaxTimeText(RECORD_MAX_TIME, false);

            // checkStop has normally paused playback already; this handles a player still in PLAY
            // afterwards.
            if (currentPlayer != null && currentState == STATE.PLAY) {
                setState(STATE.PLAY_PAUSE);
            }

            sendBtn.setEnabled(false);
        } catch (Exception e) {
        }
    }

    /**
     * Primes setMaxTimeText to store the next measured duration in the bound row's message.
     */
    public void updateMaxTime() {
        isUpdateMaxData = true;
    }

    /**
     * A recycled row rebinds to the player when it shows the file being played, and lets go of it
     * when it shows another message.
     */
    public void voicePlayCheck(String filePath, View view) {
        if (currentPlayer != null && QUtil.safeEqual(this.filePath, filePath)) {
            init(mContext, mRoomNo, view);
            checkVoiceBtn();
        } else if (mView == view) {
            init(mContext, mRoomNo, null);
        }
    }

    /**
     * Handles a tap on a row. Tapping the file that is playing pauses it and returns. Tapping a
     * paused cached file resumes it. A file not yet cached gets PLAY_READY, then PLAY posted one
     * second later. A different cached file resumes only if its player was paused.
     */
    public void voicePlay(Context context, String filePath, View view, String roomNo) {
        boolean isNewPath = false;

        // An empty path never counts as new, so an empty tap while playing only pauses.
        if (!TextUtils.isEmpty(filePath)) {
            if (!this.filePath.equals(filePath)) {
                isNewPath = true;
            }
        }

        if (currentState == STATE.PLAY) {
            try {
                setState(STATE.PLAY_PAUSE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!isNewPath) {
                return;
            }
        }

        init(context, roomNo, view);
        this.filePath = filePath;

        // Lookup in playerMap by path; the cached player's clock and duration restore the row's
        // time text and progress before anything starts.
        currentPlayer = (playerMap == null ? null : playerMap.get(filePath));

        if (currentPlayer != null) {
            if (currentPlayer.getIncreamentClock() > 0) {
                setTextPlayTime(convertClockTime(currentPlayer.getIncreamentClock()));
            } else {
                setTextPlayTime(convertClockTime(0));
            }

            // progressBar is the row's bar here, since init bound the tapped view just above.
            progressBar.setMax(getMaxTime() / 1000);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                progressBar.setProgress(getIncreamentClock() / 1000, true);
            } else {
                progressBar.setProgress(getIncreamentClock() / 1000);
            }

            checkVoiceBtn();
        }

        // Set after the lookup and before any setState call, so the clock and limit accessors
        // route to the player.
        currentMode = MODE.PLAYER;

        if (currentPlayer != null && !isNewPath) {
            try {
                setState(STATE.PLAY);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!isNewPath || currentPlayer == null) {
            try {
                setState(STATE.PLAY_READY);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            setState(STATE.PLAY);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000);
            }

            String convertTimeText = convertClockTime(0);

            if (!TextUtils.isEmpty(convertTimeText)) {
                setTextPlayTime(convertTimeText);
            }
        } else {
            if (currentPlayer.getState() == STATE.PLAY_PAUSE) {
                try {
                    setState(STATE.PLAY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * When the EXIF orientation maps to a positive angle, the image is decoded down to fit
     * maxSize, rotated, and written over the same path as JPEG at quality 100. Bitmap.compress
     * writes no EXIF tags, so the rewritten file carries no orientation.
     */
    public static void checkExifImage(String absolutePath, int maxSize) {
        try {
            File imageFile = new File(absolutePath);
            if (imageFile.exists()) {
                ExifInterface exifInterface = new ExifInterface(absolutePath);
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                int angle = ResourceUtils.INSTANCE.exifOrientationToDegrees(orientation);
                if (angle > 0) {
                    try {
                        SafeBitmap bitmap = MediaManager.getCheckLargeImage(absolutePath, maxSize);

                        Bitmap rotaBitmap = ResourceUtils.INSTANCE.rotate(bitmap.bitmap, angle);
                        if (rotaBitmap != null) {
                            FileOutputStream out = new FileOutputStream(new File(absolutePath));
                            rotaBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.flush();
                            out.close();
                        }
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (IOException e) {
            e.getStackTrace();
        }
    }

    /**
     * The first decode reads only the bounds. The target size fits inside a maxSize box and keeps
     * the aspect ratio: for 4000x3000 and 1440, width is 1440 and height is 1440 / (4000 / 3000) =
     * 1080. The second decode samples by calculateSampleSize, here 2, which gives about 2000x1500
     * pixels.
     */
    public static SafeBitmap getCheckLargeImage(String uriString, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(uriString, options);

        float width = options.outWidth;
        float height = options.outHeight;
        boolean isOverScale = width > maxSize || height > maxSize;
        if (isOverScale) {
            if (width == height) {
                width = height = maxSize;
            } else if (width > height) {
                height = maxSize / (width / height);
                width = maxSize;
            } else {
                width = maxSize / (height / width);
                height = maxSize;
            }
        }
        if (isOverScale) {
            options.inSampleSize = calculateSampleSize(options, maxSize, maxSize);
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(uriString, options);
        return new SafeBitmap(bitmap, width, height, isOverScale);
    }

    /**
     * Prepares an image for upload. It decodes at reduced size, scales to the computed or explicit
     * size with a centered crop, rotates by EXIF, and picks PNG when the target path contains
     * ".png", otherwise JPEG. It returns null when the source is missing or cannot be decoded, and
     * the source file itself when no rewrite is needed.
     */
    public static File getUploadImageFile(Uri sourceUri, String toSavePath, int max_width_height, int qulity, boolean renewYn, boolean renameYn, int resize_width, int resize_height) {
        File imageFile = new File(sourceUri.getPath());
        File saveFile = imageFile;
        if (imageFile.exists()) {
            FileOutputStream out = null;
            try {
                ExifInterface exifInterface = new ExifInterface(sourceUri.getPath());
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);

                int angle = ResourceUtils.INSTANCE.exifOrientationToDegrees(orientation);

                SafeBitmap bitmap = getCheckLargeImage(sourceUri.getPath(), max_width_height);

                Bitmap bm = bitmap.bitmap;
                if (bm == null) {
                    return null;
                }

                float scaleWidth = bitmap.width;
                float scaleHeight = bitmap.height;
                int pictureorition;
                // Explicit resize values replace the fitted size per axis. For example,
                // resize_width 300 with resize_height 0 gives 300 by the fitted height, cropped
                // centrally to that ratio.
                if (bitmap.isOverScale || resize_width > 0 || resize_height > 0) {
                    if (resize_width > 0) {
                        scaleWidth = resize_width;
                    }

                    if (resize_height > 0) {
                        scaleHeight = resize_height;
                    }

                    bm = createScaledBitmap(bm, (int) scaleWidth, (int) scaleHeight);
                }

                if (angle > 0) {
                    bm = ResourceUtils.INSTANCE.rotate(bm, angle);
                }

                Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                if (QUtil.safeContains(toSavePath, ".png")) {
                    format = Bitmap.CompressFormat.PNG;
                }
                // A new file is written when the source exceeded the box, is over 15,000,000
                // bytes, or renewal, renaming or resizing is asked for. Quality 100 is used only
                // for small, non-oversized sources without renewal. For example, a 3 MB 1000x800
                // photo that is only renamed is written at 100, while an oversized one uses
                // qulity.
                if (bitmap.isOverScale || imageFile.length() > 15000000 || renewYn || renameYn || resize_width > 0 || resize_height > 0) {
                    if (!bitmap.isOverScale && imageFile.length() < 15000000 && !renewYn) {
                        pictureorition = 100;
                    } else {
                        pictureorition = qulity;
                    }

                    File newFile = new File(toSavePath);
                    newFile.createNewFile();
                    out = new FileOutputStream(newFile);
                    bm.compress(format, pictureorition, out);
                    out.flush();
                    out.close();
                    saveFile = newFile;
                }
                // Frees the pixel memory of the last bitmap once it is written; the caller gets a
                // file, not a bitmap.
                bm.recycle();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            return null;
        }
        return saveFile;
    }

    /**
     * Builds a destination name from messageNo, or from a random UUID when it is empty. Renewal is
     * chosen when the photo-quality setting equals PHOTO_QUALITY_NORMAL, and renameYn is true, so
     * a decodable source is always written to the new path.
     */
    public static File getUploadImageFile(String uriString, String siteCode, String messageNo, MessageInfo messageInfo, int max_width_height, int qulity) {
        String toSavePath = MultiMediaFileManager.reNameMultiMediaFile(uriString, siteCode, TextUtils.isEmpty(messageNo) ? UUID.randomUUID().toString() : messageNo);
        boolean isOriginCode = QUtil.safeEqual(SharedPreferenceManager.getInstance().getPhotoQuality(), SendMediaPagerActivity.Companion.getPHOTO_QUALITY_NORMAL());
        File imageFile = getUploadImageFile(Uri.parse(uriString), toSavePath, max_width_height, qulity, isOriginCode, true, 0, 0);

        if (messageInfo != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeFile(uriString, options);
            if (bitmap != null) {
                messageInfo.setMedia_msg_width(bitmap.getWidth());
                messageInfo.setMedia_msg_height(bitmap.getHeight());
            }
        }
        return imageFile;
    }

    /**
     * Returns the largest power of two that keeps both halved dimensions at or above the request.
     * For 3000x3000 and 1440: halves of 1500 pass at 1, and 750 fails at 2, so the result is 2.
     * For 1200x5000 the half-width of 600 is already below 1440, so the result stays 1.
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;

        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Crops the source to the destination's aspect ratio and draws it with bitmap filtering into a
     * new ARGB_8888 bitmap of the exact destination size. The source bitmap is left for the caller
     * to recycle.
     */
    public static Bitmap createScaledBitmap(Bitmap unscaledBitmap, int dstWidth, int dstHeight) throws IllegalArgumentException {
        Rect srcRect = calculateSrcRect(unscaledBitmap.getWidth(), unscaledBitmap.getHeight(), dstWidth, dstHeight);
        Rect dstRect = new Rect(0, 0, dstWidth, dstHeight);

        Bitmap scaledBitmap = Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaledBitmap);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(unscaledBitmap, srcRect, dstRect, paint);

        return scaledBitmap;
    }

    /**
     * For a 2000x1500 source and a 1440x1440 target, 1.33 is greater than 1, so the crop width is
     * 1500 and the left edge is (2000 - 1500) / 2 = 250, giving Rect(250, 0, 1750, 1500).
     */
    public static Rect calculateSrcRect(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        // crop the source to the destination aspect ratio, centered
        if (((float) srcWidth / srcHeight) > ((float) dstWidth / dstHeight)) {
            final int srcRectWidth = (int) (srcHeight * ((float) dstWidth / dstHeight));
            final int srcRectLeft = (srcWidth - srcRectWidth) / 2;
            return new Rect(srcRectLeft, 0, srcRectLeft + srcRectWidth, srcHeight);
        } else {
            final int srcRectHeight = (int) (srcWidth / ((float) dstWidth / dstHeight));
            final int scrRectTop = (srcHeight - srcRectHeight) / 2;
            return new Rect(0, scrRectTop, srcWidth, scrRectTop + srcRectHeight);
        }
    }

    /**
     * Reads "&"-separated key=value pairs, URL-decodes the values and stores non-empty ones. The
     * "ext" value is split on "|" and each extension is compared with the video list. The result
     * is PHOTO or MOVIE for one kind, and BOTH as soon as the kinds mix; for example
     * "a=1&ext=jpg%7Cmp4" decodes to "jpg|mp4" and gives BOTH.
     */
    public static MediaPicker.MEDIA_TYPE checkExt(String regUrl) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        try {
            String[] split = regUrl.split("&");
            for (String temp : split) {
                String value = temp;
                if (temp.contains("=")) {
                    value = temp.substring(temp.indexOf("=") + 1, temp.length());
                    if (!TextUtils.isEmpty(value)) {
                        value = URLDecoder.decode(value);
                        hashMap.put(temp.split("=")[0], value);
                    }
                    // Parsing stops at the first pair after which QUtil.isSafeEmptyCheck accepts
                    // the stored "ext" value, so later pairs are not read.
                    if (QUtil.isSafeEmptyCheck(hashMap.get("ext"))) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        MediaPicker.MEDIA_TYPE pickMode = null;

        String mExtra = hashMap.get("ext");
        String[] extList = mExtra.split("\\|");
        String videoExtList = "mp4|flv|3gp|mov|avi|video";
        String[] extVideoList = videoExtList.split("\\|");
        boolean isVideo;

        for (String ext : extList) {
            isVideo = false;
            for (String videoExt : extVideoList) {
                if (QUtil.safeEqual(ext, videoExt)) {
                    isVideo = true;
                    break;
                }
            }

            if (pickMode == null) {
                pickMode = isVideo ? MediaPicker.MEDIA_TYPE.MOVIE : MediaPicker.MEDIA_TYPE.PHOTO;
            } else {
                if (pickMode == MediaPicker.MEDIA_TYPE.PHOTO && isVideo) {
                    pickMode = MediaPicker.MEDIA_TYPE.BOTH;
                    break;
                } else if (pickMode == MediaPicker.MEDIA_TYPE.MOVIE && !isVideo) {
                    pickMode = MediaPicker.MEDIA_TYPE.BOTH;
                    break;
                }
            }
        }

        return pickMode;
    }

    public static String imageUrlCheck(String url, boolean isNewServer) {
        try {
            UriHelper uriHelper = new UriHelper(url);
            Matcher matcher = Pattern.compile("^(/){2}.*").matcher(url);
            if (!QUtil.isSafeEmptyCheck(uriHelper.getProtocol()) && matcher.matches()) {
                url = "http:" + url;
            }
        } catch (Exception e) {
        }

        if (!TextUtils.isEmpty(url)) {
            if (!url.contains("http://") && !url.contains("https://") && !url.contains("file://")) {
                if (isNewServer) {
                    url = Constants.QPOSTIMG + url;
                } else {
                    url = Constants.DPURL + url;
                }
            }
        }

        return url;
    }

    public static String imageUrlCheck(String url) {
        return imageUrlCheck(url, false);
    }

    /**
     * Same normalisation as imageUrlCheck, with Constants.SDPURL as the prefix for relative paths.
     */
    public static String fileUrlCheck(String url) {
        try {
            UriHelper uriHelper = new UriHelper(url);
            Matcher matcher = Pattern.compile("^(/){2}.*").matcher(url);
            if (!QUtil.isSafeEmptyCheck(uriHelper.getProtocol()) && matcher.matches()) {
                url = "http:" + url;
            }
        } catch (Exception e) {
        }

        if (!TextUtils.isEmpty(url) && !url.contains("http://") && !url.contains("https://") && !url.contains("file://"))
            url = Constants.SDPURL + url;

        return url;
    }

    /**
     * resId serves both as the loading image and as the empty-URL image.
     */
    @Deprecated
    public static void imageDownLoader(String imgUrl, ImageView imageView, int resId) {
        imageDownLoader(imgUrl, imageView, resId, resId);
    }

    @Deprecated
    public static void imageDownLoader(String imgUrl, ImageView imageView, int resId, int loadingId) {
        imageDownLoader(imgUrl, imageView, resId, loadingId, null);
    }

    public static void imageDownLoader(String imgUrl, ImageView imageView, int resId, int loadingId, ImageLoadingListener listener) {
        imageDownLoader(imgUrl, imageView, resId, loadingId, listener, true);
    }

    /**
     * Normalises the URL, returns early without a view, and loads through Universal Image Loader
     * with memory and disk caching. RGB_565 uses 2 bytes per pixel instead of 4. The wrapping
     * listener forwards each callback only when a caller listener is given.
     */
    @Deprecated
    public static void imageDownLoader(String imgUrl, ImageView imageView, int resId, int loadingId, final ImageLoadingListener listener, boolean cacheInMemory) {
        String imageUrl = imageUrlCheck(imgUrl);

        if (imageView == null) {
            return;
        }

        ImageViewAware imageAware = new ImageViewAware(imageView, false);

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingId)
                .resetViewBeforeLoading(false)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(resId)
                .build();

        if (!TextUtils.isEmpty(imageUrl)) {
            Log.i("loadImage", imageUrl);
        }

        try {
            ImageLoader.getInstance()
                    .displayImage(imageUrl, imageAware, options, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            if (listener != null)
                                listener.onLoadingStarted(imageUri, view);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            if (listener != null)
                                listener.onLoadingFailed(imageUri, view, failReason);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            if (listener != null)
                                listener.onLoadingComplete(imageUri, view, loadedImage);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            if (listener != null)
                                listener.onLoadingCancelled(imageUri, view);
                        }
                    });
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adult items are shown as an age placeholder chosen by the lower-cased nation code when the
     * viewer is not logged in or is not marked adult ("Y"), and nothing is loaded. cn, jp, my and
     * unknown codes get the _20 image, com, hk and id get _18, and sg gets _21.
     */
    public static void imageDownLoaderForGoods(String imgUrl, ImageView imageView,
                                               boolean isAdult, RequestListener<Drawable> listener) {
        boolean isSafeLogin = DeviceInfo.isLogin() && Veldaren.instance.getMyInfo() != null;
        boolean isAdultUser;
        if (isSafeLogin && QUtil.safeEqual(Veldaren.instance.getMyInfo().getAdultYn(), "Y")) {
            isAdultUser = true;
        } else {
            isAdultUser = false;
        }

        if ((!DeviceInfo.isLogin() && isAdult) || (!isAdultUser && isAdult)) {
            String rightCountryCode = DeviceInfo.getNationCode().toLowerCase();
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            if(QUtil.safeEqual(rightCountryCode, "cn")) {
                imageView.setImageResource(R.drawable.img_today_adult_20);
            } else if(QUtil.safeEqual(rightCountryCode, "com")) {
                imageView.setImageResource(R.drawable.img_today_adult_18);
            } else if(QUtil.safeEqual(rightCountryCode, "hk")) {
                imageView.setImageResource(R.drawable.img_today_adult_18);
            } else if(QUtil.safeEqual(rightCountryCode, "id")) {
                imageView.setImageResource(R.drawable.img_today_adult_18);
            } else if(QUtil.safeEqual(rightCountryCode, "jp")) {
                imageView.setImageResource(R.drawable.img_today_adult_20);
            } else if(QUtil.safeEqual(rightCountryCode, "my")) {
                imageView.setImageResource(R.drawable.img_today_adult_20);
            } else if(QUtil.safeEqual(rightCountryCode, "sg")) {
                imageView.setImageResource(R.drawable.img_today_adult_21);
            } else {
                imageView.setImageResource(R.drawable.img_today_adult_20);
            }
            return;
        }

        // The scale type is set on every call, so a recycled view that last showed a CENTER_INSIDE
        // placeholder crops the loaded image again.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        String imageUrl = imageUrlCheck(imgUrl);

        if (!TextUtils.isEmpty(imageUrl)) {
            Log.i("loadImage", imageUrl);
        }

        Glide.with(imageView)
                .load(imageUrl)
                .listener(listener)
                .into(imageView);
    }

    /**
     * Writes to DCIM/Veldaren on external storage, or under the system root directory when external
     * storage is not mounted. Any existing file is replaced. A name without ".jpg" or ".png" gets
     * ".png". The data is always PNG-compressed, and a media-scan broadcast is sent for the path.
     */
    public static String saveBitmapToFile(Bitmap bitmap, String fileName) {
        String root = (!QUtil.safeEqual(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED) ? Environment.getRootDirectory() : Environment.getExternalStorageDirectory()).getAbsolutePath();
        root += "/DCIM/Veldaren";

        File file = new File(root);
        if (!file.exists()) {
            // mkdir creates only the last folder, so the parent DCIM directory must already exist.
            file.mkdir();
        }

        // The check looks anywhere in the name; for example "shot.jpg.tmp" keeps its name, while
        // "shot" becomes "shot.png".
        if (!fileName.contains(".jpg")
                && !fileName.contains(".png")) {
            fileName += ".png";
        }

        File scrnFile = new File(file, fileName);

        OutputStream outputStream = null;

        try {
            if (scrnFile.exists()) {
                scrnFile.delete();
            }

            if (scrnFile.createNewFile()) {
                outputStream = new FileOutputStream(scrnFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                outputStream.flush();
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        Uri uri = Uri.fromFile(scrnFile);
        BroadcastHelper.sendBroadcast(Veldaren.instance, new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        return scrnFile.getPath();
    }

    /**
     * The number selects the placeholder size variant from getGenderImageResource.
     */
    @Deprecated
    public static void callToImageDownloaderFor118(String imgUrl, ImageView imageView, String gender) {
        veldarenMemberImageLoader(imgUrl, imageView, gender, 118);
    }

    @Deprecated
    public static void callToImageDownloaderFor250(String imgUrl, ImageView imageView, String gender) {
        veldarenMemberImageLoader(imgUrl, imageView, gender, 250);
    }

    @Deprecated
    public static void callToImageDownloaderFor250(String imgUrl, ImageView imageView, String gender, ImageLoadingListener listener) {
        veldarenMemberImageLoader(imgUrl, imageView, gender, 250, listener);
    }

    @Deprecated
    public static void callToImageDownloaderFor452(String imgUrl, ImageView imageView, String gender) {
        veldarenMemberImageLoader(imgUrl, imageView, gender, 452);

    }

    @Deprecated
    private static void veldarenMemberImageLoader(String imgUrl, ImageView imageView, String strGender, int sizeFlag) {
        veldarenMemberImageLoader(imgUrl, imageView, strGender, sizeFlag, null);
    }

    /**
     * The gender placeholder is set at once, and is also used as the stub and the empty-URL image.
     * The view is reset before each load, so a recycled row never briefly shows an older picture.
     */
    @Deprecated
    private static void veldarenMemberImageLoader(String imgUrl, ImageView imageView, String strGender, int sizeFlag, ImageLoadingListener listener) {
        int resId = getGenderImageResource(strGender, sizeFlag);

        if (imageView != null) {
            try {
                imageView.setImageResource(resId);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String imageUrl = imageUrlCheck(imgUrl);

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(resId)
                .showImageForEmptyUri(resId)
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        if (listener != null) {
            ImageLoader.getInstance().displayImage(imageUrl, imageView, options, listener);
        } else {
            ImageLoader.getInstance().displayImage(imageUrl, imageView, options);
        }
    }

    /**
     * Picks a placeholder by gender code and size. For example, ("M", 96) gives img_profile_m_118,
     * ("", 96) gives qmessage_list_profilehalf47, ("U", 118) gives img_profile_118, ("X", 118)
     * gives buddy_re_icon_basic, and ("U", 70) gives img_profile70.
     */
    public static int getGenderImageResource(String strGender, int sizeFlag) {
        int resId = R.drawable.buddy_re_icon_basic;

        if (!TextUtils.isEmpty(strGender)) {
            if (strGender.equals("M"))                        // 남자
            {
                if (sizeFlag == 70) {
                    resId = R.drawable.img_gprofile_m_70;
                } else if (sizeFlag == 200) {
                    resId = R.drawable.img_profile_m_200;
                } else if (sizeFlag == 452) {
                    resId = R.drawable.img_profile_m_452;
                } else if (sizeFlag == 250) {
                    resId = R.drawable.img_profile250_m;
                } else {
                    resId = R.drawable.img_profile_m_118;
                }
            } else if (strGender.equals("F"))                // 여자
            {
                if (sizeFlag == 70) {
                    resId = R.drawable.img_gprofile_w_70;
                } else if (sizeFlag == 200) {
                    resId = R.drawable.img_profile_w_200;
                } else if (sizeFlag == 452) {
                    resId = R.drawable.img_profile_w_452;
                } else if (sizeFlag == 250) {
                    resId = R.drawable.img_profile250_w;
                } else {
                    resId = R.drawable.img_profile_w_118;
                }
            } else {
                if (sizeFlag == 70) {
                    resId = R.drawable.img_profile70;
                } else if (sizeFlag == 200) {
                    resId = R.drawable.img_profile200;
                } else if (sizeFlag == 452) {
                    resId = R.drawable.img_profile452;
                } else if (sizeFlag == 250) {
                    resId = R.drawable.img_profile250;
                } else if (strGender.equals("U")) {
                    resId = R.drawable.img_profile_118;
                } else {
                    resId = R.drawable.buddy_re_icon_basic;
                }
            }
        } else {
            if (sizeFlag == 70) {
                resId = R.drawable.img_profile70;
            } else if (sizeFlag == 200) {
                resId = R.drawable.img_profile200;
            } else if (sizeFlag == 452) {
                resId = R.drawable.img_profile452;
            } else if (sizeFlag == 250) {
                resId = R.drawable.img_profile250;
            } else if (sizeFlag == 96) {
                resId = R.drawable.qmessage_list_profilehalf47;
            } else {
                resId = R.drawable.buddy_re_icon_basic;
            }
        }

        return resId;
    }

    /**
     * Same normalisation as imageUrlCheck, with Constants.VPOT as the prefix for relative voice
     * and video paths.
     */
    public static String voice_videoUrlCheck(String regUrl) {
        String url = regUrl;
        try {
            UriHelper uriHelper = new UriHelper(url);
            Matcher matcher = Pattern.compile("^(/){2}.*").matcher(url);
            if (!QUtil.isSafeEmptyCheck(uriHelper.getProtocol()) && matcher.matches()) {
                url = "http:" + url;
            }
        } catch (Exception e) {
        }

        if (!TextUtils.isEmpty(url) && !url.contains("http://") && !url.contains("https://") && !url.contains("file://")) {
            url = Constants.VPOT + url;
        }

        return url;
    }

    /**
     * Measures the view without constraints and lays it out at its natural size, so content beyond
     * the screen is captured. The drawing cache is copied before it is disabled, and "|" is
     * removed from the file name before saving through saveBitmapToFile.
     */
    public static String screenShotView(View v, String fileName) {
        v.setDrawingCacheEnabled(true);

        int widthSpecShot = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpecShot = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        v.measure(widthSpecShot, heightSpecShot);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

        v.buildDrawingCache(true);
        Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);

        return saveBitmapToFile(b, fileName.replaceAll("\\|", ""));
    }

    /**
     * Above API 32 (S_V2) the MEDIA permission is checked, otherwise STORAGE. Without the
     * permission the result is null; with it, the caller owns the cursor and must close it.
     */
    public static Cursor getExternalCursor(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Veldaren.PERMISSION type = Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 ? Veldaren.PERMISSION.MEDIA : Veldaren.PERMISSION.STORAGE;
        boolean isGranted = type.isCheck();
        Cursor cursor = null;
        if (isGranted) {
            cursor = context.getContentResolver().query(uri, projection,
                    selection, selectionArgs, sortOrder);
        }

        return cursor;
    }

    /**
     * Looks up a file path in the external video store by its DATA column and turns the first
     * match's _ID into a content URI. Image paths and paths not in the store give null.
     */
    public static Uri getContentUriFromRealPath(String realPath) {
        Uri realUri = Uri.parse(realPath);
        String filePath = realUri.getPath();

        Cursor c = getExternalCursor(Veldaren.instance, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, MediaStore.MediaColumns.DATA + "=?", new String[]{filePath}, null);

        if (c != null && c.moveToNext()) {
            int id = c.getInt(c.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
            return uri;
        }
        return null;
    }

    /**
     * Returns null when the options are cancelled or the thread is marked CANCEL. Otherwise the
     * options are stored in the thread's status for the length of the decode and cleared
     * afterwards.
     */
    public Bitmap decodeFileDescriptor(FileDescriptor fd, BitmapFactory.Options options) {
        if (options.mCancel) {
            return null;
        }

        Thread thread = Thread.currentThread();
        if (!canThreadDecoding(thread)) {
            Log.d(TAG, "Thread " + thread + " is not allowed to decode.");
            return null;
        }

        setDecodingOptions(thread, options);
        Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fd, null, options);
        removeDecodingOptions(thread);
        return bitmap;
    }

    /**
     * Synchronized on the manager, because the WeakHashMap itself is not safe for concurrent use.
     */
    private synchronized ThreadStatus getOrCreateThreadStatus(Thread t) {
        ThreadStatus status = mThreadStatus.get(t);
        if (status == null) {
            status = new ThreadStatus();
            mThreadStatus.put(t, status);
        }
        return status;
    }

    private synchronized void setDecodingOptions(Thread t, BitmapFactory.Options options) {
        getOrCreateThreadStatus(t).mOptions = options;
    }

    /**
     * Expects a status already created by setDecodingOptions; a thread without one makes status
     * null here.
     */
    synchronized void removeDecodingOptions(Thread t) {
        ThreadStatus status = mThreadStatus.get(t);
        status.mOptions = null;
    }

    /**
     * A thread never seen before is allowed, so callers need no setup to decode.
     */
    public synchronized boolean canThreadDecoding(Thread t) {
        ThreadStatus status = mThreadStatus.get(t);
        if (status == null) {
            // allow decoding by default
            return true;
        }
        return (status.mState != State.CANCEL);
    }

    /**
     * Creates the thread's status, refuses the request if the thread is cancelled, and asks
     * MediaStore for a video or image thumbnail with the thread id as the request group id. The
     * finally block clears the requesting flag and wakes any thread waiting on the status, even
     * when the request throws.
     */
    public Bitmap getThumbnail(ContentResolver cr, long origId, int kind,
                               boolean isVideo) {
        Thread thread = Thread.currentThread();
        ThreadStatus status = getOrCreateThreadStatus(thread);
        if (!canThreadDecoding(thread)) {
            Log.d(TAG, "Thread " + thread + " is not allowed to decode.");
            return null;
        }

        Bitmap bitmap = null;
        try {
            synchronized (status) {
                status.mThumbRequesting = true;
            }
            if (isVideo) {
                bitmap = MediaStore.Video.Thumbnails.getThumbnail(cr, origId,
                        thread.getId(), kind, null);
            } else {
                bitmap = MediaStore.Images.Thumbnails.getThumbnail(cr, origId,
                        thread.getId(), kind, null);
            }
        } finally {
            synchronized (status) {
                status.mThumbRequesting = false;
                status.notifyAll();
            }
        }
        return bitmap;
    }

    /**
     * Per-file playback record: the MediaPlayer, the tick clock in milliseconds, the duration in
     * milliseconds, and the last STATE given to setState.
     */
    public static class VoicePlayer {
        private MediaPlayer player = null;
        private int decrementClock = 0;
        private int increamentClock = 0;
        private int mMaxTime = 0;
        private STATE state = STATE.NONE;

        public int getDecrementClock() {
            return decrementClock;
        }

        public void setDecrementClock(int decrementClock) {
            this.decrementClock = decrementClock;
        }

        public MediaPlayer getPlayer() {
            return player;
        }

        public void setPlayer(MediaPlayer player) {
            this.player = player;
        }

        public int getmMaxTime() {
            return mMaxTime;
        }

        public void setmMaxTime(int mMaxTime) {
            this.mMaxTime = mMaxTime;
        }

        public int getIncreamentClock() {
            return increamentClock;
        }

        public void setIncreamentClock(int increamentClock) {
            this.increamentClock = increamentClock;
        }

        public STATE getState() {
            return state;
        }

        public void setState(STATE currentState) {
            this.state = currentState;
        }
    }

    /**
     * Releases every cached MediaPlayer and discards the map. clearVoicePlayer(false) then
     * releases the current player in recorder mode and disables send without a state change, and
     * the timer is cancelled and replaced.
     */
    public void clearPlayer() {
        if (playerMap != null) {
            Collection<VoicePlayer> collectPlayer = playerMap.values();
            for (VoicePlayer player : collectPlayer) {
                cleaerVoicePlayer(player.getPlayer());
                player.setPlayer(null);
            }
            playerMap.clear();
            playerMap = null;
        }

        clearVoicePlayer(false);

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = new Timer();
        }
    }
}
