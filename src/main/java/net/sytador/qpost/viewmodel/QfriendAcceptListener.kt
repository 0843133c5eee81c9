/*
 * Handles the server's reply to accepting a friend invite shown as a chat message. inBackground
 * parses the result and, when successYn is "Y", marks the invite "A", stores its JSON on the
 * message and in MessageTable, and returns that JSON. onPostExcute then hides the progress
 * indicator and refreshes the item at the given position, whatever the outcome.
 */
package net.sytador.qpost.viewmodel

import com.google.gson.Gson

import net.sytador.qpost.data.APIModel
import net.sytador.qpost.database.table.MessageTable
import net.sytador.qpost.message.data.DefaultResultInfo
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.server.APIManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.util.QUtil

class QfriendAcceptListener(private val messageInfo: MessageInfo, private val chatModel: ChatModel, private val position: Int) : APIListener<String>() {

    override fun inBackground(response: APIModel?): String? {
        var jsonString: String? = null
        response?.let {
            if (response.resultData != null) {
                try {
                    val resultInfo = APIManager.getDataArray(response.resultStr, DefaultResultInfo::class.java)

                    // A null result, or any successYn other than "Y", leaves the message untouched
                    // and returns null.
                    if (resultInfo != null && QUtil.safeEqual(resultInfo.successYn, "Y")) {

                        val inviteMessageData = checkNotNull(messageInfo.inviteMessageData)
                        inviteMessageData.invite_state = "A"
                        jsonString = Gson().toJson(inviteMessageData)
                        messageInfo.invite_message = jsonString

                        MessageTable.updateChatDbMessageInfo(messageInfo.msg_seq.toString(), "invite_message", messageInfo.invite_message)
                    }

                } catch (e: Exception) {
                }
            }
        }
        // Exceptions are swallowed. If one is thrown after jsonString is set, for example by the
        // database update, the JSON is still returned even though the save failed.
        return jsonString
    }

    /**
     * The jsonString argument is not read. The progress hide and the item refresh happen on
     * success and failure alike.
     */
    override fun onPostExcute(jsonString: String?) {
        chatModel.hideProgress()
        chatModel.notifyItemChange(position)
    }
}
