/*
 * When the permission is granted, it opens the system location settings screen from the store
 * activity. The screen is started with a request code, so the activity can handle the result when
 * the user returns. Denial does nothing.
 */
package net.sytador.qpost.message.ui.square

import android.content.Intent
import android.provider.Settings

import net.sytador.qpost.Veldaren
import net.sytador.qpost.manager.StartActivityManager

class LocationSettingsPermissionListener constructor(private val activity: StoreActivity) : Veldaren.PermissionListener {


    override fun onGranted() {
        // 위치설정페이지로 보냄
        StartActivityManager(activity)
            .intent(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            .addCategory(Intent.CATEGORY_DEFAULT)
            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_START_LOGIN.ordinal)
            .start()
    }

    override fun onDenied() {
    }

}
