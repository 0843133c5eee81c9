package net.sytador.qpost.message.ui

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import com.google.gson.Gson
import java.io.Serializable
import net.sytador.qpost.R
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.album.MessageContentsLayout
import net.sytador.qpost.common.PopupWindowListener
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.QpostSetMyFriendsAddressInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.data.sharedPreference.EventDetail
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.databinding.ChatLazyLoadBinding
import net.sytador.qpost.databinding.ChatLazyLoadMatchBinding
import net.sytador.qpost.lib.crypto.CryptDES
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.MediaInfo
import net.sytador.qpost.message.data.MessageBuilder
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.StickerImageInfo
import net.sytador.qpost.message.listener.KeyboardListener
import net.sytador.qpost.message.ui.customLayout.MessageEditText
import net.sytador.qpost.message.ui.square.LiveForumReportPopup
import net.sytador.qpost.message.util.QMessageFactory
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.ui.video.VideoDataInfo
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.ui.whiteboard.WhiteBoardListActivity
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.StringUtil
import net.sytador.qpost.util.UriHelper
import net.sytador.qpost.view.ViewModelActivity

class ChattingActivity : ViewModelActivity(), View.OnClickListener, KeyboardListener, PopupWindowListener {

    var isDoNotMsgReceiveProcess = false
    private var isNewWhiteBoardMessage = false
    private var lazyLoadBinding: ChatLazyLoadBinding? = null
    private var lazyLoadMatchBinding: ChatLazyLoadMatchBinding? = null
    private var liveForumReportPopup: LiveForumReportPopup? = null
    var mediaManager: MediaManager? = null
    private var isPreEnableEmoticon = true
    var isOrientationPortrait = true

    private val messageContentsLayout = MessageContentsLayout()

    private fun sendVideoMessage(videoFileInfo: VideoDataInfo) {
        val messageInfo = chatModel.messageInfoToRoomInfo ?: return

        val mediaInfo = MediaInfo().setLocalVideoPath(videoFileInfo.localUriPath)
            .setPlayTime(videoFileInfo.duration)
            .setSize(videoFileInfo.size.toString())
            .setThumbImageHeight(videoFileInfo.height)
            .setThumbImageWidth(videoFileInfo.width)
            .setWebLink(videoFileInfo.webLink)
            .setPlay_mode(videoFileInfo.playMode)
        if (QUtil.isSafeEmptyCheck(videoFileInfo.uriPath)) {
            mediaInfo.setVideoPath(videoFileInfo.uriPath)
        }
        if (QUtil.isSafeEmptyCheck(videoFileInfo.thumbnailImageUri)) {
            mediaInfo.setVideoThumbnail(videoFileInfo.thumbnailImageUri)
            mediaInfo.setThumbImageWidth(videoFileInfo.width)
            mediaInfo.setThumbImageHeight(videoFileInfo.height)
        }
        messageInfo.setStrMediaInfo(mediaInfo.jsonStr)
        messageInfo.setMedia_msg_width(videoFileInfo.width)
        messageInfo.setMedia_msg_height(videoFileInfo.height)

        val builder = MessageBuilder.Builder().MessageInfo(messageInfo)
        builder.setDataType(QMessageFactory.QMessageDataType.TEXT)
        builder.setMessage(videoFileInfo.uriPath)
        builder.setSubMessage("")
        messageManager!!.sendMessage(chatModel, builder)
    }

    fun recordStart() {
        val background: Drawable? = lazyLoadMatchBinding?.clickDiableButton?.background
        background?.alpha = 150
        lazyLoadMatchBinding?.clickDiableButton?.visibility = View.VISIBLE
        lazyLoadMatchBinding?.clickDiableButton?.bringToFront()
    }

    fun clearRecorder() {
        mediaManager?.let {
            it.hideVoiceRecordView()
            messageContentsLayout?.hideMesssageContentsLayout()
            hideEmoticonLayout()
        }
        lazyLoadMatchBinding?.clickDiableButton?.visibility = View.GONE
    }

    fun goVisibledLastPosition() {
        if (chatModel.isFirstLoading()) {
            return
        }

        if (chatModel.checkItemExist() && chatModel.isLastPosition()) {
            chatModel.goLastPosition()
        }
    }

    fun getMessageView(): MessageEditText {
        return binding.messageInput
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (messageContentsLayout?.isBindEmptyLayout() == true || MessageContentsLayout.isShowKeyboard) {
                hideEmoticonLayoutMessage()
            }
        }
        return true
    }

    private fun setCurrentOrientationInfo() {
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                isOrientationPortrait = true
                binding.chatEmoticonCheckbox.isEnabled = isPreEnableEmoticon
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                isOrientationPortrait = false
                if (messageContentsLayout?.isBindEmptyLayout() == true) {
                    messageContentsLayout?.hideMesssageContentsLayout()
                }
                binding.chatEmoticonCheckbox?.apply {
                    isPreEnableEmoticon = isEnabled
                    isEnabled = false
                }
            }
        }
    }

    fun hideBottomLayout() {
        chatModel.getMessageInputModel().setVisible(false)
    }


    fun showBlockNotification() {
        binding.blockLayout.visibility = View.VISIBLE
        binding.blockLayout.setOnClickListener {
            showBlockDialog()
        }
    }

    fun hideBlockNotification() {
        binding.blockLayout.visibility = View.GONE
    }

    fun showBlockDialog() {
        viewModel.showBottomSheetDialog(MultilangUtil.getMultiLang(R.string.Contacts_BlockingMgt__btn_unblock),
            MultilangUtil.getMultiLang(R.string.Message_Chat_Unblock__msg_unblock_contacts),
            MultilangUtil.getMultiLang(R.string.Contacts_BlockingMgt__btn_release),
            {
                viewModel.showProgress()
                VeldarenAddrAPI.requestToServerSetBlockUser(chatModel.targetMember!!.qid, false, null, BlockReleaseListener(this))
            }
        )
    }

    fun showBottomLayout() {
        chatModel.getMessageInputModel().setVisible(true)
    }

    /** 목록 페이지로 이동 **/
    fun onWhiteboardBadgeClick(v: View) {
        if (isNewWhiteBoardMessage) {
            isDoNotMsgReceiveProcess = false
            StartActivityManager(v.context).activity(WhiteBoardListActivity::class.java)
                .putExtra("current_chatgroupinfo", currentRoomInfo as Serializable)
                .start()
        }
    }

    fun hideStickerLayout() {
        chatModel.getChatMessageModel().selectSticker = null
        changeBottomMsgBtn()
    }

    fun getCurrentStickerAlbumImageInfo(): StickerImageInfo? {
        return lazyLoadBinding?.chatStickerLayout?.getCurrentAlbumImageInfo()
    }

    fun getLiveForumReportPopup(): LiveForumReportPopup? {
        return liveForumReportPopup
    }

    fun setLiveForumReportPopup(liveForumReportPopup: LiveForumReportPopup?) {
        this.liveForumReportPopup = liveForumReportPopup
    }

    fun showReportPopup(msgInfo: MessageInfo?, type: LiveForumReportPopup.POPUP_TYPE?) {
        if (liveForumReportPopup == null) {
            liveForumReportPopup = LiveForumReportPopup(this@ChattingActivity).makeWindow(currentRoomInfo)
        }
        liveForumReportPopup?.apply {
            togglePopupWindow(currentRoomInfo, msgInfo, type)
            hideKeyboard(getMessageView())
        }
    }

    private fun showRequestQfriendLayout() {
        val roomInfo = currentRoomInfo!!

        // 1. 그룹채팅방일 경우 미노출
        if (roomInfo.isInquiry() ||
            QUtil.safeEqualYn(roomInfo.getCreateGroupChat()) ||
            roomInfo.isBlock() || roomInfo.isCheckBlockSettingView() ||
            roomInfo.isProMotion() || roomInfo.isStoreRoom() ||
            roomInfo.isReadOnly()
        ) {
            return
        }

        // 2. 그룹채팅방일 경우 미노출
        if (roomInfo.getChatMembers() != null && roomInfo.getChatMembers()!!.size == 2) {

            val targetQID = roomInfo.getChatMembers()!![1].qid

            // 3. QFriends에 존재 하는 ID인지 검사
            if (Contacts.getInstance().findPersonByQidWithSA(targetQID) != null) {
                changeShowReqeustFriendsView(false)
                return
            }

            // 4. 차단된 사용자인지 검사
            if (!QUtil.safeEqual(targetQID, "15525470491") && Contacts.getInstance()
                    .findBlockPerson(targetQID) == null
            ) {
                // 5. 이전에 초대메시지를 받은게 없어야 한다.
                val topItem = if (chatModel.checkItemExist()) chatModel.getLastItem() else null
                if (topItem != null && topItem.getInviteMessageData() != null) {
                    return
                }

                changeShowReqeustFriendsView(true)
            }
        }
    }

    fun optionAddFriends(view: View) {
        val isEventTime = EventDetail().sharedModel.isHasEvent
        val roomInfo = currentRoomInfo
        if (roomInfo!!.getChatMembers() == null || roomInfo.getChatMembers()!!.size != 2) {
            return
        }

        val callback: APIListener<QpostSetMyFriendsAddressInfo> =
            object : APIListener<QpostSetMyFriendsAddressInfo>() {
                override fun inBackground(response: APIModel?): QpostSetMyFriendsAddressInfo {
                    var responseResult: QpostSetMyFriendsAddressInfo? = null
                    if (response != null && QUtil.safeEqualYn(response.getSuccessYN())) {
                        responseResult = Gson().fromJson(response.getResultData(), QpostSetMyFriendsAddressInfo::class.java)
                    }
                    return responseResult!!
                }

                override fun onPostExcute(response: QpostSetMyFriendsAddressInfo?) {
                    if (response != null && response.data.size() > 0) {
                        addFriendProcess()
                    }
                }
            }

        var destInfo: FriendInfo? = null
        val myQid = DeviceInfo.getUserQid()

        for (info in roomInfo.getChatMembers()!!) {
            if (info == null) continue
            if (!QUtil.safeEqual(myQid, info.qid)) {
                destInfo = FriendInfo.changeInfo(info)
                break
            }
        }

        when (view.id) {
            R.id.add_qfriend -> {
                VeldarenAddrAPI.requestToServerAddFriendsByQid(this, destInfo, false, isEventTime, callback)
            }
            else -> {
                VeldarenAddrAPI.requestToServerAddFriendsByQid(this, destInfo, true, isEventTime, callback)
            }
        }
    }

    fun addFriendProcess() {
        // QFriends에 추가만 해주고 끝. 성공했다고 안내 문구 안띄움
        val roomInfo = currentRoomInfo
        if (!roomInfo!!.isCheckBlockSettingView()) {
            ChattingTable.updateChatRoomCheckBlock(roomInfo.getRoom_no(), "Y")
            currentRoomInfo!!.setActive_yn("Y")
        }
        changeShowReqeustFriendsView(false)

        chatModel.changeAdapterData()
    }

    fun optionOrderInfo() {
        var finalUrl: String = "/gmkt.inc/mobile/My/veldaren/orderlist.aspx"

        val uriHelper = UriHelper("/gmkt.inc/mobile/My/veldaren/orderlist.aspx")
        try {
            finalUrl = addInquiryRoomParam(uriHelper)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        WebPageContents.openPage(
            this, finalUrl, "2",
            StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal)
    }

    fun optionAnotherOrderInfo() {
        var finalUrl: String = "/gmkt.inc/Mobile/My/ShoppingTalkThemeMgmtPopup.aspx"

        val uriHelper = UriHelper("/gmkt.inc/Mobile/My/ShoppingTalkThemeMgmtPopup.aspx")

        try {
            uriHelper.addParameter("action", "IQ", true)
            finalUrl = addInquiryRoomParam(uriHelper)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        WebPageContents.openPage(
            this, finalUrl, "2",
            StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal)
    }

    @Throws(Exception::class)
    fun addInquiryRoomParam(uriHelper: UriHelper): String {
        var buyCustNo = DeviceInfo.instance.getCustNo()
        if (!TextUtils.isEmpty(buyCustNo)) {
            buyCustNo = CryptDES.encrypt(buyCustNo, "CHANGEME")
            buyCustNo = StringUtil.sytadorUrlEncode(buyCustNo)
        }

        // The room's customer number is the seller's unless the room is a buyer's inquiry
        var sellCustNo = currentRoomInfo!!.getFromCustNo()
        if (!currentRoomInfo!!.isInquiryToSeller()) {
            sellCustNo = buyCustNo
            buyCustNo = currentRoomInfo!!.getFromCustNo()
        }

        uriHelper.addParameter("from_type", currentRoomInfo!!.getShoppingType(), true)
        uriHelper.addParameter("buy_cust_no", buyCustNo, true)
        uriHelper.addParameter("sell_cust_no", sellCustNo, true)

        if (chatModel.inquiryRoomInfo != null && !TextUtils.isEmpty(chatModel.inquiryRoomInfo!!.getBuyer_svc_nation_cd())) {
            uriHelper.addParameter("buyer_svc_nation_cd", chatModel.inquiryRoomInfo!!.getBuyer_svc_nation_cd(), true)
        }

        return uriHelper.getUri().toString()
    }
}
