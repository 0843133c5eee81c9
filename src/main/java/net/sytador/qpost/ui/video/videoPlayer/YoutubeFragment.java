package net.sytador.qpost.ui.video.videoPlayer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import android.support.v4.app.Fragment;

/**
 * Plays a YouTube video in the square's player area (VideoPlayerLayout) through the YouTube
 * embed page in a WebView: the YouTube player API is not served. A support-library Fragment: VideoPlayerLayout adds
 * it through the support FragmentManager.
 */
public class YoutubeFragment extends Fragment {

    private static final String EMBED_URL = "https://www.youtube.com/embed/";

    private WebView webView;
    private String videoId;

    public static YoutubeFragment newInstance() {
        return new YoutubeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        if (videoId != null) {
            webView.loadUrl(EMBED_URL + videoId);
        }
        return webView;
    }

    /** Plays this video, now or once the view exists. */
    public void setVideoID(String videoId) {
        this.videoId = videoId;
        if (webView != null) {
            webView.loadUrl(EMBED_URL + videoId);
        }
    }

    /** Stops the player and frees its WebView. */
    public void release() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}
