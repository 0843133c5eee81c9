/*
 * setLists and setWish swap in a new item list or wish map and redraw every row, while
 * setShareMode flips the mode that each row reads when it is bound. Nothing is stored in the views
 * themselves; each bind rebuilds a row from the item, wishMap and isShareMode. A share-mode tick
 * is kept on the item object (isSelected) rather than in the adapter, so it outlasts scrolling and
 * rebinding.
 */
package net.sytador.qpost.main.sideview

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.sytador.qpost.R
import net.sytador.qpost.data.TodaysViewData
import net.sytador.qpost.databinding.ShoppingTodaysListviewBinding
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.ui.web.WebPageContents
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.view.CommonBindingComponent

/**
 * The goods tab of today's history: each viewed item with its picture, name, price and wish mark.
 * A tap opens the item's page and closes the drawer; in share mode a tap ticks the item instead
 * and reports it to the selected-item listener. The wish mark goes to the list view's onClick,
 * which toggles the wish with the item's gd_no (its tag).
 */
class TodaysListViewAdapter(private val mContext: Context, private val closedTodaysViewListener: TodaysListView.ClosedTodaysViewListener, private val listView: TodaysListView) : RecyclerView.Adapter<TodaysListViewAdapter.ItemViewHolder>() {
    private var list = ArrayList<TodaysViewData.TodaysViewItem>()
    private var wishMap: Map<String, String> = HashMap()
    private var isShareMode = false
    private var selectedItemListener: TodaysListView.SelectedItemListener? = null

    fun setLists(items: ArrayList<TodaysViewData.TodaysViewItem>?, wishGoodsMap: Map<String, String>) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        list = items ?: ArrayList()
        wishMap = wishGoodsMap
        notifyDataSetChanged()
    }

    fun setWish(wishGoodsMap: Map<String, String>) {
        wishMap = wishGoodsMap
        notifyDataSetChanged()
    }

    /** Leaving share mode clears every tick. */
    fun setShareMode(shareMode: Boolean) {
        isShareMode = shareMode
        // Entering share mode leaves isSelected untouched; outside share mode the ticks stay
        // hidden anyway because showSelected also checks isShareMode.
        if (!shareMode) for (item in list) item.isSelected = false
        notifyDataSetChanged()
    }

    fun setSelectedItemListener(listener: TodaysListView.SelectedItemListener?) {
        selectedItemListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding: ShoppingTodaysListviewBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.shopping_todays_listview, parent, false, CommonBindingComponent())
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ItemViewHolder(val binding: ShoppingTodaysListviewBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TodaysViewData.TodaysViewItem) {
            // Rows are recycled, so each bind sets every view it uses; this list never shows the
            // date header or the top margin.
            binding.date.visibility = View.GONE
            binding.topMargin.visibility = View.GONE
            Glide.with(mContext).load(MediaManager.imageUrlCheck(item.gd_image)).into(binding.imageView)
            binding.itemText.text = item.gd_nm
            // A non-empty local price wins; for example, local_sell_price "" with sell_price
            // "12,000" shows "12,000".
            binding.itemPrice.text = if (TextUtils.isEmpty(item.local_sell_price)) item.sell_price else item.local_sell_price
            binding.nationCdText.text = item.gd_ship_from_type

            // The tag is the only link from the shared click listener back to this row's item.
            binding.checkWish.tag = item.gd_no
            // Only the presence of the key matters; the map's values are not read here.
            binding.checkWish.isSelected = wishMap.containsKey(item.gd_no)
            binding.checkWish.visibility = if (isShareMode) View.GONE else View.VISIBLE
            binding.checkWish.setOnClickListener(listView)

            showSelected(item)
            // A new listener is set on each bind so a recycled row acts on its current item, and
            // isShareMode is checked when the tap happens, not when the row is bound.
            binding.itemLayout.setOnClickListener {
                if (isShareMode) {
                    // The tick is flipped on the item and redrawn in place without notifying the
                    // adapter, and the listener receives the item after the change.
                    item.isSelected = !item.isSelected
                    showSelected(item)
                    selectedItemListener?.selectedItem(item)
                } else {
                    // The drawer is closed before the goods page opens.
                    closedTodaysViewListener.closedTodaysView()
                    WebPageContents.openPage(mContext, listView.getGoodsUrl(item.gd_no), "2", StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal)
                }
            }
        }

        private fun showSelected(item: TodaysViewData.TodaysViewItem) {
            val selected = isShareMode && item.isSelected
            binding.selectLayer.visibility = if (selected) View.VISIBLE else View.GONE
            binding.imageSelected.visibility = if (selected) View.VISIBLE else View.GONE
        }
    }
}
