package net.sytador.qpost.message.ui.square.camcoder2

/**
 * Dynamic messages a live cast reacts to (LiveCastActivity.registReceiver).
 */
object Const {
    const val STOP_BROADCASTING = "STOP_BROADCASTING"
}
