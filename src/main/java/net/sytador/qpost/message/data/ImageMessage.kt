/*
 * Builds a picture message with the full url in sub_msg, the thumbnail in msg and the media
 * dimensions.
 */
package net.sytador.qpost.message.data

import android.text.TextUtils

import net.sytador.qpost.message.util.QMessageFactory

/**
 * data_type이 QMessageFactory.QMessageDataType.PICTURE 일때 쓰인다.
 */
class ImageMessage(var url: String, var thumbNail: String? = null, var width: Int = 0, var height: Int = 0) : MessageInfo() {
    init {
        data_type = QMessageFactory.QMessageDataType.PICTURE.toString()
        sub_msg = url
        // A null or empty thumbnail leaves msg untouched.
        if (!TextUtils.isEmpty(thumbNail)) {
            msg = thumbNail!!
        }
        media_msg_width = width
        media_msg_height = height

    }
}
