/*
 * Binds the meeting-picker bottom sheet. It shows a shared list adapter, and when save is pressed
 * it turns the meeting selected in the view model into a contents message. The invitation text,
 * title, button label, link and icons are gathered into a ContentsMsgInfo, serialized with Gson
 * and passed to the chat model for sending before the sheet closes.
 */
package net.sytador.qpost.message.ui

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.message.adapter.CommonBaseAdapter
import net.sytador.qpost.message.data.ContentsMsgInfo
import net.sytador.qpost.ui.component.BasicButtonView
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.viewmodel.ZoomMeetingSelectViewModel

class MeetingInviteBindListener(private val requestBottomSheetDialog: CustomBottomSheetDialog, private val meetingSelectViewModel: ZoomMeetingSelectViewModel, private val activity: ChattingActivity) : CustomBottomSheetDialog.BindListener {
    override fun bind(bottomSheetDialog: BottomSheetDialog) {
        // The non-null assertions here and below make binding throw if the sheet has no window,
        // list view or layout manager.
        bottomSheetDialog.window!!.attributes.windowAnimations = R.style.dialog_show_hide_animation

        val recyclerLayout = bottomSheetDialog.findViewById<RecyclerView>(R.id.list_meeting)
        // The adapter comes from the dialog's bindingComponent, so it must be a CommonBaseAdapter
        // or the cast fails; each bind refreshes the list and scrolls it to the top.
        recyclerLayout!!.adapter = (requestBottomSheetDialog.bindingComponent as CommonBaseAdapter<*>)
        recyclerLayout.adapter!!.notifyDataSetChanged()
        recyclerLayout.layoutManager!!.scrollToPosition(0)

        val saveBtn = bottomSheetDialog.findViewById<BasicButtonView>(R.id.save_btn)
        saveBtn?.setOnClickListener {
            val info = ContentsMsgInfo()
            // The password text and query are added only for a non-empty password; with password
            // abc the body gains a new line with the localized label and abc, and the link gains
            // ?pwd=abc.
            val password = if (!TextUtils.isEmpty(meetingSelectViewModel.getSelectedData()?.password)) "\n" +
                    MultilangUtil.getMultiLang(R.string.Message_Chat_SendZoomInvitation__label_password) + " : " +
                    meetingSelectViewModel.getSelectedData()?.password else ""
            val passwordQuery = if (!TextUtils.isEmpty(meetingSelectViewModel.getSelectedData()?.password)) "?pwd=" + meetingSelectViewModel.getSelectedData()?.password else ""
            // The greeting is formatted with the current user's custNm, followed by the meeting
            // title and id, each separated by a blank line.
            info.setContents(
                    (String.format(MultilangUtil.getMultiLang(R.string.Message_Chat_SendZoomInvitation__msg_zoom_invitation), Veldaren.getInstance().myInfo?.custNm) + "\n\n" +
                            MultilangUtil.getMultiLang(R.string.Message_Chat_SendZoomInvitation__label_meeting_title) + " : " +
                            meetingSelectViewModel.getSelectedData()?.name + "\n\n" +
                            MultilangUtil.getMultiLang(R.string.Message_Chat_SendZoomInvitation__label_meeting_id) + " : " +
                            meetingSelectViewModel.getSelectedData()?.id
                            + password))

            info.none_type_title = MultilangUtil.getMultiLang(R.string.Message_Chat_SendZoomInvitation__title_content_message)
            info.setContents_title(MultilangUtil.getMultiLang(R.string.Message_Chat_SendZoomInvitation__btn_participate))
            // The participation link is the meeting id followed by the optional password query.
            info.setContents_url("https://zoom.us/j/" + meetingSelectViewModel.getSelectedData()?.id + passwordQuery)
            info.setImg_url("https://cdn.example/icons/zoom_icon160x160.png")
            info.icon_img_url = "https://cdn.example/icons/zoom_icon48x48.png"
            activity.chatModel.sendContentsMessage(Gson().toJson(info))
            bottomSheetDialog.dismiss()
        }
    }
}
