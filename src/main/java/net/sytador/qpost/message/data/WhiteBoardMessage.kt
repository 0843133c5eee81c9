/*
 * Message that carries whiteboard text, keeping it locally and passing it to setWhiteBoardMessage.
 */
package net.sytador.qpost.message.data

class WhiteBoardMessage : MessageInfo {

    var message: String

    constructor(message: String) {
        this.message = message
        this.setWhiteBoardMessage(message)
    }

}
