/*
 * Drives a WebView, inflated into the activity's root layout, that loads the site's today-view
 * page and talks to it through JavaScript calls made via WebViewModel. The constructor binds a new
 * WebViewModel to that layout. initWebView builds the page URL from device, locale, developer and
 * currency settings, wraps it for auto-login, and attaches a listener that runs once the page
 * finishes loading. Other methods push values into the page, clear cookies, or load a logout URL
 * and then the today page again. Companion flags are shared by every instance and exposed to Java
 * as static fields; they switch on one-shot behaviour in loadAffiliateClear and initWebView.
 */
package net.sytador.qpost.main

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.data.sharedPreference.TodaysViewDataManager
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.util.FirebaseRemoteManager
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.UriHelper
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.WebViewModel

/**
 * The context must be an Activity that is also a ViewModelActivity and a LifecycleOwner, because
 * it is cast to each of these in turn.
 */
class MainHiddenWebView(context: Context) {
    /**
     * Stays null if any step of the init block throws, since the exception is only printed;
     * initWebLoginInfo and currencyScriptExecute test it for null, while the other members
     * dereference it directly.
     */
    var webViewModel: WebViewModel? = null

    init {
        try {
            val rootLayout = (context as Activity?)!!.findViewById<ViewGroup>(R.id.root)
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(rootLayout.context), R.layout.webview,
                    rootLayout, true, (context as ViewModelActivity?)!!.bindingComponent)
            webViewModel = WebViewModel()
            webViewModel!!.init(context, (context as ViewModelActivity?)!!.viewModel, false)
            webViewModel!!.initWebView(null, null)
            binding.setVariable(27, webViewModel)
            binding.lifecycleOwner = context as LifecycleOwner?
            binding.executePendingBindings()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When isFinish is set, a pending schemeUrl flag is consumed and nothing else happens; with no
     * such flag, clearCookie runs with an empty callback, which produces the script
     * "window.clearAffiliateCookie()". Without isFinish, the page is reloaded through
     * initWebViewAndUserData instead.
     */
    fun loadAffiliateClear() {
        if (isFinish) {
            if (schemeUrl) {
                schemeUrl = false
            } else {
                clearCookie("", null)
            }
        } else {
            initWebViewAndUserData()
        }
    }

    /**
     * callBack is pasted unquoted between the parentheses, so it has to be a valid JavaScript
     * expression or empty. A null listener keeps whatever scriptLoadedListener was set before.
     */
    fun clearCookie(callBack: String, setScriptLoadedListener: WebScriptLoadedListener?) {
        webViewModel!!.excuteJavascriptExistFuntion("window.clearAffiliateCookie", "window.clearAffiliateCookie(" + callBack + ")")
        if (setScriptLoadedListener != null) {
            webViewModel!!.scriptLoadedListener = setScriptLoadedListener
        }
    }

    fun clearCache() {
        webViewModel!!.clearCache()
        // API 22 and above use removeAllCookies plus flush. Older versions go through
        // CookieSyncManager, which is created from the application context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        } else {
            val cookieSyncMngr = CookieSyncManager.createInstance(Veldaren.getContext())
            cookieSyncMngr.startSync()
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookie()
            cookieManager.removeSessionCookie()
            cookieSyncMngr.stopSync()
            cookieSyncMngr.sync()
        }
    }

    fun initWebLoginInfo() {
        if (DeviceInfo.isLogin()) {
            if (webViewModel != null) {
                webViewModel!!.loadLoginInfo()
            }
        }
    }

    fun initWebViewAndUserData() {
        // The runnable becomes the model's loadedListener: it asks the page for a return value and
        // then loads login info if the user is logged in.
        initWebView(Runnable {
            webViewModel!!.javascriptReturnValue(1001, null)
            if (DeviceInfo.isLogin()) {
                webViewModel!!.loadLoginInfo()
            }
        })
    }

    fun todaysHistorySync(listener: WebViewModel.DataReceivedListener) {
        webViewModel!!.javascriptReturnValue(1001, listener)
    }

    /**
     * For example, with schemeUrl set, the URL gains type=SR and the flag is cleared, so only the
     * next load carries it. __currency is added only when the remote currency config lists the
     * device's nation.
     */
    fun initWebView(webOnFinishedListener: Runnable?) {
        var loadUrl = QUtil.getSiteHostUrl(false, DeviceInfo.getNationCode())
        loadUrl = QUtil.changeUrlForDeveloper(APP_VIEW_TODAY_URI, loadUrl)
        val url = UriHelper(loadUrl)
        if (schemeUrl) {
            schemeUrl = false
            url.addParameter("type", "SR", true)
        }
        if (!TextUtils.isEmpty(webViewModel!!.affiliateCode)) url.addParameter("jaehuid", webViewModel!!.affiliateCode, true)
        url.addParameter("__langcd", SharedPreferenceManager.getInstance().localeCheckIn, true)
        url.addParameter("__developer", if (DeveloperModeInfo.instance.sharedModel.pvLogOnOff) "Y" else "N", true)
        if (FirebaseRemoteManager.getCurrencyDataInfoRemote() != null
                && FirebaseRemoteManager.getCurrencyDataInfoRemote()!!.isCheckExistNation(DeviceInfo.getNationCode())) {
            url.addParameter("__currency", SharedPreferenceManager.getInstance().currencyCode, true)
        }
        val autoLoginUrl = QUtil.getAutoLoginAfterUrl(url.uri.toString(), true, DeviceInfo.isLogin())
        // A null listener leaves the previously set loadedListener in place, whereas
        // loadingFinishedListener below is replaced on every call.
        if (webOnFinishedListener != null) webViewModel!!.loadedListener = webOnFinishedListener
        webViewModel!!.loadingFinishedListener = Runnable {
            val sharedData = TodaysViewDataManager()
            val syncResultData = sharedData.sharedModel.syncViewData
            // The synced today-view data is injected only if isSafeEmptyCheck passes. It is
            // wrapped so that sytador.returnResult(2, initTodaysViewGoodsList("...")) runs only
            // when the page defines initTodaysViewGoodsList. The data is inserted inside double
            // quotes without escaping.
            if (QUtil.isSafeEmptyCheck(syncResultData) && webViewModel != null) {
                var param = String.format("initTodaysViewGoodsList(\"%s\")", syncResultData)
                param = String.format("javascript: if(%s){ %s.%s(%s, %s);}",
                        "initTodaysViewGoodsList",
                        "sytador",
                        "returnResult",
                        "2",
                        param)
                // Handler() with no arguments posts to the looper of the thread running this
                // listener, so the loadUrl happens after the current callback returns.
                Handler().post {
                    val webView = webViewModel!!.webview
                    webView?.loadUrl(param)
                }
            }
            if (DeviceInfo.isLogin()) {
                webViewModel!!.excuteJavascriptForReturnValue("getCurrency")
                webViewModel!!.excuteJavascriptForReturnValue("getShipTo")
            }
            // isSyncTodayData is a one-shot flag, so local-storage sync runs on only the first
            // finished load after it is set.
            if (isSyncTodayData) {
                isSyncTodayData = false
                webViewModel!!.syncTodaysViewItemLocalStorage()
            }
        }
        webViewModel!!.loadUrl(autoLoginUrl)
    }

    /**
     * Has no value; each read of the property fires the getCurrency script when logged in.
     */
    val currencyScriptExecute: Unit
        get() {
            if (webViewModel != null && DeviceInfo.isLogin()) webViewModel!!.excuteJavascriptForReturnValue("getCurrency")
        }

    fun setChangeCurrency(currency: String) {
        // The currency is placed inside single quotes, so "USD" becomes changeCurrency('USD');.
        webViewModel!!.excuteJavascriptExistFuntion("window.changeCurrency", "changeCurrency('$currency');")
    }

    val autoLoginAfterUrl: String
        get() {
            val nationCode = DeviceInfo.getNationCode()
            val oauthKey = DeviceInfo.getOauthKey()
            val siteUrl = QUtil.getSiteHostUrl(false, nationCode)
            return String.format("https://%s%s?oauth_key=%s&next_url=close&__langcd=%s",
                    siteUrl,
                    "/gmkt.inc/Mobile/MobilePass.aspx",
                    oauthKey,
                    SharedPreferenceManager.getInstance().localeCheckIn)
        }

    fun setLogout(webOnFinishedListener: Runnable?) {
        // onResume is called through reflection on the WebView held by the model before the logout
        // URL loads.
        val resumeMethod = WebView::class.java.getMethod("onResume")
        resumeMethod.invoke(webViewModel!!.webview)
        val nationCode = DeviceInfo.getNationCode()
        var hostUrl = QUtil.getSiteHostUrl(false, nationCode)
        val nextUrl = QUtil.changeUrlForDeveloper(APP_VIEW_TODAY_URI, hostUrl)
        // logoutUrl here resolves to the companion constant, because the local variable of the
        // same name is declared only on the next line.
        hostUrl = QUtil.changeUrlForDeveloper(QUtil.getSiteUrlWithProtocol(true, nationCode) + logoutUrl, hostUrl)
        val logoutUrl = UriHelper(hostUrl)
        logoutUrl.addParameter("noalert", "Y", true)
        logoutUrl.addParameter("__langcd", SharedPreferenceManager.getInstance().localeCheckIn, true)
        val url = logoutUrl.uri.toString()
        Log.i(TAG, "loadurl = $url")
        // The listener is set before loading starts. When loading finishes, it runs the caller's
        // callback and then loads the today page computed above.
        webViewModel!!.loadedListener = Runnable {
            webOnFinishedListener?.run()
            webViewModel!!.loadUrl(nextUrl)
        }
        webViewModel!!.loadUrl(url)
    }

    fun setShipTo(value: String) {
        // Like setChangeCurrency, the value goes inside single quotes and runs only when
        // window.setShipTo exists.
        webViewModel!!.excuteJavascriptExistFuntion("window.setShipTo", "setShipTo('$value');")
    }

    /** Asks the page for its ship-to nation and gives the one stored on the device meanwhile. */
    val shiptTo: String
        get() {
            if (DeviceInfo.isLogin()) {
                webViewModel!!.excuteJavascriptForReturnValue("getShipTo")
            }
            return DeviceInfo.getShiptoNation()
        }

    /**
     * Set as the model's scriptLoadedListener by clearCookie.
     */
    interface WebScriptLoadedListener {
        fun webScriptLoaded()
    }

    companion object {
        private const val TAG = "MainHiddenWebView"

        /**
         * Read by loadAffiliateClear to choose between clearing the affiliate cookie and reloading
         * the page.
         */
        @JvmField
        var isFinish = false

        @JvmField
        var isSyncTodayData = false

        /**
         * Cleared by whichever of loadAffiliateClear or initWebView reads it first while it is
         * set.
         */
        @JvmField
        var schemeUrl = false

        var AppViewToday = "AppViewToday.aspx"

        /**
         * Built once when the companion initializes, so later changes to AppViewToday do not
         * change this path.
         */
        var APP_VIEW_TODAY_URI = "/gmkt.inc/Mobile/My/$AppViewToday"

        private const val logoutUrl = "/gmkt.inc/Login/Logout.aspx"
    }
}
