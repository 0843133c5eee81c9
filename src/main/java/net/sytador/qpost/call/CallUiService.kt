/*
 * Service bound while a call runs; it owns the ongoing-call notification and an optional floating
 * overlay button. Binding reads the title and posts the notification. Later calls post it again
 * under the same ID to change the title or start the chronometer. The overlay is added to the
 * WindowManager at most once and only with the overlay permission, and its last dragged position
 * is saved in SharedPreferenceManager so the next one appears there. Unbinding or destruction
 * removes both.
 */
package net.sytador.qpost.call

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import net.sytador.qpost.R
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.util.Live10Notification

/**
 * Bound by CallManager while a call runs. It keeps the ongoing-call notification (the title it was
 * bound with, then a chronometer once the call connects) and the floating controller shown over other
 * screens after the call screen is left; the controller opens the call screen again and keeps the
 * place it was dragged to.
 */
class CallUiService : Service() {

    /**
     * Handed to the bound client so it can call this service's methods directly; such a reference
     * is usable only within the same process.
     */
    inner class CallBinder : Binder() {
        val service: CallUiService
            get() = this@CallUiService
    }

    private val binder = CallBinder()
    private var title: String = ""
    /**
     * Wall-clock start of the connected call in ms; 0 means not yet connected, so no chronometer
     * is shown.
     */
    private var chronometerBase: Long = 0
    private var windowController: View? = null

    override fun onBind(intent: Intent): IBinder {
        title = intent.getStringExtra("title") ?: ""
        showNotification()
        return binder
    }

    /**
     * Returning false means onRebind is not called for a later bind.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        notiClose()
        return false
    }

    override fun onDestroy() {
        notiClose()
        super.onDestroy()
    }

    /**
     * Only the title changes; posting under NOTIFICATION_ID again replaces the shown notification.
     */
    fun changeToGroupCall(message: String) {
        title = message
        showNotification()
    }

    fun startNotifyChronometer() {
        // Each call resets the start time, so the shown timer restarts from zero.
        chronometerBase = System.currentTimeMillis()
        showNotification()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun showWindowController() {
        // Returns early when a controller is already shown, so a second call adds no duplicate
        // view; on M and later the draw-over-apps permission is also required.
        if (windowController != null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this))) return
        val preference = SharedPreferenceManager.getInstance()
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        // Top-start gravity makes x and y offsets from the screen's top-left corner, the same
        // frame as the saved position.
        params.gravity = Gravity.TOP or Gravity.START
        params.x = preference.callUiServicePositonX
        params.y = preference.callUiServicePositonY

        val view = ImageView(this)
        view.setImageResource(R.drawable.wisbean_icon_push_m_positive)
        // Touch state kept across the listener calls of one gesture.
        var downX = 0f
        var downY = 0f
        var moved = false
        view.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Stores the finger's offset from the view origin so the view does not jump
                    // under the finger: a press at raw 300 with x at 100 keeps 200, and a move to
                    // raw 350 puts x at 150.
                    downX = event.rawX - params.x
                    downY = event.rawY - params.y
                    moved = false
                }
                MotionEvent.ACTION_MOVE -> {
                    params.x = (event.rawX - downX).toInt()
                    params.y = (event.rawY - downY).toInt()
                    moved = true
                    windowManager().updateViewLayout(v, params)
                }
                MotionEvent.ACTION_UP -> {
                    preference.callUiServicePositonX = params.x
                    preference.callUiServicePositonY = params.y
                    // Any ACTION_MOVE counts as a drag, so only a touch with no move events opens
                    // the call screen.
                    if (!moved) v.performClick()
                }
            }
            // Every event is consumed, so the click listener fires only through performClick
            // above.
            true
        }
        view.setOnClickListener { startActivity(inCallIntent()) }
        windowManager().addView(view, params)
        windowController = view
    }

    fun hideWindowController() {
        // removeView runs only when a view was added.
        windowController?.let { windowManager().removeView(it) }
        windowController = null
    }

    fun notiClose() {
        hideWindowController()
        NotificationManagerCompat.from(this).cancel(NOTIFICATION_ID)
    }

    @SuppressLint("MissingPermission")
    private fun showNotification() {
        // FLAG_UPDATE_CURRENT refreshes the existing pending intent instead of keeping an older
        // one with the same request code.
        val builder = NotificationCompat.Builder(this, Live10Notification.CHANNEL_ID_CALL)
            .setSmallIcon(R.drawable.wisbean_icon_push_m_positive)
            .setContentTitle(title)
            .setOngoing(true)
            .setContentIntent(PendingIntent.getActivity(this, 0, inCallIntent(), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
        // Before the call connects, the notification shows only the title.
        if (chronometerBase > 0) {
            builder.setWhen(chronometerBase).setUsesChronometer(true).setShowWhen(true)
        }
        try {
            NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, builder.build())
        } catch (e: SecurityException) {
            // Without the notification permission the call goes on without its notification.
        }
    }

    /**
     * NEW_TASK is required because a service, not an activity, starts the screen; SINGLE_TOP
     * reuses the call screen when it is already on top.
     */
    private fun inCallIntent(): Intent = Intent(this, Incall::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)

    private fun windowManager(): WindowManager = getSystemService(WINDOW_SERVICE) as WindowManager

    companion object {
        const val NOTIFICATION_ID = 4110
    }
}
