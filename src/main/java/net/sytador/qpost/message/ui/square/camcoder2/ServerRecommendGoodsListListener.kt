/*
 * Receives the recommended-goods reply: inBackground returns it unchanged and onPostExcute does
 * nothing with it.
 */
package net.sytador.qpost.message.ui.square.camcoder2

import net.sytador.qpost.data.APIModel
import net.sytador.qpost.server.api.APIListener

class ServerRecommendGoodsListListener() : APIListener<APIModel>() {

    override fun onPostExcute(response: APIModel) {
    }

    override fun inBackground(apiResultData: APIModel): APIModel {
        return apiResultData
    }
}
