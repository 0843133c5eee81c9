/*
 * Groups a file path, chat model, media info, message, sequence number, gmt string and delete and
 * success flags, all of them nullable.
 */
package net.sytador.qpost.message.data

import net.sytador.qpost.data.QpostChatMediaInfo
import net.sytador.qpost.viewmodel.ChatModel

class MultiImageData(
        var path: String?,
        var chatModel: ChatModel?,
        var datainfo: QpostChatMediaInfo?,
        var messageInfo: MessageInfo?,
        var fileDelete: Boolean?,
        var isSuccess: Boolean?,
        var messageSeq: Long?,
        var gmt: String?
)
