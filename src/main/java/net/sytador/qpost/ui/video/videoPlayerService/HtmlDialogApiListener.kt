/*
 * Finishes an HTML-dialog API call by hiding the host activity's progress indicator and, when a
 * response model arrived, closing the bottom sheet.
 */
package net.sytador.qpost.ui.video.videoPlayerService

import com.google.android.material.bottomsheet.BottomSheetDialog

import net.sytador.qpost.data.APIModel
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.view.ViewModelActivity

internal class HtmlDialogApiListener(private val layout: LiveCastEventLayout, private val bottomSheetDialog: BottomSheetDialog) : APIListener<APIModel>() {

    override fun onPostExcute(data: APIModel?) {
        if (layout.context is ViewModelActivity) (layout.context as ViewModelActivity).viewModel.hideProgress()
        // A null response leaves the sheet open, and the result code is not inspected.
        if (data != null) bottomSheetDialog.dismiss()
    }

    override fun inBackground(response: APIModel?): APIModel? {
        return response
    }
}
