/*
 * Hosts one swipe-to-refresh WebView in the main screen and loads the page tied to its tab.
 * onCreateView picks the tab from the constructor or, failing that, from the fragment tag. It then
 * wires a WebViewModel to the inflated binding and starts the first load through onClickTab. Every
 * load goes through loadUrl, which combines the tab path with the site host for the current nation
 * code and can wrap it in the auto-login URL. The WebViewModel reports back through
 * tabWebListener, while a MainFragmentEventBus subscription and static reload flags on
 * MainActivity and WebViewModel trigger later reloads.
 */
package net.sytador.qpost.main.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieSyncManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.io.UnsupportedEncodingException
import net.sytador.qpost.MainFragmentEventBus
import net.sytador.qpost.R
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.databinding.WebviewBinding
import net.sytador.qpost.main.CommonActivity
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.util.UriHelper
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.WebViewModel

class MainWebFragment : VeldaRenMainFragment, View.OnClickListener {

    /**
     * Each tab pairs a short type code with a site-relative path that loadUrl later combines with
     * the host. UnKnown marks a fragment built without a tab and is replaced in onCreateView.
     */
    enum class MainTab(var type: String, var url: String) {
        UnKnown("UN", home_url),
        Main("SP", home_url),
        QShopping("QS", qshopping_url),
        WisFarm("WF", wisfarmList_url),
        Wisquare("WS", wisquare_url);
    }

    lateinit var rootView: View
    lateinit var webViewModel: WebViewModel
    /**
     * Assigned in onCreateView; loadUrl, the refresh listener and the page listener read it, so
     * they rely on the view having been created.
     */
    lateinit var refreshLayout: SwipeRefreshLayout
    lateinit var urlCopyBtn: View

    /**
     * Stays UnKnown when the no-argument constructor is used, so onCreateView derives the tab from
     * the fragment tag instead.
     */
    var mainTab: MainTab = MainTab.UnKnown
    private var loadingNationCd: String? = null

    var searchView: View? = null

    var progressBar: ProgressBar? = null

    var viewGroup: ViewGroup? = null

    var webView: WebView? = null

    constructor() : super()
    constructor(activityContext: Context?, mainTab: MainTab) : super(activityContext) {
        this.mainTab = mainTab
    }

    /**
     * A pull disables the gesture until onPageFinished turns it back on, so a second pull cannot
     * start while a page loads; refresh() loads the plain address without auto-login.
     */
    var refreshListener: SwipeRefreshLayout.OnRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        refreshLayout.isEnabled = false
        refresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.main_web_layout, container, false)

        // Any tag that matches no fragment type, including a null tag, falls back to Main.
        if (mainTab === MainTab.UnKnown) {
            mainTab = when (tag) {
                MainActivity.MainFragmentType.HOME.name -> MainTab.Main
                MainActivity.MainFragmentType.WISFARM.name -> MainTab.WisFarm
                MainActivity.MainFragmentType.SQUARE.name -> MainTab.Wisquare
                MainActivity.MainFragmentType.QSHOPPING.name -> MainTab.QShopping
                else -> MainTab.Main
            }
        }

        viewGroup = rootView.findViewById(R.id.web_container)

        // Assumes the host activity is a ViewModelActivity; the binding attaches itself directly
        // to web_container.
        val binding = DataBindingUtil.inflate<WebviewBinding>(LayoutInflater.from(viewGroup!!.context),
                R.layout.webview, viewGroup, true, (context as ViewModelActivity?)!!.bindingComponent)
        refreshLayout = binding.webSwipe as SwipeRefreshLayout
        refreshLayout.setOnRefreshListener(refreshListener)
        // Refresh stays off until the first page finishes loading.
        refreshLayout.isEnabled = false
        webViewModel = WebViewModel()
        webViewModel.init(requireContext(), viewModel, true)
        webViewModel.setIsBackHistoryUse(false)
        webViewModel.setIsSupportZoom(false)
        webViewModel.initNavigatorLayout(false)
        webViewModel.initWebView(binding.contentsWebview as WebView, progressBar)
        webViewModel.setHomeTabWebListener(tabWebListener)

        binding.setVariable(27, webViewModel)
        binding.lifecycleOwner = (context as ViewModelActivity?)!! as LifecycleOwner
        binding.executePendingBindings()

        webView = binding.contentsWebview as WebView
        // Records which WebView is current on the shared view model, or 0 when there is none;
        // onHiddenChanged sets it again whenever this fragment is shown.
        viewModel.currentViewHash = webView?.hashCode() ?: 0

        // Only the Main tab skips the cache and fits the page to the screen width; the other tabs
        // keep the WebView defaults.
        if (mainTab === MainTab.Main) {
            webView?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE

            webView?.settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            webView?.settings?.useWideViewPort = true
            webView?.settings?.loadWithOverviewMode = true
            webView?.settings?.builtInZoomControls = false
            webView?.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
            webView?.isScrollbarFadingEnabled = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            } else {
                webView?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }
        }

        // Lets the activity's media picker send picked files back through this page's view model.
        if (context is CommonActivity) {
            val qpostContext = (context as CommonActivity?)
            qpostContext!!.mediaPicker.setWebViewController(webViewModel)
        }

        // In developer mode only, a button shows the current URL in a dialog and copies it on
        // confirm; before any URL is known it shows a loading toast instead.
        if (DeveloperModeInfo().getSharedModel().isDeveloperModeOnYn) {
            urlCopyBtn = rootView.findViewById(R.id.url_copy_btn)
            urlCopyBtn.visibility = View.VISIBLE
            (urlCopyBtn as Button).text = "URL" + MultilangUtil.getMultiLang(R.string.copy)
            urlCopyBtn.setOnClickListener(View.OnClickListener {
                if (TextUtils.isEmpty(webViewModel.currentWebUrl)) ToastUtil.showToastCenter("page loading...")
                else {
                    val builder = CustomDialog.Builder()
                    builder.Type(CustomDialog.TYPE.CHECK)
                            .Message(webViewModel.currentWebUrl!!)
                            .positiveBtnName(MultilangUtil.getMultiLang(R.string.copy))
                            .PositiveClick { copyUrl() }
                    viewModel.showCustomDialog(builder)
                }
            })
        }

        // The first load passes true, so the page opens through the auto-login URL.
        onClickTab(mainTab, true)
        CookieSyncManager.createInstance(context)

        // A bus event carrying web_container reloads the page with auto-login; other ids are
        // ignored. The view model holds the subscription for disposal.
        viewModel.addDisposable(MainFragmentEventBus.action.subscribe { integer -> if (integer != null && integer == R.id.web_container) reloadWebview() })
        return rootView
    }

    private fun copyUrl() {
        val clipboard: ClipboardManager =
                requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("url", webViewModel.currentWebUrl)
        clipboard.setPrimaryClip(clip)
        ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.copy_clipboard))
    }

    /**
     * These are the callbacks handed to the WebViewModel. Its onClickTab repeats the fragment's
     * own, so both paths record the nation code and call loadUrl the same way.
     */
    val tabWebListener: MainTabWebListener = object : MainTabWebListener {
        override fun onPageFinished() {
            refreshLayout.isEnabled = true
            loadingFinish()
        }

        override fun setHomeTab() {
            onClickTab(mainTab, true)
        }

        override fun onClickTab(id: MainTab, isRefresh: Boolean) {
            loadingNationCd = DeviceInfo.getNationCode()
            loadUrl(id.url, isRefresh)
        }
    }

    /**
     * When the fragment is shown again with a pending shopping reload, it scrolls to the top and
     * posts web_container on the bus, which ends in reloadWebview; loadUrl then clears
     * isReloadShopping. When the fragment is hidden, the activity's progress dialog is dismissed.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        try {
            if (!hidden) {
                //home 에서 탭 클릭시 동작 처리
                if (MainActivity.isReloadShopping) {
                    webViewScrollTop() // 맨위로 이동.
                    MainFragmentEventBus.onAction(R.id.web_container)
                }
                viewModel.currentViewHash = webView?.hashCode() ?: 0
            } else {
                (context as CommonActivity?)!!.progressDialog.hideProgressDialog()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun scrollUp() {
        webView?.scrollTo(0, 0)
    }

    fun setHomeTab() {
        tabWebListener.setHomeTab()
    }

     /**
      * Hides the activity's loading indicator only inside MainActivity and only while refresh is
      * enabled, which is the case after onPageFinished.
      */
     fun loadingFinish() {
        if (refreshLayout.isEnabled && context is MainActivity) {
            (context as MainActivity).hideLoading()
        }
    }

    /**
     * isRefresh reaches loadUrl as isLogin, so true routes the page through the auto-login URL.
     */
    fun onClickTab(id: MainTab, isRefresh: Boolean) {
        loadingNationCd = DeviceInfo.getNationCode()
        loadUrl(id.url, isRefresh)
    }

    /**
     * Forwards incoming messages to the bus as a main_menu_layout event, which this fragment's own
     * subscription does not act on.
     */
    override fun onReceiveMessage(recvMessage: java.util.ArrayList<String>) {
        MainFragmentEventBus.onAction(R.id.main_menu_layout)
    }

    override fun actionKeypad() {
    }

    override fun getQPhoneActionData() {
    }

    override fun onRefreshList() {}

    override fun onSetCallLogBadge() {}

    override fun onClick(v: View) {}

    override fun onBackPressed(): Boolean {
        // 백버튼 동작안하게 설정 해 놓기..
        return true
    }

    /**
     * The only difference from refresh() is the flag: reloadWebview goes through auto-login, while
     * refresh loads the plain address.
     */
    override fun reloadWebview() {
        loadUrl(mainTab.url, true)
    }

    fun refresh() {
        loadUrl(mainTab.url, false)
    }

    fun refreshAllWeb() {
        webViewScrollTop()
        refresh()
    }

    /**
     * Clears the WebView cache on every call, then passes the tab path and the host for the
     * current nation code to QUtil.changeUrlForDeveloper. Nothing happens when the fragment is
     * detached, and any exception is printed and swallowed. The spinner is stopped and
     * isReloadShopping is cleared as soon as the load is requested, not when it finishes.
     */
    private fun loadUrl(url: String, isLogin: Boolean) {
        try {
            if (context != null) {
                webView?.clearCache(true)
                val siteHost = QUtil.getSiteHostUrl(false, DeviceInfo.getNationCode())
                val loadUrl = QUtil.changeUrlForDeveloper(url, siteHost)

                // With isLogin true, UriHelper parses the built address, and its URI goes to
                // getAutoLoginAfterUrl together with the device's login state; the WebView opens
                // the result.
                if (isLogin) {
                    val uriHelper = UriHelper(loadUrl)
                    val screenUrl = QUtil.getAutoLoginAfterUrl(uriHelper.uri.toString(), true, DeviceInfo.isLogin())
                    webViewModel.loadUrl(screenUrl)
                } else {
                    webViewModel.loadUrl(loadUrl)
                }

                refreshLayout.isRefreshing = false

                MainActivity.isReloadShopping = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * A null script fails the non-null assertion and throws.
     */
    fun openerScript(openerScript: String?) {
        webViewModel.executeJavascriptFunction(openerScript!!)
    }

    @Throws(UnsupportedEncodingException::class)
    fun webViewControllerExecuteCallBack(param: String?) {
        webViewModel.executeCallBack(param)
    }

     fun webViewScrollTop() {
        webView?.scrollTo(0, 0)
    }

    /**
     * The one-shot WebViewModel.reloadWebView flag is cleared before the reload, so a visible
     * fragment reloads once per set. WebView.onResume is invoked by reflection, and resumeTimers
     * applies to every WebView in the process; failures are printed and ignored.
     */
    override fun onResume() {
        super.onResume()
        CookieSyncManager.getInstance().startSync()
        if (!isHidden) {
            if (WebViewModel.reloadWebView) {
                WebViewModel.reloadWebView = false
                webView!!.reload()
            }
        }

        try {
            val method = WebView::class.java!!.getMethod("onResume")
            method.invoke(webView)
            webView!!.resumeTimers()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Mirrors onResume: it stops cookie sync, pauses this WebView by reflection and pauses the
     * process-wide WebView timers.
     */
    override fun onPause() {
        super.onPause()
        CookieSyncManager.getInstance().stopSync()
        try {
            val method = WebView::class.java!!.getMethod("onPause")
            method.invoke(webView)
            webView!!.pauseTimers()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The guard allows this call before onCreateView has created the view model; once it exists,
     * the page's LiveCast.stop script is run.
     */
    fun liveCastStop() {
        if (this::webViewModel.isInitialized) {
            webViewModel.excuteJavascriptForReturnValue("LiveCast.stop")
        }
    }

    /**
     * The paths are site-relative; loadUrl combines them with the host returned by
     * QUtil.getSiteHostUrl for the device's nation code.
     */
    companion object {
        const val TAG = "MainSubWebFragment"
        const val home_url = "/gmkt.inc/mobile/live/wisbean/wisnews.aspx?innertab=Y"
        const val qshopping_url = "/gmkt.inc/mobile/Live/Qshopping.aspx?innertab=Y"
        const val wisfarmList_url = "/gmkt.inc/mobile/wisfarm/wisfarmlist.aspx?innertab=Y"
        const val wisquare_url = "/gmkt.inc/mobile/Live/WisBean/Wisquare.aspx"
    }
}
