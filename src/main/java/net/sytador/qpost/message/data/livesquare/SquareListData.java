/*
 * Holds one live square room entry filled from JSON through the Gson field mappings, with every
 * value, counts and flags included, kept as a raw string. Most members simply pass a field
 * through, and only the payment flag getter adds logic by supplying a default. The public fields
 * can also be read directly, which skips that default.
 */
package net.sytador.qpost.message.data.livesquare;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SquareListData implements Serializable {
    @SerializedName("room_no")
    private String room_no;
    @SerializedName("room_nm")
    private String room_name;
    @SerializedName("banner_thumbnail_img_path")
    private String bannerThumbnailImgPath;
    @SerializedName("onair_start_dt_utc")
    private String onairStartDtUtc;
    @SerializedName("onair_yn")
    private String onairYn;
    @SerializedName("play_time")
    private String playTime;
    @SerializedName("video_yn")
    private String videoYn;
    @SerializedName("welcome_msg")
    private String welcomeMsg;
    /**
     * The member count stays the string the JSON sent, and setMember_cnt lets a caller replace it
     * without any parsing or checking.
     */
    @SerializedName("member_cnt")
    private String member_cnt;
    @SerializedName("zone_cd")
    private String zoneCd;
    @SerializedName("zone_nm")
    private String zoneNm;
    @SerializedName("profile_img")
    private String profileImg;
    /**
     * Reading this public field directly gives null or "" when the value was absent, while
     * getQpayUseYn turns both into "N".
     */
    @SerializedName("qpay_use_yn")
    public String qpayUseYn;
    @SerializedName("onoff")
    private String onoff;
    @SerializedName("livesquare_type")
    public String livesquareType;
    /**
     * This field has no getter, so callers can read it only through the public field.
     */
    @SerializedName("live_bazaar_yn")
    public String liveBazaarYn;

    public String getLivesquareType() {
        return livesquareType;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a missing "qpay_use_yn" key or an empty
     * value both yield "N", and a sent "Y" comes back unchanged.
     */
    public String getQpayUseYn() {
        if (!TextUtils.isEmpty(qpayUseYn))
            return qpayUseYn;

        return "N";
    }

    public String getBannerThumbnailImgPath() {
        return bannerThumbnailImgPath;
    }

    public String getOnairStartDtUtc() {
        return onairStartDtUtc;
    }

    public String getOnairYn() {
        return onairYn;
    }

    public String getPlayTime() {
        return playTime;
    }

    public String getVideoYn() {
        return videoYn;
    }

    public String getWelcomeMsg() {
        return welcomeMsg;
    }

    public String getMember_cnt() {
        return member_cnt;
    }

    public void setMember_cnt(String member_cnt) {
        this.member_cnt = member_cnt;
    }

    public String getRoom_no() {
        return room_no;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getZoneCd() {
        return zoneCd;
    }

    public void setZoneCd(String zoneCd) {
        this.zoneCd = zoneCd;
    }

    public String getZoneNm() {
        return zoneNm;
    }

    public void setZoneNm(String zoneNm) {
        this.zoneNm = zoneNm;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }

    public String getOnoff() {
        return onoff;
    }

    public void setOnoff(String onoff) {
        this.onoff = onoff;
    }

}
