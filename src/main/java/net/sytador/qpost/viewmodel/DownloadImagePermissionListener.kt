/*
 * Once the permission is granted, saves the image at url through the web view model; a denial
 * saves nothing.
 */
package net.sytador.qpost.viewmodel

import net.sytador.qpost.Veldaren

class DownloadImagePermissionListener(private val webViewModel: WebViewModel, private val url: String) : Veldaren.PermissionListener {


    override fun onGranted() {
        webViewModel.saveImageFile(url)
    }

    override fun onDenied() {

    }
}
