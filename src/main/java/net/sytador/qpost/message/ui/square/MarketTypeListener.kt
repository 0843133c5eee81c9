/*
 * On a successful registration-option change, copies the chosen tab's reg_option into the stored
 * tab list and rebuilds the tabs; on failure it shows a network error toast. The bottom sheet
 * closes in both cases.
 */
package net.sytador.qpost.message.ui.square

import com.google.android.material.bottomsheet.BottomSheetDialog

import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.viewmodel.BaseViewModel

class MarketTypeListener(private val viewModel: BaseViewModel, private val activity: LiveStoreSettingActivity, private val selectedInfo: StoreInfo.TabInfo, private val bottomSheetDialog: BottomSheetDialog) : APIListener<APIModel?>() {

    override fun onPostExcute(apiModel: APIModel?) {
        viewModel.hideProgress()
        if (apiModel!!.isSuccessYN) {
            val storeInfo = activity.storeInfo!!
            // Every tab whose type matches the selected one is updated, not just the first;
            // matching goes through QUtil.safeEqual.
            for (info in storeInfo.tab_list) {
                if (QUtil.safeEqual(selectedInfo.type, info.type)) {
                    info.reg_option = selectedInfo.reg_option
                }
            }
            // initTab runs after the loop so the tabs are built from the updated reg_option
            // values.
            activity.initTab()
        } else {
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.call_fail_text_network_err))
        }
        bottomSheetDialog.dismiss()
    }

    override fun inBackground(response: APIModel?): APIModel? {
        return response
    }
}
