package net.sytador.qpost.ui.picture.customgallery.uCrop.callback;

import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * Result of cropping and saving an image: the saved file and where the cropped part lay in the
 * source, or the reason it failed.
 */
public interface BitmapCropCallback {

    void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(@NonNull Throwable t);
}
