/*
 * After the initialise call returns, hides progress, resets the button text to the order-change
 * label and shows the new-tab button when the activity allows a new board.
 */
package net.sytador.qpost.message.ui.square

import android.view.View
import android.widget.CompoundButton

import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.util.MultilangUtil

class InitButtonListener(private val activity: LiveStoreSettingActivity, private val buttonView: CompoundButton) : APIListener<APIModel?>() {

    override fun inBackground(response: APIModel?): APIModel? {
        // The response is dropped, so the UI steps run the same whether the call succeeded or
        // failed.
        return null
    }

    override fun onPostExcute(apiModel: APIModel?) {
        activity.viewModel.hideProgress()
        buttonView.text = MultilangUtil.getMultiLang(R.string.tab_display_setting_order_change)
        if (activity.isNewBoardAble()) {
            activity.binding.newTab.visibility = View.VISIBLE
        }
    }
}
