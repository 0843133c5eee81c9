package net.sytador.qpost.message.ui.square.camcoder2

import android.animation.LayoutTransition
import android.content.res.Configuration
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import android.view.View
import com.bumptech.glide.Glide
import java.text.DecimalFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import net.sytador.qpost.R
import net.sytador.qpost.data.sharedPreference.CamcoderConf
import net.sytador.qpost.message.data.livesquare.OnAirStartInfo
import net.sytador.qpost.message.listener.KeyboardListener
import net.sytador.qpost.message.ui.square.camcoder2.data.EventDetailData
import net.sytador.qpost.ui.video.camcoder.SrsEncodeHandler
import net.sytador.qpost.ui.video.camcoder.SrsPublisher
import net.sytador.qpost.ui.video.camcoder.SrsRecordHandler
import net.sytador.qpost.ui.video.camcoder.simplertmp.RtmpHandler
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerManager
import net.sytador.qpost.ui.web.GoodsInfo
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity

class LiveCastActivity : ViewModelActivity(), RtmpHandler.RtmpListener, SrsRecordHandler.SrsRecordListener,
    SrsEncodeHandler.SrsEncodeListener, KeyboardListener {

    private var mPublisher: SrsPublisher? = null
    private var castRecommendItemDialogListener: CastRecommendItemDialogListener? = null

    private var rtmpUrl: String? = null
    private var onairNo: String? = null

    private var timeOnair: Int = 0

    private var onAirStartInfo: OnAirStartInfo? = null

    private var viewerCnt: Int = 0

    private var eventOnoff: Boolean = false
    private var eventDetail: EventDetailData = EventDetailData()
    private var eventTid = ""
    private var eventForPerson = ""
    private var eventTargetNumber = ""

    private var livecastBroadcastingStatus: LIVECAST_BROADCASTING_STATUS = LIVECAST_BROADCASTING_STATUS.TEST_CAST

    private var video_portrait: Boolean = true

    private var recommendGoodsList: ArrayList<GoodsInfo> = ArrayList()

    enum class LIVECAST_BROADCASTING_STATUS {
        SETTING, CHECK_VIEW, TEST_CAST, COUNTDOWN, ONAIR
    }

    interface CastRecommendItemDialogListener {
        fun changeItem()
        fun removeWebView()
    }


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

    /**
     * Each count is shown only when it is non-empty and above zero; otherwise the previous text
     * stays. A value that is not a number throws NumberFormatException. 1234 is shown as "1,234".
     */
    fun setViewHeaderCnt(mameQCnt: String?, quizAnsCnt: String?, couponCnt: String?) {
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


    fun setGoodsImageLayout() {

        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {

            // Runs after layout through post, so the views have their sizes when the goods card is
            // updated. Only portrait orientation shows the card.
            castGoodsItemBiding.goodsItemContainer.post {
                if (recommendGoodsList != null && recommendGoodsList.size > 0) {
                    castGoodsItemBiding.goodsViewContainer.tag = true
                    castGoodsItemBiding.goodsViewContainer.visibility = View.VISIBLE
                    val info = recommendGoodsList[0]
                    // 상품 바꾸기
                    val imgTag = castGoodsItemBiding.goodsImage.tag

                    // The image tag holds the goods number currently shown, so the image is
                    // reloaded only when the first recommended item changes.
                    if (imgTag == null||imgTag != info.gdNo) {
                        var delay = 0L

                        // The container has just been set to visible above, so this branch always
                        // runs. It uses an animated transition and a 300 ms delay before the new
                        // item appears.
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
                    // The count badge appears only when more than one item is recommended.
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
            if (eventDetail != null && eventDetail.isDoingEvent) {
                onairLayoutBinding.goalEventLayout.visibility = View.VISIBLE

                onairLayoutBinding.goalEventDetailText.text = String.format(MultilangUtil.getMultiLang(R.string.target_goal),eventDetail.goalCount)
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
     * Formats only minutes and seconds within the hour, as MM:SS; hours are dropped, so 3725
     * seconds shows as "02:05". Odd and even seconds alternate the live icon, so calling this once
     * a second makes it blink.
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
     * Each call toggles visibility, so calling it repeatedly makes the red timer blink.
     */
    fun blinkTimeLayout() {
        castHeaderBinding.timeTextView.setTextColor(Color.parseColor("#ff0000"))
        if (castHeaderBinding.timeTextView.visibility == View.VISIBLE) {
            castHeaderBinding.timeTextView.visibility = View.INVISIBLE
        } else {
            castHeaderBinding.timeTextView.visibility = View.VISIBLE

        }

    }


    fun startOnair() {
        try {
            // Does nothing when the RTMP URL or the broadcast number is empty. Any exception
            // inside, including a null publisher, is logged and the broadcast does not start.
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

                val conf = CamcoderConf().sharedModel
                var width = conf.camcoderWidth.toInt()
                var height = conf.camcoderHeight.toInt()
                var videoBitrateBps = conf.camcoderBitrate.toInt()
                var audioBitrateBps = conf.audioBitrage.toInt()
                var fps = conf.fps.toInt()


                // Any failure while reading the broadcast info, including a null onAirStartInfo,
                // only logs the error. Publishing then goes on with the stored settings, or with
                // those already overridden.
                try {

                    if (QUtil.safeEqual(conf.camcoderApiOnOff, "Y")) {
                        // Only applies when the API switch is "Y". A "480p" or "720p" size
                        // replaces the stored width and height with a portrait pair; any other
                        // size keeps the stored values.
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
                // Width and height are held as a portrait pair, so landscape output swaps them
                // before they reach the publisher.
                if (video_portrait)
                    mPublisher!!.setOutputResolution(width, height, videoBitrateBps, audioBitrateBps, fps)
                else
                    mPublisher!!.setOutputResolution(height, width, videoBitrateBps, audioBitrateBps, fps)

                // Resets the elapsed broadcast seconds before publishing starts, so the timer
                // counts from zero for this broadcast.
                timeOnair = 0

                mPublisher!!.setVideoSmoothMode()

                mPublisher!!.startPublish(rtmpUrl)
                initBottomLayout(true)
                // The event turned on during setup is built into fresh detail data only after
                // publishing has started.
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
     * Replaces the whole list with the new one instead of appending, then tells an open dialog to
     * refresh.
     */
    fun setRecommendListOnair(goodslist: ArrayList<GoodsInfo>) {
        recommendGoodsList.clear()
        recommendGoodsList.addAll(goodslist)
        castRecommendItemDialogListener?.changeItem()
    }


    /**
     * Recommendations are accepted only during a test cast or on air; in any other state they are
     * dropped.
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

}
