package net.sytador.qpost.message.ui.square.camcoder2

import android.graphics.Color
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.util.ArrayList
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.PageInfo
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.livesquare.OnAirStartInfo
import net.sytador.qpost.message.listener.KeyboardListener
import net.sytador.qpost.message.ui.square.camcoder2.data.MameQcountData
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.video.camcoder.SrsEncodeHandler
import net.sytador.qpost.ui.video.camcoder.SrsRecordHandler
import net.sytador.qpost.ui.video.camcoder.simplertmp.RtmpHandler
import net.sytador.qpost.ui.web.GoodsInfo
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.CastViewModel

class LiveCastActivity : ViewModelActivity(), RtmpHandler.RtmpListener, SrsRecordHandler.SrsRecordListener, SrsEncodeHandler.SrsEncodeListener, KeyboardListener {

    private var isKeyboardShow = false

    enum class LIVECAST_BROADCASTING_STATUS {
        SETTING,
        CHECK_VIEW,
        TEST_CAST,
        COUNTDOWN,
        ONAIR
    }

    enum class COUNT {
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

    private var onAirStartInfo: OnAirStartInfo? = null
    private var onairNo: String? = null
    private var rtmpUrl: String? = null
    private var squareRoomNo = ""

    private var livecastBroadcastingStatus = LIVECAST_BROADCASTING_STATUS.TEST_CAST

    private var isLastMsgVisible = true


    private var livecastViewYn = "Y"
    private var roomSeq = ""


    var mameQCnt: MameQcountData? = null

    var isTouchDown = false
    var isTouchMoveCnt = 0


    var viewerCnt = 0


    var tempRecommendGoodsList = ArrayList<GoodsInfo>()
    /**
     * Every assignment rebuilds the goods image layout through setGoodsImageLayout. A list changed
     * in place does not trigger this.
     */
    var recommendGoodsList = ArrayList<GoodsInfo>()
        set(value) {
            field = value
            setGoodsImageLayout()
        }

    val recommendListSize: Int
        get() = recommendGoodsList.size


    fun castOnAirSendApi() {

        // Status is set to ONAIR before initCastType runs, so the header switches to the LIVE look
        // and the start button is hidden before the server answers.
        binding.countLayout.visibility = View.GONE

        livecastBroadcastingStatus = LIVECAST_BROADCASTING_STATUS.ONAIR
        initCastType()

        val listener = object : APIListener<APIModel>() {
            override fun onPostExcute(response: APIModel?) {

                // The access log is written on success whether or not a result message is present.
                if (response != null && response.isSuccessYN) {
                    VeldarenAPI.requestToServerWriteAccessLog(System.currentTimeMillis(),
                            PageInfo().setPageNo("4859").setPageValue(getOnairNo()), null)
                }

                if (response != null && !TextUtils.isEmpty(response.resultMsg)) {
                    val reCd = response.resultCd
                    // A negative result code or a failed flag shows the server message and sends
                    // ERROR to the countdown handler one second later. A response with an empty
                    // result message skips this branch even if it failed.
                    if (0 > reCd || !response.isSuccessYN) {
                        val resultMsg = response.resultMsg
                        ToastUtil.showToastCenter(resultMsg)

                        getCountDownHandler().sendEmptyMessageDelayed(COUNT.ERROR.ordinal, 1000)
                    }
                }

                // A missing data object or toast_msg field throws inside the chained lookups. The
                // empty catch makes the optional toast silently absent.
                try {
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


    fun setServerRecommendGoodsOpenPopup() {
        getViewModel().showProgress()

        VeldarenAPI.requestToServerOpenRecommendItems(onairNo, object : APIListener<APIModel>() {
            override fun onPostExcute(apiModel: APIModel?) {
                // A null response fails here with the non-null assertion, before hideProgress is
                // reached.
                if (apiModel!!.isSuccessYN) {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.send_recommend_item))
                }
                // The progress indicator is hidden after any non-null response, including
                // failures.
                getViewModel().hideProgress()
            }

            override fun inBackground(response: APIModel?): APIModel? = response
        })
    }

    fun setServerRecommendGoodsList() {
        setServerRecommendGoodsList(onairNo, livecastViewYn, recommendGoodsList)
    }

    /**
     * Assigning the property runs its setter, which redraws the goods images before the server
     * request is sent.
     */
    fun setServerRecommendGoodsList(onair_No: String?, livecastViewYn: String?, recommendGoodsList: ArrayList<GoodsInfo>) {
        this.recommendGoodsList = recommendGoodsList
        VeldarenAPI.requestToServerSetLiveForumsOnAirRecommendGoods(squareRoomNo, onair_No, recommendGoodsList, livecastViewYn, object : APIListener<APIModel>() {
            override fun onPostExcute(response: APIModel?) {
            }

            override fun inBackground(response: APIModel?): APIModel? = response
        })
    }

    fun setServerViewCountEvent(onOff: String?, goalCnt: String?, giftForPerson: String?, tid: String?, seqNo: String?, listener: APIListener<APIModel>?) {
        // Without an on-air number the request is not sent and the listener is never called.
        if (!TextUtils.isEmpty(onairNo)) {
            VeldarenAPI.requestToServerSetViewCountEvent(onairNo, onOff, goalCnt, giftForPerson, tid, seqNo, listener)
        }
    }


    fun setMameQ(mameQ: MameQcountData?) {
        this.mameQCnt = mameQ
    }


    fun initStartLayout() {
        binding.onairLayout.root.visibility = View.VISIBLE

        initCastType()

        if (onAirStartInfo != null) {
            val viewCnt = onAirStartInfo?.curr_member_cnt
            val likeCnt = onAirStartInfo?.like_cnt

            // Both counts are asserted non-null. A start info without either field fails here.
            setViewLikeCnt(viewCnt!!, likeCnt!!)

            castHeaderBinding.castTime.visibility = View.GONE

            castHeaderBinding.castTitle.text = onAirStartInfo?.onair_title
            castHeaderBinding.castName.text = onAirStartInfo?.ref_room_nm

            Glide.with(castHeaderBinding.btnProfile.context)
                    .load(MediaManager.imageUrlCheck(onAirStartInfo?.ref_profile_img))
                    .apply(RequestOptions.circleCropTransform())
                    .into(castHeaderBinding.btnProfile)
        }

        // In developer mode the room number, room sequence and RTMP URL are shown on screen.
        if (DeveloperModeInfo.instance.sharedModel.isDeveloperModeOnYn) {
            onairLayoutBinding.roomInfoText.text = "roomNo = $squareRoomNo|$roomSeq\n\n$rtmpUrl"
            onairLayoutBinding.roomInfoText.visibility = View.VISIBLE
        } else {
            onairLayoutBinding.roomInfoText.visibility = View.GONE
        }

        setGoodsImageLayout()

        onairLayoutBinding.msgAlertLayout.setOnClickListener {
            scrollToLastPosition()
        }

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

                // Treats the list as at its end once the first visible position reaches itemCount
                // minus the attached child count. Example: 50 items with 8 children shown gives
                // 42, so first position 42 or later hides the go-to-last button.
                if (firstVisibleItemPosition >= itemCount - childCount) {
                    (getViewModel() as CastViewModel).goLastMsgBtnVisible(false)
                } else {
                    (getViewModel() as CastViewModel).goLastMsgBtnVisible(true)
                }
            }
        })

        onairLayoutBinding.listView.setOnTouchListener { _, event ->
            super@LiveCastActivity.onTouchEvent(event)


            when (event.action) {

                MotionEvent.ACTION_DOWN -> {
                    isTouchDown = true
                }

                MotionEvent.ACTION_UP -> {
                    if (isTouchDown) {
                        // While the end popup is showing, a tap leaves the keyboard unchanged.
                        if (!isShowEndPopup()) {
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
                    // Any event other than down or up counts as movement. After more than four of
                    // them the gesture is taken as a scroll, so the following up does not toggle
                    // the keyboard.
                    isTouchMoveCnt++
                    if (isTouchMoveCnt > 4) isTouchDown = false
                }
            }

            // Returning false leaves the event unconsumed, so the list still scrolls and its items
            // still get their own clicks.
            return@setOnTouchListener false
        }


        (getViewModel() as CastViewModel).setPinMessageListener(object : CastViewModel.PinMessage {
            override fun isPin(onOff: Boolean) {
                if (onOff) {
                    // When no pinned data exists, the pin view is still shown with whatever text
                    // and tag it held before.
                    if ((getViewModel() as CastViewModel).getPinMessageData() != null) {
                        castMsgPinItemBinding.pinMsgHost.text = MultilangUtil.getMultiLang(R.string.LiveCast_Viewer__label_pinned_by_host)
                        val lastPinMessageData = (getViewModel() as CastViewModel).getPinMessageData()!!
                        val senderName = if (TextUtils.isEmpty(lastPinMessageData.sender_qid)) "HOST : " else lastPinMessageData.sender_name + " : "
                        castMsgPinItemBinding.pinMsg.text = senderName + lastPinMessageData.msg
                        castMsgPinItemBinding.root.tag = lastPinMessageData

                        castMsgPinItemBinding.root.setOnClickListener {
                            (getViewModel() as CastViewModel).onMsgLongClick(castMsgPinItemBinding.root, (getViewModel() as CastViewModel).getPinMessageData()!!)
                        }
                    }

                    castMsgPinItemBinding.root.visibility = View.VISIBLE
                    castMsgPinItemBinding.pinMsgDelete.visibility = View.VISIBLE
                    castMsgPinItemBinding.pinMsgDelete.setOnClickListener {
                        (getViewModel() as CastViewModel).pinMessageAPI(null, castMsgPinItemBinding.root.tag as MessageInfo)
                    }

                    // While a pin is shown, the fading edge is turned off and a background without
                    // bottom rounding is used, so the list joins the pin item.
                    onairLayoutBinding.listView.isVerticalFadingEdgeEnabled = false
                    onairLayoutBinding.listView.setBackgroundResource(R.drawable.rounded_rect_cast_chat_transparent_bottom_rad_10)

                } else {
                    castMsgPinItemBinding.root.visibility = View.GONE
                    onairLayoutBinding.listView.isVerticalFadingEdgeEnabled = true
                    onairLayoutBinding.listView.setBackgroundResource(R.drawable.rounded_rect_cast_chat_transparent_rad_10)
                }
            }
        })

        (getViewModel() as CastViewModel).setOnMessageClickListener(object : CastViewModel.onMessageClick {
            override fun onTap() {
                if (!isShowEndPopup()) {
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

    fun scrollToLastPosition() {
        // An exception from the scroll is swallowed, and the last-message flag is then left
        // unchanged. With no items the target position is -1.
        try {
            onairLayoutBinding.listView.scrollToPosition((getViewModel() as CastViewModel).itemCount - 1)
            isLastMsgVisible = true
        } catch (ignore: Exception) {
        }
    }


    // Stream Type(TEST - LIVE BROADCASTING STATUS)
    fun initCastType() {
        // TEST_CAST and CHECK_VIEW share the TEST header. CHECK_VIEW also hides the cast info
        // container. Every other status, COUNTDOWN included, gets the LIVE header.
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
            // The start button is hidden only on the LIVE path. The TEST path never shows it
            // again.
            onairLayoutBinding.btnOnAirStart.visibility = View.GONE
            castHeaderBinding.btnLive.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_live_rec_on_edit, 0, 0, 0)
            castHeaderBinding.btnLive.text = "LIVE"
            castHeaderBinding.btnLive.setTextColor(Color.parseColor("#ee0000"))
            castHeaderBinding.headerProfileStatus.visibility = View.VISIBLE
        }
    }

    // View - Count , Like - Count

    fun setViewLikeCnt(viewCnt: String, likeCnt: String) {

        if (!TextUtils.isEmpty(viewCnt)) {
            // A value that is not a number throws NumberFormatException here. An empty string
            // leaves the previous viewer count in place.
            viewerCnt = viewCnt.toInt()
            // The text is set through post, so it changes on a later UI loop pass. The likes below
            // are handled the same way.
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
}
