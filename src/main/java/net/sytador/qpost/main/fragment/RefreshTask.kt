/*
 * Marks every store and inquiry message as read and refreshes the main tweet screen. inBack stores
 * the current GMT-converted time as the store read time, flags all inquiry chats as read and
 * resets the QMessage loaded flag. onPost sets the new-tweet count to zero, clears each booth's
 * new flag, ends the pull-to-refresh, and redraws the list, the badge and the menu.
 */
package net.sytador.qpost.main.fragment

import net.sytador.qpost.MainFragmentEventBus
import net.sytador.qpost.R
import net.sytador.qpost.common.Work
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.main.data.VeldarenLog
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.util.QDateUtil

class RefreshTask(private var fragment: MainTweetFragment) : Work<Any, Any>() {

    public override fun inBack(param: Any?) {
        markAllAsRead(param)
    }

    protected fun markAllAsRead(param: Any?) {
        MainTweetFragment.isAllRead = true
        SharedPreferenceManager.getInstance().setStoreReadDt(QDateUtil.getGMTToCurrentTime("yyyyMMddHHmmss"))
        ChattingTable.updateAllReadInquiryChat()
        VeldarenLog.LogType.QMessage.setIsLoaded(false)
    }

    override fun onPost(output: Any?) {
        MainActivity.newTweetCnt = 0
        for (info in MainTweetFragment.tweetList) {
            if (info.booth != null) {
                info.booth!!.newTweetYN = "N"
            }
        }
        fragment.binding.swipelayout.finishRefresh()
        fragment.initListView()
        fragment.initMsgTabBadge()
        MainFragmentEventBus.onAction(R.id.main_menu_layout)
    }
}
