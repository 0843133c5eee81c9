package net.sytador.qpost.ui.video.videoPlayer;

import java.util.HashMap;

/**
 * Where each video (by its url) was left, so that its next playback in this process resumes there.
 */
public class VideoSeekData {

    private static final HashMap<String, Long> seekData = new HashMap<>();

    public static synchronized void setVideoSeekData(String url, long position) {
        seekData.put(url, position);
    }

    public static synchronized void delVideoSeekData(String url) {
        seekData.remove(url);
    }

    /** 0 for a video not left part way. */
    public static synchronized long getVideoSeekTo(String url) {
        Long position = seekData.get(url);
        return position != null ? position : 0;
    }
}
