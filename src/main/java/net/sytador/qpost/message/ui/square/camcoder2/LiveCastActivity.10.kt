package net.sytador.qpost.message.ui.square.camcoder2

import android.content.Intent
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import java.io.IOException
import java.net.SocketException
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.listener.KeyboardListener
import net.sytador.qpost.message.manager.QMessageManager
import net.sytador.qpost.ui.video.camcoder.SrsEncodeHandler
import net.sytador.qpost.ui.video.camcoder.SrsPublisher
import net.sytador.qpost.ui.video.camcoder.SrsRecordHandler
import net.sytador.qpost.ui.video.camcoder.simplertmp.RtmpHandler
import net.sytador.qpost.ui.web.GoodsInfo
import net.sytador.qpost.ui.web.ItemPickerDataInfo
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.WebViewModel

class LiveCastActivity : ViewModelActivity(), RtmpHandler.RtmpListener, SrsRecordHandler.SrsRecordListener, SrsEncodeHandler.SrsEncodeListener, KeyboardListener {
    enum class LIVECAST_BROADCASTING_STATUS { SETTING, CHECK_VIEW, TEST_CAST, COUNTDOWN, ONAIR }
    private var livecastBroadcastingStatus: LIVECAST_BROADCASTING_STATUS = LIVECAST_BROADCASTING_STATUS.TEST_CAST

    private var mPublisher: SrsPublisher? = null

    private var recommendGoodsList: ArrayList<GoodsInfo> = ArrayList()

    private var castRecommendItemDialogListener: CastRecommendItemDialogListener? = null

    /**
     * Looks up LIVECAST_BROADCASTING in the companion's settingView list. indexOf returns -1 when
     * the value is not in the list.
     */
    var LIVECAST_POSITION = settingView.indexOf(LIVECAST_BROADCASTING)

    private var isKeyboardShow = false

    var timeOnair = 0

    private var networkWeakCount = 0

    private var isCommunity = false

    private var isTest = false

    private var netWorkWeak = false

    private var temp: PopupWindow? = null

    private var webView: LiveCastWebView? = null


    interface CastRecommendItemDialogListener {
        fun changeItem()
        fun removeWebView()
    }

    enum class LIVECAST_SEND_MSG {
        FELLOW,
        FELLOW_QFRIEND,
        NO_SEND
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

    companion object {
        var LIVE_BROADCASTING = "live_broadcasting"      //0
        var PREVIEW_SETTING = "preview_setting"         //1
        var ADD_LIVE_BROADCASTING = "add_live_broadcasting"    //2
        /**
         * The list order sets the indexes given in the trailing comments.
         */
        var settingView = arrayListOf(LIVE_BROADCASTING, PREVIEW_SETTING, ADD_LIVE_BROADCASTING)
    }

    /**
     * The listener is told after the removal so the dialog redraws from the updated list. A goods
     * entry that is not in the list leaves it as it was, but the listener is still notified.
     */
    fun removeRecommendGoods(goodsInfo: GoodsInfo) {
        recommendGoodsList.remove(goodsInfo)
        castRecommendItemDialogListener?.changeItem()
    }

    /**
     * Back is handled in priority order: hide the keyboard, then close the recommend web view,
     * then ask before ending a live or test cast, and only otherwise leave the activity.
     */
    override fun onBackPressed() {
        if (isKeyboardShow) {
            hiddenKeyboard()
        } else if (webView != null) {
            binding.root.removeView(webView)
            webView = null
            showManageRecommended()
        } else if (livecastBroadcastingStatus == LIVECAST_BROADCASTING_STATUS.ONAIR || livecastBroadcastingStatus == LIVECAST_BROADCASTING_STATUS.TEST_CAST) {
            // The flag guards against stacking a second end popup when back is pressed again.
            if (!isShowEndPopup)
                showEndPopup(false)
        } else {
            // Removes the pending countdown start so it cannot fire after the activity has
            // finished without starting a cast.
            countDownHandler.removeMessages(COUNT.START_COUNT_DOWN.ordinal)
            var intent: Intent = Intent()
            // Lets the caller tell a close before any broadcast started apart from a finished
            // broadcast.
            intent.putExtra("is_live_cast_non_start_close", true)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private var imm: InputMethodManager? = null
    override fun finish() {
        // Hides the soft keyboard before closing, so it does not remain over the screen that is
        // shown next. This throws if imm was never assigned.
        imm!!.hideSoftInputFromWindow(messageInputBinding.editMsg.windowToken, 0)
        super.finish()
    }

    fun closedWebView() {
        castRecommendItemDialogListener?.removeWebView()
    }

    fun backPress(view: View) {
        onBackPressed()
    }


    val messageManager: QMessageManager?
        get() = Veldaren.getInstance().messageManager

    override fun onResume() {
        super.onResume()
        // Assumes mPublisher was created before the first onResume; a null publisher throws here.
        mPublisher!!.resumeRecord()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            val stateLst = enumValues<StartActivityManager.SET_REQUEST_CODE>()
            // The request code is used as an ordinal of SET_REQUEST_CODE. A code at or past the
            // enum size throws ArrayIndexOutOfBoundsException, so callers must start activities
            // with an ordinal of that enum.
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
     * applyDimension scales by display density and toInt truncates. For example, 10 dp at density
     * 2.625 gives 26.25, which becomes 26 px.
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
        // Recording and encoding stop here and onResume resumes recording. Publishing is only
        // stopped in onDestroy or on an error.
        if (mPublisher != null) {
            mPublisher!!.pauseRecord()
            mPublisher!!.stopEncode()
        }
        // Leaving the foreground during a live or test cast ends it. The argument passed depends
        // only on isCommunity.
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
            // Dismisses the popup so the destroyed window does not leak it. Errors while stopping
            // the publisher are swallowed so teardown goes on to hide the progress view.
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
        // e.message!! throws when the message is null. In that case the catch prints the original
        // exception, and the publisher is not stopped.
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
        // Rates of 1000 bps or more are logged in kbps as a fraction. For example, 2500.0 is
        // logged as 2.500000 kbps and 800.0 as 800 bps.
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

    override fun timerOneSec() {
        Log.e("LiveCastActivity", "timerOneSec")
        // The counter advances only while ONAIR; ticks in any other state are ignored, so time
        // spent in TEST_CAST or COUNTDOWN is never counted.
        if (livecastBroadcastingStatus == LIVECAST_BROADCASTING_STATUS.ONAIR) {
            // The post-increment logs the value before this tick, while setTimeLayout and the
            // checks below get the value after it.
            Log.e("LiveCastActivity", "timerOneSec = " + timeOnair++)
            setTimeLayout(timeOnair)
            // The thresholds are checked after the increment, so each fires once, on the tick
            // where timeOnair first reaches it. With isTest the 55/59/60-minute warnings fire at
            // 10, 30 and 60 seconds; otherwise at 3300, 3540 and 3600 seconds.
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
        // Any resume clears the streak, so only uninterrupted weak callbacks add up toward the
        // threshold.
        networkWeakCount = 0
        ToastUtil.showToastDeveloper("onNetworkResume()!!!!")
    }

    override fun onEncodeIllegalArgumentException(e: IllegalArgumentException) {
        handleException(e)
    }
}
