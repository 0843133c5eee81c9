/*
 * Shows a grid of gallery images and videos, each bound from an entry of the list passed to the
 * constructor, and overlays a check mark on positions recorded in selectedIndices. Callers change
 * the selection through setCurrentCheckCount and clearSelectedIndice, and each of them rebinds
 * every row. Clicks are not handled here: every row view forwards to the listener given at
 * construction, with its holder stored as the view tag so that listener can find the bound item.
 * Thumbnails load through Glide, which also records bitmap sizes back onto the item.
 */
package net.sytador.qpost.ui.picture.customgallery.ui

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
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

class ChatPictureVideoAdapter(mContext: Context, config: MediaPicker.MediaConfig, galleryDataInfoList: ArrayList<GalleryDataInfo>, listner: View.OnClickListener) : RecyclerView.Adapter<ChatPictureVideoAdapter.MediaGalleryHolder>() {

    private val mInflater: LayoutInflater

    private var galleryDataInfoList: ArrayList<GalleryDataInfo>? = null

    /**
     * Adapter positions in the order they were selected; nothing here stops the same position from
     * being added twice.
     */
    var selectedIndices = mutableListOf<Int>()

    private var maxSelectCount: Int
    private val mContext: Context
    var mOnClickListener: View.OnClickListener? = null

    init {
        mInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.galleryDataInfoList = galleryDataInfoList
        maxSelectCount = config.maxSelectCount
        this.mContext = mContext
        mOnClickListener = listner
    }

    fun getItem(position: Int): GalleryDataInfo {
        return galleryDataInfoList!![position]
    }

    /**
     * True only when exactly 20 positions are recorded, regardless of maxSelectCount.
     */
    fun IsMaxCheckCount(): Boolean {
        return selectedIndices.size == 20
    }

    val currentCheckCount: Int
        get() = selectedIndices.size

    /**
     * Appends the position, then rebinds every row so the check overlays match the new list.
     */
    fun setCurrentCheckCount(position: Int) {
        selectedIndices.add(position)

        notifyDataSetChanged()
    }

    fun clearSelectedIndice() {
        selectedIndices.clear()

        notifyDataSetChanged()
    }

    inner class MediaGalleryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal var thumbnailImageView: ImageView?
        internal var checkBlackView: View?
        internal var checkImageVIew: ImageView?
        internal var mediaIcon: ImageView?
        internal var playTime: TextView?

        init {
            thumbnailImageView = itemView.findViewById(R.id.gallery_thumbnail_imageview)

            checkBlackView = itemView.findViewById(R.id.check_blackview)
            checkImageVIew = itemView.findViewById(R.id.check_image_view)

            mediaIcon = itemView.findViewById(R.id.video_icon)
            playTime = itemView.findViewById(R.id.play_time)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaGalleryHolder {
        // viewType is the layout resource id returned by getItemViewType, so it can be inflated
        // directly.
        val view = mInflater.inflate(viewType, parent, false)
        val holder = MediaGalleryHolder(view)
        // Lets the shared click listener get back from the clicked view to this holder and its
        // position.
        view.tag = holder
        view.setOnClickListener(mOnClickListener)
        return holder
    }

    override fun onBindViewHolder(holder: MediaGalleryHolder, position: Int) {
        val item = getItem(position)

        // Items with no thumbnail URI get the placeholder drawable without any Glide request.
        if (TextUtils.isEmpty(item.thumbnailImageUri)) {
            holder.thumbnailImageView!!.setImageResource(R.drawable.live10_camera_bg);
        } else {
            Glide.with(mContext).load(MediaManager.imageUrlCheck(item.thumbnailImageUri!!)).listener(object : RequestListener<Drawable> {
                // On failure the row shows the placeholder, stops responding to clicks and hides
                // its thumbnail; returning false leaves Glide's own failure handling in place.
                override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    holder.thumbnailImageView!!.setImageResource(R.drawable.live10_camera_bg)
                    holder.itemView.setOnClickListener(null)
                    holder.thumbnailImageView!!.visibility = View.INVISIBLE
                    return false
                }

                // Returning false lets Glide put the drawable into the image view; the size is
                // recorded only for BitmapDrawable results and is written later, on the view's
                // message queue.
                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    try {
                        // store the loaded bitmap's size on the item
                        holder.thumbnailImageView!!.post {
                            if (resource is BitmapDrawable) {
                                val bitmap = resource.bitmap
                                item.imageWidth = bitmap.width
                                item.imageHeigh = bitmap.height
                            }
                        }
                    } catch (ex : Exception) {
                        ex.printStackTrace()
                    }
                    return false
                }

            }).into(holder.thumbnailImageView!!)
        }

        // A row shows the dark overlay and check mark only if its position is in selectedIndices;
        // an empty list hides both.
        if (selectedIndices.size > 0) {
            if (selectedIndices.contains(position)) {
                holder.checkBlackView!!.visibility = View.VISIBLE
                holder.checkImageVIew!!.visibility = View.VISIBLE
            } else {
                holder.checkBlackView!!.visibility = View.GONE
                holder.checkImageVIew!!.visibility = View.GONE
            }
        } else {
            holder.checkBlackView!!.visibility = View.GONE
            holder.checkImageVIew!!.visibility = View.GONE
        }

        // Images hide the video icon and play time; any non-image row shows the icon.
        if (item.isImage) {
            holder.mediaIcon!!.visibility = View.GONE
            holder.playTime!!.visibility = View.GONE
        } else {
            holder.mediaIcon!!.visibility = View.VISIBLE
            // Duration is read as seconds; a zero value hides the play time instead of showing
            // 00:00.
            if (item.duration != 0L) {
                val duration = item.duration
                // For 3600 seconds or more the text is h:m:s, for example 3725 gives 01:02:05;
                // below that it is m:s, for example 125 gives 02:05.
                holder.playTime!!.text = if (duration >= 3600) {
                    String.format("%02d:%02d:%02d", java.util.concurrent.TimeUnit.SECONDS.toHours(duration)
                            - java.util.concurrent.TimeUnit.SECONDS.toDays(duration) * 24,
                            java.util.concurrent.TimeUnit.SECONDS.toMinutes(duration)
                                    - java.util.concurrent.TimeUnit.SECONDS.toHours(duration) * 60,
                            java.util.concurrent.TimeUnit.SECONDS.toSeconds(duration)
                                    - java.util.concurrent.TimeUnit.SECONDS.toMinutes(duration) * 60)
                } else {
                    String.format("%02d:%02d",
                            java.util.concurrent.TimeUnit.SECONDS.toMinutes(duration)
                                    - java.util.concurrent.TimeUnit.SECONDS.toHours(duration) * 60,
                            java.util.concurrent.TimeUnit.SECONDS.toSeconds(duration)
                                    - java.util.concurrent.TimeUnit.SECONDS.toMinutes(duration) * 60)
                }
                holder.playTime!!.visibility = View.VISIBLE

            } else {
                holder.playTime!!.visibility = View.GONE
            }
        }
    }

    override fun getItemId(position: Int): Long = getItem(position).galleryID;

    override fun getItemCount(): Int = galleryDataInfoList!!.size

    /**
     * Every row uses the same layout, and its resource id serves as the view type.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.chat_picture_video_row
    }
}
