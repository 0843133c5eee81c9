package net.sytador.qpost.call;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.Utils;

import net.gotev.sipservice.SipServiceCommand;
import net.sytador.qpost.call.as.QCallPushReceiver;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.stub.server.StandInServers;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.sign.LoginManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** What the call tests share: a member signed in through LoginManager and the device around a call. */
final class CallTests {

    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    private CallTests() {
    }

    /** Registers a member on the API stand-in and signs in as the sign-in screen does, up to the member's info. */
    static StandInStore.Account signIn(Application app, StandInServers servers, String phone, String name) {
        StandInStore.Account me = servers.store.register(phone, "call1234", name, "M", DeviceInfo.getNationCode());
        new LoginManager(app).init(org.robolectric.Robolectric.buildActivity(net.sytador.qpost.ui.sign.LoginMainActivity.class).setup().get()).CertWay(LoginManager.CERT_WAY.ID).ID(phone).Password("call1234").doLogin(null);
        for (int i = 0; i < 150 && (!DeviceInfo.isLogin() || Veldaren.getInstance().getMyInfo() == null); i++) idle();
        assertTrue("signed in", DeviceInfo.isLogin());
        assertNotNull("member's info loaded", Veldaren.getInstance().getMyInfo());
        return me;
    }

    /**
     * A fresh start of the call side, then what the device does around a call: the user has granted phone and microphone, Android creates
     * CallUiService and hands its binder to CallManager's bindService (Robolectric only connects), and
     * Robolectric, which plays no media, gives each sound the app plays a length of one second.
     */
    static void device(Application app) {
        // A fresh process: no call state from an earlier test in this JVM (CallManager, the push
        // listener and the SIP stack are process-wide).
        SipServiceCommand.stop(app);
        QCallPushReceiver.Companion.setOnQCallPushEventListenerForQPS(null);
        CallManager.getInstance().init();
        CallManager.incallViewStateHided();
        Utils.init(app); // as utilcodex's start-up provider does in a new process (it is not in this manifest)
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CallUiService.class),
                Robolectric.buildService(CallUiService.class).create().get().onBind(new Intent(app, CallUiService.class)));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Runs the main looper for 100 ms and lets the app's threads (HTTP answers) come in. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Idles until the app starts the in-call screen, then creates it as Android would. */
    static Incall awaitInCallScreen(Application app) {
        for (int i = 0; i < 150; i++) {
            idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(Incall.class.getName())) {
                return open(Robolectric.buildActivity(Incall.class, next));
            }
        }
        return null;
    }

    /** Shows a screen of the app; closeScreens() closes it again. */
    static <T extends Activity> T open(ActivityController<T> screen) {
        SCREENS.add(screen);
        return screen.setup().get();
    }

    /**
     * Closes the screens a test opened, as leaving the app would: the app's record of the top
     * activity is process-wide and would otherwise hand a later test a screen of this one.
     */
    static void closeScreens() {
        for (ActivityController<?> screen : SCREENS) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen that finished itself is already gone
            }
        }
        SCREENS.clear();
        // CallManager is process-wide: a call left up would make a later test's sign-out hang it up
        CallManager.getInstance().setCalling(false);
    }
}
