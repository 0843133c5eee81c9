/*
 * Marks every unread chat room as read when the user pulls to refresh the message list. inBack
 * sends an ack for each unread room that is not an inquiry, zeroes its cached counters, and
 * finally updates the table. onPost then ends the refresh animation, reloads the list, clears
 * isAllReading so another pull can start, and cancels all notifications.
 */
package net.sytador.qpost.main.fragment

import android.app.NotificationManager
import android.content.Context

import net.sytador.qpost.MainFragmentEventBus
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.common.Work
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.message.data.chatroom.RoomInfo

class ReadAllChatWork constructor(private val fragment: QMessageFragment) : Work<Any?, Any?>() {
    override fun inBack(`object`: Any?) {
        val chatRoomInfoList: ArrayList<*> = ChattingTable.getNotReadChatList()
        for (o in chatRoomInfoList) {
            var info: RoomInfo = o as RoomInfo
            if (!info.isInquiry) {
                Veldaren.getInstance().messageManager.sendAckMessage(info.room_no)
                val roomInfo = Veldaren.getInstance().log.getChatLog(info.room_no)
                if (roomInfo != null) {
                    roomInfo.notReadCnt = "0"
                    roomInfo.newTweetCnt = "0"

                    Veldaren.getInstance().log.addMapRoomInfo(roomInfo)
                }
                // Waits 100 ms after each ack, so 5 unread rooms add about 500 ms before the table
                // update.
                Thread.sleep(100)
            }
        }
        // The table update skips inquiries, matching the loop above.
        ChattingTable.updateAllReadChatExceptInq()
    }

    override fun onPost(response: Any?) {
        fragment.binding.mainSwipe.finishRefresh()
        fragment.initListView(false)

        MainFragmentEventBus.onAction(R.id.main_menu_layout)

        fragment.isAllReading = false

        val nm = Veldaren.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.cancelAll()
    }
}
