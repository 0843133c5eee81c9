package net.sytador.qpost.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import net.sytador.qpost.R;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.stub.server.StandInServers;
import net.sytador.qpost.stub.server.StandInSettings;
import net.sytador.qpost.ui.sign.LoginMainActivity;
import net.sytador.qpost.ui.sign.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The profile edit screen saves the member's name and status memo on the API stand-in.
@RunWith(RobolectricTestRunner.class)
public class ProfileMySettingActivityTest {
    private StandInServers servers;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        servers = StandInServers.start();
        StandInSettings.pointAppAt(app, servers);
        servers.store.register("6592220001", "pass1234", "Old Name", "M", DeviceInfo.getNationCode());
        // signed in from the sign-in screen, the manager's context as the app gives it
        LoginMainActivity signIn = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        new LoginManager(signIn).init(signIn).CertWay(LoginManager.CERT_WAY.ID).ID("6592220001").Password("pass1234").doLogin(null);
        idleUntil(() -> DeviceInfo.isLogin() && Veldaren.getInstance().getMyInfo() != null);
    }

    @After
    public void tearDown() throws Exception {
        servers.close();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void savesNameAndStatusMemo() throws Exception {
        ProfileMySettingActivity screen = Robolectric.buildActivity(ProfileMySettingActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_profile_name_change_editview)).setText("New Name");
        ((EditText) screen.findViewById(R.id.edit_status_msg_change_editview)).setText("On holiday");

        screen.onDone(null);
        idleUntil(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals("New Name", servers.store.findByLoginId("6592220001").name);
        assertEquals("On holiday", servers.store.findByLoginId("6592220001").statMemo);
        assertEquals("New Name", Veldaren.getInstance().getMyInfo().getCustNm());
    }
}
