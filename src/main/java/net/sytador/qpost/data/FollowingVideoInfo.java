/*
 * Describes one followed live or video item and converts it to and from JSON. getJsonString writes
 * every instance field through a new Gson. The two get overloads pass a string, or an already
 * parsed JsonElement, to the inherited fromJson for this class. No field carries SerializedName,
 * so JSON keys equal the field names exactly, including the mixed-case onair_live_No.
 */
package net.sytador.qpost.data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.Serializable;

import net.sytador.qpost.util.QUtil;

public class FollowingVideoInfo  extends JsonModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String onairStartDtUtc;
    private String onair_live_No;
    private String bannerThumbnailImagePath;
    private String onairMemberCnt;
    private String onairTitle;
    private String playTime;
    private String videoYn;

    public String getOnairStartDtUtc() {
        return onairStartDtUtc;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setVideoYn(String videoYn) {
        this.videoYn = videoYn;
    }

    /**
     * Returns a boolean rather than the stored text, by passing videoYn to QUtil.safeEqualYn.
     * setVideoYn takes the raw string.
     */
    public boolean getVideoYn() {
        return QUtil.safeEqualYn(videoYn);
    }

    public String getBannerThumbnailImagePath() {
        return bannerThumbnailImagePath;
    }

    /**
     * serialVersionUID is static, so Gson leaves it out of the getJsonString output.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getOnair_live_No() {
        return onair_live_No;
    }

    public String getOnairMemberCnt() {
        return onairMemberCnt;
    }

    public String getOnairTitle() {
        return onairTitle;
    }

    public void setOnair_live_No(String onair_live_No) {
        this.onair_live_No = onair_live_No;
    }

    public FollowingVideoInfo(){}

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public void setBannerThumbnailImagePath(String bannerThumbnailImagePath) {
        this.bannerThumbnailImagePath = bannerThumbnailImagePath;
    }

    public void setOnairMemberCnt(String onairMemberCnt) {
        this.onairMemberCnt = onairMemberCnt;
    }

    public void setOnairStartDtUtc(String onairStartDtUtc) {
        this.onairStartDtUtc = onairStartDtUtc;
    }

    public void setOnairTitle(String onairTitle) {
        this.onairTitle = onairTitle;
    }

    /**
     * Each call builds a Gson with default settings, so fields that are null are omitted from the
     * output rather than written as null.
     */
    public String getJsonString() {
        return new Gson().toJson(this);
    }

    public FollowingVideoInfo get(String jsonStr) {
        return fromJson(jsonStr, FollowingVideoInfo.class);
    }

    public FollowingVideoInfo get(JsonElement jsonEm) {
        return fromJson(jsonEm, FollowingVideoInfo.class);
    }
}
