/*
 * Runs the launch splash screen. It shows a cached background image while it sets up preferences,
 * notification channels and a daily alarm, and it reads deep-link extras from the launch intent.
 * It then hands off to login. The hand-off to afterWork happens at once in developer mode or when
 * sIsPassImageCheck is set; otherwise _handler delivers it 3000 ms later. checkIntroImage asks the
 * server for intro image data and may download a new image; its callback readyComplete shows that
 * image and restarts the 3000 ms wait. After afterWork clears _handler, readyComplete does
 * nothing. On first install, checkGetSchemeInfo also fetches scheme data and holds isCheckScheme
 * false until its reply arrives.
 */
package net.sytador.qpost.ui

import android.app.AlarmManager
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowInsets

import androidx.core.app.ActivityCompat

import com.bumptech.glide.Glide
import com.google.gson.Gson

import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.net.URLDecoder
import java.util.Calendar
import java.util.HashMap

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.common.VeldarenScheme
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.BackupSchemeInfoNoLogin
import net.sytador.qpost.data.IntroImgData
import net.sytador.qpost.data.PageInfo
import net.sytador.qpost.data.SchemeInfo
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.data.sharedPreference.UserSetting
import net.sytador.qpost.database.MessageSaveReceiver
import net.sytador.qpost.databinding.IntroBinding
import net.sytador.qpost.flavor.FlavorUtil
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.server.APIManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.ui.qbox.SettingsActivity
import net.sytador.qpost.ui.sign.LoginManager
import net.sytador.qpost.util.FirebaseRemoteManager
import net.sytador.qpost.util.Live10Notification
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.PhoneNumberUtils
import net.sytador.qpost.util.QDateUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel

class IntroActivity : ViewModelActivity(), ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Starts true. It goes false only while the first-install call to checkGetSchemeInfo is
     * waiting for its reply, and that callback sets it back to true. readyComplete posts the
     * immediate pass only while it is true.
     */
    private var isCheckScheme = true

    /**
     * Delivers the delayed HANDLE_MESSAGE_PASS that moves on to login. The no-argument Handler
     * uses the looper of the thread that creates the activity. afterWork sets this field to null,
     * and every later scheduling path checks for that null and stops.
     */
    private var _handler : Handler? = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Other message codes are passed to the superclass and trigger nothing here.
            if (msg.what == HANDLE_MESSAGE_PASS) afterWork()
        }
    }

    /**
     * Assigned first thing in onCreate. The image loads and the version text read it afterwards.
     */
    lateinit var binding : IntroBinding

    /**
     * Re-reads the stored file name on every access. Reading it again just after the name is
     * cleared therefore gives a fresh result. The path it builds is the same directory and file
     * name that saveIntroImage writes to.
     */
    private val imageFilePath: String?
        get() {
            val sharedModel = UserSetting().getSharedModel()
            if (QUtil.isSafeEmptyCheck(sharedModel.introImageFileName)) {
                return Environment.getExternalStorageDirectory().absolutePath + "/Android/data/" + packageName + "/files/" + sharedModel.introImageFileName
            }
            return null
        }

    /**
     * Used only by afterWork to start fetching login information.
     */
    internal var loginManager = LoginManager(this)


    override fun createViewModel() {
        createViewModel(TempViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    /**
     * Order matters here. Remote config must be initialised before the image reset time is read.
     * START_TIME must be set before that comparison and before the access log. The first-install
     * block must run before notFirstInstall is set to true, so it runs once per install.
     */
    override fun onCreate() {
        binding = setContentLayout(R.layout.intro) as IntroBinding
        // After the content: the window's insets controller exists only once its decor view does
        stateHide()

        // The cast holds because createViewModel registered TempViewModel.
        binding.viewModel = viewModel as TempViewModel

        FirebaseRemoteManager.initConfig()

        // Stored in the companion object, so a later instance in the same process overwrites it.
        // It serves both as the image reset comparison time and as the access log time.
        START_TIME = System.currentTimeMillis()

        MultilangUtil.updateResourceContents()

        // Applies only when logged out and the stored nation is CN or HK. The nation is then
        // replaced with the one taken from telephony, and the push token is registered again.
        if (!DeviceInfo.isLogin()) {
            val eventNation = DeviceInfo.getNationCode()
            if (QUtil.safeEqual(eventNation, "CN") || QUtil.safeEqual(eventNation, "HK")) {
                DeviceInfo.setDefaultNationCd(QUtil.getNationFormTelephony(this))
                VeldarenAddrAPI.requestRegisterPushToken(this, true)
            }
        }

        // When the static pass flag is set, the cached image and the 3000 ms wait are both
        // skipped.
        if (!sIsPassImageCheck) {
            if (null != imageFilePath) {
                (Log.i(TAG, imageFilePath!!))
                //Image 변경시간이 설정되어있으면...
                val introImgUpdateTime = FirebaseRemoteManager.getConfigValue("reset_intro_image_time")
                if (!TextUtils.isEmpty(introImgUpdateTime)) {
                    // The config value is parsed as yyyyMMddHHmm in GMT. If this launch started
                    // after that moment, the stored image name is cleared. imageFilePath then
                    // returns null, and the next successful checkIntroImage download stores a
                    // fresh image.
                    val introImgUpdateMilliTime = QDateUtil.getMilliGMTDate(introImgUpdateTime, "yyyyMMddHHmm")
                    if (START_TIME > introImgUpdateMilliTime) {
                        val sharedModel = UserSetting().getSharedModel()
                        sharedModel.introImageFileName = ""
                        sharedModel.setSharedModel()
                    }
                }
                // Reads the path again, so a name cleared by the reset above is seen here. Glide
                // load failures are only logged, and the layout's default background stays.
                if (QUtil.isSafeEmptyCheck(imageFilePath)) {
                    try {
                        Glide.with(this).load(imageFilePath).into(binding.backgroundImage)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    val sharedModel = UserSetting().getSharedModel()
                    sharedModel.introImageFileName = ""
                    sharedModel.setSharedModel()
                }
            }
        }

        // checkIntroImage finishes asynchronously and calls readyComplete. checkIntent runs
        // synchronously and stores scheme and shared data before the login hand-off.
        checkIntroImage()
        checkIntent(intent)

        CheckGetSystemNotice.getInstance().checkSystemNotice(4000)

        SharedPreferenceManager.getInstance().setXmppHost("xmpp.example")
        SharedPreferenceManager.getInstance().setXmppPort("5222")

        // Moves a value saved under the id key "store_read_dt" into setStoreReadDt. It then resets
        // that key to its default, so the move happens only once for each non-default value.
        if (!QUtil.safeEqual(SharedPreferenceManager.getInstance().getStringDataToId("store_read_dt", "20110101000000"), "20110101000000")) {
            SharedPreferenceManager.getInstance().setStoreReadDt(SharedPreferenceManager.getInstance().getStringDataToId("store_read_dt", "20110101000000"))
            SharedPreferenceManager.getInstance().setStringDataToId("store_read_dt", "20110101000000")
        }

        // Reset on every launch of the splash screen.
        SharedPreferenceManager.getInstance().setLoginPathUse(false)

        VeldarenAPI.requestToServerWriteAccessLog(START_TIME, PageInfo().setPageNo(PAGE_NO), null)
        try {
            // Builds the label from versionName with ".1" appended. For example, versionName "3.2"
            // gives "V 3.2.1". If the lookup fails, the layout's default text stays.
            val versionCode = "V " + packageManager.getPackageInfo(packageName, 0).versionName + ".1"
            binding.introVersionText.text = versionCode
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // On API 26 and above, the group and its two channels are created on every launch. Every
        // other channel is then deleted. For example, a channel "MESSAGE_V1" outside group LIVE10
        // is deleted, and so is "CALL_V0" inside it. Delete failures are ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannelGroup(NotificationChannelGroup("LIVE10", "Live10"))
            notificationManager.createNotificationChannel(Live10Notification.getNotificationChannel("MESSAGE_V1", "Live10 Message"))
            notificationManager.createNotificationChannel(Live10Notification.getNotificationChannel("CALL_V1", "Live10 Call"))

            val notificationChannelList = notificationManager.notificationChannels
            if (notificationChannelList != null) {
                for (notiChannel in notificationChannelList) {
                    if (!(QUtil.safeEqual(notiChannel.group, "LIVE10") && (notiChannel.id == "MESSAGE_V1" || notiChannel.id == "CALL_V1"))) {
                        try {
                            notificationManager.deleteNotificationChannel(notiChannel.id)
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }

        //저장기간 default 1년
        if (!SharedPreferenceManager.getInstance().notFirstInstall) {
            // Stores the ordinal of ONE_YEAR as the default retention. Setting isCheckScheme to
            // false makes readyComplete hold back its immediate pass until the scheme reply
            // arrives.
            SharedPreferenceManager.getInstance().setMessageSaveTime(SettingsActivity.SAVE_MSG_TIME.ONE_YEAR.ordinal)
            isCheckScheme = false
            checkGetSchemeInfo()

            //기기 사이트 정보 설정
            FlavorUtil.setDefaultSite(applicationContext)
        }

        // Set after the first-install block, so that block never runs again for this install.
        SharedPreferenceManager.getInstance().notFirstInstall  = true

        // _handler is null only once afterWork has run, so this guards against starting login
        // twice. The immediate paths clear sIsPassImageCheck, so the next launch in the same
        // process waits normally.
        if (_handler != null) {
            if (DeveloperModeInfo.instance.getSharedModel().isDeveloperModeOnYn) {
                afterWork()
                sIsPassImageCheck = false
            } else {
                if (sIsPassImageCheck) {
                    afterWork()
                    sIsPassImageCheck = false
                } else {
                    _handler?.sendEmptyMessageDelayed(HANDLE_MESSAGE_PASS, 3000)
                }
            }
        }

        // Re-registered on every launch. An equal PendingIntent replaces the earlier alarm instead
        // of adding a second one.
        startMsgSaveAlarm()
    }

    /**
     * Schedules an inexact daily broadcast to MessageSaveReceiver, first aimed at 04:00 local time
     * today. If that time has already passed today, AlarmManager fires the first broadcast soon
     * after registration. The broadcast then repeats about once every INTERVAL_DAY.
     */
    private fun startMsgSaveAlarm(){
        val alarm: AlarmManager = this.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(this, MessageSaveReceiver::class.java)
        intent.action = "net.sytador.qpost.database.MessageSaveReceiver"
        val sender = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        // Seconds and milliseconds keep their current values. For example, a call at 15:20:37.512
        // targets 04:00:37.512.
        calendar[Calendar.HOUR_OF_DAY] = 4
        calendar[Calendar.MINUTE] = 0

        alarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, AlarmManager.INTERVAL_DAY, sender)
    }

    /**
     * Called after every intro image request, whether it succeeded or failed. If afterWork has
     * already cleared _handler, it does nothing. Otherwise, when an image file exists, it shows
     * that image and restarts the 3000 ms countdown from now, so a newly downloaded image gets the
     * full wait. When no file exists, the countdown set in onCreate keeps running.
     */
    private fun readyComplete() {
        if (_handler != null) {
            if (!sIsPassImageCheck) {
                if (null != imageFilePath) {
                    (Log.i(TAG, imageFilePath!!))

                    if (QUtil.isSafeEmptyCheck(imageFilePath)) {
                        try {
                            Glide.with(this).load(imageFilePath).into(binding.backgroundImage)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        val sharedModel = UserSetting().getSharedModel()
                        sharedModel.introImageFileName = ""
                        sharedModel.setSharedModel()
                    }

                    _handler?.removeMessages(HANDLE_MESSAGE_PASS)
                    _handler?.sendEmptyMessageDelayed(HANDLE_MESSAGE_PASS, 3000)
                }
            } else if (isCheckScheme) {
                _handler?.removeMessages(HANDLE_MESSAGE_PASS)
                _handler?.sendEmptyMessage(HANDLE_MESSAGE_PASS)
            }
        }
    }

    /**
     * The request code is shifted by 119 to look up the permission entry, and unknown codes are
     * ignored. One granted result is enough to run the granted action, once. For example, [DENIED,
     * GRANTED] runs onGrantedRun. An empty result array, which happens when the request is
     * cancelled, runs onDeniedRun.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val permission = Veldaren.PERMISSION.getPermission(requestCode - 119)
        if (permission != null) {
            if (grantResults.size > 0) {
                for (result in grantResults) {
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        permission.onGrantedRun()
                        return
                    }
                }
            }
            permission.onDeniedRun()
        }
    }

    /**
     * Reached either through the handler message or directly from onCreate. Clearing _handler
     * makes readyComplete and the onCreate scheduling skip any later attempt.
     */
    fun afterWork() {
        loginManager.getLoginInfo(this)

        PhoneNumberUtils.initNationCodeHaspMap()

        _handler = null
    }

    /**
     * Applies the server's intro image data. It stores the logo and animated GIF settings in
     * MainActivity's static setters, downloads the background image through saveIntroImage, and
     * records the server app version. The download happens inside inBackground. That callback
     * always returns null, and onPostExcute ignores the result and calls readyComplete whether the
     * request succeeded or failed.
     */
    private fun checkIntroImage() {
        VeldarenAPI.requestToServerGetVeldarenIntroImage(object : APIListener<IntroImgData?>() {
            override fun inBackground(response: APIModel?): IntroImgData? {
                if (response != null && response.isSuccessYN()) {
                    try {
                        val gson = Gson()
                        val introImgData = gson.fromJson(response.getResultStr(), IntroImgData::class.java)

                        if (introImgData != null && introImgData.data != null) {
                            val gifImageUrl = introImgData.data.getHeaderAniGifImageUrl()
                            MainActivity.setGifImageUrl(gifImageUrl)

                            val logoImgUrl = introImgData.data.getLogoImageUrl()
                            MainActivity.setLogoImageUrl(logoImgUrl)

                            val logoUrl = introImgData.data.getLogoUrl()
                            MainActivity.setLogoUrl(logoUrl)

                            // Loop flags are updated only when the server sends a value. Otherwise
                            // MainActivity keeps the value it already had.
                            if (!TextUtils.isEmpty(introImgData.data.getLogoRepeatYn())) {
                                MainActivity.setLogoImageUrlLoopYn(QUtil.safeEqualYn(introImgData.data.getLogoRepeatYn()))
                            }
                            if (!TextUtils.isEmpty(introImgData.data.getAnigifRepeatYn())) {
                                MainActivity.setGifImageUrlLoopYn(QUtil.safeEqualYn(introImgData.data.getAnigifRepeatYn()))
                            }

                            val imgUrl = introImgData.data.getImg_url()
                            saveIntroImage(imgUrl)

                            //버전정보 저장
                            if (!TextUtils.isEmpty(introImgData.data.getAppVersion())) {
                                SharedPreferenceManager.getInstance().setSeverAppVersion(introImgData.data.getAppVersion())
                            } else {
                                var packageInfo: PackageInfo? = null
                                try {
                                    packageInfo = packageManager.getPackageInfo(packageName, 0)
                                } catch (e: PackageManager.NameNotFoundException) {
                                }
                                val appVersion = packageInfo?.versionName ?: ""
                                SharedPreferenceManager.getInstance().setSeverAppVersion(appVersion)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return null
            }

            override fun onPostExcute(resultData: IntroImgData?) {
                readyComplete()
            }
        })
    }

    /**
     * An empty URL clears the stored name, so no cached image is shown. The file name is the last
     * non-empty segment of the URL path. For example, "a/b/intro.png" gives "intro.png", and
     * "a/b/" gives "b". A download happens only when this name differs from the stored one, so a
     * new image must come with a new name.
     */
    private fun saveIntroImage(strURL: String) {
        val sharedModel = UserSetting().getSharedModel()
        if (TextUtils.isEmpty(strURL)) {
            sharedModel.introImageFileName = ""
            sharedModel.setSharedModel()
        } else {
            try {
                val tokens: Array<String?> = strURL.split("/".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
                val strFileName = tokens[tokens.size - 1]
                if (!QUtil.safeEqual(sharedModel.introImageFileName, strFileName)) {
                    val strPath = Environment.getExternalStorageDirectory().absolutePath + "/Android/data/" + packageName + "/files/"

                    // Set before the download but saved only after it ends. A read failure clears
                    // it first, so a partly written file is never referenced.
                    sharedModel.introImageFileName = strFileName

                    val fp = File(strPath, strFileName)
                    fp.createNewFile()

                    val `is` = URL(strURL).openStream()
                    // Copies the stream in chunks of 1500 bytes until read returns -1.
                    val bf = ByteArray(1500)
                    val fos = FileOutputStream(strPath + strFileName)
                    try {
                        while (true) {
                            val nR = `is`.read(bf, 0, bf.size)
                            if (nR < 0) break
                            fos.write(bf, 0, nR)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        sharedModel.introImageFileName = ""
                    } finally {
                        fos.close()
                    }

                    sharedModel.setSharedModel()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                val sharedModel2 = UserSetting().getSharedModel()
                sharedModel2.introImageFileName = ""
                sharedModel2.setSharedModel()
            }
        }
    }

    /**
     * Does nothing when the stored nation is JP. Otherwise it copies the deep-link scheme, shared
     * data and shortcut extras from the launch intent into storage or into MainActivity statics,
     * where later screens read them.
     */
    private fun checkIntent(intent: Intent?) {
        val snsNation = DeviceInfo.getNationCode()
        if (QUtil.safeEqual(snsNation, "JP")) {
            return
        }

        if (intent != null) {
            //Scheme이 있을때 값을 가져온다.
            val schemeInfo = intent.getStringExtra("scheme_info_param")
            if (!TextUtils.isEmpty(schemeInfo) && !TextUtils.isEmpty(schemeInfo)) {
                // Only strings containing VeldarenSchema are stored. When logged out, the scheme
                // is also backed up with a timestamp, for use after login.
                if (schemeInfo.toString().contains(VeldarenScheme.VeldarenSchema)) {
                    val schemeInfoModel = SchemeInfo().getSharedModel()
                    schemeInfoModel.setBackUpInfo(schemeInfo)
                    if (!DeviceInfo.isLogin()) {
                        val schemeNoLoginModel = BackupSchemeInfoNoLogin().getSharedModel()
                        schemeNoLoginModel.setBackupScheme(schemeInfo)
                        schemeNoLoginModel.setBackupTime(System.currentTimeMillis())
                        schemeNoLoginModel.setSharedModel()
                    }
                    if (!DeviceInfo.isLogin() && QUtil.safeContains(schemeInfo, "auth_key")) {
                        val paramMap = HashMap<String, String>()

                        // Parses "k=v&k=v" pairs. The key is the text before the first "=", and
                        // the value is everything after it, URL-decoded. For example,
                        // "auth_key=a%2Bb=c" gives auth_key "a+b=c". Pairs with an empty value are
                        // skipped.
                        val authParam = schemeInfo.toString().split("&".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()

                        var value: String?
                        var key: String
                        for (str in authParam) {
                            if (str.contains("=")) {
                                value = str.substring(str.indexOf("=") + 1, str.length)

                                if (!TextUtils.isEmpty(value)) {
                                    value = URLDecoder.decode(value)
                                    key = str.split("=".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()[0]
                                    paramMap[key] = value

                                }
                            }
                        }

                        if (QUtil.isSafeEmptyCheck(paramMap["auth_key"])) {
                            // Kotlin string concatenation turns a missing parameter into the text
                            // "null". For example, a scheme without gotoMsg ends with
                            // "&gotoMsg=null".
                            schemeInfoModel.setAuthKey("auth_key=" + paramMap["auth_key"] + "&svc_nation_cd=" + paramMap["svc_nation_cd"] +
                                    "&login_info_text=" + paramMap["login_info_text"] + "&app_code=" + paramMap["app_code"] +
                                    "&gotoMsg=" + paramMap["gotoMsg"])
                            // Marks the scheme as not yet passed, so MainActivity sees that an
                            // auth key is waiting.
                            MainActivity.setSchemePass(false)
                        }
                    }
                    // Saves the backup info and any auth key in a single write.
                    schemeInfoModel.setSharedModel()
                }
            }
            val sharedData = intent.getStringExtra("shared_data_param")
            if (!TextUtils.isEmpty(sharedData)) {
                SharedPreferenceManager.getInstance().setSharedData(sharedData)
            }

            // If the extra is present but holds null, toString passes the text "null" on.
            if (intent.hasExtra("short_cut")) MainActivity.setShortcutScheme(intent.getStringExtra("short_cut").toString())
        }
    }

    /**
     * Called only on first install. It fetches scheme data from the server and stores it, as
     * checkIntent does for an intent's scheme. Only successful replies with a result code other
     * than -2003 are used, and only when the scheme string contains VeldarenSchema.
     */
    private fun checkGetSchemeInfo() {
        VeldarenAPI.requestToServerGetSchemeInfo(object : APIListener<APIModel?>() {
            override fun inBackground(response: APIModel?): APIModel? {
                return response
            }

            override fun onPostExcute(result: APIModel?) {
                if (result != null) {
                    if (QUtil.safeEqual(result.getSuccessYN(), "Y") && !QUtil.safeEqual("${result.getResultCd()}", "-2003")) { // scheme정보 있을때
                        val schemeInfoModelList = APIManager.getDataJsonArray(result.getResultData(), SchemeInfo::class.java)

                        if (schemeInfoModelList != null) {
                            if (QUtil.isSafeEmptyCheck(schemeInfoModelList.getSchemeInfo()) && !TextUtils.isEmpty(schemeInfoModelList.getSchemeInfo())) {
                                if (schemeInfoModelList.getSchemeInfo().contains(VeldarenScheme.VeldarenSchema)) {
                                    val schemeInfoModel = SchemeInfo().getSharedModel()

                                    try {
                                        // The auth key, nation code and app code come from the
                                        // server fields, URL-decoded. login_info_text and gotoMsg
                                        // come from the scheme string, which is parsed the same
                                        // way as in checkIntent. An exception here skips the auth
                                        // key, but the backup steps below still run.
                                        if (QUtil.isSafeEmptyCheck(schemeInfoModelList.getAuthKey())) {
                                            val paramMap = HashMap<String, String>()

                                            val authParam = schemeInfoModelList.getSchemeInfo().split("&".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
                                            var value: String?
                                            var key: String
                                            for (str in authParam) {
                                                if (str.contains("=")) {
                                                    value = str.substring(str.indexOf("=") + 1, str.length)

                                                    if (!TextUtils.isEmpty(value)) {
                                                        value = URLDecoder.decode(value)
                                                        key = str.split("=".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()[0]
                                                        paramMap[key] = value
                                                    }
                                                }
                                            }
                                            val login_info_text = if (paramMap["login_info_text"] != null) paramMap["login_info_text"]!! else null
                                            schemeInfoModel.setAuthKey("auth_key=" + URLDecoder.decode(schemeInfoModelList.getAuthKey()) + "&svc_nation_cd=" + URLDecoder.decode(schemeInfoModelList.getNationCode()) + "&login_info_text=" + login_info_text + "&app_code=" + URLDecoder.decode(schemeInfoModelList.getAppCode()) + "&gotoMsg=" + URLDecoder.decode(paramMap["gotoMsg"]))
                                            schemeInfoModel.setScheme(schemeInfoModel.getScheme())
                                        }

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                    if (!DeviceInfo.isLogin()) {
                                        //-- 로그인 후 사용할 scheme를 경우 처리를 위한 임시 보관
                                        val schemeNoLoginModel = BackupSchemeInfoNoLogin().getSharedModel()
                                        schemeNoLoginModel.setBackupScheme(schemeInfoModelList.getSchemeInfo())
                                        schemeNoLoginModel.setBackupTime(System.currentTimeMillis())
                                        schemeNoLoginModel.setSharedModel()
                                    }

                                    schemeInfoModel.setBackUpInfo(schemeInfoModelList.getSchemeInfo())
                                    schemeInfoModel.setSharedModel()
                                }
                            }
                        }
                    }
                }
                // Set whatever the outcome, including a null reply, so readyComplete's immediate
                // pass is never blocked for good.
                isCheckScheme = true
            }
        })
    }

    /**
     * On API 30 and above, only the status bar is hidden. Older versions instead set the flag that
     * hides the navigation bar, and the system shows that bar again on the first touch.
     */
    private fun stateHide() {
        Log.i("DeviceLog", "DeviceLog stateHide int : " + Build.VERSION.SDK_INT)
        if (Build.VERSION.SDK_INT >= 30) {
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    /**
     * These fields are static. START_TIME and sIsPassImageCheck therefore carry over between
     * IntroActivity instances in the same process.
     */
    companion object {
        private val TAG = "IntroActivity"

        /**
         * Page number sent with the access log written in onCreate.
         */
        val PAGE_NO = "1079"

        /**
         * Message code that _handler's handleMessage turns into a call to afterWork.
         */
        private val HANDLE_MESSAGE_PASS = 1

        var START_TIME: Long = 0
        var sIsPassImageCheck = false
    }
}
