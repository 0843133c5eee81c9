/*
 * After an invite cancel call returns, whatever its reply, posts the initListData contacts event
 * so listeners rebuild their list data.
 */
package net.sytador.qpost.main.fragment

import net.sytador.qpost.ContactsEventBus
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.server.api.APIListener

class CancelInviteListener : APIListener<APIModel>() {
    override fun inBackground(response: APIModel?): APIModel? {
        return response
    }

    override fun onPostExcute(viewModel: APIModel?) {
        ContactsEventBus.onContactsEvent("initListData")
    }
}
