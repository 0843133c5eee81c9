package net.sytador.qpost.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.sytador.qpost.R;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.stub.server.StandInServers;
import net.sytador.qpost.stub.server.StandInSettings;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.IntroActivity;
import net.sytador.qpost.ui.qbox.SettingsActivity;
import net.sytador.qpost.ui.sign.LoginMainActivity;
import net.sytador.qpost.ui.sign.LoginManager;
import net.sytador.qpost.ui.web.WebPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's footer arc (story, tweet, live cast, bazaar) and side menu, as a signed-in member meets them after the start. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StandInServers servers;
    private Application app;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        servers = StandInServers.start();
        StandInSettings.pointAppAt(app, servers);
        StandInStore.Account me = servers.store.register("84000001", "pw1234", "Me", "M", DeviceInfo.getNationCode());
        new LoginManager(app).init(Robolectric.buildActivity(LoginMainActivity.class).setup().get())
                .CertWay(LoginManager.CERT_WAY.ID).ID(me.hpNo).Password("pw1234").doLogin(null);
        for (int i = 0; i < 150 && (!DeviceInfo.isLogin() || Veldaren.getInstance().getMyInfo() == null); i++) idle(100);
        assertTrue("signed in", DeviceInfo.isLogin());
        idle(1000);
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void close() throws Exception {
        for (ActivityController<?> screen : screens) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen that finished itself is gone already
            }
        }
        servers.close();
    }

    // A member without a store of their own who picks the arc's story item is sent to make the store first.
    @Test
    public void theArcsStoryItemSendsAMemberWithoutAStoreToTheStoreCreationPage() throws Exception {
        MainActivity main = mainScreen();

        main.findViewById(R.id.footer_center_btn).performClick();
        idle(500);
        assertTrue("the arc is open", main.findViewById(R.id.footer_center_btn).isSelected());
        main.findViewById(R.id.footer_center_story_btn).performClick();
        Intent next = null;
        for (int i = 0; i < 20 && next == null; i++) {
            idle(100);
            next = shadowOf(app).getNextStartedActivity();
        }

        assertNotNull("a page follows the story item", next);
        assertEquals(WebPageActivity.class.getName(), next.getComponent().getClassName());
        // the page is opened through the sign-in pass, with the store creation page as its next_url
        String url = Uri.decode(next.getStringExtra("url"));
        assertTrue(url, url.toLowerCase(Locale.ROOT).contains("/mobile/live/gallery/create.aspx"));
        assertTrue("the arc is closed", !main.findViewById(R.id.footer_center_btn).isSelected());
    }

    // The header's menu button opens the side menu (the end drawer); its settings entry opens the settings screen.
    @Test
    public void theMenuButtonOpensTheSideMenuWhoseSettingsEntryOpensTheSettings() throws Exception {
        MainActivity main = mainScreen();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);

        main.findViewById(R.id.main_menu_btn).performClick();
        drawFrames(main, 1000);
        assertTrue("the side menu is open", drawer.isDrawerVisible(GravityCompat.END));
        main.findViewById(R.id.app_setting_btn).performClick();
        idle(500);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("a screen follows the settings entry", next);
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        drawFrames(main, 1000);
        assertFalse("the side menu closes", drawer.isDrawerVisible(GravityCompat.END));
    }

    // The side menu's sign-out, once confirmed, clears the member and, when the hidden web page has signed out too, restarts the main screen.
    @Test
    public void theSideMenusSignOutSignsTheMemberOutAndRestartsTheMainScreen() throws Exception {
        MainActivity main = mainScreen();
        main.findViewById(R.id.main_menu_btn).performClick();
        drawFrames(main, 1000);
        main.findViewById(R.id.logout_btn).performClick();
        idle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        idle(1000);
        assertFalse("signed out", DeviceInfo.isLogin());
        assertNull("no screen before the web page signed out", shadowOf(app).getNextStartedActivity());

        // the hidden page's sign-out load ends (Robolectric's web view renders nothing, so its client is told)
        WebView page = MainActivity.getMainHiddenWebView(main).getWebViewModel().getWebview();
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        idle(500);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the main screen restarts", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Y", next.getStringExtra("reloadFragment"));
    }

    /** The start: the launcher's intro, then the main screen it starts. */
    private MainActivity mainScreen() {
        open(Robolectric.buildActivity(IntroActivity.class, new Intent(app, IntroActivity.class)));
        Intent next = null;
        for (int i = 0; i < 150 && next == null; i++) {
            idle(100);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the intro starts the main screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class, next));
        idle(2000);
        shadowOf(app).clearNextStartedActivities();
        return main;
    }

    /** Runs the screen for millis as Android does, drawing a frame every 100 ms (a drawer slides as it is drawn). */
    private static void drawFrames(Activity screen, long millis) {
        View root = screen.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888));
        for (long t = 0; t < millis; t += 100) {
            idle(100);
            root.draw(canvas);
        }
    }

    private <T extends Activity> T open(ActivityController<T> screen) {
        screens.add(screen);
        return screen.setup().get();
    }

    private static void idle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
