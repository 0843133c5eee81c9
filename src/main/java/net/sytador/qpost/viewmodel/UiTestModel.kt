/*
 * Minimal view model with no-op init and stop; back press returns true.
 */
package net.sytador.qpost.viewmodel

class UiTestModel : BaseViewModel() {


    override fun init() {

    }


    override fun onBackPressed(): Boolean = true

    override fun onStop() {

    }

}
