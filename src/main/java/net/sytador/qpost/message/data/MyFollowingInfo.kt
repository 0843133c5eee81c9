/*
 * Gson-mapped following entry with a nested data list of this same type, so one class models both
 * the response wrapper and each followed room's name, image and counts.
 */
package net.sytador.qpost.message.data

import com.google.gson.annotations.SerializedName

class MyFollowingInfo {

    @SerializedName("data")
    var data: ArrayList<MyFollowingInfo>? = null

    @SerializedName("follower_cnt")
    var followerCnt: String? = null

    @SerializedName("my_info_yn")
    var myInfoYn: String? = null

    @SerializedName("room_name")
    var roomName: String? = null

    @SerializedName("profile_img")
    var profileImg: String? = null

    @SerializedName("visit_cnt")
    var visitCnt: String? = null
}
