/*
 * Checks for missed calls. From a member-search response it finds the member whose qid matches
 * dataQid, then records a missed QCALL entry with that member's name in the CallManager. All the
 * work happens in inBackground, and onPostExcute does nothing.
 */
package net.sytador.qpost.call

import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.QpostSearchMemberInfo
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo
import net.sytador.qpost.lib.Logger
import net.sytador.qpost.server.APIManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.util.QUtil

/**
 * 부재중 전화 체크용 listener
 */
class MissedCallListener(private val dataQid: String, private val callManager: CallManager) : APIListener<APIModel>() {

    override fun inBackground(response: APIModel?): APIModel? {
        response?.let {
            // A negative return code sends the response back unchanged, and nothing is logged.
            if (QUtil.getReturnCd(response.resultStr) < 0) {
                return response
            }
            val qpostSearchMember = APIManager.getDataArray(response.resultData, QpostSearchMemberInfo::class.java)
            var qpostMemberInfo: QpostSearchMemberInfo? = null

            // An empty member list or a successYN other than "Y" is only written to the log.
            // Whether the log goes to a file depends on the developer-mode flag.
            if (qpostSearchMember?.data == null || qpostSearchMember.data.size <= 0 || it.successYN != "Y") {
                val shardModel = DeveloperModeInfo.instance.sharedModel
                Logger.getInstance().log(shardModel.fileLogOnOff, true, 3, "Veldaren",
                        "CallManager", "requestToServerUserInfo() >> " + response.resultStr)
                return it
            }
            // There is no break, so if several members match dataQid, the last match is used.
            for (memberInfo in qpostSearchMember.data) {
                if (QUtil.safeEqual(memberInfo.qIdNoneDevice, dataQid)) {
                    qpostMemberInfo = memberInfo
                }
            }
            qpostMemberInfo?.let { qpostMember ->
                callManager.endCallTimeCheck(CallManager.CALL_LOG_TYPE.QCALL, CallManager.LogStatus.MISSED, dataQid, "", qpostMember.custNm)
            }
        }
        return response
    }

    override fun onPostExcute(response: APIModel?) {}

}
