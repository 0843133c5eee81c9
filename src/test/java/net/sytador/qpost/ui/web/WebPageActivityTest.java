package net.sytador.qpost.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import net.sytador.qpost.R;
import net.sytador.qpost.stub.server.StandInServers;
import net.sytador.qpost.stub.server.StandInSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Web pages: WebPageContents.openPage starts the web page screen, which loads the page in its web view;
// the call point charge page (a CommonNewWebViewActivity, with the today's list in its drawer) opens too.
@RunWith(RobolectricTestRunner.class)
public class WebPageActivityTest {
    private Application app;
    private StandInServers servers;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        servers = StandInServers.start();
        StandInSettings.pointAppAt(app, servers);
        // On a device the first WebView allows CookieSyncManager.getInstance(); Robolectric wants createInstance.
        CookieSyncManager.createInstance(app);
    }

    @After
    public void tearDown() throws Exception {
        servers.close();
    }

    @Test
    public void openPageStartsTheWebPageScreenWhichLoadsThePage() {
        String page = servers.getApiUrl().replace("/api", "/gmkt.inc/Mobile/Notice.aspx?no=7");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebPageContents.openPage(caller, page, "2", 0);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), next.getComponent().getClassName());
        WebPageActivity screen = Robolectric.buildActivity(WebPageActivity.class, next).setup().get();

        WebView web = screen.findViewById(R.id.contents_webview);
        // The page goes through the site's sign-in pass, which then opens it.
        assertEquals(page, Uri.parse(shadowOf(web).getLastLoadedUrl()).getQueryParameter("next_url"));
    }

    @Test
    public void callPointChargePageOpens() {
        CallPointWebPageActivity screen = Robolectric.buildActivity(CallPointWebPageActivity.class,
                new Intent(app, CallPointWebPageActivity.class)).setup().get();

        WebView web = ((CommonNewWebViewController) screen.mRootView).mWebview;
        String next = Uri.parse(shadowOf(web).getLastLoadedUrl()).getQueryParameter("next_url");
        assertTrue(next, next.contains("/gmkt.inc/Mobile/My/QPoint/QPointCharge.aspx"));
    }

    // The sign-up's terms pages open in the dialog web page (as RegistThirdActivity opens them): the page loads on the web host.
    @Test
    public void theDialogPageLoadsItsPageOnTheWebHost() {
        WebPageDialogActivity dialog = Robolectric.buildActivity(WebPageDialogActivity.class, new Intent(app, WebPageDialogActivity.class)
                .putExtra("url", "/gmkt.inc/Mobile/Terms.aspx").putExtra("terms_of_service", true)).setup().get();

        WebView web = dialog.findViewById(R.id.contents_webview);
        assertEquals(servers.getApiUrl().replace("/api", "") + "/gmkt.inc/Mobile/Terms.aspx", shadowOf(web).getLastLoadedUrl());
    }
}
