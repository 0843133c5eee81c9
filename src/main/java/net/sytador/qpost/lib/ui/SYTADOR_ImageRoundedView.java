/*
 * Image view that clips its drawing to a rounded rectangle, plus a static helper that center-crops
 * a bitmap. The corner radius is given in density-independent units. It comes from the roundPixel
 * XML attribute or setRoundPixel and is read in onDraw on every draw.
 */
package net.sytador.qpost.lib.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import net.sytador.qpost.R;

/**
 * Image rounded view <br/>
 * <br/>
 * XML 그대로 사용을 원할 경우, XML 파일에서 <br/>
 * xmlns:app="http://schemas.android.com/apk/res-auto" 등록 필요
 * ImageView Item 사용시 => <br/>
 * {@code
 *      <net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView <br/>
 *          android:id="@+id/imageView" <br/>
 *          android:layout_height="wrap_content" <br/>
 *          android:layout_width="fill_parent" <br/>
 *          android:src="@drawable/image" <br/>
 *          app:roundPixel="20" <br/>
 *          android:scaleType="fitXY" /> <br/>            
 *          app:roundPixel = 20 => 각진 모서리의 곡률 (default = 10)
 * }
 *
 */
public class SYTADOR_ImageRoundedView extends ImageView {
    /**
     * Stays 5 only with the code-only constructor; the XML constructors replace it with the
     * attribute value or 10.
     */
    private int roundPixel = 5;
    private boolean squareTL = false, squareTR = false, squareBL = false, squareBR = false; // default ROUND
    private TypedArray typeArr = null;

    public SYTADOR_ImageRoundedView(Context context) {
        super(context);
    }

    public SYTADOR_ImageRoundedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        typeArr = context.obtainStyledAttributes(attrs, R.styleable.RoundedImage, 0, 0);
        // index of the roundPixel attribute in RoundedImage
        roundPixel = typeArr.getInteger(1, 10);

        // Forces FIT_XY on XML-built views, overriding any scaleType set in the layout.
        setScaleType(ScaleType.FIT_XY);
    }

    public SYTADOR_ImageRoundedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        typeArr = context.obtainStyledAttributes(attrs, R.styleable.RoundedImage, 0, 0);
        // index of the roundPixel attribute in RoundedImage
        roundPixel = typeArr.getInteger(1, 10);

        setScaleType(ScaleType.FIT_XY);
    }

    public int getRoundPixel() {
        return roundPixel;
    }
    /**
     * Takes effect on the next draw; the view is not invalidated here.
     */
    public void setRoundPixel(int pixel) {
        roundPixel = pixel;

    }

    /**
     * Stores the per-corner flags reported by toString.
     */
    public void setSquare(boolean tl, boolean tr, boolean bl, boolean br) {
        squareTL = tl;
        squareTR = tr;
        squareBL = bl;
        squareBR = br;
    }

    @Override
    public String toString() {
        String res = "";
        try {
            res = String.format("roundPixel = %d, squareTL = %s, squareTR = %s, squareBL = %s, squareBR = %s"
                    , roundPixel, String.valueOf(squareTL), String.valueOf(squareTR), String.valueOf(squareBL), String.valueOf(squareBR));
        } catch (Exception exp) {
        }
        return res;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        // Converts dp to pixels, e.g. roundPixel 10 on a density-2.0 screen gives a 20 px radius.
        float radius = roundPixel * density;

        Path path = new Path();
        RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());

        path.addRoundRect(rect, radius, radius, Path.Direction.CW);

        // Clipping before super.onDraw confines the drawable's pixels to the rounded rectangle.
        canvas.clipPath(path);

        super.onDraw(canvas);
    }

    /**
     * Returns a centered crop no larger than the requested size. It returns the source itself when
     * it is smaller in both dimensions, and null for a null source. Example: a 400x300 source with
     * a 200x200 target crops from left 100, top 50. A 100x300 source keeps its full width of 100
     * and crops 200 high from top 50.
     */
    public static Bitmap cropCenterBitmap(Bitmap srcBmp, int dstWidth, int dstHeight) {
        if (srcBmp == null) {
            return null;
        }

        int srcWidth = srcBmp.getWidth();
        int srcHeight = srcBmp.getHeight();

        Bitmap dstBmp = null;
        if (srcWidth >= dstWidth || srcHeight >= dstHeight) {
            int cropWidth = dstWidth > srcWidth ? srcWidth : dstWidth;
            int cropHeight = dstHeight > srcHeight ? srcHeight : dstHeight;
            int cropLeft =  0;
            int cropTop = 0;

            if (srcWidth > dstWidth) {
                cropLeft = (srcWidth - dstWidth) / 2;
            }

            if (srcHeight > dstHeight) {
                cropTop = (srcHeight - dstHeight)/2;
            }

            dstBmp = Bitmap.createBitmap(srcBmp, cropLeft, cropTop, cropWidth, cropHeight);

            return dstBmp;
        } else {
            return srcBmp;
        }
    }
}
