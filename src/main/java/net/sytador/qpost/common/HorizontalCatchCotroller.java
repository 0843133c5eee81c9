package net.sytador.qpost.common;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lets a horizontally scrolling row keep a sideways drag: once a drag is more sideways than
 * upright, the parent is asked not to take the touch for its own vertical scrolling.
 */
public class HorizontalCatchCotroller implements View.OnTouchListener {
    private final ViewGroup parent;
    private float downX;
    private float downY;

    public HorizontalCatchCotroller(ViewGroup parent) {
        this.parent = parent;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (parent == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY)) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                parent.requestDisallowInterceptTouchEvent(false);
                break;
        }
        return false;
    }
}
