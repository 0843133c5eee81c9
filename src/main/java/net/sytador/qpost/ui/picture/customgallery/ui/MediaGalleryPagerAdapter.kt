/*
 * Builds the gallery's view pager pages and turns taps on them into picker actions. Each call to
 * instantiateItem inflates a new page: position 1 becomes a one-column live cast list, and every
 * other position becomes a three-column media grid with drag selection in range mode. Both list
 * adapters report clicks back here. onClick uses the isLiveCastTab flag, which the host sets, to
 * decide which list an index refers to. It then returns the chosen item through MediaPicker,
 * starts the camera, or toggles a selection.
 */
package net.sytador.qpost.ui.picture.customgallery.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager.widget.PagerAdapter

import net.sytador.qpost.R
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.ui.picture.customgallery.adapter.DragSelectReceiver
import net.sytador.qpost.ui.picture.customgallery.adapter.DragSelectTouchListener
import net.sytador.qpost.ui.picture.customgallery.adapter.GalleryGridAdapter
import net.sytador.qpost.ui.picture.customgallery.adapter.Mode
import net.sytador.qpost.ui.picture.customgallery.adapter.MyLiveCastListAdapter
import net.sytador.qpost.ui.picture.customgallery.data.GalleryDataInfo

class MediaGalleryPagerAdapter(val mContext: Context, private val mConfig: MediaPicker.MediaConfig, private val mediaPicker: MediaPicker)
    : PagerAdapter(), GalleryGridAdapter.Listener, MyLiveCastListAdapter.Listener {

    // MediaGalleryActivity calls getAlbumAdapter(), setLiveCastTab(), setPageCount(),
    // setGalleryList() and setLiveCastList(): Kotlin calls reach only functions, so these
    // properties' JVM accessors take other names and the functions below stand for them.
    @get:JvmName("albumAdapterValue")
    lateinit var albumAdapter: GalleryGridAdapter
        private set

    /**
     * Throws until a grid page has been instantiated, because albumAdapter is lateinit and is only
     * assigned in instantiateItem.
     */
    fun getAlbumAdapter(): GalleryGridAdapter = albumAdapter

    @set:JvmName("assignLiveCastTab")
    var isLiveCastTab = false

    /**
     * onClick and onLongClick branch on this flag rather than on which adapter reported the click,
     * so the host must keep it in step with the page being shown.
     */
    fun setLiveCastTab(liveCastTab: Boolean) {
        isLiveCastTab = liveCastTab
    }
    private lateinit var liveCastAdapter: MyLiveCastListAdapter

    private lateinit var touchListener: DragSelectTouchListener

    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)


    /**
     * With the default of 1 only position 0 exists, so the live cast page at position 1 appears
     * only once the count is at least 2.
     */
    @set:JvmName("assignPageCount")
    var pageCount = 1

    fun setPageCount(count: Int) {
        pageCount = count
    }

    fun setCount(count: Int) {
        pageCount = count
    }

    var galleryList = ArrayList<GalleryDataInfo>()
        @JvmName("assignGalleryList") set(value) {
            field = value
        }

    fun setGalleryList(list: ArrayList<GalleryDataInfo>) {
        galleryList = list
    }

    var liveCastList = ArrayList<GalleryDataInfo>()
        @JvmName("assignLiveCastList") set(value) {
            field = value
        }

    fun setLiveCastList(list: ArrayList<GalleryDataInfo>) {
        liveCastList = list
    }

    override fun getCount(): Int {
        return pageCount
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun instantiateItem(pager: ViewGroup, position: Int): Any {
        val layout = mInflater.inflate(R.layout.gallery_grid_page_layout, null)
        val recyclerView = layout.findViewById<RecyclerView>(R.id.gallery_gridview)

        if (position == 1) {
            recyclerView.layoutManager = GridLayoutManager(pager.context, 1)

            if (recyclerView.adapter == null) {
                liveCastAdapter = MyLiveCastListAdapter(pager.context, liveCastList, this)
                recyclerView.adapter = liveCastAdapter
            } else {
                liveCastAdapter.notifyDataSetChanged()
            }
        } else {
            recyclerView.layoutManager = GridLayoutManager(pager.context, 3)

            if (recyclerView.adapter == null) {
                albumAdapter = GalleryGridAdapter(pager.context, mConfig, galleryList, this)
                recyclerView.adapter = albumAdapter
                (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }

            // A new listener is created and attached each time a grid page is built, so
            // onLongClick always drives the one from the latest grid page; albumAdapter must also
            // implement DragSelectReceiver or this cast throws.
            touchListener = DragSelectTouchListener.create(pager.context, albumAdapter as DragSelectReceiver) {
                mode = Mode.RANGE
            }
            recyclerView.addOnItemTouchListener(touchListener)

            // Reports the count straight away so the host matches the adapter this page now uses.
            onSelectionChanged(albumAdapter.selectedIndices.size)
        }

        pager.addView(layout, 0)

        return layout
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {

    }

    /**
     * Returning null here and ignoring restoreState means no page state survives pager recreation;
     * pages are rebuilt from galleryList and liveCastList.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    override fun onClick(index: Int) {
        if (isLiveCastTab) {
            val returnIntent = Intent()
            returnIntent.putExtra("select_image_data", liveCastList[index])
            mediaPicker.setActivityResult(StartActivityManager.SET_REQUEST_CODE.MEDIA_PICKER_GET_MEDIA.ordinal, Activity.RESULT_OK, returnIntent)
        } else if (index == 0 && galleryList[index].isCamera) {
            if (albumAdapter.selectedIndices.size == 0) {
                mConfig.deviceConnect = MediaPicker.DEVICE_CONNECT.CAMERA
                mediaPicker.start(mConfig)
            }
        } else if (index > -1) {
            // Example: with maxSelectCount 1, tapping index 3 returns galleryList[3] under
            // "select_image_data" with RESULT_OK; with a higher limit the same tap only toggles
            // index 3.
            if (mConfig.maxSelectCount > 1) {
                albumAdapter.toggleSelected(index)
            } else {
                val returnIntent = Intent()
                val imageData = galleryList[index]
                returnIntent.putExtra("select_image_data", imageData)
                mediaPicker.setActivityResult(StartActivityManager.SET_REQUEST_CODE.MEDIA_PICKER_GET_MEDIA.ordinal, Activity.RESULT_OK, returnIntent)
            }
        }
    }

    override fun onLongClick(index: Int) {
        if (isLiveCastTab) {
            return
        }
        if (index == 0 && galleryList[0].isCamera) {
            return
        }
        // Starts a drag selection from the pressed item, which requires touchListener to have been
        // set by an earlier grid instantiateItem.
        touchListener.setIsActive(true, index)
    }

    /**
     * Casts mContext, so a context that does not implement GalleryGridAdapter.Listener throws
     * ClassCastException here.
     */
    override fun onSelectionChanged(count: Int) {
        (mContext as GalleryGridAdapter.Listener).onSelectionChanged(count)
    }
}
