package net.sytador.qpost.call

import android.content.Context
import android.media.ToneGenerator
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import java.util.concurrent.ConcurrentHashMap
import net.sytador.qpost.CallEventBus
import net.sytador.qpost.R
import net.sytador.qpost.call.`as`.ASAPIManager
import net.sytador.qpost.call.`as`.OnQASResponseListener
import net.sytador.qpost.call.`as`.OnQCallPushListener
import net.sytador.qpost.call.`as`.data.QASResponseConfData
import net.sytador.qpost.call.`as`.data.QASResponseData
import net.sytador.qpost.call.`as`.data.QPushCallStateData
import net.sytador.qpost.call.`as`.data.QPushConfData
import net.sytador.qpost.call.`as`.data.QPushConfInfoData
import net.sytador.qpost.call.`as`.data.QPushEnableCallData
import net.sytador.qpost.call.`as`.data.QPushGroupCallKickData
import net.sytador.qpost.call.data.QGroupCallMemberInfo
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.lib.util.GMKT_SoundEffect
import net.sytador.qpost.manager.ActionTimer
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.gotev.sipservice.BroadcastEventReceiver

class CallManager private constructor() : BroadcastEventReceiver(), OnQASResponseListener, OnQCallPushListener {
    enum class TYPE(val typeStr: String) {
        VELDAREN("Live10"),
        PHONE("Phone"),
        QTALKPHONE("VeldarenPhone"),
        WALKIE_TALKIE("Walkie-Talkie"),
        GROUPTALK("Grouptalk")
    }

    enum class STATE {
        IDLE, OUTCALL, INCOMING, INCALL
    }

    private var toQID: String? = null
    private var calleeName: String? = null
    private var groupCallRoomNumber: String? = null            // 그룹콜 에만 사용
    private var isCalleeBusy = false
    private var isCalling = false
    private var isPlayChroonometer = false
    private var isMissedCall = false
    private var isChangeGroupCall = false
    var isUsedWalkieTalkie = false

    private var qCallMemberkey: String? = null //To의 멤버 키

    private var currentType: TYPE? = null //현재 콜의 타입을 결정하고 행동의 따라 결정하는 타입
    private var currentState: STATE? = null // 현재 콜의 상태 액션의 결정을 담당함
    private var memberList: ArrayList<QGroupCallMemberInfo>? = null //group call에서 사용하는 개체 info list
    private var myInfo: QGroupCallMemberInfo? = null //group call에서 사용하는 자신의 개체 info
    private var mLayout: Incall? = null
    private var mContext: Context? = null
    private var callUiService: CallUiService? = null
    private val mPhoneStateListener: PhoneStateListener //디바이스 전화걸려오는 걸 알기 위해
    private var mCallLocalMsgHander: Handler? = null
    private var currentActionNumber //현재 실행중인 액션번호
            = 0
    private var currentActionDelay //현재 실행중인 액션의 딜레이 값(msec)
            = 0
    private var actionMap //등록되어 되있는 action을 가지고 있는 객체
            : ConcurrentHashMap<Int, ActionTimer.ActionTimerListener>? = null
    private var mSoundEffector //이벤트 사운드발생시키는 객체
            : GMKT_SoundEffect? = null
    private var busyToneGenerator //busy 톤 발생시키는 객체
            : ToneGenerator? = null
    override fun onPushConfInfo(data: QPushConfInfoData?) {
        if (data == null) return
        // A repeated push with the same gmt as the last stored conference info is dropped, so each
        // conference event is processed at most once.
        if (pushDataConfInfo != null && QUtil.safeEqual(pushDataConfInfo!!.gmt, data.gmt)) {
            return
        }
        var nowEventMember: QGroupCallMemberInfo? = null
        try {
            val state = QUtil.safeParseInt(data.state)
            val memberType = QUtil.safeParseInt(data.memberType)
            var qid = data.memberID
            // Phone members (memberType 1) are identified by their phone number rather than a
            // member ID.
            if (memberType == 1) qid = data.phoneNum
            // State 0 changes no member; it still goes on to the room check or UI refresh below.
            if (state != 0) {
                var needCheckConnect = false
                for (info in getMemberList()!!) {
                    if (memberType == 0) {
                        if (QUtil.safeEqual(qid, info.qid)) {
                            info.enableCalling = true
                            // The sound plays only when a member reaches state 2 from a state
                            // other than CLOSE.
                            if (state == 2 && info.state != QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.CLOSE) {
                                mSoundEffector!!.startPlaying(R.raw.phone)
                            }
                            info.state = state
                            nowEventMember = info
                        } else if (QUtil.safeEqual(qid, info.qid + "04")) {
                            info.enableCalling = true
                            if (state == 2 && info.state != QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.CLOSE) {
                                mSoundEffector!!.startPlaying(R.raw.phone)
                            }
                            info.state = state
                            nowEventMember = info
                        }
                    } else if (QUtil.safeEqual(qid, parsingGroupPhoneCallNumber(info.phoneNumber)) ||
                            QUtil.safeEqual(qid, parsingGroupPhoneCallNumber(info.iqphoneNumber))) {
                        info.state = state
                        nowEventMember = info
                    }
                    // This checks every member, not only the one in this event, so any member
                    // still ACCEPT or CALLING keeps the call open.
                    if (info.state == QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.ACCEPT || info.state == QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.CALLING) {
                        needCheckConnect = true
                    }
                }
                // Only the callee leaves on its own once no member is ACCEPT or CALLING.
                if (!needCheckConnect && isCallee()) {
                    finishInCall()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val roomNumber = groupCallRoomNumber
        // With a known room number the screen refresh waits for the room check result; without one
        // the list, chronometer and notification are updated at once.
        if (nowEventMember != null && roomNumber != null && !QUtil.isSafeEmptyCheck(roomNumber)) {
            ASAPIManager.getInstance().requestASForRoomCheck(getMyInfo()!!.qid!!, roomNumber, object : APIListener<APIModel>() {
                override fun onPostExcute(response: APIModel) {
                    val data = ASAPIManager.getInstance().getJsonString(response, QASResponseConfData::class.java)
                    onASRoomCheck(data)
                }

                override fun inBackground(response: APIModel): APIModel {
                    return response
                }

            })
        } else {
            mLayout?.groupMemberListNotifyChanged()
            mLayout?.startChronometer()
            checkConnectedMemberNoti()
        }
        // Stored only after processing, so the gmt check above compares against the previous
        // event.
        pushDataConfInfo = data
        if (nowEventMember != null) {
            val gcID = nowEventMember.gcID
            val preShowMemberID = mLayout?.preShowCallMemberInfo?.gcID
            val active = QUtil.safeEqual(gcID, preShowMemberID)
            // The open member dialog is rebuilt only when it shows the member this event changed.
            if (active) {
                mLayout?.initCallMemberDialog(mLayout?.customBottomSheetDialog?.bottomSheetDialog!!, nowEventMember)
            }
        }
    }

    fun checkConnectedMemberNoti() {
        val callMemberList = getMemberList()!!
        var ConnectedCnt = 0
        for (info in callMemberList) {
            if (info.state == QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.ACCEPT) {
                ConnectedCnt++
            }
        }
        // The first list entry supplies the name shown in the notification; an empty list gives an
        // empty name.
        val callee: String = if (callMemberList.size > 0) {
            callMemberList.get(0).name
        } else ""
        var message = ""
        when (ConnectedCnt) {
            0 -> {
                message = MultilangUtil.getMultiLang(R.string.group_talk)
            }
            1 -> {
                message = callee
            }
            else -> {
                // The count excludes the named member: with 3 connected, the text is the first
                // name plus a count of 2.
                val memberCnt: String = String.format(MultilangUtil.getMultiLang(R.string.action_button_message_member_cnt_text), ConnectedCnt - 1)
                message = callee + " " + memberCnt
            }
        }
        callUiService?.changeToGroupCall(message)
    }

    fun initBusyToneGenerator() {
        busyToneGenerator = ToneGenerator(0, 85)
        busyToneGenerator?.startTone(17)
    }

    fun registPhoneCallStateListener() {
        val phoneManager: TelephonyManager = mContext!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        phoneManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
    }

    fun unRegistPhoneCallStateListener() {
        val phoneManager: TelephonyManager = mContext!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        phoneManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE)
    }

    override fun onPushCallState(data: QPushCallStateData) {
        isPlayChroonometer = false
        val myQid = getqCallMemberKeyWithOutNonDeviceCd()
        val toQid = getToQIDWithOutNonDeviceCd()
        if (currentType != TYPE.GROUPTALK) {
            var targetQid: String = data.memberQID
            // Member QIDs longer than 11 characters are cut to 11, dropping any trailing device
            // code so they compare with the keys read without one.
            if (targetQid.length > 11) {
                targetQid = targetQid.substring(0, 11)
            }
            // State 3 ends the call only when it concerns this user; it is recorded as missed if
            // the call never reached INCALL.
            if (data.state == "3") {
                if (targetQid == myQid) {
                    if (currentState != STATE.INCALL) {
                        isMissedCall = true
                    }
                    mLayout?.setConnectedText(MultilangUtil.getMultiLang(R.string.call_view_call_end))
                    rejectCall()
                    Log.i("CallManager", "missedCall() Q2Q_CALL_STATE_CALLEE_CANCEL")
                }
            } else if (data.state == "6") {
                isCalleeBusy = true
                mSoundEffector?.startPlaying(R.raw.the_line_is_busy)
                val msg = MultilangUtil.getMultiLang(R.string.call_view_line_is_busy)
                mLayout?.setConnectedText(msg)
                CallEventBus.onCallAlert(msg)
                rejectCall()
            } else if (data.state == "2") {
                // A state 2 ends the call when it names the other side: the caller checks its own
                // member key, the callee checks the caller's QID.
                if (!isCallee() && targetQid == myQid) {
                    mLayout?.setConnectedText(MultilangUtil.getMultiLang(R.string.call_view_call_end))
                    rejectCall()
                }
                if (isCallee() && targetQid == toQid) {
                    mLayout?.setConnectedText(MultilangUtil.getMultiLang(R.string.call_view_call_end))
                    rejectCall()
                }
            } else if (data.state == "1") {//콜 시작
                mLayout?.startChronometer()
                actionCall(7018, 50)
                onChangeStateOnCall()
                startCallTimeCheck()
                removeActionCall(7019)
            }
        } else if (data.state == "6") {//그룹콜의 멤버가 콜을 끊었을 경우
            for (member in getMemberList()!!) {
                if (!TextUtils.isEmpty(data.memberQID) && QUtil.safeEqual(member.qid, QUtil.safeSubString(data.memberQID, 11))) {
                    member.enableCalling = true
                    member.state = QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.CLOSE
                }
            }
            mSoundEffector!!.startPlaying(R.raw.phone)
        }
    }

    override fun onPushGroupCallKick(data: QPushGroupCallKickData) {
        // The kick is reported with info "2" before the call is torn down.
        sendGroupCallInfo("2")
        rejectCall()
    }

    override fun onPushEnableCall(data: QPushEnableCallData) {
        for (member in getMemberList()!!) {
            if (!TextUtils.isEmpty(data.fromQID) && QUtil.safeEqual(member.qid, data.fromQID)) {
                member.enableCalling = true
            }
        }
    }

    override fun onASForwardConf(data: QASResponseData) {
        if (QUtil.safeEqual(data.returnCode, "200")) {
            mLayout?.changeToGroupCall()
        } else {
            try {
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.connect_failed_grouptalk))
                // A failed forward empties the member list so no half-built group stays.
                getMemberList()!!.clear()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onPushForwardConf(data: QPushConfData) {
        // Set even when already in a group talk, so later code sees that a conversion happened.
        isChangeGroupCall = true
        if (currentType != TYPE.GROUPTALK) {
            // Only the callee switches type here.
            if (isCallee()) {
                setCurrentType(TYPE.GROUPTALK)
                mLayout?.initCtrlView()
                mLayout?.initGroupCalleeView()
                onChangeStateOnCall()
            }
        }
        mLayout?.messageCheckNotRead()
        mLayout?.disableForCallee()
        mLayout?.addNotReadMessageCountAll()
        mLayout?.updateGroupCallMemeberIfnoAll()
    }

    override fun onPushDailyCallTimeExceed() {
        ToastUtil.showToastBottom(MultilangUtil.getMultiLang(R.string.error_daily_call_time_exceed))
        // Action 7012 is scheduled to run 500 ms after the warning toast.
        actionCall(7012, 500)
    }

    override fun onCallEnd() {
        // Group calls are not ended by this event.
        if (currentType != TYPE.GROUPTALK) {
            rejectCall()
        }
    }

    override fun onGroupCallCancel() {
        if (currentType == TYPE.GROUPTALK) {
            // A group call cancel rejects only a call still ringing.
            if (currentState == STATE.INCOMING) {
                rejectCall()
            }
        }
    }

    override fun onCallStart() {
        onChangeStateOnCall()
    }

    private fun initHandler() {
        // The handler is created once, and only when called from the main thread, so it always
        // runs on the main looper; from another thread it stays null.
        if (mCallLocalMsgHander == null && Looper.getMainLooper().thread == Thread.currentThread()) {
            mCallLocalMsgHander = object : Handler() {
                override fun handleMessage(msg: Message) {
                    if (actionMap != null) {
                        // Message codes with no registered action are ignored, but the current
                        // action number and delay are still reset.
                        if (actionMap!![msg.what] != null) {
                            actionMap!![msg.what]!!.action(msg)
                        }
                    }
                    currentActionNumber = 0
                    currentActionDelay = 0
                }
            }
        }
    }

    fun initAction() {
        addAction(7001) { msg -> initActionLambda14(this@CallManager,msg) }
        addAction(7002) { msg -> initActionLambda15(this@CallManager,msg) }
        addAction(7006) { msg -> initActionLambda16(this@CallManager,msg) }
        val callLiveTimeoutAction = ActionTimer.ActionTimerListener { msg -> initActionLambda17(this@CallManager,msg) }
        // 7005 and 7003 share one timeout listener, so both trigger the same timeout handling.
        addAction(7005, callLiveTimeoutAction)
        addAction(7003, callLiveTimeoutAction)
        addAction(7004) { msg -> initActionLambda18(this@CallManager,msg) }
        addAction(7007) { msg -> initActionLambda19(this@CallManager,msg) }
        addAction(7012) { msg -> initActionLambda20(this@CallManager,msg) }
        addAction(7011) { msg -> initActionLambda21(this@CallManager,msg) }
        addAction(7015) { msg -> initActionLambda22(this@CallManager,msg) }
        addAction(7014) { msg -> initActionLambda23(this@CallManager,msg) }
        addAction(7013) { msg -> initActionLambda24(this@CallManager,msg) }
        addAction(7018) { msg -> initActionLambda25(this@CallManager,msg) }
        addAction(7019) { msg -> initActionLambda26(this@CallManager,msg) }
    }

    companion object {
        private var instance = CallManager()
        private var pushDataConfInfo: QPushConfInfoData? = null

        // Reports the call state until the call is connected, then stops itself
        private fun initActionLambda14(manager: CallManager, message: Message) {
            if (!manager.isCalling) {
                ASAPIManager.getInstance().requestASForCallState(manager.getToQID(), manager.qCallMemberkey!!, "2", manager.calleeName)
                manager.actionCall(7012, 5000)
            } else {
                manager.removeActionCall(7001)
            }
        }
    }
}
