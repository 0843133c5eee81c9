/*
 * Receives the SMS Retriever broadcast and reports its result to a listener set through
 * setReceiverListener. A successful retrieval passes the message text, and a timeout calls
 * onTimeOut. Other actions and status codes are ignored, and with no listener set the event is
 * dropped.
 */
package net.sytador.qpost

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsReceiver : BroadcastReceiver() {

    interface SmsReceiverListener {

        fun onSuccess(message: String?)

        fun onTimeOut()
    }

    /**
     * JvmName renames the generated setter, so it does not clash on the JVM with the explicit
     * setReceiverListener below.
     */
    @set:JvmName("receiverListener") var receiverListener: SmsReceiverListener? = null

    // Its Kotlin and Java callers set it in this form.
    fun setReceiverListener(listener: SmsReceiverListener?) {
        receiverListener = listener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent!!.action) {
            val extras = intent.extras
            val status = extras!![SmsRetriever.EXTRA_STATUS] as Status

            status.let {
                // Only SUCCESS and TIMEOUT are handled; other status codes fall through without a
                // callback.
                when (it.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        val message = extras[SmsRetriever.EXTRA_SMS_MESSAGE]
                        // A payload that is not a String reaches the listener as "".
                        receiverListener?.onSuccess(if (message is String) message else "")
                    }
                    CommonStatusCodes.TIMEOUT ->
                        receiverListener?.onTimeOut()
                }
            }
        }
    }

}
