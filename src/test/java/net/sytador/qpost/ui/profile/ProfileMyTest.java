package net.sytador.qpost.ui.profile;

import static net.sytador.qpost.ui.sign.SignInTest.toast;
import static net.sytador.qpost.ui.sign.SignInTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import net.sytador.qpost.AppRun;
import net.sytador.qpost.R;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.picture.customgallery.ui.ImageGalleryActivity;
import net.sytador.qpost.ui.sign.RegistrationTest;
import net.sytador.qpost.ui.sign.VerificationMobileNoActivity;
import net.sytador.qpost.ui.sign.VerificationSubmitActivity;
import net.sytador.qpost.util.MultilangUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** My profile: what it shows, and editing the name, status memo and picture. */
// native graphics: the edit screen shows the picked picture through ImageDecoder
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileMyTest {
    @Rule
    public AppRun run = new AppRun();

    /**
     * Signed in, from the main screen: my profile, opened as the buddy tab's own row opens it (MemberViewModel;
     * that row shows inside a group, which the friends area's stand-in gives).
     */
    public static ProfileMyActivity myProfile(AppRun run, StandInStore.Account me) {
        run.signIn(me);
        run.mainScreen();
        return run.open(ProfileMyActivity.class, new Intent(run.app, ProfileMyActivity.class));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    // My profile shows what the server keeps; its edit text opens the edit screen, which refuses an empty name,
    // then sends the picture picked in the gallery, the new name and memo; the profile shows them after.
    @Test
    public void myProfileShowsMeAndSavesANewNameMemoAndPicture() throws Exception {
        StandInStore.Account me = run.member("+65-81250001", "Mia Mine");
        ProfileMyActivity profile = myProfile(run, me);
        assertEquals("Mia Mine", text(profile, R.id.profile_name_text));
        assertEquals("(SG) 81250001", text(profile, R.id.profile_phone_number_text));

        RegistrationTest.tapText(profile, R.string.profile_edit_btn_name);
        ProfileMySettingActivity edit = run.next(ProfileMySettingActivity.class);
        assertEquals("Mia Mine", text(edit, R.id.edit_profile_name_change_editview));
        type(edit, R.id.edit_profile_name_change_editview, "");
        edit.findViewById(R.id.save_btn).performClick();
        AppRun.idle(300);
        assertEquals(MultilangUtil.getMultiLang(R.string.profile_no_name_alert), toast());

        type(edit, R.id.edit_profile_name_change_editview, "Mia New");
        type(edit, R.id.edit_status_msg_change_editview, "Out fishing");
        edit.findViewById(R.id.edit_profile_round_img).performClick();
        AppRun.idle(300);
        RegistrationTest.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.string.profile_edit_open_album);
        Intent gallery = shadowOf(run.app).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // the gallery's cropped picture (the pictures area runs the gallery itself)
        File picture = new File(run.app.getCacheDir(), "crop.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        edit.findViewById(R.id.save_btn).performClick();
        for (int i = 0; i < 150 && !edit.isFinishing(); i++) AppRun.idle(100);
        assertTrue("the edit screen closes", edit.isFinishing());
        assertEquals("Mia New", me.name);
        assertEquals("Out fishing", me.statMemo);
        assertTrue(me.profileImagePath, me.profileImagePath.startsWith("http://127.0.0.1"));
        assertEquals(me.profileImagePath, Veldaren.getInstance().getMyInfo().getOrgProfileimagePath());

        run.back(profile, edit);
        assertEquals("Mia New", text(profile, R.id.profile_name_text));
        assertEquals("Out fishing", text(profile, R.id.my_profile_status_msg_tv));
    }

    /** The message of the dialog the screen shows last, after its server answer came. */
    static String dialogMessage(int string) {
        String message = MultilangUtil.getMultiLang(string);
        for (int i = 0; i < 150 && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()
                || RegistrationTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), message::contentEquals) == null); i++) {
            AppRun.idle(100);
        }
        assertTrue("the dialog says " + message, RegistrationTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), message::contentEquals) != null);
        return message;
    }

    static void tap(Activity screen, String text) {
        RegistrationTest.find(screen.getWindow().getDecorView(), text::contentEquals).performClick();
    }

    // My profile's message forwarding row: a number too short is refused; the code sent to the member whose Q
    // number is entered sets the forwarding to them, which my profile then shows; stopping it ends it.
    @Test
    public void messageForwardingToAnotherMembersQNumberIsSetByTheirCodeAndStopped() {
        StandInStore.Account other = run.member("+65-81250003", "Ted Target");
        StandInStore.Account me = run.member("+65-81250002", "Fay Forward");
        ProfileMyActivity profile = myProfile(run, me);
        profile.findViewById(R.id.my_profile_msg_forward_layout).performClick();
        MessageForwardingActivity forwarding = run.next(MessageForwardingActivity.class);

        type(forwarding, R.id.message_forwarding_ed_qnumber, "1234");
        tap(forwarding, "Send code");
        dialogMessage(R.string.message_forwarding_qnum_notify);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();

        type(forwarding, R.id.message_forwarding_ed_qnumber, other.qphoneNo);
        tap(forwarding, "Send code");
        dialogMessage(R.string.message_forwarding_certiCode_send);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        type(forwarding, R.id.message_forwarding_ed_confirmcode, run.servers.store.lastCertCode(other.qphoneNo));
        tap(forwarding, "Confirm");
        dialogMessage(R.string.message_forwarding_certi_success);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        String to = other.qphoneNo + "(" + other.name + ")";
        assertEquals(to, text(forwarding, R.id.message_forwarding_tv_existAccount));
        assertEquals(to, run.servers.store.messageForwarding(me));

        forwarding.onBackPressed();
        run.back(profile, forwarding);
        assertTrue(profile.findViewById(R.id.my_profile_msg_forward_state_layout).isShown());
        assertEquals(other.name, text(profile, R.id.my_profile_msg_forward_id_input));

        profile.findViewById(R.id.my_profile_msg_forward_layout).performClick();
        forwarding = run.next(MessageForwardingActivity.class);
        tap(forwarding, "Stop forwarding");
        AppRun.idle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        for (int i = 0; i < 150 && !forwarding.isFinishing(); i++) AppRun.idle(100);
        assertEquals("", run.servers.store.messageForwarding(me));
        run.back(profile, forwarding);
        assertFalse(profile.findViewById(R.id.my_profile_msg_forward_state_layout).isShown());
    }

    // My profile's phone row: the verification screen (the device's nation) sends a code to the new number; a
    // wrong code is refused, the right one makes it my number on the server, and my profile opens again.
    @Test
    public void myPhoneNumberChangesWithTheCodeSentToTheNewNumber() {
        StandInStore.Account me = run.member("+65-81250004", "Pam Phone");
        // the member has let the app read the phone's state (the SIM gives no number)
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        shadowOf(run.app.getSystemService(TelephonyManager.class)).setLine1Number("");
        ProfileMyActivity profile = myProfile(run, me);
        profile.findViewById(R.id.my_profile_view3).performClick();
        VerificationMobileNoActivity verify = run.next(VerificationMobileNoActivity.class);
        assertEquals("Singapore", text(verify, R.id.select_nation_text));
        type(verify, R.id.myphone_verify_number_edittext, "81250005");
        type(verify, R.id.captcha_verify_number_edittext, "x7k2");
        verify.findViewById(R.id.myphone_verify_auth_button).performClick();
        VerificationSubmitActivity submit = run.next(VerificationSubmitActivity.class);

        type(submit, R.id.edit_submit_number, "0000".equals(run.servers.store.lastCertCode("+65-81250005")) ? "1111" : "0000");
        submit.findViewById(R.id.button_submit).performClick();
        dialogMessage(R.string.error_cd_4400);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        assertEquals("+65-81250004", me.hpNo);

        type(submit, R.id.edit_submit_number, run.servers.store.lastCertCode("+65-81250005"));
        submit.findViewById(R.id.button_submit).performClick();
        run.next(ProfileMyActivity.class);
        assertEquals("+65-81250005", me.hpNo);
    }
}
