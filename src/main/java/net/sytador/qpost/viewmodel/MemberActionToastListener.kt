/*
 * Reports the outcome of a member action. A reply that QUtil.safeEqualYn accepts fires the
 * "afterSyncMethod" contacts event and shows a success toast at the top. Any other reply shows a
 * server-failure toast.
 */
package net.sytador.qpost.viewmodel

import android.text.TextUtils
import net.sytador.qpost.ContactsEventBus
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil

class MemberActionToastListener : APIListener<APIModel>() {

    override fun inBackground(model: APIModel?): APIModel? {
        return model
    }

    override fun onPostExcute(result: APIModel?) {
        val msg: String = if (QUtil.safeEqualYn(result?.successYN)) {
            ContactsEventBus.onContactsEvent("afterSyncMethod")
            MultilangUtil.getMultiLang(R.string.successfully_requested)
        } else {
            MultilangUtil.getMultiLang(R.string.fail_acc_server)
        }
        // No toast is shown when the looked-up text is empty.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToastTop(msg)
        }
    }
}
