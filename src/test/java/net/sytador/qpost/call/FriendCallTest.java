package net.sytador.qpost.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Map;

import net.sytador.qpost.R;
import net.sytador.qpost.database.table.ChattingTable;
import net.sytador.qpost.database.table.MessageTable;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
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
 * A call to a friend who is a member, as the friend list starts it (CallManager.callingVeldaren):
 * the call server checks the friend and is asked to invite them, the in-call screen comes up, and
 * the call is placed on SIP and connects. Hanging up on the in-call screen ends the call on SIP,
 * tells the call server, closes the screen and logs the call in the chat room with the friend.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendCallTest {

    @After
    public void closeScreens() {
        CallTests.closeScreens();
    }

    @Test
    public void callToFriendConnects() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (StandInServers servers = StandInServers.start()) {
            StandInStore.Account friend = callFriend(app, servers);

            assertEquals(CallManager.TYPE.VELDAREN, CallManager.getInstance().getCurrentType());
            assertTrue("friend checked", asked(servers, "call_check", "qid", friend.qid));
            assertTrue("friend invited", invited(servers, friend.qid));
            assertTrue("call connected on SIP", CallManager.getInstance().isCalling());
            assertEquals(0, CallManager.getInstance().getCallId());
        }
    }

    @Test
    public void hangUpEndsTheCallAndWritesTheCallLog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (StandInServers servers = StandInServers.start()) {
            StandInStore.Account friend = callFriend(app, servers);
            Incall screen = (Incall) CallManager.getInstance().getMLayout();

            assertTrue(screen.findViewById(R.id.call_cancel).performClick());
            for (int i = 0; i < 100 && !screen.isFinishing(); i++) CallTests.idle();

            assertFalse("call ended on SIP", CallManager.getInstance().isCalling());
            assertTrue("the unanswered invite is cancelled", asked(servers, "call_state", "to", friend.qid));
            assertTrue("in-call screen closed", screen.isFinishing());
            RoomInfo room = ChattingTable.getChatSingleRoomByQidIndex(friend.qid);
            assertNotNull("chat room with the friend", room);
            boolean logged = false;
            for (MessageInfo message : MessageTable.getChatAllMessageList(room.getRoom_no(), "0")) {
                logged |= "call_send_log".equals(message.getSub_msg());
            }
            assertTrue("outgoing call logged", logged);
        }
    }

    @Test
    public void callToSomeoneNotAMemberIsRefusedWithoutASipCall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (StandInServers servers = StandInServers.start()) {
            StandInSettings.pointAppAt(app, servers);
            CallTests.signIn(app, servers, "91234567", "Caller");
            CallTests.device(app);
            CallTests.open(Robolectric.buildActivity(KeyPadActivity.class));

            CallManager.getInstance().callingVeldaren("89999999999", "Nobody", null);
            assertNotNull("in-call screen started", CallTests.awaitInCallScreen(app));
            for (int i = 0; i < 100 && CallManager.getInstance().getMErrorMessage().isEmpty(); i++) CallTests.idle();

            assertTrue("call server's refusal shown", CallManager.getInstance().getMErrorMessage().endsWith("(507)"));
            assertFalse("no SIP call placed", CallManager.getInstance().isCalling());
            assertFalse("nobody invited", invited(servers, "89999999999"));
        }
    }

    /** Signs in, calls a friend who is a member as the friend list does, and waits until the call is up and the invite answered. */
    private static StandInStore.Account callFriend(Application app, StandInServers servers) {
        StandInSettings.pointAppAt(app, servers);
        StandInStore.Account friend = servers.store.register("92345678", "friend123", "Friend", "F", "SG");
        CallTests.signIn(app, servers, "91234567", "Caller");
        CallTests.device(app);
        CallTests.open(Robolectric.buildActivity(KeyPadActivity.class)); // a screen of the app in front, as the friend list is

        CallManager.getInstance().callingVeldaren(friend.qid, friend.name, null);
        assertNotNull("in-call screen started", CallTests.awaitInCallScreen(app));
        for (int i = 0; i < 100 && !(CallManager.getInstance().isCalling() && CallManager.getInstance().getMCallInviteMembers() != null); i++) {
            CallTests.idle();
        }
        return friend;
    }

    private static boolean invited(StandInServers servers, String qid) {
        return asked(servers, "newcall_invite", "to", qid);
    }

    private static boolean asked(StandInServers servers, String method, String key, String qid) {
        for (Map<String, String> request : servers.callServer.getRequests()) {
            if (method.equals(request.get("method")) && request.getOrDefault(key, "").startsWith(qid)) return true;
        }
        return false;
    }
}
