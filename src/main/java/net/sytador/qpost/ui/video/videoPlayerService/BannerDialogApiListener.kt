/*
 * Finishes a banner-dialog API call by hiding the host activity's progress indicator and closing
 * the bottom sheet.
 */
package net.sytador.qpost.ui.video.videoPlayerService

import com.google.android.material.bottomsheet.BottomSheetDialog

import net.sytador.qpost.data.APIModel
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.view.ViewModelActivity

internal class BannerDialogApiListener(private val layout: LiveCastEventLayout, private val bottomSheetDialog: BottomSheetDialog) : APIListener<APIModel>() {

    override fun onPostExcute(data: APIModel?) {
        if (layout.context is ViewModelActivity) (layout.context as ViewModelActivity).viewModel.hideProgress()
        // A null response keeps the sheet open, and any non-null model closes it whatever its
        // result code.
        if (data != null) bottomSheetDialog.dismiss()
    }

    override fun inBackground(response: APIModel?): APIModel? {
        return response
    }
}
