/*
 * Handles the reply to leaving a buddy group. On a "Y" reply the background step removes the
 * expanded buddy's group from the shared Contacts store if it is present, printing any exception
 * instead of throwing it. The post step then moves the selection back, reloads and redraws the
 * address-book list, cancels search in MainActivity and hides the sticky header's extra layout.
 * The custom dialog closes whatever the reply.
 */
package net.sytador.qpost.viewmodel

import android.app.Activity
import android.view.View
import net.sytador.qpost.R
import net.sytador.qpost.address.Contacts
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.message.ui.customLayout.AddressBookStickyLayout
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.util.QUtil

class LeaveListener(private val memberViewModel: MemberViewModel, private val viewModel: BaseViewModel, private val view: View) : APIListener<APIModel>() {

    override fun inBackground(model: APIModel?): APIModel? {
        if (QUtil.safeEqual(model!!.successYN, "Y")) {
            if (QUtil.safeEqual(model.successYN, "Y")) {
                try {
                    val seq = memberViewModel.expandBuddy!!.seq
                    if (Contacts.getInstance().findGroupByGroupSeq(seq) != null) {
                        Contacts.getInstance().delGroup(seq)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return model
    }

    override fun onPostExcute(model: APIModel?) {
        viewModel.hideProgress()
        if (QUtil.safeEqual(model!!.successYN, "Y") && QUtil.safeEqual(model.successYN, "Y")) {
            // Never goes below zero, so a selection of 3 becomes 2 while 0 stays 0.
            if (memberViewModel.selectBuddyPosition > 0) {
                memberViewModel.selectBuddyPosition--
            }
            memberViewModel.fragment?.loadAddressBookData(true)
            memberViewModel.fragment?.initListView(false)
            (view.context as MainActivity).setCancelSearch()
            val mainHeaderLayout = (view.context as Activity).findViewById<AddressBookStickyLayout>(R.id.sticky_layout)
            mainHeaderLayout.hideMoreLayout()
        }

        viewModel.hideCustomDialog()
    }
}
