// Stand-in for CropIwa (com.steelkiwi:cropiwa, JCenter only, not served): an oval crop outline (the saved image stays rectangular).
package com.steelkiwi.cropiwa.shape;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;

public class CropIwaOvalShape extends CropIwaShape {
    public CropIwaOvalShape(CropIwaOverlayConfig config) {
        super(config);
    }

    @Override
    public void drawBorder(Canvas canvas, RectF cropBounds) {
        canvas.drawOval(cropBounds, borderPaint);
    }
}
