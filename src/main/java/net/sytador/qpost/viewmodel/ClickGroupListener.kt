/*
 * Opens the chat room of a tapped group once the server returns its details. Only the first parsed
 * group is kept. Its room number is written onto the tapped group and, if non-empty, handed to
 * QMessageManager with the group name and new-message flag. The base view model may be null here,
 * and only the member view model is refreshed, before the room opens.
 */
package net.sytador.qpost.viewmodel

import android.text.TextUtils
import android.view.View
import net.sytador.qpost.address.data.GroupInfo
import net.sytador.qpost.address.data.ServerGroupInfo
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.message.manager.QMessageManager
import net.sytador.qpost.server.api.APIListener

class ClickGroupListener(private val viewModel: BaseViewModel?, private val memberViewModel: MemberViewModel, private val data: GroupInfo, private val view: View) : APIListener<ServerGroupInfo>() {

    override fun inBackground(model: APIModel?): ServerGroupInfo? {
        val groups = ServerGroupInfo.getListData(model)
        return groups?.get(0)
    }

    override fun onPostExcute(groupInfo: ServerGroupInfo?) {
        viewModel?.hideProgress()
        memberViewModel.notifyChange()
        if (groupInfo != null) {
            data.roomNumber = groupInfo.roomNumber
            if (!TextUtils.isEmpty(groupInfo.roomNumber)) {
                val param = HashMap<String, String>()
                param["room_no"] = data.roomNumber
                param["shop_name"] = data.name
                param["new_msg_yn"] = if (data.isNew_msg_yn) "Y" else "N"
                QMessageManager.goLiveVeldaren(view.context, param, null)
            }
        }
    }
}
