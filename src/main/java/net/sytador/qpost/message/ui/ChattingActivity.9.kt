package net.sytador.qpost.message.ui

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import androidx.databinding.DataBindingUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.sytador.qpost.R
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.common.ActionButtonPopupWindow
import net.sytador.qpost.common.Constants
import net.sytador.qpost.common.PopupWindowListener
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.databinding.ChatNewMessageViewBinding
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.listener.KeyboardListener
import net.sytador.qpost.message.util.QMessageFactory
import net.sytador.qpost.message.util.StickerLoader
import net.sytador.qpost.util.AnimationUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.ViewModelActivity

class ChattingActivity : ViewModelActivity(), View.OnClickListener, KeyboardListener, PopupWindowListener {

    private var newMsgBinding: ChatNewMessageViewBinding? = null
    private var lastProfileImage: String? = null
    private var actionButtonPopupWindow: ActionButtonPopupWindow? = null


    /**
     * 상단 new message 레이아웃
     * @param messageInfo
     */
    fun setNewMessageLayout(messageInfo: MessageInfo, isJustRefresh: Boolean) {
        try {
            if (newMsgBinding == null || !chatModel.chatNewMessageModel.isNewMsgVisible) {
                if (isJustRefresh) {
                    return
                }
                if (newMsgBinding == null) {
                    val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    newMsgBinding = DataBindingUtil.inflate(inflater, R.layout.chat_new_message_view, binding.addLayout, false, bindingComponent)
                    newMsgBinding?.viewModel = chatModel.chatNewMessageModel
                    newMsgBinding?.lifecycleOwner = this
                    newMsgBinding?.executePendingBindings()
                    binding.addLayout.addView(newMsgBinding?.root, 1)
                }

                binding.addLayout.post {
                    val mAnimationListener = object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {
                            newMsgBinding?.chatNewMessageTextview?.visibility = View.VISIBLE
                        }

                        override fun onAnimationEnd(animation: Animation?) {
                        }

                        override fun onAnimationRepeat(animation: Animation?) {
                        }
                    }
                    AnimationUtil.slideUpForShow(newMsgBinding?.chatNewMessageTextview!!, mAnimationListener, 500)
                }
            }

            if (!messageInfo.data_type.isNullOrEmpty()) {
                chatModel.chatNewMessageModel.newMsgTextVisible = true
                chatModel.chatNewMessageModel.newMsgBubbleLayer = false
                newMsgBinding?.chatNewMessageChatImageview?.visibility = View.GONE
                chatModel.chatNewMessageModel.newMsgThumbnailUrl = ""

                if (messageInfo.data_type == QMessageFactory.QMessageDataType.TEXT.toString()) {
                    if (QUtil.safeEqual(messageInfo.sub_msg, "video")) {
                        newMsgBinding?.chatNewMessageChatTextview?.setText(R.string.media_util_text_video_message)
                        if (messageInfo.mediaInfo != null && !messageInfo.mediaInfo!!.videoThumbnail.isNullOrEmpty()) {
                            val videoThumbnail = messageInfo.mediaInfo!!.videoThumbnail
                            chatModel.chatNewMessageModel.newMsgThumbnailUrl = videoThumbnail
                        }
                    } else if (!messageInfo.stickerInfo.isNullOrEmpty()) {
                        newMsgBinding?.chatNewMessageChatImageview?.visibility = View.VISIBLE
                        chatModel.chatNewMessageModel.newMsgTextVisible = false

                        newMsgBinding?.chatNewMessageChatImageview?.tag = messageInfo
                        StickerLoader.requestContentsManager(this, messageInfo.stickerInfo, newMsgBinding?.chatNewMessageChatImageview, newMsgBinding?.chatNewMessageProgressLayout, 2, null)
                    } else if (QUtil.safeEqual(messageInfo.sub_msg, "file")) {
                        newMsgBinding?.chatNewMessageChatTextview?.setText(R.string.file_send_complete)
                    } else if (messageInfo.whiteBoardMessage != null) {
                        newMsgBinding?.chatNewMessageChatTextview?.setText(R.string.white_board_message)
                    } else if (!messageInfo.sub_msg.isNullOrEmpty()) {
                        // 이모티콘
                        newMsgBinding?.chatNewMessageChatTextview?.tag = messageInfo
                        StickerLoader.requestContentsManager(this, messageInfo, newMsgBinding?.chatNewMessageChatTextview, false, false)
                    } else {
                        if (!messageInfo.msg.isNullOrEmpty()) {
                            newMsgBinding?.chatNewMessageChatTextview?.text = messageInfo.msg
                        } else {
                            newMsgBinding?.chatNewMessageChatTextview?.setText(R.string.msg_type_contents)
                        }
                        chatModel.chatNewMessageModel.newMsgBubbleLayer = true
                    }
                } else if (messageInfo.data_type == QMessageFactory.QMessageDataType.PICTURE.toString()) {
                    newMsgBinding?.chatNewMessageChatTextview?.setText(R.string.chat_picture)

                    var thumbnailUrl = messageInfo.msg
                    if (!QUtil.safeContains(thumbnailUrl, Constants.DPURL_HTTPS)) {
                        thumbnailUrl = Constants.DPURL_HTTPS + thumbnailUrl
                    }
                    chatModel.chatNewMessageModel.newMsgThumbnailUrl = thumbnailUrl
                } else if (messageInfo.data_type == QMessageFactory.QMessageDataType.VOICE.toString()) {
                    newMsgBinding?.chatNewMessageChatTextview?.setText(R.string.media_util_text_voice_message)
                }
            }

            // 프로필 + 성별 이미지
            val senderQid = messageInfo.sender_qid
            if (!senderQid.isNullOrEmpty()) {
                val personInfo = Contacts.getInstance().findPersonByQidWithSA(senderQid)

                val profileUrl = chatModel.getProfile(messageInfo, personInfo)
                val gender = personInfo.gender

                if (!QUtil.safeEqual(lastProfileImage, profileUrl)) {
                    lastProfileImage = profileUrl

                    chatModel.chatNewMessageModel.newMsgProfileUrl = lastProfileImage!!
                    if (!currentRoomInfo!!.isStoreRoom && !TextUtils.isEmpty(gender)) {
                        chatModel.chatNewMessageModel.newMsgProfileGender = gender
                    } else {
                        chatModel.chatNewMessageModel.newMsgProfileGender = null
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 읽지 않은 메시지 갯수 조회
     */
    fun initConversationLayout() {
        val disposable = Observable.fromCallable { ChattingTable.getAllNotReadMessageCount(chatModel.roomInfo.room_no) }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe { notReadCount ->
                    chatModel.notReadCnt = notReadCount
                    setImeOption()

                    initIQPhonePopupWindow()
                }
        viewModel.addDisposable(disposable)
    }

    /**
     * 새로운 메시지 레이아웃 클릭 최하단부 스크롤
     * @param view
     */
    fun newMessageClick(view: View) {
        chatModel.chatNewMessageModel.newMessageVisible = false
        chatModel.goLastPosition(view)
    }

    // 액션 버튼 팝업
    private fun initIQPhonePopupWindow() {
        actionButtonPopupWindow = ActionButtonPopupWindow(this).makeWindow()
    }

}
