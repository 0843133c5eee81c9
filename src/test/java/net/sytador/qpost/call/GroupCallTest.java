package net.sytador.qpost.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.util.Map;

import net.sytador.qpost.AppRun;
import net.sytador.qpost.R;
import net.sytador.qpost.stub.server.StandInStore;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A group call a friend starts with me and another friend: the call server opens the room and
 * pushes the invite to my app, which rings on the group call screen with the other members; I
 * accept, my app joins the room on SIP and the call server keeps me as attending.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupCallTest {
    @Rule
    public AppRun run = new AppRun();

    @After
    public void endCalls() {
        CallTests.endCalls();
    }

    @Test
    public void aGroupCallInviteRingsWithTheMembersAndAcceptJoinsTheRoom() throws Exception {
        StandInStore.Account me = run.member("91234567", "Me Callee");
        StandInStore.Account ann = run.friendOf(me, "92345678", "Ann Caller");
        StandInStore.Account bob = run.friendOf(me, "93456789", "Bob Other");
        run.signIn(me);
        CallTests.device(run.app);
        run.mainScreen();
        run.connectMessages();

        // Ann's app opens the group call with her two friends
        CallTests.postToCallServer(run.servers, "method", "createConf2", "chatroomno", "",
                "members", "[" + member(ann) + "," + member(me) + "," + member(bob) + "]");
        StandInStore.CallRoom room = run.servers.store.callRooms.values().iterator().next();

        Incall screen = CallTests.inCallScreen(run);
        String shown = "";
        for (int i = 0; i < 50 && !(shown.contains(ann.name) && shown.contains(bob.name)); i++) {
            AppRun.idle(100);
            shown = ((TextView) screen.findViewById(R.id.first_member_name)).getText() + "|"
                    + ((TextView) screen.findViewById(R.id.second_member_name)).getText() + "|"
                    + ((TextView) screen.findViewById(R.id.third_member_name)).getText();
        }
        assertEquals(CallManager.TYPE.GROUPTALK, CallManager.getInstance().getCurrentType());
        assertEquals(CallManager.STATE.INCOMING, CallManager.getInstance().getCurrentState());
        assertEquals(room.roomNo, CallManager.getInstance().getGroupCallRoomNumber());
        assertTrue(shown, shown.contains(ann.name) && shown.contains(bob.name));

        assertTrue(screen.findViewById(R.id.call_accept).performClick());
        for (int i = 0; i < 100 && !(CallManager.getInstance().isCalling() && attends(room, me)); i++) AppRun.idle(100);
        assertTrue("joined the room on SIP", CallManager.getInstance().isCalling());
        assertTrue("the call server keeps me as attending", attends(room, me));
    }

    private static String member(StandInStore.Account a) {
        return "{\"name\":\"" + a.name + "\",\"qid\":\"" + a.qid + "\",\"call_type\":\"Q\"}";
    }

    private static boolean attends(StandInStore.CallRoom room, StandInStore.Account member) {
        for (Map<String, String> m : room.members) {
            if (m.get("qid").equals(member.qid)) return "Y".equals(m.get("attend"));
        }
        return false;
    }
}
