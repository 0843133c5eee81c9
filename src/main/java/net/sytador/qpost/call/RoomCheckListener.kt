/*
 * Handles the AS room-check reply, all of it in onPostExcute. It hides any progress indicator and
 * parses the room data. It then finds members in the reply who are missing from the CallManager's
 * member list, passes the parsed data to onASRoomCheck, and last reports the chat room number
 * along with the leaving and joining members.
 */
package net.sytador.qpost.call

import android.text.TextUtils
import android.util.Log

import net.sytador.qpost.call.`as`.ASAPIManager
import net.sytador.qpost.call.`as`.data.QASResponseConfData
import net.sytador.qpost.call.data.QGroupCallMemberInfo
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.viewmodel.BaseViewModel

class RoomCheckListener(private val isShowProgress: Boolean, private val viewModel: BaseViewModel?, private val callManager: CallManager) : APIListener<APIModel>() {

    override fun inBackground(response: APIModel?): APIModel? {
        return response
    }

    override fun onPostExcute(response: APIModel?) {
        if (isShowProgress) {
            viewModel?.hideProgress()
        }
        val asResponse = ASAPIManager.getInstance().getJsonString(response, QASResponseConfData::class.java)

        // This is read before onASRoomCheck receives the new data.
        val leaveMembers = callManager.checkRoomInfoMemberList()
        val joinmembers = ArrayList<QGroupCallMemberInfo>()
        // Joiners are worked out only when the reply lists more than one member; otherwise
        // joinmembers stays empty. Example: a reply of [me, A, B] with A already in memberList
        // gives joinmembers [B].
        if (asResponse?.members != null && asResponse.members != null && asResponse.members.size > 1) {
            val callMembers = callManager.memberList

            for (jsonMember in asResponse.members) {

                Log.e("CallManager", "jsonMember " + jsonMember.name + " / " + jsonMember.qid + "  start!!!")
                if (!QUtil.safeEqual(jsonMember.qid, DeviceInfo.getUserQid())) {
                    var isAdd = false
                    // memberList must not be null here. The scan copies tempQid into every empty
                    // qid it reaches and stops at the first match, so members after the match are
                    // not filled in during this pass.
                    for (callmember in callMembers!!) {
                        if (TextUtils.isEmpty(callmember.qid)) {
                            callmember.qid = callmember.tempQid
                        }

                        Log.e("CallManager", "callMember " + callmember.name + " \" " + callmember.qid)

                        if (QUtil.safeEqual(callmember.qid, jsonMember.qid)) {
                            isAdd = true
                            break
                        }
                    }
                    if (!isAdd) {
                        Log.e("CallManager", "jsonMember " + jsonMember.name + " / " + jsonMember.qid + "  added!!!")

                        if (TextUtils.isEmpty(jsonMember.qid)) {
                            jsonMember.qid = jsonMember.tempQid
                        }
                        // A new member is kept only if it has a qid, either its own or one taken
                        // from tempQid.
                        if (!TextUtils.isEmpty(jsonMember.qid)) {
                            joinmembers.add(jsonMember)
                        }
                    }
                }
            }
        }
        asResponse?.let {
            callManager.onASRoomCheck(it)
        }
        // Uses an empty string when the reply is missing or has no chat room number.
        var chatroomNo = ""
        if (asResponse != null && !TextUtils.isEmpty(asResponse.chatroomNo))
            chatroomNo = asResponse.chatroomNo!!
        callManager.checkChatRoomInfo(chatroomNo, leaveMembers, joinmembers)
    }

}
