/*
 * Bottom-sheet bind listener that does nothing, for sheets that need no handlers attached.
 */
package net.sytador.qpost.main.sideview

import com.google.android.material.bottomsheet.BottomSheetDialog
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog

class EmptyShopMenuBindListener : CustomBottomSheetDialog.BindListener {

    override fun bind(bottomSheetDialog: BottomSheetDialog) {
        // empty
    }
}
