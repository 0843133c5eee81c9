/*
 * Turns a nation-check API response into "Y" or "N" in inBackground, then acts on that string in
 * onPostExcute. A failing result opens the linked-nation popup with both nation codes. Otherwise
 * the service nation is stored as the default, the push token is registered, and the hidden web
 * view, left menu and home tab are set up. In both cases the progress indicator is hidden and the
 * GIF image is initialised.
 */
package net.sytador.qpost.main

import android.view.View
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.util.QUtil

class NationCheckListener(private val activity: MainActivity, private val hisNation: String, private val serviceNation: String) : APIListener<String?>(){

    override fun inBackground(response: APIModel?): String? {
        var successYN = "Y"

        // Only the failure matched by categorySeqYN gives "N"; every other response, including
        // other failures, gives "Y".
        if (categorySeqYN(response)) {
            successYN = "N"
        }

        return successYN
    }

    override fun onPostExcute(response: String?) {
        activity.viewModel.hideProgress()

        if (!QUtil.safeEqualYn(response)) {
            // The popup view is looked up once and then cached on the activity.
            if (activity.linkedNationPopup == null) {
                activity.linkedNationPopup = activity.findViewById(R.id.linkedNationPopup)
            }
            activity.linkedNationPopup!!.setNation(hisNation, serviceNation)
            activity.linkedNationPopup!!.setForceMoveNation(false)
            activity.linkedNationPopup!!.setVisibility(View.VISIBLE)
            activity.binding.headerAlpha.setVisibility(View.GONE)
        } else {
            DeviceInfo.setDefaultNationCd(serviceNation)
            VeldarenAddrAPI.requestRegisterPushToken(activity, true)

            val mainHiddenWebView = MainActivity.getMainHiddenWebView(activity)
            mainHiddenWebView!!.initWebViewAndUserData()
            activity.binding.headerAlpha.setVisibility(View.GONE)

            activity.initLeftSideMenu()
            activity.onHomeNavi()
        }

        activity.initGifImage()
    }

    /**
     * Example: successYN "N" with resultCd -2001 returns true, while "N" with any other code, or
     * "Y", returns false. A null response throws on the !! assertion.
     */
    private fun categorySeqYN(response: APIModel?): Boolean{
        return QUtil.safeEqual(response!!.successYN, "N") && response.resultCd != null && response.resultCd == -2001
    }

}
