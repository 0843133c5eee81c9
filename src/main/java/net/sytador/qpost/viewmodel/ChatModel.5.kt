package net.sytador.qpost.viewmodel

import android.net.Uri
import android.os.AsyncTask
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import java.io.File
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.QpostChatMediaInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.table.MessageTable
import net.sytador.qpost.database.table.WhiteBoardCanvasTable
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.MessageUpdateInfo
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.manager.QMessageManager
import net.sytador.qpost.message.thread.MediaSendTask
import net.sytador.qpost.message.thread.VideoDownTask
import net.sytador.qpost.message.ui.ChatPictureListActivity
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.picture.customgallery.adapter.getSafeContext
import net.sytador.qpost.ui.video.VideoDataInfo
import net.sytador.qpost.ui.video.VideoFullScreenActivity
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerActivity
import net.sytador.qpost.ui.video.videoPlayerService.data.LiveCastInfo
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.ui.whiteboard.WhiteBoardCanvas
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QDateUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil

class ChatModel : ListModel<MessageInfo>() {

    var roomInfo: RoomInfo = RoomInfo() // 채팅방 정보
    private val map = ArrayMap<String, FriendInfo>()


    /**
     * Routes a tap on a chat row by message kind: file, video, whiteboard, contents, image,
     * sticker or group invite. Each branch either opens a viewer, starts or cancels a transfer, or
     * just returns. The position argument is only used to refresh that row after its state
     * changes.
     */
    fun goDetailPage(v: View, messageInfo: MessageInfo, position: Int) {
        if (messageInfo.isFile) { // 파일 클릭 검증
            // 이미만료일이 지난 파일은 체크를 한다.
            if (messageInfo.mediaInfo != null && !TextUtils.isEmpty(messageInfo.mediaInfo!!.exipryDate)) {
                val converttime = QDateUtil.getCurrentTimeToGMTForMilli(messageInfo.mediaInfo!!.exipryDate)
                val currentTime = QDateUtil.getCurrentTimeToGMTForMilli(null)
                // Expiry is compared in GMT milliseconds on both sides, so a file whose expiry
                // equals the current millisecond is already treated as expired.
                if (currentTime >= converttime) {
                    // 이미 만료일 지난 파일은 다운로드가 불가능 하도록 막아둔다.
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.expiry_date_over))
                    return
                }
            }
            // "N" and "R" mean not yet transferred, for receive and send respectively. Any other
            // non-null state reaches this block, and a null state falls through to the transfer
            // code below.
            if (messageInfo.mediaSendState != null && messageInfo.mediaSendState != "N" && messageInfo.mediaSendState != "R") {
                // This block is entered when a local copy exists, or when mediaInfo is null. In
                // the null case the "S" path still works, but the else path dereferences mediaInfo
                // and would throw.
                if (messageInfo.mediaInfo == null || !TextUtils.isEmpty(messageInfo.mediaInfo!!.localFilePath)) {

                    // A second tap during a transfer acts as cancel. The state goes back to "R"
                    // for senders or "N" for receivers, so the next tap restarts the transfer.
                    if (messageInfo.mediaSendState == "S") { //전송중 또는 수신중이면 중지 시킨다.
                        messageInfo.progress = 0
                        messageInfo.mediaSendState = if (messageInfo.isSend) "R" else "N"
                        val keyTask = messageInfo.msg_seq.toString()
                        // Transfer tasks are keyed by msg_seq as a string. Removing the entry
                        // after cancel lets a later tap build a fresh task, since a cancelled
                        // AsyncTask cannot be executed again.
                        val task = Veldaren.getInstance().messageManager.mediaDownLoadTaskMap.get(keyTask)
                        if (task != null) {
                            task.cancel(true)
                            Veldaren.getInstance().messageManager.mediaDownLoadTaskMap.remove(keyTask)
                        }
                        notifyItemChange(position)
                    } else {
                        // 확장자가 없으면 파일 경로에서 확장자를 구해 문서를 연다.
                        val localFilePath = messageInfo.mediaInfo!!.localFilePath
                        var strExt = messageInfo.mediaInfo!!.extension
                        if (TextUtils.isEmpty(strExt)) {
                            // With no stored extension, the text after the last dot is used. If
                            // the path has no dot, lastIndexOf returns -1 and the whole path
                            // becomes the extension.
                            strExt = localFilePath.substring(localFilePath.lastIndexOf('.') + 1)
                        }
                        showDocumentFile(v, localFilePath, strExt)
                    }
                    return
                }
            }

            val messageManager = Veldaren.getInstance().messageManager

            // A sender whose local file still exists retries the upload. mediaInfo is
            // force-unwrapped here, even though the null check inside comes later.
            if (messageInfo.isSend && !TextUtils.isEmpty(messageInfo.mediaInfo!!.localFilePath)) {
                // A send in state "R" is left alone on tap; nothing is started.
                if (messageInfo.mediaSendState == "R") {
                } else {
                    // If the media already has a server path, the message-processing step is sent
                    // again. Otherwise the file goes through a full upload first.
                    if (messageInfo.mediaInfo != null && QUtil.isSafeEmptyCheck(messageInfo.mediaInfo!!.path)) {
                        messageManager.fileMessageProcess(this, messageInfo.mediaInfo, messageInfo)
                    } else {
                        messageManager.requestToServerUploadFile(Veldaren.getContext(), this, messageInfo)
                    }
                }
            } else {
                val callbackListener = object : MediaSendTask.MediaTaskCallbackListener {
                    override fun onSuccess(resultInfo: QpostChatMediaInfo?, imageInfo: MessageInfo) {

                        // This local shadows the outer messageInfo. It is the database update
                        // record, built from the finished message handed to the callback.
                        val messageInfo = MessageUpdateInfo(imageInfo.msg_seq)
                        messageInfo.mediaSendState = "Y"
                        messageInfo.mediaInfoStr = imageInfo.mediaInfo!!.jsonStr
                        messageInfo.msg = imageInfo.msg
                        messageInfo.sub_msg = imageInfo.sub_msg

                        // Only outgoing messages get succ_yn and create_dt stamped. Both the
                        // stored row and the in-memory item are stamped so the list matches the
                        // table without reloading.
                        if (imageInfo.isSend) {
                            messageInfo.succ_yn = "Y"
                            messageInfo.create_dt = QDateUtil.getCurrentTimeToGMTForMilli(null).toString()
                            imageInfo.succ_yn = "Y"
                            imageInfo.create_dt = QDateUtil.getCurrentTimeToGMTForMilli(null).toString()
                        }

                        // 저장
                        MessageTable.updateSendMessageResult(messageInfo)

                        imageInfo.mediaSendState = "Y"

                        notifyItemChange(position)
                    }

                    // On failure the state goes back to the same "R" or "N" used by cancel, so the
                    // row can be tapped again to retry.
                    override fun onFailure(messageInfo: MessageInfo) {
                        val info = MessageUpdateInfo(messageInfo.msg_seq)
                        if (messageInfo.isSend) {
                            info.mediaSendState = "R"
                        } else {
                            info.mediaSendState = "N"
                        }
                        info.mediaInfoStr = messageInfo.mediaInfo!!.jsonStr
                        info.msg = messageInfo.msg
                        info.sub_msg = messageInfo.sub_msg
                        if (messageInfo.isSend) {
                            info.succ_yn = "N"
                            info.create_dt = QDateUtil.getCurrentTimeToGMTForMilli(null).toString()
                        }
                        MessageTable.updateSendMessageResult(info)

                        // The failed task is cancelled and dropped from the map, so the next tap
                        // creates a new task instead of reusing a finished one.
                        val keyTask = messageInfo.msg_seq.toString()
                        val task = Veldaren.getInstance().messageManager.mediaDownLoadTaskMap.get(keyTask)
                        if (task != null) {
                            task.cancel(true)
                            Veldaren.getInstance().messageManager.mediaDownLoadTaskMap.remove(keyTask)
                        }
                        notifyItemChange(position)
                    }
                }

                val keyTask = messageInfo.msg_seq.toString()
                val task: VideoDownTask?
                if (messageManager.mediaDownLoadTaskMap.get(keyTask) == null) {
                    task = VideoDownTask(messageInfo, callbackListener)
                    messageManager.mediaDownLoadTaskMap.put(keyTask, task)
                } else {
                    task = messageManager.mediaDownLoadTaskMap.get(keyTask)
                }

                try {
                    // State is set to "S" before execute, so the row shows progress right away. A
                    // second tap then takes the cancel path above.
                    messageInfo.mediaSendState = "S"
                    notifyItemChange(position)
                    // An AsyncTask can run only once. A task that is already running is left
                    // alone, and execute on a finished or cancelled task throws, which the catch
                    // swallows.
                    if (task!!.status != AsyncTask.Status.RUNNING) {
                        task.execute(messageInfo.mediaInfo!!)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        } else if (messageInfo.isVideo) {
            // Same state rules as for files. Here, though, any state other than "S" opens the
            // player without checking for a local copy.
            if (messageInfo.mediaSendState != null && messageInfo.mediaSendState != "N" && messageInfo.mediaSendState != "R") {
                if (messageInfo.mediaSendState == "S") { //전송중 또는 수신중이면 중지 시킨다.
                    messageInfo.progress = 0
                    messageInfo.mediaSendState = if (messageInfo.isSend) "R" else "N"
                    val keyTask = messageInfo.msg_seq.toString()
                    val task = Veldaren.getInstance().messageManager.mediaDownLoadTaskMap.get(keyTask)
                    if (task != null) {
                        task.cancel(true)
                        Veldaren.getInstance().messageManager.mediaDownLoadTaskMap.remove(keyTask)
                    }
                    notifyItemChange(position)
                } else {
                    // When mediaInfo is null, the player is opened with an empty VideoDataInfo.
                    val dateInfo = VideoDataInfo()
                    if (messageInfo.mediaInfo != null) {
                        dateInfo.setLocalUriPath(messageInfo.mediaInfo!!.localVideoPath)
                        dateInfo.setUriPath(messageInfo.mediaInfo!!.videoPath)
                        dateInfo.setDuration(messageInfo.mediaInfo!!.playTime)
                        dateInfo.setThumbnailImageUri(messageInfo.mediaInfo!!.videoThumbnail)
                    }
                    StartActivityManager(v.context)
                        .activity(VideoFullScreenActivity::class.java).putExtra("msg", messageInfo)
                        .putExtra(VideoFullScreenActivity.INTENT_DATA_SEND_MODE, VideoFullScreenActivity.VIDEOMDOE.RECEIEVE)
                        .putExtra(VideoFullScreenActivity.INTENT_DATA_EXTRA_KEY, dateInfo).start()
                }
            } else {
                val messageManager = Veldaren.getInstance().messageManager
                if (messageInfo.isSend) {
                    if (messageInfo.mediaSendState == "R") {
                    } else {
                        if (messageInfo.mediaInfo != null && QUtil.isSafeEmptyCheck(messageInfo.mediaInfo!!.videoPath)) {
                            messageManager.videoMessageProcess(this, messageInfo.mediaInfo, messageInfo)
                        } else {
                            messageManager.requestToServerUploadVideo(Veldaren.getContext(), this, messageInfo)
                        }
                    }
                } else {
                    val callbackListener = object : MediaSendTask.MediaTaskCallbackListener {
                        override fun onSuccess(resultInfo: QpostChatMediaInfo?, imageInfo: MessageInfo) {

                            val msgSeq = imageInfo.msg_seq
                            val messageInfo = MessageUpdateInfo(msgSeq)
                            messageInfo.mediaSendState = "Y"
                            messageInfo.mediaInfoStr = imageInfo.mediaInfo!!.jsonStr
                            messageInfo.msg = imageInfo.msg
                            messageInfo.sub_msg = imageInfo.sub_msg
                            if (imageInfo.isSend) {
                                // 보내는 경우는 무조건 업데이트
                                messageInfo.succ_yn = "Y"
                                messageInfo.create_dt = QDateUtil.getCurrentTimeToGMTForMilli(null).toString()
                                // Outgoing video results are also reported through
                                // sentMediaMessage, with true on success and false on failure.
                                sentMediaMessage(true, imageInfo.msg_seq, null)
                            }

                            MessageTable.updateSendMessageResult(messageInfo)
                            imageInfo.mediaSendState = "Y"

                            notifyItemChange(position)

                            val localVideoPath = imageInfo.mediaInfo!!.localVideoPath
                            val file = File(localVideoPath)

                            // The player opens automatically after the download only if the file
                            // is actually on disk.
                            if (file.exists()) {
                                val dateInfo = VideoDataInfo()
                                dateInfo.setUriPath(imageInfo.mediaInfo!!.videoPath)
                                dateInfo.setDuration(imageInfo.mediaInfo!!.playTime)
                                dateInfo.setThumbnailImageUri(imageInfo.mediaInfo!!.videoThumbnail)
                                dateInfo.setLocalUriPath(imageInfo.mediaInfo!!.localVideoPath)
                                dateInfo.setWebLink(imageInfo.mediaInfo!!.webLink)
                                StartActivityManager(v.context)
                                    .activity(VideoFullScreenActivity::class.java).putExtra("msg", imageInfo)
                                    .putExtra(VideoFullScreenActivity.INTENT_DATA_EXTRA_KEY, dateInfo)
                                    .putExtra(VideoFullScreenActivity.INTENT_DATA_SEND_MODE, VideoFullScreenActivity.VIDEOMDOE.RECEIEVE).start()
                            }


                        }

                        // An incoming video that fails writes nothing to the table, and its task
                        // stays in the map.
                        override fun onFailure(messageInfo: MessageInfo) {
                            if (messageInfo.isSend) {
                                val info = MessageUpdateInfo(messageInfo.msg_seq)
                                info.mediaSendState = "R"

                                MessageTable.updateSendMessageResult(info)
                            }
                            if (messageInfo.isSend) {
                                sentMediaMessage(false, messageInfo.msg_seq, null)
                            }

                        }
                    }

                    val keyTask = messageInfo.msg_seq.toString()
                    val task: VideoDownTask?
                    if (messageManager.mediaDownLoadTaskMap.get(keyTask) == null) {
                        task = VideoDownTask(messageInfo, callbackListener)
                        messageManager.mediaDownLoadTaskMap.put(keyTask, task)
                    } else {
                        task = messageManager.mediaDownLoadTaskMap.get(keyTask)
                    }
                    // For playMode "S" the video is streamed from videoPath. The download task is
                    // created and stored but never executed on this path.
                    if (messageInfo.mediaInfo != null && QUtil.safeEqual(messageInfo.mediaInfo!!.playMode, "S")) {
                        val dateInfo = VideoDataInfo()
                        dateInfo.setUriPath(messageInfo.mediaInfo!!.videoPath)
                        dateInfo.setDuration(messageInfo.mediaInfo!!.playTime)
                        dateInfo.setThumbnailImageUri(messageInfo.mediaInfo!!.videoThumbnail)
                        StartActivityManager(v.context)
                            .activity(VideoFullScreenActivity::class.java).putExtra("msg", messageInfo)
                            .putExtra(VideoFullScreenActivity.INTENT_DATA_EXTRA_KEY, dateInfo)
                            .putExtra(VideoFullScreenActivity.INTENT_DATA_SEND_MODE, VideoFullScreenActivity.VIDEOMDOE.RECEIEVE).start()
                    } else {
                        try {
                            messageInfo.mediaSendState = "S"
                            notifyItemChange(position)
                            if (task!!.status != AsyncTask.Status.RUNNING) {
                                task.execute(messageInfo.mediaInfo!!)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                }
            }
        } else if (messageInfo.isWhiteboard) {
            // A whiteboard message without canvas info is ignored. The canvas is then looked up
            // locally by room and canvas number, and nothing opens if it is not stored.
            val whiteBoardDbInfo = messageInfo.whiteBoardDbInfo ?: return // 화이트보드
            if (!TextUtils.isEmpty(messageInfo.room_no) && !TextUtils.isEmpty(whiteBoardDbInfo.canvasNo)) {
                val dbWhiteBoard = WhiteBoardCanvasTable.getWhiteBoardCanvas(messageInfo.room_no, whiteBoardDbInfo.canvasNo)
                if (dbWhiteBoard != null) {
                    val canvasNo = dbWhiteBoard.canvasNo
                    val canvasName = dbWhiteBoard.canvasName
                    val canvasOwnerYN = dbWhiteBoard.canvasOwnerYn
                    val canvasOwnerOnlyUse = dbWhiteBoard.canvasOwnerOnlyUse
                    StartActivityManager(v.context)
                        .activity(WhiteBoardCanvas::class.java)
                        .putExtra("current_roomNo", messageInfo.room_no!!)
                        .putExtra("current_canvasNo", canvasNo)
                        .putExtra("current_canvasName", canvasName)
                        .putExtra("ownerYn", canvasOwnerYN)
                        .putExtra("ownerOnlyUse", canvasOwnerOnlyUse)
                        .putExtra("currentMode", "move")
                        .start()
                }
            }
        } else if (messageInfo.isContents) { // 컨텐츠
            val contentsMsgInfo = messageInfo.contentsMsgInfo // ContentsMsgInfo
            // A sent "SQ" contents message always opens the seller history page instead of the
            // content link.
            if (messageInfo.isSend && QUtil.safeEqual(contentsMsgInfo!!.contents_type, "SQ")) {
                StartActivityManager(v.context)
                    .activity(WebPageActivity::class.java)
                    .putExtra("url", WebPageContents.checkFlowParam("/gmkt.inc/Flier/Veldaren/ShopQpaySellerHistory.aspx?tab_yn=N", "", ""))
                    .putExtra("is_show_navigator", true)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal)
                    .start()
                return
            }

            // Messages carrying more than one goods item must not open a web page, so the tap does
            // nothing.
            if (messageInfo.goodsList != null && messageInfo.goodsList!!.size > 1) {
                // 웹페이지 연결을 수행하면 안되도록 추가
                return
            }

            // Any exception while parsing the URL or opening the content is swallowed, so a bad
            // link just makes the tap do nothing.
            try {
                if (messageInfo.contentsMsgInfo!!.isMameType) {
                    setCaptured(messageInfo)
                }
                // 라이브 방송 링크면 onair_no 로 방송 정보를 조회한다.
                val onairNo = Uri.parse(contentsMsgInfo!!.contents_url).getQueryParameter("onair_no")
                if (!TextUtils.isEmpty(onairNo)) {
                    // The progress indicator is shown before the request and hidden in
                    // onPostExcute, including when the result is null.
                    showProgress()
                    VeldarenAPI.requestToServerGetLiveCastInfo(onairNo, object : APIListener<LiveCastInfo>() {
                        // A failed or unparsable response returns null. In that case the progress
                        // is hidden and nothing else happens.
                        override fun inBackground(response: APIModel?): LiveCastInfo? {
                            try {
                                if (response != null && response.isSuccessYN) {
                                    val castData = LiveCastInfo().get(response.resultData)
                                    return castData!!.data.info
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            return null
                        }

                        override fun onPostExcute(castInfo: LiveCastInfo?) {
                            hideProgress()

                            if (castInfo != null) {
                                // A broadcast with onair_yn "W" opens the web player page. A
                                // broadcast with a video URL opens the native player. Anything
                                // else also falls back to the web page.
                                if (QUtil.safeEqual(castInfo.onair_yn, "W")) {
                                    val strUrl = "/gmkt.inc/Mobile/Live/Livecast/Player.aspx?onair_no=$onairNo"
                                    val targetUrl = QUtil.changeUrlForDeveloper(strUrl, QUtil.getSiteHostUrl(false, DeviceInfo.getNationCode()))
                                    WebPageContents.openPage(v.context, targetUrl, "2", StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal, "", "")
                                } else if (!TextUtils.isEmpty(castInfo.videoUrl)) {
                                    // The player relies on onairNo, so the number from the link is
                                    // filled in when the server left it empty.
                                    if (TextUtils.isEmpty(castInfo.onairNo)) castInfo.onairNo = onairNo

                                    StartActivityManager(v.context)
                                        .activity(VideoPlayerActivity::class.java)
                                        .putExtra("live_cast_info", castInfo)
                                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal).start()
                                } else {
                                    val strUrl = "/gmkt.inc/Mobile/Live/Livecast/Player.aspx?onair_no=$onairNo"
                                    val targetUrl = QUtil.changeUrlForDeveloper(strUrl, QUtil.getSiteHostUrl(false, DeviceInfo.getNationCode()))
                                    WebPageContents.openPage(v.context, targetUrl, "2", StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal, "", "")
                                }
                            }
                        }
                    })
                } else {
                    onClickShareMessage(v.getSafeContext(), roomInfo, contentsMsgInfo, messageInfo, DeviceInfo.getNationCode(), false)
                }
            } catch (e: Exception) {

            }

        } else if (messageInfo.isImage) {
            // A failed image send offers a resend instead of opening the viewer.
            if (messageInfo.succ_yn == "N") {
                // 실패시 재전송 팝업 뜨도록.
                resendCookieBar(messageInfo)
            } else { // 기존 이미지 파일 뷰어가 띄어져야 함
                val storeImageList = ArrayList<MessageInfo>()
                // In a live talk room, every image currently in the list is passed to the viewer.
                // Other rooms pass only the room number and the viewer loads the images itself.
                if (roomInfo.isLiveTalk) {
                    val items = items.value as ArrayList<MessageInfo>?
                    if (items != null) {
                        for (info in items) {
                            if (info.isImage) {
                                storeImageList.add(info)
                            }
                        }
                    }
                }

                val manager = StartActivityManager(v.context)
                manager
                    .activity(ChatPictureListActivity::class.java)
                    .putExtra("is_livetalk", roomInfo.isLiveTalk)
                    .putExtra("current_seq", messageInfo.msg_seq)
                    .putExtra("room_no", if (roomInfo.isLiveTalk) roomInfo.squareRoomNo else roomInfo.room_no)
                    .putExtra("img_url", if (roomInfo.isLiveTalk) messageInfo.sub_msg!! else messageInfo.msg)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_TYPE_SYNC_RECEIVER.ordinal)
                if (roomInfo.isLiveTalk) {
                    manager.putExtra("store_img_list", storeImageList)
                }
                manager.start()
            }
        } else if (messageInfo.isSticker) {
            // A sticker link opens only once the message has been sent successfully, and not while
            // it is failed or still sending.
            if (!isSendFail(messageInfo) && !this.isSending(messageInfo, position)) {
                if ((messageInfo.mediaInfo != null && messageInfo.mediaInfo!!.webLink != null) || !TextUtils.isEmpty(messageInfo.sticker_link)) {
                    val context = v.context
                    goConnectLink(context, messageInfo)
                }
            }
        } else if (messageInfo.isInviteGroupMessage) {
            // An accepted invite goes straight to the live room. Otherwise the invite dialog is
            // shown. Both inviteMessageData and roomNumber are force-unwrapped.
            if (messageInfo.inviteMessageData!!.isAccepted) {
                val data = HashMap<String, String>()
                data["room_no"] = messageInfo.inviteMessageData!!.roomNumber!!
                QMessageManager.goLiveVeldaren(v.getSafeContext(), data, null)
            } else {
                this.showInviteBuddyDialog(messageInfo)
            }
        }
    }

}
