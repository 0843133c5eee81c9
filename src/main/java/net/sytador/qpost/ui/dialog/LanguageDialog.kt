package net.sytador.qpost.ui.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import net.sytador.qpost.R
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.ui.square.camcoder2.view.LiveCastFilterSettingActivity
import net.sytador.qpost.ui.LanguageChangeActivity
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import java.util.Locale

/**
 * Lets the user pick one of the app's languages, each shown in its own language. From the live
 * cast filter it picks the filter's language; elsewhere it changes the app's locale and restarts
 * the main screen through LanguageChangeActivity.
 */
class LanguageDialog(private val context: Context) {

    private var language: String? = null

    fun setLanguage(language: String?): LanguageDialog {
        this.language = language
        return this
    }

    fun show() {
        val names = LANGUAGES.map { code ->
            val parts = code.split("-")
            val locale = Locale(parts[0], if (parts.size > 1) parts[1].uppercase() else "")
            locale.getDisplayName(locale)
        }.toTypedArray()
        val checked = LANGUAGES.indexOfFirst { QUtil.safeEqual(it, language) }

        AlertDialog.Builder(context)
                .setTitle(MultilangUtil.getMultiLang(R.string.default_language))
                .setSingleChoiceItems(names, checked) { dialog, which ->
                    dialog.dismiss()
                    val code = LANGUAGES[which]
                    if (context is LiveCastFilterSettingActivity) {
                        context.changeLanguage(code)
                    } else if (!QUtil.safeEqual(code, SharedPreferenceManager.getInstance().getLocale())) {
                        SharedPreferenceManager.getInstance().setLocale(code)
                        StartActivityManager(context).activity(LanguageChangeActivity::class.java).start()
                    }
                }
                .show()
    }

    companion object {
        /** The locales the app's screens set up (see VeldaRenMainFragment.onAttach). */
        private val LANGUAGES = listOf("en", "ko", "ja", "zh-cn", "zh-hk", "th", "vi", "ru", "in", "es")

        @JvmStatic
        fun getInstance(context: Context): LanguageDialog = LanguageDialog(context)
    }
}
