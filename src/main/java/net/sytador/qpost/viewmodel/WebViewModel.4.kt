package net.sytador.qpost.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import java.io.UnsupportedEncodingException
import java.util.HashMap
import java.util.Locale
import net.sytador.qpost.Veldaren
import net.sytador.qpost.album.AlbumContentsManager
import net.sytador.qpost.common.VeldarenScheme
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.main.sideview.TodaysListView
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.util.QMessageFactory
import net.sytador.qpost.ui.dialog.EmoticonDialog
import net.sytador.qpost.ui.web.QooboPagePopup
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.ui.web.kcp.QooWebClientListener
import net.sytador.qpost.ui.web.pageLog.PageWritable
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.StringUtil
import net.sytador.qpost.view.ShareTypeActivity

class WebViewModel : BaseViewModel(), PageWritable, QooWebClientListener {
    companion object {
        private val listenerMap = HashMap<Int, DataReceivedListener>()
    }

    private var lastRequestScript: String? = null

    private var currentWebUrl: String? = null

    private  var goBackFunction: String? = null

    private var executeFunctionJsForLeft: String? = null

    private var callBack: String? = null

    private  var receivedError = false

    private lateinit var tag: String
    private var loadUrl: String? = null

    private var setMenuContents: String? = null
    private var referrer: String? = null

    private var loaded = false

    private var qooboPagePopup: QooboPagePopup? = null

    var webview: WebView? = null

    var emoticonDialog: EmoticonDialog? = null

    interface DataReceivedListener {
        fun onReceived(data: String?)
    }

    fun excuteJavascriptExistFuntion(script: String?, jsScript: String) {
        // Before the page has loaded, repeating the same script is dropped, so one pending request
        // is not queued twice. After loading, every call runs.
        if (!loaded && jsScript == lastRequestScript)
            return

        lastRequestScript = jsScript

        // The first argument is a JS condition such as "window.getGoodsInfo", so the body runs
        // only if the page defines that function.
        val jsScript = String.format("javascript: if(%s){ %s }", script, jsScript)
        Log.d(tag, "jsScript : $jsScript")

        Handler().post {
            webview?.let {
                it.loadUrl(jsScript)
            }
        }
    }

    fun excuteJavascriptshareBtnShow() {
        // The share button is shown only if the page defines getPageShareInfo. Otherwise it is
        // hidden.
        val jsScript = String.format("javascript: if(%s) { %s.%s; } else { %s.%s; }  ", "window.getPageShareInfo ",
    "sytador", "shareBtnVisible(true)", "sytador", "shareBtnVisible(false)")

        webview?.let {
            it.post {
                webview?.loadUrl(jsScript)
            }
        }
    }

    fun onContentAlbum(creator_qid: String?, album_id: String?, use_yn: String?, gift_auth_key: String?) {

        // "P" opens the emoticon dialog for the album. Any other value tells the page the album
        // state is "N" and deletes the album locally. Both paths set RESULT_OK with the activity's
        // own intent.
        if (QUtil.safeEqual(use_yn, "P")) {
            if (emoticonDialog == null)
                emoticonDialog = EmoticonDialog(activity)

            emoticonDialog!!.CreatorQid(creator_qid).AlbumID(album_id)
                .GiftAuthKey(gift_auth_key).WebView(webview).show()


            val resultIntent = activity?.intent
            activity?.setResult(Activity.RESULT_OK, resultIntent)

        } else {
            val javascript = String.format("javascript:%s('%s', '%s');", "updateAlbumStateCallback", escapeJsString(album_id), "N")
            webview!!.loadUrl(javascript)
            AlbumContentsManager.getInstance().deleteAlbum(album_id, creator_qid, true)

            val resultIntent = activity?.intent
            activity?.setResult(Activity.RESULT_OK, resultIntent)

        }

    }


    fun shareContents(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            val messageInfo = MessageInfo()
            // The shared message body is prefixed with "text&" ahead of the URL. Empty URLs share
            // nothing.
            val msg = "text&$url"
            messageInfo.setData_type(QMessageFactory.QMessageDataType.TEXT.toString())
            messageInfo.setMsg(msg)
            ShareTypeActivity.Info()
                .DeliveryMsg(messageInfo).start(activity)
        }
    }

    /**
     * Steps run in order: page back handler, Qoobo popup, WebView history, then finishing the
     * screen. Each earlier step that handles the back press returns before the later ones.
     */
    fun onHistoryBack() {
        try {
            if (!TextUtils.isEmpty(goBackFunction)) {

                val jsScript = String.format("javascript:if(window.%s)%s();", goBackFunction, goBackFunction)
                executeJavascriptFunction(jsScript)
                // On the payment page, only the page's own back handler runs. Nothing else
                // happens.
                if (currentWebUrl?.lowercase(Locale.getDefault())!!.contains("/gmkt.inc/Mobile/Order/MakePayment.aspx".lowercase(Locale.getDefault())))
                    return
            }

            if (qooboPagePopup != null && qooboPagePopup!!.visibility == View.VISIBLE) {
                setQooboPopupVisible(false)
                return
            }

            // A page that failed to load is not navigated back. Execution falls through to
            // finishing the screen.
            if (webview == null || webview!!.canGoBack()) {
                if (!receivedError) {
                    if (TextUtils.isEmpty(executeFunctionJsForLeft)) {
                        webview?.goBack()

                    } else {
                        executeJavascriptFunction(executeFunctionJsForLeft!!)
                    }
                    setIsEnableNavigatorButton()

                    return
                }
            }

            // When a page back handler exists, finishing waits 2000 ms so the script can act
            // first. It is skipped if finish was already set to true in that time.
            if (!TextUtils.isEmpty(goBackFunction)) {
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
        try {
            // A null result from the URL helpers returns false without starting any activity.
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

    fun goWithoutLoginBrowser(url: String?): Boolean {
        if (url == null)
            return false

        try {
            var finalUrl = url
            // Intent URLs are passed on unchanged. Only other URLs get the inflow referer added.
            if (!url.startsWith("intent"))
                finalUrl = QUtil.getAddInflowReferer(url)

            // Veldaren scheme links are handled inside the app. The method returns false here, the
            // same as on failure.
            if (QUtil.safeContains(finalUrl, VeldarenScheme.VeldarenSchema)) {
                VeldarenScheme.qpostChatAndCall(activity, finalUrl)
                return false
            }

            // Qoo10 app-scheme URLs are handled by the check itself. Only other URLs open an
            // external viewer.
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

    fun executeJavascriptFunction(executeJs: String) {
        if (webview != null) {
            // This exact script is handled as a native goBack instead of being loaded as a URL.
            if (executeJs == "javascript:history.go(-1)") {
                webview?.goBack()
            } else {
                webview?.loadUrl(executeJs)
            }
        }
    }

    @Throws(UnsupportedEncodingException::class)
    fun executeCallBack(params: String?) {
        if (webview != null && !TextUtils.isEmpty(callBack)) {
            // Params are URL-encoded with lowercase hex before being placed in the quoted JS
            // argument. Params must be non-null when a callback is set.
            webview?.loadUrl("javascript:" + callBack + "('" + StringUtil.encodeLowercase(params!!, "UTF-8") + "');")
        }
    }

    @Throws(UnsupportedEncodingException::class)
    fun executeCallBack(callBack: String?, params: String?) {
        if (webview != null && !TextUtils.isEmpty(callBack)) {
            webview?.loadUrl("javascript:" + callBack + "('" + StringUtil.encodeLowercase(params!!, "UTF-8") + "');")
        }
    }

    fun excuteJavascriptForReturnValue(jsScript: String) {
        // The function name is passed both as a quoted string and as the call result, so the
        // bridge can tell which value came back.
        val excuteJs = String.format("javascript: if(%s){ %s.%s(%s, %s());}",
            jsScript, "sytador", "getReturnScriptValue", "'"+jsScript+"'", jsScript)

        webview?.let {
            webview?.post {
                webview?.loadUrl(excuteJs)
            }
        }
    }

    fun excuteJavascriptForReturnValue(functionID:Int, jsScript: String?, bridgeName: String?, methodName:String?) {
        // Here the numeric functionID replaces the quoted name as the first bridge argument.
        val excuteJs = String.format("javascript: if(%s){ %s.%s(%s, %s());}",
            jsScript, bridgeName,  methodName, functionID.toString(), jsScript)

        webview?.let {
            webview?.post {
                webview?.loadUrl(excuteJs)
            }
        }
    }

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

        var jsScript: String? = "getTodaysViewGoodsList()"
        when (functionID) {
            1001 -> jsScript = "getTodaysViewGoodsList()"
            1003 -> jsScript = "getWishItemList()"
            1004 -> {
                // Id 1004 requires params holding "wish_yn" and "gd_no". Both are escaped because
                // they are placed inside quoted JS strings.
                val wish_yn = params!!["wish_yn"]
                jsScript = "setWishItemList('" + escapeJsString(wish_yn) + "', '" + escapeJsString(params["gd_no"]) + "')"
            }
            1005 -> jsScript = "getTodaysViewGoodsList()"
            1006 -> jsScript = "getLoginInfo()"
            else -> jsScript = null
        }

        if (listener1 != null) {
            // The map is in the companion object, so all instances share it. A later listener for
            // the same id replaces the earlier one.
            listenerMap[functionID] = listener1
        }

        if (!TextUtils.isEmpty(jsScript)) {
            jsScript = String.format("javascript: var resultForApp = %s; %s.%s(%s,resultForApp);",
                jsScript, "sytador", "returnResult", functionID.toString())
            loadWebView(jsScript)
        }
    }

    fun sendJavaScriptGoodsInfo() {
        try {
            val jsScript = String.format("getGoodsInfo(%s.%s);", "sytador", "goodsInfoResult")
            Log.i(tag, "javascript: if( window.getGoodsInfo ) $jsScript")
            excuteJavascriptExistFuntion("window.getGoodsInfo", jsScript)
        } catch (e: Exception) {
        }
    }

    fun sendJavaScriptShopInfo() {
        try {
            val jsScript = String.format("getShopInfo(%s.%s);", "sytador", "goodsInfoResult")
            Log.i(tag, "javascript: if( window.getShopInfo ) $jsScript")
            excuteJavascriptExistFuntion("window.getShopInfo", jsScript)
        } catch (e: Exception) {
        }
    }

    private fun loadUrlWithLocationInfo(webURL: String?) {
        val headers: MutableMap<String, String> = HashMap()
        val networkState = QUtil.getNetworkState(activity)
        headers["Sytador-Network-State"] = networkState

        // get nation code and shipto nation code from device information.
        if (isQoo10WebSite(webURL)) {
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
        // The screen size is sent in dp. For example, 1080x2160 px at density 3.0 gives "360x720".
        headers["WindowSize"] = pxToDp(size.x.toFloat()).toInt().toString() + "x" + pxToDp(size.y.toFloat()).toInt()

        // Referrer must be non-null here. An empty referrer sends no header.
        if (referrer!!.isNotEmpty()) {
            headers["Referrer"] = referrer!!
        }
        // Opening a goods detail page switches the today's list to its goods tab before loading.
        if (isGoodsDetailWebURL(webURL)) {
            TodaysListView.setGoodsFirstTab()
        }
        webURL?.let {
            webview!!.loadUrl(it, headers)
        }
    }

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


}
