package net.sytador.qpost.message.ui.square.camcoder2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;

import net.sytador.qpost.R;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.message.ui.square.camcoder2.view.CastStartSettingActivity;
import net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastStartViewModel;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.stub.server.StandInServers;
import net.sytador.qpost.stub.server.StandInSettings;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.sign.LoginManager;
import net.sytador.qpost.ui.video.camcoder.SrsPublisher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A member starts a live cast on their store: the start screen, the cast screen's test cast, the API's on-air number and RTMP address, the publisher. */
@RunWith(RobolectricTestRunner.class)
public class LiveCastActivityTest {

    private ActivityController<LiveCastActivity> castScreen;

    /**
     * Leaves the cast screen as the member leaving the app would: its onPause ends the cast
     * (VideoPlayerManager.onAir, process-wide, goes back to false; left on, a later test's
     * incoming call was answered busy and saved as missed).
     */
    @After
    public void leaveCastScreen() {
        if (castScreen != null) castScreen.pause().stop().destroy();
    }

    @Test
    public void startsALiveCastOnTheMembersStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (StandInServers servers = StandInServers.start()) {
            StandInSettings.pointAppAt(app, servers);
            String nation = DeviceInfo.getNationCode();
            StandInStore.Account owner = servers.store.register("6581000011", "owner123", "Owner Shop", "F", nation);
            new LoginManager(app).init(org.robolectric.Robolectric.buildActivity(net.sytador.qpost.ui.sign.LoginMainActivity.class).setup().get()).CertWay(LoginManager.CERT_WAY.ID).ID("6581000011").Password("owner123").doLogin((APIListener) null);
            for (int i = 0; i < 100 && !DeviceInfo.isLogin(); i++) idle();
            assertTrue(DeviceInfo.isLogin());

            // As the cast link of the scheme handler opens the start screen for the member's store.
            String room = "livechat|" + nation + "|" + owner.custNo;
            Intent settingIntent = new Intent(app, CastStartSettingActivity.class).putExtra("store_room_no", room);
            CastStartSettingActivity setting = Robolectric.buildActivity(CastStartSettingActivity.class, settingIntent).setup().get();
            CastStartViewModel model = (CastStartViewModel) setting.getViewModel();
            model.onTextTitleChanged("Opening sale", 0, 0, 12);
            setting.startCast(setting.findViewById(R.id.start_btn));
            Intent next = shadowOf(setting).getNextStartedActivity();
            assertEquals(LiveCastActivity.class.getName(), next.getComponent().getClassName());

            castScreen = Robolectric.buildActivity(LiveCastActivity.class, next);
            LiveCastActivity cast = castScreen.setup().get();
            Dialog ready = null;
            for (int i = 0; i < 50 && (ready == null || ready.findViewById(R.id.start_testcast_btn) == null); i++) {
                idle();
                ready = ShadowDialog.getLatestDialog();
            }
            assertNotNull(ready);
            ready.findViewById(R.id.start_testcast_btn).performClick();
            for (int i = 0; i < 100 && cast.getOnAirStartInfo() == null; i++) idle();

            assertNotNull(cast.getOnAirStartInfo());
            StandInStore.Cast onServer = servers.store.findCast(Long.parseLong(cast.getOnairNo()));
            assertNotNull(onServer);
            assertEquals("L", onServer.status);
            assertEquals("Opening sale", onServer.title);
            assertTrue(cast.getOnAirStartInfo().getRtmpUrl().startsWith("rtmp://127.0.0.1/"));
            Field publisher = LiveCastActivity.class.getDeclaredField("mPublisher");
            publisher.setAccessible(true);
            assertTrue(((SrsPublisher) publisher.get(cast)).isPublish());
        }
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
    }
}
