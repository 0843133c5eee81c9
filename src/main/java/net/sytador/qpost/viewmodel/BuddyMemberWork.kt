/*
 * Background work that computes nothing and, on completion, asks the member fragment, if attached,
 * to resync.
 */
package net.sytador.qpost.viewmodel

import net.sytador.qpost.common.Work

class BuddyMemberWork(private val memberViewModel: MemberViewModel) : Work<Any?, Any?>() {

    override fun inBack(param: Any?): Any? {
        return null
    }

    override fun onPost(response: Any?) {
        memberViewModel.fragment?.afterSyncMethod()
    }
}
