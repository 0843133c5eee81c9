/*
 * Serializable Gson model of one followed shop or curator, with the JSON keys kept as public
 * string constants that the field annotations reuse. Objects come from three sources: Gson
 * parsing, a copy from SquareInfoForDB, or a copy from GalleyInfo; each copy runs field by field
 * through the setters. The data list lets the same class parse a response envelope whose elements
 * are SquareInfo. hasGalleryMember classifies an entry by comparing its type with the SELLER and
 * CURATOR codes.
 */
package net.sytador.qpost.address.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.data.GalleyInfo;
import net.sytador.qpost.util.QUtil;

public class SquareInfo implements Serializable {
    public static final String FOLLOW_SHOP_INFO_COLUMN_USER_SEQ = "user_seq";
    public static final String FOLLOW_SHOP_INFO_COLUMN_CUST_NO = "cust_no";
    public static final String FOLLOW_SHOP_INFO_COLUMN_NICKNAME = "nickname";
    public static final String FOLLOW_SHOP_INFO_COLUMN_QID = "qid";
    public static final String FOLLOW_SHOP_INFO_COLUMN_IMG_URL = "img_url";
    /**
     * new_follower_cnt binds to newCnt, not to a field named after the key.
     */
    public static final String FOLLOW_SHOP_INFO_COLUMN_NEW_CNT = "new_follower_cnt";
    public static final String FOLLOW_SHOP_INFO_COLUMN_ITEM_CNT = "item_cnt";
    public static final String FOLLOW_SHOP_INFO_COLUMN_FOLLOWER_CNT = "follower_cnt";
    public static final String FOLLOW_SHOP_INFO_COLUMN_SELLER_QPOST_CNT = "seller_qpost_cnt";
    public static final String FOLLOW_SHOP_INFO_COLUMN_SITE_URL = "site_url";
    public static final String FOLLOW_SHOP_INFO_COLUMN_LIVE_SHOPPINGTALK_YN = "live_shoppingtalk_yn";
    public static final String FOLLOW_SHOP_INFO_COLUMN_VELDAREN_SID_ONOFF = "veldaren_sid_onoff";
    public static final String FOLLOW_SHOP_INFO_COLUMN_VELDAREN_SID = "veldaren_sid";
    public static final String FOLLOW_SHOP_INFO_COLUMN_VELDAREN_SID_TITLE = "veldaren_sid_title";
    public static final String FOLLOW_SHOP_INFO_COLUMN_MY_INFO_YN = "my_info_yn";
    public static final String FOLLOW_SHOP_INFO_COLUMN_MEMO = "memo";
    public static final String FOLLOW_SHOP_INFO_COLUMN_GRADE = "grade";
    public static final String FOLLOW_SHOP_INFO_COLUMN_TYPE = "type";
    public static final String FOLLOW_SHOP_INFO_COLUMN_LIVE_FORUM_MEMBER_CNT = "live_forum_member_cnt";
    public static final String FOLLOW_SHOP_INFO_COLUMN_LIVE_FORUM_CNT = "live_forum_cnt";
    public static final String FOLLOW_SHOP_INFO_COLUMN_EVENT_ID = "eid";
    /**
     * Codes compared against type in hasGalleryMember; a type of "S" or "C" counts as a gallery
     * member.
     */
    public static final String SELLER = "S";
    public static final String CURATOR = "C";

    public String svcNationCd;

    @SerializedName(FOLLOW_SHOP_INFO_COLUMN_USER_SEQ)
    private String userSeq;
    @SerializedName(FOLLOW_SHOP_INFO_COLUMN_CUST_NO)
    private String custNo;
    @SerializedName(FOLLOW_SHOP_INFO_COLUMN_NICKNAME)
    private String nickName;
    @SerializedName(FOLLOW_SHOP_INFO_COLUMN_IMG_URL)
    private String imgUrl;
    /**
     * Numeric fields are primitives: when a key is absent from the JSON they keep 0, so 0 cannot
     * tell a missing count from a real zero.
     */
    @SerializedName(FOLLOW_SHOP_INFO_COLUMN_NEW_CNT)
    private int newCnt;
    @SerializedName(FOLLOW_SHOP_INFO_COLUMN_ITEM_CNT)
    private int itemCnt;
    @SerializedName(FOLLOW_SHOP_INFO_COLUMN_QID)
    private String qid;
    @SerializedName(FOLLOW_SHOP_INFO_COLUMN_FOLLOWER_CNT)
    private int followerCnt;
    @SerializedName(FOLLOW_SHOP_INFO_COLUMN_SELLER_QPOST_CNT)
    private int sellerQpostCnt;
    @SerializedName(FOLLOW_SHOP_INFO_COLUMN_SITE_URL)
    private String siteUrl;
    @SerializedName(FOLLOW_SHOP_INFO_COLUMN_VELDAREN_SID_ONOFF)
    private String veldarenSidOnOff;
    @SerializedName(FOLLOW_SHOP_INFO_COLUMN_VELDAREN_SID)
    private int veldarenSid;
    @SerializedName(FOLLOW_SHOP_INFO_COLUMN_VELDAREN_SID_TITLE)
    private String veldarenSidTitle;
    @SerializedName(FOLLOW_SHOP_INFO_COLUMN_LIVE_SHOPPINGTALK_YN)
    private String liveShoppingTalkYn;
    @SerializedName(FOLLOW_SHOP_INFO_COLUMN_MY_INFO_YN)
    private String myInfoYn;
    @SerializedName(FOLLOW_SHOP_INFO_COLUMN_MEMO)
    private String memo;
    @SerializedName(FOLLOW_SHOP_INFO_COLUMN_GRADE)
    private String grade;
    @SerializedName(FOLLOW_SHOP_INFO_COLUMN_TYPE)
    private String type;

    /**
     * The eid key binds to eventID; GalleyInfo holds the same value in a field named eid.
     */
    @SerializedName(FOLLOW_SHOP_INFO_COLUMN_EVENT_ID)
    private String eventID;
    @SerializedName(FOLLOW_SHOP_INFO_COLUMN_LIVE_FORUM_MEMBER_CNT)
    private int liveforumMemberCount;
    @SerializedName(FOLLOW_SHOP_INFO_COLUMN_LIVE_FORUM_CNT)
    private int liveforumCount;

    /**
     * Filled only when this class parses a whole response envelope under the default key data;
     * neither copy constructor sets it, so a copy starts with null here.
     */
    public ArrayList<SquareInfo> data;

    /**
     * Kept explicit because declaring the copy constructors removes Java's implicit default
     * constructor; Gson uses a no-arg constructor when one exists, and callers can build an empty
     * instance and fill it through setters.
     */
    public SquareInfo() {

    }

    /** The same shop as the follow_shop_info table keeps it (SquareInfoForDB has the same fields). */
    public SquareInfo(SquareInfoForDB info) {
        // Copies all twenty-two fields that have setters, including userSeq, but not data; the
        // setters are plain assignments, so String values are shared with info, which cannot
        // change them later because Strings are immutable.
        setCustNo(info.getCustNo());
        setEventID(info.getEventID());
        setFollowerCnt(info.getFollowerCnt());
        setGrade(info.getGrade());
        setImgUrl(info.getImgUrl());
        setItemCnt(info.getItemCnt());
        setLiveShoppingTalkYn(info.getLiveShoppingTalkYn());
        setLiveforumMemberCount(info.getLiveforumMemberCount());
        // setLivefroumCount, spelled this way, writes liveforumCount; the source is read through
        // the matching getLivefroumCount.
        setLivefroumCount(info.getLivefroumCount());
        setMemo(info.getMemo());
        setMyInfoYn(info.getMyInfoYn());
        setNewCnt(info.getNewCnt());
        setNickName(info.getNickName());
        setQid(info.getQid());
        setSellerQpostCnt(info.getSellerQpostCnt());
        setSiteUrl(info.getSiteUrl());
        setSvcNationCd(info.getSvcNationCd());
        setType(info.getType());
        setUserSeq(info.getUserSeq());
        setVeldarenSid(info.getVeldarenSid());
        setVeldarenSidOnOff(info.getVeldarenSidOnOff());
        setVeldarenSidTitle(info.getVeldarenSidTitle());
    }

    /**
     * Reads GalleyInfo's public fields directly, and several names differ from the ones here:
     * liveForumCnt goes to liveforumCount, newFollowerCnt to newCnt and eid to eventID. userSeq
     * and data are not copied, so userSeq stays null unless a caller sets it afterwards.
     */
    public SquareInfo(GalleyInfo galleyInfo) {
        setCustNo(galleyInfo.custNo);
        setType(galleyInfo.type);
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
    }

    public String getUserSeq() {
        return userSeq;
    }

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

    public int getLivefroumCount() {
        return liveforumCount;
    }

    public void setLivefroumCount(int liveforumCount) {
        this.liveforumCount = liveforumCount;
    }

    public String getSvcNationCd() {
        return svcNationCd;
    }

    public void setSvcNationCd(String code) {
        svcNationCd = code;
    }

    public String getEventID() {
        return eventID;
    }

    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    /**
     * Checks type against both codes in turn; for example type "C" fails the SELLER comparison and
     * then matches CURATOR, giving true, while a type such as "B" matches neither and gives false.
     */
    public boolean hasGalleryMember() {
        return QUtil.safeEqual(getType(), SELLER) || QUtil.safeEqual(getType(), CURATOR);
    }
}
