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

class StoreActivity : ViewModelActivity() {
    lateinit var binding: StoreBinding

    var screenwidth = 0f

    @JvmField
    var storeInfo: StoreInfo? = null
    var profileImgUrl: String? = null
    @JvmField
    var roomInfo: RoomInfo? = null
    var tabPosition = 0
        private set
    var lastPageNo: String? = null
    var pagerAdapter: StorePagerAdapter? = null
    var tabListAdapter: StoreTabListAdapter? = null
    var tempTabList: ArrayList<StoreInfo.TabInfo>? = null
    private var isGetTweetList = false

    private var cnt = 0

    var shopmenuSelectedAdapter: ShopMenuSelectedItemListAdapter? =
        ShopMenuSelectedItemListAdapter()
    var isReloadLink = true
    var isClosedBanner = false
    var isFellowBtnClick = false
    var isFollowing = false
    var isOpenSide = false

    var hasShareMessage = false

    var isStoreTalkClick = false

    @JvmField
    var shopMenuItemListener: StoreShopMenuFragment.ShopMenuItemListener =
        StoreShopMenuFragment.ShopMenuItemListener { menu -> onShopMenuItemClick(menu) }

    // Retries the small video until the overlay permission is granted, giving up after 5 tries
    private var activityHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (Settings.canDrawOverlays(this@StoreActivity)) {
                playSmallVideo()
            } else {
                setCnt(getCnt() + 1)
                if (getCnt() < 5) {
                    sendEmptyMessageDelayed(StartActivityManager.SET_REQUEST_CODE.MANAGE_OVERLAY_PERMISSION_FOR_SHARE.ordinal, 1000)
                } else {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.permission_denied))
                }
            }
        }
    }

    var loginRunView: Runnable? = null

    private var isOpenedDialog = false

    private var isCommunityJoin = false

    private var isFirstDiffrentAlert = true

    private var html: String? = null
    var isStartVideo = false
    private var liveCastInfo: LiveCastInfo? = null

    var isMoveShopMenu = false
    var isPermissionDialogShow = false
    private var communityJoinBottomSheet: CustomBottomSheetDialog? = null

    private var customBottomSheetDialog: CustomBottomSheetDialog? = null
    var beforeTabView: View? = null

    override fun onCreate() {
        window.decorView.setBackgroundColor(Color.parseColor("#f1f1f2"))
        binding = setContentLayout(R.layout.store) as StoreBinding
        binding.setViewModel(viewModel as TempViewModel)
        run {
            // A restored instance reads the room from the saved bundle and may get null. A fresh
            // launch requires "current_chat_info" in the intent and casts it as non-null.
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
        screenwidth = resources.displayMetrics.widthPixels.toFloat()
        // The room name is used as the title only when a room number exists. Every other case
        // falls back to the localized livestore label.
        if (roomInfo != null) {
            if (!TextUtils.isEmpty(roomInfo!!.room_no)) {
                binding.shopTitle.text = roomInfo!!.room_name
            } else {
                binding.shopTitle.text = MultilangUtil.getMultiLang(R.string.livestore)
            }
        } else {
            binding.shopTitle.text = MultilangUtil.getMultiLang(R.string.livestore)
        }
        shopmenuSelectedAdapter!!.setShopMenuItemListener(shopMenuItemListener)
        binding.shopmenuOrderList.adapter = shopmenuSelectedAdapter
        val drawerLayout = binding.drawerLayout
        val finalDrawerLayout = binding.drawerLayout
        drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(p0: Int) {}
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                // slideOffset runs from 0 (closed) to 1 (fully open). Once the drawer slides to
                // 0.4 or less, for example 0.3 giving 1 - 0.3 = 0.7, the whole screen is backed
                // out. Any larger offset snaps the drawer fully open again, so it never rests half
                // open.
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
        loadStoreInfo(true)
        if (intent != null) {
            val shareMessage = intent.getSerializableExtra("message_info")
            // A shared message in the launch intent sends the user straight into the chat after
            // the store starts loading.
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

    override fun onResume() {
        super.onResume()
        // The room is marked as current while the screen is visible. Its stored and posted
        // notifications are removed every time the screen resumes.
        if (roomInfo != null) {
            mediaPicker.init(this)
            DeviceInfo.instance.setCurrentChatRoomNo(roomInfo!!.room_no)
            val notificationId = QUtil.getMessageNotificationID(roomInfo!!.room_no)
            NotificationTable.delteNotificationRoom(roomInfo!!.room_no)
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(notificationId)
        }
        if (liveCastInfo != null) {
            // These checks only apply when the running player belongs to this store's owner. Full
            // screen is restored unless picture-in-picture was asked to persist, and that request
            // is consumed here.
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
        // This clears the current room set in onResume, so the room counts as current only while
        // the screen is in the foreground.
        lastPageNo = null
        DeviceInfo.instance.setCurrentChatRoomNo("")
    }

    override fun finish() {
        WebViewModel.hasStoreAffiliateCode = false
        // While the tab list is showing, finishing only collapses it through the fifth icon and
        // returns early. The affiliate flag above is still cleared on that path.
        if (binding.tablistRecyclerview.visibility == View.VISIBLE) {
            onClickTab(binding.fifthIcon)
            return
        }
        super.finish()
        // Player shutdown runs after super.finish(). Any exception it throws is swallowed, so
        // finishing can never fail because of the player.
        try {
            if (isStartVideo && VideoPlayerManager.getInstance().isPlayService) {
                VideoPlayerManager.getInstance().stopPlayService()
                VideoPlayerManager.getInstance().stopPlay()
            }
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        WebViewModel.hasStoreAffiliateCode = false
        try {
            // This also stops playback started elsewhere when it belongs to this store's room. A
            // null storeInfo or liveCastInfo ends up in the empty catch, and the player is left
            // running.
            if (storeInfo!!.roomNumber == VideoPlayerManager.getInstance().liveCastInfo.roomSeq
                && VideoPlayerManager.getInstance().isPlayService
            ) {
                VideoPlayerManager.getInstance().stopPlayService()
                VideoPlayerManager.getInstance().stopPlay()
            }
        } catch (e: Exception) {
        }
    }

    fun setHeaderLayout(tag: String?) {
        if (storeInfo == null) return
        val login = DeviceInfo.isLogin()
        // The follow button needs four conditions: a logged-in user, not the owner, not a buddy
        // room, and a nation code that matches the room. The resId step below can still hide it.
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
        window.statusBarColor = Veldaren.getInstance().resources.getColor(R.color.app_theme_color)
        // The minishop colour replaces the app theme colour set just before it.
        if (storeInfo!!.isMinishop) {
            window.statusBarColor =
                Veldaren.getInstance().resources.getColor(R.color.minishop_theme_color)
        }

        // The QR button changes only when a tab tag is given. With an empty tag it keeps its
        // previous state, except that logged-out users always lose it below.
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
        // storeInfo was already checked above, so only the charity URL decides the donation image
        // here.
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
        if (login) {
            binding.rightMenuBtn.setImageResource(R.drawable.store_sidemenu_btn_selector)
        } else {
            binding.qrBtn.visibility = View.GONE
            binding.rightMenuBtn.setImageResource(R.drawable.livestorerenewal_icon_qr_1)
        }
        val resId: Int
        // Follow status "W" and "F" each get their own icon, and any other value is treated as not
        // following. A followed community maps to 0, which hides the button.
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

    fun onCallButtonClick(v: View?) {
        CallManager.getInstance().registrationForSIPCall()
    }

    companion object {
        const val TAG = "StoreActivity"
        const val CURATOR_HOWTO_URL = "/gmkt.inc/Mobile/SNS/CuratorHowto.aspx"
        const val MAKE_SQUARE_URL = "/gmkt.inc/mobile/my/LiveSquareMgt.aspx"
        const val PREVIEW_TYPE_WEB_URL = "/gmkt.inc/Mobile/Live/Livecast/Player.aspx"

        /**
         * This cache is shared by every instance for the life of the process and is keyed by
         * string.
         */
        var cacheStoreInfo: HashMap<String, StoreInfo> = HashMap()
    }
}
