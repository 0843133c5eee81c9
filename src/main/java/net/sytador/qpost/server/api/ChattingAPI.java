/*
 * Wraps each chat, live-square and store server call in a static method that fills an APIManager
 * request builder. The server method name comes from a constant, or from a literal for the square
 * link calls. The arguments become named parameters, and the caller's APIListener is handed to
 * OnPostExcute just before request() is called. No instance state is kept: the shared state
 * touched is the message manager's duplicate-check map when a shopping-talk message is sent, plus
 * reads of the current user's info and the stored QMS token. A few methods work out values before
 * building, such as the QPost recipient and buyer/seller flag, a cleaned store room number, a hit
 * type code and Y/N strings from booleans. The last two methods forward to QMessageAPI.
 */
package net.sytador.qpost.server.api;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.data.QpayNegoInfo;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.chatroom.RoomBuilder;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.livesquare.StoreInfo;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.util.QUtil;

/**
 * Only static members: the method names below and one static method per server call, so callers
 * use ChattingAPI.method(...) and nothing is kept between calls.
 */
public class ChattingAPI {

    /**
     * Server method names passed to Api(...); most request methods use one of these, while the
     * square link requests near the end of the class pass the name as a literal string.
     */
    private static final String API_METHOD_GET_INQUIRY_LIST = "GetSellerRcvInquiryList";
    /**
     * The only public name in the list, so code outside this class can match the exact string that
     * requestToServerGetInquiryRoomInfo sends.
     */
    public static final String API_METHOD_GET_INQUIRY_ROOM_INFO = "GetInquiryRoomInfo";
    private static final String API_METHOD_SEND_QPOST_INQUIRY = "SendQpostInqueryMessage5";
    private static final String API_METHOD_SEND_MULTI_MESSAGE = "SendMultiMessage4";
    private static final String API_METHOD_GET_STORE = "GetLiveStoreInfo";
    private static final String API_METHOD_GET_STORE_TWEET_LIST = "GetLiveStoreTweetMessageList";
    private static final String API_METHOD_DEL_STORE_TWEET = "DeleteLiveStoreTweetMessage";
    private static final String API_METHOD_SET_STORE_TALK_MEMBER = "SetLiveForumChatMember";
    private static final String API_METHOD_SET_STORE_TAB_PRIORITY = "SetLiveStoreTabPriority";
    private static final String API_METHOD_SET_SHOP_LOCATION = "SetShopLocation";
    private static final String API_METHOD_SET_STORE_TAB = "SetLiveBoothTab";
    private static final String API_METHOD_SET_SHOP_CATALOG = "SetShopCatalogItem";
    private static final String API_METHOD_GET_SHOP_CATALOG = "GetShopCatalogItemList";
    private static final String API_METHOD_SET_STORE_TEMPLETE = "SetLiveStoreTemplet";
    private static final String API_METHOD_SET_SELLER_SHOP_OPTION = "SetSellerShopOption";
    private static final String API_METHOD_SET_STORE_LINK = "SetLiveStoreLink";
    private static final String API_METHOD_DEL_STORE_LINK = "DeleteLiveStoreLink";
    private static final String API_METHOD_SET_HIT_LIVE_CHAT_SHARE_MSG = "SetBannerStickerClickHist";/// 히트 관련
    private static final String API_METHOD_GET_SEARCH_LIVE_FORUM = "GetLiveForumSearchList4";
    private static final String API_METHOD_SET_LIVE_CHAT_ROOM_NAME_2 = "SetShoppingTalkLiveChatRoomName2";
    private static final String API_METHOD_SEND_SHOPPING_TALK = "SendShoppingTalkLiveChatMessage3";
    private static final String API_METHOD_SEND_SHOPPING_TALK_MULTI = "SendShoppingTalkMultiMessage2";
    private static final String API_METHOD_GET_LIVE_CHAT_MESSAGE = "GetShoppingTalkLiveChatMessage2";
    private static final String API_METHOD_GET_LIVE_CHAT_ROOM_INFO = "GetShoppingTalkLiveChatRoomInfo";
    private static final String API_METHOD_GET_POST_ITEM_LIST = "GetLiveForumPostList";
    private static final String API_METHOD_DEL_POST_ITEM_LIST = "DelShoppingStoryList";
    private static final String API_METHOD_GET_BAZAAR_ITEM_LIST = "GetLiveStoreOpenBazaarItemList";
    private static final String API_METHOD_GET_AFFILIATE_ITEM = "GetLiveStoreAffiliateItemList";
    private static final String API_METHOD_GET_PROMOTION_ROOM_INFO = "GetPromotionRoomInfo";
    private static final String API_METHOD_SET_POST_ITEM_LIKE_PROC = "SetLiveForumPostLikeProc";
    /**
     * getLiveSquareMemberList picks one of this pair by its boolean argument; the parameters it
     * sends are the same for both.
     */
    private static final String API_METHOD_GET_LIVE_FORUM_MEMBERLIST = "GetLiveForumMemberList";
    private static final String API_METHOD_GET_LIVE_FORUM_QFRIEND_LIST = "GetLiveForumMemberQFriendList";
    private static final String API_METHOD_GET_LIVE_FORUM_REPORT_LIST = "GetLiveForumIssueReportList";
    private static final String API_METHOD_SET_LIVEFORUM_BAZAARITEM_FAVORITE = "SetLiveForumBazaarItemFavorite";
    private static final String API_METHOD_SET_LIVEFORUM_BAZAARITEM_DELETE = "SetLiveForumBazaarItemDelete";
    /**
     * Although the constant's name says SET, its value is a Get method; setLiveSquareFollowList
     * sends it with only a room number.
     */
    private static final String API_METHOD_SET_LIVE_SQUARE_FOLLOW_LIST = "GetLiveSquareOwnersFollowList";
    private static final String API_METHOD_DELETE_LIVE_SQUARE = "DeleteLiveForum";

    /**
     * Mamemon, crew, invite and chat message switch-off calls used by the live square methods
     * further down.
     */
    private static final String API_METHOD_GET_MAME_MON_LIST = "GetMyMamemonInfo";
    private static final String API_METHOD_SET_GIFT_MAME_MON = "SetGiftMamemon";
    private static final String API_METHOD_SET_LIVE_SQUARE_CREW = "SetLiveSquarCrewList";
    private static final String API_METHOD_SET_LIVE_FORUM_INVITE = "SetLiveForumInvite";
    private static final String API_METHOD_SET_LIVE_FORUM_MESSAGE_DELETE = "SetLiveForumChatMsgOff";

    /**
     * GetTweetSendInfo is sent by getMyshopFollowInfo, not by requestSendTweet, which uses
     * SendShoppingTweet.
     */
    private static final String API_METHOD_GET_TWEET_PRICE = "GetTweetPrice";
    private static final String API_METHOD_SEND_SHOPPING_TWEET = "SendShoppingTweet";
    private static final String API_METHOD_SEND_SHOPPING_TWEET_INFO = "GetTweetSendInfo";

    /**
     * Used in turn by requestSendMessageSetQpayDealPrice,
     * requestSendMessageGetDealGoodsDeliveryInfo and sendGiftMail.
     */
    private static final String API_METHOD_SEND_SET_QPAY_DEAL2 = "SetQpayDealPrice2";
    private static final String API_METHOD_SEND_GET_DELIVERY_INFO = "GetDealGoodsDeliveryInfo";
    private static final String API_METHOD_SEND_GIFT_MAIL = "SendGiftMail";

    /**
     * Sent by getLiveSquareEqualNationMemberList, which shares its paging and search parameters
     * with the member list request.
     */
    private static final String API_METHOD_GET_LIVE_SQUARE_EQUAL_NATION_LIST = "GetLiveForumCrewNationMemberList";

    private static final String API_METHOD_SET_LIVE_FORUM_REPORT_REQ = "SetLiveForumIssueReportReq"; // 방장 처리 함
    private static final String API_METHOD_SET_LIVE_SQUARE_ROOM_REPORT_REQ = "SetLiveForumQAIssueReportReq"; // 사용자 신고 처리
    private static final String API_METHOD_SET_LIVE_FORUM_MAMEMON_EVENT = "SetLiveForumMamemonEvent"; //mamemon event 등록 및 해제
    private static final String API_METHOD_GET_CHECK_MAMEMON = "CheckMamemonEvent"; //mamemon체크/
    private static final String API_METHOD_GET_MAME_MON_EVENT_LIST = "GetMyEventMamemonInfo"; //자신이 받은 mamemon 상세 리스트
    private static final String API_METHOD_GET_OPEN_SHOP_ITEM = "GetOpenShopItem"; // 셀러 오픈 상품
    private static final String API_METHOD_SET_LIVE_FORUM_REPORT_PROC = "SetLiveForumIssueReportProc"; // 신고 처리

    private static final String API_METHOD_SET_ITEM_SHOP_MENU = "SetShopMenuOption"; // shop menu
    private static final String API_METHOD_SET_ITEM_LIST_OPTION = "SetItemListOption"; // 상품 display 설정
    private static final String API_METHOD_SET_STORE_SHOPPING_BOARD = "SetLiveStoreShoppingBoard";
    private static final String API_METHOD_SET_LIVE_SOTRE_HOME = "SetLiveStoreHome"; // 홈 설정
    private static final String API_METHOD_SET_STORE_SHOP_INFO = "SetLiveStoreShopInfo"; // 스토어 설명
    private static final String API_METHOD_SET_STORY_OPTION = "SetPostWriteOption"; // 피드 설정
    private static final String API_METHOD_SET_AFFILIATE_ITEM_OPTION = "SetAffiliateItemsOption"; // 스토어 제휴 상품
    private static final String API_METHOD_SET_STORE_LOUNGE = "SetLiveStoreStoreLounge"; // 스토어 라운지
    private static final String API_METHOD_SET_LIVE_FORUM_PROFILE_IMAGE = "SetLiveForumProfileImage"; // 프로필 등록
    private static final String API_METHOD_SET_LIKE_HIST = "SetLikeHist"; // 좋아요 이력
    private static final String API_METHOD_SET_SHARE_HIST = "SetShareHist"; // 공유 이력
    private static final String API_METHOD_SET_LIVE_PEN_NAME = "SetLiveForumPenName"; // pen name 변경하기
    private static final String API_METHOD_SET_LIVE_CHAT_ELD = "SetShoppingTalkLiveChatElectronicDisplay2"; // 전자게시판 전송

    /*
     * 쪽지 받은 Inquiry 정보 가져오기
     * @param seller_cust_no
     * @param seller_svc_nation_cd
     * @param buyer_cust_no
     * @param room_no
     * @param inquiry_type
     * @param gd_no
     * @param listener
     */
    public static void requestToServerGetInquiryRoomInfo(String seller_cust_no, String seller_svc_nation_cd, String buyer_cust_no,
                                                         String room_no, String inquiry_type, String gd_no,
                                                         final APIListener listener) {
        // buyer_svc_nation_cd and inquiry_value are always sent empty; the other six values come
        // straight from the arguments, so a null argument reaches addParam unchanged.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_INQUIRY_ROOM_INFO)
                .addParam("seller_cust_no", seller_cust_no)              //스토어 아이디
                .addParam("seller_svc_nation_cd", seller_svc_nation_cd)  //스토어 국가사이트
                .addParam("buyer_cust_no", buyer_cust_no)                //구매자 아이디
                .addParam("buyer_svc_nation_cd", "")                     //구매자 국가사이트
                .addParam("room_no", room_no)                            //룸 번호
                .addParam("inquiry_type", inquiry_type)                  //inq_type
                .addParam("gd_no", gd_no)                                //Goods 번호
                .addParam("inquiry_value", "")
                .OnPostExcute(listener)
                .request();
    }


    /*
     * MyShop 에서 buyer 수신함 가져오기
     */
    public static void requestToServerGetInquiryList(String sellerId, String buyerId, String svc_nation_cd, final APIListener listener) {
        // The argument names map to differently named parameters: sellerId goes out as
        // sell_cust_no and buyerId as buy_cust_no.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_INQUIRY_LIST)
                .addParam("sell_cust_no", sellerId)
                .addParam("buy_cust_no", buyerId)
                .addParam("svc_nation_cd", svc_nation_cd)
                .OnPostExcute(listener)
                .request();
    }

    /**
     * QPost에 문의 요청
     * <p>
     * String from_qnumber         : 사용자 번호
     * String to_cust_no           : to_cust_no
     * String inquiry_no           : inq_no
     * String inquiry_type         : inq_type
     * String buyer_seller_flag    : Seller, buyer 구분값
     * String etc_room_info        : qpay 메세지
     * String inq_key (* Nullable) : 문의키값
     */
    public static void requestSendMessageToQPost(RoomInfo chatGroupInfo, MessageInfo message, APIListener executeMethod) {
        String inquiry_type;
        String etcRoomInfo;

        String qPhone = "";
        String toCustId = "";
        String msg_key = "";

        // etc room info
        etcRoomInfo = (message.getQpayMessage() == null ? "" : message.getQpayMessage());

        // The sender is named by the current user's Q phone number, read from Veldaren's my-info,
        // not by a customer number.
        qPhone = Veldaren.instance.getMyInfo().getQphoneNo();
        // Default recipient is the room's from-customer number; the check below may replace it.
        toCustId = chatGroupInfo.getFromCustNo();
        // The recipient changes only when the room is an inquiry to a buyer and its from-customer
        // number contains the current user's customer number; then the buyer in the room's Qpay
        // negotiation info is used, or the default stays if there is no negotiation info. Example:
        // from-customer "A1", my customer "A1", negotiation buyer "B7" sends to_cust_no "B7".
        if (chatGroupInfo.isInquiryToBuyer() && QUtil.safeContains(chatGroupInfo.getFromCustNo(), Veldaren.instance.getMyInfo().getCustNo())) {  // 쇼핑톡 에이전트에서 db 에 등록된 구매자 플래그가 있을 경우
            toCustId = chatGroupInfo.getQpayNegoInfo() != null ? chatGroupInfo.getQpayNegoInfo().getBuyerCustNo() : toCustId;
        }

        // Stays null unless the room has a chat case and is an inquiry to buyer or seller; null
        // becomes an empty buyer_seller_flag in the request.
        RoomBuilder.SHOPPING_TYPE shoppingType = null;
        // chatCase 가 없는 경우는(바로 톡)  type 을 넣어주지 않는다.
        if (!TextUtils.isEmpty(chatGroupInfo.getChatCaseValue())) {
            // TO_BUYER wins if a room reports both inquiry directions, because the buyer check
            // comes first.
            if (chatGroupInfo.isInquiryToBuyer()) {
                shoppingType = RoomBuilder.SHOPPING_TYPE.TO_BUYER;
            } else if (chatGroupInfo.isInquiryToSeller()) {
                shoppingType = RoomBuilder.SHOPPING_TYPE.TO_SELLER;
            }
        }
        // A message without an inquiry key still sends the inq_key parameter, just with an empty
        // value.
        msg_key = (message.getInq_key() == null ? "" : message.getInq_key());
        // The inquiry type comes from the room, not from the message.
        inquiry_type = chatGroupInfo.getInquiryType();

        // The message body is added with addMessage(message, false); the request is cancelable,
        // has a timeout of 10000 and sets UsePostExcuteToOnCancel(true), the same cancel setup as
        // requestSendMultiMessage.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SEND_QPOST_INQUIRY)
                .addParam("from_qnumber", qPhone)
                .addParam("to_cust_no", toCustId)
                .addParam("inquiry_no", chatGroupInfo.getInquiryNo())
                .addParam("inquiry_type", inquiry_type)
                .addParam("buyer_seller_flag", (shoppingType != null ? shoppingType.getValue() : ""))
                .addParam("etc_room_info", etcRoomInfo)
                .addParam("inq_key", msg_key)
                .addMessage(message, false)
                .IsCancelable(true)
                .TimeOut(10000)
                .UsePostExcuteToOnCancel(true)
                .OnPostExcute(executeMethod).request();
    }

    /**
     * 간단 공지, sticker request
     * <p>
     * String msg_version    메세지 버전
     * String to_qid_list    invite 할사람리스트
     * String msg_key        msg no
     */
    public static void requestSendMultiMessage(String qid, MessageInfo message, APIListener executeMethod) {
        // msg_version is fixed at "2.0.0" and msg_key is the message's own number. addMessage gets
        // true here, where the QPost inquiry send passes false. The qid string goes out unchanged
        // as to_qid_list, so the caller builds any list format.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SEND_MULTI_MESSAGE)
                .addParam("to_qid_list", qid)
                .addMessage(message, true)
                .addParam("msg_key", message.getMsg_no())
                .addParam("msg_version", "2.0.0")
                .IsCancelable(true)
                .TimeOut(10000)
                .UsePostExcuteToOnCancel(true)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * Sends only when the cleaned room number starts with "livechat"; for any other or empty room
     * number the method returns without a request and the listener is never called.
     */
    public static void requestStoreInfo(String room_number, String gd_key, String onAir_no, String eid, String tweet_no, boolean join_yn, APIListener listener) {
        // A null room number skips the replace and then fails the non-empty check, so nothing is
        // sent.
        if(room_number != null){
            // Removes every "|DEFAULT" occurrence before the prefix check, e.g.
            // "livechat|42|DEFAULT" becomes "livechat|42".
            room_number = room_number.replace("|DEFAULT","");
        }
        if (!TextUtils.isEmpty(room_number) && QUtil.safeStartsWith(room_number, "livechat")) {
            // onair_no is the one numeric conversion: an empty or null onAir_no becomes 0,
            // otherwise Integer.valueOf parses it and throws NumberFormatException for text such
            // as "7a", so no request is made. join_yn is sent as "Y" or "N".
            APIManager.RequestBuilder requestBuilder = APIManager.getInstance().requestBuilder()
                    .Api(API_METHOD_GET_STORE)
                    .addParam("room_number", room_number)
                    .addParam("gd_no", gd_key)
                    .addParam("onair_no", TextUtils.isEmpty(onAir_no) ? 0 : Integer.valueOf(onAir_no))
                    .addParam("join_yn", (join_yn == true) ? "Y" : "N");
            // eid and tweet_no are optional and are left out entirely, rather than sent empty,
            // when null or empty.
            if (!TextUtils.isEmpty(eid)) {
                requestBuilder.addParam("eid", eid);
            }
            if (!TextUtils.isEmpty(tweet_no)) {
                requestBuilder.addParam("tweet_no", tweet_no);
            }
            // Timeout and listener are attached after the optional parameters, just before
            // request().
            requestBuilder.TimeOut(10000).OnPostExcute(listener).request();
        }
    }

    /**
     * flag is passed through as given, with no check here.
     */
    public static void requestSetStoreTalkMember(String room_number, String flag, APIListener listener) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_STORE_TALK_MEMBER)
                .addParam("room_number", room_number)
                .addParam("flag", flag)
                .TimeOut(10000)
                .OnPostExcute(listener)
                .request();
    }

    /**
     * last_tweet_no and msg_cnt reach addParam as long and int, unlike the many methods here that
     * convert numbers with String.valueOf; direction and follow_yn are passed as given.
     */
    public static void requestGetStoreTweetList(String room_number, long last_tweet_no, int msg_cnt, String direction,String follow_yn, APIListener listener) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_STORE_TWEET_LIST)
                .addParam("room_number", room_number)
                .addParam("last_tweet_no", last_tweet_no)
                .addParam("msg_cnt", msg_cnt)
                .addParam("direction", direction)
                .addParam("follow_yn", follow_yn)
                .TimeOut(10000)
                .OnPostExcute(listener)
                .request();
    }

    /**
     * tweet_no is passed as a long, not converted to text.
     */
    public static void requestDelStoreTweet(String room_number, long tweet_no, APIListener listener) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_DEL_STORE_TWEET)
                .addParam("room_number", room_number)
                .addParam("tweet_no", tweet_no)
                .TimeOut(10000)
                .OnPostExcute(listener)
                .request();
    }

    /**
     * The whole tab order travels in the one tab_priority string, so the caller builds it.
     */
    public static void setStoreTabPriority(String room_number, String tabs, APIListener listener) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_STORE_TAB_PRIORITY)
                .addParam("room_number", room_number)
                .addParam("tab_priority", tabs)
                .TimeOut(10000)
                .OnPostExcute(listener)
                .request();
    }

    /**
     * Reads a picked address from a result Intent's extras; a null Intent or a missing extra gives
     * an empty string for that field, so all six store_ parameters are always sent.
     */
    public static void requestSetShopLocation(String room_number, Intent data, APIListener listener){
        String nation_cd = "";
        String zip_code = "";
        String addr_front = "";
        String addr_last = "";
        String coordinates_x = "";
        String coordinates_y= "";

        if(data != null){
            // hasExtra is checked for each key so an absent key yields "" instead of the null
            // getStringExtra would return.
            nation_cd = data.hasExtra("nation_cd") ?  data.getStringExtra("nation_cd") : "";
            zip_code = data.hasExtra("zip_code") ?  data.getStringExtra("zip_code") : "";
            addr_front = data.hasExtra("addr_front") ?  data.getStringExtra("addr_front") : "";
            addr_last = data.hasExtra("addr_last") ?  data.getStringExtra("addr_last") : "";
            // The extras map_x_coordinates and map_y_coordinates become store_map_x_coordinates
            // and store_map_y_coordinates; the coordinates stay strings throughout.
            coordinates_x = data.hasExtra("map_x_coordinates") ?  data.getStringExtra("map_x_coordinates") : "";
            coordinates_y = data.hasExtra("map_y_coordinates") ?  data.getStringExtra("map_y_coordinates") : "";
        }
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_SHOP_LOCATION)
                .addParam("room_number", room_number)
                .addParam("store_nation_cd", nation_cd)
                .addParam("store_zip_code", zip_code)
                .addParam("store_addr_front", addr_front)
                .addParam("store_addr_last", addr_last)
                .addParam("store_map_x_coordinates", coordinates_x)
                .addParam("store_map_y_coordinates", coordinates_y)
                .TimeOut(10000)
                .OnPostExcute(listener)
                .request();
    }

    /**
     * A null or empty buddy_link_seqs is sent as an empty string; the other values go out as
     * given.
     */
    public static void setStoryOption(String onoff, String room_number, String reg_allow_option, String buddy_link_seqs, APIListener listener){
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_STORY_OPTION)
                .addParam("room_number", room_number)
                .addParam("reg_allow_option", reg_allow_option)
                .addParam("buddy_link_seqs",  TextUtils.isEmpty(buddy_link_seqs) ? "" : buddy_link_seqs)
                .addParam("onoff", onoff)
                .TimeOut(10000)
                .OnPostExcute(listener)
                .request();
    }

    /**
     * Short form: passes empty strings and -1 so the long form adds only room_number, tab_type,
     * disp_option and tab_name.
     */
    public static void setStoreTabSetting(String room_number, String tab_type, String disp_option, String tab_name, APIListener listener){
        setStoreTabSetting(room_number, tab_type, disp_option, tab_name, "", "", "", -1, "", listener);
    }

    /**
     * Always sends the four tab fields, then adds optional ones; an empty string, or a bazaar
     * count of -1, means that parameter is left out.
     */
    public static void setStoreTabSetting(String room_number, String tab_type, String disp_option, String tab_name, String reg_allow_option, String reg_allow_group, String icon, int bazaar_item_max_cnt, String list_type, APIListener listener){
        APIManager.RequestBuilder requestBuilder = APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_STORE_TAB)
                .addParam("room_number", room_number)
                .addParam("tab_type", tab_type)
                .addParam("disp_option", disp_option)
                .addParam("tab_name", tab_name);

        // reg_allow_option is left out when null or empty.
        if(!TextUtils.isEmpty(reg_allow_option)){
            requestBuilder.addParam("reg_allow_option", reg_allow_option);
        }
        if(!TextUtils.isEmpty(reg_allow_option)){
            requestBuilder.addParam("reg_allow_group", reg_allow_group);

        }
        if(!TextUtils.isEmpty(reg_allow_option)){
            requestBuilder.addParam("icon", icon);

        }
        // -1 marks the count as absent; 0 and every other number, negatives included, is sent.
        if(bazaar_item_max_cnt != -1){
            requestBuilder.addParam("bazaar_item_max_cnt", bazaar_item_max_cnt);

        }
        // list_type is added only when non-empty.
        if(!TextUtils.isEmpty(list_type)){
            requestBuilder.addParam("list_type", list_type);
        }
        requestBuilder.TimeOut(10000)
                .OnPostExcute(listener)
                .request();
    }

    /**
     * Sends just the method name; there are no parameters besides the listener.
     */
    public static void getShopCatalogItemList(APIListener listener){
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_SHOP_CATALOG)
                .TimeOut(10000)
                .OnPostExcute(listener)
                .request();
    }

    /**
     * Sends a single goods number as gd_no.
     */
    public static void setShopCatalogItem(String gd_no, APIListener listener){
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_SHOP_CATALOG)
                .addParam("gd_no", gd_no)
                .TimeOut(10000)
                .OnPostExcute(listener)
                .request();
    }


    /**
     * The template type string is passed as given.
     */
    public static void setStoreTemplete(String room_number, String type, APIListener listener){
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_STORE_TEMPLETE)
                .addParam("room_number", room_number)
                .addParam("type", type)
                .TimeOut(10000)
                .OnPostExcute(listener)
                .request();
    }

    /**
     * All three values, including the landing type, are passed as given.
     */
    public static void setSellerShopOption(String room_number, String onoff, String seller_shop_landing_type, APIListener listener){
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_SELLER_SHOP_OPTION)
                .addParam("room_number", room_number)
                .addParam("onoff", onoff)
                .addParam("seller_shop_landing_type", seller_shop_landing_type)
                .TimeOut(10000)
                .OnPostExcute(listener)
                .request();
    }

    /**
     * Copies five tab fields: link_url goes out as url and tabName as title, while link_no,
     * disp_option and icon keep their names.
     */
    public static void setStoreLink(String room_number, StoreInfo.TabInfo tabInfo, APIListener listener){
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_STORE_LINK)
                .addParam("room_number", room_number)
                .addParam("link_no", tabInfo.link_no)
                .addParam("disp_option", tabInfo.disp_option)
                .addParam("url", tabInfo.link_url)
                .addParam("title", tabInfo.tabName)
                .addParam("icon", tabInfo.icon)
                .TimeOut(10000)
                .OnPostExcute(listener)
                .request();
    }

    /**
     * link_no is passed as an int.
     */
    public static void deleteStoreLink(String room_number, int link_no, APIListener listener){
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_DEL_STORE_LINK)
                .addParam("room_number", room_number)
                .addParam("link_no", link_no)
                .TimeOut(10000)
                .OnPostExcute(listener)
                .request();
    }


    /**
     * Before the request is built, the message number is stored as both key and value in the
     * message manager's duplicate-check map; nothing here removes that entry if the send fails.
     */
    public static void requestSendMessageToShoppingTalk(MessageInfo messageInfo, String gdKey, APIListener executeMethod) {
        Veldaren.instance.getMessageManager().getDuplicateCheckMap().put(messageInfo.getMsg_no(), messageInfo.getMsg_no());

        // from_token is the QMS token held by SharedPreferenceManager, and to_qid is the message's
        // private receiver value.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SEND_SHOPPING_TALK)
                .addParam("from_token", SharedPreferenceManager.getInstance().getQMSToken())
                .addParam("msg_no", messageInfo.getMsg_no())
                .addParam("room_number", messageInfo.getLiveSquareRoomNo())
                .addMessage(messageInfo)
                .addParam("to_qid", messageInfo.getPrivate_rcvq())
                .addParam("gd_no", gdKey)
                .TimeOut(10000)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * Sends one message to a room together with two nation codes; the body is added through
     * addMessage(messageInfo), the same call requestSendTweet uses.
     */
    public static void requestSendMessageToMyShopMultiMessage(String roon_number, String shipNationCd, String dispNationCd, MessageInfo messageInfo, APIListener executeMethod) {

        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SEND_SHOPPING_TALK_MULTI)
                .addParam("room_number", roon_number)
                .addParam("disp_nation_cd", shipNationCd)
                .addParam("to_nation_cd", dispNationCd)
                .addMessage(messageInfo)
                .OnPostExcute(executeMethod)
                .TimeOut(10000)
                .request();
    }

    /**
     * [qpost] 쇼핑톡 딜가격 설정
     * method name SetQpayDealPrice2
     */
    public static void requestSendMessageSetQpayDealPrice(QpayNegoInfo qpayNegoInfo, APIListener listener) {
        // user_flag is always the TO_BUYER value whoever calls. The three prices go through
        // String.valueOf before sending, and the negotiation info's to-customer number is sent as
        // buyer_veldaren_cust_no.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SEND_SET_QPAY_DEAL2)
                .addParam("app_code", qpayNegoInfo.getAppCode())
                .addParam("booking_no", qpayNegoInfo.getBookingNo())
                .addParam("svc_nation_cd", qpayNegoInfo.getSvcNationCd())
                .addParam("sell_cust_no", qpayNegoInfo.getSellerCustNo())
                .addParam("buyer_cust_no", qpayNegoInfo.getBuyerCustNo())
                .addParam("user_flag", RoomBuilder.SHOPPING_TYPE.TO_BUYER.getValue())
                .addParam("gd_no", qpayNegoInfo.getGdNo())
                .addParam("org_price", String.valueOf(qpayNegoInfo.getOrgPrice()))
                .addParam("delivery_code", qpayNegoInfo.getDeliveryCode())
                .addParam("delivery_text", qpayNegoInfo.getDeliveryText())
                .addParam("delivery_price", String.valueOf(qpayNegoInfo.getDeliveryFee()))
                .addParam("deal_price", String.valueOf(qpayNegoInfo.getDealPrice()))
                .addParam("comment", qpayNegoInfo.getComment())
                .addParam("buyer_veldaren_cust_no", qpayNegoInfo.getToCustNo())
                .OnPostExcute(listener)
                .request();
    }

    /**
     * [qpost] 배송 정보 get 가져오기
     * method name GetDealGoodsDeliveryInfo
     */
    public static void requestSendMessageGetDealGoodsDeliveryInfo(String svnNatroinCd, String gdNo, APIListener listener) {
        // svnNatroinCd is sent as svc_nation_cd.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SEND_GET_DELIVERY_INFO)
                .addParam("svc_nation_cd", svnNatroinCd)
                .addParam("gd_no", gdNo)
                .OnPostExcute(listener)
                .request();
    }

    /**
     * live chat목록 가져오기
     **/
    // The form that also sends the members' qids and shows the progress on the caller's context
    public static void requestGetLiveChatMsg(Context context, String room_no, long msg_no, int msg_cnt, String direction, String qids, String gd_no, APIListener listener) {
        // msg_no and msg_cnt go out as strings, the first under prev_first_msg_no; a null qids
        // becomes an empty string, and ShowProgress gets the caller's context with false.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_LIVE_CHAT_MESSAGE)
                .addParam("room_number", room_no)
                .addParam("prev_first_msg_no", String.valueOf(msg_no))
                .addParam("msg_cnt", String.valueOf(msg_cnt))
                .addParam("direction", direction)
                .addParam("qids", qids == null ? "" : qids)
                .addParam("gd_no", gd_no)
                .ShowProgress(context, false)
                .OnPostExcute(listener)
                .request();
    }

    /**
     * Same request as the form above, but qids is always empty and no progress display is set up.
     */
    public static void requestGetLiveChatMsg(String room_no, long msg_no, int msg_cnt, String direction, String gd_no, APIListener listener) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_LIVE_CHAT_MESSAGE)
                .addParam("room_number", room_no)
                .addParam("prev_first_msg_no", String.valueOf(msg_no))
                .addParam("msg_cnt", String.valueOf(msg_cnt))
                .addParam("direction", direction)
                .addParam("qids", "")
                .addParam("gd_no", gd_no)
                .OnPostExcute(listener)
                .request();
    }


    /**
     * Picks a hit type from the message number and room, then sends either the message sequence
     * with the room (LS) or the message number without a room (every other type).
     */
    public static void requestSetHitShareMsg(MessageInfo messageInfo, String room_no, APIListener listener) {
        String type = "";
        // Checks run in order and the first match wins: "campain" in the message number gives CP,
        // else "promotion" gives PM, else a room starting with "livechat|" gives LS, else the type
        // stays empty. Example: msg_no "promotion_3" in room "livechat|9" yields PM, not LS.
        if (QUtil.safeContains(messageInfo.getMsg_no(), "campain")) {
            type = "CP";
        } else if (QUtil.safeContains(messageInfo.getMsg_no(), "promotion")) {
            type = "PM";
        } else if (QUtil.safeStartsWith(room_no, "livechat|")) {
            type = "LS";
        }

        // For LS the msg_no parameter is the message sequence turned into text and room_number is
        // the room; for CP, PM or an empty type it is the message number and room_number is empty.
        // Example: LS with sequence 120 sends msg_no "120".
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_HIT_LIVE_CHAT_SHARE_MSG)
                .addParam("type", type)
                .addParam("msg_no", QUtil.safeContains(type, "LS") ? String.valueOf(messageInfo.getMsg_seq()) : messageInfo.getMsg_no())
                .addParam("room_number", !QUtil.safeContains(type, "LS") ? "" : room_no)
                .OnPostExcute(listener)
                .request();
    }

    /**
     * search_string is sent as keyword, and the page number and size are sent as strings.
     */
    public static void requestGetSearchLiveForumList(String room_number, String search_string, String zone_cd, String ctg, int page_no, int page_size, APIListener listener) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_SEARCH_LIVE_FORUM)
                .addParam("keyword", search_string)
                .addParam("zone_cd", zone_cd)
                .addParam("ctg", ctg)
                .addParam("page_no", String.valueOf(page_no))
                .addParam("page_size", String.valueOf(page_size))
                .addParam("room_number", room_number)
                .OnPostExcute(listener)
                .request();
    }

    /**
     * For flag "I" the ed_no argument is ignored and "0" is sent; for other flags ed_no goes out
     * as given. Example: flag "I" with ed_no "15" sends ed_no "0".
     */
    public static void requestSetLiveChatEld(String room_number, String msg, String flag, String ed_no, String open_page_type, String link_url, APIListener listener) {
        String edNo = ed_no;
        if(QUtil.safeEqual(flag, "I")){
            edNo = "0";
        }

        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVE_CHAT_ELD)
                .addParam("room_number", room_number)
                .addParam("msg", msg)
                .addParam("flag", flag)
                .addParam("ed_no", edNo)
                .addParam("open_page_type", open_page_type)
                .addParam("link_url", link_url)
                .OnPostExcute(listener)
                .request();
    }

    /**
     * crew_yn is always "Y"; the room name and welcome message are passed as given.
     */
    public static void requestSetLiveChatRoomName2(String room_number, String welcome_msg, String room_nm, APIListener listener) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVE_CHAT_ROOM_NAME_2)
                .addParam("room_number", room_number)
                .addParam("room_nm", room_nm)
                .addParam("welcome_msg", welcome_msg)
                .addParam("crew_yn", "Y")
                .OnPostExcute(listener)
                .request();
    }

    /**
     * Sends only the pen name, with no room number.
     */
    public static void requestSetLiveForumPenName(String square_pen_name, APIListener listener){
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVE_PEN_NAME)
                .addParam("square_pen_name", square_pen_name)
                .OnPostExcute(listener)
                .request();
    }

    /**
     * Reports one message (msg_no) in a room, unlike requestSetLiveSquareRoomReport, which reports
     * the room itself and sends no message number.
     */
    public static void requestSetLiveForumReport(String roomNumber, String msg_no, String report_type, String comment, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVE_FORUM_REPORT_REQ)
                .addParam("room_number", roomNumber)
                .addParam("msg_no", msg_no)
                .addParam("report_type", report_type)
                .addParam("comment", comment)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * image_url is sent under file_path.
     */
    public static void requestSetLiveSquareRoomReport(String roomNumber, String report_type, String comment, String image_url, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVE_SQUARE_ROOM_REPORT_REQ)
                .addParam("room_number", roomNumber)
                .addParam("report_type", report_type)
                .addParam("comment", comment)
                .addParam("file_path", image_url)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requestGetLiveForumReportList(String room_number, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_LIVE_FORUM_REPORT_LIST)
                .addParam("room_number", room_number)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * report_no is converted to a string; proc_type is passed as given.
     */
    public static void requestSetLiveForumReportProc(String room_number, int report_no, String proc_type, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVE_FORUM_REPORT_PROC)
                .addParam("room_number", room_number)
                .addParam("report_no", String.valueOf(report_no))
                .addParam("proc_type", proc_type)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requestSetLiveForumInvite(String room_number, String to_qid, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVE_FORUM_INVITE)
                .addParam("room_number", room_number)
                .addParam("to_qid", to_qid)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * The long message number is sent as a string.
     */
    public static void requestSetLiveForumMsgDelete(String room_number, long msg_no, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVE_FORUM_MESSAGE_DELETE)
                .addParam("room_number", room_number)
                .addParam("msg_no", String.valueOf(msg_no))
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requestSetLiveForumProfileImage(String room_number, String img_path, APIListener listener){
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVE_FORUM_PROFILE_IMAGE)
                .addParam("room_number", room_number)
                .addParam("img_path", img_path)
                .OnPostExcute(listener)
                .request();
    }

    /**
     * Looks up by qid alone, with no room number.
     */
    public static void getPromotionRoomInfo(String qid, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_PROMOTION_ROOM_INFO)
                .addParam("qid", qid)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void getAffiliateItem(String room_number, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_AFFILIATE_ITEM)
                .addParam("room_number", room_number)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * only_my_item_yn is passed as given; no default is filled in here.
     */
    public static void getLiveSquareBazaarItemList(String room_no, String only_my_item_yn, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_BAZAAR_ITEM_LIST)
                .addParam("room_number", room_no)
                .addParam("only_my_item_yn", only_my_item_yn)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * custNo is sent as sell_cust_no and selling_status as setting_yn.
     */
    public static void getOpenShopItem(String custNo, String selling_status, String svcNationCd, APIListener listener) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_OPEN_SHOP_ITEM)
                .addParam("sell_cust_no", custNo)
                .addParam("setting_yn", selling_status)
                .addParam("svc_nation_cd", svcNationCd)
                .OnPostExcute(listener)
                .request();
    }

    /** The square's post list as its post tab asks for it: everyone's posts, of no particular board. */
    public static void getLiveSquarePostItemList(android.content.Context context, String room_no, int page_no, int pageSize, APIListener executeMethod) {
        getLiveSquarePostItemList(room_no, page_no, pageSize, "N", 0, executeMethod);
    }

    /**
     * Page number and size become strings while board_no reaches addParam as an int; the short
     * form above passes "N" and 0 here.
     */
    public static void getLiveSquarePostItemList(String room_no, int page_no, int pageSize, String only_my_post_yn, int board_no, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_POST_ITEM_LIST)
                .addParam("room_number", room_no)
                .addParam("page_no", String.valueOf(page_no))
                .addParam("page_size", String.valueOf(pageSize))
                .addParam("only_my_post_yn", only_my_post_yn)
                .addParam("board_no", board_no)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * All post numbers travel in one string parameter, which the caller builds.
     */
    public static void deleteStoryItemList(String post_no_list, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_DEL_POST_ITEM_LIST)
                .addParam("post_no_list", post_no_list)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * room_nm is sent as room_number.
     */
    public static void getShoppingTalkLiveChatRoomInfo(String room_nm, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_LIVE_CHAT_ROOM_INFO)
                .addParam("room_number", room_nm)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * send_type and seller_yn are passed as given to GetTweetSendInfo.
     */
    public static void getMyshopFollowInfo(String send_type, String seller_yn, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SEND_SHOPPING_TWEET_INFO)
                .addParam("send_type", send_type)
                .addParam("seller_yn", seller_yn)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * All three values are passed as given; none is checked here.
     */
    public static void getTweetPrice(String target_nation_cd, String gender, String pay_type, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_TWEET_PRICE)
                .addParam("target_nation_cd", target_nation_cd)
                .addParam("gender", gender)
                .addParam("pay_type", pay_type)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * post_no is turned into a string and likeflag is sent as flag.
     */
    public static void setLiveSuqarePostItemListProc(String room_no, int post_no, String likeflag, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_POST_ITEM_LIKE_PROC)
                .addParam("room_number", room_no)
                .addParam("post_no", String.valueOf(post_no))
                .addParam("flag", likeflag)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * isQfriendSearch only chooses the server method; the parameters are the same either way, and
     * search_name is left out when searchStr is null or empty.
     */
    public static void getLiveSquareMemberList(boolean isQfriendSearch, String room_no, int page_no, int pageSize, String searchStr, APIListener executeMethod) {
        APIManager.RequestBuilder requestBuilder = APIManager.getInstance().requestBuilder()
                .Api(isQfriendSearch ? API_METHOD_GET_LIVE_FORUM_QFRIEND_LIST : API_METHOD_GET_LIVE_FORUM_MEMBERLIST)
                .addParam("room_number", room_no)
                .addParam("page_no", String.valueOf(page_no))
                .addParam("page_size", String.valueOf(pageSize));

        if (!TextUtils.isEmpty(searchStr)) {
            requestBuilder.addParam("search_name", searchStr);
        }
        requestBuilder.OnPostExcute(executeMethod)
                .request();
    }

    /**
     * Same shape as getLiveSquareMemberList, but with a fixed method and no friend switch.
     */
    public static void getLiveSquareEqualNationMemberList(String room_no, int page_no, int pageSize, String searchStr, APIListener executeMethod) {
        APIManager.RequestBuilder requestBuilder = APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_LIVE_SQUARE_EQUAL_NATION_LIST)
                .addParam("room_number", room_no)
                .addParam("page_no", String.valueOf(page_no))
                .addParam("page_size", String.valueOf(pageSize));

        if (!TextUtils.isEmpty(searchStr)) {
            requestBuilder.addParam("search_name", searchStr);
        }
        requestBuilder.OnPostExcute(executeMethod)
                .request();
    }

    /**
     * crew_no is passed as one string.
     */
    public static void setLiveSquareCrewList(String room_no, String crew_no, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVE_SQUARE_CREW)
                .addParam("room_number", room_no)
                .addParam("crew_no", crew_no)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * sid and gid are converted to strings; seller_block_yn is the only field that differs from
     * the favorite request below.
     */
    public static void setLiveSquareBazaarItemDelete(String room_no, String gd_no, int sid, int gid, String seller_block_yn, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVEFORUM_BAZAARITEM_DELETE)
                .addParam("room_number", room_no)
                .addParam("gd_no", gd_no)
                .addParam("sid", String.valueOf(sid))
                .addParam("gid", String.valueOf(gid))
                .addParam("seller_block_yn", seller_block_yn)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * Same parameters as the delete request, except starred_yn.
     */
    public static void setLiveSquareBazaarItemFavorite(String room_no, String gd_no, int sid, int gid, String starred_yn, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVEFORUM_BAZAARITEM_FAVORITE)
                .addParam("room_number", room_no)
                .addParam("gd_no", gd_no)
                .addParam("sid", String.valueOf(sid))
                .addParam("gid", String.valueOf(gid))
                .addParam("starred_yn", starred_yn)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * Despite the set prefix, this sends the Get method held in its constant and passes only the
     * room number.
     */
    public static void setLiveSquareFollowList(String room_no, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVE_SQUARE_FOLLOW_LIST)
                .addParam("room_number", room_no)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * No parameters are added, so the request names no user or room.
     */
    public static void getApiMethodGetMameMonList(APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_MAME_MON_LIST)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void getApiMethodGetMameMonEventList(String room_no, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_MAME_MON_EVENT_LIST)
                .addParam("room_number", room_no)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * amount is converted to a string; roomNo and toQId are sent as room_number and to_qid.
     */
    public static void getApiMethodSetGiftMamemon(String tid, int amount, String roomNo, String toQId, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_GIFT_MAME_MON)
                .addParam("tid", tid)
                .addParam("amount", String.valueOf(amount))
                .addParam("room_number", roomNo)
                .addParam("to_qid", toQId)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * count is already a string and goes through String.valueOf into mame_count; start_dt and
     * end_dt go out in whatever format the caller gives.
     */
    public static void setApiMethodSetMamemonEvent(String room_number, String onoff, String tid, String count, String start_dt, String end_dt, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVE_FORUM_MAMEMON_EVENT)
                .addParam("room_number", room_number)
                .addParam("onoff", onoff)
                .addParam("tid", tid)
                .addParam("mame_count", String.valueOf(count))
                .addParam("start_dt", start_dt)
                .addParam("end_dt", end_dt)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * The catch coordinates stay strings and are sent together with the password.
     */
    public static void getCheckMamemonEvent(String room_number, String catch_type, String map_x, String map_y, String password, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_CHECK_MAMEMON)
                .addParam("room_number", room_number)
                .addParam("catch_type", catch_type)
                .addParam("map_x", map_x)
                .addParam("map_y", map_y)
                .addParam("password", password)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * Deletes by room number alone, with no confirmation step here.
     */
    public static void deleteSquare(String room_number, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_DELETE_LIVE_SQUARE)
                .addParam("room_number", room_number)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * @param sender_name 보내는 사람 이름
     * @param email       유저 이메일
     * @param gift_name   선물이름
     * @param button_name 버튼 title
     * @param contents    메일 내용
     */
    public static void sendGiftMail(String sender_name, String email, String gift_name, String button_name, String contents, APIListener executeMethod) {
        // All five values are passed as given, with no checks on the email address.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SEND_GIFT_MAIL)
                .addParam("sender_name", sender_name)
                .addParam("email", email)
                .addParam("gift_name", gift_name)
                .addParam("button_name", button_name)
                .addParam("contents", contents)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * like_yn is passed as given next to the message key.
     */
    public static void setApiMethodSetLikeHist(String msg_key, String like_yn, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIKE_HIST)
                .addParam("msg_key", msg_key)
                .addParam("like_yn", like_yn)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * The room goes out as room_no here, not room_number as in most methods of this class.
     */
    public static void setApiMethodSetShareHist(String msg_key, String room_no, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_SHARE_HIST)
                .addParam("msg_key", msg_key)
                .addParam("room_no", room_no)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * type is sent as url_type; the other strings keep their names and go out as given, empty or
     * not.
     */
    public static void setApiMethodSetLiveStoreHome(String room_number, String onoff, String type, String sid, String gd_no, String post_no, String url, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVE_SOTRE_HOME)
                .addParam("room_number", room_number)
                .addParam("onoff", onoff)
                .addParam("url_type", type)
                .addParam("sid", sid)
                .addParam("gd_no", gd_no)
                .addParam("post_no", post_no)
                .addParam("url", url)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * The boolean becomes "Y" for true and "N" for false before sending; the two methods below
     * convert it the same way.
     */
    public static void setApiMethodSetStoreShopInfo(String room_number, boolean onoff, APIListener executeMethod){
        String yn = onoff ? "Y" : "N";
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_STORE_SHOP_INFO)
                .addParam("room_number", room_number)
                .addParam("onoff", yn)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void setApiMethodSetAffiliateItemOption(String room_number, boolean onoff, APIListener executeMethod){
        String yn = onoff ? "Y" : "N";
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_AFFILIATE_ITEM_OPTION)
                .addParam("room_number", room_number)
                .addParam("onoff", yn)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void setApiMethodSetLiveStoreLounge(String room_number, boolean onoff, APIListener executeMethod){
        String yn = onoff ? "Y" : "N";
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_STORE_LOUNGE)
                .addParam("room_number", room_number)
                .addParam("onoff", yn)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * Maps tab fields to board fields: disp_option is sent as read_allow_option and reg_option as
     * write_allow_option, alongside boardNo, tabName, memo, listType and icon.
     */
    public static void setApiMethodSetStoreShoppingBoard(String room_number, StoreInfo.TabInfo tabInfo, String use_yn, APIListener executeMethod){
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_STORE_SHOPPING_BOARD)
                .addParam("room_number", room_number)
                .addParam("board_no", tabInfo.boardNo)
                .addParam("title", tabInfo.tabName)
                .addParam("memo", tabInfo.memo)
                .addParam("list_type", tabInfo.listType)
                .addParam("use_yn", use_yn)
                .addParam("read_allow_option", tabInfo.disp_option)
                .addParam("write_allow_option", tabInfo.reg_option)
                .addParam("icon", tabInfo.icon)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * 트윗 보내기..
     * <p>
     * String room_number Live square room number
     * String  disp_nation_cd  display nation cd
     * String to_nation_cd      to nation cd
     * String gender gender
     * String pay_type pay type
     * String pay_passwd    pay_passwd
     */
    public static void requestSendTweet(String room_number, String shipNationCd, String dispNationCd, MessageInfo messageInfo, String gender, String pay_type
            , String pay_passwd, boolean bio_auth_yn, APIListener executeMethod) {

        // bio_auth_yn becomes "Y" or "N"; pay_passwd is passed as given, and the message is added
        // through addMessage like the multi-message send.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SEND_SHOPPING_TWEET)
                .addParam("room_number", room_number)
                .addParam("disp_nation_cd", shipNationCd)
                .addParam("to_nation_cd", dispNationCd)
                .addParam("gender", gender)
                .addParam("pay_type", pay_type)
                .addParam("pay_passwd", pay_passwd)
                .addParam("bio_auth_yn", bio_auth_yn ? "Y" : "N")
                .addMessage(messageInfo)
                .OnPostExcute(executeMethod)
                .TimeOut(10000)
                .request();

    }


    // The square's link settings (its links tab): which squares or page it shows, and the list.
    public static void getApiMethodGetSquareManualLinkList(Context context, String room_number, APIListener executeMethod) {
        // The method name is a literal string here and in the next three requests, not one of the
        // constants at the top of the class.
        APIManager.getInstance().requestBuilder()
                .Api("GetSquareManualLinkList")
                .addParam("room_number", room_number)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * Page number and size arrive as strings and are passed unchanged.
     */
    public static void getApiMethodGetSquareManualLinkOptionList(Context context, String room_number, String keyword, String page_no, String page_size, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api("GetSquareManualLinkOptionList")
                .addParam("room_number", room_number)
                .addParam("keyword", keyword)
                .addParam("page_no", page_no)
                .addParam("page_size", page_size)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * room_seq and type are passed as given.
     */
    public static void setApiMethodSetSquareManualSetting(Context context, String room_number, String room_seq, String type, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api("SetSquareManualSetting")
                .addParam("room_number", room_number)
                .addParam("room_seq", room_seq)
                .addParam("type", type)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * All ten settings are sent in one request, each as given, so the caller supplies every
     * setting each time, even when only one changes.
     */
    public static void setApiMethodSquareLinkSetting(Context context, String room_number, String use_yn, String search_mode, String search_tag_yn, String tag,
                                                     String display_type, String page_type, String link_url, String sns_url_1, String sns_url_2, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api("SetSquareLinkSetting")
                .addParam("room_number", room_number)
                .addParam("use_yn", use_yn)
                .addParam("search_mode", search_mode)
                .addParam("search_tag_yn", search_tag_yn)
                .addParam("tag", tag)
                .addParam("display_type", display_type)
                .addParam("page_type", page_type)
                .addParam("link_url", link_url)
                .addParam("sns_url_1", sns_url_1)
                .addParam("sns_url_2", sns_url_2)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * Same paging parameters as GetSquareManualLinkOptionList, without a keyword.
     */
    public static void getApiMethodGetSquareLinkList(Context context, String room_number, String page_no, String page_size, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api("GetSquareLinkList")
                .addParam("room_number", room_number)
                .addParam("page_no", page_no)
                .addParam("page_size", page_size)
                .OnPostExcute(executeMethod)
                .request();
    }

    // The camcorder's mamemon tab calls these with its context first: QMessageAPI's forms.
    public static void getApiMethodGetMameMonEventList(Context context, APIListener executeMethod) {
        // Overloads the String-room form above by parameter type, so a call with a literal null
        // first argument does not compile, since both overloads fit.
        QMessageAPI.getApiMethodGetMameMonEventList(context, executeMethod);
    }

    public static void setApiMethodSetMamemonEvent(Context context, String room_number, String onoff, String tid, String count, APIListener executeMethod) {
        // Unlike the longer form above, this one takes no start or end date and hands everything
        // to QMessageAPI together with the context.
        QMessageAPI.setApiMethodSetMamemonEvent(context, room_number, onoff, tid, count, executeMethod);
    }
}
