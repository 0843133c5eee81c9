/*
 * A RelativeLayout that inflates the live-cast banner layout and fills it from a
 * LiveCastBannerData. It sets the title, loads the cover image with Glide, makes the close button
 * hide the view, and passes the banner URL to VeldarenScheme when the cover is tapped. isClose
 * records whether the banner is dismissed.
 */
package net.sytador.qpost.main

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import net.sytador.qpost.R
import net.sytador.qpost.common.VeldarenScheme
import net.sytador.qpost.data.LiveCastBannerData
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.QDateUtil

class LiveCastBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle) {
    var inflater: LayoutInflater? = null
    var bannerData: LiveCastBannerData? = null
    /**
     * True until setData runs, and set back to true by the close button.
     */
    var isClose = true
    /**
     * Uses the 14-digit yyyyMMddHHmmss pattern and is replaced by updateLivecastBannerAccessTime.
     */
    var livecastBannerAccessTime = "20110101000000"

    init {
        LayoutInflater.from(context).inflate(R.layout.livecast_banner_layout, this, true)
    }

    fun setData(data: LiveCastBannerData?) {
        // A null argument still clears isClose but leaves the views and click handlers unchanged.
        isClose = false
        bannerData = data
        if (bannerData != null) {
            (findViewById<View>(R.id.live_title) as TextView).text = bannerData!!.title
            findViewById<ImageButton>(R.id.livecast_banner_close_btn).setOnClickListener {
                setVisibility(GONE)
                isClose = true
            }
            findViewById<ImageView>(R.id.live_cover_img).setOnClickListener {
                VeldarenScheme.qpostChatAndCall(context, bannerData!!.url)
            }
            // Any exception from the image load is ignored, so the cover keeps whatever it showed
            // before.
            try {
                Glide.with(findViewById<ImageView>(R.id.live_cover_img)).load(MediaManager.imageUrlCheck(bannerData!!.thumbnail_img_path)).into((findViewById<View>(R.id.live_cover_img) as ImageView?)!!)
            } catch (e: Exception) {}
        }
    }

    fun updateLivecastBannerAccessTime() {
        // Takes the current GMT time as text, converts it to milliseconds, and reformats it with
        // getDateByGMTTimeZoneWithGMT in the same pattern before storing it.
        val gmtCurrentTime: String = QDateUtil.getGMTToCurrentTime("yyyyMMddHHmmss")
        val gmtCurrentMilllies: Long = QDateUtil.getMilliGMTDate(gmtCurrentTime, null)
        val localCurrentTime: String = QDateUtil.getDateByGMTTimeZoneWithGMT(gmtCurrentMilllies, "yyyyMMddHHmmss")
        livecastBannerAccessTime = localCurrentTime
    }

    val isDataExist: Boolean
        get() = bannerData != null
}
