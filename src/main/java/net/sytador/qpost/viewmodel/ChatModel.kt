package net.sytador.qpost.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.Log
import android.util.TypedValue

import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern
import net.sytador.qms.listener.SendMessageCallBack
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.album.MessageContentsLayout
import net.sytador.qpost.data.InquiryRoomInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.data.sharedPreference.UserSetting
import net.sytador.qpost.database.table.StickerTable
import net.sytador.qpost.message.data.ChatMemberInfo
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.ReplyInfo
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QDateUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.StringUtil

/**
 * This is the list model for a chat room. It chooses a row layout for each message, resolves
 * profile and reply names, builds the input text with emoticon spans, and pages older messages.
 */
class ChatModel : ListModel<MessageInfo>() {
    companion object {
        const val TIME_OUT_TEXT = 20000

        const val INTENT_PARAM_ROOM_INFO = "current_chat_info"
        const val INTENT_PARAM_MESSAGE_INFO = "message_info"
        const val INTENT_PARAM_ROOM_NO = "room_no"

        const val QPAY_HISTORY_URL = "/gmkt.inc/Flier/Veldaren/ShopQpaySellerHistory.aspx?tab_yn=N"

        const val CURRENT_CHAT_TAB_TYPE_SMS = "2"
    }

    interface MessageListener {
        fun getData(messageList: ArrayList<MessageInfo>)
    }

    val headerModel = ActivityHeaderModel()
    val messageInputModel = MessageInputModel()
    val dialogMenuModel = DialogMenuModel()
    val chatMessageModel = ChatMessageModel()
    val chatRightMenuModel = ChatRightSideModel()
    val chatNewMessageModel = ChatNewMessageModel()
    val fontSizeViewModel = FontSizeViewModel()

    private val _goLastMsgVisible = MutableLiveData<Boolean>()
    val goLastMsgVisible: LiveData<Boolean>
        get() = _goLastMsgVisible

    private var roomInfo = RoomInfo()

    lateinit var myName: String
    private var myQid: String = DeviceInfo.getUserQid()
    private val map: ArrayMap<String, FriendInfo> = ArrayMap()
    private val today: String = QDateUtil.getMillisecToStringDateLocale(
        System.currentTimeMillis().toString(), "yyyyMMdd")

    private var bottomType = CHAT_BOTTOM_TYPE.QMESSAGE
    private var isFirstLoading = true
    private var isUseQlistContent = true
    private val sendMessageCallBack = SendMessageCallBack { info -> onSendMessageCallBack(info) }
    private var isNotify = false    // 알림있는지 여부
    private var maxCellSize = 0        //최대 셀 사이즈
    private var maxMessageWidth = 0    //최대 메시지 가로 길이
    private var maxMessageWidthForSmall = 0    //최대 메시지 가로 길이
    private var maxMessageWidthForAd = 0    //최대 메시지 가로 길이 (광고용)
    private var maxMessageHeightForTweet = 0    //최대 메시지 세로 길이 (트위터 메시지 용)
    private var maxMessageHeight = 0    //최대 메시지 세로 길이
    private var isTouchList = false
    private var isSearchPositionScroll = false
    private var isCheckCreateRoom = false
    private var messageLogSendDisposable: CompositeDisposable? = null


    private var isNextSelectAble = false
    private var directMsg: MessageInfo? = null
    private var inquiryRoomInfo: InquiryRoomInfo? = null

    private var targetMsgInfo: MessageInfo? = null
    private var targetMember: ChatMemberInfo? = null

    private var isLastPositionScroll = false

    override fun init() {
        if (DeviceInfo.isLogin()) {
            myQid = DeviceInfo.getUserQid()
            if (Veldaren.instance.getMyInfo() != null) {
                myName = Veldaren.instance.getMyInfo()!!.custNm
            }
        }

        // Bubble limits are fractions of the screen width. On a 1080px-wide screen,
        // maxMessageWidth is 658 (61%), the ad width is 756 (70%), the small width is 601 (55.7%)
        // and the tweet height is 615 (57%). maxMessageHeight is half the ad width, 378.
        val dm = Veldaren.instance.resources.displayMetrics
        maxCellSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 342f,
            Veldaren.instance.resources.displayMetrics).toInt()
        maxMessageWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, (dm.widthPixels * 0.61).toFloat(), dm).toInt()
        maxMessageWidthForAd = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, (dm.widthPixels * 0.7).toFloat(), dm).toInt()
        maxMessageWidthForSmall = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, (dm.widthPixels * 0.557).toFloat(), dm).toInt()
        maxMessageHeightForTweet = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, (dm.widthPixels * 0.57).toFloat(), dm).toInt()
        // Only maxMessageWidth is capped at 342dp. The other widths can exceed it on wide screens.
        if (maxMessageWidth > maxCellSize) maxMessageWidth = maxCellSize
        maxMessageHeight = maxMessageWidthForAd / 2

        chatRightMenuModel.setIsKeyboardOn(UserSetting().getSharedModel().isKeyboardEnterOn)
        // roomInfo is still the default RoomInfo here unless it was replaced before init runs.
        chatRightMenuModel.setIsAlramOn(QUtil.safeEqual(roomInfo.alarm_on_off_yn, "Y"))

        fontSizeViewModel.init()
    }

    /**
     * Order matters: the first matching branch wins. A content message never reaches the call or
     * notice checks, and a tag row only applies when no earlier media, call, notice, invite,
     * sticker or file flag matched.
     */
    override fun getItemType(position: Int): Int {
        var viewType = R.layout.chat_contents_row

        val data = getItem(position)
        // msg_type must parse as an Int, or toInt throws before any layout is chosen.
        val type = MessageInfo.FLAG.getFlag(data.msg_type.toInt())

        viewType = when {
            data.isContents -> {
                when {
                    // contentsMsgInfo is assumed to be non-null whenever isContents is true.
                    data.contentsMsgInfo!!.isLink -> {
                        R.layout.chat_link_row
                    }
                    data.contentsMsgInfo!!.isSpecial -> {
                        R.layout.chat_tweet_row
                    }
                    data.contentsMsgInfo!!.isPageShare || data.contentsMsgInfo!!.isGoodsMsg -> {
                        R.layout.chat_goods_row
                    }
                    else -> viewType
                }
            }
            data.isImage || data.isVideo -> {
                R.layout.chat_image_row
            }
            data.isWhiteboard -> {
                R.layout.chat_whiteboard_row
            }
            data.isVoice -> {
                R.layout.chat_voice_row
            }
            type === MessageInfo.FLAG.RECEIVE_CALL || type === MessageInfo.FLAG.SENDCALL || type === MessageInfo.FLAG.MISSED_CALL -> {
                R.layout.chat_call_row
            }
            type === MessageInfo.FLAG.NOTIFY || type === MessageInfo.FLAG.INVITE || type === MessageInfo.FLAG.LEAVE || type === MessageInfo.FLAG.UNFOLLOW -> {
                R.layout.chat_notice_row
            }
            data.inviteMessageData != null -> {
                when {
                    // Group invites fall back to the plain contents row. Only non-group invites
                    // get the friend request row.
                    data.isInviteGroupMessage -> {
                        viewType
                    }
                    else -> {
                        R.layout.chat_qfriend_request_row
                    }
                }
            }
            data.isSticker -> {
                R.layout.chat_sticker_row
            }
            data.isFile -> {
                R.layout.chat_file_row
            }
            !TextUtils.isEmpty(data.tagMsg) -> {
                R.layout.chat_tag_row
            }
            data.isHTML -> {
                R.layout.chat_html_row
            }
            data.isAnnounce -> {
                R.layout.chat_announce_row
            }
            else -> {
                R.layout.chat_default_row
            }
        }

        return viewType
    }

    /**
     * Outgoing video and voice messages are (re)started only while mediaSendState is null or "N".
     * Any other state means the upload is already handled, so binding the row again does not send
     * it twice.
     */
    override fun onBindAction(context: Context, item: MessageInfo) {
        val messageManager = Veldaren.instance.messageManager

        val data = item

        if (data.isVideo && data.isSend) {
            if (data.mediaSendState == null || data.mediaSendState == "N") {
                // If the video path check passes, the local video goes through
                // videoMessageProcess. Otherwise the message is handed to the server upload
                // request.
                if (data.mediaInfo != null && QUtil.isSafeEmptyCheck(data.mediaInfo!!.videoPath)) {
                    messageManager.videoMessageProcess(this, data.mediaInfo, data)
                } else {
                    messageManager.requestToServerUploadVideo(context, this, data)
                }
            }
        } else if (data.isVoice && data.isSend) {
            if (data.mediaSendState == null || data.mediaSendState == "N") {
                if (QUtil.isSafeEmptyCheck(data.sub_msg)) {
                    messageManager.voiceCaseProcess(data, this)
                } else {
                    messageManager.requestToServerUploadVoice(context, this, data)
                }
            }
        }
    }

    fun isProfileVisible(data: MessageInfo, position: Int): Boolean {
        if (data.isContents) {
            // Received content messages that are not link messages always show the profile,
            // whatever the bubble grouping at this position.
            if (!data.contentsMsgInfo!!.isLinkMsg && data.isReceive) {
                return true
            }
        }

        return isProfileShow(getBubble(position))
    }

    fun getProfileUrl(data: MessageInfo, position: Int): String? {
        return if (isProfileVisible(data, position)) {
            getProfile(data, getFriendInfo(data))
        } else {
            null
        }
    }

    fun getProfileUrl(data: ReplyInfo?): String? {
        val myInfo = Veldaren.instance.getMyInfo()
        // The comparison uses containment, not equality: the reply is treated as the current
        // user's when myInfo.qID contains the reply qid.
        return if (QUtil.safeContains(myInfo?.qID, data?.qid)) {
            myInfo?.profileimagePath
        } else {
            Contacts.getInstance().findPersonByQidWithSA(data?.qid)?.profile_img_url
        }
    }

    fun getProfileName(data: MessageInfo): String? {
        return if (data.isDirectMsg) {
            if (data.isSend) {
                "@${data.private_rcvnm}"
            } else {
                String.format(MultilangUtil.getMultiLang(R.string.direct_message_name_receive_cell), getSenderName(data, getFriendInfo(data)))
            }
        } else {
            getSenderName(data, getFriendInfo(data))
        }
    }

    fun getReplyTargetProfileName(data: MessageInfo?): String? {
        // data must not be null, despite the nullable parameter type.
        return if (data!!.isSend && QUtil.safeContains(data.replyInfo?.qid, Veldaren.instance.getMyInfo()?.qID)) {
            MultilangUtil.getMultiLang(R.string.Message_Chat__Reply_chat_me)
        } else {
            val info = Contacts.getInstance().findPersonByQidWithSA(data?.replyInfo?.qid)
            // The name from contacts is preferred, with the name stored in the reply as the
            // fallback.
            if (info != null) info.name else data?.replyInfo?.profileName
        }
    }

    fun getDirectTargetName(data: MessageInfo): String {
        return String.format(MultilangUtil.getMultiLang(R.string.direct_message_notice_chat_input), data.sender_name)
    }

    fun getReplyTargetName(data: MessageInfo): String {
        return if (data.isSend) {
            String.format(MultilangUtil.getMultiLang(R.string.reply_chat_input), MultilangUtil.getMultiLang(R.string.me))
        } else {
            String.format(MultilangUtil.getMultiLang(R.string.reply_chat_input), data.sender_name)
        }
    }

    fun getReplyMsgThumbnail(data: ReplyInfo?): String? {
        return if (!TextUtils.isEmpty(data?.thumbImage)) {
            data?.thumbImage
        } else {
            null
        }
    }

    fun isReplyContentsVideo(data: ReplyInfo?): Boolean {
        return !TextUtils.isEmpty(getReplyMsgThumbnail(data)) && QUtil.safeEqual(data?.type, "m")
    }

    fun getChatName(data: MessageInfo, position: Int): String? {
        return if (isProfileVisible(data, position) || data.isDirectMsg) {
            getProfileName(data)
        } else {
            null
        }
    }


    fun setNotReadCnt(notReadCnt: Int) {
        // The unread badge is shown only in rooms without storeInfo.
        if (roomInfo.storeInfo == null) {
            headerModel.setBadge(notReadCnt)
        }
    }

    fun setTitle(title: String?) {
        headerModel.setTitle(title)
    }

    fun setInputMessage(message: SpannableStringBuilder) {
        // An empty message does not clear inputMessage. The previous input stays in place.
        if (!TextUtils.isEmpty(message))
            messageInputModel.inputMessage = message

        val emoticonMap = MessageContentsLayout.usedEmoticonMap

        if (!TextUtils.isEmpty(message)) {
            val emoticonSize = Veldaren.instance.resources.getDimensionPixelSize(R.dimen.chat_edittext_emoticon_size)
            val spannableStringBuilder = SpannableStringBuilder(message)
            // The pattern is non-greedy, so "<emo>a</emo>x<emo>b</emo>" yields two matches, "a"
            // and "b", rather than one span across both tags.
            val pattern = Pattern.compile("\\<emo>(.*?)\\</emo>")
            val matcher = pattern.matcher(message)
            // Match offsets come from the original message, while replace() below changes the
            // builder's length. After an unknown tag has been replaced by text of a different
            // length, later start/end values no longer line up with the builder.
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                var emoticonTag = matcher.group(0)
                emoticonTag = emoticonTag.replace("<emo>", "")
                emoticonTag = emoticonTag.replace("</emo>", "")

                var emotion: Bitmap? = null
                if (emoticonMap.containsKey(emoticonTag)) {
                    emotion = emoticonMap[emoticonTag]!!
                } else {
                    var stickerTableItem = StickerTable.getChatAlbumImageByKey(emoticonTag)
                    // Not cached yet: the span is applied once the sticker bitmap has loaded
                    stickerTableItem?.loadBitmap {
                        emotion = MessageContentsLayout.usedEmoticonMap[stickerTableItem?.stickerKey]
                        if (emotion != null) {
                            val d: Drawable = BitmapDrawable(Veldaren.instance.resources, emotion)
                            // The drawable is drawn 5px smaller than chat_edittext_emoticon_size
                            // on each side. With a 60px dimension, for example, the bounds are
                            // 0,0,55,55.
                            d.setBounds(0, 0, emoticonSize - 5, emoticonSize - 5)
                            val span = ImageSpan(d)
                            spannableStringBuilder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            messageInputModel.inputMessage = spannableStringBuilder
                        }
                    }
                }

                if (emotion != null) {
                    val d: Drawable = BitmapDrawable(Veldaren.instance.resources, emotion)
                    d.setBounds(0, 0, emoticonSize - 5, emoticonSize - 5)
                    val span = ImageSpan(d)
                    spannableStringBuilder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    // A tag with no cached bitmap at this point is shown as its escaped key, not
                    // left as raw <emo> markup.
                    spannableStringBuilder.replace(start, end, StringUtil.escapeString(emoticonTag))
                }
            }
            // This is set even when no tag matched, so inputMessage always ends up as a copy built
            // from message, never the original builder.
            messageInputModel.inputMessage = spannableStringBuilder
        }
    }

    fun setInputMessageHint(hint: String) {
        messageInputModel.hint = hint
    }

    fun loadImageMsg(msgSeq: Long, listener: MessageListener) {
        // This stops a repeated request for the same oldest sequence, e.g. from repeated
        // scroll-to-top callbacks. A msgSeq of 0 is never skipped, so the initial load can always
        // be requested again.
        if (msgSeq != 0L && roomInfo.firstMsgSeq == msgSeq) {
            return
        }

        // The sequence is recorded before loading starts, so a failed load is not retried for the
        // same msgSeq.
        roomInfo.firstMsgSeq = msgSeq
        Log.i("ChatModel", "loadMsgList $msgSeq")
        try {
            // Live-talk and promotion store rooms load through getChatList. All other rooms run
            // the loadImageMsg(msgSeq) overload on the io scheduler and deliver the result on the
            // main thread.
            if (roomInfo.isStoreRoom && (roomInfo.isLiveTalk || roomInfo.isProMotion)) {
                getChatList(roomInfo, msgSeq, listener)
            } else {
                // The subscription is registered with addDisposable so it can be disposed with the
                // model. No error consumer is given, so an exception inside the callable is not
                // caught by the surrounding try.
                val subscribe = Observable.fromCallable { loadImageMsg(msgSeq) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data -> listener.getData(data) })
                addDisposable(subscribe)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
