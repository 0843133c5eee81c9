/*
 * Holds the state of a chat screen's new-message indicator as pairs of private MutableLiveData and
 * read-only LiveData. Each private field is written only through its setter, and views observe the
 * public LiveData. Three flags control whether the indicator, its text and a bubble layer show,
 * and three strings carry a thumbnail URL, a profile URL and a gender. setNewMessageVisible posts
 * its value, so any thread may call it. The other setters assign value directly, so they must run
 * on the main thread.
 */
package net.sytador.qpost.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import net.sytador.qpost.R

class ChatNewMessageModel {
    private val _newMessageVisible = MutableLiveData<Boolean>()
    val newMessageVisible: LiveData<Boolean>
        get() = _newMessageVisible

    private val _newMsgTextVisible = MutableLiveData<Boolean>()
    val newMsgTextVisible: LiveData<Boolean>
        get() = _newMsgTextVisible

    private val _newMsgBubbleLayer = MutableLiveData<Boolean>()
    val newMsgBubbleLayer: LiveData<Boolean>
        get() = _newMsgBubbleLayer

    private val _newMsgThumbnailUrl = MutableLiveData<String>()
    val newMsgThumbnailUrl: LiveData<String>
        get() = _newMsgThumbnailUrl

    private val _newMsgProfileUrl = MutableLiveData<String>()
    val newMsgProfileUrl: LiveData<String>
        get() = _newMsgProfileUrl

    private val _newMsgProfileGender = MutableLiveData<String>()
    val newMsgProfileGender: LiveData<String>
        get() = _newMsgProfileGender


    /**
     * postValue applies the change later on the main thread, so an isNewMsgVisible call made right
     * after may still return the old value.
     */
    fun setNewMessageVisible(isVisible: Boolean) {
        _newMessageVisible.postValue(isVisible)
    }

    fun setNewMsgBubbleLayer(isBubble: Boolean) {
        _newMsgBubbleLayer.value = isBubble
    }

    fun setNewMsgTextVisible(isVisible: Boolean) {
        _newMsgTextVisible.value = isVisible
    }

    /**
     * Returns false until a visibility value has been applied, because the LiveData holds null
     * before then.
     */
    fun isNewMsgVisible(): Boolean {
        return newMessageVisible.value ?: false
    }

    fun setNewMsgThumbnailUrl(url: String) {
        _newMsgThumbnailUrl.value = url
    }

    fun setNewMsgProfileUrl(url: String) {
        _newMsgProfileUrl.value = url
    }

    /**
     * A null gender is stored as is, so observers receive null.
     */
    fun setNewMsgProfileGender(gender: String?) {
        _newMsgProfileGender.value = gender
    }

    /**
     * Returns the same drawable id on every call, whatever state the model holds.
     */
    fun getProfileBasicIcon(): Int {
        return R.drawable.img_profile82
    }
}
