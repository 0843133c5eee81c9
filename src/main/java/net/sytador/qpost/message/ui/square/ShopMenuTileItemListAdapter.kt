/*
 * Draws every menu of one group as a tile with its image, its name, and either its price or a
 * sold-out label. Tiles whose selectedCnt is above zero get a blue style and a count badge.
 * Tapping a tile that is not sold out asks itemChangeListener to show a count dialog for that
 * menu. ShopMenuTileListAdapter assigns items to the group's own menu list, so counts changed
 * elsewhere appear here on the next rebind.
 */
package net.sytador.qpost.message.ui.square

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import net.sytador.qpost.R
import net.sytador.qpost.message.data.livesquare.SquareMyShopMenuItem
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil

class ShopMenuTileItemListAdapter : RecyclerView.Adapter<ShopMenuTileItemListAdapter.ShopMenuHorizontalItemListHolder>() {

    var items = ArrayList<SquareMyShopMenuItem.Menu>()
    var itemChangeListener: StoreShopMenuFragment.ShopMenuItemListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopMenuHorizontalItemListHolder {
        // The view is inflated against the parent but not attached, because RecyclerView attaches
        // it itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.shopmenu_tile_menu_item, parent ,false)
        return ShopMenuHorizontalItemListHolder(itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ShopMenuHorizontalItemListHolder, position: Int) {
        val item = items[position]

        Glide.with(holder.itemView.context).load(item.menu_img_url).into(holder.menuImg)
        holder.menuName.text = item.menu_name
        // An item_state of "SO" replaces the price text with the localized sold-out string.
        holder.menuPrice.text = if (item.item_state == "SO") MultilangUtil.getMultiLang(R.string.sold_out) else item.priceStr

        // A count of 2, for example, gives the selected border, blue text and a visible badge
        // reading "2". A count of 0 or less restores the default border and text colour and hides
        // the badge.
        if (item.selectedCnt > 0) {
            holder.menuImgBorder.setBackgroundResource(R.drawable.shopmenu_horizontal_menu_selected_border)
            holder.menuName.setTextColor(QUtil.colorStringCheck("#6092ec"))
            holder.menuPrice.setTextColor(QUtil.colorStringCheck("#6092ec"))
            holder.menuSelectedCnt.text = item.selectedCnt.toString()
            holder.menuSelectedCnt.visibility = View.VISIBLE
        } else {
            holder.menuImgBorder.setBackgroundResource(R.drawable.todays_goods_border)
            holder.menuName.setTextColor(QUtil.colorStringCheck("#303030"))
            holder.menuPrice.setTextColor(QUtil.colorStringCheck("#303030"))
            holder.menuSelectedCnt.text = ""
            holder.menuSelectedCnt.visibility = View.GONE
        }

        // Sold-out tiles clear the click listener explicitly, because a recycled holder may still
        // hold the listener of a sellable item.
        if (item.item_state == "SO") {
            holder.rootView.setOnClickListener (null)
        } else {
            holder.rootView.setOnClickListener {
                itemChangeListener?.showSelectedCntDialog(item)
            }
        }

    }

    inner class ShopMenuHorizontalItemListHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootView = itemView

        var menuImg: ImageView = itemView.findViewById(R.id.shopmenu_menu_img)
        var menuImgBorder: ImageView = itemView.findViewById(R.id.shopmenu_menu_img_border)
        var menuSelectedCnt: TextView = itemView.findViewById(R.id.shopmenu_menu_selected_cnt)
        var menuName: TextView = itemView.findViewById(R.id.shopmenu_menu_name)
        var menuPrice: TextView = itemView.findViewById(R.id.shopmenu_menu_price)

    }

}
