/*
 * Wires the buttons of the long-press context dialog for one chat room: pin or unpin, open, delete
 * or leave, and close. Each action either writes through ChattingTable or sends through the
 * message manager. It then asks the owning QMessageFragment to rebuild its list with
 * initListData(false) and hides the dialog, so the list already shows the change once the dialog
 * is gone.
 */
package net.sytador.qpost.main.fragment

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import net.sytador.qpost.MainFragmentEventBus
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.broadcast.BroadcastHelper
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.ui.ChattingActivity
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity

/**
 * chatGroupInfo is the room the dialog acts on. v is the long-pressed row, used only to reach a
 * context for the progress view and the badge broadcast.
 */
class ChatRoomDialogBinder(private val chatGroupInfo: RoomInfo, private val fragment: QMessageFragment, private val v: View) :
    CustomDialog.BindDialogListener {
    override fun bindDialogListener(dialog: Dialog?) {
        if (dialog != null) {
            val title = dialog.findViewById<View>(R.id.title) as TextView
            title.text = if (chatGroupInfo.room_name == null) "" else chatGroupInfo.room_name

            val btnPin = dialog.findViewById<View>(R.id.btn_pin) as TextView
            // One button toggles both ways: the label reads pin when the room has no pinDate and
            // unpin otherwise, and the click handler checks pinDate again at click time.
            btnPin.setText(MultilangUtil.getMultiLang(if (TextUtils.isEmpty(chatGroupInfo.pinDate)) R.string.log_pin else R.string.log_pin_del))
            btnPin.setOnClickListener {
                // 상단 고정 설정체크
                if (TextUtils.isEmpty(chatGroupInfo.pinDate)) {
                    // Counts pinned rooms in the cached message list and stops at 3. For example,
                    // if rooms A, B and C are pinned, the loop breaks after C and the new pin is
                    // refused with a toast, so this dialog never adds a fourth pin.
                    var pinCnt = 0
                    for (chatRoomInfo in Veldaren.getInstance().log.qmessageList) {
                        if (!TextUtils.isEmpty(chatRoomInfo.pinDate)) {
                            pinCnt++
                        }
                        if (pinCnt >= 3) break
                    }
                    if (pinCnt >= 3) {
                        ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.log_pin_notice_limit))
                    } else {
                        // The pin date is the current epoch milliseconds as a string; the empty
                        // string written in the else branch clears the pin.
                        ChattingTable.updateChatPinDate(chatGroupInfo.room_no, System.currentTimeMillis().toString())
                    }
                } else {
                    ChattingTable.updateChatPinDate(chatGroupInfo.room_no, "")
                }
                fragment.initListData(false)
                dialog.hide()
            }
            val btnEnter = dialog.findViewById<View>(R.id.btn_enter)
            btnEnter.setOnClickListener { v1 ->
                fragment.getQMessageHandler()!!.sendEmptyMessageDelayed(fragment.HANDLE_MESSAGE_ISRESULT_CLEAN, 500)

                StartActivityManager(v1.context).activity(ChattingActivity::class.java)
                    .putExtra("current_chat_info", chatGroupInfo)
                    .start()
                fragment.initListData(false)
                dialog.hide()
            }
            val btnDel = dialog.findViewById<View>(R.id.btn_del)
            btnDel.setOnClickListener {
                // Looks for any member whose qid differs from the current user's, so hasMember
                // stays false when the user is the only member. chatMembers must be non-null here
                // or the !! throws.
                val me = DeviceInfo.getUserQid()
                var hasMember = false
                for (member in chatGroupInfo.chatMembers!!) {
                    if (!QUtil.safeEqual(member.qid, me)) {
                        hasMember = true
                        break
                    }
                }
                // A group room that still has another member is left by sending a LEAVE message
                // with a progress view shown, and QMessageFragment.messageEventListener removes
                // the room once the send succeeds. If party_member is empty, neither branch
                // deletes anything. All other rooms are cleared from the table at once.
                if (QUtil.safeEqualYn(chatGroupInfo.createGroupChat) && hasMember) {
                    if (!TextUtils.isEmpty(chatGroupInfo.party_member)) {
                        val members = chatGroupInfo.chatMembers
                        val viewModel = if (QUtil.getSafeContext(v.context) is ViewModelActivity) (QUtil.getSafeContext(v.context) as ViewModelActivity).viewModel else null
                        viewModel?.showProgress(MultilangUtil.getMultiLang(R.string.deleting))
                        Veldaren.getInstance().messageManager.sendLeaveMessage(chatGroupInfo, fragment.messageEventListener)
                    }
                } else {
                    ChattingTable.clearChatRoom(chatGroupInfo.room_no)
                }

                // Re-runs an active search so a deleted room drops out of the results, then
                // reloads the list, refreshes the main menu and rebroadcasts the badge count.
                fragment.checkSearchResultCheck()

                fragment.initListData(false)

                MainFragmentEventBus.onAction(R.id.main_menu_layout)
                BroadcastHelper.sendBroadcastBadgeCount(QUtil.getSafeContext(v.context))
                dialog.hide()
            }
            val btnClose = dialog.findViewById<View>(R.id.btn_close)
            btnClose.setOnClickListener { dialog.hide() }
        }
    }
}
