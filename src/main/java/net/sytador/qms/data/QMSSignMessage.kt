/*
 * Sign-in message that adds client, app, device and network details to the base fields.
 */
package net.sytador.qms.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class QMSSignMessage : QMSMessage() {

  @SerializedName("from_client")
  var from_client: String? = null

  @SerializedName("app_type")
  var app_type: String? = null

  @SerializedName("app_version")
  var app_version: String? = null

  var ssid: String? = null

  var qid: String? = null

  var pwd: String? = null

  @SerializedName("device_code")
  var device_code: String? = null

  var os: String? = null

  var network: String? = null

  // Created on first access
  @SerializedName("add_info")
  var add_info: AddInfo? = null
    get() {
      // Gson reads the field, not this getter. So add_info is left out of toJsonString output
      // unless something has read it first.
      if (field == null) {
        field = AddInfo()
      }
      return field
    }
    private set

  /**
   * This is an inner class, so each instance is bound to its enclosing QMSSignMessage. Its ssid
   * and network are separate from the outer fields of the same names.
   */
  inner class AddInfo : Serializable {
    var ssid: String? = null
    var network: String? = null
  }
}
