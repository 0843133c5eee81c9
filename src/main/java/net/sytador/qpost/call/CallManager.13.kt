package net.sytador.qpost.call

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.AudioManager
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import java.util.ArrayList
import java.util.Date
import kotlin.jvm.JvmStatic
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.call.`as`.OnQASResponseListener
import net.sytador.qpost.call.`as`.OnQCallPushListener
import net.sytador.qpost.call.`as`.data.QASResponseConfData
import net.sytador.qpost.call.`as`.data.QASResponseData
import net.sytador.qpost.call.`as`.data.QPushCallInviteData
import net.sytador.qpost.call.`as`.data.QPushConfData
import net.sytador.qpost.call.`as`.data.QPushConfInfoData
import net.sytador.qpost.call.`as`.data.QPushMessageClickToCallData
import net.sytador.qpost.call.`as`.data.QPushNewCallInviteData
import net.sytador.qpost.call.data.QGroupCallMemberInfo
import net.sytador.qpost.lib.Logger
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.message.broadcast.BroadcastHelper
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.ui.NotiMessageData
import net.sytador.qpost.ui.NotificationMessage
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QDateUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.viewmodel.BaseViewModel
import net.gotev.sipservice.BroadcastEventReceiver

class CallManager private constructor() : BroadcastEventReceiver(), OnQASResponseListener, OnQCallPushListener {

    var currentType: TYPE? = null
    private var serverCallLogHistory: StringBuilder = StringBuilder()
    private var time: Date? = null

    private var clickToCallData: QPushMessageClickToCallData? = null

    private var callUiService: CallUiService? = null

    private var myInfo: QGroupCallMemberInfo? = null
    private var memberList: ArrayList<QGroupCallMemberInfo>? = null

    private var iQphoneNumber: String? = null
    private var calleeNumber: String? = null
    private var calleeName: String? = null

    var qCallMemberkey: String? = null

    var isMissedCall = false
    var isReJoinCall = false
    private var isSavedCallHistroy: Boolean = false
    var isQpost = false

    private var isStartNotifyChronometer: Boolean = false
    private var mContext: Context? = null

    var notiServiceConn: ServiceConnection

    enum class STATE {
        IDLE, OUTCALL, INCOMING, INCALL
    }

    enum class TYPE(val typeStr: String) {
        VELDAREN("Live10"),
        PHONE("Phone"),
        QTALKPHONE("VeldarenPhone"),
        WALKIE_TALKIE("Walkie-Talkie"),
        GROUPTALK("Grouptalk")
    }

    private fun addNotification(msg: String, msgInfo: MessageInfo?, roomInfo: RoomInfo) {
        val data = NotiMessageData("")
        data.content = msg
        data.roomNo = roomInfo.room_no
        data.messageSeqNo = msgInfo!!.msg_seq.toString()
        data.msgNo = msgInfo.msg_no.toString()
        data.msgType = NotificationMessage.PUSH_TYPE_DEFAULT
        data.title = roomInfo.room_name

        // The notification is posted 3 seconds later on this thread's Looper, so the caller must
        // run on a thread that has one. msgInfo must be non-null or the call throws.
        Handler().postDelayed({ NotificationMessage.newInstance(data).run() }, 3000)
    }

    private fun reGroupCalling(viewModel: BaseViewModel, jsonData: QASResponseConfData, chatRoom: RoomInfo) {}

    override fun onPushCallInvite(data: QPushCallInviteData) {}
    override fun onPushConfNewInvite(data: QPushConfData) {}
    override fun onPushNewCallInvite(data: QPushNewCallInviteData) {}

    override fun onASCallState(data: QASResponseData) {}
    override fun onASReinviteConf(data: QASResponseData) {}
    override fun onASConfInfo(data: QASResponseData) {}

    private fun getLastMsg(status: String): String {
        return when {
            QUtil.safeEqual(status, MessageInfo.FLAG.RECEIVE_CALL.str) -> MultilangUtil.getMultiLang(R.string.incoming_call)
            QUtil.safeEqual(status, MessageInfo.FLAG.MISSED_CALL.str) -> MultilangUtil.getMultiLang(R.string.out_of_call)
            else -> MultilangUtil.getMultiLang(R.string.outgoing_call)
        }
    }

    fun getSavePhoneNumber(): String {
        // The stored number gets a leading '+' and every '/' becomes '-'; for example
        // "82/1012345678" is saved as "+82-1012345678". An empty or null number yields "", never
        // "+".
        return if (!TextUtils.isEmpty(calleeNumber)) "+" + calleeNumber!!.replace("/", "-") else ""
    }

    fun saveCallHistory() {
        if (serverCallLogHistory.isNotEmpty()) {
            Logger.getInstance().logToServer(false, true, "Veldaren", "CallManager", serverCallLogHistory.toString())
            serverCallLogHistory.clear()
        }

        // The server log flush above runs on every call, but the history entry is written at most
        // once per call. The flag is set only after a branch actually logs; the broadcast at the
        // end still fires on repeated calls.
        if (isSavedCallHistroy) {
            return
        }

        val qCallMemberKey = getqCallMemberKeyWithOutNonDeviceCd()

        if (currentType == TYPE.PHONE && !isCallee()) {
            val callNumber = getSavePhoneNumber()
            // When the callee name is only a number (after dropping '+' and '-'), the formatted
            // number from getSavePhoneNumber is logged as the name instead.
            val callName: String? = if (isDigitsOnly(calleeName)) callNumber else calleeName

            endCallTimeCheck(LogType.CALL, LogStatus.OUTCALL, qCallMemberKey, callNumber, callName)
            isSavedCallHistroy = true
        } else if (currentType == TYPE.QTALKPHONE && !isCallee()) {
            val callNumber = getSavePhoneNumber()
            val callName: String? = if (isDigitsOnly(calleeName)) callNumber else calleeName

            endCallTimeCheck(if (isQpost) LogType.QPOST_BUYER else LogType.IQCALL, LogStatus.OUTCALL, qCallMemberKey, callNumber, callName)
            isSavedCallHistroy = true
        } else if (currentType == TYPE.GROUPTALK && isCallee()) {
            // A group callee with an empty member list returns here without setting the flag or
            // sending the reload broadcast, so a later call can still record the entry once
            // members are known.
            if (getMemberList()!!.size == 0) {
                return
            }
            var status = if (isReJoinCall) LogStatus.OUTCALL else LogStatus.INCALL

            // With no recorded time, the call is treated as never connected, so it is logged as
            // missed even if the missed flag was not set.
            if (isMissedCall || time == null) {
                status = LogStatus.MISSED
            }

            endCallTimeCheck(LogType.GROUP_, status)
            isSavedCallHistroy = true
        } else if (currentType == TYPE.GROUPTALK && !isCallee()) {
            val status = if (isMissedCall) LogStatus.MISSED else LogStatus.OUTCALL

            endCallTimeCheck(LogType.GROUP_, status)
            isSavedCallHistroy = true
        } else if (currentType == TYPE.VELDAREN && !isCallee() && !isExsitClickToCallData()) {
            var status: LogStatus

            if (isHistoryInCall()) {
                status = if (isMissedCall) LogStatus.MISSED else LogStatus.INCALL
            } else {
                status = if (isMissedCall) LogStatus.MISSED else LogStatus.OUTCALL
            }
            var logtype = LogType.QCALL
            if (isQpost) {
                logtype = LogType.QPOST_SELLER
            }
            val friendInfo = Contacts.getInstance().findPersonByQidWithSA(qCallMemberKey)
            endCallTimeCheck(logtype, status, qCallMemberKey, if (friendInfo != null) friendInfo.number else "", calleeName)
            isSavedCallHistroy = true
        } else if (currentType == TYPE.VELDAREN && isCallee() || isExsitClickToCallData()) {
            var status = LogStatus.INCALL

            if (isHistoryInCall()) {
                status = if (isMissedCall) LogStatus.MISSED else LogStatus.INCALL
            } else {
                status = if (isMissedCall) LogStatus.MISSED else LogStatus.OUTCALL
            }

            // A click-to-call type of "s" maps to the seller log type, and any other value maps to
            // the customer type. The plain QCALL type is used only when no click-to-call data is
            // held.
            val logType = if (clickToCallData != null) if (QUtil.safeEqual(clickToCallData!!.type, "s")) LogType.CLICK_TO__QCALL_SELLER else LogType.CLICK_TO__QCALL_CUSTOMER else LogType.QCALL
            endCallTimeCheck(logType, status, qCallMemberKey, "", calleeName)
            isSavedCallHistroy = true
        } else if (currentType == TYPE.QTALKPHONE && isCallee()) {
            val status = if (isMissedCall) LogStatus.MISSED else LogStatus.INCALL

            if (isQpost) {
                endCallTimeCheck(LogType.QPOST_SELLER, status, qCallMemberKey, iQphoneNumber, calleeName)
            } else {
                endCallTimeCheck(LogType.IQCALL, status, qCallMemberKey, iQphoneNumber, calleeName)
            }
            isSavedCallHistroy = true
        }

        val intent = Intent("net.sytador.qpost.veldaren.LOG_RELOAD")
        BroadcastHelper.sendBroadcast(mContext, intent)
    }

    private fun isDigitsOnly(calleeName: String?): Boolean {
        return if (calleeName != null) {
            var callNumber = calleeName
            callNumber = callNumber.replace("+", "")
            callNumber = callNumber.replace("-", "")
            TextUtils.isDigitsOnly(callNumber)
        } else false
    }

    // Returns true when the call is older than a minute and was handled as missed
    fun missedCallProcessByGMT(gmt: String?, id: String?): Boolean {
        // Returns false without logging when the push time is within one minute; only older pushes
        // are recorded as missed here.
        if (QDateUtil.isBetweenDateCheckToMinute(gmt, 1)) {
            return false
        }
        missedCallProcess(id)
        return true
    }

    fun missedCallProcess(id: String?) {
        val contact = Contacts.getInstance()
        var tempQid = id

        if (!TextUtils.isEmpty(tempQid)) {
            // Ids longer than 11 characters are cut to their first 11 before the contact lookup,
            // so "12345678901ABC" is looked up as "12345678901".
            if (tempQid!!.length > 11) {
                tempQid = tempQid.substring(0, 11)
            }
        }

        val qid = tempQid
        val friendInfo = contact?.findPersonByQidWithSA(qid)
        if (friendInfo != null) {
            endCallTimeCheck(LogType.QCALL, LogStatus.MISSED, qid, "", friendInfo.name)
        } else {
            // For an unknown contact, the missed entry is written only once the user-info request
            // answers, and the raw id is used as the name. The response content is not used.
            VeldarenAddrAPI.requestToServerUserInfo(null, null, qid, object : APIListener {
                override fun onResponse(response: Any?) {
                    endCallTimeCheck(LogType.QCALL, LogStatus.MISSED, qid, "", qid)
                }
            })
        }

    }

    enum class LogType constructor(val typeStr: String) {
        QCALL("Q"),
        CALL("C"),
        IQCALL("IQ"),
        GROUP_("G"),
        HOME_("HC"),
        WORK_("WC"),
        ETC_("EC"),
        UNKNOWN("UC"),
        QPOST_SELLER("QP_S"),
        QPOST_BUYER("QP_B"),
        CLICK_TO__QCALL_SELLER("CQ_S"),
        CLICK_TO__QCALL_CUSTOMER("CQ_C"),
        CONFERENCE("Conf")
    }

    enum class LogStatus constructor(val statusStr: String) {
        INCALL("I"),
        OUTCALL("O"),
        MISSED("M")
    }

    /**
     * Binding happens only when no service is held yet, so repeated calls do not bind twice while
     * the service is connected.
     */
    fun CustomNotification() {
        if (callUiService != null) {
            return
        }
        var title = ""
        var moreMsg:String? = null
        var callSendMainPhoneNumber:String? = null

        if (currentType == TYPE.GROUPTALK) {
            var memberCount = 0
            val list = getMemberList()
            if (list != null) {
                memberCount = list.size
                for (info in list) {
                    val memberQid = info.qid
                    val isMyQid = QUtil.safeEqual(memberQid, getMyInfo()?.qid)

                    if (!isMyQid) {
                        title = info.name!!
                        callSendMainPhoneNumber = info.qid
                    }

                    // The loop keeps the last non-self member seen as the title and target. It
                    // stops at the first non-self creator, or at our own creator entry once some
                    // other member has been picked.
                    if ((!isMyQid && info.isCreater) || isMyQid && info.isCreater && !TextUtils.isEmpty(callSendMainPhoneNumber)) {
                        break
                    }
                }
            }

            // The count shown excludes ourselves; for example, 4 members give a suffix built from
            // 3.
            if (memberCount > 1) {
                val s = String.format(MultilangUtil.getMultiLang(R.string.action_button_message_member_cnt_text), memberCount - 1)
                moreMsg = " $s"
            }
        } else {
            callSendMainPhoneNumber = qCallMemberkey
        }

        var sendPhotoUrl = ""
        val info = Contacts.getInstance().findPersonByQidWithSA(callSendMainPhoneNumber)
        if (info != null) {

            if (!TextUtils.isEmpty(info.profile_img_url)) {
                sendPhotoUrl = MediaManager.imageUrlCheck(info.profile_img_url)
            }
            title = info.name
        }

        if (!TextUtils.isEmpty(moreMsg)) {
            title += moreMsg
        }

        val intent = Intent(Veldaren.getInstance(), CallUiService::class.java)
        intent.putExtra("title", title)
        intent.putExtra("image", sendPhotoUrl)
        Veldaren.getInstance().bindService(intent, notiServiceConn, Context.BIND_AUTO_CREATE)
    }



    fun startNotifyChronometer() {
        Log.e("CallManager", "startNotifyChronometer()")
        // This starts the chronometer once per flag lifetime. The flag is set even if the service
        // is absent or throws, so later calls do nothing.
        if (!isStartNotifyChronometer) {
            isStartNotifyChronometer = true
            try {
                callUiService?.startNotifyChronometer()
            } catch (ignored: Exception) {
            }
        }
    }

    fun showWindowController() {
        callUiService?.showWindowController()
    }

    fun hideWindowController() {
        callUiService?.hideWindowController()
    }

    fun notiClose() {
        callUiService?.notiClose()
    }


    fun getMainTargetInfo(): FriendInfo? {
        var info: FriendInfo? = Contacts.getInstance().findPersonByQidWithSA(qCallMemberkey)
        val list = getMemberList()

        if (info == null && list != null && list.size > 0) {
            var callSendMain: QGroupCallMemberInfo? = null
            for (member in list) {
                val isMyQid = QUtil.safeEqual(member.qid, getMyInfo()?.qid)

                if (!isMyQid) {
                    callSendMain = member
                }

                // This is the same selection rule as in the notification: prefer a non-self
                // creator, otherwise the last non-self member seen before our own creator entry.
                if ((!isMyQid && member.isCreater) || isMyQid && member.isCreater && callSendMain != null && !TextUtils.isEmpty(callSendMain.qid)) {
                    break
                }
            }
            if (callSendMain != null && !TextUtils.isEmpty(callSendMain.qid)) {
                info = Contacts.getInstance().findPersonByQidWithSA(callSendMain.qid)
            }

            // If the chosen member is not in the contacts, a FriendInfo is built from the member's
            // own name and image so callers still get a display target.
            if (info == null && callSendMain != null) {
                info = FriendInfo.Builder().Name(callSendMain.name).profile_img_path(callSendMain.memberImgPath).build()
            }
        }
        return info
    }

    private val mode: Int
        get() = AudioManager.MODE_IN_COMMUNICATION
    private val stream: Int
        get() = AudioManager.STREAM_MUSIC

    companion object {

        var isIsIncallShow = false
        var CLICK_TO_CALL_Q2Q = "QQ"
        var CLICK_TO_CALL_Q2P = "QP"
        var instance = CallManager()
        @JvmStatic
        fun incallViewStateShowed() {
            isIsIncallShow = true
        }

        @JvmStatic
        fun incallViewStateHided() {
            isIsIncallShow = false
        }

        fun getTempQidNoMember(number: String?): String {
            return "N_" + number
        }

        @JvmStatic
        fun getNumberFromTempQid(tempQid: String): String {
            // This strips every "N_" occurrence, not only the prefix added by getTempQidNoMember;
            // for example "N_12" gives "12".
            return tempQid.replace("N_", "")
        }

        /**
         * This is read once from preferences when the companion is first used, so later preference
         * changes are not picked up.
         */
        var host: String? = SharedPreferenceManager.getInstance().serverProxyAddress

        var pushDataConfInfo: QPushConfInfoData? = null
    }
}
