/*
 * Shows a custom image picker. It asks for media permission (storage permission on API 32 and
 * below) plus camera permission, then reads every MediaStore image row on an io thread into
 * galleryList. It groups those rows into folders by bucket and shows one grid fragment for the
 * all-photos folder. Tapping the title toggles a folder list fragment on the back stack, and
 * picking a folder retargets the same grid fragment. Taps edit selectedList, which the grid and
 * folder counts read, and onDone resolves file paths for the selection and hands it to
 * mediaPicker.
 */
package net.sytador.qpost.ui.picture.customgallery.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.BaseColumns
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.databinding.GalleryGridLayoutBinding
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.ui.picture.customgallery.adapter.ImageGridAdapter
import net.sytador.qpost.ui.picture.customgallery.data.Folder
import net.sytador.qpost.ui.picture.customgallery.data.GalleryDataInfo
import net.sytador.qpost.ui.picture.customgallery.uCrop.util.FileUtils
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel

/**
 * Implements ImageGridAdapter.Listener, so taps and checkbox changes in the grid come back to
 * onClick and onSelectionChanged here.
 */
class ImageGalleryActivity : ViewModelActivity(), ImageGridAdapter.Listener {

    /**
     * Assigned only from the "config" intent extra in onCreate, and read unconditionally later in
     * runGalleryThread's subscriber and in onClick, so callers are expected to pass that extra.
     */
    private lateinit var config: MediaPicker.MediaConfig
    /**
     * Created on the first title tap and set back to null whenever the back stack empties, so each
     * reopening builds a new folder list fragment.
     */
    private var folderFragment: MediaImageFolderFragment? = null
    /**
     * Created once and reused for every folder; loadImageFragment only swaps its folder and
     * bucket.
     */
    private var imageFragment: MediaImageItemFragment? = null
    /**
     * One entry per cursor row, plus an optional camera placeholder at index 0 when
     * config.isCameraAble is set.
     */
    private var galleryList = ArrayList<GalleryDataInfo>() //전체 image 정보
    /**
     * Index 0 is the all-photos folder with bucketId 0, and the real buckets follow sorted by
     * name.
     */
    private var folderList = ArrayList<Folder>()  // 전체 folder(album) 정보
    /**
     * Passed by reference to the grid fragment, so edits here are what the fragment sees; the
     * order is the order of selection.
     */
    var selectedList = ArrayList<GalleryDataInfo>() // 선택된 image 정보

    override fun createViewModel() {
        createViewModel(TempViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    override fun onCreate() {
        val binding = setContentLayout(R.layout.gallery_grid_layout) as GalleryGridLayoutBinding
        binding.viewModel = viewModel as TempViewModel

        binding.pickerTitle.text = MultilangUtil.getMultiLang(R.string.all_photo)
        binding.pickerTitleArrow.visibility = View.VISIBLE

        // Without this extra, config stays uninitialized and mediaPicker keeps whatever config it
        // already had.
        if (intent.hasExtra("config")) {
            config = intent.extras!!.getSerializable("config") as MediaPicker.MediaConfig
            mediaPicker.setCurrentConfig(config)
        }

        // The same listener is attached to every requested permission; onDenied leaves the gallery
        // unloaded.
        val permissionListener = object : Veldaren.PermissionListener {
            override fun onGranted() {
                viewModel.showProgress()
                runGalleryThread()
            }

            override fun onDenied() {
            }
        }

        val permissionList = ArrayList<Veldaren.PERMISSION>()
        // SDK_INT above 32 means API 33 or later, where the media permission takes the place of
        // storage.
        if (Build.VERSION.SDK_INT > 32) {
            permissionList.add(Veldaren.PERMISSION.MEDIA)
            Veldaren.PERMISSION.MEDIA.setListener(permissionListener)

        } else {
            permissionList.add(Veldaren.PERMISSION.STORAGE)
            Veldaren.PERMISSION.STORAGE.setListener(permissionListener)
        }
        permissionList.add(Veldaren.PERMISSION.CAMERA)
        Veldaren.PERMISSION.CAMERA.setListener(permissionListener)

        // When the check returns true, loading starts here; the listener above is the other way
        // into runGalleryThread.
        if (Veldaren.PERMISSION.isCheckMultiPermission(this, permissionList)) {
            viewModel.showProgress()

            runGalleryThread()
        }
    }

    override fun onResume() {
        super.onResume()

        // Clears any progress indicator left showing when returning from another screen.
        viewModel.hideProgress()
    }

    //full image 정보 load
    private fun runGalleryThread() {
        // The string only triggers the chain. The query runs in map on an io thread, and the
        // subscriber builds the UI on the main thread.
        viewModel.addDisposable(Observable.just("GalleryThread")
                .map {
                    // 저장된 이미지들을 전부 콜해오기 위해 사용
                    val projection = arrayOf(BaseColumns._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME)

                    // Parses "1.1.1970" in the device time zone as milliseconds, so the value lies
                    // within hours of zero and the DATE_MODIFIED filter lets practically every
                    // image through.
                    val lastPhotoInFileSystem = dateToTimestamp(1, 1, 1970)

                    // Rows come back newest first, which is the order galleryList and every folder
                    // keep.
                    applicationContext.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                            MediaStore.Images.Media.DATE_MODIFIED + " >= ?", arrayOf(lastPhotoInFileSystem.toString()),
                            MediaStore.Images.Media.DATE_MODIFIED + " DESC")?.use { cursor ->
                        while (cursor.moveToNext()) {
                            val imageInfo = GalleryDataInfo()
                            // If reading a column throws, the partly filled object is still added
                            // in finally, so galleryList keeps one entry per row.
                            try {
                                val galleryId = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)).toLong()
                                // The content URI is built from the row id, for example id 42
                                // gives the external images URI with "/42" appended.
                                val contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, galleryId).toString()
                                val bucketId = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID))
                                // The bucket name may be null; such images get no bucket folder
                                // but still appear in the all-photos folder.
                                val bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
                                imageInfo.galleryID = galleryId
                                imageInfo.contentUri = contentUri
                                imageInfo.bucketId = bucketId
                                imageInfo.bucketName = bucketName
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            } finally {
                                galleryList.add(imageInfo)
                            }
                        }
                        cursor.close()
                    }
                    // map must emit a non-null value, so Unit is returned once the list is filled.
                    Unit
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Inserted after the query so the camera entry is item 0 of galleryList and of
                    // the all-photos folder built from it.
                    if (config.isCameraAble) {
                        //사진에 카메라 삽입부
                        val camera = GalleryDataInfo()
                        camera.isCamera = true
                        galleryList.add(0, camera)
                    }
                    viewModel.hideProgress()
                    // 리스트를 갖고 와서 보여주고 리스트에서 눌리면 해당 폴더로 navigation 하여 이동
                    findViewById<FrameLayout>(R.id.album_fragment).visibility = View.VISIBLE
                    // The lambda's folderList is the same object as the property, returned by
                    // setFolderListFromImages.
                    setFolderListFromImages(galleryList).also { folderList ->
                        findViewById<TextView>(R.id.picker_title).setOnClickListener { loadFolderFragment() }
                        findViewById<ImageView>(R.id.picker_title_arrow).setOnClickListener { loadFolderFragment() }

                        // folderList[0] is the all-photos folder and bucketId 0 matches it, so the
                        // grid opens on every image.
                        if (imageFragment == null) {
                            imageFragment = MediaImageItemFragment()
                            imageFragment!!.run {
                                mContext = this@ImageGalleryActivity
                                mConfig = config
                                mediaPicker = this@ImageGalleryActivity.mediaPicker
                                allImageList = galleryList
                                selectedImageList = selectedList
                                folder = folderList[0]
                                bucketId = 0
                                loadImages()
                            }
                        }

                        // replace adds no back stack entry, so the back stack only ever holds the
                        // folder list.
                        supportFragmentManager.beginTransaction()
                                .replace(R.id.album_fragment, imageFragment!!)
                                .commit()
                    }

                    // fragment back stack을 이용하여 pop되면 nullify
                    supportFragmentManager.addOnBackStackChangedListener {
                        // A count of zero means the folder list was just closed, so its fragment
                        // is dropped and the arrow points down again.
                        if (supportFragmentManager.backStackEntryCount == 0) {
                            folderFragment = null
                            findViewById<ImageView>(R.id.picker_title_arrow).setImageResource(R.drawable.header_icon_arrow_d)
                        }
                    }
                })
    }

    /**
     * Toggles the folder list: it closes the list if it is open, and otherwise refreshes the
     * per-folder selections and slides the list in.
     */
    private fun loadFolderFragment() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            viewModel.addDisposable(Observable.just("loadFolder")
                    .map {
                        // Runs on the io thread before the list is shown, so each folder's
                        // selectData matches selectedList.
                        setFolderSelected()
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (folderFragment == null) {
                            folderFragment = MediaImageFolderFragment()
                            folderFragment!!.run {
                                mContext = this@ImageGalleryActivity
                                mConfig = config
                                folderList = this@ImageGalleryActivity.folderList
                            }
                        }

                        // add keeps the grid underneath, and addToBackStack lets Back or another
                        // title tap pop the list.
                        supportFragmentManager.beginTransaction()
                                .setCustomAnimations(R.anim.slide_in_from_top_v2, 0, 0, R.anim.slide_out_to_top_v2)
                                .add(R.id.album_fragment, folderFragment!!)
                                .addToBackStack(null)
                                .commit()

                        findViewById<ImageView>(R.id.picker_title_arrow).setImageResource(R.drawable.header_icon_arrow_u)
                    }
            )
        }
    }

    //선택한 folder 정보에 따른 image 호출
    fun loadImageFragment(folder: Folder) {
        // Called with the folder chosen in the folder list; it points the grid at that folder's
        // bucket and reloads it.
        if (imageFragment == null) {
            imageFragment = MediaImageItemFragment()
            imageFragment!!.run {
                mContext = this@ImageGalleryActivity
                mConfig = config
                allImageList = galleryList
                selectedImageList = selectedList
                this.folder = folder
                bucketId = folder.bucketId
            }
        } else {
            imageFragment!!.run {
                allImageList = galleryList
                selectedImageList = selectedList
                this.folder = folder
                bucketId = folder.bucketId
            }
        }

        imageFragment!!.loadImages()
        findViewById<TextView>(R.id.picker_title).text = folder.name

        // Popping the folder list fires the back stack listener, which nulls folderFragment and
        // resets the arrow.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * Groups images by bucketId. For example, A(5,"Camera"), B(7,"Shots"), C(5,"Camera") give
     * Camera{A,C} and Shots{B}, and All{A,B,C} is put first.
     */
    private fun setFolderListFromImages(images: List<GalleryDataInfo>): ArrayList<Folder> {
        val map = LinkedHashMap<Long, Folder>()
        for (image in images) {
            // Images with a null bucketName skip grouping through continue; the folder name comes
            // from the first image seen in each bucket.
            val f: Folder = image.bucketName?.let { bucketName ->
                val bucketId = image.bucketId
                map[bucketId] ?: Folder(bucketId, bucketName)
            } ?: continue

            map[f.bucketId] = f
            f.images.add(image)
        }
        // LinkedHashMap keeps first-seen order, and sortedBy then orders folders by name; the
        // result is appended to the existing folderList.
        folderList.addAll(ArrayList(map.values).sortedBy { it.name })

        val allPhotoName = MultilangUtil.getMultiLang(R.string.all_photo)
        // bucketId 0 marks this folder, and setFolderSelected relies on that mark.
        val all: Folder = Folder(0, allPhotoName)
        all.images.addAll(images)
        folderList.add(0, all)

        return folderList
    }

    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK, including a cancelled pick, is ignored.
        if (resultCode != RESULT_OK) {
            return
        }

        // requestCode is treated as a SET_REQUEST_CODE ordinal, matching onDone, which passes
        // MEDIA_PICKER_GET_MEDIA.ordinal.
        val RequestCode = StartActivityManager.SET_REQUEST_CODE.values()[requestCode]
        when (RequestCode) {
            StartActivityManager.SET_REQUEST_CODE.MEDIA_PICKER_GET_MEDIA -> mediaPicker.setActivityResult(requestCode, resultCode, data)

            // The final pick result is relayed unchanged to this activity's caller, and the
            // activity then closes.
            StartActivityManager.SET_REQUEST_CODE.MEDIA_PICKER_RESULT -> if (null != data) {
                setResult(RESULT_OK, data)
                finish()
            }
            else -> {
            }
        }
    }

    override fun onBackPressed() {
        // Back closes an open folder list first and only finishes the activity when nothing is on
        // the back stack.
        if (supportFragmentManager.backStackEntryCount == 0) finish() else supportFragmentManager.popBackStack()
    }

    fun onDone(v: View) {
        for (data in selectedList) {
            val originUri: Uri = Uri.parse(data.contentUri)
            data.uriPath = FileUtils.getPathFromContentURI(applicationContext, originUri)
            data.orgUri = "file://" + data.uriPath
        }

        val intent = Intent()
        intent.putExtra("gallery_data_list", selectedList)
        // Hands the list to mediaPicker as if a MEDIA_PICKER_GET_MEDIA result had arrived.
        mediaPicker.setActivityResult(StartActivityManager.SET_REQUEST_CODE.MEDIA_PICKER_GET_MEDIA.ordinal, Activity.RESULT_OK, intent)
    }

    /**
     * Toggles the tapped image. With config.maxSelectCount 3 and 3 already selected, tapping a
     * fourth image returns from map unchanged, but the grid and count still refresh.
     */
    override fun onClick(position: Int, data: GalleryDataInfo) {
        viewModel.addDisposable(Observable.just(data)
                .map {
                    if (selectedList.size > 0) {
                        if (selectedList.contains(data)) {
                            selectedList.remove(data)
                        } else {
                            if (selectedList.size >= config.maxSelectCount) return@map
                            selectedList.add(data)
                        }
                    } else {
                        selectedList.add(data)
                    }
                }
                .onErrorReturn {
                    GalleryDataInfo()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    imageFragment!!.updateSelectedList(selectedList)
                    setTotalCountView()
                })
    }

    /**
     * Sets the image's state to isChecked instead of toggling it; this path does not check
     * config.maxSelectCount.
     */
    override fun onSelectionChanged(data: GalleryDataInfo, position: Int, isChecked: Boolean) {
        viewModel.addDisposable(Observable.just(data)
                .map {
                    if (!isChecked) {
                        selectedList.remove(data)
                    } else if (!selectedList.contains(data)) {
                        selectedList.add(data)
                    }
                }
                .onErrorReturn {
                    GalleryDataInfo()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    imageFragment!!.updateSelectedList(selectedList, position, isChecked)
                    setTotalCountView()
                })
    }

    override fun onLongClick(position: Int) {

    }

    /**
     * Shows the selected count, and shows the send box only while at least one image is selected.
     */
    private fun setTotalCountView() {
        findViewById<TextView>(R.id.gallery_count_textview).text = selectedList.size.toString()

        if (selectedList.size > 0) {
            findViewById<LinearLayout>(R.id.image_send_box).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.image_send_box).visibility = View.GONE
        }
    }

    @SuppressLint("DefaultLocale")
    private fun setFolderSelected() {
        // Cleared first so images that were deselected since the last opening do not stay counted.
        for (f in folderList) f.selectData.clear()
        for (image in selectedList) {
            for (f in folderList) {
                // Each selected image goes to its own bucket's folder and to the all-photos
                // folder, for example A(5) and B(7) give Camera{A}, Shots{B} and All{A,B}.
                if (image.bucketId == f.bucketId) f.selectData.add(image)
                if (f.bucketId == 0.toLong()) f.selectData.add(image)
            }
        }
    }

    private fun dateToTimestamp(day: Int, month: Int, year: Int): Long {
        val sdf = SimpleDateFormat("dd.MM.yyyy")
        val date = sdf.parse("$day.$month.$year")
        // Returns 0 when parse yields null.
        return date?.time ?: 0
    }

}
