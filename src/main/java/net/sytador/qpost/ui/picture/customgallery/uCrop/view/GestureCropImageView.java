package net.sytador.qpost.ui.picture.customgallery.uCrop.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import net.sytador.qpost.ui.picture.customgallery.uCrop.callback.BitmapCropCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * A picture under a fixed crop frame of the target aspect ratio (width / height; 0 takes the
 * picture's own). The picture is moved and zoomed with the fingers and always covers the frame;
 * cropAndSaveImage saves the part inside the frame.
 */
public class GestureCropImageView extends AppCompatImageView {
    private static final float MAX_SCALE_MULTIPLIER = 10f;

    private final Matrix imageMatrix = new Matrix();
    private final RectF cropRect = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private float targetAspectRatio = 0f;
    private float minScale = 1f;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        dimPaint.setColor(Color.parseColor("#8c000000"));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                float factor = detector.getScaleFactor();
                float target = Math.max(minScale, Math.min(scale * factor, minScale * MAX_SCALE_MULTIPLIER));
                imageMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                imageMatrix.postTranslate(-distanceX, -distanceY);
                keepFrameCovered();
                return true;
            }
        });
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        fitImageToFrame();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImageToFrame();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImageToFrame();
    }

    /**
     * The largest frame of the target ratio that fits in the view, centred; then the picture is
     * scaled to cover it.
     */
    private void fitImageToFrame() {
        // The image view's constructor may set a picture before the fields exist.
        if (cropRect == null) return;
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || width <= 0 || height <= 0 || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float imageWidth = drawable.getIntrinsicWidth();
        float imageHeight = drawable.getIntrinsicHeight();
        float ratio = targetAspectRatio > 0 ? targetAspectRatio : imageWidth / imageHeight;
        float frameWidth = width;
        float frameHeight = width / ratio;
        if (frameHeight > height) {
            frameHeight = height;
            frameWidth = height * ratio;
        }
        float left = getPaddingLeft() + (width - frameWidth) / 2f;
        float top = getPaddingTop() + (height - frameHeight) / 2f;
        cropRect.set(left, top, left + frameWidth, top + frameHeight);

        minScale = Math.max(frameWidth / imageWidth, frameHeight / imageHeight);
        imageMatrix.reset();
        imageMatrix.postScale(minScale, minScale);
        imageMatrix.postTranslate(cropRect.centerX() - imageWidth * minScale / 2f, cropRect.centerY() - imageHeight * minScale / 2f);
        setImageMatrix(imageMatrix);
        invalidate();
    }

    private float currentScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private RectF imageBounds() {
        Drawable drawable = getDrawable();
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.mapRect(bounds);
        return bounds;
    }

    private void keepFrameCovered() {
        if (getDrawable() == null) return;
        RectF bounds = imageBounds();
        float dx = 0;
        float dy = 0;
        if (bounds.left > cropRect.left) dx = cropRect.left - bounds.left;
        else if (bounds.right < cropRect.right) dx = cropRect.right - bounds.right;
        if (bounds.top > cropRect.top) dy = cropRect.top - bounds.top;
        else if (bounds.bottom < cropRect.bottom) dy = cropRect.bottom - bounds.bottom;
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) return false;
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() == null || cropRect.isEmpty()) return;
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(cropRect, Path.Direction.CW);
        canvas.drawPath(outside, dimPaint);
        canvas.drawRect(cropRect, framePaint);
    }

    /**
     * Saves the part of the picture inside the frame to outputPath, off the main thread; the
     * callback hears the result on the main thread. The picture shown is used, or the file at
     * inputPath when none is shown.
     */
    public void cropAndSaveImage(final Bitmap.CompressFormat compressFormat, final int compressQuality, final String inputPath,
                                 final String outputPath, final BitmapCropCallback callback) {
        final Bitmap shown = getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) getDrawable()).getBitmap() : null;
        final Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        final RectF region = new RectF(cropRect);
        inverse.mapRect(region);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap source = shown != null ? shown : BitmapFactory.decodeFile(Uri.parse(inputPath).getPath());
                    if (source == null) throw new IllegalStateException("No picture to crop");
                    final int left = Math.max(0, Math.round(region.left));
                    final int top = Math.max(0, Math.round(region.top));
                    final int width = Math.min(source.getWidth() - left, Math.round(region.width()));
                    final int height = Math.min(source.getHeight() - top, Math.round(region.height()));
                    Bitmap cropped = Bitmap.createBitmap(source, left, top, width, height);
                    final File file = new File(outputPath);
                    try (OutputStream out = new FileOutputStream(file)) {
                        cropped.compress(compressFormat, compressQuality, out);
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onBitmapCropped(Uri.fromFile(file), left, top, width, height);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCropFailure(e);
                        }
                    });
                }
            }
        }).start();
    }
}
