/*
 * Push payload adding fromName, fromQID and toQID, under short JSON keys, to QPushMessageData's
 * shared fields.
 */
package net.sytador.qpost.call.`as`.data

import com.google.gson.annotations.SerializedName

class QPushCallInviteData : QPushMessageData() {
    @SerializedName("n")
    var fromName: String? = null

    @SerializedName("f")
    var fromQID: String? = null

    @SerializedName("t")
    var toQID: String? = null
}
