/*
 * Shows one gallery bucket as a three-column image grid and relays selection events to the host
 * activity. The caller sets mContext, mConfig, mediaPicker, bucketId and allImageList, and
 * loadImages runs only after onCreateView has found the grid. loadImages waits 250 ms, filters
 * allImageList into filterImageList on an io thread, then builds the adapter and drag-select
 * listener on the main thread. Clicks launch the camera, toggle a multi-selection or return a
 * single image through mediaPicker. The two updateSelectedList methods push the host's selection
 * back into the adapter.
 */
package net.sytador.qpost.ui.picture.customgallery.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import net.sytador.qpost.R
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.ui.picture.customgallery.adapter.DragSelectTouchListener
import net.sytador.qpost.ui.picture.customgallery.adapter.ImageGridAdapter
import net.sytador.qpost.ui.picture.customgallery.adapter.Mode
import net.sytador.qpost.ui.picture.customgallery.data.Folder
import net.sytador.qpost.ui.picture.customgallery.data.GalleryDataInfo
import net.sytador.qpost.ui.picture.customgallery.uCrop.util.FileUtils
import net.sytador.qpost.view.ViewModelActivity

/**
 * 버킷 아이템 생성.
 * 이미지리스트 저장 및 이미지 선택 및 해제 콜백
 */
class MediaImageItemFragment : Fragment(), ImageGridAdapter.Listener {

    /**
     * These four lateinit fields must be assigned before loadImages runs; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mediaPicker: MediaPicker
    lateinit var mContext: Context
    lateinit var mConfig: MediaPicker.MediaConfig
    lateinit var folder: Folder

    private lateinit var galleryGridView: RecyclerView
    private lateinit var albumAdapter: ImageGridAdapter

    /**
     * albumAdapter is only assigned inside loadImages' subscriber, so reading this property, or
     * calling onClick, onLongClick or updateSelectedList, before that throws.
     */
    val adapter: ImageGridAdapter
        get() = albumAdapter

    private lateinit var touchListener: DragSelectTouchListener

    var pageCount: Int = 1

    private val rowCnt: Int = 3

    /**
     * A bucketId of null or 0 means the page shows every image.
     */
    var bucketId: Long? = null

    var selectedImageList: ArrayList<GalleryDataInfo> = arrayListOf()
    var allImageList: ArrayList<GalleryDataInfo> = arrayListOf() // all 저장
    /**
     * When no bucket filter applies, this is the same list instance as allImageList, so item edits
     * made in onClick also change allImageList.
     */
    var filterImageList: ArrayList<GalleryDataInfo> = arrayListOf()

    fun setCount(count: Int) {
        pageCount = count
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.gallery_grid_page_layout, null)
        galleryGridView = rootView.findViewById(R.id.gallery_gridview)
        return rootView
    }

    fun loadImages() {

        // Handler() binds to the calling thread's Looper, so loadImages must be called from a
        // thread that has one.
        Handler().postDelayed({
            val viewModel = (mContext as ViewModelActivity).viewModel
            // The map step returns Unit; the emission only triggers the UI setup, which reads
            // filterImageList directly.
            val disposable = Observable.just(allImageList)
                .map {
                    // bucketId null or 0: all images
                    if (bucketId != null && bucketId != 0L) {
                        var tempArray = arrayListOf<GalleryDataInfo>()
                        allImageList.forEach {
                            if (it.bucketId == bucketId) {
                                tempArray.add(it)
                            }
                        }
                        // For example, bucketId 5 over items in buckets 5, 7 and 5 gives a
                        // two-item list.
                        filterImageList = tempArray
                    } else {
                        filterImageList = allImageList
                    }

                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    galleryGridView.layoutManager = GridLayoutManager(mContext, rowCnt)
                    albumAdapter = ImageGridAdapter(
                        mContext, mConfig, bucketId, filterImageList, selectedImageList, this
                    )
                    galleryGridView.adapter = albumAdapter
                    (galleryGridView.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)

                    // Once a long press activates the listener, dragging selects the whole range
                    // of cells passed over.
                    touchListener = DragSelectTouchListener.create(mContext, albumAdapter) {
                        mode = Mode.RANGE
                    }
                    galleryGridView.addOnItemTouchListener(touchListener)
                })
            // The subscription is handed to the host activity's view model; mContext must be a
            // ViewModelActivity or the cast throws.
            viewModel.addDisposable(disposable)
        }, 250)
    }

    override fun onClick(index: Int, data: GalleryDataInfo) {
        // The camera tile can only appear at position 0.
        if (index == 0 && filterImageList[index].isCamera) {
            // 최초 위치가 카메라 일때..
            if (albumAdapter.selectedList!!.size == 0) {
                mConfig.deviceConnect = MediaPicker.DEVICE_CONNECT.CAMERA
                mediaPicker.start(mConfig)
            }
        } else {
            // A maxSelectCount above 1 means multi-select. The selection is toggled locally, then
            // the event goes to mContext, which must implement ImageGridAdapter.Listener.
            if (mConfig.maxSelectCount > 1) {
                // 선택/해제
                albumAdapter.toggleSelected(index)
                (mContext as ImageGridAdapter.Listener).onClick(index, data)
            } else {
                // single selection: return the picked image
                filterImageList[index].uriPath = FileUtils.getPathFromContentURI(context, Uri.parse(filterImageList[index].contentUri))
                // uriPath is resolved from contentUri first, and orgUri is built from it as a file
                // URI.
                filterImageList[index].orgUri = "file://" + filterImageList[index].uriPath

                val intent = Intent().apply {
                    putExtra("select_image_data", filterImageList[index])
                }
                // The picked item is returned with the MEDIA_PICKER_GET_MEDIA ordinal as the
                // request code.
                mediaPicker.setActivityResult(StartActivityManager.SET_REQUEST_CODE.MEDIA_PICKER_GET_MEDIA.ordinal, Activity.RESULT_OK, intent)
            }
        }
    }

    override fun onLongClick(index: Int) {
        // A long press on the camera tile is ignored, so a drag-select never starts from it.
        if (!(index == 0 && filterImageList[0].isCamera)) {
            // 카메라 아닌경우
            touchListener.setIsActive(true, index)
        }
    }

    override fun onSelectionChanged(data: GalleryDataInfo, index: Int, selected: Boolean) {
        (mContext as ImageGridAdapter.Listener).onSelectionChanged(data, index, selected)
    }

    // update selected state
    fun updateSelectedList(data: ArrayList<GalleryDataInfo>) {
        // The host's list replaces the adapter's selection before the adapter refreshes its
        // selected items.
        albumAdapter.selectedList = data
        albumAdapter.updateSelectdItem()
    }

    // update selected state of a single item
    fun updateSelectedList(data: ArrayList<GalleryDataInfo>, index: Int, selected: Boolean) {
        albumAdapter.selectedList = data
        albumAdapter.updateSelectdItem(index, selected)
    }
}
