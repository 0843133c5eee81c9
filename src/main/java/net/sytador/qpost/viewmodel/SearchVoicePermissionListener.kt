/*
 * Once the permission is granted, starts SpeechToTextActivity from the web view model's activity
 * with no extras or request code; a denial starts nothing.
 */
package net.sytador.qpost.viewmodel

import net.sytador.qpost.Veldaren
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.ui.custom.SpeechToTextActivity

class SearchVoicePermissionListener(private val webViewModel: WebViewModel) : Veldaren.PermissionListener {
    override fun onGranted() {
        StartActivityManager(webViewModel.activity)
                .activity(SpeechToTextActivity::class.java)
                .start()
    }

    override fun onDenied() {

    }
}
