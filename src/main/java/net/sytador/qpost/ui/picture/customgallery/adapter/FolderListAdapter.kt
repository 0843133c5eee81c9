/*
 * Binds a list of Folder records to RecyclerView rows. Each row shows a thumbnail, the folder
 * name, a grouped image count and a badge with how many of its items are selected. All rows come
 * from one layout, and row taps are passed to the Listener as adapter positions. Drag-selection
 * queries read selectedIndices, and a selection change redraws the whole list.
 */
package net.sytador.qpost.ui.picture.customgallery.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.text.DecimalFormat

import net.sytador.qpost.R
import net.sytador.qpost.ui.picture.customgallery.data.Folder
import net.sytador.qpost.ui.picture.customgallery.ui.GlideLoader
import net.sytador.qpost.ui.picture.customgallery.ui.MediaPicker
import net.sytador.qpost.util.QUtil

/**
 * RecyclerView adapter listing gallery folders, each with a thumbnail, its name, its image count
 * and the number of selected items in it.
 */
class FolderListAdapter(private val mContext: Context, config: MediaPicker.MediaConfig, galleryDataInfoList: ArrayList<Folder>,
                        private val callback: Listener) : RecyclerView.Adapter<FolderListAdapter.MediaGalleryHolder>(), DragSelectReceiver {

    /**
     * Taken from the context passed in and used to create each row view.
     */
    private val mInflater: LayoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    private val imageLoader: GlideLoader = GlideLoader()

    /**
     * Contains the index for selected items in the data set
     */
    val selectedIndices: MutableList<Int> = ArrayList()

    /**
     * Nullable holder of the folders. getItem and getItemCount dereference it with !!, so it must
     * be non-null whenever the list is laid out.
     */
    private var galleryDataInfoList: ArrayList<Folder>? = galleryDataInfoList

    /**
     * Any selection change redraws every row, not only the one at index. Neither index nor
     * selected is stored here.
     */
    override fun setSelected(index: Int, selected: Boolean) {
        notifyDataSetChanged()
    }

    /**
     * Answers by linear membership search in selectedIndices.
     */
    override fun isSelected(index: Int): Boolean {
        return selectedIndices.contains(index)
    }

    fun getItem(position: Int): Folder {
        return galleryDataInfoList!![position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaGalleryHolder {
        // The view type from getItemViewType is a layout resource id, so it is inflated directly.
        val view = mInflater.inflate(viewType, parent, false)
        return MediaGalleryHolder(view, callback)
    }


    override fun onBindViewHolder(holder: MediaGalleryHolder, position: Int) {
        val item = getItem(position)
        // Folders with a null name are left unbound, so the recycled holder keeps whatever it
        // showed before.
        if (item.name != null) {
            holder.title!!.text = item.name
            // Groups thousands with separators, so 12345 images shows as 12,345 in a comma locale.
            val format = DecimalFormat("#,###")
            holder.count!!.text = format.format(item.images.size).toString()
            if (item.selectData != null && item.selectData.size > 0) {
                holder.selectCount!!.visibility = View.VISIBLE
                holder.selectCount!!.text = item.selectData.size.toString()
            } else {
                holder.selectCount!!.visibility = View.GONE
            }

            item.bucketId
            // A folder with bucketId 0 gets a filled badge with white text. Any other folder gets
            // a translucent badge with blue text.
            if (item.bucketId == 0L) {
                holder.selectCount!!.setBackgroundResource(R.drawable.albumlist_icon_bg)
                holder.selectCount!!.setTextColor(QUtil.colorStringCheck("#ffffff"))
            } else {
                holder.selectCount!!.setBackgroundResource(R.drawable.translucent_background2)
                holder.selectCount!!.setTextColor(QUtil.colorStringCheck("#6092ec"))
            }

            // The thumbnail comes from the first image unless that entry is the camera tile, in
            // which case the second is used. The folder needs one image, or two when the first is
            // the camera tile, or indexing throws.
            var info = item.images[0]
            if (info.isCamera) {
                info = item.images[1]
            }
            val galleryID: Long = info.galleryID
            val contentUri = info.contentUri
            imageLoader.loadImage(galleryID, contentUri, holder.thumbnailImage!!)
        }
    }

    /**
     * Uses the folder's bucket id as the row id.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).bucketId
    }

    override fun getItemCount(): Int {
        return galleryDataInfoList!!.size
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.image_folder_layout
    }

    /**
     * Index 0 can never be selected; every other index can.
     */
    override fun isIndexSelectable(index: Int): Boolean {
        return index != 0
    }

    /**
     * Caches the row's views and forwards taps to the listener with the holder's current adapter
     * position.
     */
    inner class MediaGalleryHolder(itemView: View, private val callback: Listener?) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {
        internal var thumbnailImage: ImageView? = itemView.findViewById(R.id.image)
        internal var title: TextView?
        internal var selectCount: TextView?
        internal var count: TextView?

        override fun onClick(v: View) {
            // Throws if no listener was given. The position passed on can be NO_POSITION (-1) if
            // the row was removed before the tap was handled.
            callback!!.onClick(adapterPosition)
        }

        override fun onLongClick(v: View): Boolean {
            callback!!.onLongClick(adapterPosition)
            return true
        }

        /**
         * Registers only the click listener on the row view.
         */
        init {
            itemView.setOnClickListener(this)
            title = itemView.findViewById(R.id.title)
            selectCount = itemView.findViewById(R.id.select_count)
            count = itemView.findViewById(R.id.count)
        }
    }

    /**
     * Receives row positions from taps and long presses, plus a selection count.
     */
    interface Listener {
        fun onClick(index: Int)

        fun onLongClick(index: Int)

        fun onSelectionChanged(count: Int)
    }
}
