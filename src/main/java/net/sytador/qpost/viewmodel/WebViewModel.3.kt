package net.sytador.qpost.viewmodel

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import com.nostra13.universalimageloader.core.ImageLoader
import net.sytador.qpost.R
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.main.fragment.MainWebFragment
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerManager
import net.sytador.qpost.ui.web.QooWebChromeClient
import net.sytador.qpost.ui.web.QooboPagePopup
import net.sytador.qpost.ui.web.kcp.QooWebClientListener
import net.sytador.qpost.ui.web.pageLog.PageWritable
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.ResourceUtils
import net.sytador.qpost.util.ToastUtil

open class WebViewModel(val viewModel: BaseViewModel) : BaseViewModel(), PageWritable, QooWebClientListener {

    companion object {
        @JvmField
        var isStackWeb = false
    }

    lateinit var activity: Activity

    private var headerLayout: View? = null
    private var titleTextView: TextView? = null
    private var titleImageView: ImageView? = null
    private var titleImageResource = 0
    private var isStaticTitle = false
    var webview: WebView? = null
        private set
    @JvmField
    var progressBar: ProgressBar? = null

    private var executeFunctionJsForLeft: String? = ""
    private var historyBackButton: ImageButton? = null
    private var leftCloseBtn: ImageButton? = null
    private var rightBtnLayout: RelativeLayout? = null
    private var rightButton: TextView? = null

    private var shopNationImage: ImageView? = null
    private var sellerMoreLayout: LinearLayout? = null
    private var headerObservableNationAddress : TextView? = null

    private var titleLayout : LinearLayout? = null
    private var affiliateRewardContainer : FrameLayout? = null
    private var affiliateRewardText: TextView? = null
    var shopNationName: TextView? = null
    var sellerGradeImage: ImageView? = null
        private set
    private var sellerGradeText: TextView? = null
    private var fellowCountText: TextView? = null

    private var sellerShopLayoutBtn: RelativeLayout? = null
    private var liveHomeImage: ImageView? = null
    private var fadeinAnimation: Animation? = null

    private var goodsInfo: GoodsInfo? = null
    private var loadUrl: String? = null
    private var setLiveHomeScript: String? = null
    private var isBackKey = false

    private var qooboPagePopup: QooboPagePopup? = null


    private fun initHeaderView() {
        headerLayout = activity.findViewById<View?>(R.id.web_haeder_layout)
        titleTextView = activity.findViewById<TextView?>(R.id.title)
        titleImageView = activity.findViewById<ImageView?>(R.id.title_image)
        titleLayout = activity.findViewById<LinearLayout>(R.id.title_layout)

        rightBtnLayout = activity.findViewById(R.id.right_btn_layout)
        rightButton = activity.findViewById(R.id.back_tothe_live10_btn)
        liveHomeImage = activity.findViewById(R.id.back_tothe_live10_image)
        leftCloseBtn = activity.findViewById<ImageButton>(R.id.close_btn)
        sellerMoreLayout = activity.findViewById(R.id.seller_more_layout)
        headerObservableNationAddress = activity.findViewById(R.id.header_layer_nation_address)

        affiliateRewardText = activity.findViewById(R.id.affiliate_reward_text)
        if (affiliateRewardText != null)
            affiliateRewardText!!.visibility = View.GONE

        affiliateRewardContainer = activity.findViewById(R.id.affiliate_reward_container)

        shopNationImage = activity.findViewById(R.id.shop_nation_image)
        qooboPagePopup = activity.findViewById(R.id.qoobo_page_popup_layout)
        fadeinAnimation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in)

        shopNationImage?.setOnClickListener {
            // The popup opens only while the seller layer is hidden and both the seller address
            // and grade image are present. Otherwise the nation image stops being clickable for
            // good, so later taps do nothing even if goodsInfo is filled in afterwards.
            if (sellerMoreLayout != null && sellerMoreLayout!!.visibility == View.GONE) {
                goodsInfo?.let {
                    if (!TextUtils.isEmpty(goodsInfo!!.sellerAddress) &&
                        !TextUtils.isEmpty(goodsInfo!!.sellerGradeImage)) {

                        onClickNationImg(goodsInfo)

                        return@setOnClickListener
                    }
                }

                // 판매자 정보가 없으면 더 이상 열지 않음
                shopNationImage!!.isClickable = false
                sellerMoreLayout?.visibility = View.GONE
            }
        }

        rightButton?.visibility = View.VISIBLE
        rightBtnLayout?.setOnClickListener { v -> onBackButtonClick(v) }

        titleTextView?.setOnClickListener {
            if (isGoodsDetailWebURL(loadUrl) || isMiniShopWebURL(loadUrl)) {
                Log.i("WebView", "gotoLiveStore : " + loadUrl)
                excuteJavascriptExistFuntion("window.goSellerCoupon", "goSellerCoupon();")
            }
        }

        leftCloseBtn?.setOnClickListener { view -> onCloseButtonClick(view) }
    }

    private fun onClickNationImg(goodsInfo: GoodsInfo?) {
        sellerMoreLayout = activity.findViewById(R.id.seller_more_layout)
        if (shopNationName == null) {
            shopNationName = activity.findViewById(R.id.header_layer_nation_address)
        }
        if (sellerGradeImage == null) {
            sellerGradeImage = activity.findViewById(R.id.seller_grade_img)
        }
        if (sellerGradeText == null) {
            sellerGradeText = activity.findViewById(R.id.seller_grade_text)
        }
        if (fellowCountText == null) {
            fellowCountText = activity.findViewById(R.id.fellow_count_text)
        }
        if (sellerShopLayoutBtn == null) {
            sellerShopLayoutBtn = activity.findViewById(R.id.sellershop_visit_layout_btn)
        }

        // goodsInfo must be non-null here. The callers already check it, and the !! makes the
        // smart cast hold for the lines below.
        if (!TextUtils.isEmpty(goodsInfo!!.sellerAddress)) {
            shopNationName!!.text = "@ " + goodsInfo.sellerAddress
        }
        if (!TextUtils.isEmpty(goodsInfo.sellerGradeImage)) {
            ImageLoader.getInstance().displayImage(goodsInfo.sellerGradeImage, sellerGradeImage)
        }
        if (!TextUtils.isEmpty(goodsInfo.sellerGradeName)) {
            sellerGradeText!!.text = goodsInfo.sellerGradeName
        }
        if (!TextUtils.isEmpty(goodsInfo.followCount)) {
            // followCount must hold a plain integer; Integer.parseInt throws NumberFormatException
            // on any other non-empty text, such as "1,234" or "1.2k". Values above 9999 are
            // capped, so "12000" shows as "+9999" while "9999" shows unchanged.
            if (Integer.parseInt(goodsInfo.followCount!!) > 9999) {
                fellowCountText!!.text = "+9999"
            } else {
                fellowCountText!!.text = goodsInfo.followCount
            }
        }
        if (sellerMoreLayout != null)
            sellerMoreLayout!!.visibility = View.VISIBLE
        if (sellerMoreLayout != null)
            sellerMoreLayout!!.bringToFront()

        // Tapping the shop button hides the seller layer before asking the page to open the seller
        // coupon.
        sellerShopLayoutBtn!!.setOnClickListener {
            if (sellerMoreLayout != null)
                sellerMoreLayout!!.visibility = View.GONE
            excuteJavascriptExistFuntion("window.goSellerCoupon", "goSellerCoupon();")
        }

        // The layer is visible by this point, so tapping anywhere on it dismisses it.
        if (sellerMoreLayout != null && sellerMoreLayout!!.visibility == View.VISIBLE) {
            if (sellerMoreLayout != null) {
                sellerMoreLayout!!.setOnClickListener {
                    if (sellerMoreLayout != null)
                        sellerMoreLayout!!.visibility = View.GONE
                }
            }
        }
    }


    /**
     * The order of branches is the priority: a page-supplied live-home script wins, then a stacked
     * web session, then a back-key return, and only then the fallback of going home to
     * MainActivity.
     */
    fun onBackButtonClick(sender: View) {
        if (!TextUtils.isEmpty(setLiveHomeScript))
            excuteJavascriptExistFuntion("window.$setLiveHomeScript", "$setLiveHomeScript()")
        else if (isStackWeb) {
            MainActivity.Companion.setWebBackHome(true)
            // finish() is called once per entry in webList, not on the loop variable, and the list
            // is cleared afterwards, so each entry costs one finish() on viewModel.
            for (activity in StartActivityManager.webList) {
                viewModel.finish()
            }
            StartActivityManager.webList.clear()
            // When the right button is still on screen after the loop, one more finish() is
            // called.
            if (rightButton != null && rightButton!!.isShown) {
                viewModel.finish()
            }
            // Resetting the shared flag keeps later back presses from repeating the stacked-web
            // teardown.
            isStackWeb = false
        } else if (isBackKey) {
            isBackKey = false
            viewModel.finish()
        } else {
            if (VideoPlayerManager.getInstance().isPlayService) {
                VideoPlayerManager.getInstance().stopPlayService()
                VideoPlayerManager.getInstance().stopPlay()
            }
            MainActivity.Companion.isGoHomeTab = true
            MainActivity.Companion.setReloadUserInfo(false)
            MainActivity.Companion.setReloadShopping(true)
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity to the front and finishes
            // the activities above it, instead of stacking a new one. The companion flags above
            // are set first so MainActivity sees them when it comes back.
            StartActivityManager(sender.context).activity(MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start()
        }
    }

    fun onCloseButtonClick(sender: View?) {
        if (!executeFunctionJsForLeft.isNullOrEmpty())
            executeJavascriptFunction(executeFunctionJsForLeft!!)
    }

    fun showHeaderLayout() {
        try {
            // The cast throws when there is no app_bar view; the catch ignores that, so the header
            // is simply left as it is.
            val appBarLayout = activity.findViewById<View>(R.id.app_bar) as AppBarLayout
            appBarLayout.setExpanded(true, true)
        } catch (e: Exception) {

        }
    }

    enum class MainWebMode {
        FALSE,
        SAME_PAGE,
        TRUE
    }

    /**
     * Returns TRUE only after switching MainActivity to the matching tab. SAME_PAGE means the url
     * matches the tab already selected, and FALSE means no tab matched or the host is not
     * MainActivity. Tabs are checked in declaration order and the first match wins.
     */
    fun isMainChangeTabUrl(url: String): MainWebMode {
        if (activity is MainActivity) {
            for (item in MainWebFragment.MainTab.values()) {
                var tabUrl = item.url
                if (!TextUtils.isEmpty(tabUrl)) {
                    // The query string is dropped so a tab url like "/home?x=1" matches "/home"
                    // with any parameters. The match is a case-insensitive substring test.
                    if (tabUrl.contains("?"))
                        tabUrl = tabUrl.substring(0, tabUrl.indexOf("?"))

                    if (url.toLowerCase().contains(tabUrl.toLowerCase())) {
                        if (MainActivity.Companion.preNaviIdx != item.ordinal) {
                            (activity as MainActivity).setCurrentItem(item.ordinal)
                            return MainWebMode.TRUE
                        } else
                            return MainWebMode.SAME_PAGE
                    }
                }
            }
        }
        return MainWebMode.FALSE
    }

    /**
     * A title is written only when the title view is empty, so the first title set stays.
     * isStaticTitle is set even when nothing is written.
     */
    fun setTitle(title: String?) {
        isStaticTitle = true
        if (titleTextView != null) {
            if (TextUtils.isEmpty(titleTextView!!.text)) {
                titleTextView!!.text = title
            }
        }
    }

    /**
     * Zero leaves the image view unchanged. Any other value requires the title image view to
     * exist, or the !! throws.
     */
    fun setTitleImage(src: Int) {
        titleImageResource = src
        if (src != 0) {
            titleImageView!!.setImageResource(titleImageResource)
            titleImageView!!.visibility = View.VISIBLE
        }
    }

    fun setTitleText(title: String?) {
        if (titleTextView == null) titleTextView = activity.findViewById(R.id.title)
        titleTextView!!.text = title
    }

    /**
     * headerLayout must already be found by initHeaderView, or the !! throws.
     */
    fun setHeaderLayoutVisible(isShow: Boolean) {
        if (isShow)
            headerLayout!!.visibility = View.VISIBLE
        else
            headerLayout!!.visibility = View.GONE
    }

    private fun setIsEnableNavigatorButton() {
        if (historyBackButton != null) {
            historyBackButton!!.isEnabled = true
        }
    }

    /**
     * Does nothing while there is no webview, and the passed bar is not kept in that case either.
     * Each call replaces the chrome client with a new one bound to this bar.
     */
    fun setProgressBar(progressBar: ProgressBar?) {
        if (webview != null) {
            this.progressBar = progressBar
            val g4WebChromeClient = QooWebChromeClient(activity)
            g4WebChromeClient.setProgressBar(progressBar)
            webview!!.webChromeClient = g4WebChromeClient
        }
    }

    fun copyClipboards(str: String?) {
        (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
            ClipData.newPlainText("text", str)
        )
        ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.copy_clipboard))
    }


    /**
     * Both qid and name must be non-null; a null throws before the chat starts.
     */
    fun onSendMessageToSosButton(qid: String?, name: String?) {
        ChatModel.startChatting(activity, qid!!, name!!)
    }


    // 팝업 웹뷰에서 쓰는 자바스크립트 함수들을 앱 처리용으로 바꿔 넣음
    fun setPopupWebViewJavaScript() {
        // Checked once and baked into the injected script as a literal, so the page sees the
        // install state from injection time.
        val isInstallQoo10 =
            ResourceUtils.isInstalledApplication(activity, "net.sytador.shopping.sg")

        //window.open을 location.href로 sytador://open/ 으로 이동하도록 대체
        val scriptOpenPopUp =
            "javascript:window.open = function(url, name, opt){ window.location.href = 'sytador://open/' + url;};"
        //Util.openPopup 대체
        val scriptUtilOpenPopUp =
            "Util.openPopup = function(url, width, height, name, left, top){window.location.href = 'sytador://open/' + url;};"
        //popup Close
        val scriptSelfOnClose =
            "javascript:self.close = function(){window.location.href = 'sytador://close';};"

        if (webview != null) {
            webview!!.loadUrl(scriptOpenPopUp)
            // Util.openPopup is replaced only when window.Util exists, since assigning a property
            // on an undefined Util would throw in the page.
            excuteJavascriptExistFuntion("window.Util", scriptUtilOpenPopUp)
            webview!!.loadUrl(scriptSelfOnClose)

            //opener. 를 쓰는 링크를 sytador:// 링크로 변경
            val scriptOpenerWrite =
                "javascript:var tags = document.getElementsByTagName(\"a\");" +
                        "for (i = 0; i < tags.length; i++){" +
                        "    var tag = tags[i];" +
                        "    var h = tag.getAttribute(\"href\");" +
                        "    if(h && h.indexOf(\"opener.\") >= 0){" +
                        "        tag.setAttribute(\"href\", \"sytador://\"+tag);" +
                        "    }" +
                        "}"
            webview!!.loadUrl(scriptOpenerWrite)

            val scriptProcOpenerFunc =
                "javascript:procOpenerFunc = function(name, closeYN, param1, param2, param3) {" +
                        "    window.sytador.procOpenerFunc(name, closeYN, param1, param2, param3);" +
                        "};"
            webview!!.loadUrl(scriptProcOpenerFunc)

            val scriptisInstallQoo10 =
                "javascript:window.sytador.checkInstallQoo10 = function() {    return $isInstallQoo10;};"
            // This assignment relies on window.sytador already existing in the page; the
            // procOpenerFunc wrapper above calls it the same way.
            webview!!.loadUrl(scriptisInstallQoo10)
        }
    }
}
