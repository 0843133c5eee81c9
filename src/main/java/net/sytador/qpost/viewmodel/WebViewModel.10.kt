package net.sytador.qpost.viewmodel

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LiveData
import java.io.Serializable
import net.sytador.qpost.R
import net.sytador.qpost.database.table.MessageTable
import net.sytador.qpost.message.data.MessageBuilder
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.ui.ChattingActivity
import net.sytador.qpost.message.ui.square.camcoder2.LiveCastActivity
import net.sytador.qpost.message.ui.square.camcoder2.LiveCastWebView
import net.sytador.qpost.message.util.QMessageFactory
import net.sytador.qpost.ui.web.ItemPickerDataInfo
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.ui.web.kcp.QooWebClientListener
import net.sytador.qpost.ui.web.pageLog.PageWritable
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.UriHelper

open class WebViewModel : BaseViewModel(), PageWritable, QooWebClientListener {

    companion object {
        private val TAG = WebViewModel::class.java.simpleName

        val INTERFACE_URL = "qpost://javascript/"
        val URL_INTERFACE_INPUT_TEXT = "inputtext"


        val URL_INTERFACE_SELECTTAG = "selecttag?"

        const val INTENT_GOODS_INFO = "info"

        /**
         * 특정 url로 호출했을때 web view에 호출할 script
         */
        const val INTENT_MESSAGE_OPENER_FUNCTION_SCRIPT = "INTENT_MESSAGE_OPENER_FUNCTION_SCRIPT"
        val INTENT_FOR_TIME_SALE = "INTENT_FOR_TIME_SALE"
        val INTENT_FOR_TODAY_DEALS = "INTENT_FOR_TODAY_DEALS"

        val INTENT_URL = "INTENT_URL"
        @JvmField
        var reloadWebView = false
    }

    private val loadWebView // observer loadUrl
            : LiveData<String>? = null

    @JvmField
    var progressBar: ProgressBar? = null

    var titleTextView: TextView? = null
    var titleImageView: ImageView? = null
    var titleImageResource = 0
    var leftCloseBtn: ImageButton? = null
    var titleLayout: LinearLayout? = null

    lateinit var activity: Activity
    var messageInfo: MessageInfo? = null

    // JavaScript CallBack Name
    var callbackMethod: String? = null

    lateinit var handler: Handler

    var executeFunctionJsForRight: String? = ""
    var executeFunctionJsForLeft: String? = ""

    var isStaticTitle = false

    /**
     * titleTextView 노출/비노출
     */
    val isShowTitle = false


    var webview: WebView? = null


    /**
     * Load webview
     * @param url is website
     */
    private fun loadWebView(url: String?) {

    }



    inner class CommonWebViewBridge {
        val TARGET = "target"

        @JavascriptInterface
        fun closeAndAction(url: String?) {
            Log.i(tag, "closeAndAction (loadUrl = $url ) ")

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
            loadWebView(currentWebUrl)
        }

        @JavascriptInterface
        fun goPlayStoreDetail(appPackageName: String?) {
            handler.post {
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

        @JavascriptInterface
        fun initLeftButton(text: String?, executeFunction: String?) {
            handler.post(Runnable {
                if (leftCloseBtn == null) return@Runnable
                executeFunctionJsForLeft = executeFunction
                leftCloseBtn!!.visibility = View.VISIBLE
            })
        }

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

    }

    // when message send.
    fun onSendMessageToSosButton(qid: String?, name: String?) {
        NewSoSManager.onOpenNewSosChattingRoom(activity, qid)
    }

    fun setCallBack(callbackMethod: String?) {
        this.callbackMethod = callbackMethod
    }

    enum class MainWebMode {
        FALSE, SAME_PAGE, TRUE
    }

    inner class CommonWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String?) {
            if (QLog.ENABLE)
                QLog.i(TAG, "CommonWebViewClient->onPageFinished:" + url + " time:" + System.currentTimeMillis())

            currentWebUrl = url

            setPageFinishScriptLayout()
        }

        override fun onLoadResource(view: WebView, url: String) {}

        private fun uriInterfaceCheck(url: String): Boolean {
            var result = false
            if (url.startsWith(INTERFACE_URL + URL_INTERFACE_SELECTTAG)) {
                result = true
                val uri = UriHelper(url)
                val tag = uri.getParamterValue("tag", "")

                if (activity is ChattingActivity) {
                    val stag = uri.getParamterValue("stag", "")
                    val builder = MessageBuilder.Builder()
                    builder.setDataType(QMessageFactory.QMessageDataType.TEXT)
                    builder.setMessage(tag)
                    builder.setMessageForSend(stag)
                    builder.setHidden(QUtil.safeEqualYn(uri.getParamterValue("scell_hidden", "N")))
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
                    this@WebViewModel.setCallBack(uri.getParamterValue("callback", ""))
                    (activity as ChattingActivity).inputChatText(this@WebViewModel)
                }
            }
            return result
        }

        private fun setPageFinishScriptLayout() {
            if (messageInfo != null)
                webview!!.visibility = View.VISIBLE

            if (progressBar != null)
                progressBar!!.visibility = View.GONE
        }
    }


}
