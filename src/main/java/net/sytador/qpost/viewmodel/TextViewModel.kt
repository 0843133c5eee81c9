/*
 * Holds a verification flag as LiveData exposed read-only through isVerify(). setIsVerify uses
 * setValue, so it must be called on the main thread.
 */
package net.sytador.qpost.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class TextViewModel {
    private val _isVerify = MutableLiveData<Boolean>()
    private val isVerify: LiveData<Boolean> = _isVerify

    fun isVerify(): LiveData<Boolean> = isVerify

    fun setIsVerify(isVerify: Boolean) {
        _isVerify.value = isVerify
    }
}
