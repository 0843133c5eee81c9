/*
 * Lists every menu group as a section holding its name and a nested ShopMenuTileItemListAdapter of
 * its menus. A group with no menus shows an empty-view text instead. Each holder owns its own
 * nested adapter, and onCreateViewHolder copies itemChangeListener into it, so the listener must
 * be set before rows are created. The count methods edit the shared menu objects and then rebind
 * every section, which refreshes the nested tiles.
 */
package net.sytador.qpost.message.ui.square

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import net.sytador.qpost.R
import net.sytador.qpost.message.data.livesquare.SquareMyShopMenuItem
import net.sytador.qpost.view.CommonBindingComponent

class ShopMenuTileListAdapter : RecyclerView.Adapter<ShopMenuTileListAdapter.ShopMenuTileListHolder>() {

    /**
     * Holds only the binding of the most recently inflated row.
     */
    var binding: ViewDataBinding? = null
    var items = ArrayList<SquareMyShopMenuItem>()
    var itemChangeListener: StoreShopMenuFragment.ShopMenuItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopMenuTileListHolder {
        val inflater = LayoutInflater.from(parent.context)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.shopmenu_tile_item,
            parent,
            false,
            CommonBindingComponent()
        )

        // Applies pending bindings at once, so the root is fully bound before the holder looks up
        // its views.
        binding!!.executePendingBindings()

        val view = binding!!.root
        val holder = ShopMenuTileListHolder(view)
        // Each nested adapter copies the listener once, when its row is created. Assigning
        // itemChangeListener later does not reach rows that already exist.
        holder.tileMenuAdapter.itemChangeListener = itemChangeListener

        return holder
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ShopMenuTileListHolder, position: Int) {
        val item = items[position]

        holder.groupNameText.text = item.group_name
        // The nested adapter is given the group's own list rather than a copy, so count edits made
        // through items show up on its next rebind.
        if (item.menu_list.size > 0) {
            holder.menuEmptyView.visibility = View.GONE
            holder.tileMenuList.visibility = View.VISIBLE

            holder.tileMenuAdapter.items = item.menu_list
            holder.tileMenuAdapter.notifyDataSetChanged()
        } else {
            holder.menuEmptyView.visibility = View.VISIBLE
            holder.tileMenuList.visibility = View.GONE
        }

    }

    /**
     * Uses the same first-match search as the tab adapter. Rebinding every section makes each
     * nested adapter redraw its tiles with the new count.
     */
    fun changeSelectedCntOfItem(menuId: Int, cnt: Int) {

        loop@ for (tabItem in items) {
            for (menu in tabItem.menu_list) {
                if (menu.menu_id == menuId) {
                    menu.selectedCnt = cnt
                    notifyDataSetChanged()
                    break@loop
                }
            }
        }

    }

    /**
     * Sets every menu's count to 0 across all groups and rebinds the whole list, so no tile keeps
     * a badge.
     */
    fun initSelectedItem() {
        for (tabItem in items) {
            for (menu in tabItem.menu_list) {
                menu.selectedCnt = 0
            }
        }
        notifyDataSetChanged()
    }


    inner class ShopMenuTileListHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootView = itemView

        var groupNameText: TextView = itemView.findViewById(R.id.shopmenu_tile_group_name)
        var menuEmptyView: TextView = itemView.findViewById(R.id.menu_empty_view)
        var tileMenuList: RecyclerView = itemView.findViewById(R.id.shopmenu_tile_menu_list)
        var tileMenuAdapter: ShopMenuTileItemListAdapter

        /**
         * The nested list is attached to its adapter once per holder, and binding a row only swaps
         * that adapter's items.
         */
        init {
            tileMenuAdapter = ShopMenuTileItemListAdapter()
            tileMenuList.adapter = tileMenuAdapter
        }

    }

}
