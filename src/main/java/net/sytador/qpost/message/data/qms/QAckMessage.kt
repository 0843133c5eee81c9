/*
 * Holds the fields of an acknowledgement message on top of what QMSMessage provides, each mapped
 * by Gson to a short JSON key through @SerializedName. Every field is nullable and starts as null,
 * so any key missing from the parsed JSON leaves its field null.
 */
package net.sytador.qpost.message.data.qms

import com.google.gson.annotations.SerializedName

class QAckMessage : QMSMessage() {

    @SerializedName("m")
    var messageType: String? = null

    @SerializedName("r")
    var roomNumber: String? = null   // 메시지 room number

    @SerializedName("q")
    var receiverQID: String? = null

    @SerializedName("mm")
    var mainMessage: String? = null

    @SerializedName("sendq")
    var senderQID: String? = null

    @SerializedName("idx")
    var messageIndex: Array<String?>? = null

    @SerializedName("msg_no")
    var messageNo: String? = null   // ack 메시지 넘버


    @SerializedName("ref_msg_no")
    var refMessageNo: Array<out String?>? = null // ack를 받아오는 메시지 넘버

    @SerializedName("version")
    var version: String? = null

    @SerializedName("forward_qid")
    var forwardQid: String? = null

}
