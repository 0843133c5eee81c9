package net.sytador.qpost.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.AppRun;
import net.sytador.qpost.R;
import net.sytador.qpost.database.table.CallLogTable;
import net.sytador.qpost.database.table.ChattingTable;
import net.sytador.qpost.database.table.MessageTable;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.profile.MemberCallHistoryActivity;
import net.sytador.qpost.ui.profile.ProfileMemberActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A friend called app to app from their profile, opened from the contacts list: the profile's call
 * button pops up the ways to call them, the free call row asks the call server to check and invite
 * the friend, the in-call screen comes up and the call connects on SIP. Hanging up ends the call,
 * cancels the unanswered invite and logs the call in the chat room with the friend and in the
 * friend's call history.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendCallTest {
    @Rule
    public AppRun run = new AppRun();

    @After
    public void endCalls() {
        CallTests.endCalls();
    }

    @Test
    public void theProfilesCallButtonCallsTheFriendAppToApp() throws Exception {
        StandInStore.Account me = run.member("91234567", "Caller");
        StandInStore.Account friend = run.friendOf(me, "92345678", "Fiona Friend");
        run.signIn(me);
        CallTests.device(run.app);
        MainActivity main = run.mainScreen();
        CallTests.contactsTab(main, friend.qid);
        CallTests.rowOf(main, friend.name).findViewById(R.id.profile_image).performClick();
        ProfileMemberActivity profile = run.next(ProfileMemberActivity.class);

        // the app's database outlives a test in this JVM: calls of earlier tests with a member of this qid stay
        int earlierCalls = CallLogTable.getCallHistoryInfoListByQid(friend.qid).size();
        profile.findViewById(R.id.member_qphone_image_layout).performClick();
        for (int i = 0; i < 50 && shadowOf(run.app).getLatestPopupWindow() == null; i++) AppRun.idle(100);
        PopupWindow popup = shadowOf(run.app).getLatestPopupWindow();
        assertNotNull("the call popup", popup);
        assertTrue(popup.isShowing());
        RecyclerView rows = popup.getContentView().findViewById(R.id.veldaren_phone_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 320, 400);
        View freeCall = rows.getLayoutManager().findViewByPosition(0);
        assertEquals("Live10 Free Call", ((TextView) freeCall.findViewById(R.id.row_item_name_textview)).getText().toString());
        freeCall.performClick();

        Incall screen = CallTests.inCallScreen(run);
        for (int i = 0; i < 100 && !(CallManager.getInstance().isCalling() && CallManager.getInstance().getMCallInviteMembers() != null && CallTests.asked(run.servers, "newcall_invite", "to", friend.qid)); i++) AppRun.idle(100);
        assertFalse("the popup closes", popup.isShowing());
        assertEquals(CallManager.TYPE.VELDAREN, CallManager.getInstance().getCurrentType());
        assertTrue("friend checked", CallTests.asked(run.servers, "call_check", "qid", friend.qid));
        assertTrue("friend invited", CallTests.asked(run.servers, "newcall_invite", "to", friend.qid));
        assertTrue("call connected on SIP", CallManager.getInstance().isCalling());

        assertTrue(screen.findViewById(R.id.call_cancel).performClick());
        for (int i = 0; i < 100 && !(screen.isFinishing() && CallTests.asked(run.servers, "call_state", "to", friend.qid)); i++) AppRun.idle(100);
        assertFalse("call ended on SIP", CallManager.getInstance().isCalling());
        assertTrue("the unanswered invite is cancelled", CallTests.asked(run.servers, "call_state", "to", friend.qid));
        assertTrue("in-call screen closed", screen.isFinishing());
        RoomInfo room = ChattingTable.getChatSingleRoomByQidIndex(friend.qid);
        assertNotNull("chat room with the friend", room);
        boolean logged = false;
        for (MessageInfo message : MessageTable.getChatAllMessageList(room.getRoom_no(), "0")) {
            logged |= "call_send_log".equals(message.getSub_msg());
        }
        assertTrue("outgoing call logged", logged);

        // the friend's call history (no view of the app opens it: opened with the extra it reads)
        MemberCallHistoryActivity history = run.open(MemberCallHistoryActivity.class,
                new Intent(run.app, MemberCallHistoryActivity.class).putExtra("qid", friend.qid));
        ListView calls = history.findViewById(R.id.listProfileCallHistory);
        assertEquals("one more call with the friend", earlierCalls + 1, calls.getAdapter().getCount());
        View row = calls.getAdapter().getView(0, null, calls);
        assertEquals(run.app.getString(R.string.text_log_veldaren) + " " + run.app.getString(R.string.text_log_out),
                ((TextView) row.findViewById(R.id.txtProfileCallHistory)).getText().toString());
    }
}
