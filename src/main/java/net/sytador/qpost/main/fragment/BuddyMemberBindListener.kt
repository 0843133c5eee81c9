/*
 * Fills a bottom sheet with one friend's profile. The photo loads through Glide from the checked
 * profile URL and shows the default profile icon until it arrives. The name is then set. The
 * position line gets the localized manager label only when the friend's q_id matches the id of the
 * buddy expanded in the fragment's member view model.
 */
package net.sytador.qpost.main.fragment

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

class BuddyMemberBindListener(val friend: FriendInfo, val fragment: FriendsFragment) : CustomBottomSheetDialog.BindListener {
    override fun bind(bottomSheetDialog: BottomSheetDialog) {
        // Each view lookup is force-unwrapped, so the sheet's layout must hold root_view and the
        // member views, or bind throws.
        val parent = bottomSheetDialog.findViewById<View>(R.id.root_view)!!.parent as View
        val behavior = BottomSheetBehavior.from(parent)

        val memberImg = bottomSheetDialog.findViewById<ImageView>(R.id.member_img)
        val memberName = bottomSheetDialog.findViewById<TextView>(R.id.member_name_text)
        val memberTitle = bottomSheetDialog.findViewById<TextView>(R.id.member_position)

        Glide.with(memberImg!!).load(MediaManager.imageUrlCheck(friend.profile_img_url)).placeholder(R.drawable.buddynew_icon_profile).into(memberImg)

        memberName!!.text = friend.name

        if (fragment.memberViewModel.expandBuddy!!.getQid() == friend.q_id) {
            memberTitle!!.text = MultilangUtil.getMultiLang(R.string.manager)
        }
    }
}
