/*
 * Describes one media attachment (path, extension, file name, video paths, thumbnail and image
 * sizes, play time and related values) as fields mapped to JSON keys with @SerializedName. Most
 * setters return this, so values can be chained, e.g. info.setWidth(640).setHeight(480). The four
 * Integer size fields are boxed, so an absent value stays null, and their getters turn null into
 * 0. get parses a JSON string into a new instance, and getJsonStr writes this one back out, both
 * through JsonModel.
 */
package net.sytador.qpost.message.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.sytador.qpost.data.JsonModel;

public class MediaInfo extends JsonModel implements Serializable {

    /**
     * Pins the serialization version id of this Serializable class. Changing it makes previously
     * serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("path")
    public String path;

    @SerializedName("ext")
    public String extension;

    @SerializedName("file_name")
    public String fileName;

    @SerializedName("link_type")
    private String linkType;

    @SerializedName("screen_direction")
    private String screenDirection;

    @SerializedName("play_time")
    private long playTime;

    @SerializedName("web_link")
    private String webLink;

    @SerializedName("video_path")
    private String videoPath;

    /**
     * The Java name differs from the JSON key: the thumbnail_path key fills videoThumbnail.
     */
    @SerializedName("thumbnail_path")
    private String videoThumbnail;

    @SerializedName("size")
    private String size;

    @SerializedName("vc_no")
    public String vc_no;// 비디오컨퍼런스 번호

    @SerializedName("thumb_img_width")
    private Integer thumbImageWidth;

    @SerializedName("thumb_img_height")
    private Integer thumbImageHeight;

    @SerializedName("width")
    private Integer width;//이미지 사이즈

    @SerializedName("height")
    private Integer height;//이미지 사이즈

    @SerializedName("expiry_date")
    public String exipryDate;

    //aged 적용시 필요한 필드 (이 필드를 사용하기 위해 사용할때마다 nullcheck)
    @SerializedName("play_mode")
    private String play_mode;

    private String localFilePath;
    private String localVideoPath;

    public String getPath() {
        return path;
    }

    public String getExtension() {
        return extension;
    }

    public String getFileName() {
        return fileName;
    }

    public String getLinkType() {
        return linkType;
    }

    public MediaInfo setLinkType(String linkType) {
        this.linkType = linkType;
        return this;
    }

    public String getScreenDirection() {
        return screenDirection;
    }

    public void setScreenDirection(String screenDirection) {
        this.screenDirection = screenDirection;
    }

    public long getPlayTime() {
        return playTime;
    }

    public MediaInfo setPlayTime(long playTime) {
        this.playTime = playTime;
        return this;
    }

    public String getWebLink() {
        return webLink;
    }

    public MediaInfo setWebLink(String webLink) {
        this.webLink = webLink;
        return this;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public MediaInfo setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        return this;
    }

    public String getVideoThumbnail() {
        return videoThumbnail;
    }

    public MediaInfo setVideoThumbnail(String videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
        return this;
    }

    public String getSize() {
        return size;
    }

    public MediaInfo setSize(String size) {
        this.size = size;
        return this;
    }

    public String getLocalVideoPath() {
        return localVideoPath;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public MediaInfo setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
        return this;
    }

    public MediaInfo setLocalVideoPath(String localVideoPath) {
        this.localVideoPath = localVideoPath;
        return this;
    }

    /**
     * Returns the boxed width as 0 when unset, so a missing thumbnail size reads as 0 x 0 instead
     * of failing when a caller unboxes null. Callers that divide by it must check for 0.
     */
    public Integer getThumbImageWidth() {
        return thumbImageWidth != null ? thumbImageWidth : 0;
    }

    public MediaInfo setThumbImageWidth(Integer thumbImageWidth) {
        this.thumbImageWidth = thumbImageWidth;
        return this;
    }

    public Integer getThumbImageHeight() {
        return thumbImageHeight != null ? thumbImageHeight : 0;
    }

    public MediaInfo setThumbImageHeight(Integer thumbImageHeight) {
        this.thumbImageHeight = thumbImageHeight;
        return this;
    }

    public Integer getWidth() {
        return width != null ? width : 0;
    }

    public MediaInfo setWidth(Integer width) {
        this.width = width;
        return this;
    }

    public Integer getHeight() {
        return height != null ? height : 0;
    }

    public MediaInfo setHeight(Integer height) {
        this.height = height;
        return this;
    }

    public String getPlayMode() {
        return play_mode;
    }

    /**
     * Unlike the other setters, it is named after the JSON-style field name. It still returns this
     * for chaining.
     */
    public MediaInfo setPlay_mode(String play_mode) {
        this.play_mode = play_mode;
        return this;
    }

    public MediaInfo get(String jsonStr) {
        return fromJson(jsonStr, MediaInfo.class);
    }

    /**
     * Serializes this object itself, whereas get parses into a new object and ignores this one.
     */
    public String getJsonStr() {
        return toJson(this);
    }
}
