/*
 * Handles the response after the user posts their own text. It hides the progress indicator. Only
 * on success does it show a centered localized toast and ask the store activity to refresh its
 * layout.
 */
package net.sytador.qpost.message.ui.square

import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.ToastUtil

/**
 * 나의 글 등록 완료 Callback 입니다.
 */
class PostingCommentListener constructor(private val activity: StoreActivity) : APIListener<APIModel>() {

    override fun onPostExcute(response: APIModel?) {
        activity.viewModel.hideProgress()

        if (response!!.isSuccessYN) {
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.posting_my_comment))
            activity.refreshLayout()
        }
    }

    override fun inBackground(response: APIModel?): APIModel? {
        return response
    }

}
