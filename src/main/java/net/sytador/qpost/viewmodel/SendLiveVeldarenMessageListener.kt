/*
 * Processes the server's reply to sending a live-forum message. In the background, a successful
 * reply supplies the server's message number from resultMsg, the message is inserted into the chat
 * model, and succ_yn is set to "Y". Otherwise succ_yn is set to "N". On the main thread, failure
 * codes -92 and -98 show alert dialogs, and the last list item is refreshed in every case.
 */
package net.sytador.qpost.viewmodel

import android.text.TextUtils

import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.util.MultilangUtil

class SendLiveVeldarenMessageListener(private val messageInfo: MessageInfo, private val chatModel: ChatModel) : APIListener<APIModel>() {

    override fun inBackground(response: APIModel?): APIModel? {
        // A null response or a failed response leaves this "N", and it is written to the message
        // below.
        var succYn = "N"

        response?.let {
            if (response.isSuccessYN) {
                var mesageNo = 0L
                try {
                    // resultMsg is parsed as a long. Non-numeric text such as "abc" is logged and
                    // leaves 0, so only a positive number replaces the local msg_seq.
                    if (!TextUtils.isEmpty(response.resultMsg))
                        mesageNo = response.resultMsg.toLong()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (mesageNo > 0)
                    messageInfo.msg_seq = mesageNo

                // The message is inserted even when no usable number came back, keeping its
                // existing msg_seq.
                chatModel.insertSendMessage(messageInfo)
                succYn = "Y"
            }
        }

        messageInfo.succ_yn = succYn

        return response
    }

    override fun onPostExcute(apiModel: APIModel?) {
        apiModel?.let {
            if (!apiModel.isSuccessYN) {
                val dialogBuilder = CustomDialog.Builder()

                // Failure codes other than -92 and -98 show no dialog.
                when (apiModel.resultCd) {
                    -92 -> {
                        // Code -92 also turns off Qlist content use before the alert is shown.
                        chatModel.setUseQlistContent(false)
                        dialogBuilder.Type(CustomDialog.TYPE.ALERT).Message(MultilangUtil.getMultiLang(R.string.can_not_send_banner_that_limit_cnt_room))
                        chatModel.showCustomDialog(dialogBuilder)
                    }
                    -98 -> {
                        // 스티커톡 한도 초과
                        dialogBuilder.Type(CustomDialog.TYPE.ALERT)
                                .Message(String.format(MultilangUtil.getMultiLang(R.string.alert_msg_sticker_limit), apiModel.resultMsg))
                        // resultMsg fills the placeholder in the localized sticker-limit message.
                        chatModel.showCustomDialog(dialogBuilder)
                    }
                }
            }
        }

        // Refreshes the item at itemCount - 1 after every reply, including a failed one or a null
        // apiModel.
        chatModel.notifyItemChange(chatModel.itemCount - 1)
    }
}
