package net.sytador.qpost.call

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import java.util.concurrent.ConcurrentHashMap
import net.sytador.qpost.CallEventBus
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.call.`as`.ASAPIManager
import net.sytador.qpost.call.`as`.OnQASResponseListener
import net.sytador.qpost.call.`as`.OnQCallPushListener
import net.sytador.qpost.call.`as`.QCallPushReceiver
import net.sytador.qpost.call.`as`.data.QPushConfInfoData
import net.sytador.qpost.call.data.QGroupCallMemberInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.database.table.MessageTable
import net.sytador.qpost.lib.Logger
import net.sytador.qpost.lib.util.GMKT_SoundEffect
import net.sytador.qpost.manager.ActionTimer
import net.sytador.qpost.message.broadcast.BroadcastHelper
import net.sytador.qpost.message.data.InviteMessage
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.NumberUtils
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.ChatModel
import net.gotev.sipservice.BroadcastEventReceiver

class CallManager private constructor() : BroadcastEventReceiver(), OnQASResponseListener, OnQCallPushListener {

    companion object {
        private const val ACTION_TIME_CHANGE_CALL_STATE = 7002
        private const val ACTION_TIME_END_CALL_Q2Q = 7006
        private const val ACTION_STATE_REFRESH_Q2Q_MEMBER_TIME = 7012

        private var pushDataConfInfo: QPushConfInfoData? = null
        private var instance: CallManager = CallManager()
    }

    enum class STATE { IDLE, OUTCALL, INCOMING, INCALL }

    private var qCallMemberkey: String? = null

    private var currentState: STATE? = null
    private var mContext: Context? = null
    private var mLayout: Incall? = null
    private var mCallLocalMsgHander: Handler? = null
    private var actionMap: ConcurrentHashMap<Int, ActionTimer.ActionTimerListener>? = null
    private var memberList: ArrayList<QGroupCallMemberInfo>? = null
    private var groupCallRoomNumber: String? = null
    private var chatRoomInfo: RoomInfo? = null
    private var toQID: String? = null
    private var myInfo: QGroupCallMemberInfo? = null
    private var mSoundEffector: GMKT_SoundEffect? = null
    private var busyToneGenerator: ToneGenerator? = null
    private var currentActionNumber: Int = 0
    private var currentActionDelay: Int = 0
    private var dialNumber: String? = null
    private var calleeName: String? = null
    private var isReJoinCall = false
    private var isCalling = false
    private var isMissedCall = false
    private var isChangeGroupCall = false

    private fun initActionLambda15(call: CallManager, msg: Message) {
        // The callee-end timer fired while the call never connected, so it is treated as missed:
        // the server is told state "3", the call log is reloaded, and the member list is refreshed
        // 5 seconds later.
        if (!call.isCalling) {
            Log.i("CallManager", "missedCall() TIME_CHECK_HANDLER_MSG_Q2Q_CALLEE_END_CALL")
            call.isMissedCall = true
            ASAPIManager.getInstance().requestASForCallState(call.getToQID(), call.qCallMemberkey!!, "3", call.calleeName)

            //부재중 재처리
            val intent = Intent("net.sytador.qpost.veldaren.LOG_RELOAD")
            BroadcastHelper.sendBroadcast(call.mContext, intent)
            call.actionCall(ACTION_STATE_REFRESH_Q2Q_MEMBER_TIME, 5000)
        } else {
            call.isMissedCall = false
            call.removeActionCall(ACTION_TIME_CHANGE_CALL_STATE)
        }
    }

    private fun initActionLambda16(call: CallManager, msg: Message) {
        if (!call.isCalling) {
            Log.i("CallManager", "missedCall() TIME_CHECK_HANDLER_MSG_Q2I_CALLEE_END_CALL")
            call.isMissedCall = true
            //부재중 재처리
            val intent = Intent("net.sytador.qpost.veldaren.LOG_RELOAD")
            BroadcastHelper.sendBroadcast(call.mContext, intent)
            // This path refreshes members after 500 ms instead of the 5000 ms used in the Q2Q
            // callee path, and it sends no call-state request to the server.
            call.actionCall(ACTION_STATE_REFRESH_Q2Q_MEMBER_TIME, 500)
        } else {
            call.removeActionCall(ACTION_TIME_END_CALL_Q2Q)
        }
    }

    private fun initActionLambda17(call: CallManager, msg: Message) {
        // Q2Q 부재중 상태로 리스트 업데이트
        call.refreshGroupMemberState(msg, QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.NO_RESPONSE)
    }

    private fun initActionLambda18(call: CallManager, msg: Message) {
        // Q2Q Ring 타임아웃
        if (!call.isCalling) {
            call.isMissedCall = true

            Log.i("CallManager", "missedCall() TIME_CHECK_HANDLER_MSG_GROUP_ROOM_CHECK_END_CALL")
            call.sendGroupCallInfo("2")

            //부재중 재처리
            val intent = Intent("net.sytador.qpost.veldaren.LOG_RELOAD")
            BroadcastHelper.sendBroadcast(call.mContext, intent)
            call.actionCall(ACTION_STATE_REFRESH_Q2Q_MEMBER_TIME, 500)
        } else {
            //Q2Q 부재중 상태로 리스트 업데이트
            call.refreshGroupMemberState(msg, QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.NO_RESPONSE)
        }
    }

    private fun initActionLambda19(call: CallManager, msg: Message) {
        // Q2Qonline Q2Q 전화 회색 처리
        call.refreshGroupMemberState(msg, QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.DISABLE)
    }

    private fun initActionLambda20(call: CallManager, msg: Message) {
        // 통화 완료 후 종료
        if (call.mLayout != null)
            call.mLayout!!.stopChroonometer()
        call.finishInCall()
    }

    private fun initActionLambda21(call: CallManager, msg: Message) {
        val viewModelActivity = call.mContext as? ViewModelActivity
        viewModelActivity?.viewModel?.hideCustomDialog()
    }

    private fun initActionLambda22(call: CallManager, msg: Message) {
        call.registPhoneCallStateListener()
        if (call.mSoundEffector == null)
            call.mSoundEffector = GMKT_SoundEffect()
        // Because && binds tighter than ||, a rejoin triggers the call or answer action on its
        // own, while a group-call change does so only when this side is the callee.
        if (call.isCallee() && call.isChangeGroupCall || call.isReJoinCall) {
            call.onCallOrAnswerButtonClick()
        }
        if (call.mLayout != null) {
            call.mLayout!!.addNotReadMessageCountAll()
        }
    }

    private fun initActionLambda23(call: CallManager, msg: Message) {
        call.requestASRoomCheck(true)
    }

    private fun initActionLambda24(call: CallManager, msg: Message) {
        call.requestASRoomCheck(false)
    }

    private fun initActionLambda25(call: CallManager, msg: Message) {
        Logger.getInstance().log(true, true, Log.INFO, "Veldaren", "CallManager", "mSoundEffector.stopPlaying()")
        if (call.mSoundEffector != null)
            call.mSoundEffector!!.stopPlaying()
    }

    private fun initActionLambda26(call: CallManager, msg: Message) {
        ASAPIManager.getInstance().requestASForToPhoneGetNumber(call.qCallMemberkey,
                ToPhoneNumberListener(call))
    }

    fun addAction(actionNumber: Int, actionListener: ActionTimer.ActionTimerListener) {
        if (actionMap == null)
            actionMap = ConcurrentHashMap<Int, ActionTimer.ActionTimerListener>()
        actionMap!![actionNumber] = actionListener
    }

    fun action(actionNumber: Int, data: Bundle?, delayTime: Int, isLastActionCall: Boolean) {
        // When isLastActionCall is true, any pending message with this number is dropped and the
        // new one is always posted. Otherwise a repeat of the same number and delay as the last
        // recorded request is ignored, so retriggering an identical timer does not queue a
        // duplicate.
        if (isLastActionCall) removeActionCall(actionNumber)
        else if (currentActionNumber == actionNumber && currentActionDelay == delayTime) return
        else {
            currentActionNumber = actionNumber
            currentActionDelay = delayTime
        }

        // Nothing is posted until at least one listener has been registered through addAction;
        // with an empty or null map the request is silently dropped.
        if (null != actionMap && actionMap!!.size > 0) {
            initHandler()
            val msg = Message()
            msg.what = actionNumber
            msg.data = data
            mCallLocalMsgHander!!.sendMessageDelayed(msg, delayTime.toLong())
        }
    }

    fun action(msg: Message, delayTime: Int) {
        if (null != actionMap && actionMap!!.size > 0) {
            initHandler()
            mCallLocalMsgHander!!.sendMessageDelayed(msg, delayTime.toLong())
        }
    }

    fun action(actionNumber: Int, delayTime: Int, isLastActionCall: Boolean) {
        if (isLastActionCall) removeActionCall(actionNumber)
        else if (currentActionNumber == actionNumber && currentActionDelay == delayTime) return
        else {
            currentActionNumber = actionNumber
            currentActionDelay = delayTime
        }

        if (null != actionMap && actionMap!!.size > 0) {
            initHandler()
            mCallLocalMsgHander!!.sendEmptyMessageDelayed(actionNumber, delayTime.toLong())
        }
    }

    fun actionCall(actionNumber: Int, data: Bundle?, delayTime: Int) {
        // Unlike action(), actionCall always cancels a pending message with the same number first,
        // so only the latest delay for that number stays queued.
        removeActionCall(actionNumber)
        if (null != actionMap && actionMap!!.size > 0) {
            initHandler()
            val msg = Message()
            msg.what = actionNumber
            msg.data = data
            mCallLocalMsgHander!!.sendMessageDelayed(msg, delayTime.toLong())
        }
    }

    fun actionCall(actionNumber: Int, delayTime: Int) {
        removeActionCall(actionNumber)
        if (null != actionMap && actionMap!!.size > 0) {
            initHandler()
            mCallLocalMsgHander!!.sendEmptyMessageDelayed(actionNumber, delayTime.toLong())
        }
    }

    fun removeActionCall(actionNumber: Int) {
        if (null != mCallLocalMsgHander) {
            mCallLocalMsgHander!!.removeMessages(actionNumber)
        }
    }

    fun removeAllActionCall() {
        // Both the queued messages and the registered listeners are cleared, so later action calls
        // post nothing until addAction is called again. If the handler was never created, the map
        // is left untouched.
        if (null != mCallLocalMsgHander && null != actionMap) {
            for (key in actionMap!!.keys) {
                mCallLocalMsgHander!!.removeMessages(key)
            }
            actionMap!!.clear()
        }
    }


    private fun requestASRoomCheck(isFirst: Boolean) {
        if (isFirst) {
            (mContext as? ViewModelActivity)?.viewModel?.showProgress()
        }
        // Both the user's qid and the room number must be set, otherwise the !! operators throw
        // here. The progress indicator is shown only on the first check.
        ASAPIManager.getInstance().requestASForRoomCheck(getMyInfo()!!.qid!!, groupCallRoomNumber!!, RoomCheckListener(isFirst, (mContext as? ViewModelActivity)?.viewModel, this))
    }

    fun checkChatRoomInfo(roomNo: String?, beforeMemberRoomInfo: RoomInfo?, addedMember: ArrayList<QGroupCallMemberInfo>) {
        var roomInfo: RoomInfo? = beforeMemberRoomInfo

        // With no room number, the room is resolved in order: a room matching the current member
        // list, then the room passed in, and only then a new room built from the member list.
        if (TextUtils.isEmpty(roomNo)) {
            val memberRoomInfo = checkRoomInfoMemberList()
            if (null == memberRoomInfo) {
                if (null != beforeMemberRoomInfo) {
                    chatRoomInfo = beforeMemberRoomInfo
                } else {
                    var jsonMember = getMemberList()!!
                    var userQid = ""
                    var userName = ""
                    var msg = ""
                    var isMeInMember = false
                    // 기존 멤버 문자열 만들기
                    for (callMemberInfo in jsonMember) {
                        if (!TextUtils.isEmpty(callMemberInfo.qid)) {
                            // The member whose inviteQid equals its own qid is taken as the
                            // inviter. Every other member goes into the comma-separated invitee
                            // text.
                            if (QUtil.safeEqual(callMemberInfo.inviteQid, callMemberInfo.qid)) {
                                userQid = callMemberInfo.qid!!
                                userName = callMemberInfo.name!!
                            } else {
                                if (!TextUtils.isEmpty(msg)) {
                                    msg += ", "
                                }
                                if (NumberUtils.isNumeric(callMemberInfo.qid)) {
                                    msg += callMemberInfo.name
                                } else {
                                    var name = getNumberFromTempQid(callMemberInfo.qid!!)
                                    // Names longer than 4 characters have their last 4 characters
                                    // replaced with "XXXX" and dashes replaced with spaces, e.g.
                                    // "010-1234-5678" becomes "010 1234 XXXX". Names of 4
                                    // characters or fewer are left unchanged.
                                    if (name.length > 4) {
                                        name = name.substring(0, name.length - 4) + "XXXX"
                                        name = name.replace("-", " ")
                                    }
                                    msg += name
                                }
                            }
                        }
                        if (QUtil.safeEqual(callMemberInfo.qid, DeviceInfo.getUserQid())) {
                            isMeInMember = true
                        }
                    }
                    // When the current user is not in the member list, their own name is appended
                    // to the invitee text.
                    if (!isMeInMember) {
                        msg = msg + if (TextUtils.isEmpty(msg)) Veldaren.getInstance().myInfo?.custNm ?: "" else ", " + (Veldaren.getInstance().myInfo?.custNm ?: "")
                    }

                    roomInfo = ChatModel.createRoomNonMove(roomNo, jsonMember, userQid)

                    if (roomInfo != null) {
                        try {
                            val messageText = String.format(MultilangUtil.getMultiLang(R.string.invite_a_to_b), userName, msg)
                            val inviteMsg = InviteMessage(roomInfo.room_no, userName, userQid, messageText)
                            MessageTable.insertChatMessageInfo(inviteMsg)
                            ChattingTable.updateChatRoomLastMsgInfo(roomInfo.room_no, inviteMsg.msg, "", "",
                                    "", inviteMsg.create_dt, null, null)

                            roomInfo.last_message = inviteMsg.msg
                            roomInfo.last_message_dt = inviteMsg.create_dt
                            roomInfo.lastSubMessage = ""
                            Veldaren.getInstance().log.addMapRoomInfo(roomInfo)
                        } catch (e: Exception) {
                        }
                        chatRoomInfo = roomInfo
                    }
                }
            } else {
                chatRoomInfo = memberRoomInfo
                roomInfo = memberRoomInfo
            }
        } else {
            roomInfo = ChattingTable.getChatGroupInfo(roomNo)
            if (roomInfo != null) {
                chatRoomInfo = roomInfo
            }
        }

        // Invite messages are created only for added members whose qid is not already among the
        // room's chat members.
        if (roomInfo == null) return
        val addMembers = ArrayList<QGroupCallMemberInfo>()
        if (addedMember.size > 0) {
            for (qGroupCallMemberInfo in addedMember) {
                var onlineAdded = false
                for (exitMemberInfo in roomInfo.chatMembers!!) {
                    if (QUtil.safeEqual(exitMemberInfo.qid, qGroupCallMemberInfo.qid)) {
                        onlineAdded = true
                    }
                }
                if (!onlineAdded) {
                    Log.e("CallManager", "jsonMember " + qGroupCallMemberInfo.name + " / " + qGroupCallMemberInfo.qid + "  added !!!")
                    addMembers.add(qGroupCallMemberInfo)
                }
            }
        }
        if (addMembers.size > 0) {
            createInviteMsg(addMembers)
        }
    }

    fun finishInCall() {
        // History is saved before hangup, while the call fields it may read are still set.
        saveCallHistory()
        hangupCall()
        val callEndBC = Intent()
        callEndBC.action = "CALL_END"
        BroadcastHelper.sendBroadcast(mContext, callEndBC)
        Logger.getInstance().log(false, true, Log.ERROR, "Veldaren", "Incall", "finishCall() Qid = " + DeviceInfo.getUserQid() + " , Callee Num =  " + instance.calleeNumber)
        pushDataConfInfo = null
        try {
            unRegistPhoneCallStateListener()
            initAudioMode(AudioManager.MODE_NORMAL)
            QCallPushReceiver.setOnQCallPushEventListenerForQPS(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // The state becomes IDLE and is published even if the listener and audio cleanup above
        // threw an exception.
        currentState = STATE.IDLE
        CallEventBus.onCallStateChange(currentState!!)

        if (null != busyToneGenerator) {
            busyToneGenerator!!.stopTone()
        }

        // The layout is detached and all timers are cancelled last, so no queued action can run
        // against a finished call.
        setCallLayout(null)
        removeAllActionCall()
        dialNumber = null
    }

}
