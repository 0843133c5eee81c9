/*
 * Hosts a crop view and a row of five aspect-ratio buttons, and writes the cropped picture to a
 * new file. cropMode must run first: it stores the source path that saveCropImage reads, picks
 * JPEG or PNG output from that path, loads the bitmap and starts at 1:1. setCropLayout repaints
 * the buttons from cropRATE and rebinds their clicks; each click sets a new target ratio and calls
 * setCropLayout again. setFixedRateMode hides the selector and applies a caller-given ratio.
 * saveCropImage crops into a timestamped file and reports the path or the failure through the
 * listener.
 */
package net.sytador.qpost.ui.picture.customgallery.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.RelativeLayout

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.media_crop_layout.view.*

import net.sytador.qpost.R
import net.sytador.qpost.ui.picture.customgallery.uCrop.callback.BitmapCropCallback
import net.sytador.qpost.ui.picture.customgallery.uCrop.model.AspectRatio
import net.sytador.qpost.ui.picture.customgallery.uCrop.view.widget.AspectRatioTextView

class MediaCropView : RelativeLayout {
    private var rootLayout: RelativeLayout? = null
    /**
     * Set only by cropMode. Reading it earlier, as saveCropImage does, throws because it is
     * lateinit.
     */
    private lateinit var imageUrl: String
    /**
     * Stays JPEG unless cropMode finds "png" and no "jpg" in the path.
     */
    private var mCompressFormat = Bitmap.CompressFormat.JPEG
    /**
     * The selected ratio, which setCropLayout reads to highlight one button. cropMode and
     * setFixedRateMode do not change it.
     */
    private var cropRATE = CROP_RATE.RATE_1_1

    /**
     * ratio holds only the label text; the crop ratio itself comes from the float pairs in the
     * click handlers.
     */
    enum class CROP_RATE(var ratio: String) {
        RATE_1_1("1:1"),
        RATE_4_3("4:3"),
        RATE_3_4("3:4"),
        RATE_16_9("16:9"),
        RATE_9_16("9:16")
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    fun init() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        rootLayout = inflater.inflate(R.layout.media_crop_layout, this, true) as RelativeLayout
    }

    fun cropMode(imageUrl: String, imageBitmap: Bitmap?) {
        this.imageUrl = imageUrl

        // A plain substring test on the lowercased path. "IMG.PNG" gives PNG, "a.jpeg" matches
        // neither and keeps the current format, and a path holding both picks JPEG.
        if (imageUrl.lowercase(Locale.getDefault()).contains("jpg")) {
            mCompressFormat = Bitmap.CompressFormat.JPEG
        } else if (imageUrl.lowercase(Locale.getDefault()).contains("png")) {
            mCompressFormat = Bitmap.CompressFormat.PNG
        }

        val mAspectRatioView = AspectRatioTextView(context)
        // Crop mode always starts at 1:1, whatever cropRATE holds.
        mAspectRatioView.setAspectRatio(AspectRatio(null, 1f, 1f))

        crop_image.getCropImageView().targetAspectRatio = mAspectRatioView.getAspectRatio(true)
        crop_image.getCropImageView().setImageBitmap(imageBitmap)


        setCropLayout()
        invalidate()
    }

    /**
     * ratioY comes first in the parameters but is passed second to AspectRatio, so
     * setFixedRateMode(3, 4) builds AspectRatio(null, 4f, 3f).
     */
    fun setFixedRateMode(ratioY: Int, ratioX: Int) {
        select_layout.visibility = GONE

        val mAspectRatioView = AspectRatioTextView(context)
        mAspectRatioView.setAspectRatio(AspectRatio(null, ratioX.toFloat(), ratioY.toFloat()))

        crop_image.getCropImageView().targetAspectRatio = mAspectRatioView.getAspectRatio(true)

        setCropLayout()
    }

    private fun setCropLayout() {
        // Every button is reset to a transparent background and black text before the one matching
        // cropRATE is highlighted, so exactly one button is marked after each call.
        crop_1_1.setBackgroundColor(Color.parseColor("#00ffffff"))
        crop_1_1_text.setTextColor(Color.parseColor("#000000"))

        crop_3_4.setBackgroundColor(Color.parseColor("#00ffffff"))
        crop_3_4_text.setTextColor(Color.parseColor("#000000"))

        crop_4_3.setBackgroundColor(Color.parseColor("#00ffffff"))
        crop_4_3_text.setTextColor(Color.parseColor("#000000"))

        crop_9_16.setBackgroundColor(Color.parseColor("#00ffffff"))
        crop_9_16_text.setTextColor(Color.parseColor("#000000"))

        crop_16_9.setBackgroundColor(Color.parseColor("#00ffffff"))
        crop_16_9_text.setTextColor(Color.parseColor("#000000"))

        when (cropRATE) {
            CROP_RATE.RATE_1_1 -> {
                crop_1_1.setBackgroundColor(Color.parseColor("#333333"))
                crop_1_1_text.setTextColor(Color.parseColor("#8ac7e1"))
            }
            CROP_RATE.RATE_3_4 -> {
                crop_3_4.setBackgroundColor(Color.parseColor("#333333"))
                crop_3_4_text.setTextColor(Color.parseColor("#8ac7e1"))
            }
            CROP_RATE.RATE_4_3 -> {
                crop_4_3.setBackgroundColor(Color.parseColor("#333333"))
                crop_4_3_text.setTextColor(Color.parseColor("#8ac7e1"))
            }
            CROP_RATE.RATE_9_16 -> {
                crop_9_16.setBackgroundColor(Color.parseColor("#333333"))
                crop_9_16_text.setTextColor(Color.parseColor("#8ac7e1"))
            }
            CROP_RATE.RATE_16_9 -> {
                crop_16_9.setBackgroundColor(Color.parseColor("#333333"))
                crop_16_9_text.setTextColor(Color.parseColor("#8ac7e1"))
            }
        }


        // Listeners are set again on every call. Each one replaces the previous listener, so
        // clicks do not stack.
        crop_1_1.setOnClickListener {
            cropRATE = CROP_RATE.RATE_1_1

            val mAspectRatioView = AspectRatioTextView(context)
            mAspectRatioView.setAspectRatio(AspectRatio(null, 1f, 1f))

            crop_image.getCropImageView().targetAspectRatio = mAspectRatioView.getAspectRatio(true)
            setCropLayout()
        }

        // Each button's pair lists the second number of its label first: 4:3 gives (3f, 4f) and
        // 16:9 gives (9f, 16f), while 1:1 is the same either way.
        crop_4_3.setOnClickListener {
            cropRATE = CROP_RATE.RATE_4_3

            val mAspectRatioView = AspectRatioTextView(context)
            mAspectRatioView.setAspectRatio(AspectRatio(null, 3f, 4f))

            crop_image.getCropImageView().targetAspectRatio = mAspectRatioView.getAspectRatio(true)
            setCropLayout()
        }

        crop_3_4.setOnClickListener {
            cropRATE = CROP_RATE.RATE_3_4

            val mAspectRatioView = AspectRatioTextView(context)
            mAspectRatioView.setAspectRatio(AspectRatio(null, 4f, 3f))

            crop_image.getCropImageView().targetAspectRatio = mAspectRatioView.getAspectRatio(true)
            setCropLayout()
        }

        crop_16_9.setOnClickListener {
            cropRATE = CROP_RATE.RATE_16_9

            val mAspectRatioView = AspectRatioTextView(context)
            mAspectRatioView.setAspectRatio(AspectRatio(null, 9f, 16f))

            crop_image.getCropImageView().targetAspectRatio = mAspectRatioView.getAspectRatio(true)
            setCropLayout()
        }

        crop_9_16.setOnClickListener {
            cropRATE = CROP_RATE.RATE_9_16

            val mAspectRatioView = AspectRatioTextView(context)
            mAspectRatioView.setAspectRatio(AspectRatio(null, 16f, 9f))

            crop_image.getCropImageView().targetAspectRatio = mAspectRatioView.getAspectRatio(true)
            setCropLayout()
        }
    }

    private fun getTempUri(): Uri {
        // The extension follows mCompressFormat and the name is the current time in milliseconds,
        // so two saves in the same millisecond get the same path.
        val extention = if (mCompressFormat == Bitmap.CompressFormat.JPEG) ".jpg" else ".png"
        val dataPath = "${Environment.getExternalStorageDirectory().absolutePath}/DCIM/Veldaren"
        val fileName = Date().time.toString()

        val dPath = File(dataPath)
        // Creates the DCIM subfolder on first use.
        if (!dPath.exists()) {
            dPath.mkdirs()
        }
        // Parsed from a bare file path, so the Uri has no scheme; callers use only its string
        // form.
        return Uri.parse("$dataPath/$fileName$extention")
    }

    fun saveCropImage(cropFinishLister: SendMediaPagerActivity.ImageFinishListener) {
        val outFilePath = getTempUri()
        val imageView = crop_image.getCropImageView()
        // Quality 100 is the highest the compress format accepts. The source is read from imageUrl
        // and the result is written to the temp path.
        imageView.cropAndSaveImage(mCompressFormat, 100, imageUrl, outFilePath.toString(), object : BitmapCropCallback {
            override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
                // On success the memory-cache entry keyed by the source path is dropped, and the
                // listener gets the temp path rather than resultUri.
                SendMediaPagerActivity.memCache.remove(imageUrl)
                cropFinishLister.cropFinish(outFilePath.toString())
            }

            override fun onCropFailure(t: Throwable) {
                // Failures are logged and reported to the listener without the throwable.
                Log.e("TAG", "crop fail  $t")
                cropFinishLister.cropError()
            }
        })
    }

    @Throws(IOException::class)
    fun copy(src: File, dst: File) {
        val `in` = FileInputStream(src)
        val out = FileOutputStream(dst)

        // Transfer bytes from in to out
        val fcin = `in`.channel
        val fcout = out.channel
        fcin.transferTo(0, fcin.size(), fcout)
        `in`.close()
        out.close()
    }
}
