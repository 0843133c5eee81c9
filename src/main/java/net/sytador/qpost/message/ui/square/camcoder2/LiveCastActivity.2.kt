package net.sytador.qpost.message.ui.square.camcoder2

import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import android.widget.RelativeLayout
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.VeldarenMyInfo
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo
import net.sytador.qpost.databinding.CastButtonLayoutBinding
import net.sytador.qpost.databinding.CastGoodsItemBinding
import net.sytador.qpost.databinding.CastHeaderLayoutBinding
import net.sytador.qpost.databinding.CastMessageInputBinding
import net.sytador.qpost.databinding.CastMsgPinItemBinding
import net.sytador.qpost.databinding.LivecastBinding
import net.sytador.qpost.databinding.LivecastOnairBinding
import net.sytador.qpost.message.data.livesquare.BeforeVideoInfo
import net.sytador.qpost.message.listener.KeyboardListener
import net.sytador.qpost.message.ui.square.camcoder2.data.LiveCastCoverData
import net.sytador.qpost.message.ui.square.camcoder2.data.QuizSequenceData
import net.sytador.qpost.ui.custom.HeightProvider
import net.sytador.qpost.ui.video.camcoder.SrsEncodeHandler
import net.sytador.qpost.ui.video.camcoder.SrsPublisher
import net.sytador.qpost.ui.video.camcoder.SrsRecordHandler
import net.sytador.qpost.ui.video.camcoder.simplertmp.RtmpHandler
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerManager
import net.sytador.qpost.ui.web.GoodsInfo
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.CastViewModel

class LiveCastActivity : ViewModelActivity(), RtmpHandler.RtmpListener, SrsRecordHandler.SrsRecordListener
    , SrsEncodeHandler.SrsEncodeListener, KeyboardListener {

    lateinit var binding: LivecastBinding
    lateinit var onairLayoutBinding: LivecastOnairBinding
    lateinit var castHeaderBinding: CastHeaderLayoutBinding
    lateinit var bottomBtnBinding: CastButtonLayoutBinding
    lateinit var messageInputBinding: CastMessageInputBinding
    lateinit var castGoodsItemBiding: CastGoodsItemBinding
    lateinit var castMsgPinItemBinding: CastMsgPinItemBinding

    private var mPublisher: SrsPublisher? = null
    private var keyboardHeight = 0

    private var temp: PopupWindow? = null
    override fun onCreate() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setLayout(R.layout.livecast, CastViewModel::class.java)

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

        // Resets the shared player state (quiz seq "0", survival answer true) before this cast
        // sets its own quiz number.
        initVideoManager()

        // An extra of four "|"-separated fields is cut to its first three for the room number; a
        // fourth field other than "DEFAULT" marks a community cast and becomes buddySeq. Any other
        // field count is passed on unchanged.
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
            viewModel.setStoreRoomNo(squareRoomNo)
        }
        if (intent.hasExtra("onair_no")) {
            preOnAirNo = intent.getStringExtra("onair_no")!!
        }
        if (intent.hasExtra("isCrew")) {
            isCrew = intent.getBooleanExtra("isCrew", false)
        }

        imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        isTest = DeveloperModeInfo.instance.sharedModel.isLivecastLimitOnOff

        val myInfo: VeldarenMyInfo? = Veldaren.getInstance().myInfo
        if (myInfo != null && myInfo.sellerYn) {
            isSellerYn = true
        }

        // Must run after viewBinding is assigned, since it creates the publisher on
        // binding.glsurfaceviewCamera.
        initLayout(true, 0)

        // The defaults differ on purpose per flag: a missing "msg_my_fellow" counts as on, a
        // missing "msg_q_friend" as off.
        val isFlyn = intent.getBooleanExtra("msg_my_fellow", true)
        val isQfyn = intent.getBooleanExtra("msg_q_friend", false)
        flyn = if (isFlyn) "Y" else "N"
        qfyn = if (isQfyn) "Y" else "N"

        // With neither friend group selected the cast is not viewable, so livecastViewYn drops to
        // "N"; flyn and qfyn still carry each flag as "Y"/"N".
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
        if (intent.hasExtra("recommend_goods")) {
            // A missing or wrongly typed goods list is swallowed here, leaving the recommend list
            // as it was rather than stopping the screen.
            try {
                setRecommendGoodsList(intent.getSerializableExtra("recommend_goods") as ArrayList<GoodsInfo>)
            } catch (e: Exception) {
            }
        }
        if (intent.hasExtra("select_quiz_seq")) {
            quizSeqNo = intent.getStringExtra("select_quiz_seq")!!
        }

        if (intent.hasExtra("EVENT_ONOFF")) {
            eventOnoff = intent.getBooleanExtra("EVENT_ONOFF", false)
            if (eventOnoff) {
                // Prefixing "" turns a missing extra into the text "null" instead of a Kotlin
                // null, so these fields stay non-null Strings.
                eventTid = "" + intent.getStringExtra("EVENT_TID")
                eventForPerson = "" + intent.getStringExtra("EVENT_FOR_PERSON")
                eventTargetNumber = "" + intent.getStringExtra("EVENT_TARGET_NUM")
            }
        }

        if (intent.hasExtra("image_url")) {
            coverImageInOnAir.setUrl(intent.getStringExtra("image_url"), LiveCastCoverData.state.UPLOAED, false, "")
        }

        // Only the two known positions switch to the ready layout; any other "cast_pos" value
        // keeps the position set by initLayout.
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
            // String templates turn a null extra into "null", never a Kotlin null.
            target_ship_nation_cd = "${intent.getStringExtra("target_ship_nation_cd")}"
        }
        if (intent.hasExtra("target_lang_cd")) {
            target_lang_cd = "${intent.getStringExtra("target_lang_cd")}"
        }
        if (intent.hasExtra("target_gender")) {
            target_gender = "${intent.getStringExtra("target_gender")}"
        }
        if (intent.hasExtra("target_from_age")) {
            // The fallbacks 0 and 100 match the field defaults, so an extra of the wrong type
            // leaves the full age range.
            target_from_age = intent.getIntExtra("target_from_age", 0)
        }
        if (intent.hasExtra("target_to_age")) {
            target_to_age = intent.getIntExtra("target_to_age", 100)
        }
    }

    fun initVideoManager() {
        VideoPlayerManager.getInstance().setQuizSeq("0")
        VideoPlayerManager.getInstance().setSurvivalCorrentAnswer(true)
        VideoPlayerManager.getInstance().setQCoinWallet()
    }


    private var squareRoomNo: String = ""

    private var preOnAirNo: String = ""

    var eventOnoff: Boolean = false
    private var isCrew: Boolean = false //권한있는 유저
    private var isSellerYn: Boolean = false
    private var isTest: Boolean = false //테스트 여부

    private var target_ship_nation_cd = ""
    private var target_lang_cd = ""
    private var target_gender = "A" // "A" , "M", "F"
    private var target_from_age = 0
    private var target_to_age = 100
    private var disp_pay_tid = "0"

    var coverImageInOnAir: LiveCastCoverData = LiveCastCoverData()

    var isCheckHeightPort: Boolean = false
    var isCheckHeightLand: Boolean = false //방송 중 상태에서 키보드 열렸는지 확인용

    var eventTid: String = "" // 이벤트 트랜잭션 id
    var eventForPerson: String = "" // 이벤트 대상 (지잉지명)
    var eventTargetNumber: String = "" // 이벤트 대상 수량

    var livecastBroadcastingStatus = LIVECAST_BROADCASTING_STATUS.TEST_CAST

    var buddySeq: String = "" // 크루팩 seq No

    private var quizSeqNo = ""      // 생방송 퀴즈 시퀀스 No
    private var flyn = "Y"          // 캐스트 My친구 on/off (Y/N)
    private var qfyn = "N"          // 캐스트 Q친구 on/off (Y/N)
    private var isCommunity = false // 예약된 팬 커뮤니티 생방송
    private var livecastViewYn = "Y" // 내 친구, q친구 둘중에 하나라도 체크해야 함

    private var youtubeUrl = ""
    private var facebookUrl = ""
    private var previewTime = ""

    // Field initialisation runs after the companion object, so settingView is already filled; the
    // index here is 0.
    private var LIVECAST_POSITION: Int = settingView.indexOf(LIVE_BROADCASTING)         // 생방송
    /** 생방송 타입 */
    enum class LIVECAST_BROADCASTING_STATUS {
        SETTING, // 셋팅

        CHECK_VIEW, // 확인화면

        TEST_CAST, // 테스트 방송

        COUNTDOWN, // 생방송 타이머

        ONAIR // 생방송
    }

    companion object {

        private var LIVE_BROADCASTING = "live_broadcasting"             // 생방송
        private var PREVIEW_SETTING = "preview_setting"                 // 생방송 설정
        private var ADD_LIVE_BROADCASTING = "add_live_broadcasting"     // 새로운 생방송

        /**
         * The order of this list fixes the LIVECAST_POSITION values: 0 live, 1 preview setting, 2
         * new broadcast.
         */
        private var settingView = arrayListOf(LIVE_BROADCASTING, PREVIEW_SETTING, ADD_LIVE_BROADCASTING)

    }

    /** 바텀 버튼, 방송설정 레이아웃 바꾸기
     * true: 생방송 설정 / false: 방송 중 레이아웃
     * */
    private fun initBottomLayout(isShow: Boolean) {
        binding.onairLayout.startLayout.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.onairLayout.inLayout.visibility = if (isShow) View.GONE else View.VISIBLE
    }


    /** 방송 설정 레이아웃 */
    private fun initLayout(firstSet: Boolean, cameraId: Int) {
        binding.alphaView.setOnClickListener {
            if (isKeyboardShow)
                hiddenKeyboard()
        }
        // Each call builds a new publisher and handlers, replacing any earlier mPublisher
        // reference.
        mPublisher = SrsPublisher(binding.glsurfaceviewCamera)
        mPublisher!!.setEncodeHandler(SrsEncodeHandler(this))
        mPublisher!!.setRtmpHandler(RtmpHandler(this))
        mPublisher!!.setRecordHandler(SrsRecordHandler(this))
        //세로_해상도 설정
        mPublisher!!.setPreviewResolution(1280, 720)
        //녹화_해상도 설정
        mPublisher!!.setOutputResolution(720, 1280)
        mPublisher!!.setVideoHDMode()
        //카메라 switchCameraFace
        mPublisher!!.switchCameraFace(cameraId)
        //최초 방송 설정, 두번째는 방송 중
        if (firstSet) LIVECAST_POSITION = settingView.indexOf(LIVE_BROADCASTING)

        //최초 방송 설정, 두번째는 방송 중
        if (firstSet) this.initBottomLayout(false)
        else this.initBottomLayout(true)

    }

    fun getStatusBarHeight(): Int {
        val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the resource is absent, so the height falls back to 0.
        return if (resId > 0) {
            resources.getDimensionPixelSize(resId)
        } else 0
    }


    /** WindowSoftInputMode/adjustResize */
    fun checkKeyboardHeight() {
        // The popup is kept in temp so the listener can dismiss it once the first height arrives;
        // the margin lifts the input bar above the keyboard.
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


    private var imm: InputMethodManager? = null //키보드
    //퀴즈 리스트
    var quizDataList: java.util.ArrayList<QuizSequenceData>? = null

    var beforeVideoInfo: BeforeVideoInfo? = null

    var title: String? = null

    // 방송 중에 띄운 키보드
    private var isKeyboardShow = false

    override fun registReceiver() {
        messageManager.setDynamicMessageCallBack { msg ->
            if (QUtil.isBlankString(msg)) {

            } else if (QUtil.safeEqual(msg, "SETTING_VOL_UPDOWN")) {
                // On the preview setting screen a volume change currently triggers nothing.
                if (LIVECAST_POSITION == settingView.indexOf(PREVIEW_SETTING)) {
                }
            } else if (QUtil.safeEqual(msg, Const.STOP_BROADCASTING)) {
                // The callback may arrive off the main thread; the view count is read, the cast
                // stopped and the thumbnail taken in that order on the UI thread.
                runOnUiThread {
                    sendVideoChatRecord(castHeaderBinding.castViewHeaderCountText, "stay_time_in_channel")
                    handleStopCast()
                    getThumbnail()
                }
            }
        }

        // The dynamic callback is set before the base registration so no message is missed.
        super.registReceiver()
    }


}
