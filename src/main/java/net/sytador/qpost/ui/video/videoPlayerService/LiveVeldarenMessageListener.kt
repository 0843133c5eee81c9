/*
 * Records the outcome of sending a chat message. On the worker step it marks the MessageInfo as
 * sent "Y" or failed "N", and on success it takes the server's sequence number from resultMsg. The
 * main-thread step then notifies the player view.
 */
package net.sytador.qpost.ui.video.videoPlayerService

import android.text.TextUtils

import net.sytador.qpost.data.APIModel
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.server.api.APIListener

class LiveVeldarenMessageListener(private val messageInfo: MessageInfo, private val activity: VideoPlayerActivity) : APIListener<APIModel>() {
    override fun inBackground(response: APIModel?): APIModel? {
        if (response != null && response.isSuccessYN) {
            // The value stays 0 when resultMsg is empty or non-numeric, such as "abc", so the
            // message keeps its existing msg_seq.
            var msgSeq: Long = 0
            try {
                if (!TextUtils.isEmpty(response.resultMsg)) {
                    msgSeq = response.resultMsg.toLong()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (msgSeq > 0) messageInfo.msg_seq = msgSeq
            messageInfo.succ_yn = "Y"
        } else messageInfo.succ_yn = "N"

        return response
    }

    override fun onPostExcute(apiModel: APIModel?) {
        activity.playerView!!.msgNotify()
    }
}
