package net.sytador.qpost.viewmodel

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button

import androidx.collection.ArrayMap
import androidx.core.content.FileProvider

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileWriter
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.HashMap

import net.sytador.qms.MessageAckInfo
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.common.OtherConstants
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.InquiryRoomInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.MessageDatabase
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.database.table.MessageTable
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.message.data.ChatMemberInfo
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.chatroom.RoomBuilder
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.data.livesquare.SquareMessage
import net.sytador.qpost.message.ui.ChattingActivity
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.ChattingAPI
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.adapter.SectionItemDeco

class ChatModel : ListModel<MessageInfo>() {

    private val headerModel = ActivityHeaderModel()
    val messageInputModel = MessageInputModel()
    private val chatRightMenuModel = ChatRightSideModel()

    var roomInfo: RoomInfo = RoomInfo()
        set(value) {
            // A room without a member list gets a two-entry placeholder, the local user plus a
            // fixed qid. It is then treated as a one-to-one room below.
            var chatMembers = value.chatMembers
            if (chatMembers == null) {
                chatMembers = arrayOf(ChatMemberInfo(), ChatMemberInfo())
                chatMembers[0] = ChatMemberInfo(Veldaren.getInstance().myInfo)
                chatMembers[1] = ChatMemberInfo.Builder("15525470491", value.room_name).build()
                value.chatMembers = chatMembers
            }
            // Exactly two members means a one-to-one room, and the target becomes the single
            // sender. Any other count leaves targetMember empty.
            if (chatMembers.size == 2) {
                targetMember = ChatMemberInfo.Builder(value.singleSenderQid, value.room_name).build()
                val singleSenderQid = value.singleSenderQid
                // A one-to-one room is made writable only when the sender is a real contact, not
                // the placeholder qid. The readOnlyType change happens before the input bar
                // visibility is computed below.
                if (!TextUtils.isEmpty(singleSenderQid)
                        && singleSenderQid != "15525470491" && Contacts.getInstance() != null
                        && Contacts.getInstance().findPersonByQidWithSA(singleSenderQid) != null) {
                    value.readOnlyType = RoomBuilder.READ_ONLY.OFF.value
                }
            } else {
                targetMember = ChatMemberInfo()
            }
            setTitle(value.room_name)
            // The input bar is hidden whenever the room is blocked or read-only.
            messageInputModel.setVisible(!(value.isBlock || value.isReadOnly))
            // The room's own wallpaper wins. The shared preference wallpaper is used only if the
            // room has none. With neither set, the current background is left unchanged.
            if (!TextUtils.isEmpty(value.wallpaper_name)) {
                setBackground(value.wallpaper_name!!)
            } else if (!TextUtils.isEmpty(SharedPreferenceManager.getInstance().chatWallpaper)) {
                setBackground(SharedPreferenceManager.getInstance().chatWallpaper)
            }
            // The backing field is assigned last, so the side effects above run against the
            // incoming value rather than the old room.
            field = value
        }

    var myQid: String? = null

    lateinit var myName: String
    var targetMember: ChatMemberInfo? = null

    var targetMsgInfo: MessageInfo? = null

    private val map = ArrayMap<String, FriendInfo>()
    var directMsg: MessageInfo? = null
        private set

    var bottomType: CHAT_BOTTOM_TYPE? = null

    var isSearchPositionScroll = false
    var isLastPositionScroll = false
    var isTouchList = false
    var isNextSelectAble = false

    var maxCellSize = 0
    var maxMessageWidthForSmall = 0
    var maxMessageWidth = 0
    var maxMessageWidthForAd = 0
    var maxMessageHeight = 0
    var maxMessageHeightForTweet = 0
    var inquiryRoomInfo: InquiryRoomInfo? = null

    var isFirstLoading = false
    var isUseQlistContent = false

    interface MessageListener {
        fun getData(messageList: ArrayList<MessageInfo>?)
    }

    var messageLogSendDisposable: CompositeDisposable? = null
    /**
     * A new CompositeDisposable is created on every call, replacing any earlier one. Both the
     * completion path and the cancel button dispose it and set it to null.
     */
    fun messageSend(view: View) {
        messageLogSendDisposable = CompositeDisposable()

        val builder = CustomDialog.Builder()
        builder.Type(CustomDialog.TYPE.CUSTOM)
                .BindDialog(object : CustomDialog.BindDialogListener {
                    override fun bindDialogListener(dialog: Dialog?) {
                        dialog?.let {

                            messageLogSendDisposable?.add(Observable.fromCallable {
                                Log.e("TAG", "addDisposable start !!!!")
                                // Every message of the room from sequence "0" is exported, one per
                                // line, separated with CRLF.
                                var chatList: ArrayList<String> = MessageTable.getChatMessageALLList(roomInfo.room_no, "0")
                                try {
                                    val fPath = Environment.getExternalStorageDirectory().absolutePath +
                                            "/Android/data/" + view.context.packageName + "/message.txt"
                                    val message = File(fPath)

                                    // Any earlier export file is deleted first so the new log
                                    // never appends to stale content.
                                    if (message.exists()) {
                                        message.delete()
                                    }

                                    val writer = FileWriter(message)

                                    for (str in chatList) {
                                        writer.write(str)
                                        writer.write("\r\n")
                                    }

                                    writer.close()

                                    val outUri: Uri
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        outUri = FileProvider.getUriForFile(view.context, OtherConstants.FileProvier, message)

                                    } else {
                                        outUri = Uri.fromFile(message)
                                    }

                                    val intent: Intent = Intent(Intent.ACTION_SEND)
                                    intent.type = "plain/Text"
                                    intent.putExtra(Intent.EXTRA_STREAM, outUri)
                                    view.context.startActivity(intent)

                                    Log.e("TAG", "addDisposable end !!!!")
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe {

                                        Log.e("TAG", "subscribe")
                                        hideCustomDialog()
                                        messageLogSendDisposable?.dispose()
                                        messageLogSendDisposable = null
                                    })

                            val negativeBtn = dialog.findViewById<Button>(R.id.negative_btn)
                            negativeBtn.setOnClickListener {
                                hideCustomDialog()
                                messageLogSendDisposable?.dispose()
                                messageLogSendDisposable = null
                            }
                        }
                    }
                })
                .LayoutId(R.layout.send_msg_dialog)

        showCustomDialog(builder)
    }

    private fun getChatList(roomInfo: RoomInfo, msgSeq: Long, listener: MessageListener?) {
        getChatList(roomInfo, msgSeq, "B", listener)
    }

    /**
     * Paging direction "B" is the default used by the three-argument overload. The unread path
     * passes "F" instead.
     */
    private fun getChatList(roomInfo: RoomInfo, msgSeq: Long, direction: String?, listener: MessageListener?) {
        var gdNo = ""
        if (roomInfo.isExistConnectInfo) {
            // The goods number is sent only for inquiry squares that show a goods chat list.
            // Otherwise an empty string is sent.
            if (RoomBuilder.SQUARE_TYPE.INQUIRY.`is`(roomInfo.storeInfo?.livesquareType)) {
                if (roomInfo.goodsChatListView) gdNo = roomInfo.gdNo
            }
        }
        ChattingAPI.requestGetLiveChatMsg(roomInfo.squareRoomNo, msgSeq, roomInfo.getPageMessageSize(msgSeq), direction, gdNo, object : APIListener<ArrayList<MessageInfo>>() {
            override fun inBackground(response: APIModel?): ArrayList<MessageInfo>? {
                if (DeviceInfo.isLogin() && response != null) {
                    val squareMessage = SquareMessage().get(response.resultStr)
                    if (squareMessage != null && squareMessage.isSuccessYN) {
                        val msgList = squareMessage.messageList
                        sort(msgList)
                        return msgList
                    }
                }
                return null
            }

            override fun onPostExcute(msgList: ArrayList<MessageInfo>?) {
                listener?.getData(msgList)
            }
        })
    }

    fun sort(list: ArrayList<MessageInfo>?): ArrayList<MessageInfo>? {
        // A null or empty list is returned unchanged, without sorting.
        if (list != null && list.size > 0) {
            // Orders messages by ascending msg_seq. Equal sequences keep their relative order
            // because Collections.sort is stable.
            val comparator = Comparator<MessageInfo> { o1, o2 ->
                if (o1.msg_seq < o2.msg_seq) {
                    return@Comparator -1
                } else if (o1.msg_seq > o2.msg_seq) {
                    return@Comparator 1
                } else {
                    return@Comparator 0
                }
            }
            Collections.sort(list, comparator)
        }
        return list
    }

    @Throws(Exception::class)
    fun putCacheMessageList(roomNo: String, msgList: ArrayList<MessageInfo>?) {
        if (msgList != null && msgList.size > 0) {
            var cacheChatList: ArrayList<MessageInfo>? = ChattingActivity.sChatMap[roomNo]
            if (cacheChatList == null) {
                cacheChatList = ArrayList<MessageInfo>(100)
            }
            // Sequence numbers already cached are collected here, so a message with the same
            // msg_seq is never added twice. The map's values are unused; only the keys are
            // checked.
            val cacheMsgMap = HashMap<String, String>()
            if (cacheChatList.size > 0) {
                for (cacheMsg in cacheChatList) {
                    cacheMsgMap[cacheMsg.msg_seq.toString()] = roomNo
                }
            }
            // The cache is only extended while it holds fewer than 100000 messages. Once the new
            // batch plus the cache exceeds 100, adding stops when the cache reaches exactly
            // 100000. A batch that starts below the cap can still push it up to that limit.
            if (cacheChatList.size < 100000) {
                val isExistCache = msgList.size + cacheChatList.size > 100
                for (msg in msgList) {
                    // Duplicates are skipped, but the cap check below still runs for them, so a
                    // skipped message can never overshoot the cap.
                    if (!cacheMsgMap.containsKey(msg.msg_seq.toString())) {
                        cacheChatList.add(msg)
                    }
                    if (isExistCache && cacheChatList.size == 100000) {
                        break
                    }
                }
            }
            // The merged list is re-sorted by msg_seq before it is stored, so cached pages
            // arriving out of order still read ascending.
            ChattingActivity.sChatMap.put(roomNo, sort(cacheChatList)!!)
        }
    }

    fun getNotReadMessageList(roomInfo: RoomInfo, messageSeq: Long, listener: MessageListener?) {
        // Live talk rooms with a positive sequence fetch newer messages from the server. Every
        // other room reads unread messages from the local table.
        if (roomInfo.isLiveTalk && messageSeq > 0) {
            var gdNo = ""
            if (roomInfo.isExistConnectInfo) {
                if (RoomBuilder.SQUARE_TYPE.INQUIRY.`is`(roomInfo.storeInfo?.livesquareType)) {
                    if (roomInfo.goodsChatListView) gdNo = roomInfo.gdNo
                }
            }
            ChattingAPI.requestGetLiveChatMsg(roomInfo.squareRoomNo, messageSeq, roomInfo.getPageMessageSize(messageSeq), "F", gdNo,
                    NotReadMessageListListener(messageSeq, listener, this, roomInfo))
        } else {
            val msgList = MessageTable.getNotReadMessageList(roomInfo.room_no, messageSeq.toString())
            listener?.getData(sort(msgList))
        }
    }


    internal class NotReadMessageListListener(val messageSeq: Long, val listener: MessageListener?,
                                              val chatModel: ChatModel, val roomInfo: RoomInfo?) : APIListener<ArrayList<MessageInfo>>() {


        override fun inBackground(response: APIModel?): ArrayList<MessageInfo>? {
            if (DeviceInfo.isLogin() && response != null) {
                val squareMessage: SquareMessage? = SquareMessage().get(response.resultStr)
                val msgList: ArrayList<MessageInfo>? = squareMessage?.messageList

                if (squareMessage != null && squareMessage.isSuccessYN && msgList != null) {
                    // The fetched page is written to the local database before the room's
                    // in-memory cache is dropped. The next read then rebuilds from storage that
                    // already holds these messages.
                    MessageDatabase.instance.createSyncBatchInMessage(roomInfo!!.room_no, msgList, null, null)

                    Log.e("", "")

                    // The cached list for this room is discarded because it no longer matches what
                    // was just synced. It will be rebuilt on the next putCacheMessageList.
                    ChattingActivity.sChatMap.remove(roomInfo.room_no)

                    return chatModel.sort(msgList)
                }
            }
            return null
        }

        override fun onPostExcute(msgList: ArrayList<MessageInfo>?) {
            listener?.getData(msgList)
        }
    }

    fun removeMsg(msg: MessageInfo) {
        removeItem(msg)
        chatRightMenuModel.setIsRemoveMsg(true)
    }

    fun removeChatMessage(messageInfo: MessageInfo) {
        if (checkItemExist()) {
            removeMsg(messageInfo)
        }
        notifyChange()
    }

    fun removeChatMessageGoLast(messageInfo: MessageInfo) {
        if (checkItemExist()) {
            removeMsg(messageInfo)
        }
        goLastPosition()
    }

    override fun getSectionCallBack(): SectionItemDeco.SectionCallback {
        return object : SectionItemDeco.SectionCallback {
            override fun isSection(position: Int): Boolean {
                // A date header is drawn at the first row and wherever the date differs from the
                // row above.
                return position == 0 || getDate(position) != getDate(position - 1)
            }

            override fun getSectionHeader(position: Int): String {
                return getDate(position)
            }
        }
    }

    ///////////// Action /////////////
    fun refresh() {
        if (!TextUtils.isEmpty(roomInfo.room_no)) {
            val ri: RoomInfo? = ChattingTable.getChatGroupInfo(roomInfo.room_no)
            // Store rooms keep their current info. For other rooms, the database copy replaces it,
            // but the promotion info and the unsent input text are carried over, since those are
            // not taken from the table.
            if (ri != null && !roomInfo.isStoreRoom) {
                if (ri.isProMotion) {
                    ri.promotionRoomInfo = roomInfo.promotionRoomInfo
                }
                ri.last_input_message = roomInfo.last_input_message
                roomInfo = ri
                refresh(roomInfo)
                Veldaren.getInstance().log.addMapRoomInfo(ri)
            }
        }
        headerModel.title = roomInfo.room_name
    }

    fun ackMessage(ackMessage: MessageAckInfo) {
        val ack = ackMessage.ack
        val ackCnt = ackMessage.ackCnt
        if (ack != null) {
            try {
                if (getItemList() != null) {
                    val size = getItemCount()
                    // Each acknowledged msg_no is matched against every row, newest first. ackCnt
                    // is indexed in parallel with ack, so it must be at least as long.
                    for (i in ack.indices) {
                        for (j in size - 1 downTo 0) {
                            if (QUtil.safeEqual(getItem(j).msg_no, ack[i])) {
                                val messageInfo = getItem(j)
                                messageInfo.send_msg_not_read_cnt = ackCnt!![i]
                                // Delivery is marked successful only when the room is not flagged
                                // as a group chat being created.
                                if (!QUtil.safeEqualYn(roomInfo.createGroupChat)) {
                                    messageInfo.succ_yn = "Y"
                                }
                                setItem(j, messageInfo)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
        notifyChange()
    }
}
