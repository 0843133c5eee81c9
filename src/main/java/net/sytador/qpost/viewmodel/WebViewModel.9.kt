package net.sytador.qpost.viewmodel

import android.app.Activity
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.CookieSyncManager
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.sytador.qpost.R
import net.sytador.qpost.data.JsonModel
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo
import net.sytador.qpost.main.MainHiddenWebView
import net.sytador.qpost.main.fragment.MainTabWebListener
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.message.ui.customLayout.message.HtmlView
import net.sytador.qpost.message.ui.square.StoreActivity
import net.sytador.qpost.message.ui.square.StoreLinkFragment
import net.sytador.qpost.ui.web.QooboPagePopup
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.ui.web.kcp.QooWebClientListener
import net.sytador.qpost.ui.web.pageLog.PageWritable
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.UriHelper

class WebViewModel : BaseViewModel(), PageWritable, QooWebClientListener {
    var isShowNavigator = false
    var isHtmlLoad = false
    var isAlwaysClearHistory = false
    var isUseLoginPath = false
	var isEnableSwipe = true

    lateinit var activity: Activity
    @JvmField
    var onLoadRunable: HtmlView.WebViewInterface? = null
    var mainTabFinishedCallback: MainTabWebListener? = null

    @JvmField
    var progressBar: ProgressBar? = null
    var shareImageButton: ImageButton? = null
    var affiliateRewardText: TextView? = null
    var affiliateRewardContainer: FrameLayout? = null
    var webViewRefreshLayout: SwipeRefreshLayout? = null
    var qooboPagePopup: QooboPagePopup? = null
    var webview: WebView? = null

    var finishedListener: Runnable? = null
    var commitListener: Runnable? = null

    var clearHistory = false
    var webOnFinishedListener: Runnable? = null

    inner class CommonWebViewClient : WebViewClient() {
        override fun onPageCommitVisible(view: WebView, url: String) {
            super.onPageCommitVisible(view, url)
            if (commitListener != null) {
                commitListener!!.run()
                commitListener = null
            }
        }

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

            initExecuteFunctionJS()

            var nUrl = url
            try {
                val u = UriHelper(url)
                nUrl = u.uri.toString()
            } catch (e: UnsupportedOperationException) {
            }
            try {
                if (activity is StoreActivity) {
                    val userStoreActivity = activity as StoreActivity
                    if (userStoreActivity.pagerAdapter != null && userStoreActivity.pagerAdapter.getItem(userStoreActivity.tabPosition) is StoreLinkFragment) {
                        val linkFragment = userStoreActivity.pagerAdapter.getItem(userStoreActivity.tabPosition) as StoreLinkFragment
                        if (QUtil.safeStartsWith(nUrl, linkFragment.tabInfo.link_url)) {
                            isCurrentPageLoad = true
                        }
                    }
                }
            } catch (e: Exception) {}
            super.onPageStarted(view, nUrl, favicon)
        }

        override fun onPageFinished(view: WebView, url: String) {
            var nUrl = url
            super.onPageFinished(view, nUrl)
            loadUrl = nUrl
            loaded = true
            Log.e(tag, "onPageFinished $nUrl")
            isCurrentPageLoad = false
            if (QUtil.safeContains(nUrl, "/livestore/openshopmenulist.aspx")) {
                isEnableSwipe = false
            }
            if (null != webViewRefreshLayout) {
                webViewRefreshLayout!!.isEnabled = isEnableSwipe
                webViewRefreshLayout!!.isRefreshing = false
            }

            if (QUtil.safeContains(nUrl, "about:blank") && !isHtmlLoad) {
                receivedError = true
                return
            }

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

            CookieSyncManager.getInstance().sync()

            currentWebUrl = nUrl

            setPopupWebViewJavaScript()

            if (isAlwaysClearHistory) {
                webview!!.clearHistory()
                isAlwaysClearHistory = false
            }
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
                        val jsonString = json.replace("\\\"", "\"")
                        val affiliatePriceInfo: ShareAffiliatePriceInfo = ShareAffiliatePriceInfo().fromJson(jsonString, ShareAffiliatePriceInfo::class.java)
                        if (QUtil.isSafeEmptyCheck(affiliatePriceInfo.affiliateReward)) {
                            if (null != affiliateRewardText) {
                                affiliateRewardText!!.text = affiliatePriceInfo.affiliateReward
                            }
                            affiliateRewardText?.measure(0, 0)

                            val location = IntArray(2)
                            shareImageButton?.getLocationInWindow(location)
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
                excuteJavascriptshareBtnShow()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (onLoadRunable != null && isHtmlLoad) {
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

            if (webview != null) {
                webview!!.post(Runnable { setPageFinishScriptLayout() })
            }
            if (isMiniShopWebURL(nUrl)) {
                sendJavaScriptShopInfo()
            } else if (isGoodsDetailWebURL(nUrl)) {
                sendJavaScriptGoodsInfo()
            } else {

                qooboPagePopup?.let {
                    if (!nUrl.contains(MainHiddenWebView.getAppViewToday(), ignoreCase = false) && activity is WebPageActivity) {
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

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            Log.i(tag, "onReceivedError")
            view.post {
                receivedError = true
                val errorText = MultilangUtil.getMultiLang(R.string.network_error_message)
                val errorText2 = MultilangUtil.getMultiLang(R.string.network_error_message_2)
                val startHtml = "<html>"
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
            if (DeveloperModeInfo.instance.sharedModel.isDeveloperModeOnYn) {
                handler.proceed()
            }
        }

        override fun onFormResubmission(view: WebView, dontResend: Message, resend: Message) {
            resend.sendToTarget()
        }
    }

    class ShareAffiliatePriceInfo : JsonModel(), Serializable {
        @SerializedName("curator_affiliate_reward")
        var affiliateReward: String? = null
    }
}
