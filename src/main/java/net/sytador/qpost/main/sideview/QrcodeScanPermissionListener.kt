/*
 * Permission callback that opens the QR code scan screen through the given view's context once
 * permission is granted. A denial does nothing.
 */
package net.sytador.qpost.main.sideview

import android.view.View
import net.sytador.qpost.Veldaren
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.ui.qrcode.QrcodeScanActivity

class QrcodeScanPermissionListener(private val view: View) : Veldaren.PermissionListener {

    override fun onGranted() {
        StartActivityManager(view.context)
                .activity(QrcodeScanActivity::class.java)
                .start()
    }

    override fun onDenied() {
        // empty
    }
}
