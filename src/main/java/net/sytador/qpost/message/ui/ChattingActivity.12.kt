package net.sytador.qpost.message.ui

import android.app.AlertDialog
import android.text.TextUtils
import android.view.View
import java.util.ArrayList
import net.sytador.qpost.R
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.call.CallManager
import net.sytador.qpost.call.data.QGroupCallMemberInfo
import net.sytador.qpost.common.ActionButtonPopupClickToCall
import net.sytador.qpost.common.ActionButtonPopupWindow
import net.sytador.qpost.common.PopupWindowListener
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.message.data.ChatMemberInfo
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.listener.KeyboardListener
import net.sytador.qpost.message.ui.square.InquiryAnswerPopup
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.NumberUtils
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.ListModel

class ChattingActivity : ViewModelActivity(), View.OnClickListener, KeyboardListener, PopupWindowListener {
    private var mDialogBuilder: AlertDialog.Builder? = null

    var mediaManager: MediaManager? = null

    private var actionButtonPopupWindow: ActionButtonPopupWindow? = null
    private var actionButtonPopupClickToCall: ActionButtonPopupClickToCall? = null
    var inquiryAnswerPopup: InquiryAnswerPopup? = null

    private fun initDialog() {
        // The builder is created once and reused by later dialogs.
        if (mDialogBuilder == null) {
            mDialogBuilder = AlertDialog.Builder(this)
            mDialogBuilder!!.setTitle(MultilangUtil.getMultiLang(R.string.select_an_option))

            // Cancelling the dialog clears the long-click state set when it was opened from a long
            // press.
            mDialogBuilder!!.setOnCancelListener { ListModel.setLongClicked(false) }
        }
    }

    private fun showDialog() {
        if (mDialogBuilder != null)
            mDialogBuilder!!.show()
    }

    private fun initQGroupCallerInfo(): ArrayList<QGroupCallMemberInfo> {
        val memberInfoList: ArrayList<QGroupCallMemberInfo> = ArrayList()

        val instance = Contacts.getInstance()
        val chatMember = getCurrentRoomInfo()!!.chatMembers!!
        var isExistJapanVeldarenUser = false

        chatMember.forEach {
            // Null entries, members without a qid and this user are never added to the call list.
            if (it == null || TextUtils.isEmpty(it.qid) || it.qid == getChatModel().myQid)
                return@forEach

            val info = QGroupCallMemberInfo()
            var personData: FriendInfo? = null
            if (instance != null) {
                // A numeric qid is looked up by qid. Any other member is looked up by address
                // sequence, and only when it has one.
                if (NumberUtils.isNumeric(it.qid)) {
                    personData = instance.findPersonByQidWithSA(it.qid)
                } else if (it.addrSeq != null) {
                    personData = Contacts.getInstance().findPerson(it.addrSeq)
                }
            }
            // Contact data is preferred over chat member data. Members not found in Contacts still
            // join, using the name and phone number from the room.
            if (personData != null) {
                // In Japan, contacts who are not Veldaren members are left out of the group call
                if (QUtil.safeEqual(DeviceInfo.getNationCode(), "JP") && !personData.isVeldarenMember) {
                    isExistJapanVeldarenUser = true
                    return@forEach
                }
                info.name = personData.name
                info.isExsitName = true
                info.qid = personData.q_id
                info.setState(QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.CALLING)
                info.iqphoneNumber = personData.getIQPhoneNumber()
                info.phoneNumber = personData.getNumber()
                if (personData.addrSeqNo != null) {
                    info.addrSeq = personData.addrSeqNo
                }
            } else {
                info.name = it.name
                info.isExsitName = true
                // This one qid is treated like an empty one, so the member is keyed by phone
                // number below.
                if (TextUtils.isEmpty(it.qid) || it.qid == "15525470491") {
                    info.qid = ""
                } else {
                    info.qid = it.qid
                }
                info.setState(QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.CALLING)
                info.phoneNumber = it.phoneNumber
                info.iqphoneNumber = ""
            }

            // Precedence: a numeric qid means a Veldaren call, then an IQ phone number, then a plain
            // phone number. With none of these the type stays VELDAREN.
            var type = CallManager.TYPE.VELDAREN
            if (!TextUtils.isEmpty(info.qid) && NumberUtils.isNumeric(info.qid)) {
                type = CallManager.TYPE.VELDAREN
            } else if (!TextUtils.isEmpty(info.iqphoneNumber)) {
                type = CallManager.TYPE.QTALKPHONE
            } else if (!TextUtils.isEmpty(info.phoneNumber)) {
                type = CallManager.TYPE.PHONE
            }
            info.setGroupCallMemberType(type)

            // Members without a qid get a key built from the phone number, e.g. "0312345678"
            // becomes "N_0312345678".
            if (TextUtils.isEmpty(info.qid)) {
                info.qid = "N_" + info.phoneNumber
            }
            memberInfoList.add(info)
        }

        // One toast is shown after the loop, however many contacts were left out.
        if (isExistJapanVeldarenUser) {
            val msg = String.format(MultilangUtil.getMultiLang(R.string.jp_not_used_call_point), MultilangUtil.getMultiLang(R.string.app_name))
            ToastUtil.showToastCenter(msg)
        }

        return memberInfoList
    }

    fun onCallButtonClick(view: View) {
        // While a call is already running, a tap re-registers for SIP instead of starting a new
        // call.
        if (!CallManager.getInstance().isCalling) {
            val chatMembers = getCurrentRoomInfo()!!.chatMembers!!
            // Rooms with three or more members, and two-member rooms created as group chats, skip
            // the one-to-one popups and fall through to the group call below. Only rooms with one
            // or two members that are not created as group chats are handled here.
            if (chatMembers.size >= 3 || !QUtil.safeEqualYn(getCurrentRoomInfo()!!.createGroupChat) || chatMembers.size <= 1) {
                if (chatMembers.size <= 2) {
                    if (RoomInfo.Type.TO_SELLER_ENABLE_CALL.`is`(chatCaseValue)) {
                        val calleeQid = getCurrentRoomInfo()!!.calleeQid
                        val instance = Contacts.getInstance()
                        val info = instance.findPersonByQidWithSA(getChatModel().getTargetMember()!!.qid)
                        // A target with a qid that is not in Contacts is resolved from the server.
                        // The listener places the call once the reply arrives.
                        if (!TextUtils.isEmpty(getChatModel().getTargetMember()!!.qid) && info == null) {
                            VeldarenAddrAPI.requestToServerUserInfo(null, null, calleeQid, UserInfoListener(calleeQid))
                        } else if (info != null) {
                            var receiverFullName = info.name
                            // Names longer than three characters are cut to their first three and
                            // masked, e.g. "Kimberly" becomes "Kim***".
                            if (receiverFullName != null && receiverFullName.length > 3) {
                                val last3Name = receiverFullName.substring(0, 3)
                                receiverFullName = "$last3Name***"
                            }
                            CallManager.getInstance().clickToCall(receiverFullName, info.q_id, "c")
                        }
                    } else if (getChatModel().getInquiryRoomInfo() != null && QUtil.safeEqual(getChatModel().getInquiryRoomInfo()!!.receiveCallYN, "Y")) {
                        val instance = Contacts.getInstance()
                        val targetMember = getChatModel().getTargetMember()!!
                        if (instance.findPersonByQidWithSA(targetMember.qid) != null) {
                            actionButtonPopupClickToCall!!.data(getChatModel().getTargetMember()!!.qid).togglePopupWindow()
                        } else {
                            actionButtonPopupClickToCall!!.dataForNonContactsMember(getChatModel().getTargetMember()!!.qid, getChatModel().getTargetMember()!!.name).togglePopupWindow()
                        }
                    } else {
                        if (RoomInfo.Type.SMS.`is`(chatCaseValue)) {
                            // SMS rooms take the second member as the other party and open the
                            // popup by its address sequence.
                            val addrSeq = chatMembers[1].addrSeq
                            actionButtonPopupWindow!!.data(addrSeq).togglePopupWindow()
                        } else {
                            val instance = Contacts.getInstance()
                            val manager = getChatModel().getTargetMember()!!
                            if (instance.findPersonByQidWithSA(manager.qid) != null) {
                                actionButtonPopupWindow!!.dataByQid(getChatModel().getTargetMember()!!.qid).togglePopupWindow()
                            } else {
                                actionButtonPopupWindow!!.dataForNonContactsMember(getChatModel().getTargetMember()!!.qid, getChatModel().getTargetMember()!!.name, getChatModel().getTargetMember()!!.phoneNumber).togglePopupWindow()
                            }
                        }
                    }
                    return
                }
            }

            //group talk
            val memberList = getCurrentRoomInfo()!!.chatMembers!!
            // The limit counts every chat member, including this user. Ten members are allowed and
            // eleven are refused.
            if (10 < memberList.size) {
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.group_talk_limit_10))
            } else {
                if (!CallManager.getInstance().isCalling) {
                    // The member list is built only at this point, so contacts skipped for Japan
                    // trigger their toast just before the call starts.
                    CallManager.getInstance().callingGroupTalkByCallMemberInfo(getViewModel(), getCurrentRoomInfo(), getCurrentRoomInfo()!!.room_name, initQGroupCallerInfo(), getCurrentRoomInfo()!!.groupCallNumber)
                } else {
                    CallManager.getInstance().registrationForSIPCall()
                }
            }
        } else {
            CallManager.getInstance().registrationForSIPCall()
        }
    }

    /**
     * Contacts get the full action popup keyed by qid. Others get a popup built from the member's
     * own name and number.
     */
    fun callToMember(targetMember: ChatMemberInfo) {
        if (Contacts.getInstance().findPersonByQidWithSA(targetMember.qid) != null) {
            actionButtonPopupWindow!!.dataByQid(targetMember.qid).togglePopupWindow()
        } else {
            actionButtonPopupWindow!!.dataForNonContactsMember(targetMember.qid, targetMember.name, targetMember.phoneNumber).togglePopupWindow()
        }
    }

    fun onSendButtonClick(view: View) {
        onSendBtnMsgAction(view)
        // The bottom button is refreshed after sending, since the input has changed.
        changeBottomMsgBtn()
    }

    fun onTitleImgClick(v: View) {
        // Inquiry rooms ignore title taps.
        if (!getCurrentRoomInfo()!!.isInquiry) {
            if (mediaManager != null)
             mediaManager?.voicePause()
            // Voice playback, keyboard and emoticon panel are closed before any call UI appears.
            hideKeyboard(messageView)
            hideEmoticonLayout()
            // During a call, the title tap goes on only if this room's members belong to the
            // current call.
            if (CallManager.getInstance().isCalling) {
                if (CallManager.getInstance().isCallMember(getCurrentRoomInfo()!!.chatMembers!!)) {
                    onCallButtonClick(v)
                }
            } else {
                onCallButtonClick(v)
            }
        }
    }

}
