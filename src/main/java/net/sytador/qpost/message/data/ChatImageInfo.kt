/*
 * Holds one chat image's URLs, size, sender, date and message number.
 */
package net.sytador.qpost.message.data

class ChatImageInfo {

    var version: String = ""
    var imageUrl: String? = null
    var thumbnailImageUrl: String? = null
    var msgNo: Int = 0
    var imgDate: String? = null
        get() {
            // A null is replaced by an empty string on read and stored back, so this getter never
            // returns null; imgSenderName works the same way.
            if (field == null) field = ""
            return field
        }
    var imgSenderName: String? = null
        get() {
            if (field == null) field = ""
            return field
        }
    var viewSeq: String? = null

    var media_msg_width: Int = 0
    var media_msg_height: Int = 0
    var isSendImage: Boolean = true

    var imgLink: String? = null
}
