/*
 * Completes a block request on a pending friend invitation. On success the block flag is flipped
 * in the background step. The UI step then removes the friend from the invitation list, resets the
 * checked-member state, shows a toast naming the friend and re-requests the invitation list;
 * otherwise it shows a server-failure toast.
 */
package net.sytador.qpost.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.sytador.qpost.R
import net.sytador.qpost.adapter.RequestQFriendListAdapter
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.manager.CheckedMemberManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.ToastUtil

class ServerBlockFriendListener internal constructor(private val friendInfo: FriendInfo, private val activity: MainActivity, private val adapter: RequestQFriendListAdapter, private val recyclerView: RecyclerView, private val emptyView: View) : APIListener<APIModel?>() {

    override fun inBackground(response: APIModel?): APIModel? {
        if (response != null && response.isSuccessYN) {
            // Toggles rather than sets, so a friend already marked blocked ends up unblocked.
            friendInfo.setIsBlock(!friendInfo.isBlock)
        }
        return response
    }

    override fun onPostExcute(response: APIModel?) {
        activity.viewModel?.hideProgress()
        if (response != null && response.isSuccessYN) {
            try {
                Contacts.getInstance().removeInvitationFriendList(friendInfo)
                CheckedMemberManager.getInstance().init()
            } catch (e: Exception) {
            }
            val text = String.format(MultilangUtil.getMultiLang(R.string.request_qfreind_block), friendInfo.name)
            ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, text)
            activity.requestGetInvitationFriendList(adapter, recyclerView, emptyView)
        } else {
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_acc_server))
        }
    }
}
