/*
 * Carries a room number from JSON, either directly or nested in data as another instance.
 */
package net.sytador.qpost.message.data.livesquare

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.sytador.qpost.data.JsonModel

class RoomNoByQid : JsonModel(), Serializable {
    @SerializedName("room_no")
    var roomNum: String? = null

    var data: RoomNoByQid? = null
}
