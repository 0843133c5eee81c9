/*
 * Lets the user pick photos or videos: it reads a MediaPicker.MediaConfig from the launching
 * intent, builds a list of GalleryDataInfo entries on a background thread, then posts a Runnable
 * that puts a MediaGalleryPagerAdapter on the view pager. The list comes either from chat images
 * carried in the config or, once storage or media permission is held, from a MediaStore query
 * filtered by the configured media type. For video picking it also fetches the room's on-air live
 * casts from the server and wires two tab buttons that switch the pager between device media and
 * live casts. When the user confirms, onDone maps the adapter's selected positions back to
 * galleryList and hands the picked entries to mediaPicker as an activity result.
 */
package net.sytador.qpost.ui.picture.customgallery.ui

import android.app.ActivityManager
import android.content.Intent
import android.database.Cursor
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import java.io.File
import java.util.concurrent.TimeUnit

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.databinding.GalleryGridLayoutBinding
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.livesquare.LiveForumOnAirListInfo
import net.sytador.qpost.message.ui.customLayout.NonSwipeViewPager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.picture.customgallery.adapter.GalleryGridAdapter
import net.sytador.qpost.ui.picture.customgallery.data.GalleryDataInfo
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.BaseViewModel
import net.sytador.qpost.viewmodel.TempViewModel

/** The screen's view model as the type its caller names (ViewModelActivity keeps it as a BaseViewModel). */
@Suppress("UNCHECKED_CAST")
private fun <T : BaseViewModel> ViewModelActivity.getViewModel(): T = viewModel as T

/**
 * Also serves as the GalleryGridAdapter.Listener, so selection-count changes reported by the grid
 * update the send box on this screen.
 */
class MediaGalleryActivity : ViewModelActivity(), GalleryGridAdapter.Listener {

    /**
     * Assigned in onCreate from the "config" intent extra. Every later step reads it, including
     * the title, query filter, camera tile and room number, so it must be set before either loader
     * thread starts.
     */
    private lateinit var config: MediaPicker.MediaConfig

    /**
     * Filled by one of the two loader methods on a background thread, then given to the pager
     * adapter. onDone indexes it with the adapter's selected positions, so its order must match
     * the grid, including a camera entry at position 0 when one is added.
     */
    private val galleryList = ArrayList<GalleryDataInfo>()
    /**
     * Rebuilt from the server response in the live-forum callback and cleared when the server
     * returns an empty list. It is read only when the live-cast tab is tapped.
     */
    private val liveCastList: ArrayList<GalleryDataInfo> = ArrayList<GalleryDataInfo>()

    /**
     * The screen uses TempViewModel, which the rest of the class fetches through getViewModel to
     * show and hide progress.
     */
    override fun createViewModel() {
        createViewModel(TempViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    /**
     * Returns the device memory class in megabytes as reported by ActivityManager. If the lookup
     * throws, it falls back to 32.
     */
    private val memClass: Int
        get() {
            try {
                val am = applicationContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
                return am.memoryClass
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return 32
        }

    override fun onCreate() {
        val binding = setContentLayout(R.layout.gallery_grid_layout) as GalleryGridLayoutBinding
        binding.viewModel = getViewModel<TempViewModel>()
        // Everything below reads config, so the launching intent is expected to carry this extra.
        // The title follows the media type, for example MOVIE gives the select-movie string, and
        // any other type leaves the title as laid out.
        if (intent.hasExtra("config")) {
            val bundle = intent.extras!!
            config = bundle.getSerializable("config") as MediaPicker.MediaConfig
            when (config.getType()) {
                MediaPicker.MEDIA_TYPE.PHOTO -> {
                    binding.pickerTitle.text = MultilangUtil.getMultiLang(R.string.gallery_select_image)
                }
                MediaPicker.MEDIA_TYPE.MOVIE -> {
                    binding.pickerTitle.text = MultilangUtil.getMultiLang(R.string.gallery_select_movie)
                }
                MediaPicker.MEDIA_TYPE.BOTH -> {
                    binding.pickerTitle.text = MultilangUtil.getMultiLang(R.string.gallery_select_media)
                }
                MediaPicker.MEDIA_TYPE.CUSTOM -> {
                    binding.pickerTitle.text = MultilangUtil.getMultiLang(R.string.picture_video)
                }
                else -> {
                }
            }
            // Registers the config with mediaPicker, so later getCurrentConfig calls, such as the
            // camera checks below, work from it.
            mediaPicker.setCurrentConfig(config)
        }

        // Chat mode takes its images from the config, so it requests no permission and makes no
        // MediaStore query.
        if (config.chatImageData != null) {
            getViewModel<TempViewModel>().showProgress()
            Thread {
                try {
                    runMessageImageThread()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.start()
        } else {
            // One listener is shared by every requested permission. On grant it shows progress and
            // starts the MediaStore loader.
            val permissionListener = object : Veldaren.PermissionListener {
                override fun onGranted() { //사진 가져오기.
                    try {
                        getViewModel<TempViewModel>().showProgress()
                        Thread { runGalleryThread() }.start()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onDenied() {
                }
            }
            val permissions = ArrayList<Veldaren.PERMISSION>()
            // S_V2 is API 32, so API 33 and later request the MEDIA permission and older versions
            // request STORAGE.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                permissions.add(Veldaren.PERMISSION.MEDIA)
                Veldaren.PERMISSION.MEDIA.setListener(permissionListener)
            } else {
                permissions.add(Veldaren.PERMISSION.STORAGE)
                Veldaren.PERMISSION.STORAGE.setListener(permissionListener)
            }
            // For MOVIE the current config's isCameraAble is cleared. CAMERA is added to the
            // request only for the other types.
            if (mediaPicker.getCurrentConfig().getType() == MediaPicker.MEDIA_TYPE.MOVIE) {
                mediaPicker.getCurrentConfig().isCameraAble = false
            }
            if (mediaPicker.getCurrentConfig().getType() != MediaPicker.MEDIA_TYPE.MOVIE) {
                permissions.add(Veldaren.PERMISSION.CAMERA)
                Veldaren.PERMISSION.CAMERA.setListener(permissionListener)
            }

            // When every listed permission is already held, loading starts here at once. Otherwise
            // loading is left to the listener's onGranted.
            val isPermission = Veldaren.PERMISSION.isCheckMultiPermission(this, permissions)
            if (isPermission) {
                getViewModel<TempViewModel>().showProgress()
                Thread {
                    try {
                        runGalleryThread()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }.start()
            }

            // Live casts are offered only when picking videos: the hidden button bar is shown and
            // the device tab starts selected.
            if (config.getType() == MediaPicker.MEDIA_TYPE.MOVIE) {
                //라이브 캐스트 창은 동영상 선택시 버튼이 존재함
                val root = findViewById<View>(R.id.btn_layout) as RelativeLayout
                root.visibility = View.VISIBLE
                binding.selectToDevice.isSelected = true
                // Fetches the room's on-air live casts. inBackground builds liveCastList from the
                // response, and its Boolean result decides in onPostExcute whether the two tab
                // buttons get click handlers.
                VeldarenAPI.requeareToserverGetLiveForumOnAirList(config.roomNo, object : APIListener<Boolean>() {
                    override fun inBackground(response: APIModel?): Boolean {
                        // Returns true whenever the parsed response has a non-null data list, even
                        // an empty one, so the tabs are still wired and tapping live cast then
                        // shows the no-list toast. A failed or missing response returns false and
                        // leaves both buttons without handlers.
                        if (response != null && response.isSuccessYN()) {
                            val liveForumOnAirListInfo = LiveForumOnAirListInfo().get(response.getResultStr())!!
                            if (liveForumOnAirListInfo.data != null) {
                                if (liveForumOnAirListInfo.data!!.size != 0) {
                                    liveCastList.clear()
                                    for (data in liveForumOnAirListInfo.data!!) {
                                        val dataInfo = GalleryDataInfo()
                                        dataInfo.type = MediaPicker.MEDIA_TYPE.MOVIE
                                        dataInfo.setTitle(data.title)
                                        dataInfo.setThumbnailImageUri(data.thumbnailImgPath)
                                        dataInfo.setUriPath(data.videoUrl)
                                        dataInfo.setOrgUri(data.videoUrl)
                                        dataInfo.setStartDt(data.startDt)
                                        dataInfo.setWatchCnt(data.watchCnt)
                                        dataInfo.setLikeCnt(data.likeCnt)
                                        dataInfo.setVc_no(data.vc_no)
                                        dataInfo.setOnair_no(data.onairNo)
                                        // Play time and size are copied only when the entry
                                        // carries media info. Otherwise the duration and
                                        // dimensions keep the GalleryDataInfo defaults.
                                        if(data.getMediaInfo() != null) {
                                            dataInfo.duration = data.getMediaInfo()!!.playTime
                                            dataInfo.setImageWidth(data.getMediaInfo()!!.width!!)
                                            dataInfo.setImageHeigh(data.getMediaInfo()!!.height!!)
                                        }
                                        liveCastList.add(dataInfo)
                                    }
                                } else {
                                    //라이브 캐스트 리스트 없음 처리
                                    liveCastList.clear()
                                }
                                return true
                            }
                        }
                        return false
                    }

                    override fun onPostExcute(update: Boolean) {
                        // UI 작업 가능
                        if (update) {
                            // The device tab leaves the page count as it is. It turns off the
                            // live-cast tab, jumps to page 0 without animation and swaps the
                            // selected state of the two buttons.
                            binding.selectToDevice.setOnClickListener(View.OnClickListener { v ->
                                val mAdapter = findViewById<NonSwipeViewPager>(R.id.view_pager).getAdapter() as MediaGalleryPagerAdapter
                                mAdapter.setLiveCastTab(false)
                                findViewById<NonSwipeViewPager>(R.id.view_pager).setCurrentItem(0, false)
                                v.isSelected = true
                                findViewById<TextView>(R.id.select_to_livecast).isSelected = false
                            })


                            // The live-cast tab passes the current liveCastList and raises the
                            // page count to 2. The adapter is notified before setCurrentItem(1),
                            // so page 1 exists when the pager moves there.
                            binding.selectToLivecast.setOnClickListener(View.OnClickListener { v ->
                                val mAdapter = findViewById<NonSwipeViewPager>(R.id.view_pager).getAdapter() as MediaGalleryPagerAdapter
                                mAdapter.setLiveCastList(liveCastList)
                                //라이브캐스트에 리스트 나열
                                mAdapter.setPageCount(2)
                                mAdapter.setLiveCastTab(true)
                                mAdapter.notifyDataSetChanged()
                                findViewById<NonSwipeViewPager>(R.id.view_pager).setCurrentItem(1, false)
                                v.isSelected = true
                                findViewById<TextView>(R.id.select_to_device).isSelected = false
                                if(liveCastList.size == 0)
                                    ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.video_live_no_list))
                            })
                        }
                    }
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides the progress indicator each time the screen comes back to the foreground.
        getViewModel<TempViewModel>().hideProgress()
    }

    override fun onPause() {
        super.onPause()
        // Reinitialises the image loader with the application context whenever the screen leaves
        // the foreground.
        Veldaren.initImageLoader(applicationContext)
    }

    /**
     *  채팅방에서 온 경우, adapter에서 사용하는 list를 채팅이미지를 표시하는 데이터로 초기화
     */
    private fun runMessageImageThread() {
        // Each chat entry becomes one GalleryDataInfo. Videos take their path, thumbnail and local
        // original from mediaInfo. Images use msg as the thumbnail and sub_msg as the original.
        if (config.chatImageData != null) {
            for (chat in config.chatImageData) {
                val dataInfo = GalleryDataInfo()
                try {
                    if (chat.isVideo) {
                        dataInfo.duration = chat.mediaInfo!!.playTime
                        dataInfo.setUriPath(chat.mediaInfo!!.videoPath)
                        dataInfo.duration = chat.mediaInfo!!.playTime
                        dataInfo.setThumbnailImageUri(chat.mediaInfo!!.videoThumbnail)
                        dataInfo.setOrgUri(chat.mediaInfo!!.localVideoPath)
                    } else {
                        dataInfo.setThumbnailImageUri(chat.msg)
                        //sub_msg = 원본 이미지 url
                        var sub_msg: String? = chat.getSub_msg()
                        // Strips the resized-image marker from the original url, so a value like
                        // x.s_400-w-fs_s.jpg becomes x.jpg.
                        if (QUtil.safeContains(sub_msg, ".s_400-w-fs_s")) {
                            sub_msg = sub_msg!!.replace(".s_400-w-fs_s", "")
                        }
                        dataInfo.setOrgUri(sub_msg)
                    }
                } catch (e: Exception) {
                } finally {
                    // 원본 경로가 있어야 추가
                    if (!TextUtils.isEmpty(dataInfo.orgUri)) {
                        // Any exception above is swallowed, and an entry is kept only if an
                        // original url was set. For example, a video whose mediaInfo is null fails
                        // before setOrgUri and is dropped.
                        galleryList.add(dataInfo)
                    }
                }
            }
        }



        // onCreate는 setup이므로 표시할 데이터가 준비되었으므로 여기서 다시 set
        val onA = Runnable {
            // Runs through sendPost once the list is complete. It builds a fresh pager adapter
            // over galleryList and sets the pager's scroll speed to 1000.
            getViewModel<TempViewModel>().hideProgress()
            val viewPager = findViewById<NonSwipeViewPager>(R.id.view_pager)
            viewPager.setScrollSpeed(1000)
            val adapter = MediaGalleryPagerAdapter(this@MediaGalleryActivity, config, mediaPicker)
            adapter.setGalleryList(galleryList)
            viewPager.adapter = adapter
            adapter.notifyDataSetChanged()
        }
        sendPost(onA) // UIThread에서 실행
    }

    /**
     *  갤러리 데이터 가져오기, adapter에서 사용하는 list 이미지와 동영상 데이터로 초기화
     */
    private fun runGalleryThread() {
        val cursor: Cursor?
        val columns = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.TITLE,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.DURATION
        )
        // Builds a selection on media_type. MOVIE gives media_type=3, BOTH gives media_type=1 OR
        // media_type=3, and every other type, PHOTO and CUSTOM included, falls back to images
        // only.
        val selectionClause: String
        val reqSelection = StringBuilder()
        when (config.getType()) {
            MediaPicker.MEDIA_TYPE.MOVIE -> {
                val videoType = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                reqSelection.append(MediaStore.Files.FileColumns.MEDIA_TYPE).append("=").append(videoType)
                selectionClause = reqSelection.toString()
            }
            MediaPicker.MEDIA_TYPE.BOTH -> {
                // 이미지와 동영상 모두 표시
                reqSelection.append(MediaStore.Files.FileColumns.MEDIA_TYPE).append("=").append(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
                reqSelection.append(" OR ")
                reqSelection.append(MediaStore.Files.FileColumns.MEDIA_TYPE).append("=").append(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
                selectionClause = reqSelection.toString()
            }
            else -> {
                val imageType = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                reqSelection.append(MediaStore.Files.FileColumns.MEDIA_TYPE).append("=").append(imageType)
                selectionClause = reqSelection.toString()
            }
        }
        // Files modified most recently come first, and galleryList keeps that order.
        val sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"

        // Queries the external Files collection for the columns above. A null cursor or an empty
        // result adds no media, and only the camera tile can still be added.
        cursor = MediaManager.getExternalCursor(this, MediaStore.Files.getContentUri("external"), columns, selectionClause, null, sortOrder)
        if (cursor != null && cursor.moveToFirst()) {
            do {
                val dataInfo = GalleryDataInfo()
                try {
                    val mediaType = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE))
                    val dataURI = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                    val title = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE))
                    val duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DURATION))
                    val idIndex = cursor.getColumnIndex(MediaStore.Video.Media._ID)
                    dataInfo.setGalleryID(cursor.getInt(idIndex))
                    dataInfo.setUriPath(dataURI)
                    dataInfo.setOrgUri("file://$dataURI")
                    dataInfo.setThumbnailImageUri("file://$dataURI")
                    dataInfo.setTitle(title)
                    if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                        dataInfo.type = MediaPicker.MEDIA_TYPE.MOVIE
                        // Checks whether more than half a second is left over after the whole
                        // seconds. This drives the rounding of the displayed duration below.
                        val isMoreThanHalfSecond = duration - TimeUnit.SECONDS.toMillis(TimeUnit.MILLISECONDS.toSeconds(duration)) > 500
                        // Initialize duration seconds
                        val durationSeconds: Long
                        // Check if duration is less than one second
                        if (TimeUnit.MILLISECONDS.toSeconds(duration) == 0L) {
                            // A clip shorter than one second, for example 400 ms, shows as 1
                            // second rather than 0.
                            durationSeconds = 1 // If the condition is met, set the duration to 1 second
                            dataInfo.duration = durationSeconds
                        } else {
                            // For example, 2700 ms is 2 whole seconds with 700 ms left, which is
                            // over 500, so it shows as 3. 2500 ms stays at 2 because the test is
                            // strictly greater than 500.
                            if (isMoreThanHalfSecond) {
                                // If duration has milliseconds part greater than half a second, round up to next second
                                durationSeconds = TimeUnit.MILLISECONDS.toSeconds(duration) + 1
                                dataInfo.duration = durationSeconds
                            } else {
                                dataInfo.duration = TimeUnit.MILLISECONDS.toSeconds(duration)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    //Thumbnail 및 원본 파일이 없는경우 제외
                    if (!TextUtils.isEmpty(dataInfo.orgUri)) {
                        // Rows that threw before setOrgUri, or whose file is no longer on disk,
                        // are skipped.
                        if (File(dataInfo.getUriPath()).exists()) {
                            galleryList.add(dataInfo)
                        }
                    }
                }
            } while (cursor.moveToNext())
            // Close cursor
            cursor.close()
        }
        // The camera tile is inserted at position 0 after the scan, which shifts every media entry
        // in galleryList up by one index.
        if (config.isCameraAble()) {
            //사진 촬영 버튼추가
            val dataInfo = GalleryDataInfo()
            dataInfo.setCamera(true)
            galleryList.add(0, dataInfo)
        }

        // onCreate는 setup이므로 표시할 데이터가 준비되었으므로 여기서 다시 set
        val onA = Runnable {
            getViewModel<TempViewModel>().hideProgress()
            val viewPager = findViewById<NonSwipeViewPager>(R.id.view_pager)
            viewPager.setScrollSpeed(1000)
            val adapter = MediaGalleryPagerAdapter(this@MediaGalleryActivity, config, mediaPicker)
            adapter.setGalleryList(galleryList)
            viewPager.adapter = adapter
            adapter.notifyDataSetChanged()
        }
        sendPost(onA) // UIThread에서 실행
    }

    /**
     * Request codes are read as ordinals of SET_REQUEST_CODE, and results that are not RESULT_OK
     * are ignored. A returned media pick goes to mediaPicker. A final picker result with data is
     * passed on to this activity's caller, and then the screen closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != RESULT_OK) return
        when (StartActivityManager.SET_REQUEST_CODE.entries.toTypedArray()[requestCode]) {
            StartActivityManager.SET_REQUEST_CODE.MEDIA_PICKER_GET_MEDIA ->
                mediaPicker.setActivityResult(requestCode, resultCode, data)

            StartActivityManager.SET_REQUEST_CODE.MEDIA_PICKER_RESULT -> if (data != null) {
                setResult(RESULT_OK, data)
                finish()
            }

            else -> {}
        }
    }

    override fun onBackPressed() {
        // Back closes the screen at once, and no result is set here.
        finish()
    }

    /**
     * Collects the checked entries and sends them to mediaPicker as if they came back from a
     * media-pick activity. It does nothing when no item is selected.
     */
    fun onDone(v: View) {
        val galleryPager = findViewById<NonSwipeViewPager>(R.id.view_pager)
        val rootAdapter = galleryPager.getAdapter() as MediaGalleryPagerAdapter
        // The album adapter's selected positions index straight into galleryList, so both must use
        // the same order, camera tile included.
        val checkedItems = rootAdapter.getAlbumAdapter().getSelectedIndices()
        // 이미지가 선택 된 경우 데이터 전송
        if (checkedItems.size > 0) {
            val uriList = ArrayList<GalleryDataInfo>()
            for (checkItemPosition in checkedItems) {
                uriList.add(galleryList[checkItemPosition.toInt()])
            }
            if (uriList.size > 0) {
                val data = Intent()
                data.putExtra("gallery_data_list", uriList)
                // Uses the MEDIA_PICKER_GET_MEDIA ordinal as the request code, the same mapping
                // onActivityResult reads, so mediaPicker handles it like a returned pick.
                val request_code = StartActivityManager.SET_REQUEST_CODE.MEDIA_PICKER_GET_MEDIA.ordinal
                mediaPicker.setActivityResult(request_code, RESULT_OK, data)
            }
        }
    }

    /**
     * Called by the grid adapter. It shows the selected count and displays the send box only while
     * at least one item is selected.
     */
    override fun onSelectionChanged(count: Int) {
        findViewById<TextView>(R.id.gallery_count_textview).setText(count.toString())
        if (count > 0) {
            findViewById<LinearLayout>(R.id.image_send_box).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.image_send_box).visibility = View.GONE
        }
    }

    /**
     * Single taps and long presses from the grid are not handled on this screen.
     */
    override fun onClick(index: Int) {}
    override fun onLongClick(index: Int) {}

    companion object {
        var INTENT_DATA_WHITEBOARD_BACKGROUND_FILE_DEL: String = "whiteboard_background_file_del"
    }
}
