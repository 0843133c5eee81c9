/*
 * Outgoing chat message carrying text, sender, recipients, app type and a save flag. Recipients
 * can only be set through setToClientList, which filters them. getMessage parses JSON into a new
 * instance.
 */
package net.sytador.qms.data

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import net.sytador.qpost.util.NumberUtils
import net.sytador.qpost.util.QUtil

class QMSSendMessage : QMSMessage() {
  var msg: String? = null

  @SerializedName("from_client")
  var from_client: String? = null

  @SerializedName("to_client_list")
  private var to_client_list: ArrayList<String>? = null

  @SerializedName("app_type")
  var app_type: String? = null

  @SerializedName("save_yn")
  var save_yn: String? = null

  /**
   * Builds a fresh list instead of keeping the caller's. It keeps only ids that
   * NumberUtils.isNumeric accepts and that differ from one fixed id. A null argument yields an
   * empty list, not null.
   */
  fun setToClientList(to_client_list: ArrayList<String>?) {
    val tempToClientList = ArrayList<String>()

    if (to_client_list != null) {
      for (clientId in to_client_list) {
        if (!QUtil.safeEqual(clientId, "15525470491") && NumberUtils.isNumeric(clientId)) {
          tempToClientList.add(clientId)
        }
      }
    }

    this.to_client_list = tempToClientList
  }

  fun getMessage(jsonStr: String): QMSSendMessage {
    val message = fromJson(jsonStr, QMSSendMessage::class.java)

    // If parsing yields null, this returns a new message whose msg holds the raw input string.
    return message ?: QMSSendMessage().apply {
      msg = jsonStr
    }
  }
}
