/*
 * Lists banner choices for a cast, where row 0 is a "no banner" entry that shows text instead of
 * an image. selectIndex holds the single chosen row and starts at that entry. Tapping a row
 * updates selectIndex and redraws the list. The getters then return the banner_no or banner_img of
 * the chosen row. Because of this, the data must put the placeholder first.
 */
package net.sytador.qpost.ui.video.videoPlayerService

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.message.ui.square.camcoder2.data.LiveCastBannerSettingData
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.view.CommonBindingComponent

class LiveCastBannerSettingItemAdapter(datas: ArrayList<LiveCastBannerSettingData>) : RecyclerView.Adapter<LiveCastBannerSettingItemAdapter.LiveCastBannerSettingItemHoler>() {

    var datas: ArrayList<LiveCastBannerSettingData> = ArrayList<LiveCastBannerSettingData>()

    /**
     * setSelectIndex does not redraw, so the caller must notify the adapter after calling it.
     */
    @JvmField
    var selectIndex = 0
    fun setSelectIndex(selectIndex: Int) {
        this.selectIndex = selectIndex
    }

    /**
     * Holds only the binding inflated most recently, because each onCreateViewHolder overwrites
     * it.
     */
    var binding: ViewDataBinding? = null

    init {
        this.datas = datas
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveCastBannerSettingItemHoler {
        // Inflated with CommonBindingComponent, and its pending bindings run at once, before the
        // root view is wrapped in a holder.
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.cast_banner_setting_item, parent, false, CommonBindingComponent())
        binding!!.executePendingBindings()

        return LiveCastBannerSettingItemHoler(binding!!.root)
    }


    override fun getItemCount(): Int = datas.size

    override fun onBindViewHolder(holder: LiveCastBannerSettingItemHoler, position: Int) {
        val data = datas[position]

        // Row 0 loads no image. Other rows resolve banner_img through MediaManager.imageUrlCheck
        // and load it with Glide.
        if (position == 0) {
            holder.noBannerSettingText.visibility = View.VISIBLE
        } else {
            holder.noBannerSettingText.visibility = View.GONE
            Glide.with(holder.bannerImg).load(MediaManager.imageUrlCheck(data.banner_img)).into(holder.bannerImg)
        }

        // Selected state is set on both the radio and the image, so drawables that depend on view
        // state follow selectIndex.
        holder.radioBtn.isSelected = position == selectIndex
        holder.bannerImg.isSelected = position == selectIndex

        if (position == selectIndex) {
            holder.noBannerSettingText.setTextColor(ContextCompat.getColor(Veldaren.instance, R.color.app_theme_color))

            // Row 0 has no image to frame, so it signals selection with the theme text colour
            // alone.
            if (position == 0) {
                holder.selectView.visibility = View.INVISIBLE
            } else {
                holder.selectView.visibility = View.VISIBLE
                holder.selectView.setImageResource(R.drawable.rounded_rect_ffffff_stroke_apptheme_rad_6)
            }

        } else {

            // Row 0 falls back to dark text. Other rows keep a dark frame instead of the theme
            // frame.
            if (position == 0) {
                holder.noBannerSettingText.setTextColor(Color.parseColor("#303030"))
                holder.selectView.visibility = View.INVISIBLE
            } else {
                holder.selectView.visibility = View.VISIBLE
                holder.selectView.setImageResource(R.drawable.rounded_rect_stroke_303030_rad_6)
            }
        }

        // The tap target is touchView, not the image or the radio. The whole list is redrawn so
        // the old choice loses its highlight.
        holder.touchView.setOnClickListener {
            selectIndex = position
            notifyDataSetChanged()
        }
    }


    /**
     * ArrayList.get throws if the list is empty or selectIndex is past its end. With selectIndex
     * 0, the placeholder row's number is returned.
     */
    fun getCurrentBannerNo(): Int {
        return datas[selectIndex].banner_no
    }

    fun getCurrentBannerImage(): String {
        return datas[selectIndex].banner_img
    }

    /** The same, for the caller that reads them as properties. */
    @get:JvmName("getCurrentBannerNoProperty")
    val currentBannerNo: Int get() = getCurrentBannerNo()
    /**
     * JvmName gives these getters different JVM names, because otherwise they would clash with the
     * functions above that have the same signature.
     */
    @get:JvmName("getCurrentBannerImageProperty")
    val currentBannerImage: String get() = getCurrentBannerImage()


    /**
     * Looks up all five views once per holder, so binding can reuse them.
     */
    inner class LiveCastBannerSettingItemHoler : RecyclerView.ViewHolder {

        val bannerImg: ImageButton
        val radioBtn: ImageButton
        val touchView: View
        val noBannerSettingText: TextView
        val selectView: ImageView


        constructor(itemView: View) : super(itemView) {
            bannerImg = itemView.findViewById(R.id.banner_img)
            radioBtn = itemView.findViewById(R.id.radio_img)
            touchView = itemView.findViewById(R.id.banner_touch_view)
            noBannerSettingText = itemView.findViewById(R.id.no_banner_setting_text)
            selectView = itemView.findViewById(R.id.banner_img_select_view)
        }
    }

}
