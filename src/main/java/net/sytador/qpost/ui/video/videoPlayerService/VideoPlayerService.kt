package net.sytador.qpost.ui.video.videoPlayerService

import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Binder
import android.os.IBinder
import android.util.TypedValue
import android.view.Gravity
import android.view.WindowManager

/**
 * Callback of the bound small player (VideoPlayerManager).
 */
interface VideoPlayerCallBack {
    fun test()
}

/**
 * Shows the small floating player of a live cast over other apps while VideoPlayerManager is bound
 * to it; the player view is handed to the manager, which attaches its player. The window goes
 * when the manager unbinds. With POSITION the player sits at the top, else at the bottom.
 */
class VideoPlayerService : Service() {

    companion object {
        const val POSITION = "position"
        const val QUIZ_SEQ = "quiz_seq"
    }

    inner class VideoPlayerBinder : Binder() {
        fun getService(): VideoPlayerService = this@VideoPlayerService
    }

    private val binder = VideoPlayerBinder()
    private var callback: VideoPlayerCallBack? = null
    private var smallPlayerView: CustomExoPlayerView? = null

    override fun onBind(intent: Intent): IBinder {
        val view = CustomExoPlayerView(this)
        val params = WindowManager.LayoutParams(dp(192), dp(108), WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT)
        params.gravity = (if (intent.getBooleanExtra(POSITION, false)) Gravity.TOP else Gravity.BOTTOM) or Gravity.END
        (getSystemService(WINDOW_SERVICE) as WindowManager).addView(view, params)
        smallPlayerView = view
        return binder
    }

    override fun onUnbind(intent: Intent): Boolean {
        smallPlayerView?.let { (getSystemService(WINDOW_SERVICE) as WindowManager).removeView(it) }
        smallPlayerView = null
        callback = null
        return false
    }

    fun registerCallback(callback: VideoPlayerCallBack) {
        this.callback = callback
    }

    fun getPlayerView(): CustomExoPlayerView? = smallPlayerView

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()
}
