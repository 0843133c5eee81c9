/*
 * Holds the data of one chosen video: ids, link and path strings, title, duration, size, a
 * thumbnail bitmap with its width and height, and a play mode string. Width and height follow the
 * thumbnail whenever a non-null one is set. While still 0, they are filled lazily from the
 * thumbnail.
 */
package net.sytador.qpost.ui.video;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 선택된 비디오의 데이터를 담은 Class..
 *
 */
public class VideoDataInfo implements Serializable {

    private long videoID;
    private String linkType;
    private String webLink;
    private String title;
    private Bitmap thumbnail;
    private String thumbnailImageUri;
    private String localUriPath;
    private String uriPath;
    private String onairNo;
    private long duration;
    private long size;
    /**
     * A value of 0 means unknown; getWidth and getHeight then read it from the thumbnail.
     */
    private int width = 0;
    private int height = 0;
    private String playMode = "D";

    public long getVideoID() {
        return videoID;
    }

    public void setVideoID(long videoID) {
        this.videoID = videoID;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getThumbnailImageUri() {
        return thumbnailImageUri;
    }

    public void setThumbnailImageUri(String thumbnailImageUri) {
        this.thumbnailImageUri = thumbnailImageUri;
    }

    public String getLocalUriPath() {
        return localUriPath;
    }

    public void setLocalUriPath(String localUriPath) {
        this.localUriPath = localUriPath;
    }

    public String getUriPath() {
        return uriPath;
    }

    public void setUriPath(String uriPath) {
        this.uriPath = uriPath;
    }

    public String getOnairNo() {
        return onairNo;
    }

    public void setOnairNo(String onairNo) {
        this.onairNo = onairNo;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Bitmap getBitmap() {
        return thumbnail;
    }

    /**
     * Copies the new bitmap's size into width and height. Setting null clears the thumbnail but
     * keeps the previous size.
     */
    public void setBitmap(Bitmap bitmap) {
        this.thumbnail = bitmap;
        if( this.thumbnail != null ) {
            width = this.thumbnail.getWidth();
            height = this.thumbnail.getHeight();
        }
    }
    
    /**
     * A width of 0 is read from the thumbnail and cached, so a width set to 0 with a
     * 320-pixel-wide thumbnail returns 320. With no thumbnail the result stays 0.
     */
    public int getWidth() {
        if( width == 0 && thumbnail != null ) {
            width = thumbnail.getWidth();
        }
        return width;
    }
    
    /**
     * A later setBitmap with a non-null bitmap overwrites this value.
     */
    public void setWidth( int width ) {
        this.width = width;
    }

    /**
     * Same lazy fallback as getWidth, using the thumbnail's height.
     */
    public int getHeight() {
        if( height == 0 && thumbnail != null ) {
            height = thumbnail.getHeight();
        }
        return height;
    }

    public void setHeight( int height ) {
        this.height = height;
    }

    public String getPlayMode() {
        return playMode;
    }

    public void setPlayMode( String playMode ) {
        this.playMode = playMode;
    }
}
