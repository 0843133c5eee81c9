/*
 * Holds the state for an event settings screen as LiveData. setEventData sets the enable flag
 * right away and then calls getMameQCount. When the server answers, that call fills in the held
 * amount, the target and the per-person count. Text-field and seek-bar handlers then change the
 * target or numberPerson. Each handler calls calUsedMame, which recomputes target × numberPerson.
 * That total decides whether toggleEventEnable may flip the flag, and a total of 0 forces the flag
 * off.
 */
package net.sytador.qpost.message.ui.square.camcoder2.viewmodel

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.SeekBar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.message.ui.square.camcoder2.data.MameQcountData
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.viewmodel.BaseViewModel

class CastEventSettingViewModel : BaseViewModel() {

    private val _eventEnable = MutableLiveData<Boolean>()
    var eventEnable: LiveData<Boolean> = _eventEnable

    private val _mameUsedText = MutableLiveData<String>()
    var mameUsedText: LiveData<String> = _mameUsedText

    private val _mameHaveNumber = MutableLiveData<String>()
    var mameHaveNumber: LiveData<String> = _mameHaveNumber

    private val _targetNumber = MutableLiveData<String>()
    var targetNumber: LiveData<String> = _targetNumber

    var mameData = MameQcountData()
    var numberPerson: Int = 1
    /**
     * Last product computed by calUsedMame. It stays 0 until a target exists, so toggleEventEnable
     * does nothing before the first calculation.
     */
    private var totalUsedMame = 0

    override fun init() {
    }

    override fun onStop() {
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    /**
     * Flips only when the total is positive and no larger than the held amount. For example, a
     * target of 10 for 3 people gives 30, so with 25 held nothing changes. A null flag is set to
     * false, because null == false is false.
     */
    fun toggleEventEnable(view: View) {
        if (totalUsedMame > 0 && _mameHaveNumber.value != null && totalUsedMame <= _mameHaveNumber.value!!.toInt())
            _eventEnable.value = _eventEnable.value == false
    }

    fun showPopup(view: View) {
        showCustomDialog(CustomDialog.Builder()
                .Type(CustomDialog.TYPE.CUSTOM)
                .LayoutId(R.layout.livecast_explain_hits_event_popup)
                .setOnClickEvent(R.id.close_btn) { hideCustomDialog() })
    }

    /**
     * The flag is set before the server call, so the UI reflects it while the count is still
     * loading.
     */
    fun setEventData(onoff: Boolean, tid: String, forPerson: String, targetNumber: String) {
        _eventEnable.value = onoff
        getMameQCount(onoff, tid, forPerson, targetNumber)
    }

    fun getMameQCount(onoff: Boolean, tid: String, forPerson: String, targetNumber: String) {
        showProgress()

        VeldarenAPI.requestToServerGetMameQCount(object : APIListener<MameQcountData>() {
            // Any failed, unsuccessful or unparsable response yields null. onPostExcute then
            // leaves all state untouched but still hides the progress indicator.
            override fun inBackground(responseData: APIModel?): MameQcountData? {
                try {
                    if (responseData != null) {
                        if (responseData.isSuccessYN) {
                            return MameQcountData().get(responseData.resultStr)!!.data
                        }
                    }

                } catch (e: Exception) {
                }
                return null
            }

            override fun onPostExcute(mameQCnt: MameQcountData?) {
                if (mameQCnt != null) {
                    Log.i("CastEventSetting", "mameQCount " + mameQCnt.mameqAmount)
                    mameData = mameQCnt
                    _mameHaveNumber.value = mameQCnt.mameqAmount
                    // When the event is off, the target starts at the full held amount. When it is
                    // on, the target and per-person count passed in are kept instead.
                    if (!onoff) {
                        _targetNumber.value = mameQCnt.mameqAmount
                    } else {
                        _targetNumber.value = targetNumber
                        numberPerson = forPerson.toInt()
                    }
                    calUsedMame()
                }
                hideProgress()
            }
        })
    }

    /**
     * Typed targets above the held amount are clamped, so with 50 held, typing 80 stores "50".
     * Before the held amount arrives, the target is left as it was but still recomputed. Empty
     * text is ignored.
     */
    fun targetChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (!TextUtils.isEmpty(s)) {
            val targetNumber = s.toString().toInt()
            if (_mameHaveNumber.value != null) {
                if (targetNumber > _mameHaveNumber.value!!.toInt()) {
                    _targetNumber.value = _mameHaveNumber.value
                } else {
                    _targetNumber.value = s.toString()
                }
            }
            calUsedMame()
        }
    }

    /**
     * Clearing the field gives 0 persons, which makes the total 0 and switches the event off
     * through calUsedMame.
     */
    fun rewardNumChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        numberPerson = if (!TextUtils.isEmpty(s))
            s.toString().toInt()
        else
            0
        calUsedMame()
    }

    fun calUsedMame() {
        if (_targetNumber.value != null) {
            totalUsedMame = _targetNumber.value!!.toInt() * numberPerson
            _mameUsedText.value = String.format(MultilangUtil.getMultiLang(R.string.used_mame_cast), totalUsedMame.toString())
            if (totalUsedMame == 0)
                _eventEnable.value = false
        }
    }

    /**
     * Maps the seek bar as a percentage of the held amount and truncates the result: 200 held at
     * progress 37 gives 74. Changes that do not come from the user are ignored.
     */
    fun seekProgressChange(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            try {
                if (progress != 0) {
                    val target = mameData.mameqAmount.toInt() * (progress.toFloat() / 100)
                    _targetNumber.value = target.toInt().toString()
                } else {
                    _targetNumber.value = "0"
                }
                calUsedMame()
            } catch (e: Exception) {
            }
        }
    }
}
