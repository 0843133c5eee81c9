/*
 * Once the permission is granted, opens QrcodeScanActivity with the page's callback name and picks
 * QR or barcode scanning from type.
 */
package net.sytador.qpost.viewmodel

import net.sytador.qpost.Veldaren
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.ui.qrcode.QrcodeScanActivity

class ScanValuePermissionListener(private val type: String, private val webViewModel: WebViewModel, private val callback: String) : Veldaren.PermissionListener {


    override fun onGranted() {
        // Only an exact, case-sensitive "Q" selects QR scanning, which uses no request code. Any
        // other type, including "q", starts barcode scanning for a result under the ordinal of
        // BARCODE_FOR_WEB.
        if ("Q".equals(type, ignoreCase = false)) {
            StartActivityManager(webViewModel.activity)
                    .activity(QrcodeScanActivity::class.java)
                    .putExtra("callback", callback)
                    .putExtra("scantype", "qrscan")
                    .start()
        } else {
            StartActivityManager(webViewModel.activity)
                    .activity(QrcodeScanActivity::class.java)
                    .putExtra("callback", callback)
                    .putExtra("scantype", "barcode")
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.BARCODE_FOR_WEB.ordinal)
                    .start()
        }
    }

    override fun onDenied() {

    }
}
