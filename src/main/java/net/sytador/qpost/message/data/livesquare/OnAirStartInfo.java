/*
 * Carries the server reply for starting a broadcast, filled from JSON by JsonModel.fromJson
 * through get. It holds a result code, the broadcast number, the RTMP URL with video size,
 * bitrates and frame rate as strings, viewer and like counts, the recommended goods list and room
 * details. get returns a new parsed object and leaves this one untouched, returning null when
 * parsing throws.
 */
package net.sytador.qpost.message.data.livesquare;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.data.JsonModel;

public class OnAirStartInfo extends JsonModel implements Serializable {
    @SerializedName("result_cd")
    private int resultCd;
    @SerializedName("onair_no")
    private String onairNo;
    @SerializedName("rtmp_url")
    private String rtmpUrl;
    @SerializedName("video_size")
    private String videoSize;
    @SerializedName("video_bitrate")
    private String videoBitrate;
    @SerializedName("audio_bitrate")
    private String audioBitrate;
    @SerializedName("video_fps")
    private String videoFps;
    @SerializedName("curr_member_cnt")
    private String curr_member_cnt;
    @SerializedName("like_cnt")
    private String like_cnt;
    @SerializedName("gd_list")
    private ArrayList<RecommendGoods> gdList;
    @SerializedName("room_seq")
    private String room_seq;
    @SerializedName("ref_profile_img")
    public String ref_profile_img;
    @SerializedName("ref_room_nm")
    public String ref_room_nm;
    public ArrayList<OnAirStartInfo> data;

    @SerializedName("onair_title")
    public String onair_title;

    @SerializedName("mame_event_url")
    public String mameEventUrl;

    /**
     * resultCd is a primitive int, so the boxed Integer returned here is never null; a reply
     * without result_cd leaves the default 0.
     */
    public Integer getResultCd() {
        return resultCd;
    }

    public String getOnairNo() {
        return onairNo;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public String getVideoSize() {
        return videoSize;
    }


    public String getVideoBitrate() {
        return videoBitrate;
    }


    public String getAudioBitrate() {
        return audioBitrate;
    }


    public String getVideoFps() {
        return videoFps;
    }

    public ArrayList<RecommendGoods> getGdList() {
        return gdList;
    }

    public String getRoomSeq() {
        return room_seq;
    }

    public String getCurr_member_cnt() {
        return curr_member_cnt;
    }

    public String getLike_cnt() {
        return like_cnt;
    }

    /**
     * Any exception from fromJson, such as one from malformed JSON, is swallowed and gives null,
     * so callers must null-check the result.
     */
    public OnAirStartInfo get(String jsonStr) {
        try {
            return fromJson(jsonStr, OnAirStartInfo.class);
        } catch (Exception e) {
            return null;
        }
    }
}
