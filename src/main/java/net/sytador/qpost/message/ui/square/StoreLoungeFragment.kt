/*
 * Shows a store tab's web page inside a fragment. The fragment inflates a data-bound web view into
 * its own layout and hands the web view, progress bar and swipe layout to a WebViewModel, which
 * does all loading. onResume reloads tabInfo.link_url and, in developer mode, shows a button that
 * offers the current URL for copying. onResume and onPause also resume and pause the WebView and
 * its timers. webViewModel is lateinit and set only in onCreateView, so refreshLayout, onResume
 * and onPause must run after it.
 */
package net.sytador.qpost.message.ui.square

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieSyncManager
import android.webkit.WebView
import android.widget.Button
import android.widget.ProgressBar

import androidx.databinding.DataBindingUtil

import net.sytador.qpost.R
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo
import net.sytador.qpost.databinding.WebviewBinding
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.WebViewModel

class StoreLoungeFragment : StoreFragment() {

    lateinit var rootView: View
    lateinit var mProgressBar: ProgressBar
    lateinit var urlCopyBtn: View
    lateinit var webViewModel: WebViewModel

    companion object {
        private const val TAG = "StoreLoungeFragment"
    }

    /**
     * Marks the tab as initialised and its data as unchanged, then reloads the tab's link through
     * the same model onResume uses.
     */
    override fun refreshLayout() {
        isInit = true
        isChangedTabData = false
        webViewModel.loadUrl(tabInfo.link_url)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.store_lounge_fragment, container, false)

        val parentView = rootView.findViewById<ViewGroup>(R.id.web_container)
        val layoutInflater = LayoutInflater.from(parentView.context)
        // The host must be a ViewModelActivity, since its binding component and view model are
        // taken by cast. The web view is attached to web_container at once, so the returned root
        // already contains it.
        val binding: WebviewBinding = DataBindingUtil.inflate(layoutInflater, R.layout.webview, parentView, true,
                (context as ViewModelActivity).bindingComponent)

        urlCopyBtn = rootView.findViewById(R.id.url_copy_btn)
        mProgressBar = binding.webProgressBar

        // A new model is built on each view creation and shares the activity's view model.
        // Back-history use, the navigator layout and swipe refresh are all turned off for this
        // tab.
        webViewModel = WebViewModel()
        webViewModel.init(context!!, (context as ViewModelActivity).viewModel, true)
        webViewModel.setIsBackHistoryUse(false)
        webViewModel.initNavigatorLayout(false)

        webViewModel.initWebView(binding.contentsWebview, mProgressBar)
        webViewModel.swipeRefreshEnable(binding.webSwipe, false)

        // Creating the sync manager here gives onPause's getInstance().stopSync() an instance to
        // work on.
        CookieSyncManager.createInstance(context)

        // data binding variable id of the web view model
        binding.setVariable(27, webViewModel)
        // Using the activity as lifecycle owner ties the bindings to the activity;
        // executePendingBindings applies the model variable before the view is returned.
        binding.lifecycleOwner = (context as ViewModelActivity)
        binding.executePendingBindings()

        return rootView
    }

    /**
     * Returns null while detached or when hosted by any activity that isn't a StoreActivity.
     */
    fun getSquareActivity(): StoreActivity? {
        return if (activity != null && activity is StoreActivity) {
            activity as StoreActivity
        } else null
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume()")
        // Reloads on every resume, so coming back to the tab always starts from the tab's link.
        webViewModel.loadUrl(tabInfo.link_url)

        // The copy button is only set up when developer mode is on; otherwise it keeps the
        // layout's own visibility.
        if (DeveloperModeInfo.instance.sharedModel.isDeveloperModeOnYn) {
            urlCopyBtn.visibility = View.VISIBLE
            (urlCopyBtn as Button).text = "URL" + MultilangUtil.getMultiLang(R.string.copy)
            urlCopyBtn.setOnClickListener {
                when {
                    // While the model reports no current URL yet, a toast is shown instead of the
                    // dialog.
                    TextUtils.isEmpty(webViewModel.getCurrentWebUrl()) -> {
                        ToastUtil.showToastCenter("page loading...")
                    }

                    else -> {
                        val dialogBuilder = CustomDialog.Builder()
                        dialogBuilder.Type(CustomDialog.TYPE.ALERT)
                                .Message(webViewModel.getCurrentWebUrl()!!)
                                .positiveBtnName(MultilangUtil.getMultiLang(R.string.copy))
                                .PositiveClick { copyUrl() }

                        // With a null viewModel no dialog appears and nothing is copied.
                        viewModel?.showCustomDialog(dialogBuilder)
                    }
                }
            }
        }

        try {
            // Any exception here, including a null web view from getWebview()!!, is caught and
            // printed, and resumeTimers is then skipped.
            WebView::class.java.getMethod("onResume").invoke(webViewModel.getWebview())
            webViewModel.getWebview()!!.resumeTimers()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies the current URL as plain text labelled "url"; context!! means it only works while the
     * fragment is attached.
     */
    private fun copyUrl() {
        val clipboardManager = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("url", webViewModel.getCurrentWebUrl())
        clipboardManager.setPrimaryClip(clipData)
        ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.copy_clipboard))
    }

    override fun onPause() {
        super.onPause()

        // Cookie syncing is stopped before the web view is paused.
        CookieSyncManager.getInstance().stopSync()
        try {
            WebView::class.java.getMethod("onPause").invoke(webViewModel.getWebview())
            // pauseTimers is process-wide in WebView, so it pauses JavaScript timers for every
            // WebView, not just this one.
            webViewModel.getWebview()!!.pauseTimers()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
