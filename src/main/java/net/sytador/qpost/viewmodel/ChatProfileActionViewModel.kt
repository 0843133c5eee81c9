/*
 * A list-backed view model for the profile action dialog. Every row uses one item layout, and a
 * click on a row reads the menu constant from the view's tag and passes it to menuClickListener.
 */
package net.sytador.qpost.viewmodel

import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import net.sytador.qpost.R

class ChatProfileActionViewModel : ListModel<ChatProfileActionMenu>() {

    private val _profileUrl = MutableLiveData<String>()
    val profileUrl: LiveData<String>
        get() = _profileUrl

    fun setProfileUrl(url: String) {
        _profileUrl.value = url
    }

    var menuClickListener: ChatActionMenuClickListener? = null

    override fun init() {
    }

    override fun onStop() {
    }

    /**
     * Always reports true and does nothing else.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    override fun getItemType(position: Int): Int {
        return R.layout.chat_profile_action_dialog_item
    }

    /**
     * The view's tag must hold a ChatProfileActionMenu, or the cast throws. If no listener is set,
     * the click is dropped.
     */
    fun clickActionMenu(view: View) {
        val chatProfileActionMenu = view.tag as ChatProfileActionMenu
        menuClickListener?.clickMenu(chatProfileActionMenu)
    }

    interface ChatActionMenuClickListener {
        fun clickMenu(tag: ChatProfileActionMenu)
    }
}
