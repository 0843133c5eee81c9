package net.sytador.qpost.ui.video.videoPlayer;

import java.util.UUID;

/**
 * DRM of the DASH stream (VideoPlayerLayout's content type 0): Widevine, for one content id of one provider.
 */
public class WidevineTestMediaDrmCallback {

    public static final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

    private final String contentId;
    private final String provider;

    public WidevineTestMediaDrmCallback(String contentId, String provider) {
        this.contentId = contentId;
        this.provider = provider;
    }

    public UUID getUuid() {
        return WIDEVINE_UUID;
    }

    public String getContentId() {
        return contentId;
    }

    public String getProvider() {
        return provider;
    }
}
