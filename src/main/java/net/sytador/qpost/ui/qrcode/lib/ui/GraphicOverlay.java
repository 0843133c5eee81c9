/*
 * Holds the graphics drawn over a camera preview and maps their preview-pixel coordinates into
 * this view's pixels. add, remove, clear and setCameraInfo change shared state under mLock and
 * then post a redraw. onDraw takes the same lock, recomputes the scale factors from the view size
 * and the preview size, and lets each Graphic draw itself, converting coordinates through scaleX,
 * scaleY, translateX and translateY. Scaling stays at 1 until setCameraInfo has given a nonzero
 * preview size.
 */
package net.sytador.qpost.ui.qrcode.lib.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.vision.CameraSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A view over the camera preview that draws one graphic per detected item, scaled from preview
 * coordinates to view coordinates (and mirrored for the front camera).
 */
public class GraphicOverlay<T extends GraphicOverlay.Graphic> extends View {
    /**
     * Guards mGraphics, the preview size and the facing between the mutators and onDraw, which
     * also writes the scale factors while holding it.
     */
    private final Object mLock = new Object();
    private final Set<T> mGraphics = new HashSet<>();
    private int mPreviewWidth;
    private int mPreviewHeight;
    /**
     * View size divided by preview size, recomputed in onDraw; for example a 1080-wide view over a
     * 540-wide preview gives 2.0.
     */
    private float mWidthScaleFactor = 1.0f;
    private float mHeightScaleFactor = 1.0f;
    private int mFacing = CameraSource.CAMERA_FACING_BACK;

    private boolean mDrawRect = true;
    private boolean mShowText = true;

    /**
     * Something drawn over the preview; its coordinates are in preview pixels.
     */
    public abstract static class Graphic {
        private final GraphicOverlay mOverlay;

        public Graphic(GraphicOverlay overlay) {
            mOverlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        public float scaleX(float horizontal) {
            return horizontal * mOverlay.mWidthScaleFactor;
        }

        public float scaleY(float vertical) {
            return vertical * mOverlay.mHeightScaleFactor;
        }

        public float translateX(float x) {
            if (mOverlay.mFacing == CameraSource.CAMERA_FACING_FRONT) {
                // The front camera image is mirrored, so x is scaled and then flipped about the
                // view width. With a 1080-wide view and factor 2.0, preview x = 100 maps to 1080 -
                // 200 = 880.
                return mOverlay.getWidth() - scaleX(x);
            }
            return scaleX(x);
        }

        public float translateY(float y) {
            return scaleY(y);
        }

        protected GraphicOverlay getOverlay() {
            return mOverlay;
        }

        public void postInvalidate() {
            mOverlay.postInvalidate();
        }
    }

    public GraphicOverlay(Context context) {
        super(context);
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        synchronized (mLock) {
            mGraphics.clear();
        }
        postInvalidate();
    }

    public void add(T graphic) {
        synchronized (mLock) {
            mGraphics.add(graphic);
        }
        postInvalidate();
    }

    public void remove(T graphic) {
        synchronized (mLock) {
            mGraphics.remove(graphic);
        }
        postInvalidate();
    }

    public List<T> getGraphics() {
        synchronized (mLock) {
            // Returns a copy taken under the lock, so the caller can iterate it while other
            // threads add or remove graphics.
            return new ArrayList<>(mGraphics);
        }
    }

    public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
        synchronized (mLock) {
            mPreviewWidth = previewWidth;
            mPreviewHeight = previewHeight;
            mFacing = facing;
        }
        postInvalidate();
    }

    public void setDrawRect(boolean drawRect) {
        mDrawRect = drawRect;
    }

    public boolean isDrawRect() {
        return mDrawRect;
    }

    public void setShowText(boolean showText) {
        mShowText = showText;
    }

    public boolean isShowText() {
        return mShowText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (mLock) {
            // Skipped while either preview dimension is 0, which avoids a division by zero and
            // keeps the previous factors.
            if (mPreviewWidth != 0 && mPreviewHeight != 0) {
                mWidthScaleFactor = (float) getWidth() / mPreviewWidth;
                mHeightScaleFactor = (float) getHeight() / mPreviewHeight;
            }
            for (Graphic graphic : mGraphics) {
                graphic.draw(canvas);
            }
        }
    }
}
