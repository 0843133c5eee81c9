package net.sytador.qpost.ui.picture;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import net.sytador.qpost.ui.picture.customgallery.ui.MediaPicker;

/**
 * The intent that opens the app's crop screen (ImageCrop) on a picture: CROP_DEFAILT crops a
 * square, CROP_ORIGINAL a frame of any shape.
 */
public class CropImageIntentBuilder {

    public enum CROPTYPE {
        CROP_DEFAILT, CROP_ORIGINAL
    }

    private static final int SQUARE_SIZE = 600;

    private final CROPTYPE cropType;
    private final Uri sourceImage;

    public CropImageIntentBuilder(CROPTYPE cropType, Uri sourceImage) {
        this.cropType = cropType;
        this.sourceImage = sourceImage;
    }

    public Intent getIntent(Context context) {
        MediaPicker.MediaConfig config = new MediaPicker.MediaConfig().setMode(MediaPicker.EDIT_MODE.RECT_CROP);
        if (cropType == CROPTYPE.CROP_DEFAILT) {
            config.setOutputX(SQUARE_SIZE).setOutputY(SQUARE_SIZE);
        }
        Intent intent = new Intent(context, ImageCrop.class);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, sourceImage);
        intent.putExtra("config", config);
        return intent;
    }
}
