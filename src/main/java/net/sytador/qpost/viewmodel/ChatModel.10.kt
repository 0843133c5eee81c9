package net.sytador.qpost.viewmodel

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.table.MessageTable
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.MessageUpdateInfo
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.message.listener.ChatOptionMenuListener
import net.sytador.qpost.message.ui.ChattingActivity
import net.sytador.qpost.message.ui.square.LiveForumReportPopup
import net.sytador.qpost.model.DrawableButton
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.ChattingAPI
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.picture.customgallery.adapter.getSafeContext
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerManager
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.util.UriHelper
import net.sytador.qpost.view.ShareTypeActivity

class ChatModel : ListModel<MessageInfo>() {

    companion object

    private val dialogMenuModel = DialogMenuModel()
    private var roomInfo = RoomInfo()

    /**
     * Builds the long-press menu for one message and hands it to dialogMenuModel. Always returns
     * true, even when nothing is shown, so the long click counts as handled and no further click
     * handling runs. The branch order matters: HTML, log, notify, invite, leave, unfollow and
     * invite-data messages are checked first, so a message that is both a log and an image gets no
     * menu at all.
     */
    fun onMessageLongClick(messageInfo: MessageInfo): Boolean {
        // 영상 재생 중에는 롱클릭 메뉴를 표시하지 않는다.
        if (VideoPlayerManager.onAir) return true
        // getFlag may return null for an unknown msg_type; null then matches none of the flag
        // checks and falls through to the type-based branches. toInt() throws if msg_type is not
        // numeric.
        val flag: MessageInfo.FLAG? = MessageInfo.FLAG.getFlag(messageInfo.msg_type.toInt())
        val options = java.util.ArrayList<DrawableButton>()

        if (messageInfo.isHTML
            || messageInfo.isLog
            || flag == MessageInfo.FLAG.NOTIFY
            || flag == MessageInfo.FLAG.INVITE
            || flag == MessageInfo.FLAG.LEAVE
            || flag == MessageInfo.FLAG.UNFOLLOW
            || messageInfo.getInviteMessageData() != null) {
            // 롱클릭 메뉴 표시 하지 않는다.
            return true
        } else if (messageInfo.isSticker || messageInfo.isImage ||
            messageInfo.isVideo || messageInfo.isVoice ||
            messageInfo.isContents || messageInfo.isEmoticon) {

            // Direct message and gift go first so they appear at the top of the menu, and only for
            // messages received in a live talk room.
            if (roomInfo.isLiveTalk && !messageInfo.isSend) {
                // 쪽지
                options.add(
                    DrawableButton(
                        R.drawable.message_click_11message_btn_selector,
                        R.string.direct_message_text
                    )
                )
                // 선물
                options.add(
                    DrawableButton(
                        R.drawable.message_click_gift_btn_selector,
                        R.string.context_text_send_gift
                    )
                )
            }
            // Stickers get no share entry; every other media type does.
            if (!messageInfo.isSticker) {
                options.add(
                    DrawableButton(
                        R.drawable.message_click_share_btn_selector,
                        R.string.context_share
                    )
                )
            }
            // reply
            if (!roomInfo.isMultiTalk && !roomInfo.isLiveTalk) {
                options.add(
                    DrawableButton(
                        R.drawable.message_click_reply_btn_selector,
                        R.string.reply_btn_chat_list_row
                    )
                )
            }

            //delete
            if ((roomInfo.isMultiTalk || roomInfo.isLiveTalk) && !messageInfo.isSend &&
                !QUtil.safeEqualYn(if (roomInfo.storeInfo != null) roomInfo.storeInfo!!.ownerYn else null)) {
                // 광장채팅룸이고 자신이 보낸 메시지가 아니면서 내가 방장이 아닌경우 삭제 메뉴를 표시하지 않는다.
            } else {
                // The label differs by room type, and onOptionMenu routes on it: R.string.del
                // calls deleteMessageLiveForum, while R.string.context_del deletes locally through
                // MessageTable. Changing the label here changes which delete path runs.
                options.add(
                    DrawableButton(
                        R.drawable.message_click_delete_btn_selector,
                        if (roomInfo.isLiveTalk) R.string.del else R.string.context_del
                    )
                )
            }

            // 단체/광장 채팅방이 아닌 방에서 자신이 보낸 메시지인 경우
            if (!roomInfo.isMultiTalk && !roomInfo.isLiveTalk && messageInfo.isSend) {
                // Media recall requires both succ_yn and mediaSendState to be "Y". File and text
                // messages check only mediaSendState, and the fallback branch checks only succ_yn.
                if (QUtil.safeEqual(messageInfo.succ_yn, "Y")
                    && QUtil.safeEqual(messageInfo.mediaSendState, "Y")) { // 서버 전송 성공한 메시지
                    options.add(
                        DrawableButton(
                            R.drawable.message_click_msg_cancel_btn_selector,
                            R.string.recall_msg
                        )
                    )
                }
            }

            // 광장 채팅방에서 받은 메시지인 경우
            if (roomInfo.isLiveTalk && !messageInfo.isSend) {
                // storeInfo may be null here, and the safe calls on the next lines allow for it.
                // But when ownerYn is not "Y", storeInfo!!.isCrew throws on a null storeInfo. The
                // text branch below avoids this by checking storeInfo != null first.
                val storeInfo: StoreInfo? = roomInfo.storeInfo
                // 보낸 사람이 방장이 아닌 경우
                if (!QUtil.safeEqual(storeInfo?.ownerQid, messageInfo.getSender_qid())) {
                    // 본인이 채팅방 방장(owner, crew)인 경우
                    if (QUtil.safeEqualYn(storeInfo?.ownerYn) || storeInfo!!.isCrew) {
                        // The block entry toggles between block and unblock using the room-level
                        // isBlock flag, not a per-sender flag. Both labels route to the same
                        // handler in onOptionMenu.
                        options.add(DrawableButton(if (roomInfo.isBlock) R.drawable.icon_context_check_n else R.drawable.message_click_block_btn_selector, if (roomInfo.isBlock) R.string.text_unblock else R.string.context_text_block))
                    } else {
                        // Received messages from non-owners get Report instead of Block when the
                        // current user is neither owner nor crew.
                        options.add(DrawableButton(R.drawable.message_click_report_btn_selector, R.string.report))
                    }
                }
            }

        } else if (messageInfo.isFile) {
            //파일 첨부 메시지
            if (!roomInfo.isLiveTalk && !(roomInfo.isMultiTalk && messageInfo.isReceive)) {
                // Files can be shared except in live talk rooms, and except for files received in
                // a multi-talk room.
                options.add(DrawableButton(R.drawable.message_click_share_btn_selector, R.string.context_share))
            }
            // reply
            if (!roomInfo.isMultiTalk && !roomInfo.isLiveTalk) {
                options.add(DrawableButton(R.drawable.message_click_reply_btn_selector, R.string.reply_btn_chat_list_row))
            }
            // delete
            if ((roomInfo.isMultiTalk || roomInfo.isLiveTalk) && !messageInfo.isSend &&
                !QUtil.safeEqualYn(if (roomInfo.storeInfo != null) roomInfo.storeInfo!!.ownerYn else null)) {
                // 광장채팅룸이고 자신이 보낸 메시지가 아니면서 내가 방장이 아닌경우 삭제 메뉴를 표시하지 않는다.
            } else {
                options.add(DrawableButton(R.drawable.message_click_delete_btn_selector, if (roomInfo.isLiveTalk) R.string.del else R.string.context_del))
            }

            // 단체/광장 채팅방이 아닌 방에서 자신이 보낸 메시지인 경우
            if (!roomInfo.isMultiTalk && !roomInfo.isLiveTalk && messageInfo.isSend) {
                if (QUtil.safeEqual(messageInfo.mediaSendState, "Y")) { // 서버 전송 성공한 메시지
                    options.add(DrawableButton(R.drawable.message_click_msg_cancel_btn_selector, R.string.recall_msg))
                }
            }

        } else if (messageInfo.isAnnounce) {
            // 복사
            // 공유
            options.add(DrawableButton(R.drawable.message_click_copy_btn_selector, R.string.context_copy))
            // Announcements always get copy, share and delete, whatever the room type or sender.
            options.add(DrawableButton(R.drawable.message_click_share_btn_selector, R.string.context_share))
            options.add(DrawableButton(R.drawable.message_click_delete_btn_selector, R.string.context_del))
        } else if (messageInfo.isWhiteboard) {
            // 광장채팅방인경우는 자신이 보낸메시지만 삭제 가능
            if (!roomInfo.isLiveTalk) {
                // In live talk rooms whiteboard messages get no entries, so the menu is empty. In
                // multi-talk rooms only the sender's own whiteboard can be deleted.
                if (roomInfo.isMultiTalk) {
                    if (messageInfo.isSend) {
                        options.add(DrawableButton(R.drawable.message_click_delete_btn_selector, R.string.context_del))
                    }
                } else {
                    // In one-to-one rooms any whiteboard can be deleted, and one's own can be
                    // recalled without checking the send state.
                    options.add(DrawableButton(R.drawable.message_click_delete_btn_selector, R.string.context_del))
                    if (messageInfo.isSend) {
                        options.add(DrawableButton(R.drawable.message_click_msg_cancel_btn_selector, R.string.recall_msg))
                    }
                }
            }
        } else {
            if (messageInfo.isText) {
                // Replies in multi-talk or live talk rooms get no menu entries; options stays
                // empty and setOptions still runs.
                if (messageInfo.isReply && (roomInfo.isMultiTalk || roomInfo.isLiveTalk)) {
                    // 답장 메시지 이면서 광장 채팅인경우 롱클릭 메뉴 제공하지 않는다.
                } else {
                    if (roomInfo.isLiveTalk && !messageInfo.isSend) {
                        // 쪽지
                        options.add(DrawableButton(R.drawable.message_click_11message_btn_selector, R.string.direct_message_text))
                        // 선물
                        options.add(DrawableButton(R.drawable.message_click_gift_btn_selector, R.string.context_text_send_gift))
                    }

                    options.add(DrawableButton(R.drawable.message_click_copy_btn_selector, R.string.context_copy))
                    // Share is hidden for messages carrying Qpay data. The isWhiteboard check
                    // never matters here, because whiteboards were handled by the earlier branch.
                    if (!messageInfo.isWhiteboard && TextUtils.isEmpty(messageInfo.getQpayMessage())) {
                        options.add(DrawableButton(R.drawable.message_click_share_btn_selector, R.string.context_share))
                    }
                    // reply
                    if (!roomInfo.isMultiTalk && !roomInfo.isLiveTalk) {
                        options.add(DrawableButton(R.drawable.message_click_reply_btn_selector, R.string.reply_btn_chat_list_row))
                    }

                    //delete
                    if ((roomInfo.isMultiTalk || roomInfo.isLiveTalk) && !messageInfo.isSend &&
                        !QUtil.safeEqualYn(if (roomInfo.storeInfo != null) roomInfo.storeInfo!!.ownerYn else null)) {
                        // 광장채팅룸이고 자신이 보낸 메시지가 아니면서 내가 방장이 아닌경우 삭제 메뉴를 표시하지 않는다.
                    } else {
                        options.add(DrawableButton(R.drawable.message_click_delete_btn_selector, if (roomInfo.isLiveTalk) R.string.del else R.string.context_del))
                    }
                    // 단체/광장 채팅방이 아닌 방에서 자신이 보낸 메시지인 경우
                    if (!roomInfo.isMultiTalk && !roomInfo.isLiveTalk && messageInfo.isSend) {
                        if (QUtil.safeEqual(messageInfo.mediaSendState, "Y")) { // 서버 전송 성공한 메시지
                            options.add(DrawableButton(R.drawable.message_click_msg_cancel_btn_selector, R.string.recall_msg))
                        }
                    }

                    // 광장 채팅방에서 받은 메시지인 경우
                    if (roomInfo.isLiveTalk && !messageInfo.isSend && roomInfo.storeInfo != null) {
                        // 보낸 사람이 방장이 아닌 경우
                        if (!QUtil.safeEqual(roomInfo.storeInfo!!.ownerQid, messageInfo.getSender_qid())) {
                            // 본인이 채팅방 방장(owner, crew)인 경우
                            if (QUtil.safeEqualYn(roomInfo.storeInfo!!.ownerYn) || roomInfo.storeInfo!!.isCrew) {
                                options.add(DrawableButton(if (roomInfo.isBlock) R.drawable.icon_context_check_n else R.drawable.message_click_block_btn_selector, if (roomInfo.isBlock) R.string.text_unblock else R.string.context_text_block))
                            } else {
                                options.add(DrawableButton(R.drawable.message_click_report_btn_selector, R.string.report))
                            }
                        }
                    }
                }
            } else {
                // Messages of any other type get only delete and recall. In multi-talk or live
                // talk rooms, messages from others get nothing unless the current user is the
                // owner.
                if ((roomInfo.isMultiTalk || roomInfo.isLiveTalk) && !messageInfo.isSend &&
                    !QUtil.safeEqualYn(if (roomInfo.storeInfo != null) roomInfo.storeInfo!!.ownerYn else null)) {
                    // 광장채팅룸이고 자신이 보낸 메시지가 아니면서 내가 방장이 아닌경우 모든 메뉴를 표시하지 않는다.
                } else {
                    options.add(DrawableButton(R.drawable.message_click_delete_btn_selector, if (roomInfo.isLiveTalk) R.string.del else R.string.context_del))
                    //자신의 메시지이고 서버전송 성공한 메시지의 경우만 메시지 회수 기능 제공
                    if (messageInfo.isSend && QUtil.safeEqual(messageInfo.succ_yn, "Y")) {
                        options.add(DrawableButton(R.drawable.message_click_msg_cancel_btn_selector, R.string.recall_msg))
                    }
                }
            }
        }

        // Called with a possibly empty list. Whether an empty list still opens a dialog is decided
        // by setOptions.
        dialogMenuModel.setOptions(options, messageInfo)
        return true
    }

    /**
     * Handles a tapped menu entry. btnStrId is the string resource set as the button label in
     * onMessageLongClick, so labels and this when block must stay in sync.
     */
    override fun onOptionMenu(view: View, btnStrId: Int) {
        // If no message was stored, nothing is done, but the options are still cleared at the end.
        val message = dialogMenuModel.messageInfo
        if (message != null) {
            when (btnStrId) {
                R.string.context_copy -> {
                    copy(message.msg)
                }

                R.string.context_del -> {
                    // A stored "Y" means the user chose not to be asked again, so the message is
                    // deleted from the DB and the list right away. Any other value, including
                    // empty, shows the confirm dialog.
                    val checkedYN = SharedPreferenceManager.getInstance().messageDeleteQuestionCheckedYn
                    if (!TextUtils.isEmpty(checkedYN) && "Y" == checkedYN) {
                        // The DB row is deleted before the in-memory list entry is removed.
                        MessageTable.deleteChatMessageByMsgSeq(message, true)
                        removeChatMessage(message)
                    } else {
                        val builder = CustomDialog.Builder()
                        builder.Type(CustomDialog.TYPE.CUSTOM)
                            .LayoutId(R.layout.validation_check_dialog)
                            .BindDialog(DeleteCheckBindListener(message, this))
                        showCustomDialog(builder)
                    }
                }

                R.string.context_share -> {
                    // When contents_msg is empty the share screen opens directly, with no share
                    // history call and no DB flag set.
                    if (!TextUtils.isEmpty(message.contents_msg)) {

                        // Set FELLOW MARKETING 공유하기
                        if (roomInfo.isFellowMarketing && MessageInfo.FLAG.RECEIVE.`is`(message.msg_type)) {
                            val msgNo = message.msg_no.toString()

                            showProgress()
                            ChattingAPI.setApiMethodSetShareHist(msgNo, message.room_no,
                                object : APIListener<APIModel?>() {
                                    override fun inBackground(response: APIModel?): APIModel? {
                                        return response
                                    }

                                    override fun onPostExcute(response: APIModel?) {
                                        hideProgress()
                                    }
                                })
                        }
                        // Flags the contents message so the share flow records the send in the DB.
                        message.getContentsMsgInfo()?.setIsWriteSendDB(true)

                        ShareTypeActivity.Info()
                            .DeliveryMsg(message)
                            .start(view.context)

                    } else {
                        ShareTypeActivity.Info()
                            .DeliveryMsg(message)
                            .start(view.context)
                    }
                }

                R.string.context_text_block, R.string.text_unblock -> {
                    // Store rooms open the block report popup. Other rooms delegate to the
                    // activity when it implements ChatOptionMenuListener; otherwise nothing
                    // happens.
                    if (getSafeContext(view) is ChattingActivity && roomInfo.isStoreRoom) {
                        (getSafeContext(view) as ChattingActivity).showReportPopup(
                            message, LiveForumReportPopup.POPUP_TYPE.BLOCK
                        )
                    } else if (getSafeContext(view) is ChatOptionMenuListener) {
                        (getSafeContext(view) as ChatOptionMenuListener).optionBlock(null)
                    }
                }

                R.string.context_text_send_gift -> {
                    //gmkt.inc/mobile/live/gift/typelist.aspx
                    val mobileGiftUrl =
                        QUtil.changeUrlForDeveloper("/gmkt.inc/mobile/live/gift/typelist.aspx", QUtil.getSiteHostUrl(false, DeviceInfo.getNationCode()))
                    // room_number carries the other person's qid, and only in one-to-one non-store
                    // rooms that have a known single sender.
                    val helper = UriHelper(mobileGiftUrl)
                    // 단체방이 아닌 경우 상대방 qid를 room_number로 전달
                    if (!roomInfo.isStoreRoom
                        && !QUtil.safeEqualYn(roomInfo.createGroupChat)
                        && !TextUtils.isEmpty(roomInfo.singleSenderQid)
                    ) {
                        helper.addParameter("room_number", roomInfo.singleSenderQid)
                    }
                    // Started with the GIFT_RESULT request code so the result can be handled when
                    // the web page returns.
                    StartActivityManager(view.context)
                        .activity(WebPageActivity::class.java)
                        .putExtra("url", helper.uri.toString())
                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.GIFT_RESULT.ordinal)
                        .start()
                }

                R.string.del -> {
                    val checkedYN = SharedPreferenceManager.getInstance().messageDeleteQuestionCheckedYn
                    // Shares the same "don't ask again" preference as context_del, so choosing it
                    // in either dialog skips both confirmations.
                    if (!TextUtils.isEmpty(checkedYN) && "Y" == checkedYN) {
                        deleteMessageLiveForum(message)
                    } else {
                        val builder = CustomDialog.Builder()
                        builder.Type(CustomDialog.TYPE.CUSTOM)
                            .LayoutId(R.layout.validation_check_dialog)
                            .BindDialog(DeleteLiveForumBindListener(message, this))
                        showCustomDialog(builder)
                    }
                }

                R.string.direct_message_text -> {
                    directMode(view, message)
                }

                R.string.like -> {
                    // 좋아요
                    // 좋아요 설정 API호출
                    val msgNo = message.msg_no.toString()

                    // Assumes contents message info is present; a message without it throws here.
                    // A message that is already liked only shows a toast, with no API call.
                    if (!message.getContentsMsgInfo()!!.likeYn) {
                        showProgress()
                        ChattingAPI.setApiMethodSetLikeHist(msgNo, "Y",
                            object : APIListener<APIModel?>() {
                                override fun inBackground(response: APIModel?): APIModel? {
                                    return response
                                }

                                override fun onPostExcute(response: APIModel?) {
                                    hideProgress()
                                    // The liked state is written locally and to the DB only after
                                    // the server reports success; on failure nothing changes.
                                    if (response != null && response.isSuccessYN) {
                                        // 좋아요 상태 설정 >> DB반영.
                                        val contentsMsgInfo = message.getContentsMsgInfo()
                                        contentsMsgInfo!!.setLikeYn(true)
                                        // The update is keyed by msg_seq, while the API call used
                                        // msg_no.
                                        val messageUpdateInfo = MessageUpdateInfo(message.msg_seq)
                                        messageUpdateInfo.setContentsMsg(contentsMsgInfo.toJson())
                                        MessageTable.updateSendMessageResult(messageUpdateInfo, true)
                                        changeAdapterData()
                                    }
                                }
                            })
                    } else {
                        ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.liked_msg))
                    }
                }

                R.string.recall_msg -> {
                    val sharedValueCheckYn = SharedPreferenceManager.getInstance().isMessageRecallQuestionCheckedYn
                    // True means the user ticked "do not show again", so the recall is sent with
                    // no dialog.
                    if (sharedValueCheckYn) {
                        sendRecallMessage(message.msg_no, message.msg_seq)
                    } else {
                        val builder = CustomDialog.Builder()
                        builder.Type(CustomDialog.TYPE.CUSTOM)
                            .LayoutId(R.layout.validation_check_dialog)
                            .BindDialog(object : CustomDialog.BindDialogListener {
                                override fun bindDialogListener(dialog: Dialog?) {
                                    dialog?.let {
                                        val okButton = dialog.findViewById<Button>(R.id.confirm_btn)
                                        val cancelButton = dialog.findViewById<Button>(R.id.cancel_btn)
                                        // Confirming does not touch the preference, so whatever
                                        // state the check box last set is kept.
                                        okButton.setOnClickListener {
                                            // 메시지 회수 요청
                                            sendRecallMessage(message.msg_no, message.msg_seq)
                                            hideCustomDialog()
                                        }
                                        // Cancelling resets the preference to false, so a ticked
                                        // check box followed by cancel still asks next time.
                                        cancelButton.setOnClickListener {
                                            SharedPreferenceManager.getInstance().setMessageRecallQuestionChecked(false)
                                            hideCustomDialog()
                                        }
                                        val checkBox = dialog.findViewById<CheckBox>(R.id.negative_check_btn)
                                        // The preference is written on every toggle, before the
                                        // user confirms or cancels.
                                        checkBox.setOnCheckedChangeListener { _, isChecked ->
                                            if (isChecked) {
                                                SharedPreferenceManager.getInstance().setMessageRecallQuestionChecked(true)
                                            } else {
                                                SharedPreferenceManager.getInstance().setMessageRecallQuestionChecked(false)
                                            }
                                        }
                                        val messageHereTextView = dialog.findViewById<TextView>(R.id.dialog_message)
                                        val checkTextView = dialog.findViewById<TextView>(R.id.check_text_view)
                                        messageHereTextView.setText(R.string.recall_msg_body)
                                        checkTextView.setText(R.string.do_not_show_again)
                                    }
                                }
                            })
                        showCustomDialog(builder)
                    }
                }

                R.string.reply_btn_chat_list_row -> {
                    replyMode(view, message)
                }

                // This cast assumes a ChattingActivity. Report is only offered in live talk rooms,
                // but any other host context throws ClassCastException.
                R.string.report -> {
                    (getSafeContext(view) as ChattingActivity).showReportPopup(
                        message, LiveForumReportPopup.POPUP_TYPE.REPORT
                    )
                }
            }
        }
        // Cleared after every tap, handled or not, so a stale message cannot be acted on by a
        // later tap.
        dialogMenuModel.initOptions()
    }
}
