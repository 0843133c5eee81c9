/*
 * Keeps the two simulcast URLs, which the setters and the text-change handlers overwrite with raw
 * text, and opens a help page in WebPageActivity.
 */
package net.sytador.qpost.message.ui.square.camcoder2.viewmodel

import android.view.View

import java.util.regex.Pattern

import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.viewmodel.BaseViewModel

class CastSimulCastingViewModel : BaseViewModel() {

    @JvmField
    var facebookUrl: String = ""
    fun setFacebookUrl(url: String) {
        facebookUrl = url
    }
    @JvmField
    var youtubeUrl: String = ""
    fun setYoutubeUrl(url: String) {
        youtubeUrl = url
    }

    override fun init() {
    }

    override fun onStop() {
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    /**
     * Passes a relative path under the "url" extra and asks the page to hide its navigator.
     */
    fun gotoHelpWeb(view: View) {
        StartActivityManager(view.context).activity(WebPageActivity::class.java)
                .putExtra("url", "/gmkt.inc/mobile/live/livecast/guide.aspx")
                .putExtra("is_show_navigator", false)
                .start()
    }

    /**
     * Returns true if any single character anywhere matches a digit, letter, '.', ';' or '-'. So
     * "!!a" passes, while "" and "!!" do not.
     */
    private fun checkUrl(url: String): Boolean {
        val reg_url = "[0-9a-zA-Z.;-]"
        val p = Pattern.compile(reg_url)
        val m = p.matcher(url)
        return m.find()
    }

    // UI Text Event ===============================================================================
    fun onFacebookUrlTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        facebookUrl = s.toString()
    }

    fun onYoutubeUrlTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        youtubeUrl = s.toString()
    }
}
