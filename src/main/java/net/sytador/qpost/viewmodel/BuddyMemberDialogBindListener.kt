/*
 * Fills a bottom-sheet dialog with one friend's profile. Glide loads the image from the checked
 * profile URL and shows the default profile icon until it arrives. The name comes from the friend.
 * The position label is set to the manager text only when the friend's q_id equals the qid of the
 * view model's expanded buddy.
 */
package net.sytador.qpost.viewmodel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.sytador.qpost.R
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil

class BuddyMemberDialogBindListener(private val data: FriendInfo, private val memberViewModel: MemberViewModel) : CustomBottomSheetDialog.BindListener {

    override fun bind(bottomSheetDialog: BottomSheetDialog) {
        val rootView: View = bottomSheetDialog.findViewById(R.id.root_view)!!
        // BottomSheetBehavior.from needs the view whose layout params carry the behavior, which is
        // the layout root's parent rather than the root itself.
        val parentView = rootView.parent as View
        val bottomSheetBehavior = BottomSheetBehavior.from(parentView)

        val userImg: ImageView = bottomSheetDialog.findViewById(R.id.member_img)!!
        val userName: TextView? = bottomSheetDialog.findViewById(R.id.member_name_text)
        val userPosition: TextView? = bottomSheetDialog.findViewById(R.id.member_position)

        Glide.with(userImg)
                .load(MediaManager.imageUrlCheck(data.profile_img_url))
                .placeholder(R.drawable.buddynew_icon_profile)
                .into(userImg)

        userName!!.text = data.name
        if (memberViewModel.expandBuddy!!.qid == data.q_id) {
            userPosition!!.text = MultilangUtil.getMultiLang(R.string.manager)
        }
    }
}
