/*
 * Keeps an ordered list of distinct index letters, draws them top to bottom in equal-height cells,
 * and maps the y position of a touch to one cell. On each down and move it reports that cell's
 * index and letter to the listener. Callers add or remove letters and then call remakeIndexList,
 * which moves "★" to the front and "#" to the end and asks for a new layout and a redraw.
 */
package net.sytador.qpost.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Vertical bar of index letters beside the contacts list; touching a letter reports it so the
 * list can scroll to the first name under that letter.
 */
class IndexBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun interface OnStateChangeListener {
        fun onStateChange(touchedIndex: Int, position: Int, latter: String, bubbleText: String)
    }

    private val letters = ArrayList<String>()
    private var listener: OnStateChangeListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textAlign = Paint.Align.CENTER
        textSize = 11 * context.resources.displayMetrics.scaledDensity
    }

    val letterCount: Int
        get() = letters.size

    /**
     * Duplicates are ignored, so each letter appears once; no redraw is requested here, and
     * remakeIndexList does that after a batch of changes.
     */
    fun addLatter(letter: String) {
        if (!letters.contains(letter)) letters.add(letter)
    }

    fun removeLatter(letter: String) {
        letters.remove(letter)
    }

    fun resetLetterList() {
        letters.clear()
        invalidate()
    }

    /** Favourites first, "#" last, as the list itself is ordered. */
    fun remakeIndexList() {
        if (letters.remove("★")) letters.add(0, "★")
        if (letters.remove("#")) letters.add("#")
        requestLayout()
        invalidate()
    }

    fun setOnStateChangeListener(listener: OnStateChangeListener?) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Each letter gets 1.2 times the font spacing in height and the bar is twice the text size
        // wide, so the wanted height is that line height times the letter count.
        val lineHeight = (paint.fontSpacing * 1.2f).toInt()
        val width = (paint.textSize * 2).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(lineHeight * letters.size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (letters.isEmpty()) return
        val cell = height.toFloat() / letters.size
        for ((i, letter) in letters.withIndex()) {
            // Each letter is centred across the bar, with its baseline a third of the text size
            // below the middle of its cell; with 4 letters on a 200 px bar the cells are 50 px, so
            // letter 1 sits at 75 plus that offset.
            canvas.drawText(letter, width / 2f, cell * i + cell / 2 + paint.textSize / 3, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (letters.isEmpty()) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // The touch's share of the height picks the cell: y 130 on a 200 px bar with 4
                // letters gives 2.6, so index 2. Coercion keeps drags above or below the bar on
                // the first or last letter, and the same index and letter fill both pairs of
                // arguments.
                val index = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
                listener?.onStateChange(index, index, letters[index], letters[index])
            }
        }
        return true
    }
}
