/*
 * A work item that does nothing in inBack and then runs the fragment's afterSyncMethod in onPost.
 */
package net.sytador.qpost.main.fragment

import net.sytador.qpost.common.Work

class SyncAfterCancelWork(val parentFragment: FriendsFragment) : Work<Any, Any>() {

    override fun inBack(params: Any): Any? {
        return null
    }

    override fun onPost(results: Any) {
        parentFragment.afterSyncMethod()
    }
}
