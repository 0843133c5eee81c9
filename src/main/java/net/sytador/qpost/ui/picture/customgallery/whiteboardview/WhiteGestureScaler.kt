package net.sytador.qpost.ui.picture.customgallery.whiteboardview

import net.sytador.qpost.ui.whiteboard.WhiteBoardScalerListener

/**
 * Keeps the drawing's zoom between the set limits and tells the listener each new zoom.
 */
class WhiteGestureScaler(private val listener: WhiteBoardScalerListener) {
    var scaleFactor = 1.0f
    private var minZoom = 1f
    private var maxZoom = 1f

    fun setZooms(minZoom: Float, maxZoom: Float) {
        this.minZoom = minZoom
        this.maxZoom = maxZoom
    }

    /**
     * Multiplies the zoom by one pinch step's factor.
     */
    fun scaleBy(factor: Float) {
        val newScale = (scaleFactor * factor).coerceIn(minZoom, maxZoom)
        if (newScale != scaleFactor) {
            scaleFactor = newScale
            listener.onScaleChange(newScale)
        }
    }
}
