/*
 * Wires the delete-confirmation dialog for one chat message. It sets the labels, and on confirm it
 * deletes the message from MessageTable, removes it from the model and then hides the dialog. The
 * check box and the cancel button both write the Y/N flag through
 * setMessageDeleteQuestionCheckedYn.
 */
package net.sytador.qpost.viewmodel

import android.app.Dialog
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView

import kotlin.jvm.internal.Ref

import net.sytador.qpost.R
import net.sytador.qpost.database.table.MessageTable
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.ui.dialog.CustomDialog

class ChatModelDeleteDialogListener(
        private val message: Ref.ObjectRef<MessageInfo>,
        private val model: ChatModel
) : CustomDialog.BindDialogListener {
    override fun bindDialogListener(dialog: Dialog?) {
        // Nothing is bound when the dialog is null.
        dialog?.let {
            val confirmButton = dialog.findViewById<Button>(R.id.confirm_btn)
            val cancelButton = dialog.findViewById<Button>(R.id.cancel_btn)
            confirmButton.setText(R.string.del)
            confirmButton.setOnClickListener {
                // The message is read from the ref at click time, not when the listener is built.
                // The stored row is deleted first, then the model's entry, and the dialog closes
                // last.
                MessageTable.deleteChatMessageByMsgSeq(message.element, true)
                model.removeChatMessage(message.element!!)
                model.hideCustomDialog()
            }

            cancelButton.setOnClickListener {
                // Cancel writes N whatever the check box shows, so a ticked box does not last past
                // a cancel.
                SharedPreferenceManager.getInstance().setMessageDeleteQuestionCheckedYn("N")
                model.hideCustomDialog()
            }

            val negativeCheckButton = dialog.findViewById<CheckBox>(R.id.negative_check_btn)
            // Each toggle writes Y when ticked and N when cleared.
            negativeCheckButton.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    SharedPreferenceManager.getInstance().setMessageDeleteQuestionCheckedYn("Y")
                } else {
                    SharedPreferenceManager.getInstance().setMessageDeleteQuestionCheckedYn("N")
                }
            }

            val dialogMessage = dialog.findViewById<TextView>(R.id.dialog_message)
            val negativeCheckTextView = dialog.findViewById<TextView>(R.id.check_text_view)
            dialogMessage.setText(R.string.selected_message_delete)
            negativeCheckTextView.setText(R.string.do_not_show_again)
        }
    }
}
