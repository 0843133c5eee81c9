package net.sytador.qpost.database.data

/**
 * 채팅 응답 클래스
 */
data class ChatAck(
    var msg_no: String,
    var user_seq: String? = null,
    var msg: String? = null

)
