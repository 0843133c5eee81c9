/*
 * Work variant with no result: inBack runs backProcess and returns null, and onPost does nothing.
 */
package net.sytador.qpost.common

/**
 * background 작업
 * @param <Data>
 */
abstract class WorkInBack<Data> : Work<Data?, Void?>() {
    override fun inBack(param: Data?): Void? {
        backProcess(param)
        return null
    }

    override fun onPost(response: Void?) {}
    protected abstract fun backProcess(param: Data?)
}
