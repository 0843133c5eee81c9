/*
 * Touches go first to a pinch detector and, when no pinch is in progress, to a tap, scroll and
 * fling detector. Every change goes through zoomTo or moveBy, which update scale and the picture's
 * centre, clamp that centre, notify the listener and redraw; onDraw then draws the picture itself
 * around that centre instead of through ImageView's matrix. resetPosition recomputes the start
 * scale whenever the picture, scale type or view size changes, and a fling runs as an Animation
 * stepped once per frame by animationStep.
 */
package net.sytador.qpost.ui.custom.gestureimageview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView whose picture can be zoomed with two fingers or a double tap, moved with one finger
 * and flung. It starts at the scale its scale type gives (fitted inside for CENTER_INSIDE and
 * FIT_CENTER, filled for CENTER_CROP, 1 for CENTER) and never zooms out below it. While zoomed,
 * the picture is kept from leaving the view's edges; the listener hears every change.
 */
public class GestureImageView extends ImageView {
    /**
     * Relative to the start scale: a start of 0.5 allows zooming up to 2.5.
     */
    private static final float MAX_ZOOM = 5f;
    private static final float DOUBLE_TAP_ZOOM = 2f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private GestureImageViewListener gestureImageViewListener;

    private float startScale = 1f;
    private float scale = 1f;
    /**
     * The picture's centre in view pixels; onDraw translates to it.
     */
    private float centerX;
    private float centerY;
    /**
     * Makes the first layout reset the position even if it reports no change.
     */
    private boolean layoutDone = false;

    private Animation animation;
    private long lastFrameTime;
    /**
     * Each frame passes the milliseconds since the last one to the animation and reposts itself
     * while update returns true; the null check ends a frame already queued when stopAnimation
     * ran.
     */
    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            if (animation == null) return;
            long now = SystemClock.uptimeMillis();
            boolean running = animation.update(GestureImageView.this, now - lastFrameTime);
            lastFrameTime = now;
            if (running) postOnAnimation(this);
            else animation = null;
        }
    };

    public GestureImageView(Context context) {
        this(context, null);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The new scale is the current one times this event's factor, zoomed about the
                // fingers' midpoint.
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling, so the picture holds still under the finger.
                stopAnimation();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are old minus new positions, so they are negated to move the
                // picture with the finger.
                moveBy(-distanceX, -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // No fling at or below the start scale; returning false leaves the event
                // unhandled.
                if (scale <= startScale) return false;
                FlingAnimation fling = new FlingAnimation();
                fling.setVelocityX(velocityX);
                fling.setVelocityY(velocityY);
                fling.setListener(new FlingAnimationListener() {
                    @Override
                    public void onMove(float distanceX, float distanceY) {
                        // Each frame's distance goes through moveBy, so the fling is clamped at
                        // the edges and reported like a drag.
                        moveBy(distanceX, distanceY);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
                startAnimation(fling);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (gestureImageViewListener != null) gestureImageViewListener.onSingleClicked();
                performClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles: from start scale 0.5 a double tap zooms to 1.0 at the tap point; from
                // any larger scale it returns to 0.5.
                float target = scale > startScale ? startScale : startScale * DOUBLE_TAP_ZOOM;
                zoomTo(target, e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setGestureImageViewListener(GestureImageViewListener listener) {
        gestureImageViewListener = listener;
    }

    public float getScale() {
        return scale;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetPosition();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(scaleType);
        resetPosition();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The start scale depends on the view's size, so it is recomputed on the first layout and
        // whenever the bounds change.
        if (changed || !layoutDone) {
            layoutDone = true;
            resetPosition();
        }
    }

    /**
     * Back to the starting scale, centred.
     */
    private void resetPosition() {
        stopAnimation();
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        // Without a picture, a laid-out size or an intrinsic size, the start scale falls back to
        // 1.
        if (drawable == null || width == 0 || height == 0 || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            startScale = 1f;
        } else {
            // For a 1080 by 1920 view and a 2160 by 1440 picture, fitX is 0.5 and fitY 1.33:
            // CENTER_CROP starts at 1.33, CENTER_INSIDE and every other type at 0.5. CENTER_INSIDE
            // never exceeds 1, so a small picture keeps its size there while FIT_CENTER enlarges
            // it.
            float fitX = (float) width / drawable.getIntrinsicWidth();
            float fitY = (float) height / drawable.getIntrinsicHeight();
            ScaleType type = getScaleType();
            if (type == ScaleType.CENTER) startScale = 1f;
            else if (type == ScaleType.CENTER_CROP) startScale = Math.max(fitX, fitY);
            else if (type == ScaleType.CENTER_INSIDE) startScale = Math.min(1f, Math.min(fitX, fitY));
            else startScale = Math.min(fitX, fitY);
        }
        scale = startScale;
        centerX = width / 2f;
        centerY = height / 2f;
        invalidate();
    }

    private void zoomTo(float newScale, float focusX, float focusY) {
        // Clamped to between the start scale and MAX_ZOOM times it; the delta reported to the
        // listener is taken after clamping.
        newScale = Math.max(startScale, Math.min(newScale, startScale * MAX_ZOOM));
        // factor is the ratio of scales; with focusX 100, centerX 500 and factor 2 the centre
        // moves to 900, keeping the picture point under the focus fixed.
        float factor = newScale / scale;
        float delta = newScale - scale;
        // The point under the focus stays where it is.
        centerX = focusX + (centerX - focusX) * factor;
        centerY = focusY + (centerY - focusY) * factor;
        scale = newScale;
        clampPosition();
        if (gestureImageViewListener != null) gestureImageViewListener.onScale(scale, delta);
        invalidate();
    }

    private void moveBy(float dx, float dy) {
        centerX += dx;
        centerY += dy;
        clampPosition();
        // The listener hears the clamped centre, not the requested one.
        if (gestureImageViewListener != null) gestureImageViewListener.onPosition(centerX, centerY);
        invalidate();
    }

    private float imageWidth() {
        Drawable drawable = getDrawable();
        // Intrinsic size times scale is the picture's width on screen.
        return drawable == null ? 0 : drawable.getIntrinsicWidth() * scale;
    }

    private float imageHeight() {
        Drawable drawable = getDrawable();
        return drawable == null ? 0 : drawable.getIntrinsicHeight() * scale;
    }

    /**
     * The smallest allowed centre, where the picture's right edge meets the view's right edge. A
     * picture narrower than the view is pinned to the middle; for view 1000 and picture 3000,
     * centerX stays between -500 and 1500.
     */
    private float boundaryLeft() {
        float imageWidth = imageWidth();
        return imageWidth <= getWidth() ? getWidth() / 2f : getWidth() - imageWidth / 2f;
    }

    /**
     * The largest allowed centre, where the picture's left edge meets the view's left edge.
     */
    private float boundaryRight() {
        float imageWidth = imageWidth();
        return imageWidth <= getWidth() ? getWidth() / 2f : imageWidth / 2f;
    }

    private void clampPosition() {
        centerX = Math.max(boundaryLeft(), Math.min(centerX, boundaryRight()));
        float imageHeight = imageHeight();
        // The same rule vertically, computed inline.
        if (imageHeight <= getHeight()) {
            centerY = getHeight() / 2f;
        } else {
            centerY = Math.max(getHeight() - imageHeight / 2f, Math.min(centerY, imageHeight / 2f));
        }
    }

    private void startAnimation(Animation animation) {
        this.animation = animation;
        // Set before the first frame so that frame measures its time from the start.
        lastFrameTime = SystemClock.uptimeMillis();
        postOnAnimation(animationStep);
    }

    private void stopAnimation() {
        animation = null;
        removeCallbacks(animationStep);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // The tap and drag detector is skipped during a pinch so two-finger moves do not also
        // scroll or fling.
        if (!scaleDetector.isInProgress()) gestureDetector.onTouchEvent(event);
        if (gestureImageViewListener != null) {
            // A fresh snapshot on every touch event: scale, start scale, horizontal centre and its
            // bounds, and the touch point.
            GestureData data = new GestureData();
            data.setCurruntScale(scale);
            data.setStartScale(startScale);
            data.setCurruntPoint(centerX);
            data.setBoundaryLeft(boundaryLeft());
            data.setBoundaryRight(boundaryRight());
            data.setX(event.getX());
            data.setY(event.getY());
            gestureImageViewListener.onTouch(data);
        }
        // Claims every event so the view receives the rest of each gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) return;
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Pictures without an intrinsic size fall back to ImageView's own drawing.
        if (width <= 0 || height <= 0) {
            super.onDraw(canvas);
            return;
        }
        canvas.save();
        canvas.translate(centerX, centerY);
        canvas.scale(scale, scale);
        // Bounds centred on the origin: width 101 gives -50 to 51, keeping all 101 pixels; after
        // translate and scale, picture point x lands at centerX plus scale times x.
        drawable.setBounds(-width / 2, -height / 2, width - width / 2, height - height / 2);
        drawable.draw(canvas);
        canvas.restore();
    }
}
