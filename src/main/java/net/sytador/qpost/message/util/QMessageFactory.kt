/*
 * Builds the outgoing chat payloads (invite, leave, text or media, read acknowledgement and
 * whiteboard) as QMessage, QLeaveMessage and QAckMessage objects, and holds the DES helpers that
 * encrypt and decrypt their text. Every builder except the acknowledgement passes the room's
 * member list through getInviteMembersInfo. That helper puts the local user in slot 0 of parallel
 * QID, name, qpost ID and app-type arrays. The invite, chat and whiteboard builders then share one
 * rule that picks the room number from createGroupChat. Wherever text is encrypted, the message
 * number is fixed first, because its first 8 characters are the DES key. The last helpers format
 * an SMS recipient list and compose the text of a Qpay share card.
 */
package net.sytador.qpost.message.util

import android.content.Context
import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.JsonParser

import java.util.ArrayList
import java.util.HashMap
import java.util.UUID

import kotlin.jvm.JvmStatic

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.QpayNegoInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.lib.crypto.CryptDES
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.message.data.ChatMemberInfo
import net.sytador.qpost.message.data.ContentsMsgInfo
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.data.qms.QAckMessage
import net.sytador.qpost.message.data.qms.QLeaveMessage
import net.sytador.qpost.message.data.qms.QMessage
import net.sytador.qpost.ui.whiteboard.WhiteBoardDbInfo
import net.sytador.qpost.ui.whiteboard.WhiteBoardDecoder
import net.sytador.qpost.ui.whiteboard.WhiteBoardInfo
import net.sytador.qpost.util.FirebaseRemoteManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.NumberUtils
import net.sytador.qpost.util.QDateUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.StringUtil
import net.sytador.qpost.viewmodel.ChatModel

object QMessageFactory {
    val GROUP_MESSAGE = "G"
    val SINGLE_MESSAGE = "S"
    val OLD_MESSAGE = "N"

    /**
     * Wire codes for messageType. MESSAGE and GROUP_MESSAGE share "1", so the sent value never
     * tells them apart and equals("1") is true for both. equals(String) is a separate overload,
     * not Any.equals.
     */
    enum class QMessageType(private val value: String) {
        MESSAGE("1"),
        GROUP_MESSAGE("1"),
        EXIT("4"),
        RECALL("5"),
        CHAT_ACK("6"),
        INVITE("7"),
        MESSAGE_BROKER_ACK("9");

        override fun toString(): String {
            return value
        }

        fun equals(type: String): Boolean {
            return value.equals(type)
        }
    }

    /**
     * Wire codes for dataType. In getMessageJSON a VOICE item goes out with TEXT's code, and its
     * sub message is moved into voiceMessage.
     */
    enum class QMessageDataType(private val value: String) {
        TEXT("0"),
        PICTURE("1"),
        LOG("2"),
        VOICE("8"),
        // An SMS chat message (sent through the API, not QMS): no file gives its code; "7" as the SMS room case (RoomInfo.Type.SMS)
        SMS("7"),
        INVITE("9"),
        END_ONAIR("15");

        override fun toString(): String {
            return value
        }

        fun equals(type: String): Boolean {
            return value.equals(type)
        }
    }

    /**
     * Plain values for the mainMessage of control messages; getAckMessageJSON encrypts ACK's
     * "read" as the receipt body.
     */
    enum class QMainMessageType(private val value: String) {
        ACK("read"),
        SINGLE_EXIT("Single"),
        GROUP_EXIT("out");


        override fun toString(): String {
            return value
        }

        fun equals(type: String): Boolean {
            return value.equals(type)
        }
    }

    /**
     * Builds the invite notice. The text fields are not encrypted. The member arrays come from
     * getInviteMembersInfo after the members are filtered to numeric QIDs, and dqs carries the
     * QIDs that ChatModel reports between the old and new member lists.
     */
    fun getInviteMessageJSON(beforeChatInfo: RoomInfo, chatInfo: RoomInfo, currentVersion: String): QMessage {

        var qMessage = QMessage()

        var newChatGroupInfo = ArrayList<ChatMemberInfo>();
        for (info in chatInfo.chatMembers!!) {
            var qid = info.qid;
            // Members whose QID fails NumberUtils.isNumeric are dropped, so they appear in neither
            // qps nor the invited lists.
            if (NumberUtils.isNumeric(qid)) { // 숫자로만 들어온 QID만 처리
                newChatGroupInfo.add(info);
            }
        }

        // Index [0] holds QIDs with the local user first, [1] names, [2] qpost IDs and [3] app
        // types. The !! holds because the filtered array is never null.
        val invitedMembersInfo = getInviteMembersInfo(newChatGroupInfo.toTypedArray())!!
        var invitedMemberQIDs = invitedMembersInfo[0]
        var invitedMemberNames = invitedMembersInfo[1]
        // qps and invitedMemberQIDs start as the same array. Only invitedMemberQIDs is replaced in
        // the one-to-one case, so qps keeps every QID.
        var qpsArr = invitedMembersInfo[0]

        val messageType = QMessageType.INVITE.toString()
        val dataType = QMessageDataType.INVITE.toString()
        // 그룹챗 요청일경우
        if (chatInfo.createGroupChat != null) {
            // "Y" is a group room addressed by room_no. "N" is one-to-one: both invited lists
            // shrink to slot 0, the local user's own QID and name, and refRoomNo wins over room_no
            // when set. A null or any other value leaves roomNumber unset.
            when (chatInfo.createGroupChat) {
                "Y" -> qMessage.roomNumber = chatInfo.room_no
                "N" -> {
                    invitedMemberQIDs = arrayOf(invitedMemberQIDs[0])
                    invitedMemberNames = arrayOf(invitedMemberNames[0])
                    if (!TextUtils.isEmpty(chatInfo.refRoomNo))
                        qMessage.roomNumber = chatInfo.refRoomNo
                    else
                        qMessage.roomNumber = chatInfo.room_no
                }
            }
        }

        qMessage.messageType = messageType
        qMessage.dataType = dataType
        qMessage.senderQID = DeviceInfo.getUserQid()
        qMessage.messageNo = UUID.randomUUID().toString()
        qMessage.invitedMemberNames = invitedMemberNames
        qMessage.invitedMemberQIDs = invitedMemberQIDs
        qMessage.gmt = QDateUtil.getCurrentTimeToGMT()
        qMessage.version = currentVersion
        qMessage.qps = qpsArr

        val beforeRoomInfo = beforeChatInfo.chatMembers
        val afterRoomInfo = chatInfo.chatMembers
        // chatInfo.chatMembers must be non-null here, or the !! throws.
        val invitedQids = ChatModel.getInvitedQids(beforeRoomInfo, afterRoomInfo!!)
        qMessage.dqs = invitedQids

        // Room numbers of the form <prefix>AM<adMsgNo>,<code> also carry ad data. For example,
        // "R1AM55,X9" splits into ["R1", "55,X9"], giving admsgNo "55" and siteCD "X9". A second
        // "AM" yields three tokens, and nothing is set.
        if (!TextUtils.isEmpty(chatInfo.room_no) && chatInfo.room_no.contains("AM")) {
            val tempTokens = chatInfo.room_no.split("AM".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
            if (tempTokens.size == 2 &&
                    !TextUtils.isEmpty(tempTokens[1]) && tempTokens[1].contains(",")) {
                val adMsgNo = tempTokens[1].split(",".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()[0]
                val sizeCode = tempTokens[1].split(",".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()[1]
                if (!TextUtils.isEmpty(adMsgNo) && !TextUtils.isEmpty(sizeCode)) {
                    qMessage.admsgNo = adMsgNo
                    qMessage.siteCD = sizeCode
                }
            }
        }

        return qMessage
    }

    /**
     * Builds the exit notice. chatMembers must be non-null, since getInviteMembersInfo returns
     * null for null and the !! then throws. leaveMemberName is names[0], which is always the local
     * user's name. Main and sub messages are sent empty and unencrypted.
     */
    fun getLeaveMessageJSON(chatInfo: RoomInfo, currentVersion: String): QLeaveMessage {
        val tmpInviteMemberQIDs = chatInfo.chatMembers
        val invitedMembersInfo = getInviteMembersInfo(chatInfo.chatMembers)!!
        val invitedMemberNames = invitedMembersInfo[1]

        val messageType = QMessageType.EXIT.toString()
        val dataType = QMessageDataType.TEXT.toString()
        val roomNumber = chatInfo.room_no
        val mainMessage = ""
        val subMessage = ""

        val qMessage = QLeaveMessage()
        qMessage.messageType = messageType
        qMessage.dataType = dataType
        qMessage.roomNumber = roomNumber
        qMessage.mainMessage = mainMessage
        qMessage.subMessage = subMessage
        qMessage.senderQID = DeviceInfo.getUserQid()
        qMessage.leaveMemberName = invitedMemberNames[0]
        qMessage.messageNo = UUID.randomUUID().toString()
        qMessage.version = currentVersion
        return qMessage
    }

    /**
     * chatInfo  - 시작되는 대화창의 내용
     * messageInfo  - 보내고자하는 메시지 내용
     */
    fun getMessageJSON(chatInfo: RoomInfo, messageInfo: MessageInfo, currentVersion: String, isGPchat: Boolean): QMessage {
        // A null member list skips the filter and hands an empty array to getInviteMembersInfo.
        // That helper writes slot 0 unconditionally, so at least one member with a numeric QID is
        // expected.
        val qMessage = QMessage()
        var newChatGroupInfo = ArrayList<ChatMemberInfo>();
        if (chatInfo.chatMembers != null) {
            for (info in chatInfo.chatMembers!!) {
                var qid = info.qid;
                if (NumberUtils.isNumeric(qid)) { // 숫자로만 들어온 QID만 처리
                    newChatGroupInfo.add(info);
                }
            }
        }

        val invitedMembersInfo = getInviteMembersInfo(newChatGroupInfo.toTypedArray())!!
        val invitedMemberNames = invitedMembersInfo[1]
        // Only group-purchase chats attach the qpost IDs and app types, from [2] and [3].
        if (isGPchat) {
            qMessage.inviteMemberQpostIDs = invitedMembersInfo[2]
            qMessage.qpostAppType = invitedMembersInfo[3]
        }
        var invitedMemberQIDs = invitedMembersInfo[0]
        var qpsArr = invitedMembersInfo[0]

        val messageType = getMessageType(chatInfo)
        // 그룹챗 요청일경우
        if (chatInfo.createGroupChat != null) {
            when (chatInfo.createGroupChat) {
                "Y" -> {
                    qMessage.roomNumber = chatInfo.room_no
                }
                "N" -> {
                    // One-to-one: invitedMemberQIDs keeps only the local user's QID while qps
                    // keeps all of them. Unlike the invite builder, invitedMemberNames keeps every
                    // name.
                    invitedMemberQIDs = arrayOf(invitedMemberQIDs[0])
                    if (!TextUtils.isEmpty(chatInfo.refRoomNo))
                        qMessage.roomNumber = chatInfo.refRoomNo
                    else
                        qMessage.roomNumber = chatInfo.room_no
                }
            }
        }

        qMessage.senderQID = DeviceInfo.getUserQid()
        // The message number doubles as the DES key, so it must be set before any encryptDES call
        // below. With an empty key, encryptDES returns the text unencrypted.
        if (!TextUtils.isEmpty(messageInfo.msg_no))
            qMessage.messageNo = messageInfo.msg_no
        else
            qMessage.messageNo = UUID.randomUUID().toString()

        var dataType = messageInfo.data_type
        val subMessage = messageInfo.sub_msg
        var mainMessage = messageInfo.msg

        // messageForSend, when non-empty, replaces msg as the text that is encrypted and sent.
        if (!TextUtils.isEmpty(messageInfo.messageForSend))
            mainMessage = messageInfo.messageForSend!!

        // A voice item puts its encrypted sub message in voiceMessage and goes out as TEXT.
        // subMessage is still encrypted into the subMessage field further down.
        if (QUtil.safeEqual(dataType, QMessageDataType.VOICE.toString())) {
            qMessage.voiceMessage = encryptDES(subMessage, qMessage.messageNo)
            dataType = QMessageDataType.TEXT.toString()
        }

        // Video media info is encrypted and wrapped as a JSON string primitive. Any other media
        // info must be valid JSON, and that parse runs outside the try below. The video key is
        // messageInfo.msg_no, not qMessage.messageNo, so an empty msg_no sends the string
        // unencrypted.
        if (messageInfo.strMediaInfo != null) {
            if (messageInfo.isVideo)
                qMessage.mediaInfo = Gson().toJsonTree(encryptDES(messageInfo.strMediaInfo, messageInfo.msg_no))
            else
                qMessage.mediaInfo = JsonParser().parse(messageInfo.strMediaInfo)
        }
        if (messageInfo.replyInfo != null)
            qMessage.replyInfo = encryptDES(messageInfo.replyInfo!!.jsonStr, qMessage.messageNo)

        qMessage.messageType = messageType
        qMessage.dataType = dataType
        // A throw inside this block leaves the remaining encrypted fields unset, but the message
        // is still built and returned.
        try {
            qMessage.mainMessage = encryptDES(mainMessage, qMessage.messageNo)
            // Video and file sub messages go out as plain text.
            if (!messageInfo.isVideo && !messageInfo.isFile)
                qMessage.subMessage = encryptDES(subMessage, qMessage.messageNo)
            else
                qMessage.subMessage = subMessage

            qMessage.tagMessage = encryptDES(messageInfo.tagMsg, qMessage.messageNo)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val stickerInfo = messageInfo.stickerInfo

        qMessage.invitedMemberNames = invitedMemberNames
        qMessage.invitedMemberQIDs = invitedMemberQIDs
        qMessage.gmt = QDateUtil.getCurrentTimeToGMT()
        qMessage.version = currentVersion
        qMessage.qps = qpsArr
        qMessage.stickerInfo = stickerInfo

        // 비즈일경우
        if (!TextUtils.isEmpty(chatInfo.room_no) && chatInfo.room_no.contains("AM")) {

            val tempTokens = chatInfo.room_no.split("AM".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()

            if (tempTokens.size == 2 &&
                    !TextUtils.isEmpty(tempTokens[1]) && tempTokens[1].contains(",")) {

                val adMsgNo = tempTokens[1].split(",".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()[0]
                val sizeCode = tempTokens[1].split(",".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()[1]
                if (!TextUtils.isEmpty(adMsgNo) && !TextUtils.isEmpty(sizeCode)) {
                    qMessage.admsgNo = adMsgNo
                    qMessage.siteCD = sizeCode
                }
            }
        }

        // secretcon_info and contents_msg must be valid JSON when non-empty, because the Gson
        // parser throws on malformed text and nothing here catches it.
        val secretInfo = messageInfo.secretcon_info
        if (!TextUtils.isEmpty(secretInfo)) {
            qMessage.secretconInfo = JsonParser().parse(secretInfo)
        }

        val contentsInfo = messageInfo.contents_msg
        if (!TextUtils.isEmpty(contentsInfo)) {
            qMessage.contentsMsg = JsonParser().parse(contentsInfo)
        }

        val htmlInfo = messageInfo.html_msg
        if (!TextUtils.isEmpty(htmlInfo)) {
            // Like video media info, the HTML text is keyed with msg_no rather than the resolved
            // message number.
            qMessage.htmlInfo = Gson().toJsonTree(encryptDES(htmlInfo, messageInfo.msg_no))
        }

        if (messageInfo.isCreateGroupChat)
            qMessage.start_chat = "true"

        if (!TextUtils.isEmpty(messageInfo.sticker_link))
            qMessage.sticker_link = messageInfo.sticker_link

        // Zero means no size is known, so the thumb fields keep their defaults.
        if (messageInfo.media_msg_width != 0)
            qMessage.thumbImageWidth = messageInfo.media_msg_width
        if (messageInfo.media_msg_height != 0)
            qMessage.thumbImageHeight = messageInfo.media_msg_height

        val locale = SharedPreferenceManager.getInstance().locale //메시지 보낼시 채팅방 언어 설정 코드
        val currencyCode = SharedPreferenceManager.getInstance().currencyCode //메시지 보낼시 채팅방 통화 설정 코드

        qMessage.langCd = locale
        qMessage.currencyCode = currencyCode

        // 그룹챗에서만 사용
        if (QUtil.safeEqualYn(chatInfo.createGroupChat)) {
            if (QUtil.safeEqual(qMessage.senderQID, chatInfo.ownerQid)) // 본인이 채팅방 소유자 일때
                qMessage.ownerQid = chatInfo.ownerQid
            if (QUtil.safeEqualYn(chatInfo.room_name_change_yn)) // 채팅방 이름 변경 가능 일때
                qMessage.roomName = chatInfo.room_name
            else
                qMessage.roomName = ""
        }

        return qMessage
    }

    /**
     * Builds a read receipt for msgNoList. A fresh UUID is both messageNo and the key, so
     * decryptDES(mainMessage, messageNo) restores "read". No dataType is set, and the room's
     * member list is not used.
     */
    fun getAckMessageJSON(chatInfo: RoomInfo, msgNoList: Array<String>, currentVersion: String?, userQid: String, forwardQid: String?): QAckMessage {

        val messageType = QMessageType.CHAT_ACK.toString()
        val roomNumber = chatInfo.room_no
        val messageId = UUID.randomUUID().toString()
        val msgMain = encryptDES(QMainMessageType.ACK.toString(), messageId)

        val qMessage = QAckMessage()
        qMessage.messageType = messageType
        qMessage.roomNumber = roomNumber
        qMessage.senderQID = userQid
        qMessage.forwardQid = forwardQid
        qMessage.messageNo = messageId
        qMessage.mainMessage = msgMain
        qMessage.refMessageNo = msgNoList
        qMessage.version = currentVersion
        return qMessage
    }

    /**
     * Builds a whiteboard message. Unlike getMessageJSON, members are not filtered by numeric QID,
     * and a null member list throws at the !!. The message number falls back to the whiteboard's
     * objectNo when msgNo is empty.
     */
    fun getWhiteBoardMessageJSON(context: Context, chatInfo: RoomInfo, whiteBoardDbInfo: WhiteBoardDbInfo, type: WhiteBoardInfo.WhiteBoardType, currentVersion: String): QMessage {
        var qMessage = QMessage()
        val tmpInviteMemberQIDs = chatInfo.chatMembers
        val invitedMembersInfo = getInviteMembersInfo(chatInfo.chatMembers)!!
        var invitedMemberQIDs = invitedMembersInfo[0]
        val invitedMemberNames = invitedMembersInfo[1]
        var qpsArr = invitedMembersInfo[0]

        val messageType = getMessageType(chatInfo)
        // 그룹챗 요청일경우
        if (chatInfo.createGroupChat != null) {
            when (chatInfo.createGroupChat) {
                "Y" -> qMessage.roomNumber = chatInfo.room_no
                "N" -> {
                    invitedMemberQIDs = arrayOf(invitedMemberQIDs[0])
                    if (!TextUtils.isEmpty(chatInfo.refRoomNo))
                        qMessage.roomNumber = chatInfo.refRoomNo
                    else
                        qMessage.roomNumber = chatInfo.room_no
                }
            }
        }

        qMessage.senderQID = DeviceInfo.getUserQid()
        qMessage.messageType = messageType
        // "0" is the code of QMessageDataType.TEXT.
        qMessage.dataType = "0"

        if (TextUtils.isEmpty(whiteBoardDbInfo.msgNo))
            qMessage.messageNo = whiteBoardDbInfo.objectNo
        else
            qMessage.messageNo = whiteBoardDbInfo.msgNo

        try {
            qMessage.mainMessage = encryptDES(MultilangUtil.getMultiLang(R.string.white_board), qMessage.messageNo)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Thumb actions report a fixed thumbnail 360 wide by 640 high.
        if (type === WhiteBoardInfo.WhiteBoardType.THUMB_ACTION) {
            qMessage.thumbImageHeight = 640
            qMessage.thumbImageWidth = 360
        }
        qMessage.invitedMemberNames = invitedMemberNames
        qMessage.invitedMemberQIDs = invitedMemberQIDs
        qMessage.gmt = QDateUtil.getCurrentTimeToGMT()
        qMessage.version = currentVersion
        qMessage.qps = qpsArr

        // The body comes from WhiteBoardDecoder and must parse as JSON, or the parser throws here.
        qMessage.whiteBoardMessage = JsonParser().parse(WhiteBoardDecoder.getWhiteBoardJsonString(whiteBoardDbInfo, type))

        return qMessage
    }

    /**
     * Returns four parallel arrays, each sized to the input: QIDs, names, qpost IDs and app types.
     * Slot 0 is always the local user; other members fill slots from 1 in input order, and unused
     * trailing slots stay "". It returns null only for null input, and an empty array fails at the
     * slot-0 writes. For example, members [B, self, C] give QIDs [self, B, C].
     */
    private fun getInviteMembersInfo(arrChatInfo: Array<ChatMemberInfo>?): ArrayList<Array<String>>? {
        val selfQID = Veldaren.getInstance().myInfo?.getqIDNoneDevice() ?: ""
        // The own QID is compared by its first 11 characters; member QIDs are matched against that
        // shortened form.
        val pureMyQid = if (selfQID.length > 11) selfQID.substring(0, 11) else selfQID
        val selfName = Veldaren.getInstance().myInfo?.custNm ?: ""
        val qpostID = Veldaren.getInstance().myInfo?.qpostId ?: ""

        if (arrChatInfo == null) return null
        val arrQid = ArrayList<Array<String>>()
        val qpsArray = Array(arrChatInfo.size) { "" }
        val arrName = Array(arrChatInfo.size) { "" }
        val arrUser = Array(arrChatInfo.size) { "" }
        val arrAppType = Array(arrChatInfo.size) { "" }
        qpsArray[0] = pureMyQid
        arrName[0] = selfName
        arrUser[0] = qpostID
        var position = 1
        for (i in arrChatInfo.indices) {
            // Null QIDs are replaced with "" on the caller's objects, so the change outlives this
            // call.
            if (arrChatInfo[i].qid == null) arrChatInfo[i].qid = ""
            if (arrChatInfo[i].qid != pureMyQid) {
                try {
                    // An empty QID is sent as the fixed placeholder string rather than as "".
                    qpsArray[position] = (if (TextUtils.isEmpty(arrChatInfo[i].qid)) "10000000000" else arrChatInfo[i].qid)
                    arrName[position] = arrChatInfo[i].name
                    arrUser[position] = if (TextUtils.isEmpty(arrChatInfo[i].qpostId)) "" else arrChatInfo[i].qpostId
                    arrAppType[position] = arrChatInfo[i].psAppType
                    position++
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                // The local user's own entry supplies only its app type. It also supplies its
                // qpost ID when myInfo has none.
                arrAppType[0] = arrChatInfo[i].psAppType
                if (TextUtils.isEmpty(qpostID) && !TextUtils.isEmpty(arrChatInfo[i].qpostId)) {
                    arrUser[0] = arrChatInfo[i].qpostId
                }
            }
        }
        arrQid.add(qpsArray)
        arrQid.add(arrName)
        arrQid.add(arrUser)
        arrQid.add(arrAppType)
        return arrQid
    }

    /**
     * EXIT is chosen when mvalue equals "4". Otherwise member_cnt above 2 gives GROUP_MESSAGE and
     * anything else MESSAGE; for example, "3" gives GROUP_MESSAGE, but both codes are "1". A
     * non-numeric member_cnt throws NumberFormatException.
     */
    private fun getMessageType(chatInfo: RoomInfo?): String {
        if (chatInfo != null && chatInfo.mvalue == QMessageType.EXIT.toString())
            return QMessageType.EXIT.toString()

        val anCount: Int
        if (chatInfo != null) {
            anCount = if (!TextUtils.isEmpty(chatInfo.member_cnt)) chatInfo.member_cnt!!.toInt() else 0
            if (anCount > 2)
                return QMessageType.GROUP_MESSAGE.toString()
            else
                return QMessageType.MESSAGE.toString()
        }
        return QMessageType.MESSAGE.toString()
    }

    /**
     * Joins the other members' phone numbers with commas to form the SMS room number. A room with
     * one or no members gives "". The local user, matched by 11-character QID, and empty numbers
     * are skipped, and a repeated raw number is kept once.
     */
    fun getPhoneNumberFormatForSMSmessage(chatGroupInfo: RoomInfo): String {
        val selfQID = Veldaren.getInstance().myInfo?.getqIDNoneDevice() ?: ""

        val formatedSelfQID = if (selfQID.length > 11) selfQID.substring(0, 11) else selfQID

        val chatMemberInfo = chatGroupInfo.chatMembers

        var roomNumber = ""
        val tempMap = HashMap<String, String>()
        if (chatMemberInfo != null && chatMemberInfo.size > 1) {
            for (info in chatMemberInfo) {
                var phoneNumber = info.phoneNumber
                if (!TextUtils.isEmpty(phoneNumber) && info.qid != formatedSelfQID) {
                    if (!tempMap.containsKey(phoneNumber)) {
                        if (roomNumber.isNotEmpty()) {
                            roomNumber += ","
                        }
                        // A number like "(XX) 5551234" loses its parentheses. The part before the
                        // first space goes to StringUtil's country lookup, and the result is
                        // rebuilt as "+<country>-5551234"; text after a second space is dropped.
                        if (phoneNumber.contains(") ")) {
                            phoneNumber = phoneNumber.replace("(", "")
                            phoneNumber = phoneNumber.replace(")", "")
                            var countryNumber = StringUtil.getSearchCountryNumberInfoWihtISO(phoneNumber.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0], "")
                            phoneNumber = "+$countryNumber-" + phoneNumber.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                        }
                        roomNumber += phoneNumber
                        // The dedup key is the raw number before reformatting, so two spellings of
                        // one number both stay.
                        tempMap[info.phoneNumber] = info.qid
                    }
                }
            }
        }

        return roomNumber
    }

    /**
     * Uses the first 8 characters of key as the DES key, and shorter keys are passed unchanged.
     * Empty data or key, or any failure, returns data as given, so callers cannot tell ciphertext
     * from the plain fallback.
     */
    fun encryptDES(data: String?, key: String?): String? {
        if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(key)) {
            try {
                var encKey = key!!
                if (key.length >= 8) {
                    encKey = key.substring(0, 8)
                }
                return CryptDES.encrypt(data, encKey)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return data
    }

    @JvmStatic
    fun decryptDES(data: String?, key: String, msgVersion: String?): String? {
        var resultMessage = data
        if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(msgVersion)) {
            try {
                var encKey = key
                if (key.length >= 8) {
                    encKey = key.substring(0, 8)
                }

                resultMessage = CryptDES.decrypt(data, encKey)
                // Decrypted text "/gmt <value>" becomes a local date string in the "MM/dd a h:mm"
                // pattern. replace removes every "/gmt " occurrence, not only the leading one.
                if (resultMessage.startsWith("/gmt ")) {
                    resultMessage = resultMessage.replace("/gmt ", "")
                    resultMessage = QDateUtil.getMillisecToStringDateLocale(resultMessage, "MM/dd a h:mm")
                }
            } catch (e: Exception) {
                // Failures whose message contains "FAIL_DECRYPT" are silent. The result is then
                // data, or the stripped decrypted text if the failure came during date formatting.
                if (!QUtil.safeContains(e.message, "FAIL_DECRYPT")) {
                    e.printStackTrace()
                }

            }
        }
        return resultMessage
    }

    /**
     * Two-argument variant with no version check and no "/gmt " handling; it uses the same
     * 8-character key rule and the same fallback to data.
     */
    fun decryptDES(data: String?, key: String?): String? {
        if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(key)) {
            try {
                var encKey = key!!
                if (key.length >= 8) {
                    encKey = key.substring(0, 8)
                }
                return CryptDES.decrypt(data, encKey)
            } catch (e: Exception) {
                if (!QUtil.safeContains(e.message, "FAIL_DECRYPT")) {
                    e.printStackTrace()
                }

            }
        }
        return data
    }

    /**
     * Composes the text and title of a Qpay share card in the nation mode of the deal. It changes
     * its inputs as it goes: a non-positive deliveryFee is rewritten to "0", and messageInfo.msg
     * receives the composed text.
     */
    fun getQpayShareData(context: Context, qpayMessage: QpayNegoInfo, messageInfo: MessageInfo): ContentsMsgInfo {
        val contentsInfo = ContentsMsgInfo()
        contentsInfo.setIsWriteSendDB(true)

        contentsInfo.img_url = qpayMessage.gdImgUrl
        contentsInfo.open_page_type = "veldaren,1"

        contentsInfo.contents_url = qpayMessage.msgType

        var mode = qpayMessage.svcNationCd
        // Order type "G" forces "US" as the mode for every label and price below.
        if (QUtil.safeEqual(qpayMessage.orderType, "G")) mode = "US"

        val buf = StringBuilder()
        var mainMessageTitle = ""
        if (QpayNegoInfo.TYPE.NEGO.`is`(qpayMessage.msgType)) {
            buf.append(MultilangUtil.getQpayMultiLang(mode, "qpay_message_default_title"))
            buf.append("\n\n")
        } else if (QpayNegoInfo.TYPE.PAY.`is`(qpayMessage.msgType)) {
            buf.append(MultilangUtil.getQpayMultiLang(mode, "qpay_message_default_title2"))
            buf.append("\n\n")
        }

        if (!TextUtils.isEmpty(qpayMessage.gdNm))
            buf.append(qpayMessage.gdNm)

        if (!TextUtils.isEmpty(qpayMessage.gdDetail)) {
            buf.append("\n\n")
            buf.append(qpayMessage.gdDetail)
        }

        if (!TextUtils.isEmpty(qpayMessage.comment)) {
            buf.append("\n\n")
            buf.append(qpayMessage.comment)
        }

        if (!TextUtils.isEmpty(qpayMessage.deliveryText)) {
            buf.append("\n\n")
            buf.append(MultilangUtil.getQpayMultiLang(mode, "request_payment_delivery_method"))
            buf.append(" ")
            buf.append(qpayMessage.deliveryText)
        }

        // For example, orgPrice "100" with deliveryFee "5" gives 105.0, and the formatted fee is
        // appended in parentheses after the delivery text. A non-empty deliveryFee requires a
        // non-null orgPrice, and non-numeric values throw NumberFormatException.
        var totalPrice = 0.0
        if (!TextUtils.isEmpty(qpayMessage.deliveryFee)) {
            if (qpayMessage.deliveryFee!!.toDouble() > 0) {
                totalPrice = qpayMessage.orgPrice!!.toDouble() + qpayMessage.deliveryFee!!.toDouble()
                buf.append("(")
                buf.append(FirebaseRemoteManager.getCurrencyPrice(qpayMessage.deliveryFee!!.toDouble()))
                buf.append(")")

            } else {
                qpayMessage.deliveryFee = "0"
                totalPrice = qpayMessage.orgPrice!!.toDouble()
            }
        } else {
            if (!TextUtils.isEmpty(qpayMessage.orgPrice)) {
                totalPrice = qpayMessage.orgPrice!!.toDouble()
            }
        }

        // NEGO adds the total and the bargain price, and PAY only the final deal price. Any other
        // type gets no price lines, though totalPrice is still computed.
        if (QpayNegoInfo.TYPE.NEGO.`is`(qpayMessage.msgType)) {
            if (!TextUtils.isEmpty(qpayMessage.orgPrice)) {
                buf.append("\n\n")
                buf.append(MultilangUtil.getQpayMultiLang(mode, "qpay_message_total_price"))
                buf.append(" ")
                buf.append(FirebaseRemoteManager.getCurrencyPrice(totalPrice, mode))
            }

            if (!TextUtils.isEmpty(qpayMessage.dealPrice)) {
                buf.append("\n\n")
                buf.append(MultilangUtil.getQpayMultiLang(mode, "qpay_message_bargain_price"))
                buf.append(" ")
                buf.append(FirebaseRemoteManager.getCurrencyPrice(qpayMessage.dealPrice!!.toDouble(), mode))
            }

        } else if (QpayNegoInfo.TYPE.PAY.`is`(qpayMessage.msgType)) {
            if (!TextUtils.isEmpty(qpayMessage.dealPrice)) {
                buf.append("\n\n")
                buf.append(MultilangUtil.getQpayMultiLang(mode, "qpay_message_final_price"))
                buf.append(" ")
                buf.append(FirebaseRemoteManager.getCurrencyPrice(qpayMessage.dealPrice!!.toDouble(), mode))
            }
        }

        contentsInfo.contents = buf.toString()

        // The composed text also overwrites the caller's messageInfo.msg.
        if (!TextUtils.isEmpty(contentsInfo.contents)) {
            messageInfo.msg = contentsInfo.contents
        }

        // NEGO and SELF take localized titles and PAY a fixed label; any other type leaves the
        // title empty.
        if (QpayNegoInfo.TYPE.NEGO.`is`(qpayMessage.msgType)) {
            mainMessageTitle = MultilangUtil.getQpayMultiLang(mode, "qpay_message_accept_margain_price")
        } else if (QpayNegoInfo.TYPE.PAY.`is`(qpayMessage.msgType)) {
            mainMessageTitle = "Pay@Qoo10"
        } else if (QpayNegoInfo.TYPE.SELF.`is`(qpayMessage.msgType)) {
            mainMessageTitle = MultilangUtil.getMultiLang(R.string.contents_lean_product)
        }
        contentsInfo.contents_title = mainMessageTitle
        return contentsInfo
    }
}
