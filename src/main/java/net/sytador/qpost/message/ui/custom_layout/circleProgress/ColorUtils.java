/*
 * Mixes two colors channel by channel into an opaque RGB color whose alpha is always 255.
 */
package net.sytador.qpost.message.ui.custom_layout.circleProgress;

import android.graphics.Color;
import android.support.annotation.ColorInt;

public class ColorUtils {
    public static int getRGBGradient(@ColorInt int startColor, @ColorInt int endColor, float proportion) {
        int[] rgb = {
                interpolate(Color.red(startColor), Color.red(endColor), proportion),
                interpolate(Color.green(startColor), Color.green(endColor), proportion),
                interpolate(Color.blue(startColor), Color.blue(endColor), proportion)};

        return Color.argb(255, rgb[0], rgb[1], rgb[2]);
    }

    private static int interpolate(float a, float b, float proportion) {
        // proportion weights the first value. For red 200 and 100 at 0.25 the result is round(50 +
        // 75) = 125, so 1 yields startColor's channel and 0 yields endColor's.
        return Math.round((a * proportion) + (b * (1 - proportion)));
    }
}
