package net.sytador.qpost.message.ui.square

import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import java.io.Serializable
import java.util.Collections
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.message.data.livesquare.StoreInfo.TabInfo
import net.sytador.qpost.message.data.livesquare.StoreTweetInfo
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerActivity
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerManager
import net.sytador.qpost.ui.video.videoPlayerService.data.LiveCastInfo
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity

// Excerpt of StoreActivity: the tab click handling, tab selection helpers,
// direct navigation to the room's video, tweet or web page, and starting
// the small video player. Members declared in other parts are listed below.
//   fun getBinding(): StoreBinding
//   fun getTabIconDrawable(tab: StoreInfo.TabInfo): Int
//   fun goChatting()
//   fun setSelectTab(pos: Int, isClick: Boolean)
//   fun showFloatingBanner()
//   fun getPageNo(): String
//   fun getNationCode(): String
//   fun gotoWebPage(url: String, openPageType: String, pageNo: String, requestCode: Int)
//   fun onLivecast(view: View?)
//   class StoreTabListAdapter : RecyclerAdapter<StoreTabListAdapter.StoreTabListHolder, StoreInfo.TabInfo>
//   class StorePagerAdapter
class StoreActivity : ViewModelActivity() {
    private var beforeTabView: View? = null
    private var isClosedBanner = false
    var isStartVideo = false
    private var isMoveShopMenu = false

    @JvmField
    var roomInfo: RoomInfo? = null
    @JvmField
    var storeInfo: StoreInfo? = null
    private var tabListAdapter: StoreTabListAdapter? = null
    private var pagerAdapter: StorePagerAdapter? = null
    var liveCastInfo: LiveCastInfo? = null
    private var tabPosition = 0
    private var tempTabList: ArrayList<TabInfo>? = null

    private fun directMove() {
        if (roomInfo != null && !TextUtils.isEmpty(roomInfo!!.tweetUrl) && !isMoveShopMenu) {
            val tweetUrl = roomInfo!!.tweetUrl
            // Livecast player URLs are handled before the onair_no check: crew members open the
            // live cast screen, others open the web player on this nation's host.
            if (tweetUrl!!.contains("/gmkt.inc/Mobile/Live/Livecast/Player.aspx")) {
                if (QUtil.safeEqualYn(roomInfo!!.storeInfo?.crewYn)) {
                    onLivecast(null)
                } else {
                    val livePlayUrl = QUtil.changeUrlForDeveloper(roomInfo!!.tweetUrl, QUtil.getSiteHostUrl(false, nationCode))
                    gotoWebPage(livePlayUrl, "2", pageNo, StartActivityManager.SET_REQUEST_CODE.STORE_RELOAD_DATA.ordinal)
                }
                // The tweet URL is cleared after use so a later call does not repeat the same
                // navigation.
                roomInfo!!.tweetUrl = ""
                isMoveShopMenu = false
                return
            }

            // The room's own onairNo wins; the URL's onair_no query parameter is only a fallback.
            var onAirNo = roomInfo!!.onairNo
            if (TextUtils.isEmpty(onAirNo)) {
                onAirNo = Uri.parse(roomInfo!!.tweetUrl).getQueryParameter("onair_no")
            }
            if (!TextUtils.isEmpty(onAirNo)) {
                if (roomInfo!!.liveCastInfo != null) {
                    roomInfo!!.liveCastInfo?.onairNo = onAirNo
                    if (VideoPlayerManager.getInstance().castInfo() != null) {
                        val playingOnAirNo = VideoPlayerManager.getInstance().onairNo
                        // When the player already has a cast with the same on-air number, nothing
                        // is started, which avoids reopening the running broadcast. The URL stays
                        // set in this case.
                        if (QUtil.safeEqual(playingOnAirNo, roomInfo!!.liveCastInfo?.onairNo))
                            return
                    }
                    StartActivityManager(this)
                        .activity(VideoPlayerActivity::class.java)
                        .putExtra("roomNo", roomInfo!!.room_no)
                        .putExtra("live_cast_info", roomInfo!!.liveCastInfo as Serializable)
                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.STORE_RELOAD_DATA.ordinal)
                        .start()
                    // Cleared only after the player is started, so the second branch below does
                    // not start it again.
                    roomInfo!!.onairNo = ""
                    roomInfo!!.tweetUrl = ""
                    isStartVideo = true
                }
                isMoveShopMenu = false
                // A non-empty on-air number always ends here, even without liveCastInfo, so such a
                // URL never falls through to the web page.
                return
            }

            var type = ""
            // Only the first last message picks the page type: "O" and "S" map to their own page
            // numbers, and any other type passes an empty string.
            if (roomInfo!!.tweetLastMessages.isNotEmpty() && roomInfo!!.tweetLastMessages.size > 0) {
                val storeTweetInfo: StoreTweetInfo = roomInfo!!.tweetLastMessages[0]
                if (QUtil.safeEqual(storeTweetInfo.type, "O")) {
                    type = "2337"
                } else if (QUtil.safeEqual(storeTweetInfo.type, "S")) {
                    type = "2338"
                }
            }
            gotoWebPage(roomInfo!!.tweetUrl, "2", type, StartActivityManager.SET_REQUEST_CODE.STORE_RELOAD_DATA.ordinal)
            roomInfo!!.tweetUrl = ""
            isMoveShopMenu = false
            return
        }

        // Without a tweet URL, the video opens only when onair_yn is explicitly "Y" or "N"; any
        // other value or an empty onairNo does nothing.
        if (roomInfo != null && roomInfo!!.liveCastInfo != null && !TextUtils.isEmpty(roomInfo!!.onairNo)
                && (roomInfo!!.liveCastInfo!!.onair_yn == "Y" || roomInfo!!.liveCastInfo!!.onair_yn == "N")) {
            if (roomInfo?.liveCastInfo != null) {
                roomInfo?.liveCastInfo?.onairNo = roomInfo!!.onairNo
            }
            StartActivityManager(this)
                .activity(VideoPlayerActivity::class.java)
                .putExtra("roomNo", roomInfo!!.room_no)
                .putExtra("live_cast_info", roomInfo!!.liveCastInfo as Serializable)
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.STORE_RELOAD_DATA.ordinal)
                .start()
            roomInfo!!.onairNo = ""
            roomInfo!!.tweetUrl = ""
        }
        isMoveShopMenu = false
    }

    private fun playSmallVideo() {
        try {
            // An onair_no of "0" means no broadcast to preview. An empty onairInfo list or a null
            // storeInfo throws here and is caught below, so nothing plays.
            if (!QUtil.safeEqual(storeInfo!!.onairInfo[0].onair_no, "0")) {
                val onairNo = storeInfo!!.onairInfo[0].onair_no
                viewModel.showProgress()
                VeldarenAPI.requestToServerGetLiveCastInfo(onairNo, object : APIListener<LiveCastInfo>() {
                    override fun inBackground(response: APIModel?): LiveCastInfo? {
                        try {
                            if (response != null && response.isSuccessYN)
                                // Parse failures are swallowed and return null, so the callback
                                // only hides the progress indicator.
                                return LiveCastInfo().get(response.resultData).data.info
                        } catch (e: Exception) {
                        }
                        return null
                    }

                    override fun onPostExcute(resultObject: LiveCastInfo?) {
                        viewModel.hideProgress()
                        if (resultObject != null) {
                            resultObject.onairNo = onairNo
                            liveCastInfo = resultObject
                            if (QUtil.safeEqualYn(resultObject.onair_yn)) {
                                // Owners never get the preview, and neither do broadcasts with no
                                // video URL.
                                if (!(QUtil.safeEqualYn(storeInfo!!.ownerYn) || TextUtils.isEmpty(resultObject.videoUrl))
                                        && liveCastInfo != null) {
                                    // isStartVideo stops a second start once the full player was
                                    // opened from directMove or a preview already began.
                                    if (!isStartVideo) {
                                        if (VideoPlayerManager.getInstance().isPlayService) {
                                            // A running service with another URL is stopped first,
                                            // so the check below then sees it idle and loads this
                                            // stream; the same URL keeps playing untouched.
                                            if (!QUtil.safeEqual(liveCastInfo!!.videoUrl, VideoPlayerManager.getInstance().videoUrl)) {
                                                VideoPlayerManager.getInstance().stopPlayService()
                                                VideoPlayerManager.getInstance().stopPlay()
                                            }
                                        }

                                        if (!VideoPlayerManager.getInstance().isPlayService) {
                                            VideoPlayerManager.getInstance().liveCastInfo = liveCastInfo
                                            VideoPlayerManager.getInstance().initializePlayer(liveCastInfo!!.videoUrl, 0L, false)
                                            VideoPlayerManager.getInstance().playSmallPlayWithMute()
                                        }

                                        isStartVideo = true
                                    }
                                }
                            }
                        }
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun checkOverLayPermission(): Boolean {
        // Below API 23 the overlay permission is granted at install, so only newer versions need
        // the runtime check.
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this)
    }

    fun onClickTab(v: View?) {
        if (v?.tag != null && v.tag is TabInfo) {
            val tabInfo = v.tag as TabInfo

            if (tabInfo.type == TabInfo.TYPE.LIVEDESK.type) {
                if (storeInfo != null) {
                    // The live desk opens only for owners, followers or buddy rooms; others get a
                    // toast and the tab selection is unchanged.
                    if (!storeInfo!!.isOwnerOrFollow && !storeInfo!!.isBuddyRoom) {
                        ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.only_fellow_can_join_talk_page))
                        return
                    }

                    goChatting()
                }
                return
            }
        }

        if (v is RelativeLayout) {
            try {
                val selectTabInfo: TabInfo?
                if (v.tag != null) {
                    binding.firstIcon.isSelected = false
                    binding.secondIcon.isSelected = false
                    binding.thirdIcon.isSelected = false
                    binding.forthIcon.isSelected = false
                    binding.fifthIcon.isSelected = false

                    v.isSelected = true

                    selectTabInfo = v.tag as TabInfo
                    setSelectTab(getTabIndexByPosition(selectTabInfo.position), true)
                    binding.tablistRecyclerview.visibility = View.GONE

                } else if (binding.tablistRecyclerview.visibility == View.GONE) {
                    binding.tablistRecyclerview.visibility = View.VISIBLE
                    binding.floatingBanner.visibility = View.GONE
                    v.isSelected = true
                } else {
                    binding.tablistRecyclerview.visibility = View.GONE

                    // When the list closes without a choice, the icon of the previously shown tab
                    // is selected again.
                    setCurrentSelectedPosition(tabPosition)

                    // 모달창 닫았을때 배너가 열려있으면 배너열기
                    if (storeInfo != null && storeInfo!!.floating != null && storeInfo!!.floating.isNotEmpty()) {
                        // The banner returns only if the user has not closed it.
                        if (!isClosedBanner) {
                            showFloatingBanner()
                        }
                    }

                    v.isSelected = false
                }
            } catch (e: Exception) {
            }

        } else if (v is LinearLayout) {
            if (v.getTag() != null) {
                val tmpTabInfo = v.getTag() as TabInfo?
                var tmpPosition = tmpTabInfo!!.position

                var selectTabInfo: TabInfo? = null
                if (tempTabList != null) {
                    for (tabInfo in tempTabList!!) {
                        if (tabInfo.position == tmpPosition) {
                            selectTabInfo = tabInfo
                            break
                        }
                    }
                }

                if (selectTabInfo != null) {
                    binding.forthIcon.visibility = View.VISIBLE
                    binding.forthIconText.text = selectTabInfo.tabName
                    binding.forthIconImg.setImageResource(getTabIconDrawable(selectTabInfo))
                    binding.forthIcon.tag = selectTabInfo

                    // The selected overflow tab is swapped into index 3, the fourth bottom slot
                    // that was just relabelled, so the slot shows the same tab the pager's fourth
                    // page holds.
                    Collections.swap(tempTabList!!, 3, tempTabList!!.indexOf(selectTabInfo))
                    // Everything from index 4 on is the overflow list; it is re-sorted by position
                    // so the tab pushed out of slot 3 returns to its original order, e.g.
                    // positions [7,5,6] become [5,6,7].
                    val copyList = ArrayList<TabInfo>(tempTabList!!.subList(4, tempTabList!!.size))
                    if (copyList.size > 1) {
                        copyList.sortBy { it.position }
                    }

                    // Removing and re-appending the sorted entries leaves indices 0 to 3 untouched
                    // and keeps the tail in the same order the overflow adapter shows.
                    for (info in copyList) {
                        tempTabList!!.remove(info)
                    }
                    tempTabList!!.addAll(copyList)

                    if (tabListAdapter != null) {
                        tabListAdapter!!.setData(copyList)
                        tabListAdapter!!.notifyDataSetChanged()
                    }
                    if (pagerAdapter != null) {
                        pagerAdapter!!.setInitData(tempTabList!!)
                    }
                }

                binding.firstIcon.isSelected = false
                binding.secondIcon.isSelected = false
                binding.thirdIcon.isSelected = false
                binding.forthIcon.isSelected = true
                binding.fifthIcon.isSelected = false

                binding.tablistRecyclerview.visibility = View.GONE
                beforeTabView = null
                // Index 3 is hard-coded because the chosen overflow tab was swapped into that
                // index above; if no matching tab was found, the previous fourth tab stays
                // selected.
                setSelectTab(3, true)
            }
        }
    }

    private fun getTabIndexByPosition(position: Int) : Int {
        // Falls back to the raw position when the list is null or has no tab with that position,
        // so the caller gets a pager index even before tempTabList is filled.
        var tempPosition = position
        if (tempTabList != null) {
            for (tabInfo in tempTabList!!) {
                if (tabInfo.position == position) {
                    tempPosition = tempTabList!!.indexOf(tabInfo)
                    break
                }
            }
        }
        return tempPosition
    }

    private fun setCurrentSelectedPosition(pos: Int) {
        // Only sets a selection and never clears one; callers clear all five icons first where
        // needed. Values outside 0 to 4 select nothing.
        if (pos == 0) binding.firstIcon.isSelected = true
        if (pos == 1) binding.secondIcon.isSelected = true
        if (pos == 2) binding.thirdIcon.isSelected = true
        if (pos == 3) binding.forthIcon.isSelected = true
        if (pos == 4) binding.fifthIcon.isSelected = true
    }
}
