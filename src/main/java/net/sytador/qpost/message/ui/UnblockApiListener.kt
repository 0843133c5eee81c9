/*
 * Handles the server reply to an unblock request. It always hides the progress indicator, and on
 * success it clears the room's block flag, hides the block banner, restores the bottom input area
 * and announces the unblocked member.
 */
package net.sytador.qpost.message.ui

import android.view.View

import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.ToastUtil

class UnblockApiListener(private val activity: ChattingActivity) : APIListener<APIModel>() {

    override fun onPostExcute(response: APIModel?) {
        activity.viewModel.hideProgress()
        // A null reply and a reply that is not successful both show the same server-failure toast.
        if (response != null && response.isSuccessYN) {
            activity.currentRoomInfo!!.block_yn = "N"
            activity.binding.blockLayout.setVisibility(View.GONE)
            activity.showBottomLayout()
            val multiLang: String = MultilangUtil.getMultiLang(R.string.unblocked_success)
            // The name comes from index 1 of the member list, so that list must hold at least two
            // members.
            val s: String = String.format(multiLang, activity.currentRoomInfo!!.chatMembers!![1].name)
            ToastUtil.showToastCenter(s)
        } else {
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_acc_server))
        }
    }

    override fun inBackground(response: APIModel): APIModel? {
        return response
    }

}
