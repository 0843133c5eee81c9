/*
 * Holds the first sign-up screen's state as private MutableLiveData, exposed to views as read-only
 * LiveData and changed only through the setters. That state covers phone verification, two
 * password show/hide toggles, two password check flags, two focus flags, nation name, flag image
 * and number, and a password status text. A header model and a join-history dialog model are
 * created along with it. initValue must run before the toggle methods and getIsVerifyAll, because
 * those read their values with !!.
 */
package net.sytador.qpost.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import net.sytador.qpost.R
import net.sytador.qpost.util.MultilangUtil

class RegistFirstModel : BaseViewModel() {
    val headerModel = ActivityHeaderModel()
    /**
     * This dialog model sets its own defaults when it is constructed, so its values exist before
     * initValue runs.
     */
    val registJoinHistoryModel = RegistJoinHistoryDialogModel()

    /**
     * initValue does not set this flag, so it stays null until setIsCheckNumberLength is called.
     */
    private val _isCheckNumberLength = MutableLiveData<Boolean>()
    val isCheckNumberLength: LiveData<Boolean> = _isCheckNumberLength
    private val _isVerifyPhone = MutableLiveData<Boolean>()
    val isVerifyPhone: LiveData<Boolean> = _isVerifyPhone
    /**
     * The verify flag of this TextViewModel is the password half of the check in getIsVerifyAll.
     */
    val password = TextViewModel()

    private val _isPasswordHideType = MutableLiveData<Boolean>()
    val isPasswordHideType: LiveData<Boolean> = _isPasswordHideType
    private val _isPasswordChkHideType = MutableLiveData<Boolean>()
    val isPasswordChkHideType: LiveData<Boolean> = _isPasswordChkHideType
    private val _isFirstPassChkStatus = MutableLiveData<Boolean>()
    val isFirstPassChkStatus: LiveData<Boolean> = _isFirstPassChkStatus
    private val _isSecondPassChkStatus = MutableLiveData<Boolean>()
    val isSecondPassChkStatus: LiveData<Boolean> = _isSecondPassChkStatus
    private val _isFocusPassStatus = MutableLiveData<Boolean>()
    val isFocusPassStatus: LiveData<Boolean> = _isFocusPassStatus
    private val _isFocusChkPassStatus = MutableLiveData<Boolean>()
    val isFocusChkPassStatus: LiveData<Boolean> = _isFocusChkPassStatus

    private val _nationNameStr = MutableLiveData<String>()
    val nationNameStr: LiveData<String> = _nationNameStr
    private val _nationImgRes = MutableLiveData<Int>()
    val nationImgRes: LiveData<Int> = _nationImgRes
    private val _nationNumberStr = MutableLiveData<String>()
    val nationNumberStr: LiveData<String> = _nationNumberStr
    private val _passwordStatusStr = MutableLiveData<String>()
    val passwordStatusStr: LiveData<String> = _passwordStatusStr

    /**
     * Both hide-type flags start as true and every status flag starts as false. The
     * check-number-length flag and the nation fields are not touched here.
     */
    fun initValue() {
        _isVerifyPhone.value = false
        password.setIsVerify(false)
        _isPasswordHideType.value = true
        _isPasswordChkHideType.value = true
        _isFirstPassChkStatus.value = false
        _isSecondPassChkStatus.value = false
        _isFocusPassStatus.value = false
        _isFocusChkPassStatus.value = false
        _passwordStatusStr.value = MultilangUtil.getMultiLang(R.string.input_password)
    }

    fun changePasswordHideType() {
        // Flips the current value, so initValue must have set it first.
        _isPasswordHideType.value = !_isPasswordHideType.value!!
    }

    fun changePasswordChkHideType() {
        _isPasswordChkHideType.value = !_isPasswordChkHideType.value!!
    }


    fun setPasswordStatusStr(statusStr: String) {
        _passwordStatusStr.value = statusStr
    }

    fun setNationImgRes(nationRes: Int) {
        _nationImgRes.value = nationRes
    }

    fun setNationNameStr(nationName: String) {
        _nationNameStr.value = nationName
    }

    fun setNationNumberStr(nationNumber: String) {
        _nationNumberStr.value = nationNumber
    }

    fun setFirstPassChkStatus(status: Boolean) {
        _isFirstPassChkStatus.value = status
    }

    fun setSecondPassChkStatus(status: Boolean) {
        _isSecondPassChkStatus.value = status
    }

    fun setIsCheckNumberLength(isClick: Boolean) {
        _isCheckNumberLength.value = isClick
    }

    fun setIsVerifyPhone(isVerify: Boolean) {
        _isVerifyPhone.value = isVerify
    }

    /**
     * Reads without throwing: it returns false while the flag is still null, for example before
     * initValue.
     */
    fun getIsVerifyPhone():Boolean {
        return if (_isVerifyPhone.value == null) {
            false
        } else {
            _isVerifyPhone.value!!
        }
    }

    fun setIsFocusPassStatus(status: Boolean) {
        _isFocusPassStatus.value = status
    }

    fun setIsFocusChkPassStatus(status: Boolean) {
        _isFocusChkPassStatus.value = status
    }

    /**
     * Returns true only when the phone and the password are both verified. Unlike
     * getIsVerifyPhone, it unwraps both values with !!.
     */
    fun getIsVerifyAll():Boolean {
        if (isVerifyPhone.value!! && password.isVerify().value!!) {
            return true;
        }

        return false;
    }

    /**
     * Returns a fixed color string for the title button: one for true and another, with an alpha
     * prefix, for false.
     */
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
