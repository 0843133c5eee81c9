/*
 * Shows picked media in a swipeable full-screen pager. The user chooses which items to send and
 * can edit the current image in pen, crop, sticker or added-picture modes, then either returns the
 * selection or uploads it. The item list comes from the launching intent and is read by the pager
 * page listener, the selection toggle and the upload code. galleryType holds the current edit
 * mode, and setMoveMode is the shared path back to browsing from every mode. Uploading runs on a
 * worker thread that sends one FileUpload request per checked image, or transcodes a video first.
 * Response handlers post back to the progress bar, while calceling and apiTaskList link the cancel
 * button to both the loop and the pending handlers.
 */
package net.sytador.qpost.ui.picture.customgallery.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.viewpager.widget.ViewPager

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.util.LruCache

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable

import net.sytador.qpost.R
import net.sytador.qpost.databinding.SendMediaPagerActivityBinding
import net.sytador.qpost.lib.Logger
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.StickerImageInfo
import net.sytador.qpost.message.util.StickerLoader
import net.sytador.qpost.server.APITask
import net.sytador.qpost.server.ProgressListener
import net.sytador.qpost.server.api.FileUpload
import net.sytador.qpost.ui.dialog.CustomDialog
import net.sytador.qpost.ui.picture.customgallery.data.GalleryDataInfo
import net.sytador.qpost.ui.video.androidtranscoder.MediaTranscoder
import net.sytador.qpost.ui.video.androidtranscoder.format.MediaFormatStrategyPresets
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel

/**
 * Implements ProgressListener because each FileUpload request is given this activity as its
 * listener, so per-file progress arrives in onProgress.
 */
class SendMediaPagerActivity : ViewModelActivity(), ProgressListener {

    companion object {
        /**
         * Values stored in the photoQuality preference; HIGH turns on the size check in
         * checkedImageList and selects the original-quality icon.
         */
        var PHOTO_QUALITY_NORMAL = "N"
        var PHOTO_QUALITY_HIGH = "H"

        /**
         * The cache budget is one eighth of the heap limit in kilobytes: with a 256 MB maximum
         * heap, maxMemory is 262144 and cacheSize is 32768.
         */
        private val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
        val cacheSize: Long = (maxMemory / 8).toLong()
        /**
         * Lives in the companion object, so all instances share it; finish() empties it whenever
         * any instance closes.
         */
        var memCache: LruCache<String, Bitmap> = object : LruCache<String, Bitmap>(cacheSize) {
            protected fun sizeOf(key: String, image: Bitmap): Int {
                return image.byteCount / 1024
            }
        }
    }

    /**
     * Set in onCreate from the gallery_data_list extra; each item's isSendClick flag is the
     * selection state that selectImage writes and checkedImageList reads.
     */
    private lateinit var mGalleryDataInfoList: ArrayList<GalleryDataInfo>
    /**
     * Picker configuration from the config extra. Its uploadParam decides whether done returns the
     * selection or uploads it, and its mode, outputX and outputY drive crop mode.
     */
    private var config: MediaPicker.MediaConfig? = null

    var adapter: MediaPagerAdapter? = null
    lateinit var binding: SendMediaPagerActivityBinding

    /**
     * Highest value written to the progress bar so far; every progress writer compares against it,
     * so the bar only moves forward.
     */
    private var preProgress = 0
    /**
     * Number of responses received in a multi-item upload; when it equals the checked count the
     * result is returned.
     */
    private var resultCnt = 0
    /**
     * One slot per checked item, each filled with a server response at the index the upload
     * listener reports.
     */
    var resultList: Array<String>? = null
    /**
     * Current edit mode; onBackPressed and updateClick branch on it, and only setMoveMode sets it
     * back to MOVE.
     */
    var galleryType = TYPE.MOVE
        private set
    /**
     * Blocks a second upload while one runs and makes back cancel instead of just closing; cleared
     * on cancel, when a result is returned, or when a cancelled response arrives.
     */
    private var isUpload = false
    /**
     * Set while a crop save is pending, so repeated done taps do not start a second save.
     */
    var isCroping = false

    /**
     * Tasks returned by FileUpload for the current run, kept so cancelBtnClick can cancel each
     * one; cleared at the start of upload and of encoding.
     */
    private val apiTaskList = ArrayList<APITask>()
    /**
     * Set by cancelBtnClick and checked by the upload loop and by every posted response handler,
     * which then drop their work instead of returning a result.
     */
    var calceling = false

    var currentImgPos = 0      // 현재 Gallery에서 선택한 Image 번호

    /**
     * True when the picker asked for crop mode with a single image, which lets cropMode(false)
     * enter crop; cleared once a crop is saved.
     */
    var isFirstCrop = false

    override fun createViewModel() {
        super.createViewModel(TempViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        super.createDataBindingComponent(CommonBindingComponent())
    }

    /**
     * The list and config are read from the intent before the pager is built, because
     * initViewPager and setPosTextChange both index mGalleryDataInfoList.
     */
    override fun onCreate() {
        binding = setContentLayout(R.layout.send_media_pager_activity) as SendMediaPagerActivityBinding

        binding.viewModel = getViewModel() as TempViewModel

        if (intent.hasExtra("gallery_data_list")) {
            val temp = intent.getSerializableExtra("gallery_data_list")
            mGalleryDataInfoList = temp as ArrayList<GalleryDataInfo>
        } else {
            finish()
        }

        if (intent.hasExtra("config")) {
            config = intent.extras!!.getSerializable("config") as MediaPicker.MediaConfig
            if (config!!.isChatting) {
                (findViewById<View>(R.id.upload_text) as TextView).text = MultilangUtil.getMultiLang(R.string.chat_send)
            }

            // Runs after the chat check, so a config that is both chat and QR shows the scan
            // label.
            if(config!!.isQrCode){
                (findViewById<View>(R.id.upload_text) as TextView).text = MultilangUtil.getMultiLang(R.string.scan)
            }
        }

        initViewPager()
        // Writes the first counter value, "1 / n"; the page listener only updates it on later page
        // changes.
        setPosTextChange(1)

        (findViewById<View>(R.id.pen_view) as ImageView).setOnClickListener {
            // Pen mode locks swiping so the page stays put while drawing, hides the selection and
            // mode bars, and swaps the back icon for a text button; setMoveMode reverses each of
            // these.
            galleryType = TYPE.PEN
            binding.viewpager.setSwipeEnable(false)
            (findViewById<View>(R.id.select_layout) as RelativeLayout).visibility = View.GONE
            (findViewById<View>(R.id.upload_text) as TextView).text = MultilangUtil.getMultiLang(R.string.button_done)
            (findViewById<View>(R.id.mode_title) as TextView).text = MultilangUtil.getMultiLang(R.string.marker_pen)
            (findViewById<View>(R.id.mode_title) as TextView).visibility = View.VISIBLE
            (findViewById<View>(R.id.mode_layout) as LinearLayout).visibility = View.GONE
            (findViewById<View>(R.id.back_layout_image) as ImageView).visibility = View.GONE
            (findViewById<View>(R.id.back_layout_text) as TextView).visibility = View.VISIBLE
            // The adapter can return null for the current position, in which case only the bars
            // change and the page view is not switched.
            if (adapter!!.getPosView(currentImgPos) != null) {
                adapter!!.getPosView(currentImgPos)!!.setPenMode()
            }
        }

        (findViewById<View>(R.id.crop_view) as ImageView).setOnClickListener { cropMode(true) }

        (findViewById<View>(R.id.photo_icon) as ImageView).setOnClickListener {
            // Opens a nested picker limited to one item in BOARD mode; onActivityResult adds the
            // first picked image onto the current page.
            val config = MediaPicker.MediaConfig().setMaxSelectCount(1).setChatting(false).setAddPicture(true)
                .setMode(MediaPicker.EDIT_MODE.BOARD).build()
            mediaPicker.start(config)
        }

        (findViewById<View>(R.id.emoticon_icon) as ImageView).setOnClickListener {
            // Emoticon mode leaves swiping enabled and slides the emoticon panel up over 300 ms;
            // selectSticker then moves on to image-add mode with the chosen bitmap.
            galleryType = TYPE.EMOTICON
            (findViewById<View>(R.id.mode_title) as TextView).visibility = View.VISIBLE
            (findViewById<View>(R.id.select_layout) as RelativeLayout).visibility = View.GONE
            (findViewById<View>(R.id.mode_title) as TextView).text = MultilangUtil.getMultiLang(R.string.add_emoticon)
            val slideUp = AnimationUtils.loadAnimation(this@SendMediaPagerActivity, R.anim.slide_up)
            slideUp.duration = 300
            (findViewById<View>(R.id.emoticon_layout) as EmoticonLayout).animation = slideUp
            (findViewById<View>(R.id.emoticon_layout) as EmoticonLayout).visibility = View.VISIBLE
            (findViewById<View>(R.id.back_layout_image) as ImageView).visibility = View.GONE
            (findViewById<View>(R.id.back_layout_text) as TextView).visibility = View.VISIBLE
            (findViewById<View>(R.id.mode_layout) as LinearLayout).visibility = View.GONE
        }

        // The quality icon reflects the stored preference at start-up; setSendQuality changes both
        // afterwards.
        if (QUtil.safeEqual(SharedPreferenceManager.getInstance().photoQuality, PHOTO_QUALITY_HIGH)) {
            (findViewById<View>(R.id.gallery_layout) as ImageView).setImageResource(R.drawable.gallery_orginal)
        } else {
            (findViewById<View>(R.id.gallery_layout) as ImageView).setImageResource(R.drawable.gallerynomal)
        }

        // Movies hide the edit tools entirely and show the video marker instead.
        if (config!!.type == MediaPicker.MEDIA_TYPE.MOVIE) {
            (findViewById<View>(R.id.mode_layout) as LinearLayout).visibility = View.GONE
            (findViewById<View>(R.id.isVideoIcon) as ImageView).visibility = View.VISIBLE
        }

        // Crop mode with one image, whether by the select limit or by the list size, arms
        // isFirstCrop so cropMode(false) can open crop immediately.
        if (config!!.mode == MediaPicker.EDIT_MODE.CROP && (config!!.maxSelectCount == 1 || mGalleryDataInfoList.size == 1)) {
            isFirstCrop = true
        }
    }

    val pager: MediaPager
        get() = binding.viewpager

    /**
     * The crop button calls this with click true; with false it enters crop only when isFirstCrop
     * is set. In CROP config mode, outputX and outputY are also passed to fixedRateMode on the
     * page view.
     */
    fun cropMode(click: Boolean) {
        if (click || isFirstCrop) {
            galleryType = TYPE.CROP
            binding.viewpager.setSwipeEnable(false)
            (findViewById<View>(R.id.select_layout) as RelativeLayout).visibility = View.GONE
            (findViewById<View>(R.id.upload_text) as TextView).text = MultilangUtil.getMultiLang(R.string.button_done)
            (findViewById<View>(R.id.mode_title) as TextView).text = MultilangUtil.getMultiLang(R.string.crop_image)
            (findViewById<View>(R.id.mode_title) as TextView).visibility = View.VISIBLE
            (findViewById<View>(R.id.mode_layout) as LinearLayout).visibility = View.GONE
            (findViewById<View>(R.id.back_layout_image) as ImageView).visibility = View.GONE
            (findViewById<View>(R.id.back_layout_text) as TextView).visibility = View.VISIBLE
            if (adapter!!.getPosView(currentImgPos) != null) {
                adapter!!.getPosView(currentImgPos)!!.setCropMode()
                if (config!!.mode == MediaPicker.EDIT_MODE.CROP) {
                    adapter!!.getPosView(currentImgPos)!!.fixedRateMode(config!!.outputX, config!!.outputY)
                }
            }
        }
    }

    /**
     * Back unwinds one layer at a time: first the quality overlay, then an edit mode, then a
     * running upload, and only after that does it close the activity.
     */
    override fun onBackPressed() {
        if ((findViewById<View>(R.id.quality_root_layout) as RelativeLayout).visibility == View.VISIBLE) {
            outQualityLayoutOnclick(findViewById<View>(R.id.quality_root_layout) as RelativeLayout)
        } else if (galleryType == TYPE.PEN) {
            // When visibleSetting returns true the activity stays in pen mode; only false leads
            // back to move mode.
            val mediaPagerView = adapter!!.getPosView(currentImgPos)
            if (!mediaPagerView!!.visibleSetting()) {
                setMoveMode()
            }
        } else if (galleryType == TYPE.CROP || galleryType == TYPE.EMOTICON || galleryType == TYPE.IMAGE_ADD) {
            setMoveMode()
        } else if (this.isUpload) {
            // Cancels every pending upload task, then closes 2000 ms later through sendPost.
            cancelBtnClick(null)
            sendPost(Runnable { finish() }, 2000)
        } else {
            finish()
        }
    }

    /**
     * The loader callback passes the loaded bitmap into image-add mode flagged as a sticker, which
     * sets the emoticon title.
     */
    fun selectSticker(sticker: StickerImageInfo) {
        StickerLoader.loadStickerImage(
            sticker.stickerKey,
            SendMediaPagerActivity::class.java.name,
            2,
            sticker.type,
            object :
                StickerLoaderListener {
                override fun loadSticker(bitmap: Bitmap) {
                    setImageAddMode(bitmap, true)
                }
            })
    }

    /**
     * Callers include the sticker loader and a Glide listener, so all view changes are deferred
     * through sendPost. In IMAGE_ADD, done saves the result through savePenDraw in updateClick.
     */
    fun setImageAddMode(bitmap: Bitmap, isSticker: Boolean) {
        sendPost(Runnable {
            galleryType = TYPE.IMAGE_ADD
            binding.viewpager.setSwipeEnable(false)
            (findViewById<View>(R.id.mode_layout) as LinearLayout).visibility = View.GONE
            (findViewById<View>(R.id.mode_title) as TextView).visibility = View.VISIBLE
            (findViewById<View>(R.id.emoticon_layout) as EmoticonLayout).visibility = View.GONE
            if (isSticker) {
                (findViewById<View>(R.id.mode_title) as TextView).text =
                    MultilangUtil.getMultiLang(R.string.add_emoticon)
            } else {
                (findViewById<View>(R.id.mode_title) as TextView).text = MultilangUtil.getMultiLang(R.string.add_picture)
            }

            (findViewById<View>(R.id.select_layout) as RelativeLayout).visibility = View.GONE
            (findViewById<View>(R.id.back_layout_image) as ImageView).visibility = View.GONE
            (findViewById<View>(R.id.back_layout_text) as TextView).visibility = View.VISIBLE
            (findViewById<View>(R.id.upload_text) as TextView).text =
                MultilangUtil.getMultiLang(R.string.select_nation_confirm)

            val mediaPagerView = adapter!!.getPosView(currentImgPos)
            mediaPagerView!!.setAddImageMode(bitmap, isSticker)
        })
    }

    /**
     * Resets everything the edit modes change: unlocks swipe, puts the page view back in move
     * mode, shows the selection bar only for lists of more than one item, restores the button
     * label, and hides the mode title and emoticon panel.
     */
    private fun setMoveMode() {
        galleryType = TYPE.MOVE
        binding.viewpager.setSwipeEnable(true)
        val mediaPagerView = adapter!!.getPosView(currentImgPos)
        mediaPagerView!!.setMoveMode()
        if (mGalleryDataInfoList.size == 1) {
            (findViewById<View>(R.id.select_layout) as RelativeLayout).visibility = View.GONE
        } else {
            (findViewById<View>(R.id.select_layout) as RelativeLayout).visibility = View.VISIBLE
        }

        // Chat configs label the button send; any other config, or no config at all, gets upload.
        if (config != null) {
            if (config!!.isChatting) {
                (findViewById<View>(R.id.upload_text) as TextView).text = MultilangUtil.getMultiLang(R.string.chat_send)
            } else {
                (findViewById<View>(R.id.upload_text) as TextView).text = MultilangUtil.getMultiLang(R.string.upload)
            }
        } else {
            (findViewById<View>(R.id.upload_text) as TextView).text = MultilangUtil.getMultiLang(R.string.upload)
        }
        (findViewById<View>(R.id.back_layout_image) as ImageView).visibility = View.VISIBLE
        (findViewById<View>(R.id.back_layout_text) as TextView).visibility = View.GONE
        (findViewById<View>(R.id.mode_title) as TextView).visibility = View.GONE
        (findViewById<View>(R.id.mode_layout) as LinearLayout).visibility = View.VISIBLE
        (findViewById<View>(R.id.emoticon_layout) as EmoticonLayout).visibility = View.GONE
    }

    /**
     * Page changes update currentImgPos, which every mode action uses to find the page view and
     * the item to edit.
     */
    private fun initViewPager() {
        adapter = MediaPagerAdapter(mGalleryDataInfoList)
        binding.viewpager.adapter = adapter
        binding.viewpager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                currentImgPos = position
                // Syncs the on/off icon to the newly shown item's isSendClick flag.
                val info = mGalleryDataInfoList[currentImgPos]
                if (info.isSendClick) {
                    (findViewById<View>(R.id.on_off_image) as ImageView).setImageResource(R.drawable.on)
                } else {
                    (findViewById<View>(R.id.on_off_image) as ImageView).setImageResource(R.drawable.off)
                }
                // currentImgPos is zero-based, so the counter shows position plus one; the third
                // of five pages reads 3 / 5.
                setPosTextChange(currentImgPos + 1)
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (adapter!!.getPosView(state) != null) {
                    adapter!!.getPosView(state)!!.resetZoom()
                }
            }
        })
    }

    /**
     * For a single item the selection bar is hidden and no counter is written; otherwise it shows
     * pos over the list size, for example "2 / 4".
     */
    private fun setPosTextChange(pos: Int) {

        if (mGalleryDataInfoList.size == 1) {
            (findViewById<View>(R.id.select_layout) as RelativeLayout).visibility = View.GONE
        } else {
            val cntText = String.format(pos.toString() + " / " + mGalleryDataInfoList.size)
            (findViewById<View>(R.id.cnt_text_view) as TextView).text = cntText
        }
    }

    /**
     * Toggles whether the current item is sent, then recounts the whole list. With zero selected,
     * the upload label is drawn at 0x66 alpha (about 40%) so it looks dimmed.
     */
    fun selectImage(v: View) {

        if (mGalleryDataInfoList[currentImgPos].isSendClick) {
            (findViewById<View>(R.id.on_off_image) as ImageView).setImageResource(R.drawable.off)
            mGalleryDataInfoList[currentImgPos].isSendClick = false
        } else {
            (findViewById<View>(R.id.on_off_image) as ImageView).setImageResource(R.drawable.on)
            mGalleryDataInfoList[currentImgPos].isSendClick = true
        }

        var count = 0
        for (tempData in mGalleryDataInfoList) {
            if (tempData.isSendClick) {
                count++
            }
        }
        if (count == 0) {
            (findViewById<View>(R.id.upload_text) as TextView).setTextColor(Color.parseColor("#66ffffff"))
        } else {
            (findViewById<View>(R.id.upload_text) as TextView).setTextColor(Color.parseColor("#ffffff"))
        }
    }


    /**
     * Routes the on-screen back control through the same layered logic as the system back key.
     */
    fun backPress(v: View) {
        onBackPressed()
    }

    /**
     * Every call to finish passes through here, so the shared bitmap cache is emptied whenever the
     * activity closes, including after an upload returns its result.
     */
    override fun finish() {
        Log.i("SendMedia", "finish() currentImgPos = $currentImgPos")
        memCache.clearMemory()
        super.finish()
    }

    /**
     * What done does depends on the mode: in MOVE it returns or uploads the selection, and in the
     * edit modes it saves the edit and goes back to MOVE.
     */
    fun updateClick(v: View) {
        when (galleryType) {
            // Without an uploadParam the selection is returned to the caller, and a single item is
            // also put under select_image_data. When checkedImageList is null or empty, no result
            // is set before finish.
            SendMediaPagerActivity.TYPE.MOVE -> if (config == null || config!!.uploadParam == null) {
                val list = checkedImageList
                if (list != null && list.size > 0) {
                    val intent = Intent()

                    if (list.size == 1) {
                        intent.putExtra("select_image_data", list[0])
                    }

                    intent.putExtra("gallery_data_list", list)
                    setResult(Activity.RESULT_OK, intent)
                }
                finish()
            } else {
                upload()
            }
            // Saves strokes only when something was drawn; either way the mode ends in MOVE, so
            // setMoveMode runs again after the branch.
            SendMediaPagerActivity.TYPE.PEN -> {
                if (adapter!!.getPosView(currentImgPos) != null) {
                    val mediaPagerView = adapter!!.getPosView(currentImgPos)!!
                    if (mediaPagerView.noDrawPen()) {
                        setMoveMode()
                    } else {
                        mediaPagerView.savePenDraw()
                    }
                }
                setMoveMode()
            }
            // isCroping blocks a second save while one is pending; both crop callbacks clear it.
            SendMediaPagerActivity.TYPE.CROP -> if (adapter!!.getPosView(currentImgPos) != null) {
                if (isCroping) return
                isCroping = true
                val mediaPagerView = adapter!!.getPosView(currentImgPos)!!
                mediaPagerView.saveCropImage(object : ImageFinishListener {
                    override fun cropError() {
                        ToastUtil.showToastCenter("crop fail")
                        isCroping = false
                    }

                    override fun cropFinish(imageUrl: String) {
                        isFirstCrop = false
                        mGalleryDataInfoList[currentImgPos].orgUri = imageUrl
                        mGalleryDataInfoList[currentImgPos].uriPath = "file://$imageUrl"
                        mGalleryDataInfoList[currentImgPos].setThumbnailImageUri("file://$imageUrl")
                        adapter!!.getPosView(currentImgPos)!!.setImage(imageUrl)
                        setMoveMode()
                        isCroping = false
                    }
                })
            }
            // Added pictures and stickers are saved through the same savePenDraw call used for pen
            // strokes.
            SendMediaPagerActivity.TYPE.IMAGE_ADD -> {
                if (adapter!!.getPosView(currentImgPos) != null) {
                    val mediaPagerView = adapter!!.getPosView(currentImgPos)!!
                    mediaPagerView.savePenDraw()
                }
                setMoveMode()
            }
            else -> {
            }
        }
    }

    /**
     * Transcodes one video into outfile and, when that completes, uploads it and returns the first
     * checked item together with the server response. The source is opened by a content URI looked
     * up from its real path; if no URI is found, or it cannot be opened, a toast is shown and
     * nothing is sent.
     */
    private fun encoding(infile: File, outfile: File) {
        calceling = false
        apiTaskList.clear()
        val parcelFileDescriptor: ParcelFileDescriptor
        val contentResolver = this.contentResolver

        val contentUri =
            MediaManager.getContentUriFromRealPath(infile.absolutePath)

        if (contentUri != null) {
            try {
                parcelFileDescriptor = contentResolver.openFileDescriptor(contentUri, "r")!!
            } catch (e: FileNotFoundException) {
                Log.w("Could not open '" + infile.absolutePath + "'", e)
                ToastUtil.showToastCenter("File not found.", Toast.LENGTH_LONG)
                return
            }

            viewModel.showProgress(MultilangUtil.getMultiLang(R.string.video_encoding))
            val fileDescriptor = parcelFileDescriptor.fileDescriptor
            val startTime = SystemClock.uptimeMillis()
            val listener = object : MediaTranscoder.Listener {
                // A negative progress leaves message null, so the dialog shows no percentage;
                // 0.456 becomes "46 %" after the label.
                override fun onTranscodeProgress(progress: Double) {

                    var message: String? = null

                    if (progress >= 0.0) {
                        val tempProgress = Math.round(progress * 100).toInt().toString()
                        message = MultilangUtil.getMultiLang(R.string.video_encoding) + " " + tempProgress + " %"
                    }

                    progressDialog.showProgressDialog(message)
                }

                override fun onTranscodeCompleted() {
                    viewModel.hideProgress()
                    Log.d("Transcode", "transcoding took " + (SystemClock.uptimeMillis() - startTime) + "ms")
                    // Closes the input descriptor before uploading, since the request reads
                    // outfile.
                    onTranscodeFinished(null, parcelFileDescriptor)

                    val context = this@SendMediaPagerActivity
                    sendPost(Runnable {
                        (findViewById<View>(R.id.progress_bar_layout) as RelativeLayout).visibility = View.VISIBLE
                    })
                    // Works on a copy of the config's uploadParam, with the transcoded file as its
                    // path.
                    val uploadParam = config!!.uploadParam.copy()
                    uploadParam.filePath = outfile.path
                    uploadParam.cancel = Runnable {
                        (findViewById<View>(R.id.progress_bar_layout) as RelativeLayout).visibility = View.GONE
                        ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.error_cd_2401))
                    }
                    // Empty or non-OK responses are only logged; the result below is still
                    // returned with whatever response came back.
                    uploadParam.setListener { response, _ ->
                        if (TextUtils.isEmpty(response) || !QUtil.safeStartsWith(response, "result:OK")) {
                            context.printLog(
                                "Veldaren",
                                "Image Upload result : $response"
                            )
                        }

                        (findViewById<View>(R.id.progress_bar) as RoundCornerProgressBar).post {
                            // If cancel was pressed while the request was in flight, the response
                            // is dropped and only isUpload is cleared.
                            if (calceling) {
                                this@SendMediaPagerActivity.isUpload = false
                                return@post
                            }
                            // checkedImageList is rebuilt here, so it can show the size dialog and
                            // return null, and then select_image_data is null.
                            val list = checkedImageList
                            val data = list?.get(0)
                            val intent = Intent()
                            intent.data = Uri.parse(response)
                            intent.putExtra("result", response)
                            intent.putExtra("select_image_data", data as Serializable?)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                            this@SendMediaPagerActivity.isUpload = false
                        }
                    }
                    Logger.getInstance().log(
                        true,
                        true,
                        Log.DEBUG,
                        "Veldaren",
                        "image_upload()",
                        " // file = " + outfile.absoluteFile.toString() + " "
                    )
                    // Unlike the image path, this request passes true as its last argument instead
                    // of an index.
                    val task = FileUpload.requestToServerFile(context, uploadParam, context, true)
                    apiTaskList.add(task)
                }

                // Cancel and failure only hide progress and close the descriptor; their message
                // reaches the log only if closing throws.
                override fun onTranscodeCanceled() {
                    viewModel.hideProgress()
                    onTranscodeFinished("Transcoder canceled.", parcelFileDescriptor)
                }

                override fun onTranscodeFailed(exception: Exception) {
                    viewModel.hideProgress()
                    onTranscodeFinished("Transcoder error occurred.", parcelFileDescriptor)
                }
            }
            Log.d("Transcode", "transcoding into $outfile")
            // Runs the transcode with the strategy from createAndroid720pStrategy; progress and
            // completion arrive through listener.
            MediaTranscoder.getInstance().transcodeVideo(
                fileDescriptor,
                outfile.absolutePath,
                MediaFormatStrategyPresets.createAndroid720pStrategy(4000000, 128000, 1),
                listener
            )
        } else {
            ToastUtil.showToastCenter("File not found.", Toast.LENGTH_LONG)
        }
    }

    /**
     * Hides progress and closes the descriptor; toastMessage is only logged, and only when close
     * throws.
     */
    private fun onTranscodeFinished(toastMessage: String?, parcelFileDescriptor: ParcelFileDescriptor) {
        viewModel.hideProgress()
        try {
            parcelFileDescriptor.close()
        } catch (e: IOException) {
            if (!TextUtils.isEmpty(toastMessage)) {
                Log.w("Transcode", toastMessage!!)
            }
            Log.w("Transcode", e)
        }
    }

    /**
     * requestCode is read as an ordinal of SET_REQUEST_CODE, so a code outside that enum's range
     * throws before any branch runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (StartActivityManager.SET_REQUEST_CODE.values()[requestCode]) {
            StartActivityManager.SET_REQUEST_CODE.MEDIA_PICKER_RESULT -> if (data != null && data.hasExtra("gallery_data_list")) {

                try {
                    val temp = data.getSerializableExtra("gallery_data_list")
                    val addDataList = temp as ArrayList<GalleryDataInfo>
                    if (addDataList.size > 0) {
                        var imgPath = addDataList[0].orgUri
                        imgPath = imgPath.replace("file://", "")
                        // submit() starts the load with no view target, so the bitmap is used only
                        // through the listener, which passes it to image-add mode; returning false
                        // leaves Glide's own handling in place.
                        Glide.with(this).asBitmap().load(imgPath).listener(object : RequestListener<Bitmap> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any,
                                target: Target<Bitmap>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                ToastUtil.showToastCenter("fail to load Image")
                                return false
                            }

                            override fun onResourceReady(
                                resource: Bitmap?,
                                model: Any?,
                                target: Target<Bitmap>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                if (resource != null) {
                                    setImageAddMode(resource, false)
                                }
                                return false
                            }
                        }).submit()
                    }
                } catch (e: Exception) {
                    // Any failure reading the extra, such as a wrong cast, is printed and
                    // otherwise ignored.
                    e.printStackTrace()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Collects the items with isSendClick set, in list order. In high quality mode, a selected
     * item whose isBitmapWeightCheck is false stops the scan, shows an alert and returns null.
     * updateClick then finishes with no result, and upload returns the launching intent.
     */
    private val checkedImageList: ArrayList<GalleryDataInfo>?
        get() {
            val checkList =
                ArrayList<GalleryDataInfo>()
            for (tempData in mGalleryDataInfoList) {
                // 이미지 리사이즈 사용여부에 따른 이미지 Size 체크
                if (QUtil.safeEqual(SharedPreferenceManager.getInstance().photoQuality, PHOTO_QUALITY_HIGH) && !tempData.isBitmapWeightCheck && tempData.isSendClick) {
                    val builder = CustomDialog.Builder()
                    builder.Type(CustomDialog.TYPE.ALERT)
                        .Message(MultilangUtil.getMultiLang(R.string.limit_send_image_weight))
                    viewModel.showCustomDialog(builder)

                    return null
                }
                if (tempData.isSendClick) {
                    checkList.add(tempData)
                }
            }
            return checkList
        }


    /**
     * isUpload turns repeat taps into no-ops until the run ends or is cancelled. The bar and
     * counters are reset on the calling thread before the worker starts.
     */
    private fun upload() {
        if (isUpload) return
        isUpload = true
        val context = this
        (findViewById<View>(R.id.progress_bar) as RoundCornerProgressBar).progress = 0f
        preProgress = 0
        apiTaskList.clear()
        calceling = false
        (Thread(Runnable {

            val checkedList = checkedImageList

            // When the size check fails, the activity finishes with RESULT_OK and its own
            // launching intent as data.
            if (checkedList == null) {
                setResult(Activity.RESULT_OK, intent)
                finish()
                context.isUpload = false
            } else if (checkedList.size > 0) {

                if (calceling) {
                    return@Runnable
                }

                val count = checkedList.size
                mediaPicker.setCurrentConfig(config)
                // One empty slot per checked item, replaced as responses arrive.
                resultList = Array(count) { "" }
                resultCnt = 0
                // size is a one-based counter for the log line, uploadIdx is the index handed to
                // each request, and currentSize counts sent requests for the first 40% of the bar.
                var size = 1
                var uploadIdx = 0
                var currentSize = 0

                for (data in checkedList) {
                    // Checked before each item so cancel stops further sending; requests already
                    // sent are cancelled through apiTaskList.
                    if (calceling) {
                        return@Runnable
                    }

                    var imgPath = data.orgUri
                    // 로컬 Path 잘라줌
                    imgPath = imgPath.replace("file://", "")
                    val file = File(imgPath)
                    if (file.exists()) {
                        // Any path containing mp4 is transcoded into a new temp file in the temp
                        // folder under the app's external files directory; encoding then runs its
                        // own upload and returns its own result.
                        if (imgPath.contains("mp4")) {
                            val outFile: File
                            try {
                                val outPutDirs = File(getExternalFilesDir(null), "temp")
                                // mkdir's result is ignored; if the folder is missing,
                                // createTempFile throws and the catch below reports it.
                                outPutDirs.mkdir()
                                outFile = File.createTempFile("trans", ".mp4", outPutDirs)
                            } catch (e: IOException) {
                                Log.e("MediaPicker.TAG", "Failed to create temporary file.", e)
                                ToastUtil.showToastCenter("Failed to create temporary file.", Toast.LENGTH_LONG)
                                return@Runnable
                            }

                            encoding(file, outFile)
                        } else {
                            // This code runs on the worker thread, so the view change goes through
                            // sendPost.
                            sendPost(Runnable {
                                (findViewById<View>(R.id.progress_bar_layout) as RelativeLayout).visibility =
                                    View.VISIBLE
                            })
                            val uploadParam = config!!.uploadParam.copy()
                            uploadParam.filePath = file.path
                            uploadParam.cancel = Runnable {
                                (findViewById<View>(R.id.progress_bar_layout) as RelativeLayout).visibility = View.GONE
                                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.error_cd_2401))
                            }
                            uploadParam.setListener { response, idx ->
                                if (TextUtils.isEmpty(response) || !QUtil.safeStartsWith(response, "result:OK")) {
                                    printLog(
                                        "Veldaren",
                                        "Image Upload result : $response"
                                    )
                                }

                                (findViewById<View>(R.id.progress_bar) as RoundCornerProgressBar).post(
                                    Runnable {
                                        // Responses that arrive after a cancel are dropped.
                                        if (calceling) {
                                            isUpload = false
                                            return@Runnable
                                        }
                                        // 하나만 선택한 경우
                                        if (count == 1) {
                                            // Returns at once, with the response as both the data
                                            // URI and the result extra.
                                            val intent = Intent()
                                            intent.data = Uri.parse(response)
                                            intent.putExtra("result", response)
                                            intent.putExtra("select_image_data", checkedList[0] as Serializable)
                                            setResult(Activity.RESULT_OK, intent)
                                            finish()
                                            isUpload = false
                                        } else {
                                            // Each response counts once, and the bar moves to
                                            // resultCnt / count × 100; 3 of 4 responses gives 75.
                                            resultCnt++
                                            resultList!![idx] = response
                                            val progress = (resultCnt.toFloat() / count * 100).toInt()
                                            if (preProgress < progress) {
                                                (findViewById<View>(R.id.progress_bar) as RoundCornerProgressBar).progress =
                                                    progress.toFloat()
                                                preProgress = progress
                                            }
                                            // End of Call
                                            if (count == resultCnt) {
                                                // Once every response is in, all responses and the
                                                // checked items are returned; the data URI is the
                                                // last response to arrive.
                                                val result = ArrayList<String?>()
                                                result.addAll(resultList!!)

                                                val returnIntent = Intent()
                                                returnIntent.data = Uri.parse(response)
                                                returnIntent.putExtra("result_list", result as Serializable)
                                                returnIntent.putExtra("gallery_data_list", checkedList as Serializable)

                                                setResult(Activity.RESULT_OK, returnIntent)
                                                finish()
                                                isUpload = false
                                            }
                                        }
                                    })
                            }
                            // Takes this item's one-based number for the log line, then advances
                            // the counter.
                            var temSize: Int = size++
                            Logger.getInstance().log(
                                true,
                                true,
                                Log.DEBUG,
                                "Veldaren",
                                "image_upload()",
                                "data.uriPath = " + data.uriPath + "  // file = " + file.absoluteFile.toString() + " size= " + temSize + " /" + count
                            )

                            // uploadIdx starts at 0 and goes up by one per request, so the second
                            // image is sent with index 1.
                            val task = FileUpload.requestToServerFile(context, uploadParam, context, uploadIdx++)
                            apiTaskList.add(task)
                            // While several items are being sent, the bar fills to at most 40%:
                            // with 4 items it reads 20 after the second. Responses then carry it
                            // toward 100.
                            if (count > 1) {
                                currentSize++
                                val progress = (currentSize.toFloat() / count * 40).toInt()
                                if (preProgress < progress) {
                                    (findViewById<View>(R.id.progress_bar) as RoundCornerProgressBar).post(Runnable {
                                        (findViewById<View>(R.id.progress_bar) as RoundCornerProgressBar).progress =
                                            progress.toFloat()
                                    })
                                    preProgress = progress
                                }
                            }
                            // Waits 200 ms after each request, so sending n images holds the
                            // worker thread for at least 200·n ms.
                            Thread.sleep(200)
                        }
                    } else {
                        // A missing file is skipped with a toast.
                        ToastUtil.showToastCenter("File not found.")
                    }
                }

            }
        })).start()
    }

    /**
     * Per-file progress is used only when the whole list holds one item, since larger batches are
     * driven by response counts; values at or below preProgress are ignored.
     */
    override fun onProgress(progress: Int) {
        if (mGalleryDataInfoList.size == 1 && preProgress < progress) {
            (findViewById<View>(R.id.progress_bar) as RoundCornerProgressBar).post(Runnable {
                (findViewById<View>(R.id.progress_bar) as RoundCornerProgressBar).progress = progress.toFloat()
            })
            preProgress = progress
        }
    }

    fun savePenPicture(resultImg: String, bitmap: Bitmap?) {
        val mediaData = mGalleryDataInfoList[currentImgPos]
        mediaData.orgUri = resultImg
        mediaData.uriPath = "file://$resultImg"
        mediaData.setThumbnailImageUri("file://$resultImg")
        val mediaPagerView = adapter!!.getPosView(currentImgPos)
        mediaPagerView!!.setImage(resultImg, bitmap, false)

        setMoveMode()
    }

    /**
     * Sets calceling before cancelling the tasks, so a response posted around the same moment is
     * dropped by its handler, and the worker loop stops sending. v is nullable, so onBackPressed
     * can call this with null.
     */
    fun cancelBtnClick(v: View?) {

        calceling = true
        if (apiTaskList.size > 0) {
            for (task in apiTaskList) {
                task.cancel(true)
            }
        }
        apiTaskList.clear()
        (findViewById<View>(R.id.progress_bar_layout) as RelativeLayout).visibility = View.GONE
        isUpload = false
        // 업로드 가 멈추었습니다 토스트 메세지.
        ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.stop_upload_toast))
    }

    /**
     * Opens the quality overlay with the current preference shown in the accent color. The click
     * listeners are set again on each open; each saves its choice, updates the gallery icon and
     * closes the overlay.
     */
    fun setSendQuality(v: View) {
        // photo_quality 설정
        if (QUtil.safeEqual(SharedPreferenceManager.getInstance().photoQuality, PHOTO_QUALITY_HIGH)) {
            (findViewById<View>(R.id.orignal_image) as ImageView).setImageResource(R.drawable.gallery_orginal_on)
            (findViewById<View>(R.id.orignal_text) as TextView).setTextColor(Color.parseColor("#8ac7e1"))
            (findViewById<View>(R.id.nomal_image) as ImageView).setImageResource(R.drawable.gallerynomal)
            (findViewById<View>(R.id.nomal_text) as TextView).setTextColor(Color.parseColor("#ffffff"))
        } else {
            (findViewById<View>(R.id.orignal_image) as ImageView).setImageResource(R.drawable.gallery_orginal)
            (findViewById<View>(R.id.orignal_text) as TextView).setTextColor(Color.parseColor("#ffffff"))
            (findViewById<View>(R.id.nomal_image) as ImageView).setImageResource(R.drawable.gallerynomalon)
            (findViewById<View>(R.id.nomal_text) as TextView).setTextColor(Color.parseColor("#8ac7e1"))
        }

        (findViewById<View>(R.id.orignal_layout) as LinearLayout).setOnClickListener { view ->
            SharedPreferenceManager.getInstance().photoQuality = PHOTO_QUALITY_HIGH
            (findViewById<View>(R.id.gallery_layout) as ImageView).setImageResource(R.drawable.gallery_orginal)
            outQualityLayoutOnclick(view)
        }

        (findViewById<View>(R.id.nomal_layout) as LinearLayout).setOnClickListener { view ->
            SharedPreferenceManager.getInstance().photoQuality = PHOTO_QUALITY_NORMAL
            (findViewById<View>(R.id.gallery_layout) as ImageView).setImageResource(R.drawable.gallerynomal)
            outQualityLayoutOnclick(view)
        }
        val fadein = AnimationUtils.loadAnimation(this@SendMediaPagerActivity, R.anim.fadein)
        (findViewById<View>(R.id.quality_layout) as LinearLayout).animation = fadein
        (findViewById<View>(R.id.quality_layout) as LinearLayout).visibility = View.VISIBLE
        (findViewById<View>(R.id.quality_root_layout) as RelativeLayout).animation = fadein
        (findViewById<View>(R.id.quality_root_layout) as RelativeLayout).visibility = View.VISIBLE
        (findViewById<View>(R.id.alpha_view) as ImageView).visibility = View.VISIBLE
    }

    /**
     * Fades out and hides the overlay. The view argument is not read, which lets onBackPressed
     * pass the root layout.
     */
    fun outQualityLayoutOnclick(v: View) {
        val fadeOut = AnimationUtils.loadAnimation(this@SendMediaPagerActivity, R.anim.fadeout)
        (findViewById<View>(R.id.quality_layout) as LinearLayout).animation = fadeOut
        (findViewById<View>(R.id.quality_layout) as LinearLayout).visibility = View.GONE
        (findViewById<View>(R.id.quality_root_layout) as RelativeLayout).animation = fadeOut
        (findViewById<View>(R.id.quality_root_layout) as RelativeLayout).visibility = View.GONE
        (findViewById<View>(R.id.alpha_view) as ImageView).visibility = View.GONE
    }

    /**
     * MOVE browses pages; the other values are edit states that change the top and bottom bars
     * until setMoveMode.
     */
    enum class TYPE {
        MOVE, PEN, CROP, EMOTICON, IMAGE_ADD
    }

    /**
     * Callback for saveCropImage: cropFinish receives the saved image path and cropError reports a
     * failure, and updateClick clears isCroping in both.
     */
    interface ImageFinishListener {
        fun cropFinish(imageUrl: String)

        fun cropError()
    }

    /**
     * Callback through which selectSticker receives the loaded sticker bitmap.
     */
    interface StickerLoaderListener {
        fun loadSticker(bitmap: Bitmap)
    }
}
