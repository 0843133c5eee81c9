package net.sytador.qpost.viewmodel

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import net.sytador.qms.listener.SendMessageCallBack
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.data.MainDataModel
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.Live10DB
import net.sytador.qpost.database.data.ChatMessage
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.database.table.MessageTable
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.ReplyInfo
import net.sytador.qpost.message.data.chatroom.RoomBuilder
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.NumberUtils
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil

class ChatModel : ListModel<MessageInfo>() {

    var isCheckCreateRoom: Boolean = false

    private var isNextSelectAble = false

    var isNotify: Boolean = false

    private val chatMessageModel = ChatMessageModel()

    private val _goLastMsgVisible = MutableLiveData<Boolean>()

    private var roomInfo = RoomInfo()

    private var myQid: String? = null

    private val sendMessageCallBack: SendMessageCallBack

    // 쿠키바에 표시된 메시지를 삭제한다.
    fun deleteMessage() {
        val info = cookieBarData() as MessageInfo
        MessageTable.deleteChatMessageByMsgSeq(info, true)
        removeChatMessage(info)
        cookieBar(null)
    }

    /**
     * 현재 채팅방 정보로 전송할 메시지 만들기
     */
    val messageInfoToRoomInfo: MessageInfo?
        get() = getMessageInfoToRoomInfo(roomInfo.room_no, roomInfo.singleSenderQid, null)

    /**
     * 채팅방 정보로 전송할 메시지 만들기
     */
    fun getMessageInfoToRoomInfo(roomNoParam: String, targetQid: String?, messageNo: String?, targetInfo: MessageInfo? = null): MessageInfo? {
        var roomNo = roomNoParam
        // 1:1 문의인데 본인에게만 보낼 유저가 없는 경우엔 send처리를 막기 위해서 null 을 리턴해준다.
        if (isNotExistSendMember(roomInfo)) {
            chatMessageModel.setMultiContentsEnable(false)
            return null
        }
        val info = MessageInfo().apply {
            // 0. 채팅방이 없으면, 채팅방 생성이 됐는지 여부를 채팅방 생성 여부값에 맞게 해놓는다.
            val bRoomCreated = if (!isCheckCreateRoom && !QUtil.safeStartsWith(roomNo, "livechat")) {
                val created = if (ChattingTable.getChatGroupInfo(roomNo) == null) {
                    // targetQid가 없는 케이스도 있음 아래 예외처리
                    when {
                        (QUtil.safeEqualYn(roomInfo.createGroupChat) || TextUtils.isEmpty(targetQid) || roomInfo.isInquiry || roomInfo.isStoreRoom) -> {
                            roomNo = createRoom(roomInfo, roomNo, this@ChatModel)
                            true
                        }
                        else -> {
                            val existRoomNo = ChattingTable.getChatSingleRoomByQidIndex(targetQid)
                            // 이미 싱글 채팅방이 있으면
                            existRoomNo?.let {
                                // 기존의 채팅방 리스트로 정보를 변경한다.
                                changeChattingRoom(it)
                                // 새로 채팅방만들지 않았기때문에 false로 리턴
                                false
                            } ?: run {
                                // 없으면 새로 채팅방을 만든다.
                                roomNo = createRoom(roomInfo, roomNo, this@ChatModel)
                                // 새로 채팅방을 만들었기때문에 true로 리턴
                                true
                            }
                        }
                    }
                } else false
                // Set after either branch, so an existing room and a newly created room both stop
                // further checks.
                isCheckCreateRoom = true
                created
            } else false

            // 신규 그룹 채팅방 생성을 알리기 위해서 방을 생성할 때만 값을 넣어준다.
            if (QUtil.safeEqualYn(roomInfo.createGroupChat) && !roomInfo.isMultiTalk && bRoomCreated) {
                createGroupChat = true
            }

            var readYn = ""
            receive_msg_read_yn = readYn
            if (checkItemExist()) {
                // The new message's timestamp is kept strictly after the last listed item, so a
                // device clock behind the last message still sorts the new one last. Example: last
                // item 1700000005000, clock 1700000000000, so both create_dt and localCreate_dt
                // become 1700000005001. Fails if the last item has no localCreate_dt or it is not
                // a number.
                val lastTime = lastItem.localCreate_dt!!.toLong()
                val nowTime = System.currentTimeMillis()
                if (lastTime > nowTime) {
                    create_dt = (lastTime + 1).toString()
                    localCreate_dt = (lastTime + 1).toString()
                } else {
                    create_dt = nowTime.toString()
                    localCreate_dt = nowTime.toString()
                }
            } else {
                val nowTime = System.currentTimeMillis().toString()
                create_dt = nowTime
                localCreate_dt = nowTime
            }
            succ_yn = "S"
            msg_type = MessageInfo.FLAG.SEND.str
            // 1. 방번호 체번
            if (TextUtils.isEmpty(roomNo) && !QUtil.safeStartsWith(roomNo, "livechat")) {
                roomNo = createRoom(roomInfo, null, this@ChatModel)
            }
            room_no = roomNo

            // 2. 미확인 대화 건수 체번 (livechat은 멤버 수, 나머지는 numeric qid 멤버 수)
            if (roomNo.startsWith("livechat")) {
                send_msg_not_read_cnt = roomInfo.member_cnt
            } else {
                try {
                    var unreadCnt = 0
                    // Counts only members whose qid is numeric. Example: three members with qids
                    // "123", "456" and "abc" give "2". If chatMembers is null the exception is
                    // swallowed and the count keeps its earlier value.
                    for (chatMember in roomInfo.chatMembers!!) {
                        if (NumberUtils.isNumeric(chatMember.qid)) {
                            unreadCnt++
                        }
                    }
                    send_msg_not_read_cnt = unreadCnt.toString()
                } catch (ignored: Exception) {
                }
            }

            // Runs after the counting above, so it overrides both the livechat and the numeric
            // count for any non-empty case value other than PRIMARY or GP.
            if (!TextUtils.isEmpty(roomInfo.chatCaseValue) && !RoomInfo.Type.PRIMARY.`is`(roomInfo.chatCaseValue) && !RoomInfo.Type.GP.`is`(roomInfo.chatCaseValue)) {
                send_msg_not_read_cnt = "0" // PRIMARY, GP 가 아닌 채팅방은 0으로 처리
            }

            // 3. 메시지 번호 체번 (전달시 msg_no를 넣어서 메시지 번호를 만든다.)
            msg_no = if (!TextUtils.isEmpty(messageNo)) {
                messageNo
            } else {
                UUID.randomUUID().toString()
            }
            if (targetInfo != null) {
                val replyInfo = ReplyInfo()
                replyInfo.msgNo = targetInfo.msg_no
                replyInfo.type = targetInfo.type
                replyInfo.thumbImage = targetInfo.thumbImage
                replyInfo.msg = targetInfo.splitMsgForReply
                replyInfo.data = targetInfo.sub_msg
                if (MessageInfo.FLAG.SEND.`is`(targetInfo.msg_type)) {
                    replyInfo.qid = Veldaren.getInstance().myInfo?.qIDNoneDevice ?: ""
                } else {
                    // 고객센터 qid 인 경우 targetQid 값 사용
                    replyInfo.qid = if (!QUtil.safeEqualStr(targetInfo.sender_qid, "15525470491")) targetInfo.sender_qid else targetQid
                }
                replyInfo.profileName = targetInfo.sender_name
                // livechat 방에서는 리플 기능 막기.
                if (!QUtil.safeStartsWith(roomNo, "livechat")) {
                    this.replyInfo = replyInfo
                    strReplyInfo = replyInfo.jsonStr
                }
            }
        }
        return info
    }

    /**
     * 방을 변경할 때 사용하는 함수이다.
     */
    fun changeChattingRoom(chatGroupInfo: RoomInfo) {
        // 추가하기전에 roomInfo의 inputMessage가 있을 수 있으니 이것도 동일하게 추가해준다.
        chatGroupInfo.last_input_message = roomInfo.last_input_message
        // roomInfo를 변경한다.
        setRoomInfo(chatGroupInfo)
        // RoomInfo를 변경하면서 list의 roomInfo들이 전부 바뀌기 때문에 refresh 하고 msg list load를 한다.
        refresh(roomInfo as MainDataModel)
        loadMsgList(0)
    }

    fun loadMsgList(msgSeq: Long, selectType: String = "P") {

        // A repeated request for the same non-zero starting seq is ignored to avoid loading the
        // same page twice. Search loads ("S") always go through, and seq 0 always reloads from the
        // start.
        if (msgSeq != 0L && roomInfo.firstMsgSeq == msgSeq && !QUtil.safeEqualStr(selectType, "S")) { // 검색 리스트 스크롤 항상 로드
            return
        }
        // Stored before loading so the duplicate check above sees this request even while it is
        // still running.
        roomInfo.firstMsgSeq = msgSeq
        if (QUtil.safeEqualStr(selectType, "S")) {
            isNextSelectAble = true
        } else if (msgSeq == 0L) {
            isNextSelectAble = false
        }

        Log.i("ChatModel", "loadMsgList $msgSeq")

        try {
            val listener = object : MessageListener {
                override fun getData(messageList: ArrayList<MessageInfo>) {
                    for (message in messageList) {
                        // Each message is appended at the current end, so the list keeps the order
                        // the source returned.
                        addItem(getItemList()?.size ?: 0, message)
                    }
                    notifyChange()
                    // 검색으로 불러온 경우 해당 메시지 위치로 이동한다.
                    if (QUtil.safeEqualStr(selectType, "S")) {
                        scrollToMsgSeq(msgSeq)
                    }
                }
            }
            // Store live and promotion rooms are loaded only from the server, and nothing is
            // loaded at all unless the user has joined the store talk.
            if (roomInfo.isStoreRoom && (roomInfo.isLiveTalk || roomInfo.isProMotion)) {
                // 스토어 라이브/프로모션 채팅방은 스토어톡 참여 상태일 때만 서버에 요청한다.
                if (roomInfo.isStoreTalkJoin) {
                    getChatList(roomInfo, msgSeq, listener)
                }
            } else {
                var disposable = Observable.fromCallable { MessageTable.getChatAllMessageListOrderBySeq(roomInfo.room_no, roomInfo.getPageMessageSize(msgSeq), msgSeq, selectType) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { list ->
                            list?.let {
                                Log.i("ChatModel", "listener.getData(loadMsgData)")
                                listener.getData(list as ArrayList<MessageInfo>)
                            }
                        }
                // Registered so the query is disposed with the model rather than delivering into a
                // cleared list.
                addDisposable(disposable)

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var isSearchPositionScroll: Boolean = false

    fun scrollToMsgSeq(seq: Long) {
        if (checkItemExist()) {
            var pos = 0
            // If the seq is not found, pos ends at the list size, one past the last item.
            for (msg in getItemList()!!) {
                if (msg.msg_seq == seq) {
                    break
                }
                pos++
            }
            scrollPosition(pos)
        }
    }

    fun scrollToMsgNo(msgNo: String): Boolean {
        var scroll = false
        if (checkItemExist()) {
            var pos = 0
            for (msg in getItemList()!!) {
                if (msg.msg_no == msgNo) {
                    scroll = true
                    break
                }
                pos++
            }
            if (scroll) {
                scrollPosition(pos)
            }
        }
        return scroll
    }

    fun isReplyVisible(message: MessageInfo): Boolean {
        // replyInfo가 있고 스토어 채팅방이 아니면 reply 가능
        return (message.replyInfo != null && !roomInfo.isStoreRoom)
    }

    fun replyMsgSearch(replyInfo: ReplyInfo?) {
        replyInfo?.let {
            if (!TextUtils.isEmpty(replyInfo.msgNo)) {
                isSearchPositionScroll = true
                setLastPosition(false)
                // 현재 리스트에 없으면 DB에서 찾아 해당 위치부터 불러온다.
                if (!scrollToMsgNo(replyInfo.msgNo!!)) {
                    addDisposable(Live10DB.getInstance().messageDao().findByNo(replyInfo.msgNo!!)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(object : DisposableSingleObserver<ChatMessage>() {
                                override fun onSuccess(chatMessage: ChatMessage) {
                                    // Fails if the stored row has no msg_seq.
                                    loadMsgList(chatMessage.msg_seq!!.toLong(), "S")
                                }

                                override fun onError(t: Throwable) {
                                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.del_msg_not_going))
                                }
                            }))
                }
            }
        }


    }

    fun goLastMsgBtnVisible(isShow: Boolean) {
        _goLastMsgVisible.value = isShow
    }

    fun loadImageMsgList(msgSeq: Long) {
        val listener = object : MessageListener {
            override fun getData(messageList: ArrayList<MessageInfo>) {
                for (message in messageList) {
                    addItem(getItemList()?.size ?: 0, message)
                }
                notifyChange()
                scrollToMsgSeq(msgSeq)
            }
        }
        loadImageMsg(msgSeq, listener)
    }

    /**
     * 1:1 문의인데 본인에게만 보낼 유저가 없는 경우
     * 모든 채팅 멤버가 본인이라면 true를 리턴한다.
     */

    fun isNotExistSendMember(roomInfo: RoomInfo): Boolean {
        // True only when every member is the current user and the list is non-empty; inquiry and
        // store rooms never count as having no recipient. An empty or null member list returns
        // false.
        return !roomInfo.isInquiry && !roomInfo.isStoreRoom &&
                roomInfo.chatMembers != null && roomInfo.chatMembers!!.size > 0 &&
                roomInfo.chatMembers!!.all { QUtil.safeEqual(it.qid, myQid) }
    }

    /*
     * 안내 notice 메시지를 아직 추가하지 않았다면 리스트 맨 앞에 한 번만 추가한다.
     */
    fun noticeMessage(msg: String) {
        // isNotify makes the notice a one-time insert at position 0 for the life of this model.
        if (!isNotify) {
            val currentTime = System.currentTimeMillis().toString()
            val data = MessageInfo().apply {
                this.msg = msg
                receive_msg_read_yn = "Y"
                msg_type = MessageInfo.FLAG.NOTIFY.str
                room_no = roomInfo.room_no
                sender_qid = myQid
                create_dt = currentTime
                localCreate_dt = currentTime
                send_msg_not_read_cnt = "0"
                sender_name = myName
            }

            addItem(0, data)
            notifyChange()

            isNotify = true
        }
    }

    /**
     * 기존 채팅 멤버와 선택된 친구들로 대화방에 초대한다.
     * 기존의 채팅방이 없으면 새로 만들고 그리고 QMS에 invite message 를 전송한다.
     */
    fun inviteChatting(context: Context, returnFriendInfoList: ArrayList<FriendInfo>) {
        val hashMapFriend = HashMap<String, FriendInfo>()

        // 기존 채팅 멤버들을 얻어온다.
        val myQid = DeviceInfo.getUserQid()
        val contacts = Contacts.getInstance()
        // Existing members other than the current user come first; contact details are preferred,
        // and a member with no contact entry is rebuilt from name and qid. Fails if chatMembers is
        // null.
        for (chatMemberInfo in roomInfo.chatMembers!!) {
            if (chatMemberInfo.qid != null && chatMemberInfo.qid != myQid) {
                val friendInfo = contacts.findPersonByQidWithSA(chatMemberInfo.qid)
                if (friendInfo != null) {   // 연락처에서 얻은 정보.
                    hashMapFriend[friendInfo.q_id] = friendInfo
                } else {    // 위에서 얻어오지 못하면 ChatMemberInfo의 데이터로 만들어준다.
                    val info = FriendInfo.Builder()
                            .Name(chatMemberInfo.name)
                            .QID(chatMemberInfo.qid)
                            .build()
                    hashMapFriend[info!!.q_id] = info
                }
            }
        }

        // Selected friends are added by qid, so a friend already in the room replaces that entry
        // instead of duplicating it.
        for (friendInfo in returnFriendInfoList) {
            if (friendInfo.q_id != null && friendInfo.q_id != myQid) {
                hashMapFriend[friendInfo.q_id] = friendInfo
            }
        }

        // 채팅방 번호를 갖고 있지만 채팅방 정보가 db에 없는 경우 채팅방을 생성한다.
        var chatGroupInfo: RoomInfo? = ChattingTable.getChatGroupInfo(roomInfo.room_no)
        if (chatGroupInfo == null && QUtil.safeEqualYn(roomInfo.createGroupChat)) {
            createRoom(roomInfo, null, this)
        }
        // 유저 리스트로 새 채팅방의 RoomInfo 를 만든다.
        if (!hashMapFriend.isEmpty()) {
            val newChatMembers = ArrayList(hashMapFriend.values)
            val newChatGroupInfo = Companion.makeRoomMemberInfo(newChatMembers, null)
            val beforeChatGroupInfo = roomInfo
            // Only groups of more than one other person are handled; a single invitee does nothing
            // here.
            if (newChatGroupInfo.chatMembers != null && newChatGroupInfo.chatMembers!!.size > 1) {
                if (QUtil.safeEqualYn(beforeChatGroupInfo.createGroupChat) || beforeChatGroupInfo.isGroupChat) {
                    // 본인의 chat_group_key 로 기존에 본인 포함 대화상대가 같은 방이 존재하는지 확인한다.
                    val groupChatKeyWithMe = Companion.getGroupChatKeyWithMe(newChatGroupInfo.chatMembers)
                    if (!TextUtils.isEmpty(groupChatKeyWithMe)) {
                        val sameChatGroupInfo = ChattingTable.getGroupChatByGroupChatKey(groupChatKeyWithMe, RoomInfo.Type.PRIMARY.`val`)
                        // An existing room with the same members only triggers the dialog when the
                        // new member count is not 2.
                        if (sameChatGroupInfo != null && newChatGroupInfo.chatMembers!!.size != 2) {
                            // 같은 대화상대를 포함한 방이 존재하면 초대 다이얼로그를 띄운다.
                            Companion.showExistGroupInviteChattingDialog(context, newChatGroupInfo, sameChatGroupInfo, beforeChatGroupInfo, sendMessageCallBack)
                            return
                        } else {
                            // 전체 초대 invite message 보내기
                            var hasNumericRecipient = false
                            for (newChatMember in newChatGroupInfo.chatMembers!!) {
                                if (!QUtil.safeEqual(newChatMember.qid, myQid) && NumberUtils.isNumeric(newChatMember.qid)) {
                                    hasNumericRecipient = true
                                }
                            }
                            // 받는 사람 중 numeric qid 가 있으면 readOnly 를 해제한다.
                            if (hasNumericRecipient) {
                                // Only the room read from the database is changed; if no row
                                // existed this does nothing.
                                chatGroupInfo?.readOnlyType = RoomBuilder.READ_ONLY.OFF.value
                            }
                            Companion.sendInviteMessageToQMS(context, this, newChatGroupInfo, beforeChatGroupInfo)
                            return
                        }
                    }
                } else if (newChatGroupInfo.chatMembers != null && newChatGroupInfo.chatMembers!!.size > 2) {
                    Companion.startGroupChattingOrSingleInviteChatting(context, newChatGroupInfo, null, false, false, null)
                    return
                }
            }
        }
    }

    /*
     * 주어진 QoomInfo의 최근 입력 메시지 입력필드 기록
     */

    fun updateMessageLog(inputMessage: String, onOff: Boolean) {
        val Veldaren = Veldaren.getInstance()
        val chatLog = Veldaren.log.getChatLog(roomInfo.room_no)
        if (chatLog != null) {
            var hashChanged = false
            if (roomInfo.isLiveTalk) {
                // The log stores onOff inverted: passing true records "N", false records "Y". Only
                // live talk rooms track it.
                if (!QUtil.safeEqual(chatLog.onOff, if (onOff) "N" else "Y")) {
                    chatLog.onOff = if (onOff) "N" else "Y"
                    hashChanged = true
                }
            }
            //주어진 메시지에 유효한 입력문자가 있으면서 로그에 최근 입력 문자열이 없거나 이전과 달라진 경우에만 멤버변수 수정해준다.
            if (QUtil.isSafeEmptyCheck(inputMessage) && !QUtil.safeEqual(inputMessage, chatLog.last_input_message)) {
                chatLog.last_input_message = inputMessage
                hashChanged = true
            }
            // Entering the room clears any unread count in the log.
            if (chatLog.notReadCntToInt > 0) {
                chatLog.notReadCnt = "0"
                hashChanged = true
            }

            // The log is rewritten only when a field actually changed.
            if (hashChanged) {
                Veldaren.log.addMapRoomInfo(chatLog)
            }
        }
    }

    interface MessageListener {

        fun getData(messageList: ArrayList<MessageInfo>)

    }
}
