package net.sytador.qpost.ui.video.videoPlayer;

import java.util.UUID;

/**
 * DRM of the SmoothStreaming stream (VideoPlayerLayout's content type 1): PlayReady.
 */
public class SmoothStreamingTestMediaDrmCallback {

    public static final UUID PLAYREADY_UUID = new UUID(0x9A04F07998404286L, 0xAB92E65BE0885F95L);

    public UUID getUuid() {
        return PLAYREADY_UUID;
    }
}
