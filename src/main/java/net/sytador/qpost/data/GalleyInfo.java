/*
 * Gson-mapped profile record exposed through public fields, holding a qid, a nation code, a
 * nickname, a memo, a type and an image URL, several counts, yes/no flags kept as strings, a site
 * URL, a room number, a grade and the veldaren_sid fields. Int counts are 0 when their keys are
 * absent.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**The class Galley Model. */
public class GalleyInfo extends JsonModel implements Serializable {
    /**
     * Fixed so Java serialization of stored instances keeps matching as long as this value is
     * unchanged.
     */
    private static final long serialVersionUID = -5371063381831381453L;

    /**
     * Returns what JsonModel.fromJson parses from json as a GalleyInfo, so callers need not pass
     * the class.
     */
    public GalleyInfo fromJson(String json){
        return super.fromJson(json, GalleyInfo.class);
    }
    @SerializedName("qid")
    public String qid;
    @SerializedName("svc_nation_cd")
    public String svcNationCd;
    @SerializedName("nickname")
    public String nickName;
    @SerializedName("memo")
    public String memo;
    @SerializedName("type")
    public String type;
    @SerializedName("img_url")
    public String imgUrl;
    @SerializedName("follower_cnt")
    public int followerCnt;
    @SerializedName("new_follower_cnt")
    public int newFollowerCnt;
    @SerializedName("gallery_recommend_cnt")
    public int galleryRecommendCnt;
    @SerializedName("visit_cnt")
    public int visitCnt;
    @SerializedName("cust_no")
    public String custNo;
    @SerializedName("livedesk_yn")
    public String liveDeskYn;
    @SerializedName("live_shoppingtalk_yn")
    public String liveShoppingTalkYn;
    @SerializedName("eid")
    public String eid;
    @SerializedName("site_url")
    public String siteUrl;
    @SerializedName("my_info_yn")
    public String myInfoYn;
    @SerializedName("roomNo")
    public String roomNo;
    @SerializedName("item_cnt")
    public int itemCnt;
    @SerializedName("live_forum_cnt")
    public int liveForumCnt;
    /**
     * The JSON key monthly_shoppingtalk_recommend_cnt maps to the shorter field name recommendCnt.
     */
    @SerializedName("monthly_shoppingtalk_recommend_cnt")
    public int recommendCnt;
    @SerializedName("seller_qpost_cnt")
    public int sellerQpostCnt;
    @SerializedName("follow_yn")
    public String followYN;
    @SerializedName("live_forum_member_cnt")
    public int liveForumMemberCnt;
    @SerializedName("grade")
    public String grade;
    @SerializedName("veldaren_sid")
    public int veldarenSid;
    @SerializedName("veldaren_sid_onoff")
    public String veldarenSidOnOff;
    @SerializedName("veldaren_sid_title")
    public String veldarenSidTitle;
}
