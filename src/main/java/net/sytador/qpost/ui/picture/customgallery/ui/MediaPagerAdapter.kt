package net.sytador.qpost.ui.picture.customgallery.ui

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import net.sytador.qpost.message.data.ChatImageInfo
import net.sytador.qpost.ui.picture.customgallery.data.GalleryDataInfo

/**
 * One zoomable MediaImageView per picture: chat pictures (ChatImageInfo) load from the image
 * server, picked ones (GalleryDataInfo) from their file. The page views are kept for getPosView.
 */
class MediaPagerAdapter(private var items: ArrayList<*>) : PagerAdapter() {
    private val views = SparseArray<MediaImageView>()

    /** The chat pictures shown (ChatPictureListActivity reads a page's message number from it). */
    @Suppress("UNCHECKED_CAST")
    fun getMImageList(): ArrayList<ChatImageInfo> = items as ArrayList<ChatImageInfo>

    /** Shows another list, e.g. after older or newer chat pictures were loaded. */
    fun setImageList(list: ArrayList<*>) {
        items = list
        notifyDataSetChanged()
    }

    fun getPosView(position: Int): MediaImageView? = views.get(position)

    override fun getCount(): Int = items.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = MediaImageView(container.context)
        if (container is MediaPager) view.setPager(container)
        container.addView(view)
        when (val item = items[position]) {
            is ChatImageInfo -> {
                view.tag = item
                view.setImage(item.imageUrl ?: "", null, true)
            }
            is GalleryDataInfo -> view.setImage(item.orgUri ?: "", null, false)
        }
        views.put(position, view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        views.remove(position)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj
}
