package net.sytador.qpost.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import java.util.Map;

import net.sytador.qpost.R;
import net.sytador.qpost.call.as.QCallPushReceiver;
import net.sytador.qpost.stub.server.StandInServers;
import net.sytador.qpost.stub.server.StandInSettings;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.KeyPadActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An incoming call: the call server's invite push (method 011) arrives as the message service hands
 * a call message on (MessageClientService.sendQMScallIntentBroadcast); the in-call screen rings,
 * the member taps answer, the call is joined on SIP and the call server is told it was accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {

    @After
    public void closeScreens() {
        CallTests.closeScreens();
    }

    @Test
    public void invitePushRingsAndAnswerJoinsTheCall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (StandInServers servers = StandInServers.start()) {
            StandInSettings.pointAppAt(app, servers);
            StandInStore.Account friend = servers.store.register("92345678", "friend123", "Friend", "F", "SG");
            StandInStore.Account me = CallTests.signIn(app, servers, "91234567", "Callee");
            CallTests.device(app);
            CallTests.open(Robolectric.buildActivity(KeyPadActivity.class)); // the app is open

            String push = "{\"m\":\"011\",\"f\":\"" + friend.qid + "\",\"t\":\"" + me.qid + "\",\"n\":\"Friend\",\"gmt\":\""
                    + StandInStore.now() + "\",\"callNumber\":\"veldaren" + friend.qphoneNo + "\",\"callType\":\"qt\"}";
            Intent intent = new Intent(app, QCallPushReceiver.class).setAction(QCallPushReceiver.CALL_PUSH_ACTION)
                    .addCategory("net.sytador.qpost").putExtra("msg", push);
            app.sendBroadcast(intent);

            Incall screen = CallTests.awaitInCallScreen(app);
            assertNotNull("in-call screen rings", screen);
            assertEquals(CallManager.STATE.INCOMING, CallManager.getInstance().getCurrentState());
            assertTrue(CallManager.getInstance().isCallee());

            assertTrue(screen.findViewById(R.id.call_accept).performClick());
            for (int i = 0; i < 100 && !(CallManager.getInstance().isCalling() && accepted(servers, friend.qid)); i++) CallTests.idle();

            assertEquals(CallManager.STATE.INCALL, CallManager.getInstance().getCurrentState());
            assertTrue("call joined on SIP", CallManager.getInstance().isCalling());
            assertTrue("call server told the call was accepted", accepted(servers, friend.qid));
        }
    }

    private static boolean accepted(StandInServers servers, String callerQid) {
        for (Map<String, String> request : servers.callServer.getRequests()) {
            if ("call_state".equals(request.get("method")) && "1".equals(request.get("state"))
                    && request.getOrDefault("to", "").startsWith(callerQid)) return true;
        }
        return false;
    }
}
