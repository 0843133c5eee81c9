/*
 * Checks MediaPicker's routing with a bare Activity: start picks one of three gallery screens by
 * config, and setActivityResult sends a picked file on to a crop screen, a send pager or nowhere
 * by the current config. Each started intent is read from the activity's shadow, and reading
 * consumes it, so every assertion sees only the start its own call made.
 */
package net.sytador.qpost.ui.picture.customgallery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.ui.picture.ImageCrop;
import net.sytador.qpost.ui.picture.customgallery.data.GalleryDataInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * The plain Application replaces the manifest's application class, so the app's own application
 * start-up does not run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaPickerTest {
    /**
     * These request codes are ordinals of StartActivityManager.SET_REQUEST_CODE, so they shift if
     * that enum is reordered.
     */
    private static final int GET_MEDIA = StartActivityManager.SET_REQUEST_CODE.MEDIA_PICKER_GET_MEDIA.ordinal();
    private static final int RESULT = StartActivityManager.SET_REQUEST_CODE.MEDIA_PICKER_RESULT.ordinal();

    private Activity activity;
    private MediaPicker picker;

    @Before
    public void setUp() {
        // create() only, without the start and resume that setup() would add.
        activity = Robolectric.buildActivity(Activity.class).create().get();
        picker = new MediaPicker();
        picker.init(activity);
    }

    @Test
    public void startOpensTheGalleryThatFitsTheConfig() {
        // A default config opens ImageGalleryActivity with the MEDIA_PICKER_RESULT code.
        picker.start(new MediaPicker.MediaConfig());
        ShadowActivity.IntentForResult photos = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImageGalleryActivity.class.getName(), photos.intent.getComponent().getClassName());
        assertEquals(RESULT, photos.requestCode);

        picker.start(new MediaPicker.MediaConfig().setChatting(true).setMaxSelectCount(20));
        assertEquals(MediaGalleryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // An empty chat image list is enough to choose ChatPictureVideoActivity.
        picker.start(new MediaPicker.MediaConfig().setChatImageData(new ArrayList<MessageInfo>()));
        assertEquals(ChatPictureVideoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void pickedMediaGoesToTheStepTheModeAsksFor() {
        // setActivityResult with GET_MEDIA plays the gallery's return; a circle crop sends the
        // file on to ImageCrop with its file URI as EXTRA_OUTPUT.
        picker.setCurrentConfig(new MediaPicker.MediaConfig().setMode(MediaPicker.EDIT_MODE.CIRCLE_CROP));
        picker.setActivityResult(GET_MEDIA, Activity.RESULT_OK, picked("/sdcard/DCIM/a.jpg"));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImageCrop.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(new File("/sdcard/DCIM/a.jpg")), crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // Chatting with the board mode wraps the single pick in a list of one, sent to
        // SendMediaPagerActivity as "gallery_data_list".
        picker.setCurrentConfig(new MediaPicker.MediaConfig().setChatting(true).setMode(MediaPicker.EDIT_MODE.BOARD));
        picker.setActivityResult(GET_MEDIA, Activity.RESULT_OK, picked("/sdcard/DCIM/b.jpg"));
        Intent board = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SendMediaPagerActivity.class.getName(), board.getComponent().getClassName());
        assertEquals(1, ((ArrayList<?>) board.getSerializableExtra("gallery_data_list")).size());

        // A plain pick outside a gallery, for no chat and no upload, is left to the caller.
        picker.setCurrentConfig(new MediaPicker.MediaConfig());
        picker.setActivityResult(GET_MEDIA, Activity.RESULT_OK, picked("/sdcard/DCIM/c.jpg"));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    /**
     * Builds the reply the gallery gives: a GalleryDataInfo holding the path, under
     * "select_image_data".
     */
    private static Intent picked(String path) {
        GalleryDataInfo info = new GalleryDataInfo();
        info.setUriPath(path);
        return new Intent().putExtra("select_image_data", info);
    }
}
