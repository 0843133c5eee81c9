/*
 * Turns call-related broadcasts into call actions, taking either a JSON push in the "msg" extra or
 * a plain command in the "noti_action" extra. A JSON push is parsed once as QPushMessageData to
 * read methodType, and then parsed again into a type-specific data class by the matching action
 * method. Most action methods run a chain of filters first: phone busy, telephony call not idle,
 * CallManager already calling, a repeated gmt, and missed-call timing. Survivors either write call
 * state into the CallManager singleton and hand the data to onQCallPushEventListener, or ring
 * directly through CallManager when no listener is set. Companion fields hold state shared across
 * receiver instances: the static listener, the last new-invite gmt and the last telephony call
 * state.
 */
package net.sytador.qpost.call.`as`

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson

import java.net.URLDecoder

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.call.CallManager
import net.sytador.qpost.call.`as`.data.QPushCallInviteData
import net.sytador.qpost.call.`as`.data.QPushCallStateData
import net.sytador.qpost.call.`as`.data.QPushConfData
import net.sytador.qpost.call.`as`.data.QPushConfInfoData
import net.sytador.qpost.call.`as`.data.QPushEnableCallData
import net.sytador.qpost.call.`as`.data.QPushGroupCallKickData
import net.sytador.qpost.call.`as`.data.QPushMessageClickToCallData
import net.sytador.qpost.call.`as`.data.QPushMessageData
import net.sytador.qpost.call.`as`.data.QPushNewCallInviteData
import net.sytador.qpost.call.data.QGroupCallMemberInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.database.table.MessageTable
import net.sytador.qpost.lib.Logger
import net.sytador.qpost.message.data.InviteMessage
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.NumberUtils
import net.sytador.qpost.util.QDateUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.viewmodel.ChatModel

/**
 * 통화 관련 push 메시지를 받아 methodType 별로 처리한다.
 */
class QCallPushReceiver : BroadcastReceiver() {

    /**
     * One Gson instance is used for every parse; each action re-parses the same raw string into
     * its own class, so a single payload carries both methodType and the type-specific fields.
     */
    var mGson: Gson = Gson()

    /**
     * When set, most actions delegate to this listener instead of ringing via CallManager.
     * onReceive overwrites it with the static listener whenever that one is non-null.
     */
    var onQCallPushEventListener: OnQCallPushListener? = null

    /**
     * Runs the JSON path when "msg" is present, otherwise the "noti_action" command path; an
     * intent carrying both only runs the JSON path.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // Intents with any other action are ignored without logging.
        if (intent.action != null && intent.action == CALL_PUSH_ACTION) {
            try {
                val pushMessage = intent.getStringExtra("msg")

                // The login state is only logged; handling continues whether or not the user is
                // logged in.
                if (!DeviceInfo.isLogin()) {
                    Log.i(TAG, "Logout !!!!")
                }

                // The companion listener is copied onto this instance before dispatch, so every
                // action below sees it.
                val listener = sOnQCallPushEventListenerForQPS
                if (listener != null) {
                    onQCallPushEventListener = listener
                }

                if (!TextUtils.isEmpty(pushMessage)) {
                    Log.i(TAG, pushMessage!!)
                    handleMessage(intent)
                } else {
                    val notify_action = intent.getStringExtra("noti_action")
                    if (!TextUtils.isEmpty(notify_action)) {
                        // The command path needs no JSON and runs even when "msg" is missing or
                        // empty.
                        handleMessage(notify_action)
                    }
                }
            } catch (e: Exception) {
                // Any exception from parsing or from a handler, including a null hit by a !!
                // below, is printed here, so one bad push does not escape onReceive.
                e.printStackTrace()
            }
        }
    }

    /**
     * Reads the envelope only for methodType and passes the raw string on, so each handler does
     * its own full parse.
     */
    fun handleMessage(intent: Intent) {
        val pushMessage = intent.getStringExtra("msg")
        // Gson returns null for a null or empty string, which the check below filters out.
        val msgData = mGson.fromJson(pushMessage, QPushMessageData::class.java)

        Logger.getInstance().log(true, true, Log.INFO, "Veldaren", TAG, "pushMessage $pushMessage . ${msgData?.methodType}")

        if (msgData != null) {
            Log.e("onPushMsgType", "onPushMsgType Number : ${msgData.methodType}")
            // Unknown methodType strings match no branch and are dropped. 001 and 021 share a
            // handler that differs only in the groupCall flag, 002 and 022 share one, and 011 and
            // 012 differ only in isQpost.
            when (msgData.methodType) {
                PUSH_METHOD_TYPE_CREATE_CONF_NEWINVITE    /* 001 */ -> actionCreateConfNewInvite(pushMessage!!, true)
                PUSH_METHOD_TYPE_CONF_INFO_STATE_CHANGE   /* 002 */ -> actionConfInfoStateChange(pushMessage!!)
                PUSH_METHOD_TYPE_DAILY_CALL_TIME_EXCEED   /* 005 */ -> actionDailyCallTimeExceed(pushMessage!!)
                PUSH_METHOD_TYPE_CALL_INVITE              /* 006 */ -> actionCallInvite(pushMessage!!)
                PUSH_METHOD_TYPE_CALL_STATE               /* 007 */ -> actionCallState(pushMessage!!)
                PUSH_METHOD_TYPE_CREATE_CONF_REINVITE     /* 010 */ -> actionCreateConfReInvite(pushMessage!!)
                PUSH_METHOD_TYPE_NEW_CALL_INVITE          /* 011 */ -> actionNewCallInvite(pushMessage!!, false)
                PUSH_METHOD_TYPE_QPOST_CALL_INVITE        /* 012 */ -> actionNewCallInvite(pushMessage!!, true)
                PUSH_METHOD_TYPE_GOURP_CALL_KICK          /* 013 */ -> actionGroupCallKick(pushMessage!!)
                PUSH_METHOD_TYPE_ENABLE_CALL              /* 014 */ -> actionEnableCall(pushMessage!!)
                PUSH_METHOD_TYPE_FORWARD_CONF             /* 015 */ -> actionForwardConf(pushMessage!!)
                PUSH_METHOD_TYPE_CLICK_TO_CALL            /* 016 */ -> actionClickToCall(pushMessage!!)
                PUSH_METHOD_TYPE_IQREINVITE_CONF          /* 021 */ -> actionCreateConfNewInvite(pushMessage!!, false)
                PUSH_METHOD_TYPE_CONF_INFO                /* 022 */ -> actionConfInfoStateChange(pushMessage!!)
                // Types 023 to 025 use no payload fields and do nothing when no listener is set.
                PUSH_METHOD_TYPE_CALL_END                 /* 023 */ -> onQCallPushEventListener?.onCallEnd()
                PUSH_METHOD_TYPE_CALL_START               /* 024 */ -> onQCallPushEventListener?.onCallStart()
                PUSH_METHOD_TYPE_GROUP_CALL_CANCEL        /* 025 */ -> onQCallPushEventListener?.onGroupCallCancel()
            }
        }
    }


    /**
     * Unrecognised strings and null match no branch and do nothing.
     */
    fun handleMessage(msg: String?) {
        when (msg) {
            "answer" -> CallManager.getInstance().onCallOrAnswerButtonClick(true)
            "end_call" -> {
                // The call is rejected before the notification is closed.
                CallManager.getInstance().rejectCall(true)
                CallManager.getInstance().notiClose()
            }
            "start_call" -> CallManager.getInstance().registrationForSIPCall()
        }
    }

    /**
     * Filters run in this order: empty room, phone busy, telephony not idle, already calling,
     * repeated gmt, missed call. Any filter that trips ends the method before CallManager is
     * touched.
     */
    private fun actionCreateConfNewInvite(pushMessage: String, groupCall: Boolean) {
        val confData = mGson.fromJson(pushMessage, QPushConfData::class.java)
        Log.d(TAG, "actionCreateConfNewInvite roomNumber : " + confData.roomNo + " / chatroom " + confData.chatRoomNo)

        // Only an exact empty string stops here.
        if (confData.roomNo == "") {
            ToastUtil.showToastCenter("actionCreateConfNewInvite room number is empty")
            return
        }

        // A null callerQID throws here, and the exception is caught in onReceive.
        val callerQID = confData.callerQID!!
        // The busy check runs before the idle and duplicate checks, so a busy report can still be
        // sent for a push that those checks would also drop.
        if (sendPhoneCallBusyMessage(callerQID)) {
            return
        }

        if (!checkBasicCallStateCallEnable()) {
            return
        }

        if (CallManager.getInstance().isCalling()) return

        // Drops a push whose gmt and caller match the call CallManager already holds, or whose gmt
        // matches the last new call invite.
        if (checkEqualsData(confData.gmt, confData.callerQID)) return

        //rgmt가 있난 없나 확인해서 missed call 보낼지 여부를 판단한다.
        if (checkMissedCallPush(
            callerQID,
            if (!TextUtils.isEmpty(confData.sgmt)) confData.sgmt else confData.gmt,
            confData.rgmt
        )) {
            // sgmt is preferred over gmt as the send time passed to the missed-call check.
            return
        }

        val memberList = ArrayList<QGroupCallMemberInfo>()

        if (confData.members != null) {
            val contact = Contacts.getInstance()
            for (info in confData.members!!) {
                // isQfriend is set when the contacts lookup finds the member's qid.
                info.isQfriend = contact.findPersonByQidWithSA(info.qid) != null

                val inviteQid = info.inviteQid

                // A member whose qid matches inviteQid through QUtil.safeContains is the inviter
                // and is marked ACCEPT; every other member starts as CONNECTING.
                if (QUtil.safeContains(info.qid, inviteQid)) {
                    info.setAttend(QGroupCallMemberInfo.GROUP_CALL_MEMBER_ATTEND.ACCEPT)
                } else {
                    info.setAttend(QGroupCallMemberInfo.GROUP_CALL_MEMBER_ATTEND.CONNECTING)
                }

                // tempQid fills in for a missing qid before the keep-or-drop test below.
                if (TextUtils.isEmpty(info.qid) && !TextUtils.isEmpty(info.tempQid)) {
                    info.qid = info.tempQid
                }

                // Members that have neither qid nor tempQid are dropped from the call.
                if (!TextUtils.isEmpty(info.qid)) {
                    memberList.add(info)
                }
            }
        }

        // The fields set here are read back through CallManager.getInstance() later: memberList in
        // checkChatRoom, and callerQid and gmt in checkEqualsData.
        CallManager.getInstance().init().apply {
            callerQid = confData.callerQID
            groupCallRoomNumber = confData.roomNo
            this.memberList = memberList
            gmt = confData.gmt
        }

        // With a listener present, the listener handles the invite. Without one, only a group call
        // (001) rings and sets up a chat room; 021 without a listener stops after storing state.
        if (onQCallPushEventListener != null) {
            onQCallPushEventListener?.onPushConfNewInvite(confData)
        } else if (groupCall) {
            CallManager.getInstance().incommingGroupCalling()
            val tempList = ArrayList<QGroupCallMemberInfo>()
            for (info in memberList) if (!TextUtils.isEmpty(info.qid)) tempList.add(info)

            checkChatRoom(confData.chatRoomNo, tempList)
        }
    }

    /**
     * 그룹콜 멤버로 대화방을 찾거나 만들고 초대 메시지를 남긴다.
     */
    private fun checkChatRoom(roomNo: String?, qid: ArrayList<QGroupCallMemberInfo>) {
        // Builds the invite text from the member list: callerName and callerQid come from the
        // inviter, and callee is a comma-joined list of everyone else.
        var callee = ""
        var callerName = ""
        var callerQid = ""
        var check = false

        for (info in qid) {
            // The member whose inviteQid equals its own qid is taken as the caller; its name must
            // be non-null.
            if (QUtil.safeEqual(info.inviteQid, info.qid)) {
                callerQid = info.qid!!
                callerName = info.name!!
            } else {
                if (!TextUtils.isEmpty(callee)) callee += ", "

                // A numeric qid is shown by name; any other qid is converted to a phone number
                // through CallManager and masked.
                if (NumberUtils.isNumeric(info.qid)) {
                    callee += info.name
                } else {
                    var number: String = CallManager.getNumberFromTempQid(info.qid!!)

                    // 번호 뒷자리 4개를 XXXX로 가린다
                    if (number.length > 4) {
                        // For example, "010-1234-5678" (13 characters) becomes "010-1234-XXXX",
                        // and the replace then gives "010 1234 XXXX". Numbers of 4 characters or
                        // fewer are shown unmasked and keep their dashes.
                        number = number.substring(0, number.length - 4) + "XXXX"
                        number = number.replace("-", " ")
                    }
                    callee += number
                }
            }

            // Marks whether the current user appears in the list.
            if (QUtil.safeEqual(info.qid, DeviceInfo.getUserQid())) {
                check = true
            }
        }

        // If the user is absent, their own custNm is appended, so "A, B" becomes "A, B, <own
        // name>".
        if (!check) {
            callee += if (TextUtils.isEmpty(callee)) Veldaren.getInstance().myInfo?.custNm ?: ""
            else ", " + (Veldaren.getInstance().myInfo?.custNm ?: "")
        }

        // With a room number, an existing chat group is reused; a new one is created only when it
        // is missing and a caller was found.
        if (!TextUtils.isEmpty(roomNo)) {
            val roomInfo = ChattingTable.getChatGroupInfo(roomNo)
            if (roomInfo == null) {
                if (!TextUtils.isEmpty(callerQid)) {
                    val info = ChatModel.createRoomNonMove(roomNo, CallManager.getInstance().memberList, callerQid)
                    if (info != null) {
                        try {
                            // invite_a_to_b is formatted with the caller name first and the callee
                            // text second.
                            val msg = String.format(MultilangUtil.getMultiLang(R.string.invite_a_to_b), callerName, callee)
                            val inviteMessage = InviteMessage(info.room_no, callerName, callerQid, msg)
                            MessageTable.insertChatMessageInfo(inviteMessage)
                            // Updates the room's last-message fields so chat lists show the invite
                            // text and time.
                            ChattingTable.updateChatRoomLastMsgInfo(roomNo, inviteMessage.msg, "", "", "", inviteMessage.create_dt, null, null)
                            info.last_message = inviteMessage.msg
                            info.last_message_dt = inviteMessage.create_dt
                            info.lastSubMessage = ""
                            Veldaren.getInstance().log.addMapRoomInfo(info)
                        } catch (e: Exception) {
                        }

                        // The room is assigned to CallManager even when writing the message threw.
                        CallManager.getInstance().chatRoomInfo = info
                    }
                }
            } else {
                CallManager.getInstance().chatRoomInfo = roomInfo
            }
        } else {
            // Without a room number, a call with one member or fewer gets no chat room.
            if (qid.size <= 1) return

            // Looks for an existing room by member set before creating one.
            val roomInfo = CallManager.getInstance().checkRoomInfoMember(CallManager.getInstance().memberList)
            if (roomInfo == null) {
                if (!TextUtils.isEmpty(callerQid)) {
                    val newList = ArrayList<QGroupCallMemberInfo>()
                    for (info in CallManager.getInstance().memberList!!) {
                        if (!TextUtils.isEmpty(info.qid)) newList.add(info)
                    }
                    // roomNo is null or empty here and is passed to createRoomNonMove as is.
                    val info = ChatModel.createRoomNonMove(roomNo, newList, callerQid)
                    if (info != null) {
                        CallManager.getInstance().chatRoomInfo = info
                        try {
                            // Unlike the room-number branch, this branch writes only the message
                            // and does not update the room's last-message fields.
                            val msg = String.format(MultilangUtil.getMultiLang(R.string.invite_a_to_b), callerName, callee)
                            MessageTable.insertChatMessageInfo(InviteMessage(info.room_no, callerName, callerQid, msg))
                        } catch (e: Exception) {
                        }
                    }
                }
            } else {
                CallManager.getInstance().chatRoomInfo = roomInfo
            }
        }
    }

    /**
     * 진행하는 콜과 gmt, callerInfo 비교하여 같으면 march하지않음
     * @param gmt           GMT
     * @param callMemberKey CallerKey
     * @return true : Equals / false : not Equals
     */
    private fun checkEqualsData(gmt: String?, callMemberKey: String?): Boolean {
        // Two independent tests: the current CallManager call must have a non-empty gmt and match
        // both gmt and caller, or the gmt must equal the last new call invite's gmt.
        var same = false
        if (gmt != null && callMemberKey != null
            && !TextUtils.isEmpty(CallManager.getInstance().gmt)
            && CallManager.getInstance().callerQid == callMemberKey
            && CallManager.getInstance().gmt == gmt
        ) {
            same = true
        }

        // This second test ignores the caller, so any push repeating the gmt stored by
        // actionNewCallInvite counts as the same.
        if (GMT_CHECK_FOR_NEW_INVITE != null && gmt != null && GMT_CHECK_FOR_NEW_INVITE == gmt) {
            same = true
        }
        return same
    }

    /**
     * CallState가 IDLE이면 True반환 / Phone call상태 체크하고, IDLE만 처리하도록 함.
     */
    private fun checkBasicCallStateCallEnable(): Boolean {
        // Reads the device telephony state; only CALL_STATE_IDLE lets a push through.
        val telephonyManager = Veldaren.getInstance().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return telephonyManager.callState == TelephonyManager.CALL_STATE_IDLE
    }

    /**
     * Merges newly invited members into the live CallManager member list and updates the chat
     * room.
     */
    private fun actionCreateConfReInvite(pushMessage: String) {
        if (!checkBasicCallStateCallEnable()) return

        val reInviteData = mGson.fromJson(pushMessage, QPushConfData::class.java)
        val reInviteList = ArrayList<QGroupCallMemberInfo>()
        if (reInviteData.members != null) {
            reInviteList.addAll(reInviteData.members!!)
            val originList = CallManager.getInstance().memberList
            val chatMemberList = ArrayList<QGroupCallMemberInfo>()

            for (reInviteInfo in reInviteList) {
                val inviteMessage = reInviteInfo.inviteQid

                // If the user is among the inviters, the whole method returns and the listener is
                // not notified.
                if (QUtil.safeContains(inviteMessage, DeviceInfo.getUserQid())) return

                if (QUtil.safeContains(reInviteInfo.qid, inviteMessage)) {
                    reInviteInfo.setAttend(QGroupCallMemberInfo.GROUP_CALL_MEMBER_ATTEND.ACCEPT)
                } else {
                    reInviteInfo.setAttend(QGroupCallMemberInfo.GROUP_CALL_MEMBER_ATTEND.CONNECTING)
                }

                var isEquals = false
                // gcID identifies a member: an entry already present in memberList, or the user's
                // own entry, is not added again.
                val memberDuplicationCheck = reInviteInfo.gcID
                // memberList must be non-null here, or the !! throws.
                for (originInfo in originList!!) if (QUtil.safeEqual(originInfo.gcID, memberDuplicationCheck)) isEquals = true
                if (QUtil.safeEqual(reInviteInfo.qid, DeviceInfo.getUserQid())) isEquals = true

                if (TextUtils.isEmpty(reInviteInfo.qid) && !TextUtils.isEmpty(reInviteInfo.tempQid))
                    reInviteInfo.qid = reInviteInfo.tempQid

                if (!isEquals) {
                    if (!TextUtils.isEmpty(reInviteInfo.qid)) chatMemberList.add(reInviteInfo)
                    // New members are appended to the CallManager list object itself; only those
                    // with a qid go to chatMemberList for the chat room.
                    originList.add(reInviteInfo)
                }
            }

            // The room lookup runs before memberList is assigned back, so it sees the list after
            // the appends.
            val roomInfo = CallManager.getInstance().checkRoomInfoMemberList()

            //멤버리스트를 갱신 한다.
            CallManager.getInstance().memberList = originList

            try {
                // Chat room failures are logged and do not stop the listener call below.
                CallManager.getInstance().checkChatRoomInfo(reInviteData.chatRoomNo, roomInfo, chatMemberList)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The listener is notified even when the push carried no members.
        if (onQCallPushEventListener != null) {
            onQCallPushEventListener?.onPushConfReInvite(reInviteData)
        }
    }

    /**
     * Runs only when a listener exists: members are matched by gcID, and only callType and attend
     * are copied. Entries with no match in the current list are ignored.
     */
    private fun actionConfInfoStateChange(pushMessage: String) {
        if (!checkBasicCallStateCallEnable()) return

        val confInfoData = mGson.fromJson(pushMessage, QPushConfInfoData::class.java)

        if (onQCallPushEventListener != null) {
            if (confInfoData.members != null) {
                val infoList = ArrayList<QGroupCallMemberInfo>()
                infoList.addAll(confInfoData.members!!)

                val memberList = CallManager.getInstance().memberList
                for (updateInfo in infoList) {
                    val memberGcId = updateInfo.gcID

                    if (TextUtils.isEmpty(updateInfo.qid) && !TextUtils.isEmpty(updateInfo.tempQid))
                        // The qid fallback changes the incoming entry only; it is not copied to
                        // the matched member.
                        updateInfo.qid = updateInfo.tempQid

                    for (originMemberInfo in memberList!!) {
                        if (QUtil.safeEqual(originMemberInfo.gcID, memberGcId)) {
                            originMemberInfo.callType = updateInfo.callType
                            originMemberInfo.attend = updateInfo.attend
                        }
                    }
                }
            }
            onQCallPushEventListener?.onPushConfInfo(confInfoData)
        }
    }

    /**
     * Handles a one-to-one invite; a push addressed to any qid other than the user's device-less
     * qid is dropped.
     */
    private fun actionCallInvite(pushMessage: String) {
        val inviteData = mGson.fromJson(pushMessage, QPushCallInviteData::class.java)

        val myInfo = Veldaren.getInstance().myInfo
        val currentQID = myInfo?.getqIDNoneDevice() ?: ""
        // A missing myInfo yields "" here, which a push with an empty toQID would still match.
        if (inviteData.toQID != currentQID) return

        if (checkMissedCallPush(inviteData.fromQID, if (!TextUtils.isEmpty(inviteData.sgmt)) inviteData.sgmt else inviteData.gmt, inviteData.rgmt)) return

        // With a listener, the busy and already-calling checks run before the listener is
        // notified. Without a listener, only the busy check runs.
        if (onQCallPushEventListener != null) {
            if (sendPhoneCallBusyMessage(inviteData.fromQID!!)) return

            if (CallManager.getInstance().isCalling()) return

            onQCallPushEventListener?.onPushCallInvite(inviteData)
        } else {
            if (sendPhoneCallBusyMessage(inviteData.fromQID!!)) return
        }

        // Both branches reach this point unless they returned, so with a listener the invite is
        // both passed to it and rung here as VELDAREN.
        CallManager.getInstance().init().apply {
            qCallMemberkey = inviteData.fromQID
            toQID = inviteData.toQID
            // fromName arrives URL-encoded and is decoded for display.
            calleeName = URLDecoder.decode(inviteData.fromName)
        }.incommingCalling(CallManager.TYPE.VELDAREN)
    }

    private fun actionNewCallInvite(pushMessage: String, isQpost: Boolean) {

        val inviteData = mGson.fromJson(pushMessage, QPushNewCallInviteData::class.java)

        if (inviteData == null) return

        if (checkMissedCallPush(inviteData.from, if (!TextUtils.isEmpty(inviteData.sgmt)) inviteData.sgmt else inviteData.gmt, inviteData.rgmt)) return

        if (checkEqualsData(inviteData.gmt, inviteData.from)) return // 같으면 처리하지 않는다.

        // The gmt is recorded after the duplicate check, so a later push with the same gmt is
        // dropped by checkEqualsData.
        GMT_CHECK_FOR_NEW_INVITE = inviteData.gmt

        // While VideoPlayerManager.onAir is true the call is not rung: a call-state report is
        // sent, and the call is saved as missed.
        if (VideoPlayerManager.onAir) {
            val qid = CallManager.getInstance().myInfo!!.qid

            val name = CallManager.getInstance().myInfo!!.name

            ASAPIManager.getInstance().requestASForCallState(qid, inviteData.from, "6", name)
            // The missed-call key is the first 11 characters of from, so "12345678901abc" becomes
            // "12345678901"; shorter values are kept whole.
            val calleePrefix = if (inviteData.from!!.length > 11) inviteData.from!!.substring(0, 11) else inviteData.from
            CallManager.getInstance().saveMissedCall(calleePrefix)
            return
        }

        // With a listener, a busy line saves a missed call, an ongoing CallManager call drops the
        // push silently, and otherwise the listener gets the invite.
        if (onQCallPushEventListener != null) {
            if (sendPhoneCallBusyMessage(inviteData.from!!)) {
                val calleePrefix = if (inviteData.from!!.length > 11) inviteData.from!!.substring(0, 11) else inviteData.from
                CallManager.getInstance().saveMissedCall(calleePrefix)
                return
            }

            if (CallManager.getInstance().isCalling()) return

            onQCallPushEventListener?.onPushNewCallInvite(inviteData)
            return
        }

        // A push without callType is dropped only on the no-listener path.
        if (inviteData.callType == null) return

        if (sendPhoneCallBusyMessage(inviteData.from!!)) return

        // c, s 타입은 clickToCall로 처리하고 displayName은 앞 3자만 보여준다.
        if (inviteData.type != null && (QUtil.safeEqual(inviteData.type, "c") || QUtil.safeEqual(inviteData.type, "s"))) {
            val clickToCallData = QPushMessageClickToCallData().apply {
                type = inviteData.type
                number = inviteData.callNumber
                displayName = URLDecoder.decode(inviteData.fromName)
            }

            // A name longer than 3 characters keeps its first 3 and gains "***", so "ABCDEF"
            // becomes "ABC***".
            if (clickToCallData.displayName != null && clickToCallData.displayName.length > 3) {
                val name = clickToCallData.displayName
                clickToCallData.displayName = name.substring(0, 3) + "***"
            }

            CallManager.getInstance().clickToCall(clickToCallData)
            return
        }

        val calleePrefix = if (inviteData.from!!.length > 11) inviteData.from!!.substring(0, 11) else inviteData.from
        // When the 11-character prefix is found in contacts, the contact's name replaces the
        // pushed fromName.
        val personInfo = Contacts.getInstance().findPersonByQidWithSA(calleePrefix)
        if (personInfo != null) inviteData.fromName = personInfo.name

        CallManager.getInstance().init().apply {
            qCallMemberkey = inviteData.from
            toQID = inviteData.to
            newCallNumber = inviteData.callNumber
            calleeName = URLDecoder.decode(inviteData.fromName)
            this.isQpost = isQpost
        }

        // Push type 012 and callType "iq" ring as QTALKPHONE; everything else rings as VELDAREN.
        if (isQpost || inviteData.callType == NEW_CALL_INVITE_MSG_CALL_TYPE_IQPHONE) {
            CallManager.getInstance().incommingCalling(CallManager.TYPE.QTALKPHONE)
        } else {
            CallManager.getInstance().incommingCalling(CallManager.TYPE.VELDAREN)
        }
    }

    private fun actionCallState(pushMessage: String) {
        // Call-state pushes are only forwarded; without a listener they are parsed and dropped.
        val stateData = mGson.fromJson(pushMessage, QPushCallStateData::class.java)
        onQCallPushEventListener?.onPushCallState(stateData)
    }

    private fun actionGroupCallKick(pushMessage: String) {
        Log.e("PushRecieiver", pushMessage)
        // Kick pushes are only forwarded to the listener.
        val kickData = mGson.fromJson(pushMessage, QPushGroupCallKickData::class.java)
        onQCallPushEventListener?.onPushGroupCallKick(kickData)
    }

    private fun actionEnableCall(pushMessage: String) {
        Log.e("PushRecieiver", pushMessage)
        // Enable-call pushes are only forwarded to the listener.
        val enableCallData = mGson.fromJson(pushMessage, QPushEnableCallData::class.java)
        onQCallPushEventListener?.onPushEnableCall(enableCallData)
    }

    // 그룹콜 포워드시
    private fun actionForwardConf(pushMessage: String) {
        Log.e("PushRecieiver", pushMessage)
        val forwardConfData :QPushConfData = mGson.fromJson(pushMessage, QPushConfData::class.java)
        CallManager.getInstance().groupCallRoomNumber = forwardConfData.roomNo

        val memberList = ArrayList<QGroupCallMemberInfo>()
        if (forwardConfData.members != null) {
            memberList.addAll(forwardConfData.members!!)
            // On the caller side, the inviter is CallManager's own qCallMemberkey; on the callee
            // side it is the first member's inviteQid, which needs at least one member.
            val inviteQid = if(!CallManager.getInstance().isCallee) CallManager.getInstance().qCallMemberkey else memberList[0].inviteQid

            for (originMemberInfo in memberList) {
                // The user's own entry keeps its pushed attend state and qid.
                if (!QUtil.safeContains(originMemberInfo.qid, DeviceInfo.getUserQid())) {
                    if (QUtil.safeContains(originMemberInfo.qid, inviteQid) ) {
                        originMemberInfo.setAttend(QGroupCallMemberInfo.GROUP_CALL_MEMBER_ATTEND.ACCEPT)
                    } else {
                        originMemberInfo.setAttend(QGroupCallMemberInfo.GROUP_CALL_MEMBER_ATTEND.CONNECTING)
                    }

                    if (TextUtils.isEmpty(originMemberInfo.qid) && !TextUtils.isEmpty(originMemberInfo.tempQid)) {
                        originMemberInfo.qid = originMemberInfo.tempQid
                    }
                }
            }
        }
        CallManager.getInstance().apply {
            callerQid = forwardConfData.callerQID
            // qCallMemberkey is cleared only after it was read above.
            qCallMemberkey = ""
            this.memberList = memberList
        }

        val finalMemberList = ArrayList<QGroupCallMemberInfo>()
        // Empty qids and the user are left out, so checkChatRoom finds no self entry and appends
        // the user's own name to the callee text.
        for (info in memberList) if (!TextUtils.isEmpty(info.qid) && !QUtil.safeEqual(info.qid, DeviceInfo.getUserQid())) finalMemberList.add(info)
        checkChatRoom(forwardConfData.chatRoomNo, finalMemberList)

        onQCallPushEventListener?.onPushForwardConf(forwardConfData)
    }

    private fun actionDailyCallTimeExceed(pushMessage: String) {
        Log.e("PushRecieiver", pushMessage)
        // Only notifies the listener; the payload is logged but never parsed.
        onQCallPushEventListener?.onPushDailyCallTimeExceed()
    }


    private fun actionClickToCall(pushMessage: String) {
        val clickToCallData = mGson.fromJson(pushMessage, QPushMessageClickToCallData::class.java)

        // number stands in for the caller key, so a push repeating the gmt and number, or only the
        // last invite gmt, is dropped.
        if (checkEqualsData(clickToCallData.gmt, clickToCallData.number)) return // 같으면 처리하지 않는다.

        // Ignored while CallManager is already in a call.
        if (CallManager.getInstance().isCalling()) return


        CallManager.getInstance().clickToCall(clickToCallData)
    }


    /**
     * for Call Busy Process
     * @param calleeQID qid
     * @return busy 상태이면 True
     */
    fun sendPhoneCallBusyMessage(calleeQID: String): Boolean {
        // Returns false only when telephony is idle and CallManager is IDLE. Both busy branches
        // return true, but the call-state request is sent only when the pushing qid differs from
        // CallManager's callerQid.
        var busy = false
        // 전화가 왔거나, 받은 상태에서, 요고 이녀석이 왔을 때
        val telephonyManager = Veldaren.getInstance().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Stores the read state in the companion field as a side effect of every check.
        sCurrentDeviceCallState = telephonyManager.callState
        val qid: String = Veldaren.getInstance().myInfo?.getqID() ?: ""
        val myName: String = Veldaren.getInstance().myInfo?.custNm ?: ""

        if (sCurrentDeviceCallState != TelephonyManager.CALL_STATE_IDLE) {
            //전화가 오고 있는 상태。
            if (!TextUtils.isEmpty(CallManager.getInstance().callerQid) && CallManager.getInstance().callerQid == calleeQID)
                busy = true
            else {
                busy = true
                ASAPIManager.getInstance().requestASForCallState(qid, calleeQID, "6", myName)
            }
        } else {
            // With the phone line idle, an in-app call that is not IDLE also counts as busy.
            if (CallManager.getInstance().currentState != CallManager.STATE.IDLE) {
                if (!TextUtils.isEmpty(CallManager.getInstance().callerQid) && CallManager.getInstance().callerQid == calleeQID)
                    busy = true
                else {
                    busy = true
                    ASAPIManager.getInstance().requestASForCallState(qid, calleeQID, "6", myName)
                }
            }
        }

        return busy
    }

    /**
     * Returns true when the invite is judged missed, after CallManager has processed it as a
     * missed call.
     */
    private fun checkMissedCallPush(qid: String?, sgmt: String?, rgmt: String?): Boolean {
        if (!TextUtils.isEmpty(rgmt)) {
            // rgmt가 있으면 서버 시간 기준으로 sgmt와 비교한다.
            if (!QDateUtil.isBetweenDateCheckToServerTime(sgmt, rgmt)) {
                CallManager.getInstance().missedCallProcess(qid)
                return true
            }
        } else {

            // rgmt가 없으면 gmt로 missed call 여부를 확인한다.
            if (CallManager.getInstance().missedCallProcessByGMT(sgmt, qid)) return true
        }
        return false
    }


    /**
     * Companion values outlive a single receiver instance, which is why the listener, the last
     * invite gmt and the last call state are kept here.
     */
    companion object {
        const val CALL_PUSH_ACTION: String = "net.sytador.qpost.call.intent.RECEIVE"
        const val TAG = "QCallPushReceiver"
        /**
         * Written only by actionNewCallInvite and read by checkEqualsData; it stays set until the
         * next new call invite.
         */
        private var GMT_CHECK_FOR_NEW_INVITE: String? = null
        /**
         * Set through setOnQCallPushEventListenerForQPS; setting it to null stops onReceive from
         * replacing the instance listener.
         */
        var sOnQCallPushEventListenerForQPS: OnQCallPushListener? = null

        /**
         * Starts at 0, which equals TelephonyManager.CALL_STATE_IDLE, until
         * sendPhoneCallBusyMessage first reads the real state.
         */
        var sCurrentDeviceCallState: Int = 0
        fun setOnQCallPushEventListenerForQPS(onQCallPushEventListener: OnQCallPushListener?) {
            sOnQCallPushEventListenerForQPS = onQCallPushEventListener
        }

        /**
         * methodType is compared as a string, so the push must carry the leading zeros, as in
         * "001".
         */
        const val PUSH_METHOD_TYPE_CREATE_CONF_NEWINVITE = "001"
        const val PUSH_METHOD_TYPE_CONF_INFO_STATE_CHANGE = "002"
        const val PUSH_METHOD_TYPE_DAILY_CALL_TIME_EXCEED = "005"
        const val PUSH_METHOD_TYPE_CALL_INVITE = "006"
        const val PUSH_METHOD_TYPE_CALL_STATE = "007"
        const val PUSH_METHOD_TYPE_CREATE_CONF_REINVITE = "010"
        const val PUSH_METHOD_TYPE_NEW_CALL_INVITE = "011"
        const val PUSH_METHOD_TYPE_QPOST_CALL_INVITE = "012"
        const val PUSH_METHOD_TYPE_GOURP_CALL_KICK = "013"
        const val PUSH_METHOD_TYPE_ENABLE_CALL = "014"
        const val PUSH_METHOD_TYPE_FORWARD_CONF = "015"
        const val PUSH_METHOD_TYPE_CLICK_TO_CALL = "016"

        const val PUSH_METHOD_TYPE_IQREINVITE_CONF = "021"
        const val PUSH_METHOD_TYPE_CONF_INFO = "022"
        const val PUSH_METHOD_TYPE_CALL_END = "023"
        const val PUSH_METHOD_TYPE_CALL_START = "024"
        const val PUSH_METHOD_TYPE_GROUP_CALL_CANCEL = "025"

        /**
         * Of these three, only NEW_CALL_INVITE_MSG_CALL_TYPE_IQPHONE is read here, to choose
         * QTALKPHONE ringing.
         */
        var NEW_CALL_INVITE_MSG_CALL_TYPE_VELDAREN = "qt"
        var NEW_CALL_INVITE_MSG_CALL_TYPE_IQPHONE = "iq"
        var NEW_CALL_INVITE_MSG_CALL_TYPE_QPOST = "qp"
    }
}
