package net.sytador.qpost.viewmodel

import android.text.TextUtils
import java.util.concurrent.TimeUnit
import net.sytador.qpost.R
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.database.table.MessageTable
import net.sytador.qpost.message.data.ContentsMsgInfo
import net.sytador.qpost.message.data.InviteMessageData
import net.sytador.qpost.message.data.MediaInfo
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.MessageUpdateInfo
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.util.QMessageFactory
import net.sytador.qpost.util.MultilangUtil.getMultiLang
import net.sytador.qpost.util.QDateUtil
import net.sytador.qpost.util.QUtil

class ChatModel : ListModel<MessageInfo>() {

    private var roomInfo = RoomInfo()

    private val today: String

    private fun setCaptured(messageInfo: MessageInfo) {
        val contentsMsgInfo: ContentsMsgInfo = messageInfo.contentsMsgInfo!!
        if (!contentsMsgInfo.isCaptured) {
            contentsMsgInfo.isCaptured = true
            val info = MessageUpdateInfo(messageInfo.msg_seq)
            info.contentsMsg = contentsMsgInfo.toJson()
            MessageTable.updateSendMessageResult(info, true)
            changeAdapterData()
        }
    }

    fun getContentsMainText(messageInfo: MessageInfo): String? {
        var result: String? = ""
        if (messageInfo.isContents) {
            result = if (messageInfo.isSend && !TextUtils.isEmpty(messageInfo.contentsMsgInfo!!.sender_contents)) {
                messageInfo.contentsMsgInfo!!.sender_contents
            } else {
                if (messageInfo.contentsMsgInfo!!.isGoodsMsg && !messageInfo.contentsMsgInfo!!.isSpecial) {
                    if (messageInfo.contentsMsgInfo!!.goodsData.size == 1) messageInfo.contentsMsgInfo!!.goodsData[0].gdName else null
                } else {
                    messageInfo.contentsMsgInfo!!.contents
                }
            }
        } else if (messageInfo.isVoice && messageInfo.strMediaInfo != null) {
            val mediaInfo = MediaInfo().get(messageInfo.strMediaInfo)
            val playTimeSec: Long? = mediaInfo?.playTime
            var timeString = "(00 : 00)"
            if (playTimeSec != null && 0 <= playTimeSec) {
                var min = playTimeSec / 1000L
                var sec = min % 60

                min /= 60
                var minStr = min.toString()
                var secStr = sec.toString()
                if (min < 10) minStr = "0$min"
                if (sec < 10) secStr = "0$sec"
                timeString = "$minStr : $secStr"
            }
            result = "${getMultiLang(R.string.media_util_text_voice_message)} $timeString"
        } else {
            if (messageInfo.inviteMessageData != null) {
                val inviteMessageData: InviteMessageData = messageInfo.inviteMessageData!!
                if (messageInfo.isInviteGroupMessage) {
                    result = getMultiLang(R.string.group_invite_message)
                    if ("A" == inviteMessageData.invite_state) {
                        result = getMultiLang(R.string.group_invite_message_accepted)
                    } else if ("I" == inviteMessageData.invite_state) {
                        result = getMultiLang(R.string.group_invite_message_ignore)
                    }
                } else {
                    result = getMultiLang(R.string.qfriend_invite_message)
                    if ("A" == inviteMessageData.invite_state || "I" == inviteMessageData.invite_state) {
                        result = null
                    }
                }
            } else {
                when (MessageInfo.FLAG.getFlag(messageInfo.msg_type.toInt())) {
                    MessageInfo.FLAG.RECEIVE_CALL -> result = "${getMultiLang(R.string.text_log_in)} ${messageInfo.msg}"
                    MessageInfo.FLAG.SENDCALL -> result = "${getMultiLang(R.string.text_log_out)} ${messageInfo.msg}"
                    MessageInfo.FLAG.MISSED_CALL -> result = getMultiLang(R.string.missed_call)
                    else -> result = ""
                }
            }
        }
        return result
    }

    fun getContentsBtnText(messageInfo: MessageInfo): String? {
        return when {
            messageInfo.isContents && null != messageInfo.contentsMsgInfo -> {
                messageInfo.contentsMsgInfo!!.let {
                    return if (messageInfo.isSend) {
                        if (!TextUtils.isEmpty(it.sender_contents_title)) {
                            it.sender_contents_title
                        } else {
                            when {
                                QUtil.safeEqual(it.contents_type, "SQ") -> getMultiLang(R.string.qpay_message_processing)
                                it.mamemonGift || QUtil.safeEqual(it.contents_type, "QG") -> getMultiLang(R.string.chekc_receive_gift)
                                else -> it.contents_title
                            }
                        }
                    } else {
                        it.contents_title
                    }
                }
            }
            messageInfo.isInviteGroupMessage -> {
                val inviteMessageData: InviteMessageData? = messageInfo.inviteMessageData
                return if (inviteMessageData!!.invite_state == "A") getMultiLang(R.string.group_invite_btn_text_accepted) else getMultiLang(R.string.group_invite_btn_text)
            }
            else -> {
                getMultiLang(R.string.details)
            }
        }
    }

    fun visibleContentsBtn(messageInfo: MessageInfo): Boolean? {
        return when {
            messageInfo.isContents && null != messageInfo.contentsMsgInfo -> {
                return !TextUtils.isEmpty(messageInfo.contentsMsgInfo!!.contents_title)
            }
            messageInfo.isInviteGroupMessage -> {
                val inviteMessageData: InviteMessageData? = messageInfo.inviteMessageData
                return !inviteMessageData!!.isIgnore
            }
            else -> return false
        }
    }

    fun getContentsTitle(messageInfo: MessageInfo): String? {
        return when {
            messageInfo.isContents && null != messageInfo.contentsMsgInfo -> {
                messageInfo.contentsMsgInfo!!.let {

                    return@getContentsTitle if (messageInfo.isSend) {
                        when {
                            QUtil.safeEqual(it.contents_type, "SQ") -> getMultiLang(R.string.qpay_message_title_send)
                            it.mamemonGift || QUtil.safeEqual(it.contents_type, "QG") -> getMultiLang(R.string.gift_message_send)
                            else -> {
                                when {
                                    it.isSpecial -> getMultiLang(R.string.share_to_theme)
                                    it.isGoodsMsg -> getMultiLang(R.string.share_to_goods)
                                    it.isPageShare -> getMultiLang(R.string.share_to_page_type)
                                    else -> it.none_type_title
                                }
                            }
                        }
                    } else {
                        when {
                            QUtil.safeEqual(it.contents_type, "SQ") -> getMultiLang(R.string.qpay_message_title_receive)
                            it.mamemonGift || QUtil.safeEqual(it.contents_type, "QG") -> getMultiLang(R.string.gift_message_receive)
                            else -> {
                                when {
                                    it.isSpecial -> getMultiLang(R.string.share_to_theme)
                                    it.isGoodsMsg -> getMultiLang(R.string.share_to_goods)
                                    it.isPageShare -> getMultiLang(R.string.share_to_page_type)
                                    else -> it.none_type_title
                                }
                            }
                        }
                    }
                }
            }
            messageInfo.inviteMessageData != null -> messageInfo.inviteMessageData!!.run {
                when {
                    messageInfo.isInviteGroupMessage -> group_name
                    invite_state == "A" -> {
                        val format = getMultiLang(R.string.qfriend_invite_message_accepted_title)
                        String.format(format, messageInfo.sender_name)
                    }
                    invite_state == "I" -> getMultiLang(R.string.qfriend_invite_message_ignore_title)
                    else -> {
                        val format = getMultiLang(R.string.qfriend_invite_message_title)
                        String.format(format, messageInfo.sender_name)
                    }
                }
            }
            else -> {
                null
            }
        }
    }

    fun getGoodsPrice(messageInfo: MessageInfo): String? {
        return if (messageInfo.isContents && null != messageInfo.contentsMsgInfo) {
            messageInfo.contentsMsgInfo!!.run {
                if (isGoodsMsg && goodsData.size == 1) {
                    goodsData[0].price
                } else {
                    null
                }
            }
        } else {
            null
        }
    }

    fun isGoodsJustOne(messageInfo: MessageInfo): Boolean {
        return if (messageInfo.isContents && null != messageInfo.contentsMsgInfo) {
            messageInfo.contentsMsgInfo!!.run {
                !isGoodsMsg || goodsData.size == 1
            }
        } else {
            true
        }
    }

    fun getBtnIcon(messageInfo: MessageInfo): String? {
        return if (messageInfo.isContents && null != messageInfo.contentsMsgInfo) {
            messageInfo.contentsMsgInfo!!.button_img_url
        } else {
            null
        }
    }

    fun getContentsIcon(messageInfo: MessageInfo): String? {
        return when {
            messageInfo.isContents && null != messageInfo.contentsMsgInfo -> return messageInfo.contentsMsgInfo!!.icon_img_url
            messageInfo.isInviteGroupMessage -> return messageInfo.inviteMessageData!!.group_img_path
            else -> null
        }
    }

    fun getToProfileImage(messageInfo: MessageInfo): String? {
        return if (QUtil.safeEqualYn(messageInfo.private_yn)) {
            messageInfo.private_rcvimg
        } else {
            null
        }
    }

    fun isDirect(messageInfo: MessageInfo): Boolean {
        return QUtil.safeEqualYn(messageInfo.private_yn)
    }

    fun isDirectReceive(messageInfo: MessageInfo): Boolean {
        return QUtil.safeEqualYn(messageInfo.private_yn) && isReceive(messageInfo)
    }

    fun getSenderName(messageInfo: MessageInfo, friendInfo: FriendInfo?): String? {
        var senderName: String? = null
        if (roomInfo.isStoreRoom) {
            roomInfo.storeInfo
            senderName = if (!TextUtils.isEmpty(messageInfo.sender_name)) {
                messageInfo.sender_name
            } else if (null != friendInfo) {
                friendInfo.name
            } else {
                null
            }
        } else {
            if (null != friendInfo) {
                senderName = friendInfo.name
            }
        }

        if (TextUtils.isEmpty(senderName)) {
            senderName = if (QUtil.safeEqualYn(roomInfo.createGroupChat)) {
                messageInfo.sender_name
            } else {
                roomInfo.room_name
            }
        }

        return senderName
    }

    fun getTime(messageInfo: MessageInfo): String? {
        return if (messageInfo.isImage) {
            if (!isSendFail(messageInfo)) {
                QDateUtil.getMillisecToStringDateLocale(messageInfo.getLocalCreate_dt()!!, "a h:mm")
            } else {
                ""
            }
        } else {
            QDateUtil.getMillisecToStringDateLocale(messageInfo.getLocalCreate_dt()!!, "a h:mm")
        }
    }

    fun getDate(position: Int): String? {
        val messageInfo = getItem(position)
        return if (!TextUtils.isEmpty(messageInfo.getLocalCreate_dt())) {
            val detailDate: String = QDateUtil.getMillisecToStringDateLocale(messageInfo.getLocalCreate_dt()!!, "yyyyMMdd")
            when {
                detailDate == today -> getMultiLang(R.string.today)
                QDateUtil.isYesterday(detailDate) -> getMultiLang(R.string.yesterday)
                else -> QDateUtil.getMillisecToStringDateLocale(messageInfo.getLocalCreate_dt()!!, "MM.dd")
            }
        } else {
            ""
        }
    }

    fun getSpaceReplace(messageInfo: MessageInfo): String? {
        return if (!TextUtils.isEmpty(messageInfo.msg)) {
            messageInfo.msg.replace(" ", "\u00A0")
        } else {
            ""
        }
    }

    fun getNotReadMsgCount(messageInfo: MessageInfo): String? {
        var readCount: String? = null
        if (!roomInfo.isStoreRoom && messageInfo.data_type != QMessageFactory.QMessageDataType.LOG.toString()) {
            if (!TextUtils.isEmpty(messageInfo.whiteBoardMessage) || (messageInfo.isSend && !QUtil.safeEqualYn(messageInfo.succ_yn))) {
                return readCount // 전송 실패한 경우 읽음숫자 set하지 않는다.
            }

            val count: Int
            if (!TextUtils.isEmpty(messageInfo.send_msg_not_read_cnt)) {
                count = if (QUtil.safeEqualYn(roomInfo.createGroupChat) && MessageInfo.FLAG.RECEIVE.`is`(messageInfo.msg_type)) {
                    messageInfo.send_msg_not_read_cnt!!.toInt() - 2
                } else {
                    messageInfo.send_msg_not_read_cnt!!.toInt() - 1
                }
            } else {
                count = 0
            }

            if (count > 0) {
                readCount = count.toString()
            }
        }
        return readCount
    }

    fun getPlayTime(messageInfo: MessageInfo): String? {
        var textStr = ""
        if (messageInfo.mediaInfo != null) {
            val sec: Long = messageInfo.mediaInfo!!.playTime
            try {
                textStr = String.format("%02d:%02d", TimeUnit.SECONDS.toMinutes(sec), TimeUnit.SECONDS.toSeconds(sec) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(sec)))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return textStr
    }

}
