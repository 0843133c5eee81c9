/*
 * Handles the response of the call made when the catalog bottom sheet closes: it hides progress,
 * shows a network error toast on failure, then dismisses the sheet.
 */
package net.sytador.qpost.message.ui.square

import com.google.android.material.bottomsheet.BottomSheetDialog

import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.ToastUtil

/**
 * catalog 다이얼로그 종료
 */
class CatalogDismissListener(private val activity: LiveStoreSettingActivity, private val bottomSheetDialog: BottomSheetDialog) : APIListener<APIModel?>() {
    override fun onPostExcute(apiModel: APIModel?) {
        activity.viewModel.hideProgress()
        // The sheet is dismissed after this check whether or not the call succeeded.
        if (!apiModel!!.isSuccessYN) {
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.call_fail_text_network_err))
        }
        bottomSheetDialog.dismiss()
    }

    override fun inBackground(response: APIModel?): APIModel? {
        return response
    }
}
