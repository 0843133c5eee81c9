/*
 * Fills a group invitation dialog with the group image, group name, owner image, owner name and
 * member count, then sends the user's join or reject answer to the server. Join and reject share
 * one click listener, which tells them apart by view id. On a successful response the invite state
 * is updated, reserialized into invite_message, saved to MessageTable, and chatModel is notified.
 * Result code "-9" shows the reject-buddy dialog instead. The request's Disposable is handed to
 * chatModel, and the dialog closes right after subscribing, without waiting for the reply.
 */
package net.sytador.qpost.viewmodel

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.internal.Ref

import net.sytador.qpost.R
import net.sytador.qpost.data.SimpleData
import net.sytador.qpost.database.table.MessageTable
import net.sytador.qpost.message.data.InviteMessageData
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.server.api.APIClient
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.QUtil

class InviteBuddyDialogListener(private val inviteMessage: MessageInfo, private val chatModel: ChatModel) : CustomDialog.BindDialogListener {

    override fun bindDialogListener(dialog: Dialog?) {
        if (dialog == null) {
            return
        }

        // The invite data is held in an ObjectRef that the click listener and the response
        // subscriber both read. It is taken from inviteMessage once, at bind time.
        val inviteData = Ref.ObjectRef<InviteMessageData>()
        inviteData.element = inviteMessage.inviteMessageData

        // buddy_img
        val buddyCardImage = dialog.findViewById<ImageView>(R.id.buddylink_img)
        // buddy_name
        val buddyNameTextView = dialog.findViewById<TextView>(R.id.buddylink_name)
        // owner_profile_img
        val ownerProfileImageView = dialog.findViewById<ImageView>(R.id.buddylink_reader_img)
        // owner_name
        val ownerNameTextView = dialog.findViewById<TextView>(R.id.buddylink_reader_name)
        // member_cnt
        val memberCntTextView = dialog.findViewById<TextView>(R.id.buddylink_member_name)

        // 그룹 이미지
        Glide.with(buddyCardImage).load(MediaManager.imageUrlCheck(checkNotNull(inviteData.element).group_img_path))
                .placeholder(R.drawable.buddynew_icon_profile_gray)
                .into(buddyCardImage)

        // The group image load just above runs checkNotNull on the invite data, so binding throws
        // when the invite has no data. Both images show a gray placeholder while they load.
        Glide.with(ownerProfileImageView).load(MediaManager.imageUrlCheck(inviteData.element?.owner_profile_img_path))
                .placeholder(R.drawable.buddynew_icon_profile_gray)
                .into(ownerProfileImageView)
        buddyNameTextView.text = inviteData.element?.group_name
        ownerNameTextView.text = inviteData.element?.owner_name
        memberCntTextView.text = inviteData.element?.member_cnt

        // A click on the join view sends "A", and any other view sends "R". The reply is handled
        // on the main thread.
        val clickListener = View.OnClickListener { view ->
            val requestReplyInviteBuddy = APIClient.toServer().replyInviteGroup(inviteData.element.enc_group_seq_no,
                    if (view.id == R.id.join_buddylink) "A" else "R")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { response ->
                        if (response.isSuccessCode) {

                            // Locally the state is saved as "A" for join and "I" for reject,
                            // whatever code was sent in the request.
                            inviteData.element?.invite_state = if (view.id == R.id.join_buddylink) "A" else "I"
                            if (view.id == R.id.join_buddylink) {
                                // On join, the room number comes from the first SimpleData in the
                                // response. checkNotNull throws if the data is null, and an empty
                                // list throws on index 0.
                                inviteData.element?.roomNumber = (checkNotNull(response.data) as ArrayList<SimpleData>)[0].room_number
                            }

                            // The whole invite object is reserialized, so the stored
                            // invite_message carries both the new state and the room number.
                            inviteMessage.invite_message = Gson().toJson(inviteData.element)

                            // Saves the JSON into the "invite_message" column of the row keyed by
                            // msg_seq, then notifyChange refreshes the bound views.
                            MessageTable.updateChatDbMessageInfo(inviteMessage.msg_seq.toString(), "invite_message", inviteMessage.invite_message)
                            chatModel.notifyChange()

                        } else if (QUtil.safeEqual(response.resultCode, "-9")) {
                            chatModel.showRejectBuddyDialog()
                        }
                    }
            // Registers the subscription with chatModel so the model can dispose it.
            chatModel.addDisposable(requestReplyInviteBuddy)

            // Runs right after the request starts, so the dialog is already closed when the reply
            // arrives.
            chatModel.hideCustomDialog()
        }

        // 버디확인
        dialog.findViewById<View>(R.id.join_buddylink).setOnClickListener(clickListener)
        // 가입거절
        dialog.findViewById<View>(R.id.reject_buddylink).setOnClickListener(clickListener)

        // Cancel closes the dialog without contacting the server.
        dialog.findViewById<View>(R.id.cancel_btn).setOnClickListener {
            chatModel.hideCustomDialog()
        }
    }
}
