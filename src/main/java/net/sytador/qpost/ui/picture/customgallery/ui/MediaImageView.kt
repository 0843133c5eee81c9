/*
 * Shows one picture in a zoomable viewer and swaps the view's children between that viewer, a pen
 * drawing view and a crop view. setImage builds the GestureImageView on first use. It then either
 * loads a remote image through Glide, using the view's ChatImageInfo tag and a custom User-Agent,
 * or decodes a local file, compressing it when large and downscaling it to the screen. Local
 * results go into the shared SendMediaPagerActivity.memCache under imageUrl, which the pen,
 * add-image and crop modes read back, so the local load must finish before a mode switch.
 * setMoveMode restores the viewer.
 */
package net.sytador.qpost.ui.picture.customgallery.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.alexvasilkov.gestures.GestureController
import com.alexvasilkov.gestures.Settings
import com.alexvasilkov.gestures.views.GestureImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey

import id.zelory.compressor.Compressor

import java.io.File
import java.util.UUID

import net.sytador.qpost.ClickEventBus
import net.sytador.qpost.R
import net.sytador.qpost.message.data.ChatImageInfo
import net.sytador.qpost.server.api.FileUpload
import net.sytador.qpost.ui.whiteboard.WhiteBoardImage
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.StringUtil
import net.sytador.qpost.view.ViewModelActivity

class MediaImageView : RelativeLayout {

    companion object {
        const val TAG: String = "MediaImageView"
        /**
         * Threshold in whole megabytes; setImage compares it with the file length after two
         * integer divisions by 1024.
         */
        const val MAX_IMAGE_SIZE_MB = 8
    }

    /**
     * Created by the first setImage call and kept across mode switches so setMoveMode can re-add
     * it; null until then.
     */
    var gestureImageView: GestureImageView? = null
    /**
     * Assigned only by the local-file path of setImage and used as the memCache key by every mode
     * switch; reading it before that throws because it is lateinit.
     */
    lateinit var imageUrl: String
    private var mediaCropView: MediaCropView? = null
    private var mediaPenView: MediaPenView? = null
    /**
     * Must be set through setPager before the first setImage, because its value is read only when
     * the gesture view is created.
     */
    private var mediaPager: MediaPager? = null

    private lateinit var rootLayout: RelativeLayout

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
            context,
            attrs,
            defStyle
    ) {
        init()
    }

    fun init() {
        val inflater = getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true, inflate returns the root it was given, so rootLayout is this
        // view itself and removeAllViews in the mode switches clears the inflated content too.
        rootLayout = inflater.inflate(R.layout.media_image_layout, this, true) as RelativeLayout
    }

    fun setPager(pager: MediaPager?) {
        mediaPager = pager
    }

    fun resetZoom() {
        // Throws if setImage has not created the gesture view yet.
        gestureImageView!!.controller.resetState()
    }

    fun setImage(url: String) {
        setImage(url, null, false)
    }

    fun setImage(
            url: String,
            bitmap: Bitmap?,
            api: Boolean
    ) {
        Log.i(TAG, "setImage $url")
        if (gestureImageView == null) {
            gestureImageView = GestureImageView(getContext())
            gestureImageView!!.layoutParams = LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Zoom is capped at 3x and the image is fitted inside the view bounds; taps reach
            // ClickEventBus through SimpleOnGestureListener.
            gestureImageView!!.controller.settings.maxZoom = 3.0f
            gestureImageView!!.controller.settings.fitMethod = Settings.Fit.INSIDE
            gestureImageView!!.controller.setOnGesturesListener(SimpleOnGestureListener())
            // Uses whatever pager is set at this moment; a later setPager call does not reach an
            // already created gesture view.
            gestureImageView!!.controller.enableScrollInViewPager(mediaPager)
            gestureImageView!!.setBackgroundColor(Color.parseColor("#000000"))
            rootLayout.addView(gestureImageView)
        }

        if (api) {
            // The api path requires the view's tag to be a ChatImageInfo; any other tag makes this
            // cast throw.
            val chatImageInfo = tag as ChatImageInfo
            var isQposAndroidApi = false

            if (chatImageInfo.version.isNotEmpty()) {
                // The version is split on underscores and only its second part, if present, is
                // compared with 5.30.0; the result picks the flag for MediaManager.imageUrlCheck.
                // An empty version or one without an underscore leaves the flag false.
                val version = chatImageInfo.version.split("_")
                if (version.size > 1 && StringUtil.versionStringCompareIsHigher(
                                "5.30.0", version[1])) {
                    isQposAndroidApi = true
                }
            }

            // This local shadows the field, so the api path never assigns imageUrl or fills
            // memCache.
            val imageUrl = MediaManager.imageUrlCheck(url, isQposAndroidApi)

            // Each remote request carries the User-Agent header built by FileUpload.
            val glideUrl = GlideUrl(imageUrl, LazyHeaders.Builder()
                    .addHeader("User-Agent", FileUpload.getNewImgServerUserAgent(null))
                    .build())
            gestureImageView!!.setBackgroundColor(Color.parseColor("#000000"))

            Glide.with(this).load(glideUrl).placeholder(R.drawable.imgloading_292).into(
                    gestureImageView!!)
        } else {

            imageUrl = url.replace("file://", "")
            // A cached bitmap is shown directly, skipping compression and decoding.
            if (SendMediaPagerActivity.memCache.contains(imageUrl)) {
                Glide.with(this)
                        .load(SendMediaPagerActivity.memCache[imageUrl])
                        .fitCenter()
                        .into(gestureImageView!!)
            } else {
                try {
                    val originalFile = File(imageUrl)
                    // Whole megabytes, rounded down: 8,900,000 bytes gives 8 and is loaded as is,
                    // while 9,437,184 bytes gives 9 and is compressed.
                    val fileSize = originalFile.length() / 1024 / 1024

                    // Files above the size limit are compressed before loading
                    if (fileSize > MAX_IMAGE_SIZE_MB) {
                        Log.e(TAG, "compressor before  leng " + originalFile.length())
                        // Compression runs in a runnable posted 50 ms later on the view's thread,
                        // and the return below keeps the uncompressed load from also running.
                        this@MediaImageView.postDelayed({
                            try {
                                val compressFile = Compressor(context).compressToFile(originalFile)

                                Log.e(TAG,
                                        "compressor!! after " + compressFile!!.path + " ///  leng " + compressFile!!.length())

                                // Skipping both caches and using a random signature makes every
                                // request a fresh decode, even for a path loaded before.
                                val glideRequest = Glide.with(this)
                                        .asBitmap()
                                        .apply(RequestOptions()
                                                .skipMemoryCache(true)
                                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                                        .signature(ObjectKey(UUID.randomUUID()))
                                // A bitmap passed in by the caller takes precedence over the
                                // compressed file.
                                if (bitmap != null) {
                                    glideRequest.load(bitmap).into(object : SimpleTarget<Bitmap>() {
                                        override fun onResourceReady(
                                                resource: Bitmap,
                                                transition: Transition<in Bitmap>?
                                        ) {
                                            Log.i(TAG, "width " + resource!!.width + " / " + resource!!.height)
                                            // Unlike the uncompressed path, this bitmap is cached
                                            // and shown without the screen-size downscale.
                                            SendMediaPagerActivity.memCache.put(imageUrl, resource)

                                            val mediaActivity: SendMediaPagerActivity? =
                                                    context as? SendMediaPagerActivity
                                            // cropMode(false) is only called when the host is a
                                            // SendMediaPagerActivity.
                                            mediaActivity?.cropMode(false)

                                            gestureImageView?.setImageBitmap(resource)
                                        }
                                    })
                                } else {
                                    glideRequest.load(compressFile).into(object : SimpleTarget<Bitmap>() {
                                        override fun onResourceReady(
                                                resource: Bitmap,
                                                transition: Transition<in Bitmap>?
                                        ) {
                                            Log.i(TAG, "width " + resource!!.width + " / " + resource!!.height)
                                            SendMediaPagerActivity.memCache.put(imageUrl, resource)

                                            val mediaActivity: SendMediaPagerActivity? =
                                                    context as? SendMediaPagerActivity
                                            mediaActivity?.cropMode(false)

                                            gestureImageView?.setImageBitmap(resource)
                                        }
                                    })
                                }
                            } catch (e: Exception) {

                            }
                        }, 50)
                        // Skips the direct load below; the posted runnable does the loading
                        // instead.
                        return
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    // If reading the file fails, nothing is loaded.
                    return
                }

                try {
                    val glideRequest = Glide.with(this)
                            .asBitmap()
                            .apply(RequestOptions()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                            .signature(ObjectKey(UUID.randomUUID()))
                    if (bitmap != null) {
                        glideRequest.load(bitmap).into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                            ) {
                                Log.i(TAG, "width " + resource!!.width + " / " + resource!!.height)

                                var finalBitmap: Bitmap? = resource
                                val metrics = context.resources.displayMetrics
                                // Only bitmaps larger than the screen in either dimension are
                                // downscaled; smaller ones are cached at their own size.
                                if (resource.width > metrics.widthPixels || resource.height > metrics.heightPixels) {
                                    val imageBitmap = scaleBitmap(resource, metrics.widthPixels, metrics.heightPixels)
                                    finalBitmap = imageBitmap
                                }

                                // This cached bitmap is the one the pen and crop modes later edit.
                                SendMediaPagerActivity.memCache.put(imageUrl, finalBitmap)

                                val mediaActivity: SendMediaPagerActivity? =
                                        context as? SendMediaPagerActivity
                                mediaActivity?.cropMode(false)

                                gestureImageView?.setImageBitmap(finalBitmap)

                                // Hides the activity's progress indicator once the image is
                                // displayed.
                                if (context is ViewModelActivity) {
                                    (context as ViewModelActivity).viewModel.hideProgress()
                                }
                            }
                        })
                    } else {
                        // Without a bitmap, Glide decodes the stripped file path.
                        glideRequest.load(imageUrl).into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                            ) {
                                Log.i(TAG, "width " + resource!!.width + " / " + resource!!.height)

                                var finalBitmap: Bitmap? = resource
                                val metrics = context.resources.displayMetrics
                                if (resource.width > metrics.widthPixels || resource.height > metrics.heightPixels) {
                                    val imageBitmap = scaleBitmap(resource, metrics.widthPixels, metrics.heightPixels)
                                    finalBitmap = imageBitmap
                                }

                                SendMediaPagerActivity.memCache.put(imageUrl, finalBitmap)

                                val mediaActivity: SendMediaPagerActivity? =
                                        context as? SendMediaPagerActivity
                                mediaActivity?.cropMode(false)

                                gestureImageView?.setImageBitmap(finalBitmap)

                                if (context is ViewModelActivity) {
                                    (context as ViewModelActivity).viewModel.hideProgress()
                                }
                            }
                        })
                    }
                } catch (ex: Exception) {

                }

            }
        }
    }

    fun setAddImageMode(bitmap: Bitmap, isSticker: Boolean) {
        // The pen view is rebuilt from the cached bitmap only on a cache hit; otherwise the
        // existing pen view is reused and must already exist.
        if (SendMediaPagerActivity.memCache.contains(imageUrl)) {
            mediaPenView = MediaPenView(context)
            rootLayout.removeAllViews()
            rootLayout.addView(mediaPenView)
            mediaPenView!!.setImageBitmap(SendMediaPagerActivity.memCache[imageUrl])
        }

        val rectF = RectF()
        // The added bitmap is wrapped as a WhiteBoardImage with an empty RectF and 1.0f before
        // being handed to the pen view.
        val whiteBoardImage = WhiteBoardImage(bitmap, "", rectF, 1.0f, true)
        whiteBoardImage.setRotation(true)
        mediaPenView!!.setImageAdd(whiteBoardImage, isSticker)
    }

    fun setPenMode() {
        // Each call replaces any previous pen view, dropping its drawing, and swaps it in for the
        // current child views.
        if (SendMediaPagerActivity.memCache.contains(imageUrl)) {
            mediaPenView = MediaPenView(context)
            rootLayout.removeAllViews()
            rootLayout.addView(mediaPenView)
            mediaPenView!!.setImageBitmap(SendMediaPagerActivity.memCache[imageUrl])
        }
    }

    fun noDrawPen(): Boolean {
        // With no pen view nothing has been drawn, so it reports true.
        return if (mediaPenView != null) mediaPenView!!.noDrawPen() else true
    }

    fun savePenDraw() {
        if (mediaPenView != null) mediaPenView!!.savePenImage()
    }

    /**
     * Returns true only when a pen view exists and its setting panel was visible, in which case it
     * also hides that panel.
     */
    fun visibleSetting(): Boolean {
        if (mediaPenView != null) {
            if (mediaPenView!!.visibleSetting()) {
                mediaPenView!!.visibleGoneSetting()
                return true
            }
            return false
        }
        return false
    }

    fun setCropMode() {
        // The crop view replaces the current children even when memCache has no bitmap for
        // imageUrl, leaving it without an image.
        mediaCropView = MediaCropView(context)
        rootLayout.removeAllViews()
        rootLayout.addView(mediaCropView)
        if (SendMediaPagerActivity.memCache.contains(imageUrl)) {
            mediaCropView!!.cropMode(imageUrl, SendMediaPagerActivity.memCache[imageUrl])
        }
    }

    fun fixedRateMode(wRate: Int, hRate: Int) {
        // Requires setCropMode to have run first.
        mediaCropView!!.setFixedRateMode(wRate, hRate)
    }

    fun saveCropImage(cropFinishLister: SendMediaPagerActivity.ImageFinishListener) {
        if (mediaCropView != null)
            mediaCropView!!.saveCropImage(cropFinishLister)
    }

    fun setMoveMode() {
        // Restores the gesture viewer, which setImage must have created; pen and crop views leave
        // the layout but stay in their fields.
        rootLayout.removeAllViews()
        rootLayout.addView(gestureImageView)
    }

    /**
     * Scales by the longer side: a 4000x3000 bitmap with max 1080x1920 is landscape, ratio
     * 4000/1080 ≈ 3.70, giving 1080x810. A portrait bitmap is scaled to maxHeight instead, and a
     * square one becomes exactly maxWidth by maxHeight.
     */
    private fun scaleBitmap(bm: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        var width = bm.width.toFloat()
        var height = bm.height.toFloat()

        Log.v("Pictures", "Width and height are $width--$height")

        if (width > height) { // landscape
            val ratio = width / maxWidth
            width = maxWidth.toFloat()
            height /= ratio
        } else if (height > width) { // portrait
            val ratio = height / maxHeight
            height = maxHeight.toFloat()
            width /= ratio
        } else {// square
            height = maxHeight.toFloat()
            width = maxWidth.toFloat()
        }

        Log.v("Pictures", "after scaling Width and height are $width--$height")

        return Bitmap.createScaledBitmap(bm, width.toInt(), height.toInt(), true)
    }

    /**
     * Only a confirmed single tap does anything, posting "gesture" to ClickEventBus; every boolean
     * callback returns false, so none of these events is marked as consumed.
     */
    class SimpleOnGestureListener : GestureController.OnGestureListener {
        override fun onDown(event: MotionEvent) {}

        override fun onUpOrCancel(event: MotionEvent) {}

        override fun onSingleTapUp(event: MotionEvent): Boolean {
            return false
        }

        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
            ClickEventBus.onClick("gesture")
            return false
        }

        override fun onDoubleTap(event: MotionEvent): Boolean {
            return false
        }

        override fun onLongPress(event: MotionEvent) {}
    }
}
