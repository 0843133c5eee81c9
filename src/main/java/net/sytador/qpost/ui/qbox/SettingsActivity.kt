/*
 * Shows and edits the app's settings screen: the privacy switches for signed-in users, user mode,
 * site, ship-to nation, currency, language, font size, message retention, record deletion and a
 * hidden developer toggle. On create it fills the switches from the cached UserSetting, then asks
 * the server for its copy, and both paths record baseline values in the m* fields. Switch changes
 * are not sent one by one. changeServerAllowInfo compares the current controls with those
 * baselines when the user leaves or changes site, posts only if something differs, and then runs
 * the caller's follow-up action. onSettingSetClick routes taps by view id and ignores repeat taps
 * within 500 ms.
 */
package net.sytador.qpost.ui.qbox

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mikepenz.aboutlibraries.LibsBuilder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.net.URLEncoder
import java.util.Locale

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.address.AddressSyncManager
import net.sytador.qpost.common.Work
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.BlockMemberInfo
import net.sytador.qpost.data.MyAllowToSearchInfo
import net.sytador.qpost.data.NonDataInfo
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.data.sharedPreference.LatelyWebSearchKeyword
import net.sytador.qpost.data.sharedPreference.PageLogPreference
import net.sytador.qpost.data.sharedPreference.UserSetting
import net.sytador.qpost.databinding.SettingActivityBinding
import net.sytador.qpost.flavor.FlavorView
import net.sytador.qpost.main.CurrencySelectDialog
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.main.NationSelectDialog
import net.sytador.qpost.main.ShipToNationDialog
import net.sytador.qpost.main.search.SearchImageHistoryInfo
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.ui.MessageNotiSettingActivity
import net.sytador.qpost.server.api.APIClient
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.server.api.Response
import net.sytador.qpost.server.api.SettingResponse
import net.sytador.qpost.ui.component.BasicSwitchView
import net.sytador.qpost.ui.develope.DeveloperOptionActivity
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.dialog.LanguageDialog
import net.sytador.qpost.ui.picture.customgallery.adapter.getSafeContext
import net.sytador.qpost.ui.sign.ChangeNationListener
import net.sytador.qpost.ui.sign.LinkedNationPopup
import net.sytador.qpost.ui.sign.LoginManager
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.util.FirebaseRemoteManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.SettingViewModel

class SettingsActivity : ViewModelActivity(), ChangeNationListener {

    /**
     * Message retention choices. The ordinal, not the name, is what gets written to and read from
     * SharedPreferenceManager: ALL_TIME 0, ONE_YEAR 1, SIX_MON 2, ONE_MON 3. Reordering the
     * entries would change the meaning of values already saved.
     */
    enum class SAVE_MSG_TIME {
        ALL_TIME,
        ONE_YEAR,
        SIX_MON,
        ONE_MON
    }

    companion object {
        const val TAG = "SettingsActivity"
        /**
         * Extra key set to true in the result intent when the user mode sent to the server differs
         * from the loaded baseline, so the calling screen can react to it.
         */
        const val USER_MODE_CHANGED = "user_mode_changed"
    }

    /**
     * Set in changeServerAllowInfo when the auto-join switch differs from its baseline. It is read
     * later in the setAllowInfo subscriber to decide whether to start an address-book sync.
     */
    internal var addrSync = false
    /**
     * Taps on the hidden developer-mode trigger; see onShowDeveloperMode for how it counts to a
     * toggle.
     */
    private var showDeveloperModeClickCount = 0
    /**
     * Baseline values last loaded from preferences or the server, as "Y"/"N" (user mode "S" or
     * "G"). They stay empty until setInfoByPreference or setMySearchInfo fills them, and
     * changeServerAllowInfo compares the live controls against them.
     */
    private var mSearchYn = ""
    private var mAutoFriendYn = ""
    private var mAutoJoin = ""
    private var mUserMode = ""
    private var mCuratorYn = ""
    /**
     * Cached settings model. Field changes here only reach storage when setSharedModel is called,
     * which happens after a successful save or a server load.
     */
    private var userSetting = UserSetting().getSharedModel()
    /**
     * Debounce flag for onSettingSetClick. It is cleared on a tap and restored by a 500 ms delayed
     * post.
     */
    private var clickAble = true
    /**
     * Stays true while onCreate runs, so the radio-group listener ignores the check() made during
     * initMsgSaveTime. Without it, opening the screen would save the retention value again and
     * show a toast.
     */
    private var isCreated = true

    /**
     * Created during construction with this activity. changeNation uses it for the re-link
     * request.
     */
    val loginManager = LoginManager(this)

    /**
     * Remote currency table. reloadCurrencyLayout refreshes it, and the currency click handler
     * reads it.
     */
    private var mCurrencyDataInfo = FirebaseRemoteManager.getCurrencyDataInfoRemote()
    /**
     * Ship-to nation code currently shown as selected, or empty when none is. initShipToNation
     * fills it, and it is passed to ShipToNationDialog to mark the current choice.
     */
    private var shipToNationCheck = ""

    /**
     * Order matters. The layout and view model must exist before any findViewById, and isCreated
     * is cleared only after initMsgSaveTime has set the radio group from preferences.
     */
    override fun onCreate() {
        setLayout(R.layout.setting_activity, SettingViewModel::class.java)
        initLayoutView()

        // The site label comes from the stored nation code.
        val nation_code = DeviceInfo.getNationCode()
        val nation_text = QUtil.siteName(nation_code, false)
        findViewById<TextView>(R.id.site_text).text = nation_text

        initLanguage()
        reloadCurrencyLayout()
        initShipToNation()
        initMsgSaveTime()

        isCreated = false

        // A white status bar with dark icons is only applied on API 23 and above, where
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists. Any exception here is swallowed so styling can
        // never stop the screen from opening.
        try {
            val window: Window = window
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.statusBarColor = Color.parseColor("#ffffff")
                viewBinding.root.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Sets up static views. Listeners recolor the user-mode labels (blue when checked, dark grey
     * when not). Account-only rows are shown or hidden by login state. The version text and
     * font-size label are filled last.
     */
    private fun initLayoutView() {
        //유저 모드 선택 시 텍스트 색상 변경
        findViewById<CheckBox>(R.id.user_mode_curator_chkbx).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                findViewById<TextView>(R.id.user_mode_curator_text).setTextColor(QUtil.colorStringCheck("#6092ec"))
            } else {
                findViewById<TextView>(R.id.user_mode_curator_text).setTextColor(QUtil.colorStringCheck("#303030"))
            }
        }
        findViewById<CheckBox>(R.id.user_mode_basic_chkbx).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                findViewById<TextView>(R.id.user_mode_basic_text).setTextColor(QUtil.colorStringCheck("#6092ec"))
            } else {
                findViewById<TextView>(R.id.user_mode_basic_text).setTextColor(QUtil.colorStringCheck("#303030"))
            }
        }
        // Only signed-in users see these rows. initCheckView, which loads their values and starts
        // the server request, also runs only in this branch.
        if (DeviceInfo.isLogin()) {//로그인상태에 따라 메뉴 Visible
            findViewById<ConstraintLayout>(R.id.my_info_search_accept).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.friend_auto_agree).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.auto_join_buddylink).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.call_quality_set).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.message_alarm_set).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.block_friend_manage).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.message_save_layout).visibility = View.VISIBLE

            Veldaren.getInstance().myInfo

            initCheckView()
        } else {
            findViewById<ConstraintLayout>(R.id.my_info_search_accept).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.friend_auto_agree).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.auto_join_buddylink).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.call_quality_set).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.message_alarm_set).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.message_save_layout).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.block_friend_manage).visibility = View.GONE
        }

        // The site and ship-to frames are handed to FlavorView.settingView, which decides how they
        // are shown.
        FlavorView.settingView(applicationContext, findViewById<FrameLayout>(R.id.site_layout), findViewById<FrameLayout>(R.id.shop_to_layout))

        findViewById<ConstraintLayout>(R.id.delete_record).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.version_notice_set_layout).visibility = View.VISIBLE

        findViewById<TextView>(R.id.user_mode_curator_sub_text).text = "(" + MultilangUtil.getMultiLang(R.string.livestore) + ")"

        // The version line is written only when a non-empty version string is returned. Otherwise
        // the layout's default text stays.
        if (!TextUtils.isEmpty(QUtil.getAppCurrentVersion(this))) {
            findViewById<TextView>(R.id.current_version_textview).text = MultilangUtil.getMultiLang(R.string.current_version) + " : " + QUtil.getAppCurrentVersion(this)
        }

        initFontSizeText()
    }

    /**
     * Adds the three switch listeners, which keep each title's color in step with its switch. It
     * then shows the cached values at once, and the server request that follows overwrites them
     * when it answers.
     */
    private fun initCheckView() {
        findViewById<BasicSwitchView>(R.id.my_info_search_check_box)?.setOnCheckedChangeListener { buttonView, isChecked ->
            findViewById<BasicSwitchView>(R.id.my_info_search_check_box).isChecked(isChecked)
            changeMyInfoAlarm(isChecked)
        }
        findViewById<BasicSwitchView>(R.id.friend_auto_check_box)?.setOnCheckedChangeListener { buttonView, isChecked ->
            findViewById<BasicSwitchView>(R.id.friend_auto_check_box).isChecked(isChecked)
            changeFriendAutoAlarm(isChecked)
        }
        findViewById<BasicSwitchView>(R.id.auto_join_check_box)?.setOnCheckedChangeListener { buttonView, isChecked ->
            findViewById<BasicSwitchView>(R.id.auto_join_check_box).isChecked(isChecked)
            changeAutoJoinAlarm(isChecked)
        }

        setInfoByPreference()
        setMySearchInfo()
    }

    /**
     * Single click entry point for the settings rows, routed by view id. A tap is ignored if
     * another came less than 500 ms before, which stops double-opened screens and dialogs.
     */
    fun onSettingSetClick(v: View) {
        val startActivityManager = StartActivityManager(v.context)

        if (clickAble) {
            clickAble = false // 추후에 true 처리
            v.postDelayed({ clickAble = true }, 500)

            when (v.id) {
                R.id.help_setting_set_btn -> {
                    val myInfo = Veldaren.getInstance().myInfo
                    // The help page opens only for seller accounts. Other users tapping this row
                    // get no response.
                    if (myInfo != null && myInfo.sellerYn) {//셀러일때만
                        var url = "http://seller." + QUtil.getCurrentQoo10Nation(DeviceInfo.getNationCode()) + ".example/GMKT.INC.GSM.Web/Mobile/Callcenter/SellerInquirySetting.aspx"
                        try {
                            // The target URL is percent-encoded so it can travel as the nextUrl
                            // query parameter of the login redirect page without its own ? and &
                            // being misread.
                            url = URLEncoder.encode(url, "UTF-8")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        startActivityManager.activity(WebPageActivity::class.java)
                                .putExtra("url", "/gmkt.inc/Login/GotoQsm.aspx?nextUrl=$url")
                                .putExtra("title", MultilangUtil.getMultiLang(R.string.help_setting_header))
                                .start()
                    }
                }
                R.id.user_mode_about_curator_btn -> {
                    startActivityManager.activity(WebPageActivity::class.java)
                            .putExtra("url", "/GMKT.INC/Mobile/Live/Settings/AboutUserMode.aspx")
                            .start()
                }
                R.id.open_source_btn -> {
                    LibsBuilder()
                            .withActivityTitle("Open Source Library")
                            .start(this);
                }
                // Picking a mode row ticks one checkbox and clears the other, then leaves through
                // onBackPressed. That path reads the curator checkbox, so this tap saves userMode
                // "S" if the baseline was "G".
                R.id.linear_setting_curator -> {
                    findViewById<CheckBox>(R.id.user_mode_curator_chkbx).isChecked = true
                    findViewById<CheckBox>(R.id.user_mode_basic_chkbx).isChecked = false
                    onBackPressed()
                }
                R.id.linear_setting_basic -> {
                    findViewById<CheckBox>(R.id.user_mode_curator_chkbx).isChecked = false
                    findViewById<CheckBox>(R.id.user_mode_basic_chkbx).isChecked = true
                    onBackPressed()
                }
                R.id.block_friend_set_btn -> {
                    // Opened with a request code so that onActivityResult can tell this return
                    // apart and reload the server settings.
                    startActivityManager.activity(BlockMemberActivity::class.java)
                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.BLOCK_FRIENDS_RELOAD_FOR_SETTINGS.ordinal)
                            .start()
                }
                R.id.call_quality_set_btn -> {
                    startActivityManager.activity(CallQualityActivity::class.java).start()
                }
                R.id.message_alarm_set_btn -> {
                    startActivityManager.activity(MessageNotiSettingActivity::class.java).start()
                }
                R.id.version_notice_set_btn -> {
                    val lastVersion = SharedPreferenceManager.getInstance().serverAppVersion
                    startActivityManager.activity(VersionInfoActivity::class.java).putExtra("lastVersion", lastVersion).start()
                }
                // The font picker gets initFontSizeText as its callback, so the label here updates
                // after a choice is made.
                R.id.font_size_layout -> {
                    (viewModel as SettingViewModel).fontSizeViewModel
                            .showBottomSheet(viewModel, { initFontSizeText() })
                }
                R.id.currency_layout -> {
                    // The currency dialog opens only when the remote table has an entry for the
                    // current nation. Otherwise the tap does nothing.
                    if (mCurrencyDataInfo.isCheckExistNation(DeviceInfo.getNationCode())) {
                        val arrCurrencyDataInfo = mCurrencyDataInfo.getArrCurrencyDataInfo(DeviceInfo.getNationCode())
                        CurrencySelectDialog(v.getSafeContext())
                                .setArrCurrencyData(arrCurrencyDataInfo)
                                .setCurrency(SharedPreferenceManager.getInstance().currencyCode)
                                .show()
                    }
                }
                R.id.language_layout -> {
                    LanguageDialog(v.getSafeContext())
                            .setLanguage(SharedPreferenceManager.getInstance().getLocale())
                            .show()
                }
                R.id.shop_to_layout -> {
                    // The ship-to picker is an in-layout view made visible, not a separate window.
                    // The current selection comes from shipToNationCheck.
                    if (FirebaseRemoteManager.getShiptoNationRemote() != null) {
                        val shipToNationDialog = ShipToNationDialog(this)
                        FirebaseRemoteManager.getShiptoNationRemote()?.let {
                            shipToNationDialog.setShiptoNationDatas(it.getArrWithNationCd(DeviceInfo.getNationCode()))
                                    .setMajorShiptoNation(FirebaseRemoteManager.getRemoteMajorShiptoNation())
                                    .setArrShiptoNationCheck(shipToNationCheck)
                            shipToNationDialog.visibility = View.VISIBLE
                        }
                    }
                }
                // The nation list is prepared through loginChangeSite before being shown. Any
                // exception is printed and the dialog stays hidden.
                R.id.nation_select_btn -> {
                    try {
                        findViewById<NationSelectDialog>(R.id.nation_select_dialog).loginChangeSite()
                        findViewById<NationSelectDialog>(R.id.nation_select_dialog).visibility = View.VISIBLE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Works out the font-size label. When the system size is used, the label says so. Otherwise
     * the saved chat size in pixels is matched against the size dimensions, and any value that
     * matches none of them, including the normal size, is labelled normal.
     */
    fun initFontSizeText() {
        val fontSizeText = StringBuilder()
        if (SharedPreferenceManager.getInstance().isSystemFontSize) {
            fontSizeText.append(MultilangUtil.getMultiLang(R.string.system))
        } else {
            val chatFontSize = SharedPreferenceManager.getInstance().chatFontSize
            when (chatFontSize) {
                resources.getDimensionPixelSize(R.dimen.font_size_very_small) -> fontSizeText.append(MultilangUtil.getMultiLang(R.string.very_small))
                resources.getDimensionPixelSize(R.dimen.font_size_small) -> fontSizeText.append(MultilangUtil.getMultiLang(R.string.small))
                resources.getDimensionPixelSize(R.dimen.font_size_large) -> fontSizeText.append(MultilangUtil.getMultiLang(R.string.large))
                resources.getDimensionPixelSize(R.dimen.font_size_very_large) -> fontSizeText.append(MultilangUtil.getMultiLang(R.string.very_large))
                else -> fontSizeText.append(MultilangUtil.getMultiLang(R.string.normal))
            }
        }
        (viewBinding as SettingActivityBinding).fontSizeText.text = fontSizeText.toString()
    }

    /**
     * Callback for a site change. If the code is unchanged, it only fills an empty default. If the
     * user is signed out, it switches at once. If signed in, it first re-links the account for the
     * new nation, and only on success saves settings, stores the nation, re-registers the push
     * token and restarts MainActivity.
     */
    override fun changeNation(nationCd: String?) {
        try {
            if (!QUtil.safeEqual(nationCd, DeviceInfo.getNationCode())) {
                // The current code is captured before the request, so it can be put back if
                // re-linking fails.
                val historyNation = DeviceInfo.getNationCode()
                if (DeviceInfo.isLogin()) {

                    viewModel.showProgress()

                    // 국가를 변경하려 했는데 결과가 연동이 안되었을때 다시 연동하게 함
                    loginManager.init(this).NationCd(nationCd).registerLinkedMember(this,
                            "", "", "LOGIN",
                            object : APIListener<String?>() {
                                override fun inBackground(response: APIModel?): String? {
                                    if (response != null) {
                                        // Runs off the main thread. A null response, or successYN
                                        // "N" with resultCd -2001, gives "N", and every other
                                        // response gives "Y". Only "Y" lets the site change go
                                        // ahead.
                                        return if (QUtil.safeEqual(response.successYN, "N") && (response.resultCd == -2001)) {
                                            "N"
                                        } else "Y"
                                    } else {
                                        return "N"
                                    }
                                }

                                override fun onPostExcute(result: String?) {
                                    viewModel.hideProgress()

                                    // On failure the previous code is stored again and
                                    // LinkedNationPopup is shown with the old and requested codes.
                                    // nationCd is asserted non-null here because this branch is
                                    // only reached for a code that differed from the current one.
                                    if (!QUtil.safeEqualYn(result)) {
                                        // 재연동 창 띄우기
                                        // 국가 코드 원복
                                        DeviceInfo.setDefaultNationCd(historyNation)
                                        findViewById<LinkedNationPopup>(R.id.linked_nation_popup).setNation(historyNation, nationCd!!)
                                        findViewById<LinkedNationPopup>(R.id.linked_nation_popup).visibility = View.VISIBLE
                                    } else {
                                        // Pending setting changes are pushed first, and the site
                                        // switch runs as the follow-up. If setAllowInfo takes its
                                        // user-mode branch, this follow-up does not run, and
                                        // MainActivity is restarted without the new nation being
                                        // stored.
                                        changeServerAllowInfo(Runnable {
                                            DeviceInfo.setDefaultNationCd(nationCd)
                                            VeldarenAddrAPI.requestRegisterPushToken(this@SettingsActivity, true)
                                            goMainActivity(true)
                                        })
                                    }
                                }
                            })
                } else {
                    DeviceInfo.setDefaultNationCd(nationCd)
                    VeldarenAddrAPI.requestRegisterPushToken(this@SettingsActivity, true)
                    goMainActivity(true)
                }

            } else {
                // Same nation selected again: nothing changes, except that an empty stored default
                // is filled.
                if (DeviceInfo.isEmptyDefaultNationCd()) {
                    DeviceInfo.setDefaultNationCd(nationCd)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the MainActivity static flags before starting it, so it reloads on the home tab with a
     * refreshed floating view. isShowLoading only adds the show_loading extra. Both variants send
     * reloadFragment "Y" and change_site true.
     */
    private fun goMainActivity(isShowLoading: Boolean) {
        try {
            MainActivity.isDeferenceNation = true
            MainActivity.isGoHomeTab = true
            MainActivity.setReloadFloatingView(true)

            val startActivityManager = StartActivityManager(this@SettingsActivity)
            if (isShowLoading) {
                startActivityManager.activity(MainActivity::class.java)
                        .putExtra("reloadFragment", "Y")
                        .putExtra("show_loading", true)
                        .putExtra("change_site", true)
                        .start()
            } else {
                startActivityManager.activity(MainActivity::class.java)
                        .putExtra("reloadFragment", "Y")
                        .putExtra("change_site", true)
                        .start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Labels the current language from the default Locale. Chinese shows the traditional label
     * only for country HK and the simplified label for any other country. Any language not listed
     * shows English.
     */
    private fun initLanguage() {
        val currentLocale = Locale.getDefault().language
        if (QUtil.safeEqual(currentLocale, "ja")) {
            findViewById<TextView>(R.id.language_text).text = "日本語"
        } else if (QUtil.safeEqual(currentLocale, "in")) {
            findViewById<TextView>(R.id.language_text).text = "Indonesian"
        } else if (QUtil.safeEqual(currentLocale, "zh")) {
            if (QUtil.safeEqual(Locale.getDefault().country, "HK")) {
                findViewById<TextView>(R.id.language_text).text = "中文繁體"
            } else {
                findViewById<TextView>(R.id.language_text).text = "简体中文"
            }
        } else if (QUtil.safeEqual(currentLocale, "th")) {
            findViewById<TextView>(R.id.language_text).text = "ภาษาไทย"
        } else if (QUtil.safeEqual(currentLocale, "ru")) {
            findViewById<TextView>(R.id.language_text).text = "Русский"
        } else if (QUtil.safeEqual(currentLocale, "vi")) {
            findViewById<TextView>(R.id.language_text).text = "Tiếng Việt"
        } else if (QUtil.safeEqual(currentLocale, "ko")) {
            findViewById<TextView>(R.id.language_text).text = "한국어"
        } else if (QUtil.safeEqual(currentLocale, "es")) {
            findViewById<TextView>(R.id.language_text).text = "español"
        } else {
            findViewById<TextView>(R.id.language_text).text = "English"
        }
    }

    /**
     * Re-reads the remote currency table. The row is shown only if the current nation has
     * currencies, and its text becomes "CODE (disp)" from the first entry whose code equals the
     * saved currency. For example, saved code ABC with disp X gives "ABC (X)". If nothing matches,
     * the layout text is left as it was.
     */
    private fun reloadCurrencyLayout() {
        this.mCurrencyDataInfo = FirebaseRemoteManager.getCurrencyDataInfoRemote()

        if (mCurrencyDataInfo != null && mCurrencyDataInfo.isCheckExistNation(DeviceInfo.getNationCode())) {
            findViewById<FrameLayout>(R.id.currency_layout).visibility = View.VISIBLE
            val arrCurrencyDataInfo = mCurrencyDataInfo.getArrCurrencyDataInfo(DeviceInfo.getNationCode())
            if (arrCurrencyDataInfo != null && arrCurrencyDataInfo.size > 0) {
                for (info in arrCurrencyDataInfo) {
                    if (QUtil.safeEqual(SharedPreferenceManager.getInstance().currencyCode, info.code)) {
                        findViewById<TextView>(R.id.currency_text).text = String.format("%s (%s)", SharedPreferenceManager.getInstance().currencyCode, info.disp)
                        break
                    }
                }
            }
        } else {
            findViewById<FrameLayout>(R.id.currency_layout).visibility = View.GONE
        }
    }

    /**
     * Fills the ship-to label from the remote list after it is ordered by the major-nation list.
     * With no saved ship-to, it shows the first entry whose nation_cd is empty. Each name is
     * looked up by nationToLanguage and falls back to the "en" key when that is empty.
     */
    private fun initShipToNation() {
        val shiptoNationDataInfo = FirebaseRemoteManager.getShiptoNationRemote()
        if (shiptoNationDataInfo != null) {
            var qpostSiteDatas = shiptoNationDataInfo.getArrWithNationCd(DeviceInfo.getNationCode())
            qpostSiteDatas = QUtil.orderByMajor(qpostSiteDatas, FirebaseRemoteManager.getRemoteMajorShiptoNation())
            if (TextUtils.isEmpty(DeviceInfo.getShiptoNation())) {
                shipToNationCheck = ""
                for (i in qpostSiteDatas.indices) {
                    if (TextUtils.isEmpty(qpostSiteDatas[i].nation_cd)) {
                        if (TextUtils.isEmpty(qpostSiteDatas[i].nation_nm[nationToLanguage]))
                            findViewById<TextView>(R.id.delivery_text).text = qpostSiteDatas[i].nation_nm["en"]
                        else
                            findViewById<TextView>(R.id.delivery_text).text = qpostSiteDatas[i].nation_nm[nationToLanguage]
                        break
                    }
                }
            } else {
                var hasFlag = false
                // The search starts at index 1, so the first entry of the ordered list is never
                // matched against the saved ship-to code.
                for (i in 1 until qpostSiteDatas.size) {
                    if (QUtil.safeEqual(qpostSiteDatas[i].nation_cd, DeviceInfo.getShiptoNation())) {
                        shipToNationCheck = qpostSiteDatas[i].nation_cd!!
                        if (TextUtils.isEmpty(qpostSiteDatas[i].nation_nm[nationToLanguage]))
                            findViewById<TextView>(R.id.delivery_text).text = qpostSiteDatas[i].nation_nm["en"]
                        else
                            findViewById<TextView>(R.id.delivery_text).text = qpostSiteDatas[i].nation_nm[nationToLanguage]
                        hasFlag = true
                        break
                    }
                }

                // 저장된 배송 국가와 일치하는 항목이 없을 때
                if (!hasFlag) {
                    // When the saved code is not in the list: for US and QB the ship-to is cleared
                    // in preferences and in the hidden main WebView, and the empty-code entry's
                    // name is shown. For any other site the ship-to is reset to the site's own
                    // code, and the raw code is shown as the label.
                    if (QUtil.safeEqual(DeviceInfo.getNationCode(), "US") || QUtil.safeEqual(DeviceInfo.getNationCode(), "QB")) {
                        shipToNationCheck = ""
                        MainActivity.getMainHiddenWebView(this).setShipTo("")
                        DeviceInfo.setShiptoNation("")
                        for (i in qpostSiteDatas.indices) {
                            if (TextUtils.isEmpty(qpostSiteDatas[i].nation_cd)) {
                                if (TextUtils.isEmpty(qpostSiteDatas[i].nation_nm[nationToLanguage]))
                                    findViewById<TextView>(R.id.delivery_text).text = qpostSiteDatas[i].nation_nm["en"]
                                else
                                    findViewById<TextView>(R.id.delivery_text).text = qpostSiteDatas[i].nation_nm[nationToLanguage]
                                break
                            }
                        }
                    } else {
                        MainActivity.getMainHiddenWebView(this).setShipTo(DeviceInfo.getNationCode())
                        DeviceInfo.setShiptoNation(DeviceInfo.getNationCode())
                        findViewById<TextView>(R.id.delivery_text).text = DeviceInfo.getNationCode()
                    }
                }

            }
        }
    }

    /**
     * Key used to look up nation names. It is the configuration locale's language, with "zh"
     * turned into "zh-cn". For example, a Japanese locale gives "ja", and any Chinese locale gives
     * "zh-cn" whatever its country.
     */
    private val nationToLanguage: String
        get() {
            var nationLanguage = resources.configuration.locale.language
            if (QUtil.safeEqual(nationLanguage, "zh")) {
                nationLanguage = "zh-cn"
            }
            return nationLanguage
        }

    /**
     * The listener is attached before check() is called, so it does fire for the initial
     * selection. The isCreated guard is what stops that first call from saving and toasting. A
     * stored value matching no enum ordinal leaves every radio unchecked.
     */
    private fun initMsgSaveTime() {
        findViewById<RadioGroup>(R.id.message_save_group).setOnCheckedChangeListener { group, checkedId ->
            if (!isCreated) {
                var alertText = ""
                when (checkedId) {
                    R.id.save_one_mon -> {
                        SharedPreferenceManager.getInstance().setMessageSaveTime(SAVE_MSG_TIME.ONE_MON.ordinal)
                        alertText = MultilangUtil.getMultiLang(R.string.message_save_one_mon_alert)
                    }
                    R.id.save_six_mon -> {
                        SharedPreferenceManager.getInstance().setMessageSaveTime(SAVE_MSG_TIME.SIX_MON.ordinal)
                        alertText = MultilangUtil.getMultiLang(R.string.message_save_six_mon_alert)
                    }
                    R.id.save_year -> {
                        SharedPreferenceManager.getInstance().setMessageSaveTime(SAVE_MSG_TIME.ONE_YEAR.ordinal)
                        alertText = MultilangUtil.getMultiLang(R.string.message_save_one_year_alert)
                    }
                    R.id.save_all -> {
                        SharedPreferenceManager.getInstance().setMessageSaveTime(SAVE_MSG_TIME.ALL_TIME.ordinal)
                        alertText = MultilangUtil.getMultiLang(R.string.message_save_all_alert)
                    }
                }
                // Toasts the alert for the chosen period. An id outside the four cases would toast
                // an empty string.
                ToastUtil.showToastCenter(alertText)
            }
        }
        val msgSaveTime = SharedPreferenceManager.getInstance().getMessageSaveTime()
        if (msgSaveTime == SAVE_MSG_TIME.ALL_TIME.ordinal) {
            findViewById<RadioGroup>(R.id.message_save_group).check(R.id.save_all)
        } else if (msgSaveTime == SAVE_MSG_TIME.ONE_YEAR.ordinal) {
            findViewById<RadioGroup>(R.id.message_save_group).check(R.id.save_year)
        } else if (msgSaveTime == SAVE_MSG_TIME.SIX_MON.ordinal) {
            findViewById<RadioGroup>(R.id.message_save_group).check(R.id.save_six_mon)
        } else if (msgSaveTime == SAVE_MSG_TIME.ONE_MON.ordinal) {
            findViewById<RadioGroup>(R.id.message_save_group).check(R.id.save_one_mon)
        }
    }

    /**
     * Opens a bottom sheet with one delete button. Tapping it wipes saved login data and search
     * history, then clears WebView data, then dismisses the sheet.
     */
    fun onSettingRemoveClick(v: View) {
        val bottomSheepDialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
        bottomSheepDialog.addButton(CustomBottomSheetDialog.ButtonView(MultilangUtil.getMultiLang(R.string.del),
                ContextCompat.getColor(baseContext, R.color.app_theme_button_delete), { view ->
            deleteRecord()
            deleteCache() // 웹클릭 정보 삭제.
            bottomSheepDialog.dismiss()
        }))
        bottomSheepDialog.setBindListener(object : CustomBottomSheetDialog.BindListener {
            override fun bind(dialog: BottomSheetDialog) {
                val bottomSheet = dialog.findViewById<View>(R.id.root_view)
                val behavior = BottomSheetBehavior.from(bottomSheet!!.parent as View)
            }
        })
        viewModel.showBottomSheetDialog(bottomSheepDialog)
    }

    /**
     * 히스토리 지운다
     */
    private fun deleteRecord() {
        // Clears page logs, both the ID and phone-number login credentials with their save flags,
        // and the recent web and image search lists. It then flags MainActivity that history was
        // deleted.
        PageLogPreference.getInstance(this).clearDatas() //페이지로그 clear
        SharedPreferenceManager.getInstance().setSaveLoginId("") //로그인아이디 clear
        SharedPreferenceManager.getInstance().setSaveLoginPwd("") //로그인비밀번호 clear
        SharedPreferenceManager.getInstance().setSaveLoginYn("N") //아이디 비밀번호 저장안함
        SharedPreferenceManager.getInstance().setLoginPhoneNumber("")
        SharedPreferenceManager.getInstance().setLoginPwByPhoneNum("")
        SharedPreferenceManager.getInstance().setSavePwByPhone("N")
        LatelyWebSearchKeyword().removeSearchInfo() // 최근 웹 검색어 삭제
        SearchImageHistoryInfo().removeSearchInfo() // 이미지 검색 기록 삭제
        MainActivity.setDeletHistory(true)
    }

    /**
     * A temporary WebView is created only to call the clearing methods. clearCache(true) also
     * removes disk files. The success toast sits in finally, so it appears even if a step throws.
     */
    private fun deleteCache() {
        try {
            val mWebView = WebView(this)
            mWebView.clearHistory()
            mWebView.clearSslPreferences()
            mWebView.clearCache(true)
            deleteDatabase("webview.db")
            deleteDatabase("webviewCache.db")
            mWebView.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.success_delete))
        }
    }

    override fun onBackButtonClick(v: View) {
        onBackPressed()
    }

    /**
     * Back first closes an open nation picker. Otherwise pending setting changes are sent, and the
     * screen finishes only when the follow-up runs, which is after the save answers, or at once if
     * nothing changed or the user is signed out.
     */
    override fun onBackPressed() {
        if (findViewById<NationSelectDialog>(R.id.nation_select_dialog).visibility == View.VISIBLE) {
            findViewById<NationSelectDialog>(R.id.nation_select_dialog).visibility = View.GONE
        } else {
            changeServerAllowInfo(Runnable { this@SettingsActivity.finish() })
        }
    }

    // 로그인되어 있지 않다면 서버에 보내지 않고 바로 afterRun 실행
    fun changeServerAllowInfo(afterRun: Runnable) {
        if (DeviceInfo.isLogin()) {
            // addrSync is reset on every call, so a sync flag from an earlier save cannot carry
            // over.
            var isChanged = false
            addrSync = false

            // 서버에 변경된 정보 넘겨줌
            val searchYn = if (findViewById<BasicSwitchView>(R.id.my_info_search_check_box).isChecked()) "Y" else "N"
            val autoFriendYn = if (findViewById<BasicSwitchView>(R.id.friend_auto_check_box).isChecked()) "Y" else "N"
            val autoJoinYn = if (findViewById<BasicSwitchView>(R.id.auto_join_check_box).isChecked()) "Y" else "N"
            val userMode = if (findViewById<CheckBox>(R.id.user_mode_curator_chkbx).isChecked()) "S" else "G"

            // Search, auto-friend and user mode are checked together, and auto-join separately,
            // because only auto-join triggers the address-book sync.
            if (!(QUtil.safeEqual(searchYn, mSearchYn) && QUtil.safeEqual(autoFriendYn, mAutoFriendYn) && QUtil.safeEqual(userMode, mUserMode))) {
                isChanged = true
                if (!(QUtil.safeEqual(userMode, mUserMode))) {//유저모드가 변경 된 경우
                    val intent = Intent()
                    intent.putExtra(USER_MODE_CHANGED, true)
                    setResult(Activity.RESULT_OK, intent)
                }
            }
            if (!QUtil.safeEqual(autoJoinYn, mAutoJoin)) {
                addrSync = true
                isChanged = true
            }
            if (isChanged) {
                setAllowInfo(autoFriendYn, searchYn, autoJoinYn, userMode, afterRun)
            } else {
                afterRun.run()
            }
        } else {
            afterRun.run()
        }
    }

    /**
     * API - 설정된 아이디 검색 허용 여부 / 친구 자동 추가 여부 / 버디링크 가입 시 친구 자동 추가 여부 / 유저 모드 정보를 서버에 세팅
     */
    private fun setAllowInfo(autoFriendYn: String, searchYn: String, autoJoinYn: String, userMode: String, afterRun: Runnable) {
        viewModel.showProgress()

        viewModel.addDisposable(APIClient.toServer().setAppSetting(autoFriendYn, searchYn, autoJoinYn, userMode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn { t: Throwable ->
                    ToastUtil.showToastDeveloper(t.message.toString())
                    Response(NonDataInfo())
                }
                .subscribe { data: Response<*>? ->
                    viewModel.hideProgress()

                    // On success the new values go into userSetting and are persisted. On failure
                    // a fail toast is shown, and afterRun still runs, so leaving the screen is not
                    // blocked.
                    if (data != null && data.isSuccessYN) {

                        ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.upphnum_success))

                        userSetting.settingSearchYn = searchYn
                        userSetting.settingAutoAddFriendYn = autoFriendYn
                        userSetting.settingAutoJoinYn = autoJoinYn
                        userSetting.appUserMode = userMode

                        userSetting.setSharedModel()

                        // 버디링크가입 시 친구 자동 등록이 변경 된 경우 주소록 동기화
                        if (addrSync) {
                            // Runs only if auto-join changed. It clears the last-read message time
                            // after the address sync, before its empty onPost.
                            AddressSyncManager.getInstance(this).setMethodAfterSync(object : Work<Any, Any>() {
                                override fun inBack(param: Any?) {
                                    SharedPreferenceManager.getInstance().setLastQpostMsgReadTime("")
                                }

                                override fun onPost(param: Any?) {}
                            }).sync()
                        }

                        // 유저모드 변경
                        val myInfo = Veldaren.getInstance().myInfo
                        // If the saved mode differs from the in-memory profile, the profile is
                        // updated and MainActivity is restarted instead of running afterRun.
                        // Otherwise the caller's follow-up runs.
                        if (myInfo != null && !QUtil.safeEqual(myInfo.app_user_mode, userMode)) {
                            myInfo.app_user_mode = userMode

                            goMainActivity(false)

                        } else {
                            afterRun.run()
                        }
                    } else {
                        ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_to_save))
                        afterRun.run()
                    }
                })
    }

    /**
     * API - 설정된 아이디 검색 허용 여부 / 친구 자동 추가 여부 / 버디링크 가입 시 친구 자동 추가 여부 / 유저 모드 정보 조회
     */
    private fun setMySearchInfo() {
        viewModel.addDisposable(APIClient.toServer().getAppSetting().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn { t: Throwable ->
                    ToastUtil.showToastDeveloper(t.message.toString())
                    SettingResponse(arrayListOf(), arrayListOf())
                }
                .subscribe { data: SettingResponse<ArrayList<MyAllowToSearchInfo>, ArrayList<BlockMemberInfo>>? ->
                    if (data != null && data.data != null && data.data!!.size > 0) {
                        // Only the first entry of the returned list is read.
                        val info = data.data!![0] as MyAllowToSearchInfo

                        // Anything other than "Y" counts as off, and user mode likewise becomes
                        // "G" for anything other than "S".
                        if (info.searchYn == "Y") {
                            mSearchYn = "Y"
                            findViewById<BasicSwitchView>(R.id.my_info_search_check_box).isChecked(true)
                            changeMyInfoAlarm(true)
                        } else {
                            mSearchYn = "N"
                            findViewById<BasicSwitchView>(R.id.my_info_search_check_box).isChecked(false)
                            changeMyInfoAlarm(false)
                        }
                        userSetting.settingSearchYn = mSearchYn

                        // 친구 자동 등록
                        if (info.autoFriendYn == "Y") {
                            mAutoFriendYn = "Y"
                            findViewById<BasicSwitchView>(R.id.friend_auto_check_box).isChecked(true)
                            changeFriendAutoAlarm(true)
                        } else {
                            mAutoFriendYn = "N"
                            findViewById<BasicSwitchView>(R.id.friend_auto_check_box).isChecked(false)
                            changeFriendAutoAlarm(false)
                        }
                        userSetting.settingAutoAddFriendYn = mAutoFriendYn

                        // 버디링크 가입시 친구 자동 등록
                        if (info.qdYn == "Y") {
                            mAutoJoin = "Y"
                            findViewById<BasicSwitchView>(R.id.auto_join_check_box).isChecked(true)
                            changeAutoJoinAlarm(true)
                        } else {
                            mAutoJoin = "N"
                            findViewById<BasicSwitchView>(R.id.auto_join_check_box).isChecked(false)
                            changeAutoJoinAlarm(false)
                        }
                        userSetting.settingAutoJoinYn = mAutoJoin

                        // 유저 모드
                        if (info.app_user_mode == "S") {
                            mUserMode = "S"
                            findViewById<CheckBox>(R.id.user_mode_curator_chkbx).isChecked = true
                            findViewById<CheckBox>(R.id.user_mode_basic_chkbx).isChecked = false
                        } else {
                            mUserMode = "G"
                            findViewById<CheckBox>(R.id.user_mode_curator_chkbx).isChecked = false
                            findViewById<CheckBox>(R.id.user_mode_basic_chkbx).isChecked = true
                        }
                        userSetting.appUserMode = mUserMode


                        // 큐레이터 계정이면 유저 모드 변경 가능하게!
                        if (info.curator_yn == "Y") {
                            mCuratorYn = "Y"

                            findViewById<ConstraintLayout>(R.id.user_mode_select_layout).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.change_user_mode_contents).setText(R.string.change_user_mode_explain_for_able)
                        } else {
                            mCuratorYn = "N"
                            findViewById<ConstraintLayout>(R.id.user_mode_select_layout).visibility = View.GONE
                            findViewById<TextView>(R.id.change_user_mode_contents).setText(R.string.change_user_mode_explain_for_enable)
                        }
                        userSetting.curatorYn = mCuratorYn


                        userSetting.setSharedModel()
                    }
                })
    }

    /**
     * Same mapping as setMySearchInfo, but from the cached userSetting, and without persisting.
     * The screen shows last known values before the server answers.
     */
    private fun setInfoByPreference() {
        if (userSetting.settingSearchYn == "Y") {
            mSearchYn = "Y"
            findViewById<BasicSwitchView>(R.id.my_info_search_check_box).isChecked(true)
            changeMyInfoAlarm(true)
        } else {
            mSearchYn = "N"
            findViewById<BasicSwitchView>(R.id.my_info_search_check_box).isChecked(false)
            changeMyInfoAlarm(false)
        }
        if (userSetting.settingAutoAddFriendYn == "Y") {
            mAutoFriendYn = "Y"
            findViewById<BasicSwitchView>(R.id.friend_auto_check_box).isChecked(true)
            changeFriendAutoAlarm(true)
        } else {
            mAutoFriendYn = "N"
            findViewById<BasicSwitchView>(R.id.friend_auto_check_box).isChecked(false)
            changeFriendAutoAlarm(false)
        }
        if (userSetting.settingAutoJoinYn == "Y") {
            mAutoJoin = "Y"
            findViewById<BasicSwitchView>(R.id.auto_join_check_box).isChecked(true)
            changeAutoJoinAlarm(true)
        } else {
            mAutoJoin = "N"
            findViewById<BasicSwitchView>(R.id.auto_join_check_box).isChecked(false)
            changeAutoJoinAlarm(false)
        }
        if (userSetting.appUserMode == "S") {
            mUserMode = "S"
            findViewById<CheckBox>(R.id.user_mode_curator_chkbx).isChecked = true
            findViewById<CheckBox>(R.id.user_mode_basic_chkbx).isChecked = false
        } else {
            mUserMode = "G"
            findViewById<CheckBox>(R.id.user_mode_curator_chkbx).isChecked = false
            findViewById<CheckBox>(R.id.user_mode_basic_chkbx).isChecked = true
        }

        if (userSetting.curatorYn == "Y") {
            mCuratorYn = "Y"
            findViewById<ConstraintLayout>(R.id.user_mode_select_layout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.change_user_mode_contents).setText(R.string.change_user_mode_explain_for_able)
        } else {
            mCuratorYn = "N"

            findViewById<ConstraintLayout>(R.id.user_mode_select_layout).visibility = View.GONE
            findViewById<TextView>(R.id.change_user_mode_contents).setText(R.string.change_user_mode_explain_for_enable)
        }
    }

    // 내정보 검색 허용
    private fun changeMyInfoAlarm(state: Boolean) {
        if (state) {
            findViewById<TextView>(R.id.my_info_search_check_title).setText(R.string.search_access)
            findViewById<TextView>(R.id.my_info_search_check_title).setTextColor(ContextCompat.getColor(Veldaren.getInstance(), R.color.app_theme_color))
        } else {
            findViewById<TextView>(R.id.my_info_search_check_title).setText(R.string.search_access)
            findViewById<TextView>(R.id.my_info_search_check_title).setTextColor(Color.parseColor("#303030"))
        }
    }

    // 친구 자동 등록
    private fun changeFriendAutoAlarm(state: Boolean) {
        if (state) {
            findViewById<TextView>(R.id.friend_auto_check_title).setText(R.string.auto_add_friend)
            findViewById<TextView>(R.id.friend_auto_check_title).setTextColor(ContextCompat.getColor(Veldaren.getInstance(), R.color.app_theme_color))
        } else {
            findViewById<TextView>(R.id.friend_auto_check_title).setText(R.string.auto_add_friend)
            findViewById<TextView>(R.id.friend_auto_check_title).setTextColor(Color.parseColor("#303030"))
        }
    }

    // 버디링크 가입시 친구 자동 등록
    private fun changeAutoJoinAlarm(state: Boolean) {
        if (state) {
            findViewById<TextView>(R.id.auto_join_check_title).setText(R.string.auto_join)
            findViewById<TextView>(R.id.auto_join_check_title).setTextColor(ContextCompat.getColor(Veldaren.getInstance(), R.color.app_theme_color))
        } else {
            findViewById<TextView>(R.id.auto_join_check_title).setText(R.string.auto_join)
            findViewById<TextView>(R.id.auto_join_check_title).setTextColor(Color.parseColor("#303030"))
        }
    }

    /**
     * A return from the block-friends screen reloads all server settings. Any other return resets
     * the user-mode checkboxes from the in-memory profile.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == StartActivityManager.SET_REQUEST_CODE.BLOCK_FRIENDS_RELOAD_FOR_SETTINGS.ordinal) {
            setMySearchInfo()
        } else {
            setUserMode()
        }
    }

    /**
     * Runs on every return to the screen. The developer button follows the stored flag, and the
     * user-mode checkboxes and their baseline follow the profile.
     */
    override fun onResume() {
        super.onResume()
        initDeveloperMode()
        setUserMode()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Sets both checkboxes and the mUserMode baseline from the in-memory profile. A null profile,
     * or any mode other than "S", gives basic mode "G".
     */
    fun setUserMode() {
        val myInfo = Veldaren.getInstance().myInfo

        if (myInfo != null && myInfo.app_user_mode == "S") {
            mUserMode = "S"
            findViewById<CheckBox>(R.id.user_mode_curator_chkbx).isChecked = true
            findViewById<CheckBox>(R.id.user_mode_basic_chkbx).isChecked = false
        } else {
            mUserMode = "G"
            findViewById<CheckBox>(R.id.user_mode_curator_chkbx).isChecked = false
            findViewById<CheckBox>(R.id.user_mode_basic_chkbx).isChecked = true
        }
    }

    /**
     * The developer option button is shown only while the stored developer flag is on.
     */
    private fun initDeveloperMode() {

        val developerOptionButton = findViewById<Button>(R.id.developer_option_button)

        if (DeveloperModeInfo.instance.getSharedModel().isDeveloperModeOnYn) {
            developerOptionButton.visibility = View.VISIBLE
        } else {
            developerOptionButton.visibility = View.GONE
        }
    }

    // ---------------------------   Developer Mode
    fun onDeveloperOptionButtonClick(sender: View) {
        StartActivityManager(sender.context).activity(DeveloperOptionActivity::class.java).start()
    }

    /**
     * Hidden toggle. The count starts at 0, and taps 1 to 10 only raise it to 10. The 11th tap
     * flips the stored developer flag, resets the count, persists the change and refreshes the
     * button, so each toggle takes 11 taps.
     */
    fun onShowDeveloperMode(view: View) {

        if (showDeveloperModeClickCount != 10) {
            showDeveloperModeClickCount++
        } else {
            val developerModeInfo = DeveloperModeInfo.instance.getSharedModel()

            if (developerModeInfo.isDeveloperModeOnYn) {
                ToastUtil.showToastCenter("Developer Mode off!")
                developerModeInfo.isDeveloperModeOnYn = false
                showDeveloperModeClickCount = 0
            } else {
                ToastUtil.showToastCenter("Developer Mode on!")
                developerModeInfo.isDeveloperModeOnYn = true
                showDeveloperModeClickCount = 0
            }
            developerModeInfo.setSharedModel()

            initDeveloperMode()
        }
    }

}
