package net.sytador.qpost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.google.gson.Gson;

import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.profile.ProfileMyActivity;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.biometric.AppBiometricsData;
import net.sytador.qpost.util.biometric.BiometricData;
import net.sytador.qpost.viewmodel.WebViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/**
 * The auth data the app keeps behind the member's fingerprint (a page saves it through the web
 * bridge, confirmed on the fingerprint prompt), which a sister app on the device reads and writes
 * through the app's content provider; only an app whose key hash the server knows may.
 */
@RunWith(RobolectricTestRunner.class)
public class QooContentProviderTest {
    @Rule
    public AppRun run = new AppRun();

    /**
     * Both tests call named methods on this authority. Neither of them queries rows.
     */
    private static final Uri PROVIDER = Uri.parse("content://net.sytador.qpost.QooContentProvider/");

    @Test
    public void aKnownSisterAppWritesAndReadsBackAMembersAuthData() throws Exception {
        StandInStore.Account me = run.member("91234567", "Me");
        run.signIn(me);
        run.mainScreen();
        // The server's list of known sister apps. A call whose key_hash is not in it gets an empty
        // Bundle back, as the second test checks.
        run.servers.store.sisterAppKeyHashes.add("sister-app-hash");
        ContentResolver sisterApp = run.app.getContentResolver();

        // No custNo argument here: the member is named inside the JSON, which has the
        // AppBiometricsData shape with one authData entry and an empty authDataWithoutBiometric.
        sisterApp.call(PROVIDER, "updateAuthInfo", null, args("sister-app-hash", null,
                "{\"custNo\":\"" + me.custNo + "\",\"authData\":[{\"key\":\"QCOIN_FINDPW\",\"value\":\"4321\"}],\"authDataWithoutBiometric\":[]}"));
        // The read names the member by custNo and carries no data.
        Bundle read = sisterApp.call(PROVIDER, "getAuthInfo", null, args("sister-app-hash", me.custNo, null));

        // The answer's "data" string parses back into the same type that was written, so each
        // field can be compared.
        AppBiometricsData data = new Gson().fromJson(read.getString("data"), AppBiometricsData.class);
        assertEquals(me.custNo, data.getCustNo());
        assertEquals("QCOIN_FINDPW", data.getAuthData().get(0).getKey());
        assertEquals("4321", data.getAuthData().get(0).getValue());
    }

    @Test
    public void aPasswordThePageSavesWithTheFingerprintReachesTheSisterApp() throws Exception {
        // the device has a fingerprint reader with an enrolled finger, and the app may use it
        shadowOf(run.app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingerprints = Shadow.extract(run.app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setHasEnrolledFingerprints(true);
        shadowOf(run.app).grantPermissions(Manifest.permission.USE_FINGERPRINT, Manifest.permission.USE_BIOMETRIC);
        StandInStore.Account me = run.member("91234567", "Me");
        me.callPoints = 10;
        run.signIn(me);
        run.mainScreen();
        run.servers.store.sisterAppKeyHashes.add("sister-app-hash");

        // my profile (opened as the contacts' own row opens it), its call point row, the charge page
        ProfileMyActivity profile = run.open(ProfileMyActivity.class, new Intent(run.app, ProfileMyActivity.class));
        // Tapping the call point count starts WebPageActivity, and next() fails unless that is the
        // very next screen started.
        profile.findViewById(R.id.profile_call_point_count_text).performClick();
        WebPageActivity page = run.next(WebPageActivity.class);
        WebView web = page.findViewById(R.id.contents_webview);
        // The test calls the page's script interface, registered under "sytador", directly, in
        // place of the page's JavaScript.
        WebViewModel.CommonWebViewBridge bridge = (WebViewModel.CommonWebViewBridge) shadowOf(web).getJavascriptInterface("sytador");

        // the page's script: who is signed in on the site, then keep the pay password behind the fingerprint
        bridge.returnResult(1006, "{\"enc_cust_no\":\"ENC-" + me.custNo + "\",\"qcoin_address\":\"QADDR-1\"}");
        bridge.saveBiometricInfo("Y", "QADDR-1", "4321", "onSaved");
        // The prompt appears only after the looper runs, so the test waits up to 30 × 100 ms for
        // it.
        for (int i = 0; i < 30 && ShadowBiometricPrompt.getCurrentPrompt() == null; i++) AppRun.idle(100);
        assertNotNull("the fingerprint prompt", ShadowBiometricPrompt.getCurrentPrompt());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // The app answers the page by loading a javascript: URL that calls the named callback,
        // onSaved. The test waits up to 5 s for that URL.
        for (int i = 0; i < 50 && !String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("onSaved("); i++) AppRun.idle(100);
        String answer = shadowOf(web).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:if(window.onSaved)onSaved(") && answer.contains("\"return_code\":\"0\""));

        ContentResolver sisterApp = run.app.getContentResolver();
        // An unregistered hash with the right custNo must still get nothing.
        Bundle unknown = sisterApp.call(PROVIDER, "getAuthInfo", null, args("another-app-hash", "ENC-" + me.custNo, null));
        assertTrue("an app the server does not know gets nothing", unknown.isEmpty());
        Bundle read = sisterApp.call(PROVIDER, "getAuthInfo", null, args("sister-app-hash", "ENC-" + me.custNo, null));
        AppBiometricsData data = new Gson().fromJson(read.getString("data"), AppBiometricsData.class);
        assertEquals("ENC-" + me.custNo, data.getCustNo());
        // The one saved password is kept as two authData entries, and each entry must hold "4321".
        for (BiometricData item : data.getAuthData()) assertEquals(item.getKey(), "4321", item.getValue());
        assertEquals(2, data.getAuthData().size());
    }

    /**
     * key_hash is always set. custNo and data are left out of the Bundle when they are null,
     * rather than stored as null values.
     */
    private static Bundle args(String keyHash, String custNo, String data) {
        Bundle b = new Bundle();
        b.putString("key_hash", keyHash);
        if (custNo != null) b.putString("custNo", custNo);
        if (data != null) b.putString("data", data);
        return b;
    }
}
