/*
 * Handles the reply to a friend-request query. It parses the result into invitation entries, drops
 * any entry whose sender is already a friend and, if entries remain, turns on the request badge
 * flag when it is unset and asks MainActivity to refresh the request count badge. inBackground
 * hands the response through as is, so all parsing happens in onPostExcute.
 */
package net.sytador.qpost.main

import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.VeldarenInvitationListData
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.server.APIManager
import net.sytador.qpost.server.api.APIListener

class FriendRequestDataListener internal constructor(private val listData: ArrayList<FriendInfo>?, private val activity: MainActivity) : APIListener<APIModel?>() {

    override fun onPostExcute(response: APIModel?) {
        if (response != null && response.resultData != null) {
            val requestFriendListData: VeldarenInvitationListData? = APIManager.getDataArray(response.resultData, VeldarenInvitationListData::class.java)
            // Removal edits requestFriendListData.data in place through the iterator; for example,
            // requests with qids A, B and C against a friend list holding B leave A and C.
            if (requestFriendListData != null && requestFriendListData.data != null && requestFriendListData.data.size > 0) {
                // 친구 목록에 존재하면 미 표시.
                if (listData != null && listData.size > 0) {
                    val iterator = requestFriendListData.data.listIterator()
                    while (iterator.hasNext()) {
                        val qId = iterator.next().qid
                        for (friendInfo in listData) {
                            if (qId == friendInfo.q_id) {
                                iterator.remove()
                            }
                        }
                    }
                }

                // Checked again because the filtering above may have emptied the list.
                if (requestFriendListData.data != null && requestFriendListData.data.size > 0) {
                    // Only an unset flag is set to "Y", so a value already stored is kept.
                    if (SharedPreferenceManager.getInstance().isShowRequestBadge() == null) {
                        SharedPreferenceManager.getInstance().setIsShowRequestBadge("Y")
                    }
                    activity.changeRequestFriendCntBadge()
                }
            }
        }
    }

    override fun inBackground(response: APIModel?): APIModel? {
        return response
    }
}
