package net.sytador.qpost.message.ui.square

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import java.util.HashMap
import net.sytador.qpost.R
import net.sytador.qpost.Veldaren
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerManager
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.util.UriHelper
import net.sytador.qpost.view.ViewModelActivity

class StoreActivity : ViewModelActivity() {
    @JvmField
    var roomInfo: RoomInfo? = null

    @JvmField
    var storeInfo: StoreInfo? = null

    private var isFollowing = false

    var html: String? = null
    /**
     * Runs after the server accepts a follow change: if the store is followed, the room is
     * re-keyed to its "PM"+ownerQid number and saved locally, otherwise the local chat room is
     * cleared. storeInfo and roomInfo must be set before calling, or the !! calls throw.
     */
    fun setServerFollowStatus(status: String) {
        viewModel.showProgress()
        VeldarenAPI.requestToServerSetMyFollow(custNo, status, storeInfo!!.getRoomNumber(), "", object : APIListener<APIModel?>() {
            override fun onPostExcute(response: APIModel?) {
                viewModel.hideProgress()
                if (response!!.isSuccessYN) {
                    // This reads storeInfo.isFollowing as it stands when the response arrives,
                    // before loadStoreInfo(false) reloads it.
                    if (storeInfo!!.isFollowing) {
                        roomInfo!!.setOnOff("N")
                        roomInfo!!.setNotReadCnt("0")
                        roomInfo!!.setLast_message("")
                        roomInfo!!.setLocalLastMessageDt("")
                        roomInfo!!.setMvalue("2")
                        // The old room number is kept as the live square room number before
                        // setRoom_no overwrites it, so this call must stay ahead of the next one.
                        roomInfo!!.setLiveSquareRoomNo(roomInfo!!.getRoom_no())
                        roomInfo!!.setRoom_no("PM" + storeInfo!!.ownerQid)
                        // The store name is copied in only when the room already has a name; an
                        // empty name stays empty.
                        if (!TextUtils.isEmpty(roomInfo!!.getRoom_name())) roomInfo!!.setRoom_name(storeInfo!!.roomName)
                        roomInfo!!.setZoneCd(storeInfo!!.zoneCd)
                        roomInfo!!.setThumbnail_photo_path(storeInfo!!.getProfileImg())
                        roomInfo!!.setOrg_photo_path(storeInfo!!.getProfileImg())
                        roomInfo!!.setFromCustNo(roomInfo!!.getSquareOwnerCustNo())
                        roomInfo!!.setSellerType(storeInfo!!.type)
                        roomInfo!!.setMinishopURL(storeInfo!!.getStoreUrl())
                        roomInfo!!.setOnairYn(storeInfo!!.getOnairYn())
                        if (roomInfo!!.isLiveHelp()) {
                            // For a live help room, a default text replaces the empty last message
                            // set above.
                            roomInfo!!.setLast_message(MultilangUtil.getMultiLang(R.string.live_help_default))
                        }
                        // Updates the row when a chat room with the new "PM" number already exists
                        // and inserts one otherwise, so following twice leaves a single row.
                        if (ChattingTable.existChatRoomNoByRoomNo(roomInfo!!.getRoom_no())) {
                            ChattingTable.updateChatGroupInfoTweet(roomInfo)
                        } else {
                            ChattingTable.insertChatGroupInfo(roomInfo)
                        }
                    } else {
                        ChattingTable.clearChatRoom(roomInfo!!.getRoom_no())
                    }
                    loadStoreInfo(false)
                    // The join toasts are shown only for community stores. Status "N" means
                    // leaving, and followJoinType "A" gives the "joined" text, while other types
                    // get the "request sent" text.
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
                    // This keeps a running video player's follow flag in step with the store: "N"
                    // stays "N", and any other follow_status is passed as "F".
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
     * This dialog explains that the store belongs to a different site. Its OK button closes the
     * dialog and finishes this activity.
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
     * When the room's own store info reports Q&A closed, this shows a toast and does not open
     * settings. Otherwise the current storeInfo is attached to the room before the settings screen
     * starts.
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

    fun onShoppingTweet(v: View) {
        // Only the store owner (ownerYn) or a crew member may open the tweet page; everyone else
        // gets a toast. Because && binds tighter than ||, a null storeInfo falls to the toast.
        if (null != storeInfo && QUtil.safeEqualYn(storeInfo!!.ownerYn) || storeInfo != null && storeInfo!!.isCrew()) {
            if (null != roomInfo!!.getStoreInfo()) {
                roomInfo!!.getStoreInfo()!!.isBuddyRoom()
            }

            val url = "/gmkt.inc/Mobile/Live/Tweet/SendTweet.aspx"
            val builder = UriHelper(url)
            // The room_info parameter is added only for rooms that are not the store's default
            // room.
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
     * The html string is copied only for a logged-in user who passes checkExistStore. A null html
     * is passed to ClipData as it stands.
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
     * Returns true only when the user has both a store and a Qcoin wallet. Otherwise it shows one
     * prompt dialog and returns false, checking for the store first, so a user with neither is
     * first asked to create a store.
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
                                // These pixel paddings and text sizes reshape the shared
                                // setting_option_dialog layout into a single-message prompt. The
                                // same values are repeated in the wallet prompt below.
                                dlg.findViewById<View>(R.id.message_sub).setPadding(0, 20, 0, 0)
                                dlg.findViewById<View>(R.id.dialog_main_text).setPadding(0, 130, 0, 100)
                                (dlg.findViewById<View>(R.id.negative_btn) as Button).textSize = 16f
                                dlg.findViewById<View>(R.id.negative_btn).setOnClickListener { v -> viewModel.hideCustomDialog() }
                                (dlg.findViewById<View>(R.id.positive_btn) as Button).textSize = 16f
                                // The button opens the store creation page with result code
                                // RESULT_REFRESH, so the screen can refresh when that page
                                // returns.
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

    companion object {
        /**
         * This map is shared across all instances for the life of the process, since it lives in
         * the companion object. It is a plain HashMap, so it has no synchronization of its own.
         */
        var cacheStoreInfo: HashMap<String, StoreInfo> = HashMap()
    }
}
