/*
 * Backs a developer settings screen: it shows device, push-token and user identifiers, switches
 * logging and feature flags, and runs diagnostics such as exporting the local database, mailing
 * chat logs, opening test web pages and live casts, and checking placeholder counts in string
 * resources. onCreate wires the token selector, the web-URL box and the tagged switches once, and
 * onResume re-reads stored values and re-attaches the button listeners on every return to the
 * screen. Most toggles follow one cycle: read the DeveloperModeInfo model, change a field, save it
 * with setSharedModel, then redraw through initLogButton. The ten per-language maps are shared
 * state, filled by checkStringsResource and then compared by printNotPassedKey.
 */
package net.sytador.qpost.ui.develope

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import androidx.core.content.FileProvider

import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.util.Locale

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.common.OtherConstants
import net.sytador.qpost.common.WorkInBack
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.data.sharedPreference.TokenInfo
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.databinding.DevelopeLayoutBinding
import net.sytador.qpost.lib.LogDirectory
import net.sytador.qpost.lib.Logger
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.ChatLogInfo
import net.sytador.qpost.message.data.ContentsMsgInfo
import net.sytador.qpost.message.data.MessageInfo.FLAG
import net.sytador.qpost.message.thread.MediaSendTask
import net.sytador.qpost.message.ui.ComponentTestActivity
import net.sytador.qpost.message.ui.UiTestActivity
import net.sytador.qpost.message.ui.square.camcoder2.view.CastStartSettingActivity
import net.sytador.qpost.server.APIManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.ui.TargetSelectActivity
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.dialog.StringResourceListDialog
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerActivity
import net.sytador.qpost.ui.video.videoPlayerService.data.LiveCastInfo
import net.sytador.qpost.ui.web.TestWebViewActivity
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QDateUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ShareTypeActivity
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel

/**
 * Implements CompoundButton.OnCheckedChangeListener itself, so every switch prepared by setSwitch
 * reports to onCheckedChanged, which tells the switches apart by view id and tag.
 */
class DeveloperOptionActivity : ViewModelActivity(), CompoundButton.OnCheckedChangeListener {

    /**
     * Holds the log-file list currently opened by showLogFileList, so onBackPressed can close that
     * list before leaving the screen; a new window replaces it on each open.
     */
    private var logFileListWindow: LogFileListWindow? = null

    /**
     * Assigned first thing in onCreate; any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DevelopeLayoutBinding

    /**
     * Each map, one per language, goes from a string resource field name to the number of '%'
     * characters in that language's text; only strings that contain '%' get an entry.
     * checkStringsResource replaces the maps and printNotPassedKey reads them.
     */
    internal var stringResourceEn: HashMap<String, Int> = HashMap()      // ENGLISH
    internal var stringResourceKo: HashMap<String, Int> = HashMap()      // KOREA
    internal var stringResourceTh: HashMap<String, Int> = HashMap()      // THAILAND
    internal var stringResourceVi: HashMap<String, Int> = HashMap()      // VIETNAM
    internal var stringResourceJa: HashMap<String, Int> = HashMap()      // JAPAN
    internal var stringResourceRu: HashMap<String, Int> = HashMap()      // RUSSIA
    internal var stringResourceCn: HashMap<String, Int> = HashMap()      // CHINA(CN)
    internal var stringResourceHk: HashMap<String, Int> = HashMap()      // Hong kong
    internal var stringResourceIn: HashMap<String, Int> = HashMap()      // India
    internal var stringResourceEs: HashMap<String, Int> = HashMap()      // Spain

    /**
     * Language tags visited in this order by checkStringsResource; the two "zh-" tags are split
     * there into language "zh" plus a country code, and the other tags are used as the language as
     * they stand.
     */
    internal var arrNation = arrayOf("en", "ko", "th", "vi", "ja", "ru", "zh-cn", "zh-hk", "in", "es")

    /**
     * Order matters here: the binding must exist before its views are read, and the stored switch
     * and token states are restored before the user can touch them.
     */
    override fun onCreate() {
        binding = setContentLayout(R.layout.develope_layout)
        binding.viewModel = viewModel as TempViewModel
        initWebOpenButtonClickListener()

        setSwitch(R.id.switch_chat_cheat_key)
        setSwitch(R.id.logcat_setting_key)
        setSwitch(R.id.file_log_setting_key)
        setSwitch(R.id.toat_log_setting_key)
        setSwitch(R.id.pv_log_setting_key)

        // Selects the radio button whose stored token equals the token currently registered on the
        // device; if none matches, nothing is checked.
        val tokenTypeRadioGroup = findViewById<RadioGroup>(R.id.token_select_layout)
        val currDeviceToken = SharedPreferenceManager.getInstance().fcmId
        val tokenInfo = TokenInfo().getSharedModel()
        if (QUtil.safeEqual(currDeviceToken, tokenInfo.gcmToken)) {
            tokenTypeRadioGroup.check(R.id.use_gcm)
        } else if (QUtil.safeEqual(currDeviceToken, tokenInfo.devToken)) {
            tokenTypeRadioGroup.check(R.id.use_dev)
        } else if (QUtil.safeEqual(currDeviceToken, tokenInfo.fcmToken)) {
            tokenTypeRadioGroup.check(R.id.use_fcm)
        }

        // With no stored gcmToken the gcm choice is greyed out, because picking it would give an
        // empty token and the listener below would do nothing.
        if (TextUtils.isEmpty(tokenInfo.gcmToken)) {
            val gcmCheckBox = findViewById<View>(R.id.use_gcm)
            gcmCheckBox.isEnabled = false
        }

        // Reads the token model again at change time instead of reusing the copy read above, so
        // the choice always uses the latest stored values.
        tokenTypeRadioGroup.setOnCheckedChangeListener { _: RadioGroup?, checkedId: Int ->
            val tokenInfo = TokenInfo().getSharedModel()
            val registerToken: String? = when (checkedId) {
                R.id.use_gcm -> tokenInfo.gcmToken
                R.id.use_dev -> tokenInfo.devToken
                R.id.use_fcm -> tokenInfo.fcmToken
                else -> null
            }

            // An empty or unknown choice leaves the registration and the shown token untouched;
            // otherwise the token API is called and the gcm token row shows the chosen value.
            if (!TextUtils.isEmpty(registerToken)) {
                VeldarenAddrAPI.checkDisableTokenRegToken(this, true, true, true, false)
                val registid_value_text = findViewById<TextView>(R.id.registid_gcm_token_value)
                registid_value_text.text = registerToken
            }
        }
    }

    /**
     * Attaches this activity as the listener and restores the switch from storage: the four
     * logging switches read DeveloperModeInfo, and any other switch reads a boolean kept under its
     * tag text.
     */
    fun setSwitch(id: Int) {
        val switchSettingListener = findViewById<Switch>(id)
        // A switch missing from the layout or lacking a tag is skipped, since the tag is the
        // storage key for non-logging switches and onCheckedChanged also ignores untagged buttons.
        if (switchSettingListener == null || switchSettingListener.tag == null) {
            return
        }

        // Because the listener is attached before isChecked is set, restoring a stored true state
        // fires onCheckedChanged, which saves the same value again.
        switchSettingListener.setOnCheckedChangeListener(this)

        when (id) {
            R.id.logcat_setting_key, R.id.file_log_setting_key, R.id.toat_log_setting_key, R.id.pv_log_setting_key -> {
                val developerModeInfo = DeveloperModeInfo.instance.getSharedModel()

                when (id) {
                    R.id.logcat_setting_key -> switchSettingListener.isChecked = developerModeInfo.logcatLogOnOff
                    R.id.file_log_setting_key -> switchSettingListener.isChecked = developerModeInfo.fileLogOnOff
                    R.id.toat_log_setting_key -> switchSettingListener.isChecked = developerModeInfo.toastLogOnOff
                    R.id.pv_log_setting_key -> switchSettingListener.isChecked = developerModeInfo.pvLogOnOff
                }
            }
            else -> {
                // For example, a switch whose tag is "chat_cheat" is restored from the boolean
                // stored under "chat_cheat" and saved under that key when toggled.
                val switchOnOff = SharedPreferenceManager.getInstance().getSwichOnOff(switchSettingListener.tag.toString())
                switchSettingListener.isChecked = switchOnOff
            }
        }
    }

    /**
     * Runs on each return to the screen, so tokens, IDs, resource version and flags changed in
     * screens opened from here are shown fresh; the listeners are set again, each replacing the
     * one before.
     */
    override fun onResume() {
        super.onResume()

        // initPushInfo also calls initLogButton, so the on/off images are redrawn from the saved
        // model each time.
        initPushInfo()
        initUserInfo()

        initResourceInfo()

        initLongClickListener()
        initSendLocalDbButtonClickListener()
        initSendLogButtonClickListener()
        initLogDeleteButtonClickListener()
        initCreateChatLogClickListener()
        initServerSettingButton()
        initEchoTestButton()
        initCamcoderButton()
        initIntroGifImgButton()
        initLiveCastLimitButton()

        initLiveCastOnairInfo()
        initLivCastPlayInfo()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Back first closes an open log-file list and stays on this screen; only when no list is
     * showing does the normal back action run.
     */
    override fun onBackPressed() {
        if (logFileListWindow != null && logFileListWindow!!.isShowingLogFileList()) {
            logFileListWindow!!.hideLogFileList()
            return
        }
        super.onBackPressed()
    }

    /**
     * Fills the site ID, the user's qID and the user agent rows; these rows can be copied by long
     * press through initLongClickListener.
     */
    private fun initUserInfo() {
        val id_value_text = findViewById<TextView>(R.id.id_value)
        val qid_value_text = findViewById<TextView>(R.id.qid_value)
        val useragent_value_text = findViewById<TextView>(R.id.useragent_value)
        id_value_text.text = DeviceInfo.getSiteID()
        // myInfo may be null, in which case the qID row is cleared to empty text.
        val myInfo = Veldaren.getInstance().myInfo
        qid_value_text.text = myInfo?.qID
        useragent_value_text.text = QUtil.getCustomUserAgent(this, false)
    }

    /**
     * Shows the registered push token and the QMS token from preferences, then redraws the
     * developer toggle images.
     */
    private fun initPushInfo() {
        val registid_gcm_token_text = findViewById<TextView>(R.id.registid_gcm_token_value)
        val registid_qps_token_text = findViewById<TextView>(R.id.registid_qps_token_value)
        registid_gcm_token_text.text = SharedPreferenceManager.getInstance().fcmId
        registid_qps_token_text.text = SharedPreferenceManager.getInstance().qmsToken

        initLogButton()
    }

    /**
     * Shows the resource version in the row, and tapping the row opens a bottom sheet with the
     * version and every multilingual entry.
     */
    private fun initResourceInfo() {
        val version = findViewById<TextView>(R.id.resource_value)
        version.text = SharedPreferenceManager.getInstance().resourceVersion.toString()

        val resource_info_layout = findViewById<RelativeLayout>(R.id.developer_info_resource_layout)
        resource_info_layout.setOnClickListener {
            val dialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
            dialog.setTitle("다국어 리소스 정보")
            dialog.addContentsView(R.layout.resource_info_dialog)
            dialog.setBindListener { bottomSheetDialog ->
                val version = bottomSheetDialog.findViewById<TextView>(R.id.text_version)
                val info = bottomSheetDialog.findViewById<TextView>(R.id.text_info)
                version!!.text = "앱 리소스 콘텐츠 버전 : ${SharedPreferenceManager.getInstance().resourceVersion}"

                // Builds one "key:value" line per entry of the multilang map, each ending in a
                // newline; an empty map leaves the text blank.
                var infoStr = ""
                for (key in Veldaren.multilang as Map<*, *>) {
                    infoStr += "${key.key}:${key.value}"
                    infoStr += "\n"
                }

                info!!.text = infoStr
            }

            viewModel.showBottomSheetDialog(dialog)
        }
    }

    /**
     * Draws each stored flag as a pair of images where exactly one is visible: the "on" image when
     * the flag is true, the "off" image when it is false. The click handlers below call this again
     * after each change.
     */
    private fun initLogButton() {
        val developerModeInfo = DeveloperModeInfo.instance.getSharedModel()

        // 바레 로그 텍스트 초기화
        if (!developerModeInfo.bareSipLogOnOff) {
            binding.baresipSettingOnBtnImg.visibility = View.GONE
            binding.baresipSettingOffBtnImg.visibility = View.VISIBLE
        } else {
            binding.baresipSettingOnBtnImg.visibility = View.VISIBLE
            binding.baresipSettingOffBtnImg.visibility = View.GONE
        }

        // Landing 페이지에 BuddyLink 표출 관리
        if (!developerModeInfo.showBuddyLinkOnOff) {
            binding.landingBuddyTabSettingOnBtnImg.visibility = View.GONE
            binding.landingBuddyTabSettingOffBtnImg.visibility = View.VISIBLE
        } else {
            binding.landingBuddyTabSettingOnBtnImg.visibility = View.VISIBLE
            binding.landingBuddyTabSettingOffBtnImg.visibility = View.GONE
        }

        // 모바일 경로 텍스트 초기화
        if (!developerModeInfo.mobilePathOnOff) {
            binding.mobilePathSettingOnBtnImg.visibility = View.GONE
            binding.mobilePathSettingOffBtnImg.visibility = View.VISIBLE
        } else {
            binding.mobilePathSettingOnBtnImg.visibility = View.VISIBLE
            binding.mobilePathSettingOffBtnImg.visibility = View.GONE
        }

        // 링크 URL 텍스트 초기화
        if (!developerModeInfo.urlShowOnOff) {
            binding.urlShowSettingOnBtnImg.visibility = View.GONE
            binding.urlShowSettingOffBtnImg.visibility = View.VISIBLE
        } else {
            binding.urlShowSettingOnBtnImg.visibility = View.VISIBLE
            binding.urlShowSettingOffBtnImg.visibility = View.GONE
        }

        // Unlike the other pairs, this one tests the flag in the positive branch first, but the
        // outcome is the same: flag true shows the "on" image.
        if (developerModeInfo.isCheckMemoryLeak) {
            binding.memoryLeakBtnOn.visibility = View.VISIBLE
            binding.memoryLeakBtnOff.visibility = View.GONE
        } else {
            binding.memoryLeakBtnOn.visibility = View.GONE
            binding.memoryLeakBtnOff.visibility = View.VISIBLE
        }
    }

    /**
     * Each identifier row copies its current text to the clipboard on long press.
     */
    private fun initLongClickListener() {
        val id_value_text = findViewById<TextView>(R.id.id_value)
        val qid_value_text = findViewById<TextView>(R.id.qid_value)
        val qps_registid_text = findViewById<TextView>(R.id.registid_qps_token_value)
        val gcm_registid_text = findViewById<TextView>(R.id.registid_gcm_token_value)
        val useragent_value_text = findViewById<TextView>(R.id.useragent_value)

        // Returning false reports the long click as not consumed.
        id_value_text.setOnLongClickListener { _ ->
            copyClipBoard(id_value_text.text.toString())
            false
        }

        qid_value_text.setOnLongClickListener { _ ->
            copyClipBoard(qid_value_text.text.toString())
            false
        }

        qps_registid_text.setOnLongClickListener { _ ->
            copyClipBoard(qps_registid_text.text.toString())
            false
        }

        gcm_registid_text.setOnLongClickListener { _ ->
            copyClipBoard(gcm_registid_text.text.toString())
            false
        }

        useragent_value_text.setOnLongClickListener { _ ->
            copyClipBoard(useragent_value_text.text.toString())
            false
        }
    }

    /**
     * Empty text is ignored, so long-pressing an empty row neither touches the clipboard nor shows
     * the toast.
     */
    private fun copyClipBoard(message: String) {
        if (!TextUtils.isEmpty(message)) {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val copyData = ClipData.newPlainText("message", message)
            clipboard.setPrimaryClip(copyData)

            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.copy_clipboard))
        }
    }

    /**
     * Sets up the database export, contact clearing and friend-group reset buttons; the title's
     * version text matches the "104" written into emailMessage.
     */
    private fun initSendLocalDbButtonClickListener() {
        binding.sendDbTitle.text = "[ DB v.104 ]"

        val send_db_to_server_btn = findViewById<Button>(R.id.send_db_to_server)
        val send_db_to_mail_btn = findViewById<Button>(R.id.send_db_to_mail)
        val clear_address_btn = findViewById<Button>(R.id.clear_address)
        val initGroupMatch = findViewById<Button>(R.id.init_group_match)

        send_db_to_server_btn.setOnClickListener {
            // Above API 32 the media permission is asked for, and the storage permission on older
            // versions.
            val navigateStorage = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                Veldaren.PERMISSION.MEDIA
            } else {
                Veldaren.PERMISSION.STORAGE
            }
            // When isCheck returns true the export runs at once; otherwise it waits for onGranted,
            // and a denial does nothing.
            if (navigateStorage.isCheck(this, object : Veldaren.PermissionListener {
                                override fun onGranted() {
                                    sendLocalDbToServerButtonClick(this@DeveloperOptionActivity)
                                }

                                override fun onDenied() {}
                            })) {
                sendLocalDbToServerButtonClick(this@DeveloperOptionActivity)
            }
        }

        send_db_to_mail_btn.setOnClickListener {
            val navigateStorage = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                Veldaren.PERMISSION.MEDIA
            } else {
                Veldaren.PERMISSION.STORAGE
            }
            if (navigateStorage.isCheck(this, object : Veldaren.PermissionListener {
                                override fun onGranted() {
                                    sendLocalDbToMailButtonClick(this@DeveloperOptionActivity)
                                }

                                override fun onDenied() {}
                            })) {
                sendLocalDbToMailButtonClick(this@DeveloperOptionActivity)
            }
        }

        // Clearing contacts asks for confirmation first and calls clearAddress only on the
        // positive button.
        clear_address_btn.setOnClickListener {
            val dialogBuilder = CustomDialog.Builder()
            dialogBuilder.Type(CustomDialog.TYPE.CHECK)
                    .Message(MultilangUtil.getMultiLang(R.string.delete_my_contacts_dialog_description))
                    .PositiveClick { _ ->
                        clearAddress()
                    }
            viewModel.showCustomDialog(dialogBuilder)
        }

        // Clears the stored last-change time for the friend table, with no confirmation or toast.
        initGroupMatch.setOnClickListener {
            SharedPreferenceManager.getInstance().clearLastChgDtFriendTable()
        }
    }

    /**
     * Copies the database out, shows its size, then asks before uploading the copy in the
     * background through MediaSendTask with the type "DB".
     */
    fun sendLocalDbToServerButtonClick(context: Context) {
        val dbFile = getDataBaseFile(context)
        try {
            if (dbFile != null) {
                // Size in kilobytes; above 1024 K it is shown in megabytes. For example 2,621,440
                // bytes gives 2560.0 K, which is over 1024, so the toast shows 2.50 M.
                val fileSize: Float = dbFile.length() / 1024.0f

                if (fileSize > 1024) {
                    ToastUtil.showToastTop(String.format("파일의 사이즈는 %.2f M byte 입니다.", fileSize / 1024.0f))
                } else {
                    ToastUtil.showToastTop(String.format("파일의 사이즈는 %.2f K byte 입니다.", fileSize))
                }
            } else {
                ToastUtil.showToastTop("DB 파일 가져오지 못함")
            }

            // The upload runs only after the positive button, inside WorkInBack's backProcess,
            // using the copied file returned above.
            val dialogBuilder = CustomDialog.Builder()
            dialogBuilder.Type(CustomDialog.TYPE.CHECK).Message("Send DB File")
                    .PositiveClick {
                        object : WorkInBack<Void?>() {
                            override fun backProcess(startVO: Void?) {
                                // 서버로 로컬 데이터 전송
                                MediaSendTask(context).runnable(dbFile, "DB")
                            }
                        }.run()
                    }
            viewModel.showCustomDialog(dialogBuilder)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Mails the copied database file to the fixed receiver list, with emailMessage as the body.
     */
    fun sendLocalDbToMailButtonClick(context: Context) {
        // 로컬 데이터 파일을 메일로 전송
        val logFile = getDataBaseFile(context)
        val contentUris = ArrayList<Uri>()
        var logUri: Uri
        logUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(getApplicationContext(), OtherConstants.FileProvier, logFile)
        } else {
            Uri.fromFile(logFile)
        }
        contentUris.add(logUri)
        Logger.getInstance().sendMail(this, MAIL_RECEIVER, "[Push Infomation]", emailMessage, contentUris)
    }

    /**
     * Asks the server to delete the user's contacts; on success the local contact data is cleared
     * too. The progress shown here is hidden on both the success and the failure path.
     */
    fun clearAddress() {
        viewModel.showProgress(MultilangUtil.getMultiLang(R.string.deleting))
        APIManager.getInstance().requestBuilder().Api("ClearAddress").OnPostExcute(object : APIListener<APIModel>() {
            protected override fun onPostExcute(response: APIModel?) {
                // A null response only writes a file-log entry (when file logging is on) and shows
                // no toast.
                if (response != null) {
                    var msg: String
                    val apiModel = APIManager.getDataArray(response.resultData, APIModel::class.java) as APIModel?

                    if (apiModel == null || response.successYN != "Y") {
                        msg = response.resultMsg
                        viewModel.hideCustomDialog()
                    } else {
                        msg = MultilangUtil.getMultiLang(R.string.delete_complete)
                        clearAddressForMyDB()
                    }

                    ToastUtil.showToastCenter(msg)
                    viewModel.hideProgress()
                } else {
                    val developerModeInfo = DeveloperModeInfo.instance.getSharedModel()
                    Logger.getInstance().log(developerModeInfo.fileLogOnOff, true, 3, "Veldaren", TAG, "SyncFromPhoneBookActivity_clearAddress() >> response == null")
                }
            }

            // The parsed response is passed through unchanged to onPostExcute.
            override fun inBackground(response: APIModel?): APIModel? {
                return response
            }
        }).request()
    }

    /**
     * Resets the person and group sync times, closes the dialog and clears contacts from the local
     * database; any exception from the clear is dropped, and progress is hidden either way.
     */
    fun clearAddressForMyDB() {
        // 동기화 시간을 2011-01-01 시간으로 고정
        SharedPreferenceManager.getInstance().lastChgDtForPerson = "20110101000000"
        SharedPreferenceManager.getInstance().lastChgDtForGroup = "20110101000000"

        viewModel.hideCustomDialog()
        try {
            Contacts.getInstance().clearMyAddress()

        } catch (e: Exception) {

        } finally {
            viewModel.hideProgress()
        }
    }

    /**
     * Mail body built fresh on each read: push type, then the gcm and QPS tokens, then app
     * version, device model, OS release, DB version, user name, qID and UUID.
     */
    val emailMessage: String
        get() {
            val gcmToken = SharedPreferenceManager.getInstance().fcmId
            val qpsToken = SharedPreferenceManager.getInstance().qmsToken
            var addDevInfo = ""

            // If the package lookup fails, the device block is left empty and only the token part
            // is sent.
            try {
                val pinfo = packageManager.getPackageInfo(packageName, 0)
                addDevInfo += String.format("\n\n\nVersion Info = %s\nModel Name = %s\nModel Version = %s\nDB Version = %s\nName = %s\nMy QID = %s\nUUID = %s",
                        pinfo.versionName,
                        Build.MODEL,
                        Build.VERSION.RELEASE,
                        "104",
                        Veldaren.getInstance().myInfo?.custNm,
                        DeviceInfo.getUserQid(),
                        QUtil.getUuidByAndroidId())
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            // The push type is always written as "QMS".
            return String.format("Current Push Type : %s\n\n\n[GCM]\n\n%s\n\n[QPS]\n\n%s%s",
                    "QMS",
                    gcmToken,
                    qpsToken,
                    addDevInfo)
        }

    /**
     * Both buttons open the log-file list window; the number passed is the mode given to
     * LogFileListWindow.
     */
    private fun initSendLogButtonClickListener() {
        val send_log = findViewById<Button>(R.id.send_log)
        val send_log_to_db = findViewById<Button>(R.id.send_log_to_db)

        send_log.setOnClickListener {
            showLogFileList(0)
        }

        send_log_to_db.setOnClickListener {
            showLogFileList(1)
        }
    }

    /**
     * Modes used on this screen: 0 from the send-log button, 1 from the send-log-to-DB button, 2
     * from the delete-file button.
     */
    private fun showLogFileList(send_type: Int) {
        logFileListWindow = LogFileListWindow(this, send_type)
        logFileListWindow!!.showLogFileList()
    }

    private fun initLogDeleteButtonClickListener() {
        val delete_log = findViewById<Button>(R.id.log_clear)
        val all_delete = findViewById<Button>(R.id.log_all_delete)

        // Calls Logger.cleanAll and confirms with a toast; the other button opens the file list in
        // mode 2 instead.
        delete_log.setOnClickListener {
            // 모든 로그 정리
            Logger.getInstance().cleanAll()
            ToastUtil.showToastCenter("정리되었습니다.")
        }

        all_delete.setOnClickListener {
            // 로그 파일 삭제
            showLogFileList(2)
        }
    }

    /**
     * Writes one text file per chat room into the "ChatMessageLog" directory, zips it and mails
     * the zip; any exception on the way is printed and ends the job.
     */
    private fun initCreateChatLogClickListener() {
        val createChatLog = findViewById<Button>(R.id.chat_send_log)
        createChatLog.setOnClickListener {

            // run() is called directly, so the body runs on the thread that handles the click.
            object : Thread() {
                override fun run() {
                    try {
                        val logDir = LogDirectory.newInstance(this@DeveloperOptionActivity, "ChatMessageLog")
                        _createChatLog(logDir)
                        _sendToMail(logDir)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }.run()
        }
    }

    /**
     * Called once from onCreate: the box is prefilled with the stored developer URL, and the clear
     * button empties it.
     */
    private fun initWebOpenButtonClickListener() {
        val webOpenBtn = findViewById<Button>(R.id.web_open_btn)
        val webTextDeleteBtn = findViewById<Button>(R.id.web_text_delete_btn)
        binding.webOpenUrlText.setText(SharedPreferenceManager.getInstance().developeWebUrl)
        webTextDeleteBtn.setOnClickListener { binding.webOpenUrlText.setText("") }

        // The typed URL is passed as it is, along with the current mobile-path flag, to
        // WebPageActivity; the typed text is not saved back to preferences here.
        webOpenBtn.setOnClickListener { view: View ->
            if (binding.webOpenUrlText.text != null) {
                val targetUrl = binding.webOpenUrlText.text.toString()

                StartActivityManager(view.context)
                        .activity(WebPageActivity::class.java)
                        .putExtra("url", targetUrl)
                        .putExtra("is_mobile_path", DeveloperModeInfo.instance.getSharedModel().mobilePathOnOff)
                        .start()
            }
        }
    }

    /**
     * Opens the server settings screen.
     */
    private fun initServerSettingButton() {
        val serverSettingLayout = findViewById<RelativeLayout>(R.id.developer_server_setting_layout)
        serverSettingLayout.setOnClickListener { view ->
            StartActivityManager(view.context)
                    .activity(ServerSettingActivity::class.java)
                    .start()
        }
    }

    /**
     * Tapping sends an echo test request to the server.
     */
    private fun initEchoTestButton() {
        val testLayout = findViewById<RelativeLayout>(R.id.developer_test_layout)
        testLayout.setOnClickListener {
            VeldarenAPI.requestToServerEchoTest(this)
        }
    }

    private fun initCamcoderButton() {
        val camcoderSetting = findViewById<RelativeLayout>(R.id.developer_camcoder_setting_layout)
        camcoderSetting.setOnClickListener { view ->
            StartActivityManager(view.context)
                    .activity(CamcoderSettingActivity::class.java)
                    .start()
        }
    }

    /**
     * Shows the stored intro GIF flag and saves each change to the model at once.
     */
    private fun initIntroGifImgButton() {
        val introGifImgOnOff = DeveloperModeInfo.instance.getSharedModel().introGifImgOnOff
        binding.imgTestOnoffChkbx.isChecked = introGifImgOnOff

        // The model is read again inside the listener so the saved copy keeps any other fields
        // changed since the screen opened.
        binding.imgTestOnoffChkbx.setOnCheckedChangeListener { _, isChecked ->
            val developerInfo = DeveloperModeInfo.instance.getSharedModel()
            developerInfo.introGifImgOnOff = isChecked
            developerInfo.setSharedModel()
        }
    }

    /**
     * Same read, change and save cycle as the intro GIF box, for the live cast limit flag.
     */
    private fun initLiveCastLimitButton() {
        val livecastLimitOnOff = DeveloperModeInfo.instance.getSharedModel().isLivecastLimitOnOff
        binding.livecastLimitTestOnoffChkbx.isChecked = livecastLimitOnOff
        binding.livecastLimitTestOnoffChkbx.setOnCheckedChangeListener { _, isChecked ->
            val developerInfo = DeveloperModeInfo.instance.getSharedModel()
            developerInfo.setLivecastLimitOnOff(isChecked)
            developerInfo.setSharedModel()
        }
    }

    /**
     * Prefills the on-air box with the last saved "livecast_url" value.
     */
    private fun initLiveCastOnairInfo() {
        if (!TextUtils.isEmpty(SharedPreferenceManager.getInstance().getStringData("livecast_url"))) {
            binding.livecastOnairEdit.setText(SharedPreferenceManager.getInstance().getStringData("livecast_url"))
        }

        binding.livecastOnairOpen.setOnClickListener {
            if (!TextUtils.isEmpty(binding.livecastOnairEdit.text.toString())) {
                // The URL is saved before the cast setting screen starts, so it is prefilled on
                // the next visit; an empty box does nothing.
                SharedPreferenceManager.getInstance().setStringData("livecast_url", binding.livecastOnairEdit.text.toString())

                StartActivityManager(this)
                        .activity(CastStartSettingActivity::class.java)
                        .putExtra("store_room_no", Veldaren.getInstance().myInfo!!.squareRoomNo)
                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.STORE_RELOAD_DATA.ordinal)
                        .start()
            }
        }
    }

    /**
     * Prefills the player box with the last saved cast key, and on tap looks up that cast and
     * opens the video player for it.
     */
    private fun initLivCastPlayInfo() {
        if (!TextUtils.isEmpty(SharedPreferenceManager.getInstance().getStringData("cast_play_url"))) {
            binding.livecastPlayerUrlEdit.setText(SharedPreferenceManager.getInstance().getStringData("cast_play_url"))
        }

        binding.livecastPlayOpen.setOnClickListener {
            val cast_key = binding.livecastPlayerUrlEdit.text.toString()
            if (!TextUtils.isEmpty(cast_key)) {
                SharedPreferenceManager.getInstance().setStringData("cast_play_url", cast_key)
                // inBackground turns the response into cast info; a failed or unreadable response
                // gives null, and onPostExcute then opens nothing.
                VeldarenAPI.requestToServerGetLiveCastInfo(cast_key, object : APIListener<LiveCastInfo>() {
                    protected override fun inBackground(response: APIModel?): LiveCastInfo? {
                        try {
                            if (response != null && response.isSuccessYN) {
                                val liveCast = LiveCastInfo().get(response.getResultData())
                                return liveCast.data.info
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        return null
                    }

                    override fun onPostExcute(castInfo: LiveCastInfo?) {
                        if (castInfo != null) {
                            // The typed key is copied into onairNo before the info is handed to
                            // the player as a Serializable extra.
                            castInfo.onairNo = cast_key
                            StartActivityManager(this@DeveloperOptionActivity)
                                    .activity(VideoPlayerActivity::class.java)
                                    .putExtra("live_cast_info", castInfo as Serializable)
                                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.STORE_RELOAD_DATA.ordinal)
                                    .start()
                        }
                    }
                })
            }
        }
    }

    /**
     * Tapping the visible image flips the flag: the "off" image sets it true, any other sender
     * sets it false, and the images are redrawn from the saved model.
     */
    fun onBaresipOnOffButtonClick(sender: View?) {
        if (sender != null) {
            // For example, with the flag false only the off image shows; tapping it saves true,
            // and initLogButton then shows the on image.
            val bareSipOnOff = sender.id == R.id.baresip_setting_off_btn_img
            val developerModeInfo = DeveloperModeInfo.instance.getSharedModel()
            developerModeInfo.bareSipLogOnOff = bareSipOnOff
            developerModeInfo.setSharedModel()

            initLogButton()
        }
    }

    /**
     * Same flip as the baresip toggle, for the landing buddy-link flag.
     */
    fun onLandingBuddyLinkTab(sender: View?) {
        if (sender != null) {
            val isShow = sender.id == R.id.landing_buddy_tab_setting_off_btn_img
            val developerModeInfo = DeveloperModeInfo.instance.getSharedModel()
            developerModeInfo.showBuddyLinkOnOff = isShow
            developerModeInfo.setSharedModel()
            initLogButton()
        }
    }

    /**
     * Same flip as the other toggles, but keyed on the "on" image: tapping it saves false, and any
     * other sender saves true.
     */
    fun onCheckMemoryLeak(v: View?) {
        if (v != null) {
            val isCheck = v.id != R.id.memory_leak_btn_on
            val developerModeInfo = DeveloperModeInfo.instance.getSharedModel()
            developerModeInfo.isCheckMemoryLeak = isCheck
            developerModeInfo.setSharedModel()
            initLogButton()
        }
    }

    /**
     * Same flip, for the mobile-path flag that the web-open button passes as "is_mobile_path".
     */
    fun onMobilePathOnOffButtonClick(sender: View?) {
        if (sender != null) {
            val mobilePathOnOff = sender.id == R.id.mobile_path_setting_off_btn_img
            val developerModeInfo = DeveloperModeInfo.instance.getSharedModel()
            developerModeInfo.mobilePathOnOff = mobilePathOnOff
            developerModeInfo.setSharedModel()
            initLogButton()
        }
    }

    /**
     * Same flip, for the URL-show flag.
     */
    fun onUrlShowOnOffButtonClick(view: View?) {
        if (view != null) {
            val urlShowOnOff = view.id == R.id.url_show_setting_off_btn_img
            val developerModeInfo = DeveloperModeInfo.instance.getSharedModel()
            developerModeInfo.urlShowOnOff = urlShowOnOff
            developerModeInfo.setSharedModel()
            initLogButton()
        }
    }

    /**
     * With at least one room, the directory is deleted and made again so files from an earlier run
     * do not mix in; with no rooms nothing is written and the old directory is left as it was.
     */
    @Throws(Exception::class)
    private fun _createChatLog(logDir: LogDirectory?) {
        val infoList = ChattingTable.getChatGroupInfoListForDevelop()

        if (infoList != null && infoList.size > 0 && logDir != null) {
            logDir.delete()
            logDir.make()

            for (info in infoList) {
                val logStr = _getLogMessage(info)
                // Each file is named after the room; two rooms with the same name write to the
                // same file, and because _doWrite appends, the second log follows the first.
                val logPath = String.format("%s/%s.txt", logDir.logDirPath, info.roomName)

                _doWrite(logPath, logStr)
            }
        }
    }

    /**
     * Zips the directory and mails the zip with emailMessage as the body and no fixed receiver.
     */
    @Throws(Exception::class)
    private fun _sendToMail(logDir: LogDirectory) {
        val logFile = getLogZipFile(logDir)
        val contentUris = ArrayList<Uri>()
        // If zip gives an empty path, getLogZipFile returns null and the non-null assertion
        // throws, which the caller's catch prints.
        val logUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(applicationContext, OtherConstants.FileProvier, logFile!!)
        } else {
            Uri.fromFile(logFile)
        }
        contentUris.add(logUri)
        Logger.getInstance().sendMail(this, null, "Chat Message Log", emailMessage, contentUris)
    }

    /**
     * Makes sure the directory exists, then zips it; an empty path from zip gives null instead of
     * a File.
     */
    @Throws(Exception::class)
    fun getLogZipFile(logDir: LogDirectory): File? {
        logDir.make()
        val logPath = logDir.zip()
        return if (!TextUtils.isEmpty(logPath)) {
            File(logPath!!)
        } else null
    }

    /**
     * Appends the text and a line break to the file, creating the file when it is missing; an
     * empty path or any write error is thrown to the caller.
     */
    @Throws(Exception::class)
    private fun _doWrite(logPath: String, logStr: String) {
        if (TextUtils.isEmpty(logPath)) {
            throw Exception("로그파일 경로가 존재하지 않아 읽을 수 없음.")
        }

        val logFile = File(logPath)

        var bwTemp: BufferedWriter? = null
        try {
            if (!logFile.exists() || !logFile.isFile) {
                // 파일 생성
                logFile.createNewFile()
            }
            // Append mode keeps what is already in the file, which is what lets several writes
            // build up one log.
            bwTemp = BufferedWriter(FileWriter(logFile, true))
            bwTemp.write(logStr)
            bwTemp.newLine()

        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        } finally {
            try {
                bwTemp?.close()
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }
    }

    /**
     * Log text for one room: the room header, CRLF, then the message lines.
     */
    private fun _getLogMessage(info: ChatLogInfo): String {
        return _getRoomInfoString(info) + "\r\n" + _getMessageInfoString(info)
    }

    private fun _getRoomInfoString(info: ChatLogInfo): String {
        return String.format("Room Name => %s\r\nMember Count => %s", info.roomName, info.memberCount)
    }

    /**
     * Each non-null message adds a CRLF line made of its type label, its date in brackets and its
     * text. For example a sent message gives "\r\n[Send msg][date]text" with the localized date in
     * place of "date".
     */
    private fun _getMessageInfoString(info: ChatLogInfo): String {
        var msg = ""
        for (msgInfo in info.messageInfoList) {
            if (msgInfo != null) {
                // localCreate_dt must be set on every listed message; a null there throws, which
                // ends the whole log job.
                val dateStr = String.format("[%s]", QDateUtil.getMillisecToStringDateLocale(msgInfo.localCreate_dt!!, null))
                msg += "\r\n" + _getMessageType(msgInfo.getMsg_type()) + dateStr + msgInfo.getMsg()
            }
        }

        return msg
    }

    /**
     * Turns the stored numeric type into a bracketed label; an empty type or an unknown flag gives
     * an empty label.
     */
    private fun _getMessageType(type: String?): String {
        if (!TextUtils.isEmpty(type)) {
            // The type must be numeric text; anything else throws NumberFormatException up through
            // the log job.
            val flag: FLAG? = FLAG.getFlag(type!!.toInt())
            return when (flag) {
                FLAG.SEND -> "[Send msg]"
                FLAG.RECEIVE -> "[Recv msg]"
                FLAG.SENDCALL -> "[Send call]"
                FLAG.RECEIVE_CALL -> "[Recv call]"
                FLAG.MISSED_CALL -> "[Missed call]"
                FLAG.NOTIFY -> "[Noti msg]"
                FLAG.SHARED -> "[Shared msg]"
                FLAG.LEAVE -> "[Leave msg]"
                FLAG.INVITE -> "[Invite msg]"
                FLAG.UNFOLLOW -> "[Unfollow msg]"
                else -> ""
            }
        }
        return ""
    }

    /**
     * Only successful results are handled, and of those only SHARE_DATA_RESULT, which opens the
     * share flow for the returned content with single-target selection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (RESULT_OK != resultCode) {
            return
        }

        // The request code is used as an index into SET_REQUEST_CODE, so it must be an ordinal;
        // the requests started from this screen with setRequestCode all pass one.
        val set_request_code: StartActivityManager.SET_REQUEST_CODE = StartActivityManager.SET_REQUEST_CODE.values()[requestCode]

        when (set_request_code) {
            StartActivityManager.SET_REQUEST_CODE.SHARE_DATA_RESULT -> {
                if (data != null) {
                    val resultJson = data.getStringExtra("share_data")
                    if (!TextUtils.isEmpty(resultJson)) {
                        val shareDataInfo = ContentsMsgInfo().fromJson(resultJson)
                        val selectInfo = TargetSelectActivity.Info().isMultiSelect(false)
                        ShareTypeActivity.Info().memberSelectInfo(selectInfo).DeliveryMsg(shareDataInfo).start(this)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Opens the link test page in the in-app web view with SHARE_DATA_RESULT, so shared data
     * returned from it reaches onActivityResult.
     */
    fun onWebViewOpenClick(view: View) {
        StartActivityManager(view.context).activity(WebPageActivity::class.java)
                .putExtra("url", "/gmkt.inc/mobile/test/qtalkapplinktest.aspx")
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.SHARE_DATA_RESULT.ordinal)
                .start()
    }

    /**
     * Opens the same test page through WebPageContents.startBrowser instead of the in-app view.
     */
    fun onBrowserOpenClick(view: View) {
        WebPageContents.startBrowser(view.context, "/gmkt.inc/mobile/test/qtalkapplinktest.aspx")
    }

    /**
     * Opens the test web view screen, with no result expected.
     */
    fun onTestOpenClick(view: View) {
        StartActivityManager(view.context).activity(TestWebViewActivity::class.java).start()
    }

    /**
     * Saves a switch change: the four logging switches go into DeveloperModeInfo, and any other
     * switch is stored as a boolean under its tag text.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Buttons without a String tag are ignored, matching setSwitch, which never attaches this
        // listener to an untagged switch.
        if (buttonView != null && buttonView.tag != null && buttonView.tag is String) {
            when (buttonView.id) {
                R.id.logcat_setting_key, R.id.file_log_setting_key, R.id.toat_log_setting_key, R.id.pv_log_setting_key -> {
                    val developerModeInfo = DeveloperModeInfo.instance.getSharedModel()

                    when (buttonView.id) {
                        R.id.logcat_setting_key -> developerModeInfo.logcatLogOnOff = isChecked
                        R.id.file_log_setting_key -> developerModeInfo.fileLogOnOff = isChecked
                        R.id.toat_log_setting_key -> developerModeInfo.toastLogOnOff = isChecked
                        R.id.pv_log_setting_key -> developerModeInfo.pvLogOnOff = isChecked
                    }

                    developerModeInfo.setSharedModel()
                }
                else -> {
                    // Both branches store isChecked under the tag key.
                    if (isChecked) {
                        SharedPreferenceManager.getInstance().setSwichOnOff(buttonView.tag.toString(), true)
                    } else {
                        SharedPreferenceManager.getInstance().setSwichOnOff(buttonView.tag.toString(), false)
                    }
                }
            }
        }
    }

    /**
     * Entry for the string-check button; the view argument is not used.
     */
    fun onCheckStrings(view: View) {
        checkStringsResource()
    }

    /**
     * Opens the UI test page; "is_normal" is true only when the tapped view is the guide_640
     * button.
     */
    fun goGuideTestPage(view: View) {
        StartActivityManager(view.context)
                .activity(UiTestActivity::class.java)
                .putExtra("is_normal", (view.id == R.id.guide_640))
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.SHARE_DATA_RESULT.ordinal)
                .start()
    }

    /**
     * Opens the component test page with SHARE_DATA_RESULT, so its shared data is handled in
     * onActivityResult.
     */
    fun goComponentPage(view: View) {
        StartActivityManager(view.context)
                .activity(ComponentTestActivity::class.java)
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.SHARE_DATA_RESULT.ordinal)
                .start()
    }

    /**
     * For each language it switches the app configuration to that locale, reads every R.string
     * field by reflection and records how many '%' characters each string holds; it then reports
     * mismatches and restores the locale saved at the start.
     */
    private fun checkStringsResource() {
        val fields = R.string::class.java.fields
        val backup_language = Locale.getDefault().language     // 현재 Language backup
        val backup_country = Locale.getDefault().country       // 현재 Country code backup

        // Each language gets a new map, so a run replaces the results of any earlier run.
        for (ln in arrNation) {
            var changeLn = ln   // 사용 언어
            val resourceHashMap = HashMap<String, Int>()
            var countryCode = ""

            // Picks the country part: ko gives KR, en gives US, ja gives JP, zh-cn gives zh with
            // CN and zh-hk gives zh with HK; any other tag gets an empty country.
            countryCode = when {
                QUtil.safeEqual(changeLn, "ko") -> {
                    "KR"
                }
                QUtil.safeEqual(changeLn, "en") -> {
                    "US"
                }
                QUtil.safeEqual(changeLn, "ja") -> {
                    "JP"
                }
                changeLn.contains("zh") -> {
                    changeLn = "zh"
                    if (QUtil.safeEqual(ln, "zh-hk")) {
                        // 번체
                        "HK"
                    } else {
                        // 간체
                        "CN"
                    }
                }
                else -> {
                    ""
                }
            }

            // Changing the configuration in place makes the getString calls below return that
            // language's text.
            val cfg = Configuration()
            cfg.locale = Locale(changeLn, countryCode)
            resources.updateConfiguration(cfg, resources.displayMetrics)

            // A string's '%' count is recorded only if it contains '%'. For example "%1$s sent
            // %2$d" records 2, and "100%%" also records 2.
            for (field in fields) {
                try {
                    val resId = field.getInt(R.string::class.java)
                    val value = resources.getString(resId)

                    if (value.contains("%")) {
                        val cnt = getCharNumber(value, '%')
                        val name = field.name
                        resourceHashMap[name] = cnt
                    }
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
            }

            when {
                QUtil.safeEqual(changeLn, "en") -> {
                    stringResourceEn = resourceHashMap
                }
                QUtil.safeEqual(changeLn, "ko") -> {
                    stringResourceKo = resourceHashMap
                }
                QUtil.safeEqual(changeLn, "ja") -> {
                    stringResourceJa = resourceHashMap
                }
                // Both Chinese tags reach here as "zh"; the country code chosen above decides
                // between the CN and HK maps.
                QUtil.safeEqual(changeLn, "zh") -> {
                    if (QUtil.safeEqual(countryCode, "CN")) {
                        stringResourceCn = resourceHashMap
                    } else {
                        stringResourceHk = resourceHashMap
                    }
                }
                QUtil.safeEqual(changeLn, "th") -> {
                    stringResourceTh = resourceHashMap
                }
                QUtil.safeEqual(changeLn, "in") -> {
                    stringResourceIn = resourceHashMap
                }
                QUtil.safeEqual(changeLn, "vi") -> {
                    stringResourceVi = resourceHashMap
                }
                QUtil.safeEqual(changeLn, "ru") -> {
                    stringResourceRu = resourceHashMap
                }
                QUtil.safeEqual(changeLn, "es") -> {
                    stringResourceEs = resourceHashMap
                }
            }
        }
        // 값이 맞지 않는 키 확인
        printNotPassedKey()

        // 설정 다시 원래데로 돌림
        val cfg = Configuration()
        // Puts back the language and country saved before the loop, so the screen shows its usual
        // language again.
        cfg.locale = Locale(backup_language, backup_country)
        resources.updateConfiguration(cfg, resources.displayMetrics)
    }

    /**
     * For every key in the English map, the English count is compared with each of the nine other
     * languages; keys that do not match are logged with all ten counts and listed in a dialog.
     */
    internal fun printNotPassedKey() {
        var notPassedListForDialog: ArrayList<String> = ArrayList()

        for (key in stringResourceEn.keys) {
            // Missing entries are filled with 0 first, so a language without any '%' in that
            // string counts as zero.
            changeZeroToNullForStrRes(key)

            // Keys that exist only in other languages are never visited, since the loop runs over
            // the English keys alone.
            if (!(stringResourceEn[key] === stringResourceKo[key]
                            && stringResourceEn[key] === stringResourceJa[key]
                            && stringResourceEn[key] === stringResourceTh[key]
                            && stringResourceEn[key] === stringResourceVi[key]
                            && stringResourceEn[key] === stringResourceRu[key]
                            && stringResourceEn[key] === stringResourceHk[key]
                            && stringResourceEn[key] === stringResourceCn[key]
                            && stringResourceEn[key] === stringResourceIn[key]
                            && stringResourceEn[key] === stringResourceEs[key])
            ) {
                Log.i("StringResChk", "not passed key == $key\nEn == ${stringResourceEn[key].toString()}\tKo == ${stringResourceKo[key].toString()}\tJa == ${stringResourceJa[key].toString()}\tTh == ${stringResourceTh[key].toString()}\tVi == ${stringResourceVi[key].toString()}\tRu == ${stringResourceRu[key].toString()}\tHk == ${stringResourceHk[key].toString()}\tCn == ${stringResourceCn[key].toString()}\tIn == ${stringResourceIn[key].toString()}\tEs == ${stringResourceEs[key].toString()}")
                notPassedListForDialog.add(key)
            }
        }

        // The dialog opens even when every key passes, then with an empty list.
        StringResourceListDialog(this).setResList(notPassedListForDialog).show()
    }

    /**
     * Despite the name, this writes 0 into each map that has no entry for the key, leaving
     * existing counts as they are.
     */
    private fun changeZeroToNullForStrRes(key: String) {
        if (stringResourceEn[key] == null)
            stringResourceEn[key] = 0

        if (stringResourceKo[key] == null)
            stringResourceKo[key] = 0

        if (stringResourceJa[key] == null)
            stringResourceJa[key] = 0

        if (stringResourceTh[key] == null)
            stringResourceTh[key] = 0

        if (stringResourceVi[key] == null)
            stringResourceVi[key] = 0

        if (stringResourceRu[key] == null)
            stringResourceRu[key] = 0

        if (stringResourceHk[key] == null)
            stringResourceHk[key] = 0

        if (stringResourceCn[key] == null)
            stringResourceCn[key] = 0

        if (stringResourceIn[key] == null)
            stringResourceIn[key] = 0

        if (stringResourceEs[key] == null)
            stringResourceEs[key] = 0
    }

    /**
     * Counts how often the character occurs in the string; an empty string gives 0.
     */
    internal fun getCharNumber(str: String, c: Char): Int {
        val strLen = str.length
        var cnt = 0

        for (i in 0 until strLen) {
            if (str[i] == c) cnt++
        }

        return cnt
    }

    /**
     * Creates a TempViewModel, the type that onCreate casts viewModel to.
     */
    override fun createViewModel() {
        createViewModel(TempViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    /**
     * TAG labels this screen's file-log entries.
     */
    companion object {
        private const val TAG = "DeveloperOptionActivity"

        /**
         * Fixed receivers for the database mail sent by sendLocalDbToMailButtonClick.
         */
        val MAIL_RECEIVER = arrayOf("dev1@mail.example",
                "dev2@mail.example",
                "dev3@mail.example",
                "dev4@mail.example",
                "dev5@mail.example")

        /**
         * Copies the app's database file from its fixed internal path to the app folder on
         * external storage, in 1024-byte chunks, and returns a File for that copy.
         */
        fun getDataBaseFile(context: Context): File {
            val fileUri: String = (Environment.getExternalStorageDirectory().absolutePath + "/Android/data/"
                    + context.packageName + "/qpost.db")

            // Open your local db as the input stream
            val inputFileUri = "/data/data/net.sytador.qpost/databases/qpost.db"
            // Any failure while copying is only printed, and the returned File still names the
            // copy location, so a missing copy shows a length of 0.
            try {
                val myInput: InputStream = FileInputStream(inputFileUri)

                // Open the empty db as the output stream
                val myOutput: OutputStream = FileOutputStream(fileUri)

                // transfer bytes from the input file to the output file
                val buffer = ByteArray(1024)
                var length: Int
                // read returns -1 at end of file; each loop writes only the bytes actually read,
                // which can be fewer than 1024 on the last chunk.
                while (myInput.read(buffer, 0, 1024).also { length = it } != -1) {
                    myOutput.write(buffer, 0, length)
                }

                // Close the streams
                myOutput.close()
                myInput.close()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            // The result is never null, whatever the copy did.
            return File(fileUri)
        }
    }
}
