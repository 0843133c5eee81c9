// Stand-in for the video transcoder library (MediaCodec re-encoding, not served and a device
// stack): it passes the source through, copying it to the output path on a worker thread, and
// reports progress and the outcome to the listener on the main thread like the library does.
package net.sytador.qpost.ui.video.androidtranscoder;

import android.os.Handler;
import android.os.Looper;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import net.sytador.qpost.ui.video.androidtranscoder.format.MediaFormatStrategy;

/**
 * The format strategy handed to transcodeVideo is ignored, so the output file is a byte copy of
 * the source with its codec, size and bitrates unchanged, whereas the library re-encodes the video
 * to what the strategy asks for.
 */
public class MediaTranscoder {

    public interface Listener {
        void onTranscodeProgress(double progress);
        void onTranscodeCompleted();
        void onTranscodeCanceled();
        void onTranscodeFailed(Exception exception);
    }

    private static volatile MediaTranscoder instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static MediaTranscoder getInstance() {
        if (instance == null) {
            synchronized (MediaTranscoder.class) {
                if (instance == null) instance = new MediaTranscoder();
            }
        }
        return instance;
    }

    public Future<Void> transcodeVideo(final FileDescriptor in, final String outPath,
                                       MediaFormatStrategy strategy, final Listener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        return executor.submit(() -> {
            try (InputStream input = new FileInputStream(in); OutputStream output = new FileOutputStream(outPath)) {
                long total = input.available(), done = 0;
                byte[] buf = new byte[64 * 1024];
                int n;
                while ((n = input.read(buf)) > 0) {
                    if (Thread.currentThread().isInterrupted()) {
                        main.post(listener::onTranscodeCanceled);
                        return null;
                    }
                    output.write(buf, 0, n);
                    done += n;
                    final double progress = total > 0 ? Math.min(1.0, (double) done / total) : -1;
                    main.post(() -> listener.onTranscodeProgress(progress));
                }
                main.post(listener::onTranscodeCompleted);
            } catch (final Exception e) {
                main.post(() -> listener.onTranscodeFailed(e));
            }
            return null;
        });
    }
}
