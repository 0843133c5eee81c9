/*
 * Wires up the room-rename dialog. It fills the name field and counter from the current name,
 * attaches a length watcher, and on save writes a changed name to the local table and to the
 * in-memory room info before refreshing and closing the dialog.
 */
package net.sytador.qpost.message.ui

import android.app.Dialog
import android.widget.EditText
import android.widget.TextView
import kotlin.jvm.internal.Ref

import net.sytador.qpost.R
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.ui.component.BasicButtonView
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil

/**
 * roomName is a shared reference, so the dialog reads whatever value the caller holds at bind
 * time, and it must not be null.
 */
internal class TitleBindDialogListener(private val roomName: Ref.ObjectRef<String>, private val activity: ChattingActivity) : CustomDialog.BindDialogListener {

    override fun bindDialogListener(dialog: Dialog?) {
        if (dialog != null) {
            val nameEt = dialog.findViewById<EditText>(R.id.name_edit_text)
            val saveBtn = dialog.findViewById<BasicButtonView>(R.id.save_btn)
            val lengthTv = dialog.findViewById<TextView>(R.id.length_text)
            // A name longer than 30 characters still shows 30/30. For example, a 35-character name
            // displays as 30/30 while the full text goes into the field.
            if (roomName.element!!.length > 30) {
                lengthTv.text = "30/30"
            } else {
                lengthTv.text = roomName.element!!.length.toString() + "/30"
            }
            nameEt.setText(roomName.element)
            nameEt.addTextChangedListener(TitleLengthTextWatcher(lengthTv, nameEt, saveBtn))
            saveBtn.setOnClickListener {
                val newName = nameEt.text.toString()
                // An empty name only shows a toast and leaves the dialog open.
                if (newName.length < 1) {
                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.enter_chat_room_name))
                } else {
                    // Storage is touched only when the name actually differs. The flag set to Y
                    // records that the room name was changed.
                    if (!QUtil.safeEqual(activity.currentRoomInfo!!.room_name, newName)) {
                        ChattingTable.updateChatRoomName(activity.currentRoomInfo!!.room_no, newName)
                        activity.currentRoomInfo!!.room_name_change_yn = "Y"
                        activity.currentRoomInfo!!.room_name = newName
                        activity.chatModel.refresh()
                    }
                    // The side panel and dialog close whether or not the name changed.
                    activity.sideClose()
                    activity.viewModel.hideCustomDialog()
                }
            }
        }

    }

}
