package net.sytador.qpost.message.ui.square

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * The app's own background service, started with a type in EXTRA_TYPE. The store screen starts it
 * with TYPE_MULTI_CHAT_CREATE on its return from the overlay permission screen; no work for that
 * type is part of this program, so the service ends once the start is handled.
 */
class QPostService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        stopSelf(startId)
        return START_NOT_STICKY
    }

    companion object {
        const val EXTRA_TYPE = "type"
        const val TYPE_MULTI_CHAT_CREATE = 0
    }
}
