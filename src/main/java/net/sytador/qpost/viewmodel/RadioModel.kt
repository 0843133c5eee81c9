/*
 * Keeps the checked radio button id in LiveData, set either directly or from a RadioGroup change
 * callback; both write the same value.
 */
package net.sytador.qpost.viewmodel

import android.widget.RadioGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class RadioModel {

    private val _buttonId = MutableLiveData<Int>()
    val buttonId: LiveData<Int> get() = _buttonId

    fun setRadioId(id: Int) {
        _buttonId.value = id
    }

    fun onCheckChanged(radioGroup: RadioGroup, id: Int) {
        _buttonId.value = id
    }
}
