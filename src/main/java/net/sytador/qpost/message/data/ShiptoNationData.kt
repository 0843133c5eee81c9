/*
 * One ship-to nation entry: its code, its flag, and a Gson-filled map of names that starts empty.
 */
package net.sytador.qpost.message.data

import androidx.collection.ArrayMap

import com.google.gson.annotations.SerializedName

class ShiptoNationData {
    @SerializedName("nation_cd")
    var nation_cd: String? = null

    @SerializedName("nation_nm")
    var nation_nm: ArrayMap<String, String> = ArrayMap()

    @SerializedName("nation_flag")
    var nation_flag: String? = null
}
