/*
 * Ignores the content of the server reply and, whatever its outcome, posts the "initListData"
 * contacts event.
 */
package net.sytador.qpost.viewmodel

import net.sytador.qpost.ContactsEventBus
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.server.api.APIListener

class MemberActionSyncListener : APIListener<APIModel>() {

    override fun inBackground(model: APIModel?): APIModel? {
        return model
    }

    override fun onPostExcute(model: APIModel?) {
        ContactsEventBus.onContactsEvent("initListData")
    }
}
