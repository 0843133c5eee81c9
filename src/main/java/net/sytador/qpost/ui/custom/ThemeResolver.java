/*
 * Reads a color attribute from the context's current theme, returning the given default, or 0 in
 * the two-argument form, when unresolved.
 */
package net.sytador.qpost.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;

public class ThemeResolver {

    public static int getColor(Context context, int colorId) {
        return getColor(context, colorId, 0);
    }

    public static int getColor(Context context, int colorId, int defaultValue) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{colorId});
        try {
            return typedArray.getColor(0, defaultValue);
        } finally {
            // Recycled in finally, even if getColor throws.
            typedArray.recycle();
        }
    }

}
