/*
 * Applies a page of loaded chat messages to ChatModel. It then zeroes the room's unread count,
 * runs the initial-load actions when msgSeq is 0, and hides the progress indicator.
 */
package net.sytador.qpost.viewmodel

import android.util.Log

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil

class ChatModelLoadMessageListener(
        private val msgSeq: Long,
        private val model: ChatModel,
        private val selectType: String,
) : ChatModel.MessageListener {
    override fun getData(messageList: ArrayList<MessageInfo>?) {
        Log.i("ChatModel", "loadMsgList getData after $msgSeq")
        if (messageList != null && messageList.size > 0) {
            // 첫번째 검색일 경우 찾은 위치로 이동.
            if (model.checkItemExist() && msgSeq != 0L && !QUtil.safeEqualStr(selectType, "S")) {
                // Reached only with existing items, a nonzero msgSeq and a type other than S. N
                // appends through addItem, and any other type prepends at index 0. Example:
                // selectType S with msgSeq 120 always replaces the list and scrolls to 120.
                if (QUtil.safeEqual(selectType, "N")) {
                    model.addItem(messageList)
                } else {
                    model.itemList.addAll(0, messageList)
                }
            } else {
                model.itemList = messageList
                if (QUtil.safeEqualStr(selectType, "S")) {
                    model.scrollToMsgSeq(msgSeq)
                } else {
                    // Without S, the view jumps to the last item and runs the CheckQfriend action.
                    model.goLastPosition()
                    model.action("CheckQfriend")
                }
            }

            // The count is zeroed on roomInfo and on the cached chat log entry, which is then
            // stored again with addMapRoomInfo.
            if (model.roomInfo.notReadCntToInt > 0) {
                model.roomInfo.notReadCnt = "0"
                val info = Veldaren.instance.log
                        .getChatLog(model.roomInfo.room_no)
                info?.apply {
                    notReadCnt = "0"
                    Veldaren.instance.log.addMapRoomInfo(this)
                }
            }
        } else if (QUtil.safeEqual(selectType, "N")) {
            model.isNextSelectAble = false
        }

        // When msgSeq is 0, the multi-talk notice is shown and a set directMsg triggers direct,
        // whether or not messages arrived.
        if (msgSeq == 0L) {
            if (model.roomInfo.isMultiTalk) {
                model.noticeMessage(MultilangUtil.getMultiLang(R.string.multi_message_chat_notice))
            }
            if (model.directMsg != null) {
                model.direct("DirectMessage")
            }
        }
        // Progress is hidden on every path, including a null or empty list.
        model.hideProgress()
    }
}
