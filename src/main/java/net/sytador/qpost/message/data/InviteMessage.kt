/*
 * Builds an invite message for a room with the sender's qid and name, already marked read with
 * zero unread count.
 */
package net.sytador.qpost.message.data

import android.text.TextUtils

import net.sytador.qpost.util.QDateUtil

/**
 * Message Type 이 FLAG.INVITE 일때 쓰인다.
 */
class InviteMessage(var roomNo: String, var qid: String, var name: String, var message: String, var qmt: String? = null) : MessageInfo() {
    init {
        room_no = roomNo
        msg_type = FLAG.INVITE.str
        msg = message
        sender_qid = qid
        sender_name = name
        if (!TextUtils.isEmpty(qmt)) {// qmt 가 있으면 GMT 기준 시간으로 변환
            // create_dt is derived from qmt, while localCreate_dt passes null to the same
            // converter. Without qmt, both read the device clock separately, so they can differ by
            // a millisecond.
            create_dt = QDateUtil.getCurrentTimeToGMTForMilli(qmt).toString()
            localCreate_dt = QDateUtil.getCurrentTimeToGMTForMilli(null).toString()
        } else {
            create_dt = System.currentTimeMillis().toString()
            localCreate_dt = System.currentTimeMillis().toString()
        }
        send_msg_not_read_cnt = "0"
        receive_msg_read_yn = "Y"
    }
}
