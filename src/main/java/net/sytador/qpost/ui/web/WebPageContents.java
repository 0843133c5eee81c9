/*
 * Routes a content URL to one of several destinations: the app's own scheme handler, a video
 * player for /livecast paths, a live chat room for store paths, another installed app by URL
 * scheme, the in-app WebPageActivity, or an external viewer. Every openPage overload funnels into
 * the eight-argument form, which checks the URL first and then walks the comma-separated open-page
 * type list. For numeric types it hands off to startWebView, which picks startBrowser or
 * WebPageActivity and uses checkFlowParam to make relative URLs absolute and add referrer
 * parameters. goStore resolves a store path to a room number through an asynchronous server call,
 * and checkQoo10AppScheme with getPakageName sends the user to a store listing when a scheme's app
 * is missing.
 */
package net.sytador.qpost.ui.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.regex.Pattern;

import net.sytador.qpost.common.VeldarenScheme;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.livesquare.RoomNoByQid;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.StringUtil;
import net.sytador.qpost.util.UriHelper;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.BaseViewModel;
import net.sytador.qpost.viewmodel.WebViewModel;

public class WebPageContents {
    public static final String TAG = "WebPageContents";
    /**
     * Site-relative paths like these are made absolute by openPage and startWebView, which prefix
     * any URL starting with "/" with the site URL for DeviceInfo's nation code.
     */
    public static final String ITEM_PICKER = "/gmkt.inc/mobile/live/popup/ItemPicker.aspx";
    public static final String IMAGE_SEARCH = "/gmkt.inc/mobile/Search/ImageSearchDefault.aspx";
    public static final String CART_PAGE = "/gmkt.inc/mobile/order/cart.aspx";
    public static final String SHOP_CART_MAKEPAYMENT = "/gmkt.inc/Mobile/Order/MakePayment.aspx";
    public static final String SHOP_QPAY_CREATEQR = "/gmkt.inc/Mobile/Live/Qpay/createqr.aspx";
    public static final String SHOP_QPAY_MAKEPAYMENT = "/gmkt.inc/Mobile/Live/Qpay/MakePayment.aspx";
    public static final String SHOP_QPAY_MYQPAY = "/GMKT.INC/Mobile/Live/QPay/MyQPay.aspx";

    public static final String CS_CENTER_PAGE = "/gmkt.inc/Mobile/CSCenter/LiveHelpHome.aspx";
    public static final String ROULETTE_PAGE = "/gmkt.inc/mobile/live/event/roulette.aspx";

    public static final String MY_ALBUM_PAGE = "/gmkt.inc/mobile/veldaren/emoticon/qtalkalbumlist.aspx";
    public static final String SHARE_ALBUM_PAGE = "/gmkt.inc/mobile/veldaren/emoticon/ShareMyAlbumList.aspx";
    public static final String MEMBER_PROFILE_ALBUM_URL = "/gmkt.inc/Mobile/Veldaren/Emoticon/AlbumPreview.aspx";
    public static final String WINDOW_BANNER_PAGE = "/gmkt.inc/Mobile/veldaren/VeldarenWindowBannerManage.aspx";
    public static final String LIVESEARCH = "/gmkt.inc/Mobile/live/livesearch.aspx";
    public static final String GROUPCHAT_SURVEY = "/gmkt.inc/mobile/live/event/Survey/register.aspx";
	public static final String STICKER_SHOP_HOME_PAGE = "/GMKT.INC/Mobile/Live/Chat/StickerShop.aspx";
    public static final String LIVE_FORUM_PAGE = "/gmkt.inc/Mobile/Veldaren/Emoticon/LiveForumRanking.aspx";
    public static final String STICKER_SHOP_LIST_PAGE = "/gmkt.inc/mobile/VeldaRen/Emoticon/StickershopAlbumList.aspx";
    public static final String CAPTCHA_CONTROL = "/gmkt.inc/login/qcaptchacontrol.aspx";
    public static final String NOTICE_MAMAGEMENT = "/GMKT.INC/Mobile/Live/LiveStore/NoticeManagement.aspx";
    public static final String ANSWER_TEMPLATE = "/gmkt.inc/mobile/cscenter/VeldarenAnswerTemplate.aspx";
    public static final String CREATE_LIVESTORE = "/GMKT.INC/Mobile/Live/Gallery/Create.aspx";
    /**
     * This path already carries a query string, so any parameters added later are appended after
     * it.
     */
    public static final String SHOPPING_SHOP_HOME = "/gmkt.inc.event/ShoppingTalk/Sub/store.aspx?noheader=N";
    public static final String MINISHOP_SURVEY_SETTING = "/gmkt.inc/mobile/live/event/Survey/register.aspx";
    public static final String BAZAAR_ENROLL_PAGE = "/gmkt.inc/Mobile/Square/GoodssquareMng.aspx?appcheck=N";
    public static final String WEB_SEND_TWEET = "/gmkt.inc/Mobile/Live/Tweet/SendTweet.aspx";
    public static final String WEB_WRITE_STORY = "/gmkt.inc/Mobile/Live/Story/Compose.aspx";
    public static final String POST_WRITE = "/GMKT.INC/Mobile/Live/Story/Compose.aspx";
    public static final String PASSWD_CHANGE_PAGE = "/gmkt.inc/Mobile/Member/PasswordChangeRequest.aspx";
    public static final String USERMODE_SET = "/GMKT.INC/Mobile/Live/Settings/AboutUserMode.aspx";
    public static final String LIVECAST_SPONSER_SETTING = "/gmkt.inc/Mobile/veldaren/liveCastAD/LiveCastADSetting.aspx";
    public static final String SAMETIME_CAST_GUIDE = "/GMKT.INC/Mobile/Live/LiveCast/Guide.aspx";
    public static final String EXTERNAL_CAST_GUIDE = "/GMKT.INC/Mobile/Live/LiveCast/ExternalGuide.aspx";
    public static final String GIFT_PAGE = "/qtalkgift";
    public static final String SHOP_LOCATION_PAGE = "/live10map/";
    public static final String BAZZAR_PAGE = "/livebazzar/";
    public static final String BAZZAR_SETTING_PAGE = "/livebazzar_setting/";
    public static final String FORUM_POST_PAGE = "/liveforum_post/";
    public static final String SHOPPING_POST = "/gmkt.inc/Mobile/My/SelectShoppingTalkPostPopup.aspx";
    public static final String QACCOUNT_PAGE = "/gmkt.inc/mobile/live/Qaccount.aspx";

    public static final String SHARE_PARAM = "share_data";
    public static final String QLIST_MAME = "qlist_mame";


    /**
     * Shortest overload: chat back key off, no page or room number, empty referrer.
     */
    public static void openPage(Context mContext, String contentsUrl, String openPageType, int requestCode) {
        openPage(mContext, contentsUrl, openPageType, requestCode, false, "", "", "");
    }

    public static void openPage(Context mContext, String contentsUrl, String openPageType, int requestCode, String referrer) {
        openPage(mContext, contentsUrl, openPageType, requestCode, false, "", "", referrer);
    }

    public static void openPage(Context mContext, String contentsUrl, String openPageType, int requestCode, boolean isShowChatBackKey) {
        openPage(mContext, contentsUrl, openPageType, requestCode, false, "", "", "");
    }

    public static void openPage(Context mContext, String contentsUrl, String openPageType, int requestCode, boolean isShowChatBackKey, String referrer) {
        openPage(mContext, contentsUrl, openPageType, requestCode, false, "", "", referrer);
    }


    /**
     * Passes page and room numbers so checkFlowParam can append them as referer_page_no and
     * referer_page_value on the web page URL.
     */
    public static void openPage(Context mContext, String contentsUrl, String openPageType, int requestCode, String page_no, String room_no) {
        openPage(mContext, contentsUrl, openPageType, requestCode, false, page_no, room_no, "");
    }

    public static void openPage(Context mContext, String contentsUrl, String openPageType, int requestCode, boolean isShowChatBackKey, String page_no, String room_no, String referrer) {
        UriHelper uriHelper = new UriHelper(contentsUrl);
        // An empty type becomes "2", which is all digits and so takes the numeric branch below and
        // reaches startWebView.
        openPageType = TextUtils.isEmpty(openPageType) ? "2" : openPageType;

        if (QUtil.safeContains(contentsUrl, "ftp://")) {
            return;
        }
        // This test looks at the whole URL, so a URL containing the scheme string goes to
        // qpostChatAndCall even if its path would also match /livecast or /livestore.
        if (QUtil.safeContains(contentsUrl, VeldarenScheme.VeldarenSchema)) {
            VeldarenScheme.qpostChatAndCall(mContext, contentsUrl);
        } else if ((uriHelper.getPath() != null && uriHelper.getPath().startsWith("/livecast"))) {
            // Takes the last path segment as the on-air number; for example "/livecast/12345"
            // splits on "/" into "", "livecast", "12345", giving "12345".
            String urlPart[] = uriHelper.getPath().split("\\?");
            String[] splitUrl = urlPart[0].split("/");
            String onairNo = splitUrl[splitUrl.length - 1];
            if (!TextUtils.isEmpty(onairNo)) {
                QUtil.checkOnairViaVideoPlayer(mContext, onairNo);
            }
        } else if (uriHelper.getPath() != null && (uriHelper.getPath().startsWith("/live10link/livestore/")
                || uriHelper.getPath().startsWith("/livestore/"))) {
            // Both "/live10link/livestore/" and "/livestore/" paths end in goStore, which reads
            // the last path segment as an id.
            goStore(mContext, contentsUrl);
        } else if (QUtil.safeContains(uriHelper.getProtocol(), "http") || QUtil.safeContains(uriHelper.getProtocol(), "https") || TextUtils.isEmpty(uriHelper.getProtocol())) {
            if (!TextUtils.isEmpty(openPageType)) {
                try {
                    // Entries are tried in list order; the first that starts something returns,
                    // and entries that fail fall through to the next one.
                    String[] typeList = openPageType.split(",");
                    for (String type : typeList) {
                        // a numeric scheme means a web page type, anything else is an app scheme with its path suffix
                        String schemeUrl = "";
                        // For these scheme entries the entry becomes the scheme and a fixed path
                        // prefix is used, so the content URL is later appended as the url
                        // parameter value.
                        if (QUtil.safeContains(type, "qoo10")) {
                            schemeUrl = type;
                            type = "moveTab?index=2&url=";
                        } else if (QUtil.safeContains(type, "qstyle") || QUtil.safeContains(type, "m18")) {
                            schemeUrl = type;
                            type = "execute?url=";
                        } else if (Pattern.matches("^[0-9]*$", type)) {
                            schemeUrl = type;
                        } else {
                            type = "";
                            if (QUtil.safeContains(contentsUrl, "://") && !QUtil.safeContains(contentsUrl, "http://") &&
                                    !QUtil.safeContains(contentsUrl, "https://")) {
                                schemeUrl = contentsUrl.split("://")[0];
                            }
                            if (!TextUtils.isEmpty(schemeUrl)) {
                                type = contentsUrl.split("://")[1];
                            }
                        }
                        // An empty schemeUrl also matches here, so an entry that yielded no scheme
                        // is handled as a web page type by startWebView.
                        if (Pattern.matches("^[0-9]*$", schemeUrl)) {
                            // checkQoo10AppScheme returns true only after sending the user to a
                            // store listing for a missing app; then this entry is skipped instead
                            // of opening a web view.
                            if (!checkQoo10AppScheme(contentsUrl)) {
                                startWebView(mContext, schemeUrl, contentsUrl, requestCode, isShowChatBackKey, page_no, room_no, referrer);
                                return;
                            }
                            continue;
                        }

                        if (!QUtil.safeContains(schemeUrl, "://")) {
                            schemeUrl = schemeUrl + "://";
                        }
                        // The intent is built only when QUtil reports that something can handle
                        // the bare scheme; otherwise the loop moves on.
                        if (QUtil.canOpenIntent(Uri.parse(schemeUrl))) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            // The content URL, with an inflow referrer added by QUtil, is
                            // lowercase-encoded in UTF-8 so it can sit inside the scheme URL as
                            // one parameter value.
                            String inflowReferer = QUtil.getAddInflowReferer(Uri.parse(contentsUrl).toString());
                            try {
                                inflowReferer = StringUtil.INSTANCE.encodeLowercase(inflowReferer, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            schemeUrl = schemeUrl + type + inflowReferer;
                            Log.i(TAG, schemeUrl);
                            intent.setData(Uri.parse(schemeUrl));
                            mContext.startActivity(intent);
                            return;
                        } else {
                            // When no handler exists, the joined URL is only logged and the loop
                            // tries the next entry.
                            schemeUrl = schemeUrl + type;
                            Log.e(TAG, "schemeUrl " + schemeUrl);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Relative paths get the site URL prefix before checkFlowParam, so checkFlowParam
                // sees a host and protocol.
                if (contentsUrl.startsWith("/")) {
                    contentsUrl = QUtil.getSiteUrlWithProtocol(false, DeviceInfo.getNationCode()) + contentsUrl;
                }
                StartActivityManager startActivityManager = new StartActivityManager(mContext);
                // Same extras as startWebView's default branch except that the chat back flag is
                // not passed.
                startActivityManager.activity(WebPageActivity.class).putExtra("url", checkFlowParam(contentsUrl, page_no, room_no))
                        .putExtra("is_show_navigator", true).setRequestCode(requestCode);
                if (QUtil.isSafeEmptyCheck(referrer)) {
                    startActivityManager.putExtra("referrer_url", referrer);
                }
                startActivityManager.start();
            }
        } else {
            // Any other protocol is handed to the system as ACTION_VIEW; a failure such as no
            // matching activity is swallowed without logging.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(contentsUrl));
                mContext.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reads the last path segment as an id. A segment containing "livechat" is already a room
     * number and opens the chat directly. Otherwise the country is taken from the host and the
     * server is asked for the matching room number. Any exception from parsing a short URL is
     * caught at the end.
     */
    private static void goStore(Context context, String contentsUrl) {
        try {
            UriHelper uriHelper = new UriHelper(contentsUrl);
            String path = uriHelper.getPath();
            String[] urlParts = path.split("/");
            String qId = urlParts[urlParts.length - 1];
            BaseViewModel viewModel = null;
            if (QUtil.safeContains(qId, "livechat")) {
                HashMap<String, String> intendData = new HashMap<>();
                intendData.put("room_no", qId);
                QMessageManager.goLiveVeldaren(context, intendData, null);
            } else {
                String[] splitUrl = contentsUrl.split("/");
                String[] spliteDomain = splitUrl[2].split("\\.");
                String countryCode = spliteDomain[2];
                String subDomain = "";
                // A fourth host label, as in "m.example.co.id", is kept so that "id" can select ID
                // even when the third label is something else.
                if (spliteDomain.length > 3) {
                    subDomain = spliteDomain[3];
                }
                if (QUtil.safeEqual(countryCode.toLowerCase(), "sg")) {
                    countryCode = "SG";
                } else if (QUtil.safeEqual(countryCode.toLowerCase(), "my")) {
                    countryCode = "MY";
                } else if (QUtil.safeEqual(subDomain, "id") || QUtil.safeEqual(countryCode.toLowerCase(), "co")) {
                    countryCode = "ID";
                } else if (QUtil.safeEqual(countryCode.toLowerCase(), "us")) {
                    countryCode = "US";
                } else if (QUtil.safeEqual(countryCode.toLowerCase(), "cn")) {
                    countryCode = "CN";
                } else if (QUtil.safeEqual(countryCode.toLowerCase(), "in")) {
                    countryCode = "IN";
                } else if (QUtil.safeEqual(countryCode.toLowerCase(), "quube") || QUtil.safeEqual(countryCode.toLowerCase(), "qb")) {
                    countryCode = "QB";
                } else {
                    // Any third label not listed falls back to US.
                    countryCode = "US";
                }

                // A progress indicator is shown only when the context is a ViewModelActivity with
                // a non-null viewModel; the copy in finalViewModel lets the anonymous listener
                // reach it.
                if (context instanceof ViewModelActivity) {
                    viewModel = ((ViewModelActivity) context).viewModel;
                }
                if (viewModel != null) {
                    viewModel.showProgress();
                }
                BaseViewModel finalViewModel = viewModel;
                VeldarenAPI.requestToServerGetLiveSquareRoomNoByQnumberOrAffiateCd(countryCode, qId, new APIListener<RoomNoByQid>() {
                    @Override
                    protected RoomNoByQid inBackground(APIModel result) {
                        return new Gson().fromJson(result.getResultStr(), RoomNoByQid.class);
                    }

                    @Override
                    protected void onPostExcute(RoomNoByQid roomNoByQid) {
                        // Progress is hidden first so it is cleared even when no room is opened or
                        // parsing of the result fails.
                        if (finalViewModel != null) {
                            finalViewModel.hideProgress();
                        }
                        try {
                            // A chat opens only when the returned room number is non-empty and
                            // contains "livechat"; any other result leaves the user where they
                            // were, with no message.
                            if (roomNoByQid != null && roomNoByQid.getData() != null && roomNoByQid.getData().getRoomNum() != null) {
                                HashMap<String, String> intendData = new HashMap<>();
                                String roomNo = roomNoByQid.getData().getRoomNum();
                                Log.i("CodeScanActivity", "api result roomNo = " + roomNo);
                                if (!TextUtils.isEmpty(roomNo)) {
                                    if (QUtil.safeContains(roomNo, "livechat")) {
                                        intendData.put("room_no", roomNo);
                                        QMessageManager.goLiveVeldaren(context, intendData, null);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the URL absolute when it lacks a host or protocol, then adds referrer parameters. Both
     * openPage and startWebView pass its result as the "url" extra of WebPageActivity.
     */
    public static String checkFlowParam(String contentsUrl, String page_no, String room_no) {
        UriHelper uriHelper = new UriHelper(contentsUrl);
        if (TextUtils.isEmpty(uriHelper.getHost()) || TextUtils.isEmpty(uriHelper.getProtocol())) {
            // The developer mode flag is passed negated to getSiteHostUrl to pick the host that
            // changeUrlForDeveloper puts in front of the URL; the helper is then rebuilt from the
            // new URL.
            boolean isDevelOn = DeveloperModeInfo.instance.getSharedModel().isDeveloperModeOnYn();
            contentsUrl = QUtil.changeUrlForDeveloper(contentsUrl, QUtil.getSiteHostUrl(!isDevelOn, DeviceInfo.getNationCode()));
            uriHelper = new UriHelper(contentsUrl);
        }
        // room_no is added only when page_no is non-empty; for example page_no "3" with room_no
        // "77" adds referer_page_no=3 and referer_page_value=77, while an empty page_no adds
        // neither.
        if (!TextUtils.isEmpty(page_no)) {
            uriHelper.addParameter("referer_page_no", page_no, true);
            if (!TextUtils.isEmpty(room_no)) {
                uriHelper.addParameter("referer_page_value", room_no, true);
            }
        }
        Uri uri = uriHelper.getUri();
        return uri.toString();
    }

    /**
     * Returns true only when the URL's protocol is neither http nor https, maps to a known
     * package, and that package is not installed; the user is then sent to its store listing.
     * http(s) URLs and every exception return false, which lets openPage continue to startWebView.
     */
    public static boolean checkQoo10AppScheme(String contentsUrl) {
        try {
            UriHelper uriHelper = new UriHelper(contentsUrl);
            Log.i(TAG, "uriHelper.getProtocol() " + uriHelper.getProtocol());
            if (!QUtil.safeEqual(uriHelper.getProtocol(), "http") && !QUtil.safeEqual(uriHelper.getProtocol(), "https")) {
                String packageName = getPakageName(uriHelper.getProtocol());
                if (QUtil.isSafeEmptyCheck(packageName) && !QUtil.isInstalledApplication(packageName)) {
                    // Five regional package names are replaced by the ".sg" package before the
                    // store call; every other mapped package is passed through unchanged.
                    QUtil.movePlayStoreForQShoppingAppDownload(QUtil.safeEqual(packageName, "net.sytador.shopping.my") ||
                            QUtil.safeEqual(packageName, "net.sytador.shopping.id") || QUtil.safeEqual(packageName, "net.sytador.shopping.cn.nonepush") ||
                            QUtil.safeEqual(packageName, "net.sytador.shopping.hk") || QUtil.safeEqual(packageName, "net.sytador.shopping.hub")
                            ? "net.sytador.shopping.sg" : packageName);
                    return true;
                }

            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Maps an exact protocol string to an Android package name and returns null for any protocol
     * not listed.
     */
    public static String getPakageName(String protocal) {
        if (QUtil.safeEqual(protocal, "qoo10sg")) {
            return "net.sytador.shopping.sg";
        } else if (QUtil.safeEqual(protocal, "qoo10jp")) {
            return "net.sytador.shopping.jp";
        } else if (QUtil.safeEqual(protocal, "qoo10my")) {
            return "net.sytador.shopping.my";
        } else if (QUtil.safeEqual(protocal, "qoo10id")) {
            return "net.sytador.shopping.id";
        } else if (QUtil.safeEqual(protocal, "qoo10hk")) {
            return "net.sytador.shopping.hk";
        } else if (QUtil.safeEqual(protocal, "qoo10hub")) {
            return "net.sytador.shopping.hub";
        } else if (QUtil.safeEqual(protocal, "qoo10cn")) {
            return "net.sytador.shopping.cn.nonepush";
        } else if (QUtil.safeEqual(protocal, "m18")) {
            return "com.m18.mobile.android";
        } else if (QUtil.safeEqual(protocal, "qstylejp")) {
            return "net.sytador.qstyle.jp";
        } else if (QUtil.safeEqual(protocal, "qstylesg")) {
            return "net.sytador.qstyle.sg";
        } else if (QUtil.safeEqual(protocal, "qstylecn")) {
            return "net.sytador.qstyle.cn";
        } else if (QUtil.safeEqual(protocal, "qstylehub")) {
            return "net.sytador.qstyle.hub";
        }
        return null;
    }

    /**
     * BROWSER types and URLs ending in ".apk" leave the app through startBrowser. WITHOUTPARAM
     * opens WebPageActivity with the URL as given, with no referrer parameters and no chat back
     * flag. Every other type goes through checkFlowParam and passes the chat back flag.
     */
    public static void startWebView(Context mContext, String openPageType, String contentsUrl, int requestCode, boolean isShowChatBackKey, String page_no, String room_no, String referrer) {
        if (WebViewModel.OPEN_PAGE_TYPE.BROWSER.is(openPageType) || (!TextUtils.isEmpty(contentsUrl) && contentsUrl.endsWith(".apk"))) {
            startBrowser(mContext, contentsUrl);
        } else {
            if (WebViewModel.OPEN_PAGE_TYPE.WITHOUTPARAM.is(openPageType)) {
                if (contentsUrl.startsWith("/")) {
                    contentsUrl = QUtil.getSiteUrlWithProtocol(false, DeviceInfo.getNationCode()) + contentsUrl;
                }
                // The "GO_FRONT_SAFARI" marker anywhere in the URL sends it to an external viewer
                // instead of the in-app page.
                if (!QUtil.safeContains(contentsUrl, "GO_FRONT_SAFARI")) {
                    StartActivityManager startActivityManager = new StartActivityManager(mContext);
                    startActivityManager.activity(WebPageActivity.class).putExtra("url", contentsUrl)
                            .putExtra("is_show_navigator", true).putExtra("without_param", true).setRequestCode(requestCode);
                    if (QUtil.isSafeEmptyCheck(referrer)) {
                        startActivityManager.putExtra("referrer_url", referrer);
                    }
                    startActivityManager.start();
                } else {
                    try {
                        UriHelper uriHelper = new UriHelper(contentsUrl);
                        if (!QUtil.isSafeEmptyCheck(uriHelper.getProtocol())) {
                            contentsUrl = "https://" + contentsUrl;
                        }
                    } catch (Exception e) {
                        if (!contentsUrl.contains("http://") && !contentsUrl.contains("https://")) {
                            contentsUrl = "https://" + contentsUrl;
                        }
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(contentsUrl));
                    mContext.startActivity(intent);
                }
            } else {
                if (contentsUrl.startsWith("/")) {
                    contentsUrl = QUtil.getSiteUrlWithProtocol(false, DeviceInfo.getNationCode()) + contentsUrl;
                }
                StartActivityManager startActivityManager = new StartActivityManager(mContext);
                startActivityManager.activity(WebPageActivity.class).putExtra("url", checkFlowParam(contentsUrl, page_no, room_no))
                        .putExtra("is_show_navigator", true).putExtra("is_show_chat_back", isShowChatBackKey).setRequestCode(requestCode);
                if (QUtil.isSafeEmptyCheck(referrer)) {
                    startActivityManager.putExtra("referrer_url", referrer);
                }
                startActivityManager.start();
            }
        }
    }

    /**
     * Adds a __langcd parameter from the stored check-in locale unless the URL already has one; if
     * that step throws, the URL is used unchanged. QUtil then rewrites the URL for auto login, and
     * an ACTION_VIEW intent opens it. startActivity is not wrapped here, so a failure reaches the
     * caller.
     */
    public static void startBrowser(Context mContext, String contentsUrl) {
        try {
            UriHelper uriHelper = new UriHelper(contentsUrl);
            if (!uriHelper.hasKey("__langcd")) {
                uriHelper.addParameter("__langcd",
                        SharedPreferenceManager.getInstance().getLocaleCheckIn(), true);
            }
            contentsUrl = uriHelper.getUri().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        contentsUrl = QUtil.getAutoLoginAfterUrl(contentsUrl, true, true);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(contentsUrl));
        mContext.startActivity(intent);
    }

}
