package net.sytador.qpost.call

import android.content.Context
import android.os.Message
import android.text.TextUtils
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.call.`as`.ASAPIManager
import net.sytador.qpost.call.`as`.OnQASResponseListener
import net.sytador.qpost.call.`as`.OnQCallPushListener
import net.sytador.qpost.call.`as`.data.QASResponseConfData
import net.sytador.qpost.call.`as`.data.QPushMessageClickToCallData
import net.sytador.qpost.call.data.QGroupCallMemberInfo
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.database.table.FriendTable
import net.sytador.qpost.lib.crypto.CryptDES
import net.sytador.qpost.lib.util.GMKT_SoundEffect
import net.sytador.qpost.message.data.ChatMemberInfo
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.viewmodel.BaseViewModel
import net.gotev.sipservice.BroadcastEventReceiver

class CallManager private constructor() : BroadcastEventReceiver(), OnQASResponseListener, OnQCallPushListener {
    enum class TYPE(val typeStr: String) { VELDAREN("Live10"), PHONE("Phone"), QTALKPHONE("VeldarenPhone"), WALKIE_TALKIE("Walkie-Talkie"), GROUPTALK("Grouptalk") }
    enum class STATE { IDLE, OUTCALL, INCOMING, INCALL }

    private var isCalling: Boolean = false

    private var isQpost: Boolean = false

    private var qCallMemberkey: String? = null
    private var groupCallRoomNumber: String? = null

    private var memberList: ArrayList<QGroupCallMemberInfo>? = null

    private var calleeName: String? = null
    private var calleeNumber: String? = null

    private var clickToCallData: QPushMessageClickToCallData? = null

    private var mLayout: Incall? = null

    private var mSoundEffector: GMKT_SoundEffect? = null

    private var serverCallLogHistory = StringBuilder()

    private var currentType: TYPE? = null
    private var currentState: STATE? = null

    fun refreshGroupMemberState(msg: Message?, status: QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS) {
        val bundle = msg?.data
        var changeState = false

        var gcidList: ArrayList<String>? = null
        if (bundle != null) {
            gcidList = bundle.getStringArrayList("members")
            if (gcidList != null) {
                val infoList = getMemberList()
                when (status) {
                    QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.NO_RESPONSE ->
                        for (memberInfo in infoList!!) {
                            for (gcid in gcidList) {
                                if (gcid == memberInfo.gcID && memberInfo.state == QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.CALLING) {
                                    changeState = true
                                    memberInfo.state = QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.NO_RESPONSE

                                    mLayout?.showCallFailedPopup(memberInfo)
                                }

                            }
                        }

                    QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.DISABLE -> {
                        // only online Android members on version 1.5.0 or later can be marked as disabled
                        val filterVersionValue = ("1.5.0".replace(".", "")).toInt()
                        for (memberInfo in infoList!!) {
                            if (currentType == TYPE.GROUPTALK && isCallee()) continue
                            if (memberInfo.state == QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.OFFLINE) continue
                            if (memberInfo.isEnableCalling) continue

                            if (!QUtil.safeEqual(memberInfo.os, "Android")) continue
                            if (TextUtils.isEmpty(memberInfo.version)) continue
                            val calleVersionValue = memberInfo.version!!.replace(".", "").toInt()
                            if (calleVersionValue < filterVersionValue) continue

                            for (gcid in gcidList) {
                                if (gcid == memberInfo.qid) {
                                    changeState = true
                                    memberInfo.state = QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.DISABLE

                                    mLayout?.showCallFailedPopup(memberInfo)
                                }
                            }
                        }
                    }
                    else -> {
                    }
                }
            }

            if (changeState && currentType == TYPE.GROUPTALK && currentState != STATE.INCALL) {
                mSoundEffector?.startPlaying(R.raw.phone)
            }
            mLayout?.updateGroupCallMemeberIfnoAll()
        }
    }

    fun onCreateNewVeldaRenCallAccepted() {
        ToastUtil.showToastDeveloper("onCreateNewVeldaRenCallAccepted")

        calltoNewVeldaRen(toQID, myInfo!!.name!!, myInfo!!.qnumber!!)
    }

    fun requestGroupRoomCheck(viewModel: BaseViewModel, chatRoom: RoomInfo?) {
        val qid = DeviceInfo.getUserQid()

        ASAPIManager.getInstance().requestASForRoomCheck(qid, groupCallRoomNumber!!, object : APIListener<APIModel>() {
            override fun inBackground(response: APIModel): APIModel {
                return response
            }

            override fun onPostExcute(response: APIModel) {
                val conferenceData = ASAPIManager.getInstance().getJsonString(response, QASResponseConfData::class.java)
                if (conferenceData != null && conferenceData.returnCode == "200") {
                    val isReCall = setReGroupCallMemberInfo(conferenceData)
                    val list = ArrayList(conferenceData.members.asList())
                    if (!isReCall) {
                        val manager = init()
                        manager.setGroupCallRoomName(this@CallManager.getGroupCallRoomName())
                        manager.setMemberList(list)
                        manager.callingGroupTalk(viewModel, chatRoom)
                        setReJoinCall(false)
                    } else {
                        if (TextUtils.isEmpty(this@CallManager.getGroupCallRoomNumber())) {
                            ToastUtil.showToastDeveloper("CallHistory Re GroupCall room number is empty")
                            return
                        }

                        if (isCalling()) return
                        for (member in list) {
                            if (QUtil.safeContains(member.inviteQid, DeviceInfo.getUserQid())) {
                                setCreater(true)
                            }
                        }

                        setReJoinCall(true)
                        incommingGroupCalling()
                    }
                } else {
                    if (chatRoom != null && !TextUtils.isEmpty(chatRoom.room_no)) {
                        ChattingTable.removeChatRoomGroupCall(chatRoom.room_no)
                    }
                    callingGroupTalkByCallMemberInfo(viewModel, chatRoom, getGroupCallRoomName(), getMemberList(), "")
                }
            }

        })
    }

    fun sendGroupCallInfo(confInfoResultType: String?) {
        ASAPIManager.getInstance().requsetASForConfInfo(confInfoResultType)
    }

    private fun setReGroupCallMemberInfo(data: QASResponseConfData): Boolean {
        var isReCall = false
        for (member in data.members) {
            if (!isReCall && member.state == QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.ACCEPT) {
                isReCall = true
            }
        }
        return isReCall
    }

    fun calleeNameByNumber(nationCode: String, callNumber: String): String {
        var callerName = ""

        val number = "+$nationCode-$callNumber"
        val searchResult = FriendTable.getSearchPersonList(number)
        for (friendInfo in searchResult.personList) {
            callerName = friendInfo.name
        }
        if (callerName != "") {
            return callerName
        }
        return number
    }

    // Turns "nation/number" into an international dial string: "0" + nation + number without its leading 0
    @Throws(Exception::class)
    private fun parsingRealCallNumber(orgCallNumber: String?): String {
        if (TextUtils.isEmpty(orgCallNumber)) {
            throw Exception("parsingRealCallNumber org Empty Exception")
        }

        val parseCallNumber = if (orgCallNumber!!.contains("+")) orgCallNumber.replace("+", "0") else orgCallNumber
        val splitNumbers = parseCallNumber.split("/".toRegex()).toTypedArray()
        if (splitNumbers.size != 2) {
            throw Exception("parsingRealCallNumber splitNumbers Null And splitNumbers.length not 2")
        }

        var formattedPhonenumber = if (splitNumbers[1][0] == '0')
            splitNumbers[1].substring(1, splitNumbers[1].length)
        else
            splitNumbers[1]

        return "0" + splitNumbers[0] + formattedPhonenumber
    }

    private fun calltoNewVeldaRen(fromQID: String, callerName: String, qNumber: String) {
        if (this.isQpost) {
            ASAPIManager.getInstance().requestASForQPostCallInvite(fromQID, qCallMemberkey!!, callerName, qNumber)
        } else {
            ASAPIManager.getInstance().requestASForNewCallInvite(fromQID, qCallMemberkey!!, callerName, qNumber, clickToCallData)
            serverCallLogHistory.append("requestASForNewCallInvite fromQID : $fromQID toQID : ${toQID} fromName : $callerName qNumber : $qNumber \n")
        }

        if (!isExsitClickToCallData) {
            actionCall(7001, 60 * 1000)
        }
    }

    fun qpostCall(context: Context, data: HashMap<String, String>?) {
        if (data != null) {
            var realNumber: String? = null
            try {
                realNumber = CryptDES.decrypt(Veldaren.getInstance(), data.get("iqp_number"))
            } catch (e: Exception) {
                try {
                    e.printStackTrace()
                    realNumber = data.get("iqp_number")
                } catch (ex: Exception) {
                    return
                }

            }
            try {
                qpostCall(context, realNumber, "")
            } catch (ex: Exception) {
            }

        }
    }

    fun veldarenCall(context: Context?, data: HashMap<String, String>?) {
        if (data != null) {
            try {
                callingVeldarenToQnumber(context, data.get("qnumber"))
            } catch (ex: Exception) {
            }

        }
    }

    fun callingVeldarenToQnumber(context: Context?, qPhoneNumber: String?) {
        VeldarenAddrAPI.getPersonInfoByQnumber(context, qPhoneNumber, { friendInfo -> callingVeldaren(friendInfo.q_id, friendInfo.name, friendInfo.profile_img_path) })
    }

    private fun initCalleeName() {
        try {
            if (!TextUtils.isEmpty(qCallMemberkey)) {
                val tabledQID = if (qCallMemberkey!!.length > 11) qCallMemberkey!!.substring(0, 11) else qCallMemberkey!!
                val friendInfo = Contacts.getInstance().findPersonByQidWithSA(tabledQID)
                if (friendInfo != null && !TextUtils.isEmpty(friendInfo.name)) {
                    calleeName = friendInfo.name
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun calleeNameByNumber(orgSearchNumber: String? = null): String {
        val searchNumber = orgSearchNumber ?: this.calleeNumber!!
        val mobileNumberArray = searchNumber.split("/".toRegex()).toTypedArray()
        var callerName = "+" + mobileNumberArray[0] + "-" + mobileNumberArray[1]
        val searchResult = FriendTable.getSearchPersonList(searchNumber.replace("/", ""))
        for (friendInfo in searchResult.personList) {
            callerName = friendInfo.name
        }
        if (TextUtils.isEmpty(qCallMemberkey)) {
            setQCallMemberkey(this.getQIDForPhoneNumber())
            if (TextUtils.isEmpty(qCallMemberkey)) {
                setQCallMemberkey(this.getQIDForIQPhoneNumber())
            }
        }
        return callerName
    }

    fun getCallMember(): ArrayList<FriendInfo> {
        val callmemberList = ArrayList<FriendInfo>()
        val instance = Contacts.getInstance()
        val groupMemberList = getMemberList()
        if (currentType == TYPE.GROUPTALK) {
            for (member in groupMemberList!!) {
                var info: FriendInfo? = null
                if (instance != null) info = instance.findPersonByQidWithSA(member.qid)
                if (info == null) {
                    var name = member.name
                    var qid = member.qid
                    if (TextUtils.isEmpty(qid)) qid = "10000000000"
                    if (TextUtils.isEmpty(name)) name = "Unknown"
                    info = FriendInfo.Builder().QID(qid).Name(name).build()
                }

                callmemberList.add(info!!)
            }
        } else {
            var info: FriendInfo? = null
            if (instance != null) {
                info = instance.findPersonByQidWithSA(qCallMemberkey)
                if (info == null) info = instance.findPersonByQidWithSA(this.getQIDForPhoneNumber())
            }

            if (info != null) callmemberList.add(info)
        }

        return callmemberList
    }

    fun isCallMember(chatMember: Array<ChatMemberInfo>): Boolean {
        if (getCallMember() != null && getCallMember().size > 0) {
            for (friendInfo in getCallMember()) {
                if (chatMember != null && chatMember.isNotEmpty()) {
                    for (memberInfo in chatMember) {
                        if (friendInfo.q_id == memberInfo.qid) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    fun isCallMember(chatMember: FriendInfo?): Boolean {
        if (getCallMember() != null && getCallMember().size > 0) {
            for (friendInfo in getCallMember()) {
                if (friendInfo.q_id == chatMember!!.q_id) {
                    return true
                }
            }
        }
        return false
    }

    fun getQIDForPhoneNumber(): String {
        return getQIDForPhoneNumber(null)
    }

    fun getQIDForPhoneNumber(phoneNumber: String?): String {
        val number = phoneNumber ?: this.calleeNumber
        if (number == null) return ""

        var qid = ""
        try {
            val splitNumbers = number?.split("/".toRegex())?.toTypedArray()
            if (splitNumbers?.size == 2) {
                val id = FriendTable.getQidByPhoneNumber(splitNumbers[1])
                if (id != null && id != "") {
                    qid = id
                }
            }
        } catch (e: Exception) {
        } finally {
            if (qid == null) qid = ""
        }

        return qid
    }

    companion object {
        private var instance: CallManager = CallManager()
            private set

    }
}
