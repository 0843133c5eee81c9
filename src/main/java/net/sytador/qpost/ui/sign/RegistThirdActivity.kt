/*
 * Third sign-up step: the user agrees to the service terms, may enter an invitation code, and then
 * registration by phone number is sent. onCreate reads the intent and device locale data, restores
 * saved input from RegistActivity.registSaveData and builds the view. Depending on nation number,
 * nation code and language, the screen shows either a single agree action or a Korean-style
 * consent checklist whose callback stores the agreement result and per-item states. Pressing done
 * checks agreement, optionally checks the invitation code with the server, then sends the Korean
 * or general registration through LoginManager.
 */
package net.sytador.qpost.ui.sign

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.google.gson.JsonObject

import java.util.HashMap

import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.data.sharedPreference.EventDetail
import net.sytador.qpost.databinding.ActivityRegistThirdBinding
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.server.APIManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.ui.web.WebPageDialogActivity
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.PhoneNumberUtils
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.StringUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.RegistThirdModel

class RegistThirdActivity : ViewModelActivity() {
    /**
     * Assigned at the start of onCreate; every other method reads it, so none may run before
     * onCreate.
     */
    lateinit var binding: ActivityRegistThirdBinding
    var imm: InputMethodManager? = null
    var loginManager: LoginManager? = null
    var isSignInInfoNotNull = false
    var isExcuteListener = false
    /**
     * Relative paths for the web pages; the first two get a "?__langcd=" locale suffix when
     * opened, while the four consent paths already carry a type query and are passed as they are.
     */
    private val agreementUrl = "/gmkt.inc/Mobile/VeldaRen/VeldarenUserAgreement.aspx"
    private val privacyUrl = "/gmkt.inc/Mobile/VeldaRen/VeldarenPrivacyPolicy.aspx"
    private val accessPrivacyUrl = "/gmkt.inc/Mobile/Live/WisBean/WisPrivacyPolicyAgree.aspx?type=PI"
    private val accessOtherUrl = "/gmkt.inc/Mobile/Live/WisBean/WisPrivacyPolicyAgree.aspx?type=Tp"
    private val accessMarketingUrl = "/gmkt.inc/Mobile/Live/WisBean/WisPrivacyPolicyAgree.aspx?type=Mkt"
    private val accessAdUrl = "/gmkt.inc/Mobile/Live/WisBean/WisPrivacyPolicyAgree.aspx?type=Ad"

    var storeName = ""
    var nationNum = ""
    var nationCode = ""
    var languageCode = ""
    /**
     * Per-item consent states from the checklist callback, turned into JSON when the Korean
     * registration is sent; it stays null until the checklist reports.
     */
    private var accessStateMap: HashMap<String, String>? = null
    private var emailAccessYN = "N"

    override fun createViewModel() {
        // ViewModel 생성
        createViewModel(RegistThirdModel::class.java)
    }

    override fun createDataBindingComponent() {
        // DataBinding 컴포넌트 생성
        createDataBindingComponent(CommonBindingComponent())
    }

    /**
     * initRegistSaveData runs before initView, so a restored invite code is already in the input
     * before the event-detail request is sent and its callback can replace it.
     */
    override fun onCreate() {
        // Content 설정
        binding = setContentLayout(R.layout.activity_regist_third) as ActivityRegistThirdBinding
        binding.setViewModel(viewModel as RegistThirdModel)

        imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        loginManager = LoginManager(this)

        if (intent.hasExtra("isSignInInfoNotNull"))
            isSignInInfoNotNull = intent.getBooleanExtra("isSignInInfoNotNull", false)
        if (intent.hasExtra("storeName"))
            storeName = intent.getStringExtra("storeName").toString()

        val deviceNationData = PhoneNumberUtils.getDeviceNationData()
        // An empty string when no device nation data is found, so the later "82" checks fail
        // instead of throwing.
        nationNum = deviceNationData?.countryNumber ?: ""

        nationCode = DeviceInfo.getNationCode()
        languageCode = SharedPreferenceManager.getInstance().locale

        registModel.initValue()
        initRegistSaveData()
        initView()
    }

    /**
     * Hides the soft keyboard from whichever view has focus before pausing; any exception is only
     * printed so that super.onPause is still called.
     */
    override fun onPause() {
        try {
            if (imm != null && currentFocus != null) {
                imm!!.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onPause()
    }

    fun initView() {
        // The two spans route taps on the embedded link texts to the same handlers that open the
        // terms and privacy pages.
        val useTermSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                onUseTermClick(textView)
            }
        }
        val protectionPolicySpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                onProtectionPolicyClick(textView)
            }
        }

        // 개인정보 수집 및 이용등의 동의
        val teamsText = String.format(MultilangUtil.getMultiLang(R.string.access_teams))
        val policyText = String.format(MultilangUtil.getMultiLang(R.string.private_info_policy))
        val explanationText = String.format(
            MultilangUtil.getMultiLang(R.string.service_agreement_explanation),
            teamsText, policyText, MultilangUtil.getMultiLang(R.string.app_name)
        )

        // Q Talk 이용 약관
        val spannable = SpannableString(explanationText)
        // start is the first occurrence of the link text in the formatted sentence and end adds
        // its length; for example, text found at index 10 with length 6 gets the link, colour and
        // underline on 10 to 16.
        var start = explanationText.indexOf(teamsText)
        var end = start + teamsText.length
        spannable.setSpan(useTermSpan, start, end, 0)
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#1BAC8F")), start, end, 0
        )
        spannable.setSpan(UnderlineSpan(), start, end, 0)

        // 개인정보보호정책
        start = explanationText.indexOf(policyText)
        end = start + policyText.length
        spannable.setSpan(protectionPolicySpan, start, end, 0)
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#1BAC8F")),
            start,
            end,
            0
        )
        spannable.setSpan(UnderlineSpan(), start, end, 0)
        // LinkMovementMethod is what makes the ClickableSpans respond to taps; without it the text
        // only looks like a link.
        binding.serviceExplanationText.movementMethod = LinkMovementMethod.getInstance()
        binding.serviceExplanationText.setText(spannable, TextView.BufferType.SPANNABLE)

        binding.headerLayout.setRightDoneBtn(MultilangUtil.getMultiLang(R.string.button_done))

        // When the empty invite field gains focus and the clipboard holds text that passes
        // StringUtil.isNumberEng, a custom dialog is shown whose binder receives the text and the
        // field, offering it as the code.
        binding.invitationCodeInput.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                val edittext = view as EditText
                if (TextUtils.isEmpty(edittext.text)) {
                    val text = StringUtil.getClipboardText(this)
                    if (!TextUtils.isEmpty(text) && StringUtil.isNumberEng(text)) {
                        val dialogBuilder = CustomDialog.Builder()
                        dialogBuilder.Type(CustomDialog.TYPE.CUSTOM)
                            .LayoutId(R.layout.url_detection_popup)
                            .BindDialog(ClipboardBindDialogListener(text, this, edittext))

                        viewModel.showCustomDialog(dialogBuilder)
                    }
                }
            }
        }
        binding.invitationCodeInput.addTextChangedListener(InvitationCodeTextWatcher())

        // Asks the server for invite event details so that a stored referrer code can prefill the
        // field.
        VeldarenAddrAPI.requestToServerGetInviteEventDetailInfo(object : APIListener<EventDetail?>() {
            protected override fun inBackground(response: APIModel?): EventDetail? {
                try {
                    if (response?.resultData != null) {
                        val resultCode = response.resultCd
                        // A null result code or any code other than -2003 is parsed into
                        // EventDetail; -2003, missing data or a parse exception yields null, and
                        // the callback then does nothing.
                        if (resultCode == null || resultCode != -2003)
                            return APIManager.getDataArray(response.resultData, EventDetail::class.java)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return null
            }

            override fun onPostExcute(serverDetail: EventDetail?) {
                if (serverDetail?.data != null) {
                    // Only the first entry of type "IV" is examined and the loop stops there
                    // whether or not it is enabled; the referrer code is written only if that
                    // entry's useYn passes and the stored code is non-empty.
                    for (obj in serverDetail.data) {
                        if (QUtil.safeEqual(obj.type, "IV")) {
                            if (QUtil.safeEqualYn(obj.useYn)) {
                                if (!TextUtils.isEmpty(SharedPreferenceManager.getInstance().getReferrerInviteCode())) {
                                    binding.invitationCodeInput.setText(SharedPreferenceManager.getInstance().getReferrerInviteCode())
                                }
                            }
                            break
                        }
                    }
                }
            }
        })

        // The && binds tighter than ||, so the Korean UI shows for nation number 82, or for nation
        // code SG or US with language "ko". For example, "65"/"SG"/"ko" gets it, while
        // "1"/"US"/"en" does not.
        if (nationNum == "82" || (nationCode == "SG" || nationCode == "US") && languageCode == "ko") {
            registModel.showKrAccessUi()

            // The listener is set only if showKrAccessUi has made the checklist visible.
            if (binding.checkBoxListView.visibility == View.VISIBLE) {
                binding.checkBoxListView.setCheckCompleteListener(object : RegistCompleteListener {
                    // Each checklist report both sets the agreement flag and stores the email flag
                    // and consent map used later by the Korean registration.
                    override fun completeCheck(isAllAccessAgree: Boolean, emailYN: String, map: HashMap<String, String>?) {
                        onKrServiceAgreeClick(isAllAccessAgree)
                        saveAccessStateInfo(emailYN, map)
                    }

                    override fun startWeb(code: String) {
                        launchWebView(code)
                    }
                })
            }

        } else {
            registModel.hideKrAccessUi()
        }
    }

    /**
     * registSaveData is a static shared with RegistActivity, so agreement and invite code survive
     * moving between sign-up steps; nothing is restored when it is null.
     */
    fun initRegistSaveData() {
        if (RegistActivity.registSaveData != null) {
            if (RegistActivity.registSaveData.isAgree) {
                registModel.setIsVerifyPolicy(true)
            }

            if (!TextUtils.isEmpty(RegistActivity.registSaveData.inviteCode)) {
                binding.invitationCodeInput.setText(RegistActivity.registSaveData.inviteCode)
            }
        }
    }

    // 해외 계정 개인정보 동의
    fun onServiceAgreeClick(view: View) {
        registModel.setIsVerifyPolicy(true)
        if (RegistActivity.registSaveData != null) {
            RegistActivity.registSaveData.isAgree = true
        }
    }

    // 한국 개인정보 동의
    fun onKrServiceAgreeClick(isAllAccessAgree: Boolean) {
        registModel.setIsVerifyPolicy(isAllAccessAgree)
        if (RegistActivity.registSaveData != null) {
            RegistActivity.registSaveData.isAgree = isAllAccessAgree
        }
    }

    /**
     * The email flag is stored alongside the map; only the map is read in this class.
     */
    private fun saveAccessStateInfo(emailYN: String, map: HashMap<String, String>?) {
        this.emailAccessYN = emailYN
        this.accessStateMap = map
    }

    /**
     * Typed view of the generic viewModel; the cast holds because createViewModel builds a
     * RegistThirdModel.
     */
    val registModel: RegistThirdModel
        get() = viewModel as RegistThirdModel

    /**
     * Opens the user agreement with the current check-in locale appended; startUserAccessWebView
     * opens the same page but also passes is_show_logo false.
     */
    fun onUseTermClick(view: View) {
        StartActivityManager(view.context).activity(WebPageActivity::class.java)
            .putExtra("url", agreementUrl + "?__langcd=" + SharedPreferenceManager.getInstance().localeCheckIn)
            .putExtra("title", MultilangUtil.getMultiLang(R.string.user_agreement))
            .putExtra("is_show_navigator", false)
            .putExtra("terms_of_service", true)
            .start()
    }

    fun onProtectionPolicyClick(view: View) {
        StartActivityManager(view.context).activity(WebPageActivity::class.java)
            .putExtra("url", privacyUrl + "?__langcd=" + SharedPreferenceManager.getInstance().localeCheckIn)
            .putExtra("title", MultilangUtil.getMultiLang(R.string.privacy_policy))
            .putExtra("is_show_navigator", false)
            .putExtra("terms_of_service", true)
            .start()
    }

    /**
     * Maps the checklist's item code to its consent page; a code not listed here does nothing.
     */
    private fun launchWebView(code: String) {
        when (code) {
            "user_agreement" -> startUserAccessWebView()
            "marketing_agree" -> startMarketingAccessWebView()
            "privacy_policy" -> startPrivacyAccessWebView()
            "newsletter" -> startAdAccessWebView()
        }
    }

    fun onDone(view: View) {
        onRegistBtnClick(view)
    }

    fun onRegistBtnClick(view: View?) {
        // A null flag counts as not agreed, the same as false.
        if (registModel.isVerifyPolicy.value != null && registModel.isVerifyPolicy.value!!) {
            // 키보드 닫기
            if (imm != null && currentFocus != null) {
                imm!!.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
            }

            // A non-empty code is checked with the server first; an empty field skips the check
            // and registers straight away with an empty invitation code.
            if (!TextUtils.isEmpty(binding.invitationCodeInput.text)) {

                VeldarenAddrAPI.requestToServerCheckInvitationCode(binding.invitationCodeInput.text.toString(), object : APIListener<APIModel>() {
                    protected override fun inBackground(response: APIModel?): APIModel? {
                        return response
                    }

                    public override fun onPostExcute(response: APIModel?) {
                        if (response != null) {
                            // On a failed or missing response the field is cleared and nothing is
                            // registered, so the user must enter a code and press done again.
                            if (!response.isSuccessYN) {
                                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.code_match_fail))
                                binding.invitationCodeInput.setText("")
                            } else {
                                loginManager!!.InvitaionCode(binding.invitationCodeInput.text.toString())
                                requestQpostCertSuccessAction()
                            }
                        } else {
                            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.code_match_fail))
                            binding.invitationCodeInput.setText("")
                        }
                    }
                })
            } else {
                loginManager!!.InvitaionCode(binding.invitationCodeInput.text.toString())
                requestQpostCertSuccessAction()
            }

        } else {
            // Without agreement only nation number 82 gets the notice dialog; other users see no
            // response.
            if (nationNum == "82") {
                showNotAccessDialog()
            }
        }
    }

    private fun requestQpostCertSuccessAction() {
        viewModel.showProgress()

        // The branch uses nation number alone, so an SG or US user with Korean language who saw
        // the checklist still takes the general registration.
        if (nationNum == "82") {
            requestRegisterByPhoneNumberKr()
        } else {
            requestRegisterByPhoneNumber()
        }
    }

    private fun requestRegisterByPhoneNumberKr() {
        // Copied to a local val so the null check smart-casts; when the checklist never reported a
        // map, no registration request is sent.
        val accessStateMap = this.accessStateMap
        if (accessStateMap != null) {
            val accessInfo = JsonObject()
            // Each consent entry becomes a string property, e.g. a map {a=Y} becomes {"a":"Y"} and
            // is handed to LoginManager before the request.
            accessStateMap.forEach { key, value ->
                accessInfo.addProperty(key, value)
            }

            loginManager!!.AccessInfo(accessInfo.toString())
            loginManager!!.registerByPhoneNumberKr(object : APIListener<APIModel?>() {
                protected override fun inBackground(response: APIModel?): APIModel? {
                    return response
                }

                public override fun onPostExcute(response: APIModel?) {
                    // isExcuteListener is shared by both registration paths and never reset here,
                    // so for this activity instance only the first response starts a registration
                    // task and later ones are ignored.
                    if (!isExcuteListener) {
                        isExcuteListener = true
                        RegisterByPhoneNumberKrTask(this@RegistThirdActivity).execute(response)
                    }
                }
            })
        }
    }

    private fun requestRegisterByPhoneNumber() {
        loginManager!!.registerByPhoneNumber(object : APIListener<APIModel?>() {
            protected override fun inBackground(response: APIModel?): APIModel? {
                return response
            }

            public override fun onPostExcute(response: APIModel?) {
                if (!isExcuteListener) {
                    isExcuteListener = true
                    RegisterByPhoneNumberTask(this@RegistThirdActivity).execute(response)
                }
            }
        })
    }

    private fun startUserAccessWebView() {
        StartActivityManager(this).activity(WebPageActivity::class.java)
            .putExtra("url", agreementUrl + "?__langcd=" + SharedPreferenceManager.getInstance().localeCheckIn)
            .putExtra("title", MultilangUtil.getMultiLang(R.string.user_agreement))
            .putExtra("is_show_navigator", false)
            .putExtra("terms_of_service", true)
            .putExtra("is_show_logo", false)
            .start()
    }

    private fun startPrivacyAccessWebView() {
        StartActivityManager(this).activity(WebPageDialogActivity::class.java)
            .putExtra("url", accessPrivacyUrl)
            .putExtra("is_show_navigator", false)
            .putExtra("terms_of_service", true)
            .start()
    }

    private fun startOtherAccessWebView() {
        StartActivityManager(this).activity(WebPageDialogActivity::class.java)
            .putExtra("url", accessOtherUrl)
            .putExtra("is_show_navigator", false)
            .putExtra("terms_of_service", true)
            .start()
    }

    private fun startMarketingAccessWebView() {
        StartActivityManager(this).activity(WebPageDialogActivity::class.java)
            .putExtra("url", accessMarketingUrl)
            .putExtra("is_show_navigator", false)
            .putExtra("terms_of_service", true)
            .start()
    }

    private fun startAdAccessWebView() {
        StartActivityManager(this).activity(WebPageDialogActivity::class.java)
            .putExtra("url", accessAdUrl)
            .putExtra("is_show_navigator", false)
            .putExtra("terms_of_service", true)
            .start()
    }

    /**
     * A plain dialog with no title and a transparent window background, so only the layout's own
     * shape shows; its positive button just dismisses it.
     */
    private fun showNotAccessDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_common_dialog)

        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val positiveButton = dialog.findViewById<Button>(R.id.positive_btn)
        positiveButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

}
