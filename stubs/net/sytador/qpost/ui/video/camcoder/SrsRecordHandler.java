// Stand-in for the RTMP publishing library's recording event handler (device stack, not served).
package net.sytador.qpost.ui.video.camcoder;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * Only pause and resume are posted here; the library also posts record start, finish and errors.
 */
public class SrsRecordHandler extends Handler {

    public interface SrsRecordListener {
        void onRecordPause();
        void onRecordResume();
        void onRecordStarted(String msg);
        void onRecordFinished(String msg);
        void onRecordIOException(IOException e);
        void onRecordIllegalArgumentException(IllegalArgumentException e);
    }

    private final SrsRecordListener listener;

    public SrsRecordHandler(SrsRecordListener listener) {
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    public void notifyRecordPause() { post(listener::onRecordPause); }
    public void notifyRecordResume() { post(listener::onRecordResume); }
}
