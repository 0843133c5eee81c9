/*
 * Fills a bottom sheet telling the viewer that the cast belongs to another site and offering to
 * switch to it. Both the message and the target come from the owner nation code of the current
 * cast held by VideoPlayerManager. Tapping the button dismisses the sheet, sets the activity's
 * linked nation popup and then asks the activity to change nation.
 */
package net.sytador.qpost.ui.video.videoPlayerService

import android.view.View
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import net.sytador.qpost.R
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil

class CastChangeSiteBindListener(private val customBottomSheetDialog: CustomBottomSheetDialog, private val activity: VideoPlayerActivity) : CustomBottomSheetDialog.BindListener {
    override fun bind(bottomSheetDialog: BottomSheetDialog) {
        // The parent of root_view is passed to BottomSheetBehavior.from because that container,
        // not the inflated content, carries the behavior.
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.root_view)!!.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)

        val changeMsg = bottomSheetDialog.findViewById<TextView>(R.id.change_msg)!!

        // The localized template receives one argument, the site name that QUtil derives from the
        // cast owner's nation code.
        val changeMsgText = java.lang.String.format(MultilangUtil.getMultiLang(R.string.cast_change_site_msg), QUtil.siteName(VideoPlayerManager.getInstance().liveCastInfo.owner_svc_nation_cd, false))
        changeMsg.text = changeMsgText

        val changeSiteButton = bottomSheetDialog.findViewById<TextView>(R.id.change_site)!!

        changeSiteButton.setOnClickListener {
            customBottomSheetDialog.dismiss()
            // setNation is given the device's current nation first and the cast owner's nation
            // second, before changeNation switches to the owner's nation.
            activity.linkedNationPopup!!.setNation(DeviceInfo.getNationCode(), VideoPlayerManager.getInstance().liveCastInfo.owner_svc_nation_cd)

            activity.changeNation(VideoPlayerManager.getInstance().liveCastInfo.owner_svc_nation_cd)
        }

    }
}
