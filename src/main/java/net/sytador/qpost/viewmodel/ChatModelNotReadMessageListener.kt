/*
 * Loads unread square messages. The background step parses the response with SquareMessage and
 * keeps only messages newer than messageSeq. The UI step caches a non-null list under squareRoomNo
 * on a new thread, then gives the sorted list to the listener.
 */
package net.sytador.qpost.viewmodel

import net.sytador.qpost.data.APIModel
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.data.livesquare.SquareMessage
import net.sytador.qpost.server.api.APIListener

class ChatModelNotReadMessageListener(
        private val messageSeq: Long,
        private val listener: ChatModel.MessageListener?,
        private val model: ChatModel,
        private val roomInfo: RoomInfo
) : APIListener<ArrayList<MessageInfo>?>() {

    override fun inBackground(response: APIModel?): ArrayList<MessageInfo>? {
        var list: ArrayList<MessageInfo>? = null
        if (response != null) {
            val message = SquareMessage().get(response.resultStr)
            if (message != null && (message.isSuccessYN == true)) {
                message.messageList?.forEach {
                    // Example: with messageSeq 50, messages 49, 50 and 51 leave only 51. The list
                    // is created lazily, so a failed call or no match returns null.
                    if (it.msg_seq > messageSeq) {
                        if (list == null) {
                            list = ArrayList()
                        }
                        list?.add(it)
                    }
                }
            }
        }
        return list
    }

    override fun onPostExcute(msgList: ArrayList<MessageInfo>?) {
        if (msgList != null) {
            // Caching runs on its own thread. Any exception there, including from a null
            // squareRoomNo, is printed and not rethrown.
            Thread(Runnable {
                try {
                    model.putCacheMessageList(roomInfo.squareRoomNo!!, msgList)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }).start()
        }
        // The listener is called even when msgList is null.
        listener?.getData(model.sort(msgList))
    }
}
