/*
 * Handles a tap on one action of the chat profile sheet by dispatching on its tag. The actions
 * open the profile, call the member, send or cancel a friend request, start a chat with
 * profileInfo, or open the live room held in liveStoreRoomNo. The refs are read at tap time, so
 * values filled in after construction are used, such as the room number set by the profile lookup.
 */
package net.sytador.qpost.viewmodel

import android.content.Context
import android.view.View

import kotlin.jvm.internal.Ref

import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.data.sharedPreference.EventDetail
import net.sytador.qpost.message.data.ChatMemberInfo
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.manager.QMessageManager
import net.sytador.qpost.message.ui.ChattingActivity
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.picture.customgallery.adapter.getSafeContext

class ChatModelProfileActionClickListener(
        private val model: ChatModel,
        private val messageInfo: MessageInfo,
        private val view: View,
        private val chatMemberInfo: Ref.ObjectRef<ChatMemberInfo>,
        private val profileInfo: FriendInfo?,
        private val liveStoreRoomNo: Ref.ObjectRef<String>,
        private val profileActionDialog: CustomBottomSheetDialog
) : ChatProfileActionViewModel.ChatActionMenuClickListener {

    override fun clickMenu(tag: ChatProfileActionMenu) {
        when (tag) {
            ChatProfileActionMenu.ChatProfile_PROFILE -> {
                model.goProfileActivity(messageInfo, view)
            }
            ChatProfileActionMenu.ChatProfile_FREECALL -> {
                // A free call needs a member. Without one nothing happens, though the sheet still
                // closes. The view's context must be a ChattingActivity for the cast.
                if (chatMemberInfo.element != null) {
                    (view.getSafeContext() as ChattingActivity).callToMember(chatMemberInfo.element)
                }
            }
            ChatProfileActionMenu.ChatProfile_ADDFRIENDS -> {
                // The member is converted to FriendInfo, and the request carries the isHasEvent
                // flag read from EventDetail.
                val eventTO = EventDetail().sharedModel.isHasEvent
                val friendInfo = FriendInfo.changeInfo(chatMemberInfo.element)
                VeldarenAddrAPI.requestToServerAddFriendsByQid(view.context, friendInfo, true, eventTO, null)
            }
            ChatProfileActionMenu.ChatProfile_CANCELFRIENDS -> {
                val info = FriendInfo.changeInfo(chatMemberInfo.element)
                VeldarenAddrAPI.requestToServerCancelInviteFriend(view.context, info, null)
            }
            ChatProfileActionMenu.ChatProfile_QMESSAGE -> {
                // A chat starts only when profileInfo was supplied.
                profileInfo?.run {
                    ChatModel.startChatting(view.context, this)
                }
            }
            ChatProfileActionMenu.ChatProfile_GOBOOTH -> {
                // Acts only when a room number was stored, and passes it as the room_no entry of a
                // map.
                if (liveStoreRoomNo.element.isNotEmpty()) {
                    val messageInfo = HashMap<String, String>()
                    messageInfo.put("room_no", liveStoreRoomNo.element)
                    QMessageManager.goLiveVeldaren(view.context, messageInfo, null)
                }
            }
        }
        // The sheet is dismissed after every branch, including ones that did nothing.
        profileActionDialog.dismiss()
    }
}
