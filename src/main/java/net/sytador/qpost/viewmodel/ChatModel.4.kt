package net.sytador.qpost.viewmodel

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.core.content.FileProvider
import java.io.File
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.common.OtherConstants
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.ui.ChattingActivity
import net.sytador.qpost.ui.picture.customgallery.adapter.getSafeContext
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerManager
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.util.QUtil

/**
 * Holds the current chat room and works out what each message row displays and which viewer or
 * link it opens.
 */
class ChatModel : ListModel<MessageInfo>() {

    /** 채팅방정보  */
    var roomInfo = RoomInfo()

    // 업로드중 리소스 값
    fun getUploadExtResource(messageInfo: MessageInfo): Int {
        // Messages without media, and extensions matching no branch below, keep this generic icon.
        var retResource = R.drawable.icondat
        val mediaInfo = messageInfo.mediaInfo
        if (mediaInfo != null) {
            // Only a non-null state other than "N" or "R" counts as in transfer, so those two
            // states and a null state fall through to the download icon.
            if (messageInfo.mediaSendState != null && messageInfo.mediaSendState != "N" && messageInfo.mediaSendState != "R") {
                // With no local copy there is nothing on the device yet, so the download icon wins
                // over any extension icon.
                if (TextUtils.isEmpty(messageInfo.mediaInfo!!.localFilePath)) {
                    retResource = R.drawable.icondown
                    return retResource
                }

                if (QUtil.safeEqual(messageInfo.mediaInfo!!.extension, "txt")) {
                    retResource = R.drawable.icontxt
                } else if (QUtil.safeEqualStr(messageInfo.mediaInfo!!.extension, "ppt,pptx")) {
                    retResource = R.drawable.iconppt
                } else if (QUtil.safeEqualStr(messageInfo.mediaInfo!!.extension, "doc,docx")) {
                    retResource = R.drawable.icondoc
                } else if (QUtil.safeEqualStr(messageInfo.mediaInfo!!.extension, "jpg,bmp,jpeg,JPG")) {
                    retResource = R.drawable.iconjpg
                } else if (QUtil.safeEqual(messageInfo.mediaInfo!!.extension, "dat,gif,png")) {
                    retResource = R.drawable.icondat
                } else if (QUtil.safeEqual(messageInfo.mediaInfo!!.extension, "mp3")) {
                    retResource = R.drawable.iconmp_3
                } else if (QUtil.safeEqual(messageInfo.mediaInfo!!.extension, "mp4")) {
                    retResource = R.drawable.iconmp_4
                } else if (QUtil.safeEqual(messageInfo.mediaInfo!!.extension, "pdf")) {
                    retResource = R.drawable.iconpdf
                } else if (QUtil.safeEqualStr(messageInfo.mediaInfo!!.extension, "xlsx,xls")) {
                    retResource = R.drawable.iconxls
                } else if (QUtil.safeEqualStr(messageInfo.mediaInfo!!.extension, "zip")) {
                    retResource = R.drawable.iconzip
                }
            } else {
                retResource = R.drawable.icondown
            }
        }
        return retResource
    }

    // 이미지가 보여지는 경우의 조건
    fun getImage(messageInfo: MessageInfo): String? {
        var imageResUrl: String? = null
        if (messageInfo.isContents) {
            // For a goods message, a thumbnail is returned only when it carries exactly one goods
            // item. Zero or several items give null.
            if (messageInfo.contentsMsgInfo!!.isGoodsMsg
                && messageInfo.contentsMsgInfo!!.goodsData.size != 1
            ) {
                return null
            } else {
                imageResUrl = if (messageInfo.contentsMsgInfo != null) {
                    messageInfo.contentsMsgInfo!!.img_url
                } else {
                    null
                }
            }
        } else if (messageInfo.isImage()) {
            if (!isReceive(messageInfo)) {
                // 첨부파일 업로드 실패시 표시되는 리소스
                if (QUtil.safeEqualYn(messageInfo.succ_yn)
                    && (messageInfo.mediaSendState == null || messageInfo.mediaSendState == "Y")
                ) {
                    return messageInfo.msg
                }

                var urlStr =
                    if (messageInfo.msg.startsWith("file://")) messageInfo.msg else "file://" + messageInfo.msg

                //파일이 존재하지 않고 내부 저장소 경로도 아니면 원래 msg 값을 사용함.
                if (!File(urlStr).exists() && !QUtil.safeContains(
                        urlStr,
                        "/storage/emulated/0/"
                    )
                ) {
                    // This falls back to the raw msg only when the prefixed path neither exists
                    // nor contains the internal storage path.
                    urlStr = messageInfo.msg
                }
                return urlStr

            } else {
                imageResUrl = messageInfo.msg
            }
        } else if (messageInfo.isVideo()) {
            // A video without media info returns null straight away instead of going on to the
            // whiteboard check.
            imageResUrl = if (messageInfo.mediaInfo == null) return null
            else messageInfo.mediaInfo!!.videoThumbnail
        } else if (messageInfo.isWhiteboard()) {
            imageResUrl = messageInfo.whiteBoardDbInfo?.thumbUrl
        }
        return imageResUrl
    }

    // 링크아이콘 조건
    fun hasImageLinkSend(messageInfo: MessageInfo, position: Int): Boolean {
        // A link icon is never shown on a failed or still-sending message. A web link on the media
        // takes precedence over a sticker link.
        return if (!messageInfo.isSend() || isSendFail(messageInfo) || isSending(messageInfo, position)) {
            false
        } else if (messageInfo.mediaInfo != null && messageInfo.mediaInfo!!.webLink != null) {
            true
        } else !TextUtils.isEmpty(messageInfo.sticker_link)
    }

    // 링크아이콘 조건
    fun hasImageLinkReceive(messageInfo: MessageInfo, position: Int): Boolean {
        return if (!messageInfo.isReceive() || isSendFail(messageInfo) || isSending(messageInfo, position)) {
            false
        } else if (messageInfo.mediaInfo != null && messageInfo.mediaInfo!!.webLink != null) {
            true
        } else !TextUtils.isEmpty(messageInfo.sticker_link)
    }

    // 링크아이콘 링크연결
    fun goConnectLink(context: Context, messageInfo: MessageInfo) {
        // Links are not opened while the video player reports it is on air.
        if (VideoPlayerManager.onAir) return

        var referrer1 = ""
        var referrer2 = ""

        // The referrer pair depends on the room type: "2339" with the square room number for store
        // rooms, and "4700" with the room number otherwise. If reading the room fails, both stay
        // empty.
        try {
            if (roomInfo.isStoreRoom) { // store
                referrer1 = "2339"
                referrer2 = roomInfo.squareRoomNo
            } else { // friend
                referrer1 = "4700"
                referrer2 = roomInfo.room_no
            }
        } catch (e: Exception) {
        }

        // A sticker uses its sticker link even when media info is also present.
        if (messageInfo.isSticker()) {
            WebPageContents.openPage(
                context,
                messageInfo.sticker_link,
                "2",
                StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal,
                referrer1,
                referrer2
            )

        } else if (messageInfo.mediaInfo != null) {
            WebPageContents.openPage(
                context,
                messageInfo.mediaInfo!!.webLink,
                "2",
                StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal,
                referrer1,
                referrer2
            )

        }
    }

    // 채팅 동영상썸네일 정보 만들기
    fun createThumbnailPath(messageInfo: MessageInfo): String? {
        var imagepath: String? = null
        if (messageInfo.isVideo)
            // isVideo is expected to imply mediaInfo is set. A video message without media info
            // throws here.
            imagepath = messageInfo.mediaInfo!!.localVideoPath
        return imagepath
    }

    /* 음성파일 재생  */
    fun playVoice(view: View, messageInfo: MessageInfo) {
        // The view's context must resolve to a ChattingActivity, or the cast throws.
        val activity = getSafeContext(view) as ChattingActivity
        activity.initVoiceMessageLayout(messageInfo)
    }

    /**
     * File의 Uri를 가져온다.
     *
     * @param file
     */
    fun getUriFile_V24(file: File): Uri {
        return if (file.exists()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // File을 외부 앱에서 접근할 수 있도록 FileProvider를 통해 Uri 구하기
                FileProvider.getUriForFile(Veldaren.context!!, OtherConstants.FileProvier, file)
            } else {
                Uri.fromFile(file)
            }
        } else {
            // A missing file gets its path parsed as a plain Uri, with no scheme added.
            Uri.parse(file.path)
        }
    }

    /**
     * 확장자에 맞는 뷰어로 파일 열기
     */
    fun showDocumentFile(
        v: View,
        _strPath: String?,
        _strExt: String
    ) {


        if (!TextUtils.isEmpty(_strPath)) {
            var intent: Intent? = null
            intent = Intent()
            intent.action = Intent.ACTION_VIEW
            // Setting flags this way replaces any earlier flags. The grant lets the chosen viewer
            // read the FileProvider Uri.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            val file = File(_strPath)

            // Lower-casing first means "PDF" and "pdf" choose the same viewer type.
            val strExt = _strExt.toLowerCase()

            //새로운 Intent로 기본 Viewer 열기
            if (QUtil.safeEqual(strExt, "mp3")) intent.setDataAndType(
                getUriFile_V24(file),
                "audio/*"
            )
            else if (QUtil.safeEqual(strExt, "mp4")) intent.setDataAndType(
                getUriFile_V24(file),
                "video/*"
            )
            else if (QUtil.safeEqualStr(strExt, "jpg,jpeg,png,gif,bmp")
            ) intent.setDataAndType(getUriFile_V24(file), "image/*")
            else if (QUtil.safeEqual(strExt, "txt")) intent.setDataAndType(
                getUriFile_V24(file),
                "text/*"
            )
            else if (QUtil.safeEqualStr(strExt, "doc,docx")) intent.setDataAndType(
                getUriFile_V24(file),
                "application/msword"
            )
            else if (QUtil.safeEqualStr(strExt, "xls,xlsx")) intent.setDataAndType(
                getUriFile_V24(file),
                "application/vnd.ms-excel"
            )
            else if (QUtil.safeEqualStr(strExt, "ppt,pptx")) intent.setDataAndType(
                getUriFile_V24(file),
                "application/vnd.ms-powerpoint"
            )
            else if (QUtil.safeEqual(strExt, "pdf")) intent.setDataAndType(
                getUriFile_V24(file),
                "application/pdf"
            )
            else {
                val i = Intent(Intent.ACTION_VIEW)
                // Unknown extensions open the containing folder instead of the file. _strPath is
                // non-empty here, but a path with no '/' makes lastIndexOf return -1, and
                // substring then throws.
                val path = _strPath!!.substring(0, _strPath.lastIndexOf('/'))
                val intentUri = Uri.parse(path)
                i.setDataAndType(intentUri, "application/*")
                val startActivityManager = StartActivityManager(v.context)
                startActivityManager.setMIntent(i)
                startActivityManager.start()
                return
            }
            val packageManager = Veldaren.instance.packageManager
            val testIntent = Intent(Intent.ACTION_VIEW)
            testIntent.data = getUriFile_V24(file)
            val listCast = packageManager.queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            )

            val startActivityManager = StartActivityManager(v.context)
            startActivityManager.setMIntent(intent)
            startActivityManager.start()

        }
    }

}
