/*
 * Ignores the API response: the background step returns null and the UI step does nothing.
 */
package net.sytador.qpost.viewmodel

import net.sytador.qpost.data.APIModel
import net.sytador.qpost.server.api.APIListener

class ChatModelShareMessageListener : APIListener<APIModel>() {
    override fun inBackground(response: APIModel?): APIModel? {
        return null
    }

    override fun onPostExcute(response: APIModel?) {
    }
}
