/*
 * Message bubble that shows a remote page or inline HTML in an embedded web view.
 * setHtmlViewLayout inflates the web view layout into this view, builds and configures a
 * WebViewModel only while none exists, records the message, installs a long-press menu chosen by
 * sent or received, then loads the URL or the HTML. A touch listener on the web view measures drag
 * distance and decides whether the parent may take the gesture. The context must be a
 * ViewModelActivity, whose binding component, view model and lifecycle are used directly.
 */
package net.sytador.qpost.message.ui.customLayout.message

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import net.sytador.qpost.R
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.databinding.WebviewBinding
import net.sytador.qpost.message.data.HTMLinfo
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.listener.MessageClickListener
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.WebViewModel

class HtmlView : RelativeLayout {
    var webViewModel: WebViewModel? = null
    var messageInfo: MessageInfo? = null

    /**
     * Read once at construction; selects the site host used to rewrite message URLs.
     */
    private val nationCode: String
    /**
     * True until the first ACTION_DOWN of a gesture records the anchor; ACTION_UP sets it back.
     */
    private var isFirstDown = true
    /**
     * Lets only the first qualifying MOVE of a gesture decide interception; restored on ACTION_UP.
     */
    private var isScrollFlag = true
    /**
     * Touch anchor: raw coordinate of the first DOWN minus the web view's margin, compared against
     * later MOVE positions.
     */
    private var _xDelta = 0
    private var _yDelta = 0
    private var mContext: Context? = null

    constructor(context: Context?) : super(context, null, 0) {}
    constructor(
        context: Context?,
        attrs: AttributeSet?
    ) : super(context, attrs, 0) {
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
    }

    /**
     * mContext is still null here, since its initializer runs just above, so it always takes the
     * view's context.
     */
    init {
        if (mContext == null)
            mContext = context

        nationCode = DeviceInfo.getNationCode()
    }

    /**
     * The casts of context to ViewModelActivity throw for any other context. Setup of the model
     * and touch handling happens only while webViewModel is null, while the callback, message,
     * background, long-press listener and content are applied on every call.
     */
    fun setHtmlViewLayout(messageInfo: MessageInfo, data: HTMLinfo, onLoadRunable: WebViewInterface?) {
        this.messageInfo = messageInfo

        val binding: WebviewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.webview, this, true, (context as ViewModelActivity).bindingComponent)
        if (webViewModel == null) {
            webViewModel = WebViewModel()
            webViewModel!!.init(context, (context as ViewModelActivity).viewModel, false)
            webViewModel!!.setIsBackHistoryUse(false)
            webViewModel!!.initNavigatorLayout(false)
            webViewModel!!.initWebView(binding.contentsWebview, null)
            webViewModel!!.swipeRefreshEnable(binding.webSwipe, false)
            webViewModel!!.isHtmlLoad = true

            webViewModel?.webview?.isFocusable = false
            webViewModel?.webview?.settings?.setSupportZoom(false)
            webViewModel?.webview?.settings?.useWideViewPort = true
            // Always returns false, so the web view still receives every event; the listener only
            // decides whether the parent may intercept.
            webViewModel?.webview?.setOnTouchListener { v, event ->
                val x = event.rawX.toInt()
                val y = event.rawY.toInt()

                if (event.action == MotionEvent.ACTION_DOWN) {
                    if (isFirstDown) {
                        // Throws if the web view's layout params are not
                        // RelativeLayout.LayoutParams.
                        val lParams = webViewModel?.webview?.layoutParams as LayoutParams
                        _xDelta = x - lParams.leftMargin
                        _yDelta = y - lParams.topMargin
                        isFirstDown = false
                    }
                } else if (event.action == MotionEvent.ACTION_UP) {
                    isFirstDown = true
                    isScrollFlag = true
                    requestDisallowParentInterceptTouchEvent(false)
                } else if (event.action == MotionEvent.ACTION_MOVE) {
                    // With a zero left margin, a DOWN at x=200 gives _xDelta=200; a MOVE to x=260
                    // gives 200-260=-60, beyond 50, so the parent may not intercept and the web
                    // view keeps the horizontal drag. A vertical move past 100 instead leaves it
                    // to the parent. Horizontal is tested first, so a diagonal past both limits
                    // counts as horizontal.
                    if ((_xDelta - x > 50 || _xDelta - x < -50) && isScrollFlag) {
                        isScrollFlag = false
                        requestDisallowParentInterceptTouchEvent(true)
                    } else if ((_yDelta - y > 100 || _yDelta - y < -100) && isScrollFlag) {
                        isScrollFlag = false
                        requestDisallowParentInterceptTouchEvent(false)
                    }
                }
                return@setOnTouchListener false
            }
            // The model and lifecycle owner are set before executePendingBindings, so the layout's
            // bindings apply at once instead of on the next frame.
            binding.setVariable(27, webViewModel)
            binding.lifecycleOwner = context as ViewModelActivity
            binding.executePendingBindings()
        }
        webViewModel!!.onLoadRunable = onLoadRunable

        webViewModel!!.currentMessageInfo = messageInfo
        // Color 0 is fully transparent, so the bubble behind shows through the page.
        webViewModel?.webview?.setBackgroundColor(0)
        if (messageInfo.isSend)
            setOnLongClickListener(MessageClickListener(mContext, messageInfo, MessageClickListener.DialogType.TYPE_SEND_MEDIA))
        else
            setOnLongClickListener(MessageClickListener(mContext, messageInfo, MessageClickListener.DialogType.TYPE_RECEIVE_MEDIA))

        // A non-empty url wins: it is rewritten against the site host for the stored nation code
        // and loaded; otherwise data.html is loaded inline with no base URL.
        if (!TextUtils.isEmpty(data.url)) {
            val url = QUtil.changeUrlForDeveloper(data.url, QUtil.getSiteHostUrl(false, nationCode))
            webViewModel!!.loadUrl(url)
        } else
            webViewModel?.webview?.loadDataWithBaseURL(null, data.html, "text/html;charset=UTF-8", "UTF-8", null)
    }

    private fun requestDisallowParentInterceptTouchEvent(intercept: Boolean) {
        // A ViewGroup passes this flag on to its own parent, so the whole chain above stops or
        // resumes intercepting.
        parent.requestDisallowInterceptTouchEvent(intercept)
    }

    /**
     * Passed through to the web view model as onLoadRunable; implementers get a width and height
     * via onSizeChange.
     */
    interface WebViewInterface {
        fun onSizeChange(width: Int, height: Int)
    }

    companion object {
        private const val TAG = "HtmlView"

        /** A new HtmlView under parent, with the id a row looks it up by. */
        @JvmStatic
        fun getHtmlViewLayout(inflater: LayoutInflater, parent: ViewGroup): HtmlView {
            val view = HtmlView(inflater.context)
            view.id = R.id.html_layout
            parent.addView(view)
            return view
        }
    }
}
