/*
 * Follows the same flow as LocationPermissionListener. After permission is granted, the device
 * position from GpsInfo goes to window.setAppLocation as quoted latitude and longitude strings.
 */
package net.sytador.qpost.viewmodel

import net.sytador.qpost.Veldaren
import net.sytador.qpost.data.GpsInfo

class SavedLocationPermissionListener(private val webViewModel: WebViewModel) : Veldaren.PermissionListener {
    override fun onGranted() {
        // The callback path re-reads the location with a GpsInfo that has no listener. It sends
        // the position only when that read has a location.
        var gps = GpsInfo(webViewModel.activity, null, object : GpsInfo.OnGetLocationListener {
            override fun onGetLocation() {
                val gpsTemp = GpsInfo(webViewModel.activity, null, null)
                if (gpsTemp.isGetLocation) {
                    val latitude = gpsTemp.latitude.toString()
                    val longitude = gpsTemp.longitude.toString()
                    webViewModel.excuteJavascriptExistFuntion("window.setAppLocation", "setAppLocation('" + latitude + "','" + longitude + "');")
                }
            }
        })
        // A location available right away is sent immediately, e.g.
        // setAppLocation('37.5','127.0'). The callback may send it again later.
        if (gps.isGetLocation) {
            val latitude = gps.latitude.toString()
            val longitude = gps.longitude.toString()
            webViewModel.excuteJavascriptExistFuntion("window.setAppLocation", "setAppLocation('" + latitude + "','" + longitude + "');")

        }
    }

    override fun onDenied() {

    }
}
