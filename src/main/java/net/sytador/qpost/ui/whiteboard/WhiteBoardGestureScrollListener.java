package net.sytador.qpost.ui.whiteboard;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener that hands the scroll steps of a GestureDetector to an OnGestureScrollListener
 * (WhiteBoardGestureScroller), which moves the whiteboard's viewport.
 */
public class WhiteBoardGestureScrollListener extends GestureDetector.SimpleOnGestureListener {

    public interface OnGestureScrollListener {
        boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
    }

    private final OnGestureScrollListener listener;

    public WhiteBoardGestureScrollListener(OnGestureScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return listener.onScroll(e1, e2, distanceX, distanceY);
    }
}
