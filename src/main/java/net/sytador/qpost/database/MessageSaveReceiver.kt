/*
 * Deletes expired chat messages and clears empty chat rooms when a broadcast carrying its own
 * action string arrives. All the work runs in one callable on the io scheduler. It runs a global
 * pass using the retention setting from SharedPreferenceManager, then a pass per room using each
 * room's save time, then removes numeric-named rooms left with no messages. getBeforeTime turns a
 * retention ordinal into a cutoff timestamp, and deleteBulkMsg removes message sequences in
 * batches.
 */
package net.sytador.qpost.database

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Calendar
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.database.table.MessageTable
import net.sytador.qpost.lib.Logger
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.ui.qbox.SettingsActivity
import net.sytador.qpost.util.QUtil

class MessageSaveReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.getInstance().log(true, true, 4, "Veldaren", tag, "onReceive ")

        // A null intent or any other action is ignored.
        if (intent == null || intent.action != intentString) {
            return
        }

        CompositeDisposable().add(Observable.fromCallable {
            //전체 보관 기간, 방별 보관 기간에 따라 오래된 메세지 삭제

            if (SharedPreferenceManager.getInstance().getMessageSaveTime() != SettingsActivity.SAVE_MSG_TIME.ALL_TIME.ordinal) {
                //전체 검색
                Log.i(tag, " 디폴트에 따라 삭제 하기 ")
                val beforeTime = getBeforeTime(SharedPreferenceManager.getInstance().getMessageSaveTime())
                // getBeforeTime returns 0 for an ordinal it does not map, and in that case the
                // global pass deletes nothing.
                if (beforeTime != 0L) {
                    val msgList = MessageTable.getBeforeMsgListBeforeTime(beforeTime)
                    if (msgList.isNotEmpty()) {
                        deleteBulkMsg(msgList, "")
                    }
                }
            }

            // Per-room retention is applied even when the global setting keeps every message.
            val roomNoList = ChattingTable.getMsgSaveTimeRoomNo()
            if (roomNoList.isNotEmpty()) {
                for (room in roomNoList) {
                    if (QUtil.isSafeEmptyCheck(room.roomNo, room.saveTime)) {
                        Log.i(tag, "${room.roomNo} is checked")

                        val beforeTime = getBeforeTime(room.saveTime!!.toInt())
                        val msgList = MessageTable.getBeforeMsgListBeforeTime(beforeTime, room.roomNo)
                        if (msgList.isNotEmpty()) {
                            deleteBulkMsg(msgList, room.roomNo)
                        }
                    }
                }
            }

            //메세지가 남아있지 않은 숫자 방 번호의 채팅방 정리
            val chatRoomNoList = ChattingTable.getRoomNoList()
            if (chatRoomNoList.isNotEmpty()) {
                for (roomInfo in chatRoomNoList) {
                    // Matches an optional minus sign, digits and an optional fraction, so room
                    // numbers such as 123, -4 or 1.5 are checked, while any name containing
                    // letters is skipped.
                    if (Regex("-?\\d+(\\.\\d+)?").matches(roomInfo)) {
                        if (!MessageTable.isMsgExistRoom(roomInfo)) {
                            ChattingTable.clearChatRoom(roomInfo)
                            Thread.sleep(100)
                        }
                    }
                }
            }

        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe())
    }

    /**
     * Maps the ONE_YEAR, SIX_MON and ONE_MON ordinals to the current time moved back by that span,
     * in epoch milliseconds; messages older than that instant are the ones selected. Any other
     * ordinal returns 0.
     */
    private fun getBeforeTime(saveMsgTime: Int): Long {
        var beforeTime: Long = 0
        val calendar = Calendar.getInstance()

        if (saveMsgTime == SettingsActivity.SAVE_MSG_TIME.ONE_YEAR.ordinal) {
            //1년 보관함
            Log.i(tag, "time == SAVE_MSG_TIME.ONE_YEAR.ordinal")
            calendar.add(Calendar.YEAR, -1)
            beforeTime = calendar.time.time
        } else if (saveMsgTime == SettingsActivity.SAVE_MSG_TIME.SIX_MON.ordinal) {
            //6개월 보관함
            Log.i(tag, "time == SAVE_MSG_TIME.SIX_MON.ordinal")
            calendar.add(Calendar.MONTH, -6)
            beforeTime = calendar.time.time
        } else if (saveMsgTime == SettingsActivity.SAVE_MSG_TIME.ONE_MON.ordinal) {
            //1개월 보관함
            Log.i(tag, "time == SAVE_MSG_TIME.ONE_MON.ordinal")
            calendar.add(Calendar.MONTH, -1)
            beforeTime = calendar.time.time
        }

        return beforeTime
    }

    /**
     * Deletes in slices of splitMsgSize, passing each slice as a comma-joined list and pausing 100
     * ms between slices. For 1200 items, splitCount is 3 and the slices are 0-500, 500-1000 and
     * 1000-1200, the last end being 1200 % 500 + 1000. Any exception silently ends the remaining
     * slices.
     */
    private fun deleteBulkMsg(msgSeqList: ArrayList<String>, roomNo: String?) {
        try {
            val splitCount = (msgSeqList.size / splitMsgSize) + 1
            for (size in 0 until splitCount) {
                val start = size * splitMsgSize
                val end = (size + 1) * splitMsgSize
                //마지막 분류 일 경우
                var finalEnd = end
                if (splitCount == size + 1) {
                    finalEnd = (msgSeqList.size % splitMsgSize) + start
                }
                val list = msgSeqList.subList(start, finalEnd)
                MessageTable.deleteBulkMsgSeq(TextUtils.join(", ", list), roomNo)
                Thread.sleep(100)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Holds a room number and its retention setting, both as nullable strings.
     */
    class CheckedRoom {
        var roomNo: String? = null
        var saveTime: String? = null
    }

    companion object {
        const val tag = "MessageSaveReceiver"
        const val intentString = "net.sytador.qpost.database.MessageSaveReceiver"
        const val splitMsgSize = 500    //sql in 쿼리문 500개
    }

}
