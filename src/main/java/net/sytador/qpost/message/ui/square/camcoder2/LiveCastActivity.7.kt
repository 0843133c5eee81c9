package net.sytador.qpost.message.ui.square.camcoder2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Message
import android.text.TextUtils
import android.view.Surface
import android.view.View
import java.util.Arrays
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.PageInfo
import net.sytador.qpost.data.sharedPreference.CamcoderConf
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.message.data.MediaInfo
import net.sytador.qpost.message.data.livesquare.BeforeVideoInfo
import net.sytador.qpost.message.data.livesquare.OnAirStartInfo
import net.sytador.qpost.message.listener.KeyboardListener
import net.sytador.qpost.message.ui.square.camcoder2.data.LiveCastCoverData
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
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
import net.sytador.qpost.viewmodel.CastViewModel

@Suppress("LocalVariableName")
class LiveCastActivity : ViewModelActivity(), RtmpHandler.RtmpListener,
        SrsRecordHandler.SrsRecordListener, SrsEncodeHandler.SrsEncodeListener, KeyboardListener {

    private var beforeVideoInfo: BeforeVideoInfo? = null
    private var eventOnoff = false
    private var isCommunity = false
    private var isCrew = false
    private var mPublisher: SrsPublisher? = null
    var onairNo: String? = null
        private set
    private var rtmpUrl: String? = null
    private var target_from_age = 0
    private var squareRoomNo = ""
    private var preOnAirNo = ""
    private var target_ship_nation_cd = ""
    private var target_lang_cd = ""
    private var target_gender = "A"
    private var target_to_age = 100
    private var disp_pay_tid = "0"
    private var coverImageInOnAir = LiveCastCoverData()
    private var title: String? = null
    private var eventTargetNumber = ""
    private var eventForPerson = ""
    private var eventTid = ""
    private var livecastBroadcastingStatus = LIVECAST_BROADCASTING_STATUS.TEST_CAST
    private var buddySeq = ""
    private var quizSeqNo = ""
    private var hlsType = ""
    private var lsyn = "Y"
    private var flyn = "Y"
    private var qfyn = "N"
    private var video_portrait = true
    private var countDown = 5// 시작 5초전

    private var roomSeq = ""
    var youtubeUrl = ""
    var facebookUrl = ""
    var previewTime = ""
    var recommendGoodsList: ArrayList<GoodsInfo>? = ArrayList()
    /**
     * Resolves to index 0, so the live-broadcast start request is the default branch in
     * castStartSendApi and the non-append branch in requestToServerSetLiveForumOnAirEnd.
     */
    private var LIVECAST_POSITION = settingView.indexOf(LIVE_BROADCASTING)

    fun castStartSendApi() {
        val camcoderConf = CamcoderConf().sharedModel
        val type = if (QUtil.safeEqualYn(camcoderConf.camcoderApiOnOff)) "hls" else camcoderConf.streamingProtocol
        val screenDirection = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) "V" else "H"

        // Portrait is inferred from display rotation, not from configuration orientation. 0 and
        // 180 count as portrait, and 90 and 270 as landscape. An unknown rotation keeps the
        // previous value.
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
                    // Audio focus is requested only outside developer mode. Any failure is
                    // swallowed so the start flow continues.
                    if (!DeveloperModeInfo.instance.sharedModel.isDeveloperModeOnYn) {
                        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
                        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                    }
                } catch (e: Exception) {
                }

                var onAirStartInfo: OnAirStartInfo? = null
                if (response != null && response.isSuccessYN) {
                    val onAirStartInfo1 = OnAirStartInfo().get(response.resultStr)
                    onAirStartInfo = onAirStartInfo1
                    // A non-empty data list replaces the top-level parse with its first element,
                    // so rtmpUrl and onairNo come from data[0] when present.
                    if (response.isSuccessYN && onAirStartInfo1.data != null && onAirStartInfo1.data.size > 0 && onAirStartInfo1.data[0] != null) {
                        onAirStartInfo = onAirStartInfo1.data[0]
                    }
                }
                if (onAirStartInfo != null) {
                    rtmpUrl = onAirStartInfo!!.rtmpUrl
                    if (DeveloperModeInfo.instance.sharedModel.isDeveloperModeOnYn && !TextUtils.isEmpty(SharedPreferenceManager.getInstance().getStringData("livecast_url"))) {
                        // In developer mode, a stored livecast_url overrides the server RTMP URL
                        // with a manual path on that host.
                        rtmpUrl = "rtmp://" + SharedPreferenceManager.getInstance().getStringData("livecast_url") + "/hls_live_manual/STREAM_ID_PLACEHOLDER?mac=MAC_PLACEHOLDER"
                    }
                    onairNo = onAirStartInfo!!.onairNo
                    this@LiveCastActivity.onAirStartInfo = onAirStartInfo
                    (viewModel as CastViewModel).onAirStartInfo = this@LiveCastActivity.onAirStartInfo
                    roomSeq = onAirStartInfo!!.roomSeq
                    (viewModel as CastViewModel).roomSeq = roomSeq
                    // A first entry with an empty goods name is dropped before the list is sent,
                    // so it is never submitted with the start request.
                    if (recommendListSize >= 1 && TextUtils.isEmpty(recommendGoodsList!![0].gdNm)) {
                        recommendGoodsList!!.removeAt(0)
                    }
                    val recommendList = recommendListSize
                    if (recommendList > 0) {
                        setServerRecommendGoodsList(onairNo, livecastViewYn, recommendGoodsList)
                    }
                    // The mame layout is shown only when the start info carries a non-empty event
                    // URL.
                    setMameLayoutVisible(!TextUtils.isEmpty(onAirStartInfo?.mameEventUrl))
                    onairLayoutBinding.btnOnAirStart.visibility = View.VISIBLE
                    countDownHandler.sendEmptyMessage(COUNT.START_ONAIR.ordinal) // 방송시작! -> 카운트다운 끝!
                    val pageInfo = PageInfo().setPageNo("4859").setPageValue(onairNo)
                    VeldarenAPI.requestToServerWriteAccessLog(System.currentTimeMillis(), pageInfo, null)
                } else {
                    if (response != null && !TextUtils.isEmpty(response.resultMsg)) {
                        // Runs only when resultMsg is non-empty. A null or non-numeric resultCd
                        // throws here, and the toast is skipped.
                        val code = response.resultCd!!.toInt()
                        if (code < 0 || !response.isSuccessYN) {
                            ToastUtil.showToastCenter(response.resultMsg)
                        }
                    }
                    // Any failure to obtain start info, including a null response, moves the
                    // countdown handler to ERROR after one second.
                    countDownHandler.sendEmptyMessageDelayed(COUNT.ERROR.ordinal, 1000)
                }
            }

        }
        // Only these three modes send a start request. Any other position sends nothing, so the
        // callback never runs.
        if (LIVECAST_POSITION == settingView.indexOf(ADD_LIVE_BROADCASTING)) {
            // Append mode reuses the earlier video's title, thumbnail, direction and URL. It
            // requires beforeVideoInfo to be set and throws otherwise.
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
            var videoWidth = camcoderConf.camcoderWidth
            var videoHeight = camcoderConf.camcoderHeight
            // In landscape the configured width and height are swapped. For example, 720x1280
            // becomes 1280x720.
            if (!video_portrait) {
                videoHeight = camcoderConf.camcoderWidth
                videoWidth = camcoderConf.camcoderHeight
            }
            var preventaEvent = ""
            var prventaProductTargetValue = ""
            var prventaPromotionCode = ""
            // Event fields are sent only when the event switch is on. Otherwise they stay empty
            // strings.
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

    private fun finishOnair(saveCast: Boolean) {
        try {
            viewModel.showProgress()
            // If the publisher is null this throws, the exception is only printed, and END_ONAIR
            // is never posted.
            mPublisher!!.stopPublish()
            mPublisher!!.stopRecord()
            VideoPlayerManager.onAir = false
            var delay: Long = 0
            var isCloseOnAir = "END_BANNER"
            // Not saving, or a community room, ends with END_UPLOAD instead of END_BANNER. A test
            // cast overrides both with END_NONE and a 500 ms delay.
            if (!saveCast || isCommunity) {
                isCloseOnAir = "END_UPLOAD"
            }
            if (livecastBroadcastingStatus == LIVECAST_BROADCASTING_STATUS.TEST_CAST) {
                isCloseOnAir = "END_NONE"
                delay = 500
            }
            // The status is reset before END_ONAIR is posted, so the countdown handler treats the
            // message as a completed broadcast.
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
     * Guards the end request so repeated finish triggers send it once. It is set before the
     * request, and the callback never clears it, so a failed end call is not retried from this
     * instance.
     */
    var isCallServerFinishOnair = false
    fun requestToServerSetLiveForumOnAirEnd(endFlag: String, time: Long, onairNo: String?, netWorkWeak: Boolean) {
        if (isCallServerFinishOnair) {
            return  // 두번 실행할 필요없음.
        }
        isCallServerFinishOnair = true

        var extraData: String? = ""
        val mediaInfo = MediaInfo()
        val config = CamcoderConf().sharedModel
        // Uses the same orientation swap as castStartSendApi, so the reported size matches the
        // start request.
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
            // When appending to an earlier video, the recorded play time is this session's time
            // plus the earlier video's play time. For example, 120 plus 300 gives 420.
            mediaInfo.playTime = time + beforeVideoInfo!!.mediaInfo.playTime
            onAirAfterType = "Y"
        } else {
            mediaInfo.playTime = time
        }
        // Room key rules for the end call: a community room sends "room|buddySeq", a crew room or
        // roomSeq "DEFAULT" sends the bare room number, and anything else sends "room|roomSeq"
        // using the roomSeq returned by the start call.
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
                // setResult receives the intent before its extras are added. The extras still
                // reach the caller because the same object is returned on finish.
                setResult(Activity.RESULT_OK, intent)
                intent.putExtra("END_ONAIR", true)
                // Only the END_BANNER flag adds the banner extra. END_ONAIR is always true.
                if ("END_BANNER" == endFlag) {
                    intent.putExtra("END_BANNER", true)
                }
                viewModel.hideProgress()
                isCallServerFinishOnair = true
                finish()
            }

        })
    }

    private fun startCountDownLayout() {
        binding.countLayout.visibility = View.VISIBLE
        // A negative countdown leaves the previous number on screen.
        if (countDown >= 0) {
            binding.countText.text = countDown.toString()
        }
    }

    /**
     * Values are compared directly, not by ordinal, so their order carries no meaning here.
     */
    enum class LIVECAST_BROADCASTING_STATUS {
        SETTING,  // 설정
        CHECK_VIEW,  // 설정창 보기
        TEST_CAST,  //  테스트 캐스팅
        COUNTDOWN,  //방송 시작 카운트 다운중
        ONAIR //방송스팅 시작
    }

    /**
     * Ordinals are used as Message.what codes, so reordering these values changes which message
     * each sender posts.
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

    companion object {
        private var LIVE_BROADCASTING = "live_broadcasting"
        private var PREVIEW_SETTING = "preview_setting"
        private var ADD_LIVE_BROADCASTING = "add_live_broadcasting"
        /**
         * The list's order defines LIVECAST_POSITION values, which are compared through indexOf.
         */
        private var settingView = ArrayList(Arrays.asList(LIVE_BROADCASTING, PREVIEW_SETTING, ADD_LIVE_BROADCASTING))
    }
}
