/*
 * Permission result handler. On grant it opens QrcodeScanActivity. On denial it shows a bottom
 * sheet saying the camera is unavailable, with a button that opens this app's page in system
 * settings so the user can grant the permission there.
 */
package net.sytador.qpost.main

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.ui.qrcode.QrcodeScanActivity
import net.sytador.qpost.util.MultilangUtil

class QrIconClickIsCheck1(private val view: View, private val activity: MainActivity) : Veldaren.PermissionListener {

    override fun onGranted() {
        val qrIntent = StartActivityManager(view.context).activity(QrcodeScanActivity::class.java)
        qrIntent.start()
    }

    override fun onDenied() {
        // The localised description is formatted with the app name filling two placeholders.
        activity.viewModel.showBottomSheetDialog(MultilangUtil.getMultiLang(R.string.Scanner_BarcodeScanner__title_camera_not_available), String.format(MultilangUtil.getMultiLang(R.string.Scanner_BarcodeScanner__desc_camera_not_available), MultilangUtil.getMultiLang(R.string.app_name), MultilangUtil.getMultiLang(R.string.app_name)), 16f,
            MultilangUtil.getMultiLang(R.string.Scanner_BarcodeScanner__btn_open_settings),
            { view ->
                var intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                // The package: URI points the settings screen at this app. The flags start it as a
                // new task that is kept out of history and recents.
                intent.data = Uri.parse("package:${activity.packageName}")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                activity.startActivity(intent)
            }, null)
    }

}
