/*
 * Fills a bottom sheet dialog with a meeting list and wires its save button. The list adapter
 * comes from the owning CustomBottomSheetDialog's binding component, and saving hands the
 * ZoomMeetingSelectViewModel to the AddressBookStickyLayout before dismissing the sheet.
 */
package net.sytador.qpost.message.ui.customLayout

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.sytador.qpost.R
import net.sytador.qpost.message.adapter.CommonBaseAdapter
import net.sytador.qpost.ui.component.BasicButtonView
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.viewmodel.ZoomMeetingSelectViewModel

class BottomSheetBindListener(private val requestBottomSheetDialog: CustomBottomSheetDialog, private val layout: AddressBookStickyLayout,
                              private val meetingSelectViewModel: ZoomMeetingSelectViewModel) : CustomBottomSheetDialog.BindListener {
    override fun bind(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet = bottomSheetDialog.window!!
        bottomSheet.attributes.windowAnimations = R.style.dialog_show_hide_animation

        val meetingList = bottomSheetDialog.findViewById<RecyclerView>(R.id.list_meeting)!!
        // The binding component must be a CommonBaseAdapter, or this cast throws; the list is then
        // refreshed and scrolled back to the top so each showing starts at the first meeting.
        meetingList.adapter = requestBottomSheetDialog.getBindingComponent() as CommonBaseAdapter<*>
        meetingList.adapter!!.notifyDataSetChanged()
        meetingList.layoutManager!!.scrollToPosition(0)

        bottomSheetDialog.findViewById<BasicButtonView>(R.id.save_btn)?.setOnClickListener {
            layout.shareZoomMeetingMsg(meetingSelectViewModel)
            bottomSheetDialog.dismiss()
        }
    }
}
