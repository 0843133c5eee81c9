/*
 * Handles the confirm click of the nickname dialog. A non-empty nickname is sent to the server as
 * the live-forum pen name while a progress indicator shows, and the reply decides which toast
 * appears. On success the chat input is cleared, the dialog is hidden and the user's own info is
 * requested again.
 */
package net.sytador.qpost.message.ui

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.sharedPreference.UserInfo
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.ToastUtil

class NicknameDialogClickListener(private val activity: ChattingActivity) : CustomDialog.CustomDialog_OnClickListener {

     override fun onClick(v: View, str: String?) {
         if (!TextUtils.isEmpty(str)) {
             activity.viewModel.showProgress()
             VeldarenAPI.requestToserverSetLiveForumPenname(str, object : APIListener<APIModel>() {
                 override fun inBackground(response: APIModel?): APIModel? = response

                 override fun onPostExcute(apiModel: APIModel?) {
                     // Progress is hidden before anything else, so it clears on every outcome.
                     activity.viewModel.hideProgress()
                     // A resultCd of -2 selects the exist-nickname retry toast; any other failure,
                     // a null reply included, shows the server-failure toast.
                     val isOverlapNickname = apiModel?.resultCd?.toInt() == -2
                     if (apiModel != null && apiModel.isSuccessYN) {
                         //닉네임 서버 저장 성공 한 경우
                         ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.success_nickname_store))
                         activity.chatModel.messageInputModel.setInputMessage(SpannableStringBuilder(""))
                         activity.viewModel.hideCustomDialog()

                         MainActivity.requestToServerGetMyInfo()
                     } else {
                         //닉네임 EXIST 처리
                         if (isOverlapNickname)
                             ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.exist_nickname_retry))
                         else
                             ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_acc_server))
                     }
                     // The first-nickname-dialog flag is set and saved after every reply, whether
                     // it succeeded or not.
                     val model = UserInfo.getUserInfo(activity)
                     model.setIsFirstNicknameDialog(true)
                     model.setSharedModel()
                 }
             })
         } else {
             // An empty or null nickname sends no request.
             ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.plz_nickname_again))
         }
     }
 }
