/*
 * Asks the server to delete the square room whose number arrives in the "room_no" extra, and
 * finishes with a result once the deletion succeeds. onCreate binds the layout to a BooleanModel,
 * stores roomNo and sets the title. deleteCommunity reads that roomNo, so it depends on onCreate
 * having run first, and it reports success or one known error code through toasts.
 */
package net.sytador.qpost.message.ui.square

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.databinding.CommunityCloseBinding
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.ChattingAPI
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.BooleanModel

class CommunityCloseActivity : ViewModelActivity() {

    var roomNo: String? = null

    override fun createViewModel() {
        createViewModel(BooleanModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    public override fun onCreate() {

        val binding = setContentLayout(R.layout.community_close) as CommunityCloseBinding
        binding.setViewModel(viewModel as BooleanModel?)


        if (intent != null && intent.hasExtra("room_no")) {
            roomNo = intent?.getStringExtra("room_no")
        }

        var title = MultilangUtil.getMultiLang(R.string.close_community_title)
        // Non-breaking spaces keep the TextView from wrapping the title between words, so a break
        // can only fall where the text has no spaces.
        title = title.replace(" ", "\u00a0") //非断行空格
        findViewById<TextView>(R.id.community_title_text).text = title
    }

    /**
     * Takes a View so it matches the android:onClick handler signature; roomNo is sent as stored,
     * including null when no extra was given.
     */
    fun deleteCommunity(v: View) {
        ChattingAPI.deleteSquare(roomNo, object : APIListener<APIModel?>() {

            // Passes the response through unchanged, so onPostExcute receives the same APIModel.
            override fun inBackground(response: APIModel?): APIModel? {
                return response
            }

            override fun onPostExcute(apiModel: APIModel?) {
                if (viewModel != null) viewModel!!.hideProgress()

                // On success, the caller gets RESULT_OK with "finish" set to true. On failure,
                // only result code -103 produces a message; other codes close nothing and show
                // nothing.
                if (apiModel != null && apiModel.isSuccessYN()) {
                    ToastUtil.showToastBottom(MultilangUtil.getMultiLang(R.string.toast_is_close)) //삭제가 완료되었습니다.

                    val retIntent = Intent()
                    retIntent.putExtra("finish", true)
                    setResult(Activity.RESULT_OK, retIntent)
                    finish()
                } else {
                    if (apiModel!!.resultCd == -103) {
                        ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.square_setting_error))
                    }
                }
            }
        })
    }

}
