/*
 * Runs the phone number certification screen: the user picks a country code and enters a number,
 * the server checks the number, an SMS code is requested, and a bottom sheet takes the 4-digit
 * code and verifies it. The chain is checkPhoneNumber → checkAvailableCheckHpNo → requestSms →
 * openMobileCertDialog → requestToServerCertProcByCertSeq. The loginManager instance carries the
 * phone id, the certificate sequence and the encryption key between these server calls. The
 * smsReceiver is registered only while the activity is resumed and can fill the code field on its
 * own. Every exit through finish reports whether certification succeeded.
 */
package net.sytador.qpost.ui.sign

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.SmsReceiver
import net.sytador.qpost.album.MessageContentsLayout
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.QpostCertInfo
import net.sytador.qpost.data.SignInInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.CountryCallCodeManager
import net.sytador.qpost.databinding.CertificationMobileNoLayoutBinding
import net.sytador.qpost.databinding.CertificationNumberDialogBinding
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.server.APIManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.ui.PickCountryListActivity
import net.sytador.qpost.ui.custom.SoftKeyboard
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.PhoneNumberUtils
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel

/**
 * Builds its layout in onCreate() rather than onCreate(Bundle). The view model is created through
 * createViewModel, so the cast to TempViewModel in onCreate matches the class made there.
 */
class CertificationMobileNoActivity : ViewModelActivity() {

    lateinit var binding: CertificationMobileNoLayoutBinding

    /**
     * Holds the local number without the country code. It is filled from the intent extra, then
     * overwritten by checkPhoneNumber from the edit field, and joined with the country label to
     * form the request id.
     */
    var strNumber: String = ""
    /**
     * Shared by every server call on this screen. phoneNumber is set before the availability
     * check, CertSeq after the SMS request, and EncKey after a successful verification, and later
     * calls read id and certSeq back from it.
     */
    var loginManager = LoginManager(this)
    /**
     * Taken from the "callback" extra and handed back unchanged in finish, so the caller can tell
     * which flow started this screen.
     */
    var callbackStr: String = ""
    /**
     * Registered in onResume and unregistered in onPause. Its listener is attached only while a
     * code dialog is open and is cleared when that dialog is cancelled.
     */
    var smsReceiver = SmsReceiver()
    /**
     * Stops overlapping SMS requests. It is cleared before a request starts and set again when the
     * response arrives, even a null one, and again when the code dialog opens.
     */
    var isAvailableSms = true
    /**
     * Set to true only when the success dialog is dismissed, just before finish, so the result
     * intent carries true only after a verified code.
     */
    var isSuccessCert = false

    override fun onCreate() {
        binding = setContentLayout(R.layout.certification_mobile_no_layout)
        binding.viewModel = viewModel as TempViewModel

        // The extra is optional. Without it, callbackStr stays empty and finish still returns an
        // empty string rather than null.
        if (intent.hasExtra("callback")) {
            callbackStr = intent.getStringExtra("callback").toString()
        }

        initView()
    }

    override fun onResume() {
        super.onResume()
        // This action is the SMS Retriever broadcast. Registering on every resume keeps it paired
        // with the unregister in onPause.
        val intentFilter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
        registerReceiver(smsReceiver, intentFilter)
    }

    override fun onPause() {
        // Unregistering before super.onPause pairs each registration with exactly one removal, so
        // a later resume can register again without leaking a receiver.
        unregisterReceiver(smsReceiver)
        super.onPause()
    }

    /**
     * Every way of leaving, including back, returns RESULT_OK. The caller must read the
     * "isSuccess" extra rather than the result code to learn whether certification passed.
     */
    override fun finish() {
        val intent = Intent()
        intent.putExtra("callback", callbackStr)
        intent.putExtra("isSuccess", isSuccessCert)
        setResult(RESULT_OK, intent)

        super.finish()
    }

    override fun createViewModel() {
        createViewModel(TempViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        super.createDataBindingComponent(CommonBindingComponent())
    }

    /**
     * Sets the default country from the device, wires keyboard styling and the button enable rule,
     * then pre-fills the number. The "number" extra comes first, then the logged-in user's stored
     * number, then the device's own number if the phone permission allows it.
     */
    @SuppressLint("SetTextI18n")
    fun initView() {
        val nationData = PhoneNumberUtils.getDeviceNationData()
        if (nationData != null) {
            binding.phoneNationSelectText.text = nationData.countryName
            binding.phoneNumNationSelectText.text = "+" + nationData.countryNumber

            // The flag image is looked up by resource name at runtime. An empty name clears the
            // image with resource 0 instead of leaving the old flag.
            val imageResName = CountryCallCodeManager.getInstance().getByNationNum(nationData.countryNumber).imageResName
            if (!TextUtils.isEmpty(imageResName)) {
                binding.phoneNationSelectImg.setImageResource(Veldaren.getInstance().getResources().getIdentifier(imageResName, "drawable", Veldaren.getInstance().getPackageName()))
            } else {
                binding.phoneNationSelectImg.setImageResource(0)
            }
        }

        val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // The callbacks only swap the border drawable of the input box: blue stroke while the
        // keyboard is shown, grey when it hides.
        val softKeyboard = SoftKeyboard(binding.root as ViewGroup, inputManager)
        softKeyboard.setSoftKeyboardCallback(object : SoftKeyboard.SoftKeyboardChanged {
            override fun onSoftKeyboardHide() {
                // Posting to the edit field's queue runs the focus and background change on the UI
                // thread after the current event, since the keyboard callback may fire outside
                // normal view handling.
                binding.phoneNumInputEdit.post {
                    binding.phoneNumInputEdit.clearFocus()
                    binding.phoneNationInputLayout.setBackgroundResource(R.drawable.rounded_rect_ffffff_stroke_d0d0d0_rad_4)
                }
            }

            override fun onSoftKeyboardShow() {
                binding.phoneNumInputEdit.post {
                    binding.phoneNationInputLayout.setBackgroundResource(R.drawable.rounded_rect_stroke_6092ec_rad_4)
                }
            }
        })

        // Tapping the surrounding layout drops focus and hides the keyboard. toggleSoftInput is
        // used only when the view has no window token to hide from.
        binding.mobilePhoneNumberLayout.setOnClickListener {
            binding.phoneNumInputEdit.clearFocus()
            if (binding.mobilePhoneNumberLayout.windowToken != null) {
                inputManager.hideSoftInputFromWindow(binding.mobilePhoneNumberLayout.windowToken, 0)
            } else {
                inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
            }
        }

        binding.phoneNumInputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The button is enabled at 7 or more characters, the same limit checkPhoneNumber
                // enforces. For example, "123456" leaves it disabled and "1234567" enables it.
                binding.phoneNumberCertBtn.isEnabled = s.length > 6
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        // The extra is either plain digits or the "+code-number" form that checkAvailableCheckHpNo
        // builds. Plain digits only fill the field and keep the device country.
        if (intent.hasExtra("number")) {
            val number = intent.getStringExtra("number")
            if (QUtil.isNumeric(number)) {
                strNumber = intent.getStringExtra("number").toString()
                binding.phoneNumInputEdit.setText(strNumber)

            } else {
                // For example, "+1-5551234567" splits into "+1" and "5551234567". With more parts,
                // such as "+1-555-1234", only the second part "555" is used as the number.
                val deviceNumberArray = number.toString().split("-")
                if (deviceNumberArray.size > 1) {

                    if (deviceNumberArray[0].startsWith("+") && QUtil.isNumeric(deviceNumberArray[0].replace("+", ""))) {
                        // The key is checked first so an unknown calling code leaves the device
                        // default country on screen instead of dereferencing a missing entry.
                        if (CountryCallCodeManager.getInstance().getByNationNumContainKey(deviceNumberArray[0].replace("+", ""))) {
                            val nationInfo = CountryCallCodeManager.getInstance().getByNationNum(deviceNumberArray[0].replace("+", ""))
                            binding.phoneNationSelectText.text = nationInfo.countryName
                            binding.phoneNumNationSelectText.text = "+" + nationInfo.countryNumber

                            if (!TextUtils.isEmpty(nationInfo.imageResName)) {
                                binding.phoneNationSelectImg.setImageResource(Veldaren.getInstance().getResources().getIdentifier(nationInfo.imageResName, "drawable", Veldaren.getInstance().getPackageName()))
                            } else {
                                binding.phoneNationSelectImg.setImageResource(0)
                            }
                        }
                    }

                    // If the second part is not all digits, strNumber and the field stay empty
                    // even when the country was updated above.
                    if (QUtil.isNumeric(deviceNumberArray[1])) {
                        strNumber = deviceNumberArray[1]
                        binding.phoneNumInputEdit.setText(strNumber)
                    }


                }
            }

        } else {
            // No number was passed, so the stored profile number is used when it is in
            // "code-number" form with a numeric second part. The return skips the device number
            // lookup.
            val myInfo = Veldaren.getInstance().myInfo
            if (DeviceInfo.isLogin() && !TextUtils.isEmpty(myInfo?.hpNo)) {
                if (myInfo!!.hpNo.split("-").size > 1 && QUtil.isNumeric(myInfo.hpNo.split("-")[1])) {
                    binding.phoneNumInputEdit.setText(myInfo.hpNo.split("-")[1])
                    return
                }
            }

            // onGranted fills the field if permission is granted later. Denial leaves the field
            // empty for manual entry.
            val permissionListener = object : Veldaren.PermissionListener {
                override fun onGranted() {
                    binding.phoneNumInputEdit.setText(PhoneNumberUtils.getDeviceNumber())
                }

                override fun onDenied() {
                }
            }

            // When isCheck reports the permission already held, the device number is written
            // immediately rather than through the listener.
            if (Veldaren.PERMISSION.PHONE.isCheck(this, permissionListener)) {
                binding.phoneNumInputEdit.setText(PhoneNumberUtils.getDeviceNumber())
            }
        }
    }


    /**
     * The chosen country comes back through onActivityResult under the same request code ordinal
     * set here.
     */
    fun onPhoneNumberNationSelect(view: View) {
        StartActivityManager(view.context).activity(PickCountryListActivity::class.java)
                .putExtra("hasQpost", false)
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.ACTIVITY_RESULT_REQ_CODE_PICK_CALL_CODE_PICK_COUNTRY.ordinal)
                .start()
    }

    /**
     * The length check runs second and overwrites the format message. For example, "12345" fails
     * both checks and shows only the length error. Any error stops the flow before a server call.
     */
    fun checkPhoneNumber(view: View) {
        strNumber = binding.phoneNumInputEdit.text.toString()

        var errorMsg: String? = null
        if (!PhoneNumberUtils.isMobileNumberCheckPhone(strNumber))
            errorMsg = MultilangUtil.getMultiLang(R.string.wrong_number)

        if (strNumber.length < 7)
            errorMsg = MultilangUtil.getMultiLang(R.string.m_num_vr_txt2)

        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.showToastCenter(errorMsg!!)
            return
        }

        checkAvailableCheckHpNo()
    }

    /**
     * The id is the on-screen label joined to the number, for example "+1" + "-" + "5551234567" =
     * "+1-5551234567". That label is set by initView or onActivityResult.
     */
    private fun checkAvailableCheckHpNo() {
        loginManager.phoneNumber(binding.phoneNumNationSelectText.text.toString() + "-" + strNumber)
        viewModel.showProgress()

        // Only loginManager.id is sent here. The availability check must pass before requestSms
        // sends an SMS.
        VeldarenAddrAPI.requestToServerAvailableCheckHpNo(loginManager.id, object : APIListener<APIModel?>() {
            override fun inBackground(result: APIModel?): APIModel? {
                return result
            }

            override fun onPostExcute(result: APIModel?) {
                viewModel.hideProgress()
                if (result != null) {
                    // The flow continues to the SMS request on success or on codes -4400, -4500
                    // and -4501. Any other code ends silently with only the progress hidden.
                    if (QUtil.safeEqualYn(result.successYN)
                            || (result.resultCd != null && result.resultCd?.toInt() == -4400)
                            || (result.resultCd != null && result.resultCd?.toInt() == -4500)
                            || (result.resultCd != null && result.resultCd?.toInt() == -4501)) {
                        requestSms(true)
                    }

                } else {
                    // A null result means the call itself failed, so this shows a network error
                    // toast instead of a dialog.
                    ToastUtil.showToastDeveloper(MultilangUtil.getMultiLang(R.string.network_error))
                }
            }
        })
    }

    /**
     * Requests an SMS code for loginManager.id and, on success, opens the code dialog. The default
     * false for isFocusKeyboard is never relied on here, since every call in this class passes
     * true.
     */
    fun requestSms(isFocusKeyboard: Boolean = false) {
        if (isAvailableSms) {
            isAvailableSms = false

            val id = loginManager.id
            viewModel.showProgress()

            // SMS 인증번호 수신 코드
            SmsRetriever.getClient(this).startSmsRetriever()

            // The first app signature is sent as the app hash so the SMS can be matched to this
            // app. An empty string is sent when none is available.
            VeldarenAPI.requestToServerCertRequest(id, "1", "SMS",
                    if (QUtil.getAppSignatures().size > 0) QUtil.getAppSignatures()[0] else "", object : APIListener<APIModel?>() {
                override fun inBackground(result: APIModel?): APIModel? {
                    return result
                }

                override fun onPostExcute(result: APIModel?) {
                    viewModel.hideProgress()
                    isAvailableSms = true

                    if (result != null) {
                        // The response string is parsed as QpostCertInfo. A parse that yields null
                        // falls through to the error dialogs below.
                        val certInfoResultList = APIManager.getDataArray(result.resultStr, QpostCertInfo::class.java)
                        if (certInfoResultList != null && QUtil.safeEqual(result.getSuccessYN(), "Y")) {
                            // The dialog opens before certSeq is stored. This works because
                            // verification reads loginManager.certSeq only later, when a 4-digit
                            // code is entered.
                            openMobileCertDialog(isFocusKeyboard)
                            loginManager.CertSeq(certInfoResultList.certSeq)

                        } else {
                            // The server's own message is preferred. The fixed error string is
                            // shown only when the message is empty.
                            if (!TextUtils.isEmpty(result.getResultMsg())) {
                                viewModel.showCustomDialog(
                                        CustomDialog.Builder()
                                                .Type(CustomDialog.TYPE.ALERT)
                                                .Message(result.getResultMsg())
                                )
                            } else {
                                viewModel.showCustomDialog(
                                        CustomDialog.Builder()
                                                .Type(CustomDialog.TYPE.ALERT)
                                                .Message(MultilangUtil.getMultiLang(R.string.error_cd_4100))
                                )
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Shows a full-height bottom sheet for the code. Four characters in the field, typed or
     * written by the SMS listener, start verification, and the response picks one of four
     * outcomes: success, a message with the id, unusable number, or retry.
     */
    private fun openMobileCertDialog(isFocusKeyboard: Boolean = false) {
        val dialog = CustomBottomSheetDialog(R.layout.certification_number_dialog, null)
        dialog.setBindListener(object : CustomBottomSheetDialog.BindListener {
            override fun bind(bottomSheetDialog: BottomSheetDialog) {
                val binding = dialog.binding as CertificationNumberDialogBinding
                val bottomSheetBehavior = BottomSheetBehavior.from(binding.rootView.parent as View).apply {
                    // Setting peekHeight to the full screen height together with STATE_EXPANDED
                    // opens the sheet fully instead of at a partial peek.
                    peekHeight = getScreenSize().y
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
                bottomSheetDialog.window!!.attributes.windowAnimations = R.style.dialog_show_hide_animation

                // Cancelling detaches the SMS listener so a late message does not write into a
                // closed dialog's field.
                bottomSheetDialog.setOnCancelListener {
                    smsReceiver.setReceiverListener(null)
                }

                binding.dialogEmptyView.setOnClickListener {
                    bottomSheetDialog.dismiss()
                }

                // Bottom padding adds the stored keyboard height to 20dp so the code field stays
                // above the keyboard.
                binding.dialogLayout.setPadding(QUtil.dpToPixel(binding.dialogLayout, 20), 0,
                        QUtil.dpToPixel(binding.dialogLayout, 20), QUtil.dpToPixel(binding.dialogLayout, 20) + MessageContentsLayout.keyboardHeight)

                val certCodeInputEdit = bottomSheetDialog.findViewById<EditText>(R.id.cert_code_input_edit)!!
                certCodeInputEdit.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                    }

                    override fun afterTextChanged(s: Editable) {
                        // Verification fires whenever an edit leaves exactly 4 characters. The SMS
                        // listener below writes the code with setText, so an auto-filled 4-digit
                        // code submits without a tap.
                        if (s.length == 4) {
                            val certNumber = s.toString()

                            val id = loginManager.id
                            val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                            // toggleSoftInput flips the keyboard state, so an open keyboard is
                            // closed while the request runs.
                            inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
                            viewModel.showProgress()

                            // SMS 인증번호 체크
                            VeldarenAPI.requestToServerCertProcByCertSeq(id, certNumber,
                                    loginManager.certSeq, "1", object : APIListener<APIModel?>() {
                                override fun inBackground(result: APIModel?): APIModel? {
                                    return result
                                }

                                override fun onPostExcute(result: APIModel?) {
                                    // The sheet is cancelled before any result dialog appears,
                                    // which also clears the SMS listener through the cancel
                                    // listener set above.
                                    bottomSheetDialog.cancel()
                                    viewModel.hideProgress()

                                    if (result != null) {
                                        try {
                                            val signInInfoResultList = APIManager.getDataArray(result.resultStr, SignInInfo::class.java)
                                            // A successful response with at least one SignInInfo
                                            // entry is treated as an existing account. Nothing is
                                            // shown when the current VerificationMobileNoActivity
                                            // type is MAIN.
                                            if (signInInfoResultList != null && signInInfoResultList.data != null && signInInfoResultList.data.size > 0 && QUtil.safeEqual(result.getSuccessYN(), "Y")) {
                                                // 이미 가입한 계정
                                                if (VerificationMobileNoActivity.getCurrentType() != VerificationMobileNoActivity.CASE_TYPE.MAIN) {
                                                    // The same result string is parsed a second time as
                                                    // QpostCertInfo to read encKey, which is stored
                                                    // before the success dialog appears.
                                                    val certInfoResultList = APIManager.getDataArray(result.getResultStr(), QpostCertInfo::class.java)
                                                    if (certInfoResultList != null && certInfoResultList.data != null && certInfoResultList.data.size > 0) {
                                                        loginManager.EncKey(certInfoResultList.data[0].encKey)
                                                        viewModel.showCustomDialog(
                                                                CustomDialog.Builder()
                                                                        .Type(CustomDialog.TYPE.CUSTOM)
                                                                        .LayoutId(R.layout.basic_dialog_alert_layout)
                                                                        .BindDialog(object : CustomDialog.BindDialogListener {
                                                                            override fun bindDialogListener(dialog: Dialog?) {
                                                                                if (dialog != null) {
                                                                                    val titleText = dialog.findViewById<TextView>(R.id.basic_title_text).apply {
                                                                                        setText(R.string.success_cert_code_check)
                                                                                    }
                                                                                    
                                                                                    val submitButton = dialog.findViewById<TextView>(R.id.basic_btn).apply {
                                                                                        setOnClickListener {
                                                                                            viewModel.hideCustomDialog()
                                                                                        }
                                                                                    }

                                                                                    // The screen finishes only through this dismiss
                                                                                    // listener, so isSuccessCert is true in the result
                                                                                    // intent only after the user closes the success
                                                                                    // dialog.
                                                                                    dialog.setOnDismissListener {
                                                                                        isSuccessCert = true
                                                                                        finish()
                                                                                    }
                                                                                }
                                                                            }
                                                                        }))
                                                    }
                                                }

                                            } else if (signInInfoResultList != null && QUtil.safeEqual(result.getSuccessYN(), "Y")) {
                                                // A successful response with an empty data list
                                                // shows a notice with the id, and the screen stays
                                                // open.
                                                viewModel.showCustomDialog(
                                                        CustomDialog.Builder()
                                                                .Type(CustomDialog.TYPE.CUSTOM)
                                                                .LayoutId(R.layout.basic_dialog_alert_layout)
                                                                .BindDialog(object : CustomDialog.BindDialogListener {
                                                                    override fun bindDialogListener(dialog: Dialog?) {
                                                                        if (dialog != null) {
                                                                            val titleText = dialog.findViewById<TextView>(R.id.basic_title_text).apply {
                                                                                text = String.format(MultilangUtil.getMultiLang(R.string.sms_auth_code_info1_txt), id)
                                                                            }

                                                                            val submitButton = dialog.findViewById<TextView>(R.id.basic_btn).apply {
                                                                                setOnClickListener {
                                                                                    viewModel.hideCustomDialog()
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                })
                                                )

                                            } else {
                                                // A failure with code -4500 gets its own dialog. The
                                                // return keeps the generic retry dialog below from
                                                // also opening.
                                                if (signInInfoResultList != null && QUtil.safeEqual(result.getSuccessYN(), "N")
                                                        && result?.resultCd != null && result?.resultCd?.toInt() == -4500) {
                                                    // 사용할 수 없는 전화번호입니다.
                                                    viewModel.showCustomDialog(
                                                            CustomDialog.Builder()
                                                                    .Type(CustomDialog.TYPE.CUSTOM)
                                                                    .LayoutId(R.layout.basic_dialog_alert_layout)
                                                                    .BindDialog(object : CustomDialog.BindDialogListener {
                                                                        override fun bindDialogListener(dialog: Dialog?) {
                                                                            if (dialog != null) {
                                                                                val titleText = dialog.findViewById<TextView>(R.id.basic_title_text).apply {
                                                                                    setText(R.string.cannot_use_this_mobile_no)
                                                                                }

                                                                                val submitButton = dialog.findViewById<TextView>(R.id.basic_btn).apply {
                                                                                    setOnClickListener {
                                                                                        viewModel.hideCustomDialog()
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }))
                                                    return
                                                }

                                                // Any other result shows the generic error.
                                                // Dismissing it calls requestSms again, which sends
                                                // a new SMS and opens a new code sheet.
                                                viewModel.showCustomDialog(
                                                        CustomDialog.Builder()
                                                                .Type(CustomDialog.TYPE.CUSTOM)
                                                                .LayoutId(R.layout.basic_dialog_alert_layout)
                                                                .BindDialog(object : CustomDialog.BindDialogListener {
                                                                    override fun bindDialogListener(dialog: Dialog?) {
                                                                        if (dialog != null) {
                                                                            val titleText = dialog.findViewById<TextView>(R.id.basic_title_text).apply {
                                                                                setText(R.string.error_cd_4400)
                                                                            }

                                                                            val submitButton = dialog.findViewById<TextView>(R.id.basic_btn).apply {
                                                                                setOnClickListener {
                                                                                    viewModel.hideCustomDialog()
                                                                                }
                                                                            }

                                                                            dialog.setOnDismissListener {
                                                                                requestSms(true)
                                                                            }
                                                                        }
                                                                    }
                                                                })
                                                )
                                            }
                                        } catch (ignored: Exception) {
                                        }
                                    }
                                }
                            })
                        }
                    }
                })

                // With isFocusKeyboard set, the field takes focus and the keyboard is forced open
                // so the user can type the code at once.
                if (isFocusKeyboard) {
                    bottomSheetDialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                    binding.certCodeInputEdit.requestFocus()
                    val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                }

                // Attached each time a dialog opens, replacing any earlier listener. Non-empty
                // messages are reduced to digits before they reach the text watcher.
                smsReceiver.setReceiverListener(object : SmsReceiver.SmsReceiverListener {
                    override fun onSuccess(message: String?) {
                        if (!TextUtils.isEmpty(message)) {
                            certCodeInputEdit.setText(filterCodeInSms(message!!))
                        }
                    }

                    override fun onTimeOut() {
                    }
                })
            }
        })

        // Resets the guard so a resend request can start as soon as the sheet is visible.
        isAvailableSms = true
        viewModel.showBottomSheetDialog(dialog)
    }

    /**
     * Returns the display size in pixels. Only the height is used, as the sheet's peek height.
     */
    fun getScreenSize(): Point {
        val size = Point()
        this.windowManager.defaultDisplay.getSize(size)
        return size
    }

    /**
     * Returns the message unchanged when it is empty or contains neither marker word. Such text
     * then goes into the field whole and starts verification only if it happens to be 4 characters
     * long.
     */
    fun filterCodeInSms(msg: String): String {
        var code = msg

        if (!TextUtils.isEmpty(code)) {
            if (code.contains("Veldaren") || code.contains("Live10")) {
                code = code.replace("Live10".toRegex(), "")
                code = code.replace("<#>".toRegex(), "")
                if (QUtil.getAppSignatures().size > 0) {
                    // the app hash may hold regex characters such as '+', so it is removed as plain text
                    code = code.replace(QUtil.getAppSignatures()[0], "")
                }
                // Only digits survive this step, so a body like "<#> Veldaren code 1234 HASH" becomes
                // "1234"; any other digits in the text, including digits inside the app hash if it
                // were left in, would be joined to the code, which is why the brand word, the
                // "<#>" marker and the hash are stripped first.
                code = code.replace("[^0-9]".toRegex(), "")
            }
        }

        return code
    }

    /**
     * 인증번호전송
     */
    fun onRequestCertCodeClick(view: View) {
        // Resends the code while the dialog is already open. It follows requestSms but does not
        // open a new dialog: on success it only replaces loginManager.certSeq, so the next
        // verification uses the newest sequence.
        if (isAvailableSms) {
            isAvailableSms = false

            val id = loginManager.id
            viewModel.showProgress()

            // SMS 인증번호 수신 코드
            SmsRetriever.getClient(this).startSmsRetriever()

            VeldarenAPI.requestToServerCertRequest(id, "1", "SMS",
                    if (QUtil.getAppSignatures().size > 0) QUtil.getAppSignatures()[0] else "", object : APIListener<APIModel?>() {
                override fun inBackground(result: APIModel?): APIModel? {
                    return result
                }

                override fun onPostExcute(result: APIModel?) {
                    viewModel.hideProgress()
                    isAvailableSms = true

                    if (result != null) {
                        val certInfoResultList = APIManager.getDataArray(result.resultStr, QpostCertInfo::class.java)
                        if (certInfoResultList != null && QUtil.safeEqual(result.getSuccessYN(), "Y")) {
                            loginManager.CertSeq(certInfoResultList.certSeq)

                        } else {
                            // Codes -4114 through -4111 inclusive show the server's message. For
                            // example, -4112 with a message shows that text, while -4100 or an
                            // empty message shows the fixed error string.
                            if (result.resultCd!! in -4114..-4111 && !TextUtils.isEmpty(result.getResultMsg())) {
                                viewModel.showCustomDialog(
                                        CustomDialog.Builder()
                                                .Type(CustomDialog.TYPE.ALERT)
                                                .Message(result.getResultMsg())
                                )

                            } else {
                                viewModel.showCustomDialog(
                                        CustomDialog.Builder()
                                                .Type(CustomDialog.TYPE.ALERT)
                                                .Message(MultilangUtil.getMultiLang(R.string.error_cd_4100))
                                )
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Only the country picker result is handled. An extra without "nation_num" leaves the current
     * country unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == StartActivityManager.SET_REQUEST_CODE.ACTIVITY_RESULT_REQ_CODE_PICK_CALL_CODE_PICK_COUNTRY.ordinal && data != null && data.extras != null) {
            // 나라코드 선택
            if (data.extras!!.getString("nation_num") != null) {
                binding.phoneNationSelectText.text = data.extras!!.getString("nation_name")
                // This "+" label is what checkAvailableCheckHpNo later joins with "-" and the
                // number to form the id, so it must stay in "+digits" form.
                binding.phoneNumNationSelectText.text = "+" + data.extras!!.getString("nation_num")

                // The flag is looked up from the returned number, not the name. An empty image
                // name clears the flag as in initView.
                val imageResName = CountryCallCodeManager.getInstance().getByNationNum(data.extras!!.getString("nation_num")).imageResName
                if (!TextUtils.isEmpty(imageResName)) {
                    binding.phoneNationSelectImg.setImageResource(Veldaren.getInstance().getResources().getIdentifier(imageResName, "drawable", Veldaren.getInstance().getPackageName()))
                } else {
                    binding.phoneNationSelectImg.setImageResource(0)
                }
            }
        }
    }
}
