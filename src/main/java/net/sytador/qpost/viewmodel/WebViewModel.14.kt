package net.sytador.qpost.viewmodel

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.ui.custom.SpeechToTextActivity
import net.sytador.qpost.ui.web.NestedWebView
import net.sytador.qpost.ui.web.PushPageInfo
import net.sytador.qpost.ui.web.kcp.QooWebClientListener
import net.sytador.qpost.ui.web.pageLog.PageWritable
import net.sytador.qpost.util.QUtil

class WebViewModel : BaseViewModel(), PageWritable, QooWebClientListener {

    var headerLayout: View? = null
        private set
    var castSettingHeaderLayout: View? = null
        private set
    var rightButton: TextView? = null
        private set
    var liveHomeImage: ImageView? = null
        private set
    var leftCloseBtn: ImageButton? = null
        private set
    var nestedWebView: NestedWebView? = null
    var titleTextView: TextView? = null
        private set
    var navigatorLayout: View? = null
        private set
    lateinit var activity: Activity

    // Receives calls from the embedded web page and applies them on the UI thread
    inner class CommonWebViewBridge {
        @JavascriptInterface
        fun setAddrLocation(naction_cd: String?, zip_code: String?, full_addr: String?, addr_front: String?, addr_last: String?, map_x_coordinates: String?, map_y_coordinates: String?) {
            handler.post {
                val intent = Intent()
                intent.putExtra("nation_cd", naction_cd)
                intent.putExtra("zip_code", zip_code)
                intent.putExtra("full_addr", full_addr)
                intent.putExtra("addr_front", addr_front)
                intent.putExtra("addr_last", addr_last)
                intent.putExtra("map_x_coordinates", map_x_coordinates)
                intent.putExtra("map_y_coordinates", map_y_coordinates)
                activity.setResult(Activity.RESULT_OK, intent)
                viewModel.finish()
            }
        }

        @JavascriptInterface
        fun messageString(message: String?, send: Boolean) {
            handler.post {
                val intent = Intent()
                intent.putExtra("message", message)
                intent.putExtra("isSend", false)
                activity.setResult(Activity.RESULT_OK, intent)
                viewModel.finish()
            }
        }

        @JavascriptInterface
        fun changeWebSettingsForKcp(isKcpPage: Boolean) {
            handler.post {
                Log.i(tag, " changeWebSettingsForKcp $isKcpPage")
            }
        }

        @JavascriptInterface
        fun speechToText(callBack: String?) {
            handler.post {
                try {
                    val listener = SpeechToTextPermissionListener(this@WebViewModel, callBack)
                    val arrayList = arrayListOf(Veldaren.PERMISSION.MICROPHONE)
                    Veldaren.PERMISSION.MICROPHONE.setListener(listener)
                    if (Veldaren.PERMISSION.isCheckMultiPermission(activity, arrayList)) {
                        this@WebViewModel.callBack = callBack
                        StartActivityManager(activity).activity(SpeechToTextActivity::class.java)
                                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_PARAM.ordinal)
                                .start()
                    }
                } catch (e: Exception) { }
            }
        }

        @JavascriptInterface
        fun changeNation(nationCd: String?) {
            handler.post {
                viewModel.showProgress()
                loginManager.init(activity)
                        .ChangeNationCd(nationCd)
                        .registerLinkedMember(activity, "", "", "LOGIN", ChangeNationListener(this@WebViewModel))
            }
        }

        @JavascriptInterface
        fun setWebViewOption(JSONString: String) {
            handler.post {
                Log.i(tag, " setWebViewOption $JSONString")
                if (!TextUtils.isEmpty(JSONString)) {
                    val options = PushPageInfo().fromJson(JSONString, PushPageInfo::class.java)
                    if (options != null) {

                        if (QUtil.isSafeEmptyCheck(options.navi)) {
                            try {
                                if (QUtil.safeEqual(options.navi.toLowerCase(), "true")) {
                                    isShowNavigator = true

                                    navigatorLayout!!.visibility = View.VISIBLE
                                } else {
                                    isShowNavigator = false

                                    navigatorLayout!!.visibility = View.GONE
                                    if (DeveloperModeInfo.instance.sharedModel.isDeveloperModeOnYn) {
                                        activity.findViewById<View>(R.id.url_copy_btn)?.visibility = View.VISIBLE
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }

                        if (QUtil.isSafeEmptyCheck(options.header)) {
                            try {
                                if (QUtil.safeEqual(options.header.toLowerCase(), "true")) {
                                    if (castSettingHeaderLayout != null) {
                                        castSettingHeaderLayout!!.visibility = View.VISIBLE
                                    }
                                    headerLayout!!.visibility = View.VISIBLE

                                    if (nestedWebView != null && options.headerScroll != null) {

                                        if (QUtil.safeEqual(options.headerScroll.toLowerCase(), "true")) {
                                            isHeaderObservable = true
                                            nestedWebView!!.isNestedScrollingEnabled = true
                                        } else {
                                            isHeaderObservable = false
                                            nestedWebView!!.isNestedScrollingEnabled = false
                                        }
                                    }
                                } else {
                                    if (castSettingHeaderLayout != null) {
                                        castSettingHeaderLayout!!.visibility = View.GONE
                                    }

                                    isHeaderObservable = false
                                    nestedWebView!!.isNestedScrollingEnabled = false
                                    headerLayout!!.visibility = View.GONE
                                }
                            } catch (e: Exception) {
                            }
                        }
                        if (rightButton != null) {
                            if (!TextUtils.isEmpty(options.buttonName)) {
                                Log.i(tag, options.buttonName)
                                rightButton!!.visibility = View.VISIBLE
                                liveHomeImage!!.visibility = View.GONE
                                rightButton!!.setBackgroundColor(Veldaren.getInstance().resources.getColor(R.color.transparent))
                                rightButton!!.text = options.buttonName
                            } else {
                                rightButton!!.text = ""
                                rightButton!!.setBackgroundResource(R.drawable.wisbean_symbol)
                            }

                            if (!TextUtils.isEmpty(options.headerScroll)) {
                                if (QUtil.safeEqual(options.headerScroll, "true")) {
                                    isHeaderObservable = true
                                    nestedWebView!!.isNestedScrollingEnabled = true
                                } else {
                                    isHeaderObservable = false
                                    nestedWebView!!.isNestedScrollingEnabled = false
                                }
                            }
                        }
                        showHeaderLayout()
                        if (!TextUtils.isEmpty(options.buttonAction)) {
                            setLiveHomeScript = options.buttonAction
                        } else {
                            setLiveHomeScript = ""
                        }
                        if (leftCloseBtn != null) {
                            if (QUtil.isSafeEmptyCheck(options.leftBtnName)) {
                                if (QUtil.safeEqual(options.leftBtnName.toLowerCase(), "back")) {
                                    leftCloseBtn!!.setImageResource(R.drawable.web_header_btn_back_selector)
                                } else {
                                    leftCloseBtn!!.setImageResource(R.drawable.btn_header_close_selector)
                                }
                            }
                            if (QUtil.isSafeEmptyCheck(options.leftBntAction)) {
                                if (QUtil.safeEqual(options.leftBntAction.toLowerCase(), "back")) {
                                    leftCloseBtn!!.setOnClickListener { view -> onHistoryBack() }
                                } else if (QUtil.safeEqual(options.leftBntAction.toLowerCase(), "close")) {
                                    leftCloseBtn!!.setOnClickListener { view ->
                                        executeFunctionJsForLeft = "javascript:self.close();"
                                        onCloseButtonClick(view)
                                    }
                                } else {
                                    leftCloseBtn!!.setOnClickListener {
                                        excuteJavascriptExistFuntion("window." + options.leftBntAction, options.leftBntAction + "();")
                                    }
                                }
                            }
                        }
                        if (QUtil.isSafeEmptyCheck(options.cancelBtnAction)) {
                            goBackFunction = options.cancelBtnAction
                        }
                        if (QUtil.isSafeEmptyCheck(options.titleAction)) {
                            titleTextView!!.setOnClickListener {
                                excuteJavascriptExistFuntion("window." + options.titleAction, options.titleAction + "();")
                            }
                        }
                        if (QUtil.isSafeEmptyCheck(options.rightBtnHidden)) {
                            if (options.rightBtnHidden.toLowerCase() == "true") {
                                rightButton!!.visibility = View.GONE
                                liveHomeImage!!.visibility = View.GONE
                            } else {
                                rightButton!!.visibility = View.VISIBLE
                            }
                        }
                        try {
                            if (QUtil.isSafeEmptyCheck(options.rightBtnColor)) {
                                if (rightButton!!.visibility == View.VISIBLE) {
                                    if (!TextUtils.isEmpty(rightButton!!.text)) {
                                        if (options.rightBtnColor.startsWith("#")) {
                                            options.rightBtnColor = options.rightBtnColor.replace("#", "")
                                        }
                                        if (options.rightBtnColor.length == 6) {
                                            val hex = "#" + options.rightBtnColor
                                            rightButton!!.setTextColor(Color.parseColor(hex))
                                        } else if (options.rightBtnColor.length > 6) { //Alpa 값
                                            val hex = options.rightBtnColor.substring(2, options.rightBtnColor.length)
                                            val alpa = 255 - options.rightBtnColor.substring(0, 1).toInt(16)
                                            rightButton!!.setTextColor(Color.parseColor(setColorAlpha(Math.abs(alpa), hex)))
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (QUtil.isSafeEmptyCheck(options.rightButtonImage)) {
                            rightButton!!.text = ""
                            try {
                                Glide.with(rightButton!!.context)
                                        .asBitmap()
                                        .load(options.rightButtonImage)
                                        .into(RightButtonImageTarget(this@WebViewModel))
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }
        }
    }

}
