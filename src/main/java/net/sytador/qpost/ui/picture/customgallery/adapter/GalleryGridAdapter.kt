/*
 * Backs a picker grid of pictures and videos for both a RecyclerView, with drag selection through
 * DragSelectReceiver, and a GridView through ListAdapter. Both forms share selectedIndices, which
 * holds grid positions in pick order, and that order gives the number drawn on each picked tile.
 * In the RecyclerView form, toggleSelected and setSelected change the list up to maxSelectCount,
 * then notifyItemChanged() uses two state flags to decide which rows to redraw, and the Listener
 * hears the new count. Binding picks a layout per entry kind and makes video thumbnails through
 * the app's thread pool, caching them by path. The GridView form uses the secondary constructor
 * and hears only full data changes, which are forwarded through a DataSetObservable.
 */
package net.sytador.qpost.ui.picture.customgallery.adapter

import android.content.Context
import android.database.DataSetObservable
import android.database.DataSetObserver
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.text.TextUtils
import android.util.Log
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListAdapter
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.nostra13.universalimageloader.core.ImageLoader

import java.util.concurrent.TimeUnit

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.common.Work
import net.sytador.qpost.ui.picture.customgallery.data.GalleryDataInfo
import net.sytador.qpost.ui.picture.customgallery.ui.MediaPicker

class GalleryGridAdapter(private val mContext: Context, config: MediaPicker.MediaConfig, private var galleryDataInfoList: ArrayList<GalleryDataInfo>, private val callback: Listener) : RecyclerView.Adapter<GalleryGridAdapter.MediaGalleryHolder>(), DragSelectReceiver, ListAdapter {
    private var cameraView: View? = null
    /**
     * Shared by both forms; onCreateViewHolder and getView both inflate through it.
     */
    private val mInflater: LayoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * The camera tile's disable overlay, saved by onBindViewHolder so notifyItemChanged() can show
     * or hide it without a rebind.
     */
    private var disableCameraView: View? = null

    /**
     * Video thumbnails keyed by uriPath, filled from the background work in onBindViewHolder so
     * later binds of the same video reuse the bitmap.
     */
    internal val bitmapMap = HashMap<String, Bitmap>()
    /**
     * Holds adapter positions in the order they were picked. The order drives the number shown on
     * each selected tile, so removing one renumbers every later pick.
     */
    // Read both as selectedIndices and, by MediaGalleryActivity, as getSelectedIndices().
    @get:JvmName("selectedIndexList")
    val selectedIndices: MutableList<Int?> = ArrayList()

    /**
     * filterNotNull builds a new list, so callers get the picks in order and cannot change the
     * selection through it.
     */
    fun getSelectedIndices(): List<Int> = selectedIndices.filterNotNull()
    /**
     * Taken from the config, and only the RecyclerView paths honor it; getView adds picks with no
     * cap.
     */
    internal var maxSelectCount = config.maxSelectCount
    /**
     * Set while the selection is full, so the first change after leaving the limit redraws the
     * grid once to clear the disabled tiles.
     */
    internal var isMaxCheck = false
    /**
     * Set after the first pick, so the camera overlay is shown once rather than on every later
     * pick.
     */
    internal var isSelectCheck = false

    /**
     * Position 0 is never picked. A new pick is dropped when the list is already full, while an
     * existing pick is always removed.
     */
    fun toggleSelected(index: Int) {
        if (isIndexSelectable(index)) {
            if (index > -1) {
                if (selectedIndices.contains(index)) {
                    selectedIndices.remove(index)
                } else {
                    if (selectedIndices.size < maxSelectCount) {
                        selectedIndices.add(index)
                    }
                }

                // When notifyItemChanged() has not redrawn anything, rows 1 to the end are still
                // redrawn so later picks get their new numbers.
                if (!notifyItemChanged()) {
                    notifyItemRangeChanged(1, itemCount - 1)
                }

                callback.onSelectionChanged(selectedIndices.size)
            }
        }
    }

    /**
     * Returns true when it has already sent a redraw. For example, with a limit of 3: the first
     * pick shows the camera overlay and redraws; the second pick matches no case and returns
     * false; the third pick reaches the limit and redraws; dropping back to 2 redraws once because
     * isMaxCheck was set.
     */
    fun notifyItemChanged(): Boolean {
        var isChanged = false

        if (selectedIndices.size == 1 && !isSelectCheck) {
            disableCameraView?.visibility = View.VISIBLE

            notifyItemRangeChanged(1, itemCount - 1)

            isSelectCheck = true
            isChanged = true
        } else if (selectedIndices.size == 0) {
            disableCameraView?.visibility = View.GONE

            notifyItemRangeChanged(1, itemCount - 1)

            isSelectCheck = false
            isChanged = true
        }

        // This check runs after the first-pick check, so with a limit of 1 a single pick sets both
        // flags.
        if (selectedIndices.size == maxSelectCount) {
            notifyItemRangeChanged(1, itemCount - 1)

            isChanged = true
            isMaxCheck = true
        } else {
            if (isMaxCheck) {
                notifyItemRangeChanged(1, itemCount - 1)

                isChanged = true
                isMaxCheck = false
            }
        }

        return isChanged || selectedIndices.size == maxSelectCount && isMaxCheck
    }

    /**
     * Used by drag selection, which can report the same position more than once, so the contains
     * check keeps duplicates out.
     */
    override fun setSelected(index: Int, selected: Boolean) {
        Log.d("MainAdapter", "setSelected($index, $selected)")
        if (isIndexSelectable(index)) {
            if (index > -1) {
                if (!selected) {
                    selectedIndices.remove(index)
                } else {
                    if (!selectedIndices.contains(index) && selectedIndices.size < maxSelectCount) {
                        selectedIndices.add(index)
                    }
                }

                // Unlike toggleSelected, this path redraws only the touched position when no wider
                // redraw was sent.
                if (!notifyItemChanged()) {
                    notifyItemChanged(index)
                }

                callback.onSelectionChanged(selectedIndices.size)
            }
        }
    }

    override fun isSelected(index: Int): Boolean {
        return selectedIndices.contains(index)
    }

    /**
     * Position 0 is treated as the camera tile and is never picked.
     */
    override fun isIndexSelectable(index: Int): Boolean {
        return index != 0
    }

    override fun getItem(position: Int): GalleryDataInfo {
        return galleryDataInfoList[position]
    }

    /**
     * The entry's galleryID serves as the item id.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).galleryID
    }

    /**
     * The view type is itself a layout resource id and is inflated directly. The camera layout is
     * inflated once and the same view is reused, with the error layout used if inflation throws
     * InflateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaGalleryHolder {
        if (viewType == R.layout.gallery_grid_camera) {
            if (cameraView == null) {
                try {
                    cameraView = mInflater.inflate(viewType, parent, false)
                } catch (e: InflateException) {
                    cameraView = mInflater.inflate(R.layout.gallery_grid_camera_error, parent, false)
                }

            }
            return MediaGalleryHolder(cameraView!!, callback)
        } else {
            val view = mInflater.inflate(viewType, parent, false)
            return MediaGalleryHolder(view, callback)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val dataInfo = getItem(position)
        if (dataInfo.isCamera) {
            return R.layout.gallery_grid_camera
        } else if (dataInfo.galleryID == 0L && TextUtils.isEmpty(dataInfo.uriPath) && TextUtils.isEmpty(dataInfo.thumbnailImageUri) && TextUtils.isEmpty(dataInfo.orgUri)) {

            return R.layout.gallery_grid_empty
        }

        return R.layout.gallery_item_layout
    }

    override fun onBindViewHolder(holder: MediaGalleryHolder, position: Int) {
        val dataInfo = getItem(position)
        if (dataInfo.isCamera) {
            // Saved for notifyItemChanged(). The overlay is shown while any pick exists.
            disableCameraView = holder.disableView!!
            if (holder.disableView != null) {
                if (selectedIndices.size > 0) {
                    holder.disableView!!.visibility = View.VISIBLE
                } else {
                    holder.disableView!!.visibility = View.GONE
                }
            }
        } else if (holder.itemView.id != R.id.empty_layout) {
            val thumbnailUri = dataInfo.uriPath

            // Only movies get a thumbnail here. The image view shows a loading drawable until
            // onPost sets the frame that inBack made and stored in bitmapMap.
            if (dataInfo.type === MediaPicker.MEDIA_TYPE.MOVIE && !TextUtils.isEmpty(thumbnailUri)) {
                val thumbnailBitmap = bitmapMap[thumbnailUri]
                if (thumbnailBitmap == null) {
                    try {
                        holder.thumbnailImageView!!.setImageResource(R.drawable.img_grid_loading)
                        Veldaren.getInstance().threadPoolManager!!.execute(object : Work<Any, Any>() {
                            override fun inBack(param: Any?): Any? {
                                val thumbnailBitmap = ThumbnailUtils.createVideoThumbnail(thumbnailUri, 2)

                                if (thumbnailBitmap != null) {
                                    bitmapMap[thumbnailUri!!] = thumbnailBitmap
                                }

                                return thumbnailBitmap
                            }

                            override fun onPost(response: Any?) {
                                if (response != null) {
                                    holder.thumbnailImageView!!.setImageBitmap(response as Bitmap)
                                }
                            }
                        })
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    holder.thumbnailImageView!!.setImageBitmap(thumbnailBitmap)
                }

            }

            // With a limit of 1, no pick numbers are drawn.
            if (maxSelectCount > 1) {
                holder.selectItemOverlay!!.visibility = View.GONE

                // When the selection is full, unpicked tiles lose their number badge and show the
                // disable view.
                if (!selectedIndices.contains(position) && selectedIndices.size == maxSelectCount) {
                    holder.selectItemNumber!!.visibility = View.GONE

                    if (holder.disableView != null) {
                        if (selectedIndices.size == maxSelectCount) {
                            holder.disableView!!.visibility = View.VISIBLE
                        } else {
                            holder.disableView!!.visibility = View.GONE
                        }
                    }
                } else {
                    holder.selectItemNumber!!.visibility = View.VISIBLE

                    if (selectedIndices.contains(position)) {
                        // The number is the position's place in pick order; with selectedIndices
                        // [7, 3], tile 3 shows "2".
                        holder.selectItemNumber!!.text = (selectedIndices.indexOf(position) + 1).toString()
                    }

                    if (selectedIndices.contains(position)) {
                        holder.selectItemNumber!!.setBackgroundResource(R.drawable.live10_camera_choice_on)
                        holder.selectItemOverlay!!.visibility = View.VISIBLE
                    } else {
                        holder.selectItemNumber!!.setBackgroundResource(R.drawable.live10_camera_choice_offs)
                        holder.selectItemNumber!!.text = ""
                    }
                }
            } else {
                holder.selectItemNumber!!.visibility = View.GONE
            }

            // The duration is in seconds and the hour field counts hours within a day; 3725 gives
            // "01:02:05".
            if (dataInfo.duration != 0L) {
                val duration = dataInfo.duration
                val hms = String.format("%02d:%02d:%02d", TimeUnit.SECONDS.toHours(duration) - TimeUnit.SECONDS.toDays(duration) * 24, TimeUnit.SECONDS.toMinutes(duration) - TimeUnit.SECONDS.toHours(duration) * 60, TimeUnit.SECONDS.toSeconds(duration) - TimeUnit.SECONDS.toMinutes(duration) * 60)
                holder.playTime!!.text = hms
                holder.playTime!!.visibility = View.VISIBLE
            } else {
                holder.playTime!!.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        return galleryDataInfoList.size
    }

    /*
     * The GridView form the older picture grids use (GalleryGridActivity, CamcoderPhotoFragment):
     * no pick limit and no camera tile; a tap picks or unpicks a picture, numbered in pick order,
     * then runs onItemClick. Entries without a picture only fill out the grid's rows.
     * notifyDataSetChanged() reaches the GridView through dataSetObservable.
     */
    private val dataSetObservable = DataSetObservable()
    private var itemClickRunnable: Runnable? = null

    /**
     * Used by the GridView screens. It takes a default config and a Listener that ignores every
     * event, and it forwards full RecyclerView change notices to GridView observers; range changes
     * are not forwarded.
     */
    constructor(context: Context, galleryDataInfoList: ArrayList<GalleryDataInfo>) : this(context, MediaPicker.MediaConfig(), galleryDataInfoList, object : Listener {
        override fun onClick(index: Int) {}
        override fun onLongClick(index: Int) {}
        override fun onSelectionChanged(count: Int) {}
    }) {
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                dataSetObservable.notifyChanged()
            }
        })
    }

    fun setOnItemClick(onItemClick: Runnable) {
        itemClickRunnable = onItemClick
    }

    /** The picked pictures by grid position, in the order they were picked. */
    fun getSelectedGalleryDataInfoMap(): HashMap<Int, GalleryDataInfo> =
        getSelectedIndices().associateWithTo(LinkedHashMap()) { getItem(it) }

    /**
     * Only empties the list and sends no redraw, so callers must notify if the grid is already
     * showing numbers.
     */
    fun cleareSelectedGalleryData() {
        selectedIndices.clear()
    }

    /**
     * Always uses gallery_item_layout, hiding its camera, disable and duration views. Entries
     * without orgImageUri become blank tiles that cannot be clicked.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: mInflater.inflate(R.layout.gallery_item_layout, parent, false)
        val thumbnail = view.findViewById<ImageView>(R.id.gallery_thumbnail_imageview)
        val number = view.findViewById<TextView>(R.id.item_select_number)
        val overlay = view.findViewById<View>(R.id.item_select_overlay)
        view.findViewById<View>(R.id.camera_icon).visibility = View.GONE
        view.findViewById<View>(R.id.disable_view).visibility = View.GONE
        view.findViewById<View>(R.id.play_time).visibility = View.GONE

        val dataInfo = getItem(position)
        if (TextUtils.isEmpty(dataInfo.orgImageUri)) {
            thumbnail.setImageDrawable(null)
            number.visibility = View.GONE
            overlay.visibility = View.GONE
            view.setOnClickListener(null)
            view.isClickable = false
            return view
        }

        ImageLoader.getInstance().displayImage(dataInfo.orgImageUri, thumbnail)
        val order = selectedIndices.indexOf(position)
        number.visibility = if (order >= 0) View.VISIBLE else View.GONE
        number.text = if (order >= 0) (order + 1).toString() else ""
        overlay.visibility = number.visibility
        // remove returns false when the position was not picked, and in that case it is added.
        // notifyDataSetChanged then renumbers every tile through the forwarded observer before the
        // click runnable runs.
        view.setOnClickListener {
            if (!selectedIndices.remove(position)) {
                selectedIndices.add(position)
            }
            notifyDataSetChanged()
            itemClickRunnable?.run()
        }
        return view
    }

    override fun getCount(): Int = itemCount

    /**
     * A single type is enough because getView inflates only one layout.
     */
    override fun getViewTypeCount(): Int = 1

    override fun isEmpty(): Boolean = itemCount == 0

    override fun areAllItemsEnabled(): Boolean = true

    override fun isEnabled(position: Int): Boolean = true

    override fun registerDataSetObserver(observer: DataSetObserver) {
        dataSetObservable.registerObserver(observer)
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver) {
        dataSetObservable.unregisterObserver(observer)
    }

    /**
     * The Listener receives adapterPosition on a click or long click. The long click returns true,
     * so it is consumed and no click follows.
     */
    inner class MediaGalleryHolder(itemView: View, private val callback: Listener?) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {

        internal var disableView: View? = null
        internal var cameraIcon: ImageView? = null
        internal var thumbnailImageView: ImageView? = null
        internal var selectItemNumber: TextView? = null
        internal var selectItemOverlay : View? = null
        internal var playTime: TextView? = null

        init {
            itemView.setOnClickListener(this)
            itemView.setOnLongClickListener(this)

            // Looked up on every layout. The remaining views exist only on non-camera layouts and
            // stay null for the camera tile.
            disableView = itemView.findViewById(R.id.disable_view)

            // The camera tile is recognized by its root view id.
            if (itemView.id == R.id.gallery_grid_camera) {
                cameraIcon = itemView.findViewById(R.id.camera_icon)
            } else {
                thumbnailImageView = itemView.findViewById(R.id.gallery_thumbnail_imageview)
                selectItemNumber = itemView.findViewById(R.id.item_select_number)
                selectItemOverlay = itemView.findViewById(R.id.item_select_overlay)
                playTime = itemView.findViewById(R.id.play_time)
            }
        }

        override fun onClick(v: View) {
            callback!!.onClick(adapterPosition)
        }

        override fun onLongClick(v: View): Boolean {
            callback!!.onLongClick(adapterPosition)

            return true
        }
    }
    /**
     * onSelectionChanged receives the pick count after every toggleSelected or setSelected on a
     * selectable position, even when the count is unchanged.
     */
    interface Listener {
        fun onClick(index: Int)
        fun onLongClick(index: Int)
        fun onSelectionChanged(count: Int)
    }
}
