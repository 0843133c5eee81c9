/*
 * Completes sending a Mameq gift with a message. On a successful reply, after the progress
 * indicator is hidden, it adds a local chat entry built from the activity's selected Mameq image,
 * the typed text and the user's chat name and ID. It then scrolls the chat down, shows a toast and
 * dismisses the dialog. On failure or a null reply, only the progress is hidden.
 */
package net.sytador.qpost.ui.video.videoPlayerService

import com.google.android.material.bottomsheet.BottomSheetDialog

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.ToastUtil

class PresentMameqListener(private val activity: VideoPlayerActivity, private val msg: String, private val bottomSheetDialog: BottomSheetDialog) : APIListener<APIModel>() {
    override fun inBackground(response: APIModel?): APIModel? {
        return response
    }

    override fun onPostExcute(apiModel: APIModel?) {
        activity.viewModel.hideProgress()

        if (apiModel != null && apiModel.isSuccessYN) {
            // The entry is built locally rather than from the reply; the sender fields are null
            // when myInfo is null.
            val info = MessageInfo()
            info.giftImgUrl = activity.mameqData!!.imageUrl
            info.msg = msg
            info.sender_name = Veldaren.getInstance().myInfo?.liveCastChatName
            info.sender_qid = Veldaren.getInstance().myInfo?.getqID()
            VideoPlayerManager.getInstance().msgAdapter.addMsg(info)
            activity.playerView!!.scrollDown()
            ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, MultilangUtil.getMultiLang(R.string.send_mameq_to_admin))
            bottomSheetDialog.dismiss()
        }
    }
}
