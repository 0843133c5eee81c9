package net.sytador.qpost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import net.sytador.qms.MessageClientService;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.sign.LoginMainActivity;
import net.sytador.qpost.ui.sign.RegistActivity;
import net.sytador.qpost.ui.sign.RegistrationTest;
import net.sytador.qpost.ui.sign.SignInTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** The broadcasts Android delivers to the app's receivers. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    @Rule
    public final AppRun run = new AppRun();

    @Test
    public void theInstallReferrerKeepsItsInviteCode() {
        // From this referrer the app keeps the invite code K7Q2, and it keeps the whole referrer
        // string as the install referrer.
        run.app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(run.app.getPackageName())
                .putExtra("referrer", "utm_source=friendIVCODE__K7Q2"));
        // Without idling, the receiver has not run yet and the assertions would read the old
        // values.
        AppRun.idle(200);
        assertEquals("K7Q2", SharedPreferenceManager.getInstance().getReferrerInviteCode());
        assertEquals("utm_source=friendIVCODE__K7Q2", SharedPreferenceManager.getInstance().getInstallReferrer());

        // a referrer without a code keeps the code it had
        run.app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(run.app.getPackageName())
                .putExtra("referrer", "utm_source=ad"));
        AppRun.idle(200);
        assertEquals("K7Q2", SharedPreferenceManager.getInstance().getReferrerInviteCode());
    }

    @Test
    public void theMessageServiceComesUpOnBootAndAgainOnItsRestartAlarm() throws Exception {
        StandInStore.Account me = run.member("87000001", "Me");
        run.signIn(me);
        // Robolectric starts no service on bindService: the service it builds answers the bind
        ServiceController<MessageClientService> service = Robolectric.buildService(MessageClientService.class).create();
        shadowOf(run.app).setComponentNameAndServiceForBindService(
                new ComponentName(run.app, MessageClientService.class), service.get().onBind(null));
        // Signing in alone leaves the member offline on QMS, so the online state seen later comes
        // from the boot broadcast.
        assertFalse(run.servers.qms.isOnline(me.qid));

        run.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        waitOnline(me, true);

        // the system stops the service (its connection is told): the restart alarm binds it again, the alive check alarm reconnects
        service.destroy();
        // Every connection the app has bound is told, so the app sees the service as gone just as
        // it would after the system stops it.
        for (android.content.ServiceConnection connection : shadowOf(run.app).getBoundServiceConnections()) {
            connection.onServiceDisconnected(new ComponentName(run.app, MessageClientService.class));
        }
        waitOnline(me, false);
        // The restart alarm is looked up only after the member is offline; alarm() throws if it is
        // not scheduled by then.
        PendingIntent restart = alarm("net.sytador.qpost.qms.SERVICE_RESTART_QMS");
        // The new service is registered before the alarm fires, so the bind that the alarm
        // triggers gets this instance and not the destroyed one.
        service = Robolectric.buildService(MessageClientService.class).create();
        shadowOf(run.app).setComponentNameAndServiceForBindService(
                new ComponentName(run.app, MessageClientService.class), service.get().onBind(null));
        restart.send();
        AppRun.idle(1000);
        alarm("net.sytador.qpost.qms.SERVICE_ALIVE_CHECK_QMS").send();
        waitOnline(me, true);
        // The app disconnects from QMS before the service is destroyed, in the same order
        // AppRun.after uses.
        Veldaren.getInstance().getMessageManager().disconnectQMSServer();
        AppRun.idle(500);
        service.destroy();
    }

    @Test
    public void theSignUpCodeSmsFillsTheCodeAndVerifiesThePhone() {
        LoginMainActivity login = SignInTest.signInScreen(run);
        RegistrationTest.tapText(login, R.string.register);
        RegistActivity first = run.next(RegistActivity.class);
        ((EditText) first.findViewById(R.id.phone_num_input_edit)).setText("81240003");
        ((EditText) first.findViewById(R.id.captcha_verify_number_edittext)).setText("x7k2");
        first.findViewById(R.id.phone_number_cert_btn).performClick();
        for (int i = 0; i < 50 && run.servers.store.lastCertCode("+65-81240003") == null; i++) AppRun.idle(100);
        AppRun.idle(500);
        // The code field sits in the dialog that the cert button opened.
        EditText code = ShadowDialog.getLatestDialog().findViewById(R.id.cert_code_input_edit);

        // the retriever's time-out fills nothing; the code's SMS fills the field, which sends the code
        sms(CommonStatusCodes.TIMEOUT, null);
        // After a TIMEOUT status the field stays empty.
        assertEquals("", code.getText().toString());
        String sent = run.servers.store.lastCertCode("+65-81240003");
        // Only the code is filled in from the SMS text, not the rest of the message, so the field
        // must equal the sent code exactly.
        sms(CommonStatusCodes.SUCCESS, "<#> [Veldaren] Your code is " + sent);
        assertEquals(sent, code.getText().toString());
        for (int i = 0; i < 50 && !Boolean.TRUE.equals(first.getRegistModel().isVerifyPhone().getValue()); i++) AppRun.idle(100);
        assertEquals(Boolean.TRUE, first.getRegistModel().isVerifyPhone().getValue());
    }

    /** What the SMS retriever broadcasts to the app. */
    private void sms(int status, String message) {
        // EXTRA_STATUS carries a Status object. The message extra is added only when it is given,
        // since a time-out broadcast has none.
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(run.app.getPackageName())
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(status));
        if (message != null) sms.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message);
        run.app.sendBroadcast(sms);
        AppRun.idle(300);
    }

    /** What Android fires for the app's alarm whose broadcast has that action. */
    private PendingIntent alarm(String action) {
        // The first scheduled alarm whose saved intent has this action is returned.
        ShadowAlarmManager alarms = shadowOf(run.app.getSystemService(AlarmManager.class));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) return alarm.operation;
        }
        throw new AssertionError("no alarm for " + action);
    }

    /**
     * The test polls up to 100 × 100 ms and then asserts, so a failure reports the state after 10
     * s.
     */
    private void waitOnline(StandInStore.Account member, boolean online) {
        for (int i = 0; i < 100 && run.servers.qms.isOnline(member.qid) != online; i++) AppRun.idle(100);
        assertEquals(online, run.servers.qms.isOnline(member.qid));
    }
}
