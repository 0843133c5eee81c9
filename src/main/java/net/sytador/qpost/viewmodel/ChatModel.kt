/*
 * Keeps one chat room's message list in step with the local message tables, the messaging server
 * and the chat screen, and also holds static helpers that number, store and open rooms. The static
 * helpers derive room numbers from the chat case, write rooms to ChattingTable and open them
 * through RoomBuilder. On an instance, the roomInfo setter syncs the header, input bar and
 * wallpaper, so the room should be assigned before init and loadMsgList, which both read it. Pages
 * of messages arrive through MessageListener callbacks and are appended to the list. Sends go out
 * through the message manager and come back via sendMessageCallBack, which patches rows found by
 * msg_seq or msg_no, while downloads share the manager's task map keyed by msg_seq.
 */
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
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import android.widget.Button
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileWriter
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.HashMap
import net.sytador.qms.MessageAckInfo
import net.sytador.qpost.common.OtherConstants
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.database.MessageDatabase
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.database.table.MessageTable
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.message.data.chatroom.RoomBuilder
import net.sytador.qpost.message.data.livesquare.SquareMessage
import net.sytador.qpost.message.ui.ChattingActivity
import kotlin.jvm.internal.Ref
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.ChattingAPI
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.view.adapter.SectionItemDeco
import android.app.Activity
import android.widget.ImageView
import android.widget.ImageView.ScaleType
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import java.io.Serializable
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.adapter.CommonBaseAdapter
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.profile.ProfileMemberActivity
import android.content.pm.PackageManager
import net.sytador.qpost.ui.picture.customgallery.adapter.getSafeContext
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerManager
import net.sytador.qpost.ui.web.WebPageContents
import android.os.AsyncTask
import net.sytador.qpost.data.QpostChatMediaInfo
import net.sytador.qpost.database.table.WhiteBoardCanvasTable
import net.sytador.qpost.message.data.MessageUpdateInfo
import net.sytador.qpost.message.manager.QMessageManager
import net.sytador.qpost.message.thread.MediaSendTask
import net.sytador.qpost.message.thread.VideoDownTask
import net.sytador.qpost.message.ui.ChatPictureListActivity
import net.sytador.qpost.ui.video.VideoDataInfo
import net.sytador.qpost.ui.video.VideoFullScreenActivity
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerActivity
import net.sytador.qpost.ui.video.videoPlayerService.data.LiveCastInfo
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.ui.whiteboard.WhiteBoardCanvas
import net.sytador.qpost.util.ToastUtil
import java.util.concurrent.TimeUnit
import net.sytador.qpost.message.data.ContentsMsgInfo
import net.sytador.qpost.message.data.InviteMessageData
import net.sytador.qpost.message.data.MediaInfo
import net.sytador.qpost.message.util.QMessageFactory
import net.sytador.qpost.util.MultilangUtil.getMultiLang
import android.view.Gravity
import com.google.gson.Gson
import net.sytador.qpost.data.CookieBarData
import net.sytador.qpost.message.data.MessageBuilder
import net.sytador.qpost.message.data.StickerImageInfo
import net.sytador.qpost.ui.custom.CookieBar
import io.reactivex.observers.DisposableSingleObserver
import java.util.UUID
import net.sytador.qpost.data.MainDataModel
import net.sytador.qpost.database.Live10DB
import net.sytador.qpost.database.data.ChatMessage
import net.sytador.qpost.util.NumberUtils
import net.sytador.qpost.message.util.QMessageFactory.QMessageDataType
import net.sytador.qpost.util.UriHelper
import android.widget.CheckBox
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.message.listener.ChatOptionMenuListener
import net.sytador.qpost.message.ui.square.LiveForumReportPopup
import net.sytador.qpost.model.DrawableButton
import net.sytador.qpost.view.ShareTypeActivity
import java.security.SecureRandom
import net.sytador.qms.MessageCallBackInfo
import net.sytador.qms.MessagePacketHelper
import net.sytador.qpost.lib.crypto.CryptDES
import net.sytador.qpost.message.data.InviteMessage
import net.sytador.qpost.message.ui.SimpleScrollActivity
import java.util.Arrays
import net.sytador.qpost.data.NonDataInfo
import net.sytador.qpost.database.table.FriendTable
import net.sytador.qpost.message.data.qms.QMessage
import java.util.Random
import net.sytador.qpost.call.CallManager
import net.sytador.qpost.call.data.QGroupCallMemberInfo
import net.sytador.qpost.data.sharedPreference.UserInfo
import android.content.ClipData
import android.content.ClipboardManager
import net.sytador.qpost.common.VeldarenScheme
import net.sytador.qpost.data.QpayNegoInfo
import net.sytador.qpost.main.CommonActivity
import net.sytador.qpost.message.ui.RequestPaymentPopupActivity
import net.sytador.qpost.message.ui.square.StoreActivity
import net.sytador.qpost.message.util.StickerLoader
import net.sytador.qpost.qoo10sdk.PaymentHelper
import net.sytador.qpost.qoo10sdk.Qoo10PaymentInfo
import net.sytador.qpost.qoo10sdk.Qoo10PaymentManager
import net.sytador.qpost.ui.profile.ProfileMyActivity
import net.sytador.qpost.ui.zxing.QRCodeResultActivity
import java.net.URI
import java.net.URISyntaxException

/**
 * This is the list model for a chat room. It chooses a row layout for each message, resolves
 * profile and reply names, builds the input text with emoticon spans, and pages older messages.
 *
 * View-model helpers that pick bubble, badge, colour, icon, image and profile values for a chat message,
 * and the handlers that open a profile or a profile action sheet.
 *
 * Holds the current chat room and works out what each message row displays and which viewer or
 * link it opens.
 */
class ChatModel : ListModel<MessageInfo>() {
    /**
     * Static helpers that need no instance. Most of them fill a RoomInfo from its members, store
     * it in ChattingTable and hand it to RoomBuilder to open the chat screen; some take an
     * optional ChatModel so a local notice can be added to an open list.
     */
    companion object {
        /**
         * Milliseconds a text message may stay in the sending state. isSending applies the same
         * figure, 20000, as a literal, so the two must be changed together.
         */
        const val TIME_OUT_TEXT = 20000

        /**
         * Intent extra keys for passing a room, a single message and a bare room number between
         * screens.
         */
        const val INTENT_PARAM_ROOM_INFO = "current_chat_info"
        const val INTENT_PARAM_MESSAGE_INFO = "message_info"
        const val INTENT_PARAM_ROOM_NO = "room_no"

        /**
         * Relative page path of the seller payment history; goDetailPage builds the same path
         * inline for sent SQ contents, so both places must agree.
         */
        const val QPAY_HISTORY_URL = "/gmkt.inc/Flier/Veldaren/ShopQpaySellerHistory.aspx?tab_yn=N"

        /**
         * Tab number compared as text; it equals the numeric value of CHAT_BOTTOM_TYPE.SMS.
         */
        const val CURRENT_CHAT_TAB_TYPE_SMS = "2"

        /**
         * Chooses the room number for roomInfo from its chat case, stores it on the room and as
         * the device's current room, inserts the room into ChattingTable unless it is the user's
         * self room or a live talk room, and, for rooms flagged as new group chats, adds a local
         * invite notice to chatModel. Returns the chosen number. The room is mutated in place:
         * room_no, chatCaseValue, createGroupChat, ownerQid and last_message_dt may all change.
         */
        fun createRoom(roomInfo: RoomInfo, roomNo: String?, chatModel: ChatModel?): String? {
            var myRoomNo = roomNo
            // Null when logged out; a null qid inside a string template turns into the text null,
            // so numbers built below would start with null.
            val myQid = if (DeviceInfo.isLogin()) DeviceInfo.getUserQid() else null

            if (!TextUtils.isEmpty(roomInfo.chatCaseValue)) {
                // MULTI rooms always get a fresh number, the user's qid followed by the twelve
                // digits of the local time formatted as yyMMddHHmmss, and are flagged as group
                // chats so the invite notice is written later.
                if (RoomInfo.Type.MULTI.`is`(roomInfo.chatCaseValue)) {
                    roomInfo.createGroupChat = "Y"
                    myRoomNo = myQid + QDateUtil.getMillisecToStringDateLocale(System.currentTimeMillis().toString(), "yyMMddHHmmss")
                } else if (RoomInfo.Type.GP.`is`(roomInfo.chatCaseValue)) {
                    // nextInt(9999999) gives 0 to 9999998, so the suffix runs from 1 to 9999999
                    // and is left-padded to seven digits: 42 becomes 0000042, and the room number
                    // becomes the qid, then GP, then 0000042.
                    var inviteId = (SecureRandom().nextInt(9999999) + 1).toString()
                    val needLength = 7 - inviteId.length
                    if (needLength > 0) {
                        for (i in 0 until needLength) {
                            inviteId = "0$inviteId"
                        }
                    }
                    myRoomNo = myQid + "GP" + inviteId
                } else if (roomInfo.isInquiry) {
                    // Inquiry rooms toward a buyer are keyed as INQ, then the decrypted
                    // fromCustNo, then the user's own custNo. If URL-decoding or decryption
                    // throws, the raw fromCustNo is used in place of the decrypted one, and the
                    // exception is only printed.
                    myRoomNo = if (roomInfo.isInquiryToBuyer) {
                        try {
                            val key = StringUtil.sytadorUrlDecode(roomInfo.fromCustNo!!)
                            val decrypt = CryptDES.decrypt(key, "YOUR_KEY")
                            "INQ$decrypt${Veldaren.getInstance().myInfo?.custNo}" ?: ""
                        } catch (e: Exception) {
                            val inquiryRoomNo = "INQ${roomInfo.fromCustNo}${Veldaren.getInstance().myInfo?.custNo}" ?: ""
                            e.printStackTrace()
                            inquiryRoomNo
                        }
                    } else {
                        // Inquiry rooms toward a seller end up as INQ followed by the user's own
                        // custNo, whether or not decryption succeeds.
                        try {
                            val key = StringUtil.sytadorUrlDecode(roomInfo.fromCustNo!!)
                            val decrypt = CryptDES.decrypt(key, "YOUR_KEY")
                            "INQ${Veldaren.getInstance().myInfo?.custNo}" ?: "" + decrypt
                        } catch (e: Exception) {
                            val inquiryRoomNo = "INQ${Veldaren.getInstance().myInfo?.custNo}" ?: "${roomInfo.fromCustNo}"
                            e.printStackTrace()
                            inquiryRoomNo
                        }
                    }
                } else if (QUtil.isSafeEmptyCheck(myRoomNo)) {
                    // When QUtil.isSafeEmptyCheck accepts the caller's number it is kept;
                    // otherwise the next branch builds a qid-plus-time number.
                    myRoomNo!!
                } else {
                    myRoomNo = myQid + QDateUtil.getMillisecToStringDateLocale(System.currentTimeMillis().toString(), "yyMMddHHmmss")
                }
            } else {
                // With no chat case the room becomes PRIMARY. On this path roomNo must be
                // non-null, because the `!!` throws on null before the number check.
                roomInfo.chatCaseValue = RoomInfo.Type.PRIMARY.getVal()
                if (!QUtil.isSafeEmptyCheck(myRoomNo!!)) {
                    myRoomNo = myQid + QDateUtil.getMillisecToStringDateLocale(System.currentTimeMillis().toString(), "yyMMddHHmmss")
                }
            }

            roomInfo.room_no = myRoomNo

            // Recorded as the device's current room before the database write, so it is set even
            // when the insert fails.
            DeviceInfo.instance.currentChatRoomNo = myRoomNo

            // The self room (SF plus the user's qid) and live talk rooms get no local row. Every
            // other room is inserted with the user as owner and a last-message time that defaults
            // to now; insert failures are only printed.
            if (!QUtil.safeEqual(myRoomNo, "SF" + DeviceInfo.getUserQid()) && !roomInfo.isLiveTalk) {
                try {
                    roomInfo.ownerQid = DeviceInfo.getUserQid()
                    if (TextUtils.isEmpty(roomInfo.last_message_dt)) {
                        roomInfo.last_message_dt = System.currentTimeMillis().toString()
                    }
                    ChattingTable.insertChatGroupInfo(roomInfo)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            // The invite notice is made only for rooms flagged as group chats that are not
            // multi-talk rooms.
            if (QUtil.safeEqualYn(roomInfo.createGroupChat) && !roomInfo.isMultiTalk) {
                makeInviteMessage(roomInfo, roomInfo.chatMembers, chatModel)
            }
            return myRoomNo
        }

        /**
         * Writes an invite notice naming every member except the sender, comma-separated, then
         * stores it in MessageTable to obtain its msg_seq and appends it to chatModel's list when
         * a model is given. When logged out, or when no profile info exists, the sender fields
         * stay null, the `!!` throws inside the try, and no notice is made.
         */
        private fun makeInviteMessage(chatGroupInfo: RoomInfo, arrPartyMemInfo: Array<ChatMemberInfo>?, chatModel: ChatModel?) {
            var sendUserQid: String? = null
            var sendUserName: String? = null
            if (DeviceInfo.isLogin()) {
                sendUserQid = DeviceInfo.getUserQid()
                if (Veldaren.getInstance().getMyInfo() != null) {
                    sendUserName = Veldaren.getInstance().getMyInfo()!!.custNm
                }
            }
            var invitedNames = ""
            if (arrPartyMemInfo != null && arrPartyMemInfo.isNotEmpty()) {
                for (item in arrPartyMemInfo) {
                    if (QUtil.safeEqual(sendUserQid, item.qid))
                        continue

                    if (invitedNames.isNotEmpty())
                        invitedNames += ", "
                    invitedNames += item.name
                }
            }

            try {
                val msgInfo = InviteMessage(chatGroupInfo.getRoom_no(), sendUserName!!, sendUserQid!!,
                        String.format(MultilangUtil.getMultiLang(R.string.invite_a_to_b), sendUserName, invitedNames))
                val msgSeq = MessageTable.insertChatMessageInfo(msgInfo)
                msgInfo.msg_seq = msgSeq

                chatModel?.addItem(msgInfo)
                chatModel?.notifyItemInserted(chatModel.itemCount - 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Builds the lookup key for a member set: every qid, the user's included, sorted with
         * String.compareTo and joined by commas, so members 30 and 12 give 12,30. Sorting is by
         * character, so 9 sorts after 10. A null array gives an empty key, which the callers in
         * this class treat as having no key.
         */
        fun getGroupChatKeyWithMe(chatMemInfo: Array<ChatMemberInfo>?): String {
            var result = ""
            if (chatMemInfo != null) {
                val arrayList = ArrayList<ChatMemberInfo>()
                for (item in chatMemInfo) {
                    arrayList.add(item)
                }
                // QId 순으로 정렬한다.
                val c1 = object : Comparator<ChatMemberInfo> {
                    // Plain lexicographic order on qid; the same member set therefore always
                    // yields the same key regardless of input order.
                    override fun compare(o1: ChatMemberInfo, o2: ChatMemberInfo): Int {
                        return o1.qid.compareTo(o2.qid)
                    }
                }
                Collections.sort(arrayList, c1)

                for (item in arrayList) {
                    if (!TextUtils.isEmpty(result)) {
                        result += ","
                    }
                    result += item.qid
                }
            }
            return result
        }

        /**
         * Same idea without the user: every qid other than the user's goes into an array one slot
         * shorter than the input, which is then sorted and comma-joined, so B, the user and A give
         * A,B. The array size assumes the user's qid appears exactly once in qids.
         */
        fun getGroupChatKey(qids: Array<String>): String {
            val USERQID = DeviceInfo.getUserQid()
            val temp: Array<String?> = arrayOfNulls(qids.size - 1)
            var count = 0
            for (q in qids) {
                if (QUtil.safeEqual(q, USERQID)) continue
                temp[count++] = q
            }
            Arrays.sort(temp)
            var result = ""
            for (m in temp) {
                if (result.isNotEmpty()) {
                    result += ","
                }
                result += m
            }
            return result
        }

        /**
         * Sets the block flag both on the friend record and on the room. A found friend is updated
         * in FriendTable and dropped from the saved new-friend list, and response.isDataExist
         * reports whether a friend was found. The room is looked up by roomNo when one is given,
         * otherwise as the single room with that qid, and its block_yn becomes Y or N in memory
         * and in ChattingTable.
         */
        fun blockUser(response: NonDataInfo, qid: String, block: Boolean, roomNo: String) {
            val friend = FriendTable.getPersonInfoByQid(qid)
            if (friend != null) {
                friend.setIsBlock(block)
                FriendTable.blockPersonInfoByQid(friend, friend.isBlock)
                SharedPreferenceManager.getInstance().removeNewFriendAddrSeq(friend.addrSeqNo)
                response.isDataExist = true
            } else {
                response.isDataExist = false
            }

            var roomInfo : RoomInfo? = null
            if (!TextUtils.isEmpty(roomNo)) {
                // Group
                roomInfo = ChattingTable.getChatGroupInfo(roomNo)
            } else {
                // Single
                roomInfo = ChattingTable.getChatSingleRoomByQidIndex(qid)
            }

            if (roomInfo != null) {
                val block_yn = if (block) "Y" else "N"
                roomInfo.setBlock_yn(block_yn)
                ChattingTable.updateChatBlockYn(roomInfo.getRoom_no(), block_yn)
            }

        }

        /**
         * Fills a RoomInfo from its member array before it is opened or stored. More than two
         * members makes it a group chat. Exactly two makes a single chat whose partner sits at
         * index 1: the partner's profile images are refreshed from contacts, and the case becomes
         * GP when neither member has a qpost id and the room is not MULTI. Members are then
         * serialized and the sorted member key stored. A null member array throws.
         */
        fun createChatGroupInfo(chatGroupInfo: RoomInfo): RoomInfo {
            val arrPartyMemInfo = chatGroupInfo.getChatMembers()

            chatGroupInfo.setUser_seq(DeviceInfo.getUserSeqKey())
            if (TextUtils.isEmpty(chatGroupInfo.getRoom_no())) {
                chatGroupInfo.setRoom_no(chatGroupInfo.getDefaultRoomNo())
            }

            if (arrPartyMemInfo!!.size > 2) {
                chatGroupInfo.setCreateGroupChat("Y")
            } else if (arrPartyMemInfo.size == 2) {
                chatGroupInfo.setCreateGroupChat("N")

                val friendInfo = Contacts.getInstance().findPersonByQidWithSA(arrPartyMemInfo[1].qid)
                if (friendInfo != null) {
                    arrPartyMemInfo[1].profileImgUrl = friendInfo.profile_img_url
                    arrPartyMemInfo[1].profileOrgImgUrl = friendInfo.profile_img_path
                }
                // GP 채팅방인 경우
                if (isGPchat(arrPartyMemInfo) && !RoomInfo.Type.MULTI.`is`(chatGroupInfo.getChatCaseValue())) {
                    chatGroupInfo.setChatCaseValue(RoomInfo.Type.GP.getVal())
                    chatGroupInfo.setSingleSenderPid(arrPartyMemInfo[1].qpostId)
                }
                chatGroupInfo.setSingleSenderQid(arrPartyMemInfo[1].qid)
            }
            chatGroupInfo.setParty_member(ChatMemberInfo().toJson(arrPartyMemInfo))
            chatGroupInfo.setMemberQids(getGroupChatKeyWithMe(arrPartyMemInfo))

            if (TextUtils.isEmpty(chatGroupInfo.getChatCaseValue())) {
                chatGroupInfo.setChatCaseValue(RoomInfo.Type.PRIMARY.getVal())
            }
            return chatGroupInfo
        }

        // 두 멤버 모두 qpost ID가 없으면 GP 채팅
        fun isGPchat(arrayParty: Array<ChatMemberInfo>?): Boolean {
            // True only for exactly two members whose qpostId values are both empty; any other
            // size, or null, gives false.
            if (null != arrayParty && 2 == arrayParty.size) {
                for (item in arrayParty) {
                    if (!TextUtils.isEmpty(item.qpostId)) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        /**
         * True when the message direction is r and dType is 1. Otherwise true only when exactly
         * two invite qpost ids are present and none of them is empty.
         */
        fun isGPchat(chatMessageInfo: QMessage): Boolean {
            val arrayParty = chatMessageInfo.inviteMemberQpostIDs
            var allHaveQpostId = false
            if (null != arrayParty && 2 == arrayParty.size) {
                allHaveQpostId = true
                for (item in arrayParty) {
                    if (TextUtils.isEmpty(item)) {
                        allHaveQpostId = false
                        break
                    }
                }
            }

            return if (QUtil.safeEqual(chatMessageInfo.direction, "r") && QUtil.safeEqual(chatMessageInfo.dType, "1")) true else allHaveQpostId
        }

        @JvmStatic
        fun showExistGroupInviteChattingDialog(context: Context, newChatInfo: RoomInfo,
                                               existChatGroupInfo: RoomInfo, beforeChatGroupInfo: RoomInfo
                                               , sendMessageCallBack: SendMessageCallBack) {

            // Opens existChatGroupInfo in the chat screen through RoomBuilder.
            RoomBuilder.Builder()
                    .RoomInfo(existChatGroupInfo)
                    .startChatting(context)
        }


        /**
         * The overload the other startChatting forms call. A null room, or one with fewer than two
         * members, is ignored. Rooms flagged as group chats take the group path, which may reuse
         * an existing room by member key; the rest take the single-chat path.
         */
        @JvmStatic
        fun startChatting(context: Context, chatGroupInfo: RoomInfo?, sendMessage: MessageInfo?, isForceCreateNewChatting: Boolean, checkedTabNumber: String?) {
            if (null == chatGroupInfo)
                return

            if (null == chatGroupInfo.getChatMembers() || chatGroupInfo.getChatMembers()!!.size <= 1)
                return

            if (QUtil.safeEqualYn(chatGroupInfo.getCreateGroupChat())) {
                startGroupChattingOrSingleInviteChatting(context, chatGroupInfo, sendMessage, isForceCreateNewChatting, true, checkedTabNumber)
            } else {
                startSingleChatting(context, chatGroupInfo, sendMessage)
            }
        }

        /**
         * These overloads wrap the argument in a RoomInfo through makeRoomMemberInfo, which puts
         * the user at index 0, and then call the main startChatting with no forced creation and no
         * tab.
         */
        @JvmStatic
        fun startChatting(context: Context, friendInfo: FriendInfo) {
            startChatting(context, makeRoomMemberInfo(friendInfo, null), null, false, null)
        }

        @JvmStatic
        fun startChatting(context: Context, friendInfo: FriendInfo, sendMessage: MessageInfo?) {
            startChatting(context, makeRoomMemberInfo(friendInfo, null), sendMessage, false, null)
        }

        @JvmStatic
        fun startChatting(context: Context, friendInfoList: ArrayList<FriendInfo>) {
            startChatting(context, makeRoomMemberInfo(friendInfoList, null), null, false, null)
        }

        @JvmStatic
        fun startChatting(context: Context, friendInfoList: ArrayList<FriendInfo>, sendMessage: MessageInfo?) {
            startChatting(context, makeRoomMemberInfo(friendInfoList, null), sendMessage, false, null)
        }

        @JvmStatic
        fun startChatting(context: Context, roomInfo: RoomInfo) {
            startChatting(context, roomInfo, null, false, null)
        }

        @JvmStatic
        fun startChatting(context: Context, chatMembers: Array<ChatMemberInfo>) {
            startChatting(context, makeRoomMemberInfo(chatMembers, null), null, false, null)
        }

        /**
         * Builds a two-member array with the user at index 0 and a member for qid and name at
         * index 1. The loop first writes the built member into both slots, and index 0 is then
         * reset to the user.
         */
        @JvmStatic
        fun startChatting(context: Context, qid: String, name: String) {
            var me : ChatMemberInfo = ChatMemberInfo(Veldaren.getInstance().getMyInfo())
            var arrChatPartySimpleInfo: Array<ChatMemberInfo> = arrayOf<ChatMemberInfo>(me, me)
            for(index in 0..1) {
                ChatMemberInfo.Builder(qid, name).build()
                var member = ChatMemberInfo.Builder(qid, name).build()
                arrChatPartySimpleInfo[index] = member
            }
            arrChatPartySimpleInfo[0] = me
            startChatting(context, arrChatPartySimpleInfo)
        }

        //Multi-Message Send
        @JvmStatic
        fun multiMessage(context: Context, chatGroupInfo: RoomInfo?, message: MessageInfo?) {
            // Opens a room for a multi-message send. Group rooms look for a stored MULTI room with
            // the same member key and build a new RoomInfo when none is found; an empty key opens
            // nothing. Single rooms go through startSingleChatting. Null rooms and rooms with
            // fewer than two members are ignored.
            if (null == chatGroupInfo)
                return

            if (null == chatGroupInfo.getChatMembers() || chatGroupInfo.getChatMembers()!!.size <= 1)
                return

            if (QUtil.safeEqualYn(chatGroupInfo.getCreateGroupChat())) {
                val groupChatKey = getGroupChatKeyWithMe(chatGroupInfo.getChatMembers())
                if (!TextUtils.isEmpty(groupChatKey)) {
                    var chatInfo: RoomInfo? = ChattingTable.getGroupChatByGroupChatKey(groupChatKey, RoomInfo.Type.MULTI.getVal())
                    if (chatInfo == null) {
                        chatInfo = createChatGroupInfo(chatGroupInfo)
                    }
                    RoomBuilder.Builder()
                            .RoomInfo(chatInfo)
                            .MessageInfo(message)
                            .startChatting(context)
                }
            } else {
                startSingleChatting(context, chatGroupInfo, message)
            }

        }

        /**
         * Opens the stored PRIMARY room whose member key matches, unless creation is forced;
         * otherwise builds a new room with createChatGroupInfo and opens that. Both branches of
         * isStartChatting open the room the same way. An empty member key opens nothing. The tab
         * number is copied onto the room only when QUtil.isSafeEmptyCheck accepts it.
         */
        fun startGroupChattingOrSingleInviteChatting(context: Context, chatGroupInfo: RoomInfo, sendMessage: MessageInfo?,
                                                     isForceCreateNewChatting: Boolean, isStartChatting: Boolean, checkedTabNumber: String?) {

            val groupChatKey = getGroupChatKeyWithMe(chatGroupInfo.getChatMembers())

            if (QUtil.isSafeEmptyCheck(checkedTabNumber))
                chatGroupInfo.setCheckedTabNumber(checkedTabNumber)

            if (!TextUtils.isEmpty(groupChatKey)) {
                val existChatGroupInfo =
                        ChattingTable.getGroupChatByGroupChatKey(groupChatKey, RoomInfo.Type.PRIMARY.getVal())

                if (existChatGroupInfo != null && !isForceCreateNewChatting) {
                    if (isStartChatting) {
                        RoomBuilder.Builder()
                            .RoomInfo(existChatGroupInfo)
                            .MessageInfo(sendMessage)
                            .startChatting(context)
                    } else {
                        RoomBuilder.Builder()
                            .RoomInfo(existChatGroupInfo)
                            .MessageInfo(sendMessage)
                            .startChatting(context)
                    }
                } else {
                    val chatInfo = createChatGroupInfo(chatGroupInfo)
                    RoomBuilder.Builder()
                        .RoomInfo(chatInfo)
                        .MessageInfo(sendMessage)
                        .startChatting(context)
                }
            }
        }

        /**
         * Member index 1 is treated as the partner; an empty partner qid opens nothing, and a
         * member array shorter than two throws. When no room is found, or the lookup is skipped, a
         * new RoomInfo is built with createChatGroupInfo.
         */
        private fun startSingleChatting(context: Context, chatGroupInfo: RoomInfo, sendMessage: MessageInfo?) {
            if (chatGroupInfo.getChatMembers()!![1] != null && !TextUtils.isEmpty(chatGroupInfo.getChatMembers()!![1].qid)) {

                var existChatGroupInfo: RoomInfo? = null
                // 특정 Qid 상대이거나 문의 채팅이면 기존 방을 조회하지 않는다
                if (!QUtil.safeEqual(chatGroupInfo.getChatMembers()!![1].qid, "15525470491") && !chatGroupInfo.isInquiry()) {
                    existChatGroupInfo = ChattingTable.getChatSingleRoomByQidIndex(chatGroupInfo.getChatMembers()!![1].qid)
                }

                val chatInfo = existChatGroupInfo ?: createChatGroupInfo(chatGroupInfo)

                RoomBuilder.Builder()
                    .RoomInfo(chatInfo)
                    .MessageInfo(sendMessage)
                    .startChatting(context)
            }
        }

        /**
         * If the previous room has no number yet, the invite simply opens a new room built from
         * it. Otherwise a progress dialog is shown and the message manager sends the invite for
         * the new member list, reporting back through chatModel, whose sentInviteMessage hides the
         * progress.
         */
        fun sendInviteMessageToQMS(context: Context, chatModel: ChatModel, newChatInfo: RoomInfo, beforeChatGroupInfo: RoomInfo?) {
            if (beforeChatGroupInfo != null && TextUtils.isEmpty(beforeChatGroupInfo.getRoom_no())) {

                val chatInfo = createChatGroupInfo(beforeChatGroupInfo)
                RoomBuilder.Builder()
                        .RoomInfo(chatInfo)
                        .startChatting(context)
            } else {
                val qMessageManager = Veldaren.getInstance().getMessageManager()
                val arrPartyMemInfo = newChatInfo.getChatMembers()

                chatModel.showProgress(MultilangUtil.getMultiLang(R.string.requesting))
                qMessageManager.sendInviteMessage(beforeChatGroupInfo, arrPartyMemInfo, context, chatModel)
            }
        }

        // 초대한 유저 Qid 목록을 리턴한다.
        fun getInvitedQids(arrBeforeChatPartySimpleInfo: Array<ChatMemberInfo>?, arrAfterChatPartySimpleInfo: Array<ChatMemberInfo>): Array<String>? {
            // Returns the qids in the after list that are absent from the before list, in
            // after-list order, or null when nothing is new. A null before list makes every member
            // new. For before A, B and after A, B, C, D the result is C, D.
            val arrInvitedQids = ArrayList<String>()

            for (after in arrAfterChatPartySimpleInfo) {
                var hasMatchedQpostId = false

                if (arrBeforeChatPartySimpleInfo != null) {
                    for (before in arrBeforeChatPartySimpleInfo) {
                        if (QUtil.safeEqual(before.qid, after.qid)) {
                            hasMatchedQpostId = true
                            break
                        }
                    }
                }

                if (!hasMatchedQpostId) {
                    arrInvitedQids.add(after.qid)
                }
            }

            var result: Array<String>? = null
            if (arrInvitedQids.size > 0) {
                result = arrInvitedQids.toTypedArray()
            }
            return result
        }

        // 해당 방의 채팅유저의 이름들을 , 구분해서 리턴한다.
        fun getRoomName(arrChatPartySimpleInfo: Array<ChatMemberInfo>?): String {
            // Joins the other members' names with commas. For qids longer than eleven characters
            // the first eleven characters are looked up in contacts, and a contact name is
            // preferred; shorter qids and misses use the member's own name. A member whose lookup
            // throws is skipped. The trailing comma is cut, so Ann and Bob give Ann,Bob, and no
            // other members give an empty name.
            var roomName = ""
            val USERQID = DeviceInfo.getUserQid()
            val contacts = Contacts.getInstance()

            if (arrChatPartySimpleInfo != null && arrChatPartySimpleInfo.isNotEmpty()) {
                for (i in arrChatPartySimpleInfo.indices) {
                    val qid = arrChatPartySimpleInfo[i].qid
                    if (QUtil.safeEqual(qid, USERQID)) {
                        continue
                    }

                    try {
                        var personInfo: FriendInfo? = null
                        if (qid.length > 11) {
                            val pqid = qid.substring(0, 11)
                            // 주소록과 동일한 Qid의 name을 조회한다.
                            personInfo = contacts.findPersonByQidWithSA(pqid)
                        }

                        if (personInfo != null && !TextUtils.isEmpty(personInfo.name)) {
                            roomName += personInfo.name + ","
                        } else {
                            roomName += arrChatPartySimpleInfo[i].name + ","
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
            if (roomName.isNotEmpty()) {
                roomName = roomName.substring(0, roomName.length - 1)
            }
            return roomName
        }

        //qid 로 1:1채팅방이 없으면 새로 생성
        fun createRoomNonMove(qid: String?, name: String?): RoomInfo? {
            // Creates and stores a single room for qid without opening it, returning null when one
            // already exists. The array initializer builds a member for every slot, and slot 0 is
            // then replaced with the user. Two fixed qids get a preset profile image path on the
            // partner.
            if (ChattingTable.getChatSingleRoomByQidIndex(qid) == null) {
                val member = ChatMemberInfo(Veldaren.getInstance().myInfo)

                val partyMembers = Array<ChatMemberInfo>(2) {
                    ChatMemberInfo.Builder(qid, name).build()
                    ChatMemberInfo.Builder(qid, name).build()
                }
                partyMembers[0] = member
                //특정 계정은 고정 프로필 이미지 사용
                if (QUtil.safeEqual(qid, "22600835867") || QUtil.safeEqual(qid, "15600523372")) {
                    partyMembers[1].profileImgUrl = "/dp2016/GMKT.IMG/veldaren/profile/veldaren_image/2018/02/12/5d6be40f-7e29-4216-8890-c30dc25ef3c5.s_180-w-fs_s.jpg"
                }

                return createRoomNonMove(createChatGroupInfo(makeRoomMemberInfo(partyMembers, null)))
            }
            return null
        }


      //콜보이스 멤버로 1:N 방 생성
      fun createRoomNonMove( callMemberList: ArrayList<QGroupCallMemberInfo>, callerQid: String): RoomInfo? {
          // Group room from call members with no preset number; the caller's qid seeds the
          // generated number.
          return createRoomNonMove(null, callMemberList, callerQid!!)
      }

      /**
       * Adds the user first, then one member per call participant carrying phone number and, when
       * present, address sequence, and stores the room. Without roomNo the number is callerQid
       * followed by the yyMMddHHmmss local time. The result goes through createChatGroupInfo, so
       * three or more members make a group chat.
       */
      fun createRoomNonMove(roomNo: String?, callMemberList: ArrayList<QGroupCallMemberInfo>, callerQid: String): RoomInfo? {
          val myMember = ChatMemberInfo(Veldaren.getInstance().myInfo)
          val partyMembers = ArrayList<ChatMemberInfo>()
          partyMembers.add(myMember)

          for (callMemberInfo in callMemberList) {
              val builder = ChatMemberInfo.Builder(callMemberInfo.qid, callMemberInfo.name)
                      .phoneNumber(callMemberInfo.phoneNumber)
              val member = builder.build()



              //보이스콜이므로 주소록연동 해주자
              if (callMemberInfo.addrSeq != null) {
                  member.addrSeq = callMemberInfo.addrSeq
              }
              partyMembers.add(member)
          }

          var chatGroupInfo = makeRoomMemberInfo(partyMembers.toTypedArray(), null)
          if (TextUtils.isEmpty(roomNo)) {
              //방번호가 없으면 발신자 qid + 현재시각으로 생성
              chatGroupInfo!!.room_no = callerQid + QDateUtil.getMillisecToStringDateLocale(System.currentTimeMillis().toString(), "yyMMddHHmmss")


          } else {
              chatGroupInfo!!.room_no=(roomNo!!)
          }

          return createRoomNonMove(createChatGroupInfo(chatGroupInfo))
      }




        //1：N-Noti 비회원수신
        fun createRoomNonMoveReadOnly(  number: String, calleeName: String): RoomInfo? {
            // Creates a read-only single room for a phone number without a member account, keyed
            // by the temporary qid CallManager derives from that number, and returns null if the
            // room already exists. Index 0 is the user; index 1 carries the temporary qid, callee
            // name and number, and the room is named after the callee and marked not a group chat.
            if (ChattingTable.getChatSingleRoomByQidIndex(CallManager.getTempQidNoMember(number)) == null) {
                val member = ChatMemberInfo(Veldaren.getInstance().myInfo)

                val partyMembers = Array<ChatMemberInfo>(2) {
                    ChatMemberInfo.Builder("", "").build()
                    ChatMemberInfo.Builder(CallManager.getTempQidNoMember(number), calleeName)
                            .phoneNumber(number).build()
                }
                partyMembers[0] = member
                val tempRoomInfo = makeRoomMemberInfo(partyMembers, null)
                tempRoomInfo!!.readOnlyType = RoomBuilder.READ_ONLY.ON.value
                tempRoomInfo.singleSenderQid = CallManager.getTempQidNoMember(number)
                tempRoomInfo.createGroupChat = "N"
                tempRoomInfo.room_name = calleeName
                return createRoomNonMove(tempRoomInfo)
            }
            return null
        }

        /**
         * Same numbering rules as createRoom, with these differences: store rooms keep their given
         * number and are never inserted, already-set numbers are kept for other non-special cases,
         * GP uses java.util.Random, and no invite notice is written. A null roomInfo or null chat
         * case throws at the first check, so the PRIMARY default applies only to an empty case.
         */
        fun createRoomNonMove(roomInfo: RoomInfo?): RoomInfo {
            val qid = DeviceInfo.getUserQid()
            var roomNo: String?
            if (!TextUtils.isEmpty(roomInfo?.chatCaseValue!!)) {
                if (RoomInfo.Type.MULTI.`is`(roomInfo.chatCaseValue)) {
                    roomInfo.createGroupChat = "Y"
                    //그룹채팅인경우 key값 생성
                    roomNo = qid + QDateUtil.getMillisecToStringDateLocale(System.currentTimeMillis().toString(), "yyMMddHHmmss")

                } else if (RoomInfo.Type.GP.`is`(roomInfo.chatCaseValue)) {
                    // Same seven-digit zero-padded random suffix as createRoom, 1 to 9999999,
                    // placed after the qid and GP.
                    var rnd = Random()
                    val dishNo = rnd.nextInt(9999999) + 1 // +1 -> 1부터 시작

                    val dishNoStr = dishNo.toString()
                    val temp = 7 - dishNoStr.length
                    var dishNoStrTemp = dishNoStr
                    if (temp > 0) {
                        for (i in 0 until temp) {
                            dishNoStrTemp = "0" + dishNoStrTemp
                        }
                    }

                    roomNo = qid + "GP" + dishNoStrTemp
                } else if (roomInfo.isStoreRoom) {
                    //스토어 룸인경우
                    roomNo = roomInfo.room_no
                } else if (roomInfo.isInquiry) {
                    // Buyer-side inquiry number: INQ, the decrypted fromCustNo, then the user's
                    // custNo. When decoding or decryption throws, the raw fromCustNo takes the
                    // decrypted value's place.
                    if (roomInfo.isInquiryToBuyer) {
                        try {
                            val decryptCusNo = CryptDES.decrypt(
                                    StringUtil.sytadorUrlDecode(roomInfo.fromCustNo!!), "CHANGEME");
                            roomNo = "INQ" + decryptCusNo + Veldaren.getInstance().myInfo?.custNo ?: ""//구매자 커스텀번호

                        } catch (e: Exception) {
                            roomNo = "INQ" + roomInfo.fromCustNo + Veldaren.getInstance().myInfo?.custNo ?: ""
                            e.printStackTrace();
                        }
                    } else {
                        // Seller-side inquiry number is INQ followed by the user's custNo; the
                        // appended part only runs if that string is empty.
                        try {
                            val decryptCusNo = CryptDES.decrypt(
                                    StringUtil.sytadorUrlDecode(roomInfo.fromCustNo!!), "CHANGEME");
                            roomNo = "INQ" + Veldaren.getInstance().myInfo?.custNo

                            if (TextUtils.isEmpty(roomNo))
                                roomNo += decryptCusNo;
                        } catch (e: Exception) {
                            roomNo = "INQ" + Veldaren.getInstance().myInfo?.custNo
                            if (TextUtils.isEmpty(roomNo))
                                roomNo += roomInfo.fromCustNo;
                            e.printStackTrace();
                        }

                    }
                } else if (TextUtils.isEmpty(roomInfo.room_no)) {
                    roomNo = qid + QDateUtil.getMillisecToStringDateLocale(System.currentTimeMillis().toString(), "yyMMddHHmmss")
                } else {
                    roomNo = roomInfo.room_no
                }

            } else {
                //chatCaseValue 가 비어있으면 기본방으로 처리
                roomInfo.chatCaseValue = RoomInfo.Type.PRIMARY.`val`
                if (TextUtils.isEmpty(roomInfo.room_no)) {
                    roomNo = qid + QDateUtil.getMillisecToStringDateLocale(System.currentTimeMillis().toString(), "yyMMddHHmmss")

                } else {
                    roomNo = roomInfo.room_no
                }
            }

            roomInfo.room_no = roomNo

            DeviceInfo.instance.currentChatRoomNo = roomNo

            // Store rooms are returned without a database row. Other rooms get the user as owner
            // and a last-message time that defaults to now before the insert, and insert failures
            // are only printed; the RoomInfo is returned either way.
            if (!roomInfo.isStoreRoom) {
                try {
                    roomInfo.ownerQid = DeviceInfo.getUserQid()

                    if (TextUtils.isEmpty(roomInfo.last_message_dt))
                        roomInfo.last_message_dt = System.currentTimeMillis().toString()

                    ChattingTable.insertChatGroupInfo(roomInfo)

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            return roomInfo
        }



        /**
         * Single-friend form of the list overload.
         */
        fun makeRoomMemberInfo(friendInfo: FriendInfo, chatRoomInfo: RoomInfo?): RoomInfo {
            val friendInfoList = ArrayList<FriendInfo>()
            friendInfoList.add(friendInfo)
            return makeRoomMemberInfo(friendInfoList, chatRoomInfo)
        }

        /**
         * Builds or fills a RoomInfo from friends: the user goes first, then one member per friend
         * with name, qid, qpost id, profile images, phone number and address sequence. A friend
         * without q_id gets the qid 15525470491 and switches the room to the SMS case. One friend
         * names the room after that friend; several use StringUtil.sortStringByName of their
         * names; an existing room_name is kept. A null or empty list returns the given room
         * unchanged, and the `!!` throws when that is null too.
         */
        fun makeRoomMemberInfo(friendInfoList: ArrayList<FriendInfo>?, chatGroupInfo: RoomInfo?): RoomInfo {
            var chatGroupInfo = chatGroupInfo
            if (friendInfoList != null && friendInfoList.size > 0) {
                if (chatGroupInfo == null) {
                    chatGroupInfo = RoomInfo()
                }


                val partyMember = ArrayList<ChatMemberInfo>()
                val memberNameList = ArrayList<String>()
                var memberQid: String?
                var memberName = ""
                try {
                    if (friendInfoList != null) {
                        if (friendInfoList.size > 0) {
                            var memberInfo: ChatMemberInfo


                            partyMember.add(ChatMemberInfo(Veldaren.getInstance().myInfo))

                            for (item in friendInfoList) {
                                memberInfo = ChatMemberInfo()
                                memberInfo.name = item.name
                                memberNameList.add(item.name)

                                memberQid = item.q_id
                                if (TextUtils.isEmpty(memberQid)) {
                                    // TODO: 에러처리 필요
                                    memberQid = "15525470491"
                                    chatGroupInfo.chatCaseValue = RoomInfo.Type.SMS.`val`
                                }

                                memberInfo.qid = memberQid
                                memberInfo.qpostId = item.qpost_id
                                memberInfo.profileImgUrl = item.profile_img_url
                                memberInfo.profileOrgImgUrl = item.profile_img_path
                                memberInfo.setPhoneNumber(QUtil.getPhoneNumberOrg(item.addrSeqNo))
                                memberInfo.addrSeq=(item.addrSeqNo)
                                partyMember.add(memberInfo)
                            }

                            if (friendInfoList.size == 1) {
                                memberName = (partyMember[1].name)
                            } else {
                                memberName = StringUtil.sortStringByName(memberNameList)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    memberName = ""
                }

                if (TextUtils.isEmpty(chatGroupInfo.room_name)) {
                    chatGroupInfo.room_name = memberName
                }
                chatGroupInfo.chatMembers = (partyMember.toTypedArray())
                chatGroupInfo.member_cnt = partyMember.size.toString()
            }
            return chatGroupInfo!!
        }

        /**
         * Sets name, members, serialized members and count from an existing member array. An
         * existing room_name is kept. With more than two members, members with numeric qids are
         * listed first and the others follow after a comma and space; with two members, index 1's
         * name is used. The user is skipped when building names. Null or empty input returns
         * chatGroupInfo and throws when it is null.
         */
        fun makeRoomMemberInfo(chatMembers: Array<ChatMemberInfo>?, chatGroupInfo: RoomInfo?): RoomInfo {
            var chatGroupInfo = chatGroupInfo
            if (chatMembers != null && chatMembers.size > 0) {
                if (chatGroupInfo == null) {
                    chatGroupInfo = RoomInfo()
                }
                var memberName = ""

                if (!TextUtils.isEmpty(chatGroupInfo.room_name)) {
                    //기존 방이름 사용
                    memberName = chatGroupInfo.room_name!!
                } else if (chatMembers.size > 2) {
                    //그룹인경우 멤버들 이름 순차적으로 붙이기
                    val numberMemberNameList = ArrayList<String>()
                    val englishMemberNameList = ArrayList<String>()
                    var tempQidNoMember=""
                    for (chatMember in chatMembers) {
                        if (!QUtil.safeEqual(chatMember.qid, (UserInfo.getUserQid()))) {
                            if (NumberUtils.isNumeric(chatMember.qid)) {
                                numberMemberNameList.add(chatMember.name)
                            } else {
                                // Non-numeric qids with both an address sequence and a name are
                                // listed by name. The rest show the number from
                                // CallManager.getNumberFromTempQid with its last four characters
                                // masked and dashes turned into spaces: 555-0100 becomes 555 XXXX.
                                // Numbers of four characters or fewer are shown unmasked.
                                if (!TextUtils.isEmpty(chatMember.addrSeq) && !TextUtils.isEmpty(chatMember.name)) {
                                    englishMemberNameList.add(chatMember.name)
                                } else {
                                    //비회원은 번호 끝 4자리를 가려서 표시
                                    tempQidNoMember=CallManager.getNumberFromTempQid(chatMember.qid)
                                    if (tempQidNoMember.length > 4) {
                                        var temp = tempQidNoMember.substring(0, tempQidNoMember.length - 4)
                                        tempQidNoMember = temp + "XXXX"
                                        tempQidNoMember = tempQidNoMember.replace("-", " ")
                                    }

                                    englishMemberNameList.add(tempQidNoMember)
                                }
                            }
                        }
                    }

                    if (englishMemberNameList.size > 0) {
                        memberName = StringUtil.sortStringByName(numberMemberNameList) +
                                ", " + StringUtil.sortStringByName(englishMemberNameList)
                    } else {
                        memberName = StringUtil.sortStringByName(numberMemberNameList)
                    }
                } else if (chatMembers.size == 2) {
                    //      1:1 채팅
                    memberName = chatMembers[1].name
                }




                chatGroupInfo.room_name = memberName
                chatGroupInfo.party_member = ChatMemberInfo().toJson(chatMembers)


                chatGroupInfo.chatMembers= (chatMembers)
                chatGroupInfo.member_cnt = chatMembers.size.toString() + ""

            }
            return chatGroupInfo!!
        }

        /**
         * Builds the user's live-square room key as livechat, the upper-cased nation code and the
         * encoded custNo, joined by vertical bars. custNo is encrypted and then URL-encoded; if
         * encryption throws, the plain custNo is encoded instead. A missing nation code or custNo
         * gives an empty string.
         */
        fun getMySquareRoomNo(): String {
            var custNo = DeviceInfo.instance.custNo
            var nationCode = DeviceInfo.getNationCode()
            if (!TextUtils.isEmpty(custNo)) {
                try {
                    custNo = CryptDES.encrypt(custNo, "CHANGEME")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                custNo = StringUtil.sytadorUrlEncode(custNo)
            }
            var myRoomNo = ""
            if (!TextUtils.isEmpty(nationCode) && !TextUtils.isEmpty(custNo)) {
                nationCode = nationCode.toUpperCase()
                myRoomNo = "livechat" + "|" + nationCode + "|" + custNo
            }
            return myRoomNo
        }

        /**
         * Routes a tap on a contents message. The message's qpayMessage JSON is parsed first, and
         * contents_url is matched against the QpayNegoInfo types. NEGO opens the payment request
         * popup; PAY posts a continue-order text in the chat and starts the payment SDK with a
         * callback object; SELF opens the goods page in a web view. Other URLs are handled as
         * gift, phone-number, meeting or store links, or passed to openShareData. Store and
         * promotion rooms then report a share hit.
         */
        @Throws(URISyntaxException::class)
        fun onClickShareMessage(context: Context, roomInfo: RoomInfo, data: ContentsMsgInfo, messageInfo: MessageInfo, loginNationCd: String, isImageCheck: Boolean) {
            data.let {
                val qpayNegoInfo = Gson().fromJson(messageInfo.qpayMessage, QpayNegoInfo::class.java)
                if (QpayNegoInfo.TYPE.NEGO.`is`(it.contents_url)) {
                    // On this path the context must be ChattingActivity; the popup is read-only
                    // unless the inquiry goods type is SI.
                    val readOnly = !QUtil.safeEqual((context as ChattingActivity).chatModel.inquiryGdType, "SI")
                    StartActivityManager(context).activity(RequestPaymentPopupActivity::class.java)
                            .putExtra("nego_info", qpayNegoInfo as Serializable)
                            .putExtra("readOnly", readOnly)
                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.QPAY_DATA_RESULT.ordinal)
                            .start()
                } else if (QpayNegoInfo.TYPE.PAY.`is`(it.contents_url)) {
                    // Orders of type G always take their message text from the US language set;
                    // others use the order's service nation code.
                    val nationCd = if (QUtil.safeEqual(qpayNegoInfo.orderType, "G")) "US" else qpayNegoInfo.svcNationCd
                    if (context is ChattingActivity) {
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
                    val resultCallBack = ChatModelShareMessagePaymentCallBack()
                    Qoo10PaymentManager.getInstance(context).excute(resultCallBack, info)
                } else if (QpayNegoInfo.TYPE.SELF.`is`(it.contents_url)) {
                    var squareRoomNo = ""
                    var referPage = ""
                    // Referrer pair for the goods page: store rooms pass a fixed page code with
                    // their square room number, other chat rooms another code with their own
                    // number; outside ChattingActivity both stay empty.
                    if (context is ChattingActivity) {
                        if (roomInfo.isStoreRoom) {
                            squareRoomNo = roomInfo.squareRoomNo!!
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
                    // QG gift links open only when they contain the site marker for the login
                    // nation; otherwise the method returns without opening anything and without
                    // reporting a share hit.
                    if (QUtil.safeEqual(it.contents_type, "QG")) {
                        if (!QUtil.safeContains(it.contents_url, QUtil.getCurrentQoo10Nation(loginNationCd))) {
                            CustomDialog.Builder().Type(CustomDialog.TYPE.ALERT).Message(MultilangUtil.getMultiLang(R.string.canot_receive_gift))
                            return
                        }
                        openShareData(context, roomInfo, it, messageInfo.msg_type, isImageCheck)
                    } else {
                        val isChatting = context is ChattingActivity
                        // Links containing /live10pr/ carry a phone number as the last path
                        // segment. The user's own number opens the user's profile; any other
                        // non-empty number opens the QR result screen. A path ending in
                        // /live10pr/7001 passes 7001.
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
                            // Links to the meeting host are handed straight to an external
                            // ACTION_VIEW intent instead of the in-app web view.
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(it.contents_url)
                            context.startActivity(intent)
                        } else if (context is StoreActivity && QUtil.safeStartsWith(roomInfo.squareRoomNo, "livechat") && it.contents_url != null) {
                            if (it.contents_url.contains(roomInfo.squareRoomNo!!)) {
                                if (it.contents_url.contains("onair_no=")) {
                                    if (it.contents_url.contains("video_url=")) {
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

                // Share hits are counted only for store and promotion rooms; a null pointer raised
                // by the call is swallowed so the tap still completes.
                try {
                    if (roomInfo.isStoreRoom || roomInfo.isProMotion) {
                        ChattingAPI.requestSetHitShareMsg(messageInfo, roomInfo.room_no, ChatModelShareMessageListener())
                    }
                } catch (e: NullPointerException) {
                }
            }
        }

        /**
         * Opens a shared contents link in the web page screen, using the image URL instead of the
         * contents URL when isImageCheck is set.
         */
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
                        if (ch.toInt() <= ' '.toInt()) {
                            break
                        } else {
                            endPos--
                        }
                    }
                }
                url = url.subSequence(startPos, endPos + 1).toString()
            }
            // The context must be a CommonActivity so its page number can be read. Store rooms tag
            // the URL with referer_page_no and referer_page_value, starting with ? or & depending
            // on whether a query already exists: a URL with no query gets ?referer_page_no=N and
            // then &referer_page_value set to the room number.
            if (QUtil.isSafeEmptyCheck(url)) {
                val pageNo = (context as CommonActivity).pageNo
                if (roomInfo.isStoreRoom) {
                    url = if (url.contains("?")) {
                        "$url&referer_page_no=$pageNo"
                    } else {
                        "$url?referer_page_no=$pageNo"
                    }
                    url += "&referer_page_value=" + roomInfo.room_no
                }
                // sr_flag marks which side opens the link: msg type 0 turns sr_flag=S into
                // sr_flag=R, and type 1 turns sr_flag=R into sr_flag=S, so a received copy whose
                // stored URL says sr_flag=S opens with sr_flag=R.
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

        /**
         * Rewrites the clipboard's first item through StickerLoader so emoticon and secretcon
         * markup becomes its real message text. An empty clipboard, or a first item without text,
         * is left alone.
         */
        fun onCopyAndCutAction(context: Context) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager  // 클립보드 관리자

            if (clipboard.primaryClip != null && clipboard.primaryClip!!.itemCount > 0) {
                val copiedData = clipboard.primaryClip!!.getItemAt(0)
                // 복사된 데이터가 있는 경우에만

                if (copiedData != null && !TextUtils.isEmpty(copiedData.text)) {
                    val realMessage = StickerLoader.getEmoticonSecretconRealMessage(copiedData.text.toString(), null)
                    val clipData = ClipData.newPlainText("Clip", realMessage)
                    if (clipData != null) {
                        clipboard.setPrimaryClip(clipData)
                    }
                }
            }
        }
    }

    /**
     * Callback for loaded pages of messages; the list may be null when a load fails or yields
     * nothing.
     */
    interface MessageListener {
        fun getData(messageList: ArrayList<MessageInfo>?)
    }

    /**
     * Sub-models for the header, input bar, long-press menu, message area, right-side menu,
     * new-message badge and font size; the instance code below writes into them directly.
     */
    val headerModel = ActivityHeaderModel()
    val messageInputModel = MessageInputModel()
        /**
         * JvmName renames the generated getter so the explicit getMessageInputModel function can
         * exist; both would otherwise compile to the same JVM signature.
         */
        @JvmName("messageInputModelProperty") get
    fun getMessageInputModel(): MessageInputModel = messageInputModel
    val dialogMenuModel = DialogMenuModel()
    val chatMessageModel = ChatMessageModel()
    val chatRightMenuModel = ChatRightSideModel()
        @JvmName("chatRightMenuModelProperty") get
    fun getChatRightMenuModel(): ChatRightSideModel = chatRightMenuModel
    val chatNewMessageModel = ChatNewMessageModel()
    val fontSizeViewModel = FontSizeViewModel()

    /**
     * Visibility of the jump-to-latest button; only goLastMsgBtnVisible writes it, and observers
     * see it read-only.
     */
    private val _goLastMsgVisible = MutableLiveData<Boolean>()
    val goLastMsgVisible: LiveData<Boolean>
        get() = _goLastMsgVisible

    var roomInfo: RoomInfo = RoomInfo()
        @JvmName("roomInfoProperty") get
        /**
         * Every assignment normalizes the room before storing it. Missing members become the user
         * plus a placeholder with qid 15525470491 named after the room. A two-member room sets
         * targetMember from singleSenderQid and clears read-only when that sender is a known
         * contact. The header title, input visibility (hidden for blocked or read-only rooms) and
         * wallpaper follow the new room, with the room's own wallpaper winning over the saved
         * default. The field is written last.
         */
        @JvmName("roomInfoPropertySet") set(value) {
            var chatMembers = value.chatMembers
            if (chatMembers == null) {
                chatMembers = arrayOf(ChatMemberInfo(), ChatMemberInfo())
                chatMembers[0] = ChatMemberInfo(Veldaren.getInstance().myInfo)
                chatMembers[1] = ChatMemberInfo.Builder("15525470491", value.room_name).build()
                value.chatMembers = chatMembers
            }
            if (chatMembers.size == 2) {
                targetMember = ChatMemberInfo.Builder(value.singleSenderQid, value.room_name).build()
                val singleSenderQid = value.singleSenderQid
                if (!TextUtils.isEmpty(singleSenderQid)
                        && singleSenderQid != "15525470491" && Contacts.getInstance() != null
                        && Contacts.getInstance().findPersonByQidWithSA(singleSenderQid) != null) {
                    value.readOnlyType = RoomBuilder.READ_ONLY.OFF.value
                }
            } else {
                targetMember = ChatMemberInfo()
            }
            setTitle(value.room_name)
            messageInputModel.setVisible(!(value.isBlock || value.isReadOnly))
            if (!TextUtils.isEmpty(value.wallpaper_name)) {
                setBackground(value.wallpaper_name!!)
            } else if (!TextUtils.isEmpty(SharedPreferenceManager.getInstance().chatWallpaper)) {
                setBackground(SharedPreferenceManager.getInstance().chatWallpaper)
            }
            field = value
        }
    /**
     * Java-style accessors; the property accessors above are renamed with JvmName so these can
     * share the names.
     */
    fun getRoomInfo(): RoomInfo = roomInfo
    fun setRoomInfo(value: RoomInfo) {
        roomInfo = value
    }

    /**
     * Set in init only when logged in with profile info; reading it before then throws
     * UninitializedPropertyAccessException, which noticeMessage and sentInviteMessage would hit.
     */
    lateinit var myName: String
    var myQid: String = DeviceInfo.getUserQid()
    /**
     * Cache of contact lookups by qid for getFriendInfo. A null lookup result is stored too, but
     * get still returns null for it, so that qid is looked up again next time.
     */
    val map: ArrayMap<String, FriendInfo> = ArrayMap()
    /**
     * Today's date as yyyyMMdd, fixed when the model is created; getDate compares each row's date
     * against it.
     */
    private val today: String = QDateUtil.getMillisecToStringDateLocale(
        System.currentTimeMillis().toString(), "yyyyMMdd")

    /**
     * Current input bar mode; see CHAT_BOTTOM_TYPE.
     */
    var bottomType = CHAT_BOTTOM_TYPE.QMESSAGE
    /**
     * Stays true until goLastPosition runs for the first time; changeAdapterData does nothing
     * while it is true.
     */
    var isFirstLoading = true
    /** Whether the list follows new messages to its end; the chat screen sets it in both forms. */
    @get:JvmName("isLastPositionProperty") @set:JvmName("setLastPositionProperty")
    var isLastPosition = false
    fun isLastPosition() = isLastPosition
    fun setLastPosition(lastPosition: Boolean) { isLastPosition = lastPosition }
    /**
     * Setter renamed so the explicit setUseQlistContent function can coexist with the property.
     */
    @set:JvmName("setUseQlistContentProperty")
    var isUseQlistContent = true
    fun setUseQlistContent(useQlistContent: Boolean) { isUseQlistContent = useQlistContent }
    /**
     * Receives results from the message manager for sends, leaves, recalls and server deletions.
     * For MESSAGE, a changed flag reloads the text of the room's first stored message into its row
     * and refreshes the room. Then, for the current room, the row with that msg_seq gets succ_yn
     * and mediaSendState set to Y or N, and on success its create_dt is taken from the server GMT
     * string.
     */
    val sendMessageCallBack: SendMessageCallBack = SendMessageCallBack { messageCallBackInfo: MessageCallBackInfo ->
        if (messageCallBackInfo.messageType == MessagePacketHelper.SendMessageType.MESSAGE) {
            var position: Int
            var chatItem: MessageInfo

            if (messageCallBackInfo.isChange) {
                val dbInfo = MessageTable.getFirstChatDbMessageInfo(roomInfo.room_no)
                position = findMsgIndex(dbInfo.msg_seq)
                if (position >= 0) {
                    chatItem = getItem(position)
                    chatItem.msg = dbInfo.msg
                    notifyChange()
                }
                refresh()
            }

            if (QUtil.safeEqual(messageCallBackInfo.roomNo, roomInfo.room_no)) {
                var yn = if (messageCallBackInfo.isSuccess) "Y" else "N"
                position = findMsgIndex(messageCallBackInfo.messageSeq)

                if (position >= 0) {
                    chatItem = getItem(position)
                    if (!TextUtils.isEmpty(yn)) {
                        chatItem.succ_yn = yn
                        chatItem.mediaSendState = yn
                    }

                    if (!TextUtils.isEmpty(messageCallBackInfo.gmt) && QUtil.safeEqualYn(yn)) {
                        chatItem.create_dt = QDateUtil.getCurrentTimeToGMTForMilli(messageCallBackInfo.gmt).toString()
                    }

                    notifyItemChange(position)
                }
            }


        } else if (messageCallBackInfo.messageType == MessagePacketHelper.SendMessageType.LEAVE) {
            // A successful leave deletes the room's log entry and closes the screen; a failure
            // hides the dialog and shows a toast.
            if (messageCallBackInfo.isSuccess) {
                Veldaren.getInstance().log.deleteChatRoom(messageCallBackInfo.roomNo)
                finish()
            } else {
                hideCustomDialog()
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_to_send_message))
            }

        } else if (messageCallBackInfo.messageType == MessagePacketHelper.SendMessageType.RECALL) {
            // A successful recall removes the row with that msg_no and hides progress; with no
            // msg_no the progress stays up. A failure hides progress and shows a toast.
            if (messageCallBackInfo.isSuccess) {
                if (!TextUtils.isEmpty(messageCallBackInfo.messageKey)) {
                    val position = findMsgIndex(messageCallBackInfo.messageKey!!)
                    if (position >= 0) {
                        removeItem(position)
                        notifyChange()
                    }
                    hideProgressPost()
                }
            } else {
                hideProgressPost()
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.recall_msg_fail))
            }
        } else if (messageCallBackInfo.messageType == MessagePacketHelper.SendMessageType.DELETE_MSG) {
            // A server-side deletion alerts the user, deletes the stored message by msg_no and
            // room, and removes the row if it is loaded.
            val builder = CustomDialog.Builder()
            builder.Type(CustomDialog.TYPE.ALERT)
                    .Message(MultilangUtil.getMultiLang(R.string.check_msg_inquiry))
            showCustomDialog(builder)

            MessageTable.deleteChatMessageByMsgNo(messageCallBackInfo.messageKey, messageCallBackInfo.roomNo)
            if (!TextUtils.isEmpty(messageCallBackInfo.messageKey)) {
                val position = findMsgIndex(messageCallBackInfo.messageKey!!)
                if (position >= 0) {
                    removeItem(position)
                    notifyChange()
                }
            }
        }
    }
    /**
     * Set once noticeMessage has inserted its notice, so the notice appears at most once per
     * model.
     */
    var isNotify = false    // 알림있는지 여부
    /**
     * Pixel limits for message cells, computed in init from the screen width.
     */
    var maxCellSize = 0        //최대 셀 사이즈
    var maxMessageWidth = 0    //최대 메시지 가로 길이
    var maxMessageWidthForSmall = 0    //최대 메시지 가로 길이
    var maxMessageWidthForAd = 0    //최대 메시지 가로 길이 (광고용)
    var maxMessageHeightForTweet = 0    //최대 메시지 세로 길이 (트위터 메시지 용)
    var maxMessageHeight = 0    //최대 메시지 세로 길이
    var isTouchList = false
    var isSearchPositionScroll = false
    /**
     * Set after the first room-creation check in getMessageInfoToRoomInfo, so the database lookup
     * runs at most once per model.
     */
    var isCheckCreateRoom = false
    /**
     * Holds the export job started by messageSend; disposed and cleared when it finishes or the
     * dialog is cancelled.
     */
    var messageLogSendDisposable: CompositeDisposable? = null


    /**
     * True after a search load (select type S); reset by a load from seq 0.
     */
    var isNextSelectAble = false
    var directMsg: MessageInfo? = null
    var inquiryRoomInfo: InquiryRoomInfo? = null
        @JvmName("inquiryRoomInfoProperty") get
        @JvmName("inquiryRoomInfoPropertySet") set
    fun getInquiryRoomInfo(): InquiryRoomInfo? = inquiryRoomInfo
    fun setInquiryRoomInfo(value: InquiryRoomInfo?) {
        inquiryRoomInfo = value
    }

    /**
     * The message being replied to or privately answered. replyMode and directMode set it,
     * onCancelTargetInfo clears it, and sendStickerMessage and sendLiveVeldarenMessage read it.
     */
    var targetMsgInfo: MessageInfo? = null
    /**
     * Partner of a two-member room, built in the roomInfo setter; an empty ChatMemberInfo for
     * other rooms. reSendMessage reads its qid for text resends.
     */
    var targetMember: ChatMemberInfo? = null
        @JvmName("targetMemberProperty") get
    fun getTargetMember(): ChatMemberInfo? = targetMember

    /**
     * Set when goLastPosition is called with a view.
     */
    var isLastPositionScroll = false

    /**
     * Reads the user and derives size limits from the display. COMPLEX_UNIT_PX returns its input
     * unchanged, so the widths are plain fractions of the screen width: on a 1080 px screen
     * maxMessageWidth is 658, ad width 756, small width 601, tweet height 615, and
     * maxMessageHeight 378. maxCellSize is 342 dp in pixels, 1026 at density 3, and caps
     * maxMessageWidth. The alarm flag is read from roomInfo, so the room must be set before init.
     */
    override fun init() {
        if (DeviceInfo.isLogin()) {
            myQid = DeviceInfo.getUserQid()
            if (Veldaren.instance.getMyInfo() != null) {
                myName = Veldaren.instance.getMyInfo()!!.custNm
            }
        }

        val dm = Veldaren.instance.resources.displayMetrics
        maxCellSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 342f,
            Veldaren.instance.resources.displayMetrics).toInt()
        maxMessageWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, (dm.widthPixels * 0.61).toFloat(), dm).toInt()
        maxMessageWidthForAd = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, (dm.widthPixels * 0.7).toFloat(), dm).toInt()
        maxMessageWidthForSmall = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, (dm.widthPixels * 0.557).toFloat(), dm).toInt()
        maxMessageHeightForTweet = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, (dm.widthPixels * 0.57).toFloat(), dm).toInt()
        if (maxMessageWidth > maxCellSize) maxMessageWidth = maxCellSize
        maxMessageHeight = maxMessageWidthForAd / 2

        chatRightMenuModel.setIsKeyboardOn(UserSetting().getSharedModel().isKeyboardEnterOn)
        chatRightMenuModel.setIsAlramOn(QUtil.safeEqual(roomInfo.alarm_on_off_yn, "Y"))

        fontSizeViewModel.init()
    }

    /**
     * Returns a layout id as the view type, testing in a fixed order so a message matching several
     * flags takes the first match: contents subtypes, image or video, whiteboard, voice, call
     * flags, notice flags, invites, sticker, file, tag, HTML, announce, then the default row.
     * Contents with no listed subtype and group invites keep chat_contents_row. msg_type must
     * parse as an integer or this throws.
     */
    override fun getItemType(position: Int): Int {
        var viewType = R.layout.chat_contents_row

        val data = getItem(position)
        val type = MessageInfo.FLAG.getFlag(data.msg_type.toInt())

        viewType = when {
            data.isContents -> {
                when {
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
     * Runs on every bind and restarts the pipeline for the user's own video and voice messages
     * whose mediaSendState is null or N. A video whose videoPath QUtil.isSafeEmptyCheck accepts
     * goes to videoMessageProcess, otherwise it is uploaded first; voice keys on sub_msg the same
     * way. Other messages are untouched.
     */
    override fun onBindAction(context: Context, item: MessageInfo) {
        val messageManager = Veldaren.instance.messageManager

        val data = item

        if (data.isVideo && data.isSend) {
            if (data.mediaSendState == null || data.mediaSendState == "N") {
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

    /**
     * Received contents that are not link messages always show the avatar. Every other row follows
     * its bubble from getBubble, so in a run of same-time received messages only the first row, or
     * a lone row, shows it.
     */
    fun isProfileVisible(data: MessageInfo, position: Int): Boolean {
        if (data.isContents) {
            if (!data.contentsMsgInfo!!.isLinkMsg && data.isReceive) {
                return true
            }
        }

        return isProfileShow(getBubble(position))
    }

    /**
     * Avatar URL for a row, or null when the row hides its avatar.
     */
    fun getProfileUrl(data: MessageInfo, position: Int): String? {
        return if (isProfileVisible(data, position)) {
            getProfile(data, getFriendInfo(data))
        } else {
            null
        }
    }

    /**
     * Reply avatar: the user's own image when the user's qID contains the reply's qid, otherwise
     * the contact's image for that qid, or null when no contact matches.
     */
    fun getProfileUrl(data: ReplyInfo?): String? {
        val myInfo = Veldaren.instance.getMyInfo()
        return if (QUtil.safeContains(myInfo?.qID, data?.qid)) {
            myInfo?.profileimagePath
        } else {
            Contacts.getInstance().findPersonByQidWithSA(data?.qid)?.profile_img_url
        }
    }

    /**
     * Direct messages show @ and the recipient name when sent, and a formatted receive line around
     * the sender name when received; other rows show getSenderName.
     */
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

    /**
     * Label for the quoted author: the reply-to-me text when the user sent the row and the quoted
     * qid contains the user's qID, otherwise the contact's name, falling back to the name stored
     * in the reply. data must be non-null.
     */
    fun getReplyTargetProfileName(data: MessageInfo?): String? {
        return if (data!!.isSend && QUtil.safeContains(data.replyInfo?.qid, Veldaren.instance.getMyInfo()?.qID)) {
            MultilangUtil.getMultiLang(R.string.Message_Chat__Reply_chat_me)
        } else {
            val info = Contacts.getInstance().findPersonByQidWithSA(data?.replyInfo?.qid)
            if (info != null) info.name else data?.replyInfo?.profileName
        }
    }

    /**
     * Input hint for a direct message, built from the target's sender name.
     */
    fun getDirectTargetName(data: MessageInfo): String {
        return String.format(MultilangUtil.getMultiLang(R.string.direct_message_notice_chat_input), data.sender_name)
    }

    /**
     * Input hint for a reply: the me label for the user's own message, the sender name otherwise.
     */
    fun getReplyTargetName(data: MessageInfo): String {
        return if (data.isSend) {
            String.format(MultilangUtil.getMultiLang(R.string.reply_chat_input), MultilangUtil.getMultiLang(R.string.me))
        } else {
            String.format(MultilangUtil.getMultiLang(R.string.reply_chat_input), data.sender_name)
        }
    }

    /**
     * Thumbnail of the quoted message, or null when it is empty.
     */
    fun getReplyMsgThumbnail(data: ReplyInfo?): String? {
        return if (!TextUtils.isEmpty(data?.thumbImage)) {
            data?.thumbImage
        } else {
            null
        }
    }

    /**
     * A quoted video is one with a thumbnail and type m.
     */
    fun isReplyContentsVideo(data: ReplyInfo?): Boolean {
        return !TextUtils.isEmpty(getReplyMsgThumbnail(data)) && QUtil.safeEqual(data?.type, "m")
    }

    /**
     * The name line appears whenever the avatar does, and on every direct message.
     */
    fun getChatName(data: MessageInfo, position: Int): String? {
        return if (isProfileVisible(data, position) || data.isDirectMsg) {
            getProfileName(data)
        } else {
            null
        }
    }


    /**
     * Store rooms never show an unread badge in the header.
     */
    fun setNotReadCnt(notReadCnt: Int) {
        if (roomInfo.storeInfo == null) {
            headerModel.setBadge(notReadCnt)
        }
    }

    fun setTitle(title: String?) {
        headerModel.setTitle(title)
    }

    /**
     * Puts text in the input bar and turns each <emo>key</emo> tag into an image span. Tags whose
     * bitmap is already in MessageContentsLayout.usedEmoticonMap get a span at once, sized five
     * pixels under chat_edittext_emoticon_size. Other tags are replaced by their escaped key text
     * while the sticker loads, and the load callback later sets a span over the tag's original
     * range and republishes the text. Empty input leaves the bar unchanged.
     */
    fun setInputMessage(message: SpannableStringBuilder) {
        if (!TextUtils.isEmpty(message))
            messageInputModel.setInputMessage(message)

        val emoticonMap = MessageContentsLayout.usedEmoticonMap

        if (!TextUtils.isEmpty(message)) {
            val emoticonSize = Veldaren.instance.resources.getDimensionPixelSize(R.dimen.chat_edittext_emoticon_size)
            val spannableStringBuilder = SpannableStringBuilder(message)
            // Non-greedy match, so <emo>a</emo>x<emo>b</emo> yields two tags, a and b, rather than
            // one spanning both.
            val pattern = Pattern.compile("\\<emo>(.*?)\\</emo>")
            val matcher = pattern.matcher(message)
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
                            d.setBounds(0, 0, emoticonSize - 5, emoticonSize - 5)
                            val span = ImageSpan(d)
                            spannableStringBuilder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            messageInputModel.setInputMessage(spannableStringBuilder)
                        }
                    }
                }

                if (emotion != null) {
                    val d: Drawable = BitmapDrawable(Veldaren.instance.resources, emotion)
                    d.setBounds(0, 0, emoticonSize - 5, emoticonSize - 5)
                    val span = ImageSpan(d)
                    spannableStringBuilder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    spannableStringBuilder.replace(start, end, StringUtil.escapeString(emoticonTag))
                }
            }
            messageInputModel.setInputMessage(spannableStringBuilder)
        }
    }

    fun setInputMessageHint(hint: String) {
        messageInputModel.setHint(hint)
    }

    /** The room's picture messages, from the message table. */
    private fun loadImageMsg(msgSeq: Long): ArrayList<MessageInfo>? = MessageTable.getChatAllMessageList(roomInfo.room_no, msgSeq.toString())
        ?.filterTo(ArrayList()) { it.isVideo || QUtil.safeEqual(it.data_type, QMessageFactory.QMessageDataType.PICTURE.toString()) }

    /**
     * Loads picture and video messages for the picture flow. A repeated request for the same
     * non-zero seq is dropped, because firstMsgSeq records the last request. Store live or
     * promotion rooms page from the server. Other rooms read MessageTable on the io scheduler,
     * keep only videos and PICTURE rows, and deliver on the main thread, with the subscription
     * kept for disposal.
     */
    fun loadImageMsg(msgSeq: Long, listener: MessageListener) {
        if (msgSeq != 0L && roomInfo.firstMsgSeq == msgSeq) {
            return
        }

        roomInfo.firstMsgSeq = msgSeq
        Log.i("ChatModel", "loadMsgList $msgSeq")
        try {
            if (roomInfo.isStoreRoom && (roomInfo.isLiveTalk || roomInfo.isProMotion)) {
                getChatList(roomInfo, msgSeq, listener)
            } else {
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

    /**
     * Exports the room's stored messages as a text file and starts an ACTION_SEND intent with it.
     * The custom dialog's bind step starts the job on the io scheduler. The job rewrites
     * message.txt under the app's external data folder, one message per line with CRLF endings,
     * and takes a FileProvider URI on Android N and later. Completion or the negative button hides
     * the dialog and disposes the job; file errors are only printed.
     */
    fun messageSend(view: View) {
        messageLogSendDisposable = CompositeDisposable()

        val builder = CustomDialog.Builder()
        builder.Type(CustomDialog.TYPE.CUSTOM)
                .BindDialog(object : CustomDialog.BindDialogListener {
                    override fun bindDialogListener(dialog: Dialog?) {
                        dialog?.let {

                            messageLogSendDisposable?.add(Observable.fromCallable {
                                Log.e("TAG", "addDisposable start !!!!")
                                var chatList: ArrayList<String> = MessageTable.getChatMessageALLList(roomInfo.room_no, "0")
                                try {
                                    val fPath = Environment.getExternalStorageDirectory().absolutePath +
                                            "/Android/data/" + view.context.packageName + "/message.txt"
                                    val message = File(fPath)

                                    if (message.exists()) {
                                        message.delete()
                                    }

                                    val writer = FileWriter(message)

                                    for (str in chatList) {
                                        writer.write(str)
                                        writer.write("\r\n")
                                    }

                                    writer.close()

                                    val outUri: Uri
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        outUri = FileProvider.getUriForFile(view.context, OtherConstants.FileProvier, message)

                                    } else {
                                        outUri = Uri.fromFile(message)
                                    }

                                    val intent: Intent = Intent(Intent.ACTION_SEND)
                                    intent.type = "plain/Text"
                                    intent.putExtra(Intent.EXTRA_STREAM, outUri)
                                    view.context.startActivity(intent)

                                    Log.e("TAG", "addDisposable end !!!!")
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe {

                                        Log.e("TAG", "subscribe")
                                        hideCustomDialog()
                                        messageLogSendDisposable?.dispose()
                                        messageLogSendDisposable = null
                                    })

                            val negativeBtn = dialog.findViewById<Button>(R.id.negative_btn)
                            negativeBtn.setOnClickListener {
                                hideCustomDialog()
                                messageLogSendDisposable?.dispose()
                                messageLogSendDisposable = null
                            }
                        }
                    }
                })
                .LayoutId(R.layout.send_msg_dialog)

        showCustomDialog(builder)
    }

    /**
     * Uses direction B for server paging.
     */
    private fun getChatList(roomInfo: RoomInfo, msgSeq: Long, listener: MessageListener?) {
        getChatList(roomInfo, msgSeq, "B", listener)
    }

    /**
     * Requests a page of the square room's messages starting at msgSeq, with the page size from
     * roomInfo.getPageMessageSize. Inquiry squares in goods list view also pass gdNo. The response
     * is parsed and sorted by msg_seq in the background. The listener gets null when logged out,
     * when there is no response, or when the result is not successful.
     */
    private fun getChatList(roomInfo: RoomInfo, msgSeq: Long, direction: String?, listener: MessageListener?) {
        var gdNo = ""
        if (roomInfo.isExistConnectInfo) {
            if (RoomBuilder.SQUARE_TYPE.INQUIRY.`is`(roomInfo.storeInfo?.livesquareType)) {
                if (roomInfo.goodsChatListView) gdNo = roomInfo.gdNo ?: ""
            }
        }
        ChattingAPI.requestGetLiveChatMsg(roomInfo.squareRoomNo, msgSeq, roomInfo.getPageMessageSize(msgSeq), direction, gdNo, object : APIListener<ArrayList<MessageInfo>>() {
            override fun inBackground(response: APIModel?): ArrayList<MessageInfo>? {
                if (DeviceInfo.isLogin() && response != null) {
                    val squareMessage = SquareMessage().get(response.resultStr)
                    if (squareMessage != null && squareMessage.isSuccessYN) {
                        val msgList = squareMessage.messageList
                        sort(msgList)
                        return msgList
                    }
                }
                return null
            }

            override fun onPostExcute(msgList: ArrayList<MessageInfo>?) {
                listener?.getData(msgList)
            }
        })
    }

    /**
     * Sorts in place by ascending msg_seq and returns the same list; null or empty lists come back
     * untouched.
     */
    fun sort(list: ArrayList<MessageInfo>?): ArrayList<MessageInfo>? {
        if (list != null && list.size > 0) {
            val comparator = Comparator<MessageInfo> { o1, o2 ->
                if (o1.msg_seq < o2.msg_seq) {
                    return@Comparator -1
                } else if (o1.msg_seq > o2.msg_seq) {
                    return@Comparator 1
                } else {
                    return@Comparator 0
                }
            }
            Collections.sort(list, comparator)
        }
        return list
    }

    /**
     * Merges a page into the room's cache in ChattingActivity.sChatMap, skipping msg_seq values
     * already cached, and stores the sorted result. Nothing is added once the cache holds 100000
     * messages, and when the merged total exceeds 100 the loop stops as soon as the cache reaches
     * 100000. For 60 cached messages plus 50 new ones of which 10 are duplicates, the cache ends
     * at 100. An empty page changes nothing.
     */
    @Throws(Exception::class)
    fun putCacheMessageList(roomNo: String, msgList: ArrayList<MessageInfo>?) {
        if (msgList != null && msgList.size > 0) {
            var cacheChatList: ArrayList<MessageInfo>? = ChattingActivity.sChatMap[roomNo]
            if (cacheChatList == null) {
                cacheChatList = ArrayList<MessageInfo>(100)
            }
            val cacheMsgMap = HashMap<String, String>()
            if (cacheChatList.size > 0) {
                for (cacheMsg in cacheChatList) {
                    cacheMsgMap[cacheMsg.msg_seq.toString()] = roomNo
                }
            }
            if (cacheChatList.size < 100000) {
                val isExistCache = msgList.size + cacheChatList.size > 100
                for (msg in msgList) {
                    if (!cacheMsgMap.containsKey(msg.msg_seq.toString())) {
                        cacheChatList.add(msg)
                    }
                    if (isExistCache && cacheChatList.size == 100000) {
                        break
                    }
                }
            }
            ChattingActivity.sChatMap.put(roomNo, sort(cacheChatList)!!)
        }
    }

    /**
     * Fetches messages after messageSeq. Live talk rooms with a positive seq ask the server with
     * direction F, and the listener class stores the page. Every other room reads unread messages
     * from MessageTable and sorts them before delivery.
     */
    fun getNotReadMessageList(roomInfo: RoomInfo, messageSeq: Long, listener: MessageListener?) {
        if (roomInfo.isLiveTalk && messageSeq > 0) {
            var gdNo = ""
            if (roomInfo.isExistConnectInfo) {
                if (RoomBuilder.SQUARE_TYPE.INQUIRY.`is`(roomInfo.storeInfo?.livesquareType)) {
                    if (roomInfo.goodsChatListView) gdNo = roomInfo.gdNo ?: ""
                }
            }
            ChattingAPI.requestGetLiveChatMsg(roomInfo.squareRoomNo, messageSeq, roomInfo.getPageMessageSize(messageSeq), "F", gdNo,
                    NotReadMessageListListener(messageSeq, listener, this, roomInfo))
        } else {
            val msgList = MessageTable.getNotReadMessageList(roomInfo.room_no, messageSeq.toString())
            listener?.getData(sort(msgList))
        }
    }


    /**
     * Background step saves a successful page into the message database, drops the room's cached
     * list from sChatMap so it is rebuilt, and returns the page sorted; the UI step hands it to
     * the listener. roomInfo must be non-null when the response succeeds.
     */
    internal class NotReadMessageListListener(val messageSeq: Long, val listener: MessageListener?,
                                              val chatModel: ChatModel, val roomInfo: RoomInfo?) : APIListener<ArrayList<MessageInfo>>() {


        override fun inBackground(response: APIModel?): ArrayList<MessageInfo>? {
            if (DeviceInfo.isLogin() && response != null) {
                val squareMessage: SquareMessage? = SquareMessage().get(response.resultStr)
                val msgList: ArrayList<MessageInfo>? = squareMessage?.messageList

                if (squareMessage != null && squareMessage.isSuccessYN && msgList != null) {
                    MessageDatabase.instance.createSyncBatchInMessage(roomInfo!!.room_no, msgList, null, null)

                    Log.e("", "")

                    ChattingActivity.sChatMap.remove(roomInfo.room_no)

                    return chatModel.sort(msgList)
                }
            }
            return null
        }

        override fun onPostExcute(msgList: ArrayList<MessageInfo>?) {
            listener?.getData(msgList)
        }
    }

    /**
     * Removes the row and tells the right-side menu that a message was removed.
     */
    fun removeMsg(msg: MessageInfo) {
        removeItem(msg)
        chatRightMenuModel.setIsRemoveMsg(true)
    }

    /**
     * Removes only when the list has items, then redraws either way.
     */
    fun removeChatMessage(messageInfo: MessageInfo) {
        if (checkItemExist()) {
            removeMsg(messageInfo)
        }
        notifyChange()
    }

    /**
     * Same removal, then jumps to the last row.
     */
    fun removeChatMessageGoLast(messageInfo: MessageInfo) {
        if (checkItemExist()) {
            removeMsg(messageInfo)
        }
        goLastPosition()
    }

    /**
     * Date sections: a header starts at row 0 and wherever a row's date label differs from the
     * previous row's. Rows labelled yesterday, yesterday, today start sections at rows 0 and 2;
     * missing labels count as empty text.
     */
    override fun getSectionCallBack(): SectionItemDeco.SectionCallback {
        return object : SectionItemDeco.SectionCallback {
            override fun isSection(position: Int): Boolean {
                return position == 0 || getDate(position) != getDate(position - 1)
            }

            override fun getSectionHeader(position: Int): String {
                return getDate(position) ?: ""
            }
        }
    }

    ///////////// Action /////////////
    fun refresh() {
        // Reloads the stored room row and swaps it in through the roomInfo setter, carrying over
        // the promotion info and unsent input text, then refreshes the list's copy and the room
        // log. Store rooms and rooms without a stored row keep their current RoomInfo. The header
        // title is reset from the room name in every case.
        if (!TextUtils.isEmpty(roomInfo.room_no)) {
            val ri: RoomInfo? = ChattingTable.getChatGroupInfo(roomInfo.room_no)
            if (ri != null && !roomInfo.isStoreRoom) {
                if (ri.isProMotion) {
                    ri.promotionRoomInfo = roomInfo.promotionRoomInfo
                }
                ri.last_input_message = roomInfo.last_input_message
                roomInfo = ri
                refresh(roomInfo)
                Veldaren.getInstance().log.addMapRoomInfo(ri)
            }
        }
        headerModel.setTitle(roomInfo.room_name)
    }

    /**
     * Applies read acknowledgements: ack holds msg_no values and ackCnt the matching unread counts
     * at the same index. Every row with a matching msg_no, searched from the last row back, gets
     * that count, and outside group chats is also marked sent. Any exception, such as ackCnt being
     * shorter than ack, stops the update silently; the list is redrawn in every case.
     */
    fun ackMessage(ackMessage: MessageAckInfo) {
        val ack = ackMessage.ack
        val ackCnt = ackMessage.ackCnt
        if (ack != null) {
            try {
                if (getItemList() != null) {
                    val size = getItemCount()
                    for (i in ack.indices) {
                        for (j in size - 1 downTo 0) {
                            if (QUtil.safeEqual(getItem(j).msg_no, ack[i])) {
                                val messageInfo = getItem(j)
                                messageInfo.send_msg_not_read_cnt = ackCnt!![i]
                                if (!QUtil.safeEqualYn(roomInfo.createGroupChat)) {
                                    messageInfo.succ_yn = "Y"
                                }
                                setItem(j, messageInfo)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
        notifyChange()
    }

    /**
     * Chooses the bubble attribute for a row. Announcements, non-link contents and group invites
     * have fixed bubbles by side. Other rows depend on whether the neighbours fall in the same
     * time group, via isSameTimeMessageBefore and isSameTimeMessageAfter. Three same-time sent
     * rows get my_first, my_middle and my_last in that order; a lone sent row gets my_bubble.
     * Received rows follow the same pattern with the another_ bubbles.
     */
    fun getBubble(position: Int): Int {
        val messageInfo: MessageInfo = getItem(position)
        if (messageInfo.isAnnounce()) {
            return R.attr.another_announce_bubble
        } else if (messageInfo.isContents() && !messageInfo.getContentsMsgInfo()!!.isLink()) {
            if (messageInfo.isSend()) return R.attr.my_contents_bubble
            else return R.attr.another_contents_bubble
        } else if (messageInfo.isInviteGroupMessage()) {
            return if (messageInfo.isSend()) R.attr.my_contents_bubble else R.attr.another_contents_bubble
        } else {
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

    /**
     * Theme, page-share and goods contents use the tweet badge; all other rows pick the badge by
     * direction.
     */
    fun getBadge(messageInfo: MessageInfo): Int {
        if (messageInfo.isContents()) {
            if (messageInfo.getContentsMsgInfo()!!.isSpecial()) return R.attr.tweet_not_read_badge
            else if (messageInfo.getContentsMsgInfo()!!.isPageShare()) return R.attr.tweet_not_read_badge
            else if (messageInfo.getContentsMsgInfo()!!.isGoodsMsg()) return R.attr.tweet_not_read_badge
        }
        return if (messageInfo.isSend()) R.attr.my_not_read_badge else R.attr.another_not_read_badge
    }

    /**
     * Time background by direction.
     */
    fun getTimeLayoutBackground(messageInfo: MessageInfo): Int {
        return if (messageInfo.isSend()) R.attr.my_time_background else R.attr.another_time_background
    }

    /**
     * SQ contents use the blue button background, matching getButtonTextColor's blue text.
     */
    fun getBtnBackground(messageInfo: MessageInfo): Int {
        if (messageInfo.isContents() && QUtil.safeEqual(messageInfo.getContentsMsgInfo()!!.getContents_type(), "SQ")) {
            return R.attr.btnBackgroundForBlue
        }
        return R.attr.btnBackground
    }

    /**
     * Always the main text colour.
     */
    fun getMainTextColorTheme(messageInfo: MessageInfo): Int {
        messageInfo.isSend()
        return R.attr.mainTextColor
    }

    /**
     * Direct messages (private_yn Y) use the direct sub-text colour for the name.
     */
    fun getNameTextColorTheme(messageInfo: MessageInfo): Int {
        return if (QUtil.safeEqualYn(messageInfo.getPrivate_yn())) {
            R.attr.directSubTextColor
        } else {
            R.attr.mainTextColor
        }
    }

    /**
     * Order matters: contents win over sent, and sent wins over announce.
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

    /**
     * Reply text colour by direction.
     */
    fun getReplyTextColorTheme(messageInfo: MessageInfo): Int {
        return if (messageInfo.isSend()) R.attr.subTextColor else R.attr.textDisalbeColor
    }


    fun getButtonTextColor(messageInfo: MessageInfo): Int {
        if (messageInfo.isContents() && QUtil.safeEqual(messageInfo.getContentsMsgInfo()!!.getContents_type(), "SQ")) {
            return R.attr.btnTextColorForBlue
        }
        return R.attr.btnTextColor
    }

    /**
     * Finds the contact shown for a message: direct messages use the recipient qid, single chats
     * the room partner's qid, group chats the sender's qid. The map cache is checked first, then
     * Contacts, and the result is cached. An empty qid, or an exception during lookup, gives null.
     */
    fun getFriendInfo(messageInfo: MessageInfo): FriendInfo? {
        var qId: String? = null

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

    /**
     * Icons and border resources for a row differ only by its direction.
     */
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

    /**
     * Opens the profile action sheet for a tapped avatar; the view's tag must be the row's
     * MessageInfo. Inquiry and live talk rooms do nothing. The menu starts with PROFILE; a friend
     * adds QMESSAGE in group chats, a pending invite adds cancel, and an unblocked non-friend or
     * an unknown sender adds add-friend. The Ref.ObjectRef holders are passed to several listener
     * objects, so a value one of them writes is seen by the others.
     */
    fun gotoProfile(view: View) {
        if (roomInfo.isInquiry() || roomInfo.isLiveTalk)
            return

        val messageInfo: MessageInfo = view.tag as MessageInfo
        val qId = messageInfo.getSender_qid()
        val friendInfo = Contacts.getInstance().findPersonByQidWithSA(qId)
        val chatMemberInfo = Ref.ObjectRef<ChatMemberInfo>()

        for (member in roomInfo.getChatMembers()!!) {
            if (QUtil.safeEqual(member.getQid(), qId)) {
                chatMemberInfo.element = member
                break
            }
        }

        val actionMenus = Ref.ObjectRef<ArrayList<ChatProfileActionMenu>>()
        actionMenus.element = ArrayList()
        val items = actionMenus.element
        items.add(ChatProfileActionMenu.ChatProfile_PROFILE)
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

        // The profile request may add the booth entry (ChatModelGotoProfileListener); menu clicks
        // and the dialog's header go through ChatModelProfileActionClickListener and
        // ChatModelProfileBindListener.
        val liveStoreRoomNo = Ref.ObjectRef<String>()
        liveStoreRoomNo.element = ""
        val actionViewModel = Ref.ObjectRef<ChatProfileActionViewModel>()
        actionViewModel.element = ChatProfileActionViewModel()
        actionViewModel.element.itemList = items
        // The profile request is made only for known contacts; the sheet opens at once without
        // waiting for the answer.
        if (friendInfo != null) {
            VeldarenAPI.requestServerGetProfileInfo(friendInfo.qNumber, ChatModelGotoProfileListener(liveStoreRoomNo, actionMenus, actionViewModel))
        }
        val dialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
        dialog.addContentsView(R.layout.chat_profile_action_dialog)

        val profile = getProfile(messageInfo, friendInfo)

        // The view model and the message go into the sheet's binding variable map before the bind
        // listener runs.
        dialog.getViewModelVariable().put(27, actionViewModel.element)
        dialog.getViewModelVariable().put(18, messageInfo)
        actionViewModel.element.setProfileUrl(profile ?: "")
        dialog.setBindingComponent(CommonBaseAdapter(actionViewModel.element))
        actionViewModel.element.menuClickListener = ChatModelProfileActionClickListener(this, messageInfo, view, chatMemberInfo, friendInfo, liveStoreRoomNo, dialog)
        dialog.setBindListener(ChatModelProfileBindListener(friendInfo, messageInfo, profile, dialog, this, view))

        showBottomSheetDialog(dialog)
    }

    /**
     *
     * ko : 프로필 화면으로 이동 한다.
     */
    fun goProfileActivity(messageInfo: MessageInfo, view: View) {
        // A known contact opens the member profile with its qid, address sequence and full data.
        // Otherwise the address sequence comes from the room member with the same qid. Qid
        // 15525470491 passes the sender name instead, and in a two-member room also the first
        // member whose qid is not the user's; any other unknown qid is passed as is.
        val qId = messageInfo.getSender_qid()
        val friendInfo = Contacts.getInstance().findPersonByQidWithSA(qId)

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
                if (QUtil.safeEqual(chatMemberInfo.getQid(), qId)) {
                    addrSeq = chatMemberInfo.getAddrSeq()
                }
            }

            val sam = StartActivityManager(view.context)
            sam.activity(ProfileMemberActivity::class.java)
                    .putExtra("addrSeq", addrSeq)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.PROFILE_MEMBER.ordinal)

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

    /**
     * Default avatar by chat case, tested in order: seller, buyer, live talk, announce, then the
     * general default.
     */
    fun getProfileIcon(messageInfo: MessageInfo): Int {
        return if (RoomInfo.Type.TO_SELLER.`is`(messageInfo.getChatCaseValue())) R.drawable.img_minishop82 else if (RoomInfo.Type.TO_BUYER.`is`(messageInfo.getChatCaseValue())) R.drawable.img_customer82 else if (messageInfo.isLiveTalk()) R.drawable.img_lsprofile_d100 else if (messageInfo.isAnnounce()) R.drawable.profile_ntimg else R.drawable.live10_chatting_msg_img_profile_default
    }

    /**
     * Placeholder image: whiteboards get the loading image, contents with a title get the info
     * image, and group invites without a group image get the default avatar; 0 means no
     * placeholder.
     */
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

        return 0
    }

    /**
     * Play icon for voice by side, then call direction icons, with the missed-call icon also by
     * side; 0 otherwise. msg_type must parse as an integer.
     */
    fun getIconImage(messageInfo: MessageInfo): Int {
        val flag = MessageInfo.FLAG.getFlag(Integer.parseInt(messageInfo.getMsg_type()))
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

        return 0
    }

    /**
     * Sound-wave image for voice rows by side; 0 for others.
     */
    fun getResourceImage(messageInfo: MessageInfo): Int {
        return if (messageInfo.isVoice())
            if (messageInfo.isSend()) R.drawable.soundwavesw else R.drawable.soundwavesbl
        else
            0
    }

    /**
     * Whiteboard thumbnails are centre-cropped to a fixed maxCellSize height; other images
     * stretch, and getHeightControll returns 0 to mean no fixed height.
     */
    fun getScaleType(messageInfo: MessageInfo): ScaleType {

        if (messageInfo.isWhiteboard())
            return ScaleType.CENTER_CROP
        else
            return ScaleType.FIT_XY
    }

    fun getHeightControll(messageInfo: MessageInfo): Int {

        if (messageInfo.isWhiteboard())
            return maxCellSize
        else
            return 0
    }

    /**
     * Goods messages with exactly two goods use the small width, goods messages with any other
     * count the ad width, and all other rows maxMessageWidth.
     */
    fun getMaxWidth(messageInfo: MessageInfo): Int {
        if (messageInfo.isContents() && messageInfo.getContentsMsgInfo() != null
                && messageInfo.getContentsMsgInfo()!!.isGoodsMsg()) {
            if (messageInfo.getContentsMsgInfo()!!.getGoodsData().size == 2)
                return maxMessageWidthForSmall
            else
                return maxMessageWidthForAd
        } else {
            return maxMessageWidth
        }

    }

    /**
     * HTML rows report their own width and height; other rows get 0.
     */
    fun getHtmlViewWidth(messageInfo: MessageInfo): Int {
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

    /**
     * Avatar URL for a row. Seller, buyer and live talk messages use the sender image carried on
     * the message. Sent rows use the user's image, empty when no profile info exists. Received
     * rows use the contact's image, else the image of the room member with the same qid (skipped
     * for qid 15525470491), and live talk falls back to the message's sender image.
     */
    fun getProfile(messageInfo: MessageInfo, friendInfo: FriendInfo?): String? {
        var profile: String? = null
        if (RoomInfo.Type.TO_SELLER.`is`(messageInfo.getChatCaseValue()) || RoomInfo.Type.TO_BUYER.`is`(messageInfo.getChatCaseValue()) || messageInfo.isLiveTalk()) {
            profile = messageInfo.shopping_talk_sender_img
        } else if (messageInfo.isSend()) {
            val veldarenMyInfo = Veldaren.instance.myInfo
            profile = veldarenMyInfo?.getProfileimagePath() ?: ""
        } else {
            if (friendInfo != null) {
                profile = friendInfo.profile_img_url
            } else {
                if (roomInfo.chatMembers != null) {
                    if (!QUtil.safeEqual(messageInfo.getSender_qid(), "15525470491")) {
                        for (chatMemberInfo in roomInfo.chatMembers!!) {
                            if (chatMemberInfo != null && QUtil.safeEqual(chatMemberInfo.qid, messageInfo.getSender_qid())) {
                                profile = chatMemberInfo.profileImgUrl
                            }
                        }
                    }
                }

                if (messageInfo.isLiveTalk() && TextUtils.isEmpty(profile)) {
                    profile = messageInfo.shopping_talk_sender_img
                }
            }
        }
        return profile
    }

    // 업로드중 리소스 값
    fun getUploadExtResource(messageInfo: MessageInfo): Int {
        // File icon while in transfer or done, meaning any state except null, N and R: the
        // download icon when no local file exists yet, otherwise an icon chosen by extension.
        // Null, N and R states show the download icon, and without mediaInfo the default icon
        // stays.
        var retResource = R.drawable.icondat
        val mediaInfo = messageInfo.mediaInfo
        if (mediaInfo != null) {
            if (messageInfo.mediaSendState != null && messageInfo.mediaSendState != "N" && messageInfo.mediaSendState != "R") {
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
        // Image URL for the row, or null when none applies.
        var imageResUrl: String? = null
        if (messageInfo.isContents) {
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
                    urlStr = messageInfo.msg
                }
                return urlStr

            } else {
                imageResUrl = messageInfo.msg
            }
        } else if (messageInfo.isVideo()) {
            // Video rows use the media thumbnail; no media info gives null.
            imageResUrl = if (messageInfo.mediaInfo == null) return null
            else messageInfo.mediaInfo!!.videoThumbnail
        } else if (messageInfo.isWhiteboard()) {
            imageResUrl = messageInfo.whiteBoardDbInfo?.thumbUrl
        }
        return imageResUrl
    }

    // 링크아이콘 조건
    fun hasImageLinkSend(messageInfo: MessageInfo, position: Int): Boolean {
        // Link badge on the user's own rows: true with a media web link or a sticker link, but
        // never while the row is failed or sending.
        return if (!messageInfo.isSend() || isSendFail(messageInfo) || isSending(messageInfo, position)) {
            false
        } else if (messageInfo.mediaInfo != null && messageInfo.mediaInfo!!.webLink != null) {
            true
        } else !TextUtils.isEmpty(messageInfo.sticker_link)
    }

    // 링크아이콘 조건
    fun hasImageLinkReceive(messageInfo: MessageInfo, position: Int): Boolean {
        // Same rule for received rows.
        return if (!messageInfo.isReceive() || isSendFail(messageInfo) || isSending(messageInfo, position)) {
            false
        } else if (messageInfo.mediaInfo != null && messageInfo.mediaInfo!!.webLink != null) {
            true
        } else !TextUtils.isEmpty(messageInfo.sticker_link)
    }

    // 링크아이콘 링크연결
    fun goConnectLink(context: Context, messageInfo: MessageInfo) {
        // Does nothing while a video is on air. Store rooms pass a fixed page code with the square
        // room number as referrers, other rooms another code with the room number, and a lookup
        // failure leaves them empty. Stickers open sticker_link; other rows with media info open
        // their web link.
        if (VideoPlayerManager.onAir) return

        var referrer1 = ""
        var referrer2 = ""

        try {
            if (roomInfo.isStoreRoom) { // store
                referrer1 = "2339"
                referrer2 = roomInfo.squareRoomNo!!
            } else { // friend
                referrer1 = "4700"
                referrer2 = roomInfo.room_no
            }
        } catch (e: Exception) {
        }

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
        // Local video path for video rows; null for others.
        var imagepath: String? = null
        if (messageInfo.isVideo)
            imagepath = messageInfo.mediaInfo!!.localVideoPath
        return imagepath
    }

    /* 음성파일 재생  */
    fun playVoice(view: View, messageInfo: MessageInfo) {
        // The view's context must be ChattingActivity, which sets up voice playback for the
        // message.
        val activity = getSafeContext(view) as ChattingActivity
        activity.initVoiceMessageLayout(messageInfo)
    }

    /**
     * File의 Uri를 가져온다.
     *
     * @param file
     */
    fun getUriFile_V24(file: File): Uri {
        // Existing files get a FileProvider content URI on Android N and later and a file URI
        // before; a missing file is parsed from its raw path instead.
        return if (file.exists()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // File을 외부 앱에서 접근할 수 있도록 FileProvider를 통해 Uri 구하기
                FileProvider.getUriForFile(Veldaren.context!!, OtherConstants.FileProvier, file)
            } else {
                Uri.fromFile(file)
            }
        } else {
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
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            val file = File(_strPath)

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
                val path = _strPath!!.substring(0, _strPath.lastIndexOf('/'))
                val intentUri = Uri.parse(path)
                i.setDataAndType(intentUri, "application/*")
                val startActivityManager = StartActivityManager(v.context)
                startActivityManager.mIntent = i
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
            startActivityManager.mIntent = intent
            startActivityManager.start()

        }
    }


    /**
     * Handles a tap on a row by message kind. mediaSendState values used here are S in transfer, Y
     * done, R failed send and N not downloaded or failed receive. Files and videos cancel, open or
     * fetch; whiteboards open the canvas; contents open links or live casts; images open the
     * viewer or the resend bar; stickers follow their link; group invites join or ask.
     */
    fun goDetailPage(v: View, messageInfo: MessageInfo, position: Int) {
        if (messageInfo.isFile) { // 파일 클릭 검증
            // 이미만료일이 지난 파일은 체크를 한다.
            if (messageInfo.mediaInfo != null && !TextUtils.isEmpty(messageInfo.mediaInfo!!.exipryDate)) {
                // Expired files are blocked: both the expiry and the current time are converted to
                // GMT milliseconds, and a current time at or past the expiry shows a toast and
                // stops.
                val converttime = QDateUtil.getCurrentTimeToGMTForMilli(messageInfo.mediaInfo!!.exipryDate)
                val currentTime = QDateUtil.getCurrentTimeToGMTForMilli(null)
                if (currentTime >= converttime) {
                    // 이미 만료일 지난 파일은 다운로드가 불가능 하도록 막아둔다.
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.expiry_date_over))
                    return
                }
            }
            // States S and Y with a local file, or with no media info. S cancels the running task,
            // clears progress and falls back to R for sent and N for received files; any other
            // state opens the document.
            if (messageInfo.mediaSendState != null && messageInfo.mediaSendState != "N" && messageInfo.mediaSendState != "R") {
                if (messageInfo.mediaInfo == null || !TextUtils.isEmpty(messageInfo.mediaInfo!!.localFilePath)) {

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
                        // 확장자가 없으면 파일 경로에서 확장자를 구해 문서를 연다.
                        val localFilePath = messageInfo.mediaInfo!!.localFilePath
                        var strExt = messageInfo.mediaInfo!!.extension
                        if (TextUtils.isEmpty(strExt)) {
                            // A missing extension is taken after the last dot of the local path,
                            // so report.final.pdf gives pdf.
                            strExt = localFilePath.substring(localFilePath.lastIndexOf('.') + 1)
                        }
                        showDocumentFile(v, localFilePath, strExt)
                    }
                    return
                }
            }

            val messageManager = Veldaren.getInstance().messageManager

            // A sent file with a local copy is sent again unless its state is R, which does
            // nothing here; every other case downloads below.
            if (messageInfo.isSend && !TextUtils.isEmpty(messageInfo.mediaInfo!!.localFilePath)) {
                if (messageInfo.mediaSendState == "R") {
                } else {
                    if (messageInfo.mediaInfo != null && QUtil.isSafeEmptyCheck(messageInfo.mediaInfo!!.path)) {
                        messageManager.fileMessageProcess(this, messageInfo.mediaInfo, messageInfo)
                    } else {
                        messageManager.requestToServerUploadFile(Veldaren.getContext(), this, messageInfo)
                    }
                }
            } else {
                // Download callbacks. Success stores state Y, the media JSON and texts, and marks
                // sent rows successful with the current GMT time; failure stores R or N, cancels
                // the task and removes it from the shared map. Both redraw the row.
                val callbackListener = object : MediaSendTask.MediaTaskCallbackListener {
                    override fun onSuccess(resultInfo: QpostChatMediaInfo?, imageInfo: MessageInfo) {

                        val messageInfo = MessageUpdateInfo(imageInfo.msg_seq)
                        messageInfo.mediaSendState = "Y"
                        messageInfo.mediaInfoStr = imageInfo.mediaInfo!!.jsonStr
                        messageInfo.msg = imageInfo.msg
                        messageInfo.sub_msg = imageInfo.sub_msg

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

                        val keyTask = messageInfo.msg_seq.toString()
                        val task = Veldaren.getInstance().messageManager.mediaDownLoadTaskMap.get(keyTask)
                        if (task != null) {
                            task.cancel(true)
                            Veldaren.getInstance().messageManager.mediaDownLoadTaskMap.remove(keyTask)
                        }
                        notifyItemChange(position)
                    }
                }

                // One VideoDownTask per msg_seq lives in the message manager's map, so repeated
                // taps reuse it. The row shows S before execute, which runs only when the task is
                // not RUNNING; the catch covers a finished task, which AsyncTask refuses to
                // execute a second time.
                val keyTask = messageInfo.msg_seq.toString()
                val task: VideoDownTask?
                if (messageManager.mediaDownLoadTaskMap.get(keyTask) == null) {
                    task = VideoDownTask(messageInfo, callbackListener)
                    messageManager.mediaDownLoadTaskMap.put(keyTask, task)
                } else {
                    task = messageManager.mediaDownLoadTaskMap.get(keyTask)
                }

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
        } else if (messageInfo.isVideo) {
            // A video in transfer is cancelled the same way as a file. A finished video opens full
            // screen with its local and remote paths, duration and thumbnail.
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
                // The user's unsent videos are sent again unless failed (R). Received videos are
                // downloaded, or streamed directly when playMode is S.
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
                        // After download the row is saved as Y and, when the local file exists,
                        // the full-screen player opens with it. Sent rows also go through
                        // sentMediaMessage.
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
                                sentMediaMessage(true, imageInfo.msg_seq, null)
                            }

                            MessageTable.updateSendMessageResult(messageInfo)
                            imageInfo.mediaSendState = "Y"

                            notifyItemChange(position)

                            val localVideoPath = imageInfo.mediaInfo!!.localVideoPath
                            val file = File(localVideoPath)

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

                        // Only a sent video records the failure, as state R and a failed send
                        // result.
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
            // Opens the canvas only when the room and canvas number are set and the canvas is
            // stored locally, passing its owner flags.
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
            // Sent SQ contents always open the seller payment history page.
            if (messageInfo.isSend && QUtil.safeEqual(contentsMsgInfo!!.contents_type, "SQ")) {
                StartActivityManager(v.context)
                    .activity(WebPageActivity::class.java)
                    .putExtra("url", WebPageContents.checkFlowParam("/gmkt.inc/Flier/Veldaren/ShopQpaySellerHistory.aspx?tab_yn=N", "", ""))
                    .putExtra("is_show_navigator", true)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal)
                    .start()
                return
            }

            // Contents with more than one goods item have no tap action.
            if (messageInfo.goodsList != null && messageInfo.goodsList!!.size > 1) {
                // 웹페이지 연결을 수행하면 안되도록 추가
                return
            }

            try {
                // MameType contents are marked captured before the link opens.
                if (messageInfo.contentsMsgInfo!!.isMameType) {
                    setCaptured(messageInfo)
                }
                // 라이브 방송 링크면 onair_no 로 방송 정보를 조회한다.
                val onairNo = Uri.parse(contentsMsgInfo!!.contents_url).getQueryParameter("onair_no")
                if (!TextUtils.isEmpty(onairNo)) {
                    showProgress()
                    VeldarenAPI.requestToServerGetLiveCastInfo(onairNo, object : APIListener<LiveCastInfo>() {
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
                                if (QUtil.safeEqual(castInfo.onair_yn, "W")) {
                                    val strUrl = "/gmkt.inc/Mobile/Live/Livecast/Player.aspx?onair_no=$onairNo"
                                    val targetUrl = QUtil.changeUrlForDeveloper(strUrl, QUtil.getSiteHostUrl(false, DeviceInfo.getNationCode()))
                                    WebPageContents.openPage(v.context, targetUrl, "2", StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal, "", "")
                                } else if (!TextUtils.isEmpty(castInfo.videoUrl)) {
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
            // A failed image (succ_yn N) offers resend. Otherwise the picture viewer opens at this
            // msg_seq; live talk rooms pass the images already in the list and use sub_msg and the
            // square room number instead of msg and the room number.
            if (messageInfo.succ_yn == "N") {
                // 실패시 재전송 팝업 뜨도록.
                resendCookieBar(messageInfo)
            } else { // 기존 이미지 파일 뷰어가 띄어져야 함
                val storeImageList = ArrayList<MessageInfo>()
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
            // Stickers follow their link only after a successful send.
            if (!isSendFail(messageInfo) && !this.isSending(messageInfo, position)) {
                if ((messageInfo.mediaInfo != null && messageInfo.mediaInfo!!.webLink != null) || !TextUtils.isEmpty(messageInfo.sticker_link)) {
                    val context = v.context
                    goConnectLink(context, messageInfo)
                }
            }
        } else if (messageInfo.isInviteGroupMessage) {
            // An accepted group invite opens the group room by its number; otherwise the invite
            // dialog is shown.
            if (messageInfo.inviteMessageData!!.isAccepted) {
                val data = HashMap<String, String>()
                data["room_no"] = messageInfo.inviteMessageData!!.roomNumber!!
                QMessageManager.goLiveVeldaren(v.getSafeContext(), data, null)
            } else {
                this.showInviteBuddyDialog(messageInfo)
            }
        }
    }

    /**
     * Sets isCaptured once, writes the updated contents JSON back to the message row and redraws;
     * later taps skip the write.
     */
    private fun setCaptured(messageInfo: MessageInfo) {
        val contentsMsgInfo: ContentsMsgInfo = messageInfo.contentsMsgInfo!!
        if (!contentsMsgInfo.isCaptured) {
            contentsMsgInfo.isCaptured = true
            val info = MessageUpdateInfo(messageInfo.msg_seq)
            info.contentsMsg = contentsMsgInfo.toJson()
            MessageTable.updateSendMessageResult(info, true)
            changeAdapterData()
        }
    }

    /**
     * Main text of a row. Sent contents prefer sender_contents; goods messages show the single
     * goods name, or null for several; voice shows its label and duration; invites show
     * state-specific text, and friend invites give null once answered. Call rows show the in or
     * out label with msg, or the missed-call text; other rows give empty text.
     */
    fun getContentsMainText(messageInfo: MessageInfo): String? {
        var result: String? = ""
        if (messageInfo.isContents) {
            result = if (messageInfo.isSend && !TextUtils.isEmpty(messageInfo.contentsMsgInfo!!.sender_contents)) {
                messageInfo.contentsMsgInfo!!.sender_contents
            } else {
                if (messageInfo.contentsMsgInfo!!.isGoodsMsg && !messageInfo.contentsMsgInfo!!.isSpecial) {
                    if (messageInfo.contentsMsgInfo!!.goodsData.size == 1) messageInfo.contentsMsgInfo!!.goodsData[0].gdName else null
                } else {
                    messageInfo.contentsMsgInfo!!.contents
                }
            }
        } else if (messageInfo.isVoice && messageInfo.strMediaInfo != null) {
            val mediaInfo = MediaInfo().get(messageInfo.strMediaInfo)
            val playTimeSec: Long? = mediaInfo?.playTime
            var timeString = "(00 : 00)"
            // playTime is treated as milliseconds here: 75000 gives 75 s, so seconds 15 and
            // minutes 1, shown as 01 : 15.
            if (playTimeSec != null && 0 <= playTimeSec) {
                var min = playTimeSec / 1000L
                var sec = min % 60

                min /= 60
                var minStr = min.toString()
                var secStr = sec.toString()
                if (min < 10) minStr = "0$min"
                if (sec < 10) secStr = "0$sec"
                timeString = "$minStr : $secStr"
            }
            result = "${getMultiLang(R.string.media_util_text_voice_message)} $timeString"
        } else {
            if (messageInfo.inviteMessageData != null) {
                val inviteMessageData: InviteMessageData = messageInfo.inviteMessageData!!
                if (messageInfo.isInviteGroupMessage) {
                    result = getMultiLang(R.string.group_invite_message)
                    if ("A" == inviteMessageData.invite_state) {
                        result = getMultiLang(R.string.group_invite_message_accepted)
                    } else if ("I" == inviteMessageData.invite_state) {
                        result = getMultiLang(R.string.group_invite_message_ignore)
                    }
                } else {
                    result = getMultiLang(R.string.qfriend_invite_message)
                    if ("A" == inviteMessageData.invite_state || "I" == inviteMessageData.invite_state) {
                        result = null
                    }
                }
            } else {
                when (MessageInfo.FLAG.getFlag(messageInfo.msg_type.toInt())) {
                    MessageInfo.FLAG.RECEIVE_CALL -> result = "${getMultiLang(R.string.text_log_in)} ${messageInfo.msg}"
                    MessageInfo.FLAG.SENDCALL -> result = "${getMultiLang(R.string.text_log_out)} ${messageInfo.msg}"
                    MessageInfo.FLAG.MISSED_CALL -> result = getMultiLang(R.string.missed_call)
                    else -> result = ""
                }
            }
        }
        return result
    }

    /**
     * Button label. Sent contents prefer sender_contents_title, then the SQ processing text, the
     * gift text for gifts, else contents_title; received contents use contents_title. Group
     * invites show the accepted or join text; other rows the details label.
     */
    fun getContentsBtnText(messageInfo: MessageInfo): String? {
        return when {
            messageInfo.isContents && null != messageInfo.contentsMsgInfo -> {
                messageInfo.contentsMsgInfo!!.let {
                    return if (messageInfo.isSend) {
                        if (!TextUtils.isEmpty(it.sender_contents_title)) {
                            it.sender_contents_title
                        } else {
                            when {
                                QUtil.safeEqual(it.contents_type, "SQ") -> getMultiLang(R.string.qpay_message_processing)
                                it.mamemonGift || QUtil.safeEqual(it.contents_type, "QG") -> getMultiLang(R.string.chekc_receive_gift)
                                else -> it.contents_title
                            }
                        }
                    } else {
                        it.contents_title
                    }
                }
            }
            messageInfo.isInviteGroupMessage -> {
                val inviteMessageData: InviteMessageData? = messageInfo.inviteMessageData
                return if (inviteMessageData!!.invite_state == "A") getMultiLang(R.string.group_invite_btn_text_accepted) else getMultiLang(R.string.group_invite_btn_text)
            }
            else -> {
                getMultiLang(R.string.details)
            }
        }
    }

    /**
     * The button shows for contents with a title and for group invites that were not ignored.
     */
    fun visibleContentsBtn(messageInfo: MessageInfo): Boolean? {
        return when {
            messageInfo.isContents && null != messageInfo.contentsMsgInfo -> {
                return !TextUtils.isEmpty(messageInfo.contentsMsgInfo!!.contents_title)
            }
            messageInfo.isInviteGroupMessage -> {
                val inviteMessageData: InviteMessageData? = messageInfo.inviteMessageData
                return !inviteMessageData!!.isIgnore
            }
            else -> return false
        }
    }

    /**
     * Title line. Contents pick by type: SQ payment, gift, theme, goods or page share, else
     * none_type_title, with send and receive wording for SQ and gifts. Group invites show the
     * group name; friend invites show accepted, ignored or request text with the sender's name.
     * Other rows give null.
     */
    fun getContentsTitle(messageInfo: MessageInfo): String? {
        return when {
            messageInfo.isContents && null != messageInfo.contentsMsgInfo -> {
                messageInfo.contentsMsgInfo!!.let {

                    return@getContentsTitle if (messageInfo.isSend) {
                        when {
                            QUtil.safeEqual(it.contents_type, "SQ") -> getMultiLang(R.string.qpay_message_title_send)
                            it.mamemonGift || QUtil.safeEqual(it.contents_type, "QG") -> getMultiLang(R.string.gift_message_send)
                            else -> {
                                when {
                                    it.isSpecial -> getMultiLang(R.string.share_to_theme)
                                    it.isGoodsMsg -> getMultiLang(R.string.share_to_goods)
                                    it.isPageShare -> getMultiLang(R.string.share_to_page_type)
                                    else -> it.none_type_title
                                }
                            }
                        }
                    } else {
                        when {
                            QUtil.safeEqual(it.contents_type, "SQ") -> getMultiLang(R.string.qpay_message_title_receive)
                            it.mamemonGift || QUtil.safeEqual(it.contents_type, "QG") -> getMultiLang(R.string.gift_message_receive)
                            else -> {
                                when {
                                    it.isSpecial -> getMultiLang(R.string.share_to_theme)
                                    it.isGoodsMsg -> getMultiLang(R.string.share_to_goods)
                                    it.isPageShare -> getMultiLang(R.string.share_to_page_type)
                                    else -> it.none_type_title
                                }
                            }
                        }
                    }
                }
            }
            messageInfo.inviteMessageData != null -> messageInfo.inviteMessageData!!.run {
                when {
                    messageInfo.isInviteGroupMessage -> group_name
                    invite_state == "A" -> {
                        val format = getMultiLang(R.string.qfriend_invite_message_accepted_title)
                        String.format(format, messageInfo.sender_name)
                    }
                    invite_state == "I" -> getMultiLang(R.string.qfriend_invite_message_ignore_title)
                    else -> {
                        val format = getMultiLang(R.string.qfriend_invite_message_title)
                        String.format(format, messageInfo.sender_name)
                    }
                }
            }
            else -> {
                null
            }
        }
    }

    /**
     * A price is shown only for a goods message holding exactly one goods item.
     */
    fun getGoodsPrice(messageInfo: MessageInfo): String? {
        return if (messageInfo.isContents && null != messageInfo.contentsMsgInfo) {
            messageInfo.contentsMsgInfo!!.run {
                if (isGoodsMsg && goodsData.size == 1) {
                    goodsData[0].price
                } else {
                    null
                }
            }
        } else {
            null
        }
    }

    /**
     * True unless a goods message holds other than one item; non-contents rows count as true.
     */
    fun isGoodsJustOne(messageInfo: MessageInfo): Boolean {
        return if (messageInfo.isContents && null != messageInfo.contentsMsgInfo) {
            messageInfo.contentsMsgInfo!!.run {
                !isGoodsMsg || goodsData.size == 1
            }
        } else {
            true
        }
    }

    fun getBtnIcon(messageInfo: MessageInfo): String? {
        return if (messageInfo.isContents && null != messageInfo.contentsMsgInfo) {
            messageInfo.contentsMsgInfo!!.button_img_url
        } else {
            null
        }
    }

    fun getContentsIcon(messageInfo: MessageInfo): String? {
        return when {
            messageInfo.isContents && null != messageInfo.contentsMsgInfo -> return messageInfo.contentsMsgInfo!!.icon_img_url
            messageInfo.isInviteGroupMessage -> return messageInfo.inviteMessageData!!.group_img_path
            else -> null
        }
    }

    /**
     * Recipient avatar for direct messages; null otherwise.
     */
    fun getToProfileImage(messageInfo: MessageInfo): String? {
        return if (QUtil.safeEqualYn(messageInfo.private_yn)) {
            messageInfo.private_rcvimg
        } else {
            null
        }
    }

    fun isDirect(messageInfo: MessageInfo): Boolean {
        return QUtil.safeEqualYn(messageInfo.private_yn)
    }

    fun isDirectReceive(messageInfo: MessageInfo): Boolean {
        return QUtil.safeEqualYn(messageInfo.private_yn) && isReceive(messageInfo)
    }

    /**
     * Sender name. Store rooms use the message's sender_name, then the contact name; other rooms
     * the contact name. When still empty, group chats use the message's sender_name and single
     * chats the room name.
     */
    fun getSenderName(messageInfo: MessageInfo, friendInfo: FriendInfo?): String? {
        var senderName: String? = null
        if (roomInfo.isStoreRoom) {
            roomInfo.storeInfo
            senderName = if (!TextUtils.isEmpty(messageInfo.sender_name)) {
                messageInfo.sender_name
            } else if (null != friendInfo) {
                friendInfo.name
            } else {
                null
            }
        } else {
            if (null != friendInfo) {
                senderName = friendInfo.name
            }
        }

        if (TextUtils.isEmpty(senderName)) {
            senderName = if (QUtil.safeEqualYn(roomInfo.createGroupChat)) {
                messageInfo.sender_name
            } else {
                roomInfo.room_name
            }
        }

        return senderName
    }

    /**
     * Local time formatted as a h:mm, the day-period marker followed by hour and minutes; failed
     * images show no time. The local create time must be non-null.
     */
    fun getTime(messageInfo: MessageInfo): String? {
        return if (messageInfo.isImage) {
            if (!isSendFail(messageInfo)) {
                QDateUtil.getMillisecToStringDateLocale(messageInfo.getLocalCreate_dt()!!, "a h:mm")
            } else {
                ""
            }
        } else {
            QDateUtil.getMillisecToStringDateLocale(messageInfo.getLocalCreate_dt()!!, "a h:mm")
        }
    }

    /**
     * Section label: the today or yesterday text, otherwise MM.dd; empty when the row has no local
     * time. The comparison uses the today value fixed at model creation.
     */
    fun getDate(position: Int): String? {
        val messageInfo = getItem(position)
        return if (!TextUtils.isEmpty(messageInfo.getLocalCreate_dt())) {
            val detailDate: String = QDateUtil.getMillisecToStringDateLocale(messageInfo.getLocalCreate_dt()!!, "yyyyMMdd")
            when {
                detailDate == today -> getMultiLang(R.string.today)
                QDateUtil.isYesterday(detailDate) -> getMultiLang(R.string.yesterday)
                else -> QDateUtil.getMillisecToStringDateLocale(messageInfo.getLocalCreate_dt()!!, "MM.dd")
            }
        } else {
            ""
        }
    }

    /**
     * Spaces become U+00A0 so the text view does not break lines at them.
     */
    fun getSpaceReplace(messageInfo: MessageInfo): String? {
        return if (!TextUtils.isEmpty(messageInfo.msg)) {
            messageInfo.msg.replace(" ", "\u00A0")
        } else {
            ""
        }
    }

    /**
     * Unread count beside a row, or null to hide it. Store rooms, log rows, whiteboard rows and
     * the user's unsent rows show nothing. The stored count is reduced by one, or by two for
     * received rows in group chats, so 4 in a group shows 2 on a received row and 3 on a sent one.
     * Zero or below is hidden.
     */
    fun getNotReadMsgCount(messageInfo: MessageInfo): String? {
        var readCount: String? = null
        if (!roomInfo.isStoreRoom && messageInfo.data_type != QMessageFactory.QMessageDataType.LOG.toString()) {
            if (!TextUtils.isEmpty(messageInfo.whiteBoardMessage) || (messageInfo.isSend && !QUtil.safeEqualYn(messageInfo.succ_yn))) {
                return readCount // 전송 실패한 경우 읽음숫자 set하지 않는다.
            }

            val count: Int
            if (!TextUtils.isEmpty(messageInfo.send_msg_not_read_cnt)) {
                count = if (QUtil.safeEqualYn(roomInfo.createGroupChat) && MessageInfo.FLAG.RECEIVE.`is`(messageInfo.msg_type)) {
                    messageInfo.send_msg_not_read_cnt!!.toInt() - 2
                } else {
                    messageInfo.send_msg_not_read_cnt!!.toInt() - 1
                }
            } else {
                count = 0
            }

            if (count > 0) {
                readCount = count.toString()
            }
        }
        return readCount
    }

    /**
     * playTime is treated as seconds here: 125 gives 02:05. Missing media info gives an empty
     * string.
     */
    fun getPlayTime(messageInfo: MessageInfo): String? {
        var textStr = ""
        if (messageInfo.mediaInfo != null) {
            val sec: Long = messageInfo.mediaInfo!!.playTime
            try {
                textStr = String.format("%02d:%02d", TimeUnit.SECONDS.toMinutes(sec), TimeUnit.SECONDS.toSeconds(sec) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(sec)))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return textStr
    }

    // 메세지의 파일사이즈 설정(사진, 파일, 동영상)
    fun getFileSize(messageInfo: MessageInfo): String {
        // Formatted size when mediaInfo has one, 0 bytes otherwise; a non-numeric size throws.
        if (messageInfo.mediaInfo != null && !TextUtils.isEmpty(messageInfo.mediaInfo!!.size)) {
            return QUtil.formatFileSize(messageInfo.mediaInfo!!.size.toLong())
        }
        return "0 bytes"
    }

    fun getType(word: String): Boolean {
        val check = "^(?=.*[a-zA-Z])(?=.*[!@#$%^*+=()_-])(?=.*[0-9])"
        return Pattern.matches(check, word)
    }

    /**
     * Display name: the part before the last dot, cut to 20 characters when getType accepts it and
     * to 10 otherwise, with ... and the extension (dat when missing) appended after a cut.
     * holiday_photos_archive.zip under the 10 limit gives holiday_ph...zip. A name without a dot
     * throws inside the try and keeps file.dat. Two trailing spaces are always added.
     */
    fun getFileName(messageInfo: MessageInfo): String {
        var fileName = "file.dat"
        try {
            if (messageInfo.mediaInfo != null && messageInfo.mediaInfo!!.fileName != null) {
                val orgFileName = messageInfo.mediaInfo!!.fileName.substring(0, messageInfo.mediaInfo!!.fileName.lastIndexOf("."))
                fileName = orgFileName
                if (getType(orgFileName)) {
                    fileName = if (orgFileName.length > 20) {
                        val extension = if (TextUtils.isEmpty(messageInfo.mediaInfo!!.extension)) "dat" else messageInfo.mediaInfo!!.extension
                        orgFileName.substring(0, 20) + "..." + extension
                    } else {
                        messageInfo.mediaInfo!!.fileName
                    }
                } else {
                    fileName = if (orgFileName.length > 10) {
                        val extension = if (TextUtils.isEmpty(messageInfo.mediaInfo!!.extension)) "dat" else messageInfo.mediaInfo!!.extension
                        orgFileName.substring(0, 10) + "..." + extension
                    } else {
                        messageInfo.mediaInfo!!.fileName
                    }
                }
            }
        } catch (e: Exception) {
        }

        return "$fileName  "
    }

    /**
     * The play icon shows only for videos that are neither sending nor failed; the file icon
     * follows the same rule for files.
     */
    fun isPlayDisplay(messageInfo: MessageInfo, position: Int): Boolean {
        return messageInfo.isVideo && !isSending(messageInfo, position) && !isSendFail(messageInfo)
    }

    fun isFileIconVisible(messageInfo: MessageInfo, position: Int): Boolean {
        return messageInfo.isFile && !isSending(messageInfo, position) && !isSendFail(messageInfo)
    }

    /**
     * Received rows align to the start, sent rows to the end.
     */
    fun getDirection(messageInfo: MessageInfo): Int {
        return if (messageInfo.isReceive) Gravity.START else Gravity.END
    }

    fun isReceive(messageInfo: MessageInfo): Boolean {
        return messageInfo.isReceive
    }

    /**
     * Sent-only views are shown or hidden by direction.
     */
    fun getSendViewShow(messageInfo: MessageInfo): Int {
        return if (messageInfo.isSend) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    // 큐포스트 친구 거절
    fun onQfriendDecline(messageInfo: MessageInfo, position: Int) {
        // Marks the friend invite as ignored (I), stores the new JSON in the invite_message column
        // and redraws the row.
        val messageJsonData = messageInfo.inviteMessageData!!
        messageJsonData.invite_state = "I"

        // 메시지 재생성 및 디비 변경.
        messageInfo.invite_message = Gson().toJson(messageJsonData)
        MessageTable.updateChatDbMessageInfo(messageInfo.msg_seq.toString(), "invite_message", messageInfo.invite_message)
        notifyItemChange(position)
    }

    /**
     * N means the invite has not been answered yet.
     */
    fun isQfriendResponseNothing(messageInfo: MessageInfo): Boolean {
        val messageJsonData = messageInfo.inviteMessageData!!
        return messageJsonData.invite_state == "N"
    }

    // 큐포스트 친구 요청 수락 api 호출
    fun onQfriendAccept(messageInfo: MessageInfo, position: Int) {
        // Accepting calls the server with the invite's encrypted address sequence;
        // QfriendAcceptListener handles the reply and gets the row position to redraw.
        val inviteMessageData = messageInfo.inviteMessageData
        showProgress()
        VeldarenAPI.requestServerConfirmInviteFriend(inviteMessageData!!.enc_addr_seq_no, QfriendAcceptListener(messageInfo, this, position))
    }

    fun isBottomType(type: CHAT_BOTTOM_TYPE): Boolean {
        return bottomType === type
    }

    /**
     * Takes the numeric code as text; non-numeric text throws NumberFormatException.
     */
    fun setBottomTypeToName(type: String) {
        bottomType = CHAT_BOTTOM_TYPE.getType(type)
    }

    /**
     * Goods type of the inquiry room, or null without inquiry info.
     */
    val inquiryGdType: String?
        get() = if (inquiryRoomInfo != null) inquiryRoomInfo!!.gdType else null

    /**
     * Only plain rows can be copied; emoticons, stickers, images, voice, video and contents
     * cannot.
     */
    fun isCopyable(messageInfo: MessageInfo): Boolean {
        return !(messageInfo.isEmoticon || messageInfo.isSticker || messageInfo.isImage || messageInfo.isVoice || messageInfo.isVideo || messageInfo.isContents)
    }

    /**
     * Store rooms with connect info allow payment to owners or when qpay_use_yn is Y; store rooms
     * without connect info always allow it. Seller inquiries follow the inquiry info flag, and
     * every other room returns false.
     */
    private fun isShopQpayAble(): Boolean {
        if (roomInfo!!.isStoreRoom) {
            return if (roomInfo!!.isExistConnectInfo) {
                (QUtil.safeEqualYn(roomInfo!!.storeInfo?.ownerYn)
                        || QUtil.safeEqualYn(roomInfo!!.storeInfo?.qpay_use_yn))
            } else {
                true
            }
        } else if (roomInfo!!.isInquiryToSeller) {
            return inquiryRoomInfo != null && QUtil.safeEqualYn(inquiryRoomInfo!!.qpay_use_yn)
        }
        return false
    }

    /**
     * 메시지 전송 확인.
     */
    fun isSendStateLayer(message: MessageInfo, notifyItemPosition:Int): Boolean {
        // True when the row is failed or still sending; isSending may schedule the timeout update
        // as a side effect.
        Log.e("isSendStateLayer", (isSendFail(message) || isSending(message,notifyItemPosition)).toString())
        return isSendFail(message) || isSending(message,notifyItemPosition)
    }


    /**
     * Sent videos and files fail on media state R; every other row fails on succ_yn N.
     */
    fun isSendFail(message: MessageInfo): Boolean {
        return if ((message.isVideo || message.isFile) && message.isSend) {
            message.mediaSendState == "R"
        } else message.succ_yn == "N"
    }

    /**
     * Videos and files are sending while their media state is S. Other rows are sending while
     * succ_yn is S; once 20000 ms have passed since the local create time, the stored row is
     * marked timed out on the io scheduler and the row turns N, unless it has succeeded meanwhile.
     * The call still returns true.
     */
    fun isSending(message: MessageInfo, notifyItemPosition:Int): Boolean {
        return if (message.isVideo || message.isFile) {
            message.mediaSendState == "S"
        } else {
            if (message.succ_yn == "S") {
                //메시지 전송 제한 시간경과 후, timeout 메시지로 변경.
                if ((System.currentTimeMillis() - message.localCreate_dt!!.toLong()) >= 20000) {
                    val disposable = Observable.fromCallable {
                        MessageTable.updateTimeOutMessage(message.msg_seq)
                    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                        if (!QUtil.safeEqualYn(message.succ_yn))
                            message.succ_yn = "N"
                        notifyItemChange(notifyItemPosition)
                    }
                    addDisposable(disposable)
                }
                true
            } else {
                false
            }
        }
    }

    /**
     * Shows a bottom snack bar that stays until closed, carrying the failed message for
     * reSendMessage and deleteMessage.
     */
    fun resendCookieBar(message: MessageInfo) {
        val data = CookieBarData().apply {
            layoutId = R.layout.snack_bar_menu
            cookiePosition = CookieBar.BOTTOM
            autoDismiss = false
            this.data = message
        }
        cookieBar(data)
    }

    fun closeCookieBar() {
        cookieBar(null)
    }

    /**
     * Searches from the last row back; -1 when absent.
     */
    fun findMsgIndex(seq: Long): Int {
        for (i in itemCount - 1 downTo 0) {
            if (getItem(i).msg_seq == seq)
                return i
        }
        return -1
    }

    /**
     * Same search by msg_no, skipping rows without one.
     */
    fun findMsgIndex(msgNo: String): Int {
        for (i in itemCount - 1 downTo 0) {
            if (getItem(i).msg_no != null && getItem(i).msg_no == msgNo)
                return i
        }
        return -1
    }

    /**
     * Resends the message held by the cookie bar. The old row is removed, and the stored copy is
     * deleted so the resend gets a new row and msg_seq. Stickers and contents go through their own
     * send methods; images, files, videos and voice are re-added in state S and uploaded again;
     * text is sent again with its old msg_no. The cookie bar closes in every case.
     */
    fun reSendMessage(v: View) {
        val message = cookieBarData() as MessageInfo?
        val msgSeq = message?.msg_seq
        if (checkItemExist() && message != null && msgSeq != null && msgSeq != 0L) {
            val msgIndex = findMsgIndex(msgSeq)
            if (msgIndex >= 0) {
                removeItem(msgIndex)
                notifyChange()

                // The stored copy decides the message kind; a missing stored copy sends nothing.
                val messageInfo = MessageTable.getChatDbMessageInfo(msgSeq.toString())
                if (messageInfo != null) {
                    MessageTable.deleteChatMessageByMsgSeq(messageInfo, true)
                    if (messageInfo.isSticker) {
                        val stickerImageInfo = StickerImageInfo()
                        stickerImageInfo.stickerKey = messageInfo.stickerInfo
                        if (!TextUtils.isEmpty(messageInfo.sticker_link))
                            stickerImageInfo.stickerLink = messageInfo.sticker_link
                        sendStickerMessage(stickerImageInfo, messageInfo.msg_no)
                    } else if (messageInfo.isContents) {
                        sendContentsMessage(messageInfo.contents_msg)
                    } else if (messageInfo.isImage) {
                        message!!.mediaSendState = "S"
                        message.succ_yn = "S"
                        message.create_dt = QDateUtil.getCurrentTimeToGMTForMilli(null).toString()
                        if (!roomInfo.isLiveTalk) message.msg_seq = insertSendMessage(message)
                        addItem(message)
                        notifyItemInserted(itemCount - 1)
                        val maxSize = (v.getSafeContext() as ChattingActivity).mediaPicker!!.max_width_height
                        val quality = (v.getSafeContext() as ChattingActivity).mediaPicker!!.quality

                        // 이미 서버에 올라간 이미지는 업로드 없이 전송
                        if (QUtil.safeContains(message!!.msg, "/dp2016/GMKT.IMG/")) {
                            // An image whose msg already points to the image server path is sent
                            // as a success result with its original and thumbnail paths, skipping
                            // the upload.
                            val result = QpostChatMediaInfo()
                            val orgImgUrl = message!!.msg
                            val thumbImgUrl = message!!.sub_msg

                            result.succ_yn = "Y"
                            result.result_cd = 0
                            result.org_img_path = orgImgUrl
                            result.thumbnail_img_path = thumbImgUrl

                            Veldaren.instance.messageManager.sendSuccessImage(message!!.msg, this, result, message, false)
                        } else {
                            Veldaren.instance.messageManager.requestToServerUploadImg(v.getSafeContext(), message!!.msg, this, message, maxSize, quality, false, null, 0)
                        }
                    } else if (message.isFile) {
                        message.mediaSendState = "S"
                        message.succ_yn = "S"
                        message.create_dt = QDateUtil.getCurrentTimeToGMTForMilli(null).toString()
                        if (!roomInfo.isLiveTalk) message.msg_seq = insertSendMessage(message)
                        addItem(message)
                        notifyItemInserted(itemCount - 1)
                        if (message.mediaInfo != null) {
                            //local에 첨부파일이 있는 경우 전송가능.
                            if (QUtil.isSafeEmptyCheck(message.mediaInfo!!.path)) {
                                Veldaren.instance.messageManager.fileMessageProcess(this, message.mediaInfo, message)
                            } else {
                                // 파일이 없는경우
                                Veldaren.instance.messageManager.requestToServerUploadFile(v.getSafeContext(), this, message)
                            }
                        } else {
                            // 미디어인포가 없는경우(파일이 로컬에 없는경우예상).
                            Veldaren.instance.messageManager.requestToServerUploadFile(v.getSafeContext(), this, message)
                        }
                    } else if (message.isVideo) {
                        message!!.mediaSendState = "S"
                        message.succ_yn = "S"
                        message.create_dt = QDateUtil.getCurrentTimeToGMTForMilli(null).toString()
                        if (!roomInfo.isLiveTalk) message.msg_seq = insertSendMessage(message)
                        addItem(message)
                        notifyItemInserted(itemCount - 1)
                        if (message.mediaInfo != null) {
                            if (QUtil.isSafeEmptyCheck(message.mediaInfo!!.videoPath)) {
                                Veldaren.instance.messageManager.videoMessageProcess(this, message.mediaInfo, message)
                            } else {
                                Veldaren.instance.messageManager.requestToServerUploadVideo(v!!.getSafeContext(), this@ChatModel, message)
                            }
                        } else {
                            Veldaren.instance.messageManager.requestToServerUploadVideo(v!!.getSafeContext(), this@ChatModel, message)
                        }
                    } else if (messageInfo.isVoice) {
                        message!!.mediaSendState = "S"
                        message.succ_yn = "S"
                        message.create_dt = QDateUtil.getCurrentTimeToGMTForMilli(null).toString()
                        if (!roomInfo.isLiveTalk) message.msg_seq = insertSendMessage(message)
                        addItem(message)
                        notifyItemInserted(itemCount - 1)

                        if (QUtil.isSafeEmptyCheck(message.sub_msg)) {
                            Veldaren.instance.messageManager.voiceCaseProcess(message, this)
                        } else {
                            Veldaren.instance.messageManager.requestToServerUploadVoice(v.getSafeContext(), this, message)
                        }
                    } else {
                        // Text is rebuilt from sub_msg when present, else msg, addressed to the
                        // targetMember qid with the old msg_no.
                        val msgStr = if (!TextUtils.isEmpty(messageInfo.sub_msg)) messageInfo.sub_msg else messageInfo.msg
                        val messageBuilderInfo = getMessageInfoToRoomInfo(roomInfo.room_no, targetMember!!.qid, messageInfo.msg_no)
                        val messageBuilder = MessageBuilder.Builder()
                                .MessageInfo(messageBuilderInfo)
                        messageBuilder.setDataType(QMessageFactory.QMessageDataType.TEXT)
                        messageBuilder.setMessage(msgStr)
                        messageBuilder.setSubMessage("")
                        Veldaren.instance.messageManager.sendMessage(this, messageBuilder)
                    }
                }
            }
        }

        cookieBar(null)
    }

    // 쿠키바에 표시된 메시지를 삭제한다.
    fun deleteMessage() {
        // Deletes the cookie bar's message from the database and the list, then closes the bar.
        val info = cookieBarData() as MessageInfo
        MessageTable.deleteChatMessageByMsgSeq(info, true)
        removeChatMessage(info)
        cookieBar(null)
    }

    /**
     * 현재 채팅방 정보로 전송할 메시지 만들기
     */
    val messageInfoToRoomInfo: MessageInfo?
        get() = getMessageInfoToRoomInfo(roomInfo.room_no, roomInfo.singleSenderQid, null)

    /**
     * Requires a non-empty list.
     */
    val lastItem: MessageInfo
        get() = getItem(itemCount - 1)

    /**
     * 채팅방 정보로 전송할 메시지 만들기
     */
    fun getMessageInfoToRoomInfo(roomNoParam: String, targetQid: String?, messageNo: String?, targetInfo: MessageInfo? = null): MessageInfo? {
        // Builds a new outgoing MessageInfo for this room, creating the room first when needed.
        // Returns null, and disables multi-contents, when every member is the user in a regular
        // room.
        var roomNo: String? = roomNoParam
        // 1:1 문의인데 본인에게만 보낼 유저가 없는 경우엔 send처리를 막기 위해서 null 을 리턴해준다.
        if (isNotExistSendMember(roomInfo)) {
            chatMessageModel.setMultiContentsEnable(false)
            return null
        }
        val info = MessageInfo().apply {
            // 0. 채팅방이 없으면, 채팅방 생성이 됐는지 여부를 채팅방 생성 여부값에 맞게 해놓는다.
            val bRoomCreated = if (!isCheckCreateRoom && !QUtil.safeStartsWith(roomNo, "livechat")) {
                // Room creation is checked once per model and never for livechat rooms. A missing
                // group, targetless, inquiry or store room is created. A missing single room
                // switches to an existing room with targetQid through changeChattingRoom, or is
                // created.
                val created = if (ChattingTable.getChatGroupInfo(roomNo) == null) {
                    // targetQid가 없는 케이스도 있음 아래 예외처리
                    when {
                        (QUtil.safeEqualYn(roomInfo.createGroupChat) || TextUtils.isEmpty(targetQid) || roomInfo.isInquiry || roomInfo.isStoreRoom) -> {
                            roomNo = createRoom(roomInfo, roomNo, this@ChatModel)
                            true
                        }
                        else -> {
                            val existRoomNo = ChattingTable.getChatSingleRoomByQidIndex(targetQid)
                            // 이미 싱글 채팅방이 있으면
                            existRoomNo?.let {
                                // 기존의 채팅방 리스트로 정보를 변경한다.
                                changeChattingRoom(it)
                                // 새로 채팅방만들지 않았기때문에 false로 리턴
                                false
                            } ?: run {
                                // 없으면 새로 채팅방을 만든다.
                                roomNo = createRoom(roomInfo, roomNo, this@ChatModel)
                                // 새로 채팅방을 만들었기때문에 true로 리턴
                                true
                            }
                        }
                    }
                } else false
                isCheckCreateRoom = true
                created
            } else false

            // 신규 그룹 채팅방 생성을 알리기 위해서 방을 생성할 때만 값을 넣어준다.
            if (QUtil.safeEqualYn(roomInfo.createGroupChat) && !roomInfo.isMultiTalk && bRoomCreated) {
                isCreateGroupChat = true
            }

            var readYn = ""
            receive_msg_read_yn = readYn
            // create_dt must not fall before the last row: when the last row's time is ahead of
            // the clock, the new one is one millisecond later, so a last row at 1000 with the
            // clock at 900 gives 1001.
            if (checkItemExist()) {
                val lastTime = lastItem.localCreate_dt!!.toLong()
                val nowTime = System.currentTimeMillis()
                if (lastTime > nowTime) {
                    create_dt = (lastTime + 1).toString()
                    localCreate_dt = (lastTime + 1).toString()
                } else {
                    create_dt = nowTime.toString()
                    localCreate_dt = nowTime.toString()
                }
            } else {
                val nowTime = System.currentTimeMillis().toString()
                create_dt = nowTime
                localCreate_dt = nowTime
            }
            succ_yn = "S"
            msg_type = MessageInfo.FLAG.SEND.str
            // 1. 방번호 체번
            if (TextUtils.isEmpty(roomNo) && !QUtil.safeStartsWith(roomNo, "livechat")) {
                // An empty number at this point creates the room without a preset number.
                roomNo = createRoom(roomInfo, null, this@ChatModel)
            }
            room_no = roomNo

            // 2. 미확인 대화 건수 체번 (livechat은 멤버 수, 나머지는 numeric qid 멤버 수)
            if (roomNo?.startsWith("livechat") == true) {
                send_msg_not_read_cnt = roomInfo.member_cnt
            } else {
                // Counts every member with a numeric qid, the user included, so two numeric
                // members give 2. A null member list leaves the count unset.
                try {
                    var unreadCnt = 0
                    for (chatMember in roomInfo.chatMembers!!) {
                        if (NumberUtils.isNumeric(chatMember.qid)) {
                            unreadCnt++
                        }
                    }
                    send_msg_not_read_cnt = unreadCnt.toString()
                } catch (ignored: Exception) {
                }
            }

            if (!TextUtils.isEmpty(roomInfo.chatCaseValue) && !RoomInfo.Type.PRIMARY.`is`(roomInfo.chatCaseValue) && !RoomInfo.Type.GP.`is`(roomInfo.chatCaseValue)) {
                send_msg_not_read_cnt = "0" // PRIMARY, GP 가 아닌 채팅방은 0으로 처리
            }

            // 3. 메시지 번호 체번 (전달시 msg_no를 넣어서 메시지 번호를 만든다.)
            msg_no = if (!TextUtils.isEmpty(messageNo)) {
                messageNo
            } else {
                UUID.randomUUID().toString()
            }
            // Reply data copies the target's number, type, thumbnail, reply text and sub_msg. The
            // quoted qid is the user's own for sent targets; for received ones, qid 15525470491 is
            // replaced by targetQid.
            if (targetInfo != null) {
                val replyInfo = ReplyInfo()
                replyInfo.msgNo = targetInfo.msg_no
                replyInfo.type = targetInfo.type
                replyInfo.thumbImage = targetInfo.thumbImage
                replyInfo.msg = targetInfo.splitMsgForReply
                replyInfo.data = targetInfo.sub_msg
                if (MessageInfo.FLAG.SEND.`is`(targetInfo.msg_type)) {
                    replyInfo.qid = Veldaren.getInstance().myInfo?.getqIDNoneDevice() ?: ""
                } else {
                    // 고객센터 qid 인 경우 targetQid 값 사용
                    replyInfo.qid = if (!QUtil.safeEqualStr(targetInfo.sender_qid, "15525470491")) targetInfo.sender_qid else targetQid
                }
                replyInfo.profileName = targetInfo.sender_name
                // livechat 방에서는 리플 기능 막기.
                if (!QUtil.safeStartsWith(roomNo, "livechat")) {
                    this.replyInfo = replyInfo
                    strReplyInfo = replyInfo.jsonStr
                }
            }
        }
        return info
    }

    /**
     * 방을 변경할 때 사용하는 함수이다.
     */
    fun changeChattingRoom(chatGroupInfo: RoomInfo) {
        // 추가하기전에 roomInfo의 inputMessage가 있을 수 있으니 이것도 동일하게 추가해준다.
        chatGroupInfo.last_input_message = roomInfo.last_input_message
        // roomInfo를 변경한다.
        setRoomInfo(chatGroupInfo)
        // RoomInfo를 변경하면서 list의 roomInfo들이 전부 바뀌기 때문에 refresh 하고 msg list load를 한다.
        refresh(roomInfo as MainDataModel)
        // Seq 0 is never treated as a repeated request, so this always reloads.
        loadMsgList(0)
    }

    /**
     * Loads a page starting at msgSeq, with select type P by default and S for a jump to a
     * searched message. A repeated non-zero seq is ignored unless S. Store live and promotion
     * rooms fetch from the server only when joined, appending the page and scrolling for S. Other
     * rooms query MessageTable on io and pass the list to ChatModelLoadMessageListener on the main
     * thread.
     */
    fun loadMsgList(msgSeq: Long, selectType: String = "P") {

        if (msgSeq != 0L && roomInfo.firstMsgSeq == msgSeq && !QUtil.safeEqualStr(selectType, "S")) { // 검색 리스트 스크롤 항상 로드
            return
        }
        roomInfo.firstMsgSeq = msgSeq
        if (QUtil.safeEqualStr(selectType, "S")) {
            isNextSelectAble = true
        } else if (msgSeq == 0L) {
            isNextSelectAble = false
        }

        Log.i("ChatModel", "loadMsgList $msgSeq")

        try {
            val listener = object : MessageListener {
                override fun getData(messageList: ArrayList<MessageInfo>?) {
                    for (message in messageList.orEmpty()) {
                        addItem(getItemList()?.size ?: 0, message)
                    }
                    notifyChange()
                    // 검색으로 불러온 경우 해당 메시지 위치로 이동한다.
                    if (QUtil.safeEqualStr(selectType, "S")) {
                        scrollToMsgSeq(msgSeq)
                    }
                }
            }
            if (roomInfo.isStoreRoom && (roomInfo.isLiveTalk || roomInfo.isProMotion)) {
                // 스토어 라이브/프로모션 채팅방은 스토어톡 참여 상태일 때만 서버에 요청한다.
                if (roomInfo.isStoreTalkJoin) {
                    getChatList(roomInfo, msgSeq, listener)
                }
            } else {
                var disposable = Observable.fromCallable { MessageTable.getChatAllMessageListOrderBySeq(roomInfo.room_no, roomInfo.getPageMessageSize(msgSeq), msgSeq, selectType) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { list ->
                            list?.let {
                                Log.i("ChatModel", "listener.getData(loadMsgData)")
                                // the room's own load listener: it also sends the message the room was opened with
                                ChatModelLoadMessageListener(msgSeq, this@ChatModel, selectType).getData(list as ArrayList<MessageInfo>)
                            }
                        }
                addDisposable(disposable)

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Scrolls to the first row with seq; when no row matches, the position passed on equals the
     * item count.
     */
    fun scrollToMsgSeq(seq: Long) {
        if (checkItemExist()) {
            var pos = 0
            for (msg in getItemList()!!) {
                if (msg.msg_seq == seq) {
                    break
                }
                pos++
            }
            scrollPosition(pos)
        }
    }

    /**
     * Returns whether a row with msgNo is loaded, scrolling to it only then.
     */
    fun scrollToMsgNo(msgNo: String): Boolean {
        var scroll = false
        if (checkItemExist()) {
            var pos = 0
            for (msg in getItemList()!!) {
                if (msg.msg_no == msgNo) {
                    scroll = true
                    break
                }
                pos++
            }
            if (scroll) {
                scrollPosition(pos)
            }
        }
        return scroll
    }

    fun isReplyVisible(message: MessageInfo): Boolean {
        // replyInfo가 있고 스토어 채팅방이 아니면 reply 가능
        return (message.replyInfo != null && !roomInfo.isStoreRoom)
    }

    /**
     * Jumps to the quoted message. Following to the end is turned off; a loaded row is scrolled
     * to, otherwise its msg_seq is found in the local database and a load starts from there in S
     * mode. A lookup error shows a toast.
     */
    fun replyMsgSearch(replyInfo: ReplyInfo?) {
        replyInfo?.let {
            if (!TextUtils.isEmpty(replyInfo.msgNo)) {
                isSearchPositionScroll = true
                setLastPosition(false)
                // 현재 리스트에 없으면 DB에서 찾아 해당 위치부터 불러온다.
                if (!scrollToMsgNo(replyInfo.msgNo!!)) {
                    addDisposable(Live10DB.getInstance().messageDao().findByNo(replyInfo.msgNo!!)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(object : DisposableSingleObserver<ChatMessage>() {
                                override fun onSuccess(chatMessage: ChatMessage) {
                                    loadMsgList(chatMessage.msg_seq!!.toLong(), "S")
                                }

                                override fun onError(t: Throwable) {
                                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.del_msg_not_going))
                                }
                            }))
                }
            }
        }


    }

    fun goLastMsgBtnVisible(isShow: Boolean) {
        _goLastMsgVisible.value = isShow
    }

    /**
     * Loads pictures from msgSeq, appends them and scrolls to msgSeq.
     */
    fun loadImageMsgList(msgSeq: Long) {
        val listener = object : MessageListener {
            override fun getData(messageList: ArrayList<MessageInfo>?) {
                for (message in messageList.orEmpty()) {
                    addItem(getItemList()?.size ?: 0, message)
                }
                notifyChange()
                scrollToMsgSeq(msgSeq)
            }
        }
        loadImageMsg(msgSeq, listener)
    }

    /**
     * 1:1 문의인데 본인에게만 보낼 유저가 없는 경우
     * 모든 채팅 멤버가 본인이라면 true를 리턴한다.
     */

    fun isNotExistSendMember(roomInfo: RoomInfo): Boolean {
        // True only for a regular room with members, all of whom have the user's qid; inquiry
        // rooms, store rooms and missing or empty member lists give false.
        return !roomInfo.isInquiry && !roomInfo.isStoreRoom &&
                roomInfo.chatMembers != null && roomInfo.chatMembers!!.size > 0 &&
                roomInfo.chatMembers!!.all { QUtil.safeEqual(it.qid, myQid) }
    }

    /*
     * 안내 notice 메시지를 아직 추가하지 않았다면 리스트 맨 앞에 한 번만 추가한다.
     */
    fun noticeMessage(msg: String) {
        // Inserts the notice at row 0 as a NOTIFY row from the user, marked read with zero unread.
        if (!isNotify) {
            val currentTime = System.currentTimeMillis().toString()
            val data = MessageInfo().apply {
                this.msg = msg
                receive_msg_read_yn = "Y"
                msg_type = MessageInfo.FLAG.NOTIFY.str
                room_no = roomInfo.room_no
                sender_qid = myQid
                create_dt = currentTime
                localCreate_dt = currentTime
                send_msg_not_read_cnt = "0"
                sender_name = myName
            }

            addItem(0, data)
            notifyChange()

            isNotify = true
        }
    }

    /**
     * 기존 채팅 멤버와 선택된 친구들로 대화방에 초대한다.
     * 기존의 채팅방이 없으면 새로 만들고 그리고 QMS에 invite message 를 전송한다.
     */
    fun inviteChatting(context: Context, returnFriendInfoList: ArrayList<FriendInfo>) {
        // Merges the current members other than the user with the chosen friends, keyed by qid so
        // duplicates collapse. Contact data is preferred; otherwise a FriendInfo is built from the
        // member's name and qid. A group room missing from the database is created first.
        val hashMapFriend = HashMap<String, FriendInfo>()

        // 기존 채팅 멤버들을 얻어온다.
        val myQid = DeviceInfo.getUserQid()
        val contacts = Contacts.getInstance()
        for (chatMemberInfo in roomInfo.chatMembers!!) {
            if (chatMemberInfo.qid != null && chatMemberInfo.qid != myQid) {
                val friendInfo = contacts.findPersonByQidWithSA(chatMemberInfo.qid)
                if (friendInfo != null) {   // 연락처에서 얻은 정보.
                    hashMapFriend[friendInfo.q_id] = friendInfo
                } else {    // 위에서 얻어오지 못하면 ChatMemberInfo의 데이터로 만들어준다.
                    val info = FriendInfo.Builder()
                            .Name(chatMemberInfo.name)
                            .QID(chatMemberInfo.qid)
                            .build()
                    hashMapFriend[info!!.q_id] = info
                }
            }
        }

        for (friendInfo in returnFriendInfoList) {
            if (friendInfo.q_id != null && friendInfo.q_id != myQid) {
                hashMapFriend[friendInfo.q_id] = friendInfo
            }
        }

        // 채팅방 번호를 갖고 있지만 채팅방 정보가 db에 없는 경우 채팅방을 생성한다.
        var chatGroupInfo: RoomInfo? = ChattingTable.getChatGroupInfo(roomInfo.room_no)
        if (chatGroupInfo == null && QUtil.safeEqualYn(roomInfo.createGroupChat)) {
            createRoom(roomInfo, null, this)
        }
        // 유저 리스트로 새 채팅방의 RoomInfo 를 만든다.
        if (!hashMapFriend.isEmpty()) {
            // makeRoomMemberInfo puts the user first, so the new member count is one more than the
            // merged friends.
            val newChatMembers = ArrayList(hashMapFriend.values)
            val newChatGroupInfo = Companion.makeRoomMemberInfo(newChatMembers, null)
            val beforeChatGroupInfo = roomInfo
            if (newChatGroupInfo.chatMembers != null && newChatGroupInfo.chatMembers!!.size > 1) {
                // For an existing group, a stored PRIMARY room with the same members opens
                // instead, unless the new room has two members. Otherwise invites are sent, and
                // read-only is cleared on the stored room when any recipient has a numeric qid. A
                // single room growing past two members starts a new group chat instead.
                if (QUtil.safeEqualYn(beforeChatGroupInfo.createGroupChat) || beforeChatGroupInfo.isGroupChat) {
                    // 본인의 chat_group_key 로 기존에 본인 포함 대화상대가 같은 방이 존재하는지 확인한다.
                    val groupChatKeyWithMe = Companion.getGroupChatKeyWithMe(newChatGroupInfo.chatMembers)
                    if (!TextUtils.isEmpty(groupChatKeyWithMe)) {
                        val sameChatGroupInfo = ChattingTable.getGroupChatByGroupChatKey(groupChatKeyWithMe, RoomInfo.Type.PRIMARY.`val`)
                        if (sameChatGroupInfo != null && newChatGroupInfo.chatMembers!!.size != 2) {
                            // 같은 대화상대를 포함한 방이 존재하면 초대 다이얼로그를 띄운다.
                            Companion.showExistGroupInviteChattingDialog(context, newChatGroupInfo, sameChatGroupInfo, beforeChatGroupInfo, sendMessageCallBack)
                            return
                        } else {
                            // 전체 초대 invite message 보내기
                            var hasNumericRecipient = false
                            for (newChatMember in newChatGroupInfo.chatMembers!!) {
                                if (!QUtil.safeEqual(newChatMember.qid, myQid) && NumberUtils.isNumeric(newChatMember.qid)) {
                                    hasNumericRecipient = true
                                }
                            }
                            // 받는 사람 중 numeric qid 가 있으면 readOnly 를 해제한다.
                            if (hasNumericRecipient) {
                                chatGroupInfo?.readOnlyType = RoomBuilder.READ_ONLY.OFF.value
                            }
                            Companion.sendInviteMessageToQMS(context, this, newChatGroupInfo, beforeChatGroupInfo)
                            return
                        }
                    }
                } else if (newChatGroupInfo.chatMembers != null && newChatGroupInfo.chatMembers!!.size > 2) {
                    Companion.startGroupChattingOrSingleInviteChatting(context, newChatGroupInfo, null, false, false, null)
                    return
                }
            }
        }
    }

    /*
     * 주어진 QoomInfo의 최근 입력 메시지 입력필드 기록
     */

    fun updateMessageLog(inputMessage: String, onOff: Boolean) {
        // Updates the room's cached log entry and saves it only when something changed. Live talk
        // rooms store the on/off flag inverted, true storing N. A new non-empty input text
        // replaces the last one, and a non-zero unread count resets to 0.
        val Veldaren = Veldaren.getInstance()
        val chatLog = Veldaren.log.getChatLog(roomInfo.room_no)
        if (chatLog != null) {
            var hashChanged = false
            if (roomInfo.isLiveTalk) {
                if (!QUtil.safeEqual(chatLog.onOff, if (onOff) "N" else "Y")) {
                    chatLog.onOff = if (onOff) "N" else "Y"
                    hashChanged = true
                }
            }
            //주어진 메시지에 유효한 입력문자가 있으면서 로그에 최근 입력 문자열이 없거나 이전과 달라진 경우에만 멤버변수 수정해준다.
            if (QUtil.isSafeEmptyCheck(inputMessage) && !QUtil.safeEqual(inputMessage, chatLog.last_input_message)) {
                chatLog.last_input_message = inputMessage
                hashChanged = true
            }
            if (chatLog.notReadCntToInt > 0) {
                chatLog.notReadCnt = "0"
                hashChanged = true
            }

            if (hashChanged) {
                Veldaren.log.addMapRoomInfo(chatLog)
            }
        }
    }

    // adapter 목록 영역                                                                          * //
    fun insertSendMessage(messageInfo: MessageInfo): Long {
        // Records an outgoing message as the room's last message. Pictures, voice, video and
        // stickers get a fixed label; text uses msg, or sender_contents when the contents have
        // one. Live talk rooms take the message's own time and skip the database, returning 0;
        // others insert the message and update the room row, returning its msg_seq.
        var secretMsg = ""
        var msg = ""
        var subMsg = ""
        if (QUtil.safeEqual(messageInfo.data_type, QMessageDataType.PICTURE.toString())) {
            msg = MultilangUtil.getMultiLang(R.string.chat_picture)
            subMsg = ""
            secretMsg = ""
        } else if (QUtil.safeEqual(messageInfo.data_type, QMessageDataType.VOICE.toString())) {
            msg = MultilangUtil.getMultiLang(R.string.media_util_text_voice_message)
            subMsg = ""
            secretMsg = ""
        } else if (messageInfo.isVideo) {
            msg = MultilangUtil.getMultiLang(R.string.media_util_text_video_message)
            subMsg = ""
            secretMsg = ""
        } else if (TextUtils.isEmpty(messageInfo.stickerInfo)) {
            subMsg = messageInfo.sub_msg ?: ""
            msg = messageInfo.msg
            secretMsg = if (!TextUtils.isEmpty(messageInfo.secretcon_info)) messageInfo.secretcon_info!! else ""
            val tempMsg = messageInfo.contentsMsgInfo?.sender_contents
            if (!TextUtils.isEmpty(tempMsg)) {
                msg = tempMsg!!
            }
        } else {
            msg = MultilangUtil.getMultiLang(R.string.sticker)
            subMsg = ""
            secretMsg = ""
        }

        roomInfo.last_message = msg
        roomInfo.lastSubMessage = subMsg
        roomInfo.last_message_info = messageInfo.contents_msg

        if (!roomInfo.isLiveTalk) {
            roomInfo.last_message_dt = System.currentTimeMillis().toString()
        } else {
            roomInfo.last_message_dt = messageInfo.localCreate_dt
        }
        roomInfo.setLocalLastMessageDt(QDateUtil.getCurrentTimeToGMTForMilli(null).toString())
        roomInfo.lastSecretMessage = secretMsg
        roomInfo.setLastSenderQid(myQid)

        var msgSeq: Long = 0
        if (!roomInfo.isLiveTalk) {
            msgSeq = MessageTable.insertChatMessageInfo(messageInfo)
            ChattingTable.updateLastMsg(roomInfo)
        }
        return msgSeq
    }

    /**
     * Sends shared contents given as JSON. Empty JSON, a room without a send target and unparsable
     * JSON return early. QG gifts without a forum room get the receive-gift title.
     */
    fun sendContentsMessage(albumShareJson: String?) {
        if (TextUtils.isEmpty(albumShareJson)) {
            return
        }

        val messageInfo = messageInfoToRoomInfo ?: return
        val contentsInfo = Gson().fromJson(albumShareJson, ContentsMsgInfo::class.java) ?: return

        if (!TextUtils.isEmpty(contentsInfo.contents)) {
            messageInfo.msg = contentsInfo.contents
        }
        messageInfo.contents_msg = albumShareJson
        messageInfo.data_type = QMessageDataType.TEXT.toString()

        val tempContentUrl = contentsInfo.contents_url
        val orginalTitle = contentsInfo.contents_title

        if (TextUtils.isEmpty(contentsInfo.getInviteLiveForumRoomNo()) && QUtil.safeEqual(contentsInfo.contents_type, "QG")) {
            //receiving params for live gift click
            contentsInfo.contents_type = "QG"
            contentsInfo.contents_title = MultilangUtil.getMultiLang(R.string.chekc_receive_gift)
        }

        var sendReceivedUrl = tempContentUrl
        // When the sender's copy is stored, its URL carries sr_flag=S, while the outgoing copy
        // gets sr_flag=R so openShareData can tell the two sides apart. If UriHelper throws, the
        // flag is appended with an ampersand.
        if (contentsInfo.isWriteSendDB) {
            try {
                val uriHelper = UriHelper(tempContentUrl)
                uriHelper.addParameter("sr_flag", "S", true)
                val sendFlagUri = uriHelper.uri!!
                sendReceivedUrl = sendFlagUri.toString()
            } catch (e: Exception) {
                sendReceivedUrl = "$tempContentUrl&sr_flag=S"
            }

            contentsInfo.contents_url = sendReceivedUrl
            messageInfo.contents_msg = contentsInfo.toJson()
            val msg_seq = insertSendMessage(messageInfo)
            messageInfo.msg_seq = msg_seq

            if (itemList != null) {
                addItem(messageInfo)
                notifyItemInserted(itemCount - 1)
            }
        }

        var receivedUrl = tempContentUrl
        try {
            val uriHelper = UriHelper(tempContentUrl)
            uriHelper.addParameter("sr_flag", "R", true)
            val urlReceivedUri = uriHelper.uri!!
            receivedUrl = urlReceivedUri.toString()
        } catch (e: Exception) {
            receivedUrl = "$tempContentUrl&sr_flag=R"
        }

        // Forum invite contents also register every other member's qid, comma-joined, with the
        // server.
        if (!TextUtils.isEmpty(contentsInfo.getInviteLiveForumRoomNo()) && roomInfo.chatMembers != null) {
            val myInfo = Veldaren.getInstance().getMyInfo()
            var inviteUserQids = ""
            for (chatMemberInfo in roomInfo.chatMembers!!) {
                if (myInfo != null && !QUtil.safeContains(myInfo.qID, chatMemberInfo.qid)) {
                    if (!TextUtils.isEmpty(inviteUserQids)) {
                        inviteUserQids += ","
                    }
                    inviteUserQids += chatMemberInfo.qid
                }
            }

            showProgress()
            ChattingAPI.requestSetLiveForumInvite(contentsInfo.getInviteLiveForumRoomNo(), inviteUserQids, object : APIListener<Any?>() {
                override fun inBackground(vo: APIModel?): Any? {
                    return null
                }

                override fun onPostExcute(model: Any?) {
                    hideProgress()
                }
            })
        }

        // The original title is restored on the outgoing copy. Store rooms send through the store
        // talk API, MULTI rooms the multi send, and others the regular send with
        // sendMessageCallBack.
        contentsInfo.contents_url = receivedUrl
        contentsInfo.contents_title = orginalTitle
        messageInfo.contents_msg = contentsInfo.toJson()
        messageInfo.imgPathForMultiMessage = albumShareJson
        messageInfo.thumbnailMessageForMultiMessage = MessageInfo.APIContentType.CONTENTS.typeName

        if (roomInfo.isStoreRoom) {
            sendLiveVeldarenMessage(messageInfo)
        } else if (RoomInfo.Type.MULTI.`is`(roomInfo.chatCaseValue)) {
            Veldaren.getInstance().getMessageManager().sendMultiMessage(roomInfo, messageInfo)
        } else {
            Veldaren.getInstance().getMessageManager().sendMessage(roomInfo, messageInfo, true, sendMessageCallBack)
        }
    }

    /**
     * Sends a sticker, as a reply when targetMsgInfo is set. The early member check covers the
     * only null return of getMessageInfoToRoomInfo, so the `!!` holds. Store rooms keep msg_seq 0
     * without a local row. Dispatch matches sendContentsMessage, and the chosen sticker is cleared
     * afterwards.
     */
    fun sendStickerMessage(stickerImageInfo: StickerImageInfo, messageNo: String?) {
        if (isNotExistSendMember(roomInfo)) {
            return
        }

        val messageInfo = getMessageInfoToRoomInfo(roomInfo.room_no, null, messageNo, targetMsgInfo)!!
        messageInfo.msg = String.format(MultilangUtil.getMultiLang(R.string.dont_read_sticker), MultilangUtil.getMultiLang(R.string.app_name))

        messageInfo.thumbnailMessageForMultiMessage = MessageInfo.APIContentType.STICKER.typeName
        messageInfo.imgPathForMultiMessage = stickerImageInfo.stickerKey
        messageInfo.stickerInfo = stickerImageInfo.stickerKey
        messageInfo.sticker_link = stickerImageInfo.stickerLink

        messageInfo.sub_msg = stickerImageInfo.stickerLink
        if (!TextUtils.isEmpty(messageNo)) {
            messageInfo.msg_no = messageNo
        }
        messageInfo.msg_seq = if (roomInfo.isStoreRoom) 0 else insertSendMessage(messageInfo)

        addItem(messageInfo)
        notifyItemInserted(itemCount - 1)

        if (roomInfo.isStoreRoom) {
            sendLiveVeldarenMessage(messageInfo)
        } else if (RoomInfo.Type.MULTI.`is`(roomInfo.chatCaseValue)) {
            Veldaren.getInstance().getMessageManager().sendMultiMessage(roomInfo, messageInfo)
        } else {
            Veldaren.getInstance().getMessageManager().sendMessage(roomInfo, messageInfo, true, sendMessageCallBack)
        }

        chatMessageModel.setSelectSticker(null)
    }

    /**
     * Re-addresses the message to the square room with the user as sender; with a target message
     * it becomes a private message to that sender. A goods number is added only for inquiry
     * squares in goods list view. The result arrives in SendLiveVeldarenMessageListener.
     */
    fun sendLiveVeldarenMessage(messageInfo: MessageInfo) {
        messageInfo.room_no = roomInfo.squareRoomNo
        messageInfo.setLiveSquareRoomNo(roomInfo.squareRoomNo)
        messageInfo.sender_qid = myQid

        if (targetMsgInfo != null) {
            messageInfo.private_yn = "Y"
            messageInfo.private_rcvnm = targetMsgInfo!!.sender_name
            messageInfo.private_rcvq = targetMsgInfo!!.getSender_qid()
            messageInfo.private_rcvimg = targetMsgInfo!!.shopping_talk_sender_img
        }

        // goods number is only sent for inquiry squares shown in the goods chat list
        val goodsNo = if (roomInfo.storeInfo != null) {
            if (!TextUtils.isEmpty(roomInfo.storeInfo!!.livesquareType)) {
                if (RoomBuilder.SQUARE_TYPE.INQUIRY.`is`(roomInfo.storeInfo!!.livesquareType) && roomInfo.goodsChatListView) roomInfo.gdNo
                else ""
            } else {
                ""
            }
        } else {
            ""
        }

        ChattingAPI.requestSendMessageToShoppingTalk(messageInfo, goodsNo, SendLiveVeldarenMessageListener(messageInfo, this))
    }

    /**
     * Appends a sent row at the end.
     */
    fun sendMessageAction(messageInfo: MessageInfo) {
        addItem(messageInfo)
        notifyItemInserted(itemCount - 1)
    }

    /**
     * Ignored until the first goLastPosition; after that it follows to the end when isLastPosition
     * is set and otherwise just redraws.
     */
    fun changeAdapterData() {
        if (isFirstLoading) return

        if (isLastPosition) {
            goLastPosition()
        } else {
            notifyChange()
        }
    }

    /**
     * Without a view it scrolls to the last row; with a view it hides that view and reloads from
     * seq 0 instead. Both end first loading and hide the new-message badge.
     */
    fun goLastPosition(view: View? = null) {
        val count = itemCount
        if (count > 0 && view == null) {
            scrollPosition(count - 1)
        }
        if (view != null) {
            isLastPositionScroll = true
        }
        isFirstLoading = false
        chatNewMessageModel.setNewMessageVisible(false)
        view?.apply {
            visibility = View.GONE
            loadMsgList(0)
        }
    }

    /**
     * Builds the long-press menu for a row and stores it on dialogMenuModel. It always returns
     * true to consume the click, even when no menu appears: while a video is on air, and for
     * notices, logs, HTML rows and invites.
     */
    fun onMessageLongClick(messageInfo: MessageInfo): Boolean {
        // 영상 재생 중에는 롱클릭 메뉴를 표시하지 않는다.
        if (VideoPlayerManager.onAir) return true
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

            // Received rows in live talk get direct message and gift entries first.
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
                // Delete is hidden for others' messages in multi and live rooms unless the user
                // owns the store. Live rooms use the short del label, which onOptionMenu routes to
                // the server delete.
                options.add(
                    DrawableButton(
                        R.drawable.message_click_delete_btn_selector,
                        if (roomInfo.isLiveTalk) R.string.del else R.string.context_del
                    )
                )
            }

            // 단체/광장 채팅방이 아닌 방에서 자신이 보낸 메시지인 경우
            if (!roomInfo.isMultiTalk && !roomInfo.isLiveTalk && messageInfo.isSend) {
                // Recall requires both a successful send and a finished media state.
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
                // For others' messages in live talk, owners and crew get block or unblock and
                // everyone else gets report; messages from the store owner get neither.
                val storeInfo: StoreInfo? = roomInfo.storeInfo
                // 보낸 사람이 방장이 아닌 경우
                if (!QUtil.safeEqual(storeInfo?.ownerQid, messageInfo.getSender_qid())) {
                    // 본인이 채팅방 방장(owner, crew)인 경우
                    if (QUtil.safeEqualYn(storeInfo?.ownerYn) || storeInfo!!.isCrew) {
                        options.add(DrawableButton(if (roomInfo.isBlock) R.drawable.icon_context_check_n else R.drawable.message_click_block_btn_selector, if (roomInfo.isBlock) R.string.text_unblock else R.string.context_text_block))
                    } else {
                        options.add(DrawableButton(R.drawable.message_click_report_btn_selector, R.string.report))
                    }
                }
            }

        } else if (messageInfo.isFile) {
            //파일 첨부 메시지
            if (!roomInfo.isLiveTalk && !(roomInfo.isMultiTalk && messageInfo.isReceive)) {
                // Files offer share except in live rooms and for received files in multi rooms.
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
            // Announcements always offer copy, share and delete.
            options.add(DrawableButton(R.drawable.message_click_share_btn_selector, R.string.context_share))
            options.add(DrawableButton(R.drawable.message_click_delete_btn_selector, R.string.context_del))
        } else if (messageInfo.isWhiteboard) {
            // 광장채팅방인경우는 자신이 보낸메시지만 삭제 가능
            if (!roomInfo.isLiveTalk) {
                // Whiteboards: nothing in live rooms; in multi rooms the sender may delete; other
                // rooms allow delete and, for the sender, recall.
                if (roomInfo.isMultiTalk) {
                    if (messageInfo.isSend) {
                        options.add(DrawableButton(R.drawable.message_click_delete_btn_selector, R.string.context_del))
                    }
                } else {
                    options.add(DrawableButton(R.drawable.message_click_delete_btn_selector, R.string.context_del))
                    if (messageInfo.isSend) {
                        options.add(DrawableButton(R.drawable.message_click_msg_cancel_btn_selector, R.string.recall_msg))
                    }
                }
            }
        } else {
            // Text rows: replies in multi or live rooms get no menu. Others get copy, share unless
            // the message carries payment data, reply, delete and recall, by the same rules as
            // media.
            if (messageInfo.isText) {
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
                // Remaining rows offer only delete, plus recall for the user's successful sends,
                // under the same owner rule.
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

        // The menu is built from these options; onOptionMenu reads the same message back from
        // dialogMenuModel.
        dialogMenuModel.setOptions(options, messageInfo)
        return true
    }

    /**
     * Runs the chosen long-press action on the message stored with the menu, then clears the
     * options.
     */
    override fun onOptionMenu(view: View, btnStrId: Int) {
        val message = dialogMenuModel.messageInfo
        if (message != null) {
            when (btnStrId) {
                R.string.context_copy -> {
                    copy(message.msg)
                }

                // Delete removes at once when the user opted out of confirmation; otherwise a
                // confirmation dialog does it.
                R.string.context_del -> {
                    val checkedYN = SharedPreferenceManager.getInstance().messageDeleteQuestionCheckedYn
                    if (!TextUtils.isEmpty(checkedYN) && "Y" == checkedYN) {
                        MessageTable.deleteChatMessageByMsgSeq(message, true)
                        removeChatMessage(message)
                    } else {
                        val builder = CustomDialog.Builder()
                        builder.Type(CustomDialog.TYPE.CUSTOM)
                            .LayoutId(R.layout.validation_check_dialog)
                            .BindDialog(ChatModelDeleteDialogListener(Ref.ObjectRef<MessageInfo>().apply { element = message }, this))
                        showCustomDialog(builder)
                    }
                }

                // Contents shares from received rows in fellow-marketing rooms are recorded on the
                // server. The contents are also marked so sendContentsMessage stores a sender
                // copy.
                R.string.context_share -> {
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

                // Store rooms in the chat screen open the block popup; other screens implementing
                // ChatOptionMenuListener block directly.
                R.string.context_text_block, R.string.text_unblock -> {
                    if (getSafeContext(view) is ChattingActivity && roomInfo.isStoreRoom) {
                        (getSafeContext(view) as ChattingActivity).showReportPopup(
                            message, LiveForumReportPopup.POPUP_TYPE.BLOCK
                        )
                    } else if (getSafeContext(view) is ChatOptionMenuListener) {
                        (getSafeContext(view) as ChatOptionMenuListener).optionBlock(null)
                    }
                }

                // Gift page: single non-store rooms pass the partner's qid as room_number.
                R.string.context_text_send_gift -> {
                    //gmkt.inc/mobile/live/gift/typelist.aspx
                    val mobileGiftUrl =
                        QUtil.changeUrlForDeveloper("/gmkt.inc/mobile/live/gift/typelist.aspx", QUtil.getSiteHostUrl(false, DeviceInfo.getNationCode()))
                    val helper = UriHelper(mobileGiftUrl)
                    // 단체방이 아닌 경우 상대방 qid를 room_number로 전달
                    if (!roomInfo.isStoreRoom
                        && !QUtil.safeEqualYn(roomInfo.createGroupChat)
                        && !TextUtils.isEmpty(roomInfo.singleSenderQid)
                    ) {
                        helper.addParameter("room_number", roomInfo.singleSenderQid)
                    }
                    StartActivityManager(view.context)
                        .activity(WebPageActivity::class.java)
                        .putExtra("url", helper.uri.toString())
                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.GIFT_RESULT.ordinal)
                        .start()
                }

                // Live forum delete, with the same opt-out check, goes through the server first.
                R.string.del -> {
                    val checkedYN = SharedPreferenceManager.getInstance().messageDeleteQuestionCheckedYn
                    if (!TextUtils.isEmpty(checkedYN) && "Y" == checkedYN) {
                        deleteMessageLiveForum(message)
                    } else {
                        val builder = CustomDialog.Builder()
                        builder.Type(CustomDialog.TYPE.CUSTOM)
                            .LayoutId(R.layout.validation_check_dialog)
                            .BindDialog(DeleteMessageDialogListener(Ref.ObjectRef<MessageInfo>().apply { element = message }, this))
                        showCustomDialog(builder)
                    }
                }

                R.string.direct_message_text -> {
                    directMode(view, message)
                }

                // A like is sent once; on success likeYn is saved into the contents JSON and the
                // list redraws. An already liked message shows a toast.
                R.string.like -> {
                    // 좋아요
                    // 좋아요 설정 API호출
                    val msgNo = message.msg_no.toString()

                    if (!message.getContentsMsgInfo()!!.likeYn) {
                        showProgress()
                        ChattingAPI.setApiMethodSetLikeHist(msgNo, "Y",
                            object : APIListener<APIModel?>() {
                                override fun inBackground(response: APIModel?): APIModel? {
                                    return response
                                }

                                override fun onPostExcute(response: APIModel?) {
                                    hideProgress()
                                    if (response != null && response.isSuccessYN) {
                                        // 좋아요 상태 설정 >> DB반영.
                                        val contentsMsgInfo = message.getContentsMsgInfo()
                                        contentsMsgInfo!!.setLikeYn(true)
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

                // Recall asks for confirmation unless the saved preference says not to. The
                // dialog's checkbox writes that preference, and cancel resets it to false.
                R.string.recall_msg -> {
                    val sharedValueCheckYn = SharedPreferenceManager.getInstance().isMessageRecallQuestionCheckedYn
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
                                        okButton.setOnClickListener {
                                            // 메시지 회수 요청
                                            sendRecallMessage(message.msg_no, message.msg_seq)
                                            hideCustomDialog()
                                        }
                                        cancelButton.setOnClickListener {
                                            SharedPreferenceManager.getInstance().setMessageRecallQuestionChecked(false)
                                            hideCustomDialog()
                                        }
                                        val checkBox = dialog.findViewById<CheckBox>(R.id.negative_check_btn)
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

                R.string.report -> {
                    (getSafeContext(view) as ChattingActivity).showReportPopup(
                        message, LiveForumReportPopup.POPUP_TYPE.REPORT
                    )
                }
            }
        }
        // Options are cleared after every choice, including unknown ids.
        dialogMenuModel.initOptions()
    }


    /**
     * Direct mode stores the target and switches the input bar; the context must be
     * ChattingActivity.
     */
    fun directMode(view: View, messageInfo: MessageInfo) {
        targetMsgInfo = messageInfo
        val context = view.getSafeContext()
        (context as ChattingActivity).setBottomType(CHAT_BOTTOM_TYPE.DIRECT, false)
    }

    /**
     * Reply mode works the same way with the REPLY bar.
     */
    fun replyMode(view: View, messageInfo: MessageInfo) {
        targetMsgInfo = messageInfo
        val context = view.getSafeContext()
        (context as ChattingActivity).setBottomType(CHAT_BOTTOM_TYPE.REPLY, false)
    }


    /**
     * Clears the target and returns the bar to normal messaging.
     */
    fun onCancelTargetInfo(view: View) {
        targetMsgInfo = null
        val context = view.getSafeContext()
        (context as ChattingActivity).setBottomType(CHAT_BOTTOM_TYPE.QMESSAGE, false)
    }

    /**
     * Opens long messages in a scroll screen; short ones are ignored. A missing sender name or qid
     * is taken as the user's own message, using the square pen name and image in live talk and the
     * profile name and image otherwise. The text travels in the static
     * SimpleScrollActivity.LONG_LENGTH_MSG field, not in the intent.
     */
    fun showMoreMessage(context: Context, message: MessageInfo) {
        if (!message.isLongLengthMsg) {
            return
        }

        var senderName: String? = message.sender_name

        if (TextUtils.isEmpty(senderName)) {
            val myInfo = Veldaren.getInstance().myInfo
            if (myInfo != null) {
                senderName = if (roomInfo.isLiveTalk) {
                    myInfo.squarePenName
                } else {
                    myInfo.custNm
                }
            }
        }

        var senderThumbImg = ""

        if (TextUtils.isEmpty(message.sender_qid)) {
            val myInfo = Veldaren.getInstance().myInfo
            if (myInfo != null) {
                senderThumbImg = if (roomInfo.isLiveTalk) {
                    myInfo.squareThumbImageUrl
                } else {
                    myInfo.profileimagePath
                }
            }
        } else {
            senderThumbImg = (getProfile(message, getFriendInfo(message))) ?: ""
        }

        SimpleScrollActivity.LONG_LENGTH_MSG = message.msg
        StartActivityManager(context).activity(SimpleScrollActivity::class.java).putExtra("sender_name", senderName).putExtra("sender_img", senderThumbImg).start()
    }

    /**
     * Deletes on the server first; the local row and list item are removed only after a successful
     * response.
     */
    internal fun deleteMessageLiveForum(message: MessageInfo) {

        showProgress()

        ChattingAPI.requestSetLiveForumMsgDelete(message.room_no, message.msg_seq, object : APIListener<APIModel>() {
            override fun inBackground(response: APIModel?): APIModel? {
                return if (response == null || !response.isSuccessYN) null else response
            }

            override fun onPostExcute(apiModel: APIModel?) {
                hideProgress()

                if (apiModel != null && apiModel.isSuccessYN) {
                    MessageTable.deleteChatMessageByMsgSeq(message, true)
                    removeChatMessage(message)
                }
            }
        })
    }

    /**
     * The GP chat case is passed as the group flag; the result comes back to sendMessageCallBack
     * as RECALL.
     */
    private fun sendRecallMessage(messageNumber: String?, messageSeq: Long) {
        val isGroupChatYn: Boolean = RoomInfo.Type.GP.`is`(roomInfo.chatCaseValue)
        showProgress(MultilangUtil.getMultiLang(R.string.deleting))
        Veldaren.getInstance().messageManager.sendRecallMessage(sendMessageCallBack, roomInfo, messageNumber, messageSeq, isGroupChatYn)
    }


    /**
     * Invite result. Success with names adds the invite notice and refreshes the room; success
     * without names, or a plain failure, shows invite_fail. Code 301 shows the old-version toast
     * and opens a new chat with the members instead.
     */
    fun sentInviteMessage(context: Context, isSuccess: Boolean, roomNo: String, inviteMemberNames: String, messageSeq: Long,
                          returnCode: String, chatMembers: Array<ChatMemberInfo>?) {
        hideProgressPost()
        if (isSuccess) {
            if (inviteMemberNames.isEmpty()) {
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.invite_fail))
            } else {
                val inviteMessageInfo = InviteMessage(roomNo, myName,
                        myQid, String.format(MultilangUtil.getMultiLang(R.string.invite_a_to_b), myName, inviteMemberNames))
                inviteMessageInfo.msg_seq = messageSeq
                addItem(inviteMessageInfo)
                refresh()
                notifyItemInserted(itemCount - 1)
            }
        } else {
            if (QUtil.safeEqual(returnCode, "301")) {
                ToastUtil.showToastCenterLongTime(MultilangUtil.getMultiLang(R.string.invite_old_version))
                if ((chatMembers != null) && !chatMembers.isEmpty()) {
                    Companion.startChatting(context, Companion.makeRoomMemberInfo(chatMembers, null), null, true, null)
                }
            } else {
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.invite_fail))
            }
        }
    }

    /**
     * Writes a media send result to the row and the database. When the stored row has already
     * succeeded, the state written is empty rather than Y or N. create_dt is taken from the gmt
     * value through QDateUtil.
     */
    fun sentMediaMessage(isSuccess: Boolean, messageSeq: Long, gmt: String?) {
        var yn = if (isSuccess) "Y" else "N"
        val dbInfo = MessageTable.getChatDbMessageInfo(messageSeq.toString())

        if (dbInfo != null && !TextUtils.isEmpty(dbInfo.succ_yn) && "Y" == dbInfo.succ_yn) {
            yn = ""
        }

        val position = findMsgIndex(messageSeq)
        if (position >= 0) {
            val item = getItem(position)
            val messageInfo = MessageUpdateInfo(messageSeq)
            item.succ_yn = yn
            item.mediaSendState = yn
            item.create_dt = QDateUtil.getCurrentTimeToGMTForMilli(gmt).toString()

            messageInfo.succ_yn = yn
            messageInfo.mediaSendState = yn
            messageInfo.create_dt = QDateUtil.getCurrentTimeToGMTForMilli(gmt).toString()
            MessageTable.updateSendMessageResult(messageInfo)

            notifyItemChange(position)
        }
    }

    /**
     * Custom dialog for a group invite; InviteBuddyDialogListener handles its buttons.
     */
    fun showInviteBuddyDialog(inviteMessage: MessageInfo) {
        val builder = CustomDialog.Builder()

        val bindDialog = InviteBuddyDialogListener(inviteMessage, this)

        builder.Type(CustomDialog.TYPE.CUSTOM).BindDialog(bindDialog).LayoutId(R.layout.request_to_invite_buddy_dialog_layout)

        showCustomDialog(builder)
    }

    /**
     * Dialog whose cancel button only closes it.
     */
    fun showRejectBuddyDialog() {
        val builder = CustomDialog.Builder()

        val bindDialog = object : CustomDialog.BindDialogListener {
            override fun bindDialogListener(dialog: Dialog?) {
                dialog?.run {
                    findViewById<TextView>(R.id.cancel_btn).setOnClickListener {
                        hideCustomDialog()
                    }
                }
            }
        }

        builder.Type(CustomDialog.TYPE.CUSTOM).BindDialog(bindDialog).LayoutId(R.layout.request_buddy_cancel_dialog_layout)

        showCustomDialog(builder)
    }

    override fun onStop() {

    }

    interface StoreTalkMessage {
        fun send(messageInfo: MessageInfo)
    }


    /**
     * True for bubbles that begin a run: single and first bubbles, contents, tweet, direct and
     * announce bubbles.
     */
    fun isMessageGapShow(attrBubble: Int): Boolean {
        return attrBubble == R.attr.another_bubble || attrBubble == R.attr.another_first_bubble || attrBubble == R.attr.my_bubble || attrBubble == R.attr.my_first_bubble ||
                attrBubble == R.attr.another_tweet_bubble || attrBubble == R.attr.another_contents_bubble || attrBubble == R.attr.direct_another_bubble ||
                attrBubble == R.attr.direct_another_first_bubble || attrBubble == R.attr.direct_my_bubble || attrBubble == R.attr.direct_my_first_bubble ||
                attrBubble == R.attr.another_announce_bubble
    }

    /**
     * Bubbles that show the sender's avatar: received bubbles that begin a run.
     */
    fun isProfileShow(attrBubble: Int): Boolean {
        return (attrBubble == R.attr.another_bubble || attrBubble == R.attr.another_first_bubble || attrBubble == R.attr.another_contents_bubble
                || attrBubble == R.attr.another_tweet_bubble || attrBubble == R.attr.direct_another_bubble || attrBubble == R.attr.direct_another_first_bubble
                || attrBubble == R.attr.another_announce_bubble)
    }


    override fun onBackPressed(): Boolean {
        return true
    }

    /**
     * Input bar modes with their numeric codes.
     */
    enum class CHAT_BOTTOM_TYPE(val `val`: Int) {
        QMESSAGE(1),
        SMS(2),
        DIRECT(3),
        REPLY(4);

        companion object {
            /**
             * Unknown codes fall back to QMESSAGE.
             */
            fun getType(`val`: Int): CHAT_BOTTOM_TYPE {
                var type = CHAT_BOTTOM_TYPE.QMESSAGE
                if (`val` == QMESSAGE.`val`) {
                    type = CHAT_BOTTOM_TYPE.QMESSAGE
                } else if (`val` == SMS.`val`) {
                    type = CHAT_BOTTOM_TYPE.SMS
                } else if (`val` == DIRECT.`val`) {
                    type = CHAT_BOTTOM_TYPE.DIRECT
                } else if (`val` == REPLY.`val`) {
                    type = CHAT_BOTTOM_TYPE.REPLY
                }
                return type
            }

            fun getType(`val`: String): CHAT_BOTTOM_TYPE {
                return getType(`val`.toInt())
            }
        }
    }


    interface IRequestEnterRoom {
        fun onResponseResult(serverCode: String, resultMessage: String)
    }
    // adapter 목록 영역                                                                          END//
}
