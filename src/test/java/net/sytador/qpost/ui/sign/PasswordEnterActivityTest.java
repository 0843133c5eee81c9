package net.sytador.qpost.ui.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import net.sytador.qpost.R;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.stub.server.StandInServers;
import net.sytador.qpost.stub.server.StandInSettings;
import net.sytador.qpost.util.MultilangUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// The password screen of the phone sign-in: a wrong password leaves the member signed out and says so.
@RunWith(RobolectricTestRunner.class)
public class PasswordEnterActivityTest {
    private Application app;
    private StandInServers servers;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        servers = StandInServers.start();
        StandInSettings.pointAppAt(app, servers);
    }

    @After
    public void tearDown() throws Exception {
        servers.close();
    }

    @Test
    public void aWrongPasswordLeavesTheMemberSignedOut() throws Exception {
        servers.store.register("6594440001", "pass1234", "Member", "M", DeviceInfo.getNationCode());
        // As LoginMainActivity does once the number is known to be a member's.
        new LoginManager(app).init(org.robolectric.Robolectric.buildActivity(net.sytador.qpost.ui.sign.LoginMainActivity.class).setup().get()).CertWay(LoginManager.CERT_WAY.PHONE).LoginLevel(LoginManager.LOGIN_LEVEL.LOGIN)
                .phoneNumber("6594440001").Password("");
        Intent intent = new Intent(app, PasswordEnterActivity.class).putExtra("nation_num", "65").putExtra("phone_num", "6594440001");
        PasswordEnterActivity screen = Robolectric.buildActivity(PasswordEnterActivity.class, intent).setup().get();

        screen.getEditLoginPW().setText("wrong123");
        screen.onLoginBtnClick(null);
        LoginManagerTest.idleUntil(() -> ShadowToast.getLatestToast() != null);

        assertFalse(DeviceInfo.isLogin());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals(MultilangUtil.getMultiLang(R.string.signin_not_match_error), toast.getText().toString());

        screen.getEditLoginPW().setText("pass1234");
        screen.onLoginBtnClick(null);
        LoginManagerTest.idleUntil(DeviceInfo::isLogin);
        assertTrue(DeviceInfo.isLogin());
    }
}
