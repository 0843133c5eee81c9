/*
 * Turns the server's group lookup into opening the chat room of the selected group. The background
 * step keeps only the first group of the parsed list. The post step copies its room number onto
 * the selected group and, when that number is non-empty, passes the room number, group name and
 * new-message flag to QMessageManager. Both view models are refreshed on every path.
 */
package net.sytador.qpost.viewmodel

import android.text.TextUtils
import android.view.View
import net.sytador.qpost.address.data.GroupInfo
import net.sytador.qpost.address.data.ServerGroupInfo
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.message.manager.QMessageManager
import net.sytador.qpost.server.api.APIListener

class BoothGroupListener(private val viewModel: BaseViewModel, private val selectGroup: GroupInfo, private val view: View, private val memberViewModel: MemberViewModel) : APIListener<ServerGroupInfo>() {

    override fun inBackground(model: APIModel?): ServerGroupInfo? {
        val groups = ServerGroupInfo.getListData(model)
        return groups?.get(0)
    }

    override fun onPostExcute(groupInfo: ServerGroupInfo?) {
        viewModel.hideProgress()
        if (groupInfo != null) {
            // Assigned before the emptiness check, so an empty value still overwrites the stored
            // one.
            selectGroup.roomNumber = groupInfo.roomNumber
            if (!TextUtils.isEmpty(groupInfo.roomNumber)) {
                val param = HashMap<String, String>()
                param["room_no"] = selectGroup.roomNumber
                param["shop_name"] = selectGroup.name
                param["new_msg_yn"] = if (selectGroup.isNew_msg_yn) "Y" else "N"
                QMessageManager.goLiveVeldaren(view.context, param, null)
            }
        }
        memberViewModel.notifyChange()
        memberViewModel.groupViewModel?.notifyChange()
    }
}
