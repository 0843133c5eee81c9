package net.sytador.qpost.ui.qbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import net.sytador.qpost.R;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.stub.server.StandInServers;
import net.sytador.qpost.stub.server.StandInSettings;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.component.BasicSwitchView;
import net.sytador.qpost.ui.sign.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The settings screen shows the member's server settings and sends a changed one when it is left.
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private StandInServers servers;
    private StandInStore.Account member;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        servers = StandInServers.start();
        StandInSettings.pointAppAt(app, servers);
        member = servers.store.register("6593330001", "pass1234", "Member", "M", DeviceInfo.getNationCode());
        new LoginManager(app).init(org.robolectric.Robolectric.buildActivity(net.sytador.qpost.ui.sign.LoginMainActivity.class).setup().get()).CertWay(LoginManager.CERT_WAY.ID).ID("6593330001").Password("pass1234").doLogin(null);
        idleUntil(DeviceInfo::isLogin);
    }

    @After
    public void tearDown() throws Exception {
        servers.close();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        idleUntil(done, 150);
    }

    private static void idleUntil(BooleanSupplier done, int steps) throws InterruptedException {
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void showsAndSendsTheSearchSetting() throws Exception {
        member.allowSearchYn = "N";
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        BasicSwitchView search = screen.findViewById(R.id.my_info_search_check_box);
        // GetAppSetting's answer (Retrofit, off the main thread) sets the switches.
        idleUntil(() -> false, 30);
        assertFalse(search.isChecked());

        search.isChecked(true);
        screen.onBackPressed();
        idleUntil(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals("Y", member.allowSearchYn);
    }
}
