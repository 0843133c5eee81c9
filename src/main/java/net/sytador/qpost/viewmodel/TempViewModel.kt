/*
 * A view model whose lifecycle hooks do nothing; onBackPressed always returns true.
 */
package net.sytador.qpost.viewmodel

open class TempViewModel : BaseViewModel() {
    public override fun init() {}
    public override fun onStop() {}
    public override fun onBackPressed(): Boolean {
        return true
    }
}
