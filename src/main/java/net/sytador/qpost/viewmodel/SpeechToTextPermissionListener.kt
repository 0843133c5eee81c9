/*
 * Opens the speech-to-text screen once the app's permission request is granted. A denial does
 * nothing.
 */
package net.sytador.qpost.viewmodel

import net.sytador.qpost.Veldaren
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.ui.custom.SpeechToTextActivity

class SpeechToTextPermissionListener(private val webViewModel: WebViewModel, private val callBack : String?) : Veldaren.PermissionListener {
    override fun onDenied() {
        return;
    }

    override fun onGranted() {
        // Saves callBack on the shared view model before launching, and uses the ordinal of
        // INTENT_PARAM as the request code.
        webViewModel.callBack = callBack
        StartActivityManager(webViewModel.activity).activity(SpeechToTextActivity::class.java)
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_PARAM.ordinal).start()
    }
}
