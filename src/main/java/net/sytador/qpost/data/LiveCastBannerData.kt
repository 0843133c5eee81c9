/*
 * Banner entry read by Gson from snake_case keys; a missing key leaves its field at the blank
 * default, not null.
 */
package net.sytador.qpost.data

import com.google.gson.annotations.SerializedName

class LiveCastBannerData {
    @SerializedName("onair_no")
    var onair_no = ""

    @SerializedName("room_number")
    var room_number = ""

    @SerializedName("title")
    var title = ""

    @SerializedName("thumbnail_img_path")
    var thumbnail_img_path = ""

    @SerializedName("url")
    var url = ""

}
