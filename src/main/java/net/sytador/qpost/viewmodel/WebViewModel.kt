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

open class WebViewModel() : BaseViewModel(), PageWritable, QooWebClientListener {

    /**
     * Must be assigned before the webview getter is read, or accessing this lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var activity: Activity
    /**
     * Same lateinit rule: reading it before assignment throws.
     */
    lateinit var viewModel: BaseViewModel

    val tag = "WebViewModel"
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * construction must happen on a thread with a Looper, normally the main thread.
     */
    val handler = Handler()


    /******************************* LiveData Start *******************************/
    private val _loadWebView = MutableLiveData<String>()
    /**
     * Exposed as read-only LiveData so observers cannot post values; only this class writes
     * through _loadWebView.
     */
    val loadWebView: LiveData<String> = _loadWebView
    /******************************* LiveData End *******************************/


    /******************************* View's Start *******************************/
    var headerLayout: View? = null
    var titleLayout: LinearLayout? = null
    var titleTextView: TextView? = null
    var titleImageView: ImageView? = null
    /**
     * 0 is never a valid Android resource id, so it serves here as "no image set".
     */
    var titleImageResource: Int = 0
    var rightBtnLayout: RelativeLayout? = null
    var rightButton: TextView? = null
    var liveHomeImage: ImageView? = null //미니샵 라이브판매 방송중 표시
    var leftCloseBtn: ImageButton? = null
    var shopNationImage: ImageView? = null

    /** qoobe live Cast Setting
     */
    var castSettingHeaderLayout: View? = null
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
    var historyBackButton: ImageButton? = null
    var shareImageButton: ImageButton? = null
    var qooboButton: ImageButton? = null
    var todayViewButton: ImageButton? = null
    var cartBtn: ImageButton? = null
    var qboxBtn: ImageButton? = null
    var cartBadgeView: View? = null
    var cartBadge: BadgeView? = null

    var affiliateRewardText: TextView? = null
    var affiliateRewardContainer: FrameLayout? = null

    var liveStoreInfoEditDialog: LiveStoreInfoEditDialog? = null

    var qooboPagePopup: QooboPagePopup? = null

    var fadeinAnimation: Animation? = null
    var webViewRefreshLayout: SwipeRefreshLayout? = null

    private var isBackKey = false

    // 중첩 웹뷰가 있으면 그것을, 없으면 contents_webview 를 한 번 찾아 사용
    var webview: WebView? = null
        get() {
            // A non-null nestedWebView always wins, so any WebView assigned to this property is
            // ignored while a nested one is set.
            return if (nestedWebView != null) {
                nestedWebView
            } else {
                // The contents_webview lookup runs only until it finds a view, and the result is
                // cached, so activity must be assigned before the first read. If findViewById
                // returns null, the next read searches again.
                if (field == null) field = this.activity.findViewById(R.id.contents_webview)
                field
            }
        }

    @JvmField
    var nestedWebView: NestedWebView? = null
    /******************************* View's End *******************************/


    /******************************* 웹 통신 변수 Start *******************************/
    var rootWebUrl: String? = null //main으로부터 받은 첫번째 web url

    var callbackMethod: String? = null //web에서 generic picture manager를 호출한 후 가져온 사진을 web에 전달할 때 사용할 callback method
    var isRunPictureManagerActivity = false

    //사이트에서 picture manager에 parameter 전달
    var strImageUploadParams: String? = null
    var strImageUploadCallback: String? = null
    var strImageUploadID: String? = null

    //quick button function name
    var executeFunctionJsForLeft: String? = null
    var executeFunctionJsForRight: String? = null
    var executeFunctionJsForRightListChange: String? = null

    var isAlwaysClearHistory = false

    var mobileWebBrowserTargetURL: String? = null
    var callbackMemberList: String? = null

    /**
     * Starts as an empty string rather than null, so comparisons against it need no null check.
     */
    private var loadUrl = ""
    /**
     * Same non-null empty start as loadUrl.
     */
    private var beforeUrl = ""
    var mIsBackHistoryUse = false
    /**
     * A val fixed at true, so it can never be switched off at runtime.
     */
    val isShowTitle: Boolean = true
    /******************************* 웹 통신 변수 End *******************************/

    /** Etc Start **/
    private var startAnimation = false
    private var messageInfo: MessageInfo? = null

    private var qidCallBackFun = ""

    private var receivedError = false
    private var loaded = false

    private var emoticonDialog: EmoticonDialog? = null
    private var webOnFinishedListener: Runnable? = null

    var isStaticTitle = false

    var currentWebUrl: String? = null
    var headerObservable = false
    var isShowNavigator = true
    var isHtmlLoad = false

    /** Etc End **/

    private var isCurrentPageLoad = false

    private var isLiveOrderPaid = false

    private var isInterfaceCall = false

    interface DataReceivedListener {
        fun onReceived(data: String)
    }

    /**
     * Checks the shared map, so this is true for ids registered by any instance, not only this
     * one.
     */
    fun isDataReceivedListener(id: Int) = listenerMap.containsKey(id)

    companion object {
        // JvmField companion flags are process-wide state, shared by all instances and readable
        // from Java as plain static fields.
        @JvmField
        var isStackWeb: Boolean = false
        @JvmField
        var isBackButton: Boolean = false

        const val GET_TODAYS_VIEW_GOODS_LIST: Int = 1001

        const val GET_TODAYS_WISH_GOODS_LIST: Int = 1003

        const val SET_TODAYS_WISH_GOODS_LIST: Int = 1004

        const val GET_TODAYS_GOODS_LIST_IN_SEARCH: Int = 1005

        const val GET_LOGIN_INFO: Int = 1006

        private var QOOBO_PAGE_NO: String = "4697"

        // Lives in the companion, so one map is shared by every WebViewModel instance and ids must
        // be unique across all of them. A second put with the same id replaces the first listener.
        // HashMap is not synchronized, so keep access on one thread.
        private val listenerMap: HashMap<Int, DataReceivedListener> = HashMap()

        @JvmField
        var reloadWebView: Boolean = false

        @JvmField
        var hasStoreAffiliateCode = false

        // Shared constant key; callers compare against this exact string.
        const val CURRENT_WINDOW = "GO_CURRENT_WINDOW"

        // Each pattern starts and ends with ".*" so a whole-string regex match succeeds wherever
        // the path fragment appears in the URL.
        private val GOODS_PAGE_PATTERN = arrayOf(
                ".*/goods/goods.aspx.*",
                ".*/g/.*",
                ".*/ge/.*",
                ".*/item/.*",
                ".*/mg/.*",
                ".*/mamesale/.*")

        // Same whole-string form as GOODS_PAGE_PATTERN.
        private val MINISHOP_PAGE_PATTERN = arrayOf(
                ".*/minishop/default.aspx.*",
                ".*/shop/.*")

        const val INTENT_MESSAGE_OPENER_FUNCTION_SCRIPT = "openerScript"
        const val INTENT_GOODS_INFO = "goodsInfo"
        private val INTENT_MESSAGE_OPEN_POPUP_URL = "openUrl"

        private val XML_ROOT_NODE_NAME = "LoginByKeyValueResult"

        // URLs beginning with this scheme prefix are treated as app interface calls rather than
        // pages to load.
        private val INTERFACE_URL = "sytador://"
        private val URL_INTERFACE_SELECTTAG = "selectTag"
        private val URL_INTERFACE_INPUT_TEXT = "inputChatText"
    }


    @JvmField
    var loginManager: LoginManager? = null
    @JvmField
    var onLoadRunable: HtmlView.WebViewInterface? = null
    @JvmField
    var progressBar: ProgressBar? = null
    @JvmField
    var scriptLoadedListener: MainHiddenWebView.WebScriptLoadedListener? = null
    @JvmField
    var giftMessageListener: GiftMessageListener? = null
    private var mainTabFinishedCallback: MainTabWebListener? = null
    private var commitListener: Runnable? = null

    private var isEnableSwipe = true

    private var finishedListener: Runnable? = null

    private var clearHistory: Boolean = false
    private var lastRequestScript: String? = null


    var withoutParam: Boolean = false

    /************************** 웹 통신 변수 Start **************************/
    private var callBack: String? = null
    private var goodsInfo: GoodsInfo? = null

    private var svcNationCd: String? = null
    private var setMenuContents: String = ""
    private var referrer: String = ""
    var isSupportZoom = true

    private var captchaReqNo: String? = null // 캡차

    private var affiliateCodes: String? = null

    private var goBackFunction = ""

    private var setLiveHomeScript: String = ""

    var isUseLoginPath: Boolean = false

    var samsungPayManager: SamsungPayManager? = null
    var isShowChatBackKey: Boolean = false
    /******************************** 웹 통신 변수 End ********************************/
}
