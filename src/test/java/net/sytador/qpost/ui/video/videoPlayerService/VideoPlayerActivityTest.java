/*
 * Follows a live-cast link from sign-in to playback without AppRun. It starts its own servers in a
 * try-with-resources block, points the app at them and registers a store owner and a viewer. It
 * then starts a live cast, signs the viewer in through LoginManager and hands the cast's room and
 * number to QMessageManager.goLiveVeldaren. Each screen the link starts is built from the intent
 * the previous one started, first StoreActivity and then VideoPlayerActivity. The player manager
 * must end up on the cast's RTMP address in the READY state. Each wait polls with idle, which
 * advances the main looper and also lets real time pass.
 */
package net.sytador.qpost.ui.video.videoPlayerService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.exoplayer2.Player;

import java.time.Duration;
import java.util.HashMap;

import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.message.ui.square.StoreActivity;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.stub.server.StandInServers;
import net.sytador.qpost.stub.server.StandInSettings;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.sign.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A member watches a store's live cast from its link: the store opens the player, which plays the cast's RTMP address. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Test
    public void watchesALiveCastFromItsLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The servers close when the block ends, even after a failed assertion.
        try (StandInServers servers = StandInServers.start()) {
            // Must run before any app call, so that sign-in and the link reach these servers.
            StandInSettings.pointAppAt(app, servers);
            // The device's nation code is used for both accounts and the room key, so the link's
            // room matches the owner's store.
            String nation = DeviceInfo.getNationCode();
            StandInStore.Account owner = servers.store.register("6581000021", "owner123", "Owner Shop", "F", nation);
            servers.store.openStore(owner, "Owner Shop");
            servers.store.register("6581000022", "watch123", "Watcher", "M", nation);
            String room = "livechat|" + nation + "|" + owner.custNo;
            StandInStore.Cast cast = servers.store.startCast(owner, room, 0, false, "Opening sale", "");
            // LoginManager needs a sign-in activity to initialise; it signs in by ID, with the
            // phone number as the id, and has no listener, so completion is detected by polling.
            new LoginManager(app).init(org.robolectric.Robolectric.buildActivity(net.sytador.qpost.ui.sign.LoginMainActivity.class).setup().get()).CertWay(LoginManager.CERT_WAY.ID).ID("6581000022").Password("watch123").doLogin((APIListener) null);
            // Signing in ends as in the app, with the main screen started (the sign-in screen has also
            // asked for the phone permission); neither is the link's screen, so both are left behind.
            for (int i = 0; i < 100 && !startedMainScreen(app); i++) idle();
            assertTrue(DeviceInfo.isLogin());
            // Clears the sign-in's started screens so that later checks see only what the link
            // starts.
            shadowOf(app).clearNextStartedActivities();

            // A cast link as the link and QR screens hand it on: the store's room and the cast's number.
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            HashMap<String, String> link = new HashMap<>();
            link.put("room_no", room);
            link.put("onair_no", String.valueOf(cast.onairNo));
            QMessageManager.goLiveVeldaren(caller, link, null);
            Intent toStore = null;
            // Each round advances the looper 100 ms and sleeps 20 ms, so 100 rounds allow roughly
            // 12 s for the store screen to be started.
            for (int i = 0; i < 100 && toStore == null; i++) {
                idle();
                toStore = shadowOf(caller).getNextStartedActivity();
            }
            assertNotNull(toStore);
            assertEquals(StoreActivity.class.getName(), toStore.getComponent().getClassName());

            StoreActivity store = Robolectric.buildActivity(StoreActivity.class, toStore).setup().get();
            Intent toPlayer = null;
            for (int i = 0; i < 100 && toPlayer == null; i++) {
                idle();
                toPlayer = shadowOf(store).getNextStartedActivity();
            }
            assertNotNull(toPlayer);
            assertEquals(VideoPlayerActivity.class.getName(), toPlayer.getComponent().getClassName());

            Robolectric.buildActivity(VideoPlayerActivity.class, toPlayer).setup();
            idle();
            VideoPlayerManager player = VideoPlayerManager.getInstance();
            assertEquals("rtmp://127.0.0.1/live/" + cast.onairNo, player.getVideoUrl());
            // READY means the player opened the address and has media to play, not just that a URL
            // was set.
            assertEquals(Player.STATE_READY, player.getVideoPlayerView().getPlayer().getPlaybackState());
        }
    }

    private static boolean startedMainScreen(Application app) {
        // Peeking leaves the intent queued, so repeated polls see the same one; a component-less
        // intent is ignored.
        Intent last = shadowOf(app).peekNextStartedActivity();
        return last != null && last.getComponent() != null && MainActivity.class.getName().equals(last.getComponent().getClassName());
    }

    private static void idle() throws InterruptedException {
        // idleFor moves the main looper's clock ahead and runs the tasks that fall due; the short
        // sleep gives other threads, such as those waiting on the servers, real time to answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
    }
}
