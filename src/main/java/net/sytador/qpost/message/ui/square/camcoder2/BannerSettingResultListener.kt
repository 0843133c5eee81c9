/*
 * Handles the server reply after a banner is chosen. On success it shows or hides the live
 * screen's banner layer according to the adapter's current banner number; otherwise it shows a
 * server-failure toast. The layer's tag is set to a Boolean that matches its visibility.
 */
package net.sytador.qpost.message.ui.square.camcoder2

import android.view.View

import com.bumptech.glide.Glide

import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.ui.video.videoPlayerService.LiveCastBannerSettingItemAdapter
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.ToastUtil

class BannerSettingResultListener(private val adapter: LiveCastBannerSettingItemAdapter, private val activity: LiveCastActivity) : APIListener<APIModel?>() {
    override fun onPostExcute(result: APIModel?) {
        if (result != null && result.isSuccessYN) {
            // A banner number above zero shows the layer and loads that banner's image into it;
            // zero or below hides the layer and leaves the image untouched.
            if (adapter.currentBannerNo > 0) {
                activity.onairLayoutBinding.bannerLayer.tag = true
                activity.onairLayoutBinding.bannerLayer.visibility = View.VISIBLE
                activity.onairLayoutBinding.bannerImage.let { bannerImage ->
                    Glide.with(bannerImage).load(MediaManager.imageUrlCheck(adapter.currentBannerImage)).into(bannerImage)
                }
            } else {
                activity.onairLayoutBinding.bannerLayer.tag = false
                activity.onairLayoutBinding.bannerLayer.visibility = View.GONE
            }
        } else {
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_acc_server))
        }
    }

    /**
     * Returns the response unchanged.
     */
    override fun inBackground(response: APIModel?): APIModel? {
        return response
    }
}
