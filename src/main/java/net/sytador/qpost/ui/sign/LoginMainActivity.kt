/*
 * Runs the sign-in screen, which has a phone-number tab, an ID/password tab, a row of icons for
 * social sign-in and for installed partner apps, and site and nation pickers. onCreate reads the
 * launch extras, builds the icon list and wires the inputs, and the activity then feeds what the
 * user picks or types into one LoginManager, setting its cert way, nation code, ID, password or
 * member info before each request. The phone tab first asks the server about the number and then
 * opens a password, account-check or registration screen, while the ID tab signs in directly. Icon
 * taps start Facebook SDK, Google, web-page or app-scheme flows, whose results come back through
 * callbacks or onActivityResult. When it opens a follow-up screen, or when launched with keepPage,
 * the activity records itself in LoginManager.finishList under its class name.
 */
package net.sytador.qpost.ui.sign

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.login.LoginResult

import org.json.JSONArray

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.MemberSignInfo
import net.sytador.qpost.data.SchemeInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.databinding.LoginMainBinding
import net.sytador.qpost.lib.Logger
import net.sytador.qpost.main.NationSelectDialog
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.server.APIManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.ui.PickCountryListActivity
import net.sytador.qpost.ui.component.BasicButtonView
import net.sytador.qpost.ui.custom.HeightProvider
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerManager
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.PhoneNumberUtils
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel

class LoginMainActivity : ViewModelActivity(), LinkedNationPopupListener,
    ChangeNationListener, NationSelectDialog.SelectNationDelegate {

    /**
     * Set from the videoLogin extra. On close, if no one is signed in and one of the two named
     * activities is on top, it makes loginActivityFinish put a running video player back into full
     * screen.
     */
    private var isVideoLogin = false
    /**
     * Set from the keepPage extra and passed to loginManager.setKeepPage in onCreate. An
     * app-scheme icon tap turns keep-page off on the manager, not on this field.
     */
    private var isKeepPage = false
    /**
     * Read from the SchemeInfo shared model in onCreate, and again in onResume while still null.
     * onResume schedules the app popup only when QUtil.isSafeEmptyCheck passes for it.
     */
    private var authKey: String? = null
    /**
     * Taken from the nextUrl extra. It is handed to loginManager.setNextUrl only when non-empty,
     * just before the phone-member redirect or the ID login.
     */
    private var nextUrl: String? = null
    /**
     * When this equals "back", loginActivityFinish returns it as an extra with RESULT_OK.
     */
    private var closeAction: String? = null

    private var pwEditView: EditText? = null
    private var idEditView: EditText? = null
    /**
     * Clear-text icons drawn at the right end of the two fields. onCreate gives them bounds
     * because setCompoundDrawables draws a drawable with the bounds it already has.
     */
    private var pwDelButtonDrawable: Drawable? = null
    private var idDelButtonDrawable: Drawable? = null
    private var imm: InputMethodManager? = null

    private var idLayout: RelativeLayout? = null
    private var phoneLayout: RelativeLayout? = null
    private var idEditLayout: LinearLayout? = null
    private var saveLayout: LinearLayout? = null
    private var phoneEditLayout: LinearLayout? = null
    private var phoneText: TextView? = null
    private var idText: TextView? = null
    /**
     * Created in initFacebookSetting. onActivityResult forwards to it every result that no other
     * branch claims, so that the Facebook SDK callback registered there fires.
     */
    private var _callbackManager: CallbackManager? = null
    private var saveCheckBox: CheckBox? = null
    /**
     * Guards login against repeated taps. It is set just before doLogin and cleared by that call's
     * callback, or by a 2-second delayed reset, whichever runs first.
     */
    private var isLoginBtnClick = false
    private var mobileNumberEdit: EditText? = null
    private var loginBtn: BasicButtonView? = null
    /**
     * Counts taps on live10_layout. The check is count > 10, so the 11th tap resets the count to
     * 0, shows a toast and resets the stored server address.
     */
    private var logoTouchCount = 0
    private var nationNumberView: TextView? = null
    private var nationNameView: TextView? = null
    /**
     * ISO code of the phone tab's country. It comes from the device nation data or the country
     * picker's result, and falls back to loginManager.nationCd when the picker is opened with it
     * empty.
     */
    private var nationCode: String? = null

    /**
     * Device nation code captured at construction (see init). It labels both site selectors in
     * onCreate, and loginActivityFinish writes it back through DeviceInfo.setNaionCode when the
     * screen closes.
     */
    private val currentSelectNationCd: String
    private var recyclerView: RecyclerView? = null
    private var iconAdapter: IconAdapter? = null
    /**
     * Ordered icon tags, either package names or the keys "facebook", "google", "kakao" and
     * "line". iconAdapter is built on this same list object and loadInstallAppList refills it in
     * place, so selectNation only needs to notify the adapter.
     */
    private val installAppList = ArrayList<String>()
    /**
     * Holds startQoo10AppPopup from onCreate and onResume and is nulled in onPause. The handler
     * checks it before opening the popup, so a delayed message that arrives after a pause does
     * nothing.
     */
    var handlerQoo10AppPopup: Handler? = null
    /**
     * Makes onResume schedule the app popup at most once for each activity instance. A message
     * dropped because of a pause is therefore not sent again.
     */
    private var isShowAuthLogin = false
    /**
     * The PopupWindow returned by HeightProvider, kept so that its height listener can dismiss it
     * after the first report.
     */
    private var temp: PopupWindow? = null

    /**
     * Filled from the Graph "me" response and passed, together with userName and userGender, to
     * facebookLogin inside the nested business-ids callback.
     */
    private var userEmail = ""
    private var userName = ""
    private var userGender = ""
    /**
     * Facebook user ids gathered during sign-in. addAppId keeps them free of duplicates, and
     * appIds joins them with commas.
     */
    private var appIdList: ArrayList<String>? = ArrayList()
    /**
     * Built with this activity at construction and reused for every flow. Several paths call
     * init(this) on it again before starting a login.
     */
    private val loginManager = LoginManager(this)

    /**
     * Found in the layout on first use. onBackPressed hides it first if it is visible, before
     * anything else.
     */
    private var nationSelectDialog: NationSelectDialog? = null
    private var linkedNationPopup: LinkedNationPopup? = null

    // 국가 선택 시, 계정 연동 다이얼로그
    override fun showLinkedNationPopup(orgNation: String, nation: String) {
        // The popup view is looked up again on each call. post runs the body on the UI thread's
        // queue, so callers such as the changeNation network callback can reach this safely.
        linkedNationPopup = null
        linkedNationPopup = findViewById<LinkedNationPopup>(R.id.linked_nation_popup)
        linkedNationPopup!!.post {
            try {
                // Hides the soft keyboard of the focused view, if that view has a window token.
                // Any failure here is only printed so that the popup still shows.
                val view = currentFocus
                if (view != null) {
                    if (view.windowToken != null) {
                        imm!!.hideSoftInputFromWindow(view.windowToken, 0)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // changeNation may have shown progress before a request that ends here, so it is
            // hidden before the popup appears.
            getViewModel().hideProgress()

            linkedNationPopup!!.setNation(orgNation, nation)
            linkedNationPopup!!.visibility = View.VISIBLE
        }
    }

    // 계정 연동 상태에서 국가 선택 시, 국가선택 다이얼로그
    override fun showSelectNationView(linkedNation: String) {
        // The dialog is looked up once and reused. The setup runs in post so that it happens on
        // the UI thread after any pending layout. Exceptions are printed and the dialog stays
        // hidden.
        try {
            if (nationSelectDialog == null) {
                nationSelectDialog = findViewById<NationSelectDialog>(R.id.select_nation_dialog)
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

    override fun changeNation(nationCd: String) {
        // linkedLoginStr is read as a comma-separated list of linked nation codes, and orgNation
        // is the member's original nation from live10LoginInfo.
        val linkedNation = loginManager.linkedLoginStr
        val orgNation = LoginManager.live10LoginInfo.orgNationCd

        // Kotlin's split returns at least one element even for an empty string. For that reason
        // the else-if below is taken whenever nationCd is not found in linkedNation.
        val nationArray: Array<String> = linkedNation.split(",").toTypedArray()

        if (loginManager.isSNSLogin) {
            // Membership is checked with contains on the whole string. For example, with
            // linkedNation "SG,US" and nationCd "US", progress shows and the SNS login is repeated
            // for US; with "SG,US" and "JP", the linked-nation popup opens.
            if (linkedNation.contains(nationCd)) {
                getViewModel().showProgress()
                loginManager.NationCd(nationCd).doSNSLogin(this@LoginMainActivity)
            } else if (nationArray.isNotEmpty()) {
                showLinkedNationPopup(orgNation, nationCd)
            }
        } else {

            // A member who is not signed in is registered under the new nation with "REGISTER"; a
            // signed-in device sends "LOGIN".
            val flag = if (DeviceInfo.isLogin()) "LOGIN" else "REGISTER"

            loginManager.NationCd(nationCd).registerLinkedMember(this@LoginMainActivity, flag,
                object : APIListener<APIModel>() {
                    override fun onPostExcute(model: APIModel?) {
                        if (viewModel != null)
                            getViewModel().hideProgress()

                        // The only failure handled here is successYN "N" with resultCd -2001,
                        // which opens the linked-nation popup. Other results only hide the
                        // progress indicator.
                        if (QUtil.safeEqual(model!!.successYN, "N")) {
                            val resultCd = model.resultCd
                            if (resultCd != null && resultCd == -2001) {
                                showLinkedNationPopup(orgNation, nationCd)
                            }
                        }
                    }

                    override fun inBackground(model: APIModel?): APIModel? {
                        return model
                    }
                })
        }
    }

    // SelectNationDelegate
    override fun selectNation(nationNo: String) {
        // Updates the site label and icon on both tabs so that they stay in step with each other.
        findViewById<TextView>(R.id.phone_site_tv).text = QUtil.siteName(nationNo, true)
        findViewById<ImageView>(R.id.phone_site_icon).setImageResource(QUtil.getSiteNationIcon(nationNo))
        findViewById<TextView>(R.id.id_site_tv).text = QUtil.siteName(nationNo, true)
        findViewById<ImageView>(R.id.id_site_icon).setImageResource(QUtil.getSiteNationIcon(nationNo))

        // Sets the manager's nation, then rebuilds the icon list for the new nation. The adapter
        // already shares installAppList, so the refresh below redraws the new contents.
        loginManager.NationCd(nationNo)
        loadInstallAppList(nationNo)
        iconAdapter!!.changeItem(installAppList)
        iconAdapter!!.notifyDataSetChanged()
    }

    override fun createViewModel() {
        createViewModel(TempViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    override fun onCreate() {
        // Publishes this instance through the companion field so that other screens can reach the
        // open sign-in screen.
        loginMainActivity = this
        val sdf = setContentLayout(R.layout.login_main) as LoginMainBinding?
        sdf!!.viewModel = getViewModel() as TempViewModel

        // Sets up the Facebook callback manager before any icon tap can start a Facebook login
        // that depends on it.
        initFacebookSetting() //facebook sdk intialize

        imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        if (intent.hasExtra(LoginMainActivity.nextUrlStr)) { // ex: /login/product/detail?goods_cd=00000
            nextUrl = intent.getExtras()!!.getString(LoginMainActivity.nextUrlStr)
        }

        if (intent.hasExtra(LoginMainActivity.closeActionStr)) { // 닫기 버튼 클릭시 액션 - back 인경우 finish시 결과 전달
            closeAction = intent.getExtras()!!.getString(LoginMainActivity.closeActionStr)
        }

        if (intent.hasExtra(LoginMainActivity.keepPage)) {
            isKeepPage = intent.getExtras()!!.getBoolean(LoginMainActivity.keepPage)

            // finishList is created on demand. Because entries are keyed by class name, a later
            // LoginMainActivity replaces the entry of an earlier one.
            if (LoginManager.finishList == null) {
                LoginManager.finishList = HashMap()
            }

            LoginManager.finishList[componentName.className] = this
        }

        if (intent.hasExtra(LoginMainActivity.videoLogin)) {   // 비디오 영상을 재생하다가 로그인으로 진입하는 경우
            isVideoLogin = intent.getExtras()!!.getBoolean(LoginMainActivity.videoLogin)
        }

        loginManager.setKeepPage(isKeepPage)

        val nationNo = DeviceInfo.getNationCode()

        // Fills installAppList before the adapter is built on it further down.
        loadInstallAppList(nationNo)

        authKey = SchemeInfo().getSharedModel().authKey

        val layout = findViewById<RelativeLayout>(R.id.close_layout)
        layout.setOnClickListener(View.OnClickListener { loginActivityFinish() })

        // Hidden gesture: more than ten taps on this layout reset the server address (see
        // logoTouchCount).
        findViewById<RelativeLayout>(R.id.live10_layout).setOnClickListener {
            logoTouchCount += 1
            if (logoTouchCount > 10) {
                logoTouchCount = 0
                ToastUtil.showToastCenter("reset server setting")
                SharedPreferenceManager.getInstance().resetServerAddress(this)
            }
        }

        phoneEditLayout = findViewById(R.id.phone_edit_layout)
        idEditLayout = findViewById(R.id.id_edit_layout)

        phoneLayout = findViewById<RelativeLayout>(R.id.phone_layout)
        phoneLayout!!.setOnClickListener(View.OnClickListener { selectTab(true) })
        phoneText = findViewById(R.id.phone_text)
        // Sets the popup handler for the first onResume, then starts the manager on the phone cert
        // way, matching the phone tab that selectTab(true) would pick.
        handlerQoo10AppPopup = startQoo10AppPopup
        loginManager.init(this).CertWay(LoginManager.CERT_WAY.PHONE)

        idLayout = findViewById<RelativeLayout>(R.id.id_layout)
        idLayout!!.setOnClickListener(View.OnClickListener { selectTab(false) })
        idText = findViewById(R.id.id_text)


        /*
         * 하단 아이콘 부분
         */
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL

        recyclerView = findViewById(R.id.icon_recyclerview)
        recyclerView!!.layoutManager = layoutManager
        iconAdapter = IconAdapter(this, installAppList)
        recyclerView!!.adapter = iconAdapter


        // May be null, in which case the country icon, name and code keep their layout defaults
        // and nationCode stays unset.
        val nationData = PhoneNumberUtils.getDeviceNationData()
        nationNameView = findViewById(R.id.nation_name_text)
        nationNumberView = findViewById(R.id.nation_number_text)

        mobileNumberEdit = findViewById(R.id.mobile_number_edit)
        mobileNumberEdit!!.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                checkKeyboardHeight()
                findViewById<RelativeLayout>(R.id.mobile_input_layout).setBackgroundResource(R.drawable.rounded_rect_stroke_apptheme_rad_5)
            } else {
                findViewById<RelativeLayout>(R.id.mobile_input_layout).setBackgroundResource(R.drawable.rounded_rect_stroke_a6a6a6_rad_5)
            }
        }

        if (nationData != null) {
            // Resolves the flag drawable by its resource name. getIdentifier returns 0 when no
            // drawable has that name.
            findViewById<ImageView>(R.id.nation_icon).setImageResource(Veldaren.getInstance().resources.getIdentifier(nationData!!.getImageResName(), "drawable", Veldaren.getInstance().packageName))
            nationCode = nationData!!.getCountryIsoCode()
            nationNameView!!.text = nationData!!.getCountryName()
            // The dial code is shown with a "+" prefix, for example "65" becomes "+65". An empty
            // code leaves the view blank.
            nationNumberView!!.text = if (TextUtils.isEmpty(nationData!!.getCountryNumber())) "" else "+" + nationData!!.getCountryNumber()
        }

        loginBtn = findViewById<BasicButtonView>(R.id.login_btn)
        loginBtn?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)

        var phoneNum = ""
        // The saved number has the form "<dial code>-<number>", and only the part after the first
        // "-" is kept. For example, "+65-91234567" becomes "91234567". Without a "-", indexOf
        // gives -1, so substring(0) keeps the whole string.
        if (SharedPreferenceManager.getInstance().getLoginPhoneNumber() != null) { // 저장된 번호에서 국가번호 제외
            val s = SharedPreferenceManager.getInstance().getLoginPhoneNumber()
            phoneNum = s.substring(s!!.indexOf("-") + 1)
        }

        // With no saved number, the device's own number is tried. This needs the phone permission:
        // if isCheck passes, the number is read now; otherwise the field is cleared, the button
        // disabled, and onGranted fills in the number if a grant is reported later.
        if (TextUtils.isEmpty(phoneNum)) {

            val resultListener = object : Veldaren.PermissionListener {
                override fun onGranted() {
                    if (!TextUtils.isEmpty(PhoneNumberUtils.getDeviceNumber())) {
                        mobileNumberEdit!!.setText(PhoneNumberUtils.getDeviceNumber())
                        loginBtn!!.isEnabled = true
                    }
                }

                override fun onDenied() {

                }
            }

            if (Veldaren.PERMISSION.PHONE.isCheck(this, resultListener)) {
                val phoneNum = PhoneNumberUtils.getDeviceNumber()
                if (!TextUtils.isEmpty(phoneNum)) {
                    mobileNumberEdit!!.setText(phoneNum)
                    // Uses the same rule as the text watcher below: more than 4 characters enables
                    // sign-in.
                    loginBtn!!.isEnabled = phoneNum!!.length > 4
                }
            } else {
                loginBtn!!.isEnabled = false
                mobileNumberEdit!!.setText("")
            }
        } else {
            loginBtn!!.isEnabled = true
            mobileNumberEdit!!.setText(phoneNum)
        }

        // Added after the setText calls above, so those calls do not trigger it. For example,
        // "12345" enables the button and "1234" disables it.
        mobileNumberEdit!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length > 4) {
                    loginBtn!!.isEnabled = true
                } else {
                    loginBtn!!.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // The keyboard's Done action signs in. Returning false keeps the editor's default handling
        // of the action.
        mobileNumberEdit!!.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onSigninBtnClick(null)
            }
            false
        })

        // Both clear icons take their bounds from the ID icon's intrinsic size;
        // setCompoundDrawables needs the bounds set here.
        idDelButtonDrawable = getResources().getDrawable(R.drawable.text_del)
        idDelButtonDrawable!!.bounds = Rect(0, 0, idDelButtonDrawable!!.intrinsicWidth, idDelButtonDrawable!!.intrinsicHeight)
        pwDelButtonDrawable = getResources().getDrawable(R.drawable.text_del)
        pwDelButtonDrawable!!.bounds = Rect(0, 0, idDelButtonDrawable!!.intrinsicWidth, idDelButtonDrawable!!.intrinsicHeight)

        // 아이디인 경우에만 나타날 부분 //////////////////////////////////////////////////

        idEditView = findViewById(R.id.id_edit_view)
        // While focused, the field shows the clear icon only if it has text. Losing focus removes
        // the icon and greys the border.
        idEditView!!.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                checkKeyboardHeight()

                val dID = if (idEditView!!.text.toString() == "") null else idDelButtonDrawable
                findViewById<RelativeLayout>(R.id.id_input_layout).setBackgroundResource(R.drawable.rounded_rect_stroke_apptheme_rad_5)
                idEditView!!.setCompoundDrawables(null, null, dID, null)
            } else {
                findViewById<RelativeLayout>(R.id.id_input_layout).setBackgroundResource(R.drawable.rounded_rect_stroke_a6a6a6_rad_5)
                idEditView!!.setCompoundDrawables(null, null, null, null)
            }
        }

        // Each edit shows or hides the clear icon to match the text, then re-evaluates the sign-in
        // button through checkLoginBtn.
        idEditView!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val dID = if (idEditView!!.text.toString() == "") null else idDelButtonDrawable
                idEditView!!.setCompoundDrawables(null, null, dID, null)

                checkLoginBtn()
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // A touch whose x lies inside the clear icon's strip clears the field. For example, with
        // width 600, paddingRight 20 and an icon 48 wide, any x above 532 counts. Returning false
        // lets the EditText still handle the touch for focus and cursor.
        idEditView!!.setOnTouchListener(View.OnTouchListener { view, event ->
            val et: EditText = view as EditText
            if (event.x > et.width - et.paddingRight - idDelButtonDrawable!!.intrinsicWidth) {
                et.setText("")
                et.setCompoundDrawables(null, null, null, null)
            }

            checkLoginBtn()

            false
        })

        // Mirrors the ID field: the clear icon shows only while focused with text, and the border
        // colour follows focus.
        pwEditView = findViewById(R.id.pw_edit_view)
        pwEditView!!.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->

            if (hasFocus) {
                val dPW = if (pwEditView!!.text.toString() == "") null else pwDelButtonDrawable
                findViewById<RelativeLayout>(R.id.pw_input_layout).setBackgroundResource(R.drawable.rounded_rect_stroke_apptheme_rad_5)
                pwEditView!!.setCompoundDrawables(null, null, dPW, null)
            } else {
                findViewById<RelativeLayout>(R.id.pw_input_layout).setBackgroundResource(R.drawable.rounded_rect_stroke_a6a6a6_rad_5)
                pwEditView!!.setCompoundDrawables(null, null, null, null)
            }
        }

        pwEditView!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val dPW = if (pwEditView!!.text.toString() == "") null else pwDelButtonDrawable
                pwEditView!!.setCompoundDrawables(null, null, dPW, null)

                checkLoginBtn()
            }

            override fun afterTextChanged(s: Editable) {}
        })

        pwEditView!!.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onSigninBtnClick(null)
            }
            false
        })

        // Same hit test as the ID field, but it uses the password icon's width.
        pwEditView!!.setOnTouchListener(View.OnTouchListener { view, event ->
            val et: EditText = view as EditText

            if (event.x > et.width - et.paddingRight - pwDelButtonDrawable!!.intrinsicWidth) {
                et.setText("")
                et.setCompoundDrawables(null, null, null, null)
            }

            checkLoginBtn()

            false
        })

        saveCheckBox = findViewById(R.id.save_id_checkbox)
        // The save choice is stored as "Y" or "N" as soon as it changes, and the title colour
        // follows it.
        saveCheckBox!!.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                SharedPreferenceManager.getInstance().setSaveLoginYn("Y")
                findViewById<TextView>(R.id.save_id_title).setTextColor(
                    ContextCompat.getColor(
                        Veldaren.getInstance(),
                        R.color.app_theme_color
                    )
                )
            } else {
                SharedPreferenceManager.getInstance().setSaveLoginYn("N")
                findViewById<TextView>(R.id.save_id_title).setTextColor(Color.parseColor("#2a2a2a"))
            }
        })

        //체크박스 레이아웃을 클릭해도 체크박스 토글
        saveLayout = findViewById<LinearLayout>(R.id.save_checkbox_layout)
        // Toggling isChecked fires the listener above, so tapping the row also updates the stored
        // choice.
        saveLayout!!.setOnClickListener {
            if (saveCheckBox!!.isChecked) {
                saveCheckBox!!.isChecked = false
            } else {
                saveCheckBox!!.isChecked = true
            }
        }

        // 아이디 계정 사이트 선택
        findViewById<TextView>(R.id.phone_site_tv).text = QUtil.siteName(currentSelectNationCd, true)
        // Both site selectors start on the nation captured at construction; selectNation changes
        // them later.
        findViewById<ImageView>(R.id.phone_site_icon).setImageResource(QUtil.getSiteNationIcon(currentSelectNationCd))
        findViewById<TextView>(R.id.id_site_tv).text = QUtil.siteName(currentSelectNationCd, true)
        findViewById<ImageView>(R.id.id_site_icon).setImageResource(QUtil.getSiteNationIcon(currentSelectNationCd))
    }

    /**
     * Draws one icon per tag in item. item starts as the activity's installAppList, so clearing
     * and refilling that list changes what the adapter shows after a notify.
     */
    inner class IconAdapter(private val context: Context, var item: ArrayList<String>) : RecyclerView.Adapter<IconHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconHolder {
            val iconView = LayoutInflater.from(context).inflate(R.layout.login_icon_row, null)

            return IconHolder(iconView)
        }

        /**
         * Swaps the list reference. selectNation passes installAppList itself, so this leaves the
         * adapter pointing at the same list.
         */
        fun changeItem(item: ArrayList<String>) {
            this.item = item
        }

        override fun onBindViewHolder(holder: IconHolder, position: Int) {

            // Maps each tag to its drawable. An unmatched tag gives 0, for which no icon resource
            // exists.
            val itemStr = item[position]
            val icon = if (QUtil.safeEqual(itemStr, "com.m18.mobile.android")) {
                R.drawable.live10_login_m18
            } else if (QUtil.safeEqual(itemStr, "net.sytador.qstyle.hub")) {
                R.drawable.live10_login_qsquare
            } else if (QUtil.safeEqual(itemStr, "xyz.quube.mobile")) {
                R.drawable.live10_login_quube
            } else if (QUtil.safeEqual(itemStr, "net.sytador.qstyle.sg")) {
                R.drawable.live10_login_qprime
            } else if (QUtil.safeEqual(itemStr, "line")) {
                R.drawable.live10_login_line
            } else if (QUtil.safeEqual(itemStr, "facebook")) {
                R.drawable.live10_login_facebook
            } else if (QUtil.safeEqual(itemStr, "google")) {
                R.drawable.live10_login_google
            } else if (QUtil.safeEqual(itemStr, "kakao")) {
                R.drawable.live10_login_kakao
            } else if (QUtil.safeEqual(itemStr, "net.sytador.shopping.sg")) {
                R.drawable.live10_login_qoo10
            } else {
                0
            }

            // The tag is how iconClickListener tells which flow to start, and each bind
            // re-attaches the same listener.
            holder.imageView!!.tag = itemStr
            holder.imageView!!.setImageResource(icon)
            holder.imageView!!.setOnClickListener(iconClickListener)
        }

        override fun getItemCount(): Int {
            return item.size
        }
    }

    /**
     * Holds the single image view of a login_icon_row.
     */
    inner class IconHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView = itemView.findViewById(R.id.icon_image)
    }

    /**
     * Starts a sign-in flow chosen by the tapped icon's tag. The "line" and "kakao" tags open
     * partner web pages whose results return through onActivityResult under their request codes.
     * "facebook" goes through the SDK callback set up in initFacebookSetting. "google" calls
     * signCheck. Any other tag is a package name and is sent through LoginAppSchemeSender.
     */
    private val iconClickListener = View.OnClickListener { view ->
        if (view.getTag() != null && view.getTag() is String) {
            val pkgName = view.getTag() as String

            if (QUtil.safeEqual(pkgName, "line")) {
                WebPageContents.openPage(
                    view.context,
                    "/gmkt.inc/Login/Partner/LineLogin.aspx?login_src=F",
                    "2",
                    StartActivityManager.SET_REQUEST_CODE.LOGIN_LINE_CODE.ordinal
                )
            } else if (QUtil.safeEqual(pkgName, "facebook")) {

                val permissionNeeds = listOf("public_profile", "user_friends", "email")
                // Requests the three read permissions. The result returns through _callbackManager
                // (see the final branch of onActivityResult).
                com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(this@LoginMainActivity, _callbackManager!!, permissionNeeds)
            } else if (QUtil.safeEqual(pkgName, "google")) {
                getGoogleAPI().signCheck(this@LoginMainActivity, false) { type, id, email, nickname, count ->
                    runOnUiThread(Runnable {
                        try {
                            loginManager.init(this@LoginMainActivity)
                            loginManager.googleLogin(type, id, email, nickname)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    })
                }
            } else if (QUtil.safeEqual(pkgName, "kakao")) {
                WebPageContents.openPage(
                    view.getContext(),
                    "/gmkt.inc/Login/Partner/KakaoLogin.aspx?login_src=F",
                    "2",
                    StartActivityManager.SET_REQUEST_CODE.LOGIN_KAKAO_CODE.ordinal
                )
            } else {
                // App-scheme sign-in uses the ID cert way, and keep-page is turned off on the
                // manager before handing over.
                loginManager.init(this@LoginMainActivity).CertWay(LoginManager.CERT_WAY.ID)
                loginManager.setKeepPage(false)
                LoginAppSchemeSender.getInstance(this@LoginMainActivity).excute(pkgName)
            }
        }
    }

    /**
     * Rebuilds installAppList in place: "facebook" and "google" first, then "kakao" and "line"
     * when QUtil.safeEqualStr matches nationCd against the listed codes, then the installed apps.
     * For example, with no kakao/line match and only "net.sytador.qstyle.hub" and
     * "net.sytador.shopping.sg" installed, the result is [shopping.sg, facebook, google,
     * qstyle.hub].
     */
    private fun loadInstallAppList(nationCd: String) {
        installAppList.clear()
        installAppList.add("facebook")
        installAppList.add("google")

        if (QUtil.safeEqualStr(nationCd, "QB,SG,US")) {
            installAppList.add("kakao")
        }

        if (QUtil.safeEqualStr(nationCd, "SG,US,ID")) {
            installAppList.add("line")
        }

        isInstallQoo10app(this@LoginMainActivity)
    }

    /**
     * Runs at construction, before onCreate, so DeviceInfo must already be readable at that point.
     */
    init {
        this.currentSelectNationCd = DeviceInfo.getNationCode()
    }

    /**
     * The button is enabled only by password length greater than 5; for example, 6 characters
     * enable it and 5 do not. The ID field's content is not checked here.
     */
    private fun checkLoginBtn() {
        if (pwEditView!!.text.toString().length > 5) {
            loginBtn!!.isEnabled = true
        } else {
            loginBtn!!.isEnabled = false
        }
    }

    /**
     * Switches the manager's cert way and the visible input block. The phone tab enables sign-in
     * when the number is longer than 6 characters, for example 7 digits. The ID tab restores the
     * saved ID and password when saveLoginYn is null or "Y".
     */
    private fun selectTab(isPhoneNumber: Boolean) {
        if (isPhoneNumber) {
            loginManager.init(this).CertWay(LoginManager.CERT_WAY.PHONE)
            phoneLayout!!.setBackgroundResource(R.drawable.login_tap_selected)
            idLayout!!.setBackgroundResource(R.drawable.login_tap_dis)
            phoneEditLayout!!.visibility = View.VISIBLE
            idEditLayout!!.visibility = View.GONE

            phoneText!!.setTypeface(null, Typeface.BOLD)
            phoneText!!.setTextColor(Color.parseColor("#303030"))
            idText!!.setTextColor(Color.parseColor("#757575"))
            idText!!.setTypeface(null, Typeface.NORMAL)
            if (mobileNumberEdit!!.text.toString().length > 6) {
                loginBtn!!.isEnabled = true
            } else {
                loginBtn!!.isEnabled = false
            }
        } else {
            loginManager.init(this).CertWay(LoginManager.CERT_WAY.ID)
            phoneLayout!!.setBackgroundResource(R.drawable.login_tap_dis_l)
            idLayout!!.setBackgroundResource(R.drawable.login_tap_selected)
            phoneEditLayout!!.visibility = View.GONE
            idEditLayout!!.visibility = View.VISIBLE

            idText!!.setTextColor(Color.parseColor("#303030"))
            idText!!.setTypeface(null, Typeface.BOLD)
            phoneText!!.setTextColor(Color.parseColor("#757575"))
            phoneText!!.setTypeface(null, Typeface.NORMAL)
            val saveLoginYN = SharedPreferenceManager.getInstance().getSaveLoginYn()
            if (saveLoginYN == null || saveLoginYN == "Y") {
                idEditView!!.setText(SharedPreferenceManager.getInstance().getSaveLoginId())
                pwEditView!!.setText(SharedPreferenceManager.getInstance().getSaveLoginPwd())
                // setText above triggers the text watchers, which add clear icons. These calls
                // remove them again so that unfocused fields show none.
                idEditView!!.setCompoundDrawables(null, null, null, null)
                pwEditView!!.setCompoundDrawables(null, null, null, null)
                // Checking the box fires its listener only if the state changes, and that listener
                // stores "Y".
                saveCheckBox!!.isChecked = true
                findViewById<TextView>(R.id.save_id_title).setTextColor(
                    ContextCompat.getColor(
                        Veldaren.getInstance(),
                        R.color.app_theme_color
                    )
                )
            } else {
                saveCheckBox!!.isChecked = false
                findViewById<TextView>(R.id.save_id_title).setTextColor(Color.parseColor("#2a2a2a"))
            }
            checkLoginBtn()
        }
    }

    /**
     * When no user is signed in, any Facebook SDK session is logged out before closing. Errors
     * from the SDK are ignored so that finish always proceeds.
     */
    override fun finish() {
        try {
            if (!DeviceInfo.isLogin()) {
                com.facebook.login.LoginManager.getInstance().logOut()
            }
        } catch (e: Exception) {
        }
        super.finish()
    }

    /**
     * Closes the screen. For closeAction "back" it sets RESULT_OK carrying closeAction, hides the
     * keyboard, writes back the captured nation code and calls finish. finish does not stop this
     * method, so the video check after it still runs.
     */
    private fun loginActivityFinish() {
        if (QUtil.safeEqual(closeAction, "back")) {
            val intent = Intent()
            intent.putExtra(LoginMainActivity.closeActionStr, closeAction)
            setResult(RESULT_OK, intent)
        }

        if (mobileNumberEdit != null) {
            if (mobileNumberEdit!!.windowToken != null) {
                imm!!.hideSoftInputFromWindow(mobileNumberEdit!!.windowToken, 0)
            }
        }

        DeviceInfo.setNaionCode(currentSelectNationCd)

        finish()

        if (!DeviceInfo.isLogin() && QUtil.isTopRunningActivity(
                Veldaren.getInstance(),
                "net.sytador.qpost.main.MainActivity",
                "net.sytador.qpost.message.ui.square.StoreActivity"
            )
        ) {
            if (isVideoLogin && VideoPlayerManager.getInstance().isPlayService()) {
                VideoPlayerManager.getInstance().setIsFullScreen(true, 0)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Shows no transition animation when the activity resumes.
        overridePendingTransition(R.anim.hold, R.anim.hold)

        if (authKey == null) {
            authKey = SchemeInfo().getSharedModel().authKey
        }

        // The popup is scheduled 500 ms later and only once. If onPause nulls the handler field
        // first, the message is ignored and, because isShowAuthLogin is already true, it is not
        // scheduled again.
        if (!isShowAuthLogin && QUtil.isSafeEmptyCheck(authKey)) {
            if (handlerQoo10AppPopup == null) {
                handlerQoo10AppPopup = startQoo10AppPopup
            }
            handlerQoo10AppPopup!!.sendEmptyMessageDelayed(0, 500)
            isShowAuthLogin = true
        }
    }

    override fun onPause() {
        super.onPause()
        // Makes any pending popup message a no-op (see startQoo10AppPopup).
        handlerQoo10AppPopup = null
    }

    override fun registReceiver() {
        super.registReceiver()
    }

    /**
     * Back first closes a visible site dialog, then a visible linked-nation popup, and only then
     * leaves through loginActivityFinish.
     */
    override fun onBackPressed() {

        if (nationSelectDialog != null) {
            if (nationSelectDialog!!.visibility == View.VISIBLE) {
                nationSelectDialog!!.visibility = View.GONE
                return
            }
        }

        if (linkedNationPopup != null) {
            if (linkedNationPopup!!.visibility == View.VISIBLE) {
                linkedNationPopup!!.visibility = View.GONE
                return
            }
        }

        loginActivityFinish()
    }

    /**
     * Opens the country picker with the current ISO code. Its result comes back in the first
     * branch of onActivityResult.
     */
    fun onPhoneNumberNationSelect(view: View) {
        if (TextUtils.isEmpty(nationCode)) {
            nationCode = loginManager.nationCd
        }

        StartActivityManager(view.context).activity(PickCountryListActivity::class.java)
            .putExtra("hasQpost", false)
            .putExtra("countryIsoCode", nationCode)
            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.ACTIVITY_RESULT_REQ_CODE_PICK_CALL_CODE_PICK_COUNTRY.ordinal)
            .start()
    }

    /**
     * Sends the number as "<dial code>-<number>", for example "+65" and "91234567" give
     * "+65-91234567". With the first record returned: a loginHpNo leads to the password screen,
     * otherwise an email leads to the account-check screen, otherwise the registration popup
     * opens. With no records, -2003 and successYN "N" open the registration popup without a
     * record, and anything else shows a network-error toast.
     */
    private fun checkMemberInfoByPhoneNumber() {
        loginManager.phoneNumber(nationNumberView!!.text.toString() + "-" + mobileNumberEdit!!.text)

        getViewModel().showProgress()

        VeldarenAddrAPI.requestToServerGetMemberInfoByHpNo(loginManager.getID(),
            object : APIListener<APIModel>() {
                override fun onPostExcute(model: APIModel?) {
                    getViewModel().hideProgress()

                    // Negative codes other than -2003 show a developer toast, but the response is
                    // still examined below.
                    var resultCd = QUtil.getReturnCd(model!!.resultStr)
                    if (resultCd < 0 && resultCd != -2003) {
                        val errorMsg = QUtil.getErrorMsg(resultCd)
                        ToastUtil.showToastDeveloper(errorMsg)
                    }

                    val infoArray = APIManager.getDataArray(model.resultData, MemberSignInfo::class.java)

                    if (infoArray != null && infoArray.data != null && infoArray.data.size > 0) {
                        val info = infoArray.data[0]
                        if (!TextUtils.isEmpty(info.loginHpNo)) {
                            // The manager is loaded for the password step at LOGIN level, with the
                            // server's stored number and an empty password.
                            loginManager.MemberSignInfo(info)
                            loginManager.LoginLevel(LoginManager.LOGIN_LEVEL.LOGIN)
                                .phoneNumber(info.loginHpNo)
                                .Password("")

                            if (!TextUtils.isEmpty(nextUrl)) {
                                loginManager.setNextUrl(nextUrl)
                            }

                            StartActivityManager(this@LoginMainActivity).activity(PasswordEnterActivity::class.java)
                                .putExtra("nation_num", nationNumberView!!.text.toString())
                                .putExtra("phone_num", mobileNumberEdit!!.text.toString())
                                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.LOGIN_REQUEST_CODE.ordinal)
                                .start()

                            if (LoginManager.finishList == null) {
                                LoginManager.finishList = HashMap()
                            }

                            // Registered after the next screen starts, so that screen can find and
                            // close this one through finishList.
                            LoginManager.finishList[componentName.className] = this@LoginMainActivity
                        } else if (!TextUtils.isEmpty(infoArray.data[0].email)) {
                            // This branch passes the whole array to the manager, while the branch
                            // above passes only the first record.
                            loginManager.MemberSignInfo(infoArray)
                            loginManager.NationName(nationNameView!!.text.toString())
                            StartActivityManager(this@LoginMainActivity).activity(CheckAccountActivity::class.java)
                                .putExtra(CheckAccountActivity.regiFrom, "number")
                                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.ACTIVITY_REQUEST_CODE.ordinal)
                                .start()

                            if (LoginManager.finishList == null) {
                                LoginManager.finishList = HashMap()
                            }

                            LoginManager.finishList[componentName.className] = this@LoginMainActivity
                        } else { // 가입 유도 팝업
                            onRegist(infoArray.data[0])
                        }
                    } else { // 가입 유도 팝업
                        if (QUtil.safeEqual(model.successYN, "N") && resultCd == -2003) {
                            onRegist(null)
                        } else {
                            ToastUtil.showToastDeveloper(MultilangUtil.getMultiLang(R.string.network_error))
                        }
                    }
                }

                override fun inBackground(model: APIModel?): APIModel? {
                    return model
                }
            })
    }

    /**
     * The cert way comes from whichever input block is visible, overriding anything set earlier by
     * icon flows. The phone way needs both a number and a dial code before checking membership.
     */
    fun onSigninBtnClick(view: View?) {
        if (phoneEditLayout!!.visibility == View.VISIBLE) {
            loginManager.CertWay(LoginManager.CERT_WAY.PHONE)
        } else {
            loginManager.CertWay(LoginManager.CERT_WAY.ID)
        }

        if (loginManager.getCertWay() == LoginManager.CERT_WAY.PHONE) {
            if (TextUtils.isEmpty(mobileNumberEdit!!.text.toString()) || TextUtils.isEmpty(
                    nationNumberView!!.text.toString())
            ) {
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.m_num_vr_txt2))
            } else {
                checkMemberInfoByPhoneNumber()
            }
        } else { // 아이디 로그인
            login()
        }
    }

    /**
     * Returns at once while a login is in flight. Empty ID or password shows a toast and sends
     * nothing.
     */
    private fun login() {
        if (isLoginBtnClick) {
            return
        }

        val id = idEditView!!.text.toString()
        val pw = pwEditView!!.text.toString()

        if (id.isEmpty()) {
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.signin_id_error))
            return
        } else if (pw.isEmpty()) {
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.signin_pw_error))
            return
        }

        isLoginBtnClick = true
        if (!TextUtils.isEmpty(nextUrl)) {
            loginManager.setNextUrl(nextUrl)
        }

        // Clears any linked-nation list left over from an SNS attempt, then stores the ID as the
        // device cert key with login-keep "Y" and saves the shared model.
        loginManager.ID(id)
        loginManager.Password(pw)
        loginManager.LinkedLoginStr(null)
        DeviceInfo.instance.setCert_key(id)
        DeviceInfo.instance.setLoginKeep("Y")
        DeviceInfo.instance.setSharedModel()

        // login is reached only from the ID branch of onSigninBtnClick, so this check and the one
        // after doLogin hold there.
        if (loginManager.getCertWay() == LoginManager.CERT_WAY.ID) {
            if (saveCheckBox!!.isChecked) {
                SharedPreferenceManager.getInstance().setSaveLoginYn("Y")
            } else {
                SharedPreferenceManager.getInstance().setSaveLoginYn("N")
            }
        }
        SharedPreferenceManager.getInstance().setNoCheckDevice("Y")
        getViewModel().showProgress()

        // doLogin runs asynchronously. Its callback hides progress and releases the guard, and the
        // ID and password below are saved right after the request starts.
        loginManager.doLogin(object : APIListener<APIModel>() {
            override fun onPostExcute(model: APIModel?) {
                getViewModel().hideProgress()
                isLoginBtnClick = false
            }

            override fun inBackground(model: APIModel?): APIModel? {
                return model
            }
        })

        if (loginManager.getCertWay() == LoginManager.CERT_WAY.ID) {
            SharedPreferenceManager.getInstance().setSaveLoginId(id)
            SharedPreferenceManager.getInstance().setSaveLoginPwd(pw)
        }

        // Fallback that releases the guard after 2 seconds even if the callback has not run yet.
        idEditView!!.postDelayed({ isLoginBtnClick = false }, 2000)
    }

    /**
     * Probes each package in appListPKG with getApplicationInfo; NameNotFoundException means the
     * package is not installed, and it is skipped. Other installed packages are appended once
     * each. The two special packages are inserted at index 0, the Quube one first and then the
     * shopping one, so the shopping one ends up first.
     */
    private fun isInstallQoo10app(mContext: Context): Boolean {
        val pm: PackageManager = mContext.getPackageManager()

        var isQ10 = false
        var isSg = false
        for (s in appListPKG) {
            try {
                pm.getApplicationInfo(s, PackageManager.GET_META_DATA)

                if (QUtil.safeEqual(s, "net.sytador.shopping.sg")) {   // 싱가폴 큐텐앱 설치 OK

                    if (!isSg) {
                        isSg = true
                    }
                } else if (QUtil.safeEqual(s, "xyz.quube.mobile")) {   // 큐브앱 설치 OK

                    if (!isQ10) {
                        isQ10 = true
                    }

                } else {
                    // 설치앱 아이콘 추가
                    var isAdd = true

                    // Skips a package already in the list, so repeated calls do not add it twice.
                    for (addAppId in installAppList) {
                        if (addAppId.equals(s)) {
                            isAdd = false
                        }
                    }

                    if (isAdd) {
                        installAppList.add(s)
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
            }
        }

        // 설치앱 아이콘 추가
        if (isQ10) {
            installAppList.add(0, "xyz.quube.mobile")
        }

        // 설치앱 아이콘 추가
        if (isSg) {
            installAppList.add(0, "net.sytador.shopping.sg")
        }

        return installAppList.isNotEmpty()
    }

    //facebook sdk intialize
    private fun initFacebookSetting() {
        // Makes a new callback manager each time, then registers it with the SDK's login manager.
        // The SDK is initialised only if it is not already.
        _callbackManager = CallbackManager.Factory.create()

        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext())
        }

        com.facebook.login.LoginManager.getInstance()
            .registerCallback(_callbackManager, object : FacebookCallback<LoginResult> {
                // A successful login runs two chained Graph requests: "me" for the profile, then
                // "/me/ids_for_business". Only after the second does facebookLogin receive the
                // joined ids, the stored QMS token and the profile fields.
                override fun onSuccess(loginResult: LoginResult) {
                    val accessToken = loginResult.accessToken
                    val activity: LoginMainActivity = this@LoginMainActivity
                    val request = GraphRequest.newMeRequest(
                        accessToken
                    ) { `object`, response ->
                        try {
                            if (`object` != null) {
                                // The user's own id is added first; the business ids are added
                                // after it, and any duplicate is moved to the front.
                                if (`object`.has("id")) {
                                    val userId = `object`.getString("id")
                                    activity.addAppId(userId)
                                }

                                userEmail = if (`object`.has("email")) `object`.getString("email") else ""
                                userName = if (`object`.has("name")) `object`.getString("name") else ""
                                userGender = if (`object`.has("gender")) `object`.getString("gender") else ""

                                // Uses the SDK's current access token rather than loginResult's
                                // token. Any exception inside this callback is swallowed, so a
                                // failure here ends the flow with no message.
                                GraphRequest(AccessToken.getCurrentAccessToken(),
                                    "/me/ids_for_business",
                                    null,
                                    HttpMethod.GET,
                                    GraphRequest.Callback { response ->
                                        try {
                                            val json = response.jsonObject
                                            if (json != null) {

                                                if (json.has("data")) {
                                                    val jsonArray = json["data"] as JSONArray
                                                    val size = jsonArray.length()
                                                    for (i in 0 until size) {
                                                        val obj = jsonArray.getJSONObject(i)
                                                        if (obj != null) {
                                                            if (obj.has("id")) {
                                                                val anotherUser = obj["id"] as String
                                                                activity.addAppId(anotherUser)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            val appIds = activity.appIds

                                            val authKey = SharedPreferenceManager.getInstance().getQMSToken()

                                            loginManager.init(activity).facebookLogin(authKey, appIds, userEmail, userName, userGender)
                                        } catch (e: Exception) {

                                        }
                                    }).executeAsync()
                            } else {
                                // A null "me" object ends the flow here, with only a toast.
                                ToastUtil.showToastCenter("GraphRequest.newMeRequest null")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            val errMsg: String = e.getLocalizedMessage()

                            ToastUtil.showToastCenter(errMsg)
                            Logger.getInstance().log(true, true, 4, "Veldaren", "LoginMainActivity", e.getLocalizedMessage())
                        }
                    }
                    val parameters = Bundle()
                    // Asks Graph for just these four fields, which the callback above reads with
                    // has() checks.
                    parameters.putString("fields", "id,email,name,gender")
                    request.parameters = parameters
                    request.executeAsync()
                }

                override fun onCancel() {
                    Log.i("facebook login", "onCancel")
                }

                override fun onError(e: FacebookException) {
                    Log.i("facebook login", "onError : " + e.getLocalizedMessage())
                }
            })
    }

    /**
     * Ignores empty ids. A repeated id moves to the front and a new id is appended. For example,
     * [a, b] plus b gives [b, a], and then plus c gives [b, a, c].
     */
    private fun addAppId(id: String) {
        if (!TextUtils.isEmpty(id)) {
            if (appIdList == null)
                appIdList = ArrayList()

            if (appIdList!!.contains(id)) { // move current top
                appIdList!!.remove(id)
                appIdList!!.add(0, id)
            } else {
                appIdList!!.add(id)
            }
        }
    }

    private val appIds: String
        get() {
            // Joins the ids with commas. For example, [b, a, c] gives "b,a,c", and a null or empty
            // list gives "".
            var appIds = ""
            if (appIdList != null) {
                if (appIdList!!.size > 0) {
                    for (appId in appIdList!!) {
                        if (!TextUtils.isEmpty(appIds)) {
                            appIds += ","
                        }
                        appIds += appId
                    }
                }
            }
            return appIds
        }

    /**
     * Opens the app popup, passing authKey, unless authKey contains "app_code=A002". A message
     * that arrives while handlerQoo10AppPopup is null is dropped.
     */
    var startQoo10AppPopup: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (handlerQoo10AppPopup != null) {
                if (!QUtil.safeContains(authKey, "app_code=A002")) { // authKey에 app_code=A002가 없는 경우에만 표시

                    StartActivityManager(this@LoginMainActivity).activity(LoginQoo10AppPopupActivity::class.java)
                        .putExtra("authKey", authKey)
                        .start()
                }
            }
        }
    }


    fun checkKeyboardHeight() {
        // HeightProvider reports the keyboard height. The soft-bar height is added, the sum is
        // stored, and the popup is dismissed after that first report. Each focus creates a new
        // provider and replaces temp.
        temp = HeightProvider(this).init().setHeightListener(HeightProvider.HeightListener { height ->
            val keyboardHeight: Int = height + QUtil.getSoftbarHeight(this@LoginMainActivity)
            SharedPreferenceManager.getInstance().setKeyboardHeight(keyboardHeight)
            temp!!.dismiss()
        }) as PopupWindow
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        if (requestCode == StartActivityManager.SET_REQUEST_CODE.ACTIVITY_RESULT_REQ_CODE_PICK_CALL_CODE_PICK_COUNTRY.ordinal) { // phone number 에서 국가번호 선택

            // The picker's result is applied only when "nation_num" is present. "nation_cd" is
            // optional and keeps the earlier code when missing. The dial code is shown with a "+"
            // prefix.
            if ((data != null && data!!.extras != null) && data!!.extras!!.getString("nation_num") != null) {
                if (data!!.extras!!.getString("nation_cd") != null) {
                    nationCode = data!!.extras!!.getString("nation_cd")
                }
                nationNumberView!!.text = "+" + data!!.extras!!.getString("nation_num")
                nationNameView!!.text = data!!.extras!!.getString("nation_name")
                findViewById<ImageView>(R.id.nation_icon).setImageResource(
                    Veldaren.getInstance().getResources().getIdentifier(
                        data!!.extras!!.getString("nation_img"),
                        "drawable", Veldaren.getInstance().getPackageName()
                    )
                )
            }
        } else if (requestCode == StartActivityManager.SET_REQUEST_CODE.LOGIN_REQUEST_CODE.ordinal) { // Qoo10 아이디가 전달된 경우 아이디 로그인 탭으로 전환
            // A returned "login_qoo10id" switches to the ID tab, which refills the saved
            // credentials.
            if ((data != null) && (data!!.getExtras() != null) && data!!.getExtras()!!.getString("login_qoo10id") != null) {
                selectTab(false)
            }
        } else if (requestCode == StartActivityManager.SET_REQUEST_CODE.LOGIN_LINE_CODE.ordinal || requestCode == StartActivityManager.SET_REQUEST_CODE.LOGIN_KAKAO_CODE.ordinal) {
            if ((data != null) && (data!!.getExtras() != null)) {
                // Partner web pages return the sign-in type, id, email and name as extras.
                // kakaoLineLogin is called only when QUtil.isSafeEmptyCheck passes for both the
                // type and the id.
                val typeCD = data!!.getStringExtra(LoginMainActivity.snsCD)

                val snsEmail = data!!.getStringExtra(LoginMainActivity.snsEmail)
                val snsUid = data!!.getStringExtra(LoginMainActivity.snsUid)
                val snsName = data!!.getStringExtra(LoginMainActivity.snsName)

                if (QUtil.isSafeEmptyCheck(typeCD, snsUid)) {
                    loginManager.init(this@LoginMainActivity)
                    loginManager.kakaoLineLogin(typeCD, snsUid, snsEmail, snsName, "")
                }
            }
        } else if (requestCode == 9001) {
            // request code 9001 is not handled here
        } else {

            // Every other request code goes to the Facebook callback manager.
            _callbackManager?.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun onForgotBtnClick(view: View) {
        // The recovery page depends on the manager's current nation, and QUtil.getAddInflowReferer
        // adds to it before it opens.
        var url = QUtil.getForgotSiteUrl(loginManager.getNationCd())
        url = QUtil.getAddInflowReferer(Uri.parse(url).toString())
        WebPageContents.openPage(view.getContext(), url, "2", 0)
    }

    fun registBtnClick(view: View) {
        // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target on to RegistActivity,
        // so a result it sets goes to whoever started this screen.
        loginManager.NationName(nationNameView!!.text.toString())
        loginManager.LoginLevel(LoginManager.LOGIN_LEVEL.LOGIN)
            .NationCd(loginManager.getNationCd())
        StartActivityManager(view.getContext()).activity(RegistActivity::class.java)
            .putExtra("next_view", true)
            .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            .start()

        if (LoginManager.finishList == null) {
            LoginManager.finishList = HashMap()
        }

        LoginManager.finishList[componentName.className] = this
    }

    fun onRegist(info: MemberSignInfo?) { // 가입 유도 Popup
        // On confirm, the manager is loaded for registration: the record when there is one (it is
        // null on the -2003 path), the nation name, the number as "<dial code>-<number>", the
        // current nation and an empty password. Then RegistActivity opens with the number and the
        // dialog closes.
        val builder: CustomDialog.Builder = CustomDialog.Builder()
        builder.Type(CustomDialog.TYPE.CHECK).Message(String.format(MultilangUtil.getMultiLang(R.string.regist_check_popup), MultilangUtil.getMultiLang(R.string.app_name)))
            .PositiveClick { dialog ->
                if (info != null) {
                    loginManager.MemberSignInfo(info)
                }
                loginManager.NationName(nationNameView!!.text.toString())
                loginManager.LoginLevel(LoginManager.LOGIN_LEVEL.LOGIN)
                    .phoneNumber(nationNumberView!!.text.toString() + "-" + mobileNumberEdit!!.text)
                    .NationCd(loginManager.getNationCd())
                    .Password("")

                StartActivityManager(this@LoginMainActivity).activity(RegistActivity::class.java)
                    .putExtra("next_view", true)
                    .putExtra("nation_num", nationNumberView!!.text.toString())
                    .putExtra("phone_num", mobileNumberEdit!!.text.toString())
                    .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                    .start()

                if (LoginManager.finishList == null) {
                    LoginManager.finishList = HashMap()
                }

                LoginManager.finishList[componentName.className] = this

                getViewModel().hideCustomDialog()
            }

        getViewModel().showCustomDialog(builder)
    }


    /**
     * setOnlySelectMode(this) makes the dialog report the choice back through
     * SelectNationDelegate.selectNation. Errors are printed and the dialog stays hidden.
     */
    fun showSelectSiteDialog(view: View?) {
        try {
            if (nationSelectDialog == null) {
                nationSelectDialog = findViewById<NationSelectDialog>(R.id.select_nation_dialog)
            }

            nationSelectDialog!!.post(Runnable {
                nationSelectDialog!!.setOnlySelectMode(this)
                nationSelectDialog!!.loginChangeSite()
                nationSelectDialog!!.visibility = View.VISIBLE
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * The packages that isInstallQoo10app probes on the device, in probe order.
         */
        private val appListPKG = arrayListOf(
            "net.sytador.qstyle.hub",
            "net.sytador.shopping.sg",
            "net.sytador.qstyle.sg",
            "com.m18.mobile.android",
            "xyz.quube.mobile"
        )

        /**
         * Intent extra keys shared with the screens that launch this activity or return results to
         * it.
         */
        const val snsEmail: String = "sns_email"
        const val snsCD: String = "snsCD"
        const val snsUid: String = "sns_uid"
        const val snsName: String = "sns_name"
        const val closeActionStr: String = "closeAction"
        const val nextUrlStr: String = "nextUrl"
        const val loginSrc: String = "login_src"
        const val videoLogin: String = "videoLogin"
        const val keepPage: String = "keepPage"
        const val changeNation: String = "changeNation"

        /** The open sign-in screen, which the app-list popup closes when it hands the sign-in to another app. */
        @JvmField
        var loginMainActivity: LoginMainActivity? = null

    }
}
