/*
 * Handles a list-type change chosen from a bottom sheet: on success copies the selected tab's
 * listType into each tab_list entry of the same type and refreshes the activity's adapter,
 * otherwise shows a network error toast; the sheet is dismissed either way.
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

class TabTypeListener(private val viewModel: BaseViewModel, private val activity: LiveStoreSettingActivity, private val selectedInfo: StoreInfo.TabInfo, private val bottomSheetDialog: BottomSheetDialog) : APIListener<APIModel?>() {
    override fun onPostExcute(apiModel: APIModel?) {
        viewModel.hideProgress()
        if (apiModel!!.isSuccessYN) {
            val storeInfo = activity.storeInfo!!
            for (info in storeInfo.tab_list) {
                if (QUtil.safeEqual(selectedInfo.type, info.type)) {
                    info.listType = selectedInfo.listType
                }
            }
            // Unlike the other tab listeners, this one does not rebuild the tabs with initTab; the
            // existing adapter just redraws with the new listType, so activity.adapter must be
            // set.
            val adapter = activity.adapter
            adapter!!.notifyDataSetChanged()
        } else {
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.call_fail_text_network_err))
        }
        bottomSheetDialog.dismiss()
    }

    override fun inBackground(response: APIModel?): APIModel? {
        return response
    }
}
