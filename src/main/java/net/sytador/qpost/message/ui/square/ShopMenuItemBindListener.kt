/*
 * Binds the bottom sheet for choosing how many of one shop menu item to order, or for changing or
 * removing an existing choice. It finds the shop menu fragment among the store's tabs and seeds
 * the count in the shared ShopMenuAddModel from the item's current selection. The plus and minus
 * buttons change only that model. Confirming pushes the model's count to both the activity and the
 * fragment. Deleting first asks in a second dialog, then pushes a count of zero, and every
 * dismissal clears the activity's opened-dialog flag.
 */
package net.sytador.qpost.message.ui.square

import android.annotation.SuppressLint
import android.app.Dialog
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.message.data.livesquare.SquareMyShopMenuItem
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.viewmodel.ShopMenuAddModel

class ShopMenuItemBindListener constructor(private val activity: StoreActivity, private val menu: SquareMyShopMenuItem.Menu, private val shopMenuAddModel: ShopMenuAddModel)
    : CustomBottomSheetDialog.BindListener {

    @SuppressLint("SetTextI18n")
    override fun bind(bottomSheetDialog: BottomSheetDialog) {

        // The window must already exist when bind runs, or the !! throws.
        bottomSheetDialog.window!!.attributes.windowAnimations = R.style.dialog_show_hide_animation

        val rootView = bottomSheetDialog.findViewById<View>(R.id.root_view)
        // BottomSheetBehavior.from needs the view that carries the behavior, which is the parent
        // of root_view. The peek height then fixes how tall the sheet first shows.
        val behavior = BottomSheetBehavior.from(rootView!!.parent as View)
        behavior.peekHeight = Veldaren.getInstance().resources.getDimensionPixelSize(R.dimen.shopmenu_item_select_dialog_height)

        // Dialog.cancel ends in dismiss, so the cancel() calls below also reach this listener and
        // report the dialog as closed.
        bottomSheetDialog.setOnDismissListener {
            activity.setOpenedDialog(false)
        }

        // Takes the pager item at the position of the first tab whose type is SHOP_MENU. The loop
        // breaks at that first match even when the item is not a StoreShopMenuFragment, which
        // leaves the fragment null.
        var shopMenuFragment: StoreShopMenuFragment? = null
        for (i in 0 until activity.storeInfo!!.tab_list.size) {
            val tabInfo = activity.storeInfo!!.tab_list[i]
            if (TextUtils.equals(tabInfo.type, StoreInfo.TabInfo.TYPE.SHOP_MENU.type)) {
                val fragment = activity.pagerAdapter!!.getItem(tabInfo.position)
                if (fragment is StoreShopMenuFragment) {
                    shopMenuFragment = fragment
                }
                break
            }
        }

        val shopMenuAddTitleView = bottomSheetDialog.findViewById<TextView>(R.id.order_item_title)
        val shopMenuNameView = bottomSheetDialog.findViewById<TextView>(R.id.order_item_name)
        val shopMenuImageView = bottomSheetDialog.findViewById<ImageView>(R.id.order_item_img)
        val shopMenuPriceView = bottomSheetDialog.findViewById<TextView>(R.id.order_item_price)
        val shopMenuItemCntIncView = bottomSheetDialog.findViewById<ImageView>(R.id.order_item_cnt_increase)
        val shopMenuItemCntDecView = bottomSheetDialog.findViewById<ImageView>(R.id.order_item_cnt_decrease)
        val shopMenuAddExplanationView = bottomSheetDialog.findViewById<TextView>(R.id.order_item_explanation)
        val shopMenuAddCancelView = bottomSheetDialog.findViewById<TextView>(R.id.order_item_cancel)
        val shopMenuAddView = bottomSheetDialog.findViewById<TextView>(R.id.order_item_add)

        val shopMenuDeleteView = bottomSheetDialog.findViewById<TextView>(R.id.order_item_delete)
        // The delete action shows only for an item that already has a selected count. INVISIBLE
        // keeps its layout space.
        if (menu.selectedCnt > 0) {
            shopMenuDeleteView!!.visibility = View.VISIBLE
        } else {
            shopMenuDeleteView!!.visibility = View.INVISIBLE
        }
        // item_name
        shopMenuNameView!!.text = menu.menu_name
        Glide.with(shopMenuImageView!!.context).load(menu.menu_img_url).into(shopMenuImageView)

        shopMenuPriceView!!.text = menu.priceStr
        // An item already chosen opens in apply mode at its current count, e.g. selectedCnt 3
        // starts at 3. A new item opens in add mode at 1.
        if (menu.selectedCnt > 0) {
            shopMenuAddModel.itemCnt = menu.selectedCnt
            shopMenuAddTitleView!!.setText(R.string.goods_apply)
            shopMenuAddView!!.setText(R.string.apply)
            shopMenuAddExplanationView!!.setText(R.string.shopmenu_dialog_set_explanation)
        } else {
            shopMenuAddModel.itemCnt = 1
            shopMenuAddTitleView!!.setText(R.string.recommend_add_goods)
            shopMenuAddView!!.setText(R.string.add)
            shopMenuAddExplanationView!!.setText(R.string.shopmenu_dialog_explanation)
        }

        // These buttons only change the model's count; any display or bounds come from
        // ShopMenuAddModel.
        shopMenuItemCntIncView!!.setOnClickListener { shopMenuAddModel.increaseCnt() }
        shopMenuItemCntDecView!!.setOnClickListener { shopMenuAddModel.decreaseCnt() }
        shopMenuAddCancelView!!.setOnClickListener { bottomSheetDialog.cancel() }

        // Copied to a val so the click lambdas capture a fixed reference that can be smart-cast,
        // which a captured var cannot.
        val fragment = shopMenuFragment
        // itemCnt is read at click time, so it includes every plus or minus press. With no
        // fragment found, neither the activity nor a fragment changes, and the sheet just closes.
        shopMenuAddView.setOnClickListener {
            if (fragment != null) {
                activity.changeShopMenuSelectedItem(menu, shopMenuAddModel.itemCnt)
                fragment.changeSelectedCntOfItem(menu, shopMenuAddModel.itemCnt)
            }
            bottomSheetDialog.cancel()
        }

        shopMenuDeleteView.setOnClickListener {
            val builder = CustomDialog.Builder()
            builder.Type(CustomDialog.TYPE.CUSTOM)
                .BindDialog(object : CustomDialog.BindDialogListener {
                    override fun bindDialogListener(dialog: Dialog?) {
                        dialog?.findViewById<TextView>(R.id.question_text)?.apply {
                            setText(R.string.shopmenu_question_delete_selected_item)
                        }

                        dialog?.findViewById<TextView>(R.id.cancel_text)?.apply {
                            setText(R.string.cancel)
                            setOnClickListener {
                                dialog.dismiss()
                            }
                        }

                        // Confirming sets the count to 0 in the activity and fragment, then closes
                        // both the sheet and this question dialog.
                        dialog?.findViewById<TextView>(R.id.delete_text)?.apply {
                            setText(R.string.shopmenu_delete)
                            setOnClickListener {
                                // Shop Menu 아이템 수량 변경
                                if (fragment != null) {
                                    activity.changeShopMenuSelectedItem(menu, 0)
                                    fragment.changeSelectedCntOfItem(menu, 0)
                                }
                                bottomSheetDialog.cancel()
                                dialog.dismiss()
                            }
                        }
                    }
                })
                .LayoutId(R.layout.store_shopmenu_item_delete_dialog)
            activity.viewModel.showCustomDialog(builder)
        }
    }

}
