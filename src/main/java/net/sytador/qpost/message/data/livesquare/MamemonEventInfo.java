/*
 * Holds one event entry as Gson fills it from JSON by the @SerializedName keys: on-screen position
 * and image size, catch and finish flags, display start and end times, remaining count, image and
 * link URLs, address parts and map coordinates, all kept as strings. Typed helpers derive values
 * on demand: image width and height are parsed to int, the catch type is tested against the
 * PASSWORD, LOCATION and FELLOW codes, the notice type against NEXT_DAY, FINISHED and SOON, and
 * the catch flag goes through QUtil.safeEqualYn. openPageType is the only field with a setter, so
 * it alone can be changed after parsing.
 */
package net.sytador.qpost.message.data.livesquare;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.sytador.qpost.util.QUtil;

public class MamemonEventInfo implements Serializable {
    /* event */
    @SerializedName("addr_front")
    private String addrFront;
    @SerializedName("addr_last")
    private String addrLast;
    @SerializedName("dp_top")
    private String dpTop;
    @SerializedName("dp_left")
    private String dpLeft;
    @SerializedName("img_width")
    private String imgWidth;
    @SerializedName("img_height")
    private String imgHeight;
    @SerializedName("is_catch")      // default 'N', catch 'Y'
    private String imgCatch;
    @SerializedName("is_finished")      // default 'N', finish auction 'Y'
    private String imgFinished;
    @SerializedName("dp_end_dt")
    private String imgdpEndDt;
    @SerializedName("dp_start_dt")
    private String imgdpStartDt;
    @SerializedName("remain_cnt")
    private String imgRemainCnt;
    @SerializedName("event_img")
    private String eventImg;
    @SerializedName("event_url")
    private String eventUrl;
    @SerializedName("tid")
    private String tid;
    @SerializedName("nickname")
    private String nickname;
    /**
     * Read only by isPassword, isLocation and isFellow, which compare it to the single-letter
     * codes declared below.
     */
    @SerializedName("catch_type")
    private String imgChatchType;
    @SerializedName("shopurl")
    private String shopurl;                 // 아이템 url(링크)
    @SerializedName("dp_memo")
    private String dpMemo;
    @SerializedName("map_x")
    private String mapX;
    @SerializedName("map_y")
    private String mapY;
    /**
     * Read by isNextDay, isFinished and isSoon, which compare it to the NEXT_DAY, FINISHED and
     * SOON strings.
     */
    @SerializedName("notice_type")
    private String noticeType;              //finished(경매종료), nextday(경매 하루남음), soon(경매시작)
    @SerializedName("catch_hint")
    private String catchHint;               // 잡기힌트
    @SerializedName("open_page_type")
    private String openPageType;

    /*default 'P' (Password), L(Location), F (Fellow)*/
    public static final String PASSWORD = "P";
    public static final String LOCATION = "L";
    public static final String FELLOW = "F";

    public static final String NEXT_DAY = "nextday";
    public static final String FINISHED = "finished";
    public static final String SOON = "soon";

    public String getDpMemo() {
        return dpMemo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImgChatchType() {
        return imgChatchType;
    }

    public String getTid() {
        return tid;
    }

    public String getShopurl() {
        return shopurl;
    }

    public String getOpenPageType() {
        return openPageType;
    }

    public void setOpenPageType(String openPageType) {
        this.openPageType = openPageType;
    }

    public String getEventImg() {
        return eventImg;
    }

    public String getEventUrl() {
        return eventUrl;
    }

    public String getDpTop() {
        return dpTop;
    }

    public String getDpLeft() {
        return dpLeft;
    }

    public String getImgWidth() {
        return imgWidth;
    }

    /**
     * Returns 0 when img_width is null or empty; otherwise Integer.parseInt is used, so "320"
     * gives 320, while non-empty non-integer text such as "320px", "12.5" or a single space throws
     * NumberFormatException to the caller.
     */
    public int getImgWidthIntValue() {
        return !TextUtils.isEmpty(imgWidth) ? Integer.parseInt(imgWidth) : 0;
    }

    public String getImgHeight() {
        return imgHeight;
    }

    /**
     * Follows the same rule as the width: null or "" gives 0, "480" gives 480, and any other
     * non-integer text throws NumberFormatException.
     */
    public int getImgHeightIntValue() {
        return !TextUtils.isEmpty(imgHeight) ? Integer.parseInt(imgHeight) : 0;
    }

    public String getImgCatch() {
        return imgCatch;
    }

    public String getImgFinished() {
        return imgFinished;
    }

    public String getImgdpEndDt() {
        return imgdpEndDt;
    }

    public String getImgdpStartDt() {
        return imgdpStartDt;
    }

    public String getImgRemainCnt() {
        return imgRemainCnt;
    }

    public String getAddrFront() {
        return addrFront;
    }

    public String getAddrLast() {
        return addrLast;
    }

    public String getMapX() {
        return mapX;
    }

    public String getMapY() {
        return mapY;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public String getCatchHint() {
        return catchHint;
    }

    /**
     * Tests catch_type against PASSWORD through QUtil.safeEqual; isLocation and isFellow repeat
     * this with their own codes.
     */
    public boolean isPassword() {
        return QUtil.safeEqual(getImgChatchType(), PASSWORD);
    }

    public boolean isLocation() {
        return QUtil.safeEqual(getImgChatchType(), LOCATION);
    }

    public boolean isFellow() {
        return QUtil.safeEqual(getImgChatchType(), FELLOW);
    }

    /**
     * Tests notice_type against NEXT_DAY; isFinished and isSoon follow the same pattern, and
     * isFinished reads notice_type, not the is_finished field.
     */
    public boolean isNextDay() {
        return QUtil.safeEqual(getNoticeType(), NEXT_DAY);
    }

    public boolean isFinished() {
        return QUtil.safeEqual(getNoticeType(), FINISHED);
    }

    /**
     * Reads is_catch rather than catch_type; its field comment gives 'N' as the default and 'Y'
     * once caught, and QUtil.safeEqualYn turns that string into the boolean.
     */
    public boolean isCatched() {
        return QUtil.safeEqualYn(getImgCatch());
    }

    public boolean isSoon() {
        return QUtil.safeEqual(getNoticeType(), SOON);
    }
}
