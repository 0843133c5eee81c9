/*
 * Reduces an API response off the main thread to a "Y"/"N" string. When onPostExcute receives "Y",
 * it resets the shopping state and registers the user as a linked member, with the progress
 * indicator shown until registration returns.
 */
package net.sytador.qpost.viewmodel

import net.sytador.qpost.Veldaren
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.util.QUtil

class ChangeNationCheckListener(private val webViewModel: WebViewModel) : APIListener<String>() {

    /**
     * Gives "Y" only when the response is non-null, its success flag is "N" and its result code is
     * -2001; a null or any other response gives "N".
     */
    override fun inBackground(response: APIModel?): String {
        var successIdChange = "N"
        if (response != null && QUtil.safeEqual(response.getSuccessYN(), "N")) {
            val resultCd = response.getResultCd()
            if (resultCd != null && resultCd == -2001) {
                successIdChange = "Y"
            }
        }
        return successIdChange
    }

    override fun onPostExcute(response: String?) {
        webViewModel.viewModel.hideProgress()
        if (QUtil.safeEqualYn(response)) {
            Veldaren.getInstance().log.initShoppingTeet()

            // 연동 회원 등록 호출
            webViewModel.viewModel.showProgress()
            webViewModel.loginManager.registerLinkedMember(webViewModel.activity, "REGISTER", object : APIListener<Any?>() {
                override fun onPostExcute(result: Any?) {
                    webViewModel.viewModel.hideProgress()
                }

                override fun inBackground(response: APIModel?): Any? {
                    return null
                }
            })
        }
    }
}
