/*
 * Handles the reply to changing a buddy group's member list. A "Y" success flag closes the custom
 * dialog. Any other reply reassigns the list given at construction to the expanded buddy and shows
 * a server-failure toast.
 */
package net.sytador.qpost.viewmodel

import net.sytador.qpost.R
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil

class BuddyMemberListListener(private val viewModel: BaseViewModel, private val memberViewModel: MemberViewModel, private val memberList: ArrayList<FriendInfo>) : APIListener<APIModel>() {

    override fun inBackground(model: APIModel?): APIModel? {
        return model
    }

    override fun onPostExcute(model: APIModel?) {
        viewModel.hideProgress()
        // Progress is hidden first on both paths, and the dialog stays open on failure.
        if (QUtil.safeEqual(model!!.successYN, "Y")) {
            viewModel.hideCustomDialog()
        } else {
            memberViewModel.expandBuddy!!.personList = memberList
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_acc_server))
        }
    }
}
