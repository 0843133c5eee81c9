/*
 * Binds the long-press action sheet for one friend. When the friend is already a favorite, the
 * favorite button shows the remove wording and the off icon, and otherwise the add wording and the
 * on icon. The favorite, block and delete buttons each pass the friend to the matching
 * MemberViewModel handler and then dismiss the sheet.
 */
package net.sytador.qpost.viewmodel

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.sytador.qpost.R
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.util.MultilangUtil

class LongClickBindListener(private val data: FriendInfo, private val memberViewModel: MemberViewModel) : CustomBottomSheetDialog.BindListener {

    override fun bind(bottomSheetDialog: BottomSheetDialog) {
        val favoriteText = bottomSheetDialog.findViewById<TextView>(R.id.btn_favorite)!!
        if (data.favorite_yn) {
            favoriteText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.buddy_re_icon_favorite_off_and, 0, 0, 0)
            favoriteText.text = MultilangUtil.getMultiLang(R.string.text_delete_favorites)
        } else {
            favoriteText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.buddy_re_icon_favorite_on_and, 0, 0, 0)
            favoriteText.text = MultilangUtil.getMultiLang(R.string.text_add_favorites)
        }
        favoriteText.setOnClickListener {
            memberViewModel.onFavorite(it, data)
            bottomSheetDialog.dismiss()
        }
        // Hidden only when isVeldarenMember is false. The listener below is set either way, and it
        // cannot fire while the view is GONE.
        if (!data.isVeldarenMember) bottomSheetDialog.findViewById<View>(R.id.btn_block)!!.visibility = View.GONE
        bottomSheetDialog.findViewById<View>(R.id.btn_block)!!.setOnClickListener {
            memberViewModel.onBlock(it, data)
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.findViewById<View>(R.id.btn_delete)!!.setOnClickListener {
            memberViewModel.onDelete(it, data)
            bottomSheetDialog.dismiss()
        }
    }
}
