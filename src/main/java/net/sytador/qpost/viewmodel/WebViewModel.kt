/*
 * Runs one in-app web screen. It finds the header, navigator and WebView views on the host
 * Activity and configures the WebView. For each navigation it decides whether the URL loads in
 * place, opens a new web page, leaves for another app, or is handled as an app command. It also
 * exposes a JavaScript bridge named sytador through which pages call back into the app. Setup goes
 * init() first, which binds the header views, then initWebView(), which installs
 * CommonWebViewClient and CommonWebViewBridge; after that, loadUrl() and page navigations pass
 * through shouldOverrideUrlLoading, onPageStarted and onPageFinished, which inject helper scripts
 * and fire one-shot listeners. Bridge methods mostly post their work to handler, change shared
 * fields such as goBackFunction, executeFunctionJsForLeft, setLiveHomeScript or affiliateCodes,
 * and answer the page by loading javascript: URLs into the same WebView. The companion state
 * (stack-web flags, listenerMap, reloadWebView) is shared by every instance.
 */
package net.sytador.qpost.viewmodel

import android.app.Activity
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.util.HashMap
import net.sytador.qpost.R
import net.sytador.qpost.main.BadgeView
import net.sytador.qpost.main.MainHiddenWebView
import net.sytador.qpost.main.fragment.MainTabWebListener
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.listener.GiftMessageListener
import net.sytador.qpost.message.ui.customLayout.message.HtmlView
import net.sytador.qpost.ui.custom.LiveStoreInfoEditDialog
import net.sytador.qpost.ui.dialog.EmoticonDialog
import net.sytador.qpost.ui.sign.LoginManager
import net.sytador.qpost.ui.web.NestedWebView
import net.sytador.qpost.ui.web.QooboPagePopup
import net.sytador.qpost.ui.web.kcp.QooWebClientListener
import net.sytador.qpost.ui.web.pageLog.PageWritable
import net.sytador.qpost.ui.web.samsung.SamsungPayManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.MotionEvent
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.widget.Button
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.web.QooWebChromeClient
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.NetworkUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import android.content.Intent
import android.util.Log
import android.view.animation.AnimationUtils
import com.google.android.material.appbar.AppBarLayout
import com.nostra13.universalimageloader.core.ImageLoader
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.main.fragment.MainWebFragment
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerManager
import net.sytador.qpost.util.ResourceUtils
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import java.io.UnsupportedEncodingException
import java.util.Locale
import net.sytador.qpost.Veldaren
import net.sytador.qpost.album.AlbumContentsManager
import net.sytador.qpost.common.VeldarenScheme
import net.sytador.qpost.main.sideview.TodaysListView
import net.sytador.qpost.message.util.QMessageFactory
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.util.StringUtil
import net.sytador.qpost.view.ShareTypeActivity
import android.graphics.Typeface
import android.os.SystemClock
import android.util.TypedValue
import android.view.Gravity
import androidx.core.content.ContextCompat
import net.sytador.qpost.data.PageInfo
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.qbox.QboxNewPageActivity
import net.sytador.qpost.ui.web.PushPageInfo
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.util.UriHelper
import com.google.gson.JsonParser
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.lib.crypto.CryptDES
import net.sytador.qpost.message.manager.QMessageManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.ChattingAPI
import net.sytador.qpost.ui.picture.customgallery.ui.MediaPicker
import net.sytador.qpost.ui.web.pageLog.UriChecker
import net.sytador.qpost.util.FirebaseRemoteManager
import net.sytador.qpost.util.MediaManager
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import androidx.databinding.ViewDataBinding
import android.Manifest.permission
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import java.util.ArrayList
import java.util.regex.Pattern
import net.sytador.qpost.common.OtherConstants
import net.sytador.qpost.message.ui.square.StoreActivity
import net.sytador.qpost.message.ui.square.StoreLinkFragment
import net.sytador.qpost.message.ui.square.camcoder2.LiveCastActivity
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerActivity
import net.sytador.qpost.util.QUtil.safeContains
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Message
import android.webkit.CookieSyncManager
import android.webkit.SslErrorHandler
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.sytador.qpost.data.JsonModel
import android.webkit.JavascriptInterface
import net.sytador.qpost.database.table.MessageTable
import net.sytador.qpost.message.data.MessageBuilder
import net.sytador.qpost.message.ui.ChattingActivity
import net.sytador.qpost.message.ui.square.camcoder2.LiveCastWebView
import net.sytador.qpost.ui.web.ItemPickerDataInfo
import java.net.URLDecoder
import net.sytador.qpost.main.CommonActivity
import net.sytador.qpost.message.data.ContentsMsgInfo
import net.sytador.qpost.server.api.FileUpload
import com.google.gson.Gson
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.call.CallManager
import net.sytador.qpost.data.GpsInfo
import net.sytador.qpost.data.IQphoneSelectInfo
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.main.fragment.QboxFragment
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.ui.TargetSelectActivity
import net.sytador.qpost.ui.web.TestWebViewActivity
import net.sytador.qpost.util.QDateUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.data.sharedPreference.TodaysViewDataManager
import net.sytador.qpost.ui.sign.LoginMainActivity
import net.sytador.qpost.ui.web.LoginInfo
import com.bumptech.glide.Glide
import net.sytador.qpost.ui.custom.SpeechToTextActivity
import android.graphics.drawable.Drawable
import androidx.print.PrintHelper
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.JsonSyntaxException
import com.samsung.android.sdk.samsungpay.v2.StatusListener
import net.sytador.qpost.ui.TodaysHistoryActivity
import net.sytador.qpost.ui.qrcode.QrcodeScanActivity
import com.facebook.FacebookSdk
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet
import net.sytador.qpost.ui.web.samsung.SPAYInAppPayInfo
import net.sytador.qpost.util.biometric.BiometricAuthConfig
import net.sytador.qpost.util.biometric.BiometricDataManager
import net.sytador.qpost.util.biometric.BiometricDeleteResult
import net.sytador.qpost.util.biometric.BiometricManager
import net.sytador.qpost.util.biometric.BiometricUtils
import net.sytador.qpost.util.biometric.CustNonBiometricsDeleteResult
import net.sytador.qpost.util.biometric.CustNonBiometricsSaveResult
import net.sytador.qpost.util.biometric.QCoinPwdSaveResult
import net.sytador.qpost.util.biometric.util.BiometricsSaveResult
import net.sytador.qpost.util.biometric.util.QKeyStoreManager
import net.sytador.qpost.ui.sign.CertificationMobileNoActivity

/**
 * activity and viewModel are lateinit and only init(context, viewModel, observable) assigns them.
 * Any method that finds views, sets a result or finishes the screen therefore needs that call
 * first. The constructors that take a ViewDataBinding only attach the lifecycle owner.
 * PageWritable is served by getPageUri, getPageTitle and getPageContainer, and
 * QooWebClientListener by startWebBrowser and startMarketBrowser.
 */
open class WebViewModel() : BaseViewModel(), PageWritable, QooWebClientListener {

    /**
     * The host screen. Every findViewById in this class searches its layout, and every result
     * intent is set on it.
     */
    lateinit var activity: Activity
    /**
     * The view model that closes the screen and shows progress and dialogs. Its finish() is what
     * every close path in this class calls.
     */
    lateinit var viewModel: BaseViewModel

    val tag = "WebViewModel"
    /**
     * Built without a Looper argument, so it binds to the Looper of the thread that constructs
     * this model. WebView calls bridge methods on another thread, so their UI work is posted here.
     */
    val handler = Handler()


    /******************************* LiveData Start *******************************/
    private val _loadWebView = MutableLiveData<String>()
    /**
     * Receives script strings from loadWebView(), used by javascriptReturnValue and the bridge's
     * refresh(). Nothing here loads them; an observer of this LiveData has to pass them to the
     * page.
     */
    val loadWebView: LiveData<String>
        get() = _loadWebView
    /******************************* LiveData End *******************************/


    /******************************* View's Start *******************************/
    var headerLayout: View? = null
    /**
     * The title row; initTitle on a goods page gives it a click that runs the page's
     * goSellerCoupon.
     */
    var titleLayout: LinearLayout? = null
    var titleTextView: TextView? = null
    var titleImageView: ImageView? = null
    /**
     * Kept so that initTitle can show the same image again when a page title arrives. 0 means no
     * image, and setTitleImage ignores it.
     */
    var titleImageResource: Int = 0
    var rightBtnLayout: RelativeLayout? = null
    /**
     * The header's right button. setWebViewOption and setPushInfo may relabel it, recolor it, give
     * it an image or hide it.
     */
    var rightButton: TextView? = null
    var liveHomeImage: ImageView? = null //미니샵 라이브판매 방송중 표시
    /**
     * The left header button. Its default click runs executeFunctionJsForLeft; setPushInfo and
     * setWebViewOption can swap that click for history back, self.close() or a page function.
     */
    var leftCloseBtn: ImageButton? = null
    /**
     * Flag image shown once goodsInfoResult delivers a seller flag. Clicking it opens the seller
     * panel through onClickNationImg.
     */
    var shopNationImage: ImageView? = null

    /** qoobe live Cast Setting
     */
    var castSettingHeaderLayout: View? = null
    /**
     * The seller panel that onClickNationImg fills and shows. A tap on the panel, or on its shop
     * button, hides it again.
     */
    var sellerMoreLayout: LinearLayout? = null
    var sellerGradeImage: ImageView? = null
    var sellerGradeText: TextView? = null
    var fellowCountText: TextView? = null
    var sellerShopLayoutBtn: RelativeLayout? = null
    /** qoobe live Cast Setting **/

    /** observable return 일 경우 **/
    var headerObservableNationAddress: TextView? = null

    /** reconstruction view's **/
    var navigatorLayout: View? = null
    /**
     * Navigator back button. It closes the qoobo popup if open, then runs onHistoryBack().
     */
    var historyBackButton: ImageButton? = null
    var shareImageButton: ImageButton? = null
    var qooboButton: ImageButton? = null
    var todayViewButton: ImageButton? = null
    var cartBtn: ImageButton? = null
    var qboxBtn: ImageButton? = null
    /**
     * The anchor view BadgeView attaches to. setCartBadgeView updates the badge text and
     * visibility.
     */
    var cartBadgeView: View? = null
    var cartBadge: BadgeView? = null

    var affiliateRewardText: TextView? = null
    /**
     * Padding on this container positions affiliateRewardText over the share button; the padding
     * is computed in onPageFinished.
     */
    var affiliateRewardContainer: FrameLayout? = null

    var liveStoreInfoEditDialog: LiveStoreInfoEditDialog? = null

    /**
     * The popup toggled by the navigator's qoobo button. An open popup is closed first by back,
     * share, qbox, today and cart actions.
     */
    var qooboPagePopup: QooboPagePopup? = null

    var fadeinAnimation: Animation? = null
    var webViewRefreshLayout: SwipeRefreshLayout? = null

    /**
     * One-shot flag for onBackButtonClick. When set (and no live-home script or stack flag
     * applies), the next right-button click clears it and finishes the screen.
     */
    var isBackKey = false

    // 중첩 웹뷰가 있으면 그것을, 없으면 contents_webview 를 한 번 찾아 사용
    @get:JvmName("getWebviewProperty")
    var webview: WebView? = null
        get() {
            // When nestedWebView is set it always wins, so assigning this property has no visible
            // effect while nestedWebView is non-null. Otherwise, a null backing field (for example
            // after destroyWebview) triggers a new lookup.
            return if (nestedWebView != null) {
                nestedWebView
            } else {
                if (field == null) field = this.activity.findViewById(R.id.contents_webview)
                field
            }
        }


    /**
     * Filled by initWebView when the page view is a NestedWebView, or lazily by
     * getNestedWebView(). loadUrl() and setWebViewOption switch its nested scrolling on and off
     * together with headerObservable, and dereference it with !!.
     */
    @JvmField
    var nestedWebView: NestedWebView? = null // 스크롤 이벤트 및 돌아가기 기능이 추가 된 웹뷰
    /******************************* View's End *******************************/


    /******************************* 웹 통신 변수 Start *******************************/
    var rootWebUrl: String? = null //main으로부터 받은 첫번째 web url

    /**
     * Also assigned by setCallBack(), which the inputChatText URL interface uses. procOpenerFunc
     * compares the page's function name with this value.
     */
    var callbackMethod: String? = null //web에서 generic picture manager를 호출한 후 가져온 사진을 web에 전달할 때 사용할 callback method
    // 이미지 피커를 실행 여부
    var isRunPictureManagerActivity = false

    //사이트에서 picture manager에 parameter 전달
    var strImageUploadParams: String? = null
    /**
     * Set by the imagepicker and uploadImage bridge calls so the picker's result can later be sent
     * to this page function.
     */
    var strImageUploadCallback: String? = null
    var strImageUploadID: String? = null

    //quick button function name
    var executeFunctionJsForLeft: String? = null
    /**
     * Stored by initRightButton. Like the left value, initExecuteFunctionJS clears it at every
     * page start.
     */
    var executeFunctionJsForRight: String? = null
    var executeFunctionJsForRightListChange: String? = null

    /**
     * Despite the name this works once: onPageFinished clears the history a single time, then
     * resets the flag.
     */
    var isAlwaysClearHistory = false

    /**
     * The GO_FRONT_SAFARI URL last sent to goMobileWebBrowserApp from shouldOverrideUrlLoading.
     */
    var mobileWebBrowserTargetURL: String? = null
    /**
     * Page callback named by selectAddress for the member list chosen in the friend picker.
     */
    var callbackMemberList: String? = null

    /**
     * The URL of the page in view. It is assigned before a load starts (loadUrl, redirect and
     * in-place branches) and again in onPageFinished. getPageUri returns it, the qoobo popup is
     * given it, and goods or minishop checks read it.
     */
    var loadUrl: String? = ""
    /**
     * Last URL that isPreventReload accepted; it is reset to an empty string 500 ms later.
     */
    var beforeUrl = ""
    var mIsBackHistoryUse = false
    /**
     * A constant true, so showTitle only depends on its own argument and on titleTextView.
     */
    val isShowTitle: Boolean = true
    /******************************* 웹 통신 변수 End *******************************/

    /** Etc Start **/
    var startAnimation = false
    var messageInfo: MessageInfo? = null

    /**
     * Page function waiting for friend qids. getSelectedQfriends sets it, and sendCallBackQid
     * calls it once and then empties it.
     */
    private var qidCallBackFun: String? = ""

    /**
     * Set when a load fails or reaches about:blank, cleared at every overridden navigation. While
     * set, onHistoryBack closes the screen instead of going back in history.
     */
    var receivedError = false
    /**
     * False from onPageStarted until onPageFinished. excuteJavascriptExistFuntion drops repeated
     * scripts only during this window, and isRedirectCheck treats navigations in it as redirects.
     */
    var loaded = false

    var emoticonDialog: EmoticonDialog? = null
    /**
     * One-shot listener run at the end of the next onPageFinished, then cleared. loadedListener is
     * the same slot under another name.
     */
    private var webOnFinishedListener: Runnable? = null

    /**
     * Set by setTitle(). While true, the bridge's initTitle calls stop changing the title styling,
     * and on non-goods pages the text too.
     */
    var isStaticTitle = false

    /**
     * Assigned only in onPageFinished in this class. URL copy, sharing, the error page's refresh
     * and the close-popup check read it.
     */
    @get:JvmName("getCurrentWebUrlProperty")
    var currentWebUrl: String? = null

    /** The current URL, for callers that ask for it by getter. */
    fun getCurrentWebUrl(): String? = currentWebUrl
    /**
     * True while the header follows page scrolling. Every in-place navigation then re-expands the
     * header through showHeaderLayout().
     */
    var headerObservable = false
    /**
     * Desired navigator state. onPageFinished and initNavigatorLayout re-apply it after each load.
     */
    var isShowNavigator = true
    /**
     * Set by the four-argument constructor when the content is an HTML string rather than a web
     * load. It turns off redirect handling, keeps about:blank from counting as an error, and
     * enables the content-size report in onPageFinished.
     */
    var isHtmlLoad = false

    /** Etc End **/

    var isCurrentPageLoad = false

    var isLiveOrderPaid = false

    /**
     * Once a page call has set this, only calls passing true change the navigator; the automatic
     * calls from page loads pass false and are ignored. In this class it is only ever set to true.
     */
    var isInterfaceCall = false

    /**
     * Receiver for results the page returns through sytador.returnResult, keyed by function id in
     * listenerMap.
     */
    fun interface DataReceivedListener {
        fun onReceived(data: String?)
    }

    /**
     * Reports whether a listener is already registered for this function id in the shared map.
     */
    fun isDataReceivedListener(id: Int) = listenerMap.containsKey(id)

    /**
     * State here is shared by every WebViewModel instance and by any caller using the
     * JvmField/JvmStatic members.
     */
    companion object {
        // Set when a navigation starts from the main screen's home tab. onBackButtonClick reads it
        // to close the stacked web screens instead of opening the home tab.
        @JvmField
        var isStackWeb: Boolean = false
        @JvmField
        var isBackButton: Boolean = false

        // The function ids below must match the cases in javascriptReturnValue and in the bridge's
        // returnResult, which use the literal numbers.
        const val GET_TODAYS_VIEW_GOODS_LIST: Int = 1001

        const val GET_TODAYS_WISH_GOODS_LIST: Int = 1003

        const val SET_TODAYS_WISH_GOODS_LIST: Int = 1004

        const val GET_TODAYS_GOODS_LIST_IN_SEARCH: Int = 1005

        const val GET_LOGIN_INFO: Int = 1006

        // Page number sent with the access log when the qoobo button is pressed.
        var QOOBO_PAGE_NO: String = "4697"

        // Keyed by function id; a later registration for the same id replaces the earlier
        // listener. This class only ever adds entries, and returnResult calls the stored listener
        // on each result with that id.
        val listenerMap: HashMap<Int, DataReceivedListener> = HashMap()

        // Set by the bridge's closeAndAction("reload") just before the screen finishes. Whoever
        // opened the screen can read it.
        @JvmField
        var reloadWebView: Boolean = false

        // When true, getAffiliateCode returns null, so no jaehuid parameter is added to any URL.
        @JvmField
        var hasStoreAffiliateCode = false

        const val CURRENT_WINDOW = "GO_CURRENT_WINDOW"

        val GOODS_PAGE_PATTERN = arrayOf(
                ".*/goods/goods.aspx.*",
                ".*/g/.*",
                ".*/ge/.*",
                ".*/item/.*",
                ".*/mg/.*",
                ".*/mamesale/.*")

        // Used the same way by isMiniShopWebURL.
        val MINISHOP_PAGE_PATTERN = arrayOf(
                ".*/minishop/default.aspx.*",
                ".*/shop/.*")

        // Intent extra carrying a javascript: call for the page that opened this screen. The
        // opener-link and procOpenerFunc paths set it before returning a result.
        const val INTENT_MESSAGE_OPENER_FUNCTION_SCRIPT = "openerScript"
        const val INTENT_GOODS_INFO = "goodsInfo"
        val INTENT_MESSAGE_OPEN_POPUP_URL = "openUrl"

        val XML_ROOT_NODE_NAME = "LoginByKeyValueResult"

        val INTERFACE_URL = "sytador://"
        val URL_INTERFACE_SELECTTAG = "selectTag"
        val URL_INTERFACE_INPUT_TEXT = "inputChatText"
        // Name passed to excuteJavascriptForReturnValue by the share button. The page's return
        // value comes back through the bridge method named by SHARE_JSON_CALLBACK_NAME.
        const val SHARE_JAVASCRIPT_FUNC_NAME = "window.getPageShareInfo"
        const val ADD_APP_HOME_SCREEN_JAVASCRIPT_FUNC_NAME = "window.addAppHomeScreenFinished"
        const val SHARE_JSON_CALLBACK_NAME = "getPageShareInfo"
        const val SHARE_END_CALLBACK_NAME = "onShareSDKEndCallback"
        const val ADD_APP_HOME_SCREEN_CALLBACK_NAME = "addAppHomeScreenFinished"

        private const val NATIVE_FINISH_BACK_FUNC_NAME = "jsonpNativeFinishingCallback"
        private const val LOAD_FINISHED_FUNC_NAME = "initLoadFinish"
        private const val CATEGORY_FLAGS_FUNC_NAME = "getCategoryFlags"

        private var webviewModel: WebViewModel? = null

        // Raises both stack flags only when the main screen's current tab is HOME, as
        // shouldOverrideUrlLoading does for home-tab navigations.
        @JvmStatic
        fun setMainHomeTabSetting() {
            if (MainActivity.currentNaviIdx == MainActivity.MainFragmentType.HOME.ordinal) {
                isStackWeb = true
                isBackButton = true
            }
        }
        private val TAG = WebViewModel::class.java.simpleName
        val INTENT_FOR_TIME_SALE = "INTENT_FOR_TIME_SALE"
        val INTENT_FOR_TODAY_DEALS = "INTENT_FOR_TODAY_DEALS"

        val INTENT_URL = "INTENT_URL"

        // Adds an inflow_referer parameter through UriHelper. Null or empty input yields an empty
        // string rather than null.
        fun getWebBrowserUrlWithParams(webURL: String?): String {
            if (!TextUtils.isEmpty(webURL)) {
                val urlHelper = UriHelper(webURL)
                urlHelper.addParameter("inflow_referer", "http://veldaren", true)
                return urlHelper.getUri().toString()
            }
            return ""
        }
    }

    /**
     * Created in init(). changeNation and getWebLoginResult re-initialise it with the activity
     * before use.
     */
    lateinit var loginManager: LoginManager // 중복 로그인 처리시
    @JvmField
    var onLoadRunable: HtmlView.WebViewInterface? = null
    @JvmField
    var progressBar: ProgressBar? = null // 프로그레스 상태 Bar
    @JvmField
    var scriptLoadedListener: MainHiddenWebView.WebScriptLoadedListener? = null
    @JvmField
    var giftMessageListener: GiftMessageListener? = null
    /**
     * Told after every onPageFinished, with no one-shot reset.
     */
    var mainTabFinishedCallback: MainTabWebListener? = null
    /**
     * One-shot listener run and cleared by onPageCommitVisible.
     */
    private var commitListener: Runnable? = null

    /**
     * Swipe-to-refresh state that onPageFinished re-applies after each load. On the shop menu list
     * page it is forced to false.
     */
    var isEnableSwipe = true

    /**
     * Run whenever a page whose URL contains MainHiddenWebView.APP_VIEW_TODAY_URI finishes. Unlike
     * the other listeners it is not cleared after running.
     */
    private var finishedListener: Runnable? = null

    /**
     * One-shot: the next onPageFinished clears the WebView history, then resets this to false.
     */
    private var clearHistory: Boolean = false
    /**
     * Last script passed to excuteJavascriptExistFuntion. onPageStarted resets it so the first
     * request on each page always runs.
     */
    var lastRequestScript: String? = null


    /**
     * When true, getAffiliateCode returns null.
     */
    var withoutParam: Boolean = false

    /************************** 웹 통신 변수 Start **************************/
    internal var callBack: String? = null
    /**
     * Last goods info parsed by goodsInfoResult. onClickNationImg reads its seller fields.
     */
    var goodsInfo: GoodsInfo? = null

    var svcNationCd: String? = null
    /**
     * Value from the page's setMenuContents call. It is returned as the "setMenuContents" extra
     * whenever onHistoryBack or a close URL finishes the screen.
     */
    var setMenuContents: String = ""
    /**
     * Sent as the Referrer header by loadUrlWithLocationInfo when not empty.
     */
    var referrer: String = ""
    /**
     * Read only by initWebView, so it must be set before that call to take effect.
     */
    var isSupportZoom = true

    /**
     * Request number stored by the bridge's onInitCaptcha.
     */
    private var captchaReqNo: String? = null // 캡차

    /**
     * Raw affiliate code. loadUrl() fills it from a jaehuid parameter, and setCurrentAffiliateCode
     * and setAffiliateCode also set it. getAffiliateCode encodes it before any URL gets it.
     */
    var affiliateCodes: String? = null
    /**
     * Page function to call before going back. setWebHistoryBackFunction and the cancelBtnAction
     * option set it, and init() resets it to null.
     */
    private var goBackFunction: String? = null // 이전페이지 되돌리기 js function

    /**
     * Page function to run when the right header area is clicked. While set, it takes precedence
     * over every other onBackButtonClick branch. setWebViewOption sets or clears it from
     * buttonAction.
     */
    var setLiveHomeScript: String = ""

    /**
     * Set when a loaded URL contains the MobilePass path. Each later onPageFinished then records
     * login-path use in shared preferences.
     */
    var isUseLoginPath: Boolean = false

    /**
     * Created only by checkEnableSamsungPay. requestSamsungInAppPay does nothing while it is null.
     */
    var samsungPayManager: SamsungPayManager? = null
    var isShowChatBackKey: Boolean = false

    /**
     * The observable argument is not read. The header is bound before initExecuteFunctionJS clears
     * the quick-button functions, and the per-page flags are reset last.
     */
    fun init(context: Context, viewModel: BaseViewModel, observable: Boolean) {
        // Throws ClassCastException unless the context is an Activity.
        this.activity = context as Activity
        this.loginManager = LoginManager(activity)
        this.viewModel = viewModel

        initHeaderView()
        initExecuteFunctionJS()
        // The URL copy button exists only in developer mode.
        if (DeveloperModeInfo.instance.getSharedModel().isDeveloperModeOnYn()) initUrlCopyBtn()

        setLiveHomeScript = ""
        goBackFunction = null
        receivedError = false

    }


    /**
     * When webView is null, the layout's contents_webview is used; a NestedWebView instance goes
     * into nestedWebView, any other WebView into the webview field. The rest of the setup goes
     * through getWebview(), so it applies to whichever of the two is active.
     */
    fun initWebView(webView: WebView?, progressBar: ProgressBar?) {

        when {
            webView == null -> activity.findViewById<View?>(R.id.contents_webview)?.let {
                if (it is NestedWebView) nestedWebView = it else this.webview = it as WebView
            }
            webView is NestedWebView -> nestedWebView = webView
            else -> this.webview = webView
        }

        webViewRefreshLayout = activity.findViewById(R.id.web_swipe)
        webViewRefreshLayout?.isEnabled = true

        // Pulling to refresh reloads through getNestedWebView(), which looks up contents_webview
        // if no nested view is set yet.
        webViewRefreshLayout?.setOnRefreshListener {
            getNestedWebView()!!.reload()
            webViewRefreshLayout?.isRefreshing = false
            webViewRefreshLayout?.isEnabled = true
        }


        getWebview()!!.setBackgroundColor(Color.WHITE)
        getWebview()!!.settings.javaScriptEnabled = true
        // Every navigation rule in this class lives in this client, so the WebView must keep it.
        getWebview()!!.webViewClient = CommonWebViewClient()
        // Falls back to web_progress_bar in the layout when no bar is given.
        this.progressBar = progressBar ?: activity.findViewById(R.id.web_progress_bar)


        // The chrome client gets the same progress bar. setProgressBar() later replaces this
        // client with a new one.
        getWebview()!!.webChromeClient = QooWebChromeClient(activity).apply {
            this@WebViewModel.progressBar?.let { this.setProgressBar(it) }
            setWebView(webView)
        }

        getWebview()!!.setVerticalScrollbarOverlay(true)
        getWebview()!!.isVerticalFadingEdgeEnabled = false
        getWebview()!!.setHorizontalScrollbarOverlay(true)
        getWebview()!!.isHorizontalFadingEdgeEnabled = false
        getWebview()!!.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        getWebview()!!.isVerticalScrollBarEnabled = true
        getWebview()!!.isHorizontalScrollBarEnabled = false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) getWebview()!!.setAutofillHints("creditCardNumber")

        getWebview()!!.settings.domStorageEnabled = true
        getWebview()!!.settings.databaseEnabled = true

        // Zoom support follows isSupportZoom, set beforehand with setIsSupportZoom.
        getWebview()!!.settings.setSupportZoom(isSupportZoom) // 텍스트 확대 비활성
        getWebview()!!.settings.builtInZoomControls = true // 줌 동작 활성
        getWebview()!!.settings.displayZoomControls = false // 줌 버튼 비활성
        // Fixes text scaling at 100 percent, so the system font size does not change page layout.
        getWebview()!!.settings.textZoom = 100

        // 운영 서버가 아닌 서버에서 타는 경우 load with overview mode 적용
        val useWideViewPort =
            !QUtil.safeEqual(SharedPreferenceManager.getInstance().webServerUrl, QUtil.getSiteHostUrl(true, DeviceInfo.getNationCode()))

        // Overview mode is on only when the configured web server URL differs from the site host
        // URL for the device's nation code.
        getWebview()!!.settings.loadWithOverviewMode = useWideViewPort

        // Registers the bridge as window.sytador. Every injected script and every page callback in
        // this class calls it by that name.
        getWebview()!!.addJavascriptInterface(CommonWebViewBridge(), "sytador")

        if (DeveloperModeInfo.instance.getSharedModel().isDeveloperModeOnYn())
            WebView.setWebContentsDebuggingEnabled(true)

        // Returning false leaves the touch event to the WebView after focus is taken. Page inputs
        // receive focus on the first tap.
        getWebview()!!.setOnTouchListener { webView, motionEvent ->

            // 터치 이벤트 받았을 때 포커스 없으면 포커스 획득
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> if (!webView.hasFocus()) webView.requestFocus()
            }
            false
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // HTTPS 페이지에서 HTTP 리소스 로딩 허용
            getWebview()!!.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

            // 쿠키 및 서드파티 쿠키 허용
            val cookieManager = CookieManager.getInstance()
            // Both first-party and third-party cookies are accepted. onPageFinished syncs them
            // through CookieSyncManager.
            cookieManager.setAcceptCookie(true)
            cookieManager.setAcceptThirdPartyCookies(getWebview(), true)
        }

        // The user agent is set last, after all settings and clients are in place.
        NetworkUtil.setCustomUserAgent(activity, getWebview()!!)
        isShowNavigator = true
    }


    /**
     * The first layout given is kept; later calls only change its enabled state and refresh
     * handler. isEnableSwipe records the value so onPageFinished can re-apply it.
     */
    fun swipeRefreshEnable(view: SwipeRefreshLayout, isEnable: Boolean) {
        isEnableSwipe = isEnable

        if (webViewRefreshLayout == null) {
            webViewRefreshLayout = view
        }

        webViewRefreshLayout?.isEnabled = isEnable
        webViewRefreshLayout?.setOnRefreshListener {
            getNestedWebView()!!.reload()
            webViewRefreshLayout?.isRefreshing = false
            webViewRefreshLayout?.isEnabled = true
        }
    }

    /**
     * Throws if loadUrl has been set to null. It starts as an empty string.
     */
    override fun getPageUri(): String {
        return loadUrl!!
    }

    override fun getPageTitle(): String {
        return titleTextView!!.text.toString()
    }

    /**
     * webview_root is the page's root layout. This method returns the view found there.
     */
    override fun getPageContainer(): View {
        return activity.findViewById(R.id.webview_root) // 웹표시 Root Layout ID
    }

    /* 개발 모드에서 접속 URL 복사버튼 초기화 */
    private fun initUrlCopyBtn() {
        // The button only exists in some layouts, so nothing happens when it is missing. Its label
        // is "URL" followed by the localized copy text.
        activity.findViewById<View?>(R.id.url_copy_btn)?.let {
            (it as Button).run {
                setOnClickListener {
                    // Before the first onPageFinished, currentWebUrl is empty, so only a loading
                    // toast appears.
                    if (TextUtils.isEmpty(currentWebUrl)) ToastUtil.showToastCenter("page loading...")
                    else {
                        viewModel.showCustomDialog(
                            CustomDialog.Builder().apply {
                                Type(CustomDialog.TYPE.CHECK).Message(currentWebUrl!!)
                                    .positiveBtnName(MultilangUtil.getMultiLang(R.string.copy))
                                    .PositiveClick { copyUrl() }
                            })
                    }
                }
                text = "URL" + MultilangUtil.getMultiLang(R.string.copy)
            }
        }
    }

    /* 접속 URL 복사 */
    private fun copyUrl() {
        // Copies currentWebUrl as plain text with the label "url", then confirms with a toast.
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("url", currentWebUrl)
        clipboard.setPrimaryClip(clip)
        ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.copy_clipboard))
    }

    /** The web view, for callers that ask for it by getter. */
    fun getWebview(): WebView? = webview

    /**
     * Caches the first lookup. The cast inside findViewById throws if contents_webview is not a
     * NestedWebView.
     */
    fun getNestedWebView(): NestedWebView? {
        if (nestedWebView == null) {
            nestedWebView = activity.findViewById(R.id.contents_webview)
        }
        return nestedWebView;
    }

    /**
     * The teardown order matters: the chrome client is told first, the view leaves its parent
     * before destroy(), and the field is nulled last so later reads look the view up again.
     */
    fun destroyWebview() {
        getWebview()?.run {
            try {
                // onDestory is only called on API 26 and above; any exception from it is printed
                // and teardown goes on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && webChromeClient is QooWebChromeClient) {
                    (webChromeClient as QooWebChromeClient).onDestory()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            (parent as ViewGroup).removeView(this@WebViewModel.getWebview())
            isFocusable = true
            removeAllViews()
            clearHistory()
            destroy()
            this@WebViewModel.webview = null
        }
    }
    var shopNationName: TextView? = null


    /**
     * Binds header views by id; any missing id leaves its field null. The nation image, right
     * button area, title and left button clicks are wired here, after the views are bound.
     */
    private fun initHeaderView() {
        headerLayout = activity.findViewById<View?>(R.id.web_haeder_layout)
        titleTextView = activity.findViewById<TextView?>(R.id.title)
        titleImageView = activity.findViewById<ImageView?>(R.id.title_image)
        titleLayout = activity.findViewById<LinearLayout>(R.id.title_layout)

        rightBtnLayout = activity.findViewById(R.id.right_btn_layout)
        rightButton = activity.findViewById(R.id.back_tothe_live10_btn)
        liveHomeImage = activity.findViewById(R.id.back_tothe_live10_image)
        leftCloseBtn = activity.findViewById<ImageButton>(R.id.close_btn)
        sellerMoreLayout = activity.findViewById(R.id.seller_more_layout)
        headerObservableNationAddress = activity.findViewById(R.id.header_layer_nation_address)

        affiliateRewardText = activity.findViewById(R.id.affiliate_reward_text)
        if (affiliateRewardText != null)
            affiliateRewardText!!.visibility = View.GONE

        affiliateRewardContainer = activity.findViewById(R.id.affiliate_reward_container)

        shopNationImage = activity.findViewById(R.id.shop_nation_image)
        qooboPagePopup = activity.findViewById(R.id.qoobo_page_popup_layout)
        fadeinAnimation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in)

        shopNationImage?.setOnClickListener {
            // The panel opens only while hidden and only when both seller address and grade image
            // are known. Otherwise the image stops taking clicks and the panel stays hidden.
            if (sellerMoreLayout != null && sellerMoreLayout!!.visibility == View.GONE) {
                goodsInfo?.let {
                    if (!TextUtils.isEmpty(goodsInfo!!.sellerAddress) &&
                        !TextUtils.isEmpty(goodsInfo!!.sellerGradeImage)) {

                        onClickNationImg(goodsInfo)

                        return@setOnClickListener
                    }
                }

                // 판매자 정보가 없으면 더 이상 열지 않음
                shopNationImage!!.isClickable = false
                sellerMoreLayout?.visibility = View.GONE
            }
        }

        rightButton?.visibility = View.VISIBLE
        // The click on the right area goes to onBackButtonClick, whose first choice is the page's
        // setLiveHomeScript function.
        rightBtnLayout?.setOnClickListener { v -> onBackButtonClick(v) }

        titleTextView?.setOnClickListener {
            // On goods and minishop pages the title runs the page's goSellerCoupon, if the page
            // defines it.
            if (isGoodsDetailWebURL(loadUrl) || isMiniShopWebURL(loadUrl)) {
                Log.i("WebView", "gotoLiveStore : " + loadUrl)
                excuteJavascriptExistFuntion("window.goSellerCoupon", "goSellerCoupon();")
            }
        }

        leftCloseBtn?.setOnClickListener { view -> onCloseButtonClick(view) }
    }

    /**
     * Views are looked up on first use and then cached. goodsInfo must not be null, because it is
     * dereferenced with !!.
     */
    private fun onClickNationImg(goodsInfo: GoodsInfo?) {
        sellerMoreLayout = activity.findViewById(R.id.seller_more_layout)
        if (shopNationName == null) {
            shopNationName = activity.findViewById(R.id.header_layer_nation_address)
        }
        if (sellerGradeImage == null) {
            sellerGradeImage = activity.findViewById(R.id.seller_grade_img)
        }
        if (sellerGradeText == null) {
            sellerGradeText = activity.findViewById(R.id.seller_grade_text)
        }
        if (fellowCountText == null) {
            fellowCountText = activity.findViewById(R.id.fellow_count_text)
        }
        if (sellerShopLayoutBtn == null) {
            sellerShopLayoutBtn = activity.findViewById(R.id.sellershop_visit_layout_btn)
        }

        if (!TextUtils.isEmpty(goodsInfo!!.sellerAddress)) {
            shopNationName!!.text = "@ " + goodsInfo.sellerAddress
        }
        if (!TextUtils.isEmpty(goodsInfo.sellerGradeImage)) {
            ImageLoader.getInstance().displayImage(goodsInfo.sellerGradeImage, sellerGradeImage)
        }
        if (!TextUtils.isEmpty(goodsInfo.sellerGradeName)) {
            sellerGradeText!!.text = goodsInfo.sellerGradeName
        }
        // Follower counts above 9999 are capped. For example "12000" is shown as "+9999" and "850"
        // as is.
        if (!TextUtils.isEmpty(goodsInfo.followCount)) {
            if (Integer.parseInt(goodsInfo.followCount!!) > 9999) {
                fellowCountText!!.text = "+9999"
            } else {
                fellowCountText!!.text = goodsInfo.followCount
            }
        }
        if (sellerMoreLayout != null)
            sellerMoreLayout!!.visibility = View.VISIBLE
        if (sellerMoreLayout != null)
            sellerMoreLayout!!.bringToFront()

        // The shop button closes the panel and calls the page's goSellerCoupon. Tapping the panel
        // itself only hides it.
        sellerShopLayoutBtn!!.setOnClickListener {
            if (sellerMoreLayout != null)
                sellerMoreLayout!!.visibility = View.GONE
            excuteJavascriptExistFuntion("window.goSellerCoupon", "goSellerCoupon();")
        }

        if (sellerMoreLayout != null && sellerMoreLayout!!.visibility == View.VISIBLE) {
            if (sellerMoreLayout != null) {
                sellerMoreLayout!!.setOnClickListener {
                    if (sellerMoreLayout != null)
                        sellerMoreLayout!!.visibility = View.GONE
                }
            }
        }
    }


    /**
     * The first matching branch wins. A page-set live-home script runs in the page; otherwise
     * stacked web screens are finished when isStackWeb is set; otherwise a set back-key flag
     * finishes this screen; otherwise any video service is stopped and MainActivity opens on its
     * home tab with CLEAR_TOP.
     */
    fun onBackButtonClick(sender: View) {
        if (!TextUtils.isEmpty(setLiveHomeScript))
            excuteJavascriptExistFuntion("window.$setLiveHomeScript", "$setLiveHomeScript()")
        else if (isStackWeb) {
            MainActivity.Companion.setWebBackHome(true)
            for (activity in StartActivityManager.webList) {
                viewModel.finish()
            }
            StartActivityManager.webList.clear()
            if (rightButton != null && rightButton!!.isShown) {
                viewModel.finish()
            }
            // Cleared after use, so the next click falls through to the other branches.
            isStackWeb = false
        } else if (isBackKey) {
            isBackKey = false
            viewModel.finish()
        } else {
            if (VideoPlayerManager.getInstance().isPlayService) {
                VideoPlayerManager.getInstance().stopPlayService()
                VideoPlayerManager.getInstance().stopPlay()
            }
            MainActivity.Companion.isGoHomeTab = true
            MainActivity.Companion.setReloadUserInfo(false)
            MainActivity.Companion.setReloadShopping(true)
            // CLEAR_TOP brings back the existing MainActivity and closes the screens above it.
            StartActivityManager(sender.context).activity(MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start()
        }
    }

    /**
     * Nothing happens unless a page or an option has set executeFunctionJsForLeft. A
     * "javascript:history.go(-1)" value becomes a native goBack in executeJavascriptFunction.
     */
    fun onCloseButtonClick(sender: View?) {
        if (!executeFunctionJsForLeft.isNullOrEmpty())
            executeJavascriptFunction(executeFunctionJsForLeft!!)
    }

    fun showHeaderLayout() {
        try {
            // Any failure, such as a layout with no app_bar, is ignored.
            val appBarLayout = activity.findViewById<View>(R.id.app_bar) as AppBarLayout
            appBarLayout.setExpanded(true, true)
        } catch (e: Exception) {

        }
    }

    /**
     * Result of isMainChangeTabUrl: FALSE means no tab matched, SAME_PAGE means the matching tab
     * is already the previous one, TRUE means the tab was just switched.
     */
    enum class MainWebMode {
        FALSE,
        SAME_PAGE,
        TRUE
    }

    fun isMainChangeTabUrl(url: String): MainWebMode {
        if (activity is MainActivity) {
            for (item in MainWebFragment.MainTab.values()) {
                var tabUrl = item.url
                if (!TextUtils.isEmpty(tabUrl)) {
                    if (tabUrl.contains("?"))
                        tabUrl = tabUrl.substring(0, tabUrl.indexOf("?"))

                    if (url.toLowerCase().contains(tabUrl.toLowerCase())) {
                        // Switching happens here, so a TRUE result means the main screen has
                        // already moved and the caller must not load the URL.
                        if (MainActivity.Companion.preNaviIdx != item.ordinal) {
                            (activity as MainActivity).setCurrentItem(item.ordinal)
                            return MainWebMode.TRUE
                        } else
                            return MainWebMode.SAME_PAGE
                    }
                }
            }
        }
        return MainWebMode.FALSE
    }

    /**
     * Fixes the title for this screen: the text is written only if the title is still empty, and
     * isStaticTitle then stops page calls from restyling it.
     */
    fun setTitle(title: String?) {
        isStaticTitle = true
        if (titleTextView != null) {
            if (TextUtils.isEmpty(titleTextView!!.text)) {
                titleTextView!!.text = title
            }
        }
    }

    /**
     * 0 is stored but ignored; any other resource id is shown at once and kept for initTitle.
     */
    fun setTitleImage(src: Int) {
        titleImageResource = src
        if (src != 0) {
            titleImageView!!.setImageResource(titleImageResource)
            titleImageView!!.visibility = View.VISIBLE
        }
    }

    fun setTitleText(title: String?) {
        if (titleTextView == null) titleTextView = activity.findViewById(R.id.title)
        titleTextView!!.text = title
    }

    /**
     * headerLayout must have been found by initHeaderView, or this throws.
     */
    fun setHeaderLayoutVisible(isShow: Boolean) {
        if (isShow)
            headerLayout!!.visibility = View.VISIBLE
        else
            headerLayout!!.visibility = View.GONE
    }

    private fun setIsEnableNavigatorButton() {
        if (historyBackButton != null) {
            historyBackButton!!.isEnabled = true
        }
    }

    /**
     * Replaces the chrome client with a new one that only knows the progress bar. Anything the old
     * client was given in initWebView is not carried over.
     */
    fun setProgressBar(progressBar: ProgressBar?) {
        if (webview != null) {
            this.progressBar = progressBar
            val g4WebChromeClient = QooWebChromeClient(activity)
            g4WebChromeClient.setProgressBar(progressBar)
            webview!!.webChromeClient = g4WebChromeClient
        }
    }

    fun copyClipboards(str: String?) {
        (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
            ClipData.newPlainText("text", str)
        )
        ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.copy_clipboard))
    }


    /**
     * Both values must be non-null, because they are dereferenced with !!.
     */
    fun onSendMessageToSosButton(qid: String?, name: String?) {
        ChatModel.startChatting(activity, qid!!, name!!)
    }


    // 팝업 웹뷰에서 쓰는 자바스크립트 함수들을 앱 처리용으로 바꿔 넣음
    fun setPopupWebViewJavaScript() {
        // The install check result is baked into the injected script as a literal true or false;
        // the page cannot query it again after a later install.
        val isInstallQoo10 =
            ResourceUtils.isInstalledApplication(activity, "net.sytador.shopping.sg")

        //window.open을 location.href로 sytador://open/ 으로 이동하도록 대체
        val scriptOpenPopUp =
            "javascript:window.open = function(url, name, opt){ window.location.href = 'sytador://open/' + url;};"
        //Util.openPopup 대체
        val scriptUtilOpenPopUp =
            "Util.openPopup = function(url, width, height, name, left, top){window.location.href = 'sytador://open/' + url;};"
        //popup Close
        val scriptSelfOnClose =
            "javascript:self.close = function(){window.location.href = 'sytador://close';};"

        if (webview != null) {
            webview!!.loadUrl(scriptOpenPopUp)
            // Util may not exist on every page, so this override runs only if window.Util is
            // defined.
            excuteJavascriptExistFuntion("window.Util", scriptUtilOpenPopUp)
            webview!!.loadUrl(scriptSelfOnClose)

            //opener. 를 쓰는 링크를 sytador:// 링크로 변경
            val scriptOpenerWrite =
                "javascript:var tags = document.getElementsByTagName(\"a\");" +
                        "for (i = 0; i < tags.length; i++){" +
                        "    var tag = tags[i];" +
                        "    var h = tag.getAttribute(\"href\");" +
                        "    if(h && h.indexOf(\"opener.\") >= 0){" +
                        "        tag.setAttribute(\"href\", \"sytador://\"+tag);" +
                        "    }" +
                        "}"
            webview!!.loadUrl(scriptOpenerWrite)

            val scriptProcOpenerFunc =
                "javascript:procOpenerFunc = function(name, closeYN, param1, param2, param3) {" +
                        "    window.sytador.procOpenerFunc(name, closeYN, param1, param2, param3);" +
                        "};"
            // Page calls to procOpenerFunc are forwarded to the bridge method of the same name.
            webview!!.loadUrl(scriptProcOpenerFunc)

            val scriptisInstallQoo10 =
                "javascript:window.sytador.checkInstallQoo10 = function() {    return $isInstallQoo10;};"
            // This assignment relies on window.sytador already existing in the page; the
            // procOpenerFunc wrapper above calls it the same way.
            webview!!.loadUrl(scriptisInstallQoo10)
        }
    }

    /**
     * script is a JavaScript condition and jsScript the code to run when it holds. Before the page
     * has finished loading, the same code asked twice in a row is sent only once; onPageStarted
     * resets lastRequestScript. Example: ("window.goSellerCoupon", "goSellerCoupon();") loads
     * "javascript: if(window.goSellerCoupon){ goSellerCoupon(); }".
     */
    fun excuteJavascriptExistFuntion(script: String?, jsScript: String) {
        if (!loaded && jsScript == lastRequestScript)
            return

        lastRequestScript = jsScript

        val jsScript = String.format("javascript: if(%s){ %s }", script, jsScript)
        Log.d(tag, "jsScript : $jsScript")

        // A new Handler bound to the calling thread's Looper posts the load. The webview is read
        // when the task runs, so a destroyed or swapped view is taken as it is at that moment.
        Handler().post {
            webview?.let {
                it.loadUrl(jsScript)
            }
        }
    }

    /**
     * Asks the page whether window.getPageShareInfo exists. The answer arrives at the bridge's
     * shareBtnVisible, which enables or greys out the share button.
     */
    fun excuteJavascriptshareBtnShow() {
        val jsScript = String.format("javascript: if(%s) { %s.%s; } else { %s.%s; }  ", "window.getPageShareInfo ",
    "sytador", "shareBtnVisible(true)", "sytador", "shareBtnVisible(false)")

        webview?.let {
            it.post {
                webview?.loadUrl(jsScript)
            }
        }
    }

    /**
     * use_yn "P" opens the emoticon dialog for this album. Any other value tells the page's
     * updateAlbumStateCallback that the album is now "N" and deletes it locally. Both paths set
     * RESULT_OK with the activity's own intent.
     */
    fun onContentAlbum(creator_qid: String?, album_id: String?, use_yn: String?, gift_auth_key: String?) {

        if (QUtil.safeEqual(use_yn, "P")) {
            if (emoticonDialog == null)
                emoticonDialog = EmoticonDialog(activity)

            emoticonDialog!!.CreatorQid(creator_qid).AlbumID(album_id)
                .GiftAuthKey(gift_auth_key).WebView(webview).show()


            val resultIntent = activity?.intent
            activity?.setResult(Activity.RESULT_OK, resultIntent)

        } else {
            // The album id is escaped by escapeJsString so it stays inside the quoted argument.
            val javascript = String.format("javascript:%s('%s', '%s');", "updateAlbumStateCallback", escapeJsString(album_id), "N")
            webview!!.loadUrl(javascript)
            AlbumContentsManager.getInstance().deleteAlbum(album_id, creator_qid, true)

            val resultIntent = activity?.intent
            activity?.setResult(Activity.RESULT_OK, resultIntent)

        }

    }


    /**
     * Sends the URL as a TEXT message whose body is "text&" followed by the URL, through
     * ShareTypeActivity. An empty URL does nothing.
     */
    fun shareContents(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            val messageInfo = MessageInfo()
            val msg = "text&$url"
            messageInfo.setData_type(QMessageFactory.QMessageDataType.TEXT.toString())
            messageInfo.setMsg(msg)
            ShareTypeActivity.Info()
                .DeliveryMsg(messageInfo).start(activity)
        }
    }

    /**
     * Steps in order: run the page's goBackFunction; on the MakePayment page stop there; close an
     * open qoobo popup; go back in history (natively or through the left-button function) when
     * possible and no error occurred; otherwise close the screen. A null currentWebUrl while
     * goBackFunction is set makes the !! throw, and the catch below ends the method.
     */
    fun onHistoryBack() {
        try {
            if (!TextUtils.isEmpty(goBackFunction)) {

                val jsScript = String.format("javascript:if(window.%s)%s();", goBackFunction, goBackFunction)
                executeJavascriptFunction(jsScript)
                // On this payment page only the page's own back function acts; no history move or
                // close follows.
                if (currentWebUrl?.lowercase(Locale.getDefault())!!.contains("/gmkt.inc/Mobile/Order/MakePayment.aspx".lowercase(Locale.getDefault())))
                    return
            }

            if (qooboPagePopup != null && qooboPagePopup!!.visibility == View.VISIBLE) {
                setQooboPopupVisible(false)
                return
            }

            // A null webview also enters this branch. goBack() is then skipped through the safe
            // call, but the method still returns here.
            if (webview == null || webview!!.canGoBack()) {
                if (!receivedError) {
                    if (TextUtils.isEmpty(executeFunctionJsForLeft)) {
                        webview?.goBack()

                    } else {
                        executeJavascriptFunction(executeFunctionJsForLeft!!)
                    }
                    // History is only re-enabled here, never disabled, so the navigator back
                    // button stays usable.
                    setIsEnableNavigatorButton()

                    return
                }
            }

            if (!TextUtils.isEmpty(goBackFunction)) {
                // With a page back function set, closing waits 2 s. If the finish flag is already
                // true by then, nothing more happens; otherwise the menu contents are returned and
                // the screen finishes.
                webview!!.postDelayed({

                    if (viewModel.finish.value != null) {
                        if (viewModel.finish?.value == true)
                            return@postDelayed
                    }

                    if (!TextUtils.isEmpty(setMenuContents)) {
                        val intent = Intent()
                        intent.putExtra("setMenuContents", setMenuContents)
                        activity.setResult(Activity.RESULT_OK, intent)
                    }

                    viewModel.finish()

                }, 2000)


            } else {

                // Without a page back function, the screen closes at once and hands back
                // setMenuContents when present.
                if (!TextUtils.isEmpty(setMenuContents)) {
                    val intent = Intent()
                    intent.putExtra("setMenuContents", setMenuContents)
                    activity.setResult(Activity.RESULT_OK, intent)
                }
                viewModel.finish()


            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 모바일 웹사이트에서 외부웹사이트 이동시.
    fun goMobileWebBrowserApp(url: String?): Boolean {
        // Adds the inflow referer and the login share wrapping, then opens the result with
        // ACTION_VIEW. Returns false when the wrapped URL is null or encoding fails, true once the
        // intent has been started.
        try {
            val urlWithInflow = QUtil.getWebLoginShareURL(QUtil.getAddInflowReferer(url))
                ?: return false
            StartActivityManager(activity)
                .intent(Intent(Intent.ACTION_VIEW))
                .setData(Uri.parse(urlWithInflow))
                .start()
        } catch (e: UnsupportedEncodingException) {
            return false
        }
        return true
    }

    /**
     * Returns true when a browser or app intent was started, or when checkQoo10AppScheme reports
     * the URL as its own. The URL is then not started here. Returns false for null input, Veldaren
     * scheme URLs, and any exception.
     */
    fun goWithoutLoginBrowser(url: String?): Boolean {
        if (url == null)
            return false

        try {
            var finalUrl = url
            // intent: URLs are passed through unchanged; any other URL gets the inflow referer
            // added first.
            if (!url.startsWith("intent"))
                finalUrl = QUtil.getAddInflowReferer(url)

            // Veldaren scheme links are handled inside the app. The method returns false here, the
            // same as on failure.
            if (QUtil.safeContains(finalUrl, VeldarenScheme.VeldarenSchema)) {
                VeldarenScheme.qpostChatAndCall(activity, finalUrl)
                return false
            }

            // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of the target activity to
            // the front instead of creating another.
            if (!WebPageContents.checkQoo10AppScheme(finalUrl))
                StartActivityManager(activity)
                    .intent(Intent(Intent.ACTION_VIEW))
                    .setData(Uri.parse(finalUrl))
                    .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    .start()

        } catch (e: Exception) {
            return false
        }
        return true
    }

    /**
     * Loads a javascript: URL into the page. The exact string "javascript:history.go(-1)" is
     * turned into a native goBack() instead.
     */
    fun executeJavascriptFunction(executeJs: String) {
        if (webview != null) {
            if (executeJs == "javascript:history.go(-1)") {
                webview?.goBack()
            } else {
                webview?.loadUrl(executeJs)
            }
        }
    }

    /**
     * Calls the stored callBack with params encoded by StringUtil.encodeLowercase in single
     * quotes. Example: callBack "onText" and params "hi" load "javascript:onText('<encoded
     * hi>');". params must not be null when a callback is set.
     */
    @Throws(UnsupportedEncodingException::class)
    fun executeCallBack(params: String?) {
        if (webview != null && !TextUtils.isEmpty(callBack)) {
            webview?.loadUrl("javascript:" + callBack + "('" + StringUtil.encodeLowercase(params!!, "UTF-8") + "');")
        }
    }

    /**
     * Same as the one-argument form, but the callback name comes from the caller and not from the
     * callBack field.
     */
    @Throws(UnsupportedEncodingException::class)
    fun executeCallBack(callBack: String?, params: String?) {
        if (webview != null && !TextUtils.isEmpty(callBack)) {
            webview?.loadUrl("javascript:" + callBack + "('" + StringUtil.encodeLowercase(params!!, "UTF-8") + "');")
        }
    }

    /**
     * jsScript names a page function. If it exists, its return value goes to
     * sytador.getReturnScriptValue together with the quoted name. Example: "getCurrency" loads
     * "javascript: if(getCurrency){ sytador.getReturnScriptValue('getCurrency', getCurrency());}",
     * and the bridge stores the result as the currency code.
     */
    fun excuteJavascriptForReturnValue(jsScript: String) {
        val excuteJs = String.format("javascript: if(%s){ %s.%s(%s, %s());}",
            jsScript, "sytador", "getReturnScriptValue", "'"+jsScript+"'", jsScript)

        webview?.let {
            webview?.post {
                webview?.loadUrl(excuteJs)
            }
        }
    }

    /**
     * Same pattern with a numeric id and a chosen bridge method. The share button passes 2 and the
     * names of getPageShareInfo, giving "javascript: if(window.getPageShareInfo){
     * sytador.getPageShareInfo(2, window.getPageShareInfo());}".
     */
    fun excuteJavascriptForReturnValue(functionID:Int, jsScript: String?, bridgeName: String?, methodName:String?) {
        val excuteJs = String.format("javascript: if(%s){ %s.%s(%s, %s());}",
            jsScript, bridgeName,  methodName, functionID.toString(), jsScript)

        webview?.let {
            webview?.post {
                webview?.loadUrl(excuteJs)
            }
        }
    }

    /**
     * Loads a caller-built script as it is, after posting to the WebView. A null script is
     * skipped.
     */
    fun excuteJavascriptMadeForReturnValue(jsScript: String?) {
        webview?.let {
            webview?.post {
                jsScript?.let {et->
                    webview?.loadUrl(et)
                }

            }
        }
    }

    fun javascriptReturnValue(functionID: Int, listener1: DataReceivedListener?) {
        javascriptReturnValue(functionID, listener1, null)
    }

    /**
     * Each functionID maps to a page function. The result returns through
     * sytador.returnResult(functionID, value), and the listener is found by that id. An unknown id
     * yields no script, but a given listener is still stored.
     */
    fun javascriptReturnValue(functionID: Int, listener1: DataReceivedListener?, params: Bundle?) {

        // Starts with the default script, but the when below assigns it in every case, so an id
        // not listed ends with null.
        var jsScript: String? = "getTodaysViewGoodsList()"
        when (functionID) {
            1001 -> jsScript = "getTodaysViewGoodsList()"
            1003 -> jsScript = "getWishItemList()"
            1004 -> {
                // Both wish_yn and gd_no come from params, which must not be null for id 1004.
                // Each value is escaped so it stays inside its quoted argument.
                val wish_yn = params!!["wish_yn"]
                jsScript = "setWishItemList('" + escapeJsString(wish_yn) + "', '" + escapeJsString(params["gd_no"]) + "')"
            }
            1005 -> jsScript = "getTodaysViewGoodsList()"
            1006 -> jsScript = "getLoginInfo()"
            else -> jsScript = null
        }

        // The listener is stored before the script runs, so an early result still finds it.
        if (listener1 != null) {
            listenerMap[functionID] = listener1
        }

        if (!TextUtils.isEmpty(jsScript)) {
            // Example for 1003: "javascript: var resultForApp = getWishItemList();
            // sytador.returnResult(1003,resultForApp);". The script goes to the loadWebView
            // LiveData instead of straight into the WebView.
            jsScript = String.format("javascript: var resultForApp = %s; %s.%s(%s,resultForApp);",
                jsScript, "sytador", "returnResult", functionID.toString())
            loadWebView(jsScript)
        }
    }

    /**
     * Asks the page's getGoodsInfo for the goods data. The page sends it to the bridge's
     * goodsInfoResult, which fills goodsInfo and the seller header. The call is skipped when the
     * page has no getGoodsInfo.
     */
    fun sendJavaScriptGoodsInfo() {
        try {
            val jsScript = String.format("getGoodsInfo(%s.%s);", "sytador", "goodsInfoResult")
            Log.i(tag, "javascript: if( window.getGoodsInfo ) $jsScript")
            excuteJavascriptExistFuntion("window.getGoodsInfo", jsScript)
        } catch (e: Exception) {
        }
    }

    /**
     * Same handshake for minishop pages. getShopInfo's result also lands in goodsInfoResult.
     */
    fun sendJavaScriptShopInfo() {
        try {
            val jsScript = String.format("getShopInfo(%s.%s);", "sytador", "goodsInfoResult")
            Log.i(tag, "javascript: if( window.getShopInfo ) $jsScript")
            excuteJavascriptExistFuntion("window.getShopInfo", jsScript)
        } catch (e: Exception) {
        }
    }

    /**
     * Loads the URL with extra request headers: network state always; nation and ship-to nation
     * for URLs isQoo10WebSite accepts; the window size in dp; and the referrer when set.
     */
    private fun loadUrlWithLocationInfo(webURL: String?) {
        val headers: MutableMap<String, String> = HashMap()
        val networkState = QUtil.getNetworkState(activity)
        headers["Sytador-Network-State"] = networkState

        // get nation code and shipto nation code from device information.
        if (isQoo10WebSite(webURL)) {
            // The ship-to nation header appears only after a value has been stored, for example by
            // the bridge's getReturnScriptValue("getShipTo", ...).
            val qoo10Nation = DeviceInfo.getNationCode()
            headers["Qoo10-Nation"] = qoo10Nation
            if (!TextUtils.isEmpty(DeviceInfo.getShiptoNation())) {
                val shipToNation = DeviceInfo.getShiptoNation()
                headers["ShipTo-Nation"] = shipToNation
            }
        }
        val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        // Pixels are turned into dp and cut to whole numbers. For example a 1080x2340 px display
        // at density 3.0 is sent as "360x780".
        headers["WindowSize"] = pxToDp(size.x.toFloat()).toInt().toString() + "x" + pxToDp(size.y.toFloat()).toInt()

        if (referrer!!.isNotEmpty()) {
            headers["Referrer"] = referrer!!
        }
        // Opening a goods page makes the Todays list start on its goods tab.
        if (isGoodsDetailWebURL(webURL)) {
            TodaysListView.setGoodsFirstTab()
        }
        webURL?.let {
            webview!!.loadUrl(it, headers)
        }
    }

    /**
     * Example: 1080 px at density 3.0 gives 360 dp.
     */
    private fun pxToDp(px: Float): Float {
        return px / (Veldaren.getInstance().resources.displayMetrics.density)
    }

    private fun escapeJsString(value: Any?): String {
        val text = value.toString()
        val sb = StringBuilder(text.length)
        for (c in text) {
            if ((c in 'a'..'z') || (c in 'A'..'Z') || (c in '0'..'9') || c == '_' || c == '-' || c == '.') {
                sb.append(c)
            } else {
                sb.append(String.format(Locale.US, "\\u%04x", c.code))
            }
        }
        return sb.toString()
    }


    /**
     * "about:blank" is never loaded; it only marks an error. Otherwise the method records any
     * jaehuid, stops the refresh spinner, sets header scrolling, expands the header, stores
     * loadUrl and loads with headers. A call with a single non-null String resolves to loadUrl(s)
     * below, because Kotlin prefers the candidate that needs no default argument, so such calls
     * use isObservable false.
     */
    fun loadUrl(webURL: String?, isObservable: Boolean = true) {
        val helper = UriHelper(webURL)

        if (QUtil.safeEqual(webURL, "about:blank")) {
            receivedError = true
            return
        }

        // A jaehuid parameter in the URL becomes the affiliate code for every later navigation. A
        // missing one leaves the previous code in place.
        val jaeHuid = helper.getParamterValue("jaehuid", "")
        if (!TextUtils.isEmpty(jaeHuid)) {
            affiliateCodes = jaeHuid
        }

        webViewRefreshLayout?.setRefreshing(false)

        // With isObservable false the header stays put. With true only WebPageActivity turns on
        // collapsing, and other screens keep their current setting. nestedWebView must exist in
        // both cases because of the !!.
        if (!isObservable) {
            headerObservable = false
            nestedWebView!!.isNestedScrollingEnabled = false
        } else {
            if (activity is WebPageActivity) {

                headerObservable = true
                nestedWebView!!.isNestedScrollingEnabled = true
            }
        }

        showHeaderLayout()

        // This check reads loadUrl before the assignment below, so it looks at the previous URL.
        if (isGoodsDetailWebURL(loadUrl) || isMiniShopWebURL(loadUrl)) {
            titleTextView!!.setOnClickListener { excuteJavascriptExistFuntion("window.goSellerCoupon", "goSellerCoupon();") }
        }

        isCurrentPageLoad = true
        loadUrl = webURL

        val webview = webview
        // Wide viewport is forced on for every load that goes through this method.
        webview!!.settings.useWideViewPort = true

        // Seeing the MobilePass path once keeps isUseLoginPath true for this model's lifetime.
        if (QUtil.safeContains(webURL, "/gmkt.inc/Mobile/MobilePass.aspx")) {
            isUseLoginPath = true
        }

        loadUrlWithLocationInfo(webURL)
    }

    /**
     * Applies header settings passed with a pushed page. It is the same button logic as
     * setWebViewOption, limited to the left button, title action and right button visibility.
     */
    fun setPushInfo(info: PushPageInfo) {

        // "back" gives the back icon; any other non-empty name gives the close icon.
        if (QUtil.isSafeEmptyCheck(info.leftBtnName)) {
            val btnName = info.leftBtnName.lowercase()
            if (QUtil.safeEqual(btnName, "back")) leftCloseBtn!!.setImageResource(R.drawable.web_header_btn_back_selector) else leftCloseBtn!!.setImageResource(R.drawable.btn_header_close_selector)
        }

        if (QUtil.isSafeEmptyCheck(info.leftBntAction)) {
            val action = info.leftBntAction.lowercase()

            // "back" runs onHistoryBack, "close" runs the page's self.close (which the injected
            // script turns into a close URL), and any other value is called as a page function
            // with no arguments.
            if (QUtil.safeEqual(action, "back")) {
                leftCloseBtn!!.setOnClickListener { v ->
                    this.onHistoryBack()
                }
            } else if (QUtil.safeEqual(action, "close")) {
                leftCloseBtn!!.setOnClickListener { v ->
                    this.executeFunctionJsForLeft = "javascript:self.close();"
                    this.onCloseButtonClick(v)
                }
            } else {
                leftCloseBtn!!.setOnClickListener { v -> this.excuteJavascriptExistFuntion("window." + info.leftBntAction, info.leftBntAction + "();") }
            }
        }

        if (QUtil.isSafeEmptyCheck(info.titleAction)) {
            titleTextView!!.setOnClickListener { v -> this.excuteJavascriptExistFuntion("window." + info.titleAction, info.titleAction + "();") }
        }

        // Only the exact lower-cased text "true" hides the button and the live-home image. Any
        // other value shows the button.
        if (QUtil.isSafeEmptyCheck(info.rightBtnHidden)) {
            val isHidden = info.rightBtnHidden.lowercase()
            if (isHidden == "true") {
                rightButton!!.visibility = View.GONE
                liveHomeImage!!.visibility = View.GONE
            } else {
                rightButton!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only these two drawables do anything; any other id is ignored. The black button also hides
     * the title.
     */
    private fun setTheme(drawableId: Int) {

        when (drawableId) {
            R.drawable.header_btn_black_selector -> {
                rightButton?.setBackgroundResource(drawableId)
                titleTextView?.visibility = View.GONE
            }
            R.drawable.wisbean_symbol -> {
                rightButton?.setBackgroundResource(drawableId)
            }
        }
    }

    /**
     * Binds the navigator buttons and wires their clicks, then shows or hides the bar from
     * isShowNavigator. Nothing happens when navi_layout is not in the layout.
     */
    fun initNavigatorLayout(isShowNavigator: Boolean) {
        this.isShowNavigator = isShowNavigator
        if (navigatorLayout == null) {
            navigatorLayout = activity.findViewById(R.id.navi_layout)
        }

        navigatorLayout?.let { navigatorLayout ->
            historyBackButton = navigatorLayout.findViewById(R.id.navigator_back_button)
            qooboButton = activity.findViewById(R.id.qoobo_button)
            todayViewButton = this.navigatorLayout!!.findViewById(R.id.today_view_button)
            shareImageButton = activity.findViewById(R.id.image_button)
            qboxBtn = activity.findViewById(R.id.qbox_button)
            cartBtn = activity.findViewById(R.id.cart_button)
            cartBadgeView = activity.findViewById(R.id.cart_badge_view_bottom)
            // A new BadgeView is made on every call. The stored cart count from shared preferences
            // is shown at once.
            cartBadge = BadgeView(activity, cartBadgeView)

            cartBadge?.let {
                setBadgeSetting(it)
                setCartBadgeView(SharedPreferenceManager.getInstance().cartCnt)
            }

            historyBackButton?.setOnClickListener { v ->
                if (qooboPagePopup != null) {
                    if (qooboPagePopup!!.visibility == View.VISIBLE) {
                        setQooboPopupVisible(false)
                    }
                }
                this.onHistoryBack()
            }

            this.navigatorLayout!!.visibility = View.VISIBLE

            val nationcode: String = DeviceInfo.getNationCode()
            // The qoobo button is shown only when the device nation code is "QB" or "SG".
            if (QUtil.safeEqual(nationcode, "QB") || QUtil.safeEqual(nationcode, "SG")) {
                if (qooboButton == null) qooboButton = activity.findViewById(R.id.qoobo_button)
                qooboButton?.visibility = View.VISIBLE
            } else {
                qooboButton?.visibility = View.GONE
            }

            // The button toggles the popup. On open it also requests popup items from the server,
            // asks the page for goods info so the popup gets the goods number, and fades in. The
            // popup always gets the current loadUrl and writes an access log first.
            qooboButton?.setOnClickListener {
                if (qooboPagePopup == null) qooboPagePopup =
                    activity.findViewById(R.id.qoobo_page_popup_layout)
                qooboPagePopup!!.setUrl(loadUrl)

                //qooboValue;4697:팝업
                VeldarenAPI.requestToServerWriteAccessLog(
                    SystemClock.currentThreadTimeMillis(), PageInfo().setPageNo(QOOBO_PAGE_NO), null
                )

                qooboPagePopup!!.setEmptyViewClick {
                    setQooboPopupVisible(false)
                }
                qooboPagePopup!!.setChattingStartClick {
                    setQooboPopupVisible(false)
                    qooboPagePopup!!.goLive10Qoobo()
                }

                if (qooboPagePopup!!.visibility == View.VISIBLE) {
                    setQooboPopupVisible(false)
                } else {
                    qooboPagePopup!!.requestQooboItemsApi()
                    sendJavaScriptGoodsInfo()
                    qooboPagePopup!!.startAnimation(fadeinAnimation)
                    setQooboPopupVisible(true)
                }
            }

            // The share button's click is wired by initShareBtn, and again whenever
            // shareBtnVisible(true) arrives.
            if (shareImageButton != null) initShareBtn()

            qboxBtn?.setOnClickListener {
                if (qooboPagePopup != null) {
                    if (qooboPagePopup!!.visibility == View.VISIBLE) setQooboPopupVisible(false)
                }
                // The qbox screen is not opened while startAnimation is true.
                if (!startAnimation) {
                    StartActivityManager(it.context)
                        .activity(QboxNewPageActivity::class.java)
                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal)
                        .start()
                }
            }

            todayViewButton?.setOnClickListener {

                if (qooboPagePopup != null) {
                    if (qooboPagePopup!!.visibility == View.VISIBLE) setQooboPopupVisible(false)
                }

                if (activity is WebPageActivity) (activity as WebPageActivity).showTodaysListView()
            }
            cartBtn?.setOnClickListener {
                if (qooboPagePopup != null) {
                    if (qooboPagePopup!!.visibility == View.VISIBLE) setQooboPopupVisible(false)
                }
                // Sets the right button background and then loads the cart page with auto-login.
                // With one String argument this resolves to loadUrl(s), so the header does not
                // collapse.
                setTheme(R.drawable.wisbean_symbol)
                this.loadUrl(QUtil.getAutoLoginAfterUrl("/gmkt.inc/mobile/order/cart.aspx", true, false))
            }

            // Passing false lets an earlier page choice, stored through isInterfaceCall, win.
            // Hiding passes true, which makes the hidden state stick.
            if (isShowNavigator) {
                this.showNavigatorLayout(false)
                setIsEnableNavigatorButton()
            } else {
                this.hideNavigatorLayout(true)
            }

        }
    }

    /**
     * Swaps the qoobo icon with the popup's visibility. qooboButton and qooboPagePopup must both
     * exist.
     */
    private fun setQooboPopupVisible(isVisible: Boolean) {
        if (isVisible) {
            qooboButton!!.setImageResource(R.drawable.live10_btn_qoobo_icon_h)
            qooboPagePopup!!.visibility = View.VISIBLE
        } else {
            qooboButton!!.setImageResource(R.drawable.live10_btn_qoobo_icon_n)
            qooboPagePopup!!.visibility = View.GONE
        }
    }

    private fun setBadgeSetting(badge: BadgeView) {
        badge.setTextSize(10f)
        badge.gravity = Gravity.CENTER
        badge.setBadgePosition(2)
        // The 14 dp and 10 dp margins become pixels through dpToPixel. At density 2.0 that is 28
        // px and 20 px.
        badge.setBadgeMargin(dpToPixel(14), dpToPixel(10))
        badge.setPadding(Veldaren.getInstance().resources.getDimensionPixelSize(R.dimen.badge_padding), 0, Veldaren.getInstance().resources.getDimensionPixelSize(R.dimen.badge_padding), 0)
        badge.typeface = Typeface.DEFAULT
        badge.setTextColor(ContextCompat.getColorStateList(activity, R.color.white))
        badge.setBackgroundResource(R.drawable.live10_bdg_red30)
    }

    /**
     * Example: 14 dp at density 3.0 returns 42.
     */
    fun dpToPixel(dp: Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), activity.resources.displayMetrics).toInt()
    }


    /**
     * A click closes the qoobo popup, then asks the page for its share data through
     * getPageShareInfo with id 2. The answer arrives at the bridge's getPageShareInfo.
     */
    fun initShareBtn() {
        shareImageButton?.apply {
            setOnClickListener {
                if (qooboPagePopup?.visibility == View.VISIBLE) setQooboPopupVisible(false)

                excuteJavascriptForReturnValue(2, SHARE_JAVASCRIPT_FUNC_NAME, "sytador", SHARE_JSON_CALLBACK_NAME)
            }

            // In developer mode a long click offers to copy the current URL. Returning false lets
            // the normal long-click handling go on.
            if (DeveloperModeInfo.instance.getSharedModel().isDeveloperModeOnYn) {
                setOnLongClickListener {
                    if (qooboPagePopup?.visibility == View.VISIBLE) setQooboPopupVisible(false)
                    if (!TextUtils.isEmpty(currentWebUrl)) {
                        val builder = CustomDialog.Builder()
                        builder.Type(CustomDialog.TYPE.CHECK).Message(currentWebUrl!!).positiveBtnName(MultilangUtil.getMultiLang(R.string.copy))
                                .PositiveClick { copyUrl() }
                        viewModel?.showCustomDialog(builder)
                    }
                    false
                }
            }
        }
    }

    fun setNavigatorLayout(linearLayout: LinearLayout?) {
        navigatorLayout = linearLayout
    }

    /**
     * true means the page asked. It shows the bar and, from then on, makes calls with false
     * ignored. false shows the bar only if no page call has happened yet. In developer mode with a
     * page call stored, a hidden bar makes the URL copy button appear instead.
     */
    fun showNavigatorLayout(isInterfaceCall: Boolean) {
        Log.i(tag, "showNavigatorLayout(boolean) $isInterfaceCall")
        if (isInterfaceCall) {
            this.isInterfaceCall = isInterfaceCall
            showNavigatorLayout()
        } else if (!this.isInterfaceCall) {
            showNavigatorLayout()
        } else if (DeveloperModeInfo.instance.getSharedModel().isDeveloperModeOnYn) {
            if (!navigatorLayout!!.isShown) activity.findViewById<View>(R.id.url_copy_btn)?.apply { this.visibility = View.VISIBLE }
        }
    }

    /**
     * Updates isShowNavigator even when there is no bar. The URL copy button is hidden whenever
     * the bar is shown.
     */
    private fun showNavigatorLayout() {
        isShowNavigator = true
        if (navigatorLayout != null) {
            Log.i(tag, "showNavigatorLayout()")
            navigatorLayout!!.visibility = View.VISIBLE
            activity.findViewById<View>(R.id.url_copy_btn)?.apply { this.visibility = View.GONE }
        }
    }

    /**
     * Same rule as showNavigatorLayout(Boolean): true hides and latches; false hides only before
     * any page call.
     */
    fun hideNavigatorLayout(isInterfaceCall: Boolean) {
        if (isInterfaceCall) {
            this.isInterfaceCall = isInterfaceCall
            hideNavigatorLayout()
        } else if (!this.isInterfaceCall) {
            hideNavigatorLayout()
        }
    }

    /**
     * In developer mode the URL copy button takes the hidden bar's place.
     */
    private fun hideNavigatorLayout() {
        isShowNavigator = false
        if (navigatorLayout != null) navigatorLayout!!.visibility = View.GONE

        if (DeveloperModeInfo.instance.getSharedModel().isDeveloperModeOnYn)
            activity.findViewById<View>(R.id.url_copy_btn)?.apply { this.visibility = View.VISIBLE }
    }

    /**
     * Despite the name, a URL with an app able to handle it opens in the in-app popup web page.
     * Only when no activity resolves it is it parsed as an intent: URI and started, if its package
     * is installed, or sent to the Play Store for that package.
     */
    override fun startWebBrowser(url: String) {
        try {
            var sendUrl = url
            val checker = UriChecker(url)
            // http(s) URLs get the inflow referer added; other schemes do not.
            if (checker.isWebProtocol) sendUrl = getWebBrowserUrlWithParams(url)

            sendUrl = WebPageContents.checkFlowParam(sendUrl, "", "")
            val helper = UriHelper(sendUrl)
            // affiliateCode is already encoded by getAffiliateCode, and is null when suppressed.
            if (!TextUtils.isEmpty(affiliateCode)) helper.addParameter("jaehuid", affiliateCode, false)

            val uri = Uri.parse(helper.uri.toString())
            val i = Intent(Intent.ACTION_VIEW, uri)
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            // resolveActivity finds an activity for ACTION_VIEW on this URI. The
            // FLAG_ACTIVITY_NEW_TASK set above only affects that check, since openPage receives
            // the URL string.
            if (i.resolveActivity(activity.packageManager) != null) {
                WebPageContents.openPage(activity, helper.uri.toString(), "2", StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal, pageUri)
            } else {
                val intent = Intent.parseUri(helper.uri.toString(), Intent.URI_INTENT_SCHEME)
                intent.action = Intent.ACTION_VIEW
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                if (QUtil.isInstalledApplication(intent.`package`)) {
                    activity.startActivity(intent)
                } else {
                    if (intent.`package` != null)
                        QUtil.movePlayStoreForQShoppingAppDownload(intent.`package`)
                }
            }
        } catch (ee: Exception) {
            ee.printStackTrace()
        }
    }

    /**
     * The id is passed on unchanged.
     */
    override fun startMarketBrowser(id: String) {
        QUtil.movePlayStoreForQShoppingAppDownload(id)
    }

    /**
     * 0 hides the badge, values below 100 show as they are, and 100 or more show "+99". For
     * example 5 shows "5" and 250 shows "+99".
     */
    private fun setCartBadgeView(count: Int) {
        cartBadge?.run {
            if (count == 0) {
                text = "0"
                hide()
            } else if (count < 100) {
                text = count.toString() + ""
                show()
            } else {
                text = "+99"
                show()
            }
        }
    }

    /**
     * Finds the shop from the URL, asks the server for seller shop info, and either opens the
     * seller's live chat or opens the URL as a popup web page. Progress is shown until the answer
     * arrives.
     */
    private fun moveToMiniShop(url: String) {
        var strippedUrl = url

        if (strippedUrl.contains("?")) {
            strippedUrl = strippedUrl.substring(0, strippedUrl.indexOf("?"))
        }

        val urls = strippedUrl.split("/shop/".toRegex())
        var shopURL: String
        var sellerCode: String
        if (urls.size > 1) {
            shopURL = urls[1]
            sellerCode = ""
        } else {
            shopURL = ""
            // With no /shop/ segment, the sell_cust_no parameter is used instead, decoded with
            // sytadorUrlDecode when present.
            sellerCode = UriHelper(url).getParamterValue("sell_cust_no", "")

            if (!TextUtils.isEmpty(sellerCode)) sellerCode = StringUtil.sytadorUrlDecode(sellerCode)
        }

        viewModel.showProgress()

        VeldarenAPI.getSellerShopInfo(shopURL, sellerCode, object : APIListener<APIModel>() {
            override fun onPostExcute(result: APIModel?) {
                viewModel.hideProgress()

                if (result != null && result.isSuccessYN) {
                    val data = result.resultData.asJsonObject.getAsJsonObject("data")

                    if (!data.isJsonNull) {
                        val encryptCustNo = data.asJsonObject["encrypt_cust_no"].asString
                        val eventYn = data.asJsonObject["event_yn"].asString

                        // A chat opens only when the encrypted customer number is present and
                        // event_yn is not "Y". Every other outcome, including a failed request,
                        // opens the URL as a web page.
                        if (!TextUtils.isEmpty(encryptCustNo) && eventYn != "Y") {
                            val userCustNo = StringUtil.sytadorUrlEncode(encryptCustNo)
                            // Room id format is "livechat|<nation>|<encoded number>". For nation
                            // "SG" and encoded "abc" that is "livechat|SG|abc".
                            val targetID = "livechat" + "|" + DeviceInfo.getNationCode() + "|" + userCustNo
                            val obj = HashMap<String, String>()
                            obj["room_no"] = targetID
                            obj["shop_name"] = ""
                            QMessageManager.goLiveVeldaren(activity as Context, obj, null)
                            return
                        }
                    }
                }
                WebPageContents.openPage(activity as Context, url, "2", StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal, isShowChatBackKey, "", "", pageUri)
            }

            // The response is passed through unchanged to onPostExcute.
            override fun inBackground(response: APIModel?): APIModel? {
                return response
            }
        })
    }

    /**
     * Reads the remote config "shop_url_minishop_open" as JSON and returns its "state" string.
     * Missing config, a non-object value or a missing key gives an empty string.
     */
    private val minishopOpenSettingVal: String
        get() {
            val minishopJsonStr = FirebaseRemoteManager.getConfigValue("shop_url_minishop_open")
            if (!TextUtils.isEmpty(minishopJsonStr)) {
                val element = JsonParser().parse(minishopJsonStr)
                if (element.isJsonObject && element.asJsonObject["state"] != null) {
                    return element.asJsonObject["state"].asString
                }
            }
            return ""
        }

    /**
     * "Y" sends every minishop URL to moveToMiniShop, "V" only those that are not goods detail
     * URLs, and any other state none.
     */
    private fun isMoveToMiniShop(url: String): Boolean {
        val minishopOpenSettingVal = minishopOpenSettingVal
        if (minishopOpenSettingVal == "Y")
            return true
        else if (minishopOpenSettingVal == "V")
            return !isGoodsDetailWebURL(url)
        return false
    }

    fun getCaptchaReqNo(): String? {
        return captchaReqNo
    }

    fun setCaptchaReqNo(captchaReqNo: String?) {
        this.captchaReqNo = captchaReqNo
    }

    /**
     * The JSON is placed inside single quotes without escaping, and the call runs on handler's
     * thread. Example: ("{\"a\":1}", "onPay") loads
     * "javascript:if(window.onPay)onPay('{"a":1}');".
     */
    internal fun executeJsonStringCallback(resultJson: String, funcName: String?) {
        handler.post {
            val executeJs = String.format("javascript:if(window.%s)%s('%s');", funcName, funcName, resultJson)
            executeJavascriptFunction(executeJs)
        }
    }

    /**
     * The URL is checked by MediaManager.imageUrlCheck, then downloaded with localized success and
     * failure messages.
     */
    fun saveImageFile(imageUrl: String?) {
        val successMsg = MultilangUtil.getMultiLang(R.string.download_complete)
        val failedMsg = MultilangUtil.getMultiLang(R.string.chat_pic_save_fail_alart)
        val realImageUrl = MediaManager.imageUrlCheck(imageUrl)
        MediaPicker.DownloadImage().setSuccessMsg(successMsg).setFailMsg(failedMsg).execute(realImageUrl)
    }

    /**
     * Checks the input before any request: a name is required; a welcome text is required unless
     * input_flag is "false" in any case; names shorter than 6 characters are refused with a toast.
     * Nothing is sent when the stored customer number is empty.
     */
    fun setNameApiCall(name: String?, input_flag: String?, welcomeComment: String?, callback: String?) {
        val input_flagVal = input_flag?.toLowerCase()

        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.enter_chat_room_name))
            return
        } else if (!QUtil.safeEqual(input_flagVal, "false") && TextUtils.isEmpty(welcomeComment)) {
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.enter_char_welcome_msg))
            return
        } else {
            // Example: a 5-character name is refused; 6 characters go on to the request.
            if (name!!.length < 6) {
                var strName: String = MultilangUtil.getMultiLang(R.string.name_length_limit)
                strName = String.format(strName, MultilangUtil.getMultiLang(R.string.app_name))
                ToastUtil.showToastCenter(strName)
                return
            }

            var custNo = DeviceInfo.instance.custNo
            if (!TextUtils.isEmpty(custNo)) {
                // If encryption throws, the plain customer number is still used.
                try {
                    custNo = CryptDES.encrypt(custNo, "YOUR_KEY")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val encodeCustNo = StringUtil.sytadorUrlEncode(custNo)
                // Same "livechat|<nation>|<encoded>" room id as moveToMiniShop builds.
                val targetId = "livechat" + "|" + DeviceInfo.getNationCode() + "|" + encodeCustNo

                viewModel.showProgress()

                ChattingAPI.requestSetLiveChatRoomName2(targetId, welcomeComment, name!!, object : APIListener<APIModel>() {

                    override fun onPostExcute(result: APIModel?) {
                        viewModel.hideProgress()
                        if (null != result) {
                            // Success tells the page 'OK', refreshes the user info and closes the
                            // dialog. resultCd -2 keeps the dialog open and shows the title limit
                            // instead. Any other failure sends 'CANCLE' and closes. A null result
                            // leaves the dialog open.
                            if (result.isSuccessYN) {
                                if (!TextUtils.isEmpty(callback))
                                    excuteJavascriptExistFuntion("window." + callback, "$callback('OK')")
                                MainActivity.requestToServerGetMyInfo()
                                liveStoreInfoEditDialog!!.dismissDialog()
                            } else {
                                if (result.resultCd != null && result.resultCd == -2) {
                                    liveStoreInfoEditDialog!!.changeStoreTitleLimit()
                                } else {
                                    if (!TextUtils.isEmpty(callback)) excuteJavascriptExistFuntion("window." + callback, "$callback('CANCLE')")
                                    liveStoreInfoEditDialog!!.dismissDialog()
                                }
                            }
                        }
                    }

                    override fun inBackground(response: APIModel?): APIModel? {
                        return response
                    }
                })
            }
        }
    }

    /**
     * Tells the page's callback 'CANCEL' if it exists, then closes the dialog, which must exist.
     */
    fun setCancelCall(callback: String?) {
        Log.d("setNameApiCall", "window." + callback + callback + "('CANCEL')")
        excuteJavascriptExistFuntion("window." + callback, "$callback('CANCEL')")
        liveStoreInfoEditDialog!!.dismissDialog()
    }

    fun setOnLoadRunable(runable: HtmlView.WebViewInterface?) {
        this.onLoadRunable = runable
    }

    /** The page hands a message back to the screen that opened it, which decides whether to send it. */
    private fun onMessageString(s: String?, model: WebViewModel) {
        // Sets RESULT_OK with the message and isSend false, then finishes the given model's
        // activity directly rather than through viewModel.
        val intent = Intent()
        intent.putExtra("message", s)
        intent.putExtra("isSend", false)
        model.activity.setResult(Activity.RESULT_OK, intent)
        model.activity.finish()
    }

    /** A script the app ran has returned: whoever waits for it (scriptLoadedListener) goes on, once. */
    private fun onScriptResultReturned() {
        // The listener is dropped after one call, so a second result is ignored.
        scriptLoadedListener?.webScriptLoaded()
        scriptLoadedListener = null
    }

    /**
     * Only attaches the lifecycle owner to the binding; layout is not used.
     */
    fun init(layout: Int?, dataBinding: ViewDataBinding?, owner: CustomLifecycleOwner) {
        dataBinding?.lifecycleOwner = owner
    }

    constructor(layout: Int?, dataBinding: ViewDataBinding?, owner: CustomLifecycleOwner) : this(){
        this.init(layout, dataBinding, owner)
    }

    /**
     * isLoadWeb false marks the content as an HTML string. See isHtmlLoad for what changes.
     */
    constructor(layout: Int?, dataBinding: ViewDataBinding?, owner: CustomLifecycleOwner,isLoadWeb: Boolean) : this(){
        this.isHtmlLoad = !isLoadWeb
        this.init(layout, dataBinding, owner)
    }

    /**
     * These BaseViewModel hooks do nothing here, and onBackPressed always reports true.
     */
    override fun init() {}

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onStop() {}

    /**
     * Empty or null scripts are dropped. postValue may be called from any thread, such as the
     * bridge's.
     */
    private fun loadWebView(str: String?) {
        if (!TextUtils.isEmpty(str))
            _loadWebView.postValue(str)
    }

    /**
     * Loads without header collapsing.
     */
    fun loadUrl(s: String) {
        loadUrl(s, false)
    }


    /**
     * null when a store affiliate code exists or parameters are suppressed. Otherwise
     * affiliateCodes, or an empty string when it is empty, encoded with
     * StringUtil.encodeLowercase. Callers check the result with TextUtils.isEmpty before adding
     * jaehuid.
     */
    fun getAffiliateCode(): String? {
        if (hasStoreAffiliateCode || withoutParam) {
            return null
        }
        var encodeAffiliateStr: String? = ""
        if (QUtil.isSafeEmptyCheck(affiliateCodes)) {
            encodeAffiliateStr = affiliateCodes
        }

        try {
            encodeAffiliateStr = StringUtil.encodeLowercase(encodeAffiliateStr!!, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return encodeAffiliateStr
    }

    /** The same code as getAffiliateCode(), for callers that read it as a property. */
    @get:JvmName("getAffiliateCodeProperty")
    val affiliateCode: String? get() = getAffiliateCode()

    fun setAffiliateCode(mAffiliateCode: String?) {
        affiliateCodes = mAffiliateCode
    }

    fun setWithOutParam(isWithoutParam: Boolean) {
        withoutParam = isWithoutParam
    }

    /**
     * Called at init and at each page start, so a page's quick-button functions never carry over
     * to the next page.
     */
    fun initExecuteFunctionJS() {
        executeFunctionJsForLeft = ""
        executeFunctionJsForRight = ""
        executeFunctionJsForRightListChange = ""
    }

    fun isloaded(): Boolean {
        return loaded
    }

    /**
     * Any URL containing "qoo" or "quube" counts. loadUrlWithLocationInfo uses this to decide
     * whether nation headers are sent.
     */
    fun isQoo10WebSite(url: String?): Boolean {
        if (QUtil.safeContains(url, "qoo")) {
            return true
        }
        if (QUtil.safeContains(url, "quube")) {
            return true
        }
        return false
    }

    fun setCallBackmethod(callback: String?) {
        callbackMethod = callback
    }

    fun setHomeTabWebListener(callback: MainTabWebListener?) {
        mainTabFinishedCallback = callback
    }

    /**
     * A case-insensitive substring test for the popup-open prefix that the injected window.open
     * override produces.
     */
    fun isOpenPopupWebView(url: String): Boolean {
        return url.toLowerCase().matches((".*" + "sytador://open/".toLowerCase() + ".*").toRegex())
    }

    fun isClosePopupWebView(url: String): Boolean {
        return url.toLowerCase().matches((".*" + "sytador://close".toLowerCase() + ".*").toRegex())
    }

    /**
     * Matches URLs that contain GO_FRONT_SAFARI in any case; these are opened in the external
     * browser.
     */
    fun isExecuteMobileWebBrowser(url: String): Boolean {
        return url.toLowerCase().matches((".*" + "GO_FRONT_SAFARI".toLowerCase() + ".*").toRegex())
    }

    fun isLoginWebView(url: String): Boolean {
        return url.toLowerCase().matches(
            (".*" + "/gmkt.inc/Mobile/Login/Login.aspx".toLowerCase() + ".*").toRegex()
        )
    }


    fun isOpenerControl(url: String): Boolean {
        return url.toLowerCase().matches(
            (".*" + "sytador://javascript:opener.".toLowerCase() + ".*").toRegex()
        )
    }

    fun isGoodsAllImagesURL(url: String): Boolean {
        return url.toLowerCase().matches(
            (".*" + "/gmkt.inc/Mobile/Goods/GoodsAllImages.aspx".toLowerCase() + ".*").toRegex()
        )
    }

    /**
     * A null or empty URL, or one that is empty after the query is cut, is never a minishop URL.
     * Matching works like isGoodsDetailWebURL, with MINISHOP_PAGE_PATTERN.
     */
    fun isMiniShopWebURL(url: String?): Boolean {
        var url = url ?: return false
        url = url.toLowerCase()
        if (url.contains("?")) {
            url = url.substring(0, url.indexOf("?"))
        }
        if (TextUtils.isEmpty(url)) {
            return false
        }
        for (pattern in MINISHOP_PAGE_PATTERN) {
            if (url.matches(pattern.toRegex())) {
                return true
            }
        }

        return false
    }

    /**
     * Lower-cases, cuts the query, then tests each GOODS_PAGE_PATTERN in order and stops at the
     * first match.
     */
    fun isGoodsDetailWebURL(url: String?): Boolean {
        var url = url
        if (TextUtils.isEmpty(url)) {
            return false
        }

        url = url!!.toLowerCase()
        if (url.contains("?")) {
            url = url.substring(0, url.indexOf("?"))
        }
        if (TextUtils.isEmpty(url)) {
            return false
        }
        for (pattern in GOODS_PAGE_PATTERN) {
            if (url.matches(pattern.toRegex())) {
                return true
            }
        }

        return false
    }

    /**
     * True only when the keep_curr_tab parameter is "Y". A parse failure counts as "N".
     */
    fun isKeepCurrentWebView(url: String): Boolean {
        var keepCurrentTabYn = "N"
        try {
            keepCurrentTabYn = UriHelper(url).getParamterValue("keep_curr_tab", "N")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return QUtil.safeEqual(keepCurrentTabYn, "Y")
    }

    fun setIsSupportZoom(isSupportZoom: Boolean) {
        this.isSupportZoom = isSupportZoom
    }

    fun setIsBackKey(isBackKey: Boolean) {
        this.isBackKey = isBackKey
    }

    fun setIsBackHistoryUse(isBackHistoryUse: Boolean) {
        mIsBackHistoryUse = isBackHistoryUse
    }


    /**
     * finishedListener is also reachable as loadingFinishedListener; both names share one slot.
     */
    fun getFinishedListener(): Runnable? {
        return finishedListener
    }

    fun setFinishedListener(listener: Runnable?) {
        finishedListener = listener
    }

    var loadingFinishedListener: Runnable?
        get() = finishedListener
        set(listener) {
            finishedListener = listener
        }

    fun getCommitListener(): Runnable? {
        return commitListener
    }

    fun setCommitListener(listener: Runnable?) {
        commitListener = listener
    }

    /**
     * Same slot as setCommitListener, run once by onPageCommitVisible.
     */
    fun setPageCommitListener(pageCommitListener: Runnable?) {
        commitListener = pageCommitListener
    }

    fun getClearHistory(): Boolean {
        return clearHistory
    }

    fun setClearHistory(clear: Boolean) {
        clearHistory = clear
    }

    /**
     * Shortcut that asks for a one-time history clear at the next onPageFinished.
     */
    fun setClearHistory() {
        clearHistory = true
    }

    /**
     * true also clears disk-cached files, not just the in-memory cache.
     */
    fun clearCache() {
        if (getWebview() != null) {
            getWebview()!!.clearCache(true)
        }
    }

    fun hideLogo() {
        rightButton?.visibility = View.GONE
    }

    /**
     * Asks the page's getLoginInfo through function id 1006 without a listener. The bridge's
     * returnResult stores the returned encrypted customer number and qcoin address.
     */
    fun loadLoginInfo() {
        try {
            javascriptReturnValue(1006, null)
        } catch (e: Exception) {
            // failures are ignored
        }

    }

    /**
     * Posted to handler, then the page's syncTodaysViewItemLocalStorage is called if it exists.
     */
    fun syncTodaysViewItemLocalStorage() {
        handler.post(Runnable {
            excuteJavascriptExistFuntion(
                "window.syncTodaysViewItemLocalStorage",
                "syncTodaysViewItemLocalStorage()"
            )
        })
    }

    fun getGoBackFunction(): String? {
        return goBackFunction
    }

    fun setGoBackFunction(goBackFunction: String?) {
        this.goBackFunction = goBackFunction
    }

    /**
     * Stores the page function that onBackButtonClick runs first.
     */
    fun setClickListenerCallBack(callBack: String) {
        setLiveHomeScript = callBack
    }

    /**
     * Returns true when the caller may go ahead. The same URL again before the 500 ms reset
     * returns false. The reset clears beforeUrl whatever it holds by then, so a different URL
     * accepted in between is also cleared.
     */
    fun isPreventReload(url: String): Boolean {
        if (QUtil.safeEqual(beforeUrl, url)) {
            return false
        }

        // Stored before the timer is posted, so a second identical call inside 500 ms sees it.
        beforeUrl = url
        try {
            handler.postDelayed(Runnable { beforeUrl = "" }, 500)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return true
    }

    fun getWebOnFinishedListener(): Runnable? {
        return webOnFinishedListener
    }

    fun setWebOnFinishedListener(listener: Runnable?) {
        this.webOnFinishedListener = listener
    }

    /**
     * Same slot as webOnFinishedListener, cleared after it runs once.
     */
    var loadedListener: Runnable?
        get() = webOnFinishedListener
        set(listener) {
            webOnFinishedListener = listener
        }

    fun getQidCallBackFun(): String? {
        return qidCallBackFun
    }

    fun setQidCallBackFun(qidCallBackFun: String?) {
        this.qidCallBackFun = qidCallBackFun
    }

    /**
     * Nothing happens unless a page is waiting for qids. The callback is emptied after its single
     * use, so a second result is dropped.
     */
    fun sendCallBackQid(qid: String?) {
        if (!TextUtils.isEmpty(qidCallBackFun)) {
            handler.post(Runnable {
                // escape the qid so it stays inside the single-quoted JS string
                val escapedQid = qid?.replace("\\", "\\\\")?.replace("'", "\\'")
                val script = String.format(
                    "javascript:if(window.%s)%s('%s');",
                    qidCallBackFun,
                    qidCallBackFun,
                    escapedQid
                )
                executeJavascriptFunction(script)

                // Cleared inside the posted task, after the script has been sent.
                qidCallBackFun = ""
            })
        }
    }

    var currentMessageInfo: MessageInfo?
        get() = messageInfo
        set(info) {
            messageInfo = info
        }

    /**
     * Puts the value's hex form in front of the colour digits, padded to two digits. For example
     * setColorAlpha(10, "#FF0000") returns "#0aFF0000" and setColorAlpha(200, "00FF00") returns
     * "#c800FF00". Values above 255 give more than two hex digits.
     */
    fun setColorAlpha(percentage: Int, colorCode: String): String {
        val colorStr = colorCode.replace("#", "")
        var bbg = StringBuilder(colorStr)
        if (Integer.toHexString(percentage).length == 1) {
            bbg.insert(0, "#0" + Integer.toHexString(percentage))
        } else {
            bbg.insert(0, "#" + Integer.toHexString(percentage))
        }
        return bbg.toString()
    }

    /**
     * Holds every navigation rule. The request-based override handles server redirects, and all
     * other URLs go through the String overload, which tests URL kinds in a fixed order. Returning
     * true stops the WebView from loading; returning super's result (false) lets it load the URL
     * itself.
     */
    inner class CommonWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            var url = request.url.toString()

            // Only real redirects count, and not for HTML content. A Veldaren scheme URL is handed
            // off; anything else loads in place.
            if (request.isRedirect && !this@WebViewModel.isHtmlLoad) {
                Log.i("WebView", "redirect check url : $url isRedirect() ")
                if (this@WebViewModel.isGoodsDetailWebURL(url)) {
                    TodaysListView.setGoodsFirstTab()
                }

                // A Veldaren scheme URL is handed off to chat/call handling and the hosting screen is
                // finished, so the WebView never loads it.
                if (QUtil.safeContains(url, VeldarenScheme.VeldarenSchema)) {
                    VeldarenScheme.qpostChatAndCall(this@WebViewModel.activity, url)
                    this@WebViewModel.viewModel.finish()

                    return true
                } else {
                    try {
                        val uri = UriHelper(url)
                        // getAffiliateCode is called twice; both calls give the same value as long
                        // as no affiliate state changes in between.
                        if (!TextUtils.isEmpty(this@WebViewModel.getAffiliateCode())) {
                            uri.addParameter("jaehuid", this@WebViewModel.getAffiliateCode(), false)
                        }

                        url = uri.uri.toString()
                        Log.i("WebView", "redirect prameter check : $url ")

                        // loadUrl records the rewritten URL with jaehuid, and the super call
                        // decides only whether the WebView goes on.
                        this@WebViewModel.loadUrl = url

                        if (this@WebViewModel.headerObservable) {
                            showHeaderLayout()
                        }

                        return super.shouldOverrideUrlLoading(view, url)
                    } catch (e: UnsupportedOperationException) {
                        this@WebViewModel.loadUrl = url

                        if (this@WebViewModel.headerObservable) {
                            showHeaderLayout()
                        }

                        return super.shouldOverrideUrlLoading(view, url)
                    }

                }
            }

            // Non-redirects, and all navigations while isHtmlLoad is set, go through the String
            // rules.
            return shouldOverrideUrlLoading(view, url)
        }

        // A first http(s) navigation before any page has finished loading is treated as a redirect
        private fun isRedirectCheck(url: String): Boolean {
            return !this@WebViewModel.isHtmlLoad && !this@WebViewModel.loaded && (QUtil.safeStartsWith(url, "http://") || QUtil.safeStartsWith(url, "https://"))
        }

        /**
         * The checks run in this order and the first match decides: pair scheme rewrite, tel:,
         * intent:, URL interfaces, app store links, first-load redirect, popup open, external
         * browser, popup close, opener call, keep current tab, goods detail, StoreActivity tabs,
         * main home tab, other schemes, "qoo"/"m18" URLs, and finally a plain in-place load.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            var url = url
            Log.i("WebView", "shouldOverrideUrlLoading url : $url")
            Log.d(tag, "shouldOverrideUrlLoading url : $url")

            // The pair scheme is turned into the Veldaren scheme, so later checks for that scheme
            // also catch it.
            if (safeContains(url, OtherConstants.PairSchema)) {
                url = url.replace(OtherConstants.PairSchema, VeldarenScheme.VeldarenSchema)
            }
            if (url.startsWith("tel:")) {
                try {
                    val phoneNumber = url.replace("tel:", "")

                    // The listener keeps the number so it can call once the phone permission is
                    // granted later. If the permission is already there, the call starts here,
                    // after a second check of CALL_PHONE.
                    Veldaren.PERMISSION.PHONE.setListener(ShouldOverrideCallPermissionListener(phoneNumber, this@WebViewModel))
                    val checkPermissions = ArrayList<Veldaren.PERMISSION>()
                    checkPermissions.add(Veldaren.PERMISSION.PHONE)
                    if (Veldaren.PERMISSION.isCheckMultiPermission(activity, checkPermissions)) {
                        val callIntent = Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber))

                        if (ActivityCompat.checkSelfPermission(activity, permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            activity.startActivity(callIntent)
                        }
                    }
                    // A tel: URL never loads in the WebView. Only an exception in the block falls
                    // through to the later checks.
                    return true
                } catch (e: Exception) {
                }

            } else if (url.startsWith("intent:")) {
                try {
                    // The parsed intent is reduced to a browsable VIEW with no explicit component,
                    // and is started only if its package is installed; otherwise a not-installed
                    // toast appears. The WebView never loads it.
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.action = Intent.ACTION_VIEW
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null

                    if (QUtil.isInstalledApplication(intent.`package`)) {
                        activity.startActivity(intent)
                    } else {
                        ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.not_install_app))
                    }
                } catch (e: Exception) {
                }

                return true
            }

            // Swipe refresh is turned off during navigation; onPageFinished turns it back on from
            // isEnableSwipe.
            if (webViewRefreshLayout != null) {
                webViewRefreshLayout!!.isEnabled = false
            }

            receivedError = false
            // Navigations from the main home tab, other than the today-view page, mark the
            // following screens as stacked. Every other navigation clears both flags.
            if (activity is MainActivity && MainActivity.currentNaviIdx == MainActivity.MainFragmentType.HOME.ordinal
                    && !url.contains(MainHiddenWebView.APP_VIEW_TODAY_URI)) {
                isBackButton = true
                isStackWeb = true
            } else {
                isStackWeb = false
                isBackButton = false
            }

            if (uriInterfaceCheck(url)) {
                return true
            } else if (url.contains("itms://") || url.contains("itms-apps://")) {
                // App store links are opened as https in the external browser
                if (url.contains("itms://")) {
                    url = url.replace("itms", "https")
                } else {
                    url = url.replace("itms-apps", "https")
                }
                return goWithoutLoginBrowser(url)
            }

            // Before the first page finishes, http(s) URLs load in place with the affiliate
            // parameter, and a Veldaren scheme URL closes this screen after being handed off.
            if (isRedirectCheck(url)) {
                Log.i(tag, "redirect check url : " + url + " mLoaded " + loaded)

                if (safeContains(url, VeldarenScheme.VeldarenSchema)) {
                    VeldarenScheme.qpostChatAndCall(activity, url)
                    viewModel.finish()
                    return true
                }

                try {
                    val uriHelper = UriHelper(url)
                    if (!TextUtils.isEmpty(affiliateCode)) {
                        uriHelper.addParameter("jaehuid", affiliateCode, false)
                    }
                    url = uriHelper.uri.toString()

                    Log.i(tag, "redirect check url change : " + url + " mLoaded " + loaded)
                    loadUrl = url
                    if (headerObservable) {
                        showHeaderLayout()
                    }
                    return super.shouldOverrideUrlLoading(view, url)
                } catch (e: UnsupportedOperationException) {
                    loadUrl = url
                    if (headerObservable) {
                        showHeaderLayout()
                    }
                    return super.shouldOverrideUrlLoading(view, url)
                }

            } else if (isOpenPopupWebView(url)) {
                val oldpageUri = "sytador://open/".lowercase().toRegex()
                val popupUrl = url.replace(oldpageUri, "")
                Log.i(tag, "이전 PageUri() = $pageUri")

                // A repeated open of the same URL within 500 ms is dropped, but the navigation is
                // still consumed.
                if (isPreventReload(url)) {
                    if (isMiniShopWebURL(popupUrl) && isMoveToMiniShop(popupUrl)) {
                        moveToMiniShop(popupUrl)
                    } else {
                        WebPageContents.openPage(activity, popupUrl, "2", StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal,
                                isShowChatBackKey, "", "", pageUri)
                    }

                }
                return true
            } else if (isExecuteMobileWebBrowser(url)) {
                // The progress bar is hidden because the page does not load here; the return value
                // is whether the external browser was started.
                mobileWebBrowserTargetURL = url
                try {
                    if (progressBar != null) {
                        progressBar!!.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return goMobileWebBrowserApp(mobileWebBrowserTargetURL)
            } else if (isClosePopupWebView(url)) {
                // On the album setting page, closing reports VeldarenSetAlbumPage = "Y" to the
                // opener. Live cast and video screens only close their web layer. Other screens
                // return setMenuContents if set, and then finish.
                if (safeContains(currentWebUrl, "VeldarenSetAlbumPage.aspx")) {
                    val intent = Intent()
                    intent.putExtra("VeldarenSetAlbumPage", "Y")
                    activity.setResult(Activity.RESULT_OK, intent)
                    viewModel.finish()
                } else if (activity is LiveCastActivity) {
                    (activity as LiveCastActivity).closedWebView()
                } else if (activity is VideoPlayerActivity) {
                    (activity as VideoPlayerActivity).closeEventLayout()
                } else if (activity is MainActivity) {
                    // The main screen is never closed from a web page
                } else {
                    if (!TextUtils.isEmpty(setMenuContents)) {
                        val intent = Intent()
                        intent.putExtra("setMenuContents", setMenuContents)
                        activity.setResult(Activity.RESULT_OK, intent)
                    }
                    viewModel.finish()
                }
                return true
            } else if (isOpenerControl(url)) {
                val openerScript = url.replace("sytador://javascript:opener.", "javascript:")
                val intent = activity.intent
                intent.putExtra(INTENT_MESSAGE_OPENER_FUNCTION_SCRIPT,
                        openerScript.replace("self.close();", ""))
                activity.setResult(Activity.RESULT_OK, intent)
                // The pattern is tested against the original URL. Its dots and parentheses are
                // regex syntax, so it matches any URL containing "self" followed by one character
                // and "close".
                val pattern = Pattern.compile(".*self.close().*")
                val matcher = pattern.matcher(url)
                if (matcher.matches()) {
                    viewModel.finish()
                }
                return true
            } else if (isKeepCurrentWebView(url)) {

                // With keep_curr_tab=Y the URL stays in this WebView, with the affiliate parameter
                // recorded in loadUrl.
                try {
                    val uriHelper = UriHelper(url)
                    if (!TextUtils.isEmpty(affiliateCode)) {
                        uriHelper.addParameter("jaehuid", affiliateCode, false)
                    }
                    if (headerObservable) {
                        showHeaderLayout()
                    }
                    loadUrl = uriHelper.uri.toString()
                    return super.shouldOverrideUrlLoading(view, uriHelper.uri.toString())
                } catch (e: UnsupportedOperationException) {
                    if (headerObservable) {
                        showHeaderLayout()
                    }
                    loadUrl = url
                    return super.shouldOverrideUrlLoading(view, url)
                }

            } else if (isGoodsDetailWebURL(url)) {
                // GO_CURRENT_WINDOW in the URL keeps a goods page in this WebView. Otherwise it
                // opens as a new popup web page, at most once per 500 ms for the same URL.
                if (safeContains(url.lowercase(), "GO_CURRENT_WINDOW".lowercase())) {
                    return super.shouldOverrideUrlLoading(view, url)
                } else {
                    if (isPreventReload(url)) {
                        WebPageContents.openPage(activity, url, "2", StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal,
                                isShowChatBackKey, "", "", pageUri)
                    }
                    return true
                }
            } else if (activity is StoreActivity) {
                if (isGoodsDetailWebURL(url)) {
                    leftCloseBtn!!.visibility = View.VISIBLE
                    loadUrl = url
                    if (headerObservable) {
                        showHeaderLayout()
                    }
                    return super.shouldOverrideUrlLoading(view, loadUrl)
                } else {
                    // The current tab's fragment decides. A StoreLinkFragment keeps its own links
                    // in place and opens others as new pages; any other tab follows the general
                    // rules below.
                    val pageFragment = if ((activity as StoreActivity).pagerAdapter != null)
                        (activity as StoreActivity).pagerAdapter!!.getItem((activity as StoreActivity).tabPosition) else null
                    if (pageFragment is StoreLinkFragment) {
                        // Loads in place when the URL starts with the tab's current URL or while
                        // the first page of the tab is still loading.
                        if (QUtil.safeStartsWith(url, loadUrl) || isCurrentPageLoad) {

                            if (safeContains(url, "qoo") || safeContains(url, "m18")) {
                                try {
                                    val uriHelper = UriHelper(url)
                                    if (!TextUtils.isEmpty(affiliateCode)) {
                                        uriHelper.addParameter("jaehuid", affiliateCode, false)
                                    }
                                    loadUrl = uriHelper.uri.toString()

                                    if (headerObservable) {
                                        showHeaderLayout()
                                    }
                                } catch (e: UnsupportedOperationException) {
                                    loadUrl = url
                                    if (headerObservable) {
                                        showHeaderLayout()
                                    }
                                }

                            } else {
                                loadUrl = url
                                if (headerObservable) {
                                    showHeaderLayout()
                                }
                            }


                            try {
                                if (QUtil.safeStartsWith(url, loadUrl)) {
                                    isCurrentPageLoad = true
                                }
                            } catch (e: Exception) {
                            }

                            return super.shouldOverrideUrlLoading(view, url)
                        }

                        // The best sellers and live store home tab pages also stay in place; any
                        // other link opens as a new page.
                        val bestUrl = "bestsellers/default.aspx"
                        val newRun = "livestore/hometab.aspx"
                        if (safeContains(url.lowercase(), bestUrl)
                                || safeContains(url.lowercase(), newRun)) {
                            return super.shouldOverrideUrlLoading(view, url)
                        } else {
                            if (isPreventReload(url)) {
                                WebPageContents.openPage(activity, url, "2", StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal,
                                        isShowChatBackKey, "", "", pageUri)
                            }
                            return true
                        }
                    } else {
                        // In MainActivity on the home tab, the URL can switch tabs. SAME_PAGE and
                        // the today-view page reload loadUrl in place; a switched tab consumes the
                        // navigation; anything else opens as a new page.
                        if (activity is MainActivity && MainActivity.currentNaviIdx == MainActivity.MainFragmentType.HOME.ordinal) {
                            val oldpageUri = "sytador://open/".lowercase().toRegex()
                            val processedUrl = url.replace(oldpageUri, "")
                            when (isMainChangeTabUrl(processedUrl)) {
                                MainWebMode.FALSE -> if (safeContains(url, MainHiddenWebView.AppViewToday)) {
                                    return super.shouldOverrideUrlLoading(view, loadUrl)
                                }

                                MainWebMode.SAME_PAGE -> return super.shouldOverrideUrlLoading(view, loadUrl)

                                MainWebMode.TRUE -> return true
                            }
                            if (isPreventReload(url)) {
                                WebPageContents.openPage(activity, processedUrl, "2", StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal,
                                        isShowChatBackKey, "", "", pageUri)
                            }
                            return true
                        }

                        // A URL with a scheme other than http or https goes to another app; "qoo"
                        // or "m18" URLs get the affiliate parameter; any other URL loads as it is.
                        return if (safeContains(url, "://") && !url.contains("http://") && !url.contains("https://")) {
                            goWithoutLoginBrowser(url)
                        } else if (safeContains(url, "qoo") || safeContains(url, "m18")) {
                            try {
                                val uriHelper = UriHelper(url)
                                if (!TextUtils.isEmpty(affiliateCode)) {
                                    uriHelper.addParameter("jaehuid", affiliateCode, false)
                                }
                                loadUrl = uriHelper.uri.toString()

                                if (headerObservable) {
                                    showHeaderLayout()
                                }

                                // Leaving for another page hides the seller flag image shown for
                                // the previous goods page.
                                if (shopNationImage != null && shopNationImage!!.visibility == View.VISIBLE) {
                                    shopNationImage!!.visibility = View.GONE
                                }
                                return super.shouldOverrideUrlLoading(view, loadUrl)
                            } catch (e: UnsupportedOperationException) {
                                loadUrl = url
                                if (headerObservable) {
                                    showHeaderLayout()
                                }
                                return super.shouldOverrideUrlLoading(view, loadUrl)
                            }

                        } else {
                            loadUrl = url
                            if (headerObservable) {
                                showHeaderLayout()
                            }
                            super.shouldOverrideUrlLoading(view, loadUrl)
                        }
                    }
                }
            } else if (activity is MainActivity && MainActivity.currentNaviIdx == MainActivity.MainFragmentType.HOME.ordinal) {
                // Same home-tab rules as the StoreActivity case, but reached for every other URL
                // while MainActivity shows its home tab.
                val oldpageUri = "sytador://open/".lowercase().toRegex()

                val newUrl = url.replace(oldpageUri, "")

                when (isMainChangeTabUrl(newUrl)) {
                    MainWebMode.FALSE -> {
                        if (safeContains(url, MainHiddenWebView.AppViewToday)) {
                            return super.shouldOverrideUrlLoading(view, loadUrl)
                        }

                        if (isPreventReload(url)) {
                            WebPageContents.openPage(activity, newUrl, "2", StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal,
                                    isShowChatBackKey, "", "", pageUri)
                        }
                    }

                    MainWebMode.SAME_PAGE -> return super.shouldOverrideUrlLoading(view, loadUrl)

                    MainWebMode.TRUE -> return true
                }

                return true
            } else if (safeContains(url, "://") && !url.contains("http://") && !url.contains("https://")) {
                // Custom-scheme links are sent to the app that handles them. The result is whether
                // an intent was started.
                return goWithoutLoginBrowser(url)
            } else if (safeContains(url, "qoo") || safeContains(url, "m18")) {
                // URLs containing "qoo" or "m18" load in place after jaehuid is added. The flag
                // image is hidden as on the other in-place paths.
                try {
                    val uriHelper = UriHelper(url)
                    if (!TextUtils.isEmpty(affiliateCode)) {
                        uriHelper.addParameter("jaehuid", affiliateCode, false)
                    }
                    loadUrl = uriHelper.uri.toString()

                    if (headerObservable) {
                        showHeaderLayout()
                    }

                    if (shopNationImage != null && shopNationImage!!.visibility == View.VISIBLE) {
                        shopNationImage!!.visibility = View.GONE
                    }
                    return super.shouldOverrideUrlLoading(view, loadUrl)
                } catch (e: UnsupportedOperationException) {
                    loadUrl = url
                    if (headerObservable) {
                        showHeaderLayout()
                    }
                    return super.shouldOverrideUrlLoading(view, loadUrl)
                }

            } else {
                // Any remaining URL loads in place as it is.
                loadUrl = url
                if (headerObservable) {
                    showHeaderLayout()
                }
                return super.shouldOverrideUrlLoading(view, loadUrl)
            }
        }

        /**
         * Called once the new page's content is about to be drawn; the commit listener runs at
         * that point only once.
         */
        override fun onPageCommitVisible(view: WebView, url: String) {
            super.onPageCommitVisible(view, url)
            if (commitListener != null) {
                commitListener!!.run()
                commitListener = null
            }
        }

        /**
         * Resets per-page state before anything else, so repeated script requests are allowed
         * again and redirects are judged afresh. Command URLs, external-browser URLs and the
         * all-images page stop here, keeping the previous page's quick-button functions and
         * skipping super.
         */
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            loaded = false
            lastRequestScript = null
            Log.i(tag, "onPageStarted url : $url")
            if (progressBar != null) progressBar!!.visibility = View.VISIBLE
            if (".*sytador://.*".toRegex().matches(url)) {
                return
            }

            if (isExecuteMobileWebBrowser(url)) {
                return
            }

            if (isGoodsAllImagesURL(url)) {
                return
            }

            // Reached only for real pages: the previous page's left and right functions are
            // cleared so the new page must register its own.
            initExecuteFunctionJS()

            var nUrl = url
            try {
                val u = UriHelper(url)
                nUrl = u.uri.toString()
            } catch (e: UnsupportedOperationException) {
            }
            // In a StoreActivity link tab, a URL starting with the tab's link marks the tab's own
            // page as loading. Any failure in that lookup is ignored.
            try {
                if (activity is StoreActivity) {
                    val userStoreActivity = activity as StoreActivity
                    if (userStoreActivity.pagerAdapter != null && userStoreActivity.pagerAdapter!!.getItem(userStoreActivity.tabPosition) is StoreLinkFragment) {
                        val linkFragment = userStoreActivity.pagerAdapter!!.getItem(userStoreActivity.tabPosition) as StoreLinkFragment
                        if (QUtil.safeStartsWith(nUrl, linkFragment.tabInfo.link_url)) {
                            isCurrentPageLoad = true
                        }
                    }
                }
            } catch (e: Exception) {}
            super.onPageStarted(view, nUrl, favicon)
        }

        /**
         * Runs after every finished load. It updates state and the refresh control, handles blank
         * pages, fires listeners, injects the popup overrides, re-applies the navigator, reads the
         * affiliate reward, and asks goods or shop pages for their info. The one-shot
         * webOnFinishedListener runs last.
         */
        override fun onPageFinished(view: WebView, url: String) {
            var nUrl = url
            super.onPageFinished(view, nUrl)
            // loadUrl becomes the URL that actually finished, after any redirects.
            loadUrl = nUrl
            loaded = true
            Log.e(tag, "onPageFinished $nUrl")
            isCurrentPageLoad = false
            // The shop menu list page always turns swipe refresh off, and the setting stays off
            // for later pages.
            if (QUtil.safeContains(nUrl, "/livestore/openshopmenulist.aspx")) {
                isEnableSwipe = false
            }
            if (null != webViewRefreshLayout) {
                webViewRefreshLayout!!.isEnabled = isEnableSwipe
                webViewRefreshLayout!!.isRefreshing = false
            }

            // about:blank only counts as an error for web loads; HTML content continues with the
            // normal steps.
            if (QUtil.safeContains(nUrl, "about:blank") && !isHtmlLoad) {
                receivedError = true
                return
            }

            // Finishing the today-view page marks the hidden main web view as finished and runs
            // finishedListener, which stays set.
            if (QUtil.safeContains(nUrl, MainHiddenWebView.APP_VIEW_TODAY_URI)) {
                MainHiddenWebView.isFinish = true
                if (finishedListener != null) {
                    finishedListener!!.run()
                }
            }

            if (clearHistory) {
                view.clearHistory()
                clearHistory = false
            }

            // Flushes cookies set by the page to storage after each load.
            CookieSyncManager.getInstance().sync()

            currentWebUrl = nUrl

            // Re-injected after every page because each load starts a fresh script context.
            setPopupWebViewJavaScript()

            if (isAlwaysClearHistory) {
                webview!!.clearHistory()
                isAlwaysClearHistory = false
            }
            // Re-applies the navigator: showing passes false, so a page's earlier choice wins;
            // hiding passes true, which latches isInterfaceCall.
            if (isShowNavigator) {
                showNavigatorLayout(false)
                setIsEnableNavigatorButton()
            } else {
                hideNavigatorLayout(true)
            }
            if (isUseLoginPath) {
                SharedPreferenceManager.getInstance().setLoginPathUse(true)
            }

            try {
                // Asks the page for its affiliate reward. A missing function, empty result or
                // "null" hides the reward label.
                webview!!.evaluateJavascript("javascript: if( window.getPageShareAffiliatePrice ) getPageShareAffiliatePrice() ") { shareInfoJson ->
                    try {
                        if (!QUtil.isSafeEmptyCheck(shareInfoJson) || QUtil.safeEqual(shareInfoJson, "null")) {
                            if (null != affiliateRewardText) {
                                affiliateRewardText!!.visibility = View.GONE
                            }
                            return@evaluateJavascript
                        }
                        // The result comes back as a quoted, escaped JSON string
                        val json = shareInfoJson.substring(1, shareInfoJson.length - 1)
                        // evaluateJavascript returns a string result as a JSON string literal. For
                        // example "\"{\\\"curator_affiliate_reward\\\":\\\"5%\\\"}\"" becomes
                        // {"curator_affiliate_reward":"5%"} after the outer quotes are cut and \"
                        // is unescaped.
                        val jsonString = json.replace("\\\"", "\"")
                        val affiliatePriceInfo: ShareAffiliatePriceInfo = ShareAffiliatePriceInfo().fromJson(jsonString, ShareAffiliatePriceInfo::class.java)
                        if (QUtil.isSafeEmptyCheck(affiliatePriceInfo.affiliateReward)) {
                            if (null != affiliateRewardText) {
                                affiliateRewardText!!.text = affiliatePriceInfo.affiliateReward
                            }
                            affiliateRewardText?.measure(0, 0)

                            val location = IntArray(2)
                            shareImageButton?.getLocationInWindow(location)
                            // Left padding centres the label over the share button: a button at x
                            // = 500 with width 100 and a label 60 px wide gives 500 + 50 − 30 =
                            // 520. The bottom padding is 38 dp.
                            affiliateRewardContainer?.setPadding(
                                    location[0] + (shareImageButton!!.width / 2 - affiliateRewardText!!.measuredWidth / 2),
                                    0, 0, QUtil.dpToPixel(affiliateRewardContainer as View, 38))
                            affiliateRewardText?.visibility = View.VISIBLE
                            affiliateRewardText?.bringToFront()
                        } else {
                            if (null != affiliateRewardText) {
                                affiliateRewardText!!.visibility = View.GONE
                            }
                        }
                    } catch (e: Exception) {
                        if (null != affiliateRewardText) {
                            affiliateRewardText!!.visibility = View.GONE
                        }
                    }
                }
                // Also asks whether the page offers share info, which enables or disables the
                // share button.
                excuteJavascriptshareBtnShow()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (onLoadRunable != null && isHtmlLoad) {
                // For HTML content the body size is read as a quoted string. For example
                // "\"980,2400\"" becomes "980,2400" and is reported as onSizeChange(980, 2400).
                // Bad values are ignored.
                webview!!.evaluateJavascript("javascript: document.body.scrollWidth + ',' + document.body.scrollHeight ") { strHtmlSize ->
                    if (!TextUtils.isEmpty(strHtmlSize)) {
                        var strSuze = strHtmlSize
                        strSuze = strSuze!!.replace("\"", "")
                        try {
                            onLoadRunable!!.onSizeChange(strSuze.split(",").toTypedArray()[0].toInt(), strSuze.split(",").toTypedArray()[1].toInt())
                        } catch (e: Exception) {
                        }
                    }
                }
            }

            // Posted so the view becomes visible and the progress bar hides after the current
            // layout pass.
            if (webview != null) {
                webview!!.post(Runnable { setPageFinishScriptLayout() })
            }
            // Minishop pages ask for shop info, goods pages for goods info. On other pages inside
            // WebPageActivity the qoobo popup reloads its items, except on the today-view page.
            if (isMiniShopWebURL(nUrl)) {
                sendJavaScriptShopInfo()
            } else if (isGoodsDetailWebURL(nUrl)) {
                sendJavaScriptGoodsInfo()
            } else {

                qooboPagePopup?.let {
                    if (!nUrl.contains(MainHiddenWebView.AppViewToday, ignoreCase = false) && activity is WebPageActivity) {
                        it.requestQooboItemsApi()
                    }
                }
            }

            if (mainTabFinishedCallback != null) {
                mainTabFinishedCallback?.onPageFinished()
            }
            if (webOnFinishedListener != null) {
                webOnFinishedListener!!.run()
                webOnFinishedListener = null
            }
        }

        /**
         * Replaces the failed page with a built-in error page. Its refresh image and text call
         * window.sytador.refresh(), which reloads currentWebUrl through the loadWebView LiveData.
         */
        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            Log.i(tag, "onReceivedError")
            // Posted so receivedError and the replacement happen on the view's thread after the
            // failing load is done.
            view.post {
                receivedError = true
                val errorText = MultilangUtil.getMultiLang(R.string.network_error_message)
                val errorText2 = MultilangUtil.getMultiLang(R.string.network_error_message_2)
                val startHtml = "<html>"
                // The viewport width is the view's width in dp, so the fixed 0.40 initial scale
                // shows the large fonts at a set size. A 1080 px view at density 3.0 gives
                // width=360.
                var head = "<head><meta name=\"viewport\" content=\"width=" +
                        pxToDp(view.width.toFloat()).toInt() + ", initial-scale=0.40, user-scalable=no\" /></head>"
                val script = "<script language=\"JavaScript\">function refresh(){window.sytador.refresh()}</script>"
                head += script
                val style = "<style>#style1{font-size: 32px;}#style2{font-size: 26px;}</style>"
                val body = "<body>" +
                        "<div style = \"text-align:center;  margin-top: 200px; margin-bottom: 30px; \" >" +
                        "<img src = \"file:///android_res/drawable/live10_img_unlinked.png\" / ><br/>" + "</div >" +
                        "<div style = \"text-align:center; \" >" +
                        "<p id=\"style1\" style=\" color:#6f6f6f\" >" + errorText + "<br/>" + errorText2 + "</p>" +
                        "</div>" +
                        "<p>" +
                        "<div style = \"text-align:center;  margin-top: 100px; margin-bottom: 18px;  " + "\" >" + "<img src = \"file:///android_res/drawable/live10_btn_unlinked_refresh_n.png\" onclick=\"refresh();\"/ ><br/>" +
                        "<p id=\"style2\" style=\" color:#6f6f6f\" onclick=\"refresh()\";>" + MultilangUtil.getMultiLang(R.string.text_address_refresh) + "</p>" +
                        "</div >" +
                        "</p>" +
                        "</span>" +
                        "</div >" +
                        "</body >"
                val endHtml = "</html >"
                val html = startHtml + head + style + body + endHtml
                webview!!.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                if (progressBar != null) progressBar!!.visibility = View.GONE
            }
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            Log.e(tag, "onReceivedSslError!")
            // Only in developer mode is the load allowed to go on past a certificate error.
            if (DeveloperModeInfo.instance.sharedModel.isDeveloperModeOnYn) {
                handler.proceed()
            }
        }

        override fun onFormResubmission(view: WebView, dontResend: Message, resend: Message) {
            // A form repost is always sent again without asking the user.
            resend.sendToTarget()
        }

        override fun onLoadResource(view: WebView, url: String) {}

        private fun uriInterfaceCheck(url: String): Boolean {
            var result = false
            if (url.startsWith(INTERFACE_URL + URL_INTERFACE_SELECTTAG)) {
                result = true
                val uri = UriHelper(url)
                val tag = uri.getParamterValue("tag", "")

                // selectTag sends the tag as a text message, with stag as the text actually sent.
                // scell_hidden (default "N") hides the sent message. cell_hidden (default "Y")
                // then deletes the message that held this web content.
                if (activity is ChattingActivity) {
                    val stag = uri.getParamterValue("stag", "")
                    val builder = MessageBuilder.Builder()
                    builder.dataType = QMessageFactory.QMessageDataType.TEXT
                    builder.message = tag
                    builder.messageForSend = stag
                    builder.isHidden = QUtil.safeEqualYn(uri.getParamterValue("scell_hidden", "N"))
                    (activity as ChattingActivity).sendMessage(builder)
                    if (QUtil.safeEqualYn(uri.getParamterValue("cell_hidden", "Y"))) {
                        MessageTable.deleteChatMessageByMsgSeq(messageInfo, false)
                        (activity as ChattingActivity).chatModel.removeChatMessageGoLast(messageInfo!!)
                    }
                    (activity as ChattingActivity).setImeOption()
                }
            } else if (url.startsWith(INTERFACE_URL + URL_INTERFACE_INPUT_TEXT)) {
                result = true
                if (activity is ChattingActivity) {
                    val uri = UriHelper(url)
                    // Stores the page's callback name in callbackMethod through setCallBack before
                    // the chat screen asks for input.
                    this@WebViewModel.setCallBack(uri.getParamterValue("callback", ""))
                    (activity as ChattingActivity).inputChatText(this@WebViewModel)
                }
            }
            return result
        }

        /**
         * The WebView is made visible only when message content is attached; the progress bar is
         * hidden either way.
         */
        private fun setPageFinishScriptLayout() {
            if (messageInfo != null)
                webview!!.visibility = View.VISIBLE

            if (progressBar != null)
                progressBar!!.visibility = View.GONE
        }
    }

    /**
     * Gson target for the page's getPageShareAffiliatePrice result. Only the reward text is read.
     */
    class ShareAffiliatePriceInfo : JsonModel(), Serializable {
        @SerializedName("curator_affiliate_reward")
        var affiliateReward: String? = null
    }



    inner class CommonWebViewBridge {
        val TARGET = "target"

        @JavascriptInterface
        fun closeAndAction(url: String?) {
            Log.i(tag, "closeAndAction (loadUrl = $url ) ")

            // "reload" closes the screen and raises the shared reloadWebView flag; any other URL
            // opens as a new web page before this screen closes. An empty URL does nothing.
            handler.post(Runnable {
                if (!TextUtils.isEmpty(url)) {
                    if (QUtil.safeEqual(url, "reload")) {
                        viewModel.finish()
                        reloadWebView = true
                    } else {
                        WebPageContents.openPage(activity, url, "2", 0)
                        viewModel.finish()
                    }
                }
            })
        }

        @JavascriptInterface
        fun refresh() {
            // Called from the built-in error page. The URL goes through the loadWebView LiveData,
            // so nothing reloads unless that is observed.
            loadWebView(currentWebUrl)
        }

        @JavascriptInterface
        fun goPlayStoreDetail(appPackageName: String?) {
            handler.post {
                // Builds a market details link, or below a market search link. Neither value is
                // URL-encoded.
                val marketUrl = java.lang.String.format("market://details?id=%s", appPackageName)
                goWithoutLoginBrowser(marketUrl)
            }
        }

        @JavascriptInterface
        fun goPlayStoreSearch(searchKeyword: String?) {
            handler.post {
                val searchUrl = java.lang.String.format("market://search?q=%s", searchKeyword)
                goWithoutLoginBrowser(searchUrl)
            }
        }

        @JavascriptInterface
        fun goChatting(sosQid: String?, sosName: String?) {
            handler.post { onSendMessageToSosButton(sosQid, sosName) }
        }

        /**
         * These overloads only pass their arguments on; the longest form posts a task that does
         * nothing.
         */
        @JavascriptInterface
        fun uploadReviewImage(params: String, callback: String?, id: String?) {
            uploadReviewImage(params, callback, id, 0)
        }

        @JavascriptInterface
        fun uploadReviewImage(params: String?, callback: String?, id: String?,
                              type: Int?) {
            uploadReviewImage(params, callback, id, type, null)
        }

        @JavascriptInterface
        fun uploadReviewImage(params: String?, callback: String?, id: String?,
                              type: Int?, pickerType: String?) {
            uploadReviewImage(params, callback, id, type, pickerType, null)
        }

        @JavascriptInterface
        fun uploadReviewImage(params: String?, callback: String?, id: String?,
                              type: Int?, pickerType: String?, crop_yn: String?) {
            handler.post(object : Runnable {
                override fun run() {
                }
            })
        }

        /**
         * Goods Detail web page용
         */
        @JavascriptInterface
        fun initTitle(title: String?) {
            // On goods pages any title is taken, falling back to the item view string, even when
            // the title is static, and the title row calls goSellerCoupon. On other pages a
            // non-empty title replaces the text only while the title is not static, and shows the
            // stored title image again.
            handler.post(Runnable {
                if (titleTextView != null) {
                    if (isGoodsDetailWebURL(webview?.url)) {
                        if (!TextUtils.isEmpty(title)) {
                            titleTextView!!.text = title
                        } else {
                            titleTextView!!.setText(R.string.item_view)
                        }
                        if (titleLayout == null) {
                            titleLayout = activity.findViewById<LinearLayout>(R.id.title_layout)
                        }
                        titleLayout!!.setOnClickListener { view -> excuteJavascriptExistFuntion("window.goSellerCoupon", "goSellerCoupon();") }

                        return@Runnable
                    }

                    if (!isStaticTitle && !TextUtils.isEmpty(title)) {
                        if (titleImageResource != 0) {
                            titleImageView!!.setImageResource(titleImageResource)
                            titleImageView!!.visibility = View.VISIBLE
                        }
                        titleTextView!!.gravity = Gravity.CENTER
                        titleTextView!!.text = title
                    }
                }
            })
        }

        /**
         * Three cases. If callbackMethod is the live cast goods callback, the picked goods go to
         * the live cast screen, which closes its web layer. If functionName equals callbackMethod,
         * the picked goods are returned as an ItemPickerDataInfo extra. Otherwise the call is
         * returned as a script for the opener. closeYN "Y" finishes the screen in the last two
         * cases.
         */
        @JavascriptInterface
        fun procOpenerFunc(functionName: String?, closeYN: String?, param1: String?, param2: String?, param3: String?) {
            handler.post(Runnable {
                Log.e(tag, " functionName $functionName PARAM1 $param1 / param2 $param2")

                if (QUtil.safeEqual(LiveCastWebView.CAST_GOODS_POPUP_CALL_BACK, callbackMethod)) {
                    var info = ItemPickerDataInfo(param1, param2)
                    if (activity is LiveCastActivity) {
                        (activity as LiveCastActivity).addRecommendGoods(info.getGoodsInfoList())
                        (activity as LiveCastActivity).closedWebView()
                    }
                } else {
                    if (QUtil.safeEqual(functionName, callbackMethod)) {
                        val intent = Intent()
                        var info = ItemPickerDataInfo(param1, param2)
                        intent.putExtra(INTENT_GOODS_INFO, info as Serializable)
                        activity.setResult(Activity.RESULT_OK, intent)
                    } else {

                        // Example: ("setItem", "Y", "1", "2", "3") becomes
                        // "javascript:setItem('1', '2', '3');". The parameters are placed inside
                        // quotes without escaping.
                        val script = java.lang.String.format("javascript:%s('%s', '%s', '%s');", functionName, param1, param2, param3)

                        val intent = Intent()
                        intent.putExtra(INTENT_MESSAGE_OPENER_FUNCTION_SCRIPT, script)
                        activity.setResult(Activity.RESULT_OK, intent)
                    }

                    if (closeYN == "Y") {
                        viewModel.finish()
                    }
                }
            })
        }

        /**
         * The title text changes whenever a title is given; size and alignment change only while
         * the title is not static, and alignment only with a size.
         */
        @JavascriptInterface
        fun initTitle(title: String?, textSize: Float?, isCenterAlign: Boolean?) {
            handler.post(Runnable {
                if (titleTextView != null) {
                    if (!TextUtils.isEmpty(title)) {
                        titleTextView!!.text = title
                    }
                    if (!isStaticTitle) {
                        if (textSize != null) {
                            titleTextView!!.textSize = textSize
                            if (isCenterAlign != null) {
                                if (isCenterAlign) {
                                    titleTextView!!.gravity = Gravity.CENTER
                                } else {
                                    titleTextView!!.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                                }
                            }
                        }
                    }
                }
            })
        }

        /**
         * Same as the three-argument form, with alignment alone applied while the title is not
         * static.
         */
        @JavascriptInterface
        fun initTitle(title: String?, isCenterAlign: Boolean?) {
            handler.post(Runnable {
                if (titleTextView != null) {
                    if (!TextUtils.isEmpty(title)) {
                        titleTextView!!.text = title
                    }

                    if (!isStaticTitle) {
                        if (isCenterAlign != null) {
                            if (isCenterAlign) {
                                titleTextView!!.gravity = Gravity.CENTER
                            } else {
                                titleTextView!!.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                            }
                        }
                    }
                }
            })
        }

        /**
         * false makes the title INVISIBLE, so it keeps its space in the header. A null argument
         * changes nothing.
         */
        @JavascriptInterface
        fun showTitle(show: Boolean?) {
            handler.post(Runnable {
                if (titleTextView == null) {
                    return@Runnable
                }

                if (!isShowTitle || show == null) {
                    return@Runnable
                }

                if (show) {
                    titleTextView!!.visibility = View.VISIBLE
                } else {
                    titleTextView!!.visibility = View.INVISIBLE
                }
            })
        }

        @JavascriptInterface
        fun initFellowingYN(fellowingYn: String?) {
            handler.post(Runnable {
            })
        }

        /**
         * The text argument is not used. The function becomes what onCloseButtonClick and
         * onHistoryBack run, and the button is made visible.
         */
        @JavascriptInterface
        fun initLeftButton(text: String?, executeFunction: String?) {
            handler.post(Runnable {
                if (leftCloseBtn == null) return@Runnable
                executeFunctionJsForLeft = executeFunction
                leftCloseBtn!!.visibility = View.VISIBLE
            })
        }

        /**
         * Stores the function only; the button itself is not changed.
         */
        @JavascriptInterface
        fun initRightButton(text: String?, executeFunction: String?) {
            handler.post(Runnable {
                executeFunctionJsForRight = executeFunction
            })
        }


        @JavascriptInterface
        fun showRightButton(show: Boolean) {
            handler.post(Runnable {

            })
        }

        @JavascriptInterface
        fun showTimeSaleButton(show: Boolean) {
            handler.post(Runnable {

            })
        }

        @JavascriptInterface
        fun showTodayDealsButton(show: Boolean) {
            handler.post(Runnable {

            })
        }

        @JavascriptInterface
        fun imagepicker(params: String?) {
            strImageUploadParams = params
            // Example: "pickerType=C&crop_yn=Y&crop_type=C&callback=onPic" yields the camera,
            // circle crop and callback onPic.
            val qurl = UriHelper("http://imagepicker?$params")
            if (activity is CommonActivity) {
                if (!isRunPictureManagerActivity) {
                    isRunPictureManagerActivity = true
                    val pickerType = qurl.getParamterValue("pickerType", "")
                    val cropYN = qurl.getParamterValue("crop_yn", "")
                    val cropType = qurl.getParamterValue("crop_type", "")
                    val callback = qurl.getParamterValue("callback", "")
                    strImageUploadCallback = callback
                    val cropWidth = qurl.getParamterValue("crop_width", "")
                    val cropHeight = qurl.getParamterValue("crop_height", "")
                    val maxSelectCnt = qurl.getParamterValue("maxSelectCnt", "")
                    val config = MediaPicker.MediaConfig()
                    config.type = MediaManager.checkExt(params)
                    // crop_yn other than "Y" turns editing off; "Y" with crop_type "C" makes a
                    // circle crop, and any other crop_type a plain crop.
                    var mode = MediaPicker.EDIT_MODE.CROP
                    if (!QUtil.safeEqualYn(cropYN)) {
                        mode = MediaPicker.EDIT_MODE.NONE
                    } else {
                        if (QUtil.safeEqual(cropType, "C")) {
                            mode = MediaPicker.EDIT_MODE.CIRCLE_CROP
                        }
                    }
                    config.mode = mode
                    if (!TextUtils.isEmpty(cropWidth)) config.setOutputX(cropWidth.toInt())
                    if (!TextUtils.isEmpty(cropHeight)) config.setOutputY(cropHeight.toInt())
                    if (!TextUtils.isEmpty(maxSelectCnt)) config.setMaxSelectCount(maxSelectCnt.toInt())
                    // "DG" goes to the album and "C" to the camera; other values leave the
                    // picker's default.
                    if (QUtil.safeEqual(pickerType, "DG")) {
                        config.setDeviceConnect(MediaPicker.DEVICE_CONNECT.ALBUM)
                    } else if (QUtil.safeEqual(pickerType, "C")) {
                        config.setDeviceConnect(MediaPicker.DEVICE_CONNECT.CAMERA)
                    }
                    var newParams = params
                    // Leading and trailing whitespace and every space are removed before the
                    // parameters are used for the upload.
                    newParams = newParams!!.trim { it <= ' ' }
                    newParams = newParams.replace(" ", "")
                    config.setUploadParams(FileUpload.Params().setParam(newParams))
                    (activity as CommonActivity).mediaPicker.setWebViewController(this@WebViewModel)
                    (activity as CommonActivity).mediaPicker.start(config)
                }
                // Allows the picker to be opened again once the posted task runs
                (activity as CommonActivity).sendPost(object : Runnable {
                    override fun run() {
                        isRunPictureManagerActivity = false
                    }
                })
            }
        }

        @JavascriptInterface
        fun contentsSharing(img_url: String?, contents_title: String?, contents: String?, contents_url: String?, open_page_type: String?) {
            contentsSharing(img_url, contents_title, contents, contents_url, open_page_type, "")
        }

        @JavascriptInterface
        fun contentsSharing(img_url: String?, contents_title: String?, contents: String?, contents_url: String?, open_page_type: String?, contents_type: String?) {
            contentsSharing(img_url, contents_title, contents, contents_url, open_page_type, contents_type, null)
        }

        @JavascriptInterface
        fun contentsSharing(img_url: String?, contents_title: String?, contents: String?, contents_url: String?, open_page_type: String?, contents_type: String?, button_img_url: String?) {
            contentsSharing(img_url, contents_title, contents, contents_url, open_page_type, contents_type, button_img_url, null)
        }

        @JavascriptInterface
        fun contentsSharing(img_url: String?, contents_title: String?, contents: String?, contents_url: String?, open_page_type: String?, contents_type: String?, button_img_url: String?, image_size: String?) {
            contentsSharing(img_url, contents_title, contents, contents_url, open_page_type, contents_type, button_img_url, image_size, null)
        }

        @JavascriptInterface
        fun contentsSharing(img_url: String?, contents_title: String?, contents: String?, contents_url: String?, open_page_type: String?, contents_type: String?, button_img_url: String?, image_size: String?, comment: String?) {
            contentsSharing(img_url, contents_title, contents, contents_url, open_page_type, contents_type, button_img_url, image_size, comment, null)
        }

        /**
         * Runs on handler. contents_url is URL-decoded first, and the share goes to
         * ShareTypeActivity.
         */
        @JavascriptInterface
        fun contentsSharing(img_url: String?, contents_title: String?, contents: String?, contents_url: String?, open_page_type: String?, contents_type: String?, button_img_url: String?, image_size: String?, comment: String?, img_contents_url: String?) {
            handler.post {
                var decoReturnUrl = contents_url
                try {
                    if (!TextUtils.isEmpty(decoReturnUrl)) decoReturnUrl = URLDecoder.decode(decoReturnUrl, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
                val qpostData = ContentsMsgInfo()
                qpostData.contents_type = contents_type
                qpostData.contents = contents
                qpostData.contents_title = contents_title
                qpostData.contents_url = decoReturnUrl
                qpostData.img_url = img_url
                qpostData.img_contents_url = img_contents_url
                qpostData.open_page_type = open_page_type
                if (button_img_url != null) qpostData.button_img_url = button_img_url
                // image_size has the form "<width>x<height>[,<size type>]". For example
                // "600x400,L" sets size type "L", width 600 and height 400. Non-numeric sizes
                // throw inside the posted task.
                if (!TextUtils.isEmpty(image_size)) {
                    if (image_size!!.contains(",")) {
                        qpostData.contents_size_type = image_size.split(",").toTypedArray()[1]
                    }
                    val imageSize = image_size.split(",").toTypedArray()[0]
                    if (imageSize.contains("x")) {
                        qpostData.img_width = imageSize.split("x").toTypedArray()[0].toInt()
                        qpostData.img_height = imageSize.split("x").toTypedArray()[1].toInt()
                    }
                }
                if (!TextUtils.isEmpty(comment)) qpostData.comment = comment
                ShareTypeActivity.Info().DeliveryMsg(qpostData).start(activity)
            }
        }

        /**
         * Only stores the upload parameters, callback and id for later use; nothing starts here.
         */
        @JavascriptInterface
        fun uploadImage(params: String?, callback: String?, id: String?) {
            handler.post {
                strImageUploadParams = params
                strImageUploadCallback = callback
                strImageUploadID = id
            }
        }

        /**
         * tabIndex is not used. The URL opens as a web page with the emoticon request code.
         */
        @JavascriptInterface
        fun loadQoo10Url(tabIndex: Int, url: String?) {
            handler.post { WebPageContents.openPage(activity, url, "2", StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal) }
        }

        @JavascriptInterface
        fun useEmoticonAlbum(creator_qid: String?, album_id: String?, use_yn: String?, gift_auth_key: String?) {
            handler.post { onContentAlbum(creator_qid, album_id, use_yn, gift_auth_key) }
        }

        /**
         * The short forms post a call to the long form, which posts again before onContentAlbum
         * runs with a null gift key.
         */
        @JavascriptInterface
        fun useEmoticonAlbum(creator_qid: String?, album_id: String?, use_yn: String?) {
            handler.post { useEmoticonAlbum(creator_qid, album_id, use_yn, null) }
        }

        @JavascriptInterface
        fun useStickerAlbum(creator_qid: String?, album_id: String?, use_yn: String?, gift_auth_key: String?) {
            handler.post { onContentAlbum(creator_qid, album_id, use_yn, gift_auth_key) }
        }

        @JavascriptInterface
        fun useStickerAlbum(creator_qid: String?, album_id: String?, use_yn: String?) {
            handler.post { useStickerAlbum(creator_qid, album_id, use_yn, null) }
        }

        @JavascriptInterface
        fun useSecretconAlbum(creator_qid: String?, album_id: String?, use_yn: String?) {
            handler.post { onContentAlbum(creator_qid, album_id, use_yn, null) }
        }

        /**
         * Both directions pass true, so the page's choice latches over the automatic navigator
         * updates after each load.
         */
        @JavascriptInterface
        fun setNavigatorVisible(show: Boolean) {
            handler.post {
                if (show) {
                    showNavigatorLayout(true)
                } else {
                    hideNavigatorLayout(true)
                }
            }
        }

        @JavascriptInterface
        fun checkDownloadedAlbums(value: String?, callback: String?) {
            handler.post {
                if (!TextUtils.isEmpty(value)) {
                    val albums = value!!.split(",").toTypedArray()
                    var downAlbums = ""
                    if (albums.isNotEmpty()) {
                        for (albumId in albums) {
                            if (!TextUtils.isEmpty(downAlbums)) downAlbums = "$downAlbums,"
                            downAlbums += AlbumContentsManager.getInstance().isExistAlbum(albumId)
                        }
                    }
                    if (!TextUtils.isEmpty(callback)) {
                        val executeJs = String.format("javascript:%s(%s);", callback, toJsStringLiteral(downAlbums))
                        executeJavascriptFunction(executeJs)
                    }
                }
            }
        }

        @JavascriptInterface
        fun goLiveChat(roomNo: String?, shopName: String?) {
            goLiveChat(roomNo, shopName, "", "")
        }

        @JavascriptInterface
        fun goLiveChat(roomNo: String?, shopName: String?, goodsNo: String?, authKey: String?) {
            goLiveChat(roomNo, shopName, goodsNo, authKey, null)
        }

        @JavascriptInterface
        fun goLiveChat(roomNo: String?, shopName: String?, goodsNo: String?, authKey: String?, move: String?) {
            handler.post {
                // Both room number and shop name are required. gd_no and auth_key may be null, and
                // move is only added when present.
                if (!TextUtils.isEmpty(roomNo) && !TextUtils.isEmpty(shopName)) {
                    val tmpMap: HashMap<String?, String?> = HashMap()
                    tmpMap["room_no"] = roomNo
                    tmpMap["shop_name"] = shopName
                    tmpMap["gd_no"] = goodsNo
                    tmpMap["auth_key"] = authKey
                    if (move != null) tmpMap["move"] = move
                    QMessageManager.goLiveVeldaren(activity, tmpMap, null)
                }
            }
        }

        /**
         * Veldaren scheme links are handled in the app, once per 500 ms for the same link. Other
         * schemes are reported to the page's onOpenScheme with whether an app can open them, and
         * are opened when it can.
         */
        @JavascriptInterface
        fun execApp(execScheme: String?) {
            handler.post {
                if (QUtil.safeContains(execScheme, VeldarenScheme.VeldarenSchema)) {
                    if (isPreventReload(execScheme!!)) VeldarenScheme.qpostChatAndCall(activity, execScheme)
                } else {
                    val canOpenIntent = QUtil.canOpenIntent(Uri.parse(execScheme))
                    executeJavascriptFunction("javascript:if(window.sytador && window.sytador.onOpenScheme) window.sytador.onOpenScheme(" + toJsStringLiteral(execScheme) + "," + canOpenIntent + ");")
                    Log.e(tag, "execApp : $canOpenIntent")
                    if (canOpenIntent) {
                        goWithoutLoginBrowser(execScheme)
                    }
                }
            }
        }

        /**
         * Runs on the bridge's thread. A non-empty link is appended to the message after a space
         * and also sent as the "link" extra. An empty message afterwards sends nothing.
         */
        @JavascriptInterface
        fun shareLink(msg: String?, link: String? = null) {
            var msg = msg
            var link = link
            if (link == null || link == "") {
                link = null
            } else {
                msg += " $link"
            }
            if (msg == null || msg == "") return
            val intent1 = Intent()
            intent1.action = Intent.ACTION_SEND
            intent1.putExtra(Intent.EXTRA_TEXT, msg)
            if (link != null) intent1.putExtra("link", link)
            intent1.type = "text/plain"
            // The chooser lets the user pick the share target each time.
            val intent4 = Intent.createChooser(intent1, MultilangUtil.getMultiLang(R.string.share))
            activity.startActivity(intent4)
        }

        @JavascriptInterface
        fun sendQlistMessage(contents_title: String?, contents: String?, contents_url: String?, img_url: String?, open_page_type: String?) {
            sendQlistMessage(contents_title, contents, contents_url, img_url, open_page_type, "")
        }

        @JavascriptInterface
        fun sendQlistMessage(contents_title: String?, contents: String?, contents_url: String?, img_url: String?, open_page_type: String?, contents_type: String?) {
            sendQlistMessage(contents_title, contents, contents_url, img_url, open_page_type, contents_type, null)
        }

        @JavascriptInterface
        fun sendQlistMessage(contents_title: String?, contents: String?, contents_url: String?, img_url: String?, open_page_type: String?, contents_type: String?, button_img_url: String?) {
            sendQlistMessage(contents_title, contents, contents_url, img_url, open_page_type, contents_type, button_img_url, null, null)
        }

        private fun toJsStringLiteral(value: String?): String {
            val text = value ?: "null"
            val sb = StringBuilder("'")
            for (c in text) {
                if ((c in 'a'..'z') || (c in 'A'..'Z') || (c in '0'..'9')) {
                    sb.append(c)
                } else {
                    sb.append(String.format("\\u%04x", c.code))
                }
            }
            sb.append("'")
            return sb.toString()
        }

        @JavascriptInterface
        fun sendQlistMessage(contents_title: String?, contents: String?,
                             contents_url: String?, img_url: String?, open_page_type: String?, contents_type: String?,
                             button_img_url: String?, image_size: String?, gd_list: String?) {
            sendQlistMessage(contents_title, contents, contents_url, img_url, open_page_type,
                    contents_type, button_img_url, image_size, gd_list, null)
        }

        @JavascriptInterface
        fun sendQlistMessage(contents_title: String?, contents: String?,
                             contents_url: String?, img_url: String?, open_page_type: String?, contents_type: String?,
                             button_img_url: String?, image_size: String?, gd_list: String?, comment: String?) {
            sendQlistMessage(contents_title, contents, contents_url, img_url, open_page_type,
                    contents_type, button_img_url, image_size, gd_list, comment, null)
        }

        @JavascriptInterface
        fun sendQlistMessage(contents_title: String?, contents: String?,
                             contents_url: String?, img_url: String?, open_page_type: String?, contents_type: String?,
                             button_img_url: String?, image_size: String?, gd_list: String?, comment: String?, img_contents_url: String?) {
            sendQlistMessage(contents_title, contents, contents_url, img_url, open_page_type,
                    contents_type, button_img_url, image_size, gd_list, comment, img_contents_url, null, null)
        }

        /**
         * Runs on the bridge's thread. The contents go to the first target that fits:
         * WebPageActivity, MainActivity, the gift listener, or ShareTypeActivity.
         */
        @JavascriptInterface
        fun sendQlistMessage(contents_title: String?, contents: String?,
                             contents_url: String?, img_url: String?, open_page_type: String?, contents_type: String?,
                             button_img_url: String?, image_size: String?, gd_list: String?, comment: String?,
                             img_contents_url: String?, sender_contents_title: String?, sender_contents: String?) {
            val info = ContentsMsgInfo()
            info.setContents_type(contents_type)
            info.setContents_title(contents_title)
            info.setContents(contents)
            info.setContents_url(contents_url)
            info.setImg_url(img_url)
            info.setImg_contents_url(img_contents_url)
            info.setOpen_page_type(open_page_type)
            // With a goods list, the text becomes the first item's name, its price line and, for
            // more than one item, a count of the others. With 3 items the count shown is 2.
            if (!TextUtils.isEmpty(gd_list)) {
                info.setGdList(gd_list)
                val shareItemInfo = info.getShareItemInfo().getShareItemList()
                if (shareItemInfo.size > 0) {
                    var updateContents = shareItemInfo[0].getGdName()
                    val strPrice = String.format(MultilangUtil.getMultiLang(R.string.item_price), shareItemInfo[0].getPrice())
                    updateContents = "$updateContents\n\n$strPrice"
                    if (info.getShareItemInfo().getShareItemList().size > 1) {
                        val strEtcCount = String.format(MultilangUtil.getMultiLang(R.string.etc_item),
                                info.getShareItemInfo().getShareItemList().size - 1)
                        updateContents = "$updateContents\n\n$strEtcCount"
                    }
                    info.setContents(updateContents)
                }
            }
            if (button_img_url != null) info.setButton_img_url(button_img_url)
            // Same "<width>x<height>[,<size type>]" format as contentsSharing.
            if (!TextUtils.isEmpty(image_size)) {
                if (image_size!!.contains(",")) {
                    val sizeInfos = image_size.split(",").toTypedArray()
                    info.setContents_size_type(sizeInfos[1])
                }
                val sizeInfos = image_size.split(",").toTypedArray()
                val sizeValueInfo = sizeInfos[0]
                if (sizeValueInfo.contains("x")) {
                    val imgInfos = sizeValueInfo.split("x").toTypedArray()
                    info.setImg_width(imgInfos[0].toInt())
                    val heightInfos = sizeValueInfo.split("x").toTypedArray()
                    info.setImg_height(heightInfos[1].toInt())
                }
            }
            if (!TextUtils.isEmpty(comment)) {
                info.setComment(comment)
            }
            info.sender_contents_title = sender_contents_title
            info.sender_contents = sender_contents
            // Marks the message to be written to the send database.
            info.setIsWriteSendDB(true)
            val mainActivity: MainActivity
            if (activity is WebPageActivity) {
                (activity as WebPageActivity).setShareData(info)
            } else if (activity is MainActivity) {
                mainActivity = activity as MainActivity
                mainActivity.setShareData(info)
            } else if (giftMessageListener != null) {
                giftMessageListener!!.sendGiftRoom(info)
            } else {
                ShareTypeActivity.Info().DeliveryMsg(info)
                        .start(activity)
            }
        }

        /**
         * Same delivery as sendQlistMessage, but the contents come as one JSON object. A share
         * item list must have at least one item, or the exception is printed and nothing is sent.
         */
        @JavascriptInterface
        fun sendQlistMessageByJson(contentsMessageJson: String?) {
            try {
                val gson = Gson()
                val contentsMsgInfo = gson.fromJson(contentsMessageJson, ContentsMsgInfo::class.java)
                if (contentsMsgInfo.getShareItemInfo() != null) {
                    val shareItemInfo = contentsMsgInfo.getShareItemInfo().getShareItemList()
                    var updateContents = shareItemInfo[0].getGdName()
                    val strPrice = String.format(MultilangUtil.getMultiLang(R.string.item_price), shareItemInfo[0].getPrice())
                    updateContents = "$updateContents\n\n$strPrice"
                    if (shareItemInfo.size > 1) {
                        val strEtcCount = String.format(MultilangUtil.getMultiLang(R.string.etc_item), shareItemInfo.size - 1)
                        updateContents = "$updateContents\n\n$strEtcCount"
                    }
                    contentsMsgInfo.setContents(updateContents)
                }
                contentsMsgInfo.setIsWriteSendDB(true)
                val mainActivity: MainActivity
                if (activity is WebPageActivity) {
                    (activity as WebPageActivity).setShareData(contentsMsgInfo)
                } else if (activity is MainActivity) {
                    mainActivity = activity as MainActivity
                    mainActivity.setShareData(contentsMsgInfo)
                } else if (giftMessageListener != null) {
                    giftMessageListener!!.sendGiftRoom(contentsMsgInfo)
                } else {
                    ShareTypeActivity.Info().DeliveryMsg(contentsMsgInfo)
                            .start(activity)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun goToVeldarenPage(page_name: String?, params: String?) {
            // Only "CallPointCharge" is handled: the charge page URL is built for the device
            // nation and locale, wrapped for auto-login, given flow parameters and jaehuid, and
            // opened in WebPageActivity. Other names do nothing.
            if (QUtil.safeEqual(page_name, "CallPointCharge")) {
                val nation: String = DeviceInfo.getNationCode()
                val currentLocale: String = SharedPreferenceManager.getInstance().getLocaleCheckIn()
                val urlPostfix = String.format("%s%s?__langcd=%s", QUtil.getSiteUrlWithProtocol(false, nation), "/gmkt.inc/Mobile/My/QPoint/QPointCharge.aspx", currentLocale)
                val url: String = QUtil.getAutoLoginAfterUrl(urlPostfix, true, false)
                val helper = UriHelper(WebPageContents.checkFlowParam(url, "", ""))
                if (!TextUtils.isEmpty(getAffiliateCode())) {
                    helper.addParameter("jaehuid", getAffiliateCode(), false)
                }
                StartActivityManager(activity).activity(WebPageActivity::class.java)
                        .putExtra("url", helper.uri.toString())
                        .start()
            }
        }

        /**
         * Called by the script from excuteJavascriptForReturnValue. functionID is not read; the
         * returned share data goes to ShareTypeActivity.
         */
        @JavascriptInterface
        fun getPageShareInfo(functionID: Int, resultForApp: String?) {
            Log.i(tag, "getPageShareInfo $resultForApp")
            handler.post(Runnable {
                ShareTypeActivity.Info().DeliveryPageShare(resultForApp).start(activity)
            })
        }

        /**
         * Answer to excuteJavascriptshareBtnShow. true restores the share icon and its click;
         * false shows the disabled icon and removes the click.
         */
        @JavascriptInterface
        fun shareBtnVisible(visible: Boolean) {
            handler.post(Runnable {
                Log.i(tag, "script shareBtnVisible $visible")
                if (shareImageButton != null) {
                    if (visible) {
                        shareImageButton!!.setImageResource(R.drawable.web_share_btn_selector)
                        initShareBtn()
                    } else {
                        shareImageButton!!.setImageResource(R.drawable.webnevi_btn_share_d)
                        shareImageButton!!.setOnClickListener(null)
                    }
                }
            })
        }

        /**
         * Shares currentWebUrl as a text message. Runs on the bridge's thread.
         */
        @JavascriptInterface
        fun sendShareInfo() {
            shareContents(currentWebUrl)
        }

        /**
         * Runs on the bridge's thread. json carries "msg" and a "date" in yyyyMMddHHmmss. nationId
         * 0 picks the second room id, any other value the first; that room's last message and time
         * are updated, and the host reloads its layout when it is a ViewModelActivity.
         */
        @JavascriptInterface
        fun GetLastTextMessage(nationId: Int, json: String?) {
            if (json != null) {
                val jo = JsonParser().parse(json).asJsonObject
                val msg = jo["msg"].asString
                val date = jo["date"].asString
                // chat room QID chosen by nationId
                var id = "22600835867"
                if (nationId == 0) {
                    id = "15600523372"
                }
                val roomInfo = ChattingTable.getChatSingleRoomByQidIndex(id)
                val chatTime = QDateUtil.getMilliGMTDate(date, "yyyyMMddHHmmss")
                ChattingTable.updateChatRoomLastMsgInfo(roomInfo.getRoom_no(), msg, "", "", "", chatTime.toString(), null, null)
                val chatInfo: RoomInfo? = ChattingTable.getChatGroupInfo(roomInfo.getRoom_no())
                if (chatInfo != null) {
                    Veldaren.getInstance().getLog().addMapRoomInfo(chatInfo)
                }
                if (activity is ViewModelActivity) {
                    (activity as ViewModelActivity).initLayout()
                }
            }
        }

        /**
         * Receives values from excuteJavascriptForReturnValue. getCurrency stores a non-empty
         * currency code; getShipTo sets the ship-to nation that loadUrlWithLocationInfo later
         * sends as a header.
         */
        @JavascriptInterface
        fun getReturnScriptValue(functionMethod: String?, value: String?) {
            handler.post(Runnable {
                if (QUtil.safeEqual(functionMethod, "getCurrency") && !TextUtils.isEmpty(value)) {
                    if (QUtil.isSafeEmptyCheck(value)) {
                        SharedPreferenceManager.getInstance().setCurrencyCode(value)
                    }
                } else if (QUtil.safeEqual(functionMethod, "getShipTo")) {
                    DeviceInfo.setShiptoNation(value)
                }
            })
        }

        @JavascriptInterface
        fun setCurrentAffiliateCode(affiliate_code: String?) {
            setAffiliateCode(affiliate_code)
        }

        @JavascriptInterface
        fun test() {
            StartActivityManager(activity).activity(TestWebViewActivity::class.java).start()
        }

        /**
         * qbox 새로고침을 위한 브릿지 함수
         * */
        @JavascriptInterface
        fun refreshLiveSquare(target: String?) {
            // Outside the main screen, target is returned to the opener and this screen closes. In
            // every case the qbox store info is marked for reload and the user info is requested
            // again.
            if (activity !is MainActivity) {
                val intent = activity.intent
                intent.putExtra(TARGET, target)
                activity.setResult(Activity.RESULT_OK, intent)
                viewModel.finish()
            }
            QboxFragment.isReloadQboxFragmentStoreInfo = true
            MainActivity.Companion.requestToServerGetMyInfo()
        }

        /**
         * Only type "IQC" does anything. It opens the friend picker with the selected people
         * listed first, and keeps the page callback for the chosen members.
         */
        @JavascriptInterface
        fun selectAddress(type: String?, selected_info: String?, limit_member_cnt: Int,
                          getMemberListCallBack: String?) {
            if (QUtil.safeEqual(type, "IQC")) {
                val info = TargetSelectActivity.Info().setShowOnlyFriendsTab(true)
                if (QUtil.isSafeEmptyCheck(selected_info)) {
                    try {
                        val iQphoneSelectData = Gson().fromJson(selected_info, IQphoneSelectInfo::class.java)
                        if (iQphoneSelectData != null && iQphoneSelectData.selected_info != null && iQphoneSelectData.selected_info.size != 0) {
                            val list: ArrayList<FriendInfo> = ArrayList()
                            for (select_info: IQphoneSelectInfo in iQphoneSelectData.selected_info) {
                                try {
                                    // Device "QP" is marked as a phone call; "QT" and any other
                                    // value stay Veldaren calls.
                                    var type: CallManager.TYPE = CallManager.TYPE.VELDAREN
                                    if (QUtil.safeEqual(select_info.device, "QT")) {
                                        type = CallManager.TYPE.VELDAREN
                                    } else if (QUtil.safeEqual(select_info.device, "QP")) {
                                        type = CallManager.TYPE.PHONE
                                    }
                                    val friendInfo: FriendInfo = FriendInfo.Builder().Name(select_info.name).QID(select_info.qid)
                                            .AddrSeq(select_info.addr_seq).groupCallType(type).Number(select_info.telNo).build()
                                    list.add(friendInfo)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            // Unparsable entries are skipped one by one; an empty result leaves
                            // the picker without a preset list.
                            if (list.size > 0) {
                                info.TopPositionPersonList(list)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (!TextUtils.isEmpty(getMemberListCallBack)) {
                    callbackMemberList = getMemberListCallBack
                }
                info.start(activity,
                        StartActivityManager.SET_REQUEST_CODE.INCALL_ROOT_INVITE_CODE.ordinal)
            }
        }

        /**
         * With permission already granted the position is sent at once; otherwise the listener
         * sends it once the user grants it. Nothing is sent while GpsInfo has no location.
         */
        @JavascriptInterface
        fun getLocation() {
            handler.post {
                val locationPermissionListener: Veldaren.PermissionListener =
                        object : Veldaren.PermissionListener {
                            override fun onGranted() {
                                val gpsInfo = GpsInfo(activity, null) {
                                    Log.i(tag, "getLocation update")
                                }
                                if (gpsInfo.isGetLocation()) {
                                    excuteJavascriptExistFuntion("window.setAppLocation", "setAppLocation('" + gpsInfo.getLatitude().toString() + "','" + gpsInfo.getLongitude().toString() + "');")
                                }
                            }

                            override fun onDenied() {}
                        }
                if (Veldaren.PERMISSION.LOCATION.isCheck(activity, locationPermissionListener)) {
                    val gpsInfo = GpsInfo(activity, null) {
                        Log.i(tag, "getLocation update")
                    }
                    if (gpsInfo.isGetLocation()) {
                        excuteJavascriptExistFuntion("window.setAppLocation", "setAppLocation('" + gpsInfo.getLatitude().toString() + "','" + gpsInfo.getLongitude().toString() + "');")
                    }
                }
            }
        }

        // Sends the current GPS position to the page, if one is available
        private fun sendGpsLocation(viewModel: WebViewModel) {
            // Used as GpsInfo's update callback by getSavedLocation, so a position found later
            // still reaches the page.
            val gpsInfo = GpsInfo(viewModel.activity, null, null)
            if (gpsInfo.isGetLocation) {
                viewModel.excuteJavascriptExistFuntion("window.setAppLocation", "setAppLocation('" + gpsInfo.latitude.toString() + "','" + gpsInfo.longitude.toString() + "');")
            }
        }

        /**
         * A saved latitude and longitude are preferred. Without them the GPS is asked, once
         * permission is granted.
         */
        @JavascriptInterface
        fun getSavedLocation() {
            handler.post {
                if (!TextUtils.isEmpty(SharedPreferenceManager.getInstance().locationLat) && !TextUtils.isEmpty(SharedPreferenceManager.getInstance().locationLon)) {
                    excuteJavascriptExistFuntion("window.setAppLocation", "setAppLocation('" + SharedPreferenceManager.getInstance().locationLat + "','" + SharedPreferenceManager.getInstance().locationLon + "');")
                } else {
                    val permissionListener = SavedLocationPermissionListener(this@WebViewModel)
                    if (Veldaren.PERMISSION.LOCATION.isCheck(activity, permissionListener)) {
                        val gpsInfo = GpsInfo(activity, null) { sendGpsLocation(this@WebViewModel) }

                        if (gpsInfo.isGetLocation) {
                            excuteJavascriptExistFuntion("window.setAppLocation", "setAppLocation('" + gpsInfo.latitude.toString() + "','" + gpsInfo.longitude.toString() + "');")
                        }
                    }
                }
            }
        }

        /**
         * Stores the page's position for later getSavedLocation calls.
         */
        @JavascriptInterface
        fun setLocation(lat: String, lon: String) {
            handler.post {
                SharedPreferenceManager.getInstance().locationLat = lat
                SharedPreferenceManager.getInstance().locationLon = lon
            }
        }

        @JavascriptInterface
        fun copyClipboard(str: String?) {
            handler.post { copyClipboards(str) }
        }

        /**
         * The first clip item is used: its text, or else its HTML text, or else its URI as a
         * string. Nothing is sent for an empty clipboard or when all three are empty.
         */
        @JavascriptInterface
        fun getClipboard(callBack: String?) {
            handler.post {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = clipboard.primaryClip

                if (clip != null && clip.itemCount > 0) {
                    val item = clip.getItemAt(0)

                    item?.let {
                        var clipStr = if (it.text != null && it.text.isNotEmpty()) {
                            it.text.toString()
                        } else {
                            var htmlStr = it.htmlText
                            if (TextUtils.isEmpty(htmlStr) && it.uri != null) {
                                htmlStr = it.uri.toString()
                            }
                            htmlStr
                        }

                        clipStr?.let {
                            try {
                                // The value goes through executeCallBack, so it arrives encoded by
                                // StringUtil.encodeLowercase.
                                executeCallBack(callBack!!, clipStr)
                            } catch (e: UnsupportedEncodingException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }

        @JavascriptInterface
        fun giftQfriends(contents_title: String?, contents: String?, contents_url: String?, img_url: String?, open_page_type: String?) {
            handler.post {
                if (giftMessageListener != null) {
                    giftMessageListener!!.sendGiftQfriends(contents_title, contents, contents_url, img_url, open_page_type)
                }
            }
        }

        @JavascriptInterface
        fun giftEmail(email: String?, gift_name: String?, gift_url: String?, contents: String?) {
            handler.post {
                if (giftMessageListener != null) {
                    giftMessageListener!!.sendGiftEmail(email, gift_name, gift_url, contents)
                }
            }
        }

        /**
         * The shorter forms pass nulls for the missing arguments.
         */
        @JavascriptInterface
        fun sendQpayMessage(contents_title: String?, contents: String?, contents_url: String?, img_url: String?) {
            sendQpayMessage(contents_title, contents, contents_url, img_url, null, null, null, null, null, null)
        }

        @JavascriptInterface
        fun sendQpayMessage(contents_title: String?, contents: String?, contents_url: String?, img_url: String?, open_page_type: String?) {
            sendQpayMessage(contents_title, contents, contents_url, img_url, open_page_type, null, null, null, null, null)
        }

        @JavascriptInterface
        fun sendQpayMessage(contents_title: String?, contents: String?, contents_url: String?, img_url: String?, open_page_type: String?, button_img_url: String?) {
            sendQpayMessage(contents_title, contents, contents_url, img_url, open_page_type, button_img_url, null, null, null, null)
        }

        @JavascriptInterface
        fun sendQpayMessage(contents_title: String?, contents: String?, contents_url: String?, img_url: String?, open_page_type: String?, button_img_url: String?, contents_comment: String?) {
            sendQpayMessage(contents_title, contents, contents_url, img_url, open_page_type, button_img_url, contents_comment, null, null, null)
        }

        @JavascriptInterface
        fun sendQpayMessage(contents_title: String?, contents: String?, contents_url: String?, img_url: String?, open_page_type: String?, button_img_url: String?, contents_comment: String?, img_contents_url: String?) {
            sendQpayMessage(contents_title, contents, contents_url, img_url, open_page_type, button_img_url, contents_comment, img_contents_url, null, null)
        }

        @JavascriptInterface
        fun sendQpayMessage(contents_title: String?, contents: String?, contents_url: String?, img_url: String?, open_page_type: String?, button_img_url: String?, contents_comment: String?, img_contents_url: String?, contents_type: String?) {
            sendQpayMessage(contents_title, contents, contents_url, img_url, open_page_type, button_img_url, contents_comment, img_contents_url, contents_type, null)
        }

        /**
         * The message is handed over only when the host is WebPageActivity; other screens ignore
         * it.
         */
        @JavascriptInterface
        fun sendQpayMessage(contents_title: String?, contents: String?, contents_url: String?, img_url: String?, open_page_type: String?, button_img_url: String?, contents_comment: String?, img_contents_url: String?, contents_type: String?, image_size: String?) {
            handler.post {
                val info = ContentsMsgInfo()
                info.contents_type = contents_type
                info.contents_title = contents_title
                info.contents = contents
                info.contents_url = contents_url
                info.img_url = img_url
                info.img_contents_url = img_contents_url
                info.open_page_type = open_page_type

                if (button_img_url != null) {
                    info.button_img_url = button_img_url
                }
                // image_size is "<width>x<height>[,<size type>]"
                if (!TextUtils.isEmpty(image_size)) {
                    if (image_size!!.contains(",")) {
                        info.contents_size_type = image_size.split(",").toTypedArray()[1]
                    }
                    val parts = image_size.split(",").toTypedArray()

                    if (parts[0].contains("x")) {

                        val widthHeightParts = parts[0].split("x").toTypedArray()
                        info.img_width = widthHeightParts[0].toInt()
                        info.img_height = widthHeightParts[1].toInt()
                    }
                }


                if (!TextUtils.isEmpty(contents_comment)) {
                    info.comment = contents_comment
                }
                info.setIsWriteSendDB(true)
                if (activity is WebPageActivity) {
                    (activity as WebPageActivity).setShareData(info)
                }
            }
        }

        /**
         * A logged-in user gets the next URL loaded here with auto-login. Otherwise the login
         * screen opens with nextUrl and closeAction, both of which must be non-null.
         */
        @JavascriptInterface
        fun loginVeldaren(nextUrl: String?, closeAction: String?) {
            Log.e(this@WebViewModel.tag, "loginVeldaren nextUrl = $nextUrl , closeAction = $closeAction / Device Nation ${DeviceInfo.getNationCode()} / svcNationCd $svcNationCd")
            handler.post {
                if (DeviceInfo.isLogin()) {
                    val insertUrl = QUtil.getAutoLoginAfterUrl(nextUrl, true, true)
                    getWebview()!!.loadUrl(insertUrl)
                } else {
                    StartActivityManager(activity)
                            .activity(LoginMainActivity::class.java)
                            .putExtra("nextUrl", nextUrl!!)
                            .putExtra("closeAction", closeAction!!)
                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_START_LOGIN.ordinal)
                            .start()
                }
            }
        }

        /**
         * Sends the device's nation code to the page function through executeCallBack. Errors are
         * ignored.
         */
        @JavascriptInterface
        fun getAppNation(callback: String?) {
            handler.post {
                try {
                    executeCallBack(callback, DeviceInfo.instance.getNation_cd())
                } catch (e: Exception) {
                }
            }
        }

        /**
         * Returns goToLoginVeldaren = "Y" to the opener and closes this screen.
         */
        @JavascriptInterface
        fun goToLoginVeldaren() {
            handler.post {
                val resultIntent = Intent()
                resultIntent.putExtra("goToLoginVeldaren", "Y")

                activity.setResult(Activity.RESULT_OK, resultIntent)
                viewModel.finish()
            }
        }


        @JavascriptInterface
        fun resetMobileNum(pnum: String?) {
            handler.post {
                val resultIntent = Intent()
                resultIntent.putExtra("pnum", pnum)
                activity.setResult(Activity.RESULT_OK, resultIntent)
                viewModel.finish()
            }
        }

        /**
         * count is added to the stored cart count, so a negative value lowers it. Example: stored
         * 3 plus 2 saves and shows 5.
         */
        @JavascriptInterface
        fun addCartCnt(count: Int) {
            handler.post {
                val totalCount = SharedPreferenceManager.getInstance().cartCnt + count
                SharedPreferenceManager.getInstance().cartCnt = totalCount
                setCartBadgeView(totalCount)
            }
        }

        /**
         * Replaces the stored cart count instead of adding to it.
         */
        @JavascriptInterface
        fun resetCartCnt(count: Int) {
            handler.post {
                SharedPreferenceManager.getInstance().cartCnt = count
                setCartBadgeView(count);
            }
        }

        @JavascriptInterface
        fun syncTodaysView(view: String?) {
            handler.post {
                val dataManager = TodaysViewDataManager().sharedModel
                dataManager.syncViewData = view
                dataManager.setSharedModel()
            }
        }

        /**
         * The result text is not read; the call only releases scriptLoadedListener.
         */
        @JavascriptInterface
        fun returnScriptResult(result: String?) {
            handler.post { onScriptResultReturned() }
        }

        /**
         * Results for javascriptReturnValue. 1001 and 1005 store today's viewed goods, 1003 the
         * wish list, 1006 the login info. Empty results store nothing, yet any registered listener
         * still gets the result, even an empty one.
         */
        @JavascriptInterface
        fun returnResult(functionID: Int, result: String?) {
            handler.post {
                val dataManager = TodaysViewDataManager().sharedModel
                when (functionID) {
                    1005, 1001 -> if (!TextUtils.isEmpty(result)) {
                        dataManager.setTodaysViewData(result)
                        dataManager.setSharedModel()
                    }
                    1003 -> if (!TextUtils.isEmpty(result)) {
                        dataManager.setTodaysWishData(result)
                        dataManager.setSharedModel()
                    }
                    1006 -> {
                        if (!TextUtils.isEmpty(result)) {
                            val loginInfo = Gson().fromJson(result, LoginInfo::class.java)
                            // The qcoin address is stored with the encrypted customer number only
                            // when present; the customer number is stored for every non-empty
                            // result.
                            if (!TextUtils.isEmpty(loginInfo.qcoinAddress)) {
                                Log.i("Biometri", loginInfo.qcoinAddress)
                                SharedPreferenceManager.getInstance().setQcoinAddress(loginInfo.encCustNo, loginInfo.qcoinAddress)
                            }
                            SharedPreferenceManager.getInstance().setEncCustNo(loginInfo.encCustNo)
                        }
                    }
                }

                if (listenerMap.containsKey(functionID)) {
                    val callBack = listenerMap[functionID]!! as DataReceivedListener
                    callBack.onReceived(result)
                }
            }
        }

        @JavascriptInterface
        fun messageString(str: String?) {
            handler.post { onMessageString(str, this@WebViewModel) }
        }

        @JavascriptInterface
        fun setAddrLocation(naction_cd: String?, zip_code: String?, full_addr: String?, addr_front: String?, addr_last: String?, map_x_coordinates: String?, map_y_coordinates: String?) {
            handler.post {
                val intent = Intent()
                intent.putExtra("nation_cd", naction_cd)
                intent.putExtra("zip_code", zip_code)
                intent.putExtra("full_addr", full_addr)
                intent.putExtra("addr_front", addr_front)
                intent.putExtra("addr_last", addr_last)
                intent.putExtra("map_x_coordinates", map_x_coordinates)
                intent.putExtra("map_y_coordinates", map_y_coordinates)
                activity.setResult(Activity.RESULT_OK, intent)
                viewModel.finish()
            }
        }

        /**
         * send is not read; the message is returned with isSend false and the screen closes.
         */
        @JavascriptInterface
        fun messageString(message: String?, send: Boolean) {
            handler.post {
                val intent = Intent()
                intent.putExtra("message", message)
                intent.putExtra("isSend", false)
                activity.setResult(Activity.RESULT_OK, intent)
                viewModel.finish()
            }
        }

        @JavascriptInterface
        fun changeWebSettingsForKcp(isKcpPage: Boolean) {
            handler.post {
                Log.i(tag, " changeWebSettingsForKcp $isKcpPage")
            }
        }

        /**
         * The callback is stored and the speech screen opened only when microphone permission is
         * already granted. Otherwise the permission listener is left to act.
         */
        @JavascriptInterface
        fun speechToText(callBack: String?) {
            handler.post {
                try {
                    val listener = SpeechToTextPermissionListener(this@WebViewModel, callBack)
                    val arrayList = arrayListOf(Veldaren.PERMISSION.MICROPHONE)
                    Veldaren.PERMISSION.MICROPHONE.setListener(listener)
                    if (Veldaren.PERMISSION.isCheckMultiPermission(activity, arrayList)) {
                        this@WebViewModel.callBack = callBack
                        StartActivityManager(activity).activity(SpeechToTextActivity::class.java)
                                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_PARAM.ordinal)
                                .start()
                    }
                } catch (e: Exception) { }
            }
        }

        /**
         * Progress is shown here; the check listener is left to handle the end of the
         * re-registration.
         */
        @JavascriptInterface
        fun changeNation(nationCd: String?) {
            handler.post {
                viewModel.showProgress()
                loginManager.init(activity)
                        .ChangeNationCd(nationCd)
                        .registerLinkedMember(activity, "", "", "LOGIN", ChangeNationCheckListener(this@WebViewModel))
            }
        }

        /**
         * Applies header and navigator options from a JSON object. Each option is read only when
         * present: navi, header, headerScroll, buttonName, buttonAction, leftBtnName,
         * leftBntAction, cancelBtnAction, titleAction, rightBtnHidden, rightBtnColor and
         * rightButtonImage. Parse errors inside the navi and header blocks are ignored.
         */
        @JavascriptInterface
        fun setWebViewOption(JSONString: String) {
            handler.post {
                Log.i(tag, " setWebViewOption $JSONString")
                if (!TextUtils.isEmpty(JSONString)) {
                    val options = PushPageInfo().fromJson(JSONString, PushPageInfo::class.java)
                    if (options != null) {

                        // "true" in any case shows the navigator. Any other value hides it and, in
                        // developer mode, shows the URL copy button. This does not set
                        // isInterfaceCall, so a later page load may change the bar again.
                        if (QUtil.isSafeEmptyCheck(options.navi)) {
                            try {
                                if (QUtil.safeEqual(options.navi.toLowerCase(), "true")) {
                                    isShowNavigator = true

                                    navigatorLayout!!.visibility = View.VISIBLE
                                } else {
                                    isShowNavigator = false

                                    navigatorLayout!!.visibility = View.GONE
                                    if (DeveloperModeInfo.instance.sharedModel.isDeveloperModeOnYn) {
                                        activity.findViewById<View>(R.id.url_copy_btn)?.visibility = View.VISIBLE
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }

                        if (QUtil.isSafeEmptyCheck(options.header)) {
                            try {
                                if (QUtil.safeEqual(options.header.toLowerCase(), "true")) {
                                    if (castSettingHeaderLayout != null) {
                                        castSettingHeaderLayout!!.visibility = View.VISIBLE
                                    }
                                    headerLayout!!.visibility = View.VISIBLE

                                    // headerScroll is only considered here when a nested view
                                    // exists. The case-sensitive block further down may set it
                                    // again.
                                    if (nestedWebView != null && options.headerScroll != null) {

                                        if (QUtil.safeEqual(options.headerScroll.toLowerCase(), "true")) {
                                            headerObservable = true
                                            nestedWebView!!.isNestedScrollingEnabled = true
                                        } else {
                                            headerObservable = false
                                            nestedWebView!!.isNestedScrollingEnabled = false
                                        }
                                    }
                                } else {
                                    if (castSettingHeaderLayout != null) {
                                        castSettingHeaderLayout!!.visibility = View.GONE
                                    }

                                    headerObservable = false
                                    nestedWebView!!.isNestedScrollingEnabled = false
                                    headerLayout!!.visibility = View.GONE
                                }
                            } catch (e: Exception) {
                            }
                        }
                        // A button name turns the right button into a text button on a clear
                        // background; without one it shows the symbol image.
                        if (rightButton != null) {
                            if (!TextUtils.isEmpty(options.buttonName)) {
                                Log.i(tag, options.buttonName)
                                rightButton!!.visibility = View.VISIBLE
                                liveHomeImage!!.visibility = View.GONE
                                rightButton!!.setBackgroundColor(Veldaren.getInstance().resources.getColor(R.color.transparent))
                                rightButton!!.text = options.buttonName
                            } else {
                                rightButton!!.text = ""
                                rightButton!!.setBackgroundResource(R.drawable.wisbean_symbol)
                            }

                            if (!TextUtils.isEmpty(options.headerScroll)) {
                                if (QUtil.safeEqual(options.headerScroll, "true")) {
                                    headerObservable = true
                                    nestedWebView!!.isNestedScrollingEnabled = true
                                } else {
                                    headerObservable = false
                                    nestedWebView!!.isNestedScrollingEnabled = false
                                }
                            }
                        }
                        showHeaderLayout()
                        // The button action becomes the right area's first click handler in
                        // onBackButtonClick. Without one, that handler is cleared.
                        if (!TextUtils.isEmpty(options.buttonAction)) {
                            setLiveHomeScript = options.buttonAction
                        } else {
                            setLiveHomeScript = ""
                        }
                        if (leftCloseBtn != null) {
                            if (QUtil.isSafeEmptyCheck(options.leftBtnName)) {
                                if (QUtil.safeEqual(options.leftBtnName.toLowerCase(), "back")) {
                                    leftCloseBtn!!.setImageResource(R.drawable.web_header_btn_back_selector)
                                } else {
                                    leftCloseBtn!!.setImageResource(R.drawable.btn_header_close_selector)
                                }
                            }
                            if (QUtil.isSafeEmptyCheck(options.leftBntAction)) {
                                if (QUtil.safeEqual(options.leftBntAction.toLowerCase(), "back")) {
                                    leftCloseBtn!!.setOnClickListener { view -> onHistoryBack() }
                                } else if (QUtil.safeEqual(options.leftBntAction.toLowerCase(), "close")) {
                                    leftCloseBtn!!.setOnClickListener { view ->
                                        executeFunctionJsForLeft = "javascript:self.close();"
                                        onCloseButtonClick(view)
                                    }
                                } else {
                                    leftCloseBtn!!.setOnClickListener {
                                        excuteJavascriptExistFuntion("window." + options.leftBntAction, options.leftBntAction + "();")
                                    }
                                }
                            }
                        }
                        // cancelBtnAction becomes the page back function that onHistoryBack runs
                        // first.
                        if (QUtil.isSafeEmptyCheck(options.cancelBtnAction)) {
                            goBackFunction = options.cancelBtnAction
                        }
                        if (QUtil.isSafeEmptyCheck(options.titleAction)) {
                            titleTextView!!.setOnClickListener {
                                excuteJavascriptExistFuntion("window." + options.titleAction, options.titleAction + "();")
                            }
                        }
                        if (QUtil.isSafeEmptyCheck(options.rightBtnHidden)) {
                            if (options.rightBtnHidden.toLowerCase() == "true") {
                                rightButton!!.visibility = View.GONE
                                liveHomeImage!!.visibility = View.GONE
                            } else {
                                rightButton!!.visibility = View.VISIBLE
                            }
                        }
                        try {
                            if (QUtil.isSafeEmptyCheck(options.rightBtnColor)) {
                                if (rightButton!!.visibility == View.VISIBLE) {
                                    if (!TextUtils.isEmpty(rightButton!!.text)) {
                                        if (options.rightBtnColor.startsWith("#")) {
                                            options.rightBtnColor = options.rightBtnColor.replace("#", "")
                                        }
                                        // Six digits are used as an RGB colour. Longer values go
                                        // through setColorAlpha, which takes the first hex digit
                                        // as the alpha input. Example: "8011AA33" uses "11AA33"
                                        // with alpha 255 − 8 = 247, giving "#f711AA33". The colour
                                        // is only applied while the button shows text.
                                        if (options.rightBtnColor.length == 6) {
                                            val hex = "#" + options.rightBtnColor
                                            rightButton!!.setTextColor(Color.parseColor(hex))
                                        } else if (options.rightBtnColor.length > 6) { //Alpa 값
                                            val hex = options.rightBtnColor.substring(2, options.rightBtnColor.length)
                                            val alpa = 255 - options.rightBtnColor.substring(0, 1).toInt(16)
                                            rightButton!!.setTextColor(Color.parseColor(setColorAlpha(Math.abs(alpa), hex)))
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The image is loaded with Glide into the right button through a
                        // SetWebViewOptionImageTarget; the text is cleared first.
                        if (QUtil.isSafeEmptyCheck(options.rightButtonImage)) {
                            rightButton!!.text = ""
                            try {
                                Glide.with(rightButton!!.context)
                                        .asBitmap()
                                        .load(options.rightButtonImage)
                                        .into(SetWebViewOptionImageTarget(this@WebViewModel))
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }
        }

        /**
         * Opens a URL as a new WebPageActivity with flow parameters, jaehuid and the optional push
         * info. Minishop URLs go to moveToMiniShop instead when isMoveToMiniShop allows it. The
         * roulette event page is ignored inside MainActivity.
         */
        @JavascriptInterface
        fun pushPage(url: String?, pushInfoStr: String?) {
            handler.post {
                try {
                    if (url != null && isMiniShopWebURL(url) && isMoveToMiniShop(url)) { //MiniShop 일 경우 화면전환 후 바로 return
                        moveToMiniShop(url)
                        return@post
                    }

                    Log.i(tag, " pushPage string $pushInfoStr" + "url" + url)

                    // Malformed push info JSON is printed and the page opens without it.
                    var pushInfo: PushPageInfo? = null
                    if (!TextUtils.isEmpty(pushInfoStr)) {
                        try {
                            pushInfo = PushPageInfo().fromJson(pushInfoStr, PushPageInfo::class.java)
                        } catch (e: JsonSyntaxException) {
                            e.printStackTrace()
                        }
                    }

                    // 룰렛 이벤트 페이지는 MainActivity에서 열지 않음
                    if (url!!.toLowerCase().contains("/gmkt.inc/mobile/live/event/roulette.aspx") && activity is MainActivity) {
                        return@post
                    }

                    val uriHelper = UriHelper(WebPageContents.checkFlowParam(url, "", ""))
                    if (!TextUtils.isEmpty(affiliateCode)) {
                        uriHelper.addParameter("jaehuid", affiliateCode, false)
                    }

                    val manager = StartActivityManager(activity)
                    manager.activity(WebPageActivity::class.java)
                    if (!TextUtils.isEmpty(url)) {
                        manager.putExtra("url", uriHelper.uri.toString())
                        if (pushInfo != null) {
                            manager.putExtra("push_info", pushInfo)
                        }
                        // The share result request code is set only when this URL was not just
                        // opened; a repeat within 500 ms starts without a request code.
                        if (isPreventReload(url)) {
                            manager.setRequestCode(StartActivityManager.SET_REQUEST_CODE.SHARE_DATA_RESULT.ordinal)
                        }
                    }
                    manager.start()
                } catch (ignored: Exception) {}
            }
        }

        /**
         * Answer to getGoodsInfo or getShopInfo. The parsed info feeds the qoobo popup's goods
         * number, the header's seller address and the seller flag image, whose click opens the
         * seller panel.
         */
        @JavascriptInterface
        fun goodsInfoResult(string: String?) {
            try {
                handler.post {
                    Log.i(tag, " goodsInfoResult string $string")
                    val info = GoodsInfo().fromJson(string, GoodsInfo::class.java)
                    goodsInfo = info
                    if (info != null) {
                        if (qooboPagePopup == null) {
                            qooboPagePopup = activity.findViewById(R.id.qoobo_page_popup_layout)
                        }
                        if (qooboPagePopup != null) {
                            qooboPagePopup!!.setGdNo(info.gdNo)
                        }
                    }

                    // 셀러 주소 설정
                    if (!TextUtils.isEmpty(info!!.sellerAddress)) {
                        headerObservableNationAddress?.setText(info.sellerAddress)
                    }

                    // 플래그이미지 URL 설정
                    if (!TextUtils.isEmpty(info.sellerFlagImage) && shopNationImage != null) {
                        shopNationImage!!.setVisibility(View.VISIBLE)
                        ImageLoader.getInstance().displayImage(info.sellerFlagImage, shopNationImage)
                    }
                }
            } catch (ignored: Exception) {
            }
        }

        @JavascriptInterface
        fun goSearchLayer(keyword: String?) {
            try {
                // The runnable takes this model and the keyword; the search itself happens there.
                handler.post(SearchLayerRunnable(this@WebViewModel, keyword))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Opens the speech screen at once when the microphone is allowed, or from the listener
         * once granted.
         */
        @JavascriptInterface
        fun goSearchVoice() {
            try {
                handler.post {
                    val listener: Veldaren.PermissionListener = object : Veldaren.PermissionListener {
                        override fun onGranted() {
                            StartActivityManager(activity).activity(SpeechToTextActivity::class.java).start()
                        }

                        override fun onDenied() {}
                    }
                    val permissions = ArrayList<Veldaren.PERMISSION>()
                    permissions.add(Veldaren.PERMISSION.MICROPHONE)
                    Veldaren.PERMISSION.MICROPHONE.listener = listener
                    if (Veldaren.PERMISSION.isCheckMultiPermission(activity, permissions)) {
                        StartActivityManager(activity).activity(SpeechToTextActivity::class.java).start()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun goHistoryLayer(tab: String?) {
            try {
                handler.post {
                    // "GD" opens the history screen on the goods tab and "ST" on the square tab;
                    // other values keep the current tab.
                    if (tab.equals("GD")) {
                        TodaysListView.setGoodsFirstTab()
                    } else if (tab.equals("ST")) {
                        TodaysListView.setSquareFirstTab()
                    }
                    StartActivityManager(activity).activity(TodaysHistoryActivity::class.java).start()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun shopInfoResult(string: String?) {
            try {
                handler.post {
                    Log.i(tag, " getMyLiveStoreInfo string $string")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The dialog opens only when input_flag is non-empty, and it cannot be dismissed by
         * touching outside. Its positive button goes to setNameApiCall and its negative button to
         * setCancelCall, both with the page's callback.
         */
        @JavascriptInterface
        fun openLive10NameDialog(msg: String?, input_flag: String?, callBack: String?) {
            try {
                handler.post {
                    Log.i(tag, " openLive10NameDialog string : $msg , $input_flag , $callBack")
                    if (!TextUtils.isEmpty(input_flag)) {
                        val dialog = LiveStoreInfoEditDialog(activity)
                            .Message(MultilangUtil.getMultiLang(R.string.change_square_name_and_welcome_msg))
                            .TitleFirstString(MultilangUtil.getMultiLang(R.string.liveforum_name))
                            .TitleSecondString(MultilangUtil.getMultiLang(R.string.change_liveforum_welcome_msg))
                            .EditSecondShow(input_flag).showMessage(!TextUtils.isEmpty(msg), msg)
                        val hintName = String.format(MultilangUtil.getMultiLang(R.string.hint_square_name),
                            MultilangUtil.getMultiLang(R.string.app_name))
                        liveStoreInfoEditDialog = dialog.setHintFirstText(hintName)
                            .setHintSecondText(MultilangUtil.getMultiLang(R.string.hint_square_welcome_msg))
                            .Cancelable(false)
                            .PositiveClick { _, name, welcomeComment ->
                                setNameApiCall(name, input_flag, welcomeComment, callBack)
                            }
                            .NegativeClick { _, _ ->
                                setCancelCall(callBack)
                            }
                            .SetCallBack(callBack)
                        liveStoreInfoEditDialog?.show()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The setting is kept in isEnableSwipe, so onPageFinished applies it again after each
         * load.
         */
        @JavascriptInterface
        fun setAbleSwipeRefresh(isAble: Boolean) {
            try {
                handler.post {
                    if (webViewRefreshLayout != null) {
                        webViewRefreshLayout!!.isEnabled = isAble
                        webViewRefreshLayout!!.isRefreshing = false
                    }
                    isEnableSwipe = isAble
                }
            } catch (ignored: Exception) {}
        }

        @JavascriptInterface
        fun showToast(msg: String?) {
            handler.post {
                try {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showToastCenter(msg!!)
                    }
                } catch (ignored: Exception) {}
            }
        }

        /**
         * With permission already granted the image is saved here; otherwise the listener saves it
         * once granted.
         */
        @JavascriptInterface
        fun downloadImage(url: String?) {
            handler.post {
                try {
                    // Android 13 이상은 미디어 권한, 그 이하는 저장소 권한
                    val permission = if (Build.VERSION.SDK_INT > 32) Veldaren.PERMISSION.MEDIA else Veldaren.PERMISSION.STORAGE
                    if (permission.isCheck(activity, object : Veldaren.PermissionListener {
                            override fun onGranted() {
                                saveImageFile(url)
                            }

                            override fun onDenied() {}
                        })) {
                        saveImageFile(url)
                    }
                } catch (ignored: Exception) {}
            }
        }

        /**
         * Runs on the bridge's thread; both values must be non-empty. The image is loaded as a
         * bitmap by Glide and printed with the title as job name.
         */
        @JavascriptInterface
        fun printImage(title: String?, url: String?) {
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
                Glide.with(activity).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        PrintHelper(activity).printBitmap(title.orEmpty(), resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
            }
        }

        /**
         * Needs a type and a logged-in user; otherwise the login screen opens. "Q" opens the QR
         * scanner; any other type opens the barcode scanner with a request code so the result can
         * return to the page.
         */
        @JavascriptInterface
        fun getScanValue(callback: String?, type: String?) {
            handler.post {
                try {
                    if (!TextUtils.isEmpty(type)) {
                        if (DeviceInfo.isLogin()) {
                            val isGranted = Veldaren.PERMISSION.CAMERA.isCheck(activity, object : Veldaren.PermissionListener {
                                override fun onGranted() {
                                    if (type.equals("Q")) {
                                        StartActivityManager(activity).activity(QrcodeScanActivity::class.java)
                                            .putExtra("callback", callback).putExtra("scantype", "qrscan").start()
                                    } else {
                                        StartActivityManager(activity).activity(QrcodeScanActivity::class.java)
                                            .putExtra("callback", callback).putExtra("scantype", "barcode")
                                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.BARCODE_FOR_WEB.ordinal)
                                            .start()
                                    }
                                }

                                override fun onDenied() {}
                            })
                            if (isGranted) {
                                if (type.equals("Q")) {
                                    StartActivityManager(activity).activity(QrcodeScanActivity::class.java)
                                        .putExtra("callback", callback).putExtra("scantype", "qrscan").start()
                                } else {
                                    StartActivityManager(activity).activity(QrcodeScanActivity::class.java)
                                        .putExtra("callback", callback).putExtra("scantype", "barcode")
                                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.BARCODE_FOR_WEB.ordinal)
                                        .start()
                                }
                            }
                        } else {
                            MainActivity.startLogin(activity, LoginMainActivity::class.java, true)
                        }
                    }
                } catch (ignored: Exception) {}
            }
        }

        /**
         * Logged-in users get the QR scanner after the camera check; others are sent to login.
         */
        @JavascriptInterface
        fun goQRscan() {
            handler.post {
                try {
                    if (DeviceInfo.isLogin()) {
                        val isGranted = Veldaren.PERMISSION.CAMERA.isCheck(activity, object : Veldaren.PermissionListener {
                            override fun onGranted() {
                                StartActivityManager(activity).activity(QrcodeScanActivity::class.java)
                                    .putExtra("scantype", "qrscan").start()
                            }

                            override fun onDenied() {}
                        })
                        if (isGranted) {
                            StartActivityManager(activity).activity(QrcodeScanActivity::class.java)
                                .putExtra("scantype", "qrscan").start()
                        }
                    } else {
                        MainActivity.startLogin(activity, LoginMainActivity::class.java, true)
                    }
                } catch (ignored: Exception) {}
            }
        }

        /**
         * Same as goQRscan but in barcode mode.
         */
        @JavascriptInterface
        fun goBarcodeScan() {
            handler.post {
                try {
                    if (DeviceInfo.isLogin()) {
                        val isGranted = Veldaren.PERMISSION.CAMERA.isCheck(activity, object : Veldaren.PermissionListener {
                            override fun onGranted() {
                                StartActivityManager(activity).activity(QrcodeScanActivity::class.java)
                                    .putExtra("scantype", "barcode").start()
                            }

                            override fun onDenied() {}
                        })
                        if (isGranted) {
                            StartActivityManager(activity).activity(QrcodeScanActivity::class.java)
                                .putExtra("scantype", "barcode").start()
                        }
                    } else {
                        MainActivity.startLogin(activity, LoginMainActivity::class.java, true)
                    }
                } catch (ignored: Exception) {}
            }
        }

        /**
         * Must run before requestSamsungInAppPay, since only this creates samsungPayManager. The
         * status or error code is sent to the callback.
         */
        @JavascriptInterface
        fun checkEnableSamsungPay(callback: String?) {
            try {
                handler.post {
                    if (!TextUtils.isEmpty(callback)) {
                        samsungPayManager = SamsungPayManager(activity, object : StatusListener {
                            override fun onSuccess(status: Int, bundle: Bundle) {
                                executeCallBack(callback, status.toString())
                            }

                            override fun onFail(errorCode: Int, bundle: Bundle) {
                                executeCallBack(callback, errorCode.toString())
                            }
                        })
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Goes ahead only when JSON is given, the manager exists and payment is ready. A pending
         * update shows a dialog whose OK starts the update and closes the screen. The JSON must
         * give an amount and a resultCallback; the result then arrives at SamsungInAppPayListener.
         */
        @JavascriptInterface
        fun requestSamsungInAppPay(paymentJson: String?) {
            handler.post {

                // 결제정보가 없는 경우 return
                if (TextUtils.isEmpty(paymentJson)) return@post

                // 바일 결제 관련 메니저가 없을경우 null 처리를 한다.
                if (samsungPayManager == null) return@post

                // 결제 가능한 상태인지 체킹한다.
                if (!samsungPayManager!!.isPayReady()) return@post
                if (samsungPayManager!!.hasUpdate()) {
                    android.app.AlertDialog.Builder(activity)
                            .setMessage(R.string.spay_update_alert_text)
                            .setPositiveButton(android.R.string.ok) { dialog, which -> // 밀린 업데이트가 있을때 업데이트 페이지로 이동
                                samsungPayManager!!.updateActivate()
                                viewModel.finish()
                            }
                            .setNegativeButton(android.R.string.cancel, null).setCancelable(false).create().show()
                    return@post
                }

                // 결제 정보 객체를 생성한다.
                val paymentInfo = Gson().fromJson(paymentJson, SPAYInAppPayInfo::class.java)

                // Web 정보가 잘못된 경우 null 처리를 한다.
                if (paymentInfo == null || paymentInfo.amount == null) return@post

                // Callback이 없을 경우 Return 처리한다.
                val resultCallback = paymentInfo.resultCallback
                if (TextUtils.isEmpty(resultCallback)) return@post

                // 결제를 시작한다.
                samsungPayManager!!.requestInAppPay(paymentInfo, SamsungInAppPayListener(resultCallback, this@WebViewModel))
            }
        }

        /*********************************************************************************
         *   Samsung Pay
         **********************************************************************************/

        private inner class SamsungInAppPayListener : PaymentManager.CustomSheetTransactionInfoListener {
            /**
             * The page function that receives the payment result. The model argument of the
             * constructor is not stored.
             */
            private val resultCallback: String?

            constructor(callback: String?, model: WebViewModel?) {
                resultCallback = callback
            }

            override fun onCardInfoUpdated(selectedCardInfo: CardInfo?, customSheet: CustomSheet?) {
            }

            /**
             * The credential string is passed inside single quotes to the page function.
             */
            override fun onSuccess(response: CustomSheetPaymentInfo?, paymentCredential: String, extraPaymentData: Bundle?) {
                executeJsonStringCallback(paymentCredential, resultCallback)
            }

            /**
             * Failure sends the numeric error code as text.
             */
            override fun onFailure(errorCode: Int, errorData: Bundle?) {
                executeJsonStringCallback(errorCode.toString(), resultCallback)
            }
        }

        /**
         * 기기 생체인증 및 설정 값 전달
         *
         * @param key
         * @param func_name
         */
        @JavascriptInterface
        fun getBiometricAuthConfig(key: String?, func_name: String?) {
            // Builds a config reporting whether biometrics are supported, registered, set up for
            // this key, or changed, and sends it as JSON. A missing function name sends nothing.
            handler.post {
                if (TextUtils.isEmpty(func_name)) {
                    return@post
                }
                Log.i("Biometri", "getBiometricAuthConfig key:$key")
                val config = BiometricAuthConfig()
                if (!TextUtils.isEmpty(key)) {
                    config.key = key
                }
                if (BiometricUtils.isSdkVersionSupported() && BiometricUtils.isHardwareSupported(FacebookSdk.getApplicationContext())) {
                    config.isEnabled = true

                    // 생채 인증 사용
                    if (BiometricUtils.isFingerprintAvailable(FacebookSdk.getApplicationContext())) {
                        config.isRegister = true
                        if (!TextUtils.isEmpty(key)) {
                            // The qcoin address key and "QCOIN_FINDPW" stand in for each other:
                            // data stored under either one counts as set up for the other.
                            var contains = BiometricDataManager.getInstance(FacebookSdk.getApplicationContext()).contains(key)
                            if (!contains) {
                                val qCoinPwdKey = SharedPreferenceManager.getInstance().qcoinAddress
                                if (QUtil.safeEqual(key, "QCOIN_FINDPW")) {
                                    contains = BiometricDataManager.getInstance(FacebookSdk.getApplicationContext()).contains(qCoinPwdKey)
                                } else if (QUtil.safeEqual(key, qCoinPwdKey)) {
                                    contains = BiometricDataManager.getInstance(FacebookSdk.getApplicationContext()).contains("QCOIN_FINDPW")
                                }
                            }
                            // 등록되어 있다면 변경되었는지 여부 체크 ( Enroll )
                            if (contains) {
                                // If the enrolled biometrics changed since saving, all stored data
                                // and the keystore key are removed and isChanged is reported;
                                // otherwise isSetting is reported.
                                val biometricManager = BiometricManager(activity)
                                val isChanged = biometricManager.isChangedBiometricAuth()
                                // 생체인증이 변경되었다면
                                if (isChanged) {
                                    BiometricDataManager.getInstance(FacebookSdk.getApplicationContext()).deleteBiometricsData("all")
                                    QKeyStoreManager.getInstance().removeKey("sytador_fingerprint")
                                    config.isChanged = true
                                } else {
                                    config.isSetting = true
                                }
                            }
                        }
                    } else {
                        // 설정값이 존재한다면
                        if (!TextUtils.isEmpty(key)) {
                            // Without usable fingerprints, asking with a key removes all stored
                            // data and the keystore key, and reports whether enrollment changed.
                            val biometricManager = BiometricManager(activity)
                            BiometricDataManager.getInstance(FacebookSdk.getApplicationContext()).deleteBiometricsData("all")
                            QKeyStoreManager.getInstance().removeKey("sytador_fingerprint")
                            if (biometricManager.isChangedBiometricAuth()) {
                                config.isChanged = true
                            }
                        }
                    }
                }
                val response = Gson().toJson(config)
                // The JSON is placed inside single quotes without escaping.
                val executeJs = String.format("javascript:if(window.%s)%s('%s');", func_name, func_name, response)
                executeJavascriptFunction(executeJs)
            }
        }

        /**
         * 생체인증 설정 및 저장
         *
         * @param setting
         * @param key
         * @param value
         * @param func_name
         */
        @JavascriptInterface
        fun saveBiometricInfo(setting: String?, key: String, value: String?, func_name: String?) {
            // setting "Y" (any case) saves value under key after a successful authentication,
            // reported through SaveBiometricInfoListener. Any other setting deletes the key, its
            // paired key and the keystore key.
            handler.post {
                if ("Y".equals(setting, ignoreCase = true)) {
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(func_name) && !TextUtils.isEmpty(value)) {
                        val biometricManager = BiometricManager(activity)
                        biometricManager.authenticate(SaveBiometricInfoListener(value, key, this@WebViewModel, func_name, biometricManager))
                    } else {
                        // Missing key, value or function name gives RESULT_NO_PASSWORD without
                        // prompting.
                        val result = BiometricsSaveResult(BiometricsSaveResult.RESULT_NO_PASSWORD, "웹에서 전달 된 Param 값 없음", key)
                        val resultJson = Gson().toJson(result)
                        executeJsonStringCallback(resultJson, func_name)
                    }
                } else {
                    var result: QCoinPwdSaveResult
                    if (!TextUtils.isEmpty(key)) {
                        val qCoinPwdKey = SharedPreferenceManager.getInstance().qcoinAddress
                        // 비밀번호 저장소에 데이터 제거
                        BiometricDataManager.getInstance(FacebookSdk.getApplicationContext()).deleteBiometricsData(key)
                        if (key == qCoinPwdKey) {
                            BiometricDataManager.getInstance(FacebookSdk.getApplicationContext()).deleteBiometricsData("QCOIN_FINDPW")
                        } else if (key == "QCOIN_FINDPW") {
                            BiometricDataManager.getInstance(FacebookSdk.getApplicationContext()).deleteBiometricsData(qCoinPwdKey)
                        }
                        // KeyStore에 저장된 키값 제거 처리
                        QKeyStoreManager.getInstance().removeKey("sytador_fingerprint")
                        result = QCoinPwdSaveResult(QCoinPwdSaveResult.RESULT_OK, "삭제 성공", key)
                    } else {
                        result = QCoinPwdSaveResult(QCoinPwdSaveResult.RESULT_DELETE_FAIL, "삭제 실패", key)
                    }
                    val resultJson = Gson().toJson(result)
                    executeJsonStringCallback(resultJson, func_name)
                }
            }
        }

        /**
         * 생체인증 요청
         *
         * @param key
         * @param func_name
         */
        @JavascriptInterface
        fun requestBiometricAuth(key: String?, func_name: String?) {
            // Runs on the bridge's thread and starts authentication at once; the listener reports
            // to func_name.
            val biometricManager = BiometricManager(activity)
            biometricManager.authenticate(BiometricAuthListener(key, this@WebViewModel, func_name))
        }

        /**
         * 설정된 생체인증 및 비밀번호 정보 전달
         *
         * @param func
         */
        @JavascriptInterface
        fun getBiometricTotalConfig(func: String?) {
            // Runs on the bridge's thread and reads the stored config for the encrypted customer
            // number.
            val custNo = SharedPreferenceManager.getInstance().encCustNo
            val biometricManager = BiometricDataManager(FacebookSdk.getApplicationContext())
            val biometricTotalConfig = biometricManager.getBiometricTotalConfig(custNo)
            val resultJson = Gson().toJson(biometricTotalConfig)
            executeJsonStringCallback(resultJson, func)
        }

        /**
         * 디바이스에 저장된 생체 비밀번호 삭제
         *
         * @param key:: 삭제 하고자 하는 키값 ( key 값이 주어 지지 않은 경우 삭제 안된다.)
         * @param func
         */
        @JavascriptInterface
        fun deleteBiometricConfig(key: String?, func: String?) {
            // An empty key gives code −1 and deletes nothing. Otherwise the key is deleted, and
            // the customer number and "QCOIN_FINDPW" keys are paired for deletion.
            handler.post {
                var result: BiometricDeleteResult
                if (!TextUtils.isEmpty(key)) {
                    val custNo = SharedPreferenceManager.getInstance().encCustNo
                    // 비밀번호 저장소에 데이터 제거
                    val biometricDataManager = BiometricDataManager(FacebookSdk.getApplicationContext())
                    biometricDataManager.deleteBiometricsData(key)
                    if (key == custNo) {
                        biometricDataManager.deleteBiometricsData("QCOIN_FINDPW")
                    } else if (key == "QCOIN_FINDPW") {
                        biometricDataManager.deleteBiometricsData(custNo)
                    }
                    result = BiometricDeleteResult(0, "삭제 성공")
                } else {
                    result = BiometricDeleteResult(-1, "삭제 실패")
                }
                val resultJson = Gson().toJson(result)
                executeJsonStringCallback(resultJson, func)
            }
        }

        /**
         * 생체인증이 아닌 경우 정보 로드
         *
         * @param key     key값
         * @param func 전달 함수명
         */
        @JavascriptInterface
        fun getAuthInfoWithoutBiometric(key: String?, func: String?) {
            // Runs on the bridge's thread; the data is looked up by the encrypted customer number
            // and key.
            val custNo = SharedPreferenceManager.getInstance().encCustNo
            val result = BiometricDataManager(FacebookSdk.getApplicationContext()).loadNonBiometricsData(custNo, key)
            val resultJson = Gson().toJson(result)
            executeJsonStringCallback(resultJson, func)
        }

        /**
         * 생체 인증이 아닌 정보 저장
         *
         * @param key
         * @param data
         * @param func
         */
        @JavascriptInterface
        fun saveAuthInfoWithoutBiometric(key: String?, data: String?, func: String?) {
            // The checks run in order: API below 18, missing key, missing data, then login. Only a
            // logged-in user's data is saved, and it is also passed on to the other app's store.
            handler.post {
                var saveResult: CustNonBiometricsSaveResult
                saveResult = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    // Api 18 미만은 지원하지 않음
                    CustNonBiometricsSaveResult(key, CustNonBiometricsSaveResult.RETURN_CODE_NOT_SUPPORT_VERSION)
                } else if (TextUtils.isEmpty(key)) {
                    // key값 체크
                    CustNonBiometricsSaveResult(key, CustNonBiometricsSaveResult.RETURN_CODE_NO_KEY)
                } else if (TextUtils.isEmpty(data)) {
                    CustNonBiometricsSaveResult(key, CustNonBiometricsSaveResult.RETURN_CODE_NO_DATA)
                } else if (DeviceInfo.isLogin()) {
                    val custNo = SharedPreferenceManager.getInstance().encCustNo
                    val nonBiometricDataManager = BiometricDataManager(FacebookSdk.getApplicationContext())
                    nonBiometricDataManager.saveNonBiometricsData(custNo, key, data)
                    nonBiometricDataManager.updateOtherApp(custNo)
                    CustNonBiometricsSaveResult(key, CustNonBiometricsSaveResult.RETURN_CODE_SUCCESS)
                } else {
                    CustNonBiometricsSaveResult(key, CustNonBiometricsSaveResult.RETURN_CODE_FAIL)
                }
                val resultJson = Gson().toJson(saveResult)
                executeJsonStringCallback(resultJson, func)
            }
        }

        /**
         * 생체인증이 아닌 로컬 전용 정보 삭제
         * - 로그인 여부 판단안함
         *
         * @param key
         * @param func
         */
        @JavascriptInterface
        fun deleteAuthInfoWithoutBiometric(key: String?, func: String?) {
            // Login state is not checked. An empty key returns RETURN_CODE_NO_KEY; otherwise the
            // data is removed locally and from the other app's store, and the local result is
            // reported.
            handler.post {
                val result: CustNonBiometricsDeleteResult
                if (!TextUtils.isEmpty(key)) {
                    val custNo = SharedPreferenceManager.getInstance().encCustNo
                    val nonBiometricDataManager = BiometricDataManager(FacebookSdk.getApplicationContext())
                    result = nonBiometricDataManager.deleteNonBiometricsData(custNo, key)
                    nonBiometricDataManager.deleteNonBiometricDataOtherApp(custNo, key)
                } else {
                    result = CustNonBiometricsDeleteResult(key, CustNonBiometricsDeleteResult.RETURN_CODE_NO_KEY)
                }
                val resultJson = Gson().toJson(result)
                executeJsonStringCallback(resultJson, func)
            }
        }

        /**
         * SNS 로그인 정보 설정
         *
         * @param sns_cd    sns 구분값
         * @param login_src login 구분값
         * @param sns_email email
         * @param sns_uid   고유번호
         * @param sns_name  이름
         */
        @JavascriptInterface
        fun setSnsLoginInfo(sns_cd: String?, login_src: String?, sns_email: String?, sns_uid: String?, sns_name: String?) {
            // Returns the SNS login details to the opener and closes this screen.
            handler.post {
                Log.i(tag, "setSnsLoginInfo $sns_cd / $login_src / $sns_email / $sns_uid / $sns_name")
                val intent = Intent()
                intent.putExtra("snsCD", sns_cd)
                intent.putExtra("login_src", login_src)
                intent.putExtra("sns_email", sns_email)
                intent.putExtra("sns_uid", sns_uid)
                intent.putExtra("sns_name", sns_name)
                activity!!.setResult(Activity.RESULT_OK, intent)
                viewModel.finish()
            }
        }

        /**************************************************************************
         * 웹에서 스토어홈 설정 호출할때
         */
        @JavascriptInterface
        fun goStoreHomeSetting() {
            handler.post { }
        }

        /**********************************************************************
         * 트윗 작성 페이지 열기
         */
        @JavascriptInterface
        fun sendTweet() {
            // The tweet page is opened with a relative path; WebPageActivity has to resolve it.
            handler.post {
                StartActivityManager(activity)
                        .activity(WebPageActivity::class.java)
                        .putExtra("url", "/gmkt.inc/Mobile/Live/Tweet/SendTweet.aspx")
                        .start()
            }
        }

        @JavascriptInterface
        fun getSelectedQfriends(callBack: String?) {
            // Without a multi flag the picker allows a single choice.
            handler.post { getSelectedQfriends("N", callBack) }
        }

        @JavascriptInterface
        fun getSelectedQfriends(multi: String?, callBack: String?) {
            // The friend picker is TargetSelectActivity (FriendSelectionActivity is its older name);
            // WebPageActivity hands the chosen qids back through sendCallBackQid.
            handler.post { getSelectedQfriends(this@WebViewModel, callBack, multi) }
        }

        @JavascriptInterface
        fun showLeftButton(show: Boolean?) {}

        /**
         * An empty name clears goBackFunction. Otherwise the name is stored, and the page is asked
         * whether it defines it; if not, the page calls back with '' and the value is cleared.
         */
        @JavascriptInterface
        fun setWebHistoryBackFunction(functionName: String?) {
            handler.post(Runnable {
                if (TextUtils.isEmpty(functionName)) {
                    goBackFunction = null
                } else {
                    goBackFunction = functionName
                    val backFun = String.format("javascript:if(window.%s) {  } else { sytador.setWebHistoryBackFunction('') };",
                            functionName)
                    executeJavascriptFunction(backFun)
                }
            })
        }

        private fun showTodayDealsButton() {}

        private fun showTimeSaleButton() {}

        private fun showRightButton() {}

        private fun initFellowingYN() {}

        private fun returnScriptResult() {}

        /**
         * Same effect as returnScriptResult: scriptLoadedListener runs once and is dropped.
         */
        @JavascriptInterface
        fun clearCookieCallBack() {
            handler.post(Runnable {
                if (scriptLoadedListener != null) {
                    scriptLoadedListener!!.webScriptLoaded()
                    scriptLoadedListener = null
                }
            })
        }

        @JavascriptInterface
        fun setUserMode(appUserMode: String?) {
            handler.post(Runnable { Veldaren.getInstance().getMyInfo()?.app_user_mode = appUserMode })
        }

        /**
         * The value is returned as "setMenuContents" when the screen closes through back or a
         * close URL.
         */
        @JavascriptInterface
        fun setMenuContents(totalGoodsCnt: String) {
            handler.post(Runnable {
                Log.i("TAG", "setMenuContents $totalGoodsCnt")
                setMenuContents = totalGoodsCnt
            })
        }

        /**
         * The log line prints the old value, before it is replaced.
         */
        @JavascriptInterface
        fun liveorderPayState(isPaid : Boolean) {
            handler.post(Runnable {
                Log.i("TAG", "isLiveOrderPaid " + isLiveOrderPaid)
                isLiveOrderPaid = isPaid
            })
        }

        /**
         * nextUrl is not used; the login runs from encParam alone.
         */
        @JavascriptInterface
        fun getWebLoginResult(encParam: String, nextUrl: String?) {
            handler.post(Runnable {
                loginManager!!.init(activity)
                loginManager!!.shopCluseLogin(encParam)
            })
        }

        @JavascriptInterface
        fun giftSms(contents: String?) {
        }

        /**
         * The scan result comes back with the web certification request code; the callback name
         * goes along for it.
         */
        @JavascriptInterface
        fun getMobileAuth(callback: String?, num: String? = "") {
            handler.post(Runnable {
                StartActivityManager(activity)
                        .activity(CertificationMobileNoActivity::class.java)
                        .putExtra("callback", callback)
                        .putExtra("number", num)
                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.CERTIFICATION_AUTH_RESULT_FOR_WEB.ordinal)
                        .start()
            })
        }

        /**
         * Mutes or unmutes the small (picture-in-picture) player.
         * @param muteYn "Y", "N"
         */
        @JavascriptInterface
        fun setMutePip(muteYn: String?) {
            handler.post(Runnable { if (QUtil.safeEqual(muteYn, "Y")) VideoPlayerManager.getInstance().muteSmallPlayer(true) else VideoPlayerManager.getInstance().muteSmallPlayer(false) })
        }

        /**
         * The page callback is stored first, so sendCallBackQid can deliver the chosen qids once
         * the picker returns. Only "Y" enables multiple selection.
         */
        private fun getSelectedQfriends(model: WebViewModel, onCallBackFun: String?, isMultipleSelect: String?) {
            model.qidCallBackFun = onCallBackFun

            val info = TargetSelectActivity.Info().setShowOnlyFriendsTab(true)

            if (QUtil.safeEqualYn(isMultipleSelect)) { //멀티 선택 사용
                info.isMultiSelect(true)
            } else info.isMultiSelect(false) // 싱글 선택

            info.start(model.activity, StartActivityManager.SET_REQUEST_CODE.INTENT_TYPE_MEMBER_SELECT_ACTIVITY.ordinal)
        }


        /**
         * The number is kept for getCaptchaReqNo().
         */
        @JavascriptInterface
        fun onInitCaptcha(captcha_req_no: String?) {
            handler.post(Runnable {
                Log.d("DDDDD", "captcha_req_no::$captcha_req_no")
                captchaReqNo = captcha_req_no
            })
        }
    }

    /**
     * Sets callbackMethod, not the callBack field that executeCallBack reads.
     */
    fun setCallBack(callbackMethod: String?) {
        this.callbackMethod = callbackMethod
    }

    /**
     * The literal "2" that this class passes to WebPageContents.openPage equals WEBVIEW's value.
     */
    enum class OPEN_PAGE_TYPE(var value: String) {
        POPUP("1"), WEBVIEW("2"), BROWSER("3"), WITHOUTPARAM("4");

        /**
         * A null value never matches.
         */
        fun `is`(value: String?): Boolean {
            return if (value == null) false else value == this.value
        }
    }

    /**
     * Gson target for the page's goods or shop info. goodsInfoResult fills goodsInfo from it, and
     * onClickNationImg reads the seller fields.
     */
    inner class GoodsInfo : JsonModel(), Serializable {
        @SerializedName("nation_cd")
        var nationCd: String? = null

        @SerializedName("nation_nm")
        var nationNm: String? = null

        @SerializedName("gd_no")
        var gdNo: String? = null

        @SerializedName("gd_nm")
        var gdNm: String? = null

        @SerializedName("seller_flag_image")
        var sellerFlagImage: String? = null

        @SerializedName("seller_address")
        var sellerAddress: String? = null

        @SerializedName("seller_grade_image")
        var sellerGradeImage: String? = null

        @SerializedName("seller_grade_name")
        var sellerGradeName: String? = null

        @SerializedName("seller_grade_code")
        var sellerGradeCode: String? = null

        @SerializedName("follow_cnt")
        var followCount: String? = null
    }
    /******************************** 웹 통신 변수 End ********************************/
}
