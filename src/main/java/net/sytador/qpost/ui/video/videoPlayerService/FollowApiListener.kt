/*
 * Flips the shared player manager's follow flag after a follow API call reports success. An
 * unsuccessful reply leaves the flag as it was, so each successful call toggles it exactly once.
 */
package net.sytador.qpost.ui.video.videoPlayerService

import net.sytador.qpost.data.APIModel
import net.sytador.qpost.server.api.APIListener

internal class FollowApiListener() : APIListener<APIModel>() {

    override fun onPostExcute(content: APIModel?) {
        if (content!!.isSuccessYN) {
            VideoPlayerManager.getInstance().isFollow = !VideoPlayerManager.getInstance().isFollow
        }
    }

    override fun inBackground(content: APIModel?): APIModel? {
        return content
    }
}
