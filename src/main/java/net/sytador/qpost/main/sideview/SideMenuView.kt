/*
 * Builds the right-hand side drawer menu as a RelativeLayout that inflates its layout through data
 * binding and then sets which sections show, based on login state, the nation code and the cached
 * user info. The host must call setDrawerLayout before anything closes the drawer or fills the
 * history list, because mDrawerLayout is lateinit. On each opening, openSideMenu refreshes the
 * view: it sends the side-menu info request, re-reads myInfo from the Veldaren singleton, resets
 * button visibility and the store header, redraws today's history and checks the activity badge.
 * onShopMenuClick sends every menu click, by view id, to login, a web page via newloadUrl, or a
 * native screen. State is shared through myInfo, mSideMenuInfo and the companion's static
 * hasLiveStore and PAGE_NO.
 */
package net.sytador.qpost.main.sideview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.customview.widget.ViewDragHelper
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.text.DecimalFormat
import java.util.Locale

import net.sytador.qpost.Veldaren
import net.sytador.qpost.Veldaren.PERMISSION
import net.sytador.qpost.Veldaren.PermissionListener
import net.sytador.qpost.R
import net.sytador.qpost.address.data.LiveForumData
import net.sytador.qpost.call.CallManager
import net.sytador.qpost.common.Constants
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.PageInfo
import net.sytador.qpost.data.VeldarenMyInfo
import net.sytador.qpost.data.TodaysViewData
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.data.sharedPreference.TodaysViewDataManager
import net.sytador.qpost.databinding.SideViewBinding
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.main.fragment.MainSubTabFragment
import net.sytador.qpost.main.fragment.SimpleImageAdapter
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.SideMenuBadgeInfo
import net.sytador.qpost.message.data.SideMenuInfo
import net.sytador.qpost.message.data.livesquare.CommunityInfo
import net.sytador.qpost.message.data.livesquare.RoomNoByQid
import net.sytador.qpost.message.manager.QMessageManager
import net.sytador.qpost.message.ui.square.CommunityActivity
import net.sytador.qpost.message.ui.square.FollowListActivity
import net.sytador.qpost.message.ui.square.camcoder2.view.CastStartSettingActivity
import net.sytador.qpost.server.APIManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.ui.TodaysHistoryActivity
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.qbox.QboxNewPageActivity
import net.sytador.qpost.ui.qbox.SettingsActivity
import net.sytador.qpost.ui.qrcode.QrcodeScanActivity
import net.sytador.qpost.ui.sign.LoginMainActivity
import net.sytador.qpost.ui.web.PushPageInfo
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.util.FirebaseRemoteManager
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.BaseViewModel
import net.sytador.qpost.viewmodel.WebViewModel

/**
 * SIDE MENU.
 */

class SideMenuView : RelativeLayout {

    /**
     * Relative paths in this group are handed to newloadUrl, which adds the PAGE_NO flow parameter
     * and auto-login parameters before WebPageActivity opens them. The %d here receives the
     * promotion group's pid from the promotion_group_detail_layout click, so pid 42 gives the same
     * path ending in pid=42.
     */
    private val promotionDetail_url = "/gmkt.inc/Mobile/Live/Promote/Detail.aspx?pid=%d" //pid
    private val promotionGroup_url = "/gmkt.inc/Mobile/Live/Promote/home.aspx"

    private val myfellowsummary_url = "/gmkt.inc/Mobile/my/fellowreport.aspx"

    private val shareRanking_url = "/gmkt.inc/Mobile/ShoppingTalk/Sub/ranking.aspx"
    private val rewardShop_url = "/gmkt.inc/Mobile/Veldaren/Rank/Reward.aspx"
    private val rewardSummary_url = "/gmkt.inc/Mobile/Live/RewardSummary.aspx"
    private val rewardMall_url = "/gmkt.inc/Mobile/Live/Mall/RewardMall.aspx"

    private val online_url = "/gmkt.inc/Mobile/My/Topup/OnlineTopup.aspx"
    private val qdelivery_url = "/gmkt.inc/Mobile/Order/ClickAndDelivery.aspx"
    private val giftcard_url = "/gmkt.inc/Mobile/My/QGift/QGiftBuy.aspx"
    private val stickerShop_url = "/GMKT.INC/Mobile/Live/Chat/StickerShop.aspx"

    private val wifiTicket_url = "/gmkt.inc/Mobile/My/WifiTicket.aspx"
    private val qlounge_url = "/gmkt.inc/Mobile/Event/Qlounge.aspx"
    private val bugreport_url = "/gmkt.inc/Mobile/Test/Live10BugReport.aspx"

    private val mamego_list_url = "/gmkt.inc/mobile/mamego/mamegolist.aspx"

    private val orderlist_url = "/GMKT.INC/Mobile/Live/Market/IncomingOrders.aspx"
    /**
     * Unlike its neighbours, this is a full address with a %s host part. The sidemenu_sell_my_item
     * branch fills it with the nation value chosen from the device nation code, and it still
     * passes through newloadUrl afterwards.
     */
    private val sell_myitem_url = "http://qsm.%s/GMKT.INC.Gsm.Web/mobile/default.aspx"
    private val qcoinWallet_url = "/gmkt.inc/Mobile/QCoin/QCoinHistory.aspx"

    private val qaccount_url = "/gmkt.inc/mobile/live/Qaccount.aspx"
    private val createNewLivestoreUrl = "/GMKT.INC/Mobile/Live/Gallery/Create.aspx"
    private val myorder_url = "/gmkt.inc/Mobile/My/Default.aspx"
    private val messagehistory_url = "/gmkt.inc/Mobile/VeldaRen/PromotionMessageSum.aspx"

    /**
     * Assigned only by setDrawerLayout. onOffShoppingListLayout, initTodaysHistoryLayout and the
     * drawer listener all read it, so calling any of them before setDrawerLayout throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mDrawerLayout: DoubleDrawerLayout

    /**
     * Created in init. It stays uninitialized when the view is drawn in the layout editor, because
     * init returns before inflating in that mode.
     */
    lateinit var binding: SideViewBinding

    /**
     * Snapshot of the Veldaren singleton's user info, taken in init and again in openSideMenu.
     * setLiveStoreName and checkStartCamcoder change its room number or thumbnail in place and
     * write it back with setMyInfo. Some click branches read the singleton directly instead of
     * this copy.
     */
    var myInfo: VeldarenMyInfo? = null

    /**
     * Holds the last successful response from setFellowVisitorCnt and stays null until one
     * arrives. The follower-list and promotion click branches read its first data entry and
     * promoter_info.
     */
    var mSideMenuInfo: SideMenuInfo? = null

    /**
     * True only while the right drawer's drag helper is settling. Opening, closing, the idle state
     * and the dragging state all reset it to false.
     */
    var isMove = false
    /**
     * Written only by mDrawerListenerForLoad. It turns true when the drawer finishes opening and
     * false when it finishes closing. Outside code can read it but not change it.
     */
    var isOpened = false
        private set
    var customBottomSheetDialog: CustomBottomSheetDialog? = null

    /**
     * Both constructors run init, so the menu is set up the same way whether it is built in code
     * or inflated from XML.
     */
    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    /**
     * Skips all setup in the layout editor. Otherwise the context must be a ViewModelActivity: its
     * binding component goes to DataBindingUtil.inflate, and any other context fails the cast. The
     * layout is attached to this view before initSideView wires the listeners, and myInfo is read
     * first so that initSideView sees the current user.
     */
    private fun init() {
        if (isInEditMode) return

        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.side_view, this, true, (context as ViewModelActivity).bindingComponent)
        myInfo = Veldaren.getInstance().myInfo

        initSideView()
    }

    /**
     * Registers this view's load listener as the right-drawer listener and makes the double
     * drawer's custom close request close the END drawer. Call it once, before openSideMenu or any
     * menu click, because those paths reach mDrawerLayout.
     */
    fun setDrawerLayout(drawer: DoubleDrawerLayout) {
        mDrawerLayout = drawer
        mDrawerLayout.setRightDrawerListener(this, mDrawerListenerForLoad)
        mDrawerLayout.setCustomCloseListener(DoubleDrawerLayout.CustomCloseListener {
            mDrawerLayout.closeDrawer(GravityCompat.END)
        })
    }

    /**
     * Sets section visibility from login state, the cached myInfo and the nation code.
     * openSideMenu, initSideView and initSideMenuBadge all run it again, so sections hidden while
     * logged out come back after sign-in. The QB nation check at the end runs in both login
     * branches.
     */
    fun setButtonSetting() {
        val nationCode = DeviceInfo.getNationCode()
        binding.qpayLayout.isClickable = true
        if (DeviceInfo.isLogin()) {
            binding.shareTweetLayout.visibility = View.VISIBLE
            binding.myItemInfoTitle.visibility = View.VISIBLE
            binding.myItemInfoLayout.visibility = View.VISIBLE

            binding.shareRewardTitle.visibility = View.VISIBLE
            binding.shareRewardLayout.visibility = View.VISIBLE

            binding.affiliateRewardLayout.visibility = View.VISIBLE

            // When the user is logged in but the user info has not loaded yet, the personal
            // message, history and summary buttons are hidden, and the qpay row keeps whatever
            // visibility it already had.
            if (myInfo != null) {
                if (QUtil.safeEqualStr(nationCode, "CN,HK")) {
                    binding.qpayLayout.visibility = View.GONE
                } else {
                    binding.qpayLayout.visibility = View.VISIBLE
                }

                // The fellow summary entry needs a non-empty pen name. A null or empty
                // squarePenName hides it.
                if (!TextUtils.isEmpty(myInfo!!.squarePenName)) {
                    binding.myFellowSummaryBtn.visibility = View.VISIBLE
                } else {
                    binding.myFellowSummaryBtn.visibility = View.GONE
                }
                setTweetButtonSetting()
            } else {
                binding.sendMarketingMessageBtn.visibility = View.GONE
                binding.messageHistoryBtn.visibility = View.GONE
                binding.myFellowSummaryBtn.visibility = View.GONE
            }

            // The account row is shown for every logged-in user. The sell-my-item row depends on
            // the seller flag checked in setQSMButtonSetting.
            binding.sidemenuQaccountLayout.visibility = View.VISIBLE
            setQSMButtonSetting()

        } else {
            // Logged-out branch: apart from the nation-dependent qpay row, every personal section
            // is hidden, including the community list that setFellowVisitorCnt would otherwise
            // show.
            if (QUtil.safeEqualStr(nationCode, "CN,HK")) {
                binding.qpayLayout.visibility = View.GONE
            } else {
                binding.qpayLayout.visibility = View.VISIBLE
                binding.qpayLayout.isClickable = true
            }
            binding.messageHistoryBtn.visibility = View.GONE
            binding.myFellowSummaryBtn.visibility = View.GONE
            binding.shareTweetLayout.visibility = View.GONE
            binding.myItemInfoTitle.visibility = View.GONE
            binding.myItemInfoLayout.visibility = View.GONE
            binding.shareRewardTitle.visibility = View.GONE
            binding.shareRewardLayout.visibility = View.GONE

            binding.affiliateRewardLayout.visibility = View.GONE
            binding.sidemenuSellMyItem.visibility = View.GONE

            binding.communityListTitle.visibility = View.GONE
            binding.communityListLayout.visibility = View.GONE
        }

        // The wifi label is replaced only when the user is logged in. Logged-out users keep the
        // text set in the layout.
        val wifiTicketTv = findViewById<TextView>(R.id.wifi_btn)
        if (DeviceInfo.isLogin()) wifiTicketTv.text = resources.getText(R.string.wifi_connection_ticket)

        // Nation QB swaps the basic smart-service block for its own block. That block's buttons
        // share their handlers with the basic ones in onShopMenuClick, for example iqphone_btn and
        // iqphone_btn_qb.
        if (QUtil.safeEqual(nationCode, "QB")) {
            binding.qsmartLayoutBasic.visibility = View.GONE
            binding.qsmartLayoutQb.visibility = View.VISIBLE
        } else {
            binding.qsmartLayoutBasic.visibility = View.VISIBLE
            binding.qsmartLayoutQb.visibility = View.GONE
        }
    }

    /**
     * Dereferences myInfo with !!, so the caller must make sure it is loaded; setButtonSetting
     * only calls this inside its myInfo null check. The marketing message button always shows, and
     * the history button needs a non-empty pen name.
     */
    fun setTweetButtonSetting() {
        binding.sendMarketingMessageBtn.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(myInfo!!.squarePenName)) {
            binding.messageHistoryBtn.visibility = View.VISIBLE
        } else {
            binding.messageHistoryBtn.visibility = View.GONE
        }
    }

    /**
     * The sell-my-item entry needs both loaded user info and a true sellerYn. A null myInfo hides
     * it.
     */
    fun setQSMButtonSetting() {
        if (myInfo != null && myInfo!!.sellerYn)
            binding.sidemenuSellMyItem.visibility = View.VISIBLE
        else
            binding.sidemenuSellMyItem.visibility = View.GONE
    }

    /**
     * Builds the owner label by string concatenation. An owner "abc" gives "By abc", and a null
     * owner gives "By null".
     */
    fun setCommunityOwner(str: String?) = "By " + str

    /**
     * A null or empty count becomes "0", then DecimalFormat groups the number by thousands:
     * "12345" yields "M 12,345" and null yields "M 0". Text that is not a whole number makes
     * toLong throw NumberFormatException.
     */
    fun setCommunityFollower(followerCntStr: String?): String {
        var followerCnt: String? = followerCntStr

        if (TextUtils.isEmpty(followerCnt)) followerCnt = "0"
        val format = DecimalFormat("#,###")
        return "M " + format.format(followerCnt!!.toLong())
    }

    /**
     * Hides the promotion block first, so it reappears only if this response carries a positive
     * pid. Logged-out users stop there. Otherwise the side-menu info is parsed with Gson in
     * inBackground, and onPostExcute fills the follower count, up to two community rows and the
     * promotion block from it.
     */
    fun setFellowVisitorCnt() {
        binding.promotionGroupDetailLayout.visibility = View.GONE

        if (!DeviceInfo.isLogin()) {
            return
        }

        VeldarenAPI.requestToserverGetSideMenuInfo(object : APIListener<SideMenuInfo>() {
            override fun inBackground(response: APIModel?): SideMenuInfo? {
                // A missing, failed or empty response yields null. onPostExcute then returns at
                // once, and the previous mSideMenuInfo and views stay as they were.
                if (response == null || !response.isSuccessYN || response.resultStr == null) {
                    return null
                }

                var data = Gson().fromJson(response.resultStr, SideMenuInfo::class.java)
                if (data != null) {
                    if (data.data != null && data.data.size > 0) {
                        data.data = data.data
                    }

                    if (data.promoter_info != null) {
                        data.promoter_info = data.promoter_info
                    }
                }
                return data
            }

            override fun onPostExcute(sideMenuInfo: SideMenuInfo?) {
                if (sideMenuInfo == null) return

                // Stored before any view work so that the follower-list and promotion click
                // branches can read it later.
                mSideMenuInfo = sideMenuInfo
                if (sideMenuInfo.data != null && sideMenuInfo.data.size > 0) {
                    val data = sideMenuInfo.data[0] as SideMenuInfo.SideMenuInfoData
                    // The first data entry decides the follower row. A count of "1500" shows the
                    // row with "1,500" formatted into the follower_cnt string, while zero or an
                    // empty count hides it.
                    if (QUtil.safeParseInt(data.follower_cnt) > 0) {
                        binding.sideStoreSubInfoLayout.visibility = View.VISIBLE
                        val format = DecimalFormat("#,###")
                        binding.sideFellowCnt.text = String.format(MultilangUtil.getMultiLang(R.string.follower_cnt), format.format(Integer.parseInt(data.follower_cnt).toLong()))
                    } else {
                        binding.sideStoreSubInfoLayout.visibility = View.GONE
                    }
                }

                var communityInfoList: ArrayList<CommunityInfo>? = sideMenuInfo.communityInfo

                // The community section is forced visible here, and the size checks and the
                // curator check below hide parts of it again.
                binding.communityListTitle.visibility = View.VISIBLE
                binding.communityListLayout.visibility = View.VISIBLE
                binding.communityListContainer.visibility = View.VISIBLE

                if (communityInfoList != null) {
                    // Only the first two communities are drawn. Each row gets its CommunityInfo as
                    // its tag, and the first/second community click branch reads that tag to find
                    // the room number. An empty roomImg shows the built-in profile drawable
                    // instead of a Glide load.
                    if (communityInfoList.size > 0 && communityInfoList[0] != null) {
                        val communityInfo = communityInfoList[0]
                        if (TextUtils.isEmpty(communityInfo.roomImg)) {
                            binding.communityImage.setImageResource(R.drawable.profile)
                        } else {
                            Glide.with(binding.communityImage.context).load(MediaManager.imageUrlCheck(communityInfo.roomImg)).apply(RequestOptions.circleCropTransform()).into(binding.communityImage)

                        }
                        binding.communityTitle.text = communityInfo.roomNm
                        binding.communityMadeDay.text = setCommunityOwner(communityInfo.ownerNm)
                        binding.firstCommunityLayout.tag = communityInfo
                    }
                    if (communityInfoList.size > 1 && communityInfoList[1] != null) {
                        val communityInfo = communityInfoList[1]
                        if (TextUtils.isEmpty(communityInfo.roomImg)) {
                            binding.secondCommunityImage.setImageResource(R.drawable.profile)
                        } else {
                            Glide.with(binding.secondCommunityImage.context).load(MediaManager.imageUrlCheck(communityInfo.roomImg)).apply(RequestOptions.circleCropTransform()).into(binding.secondCommunityImage)

                        }
                        binding.secondCommunityTitle.text = communityInfo.roomNm
                        binding.secondCommunityMadeDay.text = setCommunityOwner(communityInfo.ownerNm)
                        binding.secondCommunityLayout.tag = communityInfo
                    }

                    // Size 1 shows one row without the see-all link, size 0 hides the list
                    // container, and two or more show both rows plus see-all. A null list also
                    // hides the container.
                    when (communityInfoList.size) {
                        1 -> {
                            binding.firstCommunityLayout.visibility = View.VISIBLE
                            binding.secondCommunityLayout.visibility = View.GONE
                            binding.communitySeeAll.visibility = View.GONE
                        }
                        0 -> binding.communityListContainer.visibility = View.GONE
                        else -> {
                            binding.firstCommunityLayout.visibility = View.VISIBLE
                            binding.secondCommunityLayout.visibility = View.VISIBLE
                            binding.communitySeeAll.visibility = View.VISIBLE
                        }
                    }
                } else {
                    binding.communityListContainer.visibility = View.GONE
                }


                // Curators always see the create-community text. Non-curators with a null or empty
                // community list lose the whole community section, title included.
                if (myInfo != null && myInfo!!.isCurator) {
                    binding.makeNewCommunityText.visibility = View.VISIBLE
                } else {
                    binding.makeNewCommunityText.visibility = View.GONE
                    if (communityInfoList == null || communityInfoList.size == 0) {
                        binding.communityListLayout.visibility = View.GONE
                    }
                }

                // The block hidden at the top of setFellowVisitorCnt becomes visible again only
                // for a positive pid. Zero or negative ids leave it hidden.
                if (sideMenuInfo.promoter_info != null) {
                    val promotionInfo = sideMenuInfo.promoter_info

                    //pid = 0, default를 의미함. > layout 표시 x
                    if (promotionInfo.pid > 0) {
                        binding.promotionGroupDetailLayout.visibility = View.VISIBLE
                        binding.promotionGroupName.text = promotionInfo.group_name

                        Glide.with(this@SideMenuView).load(promotionInfo.group_img)
                                .apply(RequestOptions.circleCropTransform()).into(binding.promotionGroupImg)

                        // The join-request badge needs both manager_yn equal to "Y" and at least
                        // one pending join request. For example, a manager with 0 requests sees no
                        // badge.
                        if (QUtil.safeEqual("Y", promotionInfo.manager_yn) && promotionInfo.join_req_cnt > 0) {
                            binding.promotionGroupBadge.visibility = View.VISIBLE
                        } else {
                            binding.promotionGroupBadge.visibility = View.GONE
                        }
                        binding.promotionGroupStat.text = getPromotionStat(promotionInfo.stat)

                        // Group type "P" shows the fixed single-person label. Any other type
                        // formats member_cnt into the group member string.
                        if (TextUtils.equals(promotionInfo.groupType, "P")) {
                            binding.promotionGroupMember.text = MultilangUtil.getMultiLang(R.string.promotion_person_member)
                        } else {
                            binding.promotionGroupMember.text = String.format(MultilangUtil.getMultiLang(R.string.promotion_group_member), promotionInfo.member_cnt)
                        }
                    }
                }

            }
        })
    }

    /**
     * Maps a promotion status code to a display label. The level numbers do not follow the code
     * order: S1 gives "Lv 2", S3 gives "Lv 1", SA gives "Lv 5" and SB gives "Lv 4". Any code not
     * listed gives an empty string.
     */
    private fun getPromotionStat(stat: String): String {
        val lv = when (stat) {
            "S0" -> "Basic"
            "S1" -> "Lv 2"
            "S2" -> "Lv 3"
            "S3" -> "Lv 1"
            "S4" -> "Cancel"
            "SA" -> "Lv 5"
            "SB" -> "Lv 4"
            else -> ""
        }
        return lv
    }

    /**
     * Refresh sequence for each opening. The side-menu request is sent first but applies its
     * result later. myInfo is re-read from the singleton before setButtonSetting and
     * setLiveStoreName so they use current login data. History is drawn at once from local storage
     * and drawn again when the hidden web view reports that its sync finished.
     */
    fun openSideMenu() {
        setFellowVisitorCnt()
        myInfo = Veldaren.getInstance().myInfo
        setButtonSetting()
        setLiveStoreName()
        initTodaysHistoryLayout()

        MainActivity.getMainHiddenWebView(context).todaysHistorySync(object : WebViewModel.DataReceivedListener {
            override fun onReceived(data: String?) {
                initTodaysHistoryLayout()
            }
        })
        getNewActivityInfo()
    }

    /**
     * Sends the stored last-activity time and asks whether anything newer exists. "Y" shows the
     * badge, any other value hides it as INVISIBLE, and a failed or unparsable response leaves it
     * unchanged.
     */
    fun getNewActivityInfo() {
        val time = SharedPreferenceManager.getInstance().lastActivityTime
        VeldarenAPI.getNewActivityInfo(time, object : APIListener<APIModel>() {
            override fun inBackground(response: APIModel?): APIModel? {
                return response
            }

            override fun onPostExcute(result: APIModel?) {
                if (result == null || !result.isSuccessYN) {
                    return
                }
                var dataObject = APIManager.getData(result.resultData, newActivityYN::class.java)
                if (dataObject == null) {
                    return
                }
                if (dataObject.new_activity_yn == "Y") {
                    binding.activityBadge.visibility = View.VISIBLE
                } else {
                    binding.activityBadge.visibility = View.INVISIBLE
                }
            }
        })
    }

    /**
     * Parse target for getNewActivityInfo. Only new_activity_yn is read, and only the exact value
     * "Y" counts as new activity.
     */
    data class newActivityYN(
            @SerializedName("new_activity_yn")
            val new_activity_yn: String
    )


    /**
     * Fills the horizontal history list from locally stored today's-view data. A non-empty list
     * also registers the history and scrolling layouts with the drawer through setNoneTouchArea.
     * An empty or missing list shows the empty-state text and keeps the list's space as INVISIBLE.
     */
    fun initTodaysHistoryLayout() {
        val todaysViewDataManager = TodaysViewDataManager().sharedModel
        val mTodaysViewData = todaysViewDataManager.todaysViewData
        if (mTodaysViewData != null && mTodaysViewData.item_list != null && mTodaysViewData.item_list.size > 0) {
            mDrawerLayout.setNoneTouchArea(this, binding.historyLayout, binding.shoppingOptionListLayout)

            binding.historyList.visibility = View.VISIBLE
            binding.emptyHistoryTextivew.visibility = View.GONE

            var tempList: ArrayList<TodaysViewData.TodaysViewItem> = ArrayList<TodaysViewData.TodaysViewItem>()

            // at most 10 items are shown
            if (mTodaysViewData.item_list.size > 10) {
                var index = 0
                for (item in mTodaysViewData.item_list) {
                    tempList.add(item)
                    index++
                    if (index == 10) {
                        break
                    }
                }
            } else {
                tempList = mTodaysViewData.item_list
            }

            // The adapter is created only once, and later calls replace its list. Its click
            // callback closes the drawer when a product is tapped.
            if (binding.historyList.adapter == null) {
                binding.historyList.adapter = SimpleImageAdapter(tempList, {
                    // 상품 클릭시 보고 있던 상품목록 닫음.
                    onOffShoppingListLayout()
                })
            } else {
                val adapter = binding.historyList.adapter as SimpleImageAdapter
                adapter.list = tempList
            }

            // The change notice is skipped while the list is scrolling or computing a layout,
            // because RecyclerView throws if notified during layout. In that case the new list
            // appears on a later refresh.
            if (binding.historyList.scrollState == RecyclerView.SCROLL_STATE_IDLE && !binding.historyList.isComputingLayout) {
                binding.historyList.adapter!!.notifyDataSetChanged()
            }
        } else {
            // INVISIBLE keeps the list's space in the layout while the empty text shows.
            binding.historyList.visibility = View.INVISIBLE
            binding.emptyHistoryTextivew.visibility = View.VISIBLE
        }
    }

    /**
     * Switches the header to profile mode. When QUtil.isSafeEmptyCheck accepts the square
     * thumbnail URL, it loads that URL with a circular crop and a placeholder; a missing user or a
     * rejected URL falls back to the default image. Exceptions from the Glide call are swallowed.
     */
    fun reDrawImage() {
        binding.leftsideProfileLayout.visibility = View.VISIBLE
        binding.leftsideLoginLayout.visibility = View.GONE
        if (myInfo != null) {
            if (QUtil.isSafeEmptyCheck(myInfo!!.squareThumbImageUrl)) {
                try {
                    Glide.with(binding.sideProfile.context).load(MediaManager.imageUrlCheck(myInfo!!.squareThumbImageUrl)).apply(RequestOptions.circleCropTransform()).placeholder(R.drawable.sidemenu_img_mame).into(binding.sideProfile)
                } catch (ex: Exception) {
                }
            } else {
                setProfileImageDefault()
            }
        } else {
            setProfileImageDefault()
        }
    }

    /**
     * Shows profile mode with the default drawable. The load starts only when the context is a
     * MainActivity that is not finishing; for any other context the image view is left as it is.
     * Exceptions are swallowed.
     */
    fun setProfileImageDefault() {
        binding.leftsideProfileLayout.visibility = View.VISIBLE
        binding.leftsideLoginLayout.visibility = View.GONE
        try {
            if (context != null && context is MainActivity) {
                if (!(context as MainActivity).isFinishing) {
                    Glide.with(binding.sideProfile.context).load(R.drawable.sidemenu_img_mame).apply(RequestOptions.circleCropTransform()).into(binding.sideProfile)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Shows the login prompt and colours the localized sign-in word inside it. The search compares
     * lowercased copies, and the span runs from the match for the sign-in word's length; a match
     * at 6 for a 7-letter word colours characters 6 to 13. The span goes on the original-case
     * builder.
     */
    fun setProfileImageSignin() {
        binding.leftsideProfileLayout.visibility = View.GONE
        binding.leftsideLoginLayout.visibility = View.VISIBLE
        var sb = SpannableStringBuilder(MultilangUtil.getMultiLang(R.string.leftside_login_msg))
        var text = sb.toString().toLowerCase()
        val startIndex = text.indexOf(MultilangUtil.getMultiLang(R.string.signin).toLowerCase(), 0, false)
        val endIndex = startIndex + MultilangUtil.getMultiLang(R.string.signin).length
        if (startIndex > 0) sb.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_side_view_text)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.sideLoginBtn.text = sb
    }

    /**
     * Reads only the first element of the server's array. A failed or empty response keeps the
     * qbox badge as it was; otherwise qboxYn switches it between VISIBLE and INVISIBLE.
     */
    fun setSideMenuBadge() {
        VeldarenAPI.requestToserverGetSideMenuNewlist(object : APIListener<SideMenuBadgeInfo>() {
            override fun inBackground(response: APIModel?): SideMenuBadgeInfo? {
                if (response == null || !response.isSuccessYN) {
                    return null
                }
                val responseInfo = APIManager.getDataArray(response.resultStr, SideMenuBadgeInfo::class.java)
                return if (responseInfo == null || responseInfo.data == null || responseInfo.data.size <= 0) {
                    null
                } else responseInfo.data[0] as SideMenuBadgeInfo?
            }

            override fun onPostExcute(data: SideMenuBadgeInfo?) {
                if (data != null) {

                    if (data.qboxYn) {
                        binding.qboxBadge.visibility = View.VISIBLE
                    } else {
                        binding.qboxBadge.visibility = View.INVISIBLE
                    }
                }
            }
        })
    }

    /**
     * Single click entry for menu views, chosen by view id. Most branches first close the drawer
     * with onOffShoppingListLayout, then either send logged-out users to login through
     * isGoToLoginActivity or open a page with newloadUrl. Branches that need a profile check for a
     * pen name and a customer name, and open the livestore creation page when either is missing.
     */
    fun onShopMenuClick(v: View) {
        when (v.id) {
            R.id.footer_center_livecast_btn, R.id.livecast_layout -> {
                // Logged-in users with a full profile split by role. Curators go straight to the
                // permission check and the broadcast setup. Non-curators get a bottom sheet that
                // offers an upgrade only when isCuratorAble is true, and an information sheet
                // otherwise.
                if (DeviceInfo.isLogin()) {
                    if (myInfo != null && !TextUtils.isEmpty(myInfo!!.squarePenName) && !TextUtils.isEmpty(myInfo!!.custNm)) {
                        if (myInfo!!.isCurator) {
                            onOffShoppingListLayout()
                            if (!isGoToLoginActivity()) {
                                checkStartCamcoder()
                            }
                        } else {
                            // The safe context must be a ViewModelActivity, because its view model
                            // shows and hides the bottom sheet.
                            val viewModel: BaseViewModel = (QUtil.getSafeContext(v.context) as ViewModelActivity).viewModel
                            if (myInfo!!.isCuratorAble) {
                                val bottomSheet = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
                                bottomSheet.addContentsView(R.layout.curator_upgrade_bottom_sheet_layer)
                                bottomSheet.setBindListener(object : CustomBottomSheetDialog.BindListener {
                                    override fun bind(bottomSheetDialog: BottomSheetDialog) {
                                        val view = bottomSheetDialog.findViewById<View>(R.id.contents_container)!!
                                        val agreeCheckBox = view.findViewById<CheckBox>(R.id.agreeCheckBox)
                                        val applyBtn = view.findViewById<Button>(R.id.applyBtn)
                                        // Apply stays disabled until the agreement box is checked.
                                        // After a click, a 500 ms delay runs before the sheet is
                                        // hidden, the drawer closes and the camera flow starts.
                                        agreeCheckBox.setOnClickListener {
                                            applyBtn.isEnabled = agreeCheckBox.isChecked
                                        }
                                        applyBtn.setOnClickListener {
                                            view.postDelayed({
                                                viewModel.hideBottomSheetDialog()
                                                onOffShoppingListLayout()
                                                checkStartCamcoder()
                                            }, 500)
                                        }
                                    }
                                })
                                viewModel.showBottomSheetDialog(bottomSheet)
                            } else {
                                val bottomSheet = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
                                bottomSheet.addContentsView(R.layout.curator_qualification_info_sheet_layer)
                                bottomSheet.setBindListener(object : CustomBottomSheetDialog.BindListener {
                                    override fun bind(bottomSheetDialog: BottomSheetDialog) {
                                        val view = bottomSheetDialog.findViewById<View>(R.id.contents_container)!!
                                    }
                                })
                                viewModel.showBottomSheetDialog(bottomSheet)
                            }
                        }
                    } else {
                        newloadUrl(createNewLivestoreUrl)
                    }
                } else {
                    isGoToLoginActivity()
                }
            }

            // The drawer closes before the login check in this branch. Users with a pen name open
            // the compose page, with the PushPageInfo header field set to "false". Users without
            // one get the livestore creation page.
            R.id.footer_center_tweet_btn, R.id.tweet_layout, R.id.send_marketing_message_btn -> {
                onOffShoppingListLayout()
                val penName = myInfo?.squarePenName

                if (!DeviceInfo.isLogin()) {
                    isGoToLoginActivity()
                } else {
                    if (!TextUtils.isEmpty(penName)) {
                        val startActivityManager = StartActivityManager(context)
                        val pushPageInfo = PushPageInfo()
                        pushPageInfo.header = "false"
                        startActivityManager
                                .activity(WebPageActivity::class.java)
                                .putExtra("push_info", pushPageInfo as Serializable)
                                .putExtra("url", "/gmkt.inc/Mobile/Live/Tweet/SendTweet.aspx")
                                .start()
                    } else {
                        newloadUrl(createNewLivestoreUrl)
                    }
                }
            }

            // Reads user info straight from the singleton rather than the cached myInfo. An
            // incomplete profile opens the creation page with the same flow code as PAGE_NO,
            // auto-login parameters and a popup request code. A complete profile opens the compose
            // path as is.
            R.id.story_layout -> {
                onOffShoppingListLayout()
                if (!DeviceInfo.isLogin()) {
                    MainActivity.startLogin(v.context, LoginMainActivity::class.java, false)
                } else {
                    val myInfo = Veldaren.getInstance().myInfo
                    val startActivityManager = StartActivityManager(v.context)
                    if (myInfo == null || TextUtils.isEmpty(myInfo.squarePenName) || TextUtils.isEmpty(myInfo.custNm)) {
                        val webViewUrl = WebPageContents.checkFlowParam(createNewLivestoreUrl, "4699", "")
                        val url = QUtil.getAutoLoginAfterUrl(webViewUrl, false, true)
                        startActivityManager.activity(WebPageActivity::class.java)
                                .putExtra("url", url)
                                .putExtra("is_show_navigator", true)
                                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal)
                                .start()
                    } else {
                        startActivityManager.activity(WebPageActivity::class.java)
                                .putExtra("url", "/gmkt.inc/Mobile/Live/Story/Compose.aspx")
                                .start()
                    }
                }
            }

            // The selling page depends on nation and role. QB users and non-curators get the
            // limited registration page, and curators elsewhere get the type-selection page. These
            // launches pass the raw paths without newloadUrl's added parameters.
            R.id.bazaar_layout -> {
                onOffShoppingListLayout()

                var myInfo = Veldaren.getInstance().myInfo
                val startActivityManager = StartActivityManager(v.context)
                if (DeviceInfo.isLogin()) {
                    if (myInfo == null || TextUtils.isEmpty(myInfo.squarePenName) || TextUtils.isEmpty(myInfo.custNm)) {
                        startActivityManager
                                .activity(WebPageActivity::class.java)
                                .putExtra("url", createNewLivestoreUrl)
                                .start()
                    } else {
                        if (TextUtils.equals(DeviceInfo.getNationCode(), "QB")) {
                            startActivityManager
                                    .activity(WebPageActivity::class.java)
                                    .putExtra("url", sell_livemarcket_url_limit_none_curator)
                                    .start()
                        } else if (myInfo.isCurator) {
                            startActivityManager
                                    .activity(WebPageActivity::class.java)
                                    .putExtra("url", sell_livemarcket_url)
                                    .start()
                        } else {
                            startActivityManager
                                    .activity(WebPageActivity::class.java)
                                    .putExtra("url", sell_livemarcket_url_limit_none_curator)
                                    .start()
                        }
                    }
                } else {
                    MainActivity.startLogin(context, LoginMainActivity::class.java, false)

                }
            }

            R.id.sidemenu_my_goods_tv -> {
                onOffShoppingListLayout()
                if (!isGoToLoginActivity()) {
                    newloadUrl(mygoods_url)
                }
            }

            R.id.sidemenu_order_list_tv -> {
                onOffShoppingListLayout()
                if (!isGoToLoginActivity()) {
                    newloadUrl(orderlist_url)
                }
            }

            R.id.sidemenu_sell_my_item -> {
                onOffShoppingListLayout()
                if (!isGoToLoginActivity()) {

                    // Picks the nation value for the seller host, checking the device code against
                    // each listed nation. Unmatched codes use the US value, and the result fills
                    // the %s in sell_myitem_url.
                    val nation = when {
                        QUtil.safeEqual(DeviceInfo.getNationCode(), "SG") -> QUtil.getCurrentQoo10Nation("SG")
                        QUtil.safeEqual(DeviceInfo.getNationCode(), "ID") -> QUtil.getCurrentQoo10Nation("ID")
                        QUtil.safeEqual(DeviceInfo.getNationCode(), "MY") -> QUtil.getCurrentQoo10Nation("MY")
                        QUtil.safeEqual(DeviceInfo.getNationCode(), "CN") -> QUtil.getCurrentQoo10Nation("CN")
                        QUtil.safeEqual(DeviceInfo.getNationCode(), "QB") -> QUtil.getCurrentQoo10Nation("QB")
                        QUtil.safeEqual(DeviceInfo.getNationCode(), "IN") -> QUtil.getCurrentQoo10Nation("IN")
                        else -> QUtil.getCurrentQoo10Nation("US")
                    }

                    newloadUrl(String.format(sell_myitem_url, nation))
                }
            }

            R.id.make_community_layout -> {
                onOffShoppingListLayout()
                if (!isGoToLoginActivity()) {
                    newloadUrl("/GMKT.INC/Mobile/Live/LiveStore/CreateCommunity.aspx")
                }
            }
            R.id.community_see_all -> {
                onOffShoppingListLayout()
                StartActivityManager(context)
                        .activity(CommunityActivity::class.java)
                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal)
                        .start()
            }
            R.id.make_new_community_text -> {
                onOffShoppingListLayout()
                newloadUrl("/GMKT.INC/Mobile/Live/LiveStore/CreateCommunity.aspx")
            }
            // Rows carry the CommunityInfo set by setFellowVisitorCnt as their tag. A row without
            // one, because no data has loaded, ignores the click and leaves the drawer open.
            R.id.first_community_layout, R.id.second_community_layout -> {
                if (v.tag != null && v.tag is CommunityInfo) {
                    val communityInfo = v.tag as CommunityInfo
                    val param = HashMap<String, String?>()
                    param["room_no"] = communityInfo.roomNumber
                    QMessageManager.goLiveVeldaren(QUtil.getSafeContext(v.context), param, null)
                }
            }

            // Inside the logged-in branch isGoToLoginActivity returns false, so logged-in users
            // always reach moveToCsCenterWebView. Logged-out users go to login.
            R.id.cs_center_layout -> {
                onOffShoppingListLayout()
                if (DeviceInfo.isLogin()) {
                    if (!isGoToLoginActivity()) {
                        moveToCsCenterWebView()
                    }
                } else {
                    isGoToLoginActivity()
                }
            }

            R.id.qbox_btn -> {
                onOffShoppingListLayout()
                StartActivityManager(v.context)
                        .activity(QboxNewPageActivity::class.java)
                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal)
                        .start()
            }

            // Builds a full URL from the site root, the charge path and the stored locale as
            // __langcd. It then adds auto-login parameters and an empty flow parameter, bypassing
            // newloadUrl.
            R.id.callpoint_top_up_btn -> {
                onOffShoppingListLayout()
                if (!isGoToLoginActivity()) {

                    @SuppressLint("StringFormatMatches")
                    val url = String.format("%s%s?__langcd=%s",
                            QUtil.getSiteUrlWithProtocol(false, DeviceInfo.getNationCode()),
                            "/gmkt.inc/Mobile/My/QPoint/QPointCharge.aspx",
                            SharedPreferenceManager.getInstance().localeCheckIn
                    )
                    val urlAfterAuto = QUtil.getAutoLoginAfterUrl(url, true, false)
                    StartActivityManager(context)
                            .activity(WebPageActivity::class.java)
                            .putExtra("url", WebPageContents.checkFlowParam(urlAfterAuto, "", ""))
                            .start()
                }
            }

            // Qr code btn
            R.id.qr_code_btn -> {
                // Only runs when hosted by MainActivity. When PERMISSION.CAMERA.isCheck returns
                // true, the drawer closes and the scanner opens at once. Otherwise onGranted opens
                // it later without closing the drawer, and onDenied does nothing.
                if (!isGoToLoginActivity()) {
                    if (context is MainActivity) {
                        if (PERMISSION.CAMERA.isCheck(context as MainActivity, object : PermissionListener {
                                    override fun onGranted() {
                                        StartActivityManager(v.context).activity(QrcodeScanActivity::class.java).start()
                                    }

                                    override fun onDenied() {}
                                })) {
                            onOffShoppingListLayout()
                            StartActivityManager(v.context).activity(QrcodeScanActivity::class.java).start()

                        }
                    }
                }
            }

            R.id.gift_card_btn -> {
                onOffShoppingListLayout()
                if (!isGoToLoginActivity()) {
                    newloadUrl(giftcard_url)
                }
            }

            // Qpay (my qpay)
            R.id.qpay_layout -> {
                onOffShoppingListLayout()
                if (!isGoToLoginActivity()) {
                    // hasLiveStore, written by setLiveStoreName, decides access. Store owners open
                    // the pay page with the SHARE_DATA_RESULT request code instead of the default
                    // one. Everyone else gets a centered toast naming the app.
                    if (hasLiveStore) {
                        newloadUrl("/GMKT.INC/Mobile/Live/Qpay/MyQpay.aspx", StartActivityManager.SET_REQUEST_CODE.SHARE_DATA_RESULT.ordinal)
                    } else {
                        ToastUtil.showToastCenter(String.format(MultilangUtil.getMultiLang(R.string.only_curator_or_seller_possible),
                                MultilangUtil.getMultiLang(R.string.app_name)))
                    }
                }
            }
            R.id.online_top_up_btn -> {
                onOffShoppingListLayout()
                if (!isGoToLoginActivity()) {
                    newloadUrl(online_url)
                }
            }

            R.id.sticker_shop_btn, R.id.sticker_shop_btn_qb -> {
                onOffShoppingListLayout()
                newloadUrl(stickerShop_url)
            }

            R.id.wifi_btn -> {
                onOffShoppingListLayout()
                if (!isGoToLoginActivity()) {
                    newloadUrl(wifiTicket_url)
                }
            }

            R.id.iqphone_btn, R.id.iqphone_btn_qb -> {
                onOffShoppingListLayout()
                if (!isGoToLoginActivity()) {
                    newloadUrl(iQphoneUrl())
                }
            }
            R.id.sidemenu_qlounge, R.id.sidemenu_qlounge_qb -> {
                onOffShoppingListLayout()
                newloadUrl(qlounge_url)
            }
            // Needs login and the remote config flag. isQcoinServiceDisplayYn also refreshes
            // qcoinServiceUrl, and because it runs before the emptiness check, the URL it just
            // read is the one tested. This branch does not close the drawer.
            R.id.sidemenu_qcoinreseller_btn, R.id.sidemenu_qbqcoinreseller_btn -> {
                if (DeviceInfo.isLogin() && isQcoinServiceDisplayYn() && !TextUtils.isEmpty(qcoinServiceUrl)) {
                    newloadUrl(qcoinServiceUrl)
                }
            }

            R.id.mamego_btn -> {
                onOffShoppingListLayout()
                newloadUrl(mamego_list_url)
            }

            R.id.app_setting_btn -> {
                onOffShoppingListLayout()
                StartActivityManager(v.context)
                        .activity(SettingsActivity::class.java)
                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.RETURN_MAIN_TO_SETTING.ordinal)
                        .start()
            }

            // The confirm dialog is shown only through a ViewModelActivity's view model; with any
            // other context nothing appears. On confirm, the drawer closes, any active call is
            // rejected, progress shows, MainActivity switches to HOME, and after 300 ms the logout
            // request runs.
            R.id.logout_btn -> {

                var viewModel: BaseViewModel? = null

                if (context is ViewModelActivity) {
                    viewModel = (context as ViewModelActivity).viewModel
                }

                val logoutDialog = CustomDialog.Builder()
                logoutDialog
                        .Type(CustomDialog.TYPE.CHECK)
                        .Message(String.format(MultilangUtil.getMultiLang(R.string.sign_out_notice), MultilangUtil.getMultiLang(R.string.app_name)))
                        .PositiveClick {
                            onOffShoppingListLayout()
                            if (CallManager.getInstance().isCalling) {
                                CallManager.getInstance().rejectCall(true)
                            }
                            var viewModel: BaseViewModel? = null
                            if (context is ViewModelActivity) {
                                viewModel = (context as ViewModelActivity).viewModel
                            }
                            viewModel?.showProgress()

                            if (context is MainActivity) {
                                MainActivity.setReloadShopping(false)

                                (context as MainActivity).setCurrentItem(MainActivity.MainFragmentType.HOME.ordinal)
                            }

                            postDelayed({
                                // When the logout callback arrives, progress is hidden and
                                // MainActivity restarts with reloadFragment set to "Y". Both steps
                                // sit inside viewModel?.let, so they also need the view model.
                                VeldarenAddrAPI.getInstance().logout(context) {
                                    viewModel?.let {
                                        it.hideProgress()
                                        StartActivityManager(context)
                                                .activity(MainActivity::class.java)
                                                .putExtra("reloadFragment", "Y")
                                                .start()
                                    }
                                }
                            }, 300)
                        }
                        .positiveBtnName(MultilangUtil.getMultiLang(R.string.ok))
                        .negativeBtnName(MultilangUtil.getMultiLang(R.string.cancel))
                viewModel?.showCustomDialog(logoutDialog)
            }

            R.id.qdelivery_btn, R.id.qdelivery_btn_qb -> {
                onOffShoppingListLayout()
                if (!isGoToLoginActivity()) {
                    newloadUrl(qdelivery_url)
                }
            }

            R.id.reward_layout -> {
                onOffShoppingListLayout()
                newloadUrl(rewardSummary_url)
            }

            R.id.affiliate_reward_btn -> {
                onOffShoppingListLayout()
                if (!isGoToLoginActivity()) {
                    newloadUrl(rewardSummary_url)
                }
            }

            2131296425 -> {
                onOffShoppingListLayout()
            }

            R.id.message_history_btn -> {
                onOffShoppingListLayout()
                if (!isGoToLoginActivity()) {
                    newloadUrl(messagehistory_url)
                }
            }

            R.id.my_fellow_summary_btn -> {
                onOffShoppingListLayout()
                if (!isGoToLoginActivity()) {
                    newloadUrl(myfellowsummary_url)
                }
            }
            R.id.reward_mall_btn -> {
                onOffShoppingListLayout()
                newloadUrl(rewardMall_url)
            }

            // Logged-in users with a store enter their own room using myInfo's room number.
            // Logged-in users without one get the creation page, with MainActivity.isGoHomeTab set
            // first. Logged-out users go to login.
            R.id.leftside_login_layout, R.id.leftside_profile_layout, R.id.main_shop_btn -> {
                onOffShoppingListLayout()
                if (DeviceInfo.isLogin() && hasLiveStore) {
                    val params = HashMap<String, String>()
                    params.put("room_no", myInfo!!.squareRoomNo)
                    QMessageManager.goLiveVeldaren(QUtil.getSafeContext(v.context), params, null)
                } else if (!DeviceInfo.isLogin()) {
                    isGoToLoginActivity()
                } else {
                    MainActivity.isGoHomeTab = true
                    newloadUrl(createNewLivestoreUrl)
                }
            }

            R.id.main_wallet_btn, R.id.sidemenu_qaccount_layout -> {
                onOffShoppingListLayout()
                if (DeviceInfo.isLogin()) {
                    newloadUrl(qaccount_url)
                } else {
                    isGoToLoginActivity()
                }
            }

            R.id.side_alpha_view -> {
                onOffShoppingListLayout()
            }

            R.id.side_store_sub_info_layout -> {
                // Passes the first data entry's follower count together with the store's room
                // number and pen name. setFellowVisitorCnt makes this row visible only when that
                // entry exists with a positive count.
                if (DeviceInfo.isLogin() && mSideMenuInfo != null) {
                    onOffShoppingListLayout()

                    StartActivityManager(context)
                            .activity(FollowListActivity::class.java)
                            .putExtra("room_no", myInfo!!.squareRoomNo)
                            .putExtra("follower_cnt", (mSideMenuInfo!!.data.get(0) as SideMenuInfo.SideMenuInfoData).follower_cnt)
                            .putExtra("store_name", myInfo!!.squarePenName)
                            .start()
                }
            }

            R.id.promotion_group_detail_layout -> {
                // This layout becomes visible only after setFellowVisitorCnt stores mSideMenuInfo
                // with a positive pid. A pid of 42 gives promotionDetail_url ending in pid=42.
                if (mSideMenuInfo!!.promoter_info.pid > 0) {
                    onOffShoppingListLayout()
                    val detail_url = String.format(promotionDetail_url, mSideMenuInfo!!.promoter_info.pid)

                    newloadUrl(detail_url)

                }
            }

            R.id.promotion_group_tv -> {
                onOffShoppingListLayout()

                newloadUrl(promotionGroup_url)
            }

            // The bug report page opens only while developer mode is on. Otherwise the click is
            // ignored, and initSideView also hides both buttons.
            R.id.sidemenu_bugreport_btn, R.id.sidemenu_qbbugreport_btn -> if (DeveloperModeInfo.instance.sharedModel.isDeveloperModeOnYn()) {
                onOffShoppingListLayout()
                newloadUrl(bugreport_url)
            }

            R.id.activity_btn -> {
                onOffShoppingListLayout()
                // Opens history on its activity tab and hides the badge right away, without
                // waiting for the next getNewActivityInfo check.
                TodaysListView.setActivityFirstTab()
                StartActivityManager(context)
                        .activity(TodaysHistoryActivity::class.java)
                        .start()
                binding.activityBadge.visibility = View.INVISIBLE
            }

            R.id.sidemenu_qna -> {
                onOffShoppingListLayout()
                // Only from MainActivity. It stores sub-tab 3 for the BUDDYLINK page in naviSubMap
                // and "Q" as the buddy tab preference, then switches pages; the callback selects
                // the QnA sub-tab once the switch is done.
                if (context is MainActivity) {
                    (MainActivity.naviSubMap as MutableMap<Int, Int>)[MainActivity.MainFragmentType.BUDDYLINK.ordinal] = 3
                    SharedPreferenceManager.getInstance().setBuddyLinkFragmentTab("Q")
                    (context as MainActivity).setCurrentItem(MainActivity.MainFragmentType.BUDDYLINK.ordinal) {
                        (getContext() as MainActivity).changeBuddySubTab(MainSubTabFragment.Companion.ContactsSubTab.QnA)

                    }
                }
            }
        }
    }

    private val urlStoreAffiliateCode: String
        private get() {
            val nationCode = DeviceInfo.getNationCode().lowercase(Locale.getDefault())
            val qoo10Code: String
            qoo10Code = when {
                QUtil.safeContains(nationCode, "cn") -> "qoo10." + Constants.NATION_CN
                QUtil.safeContains(nationCode, "my") -> "qoo10." + Constants.NATION_MY
                QUtil.safeContains(nationCode, "id") -> "qoo10." + Constants.NATION_ID
                QUtil.safeContains(nationCode, "sg") -> "qoo10." + Constants.NATION_SG
                QUtil.safeContains(nationCode, "qb") -> "quube." + Constants.NATION_QB
                QUtil.safeContains(nationCode, "us") -> "qoo10." + Constants.NATION_US
                QUtil.safeEqual(nationCode, "in") -> "qoo10." + Constants.NATION_IN
                else -> "qoo10." + Constants.NATION_SG
            }
            return String.format("https://www.%s/livestore/%s?jaehuid=%s",
                    qoo10Code,
                    SharedPreferenceManager.getInstance().affiliateContactCd,
                    SharedPreferenceManager.getInstance().affiliateContactCd)
        }

    /**
     * Needs an Activity context; otherwise nothing happens. One listener is registered on both
     * camera and microphone, and on grant it starts the broadcast setup only when both report
     * granted. When isCheckMultiPermission passes at once, the setup starts directly. Separately,
     * an empty room number starts a lookup by the user's phone number.
     */
    @SuppressLint("CheckResult")
    fun checkStartCamcoder() {
        if (context is Activity) {
            val permissions = ArrayList<PERMISSION>()
            val listener: PermissionListener = object : PermissionListener {
                override fun onGranted() {
                    if (PERMISSION.CAMERA.isCheck && PERMISSION.MICROPHONE.isCheck) {
                        StartActivityManager(context)
                                .activity(CastStartSettingActivity::class.java)
                                .putExtra("store_room_no", myInfo!!.squareRoomNo)
                                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.STORE_RELOAD_DATA.ordinal)
                                .start()
                    }
                }

                override fun onDenied() {

                }
            }
            PERMISSION.CAMERA.setListener(listener)
            PERMISSION.MICROPHONE.setListener(listener)
            permissions.add(PERMISSION.CAMERA)
            permissions.add(PERMISSION.MICROPHONE)
            if (PERMISSION.isCheckMultiPermission(context as Activity, permissions)) {
                StartActivityManager(context)
                        .activity(CastStartSettingActivity::class.java)
                        .putExtra("store_room_no", myInfo!!.squareRoomNo)
                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.STORE_RELOAD_DATA.ordinal)
                        .start()
            }

            // 방 번호가 없는 경우 검색해서 적용해준다.
            if (TextUtils.isEmpty(myInfo!!.squareRoomNo)) {
                VeldarenAPI.requestToServerGetLiveSquareRoomNoByQnumberOrAffiateCd(myInfo!!.qphoneNo, object : APIListener<RoomNoByQid?>() {
                    override fun inBackground(response: APIModel?): RoomNoByQid? {
                        return if (response != null) {
                            Gson().fromJson(response.resultStr, RoomNoByQid::class.java)
                        } else null
                    }

                    // The found room number is saved in myInfo and the singleton only when it
                    // contains "livechat". Anything else leaves squareRoomNo empty for the next
                    // attempt.
                    override fun onPostExcute(data: RoomNoByQid?) {
                        if (data != null && data.data != null && data.data!!.roomNum != null && !TextUtils.isEmpty(data.data!!.roomNum) && QUtil.safeContains(data.data!!.roomNum!!, "livechat")) {
                            myInfo!!.squareRoomNo = data.data!!.roomNum
                            Veldaren.getInstance().setMyInfo(myInfo)
                        }
                    }
                })
            }
        }
    }

    /**
     * Decides hasLiveStore and the header text. A logged-out user, missing info or a null pen name
     * sets it false, picks the creation prompt or the login prompt, and installs the name click
     * handler. Otherwise the pen name shows and, with no cached room number, the server is asked
     * for one, with the user's forum list as a fallback.
     */
    fun setLiveStoreName() {
        if (!DeviceInfo.isLogin() || myInfo == null || myInfo!!.squarePenName == null) {
            hasLiveStore = false
            if (DeviceInfo.isLogin()) {
                binding.sideName.text = MultilangUtil.getMultiLang(R.string.left_side_create_new_livestore)
                binding.sideName.requestLayout()
                setProfileImageDefault()
                if (!QUtil.safeEqual(DeviceInfo.getNationCode(), "QB")) {
                    binding.promotionGroupLayout.visibility = View.VISIBLE
                } else {
                    binding.promotionGroupLayout.visibility = View.GONE
                }


            } else {
                setProfileImageSignin()
                binding.promotionGroupLayout.visibility = View.GONE
            }
            binding.sideStoreSubInfoLayout.visibility = View.GONE

            // The handler reads hasLiveStore when clicked, not when installed, so a later change
            // to the shared flag changes where the name leads.
            binding.sideName.setOnClickListener { view: View ->
                if (hasLiveStore && DeviceInfo.isLogin()) {
                    val params = HashMap<String, String>()
                    params["room_no"] = myInfo!!.squareRoomNo
                    QMessageManager.goLiveVeldaren(QUtil.getSafeContext(view.context), params, null)
                    onOffShoppingListLayout()
                } else if (!DeviceInfo.isLogin()) {
                    isGoToLoginActivity()
                } else {
                    onOffShoppingListLayout()
                    newloadUrl(createNewLivestoreUrl)
                }
            }

            return
        }
        // A pen name that is non-null but empty keeps the previous header text.
        if (!TextUtils.isEmpty(myInfo!!.squarePenName)) {
            binding.sideName.text = myInfo!!.squarePenName
            binding.sideName.requestLayout()
        }

        if (!QUtil.safeEqual(DeviceInfo.getNationCode(), "QB")) {
            binding.promotionGroupLayout.visibility = View.VISIBLE
        } else {
            binding.promotionGroupLayout.visibility = View.GONE
        }

        // qid로 room_no 검색
        if (TextUtils.isEmpty(myInfo!!.squareRoomNo)) {
            // When QUtil.isSafeEmptyCheck rejects the phone number, no lookup is made and the
            // header stays as set above.
            if (myInfo == null || !QUtil.isSafeEmptyCheck(myInfo!!.qphoneNo)) {
                return
            }
            if (context is ViewModelActivity) {
                (context as ViewModelActivity).viewModel
            }
            VeldarenAPI.requestToServerGetLiveSquareRoomNoByQnumberOrAffiateCd(myInfo!!.qphoneNo, object : APIListener<RoomNoByQid?>() {
                override fun inBackground(response: APIModel?): RoomNoByQid? {
                    if (response != null) {
                        val data = Gson().fromJson(response.resultStr, RoomNoByQid::class.java)
                        try {
                            // While parsing, a forum whose room matches the returned room supplies
                            // its profile image, but only when the user has no thumbnail yet.
                            // Errors in this loop are swallowed, so the parsed result is still
                            // returned.
                            if (myInfo!!.liveForumDates != null && TextUtils.isEmpty(myInfo!!.squareThumbImageUrl)) {
                                for (liveForum in myInfo!!.liveForumDates) {
                                    if (QUtil.safeEqual(data.data!!.roomNum, liveForum.roomNo)) {
                                        myInfo!!.squareThumbImageUrl = liveForum.profileImg
                                        Veldaren.getInstance().setMyInfo(myInfo)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                        return data
                    }
                    return null
                }

                override fun onPostExcute(apiModel: RoomNoByQid?) {
                    // Any non-null room number marks the user as a store owner and redraws the
                    // profile. Only a number containing "livechat" is stored, though.
                    if (apiModel != null && apiModel.data != null && apiModel.data!!.roomNum != null) {
                        if (!TextUtils.isEmpty(apiModel.data!!.roomNum) && QUtil.safeContains(apiModel.data!!.roomNum!!, "livechat")) {
                            myInfo!!.squareRoomNo = apiModel.data!!.roomNum
                            Veldaren.getInstance().setMyInfo(myInfo)
                        }
                        hasLiveStore = true
                        reDrawImage()
                        return
                    }
                    // otherwise use the first forum whose room number has three parts
                    var newRoomNo = false
                    if (myInfo!!.liveForumDates != null) {
                        var liveNewRoomNo: LiveForumData? = null
                        for (liveForum in myInfo!!.liveForumDates) {
                            val roomNo: String = liveForum.getRoomNo()
                            // "a|b|c" splits into three parts and qualifies, while "a|b" does not.
                            // The pipe is escaped because split takes a regular expression here.
                            val roomInfo = roomNo.split("\\|".toRegex()).toTypedArray()

                            if (roomInfo.size == 3) {
                                liveNewRoomNo = liveForum
                                break
                            }
                        }

                        if (liveNewRoomNo != null) {
                            myInfo!!.squareRoomNo = liveNewRoomNo.getRoomNo()
                            Veldaren.getInstance().setMyInfo(myInfo)
                            newRoomNo = true
                        }
                    }

                    if (newRoomNo) {
                        hasLiveStore = true
                        reDrawImage()
                    } else {
                        // No usable room was found, so the header goes back to the creation
                        // prompt, the follower row hides and the default image shows.
                        hasLiveStore = false
                        binding.sideName.text = MultilangUtil.getMultiLang(R.string.left_side_create_new_livestore)
                        binding.sideName.requestLayout()
                        binding.sideStoreSubInfoLayout.visibility = View.GONE
                        setProfileImageDefault()
                    }
                }
            })
        }
    }

    /**
     * Wiring done once from init: the close button, the section toggles, the login-dependent
     * header and flags, then setButtonSetting. The toggle state of each section lasts across
     * openings, because only this method and the toggles themselves change it.
     */
    fun initSideView() {
        val nationCode = DeviceInfo.getNationCode()
        binding.sideClose.setOnClickListener { v: View? -> onOffShoppingListLayout() }
        binding.shoppingOptionListLayout.setBackgroundColor(resources.getColor(R.color.white))

        // The logout button's visibility still reflects the previous login state at this point. A
        // mismatch with DeviceInfo.isLogin() means the state changed, and in that case all six
        // sections are expanded again.
        if (binding.logoutBtn.visibility == View.VISIBLE && !DeviceInfo.isLogin() || binding.logoutBtn.visibility == View.GONE && DeviceInfo.isLogin()) {
            // 로그인 이전에 open 되었던 UI reset
            setOpenItemContainer(binding.affiliateRewardTitle, binding.affiliateRewardBtnContainer)
            setOpenItemContainer(binding.shareTweetTitle, binding.shareTweetBtnContainer)
            setOpenItemContainer(binding.myItemInfoTitle, binding.myItemInfoBtnContainer)
            setOpenItemContainer(binding.shareRewardTitle, binding.shareRewardBtnContainer)
            setOpenItemContainer(binding.communityListTitle, binding.communityListBtnContainer)
            setOpenItemContainer(binding.smartServiveTitle, binding.smartServiveBtnContainer)
        }

        if (DeviceInfo.isLogin()) {
            binding.logoutBtn.visibility = View.VISIBLE
            if (!QUtil.safeEqual(nationCode, "QB")) {
                binding.promotionGroupLayout.visibility = View.VISIBLE
            } else {
                binding.promotionGroupLayout.visibility = View.GONE
            }
            setLiveStoreName()
        } else {
            binding.logoutBtn.visibility = View.GONE
            binding.promotionGroupLayout.visibility = View.GONE
            binding.shareTweetLayout.visibility = View.GONE
            binding.qboxBadge.visibility = View.GONE
            setProfileImageSignin()
            binding.sideStoreSubInfoLayout.visibility = View.GONE
        }

        if (DeveloperModeInfo.instance.sharedModel.isDeveloperModeOnYn()) {
            binding.sidemenuBugreportBtn.visibility = View.VISIBLE
            binding.sidemenuQbbugreportBtn.visibility = View.VISIBLE
        } else {
            binding.sidemenuBugreportBtn.visibility = View.GONE
            binding.sidemenuQbbugreportBtn.visibility = View.GONE
        }

        // The reseller buttons show only for logged-in users when the remote config enables them.
        // The same check guards their click branch.
        if (DeviceInfo.isLogin() && isQcoinServiceDisplayYn()) {
            binding.sidemenuQcoinresellerBtn.visibility = View.VISIBLE
            binding.sidemenuQbqcoinresellerBtn.visibility = View.VISIBLE
        } else {
            binding.sidemenuQcoinresellerBtn.visibility = View.GONE
            binding.sidemenuQbqcoinresellerBtn.visibility = View.GONE
        }

        // Reward Title 이벤트 동작 처리
        setTitleButtonClickListener(binding.affiliateRewardTitle, binding.affiliateRewardBtnContainer)
        setTitleButtonClickListener(binding.shareTweetTitle, binding.shareTweetBtnContainer)
        setTitleButtonClickListener(binding.myItemInfoTitle, binding.myItemInfoBtnContainer)
        setTitleButtonClickListener(binding.shareRewardTitle, binding.shareRewardBtnContainer)
        setTitleButtonClickListener(binding.communityListTitle, binding.communityListBtnContainer)
        setTitleButtonClickListener(binding.smartServiveTitle, binding.smartServiveBtnContainer)

        setButtonSetting()

        var dp = 10f
        // Converts 10 dp to pixels for the fading edge; at density 3.0 that gives 30 px.
        binding.shoppingOptionListLayout.setFadingEdgeLength(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt())

        // Opens history on its goods tab, unlike activity_btn, which selects the activity tab. The
        // drawer closes after the launch.
        binding.btnHistoryMore.setOnClickListener { v ->
            TodaysListView.setGoodsFirstTab()
            StartActivityManager(v.context)
                    .activity(TodaysHistoryActivity::class.java)
                    .start()
            onOffShoppingListLayout()
        }
    }

    //sub menu expandable to folding
    fun setTitleButtonClickListener(title: TextView, container: View) {
        // The container's current visibility is the only state. VISIBLE collapses it and shows the
        // down arrow; GONE or INVISIBLE expands it and shows the up arrow.
        title.setOnClickListener {
            if (container.visibility == View.VISIBLE) {
                //접음
                title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sidemenu_icon_arrow_d, 0)
                container.visibility = View.GONE
            } else {
                //펼침
                title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sidemenu_icon_arrow_u, 0)
                container.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Opens the item container and shows the up arrow on its title.
     */
    fun setOpenItemContainer(title: TextView, container: View) {
        // initSideView calls this for every section when the login state changes, so each section
        // starts expanded under the new state.
        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sidemenu_icon_arrow_u, 0)
        container.visibility = View.VISIBLE


    }

    /**
     * Closes the END drawer, then after 500 ms scrolls the menu back to the top so the next
     * opening starts there. Almost every click branch calls this, and it needs mDrawerLayout to be
     * set.
     */
    fun onOffShoppingListLayout() {
        mDrawerLayout.closeDrawer(GravityCompat.END)
        binding.shoppingOptionListLayout.postDelayed({
            binding.shoppingOptionListLayout.smoothScrollTo(0, 0)
        }, 500)
    }

    /**
     * Refreshes the qbox badge from the server, then resets button visibility from the current
     * myInfo without re-reading it from the singleton.
     */
    fun initSideMenuBadge() {
        setSideMenuBadge()
        setButtonSetting()
    }

    /**
     * Listener registered through setDrawerLayout. When the drawer finishes opening, it resets the
     * flags and, 100 ms later, writes an access log carrying PAGE_NO; closing only resets the
     * flags.
     */
    private val mDrawerListenerForLoad: DrawerLayout.DrawerListener = object : DrawerLayout.DrawerListener {
        override fun onDrawerSlide(arg0: View, arg1: Float) {}
        override fun onDrawerOpened(arg0: View) {
            isOpened = true
            isMove = false

            binding.shoppingOptionListLayout.postDelayed({ VeldarenAPI.requestToServerWriteAccessLog(SystemClock.currentThreadTimeMillis(), PageInfo().setPageNo(PAGE_NO), null) }, 100)
        }

        override fun onDrawerClosed(arg0: View) {
            isOpened = false
            isMove = false
        }

        override fun onDrawerStateChanged(arg0: Int) {
            // Reads the right drag helper's state rather than the value passed in, so isMove is
            // true only while that helper is settling.
            when (mDrawerLayout.rightDragHelper.viewDragState) {
                ViewDragHelper.STATE_IDLE -> isMove = false
                ViewDragHelper.STATE_DRAGGING -> isMove = false
                ViewDragHelper.STATE_SETTLING -> isMove = true
            }
        }
    }

    /**
     * Shared launcher for menu pages. It marks the home-tab setting, adds PAGE_NO as the flow
     * parameter, wraps the result with auto-login parameters and opens WebPageActivity with the
     * navigator visible. The request code defaults to INTENT_START_POPUP_WEBVIEW; the qpay branch
     * passes SHARE_DATA_RESULT.
     */
    private fun newloadUrl(url: String, requestCode: Int = StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal) {
        WebViewModel.setMainHomeTabSetting()
        StartActivityManager(context)
                .activity(WebPageActivity::class.java)
                .putExtra("url", QUtil.getAutoLoginAfterUrl(WebPageContents.checkFlowParam(url, PAGE_NO, ""), false, true))
                .putExtra("is_show_navigator", true)
                .setRequestCode(requestCode)
                .start()
    }

    /**
     * Returns true after starting login and closing the drawer when the user is logged out, and
     * false otherwise. Callers write if (!isGoToLoginActivity()) so the rest of the branch runs
     * only for logged-in users.
     */
    fun isGoToLoginActivity(): Boolean {
        if (!DeviceInfo.isLogin()) {
            MainActivity.startLogin(context, LoginMainActivity::class.java, false)
            onOffShoppingListLayout()
            return true
        }
        return false
    }

    companion object {
        const val createNewLivestore = "/GMKT.INC/Mobile/Live/Gallery/Create.aspx"
        const val sell_livemarcket_url = "/GMKT.INC/Mobile/Live/Market/SelectType.aspx"
        const val sell_livemarcket_url_limit_none_curator = "/gmkt.inc/mobile/live/market/registeritem.aspx"
        const val mygoods_url = "/GMKT.INC/Mobile/Live/Market/MyItems.aspx"
        /**
         * A mutable static shared by every instance. newloadUrl and the access log read it at call
         * time, so a change affects all later launches.
         */
        @JvmField
        var PAGE_NO: String = "4699"

        const val userModeSetUrl = "/GMKT.INC/Mobile/Live/Settings/AboutUserMode.aspx"
        /**
         * Static, so every SideMenuView instance shares one value. setLiveStoreName and its server
         * callback write it; the qpay, header and name-click paths read it.
         */
        @JvmField
        var hasLiveStore = false
        fun iQphoneUrl(): String {
            val nationCode = DeviceInfo.getNationCode()
            var qoo10Code: String = ""
            val nationByNationCode = nationCode.lowercase(Locale.getDefault())
            qoo10Code = when {
                QUtil.safeContains(nationByNationCode, "cn") -> "." + QUtil.getCurrentQoo10Nation("CN")
                QUtil.safeContains(nationByNationCode, "my") -> "." + QUtil.getCurrentQoo10Nation("MY")
                QUtil.safeContains(nationByNationCode, "id") -> "." + QUtil.getCurrentQoo10Nation("ID")
                QUtil.safeContains(nationByNationCode, "sg") -> "." + QUtil.getCurrentQoo10Nation("SG")
                QUtil.safeContains(nationByNationCode, "qb") -> "." + QUtil.getCurrentQoo10Nation("QB")
                QUtil.safeEqual(nationByNationCode, "in") -> "." + QUtil.getCurrentQoo10Nation("IN")
                else -> "." + QUtil.getCurrentQoo10Nation("US")
            }

            return "https://m" + qoo10Code + "/iqphone"
        }
    }

    /**
     * Parses the remote config value as JSON. It returns true only when that value is an object
     * whose qcoin_service_tab_display_yn passes safeEqualYn, and then it also stores
     * qcoin_service_url if present. An absent URL keeps the previous one, and malformed JSON makes
     * the parser throw.
     */
    fun isQcoinServiceDisplayYn(): Boolean {
        val qcoinInfo = FirebaseRemoteManager.getConfigValue("qcoin_reseller_market_services")
        if (!TextUtils.isEmpty(qcoinInfo)) {
            val rootJson: JsonElement = JsonParser().parse(qcoinInfo)
            if (rootJson.isJsonObject && rootJson.asJsonObject["qcoin_service_tab_display_yn"] != null && QUtil.safeEqualYn(rootJson.asJsonObject["qcoin_service_tab_display_yn"].asString)) {
                if (rootJson.asJsonObject["qcoin_service_url"] != null) {
                    qcoinServiceUrl = rootJson.asJsonObject["qcoin_service_url"].asString
                }
                return true
            }
        }
        return false
    }

    /**
     * Set only by isQcoinServiceDisplayYn. It is empty until a config with a URL has been read,
     * and the reseller click branch then does nothing.
     */
    private var qcoinServiceUrl = ""

    /**
     * Joins the site root from getSiteUrlWithProtocol(true, nation) with the help path, then opens
     * the result through newloadUrl. Any exception from the launch is printed and logged instead
     * of reaching the click handler.
     */
    private fun moveToCsCenterWebView() {
        var headerOnUrl = String.format("%s%s",
                QUtil.getSiteUrlWithProtocol(true, DeviceInfo.getNationCode()),
                "/gmkt.inc/Mobile/CSCenter/LiveHelpHome.aspx"
        )
        try {
            newloadUrl(headerOnUrl)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("DeviceLog", "SideMenuView cs center btn error : " + e)
        }
    }
}
