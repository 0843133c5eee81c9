/*
 * Shows a web page for picking goods during a live cast, inside a layout inflated when the view is
 * constructed. Initialization inflates a data-bound web view into the web container and hands the
 * web view, progress bar, header layout and the host's view model to a WebViewModel, which later
 * receives the URL. setVisible drives the rest. Showing resumes the web view and its timers, then
 * builds and loads a picker URL that carries maxSize and any recommended goods numbers from a
 * hosting LiveCastActivity. Hiding stops cookie sync and pauses the web view and its timers. The
 * host context must be a ViewModelActivity and is also cast to a LifecycleOwner.
 */
package net.sytador.qpost.message.ui.square.camcoder2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieSyncManager
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import java.io.UnsupportedEncodingException
import net.sytador.qpost.R
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.databinding.WebviewBinding
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.StringUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.WebViewModel

class LiveCastWebView : RelativeLayout {

    lateinit var progressBar: ProgressBar
    lateinit var webViewModel: WebViewModel
    /**
     * Sent as max_count in the URL built by loadUrl, so it must be set before setVisible(true) to
     * take effect.
     */
    @JvmField
    var maxSize = 0
    fun setMaxSize(maxSize: Int) {
        this.maxSize = maxSize
    }

    companion object {
        /**
         * The same name goes into the URL as call_back_func and into setCallBackmethod, which
         * keeps the page and the view model agreeing on the callback.
         */
        var CAST_GOODS_POPUP_CALL_BACK = "setSelectedPOPUPRecommendItems"
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr) {
        init()
    }

    fun init() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        inflater.inflate(R.layout.livecast_webview, this, true)

        val webContainer: ViewGroup = rootView.findViewById(R.id.web_container)

        val mInflater = LayoutInflater.from(webContainer.context)
        // The binding takes the host's bindingComponent, so this cast fails with an exception if
        // the view is created outside a ViewModelActivity.
        val binding: WebviewBinding = DataBindingUtil.inflate(
            mInflater,
            R.layout.webview,
            webContainer,
            true,
            (context as ViewModelActivity).bindingComponent
        )

        progressBar = binding.webProgressBar

        webViewModel = WebViewModel()
        webViewModel.run {
            castSettingHeaderLayout = findViewById<RelativeLayout>(R.id.web_cast_setting_header_layout)
            init(this@LiveCastWebView.context, (this@LiveCastWebView.context as ViewModelActivity).viewModel, false)
            initWebView(binding.contentsWebview, this@LiveCastWebView.progressBar)
            swipeRefreshEnable(binding.webSwipe, false)
        }

        // binding variable id of the web view model
        binding.setVariable(27, webViewModel)
        binding.lifecycleOwner = context as LifecycleOwner?
        binding.executePendingBindings()
    }

    private fun show() {
        try {
            // onResume is looked up by reflection. A failed lookup or a null web view lands in the
            // catch and is only printed.
            val onResume = WebView::class.java.getMethod("onResume")
            onResume.invoke(webViewModel.webview)
            webViewModel.webview!!.resumeTimers()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hidden() {
        // Cookie sync is stopped first, so it stops even when pausing the web view fails.
        CookieSyncManager.getInstance().stopSync()
        try {
            val onPause = WebView::class.java.getMethod("onPause")
            onPause.invoke(webViewModel.webview)
            webViewModel.webview!!.pauseTimers()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadUrl() {
        var goodsNo = ""
        var goodsNoList = ""

        if (context is LiveCastActivity) {
            val recommendGoodsList = (context as LiveCastActivity).getRecommendGoodsList()
            for (item in recommendGoodsList) {
                // goodsNo is reused here: inside the loop it holds each trimmed number, and after
                // the loop it becomes the query suffix. For example, "123!4" is cut to "123", and
                // the numbers "123" and "456" join as "123,456".
                goodsNo = item.gdNo
                try {
                    if (goodsNo.contains("!")) {
                        goodsNo = goodsNo.substring(0, goodsNo.indexOf("!"))
                    }
                } catch (e: java.lang.Exception) {
                }

                goodsNoList = if (goodsNoList.isEmpty()) {
                    goodsNo
                } else {
                    "$goodsNoList,$goodsNo"
                }
            }

            try {
                goodsNoList = StringUtil.encodeLowercase(goodsNoList, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }

            // With an empty list, or with a host that is not a LiveCastActivity, goodsNo stays
            // empty and no gd_no_list parameter is added.
            if (recommendGoodsList.size > 0) {
                goodsNo = "&gd_no_list=$goodsNoList"
            }
        }

        val domain = QUtil.getSiteHostUrl(false, DeviceInfo.getNationCode())
        val changeUrl = "/gmkt.inc/mobile/live/popup/ItemPicker.aspx?call_back_func=${CAST_GOODS_POPUP_CALL_BACK}&default_tab=MI&max_count=$maxSize${goodsNo}"
        // With maxSize 5 and one goods number, the path ends in "&max_count=5&gd_no_list="
        // followed by the encoded number.
        val loadUrl = QUtil.changeUrlForDeveloper(changeUrl, domain)

        webViewModel.run {
            setCallBackmethod(CAST_GOODS_POPUP_CALL_BACK)
            loadUrl(loadUrl)
        }

    }

    fun setVisible(isShow: Boolean) {
        val visibility: Int
        if (isShow) {
            show()

            // The resume runs before the load, and every show reloads the page with the current
            // recommended list.
            loadUrl()
            visibility = View.VISIBLE
        } else {
            hidden()
            visibility = View.GONE
        }

        setVisibility(visibility)
    }
}
