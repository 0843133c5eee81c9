/*
 * Handles a batch of received message JSON strings in the background and refreshes the main
 * activity's counters. Each message is parsed twice: as a QMessage to detect an invite, and as raw
 * JSON to read its m, rum and sendq fields. A message from a system account, or with a matching
 * livechat room, triggers a server tweet count fetch; any other message refreshes the log badge
 * count. If any message carried an invite, the request-badge preference is cleared after the loop
 * and friend requests are reloaded.
 */
package net.sytador.qpost.main

import com.google.gson.JsonParser
import net.sytador.qpost.Veldaren
import net.sytador.qpost.common.Work
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.message.data.qms.QMessage
import net.sytador.qpost.util.QUtil

class OnReceiveMessageWork(private val messageList: ArrayList<String>?, private val activity: MainActivity) : Work<Any, Any?>(){

    override fun inBack(param: Any?): Any? {
        var isWaitingApproved = false

        // A null list skips the loop. A message that throws while parsing is dropped by the empty
        // catch, and the remaining messages are still processed.
        messageList?.forEach {
            try {
                val qMessage = QMessage()
                val msg = qMessage.get(it)
                if (msg != null && msg.invite_message != null) {
                    isWaitingApproved = true
                }

                val parser = JsonParser()
                val jsonObject = parser.parse(it).asJsonObject

                val msgkey = jsonObject.get("m")
                val rum = jsonObject.get("rum")
                val sendQ = jsonObject.get("sendq")
                var strKey = ""
                if (msgkey != null) strKey = msgkey.asString
                // Messages whose m value is "6" get no counter update. A missing m counts as empty
                // and is processed.
                if (strKey != "6") {
                    // 현재 국가의 livechat 메시지인지 확인
                    var isOtherNationLiveChat = false
                    val countryCode = DeviceInfo.getNationCode()
                    val rumString = rum?.asString
                    // Example: with nation code KR, a rum of "livechat|KR|" sets the flag, but
                    // "livechat|JP|" or a rum not starting with "livechat" does not.
                    if (rum != null && QUtil.safeStartsWith(rumString, "livechat") && QUtil.safeContains(rumString, "|" + countryCode + "|")) {
                        isOtherNationLiveChat = true
                    }

                    var isSystemQuickLink = false
                    if (sendQ != null) {
                        val senderQNumber = sendQ.asString
                        val systemAccount = Veldaren.instance.log.systemAccount
                        if (systemAccount.contains(senderQNumber)) {
                            isSystemQuickLink = true
                        }
                    }

                    if (isSystemQuickLink || isOtherNationLiveChat) {
                        activity.getServerMainTweetCnt()
                        // return@forEach works like continue here, so these messages never reach
                        // the log badge update.
                        return@forEach
                    }

                    activity.showCurrentLogBadgeCount()
                }
            } catch (ignored: Exception) {}
        }

        if (isWaitingApproved) {
            SharedPreferenceManager.getInstance().setIsShowRequestBadge(null)
            activity.requestFriendRequestData()
        }

        return null
    }

    override fun onPost(response: Any?) {}

}
