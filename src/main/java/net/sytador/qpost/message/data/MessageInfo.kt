/*
 * Holds one chat message as a bag of mostly string fields filled by Gson or by callers, and
 * derives from them what the message is and how it should be shown. Raw JSON or encrypted strings
 * (media, contents, HTML, invite, whiteboard, reply) are parsed on first read into cached objects,
 * and several setters clear a cache when its source string changes. Whether a message counts as
 * sent or received comes from `direction` and the numeric `msg_type` code, while its content kind
 * comes from `data_type`, `sub_msg` and which raw strings are present. List code calls the
 * neighbour checks to group rows that share a sender and minute.
 */
package net.sytador.qpost.message.data

import android.text.TextUtils
import android.util.Log
import androidx.databinding.ObservableInt
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import java.io.File
import java.io.Serializable
import java.util.UUID
import net.sytador.qpost.data.ShareItemInfo
import net.sytador.qpost.lib.Logger
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.util.QMessageFactory
import net.sytador.qpost.message.util.StickerLoader
import net.sytador.qpost.ui.whiteboard.WhiteBoardDbInfo
import net.sytador.qpost.util.QDateUtil
import net.sytador.qpost.util.QUtil

open class MessageInfo : Serializable, Cloneable {
    var room_no: String? = null

    /**
     * Also serves as the key passed to `decryptDES` when the media and HTML strings are parsed.
     * The `JvmName` on the getter frees the Java name `getMsg_no` for the explicit function below.
     */
    var msg_no: String? = null
        @JvmName("msg_noProperty") get
    fun getMsg_no(): String? = msg_no
    @JvmField var sender_qid: String? = null

    fun getSender_qid(): String {
        if (sender_qid == null) {
            sender_qid = ""
        }
        return sender_qid!!
    }

    fun setSender_qid(sender_qid: String?) {
        this.sender_qid = sender_qid
    }

    var qpayMessage: String? = null
        @JvmName("qpayMessageProperty") get
    fun getQpayMessage(): String? = qpayMessage

    //수신자 qid
    var callee_qid: String? = null

    var direction: String? = null

    var home_url: String? = null

    var forward_qid: String? = null

    var chatCaseValue: String? = null
        @JvmName("chatCaseValueProperty") get
    fun getChatCaseValue(): String? = chatCaseValue

    // direction 값이 "l"이면 수신으로 처리
    @SerializedName("msg_type")
    private var msgType: String? = null
    /** Kotlin callers read the getter's value (never null) under the field's name. */
    var msg_type: String
        @JvmName("msg_typeProperty") get() = getMsg_type()
        @JvmName("msg_typePropertySet") set(value) { msgType = value }

    /**
     * The stored type is overridden, not changed, when `direction` is "l". For example, direction
     * "r" with type "1" returns "1", but direction "l" with type "1" returns "0". With any other
     * direction, a null type is set to RECEIVE and kept.
     */
    fun getMsg_type(): String {
        return if (QUtil.safeEqual(direction, "l")) {
            FLAG.RECEIVE.str
        } else {
            if (msgType == null) {
                msgType = FLAG.RECEIVE.str
            }

            msgType!!
        }
    }

    fun setMsg_type(msg_type: String) {
        this.msgType = msg_type
    }

    /**
     * Fills the type only when it is null: SEND if `sender_qid` contains `qid` as a substring,
     * otherwise RECEIVE. Once it is set, later calls return it whatever `qid` or `direction` are.
     */
    fun getMsg_type(qid: String): String {
        if (msgType == null) {
            try {
                msgType = if (QUtil.safeContains(sender_qid, qid)) FLAG.SEND.str else FLAG.RECEIVE.str
            } catch (e: Exception) {
                msgType = FLAG.RECEIVE.str
            }
        }

        return msgType!!
    }

    //송수신 한 데이터의 타입 분별
    //정확히는 컨텐츠의 타입
    @JvmField var data_type: String? = null

    /**
     * Stores TEXT when the field is null, so after this call the `data_type == null` case in
     * `isText` no longer applies.
     */
    fun getData_type(): String {
        if (data_type == null) {
            data_type = QMessageFactory.QMessageDataType.TEXT.toString()
        }

        return data_type!!
    }

    fun setData_type(data_type: String?) {
        this.data_type = data_type
    }

    // Kotlin callers read msg as a String; a null that Gson leaves in the field reads as "".
    var msg: String = ""
        /**
         * Gson sets fields by reflection and can leave null here despite the non-null type, so
         * `Objects.toString` turns that null into "" on read.
         */
        @JvmName("msgProperty") get() = java.util.Objects.toString(field, "")
        @JvmName("msgPropertySet") set

    fun getMsg(): String {
        if (msg == null) {
            msg = ""
        }
        return msg!!
    }

    fun setMsg(msg: String?) {
        this.msg = msg ?: ""
    }

    var addMsg: String? = null

    var sub_msg: String? = null
        @JvmName("sub_msgProperty") get
    fun getSub_msg(): String? = sub_msg

    var sticker_link: String? = null
        get() {
            // The first null read stores "", so from then on the field itself holds "".
            if (field == null) {
                field = ""
            }
            return field
        }

    var shopping_talk_sender_img: String? = null

    @JvmField var strMediaInfo: String? = null

    /**
     * Goes the other way from the `mediaInfo` getter: if only the parsed object exists, its
     * `jsonStr` is cached here and logged. Reading `mediaInfo` in the condition can also set
     * `contentsMsgType` to FILE.
     */
    fun getStrMediaInfo(): String? {
        if (strMediaInfo == null && mediaInfo != null) {
            strMediaInfo = mediaInfo!!.jsonStr
            Logger.getInstance().log(false, true, Log.INFO, "Veldaren", "MessageInfo", "Media_info = ${strMediaInfo!!}")
        }
        return strMediaInfo
    }

    fun setStrMediaInfo(strMediaInfo: String?) {
        this.strMediaInfo = strMediaInfo
    }

    var media_msg_width: Int = 0
        /**
         * The renamed setter frees the Java name `setMedia_msg_width` for the explicit function;
         * `media_msg_height` below does the same.
         */
        @JvmName("media_msg_widthPropertySet") set
    fun setMedia_msg_width(value: Int) {
        media_msg_width = value
    }
    var media_msg_height: Int = 0
        @JvmName("media_msg_heightPropertySet") set
    fun setMedia_msg_height(value: Int) {
        media_msg_height = value
    }

    var thumbnailMessageForMultiMessage: String? = null
        @JvmName("thumbnailMessageForMultiMessagePropertySet") set
        get() {
            // Like `sticker_link`, the first null read stores "".
            if (field == null) {
                field = ""
            }
            return field
        }
    fun setThumbnailMessageForMultiMessage(value: String?) {
        thumbnailMessageForMultiMessage = value
    }
    var mediaSendState: String? = null

    var imgPathForMultiMessage: String? = null
        @JvmName("imgPathForMultiMessagePropertySet") set
    fun setImgPathForMultiMessage(value: String?) {
        imgPathForMultiMessage = value
    }

    var inq_key: String? = null

    //Media_info
    var mediaInfo: MediaInfo? = null
        /**
         * Parsing runs only while the cache is empty and `strMediaInfo` is non-empty. It first
         * decrypts with `msg_no` as the key; if decrypting or parsing throws, it parses the raw
         * string as is. The cache is not cleared when `strMediaInfo` changes.
         */
        @JvmName("mediaInfoProperty") get() {
            if (field == null && !TextUtils.isEmpty(strMediaInfo)) {
                try {
                    field = MediaInfo().get(QMessageFactory.decryptDES(strMediaInfo, msg_no))
                } catch (e: Exception) {
                    field = MediaInfo().get(strMediaInfo)
                }
            }
            // This runs on every read, not only the first, so even reading the media forces
            // `contentsMsgType` to FILE for file messages.
            if (QUtil.safeEqual(sub_msg, "file")) {
                contentsMsgType = ContentsMsgType.FILE
            }
            return field
        }
    fun getMediaInfo(): MediaInfo? = mediaInfo

    var tagMsg: String? = null

    var invite_message: String? = null
        set(value) {
            // Clears the parsed invite only when the text really changes, so the next read parses
            // again.
            if (!QUtil.safeEqual(field, value))
                inviteMessageData = null
            field = value
        }

    /**
     * Computed on every read and never stored; it is null for anything that is neither image nor
     * video.
     */
    var thumbImage: String? = null
        get() {
            var result: String? = null
            if (isImage) {
                if (!isReceive) {
                    //Send Completed
                    if ((QUtil.safeEqualYn(succ_yn) && (mediaSendState == null || mediaSendState == "Y"))) {
                        result = getMsg()
                    } else {
                        var path = if (getMsg().startsWith("file://")) getMsg() else "file://" + getMsg()
                        if (File(path).exists() == false && !QUtil.safeContains(path, "/storage/emulated/0/")) {
                            path = getMsg()
                        }
                        result = path
                    }
                } else {
                    //Receive Completed
                    result = getMsg()
                }
            } else if (isVideo) {
                result = mediaInfo?.getVideoThumbnail()
            }
            return result
        }

    var send_msg_not_read_cnt: String? = null

    var succ_yn: String? = null

    var ack_send_dt: String? = null

    // 발신시간
    var create_dt: String? = null

    // 읽음 처리
    var ackReadQids: String? = null

    // 수신 메시지 읽음 여부
    var receive_msg_read_yn: String? = null

    // 답장 Model
    var strReplyInfo: String? = null
    // private값
    var private_yn: String? = null
        @JvmName("private_ynProperty") get
    fun getPrivate_yn(): String? = private_yn

    var private_rcvq: String = ""
        @JvmName("private_rcvqProperty") get
    fun getPrivate_rcvq(): String = private_rcvq

    var private_rcvnm: String? = null

    var private_rcvimg: String? = null

    // Gift 수신/발신
    var isGift: Boolean = false

    var giftImgUrl: String = ""

    private var hit_cnt: String? = null

    var viewType: Int = 0

    // 프로필 이미지 url
    var profileImageUrl: String? = null

    var msg_seq: Long = 0

    /**
     * Storing happens before parsing, so the raw value is kept even when parsing throws; the
     * exception is dropped.
     */
    var secretcon_info: String? = null
        set(secretcon_info) {
            field = secretcon_info
            try {
                parseSecretconInfo(secretcon_info)
            } catch (e: Exception) {
            }
        }

    var sender_name: String? = null
        @JvmName("sender_nameProperty") get
    fun getSender_name(): String? = sender_name

    var dtype: String? = null

    var resultCd: Int = 0

    var user_seq: Int = 0

    var progress: Int = 0

    @set:JvmName("setIsCreateGroupChat")
    var isCreateGroupChat: Boolean = false

    // create_dt가 없으면 localCreate_dt, 그것도 없으면 현재 시각(ms)을 사용
    var localCreate_dt: String? = null
        /**
         * Non-empty `create_dt` wins, then the stored value. If both are missing, the current time
         * in ms is returned without being stored, so two reads can give different values.
         */
        @JvmName("localCreate_dtProperty") get() {
            var resultDate = create_dt
            if (TextUtils.isEmpty(resultDate)) {
                resultDate = field
            }

            if (resultDate == null) {
                resultDate = System.currentTimeMillis().toString()
            }
            return resultDate
        }
    fun getLocalCreate_dt(): String? = localCreate_dt

    var local_media_path: String? = null

    var isSameTimeMessageBefore: Boolean = false
        internal set

    /**
     * Both grouping flags are written only by the
     * `isSameTimeMessageBefore`/`isSameTimeMessageAfter` methods, which cache their last result
     * here.
     */
    internal var isSameTimeMessageAfter: Boolean = false

    /* 백그라운드 보이기용 저장*/
    var cellBackGround: String? = null

    var messageForSend: String? = null

    /**
     * Set to BANNER_STICKER by `setContents_msg`, to PAGE_INFO by `setPage_Contents`, and to FILE
     * by the `mediaInfo` getter. None of them resets it to BASE.
     */
    var contentsMsgType: ContentsMsgType = ContentsMsgType.BASE

    @JvmField var contents_msg: String? = null

    fun getContents_msg(): String? {
        return contents_msg
    }

    /**
     * An empty or null value leaves the earlier `contentsMsgType` in place; only non-empty text
     * switches it to BANNER_STICKER.
     */
    fun setContents_msg(contents_msg: String?) {
        if (!QUtil.safeEqual(this.contents_msg, contents_msg)) {
            contentsMsgInfo = null
        }
        this.contents_msg = contents_msg

        if (!TextUtils.isEmpty(contents_msg)) {
            contentsMsgType = ContentsMsgType.BANNER_STICKER
        }
    }

    var contentsMsgInfo: ContentsMsgInfo? = null
        /**
         * A failed Gson parse is dropped and leaves null, so each later read tries to parse again.
         */
        @JvmName("contentsMsgInfoProperty") get() {
            if (field == null && contents_msg != null) {
                try {
                    field = Gson().fromJson(contents_msg, ContentsMsgInfo::class.java)
                } catch (e: Exception) {
                }

            }
            return field
        }
        private set
    fun getContentsMsgInfo(): ContentsMsgInfo? = contentsMsgInfo

    /**
     * An alias that reads and writes `report_no`; it holds no state of its own.
     */
    var reportNo: String?
        get() = report_no
        set(reportNo) {
            this.report_no = reportNo
        }

    var isExandSecretcon: Boolean = false

    var liveSquareRoomNo: String? = null
        @JvmName("liveSquareRoomNoPropertySet") set
        get() {
            var liveRoomNo = field
            if (!TextUtils.isEmpty(liveRoomNo)) {
                return liveRoomNo
            } else if (isLiveTalk) {
                liveRoomNo = room_no
            } else {
                liveRoomNo = ""
            }
            return liveRoomNo
        }
    fun setLiveSquareRoomNo(value: String?) {
        liveSquareRoomNo = value
    }

    var isCastBlockMessage: Boolean = false
    /** Marks the row a cast viewer's send added last, which the send's answer removes or marks failed. */
    @Transient var isLastRow: Boolean = false

    var ref_msg_no: String? = null
    var version: String? = null

    /**
     * Set only by the 220-character check in `splitMsg`/`isLongLengthMsg()`; nothing in this class
     * sets it back to false.
     */
    @JvmField var isLongLengthMsg: Boolean = false

    var report_no: String? = null

    // 220자 이상이면 잘라서 보관하고 긴 메시지로 표시
    var splitMsg: String? = null
        get() {
            // Computed once while the field is empty and then cached, so a later change to `msg`
            // is not reflected. A 300-character `msg` keeps its first 220 characters and sets the
            // long flag; a 100-character one is kept whole.
            if (TextUtils.isEmpty(field) && !TextUtils.isEmpty(msg)) {
                field = msg
                if (msg!!.length >= 220) {
                    field = field!!.substring(0, 220)
                    isLongLengthMsg = true
                }
            }
            return field
        }
        private set

    // 답장 미리보기용 (50자까지)
    var splitMsgForReply: String? = null
        get() {
            // Uses the parsed contents text for contents messages and `msg` otherwise. At 50
            // characters or more it keeps the first 50, and it is cached the same way as
            // `splitMsg`.
            val contents = if (isContents) contentsMsgInfo?.contents else msg
            if (TextUtils.isEmpty(field) && !TextUtils.isEmpty(contents)) {
                field = contents
                if (contents!!.length >= 50) {
                    field = field!!.substring(0, 50)
                }
            }
            return field
        }
        private set

    var html_msg: String? = null
        get() {
            // Reading this property fills `htmlMsgInfo` as a side effect: it decrypts with
            // `msg_no` and parses, and if that throws it parses the raw text.
            if (htmlMsgInfo == null && (!TextUtils.isEmpty(field))) {
                try {
                    htmlMsgInfo = HTMLinfo().get(QMessageFactory.decryptDES(field, msg_no))
                } catch (e: Exception) {
                    htmlMsgInfo = HTMLinfo().get(field)
                }
            }

            return field
        }
        set(value) {
            // Setting a different value drops the parsed HTML so the next read rebuilds it.
            if (!QUtil.safeEqual(field, value))
                htmlMsgInfo = null
            field = value
        }
    @JvmField var htmlMsgInfo: HTMLinfo? = null

    /**
     * Reading `html_msg` in the condition already runs the getter's decrypt-then-parse, so the
     * Gson parse here happens only if that left the cache null. JSON errors are dropped.
     */
    fun getHtmlMsgInfo(): HTMLinfo? {
        if (htmlMsgInfo == null && html_msg != null) {
            try {
                htmlMsgInfo = Gson().fromJson(html_msg, HTMLinfo::class.java)
            } catch (e: JsonSyntaxException) {
            } catch (e: IllegalStateException) {
            }
        }

        return htmlMsgInfo
    }

    var link: String? = null

    //답장
    var replyInfo: ReplyInfo? = null
        get() {
            // Parsed once; `strReplyInfo` has no setter logic, so changing it later keeps the old
            // `ReplyInfo`.
            if (field == null && !TextUtils.isEmpty(strReplyInfo)) {
                field = ReplyInfo().get(strReplyInfo)
            }
            return field
        }

    var pageShareInfo: PageShareInfo? = null
        get() {
            // Parses the same `contents_msg` text as `contentsMsgInfo`, but into a
            // `PageShareInfo`; `setPage_Contents` clears it.
            if (field == null && contents_msg != null) {
                try {
                    field = Gson().fromJson<PageShareInfo>(contents_msg, PageShareInfo::class.java)
                } catch (e: Exception) {
                }

            }
            return field
        }
        private set

    var stickerInfo: String? = null

    var inviteMessageData: InviteMessageData? = null
        @JvmName("inviteMessageDataProperty") get() {
            // Unlike the other lazy parsers here, a Gson failure is not caught and reaches the
            // caller.
            if (field == null && !TextUtils.isEmpty(invite_message)) {
                field = Gson().fromJson(invite_message, InviteMessageData::class.java)
            }
            return field
        }
        private set
    fun getInviteMessageData(): InviteMessageData? = inviteMessageData

    var whiteBoardMessage: String? = null
        @JvmName("whiteBoardMessagePropertySet") set(value) {
            // Drops the parsed whiteboard on change, in the same way as `invite_message`.
            if (!QUtil.safeEqual(field, value))
                whiteBoardDbInfo = null
            field = value
        }
    fun setWhiteBoardMessage(value: String?) {
        whiteBoardMessage = value
    }
    var whiteBoardDbInfo: WhiteBoardDbInfo? = null
        get() {
            // Parsed in two steps: the stored text is a wrapper whose `object_value` string is
            // parsed again into the real info.
            if (field == null && !TextUtils.isEmpty(whiteBoardMessage)) {
                val rettk = WhiteBoardDbInfo().get(whiteBoardMessage)
                field = WhiteBoardDbInfo().get(rettk.object_value)
            }
            return field
        }
        private set

    /**
     * An observable that data-binding views can watch while a send is in progress; `clone` shares
     * the same instance with the copy.
     */
    val sendProgress : ObservableInt = ObservableInt()

    /**
     * Message-type codes. `msg_type` stores the decimal text of `number`, as returned by `str`.
     */
    enum class FLAG private constructor(internal var number: Int) {
        RECEIVE(0),
        SEND(1),
        SENDCALL(2),
        RECEIVE_CALL(3),
        MISSED_CALL(4),
        NOTIFY(6),
        SHARED(7),
        LEAVE(8),
        INVITE(9),
        UNFOLLOW(10),
        ANNOUNCE(11);

        val str: String
            get() = number.toString()

        fun get(): Int {
            return number
        }

        fun `is`(flag_number: Int): Boolean {
            return flag_number == number
        }

        // The match is on exact decimal text, so "01" does not match 1, and null never matches.
        fun `is`(flag_number: String?): Boolean {
            return flag_number != null && flag_number == number.toString()
        }

        companion object {

            /**
             * Scans every value and returns null when no code matches; since the numbers differ,
             * at most one can match.
             */
            @JvmStatic
            fun getFlag(type: Int): FLAG? {
                var resultType: FLAG? = null
                for (flag in FLAG.values()) {
                    if (type == flag.get()) {
                        resultType = flag
                    }
                }
                return resultType
            }

        }
    }

    /**
     * Writes the `contents_msg` field directly, bypassing `setContents_msg`. Only `pageShareInfo`
     * is cleared on a change, and any `contentsMsgInfo` already parsed is kept.
     */
    fun setPage_Contents(page_Info: String?) {
        if (!QUtil.safeEqual(contents_msg, page_Info))
            pageShareInfo = null

        contents_msg = page_Info

        if (!TextUtils.isEmpty(page_Info)) {
            contentsMsgType = ContentsMsgType.PAGE_INFO
        }
    }

    fun setHitCnt(hit_cnt: String?) {
        this.hit_cnt = hit_cnt
    }

    /**
     * Null or empty text gives 0; any other text goes to `Integer.parseInt`.
     */
    fun getHitCnt(): Int {
        return if (!TextUtils.isEmpty(hit_cnt)) Integer.parseInt(hit_cnt!!) else 0
    }

    val isReceive: Boolean
        /**
         * If the type text does not parse, `flag` stays 0, which equals RECEIVE, so such a message
         * counts as received. Codes 0, 3 and 4 are receives.
         */
        @JvmName("isReceiveProperty") get() {
            var flag = 0
            try {
                flag = Integer.parseInt(getMsg_type())
            } catch (e: Exception) {
            }

            return flag == FLAG.RECEIVE.get() || flag == FLAG.RECEIVE_CALL.get() || flag == FLAG.MISSED_CALL.get()
        }
    fun isReceive(): Boolean = isReceive

    val isSend: Boolean
        /**
         * Only codes 1 and 2 count as sends; unparsable text falls to 0 and gives false.
         */
        @JvmName("isSendProperty") get() {
            var flag = 0
            try {
                flag = Integer.parseInt(getMsg_type())
            } catch (e: Exception) {
            }

            return flag == FLAG.SEND.get() || flag == FLAG.SENDCALL.get()
        }
    fun isSend(): Boolean = isSend

    val isAnnounce: Boolean
        /**
         * Reads the raw `msgType`, so neither the "l" direction override nor the null default of
         * `getMsg_type()` applies.
         */
        @JvmName("isAnnounceProperty") get() = FLAG.ANNOUNCE.`is`(msgType)
    fun isAnnounce(): Boolean = isAnnounce

    val isLog: Boolean
        get() {
            return QUtil.safeEqual(data_type, QMessageFactory.QMessageDataType.LOG.toString())
        }

    val isText: Boolean
        get() {
            // A message with no `data_type` still counts as text when `msg` is non-empty.
            val result = QUtil.safeEqual(data_type, QMessageFactory.QMessageDataType.TEXT.toString())
                    || (data_type == null && !TextUtils.isEmpty(msg))

            return result
        }

    val isImage: Boolean
        @JvmName("isImageProperty") get() {
            return QUtil.safeEqual(data_type, QMessageFactory.QMessageDataType.PICTURE.toString())
        }
    fun isImage(): Boolean = isImage

    val isVoice: Boolean
        @JvmName("isVoiceProperty") get() {
            return QUtil.safeEqual(data_type, QMessageFactory.QMessageDataType.VOICE.toString())
        }
    fun isVoice(): Boolean = isVoice

    val isOnairEnd: Boolean
        get() {
            return QUtil.safeEqual(data_type, QMessageFactory.QMessageDataType.END_ONAIR.toString())
        }

    val type: String?
        get() {
            // Checks run in order and the first match wins. For example, a PICTURE message that
            // also has `stickerInfo` returns "p".
            if (isImage)
                return "p"
            else if (isVideo)
                return "m"
            else if (isSticker)
                return "s"
            else if (isFile)
                return "f"
            else if (isVoice)
                return "v"
            else if (isWhiteboard)
                return "w"
            else if (isEmoticon)
                return "e"
            return null

        }

    val isVideo: Boolean
        @JvmName("isVideoProperty") get() {
            // Text messages are also treated as video when their parsed media has a video path, or
            // a local video path with no file name. Reading `mediaInfo` here may set
            // `contentsMsgType` to FILE.
            if (QUtil.safeEqual(sub_msg, "video"))
                return true
            else if (isText) {
                val info = mediaInfo
                if (info != null) {
                    if (!TextUtils.isEmpty(info.getVideoPath()))
                        return true
                    else if (!TextUtils.isEmpty(info.localVideoPath)) {
                        if (TextUtils.isEmpty(info.fileName))
                            return true
                    }
                }
            }
            return false
        }
    fun isVideo(): Boolean = isVideo


    //File Type Msg 존재시 .
    val isFile: Boolean
        get() {
            return QUtil.safeEqual(sub_msg, "file")
        }

    //HTML Info 존재 시
    val isHTML: Boolean
        @JvmName("isHTMLProperty") get() {
            return !TextUtils.isEmpty(html_msg)
        }
    fun isHTML(): Boolean = isHTML

    val isShareImage: Boolean
        get() {
            return QUtil.safeEqual(data_type, "image")
        }

    val isWhiteboard: Boolean
        @JvmName("isWhiteboardProperty") get() {
            return !TextUtils.isEmpty(whiteBoardMessage)
        }
    fun isWhiteboard(): Boolean = isWhiteboard

    val isSticker: Boolean
        @JvmName("isStickerProperty") get() {
            return !TextUtils.isEmpty(stickerInfo)
        }
    fun isSticker(): Boolean = isSticker

    val isContents: Boolean
        @JvmName("isContentsProperty") get() {
            // Both conditions are needed: non-empty raw text alone is not enough if the Gson parse
            // failed.
            return !TextUtils.isEmpty(getContents_msg()) && contentsMsgInfo != null
        }
    fun isContents(): Boolean = isContents

    fun isSMS(): Boolean = QUtil.safeEqual(data_type, QMessageFactory.QMessageDataType.SMS.toString())

    val isEmoticon: Boolean
        get() {
            // Only text messages with a `sub_msg` are checked, and only a non-empty list from
            // `StickerLoader` counts.
            if (isText && !TextUtils.isEmpty(sub_msg)) {
                val list = StickerLoader.parseEmoticonSecretconInfo(this)
                if (list != null && list.size > 0) {
                    return true
                }

            }
            return false
        }

    val isReply: Boolean
        get() {
            return !TextUtils.isEmpty(strReplyInfo) && replyInfo != null
        }

    //Live Talk 방
    val isLiveTalk: Boolean
        @JvmName("isLiveTalkProperty") get() {
            // True either from the room number text or from the room case value.
            return QUtil.safeContains(room_no, "livechat") || RoomInfo.Type.LIVE_SQUARE.`is`(chatCaseValue)
        }
    fun isLiveTalk(): Boolean = isLiveTalk

    val isBigSizePromotionMessage: Boolean
        get() {
            val contentsMsgInfo = contentsMsgInfo
            if (contentsMsgInfo != null) {
                if (QUtil.safeEqual(contentsMsgInfo.contents_size_type, "big")) {
                    return true
                }
            }
            return false
        }

    val isGoodsLayoutMessage: Boolean
        get() {
            val contentsMsgInfo = contentsMsgInfo
            if (contentsMsgInfo != null) {
                if (contentsMsgInfo.isGoodsMsg && contentsMsgInfo.goodsData != null && contentsMsgInfo.goodsData.size > 0) {
                    return true
                }
            }
            return false
        }

    val isDirectMsg: Boolean
        get() {
            return QUtil.safeEqualYn(private_yn)
        }

    val isInviteGroupMessage: Boolean
        @JvmName("isInviteGroupMessageProperty") get() {
            val inviteMessageData = inviteMessageData
            if (inviteMessageData != null) {
                if (QUtil.safeEqual(inviteMessageData.invite_type, "GROUP")) {
                    return true
                }
            }
            return false
        }
    fun isInviteGroupMessage(): Boolean = isInviteGroupMessage

    val isShowIconImg: Boolean
        get() = isInviteGroupMessage || isExistContentsIconImg

    val isExistContentsIconImg: Boolean
        get() {
            val iconImgUrl = contentsMsgInfo
            if (iconImgUrl != null) {
                if (!TextUtils.isEmpty(iconImgUrl.icon_img_url)) {
                    return true
                }
            }
            return false
        }

    /**
     * `typeName` is the text form; `is` needs an exact match and returns false for null.
     */
    enum class APIContentType(val typeName: String) {
        STICKER("sticker"),
        EMOTICON("emoticon"),
        SECRETCON("secretcon"),
        CONTENTS("contents_msg"),
        VOICE("vm");

        fun `is`(typeStr: String?): Boolean {
            return typeStr != null && typeStr == typeName
        }

        fun getVal(): String = typeName
    }

    // The older callers' names for RoomInfo.Type and APIContentType
    object CASE_TYPE {
        @JvmField val PRIMARY = RoomInfo.Type.PRIMARY
        @JvmField val MULTI = RoomInfo.Type.MULTI
        @JvmField val GP = RoomInfo.Type.GP
        @JvmField val SMS = RoomInfo.Type.SMS
        @JvmField val TO_SELLER = RoomInfo.Type.TO_SELLER
        @JvmField val TO_SELLER_ENABLE_CALL = RoomInfo.Type.TO_SELLER_ENABLE_CALL
        @JvmField val TO_BUYER = RoomInfo.Type.TO_BUYER
        @JvmField val LIVE_SQUARE = RoomInfo.Type.LIVE_SQUARE
        @JvmField val MYSHOP_MULTI = RoomInfo.Type.MYSHOP_MULTI
    }

    object CONTENTS_TYPE {
        @JvmField val STICKER = APIContentType.STICKER
        @JvmField val EMOTICON = APIContentType.EMOTICON
        @JvmField val SECRETCON = APIContentType.SECRETCON
        @JvmField val CONTENTS = APIContentType.CONTENTS
        @JvmField val VOICE = APIContentType.VOICE
    }

    enum class ContentsMsgType {
        BASE,
        BANNER_STICKER,
        PAGE_INFO,
        URL,
        IMAGE,
        FILE
    }

    constructor() : super() {

    }

    /**
     * Reading `splitMsg` in the condition already runs the same truncation through its getter, so
     * the body here seldom does work. The result is the long flag after that check.
     */
    fun isLongLengthMsg(): Boolean {
        if (TextUtils.isEmpty(splitMsg) && !TextUtils.isEmpty(msg)) {
            splitMsg = msg
            if (msg!!.length >= 220) {
                splitMsg = msg!!.substring(0, 220)
                isLongLengthMsg = true
            }
        }
        return isLongLengthMsg
    }

    private fun parseSecretconInfo(secretcon_info: String?) {
        if (!TextUtils.isEmpty(secretcon_info)) {
            val jsonObject = JsonParser().parse(secretcon_info).asJsonObject
            parseSecretconMsg(jsonObject)
            parseSecretconFreePassGroupSeqByAlbumID(jsonObject)
        }
    }

    private var secretconFreePassGroupsByAlbum: HashMap<String, String>? = null
    private var secretconMsgByKey: HashMap<String, String>? = null

    /**
     * Both lookups return null while their map has not been created or lacks the key.
     */
    fun getSecretconFreePassGroupsByAlbumMap(albumId: String?): String? = secretconFreePassGroupsByAlbum?.get(albumId)

    fun getSecretconMsg(key: String?): String? = secretconMsgByKey?.get(key)

    private fun parseSecretconFreePassGroupSeqByAlbumID(secretconJsonObject: JsonObject) {
    }

    private fun parseSecretconMsg(secretconJsonObject: JsonObject) {
    }

    /**
     * Recomputes only for a non-empty list; for a null or empty list it returns the value cached
     * from the previous call.
     */
    fun isSameTimeMessageBefore(objects: ArrayList<MessageInfo>?, position: Int): Boolean {
        if (objects != null && objects.size > 0) {
            isSameTimeMessageBefore = isSameTimeMessage(objects, position, false)
        }
        return isSameTimeMessageBefore
    }

    /**
     * Matches the literal JSON text without spaces in the previous row's raw contents. Row 0 has
     * no previous row and returns false.
     */
    fun isPromotionBigMessageBefore(objects: ArrayList<MessageInfo>?, position: Int): Boolean {
        if (objects != null && objects.size > 0) {
            val messageInfo = if (position != 0) objects.get(position - 1) else null
            if (messageInfo != null) {
                if (TextUtils.isEmpty(messageInfo.contents_msg)) {
                    return false
                }
                return messageInfo.contents_msg!!.contains("\"contents_size_type\":\"big\"")
            }
        }
        return false
    }

    fun isSameTimeMessageAfter(objects: ArrayList<MessageInfo>?, position: Int): Boolean {
        if (objects != null && objects.size > 0) {
            isSameTimeMessageAfter = isSameTimeMessage(objects, position, true)
        }
        return isSameTimeMessageAfter
    }

    /**
     * Compares this message with the next row when `isCompareAfterMessage` is true, or with the
     * previous row otherwise. At the ends of the list there is no neighbour, and the result is
     * false.
     */
    private fun isSameTimeMessage(objects: ArrayList<MessageInfo>, position: Int, isCompareAfterMessage: Boolean): Boolean {
        val messageInfo: MessageInfo?
        if (isCompareAfterMessage) {
            messageInfo = if (position < objects.size - 1) objects[position + 1] else null
        } else {
            messageInfo = if (position != 0) objects[position - 1] else null
        }

        if (messageInfo != null) {
            // Directions count as different only when both are non-empty and differ in direction
            // or in `getMsg_type()`. An empty direction on either side counts as the same.
            var isSameDirection = true
            if (!TextUtils.isEmpty(direction) && !TextUtils.isEmpty(messageInfo.direction)) {
                if (!QUtil.safeEqual(direction, messageInfo.direction) || !QUtil.safeEqual(getMsg_type(), messageInfo.getMsg_type())) {
                    isSameDirection = false
                }
            }

            // An on-air end neighbour never groups. The notify-style codes 6 to 10 below also
            // break grouping, whatever the time.
            if (!messageInfo.isOnairEnd && isSameDirection) {
                val type = Integer.valueOf(messageInfo.getMsg_type())

                // 알림성 메시지는 같은 시간대로 묶지 않음
                val flagNumberArr = intArrayOf(FLAG.NOTIFY.get(), FLAG.SHARED.get(), FLAG.LEAVE.get(), FLAG.INVITE.get(), FLAG.UNFOLLOW.get())
                for (flag_number in flagNumberArr) {
                    if (flag_number == type) {
                        return false
                    }
                }

                // Times are cut to the minute. For example, sends from the same sender at 10:05:10
                // and 10:05:50 group, but 10:05:50 and 10:06:01 do not.
                val dateString = QDateUtil.getMillisecToStringDateLocale(localCreate_dt!!, "yyyyMMddHHmm")
                val messageInfoDateString = QDateUtil.getMillisecToStringDateLocale(messageInfo.localCreate_dt!!, "yyyyMMddHHmm")
                if (dateString == messageInfoDateString) {
                    // With a sender, both qids must match. Without one, the neighbour must also
                    // lack a sender. In both cases a big promotion neighbour does not group.
                    if (!TextUtils.isEmpty(getSender_qid())) {
                        if (!TextUtils.isEmpty(messageInfo.getSender_qid()) && QUtil.safeEqual(getSender_qid(), messageInfo.getSender_qid())) {
                            return !messageInfo.isBigSizePromotionMessage
                        }
                    } else {
                        if (!messageInfo.isBigSizePromotionMessage && TextUtils.isEmpty(messageInfo.getSender_qid())) {
                            return true
                        }
                    }

                }
            }
        }
        return false
    }

    /**
     * Returns a list only when there are two or more goods; a single item gives null, although
     * `isGoodsLayoutMessage` accepts one.
     */
    val goodsList: ArrayList<ShareItemInfo.ShareItemList>? get() {
        var goodsList: ArrayList<ShareItemInfo.ShareItemList>? = null
        if (isContents && contentsMsgInfo != null) {
            if (contentsMsgInfo!!.isGoodsMsg) {
                if (contentsMsgInfo!!.goodsData.size > 1) {
                    goodsList = contentsMsgInfo!!.goodsData
                }
            }
        }
        return goodsList
    }

    /**
     * Both numbers must be non-empty and equal.
     */
    fun isCastPinMessage(msgNo: String?): Boolean {
        return !TextUtils.isEmpty(msg_no) && !TextUtils.isEmpty(msgNo) && msg_no == msgNo
    }

    /**
     * Sets both timestamps to the same current ms and marks the message as a send with direction
     * "r", so the "l" override in `getMsg_type()` does not apply. A fresh random UUID becomes
     * `msg_no`, which is also the decrypt key used in later parsing.
     */
    fun initSendDataSet(roomNo: String) {
        val currentTimeMillis = System.currentTimeMillis().toString()
        receive_msg_read_yn = ""
        create_dt = currentTimeMillis
        localCreate_dt = currentTimeMillis
        succ_yn = "S"
        setMsg_type(FLAG.SEND.str)
        direction = "r"
        room_no = roomNo
        msg_no = UUID.randomUUID().toString()
    }

    /**
     * `Object.clone` makes a shallow copy: cached parsed objects and `sendProgress` are shared
     * between the original and the copy.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /** The older builder form: hands on to MessageBuilder.Builder, taking the contents as a ContentsMsgInfo or its JSON. */
    class Builder {
        private val builder = MessageBuilder.Builder()
        /**
         * A null `contents` passes null JSON on to the wrapped builder.
         */
        fun ContentsMessage(contents: ContentsMsgInfo?): Builder = apply { builder.ContentsMessage(contents?.toJson()) }
        fun ContentsMessage(contentsJson: String): Builder = apply { builder.ContentsMessage(contentsJson) }
        fun build(): MessageInfo? = builder.build()
    }
}
