/*
 * Lets the user draw over a picture with pen, eraser, width and color tools, and exports the
 * result as a JPEG. setImageBitmap loads the picture into white_image, restores the saved width
 * and color from SharedPreferenceManager and wires every tool button. The width and color popups
 * write each choice both to preferences and to white_image. savePenImage starts a background task
 * that redraws the stroke history (and, in IMAGE_ADD mode, the added image) onto a copy of the
 * bitmap in bitmap coordinates, writes it under DCIM/Veldaren and hands the path to
 * SendMediaPagerActivity.
 */
package net.sytador.qpost.ui.picture.customgallery.ui

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.os.AsyncTask
import android.os.Environment
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.util.Date
import kotlinx.android.synthetic.main.media_pen_layout.view.*
import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.ui.picture.customgallery.whiteboardview.WhiteImageView
import net.sytador.qpost.ui.whiteboard.WhiteBoardImage
import net.sytador.qpost.ui.whiteboard.WhiteBoardPen
import net.sytador.qpost.view.ViewModelActivity

/**
 * Every constructor inflates the same layout, so the synthetic view references used below are
 * valid whichever one the framework calls.
 */
class MediaPenView : RelativeLayout {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    /**
     * Holds the inflated layout; it is attached to this view because attachToRoot is true.
     */
    private var rootLayout: RelativeLayout? = null

    /**
     * PEN_MODE draws strokes and ERASER_MODE erases them; white_image.penMode holds the current
     * one and is compared by identity in the click handlers.
     */
    enum class PEN_MODE {
        PEN_MODE,
        ERASER_MODE
    }

    fun init() {
        rootLayout = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.media_pen_layout, this, true) as RelativeLayout
    }

    /**
     * Must be called before any tool responds, because it is the only place the click listeners
     * are attached. It also casts the context to SendMediaPagerActivity, so the view must be
     * hosted by that activity or the cast throws. A null bitmap keeps the current image but still
     * applies all other setup.
     */
    fun setImageBitmap(bitmap: Bitmap?) {
        if (bitmap != null) {
            white_image.setImageBitmap(bitmap)
        }
        // Width and color are loaded from preferences before setPenColorLayout and
        // setPenWidthLayout run below, so the popup highlights match the saved values.
        white_image.penWidth = SharedPreferenceManager.getInstance().mediaPenWidth
        white_image.penColor = SharedPreferenceManager.getInstance().mediaPenColor
        invalidate()

        // In IMAGE_ADD mode the tool bar is hidden, so the user cannot draw strokes.
        if ((context as SendMediaPagerActivity).galleryType == SendMediaPagerActivity.TYPE.IMAGE_ADD) {
            pen_tool_layout.visibility = View.GONE
        }

        pen.setOnClickListener { setPenMode() }

        // The width and color buttons open their popups only in pen mode, so both are inert while
        // the eraser is active.
        penline.setOnClickListener {
            if (white_image.penMode === PEN_MODE.PEN_MODE) {    // 펜 일경우에만 설정
                white_image.penMode = PEN_MODE.PEN_MODE
                setPenWidthLayout()
                pen_width_layout.visibility = View.VISIBLE
                alpha_view.visibility = View.VISIBLE
            }
        }

        pen_color_select.setOnClickListener {
            if (white_image.penMode === PEN_MODE.PEN_MODE) {    // 펜 일경우에만 설정
                white_image.penMode = PEN_MODE.PEN_MODE
                setPenColorLayout()
                pen_color_layout.visibility = View.VISIBLE
                alpha_view.visibility = View.VISIBLE
            }
        }

        // Acts as a toggle: from pen mode it switches to eraser and dims the width and color
        // icons; from eraser mode setPenMode restores the pen icons.
        eraser.setOnClickListener {
            if (white_image.penMode === PEN_MODE.PEN_MODE) {
                white_image.penMode = PEN_MODE.ERASER_MODE
                penline.setImageResource(R.drawable.penline_40)
                pen_color.setImageResource(R.drawable.color_40)
                pen.setImageResource(R.drawable.pencil)
                eraser.setImageResource(R.drawable.eraseron)
            } else {
                setPenMode()
            }
        }

        // These calls set the popup highlights and attach the option listeners. The button
        // handlers call them again to refresh the highlights before each popup opens.
        setPenColorLayout()
        setPenWidthLayout()

        // alpha_view is shown together with either popup, and tapping it closes both popups.
        alpha_view.setOnClickListener { visibleGoneSetting() }

        // In PEN mode the tool bar slides up over 300 ms when it becomes visible.
        if ((context as SendMediaPagerActivity).galleryType == SendMediaPagerActivity.TYPE.PEN) {
            val myAnim = AnimationUtils.loadAnimation(context, R.anim.slide_up)
            myAnim.duration = 300
            pen_tool_layout.animation = myAnim
            pen_tool_layout.visibility = View.VISIBLE
        }
    }

    /**
     * Restores the pen icons from white_image's current width and color. Neither when has an else
     * branch, so a width or color outside the constants in the companion leaves the matching icon
     * unchanged.
     */
    private fun setPenMode() {
        when (white_image.penWidth) {
            penWidth_1 -> penline.setImageResource(R.drawable.penline)
            penWidth_2 -> penline.setImageResource(R.drawable.penline_3)
            penWidth_3 -> penline.setImageResource(R.drawable.penline_5)
            penWidth_4 -> penline.setImageResource(R.drawable.penline_7)
        }

        when (white_image.penColor) {
            penColorBlock -> pen_color.setImageResource(R.drawable.select_black)
            penColorRed -> pen_color.setImageResource(R.drawable.select_pink)
            penColorYellow -> pen_color.setImageResource(R.drawable.select_yellow)
            penColorBlue -> pen_color.setImageResource(R.drawable.select_blue)
            penColorGreen -> pen_color.setImageResource(R.drawable.select_green)
        }

        white_image.penMode = PEN_MODE.PEN_MODE
        pen.setImageResource(R.drawable.pencilon)
        eraser.setImageResource(R.drawable.eraser)
    }

    /**
     * True when white_image's stroke history is empty, meaning nothing has been drawn yet.
     */
    fun noDrawPen(): Boolean {
        return white_image.historyPen.size == 0
    }

    /**
     * Passes white_image to the task only in IMAGE_ADD mode, so the added image is exported only
     * there. Throws if white_image has no bitmap, because of the !!. execute runs doInBackground
     * off the main thread and onPostExecute back on it.
     */
    fun savePenImage() {
        if ((context as SendMediaPagerActivity).galleryType == SendMediaPagerActivity.TYPE.IMAGE_ADD) {
            WhiteBoardExportThread(getContext(), white_image.historyPen, white_image.bitmap!!, white_image.bitmapMatrix, white_image).execute(null, null, null)
        } else {
            WhiteBoardExportThread(getContext(), white_image.historyPen, white_image.bitmap!!, white_image.bitmapMatrix, null).execute(null, null, null)
        }
    }

    /**
     * Forwards the image and the sticker flag to white_image, then redraws.
     */
    fun setImageAdd(image: WhiteBoardImage, isSticker: Boolean) {
        white_image.setImageAdd(image, isSticker)
        invalidate()
    }

    /**
     * Clears all four width options to a transparent background and their plain icons. It then
     * highlights only the option equal to white_image.penWidth and sets the matching penline icon.
     */
    private fun setPenWidthLayout() {
        pen_width_1.setBackgroundColor(Color.parseColor("#00ffffff"))
        pen_width_1_image.setImageResource(R.drawable.pen_1)
        pen_width_2.setBackgroundColor(Color.parseColor("#00ffffff"))
        pen_width_2_image.setImageResource(R.drawable.pen_3)
        pen_width_3.setBackgroundColor(Color.parseColor("#00ffffff"))
        pen_width_3_image.setImageResource(R.drawable.pen_5)
        pen_width_4.setBackgroundColor(Color.parseColor("#00ffffff"))
        pen_width_4_image.setImageResource(R.drawable.pen_7)

        when (white_image.penWidth) {
            penWidth_1 -> {
                penline.setImageResource(R.drawable.penline)
                pen_width_1.setBackgroundColor(Color.parseColor("#333333"))
                pen_width_1_image.setImageResource(R.drawable.pen_1_on)
            }
            penWidth_2 -> {
                penline.setImageResource(R.drawable.penline_3)
                pen_width_2.setBackgroundColor(Color.parseColor("#333333"))
                pen_width_2_image.setImageResource(R.drawable.pen_3_on)
            }
            penWidth_3 -> {
                penline.setImageResource(R.drawable.penline_5)
                pen_width_3.setBackgroundColor(Color.parseColor("#333333"))
                pen_width_3_image.setImageResource(R.drawable.pen_5_on)
            }
            penWidth_4 -> {
                penline.setImageResource(R.drawable.penline_7)
                pen_width_4.setBackgroundColor(Color.parseColor("#333333"))
                pen_width_4_image.setImageResource(R.drawable.pen_7_on)
            }
        }

        // Each option stores its width in preferences and in white_image, then closes the popup
        // and the overlay. For example, penWidth_3 stores 21.
        pen_width_1.setOnClickListener {
            penline.setImageResource(R.drawable.penline)
            SharedPreferenceManager.getInstance().mediaPenWidth = penWidth_1
            white_image.penWidth = penWidth_1
            pen_width_layout.visibility = View.GONE
            alpha_view.visibility = View.GONE
        }

        pen_width_2.setOnClickListener {
            penline.setImageResource(R.drawable.penline_3)
            SharedPreferenceManager.getInstance().mediaPenWidth = penWidth_2
            white_image.penWidth = penWidth_2
            pen_width_layout.visibility = View.GONE
            alpha_view.visibility = View.GONE
        }

        pen_width_3.setOnClickListener {
            penline.setImageResource(R.drawable.penline_5)
            SharedPreferenceManager.getInstance().mediaPenWidth = penWidth_3
            white_image.penWidth = penWidth_3
            pen_width_layout.visibility = View.GONE
            alpha_view.visibility = View.GONE
        }

        pen_width_4.setOnClickListener {
            penline.setImageResource(R.drawable.penline_7)
            SharedPreferenceManager.getInstance().mediaPenWidth = penWidth_4
            white_image.penWidth = penWidth_4
            pen_width_layout.visibility = View.GONE
            alpha_view.visibility = View.GONE
        }
    }

    /**
     * Works like setPenWidthLayout. Each color has a plain view and an "_on" view: all plain views
     * are shown first, then only the current color swaps to its "_on" view. The when compares
     * color strings by equality.
     */
    private fun setPenColorLayout() {
        pen_color_black_on.visibility = View.GONE
        pen_color_black.visibility = View.VISIBLE
        pen_color_yellow_on.visibility = View.GONE
        pen_color_yellow.visibility = View.VISIBLE
        pen_color_pink_on.visibility = View.GONE
        pen_color_pink.visibility = View.VISIBLE
        pen_color_blue_on.visibility = View.GONE
        pen_color_blue.visibility = View.VISIBLE
        pen_color_green_on.visibility = View.GONE
        pen_color_green.visibility = View.VISIBLE

        when (white_image.penColor) {
            penColorBlock -> {
                pen_color.setImageResource(R.drawable.select_black)
                pen_color_black_on.visibility = View.VISIBLE
                pen_color_black.visibility = View.GONE
            }
            penColorYellow -> {
                pen_color.setImageResource(R.drawable.select_yellow)
                pen_color_yellow_on.visibility = View.VISIBLE
                pen_color_yellow.visibility = View.GONE
            }
            penColorRed -> {
                pen_color.setImageResource(R.drawable.select_pink)
                pen_color_pink_on.visibility = View.VISIBLE
                pen_color_pink.visibility = View.GONE
            }
            penColorBlue -> {
                pen_color.setImageResource(R.drawable.select_blue)
                pen_color_blue_on.visibility = View.VISIBLE
                pen_color_blue.visibility = View.GONE
            }
            penColorGreen -> {
                pen_color.setImageResource(R.drawable.select_green)
                pen_color_green_on.visibility = View.VISIBLE
                pen_color_green.visibility = View.GONE
            }
        }

        // Each color option saves its hex string to preferences and to white_image, then closes
        // the popup and the overlay.
        pen_color_black_layout.setOnClickListener {
            pen_color.setImageResource(R.drawable.select_black)
            SharedPreferenceManager.getInstance().mediaPenColor = penColorBlock
            white_image.penColor = penColorBlock
            pen_color_layout.visibility = View.GONE
            alpha_view.visibility = View.GONE
        }
        pen_color_yellow_layout.setOnClickListener {
            pen_color.setImageResource(R.drawable.select_yellow)
            SharedPreferenceManager.getInstance().mediaPenColor = penColorYellow
            white_image.penColor = penColorYellow
            pen_color_layout.visibility = View.GONE
            alpha_view.visibility = View.GONE
        }
        pen_color_red_layout.setOnClickListener {
            pen_color.setImageResource(R.drawable.select_pink)
            SharedPreferenceManager.getInstance().mediaPenColor = penColorRed
            white_image.penColor = penColorRed
            pen_color_layout.visibility = View.GONE
            alpha_view.visibility = View.GONE
        }
        pen_color_blue_layout.setOnClickListener {
            pen_color.setImageResource(R.drawable.select_blue)
            SharedPreferenceManager.getInstance().mediaPenColor = penColorBlue
            white_image.penColor = penColorBlue
            pen_color_layout.visibility = View.GONE
            alpha_view.visibility = View.GONE
        }
        pen_color_green_layout.setOnClickListener {
            pen_color.setImageResource(R.drawable.select_green)
            SharedPreferenceManager.getInstance().mediaPenColor = penColorGreen
            white_image.penColor = penColorGreen
            pen_color_layout.visibility = View.GONE
            alpha_view.visibility = View.GONE
        }
    }

    /**
     * True while either the width popup or the color popup is open.
     */
    fun visibleSetting(): Boolean {
        val penWidth = pen_width_layout.visibility == View.VISIBLE
        val penColor = pen_color_layout.visibility == View.VISIBLE
        return penWidth || penColor
    }

    fun visibleGoneSetting() {
        pen_width_layout.visibility = View.GONE
        pen_color_layout.visibility = View.GONE
        alpha_view.visibility = View.GONE
    }

    /**
     * Colors are hex strings and widths are multiples of 7 in white_image's drawing units. The
     * exporter divides each width by the bitmap scale.
     */
    companion object {
        const val penColorRed = "#e60012"
        const val penColorYellow = "#fff100"
        const val penColorBlue = "#1a6eff"
        const val penColorGreen = "#41dc70"
        const val penColorBlock = "#000000"
        const val penWidth_1 = 7
        const val penWidth_2 = 14
        const val penWidth_3 = 21
        const val penWidth_4 = 28
    }

    /**
     * export thread
     */
    private class WhiteBoardExportThread(mContext: Context, val historyPen: ArrayList<WhiteBoardPen>,
                                         val bitmap: Bitmap, val bitmapMatrix: Matrix, val imageView: WhiteImageView?) : AsyncTask<String, String, String>() {

        /**
         * A weak reference so a running task does not keep the activity alive. The constructor
         * requires the context to be an Activity.
         */
        private val activityReference: WeakReference<Activity> = WeakReference(mContext as Activity)
        /**
         * Yields null once the activity has been collected or is finishing. Every UI callback
         * below checks this first.
         */
        val getActivity: Activity?
            get() {
                if (activityReference.get() != null && activityReference.get()?.isFinishing!!) {
                    return null
                }
                return activityReference.get()
            }

        /**
         * Names the file after the current time in milliseconds since the epoch, which gives one
         * name per millisecond. Creates the DCIM/Veldaren folder on external storage if it is
         * missing.
         */
        fun getImageFile(): File? {
            if (getActivity != null) {
                val myImg = Date().time.toString()
                val folder = File(Environment.getExternalStorageDirectory().absolutePath + "/DCIM/Veldaren")

                if (!folder.exists()) {
                    folder.mkdirs()
                }

                return File(folder, "$myImg.jpg")
            }

            return null
        }

        /**
         * Makes sure the app's files directory exists. Only does so while the activity is still
         * available.
         */
        fun makeDirs(activity: Activity?): File? {
            if (activity != null) {
                val filesDir = File(Veldaren.getInstance().filesDir.path)
                if (!filesDir.exists()) {
                    filesDir.mkdirs()
                }
                return filesDir
            }

            return null
        }

        /**
         * On cancel, hides the progress indicator through the host's view model. This requires the
         * activity to be a ViewModelActivity.
         */
        override fun onCancelled() {
            if (getActivity != null) {
                (getActivity as ViewModelActivity).viewModel.hideProgress()
            }
            super.onCancelled()
        }

        /**
         * Written in doInBackground and read in onPostExecute, so the saved JPEG and the bitmap
         * handed to the activity are the same image.
         */
        var createdBitmap: Bitmap? = null

        override fun onPreExecute() {
            Log.e("MediaPenView", "SAVE thread onPreExecute ")
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: String?): String? {
            var objOut: OutputStream? = null

            // Round joins and caps make each exported stroke keep a rounded outline at every
            // corner and end.
            val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
            paint.style = Paint.Style.STROKE
            paint.strokeJoin = Paint.Join.ROUND    // set the join to round you want
            paint.strokeCap = Paint.Cap.ROUND      // set the paint cap to round too

            // The output has the source bitmap's own size, not the on-screen size. For that reason
            // every screen-space value below is mapped back through bitmapMatrix.
            createdBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(createdBitmap!!)
            // JPEG has no alpha channel, so the white fill decides what transparent areas of the
            // source become.
            canvas.drawColor(Color.WHITE)
            canvas.drawBitmap(bitmap, 0f, 0f, null)

            // Android Matrix values put scale X at index 0, translate X at 2, scale Y at 4 and
            // translate Y at 5.
            val baseVal = FloatArray(9)
            bitmapMatrix.getValues(baseVal)

            if (imageView?.getAddImage() != null) {
                val addMatrix = imageView.addImage!!.matrix
                val addVal = FloatArray(9)
                addMatrix.getValues(addVal)
                // The x offset simplifies to -baseVal[2] and the y offset to -baseVal[5], which
                // removes the base image's screen translation. The scale that follows then undoes
                // its zoom. For example, with base translate 100 and scale 2, an added image at
                // screen x 300 lands at bitmap x (300-100)/2 = 100.
                addMatrix.postTranslate(addVal[2] * addVal[0] - baseVal[2] - addVal[2] * addVal[0], addVal[5] * addVal[4] - baseVal[5] - addVal[5] * addVal[4])
                addMatrix.postScale(1f / baseVal[0], 1f / baseVal[4])
                canvas.drawBitmap(imageView.addImage!!.bitmap, addMatrix, paint)
            }

            // Strokes are drawn last, so they cover both the base bitmap and the added image.
            for (pen in historyPen) {
                val pens = pen.pathPoints
                val path = WhiteBoardPen()
                var i = 0
                val size = pens.size
                while (i < size) {
                    // Each point is an int pair in screen coordinates. The converted values are
                    // written back into the same array, so afterward the history holds bitmap
                    // coordinates.
                    val pointsB = pens[i] as IntArray
                    // Inverts bitmapMatrix using the scale at index 0. For example, with translate
                    // (100, 50) and scale 2, the screen point (300, 500) becomes ((300-100)/2,
                    // (500-50)/2) = (100, 225).
                    val reX = ((pointsB[0] - baseVal[2].toInt()) / baseVal[0]).toInt()
                    val reY = ((pointsB[1] - baseVal[5].toInt()) / baseVal[0]).toInt()
                    pointsB[0] = reX
                    pointsB[1] = reY

                    if (i == 0) {
                        path.saveMoveTo(reX.toFloat(), reY.toFloat())
                    } else {
                        path.saveLineTo(reX.toFloat(), reY.toFloat())
                    }
                    i++
                }

                // Stroke width is scaled the same way. For example, width 21 at scale 2 draws 10.5
                // pixels wide in the bitmap.
                paint.strokeWidth = pen.width / baseVal[0]
                paint.color = pen.color
                canvas.drawPath(path, paint)
            }

            // Builds the target file next. A failure while creating or writing it is caught, the
            // stack trace is printed, and null is returned. The finally block still closes the
            // stream if it was opened.
            makeDirs(getActivity)
            val saveFile = getImageFile().toString()
            val fileCacheItem = File(saveFile)
            try {
                fileCacheItem.createNewFile()
                objOut = FileOutputStream(fileCacheItem)
                // Quality 100 is the highest JPEG quality setting. The full path is returned only
                // after the compress call has finished.
                createdBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, objOut)
                return fileCacheItem.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    objOut?.close()
                } catch (ignore: IOException) {
                    ignore.printStackTrace()
                }
            }

            return null
        }

        /**
         * Runs on the main thread after doInBackground.
         */
        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            Log.e("MediaPenView", "SAVE thread onPostExecute ")

            // Forwards the path and the bitmap only for a non-empty path and a live
            // SendMediaPagerActivity. Otherwise the result is dropped.
            if (result != null && result.isNotEmpty() && getActivity is SendMediaPagerActivity) {
                (getActivity as SendMediaPagerActivity).savePenPicture(result, createdBitmap)
            }
        }

    }
}
