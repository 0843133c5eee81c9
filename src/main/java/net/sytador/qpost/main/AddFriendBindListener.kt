/*
 * Fills in a bottom sheet dialog once it is shown, setting the visibility of its newIcon from the
 * stored request-badge preference. The icon is visible only when that value passes
 * QUtil.safeEqualYn; in every other case it is hidden.
 */
package net.sytador.qpost.main

import android.view.View
import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.sytador.qpost.R
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.util.QUtil

class AddFriendBindListener : CustomBottomSheetDialog.BindListener{

    override fun bind(dialog: BottomSheetDialog) {
        // The dialog layout must contain root_view and newIcon, or the !! assertions throw.
        val parent = dialog.findViewById<View>(R.id.root_view)!!.parent as View
        val bottomSheetBehavior = BottomSheetBehavior.from<View>(parent)

        val newIcon = dialog.findViewById<ImageView>(R.id.newIcon)

        if (QUtil.safeEqualYn(SharedPreferenceManager.getInstance().isShowRequestBadge())) {
            newIcon!!.visibility = View.VISIBLE
        } else {
            newIcon!!.visibility = View.GONE
        }
    }

}
