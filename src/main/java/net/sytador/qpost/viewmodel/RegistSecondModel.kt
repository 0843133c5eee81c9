/*
 * Holds the second sign-up screen's flags for name verification, app-name verification and
 * app-name availability. The null-tolerant readers return false before any value is set.
 * isVerifyAll combines the two verification flags, so initValue must run before it.
 */
package net.sytador.qpost.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class RegistSecondModel : BaseViewModel() {
    val headerModel = ActivityHeaderModel()

    private val _isVerifyName = MutableLiveData<Boolean>()
    val isVerifyName: LiveData<Boolean> = _isVerifyName
    private val _isVerifyAppName = MutableLiveData<Boolean>()
    val isVerifyAppName: LiveData<Boolean> = _isVerifyAppName
    private val _availableLive10NameCheck = MutableLiveData<Boolean>()
    val availableLive10NameCheck: LiveData<Boolean> = _availableLive10NameCheck

    fun setIsVerifyName(isVerify: Boolean) {
        _isVerifyName.value = isVerify
    }

    /**
     * Writes _isVerifyAppName, the flag that isVerifyLive10Name and isVerifyAll read.
     */
    fun setIsVerifyLive10Name(isVerify: Boolean) {
        _isVerifyAppName.value = isVerify
    }

    fun setAvailableLive10NameCheck(status: Boolean) {
        _availableLive10NameCheck.value = status
    }

    /**
     * Treats an unset flag as false, so it is usable before initValue.
     */
    fun isVerifyLive10Name():Boolean {
        return if (isVerifyAppName.value != null) {
            isVerifyAppName.value!!
        } else {
            false
        }
    }

    fun isAvailableLive10NameCheck():Boolean {
        return if (availableLive10NameCheck.value != null) {
            availableLive10NameCheck.value!!
        } else {
            false
        }
    }

    /**
     * True only when both the name and the app name are verified. Because both are read with !!,
     * this depends on initValue having run first.
     */
    fun isVerifyAll():Boolean {
        if (isVerifyName.value!! && isVerifyAppName.value!!) {
            return true
        }

        return false
    }

    /**
     * The availability check also resets to false, so the readers above return false after a
     * reset.
     */
    fun initValue() {
        _isVerifyName.value = false
        _isVerifyAppName.value = false
        _availableLive10NameCheck.value = false
    }

    fun getTitleBtnColor(status: Boolean): String {
        return if (status) {
            "#1BAC8F"
        } else {
            "#80303030"
        }
    }

    override fun init() {
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onStop() {
    }
}
