package net.sytador.qpost.message.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import java.io.Serializable
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.album.MessageContentsLayout
import net.sytador.qpost.common.ActionButtonPopupClickToCall
import net.sytador.qpost.common.ActionButtonPopupWindow
import net.sytador.qpost.common.PopupWindowListener
import net.sytador.qpost.common.Work
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.InquiryInfo
import net.sytador.qpost.data.InquiryRoomInfo
import net.sytador.qpost.data.QpayNegoInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.database.table.WhiteBoardCanvasTable
import net.sytador.qpost.databinding.ChatLazyLoadBinding
import net.sytador.qpost.manager.CheckedMemberManager
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.listener.KeyboardListener
import net.sytador.qpost.message.ui.customLayout.message.VoiceView
import net.sytador.qpost.server.APIManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.ChattingAPI
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.ViewModelActivity

open class ChattingActivity : ViewModelActivity(), KeyboardListener, View.OnClickListener, PopupWindowListener {
    private var lazyLoadBinding: ChatLazyLoadBinding? = null
    private var voiceView: VoiceView? = null
    @JvmField
    var mediaManager: MediaManager? = null

    @JvmField
    var isOrientationPortrait = true
    var firstVisiblePosition: Int = 0
    var isRemoveInputMessage: Boolean = false

    private var isPreEnableEmoticon = true
    private var isOpenSide = false
    private var isShowScreen = false
    private var isActivityResult = false
    private var isBlock = false
    private var isChange = false
    private var actionButtonPopupClickToCall: ActionButtonPopupClickToCall? = null
    private var actionButtonPopupWindow: ActionButtonPopupWindow? = null

    private var hasPaused = false

    private val messageContentsLayout: MessageContentsLayout = MessageContentsLayout()

    private var sellerCustNo: String = ""
    private var buyerCustNo: String = ""
    private var svcNationCd: String = ""

    internal var isDoNotMsgReceiveProcess: Boolean = false

    private fun GetInquiryRoomInfo() {
        // Nothing is requested when the room has no qpayNegoInfo, so the cust numbers and nation
        // code keep their previous values.
        currentRoomInfo!!.qpayNegoInfo?.let {
            val negoInfo: QpayNegoInfo = it
            sellerCustNo = ""
            buyerCustNo = ""
            svcNationCd = ""

            // In a seller inquiry the other party is the seller and this device is the buyer,
            // using the device nation code; otherwise the roles swap and the nation code comes
            // from the nego info.
            if (currentRoomInfo!!.isInquiryToSeller) {
                sellerCustNo = currentRoomInfo!!.getFromCustNo()!!
                buyerCustNo = DeviceInfo.instance.custNo
                svcNationCd = DeviceInfo.getNationCode()
            } else {
                sellerCustNo = DeviceInfo.instance.custNo
                buyerCustNo = currentRoomInfo!!.getFromCustNo()!!
                svcNationCd = negoInfo.svcNationCd
            }
            // Without a previous room number the current room is queried
            val preRoomNo = if (TextUtils.isEmpty(negoInfo.preRoomNo)) chatModel.getRoomInfo().room_no else negoInfo.preRoomNo
            val callback = object : APIListener<InquiryRoomInfo>() {
                override fun inBackground(model: APIModel?): InquiryRoomInfo? {
                    // Only a "Y" success with a result code other than -2003 yields data; anything
                    // else returns null and onPostExcute skips straight to enableActionButtons.
                    if (model != null && QUtil.safeEqual(model.successYN, "Y") && !QUtil.safeEqual(model.resultCd.toString(), "-2003"))
                        return APIManager.getDataArray(model.resultStr, InquiryRoomInfo::class.java)
                    return null
                }

                override fun onPostExcute(inquiryRoomInfo: InquiryRoomInfo?) {
                    if (inquiryRoomInfo != null) {
                        // Only the first entry of the returned array is used; an empty data array
                        // would throw here.
                        chatModel.setInquiryRoomInfo(inquiryRoomInfo.data[0])

                        val roomInfo1: InquiryRoomInfo = chatModel.getInquiryRoomInfo()!!
                        chatModel.chatRightMenuModel.setIsQpayUseYn(roomInfo1.getQpayYn())

                        // The goods panel is shown only when the room info carries a goods number.
                        if (QUtil.isSafeEmptyCheck(roomInfo1.getGdNo())) {
                            lazyLoadBinding?.goodsDisplayView?.setData(roomInfo1)
                            lazyLoadBinding?.goodsDisplayView?.setQpayData(negoInfo)
                            lazyLoadBinding?.goodsDisplayView?.visibility = View.VISIBLE
                        }

                        // Click-to-call is offered only in seller rooms whose receiveCallYN is
                        // "Y"; the buyer name falls back to the room name when miniName is empty.
                        if (RoomInfo.Type.TO_SELLER.`is`(chatCaseValue)) {
                            if (QUtil.safeEqual(roomInfo1.receiveCallYN, "Y")) {
                                val buyerName = if (QUtil.isSafeEmptyCheck(negoInfo.miniName)) negoInfo.miniName
                                else currentRoomInfo!!.room_name
                                actionButtonPopupClickToCall = ActionButtonPopupClickToCall(this@ChattingActivity)
                                        .makeWindow(roomInfo1, buyerName)
                                currentRoomInfo!!.isEnableCall = true
                            }
                        }

                        if (messageContentsLayout != null) {
                            messageContentsLayout.optionPageAdpaterNotifyDataSetChanged()
                        }
                    }

                    // Runs whether or not the lookup succeeded, so the action buttons are enabled
                    // even after a failed or rejected request.
                    enableActionButtons()
                }
            }
            ChattingAPI.requestToServerGetInquiryRoomInfo(sellerCustNo, svcNationCd, buyerCustNo, preRoomNo, negoInfo.inquiryType, negoInfo.gdNo, callback)
        }
    }

    private fun getInquiryCount(): Int {
        var inquiryCount = 0
        // An absent room info or empty count gives 0; a non-numeric count string makes parseInt
        // throw.
        if (chatModel.getInquiryRoomInfo() != null && !TextUtils.isEmpty(chatModel.getInquiryRoomInfo()!!.inquiry_room_count)) {
            inquiryCount = Integer.parseInt(chatModel.getInquiryRoomInfo()!!.inquiry_room_count!!)
        }
        return inquiryCount
    }

    private fun getInquiryList(onPostExc: Work<*, *>?) {
        val callback = object : APIListener<InquiryInfo>() {
            override fun inBackground(model: APIModel?): InquiryInfo? {
                if (model != null && QUtil.safeEqual(model.successYN, "Y") && !QUtil.safeEqual(model.resultCd.toString(), "-2003"))
                    return APIManager.getDataArray(model.resultStr, InquiryInfo::class.java)
                return null
            }

            override fun onPostExcute(inquiryInfo: InquiryInfo?) {
                // setInquiryList always receives the result, including null on failure, before the
                // optional continuation runs.
                setInquiryList(inquiryInfo?.data)
                if (onPostExc != null) {
                    onPostExc.run()
                }
            }
        }
        // Uses the cust numbers and nation code set by GetInquiryRoomInfo, so that must have run
        // first for these to be filled.
        ChattingAPI.requestToServerGetInquiryList(sellerCustNo, buyerCustNo, svcNationCd, callback)
    }

    override fun onPause() {
        super.onPause()

        bindingComponent?.commonBindingComponent?.invokeHtmlView(0)
        isShowScreen = false
        chatModel.updateMessageLog(chatModel.getRoomInfo().last_input_message, false)

        if (!TextUtils.isEmpty(currentRoomInfo!!.room_no))
            WhiteBoardCanvasTable.whiteBoardCanvasIsNewMessageByRoomNo(chatModel.getRoomInfo().room_no) { cursor ->
                if (cursor != null) {
                    // Any positive badge count is reduced to a 1/0 flag, which is written to the
                    // table, the room info and the cached chat log alike.
                    val newMessage = cursor.getInt(cursor.getColumnIndexOrThrow("badge_cnt")) > 0
                    ChattingTable.updateOnPauseChatting(currentRoomInfo!!.room_no, if (newMessage) 1 else 0)

                    if (currentRoomInfo != null) {
                        currentRoomInfo!!.notReadCnt = if (newMessage) 1.toString() else 0.toString()
                        val chatLog = Veldaren.getInstance().log.getChatLog(currentRoomInfo!!.room_no)
                        if (chatLog != null) {
                            chatLog.notReadCnt = if (newMessage) 1.toString() else 0.toString()
                            chatLog.newTweetCnt = currentRoomInfo!!.newTweetCnt
                            Veldaren.getInstance().log.addMapRoomInfo(chatLog)
                        }
                    }
                }
                null
            }

        // The draft is saved when non-empty, or when it was explicitly removed so the empty value
        // overwrites the stored one.
        if (!TextUtils.isEmpty(chatModel.getRoomInfo().last_input_message) || isRemoveInputMessage)
            ChattingTable.updateChatGroupInfo("last_input_message", chatModel.getRoomInfo().last_input_message, chatModel.getRoomInfo().room_no)
        hasPaused = true
        isActivityResult = false

        // Clearing the current room number marks that no chat room is in the foreground while
        // paused.
        DeviceInfo.instance.currentChatRoomNo = ""

        if (messageContentsLayout != null) {
            messageContentsLayout.clearServerEmotionInfo()
        }

        if (mediaManager != null) {
            mediaManager!!.voicePause()
        }

        // The receive listener is detached here only when the flag is set; onDestroy always
        // detaches it.
        if (isDoNotMsgReceiveProcess) {
            messageManager!!.setQMSReceiveMessageListener(createTime, null)
        }

        if (currentRoomInfo!!.isStoreRoom) {
            if (!TextUtils.isEmpty(Veldaren.getInstance().storeChatInRoomNumber)) {
                // Store rooms report with delay 5000 on pause but 200 on destroy, and only while a
                // store room number is recorded.
                Veldaren.sendPostCommon(1001, 5000)
            }
        }
    }

    override fun onDestroy() {
        try {
            // Player cleanup is wrapped so a failure there does not stop the listener detach and
            // super.onDestroy below.
            if (mediaManager != null) {
                mediaManager!!.clearPlayer()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (currentRoomInfo!!.isStoreRoom) {
            if (!TextUtils.isEmpty(Veldaren.getInstance().storeChatInRoomNumber)) {
                Veldaren.sendPostCommon(1001, 200)
            }
        }

        messageManager!!.setQMSReceiveMessageListener(createTime, null)

        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The room is stored under "saved_chat_info" so onRestoreInstanceState can cast it back to
        // RoomInfo; the two keys must stay identical.
        outState.putSerializable("saved_chat_info", currentRoomInfo as Serializable?)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The send callback is re-attached before the room is restored, since a recreated activity
        // would otherwise lose the link between messageManager and chatModel.
        messageManager!!.setMessageCallBack(chatModel.getSendMessageCallBack())
        chatModel.setRoomInfo(savedInstanceState.getSerializable("saved_chat_info") as RoomInfo)
    }

    /**
     * Back closes one layer at a time in this order: side drawer, cookie bar, action popup, voice
     * view, option menu; only then does it leave the room.
     */
    override fun onBackPressed() {
        if (isOpenSide) {
            if (binding.drawerLayout != null) {
                sideClose()
            }
            return
        }

        if (chatModel.cookieBarData() != null) {
            chatModel.closeCookieBar()
            return
        }

        if (actionButtonPopupWindow != null && actionButtonPopupWindow!!.isShowPopupWindow) {
            actionButtonPopupWindow!!.hidePopupWindow()
            return
        }

        if (voiceView != null) {
            onVoiceCloseClick(null)
            voiceView = null
        } else if (isShowOptionMenu) {
            hideOptionMenu()
        } else if (!messageContentsLayout.isBindEmptyLayout && !MessageContentsLayout.isShowKeyboard) {
            messageContentsLayout.clearUsedMap()
            if (isChange) {
                Contacts.getInstance().clearVeldarenAddressBook()
            }

            if (checkBlockMember()) {
                CheckedMemberManager.getInstance().init()
            }

            // A font size of 0 means none was stored yet, so the base chat text dimension is saved
            // as the default.
            if (SharedPreferenceManager.getInstance().chatFontSize == 0) {
                SharedPreferenceManager.getInstance().chatFontSize = binding.root.resources.getDimensionPixelSize(R.dimen.chat_base_text)
            }

            val intent = Intent()
            // The current room is returned in the result intent so the caller can refresh its
            // copy.
            intent.putExtra("chat_room_info", currentRoomInfo as Serializable?)
            onBackPressed(intent)

        } else {
            hideEmoticonLayout()
            clearRecorder()
        }
    }

    fun onCloseLeftButtonClick(v: View) {
        onBackPressed()
    }

    // True when the only checked member is this room's single sender
    private fun checkBlockMember(): Boolean {
        // Requires exactly one checked member; with zero or several it is false even if the sender
        // is among them.
        if (isBlock && CheckedMemberManager.getInstance().memberList.size == 1) {
            for (member in CheckedMemberManager.getInstance().memberList) {
                if (QUtil.safeEqual(currentRoomInfo!!.singleSenderQid, member.member.q_id)) {
                    return true
                }
            }
        }
        return false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isOrientationPortrait = true
            goVisibledLastPosition()
            // Restores the emoticon checkbox state saved when switching to landscape, where it is
            // forced off.
            binding.chatEmoticonCheckbox.isEnabled = isPreEnableEmoticon
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isOrientationPortrait = false
            hideEmoticonLayout()
            clearRecorder()
            goVisibledLastPosition()
            if (isShowGoodDisplaylayout) {
                goodsDisplayViewHide(null)
            }
            // The enabled state is remembered before disabling so the return to portrait can
            // restore it.
            isPreEnableEmoticon = binding.chatEmoticonCheckbox.isEnabled
            binding.chatEmoticonCheckbox.isEnabled = false
        }
        // Called after either orientation branch so the input's IME action matches the new layout.
        setImeOption()
    }

    companion object

}
