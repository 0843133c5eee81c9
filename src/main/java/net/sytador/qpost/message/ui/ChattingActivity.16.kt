package net.sytador.qpost.message.ui

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.sytador.qpost.R
import net.sytador.qpost.call.CallManager
import net.sytador.qpost.common.PopupWindowListener
import net.sytador.qpost.data.sharedPreference.UserSetting
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.databinding.ChatRequestQfriendsViewBinding
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.listener.KeyboardListener
import net.sytador.qpost.message.ui.customLayout.message.VoiceView
import net.sytador.qpost.message.util.QMessageFactory
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.component.BasicButtonView
import net.sytador.qpost.ui.component.BasicRadio
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.picture.customgallery.ui.MediaPicker
import net.sytador.qpost.ui.qbox.SettingsActivity
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.ChatModel

open class ChattingActivity : ViewModelActivity(), View.OnClickListener, KeyboardListener, PopupWindowListener {
    var isDoNotMsgReceiveProcess = false

    private var isOpenSide = false
    private var requestFriendBinding: ChatRequestQfriendsViewBinding? = null
    private var requestFriendView: View? = null
    private var qpostChatNoticeView: View? = null
    private var voiceView: VoiceView? = null

    @JvmField
    var mediaManager: MediaManager? = null

    /**
     * Only one voice view exists at a time; any earlier one is removed from the container before a
     * new one is inflated.
     */
    fun initVoiceMessageLayout(messageInfo: MessageInfo?) {
        try {
            if (voiceView != null) {
                binding.container.removeView(voiceView)
                voiceView = null
            }
            // 음성메세지 플레이 시작시 키보드, 이모티콘 레이아웃 숨김
            hideEmoticonLayout()
            hideKeyboard(messageView)
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            voiceView = VoiceView.getVoiceMsgLayout(inflater, binding.container) as VoiceView
            binding.container.visibility = View.VISIBLE
            // Errors while building the voice layout are only printed, so a failure leaves the
            // container visible without a voice view.
            voiceView!!.setVoiceMessageLayout(messageInfo, mediaManager)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The view is inflated once and attached to its container at inflation; hiding removes it but
     * keeps the reference, so a later show does not inflate or add it again.
     */
    private fun changeShowReqeustFriendsView(show: Boolean) {
        if (show) {
            if (requestFriendView == null) {
                val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                requestFriendBinding = DataBindingUtil.inflate(inflater, R.layout.chat_request_qfriends_view, binding.friendRequestViewContainer, true, bindingComponent)
                requestFriendBinding?.lifecycleOwner = this
                requestFriendBinding?.executePendingBindings()
                requestFriendView = requestFriendBinding?.root
                requestFriendView?.visibility = View.VISIBLE
            }
        } else {
            requestFriendView?.let {
                it.visibility = View.GONE
                binding.friendRequestViewContainer.removeView(requestFriendView)
            }
        }
    }

    /**
     * The notice view is built once and added by hand; once hidden it is removed but the field
     * stays set, so a later show does nothing.
     */
    private fun changeShowQpostNoticeView(isShow: Boolean) {
        if (isShow) {
            if (qpostChatNoticeView == null) {
                val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                qpostChatNoticeView = inflater.inflate(R.layout.chat_qpost_notice_view, binding.container, false)
                binding.container.addView(qpostChatNoticeView)
                qpostChatNoticeView!!.visibility = View.VISIBLE
            }
        } else {
            qpostChatNoticeView?.let {
                it.visibility = View.GONE
                binding.container.removeView(qpostChatNoticeView)
            }
        }
    }

    fun setTextInputLayout(type: ChatModel.CHAT_BOTTOM_TYPE) {
        when (type) {
            ChatModel.CHAT_BOTTOM_TYPE.DIRECT -> {
                binding.messageInputBottomLayout.setBackgroundColor(QUtil.colorStringCheck("#e6e3ec"))
                binding.messageOptionLayout.setImageResource(R.drawable.chat_directmsgoption_bg_selector)
                binding.messageOptionBtn.setImageResource(R.drawable.btn_directmsg_option_selector)
                binding.chatEmoticonCheckbox.setButtonDrawable(R.drawable.icon_sticker_p_selector)
                binding.sendButton.setImageResource(R.drawable.chat_footer_on_send_p_btn)
            }
            ChatModel.CHAT_BOTTOM_TYPE.REPLY -> {
                binding.messageInputBottomLayout.setBackgroundColor(QUtil.colorStringCheck("#ffffff"))
                // Resource 0 clears the image so reply mode shows no option background.
                binding.messageOptionLayout.setImageResource(0) // 배경 없어져야함
                binding.messageOptionBtn.setImageResource(R.drawable.icon_chat_r_reply)
                binding.chatEmoticonCheckbox.setButtonDrawable(R.drawable.icon_sticker_reply_mode_selector)
                binding.sendButton.setImageResource(R.drawable.chat_footer_reply_mode_on_send_btn)
            }
            // SMS mode leaves the emoticon button drawable as the previous mode set it.
            ChatModel.CHAT_BOTTOM_TYPE.SMS -> {
                binding.messageInputBottomLayout.setBackgroundColor(QUtil.colorStringCheck("#ffffff"))
                binding.messageOptionLayout.setImageResource(R.drawable.chat_smsoption_bg_selector)
                binding.messageOptionBtn.setImageResource(R.drawable.btn_sms_option_selector)
                binding.sendButton.setImageResource(R.drawable.chat_footer_on_send_btn)
            }
            else -> {
                binding.messageInputBottomLayout.setBackgroundColor(QUtil.colorStringCheck("#ffffff"))
                binding.messageOptionLayout.setImageResource(R.drawable.chat_messageoption_bg_selector)
                binding.messageOptionBtn.setImageResource(R.drawable.btn_messageoption_selector)
                binding.chatEmoticonCheckbox.setButtonDrawable(R.drawable.icon_sticker_selector)
                binding.sendButton.setImageResource(R.drawable.chat_footer_on_send_btn)
            }
        }
    }

    fun setMessageOptionEnabled(isEnabled: Boolean) {
        binding.messageOptionLayout.isEnabled = isEnabled
        binding.messageOptionBtn.isEnabled = isEnabled
    }

    /** 채팅방 푸쉬 알림 설정*/
    fun onAlarmSet(isOn: Boolean) {
        val roomNo = chatModel.roomInfo.room_no
        // The server takes "Y" for on and "N" for off.
        var alarmStatus = "Y"
        if (!isOn) {
            alarmStatus = "N"
        }
        // The toast, the no-push table and the switch change only after the server accepts the
        // request; on failure or error nothing changes, so the switch can stay out of step with
        // the server.
        VeldarenAPI.requeareToserverSetChatRoomAlert(roomNo, alarmStatus, object : APIListener {
            override fun handleCallback(commend: String, resultResponse: ResultResponse) {

                val res: String

                if (isOn) {
                    res = MultilangUtil.getMultiLang(R.string.Message_Chat_On)
                    NotificationsManager.removeNoPushListTable(roomNo)
                } else {
                    res = MultilangUtil.getMultiLang(R.string.Message_Chat_Off)
                    NotificationsManager.insertNoPushListTable(roomNo)
                }

                ToastUtil.showToastCenter(R.string.toast_notification_change_alert, res)
                binding.groupTalkAlarmSwitch.isChecked = isOn

            }

            override fun handleFailCallback(commend: String, errorResponse: ErrorResponse) {}
            override fun handleErrorCallback(commend: String) {}
        })
    }

    /** 세션 유저 메세지 보관여부 정책 설정*/
    fun messageSaveTimeSet(view: View) {
        // The tag must be a String; any other tag type throws a ClassCastException here.
        val value = view.tag as String
        messageSaveTimeSet(value)
    }

    /**
     * An empty value means the room falls back to the user's default; the toast then reflects the
     * stored default from SharedPreferenceManager, and the empty string is still written to the
     * room table.
     */
    fun messageSaveTimeSet(value: String) {
        if (value.isNotEmpty()) {
            chatModel.roomInfo.messageSaveTime = value
            ChattingTable.updateMsgSaveTime(chatModel.roomInfo.room_no, value)
            when (value) {
                // The room value is matched against each SAVE_MSG_TIME ordinal as a string, so the
                // view tags must hold ordinal digits; reordering that enum changes which toast
                // each stored value shows.
                SettingsActivity.SAVE_MSG_TIME.ALL_TIME.ordinal.toString() -> {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.message_save_all_alert))
                }
                SettingsActivity.SAVE_MSG_TIME.ONE_YEAR.ordinal.toString() -> {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.message_save_one_year_alert))
                }
                SettingsActivity.SAVE_MSG_TIME.SIX_MON.ordinal.toString() -> {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.message_save_six_mon_alert))
                }
                SettingsActivity.SAVE_MSG_TIME.ONE_MON.ordinal.toString() -> {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.message_save_one_mon_alert))
                }
            }
        } else {
            // The preference holds an Int ordinal, unlike the room value, so this branch compares
            // ordinals directly instead of their string form.
            val userDefaultVal = SharedPreferenceManager.getInstance().getMessageSaveTime()
            when (userDefaultVal) {
                SettingsActivity.SAVE_MSG_TIME.ALL_TIME.ordinal -> {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.message_save_all_alert))
                }
                SettingsActivity.SAVE_MSG_TIME.ONE_YEAR.ordinal -> {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.message_save_one_year_alert))
                }
                SettingsActivity.SAVE_MSG_TIME.SIX_MON.ordinal -> {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.message_save_six_mon_alert))
                }
                SettingsActivity.SAVE_MSG_TIME.ONE_MON.ordinal -> {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.message_save_one_mon_alert))
                }
                else -> {
                }
            }
            // Writing the empty value clears any room-specific setting so the room follows the
            // user default again.
            ChattingTable.updateMsgSaveTime(chatModel.roomInfo.room_no, value)
        }
    }

    /**
     * 채팅방 엔터키 설정
     */
    fun onEnterSet(isSet: Boolean) {
        // The chosen state is saved to shared settings before the IME option is refreshed, so the
        // input reads the new value.
        val userSetting = UserSetting()
        val userSConf = userSetting.sharedModel
        if (!isSet) {
            userSConf.setIsKeyboardEnterOn(false)
        } else {
            userSConf.setIsKeyboardEnterOn(true)
        }
        userSConf.setSharedModel()
        setImeOption()
        chatModel.chatRightMenuModel.isKeyboardOn = isSet
    }

    fun setTitleBtn(v: View?) {
        // A null room name becomes empty so the hint is never null.
        var name: String? = currentRoomInfo!!.room_name
        if (name == null) {
            name = ""
        }
        val builder = CustomDialog.Builder().apply {
            Type(CustomDialog.TYPE.CUSTOM)
            LayoutId(R.layout.group_chat_name_change_dialog)
            setOnClickEvent(R.id.cancel_btn) {
                viewModel.hideCustomDialog()
            }
            BindDialog(object : CustomDialog.BindDialogListener {
                override fun bind(customDialog: CustomDialog) {
                    val rootView = customDialog.booleanGroupDialog()
                    val titleEdittext: EditText = rootView.findViewById(R.id.title_edittext)
                    titleEdittext.hint = name
                    val colorDrawable = ColorDrawable(QUtil.colorStringCheck("#f2f2f2"))
                    titleEdittext.setSelectBackground(colorDrawable)
                    rootView.findViewById<View>(R.id.make_btn).setOnClickListener {
                        val title = titleEdittext.text.toString()
                        // An empty entry keeps the current name, which is shown as the hint; if
                        // the room had no name, the hint and so the saved name are empty.
                        val roomName = if (title.isNotEmpty()) title else titleEdittext.hint.toString()
                        // The new name is written to the bound room info, the current room info
                        // and the notification manager's room info, so headers and notifications
                        // agree without a reload.
                        this@ChattingActivity.binding.roomInfo?.roomInfo?.qRoomName = roomName
                        this@ChattingActivity.currentRoomInfo?.room_name = roomName
                        ChattingRoomInNotificationManager.getInstance().chatRoomInfo?.qRoomName = roomName
                        customDialog.dismiss()
                        QUtil.hideKeyboard(this@ChattingActivity.binding.messageView, this@ChattingActivity)
                    }
                }
            })
        }
        viewModel.showCustomDialog(builder)
        sideClose()
    }

    fun goCameraPage(v: View?) {
        goCameraPage(v, "")
    }

    /**채팅 밭신*/
    fun exportMessage(v: View) {
        chatModel.messageSend(v)
        sideClose()
    }

    fun goCameraPage(v: View?, seq: String) {
        hideEmoticonLayout()
        if (mediaPicker == null) {
            mediaPicker.init(this@ChattingActivity)
        }
        sideClose()

        // Opens the picker only when the room has at least one message from this load; an empty or
        // null result leaves the picker closed without notice.
        chatModel.loadImageMsg(0L, object : ChatModel.MessageListener() {
            override fun getData(messageInfo: ArrayList<MessageInfo>?) {
                if (messageInfo != null && messageInfo.size > 0) {
                    // Clears the flag before leaving for the picker so incoming messages are
                    // handled again.
                    isDoNotMsgReceiveProcess = false
                    val mConfig: MediaPicker.MediaConfig = MediaPicker.MediaConfig().setChatting(true)
                        .setRoomNo(chatModel.roomInfo.room_no)
                        .setType(MediaPicker.MEDIA_TYPE.CUSTOM)
                        .setChatImageData(getImageMessageExistList(messageInfo))
                        .setMode(MediaPicker.EDIT_MODE.BOARD)
                        .build().setViewSeq(seq)
                    mediaPicker.start(mConfig)
                }
            }
        })
    }

    /**
     * Keeps videos and pictures only, in the given order; a null list gives an empty list.
     */
    fun getImageMessageExistList(itemList: ArrayList<MessageInfo>?): ArrayList<MessageInfo> {
        val list = ArrayList<MessageInfo>()
        if (itemList != null) {
            for (info in itemList) {
                if (info.isVideo || QUtil.safeEqual(info.data_type, QMessageFactory.QMessageDataType.PICTURE.toString())) {
                    list.add(info)
                }
            }
        }
        return list
    }

    /**
     * The flag guards against closing the drawer again when it was not opened through this
     * activity's tracking.
     */
    fun sideClose() {
        if (isOpenSide) {
            binding.drawerLayout.closeDrawers()
            isOpenSide = false
        }
    }

    fun sideMenuClose(v: View?) {
        sideClose()
    }

    fun openMessageSaveSettingDialog(v: View?) {
        val bottomSheetDialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
        bottomSheetDialog.apply {
            addContentsView(R.layout.chat_message_save_dialog)
            title = MultilangUtil.getMultiLang(R.string.Message_Chat_SetExpiration__title)
            // Index 27 is the binding variable slot the layout reads the chat model from.
            viewModelVariable[27] = chatModel
            setBindListener(object : CustomBottomSheetDialog.BindListener {
                override fun bind(bottomsheetDialog: BottomSheetDialog) {
                    val rootView: View = bottomsheetDialog.findViewById(R.id.root_view)!!
                    val parent: View = rootView.parent as View
                    val bottomSheetBehavior = BottomSheetBehavior.from(parent)
                    val radioGroup: RadioGroup? = bottomsheetDialog.findViewById(R.id.message_save_radio_group)
                    val saveButton: BasicButtonView = bottomsheetDialog.findViewById(R.id.setting_save_btn)!!
                    saveButton.setOnClickListener {
                        // Assumes a radio button is always checked; with none checked, the id is
                        // -1, the lookup returns null and the call throws.
                        val checkId = radioGroup!!.checkedRadioButtonId
                        val selectRadioButton: BasicRadio? = bottomsheetDialog.findViewById(checkId)
                        chatModel.chatRightMenuModel.selectedRadio = checkId
                        // The radio tag carries the save-time ordinal string that
                        // messageSaveTimeSet matches on.
                        messageSaveTimeSet(selectRadioButton!!.tag.toString())
                        bottomsheetDialog.dismiss()
                    }
                }
            })
        }
        getViewModel().showBottomSheetDialog(bottomSheetDialog)
        sideClose()
    }

    fun goCall(v: View?) {
        // 통화
        onCallButtonClick(v)
        sideClose()
    }

    fun goGroupCall() {
        sideClose()
        // The outer check skips the member limit while a call is running and only re-registers for
        // SIP.
        if (!CallManager.getInstance().isCalling()) {
            // 그룹콜은 10명까지만
            val chatMembers = currentRoomInfo!!.chatMembers
            // Up to 10 members are allowed; for example 11 members shows the limit toast and
            // starts no call.
            if (10 < chatMembers!!.size) {
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.group_talk_limit_10))
            } else {
                if (!CallManager.getInstance().isCalling()) {
                    CallManager.getInstance().callingGroupTalkByCallMemberInfo(getViewModel(), currentRoomInfo, currentRoomInfo!!.room_name, initQGroupCallerInfo(),
                            currentRoomInfo!!.groupCallNumber)
                } else {
                    CallManager.getInstance().registrationForSIPCall()
                }
            }
        } else {
            CallManager.getInstance().registrationForSIPCall()
        }
    }

    fun setPinOnOff(v: View?) {
        val imageButton: ImageButton = v as ImageButton
        // A pinned room has a non-empty pin date; unpinning writes an empty date to both the table
        // and the model.
        if (chatModel.roomInfo.isPinned()) {
            ChattingTable.updateChatPinDate(currentRoomInfo!!.room_no, "")
            chatModel.roomInfo.setPinDate("")
            imageButton.setImageResource(R.drawable.chat_sidemenu_icon_pin_off)
        } else {
            // The pin date is the current epoch milliseconds as a string, for example
            // "1700000000000".
            val date = System.currentTimeMillis().toString()
            ChattingTable.updateChatPinDate(currentRoomInfo!!.room_no, date)
            chatModel.roomInfo.pinDate = date
            imageButton.setImageResource(R.drawable.chat_sidemenu_icon_pin_on)
        }
    }

}
