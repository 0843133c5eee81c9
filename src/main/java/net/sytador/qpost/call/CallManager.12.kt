package net.sytador.qpost.call

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Vibrator
import android.provider.Settings
import android.text.TextUtils
import java.util.Date
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.call.`as`.OnQASResponseListener
import net.sytador.qpost.call.`as`.OnQCallPushListener
import net.sytador.qpost.call.data.QGroupCallMemberInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.database.table.MessageTable
import net.sytador.qpost.message.broadcast.BroadcastHelper
import net.sytador.qpost.message.data.CallLogMessage
import net.sytador.qpost.message.data.InviteMessage
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QDateUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.viewmodel.ChatModel
import net.gotev.sipservice.BroadcastEventReceiver

class CallManager private constructor() : BroadcastEventReceiver(), OnQASResponseListener, OnQCallPushListener {

    private var mContext: Context? = null

    private var time: Date? = null
    private var callEndTime: Date? = null

    private var oRingtone: Ringtone? = null
    private var vibrator: Vibrator? = null

    private var calleeName: String? = null
    private var groupCallRoomNumber: String? = null
    private var myInfo: QGroupCallMemberInfo? = null
    private var memberList: ArrayList<QGroupCallMemberInfo>? = null
    private var chatRoomInfo: RoomInfo? = null

    fun startRingtone() {
        try {
            // Closing system dialogs first keeps the incoming-call alert from sitting behind an
            // open system panel.
            val intent = Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS")
            BroadcastHelper.sendBroadcast(mContext, intent)
            // Any failure here, including a null context, is caught below, so a call still
            // proceeds without ringing.
            val audioManager = mContext!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val mode = audioManager.ringerMode
            val vibrateOn = AudioManager.VIBRATE_SETTING_ON == audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER)
            vibrator = mContext!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            val pattern = longArrayOf(0, 1000, 1000)
            // Vibration is used in vibrate mode, or in normal mode when ringer vibration is on;
            // otherwise the ringtone plays only when the ring stream volume is above zero.
            if (mode == AudioManager.RINGER_MODE_VIBRATE || mode == AudioManager.RINGER_MODE_NORMAL && vibrateOn) {
                // A repeat index of 1 loops the pattern from its second element, giving 1000 ms on
                // and 1000 ms off until stopRingtone cancels it.
                vibrator!!.vibrate(pattern, 1)
            } else if (audioManager.getStreamVolume(AudioManager.STREAM_RING) > 0) {
                val alarmSound = Settings.System.DEFAULT_RINGTONE_URI.toString()
                if (!TextUtils.isEmpty(alarmSound)) {
                    oRingtone = RingtoneManager.getRingtone(mContext, Uri.parse(alarmSound))
                    oRingtone?.play()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stopRingtone() {
        vibrator?.cancel()
        // Stopping only a playing ringtone; the vibrator is cancelled unconditionally since cancel
        // on an idle vibrator has no effect.
        if (oRingtone?.isPlaying == true) {
            oRingtone?.stop()
        }
    }

    fun startCallTimeCheck() {
        time = Date()
    }

    /**
     * Keeps an already running start time, so repeated connect events do not shorten the measured
     * duration.
     */
    fun startCallTimeCheckWhenNotExist() {
        if (time == null) {
            time = Date()
        }
    }

    fun endCallTimeCheck(type: LogType, status: LogStatus, saveQid: String?, saveNumber: String?, saveName: String?) {
        callEndTime = Date()

        // Without a recorded start time the start is set to the end time, so the logged duration
        // comes out as zero instead of failing on a null start.
        if (time == null)
            time = callEndTime

        when (type) {
            LogType.QCALL -> addHistoryForChat(status, saveQid, saveName)
            LogType.CALL -> if (!TextUtils.isEmpty(saveQid)) addHistoryForChat(status, saveQid, saveName) else addHistoryForChatReadOnlyRoom(status, saveNumber)
            else -> {}
        }

        // Both timestamps are cleared after logging, so the next call measures from a fresh
        // startCallTimeCheck and not from this call's start.
        time = null
        callEndTime = null
    }

    fun endCallTimeCheck(type: LogType, status: LogStatus) {
        callEndTime = Date()

        if (time == null)
            time = callEndTime

        if (type == LogType.GROUP_) {
            addHistoryForGroupChat(status)
        }

        val myInfo = Veldaren.getInstance().myInfo
        val myQid = myInfo!!.qID

        val memberList = getMemberList()

        for (info in memberList) {
            var qid = info.qid
            qid = if (TextUtils.isEmpty(qid)) "null" else qid
            var phoneNumber = ""
            if ((info.groupCallMemberType == TYPE.VELDAREN)) {
                phoneNumber = "null"
            } else if ((info.groupCallMemberType == TYPE.PHONE)) {
                phoneNumber = info.iqphoneNumber
            } else {
                phoneNumber = info.phoneNumber
            }
            // Missing numbers are written as the text "null" so every member yields the same four
            // colon-separated fields.
            phoneNumber = if (phoneNumber == null) "null" else phoneNumber
            val addrSeq = info.addrSeq

            // A member whose qid contains the local QID, or is contained in it, is treated as the
            // local user and skipped; an empty qid became "null" above, so it is compared as that
            // text.
            if (qid!!.contains(myQid!!) || myQid!!.contains(qid!!))
                continue

            var str = String.format("%s:%s:%s:%s", qid, phoneNumber, info.groupCallMemberTypeStr, addrSeq)
            str += " / " + info.name
        }

        time = null
        callEndTime = null
    }

    private fun endConferenceCallTimeCheck() {
        callEndTime = Date()

        if (time == null)
            time = callEndTime

        val myInfo = Veldaren.getInstance().myInfo
        val myQid = myInfo!!.qID

        for (info in getMemberList()) {
            var qid = info.qid
            qid = if (TextUtils.isEmpty(qid)) "null" else qid
            var phoneNumber = ""
            if ((info.groupCallMemberType == TYPE.VELDAREN)) {
                phoneNumber = "null"
            } else if ((info.groupCallMemberType == TYPE.PHONE)) {
                phoneNumber = info.iqphoneNumber
            } else {
                phoneNumber = info.phoneNumber
            }
            phoneNumber = if (phoneNumber == null) "null" else phoneNumber
            val addrSeq = info.addrSeq.toString()

            if (qid!!.contains(myQid!!) || myQid!!.contains(qid!!))
                continue

            var str = String.format("%s:%s:%s:%s", qid, phoneNumber, info.groupCallMemberTypeStr, addrSeq)
            str += " / " + info.name
        }

        time = null
        callEndTime = null
    }

    private fun addHistoryForChatReadOnlyRoom(status: LogStatus, number: String?) {
        var num = number

        val flag: String

        if (status == LogStatus.INCALL) {
            flag = MessageInfo.FLAG.RECEIVE_CALL.str
        } else if (status == LogStatus.MISSED) {
            flag = MessageInfo.FLAG.MISSED_CALL.str
        } else {
            flag = MessageInfo.FLAG.SENDCALL.str
        }
        // A read-only room for a plain phone number is found by a temporary QID derived from the
        // number, and created under calleeName when absent.
        var roomInfo = ChattingTable.getChatSingleRoomByQidIndex(getTempQidNoMember(num))
        if (roomInfo == null) {
            roomInfo = ChatModel.createRoomNonMoveReadOnly(num!!, calleeName!!)
        }
        try {
            val roomNo = roomInfo?.room_no
            if (roomInfo != null && !TextUtils.isEmpty(roomNo)) {
                val qid = DeviceInfo.getUserQid()
                val name = Veldaren.getInstance().myInfo?.custNm ?: ""
                setCallLogToRoomInfo(roomInfo!!, flag, qid, name)
            }
        } catch (e: Exception) {
        }

    }

    fun saveMissedCall(callerQid: String?) {
        if (callerQid == null)
            return

        // A caller not found in contacts gets an empty name, and a new room is created for them
        // when none exists.
        val info = Contacts.getInstance().findPersonByQidWithSA(callerQid)
        val name = if (info != null) info.name else ""

        val flag = MessageInfo.FLAG.MISSED_CALL.str
        var roomInfo = ChattingTable.getChatSingleRoomByQidIndex(callerQid)
        if (roomInfo == null) {
            roomInfo = ChatModel.createRoomNonMove(callerQid, name)
        }
        try {
            val roomNo = roomInfo?.room_no
            if (roomInfo != null && !TextUtils.isEmpty(roomNo)) {
                setCallLogToRoomInfo(roomInfo!!, flag, callerQid, name)
            }
        } catch (e: Exception) {
        }
    }

    private fun addHistoryForChat(status: LogStatus, targetQID : String?, saveName : String?) {
        var qid = targetQID ?: return

        // A 13-character QID is looked up by its first 11 characters
        if (qid.length == 13)
            // A 13-character QID is cut to its first 11 characters for the room lookup only; a
            // newly created room and the logged sender still use the full targetQID.
            qid = qid.substring(0, 11)

        val flag: String

        if (status == LogStatus.INCALL) {
            flag = MessageInfo.FLAG.RECEIVE_CALL.str
        } else if (status == LogStatus.MISSED) {
            flag = MessageInfo.FLAG.MISSED_CALL.str
        } else {
            flag = MessageInfo.FLAG.SENDCALL.str
        }
        var roomInfo = ChattingTable.getChatSingleRoomByQidIndex(qid)
        if (roomInfo == null) {
            roomInfo = ChatModel.createRoomNonMove(targetQID, calleeName)
        }
        try {
            val roomNo = roomInfo?.room_no
            if (roomInfo != null && !TextUtils.isEmpty(roomNo)) {
                var sendQid: String = targetQID
                var name = saveName
                // For outgoing calls the sender is the local user, not the callee; incoming and
                // missed calls keep the other party as sender.
                if (flag == "2") {
                    sendQid = DeviceInfo.getUserQid()
                    name = Veldaren.getInstance().myInfo?.custNm ?: ""
                }

                setCallLogToRoomInfo(roomInfo!!, flag, sendQid, name)
            }
        } catch (e: Exception) {
        }

    }

    private fun addHistoryForGroupChat(status: LogStatus) {
        val memberList = getMemberList()

        if (memberList.size <= 0)
            return

        val flag: String

        if (status == LogStatus.INCALL) {
            flag = MessageInfo.FLAG.RECEIVE_CALL.str
        } else if (status == LogStatus.MISSED) {
            flag = MessageInfo.FLAG.MISSED_CALL.str
        } else {
            flag = MessageInfo.FLAG.SENDCALL.str
        }
        // A known group room is refreshed from the table so the latest stored state is updated;
        // without one, a room is searched by member list.
        var roomInfo = chatRoomInfo
        if (roomInfo != null) {
            val newRoom = ChattingTable.getChatGroupInfo(roomInfo.room_no)
            if (newRoom != null)
                roomInfo = newRoom
        } else {
            roomInfo = checkRoomInfoMemberList()
        }
        // Only an outgoing call counts as "not received"; incoming and missed logs are credited to
        // the member whose inviteQid equals their own qid, and stay blank if none matches.
        val isReceive = flag != "2"
        var userQid = ""
        var userName: String? = ""
        if (!isReceive) {
            userQid = DeviceInfo.getUserQid()
            userName = Veldaren.getInstance().myInfo?.custNm ?: ""
        } else {
            val infoInvite = memberList.firstOrNull { QUtil.safeEqual(it.inviteQid, it.qid) }
            if (infoInvite != null) {
                userQid = infoInvite.qid!!
                userName = infoInvite.name
            }
        }
        if (roomInfo == null) {
            roomInfo = ChatModel.createRoomNonMove(memberList, userQid)
            if (roomInfo != null) {
                // When a new group room was actually created, an invite message listing every
                // member except the local user is stored before the call log, so the room opens
                // with who invited whom.
                if (QUtil.safeEqualYn(roomInfo.createGroupChat)) {
                    var nameList = ""
                    val myQid = DeviceInfo.getUserQid()
                    var inviterQid = ""
                    for (member in memberList) {
                        // inviterQid ends up as the last member's inviteQid; the inviter's name
                        // stays empty when no member has that qid.
                        inviterQid = member.inviteQid
                        if (!QUtil.safeEqual(myQid, member.qid)) {
                            if (!TextUtils.isEmpty(nameList)) {
                                nameList += ", "
                            }
                            nameList += member.name
                        }
                    }
                    var inviterName = ""
                    val inviter = memberList.firstOrNull{ QUtil.safeEqual(it.qid, inviterQid) }
                    if (inviter != null)
                        inviterName = inviter.name!!

                    val inviteMessage = InviteMessage(roomInfo.room_no, inviterName, inviterQid, String.format(MultilangUtil.getMultiLang(R.string.invite_a_to_b), inviterName, nameList))
                    MessageTable.insertChatMessageInfo(inviteMessage)

                    ChattingTable.updateChatRoomLastMsgInfo(roomInfo.room_no, inviteMessage.msg, "", "", "", inviteMessage.create_dt, null, null)
                    roomInfo.last_message = inviteMessage.msg
                    roomInfo.last_message_dt = inviteMessage.create_dt
                    roomInfo.lastSubMessage = ""
                    Veldaren.getInstance().log.addMapRoomInfo(roomInfo)
                }
            }
        }
        if (roomInfo != null) {
            setCallLogToRoomInfo(roomInfo!!, flag, userQid, userName)
        }

    }

    private fun setCallLogToRoomInfo(roomInfo: RoomInfo, messageType: String, sendQid: String?, sendName: String?) {
        try {
            // Only missed calls raise the unread count and post a notification; received and sent
            // logs just update the last message.
            val isAddNotiCnt = QUtil.safeEqual(messageType, MessageInfo.FLAG.MISSED_CALL.str)
            val statusKey = when (messageType) {
                MessageInfo.FLAG.RECEIVE_CALL.str -> "call_receive_log"
                MessageInfo.FLAG.SENDCALL.str -> "call_send_log"
                MessageInfo.FLAG.MISSED_CALL.str -> "call_missed_log"
                else -> ""
            }
            // The group call number is set on every room, and is null for one-to-one calls unless
            // a group call set it earlier.
            roomInfo.groupCallNumber = groupCallRoomNumber

            val currentTime = QDateUtil.getCurrentTimeToGMTForMilli(null).toString()
            // Duration is taken from time to callEndTime, so both must be set by endCallTimeCheck
            // before this runs.
            val message = CallLogMessage(roomInfo.room_no, sendQid, QDateUtil.getDuration2(callEndTime, time), messageType, sendName)
            MessageTable.insertChatMessageInfo(message)

            ChattingTable.updateChatRoomLastMsgInfo(roomInfo.room_no, getLastMsg(messageType), statusKey, "", "", currentTime, null, null, groupCallRoomNumber, isAddNotiCnt)

            roomInfo.last_message = getLastMsg(messageType)
            roomInfo.last_message_dt = currentTime
            roomInfo.lastSubMessage = statusKey

            if (isAddNotiCnt) {
                // notReadCnt is stored as text; "3" becomes "4". A null or non-numeric value
                // throws and is caught below, skipping the notification and cached room update.
                val noti = roomInfo.notReadCnt!!
                roomInfo.notReadCnt = (Integer.parseInt(noti) + 1).toString()
                addNotification(getLastMsg(messageType), message, roomInfo)
            }
            // The in-memory room map is updated last, after the database writes, so the list shows
            // what was stored.
            Veldaren.getInstance().log.addMapRoomInfo(roomInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * typeStr is the label written into a member's log entry.
     */
    enum class TYPE constructor(val typeStr: String) {
        VELDAREN("Live10"),
        PHONE("Phone"),
        QTALKPHONE("VeldarenPhone"),
        WALKIE_TALKIE("Walkie-Talkie"),
        GROUPTALK("Grouptalk")
    }

    /**
     * typeStr is the short code for each call kind.
     */
    enum class LogType constructor(val typeStr: String) {
        QCALL("Q"), CALL("C"), IQCALL("IQ"), GROUP_("G"), HOME_("HC"), WORK_("WC"), ETC_("EC"), UNKNOWN("UC"), QPOST_SELLER("QP_S"), QPOST_BUYER("QP_B"), CLICK_TO__QCALL_SELLER("CQ_S"), CLICK_TO__QCALL_CUSTOMER("CQ_C"), CONFERENCE("Conf")

    }

    enum class LogStatus constructor(val statusStr: String) {
        INCALL("I"), OUTCALL("O"), MISSED("M")

    }

}
