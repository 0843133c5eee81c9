/*
 * Handles the server reply to blocking a friend. A successful reply shows a centered toast with
 * the friend's name, then reloads the address book and resyncs the member fragment once loading
 * finishes. A null or unsuccessful reply shows a server-failure toast instead.
 */
package net.sytador.qpost.viewmodel

import net.sytador.qpost.R
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.ToastUtil

class BlockResultListener(private val viewModel: BaseViewModel, private val data: FriendInfo, private val memberViewModel: MemberViewModel) : APIListener<APIModel>() {

    override fun inBackground(model: APIModel?): APIModel? {
        return model
    }

    override fun onPostExcute(model: APIModel?) {
        viewModel.hideProgress()
        if (model != null && model.isSuccessYN) {
            val msg = String.format(MultilangUtil.getMultiLang(R.string.blocked_success), data.name)
            ToastUtil.showToastCenter(msg)
            val contacts = Contacts.getInstance()
            // The fragment is optional, so the callback does nothing when none is attached.
            contacts.loadAddressBook { memberViewModel.fragment?.afterSyncMethod() }

        } else {
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_acc_server))
        }
    }
}
