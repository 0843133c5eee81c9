/*
 * Holds one live-square room's settings as Gson reads them from keyed JSON, and derives a few
 * views from them. Y/N flag strings become booleans through QUtil helpers. The event, goods and
 * floating lists are sorted by priority when passed to their setters, while getGoods filters flash
 * goods on each call. getAllItem merges events with the filtered goods into one priority-ordered
 * list, which it builds once and keeps. Crew membership and buddy-room checks read the crew and
 * member-type fields.
 */
package net.sytador.qpost.message.data.livesquare;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import net.sytador.qpost.data.JsonModel;
import net.sytador.qpost.message.data.chatroom.RoomBuilder;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.util.QUtil;

public class ConnectInfo extends JsonModel implements Serializable {

    /**
     * One-letter codes for a connection state; is() tells whether a raw code string matches a
     * constant.
     */
    public enum CONNECT_VALUE {
        CONNECT("I"),
        DISCONNECT("D"),
        LEAVE("O"),
        NOTJOIN("N");

        String value;

        CONNECT_VALUE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Returns false for null instead of throwing, so a missing code never matches any
         * constant.
         */
        public boolean is(String value) {
            if (value == null) return false;
            return value.equals(this.value);
        }
    }

    @SerializedName("onair_yn")
    private String onairYn;//Y/N - on air 여부

    @SerializedName("banner_thumbnail_img_path")
    private String bannerThumbnailImagePath;//예약일 경우인 경우 이미지 경로

    @SerializedName("play_time")
    private String playTime; //플레이 시간

    @SerializedName("onair_start_dt_utc")
    private String oniarStartDtUtc; //방송 시작시간

    @SerializedName("video_yn")
    private String videoYn; //Y/N 비디오 사용 여부

    @SerializedName("livesquare_type")
    private String livesquareType; // 타입(버디룸 구분용)

    /**
     * isBuddyRoom compares this value against RoomBuilder.SQUARE_TYPE.BUDDY_LINK.
     */
    public String getLivesquareType() {
        return livesquareType;
    }

    @SerializedName("total_member_cnt")
    private int totalMemberCnt;

    public int getTotalMemberCnt() {
        return totalMemberCnt;
    }

    @SerializedName("qoobo_check_yn")
    private String qoobo_check_yn; // Y(Qoo10내인플루언서매칭여부)

    @SerializedName("livedesk_yn")
    private String livedeskYn; // 라이브 룸(Live Desk) 여부 Y

    /**
     * Returns a boolean despite the Yn name, because QUtil.safeEqualYn reduces the raw livedesk_yn
     * string to true or false.
     */
    public boolean getLivedeskYn() {
        return QUtil.safeEqualYn(livedeskYn);
    }

    @SerializedName("thumbnail_image")
    private String thumbnailImage; // 썸네일

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    @SerializedName("gallery_recommend_cnt")
    private int galleryRecommendCnt; // 갤러리 추천 카운트

    public int getGalleryRecommendCnt() {
        return galleryRecommendCnt;
    }

    @SerializedName("today_member_cnt")
    private int todayMemberCnt;

    public int getTodayMemberCnt() {
        return todayMemberCnt;
    }

    @SerializedName("add_item_allow_yn")
    public String addItemAllowYn; // Y(추가가능), N(추가불가능)

    public String getAddItemAllowYn() {
        return addItemAllowYn;
    }

    /*
     * isOnOff
     * static 광고 타입 한정해서(banner_type='AD')
     * onoff=Y고품질 설정, onoff=N저품질 설정
     */
    @SerializedName("onoff")
    public String onoff;

    /**
     * Applies the same Y/N reduction as getLivedeskYn, here to onoff.
     */
    public boolean isOnOff() {
        return QUtil.safeEqualYn(onoff);
    }

    /**
     * Gson uses this no-argument constructor, so fields whose keys are absent keep their defaults:
     * null for strings and lists, 0 for the int counts.
     */
    public ConnectInfo() {
    }

    @SerializedName("follower_cnt")
    public String followerCount;

    @SerializedName("room_name")
    public String roomName;

    @SerializedName("introduction")
    public String introduction;

    @SerializedName("pen_name")
    public String penName;

    @SerializedName("reviewer_profile_img")
    public String reviewerProfileImg;

    @SerializedName("mamemon_event_data")
    private MamemonEventInfo mamemonEventData; // 영수증 라이브 참여 정보

    @SerializedName("mamemon_event_veldaren_data")
    private MamemonEventInfo mamemonEventVeldarenData; // 큐톡 연동 한바퀴 라이브 개수 정보


    @SerializedName("livechat_reg_dt")
    public String liveChatRegDt;// 라이브 생성일

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    @SerializedName("welcome_msg")
    public String welcomeMsg;

    public void setWelcomeMsg(String welcomeMsg) {
        this.welcomeMsg = welcomeMsg;
    }

    @SerializedName("join_yn")
    public String joinYn;

    public String getJoinYn() {
        return joinYn;
    }

    public void setJoinYn(String joinYn) {
        this.joinYn = joinYn;
    }

    @SerializedName("post_cnt")
    public String post_cnt;

    @SerializedName("report_req_cnt")
    public String report_req_cnt;

    @SerializedName("bazaar_item_cnt")
    public String bazaar_item_cnt;

    @SerializedName("short_domain")
    public String shortDomain;

    @SerializedName("owner_qid")
    public String ownerQid;

    @SerializedName("site_url")
    public String siteUrl;

    @SerializedName("crew_yn")
    public String crewYn; // Y(라이브 크루 포함), N(미포함)

    @SerializedName("banner_sticker_use_yn")
    public String bannerStickerUseYn; //N(메시지내 이미지 전송사용안함), Y(메시지내 이미지 전송사용)

    @SerializedName("qpay_use_yn")
    public String qpay_use_yn;

    @SerializedName("check_follower_yn")
    public String checkFollowerYn;

    @SerializedName("zone_cd")
    public String zoneCd;

    @SerializedName("zone_nm")
    public String zoneNm;

    @SerializedName("cust_gr")
    public String custGr;

    @SerializedName("grade")
    public String grade;

    @SerializedName("allow_member_type")
    public String allowMemberType;

    @SerializedName("gallery_url")
    public String galleryUrl;

    @SerializedName("theme_cnt")
    public String themeCnt;

    @SerializedName("ctg")
    public String ctg;

    @SerializedName("live_bazaar_yn")
    public String liveBazaarYn; // 라이브바자 사용여부

    @SerializedName("open_affiliate_code")
    public String openAffiliateCode;

    @SerializedName("owner_yn")
    public String ownerYn;

    @SerializedName("type")
    public String type;

    @SerializedName("type_chg_dt")
    public String typeChgDt;

    @SerializedName("qsquare_use_yn")
    public String qsquareUseYn;

    @SerializedName("visit_cnt")
    private int visitCnt;

    @SerializedName("event_data")
    private ArrayList<Event> event; // 이벤트/공지 항목


    @SerializedName("goods_data")
    private ArrayList<Goods> goods; // 상품 항목

    @SerializedName("list_data")
    private ArrayList<SquareListData> listdata;

    @SerializedName("floating_data")
    private ArrayList<Floating> floating; // floating 항목

    @SerializedName("electronic_display_data")
    private ArrayList<SquareBanner> squareBanner;

    @SerializedName("live_bazaar_sid")
    public String live_bazaar_sid;

    // *Element 값이 없을 경우 아예 이 값이 셋팅되지 않음*
    public String liveBazaarItemOption; // 마이마켓 사용여부 0 or 1
    public String liveBazaarAlllowGroup; // 모든 사용자 가능인지 is == Y
    public String liveBazaarAllowOption; // 개설자 &개인 사용자 옵션이 켜져있는지 is == N
    private String selectBazaarSid;

    public String getSelectBazaarSid() {
        return selectBazaarSid;
    }

    public void setSelectBazaarSid(String selectBazaarSid) {
        this.selectBazaarSid = selectBazaarSid;
    }

    public String getLiveBazaarItemOption() {
        return liveBazaarItemOption;
    }

    public void setLiveBazaarItemOption(String liveBazaarItemOption) {
        this.liveBazaarItemOption = liveBazaarItemOption;
    }

    public String getLiveBazaarAlllowGroup() {
        return liveBazaarAlllowGroup;
    }

    public void setLiveBazaarAlllowGroup(String liveBazaarAlllowGroup) {
        this.liveBazaarAlllowGroup = liveBazaarAlllowGroup;
    }

    public String getLiveBazaarAllowOption() {
        return liveBazaarAllowOption;
    }

    public void setLiveBazaarAllowOption(String liveBazaarAllowOption) {
        this.liveBazaarAllowOption = liveBazaarAllowOption;
    }

    @SerializedName("monthly_shoppingtalk_recommend_cnt")
    public int recommendCnt;// 월간 쇼핑토크 추천 카운트
    @SerializedName("monthly_recommend_cnt")
    public String monthlyRecommendCnt; // 한달에 몇명이 추천했는지

    @SerializedName("member_cnt")
    public int memberCnt;
    @SerializedName("member_max_cnt")
    public int memberMaxCnt;

    @SerializedName("qa_closed_yn")
    private String qaClosed; // QA 기능(Q&A 글/답변글 작성기능) 사용금지 Y 개설, Y 개설,개인 상관없이 사용불가일 경우, 로딩 시에 입력하지 못하게 처리한다.
    @SerializedName("follow_info_disp_yn")
    public String followInfoDispYn; //팔로워 팔로잉 정보 사용안함,숨김처리

    @SerializedName("follow_yn")
    public String follow_yn;

    @SerializedName("crew_data")
    private ArrayList<CrewData> crewData;


    public void setCrewData(ArrayList<CrewData> crewData) {
        this.crewData = crewData;
    }

    public ArrayList<CrewData> getCrewData() {
        return this.crewData;
    }


    /**
     * Needs two conditions. crewYn must pass QUtil.safeEqualYn, and some entry in crewData must
     * have a crew number equal to qid by QUtil.safeEqual. If crewYn fails or crewData is null, the
     * answer is false without looking at the list. The loop stops at the first match.
     */
    public boolean isCrew(String qid) {
        boolean isCrew = false;
        if (!QUtil.safeEqualYn(crewYn)) return isCrew;
        if (crewData == null) return isCrew;
        for (CrewData data : crewData) {
            if (QUtil.safeEqual(data.getCrewNo(), qid)) {
                isCrew = true;
                break;
            }
        }
        return isCrew;
    }

    public ArrayList<ConnectInfo> data; // 전체리스트

    /**
     * Returns what the inherited fromJson produces for the given text and the ConnectInfo class,
     * not this object's own fields. Any exception while parsing is swallowed and null is returned,
     * so callers must check for null.
     */
    public ConnectInfo get(String data) {
        ConnectInfo info = null;
        try {
            info = fromJson(data, ConnectInfo.class);
        } catch (Exception ignored) {
        }
        return info;
    }

    /**
     * Orders items by ascending getPriority, and equal priorities compare as 0. A new comparator
     * is built on each call, and the event, floating and goods setters use it.
     */
    public Comparator<Item> getCompare() {

        Comparator<Item> c = new Comparator<Item>() {
            @Override
            public int compare(Item t1, Item t2) {
                return t1.getPriority() < t2.getPriority() ? -1 : t1.getPriority() > t2.getPriority() ? 1 : 0;
            }
        };
        return c;
    }

    public int getVisitCnt() {
        return visitCnt;
    }

    public ArrayList<Event> getEvent() {
        return event;
    }

    /**
     * Stores the caller's own list and sorts it in place, so the caller's list is reordered too.
     * Gson fills the event field directly rather than through this setter, so a list that came
     * from JSON keeps its received order until getAllItem sorts a merged copy.
     */
    public void setEvent(ArrayList<Event> event) {
        this.event = event;
        if (this.event != null) {
            if (this.event.size() > 0) {
                Collections.sort(this.event, getCompare());
            }
        }

    }

    public ArrayList<Floating> getFloating() {
        return floating;
    }

    /**
     * Does the same in-place priority sort as setEvent, for the floating list; a null list is
     * stored as is.
     */
    public void setFloating(ArrayList<Floating> floating) {
        this.floating = floating;
        if (this.floating != null) {
            if (this.floating.size() > 0) {
                Collections.sort(this.floating, getCompare());
            }
        }
    }

    /**
     * Builds a new filtered list on every call. Flash goods pass only when getVeldarenFlashState
     * is 1 or 2, and all other goods pass. It returns null rather than an empty list when goods is
     * null or nothing passes; for example, a single flash item in state 3 gives null. The order
     * follows the stored goods list.
     */
    public ArrayList<Goods> getGoods() {
        if (goods == null) {
            return null;
        }

        ArrayList<Goods> goodsList = null;
        for (Goods item : goods) {
            if (item.isFlashItem()) {   //qpay flash 는 상태가 1,2 인 것만 리스트에 넣음
                if (item.getVeldarenFlashState() == 1 || item.getVeldarenFlashState() == 2) {
                    if (goodsList == null) goodsList = new ArrayList<>();
                    goodsList.add(item);
                }
            } else {
                if (goodsList == null) goodsList = new ArrayList<>();
                goodsList.add(item);
            }
        }

        return goodsList;
    }

    /**
     * Does the same in-place sort as setEvent; filtering by flash state happens later, in
     * getGoods, not here.
     */
    public void setGoods(ArrayList<Goods> goods) {
        this.goods = goods;
        if (this.goods != null) {
            if (this.goods.size() > 0) {
                Collections.sort(this.goods, getCompare());
            }
        }
    }

    // event + goods 상품 페이징 리스트
    private ArrayList<Item> allItem = null;

    /**
     * Builds the merged list only while allItem is null and at least one event or passing goods
     * item exists. Events are added before the filtered goods, then the whole list is sorted by
     * ascending priority. Because Collections.sort is stable, equal priorities keep events ahead
     * of goods; for example, events [E p=1] and goods [G1 p=1, G2 p=0] give [G2, E, G1]. Once
     * built, the list is kept, so later setEvent or setGoods calls do not change it. If both
     * sources are empty it returns null and tries again on the next call.
     */
    public ArrayList<Item> getAllItem() {
        if (allItem == null &&
                (!isEventEmpty() || !isGoodsEmpty())) {

            allItem = new ArrayList<>();

            ArrayList<Event> eventList = getEvent();
            // getGoods returns the flash-filtered copy here, so merged goods follow the same state
            // 1-or-2 rule.
            ArrayList<Goods> goodsList = getGoods();

            if (eventList != null) {
                for (Event item : eventList) {
                    allItem.add(item);
                }
            }
            if (goodsList != null) {
                for (Goods item : goodsList) {
                    allItem.add(item);
                }
            }

            if (allItem != null) {
                if (allItem.size() > 0) {
                    Comparator<Item> c = new Comparator<Item>() {
                        @Override
                        public int compare(Item t1, Item t2) {
                            return t1.getPriority() < t2.getPriority() ? -1 : t1.getPriority() > t2.getPriority() ? 1 : 0;
                        }
                    };
                    Collections.sort(allItem, c);
                }
            }
        }

        return allItem;
    }

    public ArrayList<SquareBanner> getSquareBanner() {
        return squareBanner;
    }

    public void setSquareBanner(ArrayList<SquareBanner> squareBanner) {
        this.squareBanner = squareBanner;
    }

    /**
     * Reads the raw event field, while isGoodsEmpty goes through the flash filter in getGoods.
     */
    public boolean isEventEmpty() {
        return (event == null || event.isEmpty());
    }

    /**
     * Also true when goods exist but every one is a flash item outside states 1 and 2, since
     * getGoods then returns null.
     */
    public boolean isGoodsEmpty() {
        ArrayList<Goods> goodsList = getGoods();
        return (goodsList == null || goodsList.isEmpty());
    }

    /**
     * Calling this may build and keep the merged list as a side effect of getAllItem.
     */
    public boolean isAllItemEmpty() {
        ArrayList<Item> allItemList = getAllItem();
        return (allItemList == null || allItemList.isEmpty());
    }

    public ArrayList<SquareListData> getListdata() {
        return listdata;
    }

    public void setListdata(ArrayList<SquareListData> listdata) {
        this.listdata = listdata;
    }

    /**
     * Never returns null: TextUtils.isEmpty is true both for null and for a zero-length string,
     * and both become "".
     */
    public String getProfileImg() {
        return TextUtils.isEmpty(profileImg) ? "" : profileImg;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }

    @SerializedName("profile_img")
    public String profileImg;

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

    public String getQpay_use_yn() {
        return qpay_use_yn;
    }

    public void setQpay_use_yn(String qpay_use_yn) {
        this.qpay_use_yn = qpay_use_yn;
    }

    /**
     * True when allowMemberType is "GRP" or livesquareType equals the BUDDY_LINK value of
     * RoomBuilder.SQUARE_TYPE; both comparisons go through QUtil.safeEqual.
     */
    public boolean isBuddyRoom() {
        boolean isBuddy = false;
        if (QUtil.safeEqual(allowMemberType, "GRP")
                || QUtil.safeEqual(livesquareType, RoomBuilder.SQUARE_TYPE.BUDDY_LINK.getValue())) {
            isBuddy = true;
        }

        return isBuddy;
    }


    public String getQaClosed() {
        return qaClosed;
    }

    public void setQaClosed(String qaClosed) {
        this.qaClosed = qaClosed;
    }

    public String getFollowInfoDispYn() {
        return followInfoDispYn;
    }

    public void setFollowInfoDispYn(String followInfoDispYn) {
        this.followInfoDispYn = followInfoDispYn;
    }

    public String getOnairYn() {
        return onairYn;
    }

    public String getBannerThumbnailImagePath() {
        return bannerThumbnailImagePath;
    }

    public String getPlayTime() {
        return playTime;
    }

    public String getOniarStartDtUtc() {
        return oniarStartDtUtc;
    }

    public String getVideoYn() {
        return videoYn;
    }

    public String getQoobo_check_yn() {
        return qoobo_check_yn;
    }

    public MamemonEventInfo getMamemonEventData() {
        return mamemonEventData;
    }

    public void setMamemonEventData(MamemonEventInfo mamemonEventData) {
        this.mamemonEventData = mamemonEventData;
    }

    public MamemonEventInfo getMamemonEventVeldarenData() {
        return mamemonEventVeldarenData;
    }

    public void setMamemonEventVeldarenData(MamemonEventInfo mamemonEventVeldarenData) {
        this.mamemonEventVeldarenData = mamemonEventVeldarenData;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    private String roomNumber;
}
