package net.sytador.qpost.ui.video.videoPlayer;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer.ExoPlayer;

/**
 * Renderers for a plain media file (VideoPlayerLayout's content type 3), read from its uri.
 */
public class ExtractorRendererBuilder implements VideoPlayer.RendererBuilder {

    private final Context context;
    private final String userAgent;
    private final Uri uri;

    public ExtractorRendererBuilder(Context context, String userAgent, Uri uri) {
        this.context = context;
        this.userAgent = userAgent;
        this.uri = uri;
    }

    @Override
    public void buildRenderers(VideoPlayer player) {
        if (uri == null || uri.getScheme() == null) {
            player.onRenderersError(new IllegalArgumentException("No media uri: " + uri));
            return;
        }
        player.onRenderers("Extractor", uri.toString(), ExoPlayer.UNKNOWN_TIME);
    }

    @Override
    public void cancel() {
        // Renderers are built at once; nothing is pending.
    }
}
