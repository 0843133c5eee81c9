package net.sytador.qpost.viewmodel

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import net.sytador.qpost.R
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.main.fragment.MainTabWebListener
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.sign.LoginManager
import net.sytador.qpost.ui.web.NestedWebView
import net.sytador.qpost.ui.web.QooWebChromeClient
import net.sytador.qpost.ui.web.kcp.QooWebClientListener
import net.sytador.qpost.ui.web.pageLog.PageWritable
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.NetworkUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil

open class WebViewModel : BaseViewModel(), PageWritable, QooWebClientListener {

    var callBack: String? = null // callBack String,
    var loadUrl: String? = null // 웹뷰 로딩 url
    var affiliateCodes: String? = null // Post 전송시 값들

    lateinit var loginManager: LoginManager // 중복 로그인 처리시

    var beforeUrl: String = "" // 이전페이지 Url

    var isEnableSwipe = false

    var loaded: Boolean = false

    // MainTabWebListener 를 구현한 Fragment, Activity Callback
    var mainTabFinishedCallback: MainTabWebListener? = null

    // 현재 로딩 페이지가 WebView 상태인지 점검시
    var isCurrentPageLoad = false

    private var currentWebUrl: String? = null // 브라우저 현재 Url

    private var setLiveHomeScript: String? = null // 라이브 홈 상태만들 js function
    private var goBackFunction: String? = null // 이전페이지 되돌리기 js function
    private var isShowNavigator = false // 웹브라우저 네비게이션 동작 여부
    private var isSupportZoom = false // 웹뷰 확대 축소시
    @JvmField
    var progressBar: ProgressBar? = null // 프로그레스 상태 Bar


    @JvmField
    var nestedWebView: NestedWebView? = null // 스크롤 이벤트 및 돌아가기 기능이 추가 된 웹뷰
    private var webViewRefreshLayout: SwipeRefreshLayout? = null // WebView Swipe Refresh

    private var titleTextView: TextView? = null // header TextView
    var startAnimation = false // 헤더의 animation 상태 체크
    var svcNationCd: String? = null // 헤더의 메뉴 처리할 SVC Nation 코드
    var withoutParam = false // Url 만 Request 할경우 파라메터 제외
    var receivedError = false // WebView onReceivedError Callback
    var messageInfo: MessageInfo? = null
    var goodsInfo: GoodsInfo? = null
    var lastRequestScript: String? = null
    private var webview: WebView? = null // WebView

    var isInterfaceCall = false //인터페이스 출처 구분을 위해 사용(true:인터페이스 , false:url)

    fun init(context: Context, viewModel: BaseViewModel, observable: Boolean) {
        this.activity = context as Activity
        this.loginManager = LoginManager(activity)
        this.viewModel = viewModel

        initHeaderView()
        initExecuteFunctionJS()
        if (DeveloperModeInfo.instance.getSharedModel().isDeveloperModeOnYn()) initUrlCopyBtn()

        setLiveHomeScript = ""
        goBackFunction = null
        receivedError = false

    }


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

        webViewRefreshLayout?.setOnRefreshListener {
            getNestedWebView()!!.reload()
            webViewRefreshLayout?.isRefreshing = false
            webViewRefreshLayout?.isEnabled = true
        }


        getWebview()!!.setBackgroundColor(Color.WHITE)
        getWebview()!!.settings.javaScriptEnabled = true
        getWebview()!!.webViewClient = CommonWebViewClient()
        this.progressBar = progressBar ?: activity.findViewById(R.id.web_progress_bar)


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

        getWebview()!!.settings.setSupportZoom(isSupportZoom) // 텍스트 확대 비활성
        getWebview()!!.settings.builtInZoomControls = true // 줌 동작 활성
        getWebview()!!.settings.displayZoomControls = false // 줌 버튼 비활성
        getWebview()!!.settings.textZoom = 100

        // 운영 서버가 아닌 서버에서 타는 경우 load with overview mode 적용
        val useWideViewPort =
            !QUtil.safeEqual(SharedPreferenceManager.getInstance().webServerUrl, QUtil.getSiteHostUrl(true, DeviceInfo.getNationCode()))

        getWebview()!!.settings.loadWithOverviewMode = useWideViewPort

        getWebview()!!.addJavascriptInterface(CommonWebViewBridge(), "sytador")

        if (DeveloperModeInfo.instance.getSharedModel().isDeveloperModeOnYn())
            WebView.setWebContentsDebuggingEnabled(true)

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
            cookieManager.setAcceptCookie(true)
            cookieManager.setAcceptThirdPartyCookies(getWebview(), true)
        }

        NetworkUtil.setCustomUserAgent(activity, getWebview()!!)
        isShowNavigator = true
    }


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

    override fun getPageUri(): String {
        return loadUrl!!
    }

    override fun getPageTitle(): String {
        return titleTextView!!.text.toString()
    }

    override fun getPageContainer(): View {
        return activity.findViewById(R.id.webview_root) // 웹표시 Root Layout ID
    }

    /* 개발 모드에서 접속 URL 복사버튼 초기화 */
    private fun initUrlCopyBtn() {
        activity.findViewById<View?>(R.id.url_copy_btn)?.let {
            (it as Button).run {
                setOnClickListener {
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
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("url", currentWebUrl)
        clipboard.setPrimaryClip(clip)
        ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.copy_clipboard))
    }

    fun getNestedWebView(): NestedWebView? {
        if (nestedWebView == null) {
            nestedWebView = activity.findViewById(R.id.contents_webview)
        }
        return nestedWebView;
    }

    fun destroyWebview() {
        getWebview()?.run {
            try {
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


}
