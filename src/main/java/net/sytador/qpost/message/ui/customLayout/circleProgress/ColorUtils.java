package net.sytador.qpost.message.ui.customLayout.circleProgress;

import android.graphics.Color;

public class ColorUtils {
    /**
     * Get  colour in the [min, max] RGB gradient.
     * @param min min colour.
     * @param max max colour.
     * @param v weight of the min colour, from 0 to 1.
     * @return rgb colour.
     */
    public static int getRGBGradient(int min, int max, float v) {
        // Each channel is blended separately; alpha is not taken from either input.
        int red = interpolate(Color.red(min), Color.red(max), v);
        int green = interpolate(Color.green(min), Color.green(max), v);
        int blue = interpolate(Color.blue(min), Color.blue(max), v);

        // Alpha is always forced to 255, so the result is fully opaque even when min or max carry
        // transparency.
        return Color.argb(255, red, green, blue);
    }

    /**
     * Helper for linear RGB interpolation.
     */
    private static int interpolate(float minV, float maxV, float v){
        // v weights minV, not maxV: v = 1 gives min, v = 0 gives max; e.g. 0.25 * 200 + 0.75 * 100
        // = 125.
        return Math.round(v * minV + (1.0f - v) * maxV);
    }
}
