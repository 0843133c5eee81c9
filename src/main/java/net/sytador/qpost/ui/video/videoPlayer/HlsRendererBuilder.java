package net.sytador.qpost.ui.video.videoPlayer;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.exoplayer.ExoPlayer;

/**
 * Renderers for an HLS stream (VideoPlayerLayout's content type 2, the live broadcast): no duration.
 */
public class HlsRendererBuilder implements VideoPlayer.RendererBuilder {

    private final Context context;
    private final String userAgent;
    private final String url;

    public HlsRendererBuilder(Context context, String userAgent, String url) {
        this.context = context;
        this.userAgent = userAgent;
        this.url = url;
    }

    @Override
    public void buildRenderers(VideoPlayer player) {
        if (TextUtils.isEmpty(url)) {
            player.onRenderersError(new IllegalArgumentException("No HLS playlist url"));
            return;
        }
        player.onRenderers("HLS", url, ExoPlayer.UNKNOWN_TIME);
    }

    @Override
    public void cancel() {
        // Renderers are built at once; nothing is pending.
    }
}
