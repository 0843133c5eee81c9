/*
 * Checks that the app's message manager binds to MessageClientService. Robolectric is given the
 * binder of a service it builds and creates here, registered for that component. bindQMSService is
 * then called again and again, with the main looper idled and a 50 ms sleep between calls, until
 * it returns true or 100 tries have passed.
 */
package net.sytador.qpost.message.manager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import net.sytador.qms.MessageClientService;
import net.sytador.qpost.Veldaren;

import net.sytador.qpost.StandIns;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QMessageManagerTest {
    @Rule
    public final StandIns standIns = new StandIns();


    // Robolectric starts no service on bindService; the service it builds answers the bind here.
    @Test
    public void bindsToTheMessageClientService() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MessageClientService service = Robolectric.buildService(MessageClientService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MessageClientService.class), service.onBind(null));

        QMessageManager manager = Veldaren.getInstance().getMessageManager();
        manager.bindQMSService();
        boolean bound = false;
        // The main looper is idled on each pass because Robolectric delivers a service connection
        // through it. Each later bindQMSService call reports whether the manager is bound by then.
        for (int i = 0; i < 100 && !bound; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            bound = manager.bindQMSService();
        }
        assertTrue(bound);
    }
}
