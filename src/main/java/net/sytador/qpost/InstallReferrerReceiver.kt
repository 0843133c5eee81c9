/*
 * Broadcast receiver for the Play Store install-referrer intent. It stores the raw referrer string
 * through SharedPreferenceManager. When the referrer contains the invite marker, it also stores
 * the text after the marker as the referrer invite code.
 */
package net.sytador.qpost

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log

import net.sytador.qpost.manager.SharedPreferenceManager

class InstallReferrerReceiver : BroadcastReceiver() {

    val INVITE_CODE = "IVCODE__"

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent != null && intent.action == "com.android.vending.INSTALL_REFERRER") {
            val referrer : String? = intent.getStringExtra("referrer")

            if(!TextUtils.isEmpty(referrer) && referrer != null && referrer.contains(INVITE_CODE)){
                try {
                    // For example, "a=1&IVCODE__XYZ" splits into ["a=1&", "XYZ"], so XYZ is saved.
                    // A referrer that ends in the marker saves an empty code.
                    val inviteCode = referrer.split(INVITE_CODE)
                    if(inviteCode.size>1){
                        SharedPreferenceManager.getInstance().setReferrerInviteCode(inviteCode[1])
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }

            // This runs for every matching intent, so a missing referrer is passed on as null.
            SharedPreferenceManager.getInstance().setInstallReferrer(referrer)
            Log.i("InstallReferrerReceiver","referrer : $referrer")
        }
    }
}
