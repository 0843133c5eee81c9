package net.sytador.qpost.call

import android.os.Bundle
import android.text.TextUtils
import com.google.gson.Gson
import net.sytador.qpost.R
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.call.`as`.ASAPIManager
import net.sytador.qpost.call.`as`.OnQASResponseListener
import net.sytador.qpost.call.`as`.OnQCallPushListener
import net.sytador.qpost.call.`as`.data.QASCallInviteData
import net.sytador.qpost.call.`as`.data.QASResponseConfData
import net.sytador.qpost.call.`as`.data.QASResponseData
import net.sytador.qpost.call.`as`.data.QPushConfData
import net.sytador.qpost.call.data.QGroupCallMemberInfo
import net.sytador.qpost.call.data.QSearchNameMemberInfo
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.database.table.UserTable
import net.sytador.qpost.lib.crypto.CryptDES
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.gotev.sipservice.BroadcastEventReceiver

class CallManager : BroadcastEventReceiver(), OnQASResponseListener,
                              OnQCallPushListener {

    private var mErrorMessage: String? = null

    private var isPlayChroonometer: Boolean = false
    private var mLayout: Incall? = null
    private var mCallInviteMembers: Array<String>? = null

    private var groupCallRoomNumber: String? = null
    private var memberList: ArrayList<QGroupCallMemberInfo>? = null

    private var serverCallLogHistory: StringBuilder = StringBuilder()

    override fun onASCreateConf(data: QASResponseConfData) {
        if (QUtil.safeEqual(data.returnCode, ASAPIManager.AS_RETURN_CODE_200_OK)) {
            groupCallRoomNumber = data.roomNo
            val memList = this.getMemberList()

            val bundle = Bundle()
            bundle.putStringArrayList("members", mLayout?.getMembersGcIDList(memList!!))
            actionCall(7003, bundle, 20 * 1000)

            val bundle1 = Bundle()
            bundle1.putStringArrayList("members", mLayout?.getMembersQidList(memList!!))
            actionCall(7007, bundle1, 10 * 1000)

            actionCall(7014, 1000)
        } else {
            if (QUtil.safeEqual(data.returnCode, ASAPIManager.AS_RETURN_CODE_523_FAILE)) {
                mErrorMessage = "%s (%s)".format(
                    MultilangUtil.getMultiLang(R.string.error_daily_call_time_exceed),
                    data.returnCode)
            } else {
                mErrorMessage = "%s (%s)".format(
                    MultilangUtil.getMultiLang(R.string.fail_acc_server),
                    data.returnCode)
            }
            ToastUtil.showToastCenter(mErrorMessage)
        }
    }

    override fun onASRoomCheck(data: QASResponseConfData) {

        if (data.returnCode == ASAPIManager.AS_RETURN_CODE_200_OK) {
            setMemberList(ArrayList(data.getMembers().asList()))
            mLayout?.updateGroupCallMemeberIfnoAll()

            requestSearchNameByQID(getMemberList())

            checkConnectedMemberNoti()
        } else {
            if (getMemberList()!!.size == 0) {
                actionCall(7012, 500)

                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.text_groupcall_end_notice))
            }
        }
    }

    // Fills member names from local contacts; the remaining QIDs are looked up on the server.
    private fun requestSearchNameByQID(memberList: ArrayList<QGroupCallMemberInfo>?) {
        var isUpdateList = false
        val qids = StringBuilder()
        qids.append("")
        val contacts = Contacts.getInstance()
        for (m in memberList!!) {
            var friendInfo: FriendInfo? = null
            if (!TextUtils.isEmpty(m.qid) && !m.isExsitName) {
                if (contacts != null) {
                    friendInfo = contacts.findPersonByQidWithSA(m.qid)
                }
                if (friendInfo != null && !TextUtils.isEmpty(friendInfo.name)
                        && TextUtils.isEmpty(m.name)) {
                    m.name = friendInfo.name
                    m.nameStr = friendInfo.name
                    m.isExsitName = true
                    isUpdateList = true
                } else {
                    if (qids.length > 0) qids.append(",")
                    qids.append(QUtil.safeSubString(m.qid, 11))
                }
            }
        }
        if (isUpdateList) {
            mLayout?.updateGroupCallMemeberIfnoAll()
        }
        if (qids.length == 0) return

        val id = UserTable.getBasicInfo("login_id")
        var pwd = UserTable.getBasicInfo("passwd")
        try {
            pwd = CryptDES.decrypt(pwd, "DES_KEY_PLACEHOLDER")
        } catch (e: Exception) {
        }
        val params = "%s,%s,%s".format(id, pwd, qids.toString())
        VeldarenAddrAPI.requestToServerGetSearchCustName(params, object : APIListener<QSearchNameMemberInfo>() {
            override fun inBackground(response: APIModel?): QSearchNameMemberInfo? {
                val gson = Gson()
                return if (response != null && QUtil.safeEqual(response.successYN, "Y")) gson.fromJson(
                    response.resultData, QSearchNameMemberInfo::class.java) else null
            }

            override fun onPostExcute(data: QSearchNameMemberInfo?) {
                if (data != null) {
                    getMLayout()?.setCurrentRoomMemberName(data.resultMemberList)
                    getMLayout()?.updateGroupCallMemeberIfnoAll()
                }
            }
        })
    }

    override fun onASCallInvite(data: QASCallInviteData?) {
        if (data != null) {
            if (!QUtil.safeEqual(data.returnCode, "200")) {
                val errorMessage: String
                if (data.returnCode.trim { it <= ' ' } == "508") {
                    errorMessage = "%s (%s)".format(
                        MultilangUtil.getMultiLang(R.string.non_registered_veldaren_user)
                            .format(MultilangUtil.getMultiLang(R.string.app_name)),
                        data.returnCode)
                } else {
                    errorMessage = "%s (%s)".format(
                        MultilangUtil.getMultiLang(R.string.fail_acc_server),
                        data.returnCode)
                }

                mErrorMessage = errorMessage

                if (isPlayChroonometer)
                    ToastUtil.showToastCenter(mErrorMessage)

                return
            }

            mCallInviteMembers = data.desc
        }
    }

    override fun onASNewCallInvite(data: QASCallInviteData?) {
        if (data != null && !TextUtils.isEmpty(data.returnCode)
                && QUtil.safeEqual(data.returnCode, "200")) {
            mCallInviteMembers = data.desc
            serverCallLogHistory.append("onASNewCallInvite returnCode : " + data.returnCode)
        } else if (data != null) {
            val errorMessage: String
            if (!TextUtils.isEmpty(data.returnCode) && data.returnCode.trim { it <= ' ' } == "508") {
                errorMessage = "%s (%s)".format(
                    MultilangUtil.getMultiLang(R.string.non_registered_veldaren_user)
                        .format(MultilangUtil.getMultiLang(R.string.app_name)),
                    data.returnCode)
            } else if (!TextUtils.isEmpty(data.returnCode)
                    && QUtil.safeEqual(data.returnCode, ASAPIManager.AS_RETURN_CODE_523_FAILE)) {
                errorMessage = "%s (%s)".format(
                    MultilangUtil.getMultiLang(R.string.error_daily_call_time_exceed),
                    data.returnCode)
            } else {
                errorMessage = "%s (%s)".format(
                    MultilangUtil.getMultiLang(R.string.fail_acc_server),
                    data.returnCode)
            }

            mErrorMessage = errorMessage
            ToastUtil.showToastCenter(mErrorMessage)

            if (isPlayChroonometer)
                ToastUtil.showToastCenter(mErrorMessage)

            serverCallLogHistory.append("onASNewCallInvite errorMessage : " + mErrorMessage)
        } else {
            serverCallLogHistory.append("onASNewCallInvite errorMessage : data == null")
        }
    }

    override fun onASQPostCallInvite(data: QASCallInviteData?) {
        this.onASNewCallInvite(data)
    }

    override fun onASCallCheck(data: QASResponseData) {
        if (data.returnCode == null) {

            val errorMessage = ("%s (%s)".format(
                MultilangUtil.getMultiLang(R.string.fail_acc_server), "null"))
            mErrorMessage = (errorMessage)
            ToastUtil.showToastCenter(mErrorMessage)
            serverCallLogHistory.append("ErrorMessage : " + mErrorMessage + " \n")
            return
        }

        if (data.returnCode != "200") {
            val errorMessage: String
            when {
                data.returnCode.trim { it <= ' ' } == "507" -> {
                    errorMessage = ("%s (%s)".format(
                        MultilangUtil.getMultiLang(R.string.non_registered_veldaren_user)
                            .format(MultilangUtil.getMultiLang(R.string.app_name)),
                        data.returnCode))
                }
                data.returnCode.trim { it <= ' ' } == "521" -> {
                    errorMessage = ("%s (%s)".format(
                        "\ud310\ub9e4\uc790\uc758 \uc571 \ubc84\uc804\uc774 \ub0ae\uc544 \uc804\ud654\uac00 \ubd88\uac00\ub2a5 \ud569\ub2c8\ub2e4.",
                        data.returnCode))
                }
                else -> {
                    errorMessage = ("%s (%s)".format(
                        MultilangUtil.getMultiLang(R.string.fail_acc_server),
                        data.returnCode))
                }
            }
            mErrorMessage = (errorMessage)
            ToastUtil.showToastCenter(mErrorMessage)
            serverCallLogHistory.append("ErrorMessage : " + mErrorMessage + " \n")
        } else {
            val myInfo = getMyInfo()
            call("veldaren" + myInfo!!.qnumber)
        }
    }

    override fun onPushConfReInvite(data: QPushConfData) {
        mLayout?.updateGroupCallMemeberIfnoAll()
    }

}
