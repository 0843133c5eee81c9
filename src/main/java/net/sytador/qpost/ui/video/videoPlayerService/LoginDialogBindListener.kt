/*
 * Fills the description-only bottom sheet with the localized notice that signing in is required.
 * The dialog's binding must come from CastDialogDescriptionOnlyBinding, or the cast throws.
 */
package net.sytador.qpost.ui.video.videoPlayerService

import com.google.android.material.bottomsheet.BottomSheetDialog


import net.sytador.qpost.R
import net.sytador.qpost.databinding.CastDialogDescriptionOnlyBinding
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.util.MultilangUtil

class LoginDialogBindListener(private val castEndDialog: CustomBottomSheetDialog) : CustomBottomSheetDialog.BindListener {
    override fun bind(bottomSheetDialog: BottomSheetDialog) {
        val binding = castEndDialog.binding as CastDialogDescriptionOnlyBinding
        binding.castPopupDescriptionTv.text = MultilangUtil.getMultiLang(R.string.LiveCast_Viewer_ConfirmSignIn__desc_sign_in_required)
    }
}
