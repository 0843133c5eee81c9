/*
 * Handles the server reply to a booth follow or unfollow request on the main thread; the
 * background step passes the response through unchanged. It hides the progress indicator and, on
 * success, flips the follow flag held by VideoPlayerManager and restyles the given TextView to
 * match.
 */
package net.sytador.qpost.ui.video.videoPlayerService

import android.widget.TextView

import androidx.core.content.ContextCompat

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil

class BoothFollowListener(private val activity: VideoPlayerActivity, private val setBoothFollowingState: TextView?) : APIListener<APIModel>() {
    override fun inBackground(response: APIModel?): APIModel? {
        return response
    }

    override fun onPostExcute(response: APIModel?) {
        activity.viewModel.hideProgress()

        if (response!!.isSuccessYN) {
            // The flag is inverted rather than read from the response, so each successful reply
            // reverses whatever state was held before the request.
            VideoPlayerManager.getInstance().isFollow = !VideoPlayerManager.getInstance().isFollow
            // When now following, the label offers to cancel, in red; otherwise it offers to
            // follow, in the theme color.
            if (VideoPlayerManager.getInstance().isFollow) {
                setBoothFollowingState!!.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_live_follow_off_edit, 0, 0, 0)
                setBoothFollowingState!!.text = MultilangUtil.getMultiLang(R.string.cancel_follow_booth)
                setBoothFollowingState!!.setTextColor(QUtil.colorStringCheck("#ff4141"))
            } else {
                setBoothFollowingState!!.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_live_follow_edit, 0, 0, 0)
                setBoothFollowingState!!.text = MultilangUtil.getMultiLang(R.string.follow_booth)
                setBoothFollowingState!!.setTextColor(ContextCompat.getColor(Veldaren.getInstance(), R.color.app_theme_color))
            }
        }
    }
}
