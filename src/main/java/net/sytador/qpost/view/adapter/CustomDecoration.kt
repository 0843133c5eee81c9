/*
 * Reserves height pixels below each row except the last adapter position, then paints a rectangle
 * of that height in onDraw, beneath the rows.
 */
package net.sytador.qpost.view.adapter

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider line of the given height and colour under each row but the last, inset by padding on
 * both sides.
 */
class CustomDecoration(private val height: Int, private val padding: Float, color: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // With 4 items, positions 0 to 2 get the gap and 3 gets none, and a view without a
        // position (-1) or an empty adapter gets none either.
        if (position in 0 until count - 1) outRect.bottom = height
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + padding
        // Both ends come from the list's padding plus padding, so every line has the same inset
        // whatever the width of its row.
        val right = parent.width - parent.paddingRight - padding
        val count = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Same rule as the offsets: no line under the last item or under a row without an
            // adapter position.
            if (position < 0 || position >= count - 1) continue
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            c.drawRect(left, top.toFloat(), right, (top + height).toFloat(), paint)
        }
    }
}
