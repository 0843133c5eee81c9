package net.sytador.qpost.message.ui

import android.graphics.Color
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import net.sytador.qpost.R
import net.sytador.qpost.album.MessageContentsLayout
import net.sytador.qpost.call.CallManager
import net.sytador.qpost.common.PopupWindowListener
import net.sytador.qpost.databinding.DirectMsgFloatingViewBinding
import net.sytador.qpost.databinding.ReplyMsgFloatingViewBinding
import net.sytador.qpost.message.listener.KeyboardListener
import net.sytador.qpost.util.ByteLengthFilter
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.ChatModel
import net.sytador.qpost.viewmodel.ChatModel.CHAT_BOTTOM_TYPE

open class ChattingActivity : ViewModelActivity(), View.OnClickListener, KeyboardListener, PopupWindowListener {

    private var directTargetInfoView: DirectMsgFloatingViewBinding? = null
    private var replyTargetInfoView: ReplyMsgFloatingViewBinding? = null

    private var SMS_MAX_BYTE = 140

    private val messageContentsLayout = MessageContentsLayout()

    fun setBottomType(type: ChatModel.CHAT_BOTTOM_TYPE?, hideEmoticonLayout: Boolean) {
        if (type == null)
            return
        chatModel.setBottomType(type)

        val contentText = binding.messageInput.text.toString()

        // The send button is enabled when there is typed text or a chosen emoticon. This is done
        // before the layout switch, so it reflects the text as it was before the switch.
        binding.sendButton.isEnabled = !TextUtils.isEmpty(contentText) || chatModel.chatMessageModel.isChooseEmoticon

        // This path runs only for non-direct, non-reply types in a call-enabled room, with no
        // sticker layout bound and the keyboard hidden. Anything else falls to the when below,
        // including SMS while those conditions fail.
        if (CHAT_BOTTOM_TYPE.DIRECT != type
                && CHAT_BOTTOM_TYPE.REPLY != type
                && currentRoomInfo!!.isEnableCall && !messageContentsLayout.isBindEmptyLayout && !MessageContentsLayout.isShowKeyboard) {
            // During an active call the bottom layout is left unchanged. Only the send button
            // state and the listener below are updated.
            if (!CallManager.getInstance().isCalling()) {
                // An SMS room forces the SMS layout whatever type was passed. The emoticon
                // checkbox is not made visible here.
                if (currentRoomInfo!!.isSmsTalk || chatModel.isBottomType(CHAT_BOTTOM_TYPE.SMS))
                    setTextInputLayout(CHAT_BOTTOM_TYPE.SMS)
                else {
                    binding.chatEmoticonCheckbox.visibility = View.VISIBLE
                    setTextInputLayout(type)
                    setMessageOptionEnabled(true)
                }
                directTargetInfoView?.targetInfoLayout?.visibility = View.GONE
                replyTargetInfoView?.targetInfoLayout?.visibility = View.GONE
            }
        } else {
            when (type) {
                CHAT_BOTTOM_TYPE.DIRECT, CHAT_BOTTOM_TYPE.REPLY, CHAT_BOTTOM_TYPE.QMESSAGE -> {
                    binding.messageInput.setTextColor(Color.parseColor("#271e1b"))
                    // An empty filter array removes the SMS byte limit set in the SMS branch, so
                    // direct, reply and QMESSAGE input is not byte-capped.
                    binding.messageInput.filters = arrayOf()
                    directTargetInfoView?.targetInfoLayout?.visibility = View.GONE
                    replyTargetInfoView?.targetInfoLayout?.visibility = View.GONE

                    // 6 and 27 are the data-binding variable ids for the target message and the chat model
                    when (type) {
                        CHAT_BOTTOM_TYPE.DIRECT -> {
                            // The floating view is inflated once and put at index 0 of the
                            // above-input layout, so it sits above any later children. Later calls
                            // only toggle its visibility.
                            if (directTargetInfoView == null) {
                                val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                                directTargetInfoView = DataBindingUtil.inflate(inflater, R.layout.direct_msg_floating_view, binding.messageInputAboveLayout, false, bindingComponent)
                                directTargetInfoView?.lifecycleOwner = this@ChattingActivity
                                binding.messageInputAboveLayout.addView(directTargetInfoView?.root, 0)
                            }
                            directTargetInfoView!!.targetInfoLayout.visibility = View.VISIBLE
                            // Bindings are refreshed only when a target message exists and neither
                            // the sticker layout nor the keyboard is showing. Otherwise the view
                            // shows its last bound values.
                            if (!messageContentsLayout.isBindEmptyLayout && !MessageContentsLayout.isShowKeyboard
                                    && chatModel.targetMsgInfo != null) {
                                directTargetInfoView!!.setVariable(6, chatModel.targetMsgInfo)
                                directTargetInfoView!!.setVariable(27, chatModel)
                                directTargetInfoView!!.executePendingBindings()
                            }
                        }
                        CHAT_BOTTOM_TYPE.REPLY -> {
                            if (replyTargetInfoView == null) {
                                val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                                replyTargetInfoView = DataBindingUtil.inflate(inflater, R.layout.reply_msg_floating_view, binding.messageInputAboveLayout, false, bindingComponent)
                                replyTargetInfoView?.lifecycleOwner = this@ChattingActivity
                                binding.messageInputAboveLayout.addView(replyTargetInfoView?.root, 0)
                            }
                            replyTargetInfoView!!.targetInfoLayout.visibility = View.VISIBLE
                            if (!messageContentsLayout.isBindEmptyLayout && !MessageContentsLayout.isShowKeyboard
                                    && chatModel.targetMsgInfo != null) {
                                replyTargetInfoView!!.setVariable(6, chatModel.targetMsgInfo)
                                replyTargetInfoView!!.setVariable(27, chatModel)
                                replyTargetInfoView!!.executePendingBindings()
                            }
                        }
                        else -> {
                        }
                    }
                    setTextInputLayout(type)

                    // Input is enabled only in a room that is not read-only and still has a member
                    // to send to.
                    if (!currentRoomInfo!!.isReadOnly && !isNotExistSendMember)
                        setContentEnable(true)
                }
                CHAT_BOTTOM_TYPE.SMS -> {
                    // The limit counts UTF-8 bytes, not characters. With a 90-byte limit, a
                    // three-byte character uses three of the 90. Call setSendSMSmaxBytes before
                    // this line, or the filter keeps the 140 default.
                    val filters = arrayOf<InputFilter>(ByteLengthFilter(SMS_MAX_BYTE, "UTF-8"))
                    binding.messageInput.filters = filters

                    setTextInputLayout(CHAT_BOTTOM_TYPE.SMS)
                    setMessageOptionEnabled(true)
                }
                else -> {
                }
            }
        }

        // A new listener replaces the old one on every call. Checking the box shows stickers and
        // hides the keyboard; unchecking it shows the keyboard.
        binding.chatEmoticonCheckbox.setOnClickListener {
            if (binding.chatEmoticonCheckbox.isChecked) {
                messageContentsLayout.showStickerLayout(this@ChattingActivity, chatModel)
                if (MessageContentsLayout.isShowKeyboard) hideKeyboard(messageView)
            } else {
                showKeyboard(messageView)
            }

            goVisibledLastPosition()
        }
        binding.messageInput.gravity = Gravity.CENTER_VERTICAL
        if (hideEmoticonLayout) {
            // For SMS only the emoticon layout is hidden, and the keyboard is raised if it is
            // hidden. The other types use hideEmoticonLayoutMessage instead.
            if (type !== CHAT_BOTTOM_TYPE.SMS) {
                hideEmoticonLayoutMessage()
            } else {
                messageContentsLayout.hideEmoticonLayout()
                if (!MessageContentsLayout.isShowKeyboard) {
                    showKeyboard(messageView)
                }
            }
            hideStickerLayout()
        }
    }

    private fun changeBottomMsgBtn() {
        binding.sendButton.visibility = View.VISIBLE
        val contentText = binding.messageInput.text.toString()
        binding.sendButton.isEnabled = !TextUtils.isEmpty(contentText) || chatModel.chatMessageModel.isChooseEmoticon
    }

    private fun setSendSMSmaxBytes() {
        // A null member list leaves the limit unchanged. The current user's own number is skipped.
        if (currentRoomInfo!!.chatMembers != null) {
            for (info in currentRoomInfo!!.chatMembers!!) {
                if (!QUtil.safeEqual(info.qid, chatModel.myQid) && !TextUtils.isEmpty(info.phoneNumber)) {
                    val phoneNumber = info.phoneNumber
                    // Any other member whose number contains "+82-" lowers the SMS limit from 140
                    // to 90 bytes. Nothing in this method raises it back, so one such member keeps
                    // it at 90 for as long as the activity lives.
                    if (phoneNumber.contains("+82-")) {
                        SMS_MAX_BYTE = 90
                    }

                }
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    fun onNaviBackButtonClick(sender: View?) {
        // The emoticon layout is hidden first, while the used map is still intact. finish runs 300
        // ms later, after the clear.
        if (messageContentsLayout.isBindEmptyLayout || MessageContentsLayout.isShowKeyboard)
            hideEmoticonLayout()

        messageContentsLayout.clearUsedMap()
        sendPost({ finish() }, 300)
    }

    override fun handleAction(action: String) {
        super.handleAction(action)
        when (action) {
            "EMOTICON_HIDE" -> {
                messageContentsLayout.hideMesssageContentsLayout()
                hideKeyboard(messageView)
                // Resets the bottom area without hiding the emoticon layout again, since it was
                // just hidden above.
                setBottomType(false)
            }
            "CheckQfriend" -> {
                showRequestQfriendLayout()
            }
            "INIT_BOTTOM" -> setBottomType(false)
            "MEDIA_SEND_RESULT", "SHOW_LINK" -> {
            }
            "INIT_STICKER" -> {
                messageContentsLayout.initStickerAlbumLayout()
            }
            "COPY_AND_CUT" -> {
                ChatModel.onCopyAndCutAction(this)
            }
        }
    }

}
