package net.sytador.qpost.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

import net.sytador.qpost.AppRun;
import net.sytador.qpost.QmsPeer;
import net.sytador.qpost.R;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.database.table.ChattingTable;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.message.ui.ChattingActivity;
import net.sytador.qpost.message.util.QMessageFactory;
import net.sytador.qpost.stub.server.StandInStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The buddy tab's message list, as a signed-in member meets it after the start (intro, then main screen). */
@RunWith(RobolectricTestRunner.class)
public class QMessageFragmentTest {
    @Rule
    public AppRun run = new AppRun();

    // Friends write while the list shows: their rooms come first, newest on top, with their unread
    // counts; opening one reads it, and the list shows it read on the way back.
    @Test
    public void roomsComeNewestFirstWithUnreadCountsAndOpeningOneReadsIt() throws Exception {
        StandInStore.Account me = run.member("86000011", "Me");
        StandInStore.Account ann = run.friendOf(me, "86000012", "Ann Early");
        StandInStore.Account fred = run.friendOf(me, "86000013", "Fred Later");
        run.signIn(me);
        run.forgetRooms();
        run.connectMessages();
        try (QmsPeer annPhone = new QmsPeer(run.servers, ann); QmsPeer fredPhone = new QmsPeer(run.servers, fred)) {
            MainActivity main = messageTab(ann, fred);
            annPhone.say("ann-room", "lunch?", me);
            String annRoom = roomOf(ann, 1);
            fredPhone.say("fred-room", "are you in", me);
            fredPhone.say("fred-room", "call me", me);
            String fredRoom = roomOf(fred, 2);

            assertEquals("the newest room first", fredRoom, row(main, 0).getTag());
            assertEquals(annRoom, row(main, 1).getTag());
            assertEquals("2", badge(row(main, 0)).getText().toString());
            assertEquals("1", badge(row(main, 1)).getText().toString());

            row(main, 0).performClick();
            ChattingActivity chat = run.next(ChattingActivity.class);
            assertEquals(fredRoom, chat.getCurrentRoomInfo().getRoom_no());
            int received = 0;
            for (MessageInfo m : chat.getChatModel().getItemList()) if (!m.isSend()) received++;
            assertEquals("the two messages show as received", 2, received);
            run.back();

            assertEquals(0, ChattingTable.getChatGroupInfo(fredRoom).getNotReadCntToInt());
            assertEquals(View.GONE, badge(row(main, 0)).getVisibility());
            assertEquals("the room not opened stays unread", "1", badge(row(main, 1)).getText().toString());
        }
    }

    // A chat the member had with a friend is listed under the message tab, and a tap on it opens that room again.
    @Test
    public void aChatIsListedUnderMessagesAndATapOpensItsRoom() throws Exception {
        StandInStore.Account me = run.member("86000001", "Me");
        StandInStore.Account friend = run.friendOf(me, "86000002", "Chad Chat");
        run.signIn(me);
        run.forgetRooms();
        MainActivity main = run.mainScreen();
        QMessageManager.goChatting(main, friend.qid, friend.name);
        ChattingActivity chat = run.next(ChattingActivity.class);
        MessageInfo sent = chat.sendMessage(QMessageFactory.QMessageDataType.TEXT, "see you at six");
        AppRun.idle(1000);
        String roomNo = sent.getRoom_no();
        assertNotNull(roomNo);
        chat.finish();
        AppRun.idle(500);
        shadowOf(run.app).clearNextStartedActivities();

        main.findViewById(R.id.main_footer_buddy_button).performClick();
        AppRun.idle(1000);
        main.findViewById(R.id.tab_message).performClick();
        AppRun.idle(2000);
        View row = roomRow(main, roomNo);
        assertNotNull("the chat is listed", row);

        row.performClick();
        Intent again = shadowOf(run.app).getNextStartedActivity();
        assertEquals(ChattingActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(roomNo, again.getStringExtra("room_no"));
    }

    // A search that matches no room empties the list and says so; clearing it brings the rooms back.
    @Test
    public void aSearchThatMatchesNoRoomSaysNothingWasFound() throws Exception {
        StandInStore.Account me = run.member("86000021", "Me");
        StandInStore.Account ann = run.friendOf(me, "86000022", "Ann Search");
        run.signIn(me);
        run.forgetRooms();
        run.connectMessages();
        try (QmsPeer annPhone = new QmsPeer(run.servers, ann)) {
            MainActivity main = messageTab(ann);
            annPhone.say("ann-room", "hello", me);
            String annRoom = roomOf(ann, 1);

            main.findViewById(R.id.search_btn).performClick();
            ((TextView) main.findViewById(R.id.main_search_edit)).setText("zzz");
            AppRun.idle(1000);
            assertTrue(main.findViewById(R.id.empty_message).isShown());
            assertEquals(main.getString(R.string.directory_not_found), ((TextView) main.findViewById(R.id.empty_message)).getText().toString());

            ((TextView) main.findViewById(R.id.main_search_edit)).setText("Ann");
            AppRun.idle(1000);
            assertFalse(main.findViewById(R.id.empty_message).isShown());
            assertEquals(annRoom, row(main, 0).getTag());
        }
    }

    /** The start, then the footer's buddy button and its message sub tab. */
    private MainActivity messageTab(StandInStore.Account... friends) {
        MainActivity main = run.mainScreen();
        main.findViewById(R.id.main_footer_buddy_button).performClick();
        AppRun.idle(1000);
        // the contacts pulled up to date, so the friends' rooms take their names (an earlier test's member had the same qid)
        main.findViewById(R.id.tab_contact).performClick();
        AppRun.idle(500);
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) main.findViewById(R.id.main_swipe)).autoRefresh();
        for (StandInStore.Account friend : friends) {
            for (int i = 0; i < 100 && !friend.name.equals(nameOf(friend)); i++) AppRun.idle(100);
        }
        main.findViewById(R.id.tab_message).performClick();
        AppRun.idle(1000);
        return main;
    }

    private static String nameOf(StandInStore.Account member) {
        net.sytador.qpost.address.data.FriendInfo kept = net.sytador.qpost.database.table.FriendTable.getPersonInfoByQid(member.qid);
        return kept == null ? null : kept.getName();
    }

    /** The room of the friend's messages once the app has kept the given number of them unread. */
    private static String roomOf(StandInStore.Account friend, int unread) throws IOException {
        for (int i = 0; i < 100; i++) {
            AppRun.idle(100);
            for (RoomInfo room : Veldaren.getInstance().getLog().getQmessageList()) {
                if (friend.name.equals(room.getRoom_name()) && room.getNotReadCntToInt() == unread) return room.getRoom_no();
            }
        }
        StringBuilder rooms = new StringBuilder();
        for (RoomInfo room : Veldaren.getInstance().getLog().getQmessageList()) rooms.append(' ').append(room.getRoom_name()).append('/').append(room.getNotReadCntToInt());
        throw new AssertionError("no room of " + friend.name + " with " + unread + " unread; the list:" + rooms);
    }

    /** The row at the list's position (its base view, which carries the room number as its tag). */
    private static View row(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.chat_room_list_layout);
        list.scrollToPosition(position);
        AppRun.idle(100);
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("the list shows row " + position, row);
        return row.findViewById(R.id.base);
    }

    private static TextView badge(View row) {
        return row.findViewById(R.id.message_newbadge);
    }

    /** The row of the message list that stands for room roomNo (scrolled into view), or null. */
    private static View roomRow(MainActivity main, String roomNo) {
        RecyclerView list = main.findViewById(R.id.chat_room_list_layout);
        for (int position = 0; list.getAdapter() != null && position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            AppRun.idle(100);
            View row = list.getLayoutManager().findViewByPosition(position);
            View base = row == null ? null : row.findViewById(R.id.base);
            if (base != null && roomNo.equals(base.getTag())) return base;
        }
        return null;
    }
}
