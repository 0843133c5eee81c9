package net.sytador.qpost.message.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.data.GoodsDataInfo;
import net.sytador.qpost.data.JsonModel;
import net.sytador.qpost.data.ShareItemInfo;
import net.sytador.qpost.ui.web.ItemPickerDataInfo;
import net.sytador.qpost.util.QUtil;

import org.json.JSONArray;

/**
 * 채팅 컨텐츠에 대한 데이터 Class.
 * 상품, 페이지, 매모몬 메세지등 화면에서 보여지다가 Json문자열로 보낼때 Parse하기 위한 Json 데이터 Class
 */
public class ContentsMsgInfo extends JsonModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 목록에서의 컨텐츠 메세지 리스트 프로필 이미지 URL */
    public String profile_image;

    /** 목록에서 한줄 컨텐츠 제목 */
    public String none_type_title;

    /** Small icon of a contents card (a meeting invitation's), shown beside its text. */
    public String icon_img_url;

    /** 양쪽 보내는 타입에서 컨텐츠 제목(에디트박스) */
    public String sender_contents;

    /** 양쪽 보내는 타입에서 컨텐츠 제목(컨텐츠) */
    public String sender_contents_title;

    public String room_seq;

    public static final String SPECIAL = "SP";

    public static final String ETC = "PG";
    public static final String MAME = "MM";     // 매모몬
    public static final String GIFT_TYPE = "QG";
    public static final String LINK = "LK";
    public static final String SHOP_QPAY = "SQ";

    public static final String CONTENTS_MESSAGE_SIZE_TYPE_NORMAL = "normal";
    public static final String CONTENTS_MESSAGE_SIZE_TYPE_BIG = "big";

    /** 큐스토어 상세 URL(매모몬 공유하기시 사용) */
    public static final String SHARED_ITEM_URL = "/gmkt.INC/Mobile/SharedItem/Default.aspx?seq_no=";

    /** 상품 pickup API 호출, item picker용 goods_list **/
    private ItemPickerDataInfo pickerDataInfo;

    /** 상품 공유, item picker, 매모몬 데이터 타입 **/
    private String contents_type;

    /** 파일명만 날라온다. http 주소 포함 안되어 있다. 전달시 붙여야함. **/
    private String img_url;

    /** 상품 공유, item picker, 매모몬 제목 */
    private String contents_title;

    /** 상품 공유, item picker, 매모몬에 대한 코멘트 */
    private String contents;

    /** 게시판 이미지, link 등 클릭했을 때 띄우는 url */
    private String contents_url;

    /** 기프트 버튼 연결 URL */
    private String button_img_url;

    /** 링크 URL타입 지정 */
    private String open_page_type;

    /** 매모몬 발송 건 수 */
    private String mamemonCount;

    /** 매모몬 Gmoney Txn ID */
    private String mamemonTid;

    /** 상품 공유 gd json data. goods에서 서버와 주고받는 값 */
    private ShareItemInfo gd_list;

    /** 상품 공유 goods_list json data. item picker에서 서버와 주고받는 값 */
    @SerializedName("goods_list")
    private String goodsListString;

    /** 상품 공유 gd_no data. goods에서 사용되는 값으로 gd_list에서 파싱해서 사용한다. */
    private String gd_no;

    private String svc_nation_cd;

    private String tweet_no;

    private String seqNo;

    private String contents_size_type;

    private String onair_yn;

    /** 기프트 매모몬 구분 */
    private boolean mamemonGift = false;

    /** 기프트 매모몬 캡쳐 구분, Captured Status */
    private String click;

    /** 기프트 매모몬 좋아요 유무 */
    private boolean likeYn = false;

    /** 이미지 가로, 세로 크기 **/
    private double img_width, img_height;

    /**
     * 스티커 타입, Type
     * B(default), G(GIF), L(Live)
     */
    private String stickerType = "B";

    /** 이미지 링크 URL (이미지 경로와 별도로 클릭할 경우 연결되는 url) */
    private String img_contents_url;

    /** 채팅 메세지 내용만 있고 링크 icon 유무를 결정하는 값 Y or N(default N) = not link/link */
    private String is_link_msg_yn;

    /** 매모몬 캡쳐 버튼 생성 시간 */
    public CountDownEvent countdown_event;

    /** 라이브 포럼 메세지 인지 아닌지 판단하는 변수, 라이브포럼 방번호로 판단 */
    private String inviteLiveForumRoomNo;

    private String contents_comment;

    /** 메세지 중 정상적인 json 타입인 DB에 write 하는 것과 아닌 것 구분 용도 - 기본은 true */
    private boolean isWriteSendDB = true;

    private MamemonInfo mamemonInfo;

    public ContentsMsgInfo() {
    }

    /**
     * item picker용 data getter
     **/
    public ItemPickerDataInfo getPickerDataInfo() {
        return pickerDataInfo;
    }

    public void setPickerDataInfo(ItemPickerDataInfo pickerDataInfo) {
        this.pickerDataInfo = pickerDataInfo;
    }

    /** 이미지 url **/
    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    /** image title **/
    public String getContents_title() {
        return contents_title;
    }

    public void setContents_title(String contents_title) {
        this.contents_title = contents_title;
    }

    /** image memo **/
    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getTweet_no() {
        return tweet_no;
    }

    public void setTweet_no(String tweet_no) {
        this.tweet_no = tweet_no;
    }

    public String getSvc_nation_cd() {
        return svc_nation_cd;
    }

    public void setSvc_nation_cd(String svc_nation_cd) {
        this.svc_nation_cd = svc_nation_cd;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public String getOnair_yn() {
        return onair_yn;
    }

    public void setOnair_yn(String onair_yn) {
        this.onair_yn = onair_yn;
    }

    public String getContents_type() {
        return contents_type;
    }

    public void setContents_type(String contents_type) {
        this.contents_type = contents_type;
    }

    /** 매모몬 보낸 수 **/
    public String getMamemonCount() {
        // Returns "" instead of null and stores it, so later reads and serialization see an empty
        // string rather than a missing field.
        if (mamemonCount == null)
            mamemonCount = "";
        return mamemonCount;
    }

    /** 매모몬 Gmoney Txn ID **/
    public String getMamemonTid() {
        if (mamemonTid == null)
            mamemonTid = "";
        return mamemonTid;
    }

    public String getStoreDealYn() {
        if (storeDealYn == null)
            storeDealYn = "";
        return storeDealYn;
    }

    public void setStoreDealYn(String storeDealYn) {
        this.storeDealYn = storeDealYn;
    }

    private String storeDealYn;

    public void setMamemonCount(String mamemonCount) {
        this.mamemonCount = mamemonCount;
    }

    /**
     * Setting a transaction id also forces contents_type to MAME, so isMameType() and isCaptured()
     * become true for this message.
     */
    public void setMamemonTid(String mamemonTid) {
        this.mamemonTid = mamemonTid;
        this.contents_type = MAME;
    }

    /** 상품 공유 gd_list data parsing */
    public void setGdList(String strGdList) {
        if (gd_list == null) {
            try {
                Gson gson = new Gson();
                gd_list = gson.fromJson(strGdList, ShareItemInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 상품 공유 gd_list data getter
     */
    public ShareItemInfo getShareItemInfo() {
        return gd_list;
    }

    /**
     * 상품 공유 gd_no data setter
     */
    public void setGd_no(String gd_no) {
        this.gd_no = gd_no;
    }

    /** gd_no가 비어 있으면 gd_list의 상품번호('!' 앞부분)를 콤마로 이어 붙인다. */
    public String getGd_no() {
        if (TextUtils.isEmpty(gd_no) && gd_list != null && gd_list.getShareItemList() != null && gd_list.getShareItemList().size() > 0) {
            for (ShareItemInfo.ShareItemList item : gd_list.getShareItemList()) {
                // A separator goes in only after a non-empty value, so the first item gets no
                // leading comma.
                if (!TextUtils.isEmpty(gd_no))
                    gd_no += ",";
                String tempGoodsNo = item.getGdNo();
                if (tempGoodsNo != null && tempGoodsNo.contains("!"))
                    tempGoodsNo = tempGoodsNo.substring(0, tempGoodsNo.indexOf("!"));
                gd_no = gd_no == null ? tempGoodsNo : gd_no + tempGoodsNo;
            }
        }
        return gd_no;
    }

    /** 이미지 클릭시 링크 contents url **/
    public String getContents_url() {
        return contents_url;
    }

    public void setContents_url(String contents_url) {
        this.contents_url = contents_url;
    }

    /** 이미지 클릭시 링크 contents open page type **/
    public String getOpen_page_type() {
        return open_page_type;
    }

    public void setOpen_page_type(String open_page_type) {
        this.open_page_type = open_page_type;
    }

    /** 이미지 클릭시 링크 contents button img url **/
    public String getButton_img_url() {
        return button_img_url;
    }

    public void setButton_img_url(String button_img_url) {
        this.button_img_url = button_img_url;
    }

    /** 이미지 사이즈 **/
    public void setImage_size(String image_size) {
        if (!TextUtils.isEmpty(image_size)) {
            if (image_size.contains(","))
                setContents_size_type(image_size.split(",")[1]);

            // A non-numeric or incomplete size such as "640x" resets both dimensions to 0 instead
            // of throwing.
            try {
                String size = image_size.split(",")[0];
                if (size.contains("x")) {
                    setImg_width(Integer.parseInt(size.split("x")[0]));
                    setImg_height(Integer.parseInt(size.split("x")[1]));
                }
            } catch (Exception e) {
                setImg_width(0);
                setImg_height(0);
            }
        }
    }

    public String getContents_size_type() {
        // An empty or missing size type is reported as "normal".
        if (!TextUtils.isEmpty(contents_size_type))
            return contents_size_type;
        else
            return CONTENTS_MESSAGE_SIZE_TYPE_NORMAL;
    }

    public void setContents_size_type(String contents_size_type) {
        this.contents_size_type = contents_size_type;
    }

    /** 상품 공유 실제 메세지만 불러와서 표시한다. */
    public boolean isShareItemMessage() {
        // True only when gd_list parsed into at least one item; the goods_list string is not
        // checked here.
        return (getShareItemInfo() != null && getShareItemInfo().getShareItemList() != null && getShareItemInfo().getShareItemList().size() > 0);
    }

    public int getImg_width() {
        // Dimensions are kept as double but set and read as int, so the value is truncated on the
        // way out.
        return (int) img_width;
    }

    public void setImg_width(int img_width) {
        this.img_width = img_width;
    }

    public int getImg_height() {
        return (int) img_height;
    }

    public void setImg_height(int img_height) {
        this.img_height = img_height;
    }

    /** 디비에 쓰는 것과 아닌것 구분 체크 */
    public boolean isWriteSendDB() {
        return isWriteSendDB;
    }

    public void setIsWriteSendDB(boolean isWriteSendDB) {
        this.isWriteSendDB = isWriteSendDB;
    }

    public String getInviteLiveForumRoomNo() {
        return inviteLiveForumRoomNo;
    }

    public void setInviteLiveForumRoomNo(String isInviteLiveForumMsg) {
        this.inviteLiveForumRoomNo = isInviteLiveForumMsg;
    }

    /** 추가 코멘트 */
    public String getComment() {
        return contents_comment;
    }

    public void setComment(String comment) {
        this.contents_comment = comment;
    }

    /** 매모몬 Info */
    public MamemonInfo getMamemonInfo() {
        return mamemonInfo;
    }

    public void setMamemonInfo(MamemonInfo mamemonInfo) {
        this.mamemonInfo = mamemonInfo;
    }

    /** 기프트 매모몬 */
    public boolean getMamemonGift() {
        return mamemonGift;
    }

    public void setMamemonGift(boolean mamemonGift) {
        this.mamemonGift = mamemonGift;
    }

    /** 기프트 매모몬 좋아요 유무 **/
    public boolean getLikeYn() {
        return likeYn;
    }

    public void setLikeYn(boolean likeYn) {
        this.likeYn = likeYn;
    }

    /** 매모몬 캡쳐 완료 여부, 완료 시 값 Y */
    public void setCaptured(boolean captured) {
        // This can only set the flag. Passing false leaves an earlier "Y" in place.
        if(captured) click = "Y";
    }

    /**
     * The capture flag counts only for MAME messages; any other type reports false even when click
     * is "Y".
     */
    public boolean isCaptured() {
        if (QUtil.safeEqual(contents_type, MAME)) {
            return QUtil.safeEqualYn(click);
        }
        return false;
    }

    /** 매모몬 여부 **/
    public boolean isMameType() {
        return QUtil.safeEqual(contents_type, MAME);
    }

    /** SP 메세지 여부 **/
    public boolean isSpecial() {
        return QUtil.safeEqual(contents_type, SPECIAL);
    }

    /** 페이지 공유 메세지 여부 **/
    public boolean isPageShare() {
        return QUtil.safeEqual(contents_type, ETC);
    }

    /** 링크 메세지 여부 **/
    public boolean isLink() {
        return QUtil.safeEqual(contents_type, LINK);
    }

    public String getImg_contents_url() {
        // With no separate image link, a click on the image falls back to the general
        // contents_url.
        if (TextUtils.isEmpty(img_contents_url)) {  // 이미지 링크 url이 없으면 link url 반환
            return contents_url;
        } else {  // 이미지 링크 url이 있으면 img_contents_url 반환
            return img_contents_url;
        }
    }

    public void setImg_contents_url(String image_link_url) {
        this.img_contents_url = image_link_url;
    }

    /**
     * 스티커 타입, Type
     * B(default), G(GIF), L(Live)
     */
    public String getStickerType() {
        return stickerType;
    }

    /**
     * 스티커 타입, Type
     * B(default), G(GIF), L(Live)
     */
    public void setStickerType(String type) {
        this.stickerType = type;
    }

    /**
     * getIs_link_msg_yn() 함수에 link 타입 추가조건
     *
     * @return isLinkMsg 반환
     */
    public boolean isLinkMsg() {
        // Shows the link icon when is_link_msg_yn is Y or the type is LK.
        return QUtil.safeEqualYn(is_link_msg_yn) || isLink();
    }

    /**
     * 채팅 메세지 내용만 있고 링크 icon 유무를 결정하는 값 Y or N(default N) = (not link)/(link)
     */
    public String getIs_link_msg_yn() {
        return is_link_msg_yn;
    }

    public void setIs_link_msg_yn(String is_link_msg_yn) {
        this.is_link_msg_yn = is_link_msg_yn;
    }

    /** goods_list 값이 존재하는지 */
    public boolean isGoodsMsg() {
        // Either source of goods counts: a non-empty goods_list string or a parsed gd_list with
        // items.
        return !TextUtils.isEmpty(goodsListString)
                || (getShareItemInfo() != null
                && getShareItemInfo().getShareItemList() != null
                && getShareItemInfo().getShareItemList().size() > 0);
    }

    /** 기존 gd_list interface 맞춘 데이타 getter */
    public ArrayList<ShareItemInfo.ShareItemList> getGoodsData() {
        if (gd_list != null)
            return gd_list.getShareItemList();
        ArrayList<GoodsDataInfo> goodsData = getGoodsListData();
        if (goodsData != null) {
            ArrayList<ShareItemInfo.ShareItemList> goodsList = new ArrayList<>();
            for (GoodsDataInfo dataInfo : goodsData) {
                ShareItemInfo.ShareItemList shareItem = new ShareItemInfo.ShareItemList();
                shareItem.setGdName(dataInfo.getGd_nm());
                shareItem.setGdImg(dataInfo.getImg_url());
                shareItem.setGdUrl(dataInfo.getLink_url());
                shareItem.setPrice(dataInfo.getSell_price());
                goodsList.add(shareItem);
            }
            return goodsList;
        }
        return new ArrayList<>();
    }

    /** 상품 공유 goods_list data getter */
    public ArrayList<GoodsDataInfo> getGoodsListData() {
        if (goodsListString != null) {
            try {
                ArrayList<GoodsDataInfo> goodsDataInfoArrayList = new ArrayList<>();
                JSONArray jsArray = new JSONArray(goodsListString);
                if (jsArray.length() > 0) {
                    Gson gson = new Gson();
                    for (int i = 0; i < jsArray.length(); i++) {
                        goodsDataInfoArrayList.add(gson.fromJson(jsArray.getJSONObject(i).toString(), GoodsDataInfo.class));
                    }
                }
                return goodsDataInfoArrayList;
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /** 상품 공유 goods_list data setter */
    public void setGoodsListData(ArrayList<GoodsDataInfo> goodsListInfo) {
        // Replaces any earlier goods_list string with the serialized list.
        Gson gson = new Gson();
        goodsListString = gson.toJson(goodsListInfo);
    }

    /** 단일 상품 정보로 gd_list 세팅 */
    public void setGoodsListData(String goodsName, String goodsImg, String goodsUrl, String goodsPrice) {
        ShareItemInfo shareItemInfo = new ShareItemInfo();
        ArrayList<ShareItemInfo.ShareItemList> shareItemList = new ArrayList<>();
        ShareItemInfo.ShareItemList item = new ShareItemInfo.ShareItemList();
        item.setGdName(goodsName);
        item.setGdImg(goodsImg);
        item.setGdUrl(goodsUrl);
        item.setPrice(goodsPrice);
        shareItemList.add(item);
        shareItemInfo.setShareItemList(shareItemList);
        setGdList(shareItemInfo.toJson());
    }

    /** quiz_seq_no 파라미터 */
    @SerializedName("quiz_seq_no")
    private String quizSeqNo;

    /** 요청구매글 번호 **/
    public String getQuizSeqNo() {
        return quizSeqNo;
    }

    public String toJson() {
        return super.toJson(this);
    }

    public ContentsMsgInfo fromJson(String jsonStr) {
        return super.fromJson(jsonStr, ContentsMsgInfo.class);
    }

    /** Set when the contents image opens a video: "live" for a live cast, else a recorded one. */
    private String contents_img_video;

    public CountDownEvent getCountdown_event() {
        return countdown_event;
    }

    public String getContents_img_video() {
        return contents_img_video;
    }

    public void setContents_img_video(String contents_img_video) {
        this.contents_img_video = contents_img_video;
    }

    public boolean isContentsIsVideo() {
        return !TextUtils.isEmpty(contents_img_video);
    }
}
