/*
 * Keeps the user's current picks as menus with their counts and shows each pick as a small image
 * with its count. changeSelectedItem adds, updates or removes a pick and then redraws. getAllPrice
 * sums menu_price times selectedCnt into a formatted total, and initSelectedItem empties the list.
 * Tapping an entry passes it to shopMenuItemListener.showSelectedCntDialog. With @JvmField no
 * accessors are generated, so the explicit getItems and setShopMenuItemListener do not clash with
 * them.
 */
package net.sytador.qpost.message.ui.square

import android.text.TextUtils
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

class ShopMenuSelectedItemListAdapter() : RecyclerView.Adapter<ShopMenuSelectedItemListAdapter.ShopMenuSelectedItemHolder>() {

    @JvmField
    var items = ArrayList<SquareMyShopMenuItem.Menu>()
    fun getItems(): ArrayList<SquareMyShopMenuItem.Menu> = items
    @JvmField
    var shopMenuItemListener: StoreShopMenuFragment.ShopMenuItemListener? = null
    fun setShopMenuItemListener(listener: StoreShopMenuFragment.ShopMenuItemListener?) {
        shopMenuItemListener = listener
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopMenuSelectedItemHolder {
        val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.shopmenu_selected_item, null)
        return ShopMenuSelectedItemHolder(inflateView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ShopMenuSelectedItemHolder, position: Int) {
        val menuItem = items.get(position)

        holder.itemCnt.text = menuItem.selectedCnt.toString()
        Glide.with(holder.itemImg).load(menuItem.menu_img_url).into(holder.itemImg)
        holder.rootView.setOnClickListener { shopMenuItemListener?.showSelectedCntDialog(menuItem) }
    }

    inner class ShopMenuSelectedItemHolder(item: View) : RecyclerView.ViewHolder(item) {
        var rootView = item
        var itemImg: ImageView = item.findViewById(R.id.shopmenu_selected_item_img)
        var itemCnt: TextView = item.findViewById(R.id.shopmenu_selected_item_cnt)

        init {
            // Lets the image be cut to the outline shape of its view.
            itemImg.setClipToOutline(true)
        }
    }

    /**
     * A positive count updates the entry with the same menu_id or, if there is none, stores the
     * count on the passed menu and appends it. Zero or a negative count removes the first entry
     * with that menu_id. Example: menu 5 with 2 is added, then 3 updates it in place, then 0
     * removes it.
     */
    fun changeSelectedItem(menu: SquareMyShopMenuItem.Menu, selectedCnt: Int) {
        if (selectedCnt > 0) {
            val selected = items.find { item -> item.menu_id == menu.menu_id }
            if (selected != null) {
                selected.selectedCnt = selectedCnt
            } else {
                menu.selectedCnt = selectedCnt
                items.add(menu)
            }
        } else {
            for (item in items) {
                if (item.menu_id == menu.menu_id) {
                    items.remove(item)
                    // Breaking right after the remove stops the loop from going on over the
                    // changed list, which could throw ConcurrentModificationException.
                    break
                }
            }
        }
        notifyDataSetChanged()
    }


    fun getAllPrice(): String {
        // Example: entries priced 1500 with count 2 and 800 with count 1 sum to 3800.0 before
        // formatting.
        var allPrice = 0.0
        items.forEach { item ->
            allPrice += (item.menu_price * item.selectedCnt)
        }
        var allPriceStr = FirebaseRemoteManager.getCurrencyPrice(allPrice)
        // An empty formatted result is replaced by "0", so callers get some text to show.
        if (TextUtils.isEmpty(allPriceStr)) {
            allPriceStr = "0"
        }
        return allPriceStr
    }

    fun initSelectedItem() {
        // Assigns a fresh list instead of clearing the old one, so a list obtained earlier from
        // getItems keeps its entries. The selectedCnt values stored on those Menu objects are left
        // as they are.
        items = ArrayList<SquareMyShopMenuItem.Menu>()
        notifyDataSetChanged()
    }
}
