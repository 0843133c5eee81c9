/*
 * Tracks the cover media for a live cast as in-memory state: its URL, whether it is a video, its
 * upload stage, a media info string and thumbnails. setUrl records a new upload in one call,
 * setUpLoadState changes only the stage, and clearData returns to NO_DATA.
 */
package net.sytador.qpost.message.ui.square.camcoder2.data;

import android.content.Context;
import android.graphics.Bitmap;

public class LiveCastCoverData {

    private String url = "";
    private boolean isVideo = false;
    private state upLoadState = state.NO_DATA;
    private String mediaInfoStr = "";
    private Bitmap thumbnail = null;
    private String videoThumbnail = "";

    private boolean callApi = false;

    public enum state {
        NO_DATA, UPLOADING, UPLOAED,
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url, state upLoadState, boolean isVideo, String mediaInfoStr) {
        // Passes an empty video thumbnail, so any earlier one is overwritten.
        setUrl(url, upLoadState, isVideo, mediaInfoStr, "");
    }

    public void setUrl(String url, state upLoadState, boolean isVideo, String mediaInfoStr, String videoThumbnail) {
        this.url = url;
        this.upLoadState = upLoadState;
        this.isVideo = isVideo;
        this.mediaInfoStr = mediaInfoStr;
        this.videoThumbnail = videoThumbnail;
    }

    public boolean isVideo() {
        return isVideo;
    }

    /**
     * Only marks the cover as a video; the URL and the upload state are unchanged.
     */
    public void setVideoUpLoad() {
        this.isVideo = true;
    }

    public state getUpLoadState() {
        return upLoadState;
    }

    public void setUpLoadState(state upLoadState) {
        this.upLoadState = upLoadState;
    }

    public String getMediaInfoStr() {
        return mediaInfoStr;
    }

    /**
     * mediaInfoStr and videoThumbnail are not reset here and keep their previous values.
     */
    public void clearData() {
        this.isVideo = false;
        this.url = "";
        this.upLoadState = state.NO_DATA;
        this.thumbnail = null;
    }

    public void doCAllApi(Context context) {
        callApi = true;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public String getVideoThumbnail() {
        return videoThumbnail;
    }
}
