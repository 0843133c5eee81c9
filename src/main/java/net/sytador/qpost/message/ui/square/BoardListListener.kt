/*
 * Parses the board list response and records on the settings activity whether at least one board
 * exists.
 */
package net.sytador.qpost.message.ui.square

import com.google.gson.Gson

import net.sytador.qpost.data.APIModel
import net.sytador.qpost.message.data.livesquare.BoardListInfo
import net.sytador.qpost.server.api.APIListener

class BoardListListener(private val activity: LiveStoreSettingActivity) : APIListener<BoardListInfo?>() {
    override fun inBackground(response: APIModel?): BoardListInfo? {
        return if (response != null && response.isSuccessYN && response.resultStr != null) {
            Gson().fromJson(response.resultStr, BoardListInfo::class.java)
        } else null
    }

    override fun onPostExcute(boardListInfo: BoardListInfo?) {
        // Elvis binds tighter than the comparison, so a null info or null data counts as 0 boards
        // and gives false, while three boards give true.
        activity.existBoard = boardListInfo?.data?.size ?: 0 > 0
    }
}
