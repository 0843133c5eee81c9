/*
 * Shows sticker, emoticon and history albums as a strip of round icons in a RecyclerView and
 * tracks which one is selected. The selected album id lives in selectId. It is set at construction
 * and by setData from the id saved in SharedPreferenceManager. Row clicks update both that field
 * and the saved id. Each bind paints the row background from selectId and loads the icon by album
 * type.
 */
package net.sytador.qpost.message.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import net.sytador.qpost.R
import net.sytador.qpost.album.MessageContentsLayout
import net.sytador.qpost.album.SelectStickerAlbumListener
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.message.data.StickerAlbum
import net.sytador.qpost.message.util.StickerLoader
import net.sytador.qpost.util.MediaManager

/**
 * data must hold at least one album, because the init block and setData read data[0] without a
 * check, so an empty list throws. isPhoto changes the first selection rule and the background of
 * unselected rows.
 */
class StickerAlbumAdapter(private var data: ArrayList<StickerAlbum>, val listener: SelectStickerAlbumListener, var isPhoto: Boolean = false) : RecyclerView.Adapter<StickerAlbumAdapter.ViewHolder>() {

    /**
     * The explicit JvmName stops the generated setter from clashing on the JVM with the
     * setSelectId function below, which has the same signature.
     */
    @set:JvmName("setSelectIdProperty")
    var selectId: Int = 0
    fun setSelectId(selectId: Int) { this.selectId = selectId }

    init {
        // Stable ids come from getItemId, so albumID values should be unique within data.
        setHasStableIds(true)
        // Sticker lists restore the saved album when it is still present, otherwise the first album is selected
        if (!isPhoto) {
            selectId = data[0].albumID
            val selectStickerAlbumId = SharedPreferenceManager.getInstance().selectStickerAlbumId
            for (albumInfo in data) {
                if (selectStickerAlbumId == albumInfo.albumID) {
                    selectId = selectStickerAlbumId
                    break
                }
            }
        } else {
            // Photo lists ignore the saved id and always start on the first album.
            selectId = data[0].albumID
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.emoticon_scroll_imageview, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var albumImage: CircleImageView = itemView.findViewById(R.id.album_image)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val album = data[position]
        // The handler captures this row's album. It tells the listener first, then stores and
        // persists the new id. notifyDataSetChanged then rebinds every row, so the old highlight
        // is cleared and the new one drawn.
        holder.itemView.setOnClickListener {
            listener.selectStickerAlbum(album)
            selectId = album.albumID
            val sharedPreferenceManager = SharedPreferenceManager.getInstance()
            sharedPreferenceManager.selectStickerAlbumId = selectId
            notifyDataSetChanged()
        }

        if (selectId == album.albumID) {
            holder.itemView.setBackgroundColor(Color.parseColor("#4d8ac7e1"))
        } else if (selectId == -1 && position == 1) {
            holder.itemView.setBackgroundColor(Color.parseColor("#4d8ac7e1"))
        } else {
            // Unselected rows are transparent in photo mode and white otherwise.
            if (isPhoto) {
                holder.itemView.setBackgroundColor(Color.parseColor("#00000000"))
            } else {
                holder.itemView.setBackgroundColor(Color.WHITE)
            }
        }

        when (album.type) {
            MessageContentsLayout.ALBUM_TYPE.HISTORY -> {
                holder.albumImage.setImageResource(R.drawable.time)
            }
            MessageContentsLayout.ALBUM_TYPE.STICKER,
            MessageContentsLayout.ALBUM_TYPE.EMOTICON -> {
                // Albums that report default content use a bundled drawable, one for emoticons and
                // one for stickers, instead of a remote image.
                if(album.checkDefaultContent()) {
                    if (album.type == MessageContentsLayout.ALBUM_TYPE.EMOTICON) {
                        holder.albumImage.setImageResource(R.drawable.mame_emo1)
                    } else {
                        holder.albumImage.setImageResource(R.drawable.mame_emo2)
                    }

                } else {
                    // With no sticker list, the album's own image is fetched through Picasso after
                    // MediaManager.imageUrlCheck. Otherwise the first sticker's key goes to
                    // StickerLoader with the album's type string.
                    if (album.imageList.isNullOrEmpty()) {
                        Picasso.get().load(MediaManager.imageUrlCheck(album.albumImage)).into(holder.albumImage)
                    } else {
                        if (album.imageList != null && album.imageList!!.size > 0) {
                            StickerLoader.loadStickerImage(album.imageList!![0].stickerKey
                                    , holder.albumImage, 0, album.type.typeStr)
                        } else {
                            StickerLoader.loadStickerImage(album.albumImageKey
                                    , holder.albumImage, 0, album.type.typeStr)
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Item ids mirror albumID, so RecyclerView can keep row identity across notifyDataSetChanged.
     */
    override fun getItemId(position: Int): Long {
        return data[position].albumID.toLong()
    }

    /**
     * Replaces the list without calling any notify method. If the saved id matches an album,
     * selectId keeps its current value. Otherwise the first album is reported to the listener and
     * becomes selected: a saved id of 5 with albums 1 and 2 selects 1.
     */
    fun setData(data: ArrayList<StickerAlbum>) {
        this.data = data
        val selectId = SharedPreferenceManager.getInstance().selectStickerAlbumId

        var isSelectedId = false
        for (albumInfo in data) {
            if (selectId == albumInfo.albumID) {
                isSelectedId = true
                break
            }
        }
        if (!isSelectedId) {
            listener.selectStickerAlbum(data[0])
            this.selectId = data[0].albumID
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    private fun getFileKey(album: StickerAlbum): String? {
        if (TextUtils.isEmpty(album.creatorQid) || TextUtils.isEmpty(album.albumIdStr)
            || TextUtils.isEmpty(album.albumImage))
            return null

        return "/${album.creatorQid}/${album.albumIdStr}/${album.albumImage}"
    }
}
