package net.sytador.qpost.viewmodel

import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import net.sytador.qms.listener.SendMessageCallBack
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.database.table.MessageTable
import net.sytador.qpost.message.data.ContentsMsgInfo
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.StickerImageInfo
import net.sytador.qpost.message.data.chatroom.RoomBuilder
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.util.QMessageFactory.QMessageDataType
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.ChattingAPI
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QDateUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.UriHelper

class ChatModel(private val sendMessageCallBack: SendMessageCallBack) : ListModel<MessageInfo>() {

    private var isLastPositionScroll = false
    private var targetMsgInfo: MessageInfo? = null
    private val chatMessageModel = ChatMessageModel()
    private val chatNewMessageModel = ChatNewMessageModel()
    private var roomInfo = RoomInfo()
    private var myQid: String? = null
    private var isFirstLoading = false

    // adapter 목록 영역                                                                          * //
    fun insertSendMessage(messageInfo: MessageInfo): Long {
        var secretMsg = ""
        var msg = ""
        var subMsg = ""
        if (QUtil.safeEqual(messageInfo.data_type, QMessageDataType.PICTURE.toString())) {
            msg = MultilangUtil.getMultiLang(R.string.chat_picture)
            subMsg = ""
            secretMsg = ""
        } else if (QUtil.safeEqual(messageInfo.data_type, QMessageDataType.VOICE.toString())) {
            msg = MultilangUtil.getMultiLang(R.string.media_util_text_voice_message)
            subMsg = ""
            secretMsg = ""
        } else if (messageInfo.isVideo) {
            msg = MultilangUtil.getMultiLang(R.string.media_util_text_video_message)
            subMsg = ""
            secretMsg = ""
        } else if (TextUtils.isEmpty(messageInfo.stickerInfo)) {
            subMsg = messageInfo.sub_msg
            msg = messageInfo.msg
            secretMsg = if (!TextUtils.isEmpty(messageInfo.secretcon_info)) messageInfo.secretcon_info else ""
            val tempMsg = messageInfo.contentsMsgInfo?.sender_contents
            if (!TextUtils.isEmpty(tempMsg)) {
                msg = tempMsg!!
            }
        } else {
            msg = MultilangUtil.getMultiLang(R.string.sticker)
            subMsg = ""
            secretMsg = ""
        }

        roomInfo.last_message = msg
        roomInfo.lastSubMessage = subMsg
        roomInfo.last_message_info = messageInfo.contents_msg

        // Live talk rooms keep the message's own local creation time; other rooms stamp the
        // current device time in milliseconds.
        if (!roomInfo.isLiveTalk) {
            roomInfo.last_message_dt = System.currentTimeMillis().toString()
        } else {
            roomInfo.last_message_dt = messageInfo.localCreate_dt
        }
        roomInfo.setLocalLastMessageDt(QDateUtil.getCurrentTimeToGMTForMilli(null).toString())
        roomInfo.lastSecretMessage = secretMsg
        roomInfo.setLastSenderQid(myQid)

        var msgSeq: Long = 0
        // Live talk rooms are neither stored in MessageTable nor update ChattingTable, so they
        // always return sequence 0.
        if (!roomInfo.isLiveTalk) {
            msgSeq = MessageTable.insertChatMessageInfo(messageInfo)
            ChattingTable.updateLastMsg(roomInfo)
        }
        return msgSeq
    }

    fun sendContentsMessage(albumShareJson: String?) {
        if (TextUtils.isEmpty(albumShareJson)) {
            return
        }

        // Stops when no message can be built for the current room or the JSON parses to null.
        val messageInfo = getMessageInfoToRoomInfo() ?: return
        val contentsInfo = Gson().fromJson(albumShareJson, ContentsMsgInfo::class.java) ?: return

        if (!TextUtils.isEmpty(contentsInfo.contents)) {
            messageInfo.msg = contentsInfo.contents
        }
        messageInfo.contents_msg = albumShareJson
        messageInfo.data_type = QMessageDataType.TEXT.toString()

        val tempContentUrl = contentsInfo.contents_url
        val orginalTitle = contentsInfo.contents_title

        if (TextUtils.isEmpty(contentsInfo.getInviteLiveForumRoomNo()) && QUtil.safeEqual(contentsInfo.contents_type, "QG")) {
            //receiving params for live gift click
            contentsInfo.contents_type = "QG"
            contentsInfo.contents_title = MultilangUtil.getMultiLang(R.string.chekc_receive_gift)
        }

        var sendReceivedUrl = tempContentUrl
        if (contentsInfo.isWriteSendDB) {
            try {
                val uriHelper = UriHelper(tempContentUrl)
                uriHelper.addParameter("sr_flag", "S", true)
                val sendFlagUri = uriHelper.uri!!
                sendReceivedUrl = sendFlagUri.toString()
            } catch (e: Exception) {
                // If the URL cannot be parsed, the flag is appended as text; this assumes the URL
                // already has a query, e.g. "a?x=1" becomes "a?x=1&sr_flag=S".
                sendReceivedUrl = "$tempContentUrl&sr_flag=S"
            }

            contentsInfo.contents_url = sendReceivedUrl
            messageInfo.contents_msg = contentsInfo.toJson()
            val msg_seq = insertSendMessage(messageInfo)
            messageInfo.msg_seq = msg_seq

            // The item is added only when the list exists, while storage above happens either way.
            if (itemList != null) {
                addItem(messageInfo)
                notifyItemInserted(itemCount - 1)
            }
        }

        // The receiver copy always gets sr_flag=R, built from the unmodified original URL, so a
        // sender copy stored above with sr_flag=S never leaks into what is sent.
        var receivedUrl = tempContentUrl
        try {
            val uriHelper = UriHelper(tempContentUrl)
            uriHelper.addParameter("sr_flag", "R", true)
            val urlReceivedUri = uriHelper.uri!!
            receivedUrl = urlReceivedUri.toString()
        } catch (e: Exception) {
            receivedUrl = "$tempContentUrl&sr_flag=R"
        }

        if (!TextUtils.isEmpty(contentsInfo.getInviteLiveForumRoomNo()) && roomInfo.chatMembers != null) {
            val myInfo = Veldaren.getInstance().getMyInfo()
            var inviteUserQids = ""
            for (chatMemberInfo in roomInfo.chatMembers!!) {
                // Collects every member whose qid is not contained in my own qID as a
                // comma-separated list, e.g. "a,b,c"; if my info is null, nobody is added and an
                // empty list is sent.
                if (myInfo != null && !QUtil.safeContains(myInfo.qID, chatMemberInfo.qid)) {
                    if (!TextUtils.isEmpty(inviteUserQids)) {
                        inviteUserQids += ","
                    }
                    inviteUserQids += chatMemberInfo.qid
                }
            }

            // Progress is shown before the invite request and hidden only in onPostExcute; the
            // message send below does not wait for the invite to finish.
            showProgress()
            ChattingAPI.requestSetLiveForumInvite(contentsInfo.getInviteLiveForumRoomNo(), inviteUserQids, object : APIListener<Any?>() {
                override fun inBackground(vo: APIModel?): Any? {
                    return null
                }

                override fun onPostExcute(model: Any?) {
                    hideProgress()
                }
            })
        }

        // Restores the original URL and title for the outgoing copy; the gift title substituted
        // above only reaches the locally stored copy, and only when isWriteSendDB is set.
        contentsInfo.contents_url = receivedUrl
        contentsInfo.contents_title = orginalTitle
        messageInfo.contents_msg = contentsInfo.toJson()
        messageInfo.imgPathForMultiMessage = albumShareJson
        messageInfo.thumbnailMessageForMultiMessage = MessageInfo.APIContentType.CONTENTS.typeName

        if (roomInfo.isStoreRoom) {
            sendLiveVeldarenMessage(messageInfo)
        } else if (RoomInfo.Type.MULTI.`is`(roomInfo.chatCaseValue)) {
            Veldaren.getInstance().getMessageManager().sendMultiMessage(roomInfo, messageInfo)
        } else {
            Veldaren.getInstance().getMessageManager().sendMessage(roomInfo, messageInfo, true, sendMessageCallBack)
        }
    }

    fun sendStickerMessage(stickerImageInfo: StickerImageInfo, messageNo: String?) {
        if (isNotExistSendMember(roomInfo)) {
            return
        }

        // The non-null assertion throws if no message can be built for the room.
        val messageInfo = getMessageInfoToRoomInfo(roomInfo.room_no, null, messageNo, targetMsgInfo)!!
        messageInfo.msg = String.format(MultilangUtil.getMultiLang(R.string.dont_read_sticker), MultilangUtil.getMultiLang(R.string.app_name))

        messageInfo.thumbnailMessageForMultiMessage = MessageInfo.APIContentType.STICKER.typeName
        messageInfo.imgPathForMultiMessage = stickerImageInfo.stickerKey
        messageInfo.stickerInfo = stickerImageInfo.stickerKey
        messageInfo.sticker_link = stickerImageInfo.stickerLink

        messageInfo.sub_msg = stickerImageInfo.stickerLink
        if (!TextUtils.isEmpty(messageNo)) {
            messageInfo.msg_no = messageNo
        }
        // Store rooms are not stored locally and get sequence 0; other rooms take the row sequence
        // from insertSendMessage before the item is shown.
        messageInfo.msg_seq = if (roomInfo.isStoreRoom) 0 else insertSendMessage(messageInfo)

        addItem(messageInfo)
        notifyItemInserted(itemCount - 1)

        if (roomInfo.isStoreRoom) {
            sendLiveVeldarenMessage(messageInfo)
        } else if (RoomInfo.Type.MULTI.`is`(roomInfo.chatCaseValue)) {
            Veldaren.getInstance().getMessageManager().sendMultiMessage(roomInfo, messageInfo)
        } else {
            Veldaren.getInstance().getMessageManager().sendMessage(roomInfo, messageInfo, true, sendMessageCallBack)
        }

        // Clears the chosen sticker only after the send has been dispatched.
        chatMessageModel.setSelectSticker(null)
    }

    fun sendLiveVeldarenMessage(messageInfo: MessageInfo) {
        messageInfo.room_no = roomInfo.squareRoomNo
        messageInfo.setLiveSquareRoomNo(roomInfo.squareRoomNo)
        messageInfo.sender_qid = myQid

        // A target message turns this into a private message addressed to that message's sender.
        if (targetMsgInfo != null) {
            messageInfo.private_yn = "Y"
            messageInfo.private_rcvnm = targetMsgInfo!!.sender_name
            messageInfo.private_rcvq = targetMsgInfo!!.sender_qid
            messageInfo.private_rcvimg = targetMsgInfo!!.shopping_talk_sender_img
        }

        // goods number is only sent for inquiry squares shown in the goods chat list
        val goodsNo = if (roomInfo.storeInfo != null) {
            if (!TextUtils.isEmpty(roomInfo.storeInfo!!.livesquareType)) {
                if (RoomBuilder.SQUARE_TYPE.INQUIRY.`is`(roomInfo.storeInfo!!.livesquareType) && roomInfo.goodsChatListView) roomInfo.gdNo
                else ""
            } else {
                ""
            }
        } else {
            ""
        }

        ChattingAPI.requestSendMessageToShoppingTalk(messageInfo, goodsNo, SendLiveVeldarenMessageListener(messageInfo, this))
    }

    fun sendMessageAction(messageInfo: MessageInfo) {
        addItem(messageInfo)
        notifyItemInserted(itemCount - 1)
    }

    fun changeAdapterData() {
        // During the first load, adapter refreshes are skipped until goLastPosition clears the
        // flag.
        if (isFirstLoading) return

        if (isLastPosition) {
            goLastPosition()
        } else {
            notifyChange()
        }
    }

    /**
     * Without a view, scrolls to the last item when the list has any; with a view, only marks the
     * scroll flag, hides the view and reloads from offset 0.
     */
    fun goLastPosition(view: View? = null) {
        val count = itemCount
        if (count > 0 && view == null) {
            scrollPosition(count - 1)
        }
        if (view != null) {
            isLastPositionScroll = true
        }
        isFirstLoading = false
        chatNewMessageModel.setNewMessageVisible(false)
        view?.apply {
            visibility = View.GONE
            loadMsgList(0)
        }
    }
    // adapter 목록 영역                                                                          END//
}
