/*
 * Runs the scanner's album path: a content provider under MediaStore.AUTHORITY answers media
 * queries with one picture, the scanner's photo button starts ImageGalleryActivity, and tapping
 * the grid's first cell must return that picture. Robolectric records started activities without
 * running them, so each recorded intent is built into the next activity by hand. The grid fills
 * off the main thread, so the test sleeps and idles the main looper until the grid has a first
 * row.
 */
package net.sytador.qpost.ui.picture.customgallery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.ui.picture.customgallery.data.GalleryDataInfo;
import net.sytador.qpost.ui.qrcode.QrcodeScanActivity;

import net.sytador.qpost.StandIns;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The scanner's photo album: the gallery lists the device's pictures and hands the tapped one back. */
@RunWith(RobolectricTestRunner.class)
public class ImageGalleryActivityTest {
    @Rule
    public final StandIns standIns = new StandIns();

    /**
     * Static because Robolectric creates the provider itself; the test sets the path before
     * registering the provider, and every query reads it.
     */
    static String picturePath;

    /** The device's media store, holding one picture. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returns one row for whatever projection is asked: the DATA column gets picturePath, the
         * bucket name column gets "Camera", and every other column gets 7.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            MatrixCursor.RowBuilder row = cursor.newRow();
            for (String column : projection) {
                row.add(column.equals(MediaStore.MediaColumns.DATA) ? picturePath
                        : column.equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME) ? "Camera" : 7);
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aTappedPictureGoesBackToTheScanner() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        picturePath = picture.getPath();
        // Registered under the media authority, so the gallery's media queries reach
        // MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // Grants every permission in the Veldaren.PERMISSION enum, so the scanner and gallery find
        // them all granted.
        for (Veldaren.PERMISSION p : Veldaren.PERMISSION.values()) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(p.getPermissionName());
        }

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // StartActivityManager only records the start on the caller; the next line builds the
        // scanner from that recorded intent, the "qrscan" scantype included.
        new StartActivityManager(caller).activity(QrcodeScanActivity.class).putExtra("scantype", "qrscan").start();
        QrcodeScanActivity scanner = Robolectric.buildActivity(QrcodeScanActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        scanner.findViewById(R.id.qrcode_photo_btn).performClick();
        ShadowActivity.IntentForResult album = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(ImageGalleryActivity.class.getName(), album.intent.getComponent().getClassName());

        ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, album.intent).setup().get();
        RecyclerView grid = null;
        // Up to 50 rounds: sleep 50 ms for the loader, idle the main looper 100 ms, then look the
        // grid up again, since the album fragment and its view can appear on a later round.
        for (int i = 0; i < 50 && (grid == null || grid.findViewHolderForAdapterPosition(0) == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Fragment page = gallery.getSupportFragmentManager().findFragmentById(R.id.album_fragment);
            if (page != null && page.getView() != null) grid = page.getView().findViewById(R.id.gallery_gridview);
        }
        // One picture to pick (the scanner's config): the tap returns it at once.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertTrue(gallery.isFinishing());
        // The pick travels as the serializable "select_image_data" extra; its path must be the
        // provider's DATA value.
        GalleryDataInfo picked = (GalleryDataInfo) shadowOf(gallery).getResultIntent().getSerializableExtra("select_image_data");
        assertEquals(picturePath, picked.getUriPath());
    }
}
