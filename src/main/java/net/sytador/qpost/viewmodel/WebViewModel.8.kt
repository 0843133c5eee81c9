package net.sytador.qpost.viewmodel

import android.Manifest.permission
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.core.app.ActivityCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.util.ArrayList
import java.util.regex.Pattern

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.common.OtherConstants
import net.sytador.qpost.common.VeldarenScheme
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.main.MainHiddenWebView
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.ui.square.StoreActivity
import net.sytador.qpost.message.ui.square.StoreLinkFragment
import net.sytador.qpost.message.ui.square.camcoder2.LiveCastActivity
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerActivity
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.ui.web.kcp.QooWebClientListener
import net.sytador.qpost.ui.web.pageLog.PageWritable
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.QUtil.safeContains
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.util.UriHelper

open class WebViewModel : BaseViewModel(), PageWritable, QooWebClientListener {

    @JvmField
    var progressBar: ProgressBar? = null

    var isCurrentPageLoad = false

    var isHtmlLoad = false

    var isShowChatBackKey = false
    var shopNationImage: ImageView? = null


    var webViewRefreshLayout: SwipeRefreshLayout? = null
    var leftCloseBtn: ImageButton? = null

    inner class CommonWebViewClient : WebViewClient() {

        // A first http(s) navigation before any page has finished loading is treated as a redirect
        private fun isRedirectCheck(url: String): Boolean {
            return !this@WebViewModel.isHtmlLoad && !this@WebViewModel.loaded && (QUtil.safeStartsWith(url, "http://") || QUtil.safeStartsWith(url, "https://"))
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            var url = url
            Log.i("WebView", "shouldOverrideUrlLoading url : $url")
            Log.d(tag, "shouldOverrideUrlLoading url : $url")

            if (safeContains(url, OtherConstants.PairSchema)) {
                url = url.replace(OtherConstants.PairSchema, VeldarenScheme.VeldarenSchema)
            }
            if (url.startsWith("tel:")) {
                try {
                    val phoneNumber = url.replace("tel:", "")

                    Veldaren.PERMISSION.PHONE.setListener(PhoneCallListener(phoneNumber, this@WebViewModel))
                    val checkPermissions = ArrayList<Veldaren.PERMISSION>()
                    checkPermissions.add(Veldaren.PERMISSION.PHONE)
                    if (Veldaren.PERMISSION.isCheckMultiPermission(activity, checkPermissions)) {
                        val callIntent = Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber))

                        if (ActivityCompat.checkSelfPermission(activity, permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            activity.startActivity(callIntent)
                        }
                    }
                    return true
                } catch (e: Exception) {
                }

            } else if (url.startsWith("intent:")) {
                try {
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

            if (webViewRefreshLayout != null) {
                webViewRefreshLayout!!.isEnabled = false
            }

            receivedError = false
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
                val pattern = Pattern.compile(".*self.close().*")
                val matcher = pattern.matcher(url)
                if (matcher.matches()) {
                    viewModel.finish()
                }
                return true
            } else if (isKeepCurrentWebView(url)) {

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
                    val pageFragment = if ((activity as StoreActivity).pagerAdapter != null)
                        (activity as StoreActivity).pagerAdapter!!.getItem((activity as StoreActivity).tabPosition) else null
                    if (pageFragment is StoreLinkFragment) {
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
                        if (activity is MainActivity && MainActivity.currentNaviIdx == MainActivity.MainFragmentType.HOME.ordinal) {
                            val oldpageUri = "sytador://open/".lowercase().toRegex()
                            val processedUrl = url.replace(oldpageUri, "")
                            when (isMainChangeTabUrl(processedUrl)) {
                                MainWebMode.FALSE -> if (safeContains(url, MainHiddenWebView.appViewToday)) {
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
                val oldpageUri = "sytador://open/".lowercase().toRegex()

                val newUrl = url.replace(oldpageUri, "")

                when (isMainChangeTabUrl(newUrl)) {
                    MainWebMode.FALSE -> {
                        if (safeContains(url, MainHiddenWebView.appViewToday)) {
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
                return goWithoutLoginBrowser(url)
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
                return super.shouldOverrideUrlLoading(view, loadUrl)
            }
        }
    }


    enum class MainWebMode {
        FALSE,
        SAME_PAGE,
        TRUE
    }

    companion object {
        @JvmField
        var isBackButton = false
        @JvmField
        var isStackWeb = false
        @JvmField
        val INTENT_MESSAGE_OPENER_FUNCTION_SCRIPT = "INTENT_MESSAGE_OPENER_FUNCTION_SCRIPT"
    }
}
