/*
 * Finishes a group link update. The reply is reduced to the first entry of its parsed group list.
 * Then the progress indicator is hidden if a view model was given, contacts are refreshed, and the
 * selected group takes the server's room number. When that number is non-empty, the room's badge
 * entry is dropped and a live chat screen opens with the room number, shop name and new-message
 * flag.
 */
package net.sytador.qpost.main.fragment

import android.text.TextUtils
import net.sytador.qpost.address.data.GroupInfo
import net.sytador.qpost.address.data.ServerGroupInfo
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.message.manager.QMessageManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.viewmodel.BaseViewModel
import net.sytador.qpost.viewmodel.GroupViewModel

class BuddyLinkUpdateListener(val viewModel: BaseViewModel?, val parentFragment: FriendsFragment, val selectGroup: Any) : APIListener<ServerGroupInfo?>() {

    override fun inBackground(apiModel: APIModel): ServerGroupInfo? {
        val servergi = ServerGroupInfo.getListData(apiModel)
        // A null list yields null, which skips the whole room update in onPostExcute.
        return if (servergi != null) {
            servergi[0]
        } else {
            null
        }
    }

    override fun onPostExcute(serverGroupInfo: ServerGroupInfo?) {
        viewModel?.hideProgress()

        parentFragment.notifyContacts()

        if (serverGroupInfo != null) {
            (selectGroup as GroupInfo).setRoomNumber(serverGroupInfo.roomNumber)

            if (!TextUtils.isEmpty(serverGroupInfo.roomNumber)) {
                // A failure while removing the badge is printed and does not stop the chat from
                // opening.
                try {
                    GroupViewModel.Companion.getBadgeGroup().remove((selectGroup as GroupInfo).getRoomNumber())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val serviceGroupParam = HashMap<String, String>()
                serviceGroupParam["room_no"] = (selectGroup as GroupInfo).getRoomNumber()
                serviceGroupParam["shop_name"] = (selectGroup as GroupInfo).getName()
                // The flag is sent as "Y" or "N", so a group with new messages sends new_msg_yn=Y.
                serviceGroupParam["new_msg_yn"] = if ((selectGroup as GroupInfo).isNew_msg_yn) "Y" else "N"
                QMessageManager.goLiveVeldaren(parentFragment.context, serviceGroupParam, null)
            }
        }
    }
}
