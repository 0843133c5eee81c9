/*
 * Once the permission is granted, opens QrcodeScanActivity with "scantype" set to "qrscan". No
 * callback name or request code is passed.
 */
package net.sytador.qpost.viewmodel

import net.sytador.qpost.Veldaren
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.ui.qrcode.QrcodeScanActivity

class QrScanPermissionListener(private val webViewModel: WebViewModel) : Veldaren.PermissionListener {
    override fun onGranted() {
        StartActivityManager(webViewModel.activity)
                .activity(QrcodeScanActivity::class.java)
                .putExtra("scantype", "qrscan")
                .start()
    }

    override fun onDenied() {

    }
}
