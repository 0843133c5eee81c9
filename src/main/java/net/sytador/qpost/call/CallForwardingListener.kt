/*
 * Checks whether the call-forwarding lookup returned any entries. If it did, it sends two AS
 * requests: one reports the current call number as ended for the user, and one targets the call
 * member key with the user's own number. inBackground reduces the response to a Boolean, and
 * onPostExcute acts on it.
 */
package net.sytador.qpost.call

import net.sytador.qpost.call.`as`.ASAPIManager
import net.sytador.qpost.call.`as`.data.QASCallForwardingData
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.util.QUtil

class CallForwardingListener(private val callManager: CallManager) : APIListener<Boolean>() {

    override fun inBackground(response: APIModel?): Boolean? {
        try {
            // Only a return code of exactly "200" with a non-empty data list gives true. A parse
            // error is caught and also gives false.
            if (response != null && QUtil.safeEqual(response.returnCode, "200")) {
                val callForwardingData = QASCallForwardingData().fromJson(response.resultStr, QASCallForwardingData::class.java) as QASCallForwardingData
                if (callForwardingData.data != null && callForwardingData.data.size > 0) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return false
    }

    override fun onPostExcute(check: Boolean?) {
        if (check!!) {
            val toPhoneNumber = callManager.currentCallNumber
            val qid = DeviceInfo.getUserQid()
            ASAPIManager.getInstance().requestASForVeldaren(qid, callManager.qCallMemberkey, toPhoneNumber, "end")
            ASAPIManager.getInstance().requestASForToPhoneForCall(callManager.myInfo!!.qnumber, callManager.qCallMemberkey, null)
        }
    }

}
