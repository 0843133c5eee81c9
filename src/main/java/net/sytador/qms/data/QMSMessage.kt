/*
 * Base JSON message carrying version, type and key. toJsonString serializes the runtime object
 * with Gson, so a subclass's own fields are included. MessageBody models one entry of a received
 * message body.
 */
package net.sytador.qms.data

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import net.sytador.qpost.data.JsonModel

open class QMSMessage : JsonModel() {
  @SerializedName("msg_version")
  var msg_version: String? = null

  @SerializedName("msg_type")
  var msg_type: String? = null

  @SerializedName("msg_key")
  var msg_key: String? = null

  fun toJsonString(): String {
    // The version is written onto this object itself, not onto a copy, before serializing.
    msg_version = "2.0.0"
    val gson = Gson()
    val jsonString = gson.toJson(this)
    return jsonString
  }

  class MessageBody {

    @SerializedName("msg_key")
    var msgKey: String? = null
      private set
    var msg: String? = null
      private set
  }
}
