/*
 * Runs the second registration step, collecting a name, a store nickname and an optional gender.
 * RegistSecondModel holds the validity flags. Each edit is also copied into
 * RegistActivity.registSaveData, and initRegistSaveData restores from it when the screen is opened
 * again. The nickname counts as valid only after a server duplicate check succeeds, and any later
 * edit clears that. Next stores name and gender through LoginManager and starts
 * RegistThirdActivity for a result. A successful result is passed back with RESULT_OK and this
 * screen finishes.
 */
package net.sytador.qpost.ui.sign

import android.app.Dialog
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import net.sytador.qpost.R
import net.sytador.qpost.common.OnKeybordEventListener
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.databinding.ActivityRegistSecondBinding
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.RegistSecondModel

class RegistSecondActivity : ViewModelActivity() {

    lateinit var binding: ActivityRegistSecondBinding
    var imm: InputMethodManager? = null
    /**
     * Created in onCreate; onNextRegistClick dereferences it with !!, so it must not run before
     * onCreate.
     */
    var loginManager: LoginManager? = null
    /**
     * Set only from the "isSignInInfoNotNull" extra and forwarded unchanged to the third step.
     */
    var isSignInfoNotNull = false //회원 정보 입력 상태

    override fun createViewModel() {
        createViewModel<RegistSecondModel>(RegistSecondModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    override fun onCreate() {
        binding = setContentLayout(R.layout.activity_regist_second) as ActivityRegistSecondBinding
        binding.viewModel = viewModel as RegistSecondModel?

        imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        loginManager = LoginManager(this)

        if (intent.hasExtra("isSignInInfoNotNull")) {
            isSignInfoNotNull = intent.getBooleanExtra("isSignInInfoNotNull", false)
        }

        // Order matters. The model is reset first, and saved values are restored before initView
        // attaches the text watchers. That way restoring the nickname text does not trigger the
        // watcher that would clear its checked flag.
        registModel.initValue()
        initRegistSaveData()
        initView()
    }

    override fun onPause() {
        try {
            // Copies into locals so the null checks cover the values actually used; any exception
            // is printed and pausing continues.
            val inputManager = imm
            val currentFocusView = currentFocus
            if (inputManager != null && currentFocusView != null) {
                inputManager.hideSoftInputFromWindow(currentFocusView.windowToken, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onPause()
    }

    fun initView() {
        binding.userNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // A name counts as valid at three or more characters, so "Ann" passes and "Al"
                // does not.
                registModel.setIsVerifyName(editable != null && editable.length >= 3)
                val saveData = RegistActivity.registSaveData
                saveData?.name = editable.toString()
            }
        })

        binding.live10NameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Any edit makes the nickname unverified again, and the check button is only
                // allowed once it has at least three characters.
                registModel.setAvailableLive10NameCheck(editable != null && editable.length >= 3)
                registModel.setIsVerifyLive10Name(false)
                RegistActivity.registSaveData?.let {
                    it.live10Name = editable.toString()
                    it.isCheckedLive10Name = false
                }
            }
        })

        binding.genderSelectCheckLayout.setOnCheckedChangeListener { buttonView, id ->
            RegistActivity.registSaveData?.let {
                // Only the two radio IDs map to "F" or "M"; any other id leaves the saved gender
                // unchanged.
                if (id != 0) {
                    when(id) {
                        R.id.gender_select_female -> it.gender = "F"
                        R.id.gender_select_male -> it.gender = "M"
                    }
                }
            }
        }

        // onDone delegates to onNextRegistClick, so both entry points apply the same validation.
        binding.headerLayout.setRightDoneBtn(MultilangUtil.getMultiLang(R.string.next_btn))

        setEditTextFocusByKeyboard()

        // Tapping a gender label checks its radio button, which fires the group listener that
        // saves the gender.
        binding.genderMaleText.setOnClickListener {
            binding.genderSelectCheckLayout.check(R.id.gender_select_male)
        }
        binding.genderFemaleText.setOnClickListener {
            binding.genderSelectCheckLayout.check(R.id.gender_select_female)
        }
    }

    fun initRegistSaveData() {
        RegistActivity.registSaveData?.let {
            if (!TextUtils.isEmpty(it.name)) {
                binding.userNameInput.setText(it.name)
                // The flag is set directly because the name watcher is not attached yet when this
                // runs.
                registModel.setIsVerifyName(it.name.length >= 3)
            }

            if (!TextUtils.isEmpty(it.live10Name)) {
                binding.live10NameInput.setText(it.live10Name)
            }
            // The saved nickname was set before the watchers exist, so a previously confirmed
            // check survives.
            if (it.isCheckedLive10Name) {
                registModel.setIsVerifyLive10Name(true)
            }
            if (!TextUtils.isEmpty(it.gender)) {
                // Only "F" and "M" are recognised; any other stored value leaves both buttons
                // unchecked.
                when(it.gender.toString()) {
                    "F" -> binding.genderSelectFemale.isChecked = true
                    "M" -> binding.genderSelectMale.isChecked = true
                }
            }
        }
    }

    /**
     * 키보드가 내려가면 live10NameInput 포커스 해제
     */
    private fun setEditTextFocusByKeyboard() {
        QUtil.setKeyboardShowHideEventListner(this, binding.container,
            object : OnKeybordEventListener {
                override fun showKeyboard(view: View) {}
                override fun hideKeyboard(view: View) {}
                override fun onKeyboardShown() {}
                override fun onKeyboardHidden() {
                    // Dropping focus when the keyboard hides stops the nickname field from looking
                    // active with no keyboard shown.
                    if (binding.live10NameInput.hasFocus()) {
                        binding.live10NameInput.clearFocus()
                    }
                }

                override fun onMessageOptionLayoutShown() {}
            })
    }

    /**
     * Valid only after createViewModel has run, since it casts viewModel to RegistSecondModel.
     */
    val registModel: RegistSecondModel
        get() = viewModel as RegistSecondModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matches the request code set in onNextRegistClick. Any other result, or one without a
        // true "regist_success_state", leaves this screen open.
        if (requestCode == StartActivityManager.SET_REQUEST_CODE.REGIST_STEP_RESULTS.ordinal) {
            if (data != null) {
                if (data.hasExtra("regist_success_state") && data.getBooleanExtra("regist_success_state", false)) {
                    val intent = Intent()
                    intent.putExtra("regist_success_state", true)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    fun onDone(view: View) {
        onNextRegistClick(view)
    }

    // 다음버튼 클릭 이벤트
    fun onNextRegistClick(view: View) {
        // If any check fails, nothing happens and no message is shown.
        if (registModel.isVerifyAll()) {
            loginManager!!.CustName(binding.userNameInput.text.toString())
            // With neither button checked, an empty string is stored as the gender.
            if(binding.genderSelectFemale.isChecked || binding.genderSelectMale.isChecked) {
                loginManager!!.Gender(if (binding.genderSelectFemale.isChecked) "F" else "M")
            }else {
                loginManager!!.Gender("")
            }

            val startActivityManager = StartActivityManager(view.context)
            startActivityManager.activity(RegistThirdActivity::class.java)
                .putExtra("storeName", binding.live10NameInput.text.toString())
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.REGIST_STEP_RESULTS.ordinal)
            // The extra is added only when true, so the third step sees it missing rather than
            // false otherwise.
            if (isSignInfoNotNull) {
                startActivityManager.putExtra("isSignInInfoNotNull", true)
            }
            startActivityManager.start()
        }
    }

    /**
     * 재팬 스토어 닉네임 중복 체크
     */
    fun onLive10NameCheckClick(view: View) {
        // Stops a request when the nickname is already verified or shorter than three characters,
        // so the same name is not checked twice.
        if (registModel.isVerifyLive10Name() || !registModel.isAvailableLive10NameCheck()) {
            return
        }

        VeldarenAPI.requestCheckLiveStorePenName(binding.live10NameInput.text.toString(), object : APIListener<APIModel>() {
            override fun onPostExcute(result: APIModel?) {
                // A null result changes nothing, and the nickname stays unverified.
                if (result != null) {
                    if (result.isSuccessYN) {
                        // Success sets both the model flag and the saved flag, so the verified
                        // state survives when this screen is reopened.
                        registModel.setIsVerifyLive10Name(true)
                        RegistActivity.registSaveData?.isCheckedLive10Name = true
                        imm?.hideSoftInputFromWindow(binding.live10NameInput.windowToken, 0)
                    } else {
                        // On failure a dialog asks for a different name; the verified flag stays
                        // false and the nickname has to be checked again.
                        val dialog = CustomDialog.Builder()
                            .Type(CustomDialog.TYPE.CUSTOM)
                            .LayoutId(R.layout.basic_dialog_alert_layout)
                            .BindDialog(object : CustomDialog.BindDialogListener {
                                override fun bindDialogListener(dialog: Dialog?) {
                                    if (dialog != null) {
                                        (dialog.findViewById<View>(R.id.basic_title_text) as TextView).text =
                                            MultilangUtil.getMultiLang(R.string.disable_name_input_other_name)
                                        (dialog.findViewById<View>(R.id.basic_btn) as TextView).setOnClickListener {
                                            viewModel.hideCustomDialog()
                                        }
                                    }
                                }
                            })
                        viewModel.showCustomDialog(dialog)
                        if (result.getResultCd() == null || result.getResultCd() != -1) {
                            if (result.getResultCd() != null) {
                                result.getResultCd()!!.toInt()
                            }
                        }
                    }
                }
            }

            override fun inBackground(response: APIModel?): APIModel? {
                // Returns the response unchanged, so onPostExcute gets exactly what the API
                // delivered.
                return response
            }
        })
    }
}
