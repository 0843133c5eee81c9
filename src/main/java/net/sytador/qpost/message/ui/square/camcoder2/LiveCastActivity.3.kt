package net.sytador.qpost.message.ui.square.camcoder2

import android.text.TextUtils
import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import java.util.ArrayList
import net.sytador.qpost.R
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.message.data.livesquare.SquareActionMessage
import net.sytador.qpost.message.data.livesquare.SquareDynamicMessage
import net.sytador.qpost.message.data.qms.MessageParser
import net.sytador.qpost.message.data.qms.MessageParser.MessageType
import net.sytador.qpost.message.listener.KeyboardListener
import net.sytador.qpost.message.ui.square.camcoder2.data.EventDetailData
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.video.camcoder.SrsEncodeHandler
import net.sytador.qpost.ui.video.camcoder.SrsRecordHandler
import net.sytador.qpost.ui.video.camcoder.simplertmp.RtmpHandler
import net.sytador.qpost.ui.web.GoodsInfo
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.CastViewModel

class LiveCastActivity : ViewModelActivity(), RtmpHandler.RtmpListener, SrsRecordHandler.SrsRecordListener,
        SrsEncodeHandler.SrsEncodeListener, KeyboardListener {

    private var onairNo: String? = null

    private var settingBottomSheetDialog: CustomBottomSheetDialog? = null
    private var giftMameqBottomSheetDialog: CustomBottomSheetDialog? = null
    private var giftCouponBottomSheetDialog: CustomBottomSheetDialog? = null
    private var recommendBottomSheetDialog: CustomBottomSheetDialog? = null

    private var squareRoomNo: String = ""
    private var eventDetail: EventDetailData? = EventDetailData()
    private var livecastBroadcastingStatus: LIVECAST_BROADCASTING_STATUS = LIVECAST_BROADCASTING_STATUS.TEST_CAST
    var isLastMsgVisible: Boolean = true
    private var roomSeq: String = ""

    enum class LIVECAST_BROADCASTING_STATUS {
        SETTING,
        CHECK_VIEW,
        TEST_CAST,
        COUNTDOWN,
        ONAIR;
    }

    /**
     * Handles one pushed payload for the broadcaster's own room. Null payloads are ignored, and
     * unknown or unparsable types return early. Every exception is swallowed here so that one bad
     * message cannot stop later ones from being handled.
     */
    private fun onReceivedMessage(activity: LiveCastActivity, payloadData: String?) {
        try {
            payloadData?.let { data ->
                try {
                    // A message with no recognizable type ends handling here, before any view is
                    // touched.
                    val msgType: MessageType = MessageParser().message(data).messageType
                            ?: return
                    // The event layout is marked as owner-side for every typed message, before the
                    // type is dispatched, so each event view below renders in owner mode.
                    activity.binding.eventLayout.setIsOwner(true)
                    when (msgType) {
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
                                        // A bstate of "1" moves the screen to ONAIR. Hiding the
                                        // countdown and switching the status must happen before
                                        // initCastType, which runs after the status has changed.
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
                                // Only messages with a gift image are added, and the image URL is
                                // copied onto the message info the list shows.
                                if (!TextUtils.isEmpty(squareDynamicMessage.giftImgUrl)) {
                                    sendPost {
                                        val messageInfo = squareDynamicMessage.messageInfo
                                        messageInfo.giftImgUrl = squareDynamicMessage.giftImgUrl
                                        (viewModel as CastViewModel).addItem(messageInfo)

                                        // Auto-scroll only when the user is already at the bottom;
                                        // otherwise the jump-to-last button is shown instead, so
                                        // reading position is kept.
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

                        MessageType.CAST_GOODS -> {
                            Log.e("LiveCastActivity", "ACTION_NEW_LIVEFORUM_ONAIR_RECOMMEND_GOODS  $msgType")
                            // Parsing and building the list run on the posted block. An exception
                            // thrown there is outside this method's try blocks.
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

                                // The recommended goods list is replaced as a whole, not merged,
                                // before the goods images are redrawn.
                                recommendGoodsList = goodsList

                                setGoodsImageLayout()
                            }
                        }

                        MessageType.MESSAGE -> {
                            val newMessage = SquareDynamicMessage().get(data)

                            // Messages are only accepted for the room this screen shows. With
                            // roomSeq "DEFAULT" the key is the bare room number; otherwise it is
                            // "roomNo|roomSeq", e.g. "1234|7".
                            var checkRoom = if (QUtil.safeEqual(activity.roomSeq, "DEFAULT"))
                                activity.squareRoomNo
                            else
                                "${activity.squareRoomNo}|${activity.roomSeq}"

                            if (newMessage?.messageInfo != null
                                    && QUtil.safeEqual(newMessage.messageInfo.room_no, checkRoom)) {
                                // A message already in the duplicate map is dropped. Private
                                // messages pass only when addressed to the current user's qid;
                                // public ones always pass.
                                if ((!messageManager.duplicateCheckMap.containsKey(newMessage.messageNo))
                                        && (!QUtil.safeEqualYn(newMessage.private_yn)
                                                || QUtil.safeEqual(newMessage.private_rcvq, DeviceInfo.getUserQid()))) {
                                    val messageInfo = newMessage.messageInfo

                                    sendPost {
                                        // Only received messages are added here, so the list does
                                        // not show the same entry twice.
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

                        MessageType.CAST_GOAL_MSG -> {
                            Log.i("LiveCastActivity", "CAST_GOAL_MSG")
                            sendPost {
                                try {
                                    val message = SquareDynamicMessage().get(data)
                                    // Open bottom sheets are closed first so the event view is not
                                    // hidden behind them.
                                    activity.closeBottomDialogInOwner()
                                    binding.eventLayout.init(onairNo, message, msgType)

                                    // A fresh EventDetailData with isDoingEvent false marks that
                                    // no goal event is running before the goal layout visibility
                                    // is recomputed.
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
                                    // The keyboard is hidden so the quiz overlay is not covered
                                    // while the broadcaster is typing.
                                    hiddenKeyboard()

                                    val message = SquareDynamicMessage().get(data)
                                    activity.closeBottomDialogInOwner()
                                    binding.eventLayout.init(onairNo, message, msgType)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        MessageType.CAST_QUIZ_END -> {
                            sendPost {
                                try {
                                    val message = SquareDynamicMessage().get(data)
                                    activity.closeBottomDialogInOwner()
                                    binding.eventLayout.init(onairNo, message, msgType)

                                    // The quiz header button is hidden and the profile status icon
                                    // is reset to the live-on image.
                                    setQuizLayoutVisible(false)
                                } catch (e: Exception) {
                                }
                            }
                        }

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

                        MessageType.CAST_ALERT -> {
                            sendPost {
                                try {
                                    hiddenKeyboard()
                                    val alertInfoMessage = SquareDynamicMessage().get(data)

                                    // The banner layer's tag records whether a banner is open. It
                                    // is set to true here and false on CAST_BANNER_CLOSE.
                                    onairLayoutBinding.bannerLayer.tag = true
                                    onairLayoutBinding.bannerLayer.visibility = View.VISIBLE

                                    // The image path is passed through MediaManager.imageUrlCheck
                                    // before loading.
                                    Glide.with(onairLayoutBinding.bannerImage).load(MediaManager.imageUrlCheck(alertInfoMessage.img_path)).into(onairLayoutBinding.bannerImage)
                                    onairLayoutBinding.bannerImage.setOnClickListener {
                                        onBannerClick(it)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        MessageType.CAST_BANNER_CLOSE -> {
                            sendPost {
                                onairLayoutBinding.bannerLayer.tag = false
                                onairLayoutBinding.bannerLayer.visibility = View.GONE
                            }
                        }

                        MessageType.CAST_LIKE_AGAIN -> {
                            Log.i("LiveCastActivity", "ACTION_NEW_LIVEFORUM_ONAIR_CAST_LIKE_AGAIN")
                            // This runs directly on the receiving thread, unlike the other
                            // branches, which post to the UI.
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

    var quizSeqNo: String = ""


    /**
     * Hiding the quiz button also resets the profile status icon; showing it leaves the icon as
     * is.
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
     * Each sheet is dismissed only if it exists and is showing, so calling this with none open
     * does nothing.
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
     * The data is stored in every state, but the goal layout is refreshed only during ONAIR or
     * TEST_CAST. In other states it stays stored until a later refresh. A null argument clears the
     * stored event.
     */
    fun setEventDetailData(eventData: EventDetailData?) {
        eventDetail = eventData
        if (livecastBroadcastingStatus == LIVECAST_BROADCASTING_STATUS.ONAIR
                || livecastBroadcastingStatus == LIVECAST_BROADCASTING_STATUS.TEST_CAST) {
            setGoalEventLayoutVisible()
        }

    }
}
