/*
 * A handler callback that clears the album contents cache when it receives one message code.
 */
package net.sytador.qpost.message.ui

import android.os.Handler
import android.os.Message
import net.sytador.qpost.album.AlbumContentsManager

class ChattingHandlerCallback: Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        when(msg.what){
            9200 -> AlbumContentsManager.getInstance().clearCacheAndRequestMap(this.javaClass.name)
        }
        // Returning false lets the Handler's own handleMessage still process every message, 9200
        // included.
        return false
    }


}
