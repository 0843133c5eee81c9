/*
 * Holds one observable flag that init() sets to false and onClickUI flips. onClickUI needs init()
 * or setBooleanValue to run first, because it reads the current value with !!.
 */
package net.sytador.qpost.viewmodel

import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class BooleanModel : BaseViewModel() {

    private val _booleanValue = MutableLiveData<Boolean>()
    val booleanValue : LiveData<Boolean>
        get() = _booleanValue

    override fun onStop() {
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun init() {
        _booleanValue.value = false
    }

    fun setBooleanValue(bool: Boolean) {
        _booleanValue.value = bool
    }

    fun onClickUI(view: View) {
        _booleanValue.value = !(_booleanValue.value!!)
    }
}
