/*
 * Draws the playback controls and live-cast overlay on top of an ExoPlayer: a seek bar and clock
 * for recorded casts, a ticking elapsed-time badge for live ones, plus the chat list and input,
 * pinned message, goods card and banner. The constructor inflates the layout and binds every view.
 * `setManagerListener` must come before `init()`, because the click handlers and `msgAdapter` go
 * through that listener. Assigning `player` registers `ComponentListener`, whose callbacks drive
 * `updateAll`. `updateProgress` then reschedules itself about once a second and, for recorded
 * full-screen playback, feeds `recodedMsgList` into the chat by playback time, asking the server
 * for more as playback nears the last requested time. Keyboard state (`isShowKeyBoard`,
 * `alphaView`, the Boolean tags on `goodsViewContainer` and `bannerLayer`) decides which panels
 * come back when the keyboard closes.
 */
package net.sytador.qpost.ui.video.videoPlayerService

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Formatter
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.livesquare.LiveForumOnAirMemberInfo
import net.sytador.qpost.message.ui.customLayout.MessageEditText
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.component.BasicIconView
import net.sytador.qpost.ui.seekbar.RoundCornerProgressBar
import net.sytador.qpost.ui.video.videoPlayerService.data.LiveCastInfo
import net.sytador.qpost.ui.video.videoPlayerService.data.LiveCastMsgInfo
import net.sytador.qpost.ui.web.GoodsInfo
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QDateUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.viewmodel.CastViewModel

class CustomPlaybackControlView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context!!, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "PlayControlView"
        /**
         * The seek bar and `progressUi` work in thousandths of the duration. `progressBarValue`
         * and `positionValue` convert between this scale and milliseconds.
         */
        private const val PROGRESS_BAR_MAX = 1000
        /**
         * Used only by `previous()`. Within the first 3000 ms of a window, previous jumps to the
         * prior window instead of restarting the current one.
         */
        private const val MAX_POSITION_FOR_SEEK_TO_PREVIOUS = 3000L
        const val DEFAULT_SHOW_TIMEOUT_MS: Int = 5000
        const val DEFAULT_REWIND_MS = 5000
        const val DEFAULT_FAST_FORWARD_MS = 15000
        /**
         * Handler message code for the live clock tick that `handlerCallback` handles and reposts
         * every 500 ms.
         */
        private const val PLAY_TIME = 144
    }

    /**
     * `show()` and `hide()` pass this view's own `visibility` to `onVisibilityChange`. Neither of
     * them changes that value; they only toggle `msg_layout` and the button container.
     */
    interface VisibilityListener {
        fun onVisibilityChange(visibility: Int)
    }

    /**
     * Listener to be notified about changes of the visibility of the UI control.
     * */
    private var visibilityListener: VisibilityListener? = null
    /**
     * Step sizes for `rewind()` and `fastForward()`. A value of zero or less makes the matching
     * method return without seeking.
     */
    private var rewindMs = DEFAULT_REWIND_MS
    private var fastForwardMs = DEFAULT_FAST_FORWARD_MS
    var showTimeoutMs = DEFAULT_SHOW_TIMEOUT_MS

    /**
     * Uptime in ms at which a hide is due, or `C.TIME_UNSET` when none is pending. It starts at 0,
     * which differs from `TIME_UNSET`, so on the first attach the computed delay is negative and
     * `onAttachedToWindow` calls `show()`.
     */
    private var hideAtMs: Long = 0
    /**
     * True between `onStartTrackingTouch` and `onStopTrackingTouch`. While it is set,
     * `updateProgress` leaves the clock text and progress alone, so the user's thumb position is
     * not overwritten.
     */
    private var dragging = false

    /**
     * Set when a seek-triggered message fetch completes. `settingRecodedMsgList` consumes it once
     * to jump the chat to the bottom.
     */
    var scroll = false
    /**
     * True while `checkMsgCurrentPos` has a fetch in flight. `settingRecodedMsgList` returns early
     * while it is set, so no messages are added for the old position during a seek.
     */
    var checkPos = false

    var hideView = false
    /**
     * Scratch window reused by `updateNavigation`, `previous` and `next`, so no `Timeline.Window`
     * is allocated per call.
     */
    private val currentWindow: Timeline.Window = Timeline.Window()

    /**
     * Returns the player currently being controlled by this view, or null if no player is set.
     */
    var player: ExoPlayer? = null
        set(newPlayer) {
            // Identity check, so assigning the same player again does not register
            // `componentListener` a second time.
            if (field === newPlayer) {
                return
            }
            // Detach from the old player first; otherwise its events would keep calling
            // `updateProgress` and `updatePlayPauseButton` on this view.
            field?.removeListener(componentListener)
            field = newPlayer
            newPlayer?.addListener(componentListener)
            updateAll()
        }
    private var playerHandler: Handler? = null
    /**
     * Index in `recodedMsgList` of the next recorded message still to be shown.
     * `settingRecodedMsgList` advances it by one for each message it adds.
     */
    var pos: Int = 0
    /**
     * Backing buffer for `formatter`. `stringForTime` clears it before every format, so each
     * result holds only the latest time.
     */
    private val formatBuilder: StringBuilder

    private val formatter: Formatter
    private val componentListener: ComponentListener
    private val updateProgressAction: Runnable
    private val hideAction: Runnable
    /**
     * Cleared on detach. The three update methods return early while it is false, so no progress
     * callbacks get posted for a detached view.
     */
    private var isAttachedToWindows: Boolean = false

    //Custom View
    var isTouchDown: Boolean = false
    /**
     * `inflate` is given `this` as parent, so it returns the parent itself. This field therefore
     * refers to the control view, not to a child.
     */
    var contrainer: View? = null
    private val timeCurrent: TextView
    private val progressBar: SeekBar
    /**
     * Drawn progress that mirrors `progressBar`. Both are set from the same value in
     * `updateProgress` and while dragging.
     */
    private val progressUi: RoundCornerProgressBar
    private val playButton: ImageView
    private val totalTime: TextView
    private val fullControlLayout: RelativeLayout
    private val alphaView: ImageView
    /**
     * Its tag holds a Boolean blink phase that `setLiveTime` and `handlerCallback` flip on each
     * 500 ms tick.
     */
    private val btn_live: TextView

    /**
     * Its tag records whether the goods card should be shown. `setMsgLayoutHeight(false)` restores
     * the card after the keyboard closes only when the tag is true.
     */
    private val goodsViewContainer: FrameLayout
    private val goodsItemContainer: ConstraintLayout
    /**
     * Its tag holds the `gdNo` of the item currently shown. `setRecommendLists` skips reloading
     * when the first item has the same number.
     */
    private val goodsImage: ImageView
    private val goodsName: TextView
    private val goodsPrice: TextView

    private lateinit var headerProfileStatus: ImageView
    lateinit var recHeaderContainer: LinearLayout
    lateinit var liveHeaderContainer: LinearLayout
    lateinit var castInfoContainer: ConstraintLayout
    lateinit var castInfoBtn: ImageView
    private lateinit var castTitle: TextView
    private lateinit var castName: TextView
    private lateinit var castTime: TextView
    private lateinit var mamegoCount: TextView
    private lateinit var quizCount: TextView
    private lateinit var couponCount: TextView
    private val btn_share: ImageView
    private val btn_profile: ImageView
    private val view_text: TextView
    private val like_text: TextView
    private val mamegoImage: ImageView
    private val quizImage: ImageView

    private val timeTextView: TextView

    private lateinit var mameBtn: ImageView
    private lateinit var couponBtn: ImageView
    var likeBtn: ImageView? = null

    private val menuItem: FrameLayout
    private val menuItemCount: TextView

    private val smallToFullLayout: RelativeLayout?
    private val progressLayout: RelativeLayout
    private val chatBtn: ImageView
    private val imm: InputMethodManager
    /**
     * Nullable, and looked up again by the keyboard-height setters when null, before its layout
     * params are changed.
     */
    private var editMsgLayout: FrameLayout? = null
    private val msgEdit: MessageEditText?

    lateinit var header_view: ConstraintLayout

    lateinit var msg_layout: LinearLayout
    lateinit var msg_recycler_container: RelativeLayout
    lateinit var msg_recycler_view: RecyclerView
    lateinit var msg_alert_layout: CardView
    /**
     * Like `goodsViewContainer`, its Boolean tag records whether it should come back after the
     * keyboard closes. `showBannerLayer` sets it and `closeBanner` clears it.
     */
    lateinit var bannerLayer: View
    lateinit var bannerImage: ImageView

    private val pinMsgLayout: FrameLayout
    private val pinMsg: TextView
    private val pinMsgDeleteBtn: BasicIconView

    /**
     * Most buttons delegate to this listener. While it is null their clicks do nothing, and
     * `msgAdapter` is null.
     */
    private var managerListener: CustomControlListener? = null

    /**
     * Set by `showKeyboard` and cleared by `hideKeyboard`. It keeps the goods card hidden while
     * typing and makes a chat tap close the keyboard instead of opening it.
     */
    var isShowKeyBoard: Boolean = false
    /**
     * Whether the chat list sits at its bottom. An upward scroll of more than 1 px clears it.
     * Reaching the bottom while idle, or calling `scrollDown`, sets it. New messages auto-scroll
     * only while it is true.
     */
    var isLastMsgVisible: Boolean = true
    lateinit var linearManager: LinearLayoutManager

    @JvmField
    var recodedMsgList: ArrayList<MessageInfo> = ArrayList()
    fun setRecodedMsgList(list: ArrayList<MessageInfo>) {
        recodedMsgList = list
    }
    /**
     * Portrait and landscape heights both start from the same stored keyboard height. The two
     * setters then overwrite them separately.
     */
    var keyboardHeightPort: Int = 0
    var keyboardHeightLand: Int = 0

    /**
     * Set only by `setControllerForSmall`. When true, `init()` skips the initial scroll and
     * `checkMsgList`, and `editTextHasFocus` always returns false.
     */
    private var isSmallView: Boolean = false

    /**
     * Elapsed live time in seconds, advanced by `handlerCallback` and reset by `liveTimeText`.
     * Negative inputs are stored as 0.
     */
    var afterTime: Long = 0
    var viewModel: CastViewModel? = null // 라이브 채팅창 관련만 이 안에서 사용

    /**
     * Counts the events between `ACTION_DOWN` and `ACTION_UP` on the chat list. More than 4 turns
     * the gesture into a drag, so the keyboard toggle does not fire.
     */
    var isTouchMoveCnt: Int = 0

    init {
        keyboardHeightPort = SharedPreferenceManager.getInstance().getKeyboardHeight()
        keyboardHeightLand = SharedPreferenceManager.getInstance().getKeyboardHeight()

        // The runnables, formatter and listener must exist before the views are bound, because the
        // seek bar and play button get `componentListener` a few lines below.
        updateProgressAction = Runnable { updateProgress() }
        hideAction = Runnable { hide() }
        formatBuilder = StringBuilder()
        formatter = Formatter(formatBuilder, Locale.getDefault())
        componentListener = ComponentListener()

        // Inflation must happen before any `findViewById`. Every non-lateinit view field below
        // depends on it.
        contrainer = LayoutInflater.from(context).inflate(R.layout.custom_playback_control_view, this)

        timeCurrent = findViewById(R.id.time_current)
        progressBar = findViewById(R.id.mediacontroller_progress)
        progressUi = findViewById(R.id.progress_ui)
        playButton = findViewById(R.id.play)
        totalTime = findViewById(R.id.total_time)
        progressBar.setOnSeekBarChangeListener(componentListener)
        // Fixes the seek bar scale to `PROGRESS_BAR_MAX`, which all progress conversions assume.
        progressBar.max = PROGRESS_BAR_MAX
        playButton.setOnClickListener(componentListener)

        fullControlLayout = findViewById(R.id.full_control_layout)

        alphaView = findViewById(R.id.alpha_view)
        // `alphaView` is the dim overlay shown while typing. Tapping it closes the keyboard, and
        // `hide()` refuses to run while it is visible.
        alphaView.visibility = View.GONE
        alphaView.setOnClickListener {
            hideKeyboard()
        }

        btn_live = findViewById(R.id.btn_live)

        goodsViewContainer = findViewById(R.id.cast_goods_container)
        goodsItemContainer = findViewById(R.id.goods_item_container)
        goodsImage = findViewById(R.id.goods_image)
        goodsName = findViewById(R.id.goods_name)
        goodsPrice = findViewById(R.id.goods_price)

        headerProfileStatus = findViewById(R.id.header_profile_status)
        recHeaderContainer = findViewById(R.id.rec_header_container)
        liveHeaderContainer = findViewById(R.id.live_header_container)
        castInfoContainer = findViewById(R.id.cast_info_container)
        castInfoBtn = findViewById(R.id.cast_info_btn)
        castTitle = findViewById(R.id.cast_title)
        castName = findViewById(R.id.cast_name)
        castTime = findViewById(R.id.cast_time)
        mamegoCount = findViewById(R.id.header_mamego_count)
        quizCount = findViewById(R.id.header_quiz_count)
        couponCount = findViewById(R.id.header_coupon_count)
        btn_share = findViewById(R.id.btn_action1)
        btn_profile = findViewById(R.id.btn_profile)
        view_text = findViewById(R.id.view_text)
        like_text = findViewById(R.id.like_text)
        mamegoImage = findViewById(R.id.header_btn_mamego)
        quizImage = findViewById(R.id.header_btn_quiz)

        timeTextView = findViewById(R.id.time_text_view)

        mameBtn = findViewById(R.id.cast_smenu_mame)
        couponBtn = findViewById(R.id.cast_smenu_coupon)
        likeBtn = findViewById(R.id.cast_smenu_like)

        menuItem = findViewById(R.id.cast_smenu_item_container)
        menuItemCount = findViewById(R.id.cast_smenu_item_count)

        smallToFullLayout = findViewById(R.id.small_to_full)

        progressLayout = findViewById(R.id.progress_layout)
        chatBtn = findViewById(R.id.cast_smenu_chat)
        imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        editMsgLayout = findViewById(R.id.cast_message_input)
        msgEdit = findViewById(R.id.edit_msg)

        // Counts and live-only buttons start hidden. `setIsLiveMode`, `setCouponCount` and
        // `setQuizLayoutVisible` reveal them later as the cast type allows.
        mamegoCount.visibility = View.GONE
        quizCount.visibility = View.GONE
        couponCount.visibility = View.GONE

        couponBtn.visibility = View.GONE
        mameBtn.visibility = View.GONE
        chatBtn.visibility = View.GONE

        progressLayout.visibility = View.GONE

        header_view = findViewById(R.id.header_view)

        msg_layout = findViewById(R.id.msg_layout)
        msg_recycler_container = findViewById(R.id.msg_recycler_container)
        msg_recycler_view = findViewById(R.id.msg_recycler_view)
        msg_alert_layout = findViewById(R.id.msg_alert_layout)
        bannerLayer = findViewById(R.id.banner_layer)
        bannerImage = findViewById(R.id.banner_image)

        pinMsgLayout = findViewById(R.id.pin_msg_layout)
        pinMsg = findViewById(R.id.pin_msg)
        pinMsgDeleteBtn = findViewById(R.id.pin_msg_delete)

        msg_recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // `canScrollVertically(1)` is false only when nothing lies below. Together with
                // the idle state, that means the user has settled at the newest message.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isLastMsgVisible = true
                }
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // A small threshold, so only a real upward scroll of more than 1 px marks the list
                // as no longer at the bottom.
                if (dy < -1) {
                    isLastMsgVisible = false
                }

                // `childCount` stands in for the number of visible rows. For example, with 50
                // items and 8 children, a first visible position of 42 gives 42 >= 42 and hides
                // the go-to-latest button, while 30 shows it.
                val lastLastVisibleItemPosition = recyclerView.childCount
                val totalItemCount = recyclerView.layoutManager!!.itemCount
                val firstItemPosition = (recyclerView.layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
                if (firstItemPosition >= totalItemCount - lastLastVisibleItemPosition) {
                    viewModel?.goLastMsgBtnVisible(false)
                } else {
                    viewModel?.goLastMsgBtnVisible(true)
                }
            }
        })

        findViewById<TextView>(R.id.msg_alert_layout_msg).text = MultilangUtil.getMultiLang(R.string.LiveCast_Stream__btn_go_to_latest_chat)
        findViewById<TextView>(R.id.pin_msg_host).text = MultilangUtil.getMultiLang(R.string.LiveCast_Viewer__label_pinned_by_host)

        // The go-to-latest card scrolls to the last item and marks the list as at bottom again.
        msg_alert_layout.setOnClickListener {
            scrollDown()
        }
        linearManager = LinearLayoutManager(this.context)
        linearManager.setOrientation(RecyclerView.VERTICAL)

        // In landscape the share button is hidden from the start. `setProfile` likewise hides the
        // cast info there.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            btn_share.visibility = View.GONE
        }
    }

    /**
     * Wires the click handlers and the chat list. It needs `managerListener` already set: when the
     * view is not small it calls `msgAdapter!!`. Calling `setControllerForSmall(true)` beforehand
     * skips the initial scroll and `checkMsgList`.
     */
    fun init() {
        // 플레이어 종료
        findViewById<View>(R.id.exitPlayer).setOnClickListener {
            Log.i(TAG, "exitPlayer onclick")
            hideKeyboard()
            managerListener?.exitPlayer()
        }

        // The gift button asks for login first and only calls `sendGift` for a logged-in user. The
        // coupon button below follows the same pattern with `receiveCoupon`.
        mameBtn.setOnClickListener {
            if (!DeviceInfo.isLogin()) {
                managerListener?.showLoginDialog()
            } else {
                managerListener?.sendGift()
            }
        }

        couponBtn.setOnClickListener {
            if (!DeviceInfo.isLogin()) {
                managerListener?.showLoginDialog()
            } else {
                managerListener?.receiveCoupon()
            }
        }

        castInfoBtn.setOnClickListener {
            managerListener?.showProfileDialog()
        }

        btn_share.setOnClickListener {
            managerListener?.shareVideo()
        }

        // The goods menu acts only when `VideoPlayerManager` holds at least one recommended item.
        menuItem.setOnClickListener {
            Log.i(TAG, "item_goods_btn onclick")
            if (managerListener != null) {
                if (VideoPlayerManager.getInstance().getRecommendList().size > 0) {
                    managerListener!!.goodsItemClick()
                }
            }
        }

        animatnionZone = findViewById(R.id.animation_layout)
        // Passes the like button's measured size. Before the first layout pass both values are 0.
        likeBtn!!.setOnClickListener {
            Log.i(TAG, "like btn onclick")
            managerListener?.likeBtnOnClick(animatnionZone, likeBtn, likeBtn!!.measuredWidth, likeBtn!!.measuredHeight)
        }

        // Losing focus undoes what the keyboard setters did: it hides the overlay and input,
        // restores goods and banner through their tags, and shows the header again. `hideKeyboard`
        // reaches this through `clearFocus`.
        msgEdit!!.onFocusChangeListener = OnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                alphaView.visibility = View.GONE
                editMsgLayout!!.visibility = View.GONE
                setMsgLayoutHeight(false)
                setLandVideoPortView(false)
            }
        }

        msgEdit.setOnEditorActionListener(TextView.OnEditorActionListener { textView, actionId, event ->
            if ((event != null && event.action == KeyEvent.ACTION_UP || event == null) && actionId == EditorInfo.IME_ACTION_SEND) {
                // The text is read only when the 300 ms delay ends, so whatever the field holds at
                // that moment is sent and then cleared. Errors are swallowed.
                msgEdit.postDelayed({
                    val s = msgEdit.text.toString()
                    if (QUtil.isSafeEmptyCheck(s)) {
                        try {
                            Log.i(TAG, "send Msg $s")
                            sendMessage(s)
                            msgEdit.setText("")
                        } catch (e: Exception) {
                        }
                    }
                }, 300)

                return@OnEditorActionListener true
            } else {
                return@OnEditorActionListener false
            }
        })

        chatBtn.setOnClickListener {
            showKeyboard()
        }

        // Unlike the editor action, this reads the text before the 250 ms delay and sends only
        // when `managerListener` is set. The captured string is sent even if the field changes
        // meanwhile.
        findViewById<View>(R.id.send_btn).setOnClickListener {
            val s = msgEdit.text.toString()
            if (QUtil.isSafeEmptyCheck(s)) {
                try {
                    Log.i(TAG, "send Msg $s")
                    if (managerListener != null) {
                        msg_recycler_view.postDelayed(Runnable {
                            sendMessage(s)
                            msgEdit.setText("")
                        }, 250)
                    }
                } catch (e: Exception) {
                }
            }
        }

        // The adapter comes from `managerListener` on each read of `msgAdapter`, so a listener set
        // after `init()` is not attached here.
        msg_recycler_view.setLayoutManager(linearManager)
        msg_recycler_view.setAdapter(msgAdapter)
        if (!isSmallView) {
            scrollDown()
            msgAdapter!!.checkMsgList()
        }

        // Only inside `VideoPlayerActivity` is the view model taken and its `goLastMsgVisible`
        // data observed, which shows or hides the go-to-latest card.
        if (context is VideoPlayerActivity) {
            viewModel = (context as VideoPlayerActivity).viewModel as CastViewModel?

            val goLastMsgVisible = viewModel?.goLastMsgVisible
            goLastMsgVisible?.observe(context as LifecycleOwner, { isShow ->
                if (isShow) {
                    msg_alert_layout.visibility = View.VISIBLE
                } else {
                    msg_alert_layout.visibility = View.GONE
                }
            })
        }

        // `super.onTouchEvent` runs this FrameLayout's own handler on the event. Returning false
        // still lets the RecyclerView scroll. A down/up pair with at most 4 events between counts
        // as a tap.
        msg_recycler_view.setOnTouchListener(OnTouchListener { u, event ->
            super.onTouchEvent(event)

            if (event.action == MotionEvent.ACTION_DOWN) {
                isTouchDown = true
            } else if (event.action == MotionEvent.ACTION_UP) {
                if (isTouchDown) {
                    // The tap toggles the keyboard only for a live cast in portrait. Otherwise it
                    // just resets the tap state.
                    if (VideoPlayerManager.getInstance().getIsLive()) {
                        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                            if(isShowKeyBoard){
                                hideKeyboard()
                            } else {
                                showKeyboard()
                            }
                        }
                    }
                }
                isTouchDown = false
                isTouchMoveCnt = 0

            } else {
                isTouchMoveCnt++
                if (isTouchMoveCnt > 4) {
                    isTouchDown = false
                }
            }
            false
        })
    }

    /**
     * Requires the device nation code to contain the cast owner's nation code, and a logged-in
     * user. The context must be a `VideoPlayerActivity`, because it is cast without a check.
     */
    fun showKeyboard() {
        if (!QUtil.safeContains(DeviceInfo.getNationCode(), VideoPlayerManager.getInstance().getLiveCastInfo().getOwner_svc_nation_cd())) {
            return
        }

        if (!DeviceInfo.isLogin()) {
            managerListener?.showLoginDialog()
            return
        }

        isShowKeyBoard = true
        alphaView.visibility = View.VISIBLE

        (context as VideoPlayerActivity).checkKeyboardHeight()

        // Lets the input wrap onto up to three lines instead of scrolling sideways.
        msgEdit?.setHorizontallyScrolling(false)
        msgEdit?.setMaxLines(3)

        msgEdit?.requestFocus()

        // The 30 ms delay lets `requestFocus` settle before the soft input is forced open and the
        // player view is told the keyboard is up.
        msgEdit?.postDelayed({
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)

            (VideoPlayerManager.getInstance().getVideoPlayerView()).isShowKeyboard(true)
        }, 30)

    }

    /**
     * Empty text is dropped. Otherwise the message is built from the signed-in user's chat name
     * and id and handed to the view model, whose callback refreshes the whole list. It is also
     * added to the adapter right away and scrolled to, without waiting for that callback.
     */
    fun sendMessage(msg: String) {
        if (TextUtils.isEmpty(msg)) {
            return
        }

        val info = MessageInfo()
        info.msg = msg
        info.sender_name = Veldaren.getInstance().myInfo?.liveCastChatName
        info.sender_qid = Veldaren.getInstance().myInfo?.qID
        VideoPlayerManager.getInstance().msgAdapter.viewModel.sendMessage(info) {
            msgNotify()
        }
        VideoPlayerManager.getInstance().msgAdapter.addMsg(info)
        scrollDown()
    }

    var animatnionZone: View? = null
    /**
     * Only hides the coupon button. Passing true leaves its visibility as it was.
     */
    fun setSellerYn(sellerYn: Boolean) {
        if (!sellerYn) {
            couponBtn.visibility = View.GONE
        }
    }

    /**
     * A null info changes nothing. The start time goes local string, then `Date`, then GMT string,
     * then `Date` again; that round trip gives the same instant. The date is then printed in the
     * default zone as `yyyy.MM.dd`. A parse failure throws out of this method.
     */
    fun setProfile(info: LiveForumOnAirMemberInfo?) {
        if (info != null) {
            castTitle.text = info.onairTitle
            castName.text = info.refRoomNm

            Glide.with(btn_profile.context)
                .load(MediaManager.imageUrlCheck(info.refProfileImg))
                .apply(RequestOptions.circleCropTransform())
                .into(btn_profile)

            val start_dt = VideoPlayerManager.getInstance().getLiveCastInfo().start_dt

            val myFormat = SimpleDateFormat("yyMMddHHmmssSSS")
            val liveStartUTC = myFormat.parse(QDateUtil.convertUtcTolocalString(start_dt))

            val myFormatUTC = SimpleDateFormat("yyMMddHHmmssSSS")
            myFormatUTC.timeZone = TimeZone.getTimeZone("GMT")
            val formattedDate = myFormatUTC.format(liveStartUTC.time)
            val date = toGMTDateString(formattedDate)

            val destFormat = SimpleDateFormat("yyyy.MM.dd") // local time
            val destTime = destFormat.format(date!!.time)

            castTime.text = destTime

            // In landscape the title, name and date are still filled in, but their container and
            // button stay hidden.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                castInfoContainer.visibility = View.GONE
                castInfoBtn.visibility = View.GONE
            }
        }
    }

    /**
     * Adds top padding for the cutout only in portrait. In landscape the padding stays as it was.
     */
    fun setDisplayCutout(cutOutHeight: Int) {
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            fullControlLayout.setPadding(0, cutOutHeight, 0, 0)
        }
    }

    /**
     * Disabling also removes the click listener. Enabling only sets `isEnabled`; the listener
     * removed earlier is not reinstalled here.
     */
    fun giftBoxEnable(enable: Boolean) {
        if (mameBtn == null) {
            mameBtn = findViewById(R.id.cast_smenu_mame)
        }
        if (enable) {
            mameBtn.isEnabled = true
        } else {
            mameBtn.isEnabled = false
            mameBtn.setOnClickListener(null)
        }
    }

    // Msg Adapter
    val msgAdapter: VideoPlayerMsgAdapter?
        get() = managerListener?.msgAdapter

    // Scrolls to the newest message only while the list is already at the bottom
    fun scrollPosition() {
        // Posting runs after pending adapter and layout work, so `itemCount` already includes a
        // message just added. When the user has scrolled up, the go-to-latest button is shown
        // instead of jumping.
        msg_recycler_view.post(Runnable {
            if (isLastMsgVisible) {
                msg_recycler_view.scrollToPosition(msgAdapter!!.itemCount - 1)
                isLastMsgVisible = true
            } else {
                VideoPlayerManager.getInstance().msgAdapter.viewModel.goLastMsgBtnVisible(true)
            }
        })
    }

    // 아래로 스크롤
    fun scrollDown() {
        // Always jumps to the last item, whatever the user was reading, and marks the list as at
        // bottom.
        msg_recycler_view.post(Runnable {
            msg_recycler_view.scrollToPosition(msgAdapter!!.itemCount - 1)
            isLastMsgVisible = true
        })
    }

    fun msgNotify() {
        msgAdapter!!.notifyDataSetChanged()
    }

    /**
     * Acts only for a live cast in portrait where `VideoPlayerManager` reports a seller. In every
     * other case the button keeps its current visibility.
     */
    fun setCouponCount(count: Int) {
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            && VideoPlayerManager.getInstance().getIsLive()
            && VideoPlayerManager.getInstance().isSeller) {

            if (count > 0) {
                couponBtn.visibility = View.VISIBLE
            } else {
                couponBtn.visibility = View.GONE
            }
        }
    }

    // 추천 상품 목록 설정
    fun setRecommendLists(recommendGoodsList: ArrayList<GoodsInfo>?) {
        // Runs only in portrait, and the body is posted to the UI queue. Only item 0 fills the
        // card. The item count decides whether the menu badge is shown.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            menuItem.post(Runnable {
                if (recommendGoodsList != null
                    && recommendGoodsList.size > 0) {

                    // Marks the card as wanted. While the keyboard is up it stays hidden, and
                    // `setMsgLayoutHeight(false)` shows it once the keyboard closes.
                    goodsViewContainer.tag = true
                    if (!isShowKeyBoard) {
                        goodsViewContainer.visibility = View.VISIBLE
                    }

                    // Only the first goods item is shown
                    val info = recommendGoodsList[0]
                    // The item is only rebuilt when the shown `gdNo` differs, so a repeated list
                    // with the same first item does no reload.
                    if (goodsImage.tag == null || goodsImage.tag != info.gdNo) {

                        // When the card is already on screen, the swap is animated and delayed 300
                        // ms so the old item can collapse first. A hidden card is filled at once,
                        // without transition.
                        var delay: Long = 0
                        if (goodsViewContainer.visibility == View.VISIBLE) {
                            goodsViewContainer.layoutTransition = LayoutTransition()
                            delay = 300
                        } else {
                            goodsViewContainer.layoutTransition = null
                        }

                        goodsItemContainer.visibility = View.GONE
                        goodsItemContainer.postDelayed(Runnable {
                            goodsItemContainer.visibility = View.VISIBLE
                            Glide.with(context)
                                .load(info.gdImg)
                                .into(goodsImage)

                            goodsImage.tag = info.gdNo

                            if (!TextUtils.isEmpty(info.gdNm)) {
                                goodsName.text = info.gdNm
                                goodsName.visibility = View.VISIBLE
                            } else {
                                goodsName.visibility = View.GONE
                            }

                            if (!TextUtils.isEmpty(info.price)) {
                                goodsPrice.text = info.price
                                goodsPrice.visibility = View.VISIBLE
                            } else {
                                goodsPrice.visibility = View.GONE
                            }

                            // 클릭 리스너
                            goodsItemContainer.setOnClickListener {

                                if (context is VideoPlayerActivity) {

                                    // gdNo 뒤에 "!" 로 경매번호가 붙어 올 수 있어 나눠준다.
                                    var gdNo = info.gdNo
                                    // For example, a `gdNo` of "12345!678" becomes goods number
                                    // "12345" and auction number "678", unless `info.auctionNo`
                                    // was already non-empty.
                                    var auctionNo = if (TextUtils.isEmpty(info.auctionNo)) "" else info.auctionNo
                                    if (gdNo.contains("!")) {
                                        var gdNoArray = info.gdNo.split("!".toRegex()).toTypedArray()
                                        gdNo = gdNoArray.get(0)
                                        try {
                                            if (TextUtils.isEmpty(auctionNo) && gdNoArray.size > 1) {
                                                auctionNo = gdNoArray.get(1)
                                            }
                                        } catch (e:Exception) {
                                        }
                                    }

                                    // The click is reported to the server. The response is passed
                                    // through and then ignored.
                                    VeldarenAPI.requestToServerSetRecommendGoodsClick(
                                        VideoPlayerManager.getInstance().onairNo,
                                        gdNo,
                                        auctionNo,
                                        object : APIListener<APIModel>() {
                                            override fun inBackground(result: APIModel): APIModel? {
                                                return result
                                            }

                                            override fun onPostExcute(result: APIModel?) {
                                            }
                                        })

                                    // 웹페이지 이동
                                    if ((context as VideoPlayerActivity).checkOverLayPermission(
                                            StartActivityManager.SET_REQUEST_CODE.MANAGE_OVERLAY_PERMISSION_FOR_GO_WEB.ordinal,
                                            info.gdUrl
                                        )
                                    ) {
                                        (context as VideoPlayerActivity).toggleWindowLayout()
                                        (context as VideoPlayerActivity).gotoWebPage(info.gdUrl, "2")
                                    }
                                }
                            }

                        }, delay
                        )

                    }

                    // A shake plays only when the badge was already visible and its count text
                    // changes, for example from "2" to "3". The first appearance does not shake.
                    if (recommendGoodsList.size > 1) {     // 사이즈 2이상
                        if (menuItemCount.visibility == View.VISIBLE
                            && menuItemCount.text.toString() != recommendGoodsList.size.toString()) {  // 개수 바뀐 경우

                            val shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake)
                            menuItem.startAnimation(shakeAnimation)
                        }
                        menuItem.visibility = View.VISIBLE
                        menuItemCount.text = recommendGoodsList.size.toString()
                        menuItemCount.visibility = View.VISIBLE
                    } else {  // 아예 안보이게 만든다.
                        menuItem.visibility = View.GONE
                        menuItemCount.visibility = View.GONE
                    }
                } else {
                    // 이부분이 close 해주는 부분이다.
                    goodsViewContainer.tag = false
                    goodsViewContainer.visibility = View.GONE
                    menuItem.visibility = View.GONE
                    menuItemCount.visibility = View.GONE
                }
            })
        }


    }

    /**
     * Converts using the display density and truncates toward zero. For example, 10 dp at density
     * 2.75 gives 27.5, which becomes 27 px.
     */
    private fun dpToPixel(dp: Int): Int {
        val metrics = resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics).toInt()
    }


    // hideKeyboard
    fun hideKeyboard() {
        isShowKeyBoard = false
        if (msgEdit != null && msgEdit.windowToken != null) {
            imm.hideSoftInputFromWindow(msgEdit.windowToken, 0)
        } else {
            imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)
        }
        postDelayed({
            alphaView.visibility = View.GONE
            clearFocus()
            if(VideoPlayerManager.getInstance().getVideoPlayerView() != null){
                VideoPlayerManager.getInstance().getVideoPlayerView().isShowKeyboard(false)
            }
        }, 50)
    }

    /**
     * Always false in the small view, even if the edit text holds focus.
     */
    fun editTextHasFocus(): Boolean {
        if (!isSmallView) {
            if (msgEdit!!.hasFocus()) {
                return true
            }
        }
        return false
    }

    /**
     * Clears focus from the chat input only. That fires the input's focus-change listener
     * registered in `init()`.
     */
    override fun clearFocus() {
        msgEdit!!.clearFocus()
    }

    /**
     * True hides the header, the button container and the landscape dummy frame while typing.
     * False shows them again, though `setButtonContainer` still keeps the buttons hidden when the
     * nation check fails.
     */
    fun setLandVideoPortView(isShow: Boolean) {
        if (isShow) {
            header_view.visibility = View.GONE
            setButtonContainer(false)
            findViewById<View>(R.id.land_frame_dummy).visibility = View.GONE
        } else {
            header_view.visibility = View.VISIBLE
            setButtonContainer(true)
            findViewById<View>(R.id.land_frame_dummy).visibility = View.VISIBLE
        }
    }

    // 포트모드일때 키보드 보여주기
    fun setPortKeyboardHeight(keyboardHeight: Int) {
        if (editMsgLayout == null) {
            editMsgLayout = findViewById(R.id.cast_message_input)
        }
        val keyboardHeightParamPort: RelativeLayout.LayoutParams = editMsgLayout!!.layoutParams as RelativeLayout.LayoutParams
        keyboardHeightPort = keyboardHeight
        keyboardHeightParamPort.bottomMargin = keyboardHeight
        editMsgLayout!!.layoutParams = keyboardHeightParamPort

        editMsgLayout!!.visibility = View.VISIBLE
        setMsgLayoutHeight(true)
        setLandVideoPortView(true)
    }

    /**
     * Same as the portrait version, but the header and buttons stay visible, because
     * `setLandVideoPortView` is not called.
     */
    fun setLandKeyboardHeight(keyboardHeight: Int) {
        if (editMsgLayout == null) {
            editMsgLayout = findViewById(R.id.cast_message_input)
        }
        val keyboardHeightParamLand: RelativeLayout.LayoutParams = editMsgLayout!!.layoutParams as RelativeLayout.LayoutParams
        keyboardHeightLand = keyboardHeight
        keyboardHeightParamLand.bottomMargin = keyboardHeight
        editMsgLayout!!.layoutParams = keyboardHeightParamLand

        editMsgLayout!!.visibility = View.VISIBLE
        setMsgLayoutHeight(true)
    }

    // msgLayout Height 설정
    fun setMsgLayoutHeight(keyboard: Boolean) {
        if (keyboard) {
            msg_layout.layoutTransition = null
            goodsViewContainer.visibility = View.GONE
            bannerLayer.visibility = View.GONE
        } else {
            msg_layout.layoutTransition = LayoutTransition()

            val goodsTag = goodsViewContainer.tag
            if (goodsTag != null && goodsTag is Boolean) {
                val show = goodsTag as Boolean
                if (show) {
                    goodsViewContainer.visibility = View.VISIBLE
                }
            }

            val bannerTag = bannerLayer.tag
            if (bannerTag != null && bannerTag is Boolean) {
                val show = bannerTag as Boolean
                if (show) {
                    bannerLayer.visibility = View.VISIBLE
                }
            }

            if(VideoPlayerManager.getInstance().getVideoPlayerView() != null){
                VideoPlayerManager.getInstance().getVideoPlayerView().isShowKeyboard(false)
            }

        }
        if (isLastMsgVisible) {
            msg_recycler_view.postDelayed({
                msg_recycler_view.scrollToPosition(msgAdapter!!.itemCount - 1)
                isLastMsgVisible = true
            }, 300)
        }
    }

    /** Listener to be notified about changes of the visibility of the UI control. */
    fun setVisibilityListener(listener: VisibilityListener?) {
        this.visibilityListener = listener
    }

    /**
     * Only the seek bar's enabled state depends on this, through `updateNavigation`.
     */
    fun setRewindIncrementMs(rewindMs: Int) {
        this.rewindMs = rewindMs
        updateNavigation()
    }

    fun setFastForwardIncrementMs(fastForwardMs: Int) {
        this.fastForwardMs = fastForwardMs
        updateNavigation()
    }

    /** Shows the playback controls. */
    fun show() {
        hideView = false
        visibilityListener?.onVisibilityChange(visibility)

        msg_layout.visibility = View.VISIBLE
        setButtonContainer(true)

        updateAll()
    }

    /** Hides the controller unless the keyboard overlay is showing. */
    fun hide() {
        if (alphaView.visibility == View.VISIBLE) {
            return
        }

        // Cancels any pending `hideAction` and marks no hide as due, so a later attach does not
        // schedule another one.
        hideView = true
        visibilityListener?.onVisibilityChange(visibility)

        msg_layout.visibility = View.GONE
        setButtonContainer(false)

        removeCallbacks(hideAction)
        hideAtMs = C.TIME_UNSET
    }

    private fun updateAll() {
        updatePlayPauseButton()
        updateNavigation()
        updateProgress()
    }

    private fun updatePlayPauseButton() {
        if (!isVisible() || !isAttachedToWindows) {
            return
        }
        // A missing player shows the play icon. The content description is copied from this view's
        // own.
        val playing = player?.playWhenReady ?: false
        playButton.contentDescription = contentDescription
        playButton.setImageResource(if (playing) R.drawable.icon_live_pause_edit else R.drawable.icon_live_play_edit)
    }

    /**
     * The live layout shows the rec badge and live header. Chat and gift appear only in portrait.
     * The recorded layout hides every action button, the like button included, and shows the
     * progress bar and date.
     */
    fun setIsLiveMode(isLive: Boolean) {
        if (isLive) {
            btn_live.visibility = View.VISIBLE // Live 일떄
            timeTextView.visibility = View.VISIBLE

            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                chatBtn.visibility = View.VISIBLE
                mameBtn.visibility = View.VISIBLE
            }

            progressLayout.visibility = View.GONE
            recHeaderContainer.visibility = View.GONE
            liveHeaderContainer.visibility = View.VISIBLE
            headerProfileStatus.visibility = View.VISIBLE
            castTime.visibility = View.GONE
        } else {
            btn_live.visibility = View.GONE
            timeTextView.visibility = View.INVISIBLE // 위치 유지를 위해
            mameBtn.visibility = View.GONE
            chatBtn.visibility = View.GONE
            likeBtn!!.visibility = View.GONE
            couponBtn.visibility = View.GONE

            progressLayout.visibility = View.VISIBLE
            recHeaderContainer.visibility = View.VISIBLE
            liveHeaderContainer.visibility = View.GONE
            headerProfileStatus.visibility = View.GONE

            quizImage.visibility = View.GONE
            castTime.visibility = View.VISIBLE
        }
    }

    /**
     * Each tick reposts itself 500 ms ahead before doing anything else, so the clock runs until
     * `removeAllMessage` drops the handler. Only the false-to-true half of the blink adds a
     * second, so `afterTime` grows by 1 every two ticks. `liveTimeText` then sets the icon by
     * parity, replacing the one set just before it.
     */
    private val handlerCallback = Handler.Callback { msg ->
        if (msg.what == PLAY_TIME) {
            playerHandlerRemoveMessage(PLAY_TIME)
            playerHandlerSendMessage(PLAY_TIME, 500)
            val tag = btn_live.tag
            if (tag != null && tag is Boolean) {
                if (tag) {
                    btn_live.tag = false
                    btn_live.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.icon_live_rec_none_edit,
                        0,
                        0,
                        0
                    )
                } else { // 0.5초마다 번갈아 가며 1초씩 증가
                    btn_live.tag = true
                    btn_live.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.icon_live_rec_on_edit,
                        0,
                        0,
                        0
                    )
                    afterTime++
                    VideoPlayerManager.getInstance().setAfterTime(afterTime)
                    liveTimeText(afterTime)
                }
            }
        }

        false
    }


    /**
     * Stops any earlier tick and builds a handler on the calling thread's looper. Elapsed seconds
     * are now minus start: a cast that started 125 s ago shows "02:05". Any failure is swallowed
     * before the first tick is posted, leaving the clock stopped.
     */
    fun setLiveTime(liveTime: String?) {
        removeAllMessage()
        playerHandler = Handler(handlerCallback)
        try {
            timeTextView.visibility = View.VISIBLE

            val myFormat = SimpleDateFormat("yyMMddHHmmssSSS")
            val liveStartUTC = myFormat.parse(QDateUtil.convertUtcTolocalString(liveTime!!))

            val currentTime = System.currentTimeMillis() / 1000 - liveStartUTC.time / 1000
            liveTimeText(currentTime)
            btn_live.tag = true
            btn_live.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.icon_live_rec_on_edit,
                0,
                0,
                0
            )
            playerHandlerRemoveMessage(PLAY_TIME)
            playerHandlerSendMessage(PLAY_TIME, 500)
        } catch (e: Exception) {
        }
    }

    /**
     * `afterTime` is clamped at 0, but the text is built from the raw value. Below an hour it
     * prints mm:ss, so 125 gives "02:05". From an hour on it prints hh:mm:ss with hours taken
     * modulo a day: 3725 gives "01:02:05" and 90000 gives "01:00:00".
     */
    private fun liveTimeText(diffTime: Long) {
        val remain = diffTime // 초단위 시간 들어온다.
        try {
            afterTime = remain
            if (remain < 0) {
                afterTime = 0
            }
            val remainString: String
            if (remain < 60 * 60) {
                remainString = String.format(
                    "%02d:%02d", TimeUnit.SECONDS.toMinutes(remain) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.SECONDS.toHours(
                            remain
                        )
                    ),
                    TimeUnit.SECONDS.toSeconds(remain) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.SECONDS.toMinutes(
                            remain
                        )
                    )
                )
            } else {
                remainString = String.format(
                    "%02d:%02d:%02d",
                    TimeUnit.SECONDS.toHours(remain) - TimeUnit.DAYS.toHours(
                        TimeUnit.SECONDS.toDays(
                            remain
                        )
                    ),
                    TimeUnit.SECONDS.toMinutes(remain) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.SECONDS.toHours(
                            remain
                        )
                    ),
                    TimeUnit.SECONDS.toSeconds(remain) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.SECONDS.toMinutes(
                            remain
                        )
                    )
                )
            }
            timeTextView.text = remainString

            // set DrawableStart
            if (remain % 2L == 0L) {
                btn_live.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.rounded_rect_transparent_rad_7,
                    0,
                    0,
                    0
                )
            } else {
                btn_live.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_live_rec_on_edit,
                    0,
                    0,
                    0
                )
            }
        } catch (socketTimeout: Exception) {

        }
    }

    /**
     * An empty or null url hides the icon. Otherwise a tap opens the page after the overlay
     * permission check, with a 100 ms delay before the window layout is toggled.
     */
    fun setMameEventUrl(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            mamegoImage.visibility = View.VISIBLE
            mamegoImage.setOnClickListener(
                OnClickListener {
                    // 웹뷰 열기
                    if (context is VideoPlayerActivity) {
                        val videoPlayerActivity = (context as VideoPlayerActivity)
                        if (videoPlayerActivity.checkOverLayPermission(StartActivityManager.SET_REQUEST_CODE.MANAGE_OVERLAY_PERMISSION_FOR_GO_WEB.ordinal, url!!)) {
                            postDelayed({
                                (context as VideoPlayerActivity).toggleWindowLayout()
                                (context as VideoPlayerActivity).gotoWebPage(url, "2")
                            }, 100L)
                        }
                    }
                })
        } else {
            mamegoImage.visibility = View.GONE
        }
    }

    /**
     * Ignored for recorded casts. Live casts show the quiz icon and quiz header image only when
     * the user is logged in.
     */
    fun setQuizLayoutVisible(isVisible: Boolean) {
        if (VideoPlayerManager.getInstance().getIsLive()) {
            if (isVisible && DeviceInfo.isLogin()) {
                quizImage.visibility = View.VISIBLE
                headerProfileStatus.setImageResource(R.drawable.bt_live_quiz)
            } else {
                quizImage.visibility = View.GONE
                headerProfileStatus.setImageResource(R.drawable.bt_live_on)
            }
        }
    }

    /**
     * Both handler helpers do nothing while `playerHandler` is null, which is the state after
     * `removeAllMessage` and before `setLiveTime`.
     */
    private fun playerHandlerSendMessage(message: Int, delayTime: Long) {
        if (playerHandler != null) {
            playerHandler!!.sendEmptyMessageDelayed(message, delayTime)
        }
    }

    private fun playerHandlerRemoveMessage(message: Int) {
        if (playerHandler != null) {
            playerHandler!!.removeMessages(message)
        }
    }

    /**
     * Besides stopping the live tick, this also hides the pinned message, so `setLiveTime` clears
     * any pin shown before it.
     */
    fun removeAllMessage() {
        playerHandlerRemoveMessage(PLAY_TIME)
        playerHandler = null

        pinMsgLayout.visibility = View.GONE
    }

    /**
     * Expects whole seconds as text. Hours are dropped, so 3725 shows "02:05". Both the total
     * label and the live time label get the same text. Non-numeric input is caught and logged.
     */
    fun setTotalTime(time: String?) {
        try {
            if (!TextUtils.isEmpty(time)) {
                val totalSeconds: Int = time!!.toInt()
                val minutes = totalSeconds % 3600 / 60
                val seconds = totalSeconds % 60
                totalTime.text = String.format("%02d:%02d", minutes, seconds)
                timeTextView.text = String.format("%02d:%02d", minutes, seconds)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The numbers are parsed before posting, so a bad value throws into the catch here. A bad view
     * count also skips the like count, because the like count comes after it.
     */
    fun setViewLikeCnt(viewCnt: String?, likeCnt: String?, likeYn: String?) {
        try {
            if (!TextUtils.isEmpty(viewCnt)) {
                val viewCount = viewCnt!!.toInt()
                view_text.post(Runnable {
                    view_text.text = MultilangUtil.getMultiLang(R.string.LiveCast_Viewer__label_watcher_count) + " : " + QUtil.numberToKilo(viewCount)
                })
            }
            if (!TextUtils.isEmpty(likeCnt)) {
                val likeCount = likeCnt!!.toInt()
                like_text.post(Runnable {
                    like_text.text = MultilangUtil.getMultiLang(R.string.LiveCast_Viewer__label_like_count) + " : " + QUtil.numberToKilo(likeCount)
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * A non-empty message shows the pin and switches the chat background to the pinned variant.
     * The adapter flag follows `VideoPlayerManager.pinMsg`, not this argument. The delete button
     * hides only the pin layout; background and fading edge stay as set.
     */
    fun setPinMsg(message: String?) {
        try {
            if (!TextUtils.isEmpty(message)) {
                pinMsgLayout.post(Runnable {
                    pinMsg.text = message
                    pinMsgLayout.visibility = View.VISIBLE
                    pinMsgDeleteBtn.visibility = View.VISIBLE
                    msg_recycler_view.setVerticalFadingEdgeEnabled(false)
                    msg_recycler_view.setBackgroundResource(R.drawable.rounded_rect_cast_chat_transparent_bottom_rad_10)
                    pinMsgDeleteBtn.setOnClickListener {
                        pinMsgLayout.visibility = View.GONE
                    }
                })

                if (!TextUtils.isEmpty(VideoPlayerManager.getInstance().pinMsg)) {
                    if (msgAdapter != null) {
                        msgAdapter!!.setExistPinMsg(true)
                        msgAdapter!!.notifyDataSetChanged()
                    }
                }
            } else {
                pinMsgLayout.post(Runnable {
                    pinMsgLayout.visibility = View.GONE
                    msg_recycler_view.setVerticalFadingEdgeEnabled(true)
                    msg_recycler_view.setBackgroundResource(R.drawable.rounded_rect_cast_chat_transparent_rad_10)
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isVisible(): Boolean {
        return this.visibility == View.VISIBLE
    }

    /**
     * Shows or hides the input bar together with the header state, without touching its bottom
     * margin. `editMsgLayout` must already be bound.
     */
    fun isShowKeyboardLayout(isShow: Boolean) {
        if (isShow) {
            editMsgLayout!!.visibility = View.VISIBLE
            setLandVideoPortView(true)
        } else {
            editMsgLayout!!.visibility = View.GONE
            setLandVideoPortView(false)
        }
    }

    /**
     * Both getters look the view up again when the field is null, so callers get the view even
     * before `init()` has run.
     */
    val animationLayout: View? get() {
        if (animatnionZone == null) {
            animatnionZone = findViewById(R.id.animation_layout)
        }

        return animatnionZone
    }

    val likeView: View? get() {
        if (likeBtn == null) {
            likeBtn = findViewById(R.id.cast_smenu_like)
        }

        return likeBtn
    }


    /**
     * Starts progress and button updates again after an attach. A due hide is either shown right
     * away or rescheduled for the time left. Failures in `updateAll` are only logged.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttachedToWindows = true
        if (hideAtMs != C.TIME_UNSET) {
            val delayMs = hideAtMs - SystemClock.uptimeMillis()
            if (delayMs <= 0) {
                show()
            } else {
                postDelayed(hideAction, delayMs)
            }
        }

        try {
            updateAll()
        } catch (e: Exception) {
            Log.d("TAG", "Exception:" + e.localizedMessage)
        }
    }

    /**
     * Removes both posted runnables, so nothing runs on a detached view. `onAttachedToWindow`
     * starts them again through `updateAll`.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isAttachedToWindows = false
        removeCallbacks(updateProgressAction)
        removeCallbacks(hideAction)
    }

    /**
     * Seeking is enabled only when the current window reports itself seekable. A null or empty
     * timeline, or any failure reading it, leaves the seek bar disabled.
     */
    private fun updateNavigation() {
        if (!isVisible() || !isAttachedToWindows) {
            return
        }
        val player = player
        val currentTimeline = player?.currentTimeline
        var enableSeeking = false
        if (currentTimeline != null && !currentTimeline.isEmpty) {
            try {
                val currentWindowIndex = player!!.currentWindowIndex
                currentTimeline.getWindow(currentWindowIndex, currentWindow)
                enableSeeking = currentWindow.isSeekable
                val enablePrevious = currentWindowIndex > 0 || enableSeeking || !currentWindow.isDynamic
                val enableNext = currentWindowIndex < currentTimeline.windowCount - 1 || currentWindow.isDynamic
            } catch (e: Exception) {
            }
        }
        progressBar.isEnabled = enableSeeking
    }

    /**
     * Passing false does not make `fullControlLayout` visible again. Either way `show()` runs.
     */
    fun setControllerForSmall(isSmall: Boolean) {
        isSmallView = isSmall
        if (isSmallView) {
            fullControlLayout.visibility = View.GONE
        }
        show()
    }

    fun setManagerListener(managerListener: CustomControlListener?) {
        this.managerListener = managerListener
    }

    // 녹화 메시지 리스트 삭제
    fun removeMsgData() {
        recodedMsgList.clear()
    }

    /**
     * Returns the message at `pos` only when its local creation time is earlier than the given
     * time; otherwise it logs the gap and returns null. The caller must ensure `pos` is within the
     * list, and a missing or non-numeric time throws.
     */
    fun getMsgInTime(castStartDtLong: Long): MessageInfo? {
        val create_dt = recodedMsgList.get(pos).getLocalCreate_dt()!!.toLong()
        if (castStartDtLong > create_dt) {
            return recodedMsgList.get(pos)
        }
        Log.e(TAG, "castStartDtLong $castStartDtLong <<<< locat dt = $create_dt Diff ${stringForTime(castStartDtLong - create_dt)}")
        return null
    }

    /**
     * Formats the given time as a 17-digit GMT stamp and asks the server for messages from there.
     * The stored server time is moved forward by `MESSAGE_TIME / 2` seconds, in ms, before the
     * request. It returns early only if that step is zero.
     */
    fun getMoreMsgFormServer(lastCallDg: Long) {
        val onAirNo = VideoPlayerManager.getInstance().getLiveCastFullRoomNumber(true)

        val myUTCFormat =
            SimpleDateFormat("yyyyMMddHHmmssSSS") // UTC

        myUTCFormat.timeZone = TimeZone.getTimeZone("GMT")
        val ForMatUTC = myUTCFormat.format(lastCallDg)
        // Moving the stored time forward before the response arrives shifts `requestEdge` in
        // `settingRecodedMsgList`, so the next progress tick does not request the same window
        // again.
        val callServerTime = VideoPlayerManager.getInstance().getCallServerMsgTime() + VideoPlayerManager.MESSAGE_TIME / 2 * 1000
        if (callServerTime == VideoPlayerManager.getInstance().getCallServerMsgTime()) {
            return
        }
        VideoPlayerManager.getInstance().setCallServerMsgTime(callServerTime)

        VeldarenAPI.requestToServerGetLiveCastRecodedMsg(onAirNo, ForMatUTC, "A", (VideoPlayerManager.MESSAGE_TIME / 2).toString(), object : APIListener<ArrayList<MessageInfo>>() {
            override fun inBackground(result: APIModel?): ArrayList<MessageInfo>? {
                try {
                    // Items that fail to convert are skipped one by one. Any other failure, or an
                    // unsuccessful result, yields null, and nothing is appended.
                    if (result != null && result.isSuccessYN) {
                        val info = LiveCastMsgInfo().get(result.getResultData())

                        val arrayList: ArrayList<MessageInfo> = ArrayList()
                        for (temp in info.data) {
                            try {
                                val msgInfo = temp.messageInfo
                                arrayList.add(msgInfo)
                            } catch (e: Exception) {
                            }

                        }
                        return arrayList
                    }
                } catch (e: Exception) {
                }

                return null
            }

            override fun onPostExcute(arrayList: ArrayList<MessageInfo>?) {
                try {
                    if (arrayList != null) {
                        // Synchronizing on a string literal locks the one interned instance, so
                        // every `synchronized("RECODED_MESSAGE")` block in this process shares the
                        // same monitor.
                        synchronized("RECODED_MESSAGE") {
                            recodedMsgList.addAll(arrayList)
                        }
                    }
                } catch (e: Exception) {
                }
            }
        })


    }

    /**
     * Parses a `yyMMddHHmmssSSS` stamp as GMT. Any parse failure returns null instead of throwing.
     */
    fun toGMTDateString(utcTimeStamp: String): Date? {
        try {
            val myFormatUTC = SimpleDateFormat("yyMMddHHmmssSSS")
            myFormatUTC.timeZone = TimeZone.getTimeZone("GMT")
            val toGMTDate = myFormatUTC.parse(utcTimeStamp)

            return toGMTDate
        } catch (e: Exception) {
        }

        return null
    }


    /**
     * Runs on each progress update for recorded full-screen playback. `remain` is the stream start
     * plus the position plus 10 000 ms of lookahead. Every message created before it is added in
     * order, stopping at the first that is not yet due.
     */
    fun settingRecodedMsgList(position: Long, duration: Long) {
        synchronized("SHOW_MESSAGE") {
            if (position <= duration) {
                try {
                    if (checkPos) {
                        Log.e(TAG, " return")
                        return
                    }

                    if (VideoPlayerManager.getInstance().getLiveCastInfo() != null) {
                        val start_dt = VideoPlayerManager.getInstance().getLiveCastInfo().start_dt

                        val myUTCFormat = SimpleDateFormat("yyMMddHHmmssSSS")

                        val liveStartUTC = myUTCFormat.parse(QDateUtil.convertUtcTolocalString(start_dt))

                        val myUTCFormatFormat =
                            SimpleDateFormat("yyMMddHHmmssSSS")
                        myUTCFormatFormat.timeZone = TimeZone.getTimeZone("GMT")
                        val formatDate = myUTCFormatFormat.format(liveStartUTC.time)

                        val toGMTDate = toGMTDateString(formatDate)
                        // The GMT round trip gives back the local-parse instant. For example, if
                        // the start is T and the position 30 000 ms, then remain = T + 40 000.
                        val remain = toGMTDate!!.time + position + (DEFAULT_SHOW_TIMEOUT_MS * 2)
                        val callServerMsgTime = VideoPlayerManager.getInstance().getCallServerMsgTime()
                        // Fetch more messages once playback gets within a minute of the last requested time
                        val requestEdge = callServerMsgTime - DEFAULT_SHOW_TIMEOUT_MS * 12

                        Log.i(TAG, "serversendTime $callServerMsgTime / diff = ${stringForTime(requestEdge - remain)}")

                        // If `callServerMsgTime` is T + 90 000, then `requestEdge` is T + 30 000,
                        // which is below a remain of T + 40 000, so more messages are requested.
                        // At the end of the stream (position equal to duration) no request is
                        // made.
                        if (requestEdge < remain && position < duration) {
                            getMoreMsgFormServer(callServerMsgTime)
                        }

                        synchronized("RECODED_MESSAGE") {
                            while (recodedMsgList.size > pos) {
                                // The loop ends either when every loaded message has been shown or
                                // at the first message whose time lies beyond `remain`. Each added
                                // message triggers `scrollPosition`.
                                val msgInTime = getMsgInTime(remain) ?: break
                                msgAdapter!!.addMsg(msgInTime)
                                scrollPosition()
                                pos += 1
                            }
                            if (scroll) {
                                scroll = false
                                scrollDown()
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Called when the user releases the seek bar, before the player seeks. It blocks message
     * feeding through `checkPos`. When the target lies past the stored server time, it fetches
     * enough messages to cover the gap. Otherwise it just releases `checkPos`.
     */
    fun checkMsgCurrentPos(changePos: Long) {
        checkPos = true
        try {
            val duration = if (player == null) 0L else player!!.duration

            val start_dt = VideoPlayerManager.getInstance().getLiveCastInfo().start_dt
            val myUTCFormat = SimpleDateFormat("yyMMddHHmmssSSS")
            val liveStartUTC = myUTCFormat.parse(QDateUtil.convertUtcTolocalString(start_dt))

            val myFormatUTC =
                SimpleDateFormat("yyyyMMddHHmmssSSS") // UTC
            myFormatUTC.timeZone = TimeZone.getTimeZone("GMT")
            val todayUTC = myFormatUTC.format(liveStartUTC)

            // Here the local-parse instant is used directly. It is the same instant
            // `settingRecodedMsgList` gets through its GMT round trip, so both compute `remain`
            // alike.
            val toGMTDate = liveStartUTC

            val remain = toGMTDate.time + changePos + DEFAULT_SHOW_TIMEOUT_MS * 2

            val callServerMsgTime = VideoPlayerManager.getInstance().getCallServerMsgTime()

            if (callServerMsgTime < remain && changePos < duration) {
                var server_time = callServerMsgTime
                var cnt = 1

                // Steps of `MESSAGE_TIME / 2` seconds from the stored time until it reaches
                // `remain`. If two steps are needed, the loop ends with `cnt` at 3, so
                // `requestCount` is (3 + 1) * 60 = 240.
                while (server_time < remain) {
                    server_time = VideoPlayerManager.MESSAGE_TIME / 2 * 1000 * cnt + callServerMsgTime
                    ++cnt
                }
                val requestCount = (cnt + 1) * 60
                val onAirNo = VideoPlayerManager.getInstance().getLiveCastFullRoomNumber(true)

                if (server_time == VideoPlayerManager.getInstance().getCallServerMsgTime()) {
                    return
                }
                VideoPlayerManager.getInstance().setCallServerMsgTime(server_time)

                // This request starts from the stream's start stamp, not from the stored server
                // time, and asks for `requestCount` items.
                VeldarenAPI.requestToServerGetLiveCastRecodedMsg(onAirNo, todayUTC, "A", requestCount.toString(), object : APIListener<ArrayList<MessageInfo>>() {
                    override fun inBackground(result: APIModel?): ArrayList<MessageInfo>? {
                        try {
                            if (result != null && result.isSuccessYN) {
                                val info = LiveCastMsgInfo().get(result.getResultData())

                                val arrayList: ArrayList<MessageInfo> = ArrayList()
                                for (temp in info.data) {
                                    try {
                                        val msgInfo = temp.getMessageInfo()
                                        arrayList.add(msgInfo)
                                    } catch (e: Exception) {
                                    }

                                }
                                return arrayList
                            }
                        } catch (e: Exception) {
                        }

                        return null
                    }

                    // `checkPos` is released here. On success, `scroll` is set and
                    // `updateProgress` runs straight away, so `settingRecodedMsgList` adds the new
                    // messages and then jumps to the bottom.
                    override fun onPostExcute(arrayList: ArrayList<MessageInfo>?) {
                        checkPos = false
                        try {
                            if (arrayList != null) {
                                synchronized("RECODED_MESSAGE") {
                                    scroll = true
                                    recodedMsgList.addAll(arrayList)
                                    updateProgress()
                                }
                            }
                        } catch (e: Exception) {

                        }
                    }
                })
            } else {
                checkPos = false // 없으면 다시 풀어준다.
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The nation-code check wins over `isShow`. When the device nation does not match the cast
     * owner, the button container stays hidden whatever the caller asks.
     */
    fun setButtonContainer(isShow: Boolean) {
        val nationCode = DeviceInfo.getNationCode()
        val liveCastInfo: LiveCastInfo? = VideoPlayerManager.getInstance().getLiveCastInfo()
        if (!QUtil.safeContains(nationCode, liveCastInfo?.getOwner_svc_nation_cd())) {
            findViewById<View>(R.id.button_container).visibility = View.GONE
        } else if (isShow) {
            findViewById<View>(R.id.button_container).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.button_container).visibility = View.GONE
        }
    }

    /**
     * Used only for live casts. The tag marks the banner as wanted, so it returns after the
     * keyboard closes. A tap opens `btnUrl` only when one is given and the overlay permission
     * check passes.
     */
    fun showBannerLayer(image: String, btnUrl: String? = null) {
        if (VideoPlayerManager.getInstance().getIsLive()) {
            bannerLayer.tag = true
            bannerLayer.visibility = View.VISIBLE
            Glide.with(bannerImage as View).load(MediaManager.imageUrlCheck(image)).into(bannerImage)
            bannerImage.setOnClickListener {
                if (!TextUtils.isEmpty(btnUrl) && context is VideoPlayerActivity) {
                    val videoPlayerActivity = (context as VideoPlayerActivity)
                    if (videoPlayerActivity.checkOverLayPermission(StartActivityManager.SET_REQUEST_CODE.MANAGE_OVERLAY_PERMISSION_FOR_GO_WEB.ordinal, btnUrl!!)) {
                        postDelayed({
                            (context as VideoPlayerActivity).toggleWindowLayout()
                            (context as VideoPlayerActivity).gotoWebPage(btnUrl, "2")
                        }, 100L)
                    }
                }
            }
        }
    }

    /**
     * Clearing the tag keeps `setMsgLayoutHeight(false)` from showing the banner again.
     */
    fun closeBanner() {
        bannerLayer.tag = false
        bannerLayer.visibility = View.GONE
    }

    /**
     * Updates the clock and seek bar. For recorded full-screen playback it also feeds chat
     * messages. It then reschedules itself unless the player is idle, ended or missing. While
     * dragging, only the buffered position changes.
     */
    private fun updateProgress() {
        if (!isVisible() || !isAttachedToWindows) {
            return
        }
        val player = player
        val duration = if (player == null) 0L else player.duration
        val position = if (player == null) 0L else player.currentPosition

        if (!dragging) {
            timeCurrent.text = stringForTime(position)

            if (!VideoPlayerManager.getInstance().getIsLive() && VideoPlayerManager.getInstance().isFullScreen) {
                settingRecodedMsgList(position, duration)
            }
        }

        if (!VideoPlayerManager.getInstance().getIsLive() && 0L < duration) {
            totalTime.text = stringForTime(duration)
            // The total label gets the formatted duration but stays hidden for recorded casts.
            // Only the current time is shown.
            totalTime.visibility = View.GONE
            timeCurrent.visibility = View.VISIBLE
        }


        if (!dragging) {
            val currentProgressTime = progressBarValue(position)
            progressUi.progress = currentProgressTime
            progressBar.progress = currentProgressTime
        }

        val bufferedPosition = if (player == null) 0L else player.bufferedPosition
        progressBar.secondaryProgress = progressBarValue(bufferedPosition)
        // Remove scheduled updates.
        removeCallbacks(updateProgressAction)
        // Schedule an update if necessary.
        val playbackState = if (player == null) Player.STATE_IDLE else player.playbackState
        if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
            var delayMs: Long
            // Aims the next update just after the next whole second. At 12 300 ms the delay is
            // 700. At 12 850 it would be 150, which is under 200, so it becomes 1150. While paused
            // or buffering the delay is a flat 1000.
            if (player!!.playWhenReady && playbackState == Player.STATE_READY) {
                delayMs = 1000 - position % 1000
                if (delayMs < 200) {
                    delayMs += 1000
                }
            } else {
                delayMs = 1000
            }
            postDelayed(updateProgressAction, delayMs)
        }
    }


    /**
     * A disabled view is drawn at 30% alpha, and the view is made visible in both cases.
     */
    private fun setButtonEnabled(enabled: Boolean, view: View) {
        view.isEnabled = enabled
        setViewAlphaV11(view, if (enabled) 1f else 0.3f)
        view.visibility = View.VISIBLE
    }

    private fun setViewAlphaV11(view: View, alpha: Float) {
        view.alpha = alpha
    }

    /**
     * Rounds to the nearest second: 59 500 ms gives "01:00" and 3 725 000 gives "1:02:05". An
     * unset time prints "00:00". `formatBuilder` is shared, so calls must not overlap across
     * threads.
     */
    private fun stringForTime(timeMs: Long): String {
        val totalSeconds = ((if (timeMs == C.TIME_UNSET) 0L else timeMs) + 500) / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        formatBuilder.setLength(0)
        return if (hours > 0) {
            formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        } else {
            formatter.format("%02d:%02d", minutes, seconds).toString()
        }
    }

    /**
     * Maps a position to the 0..1000 scale, so 30 000 of a 120 000 ms duration gives 250. An unset
     * or zero duration, or a missing player, gives 0.
     */
    private fun progressBarValue(position: Long): Int {
        val duration = if (player == null) C.TIME_UNSET else player!!.duration
        return if (duration == C.TIME_UNSET || duration == 0L) {
            0
        } else (position * PROGRESS_BAR_MAX / duration).toInt()
    }

    /**
     * The reverse of `progressBarValue`: 250 on a 120 000 ms duration gives 30 000. An unset
     * duration or missing player gives 0.
     */
    private fun positionValue(progress: Int): Long {
        val duration = if (player == null) C.TIME_UNSET else player!!.duration
        return if (duration == C.TIME_UNSET) {
            0
        } else duration * progress / PROGRESS_BAR_MAX
    }

    /**
     * Goes to the previous window when there is one and either playback is within its first 3 s or
     * the window is live and not seekable. Otherwise it restarts the current window at 0.
     */
    private fun previous() {
        val currentTimeline = player!!.currentTimeline
        if (currentTimeline == null) {
            return
        }
        val windowIndex = player!!.currentWindowIndex
        currentTimeline.getWindow(windowIndex, currentWindow)
        if (windowIndex > 0 && (player!!.currentPosition <= MAX_POSITION_FOR_SEEK_TO_PREVIOUS || currentWindow.isDynamic && !currentWindow.isSeekable)) {
            player!!.seekToDefaultPosition(windowIndex - 1)
        } else {
            player!!.seekTo(0)
        }
    }

    /**
     * Advances to the next window when there is one. On the last window it jumps to the default
     * position only if that window is dynamic, and otherwise does nothing.
     */
    private fun next() {
        val currentTimeline = player!!.currentTimeline
        if (currentTimeline == null) {
            return
        }
        val windowIndex = player!!.currentWindowIndex
        if (windowIndex < currentTimeline.windowCount - 1) {
            player!!.seekToDefaultPosition(windowIndex + 1)
        } else if (currentTimeline.getWindow(windowIndex, currentWindow, false).isDynamic) {
            player!!.seekToDefaultPosition()
        }
    }

    /**
     * Clamps at 0, so a rewind of 5000 ms at 3000 ms seeks to 0. `fastForward` likewise clamps at
     * the duration.
     */
    private fun rewind() {
        if (rewindMs <= 0) {
            return
        }
        val newPosition = Math.max(player!!.currentPosition - rewindMs, 0L)
        player!!.seekTo(newPosition)
    }

    private fun fastForward() {
        if (fastForwardMs <= 0) {
            return
        }
        val newPosition = player!!.currentPosition + fastForwardMs
        player!!.seekTo(Math.min(newPosition, player!!.duration))
    }

    /**
     * Only a permanent focus loss pauses playback. Transient losses are ignored, and playback does
     * not resume here when focus comes back.
     */
    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        if(focusChange == AudioManager.AUDIOFOCUS_LOSS){
            if(player != null){
                player!!.playWhenReady = false
            }
        }
    }

    /**
     * One object serves as player listener, seek bar listener and play-button click handler, so
     * every player event and user seek goes through the outer view's update methods.
     */
    private inner class ComponentListener : ExoPlayer.EventListener, SeekBar.OnSeekBarChangeListener, OnClickListener {

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            removeCallbacks(hideAction)
            dragging = true
        }

        /**
         * Gives a live preview while dragging. Progress 500 on a 10-minute video shows "05:00" and
         * moves the drawn bar, but the player only seeks on release.
         */
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                timeCurrent.text = stringForTime(positionValue(progress))
                progressUi.setProgress(progress)
            }
        }

        /**
         * The message check runs before `seekTo`, so `checkPos` is already set when the seek's
         * position update reaches `updateProgress`.
         */
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            dragging = false
            val position = positionValue(seekBar.progress)
            if (!VideoPlayerManager.getInstance().getIsLive()) {
                checkMsgCurrentPos(position)
            }
            player!!.seekTo(position)
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // Stopping playback at the end makes the button show the play icon. A tap then
            // restarts from 0 through `onClick`.
            if (playbackState == Player.STATE_ENDED) {
                Log.e(TAG, "ExoPlayer.STATE_ENDED")
                player!!.setPlayWhenReady(false)
            }
            updatePlayPauseButton()
            updateProgress()
        }

        override fun onRepeatModeChanged(repeatMode: Int) {
        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        }

        override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {
            updateNavigation()
            updateProgress()
        }


        override fun onPositionDiscontinuity(reason: Int) {
            updateNavigation()
            updateProgress()
        }

        override fun onClick(view: View) {
            if (player == null) {
                return
            }
            player!!.currentTimeline

            // At the end, the tap seeks to 0 and resumes after 500 ms. Otherwise it toggles play
            // or pause, but only when audio focus is granted, so a denied request leaves the state
            // unchanged.
            if (playButton === view) {
                if (player!!.getPlaybackState() == Player.STATE_ENDED) {
                    player!!.seekTo(0)
                    postDelayed({ player!!.setPlayWhenReady(true) }, 500)
                } else {
                    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    val result = audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                    if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        player!!.setPlayWhenReady(!player!!.getPlayWhenReady())
                    }
                }
            }
        }

        override fun onLoadingChanged(isLoading: Boolean) {}
        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}


        override fun onPlayerError(error: ExoPlaybackException) {}

        override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {}

        override fun onSeekProcessed() {}
    }
}
