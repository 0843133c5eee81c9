package net.sytador.qpost.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.Map;

import net.sytador.qpost.R;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.stub.server.StandInServers;
import net.sytador.qpost.stub.server.StandInSettings;
import net.sytador.qpost.ui.KeyPadActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A phone call from the key pad: the signed-in member types a number and taps call; CallManager
 * checks the call points with the API, tells the call server, registers on SIP and places the call
 * there, and the in-call screen comes up. The app is the manifest's, the servers the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyPadCallTest {

    @After
    public void closeScreens() {
        CallTests.closeScreens();
    }

    @Test
    public void keyPadCallReachesInCallScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof Veldaren);
        try (StandInServers servers = StandInServers.start()) {
            StandInSettings.pointAppAt(app, servers);
            CallTests.signIn(app, servers, "91234567", "Caller").callPoints = 100;
            CallTests.device(app);

            KeyPadActivity keyPad = CallTests.open(Robolectric.buildActivity(KeyPadActivity.class));
            for (int digit : new int[] {8, 1, 2, 3, 4, 5, 6, 7}) {
                int id = app.getResources().getIdentifier("keypad_" + digit + "_image_button", "id", app.getPackageName());
                keyPad.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
            }
            assertTrue(keyPad.findViewById(R.id.keypad_call_layout).performClick());

            Incall screen = CallTests.awaitInCallScreen(app);
            assertNotNull("in-call screen started", screen);
            for (int i = 0; i < 50 && CallManager.getInstance().getCallId() < 0; i++) CallTests.idle();
            assertEquals("one call placed on SIP and confirmed", 0, CallManager.getInstance().getCallId());
            assertTrue(CallManager.getInstance().isCalling());
            assertEquals(CallManager.TYPE.PHONE, CallManager.getInstance().getCurrentType());
            boolean told = false;
            for (Map<String, String> request : servers.callServer.getRequests()) {
                told |= "Veldaren".equals(request.get("method")) && request.get("target").endsWith("81234567");
            }
            assertTrue("call server told", told);
            assertFalse(screen.isFinishing());
        }
    }
}
