/*
 * Completes a group subscribe call in two steps. On a "Y" reply, inBackground deletes the selected
 * group's seq from the shared Contacts instance if it is found there. onPostExcute hides progress,
 * reloads the fragment's list view on success and then closes the custom dialog.
 */
package net.sytador.qpost.main.fragment

import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.GroupInfo
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.util.QUtil

class GroupSubscribeListener(private val selectGroup: GroupInfo, private val parentFragment: FriendsFragment) : APIListener<APIModel>() {

    override fun inBackground(apiModel: APIModel?): APIModel {
        if (QUtil.safeEqual(apiModel!!.successYN, "Y")) {
            if (QUtil.safeEqual(apiModel.successYN, "Y")) {
                try {
                    val groupSeq = selectGroup.seq
                    // Because of the lookup, a seq already absent from Contacts is left alone.
                    // Exceptions from either call are printed, and the reply is still returned.
                    if (Contacts.getInstance().findGroupByGroupSeq(groupSeq) != null) {
                        Contacts.getInstance().delGroup(groupSeq)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return apiModel
    }

    override fun onPostExcute(viewModel: APIModel?) {
        parentFragment.getViewModel()?.hideProgress()
        if (QUtil.safeEqual(viewModel!!.successYN, "Y")) {
            if (QUtil.safeEqual(viewModel.successYN, "Y")) {
                parentFragment.initListView(true)
            }
        }
        parentFragment.getViewModel().hideCustomDialog()
    }
}
