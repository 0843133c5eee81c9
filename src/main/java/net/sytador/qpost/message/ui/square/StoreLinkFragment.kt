/*
 * Shows a store tab's link page in an embedded WebView, or an explanatory message when the tab has
 * no link. onCreateView inflates the page layout, nests the web view layout inside it and
 * configures a WebViewModel. load() then builds the tab URL with extra query parameters and loads
 * it only when it differs from the last URL loaded. onResume reloads when the host StoreActivity
 * has set its reload flag, registers callback 1213 that sets that flag, and in developer mode
 * shows a URL copy button. onResume and onPause also resume and pause the WebView and its timers.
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

import androidx.databinding.DataBindingUtil

import net.sytador.qpost.BR
import net.sytador.qpost.R
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo
import net.sytador.qpost.databinding.LinkLiveforumBinding
import net.sytador.qpost.databinding.WebviewBinding
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.util.UriHelper
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.WebViewModel

class StoreLinkFragment : StoreFragment() {

    companion object {
        private const val TAG = "StoreLinkFragment"

        /**
         * Page numbers for this screen; load() sends PAGE_LINK_NO as the referer_page_no query
         * parameter.
         */
        const val PAGE_OPEN_SHOP_NO = "2337"
        const val PAGE_HOME_NO = "4886"
        const val PAGE_LINK_NO = "4887"
    }

    /**
     * Last URL passed to the WebView. load() compares each newly built URL against it, so the same
     * page is not reloaded twice in a row.
     */
    @JvmField
    var storeLinkUrl: String = ""
    lateinit var webViewModel: WebViewModel
    lateinit var binding: LinkLiveforumBinding

    /**
     * Resets the inherited tab flags and reloads. The reload still does nothing if the built URL
     * equals storeLinkUrl.
     */
    override fun refreshLayout() {
        isInit = true
        isChangedTabData = false
        load()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The host context must be a ViewModelActivity, since its binding component is used here;
        // any other host makes the cast throw.
        binding = DataBindingUtil.inflate<LinkLiveforumBinding>(inflater, R.layout.link_liveforum, container, false, (context as ViewModelActivity).bindingComponent)
        // attachToParent is true, so the web view layout is inflated straight into
        // binding.webContainer; only the outer binding's root is returned.
        val webContainerBinding = DataBindingUtil.inflate<WebviewBinding>(inflater, R.layout.webview, binding.webContainer as ViewGroup, true, (context as ViewModelActivity).getBindingComponent())

        webViewModel = WebViewModel()
        webViewModel.init(context as ViewModelActivity, (context as ViewModelActivity).viewModel, true)
        webViewModel.setIsBackHistoryUse(false)
        webViewModel.initNavigatorLayout(false)
        webViewModel.initWebView(webContainerBinding.contentsWebview, webContainerBinding.webProgressBar)
        // Pull-to-refresh is enabled only when the tab type is SHOPCATALOG.
        webViewModel.swipeRefreshEnable(webContainerBinding.webSwipe, tabInfo.type == StoreInfo.TabInfo.TYPE.SHOPCATALOG.type)
        webContainerBinding.setVariable(BR.viewModel, webViewModel)
        webContainerBinding.lifecycleOwner = context as ViewModelActivity
        webContainerBinding.executePendingBindings()

        CookieSyncManager.createInstance(context)

        return binding.root
    }

    fun getSquareActivity(): StoreActivity? {
        return activity as? StoreActivity
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume()")

        // Makes the WebView visible again each time the fragment resumes; a null webview is
        // skipped.
        webViewModel.webview?.visibility = View.VISIBLE

        // Needs a StoreActivity host; the !! throws otherwise. The flag is cleared before load()
        // so that one request leads to one reload.
        if (getSquareActivity()!!.isReloadLink()) {
            getSquareActivity()!!.setReloadLink(false)
            load()
        }

        // The callback returns false and only sets the reload flag, so the reload itself happens
        // in a later onResume. 1000 * 60 evaluates to 60000.
        getSquareActivity()!!.addCallBack(1213) { createType ->
            if (getSquareActivity() != null) {
                getSquareActivity()!!.setReloadLink(true)
            }
            false
        }.sendPost(1213, 1000 * 60)

        // The copy button is set up only in developer mode; otherwise it keeps its layout
        // visibility.
        if (DeveloperModeInfo.instance.getSharedModel().isDeveloperModeOnYn()) {

            binding.urlCopyBtn.visibility = View.VISIBLE
            binding.urlCopyBtn.setText("URL" + MultilangUtil.getMultiLang(R.string.copy))
            binding.urlCopyBtn.setOnClickListener {
                // currentWebUrl stays empty until a page reports its URL, so a toast is shown
                // instead of the dialog.
                if (TextUtils.isEmpty(webViewModel.currentWebUrl)) {
                    ToastUtil.showToastCenter("page loading...")
                } else {
                    viewModel?.showCustomDialog(CustomDialog.Builder()
                            .Type(CustomDialog.TYPE.ALERT).Message(webViewModel.currentWebUrl!!).positiveBtnName(MultilangUtil.getMultiLang(R.string.copy))
                            .PositiveClick { copyUrl() })
                }
            }
        }

        try {
            // WebView.onResume is called through reflection. Any failure, including a null
            // webview, is caught so the rest of onResume is not affected.
            WebView::class.java.getMethod("onResume").invoke(webViewModel.webview)
            webViewModel.webview!!.resumeTimers()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        // Cookie syncing is stopped while the fragment is paused.
        CookieSyncManager.getInstance().stopSync()

        try {
            // Mirrors onResume: pauses the WebView and its timers, and any exception is only
            // printed.
            WebView::class.java.getMethod("onPause").invoke(webViewModel.webview)
            webViewModel.webview!!.pauseTimers()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun copyUrl() {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("url", webViewModel.currentWebUrl))
        ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.copy_clipboard))
    }

    /**
     * With a link, appends innertab=Y, referer_page_no and the room number. Example: if the same
     * link is built for the same room twice, the second call finds it equal to storeLinkUrl and
     * skips clearCache and loadUrl.
     */
    fun load() {
        try {
            if (!TextUtils.isEmpty(tabInfo.link_url)) {
                // The context must be a StoreActivity; roomno is null when roomInfo is null.
                val roomno = (context as StoreActivity).roomInfo?.squareRoomNo
                val uriHelper = UriHelper(tabInfo.link_url)
                uriHelper.addParameter("innertab", "Y", true)
                uriHelper.addParameter("referer_page_no", PAGE_LINK_NO, true)
                uriHelper.addParameter("referer_page_value", roomno, true)
                if (!QUtil.safeEqual(storeLinkUrl, uriHelper.uri.toString())) {
                    storeLinkUrl = uriHelper.uri.toString()
                    webViewModel.clearCache()
                    webViewModel.loadUrl(uriHelper.uri.toString())
                }
                // The empty message is hidden whenever a link exists, even if no reload happened.
                binding.emptyMessage.visibility = View.GONE
            } else {
                /**
                 * 링크주소 없을 경우 안내문구 표시
                 * 카탈로그 탭은 카탈로그 탭 안내문구 표시
                 */
                if (StoreInfo.TabInfo.TYPE.SHOPCATALOG.type == tabInfo.type) {
                    binding.emptyMessage.text = MultilangUtil.getMultiLang(R.string.catalog_empty_explain)
                } else {
                    binding.emptyMessage.text = MultilangUtil.getMultiLang(R.string.no_display_square_link)
                }
                binding.emptyMessage.visibility = View.VISIBLE
            }

        } catch (e: Exception) {
            // Any exception is only printed, so the page and empty message stay as they were.
            e.printStackTrace()
        }
    }
}
