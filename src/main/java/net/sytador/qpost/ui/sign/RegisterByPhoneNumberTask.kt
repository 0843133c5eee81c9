package net.sytador.qpost.ui.sign

import android.app.Activity
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.SignInInfo
import net.sytador.qpost.server.APIManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAddrAPI
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil

/**
 * Finishes the last sign-up step with LoginManager's registration answer (LoginManager has already
 * stored the login): on success the token is registered and the app moves on as after a sign-in,
 * otherwise the failure is shown.
 */
open class RegisterByPhoneNumberTask(private val activity: RegistThirdActivity) : APIListener<SignInInfo?>() {

    override fun inBackground(response: APIModel?): SignInInfo? {
        if (response == null || !QUtil.safeEqual(response.successYN, "Y")) return null
        return APIManager.getDataArray(response.resultData, SignInInfo::class.java)
    }

    override fun onPostExcute(result: SignInInfo?) {
        activity.viewModel.hideProgress()
        if (result?.data == null || result.data.isEmpty() || result.data[0].retCode != 0) {
            val dialogBuilder = CustomDialog.Builder()
            dialogBuilder.Type(CustomDialog.TYPE.ALERT).Message(MultilangUtil.getMultiLang(R.string.error_cd_4400))
            activity.viewModel.showCustomDialog(dialogBuilder)
            return
        }
        VeldarenAddrAPI.checkDisableTokenRegToken(activity, true, true, true, true)
        if (LoginManager.finishList == null) LoginManager.finishList = HashMap<String, Activity>()
        LoginManager.finishList[activity.componentName.className] = activity
        activity.loginManager!!.Context(activity).loginSuccessPageMove(false)
    }
}
