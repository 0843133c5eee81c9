/*
 * Feeds a RecyclerView with catalog rows, each showing a product image, number and name, and tints
 * rows whose setting flag is "Y". The owner supplies the list through setItems and one shared
 * click listener through setItemChangeListener before rows are bound. onBindViewHolder attaches
 * that listener and stores the row's CatalogItem as the view tag, so the listener can tell which
 * item was tapped.
 */
package net.sytador.qpost.message.ui.square

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.sytador.qpost.R
import net.sytador.qpost.message.data.CatalogItem

class LiveStoreSettingCatalogAdapter : RecyclerView.Adapter<LiveStoreSettingCatalogAdapter.ItemListHolder>() {

    /**
     * Replaced by reference in setItems, and getItemCount and onBindViewHolder read this list
     * directly.
     */
    @JvmField
    var items: ArrayList<CatalogItem> = ArrayList()
    fun setItems(items: ArrayList<CatalogItem>) {
        this.items = items
    }
    @JvmField
    var itemChangeListener: View.OnClickListener? = null
    fun setItemChangeListener(listener: View.OnClickListener?) {
        itemChangeListener = listener
    }

    inner class ItemListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootView: View = itemView
        var goodsImage: ImageView = itemView.findViewById(R.id.goods_image)
        var goodsNo: TextView = itemView.findViewById(R.id.goods_no)
        var goodsName: TextView = itemView.findViewById(R.id.goods_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemListHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.store_catalog_item_row, parent, false)
        return ItemListHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemListHolder, position: Int) {
        val item = items[position]
        Glide.with(holder.itemView.context).load(item.getImgPath()).into(holder.goodsImage)
        holder.goodsNo.text = item.getGdNo()
        holder.goodsName.text = item.getGdNm()

        // The tag is the only link from the clicked view back to its CatalogItem, because every
        // row shares one listener.
        holder.rootView.tag = item
        holder.rootView.setOnClickListener(itemChangeListener)

        // Both branches set a color because row views are recycled; without the white reset, a
        // reused row would keep the tint of an earlier "Y" item.
        if (!TextUtils.isEmpty(item.getSettingYN()) && item.getSettingYN() == "Y") {
            holder.rootView.setBackgroundColor(Color.parseColor("#edf8f6"))
        } else {
            holder.rootView.setBackgroundColor(Color.parseColor("#ffffff"))
        }
    }
}
