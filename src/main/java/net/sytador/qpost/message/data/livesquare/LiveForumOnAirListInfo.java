/*
 * Carries one on-air broadcast entry as Gson maps it, plus fields with no @SerializedName key:
 * checked and selected flags, a thumbnail Bitmap and buddy_seq. The media_info value arrives as a
 * JSON string. getMediaInfo parses it into a MediaInfo on first use and caches the object, which
 * setMediaInfo can replace. get parses a whole entry through the inherited fromJson and returns
 * null on any failure.
 */
package net.sytador.qpost.message.data.livesquare;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.data.JsonModel;
import net.sytador.qpost.message.data.MediaInfo;

public class LiveForumOnAirListInfo extends JsonModel implements Serializable {

    @SerializedName("onair_no")
    private String onairNo;
    @SerializedName("title")
    private String title;
    /**
     * Read from member_cnt but exposed as getWatchCnt.
     */
    @SerializedName("member_cnt")
    private String watchCnt;
    @SerializedName("like_cnt")
    private String likeCnt;
    @SerializedName("start_dt")
    private String startDt;
    @SerializedName("thumbnail_img_path")
    private String thumbnailImgPath;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("owner_svc_nation_cd")
    private String owner_svc_nation_cd;
    @SerializedName("vc_no")
    private String vc_no;
    public ArrayList<LiveForumOnAirListInfo> data;

    private String buddy_seq;
    /**
     * Starts null and is set and read only through setBitmap and getBitmap.
     */
    private Bitmap thumbnail = null;

    private MediaInfo mediaInfo = null;
    @SerializedName("media_info")
    private String mediaInfoStr;

    public String getOnairNo() {
        return onairNo;
    }

    public String getTitle() {
        return title;
    }

    public String getStartDt() {
        return startDt;
    }

    public String getLikeCnt() {
        return likeCnt;
    }

    public String getWatchCnt() {
        return watchCnt;
    }

    public String getThumbnailImgPath() {
        return thumbnailImgPath;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    private boolean isChecked = false;

    public void setChecked(boolean check) {
        this.isChecked = check;
    }

    public boolean getChecked() {
        return isChecked;
    }

    private boolean isSelect = false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }

    /**
     * Returns the cached object first, so a value from setMediaInfo wins over mediaInfoStr. A null
     * string or a parse error yields null and leaves the cache empty, so the next call parses
     * again.
     */
    public MediaInfo getMediaInfo() {

        try {
            if (mediaInfo != null)
                return mediaInfo;

            if (mediaInfoStr == null)
                return null;

            mediaInfo = new Gson().fromJson(mediaInfoStr,MediaInfo.class);
            return mediaInfo;
        } catch (Exception e) {
            return null;
        }
    }

    public Bitmap getBitmap() {
        return thumbnail;
    }

    public void setBitmap(Bitmap bitmap) {
        thumbnail = bitmap;
    }


    public void setThumbnailImgPath(String thumbnailImgPath) {
        this.thumbnailImgPath = thumbnailImgPath;
    }

    public void setMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public String getBuddy_seq() {
        return buddy_seq;
    }

    public void setBuddy_seq(String buddy_seq) {
        this.buddy_seq = buddy_seq;
    }

    public String getOwner_svc_nation_cd() {
        return owner_svc_nation_cd;
    }

    public String getVc_no() {
        return vc_no;
    }

    public LiveForumOnAirListInfo get(String json) {
        try {
            return fromJson(json, LiveForumOnAirListInfo.class);
        } catch (Exception e) {
            return null;
        }
    }
}
