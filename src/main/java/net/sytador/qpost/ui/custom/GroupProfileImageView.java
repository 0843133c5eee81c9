package net.sytador.qpost.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * One half of a group's two-picture profile: the left half rounds its left corners, the right
 * half its right corners, so that side by side they form one rounded picture.
 */
public class GroupProfileImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private boolean isLeft = false;
    private float roundPixel = 0;

    public GroupProfileImageView(Context context) {
        super(context);
    }

    public GroupProfileImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsLeft(boolean isLeft) {
        this.isLeft = isLeft;
        invalidate();
    }

    /**
     * The corner radius in dp.
     */
    public void setRoundPixel(int roundPixel) {
        this.roundPixel = roundPixel * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (roundPixel <= 0) {
            super.onDraw(canvas);
            return;
        }
        float r = roundPixel;
        float[] radii = isLeft ? new float[]{r, r, 0, 0, 0, 0, r, r} : new float[]{0, 0, r, r, r, r, 0, 0};
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
