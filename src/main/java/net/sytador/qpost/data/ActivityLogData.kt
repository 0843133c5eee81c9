/*
 * Gson model for one activity log entry, which can also carry a nested activity_list of further
 * entries. Every field defaults to an empty string or an empty list.
 */
package net.sytador.qpost.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class ActivityLogData : Serializable {

    @SerializedName("activity_list")
    var activity_list: ArrayList<ActivityLogData> = arrayListOf()

    @SerializedName("room_number")
    var room_number: String = ""

    @SerializedName("room_name")
    var room_name: String = ""

    @SerializedName("profile_img")
    var profile_img: String = ""

    @SerializedName("url")
    var url: String = ""

    @SerializedName("thumbnail_img")
    var thumbnail_img: String = ""

    @SerializedName("activity_type")
    var activity_type: String = ""

    @SerializedName("reg_dt")
    var reg_dt: String = ""

    /**
     * Compares the raw code exactly and case-sensitively. For example, "R" gives REPLY, while "r"
     * or any unlisted code gives NONE.
     */
    fun getActivityType(): ActivityType {
        if(activity_type == ActivityType.REPLY.type)
            return ActivityType.REPLY
        else if(activity_type == ActivityType.LIKE.type)
            return ActivityType.LIKE
        else if(activity_type == ActivityType.FOLLOW.type)
            return ActivityType.FOLLOW
        else
            return ActivityType.NONE
    }

    enum class ActivityType(val type:String){
        REPLY("R"),
        LIKE("L"),
        FOLLOW("F"),
        NONE("")
    }
}
