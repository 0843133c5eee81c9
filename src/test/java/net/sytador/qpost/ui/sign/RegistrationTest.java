package net.sytador.qpost.ui.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.function.Predicate;

import net.sytador.qpost.AppRun;
import net.sytador.qpost.R;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.util.MultilangUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Signing up from the sign-in screen: phone number and SMS code, password, name and store name, agreement and invitation code. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    @Rule
    public AppRun run = new AppRun();

    /** The first text view in the view or below it whose text matches. */
    public static View find(View view, Predicate<CharSequence> matches) {
        if (view instanceof TextView && matches.test(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), matches);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void tapText(Activity screen, int string) {
        String text = MultilangUtil.getMultiLang(string);
        View view = find(screen.getWindow().getDecorView(), t -> text.contentEquals(t));
        assertNotNull("a view shows " + text, view);
        view.performClick();
    }

    @Test
    public void aNewMemberSignsUpWithThePhonesCodeAndIsSignedIn() {
        StandInStore.Account inviter = run.member("+65-81240001", "Ivy Inviter");
        LoginMainActivity login = SignInTest.signInScreen(run);
        tapText(login, R.string.register);
        RegistActivity first = run.next(RegistActivity.class);

        // the device's nation number, then the number, the captcha text, and the code the SMS brings
        assertEquals("+65", ((TextView) first.findViewById(R.id.phone_num_nation_select_text)).getText().toString());
        SignInTest.type(first, R.id.phone_num_input_edit, "81240002");
        SignInTest.type(first, R.id.captcha_verify_number_edittext, "x7k2");
        first.findViewById(R.id.phone_number_cert_btn).performClick();
        AppRun.idle(1000);
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        ((EditText) codeDialog.findViewById(R.id.cert_code_input_edit)).setText(run.servers.store.lastCertCode("+65-81240002"));
        AppRun.idle(1000);

        // two passwords that differ are refused on the screen
        SignInTest.type(first, R.id.password_input_edit, "pass1234!");
        SignInTest.type(first, R.id.password_input_check_edit, "pass1234?");
        AppRun.idle(300);
        assertEquals(first.getString(R.string.reg_pw_error2), ((TextView) first.findViewById(R.id.password_check_status_text)).getText().toString());
        first.findViewById(R.id.first_regist_btn).performClick();
        AppRun.idle(300);
        assertEquals(null, shadowOf(run.app).peekNextStartedActivity());
        SignInTest.type(first, R.id.password_input_check_edit, "pass1234!");
        first.findViewById(R.id.first_regist_btn).performClick();

        RegistSecondActivity second = run.next(RegistSecondActivity.class);
        SignInTest.type(second, R.id.user_name_input, "Nina New");
        SignInTest.type(second, R.id.live10_name_input, "Nina Shop");
        second.findViewById(R.id.live10_name_check_btn).performClick();
        AppRun.idle(1000);
        second.findViewById(R.id.gender_female_text).performClick();
        second.findViewById(R.id.second_regist_btn).performClick();

        RegistThirdActivity third = run.next(RegistThirdActivity.class);
        third.findViewById(R.id.service_agreement_btn).performClick();
        SignInTest.type(third, R.id.invitation_code_input, inviter.qid);
        third.findViewById(R.id.third_regist_btn).performClick();
        for (int i = 0; i < 50 && !third.isFinishing(); i++) AppRun.idle(100);

        StandInStore.Account member = run.servers.store.findByLoginId("+65-81240002");
        assertNotNull("the member is kept", member);
        assertEquals("Nina New", member.name);
        assertEquals("F", member.gender);
        assertEquals("pass1234!", member.passwd);
        assertEquals(inviter.qid, run.servers.store.inviter(member));
        assertTrue("signed in", DeviceInfo.isLogin());
        assertEquals(member.oauthKey, DeviceInfo.getOauthKey());
        // the last step closes with the success the earlier steps close on
        assertTrue(third.isFinishing());
        assertTrue(shadowOf(third).getResultIntent().getBooleanExtra("regist_success_state", false));
    }
}
