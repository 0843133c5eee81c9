package net.sytador.qpost.message.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import java.util.ArrayList
import net.sytador.qms.MessageAckInfo
import net.sytador.qms.listener.ReceiveMessageCallBack
import net.sytador.qpost.Veldaren
import net.sytador.qpost.album.MessageContentsLayout
import net.sytador.qpost.common.PopupWindowListener
import net.sytador.qpost.data.InquiryInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.database.table.MessageTable
import net.sytador.qpost.databinding.ChatLazyLoadBinding
import net.sytador.qpost.lib.network.GMKT_NetworkState
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.data.livesquare.SquareDynamicMessage
import net.sytador.qpost.message.data.qms.MessageParser
import net.sytador.qpost.message.listener.KeyboardListener
import net.sytador.qpost.message.manager.QMessageManager
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.ViewModelActivity

class ChattingActivity : ViewModelActivity(), View.OnClickListener, KeyboardListener, PopupWindowListener {

    var isFirstRoomInfoChange = false

    // 내가 선택한 Inquiry 객체
    var selectInquiry: InquiryInfo? = null
    var inquiryList: ArrayList<InquiryInfo>? = null

    @JvmField
    var isQooboChat: Boolean = false // 현재 채팅방이 Qoobo 챗인지

    val messageContentsLayout: MessageContentsLayout = MessageContentsLayout()

    private var lazyLoadBinding: ChatLazyLoadBinding? = null

    var sellerCustNo: String = ""
    var buyerCustNo: String = ""

    var svcNationCd: String? = ""

    override fun registReceiver() {
        // network change check
        addReceiver(ConnectivityManager.CONNECTIVITY_ACTION, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                mAvailableNetworkType = GMKT_NetworkState.availableCommunication(applicationContext)
                // -1 from availableCommunication is treated as the network state that triggers the
                // delayed 9200 handling.
                if (mAvailableNetworkType == -1) {
                    // Removes any pending 9200 before posting, so repeated connectivity broadcasts
                    // leave at most one delayed post 500 ms later.
                    removeMessages(9200)
                    useLastCallBack(true).sendPost(9200, 500)
                }
            }
        })

        messageManager!!.setQMSReceiveMessageListener(createTime, object : ReceiveMessageCallBack {
            override fun onReceive(roomNo: String, messageBody: ArrayList<String>) {
                printLog("MessageClientService", "onReceive : roomNo = " + roomNo + ", messageList cnt = " + messageBody.size)

                // A message for another room only updates the unread count; for the open room the
                // message info is reloaded unless the room is still being created.
                if (!QUtil.safeEqual(roomNo, chatModel!!.roomInfo.room_no)) {
                    chatModel!!.notReadCnt = ChattingTable.getAllNotReadMessageCount(chatModel!!.roomInfo.room_no)
                } else if (!chatModel!!.isCheckCreateRoom()) {
                    chatModel!!.getMessageInfoToRoomInfo(currentRoomInfo!!.room_no, chatModel!!.targetMember!!.qid, null)
                }
                // Runs for every room, after the unread count or room info above has been updated.
                syncReceiver(roomNo, messageBody)
            }

            override fun ackMessage(ackMessage: MessageAckInfo) {
                chatModel!!.ackMessage(ackMessage)
            }

            override fun refresh() {
                // The first refresh only reloads the model; from the second refresh on the adapter
                // data is also swapped, because isFirstRoomInfoChange is set only after the first
                // pass.
                binding!!.listView.postDelayed({
                    chatModel!!.refresh()

                    if (isFirstRoomInfoChange) {
                        chatModel!!.changeAdapterData()
                    }

                    isFirstRoomInfoChange = true
                }, 300)
            }
        })

        messageManager!!.setDynamicMessageCallBack { message ->
            if (message == null) {
                return@setDynamicMessageCallBack
            }
            try {
                when (MessageParser().message(message).messageType) {
                    MessageParser.MessageType.MESSAGE -> {
                        val squareMessage: SquareDynamicMessage? = SquareDynamicMessage().get(message)
                        if(squareMessage == null || squareMessage.messageInfo == null) {
                            return@setDynamicMessageCallBack
                        }

                        // Square messages are matched against squareRoomNo, not room_no, so
                        // messages from other squares are dropped.
                        if (!QUtil.safeEqual(squareMessage.messageInfo.room_no, currentRoomInfo!!.squareRoomNo)) {
                            return@setDynamicMessageCallBack
                        }

                        // 이미 처리된 메시지는 건너뛴다.
                        if (!messageManager!!.duplicateCheckMap.containsKey(squareMessage.getMessageNo()) && (!QUtil.safeEqualYn(squareMessage.private_yn) || QUtil.safeEqual(squareMessage.private_rcvq, DeviceInfo.getUserQid()))) { // private : Y 일때 private_rcvq 와 user_info.qid가 일치할때만 저장
                            val messageInfo = squareMessage.messageInfo

                            // Only received messages are added here; anything else that passes the
                            // checks above is ignored.
                            if (messageInfo.isReceive) {
                                chatModel!!.addItem(messageInfo)

                                chatModel!!.chatRightMenuModel.addImageMessage(messageInfo)

                                // At the bottom of the list only the new row is inserted;
                                // otherwise the whole adapter is refreshed and the new-message bar
                                // is shown so the scroll position is kept.
                                if (chatModel!!.isLastPosition()) {
                                    chatModel!!.notifyItemInserted(chatModel!!.getItemCount() - 1)
                                } else {
                                    chatModel!!.changeAdapterData()

                                    // 새메시지 + moveBottom layout 처리
                                    val messageInfo = chatModel!!.getLastItem()
                                    if (messageInfo != null && MessageInfo.FLAG.RECEIVE.`is`(messageInfo.getMsg_type())) {
                                        // Posted so the bar is laid out after the adapter change
                                        // above.
                                        binding!!.addLayout.post { setNewMessageLayout(messageInfo, false) }
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                    }
                }
            } catch (e: Exception) {
                // Any failure while parsing or applying a dynamic message is only logged, so one
                // bad payload does not stop later callbacks.
                e.printStackTrace()
            }
        }

        //썸네일 생성 후 브로드캐스트 : MESSAGE_NO를 받아서, 해당 메세지를 조회하여 썸네일이 있는 메세지를 chatting에 추가
        addReceiver("net.sytador.qpost.THUMB_NAIL_MESSAGE", object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val messageNo = intent.getStringExtra("MESSAGE_NO")
                // The message is looked up only when MESSAGE_NO passes isSafeEmptyCheck, and it is
                // always appended at the end of the list.
                if (QUtil.isSafeEmptyCheck(messageNo)) {
                    val messageInfo = MessageTable.getChatDbMessageInfoByMessageNo(messageNo)
                    chatModel!!.addItem(messageInfo)
                    chatModel!!.notifyItemInserted(chatModel!!.getItemCount() - 1)
                }
            }
        })

        addReceiver("CALL_END", object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                Log.i("ChattingActivity", "chatting CALL_END")
                refreshHeaderView()
            }
        })

        // Parent receivers are registered after this class's own receivers and callbacks.
        super.registReceiver()
    }

    val currentRoomInfo: RoomInfo?
        get() = chatModel!!.roomInfo

    val chatCaseValue: String
        get() = currentRoomInfo!!.chatCaseValue

    /**
     * valid를 체크해서 옵션 버튼 메뉴를 구성한다.
     */
    fun enableActionButtons() {
        // Call flags for 1:1, seller and other room types are set only while room info exists;
        // createGroupChat Y keeps the existing flag.
        if (currentRoomInfo != null) {
            //createGroupChat 이 Y 인 경우 통화 설정을 변경하지 않는다
            if (QUtil.safeEqualYn(currentRoomInfo!!.createGroupChat)) {
                // do nothing
            } else if (RoomInfo.Type.PRIMARY.`is`(chatCaseValue) || RoomInfo.Type.GP.`is`(chatCaseValue) || RoomInfo.Type.SMS.`is`(chatCaseValue)) {
                //1:1 처리
                currentRoomInfo!!.isEnableCall = !TextUtils.isEmpty(chatModel!!.targetMember!!.qid) ||
                        !TextUtils.isEmpty(chatModel!!.targetMember!!.phoneNumber) ||
                        !TextUtils.isEmpty(chatModel!!.targetMember!!.iQPhoneNumber)
            } else if (RoomInfo.Type.TO_SELLER.`is`(chatCaseValue) || RoomInfo.Type.TO_SELLER_ENABLE_CALL.`is`(chatCaseValue)) {
                // 판매자 대상 채팅 : inquiry의 call 허용 flag를 따른다
                currentRoomInfo!!.isEnableCall = chatModel!!.inquiryRoomInfo != null && QUtil.safeEqual(chatModel!!.inquiryRoomInfo!!.receiveCallYN, "Y")
            } else {
                currentRoomInfo!!.isEnableCall = false
            }
        }

        // Evaluated outside the null check on currentRoomInfo, so chatCaseValue is read even when
        // the room is null; MULTI enables calls regardless of the createGroupChat branch above.
        if (RoomInfo.Type.MULTI.`is`(chatCaseValue)) {
            //그룹 멀티 처리
            currentRoomInfo!!.isEnableCall = true
        }

        if (isNotExistSendMember) {
            //보내는 멤버가 없는 경우 통화 불가
            currentRoomInfo!!.isEnableCall = false
        }

        //TO_SELLER_ENABLE_CALL 인 경우 항상 콜 가능
        if (RoomInfo.Type.TO_SELLER_ENABLE_CALL.`is`(chatCaseValue)) {
            // Applied after the MULTI and no-sender checks, so TO_SELLER_ENABLE_CALL turns calling
            // back on even with no send member; only the read-only, promotion, Qoobo and
            // store-room checks below can still switch it off.
            currentRoomInfo!!.isEnableCall = true
        }

        // These overrides run last and win over every earlier rule, so any room that is read-only,
        // promotional, a Qoobo chat or a store room never allows calls.
        if (currentRoomInfo!!.isReadOnly || currentRoomInfo!!.isProMotion || isQooboChat) {
            currentRoomInfo!!.isEnableCall = false
        } else if (currentRoomInfo!!.isStoreRoom) {
            currentRoomInfo!!.isEnableCall = false
        }

        // Posted so the bottom bar is rebuilt after the isEnableCall value is final.
        binding!!.chatBottomLayout.post { this.setBottomType(false) }
    }

    val messageManager: QMessageManager?
        get() = Veldaren.getInstance().messageManager

    fun goodsDisplayViewShow(view: View?) {
        if (lazyLoadBinding?.goodsDisplayView != null) {
            lazyLoadBinding?.goodsDisplayView?.visibility = View.VISIBLE
        }
        if (lazyLoadBinding?.goodsBtnOpen != null) {
            lazyLoadBinding?.goodsBtnOpen?.visibility = View.GONE
        }
    }

    fun goodsDisplayViewHide(view: View?) {
        if (lazyLoadBinding?.goodsDisplayView != null) {
            lazyLoadBinding?.goodsDisplayView?.visibility = View.GONE
        }
        if (lazyLoadBinding?.goodsBtnOpen != null) {
            lazyLoadBinding?.goodsBtnOpen?.visibility = View.VISIBLE
        }
    }

    /**
     * 상품보기 레이아웃을 보여주어야 하는 조건 체크
     */
    val isShowGoodDisplaylayout: Boolean
        get() {
            // True only for inquiry rooms whose nego info has a goods name and whose goods view is
            // currently visible; a binding that is not inflated yields false.
            if (currentRoomInfo!!.isInquiry && QUtil.isSafeEmptyCheck(currentRoomInfo!!.qpayNegoInfo?.gdNm)) {
                if (lazyLoadBinding?.goodsDisplayView != null) {
                    if (lazyLoadBinding?.goodsDisplayView?.visibility == View.VISIBLE) {
                        return true
                    }
                }
            }
            return false
        }
}
