package net.sytador.qpost.ui.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.moloco.van.context.MolocoEntryPoint;
import com.moloco.van.listeners.ApiCallback;
import com.readystatesoftware.viewbadger.BadgeView;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.address.data.SquareInfoForDB;
import net.sytador.qpost.album.AlbumContentsManager;
import net.sytador.qpost.album.EmoticonManager;
import net.sytador.qpost.call.CallManager;
import net.sytador.qpost.call.MemberSelectForInCallActivity;
import net.sytador.qpost.common.VeldarenScheme;
import net.sytador.qpost.data.GpsInfo;
import net.sytador.qpost.data.IQphoneSelectInfo;
import net.sytador.qpost.data.JsonModel;
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.data.sharedPreference.TodaysViewDataManager;
import net.sytador.qpost.data.sharedPreference.UserSetting;
import net.sytador.qpost.data.SignInInfo;
import net.sytador.qpost.database.table.ChattingTable;
import net.sytador.qpost.database.table.MessageTable;
import net.sytador.qpost.database.table.UserTable;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.main.AffiliateCodeWebView;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.main.fragment.QShoppingFragment;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.ContentsMsgInfo;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.listener.GiftMessageListener;
import net.sytador.qpost.message.listener.JavascriptReturnListener;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.message.ui.ChattingActivity;
import net.sytador.qpost.message.ui.MyShopInqueryActivity;
import net.sytador.qpost.message.ui.customLayout.message.HtmlView;
import net.sytador.qpost.message.ui.square.LiveSquareActivity;
import net.sytador.qpost.message.ui.square.LivecastSettingActivity;
import net.sytador.qpost.message.ui.square.SquareBazaarFragment;
import net.sytador.qpost.message.ui.square.camcoder.LiveCamcoderActivity;
import net.sytador.qpost.message.util.QMessageFactory;
import net.sytador.qpost.ui.MemberSelectActivity;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.dialog.EmoticonDialog;
import net.sytador.qpost.ui.dialog.QProgressDialog;
import net.sytador.qpost.ui.picture.CropImageIntentBuilder;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.ui.qbox.ProfileCallPointGiftActivity;
import net.sytador.qpost.ui.qbox.QboxNewPageActivity;
import net.sytador.qpost.ui.sign.LoginMainActivity;
import net.sytador.qpost.ui.web.kcp.KcpWebViewClient;
import net.sytador.qpost.ui.web.kcp.QooWebClientListener;
import net.sytador.qpost.ui.web.pageLog.PageLogPopup;
import net.sytador.qpost.ui.web.pageLog.PageWritable;
import net.sytador.qpost.ui.web.pageLog.UriChecker;
import net.sytador.qpost.util.CameraUtil;
import net.sytador.qpost.util.NetworkUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ResourceUtils;
import net.sytador.qpost.util.StringUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.util.UriHelper;

/**
 * Serves as the page source for the page-log popup through the PageWritable getters near the end.
 * It is also its own QooJsReturnBridgeListener when it fetches today's-view lists, and the
 * QooWebClientListener that KcpWebViewClient reports external-browser and market requests to while
 * a kcp page is shown. The constructor flags mIsSubWebView and mIsPopupActivity decide whether the
 * header shows a back button or a close button.
 */
public class CommonNewWebViewController extends RelativeLayout implements PageWritable, QooJsReturnBridgeListener, QooWebClientListener {

    private static final String TAG = "WebViewController";

    /**
     * Receives the raw string a page returns for one of the today's-view requests; returnResult
     * calls it only after storing a non-empty result.
     */
    public interface DataReceivedListener {
        void onReceived(String data);
    }

    /**
     * Affiliate code pushed by the page through setCurrentAffiliateCode. While it passes
     * QUtil.emptyCheck it replaces the stored alliance code in getAffiliateCode.
     * initAffiliateCodes and destroyWebview reset it to null, so the page's choice lasts only for
     * the life of this WebView.
     */
    private String affiliateCodes;

    /**
     * Function IDs sent into page scripts and echoed back through the bridge's returnResult.
     * returnResult switches on the first three to decide which TodaysViewDataManager slot and
     * which listener receive the string.
     */
    public static final int GET_TODAYS_VIEW_GOODS_LIST = 1001;
    public static final int GET_TODAYS_VIEW_SPECIAL_LIST = 1002;
    public static final int GET_TODAYS_WISH_GOODS_LIST = 1003;
    public static final int GET_SELLER_QID_FUNCTION_ID = 1004;

    final int MSG_SHOW_DIALOG = 1;
    private final Handler handler = new Handler();

    /**
     * Public and replaceable. initWebView(webView, ...) and setWebview can swap it, destroyWebview
     * sets it to null, and getWebview binds it again from the layout when it is null. Most callers
     * here check it for null first.
     */
    public WebView mWebview;
    private ProgressBar mProgressBar;
    ImageView mTitleSellerImg;
    TextView mTitleTextView;
    LinearLayout mTitleLayout;
    ImageView mLeftButton;
    RelativeLayout mLeftButtonl;
    ImageButton closeBtn;
    ImageButton mImageQboxBtn;
    private ImageButton gotoLiveSquareWebImageButton;
    private ImageButton fellowingBtn;
    RelativeLayout mHeaderLayout;
    private ImageView fellowNewBadge;
    private RelativeLayout affiliateRewardLayout;
    private TextView affiliateRewardText;
    Button mCreateButton;
    Button btn_liveforum;
    Button btn_myalbum;
    Button btn_stickershop;
    private View fellowLine;
    private View squareWebLine;
    RelativeLayout studioLayout;
    LinearLayout studioSticker;
    LinearLayout studioEmoticon;
    LinearLayout studioSecretcon;

    private LinearLayout navigatorLayout;
    private ImageButton historyBackButton;
    private ImageButton historyButton;
    private ImageButton todayViewButton;
    private ImageButton shareImageButton;
    private ImageButton cartBtn;
    private View cartBadgeView;
    private BadgeView mCartBadge;

    /**
     * Notified from onPageFinished only when the finished URL contains
     * AffiliateCodeWebView.initVeldarenWebView.
     */
    LoadingFinishedListener finishedListener;

    /**
     * Last fully loaded URL. onPageFinished updates it for every page except about:blank, and
     * refresh, copyUrl, sendShareInfo and the album-page close check all read it. mRootWebUrl is
     * read by refreshRootUrl; nothing in this class assigns it.
     */
    public String mCurrentWebUrl;
    public String mRootWebUrl;
    String mobileWebBrowserTargetURL;

    /**
     * Once setCustomHeaderLayout turns it off, the bridge's showTitle calls leave the title's
     * visibility as it is.
     */
    private boolean isShowTitle = true; // setCustomHeaderLayout 사용시 탑 타이틀 비추기 위해 사용.

    /**
     * Upload parameters, JS callback name and element id stored by the bridge's uploadImage and
     * uploadReviewImage calls. They are public so the hosting screen can read them after the
     * picker returns; this class only writes them.
     */
    public String mStrImageUploadParams;
    public String mStrImageUploadCallback;
    public String mStrImageUploadID;

    /**
     * JavaScript URLs run by the header buttons: the left one by onHistoryBack, the right one by
     * onRightButtonClick. initExecuteFunctionJS resets all three to empty strings at construction
     * and on each page start, and the exact value javascript:history.go(-1) becomes a native
     * goBack in executeJavascriptFunction.
     */
    String mExecuteFunctionJsForLeft;
    String mExecuteFunctionJsForRight;
    String mExecuteFunctionJsForRightListChange;

    /**
     * One-shot flags read and cleared by onPageFinished. mIsRootUrlReload is set by
     * loadUrlWithClearHistory and refreshRootUrl so history is cleared again once the new root
     * page has finished; showLeftButton also consumes it before deciding whether a back step
     * exists.
     */
    boolean mIsAlwaysClearHistory = false;
    boolean mIsRootUrlReload = false;

    /**
     * initHeaderView reads both during construction, so the three-argument constructor assigns
     * them before init. A sub WebView that is not a popup gets a back button; otherwise the header
     * shows the close button. The setters change later routing only, not the header that was
     * already built.
     */
    private boolean mIsSubWebView = true;
    private boolean mIsPopupActivity = false;

    /**
     * Set by setTitle. While true, page calls to initTitle may still change the text, except
     * one-argument initTitle on non-goods pages, but never the size or alignment.
     */
    private boolean mIsStaticTitle = false;

    private boolean mIsBackHistoryUse = false;

    /**
     * Set by one-argument initTitle when the current URL is a goods detail page, then read and
     * reset by the next onPageFinished to decide whether the live-square button check runs. It
     * therefore depends on the page calling initTitle before loading finishes.
     */
    private boolean isGoodsPage = false;

    /**
     * The upload bridge methods set it after starting the picker; nothing in this class clears it,
     * so the host has to reset it before another upload can open a picker.
     */
    public boolean isRunPictureManagerActivity = false;   //중복실행 방지 플래그
    /**
     * Once a page calls setNavigatorVisible this becomes true, and the automatic show and hide
     * from onPageFinished stop overriding the page's choice.
     */
    public boolean isInterfaceCall = false;  // 웹에서 제어 가능한 경우
    /**
     * Cleared on every page start and in the default navigation branch. When true,
     * closeAndActionWithURL hands the URL back to the opener through the activity result instead
     * of loading it here.
     */
    public boolean isShoppingTab = false;

    private View mLayout;
    /**
     * CameraUtil supplied by the host through setCameraUtil; the bridge's uploadImage shows its
     * photo edit buttons.
     */
    private CameraUtil imageUploadClass;
    private Context mContext;

    /**
     * Listeners saved by the three getTodays* requests. Each is replaced by the next request of
     * the same kind, so only the latest caller is notified.
     */
    private DataReceivedListener sTodaysViewGoodsListListener;
    private DataReceivedListener sTodaysViewSpecialListListener;
    private DataReceivedListener sTodaysViewWishListListener;

    /**
     * URL prefixes and intent extra keys shared with the hosting activities. INTERFACE_URL is the
     * private scheme the injected scripts navigate to, and shouldOverrideUrlLoading matches it to
     * run native commands instead of loading a page.
     */
    public static final String URL_INTERFACE_SELECTTAG = "selectTag";
    public final static String INTERFACE_URL = "sytador://";
    public final static String INTENT_MESSAGE_OPENER_FUNCTION_SCRIPT = "openerScript";
    public final static String INTENT_MESSAGE_OPEN_POPUP_URL = "openUrl";

    public static String ITENT_WEB_BACK_BUTTON = "web_back_button";

    public static final String XML_ROOT_NODE_NAME = "LoginByKeyValueResult";

    public static final String[] GOODS_PAGE_PATTERN = {".*/goods/goods.aspx.*", ".*/g/.*",
            ".*/ge/.*", ".*/item/.*", ".*/mg/.*", ".*/mamesale/.*"};

    /**
     * Same style of patterns, tried by isMiniShopWebURL.
     */
    public static final String[] MINISHOP_PAGE_PATTERN = {".*/minishop/default.aspx.*", ".*/shop/.*"};

    /**
     * Static, so shared by every controller. shouldOverrideUrlLoading sets both when a link is
     * followed from the shopping home tab, and setMainHomeTabSetting can set both from outside.
     * isStackWeb then makes onBackButtonClick finish every tracked web activity, and is reset
     * there.
     */
    public static boolean isBackButton = false;
    public static boolean isStackWeb = false;

    /**
     * Returns the last height a page reported through the bridge's getImageHeight, or 0 before any
     * report.
     */
    public int getHTMLHeight() {
        return bazaarheight;
    }

    /**
     * Written only by setHTMLHeight.
     */
    private int bazaarheight = 0;

    private void setPopupWebViewJavaScript() {
        //  웹뷰에서 새창 여는 것을 가로 채기위해 넣음
        String windowOpenJS = "javascript:window.open = function(url, name, opt){ window.location.href = 'sytador://open/' + url;};";
        String utilOpenPopupJS = "Util.openPopup = function(url, width, height, name, left, top){window.location.href = 'sytador://open/' + url;};";
        String selfClose = "javascript:self.close = function(){window.location.href = 'sytador://close';};";
        String openerDelegateJS = "javascript:var tags = document.getElementsByTagName(\"a\");" +
                "for (i = 0; i < tags.length; i++){" +
                "    var tag = tags[i];" +
                "    var h = tag.getAttribute(\"href\");" +
                "    if(h && h.indexOf(\"opener.\") >= 0){" +
                "        tag.setAttribute(\"href\", \"sytador://\"+tag);" +
                "    }" +
                "}";

        // Defines a page-level procOpenerFunc that forwards its five arguments to the bridge
        // method of the same name.
        String procOpenerFuncJS = "javascript:procOpenerFunc = function(name, closeYN, param1, param2, param3) {" +
                "    window.sytador.procOpenerFunc(name, closeYN, param1, param2, param3);};";
        // The install check is evaluated in Java while this string is built, so the injected
        // function simply returns the literal true or false found for the package name composed
        // with mPackageName when the page finished.
        String checkVeldarenJS = "javascript:window.sytador.checkInstallQoo10 = function() {" +
                "    return " + ResourceUtils.isInstalledApplication(mContext, "net.sytador.shopping." + mPackageName) + ";};";
        // Each javascript: URL runs in the current document in this order; the Util override is
        // deferred by one handler turn inside excuteJavascriptExistFuntion.
        if (mWebview != null) {
            mWebview.loadUrl(windowOpenJS);
            excuteJavascriptExistFuntion("window.Util", utilOpenPopupJS);
            mWebview.loadUrl(selfClose);
            mWebview.loadUrl(openerDelegateJS);
            mWebview.loadUrl(procOpenerFuncJS);
            mWebview.loadUrl(checkVeldarenJS);
        }
    }

    /**
     * Receives the content size measured in onPageFinished for data:text/html pages.
     */
    public void setOnLoadRunable(HtmlView.WebViewInterface runable) {
        onLoadRunable = runable;
    }

    /**
     * Installed by initWebView and again by webSettingsForKcp(false). While a kcp page is active a
     * KcpWebViewClient replaces it, so none of the routing below runs.
     */
    private class CommonWebViewClient extends WebViewClient {
        /**
         * Branches are tested in order and the first match wins. Returning true tells the WebView
         * the app handled the URL; returning false lets the WebView load it itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Hides the studio create menu on every navigation; the first call also binds the
            // menu's sticker, emoticon and secretcon click handlers.
            getSudioLayout().setVisibility(View.GONE);
            Log.i(TAG, "shouldOverrideUrlLoading url : " + url);
            // A new navigation clears the error state, which onHistoryBack uses to close the
            // screen rather than step back onto the error page.
            receivedError = false;
            // From the shopping home tab, any link other than the init page marks the navigation
            // as stacked. The else branch only clears isBackButton, so isStackWeb stays true until
            // onBackButtonClick resets it.
            if (MainActivity.sCurrentNavigationPosition == MainActivity.VeldaRenMainNavigationType.SHOPPING.ordinal() &&
                    QShoppingFragment.mCurrentBtn == R.id.tab_home && url != null && !url.contains(AffiliateCodeWebView.initVeldarenWebView)) {
                isBackButton = true;
                isStackWeb = true;
            }else {
                isBackButton = false;
            }

            boolean result = false;
            if (url.startsWith(INTERFACE_URL + URL_INTERFACE_SELECTTAG)) {
                String tag = new UriHelper(url).getParamterValue("tag", "");

                if (!TextUtils.isEmpty(tag)) {
                    if (mContext instanceof ChattingActivity || mContext instanceof LiveSquareActivity) {
                        if (mContext instanceof ChattingActivity) {
                            // In ChattingActivity the message that holds this web content is
                            // removed from the table and the room manager first, so the sent tag
                            // takes its place.
                            MessageTable.deleteChatMessageByMsgSeq(messageInfo, false);
                            Veldaren.getInstance().getChatRoomManager().removeChatMessage(messageInfo);
                            ((ChattingActivity) mContext).sendMessage(QMessageFactory.QMessageDataType.TEXT, tag + "");
                        } else {
                            ((LiveSquareActivity) mContext).sendMessage(QMessageFactory.QMessageDataType.TEXT, tag + "");
                        }
                    }
                }

                result = true;
            } else if (isExecuteMobileWebBrowser(url)) {
                mobileWebBrowserTargetURL = url;
                try {
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mWebview.stopLoading();
                result = goMobileWebBrowserApp(mobileWebBrowserTargetURL);
            } else if (url.contains("itms://") || url.contains("itms-apps://")) {
                if (url.contains("itms://")) {
                    url = url.replace("itms", "https");
                } else {
                    url = url.replace("itms-apps", "https");
                }
                mWebview.stopLoading();
                result = goWithoutLoginBrowser(url);
            } else if (!mLoaded && (QUtil.safeContains(url, "qoo") || QUtil.safeContains(url, "m18")) && (QUtil.safeStartsWith(url, "http://") || QUtil.safeStartsWith(url, "https://"))) {
                Log.i(TAG, "redirect check url : " + url + " mLoaded " + mLoaded);
                //지오시스 도메인이라면, 제휴 코드를 붙여 주어야 함.
                //mLoaded != true 일경우는 한번만 분기태우기 위함이다.
                try {
                    UriHelper uriHelper = new UriHelper(url);
                    // getAffiliateCode supplies the jaehuid value, already passed through
                    // StringUtil.encodeLowercase.
                    uriHelper.addParameter("jaehuid", getAffiliateCode(), false);
                    // Camcoder screens also get onair=Y when the URL has no onair= yet; a failure
                    // there is ignored and the affiliate parameter still applies.
                    if (mContext instanceof LiveCamcoderActivity) {
                        try {
                            if (!url.contains("onair=")) {
                                uriHelper.addParameter("onair", "Y", true);
                            }
                        } catch (Exception e) {
                        }
                    }

                    url = uriHelper.getUri().toString();

                    Log.i(TAG, "redirect check url change : " + url + " mLoaded " + mLoaded);
                    result = super.shouldOverrideUrlLoading(view, url);
                } catch (UnsupportedOperationException e) {
                    result = super.shouldOverrideUrlLoading(view, url);
                }
            } else if (isOpenPopupWebView(url)) {
                String openUrl = url.replace(INTERFACE_URL + "open/".toLowerCase(), "");
                // In a live square the bazaar is flagged as entered before the new page opens.
                if (mContext instanceof LiveSquareActivity) {
                    ((LiveSquareActivity) mContext).getBazaarFragment();
                    SquareBazaarFragment.enteredBazaarItem = true;
                }
                WebPageActivity.openPage(mContext, openUrl, "2", StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal());
                mWebview.stopLoading();
                result = true;
            } else if (isClosePopupWebView(url)) {
                mWebview.stopLoading();
                if (mContext instanceof CommonNewWebViewActivity) {
                    ((CommonNewWebViewActivity) mContext).isBackAnimation = true;
                }

                if (QUtil.safeContains(mCurrentWebUrl, "VeldarenSetAlbumPage.aspx")) {
                    Intent intent = new Intent();
                    intent.putExtra("VeldarenSetAlbumPage", "Y");
                    ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                    ((Activity) mContext).finish();
                } else if (mContext instanceof LivecastSettingActivity) {
                    ((LivecastSettingActivity) mContext).closedPopup();
                } else if (mContext instanceof LiveCamcoderActivity) {
                    ((LiveCamcoderActivity) mContext).closedFragment();
                } else if (mContext instanceof Activity) {
                    if (!(mContext instanceof MainActivity)) {
                        ((Activity) mContext).finish();
                    }
                }
                result = false;
            } else if (mIsPopupActivity && isOpenerControl(url)) {
                mWebview.stopLoading();
                String functionScript = url;
                String openerFunctionScript = url.replace(INTERFACE_URL + "javascript:opener.", "javascript:");
                Intent intent = ((Activity) mContext).getIntent();
                intent.putExtra(INTENT_MESSAGE_OPENER_FUNCTION_SCRIPT, openerFunctionScript.replace("self.close();", ""));
                ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                // In this regex the () is an empty group and each dot matches any character, so
                // the test is a loose check for self followed by close.
                if (functionScript.matches(".*self.close().*")) {
                    ((Activity) mContext).finish();
                }
                result = false;
            } else if (isCurrentWebURL(url)) {
                try {
                    UriHelper uriHelper = new UriHelper(url);
                    uriHelper.addParameter("jaehuid", getAffiliateCode(), false);
                    result = super.shouldOverrideUrlLoading(view, uriHelper.getUri().toString());
                } catch (UnsupportedOperationException e) {
                    result = super.shouldOverrideUrlLoading(view, url);
                }
            } else if (isGoodsDetailWebURL(url)) {
                if (!mIsSubWebView) {
                    if (mContext instanceof CommonNewWebViewActivity) {
                        ((CommonNewWebViewActivity) mContext).loadNextPageWebURL(url, true);
                    }
                    mWebview.stopLoading();
                    result = false;
                } else {
                    WebPageActivity.openPage(mContext, url, "2", StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal());
                    mWebview.stopLoading();
                    result = true;
                }
            } else if (mContext instanceof LiveSquareActivity && (mIsSubWebView && isGoodsDetailWebURL(url))) {
                mLeftButton.setVisibility(View.VISIBLE);
                result = super.shouldOverrideUrlLoading(view, url);
            } else if (mContext instanceof LiveSquareActivity && ((LiveSquareActivity) mContext).getTabPosition() == 3) {
                if (((LiveSquareActivity) mContext).isLinkTabFirstLoading()) {
                    if (QUtil.safeContains(url, "qoo") || QUtil.safeContains(url, "m18")) {
                        try {
                            UriHelper uriHelper = new UriHelper(url);
                            uriHelper.addParameter("jaehuid", getAffiliateCode(), false);
                            result = super.shouldOverrideUrlLoading(view, uriHelper.getUri().toString());
                        } catch (UnsupportedOperationException e) {
                            result = super.shouldOverrideUrlLoading(view, url);
                        }
                    } else {
                        result = super.shouldOverrideUrlLoading(view, url);
                    }
                } else {
                    if (QUtil.safeContains(url, "qoo") || QUtil.safeContains(url, "m18")) {
                        try {
                            UriHelper uriHelper = new UriHelper(url);
                            uriHelper.addParameter("jaehuid", getAffiliateCode(), false);
                            result = super.shouldOverrideUrlLoading(view, uriHelper.getUri().toString());
                        } catch (UnsupportedOperationException e) {
                            result = super.shouldOverrideUrlLoading(view, url);
                        }
                    } else {
                        result = goWithoutLoginBrowser(url);
                    }
                }
            } else if (mContext instanceof MainActivity
                    && (MainActivity.sCurrentNavigationPosition == MainActivity.VeldaRenMainNavigationType.SHOPPING.ordinal()
                    || MainActivity.sCurrentNavigationPosition == MainActivity.VeldaRenMainNavigationType.FREEMARKET.ordinal())) {
                String openUrl = url.replace(INTERFACE_URL + "open/".toLowerCase(), "");
                if (mContext instanceof LiveSquareActivity) {
                    ((LiveSquareActivity) mContext).getBazaarFragment();
                    SquareBazaarFragment.enteredBazaarItem = true;
                }
                WebPageActivity.openPage(mContext, openUrl, "2", StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal());
                mWebview.stopLoading();
                result = true;
            } else if (QUtil.safeContains(url, "://") && !url.contains("http://") && !url.contains("https://")) {
                mWebview.stopLoading();
                result = goWithoutLoginBrowser(url);
            } else {
                // Default path: ordinary links load in place, and qoo or m18 URLs get the
                // affiliate parameter first.
                isShoppingTab = false;
                if (QUtil.safeContains(url, "qoo") || QUtil.safeContains(url, "m18")) {
                    try {
                        UriHelper uriHelper = new UriHelper(url);
                        uriHelper.addParameter("jaehuid", getAffiliateCode(), false);
                        result = super.shouldOverrideUrlLoading(view, uriHelper.getUri().toString());
                    } catch (UnsupportedOperationException e) {
                        result = super.shouldOverrideUrlLoading(view, url);
                    }
                } else {
                    result = super.shouldOverrideUrlLoading(view, url);
                }
            }
            return result;
        }

        /**
         * Resets mLoaded so the first-load redirect branch is armed again for this page.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mLoaded = false;
            isShoppingTab = false;

            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            // The share button is re-enabled and its listeners rebound on every start, since
            // initShareBtn also reads the developer-mode setting.
            if (shareImageButton != null) {
                Log.i(TAG, "shareBtn.setVisibility(View.VISIBLE)");
                shareImageButton.setEnabled(true);
                initShareBtn();
            }

            // Interface URLs, external-browser URLs, the all-images page and goods pages that the
            // main WebView hands to its activity keep the current header scripts, because the
            // visible page does not change.
            if (url.matches(".*" + INTERFACE_URL + ".*") || isExecuteMobileWebBrowser(url)
                    || isGoodsAllImagesURL(url) || (!mIsSubWebView && isGoodsDetailWebURL(url))) {
                return;
            }
            initExecuteFunctionJS();
            if (!mIsSubWebView || mIsPopupActivity) {
                mLeftButton.setVisibility(View.INVISIBLE);
                closeBtn.setVisibility(View.VISIBLE);
                mExecuteFunctionJsForRight = "javascript:self.close();";
            }

            // Camcoder screens add onair=Y when absent before the base class is called; a
            // UriHelper failure leaves the URL unchanged.
            try {
                UriHelper uriHelper = new UriHelper(url);
                if (mContext instanceof LiveCamcoderActivity) {
                    try {
                        if (!url.contains("onair=")) {
                            uriHelper.addParameter("onair", "Y", true);
                        }
                    } catch (Exception e) {
                    }
                }
                url = uriHelper.getUri().toString();
            } catch (UnsupportedOperationException e) {
            }
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Runs even for the local error page, which is loaded with a null base URL and so is
         * reported as about:blank.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A set messageInfo means the view sits inside a chat message; it is revealed once its
            // content finishes.
            if (messageInfo != null) {
                mWebview.setVisibility(View.VISIBLE);
            }
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            // Everything below is skipped for about:blank, so mCurrentWebUrl keeps the last real
            // page and the error page's refresh reloads that page.
            if (!QUtil.safeContains(url, "about:blank")) {
                mLoaded = true;
                // Finishing the init page marks AffiliateCodeWebView as done and notifies the
                // finished listener.
                if (QUtil.safeContains(url, AffiliateCodeWebView.initVeldarenWebView)) {
                    AffiliateCodeWebView.isFinish = true;
                    if (finishedListener != null) {
                        finishedListener.isFinish();
                    }
                }

                // One-shot request from setClearHistory, applied after the finished page has
                // entered the back list.
                if (clearHistory) {
                    view.clearHistory();
                    clearHistory = false;
                }

                // Writes the in-memory cookie store to persistent storage so login cookies
                // survive.
                CookieSyncManager.getInstance().sync();
                mCurrentWebUrl = url;

                // The overrides have to be injected into each new document; see
                // setPopupWebViewJavaScript.
                setPopupWebViewJavaScript();

                if (mWebview == null) {
                    mWebview = view;
                }

                if (mWebview != null) {
                    mWebview.getSettings();
                }

                // Clears the back list after a root reload, so back from the new root does not
                // return to older pages.
                if (mIsRootUrlReload) {
                    if (mWebview != null) {
                        mWebview.clearHistory();
                    }
                    mIsRootUrlReload = false;
                }

                if (mIsAlwaysClearHistory) {
                    mWebview.clearHistory();
                    mIsAlwaysClearHistory = false;
                }

                // The navigator is shown only when both the app side (initNavigatorLayout) and the
                // page side (isShowNavigatorCtrWeb) allow it. The false argument makes the
                // automatic call yield once a page has called setNavigatorVisible.
                if (isShowNavigatorCtrApp && isShowNavigatorCtrWeb) {
                    showNavigatorLayout(false);
                    setIsEnableNavigatorButton();
                } else {
                    hideNavigatorLayout(true);
                }

                // After loadUrl has seen the MobilePass page, every finished page records
                // login-path use again.
                if (isUseLoginPath) {
                    SharedPreferenceManager.getInstance().setLoginPathUse(true);
                }

                // Live square screens recalculate their header height after each page.
                if (mContext instanceof LiveSquareActivity) {
                    ((JavascriptReturnListener) mContext).setHeaderHeight();
                }
                // Asks the page for its affiliate reward. evaluateJavascript returns the value
                // JSON-encoded, so a page string {"curator_affiliate_reward":"100"} arrives
                // wrapped in quotes with each inner quote escaped; the outer quotes are cut and
                // the escapes removed before parsing.
                try {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                        mWebview.evaluateJavascript("javascript: if( window.getPageShareAffiliatePrice ) getPageShareAffiliatePrice() ",
                                new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                        try {
                                            // A missing page function makes the expression
                                            // undefined, which evaluateJavascript reports as the
                                            // text null; that, an empty reward and any parse error
                                            // all hide the reward layout.
                                            if (QUtil.emptyCheck(s) && !QUtil.safeEqual(s, "null")) {
                                                String dataStr = s.substring(1, s.length() - 1).replace("\\\"", "\"");
                                                ShareAffiliatePriceInfo priceInfo = new ShareAffiliatePriceInfo().fromJson(dataStr, ShareAffiliatePriceInfo.class);
                                                if (QUtil.emptyCheck(priceInfo.affiliateReward)) {
                                                    affiliateRewardLayout.setVisibility(VISIBLE);
                                                    affiliateRewardLayout.bringToFront();
                                                    affiliateRewardText.setText(priceInfo.affiliateReward);
                                                } else {
                                                    affiliateRewardLayout.setVisibility(GONE);
                                                }
                                            } else {
                                                affiliateRewardLayout.setVisibility(GONE);
                                            }
                                        } catch (Exception e) {
                                            affiliateRewardLayout.setVisibility(GONE);
                                        }
                                    }
                                });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Marks the first load of that live-square tab as done, which switches the routing
                // rule in shouldOverrideUrlLoading.
                if (mContext instanceof LiveSquareActivity && ((LiveSquareActivity) mContext).getTabPosition() == 3) {
                    ((LiveSquareActivity) mContext).setFirstLoaded();
                }

                // For content loaded as a data:text/html URL, the page reports its scroll size as
                // a quoted width,height string. Example: "320,480" loses its quotes and becomes
                // onSizeChange(320, 480). Parse failures are ignored.
                if (onLoadRunable != null && QUtil.safeStartsWith(url, "data:text/html;")) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                        mWebview.evaluateJavascript("javascript: document.body.scrollWidth + ',' + document.body.scrollHeight ",
                                new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {
                                        if (!TextUtils.isEmpty(value)) {
                                            String result = value.replace("\"", "");
                                            try {
                                                onLoadRunable.onSizeChange(Integer.parseInt(result.split(",")[0]), Integer.parseInt(result.split(",")[1]));
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                });
                    }
                }

                // Binds the button again if the reference was never found.
                if (gotoLiveSquareWebImageButton == null) {
                    gotoLiveSquareWebImageButton = (ImageButton) findViewById(R.id.web_ls_img_btn);
                }

                //goInquiryLivesquare 펑션이 있는경우 버튼 보이기
                if (!(mContext instanceof LiveCamcoderActivity) && isGoodsPage) {
                    if (DeviceInfo.isLogin()) {
                        excuteJavascriptExistShowBtn("window.goInquiryLivesquare", gotoLiveSquareWebImageButton);
                        gotoLiveSquareWebImageButton.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                excuteJavascriptExistFuntion("window.goInquiryLivesquare", "goInquiryLivesquare();");
                            }
                        });
                    } else {
                        gotoLiveSquareWebImageButton.setVisibility(GONE);
                    }
                    isGoodsPage = false;
                } else {
                    // Non-goods pages and camcoder screens always hide the live-square button.
                    gotoLiveSquareWebImageButton.setVisibility(GONE);
                }
            }
        }

        /**
         * Always resends form data on reload without asking; the base WebViewClient sends
         * dontResend instead.
         */
        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            resend.sendToTarget();
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        /**
         * Marks the error for onHistoryBack and replaces the page with a local HTML screen. Its
         * image and text call refresh(), which reaches the bridge's refresh and reloads
         * mCurrentWebUrl, the last page that finished, not the URL that failed.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.i(TAG, "onReceivedError");
            receivedError = true;
            // The message comes from two string resources joined with an HTML line break.
            String comment = getResources().getString(R.string.network_error_message) + "<br/>" + getResources().getString(R.string.network_error_message_2);

            String html = "";
            html += "<html>";
            html += "<script language=\"JavaScript\">";
            html += "function refresh(){window.sytador.refresh()}";
            html += "</script>";
            html += "<style>";
            html += "#style1{font-size: 32px;}";
            html += "#style2{font-size: 26px;}";
            html += "</style>";
            html += "<body>";
            html += "<div style = \"text-align:center;  margin-top: 200px; margin-bottom: 30px; \" >";
            html += "<img src = \"file:///android_res/drawable/live10_img_unlinked.png\" / ><br/>";
            html += "</div >";
            html += "<div style = \"text-align:center; \" >";
            html += "<p id=\"style1\" style=\" color:#6f6f6f\" >";
            html += comment;
            html += "</p>";
            html += "</div>";
            html += "<p>";
            html += "<div style = \"text-align:center;  margin-top: 100px; margin-bottom: 18px;  \" >";
            html += "<img src = \"file:///android_res/drawable/live10_btn_unlinked_refresh_n.png\" onclick=\"refresh();\"/ ><br/>";
            html += "<p id=\"style2\" style=\" color:#6f6f6f\" onclick=\"refresh()\";>";
            html += getResources().getString(R.string.text_address_refresh);
            html += "</p>";
            html += "</div >";
            html += "</p>";
            html += "</span>";
            html += "</div >";
            html += "</body >";
            html += "</html >";

            // A null base URL is reported as about:blank, which onPageFinished skips.
            mWebview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Exposed to page scripts as window.sytador by initWebView. Methods that change views or
     * activity state mostly post to handler; those that do not post, such as shareLink, the
     * eleven-argument sendQlistMessage, goToVeldarenPage, sendShareInfo, refreshLiveSquare,
     * selectAddress and setCurrentAffiliateCode, run on the WebView's bridge thread.
     */
    public class CommonWebViewBridge {
        /**
         * Sets the title when it is non-empty, even with a static title. Size, in sp as
         * TextView.setTextSize takes it, and alignment change only when setTitle has not locked
         * them.
         */
        @JavascriptInterface
        public void initTitle(final String title, final float textSize, final boolean isCenterAlign) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mTitleTextView != null) {
                        if (!TextUtils.isEmpty(title)) {
                            mTitleTextView.setText(title);
                        }
                        if (!mIsStaticTitle) {
                            mTitleTextView.setTextSize(textSize);
                            if (isCenterAlign) {
                                mTitleTextView.setGravity(Gravity.CENTER);
                            } else {
                                mTitleTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                            }
                        }
                    }
                }
            });
        }

        /**
         * Used by the local error page; reloads mCurrentWebUrl.
         */
        @JavascriptInterface
        public void refresh() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "refresh webview mCurrentWebUrl = " + mCurrentWebUrl);
                    getWebview().loadUrl(mCurrentWebUrl);
                }
            });
        }

        /**
         * Sets up the seller follow controls. For nation codes CN and HK they are hidden.
         * Otherwise a Y value shows the following state and asks the page for its seller id,
         * another value shows a join button, and an empty value hides the follow button.
         */
        @JavascriptInterface
        public void initFellowingYN(final String fellowingYn) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Views are looked up again only when a reference is missing.
                    if (fellowingBtn == null) {
                        fellowingBtn = (ImageButton) findViewById(R.id.web_fellow_btn);
                    }

                    if (fellowNewBadge == null) {
                        fellowNewBadge = (ImageView) findViewById(R.id.new_badge_view);
                    }

                    if (fellowLine == null) {
                        fellowLine = (View) findViewById(R.id.web_fellow_btn_line);
                    }

                    if (mTitleTextView == null) {
                        mTitleTextView = (TextView) findViewById(R.id.title_text);
                    }

                    if (mTitleSellerImg == null) {
                        mTitleSellerImg = (ImageView) findViewById(R.id.title_sellershop_img);
                    }

                    String nationCd = DeviceInfo.getNationCode();
                    boolean nationFlag = nationCd != null && (nationCd.equals("CN") || nationCd.equals("HK")) ? true : false;

                    if (nationFlag) {
                        mTitleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        fellowingBtn.setVisibility(View.GONE);
                        fellowLine.setVisibility(View.GONE);
                    } else {
                        //셀러 스토어 팔로잉 중일때 셀러 스토어로 이동하는 버튼이 보이고, 아닌 경우 셀러 스토어 팔로잉 버튼이 보이게.
                        fellowingBtn.setVisibility(View.VISIBLE);
                        fellowLine.setVisibility(View.VISIBLE);
                        mTitleSellerImg.setVisibility(VISIBLE);
                        if (!TextUtils.isEmpty(fellowingYn)) {
                            if (QUtil.safeEqualYn(fellowingYn)) {
                                mTitleSellerImg.setImageResource(R.drawable.btn_sellerhome_following);
                                fellowingBtn.setImageResource(R.drawable.live10_header_btn_following);
                                // In the following state the button has no click action; the
                                // seller id comes back through getReturnScriptValue into
                                // getSellerQid, which sets the unread badge.
                                fellowingBtn.setOnClickListener(null);
                                excuteJavascriptForReturnValue("getSellerQid");
                            } else {
                                mTitleSellerImg.setImageResource(R.drawable.btn_seller_home_selector);
                                fellowingBtn.setImageResource(R.drawable.live10_header_btn_join);
                                // The join button runs the page's goMinishopFollow when the page
                                // defines it.
                                fellowingBtn.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        excuteJavascriptExistFuntion("window.goMinishopFollow", "goMinishopFollow();");
                                    }
                                });
                            }
                        } else {
                            mTitleSellerImg.setImageResource(R.drawable.btn_seller_home_selector);
                            fellowingBtn.setVisibility(View.GONE);
                            fellowLine.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }

        /**
         * On goods detail pages the title falls back to the item_view string when empty, a tap on
         * the title runs the page's goSellerCoupon, and isGoodsPage is set for onPageFinished. On
         * other pages the seller controls are hidden and the text is applied only when the title
         * is not static.
         */
        @JavascriptInterface
        public void initTitle(final String title) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mTitleTextView != null) {
                        if (mWebview != null && isGoodsDetailWebURL(mWebview.getUrl())) {
                            //상품 상세 페이지인경우
                            if (!TextUtils.isEmpty(title)) {
                                mTitleTextView.setText(title);
                            } else {
                                mTitleTextView.setText(R.string.item_view);
                            }
                            if (mTitleLayout == null) {
                                mTitleLayout = (LinearLayout) findViewById(R.id.title_layout);
                            }
                            mTitleLayout.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    excuteJavascriptExistFuntion("window.goSellerCoupon", "goSellerCoupon();");
                                }
                            });
                            isGoodsPage = true;
                        } else {
                            //상품 상세 페이지가 아닌경우
                            if (fellowingBtn == null) {
                                fellowingBtn = (ImageButton) findViewById(R.id.web_fellow_btn);
                            }

                            if (fellowNewBadge == null) {
                                fellowNewBadge = (ImageView) findViewById(R.id.new_badge_view);
                            }

                            if (fellowLine == null) {
                                fellowLine = (View) findViewById(R.id.web_fellow_btn_line);
                            }
                            if (mTitleSellerImg == null) {
                                mTitleSellerImg = (ImageView) findViewById(R.id.title_sellershop_img);
                            }

                            //타이틀 영역의 좌측에 타이틀과 셀러 스토어로 이동하게끔 하는 버튼을 보이지 않게 함.
                            fellowingBtn.setVisibility(View.GONE);
                            fellowNewBadge.setVisibility(View.GONE);
                            fellowLine.setVisibility(View.GONE);
                            mTitleSellerImg.setVisibility(View.GONE);

                            isGoodsPage = false;

                            // Titles longer than 26 characters use 14sp left-aligned, shorter ones
                            // 16sp centered; a 30-character title therefore gets 14sp
                            // left-aligned.
                            if (!mIsStaticTitle && !TextUtils.isEmpty(title)) {
                                if (title.length() > 26) {
                                    mTitleTextView.setTextSize(14.f);
                                    mTitleTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                                } else {
                                    mTitleTextView.setTextSize(16.f);
                                    mTitleTextView.setGravity(Gravity.CENTER);
                                }
                                mTitleTextView.setText(title);
                            }
                        }
                    }
                }
            });
        }

        /**
         * Like the three-argument form but leaves the size alone.
         */
        @JavascriptInterface
        public void initTitle(final String title, final boolean isCenterAlign) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mTitleTextView != null) {
                        if (!TextUtils.isEmpty(title)) {
                            mTitleTextView.setText(title);
                        }
                        if (!mIsStaticTitle) {
                            if (isCenterAlign) {
                                mTitleTextView.setGravity(Gravity.CENTER);
                            } else {
                                mTitleTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                            }
                        }
                    }
                }
            });
        }

        /**
         * Has no effect after setCustomHeaderLayout; INVISIBLE keeps the title's space in the
         * header.
         */
        @JavascriptInterface
        public void showTitle(final boolean show) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mTitleTextView != null) {
                        if (isShowTitle) {
                            if (show) {
                                mTitleTextView.setVisibility(View.VISIBLE);
                            } else {
                                mTitleTextView.setVisibility(View.INVISIBLE);
                            }
                        }

                    }
                }
            });
        }

        /**
         * Stores the script for the back button and shows the button, except in popup activities,
         * where the call is ignored, and on camcoder screens, where the button stays hidden.
         */
        @JavascriptInterface
        public void initLeftButton(final String text, final String executeFunction) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!mIsPopupActivity && mLeftButton != null) {
                        mExecuteFunctionJsForLeft = executeFunction;
                        if (mContext instanceof LiveCamcoderActivity) {
                            mLeftButton.setVisibility(View.INVISIBLE);
                        } else {
                            mLeftButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }

        /**
         * Ignored in popups; camcoder screens always keep the button hidden.
         */
        @JavascriptInterface
        public void showLeftButton(final boolean show) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!mIsPopupActivity && mLeftButton != null) {
                        if (mContext instanceof LiveCamcoderActivity) {
                            mLeftButton.setVisibility(View.INVISIBLE);
                        } else {
                            if (show) {
                                // With the history.go(-1) script the button appears only when the
                                // WebView can go back; a pending root reload clears history first,
                                // so a freshly loaded root page shows no back button. Other
                                // scripts show the button whenever asked.
                                if (mExecuteFunctionJsForLeft.equals("javascript:history.go(-1)")) {
                                    if (mIsRootUrlReload) {
                                        mWebview.clearHistory();
                                        mIsRootUrlReload = false;
                                    }

                                    if (!mWebview.canGoBack()) {
                                        mLeftButton.setVisibility(View.INVISIBLE);
                                    } else {
                                        mLeftButton.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    mLeftButton.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mLeftButton.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            });
        }

        /**
         * Only stores the script; the close button runs it through onRightButtonClick, and the
         * next page start clears it.
         */
        @JavascriptInterface
        public void initRightButton(final String text, final String executeFunction) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mExecuteFunctionJsForRight = executeFunction;
                }
            });
        }

        @JavascriptInterface
        public void showRightButton(final boolean show) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @JavascriptInterface
        public void showTimeSaleButton(final boolean show) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @JavascriptInterface
        public void showTodayDealsButton(final boolean show) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        /**
         * Returns a call for the opener page. Example: ("cb", "Y", "1", "2", "3") stores
         * javascript:cb('1', '2', '3'); as the openerScript extra on the activity's launch intent,
         * sets RESULT_OK and, because closeYN equals Y ignoring case, finishes the activity.
         */
        @JavascriptInterface
        public void procOpenerFunc(final String functionName, final String closeYN, final String param1, final String param2, final String param3) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String openerFunctionScript = String.format("javascript:%s('%s', '%s', '%s');", functionName, param1, param2, param3);
                    Intent intent = ((Activity) mContext).getIntent();
                    intent.putExtra(INTENT_MESSAGE_OPENER_FUNCTION_SCRIPT, openerFunctionScript);
                    ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                    if (closeYN.equalsIgnoreCase("Y")) {
                        ((Activity) mContext).finish();
                    }
                }
            });
        }

        /**
         * Delegates to closeAndActionWithURL on the main thread.
         */
        @JavascriptInterface
        public void closeAndAction(final String loadURL) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String packageName = mContext.getPackageName();
                    closeAndActionWithURL(loadURL);
                }
            });
        }

        @JavascriptInterface
        public void goPlayStoreDetail(String appPackageName) {
            final String finalAppPackageName = appPackageName;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String appLink = String.format("market://details?id=%s", finalAppPackageName);
                    goWithoutLoginBrowser(appLink);
                }
            });
        }

        @JavascriptInterface
        public void goPlayStoreSearch(String searchKeyword) {
            final String finalSearchKeyword = searchKeyword;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String appLink = String.format("market://search?q=%s", finalSearchKeyword);
                    goWithoutLoginBrowser(appLink);
                }
            });
        }

        /**
         * Opens a chat with the given id and name through onSendMessageToSosButton.
         */
        @JavascriptInterface
        public void goChatting(final String sosQid, final String sosName) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onSendMessageToSosButton(sosQid, sosName);
                }
            });
        }

        /**
         * Saves the upload parameters, then opens the picker chooser with cropping set to
         * CROP_ORIGINAL unless a picker was already started.
         */
        @JavascriptInterface
        public void uploadReviewImage(final String params, final String callback, final String id) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mStrImageUploadParams = params;
                    mStrImageUploadCallback = callback;
                    mStrImageUploadID = id;

                    if (!isRunPictureManagerActivity) {
                        Veldaren.getInstance().getPictureManager().initContext(mContext);
                        Veldaren.getInstance().getPictureManager().setIsCrop(true);
                        Veldaren.getInstance().getPictureManager().setCropType(CropImageIntentBuilder.CROPTYPE.CROP_ORIGINAL);
                        Veldaren.getInstance().getPictureManager().pictureManagerTypeStart(StartActivityManager.SET_REQUEST_CODE.PICTURE_MANAGER_TYPE_CHOOSER.ordinal());
                    }

                    // Set even when the picker was skipped, so repeated calls only refresh the
                    // stored parameters.
                    isRunPictureManagerActivity = true;
                }
            });
        }

        /**
         * type 0 selects CROP_ORIGINAL; any other value keeps CROP_DEFAILT. Otherwise the same as
         * the three-argument form.
         */
        @JavascriptInterface
        public void uploadReviewImage(final String params, final String callback, final String id, final int type) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mStrImageUploadParams = params;
                    mStrImageUploadCallback = callback;
                    mStrImageUploadID = id;

                    if (!isRunPictureManagerActivity) {
                        CropImageIntentBuilder.CROPTYPE cropType = CropImageIntentBuilder.CROPTYPE.CROP_DEFAILT;

                        if (type == 0) {
                            cropType = CropImageIntentBuilder.CROPTYPE.CROP_ORIGINAL;
                        }
                        Veldaren.getInstance().getPictureManager().initContext(mContext);
                        Veldaren.getInstance().getPictureManager().setIsCrop(true);
                        Veldaren.getInstance().getPictureManager().setCropType(cropType);
                        Veldaren.getInstance().getPictureManager().pictureManagerTypeStart(StartActivityManager.SET_REQUEST_CODE.PICTURE_MANAGER_TYPE_CHOOSER.ordinal());
                    }

                    isRunPictureManagerActivity = true;
                }
            });
        }

        /**
         * pickerType G opens the album and C the camera; A, an unknown value or an empty value use
         * the chooser.
         */
        @JavascriptInterface
        public void uploadReviewImage(final String params, final String callback, final String id, final int type, final String pickerType) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mStrImageUploadParams = params;
                    mStrImageUploadCallback = callback;
                    mStrImageUploadID = id;

                    if (!isRunPictureManagerActivity) {
                        CropImageIntentBuilder.CROPTYPE cropType = CropImageIntentBuilder.CROPTYPE.CROP_DEFAILT;

                        if (type == 0) {
                            cropType = CropImageIntentBuilder.CROPTYPE.CROP_ORIGINAL;
                        }
                        int pictureManagerType = StartActivityManager.SET_REQUEST_CODE.PICTURE_MANAGER_TYPE_CHOOSER.ordinal();
                        if (!TextUtils.isEmpty(pickerType)) {
                            if (QUtil.safeEqual(pickerType, "G")) {
                                pictureManagerType = StartActivityManager.SET_REQUEST_CODE.PICTURE_MANAGER_TYPE_ALBUM.ordinal();
                            } else if (QUtil.safeEqual(pickerType, "C")) {
                                pictureManagerType = StartActivityManager.SET_REQUEST_CODE.PICTURE_MANAGER_TYPE_CAMERA.ordinal();
                            } else if (QUtil.safeEqual(pickerType, "A")) {
                                pictureManagerType = StartActivityManager.SET_REQUEST_CODE.PICTURE_MANAGER_TYPE_CHOOSER.ordinal();
                            } else {
                                pictureManagerType = StartActivityManager.SET_REQUEST_CODE.PICTURE_MANAGER_TYPE_CHOOSER.ordinal();
                            }
                        }
                        Veldaren.getInstance().getPictureManager().initContext(mContext);
                        Veldaren.getInstance().getPictureManager().setCropType(cropType);
                        Veldaren.getInstance().getPictureManager().setIsCrop(true);
                        Veldaren.getInstance().getPictureManager().pictureManagerTypeStart(pictureManagerType);
                    }
                    isRunPictureManagerActivity = true;
                }
            });
        }

        /**
         * crop_yn Y keeps CROP_DEFAILT and any other value selects CROP_ORIGINAL. The picker type
         * follows pickerType as in the five-argument form.
         */
        @JavascriptInterface
        public void uploadReviewImage(final String params, final String callback, final String id, final int type, final String pickerType,final String crop_yn) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mStrImageUploadParams = params;
                    mStrImageUploadCallback = callback;
                    mStrImageUploadID = id;

                    if (!isRunPictureManagerActivity) {
                        CropImageIntentBuilder.CROPTYPE cropType = CropImageIntentBuilder.CROPTYPE.CROP_DEFAILT;

                        if (QUtil.safeEqual(crop_yn, "Y")) {
                            cropType = CropImageIntentBuilder.CROPTYPE.CROP_DEFAILT;
                        } else {
                            cropType = CropImageIntentBuilder.CROPTYPE.CROP_ORIGINAL;
                        }
                        int pictureManagerType = StartActivityManager.SET_REQUEST_CODE.PICTURE_MANAGER_TYPE_CHOOSER.ordinal();
                        if (!TextUtils.isEmpty(pickerType)) {
                            if (QUtil.safeEqual(pickerType, "G")) {
                                // When params describe a video, the album, chooser and unknown
                                // picker types switch to the gallery video picker; C always opens
                                // the camera, and an empty pickerType always uses the chooser.
                                if (isVideoParams(params)) {
                                    pictureManagerType = StartActivityManager.SET_REQUEST_CODE.PICTURE_MANAGER_TYPE_GALLERY_VIDEO.ordinal();
                                } else {
                                    pictureManagerType = StartActivityManager.SET_REQUEST_CODE.PICTURE_MANAGER_TYPE_ALBUM.ordinal();
                                }
                            } else if (QUtil.safeEqual(pickerType, "C")) {
                                pictureManagerType = StartActivityManager.SET_REQUEST_CODE.PICTURE_MANAGER_TYPE_CAMERA.ordinal();
                            } else if (QUtil.safeEqual(pickerType, "A")) {
                                if (isVideoParams(params)) {
                                    pictureManagerType = StartActivityManager.SET_REQUEST_CODE.PICTURE_MANAGER_TYPE_GALLERY_VIDEO.ordinal();
                                } else {
                                    pictureManagerType = StartActivityManager.SET_REQUEST_CODE.PICTURE_MANAGER_TYPE_CHOOSER.ordinal();
                                }
                            } else {
                                if (isVideoParams(params)) {
                                    pictureManagerType = StartActivityManager.SET_REQUEST_CODE.PICTURE_MANAGER_TYPE_GALLERY_VIDEO.ordinal();
                                } else {
                                    pictureManagerType = StartActivityManager.SET_REQUEST_CODE.PICTURE_MANAGER_TYPE_CHOOSER.ordinal();
                                }
                            }
                        }
                        Veldaren.getInstance().getPictureManager().initContext(mContext);
                        Veldaren.getInstance().getPictureManager().setIsCrop(true);
                        Veldaren.getInstance().getPictureManager().setCropType(cropType);
                        Veldaren.getInstance().getPictureManager().pictureManagerTypeStart(pictureManagerType);
                    }
                    isRunPictureManagerActivity = true;
                }
            });
        }

        /**
         * Reads params as a query string. Example: a=1&ext=mp4 gives {a=1, ext=mp4} and returns
         * true; ext=video also returns true, and any other ext returns false.
         */
        private boolean isVideoParams(String params) {
            HashMap<String, String> data = new HashMap<>();
            try {
                String[] datas = params.split("&");
                for (String d : datas) {
                    if (d.contains("=")) {
                        int start = d.indexOf("=");
                        // Each value is everything after the first equals sign and is URL-decoded;
                        // empty values are skipped, and the key is the text before the first
                        // equals sign.
                        String val = d.substring(start + 1, d.length());
                        if(!TextUtils.isEmpty(val)){
                            val = URLDecoder.decode(val);
                            data.put(d.split("=")[0], val);
                        }

                        // Stops at the first pair that leaves ext holding a value. A null params
                        // is caught inside the try and leaves the map empty.
                        if(QUtil.emptyCheck(data.get("ext"))) {
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return QUtil.safeEqual(data.get("ext"), "mp4") || QUtil.safeEqual(data.get("ext"), "video");
        }

        /**
         * The shorter overloads fill in an empty contents_type, then null for each later argument
         * in turn, before reaching the ten-argument form.
         */
        @JavascriptInterface
        public void
        contentsSharing(String img_url, String contents_title, String contents, String contents_url, String open_page_type) {
            contentsSharing(img_url, contents_title, contents, contents_url, open_page_type, "");
        }

        @JavascriptInterface
        public void
        contentsSharing(String img_url, String contents_title, String contents, String contents_url, String open_page_type, String contents_type) {
            contentsSharing(img_url, contents_title, contents, contents_url, open_page_type, contents_type, null);
        }

        @JavascriptInterface
        public void
        contentsSharing(String img_url, String contents_title, String contents, String contents_url, String open_page_type, String contents_type, String button_img_url) {
            contentsSharing(img_url, contents_title, contents, contents_url, open_page_type, contents_type, button_img_url, null);
        }

        @JavascriptInterface
        public void
        contentsSharing(String img_url, String contents_title, String contents, String contents_url, String open_page_type, String contents_type,
                        String button_img_url, String image_size) {
            contentsSharing(img_url, contents_title, contents, contents_url, open_page_type, contents_type, button_img_url, image_size, null);
        }

        @JavascriptInterface
        public void
        contentsSharing(String img_url, String contents_title, String contents, String contents_url, String open_page_type, String contents_type,
                        String button_img_url, String image_size, String comment) {
            contentsSharing(img_url, contents_title, contents, contents_url, open_page_type, contents_type, button_img_url, image_size, comment, null);
        }


        /**
         * Builds a contents message from the page's fields and opens the member picker to deliver
         * it, with history, Qfriends and fellow lists shown and only app members selectable.
         */
        @JavascriptInterface
        public void
        contentsSharing(final String img_url, final String contents_title, final String contents, final String contents_url, final String open_page_type,
                        final String contents_type, final String button_img_url, final String image_size, final String comment, final String img_contents_url) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String tempContentsUrl = contents_url;
                    try {
                        if (!TextUtils.isEmpty(contents_url)) {
                            tempContentsUrl = URLDecoder.decode(contents_url, "UTF-8");
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    ContentsMsgInfo data = new ContentsMsgInfo();
                    data.setContents_type(contents_type);
                    data.setContents(contents);
                    data.setContents_title(contents_title);
                    data.setContents_url(tempContentsUrl);
                    data.setImg_url(img_url);
                    data.setImg_contents_url(img_contents_url);
                    data.setOpen_page_type(open_page_type);

                    if (button_img_url != null) {
                        data.setButton_img_url(button_img_url);
                    }

                    // image_size uses WIDTHxHEIGHT,TYPE. Example: 600x400,L sets size type L,
                    // width 600 and height 400. Without a comma only the size part is read, and a
                    // part without x leaves the size unset.
                    if (!TextUtils.isEmpty(image_size)) {
                        if (image_size.contains(",")) {
                            data.setContents_size_type(image_size.split(",")[1]);
                        }

                        String imageXY = image_size.split(",")[0];

                        if (imageXY.contains("x")) {
                            data.setImg_width(Integer.parseInt(imageXY.split("x")[0]));
                            data.setImg_height(Integer.parseInt(imageXY.split("x")[1]));
                        }
                    }

                    if (!TextUtils.isEmpty(comment)) {
                        data.setComment(comment);
                    }

                    new MemberSelectActivity.Builder().ButtonText(mContext.getString(R.string.member_select_send))
                            .ClickEventType(MemberSelectActivity.CLICK_EVENT.NON_LIMIT)
                            .OnlyVeldarenMember(true)
                            .ShowQfriends(true)
                            .DeliveryMsg(new MessageInfo.Builder().ContentsMessage(data).build())
                            .ShowHistory(true)
                            .ShowFellow(true)
                            .isEditMode(true)
                            .start(mContext, StartActivityManager.SET_REQUEST_CODE.INTENT_TYPE_MEMBER_ALBUM_SHARE.ordinal());
                }
            });
        }

        /**
         * Saves the upload parameters and shows the photo edit buttons of the CameraUtil given
         * through setCameraUtil, when there is one.
         */
        @JavascriptInterface
        public void uploadImage(final String params, final String callback, final String id) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mStrImageUploadParams = params;
                    mStrImageUploadCallback = callback;
                    mStrImageUploadID = id;
                    if (imageUploadClass != null) {
                        imageUploadClass.showPhotoEditButtonsLayout();
                    }
                }
            });
        }

        /**
         * Opens the URL in a new WebPageActivity under the EMOTICON_LAYOUT_RESULT request code and
         * stops any load in progress here.
         */
        @JavascriptInterface
        public void loadQoo10Url(final int tabIndex, final String url) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    WebPageActivity.openPage(mContext, url, "2", StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal());
                    if (mWebview != null)
                        mWebview.stopLoading();
                }
            });
        }

        /**
         * Delegates to onContentAlbum on the main thread; useStickerAlbum and useSecretconAlbum
         * follow the same path.
         */
        @JavascriptInterface
        public void useEmoticonAlbum(String creator_qid, String album_id, String use_yn, String gift_auth_key) {
            final String final_creator_qid = creator_qid;
            final String final_album_id = album_id;
            final String final_use_yn = use_yn;
            final String final_gift_auth_key = gift_auth_key;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onContentAlbum(final_creator_qid, final_album_id, final_use_yn, final_gift_auth_key);
                }
            });
        }

        /**
         * Posts to the four-argument form, which posts again, so the work runs two handler turns
         * later with a null gift key.
         */
        @JavascriptInterface
        public void useEmoticonAlbum(final String creator_qid, final String album_id, final String use_yn) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    useEmoticonAlbum(creator_qid, album_id, use_yn, null);
                }
            });
        }

        @JavascriptInterface
        public void useStickerAlbum(String creator_qid, String album_id, String use_yn, String gift_auth_key) {
            final String final_creator_qid = creator_qid;
            final String final_album_id = album_id;
            final String final_use_yn = use_yn;
            final String final_gift_auth_key = gift_auth_key;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onContentAlbum(final_creator_qid, final_album_id, final_use_yn, final_gift_auth_key);
                }
            });
        }

        @JavascriptInterface
        public void useStickerAlbum(final String creator_qid, final String album_id, final String use_yn) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    useStickerAlbum(creator_qid, album_id, use_yn, null);
                }
            });
        }

        /**
         * Same path as the album methods above, always with a null gift key.
         */
        @JavascriptInterface
        public void useSecretconAlbum(String creator_qid, String album_id, String use_yn) {
            final String final_creator_qid = creator_qid;
            final String final_album_id = album_id;
            final String final_use_yn = use_yn;
            final String final_gift_auth_key = null;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onContentAlbum(final_creator_qid, final_album_id, final_use_yn, final_gift_auth_key);
                }
            });
        }

        /**
         * Page-driven navigator control. Both outcomes set isInterfaceCall, after which
         * onPageFinished no longer changes the navigator.
         */
        @JavascriptInterface
        public void setNavigatorVisible(boolean show) {
            final boolean value = show;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (value) {
                        showNavigatorLayout(true);
                    } else {
                        hideNavigatorLayout(true);
                    }
                }
            });
        }

        /**
         * Checks each comma-separated album id and returns the answers in the same order. Example:
         * ids a,b,c might give javascript:cb('true,false,true'); for callback cb. Nothing is
         * returned when the value or the callback is empty.
         */
        @JavascriptInterface
        public void checkDownloadedAlbums(final String value, final String callback) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(value)) {
                        String[] checkList = value.split(",");

                        String returnValue = "";
                        if (checkList != null && checkList.length > 0) {
                            for (String id : checkList) {
                                if (!TextUtils.isEmpty(returnValue)) {
                                    returnValue += ",";
                                }

                                boolean result = AlbumContentsManager.getInstance().isExistAlbum(id);
                                returnValue += result;
                            }
                        }

                        if (!TextUtils.isEmpty(callback)) {
                            String executeJs = String.format("javascript:%s('%s');", callback, returnValue);
                            executeJavascriptFunction(executeJs);
                        }
                    }
                }
            });
        }

        /**
         * Passes empty goods number and auth key to the fuller form.
         */
        @JavascriptInterface
        public void goLiveChat(String room_no, String shop_name) {
            goLiveChat(room_no, shop_name, "", "");
        }

        @JavascriptInterface
        public void goLiveChat(String room_no, String shop_name, String gd_no, String auth_key) {
            goLiveChat(room_no, shop_name, gd_no, auth_key, null);
        }


        /**
         * Needs both room_no and shop_name; otherwise nothing happens. move is added to the map
         * only when given.
         */
        @JavascriptInterface
        public void goLiveChat(final String room_no, final String shop_name, final String gd_no, final String auth_key, final String move) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(room_no) && !TextUtils.isEmpty(shop_name)) {
                        HashMap<String, String> data = new HashMap<>();
                        data.put("room_no", room_no);
                        data.put("shop_name", shop_name);
                        data.put("gd_no", gd_no);
                        data.put("auth_key", auth_key);
                        if(move != null) {
                            data.put("move",move);
                        }
                        QMessageManager.goLiveVeldaren(mContext, data, null);
                    }
                }
            });
        }

        /**
         * Opens the multi-message screen through QMessageManager.
         */
        @JavascriptInterface
        public void sendMultiMessage() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    QMessageManager.goMyShopMultiMessage(mContext, null);
                }
            });
        }

        /**
         * Opens the shop inquiry list.
         */
        @JavascriptInterface
        public void showInquiryList() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    StartActivityManager.getInstance(mContext).activity(MyShopInqueryActivity.class).start();
                }
            });
        }


        @JavascriptInterface
        public void execApp(String execAppUrl) {
            final String execScheme = execAppUrl;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    boolean result = QUtil.canOpenIntent(mContext, Uri.parse(execScheme));
                    executeJavascriptFunction("javascript:if(window.sytador && window.sytador.onOpenScheme) window.sytador.onOpenScheme('" + execScheme + "'," + result + ");");
                    if (result) {
                        goWithoutLoginBrowser(execScheme);
                    }
                }
            });
        }

        /**
         * Runs on the bridge thread and starts a share chooser directly. An empty message does
         * nothing.
         */
        @JavascriptInterface
        public void shareLink(String msg, String link) {
            if (msg == null || msg.equals("")) {
                return;
            }
            // An empty link is dropped, so the shared text is only the message; otherwise it is
            // the message, a space and the link, and the link also goes into a link extra.
            if (link == null || link.equals("")) {
                link = null;
            }

            Intent smsIntent = new Intent();
            smsIntent.setAction(Intent.ACTION_SEND);
            smsIntent.putExtra(Intent.EXTRA_TEXT, link != null ? msg + " " + link : msg);
            smsIntent.putExtra("link", link);
            smsIntent.setType("text/plain");
            Intent chooserIntent = Intent.createChooser(smsIntent, mContext.getResources().getString(R.string.share));

            mContext.startActivity(chooserIntent);
        }

        /**
         * The overloads pass an empty contents_type, then null button image, size, goods list,
         * comment and image contents URL in turn.
         */
        @JavascriptInterface
        public void sendQlistMessage(final String contents_title, final String contents, final String contents_url, final String img_url, final String open_page_type) {
            sendQlistMessage(contents_title, contents, contents_url, img_url, open_page_type, "");
        }

        @JavascriptInterface
        public void sendQlistMessage(final String contents_title, final String contents, final String contents_url, final String img_url, final String open_page_type,
                                     final String contents_type) {
            sendQlistMessage(contents_title, contents, contents_url, img_url, open_page_type, contents_type, null);
        }

        @JavascriptInterface
        public void sendQlistMessage(final String contents_title, final String contents, final String contents_url, final String img_url, final String open_page_type,
                                     final String contents_type, final String button_img_url) {
            sendQlistMessage(contents_title, contents, contents_url, img_url, open_page_type, contents_type, button_img_url, null, null);
        }

        @JavascriptInterface
        public void sendQlistMessage(final String contents_title, final String contents, final String contents_url, final String img_url, final String open_page_type,
                                     final String contents_type, final String button_img_url, final String image_size, final String gd_list) {
            sendQlistMessage(contents_title, contents, contents_url, img_url, open_page_type, contents_type, button_img_url, image_size, gd_list, null);
        }


        @JavascriptInterface
        public void sendQlistMessage(final String contents_title, final String contents, final String contents_url, final String img_url, final String open_page_type,
                                     final String contents_type, final String button_img_url, final String image_size, final String gd_list, final String comment) {
            sendQlistMessage(contents_title, contents, contents_url, img_url, open_page_type, contents_type, button_img_url, image_size, gd_list, comment, null);
        }

        /**
         * Builds the same contents message as contentsSharing, with an optional goods list, and
         * runs on the bridge thread without posting. contents_url is used as given, not decoded.
         */
        @JavascriptInterface
        public void sendQlistMessage(final String contents_title, final String contents, final String contents_url, final String img_url, final String open_page_type,
                                     final String contents_type, final String button_img_url, final String image_size, final String gd_list, final String comment, final String img_contents_url) {
            ContentsMsgInfo data = new ContentsMsgInfo();
            data.setContents_type(contents_type);
            data.setContents_title(contents_title);
            data.setContents(contents);
            data.setContents_url(contents_url);
            data.setImg_url(img_url);
            data.setImg_contents_url(img_contents_url);
            data.setOpen_page_type(open_page_type);
            if (!TextUtils.isEmpty(gd_list)) {
                data.setGdList(gd_list);
            }

            if (button_img_url != null) {
                data.setButton_img_url(button_img_url);
            }

            if (!TextUtils.isEmpty(image_size)) {
                if (image_size.contains(",")) {
                    data.setContents_size_type(image_size.split(",")[1]);
                }

                String imageXY = image_size.split(",")[0];

                if (imageXY.contains("x")) {
                    data.setImg_width(Integer.parseInt(imageXY.split("x")[0]));
                    data.setImg_height(Integer.parseInt(imageXY.split("x")[1]));
                }
            }

            if (!TextUtils.isEmpty(comment)) {
                data.setComment(comment);
            }

            // Marks the message to be written to the sent DB, then hands it to the host: message
            // option, camcoder or main activity, or failing those the gift listener's
            // sendGiftRoom.
            data.setIsWriteSendDB(true);
            if (mContext instanceof MessageOptionWebViewActivity) {
                ((MessageOptionWebViewActivity) mContext).setShareData(data);
            } else if (mContext instanceof LiveCamcoderActivity) {
                ((LiveCamcoderActivity) mContext).setReviewDialog(data);
            } else if (mContext instanceof MainActivity) {
                ((MainActivity) mContext).setShareData(data);
            } else {
                if (giftMessageListener != null) {
                    giftMessageListener.sendGiftRoom(data);
                }
            }
        }

        /**
         * Passes the selected item data to livecast or camcoder settings screens; other hosts
         * ignore it.
         */
        @JavascriptInterface
        public void setSelectedRecommendItems(final String items) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mContext instanceof LivecastSettingActivity) {
                        ((LivecastSettingActivity) mContext).setData(items);
                    } else if (mContext instanceof LiveCamcoderActivity) {
                        ((LiveCamcoderActivity) mContext).setData(items);
                    }
                }
            });
        }

        /**
         * Opens the point gift or point charge screen by page name; other names do nothing.
         */
        @JavascriptInterface
        public void goToVeldarenPage(String page_name, String params) {
            if (QUtil.safeEqual(page_name, "CallPointGift")) {
                StartActivityManager.getInstance(mContext).activity(ProfileCallPointGiftActivity.class).start();
            } else if (QUtil.safeEqual(page_name, "CallPointCharge")) {
                StartActivityManager.getInstance(mContext).activity(CallPointWebPageActivity.class).start();
            }
        }

        /**
         * Shares the current URL. The share button's script calls this when the page has no
         * getPageShareInfo.
         */
        @JavascriptInterface
        public void sendShareInfo() {
            shareContents(mCurrentWebUrl);
        }

        /**
         * Stores the reported height and notifies the host through setHTMLHeight.
         */
        @JavascriptInterface
        public void getImageHeight(final int functionID, final int height) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setHTMLHeight(height);
                }
            });
        }

        /**
         * Receives values asked for by the one-argument excuteJavascriptForReturnValue:
         * getSellerQid updates the follow badge, getCurrency saves the currency code, and other
         * names are ignored.
         */
        @JavascriptInterface
        public void getReturnScriptValue(final String functionMethod, final String value) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (QUtil.safeEqual(functionMethod, "getSellerQid")) {
                        getSellerQid(value);
                    } else if (QUtil.safeEqual(functionMethod, "getCurrency")) {
                        SharedPreferenceManager.getInstance().setCurrencyCode(value);
                    }
                }
            });
        }

        /**
         * Sets the page affiliate override directly on the bridge thread; see getAffiliateCode.
         */
        @JavascriptInterface
        public void setCurrentAffiliateCode(final String affiliate_code) {
            setAffiliateCode(affiliate_code);
        }

        /**
         * Opens TestWebViewActivity.
         */
        @JavascriptInterface
        public void test() {
            StartActivityManager.getInstance(mContext).activity(TestWebViewActivity.class).start();
        }

        /**
         * Returns the target to the caller with RESULT_OK and finishes, except in MainActivity
         * where nothing happens.
         */
        @JavascriptInterface
        public void refreshLiveSquare(String target) {
            if (mContext instanceof Activity && !(mContext instanceof MainActivity)) {
                Intent intent = ((Activity) mContext).getIntent();
                intent.putExtra("target", target);
                ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                ((Activity) mContext).finish();
            }
        }

        /**
         * Only type IQC is handled. The member picker opens with the limit and any members already
         * selected, and the callback name is kept for memberSelectListCallBack.
         */
        @JavascriptInterface
        public void selectAddress(String type, String selected_info, int limit_member_cnt, String getMemberListCallBack) {
            if (QUtil.safeEqual(type, "IQC")) {
                StartActivityManager intent = StartActivityManager.getInstance(mContext).activity(MemberSelectForInCallActivity.class)
                        .putExtra("goToIncall", false)
                        .putExtra("limit", limit_member_cnt);

                // selected_info is JSON parsed by Gson into IQphoneSelectInfo; a parse error is
                // logged and the picker still opens without a preset list.
                if (QUtil.emptyCheck(selected_info)) {
                    try {
                        Gson gson = new Gson();
                        IQphoneSelectInfo data = gson.fromJson(selected_info, IQphoneSelectInfo.class);
                        if (data != null && data.selected_info != null && data.selected_info.size() != 0) {
                            ArrayList<FriendInfo> inviteList = new ArrayList<>();
                            for (IQphoneSelectInfo info : data.selected_info) {
                                try {
                                    CallManager.TYPE callType = CallManager.TYPE.VELDAREN;

                                    // Device QT, or anything unrecognised, becomes a VELDAREN call
                                    // and QP a PHONE call; an entry whose addr_seq is not an
                                    // integer is skipped.
                                    if (QUtil.safeEqual(info.device, "QT")) {
                                        callType = CallManager.TYPE.VELDAREN;
                                    } else if (QUtil.safeEqual(info.device, "QP")) {
                                        callType = CallManager.TYPE.PHONE;
                                    }
                                    FriendInfo friendInfo = new FriendInfo.Builder().Name(info.name)
                                            .QID(info.qid)
                                            .Pid(Integer.parseInt(info.addr_seq))
                                            .groupCallType(callType)
                                            .ContactList(info.telNo, "", "")
                                            .build();
                                    inviteList.add(friendInfo);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            intent.putExtra("current_calling_person_list", inviteList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                intent.setRequestCode(StartActivityManager.SET_REQUEST_CODE.IPHONESELECT.ordinal()).start();

                // Stored so memberSelectListCallBack can send the chosen members to this page
                // callback later.
                if (!TextUtils.isEmpty(getMemberListCallBack)) {
                    callbackMemberList = getMemberListCallBack;
                }
            }
        }

        /**
         * Reports the position to the page's setAppLocation(lat, lon) at once when available. The
         * Runnable given to GpsInfo repeats the lookup with a fresh GpsInfo and reports again.
         */
        @JavascriptInterface
        public void getLocation() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    GpsInfo gps = new GpsInfo(mContext, null, new Runnable() {
                        @Override
                        public void run() {
                            GpsInfo gps = new GpsInfo(mContext, null, null);
                            if (gps.isGetLocation()) {
                                String lat = String.valueOf(gps.getLatitude());
                                String lon = String.valueOf(gps.getLongitude());
                                excuteJavascriptExistFuntion("window.setAppLocation", "setAppLocation('" + lat + "','" + lon + "');");
                            }
                        }
                    });
                    if (gps.isGetLocation()) {
                        String lat = String.valueOf(gps.getLatitude());
                        String lon = String.valueOf(gps.getLongitude());
                        excuteJavascriptExistFuntion("window.setAppLocation", "setAppLocation('" + lat + "','" + lon + "');");
                    }
                }
            });
        }

        /**
         * Copies the text on the main thread and shows the copied toast.
         */
        @JavascriptInterface
        public void copyClipboard(final String text) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    copyClipboards(text);
                }
            });
        }

        /**
         * Forwarded to the gift listener when one is set.
         */
        @JavascriptInterface
        public void giftQfriends(final String contents_title, final String contents, final String contents_url, final String img_url, final String open_page_type) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (giftMessageListener != null) {
                        giftMessageListener.sendGiftQfriends(contents_title, contents, contents_url, img_url, open_page_type);
                    }
                }
            });
        }

        /**
         * Forwarded to the gift listener when one is set.
         */
        @JavascriptInterface
        public void giftSms(final String contents) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (giftMessageListener != null) {
                        giftMessageListener.sendGiftSms(contents);
                    }
                }
            });
        }

        /**
         * Forwarded to the gift listener when one is set.
         */
        @JavascriptInterface
        public void giftEmail(final String email, final String gift_name, final String gift_url, final String contents) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (giftMessageListener != null) {
                        giftMessageListener.sendGiftEmail(email, gift_name, gift_url, contents);
                    }
                }
            });
        }

        /**
         * Each shorter form fills the remaining arguments with null before reaching the
         * ten-argument form.
         */
        @JavascriptInterface
        public void sendQpayMessage(String contents_title, String contents, String contents_url, String img_url) {
            sendQpayMessage(contents_title, contents, contents_url, img_url, null, null, null, null, null, null);
        }

        @JavascriptInterface
        public void sendQpayMessage(final String contents_title, final String contents, final String contents_url, final String img_url, final String open_page_type) {
            sendQpayMessage(contents_title, contents, contents_url, img_url, open_page_type, null, null, null, null, null);
        }

        @JavascriptInterface
        public void sendQpayMessage(final String contents_title, final String contents, final String contents_url, final String img_url,
                                    final String open_page_type, final String button_img_url) {
            sendQpayMessage(contents_title, contents, contents_url, img_url, open_page_type, button_img_url, null, null, null, null);
        }


        @JavascriptInterface
        public void sendQpayMessage(final String contents_title, final String contents, final String contents_url, final String img_url,
                                    final String open_page_type, final String button_img_url, final String contents_comment) {
            sendQpayMessage(contents_title, contents, contents_url, img_url, open_page_type, button_img_url, contents_comment, null, null, null);
        }

        @JavascriptInterface
        public void sendQpayMessage(final String contents_title, final String contents, final String contents_url, final String img_url,
                                    final String open_page_type, final String button_img_url, final String contents_comment, final String img_contents_url) {
            sendQpayMessage(contents_title, contents, contents_url, img_url, open_page_type, button_img_url, contents_comment, img_contents_url, null, null);
        }

        @JavascriptInterface
        public void sendQpayMessage(final String contents_title, final String contents, final String contents_url, final String img_url,
                                    final String open_page_type, final String button_img_url, final String contents_comment, final String img_contents_url, final String contents_type) {
            sendQpayMessage(contents_title, contents, contents_url, img_url, open_page_type, button_img_url, contents_comment, img_contents_url, contents_type, null);
        }


        /**
         * Builds the contents message as contentsSharing does, parsing image_size the same way,
         * and hands it only to message option or camcoder hosts; other hosts get nothing.
         */
        @JavascriptInterface
        public void sendQpayMessage(final String contents_title, final String contents, final String contents_url, final String img_url, final String open_page_type, final String button_img_url,
                                    final String contents_comment, final String img_contents_url, final String contents_type, final String image_size) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ContentsMsgInfo data = new ContentsMsgInfo();
                    data.setContents_type(contents_type);
                    data.setContents_title(contents_title);
                    data.setContents(contents);
                    data.setContents_url(contents_url);
                    data.setImg_url(img_url);
                    data.setImg_contents_url(img_contents_url);
                    data.setOpen_page_type(open_page_type);

                    if (button_img_url != null) {
                        data.setButton_img_url(button_img_url);
                    }

                    if (!TextUtils.isEmpty(image_size)) {
                        if (image_size.contains(",")) {
                            data.setContents_size_type(image_size.split(",")[1]);
                        }
                        String imageXY = image_size.split(",")[0];
                        if (imageXY.contains("x")) {
                            data.setImg_width(Integer.parseInt(imageXY.split("x")[0]));
                            data.setImg_height(Integer.parseInt(imageXY.split("x")[1]));
                        }
                    }

                    if (!TextUtils.isEmpty(contents_comment)) {
                        data.setComment(contents_comment);
                    }

                    data.setIsWriteSendDB(true);

                    if (mContext instanceof MessageOptionWebViewActivity) {
                        ((MessageOptionWebViewActivity) mContext).setShareData(data);
                    } else if (mContext instanceof LiveCamcoderActivity) {
                        ((LiveCamcoderActivity) mContext).setReviewDialog(data);
                    }
                }
            });
        }

        /**
         * If the user is logged in under a different nation than the one given to setSvcNationCd,
         * the screen closes with a login error toast. Otherwise the login screen opens with the
         * next URL and close action under the login request code.
         */
        @JavascriptInterface
        public void loginVeldaren(final String nextUrl, final String closeAction) {
            Log.e(TAG, "loginVeldaren nextUrl = " + nextUrl + " , closeAction = " + closeAction);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (DeviceInfo.isLogin() && !QUtil.safeEqual(svcNationCd, DeviceInfo.getNationCode())) {
                        if (mContext instanceof Activity) {
                            ((Activity) mContext).finish();
                            ToastUtil.showToastBottom(mContext.getResources().getString(R.string.sheme_login_error));
                        }
                    } else {
                        StartActivityManager.getInstance(mContext)
                                .activity(LoginMainActivity.class)
                                .putExtra(LoginMainActivity.nextUrlStr, nextUrl)
                                .putExtra(LoginMainActivity.closeActionStr, closeAction)
                                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_START_LOGIN.ordinal())
                                .start();
                    }
                }
            });
        }

        /**
         * Called from the script built by excuteJavascriptExistShowBtn when the page defines
         * goInquiryLivesquare; views are looked up first if missing.
         */
        @JavascriptInterface
        public void showLiveSquareButton() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (gotoLiveSquareWebImageButton == null) {
                        gotoLiveSquareWebImageButton = (ImageButton) findViewById(R.id.web_ls_img_btn);
                    }
                    if (squareWebLine == null) {
                        squareWebLine = (View) findViewById(R.id.web_ls_img_btn_line);
                    }
                    gotoLiveSquareWebImageButton.setVisibility(View.VISIBLE);
                    squareWebLine.setVisibility(View.VISIBLE);
                }
            });
        }

        /**
         * The other outcome of that script, hiding the button and its divider.
         */
        @JavascriptInterface
        public void hiddenLiveSquareButton() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (gotoLiveSquareWebImageButton == null) {
                        gotoLiveSquareWebImageButton = (ImageButton) findViewById(R.id.web_ls_img_btn);
                    }
                    if (squareWebLine == null) {
                        squareWebLine = (View) findViewById(R.id.web_ls_img_btn_line);
                    }
                    gotoLiveSquareWebImageButton.setVisibility(View.GONE);
                    squareWebLine.setVisibility(View.GONE);
                }
            });
        }

        /**
         * Tells the caller to go to login through a result extra and finishes.
         */
        @JavascriptInterface
        public void goToLoginVeldaren() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mContext instanceof Activity) {
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("goToLoginVeldaren", "Y");
                        ((Activity) mContext).setResult(Activity.RESULT_OK, resultIntent);
                        ((Activity) mContext).finish();
                    }
                }
            });
        }

        /**
         * Returns the phone number to the caller and finishes.
         */
        @JavascriptInterface
        public void resetMobileNum(final String pnum) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mContext instanceof Activity) {
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("pnum", pnum);
                        ((Activity) mContext).setResult(Activity.RESULT_OK, resultIntent);
                        ((Activity) mContext).finish();
                    }
                }
            });
        }

        /**
         * Adds a change to the stored cart count: a stored 3 plus 2 saves and shows 5.
         */
        @JavascriptInterface
        public void addCartCnt(int cnt) {
            final int value = cnt;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    int sum = SharedPreferenceManager.getInstance().getCartCnt() + value;
                    SharedPreferenceManager.getInstance().setCartCnt(sum);
                    setCartBadgeView(sum);
                }
            });
        }

        /**
         * Stores the given count as it is and updates the badge.
         */
        @JavascriptInterface
        public void resetCartCnt(int cnt) {
            final int value = cnt;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    SharedPreferenceManager.getInstance().setCartCnt(value);
                    setCartBadgeView(value);
                }
            });
        }

        /**
         * Saves the page's today's-view data into TodaysViewDataManager and persists it.
         */
        @JavascriptInterface
        public void syncTodaysView(String viewData) {
            final String view = viewData;

            handler.post(new Runnable() {
                @Override
                public void run() {
                    TodaysViewDataManager viewDataManager = new TodaysViewDataManager().getSharedModel();
                    viewDataManager.setSyncViewData(view);
                    viewDataManager.setSharedModel();
                }
            });
        }

        /**
         * Forwards a function result to bridgeListener, which the getTodays* requests set to this
         * controller.
         */
        @JavascriptInterface
        public void returnResult(final int functionID, String result) {
            final String data = result;

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (bridgeListener != null) {
                        bridgeListener.returnResult(functionID, data);
                    }
                }
            });
        }

        /**
         * Returns the message to the caller with isSend false and finishes.
         */
        @JavascriptInterface
        public void messageString(String resultInfo) {
            final String resultInfoStr = resultInfo;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.putExtra("message", resultInfoStr);
                    intent.putExtra("isSend", false); // 바로 전송 할지 안할지, 우선 안함으로 해놓음
                    ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                    ((Activity) mContext).finish();
                }
            });
        }

        /**
         * Switches the WebView client and settings for kcp pages on the main thread; see
         * webSettingsForKcp.
         */
        @JavascriptInterface
        public void changeWebSettingsForKcp(final boolean isKcpPage) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, " changeWebSettingsForKcp " + isKcpPage);
                    webSettingsForKcp(isKcpPage);
                }
            });
        }

        /**
         * Parses the purchase JSON into MolocoSendOrderEvent and sends a purchase event with its
         * four fields. The response is only logged, and any failure, such as bad JSON, is
         * swallowed.
         */
        @JavascriptInterface
        public void sendPurchaseInfoForMoroco(final String json) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.i(TAG, " sendPurchaseInfoForMoroco " + json);
                        HashMap<String, Object> dataMap = new HashMap<>();
                        MolocoSendOrderEvent orderEvent = new MolocoSendOrderEvent().fromJson(json, MolocoSendOrderEvent.class);

                        dataMap.put("transactionid", orderEvent.transactionId);
                        dataMap.put("device_code", orderEvent.deviceCode);
                        dataMap.put("revenue", orderEvent.revenue);
                        dataMap.put("currency_code", orderEvent.currencyCode);

                        MolocoEntryPoint.sendEvent("purchase", dataMap, new ApiCallback<String>() {
                            @Override
                            public void handleResponse(String s) {
                                Logger.getInstance().log(true, true, 4, "MessageClientService", "Moloco",
                                        "sendPurchaseInfoForMoroco json = " + json);
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Gson field names map the purchase JSON keys onto these fields.
     */
    class MolocoSendOrderEvent extends JsonModel implements Serializable {
        @SerializedName("transactionid")
        public String transactionId;

        @SerializedName("device_code")
        public String deviceCode;

        @SerializedName("revenue")
        public String revenue;

        @SerializedName("currency_code")
        public String currencyCode;
    }

    /**
     * Holds the reward text that onPageFinished reads from getPageShareAffiliatePrice.
     */
    class ShareAffiliatePriceInfo extends JsonModel implements Serializable {
        @SerializedName("curator_affiliate_reward")
        public String affiliateReward;
    }

    /**
     * Resolves mPackageName from the device nation code when one is set; the injected install
     * check uses it.
     */
    public CommonNewWebViewController(Context context) {
        super(context);
        init(context);

        String nationCd = DeviceInfo.getNationCode();
        if (!TextUtils.isEmpty(nationCd)) {
            mPackageName = QUtil.getCurrentQoo10Package(nationCd);
        }
    }

    /**
     * The XML constructor leaves mPackageName unset and keeps the default sub WebView mode.
     */
    public CommonNewWebViewController(Context context, AttributeSet attribute) {
        super(context, attribute);
        init(context);
    }

    /**
     * The flags are assigned before init because initHeaderView reads them.
     */
    public CommonNewWebViewController(Context context, boolean isSubWebView, boolean isPopupActivity) {
        super(context);
        mIsSubWebView = isSubWebView;
        mIsPopupActivity = isPopupActivity;
        init(context);

        String nationCd = DeviceInfo.getNationCode();
        if (!TextUtils.isEmpty(nationCd)) {
            mPackageName = QUtil.getCurrentQoo10Package(nationCd);
        }
    }


    /**
     * The layout is inflated first so the header and WebView setup can find their views.
     */
    private void init(Context context) {
        mContext = context;
        initLayout();
        initHeaderView();
        initWebView();
        initExecuteFunctionJS();
        initAffiliateCodes();

        // In developer mode the URL copy button shows the current URL in a dialog with a copy
        // action, or a loading toast before any page has finished.
        if (new DeveloperModeInfo().getSharedModel().getUrlShowOnOff()) {
            Button copyBtn = (Button) findViewById(R.id.url_copy_btn);
            copyBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(mCurrentWebUrl)) {
                        ToastUtil.showToastCenter("page loading...");
                    } else {
                        CustomDialog.getInstance(getContext()).Type(CustomDialog.TYPE.CHECK)
                                .Message(mCurrentWebUrl)
                                .positiveBtnName(getResources().getString(R.string.copy))
                                .PositiveClick(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        copyUrl();
                                    }
                                }).show();
                    }

                }
            });

            copyBtn.setText("URL" + getResources().getString(R.string.copy));
        }

        // Starts without an error page.
        receivedError = false;
    }

    /**
     * Page callback name saved by selectAddress for memberSelectListCallBack.
     */
    String callbackMemberList = null;

    /**
     * Drops the page affiliate override.
     */
    public void initAffiliateCodes() {
        affiliateCodes = null;
    }

    /**
     * 제휴코드 추출.<br>
     *
     * @return
     */
    public String getAffiliateCode() {
        // Order of choice: the page override, then the stored alliance code, then a fixed default
        // that is also saved back. The chosen code is passed through StringUtil.encodeLowercase
        // with UTF-8; if that throws, the unencoded code is returned.
        final UserSetting userSetting = new UserSetting().getSharedModel();
        String affiliate_code = userSetting.getAllianceCode();

        if (!QUtil.emptyCheck(affiliate_code)) {   //제휴코드 정보가 없을 경우 큐텐 기본제휴코드 적용하도록.
            userSetting.setAllianceCode("2000092601");
            affiliate_code = "2000092601";
            userSetting.setSharedModel();
        }

        if (QUtil.emptyCheck(affiliateCodes)) {
            affiliate_code = affiliateCodes;
        }

        try {
            affiliate_code = StringUtil.encodeLowercase(affiliate_code, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return affiliate_code;
    }

    public void setAffiliateCode(String affiliateCode) {
        affiliateCodes = affiliateCode;
    }

    /**
     * Inflates into this view with attach true; a failure is only logged, and later view lookups
     * then find nothing.
     */
    private void initLayout() {
        try {
            mLayout = LayoutInflater.from(mContext).inflate(R.layout.common_webview_new, this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the layout's WebView when the field is null.
     */
    public WebView getWebview() {
        if (mWebview == null) {
            mWebview = (WebView) findViewById(R.id.contents_webview);
        }
        return mWebview;
    }

    public void setWebview(WebView webview) {
        mWebview = webview;
    }

    /**
     * Detaches the WebView from its parent before destroying it, sets the field to null so later
     * calls skip it, closes the log popup and drops the affiliate override.
     */
    public void destroyWebview() {
        if (mWebview != null) {
            ViewGroup viewGroup = (ViewGroup) mWebview.getParent();
            viewGroup.removeView(mWebview);
            mWebview.setFocusable(true);
            mWebview.removeAllViews();
            mWebview.clearHistory();
            mWebview.destroy();
            mWebview = null;
        }

        if (mLogPopup != null) {
            mLogPopup.destroyView();
        }
        affiliateCodes = null;
    }

    /**
     * Binds the header views and chooses back or close mode from mIsSubWebView and
     * mIsPopupActivity.
     */
    private void initHeaderView() {
        mHeaderLayout = (RelativeLayout) findViewById(R.id.haeder_navi_layout);
        mTitleTextView = (TextView) findViewById(R.id.title_text);
        mTitleLayout = (LinearLayout) findViewById(R.id.title_layout);
        mTitleSellerImg = (ImageView) findViewById(R.id.title_sellershop_img);
        mLeftButton = (ImageView) findViewById(R.id.back_btn);
        mLeftButtonl = (RelativeLayout) findViewById(R.id.back_btn_layout);
        closeBtn = (ImageButton) findViewById(R.id.close_btn);
        mImageQboxBtn = (ImageButton) findViewById(R.id.qbox_img_btn);
        gotoLiveSquareWebImageButton = (ImageButton) findViewById(R.id.web_ls_img_btn);
        squareWebLine = (View) findViewById(R.id.web_ls_img_btn_line);
        fellowNewBadge = (ImageView) findViewById(R.id.new_badge_view);
        fellowingBtn = (ImageButton) findViewById(R.id.web_fellow_btn);
        fellowLine = (View) findViewById(R.id.web_fellow_btn_line);
        affiliateRewardLayout = (RelativeLayout) findViewById(R.id.affiliate_reward_layout);
        affiliateRewardText = (TextView) findViewById(R.id.affiliate_reward_text);

        affiliateRewardLayout.setVisibility(View.GONE);

        if (mIsSubWebView && !mIsPopupActivity) {
            mLeftButton.setVisibility(View.VISIBLE);
            closeBtn.setVisibility(View.GONE);
            // Camcoder screens hide both the back and qbox buttons.
            if (!(mContext instanceof LiveCamcoderActivity)) {
                mImageQboxBtn.setVisibility(View.VISIBLE);
                mImageQboxBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StartActivityManager.getInstance(mContext)
                                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal())
                                .activity(QboxNewPageActivity.class)
                                .start();
                    }
                });
            } else {
                mImageQboxBtn.setVisibility(View.GONE);
                mLeftButton.setVisibility(View.INVISIBLE);
            }
        } else {
            mLeftButton.setVisibility(View.INVISIBLE);
            closeBtn.setVisibility(View.VISIBLE);
            mImageQboxBtn.setVisibility(View.GONE);
            mExecuteFunctionJsForRight = "javascript:self.close();";
        }

        // The back area goes to onBackButtonClick, not onHistoryBack; the close button runs the
        // right-button script.
        mLeftButtonl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackButtonClick(v);
            }
        });

        closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightButtonClick(v);
            }
        });

        mIsRootUrlReload = false;
    }

    /**
     * Empty strings rather than null, so the equals checks on these scripts never see null after a
     * reset.
     */
    private void initExecuteFunctionJS() {
        mExecuteFunctionJsForLeft = "";
        mExecuteFunctionJsForRight = "";
        mExecuteFunctionJsForRightListChange = "";
    }

    /**
     * Locks the title against page resizing and sets the text only when the title is still empty.
     */
    public void setTitle(String title) {
        mIsStaticTitle = true;

        if (mTitleTextView != null && TextUtils.isEmpty(mTitleTextView.getText())) {
            mTitleTextView.setText(title);
        }
    }

    /**
     * Uses the given WebView and progress bar, or the layout's own when null. Enables JavaScript,
     * DOM storage, database and zoom, installs CommonWebViewClient and a QooWebChromeClient tied
     * to the progress bar, and registers the bridge as sytador.
     */
    public void initWebView(WebView webView, ProgressBar progressBar) {
        if (webView == null) {
            mWebview = (WebView) findViewById(R.id.contents_webview);
        } else {
            mWebview = webView;
        }

        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.setWebViewClient(new CommonWebViewClient());

        if (progressBar == null) {
            mProgressBar = (ProgressBar) findViewById(R.id.web_progress_bar);
        } else {
            mProgressBar = progressBar;
        }

        QooWebChromeClient qooWebChromeClient = new QooWebChromeClient(mContext);

        if (mProgressBar != null) {
            qooWebChromeClient.setProgressBar(mProgressBar);
        }
        mWebview.setWebChromeClient(qooWebChromeClient);

        mWebview.setVerticalScrollbarOverlay(true);
        mWebview.setVerticalFadingEdgeEnabled(false);
        mWebview.setHorizontalScrollbarOverlay(true);
        mWebview.setHorizontalFadingEdgeEnabled(false);
        mWebview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebview.setVerticalScrollBarEnabled(true);
        mWebview.setHorizontalScrollBarEnabled(false);
        mWebview.getSettings().setDomStorageEnabled(true);
        mWebview.getSettings().setDatabaseEnabled(true);
        mWebview.getSettings().setSupportZoom(true);
        mWebview.getSettings().setBuiltInZoomControls(true);
        mWebview.getSettings().setLoadWithOverviewMode(true);

        mWebview.addJavascriptInterface(new CommonWebViewBridge(), "sytador");

        // Gives the WebView focus on touch down and up so page inputs can receive the keyboard;
        // returning false leaves the touch to the WebView.
        mWebview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        if (!view.hasFocus()) {
                            view.requestFocus();
                        }
                        break;
                }
                return false;
            }
        });

        // From Lollipop, http content inside https pages is allowed and third-party cookies are
        // accepted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setAcceptThirdPartyCookies(getWebview(), true);
        }

        // Adds the app's user agent and marks the page side as allowing the navigator.
        NetworkUtil.setCustomUserAgent(mContext, mWebview);
        isShowNavigatorCtrWeb = true;
    }

    private void initWebView() {
        initWebView(null, null);
    }

    public void setTitleText(String title) {
    }

    public boolean isloaded() {
        return mLoaded;
    }

    private boolean isOpenPopupWebView(String url) {
        String urlByLowerCase = url.toLowerCase();
        String isOpenPopupUrl = INTERFACE_URL + "open/";
        isOpenPopupUrl = isOpenPopupUrl.toLowerCase();

        return urlByLowerCase.matches(".*" + isOpenPopupUrl + ".*");
    }

    private boolean isClosePopupWebView(String url) {
        String urlByLowerCase = url.toLowerCase();
        String isClosePopupUrl = INTERFACE_URL + "close";
        isClosePopupUrl = isClosePopupUrl.toLowerCase();

        return urlByLowerCase.matches(".*" + isClosePopupUrl + ".*");
    }

    /**
     * True when GO_FRONT_SAFARI appears anywhere, in any case.
     */
    private boolean isExecuteMobileWebBrowser(String url) {
        String urlByLowerCase = url.toLowerCase();
        String executeAppUrl = "GO_FRONT_SAFARI";
        executeAppUrl = executeAppUrl.toLowerCase();

        return urlByLowerCase.matches(".*" + executeAppUrl + ".*");
    }

    private boolean isOpenerControl(String url) {
        String urlByLowerCase = url.toLowerCase();
        String isOpenerUrl = INTERFACE_URL + "javascript:opener.";
        isOpenerUrl = isOpenerUrl.toLowerCase();

        return urlByLowerCase.matches(".*" + isOpenerUrl + ".*");
    }

    private boolean isLoginWebView(String url) {

        String urlByLowerCase = url.toLowerCase();
        String isLoginWebViewURL = "/gmkt.inc/Mobile/Login/Login.aspx";
        isLoginWebViewURL = isLoginWebViewURL.toLowerCase();

        return urlByLowerCase.matches(".*" + isLoginWebViewURL + ".*");
    }

    /**
     * Path test in the same style; onPageStarted uses it to leave header scripts alone for the
     * all-images page.
     */
    private boolean isGoodsAllImagesURL(String url) {
        String urlByLowerCase = url.toLowerCase();
        String isGoodsAllImagesURL = "/gmkt.inc/Mobile/Goods/GoodsAllImages.aspx";
        isGoodsAllImagesURL = isGoodsAllImagesURL.toLowerCase();

        return urlByLowerCase.matches(".*" + isGoodsAllImagesURL + ".*");
    }

    private boolean isCallPointOrderInsertURL(String url) {
        String urlByLowerCase = url.toLowerCase();
        String isInsertCartURL = "/gmkt.inc/Order/InsertCart.aspx";
        isInsertCartURL = isInsertCartURL.toLowerCase();

        return urlByLowerCase.matches(".*" + isInsertCartURL + ".*");
    }

    /**
     * Lower-cases the URL, drops the query, and tries each MINISHOP_PAGE_PATTERN in order.
     */
    private boolean isMiniShopWebURL(String url) {
        String originURL = url.toLowerCase();
        if (originURL.contains("?")) {
            originURL = originURL.substring(0, originURL.indexOf("?"));
        }

        if (!TextUtils.isEmpty(originURL)) {
            for (String pattern : MINISHOP_PAGE_PATTERN) {
                if (originURL.matches(pattern)) return true;
            }
        }
        return false;
    }

    /**
     * Null or empty URLs are not goods pages; otherwise the lower-cased URL without its query is
     * tested against GOODS_PAGE_PATTERN.
     */
    private boolean isGoodsDetailWebURL(String url) {
        String originURL = "";
        if (!TextUtils.isEmpty(url)) {
            originURL = url.toLowerCase();
            if (originURL.contains("?")) {
                originURL = originURL.substring(0, originURL.indexOf("?"));
            }

            if (!TextUtils.isEmpty(originURL)) {
                for (String pattern : GOODS_PAGE_PATTERN) {
                    if (originURL.matches(pattern)) return true;
                }
            }
        }
        return false;
    }

    /**
     * True only for keep_curr_tab=Y; a parse failure is logged and counts as N.
     */
    private boolean isCurrentWebURL(String url) {
        String key = "keep_curr_tab";
        String isCurrentWebURL = "N";
        try {
            UriHelper uriHelper = new UriHelper(url);
            isCurrentWebURL = uriHelper.getParamterValue(key, "N");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return QUtil.safeEqual(isCurrentWebURL, "Y");
    }

    private boolean isInitVeldarenWebURL(String url) {

        String urlByLowerCase = url.toLowerCase();
        return urlByLowerCase.matches(".*initqtalkwebview.*");
    }

    /**
     * Returns the goodscode query value; a URL without a question mark gives an empty string, and
     * a missing parameter gives null from Uri.getQueryParameter.
     */
    private String getGoodsCode(String url) {
        String returnGoodsCode = "";
        String key = "goodscode";
        if (url.contains("?")) {
            Uri urlQuary = Uri.parse(url);
            returnGoodsCode = urlQuary.getQueryParameter(key);
        }
        return returnGoodsCode;
    }

    /**
     * Set by loadUrl when MobilePass.aspx is requested and never cleared here.
     */
    private boolean isUseLoginPath = false;

    /**
     * Removes session and persistent cookies and syncs the store.
     */
    public void removeCookieAll() {
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        cookieSyncManager.sync();
    }

    public boolean isSubWebView() {
        return mIsSubWebView;
    }

    public void setIsSubWebView(boolean isSubWebView) {
        mIsSubWebView = isSubWebView;
    }

    public boolean isPopupActivity() {
        return mIsPopupActivity;
    }

    public void setIsPopupActivity(boolean isPopupActivity) {
        mIsPopupActivity = isPopupActivity;
    }

    public boolean IsBackHistoryUse() {
        return mIsBackHistoryUse;
    }

    public void setIsBackHistoryUse(boolean isSet) {
        mIsBackHistoryUse = isSet;
    }

    public ImageView getLeftButton() {
        return mLeftButton;
    }

    public ImageButton getCloseBtn() {
        return closeBtn;
    }

    public void setLoadingLayout(LinearLayout layout) {
    }

    /**
     * Passes the user fields to the page's openPopupFBMemberProc as single-quoted arguments, each
     * escaped first.
     */
    public void sendFacebookUserInfo(String userId, String userEmail, String userName, String userGender) {
        String excuteFunctionJs = "javascript:openPopupFBMemberProc('" + escapeJsString(userId) + "','" + escapeJsString(userEmail)
                + "','" + escapeJsString(userName) + "','" + escapeJsString(userGender) + "')";
        executeJavascriptFunction(excuteFunctionJs);
    }

    // 작은따옴표로 감싼 자바스크립트 문자열 안에 넣을 값을 이스케이프 한다.
    private static String escapeJsString(String value) {
        // Backslashes are escaped before quotes; in the other order the backslash added before a
        // quote would itself be doubled and end the string. Example: it's becomes it\'s and a\b
        // becomes a\\b. A null value stays null and is joined as the text null.
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Back for the header and navigator. If the WebView cannot go back or an error page is
     * showing, a direct-move activity returns to its first page and other screens finish.
     * Otherwise the page's back script runs if set, else the WebView steps back.
     */
    public void onHistoryBack() {
        try {
            // Parsed as (mWebview != null && !canGoBack) || receivedError, so an error page closes
            // the screen even when history exists.
            if (mWebview != null && !(mWebview.canGoBack()) || receivedError) {
                // The direct-move flag is static and cleared after one use.
                if (CommonNewWebViewActivity.sDirectMovePage) {
                    if (mContext instanceof CommonNewWebViewActivity) {
                        ((CommonNewWebViewActivity) mContext).backFirstPage(false);
                    }
                    CommonNewWebViewActivity.sDirectMovePage = false;
                } else {
                    if (mContext instanceof CommonNewWebViewActivity) {
                        ((CommonNewWebViewActivity) mContext).isBackAnimation = true;
                    }
                    ((Activity) mContext).finish();
                }
            } else {
                if (mExecuteFunctionJsForLeft != null && !mExecuteFunctionJsForLeft.equals("")) {
                    executeJavascriptFunction(mExecuteFunctionJsForLeft);
                } else if (mWebview != null) {
                    // canGoBack was true here, so the entry before the current index exists.
                    WebBackForwardList list = mWebview.copyBackForwardList();
                    String backUrl = list.getItemAtIndex(list.getCurrentIndex() - 1).getUrl();
                    backUrl = backUrl.toLowerCase();

                    // Each path literal has .aspx removed and is lower-cased to match the lowered
                    // back URL; the back-button theme is then set for the page being returned to.
                    if (!QUtil.safeContains(backUrl, "studio_header=Y")
                            && !QUtil.safeContains(backUrl, "/gmkt.inc/mobile/VeldaRen/Emoticon/StickerShop.aspx".replace(".aspx", "").toLowerCase())
                            && !QUtil.safeContains(backUrl, "/gmkt.inc/mobile/VeldaRen/Emoticon/StickershopAlbumList.aspx".replace(".aspx", "").toLowerCase())
                            && !QUtil.safeContains(backUrl, "/gmkt.inc/Mobile/Veldaren/Emoticon/LiveForumRanking.aspx".replace(".aspx", "").toLowerCase())) {
                        setTheme(R.drawable.btn_web_back_selector);
                    } else if (!QUtil.safeContains(backUrl, "/gmkt.inc/mobile/veldaren/emoticon/qtalkalbumlist.aspx".replace(".aspx", "").toLowerCase())) {
                        setTheme(R.drawable.btn_web_back_selector);
                    }
                    mWebview.goBack();
                }
                // Refreshes the navigator back button; it throws when initNavigatorLayout never
                // bound it, which the catch below absorbs.
                setIsEnableNavigatorButton();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps forward when possible and refreshes the navigator back button.
     */
    public void onHistoryFoward() {
        if (mWebview != null) {
            if (mWebview.canGoForward()) {
                mWebview.goForward();
            }
        }
        setIsEnableNavigatorButton();
    }

    /**
     * With isStackWeb set, every web activity tracked by StartActivityManager is finished and the
     * list cleared, this activity also finishes when its back button is visible, and the flag
     * resets.
     */
    public void onBackButtonClick(View sender) {
        if (isStackWeb) {
            MainActivity.isWebBackHome = true;
            for (Activity webActivity : StartActivityManager.getInstance(mContext).getWebList()) {
                webActivity.finish();
            }
            StartActivityManager.getInstance(mContext).getWebList().clear();
            if (mLeftButton != null && mLeftButton.isShown()) {
                ((Activity) mContext).finish();
            }

            isStackWeb = false;
        } else {
            //맨위측에 뒤로가기 버튼
            MainActivity.isGoHomeTabReloadUserInfo = true;
            MainActivity.isGoHomeTabNotReloadUserInfo = true;
            MainActivity.setIsReloadShopping(true);
            QProgressDialog.getInstance().setIsFirstSquareLoading(true);
            StartActivityManager.getInstance(mContext)
                    .activity(MainActivity.class).start();
        }
    }

    /**
     * Runs the stored right-button script, which for popups is normally self.close().
     */
    public void onRightButtonClick(View sender) {
        if (mExecuteFunctionJsForRight != null && !mExecuteFunctionJsForRight.equals("")) {
            executeJavascriptFunction(mExecuteFunctionJsForRight);
        }
    }

    /**
     * Appends a space and QUtil's custom agent to the WebView's current user agent.
     */
    private void setCustomUserAgent(WebView webView, String nation) {
        WebSettings webSettings = webView.getSettings();
        StringBuffer sbUserAgent = new StringBuffer(webSettings.getUserAgentString());

        sbUserAgent.append(" ");
        sbUserAgent.append(QUtil.getCustomUserAgent(mContext, true));

        webSettings.setUserAgentString(sbUserAgent.toString());
    }

    /**
     * Adds the alliance code and turns the URL into a login share URL; returns true only when that
     * gives a URL and a view intent was started. An encoding error returns false.
     */
    public boolean goMobileWebBrowserApp(String url) {
        boolean result = false;
        try {
            String executeUrl = QUtil.getAddAllianceCode(url);

            String targetURL = QUtil.getWebLoginShareURL(mContext, executeUrl);

            if (targetURL != null) {
                StartActivityManager.getInstance(mContext)
                        .intent(new Intent(Intent.ACTION_VIEW))
                        .setData(Uri.parse(targetURL))
                        .start();
                result = true;
            }

        } catch (UnsupportedEncodingException e) {
        }
        return result;
    }

    /**
     * Null returns false. URLs containing VeldarenScheme.VeldarenSchema go to qpostChatAndCall and
     * also return false.
     */
    public boolean goWithoutLoginBrowser(String url) {
        boolean result = false;
        try {
            if (url != null) {
                String goToUrl = QUtil.getAddAllianceCode(url);
                //Veldaren 호출 한거면 여깅로 한다.
                if (QUtil.safeContains(goToUrl, VeldarenScheme.VeldarenSchema)) {
                    VeldarenScheme.qpostChatAndCall(mContext, goToUrl);
                } else {
                    // Other URLs are offered to WebPageActivity's app-scheme check and, if it does
                    // not take them, opened with ACTION_VIEW and REORDER_TO_FRONT; both ways
                    // return true. Any exception before that returns false.
                    if (!WebPageActivity.checkQoo10AppScheme(mContext, goToUrl)) {
                        StartActivityManager.getInstance(mContext)
                                .intent(new Intent(Intent.ACTION_VIEW))
                                .setData(Uri.parse(goToUrl))
                                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                .start();
                    }
                    result = true;
                }
            }
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * The exact script javascript:history.go(-1) becomes a native goBack; anything else is loaded
     * as a javascript: URL.
     */
    public void executeJavascriptFunction(String executeJs) {
        if (mWebview != null) {
            if (executeJs.equals("javascript:history.go(-1)")) {
                mWebview.goBack();
            } else {
                mWebview.loadUrl(executeJs);
            }
        }
    }

    /**
     * Example: getSellerQid builds javascript: if(getSellerQid){
     * sytador.getReturnScriptValue('getSellerQid', getSellerQid());}, so the bridge receives the
     * function name and its result only when the page defines it.
     */
    public void excuteJavascriptForReturnValue(String jsScript) {
        String excuteJS = String.format("javascript: if(%s){ %s.%s(%s, %s());}", jsScript, "sytador", "getReturnScriptValue", "'" + jsScript + "'", jsScript);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mWebview != null) {
                    mWebview.loadUrl(excuteJS);
                }
            }
        });
    }

    /***
     * 프래그먼트처럼 공통 웹뷰를 사용하는 경우에 함수가 겹치지 않게 구분 하기 위해 function ID?를 사용 함.
     * JS 교환 결과 스트링으로 던져주는 경우 사용 하기 위한 인터페이스 호출
     *
     * @param functionID
     * @param jsScript
     */
    public void excuteJavascriptForReturnValue(final int functionID, final String jsScript, final String InterFace, final String messageName) {
        // Example: (2, syncTodaysViewItemLocalStorage, sytador, returnResult) builds javascript:
        // if(syncTodaysViewItemLocalStorage){ sytador.returnResult(2,
        // syncTodaysViewItemLocalStorage());}. new Handler() binds to the calling thread's looper,
        // so the caller has to be on a looper thread.
        String excuteJS = String.format("javascript: if(%s){ %s.%s(%s, %s());}", jsScript, InterFace, messageName, functionID, jsScript);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (mWebview != null) {
                    mWebview.loadUrl(excuteJS);
                }
            }
        });
    }

    /**
     * Evaluates the expression without checking it exists. Example: (1001,
     * getTodaysViewGoodsList()) builds javascript: var resultForApp = getTodaysViewGoodsList();
     * sytador.returnResult(1001,resultForApp);.
     */
    public void excuteJavascriptForReturnValueTodaysView(final int functionID, final String jsScript, final String InterFace, final String messageName) {
        String excuteJS = String.format("javascript: var resultForApp = %s; %s.%s(%s,resultForApp);", jsScript, InterFace, messageName, functionID);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (mWebview != null) {
                    mWebview.loadUrl(excuteJS);
                }
            }
        });
    }

    /**
     * String.format fills four placeholders and ignores the extra arguments. From initShareBtn it
     * builds javascript: if(window.getPageShareInfo){ window.setShareLayer(); } else {
     * sytador.sendShareInfo();}.
     */
    public void excuteScriptBeforeCheck(final int functionID, final String checkValueFunction, final String checkWebScriptFunction, final String bridgedMessageMethod) {
        final String excuteJS = String.format("javascript: if(%s){ %s(); } else { %s.%s();}", checkValueFunction, checkWebScriptFunction, "sytador", bridgedMessageMethod, functionID, checkValueFunction);

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (mWebview != null) {
                    mWebview.loadUrl(excuteJS);
                }
            }
        });
    }

    /**
     * Example: (window.goSellerCoupon, goSellerCoupon();) builds javascript:
     * if(window.goSellerCoupon){ goSellerCoupon(); }, run one handler turn later.
     */
    public void excuteJavascriptExistFuntion(String script, String jsScript) {
        final String valueScript = script;
        final String functionScript = jsScript;
        final String excuteJS = String.format("javascript: if(%s){ %s } ", valueScript, functionScript);

        Handler handler = new android.os.Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mWebview != null) {
                    mWebview.loadUrl(excuteJS);
                }
            }
        });
    }

    /**
     * Builds javascript: if(script) { sytador.showLiveSquareButton(); } else {
     * sytador.hiddenLiveSquareButton(); }, so the page's answer comes back through the bridge.
     */
    public void excuteJavascriptExistShowBtn(String script, final ImageButton imageBtn) {
        final String valueScript = script;
        final String excuteJS = String.format("javascript: if(%s) { %s.%s; } else { %s.%s; }  ", valueScript, "sytador", "showLiveSquareButton()",
                "sytador", "hiddenLiveSquareButton()");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mWebview != null) {
                    mWebview.loadUrl(excuteJS);
                }
            }
        });
    }

    /**
     * Also clears the page-side flag, so onPageFinished keeps hiding the navigator until
     * showNavigatorLayout sets it again.
     */
    private void hideNavigatorLayout() {
        isShowNavigatorCtrWeb = false;

        View v = (View) findViewById(R.id.navi_layout);
        if (v != null) {
            v.setVisibility(GONE);
        }
    }

    /**
     * Sets the page-side flag, then, only when a navigator layout is bound, shows it, hides the
     * URL copy button and pins the navigator full width to the bottom.
     */
    private void showNavigatorLayout() {
        isShowNavigatorCtrWeb = true;

        if (navigatorLayout != null) {
            Log.i(TAG, "showNavigatorLayout()");

            View v = (View) findViewById(R.id.navi_layout);
            if (v != null) {
                v.setVisibility(View.VISIBLE);
            }
            navigatorLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.url_copy_btn).setVisibility(GONE);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

            navigatorLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * 헤더 및 네비게이션 표시 제어
     *
     * @param isInterfaceCall 인터페이스 호출인지 구분
     */
    public void showNavigatorLayout(boolean isInterfaceCall) {
        // An interface call takes control and shows the bar; automatic calls act only until then.
        // Once the page has control, an automatic call only reveals the developer URL copy button
        // while the navigator is not shown.
        Log.i(TAG, "showNavigatorLayout(boolean) " + isInterfaceCall);
        if (isInterfaceCall) {
            this.isInterfaceCall = isInterfaceCall;
            showNavigatorLayout();
        } else if (!this.isInterfaceCall) {
            showNavigatorLayout();
        } else {
            if (new DeveloperModeInfo().getSharedModel().getUrlShowOnOff() && !navigatorLayout.isShown()) {
                View v = findViewById(R.id.url_copy_btn);
                if (v != null) v.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Marks navigation as stacked when the main screen is on the shopping home tab.
     */
    public static void setMainHomeTabSetting() {
        if (MainActivity.sCurrentNavigationPosition == MainActivity.VeldaRenMainNavigationType.SHOPPING.ordinal() && QShoppingFragment.mCurrentBtn == R.id.tab_home) {
            isStackWeb = true;
            isBackButton = true;
        }
    }

    /**
     * Hides for interface calls and for automatic calls made before the page took control.
     */
    public void hideNavigatorLayout(boolean isInterfaceCall) {
        if (isInterfaceCall) {
            this.isInterfaceCall = isInterfaceCall;
            hideNavigatorLayout();
        } else if (!this.isInterfaceCall) {
            hideNavigatorLayout();
        }
    }

    /**
     * Nation code set by the host; loginVeldaren compares it with the device nation.
     */
    private String svcNationCd;

    public void setSvcNationCd(String nation) {
        svcNationCd = nation;
    }

    /**
     * historyBackButton is bound only by initNavigatorLayout.
     */
    private void setIsEnableNavigatorButton() {
        if (mWebview != null) {
            historyBackButton.setEnabled(true);
        }
    }

    private boolean receivedError = false;// 에러 발생시 처리를 위해서

    /**
     * Replaces the chrome client with one bound to the new bar; ignored before a WebView exists.
     */
    public void setProgressBar(ProgressBar bar) {
        if (mWebview != null) {
            mProgressBar = bar;
            QooWebChromeClient qooWebChromeClient = new QooWebChromeClient(mContext);
            qooWebChromeClient.setProgressBar(mProgressBar);

            mWebview.setWebChromeClient(qooWebChromeClient);
        }
    }

    /**
     * Copies mCurrentWebUrl and shows a toast.
     */
    public void copyUrl() {
        ClipboardManager clip = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE); // 클립보드 관리자 접근 권한 가져옴
        clip.setText(mCurrentWebUrl);

        ToastUtil.showToastCenter(getContext().getString(R.string.copy_clipboard));
    }

    /**
     * Copies the given text and shows the same toast.
     */
    public void copyClipboards(String copyText) {
        ClipboardManager clip = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE); // 클립보드 관리자 접근 권한 가져옴

        clip.setText(copyText);

        ToastUtil.showToastCenter(getContext().getString(R.string.copy_clipboard));
    }

    /**
     * Calls the page callback saved by selectAddress. Example: callback onMembers with the list
     * a,b runs javascript:onMembers('a,b');. Nothing happens when no callback was saved.
     */
    public void memberSelectListCallBack(String memberList) {
        if (QUtil.emptyCheck(callbackMemberList)) {
            String executeJs = String.format("javascript:%s('%s');", callbackMemberList, memberList);
            executeJavascriptFunction(executeJs);
        }
    }

    /**
     * 웹에서 쉐어 버튼 눌러 부를시 호출 되는 함수
     */
    public void shareContents(String tempCurrentUrl) {
        if (!TextUtils.isEmpty(tempCurrentUrl)) {
            MessageInfo addInfo = new MessageInfo();
            String msg = "text" + "&" + tempCurrentUrl;
            addInfo.setData_type(QMessageFactory.QMessageDataType.TEXT.toString());
            addInfo.setMsg(msg);

            new MemberSelectActivity.Builder().ButtonText(mContext.getString(R.string.member_select_send))
                    .ClickEventType(MemberSelectActivity.CLICK_EVENT.NON_LIMIT)
                    .OnlyVeldarenMember(true)
                    .ShowQfriends(true)
                    .DeliveryMsg(addInfo)
                    .ShowHistory(true)
                    .isEditMode(true)
                    .start(mContext, StartActivityManager.SET_REQUEST_CODE.INTENT_TYPE_MEMBER_ALBUM_SHARE.ordinal());
        }
    }

    /**
     * use_yn P opens the emoticon dialog tied to this WebView; any other value tells the page
     * updateAlbumStateCallback(album, 'N') and deletes the album locally. Both paths set RESULT_OK
     * with the activity's own intent.
     */
    public void onContentAlbum(String creator_qid, String album_id, String use_yn, String gift_auth_key) {
        if (QUtil.safeEqual(use_yn, "P")) {
            EmoticonDialog.getInstance(mContext).CreatorQid(creator_qid).AlbumID(album_id).GiftAuthKey(gift_auth_key)
                    .WebView(mWebview).show();
            Intent intent = ((Activity) mContext).getIntent();
            ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
        } else {
            String url = String.format("javascript:%s('%s', '%s');", "updateAlbumStateCallback", album_id, "N");
            mWebview.loadUrl(url);
            AlbumContentsManager.getInstance().deleteAlbum(album_id, creator_qid, true);
            Intent intent = ((Activity) mContext).getIntent();
            ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
        }
    }


    /**
     * One-shot request read by onPageFinished.
     */
    private boolean clearHistory = false;

    public void setClearHistory() {
        clearHistory = true;
    }

    /**
     * False from page start until a non-blank page finishes; guards the first-load redirect branch
     * and is returned by isloaded.
     */
    boolean mLoaded = false;

    public void setLoadingFinishedListener(LoadingFinishedListener listener) {
        finishedListener = listener;
    }

    /**
     * Implemented by hosts that wait for the init page.
     */
    public interface LoadingFinishedListener {
        void isFinish();
    }

    public void setQooJsReturnBridgeListener(QooJsReturnBridgeListener listener) {
        bridgeListener = listener;
    }

    /**
     * Receives bridge returnResult calls; the getTodays* methods set it to this controller.
     */
    QooJsReturnBridgeListener bridgeListener;

    public void initShareBtn() {
        /**
         * 공유하기 버튼 해당 화면에서 보유한 쉐어 페이지와 연결되는 URL 공유 이다.
         */
        if (shareImageButton != null) {
            // Tap: if the page defines getPageShareInfo its setShareLayer runs; otherwise the
            // bridge shares the current URL.
            shareImageButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    excuteScriptBeforeCheck(1, "window.getPageShareInfo", "window.setShareLayer", "sendShareInfo");
                }
            });

            // In developer mode a long press shows the URL with a copy action; returning false
            // leaves the long click unconsumed.
            if (new DeveloperModeInfo().getSharedModel().isDeveloperModeOnYn()) {
                shareImageButton.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (!TextUtils.isEmpty(mCurrentWebUrl)) {
                            CustomDialog.getInstance(getContext()).Type(CustomDialog.TYPE.CHECK)
                                    .Message(mCurrentWebUrl)
                                    .positiveBtnName(getResources().getString(R.string.copy))
                                    .PositiveClick(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            copyUrl();
                                        }
                                    }).show();
                        }

                        return false;
                    }
                });
            }
        }
    }

    public void setNavigatorLayout(LinearLayout layout) {
        this.navigatorLayout = layout;
    }

    /**
     * Records whether the app wants the navigator, the other half of onPageFinished's condition,
     * and binds the navigator buttons when a layout exists.
     */
    public void initNavigatorLayout(boolean isShowNavigator) {
        isShowNavigatorCtrApp = isShowNavigator;
        if (navigatorLayout == null) {
            navigatorLayout = (LinearLayout) findViewById(R.id.navigator_layout);
        }

        if (navigatorLayout != null) {
            historyBackButton = (ImageButton) navigatorLayout.findViewById(R.id.navigator_back_button);
            historyButton = (ImageButton) navigatorLayout.findViewById(R.id.history_button);
            todayViewButton = (ImageButton) navigatorLayout.findViewById(R.id.today_view_button);
            // The share and cart buttons are looked up in this whole view, not only in the
            // navigator, and the cart badge starts from the stored count.
            shareImageButton = (ImageButton) findViewById(R.id.image_button);
            cartBtn = (ImageButton) findViewById(R.id.cart_button);
            cartBadgeView = (View)findViewById(R.id.cart_badge_view);
            mCartBadge = new BadgeView(getContext(), cartBadgeView);
            setBadgeSetting(mCartBadge);
            setCartBadgeView(SharedPreferenceManager.getInstance().getCartCnt());

            historyBackButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHistoryBack();
                }
            });

            if (historyButton != null) {
                historyButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the page log popup for the last URL given to loadUrl.
                        showLogPopup(loadUrl);
                    }
                });
            }

            if (shareImageButton != null) {
                initShareBtn();
            }

            if (todayViewButton != null) {
                todayViewButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mContext instanceof CommonNewWebViewActivity) {
                            ((CommonNewWebViewActivity) mContext).showTodaysListView();
                        }
                    }
                });
            }
            if (cartBtn != null) {
                cartBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cart path goes through QUtil.getAutoLoginAfterUrl before loading.
                        String url = "/gmkt.inc/mobile/order/cart.aspx";
                        setTheme(R.drawable.btn_web_back_selector);
                        loadUrl(QUtil.getAutoLoginAfterUrl(url, true, false));
                    }
                });
            }
        }
    }

    /**
     * Small red badge at the top right of the cart button.
     */
    private void setBadgeSetting(BadgeView badge) {
        badge.setTextSize(10);
        badge.setGravity(Gravity.CENTER);
        badge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        badge.setBadgeMargin(dpToPixel(16), dpToPixel(3));
        badge.setPadding(getResources().getDimensionPixelSize(R.dimen.badge_padding), 0, getResources().getDimensionPixelSize(R.dimen.badge_padding), 0);
        badge.setTypeface(Typeface.DEFAULT);
        badge.setTextColor(getResources().getColor(R.color.white));
        badge.setBackgroundResource(R.drawable.live10_bdg_red30);
    }

    /**
     * Converts dp to pixels using display density: 16dp at density 2.0 is 32px.
     */
    private int dpToPixel(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, mContext.getResources().getDisplayMetrics());
    }

    /**
     * Only two drawables are recognised. header_btn_black_selector applies the background, sets a
     * 20px left margin on the back layout's params and hides the title; btn_web_back_selector
     * restores the normal back background.
     */
    public void setTheme(int resID) {
        if (resID == R.drawable.header_btn_black_selector) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((RelativeLayout) findViewById(R.id.back_btn_layout)).getLayoutParams();

            if (mLeftButton != null)
                mLeftButton.setBackgroundResource(resID);
            layoutParams.leftMargin = 20;

            if (mTitleTextView != null) {
                mTitleTextView.setVisibility(GONE);
            }
        }
        /**
         * 다시 백 버튼이 왼 버튼으로 변경시 원복 시켜주기 위함.
         */
        else if (resID == R.drawable.btn_web_back_selector) {
            if (mLeftButton != null) {
                mLeftButton.setBackgroundResource(R.drawable.btn_web_back_selector);
            }
        }
    }

    public Button getmCreateButton() {
        if (mCreateButton == null) {
        }
        return mCreateButton;
    }

    /**
     * Binds the studio menu on first use so its three buttons open the album set page for their
     * type.
     */
    private RelativeLayout getSudioLayout() {
        if (studioLayout == null) {
            studioLayout = (RelativeLayout) findViewById(R.id.studio_create_layout);
            studioSticker = (LinearLayout) findViewById(R.id.studio_sticker);
            studioEmoticon = (LinearLayout) findViewById(R.id.studio_emoticon);
            studioSecretcon = (LinearLayout) findViewById(R.id.studio_secretcon);
            studioSticker.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotVeldarenSetAlbumPage(EmoticonManager.ALBUM_TYPE.STICKER.getTypeStr());
                }
            });
            studioEmoticon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotVeldarenSetAlbumPage(EmoticonManager.ALBUM_TYPE.EMOTICON.getTypeStr());
                }
            });
            studioSecretcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotVeldarenSetAlbumPage(EmoticonManager.ALBUM_TYPE.SECRETCON.getTypeStr());
                }
            });
        }
        return studioLayout;
    }

    /**
     * Builds VeldarenSetAlbumPage.aspx?action_type=I&album_type=TYPE&studio_header=N, adapts it
     * with QUtil.changeUrlForDeveloper for the nation's host, and loads it. Closing that page
     * later returns VeldarenSetAlbumPage=Y to the caller.
     */
    private void gotVeldarenSetAlbumPage(String AlbumType) {
        String MY_ALBUM_PAGE = "/gmkt.inc/mobile/VeldaRen/Emoticon/VeldarenSetAlbumPage.aspx";
        String actionType = "action_type=I";
        String albumType = "album_type=";
        String studioHeader = "studio_header=N";
        String nationCode = DeviceInfo.getNationCode();
        String hostName = QUtil.getSiteHostUrl(false, nationCode);
        String URL = MY_ALBUM_PAGE + "?" + actionType + "&" + albumType + AlbumType + "&" + studioHeader;
        String rootURL = QUtil.changeUrlForDeveloper(URL, hostName);
        loadUrl(rootURL);
    }

    /**
     * Toggles the studio menu.
     */
    public void onCreateButtonClick(View view) {
        if (getSudioLayout().isShown()) {
            getSudioLayout().setVisibility(View.GONE);
        } else {
            getSudioLayout().setVisibility(View.VISIBLE);
        }
    }

    private PageLogPopup mLogPopup;

    /**
     * Creates the popup once; later calls show it again, give it the new URI and reload its data.
     */
    public void showLogPopup(String loadUrl) {
        if (mLogPopup == null) {
            mLogPopup = new PageLogPopup(getContext(), loadUrl);
            mLogPopup.showAtLocation(getRootView(), Gravity.NO_GRAVITY, 0, 0);
        } else {
            mLogPopup.showAtLocation(getRootView(), Gravity.NO_GRAVITY, 0, 0);
            mLogPopup.setCurrentUri(loadUrl);
            mLogPopup.loadData();
        }
    }

    /**
     * Last URL requested through loadUrl; getPageUri and the history button report it.
     * refreshRootUrl and in-page links do not update it.
     */
    private String loadUrl;

    /**
     * Sends the network state in a Sytador-Network-State header and hides the last child added
     * through addView before loading.
     */
    private void loadUrlWithLocationInfo(String webURL) {
        Map<String, String> headerInfoMap = new HashMap<String, String>();
        headerInfoMap.put("Sytador-Network-State", QUtil.getNetworkState(getContext()));


        if (mAddContentsView != null) {
            mAddContentsView.setVisibility(View.GONE);
        }
        mWebview.loadUrl(webURL, headerInfoMap);
    }

    /**
     * Enables the wide viewport and flags login-path use when MobilePass.aspx is requested.
     */
    public void loadUrl(String webURL) {
        loadUrl = webURL;
        mWebview.getSettings().setUseWideViewPort(true);

        if (QUtil.safeContains(webURL, "/gmkt.inc/Mobile/MobilePass.aspx")) {
            isUseLoginPath = true;
        }
        loadUrlWithLocationInfo(webURL);
    }

    /**
     * Clears history now and sets mIsRootUrlReload, so onPageFinished clears it again once the new
     * page has finished; the title is emptied so setTitle can fill it.
     */
    public void loadUrlWithClearHistory(String webURL) {
        mIsRootUrlReload = true;

        mWebview.clearHistory();
        if (mTitleTextView != null) {
            mTitleTextView.setText("");
        }
        loadUrl(webURL);
    }

    /**
     * Clears history and refreshes the navigator back button.
     */
    public void clearHistory() {
        if (mWebview != null) {
            mWebview.clearHistory();
            setIsEnableNavigatorButton();
        }

    }

    /**
     * Reloads mRootWebUrl with cleared history and empty header scripts. It bypasses loadUrl, so
     * the loadUrl field and the login-path check are not updated.
     */
    public void refreshRootUrl() {
        if (mWebview != null) {
            mWebview.clearHistory();
        }

        mIsRootUrlReload = true;
        loadUrlWithLocationInfo(mRootWebUrl);
        initExecuteFunctionJS();
    }

    /**
     * Switches the header to a profile style and stops showTitle from changing the title.
     */
    public void setCustomHeaderLayout(SquareInfoForDB squareInfoForDB) {
        isShowTitle = false;
        if (mLeftButton != null) {
            mLeftButton.setBackgroundResource(R.drawable.qoo10_back_btn_selector);
        }

        if (mHeaderLayout != null) {
            mHeaderLayout.setBackgroundResource(R.drawable.bg_followingshop);
        }

        if (mTitleTextView != null) {
            mTitleTextView.setTextColor(Color.parseColor("#0f0f0f"));
            mTitleTextView.setVisibility(View.GONE);
        }

        RelativeLayout subTitle = (RelativeLayout) findViewById(R.id.custom_title_layout);
        subTitle.setVisibility(View.VISIBLE);
        SYTADOR_ImageRoundedView profile = (SYTADOR_ImageRoundedView) subTitle.findViewById(R.id.my_qoo10_profile);
        TextView name = (TextView) subTitle.findViewById(R.id.sub_title_textview1);
        TextView intro = (TextView) subTitle.findViewById(R.id.sub_title_textview2);

        if (squareInfoForDB != null) {
            String nameStr = squareInfoForDB.getNickName();
            String introStr = squareInfoForDB.getMemo();
            String profileStr = squareInfoForDB.getImgUrl();
            String gradeStr = squareInfoForDB.getGrade();
            Drawable drawable = null;
            // Grades S, P and N use the square's nickname, memo and image with a matching icon;
            // any other grade shows the signed-in user's name, status memo and profile image with
            // no icon. A null square leaves these fields unset.
            if (QUtil.safeEqual(gradeStr, "S")) {
                drawable = mContext.getResources().getDrawable(R.drawable.icon_seller);
            } else if (QUtil.safeEqual(gradeStr, "P")) {
                drawable = mContext.getResources().getDrawable(R.drawable.icon_previewer);
            } else if (QUtil.safeEqual(gradeStr, "N")) {
                drawable = mContext.getResources().getDrawable(R.drawable.icon_reviewer);
            }else {
                SignInInfo info = UserTable.getUserSignInfo();
                nameStr = info.getCustNm();
                introStr = info.getStatMemo();
                profileStr = info.getProfileImagePath();
            }
            PictureManager.imageDownLoader(profileStr, profile, R.drawable.img_profile_d);
            name.setText(nameStr);
            intro.setText(introStr);
            name.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    public View mAddContentsView;

    /**
     * Records the most recent child added through this overload; loadUrlWithLocationInfo hides it
     * before each load.
     */
    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        mAddContentsView = child;

        super.addView(child, params);
    }

    /**
     * Stores the height for getHTMLHeight and notifies a host that implements
     * JavascriptReturnListener.
     */
    public void setHTMLHeight(final int height) {
        bazaarheight = height;
        if (mContext instanceof JavascriptReturnListener) {
            ((JavascriptReturnListener) mContext).onJavascriptReturn();
        }
    }

    private HtmlView.WebViewInterface onLoadRunable;


    /**
     * For each followed shop with this id, looks up the room named PM plus the id, so abc gives
     * PMabc.
     */
    public void getSellerQid(String sellerQid) {
        if (fellowNewBadge == null) {
            fellowNewBadge = (ImageView) findViewById(R.id.new_badge_view);
        }

        for (SquareInfoForDB squareInfoForDB : Contacts.getInstance().getFollowShopList()) {
            if (QUtil.safeEqual(squareInfoForDB.getQid(), sellerQid)) {
                String roomNo = "PM" + sellerQid;
                final RoomInfo existChatGroupInfo = ChattingTable.getChatGroupInfo(roomNo);
                if (existChatGroupInfo != null) {
                    // Unread messages show the badge, which opens that chat; otherwise the badge
                    // is hidden.
                    if (existChatGroupInfo.getNotReadCntToInt() > 0) {
                        fellowNewBadge.setVisibility(View.VISIBLE);
                        fellowNewBadge.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StartActivityManager.getInstance(mContext).activity(ChattingActivity.class)
                                        .putExtra("current_chat_info", existChatGroupInfo)
                                        .start();
                            }
                        });
                        continue;
                    }
                }
                fellowNewBadge.setVisibility(View.GONE);
            }
        }
    }

    public boolean gotoQoo10App(String loadUrl, int movePageId) {
        return true;
    }

    /**
     * Package name part used by the injected install check; unset when no nation code exists.
     */
    public String mPackageName;

    public CameraUtil getCameraUtil() {
        return imageUploadClass;
    }

    public void setCameraUtil(CameraUtil uploadClass) {
        imageUploadClass = uploadClass;
    }

    /**
     * Opens a chat through QMessageManager.
     */
    public void onSendMessageToSosButton(String qid, String name) {
        QMessageManager.goChatting(mContext, qid, name);
    }

    void closeAndActionWithURL(String loadURL) {
        if (mIsPopupActivity || isShoppingTab) {
            Intent intent = ((Activity) mContext).getIntent();
            intent.putExtra(INTENT_MESSAGE_OPENER_FUNCTION_SCRIPT, "javascript:window.sytador.closeAndAction('" + loadURL + "');");
            ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
            ((Activity) mContext).finish();
        } else { // 서브 웹뷰

            if (mContext instanceof CommonNewWebViewActivity) {
                ((CommonNewWebViewActivity) mContext).loadRootViewWebURL(loadURL);
            } else {
                loadUrlWithClearHistory(loadURL);
            }
        }
    }

    /**
     * The chat message that hosts this view; selectTag deletes it, and onPageFinished reveals the
     * view when it is set.
     */
    public void setCurrentMessageInfo(MessageInfo msgInfo) {
        messageInfo = msgInfo;
    }

    private MessageInfo messageInfo;

    /**
     * App-side and page-side navigator permissions; onPageFinished shows the navigator only when
     * both are true.
     */
    private boolean isShowNavigatorCtrApp = false;
    private boolean isShowNavigatorCtrWeb = true;

    UIinterface UIinterface;

    public void setUIinterface(UIinterface uIinterface) {
        UIinterface = uIinterface;
    }

    GiftMessageListener giftMessageListener;

    public void setGiftMessageListener(GiftMessageListener giftMessageListener) {
        this.giftMessageListener = giftMessageListener;
    }

    /**
     * PageWritable: the last loadUrl value.
     */
    @Override
    public String getPageUri() {
        return loadUrl;
    }

    @Override
    public View getPageContainer() {
        return this;
    }

    /**
     * The page title is read from the header text.
     */
    @Override
    public String getPageTitle() {
        return mTitleTextView.getText().toString();
    }

    /**
     * Stores the listener, makes this controller the bridge listener and evaluates
     * getTodaysViewGoodsList() in the page; the result returns through the bridge into
     * returnResult. Errors while building the call are ignored.
     */
    public void getTodaysViewGoodsList(Context con, DataReceivedListener listener) {
        sTodaysViewGoodsListListener = listener;
        try {
            setQooJsReturnBridgeListener(this);
            executeJavascriptForReturnValue(GET_TODAYS_VIEW_GOODS_LIST, "getTodaysViewGoodsList()");
        } catch (Exception e) {

        }
    }

    /**
     * Same path for the special list under GET_TODAYS_VIEW_SPECIAL_LIST.
     */
    public void getTodaysSpecialGoodsList(Context con, DataReceivedListener listener) {
        sTodaysViewSpecialListListener = listener;
        try {
            setQooJsReturnBridgeListener(this);
            executeJavascriptForReturnValue(GET_TODAYS_VIEW_SPECIAL_LIST, "getTodaysViewSpecialList()");
        } catch (Exception e) {

        }
    }

    /**
     * Same path for the wish list under GET_TODAYS_WISH_GOODS_LIST.
     */
    public void getTodaysWishGoodsList(Context con, DataReceivedListener listener) {
        sTodaysViewWishListListener = listener;
        try {
            setQooJsReturnBridgeListener(this);
            executeJavascriptForReturnValue(GET_TODAYS_WISH_GOODS_LIST, "getWishItemList()");
        } catch (Exception e) {

        }
    }

    /**
     * Runs the unchecked form with the sytador bridge and its returnResult method.
     */
    private void executeJavascriptForReturnValue(int functionId, String jsfunction) {
        String functionName = jsfunction;
        excuteJavascriptForReturnValueTodaysView(functionId, functionName, "sytador", "returnResult");
    }


    /**
     * Asks the page to run syncTodaysViewItemLocalStorage and return through returnResult with ID
     * 2, which matches none of returnResult's cases, so nothing is stored.
     */
    public void syncTodaysViewItemLocalStorage() {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                excuteJavascriptForReturnValue(2, "syncTodaysViewItemLocalStorage", "sytador", "returnResult");
            }
        });
    }

    /**
     * Empty results are ignored. Otherwise the string is saved into the matching
     * TodaysViewDataManager slot, persisted, and passed to the listener of that request.
     */
    @Override
    public void returnResult(int functionID, String result) {
        TodaysViewDataManager viewDataManager = new TodaysViewDataManager().getSharedModel();
        switch (functionID) {
            case GET_TODAYS_VIEW_GOODS_LIST:
                if (!TextUtils.isEmpty(result)) {
                    viewDataManager.setTodaysViewData(result);
                    viewDataManager.setSharedModel();

                    if (sTodaysViewGoodsListListener != null) {
                        sTodaysViewGoodsListListener.onReceived(result);
                    }
                }
                break;
            case GET_TODAYS_VIEW_SPECIAL_LIST:
                if (!TextUtils.isEmpty(result)) {
                    viewDataManager.setTodaysSpecialViewData(result);
                    viewDataManager.setSharedModel();
                    if (sTodaysViewSpecialListListener != null) {
                        sTodaysViewSpecialListListener.onReceived(result);
                    }
                }
                break;
            case GET_TODAYS_WISH_GOODS_LIST:
                if (!TextUtils.isEmpty(result)) {
                    viewDataManager.setTodaysWishData(result);
                    viewDataManager.setSharedModel();

                    if (sTodaysViewWishListListener != null) {
                        sTodaysViewWishListListener.onReceived(result);
                    }
                }
                break;
        }
    }

    @Override
    public void returnResultForBool(int functionID, boolean result) {

    }

    /**
     * Adds inflow_referer to a non-empty URL; an empty URL returns an empty string.
     */
    public static String getWebBrowserUrlWithParams(Context context, String url) {
        String result = "";
        if (!TextUtils.isEmpty(url)) {
            UriHelper uriHelper = new UriHelper(url);
            uriHelper.addParameter("inflow_referer", "http://veldaren", true);
            result = uriHelper.getUri().toString();
        }
        return result;
    }

    /**
     * Called for kcp pages. Web URLs get the referer parameter. If any activity resolves a view
     * intent for the URL, it opens in WebPageActivity.
     */
    @Override
    public void startWebBrowser(String url) {
        try {
            boolean isWebProtocol = new UriChecker(url).isWebProtocol();
            if (isWebProtocol) {
                url = getWebBrowserUrlWithParams(getContext().getApplicationContext(), url);
            }
            Uri webpage = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(getContext().getPackageManager()) != null) { // 브라우저가 설치 되어 있으면,
                WebPageActivity.openPage(getContext(), url, "2", StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal());
            } else { // 브라우지가 없으면 처리
                // Otherwise the URL is parsed as an intent: URI and started when its package is
                // installed, or the store page for that package is opened. Errors are logged.
                Intent i = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                i.setAction("android.intent.action.VIEW");
                i.addCategory("android.intent.category.DEFAULT");
                i.addCategory("android.intent.category.BROWSABLE");
                i.setComponent(null);

                if (QUtil.isInstalledApplication(getContext(), i.getPackage())) {
                    ((Activity) getContext()).startActivity(i);
                } else {
                    if (i.getPackage() != null)
                        QUtil.movePlayStoreForQShoppingAppDownload(getContext(), i.getPackage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the store page for the given package id.
     */
    @Override
    public void startMarketBrowser(String id) {
        QUtil.movePlayStoreForQShoppingAppDownload(getContext(), id);
    }

    /**
     * kcp pages get app cache, DOM storage, JavaScript and automatic window opening, with a
     * KcpWebViewClient that reports back through this controller's QooWebClientListener methods.
     * Leaving them installs a new CommonWebViewClient and turns automatic windows off.
     */
    public void webSettingsForKcp(boolean isKcpPage) {
        if (isKcpPage) {
            getWebview().getSettings().setSavePassword(false);
            getWebview().getSettings().setAppCacheEnabled(true);
            getWebview().getSettings().setDomStorageEnabled(true);
            getWebview().getSettings().setJavaScriptEnabled(true);
            getWebview().getSettings().setJavaScriptCanOpenWindowsAutomatically(true);


            KcpWebViewClient kcpWebViewClient = new KcpWebViewClient(getContext());
            kcpWebViewClient.setOnWebClientListener(this);
            getWebview().setWebViewClient(kcpWebViewClient);
        } else {
            getWebview().getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
            getWebview().setWebViewClient(new CommonWebViewClient());
        }
    }

    /**
     * 0 hides the badge, 1 to 99 show the number, and 100 or more shows +99. A negative total,
     * which addCartCnt can produce with a negative change, falls in the below-100 branch and is
     * shown as it is.
     */
    private void setCartBadgeView(int count) {
        if (mCartBadge != null) {
            if (count == 0) {
                mCartBadge.setText("0");
                mCartBadge.hide();
            } else {
                if (count < 100) {
                    mCartBadge.setText(String.valueOf(count));
                } else {
                    mCartBadge.setText("+99");
                }
                mCartBadge.show();
            }
        }
    }

    /**
     * Clears back history and the cache, including disk files.
     */
    public void clearCache() {
        getWebview().clearHistory();
        getWebview().clearCache(true);
    }
}
