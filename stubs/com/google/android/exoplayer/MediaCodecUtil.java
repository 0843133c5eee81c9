// Stand-in for ExoPlayer r1's com.google.android.exoplayer.MediaCodecUtil (not served): only its
// DecoderQueryException, the cause of a failed decoder query.
package com.google.android.exoplayer;

public final class MediaCodecUtil {

    private MediaCodecUtil() {
    }

    public static class DecoderQueryException extends Exception {
        public DecoderQueryException(Throwable cause) {
            super("Failed to query underlying media codecs", cause);
        }
    }
}
