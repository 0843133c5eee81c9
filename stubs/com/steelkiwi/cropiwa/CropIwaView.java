// Stand-in for CropIwa's CropIwaView (com.steelkiwi:cropiwa, JCenter only, not served). It shows the image
// fitted in the view with the crop area centred at the overlay's aspect ratio, and crop() saves that area
// of the image to the save config's uri. Moving and zooming the image by touch is not offered.
package com.steelkiwi.cropiwa;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.steelkiwi.cropiwa.config.CropIwaImageViewConfig;
import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;
import com.steelkiwi.cropiwa.config.CropIwaSaveConfig;
import com.steelkiwi.cropiwa.shape.CropIwaRectShape;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropIwaView extends View {

    public interface CropSaveCompleteListener {
        void onCroppedRegionSaved(Uri bitmapUri);
    }

    public interface ErrorListener {
        void onError(Throwable e);
    }

    /** The largest side a loaded image keeps, so big photos fit in memory. */
    private static final int MAX_IMAGE_SIDE = 2048;
    /** The crop area's share of the displayed image's width or height. */
    private static final float CROP_AREA_FRACTION = 0.9f;

    private final CropIwaOverlayConfig overlayConfig = new CropIwaOverlayConfig(this::invalidate);
    /**
     * The scale limits set here are never read by this view, which always fits the image to its
     * bounds and offers no zoom, unlike the library, where the image can be zoomed within those
     * limits.
     */
    private final CropIwaImageViewConfig imageConfig = new CropIwaImageViewConfig(this::invalidate);
    private final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private Bitmap bitmap;
    private CropSaveCompleteListener cropSaveCompleteListener;
    private ErrorListener errorListener;

    public CropIwaView(Context context) {
        this(context, null);
    }

    public CropIwaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x99000000);
        overlayConfig.setCropShape(new CropIwaRectShape(overlayConfig));
    }

    public CropIwaOverlayConfig configureOverlay() {
        return overlayConfig;
    }

    public CropIwaImageViewConfig configureImage() {
        return imageConfig;
    }

    public void setCropSaveCompleteListener(CropSaveCompleteListener listener) {
        cropSaveCompleteListener = listener;
    }

    public void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    /**
     * Decodes on the calling thread and reports failures through the error listener at once, where
     * the library loads the image in the background.
     */
    public void setImageUri(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = openInput(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_IMAGE_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap decoded;
            try (InputStream in = openInput(uri)) {
                decoded = BitmapFactory.decodeStream(in, null, options);
            }
            if (decoded == null) {
                throw new IOException("not an image: " + uri);
            }
            bitmap = decoded;
            invalidate();
        } catch (IOException | RuntimeException e) {
            notifyError(e);
        }
    }

    /** Saves the part of the image under the crop area, then reports the saved uri. */
    public void crop(CropIwaSaveConfig saveConfig) {
        // Crops and writes on the calling thread, so the save listener runs before crop returns,
        // where the library does this work in a background task. The crop shape is not applied to
        // the saved bitmap: an oval overlay still saves the whole rectangle, while the library
        // masks out the area outside the oval.
        if (bitmap == null) {
            notifyError(new IllegalStateException("no image to crop"));
            return;
        }
        RectF imageBounds = imageBounds();
        RectF cropBounds = cropBounds(imageBounds);
        float scale = bitmap.getWidth() / imageBounds.width();
        Rect region = new Rect(
                Math.round((cropBounds.left - imageBounds.left) * scale),
                Math.round((cropBounds.top - imageBounds.top) * scale),
                Math.round((cropBounds.right - imageBounds.left) * scale),
                Math.round((cropBounds.bottom - imageBounds.top) * scale));
        if (!region.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || region.isEmpty()) {
            notifyError(new IllegalStateException("empty crop area"));
            return;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, region.left, region.top, region.width(), region.height());
        Uri dstUri = saveConfig.getDstUri();
        try (OutputStream out = openOutput(dstUri)) {
            if (!cropped.compress(saveConfig.getCompressFormat(), saveConfig.getQuality(), out)) {
                throw new IOException("could not encode the cropped image");
            }
        } catch (IOException | RuntimeException e) {
            notifyError(e);
            return;
        }
        if (cropSaveCompleteListener != null) {
            cropSaveCompleteListener.onCroppedRegionSaved(dstUri);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF imageBounds = imageBounds();
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), imageBounds, Matrix.ScaleToFit.FILL);
        canvas.drawBitmap(bitmap, matrix, imagePaint);

        RectF cropBounds = cropBounds(imageBounds);
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(cropBounds, Path.Direction.CW);
        canvas.drawPath(outside, dimPaint);
        if (overlayConfig.getCropShape() != null) {
            overlayConfig.getCropShape().drawBorder(canvas, cropBounds);
        }
    }

    /** The image fitted inside the view, centred. */
    private RectF imageBounds() {
        float viewWidth = Math.max(1, getWidth());
        float viewHeight = Math.max(1, getHeight());
        float scale = Math.min(viewWidth / bitmap.getWidth(), viewHeight / bitmap.getHeight());
        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;
        float left = (viewWidth - width) / 2;
        float top = (viewHeight - height) / 2;
        return new RectF(left, top, left + width, top + height);
    }

    /** The largest area of the overlay's ratio inside the image, scaled by CROP_AREA_FRACTION and centred. */
    private RectF cropBounds(RectF imageBounds) {
        float ratio = overlayConfig.getAspectRatio().getRatio();
        float width = imageBounds.width() * CROP_AREA_FRACTION;
        float height = width / ratio;
        if (height > imageBounds.height() * CROP_AREA_FRACTION) {
            height = imageBounds.height() * CROP_AREA_FRACTION;
            width = height * ratio;
        }
        float left = imageBounds.centerX() - width / 2;
        float top = imageBounds.centerY() - height / 2;
        return new RectF(left, top, left + width, top + height);
    }

    private InputStream openInput(Uri uri) throws IOException {
        if (uri.getScheme() == null) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        return in;
    }

    private OutputStream openOutput(Uri uri) throws IOException {
        if (uri.getScheme() == null) {
            return new FileOutputStream(uri.getPath());
        }
        OutputStream out = getContext().getContentResolver().openOutputStream(uri);
        if (out == null) {
            throw new IOException("cannot write " + uri);
        }
        return out;
    }

    private void notifyError(Throwable e) {
        if (errorListener != null) {
            errorListener.onError(e);
        }
    }
}
