/*
 * Exposes the app's messaging, live-chat room, report, mamemon and mail server calls as static
 * methods that mostly share one pattern: get the request builder from APIManager.getInstance(),
 * name the remote method with one of the string constants below, add named parameters from the
 * arguments, set progress, timeout and cancel options, register the caller's APIListener and send.
 * Results reach callers only through that listener, and the class keeps no state between calls
 * beyond its constants. Several methods derive parameters before building the request. They read
 * the user table, DeviceInfo's OAuth key or the stored QMS token, rewrite room numbers and names,
 * or reshape message text by data type. The SMS send names its remote method through a "method"
 * parameter instead of Api(), and the window-banner form with the extra String delegates to the
 * shorter form.
 */
package net.sytador.qpost.server.api;

import android.content.Context;
import android.text.TextUtils;

import net.sytador.qpost.data.QpayNegoInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.data.sharedPreference.UserInfo;
import net.sytador.qpost.database.table.UserTable;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.message.data.chatroom.RoomBuilder;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.livesquare.ConnectInfo;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.util.QMessageFactory;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.util.QUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class QMessageAPI {
    static final String TAG = QMessageAPI.class.getSimpleName();
	private static final String XML_ROOT_NODE_NAME = "string";

	/**
	 * Remote method names handed to the builder's Api() by the methods below. Trailing digits are
	 * part of the name sent, so editing a constant changes which server method is called.
	 */
	private static final String API_METHOD_SEND_MULTI_TO_JOINMEBMER = "SendShoppingTalkMemberMultiMessage";
    private static final String API_METHOD_SEND_MULTI_MESSAGE = "SendMultiMessage4";

    private static final String API_METHOD_SEND_QPOST_INQUIRY = "SendQpostInqueryMessage5";
    private static final String API_METHOD_CONNECT_SHOPPING_TALK = "SetShoppingTalkLiveChatMember4";
    private static final String API_METHOD_SEND_SHOPPING_TALK = "SendShoppingTalkLiveChatMessage3";
    private static final String API_METHOD_SEND_SHOPPING_TALK_MULTI = "SendShoppingTalkMultiMessage2";
    private static final String API_METHOD_SEND_GIFT_MAIL = "SendGiftMail";

    private static final String API_METHOD_SEND_PROMOTION_MESSAGE = "SendPromotionMessage2";
    private static final String API_METHOD_GET_PROMOTION_ROOM_INFO = "GetPromotionRoomInfo";

    private static final String API_METHOD_SET_QPAY_DEAL2 = "SetQpayDealPrice2";
    private static final String API_METHOD_SEND_GET_DELIVERY_INFO = "GetDealGoodsDeliveryInfo";

	private static final String API_METHOD_GET_LIVE_CHAT_MESSAGE = "GetShoppingTalkLiveChatMessage2";

	private static final String API_METHOD_SET_HIT_LIVE_CHAT_SHARE_MSG = "SetBannerStickerClickHist";

	private static final String API_METHOD_GET_LIVE_CHAT_NEW_CNT = "GetShoppingTalkLiveChatNewCount4";
	private static final String API_METHOD_GET_SEARCH_LIVE_FORUM = "GetLiveForumSearchList4";
	private static final String API_METHOD_GET_LIVE_CHAT_ELD = "GetShoppingTalkLiveChatElectronicDisplay";
	private static final String API_METHOD_SET_LIVE_CHAT_ELD = "SetShoppingTalkLiveChatElectronicDisplay2";

	private static final String API_METHOD_SET_LIVE_CHAT_INFO = "SetShoppingTalkLiveChatRoomInfo6";
    private static final String API_METHOD_GET_LIVE_CHAT_BAZAAR = "GetLiveForumBazaarSettingInfo";
    private static final String API_METHOD_SET_LIVECASE_PRIORITY = "SetLiveForumLivecastPriority";
    private static final String API_METHOD_SET_LIVE_CHAT_ROOM_NAME = "SetShoppingTalkLiveChatRoomName";
	private static final String API_METHOD_SET_LIVE_CHAT_ROOM_NAME_2 = "SetShoppingTalkLiveChatRoomName2";
    private static final String API_METHOD_SET_LIVE_FORUM_REPORT_REQ = "SetLiveForumIssueReportReq";
    private static final String API_METHOD_SET_LIVE_SQUARE_ROOM_REPORT_REQ = "SetLiveForumQAIssueReportReq";
    private static final String API_METHOD_GET_LIVE_FORUM_REPORT_LIST = "GetLiveForumIssueReportList";
	private static final String API_METHOD_SET_LIVE_FORUM_REPORT_PROC = "SetLiveForumIssueReportProc";
	private static final String API_METHOD_SET_LIVE_FORUM_INVITE = "SetLiveForumInvite";
    private static final String API_METHOD_SET_LIVE_FORUM_WINDOW_BANNER = "SetLiveForumWindowBanner";
    private static final String API_METHOD_SET_LIVE_FORUM_MAMEMON_EVENT = "SetLiveForumMamemonEvent";

    private static final String API_METHOD_GET_MAME_MON_LIST = "GetMyMamemonInfo";
    private static final String API_METHOD_GET_MAME_MON_EVENT_LIST = "GetMyEventMamemonInfo";
    private static final String API_METHOD_GET_CHECK_MAMEMON = "CheckMamemonEvent";
    private static final String API_METHOD_SET_GIFT_MAME_MON = "SetGiftMamemon";

	private static final String API_METHOD_GET_LIVE_FORUM_MEMBERLIST = "GetLiveForumMemberList";
	private static final String API_METHOD_SET_LIVEFORUM_BAZAARITEM_DELETE = "SetLiveForumBazaarItemDelete";
    private static final String API_METHOD_GET_LIVE_SQUARE_FOLLOW_LIST = "GetLiveSquareOwnersFollowList";

    private static final String API_METHOD_DELETE_LIVE_SQUARE = "DeleteLiveForum";
	private static final String API_METHOD_SET_LIVE_FORUM_MESSAGE_DELETE = "SetLiveForumChatMsgOff";
	/**
	 * Unlike the other names, this one is not passed to Api(). requestSendSMSmessage puts it into
	 * the request as the value of the "method" parameter.
	 */
	private static final String SEND_SMS_MESSAGE = "sendSMSMsg";
	private static final String API_METHOD_SET_LIVE_FORUM_PROFILE_IMAGE = "SetLiveForumProfileImage";

    private static final String API_METHOD_GET_BAZAAR_ITEM_LIST = "GetLiveForumBazaarItemList2";
    private static final String API_METHOD_GET_POST_ITEM_LIST = "GetLiveForumPostList";
    private static final String API_METHOD_GET_LIVE_CHAT_ROOM_INFO = "GetShoppingTalkLiveChatRoomInfo";
	private static final String API_METHOD_SET_POST_ITEM_LIKE_PROC = "SetLiveForumPostLikeProc";

    private static final String API_METHOD_GET_SHARE_SHORT_URL = "GetShareShortUrl";

    //<editor-fold desc="Qpost Inquiry">
    public static void requestSendMessageToQPost(Context context, RoomInfo chatGroupInfo, MessageInfo messageInfo, final APIListener listener) {
        // etc_room_info carries the message's Qpay text when there is one. The empty default keeps
        // the parameter in the request even for messages without it.
        String qahoo = "";
        if (messageInfo.getQpayMessage() != null) {
            qahoo = messageInfo.getQpayMessage();
        }

        // The sender is identified by the number stored in the user table under "qphone_no", while
        // the receiver is given as a customer number.
        String myQnumber = UserTable.getBasicInfo("qphone_no");
        // By default the inquiry goes to the room's from-customer number. In a buyer-facing
        // inquiry, if QUtil.safeContains finds the user's own cust_no in that number and the room
        // has negotiation info, the negotiation's buyer number is sent instead. Without
        // negotiation info the default stays.
        String toCustNo = chatGroupInfo.getFromCustNo();
        if (chatGroupInfo.isInquiryToBuyer()) {
            String myCustNo = UserTable.getBasicInfo("cust_no");
            if (QUtil.safeContains(toCustNo, myCustNo) && chatGroupInfo.getQpayNegoInfo() != null) {
                toCustNo = chatGroupInfo.getQpayNegoInfo().getBuyerCustNo();
            }
        }

        // The flag is set only when the room has a non-empty chat case value. A buyer-facing
        // inquiry is tested before a seller-facing one. A room that is neither, or has no case
        // value, sends an empty buyer_seller_flag.
        RoomBuilder.SHOPPING_TYPE shoppingType = null;
        if (!TextUtils.isEmpty(chatGroupInfo.getChatCaseValue())) {
            if (chatGroupInfo.isInquiryToBuyer()) {
                shoppingType = RoomBuilder.SHOPPING_TYPE.TO_BUYER;
            } else if (chatGroupInfo.isInquiryToSeller()) {
                shoppingType = RoomBuilder.SHOPPING_TYPE.TO_SELLER;
            }
        }

        // The message body is appended by addMessage with false as its flag, where
        // requestSendMultiMessage passes true. The request is marked cancelable and gets a timeout
        // of 10 * 1000 = 10000.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SEND_QPOST_INQUIRY)
                .addParam("from_qnumber", myQnumber)
                .addParam("to_cust_no", toCustNo)
                .addParam("inquiry_no", chatGroupInfo.getInquiryNo())
                .addParam("inquiry_type", chatGroupInfo.getInquiryType())
                .addParam("buyer_seller_flag", (shoppingType != null ? shoppingType.getValue() : ""))
                .addParam("etc_room_info", qahoo)
                .addMessage(messageInfo, false)
                .IsCancelable(true)
                .TimeOut(10 * 1000)
                .UsePostExcuteToOnCancel(true)
                .OnPostExcute(listener)
                .request();
    }
    //</editor-fold>

    //<editor-fold desc="MultiMessage">
    public static void requestSendMultiMessage(Context context, String qids, MessageInfo messageInfo, final APIListener listener) {
        // qids goes out unchanged in to_qid_list, so any joining of several ids must be done by
        // the caller. msg_key repeats the message number next to the fields addMessage adds, and
        // msg_version is a fixed "2.0.0".
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SEND_MULTI_MESSAGE)
                .addParam("to_qid_list", qids)
                .addMessage(messageInfo, true)
                .addParam("msg_key", messageInfo.getMsg_no())
                .addParam("msg_version", "2.0.0")
                .IsCancelable(true)
                .TimeOut(10 * 1000)
                .UsePostExcuteToOnCancel(true)
                .OnPostExcute(listener)
                .request();
    }
    //</editor-fold>

    /**
     * SMS 전송시 API 콜
     * */
    public static void requestSendSMSmessage(Context context,String room_no,String contents,String msg_no, String phoneList, final APIListener listener) {

        // The sender's qid and certified phone number (cert_hp_no) come from the stored user
        // table, not from the arguments.
        String qid = UserTable.getBasicInfo("qid");
        String from_number = "";

        // The OAuth key is sent only when a UserInfo object exists and the device holds a
        // non-empty key. Otherwise aouth_key goes out as an empty string.
        String authKey = "";
        UserInfo userInfo = UserInfo.getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(DeviceInfo.getOauthKey())) {
            authKey = DeviceInfo.getOauthKey();
        }

        from_number = UserTable.getBasicInfo("cert_hp_no");

        

        // There is no Api() call here: the remote method is named by the "method" parameter. No
        // timeout, cancel flag or progress option is set. contents travels as alertMsg and
        // phoneList as a single sms_target string.
        APIManager.getInstance().requestBuilder()
                .addParam("method",SEND_SMS_MESSAGE)
                .addParam("qid",qid)
                .addParam("room_Number",room_no)
                .addParam("alertMsg",contents)
                .addParam("msg_no",msg_no)
                .addParam("sms_target",phoneList)
                .addParam("from_number", from_number)
                .addParam("aouth_key",authKey)
                .UsePostExcuteToOnCancel(true)
                .OnPostExcute(listener)
                .request();
    }

    //<editor-fold desc="Shopping Talk">
    public static void requestConnectMessageToShoppingTalk(Context context, String roomNo, String roomName, String cmd, boolean show, APIListener listener) {
        // Shorter form for a plain connect. It passes empty strings for the goods, OAuth, on-air
        // and vc numbers, and the full form then replaces the empty OAuth key with the device's
        // key.
        requestConnectMessageToShoppingTalk(context, roomNo, roomName , cmd, "","","","",show,listener);
    }
    public static void requestConnectMessageToShoppingTalk(Context context, String roomNo, String roomName_org, String cmd, String gdno,String oauthKey, String onairno, String vcno, boolean show, APIListener listener) {

        // The room name is sent only when it contains "(". For example, "Talk (3)" is kept, while
        // "Talk" or null becomes an empty room_name.
        String roomName = roomName_org;
        if (roomName_org == null || !roomName_org.contains("("))
            roomName = "";
        // Removes every "|DEFAULT" marker from the room number, so "R100|DEFAULT" is sent as
        // "R100". A null room number is left null.
        if (roomNo != null)
            roomNo = roomNo.replace("|DEFAULT", "");
        // A null or empty OAuth key from the caller falls back to the one stored in DeviceInfo,
        // read at call time.
        if (TextUtils.isEmpty(oauthKey)) {
            oauthKey = DeviceInfo.getOauthKey();
        }
        // cmd goes out unchanged as flag. show decides whether the builder's progress display is
        // requested on context. No cancel option is set here, unlike the inquiry and multi sends.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_CONNECT_SHOPPING_TALK)
                .addParam("room_number", roomNo)
                .addParam("room_name", roomName)
                .addParam("flag", cmd)
                .addParam("gd_no", gdno)
                .addParam("auth_key", oauthKey)
                .addParam("onair_no", onairno)
                .addParam("vc_no", vcno)
                .TimeOut(10 * 1000)
                .OnPostExcute(listener)
                .ShowProgress(context, show)
                .request();
    }
    public static void requestLiveChatSettingInfo(Context context, String roomNo, ConnectInfo connectInfo, boolean show, APIListener listener) {

        // A bazaar sid the user picked takes precedence. With none picked (null or empty), the
        // room's current live_bazaar_sid field is sent.
        String liveBazaarSid =  TextUtils.isEmpty(connectInfo.getSelectBazaarSid()) ? connectInfo.live_bazaar_sid : connectInfo.getSelectBazaarSid();

        // Every other setting is copied field by field from connectInfo. member_max_cnt is the
        // number rendered as decimal text, so 50 becomes "50".
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVE_CHAT_INFO)
                .addParam("room_number", roomNo)
                .addParam("onoff", connectInfo.onoff)
                .addParam("allow_member_type", connectInfo.allowMemberType)
                .addParam("member_max_cnt", String.valueOf(connectInfo.memberMaxCnt))
                .addParam("banner_sticker_use_yn", connectInfo.bannerStickerUseYn)
                .addParam("live_bazaar_yn", connectInfo.liveBazaarYn)
                .addParam("live_bazaar_sid", liveBazaarSid)
                .addParam("zone_cd", connectInfo.zoneCd)
                .addParam("live_bazaar_allow_option", connectInfo.liveBazaarAllowOption)
                .addParam("live_bazaar_allow_group", connectInfo.liveBazaarAlllowGroup)
                .addParam("live_bazaar_item_option", connectInfo.liveBazaarItemOption)
                .addParam("follow_info_disp_yn", connectInfo.followInfoDispYn)
                .TimeOut(10 * 1000)
                .OnPostExcute(listener)
                .ShowProgress(context, show)
                .request();
    }

    public static void requestLiveChatBazaarInfo(Context context, String roomNo, boolean show, APIListener listener) {
        // Reads the room's bazaar settings. The only input is the room number, and the reply goes
        // to the listener.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_LIVE_CHAT_BAZAAR)
                .addParam("room_number", roomNo)
                .TimeOut(10 * 1000)
                .OnPostExcute(listener)
                .ShowProgress(context, show)
                .request();
    }

    public static void setLivecasePriority(Context context, String roomNo,String edNos, boolean show, APIListener listener){
        // ed_nos is a single string, so any list or order of display entries it describes must
        // already be encoded by the caller.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVECASE_PRIORITY)//SetLiveForumLivecastPriority
                .addParam("room_number", roomNo)
                .addParam("ed_nos", edNos)
                .TimeOut(10 * 1000)
                .OnPostExcute(listener)
                .ShowProgress(context, show)
                .request();
    }

    public static void requestSendMessageToShoppingTalk(Context context, MessageInfo msg, final APIListener listener) {

        // from_token is the QMS token kept in SharedPreferenceManager, read at call time. to_qid
        // is the message's private receiver and travels beside the fields addMessage adds. No
        // progress display is requested.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SEND_SHOPPING_TALK)
                .addParam("from_token", SharedPreferenceManager.getInstance().getQMSToken())
                .addParam("msg_no", msg.getMsg_no())
                .addParam("room_number", msg.getRoom_no())
                .addMessage(msg)
                .addParam("to_qid", msg.getPrivate_rcvq())
                .TimeOut(10 * 1000)
                .OnPostExcute(listener)
                .request();
    }
    //</editor-fold>

    //<editor-fold desc="My Shop Message">
    public static void requestSendMessageToMyShopMultiMessage(final Context context, MessageInfo msg, final APIListener executeMethod) {
        // Sends only the fields addMessage supplies, with the progress display off and a 10000
        // timeout.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SEND_SHOPPING_TALK_MULTI)
                .addMessage(msg)
                .OnPostExcute(executeMethod)
                .ShowProgress(context, false)
                .TimeOut(10 * 1000)
                .request();
    }

    public static void requestSendMyShopMultiMessageToJoinMember(final Context context, MessageInfo msg, final APIListener executeMethod) {
        // Differs from requestSendMessageToMyShopMultiMessage only in the remote method and in
        // adding room_number taken from the message itself.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SEND_MULTI_TO_JOINMEBMER)
                .addParam("room_number",msg.getRoom_no())
                .addMessage(msg)
                .OnPostExcute(executeMethod)
                .ShowProgress(context, false)
                .TimeOut(10 * 1000)
                .request();
    }
    //</editor-fold>

    public static void requestSendMessageSetQpayDealPrice(Context context, QpayNegoInfo dataInfo, APIListener successMethod) {
        // user_flag is fixed to the TO_BUYER value whatever side the caller is on. The original
        // price, delivery fee and deal price are numbers converted to decimal text with
        // String.valueOf, so a deal price of 9900 becomes "9900". No timeout is set here.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_QPAY_DEAL2)
                .addParam("app_code", dataInfo.getAppCode())
                .addParam("booking_no", dataInfo.getBookingNo())
                .addParam("svc_nation_cd", dataInfo.getSvcNationCd())
                .addParam("sell_cust_no", dataInfo.getSellerCustNo())
                .addParam("buyer_cust_no", dataInfo.getBuyerCustNo())
                .addParam("user_flag", RoomBuilder.SHOPPING_TYPE.TO_BUYER.getValue())
                .addParam("gd_no", dataInfo.getGdNo())
                .addParam("org_price", String.valueOf(dataInfo.getOrgPrice()))
                .addParam("delivery_code", dataInfo.getDeliveryCode())
                .addParam("delivery_text", dataInfo.getDeliveryText())
                .addParam("delivery_price", String.valueOf(dataInfo.getDeliveryFee()))
                .addParam("deal_price", String.valueOf(dataInfo.getDealPrice()))
                .addParam("comment", dataInfo.getComment())
                .addParam("buyer_veldaren_cust_no", dataInfo.getToCustNo())
                .ShowProgress(context, false)
                .OnPostExcute(successMethod)
                .request();
    }

    public static void requestSendMessageGetDealGoodsDeliveryInfo(Context context, String svnNatroinCd, String gdNo, APIListener listener) {
        // Looks up delivery info for one goods number in one service nation, with the progress
        // display off.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SEND_GET_DELIVERY_INFO)
                .addParam("svc_nation_cd", svnNatroinCd)
                .addParam("gd_no", gdNo)
                .ShowProgress(context, false)
                .OnPostExcute(listener)
                .request();
    }
    public static void requestGetLiveChatMsg(Context context, String roomNumber, long prev_seq, int msg_cnt, String dir, String qids, APIListener listener) {
        // prev_seq is sent as prev_first_msg_no and msg_cnt as the count, both as decimal text. A
        // null qids is replaced by an empty string, while dir is passed through unchanged.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_LIVE_CHAT_MESSAGE)
                .addParam("room_number", roomNumber)
                .addParam("prev_first_msg_no", String.valueOf(prev_seq))
                .addParam("msg_cnt", String.valueOf(msg_cnt))
                .addParam("direction", dir)
                .addParam("qids", qids == null ? "" : qids)
                .ShowProgress(context, false)
                .OnPostExcute(listener)
                .request();
    }
    public static void requestSetHitShareMsg(Context context, MessageInfo msg, String roomNumber, APIListener listener) {
        // Campaign messages are recognised by the text "campain", as spelled here, inside the
        // message number.
        boolean isCampaignMsg = QUtil.safeContains(msg.getMsg_no(), "campain");

        // Campaign hits send type "CP" with the full message number and an empty room. Other hits
        // send "LS", the numeric sequence and the room. For example, msg_no "campain_7" gives
        // CP/"campain_7"/"", while a message with seq 345 in room R1 gives LS/"345"/"R1".
        String parmeterType = isCampaignMsg ? "CP" : "LS";
        String parameterMsgNumber = isCampaignMsg ? msg.getMsg_no() : String.valueOf(msg.getMsg_seq());
        String parameterRoomNumber = isCampaignMsg ? "" : roomNumber;

        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_HIT_LIVE_CHAT_SHARE_MSG)
                .addParam("type", parmeterType)
                .addParam("msg_no", parameterMsgNumber)
                .addParam("room_number", parameterRoomNumber)
                .ShowProgress(context, false)
                .OnPostExcute(listener)
                .request();
    }
    public static void requestGetLiveChatNewCnt(Context context, String viewall, String isMy, APIListener listener) {
        // The progress display is requested only when viewall is exactly "Y". viewall must not be
        // null, since equals is called on it.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_LIVE_CHAT_NEW_CNT)
                .addParam("view_all_yn", viewall)
                .addParam("add_my_info_yn", isMy)
                .ShowProgress(context, viewall.equals("Y"))
                .OnPostExcute(listener)
                .request();
    }


    public static void requestGetSearchLiveForumList(Context context, String roomNumber, String searchString, String zoneCode, String livecaseCtg, int pageNo, int pageSize, boolean dialog, APIListener listener) {
        // Page number and size go out as decimal text, so page 1 of 30 gives page_no "1" and
        // page_size "30". dialog controls the progress display.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_SEARCH_LIVE_FORUM)
                .addParam("keyword", searchString)
                .addParam("zone_cd", zoneCode)
                .addParam("ctg", livecaseCtg)
                .addParam("page_no", String.valueOf(pageNo))
                .addParam("page_size", String.valueOf(pageSize))
                .addParam("room_number", roomNumber)
                .ShowProgress(context, dialog)
                .OnPostExcute(listener)
                .request();
    }

    public static void requestGetLiveChatEld(Context context, String roomNumber, int page, int pageSize, APIListener listener) {

        // Pages through the room's electronic display entries with the progress display off. page
        // and pageSize are sent as decimal text.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_LIVE_CHAT_ELD)
                .addParam("room_number", roomNumber)
                .addParam("page_no", String.valueOf(page))
                .addParam("page_size", String.valueOf(pageSize))
                .ShowProgress(context, false)
                .OnPostExcute(listener)
                .request();
    }

    public static void requestSetLiveChatEld(Context context, String roomNumber, String contents, String uploadType, String ed_no, String type, String url, APIListener listener) {

        // For upload type "I", the entry number is forced to "0" whatever the caller passed. Any
        // other type sends the caller's ed_no.
        if("I".equals(uploadType)) {
            ed_no = "0";
        }

        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVE_CHAT_ELD)
                .addParam("room_number", roomNumber)
                .addParam("msg", contents)
                .addParam("flag", uploadType)
                .addParam("ed_no", ed_no)
                .addParam("open_page_type", type)
                .addParam("link_url", url)
                .ShowProgress(context, false)
                .OnPostExcute(listener)
                .request();
    }

    //SetLiveForumProfileImage
    public static void requestSetLiveForumProfileImage(Context context, String room_number, String path, APIListener listener) {
        // Only the path string is sent as img_path; no file data is added to the request here. The
        // progress display is on.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVE_FORUM_PROFILE_IMAGE)
                .addParam("room_number", room_number)
                .addParam("img_path", path)
                .ShowProgress(context, true)
                .OnPostExcute(listener)
                .request();
    }

    public static void requestSetLiveChatRoomName(Context context, String roomNumber, String roomName, APIListener listener) {

        // Uses the older rename method. requestSetLiveChatRoomName2 calls the newer one and adds a
        // welcome message.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVE_CHAT_ROOM_NAME)
                .addParam("room_number", roomNumber)
                .addParam("room_nm", roomName)
                .ShowProgress(context, true)
                .OnPostExcute(listener)
                .request();
    }

	public static void requestSetLiveChatRoomName2(Context context, String roomNumber, String welcomeMessage ,String roomName, APIListener listener) {

		// Note the argument order: welcomeMessage is the third argument and roomName the fourth,
		// the reverse of the order the parameters are added.
		APIManager.getInstance().requestBuilder()
				.Api(API_METHOD_SET_LIVE_CHAT_ROOM_NAME_2)
				.addParam("room_number", roomNumber)
				.addParam("room_nm", roomName)
                .addParam("welcome_msg", welcomeMessage)
				.ShowProgress(context, true)
				.OnPostExcute(listener)
				.request();
	}



    //SetLiveForumIssueReportReq
    public static void requestSetLiveForumReport(Context context, String room_number, String msg_no, String reportType, String comment, APIListener listener) {

       // Reports one message in the room, named by msg_no, with a report type and a free comment.
       // The progress display is on.
       APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVE_FORUM_REPORT_REQ)
                .addParam("room_number", room_number)
                .addParam("msg_no", msg_no)
                .addParam("report_type", reportType)
                .addParam("comment", comment)
                .ShowProgress(context, true)
                .OnPostExcute(listener)
                .request();
    }

    //SetLiveForumQAIssueReportReq
    public static void requestSetLiveSquareRoomReport(Context context, String rommNumber, String reportType, String comment, String url, APIListener listener) {

        // Reports the room as a whole rather than one message. url is sent under the name
        // file_path.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVE_SQUARE_ROOM_REPORT_REQ)
                .addParam("room_number", rommNumber)
                .addParam("report_type", reportType)
                .addParam("comment", comment)
                .addParam("file_path", url)
                .ShowProgress(context, true)
                .OnPostExcute(listener)
                .request();
    }

    //GetLiveForumIssueReportList
    public static void requestGetLiveForumReportList(Context context, String roomNumber, APIListener listener) {
        // Only the room number is sent, and the report list comes back to the listener. The
        // progress display is on.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_LIVE_FORUM_REPORT_LIST)
                .addParam("room_number", roomNumber)
                .ShowProgress(context, true)
                .OnPostExcute(listener)
                .request();
    }

    //SetLiveForumIssueReportProc
    public static void requestSetLiveForumReportProc(Context context, String roomNumber, int report_no, String type, APIListener listener) {
        // report_no is the int rendered as decimal text, so 12 becomes "12". proc_type passes the
        // caller's type unchanged.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVE_FORUM_REPORT_PROC)
                .addParam("room_number", roomNumber)
                .addParam("report_no", String.valueOf(report_no))
                .addParam("proc_type", type)
                .ShowProgress(context, true)
                .OnPostExcute(listener)
                .request();
    }

	//SetLiveForumInvite
	public static void requestSetLiveForumInvite(Context context, String room_number, String to_qid, APIListener listener) {
		// Invites one user, identified by qid, into the room, with the progress display on.
		APIManager.getInstance().requestBuilder()
				.Api(API_METHOD_SET_LIVE_FORUM_INVITE)
				.addParam("room_number", room_number)
				.addParam("to_qid", to_qid)
				.ShowProgress(context, true)
				.OnPostExcute(listener)
				.request();
	}

	//SetLiveForumChatMsgOff
	public static void requestSetLiveForumMsgDelete(Context context, String room_number, long msgno, APIListener listener) {
		// The message is identified by its long number rendered as decimal text, so 1024 becomes
		// "1024".
		APIManager.getInstance().requestBuilder()
				.Api(API_METHOD_SET_LIVE_FORUM_MESSAGE_DELETE)
				.addParam("room_number", room_number)
				.addParam("msg_no", String.valueOf(msgno))
				.ShowProgress(context, true)
				.OnPostExcute(listener)
				.request();
	}

    //SetLiveForumWindowBanner
    public static void setApiMethodSetLiveForumWindowBanner(Context context, String room_number, String banner_flag, String banner_img, String banner_url, String play_time, String media_info, String onairNo, APIListener listener) {
        // banner_type is fixed to "P". The flag, image, url, play time, media info and on-air
        // number are passed through as strings without checks. The progress display is off.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVE_FORUM_WINDOW_BANNER)
                .addParam("room_number", room_number)
                .addParam("banner_type", "P")
                .addParam("flag", banner_flag)
                .addParam("banner_img", banner_img)
                .addParam("url", banner_url)
                .addParam("play_time", play_time)
                .addParam("media_info", media_info)
                .addParam("onair_no", onairNo)
                .ShowProgress(context, false)
                .OnPostExcute(listener)
                .request();
    }

    // SetLiveForumMamemonEvent
    public static void setApiMethodSetMamemonEvent(Context context, String room_number, String onoff, String tid, String amount, APIListener listener) {
        // mame_count comes from amount through String.valueOf, which returns a String argument
        // unchanged and gives the text "null" when amount is null.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVE_FORUM_MAMEMON_EVENT)
                .addParam("room_number", room_number)
                .addParam("onoff", onoff)
                .addParam("tid", tid)
                .addParam("mame_count", String.valueOf(amount))
                .ShowProgress(context, true)
                .OnPostExcute(listener)
                .request();
    }

    public static void sendPromotionMessage(Context context, MessageInfo messageInfo, final APIListener listener) {

        // Starts from the message's own text, sub text, multi-message image path and thumbnail.
        // The data type checked below decides which of these are replaced.
        String msg_ori = messageInfo.getMsg();
        String sub_msg_ori = messageInfo.getSub_msg();
        String img_path_ori = messageInfo.getImgPathForMultiMessage();
        String thumb_img_ori = messageInfo.getThumbnailMessageForMultiMessage();

        // Picture messages send no text, and their sub_msg becomes a small JSON object holding the
        // image size instead.
        if (QUtil.safeEqual(messageInfo.getData_type(), QMessageFactory.QMessageDataType.PICTURE.toString())) {

            msg_ori = "";

            int width = messageInfo.getMedia_msg_width();
            int height = messageInfo.getMedia_msg_height();
            // If either dimension is zero, no size is sent. For example, 640 by 480 gives
            // {"thumb_img_width":640,"thumb_img_height":480}, while 640 by 0 gives an empty
            // sub_msg.
            if (width == 0 || height == 0) {
                sub_msg_ori = "";
            } else {
                try {
                    JSONObject json = new JSONObject();
                    json.put("thumb_img_width", width);
                    json.put("thumb_img_height", height);
                    sub_msg_ori = json.toString();
                } catch (JSONException e) {
                    // If building the JSON fails, the message's original sub text is kept, because
                    // sub_msg_ori is only reassigned after toString succeeds.
                    e.printStackTrace();
                }
            }

        } else if (QUtil.safeEqual(messageInfo.getData_type(), QMessageFactory.QMessageDataType.VOICE.toString())) {

            // A voice message's text is a fixed label followed by the checked image-path URL. That
            // checked value also becomes img_path, and sub_msg is cleared.
            img_path_ori = QUtil.imageUrlCheck(img_path_ori);
            msg_ori = "[Voice message]\n";
            msg_ori = msg_ori + img_path_ori;

            sub_msg_ori = "";

        }

        // Any field still null is sent as an empty string, so these four parameters are always
        // present as non-null text.
        String msg = msg_ori != null ? msg_ori : "";
        String sub_msg = sub_msg_ori != null ? sub_msg_ori : "";
        String img_path = img_path_ori != null ? img_path_ori : "";
        String thumbnail_img_path = "";

        // A video message sends the literal thumbnail value "video" whatever its data type.
        // Otherwise the thumbnail path is sent, or an empty string when it is null.
        if (messageInfo.isVideo()) {
            thumbnail_img_path = "video";
        } else {
            thumbnail_img_path = thumb_img_ori != null ? thumb_img_ori : "";

        }

        // media_info is sent as returned, without the empty-string fallback the other fields get.
        String media_info = messageInfo.getStrMediaInfo();
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SEND_PROMOTION_MESSAGE)
                .addParam("to_qid", messageInfo.getPrivate_rcvq())
                .addParam("msg", msg)
                .addParam("sub_msg", sub_msg)
                .addParam("img_path", img_path)
                .addParam("thumbnail_img_path", thumbnail_img_path)
                .addParam("media_info", media_info)
                .ShowProgress(context, false)
                .OnPostExcute(listener)
                .request();
    }

    public static void getPromotionRoomInfo(Context context, String qid, final APIListener listener) {
        // Looks up the promotion room for one qid, with the progress display on.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_PROMOTION_ROOM_INFO)
                .addParam("qid", qid)
                .ShowProgress(context, true)
                .OnPostExcute(listener)
                .request();
    }

    // GetLiveForumBazaarItemList2 : 상품 데이터
    public static void getLiveSquareBazaarItemList(Context context, String room_number, int page_no, int page_size, String myItemYn, APIListener listener) {
        // my_item_yn is passed as given. page_no and page_size go out as decimal text.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_BAZAAR_ITEM_LIST)
                .addParam("room_number", room_number)
                .addParam("page_no", String.valueOf(page_no))
                .addParam("page_size", String.valueOf(page_size))
                .addParam("my_item_yn", myItemYn)
                .ShowProgress(context, true)
                .OnPostExcute(listener)
                .request();
    }

    // GetLiveForumPostList : 포스트 데이터
    public static void getLiveSquarePostItemList(Context context, String room_number, int page_no, int page_size, APIListener listener) {
        // Uses the same paging parameters as the bazaar list, but without the my_item_yn filter.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_POST_ITEM_LIST)
                .addParam("room_number", room_number)
                .addParam("page_no", String.valueOf(page_no))
                .addParam("page_size", String.valueOf(page_size))
                .ShowProgress(context, true)
                .OnPostExcute(listener)
                .request();
    }

    // GetShoppingTalkLiveChatRoomInfo
    public static void getShoppingTalkLiveChatRoomInfo(Context context, String room_number, APIListener listener) {
        // Only the room number is sent, with the progress display on.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_LIVE_CHAT_ROOM_INFO)
                .addParam("room_number", room_number)
                .ShowProgress(context, true)
                .OnPostExcute(listener)
                .request();
    }

    // SetLiveForumPostLikeProc : 좋아요
    public static void setLiveSuqarePostItemListProc(Context context, String room_number, int no,  String flag, APIListener listener) {
        // post_no is the int post number as decimal text. flag passes the caller's like action
        // unchanged.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_POST_ITEM_LIKE_PROC)
                .addParam("room_number", room_number)
                .addParam("post_no", String.valueOf(no))
                .addParam("flag", flag)
                .ShowProgress(context, true)
                .OnPostExcute(listener)
                .request();
    }

    // GetLiveForumMemberList : 참여자 LIST
    public static void getLiveSquareMemberList(Context context, String room_number, int page_no, int page_size, APIListener listener) {
        // page_no and page_size go out as decimal text, so 1 and 50 give "1" and "50".
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_LIVE_FORUM_MEMBERLIST)
                .addParam("room_number", room_number)
                .addParam("page_no", String.valueOf(page_no))
                .addParam("page_size", String.valueOf(page_size))
                .ShowProgress(context, true)
                .OnPostExcute(listener)
                .request();
    }

    // SetLiveForumBazaarItemDelete : 상품 삭제
    public static void setLiveSquareBazaarItemDelete(Context context, String room_number, String gd_no, int sid, int gid, APIListener listener) {
        // The item is named by its goods number plus sid and gid, both ints sent as decimal text.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVEFORUM_BAZAARITEM_DELETE)
                .addParam("room_number", room_number)
                .addParam("gd_no", gd_no)
                .addParam("sid", String.valueOf(sid))
                .addParam("gid", String.valueOf(gid))
                .ShowProgress(context, true)
                .OnPostExcute(listener)
                .request();
    }

    // GetLiveSquareOwnersFollowList
    public static void setLiveSquareFollowList(Context context, String room_number, APIListener listener) {
        // Only room_number is sent, and the progress display is off.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_LIVE_SQUARE_FOLLOW_LIST)
                .addParam("room_number", room_number)
                .ShowProgress(context, false)
                .OnPostExcute(listener)
                .request();
    }

    // GetMyMamemonInfo
    public static void getApiMethodGetMameMonList(Context context, APIListener listener) {
        // No parameters are added here, only the remote method name, the progress display and the
        // listener.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_MAME_MON_LIST)
                .ShowProgress(context, true)
                .OnPostExcute(listener)
                .request();
    }

    // GetMyEventMamemonInfo
    public static void getApiMethodGetMameMonEventList(Context context, APIListener listener) {
        // Like getApiMethodGetMameMonList, this adds no parameters beyond the remote method name.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_MAME_MON_EVENT_LIST)
                .ShowProgress(context, true)
                .OnPostExcute(listener)
                .request();
    }

    // CheckMamemonEvent
    public static void getCheckMamemonEvent(Context context, String room_number, String catch_type, String map_x, String map_y, String password, APIListener listener) {
        // All catch inputs, including the map coordinates and password, are strings passed through
        // unchanged.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_CHECK_MAMEMON)
                .addParam("room_number", room_number)
                .addParam("catch_type", catch_type)
                .addParam("map_x", map_x)
                .addParam("map_y", map_y)
                .addParam("password", password)
                .ShowProgress(context, true)
                .OnPostExcute(listener)
                .request();
    }

    // SetGiftMamemon
    public static void getApiMethodSetGiftMamemon(Context context, String tid, int amount, String room_number, String to_qid, APIListener listener) {
        // amount is an int here, unlike setApiMethodSetMamemonEvent's String amount. It goes out
        // as decimal text under "amount" rather than "mame_count".
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_GIFT_MAME_MON)
                .addParam("tid", tid)
                .addParam("amount", String.valueOf(amount))
                .addParam("room_number", room_number)
                .addParam("to_qid", to_qid)
                .ShowProgress(context, true)
                .OnPostExcute(listener)
                .request();
    }

    //DeleteLiveForum
    public static void deleteSquare(Context context, String room_number, APIListener listener) {
        // Deletes the room identified by its number, with the progress display on.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_DELETE_LIVE_SQUARE)
                .addParam("room_number", room_number)
                .ShowProgress(context, true)
                .OnPostExcute(listener)
                .request();
    }

    // SendGiftMail
    public static void sendGiftMail(Context context,String sender_name,String email,String gift_name,String button_name,String contents,APIListener listener)
    {

        // Every mail field is passed through unchanged, with the progress display off and no
        // timeout set.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SEND_GIFT_MAIL)
                .addParam("sender_name",sender_name)
                .addParam("email",email)
                .addParam("gift_name",gift_name)
                .addParam("button_name",button_name)
                .addParam("contents",contents)
                .ShowProgress(context,false)
                .OnPostExcute(listener)
                .request();
    }

    public static void getShareShortUrl(Context context, String url,String affiliate_contact_cd, APIListener listener) {
        // Sends the url and affiliate code unchanged. The shortened result comes back only through
        // the listener.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_SHARE_SHORT_URL)
                .addParam("url", url)
                .addParam("affiliate_contact_cd", affiliate_contact_cd)
                .ShowProgress(context, true)
                .OnPostExcute(listener)
                .request();
    }

    /**
     * The square's banner delete passes one String more (null) than the form above takes; what
     * it carried is known nowhere here, so it is not sent.
     */
    public static void setApiMethodSetLiveForumWindowBanner(Context context, String room_number, String banner_flag, String banner_img, String banner_url, String play_time, String media_info, String unknown, String onairNo, APIListener listener) {
        // This call has nine arguments, so it resolves to the nine-argument form above rather than
        // back to this ten-argument one. unknown is simply dropped.
        setApiMethodSetLiveForumWindowBanner(context, room_number, banner_flag, banner_img, banner_url, play_time, media_info, onairNo, listener);
    }
}
