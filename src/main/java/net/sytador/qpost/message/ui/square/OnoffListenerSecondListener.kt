/*
 * Applies the result of a display on/off change in the same way: a success writes
 * selectedInfo.disp_option into every tab_list entry of the same type and rebuilds the tabs, and a
 * failure only toasts a network error.
 */
package net.sytador.qpost.message.ui.square

import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil

class OnoffListenerSecondListener(private val activity: LiveStoreSettingActivity, private val selectedInfo: StoreInfo.TabInfo) : APIListener<APIModel?>() {
    override fun onPostExcute(apiModel: APIModel?) {
        activity.viewModel.hideProgress()
        // storeInfo must already be loaded on the activity, since it is read with !! once the call
        // succeeds.
        if (apiModel!!.isSuccessYN) {
            val storeInfo = activity.storeInfo!!
            for (info in storeInfo.tab_list) {
                if (QUtil.safeEqual(selectedInfo.type, info.type)) {
                    info.disp_option = selectedInfo.disp_option
                }
            }
            activity.initTab()
        } else {
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.call_fail_text_network_err))
        }
    }

    override fun inBackground(response: APIModel?): APIModel? {
        return response
    }
}
