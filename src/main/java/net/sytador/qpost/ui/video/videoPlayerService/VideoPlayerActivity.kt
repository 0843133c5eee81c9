/*
 * Plays a live or recorded cast full screen and runs the chat, gift, coupon, recommended-goods and
 * event overlays around it. onCreate reads a LiveCastInfo from the intent and hands it to the
 * VideoPlayerManager singleton, which holds the shared player, chat adapter, follow flag and cast
 * counters that every method here reads and writes. onCreate then builds the layout, starts the
 * player and preloads gift and recommendation data. registReceiver installs a callback that parses
 * each incoming dynamic message, drops messages for other rooms, and queues UI work for each
 * message type through sendPost. Overlay-permission requests go out with startActivityForResult,
 * come back in onActivityResult and are handled in activityHandler, which re-checks a denied
 * permission after a delay a limited number of times.
 */
package net.sytador.qpost.ui.video.videoPlayerService

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.ufreedom.floatingview.Floating

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList
import java.util.Locale

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.PageInfo
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.databinding.CastDialogPresentMameqBinding
import net.sytador.qpost.databinding.CastDialogReceiveCouponBinding
import net.sytador.qpost.databinding.CastDialogRecommendItemBinding
import net.sytador.qpost.databinding.VideoPlayerActivityBinding
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.manager.StartActivityManager.SET_REQUEST_CODE
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.livesquare.BannerInfo
import net.sytador.qpost.message.data.livesquare.SquareActionMessage
import net.sytador.qpost.message.data.livesquare.SquareDynamicMessage
import net.sytador.qpost.message.data.qms.MessageParser
import net.sytador.qpost.message.listener.KeyboardListener
import net.sytador.qpost.message.manager.QMessageManager
import net.sytador.qpost.message.ui.square.StoreEventBus
import net.sytador.qpost.message.ui.square.camcoder2.LiveCastReceiveCouponAdapter
import net.sytador.qpost.message.ui.square.camcoder2.data.CouponItemData
import net.sytador.qpost.message.ui.square.camcoder2.data.PresentItemData
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.ChattingAPI
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.ui.component.BasicButtonView
import net.sytador.qpost.ui.custom.HeightProvider
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.sign.LinkedNationPopup
import net.sytador.qpost.ui.sign.LoginManager
import net.sytador.qpost.ui.sign.RegistAgreementActivity
import net.sytador.qpost.ui.video.videoPlayerService.data.LiveCastInfo
import net.sytador.qpost.ui.web.GoodsInfo
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.util.UriHelper
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.CastViewModel

/**
 * Most playback and cast state is kept in VideoPlayerManager.getInstance() rather than in this
 * class, so a value changed here is seen by every other user of that singleton. The fields below
 * mainly hold views, dialogs and a few values copied from the intent.
 */
class VideoPlayerActivity : ViewModelActivity(), KeyboardListener {
    /**
     * Last non-zero top safe inset reported by setDisplayCutout. It starts at 0, and a later
     * reading of 0 does not overwrite an earlier non-zero value.
     */
    var displayCutoutHeight: Int = 0
    /**
     * Set in onCreate only when a LiveCastInfo arrived. hideKeyboard dereferences it with !!, so
     * hideKeyboard must not run before onCreate has set it.
     */
    private var imm: InputMethodManager? = null
    /**
     * Bound in onCreate. changeNation makes it visible, with a click action that opens the terms
     * screen, when the linked-member registration returns anything other than a yes value.
     */
    @JvmField
    var linkedNationPopup: LinkedNationPopup? = null

    /**
     * Bound again by initLayout on every call, so after a configuration change it refers to the
     * newly inflated view. The same view is passed to VideoPlayerManager as the full-screen
     * player.
     */
    @JvmField
    var playerView: CustomExoPlayerView? = null

    /**
     * Root RelativeLayout of the player screen, looked up again in each initLayout call.
     */
    var rootView: RelativeLayout? = null

    /**
     * Overlay that shows gift, coupon, quiz and goods events through init(). The message handlers
     * dereference it with !!, so initLayout must have run before any such message is handled.
     */
    var eventLayout: LiveCastEventLayout? = null
    /**
     * Filled on the first send from DeviceInfo.getUserQid() and reused on later sends.
     */
    private var myQid: String? = null
    /**
     * Copy of liveCastInfo.roomSeq. The room filter in registReceiver compares against
     * VideoPlayerManager's roomSeq, not this field.
     */
    var roomSeq: String? = null
    /**
     * Created in initLayout with this Activity as its context.
     */
    var mFloating: Floating? = null
    /**
     * Popup returned by HeightProvider while the keyboard height is measured.
     * checkKeyboardHeight(height) dismisses it after the first report, and clearActivity dismisses
     * it if it is still showing.
     */
    private var temp: PopupWindow? = null

    /**
     * These four sheets are kept in fields so closeBottomDialog can dismiss whichever is showing
     * before an event overlay or another sheet appears. Each show method replaces its field with a
     * new dialog.
     */
    var menuBottomSheetDialog: CustomBottomSheetDialog? = null
    var giftMameqBottomSheetDialog: CustomBottomSheetDialog? = null
    var recommendBottomSheetDialog: CustomBottomSheetDialog? = null
    var couponReceiveBottomSheetDialog: CustomBottomSheetDialog? = null

    /**
     * Read from the LIVE_CAST_INFO extra. When it is null, onCreate shows a toast and finishes.
     * Several methods, such as isSameNation, dereference it with !!.
     */
    var liveCastInfo: LiveCastInfo? = null

    /**
     * First entry of the gift list fetched by initPresentMameq. It is null when the request fails
     * or the list is empty, and in that case the send button in the gift sheet is disabled.
     */
    var mameqData: PresentItemData? = null
    /**
     * Rebuilt by initRecommendLayout. CAST_GOODS messages push new lists into it, and
     * showRecommendLayout attaches it to the sheet's list.
     */
    var recommendItemAdapter: RecommendItemAdapter? = null

    /**
     * Passed to Integer.parseInt by the coupon requests, so a non-numeric value throws
     * NumberFormatException there. For example, "12" is sent as 12.
     */
    private var onairNo: String = ""
    /**
     * When empty, initLayout skips both player initialization and the return-to-full-view step.
     */
    private var videoUrl: String = ""
    /**
     * Computed in onCreate from onair_yn and handed to VideoPlayerManager.setIsLiveMode in
     * initLayout.
     */
    private var isLive = true

    /**
     * Order matters here. liveCastInfo, videoUrl and isLive must be set before initLayout, which
     * reads them. initLayout must run before setDecorView, because setDisplayCutout needs
     * playerView.
     */
    override fun onCreate() {
        // Any exception from the portrait request is swallowed, so the screen still opens if the
        // request fails.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        } catch (e: Exception) {
        }

        // When the background play service is active, its cached cast data is cleared before this
        // cast's data is loaded.
        if (VideoPlayerManager.getInstance().isPlayService) VideoPlayerManager.getInstance().clearCastData()
        //화면켜짐 유지
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The extra is cast directly. An extra of any other Serializable type throws
        // ClassCastException here.
        if (intent.hasExtra(LIVE_CAST_INFO)) liveCastInfo = intent.getSerializableExtra(LIVE_CAST_INFO) as LiveCastInfo
        if (liveCastInfo != null) {
            // Without VIDEO_SEEK_TIME the manager's cast data is cleared. When the extra is
            // present the data is kept, and initLayout resumes the player at that time.
            if (!intent.hasExtra(VIDEO_SEEK_TIME)) VideoPlayerManager.getInstance().clearCastData()

            onairNo = liveCastInfo!!.onairNo
            // sendMameq reads the gift request's onairNo from the manager, not from this Activity,
            // so the manager must be given the value here.
            VideoPlayerManager.getInstance().onairNo = liveCastInfo!!.onairNo

            //입방 기록
            VeldarenAPI.requestToServerWriteAccessLog(System.currentTimeMillis(), PageInfo().setPageNo(PAGE_NO).setPageValue(onairNo), null)

            Log.e(TAG, "video_url url  = " + liveCastInfo!!.videoUrl + " /  isLandVideo = " + liveCastInfo!!.screenDirection)

            videoUrl = liveCastInfo!!.videoUrl
            VideoPlayerManager.getInstance().setLiveCastInfo(liveCastInfo)

            // The cast counts as live when onair_yn passes QUtil.safeEqualYn or equals "T". For
            // example, "T" gives live mode and "N" gives replay mode.
            isLive = QUtil.safeEqualYn(liveCastInfo!!.onair_yn) || QUtil.safeEqual(liveCastInfo!!.onair_yn, "T")

            // With false, initLayout starts a new player instead of reattaching one, and
            // initPresentMameq fetches the gift data without opening the sheet.
            initLayout(false)
            initPresentMameq(false)
            initRecommendLayout()

            roomSeq = liveCastInfo!!.roomSeq
            // Applies the immersive flags once now. The listener below reapplies them whenever
            // system UI visibility changes, for example after a swipe brings the bars back.
            setDecorView()
            window.decorView.setOnSystemUiVisibilityChangeListener { setDecorView() }

            // Must be set before any message handler or back key calls hideKeyboard.
            imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            linkedNationPopup = findViewById(R.id.linkedNationPopup)

            if (!QUtil.safeContains(DeviceInfo.getNationCode(), VideoPlayerManager.getInstance().getLiveCastInfo().owner_svc_nation_cd)) {
                SharedPreferenceManager.getInstance().setLateScheme(
                    UriHelper("veldaren://video")
                        .addParameter(ONAIR_NO, onairNo)
                        .toString()
                )

                val dialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null, true)
                dialog.setTitle(MultilangUtil.getMultiLang(R.string.alert_live_cast_watch))
                dialog.addContentsView(R.layout.cast_site_change_dialog)

                // Offers to switch to the cast owner's site
                dialog.setBindListener(CustomBottomSheetDialog.BindListener { bottomSheetDialog ->
                    val changeSiteBtn = bottomSheetDialog.findViewById<BasicButtonView>(R.id.site_change_btn)
                    // Dismisses the sheet before calling changeNation, which may finish this
                    // Activity and start MainActivity.
                    changeSiteBtn?.setOnClickListener {
                        dialog.dismiss()
                        changeNation(VideoPlayerManager.getInstance().getLiveCastInfo().owner_svc_nation_cd)
                    }
                })

                // If viewModel is null, the sheet is never shown, but the late scheme stays
                // stored.
                viewModel?.showBottomSheetDialog(dialog)
            }

        } else {
            // Reached when no LiveCastInfo was passed. The user sees a network-error toast and the
            // screen closes at once.
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.network_error))
            finish()
        }
    }

    /**
     * Supplies CastViewModel as the view model type; initLayout casts viewModel to it.
     */
    override fun createViewModel() {
        createViewModel(CastViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    /**
     * Only calls super, so nothing extra is saved. After recreation, the state comes again from
     * the intent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Hides the status and navigation bars and lays content under them. IMMERSIVE_STICKY lets the
     * bars reappear briefly on a swipe without clearing these flags. The cutout inset is then
     * passed on to the player view.
     */
    fun setDecorView() {
        val decorView = window.decorView
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

        setDisplayCutout(decorView)
    }

    /**
     * Does nothing below API 28, before the decor view has window insets, when there is no cutout,
     * or before initLayout has bound playerView.
     */
    private fun setDisplayCutout(decorView: View) {
        if (Build.VERSION.SDK_INT >= 28) {
            if (decorView.rootWindowInsets != null && decorView.rootWindowInsets.displayCutout != null && playerView != null) {

                val safeInset = decorView.rootWindowInsets.displayCutout!!
                // A zero top inset keeps the previous value. For example, a portrait inset of 80
                // followed by a landscape top inset of 0 still passes 80 to the player view.
                if (safeInset.safeInsetTop != 0)
                    displayCutoutHeight = safeInset.safeInsetTop

                playerView!!.setDisplayCutout(displayCutoutHeight)

            }
        }
    }


    /**
     * Read again on every access from the application-wide Veldaren instance.
     */
    val messageManager: QMessageManager
        get() = Veldaren.getInstance().messageManager

    // Sends a chat message to the live cast room
    fun sendLiveVeldarenMessage(messageInfo: MessageInfo) {
        // The message is routed to the manager's full room number and stamped with this user's
        // qid. On a successful reply, the last chat row is removed when the message is marked as
        // the last row. On a failed or null reply, that row is marked as failed instead.
        try {
            if (myQid == null)
                myQid = DeviceInfo.getUserQid()

            // Any room_no that differs from the manager's full room number is overwritten, so a
            // message can only go to the room being watched.
            if (!QUtil.safeEqual(messageInfo.room_no, VideoPlayerManager.getInstance().getLiveCastFullRoomNumber(true)))
                messageInfo.room_no = VideoPlayerManager.getInstance().getLiveCastFullRoomNumber(true)

            messageInfo.sender_qid = myQid

            ChattingAPI.requestSendMessageToShoppingTalk(messageInfo, "", object : APIListener<APIModel>() {
                override fun onPostExcute(response: APIModel?) {

                    if (response != null && response.isSuccessYN) {
                        // The success work is queued through sendPost. Exceptions inside it are
                        // swallowed, so a missing adapter row does not break the callback.
                        sendPost {
                            try {
                                if (VideoPlayerManager.getInstance().msgAdapter != null && messageInfo.isLastRow) {
                                    VideoPlayerManager.getInstance().msgAdapter.removeLastMsg()
                                }
                            } catch (e: Exception) {
                            }
                        }
                    } else {
                        // The failure branch runs directly in onPostExcute, without sendPost.
                        if (VideoPlayerManager.getInstance().msgAdapter != null && messageInfo.isLastRow) {
                            VideoPlayerManager.getInstance().msgAdapter.updateLastItemMessageFail()
                        }
                    }
                }

                // Returns the reply unchanged, so onPostExcute receives the raw APIModel.
                override fun inBackground(response: APIModel?): APIModel? {
                    return response
                }
            })

        } catch (e: Exception) {
            // Any exception while preparing or sending is printed, and the message is dropped
            // without a retry.
            e.printStackTrace()
        }

    }

    /**
     * Forces portrait mode, then waits 1000 ms before showing the event. The lambda reads
     * eventLayout when it runs, so if onConfigurationChanged has rebuilt the layout in the
     * meantime, the new view is used. The defaults of true for nation and follow apply to callers
     * that pass only three arguments.
     */
    fun reWorkEventLayout(onairNo: String?, message: SquareDynamicMessage?, type: MessageParser.MessageType, isSameNation: Boolean = true, isfollow: Boolean = true) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Handler() with no looper binds to the calling thread's looper, so this must be called
        // from a thread that has one, such as the main thread.
        Handler().postDelayed({
            eventLayout!!.init(onairNo, message, type, isSameNation, isfollow)
        }, 1000)
    }

    override fun registReceiver() {
        // The callback receives the raw message string s. MessageParser decides the type, messages
        // with no type are ignored, and each known type queues its own UI work.
        messageManager.setDynamicMessageCallBack { s ->
            if (s != null) {
                try {
                    val parser = MessageParser()
                    val messageType = parser.message(s).messageType

                    if (messageType != null) {
                        // Parsed once as a SquareDynamicMessage for the room filter and for most
                        // handlers. Some handlers parse s again as a SquareActionMessage.
                        val message = SquareDynamicMessage().get(s)

                        // Messages whose roomSeq does not contain the manager's roomSeq are
                        // dropped before any type is handled.
                        if (!QUtil.safeContains(message.roomSeq, VideoPlayerManager.getInstance().roomSeq))
                            return@setDynamicMessageCallBack


                        when (messageType) {
                            // Handled only when the viewer is in the owner's nation and the gift
                            // image URL is not empty. The URL is copied onto the embedded
                            // messageInfo so the chat row can show the image, and the chat then
                            // scrolls.
                            MessageParser.MessageType.CAST_OWNER_GIFT -> if (isSameNation()) {
                                val mt_message = SquareDynamicMessage().get(s)
                                if (!TextUtils.isEmpty(mt_message.giftImgUrl)) {
                                    sendPost {
                                        val message_info = mt_message.messageInfo
                                        message_info.giftImgUrl = mt_message.giftImgUrl

                                        if (VideoPlayerManager.getInstance().msgAdapter != null) {
                                            VideoPlayerManager.getInstance().msgAdapter.addMsg(message_info)
                                        }

                                        playerView!!.scrollPosition()
                                    }
                                }
                            }
                            MessageParser.MessageType.MESSAGE -> {
                                // run gives access to the manager's duplicateCheckMap. A message
                                // whose messageNo is already a key is skipped, so a repeated
                                // delivery is not added twice.
                                messageManager.run {

                                    try {
                                        if (message.messageInfo != null) {
                                            if (!duplicateCheckMap.containsKey(message.messageNo)) {
                                                // Public messages pass this check. Private ones pass
                                                // only when private_rcvq equals this user's qid, and
                                                // only messages marked isReceive are added to the
                                                // chat.
                                                if (!QUtil.safeEqualYn(message.private_yn) || QUtil.safeEqual(message.private_rcvq, DeviceInfo.getUserQid())) {
                                                    val message_info = message.messageInfo

                                                    sendPost {
                                                        try {
                                                            if (message_info.isReceive && VideoPlayerManager.getInstance().msgAdapter != null) {
                                                                VideoPlayerManager.getInstance().msgAdapter.addMsg(message_info)
                                                                playerView!!.scrollPosition()
                                                            }
                                                        } catch (e: Exception) {

                                                        }
                                                    }
                                                }
                                            }
                                        }

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                            // bstate is read from the action message. Two tasks are queued: after
                            // 2000 ms a landscape screen is turned to portrait, and after 3000 ms
                            // a bstate of "0" ends the cast. The end handling therefore runs one
                            // second after the rotation request.
                            MessageParser.MessageType.CAST_ACTION -> {

                                var action_message: SquareActionMessage

                                try {
                                    action_message = SquareActionMessage().get(s)

                                    if (action_message != null) {
                                        val bstate = action_message.bstate

                                        sendPost({
                                            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                            }
                                        }, 2000)

                                        sendPost({
                                            if (QUtil.safeEqual(bstate, "0")) {
                                                if (VideoPlayerManager.getInstance() != null && VideoPlayerManager.getInstance().videoPlayerView != null) {
                                                    // When the manager is not in full-screen mode,
                                                    // playback stops at once, StoreEventBus is told with
                                                    // 0 and the screen closes. In full-screen mode, the
                                                    // end sheet lets the user choose.
                                                    if (!VideoPlayerManager.getInstance().isFullScreen) {
                                                        VideoPlayerManager.getInstance().stopPlayService()
                                                        VideoPlayerManager.getInstance().stopPlay()
                                                        StoreEventBus.onLiveCast(0)
                                                        finish()
                                                    } else {
                                                        // Cancelling the end sheet finishes the screen and
                                                        // hides the keyboard. The on button also stops the
                                                        // play service, while the off button only finishes.
                                                        val dialog = CustomBottomSheetDialog(R.layout.cast_dialog_end_live, MultilangUtil.getMultiLang(R.string.LiveCast_Viewer_Finished__title), true)
                                                        dialog.setCancelListener {
                                                            finish()
                                                            hideKeyboard()
                                                        }

                                                        dialog.setBindListener { bottomSheetDialog ->
                                                            val dialogContainer = bottomSheetDialog.findViewById<RelativeLayout>(R.id.cast_end_layout)
                                                            val onBt = bottomSheetDialog.findViewById<BasicButtonView>(R.id.cast_end_on_btn)
                                                            val offBt = bottomSheetDialog.findViewById<BasicButtonView>(R.id.cast_end_off_btn)
                                                            // dpToPixel converts to the screen density; for
                                                            // example, 240 dp is 720 px at a density of 3.
                                                            dialogContainer!!.minimumHeight = dpToPixel(240)

                                                            onBt!!.setOnClickListener {
                                                                VideoPlayerManager.getInstance().stopPlayService()
                                                                finish()
                                                                StoreEventBus.onLiveCast(0)
                                                            }

                                                            offBt!!.layoutParams.height = dpToPixel(40)
                                                            offBt.setOnClickListener {
                                                                finish()
                                                            }
                                                        }
                                                        viewModel?.showBottomSheetDialog(dialog)
                                                    }
                                                }
                                            }
                                        }, 3000)
                                    }

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }
                            // Updates the viewer and like counts from the action message; the
                            // third argument is always an empty string here.
                            MessageParser.MessageType.CAST_CNT -> {
                                sendPost {
                                    try {
                                        val action_message = SquareActionMessage().get(s)

                                        if (action_message != null) {
                                            VideoPlayerManager.getInstance().setViewLikeCnt(action_message.viewer, action_message.like, "")
                                        }

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                            // Each item is copied into a GoodsInfo and the list is stored in the
                            // manager. The adapter is refreshed only when the list is not empty,
                            // so an empty push replaces the manager's list but leaves the
                            // adapter's current rows.
                            MessageParser.MessageType.CAST_GOODS -> {
                                Log.i(TAG, "ACTION_NEW_LIVEFORUM_ONAIR_RECOMMEND_GOODS")
                                sendPost {
                                    try {
                                        val recommend_goods_message = SquareActionMessage().get(s)

                                        val goodsInfoList = ArrayList<GoodsInfo>()
                                        for (item in recommend_goods_message.items) {
                                            val goods_info = GoodsInfo()
                                            goods_info.auctionNo = item.auctionNo
                                            goods_info.gdImg = item.imgPath
                                            goods_info.gdNm = item.gdNm
                                            goods_info.gdNo = item.gdNo
                                            goods_info.gdUrl = item.gdUrl
                                            goods_info.price = item.price

                                            goodsInfoList.add(goods_info)
                                        }

                                        VideoPlayerManager.getInstance().setRecommendGoods(goodsInfoList)

                                        if (recommendItemAdapter != null && goodsInfoList.size > 0) {
                                            recommendItemAdapter!!.setList(goodsInfoList)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                            // Any open sheet is closed first. showRecommendLayout then does
                            // nothing when the manager's recommendation list is empty.
                            MessageParser.MessageType.CAST_RECOM_GOODS_OPEN_POPUP -> {
                                sendPost {
                                    try {
                                        closeBottomDialog()
                                        showRecommendLayout()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                            // Gift, coupon and quiz events share one pattern: hide the keyboard,
                            // close sheets, then show the event. In landscape the event is delayed
                            // by reWorkEventLayout; in portrait it is shown at once. These three
                            // pass the real nation and follow state.
                            MessageParser.MessageType.CAST_GIFT -> {
                                Log.i(TAG, "CAST_GIFT")

                                sendPost {
                                    try {
                                        hideKeyboard()
                                        closeBottomDialog()

                                        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                                            reWorkEventLayout(onairNo, message, messageType, isSameNation(), VideoPlayerManager.getInstance().isFollow)
                                        else
                                            eventLayout!!.init(onairNo, message, messageType, isSameNation(), VideoPlayerManager.getInstance().isFollow)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                            MessageParser.MessageType.CAST_COUPON -> {
                                Log.i(TAG, "CAST_COUPON")
                                sendPost {
                                    try {
                                        hideKeyboard()
                                        closeBottomDialog()

                                        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                                            reWorkEventLayout(onairNo, message, messageType, isSameNation(), VideoPlayerManager.getInstance().isFollow)
                                        else
                                            eventLayout!!.init(onairNo, message, messageType, isSameNation(), VideoPlayerManager.getInstance().isFollow)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                            MessageParser.MessageType.CAST_QUIZ -> sendPost {
                                try {
                                    hideKeyboard()
                                    closeBottomDialog()

                                    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                                        reWorkEventLayout(onairNo, message, messageType, isSameNation(), VideoPlayerManager.getInstance().isFollow)
                                    else
                                        eventLayout!!.init(onairNo, message, messageType, isSameNation(), VideoPlayerManager.getInstance().isFollow)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            // Unlike CAST_GIFT, this passes neither nation nor follow state, so
                            // eventLayout receives the defaults of true for both.
                            MessageParser.MessageType.CAST_GOODS_POPUP -> {
                                Log.i(TAG, "CAST_GOODS_POPUP")
                                sendPost {
                                    try {
                                        hideKeyboard()
                                        closeBottomDialog()

                                        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                                            reWorkEventLayout(onairNo, message, messageType)
                                        else
                                            eventLayout!!.init(onairNo, message, messageType)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                            // Sends a null message to eventLayout and, unlike the other event
                            // types, leaves the keyboard open.
                            MessageParser.MessageType.CAST_QUIZ_CLOSE -> sendPost {
                                try {
                                    closeBottomDialog()

                                    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                                        reWorkEventLayout(onairNo, null, messageType)
                                    else
                                        eventLayout!!.init(onairNo, null, messageType)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            MessageParser.MessageType.CAST_QUIZ_HTML -> sendPost {
                                try {
                                    hideKeyboard()
                                    closeBottomDialog()

                                    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                                        reWorkEventLayout(onairNo, message, messageType)
                                    else
                                        eventLayout!!.init(onairNo, message, messageType)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            // The banner info is created on first use, and both its fields are
                            // then overwritten. The !! on img_path throws when the path is
                            // missing; the catch prints it and no banner is shown.
                            MessageParser.MessageType.CAST_ALERT -> sendPost {
                                try {
                                    hideKeyboard()
                                    closeBottomDialog()

                                    val mt_message = SquareDynamicMessage().get(s)

                                    if (VideoPlayerManager.getInstance().bannerInfo == null) {
                                        VideoPlayerManager.getInstance().bannerInfo = BannerInfo()
                                    }

                                    VideoPlayerManager.getInstance().bannerInfo.imgPath = mt_message.img_path
                                    VideoPlayerManager.getInstance().bannerInfo.gdUrl = mt_message.btn_url

                                    playerView?.showBannerLayout(mt_message.img_path!!, mt_message.btn_url)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            // Clears the stored banner so the manager no longer holds it, then
                            // closes the banner on the player view if one is bound.
                            MessageParser.MessageType.CAST_BANNER_CLOSE -> sendPost {
                                VideoPlayerManager.getInstance().bannerInfo = null
                                playerView?.closeBanner()
                            }
                            MessageParser.MessageType.CAST_LIKE_AGAIN -> sendPost {
                                try {
                                    VideoPlayerManager.getInstance().showLikeAni()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            // Runs on the callback's thread, not through sendPost. maxUserSeq is
                            // parsed only for the log, but a null or non-numeric value throws, and
                            // the silent catch then skips the whole branch, including the quiz
                            // layout. For example, "12" passes and "abc" skips it.
                            MessageParser.MessageType.CAST_SEQ -> try {
                                val messageInfo = message as SquareDynamicMessage
                                val max_seq = Integer.parseInt(messageInfo.maxUserSeq!!)
                                Log.i(TAG, "cast Quiz roomSeq ${VideoPlayerManager.getInstance().seqRoomNo} / maxSeq $max_seq")
                                // Resets the quiz sequence to "0" and marks the survival answer as
                                // correct before the quiz layout is shown.
                                VideoPlayerManager.getInstance().setQuizSeq("0")
                                VideoPlayerManager.getInstance().setSurvivalCorrentAnswer(true)
                                VideoPlayerManager.getInstance().setQCoinWallet()

                                // The reward type is upper-cased before it is compared, so "qcoin"
                                // also matches "QCOIN". A user whose qcoinWalletExistYn is not a
                                // yes value is flagged through setNoQCoinWallet.
                                if (QUtil.safeEqual(messageInfo.rewardGiftType!!.uppercase(Locale.getDefault()), "QCOIN")) {
                                    val info = Veldaren.getInstance().myInfo
                                    if (!QUtil.safeEqualYn(info!!.qcoinWalletExistYn))
                                        VideoPlayerManager.getInstance().setNoQCoinWallet()
                                }

                                sendPost {
                                    try {
                                        VideoPlayerManager.getInstance().setQuizLayoutVisible(true)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } catch (e: Exception) {
                            }
                            // Uses the default nation and follow values. Any exception is dropped
                            // without being printed.
                            MessageParser.MessageType.CAST_QUIZ_END -> sendPost {
                                try {
                                    closeBottomDialog()

                                    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                                        reWorkEventLayout(onairNo, message, messageType)
                                    else
                                        eventLayout!!.init(onairNo, message, messageType)
                                } catch (e: Exception) {
                                }
                            }

                            // Same as CAST_QUIZ_END: sheets close, the event shows with default
                            // flags, and errors are dropped silently.
                            MessageParser.MessageType.CAST_RANDOM_GIFT -> sendPost {
                                try {
                                    closeBottomDialog()

                                    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                                        reWorkEventLayout(onairNo, message, messageType)
                                    else
                                        eventLayout!!.init(onairNo, message, messageType)
                                } catch (e: Exception) {
                                }
                            }
                            // coupon_cnt is parsed twice, once for the stored count and once for
                            // the player view badge. An empty count or a missing player view
                            // leaves both unchanged, and a non-numeric count throws and is
                            // ignored.
                            MessageParser.MessageType.CAST_RECEIVE_COUPON -> sendPost {
                                try {
                                    val message_info = SquareActionMessage().get(s)

                                    if (!TextUtils.isEmpty(message_info.coupon_cnt) && VideoPlayerManager.getInstance().videoPlayerView != null) {
                                        VideoPlayerManager.getInstance().activeCouponCnt = Integer.parseInt(message_info.coupon_cnt)
                                        VideoPlayerManager.getInstance().videoPlayerView.setCouponCount(Integer.parseInt(message_info.coupon_cnt))
                                    }
                                } catch (e: Exception) {
                                }
                            }
                            // The pin text is built from the referenced message. If the sender's
                            // qid equals the cast owner's, the prefix is "HOST : "; otherwise it
                            // is the sender's name. For example, the owner sending "hi" gives
                            // "HOST : hi".
                            MessageParser.MessageType.CAST_PIN_ON_MESSAGE -> sendPost {
                                try {
                                    val refMessageInfo = message.refMessageInfo!!
                                    var pinMsg = ""
                                    val owner_qid = VideoPlayerManager.getInstance().liveCastInfo.ownerQid

                                    if (QUtil.safeEqual(owner_qid, refMessageInfo.message.sender_qid))
                                        pinMsg = "HOST : "
                                    else
                                        pinMsg = "${refMessageInfo.message.sender_name} : "

                                    VideoPlayerManager.getInstance().setPinMsg("${pinMsg}${refMessageInfo.message.msg}")
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            // Passing null to setPinMsg clears the pinned message.
                            MessageParser.MessageType.CAST_PIN_OFF_MESSAGE -> sendPost {
                                try {
                                    VideoPlayerManager.getInstance().setPinMsg(null)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            else -> {
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        // The base implementation runs after the callback is installed.
        super.registReceiver()
    }

    /**
     * Dismisses only the sheets that are showing. The field references are kept, so a later show
     * call can check isShowing or replace them.
     */
    fun closeBottomDialog() {
        if (menuBottomSheetDialog != null) {
            if (menuBottomSheetDialog!!.isShowing)
                menuBottomSheetDialog!!.dismiss()
        }
        if (giftMameqBottomSheetDialog != null) {
            if (giftMameqBottomSheetDialog!!.isShowing)
                giftMameqBottomSheetDialog!!.dismiss()
        }
        if (recommendBottomSheetDialog != null) {
            if (recommendBottomSheetDialog!!.isShowing)
                recommendBottomSheetDialog!!.dismiss()
        }
        if (couponReceiveBottomSheetDialog != null) {
            if (couponReceiveBottomSheetDialog!!.isShowing)
                couponReceiveBottomSheetDialog!!.dismiss()
        }
    }

    /**
     * Closes the other sheets and builds the booth menu. Labels and actions depend on seller
     * status, nation and follow state.
     */
    fun showCastMenuDialog() {
        closeBottomDialog()

        menuBottomSheetDialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null, true)
        menuBottomSheetDialog!!.addContentsView(R.layout.cast_dialog_booth_menu)

        menuBottomSheetDialog!!.setBindListener(object : CustomBottomSheetDialog.BindListener {
            override fun bind(bottomSheetDialog: BottomSheetDialog) {
                val root_view = bottomSheetDialog.findViewById<View>(R.id.root_view)
                val bottom_sheet = root_view!!.parent as View
                // Setting peekHeight to the screen height makes the collapsed sheet tall enough to
                // show all its content.
                val behavior = BottomSheetBehavior.from(bottom_sheet)

                val booth_img = bottomSheetDialog.findViewById<CircleImageView>(R.id.booth_img)
                val booth_name = bottomSheetDialog.findViewById<TextView>(R.id.booth_name)
                val set_booth_following_state = bottomSheetDialog.findViewById<TextView>(R.id.set_booth_following_state)
                val invite_booth = bottomSheetDialog.findViewById<TextView>(R.id.invite_booth)
                val mamego_event_btn = bottomSheetDialog.findViewById<TextView>(R.id.cast_mamego_event_btn)

                behavior.peekHeight = screenSize.y

                // The store profile image is loaded only when its path is not empty; otherwise the
                // layout's own image stays.
                if (!TextUtils.isEmpty(VideoPlayerManager.getInstance().castInfo.store_profile_img)) {
                    Glide.with(booth_img!!)
                        .load(MediaManager.imageUrlCheck(VideoPlayerManager.getInstance().castInfo.store_profile_img)).placeholder(R.drawable.sidemenu_img_mame)
                        .into(booth_img)
                }

                booth_name!!.text = VideoPlayerManager.getInstance().castInfo.store_name

                // Seller accounts get a different label for the store-visit entry; the click
                // action is the same.
                if (VideoPlayerManager.getInstance().isSeller) {
                    invite_booth!!.text = MultilangUtil.getMultiLang(R.string.LiveCast_Viewer_Profile__menu_visit_booth_when_seller)
                }
                else {
                    invite_booth!!.text = MultilangUtil.getMultiLang(R.string.LiveCast_Viewer_Profile__menu_visit_booth)
                }

                // Outside the owner's nation, the three entries are greyed out and get no click
                // listeners, so tapping them does nothing.
                if (!isSameNation()) {
                    set_booth_following_state!!.setTextColor(QUtil.colorStringCheck("#a6a6a6"))
                    invite_booth!!.setTextColor(QUtil.colorStringCheck("#a6a6a6"))
                    mamego_event_btn!!.setTextColor(QUtil.colorStringCheck("#a6a6a6"))
                } else {

                    // The follow entry shows the unfollow icon and red text when the user already
                    // follows, and the follow icon in the theme colour when not.
                    if (VideoPlayerManager.getInstance().isFollow) {
                        set_booth_following_state!!.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_live_follow_off_edit, 0, 0, 0)
                        set_booth_following_state.text = MultilangUtil.getMultiLang(R.string.cancel_follow_booth)
                        set_booth_following_state.setTextColor(QUtil.colorStringCheck("#ff4141"))
                    } else {
                        set_booth_following_state!!.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_live_follow_edit, 0, 0, 0)
                        set_booth_following_state.text = MultilangUtil.getMultiLang(R.string.follow_booth)
                        set_booth_following_state.setTextColor(ContextCompat.getColor(Veldaren.getInstance(), R.color.app_theme_color))
                    }
                    set_booth_following_state.setOnClickListener { bindFollow(this@VideoPlayerActivity, set_booth_following_state) }

                    invite_booth!!.setOnClickListener(View.OnClickListener {
                        VideoPlayerManager.getInstance().controlListener.gotoStore()
                    })

                    // The event entry is shown, with a link to WebPageActivity, only when the
                    // profile holds a non-empty mameEventUrl; otherwise its layout visibility is
                    // left unchanged.
                    var mameEventUrl : String? = null
                    mameEventUrl = VideoPlayerManager.getInstance().profileInfo?.mameEventUrl

                    if (!TextUtils.isEmpty(mameEventUrl)) {
                        mamego_event_btn!!.visibility = View.VISIBLE
                        mamego_event_btn.setOnClickListener(View.OnClickListener {

                            StartActivityManager(this@VideoPlayerActivity).activity(WebPageActivity::class.java)
                                .putExtra("url", mameEventUrl)
                                .start()
                        })
                    }
                }
            }

            // A user who is not logged in gets the sign-in sheet and no request is made. Otherwise
            // "N" is sent to unfollow when following and "Y" to follow when not, and the local
            // flag is flipped only after a successful reply.
            private fun bindFollow(activity: VideoPlayerActivity, followBt: TextView) {
                if (!DeviceInfo.isLogin()) {
                    activity.showLoginDialog()
                    return
                }

                activity.viewModel?.showProgress()
                VeldarenAPI.requestToServerSetMyFollow(
                    VideoPlayerManager.getInstance().custNo,
                    if (VideoPlayerManager.getInstance().isFollow) "N" else "Y",
                    VideoPlayerManager.getInstance().castInfo.store_room_no,
                    "",
                    object : APIListener<APIModel>() {
                        override fun onPostExcute(response: APIModel?) {
                            activity.viewModel?.hideProgress()
                            if (response != null && response.isSuccessYN) {
                                // Flipping after success keeps the manager's flag in step with the
                                // server. A failed request leaves the flag and the button as they
                                // were.
                                VideoPlayerManager.getInstance().isFollow = !VideoPlayerManager.getInstance().isFollow

                                if (!VideoPlayerManager.getInstance().isFollow) {
                                    followBt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_live_follow_edit, 0, 0, 0)
                                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.unfollow_booth))
                                    followBt.text = MultilangUtil.getMultiLang(R.string.follow_booth)
                                    followBt.setTextColor(ContextCompat.getColor(Veldaren.getInstance(), R.color.app_theme_color))

                                    // The chat adapter's view model gets the same follow state, so
                                    // its follow display matches this menu.
                                    VideoPlayerManager.getInstance().controlListener.getMsgAdapter().viewModel?.getIsFollow()?.set(false)
                                } else {
                                    followBt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_live_follow_off_edit, 0, 0, 0)
                                    followBt.text = MultilangUtil.getMultiLang(R.string.cancel_follow_booth)
                                    followBt.setTextColor(QUtil.colorStringCheck("#ff4141"))

                                    VideoPlayerManager.getInstance().controlListener.getMsgAdapter().viewModel?.getIsFollow()?.set(true)

                                    // After a new follow, the confirm sheet is shown only when
                                    // DeviceInfo.getCastPushAlarmState() is true; its on button
                                    // stores true again and its off button only dismisses.
                                    if (DeviceInfo.getCastPushAlarmState()) {
                                        val dialog = CustomBottomSheetDialog(R.layout.cast_dialog_alert_confirm, MultilangUtil.getMultiLang(R.string.follow_this_booth), true)

                                        dialog.setBindListener { bottomSheetDialog ->
                                            val dialogContainer = bottomSheetDialog.findViewById<RelativeLayout>(R.id.container)
                                            val onOffContainer1 = bottomSheetDialog.findViewById<RelativeLayout>(R.id.on_off_container1)
                                            val text = bottomSheetDialog.findViewById<TextView>(R.id.follow_alert_tx1)
                                            val onBt = bottomSheetDialog.findViewById<BasicButtonView>(R.id.alert_on_btn)
                                            val offBt = bottomSheetDialog.findViewById<BasicButtonView>(R.id.alert_off_btn)

                                            onOffContainer1!!.visibility = View.VISIBLE
                                            dialogContainer!!.minimumHeight = dpToPixel(200)
                                            text!!.text = MultilangUtil.getMultiLang(R.string.LiveCast_Push_Alert__desc_notify_broadcast_start_when_follow)

                                            onBt!!.setOnClickListener {
                                                DeviceInfo.setCastPushAlarmState(true)
                                                dialog.dismiss()
                                            }

                                            offBt!!.setOnClickListener { dialog.dismiss() }
                                        }
                                        activity.viewModel?.showBottomSheetDialog(dialog)
                                    }
                                }
                            } else {
                                // A null reply or a failure result shows the server-failure toast.
                                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.server_access_fail))
                            }
                        }

                        override fun inBackground(response: APIModel?): APIModel? {
                            return response
                        }
                    })
            }
        })

        viewModel?.showBottomSheetDialog(menuBottomSheetDialog!!)
    }

    /**
     * The sign-in button calls controlListener.gotoLogin before dismissing the sheet, and the
     * sheet's description text is hidden.
     */
    fun showLoginDialog() {
        val castEndDialog = CustomBottomSheetDialog(
            R.layout.cast_dialog_description_only,
            MultilangUtil.getMultiLang(R.string.LiveCast_Viewer_ConfirmSignIn__title)
        )

        castEndDialog.setCloseBtnTitle(MultilangUtil.getMultiLang(R.string.cancel))
        castEndDialog.addButton(
            CustomBottomSheetDialog.ButtonView(
                MultilangUtil.getMultiLang(R.string.LiveCast_Viewer_ConfirmSignIn__btn_sign_in),
                ContextCompat.getColor(this, R.color.app_theme_color)
            ) {
                VideoPlayerManager.getInstance().controlListener.gotoLogin()
                castEndDialog.dismiss()
            })

        castEndDialog.setBindListener { bottomSheetDialog ->
            val betDescTv = bottomSheetDialog.findViewById<TextView>(R.id.bet_desc_tv)
            betDescTv?.visibility = View.GONE
        }
        viewModel?.showBottomSheetDialog(castEndDialog)
    }

    /**
     * Inflates the content again, so every view and binding reference is replaced. When
     * onConfigurationChanged is true, the existing player is reattached with changePlayerView;
     * otherwise a new player starts at VIDEO_SEEK_TIME, or at 0 when that extra is absent.
     */
    private fun initLayout(onConfigurationChanged: Boolean) {
        val binding = setContentLayout(R.layout.video_player_activity) as VideoPlayerActivityBinding

        binding.viewModel = viewModel as CastViewModel

        (viewModel as CastViewModel).castInfo = liveCastInfo
        // The chat adapter's view model gets the same cast info as the screen's view model.
        VideoPlayerManager.getInstance().controlListener.getMsgAdapter().viewModel?.castInfo = liveCastInfo

        playerView = findViewById(R.id.player_view)
        eventLayout = findViewById(R.id.event_layout)

        // The manager keeps this Activity until clearActivity sets it back to null.
        VideoPlayerManager.getInstance().setActivity(this as Activity)
        VideoPlayerManager.getInstance().setVideoPlayerFullView(playerView)
        VideoPlayerManager.getInstance().setIsLiveMode(isLive)
        VideoPlayerManager.getInstance().setBadgeVisible()

        if (!TextUtils.isEmpty(videoUrl)) {
            if (onConfigurationChanged) {
                VideoPlayerManager.getInstance().changePlayerView()
            } else {
                val seek_time = if (intent.hasExtra(VIDEO_SEEK_TIME)) intent.getLongExtra(VIDEO_SEEK_TIME, 0L) else 0L
                VideoPlayerManager.getInstance().initializePlayer(videoUrl, seek_time,true)
            }
            VideoPlayerManager.getInstance().setIsLiveMode(isLive)
            
            // When RETURN_PLAY is true, the player is put back into the full view.
            if (intent.hasExtra(RETURN_PLAY) && intent.getBooleanExtra(RETURN_PLAY, false)) {
                Log.i(TAG, "return full view Play = $videoUrl")
                VideoPlayerManager.getInstance().setPlayerInFullView()
            }
        }

        mFloating = Floating(this)
        rootView = findViewById<View>(R.id.player_root) as RelativeLayout

        VideoPlayerManager.getInstance().initViewHeaderCnt()

        // The live timer starts from start_dt only when onair_yn passes QUtil.safeEqualYn; a "T"
        // value makes the cast live but does not start the timer.
        if (QUtil.safeEqualYn(VideoPlayerManager.getInstance().getLiveCastInfo().onair_yn))
            VideoPlayerManager.getInstance().setLiveTime(VideoPlayerManager.getInstance().getLiveCastInfo().start_dt)

        // In developer mode, the room sequence is shown in number_text.
        if (DeveloperModeInfo.instance.sharedModel.isDeveloperModeOnYn) {
            val numberTx = findViewById<TextView>(R.id.number_text)
            numberTx.visibility = View.VISIBLE
            numberTx.text = liveCastInfo!!.roomSeq
        }
    }

    fun isCurrentModeLand(): Boolean = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * Each call creates a new HeightProvider popup and stores it in temp. The first height it
     * reports is stored in the manager and the popup is dismissed, so each call measures the
     * keyboard once.
     */
    fun checkKeyboardHeight() {
        temp = HeightProvider(this).init().setHeightListener { height -> checkKeyboardHeight(height) } as PopupWindow
    }

    /**
     * In portrait on API 30 and above, the height is used as reported; below API 30, the soft bar
     * height is added. For example, 700 plus a 126 px bar gives 826. In landscape, the landscape
     * soft bar height is always added.
     */
    private fun checkKeyboardHeight(height: Int) {
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            var height = height

            if (Build.VERSION.SDK_INT > 29) {
            } else {
                height += QUtil.getSoftbarHeight(this)
            }

            VideoPlayerManager.getInstance().setPortKeyboardHeight(height)
            temp!!.dismiss()
        } else {
            VideoPlayerManager.getInstance().setLandKeyboardHeight(height + QUtil.getSoftbarHeightLandScape(this@VideoPlayerActivity))
            temp!!.dismiss()
        }
    }

    /**
     * initLayout(true) rebuilds the views around the existing player. initRecommendLayout rebuilds
     * the adapter from the manager's list, and setDecorView reapplies the immersive flags.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.e(TAG, "onConfigurationChanged / getRequested - onConf $requestedOrientation"
        )
        initLayout(true)
        initRecommendLayout()
        setDecorView()
    }

    /**
     * The progress indicator stays up until the reply arrives. The reply is parsed with Gson in
     * inBackground, and a null result or a missing itemList shows the server-failure toast.
     */
    fun loadCouponInfo() {
        viewModel?.showProgress()

        VeldarenAPI.requestToServerGetCouponList(Integer.parseInt(onairNo), object : APIListener<CouponItemData?>() {
            override fun inBackground(response: APIModel?): CouponItemData? {
                if (response != null && response.isSuccessYN) {
                    try {
                        // The reply is parsed into a CouponItemData and its data member is
                        // returned. Bad JSON yields null, which onPostExcute reports as a failure.
                        val couponItemList: CouponItemData = Gson().fromJson(response.resultStr, CouponItemData::class.java)
                        return couponItemList.data
                    } catch (e: Exception) {
                        return null
                    }
                }

                return null
            }

            override fun onPostExcute(data: CouponItemData?) {
                viewModel?.hideProgress()

                if (data != null && data!!.itemList != null) {
                    showCouponDialog(data!!.itemList)
                } else {
                    ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, MultilangUtil.getMultiLang(R.string.server_access_fail))
                }
            }
        })
    }

    /**
     * Returns at once if the coupon sheet is already showing, so a second tap cannot stack two
     * sheets.
     */
    fun showCouponDialog(couponList: ArrayList<CouponItemData>) {
        if (couponReceiveBottomSheetDialog != null) {
            if (couponReceiveBottomSheetDialog!!.isShowing) return
        }

        couponReceiveBottomSheetDialog = CustomBottomSheetDialog(R.layout.cast_dialog_receive_coupon, MultilangUtil.getMultiLang(R.string.LiveCast_Viewer_GetCoupons__title), true)

        couponReceiveBottomSheetDialog!!.setBindListener(object : CustomBottomSheetDialog.BindListener {
            override fun bind(bottomSheetDialog: BottomSheetDialog) {
                val couponReceiveBinding: CastDialogReceiveCouponBinding = couponReceiveBottomSheetDialog!!.binding as CastDialogReceiveCouponBinding

                val adapter = LiveCastReceiveCouponAdapter(couponList, this@VideoPlayerActivity)
                couponReceiveBinding.couponList.adapter = adapter

                // When the adapter reports that every coupon has been received, the receive-all
                // button starts disabled.
                if (adapter.isReceiveAllCoupon) {
                    couponReceiveBinding.receiveAllcouponBtn.isEnabled = false
                }

                // The adapter claims a tapped coupon itself; once every coupon is claimed the
                // "receive all" button is disabled.
                adapter.receiveEventListener = object : LiveCastReceiveCouponAdapter.LiveCastReceiveCouponListener {
                    override fun successReceiveCoupon() {
                        if (adapter.isReceiveAllCoupon) couponReceiveBinding.receiveAllcouponBtn.isEnabled = false
                    }
                }

                couponReceiveBinding.getCouponDescTv.text = String.format(MultilangUtil.getMultiLang(R.string.LiveCast_Viewer_GetCoupons__desc_follow_and_get_cooupons), liveCastInfo!!.store_name)

                // When the user does not follow the store, a follow request with "Y" goes out
                // first. It is not awaited, so it runs alongside the receive-all request, and the
                // follow flag is flipped only if it succeeds.
                couponReceiveBinding.receiveAllcouponBtn.setOnClickListener {
                    if (!VideoPlayerManager.getInstance().isFollow)
                        VeldarenAPI.requestToServerSetMyFollow(VideoPlayerManager.getInstance().custNo, "Y", VideoPlayerManager.getInstance().castInfo.store_room_no, "", object : APIListener<APIModel>() {
                            override fun onPostExcute(response: APIModel?) {
                                if (response!!.isSuccessYN)
                                    VideoPlayerManager.getInstance().isFollow = !VideoPlayerManager.getInstance().isFollow
                            }

                            override fun inBackground(response: APIModel?): APIModel? {
                                return response
                            }
                        })


                    // On success the adapter marks every coupon as received and the button is
                    // disabled. A result code of -6 shows the not-enough-item toast, and any other
                    // failure or a null reply shows the server-failure toast.
                    VeldarenAPI.requestToServerReceiveAllCoupon(Integer.parseInt(onairNo), object : APIListener<APIModel>() {
                        override fun onPostExcute(resulApitModel: APIModel?) {
                            if (resulApitModel != null) {
                                if (resulApitModel.isSuccessYN) {
                                    ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, MultilangUtil.getMultiLang(R.string.LiveCast_Viewer_GetCoupons__msg_get_coupon_completed))
                                    adapter.setReceiveAllCoupon()
                                    couponReceiveBinding.receiveAllcouponBtn.isEnabled = false
                                } else {
                                    if (resulApitModel.resultCd != null && resulApitModel.resultCd == -6)
                                        ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, MultilangUtil.getMultiLang(R.string.not_enough_item))
                                    else
                                        ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, MultilangUtil.getMultiLang(R.string.server_access_fail))
                                }
                            } else {
                                ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, MultilangUtil.getMultiLang(R.string.server_access_fail))
                            }

                        }

                        override fun inBackground(response: APIModel?): APIModel? {
                            return response
                        }
                    })
                }
            }
        })

        viewModel?.showBottomSheetDialog(couponReceiveBottomSheetDialog!!)
    }

    /**
     * mameqData is reset to null before the result is applied, so a failed or empty fetch also
     * clears any earlier gift. When isShowDialog is true, the gift sheet opens after the fetch, so
     * the sheet always shows the latest amount.
     */
    fun initPresentMameq(isShowDialog: Boolean) {
        VeldarenAPI.requestToServerGetGiftList("N", object : APIListener<PresentItemData?>() {
            override fun inBackground(response: APIModel?): PresentItemData? {
                if (response != null && response.isSuccessYN) {
                    // Only a successful reply is parsed. Anything else returns null, which clears
                    // mameqData.
                    return PresentItemData().get(response.resultData).data
                }

                return null
            }

            override fun onPostExcute(data: PresentItemData?) {
                mameqData = null

                if (data != null && data!!.itemList != null && data!!.itemList.size > 0)
                    mameqData = data!!.itemList.get(0)

                if (isShowDialog)
                    showPresentMameq()
            }
        })
    }

    /**
     * Needs an exact match between the owner's nation code and the device's. The check in onCreate
     * and in sendMameq uses QUtil.safeContains instead.
     */
    fun isSameNation(): Boolean {
        return QUtil.safeEqual(liveCastInfo!!.owner_svc_nation_cd, DeviceInfo.getNationCode())
    }

    /**
     * Hides the soft keyboard using the focused view's window token when there is one, or the
     * token of a newly created View otherwise. In both branches the manager's text field loses
     * focus if it had it.
     */
    fun hideKeyboard() {
        if (currentFocus != null && currentFocus!!.windowToken != null) {
            imm!!.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)

            if (VideoPlayerManager.getInstance().editTextHasFocus())
                VideoPlayerManager.getInstance().clearFocus()
        } else {
            imm!!.hideSoftInputFromWindow(View(this).windowToken, 0)
            if (VideoPlayerManager.getInstance().editTextHasFocus())
                VideoPlayerManager.getInstance().clearFocus()
        }
    }

    /**
     * Read again on every access, so after a rotation it returns the new width and height. It is
     * used for sheet peek heights and landscape sheet widths.
     */
    private val screenSize: Point
        get() {
            val display = windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            return size
        }

    /**
     * Returns early if the gift sheet is already showing. The sheet limits the count to between 1
     * and the gift amount, and shows a no-gift state when the amount is 0 or missing.
     */
    fun showPresentMameq() {
        if (giftMameqBottomSheetDialog != null)
            if (giftMameqBottomSheetDialog!!.isShowing)
                return

        giftMameqBottomSheetDialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null, true)
        giftMameqBottomSheetDialog!!.addContentsView(R.layout.cast_dialog_present_mameq)

        giftMameqBottomSheetDialog!!.setTitle(MultilangUtil.getMultiLang(R.string.LiveCast_Viewer_SendMameQ__title_when_send_to_BJ))

        giftMameqBottomSheetDialog!!.setBindListener(object : CustomBottomSheetDialog.BindListener {
            override fun bind(bottomSheetDialog: BottomSheetDialog) {
                val presentMameqBinding: CastDialogPresentMameqBinding = giftMameqBottomSheetDialog!!.binding as CastDialogPresentMameqBinding

                val root_view = bottomSheetDialog.findViewById<View>(R.id.root_view)
                val sheet = root_view!!.parent as View
                val behavior = BottomSheetBehavior.from(sheet)
                behavior.peekHeight = screenSize.y

                setDialogLayoutWidthSize(presentMameqBinding.dialogLayout, 0.5f)

                // Without a usable gift, all three values stay 0, so checkEditMaxMinCnt clamps the
                // field to 0. With an amount of "5", the range is 1 to 5.
                var mameq_cnt = 0
                var max_cnt = 0
                var min_cnt = 0

                if (mameqData == null) {
                    presentMameqBinding.noMameqLayout.visibility = View.VISIBLE
                    presentMameqBinding.sendBtn.isEnabled = false
                    presentMameqBinding.sendBtn.setBackgroundResource(R.drawable.bt_gray_80)
                    presentMameqBinding.sendBtn.setTextColor(QUtil.colorStringCheck("a7a7a7"))
                }
                else {
                    // A non-numeric amount leaves mameq_cnt at 0, which sends the code into the
                    // disabled branch below.
                    try {
                        mameq_cnt = Integer.parseInt(mameqData!!.amount)
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }

                    if (mameq_cnt > 0) {
                        max_cnt = mameq_cnt
                        min_cnt = 1

                        presentMameqBinding.sendBtn.isEnabled = true
                    }
                    else {
                        presentMameqBinding.noMameqLayout.visibility = View.VISIBLE
                        presentMameqBinding.sendBtn.isEnabled = false
                        presentMameqBinding.sendBtn.setBackgroundResource(R.drawable.bt_gray_80)
                        presentMameqBinding.sendBtn.setTextColor(QUtil.colorStringCheck("a7a7a7"))
                    }

                }

                presentMameqBinding.moveLeft.visibility = View.INVISIBLE
                presentMameqBinding.moveRight.visibility = View.INVISIBLE
                presentMameqBinding.mameqCountText.text = String.format(MultilangUtil.getMultiLang(R.string.mameq_cnt), mameq_cnt)

                // Clamps the initial text into the range. For example, "3" with a maximum of 0
                // becomes "0".
                checkEditMaxMinCnt(presentMameqBinding.itemCountEdit, min_cnt, max_cnt)

                presentMameqBinding.sendBtn.setOnClickListener { sendMameq(this@VideoPlayerActivity, presentMameqBinding, min_cnt, max_cnt, bottomSheetDialog) }

                // Plus raises the count by one only while it is below max_cnt, and minus lowers it
                // by one only while it is above min_cnt. With a maximum of 5, plus does nothing at
                // "5".
                presentMameqBinding.itemPlusImage.setOnClickListener {
                    try {
                        var itemCnt = Integer.parseInt(presentMameqBinding.itemCountEdit.text.toString())

                        if (itemCnt < max_cnt) presentMameqBinding.itemCountEdit.setText((++itemCnt).toString())

                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                }
                presentMameqBinding.itemMinusImage.setOnClickListener {
                    try {
                        var itemCnt = Integer.parseInt(presentMameqBinding.itemCountEdit.text.toString())

                        if (min_cnt < itemCnt) presentMameqBinding.itemCountEdit.setText((--itemCnt).toString())

                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                }


                // The watcher is added once, after the first layout pass; the layout listener
                // removes itself first so the watcher is never added twice.
                presentMameqBinding.itemCountEdit.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        presentMameqBinding.itemCountEdit.viewTreeObserver.removeOnGlobalLayoutListener(this)

                        presentMameqBinding.itemCountEdit.addTextChangedListener(object : TextWatcher {
                            // Empty text is ignored. Otherwise both buttons are disabled and then
                            // re-enabled by the bounds: with a range of 1 to 5 and a count of 5,
                            // plus is disabled and greyed while minus is enabled.
                            override fun afterTextChanged(s: Editable) {
                                try {
                                    if (s.isEmpty()) return

                                    val cnt = Integer.parseInt(s.toString())

                                    presentMameqBinding.itemPlusImage.isEnabled = false
                                    presentMameqBinding.itemMinusImage.isEnabled = false

                                    if (max_cnt > cnt) {
                                        presentMameqBinding.itemPlusImage.setImageResource(R.drawable.btn_quantity_up)
                                        presentMameqBinding.itemPlusImage.setBackgroundColor(ContextCompat.getColor(this@VideoPlayerActivity, R.color.white))

                                        presentMameqBinding.itemPlusImage.isEnabled = true
                                    } else {
                                        presentMameqBinding.itemPlusImage.setImageResource(R.drawable.btn_quantity_disabled_up)
                                        presentMameqBinding.itemPlusImage.setBackgroundResource(R.drawable.map_bottom_button_click)
                                    }

                                    if (min_cnt >= cnt) {
                                        presentMameqBinding.itemMinusImage.setImageResource(R.drawable.btn_quantity_disabled_down)
                                        presentMameqBinding.itemMinusImage.setBackgroundResource(R.drawable.map_bottom_button_click)
                                    } else {
                                        presentMameqBinding.itemMinusImage.setImageResource(R.drawable.btn_quantity_down)
                                        presentMameqBinding.itemMinusImage.setBackgroundColor(ContextCompat.getColor(this@VideoPlayerActivity, R.color.white))

                                        presentMameqBinding.itemMinusImage.isEnabled = true
                                    }

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }

                            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                            }

                            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                            }
                        })

                    }
                })
            }

            // Checks run in this order: cast info exists, the device nation is not "QB", the
            // device nation contains the owner's nation, the count is within range, and the count
            // is not "0" with a gift loaded. Only then is the gift request sent, with the progress
            // indicator shown.
            private fun sendMameq(this0: VideoPlayerActivity, presentMameqBinding: CastDialogPresentMameqBinding, min_cnt: Int, max_cnt: Int, bottomSheetDialog: BottomSheetDialog) {
                if (VideoPlayerManager.getInstance().getLiveCastInfo() != null) {

                    //QB 국가에서는 마메큐 선물 불가
                    if (QUtil.safeEqual(DeviceInfo.getNationCode(), "QB")) {
                        ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, MultilangUtil.getMultiLang(R.string.cant_send_mameq_in_quube))
                        return
                    }

                    if (QUtil.safeContains(DeviceInfo.getNationCode(), VideoPlayerManager.getInstance().getLiveCastInfo().getOwner_svc_nation_cd())) {
                        // An out-of-range count is rewritten to the nearest bound and nothing is
                        // sent. For example, 7 with a maximum of 5 becomes "5", and the user must
                        // tap send again.
                        if (!checkEditMaxMinCnt(presentMameqBinding.itemCountEdit, min_cnt, max_cnt)) return

                        val onairNo = VideoPlayerManager.getInstance().onairNo
                        val gift_cnt = presentMameqBinding.itemCountEdit.text.toString()

                        if (QUtil.safeEqual(gift_cnt, "0") || mameqData == null) return

                        val mtoken = VideoPlayerManager.getInstance().getLiveCastFullRoomNumber(true)

                        // The chat line is formatted with the user's liveCastChatName and the gift
                        // count; a null myInfo leaves that placeholder filled with null.
                        val dynamic_msg1 = String.format(MultilangUtil.getMultiLang(R.string.LiveCast_Stream__desc_when_mameq_received), Veldaren.getInstance().myInfo?.liveCastChatName, gift_cnt)

                        this0.viewModel?.showProgress()

                        VeldarenAPI.requestToServerPresentOwnerGift(onairNo, gift_cnt, mameqData!!.tid, mtoken, dynamic_msg1, "r", object : APIListener<APIModel>() {
                            override fun onPostExcute(response: APIModel?) {
                                this0.viewModel?.hideProgress()

                                if (response != null && response.isSuccessYN) {
                                    ToastUtil.showToastCenterImg(R.drawable.ico_mamedhongbaosucceed, MultilangUtil.getMultiLang(R.string.mamejiprogress_issuance_success))

                                    bottomSheetDialog.dismiss()

                                    // After a successful send, the gift list is fetched again so
                                    // mameqData holds the new remaining amount.
                                    initPresentMameq(false)
                                } else if (response != null && response.resultCd == -6) {
                                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.not_enough_coin))
                                } else {
                                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.server_access_fail))
                                }
                            }

                            override fun inBackground(response: APIModel?): APIModel? {
                                return response
                            }
                        })
                    } else {
                        ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, MultilangUtil.getMultiLang(R.string.cant_send_mameq_to_admin))
                    }

                } else
                    ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, MultilangUtil.getMultiLang(R.string.canot_receive_gift))
            }
        })

        viewModel?.showBottomSheetDialog(giftMameqBottomSheetDialog!!)
    }

    /**
     * Returns true only when the text parses and lies within min_cnt to max_cnt. A value out of
     * range is replaced by the nearest bound and false is returned. Unparseable text, such as an
     * empty field, returns false and leaves the text as it is.
     */
    fun checkEditMaxMinCnt(editText: EditText, min_cnt: Int, max_cnt: Int): Boolean {
        var result = false
        try {
            var itemCnt = Integer.parseInt(editText.text.toString())

            result = true

            if (itemCnt < min_cnt) {
                result = false
                editText.setText(min_cnt.toString() + "")
            }
            if (max_cnt < itemCnt) {
                result = false
                editText.setText(max_cnt.toString() + "")
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        return result
    }

    /**
     * Only in landscape, the view is given a width of that fraction of the screen, centred and
     * pinned to the bottom. For example, 2400 px times 0.5 gives 1200 px. In portrait the layout
     * params are left unchanged.
     */
    private fun setDialogLayoutWidthSize(view: View, percent: Float) {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            val params = RelativeLayout.LayoutParams((screenSize.x * percent).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            params.addRule(RelativeLayout.CENTER_HORIZONTAL)
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            view.layoutParams = params
        }
    }

    /**
     * Fetches the gift data again and opens the sheet once it arrives, so the sheet never shows a
     * stale amount.
     */
    fun showGiftLayout() {
        initPresentMameq(true)
    }

    /**
     * Builds the adapter from the manager's current list and gives it onairNo.
     * onConfigurationChanged calls this again, so the list survives a rotation.
     */
    fun initRecommendLayout() {
        recommendItemAdapter = RecommendItemAdapter(this@VideoPlayerActivity, VideoPlayerManager.getInstance().getRecommendList())
        recommendItemAdapter!!.setOnairNo(onairNo)
    }

    /**
     * Does nothing when the manager holds no recommended goods. It does not check whether a
     * recommendation sheet is already showing, and it reuses the shared adapter after resetting
     * its list.
     */
    fun showRecommendLayout() {
        if (VideoPlayerManager.getInstance().getRecommendList().size > 0) {
            if (VideoPlayerManager.getInstance().editTextHasFocus())
                hideKeyboard()

            recommendBottomSheetDialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null, true)
            recommendBottomSheetDialog!!.addContentsView(R.layout.cast_dialog_recommend_item)

            recommendBottomSheetDialog!!.setTitle(MultilangUtil.getMultiLang(R.string.recommended_items))

            recommendBottomSheetDialog!!.setBindListener(object : CustomBottomSheetDialog.BindListener {
                override fun bind(bottomSheetDialog: BottomSheetDialog) {
                    val recommendBinding: CastDialogRecommendItemBinding = recommendBottomSheetDialog!!.binding as CastDialogRecommendItemBinding

                    val root_view = bottomSheetDialog.findViewById<View>(R.id.root_view)
                    val sheet = root_view!!.parent as View
                    val behavior = BottomSheetBehavior.from(sheet)
                    behavior.peekHeight = screenSize.y

                    setDialogLayoutWidthSize(recommendBinding.dialogLayout, 0.5f)

                    recommendItemAdapter!!.setList(VideoPlayerManager.getInstance().getRecommendList())
                    recommendBinding.recommendList.adapter = recommendItemAdapter
                }

            })

            viewModel?.showBottomSheetDialog(recommendBottomSheetDialog!!)
        }
    }

    /**
     * Converts dp to px using the display density; the fraction is truncated. For example, 40 dp
     * is 120 px at a density of 3.
     */
    private fun dpToPixel(dp: Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()
    }

    /**
     * While the manager's text field has focus, back only clears that focus, so a second press is
     * needed to leave the screen.
     */
    override fun onBackPressed() {
        Log.e("getRequested - back", requestedOrientation.toString() + "")

        if (VideoPlayerManager.getInstance().editTextHasFocus())
            VideoPlayerManager.getInstance().clearFocus()
        else {
            super.onBackPressed()
        }
    }

    /**
     * Each resume sets the full player volume to 1. A landscape video lets the sensor choose the
     * orientation, which lifts the portrait lock set in onCreate.
     */
    override fun onResume() {
        super.onResume()

        VideoPlayerManager.getInstance().setFullPlayerVolume(1f)
        if (VideoPlayerManager.getInstance().isLandVideo)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR)
    }

    /**
     * Clears the text field's focus so the screen does not come back with it focused.
     */
    override fun onPause() {
        super.onPause()

        if (VideoPlayerManager.getInstance().editTextHasFocus())
            VideoPlayerManager.getInstance().clearFocus()
    }

    /**
     * goMainActivity sets isGoMain and has already called clearActivity, so the cleanup is skipped
     * in that case to avoid running it twice.
     */
    override fun onDestroy() {
        if (!VideoPlayerManager.getInstance().isGoMain) clearActivity()

        super.onDestroy()
    }

    /**
     * Hides any progress indicator before finishing, so it does not outlive the screen.
     */
    override fun finish() {
        viewModel?.hideProgress()
        super.finish()
    }

    /**
     * Stops the player unless the background play service is active, which lets playback continue
     * after this screen closes. It then dismisses the measuring popup and detaches this Activity
     * from the manager.
     */
    private fun clearActivity() {
        if (!VideoPlayerManager.getInstance().isPlayService) VideoPlayerManager.getInstance().stopPlay()

        if (temp != null) if (temp!!.isShowing) temp!!.dismiss()

        VideoPlayerManager.getInstance().setActivity(null)
    }

    /**
     * Handles the overlay permission results posted from onActivityResult.
     */
    var activityHandler: Handler = object : Handler() {

        // msg.what is the ordinal of the request code. When the permission is granted, the screen
        // leaves or enters full view and the pending action runs. When it is denied, share and
        // store show an explanation sheet, while web, login and terms re-check after a delay.
        override fun handleMessage(msg: Message) {

            if (msg.what == SET_REQUEST_CODE.MANAGE_OVERLAY_PERMISSION_FOR_SHARE.ordinal) {
                if (Settings.canDrawOverlays(this@VideoPlayerActivity)) {
                    toggleWindowLayout()
                    VideoPlayerManager.getInstance().shareMsg(this@VideoPlayerActivity)
                }
                else {
                    closeBottomDialog()

                    // Confirming the share-denied sheet still shares the message, using the
                    // application context, and finishes this screen.
                    viewModel?.showBottomSheetDialog(String.format(MultilangUtil.getMultiLang(R.string.livecast_no_permission_move_share), MultilangUtil.getMultiLang(R.string.app_name)),
                            MultilangUtil.getMultiLang(R.string.select_nation_confirm),
                            { v -> onCloseShare(this@VideoPlayerActivity) } )

                }
            }
            else if (msg.what == SET_REQUEST_CODE.MANAGE_OVERLAY_PERMISSION_FOR_GO_STORE.ordinal) {
                if (Settings.canDrawOverlays(this@VideoPlayerActivity)) {
                    toggleWindowLayout()
                    VideoPlayerManager.getInstance().goStore()
                }
                else {
                    closeBottomDialog()
                    // Confirming the store-denied sheet finishes this screen, sends the
                    // close-dialog event and goes to the store anyway.
                    viewModel?.showBottomSheetDialog(String.format(
                        MultilangUtil.getMultiLang(R.string.livecast_no_permission_move_store), MultilangUtil.getMultiLang(R.string.app_name)),
                        MultilangUtil.getMultiLang(R.string.select_nation_confirm),
                        { v ->
                            finish()
                            //케스트 닫기
                            StoreEventBus.onCloseDialog(0)
                            VideoPlayerManager.getInstance().goStore()
                        })
                }
            }
            else if(msg.what == SET_REQUEST_CODE.MANAGE_OVERLAY_PERMISSION_FOR_GO_WEB.ordinal) {
                if(Settings.canDrawOverlays(this@VideoPlayerActivity)) {
                    toggleWindowLayout()
                    // The stored URL is opened with page type "2" and then cleared, so a later
                    // grant does not open it again.
                    gotoWebPage(permisssionUrl, "2")
                    permisssionUrl = ""
                }
                else
                    retryPermissionCheck(SET_REQUEST_CODE.MANAGE_OVERLAY_PERMISSION_FOR_GO_WEB.ordinal)
            }
            else if(msg.what == SET_REQUEST_CODE.MANAGE_OVERLAY_PERMISSION_FOR_GO_LOGIN.ordinal) {
                if(Settings.canDrawOverlays(this@VideoPlayerActivity)) {
                    toggleWindowLayout()
                    gotoWebPage(permisssionUrl, "2")
                    permisssionUrl = ""
                }
                else
                    retryPermissionCheck(SET_REQUEST_CODE.MANAGE_OVERLAY_PERMISSION_FOR_GO_WEB.ordinal)
            }
            else if(msg.what == SET_REQUEST_CODE.MANAGE_OVERLAY_PERMISSION_FOR_GO_TERMS.ordinal) {
                if(Settings.canDrawOverlays(this@VideoPlayerActivity)) {
                    toggleWindowLayout()
                    // gotoTerms checks the permission again, which passes now that it is granted.
                    gotoTerms()
                    permisssionUrl = ""
                }
                else
                    retryPermissionCheck(SET_REQUEST_CODE.MANAGE_OVERLAY_PERMISSION_FOR_GO_TERMS.ordinal)
            }
        }

        /**
         * Checks the permission again once a second, giving up after five tries.
         */
        private fun retryPermissionCheck(what : Int) {
            // The progress indicator is shown only on the first retry. cnt goes from 1 to 4 with a
            // new check posted after each second, and when it reaches 5 the URL is cleared, a
            // denied toast is shown and the progress indicator is hidden.
            if(cnt == 0)
                viewModel?.showProgress(MultilangUtil.getMultiLang(R.string.loading))

            cnt++
            if(cnt < 5)
                sendEmptyMessageDelayed(what, 1000)
            else {
                permisssionUrl = ""
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.permission_denied))
                viewModel?.hideProgress()
            }
        }

        // Shares through the application context, because this Activity finishes right after.
        private fun onCloseShare(activity: VideoPlayerActivity) {
            StoreEventBus.onCloseDialog(0)
            VideoPlayerManager.getInstance().shareMsg(Veldaren.getInstance())
            activity.finish()
        }

    }

    /**
     * URL to open once the overlay permission has been granted.
     */
    var permisssionUrl = ""

    /**
     * Uses RESULT_REFRESH as the request code, so returning from the page calls toggleWindowLayout
     * in onActivityResult.
     */
    fun gotoWebPage(url: String, openPageType: String) {
        WebPageContents.openPage(this, url, openPageType, SET_REQUEST_CODE.RESULT_REFRESH.ordinal, PAGE_NO, onairNo)
    }

    /**
     * Opens the agreement screen with nation "SG" only when the overlay permission is already
     * held. Otherwise the permission screen opens and the GO_TERMS result brings control back here
     * through activityHandler.
     */
    fun gotoTerms() {
        if (checkOverLayPermission(SET_REQUEST_CODE.MANAGE_OVERLAY_PERMISSION_FOR_GO_TERMS.ordinal, "")) {
            toggleWindowLayout()
            StartActivityManager(this)
                .activity(RegistAgreementActivity::class.java)
                .putExtra("nation", "SG")
                .start()
        }
    }

    /**
     * For a different nation, a logged-in user is first registered as a linked member; the site
     * switch happens only when the reply passes QUtil.safeEqualYn, and otherwise the linked-nation
     * popup is shown. A user who is not logged in switches at once. For the same nation, the
     * default is stored only when none is set.
     */
    fun changeNation(nationCd: String) {

        Veldaren.getInstance().log.initShoppingTeet()

        try {
            if(!QUtil.safeEqual(nationCd, DeviceInfo.getNationCode())) {
                if (DeviceInfo.isLogin()) {

                    LoginManager(this)
                        .init(this)
                        .NationCd(nationCd)
                        .registerLinkedMember(this, "", "", "LOGIN", object : APIListener<String>() {
                            override fun inBackground(response: APIModel?): String {
                                if (response != null) {
                                    // A null reply, or a failed reply with code -2001, maps to
                                    // "N". Every other reply maps to "Y", including failures with
                                    // other codes.
                                    if (QUtil.safeEqual(response.successYN, "N") && response.resultCd != null && response.resultCd == -2001) {
                                        return "N"
                                    }
                                    return "Y"
                                }
                                return "N"
                            }

                            override fun onPostExcute(response: String?) {
                                if (!QUtil.safeEqualYn(response)) {
                                    linkedNationPopup!!.setCustomOnClickListener(View.OnClickListener {
                                        gotoTerms()
                                    })
                                    linkedNationPopup!!.visibility = View.VISIBLE
                                } else {
                                    DeviceInfo.setDefaultNationCd(nationCd)
                                    VeldarenAddrAPI.requestRegisterPushToken(this@VideoPlayerActivity, true)
                                    goMainActivity()
                                }
                            }
                        })
                } else {
                    DeviceInfo.setDefaultNationCd(nationCd)
                    VeldarenAddrAPI.requestRegisterPushToken(this, true)
                    goMainActivity()
                }
            } else {
                if (DeviceInfo.isEmptyDefaultNationCd())
                    DeviceInfo.setDefaultNationCd(nationCd)
            }
        }catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * isGoMain is set first so onDestroy does not run clearActivity again. Playback and the play
     * service stop before MainActivity is started with site-change extras and its static flags
     * set.
     */
    private fun goMainActivity() {
        try {
            //케스트 닫기
            VideoPlayerManager.getInstance().isGoMain = true;
            VideoPlayerManager.getInstance().stopPlayService();
            VideoPlayerManager.getInstance().stopPlay();
            clearActivity();
            finish();

            MainActivity.isDeferenceNation = true
            MainActivity.isGoHomeTab = true;
            StartActivityManager(this)
                .activity(MainActivity::class.java)
                .putExtra("reloadFragment", "Y")
                .putExtra("show_loading", true)
                .putExtra("change_site", true)
                .putExtra("scheme_info_param_site_change", true)
                .start();
        }catch (e:java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Number of overlay permission checks made so far.
     */
    var cnt = 0

    /**
     * cnt is reset so each returning permission result gets a new set of retries. Overlay results
     * are forwarded to activityHandler only on API 23 and above, where Settings.canDrawOverlays
     * exists.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        cnt = 0

        if (requestCode == SET_REQUEST_CODE.MANAGE_OVERLAY_PERMISSION_FOR_SHARE.ordinal) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activityHandler.sendEmptyMessage(SET_REQUEST_CODE.MANAGE_OVERLAY_PERMISSION_FOR_SHARE.ordinal)
            }
        }
        else if (requestCode == SET_REQUEST_CODE.MANAGE_OVERLAY_PERMISSION_FOR_GO_STORE.ordinal) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activityHandler.sendEmptyMessage(SET_REQUEST_CODE.MANAGE_OVERLAY_PERMISSION_FOR_GO_STORE.ordinal)
            }
        }
        else if (requestCode == SET_REQUEST_CODE.MANAGE_OVERLAY_PERMISSION_FOR_GO_WEB.ordinal) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activityHandler.sendEmptyMessage(SET_REQUEST_CODE.MANAGE_OVERLAY_PERMISSION_FOR_GO_WEB.ordinal)
            }
        }
        else if (requestCode == SET_REQUEST_CODE.MANAGE_OVERLAY_PERMISSION_FOR_GO_LOGIN.ordinal) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activityHandler.sendEmptyMessage(SET_REQUEST_CODE.MANAGE_OVERLAY_PERMISSION_FOR_GO_LOGIN.ordinal)
            }
        }
        else if (requestCode == SET_REQUEST_CODE.MANAGE_OVERLAY_PERMISSION_FOR_GO_TERMS.ordinal) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activityHandler.sendEmptyMessage(SET_REQUEST_CODE.MANAGE_OVERLAY_PERMISSION_FOR_GO_TERMS.ordinal)
            }
        }
        else if (requestCode == SET_REQUEST_CODE.RESULT_REFRESH.ordinal) {
            toggleWindowLayout()
        }
    }

    /**
     * backPress runs through the view's message queue, so it happens after any layout work already
     * queued on that view.
     */
    fun closeEventLayout() {
        if (eventLayout != null) {
            eventLayout!!.post {
                eventLayout!!.backPress(null)
            }
        }
    }

    fun checkOverLayPermission(requsetCode: Int): Boolean {
        return checkOverLayPermission(requsetCode, "")
    }

    /**
     * Stores url for the handler and returns true when the permission is already held or the API
     * level is below 23. Otherwise it opens the overlay settings for this package and returns
     * false, so the caller must wait for onActivityResult.
     */
    fun checkOverLayPermission(requsetCode: Int, url: String = ""): Boolean {
        permisssionUrl = url

        var isPlayService = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:${packageName}"))

                // The result arrives in onActivityResult
                startActivityForResult(
                    intent, requsetCode
                )

                isPlayService = false
            }
        }

        return isPlayService
    }


    /**
     * From full screen, playback leaves full screen at playerView's current position and this
     * screen finishes; if playerView is null, nothing happens. Otherwise full screen is entered at
     * position 0.
     */
    fun toggleWindowLayout() {
        if (VideoPlayerManager.getInstance().getIsFullScreen()) {
            if (playerView != null) {
                VideoPlayerManager.getInstance().setIsFullScreen(false, playerView!!.currentPos)
                finish()
            }
        } else
            VideoPlayerManager.getInstance().setIsFullScreen(true, 0)
    }

    /**
     * A back key release while the manager's text field has focus hides the keyboard and returns
     * false. Every other key, and back without focus, returns true.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            if (VideoPlayerManager.getInstance().editTextHasFocus()) {
                hideKeyboard()
                return false
            }
        }
        return true
    }

    /**
     * Gives other code the current measuring popup so it can be read or replaced.
     */
    fun getTemp(): PopupWindow? {
        return temp
    }

    fun setTemp(temp: PopupWindow?) {
        this.temp = temp
    }

    fun setLandScapeFullMode() {
    }

    /**
     * Intent extra keys and the page number used by this screen. PAGE_NO is sent with the access
     * log and passed to WebPageContents.openPage.
     */
    companion object {
        private const val TAG = "VideoPlayerActivity"
        const val LIVE_CAST_INFO = "live_cast_info"
        const val RETURN_PLAY = "return_play"
        private const val PAGE_NO = "4860"
        const val ONAIR_NO = "onair_no"
        const val VIDEO_SEEK_TIME = "seek_time"
        const val VIDEO_URL = "video_url"
    }

}
