/*
 * Runs the store screen for one live square room. It takes a RoomInfo from the launch intent or
 * the saved state, asks the server for the store's StoreInfo through ChattingAPI, and builds the
 * header, the bottom tab icons and the tab fragments from it. initStore lays out up to five icons,
 * and when there are more than five tabs the fifth icon becomes a "more" toggle over a vertical
 * list. onClickTab and setSelectTab then pick the tab whose fragment StorePagerAdapter shows by
 * tag, sharing storeInfo, roomInfo, tabPosition and tempTabList. Drawer and button handlers open
 * other screens, and onActivityResult turns their results into a reload or a fragment refresh.
 */
package net.sytador.qpost.message.ui.square

import android.app.NotificationManager
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.call.CallManager
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.table.NotificationTable
import net.sytador.qpost.databinding.StoreBinding
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerManager
import net.sytador.qpost.ui.video.videoPlayerService.data.LiveCastInfo
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel
import net.sytador.qpost.viewmodel.WebViewModel
import android.content.Intent
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.NonDataInfo
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.ChattingAPI
import net.sytador.qpost.ui.dialog.CustomDialog
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.text.DecimalFormat
import java.text.NumberFormat
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.message.data.chatroom.RoomBuilder
import net.sytador.qpost.message.data.livesquare.StoreDrawableInfoManager
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.util.MediaManager
import android.app.Dialog
import android.net.Uri
import android.widget.LinearLayout
import android.widget.TextView
import java.io.Serializable
import java.util.HashMap
import net.sytador.qpost.lib.crypto.CryptDES
import net.sytador.qpost.message.data.livesquare.SquareMyShopMenuItem
import net.sytador.qpost.util.StringUtil
import net.sytador.qpost.viewmodel.ShopMenuAddModel
import android.os.Build
import android.widget.RelativeLayout
import java.util.Collections
import net.sytador.qpost.message.data.livesquare.StoreInfo.TabInfo
import net.sytador.qpost.message.data.livesquare.StoreTweetInfo
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerActivity
import android.util.TypedValue
import android.view.Gravity
import net.sytador.qpost.data.PageInfo
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.manager.QMessageManager
import net.sytador.qpost.message.ui.ChattingActivity
import net.sytador.qpost.ui.view.MameMonEventView
import net.sytador.qpost.viewmodel.GroupViewModel
import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.widget.ImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.message.data.livesquare.Floating
import net.sytador.qpost.server.api.APIClient
import net.sytador.qpost.ui.web.ItemPickerDataInfo
import android.graphics.Point
import net.sytador.qpost.common.VeldarenScheme
import net.sytador.qpost.message.data.ContentsMsgInfo
import net.sytador.qpost.ui.TargetSelectActivity
import net.sytador.qpost.ui.sign.LoginMainActivity
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.ui.zxing.QRCodeResultActivity
import net.sytador.qpost.util.UriHelper
import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Button
import android.util.Log
import net.sytador.qpost.Veldaren.PERMISSION
import net.sytador.qpost.Veldaren.PermissionListener
import net.sytador.qpost.data.VeldarenMyInfo
import net.sytador.qpost.data.TodaysSquareData
import net.sytador.qpost.data.sharedPreference.TodaysViewDataManager
import net.sytador.qpost.main.sideview.TodaysListView
import net.sytador.qpost.message.data.livesquare.CommunityInfo
import net.sytador.qpost.message.ui.square.camcoder2.view.CastStartSettingActivity
import net.sytador.qpost.server.api.Response
import net.sytador.qpost.util.QDateUtil
import android.content.Context
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.sytador.qpost.adapter.RecyclerAdapter
import net.sytador.qpost.adapter.RecyclerHolder
import net.sytador.qpost.databinding.BottomSelectKindTwoDialogBinding
import net.sytador.qpost.message.data.livesquare.SquareActionMessage
import net.sytador.qpost.message.data.qms.MessageParser
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

class StoreActivity : ViewModelActivity() {
    /**
     * Set by onCreate through setContentLayout. Every method that touches a view goes through it,
     * so none of them may run before onCreate has inflated the layout.
     */
    lateinit var binding: StoreBinding

    var screenwidth = 0f

    /**
     * The store currently on screen. It is assigned only in the success branch of loadStoreInfo.
     * The cached render at the end of loadStoreInfo passes a cached object straight to initStore
     * without assigning it here. onFollowBtn, onCommunityJoinSheet, loadFollowerStatus and
     * loadAdmonStatus edit its fields in place.
     */
    @JvmField
    var storeInfo: StoreInfo? = null
    var profileImgUrl: String? = null
    /**
     * Read from the "current_chat_info" intent extra or the "saved_chat_info" saved state, and
     * written back in onSaveInstanceState; getRoomNo fills it lazily while it is still null.
     * initStore and setServerFollowStatus can rewrite its room_no to a "PM"-prefixed private room,
     * while its squareRoomNo stays the key for server requests and the cache.
     */
    @JvmField
    var roomInfo: RoomInfo? = null
    /**
     * Index of the shown tab in the pager adapter's tab list, not the TabInfo.position value.
     * After a list tab is swapped into the fourth icon the two differ, which is what
     * getTabIndexByPosition converts. Only setSelectTab and initStore change it.
     */
    var tabPosition = 0
        private set

    /**
     * Last page number handed to sendPvLog, so setSelectTab logs a page view only when the number
     * changes. onPause clears it, so the first tab shown after returning is logged again.
     */
    var lastPageNo: String? = null
    /**
     * Null until the first initStore. After that, initStore resets its data instead of creating a
     * new adapter, so fragments added to the manager by an earlier load are found again by their
     * tags.
     */
    var pagerAdapter: StorePagerAdapter? = null //pager adapeter
    /**
     * Backs the vertical list of tabs from the fifth onward. initStore creates it only when there
     * are more than five tabs, so with short tab lists it stays null or keeps the list of an
     * earlier load.
     */
    var tabListAdapter: StoreTabListAdapter? = null
    /**
     * Working copy of the store's tab list. initStore copies it from storeInfo, and the list-row
     * branch of onClickTab reorders it when a tab from the list is moved into the fourth icon. The
     * pager adapter is then pointed at this reordered copy.
     */
    var tempTabList: ArrayList<StoreInfo.TabInfo>? = null
    /**
     * Turned on when a StoreTweetFragment is selected. setTweetListMap then returns this room
     * number under "tweet_room_no".
     */
    private var isGetTweetList = false

    /**
     * Counts the non-zero messages that activityHandler has handled; the branch there acts only
     * while the count is below 2.
     */
    var cnt: Int = 0

    /**
     * Holds the shop menu items picked on a StoreShopMenuFragment. Its item count decides whether
     * the order bar is shown, and onShopMenuOrderClick and getShopmenuSelectedMap read its items.
     */
    var shopmenuSelectedAdapter = ShopMenuSelectedItemListAdapter()
    @JvmField
    var isReloadLink = true
    fun isReloadLink(): Boolean = isReloadLink
    fun setReloadLink(reloadLink: Boolean) {
        isReloadLink = reloadLink
    }
    /**
     * Once true, neither setSelectTab nor closing the more-tab list shows the floating banner
     * again.
     */
    var isClosedBanner = false
    /**
     * Set when the follow button is pressed. setTweetListMap returns it under
     * "refresh_store_list", so the opening screen knows whether to reload its store list.
     */
    var isFellowBtnClick = false

    /**
     * True from the moment the follow button sends a logged-out user to login until the parked
     * login Runnable has run.
     */
    var isFollowing = false
    /**
     * Mirrors the drawer: the drawer listener sets and clears it. Back handling and the menu
     * handlers read it to close the drawer instead of leaving the screen.
     */
    @JvmField
    var isOpenSide: Boolean = false
    fun setOpenSide(openSide: Boolean) {
        isOpenSide = openSide
    }
    /**
     * Set in onCreate when the intent carries "message_info". initStore opens the chat again while
     * it is true, and goChatting clears it at its end.
     */
    var hasShareMessage = false //바로 대화하기 여부

    /**
     * Set by goChatting. setTweetListMap then returns this room number under "chat_room_no".
     */
    var isStoreTalkClick = false

    /**
     * Given to the selected-items adapter in onCreate. A tap on a menu item goes to
     * onShopMenuItemClick, which checks login and nation before opening the add sheet.
     */
    @JvmField
    var shopMenuItemListener: StoreShopMenuFragment.ShopMenuItemListener =
        StoreShopMenuFragment.ShopMenuItemListener { menu -> onShopMenuItemClick(this, menu) }

    /** Starts the app's services for the handler below, with the service's type when one is given. */
    private val manager = object {
        // The type extra is added only when a type is passed, so a call without one starts the
        // service with no EXTRA_TYPE.
        fun startService(cls: Class<*>, type: Int? = null) {
            val intent = Intent(this@StoreActivity, cls)
            if (type != null) intent.putExtra(QPostService.EXTRA_TYPE, type)
            this@StoreActivity.startService(intent)
        }
    }

    /**
     * Message 0 comes from onActivityResult after the overlay-permission settings screen, and it
     * starts QPostService with TYPE_MULTI_CHAT_CREATE. Any other message acts only while cnt is
     * below 2 and the device runs below Lollipop. In that case it takes
     * FloatingCallService.tempFloatingChatRoom out of the foreground, starts that service again,
     * and returns before cnt is incremented. On Lollipop and later such a message only increments
     * cnt.
     */
    var activityHandler: Handler = Handler {
        when (it.what) {
            0 -> {
                try {
                    manager.startService(QPostService::class.java, QPostService.TYPE_MULTI_CHAT_CREATE)
                } catch (e: NullPointerException) {
                    manager.startService(QPostService::class.java, QPostService.TYPE_MULTI_CHAT_CREATE)
                }
            }
            else -> {
                if (cnt < 2) {
                    var flag = false
                    flag = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                    if (flag) {
                        try {
                            if (FloatingCallService.tempFloatingChatRoom != null) {
                                FloatingCallService.tempFloatingChatRoom!!.stopForeground(true)
                                manager.startService(FloatingCallService::class.java)
                            }
                            return@Handler false
                        } catch (e: IllegalAccessException) {
                            AlertFragmentDialog.alert(supportFragmentManager)
                        }
                    }
                }
                cnt++
            }
        }

        // Returning false tells Handler that the callback did not consume the message, so
        // Handler.handleMessage is still called afterwards.
        false
    }
    /**
     * Deferred action of a login-gated handler (goQnA, goChatting, onFollowBtn). initStore runs it
     * once the user is logged in and then clears it. While it is set, loadStoreInfo skips the
     * cached render, so the action runs against fresh server data.
     */
    var loginRunView: Runnable? = null

    /** Opens the login screen and comes back here, where loginRunView then runs. */
    fun loginClick(): View.OnClickListener = View.OnClickListener { v ->
        MainActivity.startLogin(v.context, LoginMainActivity::class.java, true)
    }

    /**
     * Keeps shop menu add sheets from stacking. onShopMenuItemClick returns early while this is
     * true and sets it before showing a sheet, so whatever closes the sheet must set it back
     * through setOpenedDialog.
     */
    @JvmField
    var isOpenedDialog = false
    fun setOpenedDialog(openedDialog: Boolean) {
        isOpenedDialog = openedDialog
    }

    /**
     * Set by onCommunityJoinBtn before it changes the follow status. The next initStore shows a
     * toast for the new follow_status and clears the flag. While it is set, loadStoreInfo skips
     * the cached render, so the toast reflects the server's answer.
     */
    var isCommunityJoin = false

    /**
     * Limits the different-nation alert to one showing per activity instance, on top of the
     * per-room record kept in shared preferences.
     */
    private var isFirstDiffrentAlert = true

    /**
     * Text that htmlFeeding puts on the clipboard; it is set from outside through setHtml.
     */
    @JvmField
    var html: String? = null
    fun setHtml(html: String?) {
        this.html = html
    }
    /**
     * Marks that this screen started a video, either through VideoPlayerActivity in directMove or
     * through the small player in playSmallVideo. finish stops the player service only when this
     * is set, and playSmallVideo does not start a second video while it is set.
     */
    var isStartVideo = false
    /**
     * Cast details from the last cast-info request for this store. onResume compares its owner
     * with the player's owner to decide whether to switch the player back to full screen.
     */
    var liveCastInfo: LiveCastInfo? = null
    /**
     * Set when a direct move targets the shop menu tab. While it is set, directMove skips its
     * tweet URL handling, and each exit path of directMove clears it.
     */
    var isMoveShopMenu = false

    /**
     * Keeps playStoreOnAir from showing the overlay-permission dialog again while one is already
     * up; both dialog buttons clear it.
     */
    var isPermissionDialogShow = false
    /**
     * The leave-community sheet. It is kept so onCommunityJoinSheet can refuse to open a second
     * sheet while this one is showing.
     */
    var communityJoinBottomSheet: CustomBottomSheetDialog? = null

    /**
     * The store/gallery change sheet opened by rlonOpenChangeView; onChangeStore dismisses it when
     * it acts.
     */
    var customBottomSheetDialog: CustomBottomSheetDialog? = null
    /**
     * When this is set and the fifth icon is selected, onOptionMenuButtonClick moves the selection
     * back to this view before opening the drawer. The list-row branch of onClickTab clears it.
     */
    var beforeTabView: View? = null

    /**
     * Order matters: the layout must be inflated and roomInfo read before loadStoreInfo runs,
     * because loadStoreInfo returns at once when roomInfo is null. On a fresh start the
     * "current_chat_info" extra is cast to a non-null RoomInfo, so a launch without it throws.
     * After recreation the saved copy is used instead, and it may be null.
     */
    override fun onCreate() {
        window.decorView.setBackgroundColor(Color.parseColor("#f1f1f2"))
        binding = setContentLayout(R.layout.store) as StoreBinding
        binding.setViewModel(viewModel as TempViewModel)
        run {
            roomInfo = when (savedInstanceState) {
                null -> {
                    intent.getSerializableExtra("current_chat_info") as RoomInfo
                }
                else -> {
                    val savedInstanceState = savedInstanceState!!
                    savedInstanceState.getSerializable("saved_chat_info") as RoomInfo?
                }
            }
        }
        // Screen width in pixels, read once here from the display metrics.
        screenwidth = resources.displayMetrics.widthPixels.toFloat()
        // The title shows the room name only when the room has a room number. Otherwise, and when
        // there is no room, it shows the localized live store label until initStore replaces it
        // with the server's name.
        if (roomInfo != null) {
            if (!TextUtils.isEmpty(roomInfo!!.room_no)) {
                binding.shopTitle.text = roomInfo!!.room_name
            } else {
                binding.shopTitle.text = MultilangUtil.getMultiLang(R.string.livestore)
            }
        } else {
            binding.shopTitle.text = MultilangUtil.getMultiLang(R.string.livestore)
        }
        // Taps on picked items in the bottom order list go to the same listener as taps inside the
        // shop menu tab.
        shopmenuSelectedAdapter!!.setShopMenuItemListener(shopMenuItemListener)
        binding.shopmenuOrderList.adapter = shopmenuSelectedAdapter
        val drawerLayout = binding.drawerLayout
        val finalDrawerLayout = binding.drawerLayout
        // slideOffset runs from 0 (closed) to 1 (open). At an offset of 0.4 or less, 1 -
        // slideOffset is at least 0.6 and onBackPressed runs, which closes the drawer while
        // isOpenSide is true. Above 0.4 the drawer is opened fully if it is not open yet. For
        // example, an offset of 0.3 gives 0.7 and triggers back handling, while 0.5 gives 0.5 and
        // snaps the drawer open.
        drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(p0: Int) {}
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                if (1f - slideOffset >= 0.6) {
                    onBackPressed()
                } else {
                    if (!finalDrawerLayout.isDrawerOpen(drawerView)) {
                        finalDrawerLayout.openDrawer(drawerView)
                    }
                }
            }

            override fun onDrawerOpened(drawerView: View) {
                isOpenSide = true
            }

            override fun onDrawerClosed(drawerView: View) {
                isOpenSide = false
            }
        })
        // isJoin is true only for this first request; every later reload passes false.
        loadStoreInfo(true)
        // A shared message in the intent jumps straight to the chat. goChatting forwards the
        // message and removes it from the intent, so it is sent once.
        if (intent != null) {
            val shareMessage = intent.getSerializableExtra("message_info")
            if (shareMessage != null) {
                hasShareMessage = true
                goChatting()
            }
        }
    }

    override fun createViewModel() {
        createViewModel(TempViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    /**
     * Records this room as the current chat room in DeviceInfo, deletes the room's stored
     * notifications from NotificationTable, and cancels its system notification, whose id QUtil
     * derives from the room number. onPause sets the current room back to an empty string.
     */
    override fun onResume() {
        super.onResume()
        if (roomInfo != null) {
            mediaPicker.init(this)
            DeviceInfo.instance.setCurrentChatRoomNo(roomInfo!!.room_no)
            val notificationId = QUtil.getMessageNotificationID(roomInfo!!.room_no)
            NotificationTable.delteNotificationRoom(roomInfo!!.room_no)
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(notificationId)
        }
        // Applies when the player service is playing the cast of this store's owner. The player
        // returns to full screen unless the keep-PIP flag was set, the flag is then cleared, and
        // the follow status is reloaded.
        if (liveCastInfo != null) {
            if (VideoPlayerManager.getInstance().ownerCustNo == liveCastInfo!!.owner_cust_no) {
                if (VideoPlayerManager.getInstance().isPlayService) {
                    if (!VideoPlayerManager.getInstance().isKeepPIP) {
                        VideoPlayerManager.getInstance().setIsFullScreen(true, 0)
                    }
                    VideoPlayerManager.getInstance().isKeepPIP(false)
                    loadFollowerStatus()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        lastPageNo = null
        DeviceInfo.instance.setCurrentChatRoomNo("")
    }

    /**
     * While the more-tab list is open, finish only collapses it by handing the fifth icon to
     * onClickTab and returns, so a back press closes the list first. The affiliate flag is cleared
     * in every case. After finishing, the player service is stopped only if this screen started
     * the video, and exceptions from the player are ignored.
     */
    override fun finish() {
        WebViewModel.hasStoreAffiliateCode = false
        if (binding.tablistRecyclerview.visibility == View.VISIBLE) {
            onClickTab(binding.fifthIcon)
            return
        }
        super.finish()
        try {
            if (isStartVideo && VideoPlayerManager.getInstance().isPlayService) {
                VideoPlayerManager.getInstance().stopPlayService()
                VideoPlayerManager.getInstance().stopPlay()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Stops playback only when the player's current cast belongs to this store's room and the
     * service is running. Any exception, including one from a null storeInfo, is ignored, so
     * destruction always completes.
     */
    override fun onDestroy() {
        super.onDestroy()
        WebViewModel.hasStoreAffiliateCode = false
        try {
            if (storeInfo!!.roomNumber == VideoPlayerManager.getInstance().liveCastInfo.roomSeq
                && VideoPlayerManager.getInstance().isPlayService
            ) {
                VideoPlayerManager.getInstance().stopPlayService()
                VideoPlayerManager.getInstance().stopPlay()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Returns at once until a store is loaded. The follow button is shown only to a logged-in user
     * who is not the owner, is not in a buddy room, and whose device nation equals the room
     * nation; the follow-status block at the end can still hide it. A null or empty tag leaves the
     * QR button as it is, so only setSelectTab, which passes the tab key, changes it.
     */
    fun setHeaderLayout(tag: String?) {
        if (storeInfo == null) return
        val login = DeviceInfo.isLogin()
        if (login) {
            if (!QUtil.safeEqualYn(storeInfo!!.ownerYn) && !storeInfo!!.isBuddyRoom()) {
                if (QUtil.safeEqual(
                        DeviceInfo.getNationCode(),
                        roomInfo!!.roomNationCd
                    )
                ) {
                    binding.followBtn.visibility = View.VISIBLE
                } else {
                    binding.followBtn.visibility = View.GONE
                }
            } else {
                binding.followBtn.visibility = View.GONE
            }
        } else {
            binding.followBtn.visibility = View.GONE
        }
        // For a minishop, the minishop theme colour overrides the app theme colour set just
        // before.
        window.statusBarColor = Veldaren.getInstance().resources.getColor(R.color.app_theme_color)
        if (storeInfo!!.isMinishop) {
            window.statusBarColor =
                Veldaren.getInstance().resources.getColor(R.color.minishop_theme_color)
        }

        // The QR button is visible only on the shop menu tab and only to the owner; any other
        // non-empty tag hides it.
        if (!TextUtils.isEmpty(tag)) {
            if (tag == StoreInfo.TabInfo.TYPE.SHOP_MENU.type) {
                if (QUtil.safeEqualYn(storeInfo!!.ownerYn)) {
                    binding.qrBtn.visibility = View.VISIBLE
                } else {
                    binding.qrBtn.visibility = View.GONE
                }
            } else {
                binding.qrBtn.visibility = View.GONE
            }
        }
        if (storeInfo != null) {
            if (!TextUtils.isEmpty(storeInfo!!.charityUrl)) {
                binding.donationImg.visibility = View.VISIBLE
            } else {
                binding.donationImg.visibility = View.GONE
            }
        } else {
            binding.donationImg.visibility = View.GONE
        }
        val isCommunity = QUtil.safeEqual(storeInfo!!.livesquareSubType, StoreInfo.COMMUNITY)
        // A logged-out user gets the QR icon on the right menu button, and onOptionMenuButtonClick
        // opens the QR screen for them instead of the drawer.
        if (login) {
            binding.rightMenuBtn.setImageResource(R.drawable.store_sidemenu_btn_selector)
        } else {
            binding.qrBtn.visibility = View.GONE
            binding.rightMenuBtn.setImageResource(R.drawable.livestorerenewal_icon_qr_1)
        }
        val resId: Int
        // follow_status picks the follow icon. "W" uses the 04 selector, and "F" uses 02 for a
        // store but 0 for a community. Any other value uses 03 for a community and 01 otherwise. A
        // result of 0 hides the button, so a community member who already follows sees no follow
        // button. Setting a resource changes only the image, not the visibility chosen above.
        resId = when (storeInfo!!.follow_status) {
            "W" -> R.drawable.minishop_follow_04_selector
            "F" -> if (isCommunity) 0 else R.drawable.minishop_follow_02_selector
            else -> if (isCommunity) R.drawable.minishop_follow_03_selector else R.drawable.minishop_follow_01_selector
        }
        if (resId == 0) { // follow 버튼 숨김
            binding.followBtn.visibility = View.GONE
        } else {
            binding.followBtn.setImageResource(resId)
        }
    }

    /**
     * Registers for SIP calls through CallManager; the clicked view is not used.
     */
    fun onCallButtonClick(v: View?) {
        CallManager.getInstance().registrationForSIPCall()
    }

    /**
     * Shared across every instance of this activity in the process. cacheStoreInfo maps a square
     * room number to the last StoreInfo loaded for it, so reopening a store can draw the cached
     * copy before the server answers.
     */
    companion object {
        const val TAG = "StoreActivity"
        const val CURATOR_HOWTO_URL = "/gmkt.inc/Mobile/SNS/CuratorHowto.aspx"
        const val MAKE_SQUARE_URL = "/gmkt.inc/mobile/my/LiveSquareMgt.aspx"
        const val PREVIEW_TYPE_WEB_URL = "/gmkt.inc/Mobile/Live/Livecast/Player.aspx"
        /**
         * 스토어 정보 캐시
         */
        var cacheStoreInfo: HashMap<String, StoreInfo> = java.util.HashMap()
    }

    /**
     * storeInfo 조회 및 해당 데이터로 상점 화면 설정
     */
    fun loadStoreInfo(isJoin: Boolean) {

        // Without a room there is nothing to request, and no progress indicator has been shown
        // yet.
        if (this.roomInfo == null) {
            return
        }
        viewModel.showProgress()

        // inBackground passes the response through unchanged, and the UI work happens in
        // onPostExcute. onPostExcute checks isFinishing first, so a late response does not touch a
        // closing screen. A null response only hides the progress indicator.
        val pListener: APIListener<APIModel?> = object : APIListener<APIModel?>() {
            override fun inBackground(response: APIModel?): APIModel? {
                return response
            }

            override fun onPostExcute(response: APIModel?) {
                viewModel.hideProgress()
                if (isFinishing) return
                if (response != null) {
                    val storeDataFromServer = response.resultStr
                    val serverInfo = StoreInfo().get(storeDataFromServer) // 서버에서 불러온 데이터 객체 변환
                    var storeInfo: StoreInfo? = null
                    // The parsed response keeps the store in data[0] and the other sections beside
                    // it. They are copied onto that first entry so that one object carries
                    // everything initStore and the later handlers read. An empty or missing data
                    // list leaves storeInfo null and skips rendering.
                    if (response.isSuccessYN) {
                        // storeInfo에서 0번째 storeInfo객체를 가져온다.
                        if (serverInfo != null && serverInfo.data != null && serverInfo.data.size > 0 && serverInfo.data[0] != null) {
                            storeInfo = serverInfo.data[0]
                            storeInfo.goods = serverInfo.goods
                            storeInfo.event = serverInfo.event
                            storeInfo.floating = serverInfo.floating
                            storeInfo.listdata = serverInfo.listdata
                            storeInfo.mamemonEventData = serverInfo.mamemonEventData
                            storeInfo.mamemonEventVeldarenData = serverInfo.mamemonEventVeldarenData
                            storeInfo.onairReceive = serverInfo.onairReceive
                            storeInfo.beforeVideoInfo = serverInfo.beforeVideoInfo
                            storeInfo.communityData = serverInfo.communityData
                            storeInfo.tab_list = serverInfo.tab_list
                            storeInfo.onairInfos = serverInfo.onairInfo
                            storeInfo.eidInfo = serverInfo.eidInfo
                        }

                        if (storeInfo != null) {
                            try {
                                // Order matters here. The field and roomInfo get the new store
                                // first because addTodaySquareHistory and initStore read them, and
                                // the cache is written last, after initStore has run. Any
                                // exception is only printed, so directMove below still runs.
                                this@StoreActivity.storeInfo = storeInfo
                                roomInfo!!.storeInfo = this@StoreActivity.storeInfo
                                addTodaySquareHistory()
                                this@StoreActivity.storeInfo!!.roomNumber = roomInfo!!.squareRoomNo
                                initStore(storeInfo, true)
                                cacheStoreInfo[roomInfo!!.squareRoomNo!!] = storeInfo

                                // eidInfo 에 toast message 가 있으면 노출
                                if (!TextUtils.isEmpty(this@StoreActivity.storeInfo!!.eidInfo.toastMsg)) {
                                    ToastUtil.showToastCenter(this@StoreActivity.storeInfo!!.eidInfo.toastMsg)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // Runs after every successful response, even when no store entry was
                        // found, and consumes the one-shot deep-link data in roomInfo.
                        directMove()
                    } else {
                        // -12, -93, -92, -91 응답에 toast Message 가 있는 경우 해당 메시지로 알림
                        if ((TextUtils.equals(response.resultCd.toString(), "-12") || TextUtils.equals(response.resultCd.toString(), "-93") || TextUtils.equals(response.resultCd.toString(), "-92") || TextUtils.equals(response.resultCd.toString(), "-91")) && serverInfo != null && !TextUtils.isEmpty(serverInfo.toastMsg)) {
                            val builder = CustomDialog.Builder()
                            builder.Type(CustomDialog.TYPE.ALERT)
                                    .Message(serverInfo.toastMsg)
                                    .PositiveClick {
                                        if (TextUtils.equals(response.resultCd.toString(), "-91")) {
                                            // 채팅방 DB Data 삭제 후 상점 리스트 갱신 요청
                                            ChattingTable.clearChatRoom(roomInfo!!.room_no)
                                            val intent = Intent()
                                            intent.putExtra("refresh_store_list", true)
                                            onBackPressed(intent)
                                        } else {
                                            finish()
                                        }
                                    }
                            viewModel.showCustomDialog(builder)
                        } else {
                            val builder = CustomDialog.Builder()
                            builder.Type(CustomDialog.TYPE.ALERT)
                                    .Message(MultilangUtil.getMultiLang(R.string.please_check_internet))
                                    .PositiveClick { finish() }
                            viewModel.showCustomDialog(builder)
                        }
                        // These two resets run only on the failure branch.
                        roomInfo!!.clickedTweetNo = "" // clickedTweetNo 값 초기화
                        roomInfo!!.masterEventApply = "" // 마스터 이벤트로 접근시 값 초기화
                    }
                }
            }
        }

        // Empty strings are sent instead of nulls when the room carries no clicked tweet or master
        // event value.
        val clickedTweetNo = if (!TextUtils.isEmpty(roomInfo!!.clickedTweetNo)) roomInfo!!.clickedTweetNo else ""
        val masterEventApply = if (!TextUtils.isEmpty(roomInfo!!.masterEventApply)) roomInfo!!.masterEventApply else ""

        // The request is asynchronous, so the cached render below draws first and the server's
        // answer replaces it. For example, reopening a store seen earlier shows its cached tabs at
        // once, then re-renders with isTabRefresh true when the response arrives.
        ChattingAPI.requestStoreInfo(roomInfo!!.squareRoomNo, roomInfo!!.gdNo, roomInfo!!.onairNo, masterEventApply, clickedTweetNo, isJoin, pListener)

        // The cached render passes isTabRefresh false, so it selects no tab and shows no guide
        // dialog. It is skipped while a login action is pending or a community join is in
        // progress, because initStore consumes both on its first run and they should see the
        // server's data.
        if (cacheStoreInfo.containsKey(roomInfo!!.squareRoomNo) && loginRunView == null && !isCommunityJoin) {
            initStore(cacheStoreInfo[roomInfo!!.squareRoomNo], false)
        }
    }

    /**
     * 팔로워 여부 체크
     */
    fun loadFollowerStatus() {
        // Uses the same store request as loadStoreInfo, with isJoin false, and takes only
        // follow_status from the answer.
        if (roomInfo == null) {
            return
        }
        val listener: APIListener<APIModel> = object : APIListener<APIModel>() {
            override fun inBackground(response: APIModel): APIModel {
                return response
            }

            override fun onPostExcute(response: APIModel?) {
                if (isFinishing) return
                if (response != null) {
                    val storeDataFromServer = response.resultStr
                    val storeInfo = StoreInfo().get(storeDataFromServer)
                    var storeInfoTemp: StoreInfo? = null
                    if (response.isSuccessYN) {
                        // storeInfo에서 0번째 storeInfo객체를 가져온다.
                        if (storeInfo != null && storeInfo.data != null && storeInfo.data.size > 0 && storeInfo.data[0] != null) {
                            storeInfoTemp = storeInfo.data[0]
                        }
                        try {
                            //팔로워 상태 진행
                            if (storeInfoTemp != null) {
                                // storeInfo must already be loaded; if it is not, the `!!` throws
                                // and the catch below only prints it. After copying the status,
                                // setServerFollowStatus sends "N" for status "N" and "Y" for
                                // anything else, then reloads the store.
                                this@StoreActivity.storeInfo!!.follow_status = storeInfoTemp.follow_status
                                setServerFollowStatus(if (QUtil.safeEqual(this@StoreActivity.storeInfo!!.follow_status, "N")) "N" else "Y")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        val clickedTweetNo = if (!TextUtils.isEmpty(roomInfo!!.clickedTweetNo)) roomInfo!!.clickedTweetNo else ""
        val masterEventApply = if (!TextUtils.isEmpty(roomInfo!!.masterEventApply)) roomInfo!!.masterEventApply else ""
        ChattingAPI.requestStoreInfo(roomInfo!!.squareRoomNo, roomInfo!!.gdNo, roomInfo!!.onairNo, masterEventApply, clickedTweetNo, false, listener)
    }

    /**
     * 게시물 관리 진입 전 상태 리로딩
     */
    fun loadAdmonStatus() {
        // Same request again. Only the admin post counter and target type are copied onto the
        // loaded store before the side menu is redrawn.
        if (roomInfo == null) {
            return
        }
        val listener: APIListener<APIModel> = object : APIListener<APIModel>() {
            override fun inBackground(response: APIModel): APIModel {
                return response
            }

            override fun onPostExcute(response: APIModel?) {
                if (isFinishing) return
                if (response != null) {
                    val storeDataFromServer = response.resultStr
                    val storeInfo = StoreInfo().get(storeDataFromServer)
                    var storeInfoTemp: StoreInfo? = null
                    if (response.isSuccessYN) {
                        // storeInfo에서 0번째 storeInfo객체를 가져온다.
                        if (storeInfo != null && storeInfo.data != null && storeInfo.data.size > 0 && storeInfo.data[0] != null) {
                            storeInfoTemp = storeInfo.data[0]
                        }
                        try {
                            if (storeInfoTemp != null) {
                                //갱신된 데이터 복사
                                this@StoreActivity.storeInfo!!.admonCategoryCnt  = storeInfoTemp.admonCategoryCnt // 관리자게시물 항목 카운트
                                this@StoreActivity.storeInfo!!.admonTargetType = storeInfoTemp.admonTargetType  // 관리자게시물 메뉴 노출대상

                                //store setting 메뉴영역 변경
                                binding.settingView.reDraw(roomInfo!!)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        val clickedTweetNo = if (!TextUtils.isEmpty(roomInfo!!.clickedTweetNo)) roomInfo!!.clickedTweetNo else ""
        val masterEventApply = if (!TextUtils.isEmpty(roomInfo!!.masterEventApply)) roomInfo!!.masterEventApply else ""
        ChattingAPI.requestStoreInfo(roomInfo!!.squareRoomNo, roomInfo!!.gdNo, roomInfo!!.onairNo, masterEventApply, clickedTweetNo, false, listener)
    }

    /**
     * Draws the store from a StoreInfo, which is either the cached copy (isTabRefresh false) or
     * the server's answer (true). Only the server path selects a tab, performs a direct move and
     * can show the guide dialog. Both paths rebuild the header, tabs, profile image, settings menu
     * and on-air check. storeInfo must be non-null, or the buddy check throws.
     */
    fun initStore(storeInfo: StoreInfo?, isTabRefresh: Boolean) {

        // goChatting clears hasShareMessage, so this fires at most once per shared message.
        if (hasShareMessage) {
            goChatting()
        }

        binding.skTab.visibility = View.GONE
        binding.skHeader.visibility = View.GONE
        binding.rightMenuBtn.isClickable = true

        // Shown at most once per activity instance. Through shared preferences it is also shown
        // once per room: when the stored string already contains this room number, the alert is
        // skipped. The room's nation is the second part of roomNo, compared with the device
        // nation. For example, room "a|JP|1" opened on a device set to "KR" alerts once, and the
        // dialog's button finishes the screen.
        if (isFirstDiffrentAlert && !TextUtils.isEmpty(nationCode) && !QUtil.safeEqual(nationCode, DeviceInfo.getNationCode())) {
            if (!TextUtils.isEmpty(SharedPreferenceManager.getInstance().showDiffrentNationStoreStr)) {
                if (!TextUtils.isEmpty(SharedPreferenceManager.getInstance().showDiffrentNationStoreStr)) {
                    if (!SharedPreferenceManager.getInstance().showDiffrentNationStoreStr!!.contains(roomNo!!)) {
                        SharedPreferenceManager.getInstance().setShowDiffrentNationStoreStr(roomNo)
                        differentNationCDAlert()
                        isFirstDiffrentAlert = false
                    }
                }
            } else {
                SharedPreferenceManager.getInstance().setShowDiffrentNationStoreStr(roomNo)
                differentNationCDAlert()
                isFirstDiffrentAlert = false
            }
        }

        binding.shopTitle.visibility = View.VISIBLE
        // Invisible keeps the button's space in the header until setHeaderLayout decides.
        binding.followBtn.visibility = View.INVISIBLE

        // Buddy
        if (storeInfo!!.isBuddyRoom) {
            if (!TextUtils.isEmpty(roomInfo!!.room_name)) {
                binding.shopTitle.text = roomInfo!!.room_name
            } else {
                binding.shopTitle.text = storeInfo.roomName
            }
            roomInfo!!.onOff = "N"
            roomInfo!!.last_message = ""
            roomInfo!!.localLastMessageDt = ""
            roomInfo!!.mvalue = "2"
            roomInfo!!.setLiveSquareRoomNo(roomInfo!!.room_no)
            roomInfo!!.room_no = "PM" + storeInfo.ownerQid
            // The name is replaced only when one is already set.
            if (!TextUtils.isEmpty(roomInfo!!.room_name)) {
                roomInfo!!.room_name = storeInfo.getRoomName()
            }
            roomInfo!!.zoneCd = storeInfo.zoneCd
            roomInfo!!.thumbnail_photo_path = storeInfo.getProfileImg()
            roomInfo!!.org_photo_path = storeInfo.getProfileImg()
            roomInfo!!.fromCustNo = roomInfo!!.squareOwnerCustNo
            roomInfo!!.sellerType = storeInfo.type
            roomInfo!!.minishopURL = storeInfo.storeUrl
            roomInfo!!.onairYn = storeInfo.onairYn
            if (roomInfo!!.isLiveHelp) {
                roomInfo!!.last_message = MultilangUtil.getMultiLang(R.string.live_help_default)
            }
            // 데이터베이스 정보 갱신
            if (ChattingTable.existChatRoomNoByRoomNo(roomInfo!!.room_no)) {
                ChattingTable.updateChatGroupInfoTweet(roomInfo)
            } else {
                ChattingTable.insertChatGroupInfo(roomInfo)
            }
        } else {
            binding.shopTitle.text = storeInfo.roomName
        }

        // Only a seller's store of the STORE sub type gets the icon before the title and the
        // minishop header colour.
        if (QUtil.safeEqualYn(storeInfo.getOwnerSellerYN()) && QUtil.safeEqual(storeInfo.livesquareSubType, StoreInfo.STORE)) {
            binding.shopTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.store_icon_qss_w_selector, 0, 0, 0)
            binding.shopTitle.compoundDrawablePadding = QUtil.dpToPixel(binding.shopTitle, 6)
            binding.header.setBackgroundResource(R.color.minishop_theme_color)
        } else {
            binding.shopTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.shopTitle.compoundDrawablePadding = QUtil.dpToPixel(binding.shopTitle, 0)
        }

        // The toast follows the status after the server applied the join: "W" means a request is
        // waiting, "F" a completed join, and anything else a cancelled one.
        if (isCommunityJoin) {
            isCommunityJoin = false
            when (storeInfo.follow_status) {
                "W" -> ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.community_join_request_done))
                "F" -> ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.community_join_success))
                else -> ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.community_join_cancel_done))
            }
        }

        // A fresh copy is taken, so later swaps in onClickTab reorder tempTabList without touching
        // the store's own list.
        val tabList = storeInfo.storeTabList
        tempTabList = ArrayList(tabList)
        // On a reload the same tab stays selected. The old current fragment's TabInfo is matched
        // in the new list by type, with LINK tabs matched by link_no and BOARD tabs by boardNo,
        // and the last match wins; no match leaves position 0. For example, if LINK 7 was shown
        // and the new list has LINK 3 at index 2 and LINK 7 at index 5, tabPosition becomes 5.
        if (pagerAdapter != null) {
            //매장변경시 현재 페이지 id 저장
            val currentFragment = getCurrentFragment()
            val tabInfo = currentFragment!!.tabInfo
            var position = 0
            var i = 0
            while (i < tabList!!.size) {
                if (TextUtils.equals(tabInfo!!.type, tabList[i].type)) {
                    if (TextUtils.equals(tabList[i].type, StoreInfo.TabInfo.TYPE.LINK.type)) {
                        if (tabList[i].link_no == tabInfo.link_no) {
                            position = i
                        }
                    } else if (TextUtils.equals(tabList[i].type, StoreInfo.TabInfo.TYPE.BOARD.type)) {
                        if (tabList[i].boardNo == tabInfo.boardNo) {
                            position = i
                        }
                    } else {
                        position = i
                    }
                }
                ++i
            }
            tabPosition = position
        }

        // The listener is cleared first, so a reload whose shop menu tab is gone leaves no stale
        // handler. The order button is wired to the first SHOP_MENU tab only, and only when the
        // store's nation matches the device's.
        binding.shopmenuOrderListOrder.setOnClickListener(null)
        for (info in tabList) {
            if (QUtil.safeEqual(info.type, StoreInfo.TabInfo.TYPE.SHOP_MENU.type)) {
                if (QUtil.safeEqual(storeInfo.storeNationCd, DeviceInfo.getNationCode())) {
                    binding.shopmenuOrderListOrder.visibility = View.VISIBLE
                    binding.shopmenuOrderListOrder.setOnClickListener { view: View? ->
                        onShopMenuOrderClick(this, info, view!!)
                    }
                } else {
                    binding.shopmenuOrderListOrder.visibility = View.INVISIBLE
                }
                break
            }
        }

        //More Tab 사용 여부
        val tabCount: Int
        // With more than five tabs the bar shows four tabs plus a "more" icon. With five or fewer,
        // each tab gets its own icon and the unused trailing icons are hidden. For example, three
        // tabs hide the fourth and fifth icons, and seven tabs fill all five icons with tabs five
        // to seven in the list. Icons hidden by an earlier load are shown again by the loop below
        // once a tab fills them.
        val useMoreTab: Boolean
        if (tabList.size > 5) {
            useMoreTab = true
            tabCount = 5
        } else {
            useMoreTab = false
            tabCount = tabList.size
            when (tabCount) {
                1 -> {
                    binding.secondIcon.visibility = View.GONE
                    binding.thirdIcon.visibility = View.GONE
                    binding.forthIcon.visibility = View.GONE
                    binding.fifthIcon.visibility = View.GONE
                }
                2 -> {
                    binding.thirdIcon.visibility = View.GONE
                    binding.forthIcon.visibility = View.GONE
                    binding.fifthIcon.visibility = View.GONE
                }
                3 -> {
                    binding.forthIcon.visibility = View.GONE
                    binding.fifthIcon.visibility = View.GONE
                }
                4 -> binding.fifthIcon.visibility = View.GONE
                else -> {
                }
            }
        }

        // All badges are cleared first. The loop below shows one again only on a LIVEDESK tab when
        // the store reports new live desk content.
        binding.firstBadge.visibility = View.GONE
        binding.secondBadge.visibility = View.GONE
        binding.thirdBadge.visibility = View.GONE
        binding.forthBadge.visibility = View.GONE
        binding.fifthBadge.visibility = View.GONE

        var themyType = if (storeInfo.isMinishop) {
            StoreDrawableInfoManager.StoreThemeType.MINISHOP
        } else {
            StoreDrawableInfoManager.StoreThemeType.ETC
        }

        val storeDrawableManager = StoreDrawableInfoManager(themyType)
        val tabMenuTextResId = storeDrawableManager.tabMenuTextResId
        // Each drawn tab gets its index in the store's list as its position. The positions of tabs
        // beyond the fifth are set further down, when the list is built.
        for (i in 1..tabCount) {
            val info = tabList[i - 1]
            val tabName = info.tabName
            val tabDrawableResourceId = storeDrawableManager.getTabDrawableResourceId(info)
            info.position = i - 1
            when (i) {
                1 -> {
                    binding.firstIcon.visibility = View.VISIBLE
                    binding.firstIconText.text = tabName
                    binding.firstIconText.setTextColor(ContextCompat.getColorStateList(baseContext, tabMenuTextResId))
                    binding.firstIconImg.setImageResource(tabDrawableResourceId)
                    binding.firstIcon.tag = info
                    if (info.type == StoreInfo.TabInfo.TYPE.LIVEDESK.type && QUtil.safeEqualYn(storeInfo.liveDeskNewYN)) {
                        binding.firstBadge.visibility = View.VISIBLE
                    }
                }
                2 -> {
                    binding.secondIcon.visibility = View.VISIBLE
                    binding.secondIconText.text = tabName
                    binding.secondIconText.setTextColor(ContextCompat.getColorStateList(baseContext, tabMenuTextResId))
                    binding.secondIconImg.setImageResource(tabDrawableResourceId)
                    binding.secondIcon.tag = info
                    if (info.type == StoreInfo.TabInfo.TYPE.LIVEDESK.type && QUtil.safeEqualYn(storeInfo.liveDeskNewYN)) {
                        binding.secondBadge.visibility = View.VISIBLE
                    }
                }
                3 -> {
                    binding.thirdIcon.visibility = View.VISIBLE
                    binding.thirdIconText.text = tabName
                    binding.thirdIconText.setTextColor(ContextCompat.getColorStateList(baseContext, tabMenuTextResId))
                    binding.thirdIconImg.setImageResource(tabDrawableResourceId)
                    binding.thirdIcon.tag = info
                    if (info.type == StoreInfo.TabInfo.TYPE.LIVEDESK.type && QUtil.safeEqualYn(storeInfo.liveDeskNewYN)) {
                        binding.thirdBadge.visibility = View.VISIBLE
                    }
                }
                4 -> {
                    binding.forthIcon.visibility = View.VISIBLE
                    binding.forthIconText.text = tabName
                    binding.forthIconText.setTextColor(ContextCompat.getColorStateList(baseContext, tabMenuTextResId))
                    binding.forthIconImg.setImageResource(tabDrawableResourceId)
                    binding.forthIcon.tag = info
                    if (info.type == StoreInfo.TabInfo.TYPE.LIVEDESK.type && QUtil.safeEqualYn(storeInfo.liveDeskNewYN)) {
                        binding.forthBadge.visibility = View.VISIBLE
                    }
                }
                // In more mode the fifth icon carries no tag. onClickTab(View) treats a tagless
                // icon as the list toggle, and onClickTab(position) treats it as a request for a
                // list row.
                5 -> {
                    run {
                        binding.fifthIcon.visibility = View.VISIBLE
                        binding.fifthIconText.setTextColor(ContextCompat.getColorStateList(baseContext, tabMenuTextResId))
                        if (useMoreTab) {
                            binding.fifthIconText.text = MultilangUtil.getMultiLang(R.string.button_more_text)
                            val moreDrawableResourceId = storeDrawableManager.moreDrawableResourceId
                            binding.fifthIconImg.setImageResource(moreDrawableResourceId)
                            binding.fifthIcon.setPadding(0, 0, 0, 0)
                            binding.fifthIcon.tag = null
                        } else {
                            binding.fifthIconText.text = tabName
                            binding.fifthIconImg.setImageResource(tabDrawableResourceId)
                            binding.fifthIcon.setPadding(0, 0, 0, 0)
                            binding.fifthIcon.tag = info
                            if (info.type == StoreInfo.TabInfo.TYPE.LIVEDESK.type && QUtil.safeEqualYn(storeInfo.liveDeskNewYN)) {
                                binding.fifthBadge.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        }

        //다섯번째 탭부터 세로형으로 리스트 출력
        binding.tablistRecyclerview.visibility = View.GONE
        // Rows start at list index 4 because in more mode the fifth icon shows the toggle instead
        // of a tab. For example, seven tabs give rows for indices 4, 5 and 6, with positions 4, 5
        // and 6.
        if (useMoreTab) {
            val subTabList = ArrayList(tabList.subList(4, tabList.size))
            for (i in subTabList.indices) {
                subTabList[i].position = i + 4
            }
            tabListAdapter = StoreTabListAdapter(this, R.layout.store_tab_row, subTabList)
            binding.tablistRecyclerview.adapter = tabListAdapter
        }

        // Reusing the adapter keeps its fragment manager and lets getItem find fragments added by
        // an earlier load by their tags.
        if (pagerAdapter == null) {
            pagerAdapter = StorePagerAdapter(supportFragmentManager, tabList)
        } else {
            pagerAdapter!!.setInitData(tabList)
        }
        // Direct moves are one-shot, and each branch clears roomInfo.move. REPORT opens the report
        // screen and COMMUNITY_MANAGER the member manager, neither selecting a tab. Any other
        // value is mapped to a tab by getMovePosition, which defaults to 0. Without a move, the
        // tabPosition found above is reselected. None of this runs for the cached render.
        val move = roomInfo!!.move
        if (pagerAdapter!!.count > 0 && isTabRefresh) {
            if (!TextUtils.isEmpty(move)) {
                if (RoomBuilder.DIRECT_MOVE.REPORT.`is`(move)) { // 상품/게시글 신고하기
                    StartActivityManager(this).activity(LiveForumReportManagement::class.java)
                        .putExtra("store_info", storeInfo)
                        .putExtra("room_number", roomNo).start()
                    if (!TextUtils.isEmpty(move)) {
                        roomInfo!!.move = ""
                    }
                } else if (RoomBuilder.DIRECT_MOVE.COMMUNITY_MANAGER.`is`(move)) {
                    StartActivityManager(this).activity(CommunityMemberManagerActivity::class.java)
                        .putExtra("room_no", roomNo)
                        .putExtra("is_owner", true)
                        .putExtra("is_buddy", storeInfo.isBuddyRoom)
                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.STORE_RELOAD_DATA.ordinal).start()
                    if (!TextUtils.isEmpty(move)) {
                        roomInfo!!.move = ""
                    }
                } else {
                    if (!TextUtils.isEmpty(move)) {
                        val movePosition = getMovePosition(storeInfo, move)
                        roomInfo!!.move = ""
                        onClickTab(movePosition)
                        if (RoomBuilder.DIRECT_MOVE.SHOP_MENU.`is`(move)) {
                            isMoveShopMenu = true
                        }
                    }
                }
            } else {
                onClickTab(tabPosition)
            }
        }

        // Shows the sub type and follower count. A community always shows the member count, with
        // an empty count shown as 0; stores and galleries show the type and count only when a
        // count is present. DecimalFormat("#,###") groups thousands, so "12345" is shown as
        // 12,345.
        binding.followerText.visibility = View.GONE
        binding.storeTypeText.visibility = View.VISIBLE
        binding.storeTypeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.circle_ffffff_2dp, 0)
        binding.storeTypeText.compoundDrawablePadding = QUtil.dpToPixel(binding.shopTitle, 6)
        if (QUtil.safeEqual(storeInfo.livesquareSubType, StoreInfo.COMMUNITY)) {
            binding.storeTypeText.text = MultilangUtil.getMultiLang(R.string.store_type_community)
            //커뮤니티 멤버수 표시
            val formatter: NumberFormat = DecimalFormat("#,###")
            val onlineCount: Number = if (!TextUtils.isEmpty(storeInfo.followerCount)) storeInfo.followerCount.toInt() else 0L
            binding.followerText.text = formatter.format(onlineCount)
            binding.followerText.visibility = View.VISIBLE
        } else {
            if (!TextUtils.isEmpty(storeInfo.followerCount)) {
                if (QUtil.safeEqualYn(storeInfo.getOwnerSellerYN())) {
                    binding.storeTypeText.text = MultilangUtil.getMultiLang(R.string.store_type_minishop)
                } else {
                    binding.storeTypeText.text = MultilangUtil.getMultiLang(R.string.store_type_livebooth)
                }
                //갤러리 일경우 텍스트를 갤러리로 표시
                if (QUtil.safeEqual(storeInfo.livesquareSubType, StoreInfo.GALLERY)) {
                    binding.storeTypeText.text = MultilangUtil.getMultiLang(R.string.store_type_gallery)
                }

                val formatter: NumberFormat = DecimalFormat("#,###")
                val onlineCount = storeInfo.followerCount
                binding.followerText.text = formatter.format(onlineCount.toInt().toLong())
                binding.followerText.visibility = View.VISIBLE
            }
        }

        // The image is requested only when its URL differs from the one last drawn, so the cached
        // and server renders of the same store load it once. submit() loads without a view target.
        // The listener puts the result, or the default image on failure, onto the UI thread and
        // returns false so Glide's own handling continues.
        if (!TextUtils.isEmpty(storeInfo.profileImg)) {
            if (!QUtil.safeEqual(profileImgUrl, storeInfo.profileImg)) {
                Glide.with(this).load(MediaManager.imageUrlCheck(storeInfo.profileImg))
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            //failed
                            runOnUiThread {
                                binding.shopProfile.setImageResource(R.drawable.live10_sidemenu_img_default)
                            }
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            //success
                            runOnUiThread { binding.shopProfile.setImageDrawable(resource) }
                            return false
                        }
                    }).submit()
                profileImgUrl = storeInfo.profileImg
            }
        } else {
            binding.shopProfile.setImageResource(R.drawable.live10_sidemenu_img_default)
            profileImgUrl = ""
        }

        // A null tag leaves the QR button as it is.
        setHeaderLayout(null)

        // Gives the side menu the new store, so reDraw shows the options for it.
        roomInfo!!.setStoreInfo(storeInfo)
        binding.settingView.reDraw(roomInfo!!)
        // The parked action runs only here, and only once the user is logged in; it is cleared so
        // it runs once.
        if (DeviceInfo.isLogin()) {
            if (loginRunView != null) {
                loginRunView!!.run()
                loginRunView = null
            }
        }
        // Only the first on-air entry is read, and an entry number of "0" skips the cast request.
        // The fetched cast is stored in VideoPlayerManager. When it is on air, the viewer is not
        // the owner and a video URL exists, it is played. Any exception, for example from an empty
        // entry list, is printed and skipped.
        if (storeInfo.onairInfo != null) {
            try {
                if (!QUtil.safeEqual((storeInfo.onairInfo[0] as StoreInfo.OnairInfo).onair_no, "0")) {
                    val onairNo = (storeInfo.onairInfo[0] as StoreInfo.OnairInfo).onair_no
                    viewModel.showProgress()
                    VeldarenAPI.requestToServerGetLiveCastInfo(
                        onairNo,
                        object : APIListener<LiveCastInfo?>() {
                            // Runs off the UI thread. Any parse failure or unsuccessful response
                            // yields null, which onPostExcute ignores apart from hiding the
                            // progress indicator.
                            override fun inBackground(response: APIModel?): LiveCastInfo? {
                                val info = LiveCastInfo()
                                try {
                                    if (response != null && response.isSuccessYN) {
                                        val castModel = info.get(response.resultData)
                                        return if (castModel != null) {
                                            castModel.data.info
                                        } else null
                                    }
                                } catch (e: Exception) {
                                }
                                return null
                            }

                            override fun onPostExcute(castInfo: LiveCastInfo?) {
                                viewModel.hideProgress()
                                if (castInfo != null) {
                                    castInfo.onairNo = onairNo
                                    liveCastInfo = castInfo
                                    VideoPlayerManager.getInstance().setLiveCastInfo(liveCastInfo)
                                    if (QUtil.safeEqualYn(castInfo.onair_yn) && !QUtil.safeEqualYn(storeInfo.ownerYn)) {
                                        if (!TextUtils.isEmpty(castInfo.videoUrl)) {
                                            // The confirmation appears only when the player is
                                            // busy with a different URL; with an idle player or
                                            // the same URL, playback starts without asking.
                                            if (VideoPlayerManager.getInstance().isPlayService() && !QUtil.safeEqual(
                                                    castInfo.videoUrl,
                                                    VideoPlayerManager.getInstance().videoUrl
                                                )
                                            ) {
                                                val builder =
                                                    CustomDialog.Builder()
                                                        .Type(CustomDialog.TYPE.CHECK)
                                                        .Message(MultilangUtil.getMultiLang(R.string.booth_visited_is_broadcasting_live))
                                                        .positiveBtnName(
                                                            MultilangUtil.getMultiLang(
                                                                R.string.ok
                                                            )
                                                        )
                                                        .PositiveClick { playStoreOnAir(castInfo, onairNo) }
                                                        .negativeBtnName(
                                                            MultilangUtil.getMultiLang(
                                                                R.string.button_cancel
                                                            )
                                                        )
                                                        .NegativeClick { }
                                                viewModel.showCustomDialog(builder)
                                            } else {
                                                playStoreOnAir(castInfo, onairNo!!)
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

        // Only the server render can show the guide dialog, so a cached render followed by the
        // server's answer shows it once.
        if (isTabRefresh && QUtil.safeEqualYn(storeInfo.guideYn)) {
            showFirstStoreNoticeDialog()
        }

        // Events from StoreEventBus reach this screen from here on: liveCast shows the
        // broadcast-ended overlay, and closeDialog hides the current custom dialog. The
        // subscriptions are held in viewModel's disposables.
        viewModel.addDisposable(
            StoreEventBus.liveCast.subscribe { event: Int -> onShowCloseLiveCast(this, event) })
        viewModel.addDisposable(
            StoreEventBus.closeDialog.subscribe { event: Int ->
                onHideCustomDialog(
                    this,
                    event
                )
            })
    }


    private fun onShowCloseLiveCast(activity: StoreActivity, value: Int?) {
        activity.showCloseLiveCastView()
    }

    private fun onHideCustomDialog(activity: StoreActivity, value: Int?) {
        activity.viewModel.hideCustomDialog()
    }

    /**
     * Opens the order screen with the picked menus and the square room number, adding "sample"
     * when the tab's setting_yn is not Y. The result arrives as LIVEORDER_ORDER_RESULT in
     * onActivityResult.
     */
    private fun onShopMenuOrderClick(activity: StoreActivity, info: StoreInfo.TabInfo, view: View) {
        val manager = StartActivityManager(view.context)
        manager.activity(MyShopMenuOrderActivity::class.java)
                .putExtra("selected_menu", activity.shopmenuSelectedAdapter!!.getItems() as Serializable)
                .putExtra("room_number", activity.roomInfo!!.getSquareRoomNo())
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.LIVEORDER_ORDER_RESULT.ordinal)
        if (!QUtil.safeEqualYn(info.setting_yn)) {
            manager.putExtra("sample", true)
        }
        manager.start()
    }

    /**
     * Ordering needs a logged-in user, a loaded store and a device nation equal to the store's. A
     * logged-in user from another nation gets the nation alert, and anyone else gets the login
     * toast. Otherwise the add sheet is bound to a fresh ShopMenuAddModel and the tapped menu
     * item.
     */
    private fun onShopMenuItemClick(activity: StoreActivity, menu: SquareMyShopMenuItem.Menu) {
        if (!DeviceInfo.isLogin() || activity.storeInfo == null || !QUtil.safeEqual(DeviceInfo.getNationCode(), activity.storeInfo!!.getStoreNationCd())) {
            if (DeviceInfo.isLogin() && activity.storeInfo != null && !QUtil.safeEqual(DeviceInfo.getNationCode(), activity
                            .storeInfo!!.getStoreNationCd())) {
                activity.differentNationCDAlert()
            } else {
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.service_for_login_user))
            }

        } else {
            if (activity.isOpenedDialog) return
            activity.isOpenedDialog = true
            val dialog = CustomBottomSheetDialog(R.layout.shopmenu_order_item_sheet_dialog,
                    null)
            val shopMenuAddModel = ShopMenuAddModel()
            // data binding variable id of the sheet layout's model
            dialog.addVariable(27, shopMenuAddModel)
            dialog.setBindListener(ShopMenuItemBindListener(activity, menu, shopMenuAddModel))
            activity.viewModel.showBottomSheetDialog(dialog)
        }
    }

    /**
     * The cast number from the argument fills in a missing one on the cast info. Without overlay
     * permission, a dialog leads to the system settings, and returning from there sends message 0
     * to activityHandler. With permission, a small player starts only when the room allows direct
     * on-air picture-in-picture.
     */
    private fun playStoreOnAir(liveCastInfo: LiveCastInfo?, onAirNo: String) {
        this.liveCastInfo = liveCastInfo
        if (TextUtils.isEmpty(liveCastInfo!!.getOnairNo())) {
            this.liveCastInfo!!.setOnairNo(onAirNo)
        }

        if (!checkOverLayPermission()) {
            if (!isPermissionDialogShow) {
                val builder = CustomDialog.Builder().Type(CustomDialog.TYPE.CHECK)
                        .Message(MultilangUtil.getMultiLang(R.string.overlay_permission))
                        .positiveBtnName(MultilangUtil.getMultiLang(R.string.ok))
                        .PositiveClick {
                            isPermissionDialogShow = false
                            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + packageName))
                            startActivityForResult(intent, StartActivityManager.SET_REQUEST_CODE.MANAGE_OVERLAY_PERMISSION.ordinal)
                        }.negativeBtnName(MultilangUtil.getMultiLang(R.string.button_cancel)).NegativeClick { isPermissionDialogShow = false }
                viewModel.showCustomDialog(builder)

            }
            // Set after the check, so the dialog above appears only once while the permission is
            // missing.
            isPermissionDialogShow = true
        } else {
            if (roomInfo!!.isDirectOnAirPIPEnable) {
                playSmallVideo()
            }
            isPermissionDialogShow = false
            viewModel.hideCustomDialog()
        }
    }

    fun initShopMenuSelectedItem() {
        shopmenuSelectedAdapter!!.initSelectedItem()
        binding.shopmenuOrderListLayout.visibility = View.INVISIBLE
    }

    /**
     * Keyed by menu_id, so when two items share an id the later count replaces the earlier one.
     * For example, items with id 3 count 2 and id 5 count 1 give {3=2, 5=1}.
     */
    fun getShopmenuSelectedMap(): HashMap<Int, Int> {
        val menuMap = HashMap<Int, Int>()
        shopmenuSelectedAdapter!!.getItems().forEach { menu ->
            menuMap[menu.menu_id] = menu.getSelectedCnt()
        }
        return menuMap
    }

    fun getShopMenuOrderListHeight(): Int = binding.shopmenuOrderListLayout.height

    fun getShopMenuSelectedItemSize(): Int = if (shopmenuSelectedAdapter != null && shopmenuSelectedAdapter!!.itemCount > 0) {
        shopmenuSelectedAdapter!!.itemCount
    } else {
        0
    }

    /**
     * Updates the picked count for one menu. When items remain, the total price is refreshed, and
     * the order bar is shown only if the selected tab is a StoreShopMenuFragment. On any other tab
     * the bar stays hidden until setSelectTab returns to the shop menu.
     */
    fun changeShopMenuSelectedItem(menu: SquareMyShopMenuItem.Menu?, selectedCnt: Int) {
        shopmenuSelectedAdapter!!.changeSelectedItem(menu!!, selectedCnt)

        if (shopmenuSelectedAdapter!!.itemCount == 0) {
            binding.shopmenuOrderListLayout.visibility = View.INVISIBLE
        } else {
            binding.shopmenuOrderTotalPrice.text = shopmenuSelectedAdapter!!.getAllPrice()

            if (pagerAdapter!!.getItem(tabPosition) is StoreShopMenuFragment) {
                binding.shopmenuOrderListLayout.visibility = View.VISIBLE
            } else {
                binding.shopmenuOrderListLayout.visibility = View.INVISIBLE
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onCancelShopMenuItem(view: View?) {
        val builder = CustomDialog.Builder().Type(CustomDialog.TYPE.CUSTOM)
                .BindDialog(object : CustomDialog.BindDialogListener {
                    override fun bindDialogListener(dialog: Dialog?) {
                        dialog?.findViewById<TextView>(R.id.question_text)?.setText(R.string.shopmenu_question_delete_selected_item)
                        dialog?.findViewById<TextView>(R.id.cancel_text)?.apply {
                            setText(R.string.cancel)
                            setOnClickListener { dialog?.dismiss() }
                        }
                        dialog?.findViewById<TextView>(R.id.delete_text)?.apply {
                            setText(R.string.shopmenu_all_delete)
                            setOnClickListener {
                                shopmenuSelectedAdapter!!.initSelectedItem()
                                binding.shopmenuOrderListLayout.visibility = View.INVISIBLE

                                // only the first shop menu tab is reset
                                for (tabInfo in storeInfo!!.tab_list) {
                                    if (TextUtils.equals(tabInfo.type, StoreInfo.TabInfo.TYPE.SHOP_MENU.getType())) {
                                        val fragment = pagerAdapter!!.getItem(tabInfo.position)
                                        if (fragment is StoreShopMenuFragment)
                                            fragment.cancelAllSelectedItem()
                                        break
                                    }
                                }
                                dialog?.dismiss()
                            }
                        }
                    }
                }).LayoutId(R.layout.store_shopmenu_item_delete_dialog)
        viewModel.showCustomDialog(builder)
    }


    /**
     * Acts only when the tapped TextView reads the localized join label, so the same handler on a
     * button showing another label does nothing. The device's customer number is encrypted with
     * CryptDES and URL-encoded before sending, and the follow request goes out for the customer
     * number taken from roomNo. Join type "A" joins at once and reloads the store; "R" only files
     * a request.
     */
    fun onJoinCommunity(view: View) {
        val joinString = try {
            (view as TextView).text.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        if (QUtil.safeEqual(joinString, MultilangUtil.getMultiLang(R.string.community_join))) {
            var reduceSytadorId = DeviceInfo.instance.getCustNo()

            if (!TextUtils.isEmpty(reduceSytadorId)) {
                try {
                    reduceSytadorId = CryptDES.encrypt(reduceSytadorId, "YOUR_KEY")
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }

                reduceSytadorId = StringUtil.sytadorUrlEncode(reduceSytadorId)
            }

            VeldarenAPI.requestToServerSetMyFollow(getCustNo(), "Y", storeInfo!!.getRoomNumber(), reduceSytadorId,
                    object : APIListener<APIModel>() {

                        override fun onPostExcute(response: APIModel?) {
                            if (response!!.isSuccessYN) {
                                if (QUtil.safeEqual(storeInfo!!.followJoinType, "A")) {
                                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.community_join_success))
                                    loadStoreInfo(false)
                                } else if (QUtil.safeEqual(storeInfo!!.followJoinType, "R")) {
                                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.community_join_request_done))
                                }
                            }
                        }

                        override fun inBackground(response: APIModel?): APIModel? {
                            return response
                        }
                    })
        }
    }

    /**
     * Chooses the minishop or default icon set from the loaded store, the same choice initStore
     * makes for the bar icons.
     */
    fun getTabIconDrawable(tabInfo: StoreInfo.TabInfo?): Int {
        val storeTheme = if (storeInfo!!.isMinishop()) StoreDrawableInfoManager.StoreThemeType.MINISHOP else StoreDrawableInfoManager.StoreThemeType.ETC
        return StoreDrawableInfoManager(storeTheme).getTabDrawableResourceId(tabInfo!!)
    }


    /**
     * Positions 0 to 3 map to the first four icons, and anything else maps to the fifth. A tagged
     * icon is a real tab and is clicked. A tagless fifth icon means more mode, so a throwaway
     * LinearLayout tagged with list row position - 4 goes through the list branch of
     * onClickTab(View). For example, with seven tabs, position 6 picks row 2, and that tab is
     * swapped into the fourth icon.
     */
    fun onClickTab(position: Int) {
        val view = when (position) {
            0 -> binding.firstIcon
            1 -> binding.secondIcon
            2 -> binding.thirdIcon
            3 -> binding.forthIcon
            else -> if (position > 4) {
                binding.fifthIcon
            } else {
                binding.fifthIcon
            }
        }

        if (view.tag != null) {
            onClickTab(view)
        } else {
            onClickTab(LinearLayout(this).apply { tag = tabListAdapter!!.getItem(position - 4) })
        }
    }

    /**
     * Acts on one-shot deep-link data left in roomInfo after a load, and clears what it used so a
     * later reload does not repeat it. A tweet URL takes priority. A broadcast player URL starts a
     * broadcast for crew or opens the player page. An on-air number, taken from roomInfo or the
     * URL's "onair_no" parameter, opens VideoPlayerActivity. Any other URL opens as a web page.
     * With no tweet URL, a cast whose onair_yn is "Y" or "N" and that has an on-air number opens
     * the player.
     */
    private fun directMove() {
        if (roomInfo != null && !TextUtils.isEmpty(roomInfo!!.tweetUrl) && !isMoveShopMenu) {
            val tweetUrl = roomInfo!!.tweetUrl
            if (tweetUrl!!.contains("/gmkt.inc/Mobile/Live/Livecast/Player.aspx")) {
                if (QUtil.safeEqualYn(roomInfo!!.storeInfo?.crewYn)) {
                    onLivecast(null)
                } else {
                    val livePlayUrl = QUtil.changeUrlForDeveloper(roomInfo!!.tweetUrl, QUtil.getSiteHostUrl(false, nationCode))
                    gotoWebPage(livePlayUrl, "2", pageNo, StartActivityManager.SET_REQUEST_CODE.STORE_RELOAD_DATA.ordinal)
                }
                roomInfo!!.tweetUrl = ""
                isMoveShopMenu = false
                return
            }

            var onAirNo = roomInfo!!.onairNo
            if (TextUtils.isEmpty(onAirNo)) {
                onAirNo = Uri.parse(roomInfo!!.tweetUrl).getQueryParameter("onair_no")
            }
            if (!TextUtils.isEmpty(onAirNo)) {
                // Without cast info in roomInfo nothing is opened for the on-air number. When the
                // player is already playing that number, nothing new starts either.
                if (roomInfo!!.liveCastInfo != null) {
                    roomInfo!!.liveCastInfo?.onairNo = onAirNo
                    if (VideoPlayerManager.getInstance().castInfo() != null) {
                        val playingOnAirNo = VideoPlayerManager.getInstance().onairNo
                        if (QUtil.safeEqual(playingOnAirNo, roomInfo!!.liveCastInfo?.onairNo))
                            return
                    }
                    StartActivityManager(this)
                        .activity(VideoPlayerActivity::class.java)
                        .putExtra("roomNo", roomInfo!!.room_no)
                        .putExtra("live_cast_info", roomInfo!!.liveCastInfo as Serializable)
                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.STORE_RELOAD_DATA.ordinal)
                        .start()
                    roomInfo!!.onairNo = ""
                    roomInfo!!.tweetUrl = ""
                    isStartVideo = true
                }
                isMoveShopMenu = false
                return
            }

            var type = ""
            // The page number passed on depends on the type of the first recent tweet: "O" and "S"
            // give the page numbers that getPageNo returns for the open shop and story tabs, and
            // other types pass an empty string.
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

    /**
     * The small muted player starts only when all of these hold: the first on-air entry's number
     * is not "0", the cast is on air, the viewer is not the owner, a video URL exists, and no
     * video was started from here yet. isStartVideo is then set, so repeated calls do nothing.
     */
    private fun playSmallVideo() {
        try {
            if (!QUtil.safeEqual(storeInfo!!.onairInfo[0].onair_no, "0")) {
                val onairNo = storeInfo!!.onairInfo[0].onair_no
                viewModel.showProgress()
                VeldarenAPI.requestToServerGetLiveCastInfo(onairNo, object : APIListener<LiveCastInfo>() {
                    override fun inBackground(response: APIModel?): LiveCastInfo? {
                        try {
                            if (response != null && response.isSuccessYN)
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
                                if (!(QUtil.safeEqualYn(storeInfo!!.ownerYn) || TextUtils.isEmpty(resultObject.videoUrl))
                                        && liveCastInfo != null) {
                                    if (!isStartVideo) {
                                        if (VideoPlayerManager.getInstance().isPlayService) {
                                            // Only a player on a different URL is stopped, so a
                                            // cast already playing this URL keeps running.
                                            if (!QUtil.safeEqual(liveCastInfo!!.videoUrl, VideoPlayerManager.getInstance().videoUrl)) {
                                                VideoPlayerManager.getInstance().stopPlayService()
                                                VideoPlayerManager.getInstance().stopPlay()
                                            }
                                        }

                                        // Checked again after the possible stop, so a new player
                                        // is initialized only when none is running.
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

    /**
     * Below API 23 the overlay permission is granted at install time, so the check returns true
     * there without asking Settings.
     */
    fun checkOverLayPermission(): Boolean {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this)
    }

    /**
     * LIVEDESK tabs never switch the page: they open the chat, and only for followers, owners and
     * buddy rooms. A RelativeLayout with a tag selects that tab. One without a tag is the more
     * icon and toggles the list; closing the list reselects the icon at tabPosition and may show
     * the floating banner again. A LinearLayout is a list row, and its tab is swapped into the
     * fourth icon.
     */
    fun onClickTab(v: View?) {
        if (v?.tag != null && v.tag is TabInfo) {
            val tabInfo = v.tag as TabInfo

            if (tabInfo.type == TabInfo.TYPE.LIVEDESK.type) {
                if (storeInfo != null) {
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

                    // TabInfo.position is the tab's index in the store's list. After a swap this
                    // differs from its index in the reordered tempTabList, and
                    // getTabIndexByPosition converts between the two.
                    selectTabInfo = v.tag as TabInfo
                    setSelectTab(getTabIndexByPosition(selectTabInfo.position), true)
                    binding.tablistRecyclerview.visibility = View.GONE

                } else if (binding.tablistRecyclerview.visibility == View.GONE) {
                    binding.tablistRecyclerview.visibility = View.VISIBLE
                    // Opening the list hides the floating banner; closing it below may bring the
                    // banner back.
                    binding.floatingBanner.visibility = View.GONE
                    v.isSelected = true
                } else {
                    // Closing the list puts the selection back on the icon for tabPosition. When
                    // tabPosition is past the icons, no icon is selected.
                    binding.tablistRecyclerview.visibility = View.GONE

                    setCurrentSelectedPosition(tabPosition)

                    // 모달창 닫았을때 배너가 열려있으면 배너열기
                    if (storeInfo != null && storeInfo!!.floating != null && storeInfo!!.floating.isNotEmpty()) {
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
                // The row's tab is looked up by position in tempTabList, so the working copy's own
                // object is the one that gets moved.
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

                    // The picked tab swaps into index 3, the tail from index 4 is re-sorted by
                    // position and moved to the end, and the list adapter shows that tail. For
                    // example, A0 B1 C2 D3 E4 F5 G6 with F picked becomes A B C F E D G after the
                    // swap. The tail E D G then sorts to D E G, giving A B C F D E G: the fourth
                    // icon shows F, and the list shows D, E and G.
                    Collections.swap(tempTabList!!, 3, tempTabList!!.indexOf(selectTabInfo))
                    val copyList = ArrayList<TabInfo>(tempTabList!!.subList(4, tempTabList!!.size))
                    if (copyList.size > 1) {
                        copyList.sortBy { it.position }
                    }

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
                // Index 3 of the reordered list is the tab just placed in the fourth icon.
                setSelectTab(3, true)
            }
        }
    }

    /**
     * Returns the index in tempTabList of the tab whose position matches. When there is no list or
     * no match, it returns the position itself. After the swap above, position 5 (F) maps to index
     * 3.
     */
    private fun getTabIndexByPosition(position: Int) : Int {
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

    /**
     * Only sets a flag and never clears one, so callers clear the icons they need first. Values
     * outside 0 to 4, such as a list tab at position 5, select no icon.
     */
    private fun setCurrentSelectedPosition(pos: Int) {
        if (pos == 0) binding.firstIcon.isSelected = true
        if (pos == 1) binding.secondIcon.isSelected = true
        if (pos == 2) binding.thirdIcon.isSelected = true
        if (pos == 3) binding.forthIcon.isSelected = true
        if (pos == 4) binding.fifthIcon.isSelected = true
    }

    /**
     * Communities open the member list. Other stores open the follower list only when a follower
     * count is present.
     */
    fun onFollowListView(v: View) {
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

    /**
     * Places the banner with RelativeLayout rules built from the event data's dpTop and dpLeft
     * codes, with 5dp margins on every side by default. The top rule adds a 70dp top margin and
     * the bottom rule a 30dp bottom margin. Any other dpTop passes Gravity.TOP as the rule, and
     * any dpLeft other than "-1" and "-2" aligns right. Exceptions from the layout or the show
     * call are only printed.
     */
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

    /**
     * Opens the seller's shop page with the EMOTICON_LAYOUT_RESULT request code, which
     * onActivityResult does not handle.
     */
    fun goSellerShop(v: View?) {
        if (isOpenSide) {
            binding.drawerLayout.closeDrawers()
        }
        gotoWebPage(storeInfo!!.seller_shop_url, "2", this.pageNo, StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal)
    }

    /**
     * The result is rounded down: 5dp at density 2.75 is 13.75px, which becomes 13.
     */
    private fun dpToPixel(dp: Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), getResources().getDisplayMetrics()).toInt()
    }

    /**
     * An empty page number logs nothing. Otherwise the access log gets the current time, the page
     * number and the square room number.
     */
    fun sendPvLog(page_No: String?) {
        if (!TextUtils.isEmpty(page_No)) {
            val browserTime = System.currentTimeMillis()
            val pageInfo = PageInfo().setPageNo(page_No).setPageValue(roomInfo!!.getSquareRoomNo())
            VeldarenAPI.requestToServerWriteAccessLog(browserTime, pageInfo, null)
        }
    }

    /**
     * Login-gated: a logged-out tap parks a Runnable that repeats this call, then opens login. The
     * inquiry goes to the customer number in roomNo, with inquiry_no built from that number and
     * the device's nation, for example "123,KR". When roomNo gives no customer number, nothing is
     * opened. Store fields are added only when present.
     */
    fun goQnA(v: View) {
        if (isOpenSide) {
            binding.drawerLayout.closeDrawers()
        }

        if (!DeviceInfo.isLogin()) {
            loginRunView = Runnable {
                goQnA(v)
            }
            loginClick().onClick(v)
            return
        }

        if (!TextUtils.isEmpty(custNo)) {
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
            roomParam["not_read_cnt"] = "0"

            QMessageManager.goQpostChatting(v.context, roomParam, false)
        }
    }

    /**
     * Uses the same login gating as goQnA. After login, only owners, followers and buddy rooms
     * reach the chat, and the room's unread count is reset first.
     */
    fun goChatting(v: View?) {
        if (!DeviceInfo.isLogin()) {
            loginRunView = Runnable {
                goChatting(v)
            }

            loginClick().onClick(v)
            return
        }

        if (storeInfo != null) {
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

    /**
     * Opens the square's chat in a new RoomInfo. It holds the square room number, the room name
     * (or the store name when that is empty) and the store, and is marked as a direct store chat.
     * The room's group badge is removed first, and a "message_info" extra is forwarded once and
     * then removed from the intent. The STORE_RELOAD_DATA request code reloads the store on
     * return. roomInfo must be set.
     */
    fun goChatting() {
        val currentChatInfo = RoomInfo()
        currentChatInfo.setRoom_no(roomInfo!!.getSquareRoomNo()!!)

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

        GroupViewModel.badgeGroup.remove(roomInfo!!.getSquareRoomNo())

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

    /**
     * Null when tabPosition is past the end of the adapter's data; callers here apply `!!` to the
     * result.
     */
    private fun getCurrentFragment(): StoreFragment? {
        return pagerAdapter!!.getItem(tabPosition)
    }

    /**
     * Returns 0, the first tab, when the store has no tab list or the adapter does not exist yet.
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

    /**
     * Shows tab pos and decides whether its fragment must refresh. stop becomes true when the same
     * tab is picked again, when there is no fragment for pos and tab 0 is used instead, when the
     * new fragment is not initialised, or when its tab data was marked changed. A switch to an
     * initialised, unchanged tab does not refresh. For example, tapping the current tab refreshes
     * it, while moving from tab 0 to an initialised tab 2 only shows it.
     */
    fun setSelectTab(pos: Int, isClick: Boolean) {
        var stop = false

        stop = tabPosition == pos
        tabPosition = pos

        var fragment: StoreFragment? = pagerAdapter!!.getItem(tabPosition)
        if (fragment == null) {
            tabPosition = 0
            fragment = pagerAdapter!!.getItem(tabPosition)
            stop = true
        }

        //set order list layout hide ~ and default hide
        if (fragment is StoreShopMenuFragment) {
            // A shop menu tab shows the order bar only when at least one item is picked; every
            // other tab hides it.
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

        // Kotlin's && binds tighter than ||, so this reads as (not already stopping and not
        // initialised) or (tab data changed).
        if (!stop && fragment != null && !fragment.isInit || fragment != null && fragment.isChangedTabData) {
            stop = true
        }
        // The key for LINK and BOARD tabs carries the link or board number, as "L:<no>" or
        // "B:<no>". It must match the tag that getItem builds, so the fragment added here is found
        // again later.
        var type = fragment!!.tabInfo.type
        if (QUtil.safeEqual(fragment.tabInfo.type, StoreInfo.TabInfo.TYPE.LINK.type)) {
            type = String.format("L:%d", fragment.tabInfo.link_no)
        }
        if (QUtil.safeEqual(fragment.tabInfo.type, StoreInfo.TabInfo.TYPE.BOARD.type)) {
            type = String.format("B:%d", fragment.tabInfo.boardNo)
        }
        // Adds the fragment under this key when it is new, hides all others, and shows it.
        pagerAdapter!!.setCurrentFragment(fragment, type)

        if (tabListAdapter != null) {
            tabListAdapter!!.notifyDataSetChanged()
        }

        val pageNo: String?

        if (QUtil.safeEqual(DeviceInfo.getNationCode(), this.nationCode)) {
            // Mamemon banners appear only when the device nation equals the room nation, the event
            // data exists, and the banner has not been tagged "CLOSE"; otherwise they are hidden.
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

        // The floating banner is shown again on every tab change until the user closes it.
        if (storeInfo != null && storeInfo!!.getFloating() != null && storeInfo!!.getFloating().size > 0 && !isClosedBanner) {
            showFloatingBanner()
        } else {
            binding.floatingBanner.visibility = View.GONE
        }

        // Each fragment type maps to its page number, and the tweet tab also sets isGetTweetList.
        // Other fragment types give null, which logs no page view.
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
        // Deferred to a later pass of the main thread instead of running inline with the
        // transaction just committed. A link fragment opened by a tap has its stored URL cleared,
        // and the refresh runs only when stop is set.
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
        // The header gets the tab key, which controls the QR button.
        setHeaderLayout(type)
        // Logs only on change, so tapping the same tab again does not log twice.
        if (!QUtil.safeEqual(lastPageNo, pageNo)) {
            sendPvLog(pageNo)
            lastPageNo = pageNo
        }
    }


    /**
     * The request code is used as an index into SET_REQUEST_CODE.values(), so every request
     * started from this screen must use one of its ordinals, and any other value throws. Login and
     * STORE_RELOAD_DATA results reload the store; unlisted codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (StartActivityManager.SET_REQUEST_CODE.values()[requestCode]) {
            StartActivityManager.SET_REQUEST_CODE.INTENT_START_LOGIN, StartActivityManager.SET_REQUEST_CODE.STORE_RELOAD_DATA -> loadStoreInfo(false)

            StartActivityManager.SET_REQUEST_CODE.LIVE_FORUM_SETTING_DATA_RESULT -> {

                // The settings screen can close this screen through a true "finish" extra; any
                // other return reloads the store.
                if (data != null && data.hasExtra("finish") && data.getBooleanExtra("finish", false)) {
                    finish()
                } else {
                    loadStoreInfo(false)
                }
            }
            // Only a result with a data URI is handled. An upload into the square profile folder
            // sets the new image on the server, in the header and side menu, in the user info, on
            // the room and in the local chat table, and flags MainActivity to redraw. Any other
            // upload goes to setBlockUser with the square room number and reloads the store when
            // that succeeds.
            StartActivityManager.SET_REQUEST_CODE.MEDIA_PICKER_RESULT -> if (data != null && data.data != null) {

                val roomNo = getRoomNo()
                var resultImageUrl: String? = null
                if (data.hasExtra("result")) {
                    resultImageUrl = data.extras!!["result"] as String?
                }

                if (!TextUtils.isEmpty(roomNo)) {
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
                            Veldaren.instance.myInfo = Veldaren.instance.myInfo

                            roomInfo!!.thumbnail_photo_path = resultImageUrl
                            binding.settingView.settingPhotoUrl(resultImageUrl)

                            MainActivity.redrawImage = true
                            MainActivity.redrawFooterStore = true
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        ChattingTable.updateChatRoomProfileImage(roomNo, resultImageUrl)

                    } else {
                        viewModel.addDisposable(APIClient.toServer().setBlockUser(roomInfo!!.squareRoomNo!!, resultImageUrl!!)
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
            // Spaces are removed from the picked goods numbers, so "1, 2, 3" is sent as "1,2,3",
            // and an empty string is sent when there is no picker extra. A failed request with a
            // server message shows that message, and the tab refreshes in either case. A result
            // without data only refreshes.
            StartActivityManager.SET_REQUEST_CODE.INTENT_REFRESH_BAZAAR_ITEM -> if (data != null) {
                var gdNos: String? = ""
                if (data.hasExtra(WebViewModel.INTENT_GOODS_INFO)) {
                    val infoObject = data.getSerializableExtra(WebViewModel.INTENT_GOODS_INFO) as ItemPickerDataInfo
                    if (!TextUtils.isEmpty(infoObject.gdNoString)) {
                        gdNos = infoObject.gdNoString.replace(" ", "")
                    }
                }
                VeldarenAPI.requestToserverSetLiveStoreBazaarItem(getRoomNo(), gdNos, object : APIListener<APIModel>() {
                    override fun onPostExcute(response: APIModel?) {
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
            // Only an OK result refreshes. The "admonRefresh" extra also reloads the admin post
            // counters.
            StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH -> if (resultCode == Activity.RESULT_OK) {
                refreshLayout()
                if (data != null && data.hasExtra("admonRefresh")) {
                    loadAdmonStatus()
                }
            }
            // The chosen cover colour is applied to the header at once, before the reload brings
            // the stored one.
            StartActivityManager.SET_REQUEST_CODE.SETTING_COVER -> {
                if (data != null && data.hasExtra("cover_color")) {
                    val colorString = data.getStringExtra("cover_color")
                    binding.header.setBackgroundColor(QUtil.colorStringCheck(colorString))
                }
                loadStoreInfo(false)
            }
            // Returning from the overlay settings screen sends message 0, which starts
            // QPostService.
            StartActivityManager.SET_REQUEST_CODE.MANAGE_OVERLAY_PERMISSION ->
                activityHandler.sendEmptyMessage(0)
            StartActivityManager.SET_REQUEST_CODE.RELOAD_STORE_CAST_DATA -> refreshCastData()
            StartActivityManager.SET_REQUEST_CODE.REFRESH_STORE_TAB -> refreshLayout()
            // A paid order clears the picked items and the first shop menu fragment's selection.
            // Otherwise the list returned by the order screen replaces the picks, with each item's
            // count going through changeShopMenuSelectedItem. An empty returned list clears
            // everything, the same as a paid order.
            StartActivityManager.SET_REQUEST_CODE.LIVEORDER_ORDER_RESULT -> if (data != null) {
                if (data.getBooleanExtra("isLiveOrderPaid", false)) {
                    shopmenuSelectedAdapter.initSelectedItem()
                    binding.shopmenuOrderListLayout.visibility = View.INVISIBLE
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
                    val selectedItemList = data.getSerializableExtra("selected_menu") as ArrayList<SquareMyShopMenuItem.Menu>

                    for (tabInfo in storeInfo!!.tab_list) {
                        if (TextUtils.equals(tabInfo.type, StoreInfo.TabInfo.TYPE.SHOP_MENU.type)) {
                            val fragment = pagerAdapter!!.getItem(tabInfo.position)
                            if (fragment is StoreShopMenuFragment) {
                                if (selectedItemList.size > 0) {
                                    fragment.setSelectedItemList(selectedItemList)
                                    for (menuItem in selectedItemList) {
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
            else -> {}
        }
    }

    fun refreshLayout() {
        getCurrentFragment()!!.refreshLayout()
    }

    /**
     * Marks every tab whose type QUtil.safeEqualStr matches against "T,S,C" as changed, so
     * setSelectTab refreshes it the next time it is shown, then refreshes the visible tab now. A
     * tab not yet added gets a new instance from getItem on each call, so only added fragments
     * carry the mark.
     */
    fun refreshCastData() {
        if (pagerAdapter != null) {
            var i = 0
            val count = pagerAdapter!!.count
            while (i < count) {
                val fragment = pagerAdapter!!.getItem(i)!!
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

    /**
     * JvmName keeps this getter's JVM name apart from the getRoomNo method below, which it
     * delegates to.
     */
    val roomNo: String?
        @JvmName("roomNoValue") get() = getRoomNo()

    /**
     * Reads the room from the intent when it has not been set yet, then returns its square room
     * number, or null when there is still no room.
     */
    fun getRoomNo(): String? {
        if (roomInfo == null && intent != null)
            roomInfo = intent.getSerializableExtra("current_chat_info") as RoomInfo

        return if (roomInfo == null) null else roomInfo!!.squareRoomNo
    }

    fun onNaviBackButtonClick(sender: View?) {
        setTweetListMap()
    }

    /**
     * Builds the result for the opener: "refresh_store_list" after a follow tap, plus
     * "tweet_room_no" or "chat_room_no" when tweets were viewed or the chat was opened from here.
     */
    fun setTweetListMap() {
        val intent = Intent()

        intent.putExtra("refresh_store_list", isFellowBtnClick)

        if (isGetTweetList) {
            intent.putExtra("tweet_room_no", getRoomNo())
        }

        if (isStoreTalkClick) {
            intent.putExtra("chat_room_no", getRoomNo())
        }
        onBackPressed(intent)
    }

    /**
     * Saving roomInfo lets onCreate and onRestoreInstanceState rebuild the screen for the same
     * room after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putSerializable("saved_chat_info", roomInfo)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        roomInfo = savedInstanceState.getSerializable("saved_chat_info") as RoomInfo?
    }

    /**
     * Back first closes the broadcast-ended overlay, then the drawer. Only after that does it
     * leave with the result built by setTweetListMap. The affiliate flag is cleared unless the
     * overlay was the thing closed.
     */
    override fun onBackPressed() {
        if (binding.livecastCloseLayout.visibility == View.VISIBLE) {
            binding.livecastCloseLayout.visibility = View.GONE
            return
        }
        WebViewModel.hasStoreAffiliateCode = false

        if (isOpenSide) {
            binding.drawerLayout.closeDrawers()
        } else {
            setTweetListMap()
        }
    }

    /**
     * Shows only the first floating item. floating must not be empty, since [0] throws on an empty
     * list; setSelectTab and onClickTab check for that before calling.
     */
    fun showFloatingBanner() {
        if (storeInfo == null)
            return
        val info = storeInfo!!.floating[0] as Floating?

        pagerAdapter!!.getItem(tabPosition)
        if (info != null) {
            binding.floatingBanner.show(info)
            binding.floatingBanner.visibility = View.VISIBLE
        } else {
            binding.floatingBanner.visibility = View.GONE
        }
    }

    /**
     * Posted to the overlay view, so it runs on the UI thread. The empty click listener keeps taps
     * from reaching the views underneath, and the close button only hides the overlay.
     */
    fun showCloseLiveCastView() {
        binding.livecastCloseLayout.post {
            binding.livecastCloseLayout.visibility = View.VISIBLE
            binding.livecastCloseLayout.setOnClickListener { }
            binding.livecastCloseBtn.setOnClickListener { view -> binding.livecastCloseLayout.visibility = View.GONE }
        }
    }

    fun shopTopMenu(v: View) {
        when (v.id) {
            R.id.store_side_menu_close_btn -> binding.drawerLayout.closeDrawers()
        }
    }

    /**
     * For a logged-in user, the more-tab list is hidden and the drawer is toggled on the next
     * main-thread pass; a tap before the store has loaded does nothing. A logged-out user gets the
     * QR screen. If the more icon was selected, the earlier tab's view is selected again before
     * the drawer opens.
     */
    fun onOptionMenuButtonClick(sender: View) {
        if (DeviceInfo.isLogin()) {
            binding.tablistRecyclerview.visibility = View.GONE
            binding.settingView.postDelayed({
                if (storeInfo == null) return@postDelayed

                if (isOpenSide) {
                    binding.drawerLayout.closeDrawers()
                } else {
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

    /**
     * Only the open-shop and story tabs have a page number here. Every other tab, and the state
     * with no adapter yet, gives an empty string.
     */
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
        return ""
    }

    /**
     * Communities open their edit page with the room number. All other stores, and a missing
     * store, open the gallery create page. The return reloads the store.
     */
    fun onEditBtn(v: View?) {
        binding.drawerLayout.closeDrawers()
        val url =
                if (storeInfo != null) {
                    if (QUtil.safeEqual(storeInfo!!.livesquareSubType, StoreInfo.COMMUNITY))
                        "/EXAMPLE.INC/Mobile/Live/LiveStore/CreateCommunity.aspx?room_number=" + getRoomNo()
                    else {
                        "/EXAMPLE.INC/Mobile/Live/Gallery/Create.aspx"
                    }
                } else {
                    "/EXAMPLE.INC/Mobile/Live/Gallery/Create.aspx"
                }
        gotoWebPage(url, "2", getPageNo(), StartActivityManager.SET_REQUEST_CODE.STORE_RELOAD_DATA.ordinal)

    }

    /**
     * Two overloads share this name, and their String arguments mean different things. Here the
     * second argument is the page number and requestCode is an Int, while the other overload takes
     * an open page type and then the page number. This one rewrites the path to the host for the
     * room's nation, adds "jaehuid" when the store has an affiliate code, adds "referer_page_no",
     * and starts WebPageActivity itself. hasStoreAffiliateCode is set here and cleared by finish,
     * onDestroy and onBackPressed.
     */
    fun gotoWebPage(url: String?, pageNo: String?, requestCode: Int, isNavigator: Boolean) {
        val changeUrl = QUtil.changeUrlForDeveloper(url, QUtil.getSiteHostUrl(false, nationCode))
        val uriHelper = UriHelper(changeUrl)
        storeInfo?.let {
            val openAffiliateCode = it.openAffiliateCode
            if (QUtil.isSafeEmptyCheck(openAffiliateCode)) {
                uriHelper.addParameter("jaehuid", openAffiliateCode, false)
            }
        }
        uriHelper.addParameter("referer_page_no", if (TextUtils.isEmpty(pageNo)) this.pageNo else pageNo, false)

        WebViewModel.hasStoreAffiliateCode = true

        StartActivityManager(this).activity(WebPageActivity::class.java)
                .putExtra("url", uriHelper.uri.toString())
                .putExtra("is_show_navigator", isNavigator)
                .putExtra("is_back_action_use_history", false)
                .setRequestCode(requestCode)
                .start()
    }

    /**
     * Builds the URL the same way, but without "referer_page_no", and leaves the opening to
     * WebPageContents.openPage with the open page type, request code, page number and room number.
     * With JvmOverloads, Java callers also get versions without the page number and request code.
     * These default to null, which is replaced by the activity's page number, and to
     * EMOTICON_LAYOUT_RESULT.
     */
    @JvmOverloads
    fun gotoWebPage(url: String?, openPageType: String?, pageNo: String? = null, requestCode: Int = StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal) {
        val changeUrl = QUtil.changeUrlForDeveloper(url, QUtil.getSiteHostUrl(false, nationCode))
        val uriHelper = UriHelper(changeUrl)
        storeInfo?.let {
            if (QUtil.isSafeEmptyCheck(it.openAffiliateCode)) {
                uriHelper.addParameter("jaehuid", it.openAffiliateCode, false)
            }
        }

        val pageNo = if (TextUtils.isEmpty(pageNo)) this.pageNo else pageNo
        WebViewModel.hasStoreAffiliateCode = true
        WebPageContents.openPage(this, uriHelper.uri.toString(), openPageType, requestCode, pageNo, roomNo)
    }

    /**
     * Passes the owner and buddy flags with the room number; the return reloads the store.
     */
    fun onMemberList(v: View) {
        binding.drawerLayout.closeDrawers()

        StartActivityManager(v.context).activity(CommunityMemberManagerActivity::class.java)
                .putExtra("is_owner", QUtil.safeEqualYn(storeInfo!!.ownerYn))
                .putExtra("room_no", storeInfo!!.roomNumber)
                .putExtra("is_buddy", storeInfo!!.isBuddyRoom)
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.STORE_RELOAD_DATA.ordinal)
                .start()
    }

    /**
     * Does nothing without a charity URL. The return refreshes the current tab when its result is
     * OK.
     */
    fun goDonation(v: View?) {
        storeInfo?.let {
            if (!TextUtils.isEmpty(it.charityUrl)) {
                val charityUrl: String = it.charityUrl

                gotoWebPage(charityUrl, "2", pageNo, StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal)
            }
        }
    }

    /**
     * Asks before going to the location settings; choosing yes goes through
     * open_location_settings.
     */
    fun initDialog() {
        val dialog = CustomDialog.Builder()
        dialog.Type(CustomDialog.TYPE.CHECK)
                .Message(MultilangUtil.getMultiLang(R.string.mamemon_location_question))
                .positiveBtnName(MultilangUtil.getMultiLang(R.string.send_cancel_yes))
                .PositiveClick { open_location_settings() }
                .negativeBtnName(MultilangUtil.getMultiLang(R.string.send_cancel_no))
                .NegativeClick { }
        viewModel.showCustomDialog(dialog)
    }

    /**
     * Before layout the page view is 0 pixels wide, so the display width is used instead.
     */
    val width: Int
        get() {
            var width = binding.mainPage.width
            if (width == 0) {
                val display = windowManager.defaultDisplay
                val size = Point()
                display.getSize(size)
                width = size.x
            }
            return width
        }

    /**
     * When LOCATION.isCheck returns true, it opens the system location settings; otherwise the
     * listener's onGranted calls this method again. The return uses the INTENT_START_LOGIN code,
     * so onActivityResult reloads the store.
     */
    private fun open_location_settings() {
        if (Veldaren.PERMISSION.LOCATION.isCheck(this, object : Veldaren.PermissionListener {
                    override fun onGranted() {
                        open_location_settings()
                    }

                    override fun onDenied() {}
                })) {
            StartActivityManager(this).intent(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    .addCategory(Intent.CATEGORY_DEFAULT)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_START_LOGIN.ordinal)
                    .start()
        }
    }

    fun setIsClosedBanner(isClosedBanner: Boolean) {
        this.isClosedBanner = isClosedBanner
    }

    // roomNo is '|'-separated: the nation code is its second part
    val nationCode: String
        get() {
            // Falls back to "US" when there is no room number. For "a|KR|123" the split gives [a,
            // KR, 123] and the nation is "KR". A room number without a '|' has no second part, and
            // the index throws.
            var nationCode = "US"
            if (!TextUtils.isEmpty(roomNo)) {
                val roomData = roomNo!!.split("\\|".toRegex()).toTypedArray()
                nationCode = roomData[1]
            }
            return nationCode
        }

    // the customer number is the third part of roomNo
    private fun getCustNo(): String = custNo

    /**
     * Empty when there is no room number; for "a|KR|123" it is "123". The room number needs at
     * least three parts, or the index throws.
     */
    private val custNo: String
        @JvmName("custNoValue") get() {
            var custNo = ""
            if (!TextUtils.isEmpty(roomNo)) {
                val roomData = roomNo!!.split("\\|".toRegex()).toTypedArray()
                custNo = roomData[2]
            }
            return custNo
        }

    /**
     * The invite text is built from the user's name and the store name when the user info is
     * loaded. The link uses the app's scheme with the room number and store name. The message is
     * handed to TargetSelectActivity. storeInfo must be loaded.
     */
    fun optionInvite(v: View?) {
        val myInfo = Veldaren.getInstance().myInfo
        val storeInfo = storeInfo
        val contentsMsgInfo = ContentsMsgInfo()
        contentsMsgInfo.contents_title = MultilangUtil.getMultiLang(R.string.invite_live_forum_message_btn_text)
        if (myInfo != null) {
            val msg = MultilangUtil.getMultiLang(R.string.invite_live_forum_message)
            val inviteLiveForumMsg = String.format(msg, myInfo.custNm, storeInfo!!.roomName)
            contentsMsgInfo.contents = inviteLiveForumMsg
        }
        val content_url = VeldarenScheme.VeldarenSchema + "liveqtalk?room_no=" + storeInfo!!.roomNumber + "&shop_name=" + storeInfo.roomName
        contentsMsgInfo.contents_url = content_url
        if (!TextUtils.isEmpty(storeInfo.profileImg)) {
            contentsMsgInfo.img_url = storeInfo.profileImg
        }
        contentsMsgInfo.open_page_type = "veldaren,1"
        contentsMsgInfo.setIsWriteSendDB(true)
        contentsMsgInfo.inviteLiveForumRoomNo = storeInfo.roomNumber
        TargetSelectActivity.Info()
                .DeliveryMsg(contentsMsgInfo)
                .start(this)

        binding.drawerLayout.closeDrawers()
    }

    /**
     * Opens the pay page with the navigator shown. Its return refreshes the tab through
     * SHARE_DATA_RESULT only when it carries "target".
     */
    fun optionQpay(view: View?) {
        if (!TextUtils.isEmpty(storeInfo!!.qpay_url)) {
            gotoWebPage(storeInfo!!.qpay_url, pageNo, StartActivityManager.SET_REQUEST_CODE.SHARE_DATA_RESULT.ordinal, true)
        }
        binding.drawerLayout.closeDrawers()
    }

    /**
     * Needs both the room and the store. The return refreshes the current tab when OK.
     */
    fun onStoreQrCode(v: View) {
        if (roomInfo == null || storeInfo == null) return

        StartActivityManager(v.context).activity(QRCodeResultActivity::class.java)
                .putExtra("open_affiliate_code", storeInfo!!.openAffiliateCode)
                .putExtra("room_no", roomInfo!!.squareRoomNo)
                .putExtra("square_room_name", storeInfo!!.roomName)
                .putExtra("square_image", storeInfo!!.profileImg)
                .putExtra("square_type", storeInfo!!.livesquareSubType)
                .putExtra("is_seller", storeInfo!!.ownerSellerYN)
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal)
                .start()

        binding.drawerLayout.closeDrawers()
    }

    /**
     * Galleries get the colour picker with the current colour, or a default colour when there is
     * none; other stores get the cover editor with the whole store. Both return through
     * SETTING_COVER, which applies a returned colour to the header and reloads.
     */
    fun setCoverColorSetting(v: View) {
        binding.drawerLayout.closeDrawers()

        val stManager = StartActivityManager(v.context)
        if (QUtil.safeEqual(storeInfo!!.livesquareSubType, StoreInfo.GALLERY)) {
            val coverColor = if (storeInfo!!.imageCoverColorCode != null) storeInfo!!.imageCoverColorCode else "#1bac8f"

            stManager.activity(StoreColorCoverActivity::class.java)
                    .putExtra("cover_color", coverColor)
                    .putExtra("room_number", storeInfo!!.roomNumber)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.SETTING_COVER.ordinal)
                    .start()

        } else {
            stManager.activity(StoreCoverActivity::class.java)
                    .putExtra("store_info", storeInfo)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.SETTING_COVER.ordinal)
                    .start()
        }
    }

    /**
     * A logged-out tap parks a Runnable and opens login. For a community, status "W" opens the
     * leave sheet, and any other status becomes "W" before the request. For other stores "N" flips
     * to "F" and anything else to "N". The request then sends "N" for status "N" and "Y"
     * otherwise; for example, a store at "F" becomes "N" and sends "N".
     */
    fun onFollowBtn(view: View) {
        if (!DeviceInfo.isLogin()) {
            // run again after login, only when the device nation matches the room nation
            loginRunView = Runnable {
                val deviceNation = DeviceInfo.getNationCode()
                if (QUtil.safeEqual(deviceNation, roomInfo!!.roomNationCd)) {
                    onFollowBtn(view)
                } else {
                    binding.followBtn.visibility = View.GONE
                }

                isFollowing = false
            }
            loginClick().onClick(binding.followBtn)
            isFollowing = true
            return
        }
        if (storeInfo == null) return
        isFellowBtnClick = true

        if (QUtil.safeEqual(storeInfo!!.livesquareSubType, StoreInfo.COMMUNITY)) {    //커뮤니티의 경우 '초대중' => '팝업창'
            if (storeInfo!!.follow_status == "W") {
                onCommunityJoinSheet(view)
                return
            } else {    // '초대안함', '초대받음' => '초대중'
                storeInfo!!.follow_status = "W"
            }
        } else {
            storeInfo!!.follow_status = if (QUtil.safeEqual(storeInfo!!.follow_status, "N")) "F" else "N"
        }

        setServerFollowStatus(if (QUtil.safeEqual(storeInfo!!.follow_status, "N")) "N" else "Y")
    }

    /**
     * The join button sends "Y" when the status is "N" and "N" otherwise. It flags the join so the
     * reload shows the matching toast.
     */
    fun onCommunityJoinBtn(view: View) {
        binding.drawerLayout.closeDrawers()
        storeInfo?.let {
            isCommunityJoin = true
            setServerFollowStatus(if (QUtil.safeEqual(it.follow_status, "N")) "Y" else "N")
        }
    }

    /**
     * Each button opens its page with the room number. The survey page is rewritten to the host
     * for the device's nation, not the room's.
     */
    fun onWebPage(view: View) {
        if (roomNo == null) {
            return
        }
        val roomNo = this.roomNo!!
        // room numbers with fewer than four parts get a "DEFAULT" part appended
        val tempRoomNo = if (roomNo.split("|").size < 4) roomNo + "|DEFAULT" else roomNo

        // tempRoomNo for "a|KR|123" is "a|KR|123|DEFAULT", since that number has three parts; a
        // four-part number is used as it is.
        when (view.id) {
            R.id.qr_btn -> {
                StartActivityManager(view.context).activity(WebPageActivity::class.java)
                        .putExtra("url", "/gmkt.inc/Mobile/Live/LiveStore/OrderQR.aspx?room_no=$tempRoomNo")
                        .start()
            }
            R.id.brandmon_btn -> {
                StartActivityManager(view.context).activity(WebPageActivity::class.java)
                        .putExtra("url", "/GMKT.INC/Mobile/Live/MameGo/OfflineShopBrandmonQR.aspx?room_no=$tempRoomNo")
                        .start()
            }
            R.id.survey_btn -> {
                var uri = "/gmkt.inc/mobile/live/event/Survey/register.aspx"
                uri = QUtil.changeUrlForDeveloper(uri, QUtil.getSiteHostUrl(false, DeviceInfo.getNationCode()))
                val uriHelper = UriHelper(uri)
                uriHelper.addParameter("room_number", tempRoomNo)
                StartActivityManager(view.context).activity(WebPageActivity::class.java)
                        .putExtra("url", uriHelper.uri.toString())
                        .start()
            }
        }
    }

    /**
     * Sends status for the customer number in roomNo. On success, a follow turns roomInfo into the
     * owner's private chat with room_no "PM" plus the owner's qid and saves it to ChattingTable,
     * the same rewrite initStore does for buddy rooms; an unfollow clears the local room. The
     * store is then reloaded, communities get a toast by status and join type, and a running
     * player is told the new follow state.
     */
    fun setServerFollowStatus(status: String) {
        viewModel.showProgress()
        VeldarenAPI.requestToServerSetMyFollow(custNo, status, storeInfo!!.getRoomNumber(), "", object : APIListener<APIModel?>() {
            override fun onPostExcute(response: APIModel?) {
                viewModel.hideProgress()
                if (response!!.isSuccessYN) {
                    if (storeInfo!!.isFollowing) {
                        roomInfo!!.setOnOff("N")
                        roomInfo!!.setNotReadCnt("0")
                        roomInfo!!.setLast_message("")
                        roomInfo!!.setLocalLastMessageDt("")
                        roomInfo!!.setMvalue("2")
                        roomInfo!!.setLiveSquareRoomNo(roomInfo!!.getRoom_no())
                        roomInfo!!.setRoom_no("PM" + storeInfo!!.ownerQid)
                        if (!TextUtils.isEmpty(roomInfo!!.getRoom_name())) roomInfo!!.setRoom_name(storeInfo!!.roomName)
                        roomInfo!!.setZoneCd(storeInfo!!.zoneCd)
                        roomInfo!!.setThumbnail_photo_path(storeInfo!!.getProfileImg())
                        roomInfo!!.setOrg_photo_path(storeInfo!!.getProfileImg())
                        roomInfo!!.setFromCustNo(roomInfo!!.getSquareOwnerCustNo())
                        roomInfo!!.setSellerType(storeInfo!!.type)
                        roomInfo!!.setMinishopURL(storeInfo!!.getStoreUrl())
                        roomInfo!!.setOnairYn(storeInfo!!.getOnairYn())
                        if (roomInfo!!.isLiveHelp) {
                            roomInfo!!.setLast_message(MultilangUtil.getMultiLang(R.string.live_help_default))
                        }
                        if (ChattingTable.existChatRoomNoByRoomNo(roomInfo!!.getRoom_no())) {
                            ChattingTable.updateChatGroupInfoTweet(roomInfo)
                        } else {
                            ChattingTable.insertChatGroupInfo(roomInfo)
                        }
                    } else {
                        ChattingTable.clearChatRoom(roomInfo!!.getRoom_no())
                    }
                    loadStoreInfo(false)
                    if (QUtil.safeEqual(storeInfo!!.livesquareSubType, StoreInfo.COMMUNITY)) {
                        if (QUtil.safeEqual(status, "N")) {
                            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.community_join_cancel_done))
                        } else {
                            if (QUtil.safeEqual(storeInfo!!.followJoinType, "A")) {
                                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.community_join_success))
                            } else {
                                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.community_join_request_done))
                            }
                        }
                    }
                    if (VideoPlayerManager.getInstance().isPlayService()) {
                        VideoPlayerManager.getInstance().isSetFollow(if (QUtil.safeEqual(storeInfo!!.follow_status, "N")) "N" else "F")
                    }
                }
            }

            override fun inBackground(response: APIModel?): APIModel? {
                return response
            }
        })
    }

    fun showFirstStoreNoticeDialog() {
        val builder = CustomDialog.Builder()
        builder.Type(CustomDialog.TYPE.CUSTOM)
                .LayoutId(R.layout.store_migration_notice_dialog)
                .setOnClickEvent(R.id.cancel_btn, View.OnClickListener { v: View? -> viewModel.hideCustomDialog() })
        viewModel.showCustomDialog(builder)
    }

    /**
     * The nation named in the dialog is the room's, taken from roomNo. The OK button closes the
     * dialog and finishes the screen.
     */
    fun differentNationCDAlert() {
        val siteName = QUtil.siteName(nationCode, true)
        val builder = CustomDialog.Builder()
        builder.Type(CustomDialog.TYPE.CUSTOM)
                .LayoutId(R.layout.different_nation_dialog)
                .BindDialog { dlg: Dialog? ->
                    if (null != dlg) {
                        (dlg.findViewById<View>(R.id.message_line1) as TextView).text = MultilangUtil.getMultiLang(R.string.store_diff_nation_explain1, "\${cuntry}", siteName)
                        (dlg.findViewById<View>(R.id.message_line2) as TextView).text = MultilangUtil.getMultiLang(R.string.store_diff_nation_explain2, "\${cuntry}", siteName)
                        (dlg.findViewById<View>(R.id.message_line3) as TextView).text = MultilangUtil.getMultiLang(R.string.store_diff_nation_explain3)
                        (dlg.findViewById<View>(R.id.ok_btn) as Button).setOnClickListener { v: View? ->
                            viewModel.hideCustomDialog()
                            finish()
                        }
                    }
                }
        viewModel.showCustomDialog(builder)
    }

    /**
     * When the room's copy of the store has getQaClosed set to Y, a toast is shown instead of the
     * settings. The settings screen gets the loaded store and can ask this screen to finish.
     */
    fun showSetting(v: View) {
        if (null != roomInfo!!.getStoreInfo()) {
            if (QUtil.safeEqualYn(roomInfo!!.getStoreInfo()?.getQaClosed())) {
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.live_square_stopped_toast))
                return
            }
        }

        roomInfo!!.setStoreInfo(storeInfo)
        StartActivityManager(v.context)
                .activity(LiveStoreSettingActivity::class.java)
                .putExtra("store_info", storeInfo)
                .putExtra("room_number", roomInfo!!.getSquareRoomNo())
                .putExtra("page_no", pageNo)
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.LIVE_FORUM_SETTING_DATA_RESULT.ordinal)
                .start()
        binding.drawerLayout.closeDrawers()
    }

    /**
     * Only the owner or a crew member can write. The room number is added as "room_info" unless
     * QUtil.isStoreDefaultRoom is true for it. The return refreshes the tab when OK.
     */
    fun onShoppingTweet(v: View) {
        if (null != storeInfo && QUtil.safeEqualYn(storeInfo!!.ownerYn) || storeInfo != null && storeInfo!!.isCrew()) {
            if (null != roomInfo!!.getStoreInfo()) {
                roomInfo!!.getStoreInfo()!!.isBuddyRoom()
            }

            val url = "/gmkt.inc/Mobile/Live/Tweet/SendTweet.aspx"
            val builder = UriHelper(url)
            if (!QUtil.isStoreDefaultRoom(this.roomNo)) builder.addParameter("room_info", roomNo)
            StartActivityManager(v.context)
                    .activity(WebPageActivity::class.java)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal)
                    .putExtra("url", builder.getUri().toString())
                    .start()
        } else {
            ToastUtil.showToastTop(MultilangUtil.getMultiLang(R.string.dont_have_fellow))
        }
    }

    /**
     * Copies html only for a logged-in user who passes both checks in checkExistStore.
     */
    fun htmlFeeding(v: View?) {
        if (DeviceInfo.isLogin() && checkExistStore(v)) {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("text", html)
            clipboard.setPrimaryClip(clip)
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.copy_clipboard))
        }
    }

    /**
     * Returns true only when the user has a store and a coin wallet. Otherwise it returns false
     * and shows a dialog whose positive button opens the creation page for the missing item. The
     * store check comes first, so a user missing both sees only the store dialog. The padding
     * values are raw pixels.
     */
    fun checkExistStore(v: View?): Boolean {
        if (!Veldaren.getInstance().myInfo!!.isExistStore) {
            viewModel.showCustomDialog(CustomDialog.Builder().Type(CustomDialog.TYPE.CUSTOM)
                    .BindDialog(object : CustomDialog.BindDialogListener {
                        override fun bindDialogListener(dlg: Dialog?) {
                            if (null != dlg) {
                                dlg.findViewById<View>(R.id.message_main).visibility = View.GONE
                                dlg.findViewById<View>(R.id.title_line).visibility = View.GONE
                                (dlg.findViewById<View>(R.id.message_sub) as TextView).textSize = 14f
                                (dlg.findViewById<View>(R.id.message_sub) as TextView).text = MultilangUtil.getMultiLang(R.string.store_create_explain)
                                dlg.findViewById<View>(R.id.message_sub).setPadding(0, 20, 0, 0)
                                dlg.findViewById<View>(R.id.dialog_main_text).setPadding(0, 130, 0, 100)
                                (dlg.findViewById<View>(R.id.negative_btn) as Button).textSize = 16f
                                dlg.findViewById<View>(R.id.negative_btn).setOnClickListener { v -> viewModel.hideCustomDialog() }
                                (dlg.findViewById<View>(R.id.positive_btn) as Button).textSize = 16f
                                dlg.findViewById<View>(R.id.positive_btn).setOnClickListener { v ->
                                    gotoWebPage("/GMKT.INC/Mobile/Live/Gallery/Create.aspx", "2", StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal, false)
                                    viewModel.hideCustomDialog()
                                }
                            }
                        }
                    }).LayoutId(R.layout.setting_option_dialog))
            return false
        }
        if (!QUtil.safeEqualYn(Veldaren.getInstance().myInfo!!.getQcoinWalletExistYn())) {
            viewModel.showCustomDialog(CustomDialog.Builder().Type(CustomDialog.TYPE.CUSTOM)
                    .BindDialog(object : CustomDialog.BindDialogListener {
                        override fun bindDialogListener(dlg: Dialog?) {
                            if (null != dlg) {
                                dlg.findViewById<View>(R.id.message_main).visibility = View.GONE
                                dlg.findViewById<View>(R.id.title_line).visibility = View.GONE
                                (dlg.findViewById<View>(R.id.message_sub) as TextView).textSize = 14f
                                (dlg.findViewById<View>(R.id.message_sub) as TextView).text = MultilangUtil.getMultiLang(R.string.qcoin_wallet_create_explain)
                                dlg.findViewById<View>(R.id.message_sub).setPadding(0, 20, 0, 0)
                                dlg.findViewById<View>(R.id.dialog_main_text).setPadding(0, 130, 0, 100)
                                (dlg.findViewById<View>(R.id.negative_btn) as Button).textSize = 16f
                                dlg.findViewById<View>(R.id.negative_btn).setOnClickListener { v -> viewModel.hideCustomDialog() }
                                (dlg.findViewById<View>(R.id.positive_btn) as Button).textSize = 16f
                                dlg.findViewById<View>(R.id.positive_btn).setOnClickListener { v ->
                                    gotoWebPage("/gmkt.inc/Mobile/QCoin/QCoinNewAccount.aspx", pageNo, StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal, false)
                                    viewModel.hideCustomDialog()
                                }
                            }
                        }
                    }).LayoutId(R.layout.setting_option_dialog))
            return false
        }
        return true
    }




    /**
     * A non-curator is sent to the guide page. A curator toggles the sub type, from STORE to
     * GALLERY and from anything else to STORE. On success a toast names the new type, the user's
     * mode is updated and the store reloads. An empty sub type does nothing.
     */
    fun onChangeStore(v: View?) {
        if (!QUtil.safeEqualYn(storeInfo!!.curator_yn)) {
            gotoWebPage("/GMKT.INC/Mobile/Live/LiveStore/Guide.aspx", "2", pageNo, StartActivityManager.SET_REQUEST_CODE.STORE_RELOAD_DATA.ordinal)
            if (customBottomSheetDialog != null) customBottomSheetDialog!!.dismiss()
        } else {
            if (!TextUtils.isEmpty(storeInfo!!.livesquareSubType)) {
                val subType: String
                subType = if (QUtil.safeEqual(storeInfo!!.livesquareSubType, StoreInfo.STORE)) {
                    StoreInfo.GALLERY
                } else {
                    StoreInfo.STORE
                }

                viewModel.addDisposable(APIClient.toServer().setLiveStoreSubType(storeInfo!!.getRoomNumber(), subType)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { response: Response<NonDataInfo>? ->
                            if (response != null && response.isSuccessYN) {
                                var multiLang = if (QUtil.safeEqual(subType, StoreInfo.STORE)) {
                                    MultilangUtil.getMultiLang(R.string.store_change_toast)
                                } else {
                                    MultilangUtil.getMultiLang(R.string.gallery_change_toast)
                                }
                                ToastUtil.showToastBottom(multiLang)
                                if (customBottomSheetDialog != null) customBottomSheetDialog!!.dismiss()
                                val myInfo: VeldarenMyInfo = Veldaren.getInstance().myInfo!!
                                myInfo.setApp_user_mode(subType)
                                loadStoreInfo(false)
                            }
                        })
            }
        }
    }

    /**
     * The report UI is created 200ms after the drawer close call, on the tapped view's queue.
     */
    fun optionSquareReport(v: View) {
        binding.drawerLayout.closeDrawers()
        v.postDelayed({ ReportSquare(this, roomInfo, binding.root) }, 200)
    }

    fun optionCharityBox(view: View) {
        binding.drawerLayout.closeDrawers()
        view.postDelayed({
            gotoWebPage("/GMKT.INC/Mobile/My/CharityBox.aspx?room_info=$roomNo", "2", pageNo, StartActivityManager.SET_REQUEST_CODE.STORE_RELOAD_DATA.ordinal)
        }, 200)
    }

    /**
     * 라이브방송하기 버튼 클릭 처리
     */
    fun onLivecast(view: View?) {
        if (QUtil.safeEqualYn(storeInfo!!.owner_store_exist_yn)) {
            binding.drawerLayout.closeDrawers()
            checkStartCamcoder()
        } else if (QUtil.safeEqualYn(storeInfo!!.ownerYn)) {
            CustomDialog.Builder()
                .Type(CustomDialog.TYPE.CHECK)
                .Message(MultilangUtil.getMultiLang(R.string.default_store_non_exist_owner))
                .PositiveClick(object: View.OnClickListener {
                    override fun onClick(v: View?) {
                        gotoWebPage("/GMKT.INC/Mobile/Live/Gallery/Create.aspx", "2", pageNo, StartActivityManager.SET_REQUEST_CODE.RELOAD_STORE_CAST_DATA.ordinal);
                    }
                })
                .apply {
                    viewModel.showCustomDialog(this)
                }
        } else {
            CustomDialog.Builder()
                .Type(CustomDialog.TYPE.ALERT)
                .Message(MultilangUtil.getMultiLang(R.string.default_store_non_exist_participants))
                .apply {
                    viewModel.showCustomDialog(this)
                }
        }
    }

    /**
     * The on-air check runs on both paths: at once when both permissions are already granted, and
     * in the listener after a later grant. A store whose first event is on air gets a toast
     * instead of a new broadcast.
     */
    private fun checkStartCamcoder() {
        val list = ArrayList<PERMISSION>()
        val listener: PermissionListener = object : PermissionListener {
            override fun onGranted() {
                if (PERMISSION.CAMERA.isCheck &&  PERMISSION.MICROPHONE.isCheck) {
                    if (roomInfo!!.storeInfo != null &&
                            roomInfo!!.storeInfo!!.event != null &&
                            roomInfo!!.storeInfo!!.event.size > 0 &&
                            QUtil.safeEqualYn(roomInfo!!.storeInfo!!.event[0].onAirYn)) {
                        ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.toast_onair_exist))
                        return
                    }
                    startCamcoder()
                }
            }

            override fun onDenied() {
            }
        }

        PERMISSION.CAMERA.setListener(listener);
        PERMISSION.MICROPHONE.setListener(listener);
        list.add(PERMISSION.CAMERA);
        list.add(PERMISSION.MICROPHONE);

        if (PERMISSION.isCheckMultiPermission(this, list)) {
            if (roomInfo!!.storeInfo != null &&
                    roomInfo!!.storeInfo!!.event != null &&
                    roomInfo!!.storeInfo!!.event.size > 0 &&
                    QUtil.safeEqualYn(roomInfo!!.storeInfo!!.event[0].onAirYn)) {
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.toast_onair_exist))
                return
            }
            startCamcoder()
        }
    }

    /**
     * The tapped view's tag must be a CommunityInfo; its room number opens that community.
     */
    fun goCommunity(v: View) {
        binding.drawerLayout.closeDrawers()
        if (v.tag != null && v.tag is CommunityInfo) {
            val communityInfo = v.tag as CommunityInfo
            val map = HashMap<String, String?>()
            map["room_no"] = communityInfo.roomNumber
            QMessageManager.goLiveVeldaren(QUtil.getSafeContext(v.context), map, null)
        }
    }

    /**
     * Opens the store's community page with the owner's details; the return reloads the store.
     */
    fun goCommunityPage(v: View) {
        binding.drawerLayout.closeDrawers()
        StartActivityManager(v.context).activity(CommunityActivity::class.java)
                .putExtra("room_number", storeInfo!!.getRoomNumber())
                .putExtra("owner_name", storeInfo!!.defaultRoomNm)
                .putExtra("is_my_community", QUtil.safeEqualYn(storeInfo!!.ownerYn))
                .putExtra("owner_img", storeInfo!!.profileImg)
                .putExtra("is_store_community", true)
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.STORE_RELOAD_DATA.ordinal)
                .start()
    }

    /**
     * Records the visit in the shared "today's" history. The square tab is made first unless the
     * history screen is open on its activity tab. The user's own non-community square is not
     * recorded, though the shared model is still saved. A revisited room is removed and added
     * again with a new date.
     */
    private fun addTodaySquareHistory() {
        // ViewModel 공용공간에 추가
        if (Veldaren.getInstance().checkOnCreatedActivityByName("TodaysHistoryActivity")) {
            if (TodaysListView.getmCurrentTab() !== TodaysListView.CurrentTab.activityView) {
                TodaysListView.setSquareFirstTab()
            }
        } else {
            TodaysListView.setSquareFirstTab()
        }
        val todaysViewDataManager = TodaysViewDataManager()
        val sharedModel: TodaysViewDataManager = todaysViewDataManager.getSharedModel()
        val todaysSquareData = sharedModel.todaysSquareData
        val item = TodaysSquareData.TodaysSquareItem()
        var temp_room_no = roomNo
        if (QUtil.safeEqualYn(storeInfo!!.ownerYn) && !QUtil.safeEqualStr(storeInfo!!.livesquareSubType, StoreInfo.COMMUNITY)) {
            //if mySquare and doesnot selected community, then return
            sharedModel.setSharedModel()
            return
        }
        val nation_items = temp_room_no!!.split(Regex("\\|"))

        // 기본 스퀘어(DEFAULT) 방번호는 앞의 세 항목만 남긴다
        if (nation_items.size == 4) {
            // For "a|KR|123|DEFAULT" the stored key is "a|KR|123", so the default square and its
            // three-part number share one history entry.
            if (QUtil.safeEqual(nation_items[3], "DEFAULT")) temp_room_no = nation_items[0] + "|" + nation_items[1] + "|" + nation_items[2]
        }
        item.setRoom_no(temp_room_no)
        item.setRoom_name(storeInfo!!.roomName)
        item.setWelcomeMsg(storeInfo!!.welcomeMsg)
        item.setStoreType(storeInfo!!.livesquareSubType)
        item.setRegDate(QDateUtil.getGMTToCurrentTime("yyMMddHHmmssSSS"))
        if (roomInfo!!.storeInfo != null) {
            item.setPhoto_path(roomInfo!!.storeInfo?.profileImg)
        } else {
            item.setPhoto_path("")
        }

        //delete
        if (todaysSquareData.item_list.containsKey(temp_room_no)) {
            todaysSquareData.item_list.remove(temp_room_no)
        }

        //delete oldest
        if (todaysSquareData.item_list.size > 20) {
            // Only one key is removed per visit, the first one the key iterator yields. A map of
            // 21 entries drops to 20, and the add below brings it back to 21.
            todaysSquareData.item_list.remove(todaysSquareData.item_list.keys.iterator().next())
        }

        //add new
        todaysSquareData.item_list[temp_room_no] = item



        sharedModel.setTodaysSquareData(todaysSquareData)
        sharedModel.setSharedModel()
    }

    /**
     * 커뮤니티 만들기
     */
    fun onMakeCommunity(v: View?) {
        binding.drawerLayout.closeDrawers()
        gotoWebPage("/GMKT.INC/Mobile/Live/LiveStore/CreateCommunity.aspx", "2", pageNo, StartActivityManager.SET_REQUEST_CODE.STORE_RELOAD_DATA.ordinal)
    }

    /**
     * Requires Jelly Bean MR2 or later; older devices get a toast. The crew flag is looked up only
     * for non-owners, so owners start as non-crew.
     */
    private fun startCamcoder() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            var isCrew = false
            if (!QUtil.safeEqualYn(storeInfo!!.ownerYn)) {
                isCrew = storeInfo!!.isCrew()
            }
            StartActivityManager(this).activity(CastStartSettingActivity::class.java)
                    .putExtra("store_room_no", roomInfo!!.squareRoomNo)
                    .putExtra("isCrew", isCrew)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.RELOAD_STORE_CAST_DATA.ordinal)
                    .start();
        } else {
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.live_cast_play_fail_cuase_device))
        }
    }

    /**
     * The feedback page gets the customer number from roomNo as the seller.
     */
    fun goFeedBack(view: View?) {
        gotoWebPage("/gmkt.inc/Mobile/minishop/MobileMinishopFeedback.aspx?sell_cust_no=" + custNo, pageNo, StartActivityManager.SET_REQUEST_CODE.SHARE_DATA_RESULT.ordinal, true)
        binding.drawerLayout.closeDrawers()
    }

    fun mamegoSetting(v: View) {
        val activityManager = StartActivityManager(v.context).activity(MamegoEventActivity::class.java)
                .putExtra("square_room_no", roomNo)
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.STORE_RELOAD_DATA.ordinal)
        activityManager.start()
        binding.drawerLayout.closeDrawers()
    }

    /**
     * The map path uses the square room number and a host chosen with the true flag, unlike the
     * other pages here.
     */
    fun shopLocation(v: View?) {
        Log.i("StoreActivity","/live10map/" + roomInfo!!.squareRoomNo)
        val gotoUrl = QUtil.changeUrlForDeveloper("/live10map/" + roomInfo!!.squareRoomNo, QUtil.getSiteHostUrl(true, nationCode))

        gotoWebPage(UriHelper(gotoUrl).uri.toString(), pageNo, StartActivityManager.SET_REQUEST_CODE.STORE_RELOAD_DATA.ordinal, false)
        binding.drawerLayout.closeDrawers()
    }

    fun windowBannerSetting(v: View?) {
        Log.e("StoreActivity","/gmkt.inc/Mobile/veldaren/VeldarenWindowBannerManage.aspx")
        Log.e("StoreActivity","room_number="+roomInfo!!.squareRoomNo)
        val helper = UriHelper(WebPageContents.checkFlowParam("/gmkt.inc/Mobile/veldaren/VeldarenWindowBannerManage.aspx", pageNo, roomNo))
        helper.addParameter("room_number", roomInfo!!.squareRoomNo)
        gotoWebPage(helper.uri.toString(), pageNo, StartActivityManager.SET_REQUEST_CODE.STORE_RELOAD_DATA.ordinal, false)
        binding.drawerLayout.closeDrawers()
    }


    /**
     * Opens a 200-byte comment editor prefilled from v's tag, which must hold a String. Sending
     * posts the comment and removes the dismiss listener, so no follow-up sheet appears.
     * Dismissing with text keeps the draft in v's tag and offers a sheet to continue writing. That
     * sheet reopens this dialog with the draft, and dismissing the sheet clears the draft.
     */
    fun postingComment(v: View?) {
        val customDialogBuilder = CustomDialog.Builder()
        customDialogBuilder
                .Type(CustomDialog.TYPE.CUSTOM)
                .withActivity(this@StoreActivity)
                .LayoutId(R.layout.posting_comment_dialog)
                .setCustomEditText(true)
                .EditTextString(v!!.tag as String)
                .EditTextMaxByte(200)
                .HintText(MultilangUtil.getMultiLang(R.string.input_comment_200))
                .ChangeTypePositiveClick(object : CustomDialog.CustomDialog_OnClickListener {
                    override fun onClick(view: View, str: String?) {
                        VeldarenAPI.requestToServerSetLiveBoothComment(roomNo, str, PostingCommentListener(this@StoreActivity))

                        view.tag = ""
                        customDialogBuilder.setDisDismissListener(null)
                        viewModel.hideCustomDialog()
                    }
                })
                .dissmissEvent { di ->
                    v.tag = customDialogBuilder.getEditStr()

                    // An empty draft ends here, without the sheet.
                    if (TextUtils.isEmpty(v.tag.toString()))
                        return@dissmissEvent;

                    val dialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
                    dialog.addButton(CustomBottomSheetDialog.ButtonView(MultilangUtil.getMultiLang(R.string.comment_write_continue), ContextCompat.getColor(baseContext, R.color.app_theme_color)) {
                        postingComment(v)

                        // The sheet closes 50ms after the dialog is reopened.
                        Handler().postDelayed({ dialog.dismiss() }, 50)
                    })

                    dialog.setBindListener(object : CustomBottomSheetDialog.BindListener {
                        override fun bind(bottomSheetDialog: BottomSheetDialog) {
                            val rootView = bottomSheetDialog.findViewById<View>(R.id.root_view)
                            val bottomSheet = rootView!!.parent as View
                            BottomSheetBehavior.from<View>(bottomSheet)
                            bottomSheetDialog.setOnDismissListener {
                                v.tag = ""
                            }
                        }
                    })

                    viewModel.showBottomSheetDialog(dialog)
                }

        viewModel.showCustomDialog(customDialogBuilder)
    }

    /**
     * The device's customer number is encrypted with CryptDES and URL-encoded before sending; if
     * encryption fails, it is still URL-encoded. On confirmation, follow "N" is sent for the
     * customer number in roomNo, and LeaveRoomListener handles the response.
     */
    fun onLeave(v: View?) {
        var custNo = DeviceInfo.instance.getCustNo()
        // The customer number is sent encrypted and URL-encoded
        if (!TextUtils.isEmpty(custNo)) {
            try {
                custNo = CryptDES.encrypt(custNo, "CHANGEME")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            custNo = StringUtil.sytadorUrlEncode(custNo)
        }

        val customDialogBuilder = CustomDialog.Builder()
        customDialogBuilder
                .Type(CustomDialog.TYPE.CHECK)
                .Message(MultilangUtil.getMultiLang(R.string.leave_community))
                .PositiveClick {
                    VeldarenAPI.requestToServerSetMyFollow(
                            this@StoreActivity.getCustNo(),
                            "N",
                            storeInfo!!.roomNumber,
                            custNo,
                            LeaveRoomListener(this@StoreActivity))
                    viewModel.hideCustomDialog()
                }

        viewModel.showCustomDialog(customDialogBuilder)
    }

    /**
     * Uses the same tab lookup as a direct move, defaulting to the first tab.
     */
    fun moveStoreTab(tabValue: String?) {
        val position = getMovePosition(storeInfo, tabValue)
        onClickTab(position)

    }

    /**
     * The popup offers the other type: a gallery gets the store change popup, and anything else
     * gets the gallery one. For a gallery, a non-curator sees the notice and the notice button
     * text, and a curator sees the change button.
     */
    fun rlonOpenChangeView(v: View) {
        val viewModel = (QUtil.getSafeContext(v.context) as ViewModelActivity).viewModel

        binding.drawerLayout.closeDrawers()

        val storeDialogLayout = if (QUtil.safeEqual(storeInfo!!.livesquareSubType, StoreInfo.GALLERY)) R.layout.store_change_popup else R.layout.gallery_change_popup

        customBottomSheetDialog = CustomBottomSheetDialog(storeDialogLayout, null)
        customBottomSheetDialog!!.setBindListener(object : CustomBottomSheetDialog.BindListener {
            override fun bind(bottomSheetDialog: BottomSheetDialog) {
                val dialog = bottomSheetDialog.window
                dialog!!.attributes.windowAnimations = R.style.dialog_show_hide_animation

                if (QUtil.safeEqual(storeInfo!!.livesquareSubType, StoreInfo.GALLERY)) {
                    val changeNotice = bottomSheetDialog.findViewById<TextView>(R.id.change_notice)
                    val button = bottomSheetDialog.findViewById<TextView>(R.id.store_notice_button)
                    if (!QUtil.safeEqualYn(storeInfo!!.curator_yn)) {
                        changeNotice!!.visibility = View.VISIBLE
                        button!!.text = MultilangUtil.getMultiLang(R.string.change_notice_btn_text)
                    } else {
                        changeNotice!!.visibility = View.GONE
                        button!!.text = MultilangUtil.getMultiLang(R.string.change_button)
                    }
                }
            }
        })

        viewModel.showBottomSheetDialog(customBottomSheetDialog!!)
    }

    /**
     * Returns when the sheet is already showing. The first choice sets the status to "N" and sends
     * "N"; the second only closes the sheet.
     */
    fun onCommunityJoinSheet(view: View) {
        if ((communityJoinBottomSheet != null) && communityJoinBottomSheet!!.isShowing)
            return

        val viewModel = (QUtil.getSafeContext(view.context) as ViewModelActivity).viewModel

        communityJoinBottomSheet = CustomBottomSheetDialog(R.layout.bottom_select_kind_two_dialog, null)
        communityJoinBottomSheet?.setBindListener(object : CustomBottomSheetDialog.BindListener {
            override fun bind(bottomSheetDialog: BottomSheetDialog) {
                val binding = communityJoinBottomSheet!!.binding as BottomSelectKindTwoDialogBinding

                val bottomSheet = binding.rootView.parent as View
                BottomSheetBehavior.from<View>(bottomSheet).peekHeight = Veldaren.getInstance().getResources().getDimensionPixelSize(R.dimen.bottom_sheet_two_select_height)

                val dialog = bottomSheetDialog.window
                dialog!!.attributes.windowAnimations = R.style.dialog_show_hide_animation

                binding.firstChoice.setOnClickListener {
                    storeInfo!!.follow_status = "N"
                    setServerFollowStatus(if (!QUtil.safeEqual(storeInfo!!.follow_status, "N")) "Y" else "N")

                    communityJoinBottomSheet!!.dismiss()
                }
                binding.secondChoice.setOnClickListener {
                    communityJoinBottomSheet!!.dismiss()
                }
            }
        });

        viewModel.showBottomSheetDialog(communityJoinBottomSheet!!)
    }

    /**
     * A CAST_ACTION message with bstate "0" stops the player and shows the broadcast-ended
     * overlay. This happens only when the player has a view and is not attached to an activity;
     * other message types are ignored. The callback is set before the base class registers its
     * receivers, and all parse errors are printed.
     */
    override fun registReceiver() {
        Veldaren.getInstance().messageManager.setDynamicMessageCallBack { s ->
            try {
                if (s != null) {
                    val msgParser = MessageParser().message(s)

                    when (msgParser!!.messageType) {
                        MessageParser.MessageType.CAST_ACTION -> {
                            try {
                                var msgObj: SquareActionMessage? = SquareActionMessage()
                                msgObj = msgObj!!.get(s)
                                if (msgObj != null) {
                                    if (QUtil.safeEqual(msgObj.bstate, "0")) {
                                        if (VideoPlayerManager.getInstance().activity == null && VideoPlayerManager.getInstance() != null && VideoPlayerManager.getInstance().videoPlayerView != null) {
                                            VideoPlayerManager.getInstance().stopPlayService()
                                            VideoPlayerManager.getInstance().stopPlay()
                                            showCloseLiveCastView()
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        else -> {}
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        super.registReceiver()
    }

    /**
     * Rows for the tabs beyond the fourth icon. A tap goes through onClickTab with the row's
     * tab_layout view, which carries the row's TabInfo. A row is highlighted when tabPosition - 4
     * equals its index; for example, tabPosition 5 highlights row 1.
     */
    inner class StoreTabListAdapter(context: Context?, layoutID: Int, data: ArrayList<StoreInfo.TabInfo>) : RecyclerAdapter<StoreTabListAdapter.StoreTabListHolder, StoreInfo.TabInfo>(context!!, layoutID, data) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreTabListHolder {
            return StoreTabListHolder(getView(parent, viewType), viewType)
        }

        override fun onBindHolder(holder: StoreTabListHolder, position: Int) {
            val item = getItem(position)!!
            val tabName = item.tabName

            holder.tab.tag = item
            holder.tab.setOnClickListener { onClickTab(holder.tab) }
            holder.tabName.text = tabName
            holder.tabIcon.setImageResource(getTabIconDrawable(item))

            if ((tabPosition - 4) == position) {
                holder.tabName.isSelected = true
                holder.tabIcon.isSelected = true
            } else {
                holder.tabName.isSelected = false
                holder.tabIcon.isSelected = false
            }
        }

        inner class StoreTabListHolder(itemView: View, viewType: Int) : RecyclerHolder(itemView, viewType) {
            var tab: View
            var tabName: TextView
            var tabIcon: ImageView

            init {
                tab = itemView.findViewById(R.id.tab_layout)
                tabName = itemView.findViewById<View>(R.id.tab_name) as TextView
                tabIcon = itemView.findViewById<View>(R.id.tab_icon) as ImageView
            }

        }
    }


    /**
     * Not a ViewPager adapter: it adds, hides and shows StoreFragments inside R.id.main_page
     * through its fragment manager, identified by tab key tags. count follows the size of data and
     * changes only through setInitData.
     */
    inner class StorePagerAdapter(var mFragmentManager: FragmentManager, var data: ArrayList<StoreInfo.TabInfo>?) {

        var count = data!!.size
            private set
        var mCurTransaction: FragmentTransaction? = null

        fun setInitData(data: ArrayList<StoreInfo.TabInfo>?) {
            this.data = data
            this.count = data!!.size
        }

        private fun clearFragmentManager() {
            mCurTransaction = mFragmentManager.beginTransaction()
            for (fragment: Fragment in mFragmentManager.fragments) {
                mCurTransaction!!.remove(fragment)
            }
            mCurTransaction!!.commitAllowingStateLoss()
        }

        /**
         * Adds the fragment under tag only when the tag is non-empty, the manager has no fragment
         * with that tag yet, and the fragment itself has no tag and is not added.
         * commitAllowingStateLoss lets the change run even after the state has been saved, at the
         * cost of the change not being restored.
         */
        fun setCurrentFragment(fragment: StoreFragment?, tag: String) {
            mCurTransaction = mFragmentManager.beginTransaction()
            if (mFragmentManager.findFragmentByTag(tag) == null && !TextUtils.isEmpty(tag)) {
                if (!TextUtils.isEmpty(fragment!!.tag) || fragment.isAdded) {

                } else {
                    mCurTransaction!!.add(R.id.main_page, fragment, tag)
                }
            }

            if (mFragmentManager.fragments != null) {

                // Hides every fragment the manager holds except the target, including fragments
                // not created through this adapter.
                for (i in 0 until mFragmentManager.fragments.size) {
                    if (mFragmentManager.fragments[i] != fragment)
                        mCurTransaction!!.hide(mFragmentManager.fragments[i])
                }
            }

            mCurTransaction!!.show(fragment!!)
            mCurTransaction!!.commitAllowingStateLoss()
        }

        private fun getData(position: Int): StoreInfo.TabInfo {
            return data!![position]
        }

        /**
         * Returns the added fragment for the tab's key, or a new StoreFragment.newInstance that is
         * neither added nor kept. Each call before setCurrentFragment adds it therefore yields a
         * different object. Positions past the end return null.
         */
        fun getItem(position: Int): StoreFragment? {
            var storeFragment: StoreFragment? = null
            if (data!!.size > position) {
                val tabInfo = getData(position)
                var tag = tabInfo.type

                if (TextUtils.equals(tabInfo.type, StoreInfo.TabInfo.TYPE.LINK.type)) {
                    tag = String.format("L:%d", tabInfo.link_no)

                } else if (TextUtils.equals(tabInfo.type, StoreInfo.TabInfo.TYPE.BOARD.type)) {
                    tag = String.format("B:%d", tabInfo.boardNo)
                }

                storeFragment = mFragmentManager.findFragmentByTag(tag) as StoreFragment?
                if (storeFragment == null) {
                    storeFragment = StoreFragment.newInstance(tabInfo)
                }
            }

            return storeFragment
        }

        // Maps the direct-move type to a tab type, then looks for it on the icons and in the tab list.
        fun getTabPosition(dirctMoveType: String?): Int {
            // Icons are checked from first to fifth, and the first match wins; list rows come
            // next, and for them the TabInfo.position is returned. A tagless more icon is skipped.
            // No match returns 0, the same result as a match on the first icon. For example, a
            // SHOP_MENU move with the shop menu on the third icon returns 2.
            var position = 0
            var findTag = false

            var dirctMoveTypeConvert: String
            if (RoomBuilder.DIRECT_MOVE.BAZAAR.`is`(dirctMoveType)) {
                dirctMoveTypeConvert = StoreInfo.TabInfo.TYPE.ITEMLIST.type

            } else if (RoomBuilder.DIRECT_MOVE.SHOP_MENU.`is`(dirctMoveType)) {
                dirctMoveTypeConvert = StoreInfo.TabInfo.TYPE.SHOP_MENU.type

            } else if (RoomBuilder.DIRECT_MOVE.TWEET.`is`(dirctMoveType)) {
                dirctMoveTypeConvert = StoreInfo.TabInfo.TYPE.TWEET.type

            } else if (RoomBuilder.DIRECT_MOVE.HOME.`is`(dirctMoveType)) {
                dirctMoveTypeConvert = StoreInfo.TabInfo.TYPE.HOME.type

            } else {
                val type = StoreInfo.TabInfo.TYPE.get(dirctMoveType)
                dirctMoveTypeConvert = if (type != null) {
                    type.type
                } else {
                    ""
                }
            }

            if (QUtil.safeEqualStr(dirctMoveTypeConvert, "T,O")) dirctMoveTypeConvert = "T,O"
            if (QUtil.safeEqualStr(dirctMoveTypeConvert, "I,K")) dirctMoveTypeConvert = "I,K"

            var tabInfo = binding.firstIcon.tag
            if (tabInfo != null) findTag = QUtil.safeEqualStr((tabInfo as StoreInfo.TabInfo).type, dirctMoveTypeConvert)

            tabInfo = binding.secondIcon.tag
            if (tabInfo != null && !findTag) {
                findTag = QUtil.safeEqualStr((tabInfo as StoreInfo.TabInfo).type, dirctMoveTypeConvert)
                if (findTag)
                    position = 1
            }

            tabInfo = binding.thirdIcon.tag
            if (tabInfo != null && !findTag) {
                findTag = QUtil.safeEqualStr((tabInfo as StoreInfo.TabInfo).type, dirctMoveTypeConvert)
                if (findTag)
                    position = 2
            }

            tabInfo = binding.forthIcon.tag
            if (tabInfo != null && !findTag) {
                findTag = QUtil.safeEqualStr((tabInfo as StoreInfo.TabInfo).type, dirctMoveTypeConvert)
                if (findTag)
                    position = 3
            }

            tabInfo = binding.fifthIcon.tag
            if (tabInfo != null && !findTag) {
                findTag = QUtil.safeEqualStr((tabInfo as StoreInfo.TabInfo).type, dirctMoveTypeConvert)
                if (findTag)
                    position = 4
            }

            if (tabListAdapter != null && tabListAdapter!!.itemCount > 0 && !findTag) {
                val tabInfoList = tabListAdapter!!.allItems!!

                for (listTabInfo in tabInfoList) {
                    if (QUtil.safeEqual(listTabInfo!!.type, dirctMoveTypeConvert)) {
                        findTag = true
                        position = listTabInfo.position
                        break
                    }
                }
            }
            return if (findTag) position else 0
        }

    }
}
