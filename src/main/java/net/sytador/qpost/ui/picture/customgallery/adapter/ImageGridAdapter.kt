/*
 * Shows gallery items in a RecyclerView grid, with an optional camera tile at position 0 when no
 * folder or folder 0 is open and the config allows the camera. Drag selection arrives through
 * setSelected, which hands a Message and _handler to HandlerUtil; _callback then either reports
 * the change to Listener.onSelectionChanged or calls handlerUtil.onNext without reporting. The
 * caller owns selectedList, and the list order drives the number badges. The caller calls
 * updateSelectdItem to write the flag and redraw every tile after the camera.
 */
package net.sytador.qpost.ui.picture.customgallery.adapter

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import java.util.ArrayList

import net.sytador.qpost.R
import net.sytador.qpost.ui.picture.customgallery.data.GalleryDataInfo
import net.sytador.qpost.ui.picture.customgallery.ui.MediaPicker
import net.sytador.qpost.util.HandlerUtil

/***
 * 갤러리 이미지 그리드 Adapter
 */
class ImageGridAdapter(
        private val mContext: Context,
        config: MediaPicker.MediaConfig,
        // 갤러리 폴더 id
        private val bucketId: Long?,
        private val galleryDataInfoList: ArrayList<GalleryDataInfo>,
        selectedList: ArrayList<GalleryDataInfo>,
        private val callback: Listener) : RecyclerView.Adapter<ImageGridAdapter.MediaGalleryHolder>(), DragSelectReceiver {
    /**
     * Taken from the context's system service and used for every inflation in onCreateViewHolder.
     */
    private val mInflater: LayoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Inflated only once and handed to every camera holder. If inflation throws InflateException,
     * the error layout is cached here instead.
     */
    private var cameraView: View? = null
    private var disableCameraView: View? = null

    private val handlerUtil = HandlerUtil()

    /**
     * Selection is matched by galleryID against this list, not by each item's isSelected flag.
     */
    var selectedList: ArrayList<GalleryDataInfo>? = selectedList

    private val _handler: Handler

    // default -> 전체
    private var notifyStaetIndex = 0

    // 만일 폴더가 전체이거나(bucketId = null) bucketId = 0 이면서 카메라 사용 허가인 경우
    init {
        // An offset of 1 keeps the camera tile out of the refresh ranges, and isIndexSelectable
        // rejects index 0.
        if ((bucketId == null || bucketId == 0L) && config.isCameraAble) {
            notifyStaetIndex = 1
        }
    }

    internal var maxSelectCount = 0 // 설정에서 설정해준 max 값(전역)

    /**
     * Only flips the item's flag and neither edits selectedList nor notifies. Deselecting always
     * works, but selecting needs room: with max 5 and 5 already chosen, nothing changes.
     */
    fun toggleSelected(index: Int) {
        if (isIndexSelectable(index) && index > -1) {
            if (isSelected(index)) {
                getItem(index).isSelected = false
            } else {
                if (selectedList!!.size < maxSelectCount) {
                    getItem(index).isSelected = true
                }
            }
        }
    }

    fun updateSelectdItem() {
        // Refreshes from the offset to the end. For example, 30 items with the camera tile gives
        // start 1 and count 29.
        notifyItemRangeChanged(notifyStaetIndex, itemCount - notifyStaetIndex)
    }

    fun updateSelectdItem(index: Int, isSelected: Boolean) {
        getItem(index).isSelected = isSelected
        handlerUtil.onNext()

        notifyItemRangeChanged(notifyStaetIndex, itemCount - notifyStaetIndex)
    }

    /**
     * A message is posted only when the request differs from the item's current flag. Selecting an
     * item that is already selected, or deselecting one that is not, is ignored.
     */
    override fun setSelected(index: Int, isMultiSelect: Boolean) {
        if (isIndexSelectable(index) && index > -1) {
            val msg: Message = Message()
            msg.arg1 = index
            msg.arg2 = if (isMultiSelect) {
                1
            } else {
                0
            }

            if (!isMultiSelect && getItem(index).isSelected) {
                handlerUtil.add(_handler, msg)
            } else if (isMultiSelect && !getItem(index).isSelected) {
                handlerUtil.add(_handler, msg)
            }
        }
    }

    override fun isSelected(index: Int): Boolean {
        if (selectedList != null && selectedList!!.size > 0) {
            for (info in selectedList!!) {
                if (info.galleryID == getItem(index).galleryID) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Every index is allowed without the camera tile. With it, only index 0 is refused.
     */
    override fun isIndexSelectable(index: Int): Boolean {
        return if (notifyStaetIndex == 0) {
            true
        } else {
            index != 0
        }
    }

    fun getItem(position: Int): GalleryDataInfo = galleryDataInfoList[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaGalleryHolder {
        // The view type is the layout resource id itself, as returned by getItemViewType.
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
            return MediaGalleryHolder(mInflater.inflate(viewType, parent, false), callback)
        }
    }

    override fun getItemViewType(position: Int): Int =
            if (getItem(position).isCamera) {
                R.layout.gallery_grid_camera
            } else {
                R.layout.image_item_layout
            }

    override fun onBindViewHolder(holder: MediaGalleryHolder, position: Int) {
        val item = getItem(position)

        if (item.isCamera) {
            disableCameraView = holder.disableView!!
            holder.disableView?.let {
                // The camera tile shows its disable overlay whenever anything is selected.
                if (selectedList!!.size > 0) {
                    holder.disableView!!.visibility = View.VISIBLE
                } else {
                    holder.disableView!!.visibility = View.GONE
                }
            }
        } else { // 카메라 제외 아이템만 보여줌
            if (item.contentUri != null) {
                Glide.with(mContext).load(Uri.parse(item.contentUri)).placeholder(R.drawable.img_loadingimg).into(holder.thumbnailImageView!!)
            } else {
                holder.thumbnailImageView!!.setImageResource(R.drawable.img_loadingimg)
            }

            // Numbered badges appear only when more than one item may be picked. With single
            // selection the badge is hidden.
            if (maxSelectCount > 1) {
                holder.selectItemNumber!!.visibility = View.VISIBLE
                val isSelect = item.isSelected

                // getSelectedCount returns 99 for a flagged item missing from selectedList. With
                // max 10, 99 > 10, so that item is drawn with the "off" style and no number.
                if (isSelect && getSelectedCount(item) <= maxSelectCount) {
                    holder.selectItemNumber!!.text = getSelectedCount(item).toString()
                    holder.selectItemNumber!!.setBackgroundResource(R.drawable.live10_camera_choice_on)
                } else {
                    holder.selectItemNumber!!.setBackgroundResource(R.drawable.live10_camera_choice_offs)
                    holder.selectItemNumber!!.text = ""
                }
            } else {
                holder.selectItemNumber!!.visibility = View.GONE
            }
        }
    }

    /**
     * 현재 아이템이 선택한 목록에서 몇번째에 있는지 확인해서 번호를 표시
     * @param data Adapter Position Data
     */
    private fun getSelectedCount(data: GalleryDataInfo): Int {
        // Returns the 1-based position in selectedList, 99 when the item is absent or the list is
        // empty or null, and 0 if the lookup throws.
        return try {
            if (selectedList != null && selectedList!!.size > 0) {
                for (i in selectedList!!.indices) {
                    if (selectedList!![i].galleryID == data.galleryID) {
                        return i + 1
                    }
                }
            }
            99
        } catch (e: Exception) {
            0
        }
    }

    override fun getItemId(position: Int): Long = getItem(position).galleryID

    override fun getItemCount(): Int = galleryDataInfoList.size

    interface Listener {
        fun onLongClick(index: Int)
        fun onClick(index: Int, data: GalleryDataInfo)
        fun onSelectionChanged(data: GalleryDataInfo, index: Int, isSelected: Boolean)
    }

    /**
     * Picks its child views by the root view's id. The camera layout's root has id
     * gallery_grid_camera, and every other layout is treated as a thumbnail.
     */
    inner class MediaGalleryHolder(itemView: View, private val callback: Listener)
        : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {
        internal var thumbnailImageView: ImageView? = null
        internal var selectItemNumber: TextView? = null
        internal var cameraIcon: ImageView? = null
        internal var disableView: View? = null

        init {
            itemView.setOnClickListener(this)
            itemView.setOnLongClickListener(this)

            if (itemView.id == R.id.gallery_grid_camera) {
                cameraIcon = itemView.findViewById<View>(R.id.camera_icon) as ImageView
                disableView = itemView.findViewById<View>(R.id.disable_view)
            } else {
                thumbnailImageView = itemView.findViewById<View>(R.id.gallery_thumbnail_imageview) as ImageView
                selectItemNumber = itemView.findViewById<View>(R.id.item_select_number) as TextView
            }
        }

        override fun onClick(view: View) {
            // Passes the holder's current adapter position and the item at that position to the
            // listener.
            callback.onClick(adapterPosition, galleryDataInfoList[adapterPosition])
        }

        override fun onLongClick(view: View): Boolean {
            callback.onLongClick(adapterPosition)
            // Returning true consumes the long press.
            return true
        }
    }

    /**
     * Runs for each message posted by setSelected, where arg1 is the index and arg2 is 1 for a
     * select request. Deselecting a selected item is reported. A select request with selectedList
     * at max (for example 3 of 3), on an already selected item, or a deselect of an unselected
     * item only calls onNext. Returning true marks the message as handled.
     */
    private val _callback: Handler.Callback = Handler.Callback { msg ->
        val currIndex = msg.arg1
        val isSelect = msg.arg2 == 1

        if (isIndexSelectable(currIndex) && currIndex > -1) {
            if (!isSelect && getItem(currIndex).isSelected) {
                callback.onSelectionChanged(getItem(currIndex), currIndex, false)
            } else if (selectedList.size >= maxSelectCount || !isSelect || getItem(currIndex).isSelected) {
                handlerUtil.onNext()
            } else {
                callback.onSelectionChanged(getItem(currIndex), currIndex, true)
            }
        }
        true
    }

    /**
     * This init runs after _callback is initialised because Kotlin runs initialisers in
     * declaration order. Moving it above _callback would pass null to Handler.
     */
    init {
        _handler = Handler(_callback)
        this.maxSelectCount = config.maxSelectCount
    }
}
