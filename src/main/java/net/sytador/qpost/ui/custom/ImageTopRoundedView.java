/*
 * Each draw rebuilds a clip path from the view's current size, so the rounding follows resizes,
 * then lets ImageView draw inside that path.
 */
package net.sytador.qpost.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose two top corners are rounded; the bottom corners stay square.
 */
public class ImageTopRoundedView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public ImageTopRoundedView(Context context) {
        this(context, null);
    }

    public ImageTopRoundedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fixed 10 dp corner radius.
        radius = 10 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the top two corners are rounded.
        clipPath.addRoundRect(rect, new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
