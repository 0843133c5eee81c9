package net.sytador.qpost.viewmodel

import android.app.Activity
import android.graphics.Typeface
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.PageInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.main.BadgeView
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.qbox.QboxNewPageActivity
import net.sytador.qpost.ui.web.NestedWebView
import net.sytador.qpost.ui.web.PushPageInfo
import net.sytador.qpost.ui.web.QooboPagePopup
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.ui.web.kcp.QooWebClientListener
import net.sytador.qpost.ui.web.pageLog.PageWritable
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.UriHelper

class WebViewModel : BaseViewModel(), PageWritable, QooWebClientListener {

    companion object {
        private var QOOBO_PAGE_NO: String = "4697"
    }

    lateinit var activity: Activity
    private var isShowNavigator = false
    private var navigatorLayout: View? = null

    var nestedWebView: NestedWebView? = null
    var receivedError = false
    var isUseLoginPath: Boolean = false
    private var isCurrentPageLoad: Boolean = false

    private var loadUrl: String? = null
    private var headerObservable: Boolean = false

    private var historyBackButton: ImageButton? = null
    private var cartBadgeView: View? = null
    private var cartBadge: BadgeView? = null
    private var qooboButton: ImageButton? = null
    private var shareImageButton: ImageButton? = null
    private var qboxBtn: ImageButton? = null
    private var todayViewButton: ImageButton? = null
    private var cartBtn: ImageButton? = null
    private var leftCloseBtn: ImageButton? = null
    private var rightButton: TextView? = null
    private var titleTextView: TextView? = null
    private var liveHomeImage: ImageView? = null
    private var qooboPagePopup: QooboPagePopup? = null
    private var fadeinAnimation: Animation? = null
    private var startAnimation: Boolean = false
    private var executeFunctionJsForLeft: String? = null

    private var webViewRefreshLayout: SwipeRefreshLayout? = null

    private var affiliateCodes: String? = null


    fun loadUrl(webURL: String?, isObservable: Boolean = true) {
        val helper = UriHelper(webURL)

        // A blank page is treated as a load error and returns before any state changes, so
        // affiliate codes, header mode and the stored URL stay as they were.
        if (QUtil.safeEqual(webURL, "about:blank")) {
            receivedError = true
            return
        }

        // A jaehuid parameter replaces the stored affiliate code only when it is non-empty; URLs
        // without it keep the previous code.
        val jaeHuid = helper.getParamterValue("jaehuid", "")
        if (!TextUtils.isEmpty(jaeHuid)) {
            affiliateCodes = jaeHuid
        }

        webViewRefreshLayout?.setRefreshing(false)

        // Turning the header off disables nested scrolling for every activity, while turning it on
        // only applies inside WebPageActivity; elsewhere the earlier flag and scrolling setting
        // remain.
        if (!isObservable) {
            headerObservable = false
            // nestedWebView must be set before loadUrl is called, or this throws.
            nestedWebView!!.isNestedScrollingEnabled = false
        } else {
            if (activity is WebPageActivity) {

                headerObservable = true
                nestedWebView!!.isNestedScrollingEnabled = true
            }
        }

        showHeaderLayout()

        // This checks the URL stored by the previous call, because loadUrl is only reassigned a
        // few lines below; the seller-coupon title click therefore follows the page being left,
        // not webURL.
        if (isGoodsDetailWebURL(loadUrl) || isMiniShopWebURL(loadUrl)) {
            titleTextView!!.setOnClickListener { excuteJavascriptExistFuntion("window.goSellerCoupon", "goSellerCoupon();") }
        }

        isCurrentPageLoad = true
        loadUrl = webURL

        val webview = webview
        webview!!.settings.useWideViewPort = true

        // Once a MobilePass URL is seen, isUseLoginPath stays true; nothing here resets it on
        // later loads.
        if (QUtil.safeContains(webURL, "/gmkt.inc/Mobile/MobilePass.aspx")) {
            isUseLoginPath = true
        }

        loadUrlWithLocationInfo(webURL)
    }

    /**
     * Each field of the push info is applied only when non-empty, so missing fields leave the
     * current button image, handler or visibility untouched.
     */
    fun setPushInfo(info: PushPageInfo) {

        if (QUtil.isSafeEmptyCheck(info.leftBtnName)) {
            // Only "back", in any case, gets the back arrow; every other name shows the close
            // icon.
            val btnName = info.leftBtnName.lowercase()
            if (QUtil.safeEqual(btnName, "back")) leftCloseBtn!!.setImageResource(R.drawable.web_header_btn_back_selector) else leftCloseBtn!!.setImageResource(R.drawable.btn_header_close_selector)
        }

        // Actions "back" and "close" are matched case-insensitively; any other value is used as a
        // JavaScript function name, called as window.<name> only if it exists.
        if (QUtil.isSafeEmptyCheck(info.leftBntAction)) {
            val action = info.leftBntAction.lowercase()

            if (QUtil.safeEqual(action, "back")) {
                leftCloseBtn!!.setOnClickListener { v ->
                    this.onHistoryBack()
                }
            } else if (QUtil.safeEqual(action, "close")) {
                leftCloseBtn!!.setOnClickListener { v ->
                    this.executeFunctionJsForLeft = "javascript:self.close();"
                    this.onCloseButtonClick(v)
                }
            } else {
                // The original, non-lowercased action text is used here, so the function name
                // keeps its case.
                leftCloseBtn!!.setOnClickListener { v -> this.excuteJavascriptExistFuntion("window." + info.leftBntAction, info.leftBntAction + "();") }
            }
        }

        if (QUtil.isSafeEmptyCheck(info.titleAction)) {
            titleTextView!!.setOnClickListener { v -> this.excuteJavascriptExistFuntion("window." + info.titleAction, info.titleAction + "();") }
        }

        if (QUtil.isSafeEmptyCheck(info.rightBtnHidden)) {
            val isHidden = info.rightBtnHidden.lowercase()
            // Hiding also hides the live-home image, but showing the button again does not restore
            // it.
            if (isHidden == "true") {
                rightButton!!.visibility = View.GONE
                liveHomeImage!!.visibility = View.GONE
            } else {
                rightButton!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Drawable ids other than the two listed are ignored.
     */
    private fun setTheme(drawableId: Int) {

        when (drawableId) {
            R.drawable.header_btn_black_selector -> {
                rightButton?.setBackgroundResource(drawableId)
                titleTextView?.visibility = View.GONE
            }
            R.drawable.wisbean_symbol -> {
                rightButton?.setBackgroundResource(drawableId)
            }
        }
    }

    /**
     * Views are looked up once the navigator layout exists; if R.id.navi_layout is absent, nothing
     * below runs and all buttons stay null.
     */
    fun initNavigatorLayout(isShowNavigator: Boolean) {
        this.isShowNavigator = isShowNavigator
        if (navigatorLayout == null) {
            navigatorLayout = activity.findViewById(R.id.navi_layout)
        }

        navigatorLayout?.let { navigatorLayout ->
            historyBackButton = navigatorLayout.findViewById(R.id.navigator_back_button)
            qooboButton = activity.findViewById(R.id.qoobo_button)
            todayViewButton = this.navigatorLayout!!.findViewById(R.id.today_view_button)
            shareImageButton = activity.findViewById(R.id.image_button)
            qboxBtn = activity.findViewById(R.id.qbox_button)
            cartBtn = activity.findViewById(R.id.cart_button)
            cartBadgeView = activity.findViewById(R.id.cart_badge_view_bottom)
            cartBadge = BadgeView(activity, cartBadgeView)

            cartBadge?.let {
                setBadgeSetting(it)
                // The badge starts from the cart count stored in shared preferences rather than a
                // fresh server value.
                setCartBadgeView(SharedPreferenceManager.getInstance().cartCnt)
            }

            // Each navigator button first closes an open Qoobo popup so it never stays over the
            // next screen.
            historyBackButton?.setOnClickListener { v ->
                if (qooboPagePopup != null) {
                    if (qooboPagePopup!!.visibility == View.VISIBLE) {
                        setQooboPopupVisible(false)
                    }
                }
                this.onHistoryBack()
            }

            this.navigatorLayout!!.visibility = View.VISIBLE

            val nationcode: String = DeviceInfo.getNationCode()
            // The Qoobo button is shown only for nation codes "QB" and "SG"; its click handler is
            // still attached in all cases.
            if (QUtil.safeEqual(nationcode, "QB") || QUtil.safeEqual(nationcode, "SG")) {
                if (qooboButton == null) qooboButton = activity.findViewById(R.id.qoobo_button)
                qooboButton?.visibility = View.VISIBLE
            } else {
                qooboButton?.visibility = View.GONE
            }

            qooboButton?.setOnClickListener {
                // The popup view is fetched on first click and reused; its URL is refreshed on
                // every click so it follows the current page.
                if (qooboPagePopup == null) qooboPagePopup =
                    activity.findViewById(R.id.qoobo_page_popup_layout)
                qooboPagePopup!!.setUrl(loadUrl)

                //qooboValue;4697:팝업
                VeldarenAPI.requestToServerWriteAccessLog(
                    SystemClock.currentThreadTimeMillis(), PageInfo().setPageNo(QOOBO_PAGE_NO), null
                )

                qooboPagePopup!!.setEmptyViewClick {
                    setQooboPopupVisible(false)
                }
                qooboPagePopup!!.setChattingStartClick {
                    setQooboPopupVisible(false)
                    qooboPagePopup!!.goLive10Qoobo()
                }

                // The same button toggles: a visible popup is closed, otherwise items are
                // requested, goods info is sent to the page and the popup fades in.
                if (qooboPagePopup!!.visibility == View.VISIBLE) {
                    setQooboPopupVisible(false)
                } else {
                    qooboPagePopup!!.requestQooboItemsApi()
                    sendJavaScriptGoodsInfo()
                    qooboPagePopup!!.startAnimation(fadeinAnimation)
                    setQooboPopupVisible(true)
                }
            }

            if (shareImageButton != null) initShareBtn()

            qboxBtn?.setOnClickListener {
                if (qooboPagePopup != null) {
                    if (qooboPagePopup!!.visibility == View.VISIBLE) setQooboPopupVisible(false)
                }
                // The Qbox page is not opened while startAnimation is true.
                if (!startAnimation) {
                    StartActivityManager(it.context)
                        .activity(QboxNewPageActivity::class.java)
                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal)
                        .start()
                }
            }

            todayViewButton?.setOnClickListener {

                if (qooboPagePopup != null) {
                    if (qooboPagePopup!!.visibility == View.VISIBLE) setQooboPopupVisible(false)
                }

                if (activity is WebPageActivity) (activity as WebPageActivity).showTodaysListView()
            }
            cartBtn?.setOnClickListener {
                if (qooboPagePopup != null) {
                    if (qooboPagePopup!!.visibility == View.VISIBLE) setQooboPopupVisible(false)
                }
                setTheme(R.drawable.wisbean_symbol)
                // The cart is loaded in this same web view through the auto-login URL, with the
                // header observable by default.
                this.loadUrl(QUtil.getAutoLoginAfterUrl("/gmkt.inc/mobile/order/cart.aspx", true, false))
            }

            // When shown, the navigator appears without animation and its buttons' enabled state
            // is refreshed; when hidden, the hide is animated.
            if (isShowNavigator) {
                this.showNavigatorLayout(false)
                setIsEnableNavigatorButton()
            } else {
                this.hideNavigatorLayout(true)
            }

        }
    }

    /**
     * The button image and popup visibility are switched together so the icon always reflects
     * whether the popup is open; both views must already exist.
     */
    private fun setQooboPopupVisible(isVisible: Boolean) {
        if (isVisible) {
            qooboButton!!.setImageResource(R.drawable.live10_btn_qoobo_icon_h)
            qooboPagePopup!!.visibility = View.VISIBLE
        } else {
            qooboButton!!.setImageResource(R.drawable.live10_btn_qoobo_icon_n)
            qooboPagePopup!!.visibility = View.GONE
        }
    }

    private fun setBadgeSetting(badge: BadgeView) {
        badge.setTextSize(10f)
        badge.gravity = Gravity.CENTER
        badge.setBadgePosition(2)
        // Margins are given in dp and converted, so they scale with screen density.
        badge.setBadgeMargin(dpToPixel(14), dpToPixel(10))
        badge.setPadding(Veldaren.getInstance().resources.getDimensionPixelSize(R.dimen.badge_padding), 0, Veldaren.getInstance().resources.getDimensionPixelSize(R.dimen.badge_padding), 0)
        badge.typeface = Typeface.DEFAULT
        badge.setTextColor(ContextCompat.getColorStateList(activity, R.color.white))
        badge.setBackgroundResource(R.drawable.live10_bdg_red30)
    }

    /**
     * The float result is truncated, not rounded: 14 dp at density 1.5 is 21 px, and 10 dp at 1.33
     * gives 13.3, which becomes 13.
     */
    fun dpToPixel(dp: Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), activity.resources.displayMetrics).toInt()
    }
}
