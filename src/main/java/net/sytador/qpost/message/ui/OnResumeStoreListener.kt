/*
 * Handles the server reply when a store chat room is opened or resumed. A result code of -8 or -12
 * posts a notice. Any other reply, including a null one, marks the user as joined to the store
 * talk.
 */
package net.sytador.qpost.message.ui

import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.util.MultilangUtil

class OnResumeStoreListener(private val activity : ChattingActivity) : APIListener<APIModel>() {
    override fun onPostExcute(apiModel: APIModel?) {
        try {
            // A result of -8 means the user is blocked, and the return skips the join step
            // entirely.
            val blockUser = apiModel?.resultCd == -8
            if (blockUser) {
                activity.chatModel.noticeMessage(MultilangUtil.getMultiLang(R.string.block_notice_forum_connect))
                return
            }

            // With a null apiModel both comparisons are false, so a missing reply falls through to
            // the join branch.
            val exitRoomUser = apiModel?.resultCd == -12
            if (exitRoomUser) {
                activity.chatModel.noticeMessage(MultilangUtil.getMultiLang(R.string.live_square_not_buddy_member))
            } else {
                activity.chatModel.roomInfo.setStoreTalkJoin(true)
                // The message list is loaded from offset 0 only when the chat holds no items yet,
                // so items already shown are not reloaded.
                if (activity.chatModel.checkItemExist() === false) {
                    activity.chatModel.loadMsgList(0L)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun inBackground(response: APIModel): APIModel? {
        return response
    }
}
