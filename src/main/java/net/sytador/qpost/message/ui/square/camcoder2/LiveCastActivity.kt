/*
 * Runs the host side of a live cast, from camera preview through countdown and on-air publishing
 * to the end request. An SrsPublisher is built in initLayout, castStartSendApi asks the server for
 * an on-air session and stores its RTMP URL and numbers, and startOnair then pushes the camera to
 * that URL. One Handler, countDownHandler, sequences the timed steps by the ordinals of COUNT: the
 * five-step countdown, the record-start call, the on-air start, the 55/59/60-minute warnings, the
 * time blink, errors and the final end request. The livecastBroadcastingStatus field decides which
 * controls are enabled, whether the one-second timer counts and what pausing or going back does.
 * Room payloads passed to onReceivedMessage become chat items, counters, banners, goods and event
 * layouts, and finishOnair stops the publisher and posts END_ONAIR so the server hears about the
 * end once before the activity finishes.
 */
package net.sytador.qpost.message.ui.square.camcoder2

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import java.util.Date
import net.sytador.qpost.R
import net.sytador.qpost.databinding.CastButtonLayoutBinding
import net.sytador.qpost.databinding.CastGoodsItemBinding
import net.sytador.qpost.databinding.CastHeaderLayoutBinding
import net.sytador.qpost.databinding.CastMessageInputBinding
import net.sytador.qpost.databinding.CastMsgPinItemBinding
import net.sytador.qpost.databinding.LivecastBinding
import net.sytador.qpost.databinding.LivecastOnairBinding
import net.sytador.qpost.message.data.livesquare.BeforeVideoInfo
import net.sytador.qpost.message.data.livesquare.OnAirStartInfo
import net.sytador.qpost.message.listener.KeyboardListener
import net.sytador.qpost.message.ui.square.camcoder2.data.EventDetailData
import net.sytador.qpost.message.ui.square.camcoder2.data.LiveCastCoverData
import net.sytador.qpost.message.ui.square.camcoder2.data.MameQcountData
import net.sytador.qpost.message.ui.square.camcoder2.data.QuizSequenceData
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.video.camcoder.SrsEncodeHandler
import net.sytador.qpost.ui.video.camcoder.SrsPublisher
import net.sytador.qpost.ui.video.camcoder.SrsRecordHandler
import net.sytador.qpost.ui.video.camcoder.simplertmp.RtmpHandler
import net.sytador.qpost.ui.web.GoodsInfo
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import net.sytador.qpost.Veldaren
import net.sytador.qpost.data.VeldarenMyInfo
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo
import net.sytador.qpost.ui.custom.HeightProvider
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerManager
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.viewmodel.CastViewModel
import android.text.TextUtils
import com.bumptech.glide.Glide
import java.util.ArrayList
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.message.data.livesquare.SquareActionMessage
import net.sytador.qpost.message.data.livesquare.SquareDynamicMessage
import net.sytador.qpost.message.data.qms.MessageParser
import net.sytador.qpost.message.data.qms.MessageParser.MessageType
import net.sytador.qpost.util.MediaManager
import android.animation.LayoutTransition
import android.content.res.Configuration
import android.hardware.Camera
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import net.sytador.qpost.message.data.MessageInfo
import android.graphics.Point
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.CastBlockMemberInfo
import net.sytador.qpost.databinding.CastDialogAdditionalContentsBinding
import net.sytador.qpost.databinding.CastDialogPresentCouponBinding
import net.sytador.qpost.message.ui.square.camcoder2.data.CouponItemData
import net.sytador.qpost.message.ui.square.camcoder2.data.LiveCastBannerSettingData
import net.sytador.qpost.message.ui.square.camcoder2.data.PresentItemData
import net.sytador.qpost.server.APIManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.component.BasicButtonView
import net.sytador.qpost.ui.video.videoPlayerService.LiveCastBannerSettingItemAdapter
import android.view.ViewGroup
import net.sytador.qpost.databinding.CastDialogManageRecommendItemBinding
import net.sytador.qpost.ui.video.videoPlayerService.SwayAnimation
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.view.Surface
import java.util.Arrays
import net.sytador.qpost.data.PageInfo
import net.sytador.qpost.data.sharedPreference.CamcoderConf
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.message.data.MediaInfo
import android.graphics.Color
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import java.text.DecimalFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import android.util.TypedValue
import java.io.IOException
import java.net.SocketException
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.manager.QMessageManager
import net.sytador.qpost.ui.web.ItemPickerDataInfo
import net.sytador.qpost.viewmodel.WebViewModel

/**
 * The activity is its own listener for the publisher: the RtmpHandler, SrsRecordHandler and
 * SrsEncodeHandler created in initLayout all receive this instance, so connection, recording,
 * encoding and one-second timer events arrive at the override methods near the end of the class.
 */
@Suppress("LocalVariableName")
class LiveCastActivity : ViewModelActivity(), RtmpHandler.RtmpListener, SrsRecordHandler.SrsRecordListener,
    SrsEncodeHandler.SrsEncodeListener, KeyboardListener {

    /**
     * Read from the "cast_title" extra only when cast_pos is LIVE_BROADCASTING, and sent as the
     * title in that branch of the start request.
     */
    private var title: String? = null
    /**
     * Becomes true once more than 120 weak-network callbacks have arrived (see onNetworkWeak);
     * nothing in this class sets it back to false, and it is passed to the end request so a
     * warning toast follows a successful end.
     */
    private var netWorkWeak: Boolean = false
    /**
     * Counts weak-network callbacks; reset to 0 by onNetworkResume and whenever it passes 120.
     */
    private var networkWeakCount = 0; //네트워크가 안좋은 횟수

    /**
     * Holds the first three pipe-separated parts of the store_room_no extra once onCreate has
     * parsed it; every room key sent to the server starts from this value.
     */
    private var squareRoomNo: String = ""
    /**
     * Set from the server's start response. The JvmName on the generated getter keeps it from
     * clashing with the explicit getOnairNo below, which Java callers use.
     */
    var onairNo: String? = null
        @JvmName("onairNoValue") get
        private set
    fun getOnairNo(): String? = onairNo
    /**
     * Taken from the "onair_no" extra and sent as the second argument of each start request
     * variant.
     */
    private var preOnAirNo: String = ""

    private var previewSettingDate: Date? = null
    //퀴즈 리스트
    var quizDataList: java.util.ArrayList<QuizSequenceData>? = null
    var mameQCnt: MameQcountData? = null
    var eventDetail: EventDetailData? = EventDetailData()
    /**
     * The target fields default to an empty nation and language, gender "A" and an age range of 0
     * to 100; onCreate replaces each one that the intent carries, and all of them go into every
     * start request variant.
     */
    var target_ship_nation_cd: String = ""
    var target_lang_cd: String = ""
    var target_gender: String = "A"
    var target_from_age: Int = 0
    var target_to_age: Int = 100
    /**
     * Defaults to "0" unless the "disp_pay_tid" extra is present; passed unchanged to the start
     * request.
     */
    var disp_pay_tid: String = "0"
    /**
     * When true, and the cast is not a community one, the end request uses squareRoomNo alone as
     * the room key, without a room sequence suffix.
     */
    private var isCrew: Boolean = false //권한있는 유저

    /**
     * Set from the EVENT_ONOFF extra. When true, onCreate reads the event extras, the
     * LIVE_BROADCASTING start request carries them, and startOnair builds an EventDetailData so
     * the goal layout appears.
     */
    var eventOnoff: Boolean = false

    /**
     * Holds the HeightProvider popup made by checkKeyboardHeight; it is dismissed after its first
     * height report and again in onDestroy if still showing.
     */
    var temp: PopupWindow? = null

    /**
     * SETTING is set by finishOnair before the end request, CHECK_VIEW while the ready sheet is
     * up, TEST_CAST is the starting value, and ONAIR is set by castOnAirSendApi or by a
     * CAST_ACTION message whose bstate is "1". Only ONAIR advances timeOnair.
     */
    enum class LIVECAST_BROADCASTING_STATUS {
        SETTING,
        CHECK_VIEW,
        TEST_CAST,
        COUNTDOWN,
        ONAIR;
    }

    var eventTid: String = "" // 이벤트 트랜잭션 id
    var eventForPerson: String = "" // 이벤트 대상 (지잉지명)
    var eventTargetNumber: String = "" // 이벤트 대상 수량

    /**
     * True when the fourth part of store_room_no is not "DEFAULT". It switches the room key to
     * squareRoomNo|buddySeq, forces an unpublished end flag and limits the end popup to the single
     * "just end" choice.
     */
    var isCommunity: Boolean = false

    // 라방 버튼 컨트롤을 위한 현재 상태 보관하기 위한 변수 (설정, 시청자 보기, 테스트 방송, 카운트다운, 방송 중)
    @JvmField
    var livecastBroadcastingStatus: LIVECAST_BROADCASTING_STATUS = LIVECAST_BROADCASTING_STATUS.TEST_CAST
    fun setLivecastBroadcastingStatus(status: LIVECAST_BROADCASTING_STATUS) {
        livecastBroadcastingStatus = status
    }

    var buddySeq: String = "" // 크루팩 seq No
    @JvmField
    var isLastMsgVisible: Boolean = true
    /**
     * True while the chat list is scrolled to its last item. New messages then auto-scroll;
     * otherwise the view model shows the "go to last message" button.
     */
    fun setLastMsgVisible(visible: Boolean) {
        isLastMsgVisible = visible
    }

    /**
     * From the "select_quiz_seq" extra; only the LIVE_BROADCASTING start request sends it.
     */
    var quizSeqNo: String = ""

    /**
     * Message.what carries the ordinal of one of these entries, and handleMessage compares against
     * the same ordinals, so senders must always pass .ordinal and never a literal number.
     */
    enum class COUNT {
        START_ONAIR_API,
        START_COUNT_DOWN, //카운트 다운 시작 신호
        START_ONAIR, // 방송 시작 신호
        STOP_ONAIR, // 방송 종료 신호 후 API CALL
        STOP_ONAIR_TIMEOUT, // 방송 종료 API 요청한 후 카운트 전달
        ONAIR_55_MINUTE, // 55분 종료시간 팝업
        ONAIR_59_MINUTE, // 59분 종료시간 팝업
        ONAIR_60_MINUTE, // 60분 종료시간 팝업
        BLINK_TIME, // 5초 지나고 방송시간 블링크
        ERROR,  // 에러
        END_ONAIR // 방송 종료 후 넘어가기
    }

    var hlsType = "";
    var lsyn: String = "Y"        // 가로 보기 사용 유무
    var flyn: String = "Y"        // 전면 카메라 전환 유무
    var qfyn: String = "N"        // 플래쉬 사용 유무
    var livecastViewYn: String = "Y"        // 댓글창 보기 유무

    /**
     * Set in castStartSendApi from the display rotation (0 or 180 give true, 90 or 270 give
     * false). It decides whether width and height are swapped in the start request, the end media
     * info and the publisher output, and whether dialogs get a fractional width.
     */
    var video_portrait: Boolean = true
    /**
     * Room sequence returned by the start response. "DEFAULT" means no suffix: chat matching and
     * the end request then use squareRoomNo alone.
     */
    private var roomSeq: String = ""
    var youtubeUrl = ""
    var facebookUrl = ""
    /**
     * Assigning a new list re-renders the goods strip through the setter. clear(), addAll() and
     * remove() on the same list do not pass through the setter, so the code that mutates it calls
     * setGoodsImageLayout or the dialog listener itself.
     */
    var recommendGoodsList = ArrayList<GoodsInfo>()
        @JvmName("recommendGoodsListValue") get
        @JvmName("recommendGoodsListValue") set(value) {
            field = value
            setGoodsImageLayout()
        }
    /**
     * Explicit accessors with fixed JVM names; the property's own getter and setter are renamed
     * above so these signatures do not collide.
     */
    fun getRecommendGoodsList(): ArrayList<GoodsInfo> = recommendGoodsList
    fun getRecommendListSize(): Int = recommendGoodsList.size
    fun setRecommendGoodsList(list: ArrayList<GoodsInfo>) {
        recommendGoodsList = list
    }
    /**
     * Snapshot taken just before the manage-recommended sheet opens. If that sheet is cancelled,
     * recommendGoodsList is rebuilt from this copy and the copy is cleared.
     */
    var tempRecommendGoodsList: ArrayList<GoodsInfo> = ArrayList()
    /**
     * The bottom sheets are kept in fields so closeBottomDialogInOwner can dismiss whichever one
     * is showing when an event message arrives.
     */
    var recommendBottomSheetDialog: CustomBottomSheetDialog? = null

    var settingBottomSheetDialog: CustomBottomSheetDialog? = null
    var giftCouponBottomSheetDialog: CustomBottomSheetDialog? = null
    var giftMameqBottomSheetDialog: CustomBottomSheetDialog? = null

    @JvmField
    var onAirStartInfo: OnAirStartInfo? = null
    fun getOnAirStartInfo(): OnAirStartInfo? = onAirStartInfo
    /**
     * Filled from the "image_url" extra; its url is sent as the cover image in the
     * LIVE_BROADCASTING start request.
     */
    var coverImageInOnAir: LiveCastCoverData = LiveCastCoverData()

    /**
     * Must be non-null whenever LIVECAST_POSITION is the ADD_LIVE_BROADCASTING index, because both
     * the start and the end request dereference it with !!.
     */
    var beforeVideoInfo: BeforeVideoInfo? = null


    lateinit var binding: LivecastBinding

    /**
     * Publish target taken from the start response, or built from the "livecast_url" preference in
     * developer mode; startOnair does nothing while it is empty.
     */
    private var rtmpUrl: String? = null
    /**
     * Created in initLayout, which onCreate calls; most uses assert it with !!, so publisher calls
     * must not run before initLayout.
     */
    private var mPublisher: SrsPublisher? = null
    /**
     * Counts touch events that are neither down nor up during one gesture; once it exceeds 4 the
     * gesture no longer counts as a tap that toggles the keyboard.
     */
    var isTouchMoveCnt: Int = 0

    /**
     * One-shot guard: the first end request sets it, and any later call returns at once, so the
     * server is told about the end only once.
     */
    var isCallServerFinishOnair = false
    /**
     * Last keyboard height reported by HeightProvider; used as the bottom margin of the message
     * input so it sits just above the keyboard.
     */
    var keyboardHeight: Int = 0

    var viewerCnt: Int = 0

    @JvmField
    var timeOnair: Int = 0
    fun getTimeOnair(): Int = timeOnair

    /**
     * All of these bindings are lateinit and are assigned in onCreate before initLayout; touching
     * any of them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var castHeaderBinding: CastHeaderLayoutBinding
    lateinit var messageInputBinding: CastMessageInputBinding
    lateinit var castMsgPinItemBinding: CastMsgPinItemBinding
    lateinit var onairLayoutBinding: LivecastOnairBinding
    lateinit var castGoodsItemBiding: CastGoodsItemBinding
    lateinit var bottomBtnBinding: CastButtonLayoutBinding
    /**
     * True when the signed-in user is a seller. Sellers get the coupon button in the bottom bar
     * and keep the coupon count in the header.
     */
    var isSellerYn: Boolean = false // 셀러회원 여부 체크

    /**
     * Index into settingView: 0 is LIVE_BROADCASTING, 1 PREVIEW_SETTING and 2
     * ADD_LIVE_BROADCASTING. It chooses the start request variant and whether the end request adds
     * the earlier video's play time.
     */
    var LIVECAST_POSITION: Int = settingView.indexOf(LIVE_BROADCASTING);


    private var imm: InputMethodManager? = null //키보드

    var previewTime = ""
    /**
     * Copied from the developer-mode livecast limit switch. When true, the warnings and the forced
     * end arrive after 10, 30 and 60 seconds instead of 55, 59 and 60 minutes.
     */
    private var isTest: Boolean = false //테스트 여부
    @JvmField
    var isKeyboardShow: Boolean = false  // 키보드가 활성화되어 있는지 체크
    fun isKeyboardShow(): Boolean = isKeyboardShow

    /**
     * The goods picker overlay added over the root view. While it exists, back removes it and
     * reopens the manage-recommended sheet.
     */
    internal var webView: LiveCastWebView? = null

    /**
     * These flags stop a second gift or coupon request while one is in flight; each is cleared
     * only in its request's onPostExcute.
     */
    var isOpeningCoupon = false
    var isOpeningMameq = false

    var isTouchDown = false
    /**
     * Built once with this activity and reused every time the manage-recommended sheet binds;
     * replaceable through setRecommendAdapter.
     */
    internal var recommendAdapter: LiveCastGoodsAdapter = LiveCastGoodsAdapter(this);

    /**
     * Starting value of the countdown. Each START_COUNT_DOWN tick shows the value and lowers it,
     * so the screen reads 5, 4, 3, 2, 1 before the on-air request is sent.
     */
    private var countDown: Int = 5

    var isCheckHeightPort: Boolean = false
    var isCheckHeightLand: Boolean = false //방송 중 상태에서 키보드 열렸는지 확인용



    // Drives the countdown before going on air and the timed steps while on air
    private var countDownHandler: Handler = @SuppressLint("HandlerLeak")
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so every branch below may touch views directly.
     */
    object : Handler() {
        override fun handleMessage(msg: Message) {
            Log.i(TAG, "countDownHandler msg = "+msg.what);

            // Last step of the countdown: castOnAirSendApi sets the status to ONAIR and asks the
            // server to start recording.
            if (msg.what == COUNT.START_ONAIR_API.ordinal) {

                castOnAirSendApi();

            } else if (msg.what == COUNT.START_COUNT_DOWN.ordinal) {

                // Countdown trace with countDown at 5: the first tick shows "5" and leaves 4, then
                // ticks one second apart show 4, 3, 2 and 1. After "1" the value is 0, so no
                // further tick is queued and START_ONAIR_API follows a second later.
                startCountDownLayout()
                viewModel.hideProgress()

                if (countDown >= 1) {
                    binding.countText.text = countDown.toString()

                    countDown--
                    if (countDown < 1) {
                        // Drops any queued countdown tick so an extra START_COUNT_DOWN cannot
                        // restart the display after it has reached zero.
                        removeMessages(COUNT.START_COUNT_DOWN.ordinal)
                        sendEmptyMessageDelayed(COUNT.START_ONAIR_API.ordinal, 1000)
                    } else {
                        sendEmptyMessageDelayed(COUNT.START_COUNT_DOWN.ordinal, 1000)
                    }
                }
            } else if (msg.what == COUNT.START_ONAIR.ordinal) {
                // START_ONAIR is sent by castStartSendApi after a successful start response. The
                // exit button is enabled here even when onAirStartInfo is null and publishing does
                // not start.
                if (getOnAirStartInfo() != null) {
                    startOnair()
                }
                castHeaderBinding.exitPlayer.isEnabled = true;
            } else if (msg.what == COUNT.STOP_ONAIR.ordinal) {
                // Manual end request from the exit button: the end sheet offers the normal
                // choices.
                showEndPopup(false)
            } else if (msg.what == COUNT.STOP_ONAIR_TIMEOUT.ordinal) {
                // Time-limit end: the sheet shown is the over-an-hour variant, whose cancel still
                // ends the cast.
                showEndPopup(true)
            } else if (msg.what == COUNT.ONAIR_55_MINUTE.ordinal) {
                // The toast states the time left: "5" plus the localised word for minutes at the
                // 55-minute mark, and "1" at 59 minutes.
                ToastUtil.showToastLiveCastMessage("5" + MultilangUtil.getMultiLang(R.string.minutes))
            } else if (msg.what == COUNT.ONAIR_59_MINUTE.ordinal) {
                ToastUtil.showToastLiveCastMessage("1" + MultilangUtil.getMultiLang(R.string.minutes))
                // Starts the blink loop. BLINK_TIME queues itself again every 500 ms, so the time
                // text flashes red until the 60-minute step removes the pending message.
                sendEmptyMessage(COUNT.BLINK_TIME.ordinal)
            } else if (msg.what == COUNT.ONAIR_60_MINUTE.ordinal) {
                // At the limit the stream and local recording stop first, then the timeout sheet
                // is queued and the blinking is cancelled.
                mPublisher!!.stopPublish()
                mPublisher!!.stopRecord()
                sendEmptyMessage(COUNT.STOP_ONAIR_TIMEOUT.ordinal)
                removeMessages(COUNT.BLINK_TIME.ordinal)
            } else if (msg.what == COUNT.BLINK_TIME.ordinal) {
                blinkTimeLayout()
                sendEmptyMessageDelayed(COUNT.BLINK_TIME.ordinal, 500)
            } else if (msg.what == COUNT.ERROR.ordinal) {
                //네트워크 에러
                viewModel.hideProgress()
                // An ERROR stops any running countdown, tells the user the RTMP connection failed
                // and closes the activity without an end request.
                removeMessages(COUNT.START_COUNT_DOWN.ordinal)
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_connet_rtmp))
                finish()
            }else if (msg.what == COUNT.END_ONAIR.ordinal) {
                // obj carries the end flag string chosen in finishOnair ("END_BANNER",
                // "END_UPLOAD" or "END_NONE").
                requestToServerSetLiveForumOnAirEnd(msg.obj as String,
                    getTimeOnair().toLong(), getOnairNo(), netWorkWeak)
            }
        }
    }

    /**
     * Set to a ManageRecommendWebListener when the goods picker opens. changeItem runs after the
     * recommended list is replaced or shortened, and removeWebView runs when the goods layout's
     * close button is tapped.
     */
    interface CastRecommendItemDialogListener {
        fun changeItem();
        fun removeWebView();
    }

    private var castRecommendItemDialogListener: CastRecommendItemDialogListener? = null


    companion object {

        private val TAG = "LiveCastActivity"
        private val PAGE_NO = "4859"

        /**
         * Intent extra keys; onCreate reads the same strings as literals, so a renamed constant
         * must be renamed there as well.
         */
        const val IMAGE_URL: String = "image_url"
        const val BEFORE_VIDEO: String = "before_video"
        const val PREVIEW_TIME: String = "preview_time"    //공개설정시간
        const val YOUTUBE_URL: String = "youtube_url"
        const val FACEBOOK_URL: String = "facebook_url"
        const val RECOMMEND_GOODS: String = "recommend_goods"
        /**
         * Same limit as the 20 used in showManageRecommended to work out how many goods the picker
         * may still add.
         */
        const val MAX_GOODS_SIZE: Int = 20
        const val CAST_POS: String = "cast_pos"
        const val CAST_TITLE: String = "cast_title"
        const val onAirNo: String = "onair_no"
        const val DISP_PAY_TID: String = "disp_pay_tid"
        const val MSG_MY_FELLOW: String = "msg_my_fellow"
        const val MSG_Q_FRIEND: String = "msg_q_friend"
        const val IS_CREW: String = "isCrew"
        const val STORE_ROOM_NO: String = "store_room_no"
        const val SELECT_QUIZ_SEQ: String = "select_quiz_seq"
        const val IS_LIVE_CAST_NON_START_CLOSE: String = "is_live_cast_non_start_close"
        /**
         * The three position names; their order in settingView gives the LIVECAST_POSITION indices
         * 0, 1 and 2.
         */
        var LIVE_BROADCASTING: String = "live_broadcasting"
        var PREVIEW_SETTING: String = "preview_setting"
        var ADD_LIVE_BROADCASTING: String = "add_live_broadcasting"

        var settingView = ArrayList(
            mutableListOf<String>(LIVE_BROADCASTING,
                PREVIEW_SETTING, ADD_LIVE_BROADCASTING)
        )
    }

    /**
     * Order matters: bindings are taken from the inflated layout first, then initLayout builds the
     * publisher and the bottom bar, and only after that are the intent extras read, some of which
     * open the ready sheet or redraw the goods strip.
     */
    override fun onCreate() {
        // Keeps the screen on for the whole cast so the display does not sleep while publishing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setLayout(R.layout.livecast, CastViewModel::class.java)

        // setLayout inflates the layout and creates the CastViewModel; viewBinding is only valid
        // after that call.
        binding = viewBinding as LivecastBinding

        onairLayoutBinding = binding.onairLayout
        castHeaderBinding = binding.castHeaderLayout
        bottomBtnBinding = onairLayoutBinding.bottomBtnLayout
        messageInputBinding = onairLayoutBinding.keyboardLayout
        castGoodsItemBiding = onairLayoutBinding.castGoodsContainer
        castMsgPinItemBinding = onairLayoutBinding.pinMsgLayout

        setListView(onairLayoutBinding.listView)
        onairLayoutBinding.lifecycleOwner = this

        onairLayoutBinding.executePendingBindings()

        // Resets shared VideoPlayerManager state before the cast starts.
        initVideoManager()

        // Example: "a|b|c|42" gives isCommunity true, buddySeq "42" and squareRoomNo "a|b|c";
        // "a|b|c|DEFAULT" only trims the room to "a|b|c". A key with any other number of parts is
        // kept whole.
        if (intent.hasExtra("store_room_no")) {
            squareRoomNo = intent.getStringExtra("store_room_no")!!
            val arr = squareRoomNo.split("\\|".toRegex())
                    .toTypedArray()
            if (arr.size == 4) {
                if (!QUtil.safeEqual(arr[3], "DEFAULT")) {
                    isCommunity = true
                    buddySeq = arr[3]
                }
                squareRoomNo = arr[0] + "|" + arr[1] + "|" + arr[2]
            }
            (viewModel as CastViewModel).storeRoomNo = squareRoomNo
        }
        if (intent.hasExtra("onair_no")) {
            preOnAirNo = intent.getStringExtra("onair_no")!!
        }
        if (intent.hasExtra("isCrew")) {
            isCrew = intent.getBooleanExtra("isCrew", false)
        }

        imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        // When the developer limit switch is on, the time limits in timerOneSec shrink to seconds.
        isTest = DeveloperModeInfo.instance.sharedModel.isLivecastLimitOnOff

        val myInfo: VeldarenMyInfo? = Veldaren.getInstance().myInfo
        if (myInfo != null && myInfo.sellerYn) {
            isSellerYn = true
        }

        // Camera id 0 and firstSet true: the position resets to LIVE_BROADCASTING and the bottom
        // bar is built but hidden until the cast is ready.
        initLayout(true, 0)

        // Fellow messages default to on and Q-friend messages to off; if both end up off,
        // livecastViewYn becomes "N" and is sent with the recommended goods.
        val isFlyn = intent.getBooleanExtra("msg_my_fellow", true)
        val isQfyn = intent.getBooleanExtra("msg_q_friend", false)
        flyn = if (isFlyn) "Y" else "N"
        qfyn = if (isQfyn) "Y" else "N"

        if (!isFlyn && !isQfyn) {
            livecastViewYn = "N"
        }
        if (intent.hasExtra("disp_pay_tid")) {
            disp_pay_tid = intent.getStringExtra("disp_pay_tid")!!
        }
        if (intent.hasExtra("youtube_url")) {
            youtubeUrl = intent.getStringExtra("youtube_url")!!
        }
        if (intent.hasExtra("facebook_url")) {
            facebookUrl = intent.getStringExtra("facebook_url")!!
        }
        if (intent.hasExtra("preview_time")) {
            previewTime = intent.getStringExtra("preview_time")!!
        }
        // If the extra is not a list of GoodsInfo the cast throws and the exception is swallowed,
        // leaving the list empty. On success the setter redraws the goods strip at once.
        if (intent.hasExtra("recommend_goods")) {
            try {
                setRecommendGoodsList(intent.getSerializableExtra("recommend_goods") as ArrayList<GoodsInfo>)
            } catch (e: Exception) {
            }
        }
        if (intent.hasExtra("select_quiz_seq")) {
            quizSeqNo = intent.getStringExtra("select_quiz_seq")!!
        }

        // The three event values are read only when the switch is on; prefixing "" turns the
        // nullable extras into non-null Strings.
        if (intent.hasExtra("EVENT_ONOFF")) {
            eventOnoff = intent.getBooleanExtra("EVENT_ONOFF", false)
            if (eventOnoff) {
                eventTid = "" + intent.getStringExtra("EVENT_TID")
                eventForPerson = "" + intent.getStringExtra("EVENT_FOR_PERSON")
                eventTargetNumber = "" + intent.getStringExtra("EVENT_TARGET_NUM")
            }
        }

        if (intent.hasExtra("image_url")) {
            coverImageInOnAir.setUrl(intent.getStringExtra("image_url"), LiveCastCoverData.state.UPLOAED, false, "")
        }

        // Both known positions open the ready sheet; any other cast_pos value leaves the position
        // at LIVE_BROADCASTING from initLayout and opens no sheet.
        if (intent.hasExtra("cast_pos")) {
            if (QUtil.safeEqual(intent.getStringExtra("cast_pos"), LIVE_BROADCASTING)) {
                LIVECAST_POSITION = settingView.indexOf(LIVE_BROADCASTING)
                title = intent.getStringExtra("cast_title")
                showReadyLayout(false)
            } else if (QUtil.safeEqual(intent.getStringExtra("cast_pos"), PREVIEW_SETTING)) {
                LIVECAST_POSITION = settingView.indexOf(PREVIEW_SETTING)
                showReadyLayout(false)
            }
        }
        if (intent.hasExtra("target_ship_nation_cd")) {
            target_ship_nation_cd = "${intent.getStringExtra("target_ship_nation_cd")}"
        }
        if (intent.hasExtra("target_lang_cd")) {
            target_lang_cd = "${intent.getStringExtra("target_lang_cd")}"
        }
        if (intent.hasExtra("target_gender")) {
            target_gender = "${intent.getStringExtra("target_gender")}"
        }
        if (intent.hasExtra("target_from_age")) {
            target_from_age = intent.getIntExtra("target_from_age", 0)
        }
        if (intent.hasExtra("target_to_age")) {
            target_to_age = intent.getIntExtra("target_to_age", 100)
        }
    }

    /**
     * Puts the shared player manager into a known state before the cast: quiz sequence "0",
     * survival answer true, and the QCoin wallet set.
     */
    fun initVideoManager() {
        VideoPlayerManager.getInstance().setQuizSeq("0")
        VideoPlayerManager.getInstance().setSurvivalCorrentAnswer(true)
        VideoPlayerManager.getInstance().setQCoinWallet()
    }


    /**
     * 하단 버튼 레이아웃 초기화
     * isShow 값에 따라 레이아웃 노출 여부를 설정
     * 하단 버튼은 '방송 중', '테스트 방송' 상태에서만 활성화
     */
    private fun initBottomLayout(isShow: Boolean) {
        // Controls are enabled only while the status is ONAIR or TEST_CAST; isShow separately
        // decides whether the whole bar is visible, so the bar can be visible with every control
        // disabled.
        val root = bottomBtnBinding.root
        if (livecastBroadcastingStatus == LIVECAST_BROADCASTING_STATUS.ONAIR || livecastBroadcastingStatus == LIVECAST_BROADCASTING_STATUS.TEST_CAST) {
            initKeyboardLayout(true)
            initCamChangeLayout(true)
            initRecBtnLayout(true)
            initBottomBtnLayout(true)
        } else {
            initKeyboardLayout(false)
            initCamChangeLayout(false)
            initRecBtnLayout(false)
            initBottomBtnLayout(false)
        }
        if (isShow) {
            root.visibility = View.VISIBLE
        } else {
            root.visibility = View.GONE
        }
    }


    /** 방송 설정 레이아웃 */
    private fun initLayout(firstSet: Boolean, cameraId: Int) {
        // A tap on the dim overlay closes the keyboard only when it is open.
        binding.alphaView.setOnClickListener {
            if (isKeyboardShow)
                hiddenKeyboard()
        }
        // A new publisher is built on every call. Each handler receives this activity, so RTMP,
        // recording and encoder events are routed to the listener methods of this class.
        mPublisher = SrsPublisher(binding.glsurfaceviewCamera)
        mPublisher!!.setEncodeHandler(SrsEncodeHandler(this))
        mPublisher!!.setRtmpHandler(RtmpHandler(this))
        mPublisher!!.setRecordHandler(SrsRecordHandler(this))
        //세로_해상도 설정
        mPublisher!!.setPreviewResolution(1280, 720)
        //녹화_해상도 설정
        mPublisher!!.setOutputResolution(720, 1280)
        // Starts in HD mode; startOnair later switches to smooth mode just before publishing.
        mPublisher!!.setVideoHDMode()
        //카메라 switchCameraFace
        mPublisher!!.switchCameraFace(cameraId)
        //최초 방송 설정, 두번째는 방송 중
        if (firstSet) LIVECAST_POSITION = settingView.indexOf(LIVE_BROADCASTING)

        //최초 방송 설정, 두번째는 방송 중
        if (firstSet) this.initBottomLayout(false)
        else this.initBottomLayout(true)

    }

    /**
     * Reads the platform's status_bar_height dimension; returns 0 when the resource id is not
     * found.
     */
    fun getStatusBarHeight(): Int {
        val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) {
            resources.getDimensionPixelSize(resId)
        } else 0
    }


    /** WindowSoftInputMode/adjustResize */
    fun checkKeyboardHeight() {
        // HeightProvider reports the keyboard height once. The input then gets that bottom margin,
        // the message layout switches to its keyboard state and the measuring popup is dismissed.
        this.temp = HeightProvider(this).init().setHeightListener { height ->
            keyboardHeight = height
            var params: RelativeLayout.LayoutParams =
                messageInputBinding.root.layoutParams as RelativeLayout.LayoutParams
            params.bottomMargin = keyboardHeight
            messageInputBinding.root.layoutParams = params
            messageInputBinding.root.visibility = View.VISIBLE
            this.setOnKeyboardMsgLayout(true)
            this.temp!!.dismiss()
        }
    }

    /** 가이드 메세지 레이아웃
     * 0: back, 1: view, 2: write message, 3: text to speach, 4: hamburger menu
     * */
    private var BOTTOM_POSITION = 2

    /**
     * Registers the dynamic message callback before the base class registration. A
     * STOP_BROADCASTING message runs on the UI thread: it logs the viewer count, ends the cast
     * unpublished and then captures a thumbnail.
     */
    override fun registReceiver() {
        messageManager.setDynamicMessageCallBack { msg ->
            if (QUtil.isBlankString(msg)) {

            } else if (QUtil.safeEqual(msg, "SETTING_VOL_UPDOWN")) {
                if (LIVECAST_POSITION == settingView.indexOf(PREVIEW_SETTING)) {
                }
            } else if (QUtil.safeEqual(msg, Const.STOP_BROADCASTING)) {
                runOnUiThread {
                    sendVideoChatRecord(castHeaderBinding.viewText, "stay_time_in_channel")
                    handleStopCast()
                    getThumbnail()
                }
            }
        }

        super.registReceiver()
    }

    /**
     * Parses one payload and routes it by MessageType; a payload with no type returns at once.
     * Every typed message first marks the event layout as owned by the host, and view changes are
     * posted through sendPost. Each parse step catches its own exceptions, so a bad payload is
     * dropped without affecting later ones.
     */
    private fun onReceivedMessage(activity: LiveCastActivity, payloadData: String?) {
        try {
            payloadData?.let { data ->
                try {
                    val msgType: MessageType = MessageParser().message(data).messageType
                            ?: return
                    activity.binding.eventLayout.setIsOwner(true)
                    when (msgType) {
                        // Counter update: viewer and like counts go to the header, then MameQ,
                        // quiz-answer and coupon counts. A number that fails to parse is dropped
                        // by the catch.
                        MessageType.CAST_CNT -> {
                            val myCastRoomCntInfo = SquareActionMessage().get(data)
                                    ?: return

                            try {
                                val viewerCnt = myCastRoomCntInfo.viewer
                                val likeCnt = myCastRoomCntInfo.like
                                setViewLikeCnt(viewerCnt, likeCnt)

                                setViewHeaderCnt(myCastRoomCntInfo.mameq, myCastRoomCntInfo.quiz_ans, myCastRoomCntInfo.coupon)
                            } catch (e: Exception) {
                            }
                        }

                        MessageType.CAST_ACTION -> {
                            try {
                                val squareActionMessage = SquareActionMessage().get(data)
                                squareActionMessage?.let { it ->
                                    if (QUtil.safeEqual(it.bstate, "1"))
                                        sendPost {
                                            binding.countLayout.visibility = View.GONE
                                            activity.livecastBroadcastingStatus = LIVECAST_BROADCASTING_STATUS.ONAIR

                                            initCastType()
                                        }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            // An action message may also carry a gift to show in the chat list
                            try {
                                val squareDynamicMessage = SquareDynamicMessage().get(data)
                                // An empty gift image URL means the action carries no gift and
                                // nothing is added to the chat.
                                if (!TextUtils.isEmpty(squareDynamicMessage.giftImgUrl)) {
                                    sendPost {
                                        val messageInfo = squareDynamicMessage.messageInfo
                                        messageInfo.giftImgUrl = squareDynamicMessage.giftImgUrl
                                        (viewModel as CastViewModel).addItem(messageInfo)

                                        if (isLastMsgVisible) {
                                            scrollToLastPosition()
                                        } else {
                                            (viewModel as CastViewModel).goLastMsgBtnVisible(true)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // The server replaced the recommended goods: the list is rebuilt from the
                        // message items, field by field, and assigning it through the setter
                        // already redraws the strip, so the extra call redraws it again.
                        MessageType.CAST_GOODS -> {
                            Log.e("LiveCastActivity", "ACTION_NEW_LIVEFORUM_ONAIR_RECOMMEND_GOODS  $msgType")
                            sendPost {
                                val squareActionMessage = SquareActionMessage().get(data)

                                val goodsList = ArrayList<GoodsInfo>()
                                for (item in squareActionMessage.items) {
                                    val goodsInfo = GoodsInfo()
                                    goodsInfo.auctionNo = item.auctionNo
                                    goodsInfo.gdImg = item.imgPath
                                    goodsInfo.gdNm = item.gdNm
                                    goodsInfo.gdNo = item.gdNo
                                    goodsInfo.gdUrl = item.gdUrl
                                    goodsInfo.price = item.price
                                    goodsList.add(goodsInfo)
                                }

                                recommendGoodsList = goodsList

                                setGoodsImageLayout()
                            }
                        }

                        MessageType.MESSAGE -> {
                            val newMessage = SquareDynamicMessage().get(data)

                            // Example: squareRoomNo "a|b|c" with roomSeq "7" gives "a|b|c|7"; with
                            // roomSeq "DEFAULT" it stays "a|b|c". Only messages for that room are
                            // shown.
                            var checkRoom = if (QUtil.safeEqual(activity.roomSeq, "DEFAULT"))
                                activity.squareRoomNo
                            else
                                "${activity.squareRoomNo}|${activity.roomSeq}"

                            if (newMessage?.messageInfo != null
                                    && QUtil.safeEqual(newMessage.messageInfo.room_no, checkRoom)) {
                                // A message is shown only if its number has not been seen by the
                                // message manager, and it is either public or privately addressed
                                // to this device's user.
                                if ((!messageManager.duplicateCheckMap.containsKey(newMessage.messageNo))
                                        && (!QUtil.safeEqualYn(newMessage.private_yn)
                                                || QUtil.safeEqual(newMessage.private_rcvq, DeviceInfo.getUserQid()))) {
                                    val messageInfo = newMessage.messageInfo

                                    sendPost {
                                        // Only received messages are added here; sendMessage
                                        // already adds the host's own messages locally.
                                        if (messageInfo.isReceive) {
                                            (viewModel as CastViewModel).addItem(messageInfo)

                                            if (isLastMsgVisible) {
                                                scrollToLastPosition()
                                            } else {
                                                (viewModel as CastViewModel).goLastMsgBtnVisible(true)
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // A goal message closes the host's open sheets, shows the event result,
                        // and replaces eventDetail with a fresh object whose isDoingEvent is
                        // false, which hides the goal layout.
                        MessageType.CAST_GOAL_MSG -> {
                            Log.i("LiveCastActivity", "CAST_GOAL_MSG")
                            sendPost {
                                try {
                                    val message = SquareDynamicMessage().get(data)
                                    activity.closeBottomDialogInOwner()
                                    binding.eventLayout.init(onairNo, message, msgType)

                                    eventDetail = null
                                    eventDetail = EventDetailData()
                                    eventDetail?.isDoingEvent = false
                                    setGoalEventLayoutVisible()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        MessageType.CAST_QUIZ -> {
                            sendPost {
                                try {
                                    // The keyboard is closed first so the quiz layout is not
                                    // covered.
                                    hiddenKeyboard()

                                    val message = SquareDynamicMessage().get(data)
                                    activity.closeBottomDialogInOwner()
                                    binding.eventLayout.init(onairNo, message, msgType)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        // Quiz end: after the result is shown, the quiz header button hides and
                        // the profile status icon goes back to the live image.
                        MessageType.CAST_QUIZ_END -> {
                            sendPost {
                                try {
                                    val message = SquareDynamicMessage().get(data)
                                    activity.closeBottomDialogInOwner()
                                    binding.eventLayout.init(onairNo, message, msgType)

                                    setQuizLayoutVisible(false)
                                } catch (e: Exception) {
                                }
                            }
                        }

                        // A quiz sequence message only brings back the quiz button in the header.
                        MessageType.CAST_SEQ -> {
                            sendPost {
                                try {
                                    setQuizLayoutVisible(true)
                                } catch (e: Exception) {
                                }
                            }
                        }

                        MessageType.CAST_COUPON -> {
                            Log.i("LiveCastActivity", "CAST_COUPON")
                            sendPost {
                                try {
                                    hiddenKeyboard()

                                    val message = SquareDynamicMessage().get(data)

                                    activity.closeBottomDialogInOwner()
                                    binding.eventLayout.init(onairNo, message, msgType)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        // Tag true remembers that the banner should be visible, so
                        // setOnKeyboardMsgLayout shows it again after the keyboard closes.
                        MessageType.CAST_ALERT -> {
                            sendPost {
                                try {
                                    hiddenKeyboard()
                                    val alertInfoMessage = SquareDynamicMessage().get(data)

                                    onairLayoutBinding.bannerLayer.tag = true
                                    onairLayoutBinding.bannerLayer.visibility = View.VISIBLE

                                    Glide.with(onairLayoutBinding.bannerImage).load(MediaManager.imageUrlCheck(alertInfoMessage.img_path)).into(onairLayoutBinding.bannerImage)
                                    onairLayoutBinding.bannerImage.setOnClickListener {
                                        onBannerClick(it)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        // Tag false makes the banner stay hidden when the keyboard closes.
                        MessageType.CAST_BANNER_CLOSE -> {
                            sendPost {
                                onairLayoutBinding.bannerLayer.tag = false
                                onairLayoutBinding.bannerLayer.visibility = View.GONE
                            }
                        }

                        MessageType.CAST_LIKE_AGAIN -> {
                            Log.i("LiveCastActivity", "ACTION_NEW_LIVEFORUM_ONAIR_CAST_LIKE_AGAIN")
                            // Not wrapped in sendPost because likeBntAnimationShow posts its own
                            // work to a view.
                            likeBntAnimationShow()
                        }

                        MessageType.CAST_GOODS_POPUP -> {
                            Log.i("LiveCastActivity", "CAST_GOODS_POPUP")
                            sendPost {
                                try {
                                    hiddenKeyboard()
                                    activity.closeBottomDialogInOwner()

                                    val message = SquareDynamicMessage().get(data)
                                    binding.eventLayout.init(onairNo, message, msgType)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        // Same handling as a gift in CAST_ACTION, with an extra notifyChange after
                        // the item is added.
                        MessageType.CAST_OWNER_GIFT -> {
                            val message = SquareDynamicMessage().get(data)
                            if (!TextUtils.isEmpty(message.giftImgUrl)) {
                                sendPost {
                                    val messageInfo = message.messageInfo
                                    messageInfo.giftImgUrl = message.giftImgUrl
                                    (viewModel as CastViewModel).addItem(messageInfo)
                                    (viewModel as CastViewModel).notifyChange()

                                    if (isLastMsgVisible) {
                                        scrollToLastPosition()
                                    } else {
                                        (viewModel as CastViewModel).goLastMsgBtnVisible(true)
                                    }
                                }
                            }
                        }

                        else -> {}
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Hiding the quiz button also resets the profile status icon to the live image; showing it
     * leaves the icon unchanged.
     */
    fun setQuizLayoutVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.castHeaderLayout.headerBtnQuiz.visibility = View.VISIBLE
        } else {
            binding.castHeaderLayout.headerBtnQuiz.visibility = View.GONE
            binding.castHeaderLayout.headerProfileStatus.setImageResource(R.drawable.bt_live_on)
        }
    }

    fun setMameLayoutVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.castHeaderLayout.headerBtnMamego.visibility = View.VISIBLE
        } else {
            binding.castHeaderLayout.headerBtnMamego.visibility = View.GONE
        }
    }

    /**
     * Dismisses any of the four owner sheets that is showing, so an incoming event layout is not
     * left under a sheet.
     */
    fun closeBottomDialogInOwner() {
        if (settingBottomSheetDialog != null && settingBottomSheetDialog!!.isShowing) {
            settingBottomSheetDialog!!.dismiss()
        }
        if (giftMameqBottomSheetDialog != null && giftMameqBottomSheetDialog!!.isShowing) {
            giftMameqBottomSheetDialog!!.dismiss()
        }
        if (giftCouponBottomSheetDialog != null && giftCouponBottomSheetDialog!!.isShowing) {
            giftCouponBottomSheetDialog!!.dismiss()
        }
        if (recommendBottomSheetDialog != null && recommendBottomSheetDialog!!.isShowing) {
            recommendBottomSheetDialog!!.dismiss()
        }
    }

    /**
     * Stores the event and redraws the goal layout only while the status is ONAIR or TEST_CAST; in
     * other states the data waits until initStartLayout draws it.
     */
    fun setEventDetailData(eventData: EventDetailData?) {
        eventDetail = eventData
        if (livecastBroadcastingStatus == LIVECAST_BROADCASTING_STATUS.ONAIR
                || livecastBroadcastingStatus == LIVECAST_BROADCASTING_STATUS.TEST_CAST) {
            setGoalEventLayoutVisible()
        }

    }

    /**
     * INVISIBLE rather than GONE keeps the chat button's space in the bar. The click listener is
     * attached either way; a disabled view delivers no clicks.
     */
    private fun initKeyboardLayout(enable: Boolean) {
        val castSmenuChat = bottomBtnBinding.castSmenuChat
        castSmenuChat.isEnabled = enable
        if (enable) {
            castSmenuChat.visibility = View.VISIBLE
        } else {
            castSmenuChat.visibility = View.INVISIBLE
        }
        castSmenuChat.setOnClickListener {
            if (!isShowEndPopup) {
                showKeyboard()
            }
        }
    }

    /**
     * 추천 상품 레이아웃 닫기 버튼
     */
    fun onCloseRecommendGoodsLayout(view: View?) {
        closedWebView()
    }

    /**
     * 키보드 올리고 메시지 입력창 레이아웃 설정
     */
    fun showKeyboard() {
        // Up to three lines with wrapping instead of one horizontally scrolling line.
        messageInputBinding.editMsg.setHorizontallyScrolling(false)
        messageInputBinding.editMsg.maxLines = 3

        // 전송 버튼
        messageInputBinding.sendBtn.setOnClickListener {
            try {
                // trim with it <= ' ' removes leading and trailing spaces and control characters;
                // a message that becomes empty is dropped by sendMessage.
                val msg = messageInputBinding.editMsg.getText().toString().trim { it <= ' ' }
                sendMessage(msg)
                messageInputBinding.editMsg.setText("")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        // 키보드에서 전송함으로 입력받은 경우 처리
        messageInputBinding.editMsg.setOnEditorActionListener { view, actionId, event ->
            if ((event != null && event.action == KeyEvent.ACTION_UP || event == null)
                && actionId == EditorInfo.IME_ACTION_SEND
            ) {
                val msg = messageInputBinding.editMsg.getText().toString().trim { it <= ' ' }
                sendMessage(msg)
                messageInputBinding.editMsg.setText("")
                return@setOnEditorActionListener true
            }
            false
        }

        // 포커스를 잃으면 배경 영역을 숨기고 메시지 레이아웃을 복구
        messageInputBinding.editMsg.setOnFocusChangeListener(View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) return@OnFocusChangeListener
            binding.alphaView.visibility = View.GONE
            setOnKeyboardMsgLayout(false)
        })
        // The height popup is prepared before the soft keyboard is requested so it can report the
        // first keyboard height.
        checkKeyboardHeight()
        messageInputBinding.editMsg.requestFocus()
        // SHOW_FORCED opens the keyboard even though the focus came from code rather than a user
        // touch.
        imm!!.showSoftInput(messageInputBinding.editMsg, InputMethodManager.SHOW_FORCED)
        binding.alphaView.visibility = View.VISIBLE
        onairLayoutBinding.landFrameDummy.visibility = View.GONE
        // The start button is hidden while typing; hiddenKeyboard brings it back only in
        // TEST_CAST.
        onairLayoutBinding.btnOnAirStart.visibility = View.GONE // 라방 시작 버튼 가리기
        isKeyboardShow = true
    }

    /**
     * 키보드가 등장 또는 해제됐을때 메시지 레이아웃을 설정한다.
     */
    private fun setOnKeyboardMsgLayout(isShow: Boolean) {
        // Only portrait changes the layout; in landscape the header, goods and banner stay as they
        // are and no scroll happens.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isShow) {
                binding.castHeaderLayout.root.visibility = View.GONE
                // Layout transitions are turned off while the keyboard opens and restored when it
                // closes.
                onairLayoutBinding.msgLayout.layoutTransition = null
                castGoodsItemBiding.goodsViewContainer.visibility = View.GONE // 상품/혜택 추천영역 가리기
                onairLayoutBinding.bannerLayer.visibility = View.GONE // 알림 배너 가리기
            } else {
                binding.castHeaderLayout.root.visibility = View.VISIBLE
                onairLayoutBinding.msgLayout.layoutTransition = LayoutTransition()
                // The tags remember the goods and banner visibility from before the keyboard
                // opened; a null tag keeps the area hidden.
                if (castGoodsItemBiding.goodsViewContainer.tag != null) {
                    val visible = castGoodsItemBiding.goodsViewContainer.tag as Boolean
                    if (visible) {
                        castGoodsItemBiding.goodsViewContainer.visibility = View.VISIBLE // 상품/혜택 추천영역 다시 복구
                    }
                }
                if (onairLayoutBinding.bannerLayer.tag != null && onairLayoutBinding.bannerLayer.tag is Boolean) {
                    val visible = onairLayoutBinding.bannerLayer.tag as Boolean
                    if (visible) {
                        onairLayoutBinding.bannerLayer.visibility = View.VISIBLE // 알림 배너 다시 복구
                    }
                }
            }
            // The 300 ms delay lets the resized layout settle before the list scrolls to its last
            // item.
            if (isLastMsgVisible) {
                onairLayoutBinding.bannerLayer.postDelayed(
                    { (viewModel as CastViewModel).scrollPosition((viewModel as CastViewModel).itemCount - 1) },
                    300
                )
            }
        }
    }

    /**
     * 채팅 메시지 송출
     */
    fun sendMessage(message: String?) {
        // Null or empty text sends nothing.
        if (TextUtils.isEmpty(message)) return
        val messageInfo = MessageInfo()
        messageInfo.msg = message!!
        // The host layout type makes the message render as the host's own bubble.
        messageInfo.viewType = R.layout.item_cast_message_host
        (viewModel as CastViewModel).sendMessage(messageInfo)
        (viewModel as CastViewModel).addItem(messageInfo)
        (viewModel as CastViewModel).notifyChange()
        (viewModel as CastViewModel).scrollPosition((viewModel as CastViewModel).itemCount - 1)
    }

    /**
     * 키보드 숨기고 영역 설정
     */
    fun hiddenKeyboard() {
        // With no window token the keyboard cannot be closed by token, so the code toggles the
        // input method instead.
        if (messageInputBinding.editMsg.windowToken != null) {
            imm!!.hideSoftInputFromWindow(messageInputBinding.editMsg.windowToken, 0)
        } else {
            imm!!.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        }
        // The input bar is hidden 100 ms later so the keyboard closes before the bar disappears.
        messageInputBinding.editMsg.postDelayed({ messageInputBinding.root.visibility = View.GONE }, 100)
        binding.alphaView.visibility = View.GONE
        onairLayoutBinding.landFrameDummy.visibility = View.VISIBLE
        // The start button returns only during a test cast; once live it stays hidden.
        if (livecastBroadcastingStatus == LIVECAST_BROADCASTING_STATUS.TEST_CAST)
            onairLayoutBinding.btnOnAirStart.visibility = View.VISIBLE // 라방 시작 버튼 노출
        isKeyboardShow = false
    }

    /**
     * Back key release while the keyboard is up closes it and returns false; every other key event
     * returns true.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        Log.i("LiveCastActivity", "onKeyPreIme")
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            hiddenKeyboard()
            return false
        }
        return true
    }

    /**
     * 전면 / 후면 전환 카메라
     */
    private fun initCamChangeLayout(enable: Boolean) {
        // Reuses the header's first action button as the camera switch.
        castHeaderBinding.btnAction1.setImageResource(R.drawable.icon_live_top_change)
        castHeaderBinding.btnAction1.isEnabled = enable
        if (enable) {
            castHeaderBinding.btnAction1.visibility = View.VISIBLE
        } else {
            castHeaderBinding.btnAction1.visibility = View.INVISIBLE
        }
        castHeaderBinding.btnAction1.setOnClickListener {
            if (!isShowEndPopup) {
                // With at least one camera the button toggles: back goes to front and front to
                // back. It does nothing while the end popup is showing.
                val numCameras = Camera.getNumberOfCameras()
                if (numCameras > 0) {
                    if (mPublisher!!.isBackCameraId) {
                        mPublisher!!.switchCameraFace(mPublisher!!.frontCameraId)
                    } else {
                        mPublisher!!.switchCameraFace(mPublisher!!.backCameraId)
                    }
                }
            }
        }
    }

    /**
     * 방송 종료 버튼
     */
    private fun initRecBtnLayout(enable: Boolean) {
        // The exit button's enabled state follows the bottom bar; START_ONAIR enables it again
        // when the cast starts.
        castHeaderBinding.exitPlayer.isEnabled = enable
        if (enable) {
            castHeaderBinding.exitPlayer.visibility = View.VISIBLE
        } else {
            castHeaderBinding.exitPlayer.visibility = View.INVISIBLE
        }
        castHeaderBinding.exitPlayer.setOnClickListener {
            if (!isShowEndPopup)
                // Ending goes through the handler so the exit button and the timeout path share
                // showEndPopup.
                countDownHandler.sendEmptyMessage(COUNT.STOP_ONAIR.ordinal)
        }
    }

    /**
     * 생방송 시작 버튼을 클릭할때 호출되는 메서드
     */
    fun startCountDown(view: View) {
        // Ignored while the end popup is showing; an open keyboard is closed first.
        if (isShowEndPopup)
            return
        if (isKeyboardShow)
            hiddenKeyboard()

        // Confirmation sheet: only the conversion button starts the countdown.
        val dialog = CustomBottomSheetDialog(
            R.layout.cast_share_sheet_dialog,
            MultilangUtil.getMultiLang(R.string.live_cast_conversion_title)
        )
        dialog.addButton(
            CustomBottomSheetDialog.ButtonView(
                MultilangUtil.getMultiLang(R.string.live_cast_conversion),
                ContextCompat.getColor(getBaseContext(), R.color.app_theme_color)
            ) {
                // The tapped view is disabled and the start button hidden so a second tap cannot
                // queue a second countdown; the first tick follows 300 ms later.
                view.isEnabled = false
                onairLayoutBinding.btnOnAirStart.visibility = View.GONE
                countDownHandler.sendEmptyMessageDelayed(COUNT.START_COUNT_DOWN.ordinal, 300)
                dialog.dismissNonAction()
            })

        // If the sheet is dismissed any other way, the start button comes back.
        dialog.dismissRunnable = Runnable { onairLayoutBinding.btnOnAirStart.visibility = View.VISIBLE }
        viewModel.showBottomSheetDialog(dialog)
    }

    /**
     * 하단 메뉴 좋아요, 쿠폰, 상품/혜택 추천, 메메Q, 차단 메뉴 클릭시 동작 설정
     */
    private fun initBottomBtnLayout(enable: Boolean) {
        bottomBtnBinding.castSmenuLike.isEnabled = enable
        bottomBtnBinding.castSmenuCoupon.isEnabled = enable
        bottomBtnBinding.castSmenuItemContainer.isEnabled = enable
        bottomBtnBinding.castSmenuMame.isEnabled = enable
        bottomBtnBinding.castSmenuBlock.isEnabled = enable
        // The like button stays hidden whatever the enable state is.
        bottomBtnBinding.castSmenuLike.visibility = View.GONE // 좋아요 버튼은 항상 숨김
        if (enable) {
            bottomBtnBinding.castSmenuBanner.visibility = View.VISIBLE
            bottomBtnBinding.castSmenuMame.visibility = View.VISIBLE
            bottomBtnBinding.castSmenuItemContainer.visibility = View.VISIBLE
            bottomBtnBinding.castSmenuBlock.visibility = View.VISIBLE
            // The coupon button appears only for sellers; non-sellers keep its earlier visibility.
            if (isSellerYn)
                bottomBtnBinding.castSmenuCoupon.visibility = View.VISIBLE
        } else {
            bottomBtnBinding.castSmenuCoupon.visibility = View.GONE
            bottomBtnBinding.castSmenuBanner.visibility = View.GONE
            bottomBtnBinding.castSmenuMame.visibility = View.GONE
            bottomBtnBinding.castSmenuItemContainer.visibility = View.GONE
            bottomBtnBinding.castSmenuBlock.visibility = View.GONE
        }
        bottomBtnBinding.castSmenuCoupon.setOnClickListener {
            if (!isShowEndPopup) {
                initPresentCoupon()
            }
        }
        bottomBtnBinding.castSmenuBanner.setOnClickListener {
            if (!isShowEndPopup) {
                loadBannerInfo()
            }
        }
        bottomBtnBinding.castSmenuMame.setOnClickListener {
            if (!isShowEndPopup) {
                initPresentMameq()
            }
        }
        bottomBtnBinding.castSmenuItemContainer.setOnClickListener {
            if (!isShowEndPopup) {
                // A snapshot of the current list is taken so that cancelling the manage sheet can
                // restore it.
                tempRecommendGoodsList.clear()
                tempRecommendGoodsList.addAll(recommendGoodsList)
                showManageRecommended()
            }
        }
        // The yes choice of this dialog finishes the activity straight away without calling
        // finishOnair itself.
        bottomBtnBinding.castSmenuBlock.setOnClickListener {
            if (!isShowEndPopup) {
                (viewModel as CastViewModel).showDialog(
                    it,
                    MultilangUtil.getMultiLang(R.string.live_cast_exit_live_title),
                    MultilangUtil.getMultiLang(R.string.live_cast_exit_live_desc),
                    MultilangUtil.getMultiLang(R.string.common_no),
                    MultilangUtil.getMultiLang(R.string.common_yes),
                    true
                ) {
                    finish()
                }
            }
        }
    }

    /**
     * Opens the blocked-member list unless the end popup is showing.
     */
    private fun initBottomBtnLayoutClick(view: View) {
        if (!isShowEndPopup) {
            showBlockList()
        }
    }

    fun getScreenSize(): Point = screenSize

    /**
     * Recomputed on each read from the default display's size in pixels, so it follows rotation.
     */
    internal val screenSize: Point
        get() {
            val display = windowManager.defaultDisplay
            val screenSize = Point()
            display.getSize(screenSize)
            return screenSize
        }

    /**
     * 가로 모드일 때 dialog layout width를 화면 폭의 비율로 설정
     *
     * @param view
     * @param percent 화면 폭 대비 비율
     */
    internal fun setDialogLayoutWidthSize(view: View, percent: Float) {
        // Landscape only. Example: a 2000 px wide screen with percent 0.5 gives a 1000 px wide
        // sheet, centred and bottom aligned; portrait keeps the layout's own width.
        if (!video_portrait) {
            val params = RelativeLayout.LayoutParams((screenSize.x * percent).toInt(), RelativeLayout.LayoutParams.WRAP_CONTENT)
            params.addRule(RelativeLayout.CENTER_HORIZONTAL)
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            view.layoutParams = params
        }
    }

    /**
     * A hub sheet whose buttons each dismiss it and open one tool: MameQ gift, coupon, recommended
     * goods or banner settings.
     */
    fun showSettingLayout() {
        settingBottomSheetDialog = CustomBottomSheetDialog(R.layout.cast_dialog_additional_contents, MultilangUtil.getMultiLang(R.string.additional_contents_manage))
        settingBottomSheetDialog!!.setBindListener(object : CustomBottomSheetDialog.BindListener {
            override fun bind(bottomSheetDialog: BottomSheetDialog) {
                val dialogViewBinding = settingBottomSheetDialog!!.binding as CastDialogAdditionalContentsBinding
                val view = bottomSheetDialog.findViewById<View>(R.id.root_view)
                val behavior = BottomSheetBehavior.from(view!!.parent as View)
                // A peek height of the full screen height makes the sheet open fully instead of
                // half collapsed.
                behavior.peekHeight = screenSize.y

                dialogViewBinding.presentMameqBtn.setOnClickListener {
                    bottomSheetDialog.dismiss()
                    initPresentMameq()
                }

                dialogViewBinding.presentCouponBtn.setOnClickListener {
                    bottomSheetDialog.dismiss()
                    initPresentCoupon()
                }

                dialogViewBinding.manageRecommendedBtn.setOnClickListener {
                    bottomSheetDialog.dismiss()
                    tempRecommendGoodsList.clear()
                    tempRecommendGoodsList.addAll(recommendGoodsList)
                    showManageRecommended()
                }

                dialogViewBinding.bannerSettingBtn.setOnClickListener {
                    bottomSheetDialog.dismiss()
                    loadBannerInfo()
                }
            }
        })
        viewModel.showBottomSheetDialog(settingBottomSheetDialog!!)
    }

    /**
     * Shows progress, fetches the banner settings for this cast and opens the settings sheet; a
     * failed or empty response shows a server error toast instead.
     */
    fun loadBannerInfo() {
        viewModel.showProgress()
        VeldarenAPI.requestToServerGetLiveCastBanner(onairNo, object : APIListener<LiveCastBannerSettingData>() {
            override fun inBackground(response: APIModel?): LiveCastBannerSettingData? = if (response != null && response.isSuccessYN && response.getResultData() != null) {
                APIManager.getData<LiveCastBannerSettingData>(response.getResultData(), LiveCastBannerSettingData::class.java) as LiveCastBannerSettingData?
            } else null

            override fun onPostExcute(result: LiveCastBannerSettingData?) {
                viewModel.hideProgress()
                if (result != null && result.banner_list != null) {
                    showBannerSettingDialog(result.banner_list)
                } else {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_acc_server))
                }
            }
        })
    }

    fun showBannerSettingDialog(bannerList: ArrayList<LiveCastBannerSettingData>) {
        // A blank entry is inserted first, so row 0 always exists alongside the server's banners.
        bannerList.add(0, LiveCastBannerSettingData())

        val adapter = LiveCastBannerSettingItemAdapter(bannerList)
        // The first banner with disp_yn "Y" is preselected; if none is displayed the adapter keeps
        // its default selection.
        bannerList.filter { it.disp_yn == "Y" }
                .also {
                    if (it.size > 0) {
                        adapter.setSelectIndex(bannerList.indexOf(it.get(0)))
                    }
                }

        val bannerSettingDialog = CustomBottomSheetDialog(R.layout.cast_dialog_banner_setting, MultilangUtil.getMultiLang(R.string.LiveCast_Stream_ManageBanner__title))
        // The apply button appears only when the server returned at least one banner in addition
        // to the blank row.
        if (bannerList.size > 1) {
            bannerSettingDialog.addButton(CustomBottomSheetDialog.ButtonView(MultilangUtil.getMultiLang(R.string.apply), ContextCompat.getColor(baseContext, R.color.app_theme_color)) {
                bannerSettingDialog.dismiss()
                VeldarenAPI.requestToServerSetLiveCastBanner(onairNo, adapter.getCurrentBannerNo(), BannerSettingResultListener(adapter, this))
            })
        }
        bannerSettingDialog.setBindListener(BannerSettingBindListener(bannerSettingDialog, bannerList, adapter))
        viewModel.showBottomSheetDialog(bannerSettingDialog)
    }

    /**
     * The flag blocks repeated taps from sending parallel gift list requests.
     */
    fun initPresentMameq() {
        if (!isOpeningMameq) {
            isOpeningMameq = true
            VeldarenAPI.requestToServerGetGiftList("Y", object : APIListener<PresentItemData>() {
                override fun inBackground(response: APIModel?): PresentItemData? = if (response != null && response.isSuccessYN()) {
                    val giftRes = PresentItemData()
                    giftRes.get(response.resultData).data
                } else null

                override fun onPostExcute(data: PresentItemData?) {
                    isOpeningMameq = false
                    // An empty or failed result still opens the sheet, with a null list.
                    if (data != null && data.itemList != null && data.itemList.size > 0) {
                        showPresentMameq(data.itemList)
                    } else {
                        showPresentMameq(null)
                    }
                }
            })
        }
    }

    /**
     * Keeps only items whose amount is above zero. If none qualify the list becomes null rather
     * than empty, so the bind listener receives null in both the failure case and the all-zero
     * case.
     */
    fun showPresentMameq(items: ArrayList<PresentItemData>?) {
        var list = items
        if (list != null) {
            var tempList: ArrayList<PresentItemData>? = null
            for (data in list) {
                if (data.amount.toInt() > 0) {
                    if (tempList == null) {
                        tempList = ArrayList()
                    }
                    tempList!!.add(data)
                }
            }
            list = tempList
        }

        giftMameqBottomSheetDialog = CustomBottomSheetDialog(R.layout.cast_dialog_present_mameq, MultilangUtil.getMultiLang(R.string.present_mameq))
        giftMameqBottomSheetDialog!!.setBindListener(PresentMameqBindListener(this, list))
        viewModel.showBottomSheetDialog(giftMameqBottomSheetDialog!!)
    }

    /**
     * 블럭 회원리스트
     */
    private fun showBlockList() {
        // Shows progress, fetches the blocked members of this cast and opens the list sheet; a
        // null result only hides the progress.
        viewModel.showProgress()
        VeldarenAPI.requestToServerGetLiveCastBlockMember(onairNo, object : APIListener<CastBlockMemberInfo>() {
            override fun inBackground(response: APIModel?): CastBlockMemberInfo? {
                if (response != null) {
                    val gson = Gson()
                    // The member list is parsed from the "data" object inside the result data.
                    val data = gson.fromJson(response.resultData.asJsonObject.get("data"), CastBlockMemberInfo::class.java)
                    return data
                }

                return null
            }

            override fun onPostExcute(resultData: CastBlockMemberInfo?) {
                viewModel.hideProgress()
                if (resultData != null) {
                    val blockDialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
                    blockDialog.addContentsView(R.layout.cast_dialog_block_list)
                    blockDialog.setBindListener(BlockListBindListener(resultData, this@LiveCastActivity))
                    viewModel.showBottomSheetDialog(blockDialog)
                }
            }
        })
    }

    /**
     * The tag keeps the current select-all state; the release button is enabled only while
     * everything is selected.
     */
    internal fun setSelectAll(selectAll: TextView, releaseBtn: BasicButtonView, isCheck: Boolean) {
        if (isCheck) {
            selectAll.tag = true
            selectAll.text = MultilangUtil.getMultiLang(R.string.LiveCast_Stream_ManageBlock__btn_deselect)
            releaseBtn.isEnabled = true
        } else {
            selectAll.tag = false
            selectAll.text = MultilangUtil.getMultiLang(R.string.LiveCast_Stream_ManageBlock__btn_select_all)
            releaseBtn.isEnabled = false
        }
    }

    /**
     * Sends one gift request for this cast. A null response shows nothing; only a response marked
     * unsuccessful shows the error toast.
     */
    internal fun callPresentGiftAPI(tid: String, targetCnt: String, type: String) {
        viewModel.showProgress()
        VeldarenAPI.requestToServerPresentGift(onairNo, tid, "1", targetCnt, type, object : APIListener<APIModel>() {
            override fun inBackground(response: APIModel?): APIModel? {
                return response
            }

            override fun onPostExcute(apiModel: APIModel?) {
                viewModel.hideProgress()
                if (apiModel != null && !apiModel.isSuccessYN) {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_acc_server))
                }
            }
        })
    }

    /**
     * min, max 값 보정
     * 입력값이 min과 max 사이일 때만 true
     */
    internal fun checkEditMaxMinCnt(editText: EditText, minCnt: Int, maxCnt: Int): Boolean {
        // Example with min 1 and max 10: "0" is reset to "1" and returns false, "5" returns true,
        // "12" is reset to "10" and returns false. Text that is not a number leaves the field
        // unchanged and returns false.
        var aboveMin = false
        try {
            val present_cnt = Integer.parseInt(editText.text.toString())
            if (present_cnt < minCnt) {    // 최소값보다 작음
                editText.setText(minCnt.toString())
            } else {
                aboveMin = true
            }

            if (maxCnt < present_cnt) {
                editText.setText(maxCnt.toString())
                aboveMin = false
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        return aboveMin
    }

    /**
     * Guarded like the MameQ request; onairNo must already hold a numeric value because it is
     * converted with toInt().
     */
    fun initPresentCoupon() {
        if (!isOpeningCoupon) {
            isOpeningCoupon = true
            viewModel.showProgress()
            VeldarenAPI.requestToServerGetCouponList(onairNo!!.toInt(), object : APIListener<CouponItemData>() {
                override fun inBackground(response: APIModel?): CouponItemData? {
                    if (response != null && response.isSuccessYN) {
                        try {
                            // A result string that cannot be parsed leaves the data null, which
                            // ends in the server error toast.
                            val res = Gson().fromJson(response.resultStr, CouponItemData::class.java)
                            return res.data
                        } catch (e: Exception) {
                        }

                    }
                    return null
                }

                override fun onPostExcute(data: CouponItemData?) {
                    viewModel.hideProgress()
                    isOpeningCoupon = false
                    // A list that exists but is empty still opens the sheet, which then shows its
                    // empty layout.
                    if (data != null && data.getItemList() != null) {
                        showPresentCoupon(data)
                    } else {
                        ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, MultilangUtil.getMultiLang(R.string.server_access_fail))
                    }
                }
            })
        }
    }

    /**
     * The apply button is added only when coupons exist; the bind step switches between the list
     * and the empty layout on the same condition.
     */
    fun showPresentCoupon(data: CouponItemData) {
        val adapter = LiveCastCouponAdapter(data.getItemList())

        giftCouponBottomSheetDialog = CustomBottomSheetDialog(R.layout.cast_dialog_present_coupon, MultilangUtil.getMultiLang(R.string.LiveCast_Stream_ManageCoupon__title))
        if (data.getItemList().size > 0) {
            giftCouponBottomSheetDialog!!.addButton(CustomBottomSheetDialog.ButtonView(MultilangUtil.getMultiLang(R.string.apply), ContextCompat.getColor(baseContext, R.color.app_theme_color)) {
                showPresentCouponClick(adapter, this@LiveCastActivity, it)
            })
        }

        giftCouponBottomSheetDialog!!.setBindListener(object : CustomBottomSheetDialog.BindListener {
            override fun bind(bottomSheetDialog: BottomSheetDialog) {
                val dialogViewBinding = giftCouponBottomSheetDialog!!.binding as CastDialogPresentCouponBinding
                val view = bottomSheetDialog.findViewById<View>(R.id.root_view)
                val behavior = BottomSheetBehavior.from(view!!.parent as View)
                behavior.peekHeight = screenSize.y

                if (data.getItemList().size > 0) {
                    dialogViewBinding.couponExistLayout.setVisibility(View.VISIBLE)
                    dialogViewBinding.couponEmpty.setVisibility(View.GONE)
                    dialogViewBinding.couponList.adapter = adapter
                } else {
                    dialogViewBinding.couponExistLayout.setVisibility(View.GONE)
                    dialogViewBinding.couponEmpty.setVisibility(View.VISIBLE)
                }
            }
        })
        viewModel.showBottomSheetDialog(giftCouponBottomSheetDialog!!)
    }

    /**
     * Sends every coupon's on/off state in one request, as a JSON array of maps with the keys
     * dc_master_seqno and onoff, then closes the sheet at once; the result arrives later as a
     * toast.
     */
    private fun showPresentCouponClick(adapter: LiveCastCouponAdapter, activity: LiveCastActivity, v: View?) {
        val list = ArrayList<HashMap<String, String>>()

        // Each coupon must have a seqNo and an onoff value, since both are asserted non-null.
        adapter.getItemList().forEach {
            val seqNo = it.seqNo!!
            val onoff = it.onoff!!
            val map = hashMapOf("dc_master_seqno" to seqNo, "onoff" to onoff)
            list.add(map)
        }

        val listJsonString = Gson().toJson(list)

        VeldarenAPI.requestToServerSetLiveCastCouponOnOff(activity.onairNo!!.toInt(), listJsonString, object : APIListener<APIModel>() {
            override fun inBackground(`object`: APIModel?): APIModel? {
                return `object`
            }

            override fun onPostExcute(result: APIModel?) {
                if (result != null && result.isSuccessYN) {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.applying_setting))
                } else {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.server_access_fail))
                }
            }
        })
        activity.giftCouponBottomSheetDialog!!.dismiss()
    }

    /**
     * Apply sends the current list to the server, redraws the strip and closes the sheet; cancel
     * puts back the snapshot taken before opening.
     */
    fun showManageRecommended() {
        recommendBottomSheetDialog = CustomBottomSheetDialog(R.layout.cast_dialog_manage_recommend_item, MultilangUtil.getMultiLang(R.string.LiveCast_Stream_DisplayItem__title))

        recommendBottomSheetDialog!!.addButton(CustomBottomSheetDialog.ButtonView(MultilangUtil.getMultiLang(R.string.apply), ContextCompat.getColor(baseContext, R.color.app_theme_color)) {
            // 받은 리스트 서버에 던져주기
            setServerRecommendGoodsList()
            setGoodsImageLayout()
            recommendBottomSheetDialog!!.dismiss()
        })

        recommendBottomSheetDialog!!.setCancelListener {
            recommendGoodsList.clear()
            recommendGoodsList.addAll(tempRecommendGoodsList) // 임시값 넣어주기
            tempRecommendGoodsList.clear()
        }

        recommendBottomSheetDialog!!.setBindListener(object : CustomBottomSheetDialog.BindListener {
            override fun bind(bottomSheetDialog: BottomSheetDialog) {
                val binding = recommendBottomSheetDialog!!.binding as CastDialogManageRecommendItemBinding?
                val view: View? = bottomSheetDialog.findViewById(R.id.root_view)
                val behavior = BottomSheetBehavior.from(view!!.parent as View)
                val peekHeight = getScreenSize().y
                behavior.peekHeight = peekHeight

                // Half the screen width in landscape; in portrait the call changes nothing.
                setDialogLayoutWidthSize(binding!!.dialogLayout, 0.5f)

                // init
                binding.recommendItemLayout.visibility = View.VISIBLE
                binding.recommendItemEmptyLayout.visibility = View.GONE

                binding.recommendList.adapter = recommendAdapter

                recommendAdapter.setData(recommendGoodsList)

                // Adding goods closes the open sheets and lays a full-size picker web view over
                // the root, limited to the room left under 20 goods.
                val clickListener = View.OnClickListener {
                    settingBottomSheetDialog?.let { if (it.isShowing) it.dismiss() }
                    recommendBottomSheetDialog?.let { if (it.isShowing) it.dismiss() }

                    webView = LiveCastWebView(this@LiveCastActivity)
                    val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT)
                    webView!!.layoutParams = params
                    this@LiveCastActivity.binding.root.addView(webView)
                    // 리스트 총 20개
                    val maxSize = 20 - getRecommendListSize()
                    webView!!.setMaxSize(maxSize)

                    webView!!.setVisible(true)

                    castRecommendItemDialogListener = ManageRecommendWebListener(this@LiveCastActivity)
                }

                binding.addRecommendItemBtn.setOnClickListener(clickListener)
                binding.addRecommendItemLayout.setOnClickListener(clickListener)
            }
        })

        viewModel.showBottomSheetDialog(recommendBottomSheetDialog!!)
    }

    fun getWebView(): LiveCastWebView? {
        return webView
    }

    fun setWebView(webView: LiveCastWebView?) {
        this.webView = webView
    }

    fun getRecommendAdapter(): LiveCastGoodsAdapter {
        return recommendAdapter
    }

    fun setRecommendAdapter(adapter: LiveCastGoodsAdapter) {
        recommendAdapter = adapter
    }

    fun getCastRecommendItemDialogListener(): CastRecommendItemDialogListener? {
        return castRecommendItemDialogListener
    }

    fun setCastRecommendItemDialogListener(listener: CastRecommendItemDialogListener?) {
        castRecommendItemDialogListener = listener
    }

    /**
     * The animation starts after the start-position view is laid out, using the animation layout's
     * parent as the container.
     */
    private fun likeBntAnimationShow() {
        onairLayoutBinding.animationStartPosition.post {
            val root = binding.animationLayout.parent as ViewGroup
            SwayAnimation.onClicked(root, onairLayoutBinding.animationStartPosition, this)
        }
    }

    /**
     * Ready step: the status becomes CHECK_VIEW, the header shows TEST without cast info, and the
     * start-streaming sheet opens. Dismissing that sheet runs the back logic, which in this state
     * closes the activity as not started.
     */
    private fun showReadyLayout(addedCast: Boolean) {
        livecastBroadcastingStatus = LIVECAST_BROADCASTING_STATUS.CHECK_VIEW
        initCastType()
        binding.countLayout.visibility = View.GONE
        if (!isSellerYn) {
            castHeaderBinding.headerCouponCount.visibility = View.GONE
        }
        initBottomLayout(true)

        val dialog = CustomBottomSheetDialog(R.layout.cast_dialog_start_test_streaming, MultilangUtil.getMultiLang(R.string.LiveCast_Stream_Start__title))
        dialog.dismissRunnable = Runnable { backPress(null) }
        dialog.setBindListener(ReadyLayoutBindListener(dialog, this))
        viewModel.showBottomSheetDialog(dialog)
    }

    /**
     * Same toggle as the header camera button, without the end-popup check.
     */
    fun camChange(view: View) {
        if (Camera.getNumberOfCameras() > 0) {
            if (mPublisher!!.isBackCameraId) {
                mPublisher!!.switchCameraFace(mPublisher!!.frontCameraId)
            } else {
                mPublisher!!.switchCameraFace(mPublisher!!.backCameraId)
            }
        }
    }

    /**
     * These accessors let helper listeners read or swap the handler and the countdown value.
     */
    fun getCountDownHandler(): Handler {
        return countDownHandler
    }

    fun setCountDownHandler(countDownHandler: Handler) {
        this.countDownHandler = countDownHandler
    }

    fun getCountDown(): Int {
        return countDown
    }

    fun setCountDown(countdown: Int) {
        countDown = countdown
    }

    /**
     * The end overlay's visibility is the single source for "ending is in progress"; most buttons
     * check it before acting.
     */
    val isShowEndPopup: Boolean
        get() = binding.onairEndLayout.visibility == View.VISIBLE

    /**
     * Manual end during a test cast or community cast offers only "just end". A live cast offers
     * "end and publish" or "just end". The timeout sheet offers publish only outside community
     * casts, and cancelling it still ends the cast.
     */
    private fun showEndPopup(timeout: Boolean) {
        if (!timeout) {
            if (livecastBroadcastingStatus == LIVECAST_BROADCASTING_STATUS.TEST_CAST || isCommunity) {
                val endDialogCommon = CustomBottomSheetDialog(R.layout.cast_dialog_description_only, MultilangUtil.getMultiLang(R.string.LiveCast_Stream_ConfirmFinish__title))
                endDialogCommon.setCloseBtnTitle(MultilangUtil.getMultiLang(R.string.cancel))
                endDialogCommon.addButton(CustomBottomSheetDialog.ButtonView(MultilangUtil.getMultiLang(R.string.LiveCast_Stream_ConfirmFinish__btn_just_end), ContextCompat.getColor(baseContext, R.color.app_theme_color)) {
                    finishOnair(false)
                    endDialogCommon.dismiss()
                })

                endDialogCommon.setBindListener(EndPopupTestBindListener(endDialogCommon))
                viewModel.showBottomSheetDialog(endDialogCommon)
            } else {
                val endDialog = CustomBottomSheetDialog(R.layout.cast_dialog_description_only, MultilangUtil.getMultiLang(R.string.LiveCast_Stream_ConfirmFinish__title))
                endDialog.setCloseBtnTitle(MultilangUtil.getMultiLang(R.string.cancel))

                endDialog.addButton(CustomBottomSheetDialog.ButtonView(MultilangUtil.getMultiLang(R.string.LiveCast_Stream_ConfirmFinish__btn_end_and_publish), ContextCompat.getColor(baseContext, R.color.app_theme_color)) {
                    finishOnair(true)
                    endDialog.dismiss()
                })

                endDialog.addButton(CustomBottomSheetDialog.ButtonView(MultilangUtil.getMultiLang(R.string.LiveCast_Stream_ConfirmFinish__btn_just_end), ContextCompat.getColor(baseContext, R.color.app_theme_color)) {
                    finishOnair(false)
                    endDialog.dismiss()
                })

                endDialog.setBindListener(EndPopupLiveBindListener(endDialog))
                viewModel.showBottomSheetDialog(endDialog)
            }
        } else {
            val timeoverDialog = CustomBottomSheetDialog(R.layout.cast_dialog_description_only, MultilangUtil.getMultiLang(R.string.LiveCast_Stream_ConfirmFinish__btn_just_end))

            if (!isCommunity) {
                timeoverDialog.addButton(CustomBottomSheetDialog.ButtonView(MultilangUtil.getMultiLang(R.string.LiveCast_Stream_ConfirmFinish__btn_publish), ContextCompat.getColor(baseContext, R.color.app_theme_color)) {
                    finishOnair(true)
                })
            }

            timeoverDialog.setCancelListener { onEndPopupCancel(this@LiveCastActivity, it) }

            timeoverDialog.setBindListener(EndPopupOverHourBindListener(timeoverDialog, this))
            viewModel.showBottomSheetDialog(timeoverDialog)
        }
    }

    /**
     * Builds the start request from the current position, camera settings and intent values.
     * Success stores the session data and queues START_ONAIR; failure queues ERROR a second later,
     * which closes the activity.
     */
    fun castStartSendApi() {
        val camcoderConf = CamcoderConf().getSharedModel(this)
        // "hls" when the camcorder API switch is on, otherwise the configured streaming protocol.
        val type = if (QUtil.safeEqualYn(camcoderConf.camcoderApiOnOff)) "hls" else camcoderConf.streamingProtocol
        val screenDirection = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) "V" else "H"

        // Rotations 0 and 180 count as portrait and 90 and 270 as landscape; any other value keeps
        // the previous setting.
        when (windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_0 -> this.video_portrait = true
            Surface.ROTATION_90 -> this.video_portrait = false
            Surface.ROTATION_180 -> this.video_portrait = true
            Surface.ROTATION_270 -> this.video_portrait = false
            else -> {
            }
        }
        val callback = object : APIListener<APIModel>() {
            override fun inBackground(response: APIModel?): APIModel? {
                return response
            }

            override fun onPostExcute(response: APIModel?) {
                try {
                    // Audio focus is requested only outside developer mode; any failure is
                    // ignored.
                    if (!DeveloperModeInfo.instance.sharedModel.isDeveloperModeOnYn) {
                        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
                        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                    }
                } catch (e: Exception) {
                }

                var onAirStartInfo: OnAirStartInfo? = null
                if (response != null && response.isSuccessYN) {
                    // The response may wrap the session in a data array; when the first element
                    // exists it replaces the outer object.
                    val onAirStartInfo1 = OnAirStartInfo().get(response.resultStr)
                    onAirStartInfo = onAirStartInfo1
                    if (response.isSuccessYN && onAirStartInfo1.data != null && onAirStartInfo1.data.size > 0 && onAirStartInfo1.data[0] != null) {
                        onAirStartInfo = onAirStartInfo1.data[0]
                    }
                }
                if (onAirStartInfo != null) {
                    rtmpUrl = onAirStartInfo!!.rtmpUrl
                    // In developer mode a stored "livecast_url" replaces the server's publish URL.
                    if (DeveloperModeInfo.instance.sharedModel.isDeveloperModeOnYn && !TextUtils.isEmpty(SharedPreferenceManager.getInstance().getStringData("livecast_url"))) {
                        rtmpUrl = "rtmp://" + SharedPreferenceManager.getInstance().getStringData("livecast_url") + "/hls_live_manual/STREAM_ID_PLACEHOLDER?mac=MAC_PLACEHOLDER"
                    }
                    onairNo = onAirStartInfo!!.onairNo
                    this@LiveCastActivity.onAirStartInfo = onAirStartInfo
                    (viewModel as CastViewModel).onAirStartInfo = this@LiveCastActivity.onAirStartInfo
                    roomSeq = onAirStartInfo!!.roomSeq
                    (viewModel as CastViewModel).roomSeq = roomSeq
                    // An entry with an empty name at the head of the list is dropped before the
                    // goods are sent to the server.
                    if (recommendListSize >= 1 && TextUtils.isEmpty(recommendGoodsList!![0].gdNm)) {
                        recommendGoodsList!!.removeAt(0)
                    }
                    val recommendList = recommendListSize
                    if (recommendList > 0) {
                        setServerRecommendGoodsList(onairNo, livecastViewYn, recommendGoodsList)
                    }
                    // The MameQ header button appears only when the session has an event URL.
                    setMameLayoutVisible(!TextUtils.isEmpty(onAirStartInfo?.mameEventUrl))
                    onairLayoutBinding.btnOnAirStart.visibility = View.VISIBLE
                    // Session values are stored before START_ONAIR is queued, because startOnair
                    // reads rtmpUrl, onairNo and onAirStartInfo.
                    countDownHandler.sendEmptyMessage(COUNT.START_ONAIR.ordinal) // 방송시작! -> 카운트다운 끝!
                    val pageInfo = PageInfo().setPageNo("4859").setPageValue(onairNo)
                    VeldarenAPI.requestToServerWriteAccessLog(System.currentTimeMillis(), pageInfo, null)
                } else {
                    // The server message is shown when its code is negative or the call failed; a
                    // missing code makes toInt throw inside the callback.
                    if (response != null && !TextUtils.isEmpty(response.resultMsg)) {
                        val code = response.resultCd!!.toInt()
                        if (code < 0 || !response.isSuccessYN) {
                            ToastUtil.showToastCenter(response.resultMsg)
                        }
                    }
                    countDownHandler.sendEmptyMessageDelayed(COUNT.ERROR.ordinal, 1000)
                }
            }

        }
        // Continuing an earlier video: title, thumbnail, screen direction and URL come from
        // beforeVideoInfo.
        if (LIVECAST_POSITION == settingView.indexOf(ADD_LIVE_BROADCASTING)) {
            beforeVideoInfo!!.let {
                val roomSeq = if (isCommunity) squareRoomNo + "|" + buddySeq else squareRoomNo
                VeldarenAPI.requestToServerSetLiveForumOnAirStart(roomSeq, preOnAirNo, it.title,
                        it.thumbnailImgPath, type, "Y", "", "", "", "", "",
                        it.mediaInfo.screenDirection, "", "Y", it.videoUrl, "",
                        "", "", "", "", "", target_ship_nation_cd, target_lang_cd,
                        target_gender, target_from_age, target_to_age, disp_pay_tid, callback)
            }
        } else if (LIVECAST_POSITION == settingView.indexOf(PREVIEW_SETTING)) {
            val roomSeq = if (isCommunity) squareRoomNo + "|" + buddySeq else squareRoomNo
            VeldarenAPI.requestToServerSetLiveForumOnAirStart(roomSeq, preOnAirNo, "",
                    "", "", "Y", "",
                    "", "Y", "",
                    "", screenDirection, hlsType, "N",
                    "", "", "", "", "",
                    "", "", target_ship_nation_cd, target_lang_cd,
                    target_gender, target_from_age, target_to_age, disp_pay_tid, callback)
        } else if (LIVECAST_POSITION == settingView.indexOf(LIVE_BROADCASTING)) {
            // Landscape swaps the stored size. Example: 720 by 1280 becomes width 1280, height
            // 720.
            var videoWidth = camcoderConf.camcoderWidth
            var videoHeight = camcoderConf.camcoderHeight
            if (!video_portrait) {
                videoHeight = camcoderConf.camcoderWidth
                videoWidth = camcoderConf.camcoderHeight
            }
            // The event values are sent only when the event switch is on; otherwise empty strings
            // are sent.
            var preventaEvent = ""
            var prventaProductTargetValue = ""
            var prventaPromotionCode = ""
            if (eventOnoff) {
                preventaEvent = this.eventTargetNumber
                prventaProductTargetValue = this.eventForPerson
                prventaPromotionCode = this.eventTid
            }
            val roomSeq = if (isCommunity) squareRoomNo + "|" + buddySeq else squareRoomNo
            VeldarenAPI.requestToServerSetLiveForumOnAirStart(roomSeq, preOnAirNo, title,
                    coverImageInOnAir.url, type, lsyn, flyn,
                    qfyn, "N", youtubeUrl,
                    facebookUrl, screenDirection, hlsType, "N",
                    "", videoWidth, videoHeight, preventaEvent, prventaProductTargetValue,
                    prventaPromotionCode, quizSeqNo, target_ship_nation_cd, target_lang_cd,
                    target_gender, target_from_age, target_to_age, disp_pay_tid, callback)
        }
    }

    /** The server stopped the cast (STOP_BROADCASTING): it ends without being published. */
    private fun handleStopCast() {
        finishOnair(false)
    }

    /** Keeps the last frame of the stopped cast as its thumbnail in the cache folder. */
    private fun getThumbnail() {
        mPublisher?.capture { data, _ ->
            try {
                java.io.File(cacheDir, "livecast_$onairNo.jpg").writeBytes(data)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /** Logs a value shown in the cast (e.g. the viewer count) under the given record key. */
    private fun sendVideoChatRecord(view: TextView, key: String) {
        Log.i("LiveCastActivity", "$key: ${view.text} (onair $onairNo)")
    }

    /** A tap on the host's own banner closes it, as CAST_BANNER_CLOSE does. */
    private fun onBannerClick(view: View) {
        onairLayoutBinding.bannerLayer.tag = false
        onairLayoutBinding.bannerLayer.visibility = View.GONE
    }

    /** Cancelling the over-an-hour sheet still ends the cast, unpublished. */
    private fun onEndPopupCancel(activity: LiveCastActivity, view: View?) {
        activity.finishOnair(false)
    }

    /**
     * Stops the publisher and queues END_ONAIR with a flag: "END_BANNER" when saving a
     * non-community cast, "END_UPLOAD" when not saving or in a community, and "END_NONE" with a
     * 500 ms delay for a test cast, which takes priority.
     */
    private fun finishOnair(saveCast: Boolean) {
        try {
            viewModel.showProgress()
            mPublisher!!.stopPublish()
            mPublisher!!.stopRecord()
            VideoPlayerManager.onAir = false
            var delay: Long = 0
            var isCloseOnAir = "END_BANNER"
            if (!saveCast || isCommunity) {
                isCloseOnAir = "END_UPLOAD"
            }
            if (livecastBroadcastingStatus == LIVECAST_BROADCASTING_STATUS.TEST_CAST) {
                isCloseOnAir = "END_NONE"
                delay = 500
            }
            // SETTING stops timerOneSec from counting and keeps onPause from calling finishOnair
            // again.
            livecastBroadcastingStatus = LIVECAST_BROADCASTING_STATUS.SETTING // 카운트 다운에 방송 완료를 위하여 상태 초기화
            val finishMessage = Message()
            finishMessage.what = COUNT.END_ONAIR.ordinal
            finishMessage.obj = isCloseOnAir
            countDownHandler.sendMessageDelayed(finishMessage, delay)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the end report once, then always finishes the activity whatever the response.
     */
    fun requestToServerSetLiveForumOnAirEnd(endFlag: String, time: Long, onairNo: String?, netWorkWeak: Boolean) {
        if (isCallServerFinishOnair) {
            return  // 두번 실행할 필요없음.
        }
        isCallServerFinishOnair = true

        var extraData: String? = ""
        val mediaInfo = MediaInfo()
        val config = CamcoderConf().getSharedModel(this)
        // Portrait reports the configured height and width as they are; landscape swaps them.
        if (video_portrait) {
            mediaInfo.height = config.camcoderHeight.toInt()
            mediaInfo.width = config.camcoderWidth.toInt()
        } else {
            mediaInfo.width = config.camcoderHeight.toInt()
            mediaInfo.height = config.camcoderWidth.toInt()
        }

        var onAirAfterType = "N"
        if (LIVECAST_POSITION == settingView.indexOf(ADD_LIVE_BROADCASTING)) {
            extraData = beforeVideoInfo!!.videoUrl
            // A continued video reports the sum of both play times. Example: 600 on air plus an
            // earlier 1200 gives 1800.
            mediaInfo.playTime = time + beforeVideoInfo!!.mediaInfo.playTime
            onAirAfterType = "Y"
        } else {
            mediaInfo.playTime = time
        }
        // Room key rules in order: community uses squareRoomNo|buddySeq, crew uses squareRoomNo, a
        // "DEFAULT" room sequence uses squareRoomNo, and any other case appends the room sequence.
        val roomSeq = if (isCommunity) squareRoomNo + "|" + buddySeq
                else if (isCrew) squareRoomNo
                else if (QUtil.safeEqual(this.roomSeq, "DEFAULT")) squareRoomNo
                else squareRoomNo + "|" + this.roomSeq
        VeldarenAPI.requestToServerSetLiveForumOnAirEnd(roomSeq, onairNo, endFlag, mediaInfo.jsonStr,
                onAirAfterType, extraData, object : APIListener<APIModel>() {
            override fun inBackground(response: APIModel?): APIModel? {
                return response
            }

            override fun onPostExcute(response: APIModel?) {
                // Errors only produce a toast; the result intent is returned and the activity
                // finishes in every case.
                binding.alphaView.visibility = View.VISIBLE
                if (response == null || !response.isSuccessYN) {
                    if (response != null && !TextUtils.isEmpty(response.resultMsg)) {
                        val resultCode = response.resultCd!!.toInt()
                        if (resultCode < 0 || !response.isSuccessYN) {
                            ToastUtil.showToastCenter(response.resultMsg)
                        }
                    }
                } else if (netWorkWeak) {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.camcoder_network_week))
                }
                val intent = Intent()
                setResult(Activity.RESULT_OK, intent)
                intent.putExtra("END_ONAIR", true)
                // END_BANNER is passed back only when the end flag was "END_BANNER".
                if ("END_BANNER" == endFlag) {
                    intent.putExtra("END_BANNER", true)
                }
                viewModel.hideProgress()
                isCallServerFinishOnair = true
                finish()
            }

        })
    }

    /**
     * Shows the countdown overlay with the current value when it is not negative.
     */
    private fun startCountDownLayout() {
        binding.countLayout.visibility = View.VISIBLE
        if (countDown >= 0) {
            binding.countText.text = countDown.toString()
        }
    }

    /**
     * A separate JVM getter name keeps this property's getter from clashing with
     * getRecommendListSize.
     */
    @get:JvmName("getRecommendListSizeProperty")
    val recommendListSize: Int
        get() = recommendGoodsList.size


    /**
     * Called when the countdown ends: the status becomes ONAIR, the header switches to LIVE, and
     * the server is asked to start recording.
     */
    fun castOnAirSendApi() {

        binding.countLayout.visibility = View.GONE

        livecastBroadcastingStatus = LIVECAST_BROADCASTING_STATUS.ONAIR
        initCastType()

        val listener = object : APIListener<APIModel>() {
            override fun onPostExcute(response: APIModel?) {

                if (response != null && response.isSuccessYN) {
                    VeldarenAPI.requestToServerWriteAccessLog(System.currentTimeMillis(),
                            PageInfo().setPageNo("4859").setPageValue(getOnairNo()), null)
                }

                if (response != null && !TextUtils.isEmpty(response.resultMsg)) {
                    val reCd = response.resultCd
                    // A negative code or a failure shows the message and queues ERROR a second
                    // later, which closes the activity.
                    if (0 > reCd || !response.isSuccessYN) {
                        val resultMsg = response.resultMsg
                        ToastUtil.showToastCenter(resultMsg)

                        getCountDownHandler().sendEmptyMessageDelayed(COUNT.ERROR.ordinal, 1000)
                    }
                }

                try {
                    // A toast_msg nested in data is shown when present; a missing key throws and
                    // is ignored.
                    if (response != null && !TextUtils.isEmpty(response.resultData.asJsonObject["data"].asJsonObject["toast_msg"].asString)) {
                        val toast_msg = response.resultData.asJsonObject["data"].asJsonObject["toast_msg"].asString
                        ToastUtil.showToastCenter(toast_msg)
                    }
                } catch (e: Exception) {
                }
            }

            override fun inBackground(response: APIModel?): APIModel? = response
        }

        // In developer mode with a custom livecast URL the record start request is skipped
        if (!DeveloperModeInfo.instance.sharedModel.isDeveloperModeOnYn || TextUtils.isEmpty(SharedPreferenceManager.getInstance().getStringData("livecast_url"))) {
            VeldarenAPI.requestSetOnairRecordStart(onairNo, listener)
        }
    }


    /**
     * Asks the server to show the recommended goods popup to viewers and confirms success with a
     * toast.
     */
    fun setServerRecommendGoodsOpenPopup() {
        getViewModel().showProgress()

        VeldarenAPI.requestToServerOpenRecommendItems(onairNo, object : APIListener<APIModel>() {
            override fun onPostExcute(apiModel: APIModel?) {
                if (apiModel!!.isSuccessYN) {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.send_recommend_item))
                }
                getViewModel().hideProgress()
            }

            override fun inBackground(response: APIModel?): APIModel? = response
        })
    }

    fun setServerRecommendGoodsList() {
        setServerRecommendGoodsList(onairNo, livecastViewYn, recommendGoodsList)
    }

    /**
     * Stores the given list as the current one, sending it through the setter so the strip
     * redraws, and posts it to the server; the response is not checked.
     */
    fun setServerRecommendGoodsList(onair_No: String?, livecastViewYn: String?, recommendGoodsList: ArrayList<GoodsInfo>) {
        this.recommendGoodsList = recommendGoodsList
        VeldarenAPI.requestToServerSetLiveForumsOnAirRecommendGoods(squareRoomNo, onair_No, recommendGoodsList, livecastViewYn, object : APIListener<APIModel>() {
            override fun onPostExcute(response: APIModel?) {
            }

            override fun inBackground(response: APIModel?): APIModel? = response
        })
    }

    /**
     * Nothing is sent until onairNo has a value.
     */
    fun setServerViewCountEvent(onOff: String?, goalCnt: String?, giftForPerson: String?, tid: String?, seqNo: String?, listener: APIListener<APIModel>?) {
        if (!TextUtils.isEmpty(onairNo)) {
            VeldarenAPI.requestToServerSetViewCountEvent(onairNo, onOff, goalCnt, giftForPerson, tid, seqNo, listener)
        }
    }


    fun setMameQ(mameQ: MameQcountData?) {
        this.mameQCnt = mameQ
    }


    /**
     * Prepares the on-air screen: counts, title, name and profile image from the session, the
     * developer room info, the goods strip, and the list, touch and pin listeners.
     */
    fun initStartLayout() {
        binding.onairLayout.root.visibility = View.VISIBLE

        initCastType()

        if (onAirStartInfo != null) {
            val viewCnt = onAirStartInfo?.curr_member_cnt
            val likeCnt = onAirStartInfo?.like_cnt

            // Both counts are asserted non-null, so a session without them throws here.
            setViewLikeCnt(viewCnt!!, likeCnt!!)

            castHeaderBinding.castTime.visibility = View.GONE

            castHeaderBinding.castTitle.text = onAirStartInfo?.onair_title
            castHeaderBinding.castName.text = onAirStartInfo?.ref_room_nm

            Glide.with(castHeaderBinding.btnProfile.context)
                    .load(MediaManager.imageUrlCheck(onAirStartInfo?.ref_profile_img))
                    .apply(RequestOptions.circleCropTransform())
                    .into(castHeaderBinding.btnProfile)
        }

        if (DeveloperModeInfo.instance.sharedModel.isDeveloperModeOnYn) {
            // Developer mode shows the room key and publish URL on screen.
            onairLayoutBinding.roomInfoText.text = "roomNo = $squareRoomNo|$roomSeq\n\n$rtmpUrl"
            onairLayoutBinding.roomInfoText.visibility = View.VISIBLE
        } else {
            onairLayoutBinding.roomInfoText.visibility = View.GONE
        }

        setGoodsImageLayout()

        onairLayoutBinding.msgAlertLayout.setOnClickListener {
            scrollToLastPosition()
        }

        // Reaching the bottom and stopping marks the last message as visible; scrolling up by more
        // than one pixel clears that flag.
        onairLayoutBinding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // 맨 마지막 아이템까지 도달했을 때
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    setLastMsgVisible(true)
                }
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // 위로 스크롤 중일 때
                if (dy < -1) {
                    setLastMsgVisible(false)
                }

                val childCount = recyclerView.childCount
                val itemCount = recyclerView.layoutManager!!.itemCount
                val firstVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                // Example: 50 items with 10 on screen hide the button once the first visible
                // position is 40 or more.
                if (firstVisibleItemPosition >= itemCount - childCount) {
                    (getViewModel() as CastViewModel).goLastMsgBtnVisible(false)
                } else {
                    (getViewModel() as CastViewModel).goLastMsgBtnVisible(true)
                }
            }
        })

        // A short tap toggles the keyboard. More than four move events in one gesture cancel the
        // tap, and returning false leaves scrolling to the list.
        onairLayoutBinding.listView.setOnTouchListener { _, event ->
            super@LiveCastActivity.onTouchEvent(event)


            when (event.action) {

                MotionEvent.ACTION_DOWN -> {
                    isTouchDown = true
                }

                MotionEvent.ACTION_UP -> {
                    if (isTouchDown) {
                        if (!isShowEndPopup) {
                            if (!isKeyboardShow) {
                                showKeyboard()
                            } else {
                                hiddenKeyboard()
                            }
                        }
                    }

                    isTouchDown = false
                    isTouchMoveCnt = 0
                }

                else -> {
                    isTouchMoveCnt++
                    if (isTouchMoveCnt > 4) isTouchDown = false
                }
            }

            return@setOnTouchListener false
        }


        (getViewModel() as CastViewModel).pinMessageListener = (object : CastViewModel.PinMessage {
            override fun isPin(onOff: Boolean) {
                if (onOff) {
                    if ((getViewModel() as CastViewModel).pinMessageData != null) {
                        castMsgPinItemBinding.pinMsgHost.text = MultilangUtil.getMultiLang(R.string.LiveCast_Viewer__label_pinned_by_host)
                        val lastPinMessageData = (getViewModel() as CastViewModel).pinMessageData!!
                        // An empty sender id is shown as the host.
                        val senderName = if (TextUtils.isEmpty(lastPinMessageData.sender_qid)) "HOST : " else lastPinMessageData.sender_name + " : "
                        castMsgPinItemBinding.pinMsg.text = senderName + lastPinMessageData.msg
                        castMsgPinItemBinding.root.tag = lastPinMessageData

                        castMsgPinItemBinding.root.setOnClickListener {
                            (getViewModel() as CastViewModel).onMsgLongClick(castMsgPinItemBinding.root, (getViewModel() as CastViewModel).pinMessageData!!)
                        }
                    }

                    castMsgPinItemBinding.root.visibility = View.VISIBLE
                    castMsgPinItemBinding.pinMsgDelete.visibility = View.VISIBLE
                    castMsgPinItemBinding.pinMsgDelete.setOnClickListener {
                        (getViewModel() as CastViewModel).pinMessageAPI(null, castMsgPinItemBinding.root.tag as MessageInfo)
                    }

                    onairLayoutBinding.listView.isVerticalFadingEdgeEnabled = false
                    onairLayoutBinding.listView.setBackgroundResource(R.drawable.rounded_rect_cast_chat_transparent_bottom_rad_10)

                } else {
                    castMsgPinItemBinding.root.visibility = View.GONE
                    onairLayoutBinding.listView.isVerticalFadingEdgeEnabled = true
                    onairLayoutBinding.listView.setBackgroundResource(R.drawable.rounded_rect_cast_chat_transparent_rad_10)
                }
            }
        })

        (getViewModel() as CastViewModel).onMessageClickListener = (object : CastViewModel.onMessageClick {
            override fun onTap() {
                if (!isShowEndPopup) {
                    if (!isKeyboardShow()) {
                        showKeyboard()
                    } else {
                        hiddenKeyboard()
                    }
                }
            }

            override fun onLongClick() {
                hiddenKeyboard()
            }
        })

        setGoalEventLayoutVisible()
    }

    /**
     * Scrolls to the last item and marks it visible; an error, such as an empty list, is ignored.
     */
    fun scrollToLastPosition() {
        try {
            onairLayoutBinding.listView.scrollToPosition((getViewModel() as CastViewModel).itemCount - 1)
            isLastMsgVisible = true
        } catch (ignore: Exception) {
        }
    }


    // Stream Type(TEST - LIVE BROADCASTING STATUS)
    fun initCastType() {
        // Test and check states show a grey TEST label without the profile status; the check state
        // also hides the cast info. Any other state hides the start button and shows a red LIVE
        // label.
        if (livecastBroadcastingStatus == LIVECAST_BROADCASTING_STATUS.TEST_CAST ||
                livecastBroadcastingStatus == LIVECAST_BROADCASTING_STATUS.CHECK_VIEW) {
            castHeaderBinding.btnLive.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_live_rec_off_edit, 0, 0, 0)
            castHeaderBinding.btnLive.text = "TEST"
            castHeaderBinding.btnLive.setTextColor(Color.parseColor("#cccccc"))
            castHeaderBinding.headerProfileStatus.visibility = View.GONE

            if (livecastBroadcastingStatus == LIVECAST_BROADCASTING_STATUS.CHECK_VIEW) {
                castHeaderBinding.castInfoContainer.visibility = View.GONE
            } else {
                castHeaderBinding.castInfoContainer.visibility = View.VISIBLE
            }
        } else {
            onairLayoutBinding.btnOnAirStart.visibility = View.GONE
            castHeaderBinding.btnLive.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_live_rec_on_edit, 0, 0, 0)
            castHeaderBinding.btnLive.text = "LIVE"
            castHeaderBinding.btnLive.setTextColor(Color.parseColor("#ee0000"))
            castHeaderBinding.headerProfileStatus.visibility = View.VISIBLE
        }
    }

    // View - Count , Like - Count

    fun setViewLikeCnt(viewCnt: String, likeCnt: String) {

        // Empty strings leave the current numbers; a value that is not a number throws to the
        // caller.
        if (!TextUtils.isEmpty(viewCnt)) {
            viewerCnt = viewCnt.toInt()
            castHeaderBinding.viewText.post {
                castHeaderBinding.viewText.text = viewerCnt.toString()
            }
        }

        if (!TextUtils.isEmpty(likeCnt)) {
            val likeCount = likeCnt.toInt()
            castHeaderBinding.likeText.post {
                castHeaderBinding.likeText.text = likeCount.toString()
            }
        }
    }


    /**
     * Builds the localised viewer label with the count shortened by numberToKilo.
     */
    private fun setViewLikeCntWatcher(activity: LiveCastActivity) {
        // 시청자 수
        activity.castHeaderBinding.viewText.text =
            MultilangUtil.getMultiLang(R.string.LiveCast_Viewer__label_watcher_count) + " : " + QUtil.numberToKilo(
                activity.viewerCnt
            )
    }

    private fun setViewLikeCntLike(activity: LiveCastActivity, likeCount: Int) {
        // 좋아요 수
        activity.castHeaderBinding.likeText.text =
            MultilangUtil.getMultiLang(R.string.LiveCast_Viewer__label_like_count) + " : " + QUtil.numberToKilo(
                likeCount
            )
    }

    fun setViewHeaderCnt(mameQCnt: String?, quizAnsCnt: String?, couponCnt: String?) {
        // Groups thousands: 12345 shows as "12,345". Zero or empty counts leave the previous text,
        // and only the quiz count is made visible here.
        val dfPoint = DecimalFormat("#,##0")

        if (!TextUtils.isEmpty(mameQCnt)  && mameQCnt!!.toInt() > 0) {
            castHeaderBinding.headerMamegoCount.text = dfPoint.format(mameQCnt.toInt())
        }
        if (!TextUtils.isEmpty(quizAnsCnt) && quizAnsCnt!!.toInt() > 0) {
            castHeaderBinding.headerQuizCount.text = dfPoint.format(quizAnsCnt.toInt())
            castHeaderBinding.headerQuizCount.visibility = View.VISIBLE
        }
        if (!TextUtils.isEmpty(couponCnt)  && couponCnt!!.toInt() > 0) {
            castHeaderBinding.headerCouponCount.text = dfPoint.format(couponCnt.toInt())
        }
    }


    /**
     * Portrait only. The first recommended item is shown in the strip; an empty list hides the
     * strip and marks it hidden in its tag.
     */
    fun setGoodsImageLayout() {

        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {

            castGoodsItemBiding.goodsItemContainer.post {
                if (recommendGoodsList != null && recommendGoodsList.size > 0) {
                    castGoodsItemBiding.goodsViewContainer.tag = true
                    castGoodsItemBiding.goodsViewContainer.visibility = View.VISIBLE
                    val info = recommendGoodsList[0]
                    // 상품 바꾸기
                    val imgTag = castGoodsItemBiding.goodsImage.tag

                    // The image tag holds the shown gdNo, so the same product is not loaded twice.
                    if (imgTag == null||imgTag != info.gdNo) {
                        var delay = 0L

                        // The container was made visible just above, so this branch runs and the
                        // 300 ms transition applies.
                        if (castGoodsItemBiding.goodsViewContainer.visibility == View.VISIBLE) {
                            castGoodsItemBiding.goodsViewContainer.layoutTransition = LayoutTransition()
                            delay = 300
                        } else {
                            castGoodsItemBiding.goodsViewContainer.layoutTransition = null
                        }

                        castGoodsItemBiding.goodsItemContainer.visibility = View.GONE

                        castGoodsItemBiding.goodsItemContainer.postDelayed({
                            castGoodsItemBiding.goodsItemContainer.visibility = View.VISIBLE
                            Glide.with(this).load(info.gdImg).into(castGoodsItemBiding.goodsImage)
                            castGoodsItemBiding.goodsImage.tag = info.gdNo
                            if (!TextUtils.isEmpty(info.gdNm)) {
                                castGoodsItemBiding.goodsName.text = info.gdNm
                                castGoodsItemBiding.goodsName.visibility = View.VISIBLE
                            }
                            else {
                                castGoodsItemBiding.goodsName.visibility = View.GONE
                            }
                            // 상품가격
                            if (!TextUtils.isEmpty(info.price)) {
                                castGoodsItemBiding.goodsPrice.text = info.price
                                castGoodsItemBiding.goodsPrice.visibility = View.VISIBLE
                            }
                            else {
                                castGoodsItemBiding.goodsPrice.visibility = View.GONE
                            }
                        }, delay)
                    }

                    bottomBtnBinding.castSmenuItem.visibility = View.VISIBLE
                    // The count badge appears only with two or more goods.
                    if (recommendGoodsList.size > 1) {
                        bottomBtnBinding.castSmenuItemCount.text = recommendGoodsList.size.toString()
                        bottomBtnBinding.castSmenuItemCount.visibility = View.VISIBLE
                    } else {
                        bottomBtnBinding.castSmenuItemCount.visibility = View.GONE
                    }

                } else {
                    castGoodsItemBiding.goodsViewContainer.tag = false
                    castGoodsItemBiding.goodsViewContainer.visibility = View.GONE
                    bottomBtnBinding.castSmenuItemCount.visibility = View.GONE
                }
            }
        }
    }

    fun setGoalEventLayoutVisible() {
        try {
            // The goal layout shows only while an event is running, with its goal count in the
            // localised text.
            if (eventDetail != null && eventDetail!!.isDoingEvent) {
                onairLayoutBinding.goalEventLayout.visibility = View.VISIBLE

                onairLayoutBinding.goalEventDetailText.text = String.format(MultilangUtil.getMultiLang(R.string.target_goal),eventDetail!!.goalCount)
            } else {
                onairLayoutBinding.goalEventLayout.visibility = View.GONE
            }
        }catch (e: Exception){

        }
    }

    fun showHiddenMsgLayout(show: Boolean) {
        if (show) {
            onairLayoutBinding.msgLayout.visibility = View.VISIBLE
        } else {
            onairLayoutBinding.msgLayout.visibility = View.GONE
        }

    }


    /**
     * Shows minutes and seconds within the hour. Example: 3725 seconds gives 62 minutes minus 60,
     * then 5 seconds, so "02:05".
     */
    fun setTimeLayout(time: Int) {
        val hhmmss = String.format(
            "%02d:%02d",
            TimeUnit.SECONDS.toMinutes(time.toLong()) - TimeUnit.SECONDS.toHours(time.toLong()) * 60,
            TimeUnit.SECONDS.toSeconds(time.toLong()) - TimeUnit.SECONDS.toMinutes(time.toLong()) * 60
        )
        castHeaderBinding.timeTextView.text = hhmmss
        if (castHeaderBinding.timeTextView.visibility != View.VISIBLE) {
            castHeaderBinding.timeTextView.visibility = View.VISIBLE
        }
        //녹화 타원 깜빡임
        if (time % 2 == 0)
            // Even seconds show the transparent drawable and odd seconds the record icon, so the
            // dot blinks each second.
            castHeaderBinding.btnLive.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.rounded_rect_transparent_rad_7,
                0,
                0,
                0
            )
        else
            castHeaderBinding.btnLive.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.icon_live_rec_on_edit,
                0,
                0,
                0
            )
    }

    /**
     * Turns the time red and flips its visibility; called every 500 ms from the blink loop.
     */
    fun blinkTimeLayout() {
        castHeaderBinding.timeTextView.setTextColor(Color.parseColor("#ff0000"))
        if (castHeaderBinding.timeTextView.visibility == View.VISIBLE) {
            castHeaderBinding.timeTextView.visibility = View.INVISIBLE
        } else {
            castHeaderBinding.timeTextView.visibility = View.VISIBLE

        }

    }


    /**
     * Runs only with both a publish URL and a cast number. It shows the on-air layout, picks the
     * output size and rates, starts publishing and shows the event if enabled.
     */
    fun startOnair() {
        try {
            if (!TextUtils.isEmpty(rtmpUrl) && !TextUtils.isEmpty(onairNo)) {
                binding.alphaView.visibility = View.GONE
                initStartLayout()
                val display = windowManager.defaultDisplay
                val rotation = display.rotation
                val degrees = when (rotation) {
                    Surface.ROTATION_90 -> 90
                    Surface.ROTATION_180 -> 180
                    Surface.ROTATION_270 -> 270
                    else -> 0
                }

                Log.e("LiveCastActivity", "URL " + rtmpUrl + " , degrees  = " + degrees)

                val conf = CamcoderConf().getSharedModel(this)
                var width = conf.camcoderWidth.toInt()
                var height = conf.camcoderHeight.toInt()
                var videoBitrateBps = conf.camcoderBitrate.toInt()
                var audioBitrateBps = conf.audioBitrage.toInt()
                var fps = conf.fps.toInt()


                try {

                    // With the API switch on, the session's values override the stored settings;
                    // an error keeps the values read so far.
                    if (QUtil.safeEqual(conf.camcoderApiOnOff, "Y")) {
                        if (QUtil.safeEqual(onAirStartInfo!!.videoSize, "480p")) {
                            width = 480
                            height = 854
                        } else if (QUtil.safeEqual(onAirStartInfo!!.videoSize, "720p")) {
                            width = 720
                            height = 1280
                        }

                        //(bps * 1000)
                        if (onAirStartInfo!!.videoBitrate.lowercase(Locale.getDefault()).contains("k")) {
                            videoBitrateBps = onAirStartInfo!!.videoBitrate.lowercase(Locale.getDefault())
                                .replace("k", "").toInt() * 1000
                        }

                        if (onAirStartInfo!!.audioBitrate.lowercase(Locale.getDefault()).contains("k")) {
                            audioBitrateBps = onAirStartInfo!!.audioBitrate.lowercase(Locale.getDefault())
                                .replace("k", "").toInt() * 1000
                        }

                        if (!TextUtils.isEmpty(onAirStartInfo!!.videoFps))
                            fps = onAirStartInfo!!.videoFps.toInt()

                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                VideoPlayerManager.onAir = true
                Log.e("LiveCastActivity", "Width " + width + " , Height " + height + "\nbitrate " + videoBitrateBps + " , fps " + fps)
                ToastUtil.showToastDeveloper("Width " + width + " , Height " + height + "\nbitrate " + videoBitrateBps + " , fps " + fps)
                // Landscape swaps width and height for the output.
                if (video_portrait)
                    mPublisher!!.setOutputResolution(width, height, videoBitrateBps, audioBitrateBps, fps)
                else
                    mPublisher!!.setOutputResolution(height, width, videoBitrateBps, audioBitrateBps, fps)

                // The on-air clock starts from zero on each publish.
                timeOnair = 0

                mPublisher!!.setVideoSmoothMode()

                mPublisher!!.startPublish(rtmpUrl)
                initBottomLayout(true)
                if (eventOnoff) {
                    val eventDetailData = EventDetailData()
                    eventDetailData.isDoingEvent = true
                    eventDetailData.goalCount = eventTargetNumber
                    eventDetailData.tid = eventTid
                    eventDetailData.giftPerPerson = eventForPerson
                    setEventDetailData(eventDetailData)
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces the list contents in place and tells the picker listener; the strip is not redrawn
     * here.
     */
    fun setRecommendListOnair(goodslist: ArrayList<GoodsInfo>) {
        recommendGoodsList.clear()
        recommendGoodsList.addAll(goodslist)
        castRecommendItemDialogListener?.changeItem()
    }


    /**
     * New goods are accepted only while the status is ONAIR or TEST_CAST.
     */
    fun addRecommendGoods(goodsInfoList: ArrayList<GoodsInfo>) {
        try {
            if (livecastBroadcastingStatus == LIVECAST_BROADCASTING_STATUS.ONAIR || livecastBroadcastingStatus == LIVECAST_BROADCASTING_STATUS.TEST_CAST) {
                setRecommendListOnair(goodsInfoList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    enum class LIVECAST_SEND_MSG {
        FELLOW,
        FELLOW_QFRIEND,
        NO_SEND
    }

    fun removeRecommendGoods(goodsInfo: GoodsInfo) {
        recommendGoodsList.remove(goodsInfo)
        castRecommendItemDialogListener?.changeItem()
    }

    /**
     * Back closes the keyboard first, then the goods picker, then shows the end popup while live
     * or testing; otherwise it cancels the countdown and returns a not-started result.
     */
    override fun onBackPressed() {
        if (isKeyboardShow) {
            hiddenKeyboard()
        } else if (webView != null) {
            binding.root.removeView(webView)
            webView = null
            showManageRecommended()
        } else if (livecastBroadcastingStatus == LIVECAST_BROADCASTING_STATUS.ONAIR || livecastBroadcastingStatus == LIVECAST_BROADCASTING_STATUS.TEST_CAST) {
            if (!isShowEndPopup)
                showEndPopup(false)
        } else {
            countDownHandler.removeMessages(COUNT.START_COUNT_DOWN.ordinal)
            var intent: Intent = Intent()
            intent.putExtra("is_live_cast_non_start_close", true)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Closes the keyboard before finishing; imm must have been set in onCreate.
     */
    override fun finish() {
        imm!!.hideSoftInputFromWindow(messageInputBinding.editMsg.windowToken, 0)
        super.finish()
    }

    fun closedWebView() {
        castRecommendItemDialogListener?.removeWebView()
    }

    fun backPress(view: View?) {
        onBackPressed()
    }


    val messageManager: QMessageManager
        get() = Veldaren.getInstance().messageManager

    override fun onResume() {
        super.onResume()
        // Resumes local recording when the activity returns to the foreground.
        mPublisher!!.resumeRecord()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // requestCode is used as an index into SET_REQUEST_CODE, so it must be an ordinal of
            // that enum.
            val stateLst = enumValues<StartActivityManager.SET_REQUEST_CODE>()
            val code = stateLst[requestCode]
            when (code) {
                StartActivityManager.SET_REQUEST_CODE.LIVECAST_RECOMMEND_GOODS_RESULTS -> {
                    if (data != null && data.hasExtra(WebViewModel.INTENT_GOODS_INFO)) {
                        val dataInfo: ItemPickerDataInfo = data.getSerializableExtra(WebViewModel.INTENT_GOODS_INFO) as ItemPickerDataInfo
                        addRecommendGoods(dataInfo.goodsInfoList)
                    }
                }
                else -> {
                }
            }
        }
    }


    /**
     * Example: 16 dp at density 2.0 gives 32 px.
     */
    private fun dpToPixel(dp: Int): Int {
        val displayMetrics = resources.displayMetrics
        val px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
                displayMetrics
        )
        return px.toInt()
    }


    override fun onPause() {
        super.onPause()
        // Pausing stops recording and encoding; a live or test cast is ended, unpublished in a
        // community and saved otherwise.
        if (mPublisher != null) {
            mPublisher!!.pauseRecord()
            mPublisher!!.stopEncode()
        }
        if (livecastBroadcastingStatus == LIVECAST_BROADCASTING_STATUS.ONAIR || livecastBroadcastingStatus == LIVECAST_BROADCASTING_STATUS.TEST_CAST) {
            if (isCommunity) {
                finishOnair(false)
            } else {
                finishOnair(true)
            }
        }
        Log.e("LiveCastActivity", "onPause")
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The height popup and the publisher are released here; any exception during cleanup
            // is ignored.
            if (temp != null) {
                if (temp!!.isShowing) {
                    temp!!.dismiss()
                }
            }
            if (mPublisher != null) {
                mPublisher!!.stopPublish()
                mPublisher!!.stopRecord()
                mPublisher!!.stopEncode()
            }
        } catch (e: Exception) {
        }
        viewModel.hideProgress()
        Log.e("LiveCastActivity", "onDestroy")
    }

    ////////////////////////RTMP CONFIG
    private fun handleException(e: Exception) {
        // Shows the error to developers and stops publishing and recording; a null message throws,
        // and the catch then prints the original exception.
        try {
            ToastUtil.showToastDeveloper(e.message!!)
            Log.e("LiveCastActivity", e.message!!)
            mPublisher!!.stopPublish()
            mPublisher!!.stopRecord()
        } catch (e1: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRtmpConnecting(msg: String) {
        Log.i("LiveCastActivity", "onRtmpConnecting $msg")
        ToastUtil.showToastDeveloper("onRtmpConnecting() $msg")
    }

    override fun onRtmpConnected(msg: String) {
        Log.i("LiveCastActivity", "onRtmpConnected $msg")
        ToastUtil.showToastDeveloper("onRtmpConnected() $msg")
    }

    override fun onRtmpVideoStreaming() {

    }

    override fun onRtmpAudioStreaming() {

    }

    override fun onRtmpStopped() {
        Log.i("LiveCastActivity", "onRtmpStopped()!!!!")
        ToastUtil.showToastDeveloper("onRtmpStopped()!!!!")
    }

    override fun onRtmpDisconnected() {
        Log.i("LiveCastActivity", "onRtmpDisconnected()!!!!")
        ToastUtil.showToastDeveloper("onRtmpDisconnected()!!!!")
    }

    override fun onRtmpVideoFpsChanged(fps: Double) {
        Log.i("LiveCastActivity", String.format("Output Fps: %f", fps))
    }

    override fun onRtmpVideoBitrateChanged(bitrate: Double) {
        val rate = bitrate.toInt()
        // Rates of 1000 bps or more are logged in kbps, lower ones in bps.
        if (rate / 1000 > 0) {
            Log.i("LiveCastActivity", String.format("Video bitrate: %f kbps", bitrate / 1000))
        } else {
            Log.i("LiveCastActivity", String.format("Video bitrate: %d bps", rate))
        }
    }

    override fun onRtmpAudioBitrateChanged(bitrate: Double) {
        val rate = bitrate.toInt()
        if (rate / 1000 > 0) {
            Log.i("LiveCastActivity", String.format("Audio bitrate: %f kbps", bitrate / 1000))
        } else {
            Log.i("LiveCastActivity", String.format("Audio bitrate: %d bps", rate))
        }
    }

    override fun onRtmpSocketException(e: SocketException) {
        handleException(e)
    }

    override fun onRtmpIOException(e: IOException) {
        handleException(e)
    }

    override fun onRtmpIllegalArgumentException(e: IllegalArgumentException) {
        handleException(e)
    }

    override fun onRtmpIllegalStateException(e: IllegalStateException) {
        handleException(e)
    }

    /**
     * Counts only while ONAIR. Trace: the tick that raises timeOnair to 3300 sends the 55-minute
     * message, 3540 the 59-minute one and 3600 the end; in test mode the marks are 10, 30 and 60.
     */
    override fun timerOneSec() {
        Log.e("LiveCastActivity", "timerOneSec")
        if (livecastBroadcastingStatus == LIVECAST_BROADCASTING_STATUS.ONAIR) {
            Log.e("LiveCastActivity", "timerOneSec = " + timeOnair++)
            setTimeLayout(timeOnair)
            if (timeOnair == if (isTest) 10 else 55 * 60) {
                countDownHandler.sendEmptyMessage(COUNT.ONAIR_55_MINUTE.ordinal)
            }
            if (timeOnair == if (isTest) 30 else 59 * 60) {
                countDownHandler.sendEmptyMessage(COUNT.ONAIR_59_MINUTE.ordinal)
            }
            if (timeOnair == if (isTest) 60 else 60 * 60) {
                countDownHandler.sendEmptyMessage(COUNT.ONAIR_60_MINUTE.ordinal)
            }
        }
    }

    override fun onRecordPause() {
        Log.i("LiveCastActivity", "Record paused !!!!")
        ToastUtil.showToastDeveloper("Record paused !!!!")
    }

    override fun onRecordResume() {
        Log.i("LiveCastActivity", "Record resume !!!!")
        ToastUtil.showToastDeveloper("Record resume !!!!")
    }

    override fun onRecordStarted(msg: String) {
        Log.i("LiveCastActivity", "Recording file: $msg")
        ToastUtil.showToastDeveloper("Recording file: $msg")
    }

    override fun onRecordFinished(msg: String) {
        Log.i("LiveCastActivity", "MP4 file saved: $msg")
        ToastUtil.showToastDeveloper("MP4 file saved: $msg")
    }

    override fun onRecordIOException(e: IOException) {
        handleException(e)
    }

    override fun onRecordIllegalArgumentException(e: IllegalArgumentException) {
        handleException(e)
    }

    /**
     * Toasts on the first call and on each count divisible by 40. On the call that lifts the count
     * above 120 the flag is set, the count resets to 0 and the user is warned.
     */
    override fun onNetworkWeak() {
        if (networkWeakCount == 0) {
            ToastUtil.showToastDeveloper("Network weak")
        } else if (networkWeakCount % 40 == 0) {
            ToastUtil.showToastDeveloper("Network weak")
        }
        networkWeakCount++
        if (networkWeakCount > 120) {
            netWorkWeak = true
            networkWeakCount = 0
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.camcoder_network_week))
            Log.i("LiveCastActivity", "onNetworkWeak()!!!!")
        }
    }

    override fun onNetworkResume() {
        Log.i("LiveCastActivity", "onNetworkResume()!!!!")
        // A recovered network restarts the count from zero; the weak flag stays set.
        networkWeakCount = 0
        ToastUtil.showToastDeveloper("onNetworkResume()!!!!")
    }

    override fun onEncodeIllegalArgumentException(e: IllegalArgumentException) {
        handleException(e)
    }
}
