package net.sytador.qpost.viewmodel

import android.content.Context
import android.text.TextUtils
import java.util.Arrays
import java.util.Collections
import net.sytador.qms.listener.SendMessageCallBack
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.data.NonDataInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.database.table.FriendTable
import net.sytador.qpost.database.table.MessageTable
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.message.data.ChatMemberInfo
import net.sytador.qpost.message.data.InviteMessage
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.chatroom.RoomBuilder
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.data.qms.QMessage
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil

class ChatModel : ListModel<MessageInfo>() {

    companion object {

        private fun makeInviteMessage(chatGroupInfo: RoomInfo, arrPartyMemInfo: Array<ChatMemberInfo>?, chatModel: ChatModel?) {
            var sendUserQid: String? = null
            var sendUserName: String? = null
            if (DeviceInfo.isLogin()) {
                sendUserQid = DeviceInfo.getUserQid()
                if (Veldaren.getInstance().getMyInfo() != null) {
                    sendUserName = Veldaren.getInstance().getMyInfo()!!.custNm
                }
            }
            var invitedNames = ""
            if (arrPartyMemInfo != null && arrPartyMemInfo.isNotEmpty()) {
                for (item in arrPartyMemInfo) {
                    // The current user is skipped, so the text names only the invitees, joined by
                    // ", ".
                    if (QUtil.safeEqual(sendUserQid, item.qid))
                        continue

                    if (invitedNames.isNotEmpty())
                        invitedNames += ", "
                    invitedNames += item.name
                }
            }

            try {
                // When not logged in, or when my info is null, the !! throws. The catch below
                // swallows it, so no message is stored or shown.
                val msgInfo = InviteMessage(chatGroupInfo.getRoom_no(), sendUserName!!, sendUserQid!!,
                        String.format(MultilangUtil.getMultiLang(R.string.invite_a_to_b), sendUserName, invitedNames))
                // The row is inserted first so msg_seq is known before the item reaches the list.
                val msgSeq = MessageTable.insertChatMessageInfo(msgInfo)
                msgInfo.msg_seq = msgSeq

                chatModel?.addItem(msgInfo)
                // itemCount - 1 is the index of the item that addItem just appended.
                chatModel?.notifyItemInserted(chatModel.itemCount - 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Builds a room key from every member's qid, including the current user's, sorted
         * ascending and joined with ",". For members "c1", "a2", "b3" the key is "a2,b3,c1". A
         * null array gives "". Because the order is fixed, the same member set always yields the
         * same key.
         */
        fun getGroupChatKeyWithMe(chatMemInfo: Array<ChatMemberInfo>?): String {
            var result = ""
            if (chatMemInfo != null) {
                val arrayList = ArrayList<ChatMemberInfo>()
                for (item in chatMemInfo) {
                    arrayList.add(item)
                }
                // QId 순으로 정렬한다.
                val c1 = object : Comparator<ChatMemberInfo> {
                    override fun compare(o1: ChatMemberInfo, o2: ChatMemberInfo): Int {
                        // String.compareTo is a plain lexicographic comparison, so "10" sorts
                        // before "9". Keys only match when built with this same comparison.
                        return o1.qid.compareTo(o2.qid)
                    }
                }
                Collections.sort(arrayList, c1)

                for (item in arrayList) {
                    if (!TextUtils.isEmpty(result)) {
                        result += ","
                    }
                    result += item.qid
                }
            }
            return result
        }

        fun getGroupChatKey(qids: Array<String>): String {
            val USERQID = DeviceInfo.getUserQid()
            // Assumes exactly one entry in qids equals the current user's qid. If none match, the
            // last slot stays null and sorts first, so the key gets "null" appended. If two match,
            // fewer slots are filled. If qids holds more than one non-user qid beyond size - 1,
            // the write overflows and throws.
            val temp: Array<String?> = arrayOfNulls(qids.size - 1)
            var count = 0
            for (q in qids) {
                if (QUtil.safeEqual(q, USERQID)) continue
                temp[count++] = q
            }
            Arrays.sort(temp)
            var result = ""
            for (m in temp) {
                if (result.isNotEmpty()) {
                    result += ","
                }
                result += m
            }
            return result
        }

        fun blockUser(response: NonDataInfo, qid: String, block: Boolean, roomNo: String) {
            // Data existence only reflects whether the friend row exists. The room's block flag is
            // updated either way.
            val friend = FriendTable.getPersonInfoByQid(qid)
            if (friend != null) {
                friend.setIsBlock(block)
                FriendTable.blockPersonInfoByQid(friend, friend.isBlock)
                SharedPreferenceManager.getInstance().removeNewFriendAddrSeq(friend.addrSeqNo)
                response.isDataExist = true
            } else {
                response.isDataExist = false
            }

            var roomInfo : RoomInfo? = null
            // A non-empty roomNo targets that group room. Otherwise the single room found by qid
            // is used.
            if (!TextUtils.isEmpty(roomNo)) {
                // Group
                roomInfo = ChattingTable.getChatGroupInfo(roomNo)
            } else {
                // Single
                roomInfo = ChattingTable.getChatSingleRoomByQidIndex(qid)
            }

            if (roomInfo != null) {
                val block_yn = if (block) "Y" else "N"
                roomInfo.setBlock_yn(block_yn)
                ChattingTable.updateChatBlockYn(roomInfo.getRoom_no(), block_yn)
            }

        }

        fun createChatGroupInfo(chatGroupInfo: RoomInfo): RoomInfo {
            val arrPartyMemInfo = chatGroupInfo.getChatMembers()

            chatGroupInfo.setUser_seq(DeviceInfo.getUserSeqKey())
            if (TextUtils.isEmpty(chatGroupInfo.getRoom_no())) {
                // An empty room number is replaced with the room's default before anything is
                // stored, so later lookups by room number have a value.
                chatGroupInfo.setRoom_no(chatGroupInfo.getDefaultRoomNo())
            }

            // Index 1 is treated as the other party in a one-to-one room, with index 0 taken to be
            // the current user. This matches how startChatting(context, qid, name) places "me"
            // first.
            if (arrPartyMemInfo!!.size > 2) {
                chatGroupInfo.setCreateGroupChat("Y")
            } else if (arrPartyMemInfo.size == 2) {
                chatGroupInfo.setCreateGroupChat("N")

                val friendInfo = Contacts.getInstance().findPersonByQidWithSA(arrPartyMemInfo[1].qid)
                if (friendInfo != null) {
                    arrPartyMemInfo[1].profileImgUrl = friendInfo.profile_img_url
                    arrPartyMemInfo[1].profileOrgImgUrl = friendInfo.profile_img_path
                }
                // GP 채팅방인 경우
                if (isGPchat(arrPartyMemInfo) && !RoomInfo.Type.MULTI.`is`(chatGroupInfo.getChatCaseValue())) {
                    chatGroupInfo.setChatCaseValue(RoomInfo.Type.GP.getVal())
                    chatGroupInfo.setSingleSenderPid(arrPartyMemInfo[1].qpostId)
                }
                chatGroupInfo.setSingleSenderQid(arrPartyMemInfo[1].qid)
            }
            // Members are serialized and the key is set only after the index 1 profile URLs are
            // filled in, so both carry the updated member data.
            chatGroupInfo.setParty_member(ChatMemberInfo().toJson(arrPartyMemInfo))
            chatGroupInfo.setMemberQids(getGroupChatKeyWithMe(arrPartyMemInfo))

            // Runs last so a GP case set above is not overwritten. Any room still untyped falls
            // back to PRIMARY.
            if (TextUtils.isEmpty(chatGroupInfo.getChatCaseValue())) {
                chatGroupInfo.setChatCaseValue(RoomInfo.Type.PRIMARY.getVal())
            }
            return chatGroupInfo
        }

        // 두 멤버 모두 qpost ID가 없으면 GP 채팅
        fun isGPchat(arrayParty: Array<ChatMemberInfo>?): Boolean {
            if (null != arrayParty && 2 == arrayParty.size) {
                for (item in arrayParty) {
                    if (!TextUtils.isEmpty(item.qpostId)) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        fun isGPchat(chatMessageInfo: QMessage): Boolean {
            val arrayParty = chatMessageInfo.inviteMemberQpostIDs
            var allHaveQpostId = false
            if (null != arrayParty && 2 == arrayParty.size) {
                allHaveQpostId = true
                for (item in arrayParty) {
                    if (TextUtils.isEmpty(item)) {
                        allHaveQpostId = false
                        break
                    }
                }
            }

            // A received message ("r") with dType "1" counts as GP whatever the member IDs are.
            // Otherwise it is GP only when there are exactly two qpost IDs and both are non-empty.
            // This is the opposite of the array overload, which needs both empty.
            return if (QUtil.safeEqual(chatMessageInfo.direction, "r") && QUtil.safeEqual(chatMessageInfo.dType, "1")) true else allHaveQpostId
        }

        @JvmStatic
        fun showExistGroupInviteChattingDialog(context: Context, newChatInfo: RoomInfo,
                                               existChatGroupInfo: RoomInfo, beforeChatGroupInfo: RoomInfo
                                               , sendMessageCallBack: SendMessageCallBack) {

            RoomBuilder.Builder()
                    .RoomInfo(existChatGroupInfo)
                    .startChatting(context)
        }


        @JvmStatic
        fun startChatting(context: Context, chatGroupInfo: RoomInfo?, sendMessage: MessageInfo?, isForceCreateNewChatting: Boolean, checkedTabNumber: String?) {
            if (null == chatGroupInfo)
                return

            // Fewer than two members cannot form a room, so the call returns without opening
            // anything.
            if (null == chatGroupInfo.getChatMembers() || chatGroupInfo.getChatMembers()!!.size <= 1)
                return

            if (QUtil.safeEqualYn(chatGroupInfo.getCreateGroupChat())) {
                startGroupChattingOrSingleInviteChatting(context, chatGroupInfo, sendMessage, isForceCreateNewChatting, true, checkedTabNumber)
            } else {
                startSingleChatting(context, chatGroupInfo, sendMessage)
            }
        }

        @JvmStatic
        fun startChatting(context: Context, friendInfo: FriendInfo) {
            startChatting(context, makeRoomMemberInfo(friendInfo, null), null, false, null)
        }

        @JvmStatic
        fun startChatting(context: Context, friendInfo: FriendInfo, sendMessage: MessageInfo?) {
            startChatting(context, makeRoomMemberInfo(friendInfo, null), sendMessage, false, null)
        }

        @JvmStatic
        fun startChatting(context: Context, friendInfoList: ArrayList<FriendInfo>) {
            startChatting(context, makeRoomMemberInfo(friendInfoList, null), null, false, null)
        }

        @JvmStatic
        fun startChatting(context: Context, friendInfoList: ArrayList<FriendInfo>, sendMessage: MessageInfo?) {
            startChatting(context, makeRoomMemberInfo(friendInfoList, null), sendMessage, false, null)
        }

        @JvmStatic
        fun startChatting(context: Context, roomInfo: RoomInfo) {
            startChatting(context, roomInfo, null, false, null)
        }

        @JvmStatic
        fun startChatting(context: Context, chatMembers: Array<ChatMemberInfo>) {
            startChatting(context, makeRoomMemberInfo(chatMembers, null), null, false, null)
        }

        @JvmStatic
        fun startChatting(context: Context, qid: String, name: String) {
            var me : ChatMemberInfo = ChatMemberInfo(Veldaren.getInstance().getMyInfo())
            var arrChatPartySimpleInfo: Array<ChatMemberInfo> = arrayOf<ChatMemberInfo>(me, me)
            // Both slots get the target member, then slot 0 is reset to the current user. The
            // result is [me, target], the order the single-chat path expects.
            for(index in 0..1) {
                ChatMemberInfo.Builder(qid, name).build()
                var member = ChatMemberInfo.Builder(qid, name).build()
                arrChatPartySimpleInfo[index] = member
            }
            arrChatPartySimpleInfo[0] = me
            startChatting(context, arrChatPartySimpleInfo)
        }

        //Multi-Message Send
        @JvmStatic
        fun multiMessage(context: Context, chatGroupInfo: RoomInfo?, message: MessageInfo?) {
            if (null == chatGroupInfo)
                return

            if (null == chatGroupInfo.getChatMembers() || chatGroupInfo.getChatMembers()!!.size <= 1)
                return

            if (QUtil.safeEqualYn(chatGroupInfo.getCreateGroupChat())) {
                val groupChatKey = getGroupChatKeyWithMe(chatGroupInfo.getChatMembers())
                if (!TextUtils.isEmpty(groupChatKey)) {
                    // Multi-send rooms are looked up under the MULTI type, so they stay separate
                    // from a PRIMARY room with the same member set.
                    var chatInfo: RoomInfo? = ChattingTable.getGroupChatByGroupChatKey(groupChatKey, RoomInfo.Type.MULTI.getVal())
                    if (chatInfo == null) {
                        chatInfo = createChatGroupInfo(chatGroupInfo)
                    }
                    RoomBuilder.Builder()
                            .RoomInfo(chatInfo)
                            .MessageInfo(message)
                            .startChatting(context)
                }
            } else {
                startSingleChatting(context, chatGroupInfo, message)
            }

        }

        fun startGroupChattingOrSingleInviteChatting(context: Context, chatGroupInfo: RoomInfo, sendMessage: MessageInfo?,
                                                     isForceCreateNewChatting: Boolean, isStartChatting: Boolean, checkedTabNumber: String?) {

            val groupChatKey = getGroupChatKeyWithMe(chatGroupInfo.getChatMembers())

            if (QUtil.isSafeEmptyCheck(checkedTabNumber))
                chatGroupInfo.setCheckedTabNumber(checkedTabNumber)

            // An empty key means no members, so nothing is opened.
            if (!TextUtils.isEmpty(groupChatKey)) {
                val existChatGroupInfo =
                        ChattingTable.getGroupChatByGroupChatKey(groupChatKey, RoomInfo.Type.PRIMARY.getVal())

                // isForceCreateNewChatting skips reuse of a matching PRIMARY room and always
                // builds a new one. Both isStartChatting branches currently open the existing room
                // the same way.
                if (existChatGroupInfo != null && !isForceCreateNewChatting) {
                    if (isStartChatting) {
                        RoomBuilder.Builder()
                            .RoomInfo(existChatGroupInfo)
                            .MessageInfo(sendMessage)
                            .startChatting(context)
                    } else {
                        RoomBuilder.Builder()
                            .RoomInfo(existChatGroupInfo)
                            .MessageInfo(sendMessage)
                            .startChatting(context)
                    }
                } else {
                    val chatInfo = createChatGroupInfo(chatGroupInfo)
                    RoomBuilder.Builder()
                        .RoomInfo(chatInfo)
                        .MessageInfo(sendMessage)
                        .startChatting(context)
                }
            }
        }

        private fun startSingleChatting(context: Context, chatGroupInfo: RoomInfo, sendMessage: MessageInfo?) {
            // Reads index 1 as the other party. With an empty or null qid there, nothing is opened
            // and the call returns silently.
            if (chatGroupInfo.getChatMembers()!![1] != null && !TextUtils.isEmpty(chatGroupInfo.getChatMembers()!![1].qid)) {

                var existChatGroupInfo: RoomInfo? = null
                // 특정 Qid 상대이거나 문의 채팅이면 기존 방을 조회하지 않는다
                if (!QUtil.safeEqual(chatGroupInfo.getChatMembers()!![1].qid, "15525470491") && !chatGroupInfo.isInquiry()) {
                    existChatGroupInfo = ChattingTable.getChatSingleRoomByQidIndex(chatGroupInfo.getChatMembers()!![1].qid)
                }

                val chatInfo = existChatGroupInfo ?: createChatGroupInfo(chatGroupInfo)

                RoomBuilder.Builder()
                    .RoomInfo(chatInfo)
                    .MessageInfo(sendMessage)
                    .startChatting(context)
            }
        }

        fun sendInviteMessageToQMS(context: Context, chatModel: ChatModel, newChatInfo: RoomInfo, beforeChatGroupInfo: RoomInfo?) {
            // A previous room with no room number has never been stored, so it is created and
            // opened locally without sending an invite.
            if (beforeChatGroupInfo != null && TextUtils.isEmpty(beforeChatGroupInfo.getRoom_no())) {

                val chatInfo = createChatGroupInfo(beforeChatGroupInfo)
                RoomBuilder.Builder()
                        .RoomInfo(chatInfo)
                        .startChatting(context)
            } else {
                val qMessageManager = Veldaren.getInstance().getMessageManager()
                val arrPartyMemInfo = newChatInfo.getChatMembers()

                // The progress indicator is shown before the invite is sent. Hiding it is left to
                // whoever handles the chatModel passed to sendInviteMessage.
                chatModel.showProgress(MultilangUtil.getMultiLang(R.string.requesting))
                qMessageManager.sendInviteMessage(beforeChatGroupInfo, arrPartyMemInfo, context, chatModel)
            }
        }

        // 초대한 유저 Qid 목록을 리턴한다.
        fun getInvitedQids(arrBeforeChatPartySimpleInfo: Array<ChatMemberInfo>?, arrAfterChatPartySimpleInfo: Array<ChatMemberInfo>): Array<String>? {
            val arrInvitedQids = ArrayList<String>()

            for (after in arrAfterChatPartySimpleInfo) {
                var hasMatchedQpostId = false

                if (arrBeforeChatPartySimpleInfo != null) {
                    for (before in arrBeforeChatPartySimpleInfo) {
                        if (QUtil.safeEqual(before.qid, after.qid)) {
                            hasMatchedQpostId = true
                            break
                        }
                    }
                }

                if (!hasMatchedQpostId) {
                    arrInvitedQids.add(after.qid)
                }
            }

            var result: Array<String>? = null
            if (arrInvitedQids.size > 0) {
                result = arrInvitedQids.toTypedArray()
            }
            return result
        }

        // 해당 방의 채팅유저의 이름들을 , 구분해서 리턴한다.
        fun getRoomName(arrChatPartySimpleInfo: Array<ChatMemberInfo>?): String {
            var roomName = ""
            val USERQID = DeviceInfo.getUserQid()
            val contacts = Contacts.getInstance()

            if (arrChatPartySimpleInfo != null && arrChatPartySimpleInfo.isNotEmpty()) {
                for (i in arrChatPartySimpleInfo.indices) {
                    val qid = arrChatPartySimpleInfo[i].qid
                    if (QUtil.safeEqual(qid, USERQID)) {
                        continue
                    }

                    try {
                        var personInfo: FriendInfo? = null
                        // Only qids longer than 11 characters are looked up, by their first 11
                        // characters. Shorter qids always use the member's own name.
                        if (qid.length > 11) {
                            val pqid = qid.substring(0, 11)
                            // 주소록과 동일한 Qid의 name을 조회한다.
                            personInfo = contacts.findPersonByQidWithSA(pqid)
                        }

                        if (personInfo != null && !TextUtils.isEmpty(personInfo.name)) {
                            // A contact name found in the address book takes priority over the
                            // member's own name.
                            roomName += personInfo.name + ","
                        } else {
                            roomName += arrChatPartySimpleInfo[i].name + ","
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
            // Drops the trailing "," added after each name. For "A,B," the result is "A,B".
            if (roomName.isNotEmpty()) {
                roomName = roomName.substring(0, roomName.length - 1)
            }
            return roomName
        }


    }


}
