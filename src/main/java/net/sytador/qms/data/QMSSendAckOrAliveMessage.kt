/*
 * Outgoing ack or keep-alive message that adds sender, app type and a list of body strings to the
 * base fields.
 */
package net.sytador.qms.data

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class QMSSendAckOrAliveMessage : QMSMessage() {
  @SerializedName("from_client")
  var from_client: String? = null

  @SerializedName("msg_body")
  var msg_body: ArrayList<String>? = null

  @SerializedName("app_type")
  var app_type: String? = null
}
