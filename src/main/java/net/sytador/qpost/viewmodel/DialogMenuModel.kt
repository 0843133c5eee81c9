/*
 * Holds the option buttons of a popup menu together with the message the menu was opened for.
 * setOptions publishes both together and initOptions clears both, so an observer of options finds
 * the matching messageInfo.
 */
package net.sytador.qpost.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import java.util.ArrayList

import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.model.DrawableButton

class DialogMenuModel {
    private val _options = MutableLiveData<ArrayList<DrawableButton>>()
    val options: LiveData<ArrayList<DrawableButton>> = _options

    var messageInfo: MessageInfo? = null

    fun initOptions() {
        _options.value = null
        messageInfo = null
    }

    fun setOptions(array: ArrayList<DrawableButton>, messageInfo: MessageInfo) {
        _options.value = array
        this.messageInfo = messageInfo
    }

}
