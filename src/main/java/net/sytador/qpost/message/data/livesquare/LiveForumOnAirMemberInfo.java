/*
 * Models the live room state returned for a broadcast: counters and flags kept as strings, on-air
 * start and end times, and a list of recommended goods. It also holds nested BannerInfo and pinned
 * QMessage objects that Gson builds from their keys. The one setter, setRecommendGoods, appends to
 * the goods list. get parses a whole object through the inherited fromJson and returns null on any
 * exception.
 */
package net.sytador.qpost.message.data.livesquare;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.data.JsonModel;
import net.sytador.qpost.message.data.qms.QMessage;

public class LiveForumOnAirMemberInfo extends JsonModel implements Serializable {

    @SerializedName("rcv_gift_cnt")
    private String rcvGiftCnt;
    @SerializedName("quiz_member_cnt")
    private String quizMemberCnt;
    @SerializedName("dl_coupon_cnt")
    private String dlCouponCnt;
    @SerializedName("coupon_cnt")
    private String couponCnt;
    @SerializedName("mame_event_url")
    private String mameEventUrl;
    @SerializedName("follow_type")
    public String followType; // 0->팔로우 가능 1->팔로잉하고있는 유저 2->팔로우 불가
    @SerializedName("curr_member_cnt")
    private String currMemberCnt;
    @SerializedName("like_cnt")
    private String likeCnt;
    @SerializedName("like_yn")
    private String likeYn;
    @SerializedName("onair_yn")
    private String onairYn;
    @SerializedName("watch_cnt")
    private String watchCnt;
    @SerializedName("onair_start_dt")
    private String onairStartDt;
    @SerializedName("onair_end_dt")
    private String onairEndDt;
    /**
     * The key is spelled wartermark_yn, and the mapping needs that exact spelling.
     */
    @SerializedName("wartermark_yn")
    private String watermarkYn;
    /**
     * Stays null when the parsed JSON has no gd_list key.
     */
    @SerializedName("gd_list")
    private ArrayList<RecommendGoods> recommendGoods;
    @SerializedName("seq_by_room")
    private String seqByRoom;
    @SerializedName("onair_title")
    private String onairTitle;
    @SerializedName("ref_room_nm")
    private String refRoomNm;
    @SerializedName("ref_profile_img")
    private String refProfileImg;
    @SerializedName("seller_yn")
    private String sellerYn;
    /**
     * Parsed as a nested BannerInfo object, not a string, unlike media_info in the list model.
     */
    @SerializedName("banner_json")
    private BannerInfo bannerinfo;
    @SerializedName("pin_msg_json")
    private QMessage pinMsg; //채팅 고정 메시지

    public ArrayList<LiveForumOnAirMemberInfo> data;

    public String getRcvGiftCnt(){
        return rcvGiftCnt;
    }

    public String getQuizMemberCnt(){
        return quizMemberCnt;
    }

    public String getDlCouponCnt(){
        return dlCouponCnt;
    }

    public String getCouponCnt(){
        return couponCnt;
    }

    public String getMameEventUrl(){
        return mameEventUrl;
    }

    public BannerInfo getBannerInfo(){
        return this.bannerinfo;
    }

    public String getCurrMemberCnt() {
        return currMemberCnt;
    }

    public String getLikeCnt() {
        return likeCnt;
    }

    public String getLikeYn() {
        return likeYn;
    }

    public String getOnairYn() {
        return onairYn;
    }

    public String getWatchCnt() {
        return watchCnt;
    }

    public String getOnairStartDt() {
        return onairStartDt;
    }

    public String getOnairEndDt() {
        return onairEndDt;
    }

    public String getWatermarkYn() {
        return watermarkYn;
    }

    public ArrayList<RecommendGoods> getRecommendGoods() {
        return recommendGoods;
    }

    /**
     * Appends rather than replacing. It needs recommendGoods non-null, meaning gd_list was present
     * in the parsed JSON, or add throws NullPointerException.
     */
    public void setRecommendGoods(RecommendGoods goods) {
        recommendGoods.add(goods);
    }

    public String getSeqByRoom() {
        return seqByRoom;
    }

    public String getOnairTitle() {
        return onairTitle;
    }

    public String getRefRoomNm() {
        return refRoomNm;
    }

    public String getRefProfileImg() {
        return refProfileImg;
    }

    public String getSellerYn() { return sellerYn; }

    public QMessage getPinMsg() {
        return pinMsg;
    }

    /**
     * Wraps the inherited fromJson; a malformed string gives null instead of an exception, so
     * callers must check for null.
     */
    public LiveForumOnAirMemberInfo get(String json) {
        try {
            return fromJson(json, LiveForumOnAirMemberInfo.class);
        } catch (Exception e) {
            return null;
        }
    }
}
