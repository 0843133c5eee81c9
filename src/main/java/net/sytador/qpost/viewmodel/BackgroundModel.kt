/*
 * Exposes a background string as read-only LiveData, set through postValue so any thread may
 * update it.
 */
package net.sytador.qpost.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class BackgroundModel {

    private val _background = MutableLiveData<String>()
    val background: LiveData<String> get() = _background

    fun setBackground(background: String) {
        _background.postValue(background)
    }
}
