package net.sytador.qpost.database

import android.text.TextUtils
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.table.MessageTable
import net.sytador.qpost.message.data.MessageInfo

/**
 * Writes messages fetched from the server into the local message table, so that a room's next
 * read from storage holds them.
 */
class MessageDatabase private constructor() {

    /**
     * Stores each message of msgList that the table does not hold yet (by msg_no) under roomNo
     * when it names no room. A null myUserSeq means the signed-in user; onStored runs afterwards.
     */
    fun createSyncBatchInMessage(roomNo: String?, msgList: ArrayList<MessageInfo>, myUserSeq: String?, onStored: Runnable?) {
        val userSeq = myUserSeq ?: DeviceInfo.getUserSeqKey()
        for (messageInfo in msgList) {
            if (!TextUtils.isEmpty(messageInfo.msg_no) && MessageTable.isMsgExist(messageInfo.msg_no)) {
                continue
            }
            if (TextUtils.isEmpty(messageInfo.room_no)) {
                messageInfo.room_no = roomNo
            }
            MessageTable.insertChatMessageInfo(messageInfo, userSeq)
        }
        onStored?.run()
    }

    companion object {
        @JvmStatic
        val instance = MessageDatabase()
    }
}
