/*
 * Permission result handler. On grant it starts SpeechToTextActivity through StartActivityManager
 * with the SPEECH_TO_TEXT ordinal as its request code, so the returned result can be matched. A
 * denial does nothing.
 */
package net.sytador.qpost.main

import android.view.View
import net.sytador.qpost.Veldaren
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.ui.custom.SpeechToTextActivity

class MikeIconClickIsCheck1(private val view: View) : Veldaren.PermissionListener{

    override fun onGranted() {
        val micIntent = StartActivityManager(view.context).activity(SpeechToTextActivity::class.java)
        micIntent.setRequestCode(StartActivityManager.SET_REQUEST_CODE.SPEECH_TO_TEXT.ordinal)
        micIntent.start()
    }

    override fun onDenied() {}

}
