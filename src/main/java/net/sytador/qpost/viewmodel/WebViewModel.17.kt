package net.sytador.qpost.viewmodel

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import android.widget.ImageView
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.sytador.qpost.Veldaren
import net.sytador.qpost.data.JsonModel
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.main.MainHiddenWebView
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.ui.TargetSelectActivity
import net.sytador.qpost.ui.sign.CertificationMobileNoActivity
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerManager
import net.sytador.qpost.ui.web.kcp.QooWebClientListener
import net.sytador.qpost.ui.web.pageLog.PageWritable
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.UriHelper

open class WebViewModel() : BaseViewModel(), PageWritable, QooWebClientListener {
    @JvmField
    var scriptLoadedListener: MainHiddenWebView.WebScriptLoadedListener? = null
    lateinit var activity: Activity
    var setMenuContents: String? = null
    var isLiveOrderPaid = false
    var sellerGradeImage: ImageView? = null

    inner class CommonWebViewBridge {

        @JavascriptInterface
        fun showLeftButton(show: Boolean?) {}

        @JavascriptInterface
        fun setWebHistoryBackFunction(functionName: String?) {
            handler.post(Runnable {
                if (TextUtils.isEmpty(functionName)) {
                    goBackFunction = null
                } else {
                    goBackFunction = functionName
                    val backFun = String.format("javascript:if(window.%s) {  } else { sytador.setWebHistoryBackFunction('') };",
                            functionName)
                    executeJavascriptFunction(backFun)
                }
            })
        }

        private fun showTodayDealsButton() {}
        private fun showTimeSaleButton() {}
        private fun showRightButton() {}
        private fun goStoreHomeSetting() {}
        private fun initFellowingYN() {}
        private fun returnScriptResult() {}

        @JavascriptInterface
        fun clearCookieCallBack() {
            handler.post(Runnable {
                if (scriptLoadedListener != null) {
                    scriptLoadedListener!!.webScriptLoaded()
                    scriptLoadedListener = null
                }
            })
        }

        @JavascriptInterface
        fun setUserMode(appUserMode: String?) {
            handler.post(Runnable { Veldaren.getInstance().getMyInfo()?.app_user_mode = appUserMode })
        }

        @JavascriptInterface
        fun setMenuContents(totalGoodsCnt: String) {
            handler.post(Runnable {
                Log.i("TAG", "setMenuContents $totalGoodsCnt")
                setMenuContents = totalGoodsCnt
            })
        }
        @JavascriptInterface
        fun liveorderPayState(isPaid : Boolean) {
            handler.post(Runnable {
                Log.i("TAG", "isLiveOrderPaid " + isLiveOrderPaid)
                isLiveOrderPaid = isPaid
            })
        }

        @JavascriptInterface
        fun getWebLoginResult(encParam: String, nextUrl: String?) {
            handler.post(Runnable {
                loginManager!!.init(activity)
                loginManager!!.shopCluseLogin(encParam)
            })
        }

        @JavascriptInterface
        fun giftSms(contents: String?) {
        }

        @JavascriptInterface
        fun getMobileAuth(callback: String?, num: String? = "") {
            handler.post(Runnable {
                StartActivityManager(activity)
                        .activity(CertificationMobileNoActivity::class.java)
                        .putExtra("callback", callback)
                        .putExtra("number", num)
                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.CERTIFICATION_AUTH_RESULT_FOR_WEB.ordinal)
                        .start()
            })
        }

        /**
         * Mutes or unmutes the small (picture-in-picture) player.
         * @param muteYn "Y", "N"
         */
        @JavascriptInterface
        fun setMutePip(muteYn: String?) {
            handler.post(Runnable { if (QUtil.safeEqual(muteYn, "Y")) VideoPlayerManager.getInstance().muteSmallPlayer(true) else VideoPlayerManager.getInstance().muteSmallPlayer(false) })
        }

        private fun getSelectedQfriends(model: WebViewModel, onCallBackFun: String?, isMultipleSelect: String?) {
            model.qidCallBackFun = onCallBackFun

            val info = TargetSelectActivity.Info().setShowOnlyFriendsTab(true)

            if (QUtil.safeEqualYn(isMultipleSelect)) { //멀티 선택 사용
                info.isMultiSelect(true)
            } else info.isMultiSelect(false) // 싱글 선택

            info.start(model.activity, StartActivityManager.SET_REQUEST_CODE.INTENT_TYPE_MEMBER_SELECT_ACTIVITY.ordinal)
        }


        @JavascriptInterface
        fun onInitCaptcha(captcha_req_no: String?) {
            handler.post(Runnable {
                Log.d("DDDDD", "captcha_req_no::$captcha_req_no")
                captchaReqNo = captcha_req_no
            })
        }

    }

    fun interface DataReceivedListener {
        fun onReceived(data: String?)
    }

    enum class OPEN_PAGE_TYPE(var value: String) {
        POPUP("1"), WEBVIEW("2"), BROWSER("3"), WITHOUTPARAM("4");

        fun `is`(value: String?): Boolean {
            return if (value == null) false else value == this.value
        }
    }

    companion object {
        val GOODS_PAGE_PATTERN = arrayOf(".*/goods/goods.aspx.*", ".*/g/.*", ".*/ge/.*", ".*/item/.*", ".*/mg/.*", ".*/mamesale/.*")
        val MINISHOP_PAGE_PATTERN = arrayOf(".*/minishop/default.aspx.*", ".*/shop/.*")
        var QOOBO_PAGE_NO = "4697"
        val XML_ROOT_NODE_NAME = ""
        val INTENT_MESSAGE_OPEN_POPUP_URL = ""
        val INTERFACE_URL = ""

        //url(open page)
        val URL_INTERFACE_SELECTTAG = ""
        val URL_INTERFACE_INPUT_TEXT = ""

        val listenerMap: HashMap<Int, DataReceivedListener> = HashMap<Int, DataReceivedListener>()
        @JvmField
        var isBackButton = false
        @JvmField
        var isStackWeb = false

        @JvmStatic
        fun setMainHomeTabSetting() {
            if (MainActivity.currentNaviIdx == MainActivity.MainFragmentType.HOME.ordinal) {
                isStackWeb = true
                isBackButton = true
            }
        }

        fun getWebBrowserUrlWithParams(webURL: String?): String {
            if (!TextUtils.isEmpty(webURL)) {
                val urlHelper = UriHelper(webURL)
                urlHelper.addParameter("inflow_referer", "http://veldaren", true)
                return urlHelper.getUri().toString()
            }
            return ""
        }
    }

    inner class GoodsInfo : JsonModel(), Serializable {
        @SerializedName("nation_cd")
        var nationCd: String? = null

        @SerializedName("nation_nm")
        var nationNm: String? = null

        @SerializedName("gd_no")
        var gdNo: String? = null

        @SerializedName("gd_nm")
        var gdNm: String? = null

        @SerializedName("seller_flag_image")
        var sellerFlagImage: String? = null

        @SerializedName("seller_address")
        var sellerAddress: String? = null

        @SerializedName("seller_grade_image")
        var sellerGradeImage: String? = null

        @SerializedName("seller_grade_name")
        var sellerGradeName: String? = null

        @SerializedName("seller_grade_code")
        var sellerGradeCode: String? = null

        @SerializedName("follow_cnt")
        var followCount: String? = null
    }

    class ShareAffiliatePriceInfo : JsonModel(), Serializable {
        @SerializedName("curator_affiliate_reward")
        var affiliateReward: String? = null
    }
}
