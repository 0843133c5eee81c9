/*
 * Writes a blue 80x40 JPEG to the cache, starts ImageCrop on it with a rectangle crop, and checks
 * that Done returns the same file URI with a square picture written over it.
 */
package net.sytador.qpost.ui.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.picture.customgallery.ui.MediaPicker;

import net.sytador.qpost.StandIns;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** A picked picture cropped on ImageCrop, started as MediaPicker starts it for a crop mode. */
@RunWith(RobolectricTestRunner.class)
public class ImageCropTest {
    @Rule
    public final StandIns standIns = new StandIns();


    @Test
    public void doneSavesTheCropAndReturnsItsUri() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        File picture = new File(caller.getCacheDir(), "picked.jpg");
        Bitmap bitmap = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        // The output sizes 1 and 1 set the 1:1 ratio that makes the saved crop square;
        // EXTRA_OUTPUT names both the picture to crop and where the crop goes, which is why the
        // result's data equals it below.
        Intent intent = new Intent(caller, ImageCrop.class)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picture))
                .putExtra("config", new MediaPicker.MediaConfig().setMode(MediaPicker.EDIT_MODE.RECT_CROP).setOutputX(1).setOutputY(1));
        ImageCrop crop = Robolectric.buildActivity(ImageCrop.class, intent).setup().get();
        // The resized copy is made on a worker thread, then set on the crop view on the main one.
        for (int i = 0; i < 50 && crop.imageFile == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // onDone is called straight with the done button, as its click handler would.
        crop.onDone(crop.findViewById(R.id.done_btn));

        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertEquals(Uri.fromFile(picture), shadowOf(crop).getResultIntent().getData());
        // The 1:1 crop of the 80x40 picture was written over it.
        Bitmap saved = BitmapFactory.decodeFile(picture.getPath());
        assertEquals(saved.getHeight(), saved.getWidth());
    }
}
