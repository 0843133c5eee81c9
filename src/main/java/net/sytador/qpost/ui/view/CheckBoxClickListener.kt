/*
 * Callbacks from agreement cards, each keyed by the entry's code.
 */
package net.sytador.qpost.ui.view

interface CheckBoxClickListener {
    fun startWebView(code : String)
    fun updateCheck(code : String, isState : Boolean)
}
