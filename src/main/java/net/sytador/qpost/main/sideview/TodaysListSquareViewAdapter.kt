/*
 * Shows today's stores as a list, taking the values of the item map in reverse iteration order.
 * Each row shows a date header only when its formatted date differs from the row above it. Each
 * row also shows the store's photo or a default image, its name and an optional type label.
 * Tapping a row opens the live view for that room after a short delay. The list is built once in
 * init and replaced as a whole by setData.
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
import java.text.SimpleDateFormat
import java.util.TimeZone
import net.sytador.qpost.R
import net.sytador.qpost.data.TodaysSquareData
import net.sytador.qpost.databinding.TodaysSquareViewBinding
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.message.manager.QMessageManager
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QDateUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.view.CommonBindingComponent

class TodaysListSquareViewAdapter(private val mContext: Context, squareItem: TodaysSquareData, private val closedTodaysViewListener: TodaysListView.ClosedTodaysViewListener) : RecyclerView.Adapter<TodaysListSquareViewAdapter.ItemViewHolder>() {
    /**
     * Only source for getItemCount and bind; header logic depends on its order, since each row is
     * compared with its predecessor.
     */
    private var list: ArrayList<TodaysSquareData.TodaysSquareItem>

    fun setData(squareItem: TodaysSquareData) {
        // A new list replaces the old one, and notifyDataSetChanged rebinds every visible row so
        // date headers are recomputed against their new neighbours.
        list = ArrayList(squareItem.item_list.values)
        list.reverse()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding: TodaysSquareViewBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.todays_square_view, parent, false, CommonBindingComponent())
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ItemViewHolder(val binding: TodaysSquareViewBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            // Row 0 has no predecessor, so beforDate stays null and is compared as null; later
            // rows compare formatted strings, so rows 3 and 4 formatting to the same text leave
            // row 4 without a header.
            val item = list[position]
            var beforItem: TodaysSquareData.TodaysSquareItem? = null
            var beforDate: String? = null
            if (position > 0) {
                beforItem = list[position - 1]

            }

            if (beforItem != null) {
                beforDate = getDateTime(beforItem.regDate)
            }

            val currentTime = getDateTime(item.regDate)
            // Reset first because holders are recycled; otherwise a reused row could keep a margin
            // from its earlier position.
            binding.topMargin.visibility = View.GONE
            if (!QUtil.safeEqual(beforDate, currentTime)) {
                binding.date.visibility = View.VISIBLE
                binding.date.text = currentTime
                // Only headers below the first row get the extra top margin.
                if (position > 0)
                    binding.topMargin.visibility = View.VISIBLE

            } else {
                binding.date.visibility = View.GONE
            }

            // An empty photo path falls back to the default drawable; either way Glide replaces
            // whatever image a recycled view held.
            if (TextUtils.isEmpty(item.photo_path)) {
                Glide.with(mContext).load(R.drawable.live10_sidemenu_img_default).into(binding.storeImage)
            } else {
                Glide.with(mContext).load(MediaManager.imageUrlCheck(item.photo_path)).into(binding.storeImage)
            }

            binding.storeName.text = item.room_name
            if (!TextUtils.isEmpty(item.storeType)) {
                binding.storeType.visibility = View.VISIBLE

                // A community type gets the group booth label, and any other non-empty type gets
                // the generic label; an empty type hides the label.
                if (QUtil.safeEqualStr(item.storeType, StoreInfo.COMMUNITY)) {
                    binding.storeType.text = MultilangUtil.getMultiLang(R.string.group_booth)
                } else {
                    binding.storeType.text = MultilangUtil.getMultiLang(R.string.todays_store_type)
                }
            } else {
                binding.storeType.visibility = View.GONE
            }

            // Set again on every bind, so the closure captures this row's current item rather than
            // one from an earlier use of the holder.
            binding.storeLayout.setOnClickListener { view ->
                val strongHandler = binding.storeLayout
                // Runs 100 ms later on the row's layout, passing room_no and room_name in the map.
                strongHandler.postDelayed(Runnable {
                    val map = HashMap<String, String>()
                    map["room_no"] = item.room_no
                    map["shop_name"] = item.room_name
                    QMessageManager.goLiveVeldaren(QUtil.getSafeContext(view.context), map, null)
                }, 100)
            }
        }
    }

    fun getDateTime(dateStr: String): String {
        // Expects 15 digits: two-digit year, month, day, hour, minute, second and milliseconds. A
        // new formatter is made per call and read as UTC before QDateUtil.getDateHistory turns the
        // Date into display text. Text it cannot parse makes parse throw, which fails the bind.
        val sdf = SimpleDateFormat("yyMMddHHmmssSSS")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val longDate = sdf.parse(dateStr)
        return QDateUtil.getDateHistory(longDate!!)
    }

    init {
        // Same steps as setData but without a notify, since nothing observes the adapter yet.
        list = ArrayList(squareItem.item_list.values)
        list.reverse()
    }
}
