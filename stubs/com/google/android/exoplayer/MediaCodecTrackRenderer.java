// Stand-in for ExoPlayer r1's com.google.android.exoplayer.MediaCodecTrackRenderer (not served): only its
// DecoderInitializationException, which the player's error handling reads; no decoder is ever opened here.
package com.google.android.exoplayer;

public abstract class MediaCodecTrackRenderer {

    public static class DecoderInitializationException extends Exception {
        public final String mimeType;
        public final boolean secureDecoderRequired;
        public final String decoderName;

        public DecoderInitializationException(String mimeType, boolean secureDecoderRequired, String decoderName,
                Throwable cause) {
            super("Decoder init failed: " + (decoderName != null ? decoderName : mimeType), cause);
            this.mimeType = mimeType;
            this.secureDecoderRequired = secureDecoderRequired;
            this.decoderName = decoderName;
        }
    }
}
