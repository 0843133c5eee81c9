/*
 * Handles the leave-room API response. It hides the progress indicator first. Only on success does
 * it clear the local chat data for the store's room number and finish the activity.
 */
package net.sytador.qpost.message.ui.square

import net.sytador.qpost.data.APIModel
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.server.api.APIListener

/**
 *  채팅방 나가기 API 호출 후 처리
 */
class LeaveRoomListener constructor(private val activity: StoreActivity) : APIListener<APIModel>() {

    override fun onPostExcute(response: APIModel?) {
        activity.viewModel.hideProgress()

        if (response!!.isSuccessYN) {
            ChattingTable.clearChatRoom(activity.storeInfo!!.roomNumber)
            activity.finish()
        }
    }

    override fun inBackground(response: APIModel?): APIModel? {
        return response
    }

}
