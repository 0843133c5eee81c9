package net.sytador.qpost.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import com.google.gson.JsonParser
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.lib.crypto.CryptDES
import net.sytador.qpost.main.BadgeView
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.manager.QMessageManager
import net.sytador.qpost.message.ui.customLayout.message.HtmlView
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.ChattingAPI
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.custom.LiveStoreInfoEditDialog
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.picture.customgallery.ui.MediaPicker
import net.sytador.qpost.ui.web.QooboPagePopup
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.ui.web.kcp.QooWebClientListener
import net.sytador.qpost.ui.web.pageLog.PageWritable
import net.sytador.qpost.ui.web.pageLog.UriChecker
import net.sytador.qpost.util.FirebaseRemoteManager
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.StringUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.util.UriHelper

open class WebViewModel(val activity: Activity) : BaseViewModel(), PageWritable, QooWebClientListener {

    companion object {
        const val SHARE_JAVASCRIPT_FUNC_NAME = "window.getPageShareInfo"
        const val ADD_APP_HOME_SCREEN_JAVASCRIPT_FUNC_NAME = "window.addAppHomeScreenFinished"
        const val SHARE_JSON_CALLBACK_NAME = "getPageShareInfo"
        const val SHARE_END_CALLBACK_NAME = "onShareSDKEndCallback"
        const val ADD_APP_HOME_SCREEN_CALLBACK_NAME = "addAppHomeScreenFinished"

        private const val NATIVE_FINISH_BACK_FUNC_NAME = "jsonpNativeFinishingCallback"
        private const val LOAD_FINISHED_FUNC_NAME = "initLoadFinish"
        private const val CATEGORY_FLAGS_FUNC_NAME = "getCategoryFlags"
    }

    private val tag: String
    private val handler: Handler = Handler()
    private var cartBadge: BadgeView? = null
    private var shareImageButton: ImageButton? = null
    var liveStoreInfoEditDialog: LiveStoreInfoEditDialog? = null
    private var captchaReqNo: String? = null
    private var isShowNavigator = false
    private var isInterfaceCall = false
    private var navigatorLayout: View? = null
    private var qooboPagePopup: QooboPagePopup? = null
    lateinit var viewModel: BaseViewModel
    var isShowChatBackKey = false
    var isLiveOrderPaid = false
    @JvmField
    var onLoadRunable: HtmlView.WebViewInterface? = null
    var currentWebUrl: String? = null
    var setMenuContents: String = ""


    fun initShareBtn() {
        shareImageButton?.apply {
            setOnClickListener {
                if (qooboPagePopup?.visibility == View.VISIBLE) setQooboPopupVisible(false)

                excuteJavascriptForReturnValue(2, SHARE_JAVASCRIPT_FUNC_NAME, "sytador", SHARE_JSON_CALLBACK_NAME)
            }

            if (DeveloperModeInfo.instance.getSharedModel().isDeveloperModeOnYn) {
                setOnLongClickListener {
                    if (qooboPagePopup?.visibility == View.VISIBLE) setQooboPopupVisible(false)
                    if (!TextUtils.isEmpty(currentWebUrl)) {
                        val builder = CustomDialog.Builder()
                        builder.Type(CustomDialog.TYPE.CHECK).Message(currentWebUrl!!).positiveBtnName(MultilangUtil.getMultiLang(R.string.copy))
                                .PositiveClick { copyUrl() }
                        viewModel?.showCustomDialog(builder)
                    }
                    false
                }
            }
        }
    }

    fun setNavigatorLayout(linearLayout: LinearLayout?) {
        navigatorLayout = linearLayout
    }

    fun showNavigatorLayout(isInterfaceCall: Boolean) {
        Log.i(tag, "showNavigatorLayout(boolean) $isInterfaceCall")
        if (isInterfaceCall) {
            this.isInterfaceCall = isInterfaceCall
            showNavigatorLayout()
        } else if (!this.isInterfaceCall) {
            showNavigatorLayout()
        } else if (DeveloperModeInfo.instance.getSharedModel().isDeveloperModeOnYn) {
            if (!navigatorLayout!!.isShown) activity.findViewById<View>(R.id.url_copy_btn)?.apply { this.visibility = View.VISIBLE }
        }
    }

    private fun showNavigatorLayout() {
        isShowNavigator = true
        if (navigatorLayout != null) {
            Log.i(tag, "showNavigatorLayout()")
            navigatorLayout!!.visibility = View.VISIBLE
            activity.findViewById<View>(R.id.url_copy_btn)?.apply { this.visibility = View.GONE }
        }
    }

    fun hideNavigatorLayout(isInterfaceCall: Boolean) {
        if (isInterfaceCall) {
            this.isInterfaceCall = isInterfaceCall
            hideNavigatorLayout()
        } else if (!this.isInterfaceCall) {
            hideNavigatorLayout()
        }
    }

    private fun hideNavigatorLayout() {
        isShowNavigator = false
        if (navigatorLayout != null) navigatorLayout!!.visibility = View.GONE

        if (DeveloperModeInfo.instance.getSharedModel().isDeveloperModeOnYn)
            activity.findViewById<View>(R.id.url_copy_btn)?.apply { this.visibility = View.VISIBLE }
    }

    override fun startWebBrowser(url: String) {
        try {
            var sendUrl = url
            val checker = UriChecker(url)
            if (checker.isWebProtocol) sendUrl = getWebBrowserUrlWithParams(url)

            sendUrl = WebPageContents.checkFlowParam(sendUrl, "", "")
            val helper = UriHelper(sendUrl)
            if (!TextUtils.isEmpty(affiliateCode)) helper.addParameter("jaehuid", affiliateCode, false)

            val uri = Uri.parse(helper.uri.toString())
            val i = Intent(Intent.ACTION_VIEW, uri)
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            if (i.resolveActivity(activity.packageManager) != null) {
                WebPageContents.openPage(activity, helper.uri.toString(), "2", StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal, pageUri)
            } else {
                val intent = Intent.parseUri(helper.uri.toString(), Intent.URI_INTENT_SCHEME)
                intent.action = Intent.ACTION_VIEW
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                if (QUtil.isInstalledApplication(intent.`package`)) {
                    activity.startActivity(intent)
                } else {
                    if (intent.`package` != null)
                        QUtil.movePlayStoreForQShoppingAppDownload(intent.`package`)
                }
            }
        } catch (ee: Exception) {
            ee.printStackTrace()
        }
    }

    override fun startMarketBrowser(id: String) {
        QUtil.movePlayStoreForQShoppingAppDownload(id)
    }

    private fun setCartBadgeView(count: Int) {
        cartBadge?.run {
            if (count == 0) {
                text = "0"
                hide()
            } else if (count < 100) {
                text = count.toString() + ""
                show()
            } else {
                text = "+99"
                show()
            }
        }
    }

    private fun moveToMiniShop(url: String) {
        var strippedUrl = url

        if (strippedUrl.contains("?")) {
            strippedUrl = strippedUrl.substring(0, strippedUrl.indexOf("?"))
        }

        val urls = strippedUrl.split("/shop/".toRegex())
        var shopURL: String
        var sellerCode: String
        if (urls.size > 1) {
            shopURL = urls[1]
            sellerCode = ""
        } else {
            shopURL = ""
            sellerCode = UriHelper(url).getParamterValue("sell_cust_no", "")

            if (!TextUtils.isEmpty(sellerCode)) sellerCode = StringUtil.sytadorUrlDecode(sellerCode)
        }

        viewModel.showProgress()

        VeldarenAPI.getSellerShopInfo(shopURL, sellerCode, object : APIListener<APIModel>() {
            override fun onPostExcute(result: APIModel?) {
                viewModel.hideProgress()

                if (result != null && result.isSuccessYN) {
                    val data = result.resultData.asJsonObject.getAsJsonObject("data")

                    if (!data.isJsonNull) {
                        val encryptCustNo = data.asJsonObject["encrypt_cust_no"].asString
                        val eventYn = data.asJsonObject["event_yn"].asString

                        if (!TextUtils.isEmpty(encryptCustNo) && eventYn != "Y") {
                            val userCustNo = StringUtil.sytadorUrlEncode(encryptCustNo)
                            val targetID = "livechat" + "|" + DeviceInfo.getNationCode() + "|" + userCustNo
                            val obj = HashMap<String, String>()
                            obj["room_no"] = targetID
                            obj["shop_name"] = ""
                            QMessageManager.goLiveVeldaren(activity as Context, obj, null)
                            return
                        }
                    }
                }
                WebPageContents.openPage(activity as Context, url, "2", StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal, isShowChatBackKey, "", "", pageUri)
            }

            override fun inBackground(response: APIModel?): APIModel? {
                return response
            }
        })
    }

    private val minishopOpenSettingVal: String
        get() {
            val minishopJsonStr = FirebaseRemoteManager.getConfigValue("shop_url_minishop_open")
            if (!TextUtils.isEmpty(minishopJsonStr)) {
                val element = JsonParser().parse(minishopJsonStr)
                if (element.isJsonObject && element.asJsonObject["state"] != null) {
                    return element.asJsonObject["state"].asString
                }
            }
            return ""
        }

    private fun isMoveToMiniShop(url: String): Boolean {
        val minishopOpenSettingVal = minishopOpenSettingVal
        if (minishopOpenSettingVal == "Y")
            return true
        else if (minishopOpenSettingVal == "V")
            return !isGoodsDetailWebURL(url)
        return false
    }

    fun getCaptchaReqNo(): String? {
        return captchaReqNo
    }

    fun setCaptchaReqNo(captchaReqNo: String?) {
        this.captchaReqNo = captchaReqNo
    }

    internal fun executeJsonStringCallback(resultJson: String, funcName: String?) {
        handler.post {
            val executeJs = String.format("javascript:if(window.%s)%s('%s');", funcName, funcName, resultJson)
            executeJavascriptFunction(executeJs)
        }
    }

    fun saveImageFile(imageUrl: String?) {
        val successMsg = MultilangUtil.getMultiLang(R.string.download_complete)
        val failedMsg = MultilangUtil.getMultiLang(R.string.chat_pic_save_fail_alart)
        val realImageUrl = MediaManager.imageUrlCheck(imageUrl)
        MediaPicker.DownloadImage().setSuccessMsg(successMsg).setFailMsg(failedMsg).execute(realImageUrl)
    }

    fun setNameApiCall(name: String?, input_flag: String?, welcomeComment: String?, callback: String?) {
        val input_flagVal = input_flag?.toLowerCase()

        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.enter_chat_room_name))
            return
        } else if (!QUtil.safeEqual(input_flagVal, "false") && TextUtils.isEmpty(welcomeComment)) {
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.enter_char_welcome_msg))
            return
        } else {
            if (name!!.length < 6) {
                var strName: String = MultilangUtil.getMultiLang(R.string.name_length_limit)
                strName = String.format(strName, MultilangUtil.getMultiLang(R.string.app_name))
                ToastUtil.showToastCenter(strName)
                return
            }

            var custNo = DeviceInfo.instance.custNo
            if (!TextUtils.isEmpty(custNo)) {
                try {
                    custNo = CryptDES.encrypt(custNo, "YOUR_KEY")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val encodeCustNo = StringUtil.sytadorUrlEncode(custNo)
                val targetId = "livechat" + "|" + DeviceInfo.getNationCode() + "|" + encodeCustNo

                viewModel.showProgress()

                ChattingAPI.requestSetLiveChatRoomName2(targetId, welcomeComment, name!!, object : APIListener<APIModel>() {

                    override fun onPostExcute(result: APIModel?) {
                        viewModel.hideProgress()
                        if (null != result) {
                            if (result.isSuccessYN) {
                                if (!TextUtils.isEmpty(callback))
                                    excuteJavascriptExistFuntion("window." + callback, "$callback('OK')")
                                MainActivity.requestToServerGetMyInfo()
                                liveStoreInfoEditDialog!!.dismissDialog()
                            } else {
                                if (result.resultCd != null && result.resultCd == -2) {
                                    liveStoreInfoEditDialog!!.changeStoreTitleLimit()
                                } else {
                                    if (!TextUtils.isEmpty(callback)) excuteJavascriptExistFuntion("window." + callback, "$callback('CANCLE')")
                                    liveStoreInfoEditDialog!!.dismissDialog()
                                }
                            }
                        }
                    }

                    override fun inBackground(response: APIModel?): APIModel? {
                        return response
                    }
                })
            }
        }
    }

    fun setCancelCall(callback: String?) {
        Log.d("setNameApiCall", "window." + callback + callback + "('CANCEL')")
        excuteJavascriptExistFuntion("window." + callback, "$callback('CANCEL')")
        liveStoreInfoEditDialog!!.dismissDialog()
    }

    fun setOnLoadRunable(runable: HtmlView.WebViewInterface?) {
        this.onLoadRunable = runable
    }
}
