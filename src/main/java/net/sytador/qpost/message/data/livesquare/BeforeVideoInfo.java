/*
 * Describes a video shown before a broadcast as Gson fills it from JSON, with plain getters for
 * its strings and a before_video_info key that can nest a list of the same type. Media details
 * arrive as a JSON string and become a MediaInfo object only when getMediaInfo is first called.
 */
package net.sytador.qpost.message.data.livesquare;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.message.data.MediaInfo;

public class BeforeVideoInfo implements Serializable {

    @SerializedName("disp_type")
    private String dispType;

    @SerializedName("video_url")
    private String videoUrl;

    @SerializedName("thumbnail_img_path")
    private String thumbnailImgPath;

    @SerializedName("media_info")
    private String mediaInfoStr;

    @SerializedName("start_dt")
    private String startDt;

    @SerializedName("title")
    private String title;

    @SerializedName("before_video_info")
    public ArrayList<BeforeVideoInfo> data;

    private MediaInfo mediaInfo;

    public MediaInfo getMediaInfo() {

        try {
            // The parsed MediaInfo is cached after the first success; a null mediaInfoStr returns
            // null without caching, and any exception while parsing also yields null.
            if (mediaInfo == null) {
                if (mediaInfoStr == null) return null;
                mediaInfo = new Gson().fromJson(mediaInfoStr, MediaInfo.class);
            }

            return mediaInfo;

        } catch (Exception e){
            return null;
        }
    }

    public String getStartDt() {
        return startDt;
    }

    public String getThumbnailImgPath() {
        return thumbnailImgPath;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
    public String getDispType() { return dispType; }
}
