/*
 * Fills the profile bottom sheet for a chat sender. It shows the name and status, loads the
 * profile image, makes the info area open the profile activity and close the sheet, and attaches
 * the action list adapter. The name and status come from profileInfo when present, otherwise only
 * the sender name is shown. The adapter is taken from the dialog's bindingComponent, so the dialog
 * must already hold one.
 */
package net.sytador.qpost.viewmodel

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog

import de.hdodenhof.circleimageview.CircleImageView

import net.sytador.qpost.R
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.databinding.ChatProfileActionDialogBinding
import net.sytador.qpost.message.adapter.CommonBaseAdapter
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.util.MediaManager

class ChatModelProfileBindListener(
        private val profileInfo: FriendInfo?,
        private val messageInfo: MessageInfo,
        private val profileImgUrl: String?,
        private val profileActionDialog: CustomBottomSheetDialog,
        private val model: ChatModel,
        private val anchorView: View) : CustomBottomSheetDialog.BindListener {

    override fun bind(bottomSheetDialog: BottomSheetDialog) {
        val nameTextView = bottomSheetDialog.findViewById<TextView>(R.id.name_tv)!!
        val statusTextView = bottomSheetDialog.findViewById<TextView>(R.id.status_tv)!!
        val nameOnlyTextView = bottomSheetDialog.findViewById<TextView>(R.id.name_only_tv)
        // With a profile but an empty state, the name view becomes INVISIBLE (keeping its space)
        // and name_only_tv shows the name. The status view stays visible with empty text.
        if (profileInfo != null) {
            nameTextView.text = profileInfo.name
            statusTextView.text = profileInfo.state

            if (TextUtils.isEmpty(profileInfo.state)) {
                nameTextView.visibility = View.INVISIBLE
                nameOnlyTextView!!.visibility = View.VISIBLE
                nameOnlyTextView.text = profileInfo.name
            }
        } else {
            // Without a profile, the name comes from messageInfo.sender_name and the status view
            // is hidden.
            nameTextView.visibility = View.INVISIBLE
            nameOnlyTextView!!.visibility = View.VISIBLE
            nameOnlyTextView.text = messageInfo.sender_name
            statusTextView.visibility = View.INVISIBLE
        }
        val thumbnail = bottomSheetDialog.findViewById<CircleImageView>(R.id.profile_img)
        // No image request is made for an empty or null URL, so the layout's own image stays.
        // Otherwise the URL passes through imageUrlCheck and the placeholder shows while loading.
        if (!TextUtils.isEmpty(profileImgUrl)) {
            Glide.with(thumbnail!!).load(MediaManager.imageUrlCheck(profileImgUrl)).placeholder(R.drawable.img_profile_118).into(thumbnail)
        }

        val infoLayout = bottomSheetDialog.findViewById<RelativeLayout>(R.id.profile_info_layout)!!
        infoLayout.setOnClickListener {
            model.goProfileActivity(messageInfo, anchorView)
            profileActionDialog.dismiss()
        }

        // Both casts require that the dialog was built with this binding type and this adapter
        // type. The adapter cast cannot check its type argument.
        val binding: ChatProfileActionDialogBinding = profileActionDialog.binding as ChatProfileActionDialogBinding
        binding.profileActionList.setAdapter(profileActionDialog.bindingComponent as CommonBaseAdapter<ChatProfileActionMenu>)
    }
}
