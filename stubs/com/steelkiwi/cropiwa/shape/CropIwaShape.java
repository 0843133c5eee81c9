// Stand-in for CropIwa (com.steelkiwi:cropiwa, JCenter only, not served): the outline drawn around the crop area.
package com.steelkiwi.cropiwa.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;

public abstract class CropIwaShape {
    protected final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropIwaShape(CropIwaOverlayConfig config) {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3f);
        borderPaint.setColor(Color.WHITE);
    }

    public abstract void drawBorder(Canvas canvas, RectF cropBounds);
}
