/*
 * Shows one bitmap fitted into a screen-sized canvas and layers two modes of editing over it,
 * chosen by the host activity's galleryType. In PEN mode a finger draws strokes clipped to the
 * image and the eraser removes whole strokes. Otherwise touches go to an overlaid WhiteBoardImage,
 * and the area outside the base image is masked in black. Touch points are turned into canvas
 * units by adding viewRect's left and top and dividing by scaleFactor, and onDraw applies the
 * inverse translate and scale, so strokes land under the finger. Two-finger events go to the scale
 * and scroll helpers built in init, which hold this view as their listener and report through the
 * viewport, canvas and scale callbacks.
 */
package net.sytador.qpost.ui.picture.customgallery.whiteboardview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Matrix.MSCALE_X
import android.graphics.Matrix.MSCALE_Y
import android.graphics.Matrix.MTRANS_X
import android.graphics.Matrix.MTRANS_Y
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.core.view.MotionEventCompat

import java.util.ArrayList

import kotlin.math.sqrt

import net.sytador.qpost.ui.picture.customgallery.ui.MediaPenView
import net.sytador.qpost.ui.picture.customgallery.ui.SendMediaPagerActivity
import net.sytador.qpost.ui.whiteboard.WhiteBoardGestureScale
import net.sytador.qpost.ui.whiteboard.WhiteBoardGestureScrollListener
import net.sytador.qpost.ui.whiteboard.WhiteBoardGestureScroller
import net.sytador.qpost.ui.whiteboard.WhiteBoardImage
import net.sytador.qpost.ui.whiteboard.WhiteBoardPen
import net.sytador.qpost.ui.whiteboard.WhiteBoardScalerListener
import net.sytador.qpost.ui.whiteboard.WhiteBoardScrollerListener

class WhiteImageView : View, View.OnTouchListener, WhiteBoardScrollerListener  , WhiteBoardScalerListener {

    lateinit var root: View
    /**
     * Base image. setImageBitmap sets it together with bitmapMatrix. imageWidth and imageHeight
     * force-unwrap it, so anything that reads them (insideImage, the overlay fit, the black mask)
     * throws while it is null.
     */
    var bitmap: Bitmap? = null

    private val TAG = "WhiteImageView"

    /**
     * True only while the overlay image is getting ACTION_DOWN or ACTION_MOVE. onDraw skips the
     * black mask while it is set, so the whole overlay stays visible during a drag.
     */
    var isTouching = false
    private var log = false
    /**
     * Starts at the display size in pixels with origin 0,0. onCanvasChanged later stores right and
     * bottom divided by scaleFactor, so it is kept in unscaled canvas units.
     */
    private var canvasRect = RectF()
    /**
     * Current viewport offset in scaled pixels. Its left and top are added to raw touch
     * coordinates and negated in onDraw's translate.
     */
    private var viewRect = RectF()
    /**
     * Maps the base bitmap into canvas units. setImagePit sets only its scale and translate
     * entries, and posLeft, posTop, imageWidth and imageHeight are read back from it.
     */
    var bitmapMatrix = Matrix()

    private lateinit var gestureScroller: WhiteBoardGestureScroller
    private lateinit var gestureDetector : GestureDetector
    private lateinit var mediaGestureScale : WhiteBoardGestureScale
    private lateinit var gestureScaler : WhiteGestureScaler

    /**
     * actionMove commits the stroke as soon as currentPen.size() reaches this value.
     */
    private val MAX_PEN_SIZE = 200
    /**
     * Finished strokes in the order they were drawn. onDraw paints them oldest first, and the
     * eraser searches them newest first.
     */
    val historyPen = ArrayList<WhiteBoardPen>()
    var penMode: MediaPenView.PEN_MODE = MediaPenView.PEN_MODE.PEN_MODE
    var penWidth = 7
    var penColor = "#000000"
    var paint= Paint(7)
    /**
     * Stroke in progress. It is null between strokes, after a DOWN outside the image, and whenever
     * a second finger arrives; in that last case the partial stroke is dropped, not saved.
     */
    private var currentPen: WhiteBoardPen? = null
    /**
     * Returned by mediaGestureScale on each two-pointer event and handed to gestureScroller when
     * the scale changes.
     */
    private var midPoint = PointF()
    /**
     * Set by any two-pointer event. Single-pointer events are ignored until it is cleared 300 ms
     * after an ACTION_UP, so lifting fingers after a pinch does not draw or erase.
     */
    private var isTwoTouch = false
    // MediaPenView reads it both as addImage and as getAddImage().
    @get:JvmName("addImageValue")
    var addImage : WhiteBoardImage? = null

    fun getAddImage(): WhiteBoardImage? = addImage

    /**
     * Current zoom, limited to 1..4 through gestureScaler. Touch mapping and onDraw both divide or
     * multiply by it.
     */
    var scaleFactor = 1.0f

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
     * canvasRect must be filled from the display metrics before setCanvasBounds reads it. The
     * view's own size reaches the scroller separately, through onSizeChanged.
     */
    fun init(){

        val metrics = context.resources.displayMetrics
        canvasRect.bottom = metrics.heightPixels.toFloat()
        canvasRect.right = metrics.widthPixels.toFloat()
        if(log) Log.e(TAG, "init() canvas " + canvasRect.bottom + " , " + canvasRect.right + " ")

        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND

        setOnTouchListener(this)

        gestureScroller = WhiteBoardGestureScroller(this, scaleFactor)
        gestureDetector = GestureDetector(this.context, WhiteBoardGestureScrollListener(gestureScroller))

        gestureScaler = WhiteGestureScaler(this)
        mediaGestureScale = WhiteBoardGestureScale(this.context, WhiteGestureScaleListener(gestureScaler))

        gestureScaler.scaleFactor = scaleFactor
        gestureScaler.setZooms(1f, 4f)
        gestureScroller.setCanvasBounds(canvasRect.right.toInt(), canvasRect.bottom.toInt())
        gestureScroller.setScaleFactor(scaleFactor)
    }

    /**
     * Keeps the given RectF object itself, not a copy, and redraws. A null viewport is ignored.
     */
    override fun onViewPortChange(currentViewport: RectF?) {
        currentViewport?.let {
            this.viewRect  = it
            invalidate()
        }
    }

    /**
     * Converts the reported scaled size back to canvas units; for example a right edge of 2160 at
     * scale 2 is stored as 1080. left and top are not changed, and no redraw is requested.
     */
    override fun onCanvasChanged(canvasRect: RectF?) {
        canvasRect?.let {
            this.canvasRect.right = it.right / scaleFactor
            this.canvasRect.bottom = it.bottom / scaleFactor
        }
        if(log) Log.e(TAG, "onViewPortChange canvasRect = " + canvasRect + " , scale" + scaleFactor)

    }

    /**
     * The scroller is told first, with the midpoint of the last two-pointer event. The field is
     * updated only afterwards.
     */
    override fun onScaleChange(scaleFactor: Float) {
        gestureScroller.onScaleChange(scaleFactor, midPoint)
        this.scaleFactor = scaleFactor
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        gestureScroller.setViewBounds(w, h)
    }

    /**
     * A null bitmap is ignored and the previous image stays. The fit uses canvasRect as it is at
     * call time.
     */
    fun setImageBitmap(bitmap: Bitmap?) {
        bitmap?.let{
            this.bitmap = bitmap
            bitmapMatrix = setImagePit(it)
            invalidate()
        }

    }

    /**
     * Builds the fit from an identity matrix: an optional 2x scale, then a shrink-to-fit if that
     * overflows, then centring along any axis that is smaller than the canvas. Example: canvas
     * 1080x1920 and bitmap 600x400. The height is below 1000, so the scale is 2 and the target is
     * 1200x800. 1200 is wider than 1080 and the bitmap is not portrait, so the scale becomes
     * 1080/600=1.8, giving 1080x720. x stays at left 0, and y=960-360=600.
     */
    private fun setImagePit(bitmap : Bitmap) : Matrix{

        val matrix = Matrix()
        val masValues = FloatArray(9)
        matrix.getValues(masValues)

        val canvasWidth = canvasRect.width().toInt()
        val canvasHeight = canvasRect.height().toInt()

        var bitmapWidth = bitmap.width.toFloat()
        var bitmapHeight = bitmap.height.toFloat()

        val FACTOR = 2f

        // The doubling applies when the width is over 800 or the height is under 1000, so most
        // small or wide images are enlarged.
        if(bitmapWidth > 800f || bitmapHeight < 1000f) {
            masValues[MSCALE_X] = FACTOR * masValues[MSCALE_X]
            masValues[MSCALE_Y] = FACTOR * masValues[MSCALE_Y]
        }

        var bitmapTargetWidth = (masValues[MSCALE_X] * bitmapWidth).toInt()
        var bitmapTargetHeight = (masValues[MSCALE_Y] * bitmapHeight).toInt()
        masValues[MTRANS_X] = canvasRect.left
        masValues[MTRANS_Y] = canvasRect.top

        // Landscape or square bitmaps are first fitted to the width and portrait ones to the
        // height. Each dimension is then checked again, and the height check runs last, so its
        // scale wins when both overflow.
        if (bitmapTargetWidth > canvasWidth || bitmapTargetHeight > canvasHeight) {
            val rotate = if (bitmapWidth < bitmapHeight) {
                true
            } else {
                false
            }
            if (!rotate) {
                masValues[MSCALE_Y] = canvasWidth / bitmapWidth
                masValues[MSCALE_X] = masValues[MSCALE_Y]
            }
            if (rotate) {
                masValues[MSCALE_Y] = canvasHeight / bitmapHeight
                masValues[MSCALE_X] = masValues[MSCALE_Y]
            }
            bitmapTargetWidth = (masValues[MSCALE_X] * bitmapWidth).toInt()
            bitmapTargetHeight = (masValues[MSCALE_Y] * bitmapHeight).toInt()
            if (bitmapTargetWidth > canvasWidth) {
                masValues[MSCALE_Y] = canvasWidth / bitmapWidth
                masValues[MSCALE_X] = masValues[MSCALE_Y]
            }
            if (bitmapTargetHeight > canvasHeight) {
                masValues[MSCALE_Y] = canvasHeight / bitmapHeight
                masValues[MSCALE_X] = masValues[MSCALE_Y]
            }
        }

        bitmapWidth = bitmap.width.toFloat()
        bitmapHeight = bitmap.height.toFloat()
        val currentImgWidth = (bitmap.width * masValues[MSCALE_X]).toInt()
        val currentImgHeight = (bitmap.height * masValues[MSCALE_Y]).toInt()

        // FACTOR acts here as a halving divisor: the offset is half the free space plus the canvas
        // origin. An axis that fills the canvas keeps the origin set above.
        if (currentImgWidth < canvasWidth){
            masValues[MTRANS_X] = (canvasWidth / FACTOR) - (currentImgWidth / FACTOR) + canvasRect.left
        }

        if(currentImgHeight < canvasHeight){
            masValues[MTRANS_Y] = (canvasHeight / FACTOR) - (currentImgHeight / FACTOR) + canvasRect.top
        }

        matrix.setValues(masValues)

        return matrix
    }

    /**
     * Returns true for every event, so this view consumes all touches. Events are handled only
     * when the context is a SendMediaPagerActivity.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {

        (context as? SendMediaPagerActivity)?.let { activity ->
            if (event != null) {
                if (activity.galleryType == SendMediaPagerActivity.TYPE.PEN) {


                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_UP) {
                        if (isTwoTouch) {
                            postDelayed({ isTwoTouch = false }, 300)
                        }
                    }

                    // The unfinished stroke is discarded without being added to historyPen, and
                    // the event feeds both the scale and scroll detectors.
                    if (event.pointerCount == 2) {
                        if (currentPen != null) {
                            currentPen = null
                        }

                        midPoint = mediaGestureScale.onTouchEvent(event, canvasRect, scaleFactor)
                        gestureDetector.onTouchEvent(event)
                        invalidate()
                        isTwoTouch = true
                    } else {
                        if (isTwoTouch) {

                        } else {
                            when (penMode) {
                                MediaPenView.PEN_MODE.PEN_MODE -> {
                                    onTouchPen(event)
                                }
                                MediaPenView.PEN_MODE.ERASER_MODE -> {
                                    onTouchEraserEvent(event)
                                }
                            }
                        }
                    }
                } else {
                    // addImage must already be set by setImageAdd, because onTouchImage
                    // force-unwraps it.
                    onTouchImage(event)
                    invalidate()
                }
            }


        }

        return true
    }



    /**
     * Only the first pointer is mapped to canvas units. The unmasked event.action, which can carry
     * pointer-index bits, is passed on as index.
     */
    private fun onTouchImage(event: MotionEvent) {
        val touchX = (MotionEventCompat.getX(event, 0) + viewRect.left) / scaleFactor
        val touchY = (MotionEventCompat.getY(event, 0) + viewRect.top) / scaleFactor
        val index = event.action


        isTouching = (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) || (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_MOVE)
        addImage!!.onTouchEvent(index, event, touchX, touchY)
    }

    /**
     * Builds the overlay's matrix from a zeroed array, so skew and perspective stay 0 and entry 8
     * is set to 1 explicitly. A sticker, or an overlay more than 100 px narrower than the
     * displayed base image, keeps its natural size with its centre at the canvas centre.
     */
    private fun centerImageView(image: Bitmap, isSticker: Boolean): Matrix{

        val masValues = FloatArray(9)

        if (isSticker) {


            masValues[MTRANS_X] = (canvasRect.right / 2) - (image.width / 2)
            masValues[MTRANS_Y] = (canvasRect.bottom / 2) - (image.height / 2)

            masValues[MSCALE_X] = 1f
            masValues[MSCALE_Y] = 1f

            masValues[8] = 1f



        } else {

            val currentVaules = FloatArray(9)
            bitmapMatrix.getValues(currentVaules)
            Log.e(TAG, "width = " + imageWidth)

            // Non-sticker branch: imageWidth needs the base bitmap to be set.
            if (imageWidth > (image.width + 100)) {

                masValues[MTRANS_X] = (canvasRect.right / 2) - (image.width / 2)
                masValues[MTRANS_Y] = (canvasRect.bottom / 2) - (image.height / 2)

                masValues[MSCALE_X] = 1f
                masValues[MSCALE_Y] = 1f

                masValues[8] = 1f


            } else {

                // Fits into the displayed base size minus 100. Example: base 1080x720 and overlay
                // 1200x900 give a box of 980x620. The overlay is landscape, so the scale is
                // 980/1200≈0.817, giving about 980x735. The height check then sets 620/900≈0.689,
                // giving about 827x620.
                val canvasWidth = imageWidth - 100
                val canvasHeight = imageHeight - 100

                val bitmapWidth = image.width.toFloat()
                val bitmapHeight = image.height.toFloat()


                val rotate = bitmapWidth < bitmapHeight

                if (!rotate) {
                    masValues[MSCALE_Y] = canvasWidth / bitmapWidth
                    masValues[MSCALE_X] = masValues[MSCALE_Y]
                }
                if (rotate) {
                    masValues[MSCALE_Y] = canvasHeight / bitmapHeight
                    masValues[MSCALE_X] = masValues[MSCALE_Y]
                }


                val morePicX = (masValues[MSCALE_X] * bitmapWidth).toInt()
                val morePicY = (masValues[MSCALE_Y] * bitmapHeight).toInt()

                if (morePicX >= canvasWidth) {
                    masValues[MSCALE_Y] = canvasWidth / bitmapWidth
                    masValues[MSCALE_X] = masValues[MSCALE_Y]

                }
                if (morePicY > canvasHeight) {
                    masValues[MSCALE_Y] = canvasHeight / bitmapHeight
                    masValues[MSCALE_X] = masValues[MSCALE_Y]
                }

                // When the base image is wider than tall, the overlay is centred across viewRect's
                // width and put 50 below the base image's top. Otherwise it is centred vertically
                // and put 50 right of the base image's left.
                if (imageWidth > imageHeight) {

                    masValues[MTRANS_X] = (viewRect.width() - (bitmapWidth * masValues[MSCALE_X])) / 2 //현재 윈도우의 가로, 세로사이즈 중간에 놓기 위해서
                    masValues[MTRANS_Y] = currentVaules[MTRANS_Y] + 50
                } else {
                    masValues[MTRANS_X] = currentVaules[MTRANS_X] + 50
                    masValues[MTRANS_Y] = (viewRect.height() - (bitmapHeight * masValues[MSCALE_Y])) / 2 //현재 윈도우의 가로, 세로사이즈 중간에 놓기 위해서

                }

                masValues[8] = 1f

            }
        }
        val matrix = Matrix()
        matrix.setValues(masValues)

        return matrix

    }

    /**
     * The translation entries (indices 2 and 5) are copied into imagePoint before the image
     * becomes addImage. No redraw is requested here.
     */
    fun setImageAdd(image: WhiteBoardImage, isSticker: Boolean) {
        val bitmap = image.bitmap
        image.matrix = centerImageView(bitmap,  isSticker)
        val values = FloatArray(9)
        image.matrix.getValues(values)

        image.imagePoint.set(values[2], values[5])
        addImage = image
    }

    /**
     * Translating by the negated viewport and then scaling draws a canvas point p at p*scale minus
     * the viewport offset, the exact inverse of the touch mapping.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        synchronized("onDraw") {
            if (canvas != null) {
                canvas.save()
                canvas.translate(-viewRect.left, -viewRect.top)
                canvas.scale(scaleFactor, scaleFactor)

                bitmap?.let {
                    canvas.drawBitmap(it, bitmapMatrix, null)
                }

                (context as SendMediaPagerActivity).let {
                    // A single Paint is reused, with its width and colour reset for each stroke.
                    // The live stroke is painted last so it sits on top of history.
                    if(it.galleryType == SendMediaPagerActivity.TYPE.PEN) {
                        for (i in historyPen.indices) {
                            val pen = historyPen[i]
                            paint.strokeWidth = pen.width.toFloat()
                            paint.color = pen.color
                            canvas.drawPath(pen, paint)
                        }
                        currentPen?.let {
                            paint.strokeWidth = it.width.toFloat()
                            paint.color = it.color
                            canvas.drawPath(it, paint);
                        }



                    } else {
                        addImage?.let{
                            canvas.drawBitmap(it.bitmap, it.matrix, null)
                        }
                        // Four black rectangles cover whatever lies left of, above, below and
                        // right of the base image in canvas units, hiding overlay parts outside
                        // it. The mask relies on the base bitmap being set.
                        if (!isTouching) {
                            val paint = Paint()
                            paint.color = Color.BLACK

                            if (posLeft > 0) {
                                canvas.drawRect(0f, 0f, posLeft.toFloat(), canvasRect.height(), paint) //Draw Vertical Line
                            }
                            if (posTop > 0) {
                                canvas.drawRect(0f, 0f, canvasRect.width(), posTop.toFloat(), paint)
                            }
                            if (posTop + imageHeight < canvasRect.height()) {
                                canvas.drawRect(0f, (posTop + imageHeight).toFloat(), canvasRect.width(), canvasRect.height(), paint) //Draw Horizontal Line
                            }
                            if (posLeft + imageWidth < canvasRect.width()) {
                                canvas.drawRect((posLeft + imageWidth).toFloat(), 0f, canvasRect.width(), canvasRect.height(), paint) //Draw Vertical Line
                            }
                        }

                    }
                }

                canvas.restore()
            }

        }
    }

    /**
     * Only the first pointer draws: DOWN starts a stroke, MOVE extends it, UP commits it and
     * POINTER_DOWN drops it.
     */
    private fun onTouchPen(event: MotionEvent) {
        val touchX = (MotionEventCompat.getX(event, 0) + viewRect.left) / scaleFactor
        val touchY = (MotionEventCompat.getY(event, 0) + viewRect.top) / scaleFactor

        when (MotionEventCompat.getActionMasked(event)) {
            MotionEvent.ACTION_DOWN -> {
                actionDown(touchX, touchY)
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                actionMove(touchX, touchY)
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                actionUp(touchX, touchY)
                invalidate()
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                actionPointerDown()
            }
        }
    }

    /**
     * The eraser acts only on ACTION_DOWN, so each tap removes at most one stroke.
     */
    private fun onTouchEraserEvent(event: MotionEvent) {
        val touchX = (MotionEventCompat.getX(event, 0) + viewRect.left) / scaleFactor
        val touchY = (MotionEventCompat.getY(event, 0) + viewRect.top) / scaleFactor
        when (MotionEventCompat.getActionMasked(event)) {
            MotionEvent.ACTION_DOWN -> {
                eraserMotion(touchX, touchY)
            }
        }
    }

    /**
     * Strokes are checked newest first, and the first one with any recorded point within 35 canvas
     * units of the touch is removed. Example: touch (100,100) and point (120,125) give
     * sqrt(400+625)≈32, so that stroke goes. Because the units are unscaled, the on-screen radius
     * is 35 times scaleFactor pixels.
     */
    private fun eraserMotion(touchX: Float, touchY: Float): Boolean {
        var find = false
        var index = 0
        var i = historyPen.size
        while (i > 0) {
            val pen = historyPen[i - 1]
            var k = 0
            val pointSize = pen.pathPoints.size
            while (k < pointSize) {
                val point = pen.pathPoints[k]
                val distance = sqrt((point[0] - touchX) * (point[0] - touchX) + (point[1] - touchY) * (point[1] - touchY).toDouble()).toFloat()
                if (distance <= 35) {
                    Log.i(TAG, "eraserMotionUp inside point *******************")
                    index = i - 1
                    find = true
                    break
                }
                k++
            }
            if (find) break
            i--
        }

        if (find) {
            historyPen.removeAt(index)
            invalidate()
        }
        return find
    }


    /**
     * posLeft, posTop, imageWidth and imageHeight are read from bitmapMatrix afresh on each access
     * and truncated to Int.
     */
    private val posLeft: Int
        get() {
            val masValues = FloatArray(9)
            bitmapMatrix.getValues(masValues)
            return masValues[MTRANS_X].toInt()
        }

    private val posTop: Int
        get() {
            val masValues = FloatArray(9)
            bitmapMatrix.getValues(masValues)
            return masValues[MTRANS_Y].toInt()
        }

    private val imageWidth: Int
        get() {
            val masValues = FloatArray(9)
            bitmapMatrix.getValues(masValues)

            val bitmap = this.bitmap!!
            return (bitmap.width * masValues[MSCALE_X]).toInt()
        }

    private val imageHeight: Int
        get() {
            val masValues = FloatArray(9)
            bitmapMatrix.getValues(masValues)

            val bitmap = this.bitmap!!
            return (bitmap.height * masValues[MSCALE_Y]).toInt()
        }

    /**
     * Half-open bounds: the left and top edges count as inside, the right and bottom edges do not.
     */
    private fun insideImage(touchX: Float, touchY: Float): Boolean {

        val masValues = FloatArray(9)
        bitmapMatrix.getValues(masValues)

        return touchX >= posLeft && touchX < posLeft + imageWidth && touchY >= posTop && touchY < posTop + imageHeight
    }

    /**
     * A DOWN outside the image starts nothing, so later MOVE and UP events do nothing until the
     * next DOWN inside. Color.parseColor throws on a penColor it cannot parse.
     */
    private fun actionDown(touchX: Float, touchY: Float) {
        if (!insideImage(touchX, touchY)) {
            return
        }

        currentPen = WhiteBoardPen()
        currentPen!!.color = Color.parseColor(penColor)
        currentPen!!.width = penWidth
        currentPen!!.saveMoveTo(touchX, touchY)

    }

    /**
     * Leaving the image or reaching MAX_PEN_SIZE commits the stroke, with the current point as its
     * last vertex. After that currentPen is null and further moves are no-ops.
     */
    private fun actionMove(touchX: Float, touchY: Float) {

        if (!insideImage(touchX, touchY)) {
            actionUp(touchX, touchY)
            return
        }

        if (currentPen != null) {
            if (currentPen!!.size() < MAX_PEN_SIZE) {
                currentPen!!.saveLineTo(touchX, touchY)
            } else {
                actionUp(touchX, touchY)
            }
        }

    }

    /**
     * Appends the final point and moves the stroke into history, so it is drawn and erasable from
     * then on.
     */
    private fun actionUp(touchX: Float, touchY: Float) {
        if (currentPen != null) {
            currentPen!!.saveLineTo(touchX, touchY)
            historyPen.add(currentPen!!)
            currentPen = null
        }
    }

    private fun actionPointerDown() {
        currentPen = null
    }

}
