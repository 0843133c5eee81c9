package net.sytador.qpost.call

import android.content.Context
import android.text.TextUtils
import android.view.WindowManager
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.call.`as`.ASAPIManager
import net.sytador.qpost.call.`as`.OnQASResponseListener
import net.sytador.qpost.call.`as`.OnQCallPushListener
import net.sytador.qpost.call.`as`.data.QASResponseData
import net.sytador.qpost.call.data.QGroupCallMemberInfo
import net.sytador.qpost.call.data.QUserQPointToTimeData
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.table.FriendTable
import net.sytador.qpost.lib.Logger
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.server.APIManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.BaseViewModel
import net.gotev.sipservice.BroadcastEventReceiver

class CallManager private constructor() : BroadcastEventReceiver(), OnQASResponseListener, OnQCallPushListener  {

  companion object {
    /**
     * Single shared instance created eagerly. All call state lives in its fields, so only one call
     * is tracked at a time.
     */
    private var instance = CallManager()

    fun getInstance(): CallManager = instance
  }



    enum class STATE {
        IDLE,
        OUTCALL,
        INCOMING,
        INCALL;

    }

    enum class TYPE(val typeStr: String) {
        VELDAREN("Live10"),
        PHONE("Phone"),
        QTALKPHONE("VeldarenPhone"),
        WALKIE_TALKIE("Walkie-Talkie"),
        GROUPTALK("Grouptalk");
    }

    enum class LogStatus(val statusStr: String) {
        INCALL("I"),
        OUTCALL("O"),
        MISSED("M");
    }

    private var currentType: TYPE? = null

    private var isCalling = false
    private var isQpost = false

    private var currentState: STATE? = null
    private var historyCallState: LogStatus? = null

    private var memberList: ArrayList<QGroupCallMemberInfo> = ArrayList()
    private var callPoints: String? = null

    private var myInfo: QGroupCallMemberInfo? = null

    private var qCallMemberkey: String? = null

    private var calleeNumber: String? = null
    private var calleeName: String? = null
    private var calleeImg: String? = null

    private var groupCallRoomNumber: String? = null
    private var groupCallRoomName: String? = null

    private var chatRoomInfo: RoomInfo? = null

    private fun callingGroupTalk(viewModel: BaseViewModel, chatRoomInfo: RoomInfo?) {
        Veldaren.getInstance()

        // A phone member in the group needs call points before the group talk starts
        var calleeNumber: String? = null
        // Only the first PHONE member's number is used for the point check. When there is no PHONE
        // member the group talk starts without a point check.
        for (memberInfo in getMemberList()) {
            if (memberInfo.groupCallMemberType == TYPE.PHONE) {
                calleeNumber = memberInfo.getPhoneNumber()
                break
            }
        }

        if (calleeNumber != null) {
            val checkTargetNumber = calleeNumber

            checkCallPoint(checkTargetNumber) {
                val dialogMessage = String.format(MultilangUtil.getMultiLang(R.string.call_to_qphone_notice), callPoints)
                val builder = CustomDialog.Builder()
                builder.Type(CustomDialog.TYPE.CHECK)
                        .Message(dialogMessage)
                        .positiveBtnName(MultilangUtil.getMultiLang(R.string.call_text))
                        .negativeBtnName(MultilangUtil.getMultiLang(R.string.call_text_cancel))
                        .PositiveClick { view ->
                            val point = callPoints!!.toInt()
                            // Only a value of 5 or more lets the group talk start; 4 or less shows
                            // the charge prompt instead. Same threshold as the callPoints < 5
                            // check in toCall. callPoints must be set by checkCallPoint before
                            // this click, or the !! throws.
                            if (4 < point) {
                                currentState = STATE.IDLE
                                setCurrentType(TYPE.GROUPTALK)
                                // An existing group room number means the room is checked first.
                                // Otherwise the call goes straight to SIP registration.
                                if (!TextUtils.isEmpty(groupCallRoomNumber)) {
                                    requestGroupRoomCheck(viewModel, chatRoomInfo)
                                } else {
                                    registrationForSIPCall()
                                }
                            } else {
                                onDialogMessage(viewModel)
                            }
                        }
                viewModel.showCustomDialog(builder)
            }

        } else {
            currentState = STATE.IDLE
            setCurrentType(TYPE.GROUPTALK)
            if (!TextUtils.isEmpty(groupCallRoomNumber)) {
                requestGroupRoomCheck(viewModel, chatRoomInfo)
            } else {
                registrationForSIPCall()
            }
        }
    }

    fun onDialogMessage(viewModel: BaseViewModel) {
        Veldaren.getInstance()

        // Nation code "QB" only gets a close-only alert. Every other nation gets a prompt whose
        // positive button opens the QPoint charge page.
        if (QUtil.safeEqual(DeviceInfo.getNationCode(), "QB")) {
            val builder = CustomDialog.Builder()
            builder.Type(CustomDialog.TYPE.ALERT)
                    .Message(MultilangUtil.getMultiLang(R.string.quube_cant_callpoint_call))
                    .positiveBtnName(MultilangUtil.getMultiLang(R.string.close))

            viewModel.showCustomDialog(builder)
        } else {
            val builder = CustomDialog.Builder()
            builder.Type(CustomDialog.TYPE.CHECK)
                    .Message(MultilangUtil.getMultiLang(R.string.empty_callpoint))
                    .positiveBtnName(MultilangUtil.getMultiLang(R.string.charge))
                    .PositiveClick { view ->
                        val nationCode = DeviceInfo.getNationCode()
                        val langCd = SharedPreferenceManager.getInstance().localeCheckIn

                        // The charge URL is the nation's site URL plus the charge path, with the
                        // saved locale as __langcd. It is wrapped for auto-login before opening in
                        // WebPageActivity.
                        val url = String.format("%s%s?__langcd=%s", QUtil.getSiteUrlWithProtocol(false, nationCode), "/gmkt.inc/Mobile/My/QPoint/QPointCharge.aspx", langCd)
                        val midleAutologinUrl = QUtil.getAutoLoginAfterUrl(url, true, false)
                        StartActivityManager(view.context)
                                .activity(WebPageActivity::class.java)
                                .putExtra("url", WebPageContents.checkFlowParam(midleAutologinUrl, "", ""))
                                .start()
                    }

            viewModel.showCustomDialog(builder)
        }

    }

    /**
     * Unlike callingGroupTalkByCallMemberInfo, this overload does not call init() first, so fields
     * from an earlier call are kept.
     */
    fun callingGroupTalk(viewModel: BaseViewModel, groupName: String?, memberList: ArrayList<FriendInfo>) {
        groupCallRoomName = groupName
        setMemberListByPersonInfoList(memberList)

        callingGroupTalk(viewModel, null)
    }

    fun callingGroupTalkByCallMemberInfo(viewModel: BaseViewModel, chatRoomInfo: RoomInfo?, groupName: String?, memberList: ArrayList<QGroupCallMemberInfo>, groupRoomNumber: String?) {
        // State is reset via init() before the new group details are applied. chatRoomInfo and
        // groupCallRoomNumber are only overwritten when non-null or non-empty.
        init().apply {
            groupCallRoomName = groupName
            setMemberList(memberList)
            if (chatRoomInfo != null) {
                this.chatRoomInfo = chatRoomInfo
            }
            if (!TextUtils.isEmpty(groupRoomNumber)) {
                groupCallRoomNumber = groupRoomNumber
            }
            callingGroupTalk(viewModel, chatRoomInfo)
        }
    }

    private fun calling(type: TYPE) {

        setCurrentType(type)
        // 통화 시작
        currentState = STATE.OUTCALL
        // 통화 기록
        historyCallState = LogStatus.OUTCALL

        // Any exception here, including the !! on calleeNumber, myInfo or qCallMemberkey, is
        // swallowed. registrationForSIPCall still runs, so the SIP side starts even when the AS
        // request was never sent.
        try {
            val fromQid = DeviceInfo.getUserQid()
            var toNumber: String? = ""
            // For PHONE the target is the parsed callee number. Every other type targets "veldaren"
            // followed by this user's own qnumber, not the callee's.
            if (type == TYPE.PHONE) {
                toNumber = parsingRealCallNumber(calleeNumber!!)

            } else {
                val myInfo = getMyInfo()
                toNumber = "veldaren" + myInfo!!.qnumber
            }

            // The same AS request is used for both sides of a call. Only the last argument
            // differs: "receive" for the callee, "start" for the caller.
            if (isCallee()) {
                ASAPIManager.getInstance().requestASForVeldaren(fromQid, qCallMemberkey!!, toNumber!!, "receive")
            } else {
                ASAPIManager.getInstance().requestASForVeldaren(fromQid, qCallMemberkey!!, toNumber!!, "start")
            }
        } catch (e: Exception) {

        }

        registrationForSIPCall()
    }

    fun callingVeldaren(memberQid: String, memberName: String, memberImg: String?) {
         init().apply {
             setQCallMemberkey(memberQid)
             calleeName = memberName

             Logger.getInstance().log(true, true, 4, "Veldaren", "CallManager", "callingVeldaren memberQid = $memberQid , memberName = $memberName")

             calleeImg = memberImg
             calling(TYPE.VELDAREN)
         }
    }


    private fun callingPhone(number: String, type: TYPE) {
        // Returns without starting a call while isCalling is set, so a second request cannot begin
        // another call on top of the current one.
        if (isCalling) {
            return
        }

        if (type === TYPE.PHONE) {
            isQpost = false
        }

        setCalleeNumber_2(number)

        calling(type)
    }

    fun callToPhone(context: Context?, fullCallNumber: String?) {
        init().apply {
            isQpost = false

            // "+" and "-" are removed for the contact search only. The match below compares the
            // unmodified fullCallNumber, so "+65-1234" searches as "651234" but must equal a
            // stored number exactly.
            var realPhoneNumber = fullCallNumber!!.replace("+", "").replace("-", "")
            val calledPerson = FriendTable.getSearchPersonListByNumber(realPhoneNumber)
            var calleeId = ""
            // Only the first matching contact supplies name, image and Qid. With no match calleeId
            // stays "" and the name and image keep whatever init() left.
            run outside@{
                calledPerson.personList.forEach { friendInfo ->
                    if (TextUtils.equals(fullCallNumber, friendInfo.number)) {
                        calleeName = friendInfo.name
                        calleeImg = friendInfo.profile_img_path
                        calleeId = friendInfo.q_id

                        return@outside
                    }
                }
            }
            checkPhoneNumber(context, fullCallNumber, calleeId)
        }
    }

    fun qpostCall(context: Context, fullCallNumber: String?, calleeQID: String) {
        init().apply {
            isQpost = true
            calleeName = fullCallNumber
            checkPhoneNumber(context, fullCallNumber, calleeQID)
        }
    }

    /**
     * Same dialog as onDialogMessage, but built from a Context. It is shown only when the context
     * is a ViewModelActivity; otherwise nothing appears.
     */
    fun emptyCallPointPopup(context: Context?) {
        try {
            val builder = CustomDialog.Builder()
            if (QUtil.safeEqual(DeviceInfo.getNationCode(), "QB")) {
                builder.Type(CustomDialog.TYPE.ALERT)
                        .Message(MultilangUtil.getMultiLang(R.string.quube_cant_callpoint_call))
                        .positiveBtnName(MultilangUtil.getMultiLang(R.string.close))
            } else {
                builder.Type(CustomDialog.TYPE.CHECK)
                        .Message(MultilangUtil.getMultiLang(R.string.empty_callpoint))
                        .positiveBtnName(MultilangUtil.getMultiLang(R.string.charge))
                        .PositiveClick { view ->
                            val nationCode = DeviceInfo.getNationCode()
                            val langCd = SharedPreferenceManager.getInstance().localeCheckIn
                            val url = String.format("%s%s?__langcd=%s", QUtil.getSiteUrlWithProtocol(false, nationCode), "/gmkt.inc/Mobile/My/QPoint/QPointCharge.aspx", langCd)
                            val midleAutologinUrl = QUtil.getAutoLoginAfterUrl(url, true, false)
                            StartActivityManager(view.context)
                                    .activity(WebPageActivity::class.java)
                                    .putExtra("url", WebPageContents.checkFlowParam(midleAutologinUrl, "", ""))
                                    .start()
                        }
                        .dissmissEvent {
                            if (context is MainActivity) {
                                context.onRefreshList()
                            }
                        }
            }

            val viewModel = if (context is ViewModelActivity<*>) {
                context.viewModel
            } else {
                null
            }
            viewModel?.showCustomDialog(builder)

        } catch (ex: WindowManager.BadTokenException) {
            ex.printStackTrace()
        }
    }

    fun toCall(data: QUserQPointToTimeData, context: Context?, nationCode: String, phoneNumber: String, calleeNumber: String, calleeQID: String) {
        // iQPhoneYN "N" means a plain phone call paid with call points. Any other value first
        // tries to reach the contact through the AS Veldaren check.
        if (QUtil.safeEqual(data.iQPhoneYN, "N")) {
            var callPoints = 0
            try {
                callPoints = data.callPoint.toInt()
            } catch (e: Exception) {
            }
            // A parse failure leaves callPoints at 0, so a bad or missing callPoint value returns
            // silently here, the same as too few points. No dialog is shown on this path.
            if (callPoints < 5) {
                return
            }

            // An existing calleeName, such as one set by callToPhone or qpostCall, is kept. It is
            // only looked up by number when empty.
            val name = if (TextUtils.isEmpty(this.calleeName)) calleeNameByNumber(nationCode, phoneNumber) else this.calleeName
            setQCallMemberkey(calleeQID)
            this.calleeName = name
            callingPhone(calleeNumber, TYPE.PHONE)
        } else {
            val person = Contacts.getInstance().findPersonByQidWithSA(calleeQID)

            if (person != null) {
                val viewModel: BaseViewModel? = if (context is ViewModelActivity<*>) {
                    context.viewModel
                } else {
                    null
                }
                viewModel?.showProgress()

                // The listener callback runs in inBackground, so calling() and callingPhone()
                // start the call off the main thread. The progress indicator is hidden only in
                // onPostExcute.
                ASAPIManager.getInstance().requestASCheckIQphone(phoneNumber, person.qNumber, object : APIListener<APIModel?>() {
                    override fun inBackground(requestServerData: APIModel?): APIModel? {

                        if (requestServerData != null) {
                            val asCheckIQPhoneResponseData: QASResponseData? = APIManager.getDataArray(requestServerData.resultStr, QASResponseData::class.java)

                            // Only returnCode "200" makes this a Veldaren call to the contact's own
                            // Qid and name. Any other code, a null parse or a null response falls
                            // back to a QTALKPHONE call to calleeNumber.
                            if (asCheckIQPhoneResponseData != null && QUtil.safeEqual(asCheckIQPhoneResponseData.returnCode, "200")) {
                                setQCallMemberkey(person.q_id)
                                setCalleeName(person.name)
                                calling(TYPE.VELDAREN)
                            } else {
                                setQCallMemberkey(calleeQID)
                                callingPhone(calleeNumber, TYPE.QTALKPHONE)
                            }

                        } else {
                            setQCallMemberkey(calleeQID)
                            callingPhone(calleeNumber, TYPE.QTALKPHONE)
                        }

                        return requestServerData
                    }

                    override fun onPostExcute(requestServerData: APIModel?) {
                        viewModel?.hideProgress()
                    }
                })
            } else {
                // With no matching contact for the Qid the call goes out as QTALKPHONE without an
                // AS check.
                setQCallMemberkey(calleeQID)
                callingPhone(calleeNumber, TYPE.QTALKPHONE)
            }
        }
    }
}
