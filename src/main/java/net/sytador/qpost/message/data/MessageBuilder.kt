/*
 * The outer class only serves as a namespace for Builder. Each chained call writes one field of a
 * working MessageInfo and returns the same builder. build hands back that instance itself, so
 * later builder calls still change it.
 */
package net.sytador.qpost.message.data

import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.util.QMessageFactory
import net.sytador.qpost.viewmodel.ChatModel

class MessageBuilder {

    class Builder {
        /**
         * The setter gets a different JVM name so setDataType below does not clash with it;
         * message and subMessage follow the same pattern. These setters only store into the
         * builder's own properties, while dataType(...), Message(...) and SubMessage(...) write
         * into messageInfo.
         */
        @set:JvmName("setDataTypeProperty")
        var dataType: QMessageFactory.QMessageDataType? = null
        @set:JvmName("setMessageProperty")
        var message: String? = null
        @set:JvmName("setSubMessageProperty")
        var subMessage: String? = null
        fun setDataType(dataType: QMessageFactory.QMessageDataType?) { this.dataType = dataType }
        fun setMessage(message: String?) { this.message = message }
        fun setSubMessage(subMessage: String?) { this.subMessage = subMessage }

        var roomInfo: RoomInfo? = null
        var storeTalkInterface: ChatModel.StoreTalkMessage? = null
        var emoticonText: String? = null
        var messageForSend: String? = null

        var isHidden: Boolean = false

        /**
         * Starts as a fresh MessageInfo. If MessageInfo(null) is passed first, any later chained
         * setter throws at its !!.
         */
        private var messageInfo: MessageInfo? = MessageInfo()

        fun dataType(type: QMessageFactory.QMessageDataType?): Builder {
            messageInfo!!.data_type = type?.toString()
            return this
        }

        fun Message(message: String): Builder {
            messageInfo!!.msg = message
            return this
        }

        fun SubMessage(subMessage: String?): Builder {
            messageInfo!!.sub_msg = subMessage
            return this
        }

        fun ContentsMessage(contentsMessage: String?): Builder {
            messageInfo!!.contents_msg = contentsMessage
            return this
        }

        /**
         * Replaces the working object, so fields set earlier on the old one are lost. Call it
         * before the other setters when editing an existing message.
         */
        fun MessageInfo(messageInfo: MessageInfo?): Builder {
            this.messageInfo = messageInfo
            return this
        }

        fun build(): MessageInfo? {
            return messageInfo
        }
    }
}
