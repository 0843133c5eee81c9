package net.sytador.qpost.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import java.util.Map;

import net.sytador.qpost.AppRun;
import net.sytador.qpost.QmsPeer;
import net.sytador.qpost.R;
import net.sytador.qpost.stub.server.StandInStore;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A call from a friend's device: the friend's app asks the call server to invite me, the call
 * server pushes the invite to my app over the message socket, and the in-call screen rings. I
 * answer (the call is joined on SIP and the friend is told) or decline (the friend is told, the
 * screen closes).
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {
    @Rule
    public AppRun run = new AppRun();

    private StandInStore.Account friend;

    @After
    public void endCalls() {
        CallTests.endCalls();
    }

    @Test
    public void aFriendsCallRingsAndAnswerJoinsIt() throws Exception {
        try (QmsPeer friendsPhone = ringing()) {
            Incall screen = CallTests.inCallScreen(run);
            assertEquals(CallManager.STATE.INCOMING, CallManager.getInstance().getCurrentState());
            assertTrue(CallManager.getInstance().isCallee());

            assertTrue(screen.findViewById(R.id.call_accept).performClick());
            for (int i = 0; i < 100 && !(CallManager.getInstance().isCalling() && told("1")); i++) AppRun.idle(100);

            assertEquals(CallManager.STATE.INCALL, CallManager.getInstance().getCurrentState());
            assertTrue("call joined on SIP", CallManager.getInstance().isCalling());
            assertTrue("the friend is told the call was answered", told("1"));
        }
    }

    @Test
    public void declineTellsTheFriendAndClosesTheScreen() throws Exception {
        try (QmsPeer friendsPhone = ringing()) {
            Incall screen = CallTests.inCallScreen(run);

            assertTrue(screen.findViewById(R.id.call_cancel).performClick());
            for (int i = 0; i < 100 && !(screen.isFinishing() && told("3")); i++) AppRun.idle(100);

            assertTrue("the friend is told the call was declined", told("3"));
            assertFalse("no call on SIP", CallManager.getInstance().isCalling());
            assertTrue(screen.isFinishing());
        }
    }

    /** I am signed in with the app open and on the message socket; my friend, also on theirs, calls me. */
    private QmsPeer ringing() throws Exception {
        StandInStore.Account me = run.member("91234567", "Callee");
        friend = run.friendOf(me, "92345678", "Fiona Friend");
        run.signIn(me);
        CallTests.device(run.app);
        run.mainScreen();
        run.connectMessages();
        QmsPeer friendsPhone = new QmsPeer(run.servers, friend);
        CallTests.postToCallServer(run.servers, "method", "newcall_invite", "from", friend.qid + "01", "to", me.qid,
                "myName", friend.name, "qnumber", friend.qphoneNo, "codecQuality", "H");
        return friendsPhone;
    }

    /** Whether my app told the call server of this state of the friend's call. */
    private boolean told(String state) {
        for (Map<String, String> request : run.servers.callServer.getRequests()) {
            if ("call_state".equals(request.get("method")) && state.equals(request.get("state"))
                    && request.getOrDefault("to", "").startsWith(friend.qid)) return true;
        }
        return false;
    }
}
