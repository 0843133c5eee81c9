package net.sytador.qpost.ui.picture.gallery;

import android.net.Uri;

import java.util.HashMap;

public interface IImageList {
    // Gets the number of images in the list.
    int getCount();

    // Returns true if the list is empty.
    boolean isEmpty();

    // Return the image index of this particular image.
    int getImageIndex(IImage image);

    // Get the image at the given offset.
    IImage getImageAt(int index);

    // Get the image for the given content URI.
    IImage getImageForUri(Uri uri);

    /**
     * Map of bucket identifiers to associated strings.
     */
    HashMap<String, String> getBucketIds();

    /**
     * Returns whether the image was removed.
     */
    boolean removeImage(IImage image);

    /**
     * Index-based form of removeImage.
     */
    boolean removeImageAt(int index);

    // Close the list and free up any resources.
    void close();
}
