/*
 * Shows a bill made of the menu items whose selectedCnt is above zero, taken from the full items
 * list the caller assigns. Each row shows the image, name, count and a line price of menu_price
 * times selectedCnt, formatted by FirebaseRemoteManager.getCurrencyPrice. Tapping a row passes the
 * item to itemChangeListener.showSelectedCntDialog, and changeSelectedCntOfItem writes a new count
 * back and redraws.
 */
package net.sytador.qpost.message.ui.square

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import java.util.ArrayList

import net.sytador.qpost.R
import net.sytador.qpost.message.data.livesquare.SquareMyShopMenuItem
import net.sytador.qpost.util.FirebaseRemoteManager

class ShopMenuBillAdapter : RecyclerView.Adapter<ShopMenuBillAdapter.ShopMenuBillHolder>() {

    var items = ArrayList<SquareMyShopMenuItem.Menu>()
    var itemChangeListener: StoreShopMenuFragment.ShopMenuItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopMenuBillHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ShopMenuBillHolder(inflater.inflate(R.layout.liveorder_bill_list_item, parent, false))
    }

    override fun getItemCount(): Int {
        // Counts only items with selectedCnt above zero, matching the filter in onBindViewHolder:
        // counts [2, 0, 1] give 2 rows, and position 1 binds the third item.
        return getCntExistItems().size
    }

    override fun onBindViewHolder(holder: ShopMenuBillHolder, position: Int) {
        val menuItem = getCntExistItems()[position]

        Glide.with(holder.itemImg).load(menuItem.menu_img_url).into(holder.itemImg)
        holder.nameText.text = menuItem.menu_name
        holder.cntText.text = menuItem.selectedCnt.toString()
        holder.priceText.text = FirebaseRemoteManager.getCurrencyPrice(menuItem.menu_price * menuItem.selectedCnt)

        holder.itemView.setOnClickListener { itemChangeListener?.showSelectedCntDialog(menuItem) }
    }

    /**
     * Builds a new filtered list on every call, in the order of items.
     */
    fun getCntExistItems(): ArrayList<SquareMyShopMenuItem.Menu> {
        return ArrayList<SquareMyShopMenuItem.Menu>().also {
            items.forEach { item ->
                if (item.selectedCnt > 0) {
                    it.add(item)
                }
            }
        }
    }

    fun isExistSelectedItem(): Boolean {
        items.forEach { item ->
            if (item.selectedCnt > 0) {
                return true
            }
        }
        return false
    }

    /**
     * Only the first item with this menu_id changes, and with no match nothing is redrawn. A full
     * notify is used because a count of zero drops the row and shifts the rows after it.
     */
    fun changeSelectedCntOfItem(menuId: Int, cnt: Int) {
        items.forEach { item ->
            if (item.menu_id == menuId) {
                item.selectedCnt = cnt
                notifyDataSetChanged()
                return
            }
        }
    }

    class ShopMenuBillHolder(item: View) : RecyclerView.ViewHolder(item) {
        var itemImg: ImageView = item.findViewById(R.id.item_img)
        var nameText: TextView = item.findViewById(R.id.item_name_text)
        var cntText: TextView = item.findViewById(R.id.item_cnt_text)
        var priceText: TextView = item.findViewById(R.id.item_price_text)
    }
}
