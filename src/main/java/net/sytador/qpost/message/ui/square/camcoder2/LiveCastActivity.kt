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

class LiveCastActivity : ViewModelActivity(), RtmpHandler.RtmpListener, SrsRecordHandler.SrsRecordListener,
    SrsEncodeHandler.SrsEncodeListener, KeyboardListener {

    private var title: String? = null
    private var netWorkWeak: Boolean = false
    private var networkWeakCount = 0; //네트워크가 안좋은 횟수

    private var squareRoomNo: String = ""
    private var onairNo: String? = null
    private var preOnAirNo: String = ""

    private var previewSettingDate: Date? = null
    private var quizDataList: ArrayList<QuizSequenceData>? = null
    private var mameQCnt: MameQcountData? = null


    //이벤트 정보
    val eventDetail: EventDetailData = EventDetailData()
    var target_ship_nation_cd: String = ""
    var target_lang_cd: String = ""
    /**
     * Defaults target everyone: gender "A" and ages 0 to 100.
     */
    var target_gender: String = "A"
    var target_from_age: Int = 0
    var target_to_age: Int = 100
    var disp_pay_tid: String = "0"

    private var isCrew = false

    private var eventOnoff = false

    var temp: PopupWindow? = null



    enum class LIVECAST_BROADCASTING_STATUS {
        SETTING, CHECK_VIEW, TEST_CAST, COUNTDOWN, ONAIR
    }

    private var eventTid = ""
    private var eventForPerson = ""
    private var eventTargetNumber = ""

    var isCommunity = false
        private set

    /**
     * Starts in TEST_CAST rather than SETTING.
     */
    private var livecastBroadcastingStatus = LIVECAST_BROADCASTING_STATUS.TEST_CAST

    private var buddySeq = "";

    private var isLastMsgVisible = true
    private var quizSeqNo = ""


    /**
     * Ordinals of these entries are used as Handler message codes in countDownHandler; keep the
     * order stable or update every send and remove call together.
     */
    enum class COUNT{
         START_ONAIR_API,
        START_COUNT_DOWN,
        START_ONAIR,
        STOP_ONAIR,
        STOP_ONAIR_TIMEOUT,

        ONAIR_55_MINUTE,
        ONAIR_59_MINUTE,
        ONAIR_60_MINUTE,
        BLINK_TIME,
        ERROR,
        END_ONAIR
    }

    private var hlsType = "";
    private var lsyn = "Y";
    private var flyn = "Y";
    private var qfyn = "N";

    private var livecastViewYn = "Y"

    private var video_portrait = true

    private var roomSeq = ""
    private var youtubeUrl = ""
    private var facebookUrl = ""



    private var recommendGoodsList: ArrayList<GoodsInfo> = ArrayList()
    private var tempRecommendGoodsList: ArrayList<GoodsInfo> = ArrayList()
    var recommendBottomSheetDialog: CustomBottomSheetDialog? = null
    var settingBottomSheetDialog: CustomBottomSheetDialog? = null
    var giftCouponBottomSheetDialog: CustomBottomSheetDialog? = null
    var giftMameqBottomSheetDialog: CustomBottomSheetDialog? = null

    private var onAirStartInfo: OnAirStartInfo? = null
    private var coverImageInOnAir: LiveCastCoverData = LiveCastCoverData()

    private var beforeVideoInfo: BeforeVideoInfo? = null


    lateinit var binding: LivecastBinding

    private var rtmpUrl: String? = null
    private var mPublisher: SrsPublisher? = null
    private var isTouchMoveCnt: Int = 0

    private var isCallServerFinishOnair = false
    private var keyboardHeight: Int = 0
    private var viewerCnt = 0

    private var timeOnair = 0

    lateinit var castHeaderBinding: CastHeaderLayoutBinding
    lateinit var messageInputBinding: CastMessageInputBinding
    lateinit var castMsgPinItemBinding: CastMsgPinItemBinding
    lateinit var onairLayoutBinding: LivecastOnairBinding
    lateinit var castGoodsItemBiding: CastGoodsItemBinding
    lateinit var bottomBtnBinding: CastButtonLayoutBinding


    var isSellerYn = false

    /**
     * Index of LIVE_BROADCASTING in settingView, which is 0 with the list as built below.
     */
    private var LIVECAST_POSITION: Int = settingView.indexOf(LIVE_BROADCASTING);

    private var imm: InputMethodManager? = null

    private var previewTime = ""

    private var isTest: Boolean = false

    private var isKeyboardShow = false

    private lateinit var webView: LiveCastWebView

    private var isOpeningCoupon = false
    private var isOpeningMameq = false

    private var isTouchDown = false
    private var recommendAdapter: LiveCastGoodsAdapter = LiveCastGoodsAdapter(this);

    /**
     * Seconds shown by the countdown before the on-air API call.
     */
    private var countDown: Int = 5

    private var isCheckHeightPort = false
    private var isCheckHeightLand = false



    // Drives the countdown before going on air and the timed steps while on air
    private val countDownHandler: Handler = @SuppressLint("HandlerLeak")
    /**
     * Messages are keyed by COUNT ordinals, so reordering or inserting COUNT entries changes which
     * message values are sent and handled. Runs on the thread whose looper was current when the
     * activity was created.
     */
    object : Handler() {
        override fun handleMessage(msg: Message) {
            Log.i(TAG, "countDownHandler msg = "+msg.what);

            if (msg.what == COUNT.START_ONAIR_API.ordinal) {

                castOnAirSendApi();

            } else if (msg.what == COUNT.START_COUNT_DOWN.ordinal) {

                startCountDownLayout()
                viewModel.hideProgress()

                // countDown starts at 5, so the screen shows 5,4,3,2,1 one second apart; after
                // showing 1 it reaches 0 and the on-air API call is queued one second later
                // instead of another tick.
                if (countDown >= 1) {
                    binding.countText.text = countDown.toString()

                    countDown--
                    if (countDown < 1) {
                        // Removes any duplicate tick already queued so the countdown cannot
                        // continue past zero.
                        removeMessages(COUNT.START_COUNT_DOWN.ordinal)
                        sendEmptyMessageDelayed(COUNT.START_ONAIR_API.ordinal, 1000)
                    } else {
                        sendEmptyMessageDelayed(COUNT.START_COUNT_DOWN.ordinal, 1000)
                    }
                }
            } else if (msg.what == COUNT.START_ONAIR.ordinal) {
                if (getOnAirStartInfo() != null) {
                    startOnair()
                }
                // The exit button is re-enabled even when no start info exists, so the user is
                // never left unable to leave.
                castHeaderBinding.exitPlayer.isEnabled = true;
            } else if (msg.what == COUNT.STOP_ONAIR.ordinal) {
                showEndPopup(false)
            } else if (msg.what == COUNT.STOP_ONAIR_TIMEOUT.ordinal) {
                showEndPopup(true)
            } else if (msg.what == COUNT.ONAIR_55_MINUTE.ordinal) {
                ToastUtil.showToastLiveCastMessage("5" + MultilangUtil.getMultiLang(R.string.minutes))
            } else if (msg.what == COUNT.ONAIR_59_MINUTE.ordinal) {
                ToastUtil.showToastLiveCastMessage("1" + MultilangUtil.getMultiLang(R.string.minutes))
                // From the 59-minute mark the time layout blinks every 500 ms until the 60-minute
                // message removes the pending blink.
                sendEmptyMessage(COUNT.BLINK_TIME.ordinal)
            } else if (msg.what == COUNT.ONAIR_60_MINUTE.ordinal) {
                // Publishing and recording are stopped before the timeout popup is shown;
                // mPublisher must be set by this point or the !! throws.
                mPublisher!!.stopPublish()
                mPublisher!!.stopRecord()
                sendEmptyMessage(COUNT.STOP_ONAIR_TIMEOUT.ordinal)
                // Cancels the blink loop started at 59 minutes; without it the 500 ms reposting
                // would continue after the broadcast ends.
                removeMessages(COUNT.BLINK_TIME.ordinal)
            } else if (msg.what == COUNT.BLINK_TIME.ordinal) {
                blinkTimeLayout()
                sendEmptyMessageDelayed(COUNT.BLINK_TIME.ordinal, 500)
            } else if (msg.what == COUNT.ERROR.ordinal) {
                //네트워크 에러
                viewModel.hideProgress()
                // Stops a running countdown so it cannot trigger the on-air API after the activity
                // is finishing.
                removeMessages(COUNT.START_COUNT_DOWN.ordinal)
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_connet_rtmp))
                finish()
            }else if (msg.what == COUNT.END_ONAIR.ordinal) {
                // msg.obj must be a String here; any other type throws ClassCastException.
                requestToServerSetLiveForumOnAirEnd(msg.obj as String,
                    getTimeOnair().toLong(), getOnairNo(), netWorkWeak)
            }
        }
    }

    interface CastRecommendItemDialogListener {
        fun changeItem();
        fun removeWebView();
    }

    private var castRecommendItemDialogListener: CastRecommendItemDialogListener? = null


    companion object {

        private val TAG = "LiveCastActivity"
        private val PAGE_NO = "4859"

        const val IMAGE_URL: String = "image_url"
        const val BEFORE_VIDEO: String = "before_video"
        const val PREVIEW_TIME: String = "preview_time"    //공개설정시간
        const val YOUTUBE_URL: String = "youtube_url"
        const val FACEBOOK_URL: String = "facebook_url"
        const val RECOMMEND_GOODS: String = "recommend_goods"
        /**
         * Upper limit on recommended goods.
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
        private var LIVE_BROADCASTING: String = "live_broadcasting"
        private var PREVIEW_SETTING: String = "preview_setting"
        private var ADD_LIVE_BROADCASTING: String = "add_live_broadcasting"

        /**
         * Order of this list defines the positions looked up with indexOf, such as
         * LIVECAST_POSITION.
         */
        private var settingView = ArrayList(
            mutableListOf<String>(LIVE_BROADCASTING,
                PREVIEW_SETTING, ADD_LIVE_BROADCASTING)
        )


    }



}
