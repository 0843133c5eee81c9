// Stand-in for ExoPlayer 2 (2.9-2.11 API, not served at that version): the decoder start-up failure the app inspects.
package com.google.android.exoplayer2.mediacodec;

public final class MediaCodecRenderer {
    private MediaCodecRenderer() {
    }

    public static final class DecoderInitializationException extends Exception {
        public final String mimeType;
        public final boolean secureDecoderRequired;
        public final String decoderName;

        private DecoderInitializationException(String mimeType, boolean secureDecoderRequired, String decoderName, Throwable cause) {
            super(cause);
            this.mimeType = mimeType;
            this.secureDecoderRequired = secureDecoderRequired;
            this.decoderName = decoderName;
        }
    }
}
