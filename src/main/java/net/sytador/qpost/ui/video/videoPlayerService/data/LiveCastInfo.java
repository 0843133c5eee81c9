/*
 * Holds one live-cast record parsed from JSON, with the annotations naming the key each string
 * field binds to. A whole response can be parsed into this same class, and the record then sits in
 * the nested data or info field instead of the outer object. get turns a JsonElement into an
 * instance through the inherited fromJson. getMediaInfo turns the embedded media_info string into
 * a MediaInfo the first time it is asked for and keeps that object. The remaining members are
 * plain accessors.
 */
package net.sytador.qpost.ui.video.videoPlayerService.data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.sytador.qpost.data.JsonModel;
import net.sytador.qpost.message.data.MediaInfo;

public class LiveCastInfo extends JsonModel implements Serializable{

    /**
     * Self-typed so that a wrapper whose record sits under its own field name and one whose record
     * sits under livecast_info can both be read with this class; callers must check which of the
     * two, if either, is non-null.
     */
    public LiveCastInfo data;

    @SerializedName("livecast_info")
    public LiveCastInfo info;

    /**
     * Returns null instead of throwing: any exception from fromJson is swallowed, so a null result
     * can mean malformed input as well as whatever fromJson itself returns.
     */
    public LiveCastInfo get(JsonElement jsonStr) {
        try {
            return fromJson(jsonStr, LiveCastInfo.class);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Unlike the fields below it has no key annotation, so it binds only under a name derived from
     * the field itself; setOnairNo lets callers fill it directly.
     */
    String onairNo;

    @SerializedName("room_seq")
    String roomSeq;

    @SerializedName("title")
    String title;

    @SerializedName("video_url")
    String videoUrl;

    @SerializedName("event_img")
    String eventImg;

    @SerializedName("screen_direction")
    String screenDirection;

    @SerializedName("play_time")
    String playTime;

    @SerializedName("owner_qid")
    String ownerQid;

    /**
     * Flags such as this one and qpay_use_yn are kept as raw strings; nothing here turns them into
     * booleans, so callers compare the text themselves.
     */
    @SerializedName("onair_yn")
    String onair_yn;

    @SerializedName("vc_no")
    String vc_no;


    /**
     * Start and end times stay as raw strings; this class does no date parsing or time-zone
     * handling.
     */
    @SerializedName("start_dt")
    String start_dt;

    @SerializedName("end_dt")
    String end_dt;

    @SerializedName("owner_cust_no")
    String owner_cust_no;

    @SerializedName("owner_svc_nation_cd")
    String owner_svc_nation_cd;

    @SerializedName("quiz_seq_no")
    String quiz_seq_no;

    @SerializedName("store_room_no")
    String store_room_no;

    @SerializedName("store_profile_img")
    String store_profile_img;

    @SerializedName("store_name")
    String store_name;

    /**
     * Bound to no key; it is filled only by getMediaInfo from mediaInfoStr or by setMediaInfo, and
     * acts as the cache for the parsed form.
     */
    MediaInfo mediaInfo;
    /**
     * The media_info value is itself JSON text holding a MediaInfo object, which is why
     * getMediaInfo parses it a second time.
     */
    @SerializedName("media_info")
    String mediaInfoStr;

    @SerializedName("charity_type")
    String charityType;

    @SerializedName("charity_url")
    String chrityUrl;

    @SerializedName("qpay_use_yn")
    String qpayUseYn;

    @SerializedName("qpay_url")
    public String qpay_url;

    /**
     * Parses at most once while it succeeds: with mediaInfo unset, a new Gson reads mediaInfoStr
     * and the result is stored, and later calls return the stored object. A null string or a parse
     * that throws gives null; a parse that yields null leaves the cache empty, so the next call
     * parses again.
     */
    public MediaInfo getMediaInfo() {
        try{
            if(mediaInfo==null){
                if(mediaInfoStr==null)
                    return null;
                Gson gson = new Gson();
                mediaInfo = gson.fromJson(mediaInfoStr, MediaInfo.class);
            }
            return mediaInfo;
        }catch (Exception e){
            return null;
        }
    }

    public String getOnairNo() {
        return onairNo;
    }

    public void setOnairNo(String onairNo) {
        this.onairNo = onairNo;
    }

    public String getOnair_yn() {
        return onair_yn;
    }

    public String getRoomSeq() {
        return roomSeq;
    }

    public String getOwnerQid() {
        return ownerQid;
    }

    public String getTitle() {
        return title;
    }

    public String getEventImg() {
        return eventImg;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getScreenDirection() {
        return screenDirection;
    }

    public String getPlayTime() {
        return playTime;
    }

    public String getVc_no() {
        return vc_no;
    }

    public String getStart_dt() {
        return start_dt;
    }

    public String getEnd_dt() {
        return end_dt;
    }

    public String getOwner_cust_no() {
        return owner_cust_no;
    }

    public String getOwner_svc_nation_cd() {
        return owner_svc_nation_cd;
    }

    public String getQuiz_seq_no() {
        return quiz_seq_no;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getStore_profile_img() {
        return store_profile_img;
    }

    public String getStore_room_no() {
        return store_room_no;
    }

    public String getCharityType() {
        return charityType;
    }

    public String getChrityUrl() {
        return chrityUrl;
    }


    public String getQpayUseYn() {
        return qpayUseYn;
    }

    public void setData(LiveCastInfo data) {
        this.data = data;
    }

    public void setInfo(LiveCastInfo info) {
        this.info = info;
    }

    public void setOnair_yn(String onair_yn) {
        this.onair_yn = onair_yn;
    }

    public void setRoomSeq(String roomSeq) {
        this.roomSeq = roomSeq;
    }

    public void setOwnerQid(String ownerQid) {
        this.ownerQid = ownerQid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEventImg(String eventImg) {
        this.eventImg = eventImg;
    }

    public void setScreenDirection(String screenDirection) {
        this.screenDirection = screenDirection;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public void setVc_no(String vc_no) {
        this.vc_no = vc_no;
    }

    public void setStart_dt(String start_dt) {
        this.start_dt = start_dt;
    }

    public void setEnd_dt(String end_dt) {
        this.end_dt = end_dt;
    }

    public void setOwner_cust_no(String owner_cust_no) {
        this.owner_cust_no = owner_cust_no;
    }

    public void setOwner_svc_nation_cd(String owner_svc_nation_cd) {
        this.owner_svc_nation_cd = owner_svc_nation_cd;
    }

    public void setQuiz_seq_no(String quiz_seq_no) {
        this.quiz_seq_no = quiz_seq_no;
    }

    public void setStore_room_no(String store_room_no) {
        this.store_room_no = store_room_no;
    }

    public void setStore_profile_img(String store_profile_img) {
        this.store_profile_img = store_profile_img;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setCharityType(String charityType) {
        this.charityType = charityType;
    }

    public void setChrityUrl(String chrityUrl) {
        this.chrityUrl = chrityUrl;
    }

    public void setQpayUseYn(String qpayUseYn) {
        this.qpayUseYn = qpayUseYn;
    }

    public void setQpay_url(String qpay_url) {
        this.qpay_url = qpay_url;
    }

    /**
     * Replacing the raw string leaves any already parsed mediaInfo in place, so getMediaInfo keeps
     * returning the old object until setMediaInfo changes it.
     */
    public void setMediaInfoStr(String mediaInfoStr) {
        this.mediaInfoStr = mediaInfoStr;
    }

    public void setMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }
}
