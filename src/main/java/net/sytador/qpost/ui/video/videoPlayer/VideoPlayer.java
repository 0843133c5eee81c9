/*
 * The player's playback state comes from two sources. From prepare until the RendererBuilder calls
 * back onRenderers or onRenderersError, or until release, the player counts as building, and
 * getPlaybackState answers STATE_PREPARING whatever the ExoPlayer reports. onRenderers then
 * prepares the ExoPlayer with the stream's duration. onRenderersError instead reports the error
 * and STATE_IDLE. An anonymous MediaPlayerControl, made once in the constructor, lets a
 * MediaController start, pause and seek through the same player.
 */
package net.sytador.qpost.ui.video.videoPlayer;

import android.util.Log;
import android.view.Surface;
import android.widget.MediaController;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.metadata.id3.Id3Frame;
import com.google.android.exoplayer.text.Cue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The square's player (VideoPlayerLayout): an ExoPlayer whose renderers a RendererBuilder makes for the stream
 * type. It hands the player's state changes and errors on to its listeners.
 */
public class VideoPlayer implements ExoPlayer.Listener {

    private static final String TAG = "VideoPlayer";

    /**
     * The ExoPlayer is created with this many renderer slots.
     */
    public static final int RENDERER_COUNT = 4;

    /** Makes the renderers of one stream type and hands them to the player (onRenderers / onRenderersError). */
    public interface RendererBuilder {
        /**
         * Ends by calling onRenderers or onRenderersError on the given player; until then
         * getPlaybackState answers STATE_PREPARING.
         */
        void buildRenderers(VideoPlayer player);

        /**
         * Called by prepare only while a build is running, but by release every time, so it also
         * runs when nothing is being built.
         */
        void cancel();
    }

    public interface Listener {
        /**
         * playWhenReady is read from the player when the state is reported. The state can be
         * STATE_PREPARING before the ExoPlayer is prepared, or STATE_IDLE after a failed build.
         */
        void onStateChanged(boolean playWhenReady, int playbackState);

        /**
         * Receives both failures to build renderers and the ExoPlayer's own playback errors.
         */
        void onError(Exception e);

        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    }

    public interface CaptionListener {
        void onCues(List<Cue> cues);
    }

    public interface Id3MetadataListener {
        void onId3Metadata(List<Id3Frame> id3Frames);
    }

    /** What the renderer builder made, for logging. */
    public interface InfoListener {
        void onRenderersBuilt(String streamType, String uri);
    }

    /** Errors the player recovers from or reports through Listener.onError, for logging. */
    public interface InternalErrorListener {
        void onRendererInitializationError(Exception e);
    }

    private final RendererBuilder rendererBuilder;
    private final ExoPlayer player;
    /**
     * Iteration runs over a snapshot, so a listener can add or remove listeners from inside a
     * callback without a ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private final MediaController.MediaPlayerControl playerControl;

    /**
     * Stays true from prepare until a builder callback or release, and overrides the ExoPlayer's
     * state in getPlaybackState.
     */
    private boolean rendererBuildingState;
    private boolean backgrounded;
    private Surface surface;

    private CaptionListener captionListener;
    private Id3MetadataListener id3MetadataListener;
    private InfoListener infoListener;
    private InternalErrorListener internalErrorListener;

    public VideoPlayer(RendererBuilder rendererBuilder) {
        this.rendererBuilder = rendererBuilder;
        player = ExoPlayer.Factory.newInstance(RENDERER_COUNT);
        // Registering here routes the ExoPlayer's state changes and errors through
        // onPlayerStateChanged and onPlayerError to the listeners.
        player.addListener(this);
        playerControl = new MediaController.MediaPlayerControl() {
            @Override public void start() { player.setPlayWhenReady(true); }
            @Override public void pause() { player.setPlayWhenReady(false); }
            // The long millisecond value is narrowed to int. A duration above 2,147,483,647 ms
            // wraps to a negative number.
            @Override public int getDuration() { return (int) VideoPlayer.this.getDuration(); }
            @Override public int getCurrentPosition() { return (int) VideoPlayer.this.getCurrentPosition(); }
            @Override public void seekTo(int pos) { VideoPlayer.this.seekTo(pos); }
            @Override public boolean isPlaying() {
                // A player that is buffering with play requested counts as not playing here,
                // because its state is not STATE_READY.
                return player.getPlayWhenReady() && player.getPlaybackState() == ExoPlayer.STATE_READY;
            }
            @Override public int getBufferPercentage() { return 0; }
            @Override public boolean canPause() { return true; }
            @Override public boolean canSeekBackward() { return true; }
            @Override public boolean canSeekForward() { return true; }
            @Override public int getAudioSessionId() { return 0; }
        };
    }

    public MediaController.MediaPlayerControl getPlayerControl() {
        return playerControl;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void setInternalErrorListener(InternalErrorListener listener) {
        internalErrorListener = listener;
    }

    public void setInfoListener(InfoListener listener) {
        infoListener = listener;
    }

    public void setCaptionListener(CaptionListener listener) {
        captionListener = listener;
    }

    public void setMetadataListener(Id3MetadataListener listener) {
        id3MetadataListener = listener;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void blockingClearSurface() {
        surface = null;
    }

    public boolean getBackgrounded() {
        return backgrounded;
    }

    public void setBackgrounded(boolean backgrounded) {
        this.backgrounded = backgrounded;
    }

    public void prepare() {
        // A second prepare during a build cancels the first build, so only one build reports back.
        if (rendererBuildingState) {
            rendererBuilder.cancel();
        }
        // Set before buildRenderers runs, because a builder that calls back onRenderers
        // synchronously clears the flag inside that call. Setting it afterwards would leave the
        // player stuck in the preparing state.
        rendererBuildingState = true;
        reportState(ExoPlayer.STATE_PREPARING);
        rendererBuilder.buildRenderers(this);
    }

    /** Called by the renderer builder once the renderers of the stream are made. */
    void onRenderers(String streamType, String uri, long durationMs) {
        // The info listener hears of the stream before the ExoPlayer is prepared.
        rendererBuildingState = false;
        if (infoListener != null) {
            infoListener.onRenderersBuilt(streamType, uri);
        }
        player.prepare(durationMs);
    }

    /** Called by the renderer builder when the renderers can't be made. */
    void onRenderersError(Exception e) {
        // Cleared first, so getPlaybackState falls back to the ExoPlayer's own state while the
        // listeners handle the error.
        rendererBuildingState = false;
        if (internalErrorListener != null) {
            internalErrorListener.onRendererInitializationError(e);
        }
        for (Listener listener : listeners) {
            listener.onError(e);
        }
        // Listeners get the error first, then STATE_IDLE, which moves them out of the preparing
        // state that prepare reported.
        reportState(ExoPlayer.STATE_IDLE);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    public boolean getPlayWhenReady() {
        return player.getPlayWhenReady();
    }

    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    public void release() {
        // Cancels whether or not a build is running, and clears the flag so getPlaybackState reads
        // the released ExoPlayer.
        rendererBuilder.cancel();
        rendererBuildingState = false;
        surface = null;
        player.release();
    }

    public int getPlaybackState() {
        // For example, during a build this answers STATE_PREPARING even while the ExoPlayer is
        // still idle.
        return rendererBuildingState ? ExoPlayer.STATE_PREPARING : player.getPlaybackState();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        // The playWhenReady argument is not passed on; reportState reads the value from the player
        // again.
        reportState(state);
    }

    @Override
    public void onPlayerError(ExoPlaybackException exception) {
        // Only logged and forwarded. The building flag is not touched, so a build in progress
        // still counts as preparing.
        Log.e(TAG, "onPlayerError", exception);
        for (Listener listener : listeners) {
            listener.onError(exception);
        }
    }

    /**
     * Shared by prepare, onRenderersError and the ExoPlayer callback, so every listener hears each
     * state in the same form.
     */
    private void reportState(int state) {
        boolean playWhenReady = player.getPlayWhenReady();
        for (Listener listener : listeners) {
            listener.onStateChanged(playWhenReady, state);
        }
    }
}
