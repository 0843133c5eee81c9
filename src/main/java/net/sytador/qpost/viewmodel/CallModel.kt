/*
 * Exposes a light-theme flag that starts true and can be changed with setIsLightTheme. The other
 * call methods here have empty bodies.
 */
package net.sytador.qpost.viewmodel

import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import net.sytador.qpost.call.data.QGroupCallMemberInfo
import net.sytador.qpost.call.data.QSearchNameMemberInfo

class CallModel: BaseViewModel() {

    private val _isLightTheme = MutableLiveData<Boolean>()
    /**
     * The property's getter would otherwise be named isLightTheme on the JVM and clash with the
     * isLightTheme() function below. Renaming it to getIsLightTheme avoids that clash.
     */
    @get:JvmName("getIsLightTheme") val isLightTheme : LiveData<Boolean>
        get() = _isLightTheme
    fun isLightTheme() = isLightTheme

    /**
     * This initializer runs at construction, so observers see true before the overridden init() or
     * setIsLightTheme is called.
     */
    init {
        _isLightTheme.value = true
    }

    override fun onStop() {
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun init() {
    }

    fun setIsLightTheme(isLight: Boolean) {
        _isLightTheme.value = isLight
    }

    fun startChronometer() {}

    fun startFrameAnimation() {}

    fun stopFrameAnimation() {}

    fun onCallOrAnswerButtonClick(view: View) {}

    fun initCtrlView() {}

    fun disableForCallee() {}

    fun enableButtonsForIncall() {}

    fun initGroupCallMemberCount() {}

    fun onCallEndCallButtonClick(view: View) {}

    fun setConnectedText(str: String?) {}

    fun updateGroupCallMemeberIfnoAll() {}

    fun initGroupCalleeView() {}

    fun hideCallQualityLayout() {}

    fun stopChroonometer() {}

    fun onChangeStateOnCall() {}

    fun addNotReadMessageCountAll() {}

    fun groupMemberListNotifyChanged() {}

    fun setCurrentRoomMemberName(list: java.util.ArrayList<QSearchNameMemberInfo>) {}

    fun changeToGroupCall() {}

    fun showCallFailedPopup(requestMember: QGroupCallMemberInfo) {}

    fun setEnableSpeakerBtn(isEnable: Boolean) {}

    fun messageCheckNotRead() {}

}
