/*
 * Shows a "changing settings" screen with the rocket container hidden and a message chosen by the
 * current locale's language. After half a second it opens the main screen and closes itself. The
 * multilanguage data is loaded before the locale is read, and the whole flow runs from onCreate.
 */
package net.sytador.qpost.ui

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import net.sytador.qpost.R
import net.sytador.qpost.main.CommonActivity
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.util.MultilangUtil

class LanguageChangeActivity : CommonActivity() {
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_change_setting)

        MultilangUtil.readMultilang()

        // The rocket container in the shared layout is hidden so only the message shows here.
        val view = findViewById<FrameLayout>(R.id.rocket_container)
        view.visibility = View.GONE

        val settingV : TextView = findViewById(R.id.setting_msg)
        // Eight language codes get a built-in message; any other language falls through to the
        // string resource resolved for the current locale.
        when(MultilangUtil.getLocale().language) {

            "ko" -> {
                settingV.setText("설정을 변경중입니다.")
            }

            "en" -> {
                settingV.setText("Changing Settings... Please Wait.")
            }

            "ja" -> {
                settingV.setText("設定を変更中です。")
            }

            "vi" -> {
                settingV.setText("Thay đổi Cài đặt ... Vui lòng đợi.")
            }

            "th" -> {
                settingV.setText("กำลังเปลี่ยนการตั้งค่า ... กรุณารอสักครู่")
            }

            "es" -> {
                settingV.setText("Cambio de configuración ... Espere.")
            }

            "ru" -> {
                settingV.setText("Изменение настроек ... Подождите.")
            }

            "in" -> {
                settingV.setText("Mengubah Pengaturan... Mohon Menunggu.")
            }

            else -> {
                settingV.setText(MultilangUtil.getMultiLang(R.string.change_setting_loading_msg, MultilangUtil.getLocale()))
            }


        }

        val handler = Handler()
        // The 500 ms delay keeps the message on screen; finishing afterwards drops this screen
        // from the back stack.
        handler.postDelayed ({
            StartActivityManager(this).activity(MainActivity::class.java).start()
            finish()
        }, 500)
    }
}
