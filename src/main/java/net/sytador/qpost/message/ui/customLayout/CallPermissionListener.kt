/*
 * Starts the layout's callpoint call once permission is granted; a denial is ignored.
 */
package net.sytador.qpost.message.ui.customLayout

import net.sytador.qpost.Veldaren

class CallPermissionListener(private val layout: AddressBookStickyLayout) : Veldaren.PermissionListener {
    override fun onGranted() {
        layout.callpointCall()
    }

    override fun onDenied() {
    }
}
