/*
 * Keeps a name label and a password-mismatch flag for the join-history dialog, and sets both
 * defaults in init so observers get values at once.
 */
package net.sytador.qpost.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import net.sytador.qpost.R
import net.sytador.qpost.util.MultilangUtil

class RegistJoinHistoryDialogModel {

    private val _joinNameText = MutableLiveData<String>()
    val joinNameText: LiveData<String> = _joinNameText

    private val _isPassMissMatch = MutableLiveData<Boolean>()
    val isPassMissMatch: LiveData<Boolean> = _isPassMissMatch

    /**
     * Starts as an empty string and is nullable. Nothing in this class writes to it.
     */
    var savePassword: String? = ""

    init {
        _joinNameText.value = MultilangUtil.getMultiLang(R.string.name_colon)
        _isPassMissMatch.value = false
    }

    fun setJoinNameText(name: String) {
        // The localized name prefix is fetched again on each call, so the label always becomes the
        // prefix plus the given name.
        _joinNameText.value = MultilangUtil.getMultiLang(R.string.name_colon) + name
    }

    fun setIsPassMissMatch(state: Boolean) {
        _isPassMissMatch.value = state
    }
}
