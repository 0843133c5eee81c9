/*
 * Shows a web page in a dialog-style activity whose URL, title and display flags come from the
 * launching intent. onCreate builds the layout and web view and sets up the WebViewModel. It then
 * reads the extras, because the navigator flag must be known before the page loads. The URL is
 * resolved against the site host for the device's nation code and rebuilt through UriHelper before
 * loading. The OK button and the back key both just finish the activity. onPause suppresses the
 * transition animation, and onDestroy releases the web view.
 */
package net.sytador.qpost.ui.web

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import net.sytador.qpost.R
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.databinding.ActivityDialogWebviewBinding
import net.sytador.qpost.databinding.WebviewBinding
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.UriHelper
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.WebViewModel

class WebPageDialogActivity : ViewModelActivity() {
    private var isShowNavigator: Boolean = false
    private var isShowChatBackKey: Boolean = false
    private var isTeamOfService = false

    override fun createViewModel() {
        createViewModel(WebViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    override fun onCreate() {
        val dialogWebviewBinding = setContentLayout(R.layout.activity_dialog_webview) as ActivityDialogWebviewBinding
        dialogWebviewBinding.viewModel = viewModel as WebViewModel
        val webviewBinding = DataBindingUtil.inflate<WebviewBinding>(LayoutInflater.from(this), R.layout.webview, dialogWebviewBinding.webContainer, true, bindingComponent)

        webviewBinding.contentsWebview.setBackgroundColor(Color.TRANSPARENT)        // 배경색 투명처리

        (viewModel as WebViewModel).apply {
            init(this@WebPageDialogActivity, this@WebPageDialogActivity.viewModel, false)
            initWebView(null, null)
            swipeRefreshEnable(webviewBinding.webSwipe, false)
            navigatorLayout = findViewById(R.id.navigator_layout)
            initNavigatorLayout(true)
            progressBar = findViewById(R.id.web_progress_bar)
        }

        // The title is null when the launching intent has no "title" extra.
        title = intent.getStringExtra("title")
        isShowNavigator = intent.getBooleanExtra("is_show_navigator", false)
        isShowChatBackKey = intent.getBooleanExtra("is_show_chat_back", false)
        isTeamOfService = intent.getBooleanExtra("terms_of_service", false)

        // When the navigator bar is not requested, back-history handling is turned on in the view
        // model instead. When the bar is shown, the view model's setting is left as it is.
        if (!isShowNavigator) {
            (viewModel as WebViewModel).setIsBackHistoryUse(true)
        }

        loadUrl(intent.getStringExtra("url"))

        dialogWebviewBinding.dialogOkBtn.setOnClickListener {
            // Skips finish while the activity is already closing, so a repeated tap does nothing.
            if (!isFinishing) {
                finish()
            }
        }
    }

    private fun loadUrl(url: String?) {
        val siteUrl = QUtil.getSiteHostUrl(false, DeviceInfo.getNationCode())
        (viewModel as WebViewModel).apply {
            // A null url leaves rootWebUrl at whatever value the view model already holds, and
            // that value is loaded.
            if (url != null) {
                rootWebUrl = QUtil.changeUrlForDeveloper(url, siteUrl)
            }
            // The URL goes through UriHelper, and its uri is what is loaded, not the raw string.
            val uriHelper = UriHelper(rootWebUrl)
            isAlwaysClearHistory = true
            loadUrl(uriHelper.uri.toString())
        }
    }

    override fun onPause() {
        super.onPause()
        // Passing 0 for both animations removes the transition whenever the activity pauses,
        // including when it closes.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        (viewModel as WebViewModel).destroyWebview()
        Log.i("DeviceLog", "DeviceLog WebPageDialog destroy")
    }

    override fun onBackPressed() {
        // Finishes directly without calling super, so a back press always closes the dialog.
        finish()
    }
}
