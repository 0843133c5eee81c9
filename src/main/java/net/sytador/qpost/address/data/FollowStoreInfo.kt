/*
 * Models a followed store or chat room and turns it into a list of StoreTweetInfo rows for
 * display. The object is filled either by Gson from JSON (via the SerializedName fields) or from a
 * chat database Cursor row. Two values are parsed lazily and cached on first read: qpayNego into
 * qpayNegoInfo, and tweetInfoStr into contentsMsgInfo. getTweetList reshapes an API tweet_list,
 * while changeMsgContentsToTweet and changeMsgInquryToTweet build a two-row list from cursor data.
 * Those two conversions act only while tweetLastMessages is null, so they must run before
 * getTweetList, which replaces a null list with an empty one.
 */
package net.sytador.qpost.address.data

import android.database.Cursor
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.sytador.qpost.data.QpayNegoInfo
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.message.data.ContentsMsgInfo
import net.sytador.qpost.message.data.livesquare.StoreTweetInfo
import net.sytador.qpost.util.QUtil

class FollowStoreInfo : Serializable {

    companion object {
        const val SELLER = "S"
        const val CURATOR = "C"
    }

    @SerializedName("user_seq")
    private var userSeq: String? = null

    @SerializedName("room_number")
    var roomNo: String? = null

    @SerializedName("room_seq")
    var roomSeq: String? = null

    @SerializedName("room_name")
    var roomName: String? = null

    @SerializedName("profile_img")
    var imgUrl: String? = null

    /**
     * The JvmName renames the generated setter so that the explicit setNot_read_cnt function below
     * can exist without a JVM signature clash; alarmYn, isLiveHelp, isStoreRoom and tweetList use
     * the same approach.
     */
    @set:JvmName("setNot_read_cntProperty")
    var not_read_cnt: String? = null

    var regDt: String? = null

    @SerializedName("qid")
    var qid: String? = null

    @SerializedName("alarm_yn")
    @set:JvmName("setAlarmYnProperty")
    var alarmYn: String? = null

    @SerializedName("encrypt_owner_cust_no")
    var custNo: String? = null

    var isEmpty: Boolean = false

    @get:JvmName("isLiveHelpProperty")
    var isLiveHelp: Boolean = false

    @SerializedName("follower_cnt")
    var followerCnt: String? = null

    @SerializedName("new_yn")
    var newTweetYN: String? = null
    @SerializedName("liveforum_new_msg_yn")
    var liveShoppingTalkYn: String? = null
    var tweetInfoStr: String? = null

    /**
     * The getter parses qpayNego on first read and caches the result; a null result is parsed
     * again on the next read. The private setter leaves the getter as the only writer.
     */
    var qpayNegoInfo: QpayNegoInfo? = null
        get() {
            if (field == null) {
                field = QpayNegoInfo().get(qpayNego)
            }
            return field
        }
        private set
    /**
     * Set by the cursor constructor from the QPAY_INFO column and read only through qpayNegoInfo.
     */
    private var qpayNego: String? = null
    private var last_message: String? = null

    @SerializedName("tweet_list")
    var tweetLastMessages: ArrayList<StoreTweetInfo>? = null

    private var tweetInfo: ContentsMsgInfo? = null

    /**
     * A parse failure is swallowed, so the getter returns null and tries again on the next read.
     */
    val contentsMsgInfo: ContentsMsgInfo?
        get() {
            if (tweetInfo == null && !TextUtils.isEmpty(tweetInfoStr)) {
                try {
                    tweetInfo = ContentsMsgInfo().fromJson(tweetInfoStr)
                } catch (e: Exception) {
                }

            }
            return tweetInfo
        }

    constructor()

    /**
     * Every column is read through checkColumn, so a column absent from the query leaves its field
     * null instead of throwing. An empty thumbnail falls back to the original image column.
     */
    constructor(cursor: Cursor) {
        userSeq = checkColumn(cursor, ChattingTable.COLUMNS.USER_SEQ.getName())
        roomNo = checkColumn(cursor, ChattingTable.COLUMNS.ROOM_NO.getName())
        roomSeq = checkColumn(cursor, ChattingTable.COLUMNS.ROOM_SEQ.getName())
        roomName = checkColumn(cursor, ChattingTable.COLUMNS.ROOM_NAME.getName())
        imgUrl = checkColumn(cursor, ChattingTable.COLUMNS.THUMBNAIL.getName())
        if (TextUtils.isEmpty(imgUrl))
            imgUrl = checkColumn(cursor, ChattingTable.COLUMNS.ORG_IMAGE.getName())
        not_read_cnt = checkColumn(cursor, ChattingTable.COLUMNS.NOT_READ_CNT.getName())
        regDt = checkColumn(cursor, ChattingTable.COLUMNS.LAST_MESSAGE_DT.getName())
        qid = checkColumn(cursor, ChattingTable.COLUMNS.SENDER_QID.getName())
        alarmYn = checkColumn(cursor, ChattingTable.COLUMNS.ALARM_YN.getName())
        tweetInfoStr = checkColumn(cursor, "album_share_msg")
        qpayNego = checkColumn(cursor, ChattingTable.COLUMNS.QPAY_INFO.getName())
        last_message = checkColumn(cursor, ChattingTable.COLUMNS.LAST_MESSAGE.getName())
    }

    /**
     * getColumnIndex returns -1 for an unknown column, and that case maps to null.
     */
    fun checkColumn(cursor: Cursor, columnName: String?): String? {
        val index = cursor.getColumnIndex(columnName)
        return if (index != -1) {
            cursor.getString(index)
        } else null
    }

    // roomNo is a '|'-separated value; index 1 is the nation code, index 2 the owner cust no
    val squareOwnerCustNo: String?
        get() {
            var value: String? = null
            if (!TextUtils.isEmpty(roomNo)) {
                // For example, roomNo "x|KR|77" gives squareOwnerCustNo "77" and nationCd "KR".
                value = roomNo!!.split("\\|".toRegex()).toTypedArray()[2]
            }

            return value
        }

    val nationCd: String?
        get() {
            var value: String? = null
            if (!TextUtils.isEmpty(roomNo)) {
                value = roomNo!!.split("\\|".toRegex()).toTypedArray()[1]
            }

            return value
        }

    /**
     * A null, empty or non-numeric count gives 0; for example "12" gives 12 and "abc" gives 0.
     */
    val notReadCnt: Int
        get() {
            try {
                if (!TextUtils.isEmpty(not_read_cnt)) {
                    return Integer.parseInt(not_read_cnt!!)
                }
            } catch (e: Exception) {
            }

            return 0
        }

    @get:JvmName("isStoreRoomProperty")
    val isStoreRoom: Boolean
        get() = QUtil.safeStartsWith(roomNo, "livechat")

    /** The getter and setter forms MainTweetViewModel and MainTweetFragment call. */
    fun isStoreRoom() = isStoreRoom
    fun isLiveHelp() = isLiveHelp
    fun setNot_read_cnt(cnt: String?) { not_read_cnt = cnt }
    fun setAlarmYn(yn: String?) { alarmYn = yn }
    @get:JvmName("getTweetListProperty")
    val tweetList: ArrayList<StoreTweetInfo> get() = getTweetList()

    /**
     * A null booth on the first element marks a raw list that has not been reshaped yet. For
     * example, [t1, t2, t3] becomes [header, t1], with t1.tweetList holding [t1, t2, t3]. A second
     * call finds the header's booth already set and returns the list unchanged.
     */
    fun getTweetList(): ArrayList<StoreTweetInfo> {
        if (tweetLastMessages == null) {
            tweetLastMessages = ArrayList()
        }

        if (tweetLastMessages!!.size > 0 && tweetLastMessages!![0].booth == null) {
            val firstVO = StoreTweetInfo()
            firstVO.booth = this
            firstVO.isBoothWrite = true

            val boothList = ArrayList<StoreTweetInfo>()
            for (vo in tweetLastMessages!!) {
                vo.booth = this
                vo.parseTweetTimeByApiInfo()

                // The header takes its time from the first tweet whose reg_dt is non-empty.
                if (TextUtils.isEmpty(firstVO.reg_dt)) {
                    firstVO.reg_dt = vo.reg_dt
                    firstVO.regDate = vo.regDate
                }

                // Only the first tweet is ever added; the check keeps it from being added on later
                // passes.
                if (boothList.size == 0)
                    boothList.add(tweetLastMessages!![0])
            }

            boothList[0].tweetList = tweetLastMessages
            tweetLastMessages = boothList
            tweetLastMessages!!.add(0, firstVO)
        }

        return tweetLastMessages!!
    }

    /**
     * This runs only when no list exists yet and tweetInfoStr parses into a ContentsMsgInfo. The
     * result is a header row plus one tweet row built from the message.
     */
    fun changeMsgContentsToTweet(isSystemTweet: Boolean) {
        if (tweetLastMessages == null && contentsMsgInfo != null) {
            val vo = StoreTweetInfo()
            val contentsMsgInfo = contentsMsgInfo

            val tweetList = ArrayList<StoreTweetInfo>()

            if (!TextUtils.isEmpty(contentsMsgInfo!!.getTweet_no())) {
                vo.tweet_no = java.lang.Long.parseLong(contentsMsgInfo.getTweet_no())
            }

            // Type "P" marks a non-system tweet, but a non-empty onair_yn below overrides it with
            // "C".
            if (!isSystemTweet) {
                vo.type = "P"
            }

            if (!TextUtils.isEmpty(contentsMsgInfo.getOnair_yn())) {
                vo.type = "C"
                // onair_yn "Y" maps to status "L", "W" maps to "P", and any other non-empty value
                // maps to "R".
                if (QUtil.safeEqual(contentsMsgInfo.getOnair_yn(), "Y")) {
                    vo.onair_status = "L"
                } else if (QUtil.safeEqual(contentsMsgInfo.getOnair_yn(), "W")) {
                    vo.onair_status = "P"
                    if (contentsMsgInfo.countdown_event != null) {
                        // The string "000" is appended to the end_time text; for example, end_time
                        // 1700 gives "1700000".
                        vo.onair_preview_dt = contentsMsgInfo.countdown_event.end_time + "000"
                    }
                } else {
                    vo.onair_status = "R"
                }

                // Only the segment after the first blank line is kept; for example,
                // "title\n\nbody" gives "body".
                if (contentsMsgInfo.getContents().contains("\n\n")) {
                    vo.content = contentsMsgInfo.getContents().split("\n\n".toRegex()).toTypedArray()[1]
                } else {
                    vo.content = contentsMsgInfo.getContents()
                }

            } else {
                vo.content = contentsMsgInfo.getContents()
            }


            vo.img_path = contentsMsgInfo.getImg_url()
            vo.comment = contentsMsgInfo.getComment()
            vo.url = contentsMsgInfo.getContents_url()
            vo.reg_dt = regDt
            vo.booth = this


            val firstVO = StoreTweetInfo()
            if (TextUtils.isEmpty(roomSeq)) {
                roomSeq = contentsMsgInfo.room_seq
            }
            // A positive unread count is turned into the newTweetYN flag, and the count is cleared
            // to "0".
            if (notReadCnt > 0) {
                newTweetYN = "Y"
                not_read_cnt = "0"
            }
            firstVO.booth = this

            // firstVO.booth is this object, so this fills this room's imgUrl when it is empty.
            if (TextUtils.isEmpty(firstVO.booth!!.imgUrl)) {
                firstVO.booth!!.imgUrl = contentsMsgInfo.profile_image
            }
            firstVO.isBoothWrite = true

            vo.parseTweetTimeByMessage()
            firstVO.reg_dt = vo.reg_dt
            firstVO.regDate = vo.regDate

            tweetList.add(firstVO)
            tweetList.add(vo)
            tweetLastMessages = tweetList
        }
    }

    /**
     * Builds a two-row list from the last inquiry message. regDt must hold a number, because
     * parseLong on it supplies tweet_no.
     */
    fun changeMsgInquryToTweet() {
        if (tweetLastMessages == null) {
            val tweetList = ArrayList<StoreTweetInfo>()
            val vo = StoreTweetInfo()
            vo.tweet_no = java.lang.Long.parseLong(regDt!!)
            if (qpayNegoInfo != null) {
                val qpayNegoInfo = qpayNegoInfo
                vo.img_path = qpayNegoInfo!!.gdImgUrl

                // The room image falls back to the negotiation's imgpath only when imgUrl is
                // empty.
                if (TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(qpayNegoInfo.imgpath)) {
                    imgUrl = qpayNegoInfo.imgpath
                }
            }

            vo.content = last_message
            vo.reg_dt = regDt

            vo.booth = this

            val firstVO = StoreTweetInfo()
            firstVO.booth = this
            firstVO.isBoothWrite = true

            vo.parseTweetTimeByMessage()
            firstVO.reg_dt = vo.reg_dt
            firstVO.regDate = vo.regDate

            tweetList.add(firstVO)
            tweetList.add(vo)
            tweetLastMessages = tweetList
        }
    }
}
