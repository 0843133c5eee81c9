package net.sytador.qpost.viewmodel

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.google.gson.Gson
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.common.VeldarenScheme
import net.sytador.qpost.data.QpayNegoInfo
import net.sytador.qpost.main.CommonActivity
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.ContentsMsgInfo
import net.sytador.qpost.message.data.MessageBuilder
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.ui.ChattingActivity
import net.sytador.qpost.message.ui.RequestPaymentPopupActivity
import net.sytador.qpost.message.ui.square.StoreActivity
import net.sytador.qpost.message.util.QMessageFactory
import net.sytador.qpost.message.util.StickerLoader
import net.sytador.qpost.qoo10sdk.PaymentHelper
import net.sytador.qpost.qoo10sdk.Qoo10PaymentInfo
import net.sytador.qpost.qoo10sdk.Qoo10PaymentManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.ChattingAPI
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.profile.ProfileMyActivity
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.ui.zxing.QRCodeResultActivity
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import java.io.Serializable
import java.net.URI
import java.net.URISyntaxException

class ChatModel(private val mContext: Context?) : ListModel<MessageInfo>() {

    companion object {
        @Throws(URISyntaxException::class)
        fun onClickShareMessage(context: Context, roomInfo: RoomInfo, data: ContentsMsgInfo, messageInfo: MessageInfo, loginNationCd: String, isImageCheck: Boolean) {
            data.let {
                // Parsed before the type checks, so every branch below reads this object; a null
                // or malformed qpayMessage fails here or yields null fields.
                val qpayNegoInfo = Gson().fromJson(messageInfo.qpayMessage, QpayNegoInfo::class.java)
                if (QpayNegoInfo.TYPE.NEGO.`is`(it.contents_url)) {
                    // Cast throws unless context is a ChattingActivity; the popup is editable only
                    // when the inquiry goods type is "SI".
                    val readOnly = !QUtil.safeEqual((context as ChattingActivity).chatModel.inquiryGdType, "SI")
                    StartActivityManager(context).activity(RequestPaymentPopupActivity::class.java)
                            .putExtra("nego_info", qpayNegoInfo as Serializable)
                            .putExtra("readOnly", readOnly)
                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.QPAY_DATA_RESULT.ordinal)
                            .start()
                } else if (QpayNegoInfo.TYPE.PAY.`is`(it.contents_url)) {
                    // Order type "G" always pays under the "US" nation code; otherwise the service
                    // nation from the nego info is used.
                    val nationCd = if (QUtil.safeEqual(qpayNegoInfo.orderType, "G")) "US" else qpayNegoInfo.svcNationCd
                    if (context is ChattingActivity) {
                        // The continue-order notice is posted to the chat only from a chatting
                        // screen; payment still starts from any context.
                        val strMsg = MultilangUtil.getQpayMultiLang(nationCd, "qpay_message_continue_order")

                        val builder = MessageBuilder.Builder()
                        builder.setDataType(QMessageFactory.QMessageDataType.TEXT)
                        builder.setMessage(strMsg)
                        context.sendMessage(builder)
                    }

                    val info = with(qpayNegoInfo) {
                        Qoo10PaymentInfo.Builder(appCode, bookingNo, gdNm, dealPrice)
                                .gdImageURL(gdImgUrl)
                                .gdNationCd(svcNationCd)
                                .setCallBackScheme(callbackScheme)
                                .build()
                    }
                    val resultCallBack = object : PaymentHelper.PaymentResultCallBack {
                        override fun onPaymentResult(isSuccess: Boolean, resultMessage: String?) {
                        }
                    }
                    Qoo10PaymentManager.getInstance(context).excute(resultCallBack, info)
                } else if (QpayNegoInfo.TYPE.SELF.`is`(it.contents_url)) {
                    // Outside a chatting screen both stay empty and the page opens without refer
                    // page or room values.
                    var squareRoomNo = ""
                    var referPage = ""
                    if (context is ChattingActivity) {
                        if (roomInfo.isStoreRoom) {
                            squareRoomNo = roomInfo.squareRoomNo
                            referPage = "2339"
                        } else {
                            squareRoomNo = roomInfo.room_no
                            referPage = "4700"
                        }
                    }
                    StartActivityManager(context).activity(WebPageActivity::class.java)
                            .putExtra("url", WebPageContents.checkFlowParam(qpayNegoInfo.gdUrl, referPage, squareRoomNo))
                            .putExtra("is_show_navigator", true)
                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal)
                            .start()
                } else {
                    if (QUtil.safeEqual(it.contents_type, "QG")) {
                        // A gift link that lacks the current Qoo10 nation stops here and is
                        // neither opened nor counted as a hit below.
                        if (!QUtil.safeContains(it.contents_url, QUtil.getCurrentQoo10Nation(loginNationCd))) {
                            CustomDialog.Builder().Type(CustomDialog.TYPE.ALERT).Message(MultilangUtil.getMultiLang(R.string.canot_receive_gift))
                            return
                        }
                        openShareData(context, roomInfo, it, messageInfo.msg_type, isImageCheck)
                    } else {
                        val isChatting = context is ChattingActivity
                        // Profile links carry the number as the last path segment after
                        // "/live10pr/"; our own number opens the own profile, any other non-empty
                        // one opens the QR result screen.
                        if (isChatting && it.contents_url.contains("/live10pr/")) {//QPHO NO 감지
                            val veldarenUrl = URI(it.contents_url)
                            val path = veldarenUrl.path
                            val qphoFront = path.split("/live10pr/")
                            val qphoNo = qphoFront[qphoFront.size - 1]
                            val myInfo = Veldaren.getInstance().myInfo
                            if (TextUtils.equals(myInfo?.qphoneNo, qphoNo)) {
                                StartActivityManager(context).activity(ProfileMyActivity::class.java).start()
                            } else if (!TextUtils.isEmpty(qphoNo)) {
                                StartActivityManager(context).activity(QRCodeResultActivity::class.java)
                                        .putExtra("qnumber", qphoNo)
                                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.QRCODE_RESULT.ordinal)
                                        .start()
                            }
                        } else if (isChatting && it.contents_url.contains("zoom.us/")) {//줌미팅
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(it.contents_url)
                            context.startActivity(intent)
                        } else if (context is StoreActivity && QUtil.safeStartsWith(roomInfo.squareRoomNo, "livechat") && it.contents_url != null) {
                            if (it.contents_url.contains(roomInfo.squareRoomNo)) {
                                if (it.contents_url.contains("onair_no=")) {
                                    if (it.contents_url.contains("video_url=")) {
                                        // Non-null assertion throws if the scheme parser returns
                                        // no map for this url.
                                        val dicVeldarenParam = VeldarenScheme.getDataHashMapToMethodName(it.contents_url)!!
                                        roomInfo.onairNo = dicVeldarenParam["onair_no"]
                                    } else {
                                        openShareData(context, roomInfo, it, messageInfo.msg_type, isImageCheck)
                                    }
                                } else {
                                    openShareData(context, roomInfo, it, messageInfo.msg_type, isImageCheck)
                                }
                            } else {
                                openShareData(context, roomInfo, it, messageInfo.msg_type, isImageCheck)
                            }
                        } else {
                            openShareData(context, roomInfo, it, messageInfo.msg_type, isImageCheck)
                        }
                    }
                }

                // The hit is reported only for store or promotion rooms, after the share action,
                // and any NullPointerException from the request is swallowed so sharing still
                // counts as done.
                try {
                    if (roomInfo.isStoreRoom || roomInfo.isProMotion) {
                        ChattingAPI.requestSetHitShareMsg(messageInfo, roomInfo.room_no, object : APIListener<Any> {
                            override fun onSuccess(response: Any?) {
                            }
                        })
                    }
                } catch (e: NullPointerException) {
                }
            }
        }

        fun openShareData(context: Context, roomInfo: RoomInfo, data: ContentsMsgInfo, msgType: String, isImageCheck: Boolean) {
            var url = if (isImageCheck) data.img_contents_url else data.contents_url

            if (!TextUtils.isEmpty(url)) {
                var startPos = 0
                var endPos = url.length - 1
                var isCheckEndPos = false

                while (startPos <= endPos) {
                    val ch = if (!isCheckEndPos) url[startPos] else url[endPos]
                    if (!isCheckEndPos) {
                        if (ch.toInt() <= ' '.toInt()) {
                            startPos++
                        } else {
                            isCheckEndPos = true
                        }
                    } else {
                        // In the end phase a char at or below space stops the loop instead of
                        // being skipped, so trailing whitespace is not removed by this loop.
                        if (ch.toInt() <= ' '.toInt()) {
                            break
                        } else {
                            endPos--
                        }
                    }
                }
                // endPos is inclusive, hence endPos + 1; an all-whitespace url ends with startPos
                // past endPos and yields an empty string.
                url = url.subSequence(startPos, endPos + 1).toString()
            }
            if (QUtil.isSafeEmptyCheck(url)) {
                // Cast throws ClassCastException unless the context is a CommonActivity; callers
                // must pass an activity of that type.
                val pageNo = (context as CommonActivity).pageNo
                if (roomInfo.isStoreRoom) {
                    url = if (url.contains("?")) {
                        "$url&referer_page_no=$pageNo"
                    } else {
                        "$url?referer_page_no=$pageNo"
                    }
                    // Appended with "&" unconditionally, which is valid because referer_page_no
                    // was just added above, so a "?" is always present by now.
                    url += "&referer_page_value=" + roomInfo.room_no
                }
                // Flips the sender/receiver flag to match this side's view: msg_type "0" forces
                // sr_flag=R, "1" forces sr_flag=S; any other msg_type leaves the url as is.
                if (url.contains("sr_flag")) {
                    if (QUtil.safeEqual(msgType, "0")) {//받은쪽지
                        if (url.contains("sr_flag=S")) {
                            url = url.replace("sr_flag=S", "sr_flag=R")
                        }
                    } else if (QUtil.safeEqual(msgType, "1")) {//보낸쪽지
                        if (url.contains("sr_flag=R")) {
                            url = url.replace("sr_flag=R", "sr_flag=S")
                        }
                    }
                }

                WebPageContents.openPage(context, url, data.open_page_type,
                        StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal, true, pageNo, roomInfo.room_no, "")
            }
        }

        fun onCopyAndCutAction(context: Context) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager  // 클립보드 관리자

            // Only the first clip item is rewritten; an empty or absent clipboard is left
            // untouched.
            if (clipboard.primaryClip != null && clipboard.primaryClip!!.itemCount > 0) {
                val copiedData = clipboard.primaryClip!!.getItemAt(0)
                // 복사된 데이터가 있는 경우에만

                if (copiedData != null && !TextUtils.isEmpty(copiedData.text)) {
                    // Replaces the copied text with the real message for emoticon codes, then
                    // writes it back as plain text under the label "Clip".
                    val realMessage = StickerLoader.getEmoticonSecretconRealMessage(copiedData.text.toString(), null)
                    val clipData = ClipData.newPlainText("Clip", realMessage)
                    if (clipData != null) {
                        clipboard.setPrimaryClip(clipData)
                    }
                }
            }
        }
    }


    interface IRequestEnterRoom {
        fun onResponseResult(serverCode: String, resultMessage: String)
    }
}
