package net.sytador.qpost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;

import net.sytador.qms.MessageClientService;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.stub.server.StandInStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

/** The broadcasts Android delivers to the app's receivers. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    @Rule
    public final AppRun run = new AppRun();

    @Test
    public void theInstallReferrerKeepsItsInviteCode() {
        run.app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(run.app.getPackageName())
                .putExtra("referrer", "utm_source=friendIVCODE__K7Q2"));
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
        assertFalse(run.servers.qms.isOnline(me.qid));

        run.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        waitOnline(me, true);

        // the system stops the service (its connection is told): the restart alarm binds it again, the alive check alarm reconnects
        service.destroy();
        for (android.content.ServiceConnection connection : shadowOf(run.app).getBoundServiceConnections()) {
            connection.onServiceDisconnected(new ComponentName(run.app, MessageClientService.class));
        }
        waitOnline(me, false);
        PendingIntent restart = alarm("net.sytador.qpost.qms.SERVICE_RESTART_QMS");
        service = Robolectric.buildService(MessageClientService.class).create();
        shadowOf(run.app).setComponentNameAndServiceForBindService(
                new ComponentName(run.app, MessageClientService.class), service.get().onBind(null));
        restart.send();
        AppRun.idle(1000);
        alarm("net.sytador.qpost.qms.SERVICE_ALIVE_CHECK_QMS").send();
        waitOnline(me, true);
        Veldaren.getInstance().getMessageManager().disconnectQMSServer();
        AppRun.idle(500);
        service.destroy();
    }

    /** What Android fires for the app's alarm whose broadcast has that action. */
    private PendingIntent alarm(String action) {
        ShadowAlarmManager alarms = shadowOf(run.app.getSystemService(AlarmManager.class));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) return alarm.operation;
        }
        throw new AssertionError("no alarm for " + action);
    }

    private void waitOnline(StandInStore.Account member, boolean online) {
        for (int i = 0; i < 100 && run.servers.qms.isOnline(member.qid) != online; i++) AppRun.idle(100);
        assertEquals(online, run.servers.qms.isOnline(member.qid));
    }
}
