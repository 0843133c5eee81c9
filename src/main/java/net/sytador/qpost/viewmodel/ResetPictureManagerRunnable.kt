/*
 * Clears the view model's picture-manager-running flag when posted and run.
 */
package net.sytador.qpost.viewmodel

class ResetPictureManagerRunnable(private val webViewModel: WebViewModel) : Runnable {

    override fun run() {
        webViewModel.isRunPictureManagerActivity = false
    }
}
