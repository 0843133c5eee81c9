package net.sytador.qpost.call

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.WindowManager
import net.sytador.qpost.CallEventBus
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.call.`as`.ASAPIManager
import net.sytador.qpost.call.`as`.OnQASResponseListener
import net.sytador.qpost.call.`as`.OnQCallPushListener
import net.sytador.qpost.call.`as`.QCallPushReceiver
import net.sytador.qpost.call.`as`.data.QPushMessageClickToCallData
import net.sytador.qpost.call.data.QUserQPointToTimeData
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.lib.util.GMKT_SoundEffect
import net.sytador.qpost.manager.CheckedMemberManager
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.server.APIManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity
import net.gotev.sipservice.BroadcastEventEmitter
import net.gotev.sipservice.BroadcastEventReceiver
import net.gotev.sipservice.SipAccountData
import net.gotev.sipservice.SipServiceCommand
import org.pjsip.pjsua2.pjsip_status_code

class CallManager : BroadcastEventReceiver(), OnQASResponseListener, OnQCallPushListener {
    fun incommingCalling(type: TYPE) {
        currentType = type
        currentState = STATE.INCOMING
        historyCallState = LogStatus.INCALL
        registrationForSIPCall()
    }

    //광장에서 들어오는 전화
    fun incommingGroupCalling() {
        currentType = TYPE.GROUPTALK
        // The connection creator takes the outgoing role in a group talk; everyone else takes the
        // incoming role.
        if (isCreater) {            //커넥션 생성자 일때 : outgoing
            currentState = STATE.OUTCALL
            historyCallState = LogStatus.OUTCALL
        } else {                    //커넥션 생성자 아닐때 : incoming
            currentState = STATE.INCOMING
            historyCallState = LogStatus.INCALL
        }
        registrationForSIPCall()
    }

    fun clickToCall(clickToCallData: QPushMessageClickToCallData) {
        // A new click-to-call is ignored while a call is in progress.
        if (!isCalling) {
            val name: String?
            name = if (clickToCallData.type == "s") {
                String.format(MultilangUtil.getMultiLang(R.string.click_to_call_incall_display_name_buyer), clickToCallData.displayName)
            } else {
                String.format(MultilangUtil.getMultiLang(R.string.click_to_call_incall_display_name_seller), clickToCallData.displayName)
            }
            this.clickToCallData = clickToCallData
            calleeName = name
            newCallNumber = clickToCallData.number
            incommingCalling(TYPE.VELDAREN)
        }
    }

    fun clickToCall(calleeName: String?, number: String?, memberType: String?) {
        val clickToCallData = QPushMessageClickToCallData()
        clickToCallData.type = memberType
        clickToCallData.displayName = calleeName
        clickToCallData.number = number
        // A call started locally is always marked as the caller, so registration success takes the
        // outgoing branch.
        clickToCallData.isCaller(true)
        clickToCall(clickToCallData)
    }

    fun registrationForSIPCall() {
        registration()
        startIncallActivity()
    }

    fun registration() {
        try {
            // If the receiver registration or the service start throws, the error is only printed.
            // The account is still set up afterwards.
            register(Veldaren.context)
            SipServiceCommand.start(Veldaren.context)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        val account = SipAccountData()
        account.realm = "*"
        account.host = host
        account.username = SharedPreferenceManager.getInstance().sipId
        account.password = SharedPreferenceManager.getInstance().sipPwd
        account.contactUriParams = ""
        // 5060 is the standard SIP port.
        account.port = 5060L
        Log.e("PJSIP", "registration " + account.host + " // " + account.port)
        val callQuality = SharedPreferenceManager.getInstance().callQulity
        sipAccountID = SipServiceCommand.setAccount(Veldaren.context, account, callQuality)
        initAudioManager()
        QCallPushReceiver.setOnQCallPushEventListenerForQPS(this)
        ASAPIManager.getInstance().setOnQCallEventListener(this)
        initHandler()
    }

    //SIP Regstration
    override fun onRegistration(accountID: String?, value: pjsip_status_code) {
        super.onRegistration(accountID, value)
        serverCallLogHistory.append("SIP Regstration " + value + " current as server : " + SharedPreferenceManager.getInstance().serverAsAddress + "\n")

        if (value == pjsip_status_code.PJSIP_SC_OK) {
            // If a registration succeeds while a call is already active, for example on a
            // re-register, the event is not posted again and the call flow is not restarted.
            if (!isCalling) {
                CallEventBus.onCallEvent(BroadcastEventEmitter.BroadcastAction.REGISTRATION)
                onSIPUaRegistrationSuccess()
            }
        } else {
            ToastUtil.showToastCenter(" error registragion  $value ")

        }
    }

    //SIP Regstration
    //Regist complete
    //ready2process
    fun onSIPUaRegistrationSuccess() {
        ToastUtil.showToastDeveloper(("\n" +
                "    SIP Regstration Success\n" +
                "    current as server : " + SharedPreferenceManager.getInstance().serverAsAddress + "\n" +
                "    ").trimIndent())

        CheckedMemberManager.getInstance().backup()
        // The outgoing leg runs when this side is not the callee, or when click-to-call data
        // exists and marks this side as the caller. Kotlin gives && higher precedence than ||, so
        // this reads as !isCallee() || (data exists && caller).
        if (!isCallee() || isExsitClickToCallData() && clickToCallData!!.isCaller()) {
            when (currentType) {
                TYPE.PHONE, TYPE.QTALKPHONE -> {
                    // The ringback player is created only while mLayout is set. Without a layout
                    // and with no existing player, no ringback is played, but the phone call still
                    // goes ahead.
                    if (mSoundEffector == null && mLayout != null) mSoundEffector = GMKT_SoundEffect()
                    if (mSoundEffector != null) mSoundEffector!!.startPlaying(R.raw.ringback1)
                    call2Phone(calleeNumber)
                }
                TYPE.VELDAREN -> {
                    if (isExsitClickToCallData()) { //클릭투콜
                        if (clickToCallData!!.isCaller()) { //발신
                            // An outgoing click-to-call dials the number taken from the push data.
                            // Every other VELDAREN call dials qCallMemberkey.
                            checkNewCall(newCallNumber)
                        } else {
                            checkNewCall(qCallMemberkey)
                        }
                    } else {
                        checkNewCall(qCallMemberkey)
                    }
                }
            }
        }
        //outgoing
        if (!isCallee()) {
            // Audio mode 2 is set only for outgoing calls. Incoming calls keep their current audio
            // mode.
            initAudioMode(2)
        }
        isRegist = true
        call()
        CustomNotification()
    }

    private var clickToCallData: QPushMessageClickToCallData? = null

    //전화 타입 (VELDAREN phone 그룹톡)
    var currentType: TYPE? = null
        set(value) {
            field = value
            // Setting the type to null keeps the previous currentTypeString.
            if (value != null) {
                currentTypeString = value.typeStr
            }
        }
    private var currentTypeString: String? = null

    //상태 (incoming, incall, outcall, idle)
    private lateinit var currentState: STATE
    private var serverCallLogHistory = StringBuilder()

    enum class STATE {
        IDLE, OUTCALL, INCOMING, INCALL
    }

    //server call log history
    //방향 (I:incoming, O:outgoing, M:missed call)
    private lateinit var historyCallState: LogStatus

    enum class LogStatus(val statusStr: String) {
        INCALL("I"),
        OUTCALL("O"),
        MISSED("M")
    }

    private var calleeName: String? = null

    //폰 called party number 저장
    private var calleeNumber: String? = null
    private var newCallNumber: String? = null
    private var qCallMemberkey: String? = null
    var sipAccountID: String? = null

    private var mLayout: Incall? = null
    private var mSoundEffector: GMKT_SoundEffect? = null

    private var isCreater = false

    private var isRegist = false

    var isCalling = false
    private fun checkPhoneNumber(context: Context, fullCallNumber: String?, calleeQID: String) {
        val viewModel = if (context is ViewModelActivity) context.getViewModel() else null
        if (TextUtils.isEmpty(fullCallNumber)) {
            try {
                val builder = CustomDialog.Builder()
                builder.Type(CustomDialog.TYPE.ALERT)
                        .Message(MultilangUtil.getMultiLang(R.string.no_phone_number_selected_person))
                viewModel?.showCustomDialog(builder)
            } catch (exception: WindowManager.BadTokenException) {
                exception.printStackTrace()
            }
            return
        }
        // Only a number of the form "<nation code>-<number>" is dialled; a leading "+" is dropped
        // first. For example "+82-1012345678" becomes nation code "82" and number "1012345678".
        // Any other count of dashes, such as "82-10-1234", splits into more than two parts and the
        // method returns without a message.
        val tmpNumber = fullCallNumber!!.replace("+", "")
        val numberSplit = tmpNumber.split("-").toTypedArray()
        if (numberSplit.size == 2) {
            val nationCode = numberSplit[0]
            var number = numberSplit[1]
            // The split has already removed every dash, so this replace finds nothing.
            number = number.replace("-", "")
            if (number.trim { it <= ' ' }.isEmpty()) {
                return
            }
            // The nation code and the number are joined with "/" for the call target, so
            // "82-1012345678" becomes "82/1012345678". The point query is sent tmpNumber, which
            // still has its dash and has lost the "+".
            val calleeNumber = nationCode + "/" + number
            VeldarenAPI.requestToServerGetQpointToTime(tmpNumber, "-999", object : APIListener<APIModel?>() {
                override fun onPostExcute(apiModel: APIModel?) {
                    // A null response or a result code of 999 both count as a server failure. The
                    // user gets a toast and no call is placed.
                    if (apiModel == null || apiModel.resultCd != null && apiModel.resultCd == 999) {
                        ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_acc_server))
                        return
                    }
                    val data = APIManager.getDataArray(apiModel.resultStr, QUserQPointToTimeData::class.java)
                    if (data?.data != null && data.data!!.size > 0 && QUtil.safeEqual(data.successYN, "Y")) {
                        val dataArray = data.data
                        val queryPointToTimeData = dataArray!![0]
                        // Points are only checked when iQPhoneYN is "N". For any other value,
                        // including null, the callback ends with no call and no message.
                        if (QUtil.safeEqual(queryPointToTimeData.iQPhoneYN, "N")) {
                            var isGoCall = false
                            var point = 0
                            try {
                                // If callPoint is missing or not a number, point stays 0. That is
                                // below the threshold of 5, so the empty-points popup is shown.
                                point = Integer.valueOf(queryPointToTimeData.callPoint)
                            } catch (e: Exception) {
                            }
                            // A balance of 5 points or more is needed to place the call; 4 or less
                            // opens the empty-points popup.
                            if (point >= 5) {
                                isGoCall = true
                            }
                            if (isGoCall) {
                                val resultCallYN = queryPointToTimeData.verifyResultCd
                                // "500": the number looks wrong, so the user confirms before calling
                                if (QUtil.safeEqual(resultCallYN, "500")) {
                                    val qCountryName = QUtil.getCountryFullNameformCountryNumber(nationCode)
                                    var alertText: String
                                    alertText = if (!TextUtils.isEmpty(qCountryName)) {
                                        """                                           ${MultilangUtil.getMultiLang(R.string.nation)}$qCountryName
                                           ${MultilangUtil.getMultiLang(R.string.number)}$number
                                           ${MultilangUtil.getMultiLang(R.string.wrong_number_text)}
                                           """.trimIndent()
                                    } else {
                                        """                                           ${MultilangUtil.getMultiLang(R.string.number)}$number
                                           ${MultilangUtil.getMultiLang(R.string.wrong_number_text)}
                                           """.trimIndent()
                                    }
                                    val builder = CustomDialog.Builder()
                                    builder.Type(CustomDialog.TYPE.CHECK)
                                            .Message(alertText)
                                            .positiveBtnName(MultilangUtil.getMultiLang(R.string.send_cancel_yes))
                                            .negativeBtnName(MultilangUtil.getMultiLang(R.string.send_cancel_no))
                                            .PositiveClick {
                                                Log.e("CallManager", "PositiveClick")
                                                // The confirmed call passes the application instance
                                                // as the context, not the caller's context, so it
                                                // does not rely on the activity that showed the
                                                // dialog.
                                                toCall(queryPointToTimeData, Veldaren.getInstance() as Context, nationCode, number, calleeNumber, calleeQID)
                                            }
                                    viewModel?.showCustomDialog(builder)
                                } else {
                                    toCall(queryPointToTimeData, context, nationCode, number, calleeNumber, calleeQID)
                                }
                            } else {
                                emptyCallPointPopup(context)
                            }
                        }
                    } else if (data?.resultMsg != null) {
                        ToastUtil.showToastCenter(" - " + data.resultMsg)
                    }
                }

                override fun inBackground(apiModel: APIModel?): APIModel? {
                    return apiModel
                }
            })
        }
    }

    fun checkCallPoint(checkTargetNumber: String, checkFinishAction: Runnable) {
        // This uses the same "<nation code>-<number>" rule as checkPhoneNumber. Here, though, the
        // original string, still holding its "+", is what gets sent to the server.
        val numberSplit = checkTargetNumber.replace("+", "").split("-").toTypedArray()
        if (numberSplit.size == 2) {
            val nationCode: String = numberSplit[0]
            val number: String = numberSplit[1].replace("-", "")
            if (number.trim().isEmpty()) {
                return
            }
            VeldarenAPI.requestToServerGetQpointToTime(checkTargetNumber, "-999", object : APIListener<APIModel?>() {
                override fun onPostExcute(apiModel: APIModel?) {
                    if (apiModel == null || apiModel.resultCd != null && apiModel.resultCd == 999) {
                        ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_acc_server))
                        return
                    }
                    val data = APIManager.getDataArray(
                            apiModel.resultStr, QUserQPointToTimeData::class.java)
                    if (data?.data != null && data.data!!.size > 0 && QUtil.safeEqual(data.successYN, "Y")) {
                        val queryPointToTimeData = data.data!![0]
                        try {
                            // An empty callPoint is stored as "-1". If setCallPoints or the finish
                            // action throws, the exception is printed and swallowed, so the caller
                            // never learns of it.
                            setCallPoints(if (TextUtils.isEmpty(queryPointToTimeData.callPoint)) "-1" else queryPointToTimeData.callPoint)
                            checkFinishAction.run()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else if (data?.resultMsg != null) {
                        ToastUtil.showToastCenter(" - " + data.resultMsg)
                    }
                }

                override fun inBackground(apiModel: APIModel?): APIModel? {
                    return apiModel
                }
            })
        }
    }

    enum class TYPE(val typeStr: String) {
        VELDAREN("Live10"), PHONE("Phone"), QTALKPHONE("VeldarenPhone"), WALKIE_TALKIE("Walkie-Talkie"), GROUPTALK("Grouptalk");

    }

    companion object {
        /**
         * The host is read once, the first time the companion is used. Later changes to the proxy
         * address in preferences are not picked up.
         */
        private var host = SharedPreferenceManager.getInstance().serverProxyAddress
    }
}
