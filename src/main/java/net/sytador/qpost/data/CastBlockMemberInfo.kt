/*
 * Gson model for a block list response: data holds one CastBlockMemberData per entry under
 * "block_list" and stays null if that key is absent.
 */
package net.sytador.qpost.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class CastBlockMemberInfo : JsonModel(), Serializable {

    @SerializedName("block_list")
    var data: ArrayList<CastBlockMemberData>? = null



    class CastBlockMemberData : JsonModel(), Serializable {

        /**
         * Starts false; with no SerializedName, Gson maps it by its field name.
         */
        var isCheck = false

        @SerializedName("qid")
        var qid: String? = null

        @SerializedName("profile_img")
        var profileImg: String? = null

        @SerializedName("store_exists_yn")
        var storeExistsYn: String? = null

        @SerializedName("report_no")
        var reportNo: String? = null

        @SerializedName("room_name")
        var roomName: String? = null
    }
}
