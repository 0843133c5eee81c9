/*
 * Mutable holder that groups one message's login user, callback info, body info and chat message
 * with flags. It has no logic, and every field starts null or false.
 */
package net.sytador.qms.data

import net.sytador.qms.MessageCallBackInfo
import net.sytador.qms.MessageClientService
import net.sytador.qpost.message.data.MessageCaseInfo
import net.sytador.qpost.message.data.qms.QMessage

class QMessageState {
  var loginUserInfo: MessageClientService.LoginUserInfo? = null
  var msgInfo: MessageCallBackInfo? = null
  var msgBodyInfo: MessageCaseInfo? = null
  var chatMessageInfo: QMessage? = null
  var isDBPass: Boolean = false
  var isInsertContentsMessage: Boolean = false
  var isEmptyQid: Boolean = false
  var isEmptyQpostId: Boolean = false
  var isGPchat: Boolean = false
}
