/*
 * Holds the input field's text, hint and visibility as read-only LiveData that only this class
 * writes.
 */
package net.sytador.qpost.viewmodel

import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class MessageInputModel {
    // 입력창 텍스트
    private val _message = MutableLiveData<SpannableStringBuilder>()
    val message: LiveData<SpannableStringBuilder> = _message

    // 입력창 hint
    private val _hint = MutableLiveData<String>()
    val hint: LiveData<String> = _hint

    // 입력창 표시 여부
    private val _visible = MutableLiveData<Boolean>()
    val visible: LiveData<Boolean> = _visible

    //입력창 값 갱신
    fun setInputMessage(message: SpannableStringBuilder) {
        // postValue works from any thread, delivers later on the main thread, and keeps only the
        // last of rapid posts.
        _message.postValue(message)
    }

    fun setHint(hint: String) {
        // Setting the value directly must happen on the main thread and notifies observers at
        // once.
        _hint.value = hint
    }

    fun setVisible(visible: Boolean) {
        _visible.postValue(visible)
    }
}
