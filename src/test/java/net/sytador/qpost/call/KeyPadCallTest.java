package net.sytador.qpost.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.Map;

import net.sytador.qpost.R;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.stub.server.StandInServers;
import net.sytador.qpost.stub.server.StandInSettings;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.KeyPadActivity;
import net.sytador.qpost.ui.sign.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * A phone call from the key pad: the signed-in member types a number and taps call; CallManager
 * checks the call points with the API, tells the call server, registers on SIP and places the call
 * there, and the in-call screen comes up. The app is the manifest's, the servers the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyPadCallTest {

    @Test
    public void keyPadCallReachesInCallScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof Veldaren);
        try (StandInServers servers = StandInServers.start()) {
            StandInSettings.pointAppAt(app, servers);
            StandInStore.Account me = servers.store.register("91234567", "call1234", "Caller", "M", DeviceInfo.getNationCode());
            me.callPoints = 100;
            new LoginManager(app).init(app).CertWay(LoginManager.CERT_WAY.ID).ID("91234567").Password("call1234").doLogin(null);
            for (int i = 0; i < 150 && !DeviceInfo.isLogin(); i++) idle();
            assertTrue("signed in", DeviceInfo.isLogin());

            shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.CALL_PHONE,
                    android.Manifest.permission.RECORD_AUDIO);
            // Robolectric plays no media: each sound the app plays (ring-back, effects) lasts a second.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
            // Android creates CallUiService and hands its binder to CallManager's bindService; Robolectric only connects.
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CallUiService.class),
                    Robolectric.buildService(CallUiService.class).create().get().onBind(new Intent(app, CallUiService.class)));
            KeyPadActivity keyPad = Robolectric.buildActivity(KeyPadActivity.class).setup().get();
            for (int digit : new int[] {8, 1, 2, 3, 4, 5, 6, 7}) {
                int id = app.getResources().getIdentifier("keypad_" + digit + "_image_button", "id", app.getPackageName());
                keyPad.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
            }
            assertTrue(keyPad.findViewById(R.id.keypad_call_layout).performClick());

            Incall screen = null;
            for (int i = 0; i < 150 && (screen == null || CallManager.getInstance().getCallId() < 0); i++) {
                idle();
                Intent next = shadowOf(app).getNextStartedActivity();
                if (screen == null && next != null && next.getComponent() != null && next.getComponent().getClassName().equals(Incall.class.getName())) {
                    screen = Robolectric.buildActivity(Incall.class, next).setup().get();
                }
            }
            assertNotNull("in-call screen started", screen);
            assertEquals("one call placed on SIP and confirmed", 0, CallManager.getInstance().getCallId());
            assertTrue(CallManager.getInstance().isCalling());
            assertEquals(CallManager.TYPE.PHONE, CallManager.getInstance().getCurrentType());
            boolean told = false;
            for (Map<String, String> request : servers.callServer.getRequests()) told |= "Veldaren".equals(request.get("method")) && request.get("target").endsWith("81234567");
            assertTrue("call server told", told);

            assertFalse(screen.isFinishing());
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
