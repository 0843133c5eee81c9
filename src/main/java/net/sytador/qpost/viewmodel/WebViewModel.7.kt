package net.sytador.qpost.viewmodel

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.UnsupportedEncodingException
import net.sytador.qpost.common.VeldarenScheme
import net.sytador.qpost.main.fragment.MainTabWebListener
import net.sytador.qpost.main.sideview.TodaysListView
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.ui.web.kcp.QooWebClientListener
import net.sytador.qpost.ui.web.pageLog.PageWritable
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.StringUtil
import net.sytador.qpost.util.UriHelper

class WebViewModel() : BaseViewModel(), PageWritable, QooWebClientListener {

    constructor(layout: Int?, dataBinding: ViewDataBinding?, owner: CustomLifecycleOwner) : this(){
        this.init(layout, dataBinding, owner)
    }

    /**
     * isLoadWeb=false puts the model in HTML mode, which turns off redirect rewriting in
     * CommonWebViewClient.
     */
    constructor(layout: Int?, dataBinding: ViewDataBinding?, owner: CustomLifecycleOwner,isLoadWeb: Boolean) : this(){
        this.isHtmlLoad = !isLoadWeb
        this.init(layout, dataBinding, owner)
    }

    companion object {
        @JvmField
        var hasStoreAffiliateCode = false

        private val GOODS_PAGE_PATTERN = arrayOf(
            ".*/goods/goods.aspx.*",
            ".*/g/.*",
            ".*/ge/.*",
            ".*/item/.*",
            ".*/mg/.*",
            ".*/mamesale/.*"
        )

        private val MINISHOP_PAGE_PATTERN = arrayOf(".*/minishop/default.aspx.*", ".*/shop/.*")

        private var webviewModel: WebViewModel? = null

        /**
         * Resets the home-tab script and back function on the instance held in the companion; it
         * does nothing while that reference is null.
         */
        @JvmStatic
        fun setMainHomeTabSetting() {
            webviewModel?.setLiveHomeScript = ""
            webviewModel?.goBackFunction = ""
        }

    }

    override fun init() {}

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onStop() {}

    /**
     * Empty strings are dropped; postValue lets callers on any thread trigger a load, and rapid
     * posts may coalesce to the latest value.
     */
    private fun loadWebView(str: String) {
        if (!TextUtils.isEmpty(str))
            _loadWebView.postValue(str)
    }

    fun loadUrl(s: String) {
        loadUrl(s, false)
    }

    private val handler: Handler = Handler(Looper.getMainLooper())
    private var isSupportZoom = false

    private var webview: WebView? = null
    private var loadUrl: String? = null


    /**
     * Returns null when affiliate parameters are suppressed. Otherwise it returns the stored code
     * lowercased and UTF-8 encoded, or the encoding of an empty string when no code is set.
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

    private var withoutParam = false

    private var mIsBackHistoryUse = false
    private var webOnFinishedListener: Runnable? = null
    private var finishedListener: Runnable? = null
    private var commitListener: Runnable? = null

    private var executeFunctionJsForLeft: String? = null
    private var executeFunctionJsForRight: String? = null
    private var executeFunctionJsForRightListChange: String? = null

    private var isHtmlLoad = false
    private var loaded = false
    private var beforeUrl: String? = null
    private var affiliateCodes: String? = null
    private var clearHistory = false
    private var mainTabFinishedCallback: MainTabWebListener? = null

    var isBackKey = false
    private val _loadWebView = MutableLiveData<String>()
    val loadWebView: LiveData<String>
        get() = _loadWebView

    fun setAffiliateCode(mAffiliateCode: String?) {
        affiliateCodes = mAffiliateCode
    }

    fun setWithOutParam(isWithoutParam: Boolean) {
        withoutParam = isWithoutParam
    }

    var referrer: String = ""
    private var rightButton: TextView? = null
    private var callbackMethod: String? = null
    private var messageInfo: MessageInfo? = null

    fun initExecuteFunctionJS() {
        executeFunctionJsForLeft = ""
        executeFunctionJsForRight = ""
        executeFunctionJsForRightListChange = ""
    }

    fun isloaded(): Boolean {
        return loaded
    }

    /**
     * A substring match, so any URL containing "qoo" or "quube" anywhere, query included, counts.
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
     * These checks lowercase both sides and match the marker anywhere in the URL, so it may appear
     * in the query as well as the path.
     */
    fun isOpenPopupWebView(url: String): Boolean {
        return url.toLowerCase().matches((".*" + "sytador://open/".toLowerCase() + ".*").toRegex())
    }

    fun isClosePopupWebView(url: String): Boolean {
        return url.toLowerCase().matches((".*" + "sytador://close".toLowerCase() + ".*").toRegex())
    }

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
     * Only the path before '?' is matched, so a minishop pattern that appears only in the query
     * string does not count.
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
     * The same query stripping applies here; the patterns match substrings like "/g/" anywhere in
     * the lowercased path.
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
     * Treats only keep_curr_tab=Y as true; a missing parameter or a parse failure falls back to
     * "N".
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


    fun getFinishedListener(): Runnable? {
        return finishedListener
    }

    fun setFinishedListener(listener: Runnable?) {
        finishedListener = listener
    }

    /**
     * This is an alias of setFinishedListener and shares the same field, so the last call wins.
     */
    fun setLoadingFinishedListener(listener: Runnable?) {
        finishedListener = listener
    }

    fun getCommitListener(): Runnable? {
        return commitListener
    }

    fun setCommitListener(listener: Runnable?) {
        commitListener = listener
    }

    /**
     * This is an alias of setCommitListener and shares the same field.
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

    fun setClearHistory() {
        clearHistory = true
    }

    fun clearCache() {
        if (getWebview() != null) {
            getWebview()!!.clearCache(true)
        }
    }

    fun hideLogo() {
        rightButton?.visibility = View.GONE
    }

    /**
     * Any exception from requesting login info is swallowed so callers are unaffected.
     */
    fun loadLoginInfo() {
        try {
            javascriptReturnValue(1006, null)
        } catch (e: Exception) {
            // failures are ignored
        }

    }

    /**
     * Posted to the main looper because WebView JavaScript calls must run on the UI thread.
     */
    fun syncTodaysViewItemLocalStorage() {
        handler.post(Runnable {
            excuteJavascriptExistFuntion(
                "window.syncTodaysViewItemLocalStorage",
                "syncTodaysViewItemLocalStorage()"
            )
        })
    }

    private var goBackFunction: String? = null

    fun getGoBackFunction(): String? {
        return goBackFunction
    }

    fun setGoBackFunction(goBackFunction: String?) {
        this.goBackFunction = goBackFunction
    }

    var setLiveHomeScript: String = ""

    fun setClickListenerCallBack(callBack: String) {
        setLiveHomeScript = callBack
    }

    /**
     * Returns false when the same URL arrives twice within 500 ms, so double taps or duplicate
     * callbacks do not reload the page. The remembered URL is cleared on the main looper after the
     * delay.
     */
    fun isPreventReload(url: String): Boolean {
        if (QUtil.safeEqual(beforeUrl, url)) {
            return false
        }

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
     * This is an alias of setWebOnFinishedListener.
     */
    fun setLoadedListener(listener: Runnable?) {
        webOnFinishedListener = listener
    }

    private var qidCallBackFun: String? = null

    fun getQidCallBackFun(): String? {
        return qidCallBackFun
    }

    fun setQidCallBackFun(qidCallBackFun: String?) {
        this.qidCallBackFun = qidCallBackFun
    }

    /**
     * The callback name is used once: it is cleared after the script runs, so a second qid with no
     * new setQidCallBackFun() does nothing.
     */
    fun sendCallBackQid(qid: String?) {
        if (!TextUtils.isEmpty(qidCallBackFun)) {
            handler.post(Runnable {
                // escape the qid so it stays inside the single-quoted JS string
                val escapedQid = qid?.replace("\\", "\\\\")?.replace("'", "\\'")
                // With callback "onQid" and qid "a'b" the script becomes
                // javascript:if(window.onQid)onQid('a\'b'); the guard keeps a missing page
                // function from throwing.
                val script = String.format(
                    "javascript:if(window.%s)%s('%s');",
                    qidCallBackFun,
                    qidCallBackFun,
                    escapedQid
                )
                executeJavascriptFunction(script)

                qidCallBackFun = ""
            })
        }
    }

    fun setCurrentMessageInfo(info: MessageInfo?) {
        messageInfo = info
    }

    /**
     * Prefixes a two-digit hex alpha to the color, e.g. (10, "#FF0000") gives "#0aFF0000". Values
     * from 0 to 255 fill exactly two digits; larger values produce a longer prefix.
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

    inner class CommonWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            var url = request.url.toString()

            // Redirects are rewritten here only when the page is loaded from a URL, not from
            // inline HTML; non-redirect requests and HTML-mode pages fall through to the
            // single-argument overload at the end.
            if (request.isRedirect && !this@WebViewModel.isHtmlLoad()) {
                Log.i("WebView", "redirect check url : $url isRedirect() ")
                if (this@WebViewModel.isGoodsDetailWebURL(url)) {
                    TodaysListView.setGoodsFirstTab()
                }

                // A Veldaren scheme URL is handed off to chat/call handling and the hosting screen is
                // finished, so the WebView never loads it.
                if (QUtil.safeContains(url, VeldarenScheme.VeldarenSchema)) {
                    VeldarenScheme.qpostChatAndCall(this@WebViewModel.getActivity(), url)
                    this@WebViewModel.getViewModel().finish()

                    return true
                } else {
                    try {
                        val uri = UriHelper(url)
                        // The affiliate code is re-appended as "jaehuid" on every redirect;
                        // getAffiliateCode() returns null when a store code already exists or
                        // withoutParam is set, which skips the parameter.
                        if (!TextUtils.isEmpty(this@WebViewModel.getAffiliateCode())) {
                            uri.addParameter("jaehuid", this@WebViewModel.getAffiliateCode(), false)
                        }

                        url = uri.uri.toString()
                        Log.i("WebView", "redirect prameter check : $url ")

                        // The rewritten URL is recorded before delegating, so later lookups of the
                        // current URL see the version that carries the affiliate parameter.
                        this@WebViewModel.setLoadUrl(url)

                        if (this@WebViewModel.getHeaderObservable()) {
                            showHeaderLayout()
                        }

                        return super.shouldOverrideUrlLoading(view, url)
                    } catch (e: UnsupportedOperationException) {
                        this@WebViewModel.setLoadUrl(url)

                        if (this@WebViewModel.getHeaderObservable()) {
                            showHeaderLayout()
                        }

                        return super.shouldOverrideUrlLoading(view, url)
                    }

                }
            }

            return shouldOverrideUrlLoading(view, url)
        }
    }
}
