/*
 * Draws a Bitmap like BitmapDrawable does, but draws nothing when the bitmap is missing or has
 * already been recycled.
 */
package net.sytador.qpost.lib.network.download.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

/**
 *   RecycleBitmapDrawable은 Bitmap이 없거나 이미 recycle 된 경우 그리지 않는 BitmapDrawable이다.
 */
public class RecycleBitmapDrawable extends BitmapDrawable
{
    public RecycleBitmapDrawable(Bitmap b)
    {
        super(b);
    }

    @Override
    public void draw(Canvas canvas)
    {
        Bitmap _bitmap = getBitmap();
        // Canvas rejects a recycled bitmap with an exception, so this check skips drawing instead.
        if (_bitmap != null && !_bitmap.isRecycled())
        {
            super.draw(canvas);
        }
    }
}
