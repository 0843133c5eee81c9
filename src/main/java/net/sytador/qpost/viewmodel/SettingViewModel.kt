/*
 * Holds a FontSizeViewModel created with it, and its lifecycle overrides do nothing.
 */
package net.sytador.qpost.viewmodel

open class SettingViewModel : BaseViewModel() {
    val fontSizeViewModel = FontSizeViewModel()

    override fun init() {}

    override fun onStop() {}

    override fun onBackPressed(): Boolean {
        return true
    }
}
