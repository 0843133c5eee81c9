package net.sytador.qpost.ui.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import net.sytador.qpost.AppRun;
import net.sytador.qpost.R;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.main.SchemeRelayActivity;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.util.MultilangUtil;

import com.facebook.FacebookActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Signing in from the main screen: by id and password, and by phone number then password. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Rule
    public AppRun run = new AppRun();

    /** The start, signed out: the main screen's menu button opens the sign-in screen. */
    public static LoginMainActivity signInScreen(AppRun run) {
        // the member has let the app read the phone's state (the SIM's number is unknown), which the sign-in screen asks for
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        shadowOf(run.app.getSystemService(TelephonyManager.class)).setLine1Number("");
        MainActivity main = run.mainScreen();
        main.findViewById(R.id.main_menu_btn).performClick();
        return run.next(LoginMainActivity.class);
    }

    /** Runs the screen as Android does, drawing a frame every 100 ms (a drawer slides as it is drawn). */
    public static void drawFrames(Activity screen, long millis) {
        View root = screen.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888));
        for (long t = 0; t < millis; t += 100) {
            AppRun.idle(100);
            root.draw(canvas);
        }
    }

    static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    // The id tab: an empty password is refused on the screen, then the member's id and password sign in.
    @Test
    public void theIdTabSignsInWithIdAndPassword() {
        StandInStore.Account me = run.member("+65-81230001", "Ida Member");
        me.loginId = "ida.member";
        LoginMainActivity login = signInScreen(run);

        login.findViewById(R.id.id_layout).performClick();
        type(login, R.id.id_edit_view, "ida.member");
        type(login, R.id.pw_edit_view, "");
        login.findViewById(R.id.login_btn).performClick();
        AppRun.idle(300);
        assertEquals(MultilangUtil.getMultiLang(R.string.signin_pw_error), toast());

        type(login, R.id.pw_edit_view, "pw1234");
        login.findViewById(R.id.login_btn).performClick();
        run.next(MainActivity.class);
        assertTrue("signed in", DeviceInfo.isLogin());
        assertEquals(me.oauthKey, DeviceInfo.getOauthKey());
    }

    // The phone tab (the device's nation number shown): the number leads to the password screen, where a wrong
    // password is refused and the right one signs in.
    @Test
    public void thePhoneTabAsksThePasswordOfTheNumbersMember() {
        StandInStore.Account me = run.member("+65-81230002", "Pia Phone");
        LoginMainActivity login = signInScreen(run);

        assertEquals("+65", ((TextView) login.findViewById(R.id.nation_number_text)).getText().toString());
        type(login, R.id.mobile_number_edit, "81230002");
        login.findViewById(R.id.login_btn).performClick();
        PasswordEnterActivity password = run.next(PasswordEnterActivity.class);
        assertEquals("81230002", ((TextView) password.findViewById(R.id.mobile_number_view)).getText().toString());

        type(password, R.id.member_main_info_value_edit, "wrong123");
        password.findViewById(R.id.main_signin_button).performClick();
        for (int i = 0; i < 50 && toast() == null; i++) AppRun.idle(100);
        assertEquals(MultilangUtil.getMultiLang(R.string.signin_not_match_error), toast());
        assertFalse(DeviceInfo.isLogin());

        type(password, R.id.member_main_info_value_edit, "pw1234");
        password.findViewById(R.id.main_signin_button).performClick();
        run.next(MainActivity.class);
        assertEquals(me.oauthKey, DeviceInfo.getOauthKey());
    }

    /** The sign-in screen's icon of a sign-in service or sister app (its tag names it). */
    static View icon(LoginMainActivity login, String name) {
        AppRun.idle(300);
        View icon = login.findViewById(R.id.icon_recyclerview).findViewWithTag(name);
        assertNotNull("the " + name + " icon shows", icon);
        return icon;
    }

    // The Facebook icon hands the sign-in to Facebook's screen; Facebook signs no one in here, so its cancelled
    // result leaves the member signed out on the sign-in screen.
    @Test
    public void theFacebookIconEndsSignedOutWhenFacebookSignsNoOneIn() {
        LoginMainActivity login = signInScreen(run);
        icon(login, "facebook").performClick();

        Intent facebook = shadowOf(run.app).getNextStartedActivity();
        assertNotNull("Facebook's screen opens", facebook);
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        shadowOf(login).receiveResult(facebook, Activity.RESULT_CANCELED, null);
        AppRun.idle(500);
        assertFalse(DeviceInfo.isLogin());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(run.app).getNextStartedActivity());
    }

    // The SNS sign-up screen (which opens only after an SNS sign-in, which no SNS gives here; opened with its
    // extras): it asks for the terms' agreement, its label ticks the box, and the server, which has no SNS
    // account confirmed, signs no one up.
    @Test
    public void theSnsSignUpAsksForTheTermsAndSignsNoOneUpWithoutAnSnsAccount() {
        run.mainScreen();
        SnsRegistActivity sns = run.open(SnsRegistActivity.class, new Intent(run.app, SnsRegistActivity.class)
                .putExtra(CheckAccountActivity.Companion.getRegiFrom(), "fe").putExtra(CheckAccountActivity.Companion.getName(), "Fay Book")
                .putExtra("email", "fay.book@example.com"));
        assertTrue("the address is masked", ((TextView) sns.findViewById(R.id.id_text)).getText().toString().startsWith("fay*"));

        sns.findViewById(R.id.main_signin_button).performClick();
        assertEquals(MultilangUtil.getMultiLang(R.string.check_terms_of_service), toast());
        RegistrationTest.tapText(sns, R.string.terms_of_service_agree);
        assertTrue(((CheckBox) sns.findViewById(R.id.login_save_check_box)).isChecked());
        sns.findViewById(R.id.see_terms_of_service).performClick();
        run.next(RegistAgreementActivity.class);

        sns.findViewById(R.id.main_signin_button).performClick();
        for (int i = 0; i < 50 && "the SNS account is not confirmed".equals(toast()) == false; i++) AppRun.idle(100);
        assertEquals("the SNS account is not confirmed", toast());
        assertFalse(DeviceInfo.isLogin());
    }

    // An installed sister app's icon asks that app to sign in; its reply (the appLogin scheme with its key)
    // signs the member in through the loading screen.
    @Test
    public void anInstalledSisterAppSignsTheMemberInThroughItsReply() {
        StandInStore.Account me = run.member("+65-81230003", "Sam Sister");
        PackageInfo sister = new PackageInfo();
        sister.packageName = "net.sytador.shopping.sg";
        sister.applicationInfo = new ApplicationInfo();
        sister.applicationInfo.packageName = sister.packageName;
        shadowOf(run.app.getPackageManager()).installPackage(sister);
        LoginMainActivity login = signInScreen(run);
        icon(login, "net.sytador.shopping.sg").performClick();

        Intent ask = shadowOf(run.app).getNextStartedActivity();
        assertEquals("qoo10sg", ask.getData().getScheme());
        assertTrue(ask.getDataString(), Uri.decode(Uri.decode(ask.getDataString())).contains("callback_url=veldaren://appLogin"));
        // the sister app's reply, which Android gives the activity that takes the veldaren scheme
        Intent reply = new Intent(Intent.ACTION_VIEW, Uri.parse("veldaren://appLogin?auth_key=" + me.oauthKey + "&svc_nation_cd=SG"))
                .setPackage(run.app.getPackageName());
        ResolveInfo taker = run.app.getPackageManager().resolveActivity(reply, 0);
        assertEquals(SchemeRelayActivity.class.getName(), taker.activityInfo.name);
        run.open(SchemeRelayActivity.class, reply.setClassName(run.app, taker.activityInfo.name));
        run.next(LoginLoadingActivity.class);
        run.next(MainActivity.class);
        assertEquals(me.oauthKey, DeviceInfo.getOauthKey());
    }
}
