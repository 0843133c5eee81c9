/*
 * Keeps the third sign-up screen's policy-agreement flag and its status text in step. It also
 * switches between two access-permission sections by setting their visibilities as a pair, where
 * one is VISIBLE and the other GONE. The title button uses a grey color for its off state.
 */
package net.sytador.qpost.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import net.sytador.qpost.R
import net.sytador.qpost.util.MultilangUtil

class RegistThirdModel : BaseViewModel() {
    val headerModel = ActivityHeaderModel()

    private val _isVerifyPolicy = MutableLiveData<Boolean>()
    val isVerifyPolicy: LiveData<Boolean> = _isVerifyPolicy
    private val _verifyStatusText = MutableLiveData<String>()
    val verifyStatusText: LiveData<String> = _verifyStatusText

    //한국 접근권한 UI
    private val _krAccessUiVisibility = MutableLiveData<Int>()
    /**
     * Holds a View visibility constant, and stays null until showKrAccessUi or hideKrAccessUi is
     * called.
     */
    var krAccessUiVisibility : LiveData<Int> = _krAccessUiVisibility
    //해외 접근권한 UI
    private var _accessUiVisibility = MutableLiveData<Int>()
    val accessUiVisibility: LiveData<Int> = _accessUiVisibility

    fun initValue() {
        _isVerifyPolicy.value = false
        _verifyStatusText.value = MultilangUtil.getMultiLang(R.string.register_agreement)
    }

    /**
     * The text is chosen from the stored flag: true gives the agree-complete string and false
     * gives the agreement prompt.
     */
    fun setIsVerifyPolicy(isVerify: Boolean) {
        _isVerifyPolicy.value = isVerify

        if (_isVerifyPolicy.value!!) {
            _verifyStatusText.value = MultilangUtil.getMultiLang(R.string.register_agree_complete)
        } else {
            _verifyStatusText.value = MultilangUtil.getMultiLang(R.string.register_agreement)
        }
    }

    //한국계정이면 접근권한 동의 UI 보이기
    fun showKrAccessUi() {
        // Both values are set on every call so that only one access section shows.
        _krAccessUiVisibility.value = View.VISIBLE
        _accessUiVisibility.value = View.GONE
    }

    //해외계정이면 접근권한 동의 UI 보이기
    fun hideKrAccessUi() {
        _krAccessUiVisibility.value = View.GONE
        _accessUiVisibility.value = View.VISIBLE
    }

    /**
     * The same color scheme as the earlier screens, but with a different color for false.
     */
    fun getTitleBtnColor(status: Boolean): String {
        return if (status) {
            "#1BAC8F"
        } else {
            "#BABABA"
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
