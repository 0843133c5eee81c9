/*
 * Handles the reply to a preview delete request. On a successful result it shows a toast and
 * finishes the activity behind the given view, and inBackground passes the model through
 * unchanged.
 */
package net.sytador.qpost.message.ui.square.camcoder2.view

import android.app.Activity
import android.view.View
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.ui.picture.customgallery.adapter.getSafeContext
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.ToastUtil

class CastStartSettingDeletePreviewListener(private val view: View, private val activity: CastStartSettingActivity) : APIListener<APIModel>() {
    override fun onPostExcute(apiModel: APIModel?) {
        if (apiModel != null && apiModel.isSuccessYN) {
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.livecast_Setting_preivre_delete))
            (view.getSafeContext() as Activity).finish()
        }
        // Runs for every reply, including a null or failed one, so the dialog is closed either
        // way.
        activity.viewModel.hideCustomDialog()
    }

    override fun inBackground(o: APIModel?): APIModel? {
        return o
    }
}
