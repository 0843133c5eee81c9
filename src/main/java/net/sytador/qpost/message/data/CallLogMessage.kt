/*
 * Builds a call-log entry for a room, stamped with the current time, marked successful and with
 * zero unread senders.
 */
package net.sytador.qpost.message.data

import net.sytador.qpost.address.Contacts
import net.sytador.qpost.util.QUtil

/**
 * Message Type 이 전화 발송 현황 메세지(Call Status) 일때 쓰인다.
 */
class CallLogMessage(var roomNo: String, var qid: String?, var message: String, var logType: String, var name: String? = null) : MessageInfo() {

    init {
        create_dt = System.currentTimeMillis().toString()
        msg = message
        msg_type = logType
        receive_msg_read_yn = ""
        // Only these three call flags set sub_msg; any other logType leaves it untouched.
        if (QUtil.safeEqual(logType, FLAG.RECEIVE_CALL.str)) sub_msg = "call_receive_log" else if (QUtil.safeEqual(logType, FLAG.SENDCALL.str)) sub_msg = "call_send_log" else if (QUtil.safeEqual(logType, FLAG.MISSED_CALL.str)) sub_msg = "call_missed_log"

        room_no = roomNo
        send_msg_not_read_cnt = "0"

        val info = Contacts.getInstance().findPersonByQidWithSA(qid)
        if (info != null) sender_name = info.name
        // The constructor's name is used only when sender_name is still null or empty after the
        // contact lookup by qid.
        if (sender_name == null || sender_name == "") sender_name = name
        sender_qid = qid
        succ_yn = "Y"
    }
}
