/*
 * Binds a list of gallery entries to RecyclerView rows showing a thumbnail, a play length, a date
 * header, a title and view and like counts. onBindViewHolder also reads the previous entry, so the
 * date header appears only where the day changes. The first row always shows the header and a top
 * margin. Thumbnails load through Glide: on success the bitmap's size is written back into the
 * entry, and on failure the row's click is removed and the thumbnail hidden. Row taps reach the
 * Listener as the holder's adapter position.
 */
package net.sytador.qpost.ui.picture.customgallery.adapter

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import net.sytador.qpost.R
import net.sytador.qpost.ui.picture.customgallery.data.GalleryDataInfo
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.QDateUtil
import java.text.SimpleDateFormat
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class MyLiveCastListAdapter(private val mContext: Context, private var liveCastList: ArrayList<GalleryDataInfo>, private val callback: Listener) : RecyclerView.Adapter<MyLiveCastListAdapter.MyLiveCastViewHolder>() {

    private val mInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyLiveCastViewHolder {
        return MyLiveCastViewHolder(mInflater.inflate(R.layout.gallery_grid_live_video, parent, false), callback)
    }

    override fun getItemCount(): Int {
        return if (liveCastList != null) {
            liveCastList!!.size
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: MyLiveCastViewHolder, position: Int) {
        // preInfo stays null for position 0, which later selects the first-row layout.
        val info = liveCastList!![position]
        var preInfo: GalleryDataInfo? = null
        if (position > 0) {
            preInfo = liveCastList!![position - 1]
        }

        // A null or empty thumbnail URI skips Glide and shows the placeholder resource directly.
        if (TextUtils.isEmpty(info.thumbnailImageUri)) {
            holder.thumbnailImageView!!.setImageResource(R.drawable.live10_camera_bg)
        } else {
            Glide.with(mContext)
                    .load(MediaManager.imageUrlCheck(info.thumbnailImageUri))
                    .listener(object : RequestListener<Drawable> {
                        // Clears the click listener that the view holder's init installed, so the
                        // row stops reporting taps. Returning false lets Glide go on with its own
                        // failure handling of the target.
                        override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            holder.thumbnailImageView!!.setImageResource(R.drawable.live10_camera_bg)
                            holder.itemView.setOnClickListener(null) // 썸네일 로딩 실패 시 클릭을 막습니다.
                            holder.thumbnailImageView!!.visibility = View.INVISIBLE
                            return false
                        }

                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>,
                                                     dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            // The size is written back into the shared list entry inside a post to
                            // the ImageView, so it happens on the view's message queue after this
                            // callback returns.
                            holder.thumbnailImageView!!.post {
                                try {
                                    if (resource is BitmapDrawable) {
                                        val bitmap = resource.bitmap
                                        info.imageWidth = bitmap.width
                                        info.imageHeigh = bitmap.height
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            // Returning false lets Glide put the drawable into the ImageView as
                            // usual.
                            return false
                        }
                    }).into(holder.thumbnailImageView!!)
        }

        if (info.duration != 0L) {
            val duration = info.duration
            // Each field subtracts the next larger unit, so days are dropped. For example, 3725
            // seconds gives 1, 62-60=2 and 3725-3720=5, so "01:02:05". 90000 seconds gives 25-24=1
            // hour, so "01:00:00".
            val hms = String.format("%02d:%02d:%02d", TimeUnit.SECONDS.toHours(duration) - TimeUnit.SECONDS.toDays(duration) * 24, TimeUnit.SECONDS.toMinutes(duration) - TimeUnit.SECONDS.toHours(duration) * 60, TimeUnit.SECONDS.toSeconds(duration) - TimeUnit.SECONDS.toMinutes(duration) * 60)
            holder.playTime!!.text = hms
            holder.playTime!!.visibility = View.VISIBLE
        } else {
            // A zero duration hides the play time instead of showing "00:00:00".
            holder.playTime!!.visibility = View.GONE
        }

        // startDt must match this 15-digit pattern read as GMT. A null startDt throws at the !!,
        // and text that doesn't match makes parse throw ParseException.
        val liveCastFormat = SimpleDateFormat("yyMMddHHmmssSSS")
        liveCastFormat.timeZone = TimeZone.getTimeZone("GMT")

        val liveCastDate = liveCastFormat.parse(info.startDt!!)
        val todayDate = QDateUtil.getDateHistory(liveCastDate, "yy-MM-dd")


        // The header hides when this row's "yy-MM-dd" string equals the previous row's, so only
        // the first row of each day shows a date.
        if (preInfo != null) {
            val preLiveCastDate = liveCastFormat.parse(preInfo.startDt!!)
            val preTodayDate = QDateUtil.getDateHistory(preLiveCastDate, "yy-MM-dd")
            if (todayDate == preTodayDate) {
                holder.dateLayout!!.visibility = View.GONE
            } else {
                holder.dateLayout!!.visibility = View.VISIBLE
            }
            // The top margin appears only above the first row.
            holder.todayTopMargin!!.visibility = View.GONE
        } else {
            holder.todayTopMargin!!.visibility = View.VISIBLE
            holder.dateLayout!!.visibility = View.VISIBLE
        }

        holder.date!!.text = todayDate
        holder.contents!!.text = info.title
        holder.view_count!!.text = info.watchCnt
        holder.like_count!!.text = info.likeCnt
    }

    /**
     * Views are looked up once per holder and reused on each bind. The click listener set here can
     * be cleared by the thumbnail failure path.
     */
    inner class MyLiveCastViewHolder (itemView: View, private val callback: Listener) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var todayTopMargin: RelativeLayout? = null
        var dateLayout: FrameLayout? = null
        var date: TextView? = null
        var thumbnailImageView: ImageView? = null
        var playTime: TextView? = null
        var view_count: TextView? = null
        var like_count: TextView? = null
        var contents: TextView? = null
        init {
            todayTopMargin = itemView.findViewById(R.id.today_top_margin)
            dateLayout = itemView.findViewById(R.id.date_layout)
            date = itemView.findViewById(R.id.date)
            thumbnailImageView = itemView.findViewById(R.id.gallery_thumbnail_imageview)
            playTime = itemView.findViewById(R.id.play_time)
            view_count = itemView.findViewById(R.id.view_count)
            like_count = itemView.findViewById(R.id.like_count)
            contents = itemView.findViewById(R.id.contents)
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // adapterPosition can be RecyclerView.NO_POSITION (-1) if the item has left the
            // adapter, and it is passed on unchecked.
            callback.onClick(adapterPosition)
        }
    }

    interface Listener {
        fun onClick(index: Int)
    }
}
