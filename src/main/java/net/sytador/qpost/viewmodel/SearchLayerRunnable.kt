/*
 * When run, logs the keyword and opens SearchActivity with it. Only a WebPageActivity host also
 * sets GO_BACK_WEB and starts the search for a result.
 */
package net.sytador.qpost.viewmodel

import android.util.Log

import net.sytador.qpost.main.search.SearchActivity
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.ui.web.WebPageActivity

class SearchLayerRunnable(private val webViewModel: WebViewModel, private val keyword: String?) : Runnable {
    override fun run() {
        Log.i(webViewModel.tag, " searchLayer string " + keyword)
        val manager = StartActivityManager(webViewModel.activity)
        // keyword must be non-null here. The !! throws after the log line but before any activity
        // starts.
        manager.activity(SearchActivity::class.java)
                .putExtra(SearchActivity.FROM_WEB_KEYWORD, keyword!!)
        if (webViewModel.activity is WebPageActivity) {
            manager
                    .putExtra(SearchActivity.GO_BACK_WEB, true)
                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_KEYWORD_FROM_WEB.ordinal)
        }
        manager.start()
    }
}
