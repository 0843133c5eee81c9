/*
 * Gson-mapped push payload that adds room and member fields, read from short JSON keys, to
 * QPushMessageData. Members can arrive in two forms: arrMembers holds plain strings under "mb",
 * and members holds QGroupCallMemberInfo objects under "members". Either one stays null when its
 * key is absent.
 */
package net.sytador.qpost.call.`as`.data

import com.google.gson.annotations.SerializedName

import net.sytador.qpost.call.data.QGroupCallMemberInfo

class QPushConfData : QPushMessageData() {
    companion object {
        private const val serialVersionUID = 944793488403531555L
    }

    @SerializedName("n")
    var creatorName: String? = null

    @SerializedName("id")
    var callerQID: String? = null

    @SerializedName("crn")
    var chatRoomNo: String? = null

    @SerializedName("rm")
    var roomNo: String? = null

    @SerializedName("rn")
    var roomName: String? = null

    @SerializedName("Country")
    var countryNo: String? = null

    @SerializedName("mb")
    var arrMembers: Array<String?>? = null

    @SerializedName("members")
    var members: Array<QGroupCallMemberInfo>? = null
}
