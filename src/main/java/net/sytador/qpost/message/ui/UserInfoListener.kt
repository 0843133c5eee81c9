/*
 * Looks up a seller among member search results and starts a call to them, then shows a toast when
 * the lookup's return code is negative.
 */
package net.sytador.qpost.message.ui

import net.sytador.qpost.call.CallManager
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.QpostSearchMemberInfo
import net.sytador.qpost.server.APIManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil

class UserInfoListener(private val sellerQid: String?) : APIListener<APIModel>() {
    override fun inBackground(response: APIModel?): APIModel? {
        if (response != null) {
            val returnCode = QUtil.getReturnCd(response.resultStr)
            // Members are scanned only for a non-negative return code, a non-empty parsed list and
            // successYN Y; the first one whose qIdNoneDevice equals sellerQid gets the call.
            if (returnCode >= 0) {
                val data = APIManager.getDataArray(response.resultData, QpostSearchMemberInfo::class.java)
                if (data?.data != null && data.data.size > 0 && response.successYN == "Y") {
                    var custNm: String?
                    for (info in data.data) {
                        if (sellerQid == info.qIdNoneDevice) {
                            custNm = info.custNm
                            // Names longer than three characters are masked, so abcdef becomes
                            // abc***, while abc stays as it is.
                            if (custNm != null && custNm.length > 3) {
                                custNm = custNm.substring(0, 3) + "***"
                            }
                            CallManager.getInstance().clickToCall(custNm, info.qIdNoneDevice, "c")
                            break
                        }
                    }
                }
            }
        }
        // The reply is returned unchanged so that onPostExcute can read the same return code.
        return response
    }

    override fun onPostExcute(response: APIModel?) {
        if (response != null) {
            val returnCode = QUtil.getReturnCd(response.resultStr)
            if(returnCode < 0){
                ToastUtil.showToastCenter("not found member to search")
            }
        }
    }
}
