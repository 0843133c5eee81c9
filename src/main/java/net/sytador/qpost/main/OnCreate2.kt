/*
 * Background startup work. It initialises the Veldaren logger when an instance exists, then writes
 * the user's Qid and phone number into the Crashlytics log so crash reports carry them.
 */
package net.sytador.qpost.main

import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.sytador.qpost.Veldaren
import net.sytador.qpost.common.WorkInBack
import net.sytador.qpost.data.sharedPreference.DeviceInfo

class OnCreate2 : WorkInBack<Void?>() {

    override fun backProcess(param: Void?) {
        val veldaren = Veldaren.instance
        if (veldaren != null) {
            veldaren.initLogger()
        }

        // Any failure while reading user data is printed and swallowed, so this work never ends by
        // throwing.
        try {
            val qid = DeviceInfo.getUserQid()
            // With no profile loaded, the phone number falls back to an empty string.
            val qPhone = Veldaren.instance.myInfo?.qphoneNo ?: ""

            if (!TextUtils.isEmpty(qid)) {
                FirebaseCrashlytics.getInstance().log("Qid = $qid\nQNumber = $qPhone")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
