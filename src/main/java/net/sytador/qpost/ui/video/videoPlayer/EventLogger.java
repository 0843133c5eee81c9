/*
 * Writes the VideoPlayer's callbacks to the debug log. Most lines are prefixed with the seconds
 * since startSession, to two decimals, and player states are shortened to one letter. Call
 * startSession first; until then sessionStartTimeMs is 0, and the printed times count from boot.
 */
package net.sytador.qpost.ui.video.videoPlayer;

import android.os.SystemClock;
import android.util.Log;

import com.google.android.exoplayer.ExoPlayer;

/**
 * Logs one playback session of the VideoPlayer: its state changes, errors and renderers, each with the
 * seconds since startSession.
 */
public class EventLogger implements VideoPlayer.Listener, VideoPlayer.InfoListener,
        VideoPlayer.InternalErrorListener {

    private static final String TAG = "EventLogger";

    /**
     * elapsedRealtime taken at startSession; it is monotonic, so wall-clock changes do not skew
     * session times.
     */
    private long sessionStartTimeMs;

    public void startSession() {
        sessionStartTimeMs = SystemClock.elapsedRealtime();
        Log.d(TAG, "start [0]");
    }

    public void endSession() {
        Log.d(TAG, "end [" + getSessionTimeString() + "]");
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int state) {
        Log.d(TAG, "state [" + getSessionTimeString() + ", " + playWhenReady + ", " + getStateString(state) + "]");
    }

    @Override
    public void onError(Exception e) {
        Log.e(TAG, "playerFailed [" + getSessionTimeString() + "]", e);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
            float pixelWidthHeightRatio) {
        // Size changes are logged without a session time.
        Log.d(TAG, "videoSizeChanged [" + width + ", " + height + ", " + unappliedRotationDegrees + ", "
                + pixelWidthHeightRatio + "]");
    }

    @Override
    public void onRenderersBuilt(String streamType, String uri) {
        Log.d(TAG, "renderers [" + getSessionTimeString() + ", " + streamType + ", " + uri + "]");
    }

    @Override
    public void onRendererInitializationError(Exception e) {
        Log.e(TAG, "internalError [" + getSessionTimeString() + ", rendererInitError]", e);
    }

    /**
     * One letter per ExoPlayer state, and "?" for any other value.
     */
    private String getStateString(int state) {
        switch (state) {
            case ExoPlayer.STATE_BUFFERING:
                return "B";
            case ExoPlayer.STATE_ENDED:
                return "E";
            case ExoPlayer.STATE_IDLE:
                return "I";
            case ExoPlayer.STATE_PREPARING:
                return "P";
            case ExoPlayer.STATE_READY:
                return "R";
            default:
                return "?";
        }
    }

    private String getSessionTimeString() {
        // Milliseconds since the start, shown as seconds: 1234 ms gives "1.23". Locale.US keeps
        // the decimal point a dot in every device locale.
        return String.format(java.util.Locale.US, "%.2f",
                (SystemClock.elapsedRealtime() - sessionStartTimeMs) / 1000f);
    }
}
