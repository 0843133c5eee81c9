/*
 * Incoming server message that Gson fills from JSON. Most setters are private, but Gson writes the
 * backing fields directly, so those values come only from parsing.
 */
package net.sytador.qms.data

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class QMSRecvMessage : QMSMessage() {
  var block_qid: Array<String>? = null
    private set
  var gmt: String? = null
    private set
  @SerializedName("result_code")
  var resultCode: String? = null
  @SerializedName("error_msg")
  var errorMsg: String? = null
  /**
   * This field has no annotation, so Gson maps it from the key "to_client".
   */
  private var to_client: String? = null
  var reg_yn: String? = null
    private set
  var offline_msg_count: Int = 0
    private set
  var dbPassYn: String? = null
  var msg: String? = null
    private set
  @SerializedName("msg_body")
  var msgBody: ArrayList<QMSMessage.MessageBody>? = null
    private set
}
