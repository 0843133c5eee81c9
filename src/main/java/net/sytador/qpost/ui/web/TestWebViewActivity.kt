/*
 * Shows a bundled HTML asset in a web view driven by a WebViewModel. onCreate inflates the outer
 * layout and then the shared web view layout into its container. It sets up the view model before
 * calling loadUrl, which depends on that setup. Results that come back with the intent-parameter
 * request code pass their "param" string to the view model's callback. onDestroy releases the web
 * view after the base class cleanup.
 */
package net.sytador.qpost.ui.web

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import java.io.UnsupportedEncodingException
import net.sytador.qpost.R
import net.sytador.qpost.databinding.TestWebviewLayoutBinding
import net.sytador.qpost.databinding.WebviewBinding
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.WebViewModel

class TestWebViewActivity : ViewModelActivity() {

    override fun createViewModel() {
        createViewModel(WebViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    override fun onCreate() {
        val webViewLayoutBinding = setContentLayout(R.layout.test_webview_layout) as TestWebviewLayoutBinding
        webViewLayoutBinding.viewModel = viewModel as WebViewModel
        // attachToParent is true, so the inflated web view is added to webContainer directly and
        // needs no manual addView.
        val webViewBinding = DataBindingUtil.inflate<WebviewBinding>(LayoutInflater.from(this), R.layout.webview, webViewLayoutBinding.webContainer, true, bindingComponent)

        (viewModel as WebViewModel).let { webViewModel ->
            webViewModel.init(this, viewModel, false)

            webViewBinding.contentsWebview.setBackgroundColor(Color.TRANSPARENT)        // 배경색 투명처리

            // Nulls are passed for both arguments, so the view model's defaults apply for this
            // page.
            webViewModel.initWebView(null, null)
            webViewModel.swipeRefreshEnable(webViewBinding.webSwipe, false)
            webViewModel.navigatorLayout = findViewById(R.id.navigator_layout)
            webViewModel.initNavigatorLayout(true)
            webViewModel.progressBar = findViewById(R.id.web_progress_bar)
        }

        loadUrl()
    }

    private fun loadUrl() {
        (viewModel as WebViewModel).apply {
            rootWebUrl = "file:///android_asset/testFile.html"
            // Set before loadUrl so the flag is already in effect for the first page load.
            isAlwaysClearHistory = true
            loadUrl(rootWebUrl)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result is forwarded only when its code is INTENT_PARAM and it carries data.
        // getStringExtra yields null when the "param" extra is absent, and that null goes straight
        // to executeCallBack.
        if (requestCode == StartActivityManager.SET_REQUEST_CODE.INTENT_PARAM.ordinal && data != null) {
            try {
                val json = data.getStringExtra("param")
                (viewModel as WebViewModel).executeCallBack(json)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        // The base class cleanup runs first, and the web view is released afterwards.
        super.onDestroy()
        (viewModel as WebViewModel).destroyWebview()
    }
}
