/*
 * No-argument callback that makes the main activity run checkChangePasswd.
 */
package net.sytador.qpost.main

internal class MainCallbackAction(private val activity: MainActivity) : () -> Unit {

    override fun invoke() {
        activity.checkChangePasswd()
    }

}
