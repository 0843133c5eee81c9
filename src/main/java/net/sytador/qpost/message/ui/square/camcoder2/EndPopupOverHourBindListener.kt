/*
 * Fills the finish-confirmation sheet for a broadcast that has run past one hour, choosing between
 * two localized texts by the activity's isCommunity flag.
 */
package net.sytador.qpost.message.ui.square.camcoder2

import com.google.android.material.bottomsheet.BottomSheetDialog


import net.sytador.qpost.R
import net.sytador.qpost.databinding.CastDialogDescriptionOnlyBinding
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.util.MultilangUtil

class EndPopupOverHourBindListener(private val castEndDialog: CustomBottomSheetDialog, private val activity: LiveCastActivity) : CustomBottomSheetDialog.BindListener {

    override fun bind(bottomSheetDialog: BottomSheetDialog) {
        // Throws if castEndDialog's binding is null and fails the cast if it is another type, so
        // the dialog must use the description-only layout.
        val binding: CastDialogDescriptionOnlyBinding = castEndDialog.binding as CastDialogDescriptionOnlyBinding?
                ?: throw NullPointerException("null cannot be cast to non-null type net.sytador.qpost.databinding.CastDialogDescriptionOnlyBinding")
        binding.apply {
            // When isCommunity is true, the text says the cast has already finished after an hour;
            // when it is false, the general over-one-hour text is used.
            if (activity.isCommunity) {
                castPopupDescriptionTv.text = MultilangUtil.getMultiLang(R.string.LiveCast_Stream_ConfirmFinish__desc_livecast_finished_over_1_hour)
            } else {
                castPopupDescriptionTv.text = MultilangUtil.getMultiLang(R.string.LiveCast_Stream_ConfirmFinish__desc_when_over_1_hour)
            }
        }
    }
}
