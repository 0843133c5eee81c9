/*
 * Backs the main tweet feed list, holding `StoreTweetInfo` rows and giving their bindings the
 * layout ids, icons, colours and texts they need. It also handles taps, long presses and menus,
 * which open chat rooms, live cast players, scheme links or web pages. `getItemCount` must run
 * before `getItem` and `getItemType`, because it sets `lastIdx`; in the tweet tab that index is an
 * extra trailing progress row with no backing item. Server calls go through `VeldarenAPI`
 * listeners, whose `inBackground` result is handed to `onPostExcute`, and through an Rx chain.
 * Each wraps its work in the host activity view model's progress or disposable handling.
 */
package net.sytador.qpost.viewmodel

import android.annotation.SuppressLint
import android.app.Dialog
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import net.sytador.qpost.MainFragmentEventBus
import net.sytador.qpost.R
import net.sytador.qpost.address.data.FollowStoreInfo
import net.sytador.qpost.common.VeldarenScheme
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.main.fragment.MainTweetFragment
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.broadcast.BroadcastHelper
import net.sytador.qpost.message.data.chatroom.RoomBuilder
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.message.data.livesquare.StoreTweetInfo
import net.sytador.qpost.message.ui.ChattingActivity
import net.sytador.qpost.server.api.APIClient
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.server.api.Response
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.picture.customgallery.adapter.getSafeContext
import net.sytador.qpost.ui.video.videoPlayerService.data.LiveCastInfo
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QDateUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.util.UriHelper
import net.sytador.qpost.view.ViewModelActivity

/**
 * Row state shared by the counting and typing methods: `isEmpty` switches every row to the empty
 * layout, and `isTweetTab` adds a progress slot at `lastIdx`. `lastIdx` stays -1 until a non-empty
 * count is taken. `isLogin` is refreshed from `DeviceInfo` in `init` and `setItemList` and gates
 * the share link in `onAdmonShareLink`.
 */
class MainTweetViewModel : ListModel<StoreTweetInfo>() {
    var isEmpty = false
    var isTweetTab = true
    var isLogin = false
    var itemSize = 0
    var lastIdx = -1
    var hasMoreData = false

    companion object {
        const val ADPLUS = "A" // 애드플러스 상품

        const val DAILYSALE = "DD" // 데일리 딜
        const val GROUPBUY = "DG" // 그룹 바이
        const val TIMESALE = "DT" // 타임 세일

        const val LIVE = "L"
        const val PREVIEW = "P"
    }

    override fun onBackPressed(): Boolean {return true}

    override fun onStop() {}

    override fun init() {
        isLogin = DeviceInfo.isLogin()
    }

    /**
     * Synthetic rows get a blank `StoreTweetInfo` instead of a list lookup. These are row 0 while
     * the list is flagged empty, and the trailing progress slot in the tweet tab. Returning a
     * blank item keeps callers such as `getItemType` and `isExistTopMargin` from indexing past the
     * real list.
     */
    override fun getItem(position: Int): StoreTweetInfo {
        if (isEmpty && position == 0)
            return StoreTweetInfo()

        if (isTweetTab && lastIdx == position)
            return StoreTweetInfo()

        return super.getItem(position)
    }

    /**
     * A non-empty list clears `isEmpty`, adds one progress slot in the tweet tab and records its
     * index. Example: 5 items in the tweet tab give a count of 6 and `lastIdx` 5. An empty list
     * returns 0 and leaves `isEmpty` and `lastIdx` as they were.
     */
    override fun getItemCount(): Int {
        var count = super.getItemCount()
        if (count != 0) {
            isEmpty = false
            if (isTweetTab) count += 1
            lastIdx = count - 1
        }
        return count
    }

    /**
     * Checks run in order, so the progress slot and booth or date flags win over the type code.
     * The "A" branch keeps the default goods group layout for the subtypes "AK", "AD" and "AI" and
     * uses the exhibition layout for any other subtype. An empty type maps to the system layout.
     * An unknown non-empty type falls to `tweet_item_tweet_main`.
     */
    override fun getItemType(position: Int): Int {
        if (isEmpty) {
            return R.layout.tweet_item_empty_main
        }

        var type = R.layout.tweet_item_goods_group
        val item = getItem(position)
        if (isTweetTab && lastIdx == position) {
            type = R.layout.item_progress
        } else if (item.isBoothWrite) {
            type = R.layout.tweet_item_booth_main
        } else if (item.isDateInfo) {
            type = R.layout.tweet_item_date_main
        } else if (QUtil.safeEqual(item.type, "S")) {
            type = R.layout.tweet_item_story_main
        } else if (QUtil.safeEqual(item.type, "C")) {
            type = R.layout.tweet_item_cast_main
        } else if (QUtil.safeEqual(item.type, "O") || QUtil.safeEqual(item.type, "D")) {
            type = R.layout.tweet_item_goods_group
        } else if (QUtil.safeEqual(item.type, "M")) {
            type = R.layout.tweet_item_mamego_main
        } else if (QUtil.safeEqual(item.type, "A")) {
            if (!QUtil.safeEqual(item.subType, "AK") && !QUtil.safeEqual(item.subType, "AD") && !QUtil.safeEqual(item.subType, "AI")) {
                type = R.layout.tweet_item_adplus_exhibition_main
            }
        } else if (TextUtils.isEmpty(item.type)) {
            type = R.layout.tweet_item_system_main
        } else if (QUtil.safeEqual(item.type, "B")) {
            type = R.layout.tweet_item_tweet_basic_main
        } else if (QUtil.safeEqual(item.type, "R")) {
            type = R.layout.tweet_item_rulet_main
        } else if (QUtil.safeEqual(item.type, "V")) {
            type = R.layout.tweet_item_survey_main
        } else {
            type = R.layout.tweet_item_tweet_main
        }
        return type
    }

    /**
     * Live help booths get the logo drawable and every other booth gets the default background.
     */
    fun getBoothDefaltImage(data: StoreTweetInfo) : Int {
        return if (data.isLiveHelp) R.drawable.qoo10logo_img else R.drawable.livestore_default_bg
    }

    /**
     * Returns 0 (no drawable) for anything that is not live help.
     */
    fun getSystemMsgImage(data: StoreTweetInfo): Int {
        return if (data.isLiveHelp) R.drawable.qoo_10_helpimg else 0
    }

    override fun getEmptyListText(): String {
        return MultilangUtil.getMultiLang(R.string.tweet_empty_main)
    }

    override fun setItemList(itemList: ArrayList<StoreTweetInfo>) {
        isLogin = DeviceInfo.isLogin()

        super.setItemList(itemList)
    }

    /**
     * A missing alarm flag counts as on, so only an explicit non-yes value turns the alarm off.
     */
    fun isAlramYn(data: FollowStoreInfo): Boolean {
        return TextUtils.isEmpty(data.alarmYn) || QUtil.safeEqualYn(data.alarmYn)
    }

    /**
     * The menu is offered only when both the room sequence and the customer number are present.
     */
    fun isMenuYn(data: FollowStoreInfo) : Boolean {
        return !TextUtils.isEmpty(data.roomSeq) && !TextUtils.isEmpty(data.custNo)
    }

    fun existNotReadMsg(data: FollowStoreInfo): Boolean {
        return data.notReadCnt > 0
    }

    /**
     * Only `PREVIEW` and `LIVE` get their own tag; any other status, including null, is shown as a
     * recording.
     */
    fun getCastTagResource(data: StoreTweetInfo): Int {
        return when (data.onair_status) {
            PREVIEW -> R.drawable.rounded_rect_right_bottom_rad_preview
            LIVE -> R.drawable.rounded_rect_right_bottom_rad_live
            else -> R.drawable.rounded_rect_right_bottom_rad_record
        }
    }

    /**
     * For recordings the tag text is the record duration, which is dereferenced with `!!`.
     */
    fun getCastTagText(data: StoreTweetInfo): String {
        return when (data.onair_status) {
            PREVIEW -> "PREVIEW"
            LIVE -> "LIVE"
            else -> data.record_duration!!
        }
    }

    /**
     * Type "A" always gets the recommend icon, whatever its subtype. Otherwise the subtype picks
     * the icon, and 0 means none.
     */
    fun getGoodsTypeResource(data: StoreTweetInfo): Int {
        if (QUtil.safeEqual(data.type, "A")) {
            return R.drawable.tw_icon_recm
        }
        return when (data.subType) {
            DAILYSALE -> R.drawable.tw_icon_daily
            TIMESALE -> R.drawable.tw_icon_time
            GROUPBUY -> R.drawable.tw_icon_group
            else -> 0
        }
    }

    fun getGoodsTypeColor(data: StoreTweetInfo): Int {
        return when (data.subType) {
            DAILYSALE -> R.color.goods_type_daily_sale
            TIMESALE -> R.color.goods_type_time_sale
            GROUPBUY -> R.color.goods_type_group_buy
            else -> R.color.color_666666
        }
    }

    /**
     * Any subtype other than the three sale kinds is labelled as a recommended item.
     */
    fun getGoodsTypeText(data: StoreTweetInfo): String {
        return when (data.subType) {
            DAILYSALE -> MultilangUtil.getMultiLang(R.string.daily_deal)
            TIMESALE -> MultilangUtil.getMultiLang(R.string.time_sale)
            GROUPBUY -> {
                return MultilangUtil.getMultiLang(R.string.group_buy)
            }
            else -> {
                return MultilangUtil.getMultiLang(R.string.recommended_item)
            }
        }
    }

    /**
     * The admon colour, drawable and event text all switch on the same `admon_get_yn` flag.
     */
    fun getAdmonTextColor(data: StoreTweetInfo): Int {
        return if (QUtil.safeEqualYn(data.admon_get_yn)) R.color.main_theme_text_selector else R.color.enable_text_selector
    }

    fun getAdmonTextColorProfileDrawable(data: StoreTweetInfo): Int {
        return if (QUtil.safeEqualYn(data.admon_get_yn)) R.drawable.admon_tweet_profile_circle_get else R.drawable.admon_tweet_profile_circle_sold_out
    }

    /**
     * Any status other than `PREVIEW` or `LIVE`, null included, counts as a recording, which
     * matches the `else` branch of `getCastTagResource`.
     */
    fun isCastTypeRecord(data: StoreTweetInfo): Boolean {
        return !QUtil.safeEqual(data.onair_status, PREVIEW) && !QUtil.safeEqual(data.onair_status, LIVE)
    }

    fun getCastNewsIcon(data: StoreTweetInfo): Int {
        return if (isPreviewCast(data)) R.drawable.tw_icon_casttime else 0
    }

    @SuppressLint("StringFormatMatches")
    fun getCastNews(data: StoreTweetInfo): String {
        var castNews = ""
        when(data.onair_status) {
            PREVIEW -> {
                castNews = getPreviewNews(data)
            }
            LIVE -> {
                // An empty watch count is written back to the item as "0", so the item itself
                // changes and later reads also see "0".
                if (TextUtils.isEmpty(data.watchCnt)) {
                    data.setWatchCnt("0")
                }
                castNews = java.lang.String.format(
                        MultilangUtil.getMultiLang(R.string.live_watch_cnt),
                        data.watchCnt
                )
            }
        }
        return castNews
    }

    /**
     * Only daily deals and time sales count as sale goods; group buys are handled by
     * `isGroupBuyGoods`.
     */
    fun isSaleGoods(data: StoreTweetInfo): Boolean {
        return QUtil.safeEqual(data.subType, DAILYSALE) || QUtil.safeEqual(data.subType, TIMESALE)
    }

    fun isGroupBuyGoods(data: StoreTweetInfo): Boolean {
        // A group buy whose max quantity is "-1" is not treated as a group buy here.
        return QUtil.safeEqual(data.subType, GROUPBUY) && !QUtil.safeEqual(data.group_price_max_qty, "-1")
    }

    fun getGroupBuyMaxQty(data: StoreTweetInfo): String {
        // Prefixes the max quantity with a slash, so "20" becomes "/20".
        return java.lang.String.format("/%s", data.group_price_max_qty)
    }

    @SuppressLint("StringFormatMatches")
    fun getPreviewNews(data: StoreTweetInfo): String {
        val dateFormat = SimpleDateFormat("yyMMddHHmmssSSS")
        dateFormat.timeZone = TimeZone.getTimeZone("GMT")
        var date: Date? = null
        try {
            if (!TextUtils.isEmpty(data.onair_preview_dt)) date = dateFormat.parse(data.onair_preview_dt!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The comparison day is taken from ten minutes ahead of now, so a cast starting in those
        // minutes past midnight still counts as today.
        val newdate = Date()
        val now = Calendar.getInstance()
        now.time = newdate
        now.add(Calendar.MINUTE, 10)
        val addDt = now.time

        val timeFormat = SimpleDateFormat("HH:mm")
        val dataFormat = SimpleDateFormat("yyMMdd")

        // Days are compared as `yyMMdd` integers. Equal values mean today, and a start value one
        // above "now" means tomorrow.
        val startDate = Integer.parseInt(dataFormat.format(date))
        val nowDate = Integer.parseInt(dataFormat.format(addDt))
        val previewTime: String
        previewTime = if (startDate == nowDate) {
            MultilangUtil.getMultiLang(R.string.today) + " " + timeFormat.format(date)
        } else if (nowDate + 1 == startDate) {
            MultilangUtil.getMultiLang(R.string.tomorrow) + " " + timeFormat.format(date)
        } else {
            SimpleDateFormat("yy-MM-dd HH:mm").format(date)
        }

        @SuppressLint("StringFormatMatches") val previewNews = String.format(MultilangUtil.getMultiLang(R.string.preview_cast_start_time), previewTime)

        return previewNews
    }

    fun isPreviewCast(data: StoreTweetInfo): Boolean {
        return QUtil.safeEqual(data.onair_status, PREVIEW)
    }

    /**
     * Row 0 never gets a top margin. Any other row gets one unless the row above is a booth write.
     */
    fun isExistTopMargin(position: Int): Boolean {
        if (position > 0) {
            val beforeTweetItem = getItem(position - 1)
            return !beforeTweetItem.isBoothWrite
        }
        return false
    }

    /**
     * Treats a thumbnail as a video when its URI has a `video_url` key.
     */
    fun isThumbnailVideo(uri: String): Boolean {
        return hasKey(uri, "video_url")
    }

    @SuppressLint("StringFormatMatches")
    fun getSurveyApplicantCnt(data: StoreTweetInfo): String {
        return String.format(MultilangUtil.getMultiLang(R.string.applicant_cnt), data.applicantCnt)
    }

    override fun onItemClick(v: View, data: StoreTweetInfo) {
        // Chooses one of three paths for the tapped tweet's booth. Live help booths open the live
        // help web page. Items with an on-air number fetch cast info first and then open the chat
        // screen. Everything else opens the chat screen directly, unless the URL uses the app
        // scheme, in which case it goes to the scheme handler. Any exception, including a null
        // booth, is printed and the tap is dropped.
        try {
            val followStore = data.booth!!
            val roomInfo = RoomInfo(followStore)
            roomInfo.tweetLastMessages = followStore.tweetList

            // The booth's new-tweet flag is cleared locally as soon as it is opened.
            if (QUtil.safeEqualYn(followStore.newTweetYN)) followStore.newTweetYN = "N"

            if (followStore.isLiveHelp) {
                val systemAccount: String = RoomBuilder.getLiveHelpSystemAccount(followStore.qid!!) as String
                val liveHelpUrl = QUtil.getSiteUrlWithProtocol(true, systemAccount) + "/gmkt.inc/Mobile/CSCenter/LiveHelpHome.aspx"
                WebPageContents.openPage(v.getSafeContext(), liveHelpUrl, "2", 0, MainTweetFragment.PAGE_NO, "")
            } else if (!TextUtils.isEmpty(data.onAirNo)) {
                val onAirNo = data.onAirNo
                // Progress is shown on the host activity's view model and hidden in
                // `onPostExcute`, so it ends whatever the cast lookup returns.
                val viewModel: BaseViewModel = (v.getContext() as ViewModelActivity).viewModel
                viewModel.showProgress()

                VeldarenAPI.requestToServerGetLiveCastInfo(onAirNo, object : APIListener<LiveCastInfo?>() {
                    override fun inBackground(response: APIModel?): LiveCastInfo? {
                        try {
                            // Returns the parsed cast info on success. On failure it shows a
                            // developer toast and returns null, which `onPostExcute` receives as
                            // `castInfo`.
                            if (response?.isSuccessYN!!) {
                                return LiveCastInfo().get(response.resultData)!!.data.info
                            } else {
                                ToastUtil.showToastDeveloper(response.resultStr)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.showToastDeveloper(response?.resultStr!!)
                        }
                        return null
                    }

                    override fun onPostExcute(castInfo: LiveCastInfo?) {
                        viewModel.hideProgress()

                        // When cast info arrives, `onair_yn` "W" points the room at the player
                        // page for this on-air number; otherwise the room keeps the item URL. The
                        // chat screen opens even when `castInfo` is null, with no cast attached.
                        if (castInfo != null) {
                            castInfo.setOnairNo(onAirNo)
                            roomInfo.liveCastInfo = castInfo
                            if (QUtil.safeEqual(castInfo.onair_yn, "W")) {
                                roomInfo.tweetUrl = "/gmkt.inc/Mobile/Live/Livecast/Player.aspx?onair_no=${onAirNo}"
                            } else {
                                roomInfo.setOnairNo(onAirNo)
                                roomInfo.tweetUrl = data.url
                            }
                        }

                        roomInfo.move = RoomBuilder.DIRECT_MOVE.TWEET.value
                        StartActivityManager(v.getContext()).activity(ChattingActivity::class.java)
                                .putExtra("current_chat_info", roomInfo)
                                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.RESULT_NO_REFRESH.ordinal)
                                .start()
                    }
                })
            } else {
                if (!QUtil.safeContains(data.url, VeldarenScheme.VeldarenSchema)) {
                    roomInfo.tweetUrl = data.url
                    roomInfo.move = RoomBuilder.DIRECT_MOVE.TWEET.value
                    StartActivityManager(v.getContext()).activity(ChattingActivity::class.java)
                            .putExtra("current_chat_info", roomInfo)
                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.RESULT_NO_REFRESH.ordinal)
                            .start()
                } else {
                    // A `tweet_no` parameter is appended only if absent, so repeated taps do not
                    // stack it. The append always uses "&", so it assumes the URL already has a
                    // query.
                    if (!QUtil.safeContains(data.url, "tweet_no=")) {
                        data.url = data.url + "&tweet_no=" + data.tweet_no
                    }
                    VeldarenScheme.qpostChatAndCall(v.getSafeContext(), data.url)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun getAdmonEventText(data: StoreTweetInfo): String {
        return if (QUtil.safeEqualYn(data.admon_get_yn)) {
            java.lang.String.format(MultilangUtil.getMultiLang(R.string.Main_Tweet_Banner__label_brandmon_tweet), data.brandmon_amount)
        } else {
            MultilangUtil.getMultiLang(R.string.Main_Tweet_Banner__admon_tweet)
        }
    }

    fun isAdmonLinkVisible(data: StoreTweetInfo): Boolean {
        return QUtil.safeEqualYn(data.admon_get_yn) || !TextUtils.isEmpty(data.admon_share_url)
    }

    fun onAdmonShareLink(v: View, data: StoreTweetInfo) {
        // Opens the share URL only for a logged-in user who has not yet got the reward and when a
        // share link exists. In every other case the item is marked "N" and handled like a normal
        // tap.
        if (isLogin && !QUtil.safeEqualYn(data.admon_get_yn) && !TextUtils.isEmpty(data.admon_share_url)) {
            val uri = UriHelper(data.admon_share_url).uri
            baseUriOpen(v.getContext(), uri!!.toString())
        } else {
            data.admon_get_yn = "N"
            onItemClick(v, data)
        }
    }

    /**
     * The confirm button's outcome depends on the room. A store room with a customer number is
     * unfollowed on the server. A store room without one is cleared only from the local chat
     * table. Other rooms are cleared only when `roomNo` is empty. The dialog is dismissed right
     * after the tap, without waiting for the server reply.
     */
    fun unFollowDialog(v: View, item: FollowStoreInfo) {
        val viewModel: BaseViewModel = (QUtil.getSafeContext(v.getContext()) as ViewModelActivity).viewModel

        val builder: CustomDialog.Builder = CustomDialog.Builder()
        builder.Type(CustomDialog.TYPE.CUSTOM).BindDialog(object : CustomDialog.BindDialogListener {
            override fun bindDialogListener(dialog: Dialog?) {
                (dialog!!.findViewById<View>(R.id.question_text) as TextView).setText(R.string.livestore_remove_tweet)
                val cancelTextView = dialog.findViewById<TextView>(R.id.cancel_text)
                cancelTextView.setText(R.string.cancel)
                cancelTextView.setOnClickListener { dialog.dismiss() }
                val deleteTextView = dialog.findViewById<TextView>(R.id.delete_text)
                deleteTextView.setText(R.string.ok)
                deleteTextView.setOnClickListener(View.OnClickListener {
                    val custNo: String? = item.custNo
                    if (item.isStoreRoom()) {
                        if (!TextUtils.isEmpty(custNo)) {
                            viewModel.showProgress()

                            VeldarenAPI.requestToServerSetMyFollow(custNo, "N", "", "", object : APIListener<APIModel>() {
                                override fun inBackground(response: APIModel?): APIModel? {
                                    return response
                                }

                                // The local room is cleared only on a "Y" success. The event bus
                                // actions and the badge broadcast run on failure too, so the main
                                // screen refreshes either way.
                                override fun onPostExcute(response: APIModel?) {
                                    viewModel.hideProgress()

                                    if (response != null && QUtil.safeEqual(response.successYN, "Y")) {
                                        ChattingTable.clearChatRoom(item.roomNo)
                                    }

                                    MainFragmentEventBus.onAction(R.id.main_search_edit)
                                    MainFragmentEventBus.onAction(R.id.unfollow)
                                    MainFragmentEventBus.onAction(R.id.main_menu_layout)
                                    BroadcastHelper.sendBroadcastBadgeCount(v.getContext())
                                }
                            })
                        } else {
                            ChattingTable.clearChatRoom(item.roomNo)
                            MainFragmentEventBus.onAction(R.id.tweet_list_layout)
                        }
                    } else {
                        if (TextUtils.isEmpty(item.roomNo)) {
                            ChattingTable.clearChatRoom(item.roomNo)
                            MainFragmentEventBus.onAction(R.id.tweet_list_layout)
                        }
                    }

                    dialog.dismiss()
                })
            }
        }).LayoutId(R.layout.unfllow_booth_dialog)

        viewModel.showCustomDialog(builder)
    }

    override fun onLongClick(v: View, item: StoreTweetInfo) {
        // Rows with an empty type, the system layout per `getItemType`, have no booth menu. Every
        // other row needs a non-null booth or the `!!` throws.
        if (TextUtils.isEmpty(item.type)) return

        val followStore: FollowStoreInfo = item.booth!!
        onMenu(v, followStore)
    }

    fun onBoothClick(v: View, data: FollowStoreInfo) {
        try {
            // The chat path runs only when the booth is not live help and its `qid` does not map
            // to a live help system account. Every other booth falls through to the live help web
            // page below.
            if (!(data.isLiveHelp()) && !(!TextUtils.isEmpty(data.qid) && RoomBuilder.getLiveHelpSystemAccount(data.qid!!) != null)) {
                // Opening a store room cancels any search on `MainActivity`, zeroes the unread
                // count and builds a `RoomInfo` from the booth. Other rooms reuse the group info
                // stored in `ChattingTable`, and nothing opens if it is missing.
                if (data.isStoreRoom()) {
                    (v.getContext() as MainActivity).setCancelSearch()
                    data.setNot_read_cnt("0")
                    val roomInfo = RoomInfo()
                    roomInfo.setDirectStoreChatting(false)
                    roomInfo.setRoom_no(data.roomNo!!)
                    roomInfo.setLiveSquareRoomNo(data.roomNo)
                    roomInfo.setSingleSenderQid(data.qid)

                    if (!TextUtils.isEmpty(data.roomName)) {
                        roomInfo.setRoom_name(data.roomName)
                    }

                    roomInfo.setTweetLastMessages(data.tweetList)

                    StartActivityManager(v.getContext()).activity(ChattingActivity::class.java)
                            .putExtra("current_chat_info", roomInfo)
                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.RESULT_NO_REFRESH.ordinal)
                            .start()
                } else {
                    val groupInfo: RoomInfo? = ChattingTable.getChatGroupInfo(data.roomNo)
                    if (groupInfo != null) {
                        StartActivityManager(v.getContext()).activity(ChattingActivity::class.java)
                                .putExtra("current_chat_info", groupInfo)
                                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.RESULT_NO_REFRESH.ordinal)
                                .start()
                    }
                }
                return
            }

            // The device nation code is the system account unless a `qid` is present. In that case
            // the mapped live help account is used, and the cast throws if the mapping is null.
            var systemAccount:String = DeviceInfo.getNationCode()
            if (!TextUtils.isEmpty(data.qid)) {
                systemAccount = RoomBuilder.getLiveHelpSystemAccount(data.qid!!) as String
            }

            val liveHelpUrl = QUtil.getSiteUrlWithProtocol(true, systemAccount) + "/gmkt.inc/Mobile/CSCenter/LiveHelpHome.aspx"
            WebPageContents.openPage(v.getSafeContext(), liveHelpUrl, "2", 0, MainTweetFragment.PAGE_NO, "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("StringFormatMatches")
    fun onMenu(v: View, data: FollowStoreInfo) {
        val viewModel: BaseViewModel = (QUtil.getSafeContext(v.getContext()) as ViewModelActivity).viewModel

        val dialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
        dialog.addContentsView(R.layout.tweet_booth_menu_layout)
        dialog.addVariable(27, this)
        dialog.addVariable(6, data)
        dialog.setBindListener(object : CustomBottomSheetDialog.BindListener {
            override fun bind(bottomSheetDialog: BottomSheetDialog) {
                val tweetFollowCount = bottomSheetDialog.findViewById<TextView>(R.id.follow_text)!!
                if (!TextUtils.isEmpty(data.followerCnt)) {
                    val text = MultilangUtil.getMultiLang(R.string.community_members)
                    val myFormatter = DecimalFormat("###,###")
                    // The follower count must parse as an `Int`, and it is shown with grouping, so
                    // "12345" becomes "12,345".
                    val output = myFormatter.format(data.followerCnt!!.toInt())
                    tweetFollowCount.text = java.lang.String.format(text, output)
                }

                val alramCheck = bottomSheetDialog.findViewById<TextView>(R.id.alram_check)!!
                // The current alarm state is captured when the sheet is bound, and `setYn` is its
                // opposite. Tapping therefore always requests the flip of the state seen at bind
                // time.
                val currentAlramYn: Boolean = QUtil.safeEqualYn(data.alarmYn)
                val setYn = if (currentAlramYn) "N" else "Y"
                if (currentAlramYn) {
                    alramCheck.text = MultilangUtil.getMultiLang(R.string.tweet_alram_off)
                    alramCheck.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tw_icon_noti_off, 0, 0, 0)
                } else {
                    alramCheck.text = MultilangUtil.getMultiLang(R.string.tweet_alram_on)
                    alramCheck.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tw_icon_noti_on, 0, 0, 0)
                }
                alramCheck.setOnClickListener {
                    if (data.roomSeq != null) {
                        VeldarenAPI.requeareToserverSetChatRoomAlert(data.roomSeq, setYn, object : APIListener<APIModel?>() {
                            override fun onPostExcute(o: APIModel?) {
                                if (o != null && o.isSuccessYN) {
                                    // Runs before `setAlarmYn`, so negating the still-old
                                    // `alarmYn` writes the same value as `setYn`. The bus message
                                    // packs room number and new flag as `roomNo:::Y` or
                                    // `roomNo:::N`.
                                    ChattingTable.updateAlarmOnOff(data.roomNo, !QUtil.safeEqualYn(data.alarmYn))

                                    if (currentAlramYn) ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.shopping_tweet_alarm_off))
                                    else ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.shopping_tweet_alarm_on))

                                    data.setAlarmYn(setYn)
                                    MainFragmentEventBus.onTweetAlarmYn(data.roomNo + ":::" + setYn)
                                } else {
                                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.server_access_fail))
                                }
                            }

                            override fun inBackground(m: APIModel?): APIModel? {
                                return m
                            }
                        })
                    }
                    // The sheet closes at once, even while the alert request is still pending or
                    // when `roomSeq` is null and no request is sent.
                    bottomSheetDialog.dismiss()
                }

                val unfollow = bottomSheetDialog.findViewById<View>(R.id.unfollow)!!
                unfollow.setOnClickListener {
                    unFollowDialog(v, data)
                    bottomSheetDialog.dismiss()
                }

                val qPayTextView: View = bottomSheetDialog.findViewById<View>(R.id.pay_qpay)!!
                // The pay row stays disabled until the response says the first `StoreInfo` has pay
                // use set to yes and a non-empty pay URL.
                qPayTextView.isEnabled = false
                // get Qpay Info
                val disposable: Disposable = APIClient.toServer().getQpayInfo(data.custNo, data.nationCd)
                        .onErrorReturn { t -> ToastUtil.showToastDeveloper(t.message.toString()); Response(ArrayList<StoreInfo>()) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { response ->
                            try {
                                if (response.isSuccessYN) {
                                    val data = response.data
                                    if (data != null) {
                                        val infoData = data as ArrayList<StoreInfo>
                                        if (infoData.size > 0) {
                                            if (QUtil.safeEqualYn(infoData[0].qpay_use_yn)) {
                                                if (!TextUtils.isEmpty(infoData[0].qpay_url)) {
                                                    qPayTextView.isEnabled = true
                                                    qPayTextView.setOnClickListener {
                                                        val dataList = response.data as ArrayList<StoreInfo>
                                                        if (!TextUtils.isEmpty(dataList[0].qpay_url))
                                                            WebPageContents.openPage(v.getSafeContext(), dataList[0].qpay_url, "2", 0, MainTweetFragment.PAGE_NO, "")
                                                        bottomSheetDialog.dismiss()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.network_error))
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }

                // Registering the disposable with the activity view model ties the request's
                // lifetime to it rather than to the sheet.
                viewModel.addDisposable(disposable)

                // `roomNo` must be non-null here. A room number with exactly four `|`-separated
                // parts gets a 70dp pay row and hides the unfollow option.
                val roomNumber = data.roomNo!!
                if (!TextUtils.isEmpty(roomNumber)) {
                    val roomNoArr = data.roomNo!!.split("|")
                    if (roomNoArr.size == 4) {
                        val params: ViewGroup.LayoutParams = qPayTextView.layoutParams
                        params.height = QUtil.dpToPixel(qPayTextView, 70)
                        qPayTextView.layoutParams = params
                        unfollow.visibility = View.GONE
                    }
                }
            }
        })
        viewModel.showBottomSheetDialog(dialog)
    }

    @Throws(ParseException::class)
    fun getCompareTimeByGMT(dateStr: String): String {
        val dateFormat = SimpleDateFormat("yyMMddHHmmssSSS")
        dateFormat.timeZone = TimeZone.getTimeZone("GMT")
        val tempDt = dateFormat.parse(dateStr)
        return QDateUtil.getTweetRegDateOnBooth(tempDt, false)
    }

    fun getMainTweetDate(date: Date): String {
        return QDateUtil.getTweetRegDateOnBooth(date, false)
    }

    /**
     * Both event dates must be present, or the result is an empty string. They are parsed as GMT
     * and printed as `yy.MM.dd ~ yy.MM.dd` in the device's default zone.
     */
    fun getMamegoDate(data: StoreTweetInfo): String {
        if (!TextUtils.isEmpty(data.eventStartDate) && !TextUtils.isEmpty(data.eventEndDate))
        {
            val dateFormat = SimpleDateFormat("yyMMddHHmmssSSS")
            dateFormat.timeZone = TimeZone.getTimeZone("GMT")
            val startDate = dateFormat.parse(data.eventStartDate!!)
            val endDate = dateFormat.parse(data.eventEndDate!!)

            val format = SimpleDateFormat("yy.MM.dd")
            return "${format.format(startDate)} ~ ${format.format(endDate)}"
        }
        return ""
    }

    /**
     * Null or empty counts are shown as "0".
     */
    fun getCheckEmptyCntText(text: String?): String {
        return if (!TextUtils.isEmpty(text)) {
            text!!
        } else "0"
    }

    override fun getEmptyListIcon(): Int {
        return R.drawable.sweatmame
    }

    override fun getAddViewLayoutId(): Int {
        return R.layout.tweet_item_goods_row
    }
}
