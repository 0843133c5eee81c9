package net.sytador.qpost.message.ui.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import net.sytador.qpost.AppRun;
import net.sytador.qpost.QmsPeer;
import net.sytador.qpost.R;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.ui.ChattingActivity;
import net.sytador.qpost.stub.server.StandInStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A member opens a square they joined from the live shopping list and chats in its room with another member there. */
@RunWith(RobolectricTestRunner.class)
public class SquareChatTest {
    @Rule public AppRun run = new AppRun();

    @Test
    public void twoMembersChatInASquareRoom() throws Exception {
        StandInStore.Account me = run.member("6582000001", "Me");
        StandInStore.Account owner = run.member("6582000003", "Owner");
        run.servers.store.openStore(owner, "Fruit Square");
        // The follow stands for having joined the square before the list opens.
        run.servers.store.setFollow(me, owner, true);
        String square = "livechat|" + owner.nationCd + "|" + owner.custNo;
        try (QmsPeer other = new QmsPeer(run.servers, run.member("6582000002", "Other"))) {
            // api takes a method name and then key/value pairs. The peer enters the room so that
            // the messages it sends land there.
            other.api("SetLiveForumChatMember", "room_number", square, "flag", "I");
            other.api("SendShoppingTalkLiveChatMessage3", "room_number", square, "msg_no", "other-1", "msg", "welcome");
            run.signIn(me);
            // Messaging is connected before any screen opens, so pushed room messages can reach
            // the chat.
            run.connectMessages();
            MainActivity main = run.mainScreen();

            // the square I joined, then its talk tab
            main.findViewById(R.id.liveshopping_list_btn).performClick();
            SquareNewPageActivity squares = run.next(SquareNewPageActivity.class);
            AppRun.idle(1000);
            // Only one store is opened in this test, so the shown square entry is the owner's.
            Taps.shown(squares.getWindow().getDecorView(), R.id.gl_liveforum_main_layout).performClick();
            StoreActivity store = run.next(StoreActivity.class);
            // storeInfo stays null until the store's details load. The wait gives up after 50
            // rounds of 100 ms.
            for (int i = 0; i < 50 && store.storeInfo == null; i++) AppRun.idle(100);
            Taps.tap(store.findViewById(R.id.tab_layout), "Talk");
            ChattingActivity chat = run.next(ChattingActivity.class);
            assertEquals(RoomInfo.Type.LIVE_SQUARE.getVal(), chat.getCurrentRoomInfo().getChatCaseValue());
            // Opening the room should add my qid to the server's member list. The loop polls for
            // it for up to five seconds of looper time.
            for (int i = 0; i < 50 && !run.servers.store.squareMembers(square).contains(me.qid); i++) AppRun.idle(100);
            assertTrue("in the square", run.servers.store.squareMembers(square).contains(me.qid));
            assertTrue(lastReceived(chat, "welcome"));

            // an empty field sends nothing
            chat.getBinding().sendButton.performClick();
            AppRun.idle(500);
            // The one stored message is the peer's "welcome". A count still at 1 means the empty
            // send posted nothing.
            assertEquals(1, run.servers.store.squareMessages(square, 0, 10, false).size());

            chat.getBinding().messageInput.setText("hello square");
            chat.getBinding().sendButton.performClick();
            // The peer sees the message as JSON, with the room under "r" and the text under "mm".
            JsonObject received = other.receiveSquareMessage();
            assertEquals(square, received.get("r").getAsString());
            assertEquals("hello square", received.get("mm").getAsString());

            // It uses a new msg_no, "other-2", distinct from the first message's "other-1".
            other.api("SendShoppingTalkLiveChatMessage3", "room_number", square, "msg_no", "other-2", "msg", "hi from the square");
            assertTrue(lastReceived(chat, "hi from the square"));
        }
    }

    /** Whether the room's last message comes to be one received with this text. */
    private static boolean lastReceived(ChattingActivity chat, String text) {
        // Polls 50 times at 100 ms each, five seconds of looper clock. checkItemExist guards
        // getLastItem on an empty list, and isReceive keeps my own sent message from counting.
        for (int i = 0; i < 50; i++) {
            AppRun.idle(100);
            MessageInfo last = chat.getChatModel().checkItemExist() ? chat.getChatModel().getLastItem() : null;
            if (last != null && text.equals(last.getMsg()) && last.isReceive()) return true;
        }
        // The text never became the last received message within the five seconds.
        return false;
    }
}
