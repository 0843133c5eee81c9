/*
 * Keeps a viewport rectangle and a canvas rectangle in scaled coordinates for a scrollable,
 * zoomable whiteboard, and reports both to a WhiteBoardScrollerListener whenever they change.
 * Scroll callbacks move the viewport by the gesture distance, clamped inside the canvas. Scale
 * changes resize the canvas and shift the viewport either proportionally or about a centre. The
 * stored scaleFactor keeps the previous scale until each onScaleChange finishes, so the old-to-new
 * ratio can be applied.
 */
package net.sytador.qpost.ui.whiteboard;

import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;

public class WhiteBoardGestureScroller implements WhiteBoardGestureScrollListener.OnGestureScrollListener {
    private static final String TAG = "GestureScroller";
    private final WhiteBoardScrollerListener listener;

    private boolean logDebug = false;

    private RectF viewRect;
    private RectF canvasRect;

    private PointF mid;
    private float canvasWidth;
    private float canvasHeight;

    private float scaleFactor;

    /**
     * The viewport starts offset by 1242 x 2208 times the scale. Its right and bottom stay 0 until
     * setViewBounds runs.
     */
    public WhiteBoardGestureScroller(final WhiteBoardScrollerListener listener, float scaleFactor) {
        viewRect = new RectF();
        canvasRect = new RectF();
        mid = new PointF();

        this.scaleFactor = scaleFactor;

        viewRect.left = 1242 * scaleFactor;
        viewRect.top = 2208 * scaleFactor;

        this.listener = listener;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Only the pointer counts allowed by hasFingers scroll; the new bottom-left corner goes
        // through the clamp in setViewportBottomLeft.
        if (hasFingers(e2)) {
            if (logDebug) {
                Log.i(TAG, "onScroll  distanceX = " + distanceX + " , distanceY = " + distanceY);
            }
            setViewportBottomLeft(viewRect.left + distanceX, viewRect.bottom + distanceY);
        }
        return true;
    }

    /**
     * Canvas left and top stay 0, so the canvas spans from the origin to the given size times the
     * current scale. The unscaled size is kept for later rescaling.
     */
    public void setCanvasBounds(int width, int height) {
        this.canvasWidth = width;
        canvasRect.right = this.canvasWidth * scaleFactor;
        this.canvasHeight = height;
        canvasRect.bottom = this.canvasHeight * scaleFactor;

        if (logDebug) {
            Log.e(TAG, "onScaleChange canvasRect = " + canvasRect);
        }

        listener.onCanvasChanged(canvasRect);
    }

    /**
     * The width and height arguments only reach the debug log. The extent is the fixed 1242 x 2208
     * times the scale, added to the current left and top.
     */
    public void setViewBounds(int width, int height) {
        viewRect.right = 1242 * scaleFactor + viewRect.left;
        viewRect.bottom = 2208 * scaleFactor + viewRect.top;

        if (logDebug) {
            Log.e(TAG, "setViewBounds viewWidth = " + width + " , viewHeight = " + height);
            Log.e(TAG, "setViewBounds viewRect = " + viewRect);
        }
        listener.onViewPortChange(viewRect);
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
        onScaleChange(this.scaleFactor);
    }

    public void onScaleChange(float scaleFactor) {
        // Example: left 500 at old scale 1 becomes 1000 at scale 2, keeping the same unscaled
        // point at the left edge. Width and height are then set to an unscaled 1242 x 2208.
        canvasRect.right = canvasWidth * scaleFactor;
        canvasRect.bottom = canvasHeight * scaleFactor;

        // 현재 ViewPort를 마지막 scale 과 현재 scale 이 변한 비율 만큼의 size 변경
        viewRect.left = (viewRect.left / this.scaleFactor) * scaleFactor;
        viewRect.top = (viewRect.top / this.scaleFactor) * scaleFactor;

        viewRect.right = viewRect.left + 1242;
        viewRect.bottom = viewRect.top + 2208;

        // Updated only after the ratio above has used the old value.
        this.scaleFactor = scaleFactor;

        listener.onViewPortChange(viewRect);
        listener.onCanvasChanged(canvasRect);
    }

    public void onScaleChange(float scaleFactor, PointF point) {
        canvasRect.right = canvasWidth * scaleFactor;
        canvasRect.bottom = canvasHeight * scaleFactor;

        // 현재 ViewPort를 마지막 scale 과 현재 scale 이 변한 비율 만큼의 size 변경
        if (point.x == 0 && point.y == 0) {
            // A (0, 0) point, as WhiteBoardGestureScale returns after a finger lifts, means no
            // focus, so the corner is scaled as in the one-argument overload.
            viewRect.left = (viewRect.left / this.scaleFactor) * scaleFactor;
            viewRect.top = (viewRect.top / this.scaleFactor) * scaleFactor;
        } else {
            if (logDebug) {
                Log.i(TAG, "this.scaleFactor = " + this.scaleFactor + ", scaleFactor = " + scaleFactor);
            }
            // Keep the centre of a 1242 x 2208 screen fixed while scaling
            float moveLeft = ((viewRect.left + 621) / this.scaleFactor) * scaleFactor;
            float moveTop = ((viewRect.top + 1104) / this.scaleFactor) * scaleFactor;

            if (logDebug) {
                Log.e(TAG, "moveLeft = " + moveLeft + " moveTop = " + moveTop);
            }

            viewRect.left = moveLeft - 621;
            viewRect.top = moveTop - 1104;
        }

        viewRect.right = viewRect.left + WhiteBoardConfig.lcdWidth;
        viewRect.bottom = viewRect.top + WhiteBoardConfig.lcdHeight;

        this.scaleFactor = scaleFactor;

        listener.onViewPortChange(viewRect);
        listener.onCanvasChanged(canvasRect);
    }

    /**
     * Clamps left to [0, canvas width - view width] and bottom to [view height, canvas height],
     * then rebuilds top and right from the current viewport size. Example: with a 3000-wide canvas
     * and a view width of 1242, left 2500 clamps to 1758 and -40 to 0. A canvas narrower than the
     * view puts left at 0.
     */
    private void setViewportBottomLeft(float left, float bottom) {
        float viewWidth = WhiteBoardConfig.lcdWidth;
        float viewHeight = WhiteBoardConfig.lcdHeight;

        if (logDebug) {
            Log.i(TAG, "setViewportBottomLeft x = " + left + " , y=" + bottom + " , scale = " + this.scaleFactor);
            Log.i(TAG, "viewWidth = " + viewWidth + " , viewHeight = " + viewHeight);
        }

        // View Left 좌표가 (0 < value < canvasRect.width() - viewRect.width() ) return value
        left = Math.max(0, Math.min(left, canvasRect.width() - viewWidth));
        bottom = Math.max(viewHeight + 0, Math.min(bottom, canvasRect.height()));

        float top = bottom - viewRect.height();
        float right = viewRect.width() + left;

        viewRect.set(left, top, right, bottom);

        if (logDebug) {
            Log.e(TAG, "setViewportBottomLeft canvasRect = " + canvasRect + " , viewRect =" + viewRect);
        }

        listener.onViewPortChange(viewRect);
    }

    /**
     * PEN mode scrolls only with exactly two pointers, while ERASER and MOVE accept one or two.
     * Every other mode returns false.
     */
    private boolean hasFingers(MotionEvent event) {
        if (WhiteBoardConfig.currentMode == WhiteBoardConfig.MODE.PEN) {   // Pen 모드
            return MotionEventCompat.getPointerCount(event) == 2;
        } else if (WhiteBoardConfig.currentMode == WhiteBoardConfig.MODE.ERASER || WhiteBoardConfig.currentMode == WhiteBoardConfig.MODE.MOVE) { // Eraser, Move 모드 Scroll 가능
            if (MotionEventCompat.getPointerCount(event) == 2) {
                return true;
            } else if (MotionEventCompat.getPointerCount(event) == 1) {
                return true;
            }
        }

        return false;
    }

}
