package net.sytador.qpost.viewmodel

import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.CookieBarData
import net.sytador.qpost.data.InquiryRoomInfo
import net.sytador.qpost.data.QpostChatMediaInfo
import net.sytador.qpost.database.table.MessageTable
import net.sytador.qpost.message.data.ChatMemberInfo
import net.sytador.qpost.message.data.MessageBuilder
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.StickerImageInfo
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.ui.ChattingActivity
import net.sytador.qpost.message.util.QMessageFactory
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.custom.CookieBar
import net.sytador.qpost.ui.picture.customgallery.adapter.getSafeContext
import net.sytador.qpost.util.QDateUtil
import net.sytador.qpost.util.QUtil

class ChatModel : ListModel<MessageInfo>() {

    // 메세지의 파일사이즈 설정(사진, 파일, 동영상)
    fun getFileSize(messageInfo: MessageInfo): String {
        // size must parse as a Long, or toLong throws. A missing or empty size shows as "0 bytes".
        if (messageInfo.mediaInfo != null && !TextUtils.isEmpty(messageInfo.mediaInfo!!.size)) {
            return QUtil.formatFileSize(messageInfo.mediaInfo!!.size.toLong())
        }
        return "0 bytes"
    }

    fun getType(word: String): Boolean {
        // Pattern.matches needs the whole word to match. This pattern has only lookaheads and no
        // consuming part, so it matches only an empty word. Any name with characters returns
        // false.
        val check = "^(?=.*[a-zA-Z])(?=.*[!@#$%^*+=()_-])(?=.*[0-9])"
        return Pattern.matches(check, word)
    }

    fun getFileName(messageInfo: MessageInfo): String {
        var fileName = "file.dat"
        try {
            if (messageInfo.mediaInfo != null && messageInfo.mediaInfo!!.fileName != null) {
                // lastIndexOf returns -1 when there is no dot, and substring then throws. The
                // catch below keeps "file.dat" in that case.
                val orgFileName = messageInfo.mediaInfo!!.fileName.substring(0, messageInfo.mediaInfo!!.fileName.lastIndexOf("."))
                fileName = orgFileName
                if (getType(orgFileName)) {
                    // Names over the limit keep their first 20 (or 10) characters, then "...",
                    // then the extension with no dot. For example, a 25-character base name with
                    // extension "pdf" shows 20 characters plus "...pdf". When extension is empty,
                    // "dat" is used.
                    fileName = if (orgFileName.length > 20) {
                        val extension = if (TextUtils.isEmpty(messageInfo.mediaInfo!!.extension)) "dat" else messageInfo.mediaInfo!!.extension
                        orgFileName.substring(0, 20) + "..." + extension
                    } else {
                        messageInfo.mediaInfo!!.fileName
                    }
                } else {
                    fileName = if (orgFileName.length > 10) {
                        val extension = if (TextUtils.isEmpty(messageInfo.mediaInfo!!.extension)) "dat" else messageInfo.mediaInfo!!.extension
                        orgFileName.substring(0, 10) + "..." + extension
                    } else {
                        messageInfo.mediaInfo!!.fileName
                    }
                }
            }
        } catch (e: Exception) {
        }

        // Two trailing spaces are appended to every result, including the default.
        return "$fileName  "
    }

    fun isPlayDisplay(messageInfo: MessageInfo, position: Int): Boolean {
        return messageInfo.isVideo && !isSending(messageInfo, position) && !isSendFail(messageInfo)
    }

    fun isFileIconVisible(messageInfo: MessageInfo, position: Int): Boolean {
        return messageInfo.isFile && !isSending(messageInfo, position) && !isSendFail(messageInfo)
    }

    fun getDirection(messageInfo: MessageInfo): Int {
        return if (messageInfo.isReceive) Gravity.START else Gravity.END
    }

    fun isReceive(messageInfo: MessageInfo): Boolean {
        return messageInfo.isReceive
    }

    fun getSendViewShow(messageInfo: MessageInfo): Int {
        return if (messageInfo.isSend) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    // 큐포스트 친구 거절
    fun onQfriendDecline(messageInfo: MessageInfo, position: Int) {
        // This throws if the message has no invite data. State "I" is written back into the JSON
        // and into the database row before the list is refreshed.
        val messageJsonData = messageInfo.inviteMessageData!!
        messageJsonData.invite_state = "I"

        // 메시지 재생성 및 디비 변경.
        messageInfo.invite_message = Gson().toJson(messageJsonData)
        MessageTable.updateChatDbMessageInfo(messageInfo.msg_seq.toString(), "invite_message", messageInfo.invite_message)
        notifyItemChange(position)
    }

    fun isQfriendResponseNothing(messageInfo: MessageInfo): Boolean {
        val messageJsonData = messageInfo.inviteMessageData!!
        // "N" means the invite has had no response yet.
        return messageJsonData.invite_state == "N"
    }

    // 큐포스트 친구 요청 수락 api 호출
    fun onQfriendAccept(messageInfo: MessageInfo, position: Int) {
        val inviteMessageData = messageInfo.inviteMessageData
        // Progress is shown before the request. QfriendAcceptListener receives the position so it
        // can refresh that row.
        showProgress()
        VeldarenAPI.requestServerConfirmInviteFriend(inviteMessageData!!.enc_addr_seq_no, QfriendAcceptListener(messageInfo, this, position))
    }

    private var bottomType: CHAT_BOTTOM_TYPE? = null

    /**
     * This is a reference comparison, so it only matches the same enum constant returned by
     * getType.
     */
    fun isBottomType(type: CHAT_BOTTOM_TYPE): Boolean {
        return bottomType === type
    }

    fun setBottomTypeToName(type: String) {
        bottomType = CHAT_BOTTOM_TYPE.getType(type)
    }

    //1:1문의채팅방 타입
    var inquiryRoomInfo: InquiryRoomInfo? = null

    fun getInquiryGdType(): String? {
        return if (inquiryRoomInfo != null) inquiryRoomInfo!!.gdType else null
    }


    var targetMember: ChatMemberInfo? = null
    private var roomInfo = RoomInfo()

    fun isCopyable(messageInfo: MessageInfo): Boolean {
        return !(messageInfo.isEmoticon || messageInfo.isSticker || messageInfo.isImage || messageInfo.isVoice || messageInfo.isVideo || messageInfo.isContents)
    }

    private fun isShopQpayAble(): Boolean {
        // In store rooms without connect info, Qpay is allowed. With connect info, the owner flag
        // or the store's qpay_use_yn decides. Seller-inquiry rooms need inquiryRoomInfo and its
        // qpay_use_yn.
        if (roomInfo!!.isStoreRoom) {
            return if (roomInfo!!.isExistConnectInfo) {
                (QUtil.safeEqualYn(roomInfo!!.storeInfo?.ownerYn)
                        || QUtil.safeEqualYn(roomInfo!!.storeInfo?.qpay_use_yn))
            } else {
                true
            }
        } else if (roomInfo!!.isInquiryToSeller) {
            return inquiryRoomInfo != null && QUtil.safeEqualYn(inquiryRoomInfo!!.qpay_use_yn)
        }
        return false
    }

    /**
     * 메시지 전송 확인.
     */
    fun isSendStateLayer(message: MessageInfo, notifyItemPosition:Int): Boolean {
        Log.e("isSendStateLayer", (isSendFail(message) || isSending(message,notifyItemPosition)).toString())
        return isSendFail(message) || isSending(message,notifyItemPosition)
    }


    fun isSendFail(message: MessageInfo): Boolean {
        // Sent video and file messages report failure through mediaSendState "R". Every other
        // message uses succ_yn "N".
        return if ((message.isVideo || message.isFile) && message.isSend) {
            message.mediaSendState == "R"
        } else message.succ_yn == "N"
    }

    fun isSending(message: MessageInfo, notifyItemPosition:Int): Boolean {
        // Video and file messages are "sending" only while mediaSendState is "S". The timeout
        // below never applies to them.
        return if (message.isVideo || message.isFile) {
            message.mediaSendState == "S"
        } else {
            if (message.succ_yn == "S") {
                //메시지 전송 제한 시간경과 후, timeout 메시지로 변경.
                if ((System.currentTimeMillis() - message.localCreate_dt!!.toLong()) >= 20000) {
                    // This runs on every call while the message is still "S" and past the limit.
                    // Repeated binds can queue the same update more than once, and each
                    // subscription is held through addDisposable.
                    val disposable = Observable.fromCallable {
                        MessageTable.updateTimeOutMessage(message.msg_seq)
                    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                        // succ_yn is only set to "N" when it is not already "Y". A success that
                        // arrives while the update is running is kept.
                        if (!QUtil.safeEqualYn(message.succ_yn))
                            message.succ_yn = "N"
                        notifyItemChange(notifyItemPosition)
                    }
                    addDisposable(disposable)
                }
                true
            } else {
                false
            }
        }
    }

    fun resendCookieBar(message: MessageInfo) {
        val data = CookieBarData().apply {
            layoutId = R.layout.snack_bar_menu
            cookiePosition = CookieBar.BOTTOM
            autoDismiss = false
            this.data = message
        }
        cookieBar(data)
    }

    fun closeCookieBar() {
        cookieBar(null)
    }

    fun findMsgIndex(seq: Long): Int {
        // The search runs from the newest item backward, so the last match wins and recent
        // messages are found fast. It returns -1 when nothing matches.
        for (i in itemCount - 1 downTo 0) {
            if (getItem(i).msg_seq == seq)
                return i
        }
        return -1
    }

    fun findMsgIndex(msgNo: String): Int {
        for (i in itemCount - 1 downTo 0) {
            if (getItem(i).msg_no != null && getItem(i).msg_no == msgNo)
                return i
        }
        return -1
    }

    fun reSendMessage(v: View) {
        val message = cookieBarData() as MessageInfo?
        val msgSeq = message?.msg_seq
        // Resending needs the message held by the cookie bar, with a real sequence. A seq of 0
        // means no database row exists.
        if (checkItemExist() && message != null && msgSeq != null && msgSeq != 0L) {
            val msgIndex = findMsgIndex(msgSeq)
            if (msgIndex >= 0) {
                // The old bubble is removed from the list and its database row is deleted before
                // the message is sent again. A failed send therefore leaves no duplicate entry.
                removeItem(msgIndex)
                notifyChange()

                val messageInfo = MessageTable.getChatDbMessageInfo(msgSeq.toString())
                if (messageInfo != null) {
                    MessageTable.deleteChatMessageByMsgSeq(messageInfo, true)
                    // Stickers, contents and text are rebuilt from the stored row. Image, file and
                    // video messages reuse the cookie-bar object itself, reset to sending.
                    if (messageInfo.isSticker) {
                        val stickerImageInfo = StickerImageInfo()
                        stickerImageInfo.stickerKey = messageInfo.stickerInfo
                        if (!TextUtils.isEmpty(messageInfo.sticker_link))
                            stickerImageInfo.stickerLink = messageInfo.sticker_link
                        sendStickerMessage(stickerImageInfo, messageInfo.msg_no)
                    } else if (messageInfo.isContents) {
                        sendContentsMessage(messageInfo.contents_msg)
                    } else if (messageInfo.isImage) {
                        message!!.mediaSendState = "S"
                        message.succ_yn = "S"
                        message.create_dt = QDateUtil.getCurrentTimeToGMTForMilli(null).toString()
                        // LiveTalk rooms skip the local insert, so msg_seq keeps its old value
                        // there.
                        if (!roomInfo.isLiveTalk) message.msg_seq = insertSendMessage(message)
                        addItem(message)
                        notifyItemInserted(itemCount - 1)
                        // This assumes the view's context is a ChattingActivity with a media
                        // picker. Any other context throws.
                        val maxSize = (v.getSafeContext() as ChattingActivity).mediaPicker!!.max_width_height
                        val quality = (v.getSafeContext() as ChattingActivity).mediaPicker!!.quality

                        // 이미 서버에 올라간 이미지는 업로드 없이 전송
                        if (QUtil.safeContains(message!!.msg, "/dp2016/GMKT.IMG/")) {
                            val result = QpostChatMediaInfo()
                            val orgImgUrl = message!!.msg
                            val thumbImgUrl = message!!.sub_msg

                            result.succ_yn = "Y"
                            result.result_cd = 0
                            result.org_img_path = orgImgUrl
                            result.thumbnail_img_path = thumbImgUrl

                            Veldaren.instance.messageManager.sendSuccessImage(message!!.msg, this, result, message, false)
                        } else {
                            Veldaren.instance.messageManager.requestToServerUploadImg(v.getSafeContext(), message!!.msg, this, message, maxSize, quality, false, null, 0)
                        }
                    } else if (message.isFile) {
                        message.mediaSendState = "S"
                        message.succ_yn = "S"
                        message.create_dt = QDateUtil.getCurrentTimeToGMTForMilli(null).toString()
                        if (!roomInfo.isLiveTalk) message.msg_seq = insertSendMessage(message)
                        addItem(message)
                        notifyItemInserted(itemCount - 1)
                        if (message.mediaInfo != null) {
                            //local에 첨부파일이 있는 경우 전송가능.
                            if (QUtil.isSafeEmptyCheck(message.mediaInfo!!.path)) {
                                Veldaren.instance.messageManager.fileMessageProcess(this, message.mediaInfo, message)
                            } else {
                                // 파일이 없는경우
                                Veldaren.instance.messageManager.requestToServerUploadFile(v.getSafeContext(), this, message)
                            }
                        } else {
                            // 미디어인포가 없는경우(파일이 로컬에 없는경우예상).
                            Veldaren.instance.messageManager.requestToServerUploadFile(v.getSafeContext(), this, message)
                        }
                    } else if (message.isVideo) {
                        message!!.mediaSendState = "S"
                        message.succ_yn = "S"
                        message.create_dt = QDateUtil.getCurrentTimeToGMTForMilli(null).toString()
                        if (!roomInfo.isLiveTalk) message.msg_seq = insertSendMessage(message)
                        addItem(message)
                        notifyItemInserted(itemCount - 1)
                        if (message.mediaInfo != null) {
                            if (QUtil.isSafeEmptyCheck(message.mediaInfo!!.videoPath)) {
                                Veldaren.instance.messageManager.videoMessageProcess(this, message.mediaInfo, message)
                            } else {
                                Veldaren.instance.messageManager.requestToServerUploadVideo(v!!.getSafeContext(), this@ChatModel, message)
                            }
                        } else {
                            Veldaren.instance.messageManager.requestToServerUploadVideo(v!!.getSafeContext(), this@ChatModel, message)
                        }
                    } else if (messageInfo.isVoice) {
                        message!!.mediaSendState = "S"
                        message.succ_yn = "S"
                        message.create_dt = QDateUtil.getCurrentTimeToGMTForMilli(null).toString()
                        if (!roomInfo.isLiveTalk) message.msg_seq = insertSendMessage(message)
                        addItem(message)
                        notifyItemInserted(itemCount - 1)

                        // For voice messages, sub_msg decides between voiceCaseProcess and a fresh
                        // upload.
                        if (QUtil.isSafeEmptyCheck(message.sub_msg)) {
                            Veldaren.instance.messageManager.voiceCaseProcess(message, this)
                        } else {
                            Veldaren.instance.messageManager.requestToServerUploadVoice(v.getSafeContext(), this, message)
                        }
                    } else {
                        // Text is resent from sub_msg when it is present, otherwise from msg. The
                        // original msg_no is reused, which needs targetMember to be set.
                        val msgStr = if (!TextUtils.isEmpty(messageInfo.sub_msg)) messageInfo.sub_msg else messageInfo.msg
                        val messageBuilderInfo = getMessageInfoToRoomInfo(roomInfo.room_no, targetMember!!.qid, messageInfo.msg_no)
                        val messageBuilder = MessageBuilder.Builder()
                                .MessageInfo(messageBuilderInfo)
                        messageBuilder.setDataType(QMessageFactory.QMessageDataType.TEXT)
                        messageBuilder.setMessage(msgStr)
                        messageBuilder.setSubMessage("")
                        Veldaren.instance.messageManager.sendMessage(this, messageBuilder)
                    }
                }
            }
        }

        // The cookie bar closes on every call, even when nothing was resent.
        cookieBar(null)
    }
}
