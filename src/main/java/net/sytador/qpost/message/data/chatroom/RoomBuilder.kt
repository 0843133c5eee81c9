/*
 * Opens the chatting screen for a room and defines the string codes that rooms use for options.
 * Each enum wraps a short code, and its `is` method tests a raw code against that one constant.
 * Builder gathers a RoomInfo and an optional MessageInfo through chained calls, then startChatting
 * chooses between two ways of launching ChattingActivity. The companion looks up fixed live-help
 * account ids.
 */
package net.sytador.qpost.message.data.chatroom

import android.content.Context
import android.content.Intent
import android.util.ArrayMap
import java.io.Serializable
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.ui.ChattingActivity

class RoomBuilder {

    enum class DIRECT_MOVE private constructor(var value: String) {
        POST("PS"),
        BAZAAR("BZ"),
        SHOP_MENU("SM"),
        // 리포트
        REPORT("RE"),
        // 홈으로 가기
        HOME("HM"),
        TWEET("TW"),
        COMMUNITY_MANAGER("CM"),
        CATALOG("G"),
        LIVEDESK("D");

        /**
         * Exact string comparison with this constant's code; a null input is always false rather
         * than an error.
         */
        fun `is`(value: String?): Boolean {

            if (value == null)
                return false

            return this.value == value
        }


    }

    enum class READ_ONLY private constructor(var value: String) {
        ON("1"),
        OFF("0");

        fun `is`(value: String?): Boolean {

            if (value == null)
                return false

            return this.value == value
        }
    }

    enum class SQUARE_TYPE private constructor(var value: String) {
        NORMAL("LS"), BUDDY_LINK("BL"),
        INQUIRY("LT");

        fun `is`(value: String?): Boolean {

            if (value == null)
                return false

            return this.value == value

        }

    }


    enum class SHOPPING_TYPE private constructor(var value: String) {

        TO_BUYER("S"),
        /**
         * 판매자 연결
         */
        TO_SELLER("B");

        fun `is`(value: String?): Boolean {

            if (value == null)
                return false

            return this.value == value
        }
    }

    /**
     * Both fields start null and are set through the chained RoomInfo and MessageInfo calls, which
     * must come before startChatting.
     */
    class Builder {
        private var messageInfo: MessageInfo? = null
        private var roomInfo: RoomInfo? = null

        fun RoomInfo(roomInfo: RoomInfo?): Builder {
            this.roomInfo = roomInfo
            return this
        }

        fun MessageInfo(messageInfo: MessageInfo?): Builder {
            this.messageInfo = messageInfo
            return this
        }

        fun startChatting(context: Context) {


            // With no room set, nothing is launched and nothing is reported.
            if (null == roomInfo) {
                return
            }
            // Store, live talk and shopping tweet rooms are launched with the RESULT_REFRESH
            // ordinal as request code. Other rooms get FLAG_ACTIVITY_CLEAR_TOP instead, so an
            // existing ChattingActivity lower in the task has the activities above it cleared.
            if (roomInfo!!.isStoreRoom
                    || roomInfo!!.isLiveTalk
                    || roomInfo!!.isShoppingTweet) {

                val manager = StartActivityManager(context)
                manager.activity(ChattingActivity::class.java)
                        .putExtra("current_chat_info", roomInfo as Serializable?)
                // The message extra is added only when one was supplied, so ChattingActivity may
                // receive the room alone.
                if (messageInfo != null) {
                    manager.putExtra("message_info", messageInfo as Serializable?)
                }
                manager.setRequestCode(StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal)
                manager.start()
            } else {

                val manager = StartActivityManager(context)
                manager.activity(ChattingActivity::class.java)
                        .putExtra("current_chat_info", roomInfo as Serializable?)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                if (messageInfo != null) {
                    manager.putExtra("message_info", messageInfo as Serializable?)
                }
                manager.start()
            }


        }
    }

    companion object {
        /**
         * Builds a new map on each call and returns the two-letter code for one of four fixed
         * qids, or null for any other qid, including null.
         */
        fun getLiveHelpSystemAccount(qid: String?): String? {
            val liveHelpSystemAccount = ArrayMap<String, String>()
            liveHelpSystemAccount["16557792291"] = "MY"
            liveHelpSystemAccount["15557791091"] = "SG"
            liveHelpSystemAccount["19557792191"] = "US"
            liveHelpSystemAccount["18557791991"] = "ID"
            return liveHelpSystemAccount[qid]
        }
    }

}
