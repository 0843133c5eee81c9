package net.sytador.qpost.message.ui

import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.ArrayList
import net.sytador.qpost.R
import net.sytador.qpost.album.MessageContentsLayout
import net.sytador.qpost.call.CallManager
import net.sytador.qpost.common.PopupWindowListener
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.databinding.ChatLazyLoadBinding
import net.sytador.qpost.message.data.ContentsMsgInfo
import net.sytador.qpost.message.data.GiftMameMonInfo
import net.sytador.qpost.message.data.HTMLinfo
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.MessageInfo.APIContentType
import net.sytador.qpost.message.data.chatroom.RoomBuilder.READ_ONLY
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.listener.KeyboardListener
import net.sytador.qpost.message.util.QMessageFactory
import net.sytador.qpost.message.util.QMessageFactory.QMessageDataType
import net.sytador.qpost.message.util.QMessageFactory.QMessageType
import net.sytador.qpost.server.APIManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.ChattingAPI
import net.sytador.qpost.ui.whiteboard.WhiteBoardInfo
import net.sytador.qpost.ui.whiteboard.WhiteBoardInfo.WhiteBoardType
import net.sytador.qpost.util.MultilangUtil.getMultiLang
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.QUtil.safeEqual
import net.sytador.qpost.util.QUtil.safeEqualYn
import net.sytador.qpost.util.UriHelper
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.ChatModel

open class ChattingActivity : ViewModelActivity(), View.OnClickListener, KeyboardListener, PopupWindowListener {

    var lastProfileImage: String? = null

    private val messageContentsLayout = MessageContentsLayout()

    private var isNewWhiteBoardMessage = false
    private var isFirstRoomInfoChange = false
    private var isShowScreen = false

    private var lazyLoadBinding: ChatLazyLoadBinding? = null

    fun sendMameGiftMessage(albumShareJson: String?) {
        if (TextUtils.isEmpty(albumShareJson))
            return

        val mamemonInfoInfo = Gson().fromJson(albumShareJson, ContentsMsgInfo::class.java)
        if (mamemonInfoInfo == null || mamemonInfoInfo.getMamemonInfo() == null) return
        var activatorQ_id: String? = null
        if (!chatModel!!.roomInfo.isGroupChat) {
            activatorQ_id = currentRoomInfo!!.chatMembers!![1].qid
        }

        viewModel.showProgress()
        ChattingAPI.getApiMethodSetGiftMamemon(mamemonInfoInfo.getMamemonInfo().tid.toString(), mamemonInfoInfo.getMamemonInfo().count, null, activatorQ_id, object : APIListener<GiftMameMonInfo>() {
            override fun inBackground(response: APIModel?): GiftMameMonInfo? {
                try {
                    if (response != null && response.getResultData() != null)
                        return APIManager.getDataArray<GiftMameMonInfo>(response.getResultStr(), GiftMameMonInfo::class.java).data[0]
                } catch (e: Exception) {
                }

                return null
            }

            override fun onPostExcute(data: GiftMameMonInfo?) {
                viewModel.hideProgress()
                if (data != null && QUtil.isSafeEmptyCheck(data.url)) {
                    var url = data.url
                    val contentsMsgInfo = Gson().fromJson(albumShareJson, ContentsMsgInfo::class.java)
                    contentsMsgInfo.contents_type = "QG"
                    val messageInfoToRoomInfo = chatModel!!.messageInfoToRoomInfo
                            ?: return

                    if (!TextUtils.isEmpty(contentsMsgInfo.contents)) {
                        messageInfoToRoomInfo.msg = contentsMsgInfo.contents
                    }
                    messageInfoToRoomInfo.data_type = QMessageDataType.TEXT.toString()

                    //DB수신자 설정
                    if (contentsMsgInfo.isWriteSendDB) {
                        var sendUrl: String
                        try {
                            val uriHelper = UriHelper(url)
                            uriHelper.addParameter("sr_flag", "S", true)
                            sendUrl = uriHelper.uri.toString()
                        } catch (e: Exception) {
                            sendUrl = "$url&sr_flag=S"
                        }

                        contentsMsgInfo.contents_url = sendUrl
                        contentsMsgInfo.contents_title = getMultiLang(R.string.chekc_receive_gift)
                        messageInfoToRoomInfo.contents_msg = contentsMsgInfo.toJson()
                        messageInfoToRoomInfo.msg_seq = chatModel!!.insertSendMessage(messageInfoToRoomInfo)
                        if (chatModel!!.itemList != null) {
                            chatModel!!.addItem(messageInfoToRoomInfo)
                            chatModel!!.notifyItemInserted(chatModel!!.itemCount - 1)
                        }
                    }

                    try {
                        val uriHelper = UriHelper(url)
                        uriHelper.addParameter("sr_flag", "R", true)
                        url = uriHelper.uri.toString()
                    } catch (e: Exception) {
                        url = "$url&sr_flag=R"
                    }
                    contentsMsgInfo.contents_url = url
                    contentsMsgInfo.contents_title = getMultiLang(R.string.mamemon_send_gift)
                    messageInfoToRoomInfo.contents_msg = contentsMsgInfo.toJson()

                    //멀티채팅 그룹채팅 멀티미디어 메시지
                    contentsMsgInfo.mamemonInfo = null
                    messageInfoToRoomInfo.setImgPathForMultiMessage(contentsMsgInfo.toJson())
                    messageInfoToRoomInfo.setThumbnailMessageForMultiMessage(APIContentType.CONTENTS.typeName)
                    if (RoomInfo.Type.MULTI.`is`(chatCaseValue)) {
                        messageManager!!.sendMultiMessage(currentRoomInfo, messageInfoToRoomInfo)
                    } else if (currentRoomInfo!!.isStoreRoom) {
                        chatModel!!.sendLiveVeldarenMessage(messageInfoToRoomInfo)
                    } else {
                        messageManager!!.sendMessage(currentRoomInfo, messageInfoToRoomInfo, true, chatModel!!.sendMessageCallBack)
                    }
                }
            }
        })
    }

    fun isNotExistSendMember(): Boolean {
        if (chatModel!!.roomInfo.isInquiry) return false

        var isNotExistMembers = true
        for (chatMemberInfo in currentRoomInfo!!.chatMembers!!) {
            if (!safeEqual(chatMemberInfo.qid, chatModel!!.myQid)) {
                isNotExistMembers = false
                break
            }
        }
        return isNotExistMembers
    }

    // Applies a batch of received socket messages for the current room and refreshes the screen accordingly
    @Synchronized
    fun syncReceiver(receiveRoomNo: String?, receiveMsgs: ArrayList<String>?) {
        if (!safeEqual(receiveRoomNo, currentRoomInfo!!.room_no)) {
            return
        }

        if (receiveMsgs == null) return

        var recallMessageInfo: MessageInfo? = null
        var isChangedRoomInfo = false
        var isChangedInquiryGoods = false
        var isRefreshAll = false
        var isExitOrInviteMember = false

        for (receiveMsg in receiveMsgs) {
            val itemJson = JsonParser().parse(receiveMsg).asJsonObject

            var msgType: String = ""
            val jsonElement = itemJson["m"]
            if (jsonElement != null) {
                try {
                    msgType = jsonElement.asString
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            if (QMessageType.MESSAGE.toString() == msgType) {
                if (itemJson.has("wb")) {
                    val whiteBoardInfo = Gson().fromJson(itemJson["wb"].toString(), WhiteBoardInfo::class.java)

                    if (!safeEqual(whiteBoardInfo.action, WhiteBoardType.OWNER_ONLY_USE.toString())) {
                        messageContentsLayout?.setVisibleWhiteBoardBadge(View.VISIBLE)
                        lazyLoadBinding?.newWhiteboardBadge?.visibility = View.VISIBLE
                        isNewWhiteBoardMessage = true
                    }
                }

                if (itemJson.has("html_info")) {
                    try {
                        val htmlInfo: String = itemJson["html_info"].asString
                        val htMl = HTMLinfo().get(QMessageFactory.decryptDES(htmlInfo, itemJson["msg_no"].asString))
                        if (htMl.isKeyboard_off) {
                            hideEmoticonLayoutMessage()
                        }
                    } catch (ignore: Exception) {
                    }
                }

                if (itemJson.has("n") && !safeEqual(itemJson["n"].asString, chatModel!!.roomInfo.room_name)) {
                    isChangedRoomInfo = true
                } else {
                    if (currentRoomInfo!!.isInquiry && itemJson.has("qm")) {
                        val qm = itemJson["qm"].asJsonObject
                        if (qm != null && qm.has("gd_no")) {
                            val recvGdNo = qm["gd_no"].asString
                            val qpayNegoInfo = currentRoomInfo!!.qpayNegoInfo
                            val currentGdNo = qpayNegoInfo?.gdNo
                            if (currentRoomInfo!!.qpayNegoInfo != null && recvGdNo != null && currentGdNo != null && recvGdNo != currentGdNo) {
                                if (!TextUtils.isEmpty(recvGdNo) || !TextUtils.isEmpty(currentGdNo)) {
                                    isChangedInquiryGoods = true
                                }
                            }
                        }
                    }
                }
                isRefreshAll = true
            } else if (QMessageType.EXIT.toString() == msgType || QMessageType.INVITE.toString() == msgType) {
                if (QMessageType.EXIT.toString() == msgType) {
                    val roomChatGroupinfo = ChattingTable.getChatGroupInfo(currentRoomInfo!!.room_no)
                    if (safeEqual(roomChatGroupinfo.readOnlyType, READ_ONLY.ON.value)) {
                        currentRoomInfo!!.readOnlyType = READ_ONLY.ON.value
                        initStateReadOnly(true)
                    }
                }
                isChangedRoomInfo = true
                isExitOrInviteMember = true
            } else if (QMessageType.RECALL.toString() == msgType) {
                recallMessageInfo = syncRecallMessage(itemJson)
            } else {
                isRefreshAll = true
            }
        }

        if (isChangedRoomInfo || isChangedInquiryGoods) {
            chatModel!!.refresh()

            if (isChangedInquiryGoods) {
                GetInquiryRoomInfo()
            }
        }

        if (isExitOrInviteMember) {
            chatModel!!.loadMsgList(0)
        } else if (isRefreshAll) {
            checkNotReadMessage()
        } else {
            chatModel!!.notifyChange()
            if (recallMessageInfo != null) {
                setNewMessageLayout(recallMessageInfo, true)
            }
        }
    }

    fun checkNotReadMessage() {
        if (chatModel!!.checkItemExist()) {
            val lastMsgSeq = chatModel!!.lastItem.msg_seq
            chatModel!!.getNotReadMessageList(chatModel!!.roomInfo, lastMsgSeq, object : ChatModel.MessageListener() {
                override fun getData(messageList: ArrayList<MessageInfo>?) {
                    if (messageList != null && messageList.size > 0) {
                        var bufferList: ArrayList<MessageInfo>? = null
                        val lastItem = chatModel!!.lastItem

                        for (item in messageList) {
                            if (item.msg_seq > lastItem.msg_seq) {
                                if (bufferList == null)
                                    bufferList = ArrayList()

                                bufferList!!.add(item)
                            }
                        }

                        if (bufferList != null) {
                            chatModel!!.addItem(bufferList)
                            chatModel!!.chatRightMenuModel.addImageMessage(bufferList)

                            if (chatModel!!.isLastPosition) {
                                chatModel!!.notifyItemRangeInserted(bufferList!!.size)
                            } else {
                                chatModel!!.changeAdapterData()
                                val lastItem = chatModel!!.lastItem
                                if (MessageInfo.FLAG.RECEIVE.`is`(lastItem.msg_type)) {
                                    setNewMessageLayout(lastItem, false)
                                }
                            }

                            if (!chatModel!!.roomInfo.isStoreRoom && messageManager != null) {
                                if (isShowScreen)
                                    messageManager!!.sendAckMessage(chatModel!!.roomInfo.room_no)
                            }
                        }
                    }
                }
            })
        } else {
            chatModel!!.loadMsgList(0)
        }
    }

    fun syncRecallMessage(jsonObject: JsonObject): MessageInfo? {
        val recalledMsgsNo: JsonArray = jsonObject.getAsJsonArray("ref_msg_no")
        val recalledMsgsNoArray = arrayOfNulls<String>(recalledMsgsNo.size())

        var index = 0
        for (msg in recalledMsgsNo) {
            recalledMsgsNoArray[index++] = msg.asString
        }

        var returnMessageInfo: MessageInfo? = null
        for (recalledMsgNo in recalledMsgsNoArray) {
            val itemCount = chatModel!!.itemCount
            var index = itemCount - 1
            while (-1 < index) {
                if (!TextUtils.isEmpty(chatModel!!.getItem(index).msg_no) && chatModel!!.getItem(index).msg_no == recalledMsgNo) {
                    if (index == itemCount)
                        returnMessageInfo = chatModel!!.getItem(index)
                    chatModel!!.removeItem(index)
                    break
                }
                index--
            }
        }
        return returnMessageInfo
    }

    override fun initLayout() {
        initConversationLayout()
        reDrawOptionMenu()
        enableActionButtons()
        updateRightSide()
        refreshHeaderView()
        if (isFirstRoomInfoChange) {
            chatModel!!.notifyChange()
        }
        if (isNotExistSendMember()) {
            setContentEnable(false)
        }
    }

    fun refreshHeaderView() {
        if (currentRoomInfo!!.isEnableCall && CallManager.getInstance().isCalling()) {
            if (CallManager.getInstance().isCallMember(currentRoomInfo!!.chatMembers!!)) {
                chatModel!!.headerModel.setTitleImgByRoomInfo(currentRoomInfo, true)
            } else {
                chatModel!!.headerModel.setTitleImgByRoomInfo(currentRoomInfo, false)
            }
        } else {
            chatModel!!.headerModel.setTitleImgByRoomInfo(currentRoomInfo, false)
        }
        chatModel!!.headerModel.setTitle(currentRoomInfo!!.room_name!!)
    }

    fun updateRightSide() {
        if (safeEqualYn(currentRoomInfo!!.createGroupChat)) {
            chatModel!!.chatRightMenuModel.setItemList(currentRoomInfo!!.getChatMemberList(true))
            if (currentRoomInfo!!.getChatMemberList(false).size <= currentRoomInfo!!.limitMoreSize) {
                chatModel!!.chatRightMenuModel.setIsFriendLimit(false)
            } else {
                chatModel!!.chatRightMenuModel.setIsFriendLimit(true)
            }
        }
    }
}
