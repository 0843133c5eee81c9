package net.sytador.qpost.viewmodel

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import java.security.SecureRandom
import java.util.ArrayList
import net.sytador.qms.MessageCallBackInfo
import net.sytador.qms.MessagePacketHelper
import net.sytador.qms.listener.SendMessageCallBack
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.database.table.MessageTable
import net.sytador.qpost.lib.crypto.CryptDES
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.ChatMemberInfo
import net.sytador.qpost.message.data.InviteMessage
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.MessageUpdateInfo
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.ui.ChattingActivity
import net.sytador.qpost.message.ui.SimpleScrollActivity
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.ChattingAPI
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.picture.customgallery.adapter.getSafeContext
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QDateUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.StringUtil
import net.sytador.qpost.util.ToastUtil

class ChatModel : ListModel<MessageInfo>() {
    private var targetMsgInfo: MessageInfo? = null
    val sendMessageCallBack: SendMessageCallBack = SendMessageCallBack { messageCallBackInfo: MessageCallBackInfo ->
        if (messageCallBackInfo.messageType == MessagePacketHelper.SendMessageType.MESSAGE) {
            var position: Int
            var chatItem: MessageInfo

            if (messageCallBackInfo.isChange) {
                val dbInfo = MessageTable.getFirstChatDbMessageInfo(roomInfo.room_no)
                position = findMsgIndex(dbInfo.msg_seq)
                if (position >= 0) {
                    chatItem = getItem(position)
                    chatItem.msg = dbInfo.msg
                    notifyChange()
                }
                refresh()
            }

            if (QUtil.safeEqual(messageCallBackInfo.roomNo, roomInfo.room_no)) {
                var yn = if (messageCallBackInfo.isSuccess) "Y" else "N"
                position = findMsgIndex(messageCallBackInfo.messageSeq)

                if (position >= 0) {
                    chatItem = getItem(position)
                    if (!TextUtils.isEmpty(yn)) {
                        chatItem.succ_yn = yn
                        chatItem.mediaSendState = yn
                    }

                    if (!TextUtils.isEmpty(messageCallBackInfo.gmt) && QUtil.safeEqualYn(yn)) {
                        chatItem.create_dt = QDateUtil.getCurrentTimeToGMTForMilli(messageCallBackInfo.gmt).toString()
                    }

                    notifyItemChange(position)
                }
            }


        } else if (messageCallBackInfo.messageType == MessagePacketHelper.SendMessageType.LEAVE) {
            if (messageCallBackInfo.isSuccess) {
                Veldaren.getInstance().log.deleteChatRoom(messageCallBackInfo.roomNo)
                finish()
            } else {
                hideCustomDialog()
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_to_send_message))
            }

        } else if (messageCallBackInfo.messageType == MessagePacketHelper.SendMessageType.RECALL) {
            if (messageCallBackInfo.isSuccess) {
                if (!TextUtils.isEmpty(messageCallBackInfo.messageKey)) {
                    val position = findMsgIndex(messageCallBackInfo.messageKey!!)
                    if (position >= 0) {
                        removeItem(position)
                        notifyChange()
                    }
                    hideProgressPost()
                }
            } else {
                hideProgressPost()
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.recall_msg_fail))
            }
        } else if (messageCallBackInfo.messageType == MessagePacketHelper.SendMessageType.DELETE_MSG) {
            val builder = CustomDialog.Builder()
            builder.Type(CustomDialog.TYPE.ALERT)
                    .Message(MultilangUtil.getMultiLang(R.string.check_msg_inquiry))
            showCustomDialog(builder)

            MessageTable.deleteChatMessageByMsgNo(messageCallBackInfo.messageKey, messageCallBackInfo.roomNo)
            if (!TextUtils.isEmpty(messageCallBackInfo.messageKey)) {
                val position = findMsgIndex(messageCallBackInfo.messageKey!!)
                if (position >= 0) {
                    removeItem(position)
                    notifyChange()
                }
            }
        }
    }

    lateinit var myName: String

    private var roomInfo: RoomInfo = RoomInfo()

    private var myQid: String? = null


    fun directMode(view: View, messageInfo: MessageInfo) {
        targetMsgInfo = messageInfo
        val context = view.getSafeContext()
        (context as ChattingActivity).setBottomType(CHAT_BOTTOM_TYPE.DIRECT, false)
    }

    fun replyMode(view: View, messageInfo: MessageInfo) {
        targetMsgInfo = messageInfo
        val context = view.getSafeContext()
        (context as ChattingActivity).setBottomType(CHAT_BOTTOM_TYPE.REPLY, false)
    }


    fun onCancelTargetInfo(view: View) {
        targetMsgInfo = null
        val context = view.getSafeContext()
        (context as ChattingActivity).setBottomType(CHAT_BOTTOM_TYPE.QMESSAGE, false)
    }

    fun showMoreMessage(context: Context, message: MessageInfo) {
        if (!message.isLongLengthMsg) {
            return
        }

        var senderName: String? = message.sender_name

        if (TextUtils.isEmpty(senderName)) {
            val myInfo = Veldaren.getInstance().myInfo
            if (myInfo != null) {
                senderName = if (roomInfo.isLiveTalk) {
                    myInfo.squarePenName
                } else {
                    myInfo.custNm
                }
            }
        }

        var senderThumbImg = ""

        if (TextUtils.isEmpty(message.sender_qid)) {
            val myInfo = Veldaren.getInstance().myInfo
            if (myInfo != null) {
                senderThumbImg = if (roomInfo.isLiveTalk) {
                    myInfo.squareThumbImageUrl
                } else {
                    myInfo.profileimagePath
                }
            }
        } else {
            senderThumbImg = (getProfile(message, getFriendInfo(message)))
        }

        SimpleScrollActivity.LONG_LENGTH_MSG = message.msg
        StartActivityManager(context).activity(SimpleScrollActivity::class.java).putExtra("sender_name", senderName).putExtra("sender_img", senderThumbImg).start()
    }

    internal fun deleteMessageLiveForum(message: MessageInfo) {

        showProgress()

        ChattingAPI.requestSetLiveForumMsgDelete(message.room_no, message.msg_seq, object : APIListener<APIModel>() {
            override fun inBackground(response: APIModel?): APIModel? {
                return if (response == null || !response.isSuccessYN) null else response
            }

            override fun onPostExcute(apiModel: APIModel?) {
                hideProgress()

                if (apiModel != null && apiModel.isSuccessYN) {
                    MessageTable.deleteChatMessageByMsgSeq(message, true)
                    removeChatMessage(message)
                }
            }
        })
    }

    private fun sendRecallMessage(messageNumber: String, messageSeq: Long) {
        val isGroupChatYn: Boolean = RoomInfo.Type.GP.`is`(roomInfo.chatCaseValue)
        showProgress(MultilangUtil.getMultiLang(R.string.deleting))
        Veldaren.getInstance().messageManager.sendRecallMessage(sendMessageCallBack, roomInfo, messageNumber, messageSeq, isGroupChatYn)
    }


    fun sentInviteMessage(context: Context, isSuccess: Boolean, roomNo: String, inviteMemberNames: String, messageSeq: Long,
                          returnCode: String, chatMembers: Array<ChatMemberInfo>?) {
        hideProgressPost()
        if (isSuccess) {
            if (inviteMemberNames.isEmpty()) {
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.invite_fail))
            } else {
                val inviteMessageInfo = InviteMessage(roomNo, myName,
                        myQid, String.format(MultilangUtil.getMultiLang(R.string.invite_a_to_b), myName, inviteMemberNames))
                inviteMessageInfo.msg_seq = messageSeq
                addItem(inviteMessageInfo)
                refresh()
                notifyItemInserted(itemCount - 1)
            }
        } else {
            if (QUtil.safeEqual(returnCode, "301")) {
                ToastUtil.showToastCenterLongTime(MultilangUtil.getMultiLang(R.string.invite_old_version))
                if ((chatMembers != null) && !chatMembers.isEmpty()) {
                    Companion.startChatting(context, Companion.makeRoomMemberInfo(chatMembers, null), null, true, null)
                }
            } else {
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.invite_fail))
            }
        }
    }

    fun sentMediaMessage(isSuccess: Boolean, messageSeq: Long, gmt: String?) {
        var yn = if (isSuccess) "Y" else "N"
        val dbInfo = MessageTable.getChatDbMessageInfo(messageSeq.toString())

        if (dbInfo != null && !TextUtils.isEmpty(dbInfo.succ_yn) && "Y" == dbInfo.succ_yn) {
            yn = ""
        }

        val position = findMsgIndex(messageSeq)
        if (position >= 0) {
            val item = getItem(position)
            val messageInfo = MessageUpdateInfo(messageSeq)
            item.succ_yn = yn
            item.mediaSendState = yn
            item.create_dt = QDateUtil.getCurrentTimeToGMTForMilli(gmt).toString()

            messageInfo.succ_yn = yn
            messageInfo.mediaSendState = yn
            messageInfo.create_dt = QDateUtil.getCurrentTimeToGMTForMilli(gmt).toString()
            MessageTable.updateSendMessageResult(messageInfo)

            notifyItemChange(position)
        }
    }

    fun showInviteBuddyDialog(inviteMessage: MessageInfo) {
        val builder = CustomDialog.Builder()

        val bindDialog = InviteBuddyDialogBindListener(inviteMessage, this)

        builder.Type(CustomDialog.TYPE.CUSTOM).BindDialog(bindDialog).LayoutId(R.layout.request_to_invite_buddy_dialog_layout)

        showCustomDialog(builder)
    }

    fun showRejectBuddyDialog() {
        val builder = CustomDialog.Builder()

        val bindDialog = object : CustomDialog.BindDialogListener {
            override fun bindDialogListener(dialog: Dialog?) {
                dialog?.run {
                    findViewById<TextView>(R.id.cancel_btn).setOnClickListener {
                        hideCustomDialog()
                    }
                }
            }
        }

        builder.Type(CustomDialog.TYPE.CUSTOM).BindDialog(bindDialog).LayoutId(R.layout.request_buddy_cancel_dialog_layout)

        showCustomDialog(builder)
    }

    override fun onStop() {

    }

    interface StoreTalkMessage {
        fun send(messageInfo: MessageInfo)
    }


    fun isMessageGapShow(attrBubble: Int): Boolean {
        return attrBubble == R.attr.another_bubble || attrBubble == R.attr.another_first_bubble || attrBubble == R.attr.my_bubble || attrBubble == R.attr.my_first_bubble ||
                attrBubble == R.attr.another_tweet_bubble || attrBubble == R.attr.another_contents_bubble || attrBubble == R.attr.direct_another_bubble ||
                attrBubble == R.attr.direct_another_first_bubble || attrBubble == R.attr.direct_my_bubble || attrBubble == R.attr.direct_my_first_bubble ||
                attrBubble == R.attr.another_announce_bubble
    }

    fun isProfileShow(attrBubble: Int): Boolean {
        return (attrBubble == R.attr.another_bubble || attrBubble == R.attr.another_first_bubble || attrBubble == R.attr.another_contents_bubble
                || attrBubble == R.attr.another_tweet_bubble || attrBubble == R.attr.direct_another_bubble || attrBubble == R.attr.direct_another_first_bubble
                || attrBubble == R.attr.another_announce_bubble)
    }


    override fun onBackPressed(): Boolean {
        return true
    }

    enum class CHAT_BOTTOM_TYPE(val `val`: Int) {
        QMESSAGE(1),
        SMS(2),
        DIRECT(3),
        REPLY(4);

        companion object {
            fun getType(`val`: Int): CHAT_BOTTOM_TYPE {
                var type = CHAT_BOTTOM_TYPE.QMESSAGE
                if (`val` == QMESSAGE.`val`) {
                    type = CHAT_BOTTOM_TYPE.QMESSAGE
                } else if (`val` == SMS.`val`) {
                    type = CHAT_BOTTOM_TYPE.SMS
                } else if (`val` == DIRECT.`val`) {
                    type = CHAT_BOTTOM_TYPE.DIRECT
                } else if (`val` == REPLY.`val`) {
                    type = CHAT_BOTTOM_TYPE.REPLY
                }
                return type
            }

            fun getType(`val`: String): CHAT_BOTTOM_TYPE {
                return getType(`val`.toInt())
            }
        }
    }

    interface MessageListener {
        fun getData(messageList: ArrayList<MessageInfo>?)
    }

    companion object {

        fun createRoom(roomInfo: RoomInfo, roomNo: String?, chatModel: ChatModel?): String? {
            var myRoomNo = roomNo
            val myQid = if (DeviceInfo.isLogin()) DeviceInfo.getUserQid() else null

            if (!TextUtils.isEmpty(roomInfo.chatCaseValue)) {
                if (RoomInfo.Type.MULTI.`is`(roomInfo.chatCaseValue)) {
                    roomInfo.createGroupChat = "Y"
                    myRoomNo = myQid + QDateUtil.getMillisecToStringDateLocale(System.currentTimeMillis().toString(), "yyMMddHHmmss")
                } else if (RoomInfo.Type.GP.`is`(roomInfo.chatCaseValue)) {
                    var inviteId = (SecureRandom().nextInt(9999999) + 1).toString()
                    val needLength = 7 - inviteId.length
                    if (needLength > 0) {
                        for (i in 0 until needLength) {
                            inviteId = "0$inviteId"
                        }
                    }
                    myRoomNo = myQid + "GP" + inviteId
                } else if (roomInfo.isInquiry) {
                    myRoomNo = if (roomInfo.isInquiryToBuyer) {
                        try {
                            val key = StringUtil.sytadorUrlDecode(roomInfo.fromCustNo!!)
                            val decrypt = CryptDES.decrypt(key, "YOUR_KEY")
                            "INQ$decrypt${Veldaren.getInstance().myInfo?.custNo}" ?: ""
                        } catch (e: Exception) {
                            val inquiryRoomNo = "INQ${roomInfo.fromCustNo}${Veldaren.getInstance().myInfo?.custNo}" ?: ""
                            e.printStackTrace()
                            inquiryRoomNo
                        }
                    } else {
                        try {
                            val key = StringUtil.sytadorUrlDecode(roomInfo.fromCustNo!!)
                            val decrypt = CryptDES.decrypt(key, "YOUR_KEY")
                            "INQ${Veldaren.getInstance().myInfo?.custNo}" ?: "" + decrypt
                        } catch (e: Exception) {
                            val inquiryRoomNo = "INQ${Veldaren.getInstance().myInfo?.custNo}" ?: "${roomInfo.fromCustNo}"
                            e.printStackTrace()
                            inquiryRoomNo
                        }
                    }
                } else if (QUtil.isSafeEmptyCheck(myRoomNo)) {
                    myRoomNo!!
                } else {
                    myRoomNo = myQid + QDateUtil.getMillisecToStringDateLocale(System.currentTimeMillis().toString(), "yyMMddHHmmss")
                }
            } else {
                roomInfo.chatCaseValue = RoomInfo.Type.PRIMARY.getVal()
                if (!QUtil.isSafeEmptyCheck(myRoomNo!!)) {
                    myRoomNo = myQid + QDateUtil.getMillisecToStringDateLocale(System.currentTimeMillis().toString(), "yyMMddHHmmss")
                }
            }

            roomInfo.room_no = myRoomNo

            DeviceInfo.instance.currentChatRoomNo = myRoomNo

            if (!QUtil.safeEqual(myRoomNo, "SF" + DeviceInfo.getUserQid()) && !roomInfo.isLiveTalk) {
                try {
                    roomInfo.ownerQid = DeviceInfo.getUserQid()
                    if (TextUtils.isEmpty(roomInfo.last_message_dt)) {
                        roomInfo.last_message_dt = System.currentTimeMillis().toString()
                    }
                    ChattingTable.insertChatGroupInfo(roomInfo)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            if (QUtil.safeEqualYn(roomInfo.createGroupChat) && !roomInfo.isMultiTalk) {
                makeInviteMessage(roomInfo, roomInfo.chatMembers, chatModel)
            }
            return myRoomNo
        }
    }
}
