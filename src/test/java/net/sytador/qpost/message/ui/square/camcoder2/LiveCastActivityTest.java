/*
 * Drives a store owner's live cast from end to end against StandInServers: sign-in, the side menu,
 * the cast settings screen, the cast screen and its dialogs. Replies come off the main thread, so
 * each step idles AppRun and polls until StandInStore shows the cast state it expects. The cast
 * screen is kept in a field so the @After method can back out of it wherever the test stopped.
 */
package net.sytador.qpost.message.ui.square.camcoder2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import net.sytador.qpost.AppRun;
import net.sytador.qpost.R;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.message.ui.square.Taps;
import net.sytador.qpost.message.ui.square.camcoder2.view.CastStartSettingActivity;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.picture.customgallery.ui.ImageGalleryActivity;
import net.sytador.qpost.ui.video.camcoder.SrsPublisher;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** A store owner broadcasts live from the side menu: the title and cover, the test stream, on air, the end. */
@RunWith(RobolectricTestRunner.class)
public class LiveCastActivityTest {
    @Rule public AppRun run = new AppRun();
    /**
     * Null until the settings screen has started the cast screen, and set before any assertion on
     * it, so leaveCastScreen can still reach it when one fails.
     */
    private LiveCastActivity cast;

    /** The cast screen's onPause ends a cast left on (VideoPlayerManager.onAir is process-wide). */
    @After
    public void leaveCastScreen() {
        // The null check covers a test that failed before the cast screen opened; isFinishing
        // avoids pressing back on a screen already closing.
        if (cast != null && !cast.isFinishing()) cast.onBackPressed();
    }

    @Test
    public void anOwnerBroadcastsLiveFromTheSideMenuAndEndsTheCast() throws Exception {
        StandInStore.Account me = run.member("6581000011", "Caster");
        run.servers.store.openStore(me, "Caster Shop");
        me.appUserMode = "S";
        // Granted on the shadow application before any screen runs, so the camera and microphone
        // permission checks pass.
        shadowOf(run.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        run.signIn(me);
        MainActivity main = run.mainScreen();
        main.findViewById(R.id.main_menu_btn).performClick();
        AppRun.idle(500);
        main.findViewById(R.id.livecast_layout).performClick();
        CastStartSettingActivity setting = run.next(CastStartSettingActivity.class);

        // no title and no cover yet: the start button stays off
        assertFalse(setting.findViewById(R.id.start_btn).isEnabled());
        ((EditText) setting.findViewById(R.id.title_edit_text)).setText("Opening sale");
        // Drains every for-result start recorded so far, so the read after the cover tap returns
        // the gallery start that tap made and not an older one.
        while (shadowOf(setting).getNextStartedActivityForResult() != null) {
            // the screens started so far
        }
        setting.findViewById(R.id.thumb_image_layout).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(ImageGalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());
        // the gallery hands back the cover picture it uploaded
        StandInStore.Upload cover = run.servers.store.addUpload(me, "cover.png", "png", new byte[]{1, 2, 3});
        // Hands the gallery's reply to the settings screen as a successful result, its "result"
        // extra being the upload server's base, "/files/" and the upload's name.
        shadowOf(setting).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().putExtra("result", run.servers.getUploadUrl() + "/files/" + cover.name));
        AppRun.idle(500);
        assertTrue(setting.findViewById(R.id.start_btn).isEnabled());
        setting.findViewById(R.id.start_btn).performClick();

        cast = run.next(LiveCastActivity.class);
        AppRun.idle(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.start_testcast_btn).performClick();
        // Waits up to 30 rounds of AppRun.idle(100) for the cast screen to hold its on-air start
        // info.
        for (int i = 0; i < 30 && cast.getOnAirStartInfo() == null; i++) AppRun.idle(100);
        // The on-air number is a string; it is parsed to a long to find the matching cast in
        // StandInStore.
        StandInStore.Cast onServer = run.servers.store.findCast(Long.parseLong(cast.getOnairNo()));
        assertEquals("L", onServer.status);
        assertEquals("Opening sale", onServer.title);
        assertTrue(cast.getOnAirStartInfo().getRtmpUrl().startsWith("rtmp://127.0.0.1/"));

        // on air: the count-down, then the recording
        cast.findViewById(R.id.btn_on_air_start).performClick();
        AppRun.idle(500);
        Taps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Live cast conversion");
        for (int i = 0; i < 100 && onServer.recordStartMillis == 0; i++) AppRun.idle(100);
        assertTrue("recording", onServer.recordStartMillis > 0);
        assertTrue(((SrsPublisher) field(cast, "mPublisher")).isPublish());

        cast.findViewById(R.id.exitPlayer).performClick();
        AppRun.idle(500);
        Taps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "End and publish");
        // onServer is the store's own cast object, so its status is read again each round until it
        // turns "E", for at most 50 rounds.
        for (int i = 0; i < 50 && !"E".equals(onServer.status); i++) AppRun.idle(100);
        assertEquals("E", onServer.status);
    }

    /**
     * getDeclaredField looks only at the object's own class, so a field declared in a superclass
     * throws NoSuchFieldException.
     */
    private static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
