/*
 * Handles a display on/off change: on success copies the selected tab's disp_option into each
 * matching tab of the activity's store info and rebuilds the tabs, otherwise shows a network error
 * toast.
 */
package net.sytador.qpost.message.ui.square

import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil

class OnoffListenerFirstListener(private val activity: LiveStoreSettingActivity, private val selectedInfo: StoreInfo.TabInfo) : APIListener<APIModel?>() {
    override fun onPostExcute(apiModel: APIModel?) {
        activity.viewModel.hideProgress()
        // No dialog is dismissed here; only the progress indicator is hidden before the result
        // check.
        if (apiModel!!.isSuccessYN) {
            val storeInfo = activity.storeInfo!!
            for (info in storeInfo.tab_list) {
                if (QUtil.safeEqual(selectedInfo.type, info.type)) {
                    info.disp_option = selectedInfo.disp_option
                }
            }
            // Rebuilding after the copy makes the tabs show the new disp_option.
            activity.initTab()
        } else {
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.call_fail_text_network_err))
        }
    }

    override fun inBackground(response: APIModel?): APIModel? {
        return response
    }
}
