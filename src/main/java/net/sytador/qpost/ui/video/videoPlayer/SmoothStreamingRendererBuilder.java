/*
 * Runs the same checks as the DASH builder, here for a SmoothStreaming manifest. The url must be
 * nonempty, and MediaDrm must support the scheme of the callback's fixed UUID. Only then does the
 * player receive the url, with an unknown duration. Each failure reports once through
 * onRenderersError and returns, so no path reaches onRenderers after an error.
 */
package net.sytador.qpost.ui.video.videoPlayer;

import android.content.Context;
import android.media.MediaDrm;
import android.text.TextUtils;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.drm.UnsupportedDrmException;

/**
 * Renderers for a SmoothStreaming stream (VideoPlayerLayout's content type 1). Its content is DRM protected, so the
 * device has to support the callback's DRM scheme.
 */
public class SmoothStreamingRendererBuilder implements VideoPlayer.RendererBuilder {

    private final Context context;
    private final String userAgent;
    private final String url;
    private final SmoothStreamingTestMediaDrmCallback drmCallback;

    public SmoothStreamingRendererBuilder(Context context, String userAgent, String url, SmoothStreamingTestMediaDrmCallback drmCallback) {
        this.context = context;
        this.userAgent = userAgent;
        this.url = url;
        this.drmCallback = drmCallback;
    }

    @Override
    public void buildRenderers(VideoPlayer player) {
        // A null or empty url fails before MediaDrm is queried.
        if (TextUtils.isEmpty(url)) {
            player.onRenderersError(new IllegalArgumentException("No SmoothStreaming manifest url"));
            return;
        }
        boolean supported;
        try {
            // Wrapping any Throwable, such as a missing MediaDrm class on older platforms, keeps
            // query failures inside the player's error path.
            supported = MediaDrm.isCryptoSchemeSupported(drmCallback.getUuid());
        } catch (Throwable t) {
            player.onRenderersError(new UnsupportedDrmException(UnsupportedDrmException.REASON_INSTANTIATION_ERROR,
                    new Exception(t)));
            return;
        }
        if (!supported) {
            player.onRenderersError(new UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME));
            return;
        }
        // No duration is known when the renderers are built, so UNKNOWN_TIME is passed.
        player.onRenderers("SmoothStreaming", url, ExoPlayer.UNKNOWN_TIME);
    }

    @Override
    public void cancel() {
        // Renderers are built at once; nothing is pending.
    }
}
