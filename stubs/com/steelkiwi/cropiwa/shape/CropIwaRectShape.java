// Stand-in for CropIwa (com.steelkiwi:cropiwa, JCenter only, not served): a rectangular crop outline.
package com.steelkiwi.cropiwa.shape;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;

public class CropIwaRectShape extends CropIwaShape {
    public CropIwaRectShape(CropIwaOverlayConfig config) {
        super(config);
    }

    @Override
    public void drawBorder(Canvas canvas, RectF cropBounds) {
        canvas.drawRect(cropBounds, borderPaint);
    }
}
