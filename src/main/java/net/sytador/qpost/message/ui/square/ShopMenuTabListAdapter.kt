/*
 * Shows one tab per menu group, highlights the tab at selectedPosition and hands that group's menu
 * list to tabChangeListener whenever a tab is chosen. selectedPosition is the shared state.
 * selectItem updates it and redraws every tab, and the two count methods reuse it to send the
 * current group's list again. The menu objects inside items are edited in place, so the listener
 * sees updated selectedCnt values on the same objects.
 */
package net.sytador.qpost.message.ui.square

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import net.sytador.qpost.R
import net.sytador.qpost.message.data.livesquare.SquareMyShopMenuItem
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.QUtil

class ShopMenuTabListAdapter : RecyclerView.Adapter<ShopMenuTabListAdapter.ShopMenuTabListHolder>() {

    var items = ArrayList<SquareMyShopMenuItem>()
    var tabChangeListener: StoreShopMenuFragment.ShopMenuTabListener? = null

    /**
     * Index into items of the highlighted tab, starting at 0. selectItem and initSelectedItem both
     * index items with it, so items must not be empty when they run.
     */
    var selectedPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopMenuTabListHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.shopmenu_tab_item, null)
        return ShopMenuTabListHolder(itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ShopMenuTabListHolder, position: Int) {
        val item = items[position]

        // Both branches set all three views, because a recycled holder may still carry the look of
        // the tab it showed before.
        if (selectedPosition == position) {
            holder.rootView.setBackgroundResource(R.drawable.shop_menu_selected_tab_bg)
            holder.itemImgBg.setBackgroundResource(R.drawable.circle_stroke_6092ec_background)
            holder.itemText.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.app_theme_color))
        } else {
            holder.rootView.setBackgroundResource(R.drawable.shop_menu_none_selected_tab_bg)
            holder.itemImgBg.setBackgroundResource(R.drawable.circle_stroke_14000000_background)
            holder.itemText.setTextColor(QUtil.colorStringCheck("#666666"))
        }

        Glide.with(holder.itemImg)
            .load(MediaManager.imageUrlCheck(item.icon_img_url)).into(holder.itemImg)
        holder.itemText.text = item.group_name

        // The lambda captures the position this row was bound with, and notifyDataSetChanged
        // rebinds every row after each selection.
        holder.rootView.setOnClickListener {
            selectItem(position)
        }
    }

    /**
     * The listener gets the new group's list before the index moves. notifyDataSetChanged then
     * redraws both the old and the new highlighted tab.
     */
    fun selectItem(position: Int) {
        tabChangeListener?.changeItems(items[position].menu_list)
        selectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * Scans the groups in order and stops at the first menu whose menu_id matches. It stores the
     * count there, then reselects the current tab so the listener gets that group's list again. If
     * no menu matches, nothing happens.
     */
    fun changeSelectedCntOfItem(menuId: Int, cnt: Int) {

        loop@ for (tabItem in items) {
            for (menu in tabItem.menu_list) {
                if (menu.menu_id == menuId) {
                    menu.selectedCnt = cnt
                    selectItem(selectedPosition)
                    break@loop
                }
            }
        }

    }

    /**
     * Sets every menu's count to 0 and pushes the current group's list to the listener. It does
     * not notify this adapter, since the tabs show no counts.
     */
    fun initSelectedItem() {
        for (tabItem in items) {
            for (menu in tabItem.menu_list) {
                menu.selectedCnt = 0
            }
        }
        tabChangeListener?.changeItems(items[selectedPosition].menu_list)
    }


    inner class ShopMenuTabListHolder (itemView: View): RecyclerView.ViewHolder(itemView) {
        var rootView = itemView

        var itemImg: CircleImageView = itemView.findViewById(R.id.shopmenu_tab_item_img)
        var itemImgBg: CircleImageView = itemView.findViewById(R.id.shopmenu_tab_item_img_bg)
        var itemText: TextView = itemView.findViewById(R.id.shopmenu_tab_item_text)
    }

}
