/*
 * Tracks two verification flags, one for the name and one for membership, that callers set
 * separately. isVerifySuccess reports success only when both are true.
 */
package net.sytador.qpost.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

open class BuddyLinkViewModel : BaseViewModel() {

    private val _isVerifyName = MutableLiveData<Boolean>()
    val isVerifyName: LiveData<Boolean>
        get() = _isVerifyName
    private val _isVerifyMember = MutableLiveData<Boolean>()
    val isVerifyMember: LiveData<Boolean>
        get() = _isVerifyMember

    override fun onStop() {
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun init() {
    }

    fun setIsVerifyName(isVerify: Boolean) {
        _isVerifyName.value = isVerify
    }

    fun setIsVerifyMember(isVerify: Boolean) {
        _isVerifyMember.value = isVerify
    }

    /**
     * A flag that was never set is null and counts as not verified, so both setters must have been
     * called with true.
     */
    fun isVerifySuccess(): Boolean {
        return isVerifyName.value != null
                && isVerifyMember.value != null
                && isVerifyName.value!!
                && isVerifyMember.value!!
    }

}
