/*
 * Shows a screen where an existing member confirms an account with a password and then passes the
 * credentials to LoginManager. The account comes either from a list of accounts found for a phone
 * number or from an account linked to a social login. onCreate reads the intent extras keyed by
 * the companion object, registers the activity in LoginManager.finishList and builds the notice
 * text and views for one of the two branches. registerFrom then decides which password field every
 * later method reads. The selectSignInfo and nationCd values set in onCreate are read again by
 * onLoginBtnClick and findPassWord, while changeNation, showLinkedNationPopup and
 * showSelectNationView open the nation popups that onBackPressed closes in turn.
 */
package net.sytador.qpost.ui.sign

import android.net.Uri
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import net.sytador.qpost.R
import net.sytador.qpost.adapter.QCheckAccountListAdapter
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.MemberSignInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.databinding.AccountFooterViewBinding
import net.sytador.qpost.databinding.LoginCheckAccountBinding
import net.sytador.qpost.main.NationSelectDialog
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel

class CheckAccountActivity : ViewModelActivity(), ChangeNationListener, LinkedNationPopupListener {
    lateinit var binding: LoginCheckAccountBinding
    lateinit var accountFooterViewBinding: AccountFooterViewBinding
    /**
     * Sign-in source taken from the intent. "number" selects the phone layout with
     * password_edit_1, and go, fe, ka, ln or sc select the social layout with
     * binding.passwordEdit. Any other value leaves both layouts and the button text as the layout
     * defines them.
     */
    internal var registerFrom: String? = null
    private var custNm: String? = null

    private var email: String? = null
    /**
     * Built with this activity at construction. Its memberSignInfo must already hold accounts for
     * the list or the account row to be filled.
     */
    internal var loginManager: LoginManager = LoginManager(this)
    /**
     * nationCd is the working nation used for login and the forgot-password page. orgNationCd
     * keeps the intent value from before the JP to US rewrite, so the social branch can tell
     * whether the two differ.
     */
    private var nationCd: String? = null
    private var orgNationCd: String? = null
    /**
     * Comma-separated nation codes from the regNationCd extra, checked by changeNation.
     */
    private var regiString: String? = null

    private var imm: InputMethodManager? = null

    private var linkedNationPopup: LinkedNationPopup? = null
    private var nationSelectDialog: NationSelectDialog? = null
    /**
     * Account the login uses. onCreate sets it to the first entry of memberSignInfo.data, and list
     * taps replace it.
     */
    var selectSignInfo: MemberSignInfo? = null

    override fun createViewModel() {
        createViewModel(TempViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    public override fun onCreate() {
        binding = super.setContentLayout(R.layout.login_check_account) as LoginCheckAccountBinding
        binding.viewModel = getViewModel() as TempViewModel

        // The shared map is created on first use, and the activity is stored under its class name,
        // so a later instance of this screen replaces the earlier entry.
        if (LoginManager.finishList == null) {
            LoginManager.finishList = HashMap()
        }
        LoginManager.finishList[this.componentName.className] = this

        registerFrom = intent.getStringExtra(regiFrom)

        custNm = intent.getStringExtra(name)
        // A missing or empty name falls back to the localized customer word in the notices.
        if (TextUtils.isEmpty(custNm)) {
            custNm = MultilangUtil.getMultiLang(R.string.customer)
        }
        binding.loginCheckRootLayout.setOnClickListener{
            hiddenKeyboard()
        }

        orgNationCd = intent.getStringExtra(nation)
        nationCd = intent.getStringExtra(nation)

        // Only the working code is rewritten. An extra of "JP" gives orgNationCd "JP" and nationCd
        // "US", and that difference makes the social branch show the linked-account notice.
        if (QUtil.safeEqual(nationCd, "JP")){
            nationCd = "US"
        }
        regiString = intent.getStringExtra(regnation)
        // The login manager gets the working nation before any login or register call.
        loginManager.ChangeNationCd(nationCd)

        val loginBtn = findViewById<Button>(R.id.main_signin_button)
        if (QUtil.safeEqual(registerFrom, "number")) {
            binding.snsLayout.visibility = View.GONE
            binding.numberLayout.visibility = View.VISIBLE
            // The device nation is shown with display names: US becomes GLOBAL, SG becomes "SG &
            // SEA", and any other code is shown unchanged.
            var nationCode = DeviceInfo.getNationCode()
            nationCode = when {
                QUtil.safeEqual(nationCode, "US") -> {
                    "GLOBAL"
                }
                QUtil.safeEqual(nationCode, "SG") -> {
                    "SG & SEA"
                }
                else -> {
                    nationCode
                }
            }
            binding.checkAccountNotice.text = java.lang.String.format(MultilangUtil.getMultiLang(R.string.check_account_notice_number), nationCode)

            // The account list and its footer are built only when sign info with data exists.
            if (loginManager.memberSignInfo != null && loginManager.memberSignInfo.data != null) {

                val listView = findViewById<ListView>(R.id.check_account_list)
                listView.visibility = View.VISIBLE
                val adapter = QCheckAccountListAdapter(this, loginManager.memberSignInfo.data)
                listView.adapter = adapter

                selectSignInfo = loginManager.memberSignInfo.data[0]
                adapter.setSelectSignInfo(selectSignInfo)

                // A tap replaces the selection and redraws the rows, so the adapter can mark the
                // new choice.
                listView.setOnItemClickListener { adapterView: AdapterView<*>?, view: View?, i: Int, l: Long ->
                    selectSignInfo = adapter.getItem(i)
                    adapter.setSelectSignInfo(selectSignInfo)
                    adapter.notifyDataSetChanged()
                }

                val inflater = LayoutInflater.from(this)
                // The footer holds password_edit_1 and the forgot-password link, and it is added
                // after the rows so it scrolls with them.
                accountFooterViewBinding = DataBindingUtil.inflate(inflater, R.layout.account_footer_view, null, false, CommonBindingComponent())
                val view = accountFooterViewBinding.root
                accountFooterViewBinding.executePendingBindings()
                // imm is assigned at the end of onCreate, before any tap can arrive, so the !!
                // here has a value.
                view.setOnClickListener {
                    val passwordEdit = view.findViewById<EditText>(R.id.password_edit_1)
                    passwordEdit.clearFocus()
                    imm!!.hideSoftInputFromWindow(view.findViewById<EditText>(R.id.password_edit_1).windowToken, 0)
                }

                val findEmail = view.findViewById<TextView>(R.id.find_email)
                val content = SpannableString(MultilangUtil.getMultiLang(R.string.find_passwd))
                content.setSpan(UnderlineSpan(), 0, content.length, 0)
                findEmail.text = content

                listView.addFooterView(view)
                adapter.notifyDataSetChanged()
            }
            loginBtn.text = MultilangUtil.getMultiLang(R.string.check_account_sign_in_btn)
        } else if (QUtil.safeEqual(registerFrom, "go") ||
                QUtil.safeEqual(registerFrom, "fe") ||
                QUtil.safeEqual(registerFrom, "ka") ||
                QUtil.safeEqual(registerFrom, "ln") ||
                QUtil.safeEqual(registerFrom, "sc")) {

            // Name used in the notice; "sc" matches no case and gives an empty string.
            var account: String = when {
                QUtil.safeEqual(registerFrom, "go") -> MultilangUtil.getMultiLang(R.string.google)
                QUtil.safeEqual(registerFrom, "fe") -> MultilangUtil.getMultiLang(R.string.facebook)
                QUtil.safeEqual(registerFrom, "ka") -> MultilangUtil.getMultiLang(R.string.kakao)
                QUtil.safeEqual(registerFrom, "ln") -> MultilangUtil.getMultiLang(R.string.line)
                else -> ""
            }

            binding.numberLayout.visibility = View.GONE

            var nationCode: String? = null
            // Different codes use the linked-account notice with the original code and the display
            // name. For example, JP rewritten to US gives "JP" and "GLOBAL".
            if (!QUtil.safeEqual(orgNationCd, nationCd)) {
                if (QUtil.safeEqual(nationCd, "US")) {
                    nationCode = "GLOBAL"
                } else if (QUtil.safeEqual(nationCd, "SG")) {
                    nationCode = "SG & SEA"
                } else {
                    nationCode = orgNationCd
                }

                binding.checkAccountNotice.text = java.lang.String.format(MultilangUtil.getMultiLang(R.string.check_linked_account), custNm, account, orgNationCd, nationCode)
            } else {
                // When nothing was rewritten, the original code's display name fills the notice,
                // and the account name fills three of its placeholders.
                if (QUtil.safeEqual(orgNationCd, "US")) {
                    nationCode = "GLOBAL"
                } else if (QUtil.safeEqual(orgNationCd, "SG")) {
                    nationCode = "SG & SEA"
                } else {
                    nationCode = orgNationCd
                }
                binding.checkAccountNotice.text = java.lang.String.format(MultilangUtil.getMultiLang(R.string.check_account_notice), custNm, account, nationCode, account, account)
            }

            if (loginManager.memberSignInfo != null && loginManager.memberSignInfo.data != null) {
                val id = findViewById<TextView>(R.id.id_text)
                val idDate = findViewById<TextView>(R.id.id_date_text)

                val tempInfo = loginManager.memberSignInfo.data[0]
                selectSignInfo = tempInfo
                email = tempInfo.email
                var date = selectSignInfo!!.regDt
                // The account row shows only when the first account's e-mail passes the check; the
                // address is masked and the registration date is added when present.
                if (QUtil.isSafeEmptyCheck(email!!)) {
                    id.text = getemail(email)
                    binding.snsLayout.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(date)) {
                        idDate.text = "(" + MultilangUtil.getMultiLang(R.string.check_account_registered) + " : " + date + ")"
                    }
                } else {
                    binding.snsLayout.visibility = View.GONE
                }
            }

            val findEmail = findViewById<TextView>(R.id.find_email_view)
            val content = SpannableString(MultilangUtil.getMultiLang(R.string.find_passwd))
            content.setSpan(UnderlineSpan(), 0, content.length, 0)
            findEmail.text = content

            loginBtn.text = MultilangUtil.getMultiLang(R.string.linked_nation_login)
        }
        // The input method service is fetched after the views are set up, and the keyboard is
        // hidden once the screen is built.
        val tempImm: Any? = getSystemService(INPUT_METHOD_SERVICE) ?: throw NullPointerException("null cannot be cast to non-null type android.view.inputmethod.InputMethodManager")
        imm = tempImm as InputMethodManager
        hiddenKeyboard()
    }

    /**
     * Clears focus from whichever password field the current branch shows. imm?. makes a call
     * before imm is set only clear focus.
     */
    private fun hiddenKeyboard() {
        if (QUtil.safeEqual(registerFrom, "number")) {
            val passwordEdit = findViewById<EditText>(R.id.password_edit_1)
            passwordEdit.clearFocus()
            imm?.hideSoftInputFromWindow(findViewById<EditText>(R.id.password_edit_1).windowToken, 0)
        } else {
            binding.passwordEdit.clearFocus()
            imm?.hideSoftInputFromWindow(binding.passwordEdit.windowToken, 0)
        }
    }

    /**
     * Converts dp by the display density and truncates. For example, 10 dp at density 2.625 gives
     * 26.25, which becomes 26.
     */
    private fun dpToPixel(dp: Int): Int {
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics)
        return px.toInt()
    }

    // Masks the local part of the e-mail address after its first three characters.
    private fun getemail(email: String?): String? {
        var sPrivateChar: String? = "*"
        var email = email
        if (null != email) {
            if (email.contains("@")) {
                val emailList = email.split("@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                email = emailList[0]
                val createName = emailList[1]
                if (email.length > 3) {
                    for (idx in 3 until email.length)
                        sPrivateChar += "*"
                    email = email.substring(0, 3) + sPrivateChar
                }
                email += "@$createName"
            }
        }
        return email
    }

    /**
     * Passing 0, 0 turns off the transition animation when the screen resumes.
     */
    override fun onResume() {
        overridePendingTransition(0, 0)
        super.onResume()
    }

    /**
     * Turns off the transition animation when the screen is left.
     */
    override fun onPause() {
        overridePendingTransition(0, 0)
        super.onPause()
    }

    /**
     * Builds the forgot-password address for the current nationCd, round-trips it through Uri,
     * adds the inflow referer and opens it in the in-app web page.
     */
    fun findPassWord(view: View) {
        var url: String? = QUtil.getForgotSiteUrl(nationCd)
        val uri = Uri.parse(url)
        url = uri.toString()
        val addReferer = QUtil.getAddInflowReferer(url)
        WebPageContents.openPage(view.context, addReferer, "2", 0)
    }

    /**
     * Reads the password field for the current branch and treats a trimmed password that passes
     * the check as present. In the number branch it stores the ID, password, cert key and
     * keep-login flags before starting doLogin, whose callback hides the progress. Any exception
     * is printed and the screen stays open.
     */
    fun onLoginBtnClick(view: View) {
        try {
            if (QUtil.safeEqual(registerFrom, "number")) {
                val password = findViewById<EditText>(R.id.password_edit_1).text.toString().trim { it <= ' ' }
                if (QUtil.isSafeEmptyCheck(password)) {
                    val email = selectSignInfo!!.email
                    loginManager.ID(email)
                    loginManager.Password(password)

                    DeviceInfo.instance.setCert_key(email)
                    DeviceInfo.instance.setLoginKeep("Y")
                    DeviceInfo.instance.setSharedModel()
                    SharedPreferenceManager.getInstance().saveLoginYn = "Y"
                    SharedPreferenceManager.getInstance().noCheckDevice = "Y"
                    getViewModel().showProgress()
                    loginManager.doLogin(object : APIListener<APIModel?>() {
                        override fun onPostExcute(model: APIModel?) {
                            getViewModel().hideProgress()
                        }

                        override fun inBackground(response: APIModel?): APIModel? {
                            return response
                        }
                    })
                    // This check runs straight after doLogin is started, not inside its callback.
                    // The ID and password are saved only for ID certification.
                    if (loginManager.certWay == LoginManager.CERT_WAY.ID) {
                        SharedPreferenceManager.getInstance().saveLoginId = email
                        SharedPreferenceManager.getInstance().saveLoginPwd = password
                    }
                } else {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.signin_pw_error))
                }
            } else {
                val password = binding.passwordEdit.text.toString().trim { it <= ' ' }

                if (QUtil.isSafeEmptyCheck(password)) {
                    // The call registers when the shared login info carries an encParam, and logs
                    // in otherwise.
                    val registerStatus =
                            if (LoginManager.live10LoginInfo.encParam != null) "REGISTER"
                            else "LOGIN"
                    loginManager.NationCd(nationCd).registerLinkedMember(this, email, password, registerStatus, object : APIListener<Any?>() {
                        override fun onPostExcute(o: Any?) {
                            getViewModel().hideProgress()
                        }

                        override fun inBackground(response: APIModel?): Any? {
                            return null
                        }
                    })
                } else {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.signin_pw_error))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Closes the screen without logging in.
     */
    fun onCancelBtnClick(view: View) {
        this.finish()
    }

    /**
     * Hides the keyboard first. With no focused view the !! throws, which is caught and printed.
     */
    override fun onBackPressed() {
        try {
            imm!!.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // An open nation-select dialog is checked first; it is hidden and the whole screen
        // finishes.
        if (nationSelectDialog != null) {
            if (nationSelectDialog!!.visibility == View.VISIBLE) {
                nationSelectDialog!!.visibility = View.GONE
                this.finish()
                return
            }
        }

        // An open linked-nation popup is hidden and the nation-select dialog, if one was created,
        // is shown again. Only when neither is open does the default back handling run.
        if (linkedNationPopup != null) {
            if (linkedNationPopup!!.visibility == View.VISIBLE) {
                linkedNationPopup!!.visibility = View.GONE
                if (nationSelectDialog != null) {
                    nationSelectDialog!!.visibility = View.VISIBLE
                }
                return
            }
        }
        super.onBackPressed()
    }

    /**
     * Does nothing when regiString is empty. For example, with "KR,SG", choosing SG sets nationCd
     * to SG, while choosing US opens the linked popup with the signed-in original nation and "KR".
     */
    override fun changeNation(nationCd: String) {
        val loginedNation: String? = LoginManager.live10LoginInfo.orgNationCd
        if (!TextUtils.isEmpty(regiString)) {
            val tempRegNation = regiString
            val splitRegnation = tempRegNation!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Uses a substring test on the whole string, not a match against the split codes.
            if (tempRegNation.contains(nationCd)) {
                this.nationCd = nationCd
            } else {
                if (splitRegnation.isNotEmpty()) {
                    showLinkedNationPopup(loginedNation!!, splitRegnation[0])
                }
            }
        }
    }

    /**
     * Only replaces the working nation used by later login and forgot-password calls.
     */
    fun registerLinkendMember(nation: String ) {
        nationCd = nation
    }

    /**
     * The popup view is looked up again on every call.
     */
    override fun showLinkedNationPopup(orgNationCd: String, nation: String) {
        linkedNationPopup = null
        linkedNationPopup = findViewById(R.id.linked_nation_popup)
        // Runs on the view's message queue: it hides any keyboard and progress, sets both nations,
        // then shows the popup.
        linkedNationPopup!!.post {
            try {
                if (currentFocus != null) {
                    imm!!.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            getViewModel().hideProgress()
            linkedNationPopup!!.setNation(orgNationCd, nation)
            linkedNationPopup!!.visibility = View.VISIBLE
        }
    }

    /**
     * Exceptions from the lookup or cast are printed, and the dialog is not shown.
     */
    override fun showSelectNationView(linkedNation: String) {
        try {
            // The dialog view is looked up once and kept for later calls and for onBackPressed.
            if (nationSelectDialog == null) {
                val tempview = findViewById<View>(R.id.nation_select_dialog)
                        ?: throw NullPointerException("null cannot be cast to non-null type net.sytador.qpost.main.NationSelectDialog")
                nationSelectDialog = tempview as NationSelectDialog
            }
            val dialog = nationSelectDialog
            dialog!!.post {
                dialog.setLinkedNationList(linkedNation)
                dialog.loginChangeSite()
                dialog.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Intent extra keys that onCreate reads. Callers must put their values under these names.
     */
    companion object {
        var regiFrom = "regi_from"
        var name = "name"
        var nation = "nationCd"
        var regnation = "regNationCd"
    }
}
