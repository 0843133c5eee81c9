/*
 * RoomInfo holds one chat room's state, filled from a chatting-table cursor, from a followed-store
 * record, or through setters, and works out the room's kind from chatCaseValue and the shape of
 * room_no. Many getters turn empty values into defaults such as "Y", "N" or "0" when read. Parsed
 * objects (chatMembers, qpayNegoInfo, contentsMsgInfo, followingVideoInfo) are built lazily from
 * their source strings and are dropped when that string changes. Pipe-separated square room
 * numbers supply the fallbacks for zoneCd and fromCustNo. Rooms are equal when their room_no
 * matches, and they sort with pinned rooms first, then by newest last message.
 */
package net.sytador.qpost.message.data.chatroom

import android.database.Cursor
import android.text.TextUtils

import java.io.Serializable
import java.text.Collator
import java.util.Collections

import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FollowStoreInfo
import net.sytador.qpost.data.FollowingVideoInfo
import net.sytador.qpost.data.MainDataModel
import net.sytador.qpost.data.QpayNegoInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.data.sharedPreference.UserInfo
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.lib.crypto.CryptDES
import net.sytador.qpost.message.data.ChatMemberInfo
import net.sytador.qpost.message.data.ContentsMsgInfo
import net.sytador.qpost.message.data.livesquare.ConnectInfo
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.message.data.livesquare.Panel
import net.sytador.qpost.message.data.livesquare.StoreTweetInfo
import net.sytador.qpost.ui.video.videoPlayerService.data.LiveCastInfo
import net.sytador.qpost.util.QDateUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.StringUtil

@Suppress("MemberVisibilityCanBePrivate", "unused")
class RoomInfo : MainDataModel, Serializable, Cloneable, Comparable<RoomInfo> {

    //region ========== var ==========

    var last_message: String = ""
        get() {
            if (!TextUtils.isEmpty(field) && field.length >= 1000) {
                field.substring(0, 500)
            }
            return field
        }
        @JvmName("last_messagePropertySet") set(value) {
            field = value
            contentsMsgInfo = null
        }
    fun setLast_message(value: String) {
        last_message = value
    }
    var last_message_dt: String? = null
    var create_dt: String? = null
    var notReadCnt: String? = null
        @JvmName("notReadCntPropertySet") set
    fun setNotReadCnt(value: String?) {
        notReadCnt = value
    }
    var mvalue: String? = null
        @JvmName("mvaluePropertySet") set
    fun setMvalue(value: String?) {
        mvalue = value
    }
    var party_member: String? = null
        /**
         * The parsed member array is dropped only when the value really differs, so the
         * chatMembers getter parses the new string again on its next read. Setting the same string
         * again keeps the parsed array.
         */
        @JvmName("party_memberPropertySet") set(value) {
            if (!QUtil.safeEqual(field, value)) {
                chatMembers = null
            }
            field = value
        }
    fun setParty_member(value: String?) {
        party_member = value
    }
    var active_yn: String? = null
        @JvmName("active_ynPropertySet") set
    fun setActive_yn(value: String?) {
        active_yn = value
    }
    var createGroupChat: String? = null
        @JvmName("createGroupChatPropertySet") set
        /**
         * When nothing is stored, the answer comes from isGroupChat, which can parse party_member
         * through chatMembers. A room with three parsed members reads "Y", and one with two reads
         * "N".
         */
        @JvmName("createGroupChatProperty") get() {
            return if (TextUtils.isEmpty(field)) {
                if (isGroupChat) "Y" else "N"
            } else field
        }
    fun getCreateGroupChat(): String? = createGroupChat
    fun setCreateGroupChat(value: String?) {
        createGroupChat = value
    }
    var room_no: String = ""
        @JvmName("room_noProperty") get
        @JvmName("room_noPropertySet") set
    fun getRoom_no(): String = room_no
    fun setRoom_no(value: String) {
        room_no = value
    }
    /**
     * Reads always give "Y" for an empty value, so a room with no stored setting counts as alarm
     * on.
     */
    var alarm_on_off_yn: String = ""
        get() {
            if (TextUtils.isEmpty(field)) {
                return "Y"
            }
            return field
        }
        @JvmName("alarm_on_off_ynPropertySet") set(value) {
            if (TextUtils.isEmpty(value)) {
                field = "Y"
            }
            field = value
        }
    fun setAlarm_on_off_yn(value: String) {
        alarm_on_off_yn = value
    }
    var last_input_message: String = ""
    /**
     * A null value is replaced with "N" and stored on the first read, so later reads never see
     * null.
     */
    var liveBazaarYn: String? = "N"
        get() {
            if (field == null) {
                field = "N"
            }
            return field
        }
    var firstMsgSeq: Long = -1L
    var isEnableCall: Boolean = true
    var tweetUrl: String? = ""
    var isDirectOnAirPIPEnable: Boolean = true

    //live key
    var goodsChatListView: Boolean = false
    var clickedTweetNo: String = ""
    var inquiryNo: String? = null
    var masterEventApply: String = ""

    /**
     * The cap on how many members getChatMemberList returns when its isLimit argument is true.
     */
    var limitMoreSize: Int = 5
        @JvmName("limitMoreSizeProperty") get
    fun getLimitMoreSize(): Int = limitMoreSize
    var checkedTabNumber: String? = null
        @JvmName("checkedTabNumberPropertySet") set
    fun setCheckedTabNumber(value: String?) {
        checkedTabNumber = value
    }
    var messageSaveTime: String = ""

    //트윗카드
    var tweetLastMessages: ArrayList<StoreTweetInfo> = ArrayList()
        @JvmName("tweetLastMessagesPropertySet") set(value) {
            field = value
        }
    fun setTweetLastMessages(value: ArrayList<StoreTweetInfo>) {
        tweetLastMessages = value
    }

    var user_seq: String? = null
        @JvmName("user_seqPropertySet") set
    fun setUser_seq(value: String?) {
        user_seq = value
    }
    var room_name: String? = null
        @JvmName("room_nameProperty") get
        @JvmName("room_namePropertySet") set
    fun getRoom_name(): String? = room_name
    fun setRoom_name(value: String?) {
        room_name = value
    }
    var onOff: String? = null
        @JvmName("onOffPropertySet") set
    fun setOnOff(value: String?) {
        onOff = value
    }
    var thumbnail_photo_path: String? = null
        @JvmName("thumbnail_photo_pathPropertySet") set
    fun setThumbnail_photo_path(value: String?) {
        thumbnail_photo_path = value
    }
    var org_photo_path: String? = null
        @JvmName("org_photo_pathPropertySet") set
    fun setOrg_photo_path(value: String?) {
        org_photo_path = value
    }
    var member_cnt: String? = null

    var chatCaseValue: String? = null
        @JvmName("chatCaseValuePropertySet") set
        /**
         * An empty case falls back to Type.PRIMARY ("0"), so every Type check in this class treats
         * an unset room as a primary chat, and isQfriendTalk is then true.
         */
        @JvmName("chatCaseValueProperty") get() {
            var returnValue: String? = Type.PRIMARY.`val`
            if (!TextUtils.isEmpty(field)) {
                returnValue = field
            }
            return returnValue
        }
    fun getChatCaseValue(): String? = chatCaseValue
    fun setChatCaseValue(value: String?) {
        chatCaseValue = value
    }

    var isChecked: Boolean = false
    var fromCustNo: String? = null
        @JvmName("fromCustNoPropertySet") set
        /**
         * When no customer number is stored, the owner's number is taken from the third
         * pipe-separated part of squareRoomNo, for example "123" from "livechat|KR|123".
         */
        @JvmName("fromCustNoProperty") get() {
            return if (TextUtils.isEmpty(field)) squareOwnerCustNo else field
        }
    fun getFromCustNo(): String? = fromCustNo
    fun setFromCustNo(value: String?) {
        fromCustNo = value
    }
    var zoneNm: String? = null
    var qmImageURL: String? = null
    var readOnlyType: String? = null
        @JvmName("readOnlyTypePropertySet") set
    fun setReadOnlyType(value: String?) {
        readOnlyType = value
    }
    /**
     * A null value is stored as "" on first read, so callers always get a non-null string.
     */
    var gdNo: String? = null
        get() {
            if (field == null) {
                field = ""
            }
            return field
        }
    var livesquareType: String? = null
    var liveCastInfo: LiveCastInfo? = null
    var move: String? = null
    var followingVideo: String? = null
        set(value) {
            if (!QUtil.safeEqual(field, value)) {
                followingVideoInfo = null
            }
            field = value
        }
    var inquiryType: String? = null
    @JvmField var last_message_info: String? = null

    private var pageMessageSize: Int = 0
    private var square_room_no: String? = null

    var authKey: String? = null
    var direction: String? = null
    var livechatUrl: String? = null
    // "Y" when the square's window video is to play on entering (the links' video_play_yn).
    var videoPlayYn: String? = null

    var onairYn: String? = null
        @JvmName("onairYnPropertySet") set
    fun setOnairYn(value: String?) {
        onairYn = value
    }
    var onairNo: String? = null
        @JvmName("onairNoPropertySet") set
    fun setOnairNo(value: String?) {
        onairNo = value
    }
    var promotionRoomInfo: PromotionRoomInfo? = null
        @JvmName("promotionRoomInfoPropertySet") set
    fun setPromotionRoomInfo(value: PromotionRoomInfo?) {
        promotionRoomInfo = value
    }

    /**
     * Empty values are ignored, so a cursor or a copied room with no sequence keeps the one
     * already held.
     */
    var roomSeq: String? = null
        set(roomSeq) {
            if (!TextUtils.isEmpty(roomSeq)) {
                field = roomSeq
            }
        }

    /**
     * Null is stored as "" on the first read. Every read then checks again whether room_no
     * contains the current user's customer number, after that number is encrypted with CryptDES
     * and URL-encoded. When it does, "Y" is stored and stays. A cursor value is only a starting
     * point that this check can raise to "Y".
     */
    var liveSquareOwnerYn: String? = null
        get() {
            if (field == null) {
                field = ""
            }

            // The encryption failure is only logged, and the encode step then runs on the
            // unencrypted number.
            var owner = DeviceInfo.instance.getCustNo()
            if (!TextUtils.isEmpty(owner)) {
                try {
                    owner = CryptDES.encrypt(owner, "DES_KEY_PLACEHOLDER")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                owner = StringUtil.sytadorUrlEncode(owner)
            }
            if (!QUtil.safeEqualYn(field) && !TextUtils.isEmpty(room_no)
                    && !TextUtils.isEmpty(owner) && room_no.contains(owner!!)
            ) {
                field = "Y"
            }

            return field
        }

    //live key
    var storeInfo: StoreInfo? = null
        @JvmName("storeInfoProperty") get
        @JvmName("storeInfoPropertySet") set
    fun getStoreInfo(): StoreInfo? = storeInfo
    fun setStoreInfo(value: StoreInfo?) {
        storeInfo = value
    }

    var chatMembers: Array<ChatMemberInfo>? = null
        /**
         * A null or empty array is rebuilt from party_member on each read while party_member is
         * non-empty. When party_member is empty, the field stays as it is.
         */
        @JvmName("chatMembersProperty") get() {
            if (field == null || field?.isEmpty() == true) {
                if (!TextUtils.isEmpty(party_member)) {
                    field = ChatMemberInfo().get(party_member)
                }
            }
            return field
        }
    fun getChatMembers(): Array<ChatMemberInfo>? = chatMembers

    /**
     * A different value drops the parsed QpayNegoInfo, and the getter below parses it again on the
     * next read.
     */
    var qpayNego: String? = null
        set(qpayNego) {
            if (!QUtil.safeEqual(field, qpayNego)) {
                qpayNegoInfo = null
            }
            field = qpayNego
        }

    /**
     * Parsed lazily from qpayNego and cached. It can only be cleared by changing qpayNego, because
     * the setter is private.
     */
    var qpayNegoInfo: QpayNegoInfo? = null
        get() {
            if (field == null && !TextUtils.isEmpty(qpayNego)) {
                field = QpayNegoInfo().get(qpayNego)
            }
            return field
        }
        private set

    var qpayUseYn: String? = null
        get() = if (!TextUtils.isEmpty(field)) field else "N"

    /**
     * Parse errors are swallowed, so the value stays null and the next read tries again. Changing
     * last_message also clears it.
     */
    var contentsMsgInfo: ContentsMsgInfo? = null
        get() {
            if (field == null && !TextUtils.isEmpty(last_message_info)) {
                try {
                    field = ContentsMsgInfo().fromJson(last_message_info)
                } catch (e: Exception) {
                }
            }
            return field
        }
        private set

    /**
     * Both the getter and the setter turn an empty count into "0", so callers can parse it as a
     * number.
     */
    var newTweetCnt: String? = null
        get() {
            if (TextUtils.isEmpty(field)) {
                field = "0"
            }
            return field
        }
        set(value) {
            field = if (TextUtils.isEmpty(value)) "0" else value
        }

    /**
     * Reads give "" instead of null, and empty writes are ignored, so an existing enter time is
     * never blanked.
     */
    var roomEnterTime: String? = null
        get() {
            return field ?: ""
        }
        set(roomEnterTime) {
            if (!TextUtils.isEmpty(roomEnterTime)) {
                field = roomEnterTime
            }
        }

    var orderInfoURL: String? = null

    var minishopURL: String? = null
        @JvmName("minishopURLPropertySet") set
    fun setMinishopURL(value: String?) {
        minishopURL = value
    }

    var singleSenderQid: String? = null
        @JvmName("singleSenderQidPropertySet") set
    fun setSingleSenderQid(value: String?) {
        singleSenderQid = value
    }

    var singleSenderPid: String? = null
        @JvmName("singleSenderPidPropertySet") set
    fun setSingleSenderPid(value: String?) {
        singleSenderPid = value
    }

    var refRoomNo: String? = null

    var memberQids: String? = null
        @JvmName("memberQidsPropertySet") set
    fun setMemberQids(value: String?) {
        memberQids = value
    }

    var lastSubMessage: String? = null
        @JvmName("lastSubMessagePropertySet") set
    fun setLastSubMessage(value: String?) {
        lastSubMessage = value
    }

    var lastSecretMessage: String? = null

    var lastSenderQid: String? = null
        @JvmName("lastSenderQidPropertySet") set
    fun setLastSenderQid(value: String?) {
        lastSenderQid = value
    }

    var calleeQid: String? = null

    /**
     * A non-empty server last_message_dt always wins. The locally stored time is returned only
     * when the server date is empty.
     */
    var localLastMessageDt: String? = null
        @JvmName("localLastMessageDtPropertySet") set
        get() {
            val tmpLastMessageDt = last_message_dt
            return if (TextUtils.isEmpty(tmpLastMessageDt)) field else tmpLastMessageDt
        }
    fun setLocalLastMessageDt(value: String?) {
        localLastMessageDt = value
    }

    var broadcast_yn: String? = null

    /**
     * An empty value reads as "N" without changing the stored value.
     */
    var room_name_change_yn: String? = null
        get() {
            return if (TextUtils.isEmpty(field)) "N" else field
        }

    var wallpaper_name: String? = null

    /**
     * When no zone is stored, it falls back to the nation code taken from the square room number.
     */
    var zoneCd: String? = null
        @JvmName("zoneCdPropertySet") set
        get() {
            return if (TextUtils.isEmpty(field)) squareNationCd else field
        }
    fun setZoneCd(value: String?) {
        zoneCd = value
    }

    var sellerType: String? = null
        @JvmName("sellerTypePropertySet") set
    fun setSellerType(value: String?) {
        sellerType = value
    }

    var ownerQid: String? = null

    var lastTweetInfo: String? = null

    /**
     * Null is stored as "N". A value that QUtil.safeEqualYn accepts is rewritten and stored as
     * "F", the value isFollowing and the store constructor use.
     */
    var follow_yn: String? = null
        get() {
            if (field == null) {
                field = "N"
            }

            if (QUtil.safeEqualYn(field)) {
                field = "F" //팔로잉
            }

            return field
        }

    var crew_yn: String? = null
        get() {
            if (field == null) {
                field = "N"
            }
            return field
        }

    /**
     * Null is "N" on both read and write, so isBlock only sees "Y" or "N" unless another string
     * was assigned.
     */
    var block_yn: String? = null
        get() {
            return field ?: "N"
        }
        @JvmName("block_ynPropertySet") set(value) {
            field = value ?: "N"
        }
    fun setBlock_yn(value: String?) {
        block_yn = value
    }

    var pinDate: String? = null
        @JvmName("pinDatePropertySet") set
    fun setPinDate(value: String?) {
        pinDate = value
    }

    var isLiveHelp: Boolean = false

    var groupCallNumber: String? = null
        @JvmName("groupCallNumberPropertySet") set
    fun setGroupCallNumber(value: String?) {
        groupCallNumber = value
    }

    /**
     * An explicit square room number wins. A live-talk room uses its own room_no, and any other
     * room gets "".
     */
    val squareRoomNo: String?
        @JvmName("squareRoomNoProperty") get() {
            return when {
                !TextUtils.isEmpty(square_room_no) -> square_room_no
                isLiveTalk -> room_no
                else -> ""
            }
        }
    fun getSquareRoomNo(): String? = squareRoomNo

    /**
     * Takes the second pipe-separated part, so "livechat|KR|123" gives "KR". An empty squareRoomNo
     * gives null.
     */
    val squareNationCd: String?
        get() {
            var nationCd: String? = null

            if (!TextUtils.isEmpty(squareRoomNo)) {
                val roomNo = squareRoomNo!!.split("\\|".toRegex())
                nationCd = roomNo[1]
            }

            return nationCd
        }

    /**
     * Takes the third pipe-separated part, so "livechat|KR|123" gives "123".
     */
    val squareOwnerCustNo: String?
        @JvmName("squareOwnerCustNoProperty") get() {
            var squareOwnerCDNo: String? = null

            if (!TextUtils.isEmpty(squareRoomNo)) {
                val roomNo = squareRoomNo!!.split("\\|".toRegex())
                squareOwnerCDNo = roomNo[2]
            }

            return squareOwnerCDNo
        }
    fun getSquareOwnerCustNo(): String? = squareOwnerCustNo

    var isStoreTalkJoin: Boolean = false
        @JvmName("isStoreTalkJoinPropertySet") set
    fun setStoreTalkJoin(value: Boolean) {
        isStoreTalkJoin = value
    }

    var isRecommTab: Boolean = false
    var isDirectStoreChatting: Boolean = false
        @JvmName("isDirectStoreChattingPropertySet") set
    fun setDirectStoreChatting(value: Boolean) {
        isDirectStoreChatting = value
    }


    var welcomeMsg: String? = null

    var gotoMsg: String? = null

    // The members below serve the Java callers written against RoomInfo.java (kept out).
    var connectInfo: ConnectInfo? = null
    var userQID: String? = null
    var joinDt: String? = null
    var myRoomYn: String? = null
    var isOpenedAllSecretcon: Boolean = false
    var isToggleMessage: Boolean = false

    var followingVideoInfo: FollowingVideoInfo? = null
        get() {
            if (field == null) {
                field = FollowingVideoInfo().get(followingVideo)
            }
            return field
        }
        private set

    // not_read_cnt, group_yn and liveSquareOnOff are the cursor columns that this class keeps as
    // notReadCnt, createGroupChat and onOff.
    var not_read_cnt: String?
        get() = notReadCnt
        set(value) {
            notReadCnt = value
        }

    var group_yn: String?
        get() = createGroupChat
        set(value) {
            createGroupChat = value
        }

    var liveSquareOnOff: String?
        get() = onOff
        set(value) {
            onOff = value
        }

    /**
     * Non-numeric or empty counts count as 0, and anything above 99 is capped for display. For
     * example, "150" gives "99+", "7" gives "7" and "abc" gives "0".
     */
    val not_read_cnt_max_limit: String
        get() {
            var notReadCount = 0
            val strNotReadCount = notReadCnt
            if (!strNotReadCount.isNullOrEmpty() && TextUtils.isDigitsOnly(strNotReadCount)) {
                try {
                    notReadCount = strNotReadCount.toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return if (notReadCount > 99) "99+" else notReadCount.toString()
        }
    //endregion



    //region ========== sub-class ==========

    enum class Type(finalStr: String) {
        /**
         * The string codes are the ROOM_CASE values held in chatCaseValue, and the is checks
         * compare against them.
         */
        PRIMARY("0"), MULTI("3"), GP("4"), SMS("7"),
        TO_SELLER("1"), TO_SELLER_ENABLE_CALL("11"), TO_BUYER("2"), LIVE_SQUARE("8"),
        // My-shop multi chat (ChatRoomManager, FileDownloadTask): no file gives its code; "5" is the lowest one the others leave free
        MYSHOP_MULTI("5");

        var `val`: String = finalStr
            @JvmName("valProperty") get
            internal set

        fun getVal(): String = `val`

        /**
         * A null string never matches, even the PRIMARY code.
         */
        fun `is`(typeStr: String?): Boolean {
            return typeStr != null && typeStr == `val`
        }
    }

    /** The room's kind as web pages take it in their "type" parameter. */
    enum class WEB_ROOM_TYPE(val value: String) {
        SQUARE("SR"), INQUIRY("IR"), SINGLE("1R"), GROUP("GR")
    }

    /** My-shop multi and inquiry rooms count as inquiry; others by their member count. */
    fun getWebType(): WEB_ROOM_TYPE = when {
        // The order of checks decides ties. A live-talk room that is also an inquiry reports
        // SQUARE. A non-inquiry room reports GROUP when member_cnt parses above 0 or any member
        // was parsed.
        isLiveTalk -> WEB_ROOM_TYPE.SQUARE
        isMyshopMulti() || isInquiry -> WEB_ROOM_TYPE.INQUIRY
        (member_cnt?.toIntOrNull() ?: 0) > 0 || !chatMembers.isNullOrEmpty() -> WEB_ROOM_TYPE.GROUP
        else -> WEB_ROOM_TYPE.SINGLE
    }
    //endregion



    //region ========== constructor ==========

    constructor() : super() {
        // Every field gets its default here before the cursor columns below overwrite them.
        init()
    }

    /**
     * Fields are assigned in an order that matters. party_member is set before the final
     * chatMembers read, so the members are parsed from the stored string. Setters with rules still
     * apply them: empty roomSeq and roomEnterTime values are skipped, and block_yn null becomes
     * "N".
     */
    constructor(cursor: Cursor) : super() {
        init()
        room_no = checkColumn(cursor, ChattingTable.COLUMNS.ROOM_NO.getName())
        user_seq = checkColumn(cursor, ChattingTable.COLUMNS.USER_SEQ.getName())
        room_name = checkColumn(cursor, ChattingTable.COLUMNS.ROOM_NAME.getName())
        onOff = checkColumn(cursor, ChattingTable.COLUMNS.MY_ROOM_YN.getName())
        thumbnail_photo_path = checkColumn(cursor, ChattingTable.COLUMNS.THUMBNAIL.getName())
        org_photo_path = checkColumn(cursor, ChattingTable.COLUMNS.ORG_IMAGE.getName())
        party_member = checkColumn(cursor, ChattingTable.COLUMNS.ROOM_MEMBER.getName())
        member_cnt = checkColumn(cursor, ChattingTable.COLUMNS.MEMBER_CNT.getName())
        notReadCnt = checkColumn(cursor, ChattingTable.COLUMNS.NOT_READ_CNT.getName())
        newTweetCnt = checkColumn(cursor, ChattingTable.COLUMNS.NEW_TWEET_COUNT.getName())
        last_message = checkColumn(cursor, ChattingTable.COLUMNS.LAST_MESSAGE.getName())
        last_message_dt = checkColumn(cursor, ChattingTable.COLUMNS.LAST_MESSAGE_DT.getName())
        create_dt = checkColumn(cursor, ChattingTable.COLUMNS.CREATE_DT.getName())
        mvalue = checkColumn(cursor, ChattingTable.COLUMNS.MVALUE.getName())
        active_yn = checkColumn(cursor, ChattingTable.COLUMNS.ACTIVE_YN.getName())
        createGroupChat = checkColumn(cursor, ChattingTable.COLUMNS.GROUP_YN.getName())
        chatCaseValue = checkColumn(cursor, ChattingTable.COLUMNS.ROOM_CASE.getName())
        fromCustNo = checkColumn(cursor, ChattingTable.COLUMNS.FROM_CUST_NO.getName())
        qmImageURL = checkColumn(cursor, ChattingTable.COLUMNS.QM_IMAGE.getName())
        inquiryNo = checkColumn(cursor, ChattingTable.COLUMNS.INQUIRY_NO.getName())
        inquiryType = checkColumn(cursor, ChattingTable.COLUMNS.INQUIRY_TYPE.getName())
        minishopURL = checkColumn(cursor, ChattingTable.COLUMNS.MINISHOP_URL.getName())
        orderInfoURL = checkColumn(cursor, ChattingTable.COLUMNS.ORDER_INFO_URL.getName())
        readOnlyType = checkColumn(cursor, ChattingTable.COLUMNS.READ_ONLY.getName())
        singleSenderQid = checkColumn(cursor, ChattingTable.COLUMNS.SENDER_QID.getName())
        singleSenderPid = checkColumn(cursor, ChattingTable.COLUMNS.QPOST_ID.getName())
        refRoomNo = checkColumn(cursor, ChattingTable.COLUMNS.REF_ROOM_NO.getName())
        memberQids = checkColumn(cursor, ChattingTable.COLUMNS.MEMBER_QIDS.getName())
        lastSubMessage = checkColumn(cursor, ChattingTable.COLUMNS.LAST_SUB_MESSAGE.getName())
        lastSecretMessage = checkColumn(cursor, ChattingTable.COLUMNS.LAST_SECRET_MESSAGE.getName())
        lastSenderQid = checkColumn(cursor, ChattingTable.COLUMNS.LAST_SENDER_QID.getName())
        calleeQid = checkColumn(cursor, ChattingTable.COLUMNS.CALLEE_QID.getName())
        localLastMessageDt = checkColumn(cursor, ChattingTable.COLUMNS.LOCAL_LAST_MESSAGE_DT.getName())
        broadcast_yn = checkColumn(cursor, ChattingTable.COLUMNS.BROADCAST_YN.getName())
        alarm_on_off_yn = checkColumn(cursor, ChattingTable.COLUMNS.ALARM_YN.getName())
        block_yn = checkColumn(cursor, ChattingTable.COLUMNS.BLOCK_YN.getName())
        room_name_change_yn = checkColumn(cursor, ChattingTable.COLUMNS.ROOM_NAME_CHANGE_YN.getName())
        qpayNego = checkColumn(cursor, ChattingTable.COLUMNS.QPAY_INFO.getName())
        last_input_message = checkColumn(cursor, ChattingTable.COLUMNS.LAST_INPUT_MESSAGE.getName())
        wallpaper_name = checkColumn(cursor, ChattingTable.COLUMNS.WALLPAPER.getName())
        roomSeq = checkColumn(cursor, ChattingTable.COLUMNS.ROOM_SEQ.getName())

        //live key
        liveBazaarYn = checkColumn(cursor, ChattingTable.COLUMNS.BAZAAR_YN.getName())
        liveSquareOwnerYn = checkColumn(cursor, ChattingTable.COLUMNS.SQUARE_OWNER_YN.getName())
        zoneCd = checkColumn(cursor, ChattingTable.COLUMNS.ZONE_CD.getName())
        roomEnterTime = checkColumn(cursor, ChattingTable.COLUMNS.CHANGE_DT.getName())
        followingVideo = checkColumn(cursor, ChattingTable.COLUMNS.MEDIA_INFO.getName())
        // The last message's square room number is stored only when it starts with the live-talk
        // prefix, and any "?" query is cut off.
        setLiveSquareRoomNo(checkColumn(cursor, ChattingTable.COLUMNS.LAST_MESSAGE_SQUARE_ROOM_NO.getName()))
        sellerType = checkColumn(cursor, ChattingTable.COLUMNS.SELLER_TYPE.getName())
        ownerQid = checkColumn(cursor, ChattingTable.COLUMNS.OWNER_QID.getName())
        lastTweetInfo = checkColumn(cursor, ChattingTable.COLUMNS.LAST_MSG_INFO.getName())
        // The column name is written out here as a literal, unlike the ChattingTable column names
        // around it.
        last_message_info = checkColumn(cursor, "album_share_msg")
        follow_yn = checkColumn(cursor, ChattingTable.COLUMNS.FOLLOW_YN.getName())
        crew_yn = checkColumn(cursor, ChattingTable.COLUMNS.CREW_YN.getName())
        pinDate = checkColumn(cursor, ChattingTable.COLUMNS.PIN_DATE.getName())
        groupCallNumber = checkColumn(cursor, ChattingTable.COLUMNS.GROUP_CALL_NUMBER.getName())
        messageSaveTime = checkColumn(cursor, ChattingTable.COLUMNS.MSG_SAVE_TIME.getName())

        // parse chatMembers from party_member
        chatMembers
    }


    // 라이브 내 단골 초기화용
    constructor(serverStore: FollowStoreInfo) : super() {
        // The room is built from a followed store shown inside a live room. This constructor does
        // not call init, so create_dt stays null, and the store's roomNo becomes both room_no and
        // the square room number.
        user_seq = DeviceInfo.getUserSeqKey()
        onOff = "N"
        last_message = ""
        localLastMessageDt = ""
        mvalue = "2"
        room_no = if (serverStore.roomNo != null) serverStore.roomNo!! else ""
        room_name = serverStore.roomName
        setLiveSquareRoomNo(serverStore.roomNo)
        party_member = ""
        zoneCd = serverStore.nationCd
        thumbnail_photo_path = serverStore.imgUrl
        org_photo_path = serverStore.imgUrl
        fromCustNo = serverStore.custNo
        singleSenderQid = serverStore.qid
        ownerQid = serverStore.qid
        follow_yn = "F"
        roomSeq = serverStore.roomSeq

        // A store with no alarm setting defaults to alarm on.
        val cbSet = serverStore.alarmYn
        alarm_on_off_yn = if (cbSet == null) "Y" else cbSet

        // A store with live-shopping talk shows as one unread message, and any other store shows
        // as none.
        notReadCnt = if (QUtil.safeEqualYn(serverStore.liveShoppingTalkYn)) "1" else "0"

        chatCaseValue = Type.LIVE_SQUARE.`val`
        lastTweetInfo = serverStore.tweetInfoStr
    }

    /**
     * Sets the defaults for a new or cursor-built room: on, no unread messages, empty last
     * message, and the current GMT time in milliseconds as the local last-message time.
     */
    private fun init() {
        val currentTimeStr = System.currentTimeMillis().toString()

        onOff = "Y"
        notReadCnt = "0"
        last_message = ""
        localLastMessageDt = QDateUtil.getCurrentTimeToGMTForMilli(null).toString()
        create_dt = currentTimeStr
        mvalue = "2"
        user_seq = DeviceInfo.getUserSeqKey()
    }

    //endregion



    //region ========== Base Method ==========

    override fun toString(): String {
        return "room_name=$room_name"
    }

    fun setLast_message_info(last_message_info: String?) {
        this.last_message_info = last_message_info
    }

    /**
     * Returns 0 for an empty or non-numeric count instead of throwing.
     */
    val notReadCntToInt: Int
        get() {
            try {
                if (!TextUtils.isEmpty(notReadCnt)) {
                    return notReadCnt!!.toInt()
                }
            } catch (e: Exception) {
            }
            return 0
        }

    /**
     * Read-only when readOnlyType matches RoomBuilder.READ_ONLY.ON.
     */
    val isReadOnly: Boolean
        get() = RoomBuilder.READ_ONLY.ON.`is`(readOnlyType)

    /**
     * Builds a copy of the parsed members, so sorting and trimming never change chatMembers
     * itself.
     */
    fun getChatMemberList(isLimit: Boolean): ArrayList<ChatMemberInfo> {
        var memberList: ArrayList<ChatMemberInfo> = arrayListOf()
        if (chatMembers != null) {
            memberList.addAll(chatMembers!!)
        }

        // Removes only the first member whose qid equals the current user's qid. The loop stops
        // right after the removal, so the iterator is not used after the list changes.
        for (memberInfo in memberList) {
            if (QUtil.safeEqual(memberInfo.qid, UserInfo.getUserQid())) {
                memberList.remove(memberInfo)
                break
            }
        }

        // Orders members by name with the locale Collator, and members without a name come first.
        val comparator = object : Comparator<ChatMemberInfo> {
            var collator = Collator.getInstance()

            override fun compare(handler1: ChatMemberInfo, handler2: ChatMemberInfo): Int {
                return if (handler1.name == null) {
                    if (handler2.name == null) 0 else -1
                } else {
                    if (handler2.name == null) 1 else collator.compare(handler1.name, handler2.name)
                }
            }
        }

        // Puts friends found in Contacts first, then members whose qid is numeric, then all
        // others.
        val friendSort = Comparator<ChatMemberInfo> { o1, o2 ->
            val friendInfo = Contacts.getInstance().findPersonByQidWithSA(o1.qid)
            val friendInfo2 = Contacts.getInstance().findPersonByQidWithSA(o2.qid)
            when {
                friendInfo?.isFriend == true -> {
                    if (friendInfo2?.isFriend == true) 0 else -1
                }
                QUtil.isNumeric(o1.qid) -> {
                    if (QUtil.isNumeric(o2.qid)) 0 else -1
                }
                else -> {
                    if (QUtil.isNumeric(o2.qid)) 1 else 0
                }
            }
        }

        // Collections.sort is stable, so the name order from the first sort is kept inside each
        // group of the second. For example, friends stay sorted by name ahead of numeric-qid
        // members.
        Collections.sort(memberList, comparator)
        Collections.sort(memberList, friendSort)

        // When limiting, at most limitMoreSize members are kept. With the default of 5, eight
        // members give the first five, and three members give all three.
        if (isLimit) {
            val moreListCnt = if (memberList.size > limitMoreSize) limitMoreSize else memberList.size
            memberList = ArrayList(memberList.subList(0, moreListCnt))
        }

        return memberList
    }

    //멀티채팅, qpost채팅, read only채팅, 그룹챗 여부를 판단해서 초대 가능 여부를 판단.
    val isPossibleInvite: Boolean
        get() = !isMultiTalk && !isQpostChatOnly && !isReadOnly ||
                QUtil.safeEqualYn(createGroupChat) && isReadOnly

    /**
     * Only values with the live-talk prefix are stored, without any query part, so
     * "livechat|KR|123?x=1" becomes "livechat|KR|123". Other values clear the stored number only
     * when QUtil.isSafeEmptyCheck returns false for them.
     */
    fun setLiveSquareRoomNo(squareRoomNo: String?) {
        if (QUtil.safeStartsWith(squareRoomNo, LIVE_TALK_PRIFIX)) {
            var roomNo = squareRoomNo!!
            if (squareRoomNo.contains("?")) {
                roomNo = squareRoomNo.split("\\?".toRegex())[0]
            }

            square_room_no = roomNo
        } else if (!QUtil.isSafeEmptyCheck(squareRoomNo)) {
            square_room_no = null
        }
    }

    /**
     * True when there is no square number, or when it has exactly three pipe-separated parts, as
     * in "livechat|KR|123".
     */
    val isDefaultSquare: Boolean
        get() = TextUtils.isEmpty(squareRoomNo) || squareRoomNo!!.split("\\|".toRegex()).size == 3

    val isFollowing: Boolean
        get() = QUtil.safeEqual(follow_yn, "F")

    val isCheckBlockSettingView: Boolean
        get() = QUtil.safeEqualYn(active_yn)

    val isBlock: Boolean
        get() = QUtil.safeEqual(block_yn, "Y")

    val isCrew: Boolean
        get() = storeInfo?.isCrew ?: false

    val isExistConnectInfo: Boolean
        get() = storeInfo != null

    /**
     * Unlike squareNationCd, this needs more than two parts and gives null otherwise. For example,
     * "livechat|KR" yields null and "livechat|KR|123" yields "KR".
     */
    val roomNationCd: String?
        get() {
            var url: Array<String> = arrayOf()
            if (squareRoomNo != null) {
                url = squareRoomNo!!.split("\\|".toRegex()).toTypedArray()
            }

            return if (url.size > 2) url[1] else null
        }

    /**
     * Promotion rooms are known only by the "PM" prefix of room_no.
     */
    val isProMotion: Boolean
        get() = !TextUtils.isEmpty(room_no) && room_no.startsWith("PM")

    /**
     * A room_no with the FELLOW_MY_SHOP prefix and no pipe counts, so "SF100" does and "SF|1" does
     * not. isShoppingTweet, below, accepts both.
     */
    val isFellowMarketing: Boolean
        get() = !TextUtils.isEmpty(room_no) && room_no.startsWith(FELLOW_MY_SHOP) && !room_no.contains("|")

    //소룸 여부
    val isLiveTalk: Boolean
        get() = QUtil.safeStartsWith(room_no, LIVE_TALK_PRIFIX) || Type.LIVE_SQUARE.`is`(chatCaseValue)

    /**
     * Besides live-talk rooms, this also covers rooms that only carry a live-talk square room
     * number from their last message.
     */
    val isStoreRoom: Boolean
        get() = isLiveTalk || QUtil.safeStartsWith(square_room_no, LIVE_TALK_PRIFIX)

    //qpost안내 qid 여부
    val isQpostChatOnly: Boolean
        get() = QUtil.safeEqual(singleSenderQid, "15525470491")

    //매장 피드
    val isShoppingTweet: Boolean
        get() = QUtil.safeStartsWith(room_no, FELLOW_MY_SHOP)

    //구매자/판매자 채팅
    val isInquiry: Boolean
        /**
         * True for any of the three inquiry codes: buyer "2", seller "1" and seller-with-call
         * "11".
         */
        @JvmName("isInquiryProperty") get() = Type.TO_BUYER.`is`(chatCaseValue) || Type.TO_SELLER.`is`(chatCaseValue) ||
                Type.TO_SELLER_ENABLE_CALL.`is`(chatCaseValue)
    fun isInquiry(): Boolean = isInquiry

    val isQfriendTalk: Boolean
        get() = Type.PRIMARY.`is`(chatCaseValue) || Type.MULTI.`is`(chatCaseValue) ||
                Type.GP.`is`(chatCaseValue) || Type.SMS.`is`(chatCaseValue)

    // sms only type: true
    val isSMSOnlyType: Boolean
        get() = Type.SMS.`is`(chatCaseValue)

    val isInquiryToSeller: Boolean
        get() = Type.TO_SELLER.`is`(chatCaseValue) || Type.TO_SELLER_ENABLE_CALL.`is`(chatCaseValue)

    /**
     * Every room that is not a to-seller inquiry, including rooms that are not inquiries at all,
     * reports the TO_BUYER shopping type.
     */
    fun getShoppingType(): String {
        return if (isInquiryToSeller)
            RoomBuilder.SHOPPING_TYPE.TO_SELLER.value
        else
            RoomBuilder.SHOPPING_TYPE.TO_BUYER.value
    }

    val isInquiryToBuyer: Boolean
        get() = Type.TO_BUYER.`is`(chatCaseValue)

    fun isMyshopMulti(): Boolean = Type.MYSHOP_MULTI.`is`(chatCaseValue)

    val isMultiTalk: Boolean
        get() = Type.MULTI.`is`(chatCaseValue)

    val isSmsTalk: Boolean
        get() = Type.SMS.`is`(chatCaseValue)

    /**
     * Always gives the live page size of 50 and records it in pageMessageSize.
     */
    fun getPageMessageSize(megSeq: Long): Int {
        val size = LIVE_MESSAGE_LIST_SIZE
        pageMessageSize = size
        return size
    }

    /**
     * A community store's room_no has exactly four pipe-separated parts.
     */
    val isCommunityStore: Boolean
        get() {
            if (!TextUtils.isEmpty(room_no)) {
                val url = room_no.split("\\|".toRegex())
                return url.size == 4
            }

            return false
        }

    /**
     * More than two parsed members counts as a group, so a room of the user and one other is not
     * one. Reading chatMembers can trigger parsing of party_member.
     */
    val isGroupChat: Boolean
        get() {
            return chatMembers != null && chatMembers!!.size > 2
        }

    /**
     * Joins the user's qid with the current time in yyMMddHHmmss form, so two calls within the
     * same second give the same number.
     */
    val defaultRoomNo: String
        @JvmName("defaultRoomNoProperty") get() = DeviceInfo.getUserQid() + QDateUtil.getMillisecToStringDateLocale(System.currentTimeMillis().toString(), "yyMMddHHmmss")
    fun getDefaultRoomNo(): String = defaultRoomNo

    val isExistStoreRoom: Boolean
        get() = !TextUtils.isEmpty(square_room_no)

    val isPinned: Boolean
        get() = !TextUtils.isEmpty(pinDate)

    /**
     * Applies only to non-group rooms. It looks at the first member left after the current user is
     * removed and the list is sorted.
     */
    val isExistFriendPhoneNum: Boolean
        get() {
            if (!isGroupChat) {
                val member = getChatMemberList(false).firstOrNull()
                if (member != null && !TextUtils.isEmpty(member.phoneNumber)) {
                    return true
                }
            }
            return false
        }

    /**
     * Identity is room_no alone, and hashCode uses the same field, so two copies of a room with
     * different contents are equal and share one hash slot.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is RoomInfo) other.room_no == room_no else false
    }

    override fun hashCode(): Int {
        return room_no.hashCode()
    }

    /**
     * Unpinned rooms compare their last-message dates, reversed so the newer one comes first: this
     * "20" against other "10" gives compare("10","20"), which is negative. An empty date counts as
     * "0". A pinned room always comes before an unpinned one.
     */
    override fun compareTo(preData: RoomInfo): Int {
        if (this.equals(preData)) {
            return 0
        }

        val compareRoomDtA = if (TextUtils.isEmpty(preData.last_message_dt)) "0" else preData.last_message_dt
        val compareRoomDtB = if (TextUtils.isEmpty(last_message_dt)) "0" else last_message_dt
        return if (TextUtils.isEmpty(pinDate) && TextUtils.isEmpty(preData.pinDate)) {
            if (compareRoomDtB != null && compareRoomDtA != null) Collator.getInstance().compare(compareRoomDtA, compareRoomDtB) else 0
        } else {
            when {
                // Between two pinned rooms, the later pin date sorts first, again by Collator
                // string order.
                !TextUtils.isEmpty(pinDate) && !TextUtils.isEmpty(preData.pinDate) -> Collator.getInstance().compare(preData.pinDate, pinDate)
                !TextUtils.isEmpty(preData.pinDate) -> 1
                else -> -1
            }
        }
    }

    /**
     * Object.clone makes a shallow copy, so arrays, lists and parsed objects are shared with the
     * original.
     */
    public override fun clone(): Any {
        return super.clone()
    }

    fun isCrew(qid: String?): Boolean {
        return connectInfo?.isCrew(qid) ?: false
    }

    /**
     * Copies the live-talk fields of a newer copy of this room into this one.
     */
    fun updateRoomInfo(info: RoomInfo): RoomInfo {
        // Assignments go through the setters, so their rules still apply. An empty roomSeq is
        // skipped, and a changed followingVideo drops the cached FollowingVideoInfo.
        room_no = info.room_no
        roomSeq = info.roomSeq
        last_message = info.last_message
        last_message_dt = info.last_message_dt
        lastSubMessage = info.lastSubMessage
        lastSecretMessage = info.lastSecretMessage
        notReadCnt = info.notReadCnt
        liveBazaarYn = info.liveBazaarYn
        liveSquareOwnerYn = info.liveSquareOwnerYn
        zoneCd = info.zoneCd
        zoneNm = info.zoneNm
        member_cnt = info.member_cnt
        onOff = info.onOff
        welcomeMsg = info.welcomeMsg
        onairYn = info.onairYn
        followingVideo = info.followingVideo
        thumbnail_photo_path = info.thumbnail_photo_path
        org_photo_path = info.org_photo_path
        livesquareType = info.livesquareType
        // The source getter turns an empty value into "N", so the copy stores "N" instead of null.
        qpayUseYn = info.qpayUseYn
        return this
    }

    /**
     * The tweet number is recorded only when the target tab is "SM". Other tabs leave the last
     * clicked number as it was.
     */
    fun setClickedTweetNoCheckTab(tweetNo: String, moveTab: String?) {
        if (QUtil.safeEqual(moveTab, "SM")) {
            clickedTweetNo = tweetNo
        }
    }

    //endregion



    //region live square panels and join state
    private var panelList: ArrayList<Panel>? = null
    /**
     * Panel and join state live only in memory and are not read from the cursor.
     */
    private var usePanel = false
    private var joinYn = true

    fun getPanelList(): ArrayList<Panel>? = panelList

    fun setPanelList(panelList: ArrayList<Panel>?) {
        this.panelList = panelList
    }

    fun isUsePanel(): Boolean = usePanel

    // The panel members' qids, comma separated; null when the room uses no panel
    fun getPanelQids(): String? {
        // Gives null unless usePanel is true and a list is set. Panels with a null qid are
        // skipped, so qids "a", null and "b" give "a,b".
        var result: String? = null
        if (isUsePanel() && panelList != null) {
            result = ""
            for (user in panelList!!) {
                if (user.qid != null) {
                    if (!TextUtils.isEmpty(result)) {
                        result += ","
                    }
                    result += user.qid
                }
            }
        }
        return result
    }

    fun isJoinYn(): Boolean = joinYn

    fun setIsJoinYn(joinYn: Boolean) {
        this.joinYn = joinYn
    }
    //endregion


    companion object {

        /**
         * A fixed serialVersionUID keeps Java serialization of stored instances compatible across
         * builds as long as it is not changed.
         */
        private const val serialVersionUID = 5710945975719716221L
        private const val DEFAULT_MESSAGE_LIST_SIZE = 20
        private const val LIVE_MESSAGE_LIST_SIZE = 50

        //room_no로 판단.
        const val FELLOW_MY_SHOP = "SF"

        /**
         * The room-number prefix that marks live-talk rooms and the square numbers stored by
         * setLiveSquareRoomNo.
         */
        const val LIVE_TALK_PRIFIX = "livechat"
    }
}
