package net.sytador.qpost.message.ui

import android.app.AlertDialog
import android.text.InputType
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.album.MessageContentsLayout
import net.sytador.qpost.common.PopupWindowListener
import net.sytador.qpost.data.NonDataInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.database.table.FriendTable
import net.sytador.qpost.databinding.ChatLazyLoadBinding
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.listener.KeyboardListener
import net.sytador.qpost.message.ui.customLayout.message.VoiceView
import net.sytador.qpost.server.api.APIClient
import net.sytador.qpost.ui.picture.customgallery.ui.MediaPicker
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.util.UriHelper
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.ChatModel
import net.sytador.qpost.viewmodel.WebViewModel

class ChattingActivity : ViewModelActivity(), View.OnClickListener, KeyboardListener, PopupWindowListener {

    companion object {

        var sChatMap = ConcurrentHashMap<String, ArrayList<MessageInfo>>()

    }

    var mediaManager: MediaManager? = null

    /* MESSAGE CONTENTS LAYOUT */
    private val messageContentsLayout = MessageContentsLayout()

    /* VOICE LAYOUT */
    private var voiceView: VoiceView? = null

    /* KEYBOARD */
    var isKeyboardShow: Boolean = false

    /* OPTION */
    private var mDialogBuilder: AlertDialog.Builder? = null

    private var isNewWhiteBoardMessage: Boolean = false

    private var isBlock: Boolean = false

    /* CHECK QPOST FRIEND/BLOCK/QPOST NOTICE LAYOUT */
    private var lazyLoadBinding: ChatLazyLoadBinding? = null

    /* LAYOUT CHANGE */
    private var isChange: Boolean = false

    internal var isDoNotMsgReceiveProcess: Boolean = false


    /**
     * Toggles block state for a one-to-one room. The other party is taken from chatMembers index
     * 1, so this acts only when the room has exactly two members; otherwise targetQid stays null
     * and no request is sent.
     */
    fun optionBlock(view: View?) {
        val roomNo = chatModel.roomInfo.room_no

        var targetQid: String? = null
        if (currentRoomInfo!!.chatMembers != null && currentRoomInfo!!.chatMembers!!.size == 2) {
            targetQid = currentRoomInfo!!.chatMembers!![1].qid
            // The room's own flag is the starting value, but a matching friend record overrides
            // it. The result is then inverted, so isBlock holds the state being requested rather
            // than the current one.
            isBlock = currentRoomInfo!!.isBlock

            if (currentRoomInfo!!.chatMembers != null && currentRoomInfo!!.chatMembers!!.size == 2) {
                val personInfo = FriendTable.getPersonInfoByQid(targetQid)
                if (personInfo != null) {
                    isBlock = personInfo.isBlock
                }
            }
            isBlock = !isBlock
        }

        if (!TextUtils.isEmpty(targetQid)) {
            viewModel.showProgress()
            // The server receives "Y" to block and "N" to unblock, matching the requested state
            // computed above.
            viewModel.addDisposable(APIClient.toServer().setBlockUser(targetQid!!, if (isBlock) "Y" else "N")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { response ->

                        val parserObj = if (response.response != null) response.response!!
                        else NonDataInfo()

                        if (response.isSuccessYN) {
                            // Local tables, the address book and the room's block_yn are updated
                            // only when the server reports success. A failed call leaves the local
                            // state unchanged.
                            ChatModel.blockUser(parserObj, targetQid!!, isBlock, roomNo)
                            Contacts.getInstance().loadAddressBook()

                            currentRoomInfo!!.block_yn = if (isBlock) "Y" else "N"
                        }

                        // The progress indicator is hidden before the success branch, so it closes
                        // on both success and failure.
                        viewModel.hideProgress()

                        if (response.isSuccessYN) {
                            // This branch reads the room's block flag after block_yn was just set
                            // above, so it follows the new state rather than the value seen before
                            // the request.
                            if (currentRoomInfo!!.isBlock) {

                                // Blocking also marks the block-setting notice as checked, both in
                                // ChattingTable and on the in-memory room, so that notice is not
                                // offered again.
                                if (!currentRoomInfo!!.isCheckBlockSettingView) {
                                    ChattingTable.updateChatRoomCheckBlock(currentRoomInfo!!.room_no, "Y")
                                    currentRoomInfo!!.active_yn = "Y"
                                }

                                changeShowReqeustFriendsView(false)
                                lazyLoadBinding?.newWhiteboardBadge?.visibility = View.GONE

                                hideEmoticonLayout()
                                hideBottomLayout()
                                showBlockNotification()

                                val message = String.format(MultilangUtil.getMultiLang(R.string.blocked_success), currentRoomInfo!!.chatMembers!![1].name)
                                ToastUtil.showToastCenter(message)
                            } else {
                                // After unblocking, the friend request layout is shown only when
                                // the response carries no data.
                                if (!parserObj.isDataExist) {
                                    showRequestQfriendLayout()
                                }

                                // The whiteboard badge was hidden when blocking, so it is restored
                                // only if a new whiteboard message was pending.
                                if (isNewWhiteBoardMessage) {
                                    lazyLoadBinding?.newWhiteboardBadge?.visibility = View.VISIBLE
                                }

                                showBottomLayout()
                                val unblocked_success = String.format(MultilangUtil.getMultiLang(R.string.unblocked_success), currentRoomInfo!!.chatMembers!![1].name)
                                ToastUtil.showToastCenter(unblocked_success)
                            }
                            // Refreshing the bindings and the option menu, and setting isChange,
                            // happen only after a successful toggle.
                            chatModel.notifyChange()
                            reDrawOptionMenu()
                            isChange = true
                        } else {
                            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.block_fail_message))
                        }
                    })
        }
    }


    fun optionQpay(v: View) {
        val url: String
        val qpayUrl: String
        url = QUtil.changeUrlForDeveloper("/gmkt.inc/Mobile/Live/Qpay/MakePayment.aspx", QUtil.getSiteHostUrl(true, DeviceInfo.getNationCode()))
        // The personal qpay_url from myInfo takes priority. The site-built payment URL is used
        // when myInfo is null or qpay_url is empty.
        qpayUrl = if (Veldaren.instance.myInfo != null && !TextUtils.isEmpty(Veldaren.instance.myInfo!!.qpay_url)) Veldaren.instance.myInfo!!.qpay_url else url
        val uriHelper = UriHelper(qpayUrl)
        // Store rooms pay the square owner; other rooms pay the sender identified by fromCustNo.
        if (chatModel.roomInfo.isStoreRoom) {
            uriHelper.addParameter("seller_cust_no", chatModel.roomInfo.squareOwnerCustNo)
        } else {
            uriHelper.addParameter("seller_cust_no", chatModel.roomInfo.fromCustNo)
        }

        // Cleared before leaving for the web page, as is also done before the gift page and the
        // media picker.
        isDoNotMsgReceiveProcess = false
        StartActivityManager(v.context)
                .activity(WebPageActivity::class.java)
                .putExtra("url", uriHelper.uri.toString())
                .putExtra("is_back_action_use_history", false)
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.SHARE_DATA_RESULT.ordinal)
                .start()
    }

    fun goGiftPage(messageInfo: MessageInfo?) {
        isDoNotMsgReceiveProcess = false
        val gift_url = QUtil.changeUrlForDeveloper("/gmkt.inc/mobile/live/gift/typelist.aspx", QUtil.getSiteHostUrl(false, DeviceInfo.getNationCode()))
        val builder = UriHelper(gift_url)
        // room_number is added only for non-store rooms that are not group chats and have a
        // non-empty singleSenderQid. Otherwise the gift page opens without it.
        if (!currentRoomInfo!!.isStoreRoom) {
            if (!QUtil.safeEqualYn(currentRoomInfo!!.createGroupChat) && !TextUtils.isEmpty(currentRoomInfo!!.singleSenderQid))
                builder.addParameter("room_number", currentRoomInfo!!.singleSenderQid)
        }

        StartActivityManager(this)
                .activity(WebPageActivity::class.java)
                .putExtra("url", builder.uri.toString())
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.GIFT_RESULT.ordinal)
                .start()
    }

    // Request QPOST friends block Layout
    fun onCloseoCheckBlockLayout(view: View?) {
        changeShowReqeustFriendsView(false)
        // Block Info View 체크 플래그 업데이트
        if (!currentRoomInfo!!.isCheckBlockSettingView) {
            ChattingTable.updateChatRoomCheckBlock(currentRoomInfo!!.room_no, "Y")
            currentRoomInfo!!.active_yn = "Y"
        }
    }

    /* QPOST NOTICE LAYOUT */

    fun onCloseoQpostNoticeLayout(view: View?) {
        changeShowQpostNoticeView(false)
        SharedPreferenceManager.getInstance().setQpostNoticeCheck(true)
    }

    // //////////////////////////////////////////////////////////////////////
    // OnClickListener
    // //////////////////////////////////////////////////////////////////////

    // SwipeRefreshLayout

    fun onRefresh(view: View?) {
        // Calls loadMsgList with 0 as the pull-to-refresh starting point.
        chatModel.loadMsgList(0)
    }

    fun deleteText() {
        if (binding.messageInput != null) {
            // Deletion is done by posting a synthetic DEL key-down to the input, so the editor
            // removes the character before the cursor as if typed. Posting defers it until after
            // the current UI pass.
            binding.messageInput.post { binding.messageInput.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) }
        }
    }

    private fun setOptionCameraVideo() {
        val item = arrayOf<CharSequence>(MultilangUtil.getMultiLang(R.string.message_option_camera), MultilangUtil.getMultiLang(R.string.message_option_video))

        // The item index matches the array order: 0 is camera (photo), 1 is video.
        mDialogBuilder!!.setItems(item) { dialog, which ->
            when (which) {
                // The camera is started only if the permission check passes now. Otherwise
                // CameraPermissionListener handles the result.
                0 ->
                    if (Veldaren.PERMISSION.CAMERA.isCheck(this@ChattingActivity, CameraPermissionListener(this@ChattingActivity))) {
                        hideEmoticonLayout()

                        isDoNotMsgReceiveProcess = false
                        mediaPicker.start(MediaPicker.MediaConfig()
                                .setDeviceConnect(MediaPicker.DEVICE_CONNECT.CAMERA)
                                .setRoomNo(chatModel.roomInfo.room_no)
                                .setChatting(true)
                                .setMode(MediaPicker.EDIT_MODE.BOARD))
                    }
                1 -> {
                    val list = ArrayList<Veldaren.PERMISSION>()
                    val listener = CameraMicPermissionListener(this@ChattingActivity)
                    // Video needs both camera and microphone. Both permissions share one listener
                    // so a single callback can follow the multi-permission request.
                    Veldaren.PERMISSION.CAMERA.setListener(listener)
                    Veldaren.PERMISSION.MICROPHONE.setListener(listener)
                    list.add(Veldaren.PERMISSION.CAMERA)
                    list.add(Veldaren.PERMISSION.MICROPHONE)

                    if (Veldaren.PERMISSION.isCheckMultiPermission(this@ChattingActivity, list)) {
                        hideEmoticonLayout()

                        isDoNotMsgReceiveProcess = false
                        val config = MediaPicker.MediaConfig()
                                .setDeviceConnect(MediaPicker.DEVICE_CONNECT.CAMERA)
                        config.setType(MediaPicker.MEDIA_TYPE.MOVIE)
                        config.setChatting(true)
                        config.setRoomNo(chatModel.roomInfo.room_no)
                        mediaPicker.start(config)
                    }
                }
            }
        }
    }

    // ////////////////////////////////////////////////////////////////////
    // KeyboardShown
    // ////////////////////////////////////////////////////////////////////

    override fun onKeyboardShown() {
        super.onKeyboardShown()

        isKeyboardShow = true

        if (messageView != null) {
            messageView.clearFocus()
            messageView.requestFocus()
        }
        if(isShowGoodDisplaylayout) {
            goodsDisplayViewHide(null)
        }
        goVisibledLastPosition()
    }

    override fun onKeyboardHidden() {
        super.onKeyboardHidden()

        // Scrolls only when the keyboard was actually showing, so a hide event without a prior
        // show does not move the list.
        if (java.lang.Boolean.TRUE == isKeyboardShow) {
            goVisibledLastPosition()
        }

        isKeyboardShow = false
    }

    override fun onMessageOptionLayoutShown() {
        super.onMessageOptionLayoutShown()

        if(isShowGoodDisplaylayout) {
            goodsDisplayViewHide(null)
        }
        goVisibledLastPosition()
    }


    fun inputChatText(controller: WebViewModel) {
        // 웹에서 문자 입력할 경우
        webViewInputController = controller
        try {
            showKeyboard(messageView)
            // Web-driven input switches the message field to numeric entry. Any failure here is
            // printed and ignored, leaving the keyboard state as it was.
            binding.messageInput.inputType = InputType.TYPE_CLASS_NUMBER
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun messageOptionClick(view: View?) {
        // 전체 문자/전체 푸시 bottom type 일 경우 내 타입이 "S" 또는 "C"가 아니면 return
        if (chatModel.isBottomType(ChatModel.CHAT_BOTTOM_TYPE.SMS) && !(QUtil.safeEqual(Veldaren.instance.myInfo!!.type, "S") || QUtil.safeEqual(Veldaren.instance.myInfo!!.type, "C"))) {
            return
        }
        if (chatModel.isBottomType(ChatModel.CHAT_BOTTOM_TYPE.REPLY)) {
            return
        }

        if (!messageContentsLayout.isShowMessageOptionView) {
            messageContentsLayout.showMessageOptionView(this, chatModel)

            if (MessageContentsLayout.isShowKeyboard) {
                hideKeyboard(messageView)
            }
        } else {
            // When the option view is already open, lastContentsState 1 switches it to the sticker
            // layout instead of closing it.
            if (messageContentsLayout.lastContentsState == 1) {
                messageContentsLayout.showStickerLayout(this, chatModel)
            } else {
                messageContentsLayout.hideMessageOptionView()
            }
        }
    }

    fun onVoiceCloseClick(view: View?) {
        // Playback is stopped before the view is removed. The reference is then cleared so
        // onVoiceLayoutClick becomes a no-op.
        mediaManager!!.voiceStop()

        binding.container.removeView(voiceView)

        voiceView = null
    }

    fun onVoiceLayoutClick(view: View?) {
        if (voiceView != null) {
            voiceView!!.onVoiceLayoutClick()
        }
    }

    fun hideEmoticonLayoutMessage() {
        chatModel.action("EMOTICON_HIDE")
    }

    fun hideEmoticonLayout() {
        if (messageContentsLayout != null) {
            messageContentsLayout.hideMesssageContentsLayout()
        }

        hideKeyboard(messageView)

        setBottomType(false)
    }

    // ////////////////////////////////////////////////////////////////////
    // Keyboard - Open/Hide 일때 SoftInputMode 셋팅
    // ////////////////////////////////////////////////////////////////////

    override fun showKeyboard(view: View) {
        super.showKeyboard(view)

        // While the empty layout is bound, the window is kept from resizing for the keyboard.
        // Otherwise the window resizes so the input stays visible. hideKeyboard applies the same
        // rule, so both paths leave matching modes.
        if (messageContentsLayout.isBindEmptyLayout) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        } else {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun hideKeyboard(view: View?) {
        super.hideKeyboard(view)

        if (messageContentsLayout.isBindEmptyLayout) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        } else {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

}
