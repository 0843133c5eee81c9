package net.sytador.qpost.ui.picture.customgallery.whiteboardview

import android.view.ScaleGestureDetector

/**
 * Hands each pinch step of a ScaleGestureDetector to the scaler.
 */
class WhiteGestureScaleListener(private val scaler: WhiteGestureScaler) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        scaler.scaleBy(detector.scaleFactor)
        return true
    }
}
