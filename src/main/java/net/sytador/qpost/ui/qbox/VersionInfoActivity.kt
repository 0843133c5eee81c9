/*
 * Shows the installed app version, a latest version and a notice page in an embedded web view.
 * onCreate compares the installed version with a "lastVersion" intent extra and, when a newer one
 * exists, shows an update button and row that open an app store or a web fallback. It then
 * prepares the WebViewModel, loads the notice URL and calls requestLastestVersion, which checks
 * again against the server version kept in shared preferences. Pause, resume and destroy are
 * passed on to the web view.
 */
package net.sytador.qpost.ui.qbox

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import net.sytador.qpost.R
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.databinding.VersionInfoBinding
import net.sytador.qpost.databinding.WebviewBinding
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.WebViewModel

class VersionInfoActivity : ViewModelActivity() {
    lateinit var binding: VersionInfoBinding
    lateinit var webViewModel: WebViewModel

    private var currentVersion = ""

    companion object {
        const val NOTICE_URL = "/gmkt.inc/Mobile/Qpost/QpostNoticeList.aspx"
    }

    override fun createViewModel() {
        createViewModel(WebViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    override fun onCreate() {
        binding = setContentLayout(R.layout.version_info) as VersionInfoBinding
        binding.viewModel = viewModel as WebViewModel
        var webviewBinding = DataBindingUtil.inflate<WebviewBinding>(LayoutInflater.from(this), R.layout.webview, binding.webContainer, true, bindingComponent)

        currentVersion = QUtil.getAppCurrentVersion(this)
        var lastVersion = intent.getStringExtra("lastVersion")

        binding.versionInfoCurrentNumTextView.setText(currentVersion)
        // Versions are compared as integers with the dots removed, so "2.3.1" becomes 231. An
        // empty version counts as 0, and any other non-digit makes toInt throw, as nothing here
        // catches it.
        val currentVersionNum = if (!TextUtils.isEmpty(currentVersion)) currentVersion.replace(".", "").toInt() else 0
        val lastVersionNum: Int

        if (!TextUtils.isEmpty(lastVersion)) {
            binding.versionInfoLastNumTextView.setText(lastVersion)
            lastVersionNum = lastVersion.toString().replace(".", "").toInt()
        } else {
            binding.versionInfoLastNumTextView.setText(currentVersion)
            // Without the extra, 0 is used, so the check below fails and the update controls stay
            // hidden.
            lastVersionNum = 0
        }

        // Only a strictly lower installed number shows the update controls.
        if (currentVersionNum < lastVersionNum) {
            binding.versionInfoLastImageView.setVisibility(View.VISIBLE)
            binding.updateBtn.setVisibility(View.VISIBLE)

            val versionUpdate = View.OnClickListener { v ->
                val nationCode = DeviceInfo.getNationCode()
                QUtil.getLangCodeByDeviceSetting()

                // When QUtil.checkPlayServices reports false, a redirect URL on the site domain
                // for this nation code is opened instead of the store link.
                if (!QUtil.checkPlayServices(applicationContext)) {
                    val downInstallURL: String
                    val sharedDomain = QUtil.getSiteUrlWithProtocol(false, nationCode)
                    val redirectionUrl = "/gmkt.inc/mobile/event/openappstore.aspx"

                    downInstallURL = String.format("%s%s?app_type=%s", sharedDomain, redirectionUrl, "veldaren-noplaystore")

                    QUtil.goActionViewUrl(this, downInstallURL, false)
                } else {
                    val uri = Uri.parse("market://details?id=net.sytador.qpost")

                    val manager = StartActivityManager(v.context)
                    manager.mIntent = Intent(Intent.ACTION_VIEW, uri)
                    manager.start()
                }
            }
            binding.versionInfoLastRow.setOnClickListener(versionUpdate)
            binding.updateBtn.setOnClickListener(versionUpdate)
        } else {
            binding.versionInfoLastImageView.setVisibility(View.GONE)
            binding.updateBtn.setVisibility(View.GONE)
        }
        webViewModel = viewModel as WebViewModel

        // The web view has to be set up before init() loads the notice URL into it.
        webViewModel.init(this, viewModel, false)
        webViewModel.initWebView(null, null)

        init()
        requestLastestVersion()

        webviewBinding.setVariable(27, webViewModel)
        // The lifecycle owner lets LiveData-backed expressions in the layout update, and
        // executePendingBindings applies the binding at once.
        webviewBinding.lifecycleOwner = this
        webviewBinding.executePendingBindings()
    }

    private fun init() {
        var reqUrl = QUtil.getAutoLoginAfterUrl(VersionInfoActivity.NOTICE_URL, true, false)
        webViewModel.rootWebUrl = reqUrl;
        webViewModel.loadUrl(webViewModel.rootWebUrl)
        mediaPicker.setWebViewController(webViewModel)
    }

    override fun onResume() {
        super.onResume()
        // pauseTimers and resumeTimers affect every WebView in the process, so they are paired
        // with the activity's pause and resume.
        if (null != webViewModel.getWebview()) {
            webViewModel.getWebview()!!.resumeTimers()
        }
    }

    override fun onPause() {
        super.onPause()
        if (null != webViewModel.getWebview()) {
            webViewModel.getWebview()!!.pauseTimers()
        }
    }

    override fun onBackButtonClick(view: View) {
        onBackPressed()
    }

    /**
     * 클큐 최신버전 제공.
     */
    private fun requestLastestVersion() {
        var lastVersion = SharedPreferenceManager.getInstance().getServerAppVersion() ?: ""
        var currentNum = 0
        var lastNum = 0
        binding.versionInfoLastNumTextView.setText(lastVersion)

        try {
            // The current number is parsed first, so if only the server version fails, for example
            // an empty one, lastNum stays 0. With "2.3.1" installed and nothing stored, 231 is
            // compared against 0 and the indicator shows.
            currentNum = currentVersion.replace(".", "").toInt()
            lastNum = lastVersion.replace(".", "").toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any difference, in either direction, shows the indicator, and this row listener replaces
        // the one set in onCreate. The update button keeps its earlier visibility and listener.
        if (currentNum != lastNum) {
            binding.versionInfoLastImageView.setVisibility(View.VISIBLE)
            binding.versionInfoLastRow.setOnClickListener {
                val uri = Uri.parse("market://details?id=net.sytador.qpost")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }
        } else {
            binding.versionInfoLastImageView.setVisibility(View.GONE)
        }
    }

    override fun onDestroy() {
        webViewModel.destroyWebview()
        super.onDestroy()
    }

}
