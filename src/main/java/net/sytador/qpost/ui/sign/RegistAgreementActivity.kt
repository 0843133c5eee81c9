/*
 * Shows the terms of service and privacy policy screen, with both documents loaded into inline web
 * views and buttons that open each one full-page. The host for the inline pages comes from the
 * "nation" extra when present, otherwise from the device's nation code. With the "next_view" extra
 * set, an agreement checkbox and a register button appear, and the button is enabled only while
 * the box is checked. Pressing register opens RegistActivity, forwards its result to this screen's
 * caller, and records this activity in LoginManager.finishList. API requests tagged with this
 * component are cancelled in onPause.
 */
package net.sytador.qpost.ui.sign

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import java.util.HashMap
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.databinding.TermsOfServiceBinding
import net.sytador.qpost.databinding.WebviewBinding
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.server.APIManager
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerManager
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.WebViewModel

class RegistAgreementActivity : ViewModelActivity(), CompoundButton.OnCheckedChangeListener{

    companion object{
        private const val agreementUrl = "/gmkt.inc/Mobile/VeldaRen/VeldarenUserAgreement.aspx"
        private const val privacyUrl = "/gmkt.inc/Mobile/VeldaRen/VeldarenPrivacyPolicy.aspx"
    }


    /**
     * Set at the start of onCreate; every listener and initHTMLview read it, so none may run
     * before that assignment.
     */
    lateinit var binding: TermsOfServiceBinding
    /**
     * Assigned once in onCreate, before initHTMLview uses it to build both inline URLs.
     */
    lateinit var hostName: String

    override fun onCreate() {
        binding = setContentLayout(R.layout.terms_of_service) as TermsOfServiceBinding
        binding.viewModel = viewModel as WebViewModel?

        val nation = DeviceInfo.getNationCode()
        if (intent.hasExtra("nation")){
            // An explicit nation extra is passed with true, while the device nation is passed with
            // false, so the two sources reach getSiteHostUrl differently.
            hostName = QUtil.getSiteHostUrl(true, intent.getStringExtra("nation"))
        } else {
            hostName = QUtil.getSiteHostUrl(false, nation)
        }

        binding.chkboxUserAgreement.setOnCheckedChangeListener(this)

        // Defaults to false, so a plain launch shows the terms read-only, with no checkbox and no
        // register button.
        val nextView = intent.getBooleanExtra("next_view", false)
        if(nextView) {
            binding.allCheckLayout.visibility = View.VISIBLE
            binding.buttonTermsRegister.visibility = View.VISIBLE
        }else{
            binding.allCheckLayout.visibility = View.GONE
            binding.buttonTermsRegister.visibility = View.GONE
        }

        // 체크박스버튼은 텍스트 클릭시 수행하도록 설정
        binding.allCheckLayout.setOnClickListener {
            // Toggling the checkbox here fires onCheckedChanged, which enables or disables the
            // register button.
            binding.chkboxUserAgreement.isChecked = !binding.chkboxUserAgreement.isChecked
        }

        // 이용약관 상세보기 버튼
        binding.areementAllBtn.setOnClickListener { view ->
            val intent = "$agreementUrl?__langcd=${SharedPreferenceManager.getInstance().localeCheckIn}"
            // The detail pages get the bare relative path plus the language query, while the
            // inline views in initHTMLview put the path through changeUrlForDeveloper with
            // hostName.
            StartActivityManager(view.context)
                .activity(WebPageActivity::class.java)
                .putExtra("url", intent)
                .putExtra("title", MultilangUtil.getMultiLang(R.string.user_agreement))
                .putExtra("is_show_navigator", false)
                .start()
        }

        // 개인정보처리방침 상세보기 버튼
        binding.policyAllBtn.setOnClickListener { view ->
            StartActivityManager(view.context)
                .activity(WebPageActivity::class.java)
                .putExtra("url", "$privacyUrl?__langcd=${SharedPreferenceManager.getInstance().localeCheckIn}")
                .putExtra("title", MultilangUtil.getMultiLang(R.string.privacy_policy))
                .putExtra("is_show_navigator", false)
                .start()
        }

        initHTMLview()

        // Tags requests with this component, which lets the cancel(componentName) call in onPause
        // stop them.
        APIManager.getInstance().setCurrentComponentName(componentName)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the header's right button stays hidden even after returning
        // from the detail pages.
        binding.headerLayout.setGoneRightBtn()
    }

    override fun onPause() {
        // Pending requests are cancelled and the progress indicator hidden before the base class
        // pauses.
        APIManager.getInstance().cancel(componentName)
        viewModel.hideProgress()
        super.onPause()
    }

    /* 회원 가입 */
    fun onRegisterBtnClick(view: View) {
        // FLAG_ACTIVITY_FORWARD_RESULT passes RegistActivity's result to whoever started this
        // screen, not to this screen.
        StartActivityManager(view.context)
            .activity(RegistActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            .start()
        // The map is created on first use. Keying by class name means repeated clicks overwrite
        // one entry instead of adding more.
        if (LoginManager.finishList == null) LoginManager.finishList = HashMap()
        // 나중에 종료할 수 있도록 finishList에 등록
        LoginManager.finishList[componentName.className] = this
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Reads the checkbox itself, not the isChecked argument. This listener is only attached to
        // chkboxUserAgreement, so both hold the same value.
        binding.buttonTermsRegister.isEnabled = binding.chkboxUserAgreement.isChecked
    }

    override fun onBackButtonClick(sender: View) {
        onBackPressed()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The check runs after super.onBackPressed has started finishing this screen. Full screen
        // is requested only when one of the two named activities is on top and the video service
        // is playing.
        if (QUtil.isTopRunningActivity(
                Veldaren.instance,
                "net.sytador.qpost.main.MainActivity",
                "net.sytador.qpost.message.ui.square.StoreActivity"
            )
        ) {
            if (VideoPlayerManager.getInstance().isPlayService) VideoPlayerManager.getInstance()
                .setIsFullScreen(true, 0)
        }
    }

    /**
     * 이용약관 html data load
     */
    private fun initHTMLview(){
        // For example, path P under the chosen host with locale L gives "<host-adjusted
        // P>?__langcd=L".
        val userAgreementUrl = QUtil.changeUrlForDeveloper(agreementUrl, hostName)+"?__langcd="+
                SharedPreferenceManager.getInstance().localeCheckIn
        val privacyPolicyUrl = QUtil.changeUrlForDeveloper(privacyUrl, hostName)+"?__langcd="+
                SharedPreferenceManager.getInstance().localeCheckIn

        val webview1 = viewModel as WebViewModel
        val context = this

        // Inflates with attachToParent true, so the web view layout lands inside the
        // webUserAgreement container.
        val binding1: WebviewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.webview,
            binding.webUserAgreement, true, bindingComponent)
        // init is called only for the first view; the second view reuses the same initialized
        // WebViewModel.
        webview1.init(context, viewModel, false)
        webview1.initWebView(binding1.contentsWebview, null)
        webview1.rootWebUrl = userAgreementUrl
        webview1.loadUrl(webview1.rootWebUrl)
        binding1.apply {
            setVariable(27, webview1)
            lifecycleOwner = context
            executePendingBindings()
        }

        val binding2: WebviewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.webview,
            binding.webPrivacyPolicy, true, bindingComponent)
        // Both inline views share one WebViewModel, so after this point its rootWebUrl holds the
        // privacy policy URL.
        webview1.initWebView(binding2.contentsWebview, null)
        webview1.rootWebUrl = privacyPolicyUrl
        webview1.loadUrl(webview1.rootWebUrl)
        binding2.apply {
            setVariable(27, webview1)
            lifecycleOwner = context
            executePendingBindings()
        }
    }

    override fun createViewModel() {
        // onCreate and initHTMLview cast viewModel to WebViewModel, so this hook must keep
        // creating that type.
        createViewModel<WebViewModel>(WebViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }
}
