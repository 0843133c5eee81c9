/*
 * Before each test, StandInServers is started and the app is pointed at it; after each test it is
 * closed, so no store carries over between tests. Each test seeds the store, drives LoginManager's
 * builder chain with a freshly built LoginMainActivity, as the sign-in and sign-up screens do, and
 * then polls until DeviceInfo reports a login. The store is then checked against the device's
 * state.
 */
package net.sytador.qpost.ui.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.stub.server.StandInServers;
import net.sytador.qpost.stub.server.StandInSettings;
import net.sytador.qpost.stub.server.StandInStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Sign-in and registration through LoginManager, as the sign-in and sign-up screens call it, against the API stand-in.
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {
    private Application app;
    private StandInServers servers;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Fresh servers per test keep accounts and certs from one test out of the next.
        servers = StandInServers.start();
        StandInSettings.pointAppAt(app, servers);
    }

    @After
    public void tearDown() throws Exception {
        servers.close();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 150 rounds: each advances the main looper by 100 ms and sleeps 20 ms of real time
        // so server replies can arrive. It returns quietly on timeout, and callers assert
        // afterwards.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void signsInWithIdAndPassword() throws Exception {
        servers.store.register("6591110001", "pass1234", "Member One", "M", DeviceInfo.getNationCode());

        // doLogin gets null; the result is read from DeviceInfo, not from a callback.
        new LoginManager(app).init(org.robolectric.Robolectric.buildActivity(net.sytador.qpost.ui.sign.LoginMainActivity.class).setup().get()).CertWay(LoginManager.CERT_WAY.ID).ID("6591110001").Password("pass1234").doLogin(null);
        idleUntil(DeviceInfo::isLogin);

        assertTrue(DeviceInfo.isLogin());
        // The OAuth key saved on the device must be the one the store gave this account.
        assertEquals(servers.store.findByLoginId("6591110001").oauthKey, DeviceInfo.getOauthKey());
    }

    @Test
    public void registersACertifiedPhoneNumber() throws Exception {
        // The cert is issued and verified first, because registration passes its seq and encKey
        // and expects a verified phone.
        StandInStore.Cert cert = servers.store.issueCert("6591110002");
        servers.store.verifyCert(cert.seq, "6591110002", cert.code);

        new LoginManager(app).init(org.robolectric.Robolectric.buildActivity(net.sytador.qpost.ui.sign.LoginMainActivity.class).setup().get()).CertWay(LoginManager.CERT_WAY.PHONE).ID("6591110002").Password("pass1234")
                .CustName("Member Two").Gender("F").CertSeq(cert.seq).EncKey(cert.encKey).registerByPhoneNumber(null);
        idleUntil(DeviceInfo::isLogin);

        // The phone number given as ID becomes the account's login ID.
        StandInStore.Account member = servers.store.findByLoginId("6591110002");
        assertNotNull(member);
        assertEquals("Member Two", member.name);
        assertTrue(DeviceInfo.isLogin());
    }
}
