/*
 * Holds one event or live-cast banner entry parsed by Gson, extending Item and adding link, image,
 * broadcast-number and schedule fields as strings. Getters return stored values as they are,
 * except the two cast-number getters, which replace a null or empty value with "0" so callers
 * never receive null or empty there. buddy_seq is the one field with a setter.
 */
package net.sytador.qpost.message.data.livesquare;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 이벤트 (런닝맨) 정보
 */
public class Event extends Item implements Serializable {

    @SerializedName("banner_type")
    private String bannerType;      //banner type (VC: vcast/webcast)

    @SerializedName("web_link")
    private String webLink;         //url

    @SerializedName("link_type")
    private String linkType;        // A:Activity, B:Broswer

    @SerializedName("event_msg")
    private String eventMsg;      //event 메시지

    @SerializedName("event_img")
    private String eventImg;      //event 이미지

    @SerializedName("event_url")
    private String eventUrl;      //event url

    @SerializedName("vc_no")
    private String vcNo;          //live cast 번호(SQ_VC_T01:vc_no)

    @SerializedName("onair_no")
    private String onairNo;          //live cast 번호(SQ_LV_T01:lv_cast_no)

    @SerializedName("org_onair_no")
    private String orgOnairNo;          //live cast 번호(SQ_LV_T01:org_lv_cast_no)

    @SerializedName("start_dt")
    private String startDt;              //진행 시작 날짜

    @SerializedName("end_dt")
    private String endDt;                //진행 종료 날짜

    @SerializedName("title")
    private String title;                //방송 타이틀

    @SerializedName("play_time")
    private String playTime;              //진행 시간

    @SerializedName("onair_yn")
    private String onAirYn;              //on air 라이브 캐스트 여부

    /**
     * Raw screen_direction string, exposed by getScreenDir with no mapping to an orientation.
     */
    @SerializedName("screen_direction")
    private String screenDir;

    @SerializedName("buddy_seq")
    private String buddy_seq;                //버디 seq

    public String getOnAirYn() {
        return onAirYn;
    }

    public String getWebLink() { return webLink; }

    public String getLinkType() { return linkType; }

    public String getEventMsg() { return eventMsg; }

    public String getEventImg() {   return eventImg;  }

    public String getEventUrl() { return eventUrl; }

    public String getStartDt() { return startDt; }

    public String getBannerType() { return bannerType; }

    public String getPlayTime() { return playTime; }

    public String getScreenDir() { return screenDir; }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a missing onair_no key gives "0", while "12"
     * comes back unchanged.
     */
    public String getOnairNo() {
        if (TextUtils.isEmpty(onairNo)) {
            return "0";
        }
        return onairNo;
    }

    /**
     * Same defaulting as getOnairNo, applied to org_onair_no, so an entry without that number
     * reports "0".
     */
    public String getOrgOnairNo() {
        if (TextUtils.isEmpty(orgOnairNo)) {
            return "0";
        }
        return orgOnairNo;
    }

    public String getVcNo() { return vcNo; }

    public String getTitle() { return title; }

    public String getBuddy_seq() { return buddy_seq; }

    public void setBuddy_seq(String buddy_seq) { this.buddy_seq = buddy_seq; }
}
