/*
 * Reports the result of updating a buddy's member list. The progress indicator hides first. A "Y"
 * reply closes the custom dialog. A reply whose successYN is not "Y" restores memberList into the
 * expanded buddy and shows a centered server-failure toast.
 */
package net.sytador.qpost.main.fragment

import net.sytador.qpost.R
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil

class BuddyPersonUpdateListener(val parentFragment: FriendsFragment, val memberList: ArrayList<FriendInfo>) : APIListener<APIModel>() {

    override fun inBackground(response: APIModel?): APIModel? {
        return response
    }

    override fun onPostExcute(apiModel: APIModel?) {
        parentFragment.viewModel.hideProgress()

        if (QUtil.safeEqual(apiModel!!.successYN, "Y")) {
            parentFragment.viewModel.hideCustomDialog()
        } else {
            // memberList is the list given at construction, so the caller decides what is put
            // back.
            parentFragment.memberViewModel.expandBuddy!!.setPersonList(memberList)
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_acc_server))
        }
    }
}
