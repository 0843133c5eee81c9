package net.sytador.qpost.message.ui

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.ConcurrentHashMap
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.call.CallManager
import net.sytador.qpost.common.PopupWindowListener
import net.sytador.qpost.data.sharedPreference.UserInfo
import net.sytador.qpost.data.sharedPreference.UserSetting
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.listener.KeyboardListener
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.ChatModel

open class ChattingActivity : ViewModelActivity(), View.OnClickListener, KeyboardListener, PopupWindowListener {

    companion object {
        var sChatMap: ConcurrentHashMap<String, ArrayList<MessageInfo>> = ConcurrentHashMap()
    }

    private var isClickEditText: Boolean = false

    @JvmField
    var isOrientationPortrait: Boolean = true

    fun initChatUiListener() {
        binding.listView.setTouchEvent {
            hideEmoticonLayout()
            setImeOption()
            chatModel.closeCookieBar()
        }
        binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (isShowGoodDisplaylayout()) {
                    goodsDisplayViewHide(null)
                }
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    chatModel.chatNewMessageModel.setNewMessageVisible(false)
                    chatModel.setLastPosition(true)
                    chatModel.goLastMsgBtnVisible(false)
                    Log.i("goLastChat", "View.GONE SCROLL_STATE_IDLE")
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val pastVisibleItems: Int
                val visibleItemCount = recyclerView.childCount
                val totalItemCount = recyclerView.layoutManager!!.itemCount
                pastVisibleItems = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // Loads the next page when the first visible position plus a 3-item margin reaches
                // the last visible window. Example: 50 items with 10 on screen start loading once
                // position 37 is first visible. Only applies while the model still allows a next
                // select.
                val isNearTheBottom = chatModel.isNextSelectAble && pastVisibleItems + 3 >= totalItemCount - visibleItemCount
                // Loads the previous page once fewer than 3 items sit above the viewport.
                val isNearTheTop = pastVisibleItems < 3
                // Threshold of -1 rather than 0 so that a one-pixel upward jitter does not clear
                // the "at bottom" state.
                if (dy < -1) {
                    chatModel.setLastPosition(false)
                    chatModel.setLastPositionScroll(false)
                }

                // Zero doubles as "not yet recorded", so the first scroll seeds the reference
                // position. A list genuinely resting at 0 is re-seeded on every scroll.
                if (firstVisiblePosition == 0) {
                    firstVisiblePosition = pastVisibleItems
                }
                //하단으로 이동하는 버튼 visible
                if (firstVisiblePosition > 0) {
                    // Shows the jump-to-bottom button once the bottom edge of the visible window
                    // has moved above the recorded reference position.
                    if (visibleItemCount + pastVisibleItems < firstVisiblePosition) {
                        chatModel.goLastMsgBtnVisible(true)
                        Log.i("goLastChat", "View.Visible")
                    }
                }
                if (chatModel.isLastPositionScroll) {
                    //하단으로 이동하는 버튼 gone
                    chatModel.chatNewMessageModel.setNewMessageVisible(false)
                    chatModel.goLastMsgBtnVisible(false)
                    chatModel.setLastPositionScroll(false)
                    chatModel.setLastPosition(true)
                    Log.i("goLastChat", "View.GONE isLastPositionScroll")
                }
                // While pinned to the last message, the reference follows the viewport, so the
                // button appears only after scrolling up from the latest position.
                if (chatModel.isLastPosition) {
                    firstVisiblePosition = pastVisibleItems
                }
                // No paging while the list is empty, during the first load, or before the user has
                // touched the list, so programmatic scrolls never trigger loads.
                if (!chatModel.checkItemExist() || chatModel.isFirstLoading || !chatModel.isTouchList) return

                if (isNearTheBottom) {
                    chatModel.loadMsgList(chatModel.getLastItem().msg_seq, "N")
                } else if (isNearTheTop) {
                    var itemData = chatModel.getItem(0)
                    // A leading notice row with seq 0 carries no usable cursor, so the second
                    // item's seq is used for the older-page request. This assumes at least two
                    // items exist when such a row is first.
                    if (itemData.msg_seq == 0L
                            && MessageInfo.FLAG.getFlag(Integer.parseInt(itemData.msg_type)) == MessageInfo.FLAG.NOTIFY) {
                        itemData = chatModel.getItem(1)
                    }
                    chatModel.loadMsgList(itemData.msg_seq)
                }
            }
        })
        binding.messageInput.onFocusChangeListener =
                View.OnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        showKeyboard(messageView)
                        isClickEditText = true
                    } else {
                        isClickEditText = false
                    }
                }
        binding.messageInput.setOnClickListener {
            isClickEditText = true
            showKeyboard(messageView)
        }
        binding.messageInput.setOnLongClickListener {
            showKeyboard(messageView)
            false
        }
        binding.messageInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // In store rooms the before-change snapshot is taken only after the nickname
                // dialog has been handled. Otherwise onTextChanged may return early and never
                // record the matching after-change.
                if (!currentRoomInfo!!.isStoreRoom || UserInfo.getUserInfo(this@ChattingActivity).isFirstNicknameDialog) {
                    messageContentsLayout.editTextChangedController.setBeforeTextChangeModel(s.toString(), start, after, count)
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (currentRoomInfo!!.isStoreRoom) {
                    if (TextUtils.isEmpty(Veldaren.instance.getMyInfo()!!.squarePenName)) {
                        if (!UserInfo.getUserInfo(this@ChattingActivity).isFirstNicknameDialog) {
                            // Only a keystroke that follows a click or focus on the input opens
                            // the dialog. The flag is cleared first, so repeated text changes do
                            // not stack dialogs.
                            if (binding.messageInput != null
                                    && isClickEditText) {
                                isClickEditText = false
                                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                        .hideSoftInputFromWindow(binding.messageInput.windowToken, 0)
                                val builder = CustomDialog.Builder()
                                builder.Type(CustomDialog.TYPE.CHANGE)
                                        .Message(String.format(MultilangUtil.getMultiLang(R.string.nickname_dialog_toast), MultilangUtil.getMultiLang(R.string.app_name)))
                                        .HintText(Veldaren.instance.getMyInfo()!!.custNm)
                                        .positiveBtnName(MultilangUtil.getMultiLang(R.string.send_cancel_yes))
                                        .EditTextMaxByte(20)
                                        .ChangeTypePositiveClick { nick ->
                                            if (nick.isNullOrEmpty()) {
                                                // An empty nickname re-triggers the click path,
                                                // which sets the flag again and reopens the keyboard
                                                // so the next keystroke prompts again.
                                                binding.messageInput.performClick()
                                            } else {
                                                sendChatMessage(chatRoomId, MultilangUtil.getMultiLang(R.string.register_square_nickname_use3), nick)
                                                val intent = Intent(this@ChattingActivity, NavigationActivity::class.java)
                                                intent.action = NavigationActivity.ACTION_REFRESH_MESSAGE
                                                startActivity(intent)
                                            }
                                        }
                                        .negativeBtnName(MultilangUtil.getMultiLang(R.string.send_cancel_no))
                                        .NegativeClick {
                                            val userInfo = UserInfo.getUserInfo(this@ChattingActivity)
                                            userInfo.isFirstNicknameDialog = true
                                            userInfo.setSharedModel()
                                        }
                                viewModel.showCustomDialog(builder)
                            }
                            // Returns before the draft is saved and before the change model is
                            // updated, so text typed before a nickname exists is not recorded as
                            // the draft.
                            return
                        }
                    }
                }
                // Clearing the input removes the saved draft, except during a call.
                if (!CallManager.getInstance().isCalling && TextUtils.isEmpty(s)) {
                    setRemoveInputMessage(true)
                }
                chatModel.roomInfo.last_input_message = s.toString()

                // 이모티콘 백스페이스 처리
                if (before > count && !TextUtils.isEmpty(s) && s.contains("</emo")) {
                    // "</emo" is 5 characters. When a deletion leaves the text ending in that tag,
                    // an extra DEL is dispatched so one backspace keeps removing the emoticon
                    // markup rather than leaving a broken tag. The dispatched DEL re-enters this
                    // watcher.
                    if (s.lastIndexOf("</emo") + 5 == s.length) {
                        binding.messageInput.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    } else {
                        messageContentsLayout.editTextChangedController.setAfterTextChangeModel(s.toString(), start, before, count)
                    }
                } else {
                    messageContentsLayout.editTextChangedController.setAfterTextChangeModel(s.toString(), start, before, count)
                }
            }

            override fun afterTextChanged(s: Editable) {
                // An emoticon alone counts as sendable content, even with empty text.
                binding.sendButton.isEnabled = !TextUtils.isEmpty(s.toString()) || chatModel.chatMessageModel.isChooseEmoticon
                if (messageContentsLayout.isShowEmoticonView) {
                    changeBottomMsgBtn()
                }
            }
        })
        binding.messageInput.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            return@OnKeyListener when (keyCode) {
                KeyEvent.KEYCODE_ENTER -> {
                    // ENTER down events are consumed and the up event passes through. This stops
                    // the hardware key from inserting a newline while still letting the editor
                    // action below handle it.
                    if (event.action == KeyEvent.ACTION_UP) {
                        false
                    } else true
                }
                else -> false
            }
        })
        binding.messageInput.setOnEditorActionListener(TextView.OnEditorActionListener { view, actionId, event ->
            when {
                actionId == EditorInfo.IME_ACTION_SEND -> {
                    onSendBtnMsgAction(view)
                    return@OnEditorActionListener true
                }
                // A hardware ENTER sends only when the enter-to-send setting is on. Otherwise
                // false lets the default behavior run.
                event != null && event.keyCode == KeyEvent.KEYCODE_ENTER -> {
                    if (UserSetting().getSharedModel().isKeyboardEnterOn) {
                        onSendBtnMsgAction(view)
                        return@OnEditorActionListener true
                    }
                }
            }
            false
        })
    }

    /**
     * 전송하기 버튼의 IME를 설정한다.(보내기버튼 , 개행)
     */
    fun setImeOption() {
        if (binding.messageInput != null) {
            // In portrait with enter-to-send off, Enter inserts a line break. In landscape or with
            // the setting on, the field is single-line text with a Send action.
            if (!UserSetting().getSharedModel().isKeyboardEnterOn && isOrientationPortrait) {
                binding.messageInput.imeOptions = EditorInfo.IME_ACTION_NONE
                binding.messageInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                binding.messageInput.maxLines = 3
            } else {
                binding.messageInput.imeOptions = EditorInfo.IME_ACTION_SEND
                binding.messageInput.inputType = InputType.TYPE_CLASS_TEXT
                binding.messageInput.maxLines = 3
                binding.messageInput.setHorizontallyScrolling(false)
            }
            try {
                // Keeps the caret at the end after changing input type, which can reset the
                // selection.
                binding.messageInput.setSelection(binding.messageInput.text!!.length)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun getPopupWindowTargetView(): View {
        return binding.chatBottomLayout
    }

    private fun initChatBottomView() {
        setSendSMSmaxBytes()
        if (currentRoomInfo?.let { RoomInfo.Type.SMS.`is`(it.chatCaseValue) } == true) {
            if (Veldaren.instance.getMyInfo() != null && QUtil.safeEqual(Veldaren.instance.getMyInfo()!!.type, "S")) {
                setContentEnable(true)
            } else if (Veldaren.instance.getMyInfo() != null && QUtil.safeEqual(Veldaren.instance.getMyInfo()!!.type, "C")) {
                setContentEnable(true)
            } else if (QUtil.safeEqualYn(Veldaren.instance.getMyInfo()!!.qpay_use_yn)) {
                setContentEnable(true)
            } else {
                setContentEnable(false)
            }
        } else {
            if (currentRoomInfo!!.isReadOnly) {
                setContentEnable(false)

            } else {
                // Inquiry rooms keep whatever enabled state the content controls already have.
                if (currentRoomInfo!!.isInquiry) {

                } else {
                    if (isNotExistSendMember()) {
                        setContentEnable(false)
                    } else {
                        setContentEnable(true)
                    }
                }
            }
        }
        // Both branches set the bottom type for the call that follows. The QMESSAGE branch assigns
        // the property directly rather than through setBottomType.
        if (currentRoomInfo!!.isSmsTalk) {
            chatModel.setBottomType(ChatModel.CHAT_BOTTOM_TYPE.SMS)
        } else {
            chatModel.bottomType = ChatModel.CHAT_BOTTOM_TYPE.QMESSAGE
        }
        setBottomType(false)
    }

    /**
     * Readonly 상태를 체크해서 내부 상태를 설정한다.
     *
     * @param isReadonly
     */
    fun initStateReadOnly(isReadonly: Boolean) {
        if (isReadonly) {
            chatModel.messageInputModel.setVisible(false)
            // Calls are turned off on the shared room object for read-only rooms. The
            // non-read-only branch does not turn them back on.
            currentRoomInfo!!.isEnableCall=false
        } else {
            chatModel.messageInputModel.setVisible(true)
        }
    }

    fun getEmoticonImageButton(): CheckBox {
        return binding.chatEmoticonCheckbox
    }

    val messageOptionBtn: ImageView
        get() = binding.messageOptionBtn

    /**
     * 입력, 메세지옵션, 이모티콘 박스의 활성화 유무설정
     *
     * @param isEnable 활성화 여부
     */
    fun setContentEnable(isEnable: Boolean) {
        if (isEnable) {
            binding.chatEmoticonCheckbox.visibility = View.VISIBLE
            setMessageOptionEnabled(true)
        } else {
            binding.chatEmoticonCheckbox.visibility = View.GONE
            setMessageOptionEnabled(false)
        }
    }

    fun setBottomType(hide: Boolean) {
        // Applies the type already stored in the model. It must follow the bottom-type assignment
        // in initChatBottomView.
        setBottomType(chatModel.bottomType, hide)
    }

}
