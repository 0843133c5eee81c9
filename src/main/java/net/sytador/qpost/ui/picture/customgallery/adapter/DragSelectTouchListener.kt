package net.sytador.qpost.ui.picture.customgallery.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Selects grid items by dragging a finger over them after a long press: setIsActive(true, index)
 * starts at index, and each move selects what the finger passed. In RANGE mode the items between
 * the start and the finger are selected (and those left behind unselected again); in PATH mode
 * every item touched stays selected. Near the top or bottom edge the list scrolls by itself.
 */
class DragSelectTouchListener private constructor(context: Context, private val receiver: DragSelectReceiver) :
        RecyclerView.OnItemTouchListener {

    var mode: Mode = Mode.RANGE

    private val hotspotHeight = (56 * context.resources.displayMetrics.density).toInt()
    private val autoScrollStep = (8 * context.resources.displayMetrics.density).toInt()
    private val autoScrollHandler = Handler(Looper.getMainLooper())
    private var recyclerView: RecyclerView? = null
    private var autoScrollVelocity = 0

    private var isActive = false
    private var initialSelection = RecyclerView.NO_POSITION
    private var lastDraggedIndex = RecyclerView.NO_POSITION
    private var minReached = RecyclerView.NO_POSITION
    private var maxReached = RecyclerView.NO_POSITION

    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            val rv = recyclerView ?: return
            if (autoScrollVelocity == 0) return
            rv.scrollBy(0, autoScrollVelocity)
            autoScrollHandler.postDelayed(this, 25)
        }
    }

    fun setIsActive(active: Boolean, initialSelection: Int): Boolean {
        lastDraggedIndex = RecyclerView.NO_POSITION
        minReached = RecyclerView.NO_POSITION
        maxReached = RecyclerView.NO_POSITION
        stopAutoScroll()
        isActive = false
        this.initialSelection = RecyclerView.NO_POSITION
        if (!active) return true
        if (!receiver.isIndexSelectable(initialSelection)) return false
        receiver.setSelected(initialSelection, true)
        isActive = true
        this.initialSelection = initialSelection
        lastDraggedIndex = initialSelection
        return true
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        recyclerView = rv
        return isActive && receiver.getItemCount() > 0
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        when (e.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isActive = false
                stopAutoScroll()
            }
            MotionEvent.ACTION_MOVE -> {
                autoScroll(rv, e.y)
                val child = rv.findChildViewUnder(e.x, e.y) ?: return
                val index = rv.getChildAdapterPosition(child)
                if (index == RecyclerView.NO_POSITION || index == lastDraggedIndex) return
                lastDraggedIndex = index
                if (mode == Mode.PATH) {
                    if (receiver.isIndexSelectable(index)) receiver.setSelected(index, true)
                } else {
                    selectRange(index)
                }
            }
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    private fun selectRange(to: Int) {
        val from = minOf(initialSelection, to)
        val until = maxOf(initialSelection, to)
        if (minReached == RecyclerView.NO_POSITION) {
            minReached = from
            maxReached = until
        }
        for (i in minOf(minReached, from)..maxOf(maxReached, until)) {
            if (!receiver.isIndexSelectable(i)) continue
            val selected = i in from..until
            if (receiver.isSelected(i) != selected) receiver.setSelected(i, selected)
        }
        minReached = minOf(minReached, from)
        maxReached = maxOf(maxReached, until)
    }

    private fun autoScroll(rv: RecyclerView, y: Float) {
        val velocity = when {
            y < hotspotHeight -> -autoScrollStep
            y > rv.height - hotspotHeight -> autoScrollStep
            else -> 0
        }
        if (velocity == autoScrollVelocity) return
        val wasScrolling = autoScrollVelocity != 0
        autoScrollVelocity = velocity
        if (velocity == 0) stopAutoScroll() else if (!wasScrolling) autoScrollHandler.post(autoScrollRunnable)
    }

    private fun stopAutoScroll() {
        autoScrollVelocity = 0
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
    }

    companion object {
        fun create(context: Context, receiver: DragSelectReceiver, config: (DragSelectTouchListener.() -> Unit)? = null): DragSelectTouchListener {
            val listener = DragSelectTouchListener(context, receiver)
            config?.invoke(listener)
            return listener
        }
    }
}
