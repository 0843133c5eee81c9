/*
 * Sets the finish-confirmation sheet's description to the localized text for ending a broadcast
 * while it is live.
 */
package net.sytador.qpost.message.ui.square.camcoder2

import com.google.android.material.bottomsheet.BottomSheetDialog


import net.sytador.qpost.R
import net.sytador.qpost.databinding.CastDialogDescriptionOnlyBinding
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.util.MultilangUtil

class EndPopupLiveBindListener(private val castEndDialog: CustomBottomSheetDialog) : CustomBottomSheetDialog.BindListener {

    override fun bind(bottomSheetDialog: BottomSheetDialog) {
        // Throws if castEndDialog's binding is null and fails the cast if it is another type, so
        // the dialog must use the description-only layout.
        val binding: CastDialogDescriptionOnlyBinding = castEndDialog.binding as CastDialogDescriptionOnlyBinding? ?: throw NullPointerException("null cannot be cast to non-null type net.sytador.qpost.databinding.CastDialogDescriptionOnlyBinding")
        binding.apply {
            castPopupDescriptionTv.text = MultilangUtil.getMultiLang(R.string.LiveCast_Stream_ConfirmFinish__desc_when_live)
        }
    }
}
