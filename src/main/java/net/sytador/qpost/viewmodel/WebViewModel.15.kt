package net.sytador.qpost.viewmodel

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.ImageView
import android.widget.TextView
import androidx.print.PrintHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.JsonSyntaxException
import com.nostra13.universalimageloader.core.ImageLoader
import com.samsung.android.sdk.samsungpay.v2.StatusListener
import java.util.ArrayList
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.main.sideview.TodaysListView
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.ui.TodaysHistoryActivity
import net.sytador.qpost.ui.custom.LiveStoreInfoEditDialog
import net.sytador.qpost.ui.custom.SpeechToTextActivity
import net.sytador.qpost.ui.qrcode.QrcodeScanActivity
import net.sytador.qpost.ui.sign.LoginMainActivity
import net.sytador.qpost.ui.web.PushPageInfo
import net.sytador.qpost.ui.web.QooboPagePopup
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.ui.web.kcp.QooWebClientListener
import net.sytador.qpost.ui.web.pageLog.PageWritable
import net.sytador.qpost.ui.web.samsung.SamsungPayManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.util.UriHelper

class WebViewModel : BaseViewModel(), PageWritable, QooWebClientListener {
    lateinit var activity: Activity
    var headerObservableNationAddress: TextView? = null
        private set
    var liveStoreInfoEditDialog: LiveStoreInfoEditDialog? = null
    var qooboPagePopup: QooboPagePopup? = null
    var shopNationImage: ImageView? = null
        private set
    var webViewRefreshLayout: SwipeRefreshLayout? = null
        private set
    val handler: Handler = Handler(Looper.getMainLooper())

    inner class CommonWebViewBridge {

        @JavascriptInterface
        fun pushPage(url: String?, pushInfoStr: String?) {
            // JavaScript interface methods are called on a WebView background thread, so all view
            // and activity work is posted to the main looper; exceptions thrown inside the posted
            // block are swallowed by the inner try.
            handler.post {
                try {
                    // Only a URL that is both a MiniShop URL and one that should move to MiniShop
                    // skips the rest; nothing else below runs, not even the log line or the JSON
                    // parse.
                    if (url != null && isMiniShopWebURL(url) && isMoveToMiniShop(url)) { //MiniShop 일 경우 화면전환 후 바로 return
                        moveToMiniShop(url)
                        return@post
                    }

                    Log.i(tag, " pushPage string $pushInfoStr" + "url" + url)

                    var pushInfo: PushPageInfo? = null
                    if (!TextUtils.isEmpty(pushInfoStr)) {
                        try {
                            // A malformed push info string only logs the stack trace and leaves
                            // pushInfo null, so the page still opens without the extra.
                            pushInfo = PushPageInfo().fromJson(pushInfoStr, PushPageInfo::class.java)
                        } catch (e: JsonSyntaxException) {
                            e.printStackTrace()
                        }
                    }

                    // 룰렛 이벤트 페이지는 MainActivity에서 열지 않음
                    if (url!!.toLowerCase().contains("/gmkt.inc/mobile/live/event/roulette.aspx") && activity is MainActivity) {
                        return@post
                    }

                    // The flow parameter is applied before the affiliate code is added, so the
                    // jaehuid parameter goes onto the already adjusted URL.
                    val uriHelper = UriHelper(WebPageContents.checkFlowParam(url, "", ""))
                    if (!TextUtils.isEmpty(affiliateCode)) {
                        uriHelper.addParameter("jaehuid", affiliateCode, false)
                    }

                    val manager = StartActivityManager(activity)
                    manager.activity(WebPageActivity::class.java)
                    if (!TextUtils.isEmpty(url)) {
                        manager.putExtra("url", uriHelper.uri.toString())
                        if (pushInfo != null) {
                            manager.putExtra("push_info", pushInfo)
                        }
                        // Pages that must not reload are started with the SHARE_DATA_RESULT
                        // request code so the result comes back to the opening activity.
                        if (isPreventReload(url)) {
                            manager.setRequestCode(StartActivityManager.SET_REQUEST_CODE.SHARE_DATA_RESULT.ordinal)
                        }
                    }
                    manager.start()
                } catch (ignored: Exception) {}
            }
        }

        @JavascriptInterface
        fun goodsInfoResult(string: String?) {
            try {
                // The try only guards the post call itself; an exception inside the posted block
                // is not caught here and reaches the main looper.
                handler.post {
                    Log.i(tag, " goodsInfoResult string $string")
                    // goodsInfo is assigned even when parsing yields null, clearing any earlier
                    // value.
                    val info = GoodsInfo().fromJson(string, GoodsInfo::class.java)
                    goodsInfo = info
                    if (info != null) {
                        // The popup view is looked up lazily once and cached in qooboPagePopup for
                        // later calls.
                        if (qooboPagePopup == null) {
                            qooboPagePopup = activity.findViewById(R.id.qoobo_page_popup_layout)
                        }
                        if (qooboPagePopup != null) {
                            qooboPagePopup!!.setGdNo(info.gdNo)
                        }
                    }

                    // 셀러 주소 설정
                    if (!TextUtils.isEmpty(info!!.sellerAddress)) {
                        headerObservableNationAddress?.setText(info.sellerAddress)
                    }

                    // 플래그이미지 URL 설정
                    if (!TextUtils.isEmpty(info.sellerFlagImage) && shopNationImage != null) {
                        shopNationImage!!.setVisibility(View.VISIBLE)
                        ImageLoader.getInstance().displayImage(info.sellerFlagImage, shopNationImage)
                    }
                }
            } catch (ignored: Exception) {
            }
        }

        @JavascriptInterface
        fun goSearchLayer(keyword: String?) {
            try {
                handler.post(object : Runnable {
                    override fun run() {
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun goSearchVoice() {
            try {
                handler.post {
                    val listener: Veldaren.PermissionListener = object : Veldaren.PermissionListener {
                        override fun onGranted() {
                            StartActivityManager(activity).activity(SpeechToTextActivity::class.java).start()
                        }
                    }
                    val permissions = ArrayList<Veldaren.PERMISSION>()
                    permissions.add(Veldaren.PERMISSION.MICROPHONE)
                    // The listener is stored on the shared MICROPHONE enum entry, so the latest
                    // caller's listener is the one granted later.
                    Veldaren.PERMISSION.MICROPHONE.listener = listener
                    // When permission is already held the activity starts right away; otherwise it
                    // starts from onGranted after the user grants it.
                    if (Veldaren.PERMISSION.isCheckMultiPermission(activity, permissions)) {
                        StartActivityManager(activity).activity(SpeechToTextActivity::class.java).start()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun goHistoryLayer(tab: String?) {
            try {
                handler.post {
                    // equals on a nullable String returns false for null, so a null or unknown tab
                    // keeps the current first tab and still opens the history screen.
                    if (tab.equals("GD")) {
                        TodaysListView.setGoodsFirstTab()
                    } else if (tab.equals("ST")) {
                        TodaysListView.setSquareFirstTab()
                    }
                    StartActivityManager(activity).activity(TodaysHistoryActivity::class.java).start()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun shopInfoResult(string: String?) {
            try {
                handler.post {
                    Log.i(tag, " getMyLiveStoreInfo string $string")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun openLive10NameDialog(msg: String?, input_flag: String?, callBack: String?) {
            try {
                handler.post {
                    Log.i(tag, " openLive10NameDialog string : $msg , $input_flag , $callBack")
                    // The dialog is shown only when input_flag is non-empty; it also decides
                    // whether the second edit field is shown.
                    if (!TextUtils.isEmpty(input_flag)) {
                        val dialog = LiveStoreInfoEditDialog(activity)
                            .Message(MultilangUtil.getMultiLang(R.string.change_square_name_and_welcome_msg))
                            .TitleFirstString(MultilangUtil.getMultiLang(R.string.liveforum_name))
                            .TitleSecondString(MultilangUtil.getMultiLang(R.string.change_liveforum_welcome_msg))
                            .EditSecondShow(input_flag).showMessage(!TextUtils.isEmpty(msg), msg)
                        // The first-field hint is the square-name format filled with the app name.
                        val hintName = String.format(MultilangUtil.getMultiLang(R.string.hint_square_name),
                            MultilangUtil.getMultiLang(R.string.app_name))
                        // The dialog cannot be cancelled by back or outside touch, so the
                        // JavaScript callback is only reached through the positive or negative
                        // button.
                        liveStoreInfoEditDialog = dialog.setHintFirstText(hintName)
                            .setHintSecondText(MultilangUtil.getMultiLang(R.string.hint_square_welcome_msg))
                            .Cancelable(false)
                            .PositiveClick { _, name, welcomeComment ->
                                setNameApiCall(name, input_flag, welcomeComment, callBack)
                            }
                            .NegativeClick { _, _ ->
                                setCancelCall(callBack)
                            }
                            .SetCallBack(callBack)
                        liveStoreInfoEditDialog?.show()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun setAbleSwipeRefresh(isAble: Boolean) {
            try {
                handler.post {
                    if (webViewRefreshLayout != null) {
                        webViewRefreshLayout!!.isEnabled = isAble
                        // Any running refresh animation is stopped whenever the setting changes,
                        // whether it is enabled or disabled.
                        webViewRefreshLayout!!.isRefreshing = false
                    }
                    // isEnableSwipe is recorded even if the layout is not bound yet, so the choice
                    // can be applied once it is.
                    isEnableSwipe = isAble
                }
            } catch (ignored: Exception) {}
        }

        @JavascriptInterface
        fun showToast(msg: String?) {
            handler.post {
                try {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showToastCenter(msg!!)
                    }
                } catch (ignored: Exception) {}
            }
        }

        @JavascriptInterface
        fun downloadImage(url: String?) {
            handler.post {
                try {
                    // Android 13 이상은 미디어 권한, 그 이하는 저장소 권한
                    val permission = if (Build.VERSION.SDK_INT > 32) Veldaren.PERMISSION.MEDIA else Veldaren.PERMISSION.STORAGE
                    // isCheck returns true when permission is already held; otherwise
                    // saveImageFile runs later from onGranted, so the image is saved exactly once
                    // on either path.
                    if (permission.isCheck(activity, object : Veldaren.PermissionListener {
                            override fun onGranted() {
                                saveImageFile(url)
                            }
                        })) {
                        saveImageFile(url)
                    }
                } catch (ignored: Exception) {}
            }
        }

        @JavascriptInterface
        fun printImage(title: String?, url: String?) {
            // Unlike the other bridge methods this one is not posted to the main handler; Glide is
            // called directly on the calling thread.
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
                Glide.with(activity).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // title was checked non-empty above, so orEmpty only satisfies the
                        // nullable type.
                        PrintHelper(activity).printBitmap(title.orEmpty(), resource)
                    }

                    // Nothing is held from the bitmap after printing, so there is nothing to
                    // release when the load is cleared.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
            }
        }

        @JavascriptInterface
        fun getScanValue(callback: String?, type: String?) {
            handler.post {
                try {
                    // Without a type nothing happens, and no login prompt is shown either.
                    if (!TextUtils.isEmpty(type)) {
                        if (DeviceInfo.isLogin()) {
                            val isGranted = Veldaren.PERMISSION.CAMERA.isCheck(activity, object : Veldaren.PermissionListener {
                                override fun onGranted() {
                                    // Type Q starts a QR scan; any other non-empty type starts a
                                    // barcode scan that reports back through the BARCODE_FOR_WEB
                                    // request code.
                                    if (type.equals("Q")) {
                                        StartActivityManager(activity).activity(QrcodeScanActivity::class.java)
                                            .putExtra("callback", callback).putExtra("scantype", "qrscan").start()
                                    } else {
                                        StartActivityManager(activity).activity(QrcodeScanActivity::class.java)
                                            .putExtra("callback", callback).putExtra("scantype", "barcode")
                                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.BARCODE_FOR_WEB.ordinal)
                                            .start()
                                    }
                                }
                            })
                            // The same launch is duplicated for the already-granted path because
                            // onGranted only fires after a new permission grant.
                            if (isGranted) {
                                if (type.equals("Q")) {
                                    StartActivityManager(activity).activity(QrcodeScanActivity::class.java)
                                        .putExtra("callback", callback).putExtra("scantype", "qrscan").start()
                                } else {
                                    StartActivityManager(activity).activity(QrcodeScanActivity::class.java)
                                        .putExtra("callback", callback).putExtra("scantype", "barcode")
                                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.BARCODE_FOR_WEB.ordinal)
                                        .start()
                                }
                            }
                        } else {
                            // Not being logged in sends the user to login, and the scan is not
                            // resumed afterwards by this code.
                            MainActivity.startLogin(activity, LoginMainActivity::class.java, true)
                        }
                    }
                } catch (ignored: Exception) {}
            }
        }

        @JavascriptInterface
        fun goQRscan() {
            handler.post {
                try {
                    // Login is checked before camera permission, so a logged-out user is never
                    // asked for the camera.
                    if (DeviceInfo.isLogin()) {
                        val isGranted = Veldaren.PERMISSION.CAMERA.isCheck(activity, object : Veldaren.PermissionListener {
                            override fun onGranted() {
                                StartActivityManager(activity).activity(QrcodeScanActivity::class.java)
                                    .putExtra("scantype", "qrscan").start()
                            }
                        })
                        if (isGranted) {
                            StartActivityManager(activity).activity(QrcodeScanActivity::class.java)
                                .putExtra("scantype", "qrscan").start()
                        }
                    } else {
                        MainActivity.startLogin(activity, LoginMainActivity::class.java, true)
                    }
                } catch (ignored: Exception) {}
            }
        }

        @JavascriptInterface
        fun goBarcodeScan() {
            handler.post {
                try {
                    if (DeviceInfo.isLogin()) {
                        val isGranted = Veldaren.PERMISSION.CAMERA.isCheck(activity, object : Veldaren.PermissionListener {
                            override fun onGranted() {
                                StartActivityManager(activity).activity(QrcodeScanActivity::class.java)
                                    .putExtra("scantype", "barcode").start()
                            }
                        })
                        if (isGranted) {
                            StartActivityManager(activity).activity(QrcodeScanActivity::class.java)
                                .putExtra("scantype", "barcode").start()
                        }
                    } else {
                        MainActivity.startLogin(activity, LoginMainActivity::class.java, true)
                    }
                } catch (ignored: Exception) {}
            }
        }

        @JavascriptInterface
        fun checkEnableSamsungPay(callback: String?) {
            try {
                handler.post {
                    if (!TextUtils.isEmpty(callback)) {
                        // A new manager replaces any earlier one on each call with a non-empty
                        // callback.
                        samsungPayManager = SamsungPayManager(activity, object : StatusListener {
                            override fun onSuccess(status: Int, bundle: Bundle) {
                            }

                            override fun onFail(errorCode: Int, bundle: Bundle) {
                            }
                        })
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun requestSamsungInAppPay(json: String?) {
            try {
                handler.post {
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
