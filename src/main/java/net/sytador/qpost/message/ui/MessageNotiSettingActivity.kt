/*
 * Runs a settings screen for message notifications: two on/off toggles plus, depending on the
 * account type, an inquiry alert and a chat alert, each of which is off, on at any time, or on
 * within a chosen time window. onCreate works out myQpostType from the qpostId, shows the matching
 * sections, starts a server request for the saved settings and meanwhile fills the screen from the
 * MessageAlram shared model. The baseline fields hold the last known values, from that model or
 * from the server reply. onBackPressed reads the checkboxes and the stored times and hands them to
 * requestToServerMessageAlertSetting, which compares them with the baseline. It contacts the
 * server only when something differs, saves the result to the shared model and then finishes. The
 * time picker writes the chosen times straight into the shared model, and onBackPressed reads them
 * back from there.
 */
package net.sytador.qpost.message.ui

import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.google.gson.Gson
import java.util.Calendar
import java.util.regex.Pattern
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.data.sharedPreference.MessageAlram
import net.sytador.qpost.databinding.MessageNotiSettingBinding
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.util.Live10Notification
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QDateUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel

/**
 * Extends ViewModelActivity, whose hooks createViewModel and createDataBindingComponent supply the
 * TempViewModel and binding component that onCreate casts and uses.
 */
class MessageNotiSettingActivity : ViewModelActivity() {


    /**
     * Baseline preview value, "Y" or "N", set by initDefaultSetting or by the server reply;
     * requestToServerMessageAlertSetting compares the outgoing value with it, and since
     * onBackPressed always sends "Y", a baseline of "N" counts as a change.
     */
    private var booleanPreviewMessage: String? = null
    /**
     * Baseline running-message value; onBackPressed always sends "Y" for runningMsgYn, so a stored
     * "N" counts as a change on the next exit.
     */
    private var booleanRunningMessage: String? = null
    /**
     * Baseline livecast value; initDefaultSetting always sets it to "N" and only the server reply
     * can make it "Y", while onBackPressed always sends "N", so a server "Y" counts as a change.
     */
    private var booleanLivecastMessage: String? = null
    /**
     * Stays null until the server reply sets "Y" or "N"; onBackPressed sends this same field back
     * as the promotion value, so it is compared with itself.
     */
    private var booleanPromotionMessage: String? = null
    /**
     * Inquiry alert baseline, "Y" or "N"; with the next two fields it is compared by
     * checkInquireChange.
     */
    private var inquireNotiYn: String? = null//큐페랜스 알림
    /**
     * Start and end hold local "HH:mm" text or "ANYTIME"; they are set to "" when the server
     * reports the inquiry alert as off, and default to "09:00" and "18:00" otherwise.
     */
    private var inquireNotiStart: String? = null
    private var inquireNotiEnd: String? = null
    /**
     * Chat alert baseline, following the same rules as the inquiry fields and compared by
     * checkChatAlertChange.
     */
    private var chatAlertNotiYn: String? = null//채팅 알림
    private var chatAlertNotiStart: String? = null
    private var chatAlertNotiEnd: String? = null

    /**
     * Assigned first thing in onCreate; any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MessageNotiSettingBinding

    /**
     * Holds whichever model the latest getMessageAlram call loaded, so it is replaced on every
     * call.
     */
    private var messageAlram: MessageAlram? = null

    /**
     * "" when the user has no qpostId, "pro" when the id is all digits (for example "12345"), and
     * "gio" otherwise (for example "ab12"); it decides which sections are shown, read and filled.
     */
    private var myQpostType: String = ""

    /**
     * The order matters: the binding must exist before the listeners are attached, and the
     * listeners must be attached before initDefaultSetting sets isChecked, so that the labels
     * follow. myQpostType must be set before initViewOfType and before the server reply uses it.
     * When the reply arrives, it overwrites what initDefaultSetting filled in.
     */
    override fun onCreate() {
        binding = setContentLayout(R.layout.message_noti_setting) as MessageNotiSettingBinding
        binding.viewModel = viewModel as TempViewModel

        // A CompoundButton calls its listener only when isChecked actually changes, so attaching
        // the listeners first lets the programmatic state changes made later refresh the labels.
        initPreviewCheckedChangeListener()
        initRunningCheckedChangedListener()


        val myInfo = Veldaren.getInstance().myInfo
        val myQpostId = myInfo?.qpostId
        // TextUtils.isDigitsOnly returns true for "", so the emptiness check must come first; with
        // no id, myQpostType stays "" and initViewOfType hides the whole section.
        if (!TextUtils.isEmpty(myQpostId)) {
            myQpostType = if (TextUtils.isDigitsOnly(myQpostId))
                "pro"
            else
                "gio"
        }

        requestToServerGetMyInfo()

        initViewOfType()

        // Any exception while reading the stored model or filling the views is only printed, which
        // leaves the views as inflated.
        try {
            initDefaultSetting()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Tells the base activity which view model class to create; onCreate casts the resulting
     * viewModel to TempViewModel.
     */
    override fun createViewModel() {
        createViewModel(TempViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * The context argument is not read. Each call reloads the model through getSharedModel and
     * caches it in the field, so callers see the values saved most recently, for example the times
     * the picker just stored.
     */
    private fun getMessageAlram(context: Context): MessageAlram? {
        messageAlram = MessageAlram().getSharedModel()

        return messageAlram
    }

    /**
     * super is not called, so pressing back does not close the screen directly;
     * requestToServerMessageAlertSetting calls finish when the save succeeds or when nothing
     * changed, and after a failed save the screen stays open.
     */
    override fun onBackPressed() {
        binding.previewNotiOnOffBtn.isChecked
        binding.runningNotiOnOffBtn.isChecked
        val promotionOnOff = booleanPromotionMessage

        // Defaults for "alarm off": "N" with an ANYTIME window; they are sent unchanged when the
        // "not use" box is checked.
        var inquireYn = "N"//알람끔
        var inquireStart: String? = "ANYTIME"
        var inquireEnd: String? = "ANYTIME"
        var chatYn = "N"
        var chatStart: String? = "ANYTIME"
        var chatEnd: String? = "ANYTIME"

        // The inquiry checkboxes are read only for "pro"; for other types the inquiry alert is
        // sent as "Y" with ANYTIME times.
        if (myQpostType == "pro") {
            //1:1 문의 설정
            if (binding.qpostInquireAlarmNotuseChkbx.isChecked) {//알람끔
                // Off: the stored inquiry times are cleared and inquireYn stays "N".
                SharedPreferenceManager.getInstance().clearInquireTime()
            } else {//알람켬
                inquireYn = "Y"
                // Always on: the stored times are cleared and the values sent are "Y" with
                // ANYTIME.
                if (binding.qpostInquireAlarmAlwaysChkbx.isChecked) {//항상
                    SharedPreferenceManager.getInstance().clearInquireTime()
                } else {//시간설정
                    // Time mode: the window comes from the shared model, where the picker stored
                    // it.
                    val messageAlram = getMessageAlram(this)
                    inquireStart = messageAlram!!.qpostInquireAlertStartTime
                    val messageAlram2 = getMessageAlram(this)
                    inquireEnd = messageAlram2!!.qpostInquireAlertEndTime
                    // A missing or "ANYTIME" stored start or end is replaced by
                    // QDateUtil.getGMTToTime applied to "18:00" or "03:00", so that time mode
                    // always sends concrete times.
                    inquireStart = if (TextUtils.isEmpty(inquireStart) || QUtil.safeEqual(inquireStart, "ANYTIME")) QDateUtil.getGMTToTime("HH:mm", "18:00") else inquireStart
                    inquireEnd = if (TextUtils.isEmpty(inquireEnd) || QUtil.safeEqual(inquireEnd, "ANYTIME")) QDateUtil.getGMTToTime("HH:mm", "03:00") else inquireEnd
                }
            }
        } else {//문의설정 필요없는 상태에서는 알람켠 상태로
            inquireYn = "Y"
        }

        //채팅 설정
        if (myQpostType == "gio" || myQpostType == "pro") {
            // The chat section follows the same three-way logic for both "gio" and "pro"; for any
            // other type the chat alert is sent as "Y" with ANYTIME times.
            if (binding.qpostChatalertAlarmNotuseChkbx.isChecked) {//알람끔
                SharedPreferenceManager.getInstance().clearChatTime()
            } else {
                chatYn = "Y"
                if (binding.qpostChatalertAlarmAlwaysChkbx.isChecked) {
                    SharedPreferenceManager.getInstance().clearChatTime()
                } else {
                    // Same fallback as for the inquiry window: an empty or "ANYTIME" chat start or
                    // end gets the converted "18:00" or "03:00".
                    val messageAlram = getMessageAlram(this)
                    chatStart = messageAlram!!.qpostChatAlertStartTime
                    val messageAlram2 = getMessageAlram(this)
                    chatEnd = messageAlram2!!.qpostChatAlertEndTime
                    chatStart = if (TextUtils.isEmpty(chatStart) || QUtil.safeEqual(chatStart, "ANYTIME")) QDateUtil.getGMTToTime("HH:mm", "18:00") else chatStart
                    chatEnd = if (TextUtils.isEmpty(chatEnd) || QUtil.safeEqual(chatEnd, "ANYTIME")) QDateUtil.getGMTToTime("HH:mm", "03:00") else chatEnd
                }
            }
        } else {//채팅설정 필요없는 상태에서는 알람켠 상태로
            // Reached when myQpostType is "", so an account without the chat section still sends
            // "Y" with ANYTIME times.
            chatYn = "Y"
        }

        // The arguments in order: sound, vibrate, preview and overall on/off are fixed "Y",
        // promotion echoes its baseline, livecast is fixed "N", then the inquiry and chat values
        // built above, and running is fixed "Y".
        requestToServerMessageAlertSetting("Y", "Y", "Y", "Y", promotionOnOff, "N", inquireYn, inquireStart, inquireEnd, chatYn, chatStart, chatEnd, "Y")

        // Runs on every back press once the save request has been issued, including the no-change
        // path that has already called finish.
        Veldaren.getInstance().messageManager.initSetting()

    }

    override fun onBackButtonClick(view: View) {
        onBackPressed()
    }

    /**
     * The preview and running layouts are shown only when visible is true and DeviceInfo.isLogin()
     * holds; otherwise both are removed from the layout with GONE.
     */
    fun setMessageSubLayout(visible: Boolean) {
        if (visible && DeviceInfo.isLogin()) {
            binding.previewMessageParentLayout.visibility = View.VISIBLE
            binding.runningMessageParentLayout.visibility = View.VISIBLE
        } else {
            binding.previewMessageParentLayout.visibility = View.GONE
            binding.runningMessageParentLayout.visibility = View.GONE
        }
    }

    private fun initPreviewCheckedChangeListener() {
        // Setting isChecked to the value it already has does not call the listener again; the real
        // work is the label refresh in changePreviewMessage.
        binding.previewNotiOnOffBtn.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.previewNotiOnOffBtn.isChecked = isChecked
            changePreviewMessage(isChecked)
        }
    }


    private fun initRunningCheckedChangedListener() {
        binding.runningNotiOnOffBtn.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.runningNotiOnOffBtn.isChecked = isChecked
            changeRunningMessage(isChecked)
        }
    }

    /**
     * 디바이스 알림 설정 이동
     */
    fun onDeviceNotiSetting(view: View) {
        // Builds the intent for the system notification screen of this app. On O and later the
        // package goes in the standard app package extra; from Lollipop up to O it goes in
        // "app_package" together with the app uid. Below Lollipop the intent gets no action at
        // all.
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo.uid)
        }

        StartActivityManager(this).intent(intent).start()
    }

    /**
     * 미리보기 체크 변경
     */
    private fun changePreviewMessage(state: Boolean) {
        // Both branches set the same text, so the on or off state shows only in the text color.
        if (state) {
            binding.previewNotiOnOffTv.text = MultilangUtil.getMultiLang(R.string.preview_message_on)
            binding.previewNotiOnOffTv.setTextColor(Color.parseColor("#6092ec"))
        } else {
            binding.previewNotiOnOffTv.text = MultilangUtil.getMultiLang(R.string.preview_message_on)
            binding.previewNotiOnOffTv.setTextColor(Color.parseColor("#303030"))
        }
    }

    /**
     * Q톡 실행시 메세지 표시
     */
    private fun changeRunningMessage(state: Boolean) {
        // As with the preview label, the text is the same in both branches and only the color
        // marks the state.
        if (state) {
            binding.runningNotiOnOffTv.text = MultilangUtil.getMultiLang(R.string.running_message_on)
            binding.runningNotiOnOffTv.setTextColor(Color.parseColor("#6092ec"))
        } else {
            binding.runningNotiOnOffTv.text = MultilangUtil.getMultiLang(R.string.running_message_on)
            binding.runningNotiOnOffTv.setTextColor(Color.parseColor("#303030"))
        }
    }

    /**
     * 기본 설정
     */
    private fun initDefaultSetting() {
        //쉐어드 prop 처리
        val messageAlram = getMessageAlram(this)
        // In initDefaultSetting, a null stored model leads to every flag "Y" and both windows
        // 09:00 to 18:00.
        if (messageAlram != null) {
            messageAlram.messageAlramOnOff
        }

        //미리보기 메세지
        val messagePreviewOnOff = if (messageAlram == null) "Y" else messageAlram!!.messageContentsPreviewYn
        //Q톡 실행시 표시
        val runningMessageOnOff = if (messageAlram == null) "Y" else messageAlram!!.runningMsgYn
        //큐페랜스 알림
        val inquireNotiOnOff = if (messageAlram == null) "Y" else messageAlram!!.qpostInquireAlertYn
        // Only these baseline copies get defaults for empty times; the checkbox setup at the end
        // receives the raw stored values.
        val inquireNotiStart = if (messageAlram == null) "09:00" else messageAlram!!.qpostInquireAlertStartTime
        val inquireNotiEnd = if (messageAlram == null) "18:00" else messageAlram!!.qpostInquireAlertEndTime
        //채팅 알림
        val chatNotiOnOff = if (messageAlram == null) "Y" else messageAlram!!.qpostChatAlertYn
        val chatNotiStart = if (messageAlram == null) "09:00" else messageAlram!!.qpostChatAlertStartTime
        val chatNotiEnd = if (messageAlram == null) "18:00" else messageAlram!!.qpostChatAlertEndTime


        // Only an exact "Y" turns the toggle on; null, "" or any other value gives "N". Because
        // the listener is already attached, changing the state here also refreshes the label.
        if (!TextUtils.isEmpty(messagePreviewOnOff) && messagePreviewOnOff == "Y") {
            booleanPreviewMessage = "Y"
            binding.previewNotiOnOffBtn.isChecked = true
        } else {
            booleanPreviewMessage = "N"
            binding.previewNotiOnOffBtn.isChecked = false
        }

        if (!TextUtils.isEmpty(runningMessageOnOff) && runningMessageOnOff == "Y") {
            booleanRunningMessage = "Y"
            binding.runningNotiOnOffBtn.isChecked = true
        } else {
            booleanRunningMessage = "N"
            binding.runningNotiOnOffBtn.isChecked = false
        }

        // Whatever was stored, the livecast baseline starts as "N" and can only be changed by the
        // server reply.
        booleanLivecastMessage = "N"

        if (!TextUtils.isEmpty(inquireNotiOnOff) && inquireNotiOnOff == "Y") {
            this.inquireNotiYn = "Y"
        } else {
            this.inquireNotiYn = "N"
        }
        // An empty stored start becomes "09:00" in the baseline; the end below falls back to
        // "18:00" the same way.
        if (!TextUtils.isEmpty(inquireNotiStart)) {
            this.inquireNotiStart = inquireNotiStart
        } else {
            this.inquireNotiStart = "09:00"
        }
        if (!TextUtils.isEmpty(inquireNotiEnd)) {
            this.inquireNotiEnd = inquireNotiEnd
        } else {
            this.inquireNotiEnd = "18:00"
        }

        if (!TextUtils.isEmpty(chatNotiOnOff) && chatNotiOnOff == "Y") {
            this.chatAlertNotiYn = "Y"
        } else {
            this.chatAlertNotiYn = "N"
        }
        if (!TextUtils.isEmpty(chatNotiStart)) {
            this.chatAlertNotiStart = chatNotiStart
        } else {
            this.chatAlertNotiStart = "09:00"
        }
        if (!TextUtils.isEmpty(chatNotiEnd)) {
            this.chatAlertNotiEnd = chatNotiEnd
        } else {
            this.chatAlertNotiEnd = "18:00"
        }

        // The checkboxes are filled only when a stored model exists; with a null model, or with
        // myQpostType "", they stay as inflated.
        if (messageAlram != null) {
            if (myQpostType == "gio") {
                setCheckBoxForGIO(chatNotiOnOff, chatNotiStart, chatNotiEnd)
            } else if (myQpostType == "pro") {
                setCheckBoxForPRO(inquireNotiOnOff, inquireNotiStart, inquireNotiEnd, chatNotiOnOff, chatNotiStart, chatNotiEnd)
            }
        }
    }

    /**
     * 메세지 알람설정 처리
     * pushSoundYn 푸쉬음 Y
     * pushVibrateYn 푸치진동 Y
     * pushMsgYn 메세지 미리보기 Y
     * pushMessageAlaramYn 전체 알람 온오프 Y
     * pushPromotionYn 프로모션 Y
     * livecastMsgYn 라이브캐스트 알림 Y
     * inquireNotiYn 1:1 문의 알림 Y
     * inquireNotiStartTime 1:1 문의알림 시작 타임  09:00
     * inquireNotiEndTime 1:1 문의알림 끝 타임  18:00
     * chatAlertNotiYn 채팅알림 Y
     * chatAlertNotiStartTime 채팅알림 시작 타임  09:00
     * chatAlertNotiEndTime 채팅알림 끝 타임  18:00
     */
    private fun requestToServerMessageAlertSetting(pushSoundYn: String?, pushVibrateYn: String?,
                                                   pushMsgYn: String?, pushMessageAlaramYn: String?,
                                                   pushPromotionYn: String?, livecastMsgYn: String?,
                                                   inquireNotiYn: String?, inquireNotiStartTime: String?, inquireNotiEndTime: String?,
                                                   chatAlertNotiYn: String?, chatAlertNotiStartTime: String?, chatAlertNotiEndTime: String?,
                                                   runningMsgYn: String?) {
        // Each comparison can only switch the flag on, never off. For example, a preview baseline
        // of "N" against an outgoing "Y" makes it true, and the later checks leave it true.
        var preferenceChange = !QUtil.safeEqual(pushMsgYn, booleanPreviewMessage)
        preferenceChange = if (!QUtil.safeEqual(pushPromotionYn, booleanPromotionMessage)) true else preferenceChange
        preferenceChange = if (!QUtil.safeEqual(livecastMsgYn, booleanLivecastMessage)) true else preferenceChange
        preferenceChange = if (!QUtil.safeEqual(runningMsgYn, booleanRunningMessage)) true else preferenceChange

        //1:1문의 설정 변경 확인
        preferenceChange = if (checkInquireChange(inquireNotiYn, inquireNotiStartTime, inquireNotiEndTime)) true else preferenceChange

        //채팅알림 설정 변경 확인
        preferenceChange = if (checkChatAlertChange(chatAlertNotiYn, chatAlertNotiStartTime, chatAlertNotiEndTime)) true else preferenceChange

        // Only the values sent to the server go through checkGmtOrAnytime; the shared model stores
        // the unconverted arguments. "ANYTIME" passes through unchanged.
        val realInquireNotiStartTime = checkGmtOrAnytime(inquireNotiStartTime)
        val realInquireNotiEndTime = checkGmtOrAnytime(inquireNotiEndTime)
        val realChatAlertNotiStartTime = checkGmtOrAnytime(chatAlertNotiStartTime)
        val realChatAlertNotiEndTime = checkGmtOrAnytime(chatAlertNotiEndTime)


        // The server is contacted, with the progress indicator shown, only when at least one value
        // differs from the baseline.
        if (preferenceChange) {//설정값 변경된 경우만
            viewModel.showProgress()
            VeldarenAPI.requestToServerMessageAlertSetting(object : APIListener<MessageAlram>() {
                // The response data is parsed into a MessageAlram only when successYN is "Y";
                // otherwise null is returned, and onPostExcute treats null as a failure.
                override fun inBackground(result: APIModel?): MessageAlram? {
                    var resultData: MessageAlram? = null
                    if (result != null && result!!.successYN == "Y") {
                        val gson = Gson()
                        resultData = gson.fromJson(result!!.resultData, MessageAlram::class.java)
                    }

                    return resultData
                }

                override fun onPostExcute(result: MessageAlram?) {
                    viewModel.hideProgress()

                    // On success the values that were sent are saved, not the parsed response, so
                    // the stored times keep their unconverted form.
                    if (result != null) {
                        val messageAlram = getMessageAlram(this@MessageNotiSettingActivity)
                        messageAlram!!.messageContentsPreviewYn = pushMsgYn//미리보기
                        messageAlram.messageAlramOnOff = pushMessageAlaramYn//전체 알람 온오프
                        messageAlram.setLivecastMsgRcvYn(livecastMsgYn)//라이브 캐스트 알림
                        messageAlram.setPromotionPushReceiveYn(pushPromotionYn)//프로모션 알림
                        messageAlram.setInquireAlertYn(inquireNotiYn)//1:1문의 알림
                        messageAlram.setInquireAlertStart(inquireNotiStartTime)//1:1문의 알림
                        messageAlram.setInquireAlertEnd(inquireNotiEndTime)//1:1문의 알림
                        messageAlram.qpostChatAlertYn = chatAlertNotiYn//채팅 알림
                        messageAlram.setQpostChatAlertStart(chatAlertNotiStartTime)//채팅 알림
                        messageAlram.setQpostChatAlertEnd(chatAlertNotiEndTime)//채팅 알림
                        messageAlram.runningMsgYn = runningMsgYn
                        messageAlram.setSharedModel()

                        val messageAlram2 = getMessageAlram(this@MessageNotiSettingActivity)
                        messageAlram2!!.promotionYnReceiveYn

                        // Notification channels exist only from Android O, which the RequiresApi
                        // annotation on changeNotificationChannel also demands.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            changeNotificationChannel()
                        }

                        //메세지 알람설정
                        ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.upphnum_success))
                        finish()
                    } else {
                        ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.fail))
                    }
                }
            }, pushSoundYn, pushVibrateYn, pushMsgYn, pushPromotionYn, livecastMsgYn, inquireNotiYn, realInquireNotiStartTime, realInquireNotiEndTime, chatAlertNotiYn, realChatAlertNotiStartTime, realChatAlertNotiEndTime)
        } else {//설정값 변경 되지 않은 경우는 알람온오프 쉐어드정보 변경해서 남기두록
            // Nothing differed, so only the overall on/off value is written to the shared model
            // and the screen closes without contacting the server.
            val messageAlram = getMessageAlram(this@MessageNotiSettingActivity)
            messageAlram!!.messageAlramOnOff = pushMessageAlaramYn//전체 알람 온오프
            messageAlram.setSharedModel()
            finish()
        }
    }

    /**
     * Anything other than "ANYTIME" goes through QDateUtil.getGMTToTime with "HH:mm"; because of
     * the non-null assertion, a null time throws.
     */
    private fun checkGmtOrAnytime(time: String?): String {
        var gmtTime = ""
        gmtTime = if (!QUtil.safeEqual(time, "ANYTIME")) {
            QDateUtil.getGMTToTime("HH:mm", time!!)
        } else {
            "ANYTIME"
        }

        return gmtTime
    }

    /**
     * Applies the opposite QDateUtil conversion, getTimeToGMT, to the times from the server;
     * "ANYTIME" is returned unchanged.
     */
    private fun checkTimeOrAnytime(time: String): String {
        var gmtTime = ""
        gmtTime = if (!QUtil.safeEqual(time, "ANYTIME")) {
            QDateUtil.getTimeToGMT(time)
        } else {
            "ANYTIME"
        }

        return gmtTime
    }

    /**
     * Returns true when the flag differs from the baseline, or when a time differs while one of
     * the two compared values is non-empty. For example, baseline "Y", "09:00", "18:00" against
     * "Y", "ANYTIME", "ANYTIME" gives true because the start differs.
     */
    private fun checkInquireChange(inquireNotiYn: String?, inquireNotiStartTime: String?, inquireNotiEndTime: String?): Boolean {
        var result = false
        result = !QUtil.safeEqual(inquireNotiYn, this.inquireNotiYn)
        result = if ((!TextUtils.isEmpty(inquireNotiStartTime) || !TextUtils.isEmpty(inquireNotiStart)) &&
                !QUtil.safeEqual(inquireNotiStartTime, this.inquireNotiStart)) true else result
        // The end comparison is gated on the new end time or the stored start time being
        // non-empty.
        result = if ((!TextUtils.isEmpty(inquireNotiEndTime) || !TextUtils.isEmpty(inquireNotiStart)) &&
                !QUtil.safeEqual(inquireNotiEndTime, this.inquireNotiEnd)) true else result

        return result
    }

    /**
     * Same test as checkInquireChange for the chat fields. For example, a baseline of "N", "", ""
     * from the server against an outgoing "N", "ANYTIME", "ANYTIME" gives true, because "ANYTIME"
     * is non-empty and differs from "".
     */
    private fun checkChatAlertChange(chatAlertNotiYn: String?, chatAlertNotiStartTime: String?, chatAlertNotiEndTime: String?): Boolean {
        var result = false
        result = !QUtil.safeEqual(chatAlertNotiYn, this.chatAlertNotiYn)
        result = if ((!TextUtils.isEmpty(chatAlertNotiStartTime) || !TextUtils.isEmpty(chatAlertNotiStart)) &&
                !QUtil.safeEqual(chatAlertNotiStartTime, this.chatAlertNotiStart)) true else result
        // Unlike the inquiry version, this end check is gated on the stored end time.
        result = if ((!TextUtils.isEmpty(chatAlertNotiEndTime) || !TextUtils.isEmpty(this.chatAlertNotiEnd)) &&
                !QUtil.safeEqual(chatAlertNotiEndTime, this.chatAlertNotiEnd)) true else result

        return result
    }

    /**
     * 메세지/통화 알림 채널 재생성
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun changeNotificationChannel() {
        // Deletes each channel and creates it again from
        // Live10Notification.getNotificationChannel. Creating a channel whose id already exists
        // only updates its name and description, so the delete is what lets the other settings
        // take effect.
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.deleteNotificationChannel("MESSAGE_V1")
        notificationManager.notificationChannels
        val messageChannel = Live10Notification.getNotificationChannel("MESSAGE_V1", "Live10 Message")
        notificationManager.createNotificationChannel(messageChannel)

        // The call channel is rebuilt the same way as the message channel.
        notificationManager.deleteNotificationChannel("CALL_V1")
        notificationManager.notificationChannels
        val callChannel = Live10Notification.getNotificationChannel("CALL_V1", "Live10 Call")
        notificationManager.createNotificationChannel(callChannel)
    }

    /**
     * Fetches the saved settings through VeldarenAddrAPI; the reply replaces the baseline fields,
     * the shared model and the checkboxes that onCreate already filled from the stored values.
     */
    private fun requestToServerGetMyInfo() {
        VeldarenAddrAPI.requestToServerGetMyInfo(object : APIListener<MessageAlram.ServerMessageAlertSettingInfo>() {
            // The payload is parsed only when QUtil.safeEqualYn accepts successYN; otherwise null
            // is returned, which sends onPostExcute to the fallback branch.
            override fun inBackground(result: APIModel?): MessageAlram.ServerMessageAlertSettingInfo? {
                var resultData: MessageAlram.ServerMessageAlertSettingInfo? = null
                if (result != null && QUtil.safeEqualYn(result!!.successYN)) {
                    val gson = Gson()
                    resultData = gson.fromJson(result!!.resultData, MessageAlram.ServerMessageAlertSettingInfo::class.java)
                }

                return resultData
            }

            override fun onPostExcute(result: MessageAlram.ServerMessageAlertSettingInfo?) {

                // Only the first entry of data is read.
                if (result != null && result.data != null) {//정상적으로 결과값이 있으면 변경된 값으로 셋팅/저장
                    result.data.get(0).getPushSoundYn()
                    result.data.get(0).getPushVibrateYn()
                    val messageContentsPreviewYn = result.data.get(0).getMessageContentsPreviewYn()
                    val livecastMsgRcvYn = result.data.get(0).getLivecastMsgRcvYn()
                    val promotionYnReceiveYn = result.data.get(0).getPromotionYnReceiveYn()
                    val qpostInquireAlertYn = result.data.get(0).getQpostInquireAlertYn()
                    val qpostInquireAlertStartTime = result.data.get(0).getQpostInquireAlertStartTime()
                    val qpostInquireAlertEndTime = result.data.get(0).getQpostInquireAlertEndTime()
                    val qpostChatAlertYn = result.data.get(0).getQpostChatAlertYn()
                    val qpostChatAlertStartTime = result.data.get(0).getQpostChatAlertStartTime()
                    val qpostChatAlertEndTime = result.data.get(0).getQpostChatAlertEndTime()

                    // The server times are converted for display and storage before the baseline
                    // is set, so the baseline and the shared model hold the converted form.
                    val inquireStartHmTime = checkTimeOrAnytime(qpostInquireAlertStartTime)
                    val inquireEndHmTime = checkTimeOrAnytime(qpostInquireAlertEndTime)
                    val chatAlertStartHmTime = checkTimeOrAnytime(qpostChatAlertStartTime)
                    val chatAlertEndHmTime = checkTimeOrAnytime(qpostChatAlertEndTime)

                    // As in initDefaultSetting, an exact "Y" checks the preview toggle, and the
                    // listener refreshes its label.
                    if (!TextUtils.isEmpty(messageContentsPreviewYn) && messageContentsPreviewYn == "Y") {
                        booleanPreviewMessage = "Y"
                        binding.previewNotiOnOffBtn.isChecked = true
                    } else {
                        booleanPreviewMessage = "N"
                        binding.previewNotiOnOffBtn.isChecked = false
                    }

                    booleanPromotionMessage = if (!TextUtils.isEmpty(promotionYnReceiveYn) && promotionYnReceiveYn == "Y") "Y" else "N"
                    booleanLivecastMessage = if (!TextUtils.isEmpty(livecastMsgRcvYn) && livecastMsgRcvYn == "Y") "Y" else "N"

                    // When the alert is on, an empty converted time falls back to "09:00" or
                    // "18:00"; when it is off, both times are set to "", which the change checks
                    // then compare against.
                    if (!TextUtils.isEmpty(qpostInquireAlertYn) && qpostInquireAlertYn == "Y") {
                        inquireNotiYn = "Y"
                        inquireNotiStart = if (TextUtils.isEmpty(inquireStartHmTime)) "09:00" else inquireStartHmTime
                        inquireNotiEnd = if (TextUtils.isEmpty(inquireEndHmTime)) "18:00" else inquireEndHmTime
                    } else {
                        inquireNotiYn = "N"
                        inquireNotiStart = ""
                        inquireNotiEnd = ""
                    }

                    // The chat window follows the same rules as the inquiry window.
                    if (!TextUtils.isEmpty(qpostChatAlertYn) && qpostChatAlertYn == "Y") {
                        chatAlertNotiYn = "Y"
                        chatAlertNotiStart = if (TextUtils.isEmpty(chatAlertStartHmTime)) "09:00" else chatAlertStartHmTime
                        chatAlertNotiEnd = if (TextUtils.isEmpty(chatAlertEndHmTime)) "18:00" else chatAlertEndHmTime
                    } else {
                        chatAlertNotiYn = "N"
                        chatAlertNotiStart = ""
                        chatAlertNotiEnd = ""
                    }

                    // Saving the server values here means later reads, from onBackPressed and from
                    // the time picker, start from them.
                    val messageAlram = getMessageAlram(this@MessageNotiSettingActivity)
                    messageAlram!!.messageContentsPreviewYn = booleanPreviewMessage
                    messageAlram.setLivecastMsgRcvYn(booleanLivecastMessage)
                    messageAlram.setPromotionPushReceiveYn(booleanPromotionMessage)
                    messageAlram.setInquireAlertYn(inquireNotiYn)
                    messageAlram.setInquireAlertStart(inquireNotiStart)
                    messageAlram.setInquireAlertEnd(inquireNotiEnd)
                    messageAlram.qpostChatAlertYn = chatAlertNotiYn
                    messageAlram.setQpostChatAlertStart(chatAlertNotiStart)
                    messageAlram.setQpostChatAlertEnd(chatAlertNotiEnd)
                    messageAlram.setSharedModel()

                    //UI 표시
                    if (myQpostType == "gio") {
                        // These fields were all assigned "Y" or "N" just above, so the non-null
                        // assertions hold; with myQpostType "" no checkbox is touched.
                        setCheckBoxForGIO(chatAlertNotiYn!!, chatAlertNotiStart, chatAlertNotiEnd)
                    } else if (myQpostType == "pro") {
                        setCheckBoxForPRO(inquireNotiYn!!, inquireNotiStart, inquireNotiEnd,
                                chatAlertNotiYn!!, chatAlertNotiStart, chatAlertNotiEnd)
                    }
                } else {
                    // With no usable reply, the screen is rebuilt from the stored shared model,
                    // and any failure is only printed.
                    try {
                        initDefaultSetting()//쉐어드값으로 기본설정
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * "gio" shows only the chat area, "pro" shows both the inquiry and chat areas, and any other
     * value hides the root, leaving the inner layouts as they are.
     */
    private fun initViewOfType() {

        if (myQpostType == "gio") {
            binding.qpostMessageRootLayout.visibility = View.VISIBLE//qpost message setting
            binding.qpostInquireAlarmSetLayout.visibility = View.GONE//제휴 문의 알람 설정 area
            binding.qpostChatalertAlarmSetLayout.visibility = View.VISIBLE//채팅 알림 설정 area
        } else if (myQpostType == "pro") {
            binding.qpostMessageRootLayout.visibility = View.VISIBLE//qpost message setting
            binding.qpostInquireAlarmSetLayout.visibility = View.VISIBLE//제휴 문의 알람 설정 area
            binding.qpostChatalertAlarmSetLayout.visibility = View.VISIBLE//채팅 알림 설정 area
        } else {
            binding.qpostMessageRootLayout.visibility = View.GONE//qpost message setting
        }
    }


    /**
     * The three inquiry boxes act as one choice: the clicked box is checked and the other two are
     * cleared. Any view other than the always and not-use boxes counts as time mode, which is the
     * only case that shows the time inputs.
     */
    fun onInquiryAlert(view: View) {
        when (view.id) {
            R.id.qpost_inquire_alarm_always_chkbx//항상
            -> {
                binding.qpostInquireAlarmAlwaysChkbx.isChecked = true
                binding.qpostInquireAlarmNotuseChkbx.isChecked = false
                binding.qpostInquireAlarmTimeChkbx.isChecked = false
                binding.qpostInquireAlarmSettimeLayout.visibility = View.GONE
            }

            R.id.qpost_inquire_alarm_notuse_chkbx//알람 끔
            -> {
                binding.qpostInquireAlarmNotuseChkbx.isChecked = true
                binding.qpostInquireAlarmAlwaysChkbx.isChecked = false
                binding.qpostInquireAlarmTimeChkbx.isChecked = false
                binding.qpostInquireAlarmSettimeLayout.visibility = View.GONE
            }

            else//시간설정 클릭
            -> {
                binding.qpostInquireAlarmTimeChkbx.isChecked = true
                binding.qpostInquireAlarmNotuseChkbx.isChecked = false
                binding.qpostInquireAlarmAlwaysChkbx.isChecked = false
                binding.qpostInquireAlarmSettimeLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Works the same way for the chat boxes; setCheckBoxForGIO and setCheckBoxForPRO also call it
     * directly with a box view to select a mode.
     */
    fun onAdminAlert(view: View) {
        when (view.id) {
            R.id.qpost_chatalert_alarm_always_chkbx//항상
            -> {
                binding.qpostChatalertAlarmAlwaysChkbx.isChecked = true
                binding.qpostChatalertAlarmNotuseChkbx.isChecked = false
                binding.qpostChatalertAlarmSettimeChkbx.isChecked = false
                binding.qpostChatalertAlarmSettimeLayout.visibility = View.GONE
            }

            R.id.qpost_chatalert_alarm_notuse_chkbx//알람 끔
            -> {
                binding.qpostChatalertAlarmNotuseChkbx.isChecked = true
                binding.qpostChatalertAlarmAlwaysChkbx.isChecked = false
                binding.qpostChatalertAlarmSettimeChkbx.isChecked = false
                binding.qpostChatalertAlarmSettimeLayout.visibility = View.GONE
            }

            else//시간설정 클릭
            -> {
                binding.qpostChatalertAlarmSettimeChkbx.isChecked = true
                binding.qpostChatalertAlarmNotuseChkbx.isChecked = false
                binding.qpostChatalertAlarmAlwaysChkbx.isChecked = false
                binding.qpostChatalertAlarmSettimeLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Three outcomes. With "Y" and both times set to real values, time mode is chosen and both
     * times are shown. With "Y" and at least one "ANYTIME", the always box is chosen, so "Y",
     * "09:00", "ANYTIME" also gives always. Anything other than "Y" chooses not-use.
     */
    private fun setCheckBoxForGIO(chatAlertNotiYn: String, chatAlertNotiStartTime: String?, chatAlertNotiEndTime: String?) {

        if (!TextUtils.isEmpty(chatAlertNotiYn) && chatAlertNotiYn == "Y") {
            // With "Y" but an empty start or end time, no box is changed.
            if (!TextUtils.isEmpty(chatAlertNotiStartTime) && !TextUtils.isEmpty(chatAlertNotiEndTime)) {
                if (chatAlertNotiStartTime != "ANYTIME" && chatAlertNotiEndTime != "ANYTIME") {//시간설정
                    onAdminAlert(binding.qpostChatalertAlarmSettimeChkbx)
                    setTimeFromGMT(chatAlertNotiStartTime, binding.qpostChatalertAlarmSettimeStartInput)
                    setTimeFromGMT(chatAlertNotiEndTime, binding.qpostChatalertAlarmSettimeEndInput)
                } else {//ANYTIME -> 항상
                    onAdminAlert(binding.qpostChatalertAlarmAlwaysChkbx)
                }
            }
        } else {//알람 끔
            onAdminAlert(binding.qpostChatalertAlarmNotuseChkbx)
        }
    }

    /**
     * The chat part repeats setCheckBoxForGIO. The inquiry boxes are set directly instead of
     * through onInquiryAlert, following the same three outcomes and the same rule that empty times
     * change nothing.
     */
    private fun setCheckBoxForPRO(inquireNotiYn: String, inquireNotiStartTime: String?, inquireNotiEndTime: String?, chatAlertNotiYn: String, chatAlertNotiStartTime: String?, chatAlertNotiEndTime: String?) {

        if (!TextUtils.isEmpty(chatAlertNotiYn) && chatAlertNotiYn == "Y") {
            if (!TextUtils.isEmpty(chatAlertNotiStartTime) && !TextUtils.isEmpty(chatAlertNotiEndTime)) {
                if (chatAlertNotiStartTime != "ANYTIME" && chatAlertNotiEndTime != "ANYTIME") {//시간설정
                    onAdminAlert(binding.qpostChatalertAlarmSettimeChkbx)
                    setTimeFromGMT(chatAlertNotiStartTime, binding.qpostChatalertAlarmSettimeStartInput)
                    setTimeFromGMT(chatAlertNotiEndTime, binding.qpostChatalertAlarmSettimeEndInput)
                } else {//ANYTIME -> 항상
                    onAdminAlert(binding.qpostChatalertAlarmAlwaysChkbx)
                }
            }
        } else {//알람 끔
            onAdminAlert(binding.qpostChatalertAlarmNotuseChkbx)
        }

        if (!TextUtils.isEmpty(inquireNotiYn) && inquireNotiYn == "Y") {//1:1문의 알림
            if (!TextUtils.isEmpty(inquireNotiStartTime) && !TextUtils.isEmpty(inquireNotiEndTime)) {
                binding.qpostInquireAlarmNotuseChkbx.isChecked = false
                if (inquireNotiStartTime != "ANYTIME" && inquireNotiEndTime != "ANYTIME") {//시간설정
                    binding.qpostInquireAlarmAlwaysChkbx.isChecked = false
                    binding.qpostInquireAlarmTimeChkbx.isChecked = true
                    binding.qpostInquireAlarmSettimeLayout.visibility = View.VISIBLE
                    setTimeFromGMT(inquireNotiStartTime, binding.qpostInquireAlarmSettimeStartInput)
                    setTimeFromGMT(inquireNotiEndTime, binding.qpostInquireAlarmSettimeEndInput)
                } else {//ANYTIME -> 항상
                    binding.qpostInquireAlarmAlwaysChkbx.isChecked = true
                    binding.qpostInquireAlarmTimeChkbx.isChecked = false
                    binding.qpostInquireAlarmSettimeLayout.visibility = View.GONE
                }
            }
        } else {//알람 끔
            binding.qpostInquireAlarmAlwaysChkbx.isChecked = false
            binding.qpostInquireAlarmNotuseChkbx.isChecked = true
            binding.qpostInquireAlarmTimeChkbx.isChecked = false
            binding.qpostInquireAlarmSettimeLayout.visibility = View.GONE
        }

    }

    /**
     * Turns "H:m" text into a 12-hour label "ampm hh : mm". For example, "18:05" gives pm, 06 and
     * 05, and "0:15" gives am, 00 and 15.
     */
    private fun setTimeFromGMT(gmtTime: String?, targetTextview: TextView) {

        var ampm = ""
        var hour = 0
        var pm = false

        // An empty input skips the hour parsing and leaves hour 0 and ampm ""; the minute part
        // below is still read.
        if (!TextUtils.isEmpty(gmtTime)) {
            hour = gmtTime!!.split(":".toRegex()).toTypedArray()[0].toInt()
            if (hour >= 12) {
                ampm = MultilangUtil.getMultiLang(R.string.pm)
                hour -= 12
                pm = true
            } else {
                ampm = MultilangUtil.getMultiLang(R.string.am)
            }
        }

        // The input needs a second, numeric part after ':'; without one, the index or toInt
        // throws.
        val minute = gmtTime!!.split(":".toRegex()).toTypedArray()[1].toInt()

        var hourStr = ""
        hourStr = if (hour < 10) "0$hour" else hour.toString() + ""

        var minuteStr = ""
        minuteStr = if (minute < 10) "0$minute" else minute.toString() + ""

        // Hour 12 becomes 0 after the subtraction, so 12 noon is shown as pm 12, for example
        // "12:30" gives pm 12 : 30.
        if (pm && hour == 0) {
            hourStr = "12"
        }

        targetTextview.text = "$ampm $hourStr : $minuteStr"

    }

    /**
     * The inquiry inputs open the picker with "pro" and the chat inputs with "gio", whatever
     * myQpostType is; clicks from any other view do nothing.
     */
    fun onClickTimePickerShow(view: View) {
        when (view.id) {
            R.id.qpost_inquire_alarm_settime_start_input//제휴 문의 알람 설정 area
            -> showTimePickerDialog("pro", "start")

            R.id.qpost_inquire_alarm_settime_end_input//제휴 문의 알람 설정 area
            -> showTimePickerDialog("pro", "end")

            R.id.qpost_chatalert_alarm_settime_start_input//채팅 알림 설정 area
            -> showTimePickerDialog("gio", "start")

            R.id.qpost_chatalert_alarm_settime_end_input//채팅 알림 설정 area
            -> showTimePickerDialog("gio", "end")
        }
    }

    /**
     * 시간선택 다이얼로그
     */
    private fun showTimePickerDialog(flag: String, startOrEnd: String) {
        // The picker starts at the stored time for the chosen section and end. An unparseable or
        // "ANYTIME" value starts it at 09:00 for a start time or 18:00 for an end time.
        val mcurrentTime = Calendar.getInstance()
        var time = ""

        if (QUtil.safeEqual(flag, "pro")) {
            if (QUtil.safeEqual(startOrEnd, "start")) {//시작시간
                val messageAlram = getMessageAlram(this@MessageNotiSettingActivity)
                time = messageAlram!!.qpostInquireAlertStartTime
            } else {//종료시간
                val messageAlram = getMessageAlram(this@MessageNotiSettingActivity)
                time = messageAlram!!.qpostInquireAlertEndTime
            }
        } else if (QUtil.safeEqual(flag, "gio")) {
            if (QUtil.safeEqual(startOrEnd, "start")) {//시작시간
                val messageAlram = getMessageAlram(this@MessageNotiSettingActivity)
                time = messageAlram!!.qpostChatAlertStartTime
            } else {//종료시간
                val messageAlram = getMessageAlram(this@MessageNotiSettingActivity)
                time = messageAlram!!.qpostChatAlertEndTime
            }
        }

        // The check short-circuits: "ANYTIME" or "" splits into one part that fails the digit
        // pattern, so times[1] is never read. "21:30" passes and presets the picker to 21:30.
        val times = time.split(":".toRegex()).toTypedArray()
        if (times.size <= 2 && Pattern.matches("^[0-9]+$", times[0]) && Pattern.matches("^[0-9]+$", times[1])) {
            mcurrentTime.set(Calendar.HOUR_OF_DAY, times[0].toInt())
            mcurrentTime.set(Calendar.MINUTE, times[1].toInt())
        } else {
            if (QUtil.safeEqual(startOrEnd, "start")) {
                mcurrentTime.set(Calendar.HOUR_OF_DAY, 9)
                mcurrentTime.set(Calendar.MINUTE, 0)
            } else {
                mcurrentTime.set(Calendar.HOUR_OF_DAY, 18)
                mcurrentTime.set(Calendar.MINUTE, 0)
            }
        }

        // The last argument false makes the dialog use 12-hour mode. In the listener the label is
        // built the same way as in setTimeFromGMT, from selectedHour, which is 0 to 23.
        val mTimePicker = TimePickerDialog(this@MessageNotiSettingActivity, TimePickerDialog.OnTimeSetListener { timePicker, selectedHour, selectedMinute ->
            var ampm = MultilangUtil.getMultiLang(R.string.am)

            // For example, selectedHour 13 becomes pm and 1, shown as "01"; selectedHour 12
            // becomes pm and 0, which the check below shows as "12".
            var hour = selectedHour
            var pm = false
            if (hour >= 12) {
                ampm = MultilangUtil.getMultiLang(R.string.pm)
                hour -= 12
                pm = true
            }

            var inquireNotiStartTime = ""
            var inquireNotiEndTime = ""
            var chatAlertNotiStartTime = ""
            var chatAlertNotiEndTime = ""

            var hourStr = ""
            hourStr = if (hour < 10) "0$hour" else hour.toString() + ""

            var minuteStr = ""
            minuteStr = if (selectedMinute < 10) "0$selectedMinute" else selectedMinute.toString() + ""

            if (pm && hour == 0) {
                hourStr = "12"//pm 0 -> 12로 표시
            }

            // 저장 값은 24시간 형식
            if (QUtil.safeEqual(flag, "pro")) {
                // The label gets the 12-hour text, while the stored value is the unpadded 24-hour
                // "H:M", for example 9 and 5 give "9:5", which setTimeFromGMT and the picker's own
                // parsing both accept.
                if (QUtil.safeEqual(startOrEnd, "start")) {//시작시간
                    binding.qpostInquireAlarmSettimeStartInput.text = "$ampm $hourStr : $minuteStr"
                    inquireNotiStartTime = "$selectedHour:$selectedMinute"
                } else {//종료
                    binding.qpostInquireAlarmSettimeEndInput.text = "$ampm $hourStr : $minuteStr"
                    inquireNotiEndTime = "$selectedHour:$selectedMinute"
                }
            } else if (QUtil.safeEqual(flag, "gio")) {
                if (QUtil.safeEqual(startOrEnd, "start")) {//시작시간
                    binding.qpostChatalertAlarmSettimeStartInput.text = "$ampm $hourStr : $minuteStr"
                    chatAlertNotiStartTime = "$selectedHour:$selectedMinute"
                } else {//종료
                    binding.qpostChatalertAlarmSettimeEndInput.text = "$ampm $hourStr : $minuteStr"
                    chatAlertNotiEndTime = "$selectedHour:$selectedMinute"
                }

            }

            // All four time setters are called. Only the one matching flag and startOrEnd gets the
            // picked time; the others receive the "" values declared above.
            val messageAlram = getMessageAlram(this@MessageNotiSettingActivity)
            messageAlram!!.setInquireAlertStart(inquireNotiStartTime)
            messageAlram.setInquireAlertEnd(inquireNotiEndTime)
            messageAlram.setQpostChatAlertStart(chatAlertNotiStartTime)
            messageAlram.setQpostChatAlertEnd(chatAlertNotiEndTime)
            messageAlram.setSharedModel()


        }, mcurrentTime.get(Calendar.HOUR_OF_DAY), mcurrentTime.get(Calendar.MINUTE), false)
        // The title joins two localized strings, with the second one in parentheses.
        mTimePicker.setTitle(MultilangUtil.getMultiLang(R.string.set_the_time) + "(" + MultilangUtil.getMultiLang(R.string.hour_min) + ")")
        mTimePicker.show()
        // The cancel listener is attached after show and simply passes the dialog on to
        // onCancelTimePicker.
        mTimePicker.setOnCancelListener { dialog -> onCancelTimePicker(flag, mTimePicker) }
    }

    /**
     * The flag argument is not read; a non-null dialog is only dismissed, and nothing is written
     * to the shared model.
     */
    private fun onCancelTimePicker(flag: String, dialog: TimePickerDialog?) {

        if (dialog != null) {
            dialog.dismiss()
        }
    }

}
