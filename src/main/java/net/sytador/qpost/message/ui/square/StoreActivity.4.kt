package net.sytador.qpost.message.ui.square

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import java.io.Serializable
import java.util.HashMap
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.databinding.StoreBinding
import net.sytador.qpost.lib.crypto.CryptDES
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.data.livesquare.SquareMyShopMenuItem
import net.sytador.qpost.message.data.livesquare.StoreDrawableInfoManager
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.video.videoPlayerService.data.LiveCastInfo
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.StringUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.ShopMenuAddModel

class StoreActivity : ViewModelActivity() {

    companion object {
        var cacheStoreInfo = HashMap<String, StoreInfo>()
    }

    var shopmenuSelectedAdapter: ShopMenuSelectedItemListAdapter? = ShopMenuSelectedItemListAdapter()

    lateinit var binding: StoreBinding
    @JvmField
    var roomInfo: RoomInfo? = null
    @JvmField
    var storeInfo: StoreInfo? = null
    var pagerAdapter: StorePagerAdapter? = null
    private var tabListAdapter: StoreTabListAdapter? = null
    private var tabPosition = 0

    private var isPermissionDialogShow = false

    var isOpenedDialog = false

    private var liveCastInfo: LiveCastInfo? = null


    private fun onShowCloseLiveCast(activity: StoreActivity, value: Int?) {
        activity.showCloseLiveCastView()
    }

    private fun onHideCustomDialog(activity: StoreActivity, value: Int?) {
        activity.viewModel.hideCustomDialog()
    }

    private fun onShopMenuOrderClick(activity: StoreActivity, info: StoreInfo.TabInfo, view: View) {
        val manager = StartActivityManager(view.context)
        manager.activity(MyShopMenuOrderActivity::class.java)
                .putExtra("selected_menu", activity.shopmenuSelectedAdapter!!.getItems() as Serializable)
                .putExtra("room_number", activity.roomInfo!!.getSquareRoomNo())
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.LIVEORDER_ORDER_RESULT.ordinal)
        if (!QUtil.safeEqualYn(info.setting_yn)) {
            manager.putExtra("sample", true)
        }
        manager.start()
    }

    private fun onShopMenuItemClick(activity: StoreActivity, menu: SquareMyShopMenuItem.Menu) {
        if (!DeviceInfo.isLogin() || activity.storeInfo == null || !QUtil.safeEqual(DeviceInfo.getNationCode(), activity.storeInfo!!.getStoreNationCd())) {
            if (DeviceInfo.isLogin() && activity.storeInfo != null && !QUtil.safeEqual(DeviceInfo.getNationCode(), activity
                            .storeInfo!!.getStoreNationCd())) {
                activity.differentNationCDAlert()
            } else {
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.service_for_login_user))
            }

        } else {
            if (activity.isOpenedDialog) return
            activity.isOpenedDialog = true
            val dialog = CustomBottomSheetDialog(R.layout.shopmenu_order_item_sheet_dialog,
                    null)
            val shopMenuAddModel = ShopMenuAddModel()
            // data binding variable id of the sheet layout's model
            dialog.addVariable(27, shopMenuAddModel)
            dialog.setBindListener(ShopMenuItemBindListener(activity, menu, shopMenuAddModel))
            activity.viewModel.showBottomSheetDialog(dialog)
        }
    }

    private fun playStoreOnAir(liveCastInfo: LiveCastInfo?, onAirNo: String) {
        this.liveCastInfo = liveCastInfo
        if (TextUtils.isEmpty(liveCastInfo!!.getOnairNo())) {
            this.liveCastInfo!!.setOnairNo(onAirNo)
        }

        if (!checkOverLayPermission()) {
            if (!isPermissionDialogShow) {
                val builder = CustomDialog.Builder().Type(CustomDialog.TYPE.CHECK)
                        .Message(MultilangUtil.getMultiLang(R.string.overlay_permission))
                        .positiveBtnName(MultilangUtil.getMultiLang(R.string.ok))
                        .PositiveClick {
                            isPermissionDialogShow = false
                            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + packageName))
                            startActivityForResult(intent, StartActivityManager.SET_REQUEST_CODE.MANAGE_OVERLAY_PERMISSION.ordinal)
                        }.negativeBtnName(MultilangUtil.getMultiLang(R.string.button_cancel)).NegativeClick { isPermissionDialogShow = false }
                viewModel.showCustomDialog(builder)

            }
            isPermissionDialogShow = true
        } else {
            if (roomInfo!!.isDirectOnAirPIPEnable) {
                playSmallVideo()
            }
            isPermissionDialogShow = false
            viewModel.hideCustomDialog()
        }
    }

    fun initShopMenuSelectedItem() {
        shopmenuSelectedAdapter!!.initSelectedItem()
        binding.shopmenuOrderListLayout.visibility = View.INVISIBLE
    }

    fun getShopmenuSelectedMap(): HashMap<Int, Int> {
        val menuMap = HashMap<Int, Int>()
        shopmenuSelectedAdapter!!.getItems().forEach { menu ->
            menuMap[menu.menu_id] = menu.getSelectedCnt()
        }
        return menuMap
    }

    fun getShopMenuOrderListHeight(): Int = binding.shopmenuOrderListLayout.height

    fun getShopMenuSelectedItemSize(): Int = if (shopmenuSelectedAdapter != null && shopmenuSelectedAdapter!!.itemCount > 0) {
        shopmenuSelectedAdapter!!.itemCount
    } else {
        0
    }

    fun changeShopMenuSelectedItem(menu: SquareMyShopMenuItem.Menu?, selectedCnt: Int) {
        shopmenuSelectedAdapter!!.changeSelectedItem(menu!!, selectedCnt)

        if (shopmenuSelectedAdapter!!.itemCount == 0) {
            binding.shopmenuOrderListLayout.visibility = View.INVISIBLE
        } else {
            binding.shopmenuOrderTotalPrice.text = shopmenuSelectedAdapter!!.getAllPrice()

            if (pagerAdapter!!.getItem(tabPosition) is StoreShopMenuFragment) {
                binding.shopmenuOrderListLayout.visibility = View.VISIBLE
            } else {
                binding.shopmenuOrderListLayout.visibility = View.INVISIBLE
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onCancelShopMenuItem(view: View?) {
        val builder = CustomDialog.Builder().Type(CustomDialog.TYPE.CUSTOM)
                .BindDialog(object : CustomDialog.BindDialogListener {
                    override fun bindDialogListener(dialog: Dialog?) {
                        dialog?.findViewById<TextView>(R.id.question_text)?.setText(R.string.shopmenu_question_delete_selected_item)
                        dialog?.findViewById<TextView>(R.id.cancel_text)?.apply {
                            setText(R.string.cancel)
                            setOnClickListener { dialog?.dismiss() }
                        }
                        dialog?.findViewById<TextView>(R.id.delete_text)?.apply {
                            setText(R.string.shopmenu_all_delete)
                            setOnClickListener {
                                shopmenuSelectedAdapter!!.initSelectedItem()
                                binding.shopmenuOrderListLayout.visibility = View.INVISIBLE

                                // only the first shop menu tab is reset
                                for (tabInfo in storeInfo!!.tab_list) {
                                    if (TextUtils.equals(tabInfo.type, StoreInfo.TabInfo.TYPE.SHOP_MENU.getType())) {
                                        val fragment = pagerAdapter!!.getItem(tabInfo.position)
                                        if (fragment is StoreShopMenuFragment)
                                            fragment.cancelAllSelectedItem()
                                        break
                                    }
                                }
                                dialog?.dismiss()
                            }
                        }
                    }
                }).LayoutId(R.layout.store_shopmenu_item_delete_dialog)
        viewModel.showCustomDialog(builder)
    }


    fun onJoinCommunity(view: View) {
        val joinString = try {
            (view as TextView).text.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        if (QUtil.safeEqual(joinString, MultilangUtil.getMultiLang(R.string.community_join))) {
            var reduceSytadorId = DeviceInfo.instance.getCustNo()

            if (!TextUtils.isEmpty(reduceSytadorId)) {
                try {
                    reduceSytadorId = CryptDES.encrypt(reduceSytadorId, "YOUR_KEY")
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }

                reduceSytadorId = StringUtil.sytadorUrlEncode(reduceSytadorId)
            }

            VeldarenAPI.requestToServerSetMyFollow(getCustNo(), "Y", storeInfo!!.getRoomNumber(), reduceSytadorId,
                    object : APIListener<APIModel>() {

                        override fun onPostExcute(response: APIModel?) {
                            if (response!!.isSuccessYN) {
                                if (QUtil.safeEqual(storeInfo!!.followJoinType, "A")) {
                                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.community_join_success))
                                    loadStoreInfo(false)
                                } else if (QUtil.safeEqual(storeInfo!!.followJoinType, "R")) {
                                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.community_join_request_done))
                                }
                            }
                        }

                        override fun inBackground(response: APIModel?): APIModel? {
                            return response
                        }
                    })
        }
    }

    fun getTabIconDrawable(tabInfo: StoreInfo.TabInfo?): Int {
        val storeTheme = if (storeInfo!!.isMinishop()) StoreDrawableInfoManager.StoreThemeType.MINISHOP else StoreDrawableInfoManager.StoreThemeType.ETC
        return StoreDrawableInfoManager(storeTheme).getTabDrawableResourceId(tabInfo!!)
    }


    fun onClickTab(position: Int) {
        val view = when (position) {
            0 -> binding.firstIcon
            1 -> binding.secondIcon
            2 -> binding.thirdIcon
            3 -> binding.forthIcon
            else -> if (position > 4) {
                binding.fifthIcon
            } else {
                binding.fifthIcon
            }
        }

        if (view.tag != null) {
            onClickTab(view)
        } else {
            onClickTab(LinearLayout(this).apply { tag = tabListAdapter!!.getItem(position - 4) })
        }
    }

}
