package net.sytador.qpost.message.ui.square

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.databinding.StoreBinding
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.data.livesquare.Floating
import net.sytador.qpost.message.data.livesquare.SquareMyShopMenuItem
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.server.api.APIClient
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.ChattingAPI
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.web.ItemPickerDataInfo
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.WebViewModel

class StoreActivity : ViewModelActivity() {

    companion object {
        /**
         * 스토어 정보 캐시
         */
        var cacheStoreInfo: HashMap<String, StoreInfo> = java.util.HashMap()
    }

    var cnt: Int = 0
    lateinit var binding: StoreBinding

    /**
     * Message 0 starts the multi-chat create service; any other message runs the floating-call
     * branch, and only the first two such messages (cnt 0 and 1) reach the SDK check before cnt
     * stops gating it.
     */
    var activityHandler: Handler = Handler {
        when (it.what) {
            0 -> {
                try {
                    // The catch retries the same call once; a second NullPointerException
                    // propagates out of the handler.
                    manager.startService(QPostService::class.java, QPostService.TYPE_MULTI_CHAT_CREATE)
                } catch (e: NullPointerException) {
                    manager.startService(QPostService::class.java, QPostService.TYPE_MULTI_CHAT_CREATE)
                }
            }
            else -> {
                if (cnt < 2) {
                    var flag = false
                    // The floating-room restart only runs below Lollipop; on newer SDKs flag is
                    // false and the message just advances cnt.
                    flag = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                    if (flag) {
                        try {
                            if (FloatingCallService.tempFloatingChatRoom != null) {
                                FloatingCallService.tempFloatingChatRoom!!.stopForeground(true)
                                manager.startService(FloatingCallService::class.java)
                            }
                            // Returning early here skips cnt++, so a successful restart below
                            // Lollipop does not count toward the two-attempt limit.
                            return@Handler false
                        } catch (e: IllegalAccessException) {
                            AlertFragmentDialog.alert(supportFragmentManager)
                        }
                    }
                }
                cnt++
            }
        }

        false
    }

    @JvmField
    var roomInfo: RoomInfo? = null
    @JvmField
    var storeInfo: StoreInfo? = null
    private var pagerAdapter: StorePagerAdapter? = null //pager adapeter


    private var beforeTabView: View? = null
    private var tabPosition = 0
    private var isGetTweetList = false
    private var isStoreTalkClick = false
    private var isFellowBtnClick = false
    private var isOpenSide: Boolean = false


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // requestCode is used as an ordinal into SET_REQUEST_CODE, so a code that is not one of
        // its ordinals throws ArrayIndexOutOfBoundsException here; callers must start activities
        // with SET_REQUEST_CODE.X.ordinal, as onEditBtn does.
        when (StartActivityManager.SET_REQUEST_CODE.values()[requestCode]) {
            StartActivityManager.SET_REQUEST_CODE.INTENT_START_LOGIN, StartActivityManager.SET_REQUEST_CODE.STORE_RELOAD_DATA -> loadStoreInfo(false)

            StartActivityManager.SET_REQUEST_CODE.LIVE_FORUM_SETTING_DATA_RESULT -> {

                if (data != null && data.hasExtra("finish") && data.getBooleanExtra("finish", false)) {
                    finish()
                } else {
                    loadStoreInfo(false)
                }
            }
            StartActivityManager.SET_REQUEST_CODE.MEDIA_PICKER_RESULT -> if (data != null && data.data != null) {

                val roomNo = getRoomNo()
                var resultImageUrl: String? = null
                if (data.hasExtra("result")) {
                    resultImageUrl = data.extras!!["result"] as String?
                }

                if (!TextUtils.isEmpty(roomNo)) {
                    // Only a picker configured for the square profile folder updates the room
                    // profile image; any other upload result goes to the setBlockUser request
                    // below with the picked URL.
                    if (mediaPicker.currentConfig.uploadParam != null && QUtil.safeEqual("veldaren/profile/square_image", mediaPicker.currentConfig.uploadParam.folder)) {
                        try {
                            viewModel.showProgress()
                            ChattingAPI.requestSetLiveForumProfileImage(roomNo, resultImageUrl, object : APIListener<APIModel?>() {
                                override fun onPostExcute(response: APIModel?) {
                                    viewModel.hideProgress()
                                }

                                override fun inBackground(response: APIModel?): APIModel? {
                                    return null
                                }
                            })

                            Glide.with(this).load(MediaManager.imageUrlCheck(resultImageUrl)).into(binding.shopProfile as ImageView)
                            binding.settingView.setProfileImage(resultImageUrl)

                            Veldaren.instance.myInfo!!.squareThumbImageUrl = resultImageUrl
                            // Reassigning myInfo to itself routes the changed thumbnail through
                            // the property setter so it is applied, not only mutated in place.
                            Veldaren.instance.myInfo = Veldaren.instance.myInfo

                            roomInfo!!.thumbnail_photo_path = resultImageUrl
                            binding.settingView.settingPhotoUrl(resultImageUrl)

                            MainActivity.redrawImage = true
                            MainActivity.redrawFooterStore = true
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // The local chat room table is updated even if the block above threw,
                        // since it sits outside the try.
                        ChattingTable.updateChatRoomProfileImage(roomNo, resultImageUrl)

                    } else {
                        // resultImageUrl is forced non-null here, so a picker result without a
                        // "result" extra throws before the request is sent.
                        viewModel.addDisposable(APIClient.toServer().setBlockUser(roomInfo!!.squareRoomNo, resultImageUrl!!)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    if (it.isSuccessYN()) loadStoreInfo(false)
                                })
                    }
                }
            }
            StartActivityManager.SET_REQUEST_CODE.SHARE_DATA_RESULT -> if (data != null && data.hasExtra("target")) {
                refreshLayout()
            }
            StartActivityManager.SET_REQUEST_CODE.INTENT_REFRESH_BAZAAR_ITEM -> if (data != null) {
                var gdNos: String? = ""
                if (data.hasExtra(WebViewModel.INTENT_GOODS_INFO)) {
                    val infoObject = data.getSerializableExtra(WebViewModel.INTENT_GOODS_INFO) as ItemPickerDataInfo
                    if (!TextUtils.isEmpty(infoObject.gdNoString)) {
                        // Spaces are stripped so the goods numbers are sent as a compact list,
                        // e.g. "1, 2, 3" becomes "1,2,3".
                        gdNos = infoObject.gdNoString.replace(" ", "")
                    }
                }
                // This runs even with no goods info, sending an empty gdNos string; the layout is
                // refreshed after the response whether or not it succeeded.
                VeldarenAPI.requestToserverSetLiveStoreBazaarItem(getRoomNo(), gdNos, object : APIListener<APIModel>() {
                    override fun onPostExcute(response: APIModel?) {
                        // A toast is shown only for a failed response that carries a message;
                        // success stays silent.
                        if (response != null && !response.isSuccessYN && !TextUtils.isEmpty(response.toast_msg)) {
                            ToastUtil.showToastCenter(response.toast_msg)
                        }
                        refreshLayout()
                    }

                    override fun inBackground(response: APIModel): APIModel {
                        return response
                    }
                })
            } else refreshLayout()
            StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH -> if (resultCode == Activity.RESULT_OK) {
                refreshLayout()
                if (data != null && data.hasExtra("admonRefresh")) {
                    loadAdmonStatus()
                }
            }
            StartActivityManager.SET_REQUEST_CODE.SETTING_COVER -> {
                if (data != null && data.hasExtra("cover_color")) {
                    val colorString = data.getStringExtra("cover_color")
                    binding.header.setBackgroundColor(QUtil.colorStringCheck(colorString))
                }
                loadStoreInfo(false)
            }
            // Returning from the overlay permission screen posts message 0, which starts the
            // multi-chat create service from the handler.
            StartActivityManager.SET_REQUEST_CODE.MANAGE_OVERLAY_PERMISSION ->
                activityHandler.sendEmptyMessage(0)
            StartActivityManager.SET_REQUEST_CODE.RELOAD_STORE_CAST_DATA -> refreshCastData()
            StartActivityManager.SET_REQUEST_CODE.REFRESH_STORE_TAB -> refreshLayout()
            StartActivityManager.SET_REQUEST_CODE.LIVEORDER_ORDER_RESULT -> if (data != null) {
                if (data.getBooleanExtra("isLiveOrderPaid", false)) {
                    shopmenuSelectedAdapter.initSelectedItem()
                    binding.shopmenuOrderListLayout.visibility = View.INVISIBLE
                    // Only the first tab whose type is SHOP_MENU is updated; the loop breaks after
                    // it whether or not its fragment is a StoreShopMenuFragment.
                    for (tabInfo in storeInfo!!.tab_list) {
                        if (TextUtils.equals(tabInfo.type, StoreInfo.TabInfo.TYPE.SHOP_MENU.type)) {
                            val fragment = pagerAdapter!!.getItem(tabInfo.position)
                            if (fragment is StoreShopMenuFragment) {
                                fragment.cancelAllSelectedItem()
                            }
                            break
                        }
                    }
                } else {
                    // An empty returned selection is treated like a paid order: the selected list
                    // and order bar are cleared and all fragment selections are cancelled.
                    val selectedItemList = data.getSerializableExtra("selected_menu") as ArrayList<SquareMyShopMenuItem.Menu>

                    for (tabInfo in storeInfo!!.tab_list) {
                        if (TextUtils.equals(tabInfo.type, StoreInfo.TabInfo.TYPE.SHOP_MENU.type)) {
                            val fragment = pagerAdapter!!.getItem(tabInfo.position)
                            if (fragment is StoreShopMenuFragment) {
                                if (selectedItemList.size > 0) {
                                    fragment.setSelectedItemList(selectedItemList)
                                    for (menuItem in selectedItemList) {
                                        // Each menu's own selectedCnt is replayed into the bottom
                                        // selected-item list so it matches the fragment.
                                        changeShopMenuSelectedItem(menuItem, menuItem.selectedCnt)
                                    }
                                } else {
                                    shopmenuSelectedAdapter.initSelectedItem()
                                    binding.shopmenuOrderListLayout.visibility = View.INVISIBLE
                                    fragment.cancelAllSelectedItem()
                                }
                            }
                            break
                        }
                    }
                }
            }
        }
    }

    fun refreshLayout() {
        getCurrentFragment()!!.refreshLayout()
    }

    fun refreshCastData() {
        if (pagerAdapter != null) {
            var i = 0
            val count = pagerAdapter!!.count
            while (i < count) {
                val fragment = pagerAdapter!!.getItem(i)!!
                // Only tabs whose type equals "T,S,C" are marked changed, so they reload when next
                // shown; the current tab is refreshed right away.
                if (QUtil.safeEqualStr(fragment.tabInfo.type, "T,S,C")) {

                    fragment.isChangedTabData = true

                }
                i++
            }
            getCurrentFragment()!!.refreshLayout()
        }
    }

    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onKeyboardShown() {
        super.onKeyboardShown()
    }

    override fun onKeyboardHidden() {
        super.onKeyboardHidden()
    }

    fun getRoomNo(): String? {
        // roomInfo is filled lazily from the launch intent; after process recreation
        // onRestoreInstanceState supplies it from "saved_chat_info" instead.
        if (roomInfo == null && intent != null)
            roomInfo = intent.getSerializableExtra("current_chat_info") as RoomInfo

        // Null means no room is known yet; callers like the media picker branch check for this
        // with TextUtils.isEmpty before using it.
        return if (roomInfo == null) null else roomInfo!!.squareRoomNo
    }

    fun onNaviBackButtonClick(sender: View?) {
        setTweetListMap()
    }

    fun setTweetListMap() {
        val intent = Intent()

        // The result tells the caller whether to refresh its store list and which room numbers had
        // tweets fetched or store talk opened; room numbers are added only when those flags are
        // set.
        intent.putExtra("refresh_store_list", isFellowBtnClick)

        if (isGetTweetList) {
            intent.putExtra("tweet_room_no", getRoomNo())
        }

        if (isStoreTalkClick) {
            intent.putExtra("chat_room_no", getRoomNo())
        }
        onBackPressed(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putSerializable("saved_chat_info", roomInfo)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        roomInfo = savedInstanceState.getSerializable("saved_chat_info") as RoomInfo?
    }

    override fun onBackPressed() {
        // An open live-cast close overlay consumes the first back press and is only hidden.
        if (binding.livecastCloseLayout.visibility == View.VISIBLE) {
            binding.livecastCloseLayout.visibility = View.GONE
            return
        }
        WebViewModel.hasStoreAffiliateCode = false

        // With the side drawer open, back only closes it; otherwise the result intent is built and
        // the screen finishes.
        if (isOpenSide) {
            binding.drawerLayout.closeDrawers()
        } else {
            setTweetListMap()
        }
    }

    fun showFloatingBanner() {
        if (storeInfo == null)
            return
        // floating[0] is read directly, so an empty floating list throws rather than hiding the
        // banner.
        val info = storeInfo!!.floating[0] as Floating?

        pagerAdapter!!.getItem(tabPosition)
        if (info != null) {
            binding.floatingBanner.show(info)
            binding.floatingBanner.visibility = View.VISIBLE
        } else {
            binding.floatingBanner.visibility = View.GONE
        }
    }

    fun showCloseLiveCastView() {
        binding.livecastCloseLayout.post {
            binding.livecastCloseLayout.visibility = View.VISIBLE
            // The empty click listener makes the overlay consume taps so they do not reach views
            // beneath it; only the close button dismisses it.
            binding.livecastCloseLayout.setOnClickListener { }
            binding.livecastCloseBtn.setOnClickListener { view -> binding.livecastCloseLayout.visibility = View.GONE }
        }
    }

    fun shopTopMenu(v: View) {
        when (v.id) {
            R.id.store_side_menu_close_btn -> binding.drawerLayout.closeDrawers()
        }
    }

    fun onOptionMenuButtonClick(sender: View) {
        if (DeviceInfo.isLogin()) {
            binding.tablistRecyclerview.visibility = View.GONE
            // Posting with zero delay lets the tab list hide first and waits until storeInfo has
            // loaded; with no storeInfo the click is ignored.
            binding.settingView.postDelayed({
                if (storeInfo == null) return@postDelayed

                if (isOpenSide) {
                    binding.drawerLayout.closeDrawers()
                } else {
                    // When the fifth icon is selected, selection moves back to the previous tab
                    // view before the drawer opens.
                    if (beforeTabView != null && binding.fifthIcon.isSelected) {
                        beforeTabView!!.isSelected = true
                        binding.fifthIcon.isSelected = false
                    }
                    binding.drawerLayout.openDrawer(Gravity.END)
                }
            }, 0)
        } else {
            onStoreQrCode(sender)
        }
    }

    override fun getPageNo(): String {
        if (pagerAdapter != null) {
            val fragment = pagerAdapter!!.getItem(tabPosition)
            if (fragment is StoreOpenShopFragment) {
                // 오픈샵 페이지 번호
                return "2337"
            } else if (fragment is StoreStoryFragment) {
                // 스토리 페이지 번호
                return "2338"
            }
        }
        // Pages other than the open-shop and story tabs report an empty page number.
        return ""
    }

    fun onEditBtn(v: View?) {
        binding.drawerLayout.closeDrawers()
        val url =
                if (storeInfo != null) {
                    // Community stores open the community editor for this room; every other case,
                    // including no store info yet, opens the gallery create page.
                    if (QUtil.safeEqual(storeInfo!!.livesquareSubType, StoreInfo.COMMUNITY))
                        "/EXAMPLE.INC/Mobile/Live/LiveStore/CreateCommunity.aspx?room_number=" + getRoomNo()
                    else {
                        "/EXAMPLE.INC/Mobile/Live/Gallery/Create.aspx"
                    }
                } else {
                    "/EXAMPLE.INC/Mobile/Live/Gallery/Create.aspx"
                }
        // STORE_RELOAD_DATA makes onActivityResult reload the store info when the web page
        // returns.
        gotoWebPage(url, "2", getPageNo(), StartActivityManager.SET_REQUEST_CODE.STORE_RELOAD_DATA.ordinal)

    }

    private var shopmenuSelectedAdapter = ShopMenuSelectedItemListAdapter()
}
