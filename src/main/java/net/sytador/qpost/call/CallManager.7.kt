package net.sytador.qpost.call

import android.os.SystemClock
import android.text.TextUtils
import com.google.gson.Gson
import java.util.regex.Pattern
import net.sytador.qms.MessageDatabaseHelper
import net.sytador.qpost.R
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.call.`as`.OnQASResponseListener
import net.sytador.qpost.call.`as`.OnQCallPushListener
import net.sytador.qpost.call.`as`.data.QPushMessageClickToCallData
import net.sytador.qpost.call.data.QGroupCallMemberInfo
import net.sytador.qpost.call.data.QGroupCallMemberInfoForRequestAS
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.table.FriendTable
import net.sytador.qpost.database.table.MessageTable
import net.sytador.qpost.message.data.ChatMemberInfo
import net.sytador.qpost.message.data.InviteMessage
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.NumberUtils
import net.sytador.qpost.util.QUtil
import net.gotev.sipservice.BroadcastEventReceiver

class CallManager : BroadcastEventReceiver(), OnQASResponseListener, OnQCallPushListener {

    enum class STATE {
        IDLE,       // 단말기 미 사용
        OUTCALL,    // 발신중
        INCOMING,   // 수신중
        INCALL,     // 통화중
    }

    enum class TYPE(val typeStr: String) {
        VELDAREN("Live10"),
        PHONE("Phone"),
        QTALKPHONE("VeldarenPhone"),
        WALKIE_TALKIE("Walkie-Talkie"),
        GROUPTALK("Grouptalk"),
    }

    /**
     * Call Log 저장
     */
    enum class LogStatus(val statusStr: String) {
        INCALL("I"),
        OUTCALL("O"),
        MISSED("M")
    }

    var timeWhenStopped: Long = 0
        get() {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // Subtracting elapsedRealtime again leaves roughly timeWhenStarted when a start time
            // is set, and the current elapsedRealtime when it is zero. The two clock reads can
            // differ by a few milliseconds, so the result is not exactly timeWhenStarted.
            return elapsedRealtime + if (timeWhenStarted != 0L) timeWhenStarted - SystemClock.elapsedRealtime() else 0L
        }

    private var timeWhenStarted: Long = 0
    private var qCallMemberkey: String? = null     // qpostId 또는 phoneNumber
    private var calleeNumber: String? = null       // 발신인 경우 발신한 phoneNumber(국가코드 붙여서)

    private var clickToCallData: QPushMessageClickToCallData? = null        // 수신인 경우 QTShipAS로 부터 Push 메시지 수신시 해당 메시지 데이터 참조용
    private var currentState: STATE? = null
    private var historyCallState: LogStatus? = null                         // 콜로그 저장에 사용(phone)

    private var memberList: ArrayList<QGroupCallMemberInfo>? = null
    var inviteVeldarenFriend: ArrayList<FriendInfo> = ArrayList()
    var inviteNonVeldarenFriend: ArrayList<FriendInfo>? = null
    private var chatRoomInfo: RoomInfo? = null

    fun getNameForIQPhoneNumber(iQPhoneNumber: String? = null): String? {
        // The argument wins unless it is null or empty. The fallbacks run in order: the stored
        // calleeNumber, then qCallMemberkey. If all three are null the result is an empty string.
        val calleeNumber = if (TextUtils.isEmpty(iQPhoneNumber) && this@CallManager.calleeNumber != null) {
            this@CallManager.calleeNumber
        } else {
            iQPhoneNumber
        }
        val phoneNumber = if (TextUtils.isEmpty(calleeNumber) && qCallMemberkey != null) {
            qCallMemberkey
        } else {
            calleeNumber
        }

        if (phoneNumber == null) {
            return ""
        }
        var calleeName: String? = phoneNumber

        // A value like "-03666" splits into ["", "03666"], which is two parts, so the second part
        // is looked up as an IQ phone number.
        val iQPhoneArray: List<String> = phoneNumber.split("-".toRegex())
        //                    -03666        03666
        if (iQPhoneArray.size == 2) {
            try {
                calleeName = FriendTable.getNameByIQPhoneNumber(iQPhoneArray[1])
            } catch (e: Exception) {
                // 전화번호로 이름이 나와야 하기 때문에, 이름이 널이거나 심각한 오류시 에는 phoneNumber 처리한다.
                calleeName = phoneNumber.substring(1, phoneNumber.length)
                calleeName = QUtil.getCountryIsoCodeAndPhoneNumber("+" + calleeName)
            }
            // A lookup that returns null or empty falls back to the formatted number, so the
            // result is never empty for a two-part number.
            if (calleeName.isNullOrEmpty()) {
                calleeName = QUtil.getCountryIsoCodeAndPhoneNumber("+" + phoneNumber.substring(1, phoneNumber.length))
            }
        } else {
            try {
                // The first character is always replaced by "+", whatever it was. If formatting
                // throws, the "+" form is kept. If the substring throws, calleeName is still the
                // raw number.
                calleeName = "+" + phoneNumber.substring(1, phoneNumber.length)
                try {
                    calleeName = QUtil.getCountryIsoCodeAndPhoneNumber(calleeName)
                } catch (e1: Exception) {
                    // 변환 실패 시 "+" 붙인 번호 그대로 사용
                }
            } catch (e2: Exception) {
                // 잘라낼 수 없는 경우 원래 번호 그대로 사용
            }
        }
        return calleeName
    }

    /**
     * IQPhoneNumber: 03666
     * calleeNumber: -03666
     */
    @JvmOverloads
    fun getQIDForIQPhoneNumber(iQPhoneNumber: String? = null): String {
        // Only a null argument falls back to the stored number. An empty string is used as given.
        // A null stored number makes the !! throw.
        val calleeNumber = iQPhoneNumber ?: this@CallManager.calleeNumber
        var calleeQID: String? = ""
        // Numbers without "-" are split on "/" instead, so both "-03666" and "/03666" reach the
        // lookup with "03666".
        val iQPhoneArray: List<String> = if (!calleeNumber!!.contains("-")) {
            calleeNumber.split("/".toRegex())
        } else {
            calleeNumber.split("-".toRegex())
        }
        // Anything that does not split into exactly two parts returns an empty string. Lookup
        // errors and null results also collapse to an empty string, so the final !! cannot fail.
        if (iQPhoneArray.size == 2) {
            try {
                calleeQID = FriendTable.getQidByIQPhoneNumber(iQPhoneArray[1])
            } catch (e: Exception) {
                // 에러 발생시 빈 값으로 셋팅한다.
                calleeQID = ""
            }
            if (calleeQID == null || calleeQID == "") {
                calleeQID = ""
            }
        }
        return calleeQID!!
    }

    fun calleeNameByCalleeQID(orgSearchQID: String?): String {
        var resultName = "Unkown"
        if (orgSearchQID != null) {
            val personInfo = Contacts.getInstance().findPersonByQidWithSA(orgSearchQID)
            if (personInfo != null) {
                resultName = personInfo.name
            }
        }
        return resultName
    }

    fun getToQIDWithOutNonDeviceCd(): String? {
        var toQID = this.getToQID()
        if (!TextUtils.isEmpty(toQID)) {
            //아스키 코드 붙어 있는 앱User 간 호 인경우, qid자름
            if (toQID!!.length > 11) {
                toQID = toQID.substring(0, 11)
            }
        }
        return toQID
    }

    fun setCalleeNumber_2(calleeNumber: String?): CallManager {
        this@CallManager.calleeNumber = calleeNumber
        return this@CallManager
    }

    fun getCalleeNumberForSaveLog(): String? {
        var result = ""
        if (!TextUtils.isEmpty(this@CallManager.calleeNumber)) {
            // "/" is rewritten to "-" before "+" is prepended, so "82/1012345678" is formatted as
            // "+82-1012345678". A null or empty number yields an empty string.
            result = QUtil.getCountryIsoCodeAndPhoneNumber("+" + this@CallManager.calleeNumber!!.replace("/", "-"))
        }
        return result
    }

    fun getqCallMemberKeyWithOutNonDeviceCd(): String? {
        var key: String? = this.qCallMemberkey
        // Truncation to 11 characters only happens for all-digit keys longer than 11. Non-numeric
        // keys are returned whole.
        if (!TextUtils.isEmpty(key) && key!!.length > 11) {
            //아스키 코드 붙어 있는 앱User 간 호 인경우, qid자름
            if (Pattern.compile("(^[0-9]*$)").matcher(this.qCallMemberkey).matches()) {
                key = key.substring(0, 11)
            }
        }
        return key
    }

    fun isExsitClickToCallData(): Boolean {
        return clickToCallData != null
    }

    fun isCallee(): Boolean {
        // Both incoming and in-call count as the callee side, so an answered incoming call is
        // still reported as callee.
        return currentState != null
                && (currentState == STATE.INCOMING || currentState == STATE.INCALL)
    }

    fun isHistoryInCall(): Boolean {
        return historyCallState == LogStatus.INCALL
    }

    fun getMembersForReqeustAS(memberList: ArrayList<QGroupCallMemberInfo>?, isAddMyInfo: Boolean): String {
        // With no list given, the stored member list is used, and it must be non-null. The copy
        // keeps the caller's list from being modified by the insert below.
        val sourceList = memberList ?: this@CallManager.getMemberList()!!
        val resultList = ArrayList(sourceList)
        if (isAddMyInfo) {
            //본인을 제일 처음으로
            resultList.add(0, myInfo)
        }
        val groupMemberInfoForRequestASList = getGroupMemberInfoForRequest(resultList)

        return Gson().toJson(groupMemberInfoForRequestASList)
    }

    fun getGroupMemberInfoForRequest(list: ArrayList<QGroupCallMemberInfo>?): ArrayList<QGroupCallMemberInfoForRequestAS> {
        val requestList = ArrayList<QGroupCallMemberInfoForRequestAS>()
        if (list != null) {
            for (tempMove in list) {
                val appendItem = QGroupCallMemberInfoForRequestAS()
                appendItem.gcID = tempMove.gcID
                appendItem.name = tempMove.name
                // A numeric qid is sent as qid. Any other value is sent as tempQid instead, never
                // both.
                if (NumberUtils.isNumeric(tempMove.qid)) {
                    appendItem.qid = tempMove.qid
                } else {
                    appendItem.tempQid = tempMove.qid
                }
                appendItem.phoneNumber = parsingGroupPhoneCallNumber(tempMove.phoneNumber)
                appendItem.iqphoneNumber = parsingGroupPhoneCallNumber(tempMove.iqphoneNumber)
                // An explicit callType wins. Otherwise the type is mapped as QTALKPHONE→"I",
                // PHONE→"P" and VELDAREN→"Q". Other types leave callType unset.
                if (TextUtils.isEmpty(tempMove.callType)) {
                    when (tempMove.groupCallMemberType) {
                        TYPE.QTALKPHONE -> appendItem.callType = "I"
                        TYPE.PHONE -> appendItem.callType = "P"
                        TYPE.VELDAREN -> appendItem.callType = "Q"
                    }
                } else {
                    appendItem.callType = tempMove.callType
                }
                appendItem.attend = tempMove.attend
                appendItem.inviteQid = tempMove.inviteQid
                appendItem.isCreater = tempMove.isCreater
                requestList.add(appendItem)
            }
        }
        return requestList
    }

    fun setMemberListByPersonInfoList(friendInfoList: ArrayList<FriendInfo>) {
        for (personInfo in friendInfoList) {
            // Clearing groupCallType before delegating means every friend is re-typed from
            // scratch.
            personInfo.groupCallType = null
        }
        setMemberListByPersonInfoList(friendInfoList, false)
    }

    fun createInviteMsg(inviteMember: ArrayList<QGroupCallMemberInfo>) {
        // Nothing is written unless a chat room is set and at least one member was invited.
        if (this@CallManager.chatRoomInfo != null && inviteMember.size > 0) { // 채팅룸에 들어온 상태이고 초대한 사람이 있는 경우에만 입장메시지 보여주기
            // inviteMessage
            val myQID = DeviceInfo.getUserQid()
            var inviteMsg = ""
            var inviteID = ""
            for (member in inviteMember) {
                // inviteID ends up as the inviter of the last member in the list. The message
                // names only that inviter.
                inviteID = member.inviteQid
                // The current user is left out of the invited names.
                if (!QUtil.safeEqual(myQID, member.qid)) {
                    if (!TextUtils.isEmpty(inviteMsg)) {
                        inviteMsg += ", "
                    }
                    if (NumberUtils.isNumeric(member.qid)) {
                        inviteMsg += member.name
                    } else {
                        //아스키코드 떼어내기
                        var temp = getNumberFromTempQid(member.qid!!)
                        // The last four digits are masked. For example, "82-1012345678" becomes
                        // "82 10123XXXX". Values of four characters or fewer are shown unmasked.
                        if (temp.length > 4) {
                            temp = temp.substring(0, temp.length - 4)
                            temp += "XXXX"
                            temp = temp.replace("-", " ")
                        }
                        inviteMsg += temp
                    }
                }
            }
            var name = ""
            // The inviter's name comes from the current member list, which must be non-null. If no
            // member matches, the name stays empty.
            for (memberInfo in this@CallManager.getMemberList()!!) {
                if (QUtil.safeEqual(memberInfo.qid, inviteID)) {
                    name = memberInfo.name
                    break
                }
            }
            inviteMsg = String.format(MultilangUtil.getMultiLang(R.string.invite_a_to_b), name, inviteMsg)
            val inviteMessage = InviteMessage(chatRoomInfo!!.room_no, name, inviteID, inviteMsg)
            MessageTable.insertChatMessageInfo(inviteMessage)

            // inviteMember ( QGroupCallMemberInfo -> ChatMemberInfo)
            val oldChatMembers = chatRoomInfo!!.chatMembers!!
            // Existing members keep their positions, and the invited members are appended after
            // them in order.
            val newChatMembers = arrayOfNulls<ChatMemberInfo>(oldChatMembers.size + inviteMember.size)
            for (i in newChatMembers.indices) {
                try {
                    if (i < chatRoomInfo!!.chatMembers!!.size) {
                        newChatMembers[i] = chatRoomInfo!!.chatMembers!![i]
                    } else {
                        val qGroupCallMemberInfo = inviteMember[i - chatRoomInfo!!.chatMembers!!.size]

                        val temp = ChatMemberInfo()
                        temp.name = qGroupCallMemberInfo.name
                        temp.qid = qGroupCallMemberInfo.qid
                        temp.phoneNumber = qGroupCallMemberInfo.phoneNumber
                        // Invited members are stored with an empty qpostId.
                        temp.qpostId = ""
                        newChatMembers[i] = temp
                    }
                } catch (e: Exception) {
                    // A failed slot is logged and left null, and the remaining members are still
                    // filled in.
                    e.printStackTrace()
                }
            }
            MessageDatabaseHelper.changeChatMemberInfo(myQID, chatRoomInfo, newChatMembers, inviteMessage.msg, inviteMessage.create_dt)
        }
    }

    fun inviteMember(personList: ArrayList<FriendInfo>): ArrayList<QGroupCallMemberInfo> {
        return setMemberListByPersonInfoList(personList, true)
    }

    companion object {
        const val TAG = "CallManager"

        private var m_instance: CallManager? = null

        val instance: CallManager?
            get() {
                // The instance is created lazily without synchronization, so it is only a single
                // instance when accessed from one thread.
                if (m_instance == null) {
                    m_instance = CallManager()
                }
                return m_instance
            }
    }
}
