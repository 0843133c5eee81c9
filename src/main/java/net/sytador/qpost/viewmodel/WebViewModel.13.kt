package net.sytador.qpost.viewmodel

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.google.gson.Gson
import java.io.UnsupportedEncodingException
import net.sytador.qpost.Veldaren
import net.sytador.qpost.data.GpsInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.data.sharedPreference.TodaysViewDataManager
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.ContentsMsgInfo
import net.sytador.qpost.message.listener.GiftMessageListener
import net.sytador.qpost.ui.sign.LoginMainActivity
import net.sytador.qpost.ui.web.LoginInfo
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.ui.web.kcp.QooWebClientListener
import net.sytador.qpost.ui.web.pageLog.PageWritable
import net.sytador.qpost.util.QUtil

// The CommonWebViewBridge inner class exposes JavaScript-callable handlers that post their
// work to the main handler; DataReceivedListener receives results by function id.
// Members declared elsewhere in the class, used here:
//   fun getTag(): String
//   fun getActivity(): Activity
//   fun getHandler(): Handler
//   fun getViewModel(): BaseViewModel
//   fun getWebview(): WebView?
//   fun getSvcNationCd(): String
//   fun copyClipboards(str: String?)
//   fun excuteJavascriptExistFuntion(script: String, jsScript: String)
//   fun executeCallBack(callBack: String, params: String)
//   private fun setCartBadgeView(count: Int)
//   private fun onMessageString(s: String?, model: WebViewModel)
//   private fun onScriptResultReturned()
//   companion object (holds listenerMap)
open class WebViewModel : BaseViewModel(), PageWritable, QooWebClientListener {

    lateinit var activity: Activity

    private var webview: WebView? = null
    private var loadUrl: String? = null
    @JvmField
    var giftMessageListener: GiftMessageListener? = null

    inner class CommonWebViewBridge {

        // Sends the current GPS position to the page, if one is available
        private fun sendGpsLocation(viewModel: WebViewModel) {
            val gpsInfo = GpsInfo(viewModel.activity, null, null)
            if (gpsInfo.isGetLocation) {
                viewModel.excuteJavascriptExistFuntion("window.setAppLocation", "setAppLocation('" + gpsInfo.latitude.toString() + "','" + gpsInfo.longitude.toString() + "');")
            }
        }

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

        @JavascriptInterface
        fun getAppNation(callback: String?) {
            handler.post {
                try {
                    executeCallBack(callback, DeviceInfo.instance.getNation_cd())
                } catch (e: Exception) {
                }
            }
        }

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

        @JavascriptInterface
        fun addCartCnt(count: Int) {
            handler.post {
                val totalCount = SharedPreferenceManager.getInstance().cartCnt + count
                SharedPreferenceManager.getInstance().cartCnt = totalCount
                setCartBadgeView(totalCount)
            }
        }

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

        @JavascriptInterface
        fun returnScriptResult(result: String?) {
            handler.post { onScriptResultReturned() }
        }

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
                            if (!TextUtils.isEmpty(loginInfo.getQcoinAddress())) {
                                Log.i("Biometri", loginInfo.getQcoinAddress())
                                SharedPreferenceManager.getInstance().setQcoinAddress(loginInfo.encCustNo, loginInfo.getQcoinAddress())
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

    }

    interface DataReceivedListener {
        fun onReceived(data: String?)
    }

}
