/*
 * After permission is granted, reads the device position through GpsInfo and passes latitude and
 * longitude to the page's window.setAppLocation as two quoted strings.
 */
package net.sytador.qpost.viewmodel

import net.sytador.qpost.Veldaren
import net.sytador.qpost.data.GpsInfo

class LocationPermissionListener(private val webViewModel: WebViewModel) : Veldaren.PermissionListener {
    override fun onGranted() {
        // The listener covers a location that arrives later. It builds a fresh GpsInfo without a
        // listener and sends its coordinates only if that instance has a location.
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
        // A location already known is sent at once, for example setAppLocation('37.5','127.0');
        // the listener may send again later.
        if (gps.isGetLocation) {
            val latitude = gps.latitude.toString()
            val longitude = gps.longitude.toString()
            webViewModel.excuteJavascriptExistFuntion("window.setAppLocation", "setAppLocation('" + latitude + "','" + longitude + "');")

        }
    }

    override fun onDenied() {

    }
}
