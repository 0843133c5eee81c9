package gmkt.inc.android.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Small helpers of the common library: units, streams and rounded bitmaps.
 */
public class GMKT_Utils {

    public static int dipToPx(Context context, float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    /** The stream's text, read as UTF-8 line by line (lines joined with '\n'). */
    public static String convertStreamToString(InputStream inputStream) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) builder.append(line).append('\n');
        } catch (IOException ignored) {
        }
        return builder.toString();
    }

    /**
     * bitmap drawn at width x height with corners of radius roundPixel; a corner whose square flag
     * is set stays square.
     */
    public static Bitmap getRoundedCornerBitmap(Context context, Bitmap bitmap, int roundPixel, int width, int height,
                                                boolean squareTL, boolean squareTR, boolean squareBL, boolean squareBR) {
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, width, height);
        float radius = dipToPx(context, roundPixel);
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        int r = (int) radius;
        if (squareTL) canvas.drawRect(0, 0, r, r, paint);
        if (squareTR) canvas.drawRect(width - r, 0, width, r, paint);
        if (squareBL) canvas.drawRect(0, height - r, r, height, paint);
        if (squareBR) canvas.drawRect(width - r, height - r, width, height, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, null, rect, paint);
        return output;
    }
}
