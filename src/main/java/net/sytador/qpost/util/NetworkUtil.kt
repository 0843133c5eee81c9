package net.sytador.qpost.util

import android.content.Context
import android.provider.Settings
import android.webkit.WebView

/**
 * Network state and the web view's User-Agent.
 */
object NetworkUtil {

    @JvmStatic
    fun isAirplaneModeOn(context: Context?): Boolean {
        if (context == null) return false
        return Settings.Global.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0
    }

    /** The web view's own User-Agent followed by the app's name and version. */
    @JvmStatic
    fun setCustomUserAgent(context: Context?, webView: WebView?) {
        if (context == null || webView == null) return
        val settings = webView.settings
        val appAgent = " Veldaren/" + QUtil.getAppCurrentVersion(context) + " (" + context.packageName + ")"
        if (settings.userAgentString?.endsWith(appAgent) != true) {
            settings.userAgentString = (settings.userAgentString ?: "") + appAgent
        }
    }
}
