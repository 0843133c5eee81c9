/*
 * Fills the banner-setting bottom sheet when it is bound. It sets the empty-state text to a
 * localized message followed by a web address for the current nation's live console. It shows or
 * hides the empty-state layout by the size of the banner list, then attaches the given adapter to
 * the list view.
 */
package net.sytador.qpost.message.ui.square.camcoder2

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog


import net.sytador.qpost.R
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.databinding.CastDialogBannerSettingBinding
import net.sytador.qpost.message.ui.square.camcoder2.data.LiveCastBannerSettingData
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.video.videoPlayerService.LiveCastBannerSettingItemAdapter
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil

class BannerSettingBindListener(private val bannerSettingDialog: CustomBottomSheetDialog, private val bannerList: ArrayList<LiveCastBannerSettingData>, private val adapter: LiveCastBannerSettingItemAdapter) : CustomBottomSheetDialog.BindListener {
    override fun bind(bottomSheetDialog: BottomSheetDialog) {
        // The dialog's binding must already be a CastDialogBannerSettingBinding: a null binding
        // throws the NullPointerException below, and a binding of another type fails the cast.
        val binding: CastDialogBannerSettingBinding = bannerSettingDialog.binding as CastDialogBannerSettingBinding?
                ?: throw NullPointerException("null cannot be cast to non-null type net.sytador.qpost.databinding.CastDialogBannerSettingBinding")
        binding.apply {
            val url = "https://" + QUtil.getCurrentQoo10Nation(DeviceInfo.getNationCode()) + "/liveconsole"
            noBannerDescTv.text = MultilangUtil.getMultiLang(R.string.LiveCast_Stream_ManageBanner__desc_no_available_banner) + "\n\n" + url

            // The empty-state layout is hidden only when the list holds two or more entries; with
            // one entry, 1 > 1 is false, so it stays visible.
            if (bannerList.size > 1) {
                noBannerLayout.visibility = View.GONE
            } else {
                noBannerLayout.visibility = View.VISIBLE
            }
            bannerlistView.adapter = adapter
        }
    }
}
