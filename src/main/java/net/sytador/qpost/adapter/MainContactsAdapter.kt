package net.sytador.qpost.adapter

import android.view.View
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.manager.CheckedMemberManager
import net.sytador.qpost.message.adapter.CommonBaseAdapter
import net.sytador.qpost.viewmodel.ListModel

/**
 * The contacts list of a screen that picks or opens members: the rows of the view model's list,
 * with the screen that shows them as its ContactsListener.
 */
class MainContactsAdapter(viewModel: ListModel<FriendInfo>, val contactsListener: ContactsListener) : CommonBaseAdapter<FriendInfo>(viewModel) {

    interface ContactsListener : MemberSelectAdapter.ContactsListener {
        fun getOnClickListener(): View.OnClickListener

        fun getCheckMemberManager(): CheckedMemberManager
    }
}
