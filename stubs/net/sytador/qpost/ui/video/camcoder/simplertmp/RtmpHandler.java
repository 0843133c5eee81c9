// Stand-in for the RTMP publishing library's event handler (device stack, not served): hands the
// publisher's states to the listener on the main thread.
package net.sytador.qpost.ui.video.camcoder.simplertmp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.SocketException;

/**
 * No notifier here posts the socket, I/O or illegal-state exception calls, so a listener never
 * gets them through this handler, whereas the library posts them when the connection or encoder
 * fails.
 */
public class RtmpHandler extends Handler {

    public interface RtmpListener {
        void onRtmpConnecting(String msg);
        void onRtmpConnected(String msg);
        void onRtmpVideoStreaming();
        void onRtmpAudioStreaming();
        void timerOneSec();
        void onRtmpStopped();
        void onRtmpDisconnected();
        void onRtmpVideoFpsChanged(double fps);
        void onRtmpVideoBitrateChanged(double bitrate);
        void onRtmpAudioBitrateChanged(double bitrate);
        void onRtmpSocketException(SocketException e);
        void onRtmpIOException(IOException e);
        void onRtmpIllegalArgumentException(IllegalArgumentException e);
        void onRtmpIllegalStateException(IllegalStateException e);
        // The connection cut off from outside; the camcorder screens override it, the newer
        // LiveCastActivity doesn't.
        default void forceDisconnted() {}
    }

    private final RtmpListener listener;

    public RtmpHandler(RtmpListener listener) {
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    public void notifyRtmpConnecting(final String msg) { post(() -> listener.onRtmpConnecting(msg)); }
    public void notifyRtmpConnected(final String msg) { post(() -> listener.onRtmpConnected(msg)); }
    public void notifyRtmpVideoStreaming() { post(listener::onRtmpVideoStreaming); }
    public void notifyRtmpAudioStreaming() { post(listener::onRtmpAudioStreaming); }
    public void notifyTimerOneSec() { post(listener::timerOneSec); }
    public void notifyRtmpStopped() { post(listener::onRtmpStopped); }
    public void notifyRtmpDisconnected() { post(listener::onRtmpDisconnected); }
    public void notifyRtmpVideoFpsChanged(final double fps) { post(() -> listener.onRtmpVideoFpsChanged(fps)); }
    public void notifyRtmpVideoBitrateChanged(final double bitrate) { post(() -> listener.onRtmpVideoBitrateChanged(bitrate)); }
    public void notifyRtmpAudioBitrateChanged(final double bitrate) { post(() -> listener.onRtmpAudioBitrateChanged(bitrate)); }
    public void notifyRtmpIllegalArgumentException(final IllegalArgumentException e) { post(() -> listener.onRtmpIllegalArgumentException(e)); }
}
