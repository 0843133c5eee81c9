/*
 * When run, sets the web view model's isRunPictureManagerActivity flag back to false.
 */
package net.sytador.qpost.viewmodel

class ImagePickerRunnable(private val webViewModel: WebViewModel) : Runnable {
    override fun run() {
        webViewModel.isRunPictureManagerActivity = false
    }
}
