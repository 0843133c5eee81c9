/*
 * Fills the dialog's explanation text with the localized different-nation message, formatted with
 * the given nation. It also wires the single button to close the dialog through the store
 * activity's view model.
 */
package net.sytador.qpost.message.ui.square

import android.app.Dialog
import android.widget.TextView

import net.sytador.qpost.R
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.util.MultilangUtil

/**
 * 다른 국가의 상점입니다라는 메세지를 보여줌
 */
class DifferentNationAlertListener constructor(private val nation: String, private val activity: StoreActivity) : CustomDialog.BindDialogListener {

    override fun bindDialogListener(dialog: Dialog?) {
        // A null dialog is skipped, so nothing is bound.
        dialog?.apply {
            findViewById<TextView>(R.id.basic_explain_text).text =
                String.format(MultilangUtil.getMultiLang(R.string.different_nation_store), nation)

            findViewById<TextView>(R.id.basic_btn).setOnClickListener {
                activity.viewModel.hideCustomDialog()
            }
        }
    }

}
