package net.sytador.qpost.call

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.text.TextUtils
import android.util.Log
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.call.`as`.ASAPIManager
import net.sytador.qpost.call.`as`.OnQASResponseListener
import net.sytador.qpost.call.`as`.OnQCallPushListener
import net.sytador.qpost.call.`as`.data.QPushMessageClickToCallData
import net.sytador.qpost.call.data.QGroupCallMemberInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.database.table.MessageTable
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.InviteMessage
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.viewmodel.ChatModel
import net.gotev.sipservice.BroadcastEventReceiver
import net.gotev.sipservice.SipServiceCommand
import org.pjsip.pjsua2.pjsip_inv_state
import org.pjsip.pjsua2.pjsip_status_code

class CallManager private constructor() : BroadcastEventReceiver(), OnQASResponseListener, OnQCallPushListener {
    var preCallState: pjsip_inv_state? = null
    private var mContext: Context? = null
    private var currentState: STATE? = null
    private var currentCallNumber: String? = null
    private var newCallNumber: String? = null
    private var calleeName: String? = null
    private var qCallMemberkey: String? = null
    private var toQID: String? = null
    private var groupCallRoomNumber: String? = null
    private var sipAccountID: String? = null
    private var currentType: TYPE? = null
    private var myInfo: QGroupCallMemberInfo? = null
    private var memberList: ArrayList<QGroupCallMemberInfo>? = null
    private var serverCallLogHistory = StringBuilder()
    private var chatRoomInfo: RoomInfo? = null
    private var isChangeGroupCall = false
    private var isReJoinCall = false
    private var isPlayChroonometer = false
    private var callId = 0
    private var isCalleeBusy = false
    private var isCalling = false
    private var mCallInviteMembers: Array<String>? = null
    private var mLayout: Incall? = null
    private var clickToCallData: QPushMessageClickToCallData? = null

    enum class TYPE(val typeStr: String) {
        VELDAREN("Live10"), PHONE("Phone"), QTALKPHONE("VeldarenPhone"), WALKIE_TALKIE("Walkie-Talkie"), GROUPTALK("Grouptalk");
    }

    enum class STATE {
        IDLE, OUTCALL, INCOMING, INCALL
    }

    fun onCallOrAnswerButtonClick(isChangeByIncall: Boolean) {
        // This default number is used only when none of the branches below replaces it, as happens
        // for a caller starting a group call that is not a rejoin.
        var toCallNumber: String? = "3309"
        if (isCallee() || isReJoinCall || currentType != TYPE.GROUPTALK) {
            if (currentType == TYPE.VELDAREN) {
                toCallNumber = newCallNumber
                call(toCallNumber)

                // For click-to-call the member key is taken from the push data, so the following
                // call-state request reports that number.
                if (isExsitClickToCallData()) {
                    setQCallMemberkey(clickToCallData!!.number)
                }

                startCallTimeCheck()
                ASAPIManager.getInstance().requestASForCallState(getToQID(), qCallMemberkey, "1", calleeName)
            } else if (currentType == TYPE.QTALKPHONE) {
                toCallNumber = newCallNumber
                call(toCallNumber)
                ASAPIManager.getInstance().requestASForCallState(getToQID(), qCallMemberkey, "1", calleeName)
            } else if (currentType == TYPE.GROUPTALK) {
                // The group call number is the fixed prefix followed by the room number, e.g. room
                // 1234 gives "7979661234".
                toCallNumber = "797966" + groupCallRoomNumber
                call(toCallNumber)
                if (!isChangeGroupCall) actionCall(7013, 2000)
            }

            isPlayChroonometer = false

            startChronometer()

            onChangeStateOnCall(isCallee())
        }
        try {
            val requestTalkNumber: String?
            val qid = DeviceInfo.getUserQid()
            // Both branches send the same number; only the action string differs, "receive" for
            // the callee and "start" for the caller.
            if (isCallee()) {
                requestTalkNumber = toCallNumber
                ASAPIManager.getInstance().requestASForVeldaren(qid, qCallMemberkey, requestTalkNumber, "receive")
            } else {
                requestTalkNumber = toCallNumber
                ASAPIManager.getInstance().requestASForVeldaren(qid, qCallMemberkey, requestTalkNumber, "start")
            }
        } catch (e: Exception) {
        }
    }

    fun onChangeStateOnCall(isChangeByIncall: Boolean = false) {
        if (currentType == TYPE.GROUPTALK) {
            // getMemberList() must not be null for a group call, or this loop throws.
            for (memberInfo in getMemberList()!!) {
                // Members who have closed the call or gone offline keep that state; everyone else
                // is shown as calling.
                if (memberInfo.state != QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.CLOSE &&
                        memberInfo.state != QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.OFFLINE) {
                    memberInfo.state = QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.CALLING
                }
            }
            isPlayChroonometer = false

            startCallTimeCheckWhenNotExist()
        }

        stopRingtone()

        mLayout?.onChangeStateOnCallLayout(isChangeByIncall)
    }

    override fun onCallState(accountID: String, callID: Int, callStateCode: pjsip_inv_state, callStatusCode: pjsip_status_code,
                             connectTimestamp: Long, isLocalHold: Boolean, isLocalMute: Boolean, isLocalVideoMute: Boolean) {
        super.onCallState(accountID, callID, callStateCode, callStatusCode, connectTimestamp, isLocalHold, isLocalMute, isLocalVideoMute)

        // The same state can arrive more than once; repeated callbacks are ignored so each
        // transition runs its handler only once.
        if (preCallState == callStateCode) {
            return
        }

        if (callStateCode == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
            isCalling = true
            callId = callID

            if (currentType == TYPE.GROUPTALK) {
                // A group call is moved to its in-call flow only once the invite is confirmed; an
                // outgoing group call with no rejoin creates the conference room at that point.
                if (currentState == STATE.OUTCALL) onOutGoingCalling() else if (isCallee()) {
                    onIncalling()
                }
            }
        } else if (callStateCode == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
            // On disconnect every active call on the account is hung up before local teardown, so
            // the SIP side and this manager stay in step.
            SipServiceCommand.hangUpActiveCalls(Veldaren.context, sipAccountID)
            SipServiceCommand.mineDisConnect(Veldaren.context, sipAccountID, callId)

            // Passing true takes the end-button path, so the server is told the call ended exactly
            // as if the user pressed hang up.
            rejectCall(true)
            Log.i("Callout", "disconnect Call")
        } else if (callStateCode == pjsip_inv_state.PJSIP_INV_STATE_CONNECTING) {
            if (currentType == TYPE.PHONE) {
                startChronometer()
            }


            // One-to-one calls switch to their in-call flow already at CONNECTING, earlier than
            // group calls, which wait for CONFIRMED.
            if (currentType != TYPE.GROUPTALK) {
                if (isCallee()) {
                    onIncalling()
                } else onOutGoingCalling()
            }
        } else if (callStateCode == pjsip_inv_state.PJSIP_INV_STATE_CALLING) {
            serverCallLogHistory.append("onCallState : $callStateCode \n")
        }

        // The state is recorded only after the handlers run, so the duplicate check at the top
        // compares against the last state that was handled.
        preCallState = callStateCode
    }

    override fun onOutgoingCall(accountID: String, callID: Int, number: String, isVideo: Boolean, isVideoConference: Boolean) {
        super.onOutgoingCall(accountID, callID, number, isVideo, isVideoConference)
    }

    private fun startIncallActivity() {
        // The callee's screen opens in a new task, left out of recents; the caller's screen opens
        // with a request code so a result comes back to the chat room.
        if (isCallee() && !(isExsitClickToCallData() && clickToCallData!!.isCaller())) StartActivityManager(null).activity(Incall::class.java).addNewTaskFlag().addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start() else StartActivityManager(null).activity(Incall::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).setRequestCode(StartActivityManager.SET_REQUEST_CODE.CHAT_ROOM_CALL.ordinal).start()
    }

    @JvmOverloads
    fun rejectCall(callEndBtn: Boolean = false) {
        if (currentType != TYPE.GROUPTALK) {
            // Click-to-call data takes priority: state "3" is sent with the click-to-call number,
            // and neither the end report nor the cancel report is sent.
            if (isExsitClickToCallData()) {
                ASAPIManager.getInstance().requestASForCallState(getToQID(), clickToCallData!!.number, "3", calleeName)
            } else if (callEndBtn) {
                // A running chronometer means the call was answered, so the end is reported;
                // otherwise the unanswered call is reported as cancelled or declined below.
                if (isPlayChroonometer) {
                    // Lookups go through the companion's single instance; the local name shadows
                    // this object's own currentCallNumber field.
                    var currentCallNumber = instance.currentCallNumber

                    // When no number was recorded for the active call, the number dialled for the
                    // new call is reported as the one being ended.
                    if (TextUtils.isEmpty(currentCallNumber)) currentCallNumber = instance.newCallNumber

                    if (!TextUtils.isEmpty(currentCallNumber)) {
                        val qid = DeviceInfo.getUserQid()
                        ASAPIManager.getInstance().requestASForVeldaren(qid, instance.qCallMemberkey, currentCallNumber, "end")
                    }
                } else {
                    if (currentType == TYPE.VELDAREN && !isPlayChroonometer) {
                        if (!isCallee()) {
                            // An unanswered outgoing call is cancelled towards every invited
                            // member, joined into one comma-separated list.
                            val totoQids = getCallInviteMembersWithComma(mCallInviteMembers)
                            if (!TextUtils.isEmpty(getToQID())) {
                                ASAPIManager.getInstance().requestASForCallState(getToQID(), totoQids, "2", getMyInfo()!!.name)
                            }
                        } else {
                            ASAPIManager.getInstance().requestASForCallState(getToQID(), qCallMemberkey!!, "3", calleeName)
                        }
                    }
                }
            }
        } else if (currentType == TYPE.GROUPTALK) {
            sendGroupCallInfo("2")
        }

        // The busy tone is set up before hangup so that a busy callee is still signalled to the
        // user.
        if (isCalleeBusy) initBusyToneGenerator()
        hangupCall()
        actionCall(7012, 1000)
        removeActionCall(7019)
        // The listener is cleared last so that no late server event reaches a call that has ended.
        ASAPIManager.getInstance().setOnQCallEventListener(null)
    }

    private fun getCallInviteMembersWithComma(callInviteMembers: Array<String>?): String {
        var qids = ""
        if (callInviteMembers != null) {
            // Joins the entries with commas and no spaces, e.g. ["a","b","c"] gives "a,b,c"; null
            // or empty input gives "".
            for (i in callInviteMembers.indices) {
                qids = if (i == 0) callInviteMembers[i] else qids + "," + callInviteMembers[i]
            }
        }
        return qids
    }

    fun call2Phone(calleeNumber: String?) {
        try {
            var formatedCallNumber = parsingRealCallNumber(calleeNumber)

            // The name is filled in from the number only for a call that is not click-to-call and
            // when calleeName is still empty.
            if (!isExsitClickToCallData()) if (!QUtil.isSafeEmptyCheck(calleeName)) calleeName = calleeNameByNumber(calleeNumber)

            call(formatedCallNumber)
            startCallTimeCheck()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("CallManager", "IQphone Qphone 전화번호 포멧오류 : $calleeNumber")
        }
    }

    // 콜 요청하려는 qid에 대한 콜 가능여부 체크
    fun checkNewCall(calleeQID: String?) {
        serverCallLogHistory.append("CallCheck calleeQID : $calleeQID \n")
        ASAPIManager.getInstance().requestASForCallCheck(calleeQID)
        // A delayed action is scheduled in case the check gets no reply; rejectCall removes it.
        actionCall(7019, 25000)
    }

    fun onOutGoingCalling() {
        currentState = STATE.OUTCALL
        ToastUtil.showToastDeveloper("onOutGoingCalling")
        if (currentType == TYPE.GROUPTALK) {
            if (isReJoinCall) {
                sendGroupCallInfo("1") // 이미 생성된 그룹방 호출과 동시에 멤버 상태값 변경
                mLayout?.enableButtonsForIncall()
            } else onCreateConfRoomCallAccepted()
        } else if (currentType == TYPE.VELDAREN) {
            onCreateNewVeldaRenCallAccepted()
        }
    }

    fun startChronometer() {
        mLayout?.enableButtonsForIncall()
        startNotifyChronometer()

        mLayout?.startChronometer()
    }

    fun onIncalling() {
        ToastUtil.showToastDeveloper("onIncalling")
        // A call that is already in progress stays INCALL and is not moved back to INCOMING.
        if (currentState != STATE.INCALL) currentState = STATE.INCOMING

        if (currentType == TYPE.GROUPTALK) {
            sendGroupCallInfo("1") // 이미 생성된 그룹방 호출과 동시에 멤버 상태값 변경
        }

        val audioManager = mContext!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The speaker button is turned off while audio goes to a Bluetooth A2DP device.
        mLayout?.setEnableSpeakerBtn(!audioManager.isBluetoothA2dpOn)

        // 클릭투콜에 응답하는 경우, 즉 활성시킬 클락데이터가 존재할때
        if (isExsitClickToCallData()) {
            if (clickToCallData!!.isCaller()) {
                setQCallMemberkey(clickToCallData!!.number)

                calltoNewVeldaRen(getToQID(), getMyInfo()!!.name!!, getMyInfo()!!.qnumber!!)
            }
        }
    }

    override fun onIncomingCall(accountID: String, callID: Int, displayName: String, remoteUri: String, isVideo: Boolean) {
        super.onIncomingCall(accountID, callID, displayName, remoteUri, isVideo)
    }

    fun onIdleCall() {
        actionCall(7018, 50)

        // The second delayed action runs only when leaving a state other than IDLE, so repeated
        // idle calls do not repeat it.
        if (currentState != STATE.IDLE) {
            ToastUtil.showToastDeveloper("onIdleCall")
            actionCall(7012, 500)
        }
    }

    fun onCreateConfRoomCallAccepted() {
        ToastUtil.showToastDeveloper("onCreateConfRoomCallAccepted")
        var roomNumber = ""
        var chatRoomInfo = chatRoomInfo
        // The cached room is tried first, then a room matching the member list; a new room is
        // created only when both fail.
        if (chatRoomInfo == null) {
            chatRoomInfo = checkRoomInfoMemberList()
        }
        if (chatRoomInfo == null) {
            val qid = DeviceInfo.getUserQid()
            chatRoomInfo = ChatModel.createRoomNonMove(getMemberList(), qid)
            if (chatRoomInfo != null) {
                roomNumber = chatRoomInfo.room_no
                val msgInfo = createInviteMsg(qid, Veldaren.getInstance().myInfo?.custNm ?: "", roomNumber, getMemberList())
                MessageTable.insertChatMessageInfo(msgInfo)
                // msgInfo is null when createInviteMsg gets an empty sender qid, name or room
                // number, or fails; this line then throws.
                ChattingTable.updateChatRoomLastMsgInfo(roomNumber, msgInfo!!.msg, "", "", "", msgInfo.create_dt, null, null)
                chatRoomInfo.last_message = msgInfo.msg
                chatRoomInfo.last_message_dt = msgInfo.create_dt
                chatRoomInfo.lastSubMessage = ""
                Veldaren.getInstance().log.addMapRoomInfo(chatRoomInfo)
                this.chatRoomInfo = chatRoomInfo
            }
        } else {
            roomNumber = chatRoomInfo.room_no
            this.chatRoomInfo = chatRoomInfo
        }
        // If no room could be found or created, an empty room number is sent.
        ASAPIManager.getInstance().requestASForCreateConf(roomNumber)
    }

    private fun createInviteMsg(sendQid: String, sendName: String, roomNo: String, invisteMember: ArrayList<QGroupCallMemberInfo>?): MessageInfo? {
        if (QUtil.isSafeEmptyCheck(sendQid, sendName, roomNo)) {
            try {
                var receiveName = ""
                for (memberInfo in invisteMember!!) {
                    // The sender is left out, so the invite names only the other members, joined
                    // by ", ".
                    if (!QUtil.safeEqual(sendQid, memberInfo.qid)) {
                        if (!TextUtils.isEmpty(receiveName)) receiveName += ", "
                        receiveName += memberInfo.name
                    }
                }
                return InviteMessage(roomNo, sendName, sendQid, String.format(MultilangUtil.getMultiLang(R.string.invite_a_to_b), sendName, receiveName))
            } catch (e: Exception) {
            }
        }
        return null
    }

    companion object {
        private var instance = CallManager()
    }
}
