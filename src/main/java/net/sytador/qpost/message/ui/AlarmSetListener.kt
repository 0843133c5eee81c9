/*
 * Handles the server reply to a chat room alarm on/off request: on success it copies the chosen
 * state into the room info, the local chat table and the right-hand menu model.
 */
package net.sytador.qpost.message.ui

import net.sytador.qpost.data.APIModel
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.server.api.APIListener

// chat 설정 - 알람 설정
class AlarmSetListener(private val isOn: Boolean, private val activity: ChattingActivity, private val roomNo: String?) : APIListener<APIModel>() {
    override fun inBackground(response: APIModel?): APIModel? = response

    override fun onPostExcute(apiModel: APIModel?) {
        apiModel?.let {
            // A null or failed reply changes nothing, so all three copies keep their previous
            // alarm state.
            if (apiModel.isSuccessYN) {
                if (isOn) activity.chatModel.roomInfo.setAlarm_on_off_yn("Y")
                else activity.chatModel.roomInfo.setAlarm_on_off_yn("N")
                // 로컬에 세팅한 데이터 변경
                ChattingTable.updateAlarmOnOff(roomNo, isOn)
                // 우측 메뉴 알람 상태 변경
                activity.chatModel.chatRightMenuModel.setIsAlramOn(isOn)
            }
        }
    }
}
