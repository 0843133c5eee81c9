/*
 * Handles the reply to a friend request. The response is passed through unchanged. On success a
 * contacts sync event is posted, and then a top toast shows either the success string or the
 * server-failure string from the multilingual table.
 */
package net.sytador.qpost.main.fragment

import android.text.TextUtils
import net.sytador.qpost.ContactsEventBus
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil

class AddFriendListener : APIListener<APIModel>() {
    override fun inBackground(response: APIModel?): APIModel? {
        return response
    }

    override fun onPostExcute(apiModel: APIModel?) {
        val message: String?
        if (QUtil.safeEqualYn(apiModel?.successYN)) {
            ContactsEventBus.onContactsEvent("afterSyncMethod")
            message = MultilangUtil.getMultiLang(R.string.successfully_requested)
        } else {
            message = MultilangUtil.getMultiLang(R.string.fail_acc_server)
        }
        // The toast is skipped when the string lookup returns null or an empty string.
        if (!TextUtils.isEmpty(message)) {
            message?.let { ToastUtil.showToastTop(it) }
        }
    }
}
