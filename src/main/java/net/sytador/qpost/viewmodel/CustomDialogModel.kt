/*
 * Keeps the current CustomDialog.Builder in LiveData so an observer can build or show the dialog
 * whenever a new builder is set; passing null clears it.
 */
package net.sytador.qpost.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import net.sytador.qpost.ui.dialog.CustomDialog

class CustomDialogModel {
    private val _builder = MutableLiveData<CustomDialog.Builder>()

    fun setBuilder(builder: CustomDialog.Builder?) {
        _builder.value = builder
    }

    val builder: LiveData<CustomDialog.Builder> = _builder

}
