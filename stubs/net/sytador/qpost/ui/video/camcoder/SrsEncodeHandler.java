// Stand-in for the RTMP publishing library's encoder event handler (device stack, not served).
package net.sytador.qpost.ui.video.camcoder;

import android.os.Handler;
import android.os.Looper;

/**
 * Only the illegal-argument call is ever posted here; the library also posts network weak and
 * resume.
 */
public class SrsEncodeHandler extends Handler {

    public interface SrsEncodeListener {
        void onNetworkWeak();
        void onNetworkResume();
        void onEncodeIllegalArgumentException(IllegalArgumentException e);
    }

    private final SrsEncodeListener listener;

    public SrsEncodeHandler(SrsEncodeListener listener) {
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    public void notifyEncodeIllegalArgumentException(final IllegalArgumentException e) {
        post(() -> listener.onEncodeIllegalArgumentException(e));
    }
}
