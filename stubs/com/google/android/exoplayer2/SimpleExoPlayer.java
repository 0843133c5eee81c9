// Stand-in for ExoPlayer 2's SimpleExoPlayer (2.9-2.11 API, not served at that version). A renderer is
// not rebuilt here: this player decodes and shows nothing. It keeps the player's state (source, play/pause,
// position on the clock, volume, surface) and reports its changes to the listeners on the creating thread,
// so the app's player screens run.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements ExoPlayer {

    public interface VideoListener {
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void onRenderedFirstFrame();
    }

    private final Handler handler;
    private final CopyOnWriteArraySet<Player.EventListener> listeners = new CopyOnWriteArraySet<>();
    private VideoListener videoListener;
    private TextRenderer.Output textOutput;
    private Object videoOutput;

    private MediaSource mediaSource;
    private Timeline timeline = Timeline.EMPTY;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private float volume = 1f;
    /** Position at positionClockMs; it advances with the clock while playing. */
    private long positionMs;
    private long positionClockMs;

    SimpleExoPlayer(Context context, DefaultTrackSelector trackSelector) {
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        handler = new Handler(looper);
    }

    @Override
    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    /**
     * This listener and the text output below are kept but never called in this stub, which
     * decodes nothing; ExoPlayer reports video size changes, the first rendered frame and subtitle
     * cues to them.
     */
    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public void setTextOutput(TextRenderer.Output output) {
        textOutput = output;
    }

    /**
     * Only stored, as in the two setters below; ExoPlayer draws video frames onto this output.
     */
    public void setVideoSurface(Surface surface) {
        videoOutput = surface;
    }

    public void setVideoSurfaceView(SurfaceView surfaceView) {
        videoOutput = surfaceView;
    }

    public void setVideoTextureView(TextureView textureView) {
        videoOutput = textureView;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
    }

    /** Buffering first, then ready: with nothing to load, the source is ready on the next turn of the looper. */
    @Override
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (this.mediaSource != null && this.mediaSource != mediaSource) {
            this.mediaSource.releaseSource();
        }
        this.mediaSource = mediaSource;
        if (resetPosition) {
            positionMs = 0;
        }
        positionClockMs = SystemClock.elapsedRealtime();
        mediaSource.prepareSource();
        setState(STATE_BUFFERING);
        for (Player.EventListener listener : listeners) {
            listener.onLoadingChanged(true);
        }
        final MediaSource prepared = mediaSource;
        handler.post(() -> {
            if (this.mediaSource != prepared || playbackState != STATE_BUFFERING) {
                return;
            }
            timeline = Timeline.singleWindow(true, false);
            for (Player.EventListener listener : listeners) {
                listener.onTimelineChanged(timeline, null, TIMELINE_CHANGE_REASON_PREPARED);
                listener.onLoadingChanged(false);
            }
            setState(STATE_READY);
        });
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        positionMs = getCurrentPosition();
        positionClockMs = SystemClock.elapsedRealtime();
        this.playWhenReady = playWhenReady;
        notifyStateChanged();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekToDefaultPosition() {
        seekTo(0);
    }

    @Override
    public void seekToDefaultPosition(int windowIndex) {
        // An index past the end throws IndexOutOfBoundsException here, even on an empty timeline
        // unless it is 0; ExoPlayer throws IllegalSeekPositionException, and only for a non-empty
        // timeline.
        if (windowIndex != 0 && windowIndex >= timeline.getWindowCount()) {
            throw new IndexOutOfBoundsException("window " + windowIndex);
        }
        // Always position 0 here; ExoPlayer uses the window's default position, which for a live
        // window can lie elsewhere.
        seekTo(0);
    }

    @Override
    public void seekTo(long positionMs) {
        this.positionMs = Math.max(0, positionMs);
        positionClockMs = SystemClock.elapsedRealtime();
        for (Player.EventListener listener : listeners) {
            listener.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
        }
        handler.post(() -> {
            for (Player.EventListener listener : listeners) {
                listener.onSeekProcessed();
            }
        });
    }

    @Override
    public void stop() {
        if (mediaSource != null) {
            mediaSource.releaseSource();
            mediaSource = null;
        }
        timeline = Timeline.EMPTY;
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        stop();
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        videoListener = null;
        textOutput = null;
        videoOutput = null;
    }

    @Override
    public Timeline getCurrentTimeline() {
        return timeline;
    }

    @Override
    public int getCurrentWindowIndex() {
        return 0;
    }

    /** Unknown: nothing is read from the source. */
    @Override
    public long getDuration() {
        return C.TIME_UNSET;
    }

    @Override
    public long getCurrentPosition() {
        if (playbackState == STATE_READY && playWhenReady) {
            return positionMs + SystemClock.elapsedRealtime() - positionClockMs;
        }
        return positionMs;
    }

    @Override
    public long getBufferedPosition() {
        // Equal to the play position, since nothing is buffered; ExoPlayer reports how far loading
        // has got ahead.
        return getCurrentPosition();
    }

    private void setState(int state) {
        if (playbackState == state) {
            return;
        }
        positionMs = getCurrentPosition();
        positionClockMs = SystemClock.elapsedRealtime();
        playbackState = state;
        notifyStateChanged();
    }

    private void notifyStateChanged() {
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}
