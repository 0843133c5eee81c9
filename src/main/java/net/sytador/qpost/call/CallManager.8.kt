package net.sytador.qpost.call

import android.text.TextUtils
import android.util.Log
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.UUID
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.call.`as`.OnQASResponseListener
import net.sytador.qpost.call.`as`.OnQCallPushListener
import net.sytador.qpost.call.data.QGroupCallMemberInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.database.table.MessageTable
import net.sytador.qpost.message.data.ChatMemberInfo
import net.sytador.qpost.message.data.InviteMessage
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.NumberUtils
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.viewmodel.ChatModel
import net.gotev.sipservice.BroadcastEventReceiver

class CallManager : BroadcastEventReceiver(), OnQASResponseListener, OnQCallPushListener {

    enum class TYPE(private val typeStr : String){
        VELDAREN("Live10"),
        PHONE("Phone"),
        QTALKPHONE("VeldarenPhone"),
        WALKIE_TALKIE("Walkie-Talkie"),
        GROUPTALK("Grouptalk");

        fun getTypeStr() = typeStr
    }

    private var myInfo: QGroupCallMemberInfo? = null ///내 정보
    private var qCallMemberkey: String? = null      ///선택된 친구 정보의 Q_id
    private var currentType: TYPE? = null       ///콜기능 표시

    private var memberList: ArrayList<QGroupCallMemberInfo>? = null

    private lateinit var inviteVeldarenFriend: ArrayList<FriendInfo>    //채팅방에 초대할 친구 현 시점 veldaren 가입 친구
    private lateinit var inviteNonVeldarenFriend: ArrayList<FriendInfo>    //채팅방에 초대할 친구 현 시점 anonymous 친구
    private var memberQidList = ArrayList<String>() //콜에 참여한 멤버의 qid

    private var chatRoomInfo: RoomInfo? = null

    fun setInviteNonVeldarenFriend(inviteNonVeldarenFriend: ArrayList<FriendInfo>) {
        this.inviteNonVeldarenFriend = inviteNonVeldarenFriend
    }

    //방에 들어왔을때 멤버 추가 할 경우 확인
    fun checkChatRoomAddedMember(personList: ArrayList<FriendInfo>, beforeMemberList: ArrayList<QGroupCallMemberInfo>?): RoomInfo? {

        val currentRoom = checkRoomInfoMemberList()

        // Only when the current member list matches no room, but the members before this addition
        // did, is that earlier room extended in place instead of a new room being created.
        if (currentRoom == null && beforeMemberList != null && beforeMemberList.size > 0) {
            var existRoom = checkRoomInfoMember(beforeMemberList)

            if (existRoom != null) {
                inviteVeldarenFriend = ArrayList()
                inviteNonVeldarenFriend = ArrayList()
                var addr: FriendInfo
                for (i in personList.indices) {
                    addr = personList[i]
                    // A numeric q_id marks a veldaren member, anything else is treated as a
                    // non-member; the two groups are invited in different ways below.
                    if (NumberUtils.isNumeric(addr.q_id)) {//qtalk가입자인 경우
                        inviteVeldarenFriend.add(addr)
                    } else {                                    //veldaren 미가입자인 경우
                        inviteNonVeldarenFriend.add(addr)
                    }
                }

                //find non-veldarenMember except me
                if (inviteNonVeldarenFriend.size > 0) {
                    var members = ""
                    val myQid = DeviceInfo.getUserQid()
                    for (memberInfo in inviteNonVeldarenFriend) {
                        if (QUtil.safeEqual(myQid, memberInfo.q_id))
                            continue

                        if (!TextUtils.isEmpty(members))
                            members += ", "

                        if (TextUtils.isEmpty(memberInfo.name)) {
                            try {
                                // The last four digits are masked with "XXXX" and dashes turn into
                                // spaces, e.g. "010-1234-5678" becomes "010 1234 XXXX". Numbers
                                // shorter than four chars throw and are shown unmasked.
                                members += (memberInfo.number.substring(0, memberInfo.number.length - 4) + "XXXX").replace("-", " ")
                            } catch ( e : Exception) {
                                members += memberInfo.number
                            }
                        } else {
                            members += memberInfo.name
                        }
                    }
                    //qtalk미가입자 초대 원 chatlog msg
                    sendInviteMsgForNonVeldarenMember(existRoom!!, members)


                    val oldMembers = existRoom.chatMembers
                    // Old members keep their slots at the front; the invited non-members take the
                    // slots after them, so totalSize equals the old count plus the invite count.
                    val totalSize = existRoom.chatMembers!!.size + inviteNonVeldarenFriend.size
                    val newTotalMembers = arrayOfNulls<ChatMemberInfo>(totalSize)
                    for (i in 0 until totalSize) {
                        newTotalMembers[i] = ChatMemberInfo()
                    }
                    for (i in 0 until existRoom.chatMembers!!.size) {
                        newTotalMembers[i] = existRoom.chatMembers!![i]
                    }

                    var i = 0
                    for (memberInfo in inviteNonVeldarenFriend) {
                        // A non-member without a q_id gets a temporary qid built from the phone
                        // number, so it still has a key in the member list and group key.
                        val memberQid = if (TextUtils.isEmpty(memberInfo.q_id))
                            CallManager.getTempQidNoMember(memberInfo.number)
                        else
                            memberInfo.q_id

                        val newMember = ChatMemberInfo.Builder(memberQid, memberInfo.name)
                                .phoneNumber(memberInfo.number)
                                .profileImgUrl(memberInfo.profile_img_url)
                                .profileOrgImgUrl(memberInfo.profile_img_path)
                                .qpostId(memberInfo.qpost_id)
                                .statMemo(memberInfo.state)
                                .build()

                        newTotalMembers[oldMembers!!.size + i++] = newMember as ChatMemberInfo
                    }
                    existRoom.chatMembers = newTotalMembers
                    existRoom.party_member = (ChatMemberInfo().toJson(newTotalMembers))
                    existRoom.member_cnt = ("" + totalSize)
                    existRoom.memberQids = (ChatModel.getGroupChatKeyWithMe(newTotalMembers))

                    ChattingTable.updateChatRoomMemberInfo(existRoom)
                }

                //새로 veldaren 가입자 veldaren point 채팅 msg 보내기
                if (inviteVeldarenFriend.size > 0) {
                    // This array is built from chatMembers after the non-member update above, so
                    // it already contains those non-members as well as the new veldaren members.
                    val totalMembers = arrayOfNulls<ChatMemberInfo>(existRoom.chatMembers!!.size + inviteVeldarenFriend.size)
                    for (i in 0 until existRoom.chatMembers!!.size) {
                        totalMembers[i] = existRoom.chatMembers!![i]
                    }
                    var i = 0
                    for (memberInfo in inviteVeldarenFriend) {
                        totalMembers[existRoom.chatMembers!!.size + i++] = ChatMemberInfo.Builder(memberInfo.q_id, memberInfo.name)
                                .phoneNumber(memberInfo.number)
                                .profileImgUrl(memberInfo.profile_img_url)
                                .profileOrgImgUrl(memberInfo.profile_img_path)
                                .qpostId(memberInfo.qpost_id)
                                .statMemo(memberInfo.state)
                                .build() as ChatMemberInfo
                    }
                    //chat msg
                    Veldaren.getInstance().messageManager.sendInviteMessageOnlyMember(existRoom, totalMembers, null)
                }

                //채팅룸 이름설정
                var roomName = existRoom.room_name
                if (inviteVeldarenFriend.size > 0) {
                    val iterator = inviteVeldarenFriend.iterator()
                    while (iterator.hasNext()) {
                        roomName += ", " +  iterator.next().name
                    }
                }

                if (inviteNonVeldarenFriend.size > 0) {
                    var name = ""
                    for (info in inviteNonVeldarenFriend) {
                        try {
                            // The displayed name is recovered from the temporary qid; if that
                            // fails the friend's plain name is used instead.
                            name = getNumberFromTempQid(info.q_id)
                            // Masking is done only when more than four chars remain, so a short
                            // number is never replaced entirely by "XXXX".
                            if (name.length > 4) {
                                name = (name.substring(0, name.length - 4) + "XXXX").replace("-", " ")
                            }
                            roomName += ", $name"
                        } catch ( e : Exception) {
                            roomName += ", " + info.name
                        }
                    }
                }
                existRoom.room_name = (roomName)
                ChattingTable.updateChatRoomMemberInfo(existRoom)
                Veldaren.getInstance().log.addMapRoomInfo(existRoom)
                chatRoomInfo = existRoom
                return existRoom
            }
        }


        if (currentRoom == null) {                   // 기존에 없을경우 chatModel 의 룸크리에트 쓰면 됨
            val myQid = DeviceInfo.getUserQid()
            val roomInfo: RoomInfo?
            val list = getMemberList()!!

            roomInfo = ChatModel.createRoomNonMove(list, myQid)
            val myQId = DeviceInfo.getUserQid()
            var memNmTextStr = ""
            var invite_qid = ""

            for (qGroupCallMemberInfo in list) {
                // invite_qid ends up as the inviteQid of the last entry in the list, because it is
                // assigned before my own entry is skipped.
                invite_qid = qGroupCallMemberInfo.inviteQid
                if (QUtil.safeEqual(myQId, qGroupCallMemberInfo.qid))
                    continue

                if (!TextUtils.isEmpty(memNmTextStr))
                    memNmTextStr += ", "

                // A numeric qid shows the member name; other qids are treated as temporary,
                // phone-based qids, with the raw phone number as fallback.
                if (NumberUtils.isNumeric(qGroupCallMemberInfo.qid)) {
                    memNmTextStr += qGroupCallMemberInfo.name
                } else {
                    try {
                        var name = getNumberFromTempQid(qGroupCallMemberInfo.qid!!)
                        if (name.length > 4) {
                            name = (name.substring(0, name.length - 4) + "XXXX").replace("-", " ")
                        }
                        memNmTextStr += name
                    } catch ( e: Exception) {
                        memNmTextStr += qGroupCallMemberInfo.phoneNumber
                    }
                }
            }

            var fromNm = Veldaren.getInstance().myInfo?.getCustNm() ?: ""

            val invite_msg = String.format(MultilangUtil.getMultiLang(R.string.invite_a_to_b), fromNm, memNmTextStr)
            val rc = InviteMessage(roomInfo!!.room_no, fromNm, invite_qid, invite_msg) as MessageInfo
            MessageTable.insertChatMessageInfo(rc)

            // The room's stored last message and the in-memory RoomInfo are both set to the invite
            // text, so the list view matches the database without a reload.
            ChattingTable.updateChatRoomLastMsgInfo(roomInfo.room_no, rc.msg, "", "", "", rc.create_dt, null, null)
            roomInfo.last_message = (rc.msg)
            roomInfo.last_message_dt = (rc.create_dt)
            roomInfo.setLastSubMessage("")

            Veldaren.getInstance().log.addMapRoomInfo(roomInfo)
            chatRoomInfo = roomInfo
            return roomInfo
        } else {
            chatRoomInfo = currentRoom
            return currentRoom
        }

    }

    /**
     * send veldaren 미가입자 초대시 메시지 보내는 부분
     */
    private fun sendInviteMsgForNonVeldarenMember(chatRoomInfo: RoomInfo, members: String){
        val invite_qid = DeviceInfo.getUserQid()
        var fromNm = Veldaren.getInstance().myInfo?.getCustNm() ?: ""
        val invite_msg = String.format(MultilangUtil.getMultiLang(R.string.invite_a_to_b), fromNm, members)
        val rc = InviteMessage(chatRoomInfo.room_no, fromNm, invite_qid, invite_msg) as MessageInfo
        MessageTable.insertChatMessageInfo(rc)
    }

    fun setMemberListByPersonInfoList(friendInfoList: ArrayList<FriendInfo>, isAdd: Boolean) : ArrayList<QGroupCallMemberInfo> {
        val prevMemberList = getMemberList()
        val resultMemberList : ArrayList<QGroupCallMemberInfo> = ArrayList()

        var isHasNonJpMember = false
        for (friend in friendInfoList) {
            // With JP as the nation code, non-veldaren friends are left out of the call, and a single
            // toast after the loop covers all of them.
            if (QUtil.safeEqual(DeviceInfo.getNationCode(), "JP") && !friend.isVeldarenMember()) {
                isHasNonJpMember = true
                continue
            }

            val memberInfo = QGroupCallMemberInfo()
            var phoneNumber = friend.number
            var iqphoneNumber = friend.getIQPhoneNumber()

            if(TextUtils.isEmpty(phoneNumber)) {
                phoneNumber = QUtil.getPhoneNumberOrg(friend.addrSeqNo)
            }

            if(TextUtils.isEmpty(iqphoneNumber)) {
                iqphoneNumber = QUtil.getIQPhoneNumberByAddrSeq(friend.addrSeqNo)
            }

            // An explicit groupCallType wins. Otherwise VELDAREN, then QTALKPHONE, then PHONE is
            // chosen, depending on which of q_id, IQ phone and phone is present. If none is
            // present the type is left unset.
            if (friend.groupCallType == null) {
                if (!TextUtils.isEmpty(friend.q_id)) {
                    memberInfo.setGroupCallMemberType(TYPE.VELDAREN)
                } else if (!TextUtils.isEmpty(iqphoneNumber)) {
                    memberInfo.setGroupCallMemberType(TYPE.QTALKPHONE)
                } else if (!TextUtils.isEmpty(phoneNumber)) {
                    memberInfo.setGroupCallMemberType(TYPE.PHONE)
                }
            } else {
                memberInfo.setGroupCallMemberType(friend.groupCallType)
            }

            // A non-numeric q_id is kept as it is. A numeric one prefers the form without the
            // none-device suffix, and falls back to a temporary qid from the phone number.
            if (!NumberUtils.isNumeric(friend.q_id)) {
                memberInfo.setQid(friend.q_id)
            } else if (TextUtils.isEmpty(friend.q_idWithoutNoneDevice)) {
                memberInfo.setQid(getTempQidNoMember(friend.number))
            } else {
                memberInfo.setQid(friend.q_idWithoutNoneDevice)
            }
            memberInfo.setAddrSeq(friend.addrSeqNo)
            memberInfo.setName(friend.name)
            memberInfo.setPhoneNumber(phoneNumber)
            memberInfo.setIqphoneNumber(iqphoneNumber)
            memberInfo.setExsitName(true)
            // A gcID is only assigned when empty, so existing call identity is preserved.
            if (TextUtils.isEmpty(memberInfo.getGcID()))
                memberInfo.setGcID(UUID.randomUUID().toString())
            // Members added to a running call start as CALLING; a fresh list starts as CLOSE.
            if (!isAdd) {
                memberInfo.setState(QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.CLOSE)
            } else {
                memberInfo.setState(QGroupCallMemberInfo.GROUP_CALL_MEMBER_STATUS.CALLING)
            }
            resultMemberList.add(memberInfo)
        }

        if (isHasNonJpMember) {
            ToastUtil.showToastCenter(String.format(MultilangUtil.getMultiLang(R.string.jp_not_used_call_point),
                    MultilangUtil.getMultiLang(R.string.app_name)))
        }
    
        // When adding, the new members are appended to the existing list object itself, but only
        // the new ones are returned.
        if (isAdd && prevMemberList != null) {
            prevMemberList.addAll(resultMemberList)
            setMemberList(prevMemberList)
        } else {
            setMemberList(resultMemberList)
        }
        return resultMemberList
    }

    fun checkRoomInfoMemberList(): RoomInfo? {

        val memberList = getMemberList()

        return checkRoomInfoMember(memberList)
    }

    fun getMemberQidList(): ArrayList<String> {
        return memberQidList
    }

    fun setMemberQidList(memberQidList: ArrayList<String>) {
        this.memberQidList = memberQidList
    }

    fun checkRoomInfoMember(memberList : ArrayList<QGroupCallMemberInfo>?) : RoomInfo? {
        var isRoomInfo: RoomInfo? = null

        //find qid
        if (memberList != null && memberList.size > 0) {

            //1. 맴버 포함해서 또는 친구랑 1대1톡에 qid 추출
            memberQidList = ArrayList<String>()
            // My qid goes in first and is then sorted with the rest; the list is replaced on every
            // call, so getMemberQidList reflects only the most recent lookup.
            memberQidList.add(DeviceInfo.getUserQid()) ///내 qid 먼저 넣기
            for (qGroupCallMemberInfo in memberList) {
                if (!TextUtils.isEmpty(qGroupCallMemberInfo.getQid())) {
                    memberQidList.add(qGroupCallMemberInfo.getQid()!!)
                }
            }

            try {
                //2. 맴버 포함해서 또는 친구랑(1대1톡) 룸찾기
                //qid 알파벳 순서로 sort
                Collections.sort(memberQidList, object : Comparator<String> {
                    override fun compare(q_id: String?, t1: String?): Int {
                        return q_id!!.toLowerCase().compareTo(t1!!.toLowerCase())
                    }

                })
                var key_memberQid = ""
                for (memberQid in memberQidList) {
                    if (!TextUtils.isEmpty(key_memberQid))
                        key_memberQid += ","
                    key_memberQid += memberQid
                }

                var opppsitQid = ""
                // Two entries means me plus one other, so the room is looked up as a one-to-one
                // chat by the other qid rather than by the joined group key. If my own qid also
                // appears in memberList the list grows past two and falls through to the group
                // lookup.
                if (memberQidList.size == 2) {   //1:1 채팅 일경우
                    for (memberQid in memberQidList) {
                        if(!QUtil.safeEqual(memberQid, DeviceInfo.getUserQid()))
                            opppsitQid = memberQid
                    }

                    if (!TextUtils.isEmpty(opppsitQid))
                        isRoomInfo = ChattingTable.getChatSingleRoomByQidIndex(opppsitQid)
                } else {
                    isRoomInfo = ChattingTable.getGroupChatByGroupChatKey(key_memberQid, RoomInfo.Type.PRIMARY.getVal())
                }

                if (isRoomInfo == null) {
                    Log.e("CallManager", "roomInfo == null ")
                } else {
                    Log.e("CallManager", "roomInfo Number == " + isRoomInfo.room_no)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // With no member list, only a VELDAREN call with a selected qid can still match a room,
            // and only a one-to-one one.
            if (currentType == TYPE.VELDAREN && !TextUtils.isEmpty(qCallMemberkey)) { //선택된 사람의 Q_id 만 있는 경우
                isRoomInfo = ChattingTable.getChatSingleRoomByQidIndex(qCallMemberkey)
            }
        }
        return isRoomInfo
    }

    fun parsingGroupPhoneCallNumber(phoneNumber: String?) : String {
        if (TextUtils.isEmpty(phoneNumber))
            return ""

        var resultPhoneNumber: String = phoneNumber!!

        // Only numbers holding both "+" and "-" are rewritten: the digits before the first "-"
        // lose the "+", one leading zero is dropped from the part after it, a "0" is prefixed, and
        // anything after a second "-" is discarded. Example: "+82-010-1234" gives "0" + "82" +
        // "10" = "08210". A number like "+82-" with nothing after the dash makes splitNumber[1]
        // empty, and indexing its first char throws.
        if (phoneNumber.contains("+") && phoneNumber.contains("-")) {
            val splitNumber = phoneNumber.split("-")
            val afterString: String
            if (splitNumber[1][0] == '0') {
                afterString = splitNumber[1].substring(1, splitNumber[1].length)
            } else {
                afterString = splitNumber[1]
            }
            resultPhoneNumber = "0" + splitNumber[0].replace("+", "") + afterString
        }
        return resultPhoneNumber
    }
}
