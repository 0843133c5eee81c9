/*
 * Hides the site and ship-to layouts for the India package on the IN nation when developer mode is
 * off.
 */
package net.sytador.qpost.flavor

import android.content.Context
import android.view.View
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.util.QUtil

object FlavorView {
    /**
     * When any condition fails, visibility is left as it is, not set back to VISIBLE.
     */
    fun settingView(context: Context, site_layout: View, shop_to_layout: View) {
        if (QUtil.isIndiaPackage(context)
                && QUtil.safeEqual(DeviceInfo.getNationCode(), "IN")
                && !DeveloperModeInfo.instance.sharedModel.isDeveloperModeOnYn) {
            site_layout.visibility = View.GONE
            shop_to_layout.visibility = View.GONE
        }
    }
}
