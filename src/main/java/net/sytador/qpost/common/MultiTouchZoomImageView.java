/*
 * Image view that zooms by pinch between 1x and 4x, pans only while zoomed, and resets on double
 * tap. Each touch goes to both a scale detector and a gesture detector. The first pinch switches
 * the view to matrix scaling and takes over the fitted image's matrix, so the image does not jump.
 * The scale field tracks the total zoom the matrix holds.
 */
package net.sytador.qpost.common;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that pinches to zoom (1x to 4x), drags the zoomed image, and resets on double tap.
 */
public class MultiTouchZoomImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    /**
     * Total zoom applied so far; 1 is the fitted size.
     */
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public MultiTouchZoomImageView(Context context) {
        this(context, null);
    }

    public MultiTouchZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the step so the total stays within 1 to MAX_SCALE: at scale 3 a factor of
                // 2 is cut to 4/3, giving 4; at scale 1 a factor of 0.5 becomes 1.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                // Must run before postScale; otherwise matrix.set inside it would overwrite the
                // first step of scaling.
                startZoom();
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // No panning at the fitted size.
                if (scale <= 1f) return false;
                matrix.postTranslate(-distanceX, -distanceY);
                setImageMatrix(matrix);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                scale = 1f;
                matrix.reset();
                // Back to FIT_CENTER, so the next pinch takes over the fitted matrix afresh
                // through startZoom.
                setScaleType(ScaleType.FIT_CENTER);
                return true;
            }
        });
    }

    /** Takes over the fitted image's matrix the first time the image is zoomed. */
    private void startZoom() {
        if (getScaleType() != ScaleType.MATRIX) {
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always true, so the view keeps receiving the whole gesture.
        return true;
    }
}
