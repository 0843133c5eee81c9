package net.sytador.qpost.viewmodel

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ImageView.ScaleType
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.databinding.ViewDataBinding
import java.io.Serializable
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.adapter.CommonBaseAdapter
import net.sytador.qpost.message.data.ChatMemberInfo
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.profile.ProfileMemberActivity
import net.sytador.qpost.util.QUtil

/**
 * View-model helpers that pick bubble, badge, colour, icon, image and profile values for a chat message,
 * and the handlers that open a profile or a profile action sheet.
 */
class ChatModel : ListModel<MessageInfo>() {

    fun getBubble(position: Int): Int {
        val messageInfo: MessageInfo = getItem(position)
        // Order matters: announce wins over contents, and contents that are links fall through to
        // the grouped text bubbles below.
        if (messageInfo.isAnnounce()) {
            return R.attr.another_announce_bubble
        } else if (messageInfo.isContents() && !messageInfo.getContentsMsgInfo()!!.isLink()) {
            if (messageInfo.isSend()) return R.attr.my_contents_bubble
            else return R.attr.another_contents_bubble
        } else if (messageInfo.isInviteGroupMessage()) {
            return if (messageInfo.isSend()) R.attr.my_contents_bubble else R.attr.another_contents_bubble
        } else {
            // Neighbour checks decide the bubble shape of a run: both sides same time gives a
            // middle piece, only before gives the last, only after gives the first, neither gives
            // a standalone bubble.
            val beforeSameTime = messageInfo.isSameTimeMessageBefore(getItemList(), position)
            val afterSameTime = messageInfo.isSameTimeMessageAfter(getItemList(), position)
            if (messageInfo.isSend()) {
                if (beforeSameTime && afterSameTime) return R.attr.my_middle_bubble
                else if (beforeSameTime) return R.attr.my_last_bubble
                else if (afterSameTime) return R.attr.my_first_bubble
                else return R.attr.my_bubble
            } else {
                if (beforeSameTime && afterSameTime) return R.attr.another_middle_bubble
                else if (beforeSameTime) return R.attr.another_last_bubble
                else if (afterSameTime) return R.attr.another_first_bubble
                else return R.attr.another_bubble
            }
        }
    }

    fun getBadge(messageInfo: MessageInfo): Int {
        if (messageInfo.isContents()) {
            // Special, page share and goods contents all share the tweet badge; other contents
            // fall back to the send or receive badge.
            if (messageInfo.getContentsMsgInfo()!!.isSpecial()) return R.attr.tweet_not_read_badge
            else if (messageInfo.getContentsMsgInfo()!!.isPageShare()) return R.attr.tweet_not_read_badge
            else if (messageInfo.getContentsMsgInfo()!!.isGoodsMsg()) return R.attr.tweet_not_read_badge
        }
        return if (messageInfo.isSend()) R.attr.my_not_read_badge else R.attr.another_not_read_badge
    }

    fun getTimeLayoutBackground(messageInfo: MessageInfo): Int {
        return if (messageInfo.isSend()) R.attr.my_time_background else R.attr.another_time_background
    }

    fun getBtnBackground(messageInfo: MessageInfo): Int {
        // Only contents of type "SQ" get the blue button background.
        if (messageInfo.isContents() && QUtil.safeEqual(messageInfo.getContentsMsgInfo()!!.getContents_type(), "SQ")) {
            return R.attr.btnBackgroundForBlue
        }
        return R.attr.btnBackground
    }

    fun getMainTextColorTheme(messageInfo: MessageInfo): Int {
        messageInfo.isSend()
        return R.attr.mainTextColor
    }

    fun getNameTextColorTheme(messageInfo: MessageInfo): Int {
        return if (QUtil.safeEqualYn(messageInfo.getPrivate_yn())) {
            R.attr.directSubTextColor
        } else {
            R.attr.mainTextColor
        }
    }

    /**
     * Contents are checked first, so sent contents still get the contents time colour.
     */
    fun getSubTextColorTheme(messageInfo: MessageInfo): Int {
        if (messageInfo.isContents()) {
            return R.attr.contentsTimeColor
        } else if (messageInfo.isSend()) {
            return R.attr.subTextColor
        } else if (messageInfo.isAnnounce()) {
            return R.attr.announceColor
        }
        return R.attr.anotherBaseColor
    }

    fun getReplyTextColorTheme(messageInfo: MessageInfo): Int {
        return if (messageInfo.isSend()) R.attr.subTextColor else R.attr.textDisalbeColor
    }


    fun getButtonTextColor(messageInfo: MessageInfo): Int {
        if (messageInfo.isContents() && QUtil.safeEqual(messageInfo.getContentsMsgInfo()!!.getContents_type(), "SQ")) {
            return R.attr.btnTextColorForBlue
        }
        return R.attr.btnTextColor
    }

    private var directMsg: MessageInfo? = null

    fun setDirectMsg(directMsg: MessageInfo?) {
        this.directMsg = directMsg
    }

    fun getFriendInfo(messageInfo: MessageInfo): FriendInfo? {
        var qId: String? = null

        // Private messages resolve to the private receiver; one-to-one rooms use the room's single
        // sender; group rooms use each message's sender.
        if (QUtil.safeEqualYn(messageInfo.getPrivate_yn())) {
            qId = messageInfo.getPrivate_rcvq()
        } else {
            if (!QUtil.safeEqualYn(roomInfo.createGroupChat)) {
                qId = roomInfo.singleSenderQid
            } else {
                qId = messageInfo.getSender_qid()
            }
        }

        var friendInfo: FriendInfo? = null
        try {
            if (TextUtils.isEmpty(qId))
                return null
            friendInfo = map.get(qId)
        } catch (e: Exception) {
            return null
        }

        if (friendInfo == null) {
            try {
                friendInfo = Contacts.getInstance().findPersonByQidWithSA(qId)
            } catch (e: Exception) {
                return null
            }

            try {
                map.put(qId as String, friendInfo)
            } catch (e: Exception) {
            }
        }

        return friendInfo
    }

    fun getMoreIcon(messageInfo: MessageInfo): Int {
        return if (messageInfo.isReceive()) R.drawable.live10_chatting_msg_icon_more36 else R.drawable.live10_chatting_msg_icon_more_me36
    }

    fun getReplyIcon(messageInfo: MessageInfo): Int {
        return if (messageInfo.isReceive()) R.drawable.icon_chat_r_reply_2 else R.drawable.icon_chat_r_reply_1
    }

    fun getMoreResource(messageInfo: MessageInfo): Int {
        return if (messageInfo.isReceive()) R.drawable.gradient else R.drawable.gradient_me
    }

    fun getImageBubble(messageInfo: MessageInfo): Int {
        return if (messageInfo.isReceive()) R.drawable.image_message_border_receive else R.drawable.image_message_border_send
    }

    fun gotoProfile(view: View) {
        // Inquiry and live talk rooms never open the profile sheet.
        if (roomInfo.isInquiry() || roomInfo.isLiveTalk())
            return

        // The view's tag must hold the MessageInfo of the tapped row.
        val messageInfo: MessageInfo = view.tag as MessageInfo
        val qId = messageInfo.getSender_qid()
        val friendInfo = Contacts.getInstance().findPersonByQidWithSA(qId)
        var chatMemberInfo: ChatMemberInfo? = null

        for (member in roomInfo.getChatMembers()!!) {
            if (QUtil.safeEqual(member.getQid(), qId)) {
                chatMemberInfo = member
                break
            }
        }

        val items = ArrayList<Any>()
        items.add(ChatProfileActionMenu.ChatProfile_PROFILE)
        // Friends only get a message entry in group rooms; blocked non-friends who were not
        // invited get no add entry.
        if (friendInfo != null && friendInfo.isFriend()) {
            if (roomInfo.isGroupChat) {
                items.add(ChatProfileActionMenu.ChatProfile_QMESSAGE)
            }
        } else {
            if (friendInfo != null) {
                if (friendInfo.getInvite_yn()) {
                    items.add(ChatProfileActionMenu.ChatProfile_CANCELFRIENDS)
                } else if (!friendInfo.isBlock) {
                    items.add(ChatProfileActionMenu.ChatProfile_ADDFRIENDS)
                }
            } else {
                items.add(ChatProfileActionMenu.ChatProfile_ADDFRIENDS)
            }
        }

        var type = ""
        val actionViewModel = ChatProfileActionViewModel()
        if (getFriendInfo(messageInfo) != null) {
            val finalFriendInfo = getFriendInfo(messageInfo)
            VeldarenAPI.requestServerGetProfileInfo(finalFriendInfo!!.qNumber, object : APIListener {
                override fun onSuccess(header: Header, responseData: Any) {
                    if (header.isSuccess && responseData is ResponseProfileInfo) {
                        // With more than three entries the album and add entries are inserted at
                        // the index of the "10" entry, pushing it down; otherwise they are
                        // inserted at fixed positions, which assumes the list already holds at
                        // least that many entries.
                        if (items.size > 3) {
                            for (i in items.indices) {
                                if (items[i] is String && TextUtils.equals(items[i] as String, "10")) {
                                    items.add(ChatProfileActionMenu.ChatProfile_ADD, "40")
                                    if (responseData.nskUrl.isNullOrEmpty().not()) {
                                        items.add(ChatProfileActionMenu.ChatProfile_ALBUM, "30")
                                    }
                                    break
                                }
                            }
                        } else {
                            items.add(ChatProfileActionMenu.ChatProfile_ADD, "40")
                            if (responseData.nskUrl.isNullOrEmpty().not()) {
                                items.add(ChatProfileActionMenu.ChatProfile_ALBUM, "30")
                            }
                        }
                        // This runs on the API callback after the dialog may already be showing,
                        // so the list is replaced a second time once the profile info arrives.
                        actionViewModel.itemList = items
                    }
                }

                override fun onFail(code: Int, message: String, throwable: Throwable?, errorPacket: ErrorPacket?) {
                }
            })
        }
        // Set now so the sheet opens with the local menu entries; the server reply can extend them
        // later.
        actionViewModel.itemList = items
        val dialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
        dialog.addContentsView(R.layout.chat_profile_action_dialog)

        val profile = getProfile(messageInfo, getFriendInfo(messageInfo))

        dialog.getViewModelVariable().put(27, actionViewModel)
        dialog.getViewModelVariable().put(18, messageInfo)
        // A null profile falls back to type, which is never changed from its initial value here.
        actionViewModel.profileUrl = if (profile == null) type else profile
        dialog.setBindingComponent(CommonBaseAdapter(actionViewModel as ListModel<Int>))

        actionViewModel.menuClickListener = object : ChatProfileActionViewModel.ChatActionMenuClickListener {
            override fun onMenuClick(data: Any?) {
                // The sheet is closed before any navigation so it does not remain over the next
                // screen.
                undisplayBottomSheetDialog(dialog)
                var menuType = data as String
                if (TextUtils.equals(menuType, "20")) {
                    goProfileActivity(messageInfo, view)
                } else {
                    val intent = Intent(view.context, SquareBuddyNewActivity_::class.java)
                    intent.putExtra("Action_Type", 1)
                    intent.putExtra("Relation_Type", menuType)
                    intent.putExtra("Q_ID", messageInfo.getSender_qid())
                    intent.putExtra("q_name", messageInfo.getSender_name())
                    intent.putExtra("Is_Member", chatMemberInfo != null)
                    if (TextUtils.equals(menuType, "21"))
                        intent.putExtra("Nsk_Img_Url", "")
                    else if (TextUtils.equals(menuType, "30")) {
                        intent.putExtra("FriendsInfo", friendInfo as Serializable?)
                    } else if (TextUtils.equals(menuType, "40")) {
                        // friendInfo is non-null here only if the "40" entry was added, which
                        // happens in the profile callback after getFriendInfo found a friend.
                        if (friendInfo!!.getInvite_yn())
                            intent.putExtra("InviteYn", true)
                        intent.putExtra("FriendsInfo", friendInfo as Serializable?)

                        // menuType is "40" here, so this comparison only succeeds when
                        // ChatProfile_CANCELFRIENDS has that same value.
                        if (menuType == ChatProfileActionMenu.ChatProfile_CANCELFRIENDS) {
                            menuType = ChatProfileActionMenu.ChatProfile_FRIEND_ACCEPT_DELET
                        }
                    }

                    // Only these relation types launch the activity; "21" and other values just
                    // close the sheet.
                    if (TextUtils.isEmpty(menuType) || TextUtils.equals(menuType, "10") || TextUtils.equals(menuType, "30") || TextUtils.equals(menuType, "40")) {
                        (view.context as Activity).startActivity(intent)
                    }
                }
            }
        }

        dialog.setBindListener(object : CustomBottomSheetDialog.BindListener {
            override fun onBind(binding: ViewDataBinding) {
                val myView: View = binding.getRoot()
                val nameTxt = myView.findViewById(R.id.profileNickname) as TextView
                val onelineTxt = myView.findViewById(R.id.profileStateMsg) as TextView
                val bgImg = myView.findViewById(R.id.bgImg) as ImageView

                if (friendInfo != null) {
                    // The profile URL is passed twice, as source and as the second argument.
                    context.glideLoader.requestLoadThumbnail(profile, CornerTransforms(context, 64), bgImg, profile)
                    nameTxt.text = friendInfo.getQ_name()
                    onelineTxt.text = friendInfo.onelineIntroduce
                } else {
                    context.glideLoader.requestLoadThumbnail(CornerTransforms(context, 64), bgImg, profile)
                    nameTxt.text = messageInfo.getSender_name()
                    onelineTxt.text = ""
                }
            }
        })

        showBottomSheetDialog(dialog)
    }

    /**
     *
     * ko : 프로필 화면으로 이동 한다.
     */
    fun goProfileActivity(messageInfo: MessageInfo, view: View) {
        val qId = messageInfo.getSender_qid()
        val friendInfo = Contacts.getInstance().findPersonByQidWithSA(qId)

        // A known contact opens the profile with full data; otherwise only room member data is
        // available.
        if (friendInfo != null) {

            val sam = StartActivityManager(view.context)
            sam.activity(ProfileMemberActivity::class.java)
                    .putExtra("q_id", friendInfo.getQ_id())
                    .putExtra("addrSeq", friendInfo.getAddrSeqNo())
                    .putExtra(ProfileMemberActivity.TYPE_PERSON_DATA, friendInfo as Serializable)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.PROFILE_MEMBER.ordinal)
                    .start()

        } else {
            // 저장소에 저장되어 있는 QID와 MessageInfo에 저장되어 있는 QID가 다른 경우
            // ex) 홈쇼핑은 저장소 QID는 15525470491 이지만 홈샵 QID로 전달 되는 경우

            var addrSeq = ""
            val chatMembers = roomInfo.getChatMembers()!!
            //MessageInfo에 저장된 QID가 해당 채팅창에 있는 멤버인지 검색
            for (chatMemberInfo in chatMembers) {
                // No break: if the QID appears more than once the last match's addrSeq is used.
                if (QUtil.safeEqual(chatMemberInfo.getQid(), qId)) {
                    addrSeq = chatMemberInfo.getAddrSeq()
                }
            }

            val sam = StartActivityManager(view.context)
            sam.activity(ProfileMemberActivity::class.java)
                    .putExtra("addrSeq", addrSeq)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.PROFILE_MEMBER.ordinal)

            // This QID is handled specially: the profile shows the sender name instead of the QID.
            if (TextUtils.equals(qId, "15525470491")) {
                // 저장소에 저장된 QID와 다른 경우 프로필 화면에 QID 대신 사용자 이름으로 사용
                sam.putExtra(ProfileMemberActivity.TEMP_QID_NAME, messageInfo.getSender_name()!!)

                //단톡이 아닌경우 상대가 가지고 있는 QID로 수신자 QID로 전달
                if (chatMembers.size == 2) {
                    for (chatMemberInfo in chatMembers) {
                        if (!TextUtils.equals(chatMemberInfo.qid, myQid)) {
                            sam.putExtra("q_id", chatMemberInfo.qid)
                            break
                        }
                    }
                }

            } else {
                sam.putExtra("q_id", qId)
            }

            sam.start()

        }
    }

    fun getProfileIcon(messageInfo: MessageInfo): Int {
        return if (RoomInfo.Type.TO_SELLER.`is`(messageInfo.getChatCaseValue())) R.drawable.img_minishop82 else if (RoomInfo.Type.TO_BUYER.`is`(messageInfo.getChatCaseValue())) R.drawable.img_customer82 else if (messageInfo.isLiveTalk()) R.drawable.img_lsprofile_d100 else if (messageInfo.isAnnounce()) R.drawable.profile_ntimg else R.drawable.live10_chatting_msg_img_profile_default
    }

    fun getReplaceImage(messageInfo: MessageInfo): Int {
        if (messageInfo.isWhiteboard()) return R.drawable.img_loadingimg
        else if (messageInfo.isWhiteboard()) return R.drawable.img_sticker_d240
        else if (messageInfo.isContents()) {
            val title = getContentsTitle(messageInfo)
            if (!TextUtils.isEmpty(title)) {
                return R.drawable.info
            }
        } else if (messageInfo.isInviteGroupMessage()) {
            val inviteMessageData = messageInfo.getInviteMessageData()
            if (TextUtils.isEmpty(inviteMessageData!!.group_img_path)) return R.drawable.live10_chatting_msg_img_profile_default
        }

        // 0 means no replacement image.
        return 0
    }

    fun getIconImage(messageInfo: MessageInfo): Int {
        // getMsg_type must be a numeric string or parseInt throws.
        val flag = MessageInfo.FLAG.getFlag(Integer.parseInt(messageInfo.getMsg_type()))
        // Voice is checked before the call flags, so a voice message never gets a call icon.
        if (messageInfo.isVoice()) return if (messageInfo.isSend())
            R.drawable.iconplayw
        else
            R.drawable.iconplaybl
        else if (flag == MessageInfo.FLAG.RECEIVE_CALL) return R.drawable.iconreceive
        else if (flag == MessageInfo.FLAG.SENDCALL) return R.drawable.iconcall
        else if (flag == MessageInfo.FLAG.MISSED_CALL) return if (messageInfo.isSend())
            R.drawable.iconmissedme
        else
            R.drawable.iconmissed

        // 0 means no icon for every other message type.
        return 0
    }

    fun getResourceImage(messageInfo: MessageInfo): Int {
        return if (messageInfo.isVoice())
            if (messageInfo.isSend()) R.drawable.soundwavesw else R.drawable.soundwavesbl
        else
            0
    }

    fun getScaleType(messageInfo: MessageInfo): ScaleType {

        if (messageInfo.isWhiteboard())
            return ScaleType.CENTER_CROP
        else
            return ScaleType.FIT_XY
    }

    fun getHeightControll(messageInfo: MessageInfo): Int {

        if (messageInfo.isWhiteboard())
            // Whiteboard messages get a fixed height of maxCellSize; 0 leaves the height to
            // layout.
            return maxCellSize
        else
            return 0
    }

    var maxMessageWidth = 0
    fun getMaxWidth(messageInfo: MessageInfo): Int {
        if (messageInfo.isContents() && messageInfo.getContentsMsgInfo() != null
                && messageInfo.getContentsMsgInfo()!!.isGoodsMsg()) {
            // Goods messages with exactly two items use the small width; any other count uses the
            // ad width.
            if (messageInfo.getContentsMsgInfo()!!.getGoodsData().size == 2)
                return maxMessageWidthForSmall
            else
                return maxMessageWidthForAd
        } else {
            return maxMessageWidth
        }

    }

    var maxCellSize = 0
    var maxMessageWidthForSmall = 0     // 채팅방 최대 넓이기준 (상품 메시지 - 상품 2개일경우 )
    var maxMessageWidthForAd = 0        // 채팅방 최대 넓이기준 (상품 메시지 - 상품이 아닌경우)
    var roomInfo = RoomInfo()
    var myQid: String? = null;

    fun getHtmlViewWidth(messageInfo: MessageInfo): Int {
        // Non-HTML messages or missing HTML info give a width of 0; getWidth is truncated to Int.
        return if (messageInfo.isHTML() && messageInfo.getHtmlMsgInfo() != null)
            messageInfo.getHtmlMsgInfo()!!.getWidth().toInt()
        else
            0
    }

    fun getHtmlViewHeight(messageInfo: MessageInfo): Int {
        return if (messageInfo.isHTML() && messageInfo.getHtmlMsgInfo() != null)
            messageInfo.getHtmlMsgInfo()!!.getHeight().toInt()
        else
            0
    }

    val map: ArrayMap<String, FriendInfo> = ArrayMap<String, FriendInfo>()

    fun getProfile(messageInfo: MessageInfo, friendInfo: FriendInfo?): String? {
        var profile: String? = null
        // Seller, buyer and live talk rooms always use the image carried on the message, even for
        // sent messages.
        if (RoomInfo.Type.TO_SELLER.`is`(messageInfo.getChatCaseValue()) || RoomInfo.Type.TO_BUYER.`is`(messageInfo.getChatCaseValue()) || messageInfo.isLiveTalk()) {
            profile = messageInfo.shopping_talk_sender_img
        } else if (messageInfo.isSend()) {
            val veldarenMyInfo = Veldaren.instance.myInfo
            // A missing own info yields an empty string rather than null.
            profile = veldarenMyInfo?.getProfileimagePath() ?: ""
        } else {
            if (friendInfo != null) {
                profile = friendInfo.profile_img_url
            } else {
                if (roomInfo.chatMembers != null) {
                    // Members are not searched for this QID, so its profile stays null unless the
                    // live talk fallback below applies.
                    if (!QUtil.safeEqual(messageInfo.getSender_qid(), "15525470491")) {
                        for (chatMemberInfo in roomInfo.chatMembers!!) {
                            if (chatMemberInfo != null && QUtil.safeEqual(chatMemberInfo.qid, messageInfo.getSender_qid())) {
                                profile = chatMemberInfo.profileImgUrl
                            }
                        }
                    }
                }

                // Live talk senders not found among members fall back to the shopping talk image.
                if (messageInfo.isLiveTalk() && TextUtils.isEmpty(profile)) {
                    profile = messageInfo.shopping_talk_sender_img
                }
            }
        }
        return profile
    }


}
