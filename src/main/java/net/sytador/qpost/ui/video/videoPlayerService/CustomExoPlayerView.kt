/*
 * Hosts an ExoPlayer video surface, a shutter, subtitles, a thumbnail and a
 * CustomPlaybackControlView overlay, and passes many live-show UI calls straight through to that
 * overlay. The constructor inflates the layout, creates a SurfaceView and picks layout params and
 * a resize mode from VideoPlayerManager's isLandVideo flag and the activity orientation.
 * onVideoSizeChanged later flips that shared flag and the layout when the real video shape
 * disagrees. setPlayer binds a player to the surface and to ComponentListener, which feeds cues,
 * first-frame, state and error events back into the view. Taps go through a GestureDetector to
 * ClickEventBus, and the constructor's subscription to that bus toggles the controller.
 */
package net.sytador.qpost.ui.video.videoPlayerService

import android.content.Context
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.TextRenderer
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.SubtitleView

import java.text.ParseException

import net.sytador.qpost.ClickEventBus
import net.sytador.qpost.R
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.livesquare.LiveForumOnAirMemberInfo
import net.sytador.qpost.ui.web.GoodsInfo
import net.sytador.qpost.view.ViewModelActivity

class CustomExoPlayerView : FrameLayout {
    private val componentListener: ComponentListener
    private val layout: AspectRatioFrameLayout
    private val shutterView: View
    private val subtitleLayout: SubtitleView
    private val backView: CustomPlaybackControlView

    val videoSurfaceView: View
    private val thumbImage: ImageView
    private val landViewDummy: View
    private val displayCutoutArea: FrameLayout
    private val gestureDetector: GestureDetector
    private var player: SimpleExoPlayer? = null
    /**
     * Setting the current value returns early. Turning it off hides the controller and detaches it
     * from the player. Turning it on reattaches whatever player is current, which may be null.
     */
    var useController = true
        set(useController) {
            if (field == useController) {
                return
            }
            field = useController
            if (useController) {
                backView.player = this.player
            } else {
                backView.hide()
                backView.player = null
            }
        }
    /**
     * The timeout maybeShowController gives backView while playback is active; the constructor
     * sets 5000. A value of 0 or less makes maybeShowController treat every later show as
     * indefinite.
     */
    var controllerShowTimeoutMs: Int = 0

    val currentPos: Long
        get() {
            // Stays 0 when there is no player.
            var currentPos: Long = 0
            player?.run {
                currentPos = player!!.currentPosition
            }
            return currentPos
        }

    val animationLayout: View?
        get() = if (backView != null) {
            backView.animationLayout
        } else null

    val likeView: View?
        get() = if (backView != null) {
            backView.likeView
        } else null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Must run before every findViewById below, because those views come from this inflated
        // layout.
        LayoutInflater.from(context).inflate(R.layout.custom_player_view, this)
        componentListener = ComponentListener()
        layout = findViewById(R.id.video_frame)
        shutterView = findViewById(R.id.shutter)

        subtitleLayout = findViewById(R.id.subtitles)
        // Subtitle style and text size follow the user's system captioning settings rather than
        // fixed values.
        subtitleLayout.setUserDefaultStyle()
        subtitleLayout.setUserDefaultTextSize()

        backView = findViewById(R.id.control)
        backView.show()
        // These are defaults of 5 s back and 15 s forward, which setRewindIncrementMs and
        // setFastForwardIncrementMs can replace.
        backView.setRewindIncrementMs(5000)
        backView.setFastForwardIncrementMs(15000)

        controllerShowTimeoutMs = 5000

        // The surface is built in code, and it is only added to video_frame at the end of the
        // constructor.
        val surfaceView = SurfaceView(context)
        surfaceView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        videoSurfaceView = surfaceView

        thumbImage = findViewById(R.id.thumbnail_image)
        landViewDummy = findViewById(R.id.land_view_dummy)
        displayCutoutArea = findViewById(R.id.display_cutout_area)

        // Single taps are posted to ClickEventBus and toggle the controller
        gestureDetector = GestureDetector(context, SingleTapConfirm())
        // Only a ViewModelActivity host receives the tap events. Its subscription is handed to the
        // view model's addDisposable. A tap hides a visible controller (hideView false) and
        // otherwise force-shows it.
        if (context is ViewModelActivity) {
            val viewModel = context.viewModel
            viewModel.addDisposable(ClickEventBus.callClick.subscribe { location ->
                if (!TextUtils.isEmpty(location) && location == "video_single_tap") {
                    if (!backView.hideView) {
                        backView.hide()
                    } else {
                        maybeShowController(true/*isForced*/)
                    }
                }
            })
        }

        // There are three layouts. A land video in landscape mode fills the frame, anchored
        // top-centre with fixed width. A land video in portrait mode uses wrap-content height with
        // FIT, and hides the dummy when full screen. A portrait video is centred with fixed
        // height. The thumbnail always takes the same params as the video frame.
        if (context is VideoPlayerActivity) {
            if (context.supportActionBar != null) {
                context.supportActionBar?.hide()
            }
            if (VideoPlayerManager.getInstance().isLandVideo) {
                if (context.isCurrentModeLand()) {
                    val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    layout.layoutParams = params
                    layout.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                    thumbImage.layoutParams = params
                } else {
                    val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    if (VideoPlayerManager.getInstance().isFullScreen) {
                        landViewDummy.visibility = View.INVISIBLE
                    }
                    layout.layoutParams = params
                    layout.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    thumbImage.layoutParams = params
                }
            } else {
                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                params.gravity = Gravity.CENTER
                layout.layoutParams = params
                layout.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                thumbImage.layoutParams = params
            }
        }
        // Index 0 puts the video surface beneath every other child of video_frame.
        layout.addView(videoSurfaceView, 0)

    }

    fun getPlayer(): SimpleExoPlayer? {
        return player
    }

    /**
     * Passing the same instance again does nothing. The old player's text output, video listener,
     * event listener and surface are cleared before the swap. This only detaches the old player;
     * releasing it is stopPlay's job.
     */
    fun setPlayer(player: SimpleExoPlayer?) {
        if (this.player === player) {
            return
        }

        this.player?.run {
            setTextOutput(null)
            setVideoListener(null)
            removeListener(componentListener)
            setVideoSurface(null)
        }
        this.player = player
        if (useController) {
            backView.player = this.player
        }

        // A null player shows the shutter over the last frame and hides the controller instead.
        player?.run {
            if (videoSurfaceView is TextureView) {
                setVideoTextureView(videoSurfaceView as TextureView)
            } else if (videoSurfaceView is SurfaceView) {
                setVideoSurfaceView(videoSurfaceView as SurfaceView)
            }
            setVideoListener(componentListener)
            addListener(componentListener)
            setTextOutput(componentListener)

            // This does not force the controller; it shows only when playback is idle, ended or
            // paused, or when the controller was already up indefinitely.
            maybeShowController(false)

        } ?: run {
            shutterView.visibility = VISIBLE
            backView.hide()
        }
    }

    // Read by the square chat (SquareChatFragment) as it was by the older player layout.
    fun isPlaying(): Boolean = player?.let { it.playWhenReady && it.playbackState == Player.STATE_READY } ?: false

    // This view plays through ExoPlayer only, never a YouTube video.
    fun isYoutube(): Boolean = false

    /**
     * Pending messages in the controller are cleared before the player is released.
     */
    fun stopPlay() {
        backView.removeAllMessage()
        releasePlayer()
    }

    private fun releasePlayer() {
        player?.run {
            // The listeners and surface are not detached here as they are in setPlayer, and the
            // controller keeps its own player reference.
            release()
            player = null
        }
    }

    fun setControllerForSmall(isSmall: Boolean) {
        if (backView != null) {
            backView.setControllerForSmall(isSmall)
        }
    }

    /**
     * The listener is set before init, so init runs with it in place.
     */
    fun setControlListener(controlListener: CustomControlListener?) {
        if (backView != null) {
            backView.setManagerListener(controlListener)
            backView.init()
        }
    }

    fun showControlView() {
        backView?.run {
            backView.show()
        }
    }

    fun editTextHasFocus(): Boolean {
        return if (backView != null) {
            backView.editTextHasFocus()
        } else false
    }

    private fun dpToPixel(dp: Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()
    }

    /**
     * Progress is shown in the view model here. onPlayerStateChanged hides it again, together with
     * the thumbnail, once the player is ready and set to play.
     */
    fun showThumbImage(url: String?) {
        val context = context
        if (context is ViewModelActivity) {
            val viewModel = context.viewModel
            viewModel.showProgress()
        }

        thumbImage.visibility = View.VISIBLE
        Glide.with(context).load(url).into(thumbImage)
    }

    fun setIsLiveVideo(isLiveVideo: Boolean) {
        if (backView != null) {
            backView.setIsLiveMode(isLiveVideo)
        }
    }

    fun setMameEventUrl(url: String?) {
        if (backView != null) {
            backView.setMameEventUrl(url)
        }
    }

    fun setQuizLayoutVisible(isVisible: Boolean) {
        if (backView != null) {
            backView.setQuizLayoutVisible(isVisible)
        }
    }

    fun setRecommendLists(recommendGoodsList: ArrayList<GoodsInfo>?) {
        if (backView != null) {
            backView.setRecommendLists(recommendGoodsList)
        }
    }

    fun setCouponCount(count: Int) {
        if (backView != null) {
            backView.setCouponCount(count)
        }
    }

    fun scrollDown() {
        if (backView != null) {
            backView.scrollDown()
        }
    }

    fun scrollPosition() {
        if (backView != null) {
            backView.scrollPosition()
        }
    }

    fun setPortKeyboardHeight(height: Int) {
        if (backView != null) {
            backView.setPortKeyboardHeight(height)
        }
    }

    fun msgNotify() {
        if (backView != null) {
            backView.msgNotify()
        }
    }

    fun setLandKeyboardHeight(height: Int) {
        if (backView != null) {
            backView.setLandKeyboardHeight(height)
        }
    }

    fun setTotalTime(time: String?) {
        if (backView != null) {
            backView.setTotalTime(time)
        }
    }

    fun setLiveTime(liveStartTime: String?) {
        if (backView != null) {
            backView.setLiveTime(liveStartTime)
        }
    }

    fun setViewLikeCnt(viewCnt: String?, likeCnt: String?, likeYn: String?) {
        if (backView != null) {
            backView.setViewLikeCnt(viewCnt, likeCnt, likeYn)
        }
    }

    fun setPinMsg(message: String?) {
        if (backView != null) {
            backView.setPinMsg(message)
        }
    }

    @Throws(ParseException::class)
    fun setProfile(info: LiveForumOnAirMemberInfo?) {
        if (backView != null) {
            backView.setProfile(info)
        }
    }

    fun setSellerYn(seller: Boolean) {
        if (backView != null) {
            backView.setSellerYn(seller)
        }
    }

    fun isShowKeyboardLayout(isShow: Boolean) {
        if (backView != null) {
            backView.isShowKeyboardLayout(isShow)
        }
    }

    fun giftBoxEnable(enable: Boolean) {
        if (backView != null) {
            backView.giftBoxEnable(enable)
        }
    }

    fun setRecodedMsgList(messageInfos: ArrayList<MessageInfo>) {
        if (backView != null) {
            backView.setRecodedMsgList(messageInfos)
        }
    }

    fun removeMsgData() {
        if (backView != null) {
            backView.removeMsgData()
        }
    }

    /**
     * Besides forwarding the height, this pads the top of displayCutoutArea by the same number of
     * pixels.
     */
    fun setDisplayCutout(height: Int) {
        if (backView != null) {
            backView.setDisplayCutout(height)
        }
        displayCutoutArea.setPadding(0, height, 0, 0)
    }

    fun showBannerLayout(image: String, btnUrl: String? = null) {
        if (backView != null) {
                backView.showBannerLayer(image, btnUrl)
        }
    }

    fun closeBanner() {
        if (backView != null) {
            backView.closeBanner()
        }
    }

    /**
     * This acts only for a land video while the activity is not in landscape mode. Showing the
     * keyboard locks portrait and removes the dummy from layout (GONE). Hiding it returns to
     * sensor orientation and the dummy takes space again while invisible. It requires the context
     * to be a VideoPlayerActivity, or the cast throws.
     */
    fun isShowKeyboard(isShow: Boolean) {
        if (VideoPlayerManager.getInstance().isLandVideo) {
            val activity = context as VideoPlayerActivity

            if (!activity.isCurrentModeLand()) {
                if (isShow) {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    landViewDummy.visibility = View.GONE
                } else {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    landViewDummy.visibility = View.INVISIBLE
                }
            }
        }
    }

    fun setResizeMode(resizeMode: Int) {
        layout.resizeMode = resizeMode
    }

    fun setControllerVisibilityListener(listener: CustomPlaybackControlView.VisibilityListener?) {
        backView.setVisibilityListener(listener)
    }

    fun setRewindIncrementMs(rewindMs: Int) {
        backView.setRewindIncrementMs(rewindMs)
    }

    fun setFastForwardIncrementMs(fastForwardMs: Int) {
        backView.setFastForwardIncrementMs(fastForwardMs)
    }

    /**
     * Every event reaches the gesture detector. True is returned only for ACTION_DOWN with a
     * controller and a player, so the rest of the gesture is delivered here. With no player the
     * down is refused, the up never arrives, and onSingleTapUp never posts to ClickEventBus.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        gestureDetector?.run {
            gestureDetector.onTouchEvent(ev)
        }

        return useController && player != null && ev.actionMasked == MotionEvent.ACTION_DOWN
    }

    override fun onTrackballEvent(ev: MotionEvent): Boolean {
        if (!useController || player == null) {
            return false
        }
        // A trackball event always force-shows the controller when it is enabled and a player
        // exists.
        maybeShowController(true)
        return true
    }

    /**
     * Here is how the cases work out. A paused, idle or ended player gets timeout 0 and the
     * controller is shown. A player that is playing, not forced, with the controller hidden gets
     * timeout controllerShowTimeoutMs and is not shown. When playback resumes while the controller
     * sits visible with timeout 0, it is shown again with the finite timeout, so the countdown
     * starts.
     */
    private fun maybeShowController(isForced: Boolean) {
        if (!useController || player == null) {
            return
        }
        val playbackState = player!!.playbackState
        val showIndefinitely = (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED
                || !player!!.playWhenReady)
        // This must be read before showTimeoutMs is overwritten on the next line, or the earlier
        // indefinite state would be lost.
        val wasShowingIndefinitely = backView.isVisible() && backView.showTimeoutMs <= 0
        backView.showTimeoutMs = if (showIndefinitely) 0 else controllerShowTimeoutMs
        if (isForced || showIndefinitely || wasShowingIndefinitely) {
            backView.show()
        }
    }

    private inner class ComponentListener : SimpleExoPlayer.VideoListener, TextRenderer.Output, ExoPlayer.EventListener {

        override fun onCues(cues: List<Cue>) {
            subtitleLayout.onCues(cues)
        }

        override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
            // For example, 1920x1080 with a pixel ratio of 1 gives about 1.78. A height of 0 falls
            // back to a ratio of 1 instead of dividing by zero.
            var videoAspectRatio = if (height == 0) 1f else width * pixelWidthHeightRatio / height
            layout.setAspectRatio(videoAspectRatio)

            // Switch the layout when the video orientation differs from the expected one
            layout.apply {

                // The flag lives on the shared VideoPlayerManager, so isShowKeyboard and later
                // views see the corrected value. For example, a video expected to be landscape
                // that reports 720x1280 switches to the centred fixed-height layout and hides the
                // dummy. A square video (width equals height) changes nothing in either branch.
                if (VideoPlayerManager.getInstance().isLandVideo) {

                    if (width < height) {
                        VideoPlayerManager.getInstance().isLandVideo = false
                        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        params.gravity = Gravity.CENTER
                        layout.layoutParams = params
                        layout.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                        thumbImage.layoutParams = params
                        landViewDummy.visibility = View.GONE
                    }
                } else {
                    if (width > height) {
                        VideoPlayerManager.getInstance().isLandVideo = true
                        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        if (VideoPlayerManager.getInstance().isFullScreen) {
                            landViewDummy.visibility = View.INVISIBLE
                        }
                        layout.layoutParams = params
                        layout.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                        thumbImage.layoutParams = params
                    }
                }
            }

        }

        /**
         * The shutter covers the surface until the first frame is drawn; setPlayer(null) makes it
         * visible again.
         */
        override fun onRenderedFirstFrame() {
            shutterView.visibility = View.GONE
        }

        fun onVideoTracksDisabled() {
            shutterView.visibility = View.VISIBLE
        }

        override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {
        }

        override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {

        }

        override fun onLoadingChanged(isLoading: Boolean) {

        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

            // Every state change re-evaluates the controller before the ready check below.
            maybeShowController(false)
            if (playWhenReady && playbackState == Player.STATE_READY) {
                val context = context
                if (context is ViewModelActivity) {
                    val viewModel = context.viewModel
                    viewModel.hideProgress()

                    // isGoMain is only cleared here, once playback is actually running.
                    if (VideoPlayerManager.getInstance().isGoMain) {
                        VideoPlayerManager.getInstance().isGoMain = false
                    }
                }
                thumbImage.visibility = View.GONE
            }
        }

        override fun onRepeatModeChanged(repeatMode: Int) {

        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

        }

        /**
         * Only source errors are retried. Checking the type first also matters because
         * sourceException may only be read for TYPE_SOURCE. After 200 ms the manager's current URL
         * is re-initialised from position 0, and any exception is printed rather than thrown. A
         * source that keeps failing schedules a new retry on each error.
         */
        override fun onPlayerError(e: ExoPlaybackException) {
            Log.e("PlayerView", "onPlayerError " + e.type)
            if (e.type == ExoPlaybackException.TYPE_SOURCE) {
                Log.e("PlayerView", "TYPE_SOURCE: " + e.sourceException.message)
                // Restart playback of the current url after a short delay
                postDelayed({
                    try {
                        val video_url = VideoPlayerManager.getInstance().getVideoUrl()
                        VideoPlayerManager.getInstance().initializePlayer(video_url, 0L, false)
                        Log.e("PlayerView", "onPlayerError posts 200 ms play again  / $video_url")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, 200L)
            }
        }

        override fun onPositionDiscontinuity(reason: Int) {

        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

        }

        override fun onSeekProcessed() {

        }
    }


    /**
     * Taps are reported on finger-up without waiting to rule out a double tap. The event only
     * travels through ClickEventBus, and the constructor's subscription acts on it.
     */
    private class SingleTapConfirm : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(event: MotionEvent): Boolean {
            ClickEventBus.onClick("video_single_tap")
            return true
        }

    }

    companion object {
        private const val TAG = "PlayerView"
    }
}
