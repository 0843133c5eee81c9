/*
 * Wires the buttons, checkbox and texts of a confirmation dialog for deleting a chat message. The
 * message arrives through a Ref.ObjectRef and is read only when confirm is pressed, so the element
 * the ref holds at click time is the one deleted. Confirm and cancel both close the dialog through
 * chatModel, and the checkbox stores a Y/N preference.
 */
package net.sytador.qpost.viewmodel

import android.app.Dialog
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import kotlin.jvm.internal.Ref

import net.sytador.qpost.R
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.ui.dialog.CustomDialog

class DeleteMessageDialogListener(private val message: Ref.ObjectRef<MessageInfo>, private val chatModel: ChatModel) : CustomDialog.BindDialogListener {

    override fun bindDialogListener(dialog: Dialog?) {
        // When the dialog is null, nothing is bound.
        dialog?.let {
            val confirmButton = dialog.findViewById<Button>(R.id.confirm_btn)
            val cancelButton = dialog.findViewById<Button>(R.id.cancel_btn)

            //확인 버튼
            confirmButton.setText(R.string.del)
            confirmButton.setOnClickListener {
                // Throws IllegalStateException if the ref's element is null when confirm is
                // pressed.
                val messageInfo = checkNotNull(message.element)
                //delete live forum
                if (messageInfo.msg_seq > 0)
                    chatModel.deleteMessageLiveForum(messageInfo)

                chatModel.hideCustomDialog()
            }

            //취소 버튼
            cancelButton.setOnClickListener {
                // Cancel writes "N" even if the checkbox was ticked, so ticking it and then
                // cancelling does not keep the choice.
                SharedPreferenceManager.getInstance().setMessageDeleteQuestionCheckedYn("N")
                chatModel.hideCustomDialog()
            }

            // Each toggle writes the preference at once, before any button is pressed: ticking
            // writes "Y" and unticking writes "N".
            dialog.findViewById<CheckBox>(R.id.negative_check_btn)
                    .setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            SharedPreferenceManager.getInstance().setMessageDeleteQuestionCheckedYn("Y")
                        } else {
                            SharedPreferenceManager.getInstance().setMessageDeleteQuestionCheckedYn("N")
                        }
                    }

            val dialogMessageTv = dialog.findViewById<TextView>(R.id.dialog_message)
            val checkTextView = dialog.findViewById<TextView>(R.id.check_text_view)

            dialogMessageTv.setText(R.string.selected_liveforum_message_delete)
            checkTextView.setText(R.string.do_not_show_again)
        }
    }

}
