/*
 * Loads the pending invitation list for the bottom request panel. inBackground parses the
 * response, then onPostExcute hides the progress indicator and has MainActivity rebuild the panel
 * with the given adapter, list and empty view.
 */
package net.sytador.qpost.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.sytador.qpost.adapter.RequestQFriendListAdapter
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.VeldarenInvitationListData
import net.sytador.qpost.server.APIManager
import net.sytador.qpost.server.api.APIListener

class InvitationListListener internal constructor(private val activity: MainActivity,
                                                  private val adapter: RequestQFriendListAdapter,
                                                  private val recyclerView: RecyclerView,
                                                  private val emptyView: View?) : APIListener<VeldarenInvitationListData?>() {

    override fun inBackground(response: APIModel?): VeldarenInvitationListData? {
        // A null response fails the !! check and, like any parse error, is caught and turned into
        // a null result.
        return try {
            APIManager.getDataArray(response!!.resultData, VeldarenInvitationListData::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The parsed result is not used here.
     */
    override fun onPostExcute(friendAddressInfoToServer: VeldarenInvitationListData?) {
        activity.viewModel?.hideProgress()
        activity.initRequestBottomAdapter(adapter, recyclerView, emptyView!!)
    }
}
