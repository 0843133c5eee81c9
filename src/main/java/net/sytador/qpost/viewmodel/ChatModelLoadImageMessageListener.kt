/*
 * Feeds loaded image messages into chatRightMenuModel and clears its isFirstInit flag once data
 * has arrived.
 */
package net.sytador.qpost.viewmodel

import android.util.Log

import net.sytador.qpost.message.data.MessageInfo

class ChatModelLoadImageMessageListener(
        private val msgSeq: Long,
        private val model: ChatModel) : ChatModel.MessageListener {
    override fun getData(messageList: ArrayList<MessageInfo>?) {
        Log.i("ChatModel", "loadMsgList getData after $msgSeq")
        // A null or empty list changes nothing, and isFirstInit keeps its value.
        messageList?.run {
            if (this.size > 0) {
                // Items already exist and msgSeq is nonzero: prepend at index 0. Otherwise, for
                // example msgSeq 0, the list is replaced.
                if (model.checkItemExist() && msgSeq != 0L) {
                    model.chatRightMenuModel.addImageMessage(0, this)
                } else {
                    model.chatRightMenuModel.setImageMessageList(this)
                }
                model.chatRightMenuModel.isFirstInit = false
            }
        }
    }
}
