/*
 * Handles the live-cast info response for a store tweet, then opens the matching player. The
 * background step turns a successful response into cast info and returns null on failure or on any
 * exception. The post step then hides the adapter's progress and picks a route from the cast's
 * on-air flag. A "W" flag sends viewers who are neither owner nor crew to a web player page, and
 * sends owners or crew to the activity's own livecast handler. Any other flag starts the native
 * video player with the cast info and room number. Each route treats the context as a
 * StoreActivity.
 */
package net.sytador.qpost.message.adapter

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import java.io.Serializable
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.livesquare.StoreTweetInfo
import net.sytador.qpost.message.ui.square.StoreActivity
import net.sytador.qpost.message.ui.square.StoreTweetFragment
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerActivity
import net.sytador.qpost.ui.video.videoPlayerService.data.LiveCastInfo
import net.sytador.qpost.util.QUtil

class LiveCastApiListener(private val adapter: TweetAdapter, private val context: Context?, private var tweetInfo: StoreTweetInfo, private val onairNo: String?) : APIListener<LiveCastInfo>() {

    override fun inBackground(response: APIModel?): LiveCastInfo? {
        try {
            if (response != null && response.isSuccessYN) {
                val info = LiveCastInfo().get(response.resultData)
                // If the parse result is null, the !! throws here and the catch below swallows it,
                // so the method returns null.
                return info!!.data.info
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun onPostExcute(castInfo: LiveCastInfo?) {
        adapter.viewModel.hideProgress()

        if (castInfo != null) {

            // Only the exact flag "W" takes the web route, and every other value, null included,
            // falls to the native branch.
            if (QUtil.safeEqual(castInfo.getOnair_yn(), "W")) { // WEB방송
                if (!QUtil.safeEqualYn((context as StoreActivity).roomInfo?.liveSquareOwnerYn) && !(context as StoreActivity).roomInfo?.storeInfo?.isCrew()!!) {
                    // The onair_no value is read from the tweet's own URL, and an empty URL
                    // appends an empty string instead.
                    var goUrl = "/example.inc/Mobile/Live/Livecast/Player.aspx?onair_no=" + if (!TextUtils.isEmpty(tweetInfo.url)) {
                        Uri.parse(tweetInfo.url).getQueryParameter("onair_no")
                    } else {
                        ""
                    }
                    // The host is chosen from the cast owner's service nation code.
                    goUrl = QUtil.changeUrlForDeveloper(goUrl, QUtil.getSiteHostUrl(true, castInfo.getOwner_svc_nation_cd()))
                    (context as StoreActivity).gotoWebPage(goUrl, "2", StoreTweetFragment.PAGE_NO, StartActivityManager.SET_REQUEST_CODE.RELOAD_STORE_CAST_DATA.ordinal)
                } else {
                    (context as StoreActivity).onLivecast(null)
                }
            } else { // Native 방송
                // The native path copies this listener's onairNo onto the cast info before it is
                // sent as an extra.
                castInfo.setOnairNo(onairNo)

                var startActivityManager: StartActivityManager = StartActivityManager(context).activity<VideoPlayerActivity>(VideoPlayerActivity::class.java)
                // The web path uses the same request code, so the activity handles the result from
                // either player as one request.
                startActivityManager.putExtra("roomNo", (context as StoreActivity).roomNo).putExtra("live_cast_info", castInfo as Serializable)
                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.RELOAD_STORE_CAST_DATA.ordinal).start()
            }
        }
    }
}
