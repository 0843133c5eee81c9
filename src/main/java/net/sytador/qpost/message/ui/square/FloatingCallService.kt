package net.sytador.qpost.message.ui.square

import android.app.Service
import android.content.Intent
import android.os.IBinder

import net.sytador.qpost.call.CallManager

/**
 * Started over the store screen while a call runs: it brings up the call's floating controller and
 * keeps itself in tempFloatingChatRoom so that the store screen can restart it. With no call it stops.
 */
class FloatingCallService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        tempFloatingChatRoom = this
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (CallManager.getInstance().isCalling) {
            CallManager.getInstance().showWindowController()
        } else {
            stopSelf()
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        tempFloatingChatRoom = null
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        var tempFloatingChatRoom: FloatingCallService? = null
    }
}
