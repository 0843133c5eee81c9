/*
 * Shows a RecyclerView list of CouponItemData rows, each with a name, a cost and an on/off switch,
 * and keeps each row's onoff field in step with that switch. The adapter reads and writes the same
 * ArrayList it was given, so toggles show up for any caller holding that list or calling
 * getItemList. Rows are inflated through DataBindingUtil, but CouponHolder looks their views up by
 * id and onBindViewHolder fills them.
 */
package net.sytador.qpost.message.ui.square.camcoder2

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.message.ui.square.camcoder2.data.CouponItemData
import net.sytador.qpost.ui.component.BasicSwitchView
import net.sytador.qpost.view.CommonBindingComponent

/**
 * itemList is exposed both as a JVM field and through getItemList, and every switch change writes
 * straight into its elements.
 */
class LiveCastCouponAdapter(@JvmField var itemList: ArrayList<CouponItemData>) : RecyclerView.Adapter<LiveCastCouponAdapter.CouponHolder>() {
    fun getItemList(): ArrayList<CouponItemData> = itemList

    /**
     * Holds only the binding of the row created last, because each onCreateViewHolder call
     * replaces it.
     */
    var binding: ViewDataBinding? = null


    init {
        ArrayList<CouponItemData>()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponHolder {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.cast_coupon_item, parent, false, CommonBindingComponent())
        binding!!.executePendingBindings()
        return CouponHolder(binding!!.root)
    }

    override fun onBindViewHolder(holder: CouponHolder, position: Int) {
        val data = itemList[position]
        holder.coupon_title_text!!.text = data.couponName
        holder.coupon_price!!.text = data.cost


        // Only the exact string "Y" counts as on. Any other value, including "N" or an empty
        // string, draws the off style.
        if (data.onoff == "Y") {
            holder.coupon_switch!!.isChecked(true)
            holder.coupon_title_text!!.setTextColor(ContextCompat.getColor(Veldaren.getInstance(), R.color.app_theme_color))
            holder.coupon_layout!!.setBackgroundResource(R.drawable.rounded_rect_d6eee9_stroke_apptheme_red_5)
            holder.coupon_img!!.setImageResource(R.drawable.icon_live_carts_on)
        } else {
            holder.coupon_switch!!.isChecked(false)
            holder.coupon_title_text!!.setTextColor(Color.parseColor("#a6a6a6"))
            holder.coupon_layout!!.setBackgroundResource(R.drawable.rounded_rect_ffffff_stroke_a6a6a6_rad_5)
            holder.coupon_img!!.setImageResource(R.drawable.icon_live_carts_off)
        }

        // Each bind sets a new listener that replaces the old one, so a recycled holder writes
        // only to the item now bound at this position. The listener stores "Y" or "N" back into
        // data and redraws the same on or off style as the bind branch above.
        holder.coupon_switch!!.setOnCheckedChangeListener { button, isChecked ->
            data.onoff = if (isChecked) "Y" else "N"
            if (data.onoff == "Y") {
                holder.coupon_switch!!.isChecked(true)
                holder.coupon_title_text!!.setTextColor(ContextCompat.getColor(Veldaren.getInstance(), R.color.app_theme_color))
                holder.coupon_layout!!.setBackgroundResource(R.drawable.rounded_rect_d6eee9_stroke_apptheme_red_5)
                holder.coupon_img!!.setImageResource(R.drawable.icon_live_carts_on)
            } else {
                holder.coupon_switch!!.isChecked(false)
                holder.coupon_title_text!!.setTextColor(Color.parseColor("#a6a6a6"))
                holder.coupon_layout!!.setBackgroundResource(R.drawable.rounded_rect_ffffff_stroke_a6a6a6_rad_5)
                holder.coupon_img!!.setImageResource(R.drawable.icon_live_carts_off)
            }
        }

    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    inner class CouponHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var coupon_title_text = itemView.findViewById<TextView>(R.id.coupon_title_text)
        var coupon_price = itemView.findViewById<TextView>(R.id.coupon_price)
        var coupon_switch = itemView.findViewById<BasicSwitchView>(R.id.coupon_switch)
        var coupon_layout = itemView.findViewById<LinearLayout>(R.id.coupon_layout)
        var coupon_img = itemView.findViewById<ImageView>(R.id.coupon_img)

    }
}
