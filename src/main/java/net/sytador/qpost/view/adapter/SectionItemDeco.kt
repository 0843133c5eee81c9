/*
 * Asks the ListModel for its SectionCallback on every pass, so a model returning null gets no
 * offsets and no headers. The headers are drawn in onDrawOver, after the rows, so they sit on top
 * of them.
 */
package net.sytador.qpost.view.adapter

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.sytador.qpost.viewmodel.ListModel

/**
 * Reserves headerHeight above each row that starts a section (as the list model's SectionCallback
 * says) and draws the section's header text there; sticky keeps the current header at the top.
 */
class SectionItemDeco(private val headerHeight: Int, private val sticky: Boolean, private val listModel: ListModel<*>) : RecyclerView.ItemDecoration() {

    interface SectionCallback {
        fun isSection(position: Int): Boolean
        fun getSectionHeader(position: Int): String
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textAlign = Paint.Align.CENTER
        // The text is half the header height, for example 24 px for a 48 px header.
        textSize = headerHeight / 2f
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val callback = listModel.getSectionCallBack()
        if (callback != null && position != RecyclerView.NO_POSITION && callback.isSection(position)) {
            outRect.top = headerHeight
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val callback = listModel.getSectionCallBack() ?: return
        var lastHeader: String? = null
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val header = callback.getSectionHeader(position)
            // Only the last drawn header is remembered, so further visible rows of the same
            // section do not draw it again.
            if (header == lastHeader) continue
            // With sticky set, the first visible child draws its section's header even when it is
            // in the middle of the section.
            if (callback.isSection(position) || (sticky && i == 0)) {
                // Sticky clamps the bottom edge. For a child top of 10 and a 48 px header, the
                // bottom is 48 and the baseline is 48 - 16 = 32, so the header stays at the top
                // instead of scrolling off.
                val bottom = if (sticky) Math.max(headerHeight, child.top) else child.top
                c.drawText(header, parent.width / 2f, bottom - headerHeight / 3f, paint)
                lastHeader = header
            }
        }
    }
}
