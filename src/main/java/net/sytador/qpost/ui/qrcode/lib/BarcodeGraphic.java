/*
 * Draws one tracked barcode on the overlay. The tracker passes each new detection to updateItem,
 * which stores it and asks for a redraw. draw then maps the barcode's camera-space box into view
 * coordinates through the overlay's translate methods. Stroke and text sizes are given in dp and
 * scaled by the screen density.
 */
package net.sytador.qpost.ui.qrcode.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.gms.vision.barcode.Barcode;

import net.sytador.qpost.ui.qrcode.lib.ui.GraphicOverlay;

/**
 * The frame (and, if the overlay shows text, the value) of one detected barcode.
 */
public class BarcodeGraphic extends GraphicOverlay.Graphic {
    private final Paint mRectPaint;
    private final Paint mTextPaint;
    /**
     * Written by updateItem and read while drawing, possibly on different threads; getBoundingBox
     * copies it to a local before use.
     */
    private volatile Barcode mBarcode;
    private int mId;

    public BarcodeGraphic(GraphicOverlay overlay, Context context) {
        super(overlay);
        float density = context.getResources().getDisplayMetrics().density;
        mRectPaint = new Paint();
        mRectPaint.setColor(Color.GREEN);
        mRectPaint.setStyle(Paint.Style.STROKE);
        // A 2 dp line, which is 6 pixels at density 3; the text below is 16 dp, or 48 pixels.
        mRectPaint.setStrokeWidth(2 * density);
        mTextPaint = new Paint();
        mTextPaint.setColor(Color.GREEN);
        mTextPaint.setTextSize(16 * density);
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public Barcode getBarcode() {
        return mBarcode;
    }

    /**
     * Takes the latest detection of this barcode and redraws it.
     */
    public void updateItem(Barcode barcode) {
        mBarcode = barcode;
        postInvalidate();
    }

    /**
     * The barcode's frame in view coordinates, or null before the first detection.
     */
    public RectF getBoundingBox() {
        Barcode barcode = mBarcode;
        if (barcode == null || barcode.getBoundingBox() == null) return null;
        RectF rect = new RectF(barcode.getBoundingBox());
        float left = translateX(rect.left);
        float right = translateX(rect.right);
        // Min and max keep left below right even when translateX reverses the order of the two
        // edges.
        rect.left = Math.min(left, right);
        rect.right = Math.max(left, right);
        rect.top = translateY(rect.top);
        rect.bottom = translateY(rect.bottom);
        return rect;
    }

    @Override
    public void draw(Canvas canvas) {
        RectF rect = getBoundingBox();
        // Nothing is drawn until the first detection with a bounding box arrives.
        if (rect == null) return;
        if (getOverlay().isDrawRect()) canvas.drawRect(rect, mRectPaint);
        // The text's baseline sits on the bottom edge of the frame, starting at its left side.
        if (getOverlay().isShowText()) canvas.drawText(mBarcode.rawValue, rect.left, rect.bottom, mTextPaint);
    }
}
