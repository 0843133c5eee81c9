/*
 * Extends the platform pinch detector so that, besides passing each event on to it, it tracks the
 * midpoint between the first two fingers in canvas coordinates. onTouchEvent returns one shared
 * PointF. It holds that midpoint while two fingers are down and (0, 0) once a finger lifts or the
 * gesture is cancelled.
 */
package net.sytador.qpost.ui.whiteboard;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.core.view.MotionEventCompat;

public class WhiteBoardGestureScale extends ScaleGestureDetector {
    private static final String TAG = "WhiteBoardGestureScale";

    PointF point = new PointF();
    /**
     * Distance in pixels between the first two pointers, measured on each second-finger down.
     */
    private double dist = 1f;

    public WhiteBoardGestureScale(Context context, OnScaleGestureListener listener) {
        super(context, listener);
    }

    /**
     * Every call returns the same field instance, so callers see it change on later events.
     * Example: fingers at (100, 200) and (300, 400), with viewRect left and top at 0 and scale 2,
     * map to (50, 100) and (150, 200), giving the midpoint (100, 150).
     */
    public PointF onTouchEvent(MotionEvent event, RectF viewRect, float scaleFactor) {
        super.onTouchEvent(event);

        // Get the action that was done
        final int userAction = (event.getAction() & MotionEvent.ACTION_MASK);
        float newX;
        float newY;

        switch (userAction) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                dist = spacing(event);
                // Fingers 10 pixels apart or closer leave the previous point unchanged.
                if (dist > 10f) {

                    newX = (MotionEventCompat.getX(event, 0) + viewRect.left) / scaleFactor;
                    newY = (MotionEventCompat.getY(event, 0) + viewRect.top) / scaleFactor;

                    float newX2 = (MotionEventCompat.getX(event, 1) + viewRect.left) / scaleFactor;
                    float newY2 = (MotionEventCompat.getY(event, 1) + viewRect.top) / scaleFactor;

                    midPoint(point, newX, newY, newX2, newY2);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // (0, 0) is the no-focus value that the scroller's two-argument onScaleChange
                // checks for.
                point.x =0;
                point.y =0;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                point.x =0;
                point.y =0;
                break;
            case MotionEvent.ACTION_CANCEL:
                point.x =0;
                point.y =0;
                break;
        }

        return point;
    }

    private double spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return Math.sqrt(x * x + y * y);
    }

    private void midPoint(PointF point, float x, float y, float x2, float y2) {
        point.set((x + x2) / 2, (y + y2) / 2);
    }
}
