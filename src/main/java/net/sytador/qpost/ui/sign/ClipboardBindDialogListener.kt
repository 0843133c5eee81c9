package net.sytador.qpost.ui.sign

import android.app.Dialog
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import net.sytador.qpost.R
import net.sytador.qpost.ui.dialog.CustomDialog

/**
 * The popup that offers the clipboard's text as the invitation code: it shows the text, and OK
 * writes it into the field.
 */
class ClipboardBindDialogListener(private val text: String?, private val activity: RegistThirdActivity, private val editText: EditText) : CustomDialog.BindDialogListener {
    override fun bindDialogListener(dialog: Dialog?) {
        dialog ?: return
        dialog.findViewById<TextView>(R.id.url).text = text
        dialog.findViewById<Button>(R.id.cancel_btn).setOnClickListener { activity.viewModel.hideCustomDialog() }
        dialog.findViewById<Button>(R.id.positive_btn).setOnClickListener {
            editText.setText(text)
            activity.viewModel.hideCustomDialog()
        }
    }
}
