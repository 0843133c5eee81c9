/*
 * Screen model with two actions: opening the login screen from a clicked view, and asking the
 * server to switch the user's square room to store mode.
 */
package net.sytador.qpost.viewmodel

import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import net.sytador.qpost.Veldaren
import net.sytador.qpost.data.NonDataInfo
import net.sytador.qpost.data.VeldarenMyInfo
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.server.api.APIClient
import net.sytador.qpost.server.api.Response
import net.sytador.qpost.ui.sign.LoginMainActivity

open class Qoo10LiveMainModel : BaseViewModel() {

    fun onLogin(v: View) {
        MainActivity.startLogin(v.context, LoginMainActivity::class.java, false)
    }

    fun changeCuratorMode() {
        var myInfo: VeldarenMyInfo? = Veldaren.getInstance().myInfo

        // The request runs on the io scheduler and its result is handled on the main thread;
        // app_user_mode on the captured myInfo becomes STORE only after a non-null successful
        // response, so a failed reply leaves it unchanged. The subscription is passed to
        // addDisposable.
        val disposable = APIClient.toServer()
                .setLiveStoreSubType(myInfo!!.squareRoomNo, StoreInfo.STORE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { response: Response<NonDataInfo>? ->
                    if (response != null && response.isSuccessYN) { // 성공시 변경
                        myInfo?.app_user_mode = StoreInfo.STORE
                    }
                })

        addDisposable(disposable)
    }

    override fun onStop() {

    }

    override fun init() {

    }

    override fun onBackPressed(): Boolean {
        return true
    }

}
