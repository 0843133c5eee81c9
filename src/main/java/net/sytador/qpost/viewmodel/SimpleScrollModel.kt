/*
 * Holds the sender name, sender image URL, default image resource and styled message text for a
 * scrolling message view. Each setter writes straight into its LiveData through value, so it must
 * be called on the main thread. The init, onStop and back-press hooks do nothing beyond returning
 * true for back press.
 */
package net.sytador.qpost.viewmodel

import android.text.Spannable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class SimpleScrollModel : BaseViewModel() {

    private val _senderName = MutableLiveData<String>()
    val senderName: LiveData<String> get() = _senderName

    private val _senderImage = MutableLiveData<String>()
    val senderImage: LiveData<String> get() = _senderImage

    private val _message = MutableLiveData<Spannable>()
    val message: LiveData<Spannable> get() = _message

    private val _senderDefaultImage = MutableLiveData<Int>()
    val senderDefaultImage: LiveData<Int> get() = _senderDefaultImage

    override fun init() {}

    override fun onStop() {}

    override fun onBackPressed(): Boolean {
        return true
    }

    fun setMsg(message: Spannable) {
        _message.value = message
    }

    fun setSenderName(name: String) {
        _senderName.value = name
    }

    fun setSenderImg(url: String) {
        _senderImage.value = url
    }

    fun setSenderDefaultImg(resourceId: Int) {
        // This takes a drawable resource id, whereas setSenderImg takes a URL string.
        _senderDefaultImage.value = resourceId
    }
}
