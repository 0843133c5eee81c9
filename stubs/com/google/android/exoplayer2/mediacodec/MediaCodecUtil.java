// Stand-in for ExoPlayer 2 (2.9-2.11 API, not served at that version): the decoder query failure the app inspects.
package com.google.android.exoplayer2.mediacodec;

public final class MediaCodecUtil {
    private MediaCodecUtil() {
    }

    public static final class DecoderQueryException extends Exception {
        private DecoderQueryException(Throwable cause) {
            super(cause);
        }
    }
}
