package net.sytador.qpost.call.`as`.data

import com.google.gson.annotations.SerializedName

/**
 * Push "011"/"012": a call invite that arrives while the app is not in the call screen. The sender,
 * receiver and name keys are those of QPushCallInviteData; type "c" or "s" marks a click-to-call.
 */
class QPushNewCallInviteData : QPushMessageData() {
    @SerializedName("n")
    var fromName: String? = null

    @SerializedName("f")
    var from: String? = null

    @SerializedName("t")
    var to: String? = null

    var callNumber: String? = null

    var callType: String? = null

    var type: String? = null
}
