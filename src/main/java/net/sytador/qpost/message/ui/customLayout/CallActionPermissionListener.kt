/*
 * When permission is granted, asks the layout for phone action data if no call is active,
 * otherwise registers for a SIP call; either way it resets checked members and posts a
 * deselect-all contacts event. Denial does nothing.
 */
package net.sytador.qpost.message.ui.customLayout

import net.sytador.qpost.ContactsEventBus
import net.sytador.qpost.Veldaren
import net.sytador.qpost.call.CallManager
import net.sytador.qpost.manager.CheckedMemberManager

class CallActionPermissionListener(private val layout: AddressBookStickyLayout) : Veldaren.PermissionListener {
    override fun onGranted() {
        if (!CallManager.getInstance().isCalling)
            layout.getQPhoneActionData()
        else
            CallManager.getInstance().registrationForSIPCall()

        CheckedMemberManager.getInstance().init()
        ContactsEventBus.onContactsEvent("deSelectAllList")
    }

    override fun onDenied() {
    }
}
