/*
 * Backs a text-editing dialog with read-only LiveData for title, message and edit text. Each value
 * has a private MutableLiveData behind it, and setters and the text-change handler write to that.
 * Values are assigned with .value, so the setters need the main thread.
 */
package net.sytador.qpost.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import net.sytador.qpost.util.QUtil

class ZoomOutEditModel : BaseViewModel() {
    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    private val _msg = MutableLiveData<String>()
    val msg: LiveData<String> = _msg

    private val _edittextmsg = MutableLiveData<String>()
    val edittextmsg: LiveData<String> = _edittextmsg

    fun setMsg(msg: String?) {
        _msg.value = msg
    }

    fun setEditTextMsg(msg: String?) {
        _edittextmsg.value = msg
    }

    fun setTitle(title: String) {
        _title.value = title
    }

    /**
     * Only s is read. Empty text sets null, and text equal to the current value is not reassigned,
     * so observers are not re-notified. For example, typing "a" then re-reporting "a" fires only
     * once.
     */
    fun setEditText(s: CharSequence, start: Int, before: Int, count: Int) {

        if (s.isEmpty()) {
            _edittextmsg.value = null
        } else if (!QUtil.safeEqual(_edittextmsg.value, s.toString())) {
            _edittextmsg.value = s.toString()
        }

    }

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onStop() {}
    override fun init() {}
}
