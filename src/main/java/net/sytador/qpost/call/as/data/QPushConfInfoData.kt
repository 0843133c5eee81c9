package net.sytador.qpost.call.`as`.data

import net.sytador.qpost.call.data.QGroupCallMemberInfo

/**
 * Push "002"/"022": a group call member's new state. memberType 0 names the member by memberID,
 * 1 by phoneNum; members, when present, carries the call type and attendance of each member.
 */
class QPushConfInfoData : QPushMessageData() {
    var state: String? = null

    var memberType: String? = null

    var memberID: String? = null

    var phoneNum: String? = null

    var members: ArrayList<QGroupCallMemberInfo>? = null
}
