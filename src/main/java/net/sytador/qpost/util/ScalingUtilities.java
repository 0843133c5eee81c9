package net.sytador.qpost.util;

import android.graphics.Bitmap;

/**
 * The scaling CameraUtil.resize asks for: CROP draws the centred crop of the source at exactly the
 * given size, as MediaManager.createScaledBitmap does.
 */
public class ScalingUtilities {

    public enum ScalingLogic {
        CROP
    }

    public static Bitmap createScaledBitmap(Bitmap unscaledBitmap, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        return MediaManager.createScaledBitmap(unscaledBitmap, dstWidth, dstHeight);
    }
}
