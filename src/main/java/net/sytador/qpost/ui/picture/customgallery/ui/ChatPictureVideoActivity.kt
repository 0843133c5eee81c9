/*
 * Shows a chat's images and videos in a three-column grid, where the user can select several to
 * save or one to share, or tap one to open it in a picture list or a full-screen video player.
 * onCreate reads a serialized MediaPicker.MediaConfig from the intent. After a permission check, a
 * worker thread turns config.chatImageData into GalleryDataInfo entries in galleryList, then posts
 * back to attach the adapter and scroll to config.viewSeq. The adapter wraps the same config and
 * galleryList, and its selectedIndices drive onClick, onSave and onShare. onResume installs this
 * screen's ImageLoader settings, and onPause hands the singleton back to Veldaren.initImageLoader.
 */
package net.sytador.qpost.ui.picture.customgallery.ui

import android.app.ActivityManager
import android.content.Context
import android.graphics.Color
import android.os.AsyncTask
import android.os.Build
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.QueueProcessingType
import com.nostra13.universalimageloader.utils.StorageUtils

import java.io.Serializable

import kotlinx.android.synthetic.main.chat_picture_video_layout.*

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.databinding.ChatPictureVideoLayoutBinding
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.ChatImageInfo
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.message.ui.ChatPictureListActivity
import net.sytador.qpost.ui.picture.customgallery.CustomImageDecoder
import net.sytador.qpost.ui.picture.customgallery.data.GalleryDataInfo
import net.sytador.qpost.ui.video.VideoDataInfo
import net.sytador.qpost.ui.video.VideoFullScreenActivity
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ShareTypeActivity
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel

class ChatPictureVideoActivity : ViewModelActivity(), View.OnClickListener {

    /**
     * Toggled only by onChangeMode. While true, a tap adds or removes the item from the selection
     * instead of opening a viewer.
     */
    var isSelectMode = false
    /**
     * Assigned only when the intent carries a "config" extra. Without one, the first read here
     * (loading, the adapter getter, clicks) throws UninitializedPropertyAccessException.
     */
    private lateinit var config: MediaPicker.MediaConfig
    /**
     * Filled on the worker thread before the adapter is attached, and passed by reference to the
     * adapter, so later changes show up after notifyDataSetChanged.
     */
    private val galleryList = ArrayList<GalleryDataInfo>()
    private val imgMsgList = ArrayList<MessageInfo>()

    override fun createViewModel() {
        createViewModel(TempViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    /**
     * Returns the app's heap limit in megabytes from ActivityManager.memoryClass, or 32 if the
     * lookup throws. initLoader sizes the memory cache from it.
     */
    private fun getMemClass(): Int {
        var result = 32
        try {
            val am = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val tempResult = am.memoryClass
            result = tempResult
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    override fun onCreate() {
        val binding = setContentLayout(R.layout.chat_picture_video_layout) as ChatPictureVideoLayoutBinding
        binding.viewModel = viewModel as TempViewModel

        if (intent.hasExtra("config")) {
            config = intent.extras!!.getSerializable("config") as MediaPicker.MediaConfig
            binding.title.text = MultilangUtil.getMultiLang(R.string.picture_video)
            mediaPicker.setCurrentConfig(config)
        }

        // Runs the load if permission is granted through the request flow. Denial does nothing, so
        // the grid stays empty.
        val permissionListener = object : Veldaren.PermissionListener {
            override fun onGranted() {
                try {
                    viewModel.showProgress()
                    Thread { runMessageImageThread() }.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onDenied() {}
        }

        val permissions = ArrayList<Veldaren.PERMISSION>()
        // Above S_V2 (API 33 and later) the media permission applies; older releases use the
        // storage permission.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            Veldaren.PERMISSION.MEDIA.setListener(permissionListener)
        } else {
            Veldaren.PERMISSION.STORAGE.setListener(permissionListener)
        }

        // When the check already reports true, loading starts at once on a worker thread.
        // Otherwise only the listener above can start it.
        val isPermissionCheck = Veldaren.PERMISSION.isCheckMultiPermission(this, permissions)
        viewModel.showProgress()
        if (isPermissionCheck) {
            viewModel.showProgress()
            Thread {
                try {
                    runMessageImageThread()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.start()
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the ImageLoader on every resume, so coming back from a viewer restores this
        // screen's cache settings.
        initLoader()
        viewModel.hideProgress()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with initLoader in onResume, so this screen's loader settings apply only while it
        // is in the foreground.
        Veldaren.initImageLoader(applicationContext)
    }

    /**
     * Resets the circular bar to 0 and shows it over the dimming alpha_view. setProgressBar then
     * drives it.
     */
    fun showCircleProgressBar() {
        circle_progress_bar.setProgressColor(ContextCompat.getColor(this, R.color.material_deep_teal_500))
        circle_progress_bar.visibility = View.VISIBLE
        circle_progress_bar.setTextColor(Color.parseColor("#ffffff"))
        circle_progress_bar.setProgress(0)
        alpha_view.visibility = View.VISIBLE
    }

    /**
     * Any value except exactly 100 only moves the bar, e.g. 40 shows 40. At 100 the bar and
     * overlay are hidden and onChangeMode flips the mode, so a finished operation started in
     * select mode returns the screen to normal mode.
     */
    fun setProgressBar(progress: Int) {
        if (progress == 100) {
            circle_progress_bar.visibility = View.GONE
            alpha_view.visibility = View.GONE
            circle_progress_bar.setProgress(0)
            onChangeMode(alpha_view)
        } else {
            circle_progress_bar.setProgress(progress)
        }
    }

    /**
     * Runs off the UI thread and touches views only inside the sendPost block. onClick, onSave and
     * onShare index config.chatImageData by adapter position, so their lookups line up with the
     * grid only while each message here yields one entry.
     */
    private fun runMessageImageThread() {
        // A null chatImageData gives an empty grid, but the adapter is still attached below.
        if (config.chatImageData != null) {
            for (data: MessageInfo in config.chatImageData!!) {
                val galleryDataInfo = GalleryDataInfo()
                try {
                    if (data.isVideo()) {
                        // The !! calls throw when a video has no media info. Because orgUri is
                        // assigned last, that entry is then dropped in finally.
                        galleryDataInfo.duration = data.getMediaInfo()!!.getPlayTime()
                        galleryDataInfo.uriPath = data.getMediaInfo()!!.getVideoPath()
                        galleryDataInfo.duration = data.getMediaInfo()!!.getPlayTime()
                        galleryDataInfo.thumbnailImageUri = data.getMediaInfo()!!.getVideoThumbnail()
                        galleryDataInfo.orgUri = data.getMediaInfo()!!.getLocalVideoPath()
                        galleryDataInfo.isImage = false
                    } else {
                        imgMsgList.add(data)
                        // Only images get a viewSeq (from msg_no), so the initial scroll can
                        // target only an image.
                        galleryDataInfo.viewSeq = data.getMsg_no()
                        galleryDataInfo.thumbnailImageUri = data.getMsg()
                        galleryDataInfo.isImage = true
                        // The original uri is sub_msg with ".s_400-w-fs_s" removed, e.g.
                        // "photo.s_400-w-fs_s" becomes "photo". A null sub_msg leaves orgUri null,
                        // and the entry is skipped.
                        galleryDataInfo.orgUri = if (QUtil.safeContains(data.getSub_msg(), ".s_400-w-fs_s"))
                            data.getSub_msg()!!.replace(".s_400-w-fs_s", "") else data.getSub_msg()
                    }

                } catch (e: Exception) {
                    // a partially filled entry is still kept below if it has an original uri
                } finally {
                    // Entries without an original uri never reach the grid, whether or not an
                    // exception was thrown.
                    if (!TextUtils.isEmpty(galleryDataInfo.orgUri)) {
                        galleryList.add(galleryDataInfo)
                    }
                }
            }
        }


        sendPost {
            viewModel.hideProgress()
            recyclerview.layoutManager = GridLayoutManager(this, 3)
            // recyclerview.adapter is still null here, so the getter builds a new adapter. After
            // this assignment, every later adapter read returns this same instance.
            recyclerview.adapter = adapter
            adapter.notifyDataSetChanged()

            // Scrolls to the first entry whose viewSeq equals config.viewSeq. With three columns,
            // a match at index 7 lies in the third row.
            if (config.viewSeq != null && galleryList.isNotEmpty()) {
                for (i in 0 until galleryList.size) {
                    if (!TextUtils.isEmpty(galleryList[i].viewSeq)
                            && !TextUtils.isEmpty(config.viewSeq) && galleryList[i].viewSeq == config.viewSeq) {
                        recyclerview.scrollToPosition(i)
                        break
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        val tag = v.tag
        if (tag != null) {
            // The tag must be the adapter's MediaGalleryHolder, or the cast throws. A negative
            // adapterPosition (holder being removed) is ignored below.
            val holder = tag as ChatPictureVideoAdapter.MediaGalleryHolder
            if (holder.adapterPosition >= 0) {
                val data = adapter.getItem(holder.adapterPosition)
                if (isSelectMode) {
                    // Tapping a selected item removes it. The bottom bar hides once the count
                    // drops to 0.
                    if (adapter.selectedIndices.contains(holder.adapterPosition)) {
                        adapter.selectedIndices.remove(holder.adapterPosition)
                        count_textview.text = adapter.currentCheckCount.toString()
                        if (adapter.currentCheckCount == 0) {
                            bottom_layout.visibility = View.GONE
                        }
                        adapter.notifyDataSetChanged()
                    } else {
                        // Adding is refused with a toast once the adapter reports its maximum.
                        // Otherwise the position is recorded and the bottom bar shown.
                        if (!adapter.IsMaxCheckCount()) {
                            adapter.setCurrentCheckCount(holder.adapterPosition)
                            count_textview.text = adapter.currentCheckCount.toString()
                            bottom_layout.visibility = View.VISIBLE
                        } else {
                            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.picture_limit_20))
                        }
                    }
                    // Sharing is offered only for zero or one selection, because onShare sends
                    // just selectedIndices[0].
                    if (adapter.currentCheckCount > 1) {
                        share_text.visibility = View.GONE
                    } else {
                        share_text.visibility = View.VISIBLE
                    }
                } else {
                    if (data.getIsImage()) {
                        val storeList = ArrayList<MessageInfo>()

                        // A tap on an image is ignored when the room is not found in
                        // ChattingTable.
                        val chatGroupInfo: RoomInfo? = ChattingTable.getChatGroupInfo(config.roomNo)

                        if (chatGroupInfo == null) {
                            return
                        }

                        // For live talk rooms, every image message in the config is sent as
                        // store_img_list. Other rooms send an empty string under that key.
                        if (chatGroupInfo.isLiveTalk) {
                            if (config.chatImageData != null) {
                                for (msgInfo: MessageInfo in config.chatImageData!!) {
                                    if (msgInfo.isImage()) {
                                        storeList.add(msgInfo)
                                    }
                                }
                            }
                        }

                        // current_seq and img_url come from config.chatImageData at the tapped
                        // adapter position. Live talk uses sub_msg and the square room number,
                        // other rooms use msg and room_no.
                        StartActivityManager(v.context)
                                .activity(ChatPictureListActivity::class.java)
                                .putExtra("is_livetalk", chatGroupInfo.isLiveTalk)
                                .putExtra("list_reverse", true)
                                .putExtra("current_seq", config.chatImageData!![holder.adapterPosition].msg_seq)
                                .putExtra("room_no", if (chatGroupInfo.isLiveTalk) chatGroupInfo.getSquareRoomNo() else chatGroupInfo.getRoom_no())
                                .putExtra("img_url", if (chatGroupInfo.isLiveTalk) config.chatImageData!![holder.adapterPosition].getSub_msg()!! else config.chatImageData!![holder.adapterPosition].getMsg())
                                .putExtra("store_img_list", (if (chatGroupInfo.isLiveTalk) storeList else "") as Serializable)
                                .putExtra("access_by_list", true)
                                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_TYPE_SYNC_RECEIVER.ordinal)
                                .start()
                    } else {
                        // Without media info, VideoDataInfo keeps its defaults. The raw message is
                        // still passed as "msg".
                        val videoData = VideoDataInfo()
                        val tempData = config.chatImageData!![holder.adapterPosition]
                        if (tempData.getMediaInfo() != null) {
                            videoData.localUriPath = tempData.getMediaInfo()!!.getLocalVideoPath()
                            videoData.uriPath = tempData.getMediaInfo()!!.getVideoPath()
                            videoData.duration = tempData.getMediaInfo()!!.getPlayTime()
                            videoData.thumbnailImageUri = tempData.getMediaInfo()!!.getVideoThumbnail()
                        }
                        StartActivityManager(v.context)
                                .activity(VideoFullScreenActivity::class.java)
                                .putExtra("msg", tempData)
                                .putExtra(VideoFullScreenActivity.INTENT_DATA_SEND_MODE, VideoFullScreenActivity.VIDEOMDOE.RECEIEVE)
                                .putExtra(VideoFullScreenActivity.INTENT_DATA_EXTRA_KEY, videoData)
                                .start()
                    }
                }
            }
        }
    }

    private fun initLoader() {
        // Converts megabytes to bytes and gives a quarter to the memory cache. For example, 32 MB
        // is 33,554,432 bytes, so the LRU cache is 8,388,608 bytes. The disk cache in the app
        // cache directory has no size limit, and loads run in FIFO order.
        val memClass = getMemClass() * 1024 * 1024
        val imageLoaderSize = memClass / 4

        val cacheDir = StorageUtils.getCacheDirectory(applicationContext)

        val config = ImageLoaderConfiguration.Builder(applicationContext)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(LruMemoryCache(imageLoaderSize))
                .memoryCacheSize(imageLoaderSize)
                .diskCache(UnlimitedDiskCache(cacheDir))
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .imageDecoder(CustomImageDecoder(false))
                .build()
        //Initialize ImageLoader with configuration.

        if (ImageLoader.getInstance().isInited) {
            // Universal Image Loader ignores init on an already initialized singleton, so
            // destroying first is what lets the new configuration take effect.
            ImageLoader.getInstance().destroy()
        }
        ImageLoader.getInstance().init(config)
    }

    /**
     * Each call flips the mode and resets the count text to "0". Leaving select mode also hides
     * the bottom bar, restores the share button and clears the selection.
     */
    fun onChangeMode(v: View) {
        isSelectMode = !isSelectMode
        count_textview.text = "0"
        if (isSelectMode) {
            right_textview.text = MultilangUtil.getMultiLang(R.string.cancel)
            count_textview.visibility = View.VISIBLE
        } else {
            right_textview.text = MultilangUtil.getMultiLang(R.string.select)
            count_textview.visibility = View.GONE

            bottom_layout.visibility = View.GONE
            share_text.visibility = View.VISIBLE

            adapter.clearSelectedIndice()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Until loading has attached an adapter to recyclerview, each read builds a separate instance,
     * so selection changes made before then do not reach the grid.
     */
    val adapter: ChatPictureVideoAdapter
        get() {
            return if (recyclerview.adapter == null) {
                ChatPictureVideoAdapter(this, config, galleryList, this)
            } else {
                recyclerview.adapter as ChatPictureVideoAdapter
            }
        }

    /**
     * Collects one URL per selected position, in selection order, into imgUrlList. urlMap marks
     * each URL true for a video and false for an image, and one entry is kept per distinct URL.
     */
    fun onSave(v: View?) {
        val myAlbumMsg = MultilangUtil.getMultiLang(R.string.my_album_store)
        val errMsg = MultilangUtil.getMultiLang(R.string.chat_pic_save_fail_alart)

        val urlMap = HashMap<String, Boolean>()
        val imgUrlList = ArrayList<String>()
        for (position in adapter.selectedIndices) {
            val index = position.toInt()
            val tempData = config.chatImageData!![index]

            if (tempData.isVideo()) {
               val download_url = tempData.getMediaInfo()!!.getVideoPath()
                urlMap[download_url] = true
                imgUrlList.add(tempData.getMediaInfo()!!.getVideoPath())
            } else {
                val chatImage = ChatImageInfo()
                chatImage.thumbnailImageUrl = tempData.getMsg()
                // The thumbnail URL is used when it passes QUtil.isSafeEmptyCheck and contains
                // "0-qt_100". Otherwise the original sub_msg URL, with ".s_400-w-fs_s" removed, is
                // used. Either is passed through MediaManager.imageUrlCheck.
                chatImage.imageUrl = if (QUtil.safeContains(tempData.getSub_msg(), ".s_400-w-fs_s")) tempData.getSub_msg()!!.replace(".s_400-w-fs_s", "") else tempData.getSub_msg()

                if (QUtil.isSafeEmptyCheck(chatImage.thumbnailImageUrl) && QUtil.safeContains(chatImage.thumbnailImageUrl, "0-qt_100")) {
                    var download_image_url: String = MediaManager.imageUrlCheck(chatImage.thumbnailImageUrl)
                    urlMap.put(download_image_url, false)
                    imgUrlList.add(MediaManager.imageUrlCheck(chatImage.thumbnailImageUrl))
                } else {
                    val download_image_url = MediaManager.imageUrlCheck(chatImage.imageUrl)
                    urlMap[download_image_url] = false
                    imgUrlList.add(MediaManager.imageUrlCheck(chatImage.imageUrl))
                }
            }
        }

        val permission: Veldaren.PERMISSION = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            Veldaren.PERMISSION.MEDIA
        } else {
            Veldaren.PERMISSION.STORAGE
        }
        // The same download task is started either here, when isCheck already reports true, or
        // from onGranted after a request. It runs on the AsyncTask thread pool, so it can run
        // alongside other tasks.
        if (permission.isCheck(this, object : Veldaren.PermissionListener {
                    override fun onGranted() {
                        MediaPicker.DownloadImageVideoTask(urlMap, imgUrlList)
                                .setMultipleImage(true)
                                .setSuccessMsg(myAlbumMsg)
                                .setFailMsg(errMsg)
                                .setContext(this@ChatPictureVideoActivity)
                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                    }

                    override fun onDenied() {}
                })) {
            MediaPicker.DownloadImageVideoTask(urlMap, imgUrlList)
                    .setMultipleImage(true)
                    .setSuccessMsg(myAlbumMsg)
                    .setFailMsg(errMsg)
                    .setContext(this)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }
    }

    fun onShare(v: View) {
        // Needs at least one selection, because indexing an empty selectedIndices throws. Only the
        // first selected message is shared.
        ShareTypeActivity.Info().DeliveryMsg(config.chatImageData!![adapter.selectedIndices[0]]).start(v.context)
    }

}
