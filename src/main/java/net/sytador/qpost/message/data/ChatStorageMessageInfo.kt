package net.sytador.qpost.message.data

/**
 * One stored chat message of the message_storage table (MessageStorageTable).
 */
class ChatStorageMessageInfo {
    var msg_type: String? = null
    var msg: String? = null
    var create_dt: String? = null
    var change_dt: String? = null
}
