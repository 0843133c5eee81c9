package net.sytador.qpost.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

import com.google.android.gms.vision.barcode.Barcode;
import com.samsung.android.sdk.samsungpay.v2.SpaySdk;

import net.sytador.qpost.AppRun;
import net.sytador.qpost.R;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.ui.qrcode.QrcodeScanActivity;
import net.sytador.qpost.viewmodel.WebViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen's web tabs: each loads its page from the web host the settings give (this machine's, with
 * its scheme), and the page's bridge ("sytador") answers the calls the page makes. Robolectric's web view
 * renders nothing, so a page is seen by the address loaded and by the script the bridge runs in it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainWebFragmentTest {
    @Rule
    public AppRun run = new AppRun();

    private static WebView page(MainActivity main, MainActivity.MainFragmentType tab) {
        return ((MainWebFragment) main.fragmentAdapter.getCreated(tab)).getWebView();
    }

    private static WebViewModel.CommonWebViewBridge bridge(WebView page) {
        return (WebViewModel.CommonWebViewBridge) shadowOf(page).getJavascriptInterface("sytador");
    }

    private static String loaded(WebView page) {
        return shadowOf(page).getLastLoadedUrl();
    }

    @Test
    public void theTabsLoadTheirPagesFromThisMachineAndThePageBridgeAnswers() {
        run.signIn(run.member("88000001", "Mia Web"));
        MainActivity main = run.mainScreen();
        String web = run.servers.getApiUrl().replace("/api", "");

        // the home tab's page goes through the site's sign-in pass, which then opens it
        Uri pass = Uri.parse(loaded(page(main, MainActivity.MainFragmentType.HOME)));
        assertEquals(web + "/gmkt.inc/Mobile/MobilePass.aspx", pass.getScheme() + "://" + pass.getAuthority() + pass.getPath());
        assertEquals(web + MainWebFragment.home_url, pass.getQueryParameter("next_url"));

        main.findViewById(R.id.main_footer_qshopping_button).performClick();
        AppRun.idle(1000);
        WebView shopping = page(main, MainActivity.MainFragmentType.QSHOPPING);
        assertEquals(web + MainWebFragment.qshopping_url, Uri.parse(loaded(shopping)).getQueryParameter("next_url"));

        WebViewModel.CommonWebViewBridge bridge = bridge(shopping);
        bridge.getAppNation("onNation");
        AppRun.idle(200);
        assertEquals("javascript:onNation('SG');", loaded(shopping));

        bridge.copyClipboard("red shoes");
        bridge.getClipboard("onClip");
        AppRun.idle(200);
        assertEquals("javascript:onClip('red+shoes');", loaded(shopping));

        bridge.showToast("saved to your list");
        AppRun.idle(200);
        assertEquals("saved to your list", ShadowToast.getTextOfLatestToast());

        // this device has no Samsung Pay: the page hears so
        bridge.checkEnableSamsungPay("onSpay");
        AppRun.idle(500);
        assertEquals("javascript:onSpay('" + SpaySdk.SPAY_NOT_SUPPORTED + "');", loaded(shopping));
    }

    @Test
    public void aBarcodeScannedForATabsPageGoesToThePagesCallback() {
        run.signIn(run.member("88000002", "Bo Barcode"));
        MainActivity main = run.mainScreen();
        shadowOf(run.app).grantPermissions(Manifest.permission.CAMERA);
        WebView home = page(main, MainActivity.MainFragmentType.HOME);

        // a page that asks for a scan without saying which kind gets nothing
        bridge(home).getScanValue("onCode", "");
        AppRun.idle(300);
        assertNull(shadowOf(main).getNextStartedActivityForResult());

        bridge(home).getScanValue("onCode", "B");
        AppRun.idle(300);
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(QrcodeScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(StartActivityManager.SET_REQUEST_CODE.BARCODE_FOR_WEB.ordinal(), scan.requestCode);

        QrcodeScanActivity scanner = run.open(QrcodeScanActivity.class, scan.intent);
        Barcode code = new Barcode();
        code.rawValue = code.displayValue = "4901234567894";
        code.format = Barcode.EAN_13;
        scanner.onRetrieved(code);
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        AppRun.idle(200);

        assertEquals("javascript:onCode('4901234567894');", loaded(home));
    }
}
