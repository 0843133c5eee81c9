/*
 * Builds a sticker picker view with a strip of sticker albums and a list showing the images of the
 * chosen album. On construction it inflates its layout and, when the shared sticker album map is
 * empty, fills it from StickerTable and asks AlbumContentsManager to fetch one image per album. It
 * then sorts the shared album list and wires the two adapters. Picking an album in the strip
 * pushes that album into the list adapter, and notifyData can refresh the list later.
 */
package net.sytador.qpost.ui.picture.customgallery.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import java.util.concurrent.ConcurrentHashMap

import kotlinx.android.synthetic.main.photo_emoticon_layout.view.*

import net.sytador.qpost.R
import net.sytador.qpost.album.AlbumContentsManager
import net.sytador.qpost.album.MessageContentsLayout
import net.sytador.qpost.album.MessageContentsLayout.ALBUM_TYPE
import net.sytador.qpost.album.SelectStickerAlbumListener
import net.sytador.qpost.database.table.StickerTable
import net.sytador.qpost.message.adapter.StickerAlbumAdapter
import net.sytador.qpost.message.adapter.StickerListAdapter
import net.sytador.qpost.message.data.QAlbumImageInfo
import net.sytador.qpost.message.data.StickerAlbum

class EmoticonLayout : RelativeLayout {
    lateinit var contentView: View
    /**
     * Adapter of the album strip; albumAdapter below feeds emoticon_recycler with the images of
     * one album. Both stay null when initAdapter finds no usable album.
     */
    private var stickerListAdapter: StickerAlbumAdapter? = null
    private var albumAdapter: StickerListAdapter? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        contentView = inflater.inflate(R.layout.photo_emoticon_layout, this, true)

        // The album map is shared through MessageContentsLayout, so the table is read only while
        // that map is empty.
        if (MessageContentsLayout.stickerAlbumMap.isEmpty()) {
            loadData()
        }

        val stickerAlbumList: ArrayList<StickerAlbum> = MessageContentsLayout.sort(MessageContentsLayout.stickerAlbumList)
        if (stickerAlbumList.size > 0) {
            initAdapter(stickerAlbumList)
        }

    }

    /**
     * Refreshes the sticker list after its next layout pass. It needs initAdapter to have created
     * albumAdapter, or the !! throws.
     */
    fun notifyData() {
        emoticon_recycler.post { albumAdapter!!.notifyDataSetChanged() }
    }

    private fun initAdapter(stickerAlbumList: ArrayList<StickerAlbum>) {
        val tempList: ArrayList<StickerAlbum> = arrayListOf()

        // Keeps only albums that are neither HISTORY nor EMOTICON and have at least one image. For
        // example, from [HISTORY, X with 3 images, Y with none] only X stays.
        for (item in stickerAlbumList) {
            if (item.type != ALBUM_TYPE.HISTORY && item.type != ALBUM_TYPE.EMOTICON) {
                if (item.imageList != null && item.imageList!!.size > 0) {
                    tempList.add(item)
                }
            }
        }

        if (tempList.size > 0) {
            val listener = object : SelectStickerAlbumListener {
                // Swaps the chosen album into the list adapter, then refreshes it at once and
                // again after the album strip's next layout pass.
                override fun selectStickerAlbum(stickerAlbum: StickerAlbum?) {
                    albumAdapter!!.setData(stickerAlbum!!)
                    albumAdapter!!.notifyDataSetChanged()
                    emoticon_album_scrollview_layout.post { albumAdapter!!.notifyDataSetChanged() }
                }
            }

            stickerListAdapter = StickerAlbumAdapter(tempList, listener, true)
            emoticon_album_scrollview_layout.adapter = stickerListAdapter

            // The first remaining album is shown until another is picked.
            val stickerAlbum = tempList[0]
            albumAdapter = StickerListAdapter(context, null, stickerAlbum)
            emoticon_recycler.adapter = albumAdapter
        }
    }

    private fun loadData() {
        var requestImgList: ArrayList<QAlbumImageInfo>? = null
        // Same emptiness check as in init; when the map is already filled, nothing is loaded or
        // requested.
        if (MessageContentsLayout.stickerAlbumMap.isEmpty()) {
            MessageContentsLayout.stickerAlbumMap = StickerTable.getAllAlbum()
            requestImgList = addRequestImageList(MessageContentsLayout.stickerAlbumMap)
        }

        // Nothing is sent to AlbumContentsManager when no album produced an image to request.
        if (requestImgList != null && requestImgList.size > 0) {
            AlbumContentsManager.getInstance().load(this@EmoticonLayout.javaClass.name, "default", requestImgList, null,
                    2)
        }
    }

    private fun addRequestImageList(albumInfoList: ConcurrentHashMap<String, StickerAlbum>?): ArrayList<QAlbumImageInfo> {
        val imgeInfoList: ArrayList<QAlbumImageInfo> = arrayListOf()
        val checkedImgList = HashMap<String, String>()
        if (albumInfoList != null) {
            // The order of map values is not fixed, so which album claims a shared key can vary.
            // For example, with A = [k1, k2] and B = [k1, k3] and A first, A adds k1, then B skips
            // k1 and adds k3. An album whose keys were all taken adds nothing, and a null map
            // gives an empty list.
            for (item in albumInfoList.values) {
                if (item.imageList == null) continue
                // only the first not yet requested image of each album is added
                loop@ for (img in item.imageList!!) {
                    if (!checkedImgList.containsKey(img.stickerKey)) {
                        val imageInfo = QAlbumImageInfo()
                        imageInfo.key = img.stickerKey
                        imageInfo.typeStr = img.type
                        imgeInfoList.add(imageInfo)
                        checkedImgList.put(imageInfo.key, imageInfo.key)
                        break@loop
                    }
                }

            }
        }
        return imgeInfoList
    }
}
