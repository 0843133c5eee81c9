/*
 * Gson model for a live forum room record from the server. It holds the room's type, on-air state,
 * owner, room number and name, zone, welcome message, gallery URL, profile image and member count
 * as the raw strings in the JSON. The data list lets the same class parse a response whose data
 * key carries a list of these records. isChecked has no @SerializedName; it starts false and is
 * changed through setIsChecked.
 */
package net.sytador.qpost.address.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LiveForumData {

    @SerializedName("qpay_use_yn")
    public String qpayUseYn;

    @SerializedName("livesquare_type")
    private String livesquareType;

    @SerializedName("banner_thumbnail_img_path") private String bannerThumbnailImagePath;

    /**
     * Flags such as onairYn and videoYn stay as the raw server strings; nothing here converts them
     * to booleans.
     */
    @SerializedName("onair_yn") private String onairYn;
    @SerializedName("onair_start_dt_utc") private String oniarStartDtUtc;

    /**
     * getOnOff and getLiveSquareOnOff both return this value, and setLiveSquareOnOff writes it.
     */
    @SerializedName("onoff") private String onOff;

    @SerializedName("play_time") private String playTime;

    @SerializedName("video_yn") private String videoYn;

    @SerializedName("owner_cust_no") private String ownerCustNo;

    @SerializedName("owner_svc_nation_cd") private String ownerSvcNationCd;

    @SerializedName("room_nm") private String roomName;

    @SerializedName("room_no") private String roomNo;

    @SerializedName("eid") private String eventID;

    @SerializedName("zone_cd") private String zoneCd;

    @SerializedName("zone_nm") private String zoneNm;

    @SerializedName("live_bazaar_yn") private String liveBazaarYn;

    @SerializedName("welcome_msg") private String welcomeMsg;

    @SerializedName("gallery_url") private String galleryUrl;

    @SerializedName("profile_img") private String profileImg;

    @SerializedName("member_cnt") private String memberCnt;
    private boolean isChecked = false;

    /**
     * Gson can use this no-argument constructor when it builds instances.
     */
    public LiveForumData() {
    }

    public String getQpayUseYn() {
        return qpayUseYn;
    }

    public String getLivesquareType() {
        return livesquareType;
    }

    public String getBannerThumbnailImagePath() {
        return bannerThumbnailImagePath;
    }

    public String getOnairYn() {
        return onairYn;
    }

    public String getOniarStartDtUtc() {
        return oniarStartDtUtc;
    }

    public String getOnOff() {
        return onOff;
    }

    public String getPlayTime() {
        return playTime;
    }

    public String getVideoYn() {
        return videoYn;
    }

    public String getOwnerCustNo() {
        return ownerCustNo;
    }

    public void setOwnerCustNo(String ownerCustNo) {
        this.ownerCustNo = ownerCustNo;
    }

    public String getOwnerSvcNationCd() {
        return ownerSvcNationCd;
    }

    public void setOwnerSvcNationCd(String ownerSvcNationCd) {
        this.ownerSvcNationCd = ownerSvcNationCd;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean checked) {
        isChecked = checked;
    }

    public String getEventID() {
        return eventID;
    }

    public void setEventID(String eventID) {
        this.eventID = eventID;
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

    public void setLiveBazaarYn(String liveBazaarYn) {
        this.liveBazaarYn = liveBazaarYn;
    }

    /**
     * A missing value is replaced by "N" and stored back, so callers can compare the result
     * without a null check.
     */
    public String getLiveBazaarYn() {
        if(liveBazaarYn == null)
            liveBazaarYn = "N";

        return liveBazaarYn;
    }

    public String getWelcomeMsg() {
        return welcomeMsg;
    }

    public void setWelcomeMsg(String welcomeMsg) {
        this.welcomeMsg = welcomeMsg;
    }

    public String getLiveSquareOnOff() {
        return onOff;
    }


    public void setLiveSquareOnOff(String on_off) {
        this.onOff = on_off;
    }
    public String getGalleryUrl() {
        return galleryUrl;
    }
    public void setGalleryUrl(String galleryUrl) {
        this.galleryUrl = galleryUrl;
    }
    public String getProfileImg() {
        return profileImg;
    }
    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }
    public String getMemberCnt() {
        return memberCnt;
    }
    public void setMemberCnt(String memberCnt) {
        this.memberCnt = memberCnt;
    }

    public ArrayList<LiveForumData>  data;

}
