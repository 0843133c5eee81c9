package net.sytador.qpost.message.ui.square

import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import java.util.HashMap
import net.sytador.qpost.R
import net.sytador.qpost.data.PageInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.message.manager.QMessageManager
import net.sytador.qpost.message.ui.ChattingActivity
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.view.MameMonEventView
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.GroupViewModel

class StoreActivity : ViewModelActivity() {

    @JvmField
    var roomInfo: RoomInfo? = null

    @JvmField
    var storeInfo: StoreInfo? = null

    private var pagerAdapter: StorePagerAdapter? = null

    private var tabPosition = 0

    private var lastPageNo: String? = null

    private var isGetTweetList = false

    private var shopmenuSelectedAdapter: ShopMenuSelectedItemListAdapter? = ShopMenuSelectedItemListAdapter()

    private var tabListAdapter: StoreTabListAdapter? = null

    private var isOpenSide = false

    private var isClosedBanner = false

    private var loginRunView: Runnable? = null

    private var isStoreTalkClick = false

    private var hasShareMessage = false

    fun onFollowListView(v: View) {
        // Community rooms show the member list instead; other rooms open the follower list only
        // once followerCount is known.
        if (QUtil.safeEqual(storeInfo?.livesquareSubType, StoreInfo.COMMUNITY)) {
            onMemberList(v)
        } else if (storeInfo != null && storeInfo!!.followerCount != null) {
            StartActivityManager(this).activity(FollowListActivity::class.java)
                .putExtra("room_no", storeInfo!!.getRoomNumber())
                .putExtra("follower_cnt", storeInfo!!.followerCount)
                .putExtra("store_name", storeInfo!!.getRoomName())
                .putExtra("owner_yn", storeInfo!!.ownerYn).start()
        }
    }

    private fun setMamemonBanner(view: View?, storeInfo: StoreInfo?, isMamemonEvent: Boolean) {
        if (view != null) {
            val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            if (storeInfo != null) {
                val dpTop: String
                val dpLeft: String
                if (isMamemonEvent) {
                    dpTop = storeInfo.getMamemonEventData().getDpTop()
                    dpLeft = storeInfo.getMamemonEventData().getDpLeft()
                } else {
                    dpTop = storeInfo.getMamemonEventVeldarenData().getDpTop()
                    dpLeft = storeInfo.getMamemonEventVeldarenData().getDpLeft()
                }
                var topRule = Gravity.TOP
                var leftMargin = dpToPixel(5)
                val rightMargin = dpToPixel(5)
                var topMargin = dpToPixel(5)
                var bottomMargin = dpToPixel(5)

                //dp_top '-1' 이면 "top" ,'-2'이면 center, '-3'이면 "bottom"
                if (QUtil.safeEqual(dpTop, "-1")) {
                    topRule = RelativeLayout.ALIGN_PARENT_TOP
                    topMargin = dpToPixel(70)

                } else if (QUtil.safeEqual(dpTop, "-2")) {
                    topRule = RelativeLayout.CENTER_VERTICAL

                } else if (QUtil.safeEqual(dpTop, "-3")) {
                    topRule = RelativeLayout.ALIGN_PARENT_BOTTOM
                    bottomMargin = dpToPixel(30)
                }
                //dp_left '-1' 이면 "left" ,'-2'이면 center, '-3'이면 "right"
                val leftRule = if (QUtil.safeEqual(dpLeft, "-1")) {
                    RelativeLayout.ALIGN_PARENT_LEFT
                } else if (QUtil.safeEqual(dpLeft, "-2")) RelativeLayout.CENTER_HORIZONTAL else RelativeLayout.ALIGN_PARENT_RIGHT

                // Both the cast and the roomInfo dereference happen inside the try, so a wrong
                // view type or a missing roomInfo only prints a trace and leaves the banner
                // without content.
                try {
                    layoutParams.addRule(topRule)
                    layoutParams.addRule(leftRule)
                    layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)

                    view.setLayoutParams(layoutParams)

                    if (isMamemonEvent) {
                        (view as MameMonEventView).show(storeInfo.getMamemonEventData(), roomInfo!!.getSquareRoomNo())
                    } else {
                        (view as MameMonEventView).show(storeInfo.getMamemonEventVeldarenData(), roomInfo!!.getSquareRoomNo())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    fun goSellerShop(v: View?) {
        if (isOpenSide) {
            binding.drawerLayout.closeDrawers()
        }
        gotoWebPage(storeInfo!!.seller_shop_url, "2", this.pageNo, StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal)
    }

    /**
     * Converts using the current screen density; 5dp becomes 15px at density 3.0. The fraction is
     * truncated, not rounded.
     */
    private fun dpToPixel(dp: Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), getResources().getDisplayMetrics()).toInt()
    }

    fun sendPvLog(page_No: String?) {
        if (!TextUtils.isEmpty(page_No)) {
            val browserTime = System.currentTimeMillis()
            val pageInfo = PageInfo().setPageNo(page_No).setPageValue(roomInfo!!.getSquareRoomNo())
            VeldarenAPI.requestToServerWriteAccessLog(browserTime, pageInfo, null)
        }
    }

    fun goQnA(v: View) {
        if (isOpenSide) {
            binding.drawerLayout.closeDrawers()
        }

        if (!DeviceInfo.isLogin()) {
            // The pending action is stored so that after login completes the same call can be run
            // again with the same view.
            loginRunView = Runnable {
                goQnA(v)
            }
            loginClick().onClick(v)
            return
        }

        // An empty custNo ends the call with no chat opened and no message shown.
        if (!TextUtils.isEmpty(custNo)) {
            // The inquiry number pairs the customer with the device nation, e.g. "1234,SG".
            val inqno = custNo + "," + DeviceInfo.getNationCode()

            val roomParam = HashMap<String, String>()
            if (storeInfo != null && storeInfo!!.ownerQid != null) {
                roomParam["qid"] = storeInfo!!.ownerQid
            }
            roomParam["to_cust_no"] = custNo
            if (storeInfo != null && storeInfo!!.roomName != null) {
                roomParam["mini_name"] = storeInfo!!.roomName
            }
            if (storeInfo != null && storeInfo!!.siteUrl != null) {
                roomParam["minishop_url"] = storeInfo!!.siteUrl
            }
            roomParam["inquiry_type"] = "G"
            roomParam["inquiry_no"] = inqno
            if (storeInfo != null) {
                roomParam["img_path"] = storeInfo!!.getProfileImg()
            }
            // The chat opens with its unread count at zero.
            roomParam["not_read_cnt"] = "0"

            QMessageManager.goQpostChatting(v.context, roomParam, false)
        }
    }

    fun goChatting(v: View?) {
        if (!DeviceInfo.isLogin()) {
            loginRunView = Runnable {
                goChatting(v)
            }

            loginClick().onClick(v)
            return
        }

        if (storeInfo != null) {
            // Only owners, followers or buddy rooms may open the talk; everyone else gets a toast.
            if (storeInfo!!.isOwnerOrFollow() || storeInfo!!.isBuddyRoom()) {
                if (roomInfo != null) {
                    roomInfo!!.setNotReadCnt("0")
                }

                goChatting()
            } else {
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.only_fellow_can_join_talk_page))
            }
        }
    }

    fun goChatting() {
        val currentChatInfo = RoomInfo()
        currentChatInfo.setRoom_no(roomInfo!!.getSquareRoomNo())

        // The store's room name is used when the room's own name is null or empty.
        var roomName = roomInfo!!.getRoom_name()
        if (TextUtils.isEmpty(roomName)) {
            if (storeInfo != null) {
                roomName = storeInfo!!.roomName
            }
        }
        currentChatInfo.setRoom_name(roomName)
        currentChatInfo.setStoreInfo(storeInfo)
        currentChatInfo.setChatCaseValue(RoomInfo.Type.LIVE_SQUARE.getVal())
        currentChatInfo.setDirectStoreChatting(true)
        isStoreTalkClick = true

        val startActivityManager = StartActivityManager(this)

        // The room's badge is cleared before the chat opens.
        GroupViewModel.badgeGroup.remove(roomInfo!!.getSquareRoomNo())

        // A shared message is forwarded once. The extra is removed so that later opens from this
        // screen do not resend it.
        if (intent != null && intent.hasExtra("message_info")) {
            val messageInfo = intent.getSerializableExtra("message_info") as MessageInfo
            intent.removeExtra("message_info")
            startActivityManager.activity(ChattingActivity::class.java).checkLiveDesk()
                .putExtra("current_chat_info", currentChatInfo)
                .putExtra("message_info", messageInfo)
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.STORE_RELOAD_DATA.ordinal).start()
        } else {
            startActivityManager.activity(ChattingActivity::class.java).checkLiveDesk()
                .putExtra("current_chat_info", currentChatInfo)
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.STORE_RELOAD_DATA.ordinal).start()
        }
        hasShareMessage = false
    }

    private fun getCurrentFragment(): StoreFragment? {
        return pagerAdapter!!.getItem(tabPosition)
    }

    /**
     * Returns 0, the first tab, until both the tab list and the pager adapter exist; storeInfo
     * itself must not be null.
     */
    fun getMovePosition(storeInfo: StoreInfo?, selectTab: String?): Int {
        if (storeInfo!!.getStoreTabList() != null && pagerAdapter != null) {
            return pagerAdapter!!.getTabPosition(selectTab)
        }
        return 0
    }

    fun isGetTweetList(): Boolean {
        return isGetTweetList
    }

    fun setGetTweetList(isGetTweetList: Boolean) {
        this.isGetTweetList = isGetTweetList
    }

    fun setSelectTab(pos: Int, isClick: Boolean) {
        var stop = false

        // Reselecting the tab already shown leaves stop true, so the posted step below refreshes
        // that fragment again; switching to a new tab skips the refresh unless the check further
        // down sets it.
        stop = tabPosition == pos
        tabPosition = pos

        var fragment: StoreFragment? = pagerAdapter!!.getItem(tabPosition)
        // A position with no fragment falls back to the first tab and always forces a refresh, so
        // a missing index never reaches the dereference below.
        if (fragment == null) {
            tabPosition = 0
            fragment = pagerAdapter!!.getItem(tabPosition)
            stop = true
        }

        //set order list layout hide ~ and default hide
        if (fragment is StoreShopMenuFragment) {
            if (shopmenuSelectedAdapter != null) {
                if (shopmenuSelectedAdapter!!.itemCount > 0) {
                    binding.shopmenuOrderListLayout.visibility = View.VISIBLE
                } else {
                    binding.shopmenuOrderListLayout.visibility = View.INVISIBLE
                }
            } else {
                binding.shopmenuOrderListLayout.visibility = View.INVISIBLE
            }
        } else {
            binding.shopmenuOrderListLayout.visibility = View.INVISIBLE
        }

        // Since && binds tighter than ||, refresh is forced when the tab changed and its fragment
        // is not yet initialised, or whenever the fragment reports changed tab data, whichever tab
        // it is.
        if (!stop && fragment != null && !fragment.isInit || fragment != null && fragment.isChangedTabData) {
            stop = true
        }
        // Link and board tabs are keyed by their own number, not only their type, so two link tabs
        // stay distinct; a link tab with link_no 12 gives "L:12".
        var type = fragment!!.tabInfo.type
        if (QUtil.safeEqual(fragment.tabInfo.type, StoreInfo.TabInfo.TYPE.LINK.type)) {
            type = String.format("L:%d", fragment.tabInfo.link_no)
        }
        if (QUtil.safeEqual(fragment.tabInfo.type, StoreInfo.TabInfo.TYPE.BOARD.type)) {
            type = String.format("B:%d", fragment.tabInfo.boardNo)
        }
        pagerAdapter!!.setCurrentFragment(fragment, type)

        if (tabListAdapter != null) {
            tabListAdapter!!.notifyDataSetChanged()
        }

        val pageNo: String?

        if (QUtil.safeEqual(DeviceInfo.getNationCode(), this.nationCode)) {
            if (storeInfo != null && storeInfo!!.getMamemonEventData() != null
                    && (binding.mamemonBanner.getTag() == null || binding.mamemonBanner.getTag() != "CLOSE")) {
                setMamemonBanner(binding.mamemonBanner, storeInfo, true)
                binding.mamemonBanner.visibility = View.VISIBLE
            } else {
                binding.mamemonBanner.visibility = View.GONE
            }
            if (storeInfo != null && storeInfo!!.getMamemonEventVeldarenData() != null
                    && (binding.mamemonEventBanner.getTag() == null || binding.mamemonEventBanner.getTag() != "CLOSE")) {
                setMamemonBanner(binding.mamemonEventBanner, storeInfo, false)
                binding.mamemonEventBanner.visibility = View.VISIBLE
            } else {
                binding.mamemonEventBanner.visibility = View.GONE
            }
        } else {
            binding.mamemonBanner.visibility = View.GONE
            binding.mamemonEventBanner.visibility = View.GONE
        }

        // isClosedBanner keeps a dismissed floating banner hidden on later tab switches even when
        // floating data exists.
        if (storeInfo != null && storeInfo!!.getFloating() != null && storeInfo!!.getFloating().size > 0 && !isClosedBanner) {
            showFloatingBanner()
        } else {
            binding.floatingBanner.visibility = View.GONE
        }

        if (fragment is StoreTweetFragment) {
            pageNo = StoreTweetFragment.PAGE_NO
            isGetTweetList = true
        } else if (fragment is StoreOpenShopFragment) {
            pageNo = "2337"
        } else if (fragment is StoreStoryFragment) {
            pageNo = "2338"
        } else if (fragment is StoreShopMenuFragment) {
            pageNo = "4751"
        } else {
            pageNo = null
        }

        val finalStop = stop
        val finalFragment = fragment
        // The fragment work runs after the pager has handled the selection. Only a click clears a
        // link tab's URL, so a programmatic selection keeps the URL it was given.
        binding.mainPage.post {
            if (finalFragment != null) {
                if (finalFragment is StoreLinkFragment) {
                    if (isClick) {
                        (finalFragment as StoreLinkFragment).storeLinkUrl = ""
                    }
                }
                if (finalStop) {
                    finalFragment.refreshLayout()
                }
            }
        }
        setHeaderLayout(type)
        // A page view is logged only when the page number changes. A null number is stored without
        // logging, so going back to a logged tab from an unlogged one logs it again.
        if (!QUtil.safeEqual(lastPageNo, pageNo)) {
            sendPvLog(pageNo)
            lastPageNo = pageNo
        }
    }
}
