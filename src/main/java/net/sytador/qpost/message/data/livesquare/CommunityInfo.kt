/*
 * Describes one community room as Gson fills it from JSON, with every field a nullable string. The
 * data list starts empty rather than null unless the JSON supplies it.
 */
package net.sytador.qpost.message.data.livesquare

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CommunityInfo : Serializable {
    @SerializedName("room_img")
    var roomImg: String? = null

    @SerializedName("room_nm")
    var roomNm: String? = null

    @SerializedName("owner_nm")
    var ownerNm: String? = null

    @SerializedName("follower_cnt")
    var followerCnt: String? = null

    @SerializedName("room_number")
    var roomNumber: String? = null

    var data: ArrayList<CommunityInfo>? = ArrayList()
}
