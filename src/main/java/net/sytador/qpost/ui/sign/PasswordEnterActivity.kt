/*
 * Shows the password step of a phone-number login, with the nation and phone number received from
 * the launching intent, and passes the typed password to LoginManager. onCreate wires the password
 * field to this activity's text, focus and touch callbacks and may pre-fill a saved password. The
 * login button, the soft-keyboard handling, the save-password checkbox and the nation dialogs all
 * act on the shared loginManager. Nation changes can repeat the login for another linked nation or
 * show a popup. Results of launched screens come back through onActivityResult, and back presses
 * close any open overlay before leaving.
 */
package net.sytador.qpost.ui.sign

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.databinding.LoginSubBinding
import net.sytador.qpost.lib.Logger
import net.sytador.qpost.main.NationSelectDialog
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.ui.component.BasicButtonView
import net.sytador.qpost.ui.sign.LoginManager.LOGIN_LEVEL
import net.sytador.qpost.ui.view.HeaderView
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel

class PasswordEnterActivity : ViewModelActivity(), TextWatcher, View.OnFocusChangeListener, View.OnTouchListener, LinkedNationPopupListener, ChangeNationListener {
    /**
     * Found lazily in showLinkedNationPopup; stays null until a linked-nation popup has been
     * requested, which onBackPressed tolerates through safe calls.
     */
    private var linkedNationPopup: LinkedNationPopup? = null

    /**
     * Built once per activity and shared by login, nation change, registration and forgot-password
     * flows, so state set on it (nation, level, password, next URL) carries between them.
     */
    private val loginManager: LoginManager = LoginManager(this)

    var savePwcheck: CheckBox? = null
    var editLoginPW: EditText? = null
    private var imm: InputMethodManager? = null
    var currentFocusEditText: EditText? = null
    var signinBtn: BasicButtonView? = null
    private var nationSelectDialog: NationSelectDialog? = null

    /**
     * Optional redirect target copied from the intent and handed to loginManager only when a login
     * actually starts.
     */
    private var nextUrl: String? = null
    /**
     * When present, back navigation relaunches LoginMainActivity carrying this value instead of
     * just closing.
     */
    private var closeAction: String? = null

    /**
     * Guard against repeated login requests; set before doLogin and cleared only in the login
     * callback, so the button stays inert until a response arrives.
     */
    private var isLoginBtnClick: Boolean = false

    override fun onCreate() {
        val viewDataBinding = setContentLayout(R.layout.login_sub) as LoginSubBinding
        viewDataBinding.viewModel = viewModel as TempViewModel?

        val headerView = findViewById<HeaderView>(R.id.login_header_view)

        val nationNumberTxtView = findViewById<TextView>(R.id.nation_number_text)
        nationNumberTxtView.text = intent.getStringExtra("nation_num")

        val mobileNumTxtView = findViewById<TextView>(R.id.mobile_number_view)
        mobileNumTxtView.text = intent.getStringExtra("phone_num")

        editLoginPW = findViewById(R.id.member_main_info_value_edit)
        editLoginPW!!.setOnTouchListener(this)
        editLoginPW!!.onFocusChangeListener = this
        editLoginPW!!.addTextChangedListener(this)

        // Prepared before any text event so onTouch and onTextChanged can use its intrinsic size;
        // bounds are required because setCompoundDrawables does not size drawables itself.
        editTextDelButtonDrawable = resources.getDrawable(R.drawable.text_del)
        editTextDelButtonDrawable!!.setBounds(0, 0, editTextDelButtonDrawable!!.intrinsicWidth, editTextDelButtonDrawable!!.intrinsicHeight)

        if (intent.hasExtra("nextUrl")) {
            nextUrl = intent.extras!!.getString("nextUrl")
        }
        if (intent.hasExtra("closeAction")) {
            closeAction = intent.extras!!.getString("closeAction")
        }

        signinBtn = findViewById(R.id.main_signin_button)

        // For phone certification any previously held password is blanked so a stale value is not
        // reused before the user types.
        if (loginManager.certWay == LoginManager.CERT_WAY.PHONE) {
            loginManager.Password("")
        }
        loginManager.Context(this)

        val scrollview = findViewById<ScrollView>(R.id.scrollview)
        scrollview.smoothScrollTo(0, 0)

        imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        savePwcheck = findViewById<CheckBox>(R.id.save_id_checkbox)
        val saveByPhone = SharedPreferenceManager.getInstance().savePwByPhone
        var phoneNumber = ""
        // Strips the country prefix up to the first dash, e.g. "82-1012345678" becomes
        // "1012345678"; without a dash indexOf gives -1, so the whole string is kept.
        if (SharedPreferenceManager.getInstance().loginPhoneNumber != null)
            phoneNumber = SharedPreferenceManager.getInstance().loginPhoneNumber.substring(SharedPreferenceManager.getInstance().loginPhoneNumber.indexOf("-") + 1)
        else
            phoneNumber = ""

        var getLoginPwByPhone: String? = ""
        // A stored password is offered only when the displayed phone number matches the stored
        // one, so another account's password is not filled in.
        if (QUtil.safeEqual(mobileNumTxtView.text.toString(), phoneNumber))
            getLoginPwByPhone = SharedPreferenceManager.getInstance().loginPwByPhoneNum

        // The listener is attached before isChecked is set, so the initial check state immediately
        // writes savePwByPhone back and recolors the label.
        savePwcheck!!.setOnCheckedChangeListener(mSaveIdCheckListener)
        if (QUtil.safeEqualYn(saveByPhone)) {
            if (QUtil.isSafeEmptyCheck(getLoginPwByPhone)) {
                editLoginPW!!.setText(getLoginPwByPhone)
            }
            savePwcheck!!.isChecked = true

        } else
            savePwcheck!!.isChecked = false

        // 현재 선택된 국가명 표시
        val selectSiteNationNameTxt = findViewById<TextView>(R.id.select_site_tv)
        selectSiteNationNameTxt.text = QUtil.siteName(DeviceInfo.getNationCode(), true)

        // 현재 선택된 국가에 해당하는 아이콘 변경
        val selectSiteNationIcon = findViewById<ImageView>(R.id.site_icon)
        selectSiteNationIcon.setImageResource(QUtil.getSiteNationIcon(DeviceInfo.getNationCode()))

    }

    override fun createViewModel() {
        createViewModel(TempViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    override fun onResume() {
        overridePendingTransition(R.anim.hold, R.anim.hold)
        super.onResume()
    }

    override fun onPause() {
        overridePendingTransition(R.anim.hold, R.anim.hold)
        super.onPause()
    }

    override fun onBackPressed() {
        try {
            // Hides the keyboard first; the try block keeps a missing window or service from
            // aborting the back action.
            if (currentFocus != null && currentFocus!!.windowToken != null) {
                imm!!.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Overlays are dismissed one per back press: an open nation dialog or linked-nation popup
        // is hidden and the activity stays.
        nationSelectDialog.run {
            if (this?.visibility == View.VISIBLE) {
                this.visibility = View.GONE
                return
            }
        }

        linkedNationPopup.run {
            if (this?.visibility == View.VISIBLE) {
                this.visibility = View.GONE
                return
            }
        }
        Logger.getInstance().log(true, true, Log.INFO, "Veldaren", "PasswordEnterActivity", "PasswordEnterActivity onBackPressed()")
        // The relaunched login screen receives FLAG_ACTIVITY_FORWARD_RESULT so any result goes to
        // this activity's caller, and super.onBackPressed still finishes this screen.
        if (QUtil.isSafeEmptyCheck(closeAction)) {
            StartActivityManager(this)
                    .activity(LoginMainActivity::class.java)
                    .putExtra("closeAction", closeAction)
                    .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                    .start()
        }

        super.onBackPressed()
    }

    fun onLoginBtnClick(view: View?) {
        // Does nothing unless the manager is in phone certification at the LOGIN level.
        if (loginManager.certWay == LoginManager.CERT_WAY.PHONE) {
            if (loginManager.loginLevel == LOGIN_LEVEL.LOGIN) {
                login()
            }
        }
    }

    private fun login() {
        // 1. 더블탭으로 인하여 백그라운드로 여러 로그인요청이 들어가는 현상 방지
        if (isLoginBtnClick)
            return

        // 2. 비밀번호 유효성 체크
        val password = editLoginPW!!.text.toString()
        if (password.isEmpty()) {
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.signin_pw_error))
            return
        }
        isLoginBtnClick = true

        if (!TextUtils.isEmpty(nextUrl))
            loginManager.setNextUrl(nextUrl)
        loginManager.Password(password)

        // 3. 로그인 상태 유지, 기기 인증시 자동인증으로 설정
        DeviceInfo.instance.loginKeep = "Y"
        DeviceInfo.instance.setSharedModel()
        SharedPreferenceManager.getInstance().noCheckDevice = "Y"

        viewModel.showProgress()
        // The callback only hides progress and releases the guard; any navigation after login is
        // left to LoginManager.
        loginManager.doLogin(object : APIListener<APIModel>() {
            override fun inBackground(p0: APIModel?): APIModel? {
                return p0
            }

            override fun onPostExcute(result: APIModel?) {
                viewModel.hideProgress()
                isLoginBtnClick = false
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The request code is used as an index into SET_REQUEST_CODE, so the enum order must match
        // the codes used when starting activities.
        val enumData = StartActivityManager.SET_REQUEST_CODE.values()[requestCode]
        when (enumData) {
            StartActivityManager.SET_REQUEST_CODE.ACTIVITY_REQUEST_CODE -> {
                loginManager.LoginLevel(LOGIN_LEVEL.MEMBER_CHECK)
            }
            StartActivityManager.SET_REQUEST_CODE.INTENT_LOGIN_CONFIRM_LOGIN_HP_NO -> {
                // A returned "pnum" extra retries the login with the current field text; otherwise
                // "goToLoginVeldaren" set to yes sends the user back to the main login screen, and
                // no extras at all clear the password field.
                if (data != null && data.extras != null) {
                    if (data.hasExtra("pnum")) {
                        login()
                    } else {
                        val goToLoginVeldaren = data.extras!!.getString("goToLoginVeldaren")
                        if (QUtil.safeEqualYn(goToLoginVeldaren)) {
                            StartActivityManager(this)
                                    .activity(LoginMainActivity::class.java)
                                    .start()
                            finish()
                        }
                    }
                } else {
                    editLoginPW!!.setText("")
                }
            }
            else -> {
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun onRegist() {
        // Resets the level to LOGIN and re-applies the current nation before opening registration,
        // which forwards its result to this activity's caller.
        loginManager.LoginLevel(LOGIN_LEVEL.LOGIN).NationCd(loginManager.nationCd)
        StartActivityManager(this)
                .activity(RegistActivity::class.java)
                .putExtra("next_view", true)
                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                .start()
    }

    fun onForgotBtnClick(view: View) {
        val url = QUtil.getForgotSiteUrl(loginManager.nationCd)
        // The forgot-password page URL depends on the manager's current nation and gets a referer
        // parameter added before the web page opens.
        val openWebUrl = QUtil.getAddInflowReferer(Uri.parse(url).toString())
        WebPageContents.openPage(view.context, openWebUrl, "2", 0)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // On the first change before any focus event the field is only recorded, so the clear icon
        // appears from the next change on.
        if (currentFocusEditText != null) {
            val x: Drawable?
            if (currentFocusEditText!!.text.toString() == "")
                x = null
            else
                x = editTextDelButtonDrawable

            currentFocusEditText!!.setCompoundDrawables(null, null, x, null)
        } else {
            currentFocusEditText = editLoginPW
        }

        // 비밀번호 최소 6자 이상일 때만 로그인 버튼 활성화
        if (currentFocusEditText!!.text.toString().length < 6)
            signinBtn!!.isEnabled = false
        else
            signinBtn!!.isEnabled = true
    }

    override fun afterTextChanged(s: Editable) {

    }

    /**
     * FocusChange
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val relativeLayout = findViewById<RelativeLayout>(R.id.main_pwd_enter_linear)
        if (hasFocus) {
            // Cast is valid only because the password EditText is the sole view registered with
            // this listener.
            currentFocusEditText = v as EditText
            relativeLayout.setBackgroundResource(R.drawable.rounded_rect_stroke_apptheme_rad_5)
        } else {
            relativeLayout.setBackgroundResource(R.drawable.rounded_rect_stroke_a6a6a6_rad_5)
        }
    }

    /**
     * Clear-text icon shown at the right end of a non-empty field; its width defines the tap area
     * in onTouch.
     */
    var editTextDelButtonDrawable: Drawable? = null

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val et = v as EditText
        val x = event.x
        // Example: width 600, right padding 20 and a 48-pixel icon mean a touch with x above 532
        // clears the field. Any touch event counts, and returning false lets the EditText still
        // handle focus and the cursor.
        if (x > et.width - et.paddingRight - this.editTextDelButtonDrawable!!.intrinsicWidth) {
            et.setText("")
            et.setCompoundDrawables(null, null, null, null)
        }
        return false
    }


    /**연결 국가 나라*/
    override fun showLinkedNationPopup(orgNation: String, nation: String) {
        // The popup is looked up again on each call and shown inside post so it appears after
        // layout, with the keyboard and progress indicator hidden first.
        linkedNationPopup = null
        linkedNationPopup = findViewById(R.id.popup_linked_nation)

        linkedNationPopup!!.post {
            try {
                if (currentFocus != null && currentFocus!!.windowToken != null) {
                    imm!!.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            viewModel.hideProgress()
            linkedNationPopup!!.setNation(orgNation, nation)
            linkedNationPopup!!.visibility = View.VISIBLE
        }
    }

    override fun showSelectNationView(linkedNation: String) {
        try {
            // The dialog view is found once and reused, and it is filled and shown inside post so
            // it appears after layout.
            if (nationSelectDialog == null) {
                nationSelectDialog = findViewById(R.id.nation_select_dialog)
            }

            nationSelectDialog!!.post {
                nationSelectDialog!!.setLinkedNationList(linkedNation)
                nationSelectDialog!!.loginChangeSite()
                nationSelectDialog!!.visibility = View.VISIBLE
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onLoginNewBtnClick(view: View?) {
        onRegist()
    }

    /**Q10 Id Sign In
     */
    fun onSigninQoo10BtnClick(view: View?) {
        try {
            if (currentFocus != null && currentFocus!!.windowToken != null) {
                imm!!.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Returns RESULT_OK with "login_qoo10id" set to "true" so the caller switches to that
        // sign-in path; this screen then closes.
        val intent = Intent()
        intent.putExtra("login_qoo10id", "true")
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun finish() {
        super.finish()
    }

    /**
     * Persists the save-password preference as "Y" or "N" on every toggle and highlights the label
     * in the theme color when checked.
     */
    var mSaveIdCheckListener: CompoundButton.OnCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        val staySiteText = findViewById<TextView>(R.id.stay_site)
        if (isChecked) {
            SharedPreferenceManager.getInstance().savePwByPhone = "Y"
            staySiteText.setTextColor(ContextCompat.getColor(Veldaren.getInstance(), R.color.app_theme_color))
        } else {
            SharedPreferenceManager.getInstance().savePwByPhone = "N"
            staySiteText.setTextColor(Color.parseColor("#2a2a2a"))
        }
    }

    override fun changeNation(nationCd: String) {
        // linkedLoginStr is treated as a comma-separated list of nation codes; membership is
        // tested as a substring of the whole string.
        val linkedLoginInfo = loginManager.linkedLoginStr
        val orgLinkedLoginStr = LoginManager.live10LoginInfo.orgNationCd
        val linkedLoginList = linkedLoginInfo.split(",".toRegex()).toTypedArray()
        if (linkedLoginInfo.contains(nationCd)) {
            viewModel.showProgress()
            // A linked nation re-runs the login under that nation through the SNS or the password
            // path, matching how the user signed in.
            if (loginManager.isSNSLogin) {

                loginManager.NationCd(nationCd)
                        .doSNSLogin(this)
            } else {
                loginManager
                        .NationCd(nationCd)
                        .doLogin(object : APIListener<APIModel>() {
                            override fun inBackground(p0: APIModel?): APIModel? {
                                return p0
                            }

                            override fun onPostExcute(result: APIModel?) {
                                viewModel.hideProgress()
                            }
                        })
            }
        } else if (linkedLoginList.isNotEmpty()) {
            // For a nation outside the linked list, the popup shows the original nation next to
            // the requested one instead of logging in.
            showLinkedNationPopup(orgLinkedLoginStr, nationCd)
        }
    }
}
