package net.sytador.qpost.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.Map;

import net.sytador.qpost.AppRun;
import net.sytador.qpost.R;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.KeyPadActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A phone call from the key pad, as a signed-in member makes it: the contacts tab's key pad button
 * opens the pad, the member types a number and taps call; CallManager checks the call points with
 * the API, tells the call server, registers on SIP and places the call, and the in-call screen comes
 * up. Hanging up there ends the call on SIP and tells the call server.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyPadCallTest {
    @Rule
    public AppRun run = new AppRun();

    @After
    public void endCalls() {
        CallTests.endCalls();
    }

    @Test
    public void aNumberDialledOnTheKeyPadConnectsAndHangsUp() throws Exception {
        StandInStore.Account me = run.member("91234567", "Caller");
        me.callPoints = 100;
        run.signIn(me);
        CallTests.device(run.app);
        MainActivity main = run.mainScreen();
        CallTests.contactsTab(main, null);

        View keypadButton = main.findViewById(R.id.action_keypad_button);
        assertTrue("the contacts tab shows the key pad button", keypadButton.isShown());
        keypadButton.performClick();
        KeyPadActivity keyPad = run.next(KeyPadActivity.class);

        // with no number typed, call calls no one
        keyPad.findViewById(R.id.keypad_call_layout).performClick();
        AppRun.idle(500);
        assertNull("no call without a number", shadowOf(run.app).getNextStartedActivity());

        for (int digit : new int[] {8, 1, 2, 3, 4, 5, 6, 7}) {
            View key = keyPad.findViewById(run.app.getResources().getIdentifier("keypad_" + digit + "_image_button", "id", run.app.getPackageName()));
            key.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
            key.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        }
        assertTrue(keyPad.findViewById(R.id.keypad_call_layout).performClick());

        Incall screen = CallTests.inCallScreen(run);
        for (int i = 0; i < 50 && CallManager.getInstance().getCallId() < 0; i++) AppRun.idle(100);
        assertEquals("one call placed on SIP and confirmed", 0, CallManager.getInstance().getCallId());
        assertTrue(CallManager.getInstance().isCalling());
        assertEquals(CallManager.TYPE.PHONE, CallManager.getInstance().getCurrentType());
        boolean told = false;
        for (Map<String, String> request : run.servers.callServer.getRequests()) {
            told |= "Veldaren".equals(request.get("method")) && "start".equals(request.get("action")) && request.get("target").endsWith("81234567");
        }
        assertTrue("call server told " + run.servers.callServer.getRequests(), told);

        assertTrue(screen.findViewById(R.id.call_cancel).performClick());
        for (int i = 0; i < 100 && !(screen.isFinishing() && CallTests.asked(run.servers, "Veldaren", "action", "end")); i++) AppRun.idle(100);
        assertFalse("call ended on SIP", CallManager.getInstance().isCalling());
        assertTrue("call server told the call ended", CallTests.asked(run.servers, "Veldaren", "action", "end"));
        assertTrue("in-call screen closed", screen.isFinishing());
    }
}
