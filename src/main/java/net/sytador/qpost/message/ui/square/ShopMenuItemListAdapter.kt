/*
 * Lists every menu item of the shop as a tappable card, marking the ones the user has picked and
 * the ones sold out. Items with selectedCnt above zero get the app theme background, white text
 * and a visible count badge, and the rest are drawn plain with the badge hidden. An item_state of
 * "SO" shows the localized sold-out text instead of the price and leaves the card without a click
 * handler. Other cards pass the tapped item to itemChangeListener.showSelectedCntDialog.
 */
package net.sytador.qpost.message.ui.square

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import java.util.ArrayList

import net.sytador.qpost.R
import net.sytador.qpost.message.data.livesquare.SquareMyShopMenuItem
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil

class ShopMenuItemListAdapter() : RecyclerView.Adapter<ShopMenuItemListAdapter.ShopMenuItemListHolder>() {

    var items = ArrayList<SquareMyShopMenuItem.Menu>()
    var itemChangeListener: StoreShopMenuFragment.ShopMenuItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopMenuItemListHolder {
        val inflateView = LayoutInflater.from(parent.context).inflate(R.layout.shopmenu_order_item, parent, false)
        return ShopMenuItemListHolder(inflateView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ShopMenuItemListHolder, position: Int) {
        val menuItem = items.get(position)
        Glide.with(holder.itemView.context).load(menuItem.menu_img_url).into(holder.itemImg)
        holder.itemText.text = menuItem.menu_name
        holder.itemPrice.text = if (menuItem.item_state == "SO") MultilangUtil.getMultiLang(R.string.sold_out) else menuItem.getPriceStr()

        // Both branches set the background, both text colors and the badge because RecyclerView
        // reuses holders, so a card bound after a selected one would otherwise keep its highlight
        // and count.
        if (menuItem.selectedCnt > 0) {
            holder.rootView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.app_theme_color))
            holder.itemText.setTextColor(QUtil.colorStringCheck("#ffffff"))
            holder.itemPrice.setTextColor(QUtil.colorStringCheck("#ffffff"))
            holder.itemSelectedCnt.text = menuItem.selectedCnt.toString()
            holder.itemSelectedCnt.visibility = View.VISIBLE
        } else {
            holder.rootView.setBackgroundColor(Color.TRANSPARENT)
            holder.itemText.setTextColor(QUtil.colorStringCheck("#666666"))
            holder.itemPrice.setTextColor(QUtil.colorStringCheck("#303030"))
            holder.itemSelectedCnt.text = ""
            holder.itemSelectedCnt.visibility = View.GONE
        }

        // Setting null is needed for the same reuse reason: a sold-out item must not keep a
        // listener from an earlier binding that would open the count dialog.
        if (menuItem.item_state == "SO") {
            holder.rootView.setOnClickListener(null)
        } else {
            holder.rootView.setOnClickListener { itemChangeListener?.showSelectedCntDialog(menuItem) }
        }
    }

    /**
     * Holds the card's views, and rootView is the inflated item itself, used for the background
     * and for clicks.
     */
    inner class ShopMenuItemListHolder(item: View) : RecyclerView.ViewHolder(item) {
        var rootView = item
        var itemImg: ImageView = item.findViewById(R.id.shopmenu_item_img)
        var itemSelectedCnt: TextView = item.findViewById(R.id.shopmenu_item_selected_cnt)
        var itemText: TextView = item.findViewById(R.id.shopmenu_item_name)
        var itemPrice: TextView = item.findViewById(R.id.shopmenu_item_price)
    }
}
