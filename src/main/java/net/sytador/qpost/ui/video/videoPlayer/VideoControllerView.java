/*
 * A controls overlay that reaches the player only through MediaPlayerControl. setAnchorView
 * inflates the layout, wires the buttons and adds this view, hidden, to the anchor; setMediaPlayer
 * supplies the player. show makes the controls visible, starts a progress refresh aligned to whole
 * seconds and schedules a FADE_OUT; hide cancels both. One main-looper Handler runs both messages.
 * While the user drags the seek bar, mDragging pauses the refresh. The bar's 0..1000 scale is
 * mapped onto the player's duration in both directions.
 */
package net.sytador.qpost.ui.video.videoPlayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

import net.sytador.qpost.R;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.QUtil;

/**
 * The square player's controls (VideoPlayerLayout), shown in its anchor view: play/pause, seek bar and times for
 * a recorded video; elapsed time, member and like counts for a live one (HLS); the recorded labels; the link,
 * goods, setting, full screen and close buttons. show(timeout) hides them again after timeout ms (0: never).
 */
public class VideoControllerView extends FrameLayout {

    /**
     * Milliseconds that show keeps the controls after a tap or key before FADE_OUT hides them.
     */
    private static final int DEFAULT_TIMEOUT = 3000;
    /**
     * Handler message codes. FADE_OUT hides the controls; SHOW_PROGRESS refreshes the bar and
     * times and reposts itself while playing.
     */
    private static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;

    public interface MediaPlayerControl {
        void start();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long pos);

        boolean isPlaying();

        int getBufferPercentage();

        boolean canPause();

        boolean canSeekBackward();

        boolean canSeekForward();

        boolean isFullScreen();

        void toggleFullScreen();

        int getVideoWidth();

        int getVideoHeight();

        void onSettingClick(View v);

        void exitPlayer();

        void setOnairLike(boolean yn);

        String getRoomNo();

        String getVideoUrl();

        String getOnairNo();

        String getVcNo();

        String getThumbnailImageUrl();

        void setRecommendView(boolean show);

        int getRecommendListSize();
    }

    private final Context mContext;
    private MediaPlayerControl mPlayer;
    private ViewGroup mAnchor;
    private View mRoot;

    private ImageButton mPauseButton, mPrevButton, mNextButton;
    private ProgressBar mLoading;
    private SeekBar mProgress;
    private TextView mCurrentTime, mEndTime;
    private LinearLayout mPlayControlLayout;
    private Button mGotoButton, mRecommendButton, mSettingButton, mFullscreenButton, mExitButton;

    private LinearLayout mLiveLayout, mLiveLikeLayout;
    private TextView mLiveTime, mLiveMemberCnt, mLiveLikeCnt;
    private ImageView mLiveLikeImage;

    private RelativeLayout recordedLayout;
    private LinearLayout recordedImage, recordedMemberLayout, recordedLikeLayout;
    private TextView recordedTime, recordedMember, recordedLikeMemberCnt;
    private ImageView recordedLikeImage;
    private RelativeLayout preview;

    private OnClickListener mNextListener, mPrevListener;
    /**
     * mShowing follows the visibility set by show and hide. mDragging is true between touch start
     * and stop on the seek bar, and it blocks setProgress so the refresh does not pull the thumb
     * back.
     */
    private boolean mShowing, mDragging;
    /**
     * mFullScreen and mRecommendShown drive the goods button and its toggle. mLiveLikeYN is the
     * like state last shown.
     */
    private boolean mHLSType, mYoutube, mFullScreen, mRecommendShown, mLiveLikeYN;
    private String mGotoUrl;

    /**
     * Bound to the main looper, so both messages run on the UI thread, where the views may be
     * changed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FADE_OUT:
                    hide();
                    break;
                case SHOW_PROGRESS:
                    int pos = setProgress();
                    if (!mDragging && mShowing && mPlayer != null && mPlayer.isPlaying()) {
                        // Reposts so the next refresh lands on the next whole second of playback;
                        // at position 12340 ms it waits 660 ms. The loop stops while dragging,
                        // hidden or paused, and show or onStopTrackingTouch restarts it.
                        sendEmptyMessageDelayed(SHOW_PROGRESS, 1000 - (pos % 1000));
                    }
                    break;
            }
        }
    };

    public VideoControllerView(Context context) {
        super(context);
        mContext = context;
    }

    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
        updatePausePlay();
        updateFullScreen();
    }

    /** The view the controls are shown in (they fill it). */
    public void setAnchorView(ViewGroup view) {
        mAnchor = view;
        removeAllViews();
        // Inflated without attaching and then added with explicit params, so the controls sit at
        // the bottom of this frame, which fills the anchor.
        mRoot = LayoutInflater.from(mContext).inflate(R.layout.video_controller, this, false);
        addView(mRoot, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.BOTTOM));
        // The views are looked up here; methods that guard on these fields do nothing before
        // setAnchorView.
        initControllerView(mRoot);
        // Starts hidden, matching mShowing false, until show is called.
        setVisibility(GONE);
        mAnchor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void initControllerView(View v) {
        mPauseButton = (ImageButton) v.findViewById(R.id.pause);
        mPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                doPauseResume();
                // Restarts the hide timer after the tap.
                show(DEFAULT_TIMEOUT);
            }
        });
        mPrevButton = (ImageButton) v.findViewById(R.id.prev);
        mNextButton = (ImageButton) v.findViewById(R.id.next);
        // Applies listeners that setPrevNextListeners stored before the buttons existed.
        installPrevNextListeners();
        mLoading = (ProgressBar) v.findViewById(R.id.loading);
        mPlayControlLayout = (LinearLayout) v.findViewById(R.id.play_control_layout);
        mCurrentTime = (TextView) v.findViewById(R.id.time_current);
        mEndTime = (TextView) v.findViewById(R.id.total_time);
        mProgress = (SeekBar) v.findViewById(R.id.mediacontroller_progress);
        // The bar works in tenths of a percent (0..1000); setProgress and onProgressChanged
        // convert to and from ms.
        mProgress.setMax(1000);
        mProgress.setOnSeekBarChangeListener(mSeekListener);

        mGotoButton = (Button) v.findViewById(R.id.goto_link);
        mGotoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                new StartActivityManager(mContext).activity(WebPageActivity.class).putExtra("url", mGotoUrl).start();
            }
        });
        mRecommendButton = (Button) v.findViewById(R.id.recommend);
        mRecommendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the goods list; setFullScreen(false) resets the flag to hidden.
                mRecommendShown = !mRecommendShown;
                mPlayer.setRecommendView(mRecommendShown);
            }
        });
        mSettingButton = (Button) v.findViewById(R.id.setting);
        mSettingButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPlayer != null) {
                    mPlayer.onSettingClick(view);
                }
            }
        });
        mFullscreenButton = (Button) v.findViewById(R.id.fullscreen);
        mFullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPlayer != null) {
                    mPlayer.toggleFullScreen();
                }
                show(DEFAULT_TIMEOUT);
            }
        });
        mExitButton = (Button) v.findViewById(R.id.exit_player);
        mExitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPlayer != null) {
                    mPlayer.exitPlayer();
                }
            }
        });

        mLiveLayout = (LinearLayout) v.findViewById(R.id.live_layout);
        mLiveTime = (TextView) v.findViewById(R.id.live_time);
        mLiveMemberCnt = (TextView) v.findViewById(R.id.live_member_cnt);
        mLiveLikeLayout = (LinearLayout) v.findViewById(R.id.live_like_layout);
        mLiveLikeImage = (ImageView) v.findViewById(R.id.live_like_image);
        mLiveLikeCnt = (TextView) v.findViewById(R.id.live_like_cnt);

        recordedLayout = (RelativeLayout) v.findViewById(R.id.recorded_layout);
        recordedImage = (LinearLayout) v.findViewById(R.id.recorded_image);
        recordedTime = (TextView) v.findViewById(R.id.recorded_Text);
        recordedMemberLayout = (LinearLayout) v.findViewById(R.id.recorded_member_layout);
        recordedMember = (TextView) v.findViewById(R.id.recorded_member);
        recordedLikeLayout = (LinearLayout) v.findViewById(R.id.recorded_like_layout);
        recordedLikeImage = (ImageView) v.findViewById(R.id.recorded_like_image);
        recordedLikeMemberCnt = (TextView) v.findViewById(R.id.recorded_like_member_cnt);
        preview = (RelativeLayout) v.findViewById(R.id.preview);

        // Reapplies a live or recorded mode that was set before the views existed.
        setHLSType(mHLSType);
    }

    /** Shows the buttons only for the listeners given (the next listener first). */
    public void setPrevNextListeners(OnClickListener next, OnClickListener prev) {
        mNextListener = next;
        mPrevListener = prev;
        installPrevNextListeners();
    }

    private void installPrevNextListeners() {
        if (mNextButton != null) {
            mNextButton.setOnClickListener(mNextListener);
            // A null listener hides its button, so only the given directions appear.
            mNextButton.setVisibility(mNextListener != null ? VISIBLE : GONE);
        }
        if (mPrevButton != null) {
            mPrevButton.setOnClickListener(mPrevListener);
            mPrevButton.setVisibility(mPrevListener != null ? VISIBLE : GONE);
        }
    }

    /** Shows the controls for timeout ms; 0 keeps them until hide(). A YouTube video has none. */
    public void show(int timeout) {
        // No controls for YouTube, and none before setAnchorView.
        if (mYoutube || mAnchor == null) {
            return;
        }
        if (!mShowing) {
            // Progress is filled in before the view appears, so it does not show stale times.
            setProgress();
            setVisibility(VISIBLE);
            mShowing = true;
        }
        updatePausePlay();
        updateFullScreen();
        // Starts the refresh at once; handleMessage reposts it while playing.
        mHandler.sendEmptyMessage(SHOW_PROGRESS);
        // Any pending hide is dropped, so each show restarts the timer. With timeout 0 no new hide
        // is scheduled, and the controls stay until hide.
        mHandler.removeMessages(FADE_OUT);
        if (timeout != 0) {
            mHandler.sendEmptyMessageDelayed(FADE_OUT, timeout);
        }
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void hide() {
        // Does nothing before setAnchorView, as show does.
        if (mAnchor == null) {
            return;
        }
        setVisibility(GONE);
        // Both messages are dropped, so a pending refresh or fade does not act on hidden controls.
        mHandler.removeMessages(SHOW_PROGRESS);
        mHandler.removeMessages(FADE_OUT);
        mShowing = false;
    }

    /** Updates the seek bar and times from the player; returns the position in ms. */
    public int setProgress() {
        // Returns 0 while dragging, so the thumb follows the finger and not the player.
        if (mPlayer == null || mDragging || mProgress == null) {
            return 0;
        }
        long position = mPlayer.getCurrentPosition();
        long duration = mPlayer.getDuration();
        if (duration > 0) {
            // Position as a 0..1000 fraction of the duration: 30 s into 120 s gives 250, and 1000L
            // keeps the product in long. Skipped when the duration is not positive, which also
            // avoids a division by zero.
            mProgress.setProgress((int) (1000L * position / duration));
        }
        // The buffer percentage (0..100) is scaled by 10 to the same 0..1000 range.
        mProgress.setSecondaryProgress(mPlayer.getBufferPercentage() * 10);
        mEndTime.setText(stringForTime(duration));
        mCurrentTime.setText(stringForTime(position));
        // The refresh loop uses this result to align its next tick to a whole second.
        return (int) position;
    }

    private String stringForTime(long timeMs) {
        if (timeMs < 0) {
            // A negative time, such as an unknown duration, shows as --:--.
            return "--:--";
        }
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        // Hours appear only when nonzero: 3725000 ms gives 1:02:05, and 65000 ms gives 01:05.
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mPlayer == null) {
            // Without a player, keys go straight to default handling and the controls are not
            // shown.
            return super.dispatchKeyEvent(event);
        }
        int keyCode = event.getKeyCode();
        // Only the first down event of a press acts, so key repeats and the up event do not toggle
        // again.
        boolean uniqueDown = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE) {
            if (uniqueDown) {
                doPauseResume();
                show(DEFAULT_TIMEOUT);
            }
            // Play/pause keys are consumed even on repeat or up, so they never reach other
            // handlers.
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            if (uniqueDown && !mPlayer.isPlaying()) {
                mPlayer.start();
                updatePausePlay();
                show(DEFAULT_TIMEOUT);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            if (uniqueDown && mPlayer.isPlaying()) {
                mPlayer.pause();
                updatePausePlay();
                show(DEFAULT_TIMEOUT);
            }
            return true;
        }
        // Any other key shows the controls and is then passed on.
        show(DEFAULT_TIMEOUT);
        return super.dispatchKeyEvent(event);
    }

    public void updatePausePlay() {
        if (mPauseButton == null || mPlayer == null) {
            return;
        }
        // The icon follows the player's current state, so it is refreshed after each start or
        // pause.
        mPauseButton.setImageResource(mPlayer.isPlaying() ? android.R.drawable.ic_media_pause
                : android.R.drawable.ic_media_play);
    }

    private void updateFullScreen() {
        if (mFullscreenButton == null || mPlayer == null) {
            return;
        }
        mFullscreenButton.setSelected(mFullScreen);
        // The goods button appears only in full screen and only when the player reports goods.
        mRecommendButton.setVisibility(mFullScreen && mPlayer.getRecommendListSize() > 0 ? VISIBLE : GONE);
    }

    private void doPauseResume() {
        if (mPlayer == null) {
            return;
        }
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.start();
        }
        updatePausePlay();
    }

    /** While loading, a spinner stands in for the play/pause button. */
    public void setLoading(boolean loading) {
        if (mLoading != null) {
            mLoading.setVisibility(loading ? VISIBLE : GONE);
            // The spinner and the play/pause button swap; initControllerView sets both fields
            // together.
            mPauseButton.setVisibility(loading ? GONE : VISIBLE);
        }
    }

    /** A live (HLS) stream shows its elapsed time and counts instead of the seek bar and times. */
    public void setHLSType(boolean hlsType) {
        mHLSType = hlsType;
        if (mProgress != null) {
            // A live stream shows its elapsed time and counts in place of the seek bar and times.
            mLiveLayout.setVisibility(hlsType ? VISIBLE : GONE);
            mProgress.setVisibility(hlsType ? GONE : VISIBLE);
            mCurrentTime.setVisibility(hlsType ? GONE : VISIBLE);
            mEndTime.setVisibility(hlsType ? GONE : VISIBLE);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (mPauseButton != null) {
            mPauseButton.setEnabled(enabled);
            // Prev and next stay disabled without a listener, even when the controls are enabled.
            mNextButton.setEnabled(enabled && mNextListener != null);
            mPrevButton.setEnabled(enabled && mPrevListener != null);
            mProgress.setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }

    /** Seconds since the live broadcast started. */
    public void liveTimeText(long seconds) {
        if (mLiveTime != null) {
            // Seconds are converted to ms for stringForTime; 3700 gives 1:01:40.
            mLiveTime.setText(stringForTime(seconds * 1000));
        }
    }

    /** An empty url hides the link button. */
    public void setGotoButton(String url) {
        mGotoUrl = url;
        if (mGotoButton != null) {
            mGotoButton.setVisibility(TextUtils.isEmpty(url) ? GONE : VISIBLE);
        }
    }

    public void setLikeCnt(String likeCnt) {
        // mLiveLikeCnt is used directly, so setAnchorView must have run.
        mLiveLikeCnt.setText(likeCnt);
    }

    public void setMemberLikeCnt(String member, String likeCnt) {
        mLiveMemberCnt.setText(member);
        mLiveLikeCnt.setText(likeCnt);
    }

    /** Live counts, and whether this member likes the broadcast ("Y"); a tap on the like flips it. */
    public void setMemberLikeCnt(String member, String likeCnt, String likeYn) {
        setMemberLikeCnt(member, likeCnt);
        mLiveLikeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the shown like state first, then sends the new state to the player.
                setLiveLike(!mLiveLikeYN);
                mPlayer.setOnairLike(mLiveLikeYN);
            }
        });
        // likeYn is compared upper-cased. A null value, or any value safeEqualYn does not accept,
        // shows as not liked.
        setLiveLike(likeYn != null && QUtil.safeEqualYn(likeYn.toUpperCase()));
    }

    private void setLiveLike(boolean like) {
        mLiveLikeYN = like;
        mLiveLikeImage.setImageDrawable(mContext.getResources().getDrawable(
                like ? R.drawable.bg_livesq_like_s : R.drawable.bg_livesq_like_d));
    }

    public void setFullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
        if (!fullScreen) {
            // Leaving full screen resets the goods toggle, so the next full screen starts with the
            // list off.
            mRecommendShown = false;
        }
        updateFullScreen();
    }

    public void setYoutube(boolean youtube) {
        mYoutube = youtube;
    }

    /** "W": the broadcast has not started, so there is nothing to play or seek yet. */
    public void setOnairYn(String onairYn) {
        if (mPlayControlLayout != null) {
            // The play control row is hidden while the state is "W" and shown for any other value.
            mPlayControlLayout.setVisibility(QUtil.safeEqual(onairYn, "W") ? GONE : VISIBLE);
        }
    }

    public RelativeLayout getRecordedLayout() {
        return recordedLayout;
    }

    public LinearLayout getRecordedImage() {
        return recordedImage;
    }

    public TextView getRecordedTime() {
        return recordedTime;
    }

    public LinearLayout getRecordedMemberLayout() {
        return recordedMemberLayout;
    }

    public TextView getRecordedMember() {
        return recordedMember;
    }

    public LinearLayout getRecordedLikeLayout() {
        return recordedLikeLayout;
    }

    public ImageView getRecordedLikeImage() {
        return recordedLikeImage;
    }

    public TextView getRecordedLikeMemberCnt() {
        return recordedLikeMemberCnt;
    }

    public RelativeLayout getPreview() {
        return preview;
    }

    private final SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // Keeps the controls up for an hour, so they stay while dragging until
            // onStopTrackingTouch sets the normal timeout.
            show(3600000);
            mDragging = true;
            // Stops the refresh so it does not move the thumb under the finger.
            mHandler.removeMessages(SHOW_PROGRESS);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            // setProgress also fires this listener, so only changes made by the user seek.
            if (mPlayer == null || !fromUser) {
                return;
            }
            long duration = mPlayer.getDuration();
            // No seek when the duration is unknown or not positive, or when the player allows
            // neither direction.
            if (duration <= 0 || !(mPlayer.canSeekForward() || mPlayer.canSeekBackward())) {
                return;
            }
            // Maps 0..1000 back to ms: progress 250 of a 120000 ms video seeks to 30000. A seek is
            // sent on each change, not only on release.
            long newPosition = duration * progress / 1000L;
            mPlayer.seekTo(newPosition);
            mCurrentTime.setText(stringForTime(newPosition));
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            mDragging = false;
            // After the drag, refreshes the bar and icon, restarts the hide timer and resumes the
            // refresh loop.
            setProgress();
            updatePausePlay();
            show(DEFAULT_TIMEOUT);
            mHandler.sendEmptyMessage(SHOW_PROGRESS);
        }
    };
}
