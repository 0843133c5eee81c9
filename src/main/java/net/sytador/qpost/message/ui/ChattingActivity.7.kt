package net.sytador.qpost.message.ui

import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.album.MessageContentsLayout
import net.sytador.qpost.common.PopupWindowListener
import net.sytador.qpost.common.Work
import net.sytador.qpost.data.InquiryInfo
import net.sytador.qpost.data.QpayNegoInfo
import net.sytador.qpost.message.data.ContentsMsgInfo
import net.sytador.qpost.message.data.MessageBuilder
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.StickerImageInfo
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.listener.KeyboardListener
import net.sytador.qpost.message.util.QMessageFactory
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.util.UriHelper
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.ChatMessageModel

open class ChattingActivity : ViewModelActivity(), View.OnClickListener, KeyboardListener, PopupWindowListener {

    @JvmField
    var isQooboChat = false
    private val messageContentsLayout: MessageContentsLayout? = MessageContentsLayout()
    private var selectInquiry: InquiryInfo? = null

    override fun directAction(action: String) {
        super.directAction(action)
        if ("DirectMessage" != action) return

        val directMsgInfo = chatModel.directMsg ?: return
        chatModel.directMsg = null
        if (directMsgInfo.isImage) {
            val byteSize = directMsgInfo.sub_msg
            if (!TextUtils.isEmpty(byteSize)) {
                val messageInfo =
                    chatModel.getMessageInfoToRoomInfo(currentRoomInfo!!.room_no, chatModel.targetMember!!.qid, null)!!
                messageInfo.media_msg_width = directMsgInfo.media_msg_width
                messageInfo.media_msg_height = directMsgInfo.media_msg_height
                val messageBuilder = MessageBuilder.Builder().MessageInfo(messageInfo)
                messageBuilder.dataType = QMessageFactory.QMessageDataType.PICTURE
                messageBuilder.message = directMsgInfo.msg
                messageBuilder.subMessage = byteSize
                messageManager!!.sendMessage(chatModel, messageBuilder)
            }

        } else if (directMsgInfo.isVoice) {
            val length = directMsgInfo.sub_msg
            if (!TextUtils.isEmpty(length)) {
                val messageInfo =
                    chatModel.getMessageInfoToRoomInfo(currentRoomInfo!!.room_no, chatModel.targetMember!!.qid, null)!!
                messageInfo.strMediaInfo = directMsgInfo.strMediaInfo
                val messageBuilder = MessageBuilder.Builder().MessageInfo(messageInfo)
                messageBuilder.dataType = QMessageFactory.QMessageDataType.VOICE
                messageBuilder.message = directMsgInfo.msg
                messageBuilder.subMessage = length
                messageManager!!.sendMessage(chatModel, messageBuilder)
            }
        } else if (directMsgInfo.isVideo) {
            val length = directMsgInfo.sub_msg
            if (!TextUtils.isEmpty(length)) {
                val messageInfo =
                    chatModel.getMessageInfoToRoomInfo(currentRoomInfo!!.room_no, chatModel.targetMember!!.qid, null)!!
                messageInfo.mediaInfo = directMsgInfo.mediaInfo
                messageInfo.mediaSendState = "N"
                val messageBuilder = MessageBuilder.Builder().MessageInfo(messageInfo)
                messageBuilder.dataType = QMessageFactory.QMessageDataType.TEXT
                messageBuilder.message = directMsgInfo.msg
                messageBuilder.subMessage = length
                messageManager!!.sendMessage(chatModel, messageBuilder)
            }
        } else if (directMsgInfo.isContents) {
            val contentsMsg = directMsgInfo.contents_msg
            chatModel.sendContentsMessage(contentsMsg)
        } else if (directMsgInfo.isShareImage) {
            var localPath: String?
            try {
                localPath = URLDecoder.decode(directMsgInfo.msg, "UTF-8")
            } catch (e: Exception) {
                e.printStackTrace()
                localPath = ""
            }

            val imageUri = (Uri.parse(directMsgInfo.msg)) ?: return
            var path = QUtil.getRealPathFromUri(this, imageUri)
            if (!TextUtils.isEmpty(path)) {
                if (path!!.contains("lh3") || directMsgInfo.msg!!.contains("google")) {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.unknown_picture_type))
                    return
                }
            }
            if (localPath!!.contains("/storage/") || localPath!!.contains("/external/")) {
                if (TextUtils.isEmpty(path)) path = imageUri.path
                val messageBuilder = MessageBuilder.Builder()
                messageBuilder.dataType = QMessageFactory.QMessageDataType.PICTURE
                messageBuilder.message = path
                val messageInfo = sendMessage(messageBuilder)
                messageManager!!.requestToServerUploadImg(
                    this@ChattingActivity, path,
                    chatModel, messageInfo, mediaPicker.max_width_height, mediaPicker.quality, false, null, 0
                )
            } else {
                val messageBuilder = MessageBuilder.Builder()
                messageBuilder.dataType = QMessageFactory.QMessageDataType.PICTURE
                messageBuilder.message = path
                sendMessage(messageBuilder)
            }
        } else if (directMsgInfo.isSticker) {
            val stickerInfo = StickerImageInfo()
            stickerInfo.stickerKey = directMsgInfo.stickerInfo
            val stickerLink = directMsgInfo.sticker_link
            if (!TextUtils.isEmpty(stickerLink)) {
                stickerInfo.stickerLink = stickerLink
            }
            chatModel.sendStickerMessage(stickerInfo, null)
        } else if (directMsgInfo.isFile) {
            val messageInfo =
                chatModel.getMessageInfoToRoomInfo(currentRoomInfo!!.room_no, chatModel.targetMember!!.qid, null)!!
            messageInfo.mediaInfo = directMsgInfo.mediaInfo
            messageInfo.mediaSendState = "N"
            val messageBuilder = MessageBuilder.Builder().MessageInfo(messageInfo)
            messageBuilder.dataType = QMessageFactory.QMessageDataType.TEXT
            messageBuilder.message = directMsgInfo.msg
            messageBuilder.subMessage = "file"
            messageManager!!.sendMessage(chatModel, messageBuilder)
            messageManager!!.requestToServerUploadFile(this, chatModel, messageInfo)
        } else if (directMsgInfo.isText) {
            val length = directMsgInfo.sub_msg
            val htmlMsg = QMessageFactory.decryptDES(directMsgInfo.html_msg, directMsgInfo.msg_no)
            val tagsJson = QMessageFactory.decryptDES(directMsgInfo.tagMsg, directMsgInfo.msg_no)
            val messageInfo =
                chatModel.getMessageInfoToRoomInfo(currentRoomInfo!!.room_no, chatModel.targetMember!!.qid, null)!!
            messageInfo.html_msg = htmlMsg
            messageInfo.tagMsg = tagsJson
            val messageBuilder = MessageBuilder.Builder().MessageInfo(messageInfo)
            messageBuilder.emoticonText = messageContentsLayout?.escapedString
            messageBuilder.dataType = QMessageFactory.QMessageDataType.TEXT
            messageBuilder.message = directMsgInfo.msg
            messageBuilder.subMessage = length
            messageManager!!.sendMessage(chatModel, messageBuilder)
        } else if (!TextUtils.isEmpty(directMsgInfo.qpayMessage)) {
            Veldaren.getInstance().threadPoolManager!!.execute(object : Work<String, QpayNegoInfo>() {
                override fun inBack(qpayReq: String): QpayNegoInfo? {
                    return Gson().fromJson(qpayReq, QpayNegoInfo::class.java)
                }

                override fun onPost(negoInfo: QpayNegoInfo?) {
                    if (chatModel.inquiryRoomInfo != null) {
                        negoInfo!!.orderType = chatModel.inquiryRoomInfo!!.orderType
                    }
                    sendQpayMessage(negoInfo, QpayNegoInfo.TYPE.NEGO.value)
                }
            }.data(directMsgInfo.qpayMessage))
        } else if (directMsgInfo.isGift) {
            val view = View(this)
            view.tag = ChatMessageModel.OptionType.GIFT
            onClick(view)
        }
    }

    fun sendQpayMessage(negoInfo: QpayNegoInfo?, msgType: String?) {
        val messageInfo = chatModel.messageInfoToRoomInfo ?: return

        negoInfo!!.msgType = msgType
        negoInfo.sellerCustNo = negoInfo.toCustNo

        val negoInfoJsonString = negoInfo.jsonString
        val nationCode = if (QUtil.safeEqual(negoInfo.orderType, "G")) "US" else negoInfo.svcNationCd
        messageInfo.qpayMessage = negoInfoJsonString
        messageInfo.msg = negoInfo.comment
        messageInfo.data_type = QMessageFactory.QMessageDataType.TEXT.toString()

        val shareData = QMessageFactory.getQpayShareData(this, negoInfo, messageInfo)
        val sendMessage = Gson().toJson(shareData)

        messageInfo.contents_msg = sendMessage
        messageInfo.imgPathForMultiMessage = sendMessage
        messageInfo.thumbnailMessageForMultiMessage = MessageInfo.APIContentType.CONTENTS.typeName

        if (!QpayNegoInfo.TYPE.SELF.`is`(msgType)) {
            if (currentRoomInfo!!.isStoreRoom) {
                chatModel.sendLiveVeldarenMessage(messageInfo)
            } else if (RoomInfo.Type.MULTI.`is`(chatCaseValue)) {
                messageManager!!.sendMultiMessage(currentRoomInfo, messageInfo)
            } else {
                messageManager!!.sendMessage(currentRoomInfo, messageInfo, true, chatModel.sendMessageCallBack)
            }
            if (QpayNegoInfo.TYPE.NEGO.`is`(msgType)) {
                shareData.contents_title =
                    MultilangUtil.getQpayMultiLang(nationCode, "qpay_message_bargain_on_processing")
            } else {
                shareData.contents_title =
                    MultilangUtil.getQpayMultiLang(nationCode, "qpay_message_requsting_for_payment")
            }
        } else {
            messageInfo.succ_yn = "Y"
        }
        messageInfo.contents_msg = shareData.toJson()

        messageInfo.msg_seq = chatModel.insertSendMessage(messageInfo)
        chatModel.addItem(messageInfo)
        chatModel.notifyItemInserted(chatModel.itemCount - 1)
    }

    fun sendMessage(builder: MessageBuilder.Builder): MessageInfo {
        val messageInfo = chatModel.getMessageInfoToRoomInfo(
            currentRoomInfo!!.room_no, chatModel.targetMember!!.qid, null, chatModel.targetMsgInfo
        )
        selectInquiry?.let {
            messageInfo!!.inq_key = it.inq_key
            selectInquiry = null
        }
        if (QUtil.safeEqual(builder.message, "@QooBo chat_start") || QUtil.safeEqual(builder.message, "@QooBo chat_init_start")) {
            isQooboChat = true
            currentRoomInfo!!.isEnableCall = false
            enableActionButtons()
        }
        builder.emoticonText = messageContentsLayout?.escapedString
        builder.MessageInfo(messageInfo)
        builder.subMessage = ""
        return messageManager!!.sendMessage(chatModel, builder)
    }

    fun sendGiftMessage(albumShareJson: String?) {
        if (TextUtils.isEmpty(albumShareJson)) return
        // 메세지 정보가 없으면 return
        val messageInfo = chatModel.messageInfoToRoomInfo ?: return

        val albumShareInfo = Gson().fromJson(albumShareJson, ContentsMsgInfo::class.java) ?: return

        if (!TextUtils.isEmpty(albumShareInfo.contents)) {
            messageInfo.msg = albumShareInfo.contents
        }
        messageInfo.contents_msg = albumShareJson
        messageInfo.data_type = QMessageFactory.QMessageDataType.TEXT.toString()

        var contentsUrl = albumShareInfo.contents_url
        val contentsTitle = albumShareInfo.contents_title

        if (albumShareInfo.isWriteSendDB) {
            val sendContentsUrl = try {
                val uriHelper = UriHelper(contentsUrl)
                uriHelper.addParameter("sr_flag", "S", true)
                uriHelper.uri.toString()
            } catch (e: Exception) {
                "$contentsUrl&sr_flag=S"
            }
            albumShareInfo.contents_url = sendContentsUrl

            if (!albumShareInfo.isShareItemMessage) {
                albumShareInfo.contents_title = MultilangUtil.getMultiLang(R.string.chekc_receive_gift)
            }

            messageInfo.contents_msg = albumShareInfo.toJson()
            messageInfo.msg_seq = chatModel.insertSendMessage(messageInfo)
            chatModel.itemList?.let {
                chatModel.addItem(messageInfo)
                chatModel.notifyItemInserted(chatModel.itemCount - 1)
            }
        }

        try {
            val uriHelper = UriHelper(contentsUrl)
            uriHelper.addParameter("sr_flag", "R", true)
            contentsUrl = uriHelper.uri.toString()
        } catch (e: Exception) {
            contentsUrl = "$contentsUrl&sr_flag=R"
        }
        albumShareInfo.contents_url = contentsUrl
        albumShareInfo.contents_title = contentsTitle

        messageInfo.contents_msg = albumShareInfo.toJson()
        messageInfo.imgPathForMultiMessage = albumShareJson
        messageInfo.thumbnailMessageForMultiMessage = MessageInfo.APIContentType.CONTENTS.typeName

        if (RoomInfo.Type.MULTI.`is`(chatCaseValue)) {
            messageManager!!.sendMultiMessage(currentRoomInfo, messageInfo)
        } else {
            if (currentRoomInfo!!.isStoreRoom) {
                chatModel.sendLiveVeldarenMessage(messageInfo)
            } else {
                // StoreRoom 이 아닐때는 chatModel 의 콜백을 이용한다.
                messageManager!!.sendMessage(currentRoomInfo, messageInfo, true, chatModel.sendMessageCallBack)
            }
        }
    }

    companion object {
        var sChatMap = ConcurrentHashMap<String, ArrayList<MessageInfo>>()
    }
}
