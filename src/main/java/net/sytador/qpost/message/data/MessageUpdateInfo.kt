/*
 * Holds new values for a message identified by msgSeq: its number, creation times, success flag,
 * texts and media state.
 */
package net.sytador.qpost.message.data

class MessageUpdateInfo(var msgSeq: Long) {

    var msg_no: String? = null
    var create_dt: String? = null
    var localCreate_dt: String? = null
    var succ_yn: String? = null
    var msg: String? = null
    var sub_msg: String? = null
    @set:JvmName("setContentsMsgProperty")
    var contentsMsg: String? = null
    fun setContentsMsg(contentsMsg: String?) { this.contentsMsg = contentsMsg }

    var mediaInfoStr: String? = null

    var mediaSendState: String? = null
}
