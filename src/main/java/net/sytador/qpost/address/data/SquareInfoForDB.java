/*
 * Serializable record of a followed shop or gallery entry, holding counts, profile data and flags.
 * It is filled either by Gson through the SerializedName keys or by copying a GalleyInfo in the
 * second constructor. The FOLLOW_SHOP_INFO_COLUMN constants repeat the key names as strings, and
 * hasGalleryMember classifies the entry by comparing its type code with the SELLER and CURATOR
 * constants.
 */
package net.sytador.qpost.address.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.data.GalleyInfo;
import net.sytador.qpost.util.QUtil;

public class SquareInfoForDB implements Serializable {
    /**
     * svcNationCd has no annotation, so Gson reads it only from a key spelled svcNationCd; the
     * copy constructor sets it from GalleyInfo.
     */
    public String svcNationCd;

    @SerializedName("eid")
    private String eventID;

    @SerializedName("nickname")
    private String nickName;
    @SerializedName("qid")
    private String qid;
    @SerializedName("img_url")
    private String imgUrl;
    /**
     * Count fields are ints, so a key absent from the JSON leaves 0 rather than null, and zero
     * cannot be told apart from missing.
     */
    @SerializedName("new_follower_cnt")
    private int newCnt;
    @SerializedName("item_cnt")
    private int itemCnt;
    @SerializedName("follower_cnt")
    private int followerCnt;
    @SerializedName("seller_qpost_cnt")
    private int sellerQpostCnt;
    @SerializedName("site_url")
    private String siteUrl;
    @SerializedName("live_shoppingtalk_yn")
    private String liveShoppingTalkYn;
    @SerializedName("veldaren_sid_onoff")
    private String veldarenSidOnOff;
    /**
     * veldarenSid is numeric while its on/off switch and title are strings, each read from its own
     * veldaren_sid key.
     */
    @SerializedName("veldaren_sid")
    private int veldarenSid;
    @SerializedName("veldaren_sid_title")
    private String veldarenSidTitle;

    /**
     * my_info_yn and the other _yn flags stay as raw strings; nothing here converts them.
     */
    @SerializedName("my_info_yn")
    private String myInfoYn;
    @SerializedName("memo")
    private String memo;
    @SerializedName("grade")
    private String grade;
    @SerializedName("type")
    private String type;

    /**
     * The JSON key here is livedesk_yn, while the column constant below spells live_desk_yn, so
     * the two strings are not interchangeable.
     */
    @SerializedName("livedesk_yn")
    private String liveDeskYn;

    @SerializedName("cust_no")
    private String custNo;
    @SerializedName("user_seq")
    private String userSeq;

    @SerializedName("live_forum_member_cnt")
    private int liveforumMemberCount;
    @SerializedName("live_forum_cnt")
    private int liveforumCount;

    /**
     * Response list typed with this class, so Gson parses each element with the same key mapping;
     * the GalleyInfo constructor leaves it null.
     */
    public ArrayList<SquareInfoForDB> data;

    /**
     * Type codes compared by hasGalleryMember; only these two values count as a gallery member.
     */
    public static final String CURATOR = "C";
    public static final String SELLER = "S";

    /**
     * Key names for the shop fields, equal to the SerializedName values except for the live desk
     * one.
     */
    public static final String FOLLOW_SHOP_INFO_COLUMN_EVENT_ID = "eid";
    public static final String FOLLOW_SHOP_INFO_COLUMN_QID = "qid";
    public static final String FOLLOW_SHOP_INFO_COLUMN_NICKNAME = "nickname";
    public static final String FOLLOW_SHOP_INFO_COLUMN_IMG_URL = "img_url";
    public static final String FOLLOW_SHOP_INFO_COLUMN_SITE_URL = "site_url";
    public static final String FOLLOW_SHOP_INFO_COLUMN_NEW_CNT = "new_follower_cnt";
    public static final String FOLLOW_SHOP_INFO_COLUMN_ITEM_CNT = "item_cnt";
    public static final String FOLLOW_SHOP_INFO_COLUMN_FOLLOWER_CNT = "follower_cnt";
    public static final String FOLLOW_SHOP_INFO_COLUMN_SELLER_QPOST_CNT = "seller_qpost_cnt";
    public static final String FOLLOW_SHOP_INFO_COLUMN_LIVE_SHOPPINGTALK_YN = "live_shoppingtalk_yn";
    public static final String FOLLOW_SHOP_INFO_COLUMN_MY_INFO_YN = "my_info_yn";
    public static final String FOLLOW_SHOP_INFO_COLUMN_MEMO = "memo";
    public static final String FOLLOW_SHOP_INFO_COLUMN_TYPE = "type";
    public static final String FOLLOW_SHOP_INFO_COLUMN_GRADE = "grade";
    public static final String FOLLOW_SHOP_INFO_COLUMN_LIVE_DESK_YN = "live_desk_yn";
    public static final String FOLLOW_SHOP_INFO_COLUMN_USER_SEQ = "user_seq";
    public static final String FOLLOW_SHOP_INFO_COLUMN_CUST_NO = "cust_no";
    public static final String FOLLOW_SHOP_INFO_COLUMN_LIVE_FORUM_MEMBER_CNT = "live_forum_member_cnt";
    public static final String FOLLOW_SHOP_INFO_COLUMN_LIVE_FORUM_CNT = "live_forum_cnt";

    public static final String FOLLOW_SHOP_INFO_COLUMN_VELDAREN_SID_ONOFF = "veldaren_sid_onoff";
    public static final String FOLLOW_SHOP_INFO_COLUMN_VELDAREN_SID = "veldaren_sid";
    public static final String FOLLOW_SHOP_INFO_COLUMN_VELDAREN_SID_TITLE = "veldaren_sid_title";

    /**
     * Declaring the GalleyInfo constructor removes the implicit no-argument one, so it is written
     * out for any code or library that creates an empty instance.
     */
    public SquareInfoForDB() {

    }

    /**
     * Copies every field except userSeq and data, which stay null; a null galleyInfo fails on the
     * first read.
     */
    public SquareInfoForDB(GalleyInfo galleyInfo) {

        setCustNo(galleyInfo.custNo);
        setType(galleyInfo.type);
        // setLivefroumCount writes liveforumCount despite its spelling; the getter uses the same
        // spelling.
        setLivefroumCount(galleyInfo.liveForumCnt);
        setLiveforumMemberCount(galleyInfo.liveForumMemberCnt);
        setEventID(galleyInfo.eid);
        setFollowerCnt(galleyInfo.followerCnt);
        setGrade(galleyInfo.grade);
        setImgUrl(galleyInfo.imgUrl);
        setMemo(galleyInfo.memo);
        setLiveShoppingTalkYn(galleyInfo.liveShoppingTalkYn);
        setMyInfoYn(galleyInfo.myInfoYn);
        setNewCnt(galleyInfo.newFollowerCnt);
        setItemCnt(galleyInfo.itemCnt);
        setNickName(galleyInfo.nickName);
        setQid(galleyInfo.qid);
        setVeldarenSid(galleyInfo.veldarenSid);
        setVeldarenSidOnOff(galleyInfo.veldarenSidOnOff);
        setVeldarenSidTitle(galleyInfo.veldarenSidTitle);
        setSellerQpostCnt(galleyInfo.sellerQpostCnt);
        setSiteUrl(galleyInfo.siteUrl);
        setSvcNationCd(galleyInfo.svcNationCd);
        setLiveDeskYn(galleyInfo.liveDeskYn);
    }

    public String getUserSeq() {
        return userSeq;
    }

    /**
     * userSeq is filled only by Gson or this setter, never by the copy constructor.
     */
    public void setUserSeq(String userSeq) {
        this.userSeq = userSeq;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getNewCnt() {
        return newCnt;
    }

    public void setNewCnt(int newCnt) {
        this.newCnt = newCnt;
    }

    public int getItemCnt() {
        return itemCnt;
    }

    public void setItemCnt(int itemCnt) {
        this.itemCnt = itemCnt;
    }

    public int getFollowerCnt() {
        return followerCnt;
    }

    public void setFollowerCnt(int followerCnt) {
        this.followerCnt = followerCnt;
    }

    public int getSellerQpostCnt() {
        return sellerQpostCnt;
    }

    public void setSellerQpostCnt(int sellerQpostCnt) {
        this.sellerQpostCnt = sellerQpostCnt;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public String getLiveShoppingTalkYn() {
        return liveShoppingTalkYn;
    }

    public void setLiveShoppingTalkYn(String liveShoppingTalkYn) {
        this.liveShoppingTalkYn = liveShoppingTalkYn;
    }

    public String getVeldarenSidOnOff() {
        return veldarenSidOnOff;
    }

    public void setVeldarenSidOnOff(String veldarenSidOnOff) {
        this.veldarenSidOnOff = veldarenSidOnOff;
    }

    public int getVeldarenSid() {
        return veldarenSid;
    }

    public void setVeldarenSid(int veldarenSid) {
        this.veldarenSid = veldarenSid;
    }

    public String getVeldarenSidTitle() {
        return veldarenSidTitle;
    }

    public void setVeldarenSidTitle(String veldarenSidTitle) {
        this.veldarenSidTitle = veldarenSidTitle;
    }

    public String getMyInfoYn() {
        return myInfoYn;
    }

    public void setMyInfoYn(String myInfoYn) {
        this.myInfoYn = myInfoYn;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getLiveforumMemberCount() {
        return liveforumMemberCount;
    }

    public void setLiveforumMemberCount(int liveforumMemberCount) {
        this.liveforumMemberCount = liveforumMemberCount;
    }

    /**
     * Returns liveforumCount, the live_forum_cnt value, not the member count held in
     * liveforumMemberCount.
     */
    public int getLivefroumCount() {
        return liveforumCount;
    }

    public void setLivefroumCount(int liveforumCount) {
        this.liveforumCount = liveforumCount;
    }

    public String getSvcNationCd() {
        return svcNationCd;
    }

    public void setSvcNationCd(String svcNationCd) {
        this.svcNationCd = svcNationCd;
    }

    public String getEventID() {
        return eventID;
    }

    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    public String getLiveDeskYn() {
        return liveDeskYn;
    }

    public void setLiveDeskYn(String liveDeskYn) {
        this.liveDeskYn = liveDeskYn;
    }

    /**
     * True when the type code equals SELLER ("S") or CURATOR ("C"). For example, type "S" gives
     * true and "X" gives false.
     */
    public boolean hasGalleryMember() {
        return QUtil.safeEqual(getType(), SELLER) || QUtil.safeEqual(getType(), CURATOR);
    }
}
