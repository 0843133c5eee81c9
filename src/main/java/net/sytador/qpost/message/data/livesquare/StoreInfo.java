/*
 * Models one live square as delivered by a JSON API, with Gson mapping the snake_case keys onto
 * fields, and adds tab, on-air and event-result types nested inside it. Derived accessors turn raw
 * code strings into flags, such as seller or community square, minishop, buddy room and follow
 * state. The event, floating and goods setters sort their lists by ascending priority. getGoods
 * drops flash goods outside states 1 and 2, and getAllItem merges events with those goods into one
 * cached, priority-sorted list. getStoreTabList filters the raw tab_list against the viewer's
 * follow, owner and crew status, caches the result and sets the link and board tab counters.
 */
package net.sytador.qpost.message.data.livesquare;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import net.sytador.qpost.data.JsonModel;
import net.sytador.qpost.data.MainDataModel;
import net.sytador.qpost.message.data.chatroom.RoomBuilder;
import net.sytador.qpost.util.QUtil;

public class StoreInfo extends JsonModel implements Serializable {

    @SerializedName("store_url")
    public String storeUrl;
    /**
     * Nested list of the same type, so one parsed response can carry several squares.
     */
    public ArrayList<StoreInfo> data;
    @SerializedName("add_tab_max_count")
    public int tabMaxCount;
    @SerializedName("event_data")
    private ArrayList<Event> event;
    @SerializedName("floating_data")
    private ArrayList<Floating> floating;
    @SerializedName("goods_data")
    private ArrayList<Goods> goods;
    @SerializedName("list_data")
    private ArrayList<SquareListData> listdata;
    @SerializedName("store_addr_full")
    public String storeAddrFull;
    @SerializedName("qstore_yn")
    public String qstore_yn;
    @SerializedName("store_template")
    public String store_template;
    @SerializedName("onoff")
    public String onoff;
    @SerializedName("site_url")
    public String siteUrl;
    @SerializedName("seller_shop_url")
    public String seller_shop_url;
    @SerializedName("crew_yn")
    public String crewYn;
    @SerializedName("owner_yn")
    public String ownerYn;
    @SerializedName("toast_msg")
    public String toastMsg;
    @SerializedName("live_desk_new_msg_yn")
    public String liveDeskNewYN;
    @SerializedName("livedesk_yn")
    private String livedeskYn;
    @SerializedName("visit_cnt")
    public String visit_cnt;
    @SerializedName("follower_cnt")
    public String followerCount;
    @SerializedName("member_cnt")
    public int memberCnt;
    @SerializedName("welcome_msg")
    public String welcomeMsg;
    /**
     * Has no SerializedName, so Gson reads it from a key spelled exactly roomNumber;
     * getStoreNationCd and getCommunityData both depend on its value.
     */
    private String roomNumber;
    @SerializedName("room_name")
    public String roomName;
    @SerializedName("owner_qid")
    public String ownerQid;
    @SerializedName("default_room_nm")
    public String defaultRoomNm;
    @SerializedName("room_seq")
    public String room_seq;
    /**
     * Plain mutable position value; nothing in this class reads or updates it.
     */
    public int bannerIndex;
    @SerializedName("type")
    public String type; //지면구분
    @SerializedName("livesquare_type")
    String livesquareType; //지면상세구분
    @SerializedName("alarm_yn")
    public String alarm_yn;

    @SerializedName("bazaar_item_cnt")
    public String bazaar_item_cnt;  //에디터 pick 상품 수
    @SerializedName("live_bazaar_sid")
    public String live_bazaar_sid;  //에디터 pick 라이브 바자 콜
    @SerializedName("community_list")
    private ArrayList<CommunityInfo> communityData; //커뮤니티 라이브스퀘어 보유 정보

    @SerializedName("follow_status")
    public String follow_status;
    @SerializedName("follow_request_cnt")
    public String followRequestCnt;

    @SerializedName("charity_type")
    public String charityType;
    @SerializedName("charity_url")
    public String charityUrl;
    @SerializedName("cover_type")
    public String coverType;
    @SerializedName("owner_store_exist_yn")
    public String owner_store_exist_yn;
    @SerializedName("open_affiliate_code")
    public String openAffiliateCode;
    @SerializedName("curator_yn")
    public String curator_yn;
    @SerializedName("header_img")
    public String header_img;
    @SerializedName("profile_img")
    public String profileImg;
    /**
     * Neither this field nor linkTabCnt has a SerializedName; getStoreTabList recounts both while
     * it builds tabList, so they only hold tab counts after that method has run.
     */
    public int boardTabCnt;
    public int linkTabCnt;
    @SerializedName("follow_join_type")
    public String followJoinType;
    @SerializedName("ad_auto_use_yn")
    public String admonDisplayYn;          // 광고 선정 여부
    @SerializedName("ad_display_category_group_cnt")
    public int admonCategoryCnt;              // 광고 카테고리 수
    @SerializedName("allow_member_type")
    public String allowMemberType;
    @SerializedName("guide_yn")
    public String guideYn;
    @SerializedName("ad_target_type")
    public String admonTargetType;
    @SerializedName("header_img_default_yn")
    public String header_img_default_yn;
    @SerializedName("qpay_use_yn")
    public String qpay_use_yn;
    @SerializedName("qpay_url")
    public String qpay_url;
    @SerializedName("follow_info_disp_yn")
    public String followInfoDispYn;  //팔로우&팔로워 정보 표시 여부

    @SerializedName("onair_yn")
    private String onairYn;    //온에어 여부
    @SerializedName("onair_receive")
    private ArrayList<OnairReceive> onairReceive;
    @SerializedName("banner_thumbnail_img_path")
    private String bannerThumbnailImagePath; //배너 썸네일 이미지 경로
    @SerializedName("qa_closed_yn")
    private String qaClosed;    //Q&A 보류처리여부
    @SerializedName("banner_sticker_use_yn")     //유저 이용 이력 여부
    public String bannerStickerUseYn;

    public String getStoreUrl() { return storeUrl; }

    public String getStoreAddrFull() { return storeAddrFull; }

    public ArrayList<OnairReceive> getOnairReceive() { return onairReceive ; }
    public void setOnairReceive(ArrayList<OnairReceive> onairReceive) { this.onairReceive =  onairReceive; }

    public void setBannerStickerUseYn(String bannerStickerUseYn) {this.bannerStickerUseYn = bannerStickerUseYn; }

    @SerializedName("before_video_info")
    private ArrayList<BeforeVideoInfo> beforeVideoInfo;
    public void setBeforeVideoInfo(ArrayList<BeforeVideoInfo> beforeVideoInfo) {this.beforeVideoInfo = beforeVideoInfo; }

    public void setCommunityData(ArrayList<CommunityInfo> communityData) {
        this.communityData = communityData;
    }

    public ArrayList<CommunityInfo> getCommunityData() {
        // A fresh list is built on every call, so callers never get null, and changes to the
        // returned list do not touch communityData.
        ArrayList<CommunityInfo> communityInfos = new ArrayList<>();
        if(null != communityData && communityData.size() > 0) {
            for (CommunityInfo info : communityData) {
                // Leaves out the entry whose room number equals this square's own, so only other
                // squares are listed; a null roomNumber keeps only entries whose room number is
                // non-null, as far as QUtil.safeEqual treats two nulls as equal.
                if(!QUtil.safeEqual(info.getRoomNumber(), getRoomNumber()))
                    communityInfos.add(info);
            }
        }

        return communityInfos;
    }

    @SerializedName("event_banner_img_url")
    private String eventBannerImgUrl;
    @SerializedName("event_banner_url")
    private String eventBannerUrl;

    public String getEventBannerUrl() {
        return eventBannerUrl;
    }

    /**
     * 일반 계정 스퀘어인 경우
     */
    public boolean isSquareOwnerNormalType() {
        // A missing or empty type counts as a normal square, and so does any code other than S or
        // C; for example "G" gives true and "S" gives false.
        if (!TextUtils.isEmpty(type)) {
            if (!QUtil.safeEqual(type, "S") && !QUtil.safeEqual(type, "C")) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    public String getOwnerSellerYN() {
        // Converts the type code into a Y/N string, which is "Y" only for type S; empty, null or
        // any other code gives "N".
        if (!TextUtils.isEmpty(type)) {
            if (QUtil.safeEqual(type, "S")) {
                return "Y";
            }
        }
        return "N";
    }

    /**
     * Type codes shared by isMinishop and callers; they are static but not final.
     */
    public static String STORE = "S";
    public static String COMMUNITY = "C";
    public static String GALLERY = "G";

    /**
     * 스토어타입 스퀘어
     */
    public boolean isMinishop() {
        // Needs both the seller flag derived from type S and livesquare_sub_type equal to STORE,
        // so a seller square with sub type "G" is not a minishop.
        return QUtil.safeEqualYn(getOwnerSellerYN()) && QUtil.safeEqual(livesquareSubType, STORE);
    }

    /**
     * 자체 이미지 대신 설정한 색상 이미지 커버인지
     */
    public boolean isImageColorCover() {
        if (!TextUtils.isEmpty(header_img)) {
            // Checks with contains, not startsWith, so the marker may appear anywhere in the
            // value.
            return header_img.contains("COLOR:");
        } else {
            return false;
        }
    }

    /**
     * 자체 이미지 대신 설정한 색상 이미지 코드
     */
    public String getImageCoverColorCode() {
        if (isImageColorCover()) {
            // Takes the piece after the first colon; for example "COLOR:ff8800" splits into
            // ["COLOR", "ff8800"] and returns "ff8800". Non-color headers give null.
            String[] colorSplit = header_img.split(":");
            return colorSplit[1];
        }
        return null;
    }

    @SerializedName("livesquare_sub_type")
    public String livesquareSubType;

    public String getStoreNationCd() {
        if (!TextUtils.isEmpty(roomNumber)) {
            // Splits on a literal pipe, which is escaped because split takes a regex, and returns
            // the second field; for example "r1|KR|x" gives "KR". Empty or null roomNumber gives
            // null.
            String[] nationSplit = roomNumber.split("\\|");
            return nationSplit[1];
        }
        return null;
    }

    public ArrayList<BeforeVideoInfo> getBeforeVideoInfo() {
        return beforeVideoInfo;
    }

    /**
     * 사전 촬영 정보 여부
     * @return beforeVideoInfo 여부
     */
    public boolean isExistBeforeVideoInfo() {
        // Only the first entry is checked: the list must be non-empty and that entry needs a
        // non-empty video URL.
        return (beforeVideoInfo != null && beforeVideoInfo.size() > 0 && !TextUtils.isEmpty(beforeVideoInfo.get(0).getVideoUrl()));
    }

    public BeforeVideoInfo getBeforeVideo() {
        // Goes through the same check as isExistBeforeVideoInfo, so the returned entry always has
        // a video URL, or null is returned.
        if (isExistBeforeVideoInfo()) {
            return beforeVideoInfo.get(0);
        } else {
            return null;
        }
    }

    /**
     * 지면 상세 구분
     */
    public String getLivesquareType() {
        return livesquareType;
    }

    @SerializedName("qoobo_check_yn")
    private String qoobo_check_yn;
    @SerializedName("play_time")
    private String playTime;
    @SerializedName("onair_start_dt_utc")
    private String oniarStartDtUtc;

    @SerializedName("video_yn")
    private String videoYn;

    @SerializedName("mamemon_event_data")
    private MamemonEventInfo mamemonEventData;   //라이브스퀘어에서 실행하는 마멘몬 이벤트 팝업 정보
    @SerializedName("mamemon_event_veldaren_data")
    private MamemonEventInfo mamemonEventVeldarenData;   //1:1 스퀘어에서 실행하는 마멘몬 이벤트 팝업 정보

    public boolean getLivedeskYn(){
        // Unlike most flags here, this getter returns the livedesk_yn string after
        // QUtil.safeEqualYn converts it to a boolean, not the raw value.
        return QUtil.safeEqualYn(livedeskYn);
    }

    public String getRoomName() { return roomName; }
    public void setRoomName(String roomName) { this.roomName = roomName; }
    public void setWelcomeMsg(String welcomeMsg) {this.welcomeMsg = welcomeMsg; }

    /**
     * Does not read or change this instance; it parses jsonText through the inherited fromJson
     * into a new StoreInfo and turns any exception into null.
     */
    public StoreInfo get(String jsonText) {
        try {
            return fromJson(jsonText, StoreInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    public Comparator<Item> getCompare() {
        return new Comparator<Item>() {
            @Override
            public int compare(final Item lhs, final Item rhs) {
                // Uses explicit comparisons to give -1, 0 or 1, sorting items by ascending
                // priority with no subtraction.
                return lhs.getPriority() < rhs.getPriority() ? -1 :
                        (lhs.getPriority() > rhs.getPriority() ? 1 : 0);
            }
        };
    }

    public ArrayList<Event> getEvent() {
        return event;
    }

    public void setEvent(ArrayList<Event> events) {
        this.event = events;
        // Sorts the list passed in, in place, so the caller's own list is reordered too; null or
        // empty lists are stored without sorting.
        if (event != null && event.size() > 0)
            Collections.sort(this.event, getCompare());
    }

    public ArrayList<Floating> getFloating() {
        return floating;
    }

    public void setFloating(ArrayList<Floating> floating) {
        this.floating = floating;
        // Same in-place priority sort as setEvent, applied to floating entries.
        if (floating != null && floating.size() > 0)
            Collections.sort(this.floating, getCompare());
    }

    public ArrayList<Goods> getGoods() {
        ArrayList<Goods> goodsList = null;
        // Builds a new filtered list on each call; the stored goods list is never changed here.
        if (goods != null) {
            for (int i = 0; i < goods.size(); i++) {
                Goods goodsItem = goods.get(i);
                // 플래시 상품은 상태가 1 또는 2인 경우만 포함
                if (goodsItem.isFlashItem()
                        && goodsItem.getVeldarenFlashState() != 1 && goodsItem.getVeldarenFlashState() != 2)
                    continue;
                // Allocated lazily, so the method returns null, not an empty list, when goods is
                // null or every item is filtered out.
                if (goodsList == null) {
                    goodsList = new ArrayList<>();
                }
                goodsList.add(goodsItem);
            }
        }
        return goodsList;
    }

    public void setGoods(ArrayList<Goods> goodsList) {
        this.goods = goodsList;
        // In-place ascending sort of the stored goods; the flash-state filter runs later, in
        // getGoods, not here.
        if (this.goods != null && this.goods.size() > 0)
            Collections.sort(this.goods, getCompare());
    }

    /**
     * Cache for getAllItem; once built it is reused, so later setEvent or setGoods calls do not
     * change what getAllItem returns.
     */
    private ArrayList<Item> allItem = null;

    public ArrayList<Item> getAllItem() {
        if (allItem == null) {
            // Returns null without caching when both sources are empty, so a later call checks
            // again after events or goods are set.
            if (isEventEmpty() && isGoodsEmpty()) {
                return allItem;
            }
            // Events go in before goods, and goods come through getGoods, so flash goods outside
            // states 1 and 2 are already excluded.
            allItem = new ArrayList<>();
            ArrayList<Event> eventList = getEvent();
            ArrayList<Goods> goodsList = getGoods();
            if (eventList != null) {
                for (Event event : eventList) {
                    allItem.add(event);
                }
            }

            if (goodsList != null) {
                for (Goods goods : goodsList) {
                    allItem.add(goods);
                }
            }

            if (allItem != null && allItem.size() > 0) {
                Comparator<Item> compare = new Comparator<Item>() {
                    @Override
                    public int compare(final Item lhs, final Item rhs) {
                        return lhs.getPriority() < rhs.getPriority() ? -1 :
                                (lhs.getPriority() > rhs.getPriority() ? 1 : 0);
                    }
                };

                // Collections.sort is stable, so items with equal priority keep events ahead of
                // goods; for example event priority 2, goods priorities 1 and 2 give goods(1),
                // event(2), goods(2).
                Collections.sort(allItem, compare);
            }
        }
        return allItem;
    }

    public boolean isEventEmpty() {
        return event == null || event.isEmpty();
    }

    public boolean isGoodsEmpty() {
        // Uses the filtered goods, so a goods list that holds only excluded flash items counts as
        // empty.
        ArrayList<Goods> goodsList = getGoods();
        return goodsList == null || goodsList.isEmpty();
    }

    public boolean isAllItemEmpty() {
        // Calling this can build and cache allItem as a side effect.
        ArrayList<Item> allItems = getAllItem();
        return allItems == null || allItems.isEmpty();
    }

    public ArrayList<SquareListData> getListdata() {
        return listdata;
    }

    public void setListdata(ArrayList<SquareListData> listdata) {
        this.listdata = listdata;
    }

    public String getProfileImg() {
        // Returns an empty string instead of null, so callers can use the value without a null
        // check.
        if (TextUtils.isEmpty(profileImg)) {
            return "";
        }
        return profileImg;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }

    @SerializedName("zone_cd")
    public String zoneCd;

    public String getZoneCd() {
        return zoneCd;
    }

    public void setZoneCd(String zoneCd) {
        this.zoneCd = zoneCd;
    }

    public String getQpay_use_yn() {
        return qpay_use_yn;
    }

    public void setQpay_use_yn(String qpay_use_yn) {
        this.qpay_use_yn = qpay_use_yn;
    }

    public boolean isBuddyRoom() {
        // True when member access is "GRP", or when the detailed square type matches the
        // BUDDY_LINK value from RoomBuilder.SQUARE_TYPE; either one is enough.
        return (QUtil.safeEqual(allowMemberType, "GRP") ||
                QUtil.safeEqual(livesquareType, RoomBuilder.SQUARE_TYPE.BUDDY_LINK.getValue()));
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
    public void setFollowInfoDispYn(String  followInfoDispYn) {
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

    /**
     * Describes one tab of the square; getStoreTabList decides whether it is shown from
     * disp_option and from its type code.
     */
    public static class TabInfo extends MainDataModel implements Serializable {
        @SerializedName("title")
        public String tabName;
        @SerializedName("tab_default_name")
        public String tabDefaultName;
        @SerializedName("disp_option")
        public String disp_option;
        @SerializedName("seller_shop_landing_type")
        public String seller_shop_landing_type;
        @SerializedName("tab_type")
        public String type;
        @SerializedName("url_type")
        public String url_type;
        public int position;
        @SerializedName("link_no")
        public int link_no;
        @SerializedName("board_no")
        public int boardNo;
        @SerializedName("link_url")
        public String link_url;
        @SerializedName("post_no")
        public String post_no;
        @SerializedName("gd_no")
        public String gd_no;
        @SerializedName("memo")
        public String memo;
        @SerializedName("icon")
        public String icon;
        @SerializedName("reward_item_shop_allow_yn")
        public String reward_item_shop_allow_yn;        //보상아이템 노출 여부
        @SerializedName("url_title")
        public String url_title;
        @SerializedName("sid")
        public String sid;    //바자콜 연동했을때 사용됨
        @SerializedName("list_type")
        public String listType;
        @SerializedName("bazaar_item_max_cnt")
        public int allItemSize;
        @SerializedName("reg_option")
        public String reg_option;
        @SerializedName("reg_allow_yn")
        public String reg_allow_yn;   //에디터 픽 모수 여부
        @SerializedName("reg_buddy_link_seqs")
        public String reg_buddy_link_seqs;   //(입퇴점 프로그램) 설정된 버디스시퀀스 리스트
        @SerializedName("setting_yn")
        public String setting_yn;  //세팅여부
        @SerializedName("item_cnt")
        public String itemCnt;
        @SerializedName("minimum_share_rewards_fee")
        public int minimum_share_rewards_fee;   //최소가이드 정산 모수

        public enum TYPE {
            /**
             * Each constant wraps the one-letter tab_type code sent in the JSON; the codes must
             * stay distinct, because get returns the first match.
             */
            TWEET("T"), ITEMLIST("I"), SHOP_MENU("M"), LINK("L"), BOARD("B"), HOME("O"), MARKET("K"), LIVEDESK("D"),SHOPCATALOG("G");
            String type;

            TYPE(final String type) {
                this.type = type;
            }

            public boolean is(final String type) {
                return QUtil.safeEqual(this.type, type);
            }

            public static TYPE get(final String type) {
                // Linear search over all constants; an unknown or null code gives null, and
                // getStoreTabList drops such tabs.
                for (TYPE value : TYPE.values()) {
                    if (QUtil.safeEqual(value.type, type))
                        return value;
                }
                return null;
            }

            public String getType() {
                return type;
            }
        }

        /**
         * Code constants kept beside the tab model; nothing in this class reads them.
         */
        public static final String SELLERSHOP = "S";
        public static final String ME = "M";
        public static final String BUDDY = "B";
        public static final String FOLLOWER = "F";
    }

    /**
     * Filtered and cached view built from tab_list by getStoreTabList; it is kept apart from the
     * raw tab_list.
     */
    private ArrayList<TabInfo> tabList;

    public void setTab_list(ArrayList<TabInfo> tab_list) {
        // Only replaces the raw list; a tabList that has already been built is not rebuilt.
        this.tab_list = tab_list;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public boolean isCrew() {
        return QUtil.safeEqualYn(crewYn);
    }

    public String getAllowMemberType() {
        return allowMemberType;
    }

    public int getMemberCnt() {
        return memberCnt;
    }

    public String getBannerStickerUseYn() {
        return bannerStickerUseYn;
    }

    public String getCrewYn() {
        return crewYn;
    }


    private ArrayList<TabInfo> tab_list;

    public String getEventBannerImgUrl() {
        return eventBannerImgUrl;
    }

    public ArrayList<TabInfo> getStoreTabList() {
        // Builds only once, and only from a non-empty tab_list; the following-status and crew
        // checks use the values at that moment.
        if (tabList == null && tab_list != null && tab_list.size() > 0) {
            tabList = new ArrayList<>();
            // Counters are reset before counting so they match the tabs actually kept.
            linkTabCnt = 0;
            boardTabCnt = 0;
            if (tab_list != null) {
                for (TabInfo info : tab_list) {
                    // disp_option P always hides the tab, whatever the viewer's status.
                    if (QUtil.safeEqual(info.disp_option, "P")) //권한 없음
                        continue;

                    // Follower-only tabs stay when follow_status is F.
                    if (!isFollowing() && QUtil.safeEqual(info.disp_option, "F")) //팔로워
                        continue;

                    // Crew-level tabs stay for the owner or for crew members; all others skip
                    // them.
                    if (QUtil.safeEqual(info.disp_option, "C")) {  //크루이상
                        if (!QUtil.safeEqualYn(ownerYn)) {
                            if (!isCrew())
                                continue;
                        }
                    }
                    if (TabInfo.TYPE.get(info.type) == null) {
                        continue;
                    }//지원하지 않는 탭일 경우
                    // Link and board tabs are counted as they are added; for example raw types L,
                    // B, T and an unknown code give three tabs, with linkTabCnt 1 and boardTabCnt
                    // 1.
                    if (QUtil.safeEqual(info.type, TabInfo.TYPE.LINK.getType())) {
                        tabList.add(info);
                        linkTabCnt++;
                    } else if (QUtil.safeEqual(info.type, TabInfo.TYPE.BOARD.getType())) {
                        tabList.add(info);
                        boardTabCnt++;
                    } else {
                        tabList.add(info);
                    }

                }
            }
        }
        // Keeps the result non-null when tab_list is null or empty; that empty list is then
        // cached, so a later setTab_list call is not picked up.
        if (tabList == null) {
            tabList = new ArrayList<>();
            linkTabCnt = 0;
            boardTabCnt = 0;
        }

        return tabList;
    }

    public ArrayList<TabInfo> getTab_list() {
        return tab_list;
    }

    public boolean isOwnerOrFollow() {
        // True for a follower with status F or for the owner; a pending request with status W does
        // not count.
        if (isFollowing() || QUtil.safeEqualYn(ownerYn)) {
            return true;
        }
        return false;
    }

    public boolean isFollowing() {
        return (QUtil.safeEqual(follow_status, "F"));
    }

    public boolean isJoinConfirmNotYet() {
        // Status W marks a follow or join request that has not been confirmed yet.
        return (QUtil.safeEqual(follow_status, "W"));
    }

    public enum CONNECT_VALUE {
        /**
         * Wraps one-letter connection codes; is compares against a given string.
         */
        CONNECT("I"), DISCONNECT("D"), LEAVE("O"), NOTJOIN("N");
        String value;

        CONNECT_VALUE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public boolean is(String value) {
            // Null gives false instead of failing; matching is exact and case-sensitive through
            // equals.
            if (value == null) return false;
            else return value.equals(this.value);
        }
    }

    /**
     * Holds only an on-air number; the outer class keeps a list of these under onair_info.
     */
    public static class OnairInfo implements Serializable {
        public String getOnair_no() {
            return onair_no;
        }

        @SerializedName("onair_no")
        private String onair_no;
    }

    @SerializedName("onair_info")
    private ArrayList<OnairInfo> onairInfos;

    public void setOnairInfos(ArrayList<OnairInfo> onairInfos) {
        this.onairInfos = onairInfos;
    }

    public ArrayList<OnairInfo> getOnairInfo() {
        // Returns the same list as getOnairInfos; both getters read onairInfos.
        return onairInfos;
    }

    public ArrayList<OnairInfo> getOnairInfos() {
        return onairInfos;
    }

    @SerializedName("eid_info")
    private EidInfo eidInfo;

    public EidInfo getEidInfo() {
        return eidInfo;
    }

    public void setEidInfo(EidInfo eidInfo) {
        this.eidInfo = eidInfo;
    }

    @SerializedName("promotion_yn")
    private String promotionYn;

    public String getPromotionYn() {
        return promotionYn;
    }

    public void setPromotionYn(String promotionYn) {
        this.promotionYn = promotionYn;
    }

    /**
     * Result of an eid-related request: a Y/N success flag plus a toast message, kept apart from
     * the outer toastMsg field that uses the same JSON key.
     */
    public static class EidInfo implements Serializable {
        @SerializedName("success_yn")
        private String successYn;
        @SerializedName("toast_msg")
        private String toastMsg;

        public String getSuccessYn() {
            return successYn;
        }

        public void setSuccessYn(String successYn) {
            this.successYn = successYn;
        }

        public String getToastMsg() {
            return toastMsg;
        }

        public void setToastMsg(String toastMsg) {
            this.toastMsg = toastMsg;
        }
    }
}
