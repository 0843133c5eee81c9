package net.sytador.qms.data

/**
 * A send that QMessageManager holds while the service is not connected; it is sent again
 * through CommandInterface.send once the connection is back.
 */
class QMSBackupMessage {
  var messageKey: String? = null
  var message: String? = null
  var roomNo: String? = null
  var messageSeq: Long = 0
  var typeOrdinal: Int = 0
}
