package net.sytador.qpost.message.ui.square

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.text.DecimalFormat
import java.text.NumberFormat
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.chatroom.RoomBuilder
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.data.livesquare.StoreDrawableInfoManager
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerManager
import net.sytador.qpost.ui.video.videoPlayerService.data.LiveCastInfo
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity

class StoreActivity : ViewModelActivity() {

    private var pagerAdapter: StorePagerAdapter? = null
    private var tabListAdapter: StoreTabListAdapter? = null
    @JvmField
    var roomInfo: RoomInfo? = null

    private lateinit var tempTabList: ArrayList<StoreInfo.TabInfo>
    private var tabPosition = 0
    private var loginRunView: Runnable? = null
    private var hasShareMessage = false //바로 대화하기 여부
    private var isFirstDiffrentAlert = true
    private var isCommunityJoin = false
    private var isMoveShopMenu = false
    private var profileImgUrl: String? = null

    fun initStore(storeInfo: StoreInfo?, isTabRefresh: Boolean) {

        if (hasShareMessage) {
            goChatting()
        }

        binding.skTab.visibility = View.GONE
        binding.skHeader.visibility = View.GONE
        binding.rightMenuBtn.isClickable = true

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
            roomInfo!!.liveSquareRoomNo = roomInfo!!.room_no
            roomInfo!!.room_no = "PM" + storeInfo.ownerQid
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

        if (QUtil.safeEqualYn(storeInfo.getOwnerSellerYN()) && QUtil.safeEqual(storeInfo.livesquareSubType, StoreInfo.STORE)) {
            binding.shopTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.store_icon_qss_w_selector, 0, 0, 0)
            binding.shopTitle.compoundDrawablePadding = QUtil.dpToPixel(binding.shopTitle, 6)
            binding.header.setBackgroundResource(R.color.minishop_theme_color)
        } else {
            binding.shopTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.shopTitle.compoundDrawablePadding = QUtil.dpToPixel(binding.shopTitle, 0)
        }

        if (isCommunityJoin) {
            isCommunityJoin = false
            when (storeInfo.follow_status) {
                "W" -> ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.community_join_request_done))
                "F" -> ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.community_join_success))
                else -> ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.community_join_cancel_done))
            }
        }

        val tabList = storeInfo.storeTabList
        tempTabList = ArrayList(tabList)
        if (pagerAdapter != null) {
            //매장변경시 현재 페이지 id 저장
            val currentFragment = currentFragment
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

        binding.shopmenuOrderListOrder.setOnClickListener(null)
        for (info in tabList) {
            if (QUtil.safeEqual(info.type, StoreInfo.TabInfo.TYPE.SHOP_MENU.type)) {
                if (QUtil.safeEqual(storeInfo.storeNationCd, DeviceInfo.getNationCode())) {
                    binding.shopmenuOrderListOrder.visibility = View.VISIBLE
                    binding.shopmenuOrderListOrder.setOnClickListener { view: View? ->
                        onShopMenuOrderClick(this, info, view)
                    }
                } else {
                    binding.shopmenuOrderListOrder.visibility = View.INVISIBLE
                }
                break
            }
        }

        //More Tab 사용 여부
        val tabCount: Int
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
        if (useMoreTab) {
            val subTabList = ArrayList(tabList.subList(4, tabList.size))
            for (i in subTabList.indices) {
                subTabList[i].position = i + 4
            }
            tabListAdapter = StoreTabListAdapter(this, R.layout.store_tab_row, subTabList)
            binding.tablistRecyclerview.adapter = tabListAdapter
        }

        if (pagerAdapter == null) {
            pagerAdapter = StorePagerAdapter(supportFragmentManager, tabList)
        } else {
            pagerAdapter!!.setInitData(tabList)
        }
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

        if (!TextUtils.isEmpty(storeInfo.profileImg)) {
            if (!QUtil.safeEqual(profileImgUrl, storeInfo.profileImg)) {
                Glide.with(this).load(MediaManager.imageUrlCheck(storeInfo.profileImg))
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any,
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
                            resource: Drawable?,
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

        setHeaderLayout(null)

        roomInfo!!.setStoreInfo(storeInfo)
        binding.settingView.reDraw(roomInfo!!)
        if (DeviceInfo.isLogin()) {
            if (loginRunView != null) {
                loginRunView!!.run()
                loginRunView = null
            }
        }
        if (storeInfo.onairInfo != null) {
            try {
                if (!QUtil.safeEqual((storeInfo.onairInfo[0] as StoreInfo.OnairInfo).onair_no, "0")) {
                    val onairNo = (storeInfo.onairInfo[0] as StoreInfo.OnairInfo).onair_no
                    viewModel.showProgress()
                    VeldarenAPI.requestToServerGetLiveCastInfo(
                        onairNo,
                        object : APIListener<LiveCastInfo?>() {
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

        if (isTabRefresh && QUtil.safeEqualYn(storeInfo.guideYn)) {
            showFirstStoreNoticeDialog()
        }

        viewModel.addDisposable(
            StoreEventBus.liveCast.subscribe { event: Any -> onLiveCastEvent(this, event) })
        viewModel.addDisposable(
            StoreEventBus.closeDialog.subscribe { event: Any ->
                onCloseDialogEvent(
                    this,
                    event
                )
            })
    }

    companion object {
        var cacheStoreInfo: HashMap<String, StoreInfo> = HashMap()
    }
}
