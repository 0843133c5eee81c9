/*
 * Shows a store tab's page in a WebView driven by WebViewModel, loading the tab's link_url when
 * the view is created and again on each refreshLayout call. onCreateView inflates the fragment
 * layout and inflates the web view binding into its web_container. It then configures WebViewModel
 * and binds it to that layout. onResume and onPause keep the WebView and its JavaScript timers in
 * step with the fragment, and onPause also stops cookie syncing.
 */
package net.sytador.qpost.message.ui.square

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieSyncManager
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import net.sytador.qpost.R
import net.sytador.qpost.databinding.WebviewBinding
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.WebViewModel

class StoreStoryFragment : StoreFragment() {

    lateinit var rootView: View
    lateinit var webViewModel: WebViewModel
    private var isAttach = false
    lateinit var mProgressBar: ProgressBar

    companion object {
        const val PAGE_NO = "2338"
        const val PAGE_SIZE = 20
    }

    var START_TIME = 0L

    /**
     * Clears the parent's init and changed-tab flags and reloads the tab URL in the existing
     * WebView instead of rebuilding the view.
     */
    override fun refreshLayout() {
        isInit = true
        isChangedTabData = false

        webViewModel.loadUrl(tabInfo.link_url)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_square_post, container, false)
        val webContainer = rootView.findViewById<ViewGroup>(R.id.web_container)
        val layoutInflater = LayoutInflater.from(webContainer.context)
        val binding = DataBindingUtil.inflate<WebviewBinding>(
                layoutInflater, R.layout.webview, webContainer, true, (context as ViewModelActivity).bindingComponent)

        mProgressBar = binding.webProgressBar

        // The model is configured through its setters before initWebView attaches the WebView and
        // progress bar taken from the binding.
        webViewModel = WebViewModel()
        webViewModel.init(context!!, (context as ViewModelActivity).viewModel, true)
        webViewModel.setIsBackHistoryUse(false)
        webViewModel.initNavigatorLayout(false)
        webViewModel.initWebView(binding.contentsWebview, mProgressBar)

        val webSwipe = binding.webSwipe
        webViewModel.swipeRefreshEnable(webSwipe, false)

        // CookieSyncManager.getInstance throws unless createInstance has run, so this call must
        // come before the getInstance call in onPause.
        CookieSyncManager.createInstance(context)

        webViewModel.loadUrl(tabInfo.link_url)

        binding.setVariable(27, webViewModel)
        binding.setLifecycleOwner(context as ViewModelActivity)
        binding.executePendingBindings()

        return rootView
    }

    override fun onResume() {
        super.onResume()

        // webview pause일때
        try {
            // The WebView's onResume is called by reflection, and any failure here, including a
            // missing WebView, is caught and only printed.
            WebView::class.java.getMethod("onResume").invoke(webViewModel.getWebview())
            val webview: WebView? = webViewModel.getWebview()
            webview!!.resumeTimers()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @Override
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (isAttach) {
            isAttach = false
        }
    }

    override fun onPause() {
        super.onPause()

        CookieSyncManager.getInstance().stopSync()

        // webview pause일때
        try {
            if (webViewModel.getWebview() != null) {
                WebView::class.java.getMethod("onPause").invoke(webViewModel.getWebview())
                val webview: WebView? = webViewModel.getWebview()
                // pauseTimers pauses timers for every WebView in the process, not just this one,
                // and resumeTimers in onResume restarts them.
                webview!!.pauseTimers()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
