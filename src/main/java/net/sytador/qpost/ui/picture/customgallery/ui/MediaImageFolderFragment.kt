/*
 * Shows the image folders as a single-column list and opens a folder's images when one is tapped.
 * The creator must assign mContext, mConfig and folderList before onCreateView runs, because the
 * list adapter is built from them at that point. The adapter property throws until that first view
 * exists.
 */
package net.sytador.qpost.ui.picture.customgallery.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import net.sytador.qpost.R
import net.sytador.qpost.ui.picture.customgallery.adapter.FolderListAdapter
import net.sytador.qpost.ui.picture.customgallery.data.Folder

/**
 * Image Folders Screen
 */

class MediaImageFolderFragment : Fragment(), FolderListAdapter.Listener {
    lateinit var mContext: Context

    lateinit var mConfig: MediaPicker.MediaConfig
    private val rowCnt = 3

    val adapter: FolderListAdapter
        get() = albumAdapter

    var pageCount = 1
    fun setCount(count: Int) {
        pageCount = count
    }

    var folderList = ArrayList<Folder>()
        set(value) {
            field = value
        }

    private lateinit var albumAdapter: FolderListAdapter

    override fun onCreateView(inflater: LayoutInflater,
                              viewgroup: ViewGroup?,
                              bundle: Bundle?): View? {
        val layout: View = inflater.inflate(R.layout.gallery_grid_page_layout, null)
        val recyclerView = layout.findViewById<RecyclerView>(R.id.gallery_gridview)
        recyclerView.layoutManager = LinearLayoutManager(mContext)

        if (recyclerView.adapter == null) {
            // The recycler view is freshly inflated each time, so this branch runs on every
            // onCreateView and replaces albumAdapter.
            albumAdapter = FolderListAdapter(mContext, mConfig, folderList, this)
            recyclerView.adapter = albumAdapter
            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        return layout
    }

    /**
     * Only an ImageGalleryActivity context reacts, by loading folderList[index]; with any other
     * context the tap is ignored.
     */
    override fun onClick(index: Int) {
        if (mContext is ImageGalleryActivity) {
            (mContext as ImageGalleryActivity).loadImageFragment(folderList[index])
        }
    }

    /**
     * Long presses and selection changes from the folder list have no effect on this screen.
     */
    override fun onLongClick(index: Int) {
    }

    override fun onSelectionChanged(count: Int) {
    }
}
