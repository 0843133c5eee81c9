/*
 * Wraps one drawable and draws it twice per pass, each time clipped to one side of a split point
 * taken from the level and tinted with its own filter. Bounds and alpha are forwarded to the
 * wrapped drawable, and each level change triggers a redraw.
 */
package net.sytador.qpost.ui.custom;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Progress drawable over one picture: the played part (up to the level) is drawn in the played
 * colour and the rest in the waiting colour. Levels run from 0 to 10000 as for ClipDrawable.
 */
public class ColorChangeProgressDrawable extends Drawable {
    private static final int PLAYED_COLOR = 0xff4a90e2;
    private static final int WAITING_COLOR = 0xffc8c8c8;

    private final Drawable drawable;
    /**
     * SRC_IN keeps the picture's shape and alpha but replaces its colours with the flat colour.
     */
    private final ColorFilter playedFilter = new PorterDuffColorFilter(PLAYED_COLOR, PorterDuff.Mode.SRC_IN);
    private final ColorFilter waitingFilter = new PorterDuffColorFilter(WAITING_COLOR, PorterDuff.Mode.SRC_IN);

    public ColorChangeProgressDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // The wrapped drawable spans the full bounds; clipping alone decides which part each
        // colour covers.
        drawable.setBounds(bounds);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        // True reports that the drawable changed, since every level change moves the split.
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Level 2500 on bounds 0..400 gives split 100, so the left quarter is drawn in the played
        // colour.
        int split = bounds.left + (int) (bounds.width() * (getLevel() / 10000f));

        canvas.save();
        canvas.clipRect(bounds.left, bounds.top, split, bounds.bottom);
        drawable.setColorFilter(playedFilter);
        drawable.draw(canvas);
        canvas.restore();

        canvas.save();
        canvas.clipRect(split, bounds.top, bounds.right, bounds.bottom);
        drawable.setColorFilter(waitingFilter);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
