/*
 * Wraps the server's named methods as static calls: each request method takes a builder from
 * APIManager.getInstance(), names the server method with Api (usually one of the constants here),
 * adds named parameters, attaches an APIListener with OnPostExcute and sends with request(). Most
 * calls pass the caller's listener through unchanged. A few wrap it in their own APIListener,
 * whose inBackground and onPostExcute reshape the answer or act on it. Shorter overloads drop a
 * context or fill missing fields, mostly with empty strings or zero, then delegate to a fuller
 * form. Some calls read stored state, and the device check also writes counts back to
 * SharedPreferenceManager.
 */
package net.sytador.qpost.server.api;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Debug;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.PageInfo;
import net.sytador.qpost.data.RequestToServerGetNoticeCount;
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.web.GoodsInfo;
import net.sytador.qpost.message.data.livesquare.RecommendGoods;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.BaseViewModel;

/**
 * Veldaren Server API Class
 */
public class VeldarenAPI {
    /**
     * Log tag, used by the device check when a signed-out user gets the server's 500 answer with
     * an empty message.
     */
    private static final String TAG = "VeldarenAPI";

    /**
     * Server method names. The string value, not the constant's name, decides what the server
     * runs: API_METHOD_SET_LIVE_FORUM_ON_AIR_LIST, for example, holds GetLiveForumOnAirList and
     * feeds the on-air list query below.
     */
    public static final String GET_IQPHONE_LIST = "GetIQphoneList2";

    public static final String GET_FRIEND_IQPHONE_LIST = "GetFriendIQphoneList";
    /**
     * The two certification steps. The request form sends QpostCertRequest. The processing form
     * sends QpostCertRequestProc, or QpostCertRequestProcByCertSeq when a non-zero certificate
     * sequence number is given.
     */
    public static final String API_METHOD_CERT_REUQEST = "QpostCertRequest";
    public static final String API_METHOD_CERT = "QpostCertRequestProc";
    /**
     * Sent by requestServerForDeviceCheck, whose answer can end in the dialog that offers to keep
     * this device signed in or sign out.
     */
    public static final String API_CHECK_ACTIVE_DEVICE = "CheckActiveDevice2";
    /**
     * Page-view log, sent from a separate thread by requestToServerWriteAccessLog.
     */
    public static final String API_METHOD_WRITE_ACCESS_LOG = "WriteAccessLog3";
    public static final String API_METHOD_GET_SIDE_MENU_INFO = "GetSideMenuInfo";
    public static final String API_METHOD_GET_MY_FOLLOWING_LIST = "GetMyFollowingList";
    public static final String API_METHOD_GET_SEARCH_LAYER_ITEMS = "GetSearchLayerItems";//검색어 레이어
    public static final String API_METHOD_GET_AUTO_COMPLETE_WORDS = "GetAutoCompleteWords";//검색어 자동완성
    public static final String API_METHOD_GET_LIVE10_GUIDE = "GetLive10Guide";
    public static final String API_METHOD_GET_LIVE_SQUARE_ROOM_NOBY_QNUMBER_OR_AFFILIATECD = "GetLiveSquareRoomNoByQnumberOrAffiliateCd";
    public static final String API_METHOD_GET_LIVE_CAST_INFO = "GetLiveCastInfo";
    public static final String API_METHOD_SET_CHAT_ROOM_ALERT_SETTING = "SetChatRoomAlertSetting";
    public static final String API_METHOD_GET_NOTICE_COUNT = "GetNoticeCount2";
    public static final String API_METHOD_SET_LIVE_FORUM_PENNAME = "SetLiveForumPenName";
    public static final String API_METHOD_VIEW_COUNT_EVENT = "SetViewCountEvent";
    public static final String API_METHOD_SET_LIVE_FORUM_ON_AIR_PREVIEW_INFO = "SetLiveForumOnAirPreviewInfo";
    public static final String API_METHOD_GET_LIVE_FORUM_ON_AIR_PREVIEW_INFO = "GetLiveForumOnAirPreviewInfo";
    public static final String API_METHOD_SET_LIVE_FORUM_ON_AIR_LIST = "GetLiveForumOnAirList";
    public static final String API_METHOD_SET_LIVE_FORUM_ON_AIR_RECOMMEND_GOODS = "SetLiveForumOnAirRecommendGoods";
    public static final String API_METHOD_GET_MAMEQ_COUNT = "GetMameQCount";
    public static final String API_METHOD_GET_LIVE_STORE_SHOPPING_BOARD_LIST = "GetLiveStoreShoppingBoardList";

    public static final String API_METHOD_GET_COUPON_LIST = "GetCouponList";
    public static final String API_METHOD_PRESENT_COUPON = "PresentCoupon";
    public static final String API_METHOD_GET_GIFT_LIST = "GetGiftList";
    public static final String API_METHOD_PRESENT_GIFT = "PresentGift";
    /**
     * Names go out verbatim, so spelling and case here, such as PresentOwnerGIft, must match the
     * server exactly.
     */
    public static final String API_METHOD_PRESENT_OWNER_COUPON = "PresentOwnerGIft";
    public static final String API_METHOD_GET_SIDE_MENU_NEWLIST = "GetsideMenuNewlist";
    public static final String API_METHOD_CLICK_RECOMMEND_GOODS = "SetLiveCastRecommendGoodsClickCnt";
    public static final String API_METHOD_SET_LIVECAST_COUPON_ONOFF = "SetLiveCastCouponOnOff";
    public static final String API_METHOD_RECEIVE_ALL_COUPON = "ReceiveAllCoupon";
    public static final String API_METHOD_GET_BANNER_INFO = "GetBannerInfo";
    public static final String API_METHOD_GET_IMAGE_SEARCH_CATEGORIES = "GetImageSearchCategories";
    public static final String API_METHOD_SYSTEM_NOTICE = "GetSystemNoticeMessage";
    public static final String API_METHOD_GET_INTRO_IMAGE = "GetVeldarenIntroImageInfo";

    /**
     * Chosen instead of API_METHOD_CERT whenever cert_sequence_no is non-zero.
     */
    public static final String API_METHOD_CERT_BY_CERT_SEQ = "QpostCertRequestProcByCertSeq";
    public static final String API_METHOD_SET_SHARE_GOODS = "SetShareGoods";
    public static final String API_METHOD_SET_MESSAGE_FORWARDING = "SetMessageForwadingSetting";
    public static final String API_METHOD_SET_PROMOTION_MESSAGE_RECEIVE_COUNT = "SetPromotionMessageRcvCount";
    public static final String API_METHOD_GET_QOOBO_RECOMMENDITEMS = "GetQooboRecommendItems";

    public static final String API_METHOD_CONFIRM_INVITE_FRIEND = "ConfirmInviteFriend";
    public static final String API_METHOD_SET_LIVE_STORE_INFO = "SetLiveStoreInfo";
    /**
     * These two are sent with the on-air number, plus eid for a coupon or tid, seq_no and code for
     * a gift; see the Receive methods below.
     */
    public static final String API_METHOD_GET_RECEIVE_GIFT = "ReceiveGift";
    public static final String API_METHOD_GET_RECEIVE_COUPON = "ReceiveCoupon";
    public static final String API_METHOD_GET_NOTI_POPUP_CALLBACK = "NotificationPopupCallback";
    public static final String API_METHOD_SET_MY_FOLLOW = "SetMyFollower";
    public static final String API_METHOD_SET_QMESSAGE_ALERT_SETTING = "SetQmessageAlertSetting";
    public static final String API_METHOD_GET_SCHEME_INFO = "GetSchemeInfo";
    public static final String API_METHOD_GET_META_INFO = "GetOGMetaInfo";
    public static final String API_METHOD_CHANGE_USER_CODE = "ChangeUserCode";
    public static final String API_METHOD_GET_LOGIN_BY_APP = "LoginByApp";
    public static final String API_METHOD_SET_ONAIR_RECORD_START = "SetOnairRecordStart";
    public static final String API_METHOD_SET_LIVE_FORUM_ON_AIR_LIKE = "SetLiveForumOnAirLike";
    public static final String API_METHOD_SET_LIVE_FORUM_ON_AIR_START = "SetLiveForumOnAirStart";
    public static final String API_METHOD_SET_LIVE_FORUM_ON_AIR_END = "SetLiveForumOnAirEnd";
    public static final String API_METHOD_SET_LIVE_FORUM_ON_AIR_MEMBER = "SetLiveForumOnAirMember";
    public static final String API_METHOD_SET_LIVE_FORUM_ON_AIR_LIST_DELETE = "SetLiveForumOnAirListDelete";
    public static final String API_METHOD_GET_LIVE_CAST_OPEN_RECOMMEND_POPUP = "SendLiveCastOpenRecommendItems";
    public static final String API_METHOD_GET_LIVE_CAST_SETTING_OPTION_INFO = "GetLiveCastSettingOptionInfo";
    public static final String API_METHOD_GET_QPOINT_TO_TIME = "GetQCommQpointToTime";
    public static final String API_METHOD_GET_SELLER_SHOP_INFO = "GetSellerShopInfo";
    public static final String API_METHOD_GET_FILTERED_ONAIR_INFO = "GetFilteredOnairInfo";

    public static final String API_METHOD_GET_LIVECAST_BLOCK_MEMBER = "GetLiveCastBlockMember";
    public static final String API_METHOD_SET_LIVECAST_BLOCK_MEMBER = "SetLiveCastBlockMember";
    public static final String API_METHOD_SET_LIVECAST_UN_BLOCK_MEMBER = "SetLiveCastUnBlockMember";
    public static final String API_METHOD_SET_LIVECAST_BANNER = "SetLiveCastBanner";
    public static final String API_METHOD_SET_LIVE_BOOTH_COMMENT = "SetLiveBoothComment";
    public static final String API_METHOD_SET_LIVESTORE_COVER_TYPE = "SetLiveStoreCoverType";
    public static final String API_METHOD_GET_LIVECAST_BANNER = "GetLiveCastBanner";

    public static final String API_METHID_GET_MY_SPECIALLIST = "GetMySpecialList";

    /**
     * Number-change methods: ChangeHpNo and ChangeQphoneSendNo here, and ChangeIQphoneNo declared
     * next to requestServerSetPrimaryIQphoneNo further down.
     */
    public static final String SET_PRIMARY_HP_NO = "ChangeHpNo";
    public static final String SET_PRIMARY_QPHONE_SEND_NO = "ChangeQphoneSendNo";
    public static final String API_METHOD_ECHO_TEST = "EchoTest";
    public static final String API_METHOD_GET_LIVE_CAST_RECODEE_MSG = "GetLiveCastRecodedMsg";
    public static final String API_METHOD_GET_MY_CONTENT_ALBUMLIST = "GetMyContentsAlbumList";
    public static final String API_METHOD_GET_ACTIVITY_LIST = "GetActivityList";
    public static final String API_METHOD_GET_NEW_ACTIVITY_INFO = "GetNewActivityInfo";
    public static final String API_METHOD_GET_MY_FOLLOWER_LIST = "GetMyFollowerList";

    public static final String API_METHOD_GET_MY_QUIZ_SEQUENCE_LIST = "GetMyQuizSequenceList";
    public static final String API_METHOD_GET_QUIZ_SUBMIT_ANSWER = "QuizSubmitAnswer";

    public static final String API_METHOD_GET_GOODS_INFO = "GetGoodsInfo";
    public static final String API_METHOD_GET_COMMUNITY_STORE_LIST = "GetCommunityStoreList";
    public static final String API_METHOD_GET_VISITED_STORE_LIST = "GetVisitedStoreList";
    public static final String API_METHOD_SET_LIVE_STORE_BAZAAR_ITEM = "SetLiveStoreBazaarItem";
    public static final String API_METHOD_SET_LIVECAST_PIN_MESSAGE = "SetLiveCastPinMessage";
    public static final String API_METHOD_CHECK_QCOIN_PASSWORD = "CheckQCoinPassword";
    public static final String API_METHOD_GET_CHECKVALID_TWEET_URL = "CheckValidTweetUrl";
    public static final String API_METHOD_CHECK_LIVE_STORE_PEN_NAME = "CheckLiveStorePenName";
    public static final String API_METHOD_CLEAR_ADDRESS = "ClearAddress";

    public static final String API_METHOD_GET_PROFILE_INFO = "GetProfileInfo";
    public static final String API_METHOD_SET_LIVE_STORE_CREW = "SetLiveStoreCrew";

    public static final String API_METHOD_SET_QCOMM_MYFRIENDS_SUBTELNO = "SetQCommMyFriendsSubTelNo";

    /**
     * 메세지 수신 설정을 저장한다.
     */
    public static void requestToServerMessageAlertSetting(final APIListener executeMethod, final String pushSoundYn, final String pushVibrateYn, final String pushMsgYn,
                                                          final String promotionMsgYn, final String livecastMsgYn, final String qpostInquireAlertYn,
                                                          final String qpostInquireAlertStartTime, final String qpostInquireAlertEndTime,
                                                          final String qpostChatAlertYn, final String qpostChatAlertStartTime, final String qpostChatAlertEndTime) {

        // promotionMsgYn goes out as push_receive_yn and livecastMsgYn as livecast_msg_rcv_yn. The
        // inquiry and chat alerts each send an on/off flag plus a start and an end time. All of
        // these are passed through as strings, with no check of format or range here.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_QMESSAGE_ALERT_SETTING)
                .addParam("push_sound_yn", "Y")
                .addParam("push_vibrate_yn", "Y")
                .addParam("push_msg_yn", "Y")
                .addParam("push_receive_yn", promotionMsgYn)
                .addParam("qpost_inquire_alert_yn", qpostInquireAlertYn)
                .addParam("qpost_chat_alert_yn", qpostChatAlertYn)
                .addParam("qpost_inquire_alert_start_time", qpostInquireAlertStartTime)
                .addParam("qpost_inquire_alert_end_time", qpostInquireAlertEndTime)
                .addParam("qpost_chat_alert_start_time", qpostChatAlertStartTime)
                .addParam("qpost_chat_alert_end_time", qpostChatAlertEndTime)
                .addParam("livecast_msg_rcv_yn", livecastMsgYn)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * No parameters; the caller's listener gets the banner answer as the builder delivers it.
     */
    public static void requestToServerGetBannerInfo(APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_BANNER_INFO)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requestToServerGetSystemNotice(APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SYSTEM_NOTICE)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * is_test_mode is the text true or false, taken from the intro-image developer switch when the
     * call is made, so changing the switch affects only later requests.
     */
    public static void requestToServerGetVeldarenIntroImage(APIListener executeMethod) {
        String is_test_mode = DeveloperModeInfo.instance.getSharedModel().getIntroGifImgOnOff() ? "true" : "false";
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_INTRO_IMAGE)
                .OnPostExcute(executeMethod)
                .addParam("is_test_mode", is_test_mode)
                .request();
    }

    /**
     * context and isProgress go to ShowProgress, so the caller decides whether this request is
     * tied to a progress display; the listener is attached the same way in both cases.
     */
    public static void requestServerGetIQphoneList(Context context, APIListener executeMethod, boolean isProgress) {
        APIManager.getInstance().requestBuilder()
                .Api(VeldarenAPI.GET_IQPHONE_LIST)
                .ShowProgress(context, isProgress)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * hp_no carries phoneNo unchanged; no format check happens here.
     */
    public static void requestServerSetPrimaryPhoneNo(String phoneNo, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(VeldarenAPI.SET_PRIMARY_HP_NO)
                .OnPostExcute(executeMethod)
                .addParam("hp_no", phoneNo)
                .request();
    }

    /**
     * qphone_send_no carries phoneNo unchanged, the same way the primary-number call sends hp_no.
     */
    public static void requestServerSetQphoneSendNo(Context context, String phoneNo, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(VeldarenAPI.SET_PRIMARY_QPHONE_SEND_NO)
                .OnPostExcute(executeMethod)
                .addParam("qphone_send_no", phoneNo)
                .request();
    }

    /**
     * friend_qnumber selects whose list the server returns; the profile query below sends the same
     * key.
     */
    public static void requestServerGetFriendIQphoneList(String qNumber, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(VeldarenAPI.GET_FRIEND_IQPHONE_LIST)
                .OnPostExcute(executeMethod)
                .addParam("friend_qnumber", qNumber)
                .request();
    }

    public static void requestServerGetProfileInfo(String qNumber, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_PROFILE_INFO)
                .OnPostExcute(executeMethod)
                .addParam("friend_qnumber", qNumber)
                .request();
    }

    /**
     * data is one comma-joined string whose first two fields are empty. Example: callingNumber 123
     * and userQpoint 50 give ",,123,50". A null argument is joined as the text null.
     */
    public static void requestToServerGetQpointToTime(final String callingNumber, final String userQpoint, APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_QPOINT_TO_TIME)
                .addParam("data", "," + "," + callingNumber + "," + userQpoint)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requestServerGetMyAlbumList(APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_MY_CONTENT_ALBUMLIST)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * A wrapper listener stands in for executeMethod. Its inBackground passes the model through,
     * and its onPostExcute forwards it to executeMethod only when one was given, so a null
     * listener is allowed. The wrapper is built with deleyTime(1000), and the request is marked
     * IsCancelable(true).
     */
    public static void requestServerConfirmInviteFriend(String addrSeqNo, final APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_CONFIRM_INVITE_FRIEND)
                .addParam("enc_addr_seq_no", addrSeqNo)
                .OnPostExcute(new APIListener<APIModel>() {
                    @Override
                    protected APIModel inBackground(APIModel apiModel) {
                        return apiModel;
                    }

                    @Override
                    protected void onPostExcute(APIModel aPIModel) {
                        if (executeMethod != null)
                            executeMethod.execute(aPIModel);
                    }
                }.deleyTime(1000))
                .IsCancelable(true)
                .request();
    }

    public static void requestToServerSetMyFollow(String targetEncCustNo, String type, String roomNo, String cust_no, final APIListener executeMethod) {
        String room;
        // roomNo is read as fields split by a vertical bar, and only a four-field value yields a
        // room: its fourth field. Examples: a|b|c|d gives d, a|b gives DEFAULT, and an empty or
        // null roomNo gives an empty string.
        if (TextUtils.isEmpty(roomNo)) {
            room = "";
        } else {
            // split takes a regex, hence the escaped bar. It also drops trailing empty fields, so
            // a|b|c| has three parts and gives DEFAULT.
            String[] rooms = roomNo.split("\\|");
            room = rooms.length == 4 ? rooms[3] : "DEFAULT";
        }
        // The follower's encrypted number travels as encrypt_follower_cust_no, and the nation code
        // is read from DeviceInfo when the call is made.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_MY_FOLLOW)
                .addParam("encrypt_seller_cust_no", targetEncCustNo)
                .addParam("type", type)
                .addParam("room_no", room)
                .addParam("encrypt_follower_cust_no", cust_no)
                .addParam("svc_nation_cd", DeviceInfo.getNationCode())
                .OnPostExcute(new APIListener<APIModel>() {
                    // The caller's listener is invoked from inBackground rather than from
                    // onPostExcute, which does nothing here. A null executeMethod is skipped, and
                    // the model is returned unchanged after the listener runs.
                    @Override
                    protected APIModel inBackground(APIModel aPIModel) {
                        if (executeMethod != null) executeMethod.execute(aPIModel);
                        return aPIModel;
                    }

                    @Override
                    protected void onPostExcute(APIModel aPIModel) {

                    }
                })
                .request();
    }

    public static void requestToServerCertRequest(final String cert_mobile_no, String passwd,
                                                  String qphone_no, String check_nm,
                                                  String forwarding_yn, String certification_type, String and_hash_cd, String captcha_req_no, String captcha_text, final APIListener executeMethod) {
        // data goes out empty, device_cd is the fixed code 04, and uuid comes from QUtil's
        // Android-ID lookup. Every other field is the caller's value as given, empty strings
        // included.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_CERT_REUQEST)
                .addParam("data", "")
                .addParam("uuid", QUtil.getUuidByAndroidId())
                .addParam("device_cd", "04")
                .addParam("cert_mobile_no", cert_mobile_no)
                .addParam("passwd", passwd)
                .addParam("qphone_no", qphone_no)
                .addParam("check_nm", check_nm)
                .addParam("forwarding_yn", forwarding_yn)
                .addParam("certification_type", certification_type)
                .addParam("and_hash_cd", and_hash_cd)
                .addParam("captcha_req_no", captcha_req_no)
                .addParam("captcha_text", captcha_text)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * The short overloads differ only in how many strings come before the listener. Three strings
     * send no hash and no captcha, four add and_hash_cd, five add the captcha pair, and six add
     * both. Each one fills qphone_no, check_nm and forwarding_yn with empty strings.
     */
    public static void requestToServerCertRequest(final String cert_mobile_no, String pass, String certification_type
            , final APIListener executeMethod) {
        requestToServerCertRequest(cert_mobile_no, pass, "", "", "", certification_type, ""
                , "", "", executeMethod);
    }

    public static void requestToServerCertRequest(final String cert_mobile_no, String pass, String certification_type
            , String and_hash_cd, final APIListener executeMethod) {
        requestToServerCertRequest(cert_mobile_no, pass, "", "", "", certification_type, and_hash_cd
                , "", "", executeMethod);
    }

    public static void requestToServerCertRequest(final String cert_mobile_no, String pass, String certification_type
            , String and_hash_cd, String captcha_req_no, String captcha_txt, final APIListener executeMethod) {
        requestToServerCertRequest(cert_mobile_no, pass, "", "", "", certification_type, and_hash_cd
                , captcha_req_no, captcha_txt, executeMethod);
    }

    /**
     * With five strings, the fourth and fifth are the captcha request number and text, not a hash;
     * a caller meaning to send a hash alone must use the four-string form.
     */
    public static void requestToServerCertRequest(final String cert_mobile_no, String pass, String certification_type
            , String captcha_req_no, String captcha_text, final APIListener executeMethod) {
        requestToServerCertRequest(cert_mobile_no, pass, "", "", "", certification_type, ""
                , captcha_req_no, captcha_text, executeMethod);
    }

    /**
     * The pen name is sent as name for the server to judge; the answer reaches executeMethod as
     * is.
     */
    public static void requestCheckLiveStorePenName(String penName, final APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_CHECK_LIVE_STORE_PEN_NAME)
                .addParam("name", penName)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * name is sent on every call, but msg and img_url are left out entirely when empty or null, so
     * the request then carries no key for them rather than an empty value.
     */
    public static void requestSetLiveStoreInfo(String penName, String description, String img_url, final APIListener executeMethod) {
        APIManager.RequestBuilder api = APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVE_STORE_INFO)
                .addParam("name", penName);
        if (!TextUtils.isEmpty(description)) {
            api.addParam("msg", description);
        }
        if (!TextUtils.isEmpty(img_url)) {
            api.addParam("img_url", img_url);
        }
        api.OnPostExcute(executeMethod)
                .request();
    }

    /**
     * Passes empty remote, forwarding, forward-to and call numbers to the full form.
     */
    public static void requestToServerCertProcByCertSeq(String cert_mobile_no, String cer_num, int cert_sequence_no, String pass, final APIListener executeMethod) {
        requestToServerCertProcByCertSeq(cert_mobile_no, cer_num, cert_sequence_no, pass, "", "", "", "", executeMethod);
    }

    public static void requestToServerCertProcByCertSeq(String cert_mobile_no, String cer_num, int cert_sequence_no, String pass,
                                                        String remote_yn, String forwarding_yn, String forwardingNo, String callNo, final APIListener executeMethod) {
        // The method name depends on cert_sequence_no: zero sends QpostCertRequestProc, and any
        // other value sends QpostCertRequestProcByCertSeq.
        APIManager.RequestBuilder api = APIManager.getInstance().requestBuilder()
                .Api(cert_sequence_no != 0 ? API_METHOD_CERT_BY_CERT_SEQ : API_METHOD_CERT)
                .addParam("data", "")
                .addParam("uuid", QUtil.getUuidByAndroidId())
                .addParam("cert_mobile_no", cert_mobile_no)
                .addParam("device_cd", "04")
                .addParam("cert_no", cer_num)
                .addParam("remote_yn", remote_yn)
                .addParam("forwarding_yn", forwarding_yn)
                .addParam("forward_to_qphone_no", forwardingNo)
                .addParam("to_qphone_no", callNo);
        // Only the sequence-based method gets cert_seq and passwd, and a null pass becomes an
        // empty string. Example: sequence 15 with pass null sends cert_seq 15 and an empty passwd.
        if (cert_sequence_no != 0) {
            api.addParam("cert_seq", String.valueOf(cert_sequence_no));
            api.addParam("passwd", pass == null ? "" : pass);
        }
        // As in the follow request, executeMethod runs from inBackground and onPostExcute stays
        // empty; a null executeMethod is skipped.
        api.OnPostExcute(new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel apiModel) {
                if (executeMethod != null) executeMethod.execute(apiModel);
                return apiModel;
            }

            @Override
            protected void onPostExcute(APIModel aPIModel) {

            }
        }).request();
    }

    /**
     * 로그 정보를 수집한다.
     */
    /** The form screens call with their context first; the log needs none. */
    public static void requestToServerWriteAccessLog(Context context, final Long pageStartTime, final PageInfo pageInfo, final APIListener executeMethod) {
        // Delegates without the context; the memory figure is taken from Veldaren.instance either
        // way.
        requestToServerWriteAccessLog(pageStartTime, pageInfo, executeMethod);
    }

    public static void requestToServerWriteAccessLog(final Long pageStartTime, final PageInfo pageInfo, final APIListener executeMethod) {
        // A new thread is started for every call, so the caller returns at once. The memory
        // lookup, the developer flag and the request building all happen off the calling thread.
        new Thread(() -> {
            // Read on that thread each time, so the log reports the developer flag as it stands
            // when the thread runs.
            String developerMode = DeveloperModeInfo.instance.getSharedModel().getPvLogOnOff() ? "true" : "false";
            // page_loding_time is the current time minus pageStartTime, in the units of
            // System.currentTimeMillis. Example: a start of 1000 sent at 1350 gives 350.
            // pageStartTime is unboxed here, so it must not be null, and pageInfo must not be null
            // either.
            APIManager.getInstance().requestBuilder()
                    .Api(API_METHOD_WRITE_ACCESS_LOG)
                    .addParam("page_no", pageInfo.getPageNo())
                    .addParam("page_value", pageInfo.getPageValue())
                    .addParam("referer_page_no", pageInfo.getRefererPageNo())
                    .addParam("referer_page_value", pageInfo.getRefererPageValue())
                    .addParam("add_info1", pageInfo.getAddInfo1())
                    .addParam("add_info2", pageInfo.getAddInfo2())
                    .addParam("add_info3", pageInfo.getAddInfo3())
                    .addParam("use_memory", getUsedMemory(Veldaren.instance))
                    .addParam("page_loding_time", Long.toString(System.currentTimeMillis() - pageStartTime))
                    .addParam("developer_mode", developerMode)
                    .OnPostExcute(executeMethod)
                    .request();
        }).start();
    }

    /**
     * Finds this app's process by matching process names against the package name and asks
     * ActivityManager for that pid's memory info. It returns total PSS converted from kilobytes to
     * bytes, as text. Example: 51200 kB gives 52428800. A null process list gives an empty string.
     */
    private static String getUsedMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String used = "";
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfo = activityManager.getRunningAppProcesses();
        if (runningAppProcessInfo != null) {
            // getProcessMemoryInfo takes an array of pids. The single slot keeps its default 0
            // when no process name matches.
            int[] myMempid = new int[1];
            for (ActivityManager.RunningAppProcessInfo appProcessInfo : runningAppProcessInfo) {
                if (context.getPackageName().equals(appProcessInfo.processName)) {
                    myMempid[0] = appProcessInfo.pid;
                    break;
                }
            }

            Debug.MemoryInfo[] memoryInfoArray = activityManager.getProcessMemoryInfo(myMempid);
            // One pid goes in, so one entry comes back; the loop keeps the last entry's value.
            for (Debug.MemoryInfo pidMemoryInfo : memoryInfoArray) {
                used = Integer.toString(pidMemoryInfo.getTotalPss() * 1024);
            }
        }
        return used;
    }

    /**
     * Shows the echo answer to the user. inBackground extracts the result message, and
     * onPostExcute puts it in an alert only when context is a ViewModelActivity that has a view
     * model.
     */
    public static void requestToServerEchoTest(final Context context) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_ECHO_TEST)
                .OnPostExcute(new APIListener<String>() {
                    @Override
                    protected String inBackground(APIModel aPIModel) {
                        // A null model or an empty message yields null, which suppresses the
                        // dialog.
                        return aPIModel != null && !TextUtils.isEmpty(aPIModel.getResultMsg()) ? aPIModel.getResultMsg() : null;
                    }

                    @Override
                    protected void onPostExcute(String resultMsg) {
                        // The Activity check comes first, and the ViewModelActivity test below
                        // narrows it further; without a view model nothing is shown.
                        if (resultMsg != null && context instanceof Activity) {
                            CustomDialog.Builder builder = new CustomDialog.Builder();
                            builder.Type(CustomDialog.TYPE.ALERT).Message(resultMsg);
                            BaseViewModel baseViewModel = context instanceof ViewModelActivity ? ((ViewModelActivity) context).viewModel : null;
                            if (baseViewModel != null)
                                baseViewModel.showCustomDialog(builder);
                        }
                    }
                })
                .request();
    }

    public static void requestServerForDeviceCheck(final Context context, final String qid, final String token) {
        APIManager.getInstance().requestBuilder()
                .Api(API_CHECK_ACTIVE_DEVICE)
                .addParam("as_server", "https://" + SharedPreferenceManager.getInstance().getServerAsAddress())
                .addParam("qid", QUtil.safeQidWithDeviceCode(qid))
                .addParam("token", token)
                .addParam("qms_token", SharedPreferenceManager.getInstance().getQMSToken())
                .addParam("last_read_date", SharedPreferenceManager.getInstance().getLastQpostMsgReadTime())
                .OnPostExcute(new APIListener<Boolean>() {
                    @Override
                    protected Boolean inBackground(APIModel aPIModel) {
                        // With no model or no result code nothing is learned: no popup appears,
                        // and the stored read time and counts stay untouched.
                        if (aPIModel == null)
                            return false;

                        if (aPIModel.getResultCd() == null || TextUtils.isEmpty(aPIModel.getResultCd().toString()))
                            return false;

                        // Cleared as soon as any result code arrives, success or failure, so the
                        // next request that reads it sends an empty last_read_date.
                        SharedPreferenceManager.getInstance().setLastQpostMsgReadTime("");

                        // Stays false for every outcome except a 500 with an empty message while a
                        // user is signed in.
                        boolean serverDeviceError = false;
                        if (QUtil.safeEqual(aPIModel.getResultCd().toString(), APIManager.RETURN_CODE_200_OK)) {
                            // On success the answer's data is read as
                            // RequestToServerGetNoticeCount, and only its first row is used: its
                            // notice and cart counts replace the stored ones. An empty list or a
                            // null first row leaves them as they were.
                            RequestToServerGetNoticeCount count = APIManager.getDataArray(aPIModel.getResultData(), RequestToServerGetNoticeCount.class);
                            if (count.data != null && count.data.size() > 0) {
                                if (count.data.get(0) != null) {
                                    SharedPreferenceManager.getInstance().setNoticeCount(count.data.get(0).noticeCnt);
                                    SharedPreferenceManager.getInstance().setCartCnt(count.data.get(0).cartCnt);
                                }
                            }
                        } else if (QUtil.safeEqual(aPIModel.getResultCd().toString(), "500")
                                && TextUtils.isEmpty(aPIModel.getResultMsg())) {
                            // A 500 with no message is logged together with the server address,
                            // qid and token. It turns into a popup only if DeviceInfo reports a
                            // signed-in user; a signed-out user gets just an info log line. Any
                            // exception while building the log suppresses the popup.
                            try {
                                String message = "as_server = " + "https://" + SharedPreferenceManager.getInstance().getServerAsAddress()
                                        + " qid = " + QUtil.safeQidWithDeviceCode(qid)
                                        + " token = " + token;
                                Logger.getInstance().log(true, true, Log.ERROR, "Veldaren", "requestServerForDeviceCheck",
                                        aPIModel.getResultStr()
                                                + "\n" + message
                                                + "\n" + aPIModel.getResultData());
                                if (!DeviceInfo.isLogin()) {
                                    serverDeviceError = false;
                                    Log.i(TAG, "QConnection Message : Logout !!!!");
                                } else {
                                    serverDeviceError = true;
                                }
                            } catch (Exception e) {
                                serverDeviceError = false;
                            }
                        }

                        return serverDeviceError;
                    }

                    @Override
                    protected void onPostExcute(Boolean showErrorPopup) {
                        // Shows a CHECK dialog that cannot be cancelled. Keep signed in
                        // re-registers, and sign out logs out through VeldarenAddrAPI and then
                        // returns to MainActivity with CLEAR_TOP.
                        if (showErrorPopup) {
                            // baseViewModel is captured by both click handlers. The dialog is only
                            // shown when it is non-null, so the handlers only ever run with a view
                            // model.
                            BaseViewModel baseViewModel = context instanceof ViewModelActivity ? ((ViewModelActivity) context).viewModel : null;
                            try {
                                CustomDialog.Builder builder = new CustomDialog.Builder()
                                        .Type(CustomDialog.TYPE.CHECK)
                                        .Message(MultilangUtil.getMultiLang(R.string.device_check_other_device_signed_msg))
                                        .PositiveClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // "Keep signed in" re-registers with the AS server
                                                // through VeldarenAddrAPI and then closes the dialog.
                                                VeldarenAddrAPI.requestASRegistration(context, false, true, true, true);
                                                baseViewModel.hideCustomDialog();
                                            }
                                        })
                                        .NegativeClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Logout takes a Runnable that runs afterwards. It
                                                // hides the dialog before starting MainActivity, and
                                                // any failure there is printed rather than thrown.
                                                VeldarenAddrAPI.getInstance().logout(context, new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            baseViewModel.hideCustomDialog();
                                                            new StartActivityManager(context).activity(MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                            }
                                        })
                                        .positiveBtnName(MultilangUtil.getMultiLang(R.string.keep_sign_in))
                                        .negativeBtnName(MultilangUtil.getMultiLang(R.string.signout))
                                        .Cancelable(false);
                                // Any exception while building or showing the dialog is swallowed:
                                // no popup appears and nothing else happens.
                                if (baseViewModel != null)
                                    baseViewModel.showCustomDialog(builder);
                            } catch (Exception e) {

                            }
                        }
                    }
                })
                .request();
    }

    /**
     * qnumber is sent under the key user_code.
     */
    public static void requestToserverChangeUserCode(String qnumber, final APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_CHANGE_USER_CODE)
                .addParam("user_code", qnumber)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * auth_key carries authKey unchanged.
     */
    public static void requestToServerLoginByApp(String authKey, final APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_LOGIN_BY_APP)
                .addParam("auth_key", authKey)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requestToServerGetSchemeInfo(final APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_SCHEME_INFO)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * Only the text before the first space, and then before the first newline, is sent. Example:
     * abc def becomes abc, and abc followed by a newline and def also becomes abc.
     */
    public static void requestToServerGetMetaInfo(String url, String callFrom, final APIListener executeMethod) {
        try {
            // A leading space empties the url: " abc" splits into an empty first field, so an
            // empty string is sent. A url of spaces only splits into an empty array; the
            // ArrayIndexOutOfBoundsException is caught, and that url goes out unchanged.
            if (QUtil.safeContains(url, " ")) {
                url = url.split(" ")[0];
            }

            if (QUtil.safeContains(url, "\n")) {
                url = url.split("\n")[0];
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }

        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_META_INFO)
                .addParam("url", url)
                .addParam("call_from", callFrom)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * value goes out as last_read_date exactly as given, whereas the side-menu calls below read
     * that date from SharedPreferenceManager.
     */
    public static void requestToServerGetNoticeCount(String value, final APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(VeldarenAPI.API_METHOD_GET_NOTICE_COUNT)
                .addParam("last_read_date", value)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * onair_no is the only parameter.
     */
    public static void requestSetOnairRecordStart(String onair_no, final APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_ONAIR_RECORD_START)
                .addParam("onair_no", onair_no)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * Host 방송 시작 정보
     */
    /** The form the first camcorder screen calls: a new broadcast (no preview number), no converted video or targets. */
    /** The form without hls_type (CamcoderService). */
    public static void requestToServerSetLiveForumOnAirStart(Context context, String roomNumber, String title, String thumbnailPath,
                                                             String streaming_protocol, String send_msg_ls_yn, String send_msg_fl_yn,
                                                             String send_msg_qf_yn, String rel_preview_yn, String youtubeStreamUrl,
                                                             String facebook_stream_url, String screen_direction, final APIListener executeMethod) {
        // Adds an empty hls_type and goes on to the next form.
        requestToServerSetLiveForumOnAirStart(context, roomNumber, title, thumbnailPath, streaming_protocol, send_msg_ls_yn, send_msg_fl_yn,
                send_msg_qf_yn, rel_preview_yn, youtubeStreamUrl, facebook_stream_url, screen_direction, "", executeMethod);
    }

    public static void requestToServerSetLiveForumOnAirStart(Context context, String roomNumber, String title, String thumbnailPath,
                                                             String streaming_protocol, String send_msg_ls_yn, String send_msg_fl_yn,
                                                             String send_msg_qf_yn, String rel_preview_yn, String youtubeStreamUrl,
                                                             String facebook_stream_url, String screen_direction, String hls_type,
                                                             final APIListener executeMethod) {
        // Drops context and sends an empty onair_no, empty strings for every video, promotion,
        // quiz and target field, and zero for both target ages.
        requestToServerSetLiveForumOnAirStart(roomNumber, "", title, thumbnailPath, streaming_protocol, send_msg_ls_yn,
                send_msg_fl_yn, send_msg_qf_yn, rel_preview_yn, youtubeStreamUrl, facebook_stream_url, screen_direction, hls_type,
                "", "", "", "", "", "", "", "", "", "", "", 0, 0, "", executeMethod);
    }

    public static void requestToServerSetLiveForumOnAirStart(String roomNumber, String onairNo, String title,
                                                             String thumbnailPath, String streaming_protocol, String send_msg_ls_yn,
                                                             String send_msg_fl_yn, String send_msg_qf_yn, String rel_preview_yn
            , String youtubeStreamUrl, String facebook_stream_url, String screen_direction, String hls_type, String videoConvert,
                                                             String videoPath, String width, String height
            , String goal_count, String gift_per_person, String order_tid, String quiz_seq_no
            , String target_ship_nation_cd, String target_lang_cd, String target_gender, int target_from_age, int target_to_age, String disp_pay_tid, final APIListener executeMethod) {
        // onair_video_url always goes out empty, and an empty or null target_ship_nation_cd
        // becomes AL. Every other field is passed through as given, with the two target ages sent
        // as ints.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVE_FORUM_ON_AIR_START)
                .addParam("room_number", roomNumber)
                .addParam("onair_no", onairNo)
                .addParam("title", title)
                .addParam("thumbnail_img_path", thumbnailPath)
                .addParam("onair_video_url", "")
                .addParam("streaming_protocol", streaming_protocol)
                .addParam("send_msg_ls_yn", send_msg_ls_yn)
                .addParam("send_msg_fl_yn", send_msg_fl_yn)
                .addParam("send_msg_qf_yn", send_msg_qf_yn)
                .addParam("rel_preview_yn", rel_preview_yn)
                .addParam("youtube_stream_url", youtubeStreamUrl)
                .addParam("facebook_stream_url", facebook_stream_url)
                .addParam("screen_direction", screen_direction)
                .addParam("hls_type", hls_type)
                .addParam("merge_video_yn", videoConvert)
                .addParam("before_video_url", videoPath)
                .addParam("width", width)
                .addParam("height", height)
                .addParam("goal_count", goal_count)
                .addParam("gift_per_person", gift_per_person)
                .addParam("tid", order_tid)
                .addParam("quiz_seq_no", quiz_seq_no)
                .addParam("target_ship_nation_cd", TextUtils.isEmpty(target_ship_nation_cd) ? "AL" : target_ship_nation_cd)
                .addParam("target_lang_cd", target_lang_cd)
                .addParam("target_gender", target_gender)
                .addParam("target_from_age", target_from_age)
                .addParam("target_to_age", target_to_age)
                .addParam("disp_pay_tid", disp_pay_tid)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * Host 방송 종료
     */
    /** The form the first camcorder screens call: no converted video. */
    public static void requestToServerSetLiveForumOnAirEnd(Context context, String roomNumber, String onair_no, String flag, String media_info, final APIListener executeMethod) {
        // Drops context and sends empty merge_video_yn and before_video_url.
        requestToServerSetLiveForumOnAirEnd(roomNumber, onair_no, flag, media_info, "", "", executeMethod);
    }

    public static void requestToServerSetLiveForumOnAirEnd(String roomNumber, String onair_no, String flag, String media_info, String video_convert, String video_path, final APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVE_FORUM_ON_AIR_END)
                .addParam("room_number", roomNumber)
                .addParam("onair_no", onair_no)
                .addParam("flag", flag)
                .addParam("media_info", media_info)
                .addParam("merge_video_yn", video_convert)
                .addParam("before_video_url", video_path)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * 실시간방송 멤버 상태를 전송한다.
     */
    public static void requeareToserverSetLiveForumOnAirMember(String roomNumber, String onair_no, String flag, String videoNo, final APIListener executeMethod) {
        // videoNo is sent under the key vc_no, as in the like request.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVE_FORUM_ON_AIR_MEMBER)
                .addParam("room_number", roomNumber)
                .addParam("onair_no", onair_no)
                .addParam("flag", flag)
                .addParam("vc_no", videoNo)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requeareToserverSetLiveForumOnAirLike(Context context, String roomNumber, String onair_no, String onoff, String vc_no, final APIListener executeMethod) {
        // Delegates without the context.
        requeareToserverSetLiveForumOnAirLike(roomNumber, onair_no, onoff, vc_no, executeMethod);
    }

    public static void requeareToserverSetLiveForumOnAirLike(String roomNumber, String onair_no, String onoff, String vc_no, final APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVE_FORUM_ON_AIR_LIKE)
                .addParam("room_number", roomNumber)
                .addParam("onair_no", onair_no)
                .addParam("onoff", onoff)
                .addParam("vc_no", vc_no)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requeareToserverGetLiveForumOnAirList(String roomNumber, final APIListener executeMethod) {
        // A null or empty room number is sent as an empty string, so the key is always present.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVE_FORUM_ON_AIR_LIST)
                .addParam("room_number", TextUtils.isEmpty(roomNumber) ? "" : roomNumber)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requeareToserverSetChatRoomAlert(String room_number, String onoff, final APIListener executeMethod) {
        // The room goes out under the key room_no here, unlike the on-air calls, which use
        // room_number.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_CHAT_ROOM_ALERT_SETTING)
                .addParam("room_no", room_number)
                .addParam("onoff", onoff)
                .OnPostExcute(executeMethod)
                .request();
    }

    /** The form the older live cast setting screen calls: no goal, gift, order, quiz or target fields. */
    public static void requestToserverSetLiveForumOnAirPreviewInfo(Context context, String onAirNo, String roomNumber, String onOff, String onAirDt,
                                                                   String imgPath, String vodPath, String description,
                                                                   String send_msg_ls_yn, String send_msg_fl_yn, String send_msg_qf_yn, String media_info,
                                                                   String facebook_stream_url, String youtubeStreamUrl, String hls_type, final APIListener executeMethod) {
        // Fills the goal, gift, order, quiz and target fields with empty strings and both ages
        // with 0. The two stream URLs switch places, youtube before facebook, to match the full
        // form's parameter order.
        requestToserverSetLiveForumOnAirPreviewInfo(onAirNo, roomNumber, onOff, onAirDt, imgPath, vodPath, description,
                send_msg_ls_yn, send_msg_fl_yn, send_msg_qf_yn, media_info, youtubeStreamUrl, facebook_stream_url, hls_type,
                "", "", "", "", "", "", "", 0, 0, "", executeMethod);
    }

    public static void requestToserverSetLiveForumOnAirPreviewInfo(String onAirNo, String roomNumber, String onOff, String onAirDt,
                                                                   String imgPaht, String vodPath, String description,
                                                                   String send_msg_ls_yn, String send_msg_fl_yn, String send_msg_qf_yn, String media_info, String youtubeStreamUrl, String facebook_stream_url
            , String hls_type, String goal_count, String gift_per_person, String order_tid, String quiz_seq_no
            , String target_ship_nation_cd, String target_lang_cd, String target_gender, int target_from_age, int target_to_age, String disp_pay_tid, final APIListener executeMethod) {
        // Unlike the start request, target_ship_nation_cd is sent as is here, with no AL default.
        // description goes out as contents and imgPaht as img_path.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVE_FORUM_ON_AIR_PREVIEW_INFO)
                .addParam("onair_no", onAirNo)
                .addParam("room_number", roomNumber)
                .addParam("onoff", onOff)
                .addParam("onair_dt", onAirDt)
                .addParam("img_path", imgPaht)
                .addParam("vod_path", vodPath)
                .addParam("contents", description)
                .addParam("send_msg_ls_yn", send_msg_ls_yn)
                .addParam("send_msg_fl_yn", send_msg_fl_yn)
                .addParam("send_msg_qf_yn", send_msg_qf_yn)
                .addParam("media_info", media_info)
                .addParam("youtube_stream_url", youtubeStreamUrl)
                .addParam("facebook_stream_url", facebook_stream_url)
                .addParam("hls_type", hls_type)
                .addParam("goal_count", goal_count)
                .addParam("gift_per_person", gift_per_person)
                .addParam("tid", order_tid)
                .addParam("quiz_seq_no", quiz_seq_no)
                .addParam("target_ship_nation_cd", target_ship_nation_cd)
                .addParam("target_lang_cd", target_lang_cd)
                .addParam("target_gender", target_gender)
                .addParam("target_from_age", target_from_age)
                .addParam("target_to_age", target_to_age)
                .addParam("disp_pay_tid", disp_pay_tid)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * 방송 상세정보 요청한다.
     */
    public static void requestToserverGetLiveForumOnAirPreviewInfo(String roomNo, String onAirNo, final APIListener executeMethod) {
        // Both room and on-air numbers are sent, keyed room_number and onair_no.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_LIVE_FORUM_ON_AIR_PREVIEW_INFO)
                .addParam("room_number", roomNo)
                .addParam("onair_no", onAirNo)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * 내 퀴즈리스트를 조회한다.
     */
    public static void requestToServerGetMyQuizSequenceList(final APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_MY_QUIZ_SEQUENCE_LIST)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * onAirNo is the only parameter the recommendation popup request carries.
     */
    public static void requestToServerOpenRecommendItems(String onAirNo, final APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_LIVE_CAST_OPEN_RECOMMEND_POPUP)
                .addParam("onair_no", onAirNo)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * 방송 설정 옵션 정보를 조회한다.
     */
    public static void requestToServerLiveCastSettingOptionInfo(final APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_LIVE_CAST_SETTING_OPTION_INFO)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * gd_nos is built as one string. Each item is "gdNo!auctionNo", or "gdNo!0" when only a goods
     * number is usable, and items are joined by "^". For example, goods A with auction 7 and goods
     * B without one give "A!7^B!0".
     */
    // The cast setting screens' form: their recommended goods, sent by goods and auction number as above.
    public static void requestToServerSetLiveForumsOnAirRecommendGoods(Context context, String roomNumber, String onAirNo, ArrayList<RecommendGoods> recommendGoodsList, String livecastViewYN, final APIListener executeMethod) {
        // Copies only the goods and auction numbers of each RecommendGoods into a new GoodsInfo.
        // recommendGoodsList must not be null, since this loop sits outside any try.
        ArrayList<GoodsInfo> goodsList = new ArrayList<>();
        for (RecommendGoods recommendGoods : recommendGoodsList) {
            GoodsInfo goodsInfo = new GoodsInfo();
            goodsInfo.setGdNo(recommendGoods.getGdNo());
            goodsInfo.setAuctionNo(recommendGoods.getAuctionNo());
            goodsList.add(goodsInfo);
        }
        // The context is not forwarded; the string building happens in the next form.
        requestToServerSetLiveForumsOnAirRecommendGoods(roomNumber, onAirNo, goodsList, livecastViewYN, executeMethod);
    }

    public static void requestToServerSetLiveForumsOnAirRecommendGoods(String roomNumber, String onAirNo, ArrayList<GoodsInfo> goodsList, String livecastViewYN, final APIListener executeMethod) {
        // Built by repeated concatenation. A ^ follows every index except the last, even when that
        // item added nothing. Example: A with auction 7, then an item with neither number, then B
        // gives A!7^^B!0.
        String recommendGood = "";
        try {
            for (int i = 0; i < goodsList.size(); i++) {
                // The auction branch is taken when QUtil.isSafeEmptyCheck returns true for the
                // auction number. Otherwise a non-empty goods number gets the placeholder auction
                // 0, and an item with neither number adds nothing.
                if (QUtil.isSafeEmptyCheck(goodsList.get(i).getAuctionNo())) {
                    recommendGood += goodsList.get(i).getGdNo() + "!" + goodsList.get(i).getAuctionNo();
                } else if (!TextUtils.isEmpty(goodsList.get(i).getGdNo())) {
                    recommendGood += goodsList.get(i).getGdNo() + "!" + "0";
                }

                if (goodsList.size() > i + 1)
                    recommendGood += "^";
            }
        } catch (Exception e) {
            // On an exception, such as a null list, the string built so far is still sent, so a
            // null list sends an empty gd_nos.
            e.printStackTrace();
        }

        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVE_FORUM_ON_AIR_RECOMMEND_GOODS)
                .addParam("room_number", roomNumber)
                .addParam("onair_no", onAirNo)
                .addParam("gd_nos", recommendGood)
                .addParam("livecast_view_yn", livecastViewYN)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * No parameters.
     */
    public static void requestToServerGetMameQCount(final APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_MAMEQ_COUNT)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * hostyn is sent as host_yn.
     */
    public static void requestToServerGetGiftList(String hostyn, final APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_GIFT_LIST)
                .addParam("host_yn", hostyn)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * 쿠폰 리스트를 조회한다.
     */
    public static void requestToServerGetCouponList(int onairNo, final APIListener executeMethod) {
        // onairNo is an int here and goes to addParam directly, while the present and receive
        // calls take it as a String.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_COUPON_LIST)
                .addParam("onair_no", onairNo)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * All four values pass through as strings: dcMasterSeqno as dc_master_seqno, targetCnt as
     * target_cnt and applyLimit as apply_limit.
     */
    public static void requestToServerPresentCoupon(String onairNo, String dcMasterSeqno, String targetCnt, String applyLimit, final APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_PRESENT_COUPON)
                .addParam("onair_no", onairNo)
                .addParam("dc_master_seqno", dcMasterSeqno)
                .addParam("target_cnt", targetCnt)
                .addParam("apply_limit", applyLimit)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * type goes out as given, alongside tid, amount and target_cnt.
     */
    public static void requestToServerPresentGift(String onair_no, String tid, String amount, String target_cnt, String type, final APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_PRESENT_GIFT)
                .addParam("onair_no", onair_no)
                .addParam("tid", tid)
                .addParam("amount", amount)
                .addParam("target_cnt", target_cnt)
                .addParam("type", type)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * mm and r are passed through under keys of the same names, next to the on-air number, tid,
     * amount and room number.
     */
    public static void requestToServerPresentOwnerGift(String onair_no, String amount, String tid, String roomNumber, String mm, String r, final APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_PRESENT_OWNER_COUPON)
                .addParam("onair_no", onair_no)
                .addParam("tid", tid)
                .addParam("amount", amount)
                .addParam("room_number", roomNumber)
                .addParam("mm", mm)
                .addParam("r", r)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * Host 시청자프로모션 등록
     */
    public static void requestToServerSetViewCountEvent(String onAirNo, String onOff, String goal_count,
                                                        String gift_per_person, String order_tid, String seq_no, final APIListener executeMethod) {
        // order_tid is sent as tid, and onOff as onoff next to the goal and per-person gift.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_VIEW_COUNT_EVENT)
                .addParam("onair_no", onAirNo)
                .addParam("onoff", onOff)
                .addParam("goal_count", goal_count)
                .addParam("gift_per_person", gift_per_person)
                .addParam("tid", order_tid)
                .addParam("seq_no", seq_no)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * Goods and auction numbers are sent as given; the goods key here is the singular gd_no.
     */
    public static void requestToServerSetRecommendGoodsClick(String onairNo, String goods_no, String auction_no, final APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_CLICK_RECOMMEND_GOODS)
                .addParam("onair_no", onairNo)
                .addParam("gd_no", goods_no)
                .addParam("auction_no", auction_no)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requestToserverSetLiveForumOnAirListDelete(String onair_no, final APIListener executeMethod) {
        // onair_no goes out under the key onair_no_str.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVE_FORUM_ON_AIR_LIST_DELETE)
                .addParam("onair_no_str", onair_no)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requestToserverSetLiveForumPenname(String pen_name, final APIListener executeMethod) {
        // pen_name is sent as square_pen_name.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVE_FORUM_PENNAME)
                .addParam("square_pen_name", pen_name)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requestToserverGetSideMenuNewlist(final APIListener executeMethod) {
        // The stored last read time is read when the call is made. The device check sets it to an
        // empty string once it receives a result code.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_SIDE_MENU_NEWLIST)
                .addParam("last_read_date", SharedPreferenceManager.getInstance().getLastQpostMsgReadTime())
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requestToserverSetShareGoods(String goods_no, String qnumber, final APIListener executeMethod) {
        // goods_no is sent under gd_no_list and qnumber under the capitalized key Qnumber.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_SHARE_GOODS)
                .addParam("gd_no_list", goods_no)
                .addParam("Qnumber", qnumber)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requestToserverSetMessageForwdSetting(String from_qnumber, String to_qnumber, String usercode, final APIListener executeMethod) {
        // from_qnumber is sent as to_qphone_no, to_qnumber as forward_to_qphone_no and usercode as
        // setting_type.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_MESSAGE_FORWARDING)
                .addParam("to_qphone_no", from_qnumber)
                .addParam("forward_to_qphone_no", to_qnumber)
                .addParam("setting_type", usercode)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requestToserverSetPromotionMsgReceiveCount(String from_qnumber, String day, String count, final APIListener executeMethod) {
        // from_qnumber is sent as qid, day as p_msg_rcv_day and count as p_msg_rcv_cnt.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_PROMOTION_MESSAGE_RECEIVE_COUNT)
                .addParam("qid", from_qnumber)
                .addParam("p_msg_rcv_day", day)
                .addParam("p_msg_rcv_cnt", count)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requestToserverGetQooboRecommendItems(String type, String category_cd, String keyword, String gd_no, String max, String nation_cd, final APIListener executeMethod) {
        // max becomes item_count; the other values keep their names.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_QOOBO_RECOMMENDITEMS)
                .addParam("item_count", max)
                .addParam("category_cd", category_cd)
                .addParam("type", type)
                .addParam("gd_no", gd_no)
                .addParam("keyword", keyword)
                .addParam("nation_cd", nation_cd)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requestToServerImageSearchCategories(final APIListener executeMethod) {
        // No parameters.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_IMAGE_SEARCH_CATEGORIES)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * 검색어 레이어를 조회한다.
     */
    public static void requestToServerSearchLayerItems(String gd_no, String auction_no, final APIListener executeMethod) {
        // Keeps at most the first two colon-separated parts of gd_no. Example: A:B:C becomes A:B,
        // while A:B or A stays as is. gd_no must not be null.
        String gdnos = gd_no;
        String[] nos = gdnos.split(":");
        // split drops trailing empty fields, so A:B: has two parts and goes out unchanged,
        // trailing colon included.
        if (nos.length > 2)
            gdnos = nos[0] + ":" + nos[1];
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_SEARCH_LAYER_ITEMS)
                .addParam("gd_no", gdnos)
                .addParam("auction_no", auction_no)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * 검색어 자동 완성 기능(자동 보완 방식)
     */
    public static void requestToServerSearchAutoCompleteWords(String keyWord, final APIListener executeMethod) {
        // keyWord is sent as keyword unchanged.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_AUTO_COMPLETE_WORDS)
                .addParam("keyword", keyWord)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * Live10 가이드를 조회한다.
     */
    public static void requestToServerLive10Guide(final APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_LIVE10_GUIDE)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requestToServerGetLiveSquareRoomNoByQnumberOrAffiateCd(String qnumberOrAffiateCd, final APIListener executeMethod) {
        // Takes the nation code from DeviceInfo.instance when the call is made.
        requestToServerGetLiveSquareRoomNoByQnumberOrAffiateCd(DeviceInfo.instance.getNation_cd(), qnumberOrAffiateCd, executeMethod);
    }

    public static void requestToServerGetLiveSquareRoomNoByQnumberOrAffiateCd(String nationcd, String qnumberOrAffiateCd, final APIListener executeMethod) {
        // The lookup key is sent as qnumberOrAffiliateCd, next to svc_nation_cd.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_LIVE_SQUARE_ROOM_NOBY_QNUMBER_OR_AFFILIATECD)
                .addParam("svc_nation_cd", nationcd)
                .addParam("qnumberOrAffiliateCd", qnumberOrAffiateCd)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * param is sent as onair_no.
     */
    public static void requestToServerGetLiveCastInfo(String param, final APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_LIVE_CAST_INFO)
                .addParam("onair_no", param)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * LiveCast Coupon 받기.
     */
    public static void requestToServerReceiveCoupon(String onairNo, String eid, final APIListener executeMethod) {
        // eid is sent with the on-air number unchanged.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_RECEIVE_COUPON)
                .addParam("onair_no", onairNo)
                .addParam("eid", eid)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requestToServerReceiveGift(String onair_no, String tid, String seq_no, String code, final APIListener executeMethod) {
        // tid, seq_no and code pass through with the on-air number.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_RECEIVE_GIFT)
                .addParam("onair_no", onair_no)
                .addParam("tid", tid)
                .addParam("seq_no", seq_no)
                .addParam("code", code)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * 즉석 퀴즈답변 등록
     */
    public static void requestToServerQuizSubmitAnswer(String quiz_seq, String ans_seq, final APIListener executeMethod) {
        // quiz_seq and ans_seq pass through unchanged.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_QUIZ_SUBMIT_ANSWER)
                .addParam("quiz_seq", quiz_seq)
                .addParam("ans_seq", ans_seq)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requestToServerNotificationPopupCallback(String state, final APIListener executeMethod) {
        // state is the only parameter.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_NOTI_POPUP_CALLBACK)
                .addParam("state", state)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * 방송 녹화채팅을 조회한다.
     */
    public static void requestToServerGetLiveCastRecodedMsg(String roomNo, String standard_date, String range_flag, String range_sec, final APIListener executeMethod) {
        // The four strings pass through unchanged; range_flag and range_sec are not checked here.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_LIVE_CAST_RECODEE_MSG)
                .addParam("room_number", roomNo)
                .addParam("standard_date", standard_date)
                .addParam("range_flag", range_flag)
                .addParam("range_sec", range_sec)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requestToServerGetGoodsInfo(String goodsNos, final APIListener executeMethod) {
        // goodsNos is sent as gd_nos exactly as given; no joining happens here, unlike the
        // recommend-goods call.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_GOODS_INFO)
                .addParam("gd_nos", goodsNos)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * 내 스페셜 리스트를 조회한다.
     */
    public static void requestToServerGetMySpenialList(String sort_type, final APIListener executeMethod) {
        // sort_type passes through unchanged.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHID_GET_MY_SPECIALLIST)
                .addParam("sort_type", sort_type)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requestToserverGetSideMenuInfo(final APIListener executeMethod) {
        // Sends the same stored last_read_date as the side-menu new-list call.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_SIDE_MENU_INFO)
                .addParam("last_read_date", SharedPreferenceManager.getInstance().getLastQpostMsgReadTime())
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requestToserverGetMyFollowerList(int pageNo, int pageSize, String roomNo, String reqApproveyn, final APIListener executeMethod) {
        // Sends an empty search_word.
        requestToserverGetMyFollowerList(pageNo, pageSize, roomNo, reqApproveyn, "", executeMethod);
    }

    public static void requestToserverGetMyFollowerList(int pageNo, int pageSize, String roomNo, String reqApproveyn, String serach_name, final APIListener executeMethod) {

        // pageNo and pageSize go out as ints; reqApproveyn becomes req_approval_yn and serach_name
        // becomes search_word.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_MY_FOLLOWER_LIST)
                .addParam("page_no", pageNo)
                .addParam("page_size", pageSize)
                .addParam("room_number", roomNo)
                .addParam("req_approval_yn", reqApproveyn)
                .addParam("search_word", serach_name)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requestToserverGetMyFollowingList(int pageNo, int pageSize, String searchAll, String followingEncCustNo,
                                                         String svcNationCode, String search_word, final APIListener executeMethod) {
        // post_allow_check_yn is Y when QUtil.safeEqualYn accepts searchAll, otherwise N.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_MY_FOLLOWING_LIST)
                .addParam("page_no", pageNo)
                .addParam("page_size", pageSize)
                .addParam("post_allow_check_yn", QUtil.safeEqualYn(searchAll) ? "Y" : "N")
                .addParam("encrypt_cust_no", followingEncCustNo)
                .addParam("svc_nation_cd", svcNationCode)
                .addParam("search_word", search_word)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requestToserverGetCheckValidTweetUrl(String nationcode, String linkUrl, final APIListener executeMethod) {
        // nationcode goes out as to_nation_cd and linkUrl as url.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_CHECKVALID_TWEET_URL)
                .addParam("to_nation_cd", nationcode)
                .addParam("url", linkUrl)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requestToserverCheckQcoinPassword(String pass, final APIListener executeMethod) {
        // pass is sent as qcoin_passwd for the server to check; the answer reaches executeMethod
        // as is.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_CHECK_QCOIN_PASSWORD)
                .addParam("qcoin_passwd", pass)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requestToserverGetLiveStoreShoppingBoardList(String roomNo, final APIListener executeMethod) {
        // roomNo is sent as room_number.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_LIVE_STORE_SHOPPING_BOARD_LIST)
                .addParam("room_number", roomNo)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requestToserverGetCommunityStoreList(String follwingEncCustNo, String svcNationCode, int pageNo, int pageSize, final APIListener executeMethod) {
        // follwingEncCustNo goes out as encrypt_cust_no, and the page values as ints.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_COMMUNITY_STORE_LIST)
                .addParam("encrypt_cust_no", follwingEncCustNo)
                .addParam("svc_nation_cd", svcNationCode)
                .addParam("page_no", pageNo)
                .addParam("page_size", pageSize)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requestToserverGetVisitedStoreList(int pageNo, int pageSize, final APIListener executeMethod) {
        // livesquare_sub_type is the fixed value C on every call.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_VISITED_STORE_LIST)
                .addParam("page_no", pageNo)
                .addParam("page_size", pageSize)
                .addParam("livesquare_sub_type", "C")
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * 상점 Item 등록 및 수정
     */
    public static void requestToserverSetLiveStoreBazaarItem(String roomNo, String itemNo, final APIListener executeMethod) {
        // itemNo goes out as gd_no_list.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVE_STORE_BAZAAR_ITEM)
                .addParam("room_number", roomNo)
                .addParam("gd_no_list", itemNo)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * 상점 커버 타입을 설정한다.
     */
    public static void requestToserverSetLiveStoreCoverType(String roomNo, String cover, String imagePath, final APIListener executeMethod) {
        // cover is sent as type and imagePath as img_path.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVESTORE_COVER_TYPE)
                .addParam("room_number", roomNo)
                .addParam("type", cover)
                .addParam("img_path", imagePath)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requestToServerSetLiveBoothComment(String roomNo, String cmt, final APIListener executeMethod) {
        // cmt is sent as comment.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVE_BOOTH_COMMENT)
                .addParam("room_number", roomNo)
                .addParam("comment", cmt)
                .OnPostExcute(executeMethod)
                .request();
    }

    // The live talk squares listed for me, page by page.
    public static void requestServerGetLivetalkQalist(Context context, String page_no, String page_size, final APIListener executeMethod) {
        // The server name GetLivetalkQalist is written inline rather than as a constant; page_no
        // and page_size travel as strings here.
        APIManager.getInstance().requestBuilder()
                .Api("GetLivetalkQalist")
                .addParam("page_no", page_no)
                .addParam("page_size", page_size)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void setLiveSquareCrew(String roomNo, String encrypt_cust_no, String useYn, final APIListener executeMethod) {
        // useYn is sent as use_yn, next to the room and the encrypted customer number.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVE_STORE_CREW)
                .addParam("room_number", roomNo)
                .addParam("encrypt_cust_no", encrypt_cust_no)
                .addParam("use_yn", useYn)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void getActivityList(int page, int pageSize, APIListener apiListener) {
        // page and pageSize go out as ints under page_no and page_size.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_ACTIVITY_LIST)
                .addParam("page_no", page)
                .addParam("page_size", pageSize)
                .OnPostExcute(apiListener)
                .request();
    }

    public static void getNewActivityInfo(String lastDate, APIListener apiListener) {
        // lastDate is sent as last_activity_dt.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_NEW_ACTIVITY_INFO)
                .addParam("last_activity_dt", lastDate)
                .OnPostExcute(apiListener)
                .request();
    }

    public static void getSellerShopInfo(String shop_domain, String cust_no, APIListener apiListener) {
        // cust_no is sent under encrypt_cust_no.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_SELLER_SHOP_INFO)
                .addParam("shop_domain", shop_domain)
                .addParam("encrypt_cust_no", cust_no)
                .OnPostExcute(apiListener)
                .request();
    }

    public static void getFilteredOnairInfo(String startDt, String targetNationCd, String targetLangCd, APIListener apiListener) {
        // startDt, targetNationCd and targetLangCd go out as start_dt, target_ship_nation_cd and
        // target_lang_cd.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_FILTERED_ONAIR_INFO)
                .addParam("start_dt", startDt)
                .addParam("target_ship_nation_cd", targetNationCd)
                .addParam("target_lang_cd", targetLangCd)
                .OnPostExcute(apiListener)
                .request();
    }

    public static void requestToServerGetLiveCastBanner(String onairNo, final APIListener executeMethod) {
        // onairNo is the only parameter.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_LIVECAST_BANNER)
                .addParam("onair_no", onairNo)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requestToServerSetLiveCastBanner(String onairNo, int bannerSeq, final APIListener executeMethod) {
        // bannerSeq goes out as an int under banner_no.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVECAST_BANNER)
                .addParam("onair_no", onairNo)
                .addParam("banner_no", bannerSeq)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requestToServerSetLiveCastCouponOnOff(int onairNo, String some, final APIListener executeMethod) {
        // some is passed under data unchanged, with the int on-air number.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVECAST_COUPON_ONOFF)
                .addParam("onair_no", onairNo)
                .addParam("data", some)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requestToServerReceiveAllCoupon(int onairNo, final APIListener apiListener) {
        // The int on-air number is the only parameter.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_RECEIVE_ALL_COUPON)
                .addParam("onair_no", onairNo)
                .OnPostExcute(apiListener)
                .request();
    }

    /**
     * IQphone 서브 번호 설정한다.
     */
    public static void requestToServerSetQCommMyFriendsSubTelNo(int seqNo, String telNo1, String telNo2, String telNo3, APIListener apiListener) {
        // seqNo is the int addr_seq_no, and the three numbers fill sub1 to sub3 in order.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_QCOMM_MYFRIENDS_SUBTELNO)
                .addParam("addr_seq_no", seqNo)
                .addParam("friend_tel_no_sub1", telNo1)
                .addParam("friend_tel_no_sub2", telNo2)
                .addParam("friend_tel_no_sub3", telNo3)
                .OnPostExcute(apiListener)
                .request();
    }

    public static void requestToServerSetLiveCastBlockMember(String roomNo, String ls_msg_no, final APIListener executeMethod) {
        // roomNo is sent as onair_no, as in the pin-message call.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVECAST_BLOCK_MEMBER)
                .addParam("onair_no", roomNo)
                .addParam("ls_msg_no", ls_msg_no)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requestToServerSetLiveCastUnBlockMember(String reoprtNos, final APIListener executeMethod) {
        // reoprtNos goes out as one string under report_nos.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVECAST_UN_BLOCK_MEMBER)
                .addParam("report_nos", reoprtNos)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requestToServerGetLiveCastBlockMember(String onAirNo, final APIListener executeMethod) {
        // onAirNo is the only parameter.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_GET_LIVECAST_BLOCK_MEMBER)
                .addParam("onair_no", onAirNo)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requestToServerSetLiveCastPinMessage(String roomNo, String ls_msg_no, String pin_yn, final APIListener executeMethod) {
        // roomNo again goes out as onair_no, and pin_yn is sent as given.
        APIManager.getInstance().requestBuilder()
                .Api(API_METHOD_SET_LIVECAST_PIN_MESSAGE)
                .addParam("onair_no", roomNo)
                .addParam("ls_msg_no", ls_msg_no)
                .addParam("pin_yn", pin_yn)
                .OnPostExcute(executeMethod)
                .request();
    }

    /** The search/auto-friend/Qdirectory flags (Y/N), through the same server method as Live10API.setAppSetting. */
    public static void requestToServerSetAllow(String searchYn, String autoFriendYn, String qDirectoryYn, final APIListener executeMethod) {
        // The server name SetAppSetting is written inline rather than as a constant.
        APIManager.getInstance().requestBuilder()
                .Api("SetAppSetting")
                .addParam("allow_search_yn", searchYn)
                .addParam("allow_auto_match_friend_yn", autoFriendYn)
                .addParam("allow_pd_yn", qDirectoryYn)
                .OnPostExcute(executeMethod)
                .request();
    }

    /** The flags as MyAllowToSearchInfo entries under "data" (Live10API.getAppSetting's server method); data is the caller's "id,password". */
    public static void requestToServerGetAllow(String data, final APIListener executeMethod) {
        APIManager.getInstance().requestBuilder()
                .Api("GetAppSetting")
                .addParam("data", data)
                .OnPostExcute(executeMethod)
                .request();
    }

    public static void requestServerSetPrimaryIQphoneNo(Context context, String iqphoneNo, APIListener executeMethod) {
        // iqphone_no carries iqphoneNo unchanged, with no ShowProgress call, unlike the IQphone
        // list request.
        APIManager.getInstance().requestBuilder()
                .Api(VeldarenAPI.SET_PRIMARY_IQPHONE_NO)
                .OnPostExcute(executeMethod)
                .addParam("iqphone_no", iqphoneNo)
                .request();
    }

    /**
     * Declared after its first use; as a compile-time constant it can be read there all the same.
     */
    public static final String SET_PRIMARY_IQPHONE_NO = "ChangeIQphoneNo";

    /** Whether password opens the secretcons senderQid sent (match_yn in the answer's data); named after its caller, no other name is known. */
    public static void requestServerCheckSecretconPassword(Context context, String senderQid, String password, boolean isProgress, APIListener executeMethod) {
        // ShowProgress gets context and isProgress; sender_qid and password go out as given.
        APIManager.getInstance().requestBuilder()
                .Api(CHECK_SECRETCON_PASSWORD)
                .ShowProgress(context, isProgress)
                .addParam("sender_qid", senderQid)
                .addParam("password", password)
                .OnPostExcute(executeMethod)
                .request();
    }

    /**
     * Declared after its use above, which a compile-time constant allows.
     */
    public static final String CHECK_SECRETCON_PASSWORD = "CheckSecretconPassword";
}
