/*
 * Applies package-dependent defaults: the nation code, clearing of the ship-to nation and the app
 * name, each chosen by whether the India package is running.
 */
package net.sytador.qpost.flavor

import android.content.Context
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.util.QUtil

object FlavorUtil {

    /**
     * The India package always forces "IN"; otherwise the telephony nation is applied only while
     * logged out, so a logged-in user's nation is kept.
     */
    fun setDefaultSite(context: Context) {
        if (QUtil.isIndiaPackage(context)) {
            DeviceInfo.setDefaultNationCd("IN")
        } else {
            if (!DeviceInfo.isLogin()) {
                DeviceInfo.setDefaultNationCd(QUtil.getNationFormTelephony(context))
            }
        }
    }

    @JvmStatic
    fun setDefaultShipTo(context: Context) {
        // Clears ship-to both in the hidden web view and in stored device info, only for the India
        // package with developer mode off.
        if (QUtil.isIndiaPackage(context) && !DeveloperModeInfo.instance.sharedModel.isDeveloperModeOnYn) {
            MainActivity.getMainHiddenWebView(context).setShipTo("")
            DeviceInfo.setShiptoNation("")
        }
    }

    @JvmStatic
    fun getCurrentAppName(context: Context): String? {
        return if (QUtil.isIndiaPackage(context)) "Live" else "Veldaren"
    }
}
