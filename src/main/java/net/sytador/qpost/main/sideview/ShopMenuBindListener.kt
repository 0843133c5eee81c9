/*
 * Wires a bottom sheet's upgrade button: a tap asks the server to switch the current user's square
 * room to the STORE subtype. The request runs on the IO scheduler and its reply is handled on the
 * main thread. The subscription goes to the view model through addDisposable. The sheet is
 * dismissed right after the tap, without waiting for the reply.
 */
package net.sytador.qpost.main.sideview

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.server.api.APIClient
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.viewmodel.BaseViewModel
import net.sytador.qpost.viewmodel.Qoo10LiveMainModel

class ShopMenuBindListener(private val viewModel: BaseViewModel, private val sideMenuView: SideMenuView) : CustomBottomSheetDialog.BindListener {

    override fun bind(bottomSheetDialog: BottomSheetDialog) {
        // Throws if the sheet's layout has no upgrade_btn.
        val upgradeBtn = bottomSheetDialog.findViewById<View>(R.id.upgrade_btn)!!
        upgradeBtn.setOnClickListener {
            // Only a Qoo10LiveMainModel sends the request; with any other view model the tap just
            // closes the sheet.
            if (viewModel is Qoo10LiveMainModel) {
                viewModel.showProgress()

                val myInfo = Veldaren.getInstance().myInfo
                // Assumes myInfo is set, since !! throws otherwise.
                val subscribe = APIClient.toServer().setLiveStoreSubType(myInfo!!.squareRoomNo, StoreInfo.STORE)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            if (it != null && it.isSuccessYN) {
                                // The local mode changes only after a successful reply. The side
                                // menu is then refreshed, and checkStartCamcoder runs unless
                                // isGoToLoginActivity returns true.
                                myInfo.app_user_mode = StoreInfo.STORE
                                sideMenuView.onOffShoppingListLayout()

                                if (!sideMenuView.isGoToLoginActivity()) {
                                    sideMenuView.checkStartCamcoder()
                                }
                            } else {
                                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.fail_acc_server))
                            }

                            // Runs after both the success and the failure branch, ending the
                            // progress shown above.
                            viewModel.hideProgress()
                        }

                viewModel.addDisposable(subscribe)
            }

            bottomSheetDialog.dismiss()
        }
    }
}
