/*
 * Turns the reply of a gift-dialog API call into feedback. It hides the host activity's progress
 * indicator, always closes the bottom sheet, and picks a centered toast from the response's result
 * code.
 */
package net.sytador.qpost.ui.video.videoPlayerService

import com.google.android.material.bottomsheet.BottomSheetDialog

import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity

internal class GiftDialogApiListener(private val layout: LiveCastEventLayout, private val bottomSheetDialog: BottomSheetDialog) : APIListener<APIModel>() {

    override fun onPostExcute(data: APIModel?) {
        if (layout.context is ViewModelActivity) (layout.context as ViewModelActivity).viewModel.hideProgress()
        bottomSheetDialog.dismiss()
        if (data != null) {
            if (data.resultCd != null && data.resultCd == 0) {
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.gift_succ))
            } else if (data.resultCd != null && data.resultCd == -2) {
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.before_gift_succ))
            } else if (data.resultCd != null && data.resultCd == -10) {
                // Code -10 shows the lack_num_gift text, the same text the coupon listener uses
                // for -6 and -1.
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.lack_num_gift))
            } else if (data.resultCd != null && data.resultCd == -20) {
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.before_gift_succ))
            } else {
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_acc_server))
            }
        } else {
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_acc_server))
        }
    }

    override fun inBackground(response: APIModel?): APIModel? {
        return response
    }
}
