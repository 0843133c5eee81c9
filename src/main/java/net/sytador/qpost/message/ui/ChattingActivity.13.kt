package net.sytador.qpost.message.ui

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.view.View
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.UnsupportedEncodingException
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import net.sytador.qpost.R
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.album.MessageContentsLayout
import net.sytador.qpost.common.PopupWindowListener
import net.sytador.qpost.common.Work
import net.sytador.qpost.data.InquiryInfo
import net.sytador.qpost.data.QpayNegoInfo
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo
import net.sytador.qpost.database.table.StickerTable
import net.sytador.qpost.databinding.ChatSideMenuBinding
import net.sytador.qpost.manager.StartActivityManager.SET_REQUEST_CODE
import net.sytador.qpost.message.data.MediaInfo
import net.sytador.qpost.message.data.MessageBuilder
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.StickerImageInfo
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.listener.KeyboardListener
import net.sytador.qpost.message.ui.square.InquiryAnswerPopup
import net.sytador.qpost.message.util.QMessageFactory.QMessageDataType
import net.sytador.qpost.ui.picture.customgallery.data.GalleryDataInfo
import net.sytador.qpost.ui.picture.customgallery.ui.MediaGalleryActivity
import net.sytador.qpost.ui.video.VideoDataInfo
import net.sytador.qpost.util.MultiImageHandlerUtil
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QDateUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.ChatModel.CHAT_BOTTOM_TYPE

class ChattingActivity : ViewModelActivity(), View.OnClickListener, KeyboardListener, PopupWindowListener {

    private var inquiryAnswerPopup: InquiryAnswerPopup? = null
    private var inquiryList: ArrayList<InquiryInfo>? = null
    private var selectInquiry: InquiryInfo? = null

    private var isDecrypt: Boolean = false

    private var isActivityResult: Boolean = false
    var isDoNotMsgReceiveProcess = false

    private var sideMenu: ChatSideMenuBinding? = null
    private val messageContentsLayout = MessageContentsLayout()

    companion object {
        var sChatMap: ConcurrentHashMap<String, ArrayList<MessageInfo>> = ConcurrentHashMap()
    }

    private fun onSendBtnMsgAction(v: View) {
        // 스티커 뷰가 있는경우 보냄
        if (getCurrentStickerAlbumImageInfo() != null) {
            // Re-fetched rather than cached from the null check; the double-bang relies on the
            // value not changing between the two calls.
            val imageInfo: StickerImageInfo = getCurrentStickerAlbumImageInfo()!!
            getChatModel().sendStickerMessage(imageInfo, null)
            // An image ID of 0 is skipped, so no usage time is written for it.
            if (imageInfo.getImageID() != 0) StickerTable.updateEmoticonUseDt(imageInfo.getImageID()) //디비에 스티커 사용시간 갱신
            if (getChatModel().isBottomType(CHAT_BOTTOM_TYPE.REPLY)) {
                getChatModel().onCancelTargetInfo(getBinding().messageInput);
            }
        }
        val sendMsgEditor: Editable? = getBinding().messageInput.text
        // Whitespace-only input counts as empty and sends nothing, although a sticker above may
        // already have been sent.
        if (sendMsgEditor == null || TextUtils.isEmpty(sendMsgEditor.toString().trim())) {
            return
        }

        // In developer mode any input starting with "/" is treated as a command, and the web-view
        // callback branch below is skipped.
        if (DeveloperModeInfo.instance.getSharedModel().isDeveloperModeOnYn()
                && sendMsgEditor.toString().startsWith("/")) {
            if (sendMsgEditor.toString().startsWith("/rm")) {
                //현재 채팅방 번호 설정
                getBinding().messageInput.setText(getCurrentRoomInfo()!!.getRoom_no())
                return
            } else if (sendMsgEditor.toString().startsWith("/dec")) {
                // Toggles on each "/dec" send and then falls through, so the command text itself
                // still goes out as a normal message.
                isDecrypt = !isDecrypt
                ToastUtil.showToastCenter("isDecrypt : $isDecrypt")
            }
        } else {
            // A pending web-view input controller takes the text instead of the chat. It is
            // cleared after one use, so only the next send is redirected. The method returns even
            // if encoding fails, leaving the text in the input.
            if (webViewInputController != null) {
                try {
                    webViewInputController!!.executeCallBack(sendMsgEditor.toString())
                    webViewInputController = null
                    getBinding().messageInput.setText("")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
                return
            }
        }
        // For rooms of the TO_BUYER case with open inquiries, the inquiry picker opens instead of
        // sending directly.
        if (QUtil.safeEqual(getChatModel().roomInfo.chatCaseValue, RoomInfo.Type.TO_BUYER.getVal()) && getInquiryCount() > 0) {
            if (inquiryAnswerPopup == null) {
                // Built lazily and reused on later sends; makeWindow may yield null, which the
                // next check guards.
                inquiryAnswerPopup = InquiryAnswerPopup(this).makeWindow(getCurrentRoomInfo())
            }
            if (inquiryAnswerPopup != null) {
                hideOptionMenu()
                // The listener is set again on every send, replacing the previous one. A tapped
                // view whose tag is an InquiryInfo becomes the selected inquiry before an empty
                // text message is sent.
                inquiryAnswerPopup!!.setOnClickListener { view ->
                    if (view != null && view.tag is InquiryInfo) {
                        selectInquiry = view.tag as InquiryInfo
                    }

                    val builder = MessageBuilder.Builder()
                    builder.setDataType(QMessageDataType.TEXT)
                    builder.setMessage("")
                    sendMessage(builder)

                    getChatModel().setLastPositionScroll(true)
                    getChatModel().getMessageInputModel().inputMessage = SpannableStringBuilder("")
                }
                getInquiryList(object : Work<Any?, Any?>() {
                    override fun onPost(result: Any?) {
                        // When the refreshed inquiry list is empty, the popup is not shown and an
                        // empty text message is sent, matching the click path.
                        if (getInquiryList() != null && getInquiryList()!!.size > 0) {
                            getInquiryAnswerPopup()!!.togglePopupWindow(getInquiryList())
                        } else {
                            val builder = MessageBuilder.Builder()
                            builder.setDataType(QMessageDataType.TEXT)
                            builder.setMessage("")
                            sendMessage(builder)

                            getChatModel().setLastPositionScroll(true)
                            getChatModel().getMessageInputModel().inputMessage = SpannableStringBuilder("")
                        }
                    }

                    override fun inBack(result: Any?): Any? {
                        return null
                    }
                })
                hideKeyboard(getMessageView())
            }
        } else {
            val builder = MessageBuilder.Builder()
            builder.setDataType(QMessageDataType.TEXT)
            //임시저장 메시지가 있을경우 전송시 기존 라인대로 전송될수 있도록 나눔
            builder.setMessage(if (TextUtils.isEmpty(getChatModel().roomInfo.getLast_input_message())) sendMsgEditor.toString() else "")
            sendMessage(builder)
            getChatModel().setLastPositionScroll(true)
            getChatModel().getMessageInputModel().inputMessage = SpannableStringBuilder("")

            // Reply mode ends after a plain text send, the same as after a sticker send.
            if (getChatModel().isBottomType(CHAT_BOTTOM_TYPE.REPLY)) {
                getChatModel().onCancelTargetInfo(getBinding().messageInput);
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultIntent)
        // Every handled result sets both flags; cancelled results leave them unchanged.
        if (resultCode == Activity.RESULT_OK) {
            isActivityResult = true
            isDoNotMsgReceiveProcess = true

            // The request code is used as an ordinal into SET_REQUEST_CODE. A code outside the
            // enum's range throws here.
            val setResult = SET_REQUEST_CODE.values()[requestCode]
            when (setResult) {
                SET_REQUEST_CODE.PROFILE_MEMBER -> { // 프로필 상세 페이지에서 수정시
                    if (sideMenu != null && sideMenu!!.friendsListRecyclerview.adapter != null) {
                        sideMenu!!.friendsListRecyclerview.adapter!!.notifyDataSetChanged()
                    }
                }

                // This resultCode check is always true inside the outer RESULT_OK branch.
                SET_REQUEST_CODE.FILE_SELECT_CODE -> if (resultCode == Activity.RESULT_OK) {
                    val uri = resultIntent!!.data
                    val filePath = QUtil.getPath(this, uri)
                    if (filePath != null) {
                        if (!TextUtils.isEmpty(filePath.getSize()) && filePath!!.getSize()!!.toLong() > 0) {
                            // The size string is in bytes. For example, 157286400 bytes / 1024 /
                            // 1024 = 150.0 MB, which shows the warning toast. The file is sent
                            // either way.
                            val fileSize = filePath!!.getSize()!!.toLong() / 1024.0 / 1024.0 //byte -> mb
                            if (fileSize >= 100.0) { //100MB 이상일 경우 안내
                                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.size_over_100mb))
                            }
                        }
                        // 2629800000 ms is 30.4375 days (an average month), added to the current
                        // GMT time in milliseconds.
                        val expiryDate = QDateUtil.getCurrentTimeToGMTForMilli(null) + 2629800000L //한달후 시간으로 설정
                        filePath.exipryDate = QDateUtil.getDateByGMTTimeZoneWithGMT(expiryDate, "yyMMddHHmmss")
                        val msg = getChatModel().getMessageInfoToRoomInfo()
                        msg!!.setStrMediaInfo(filePath!!.jsonStr)
                        val builder = MessageBuilder.Builder()
                                .MessageInfo(msg)
                        builder.setDataType(QMessageDataType.TEXT)
                        builder.setMessage(MultilangUtil.getMultiLang(R.string.file_old_version_message))
                        builder.setSubMessage("file")
                        // 파일 보내기
                        val messageManager = getMessageManager()
                        // The message is inserted first and the upload is then requested for the
                        // same MessageInfo, so the upload can update that message.
                        messageManager!!.sendMessage(getChatModel(), builder)
                        getMessageManager()!!.requestToServerUploadFile(this, getChatModel(), msg)
                        hideEmoticonLayout()
                    }
                }

                SET_REQUEST_CODE.MEDIA_PICKER_RESULT -> { // 갤러리
                    if (resultIntent == null) return

                    if (resultIntent.hasExtra("gallery_data_list")) {
                        val galleryDataUris: ArrayList<GalleryDataInfo> = resultIntent.getSerializableExtra("gallery_data_list") as ArrayList<GalleryDataInfo>

                        // Runs on the io scheduler, so sending and uploading happen off the main
                        // thread. The disposable is tracked by the view model.
                        getViewModel().addDisposable(
                            Observable.just(galleryDataUris)
                            .subscribeOn(Schedulers.io())
                            .subscribe {
                                val multiImageHandler = MultiImageHandlerUtil(it.size)
                                // The handler is sized to the picture count and passed to each
                                // upload along with its index i, so the pictures keep their
                                // selection order.
                                multiImageHandler.initMessageSyncOrder()
                                // 사진 업로드를 insert(메시지 화면에 추가 및 순서 확인)를 제외 하고 허들링 처리
                                for (i in it.indices) {
                                    val builder: MessageBuilder.Builder = MessageBuilder.Builder()
                                    builder.setDataType(QMessageDataType.PICTURE)
                                    builder.setMessage(it[i].uriPath)
                                    val messageInfo = sendMessage(builder)
                                    getMessageManager()!!.requestToServerUploadImg(this@ChattingActivity, it[i].uriPath, getChatModel(), messageInfo, mediaPicker.max_width_height, mediaPicker.quality, false, multiImageHandler, i)
                                }
                                hideEmoticonLayoutMessage()
                            }
                        )
                        // A gallery result never reaches the whiteboard handling below.
                        return
                    }

                    // These casts throw if either extra is missing or is not a String.
                    val whiteboardImageUrl = resultIntent.getExtras()!!["whiteboard_image_url"] as String
                    val whiteboardBackgroundDelete = resultIntent.getExtras()!!.getBoolean(MediaGalleryActivity.INTENT_DATA_WHITEBOARD_BACKGROUND_FILE_DEL)
                    val whiteboardWebLink = resultIntent.getExtras()!!["link"] as String

                    // Returns when the whiteboard image URL fails QUtil.isSafeEmptyCheck.
                    if (!QUtil.isSafeEmptyCheck(whiteboardImageUrl)) return

                    val message = getChatModel().getMessageInfoToRoomInfo(getCurrentRoomInfo()!!.room_no, getChatModel().targetMember!!.qid, null)
                    if (!TextUtils.isEmpty(whiteboardWebLink)) {
                        message!!.strMediaInfo = MediaInfo().setWebLink(whiteboardWebLink).jsonStr
                    }

                    val builder = MessageBuilder.Builder()
                            .MessageInfo(message)
                    builder.setDataType(QMessageDataType.PICTURE)
                    builder.setMessage(whiteboardImageUrl)
                    builder.setSubMessage("")
                    val messageManager = getMessageManager()
                    val messageInfo = messageManager!!.sendMessage(getChatModel(), builder)
                    // No multi-image handler is passed here and the index is 0, since this path
                    // sends a single image.
                    getMessageManager()!!.requestToServerUploadImg(this@ChattingActivity, whiteboardImageUrl, getChatModel(), messageInfo, mediaPicker.max_width_height, mediaPicker.quality, whiteboardBackgroundDelete, null, 0)
                    hideEmoticonLayout()
                }

                SET_REQUEST_CODE.INTENT_TYPE_MEMBER_SELECT_ACTIVITY -> if (resultIntent != null && resultIntent.getSerializableExtra("return_personinfo_list") != null) {
                    val friemdSelectList = resultIntent.getSerializableExtra("return_personinfo_list") as ArrayList<FriendInfo>
                    if (friemdSelectList.size > 0) {
                        getChatModel().inviteChatting(this, friemdSelectList)
                    }
                }

                SET_REQUEST_CODE.SHARE_DATA_RESULT ->{
                    if(resultIntent != null) {
                        // "isSend" defaults to true, so a send only stays unsent when the extra is
                        // present and false. In that case the text is put in the input box for
                        // editing.
                        if (resultIntent.hasExtra("isSend") && !resultIntent.getBooleanExtra("isSend", true)) {
                            getMessageView().setText(resultIntent.getStringExtra("message"))
                        } else sendGiftMessage(resultIntent.getStringExtra("share_data"))
                    }
                }

                SET_REQUEST_CODE.REVIEW_EDIT_FORM_CHAT -> if (resultIntent != null) {
                    sendGiftMessage(resultIntent.getStringExtra("share_data"))
                }

                SET_REQUEST_CODE.REVIEW_MAMEMON_FORM_CHAT -> if (resultIntent != null) {
                    sendMameGiftMessage(resultIntent.getStringExtra("share_data"))
                }

                SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT -> { // 이모티콘 설정, 나만의 이모티콘
                    messageContentsLayout.reloadEmoticonLayout()
                    // Returns right after reloading, unlike the other branches, which break out of
                    // the when.
                    return
                }

                SET_REQUEST_CODE.INTENT_TYPE_SYNC_RECEIVER -> if (resultIntent != null) {
                    val strMessage = resultIntent.getExtras()!!.getString("message")
                    val messageList = ArrayList<String>()
                    if (strMessage != null) {
                        messageList.add(strMessage)
                    }
                    // An absent "message" extra results in an empty list being passed rather than
                    // null.
                    syncReceiver(resultIntent.getExtras()!!.getString("realRoomNo"), messageList)
                    if (resultIntent.getExtras()!!.getBoolean("chat_image_list")) {
                        val seqList = resultIntent.getExtras()!!.getString("chat_image_seq", "")
                        goCameraPage(null, seqList)
                    }
                }

                SET_REQUEST_CODE.QPAY_DATA_RESULT -> { // Qpay 설정
                    if (resultIntent != null) {
                        if (resultIntent.hasExtra("nego_info")) {
                            val negoInfo = resultIntent.getSerializableExtra("nego_info") as QpayNegoInfo
                            sendQpayMessage(negoInfo, QpayNegoInfo.TYPE.PAY.getValue())
                        }
                    }
                }

                // "mameMon_param" takes precedence when both extras are present.
                SET_REQUEST_CODE.GIFT_RESULT -> if (resultIntent != null && (resultIntent.hasExtra("mameMon_param") || resultIntent.hasExtra("share_data"))) {
                    if (resultIntent.hasExtra("mameMon_param")) {
                        sendMameGiftMessage(resultIntent.getStringExtra("mameMon_param"))
                    } else sendGiftMessage(resultIntent.getStringExtra("share_data"))
                }

                SET_REQUEST_CODE.VIDEO_FILE -> {
                    if(resultIntent != null) {
                        if (resultIntent.hasExtra("video_file")) sendVideoMessage(resultIntent.getExtras()!!["video_file"] as VideoDataInfo)
                    }
                }


                SET_REQUEST_CODE.CHANGE_TO_TEXT ->{
                    if( resultIntent != null) {
                        if (resultIntent.hasExtra("param")) {
                            val result = resultIntent.getStringExtra("param")
                            // Throws if "param" is present with a null value.
                            Log.d("ChattingActivity", result!!)
                            getBinding().messageInput.setText(result)
                        }
                    }
                }
                SET_REQUEST_CODE.CHAT_ROOM_CALL -> {
                    if (resultIntent != null) {
                        if (resultIntent.hasExtra("group_call_number")) {
                            getCurrentRoomInfo()!!.setGroupCallNumber(resultIntent.getStringExtra("group_call_number"))
                        }
                        if (resultIntent.hasExtra("chatRoomNo")) {
                            val roomNo = resultIntent.getStringExtra("chatRoomNo")
                            if (!QUtil.safeEqual(roomNo, getCurrentRoomInfo()!!.room_no)) {
                                // Closes this screen when the call result belongs to a different
                                // room.
                                finish()
                            }
                        }
                    }
                    // Runs even when resultIntent is null, reloading from position 0.
                    getChatModel().refresh()
                    getChatModel().loadMsgList(0)
                }
                else -> {
                }
            }
        }
    }
}
