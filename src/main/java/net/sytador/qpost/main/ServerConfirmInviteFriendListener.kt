/*
 * Completes acceptance of a friend invitation. When the server answers with successYN equal to
 * "Y", the background step moves the friend from the invitation list to the friend list. The UI
 * step then hides progress, shows a confirmation toast and re-requests the invitation list.
 */
package net.sytador.qpost.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.sytador.qpost.R
import net.sytador.qpost.adapter.RequestQFriendListAdapter
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil

class ServerConfirmInviteFriendListener internal constructor(private val friendInfo: FriendInfo, private val activity: MainActivity, private val adapter: RequestQFriendListAdapter, private val recyclerView: RecyclerView, private val emptyView: View) : APIListener<Void?>() {

    override fun inBackground(response: APIModel?): Void? {
        // The response must be non-null here, since !! throws on null.
        if (QUtil.safeEqual(response!!.successYN, "Y")) {
            try {
                Contacts.getInstance().removeInvitationFriendList(friendInfo)
                Contacts.getInstance().addNewFriend(friendInfo)
            } catch (e: Exception) {
            }
        }
        return null
    }

    /**
     * inBackground always returns null, so this step runs the same way whether or not the server
     * confirmed.
     */
    override fun onPostExcute(aVoid: Void?) {
        activity.viewModel?.hideProgress()
        val text = String.format(MultilangUtil.getMultiLang(R.string.request_qfreind_contirm), friendInfo.name)
        ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, text)
        activity.requestGetInvitationFriendList(adapter, recyclerView, emptyView)
    }
}
