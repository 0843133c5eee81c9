/*
 * Exercises the group-room jobs of ChattingActivity under Robolectric: creating a room by sharing,
 * inviting, leaving, renaming, reopening the room for the same members, dropping a member who
 * leaves, and leaving a one-to-one room. signIn registers four accounts made friends of me, logs
 * me in, syncs the address book and binds the QMS client service. Each test then signs some
 * friends on over raw sockets and reads what reaches them with receive. Most tests start from
 * openGroupRoom, which consumes the first message each of the two friends gets, so later receive
 * calls see only what follows. stop resets the address book along with the servers and service.
 */
package net.sytador.qpost.message.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import net.sytador.qms.MessageClientService;
import net.sytador.qpost.R;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.address.AddressSyncManager;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.table.ChattingTable;
import net.sytador.qpost.database.table.MessageTable;
import net.sytador.qpost.message.data.ContentsMsgInfo;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.message.util.QMessageFactory;
import net.sytador.qpost.stub.server.StandInServers;
import net.sytador.qpost.stub.server.StandInSettings;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.TargetSelectActivity;
import net.sytador.qpost.ui.sign.LoginMainActivity;
import net.sytador.qpost.ui.sign.LoginManager;
import net.sytador.qpost.viewmodel.ChatModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The group-room jobs of the chat: a member signed in on the app with two friends on other QMS clients. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {
    /**
     * Fresh local servers per test; the app is pointed at them before any account is registered.
     */
    private StandInServers servers;
    private Application app;
    /**
     * Kept as a field because tests need its qid, as in the hand-built exit frame's
     * to_client_list.
     */
    private StandInStore.Account me;
    private StandInStore.Account ann;
    private StandInStore.Account bob;
    /**
     * Signed on only in the invite test; it is still befriended in signIn, so the invite screen
     * can list it.
     */
    private StandInStore.Account cara;
    /**
     * Built by hand because Robolectric creates no service on bind; destroyed in stop.
     */
    private ServiceController<MessageClientService> service;

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        servers = StandInServers.start();
        StandInSettings.pointAppAt(app, servers);
        String nation = DeviceInfo.getNationCode();
        me = servers.store.register("82000001", "pw1234", "Me", "M", nation);
        ann = servers.store.register("82000002", "pw1234", "Ann", "F", nation);
        bob = servers.store.register("82000003", "pw1234", "Bob", "M", nation);
        cara = servers.store.register("82000004", "pw1234", "Cara", "F", nation);
        // Friendships are set on the server before login, so the sync after sign-in can return all
        // three friends.
        servers.store.addFriend(me, ann);
        servers.store.addFriend(me, bob);
        servers.store.addFriend(me, cara);
        new LoginManager(app).init(Robolectric.buildActivity(LoginMainActivity.class).setup().get())
                .CertWay(LoginManager.CERT_WAY.ID).ID(me.hpNo).Password("pw1234").doLogin(null);
        // Up to 15 s of looper time for sign-in, then another 10 s for my info to arrive.
        for (int i = 0; i < 150 && !DeviceInfo.isLogin(); i++) idle(100);
        assertTrue(DeviceInfo.isLogin());
        for (int i = 0; i < 100 && Veldaren.getInstance().getMyInfo() == null; i++) idle(100);
        // the main screen brings the address book up to date after sign-in
        AddressSyncManager.getInstance(app).sync();
        // cara is the last friend added, so its presence is taken as the sign the synced contacts
        // are loaded; findPersonByQidWithSA is also how openGroupRoom builds its member list.
        for (int i = 0; i < 100 && Contacts.getInstance().findPersonByQidWithSA(cara.qid) == null; i++) idle(100);
        assertNotNull(Contacts.getInstance().findPersonByQidWithSA(cara.qid));
        service = Robolectric.buildService(MessageClientService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MessageClientService.class), service.get().onBind(null));
        // Binds to the service registered above; the 2 s idle lets the QMS connection come up
        // before tests send.
        Veldaren.getInstance().getMessageManager().bindQMSService();
        idle(2000);
    }

    @After
    public void stop() throws Exception {
        // The client disconnects first, then the service is destroyed and the servers close,
        // before the static address book is cleared.
        Veldaren.getInstance().getMessageManager().disconnectQMSServer();
        idle(500);
        service.destroy();
        servers.close();
        // the address book is a static the next test would inherit
        Contacts.getInstance().clearVeldarenAddressBook();
    }

    @Test
    public void sharesToTwoFriendsAsAGroupChatAndTheFirstMessageReachesBoth() throws Exception {
        // Both sockets close at the end of the try, even when an assertion fails.
        try (Socket annClient = signOn(ann); Socket bobClient = signOn(bob)) {
            // the share screen picks friends on the target selection screen
            Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
            ContentsMsgInfo contents = new ContentsMsgInfo();
            contents.setContents("a page for the group");
            contents.setContents_url("https://shop.example/page");
            // The target screen starts with the shared contents and only the friends tab; start
            // records its intent on the plain screen's shadow, from which the TargetSelectActivity
            // is built.
            new TargetSelectActivity.Info().DeliveryMsg(contents).setShowOnlyFriendsTab(true).start(screen);
            TargetSelectActivity select = Robolectric.buildActivity(TargetSelectActivity.class,
                    shadowOf(screen).getNextStartedActivity()).setup().get();
            idle(500);
            // Two rows are ticked before onDone; the latest dialog after it is the chat-type
            // choice, where group_case is clicked.
            clickRow(select.binding.listView, ann.name);
            clickRow(select.binding.listView, bob.name);
            select.onDone(select.binding.getRoot());
            idle(500);
            Dialog chatType = ShadowDialog.getLatestDialog();
            chatType.findViewById(R.id.group_case).performClick();
            idle(500);

            // The chat is started by the select screen, so its intent is read from select's
            // shadow, not from the plain screen.
            Intent started = shadowOf(select).getNextStartedActivity();
            assertEquals(ChattingActivity.class.getName(), started.getComponent().getClassName());
            ChattingActivity chat = Robolectric.buildActivity(ChattingActivity.class, started).setup().get();
            idle(2000);

            JsonObject toAnn = receive(annClient);
            JsonObject toBob = receive(bobClient);
            // r is the room number, and both friends must get the same one.
            String roomNo = toAnn.get("r").getAsString();
            assertEquals(roomNo, toBob.get("r").getAsString());
            RoomInfo room = ChattingTable.getChatGroupInfo(roomNo);
            assertNotNull(room);
            assertEquals("Y", room.getCreateGroupChat());
            // Three members: me plus the two ticked friends.
            assertEquals(3, room.getChatMembers().length);
            // the shared page is the room's first message, as both friends got it
            assertTrue(toAnn.get("contents_msg").toString().contains("a page for the group"));
            assertEquals(toAnn.get("msg_no").getAsString(), toBob.get("msg_no").getAsString());
            assertTrue(MessageTable.isMsgExist(toAnn.get("msg_no").getAsString()));
        }
    }

    @Test
    public void invitesAFriendFromTheRoomMenuAndEveryMemberIsTold() throws Exception {
        try (Socket annClient = signOn(ann); Socket bobClient = signOn(bob); Socket caraClient = signOn(cara)) {
            // openGroupRoom already took the first text from ann and bob, so the next frames on
            // those sockets are the invite.
            ChattingActivity chat = openGroupRoom(annClient, bobClient);
            String roomNo = chat.getCurrentRoomInfo().getRoom_no();
            openSideMenu(chat);
            chat.findViewById(R.id.chat_invite_btn).performClick();
            // The invite button starts TargetSelectActivity for a result; that request's intent is
            // replayed to build the select screen.
            ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
            assertEquals(TargetSelectActivity.class.getName(), request.intent.getComponent().getClassName());
            TargetSelectActivity select = Robolectric.buildActivity(TargetSelectActivity.class, request.intent).setup().get();
            idle(500);
            clickRow(select.binding.listView, cara.name);
            select.onDone(select.binding.getRoot());
            // onDone must finish the select screen; its result intent is then handed to the chat
            // as if the screen had returned RESULT_OK.
            assertTrue(select.isFinishing());
            shadowOf(chat).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
            idle(500);

            // Each socket has its own buffer, so reading cara first loses nothing for the others;
            // the new member and both old members must each get INVITE for the same room.
            for (Socket client : new Socket[]{caraClient, annClient, bobClient}) {
                JsonObject invite = receive(client);
                assertEquals(QMessageFactory.QMessageType.INVITE.toString(), invite.get("m").getAsString());
                assertEquals(roomNo, invite.get("r").getAsString());
            }
            // The local member count goes from 3 to 4; it is polled up to 5 s since the table may
            // update after the frames go out.
            for (int i = 0; i < 50 && ChattingTable.getChatGroupInfo(roomNo).getChatMembers().length < 4; i++) idle(100);
            assertEquals(4, ChattingTable.getChatGroupInfo(roomNo).getChatMembers().length);
        }
    }

    @Test
    public void leavesTheRoomFromTheRoomMenuAndTheOthersAreTold() throws Exception {
        try (Socket annClient = signOn(ann); Socket bobClient = signOn(bob)) {
            ChattingActivity chat = openGroupRoom(annClient, bobClient);
            String roomNo = chat.getCurrentRoomInfo().getRoom_no();
            openSideMenu(chat);
            chat.findViewById(R.id.leave_chat_btn).performClick();
            idle(300);
            // positive_btn in the latest dialog confirms the leave.
            ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();

            for (Socket client : new Socket[]{annClient, bobClient}) {
                JsonObject leave = receive(client);
                assertEquals(QMessageFactory.QMessageType.EXIT.toString(), leave.get("m").getAsString());
                assertEquals(roomNo, leave.get("r").getAsString());
            }
            // Polls up to 5 s for the room row to be deleted, then checks that the chat log is
            // gone and the activity is finishing.
            for (int i = 0; i < 50 && ChattingTable.getChatGroupInfo(roomNo) != null; i++) idle(100);
            assertNull(ChattingTable.getChatGroupInfo(roomNo));
            assertNull(Veldaren.getInstance().getLog().getChatLog(roomNo));
            assertTrue(chat.isFinishing());
        }
    }

    @Test
    public void renamesTheRoomFromTheRoomMenu() throws Exception {
        try (Socket annClient = signOn(ann); Socket bobClient = signOn(bob)) {
            ChattingActivity chat = openGroupRoom(annClient, bobClient);
            String roomNo = chat.getCurrentRoomInfo().getRoom_no();
            openSideMenu(chat);
            // the room name row, shown for group rooms, is the one before its title
            View title = chat.findViewById(R.id.chat_room_name_title);
            ViewGroup menu = (ViewGroup) title.getParent();
            // The row above the title is taken as the name row, so it depends on that order of
            // children in the menu.
            menu.getChildAt(menu.indexOfChild(title) - 1).performClick();
            idle(300);
            Dialog rename = ShadowDialog.getLatestDialog();
            ((EditText) rename.findViewById(R.id.name_edit_text)).setText("Weekend plans");
            rename.findViewById(R.id.save_btn).performClick();
            idle(300);

            RoomInfo room = ChattingTable.getChatGroupInfo(roomNo);
            // The new name must be saved both in ChattingTable and in the open activity's room
            // info.
            assertEquals("Weekend plans", room.getRoom_name());
            assertEquals("Weekend plans", chat.getCurrentRoomInfo().getRoom_name());
        }
    }

    @Test
    public void choosingTheSameFriendsAgainOpensTheRoomThatHasThem() throws Exception {
        try (Socket annClient = signOn(ann); Socket bobClient = signOn(bob)) {
            String roomNo = openGroupRoom(annClient, bobClient).getCurrentRoomInfo().getRoom_no();
            Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
            ArrayList<FriendInfo> checked = new ArrayList<>();
            // The same two friends, in the opposite order from openGroupRoom; the test asserts
            // that the existing room still opens.
            checked.add(Contacts.getInstance().findPersonByQidWithSA(bob.qid));
            checked.add(Contacts.getInstance().findPersonByQidWithSA(ann.qid));
            // Called here with the plain FriendInfo list, unlike openGroupRoom, which passes the
            // result of makeRoomMemberInfo.
            ChatModel.Companion.startChatting(screen, checked);
            // The room that would open is read from the RoomInfo extra of the started intent,
            // without building the activity.
            RoomInfo opened = (RoomInfo) shadowOf(screen).getNextStartedActivity().getSerializableExtra(ChatModel.INTENT_PARAM_ROOM_INFO);
            assertEquals(roomNo, opened.getRoom_no());
        }
    }

    @Test
    public void aFriendWhoLeavesIsDroppedFromTheRoom() throws Exception {
        try (Socket annClient = signOn(ann); Socket bobClient = signOn(bob)) {
            String roomNo = openGroupRoom(annClient, bobClient).getCurrentRoomInfo().getRoom_no();
            // Ann's app leaves the room: the exit goes to the other two members
            JsonObject leave = new JsonObject();
            leave.addProperty("m", QMessageFactory.QMessageType.EXIT.toString());
            leave.addProperty("d", QMessageFactory.QMessageDataType.TEXT.toString());
            leave.addProperty("r", roomNo);
            leave.addProperty("mm", "");
            leave.addProperty("sm", "");
            leave.addProperty("sendq", ann.qid);
            leave.addProperty("ns", ann.name);
            leave.addProperty("msg_no", java.util.UUID.randomUUID().toString());
            leave.addProperty("version", "android_1.0");
            leave.addProperty("bc", "N");
            leave.addProperty("service_type", "m");
            JsonObject send = new JsonObject();
            // The outer frame carries the QMessage as a string in msg, addressed through
            // to_client_list to me and bob; msg_key reuses the msg_no.
            send.addProperty("msg_type", "130");
            send.addProperty("msg_key", leave.get("msg_no").getAsString());
            com.google.gson.JsonArray to = new com.google.gson.JsonArray();
            to.add(me.qid);
            to.add(bob.qid);
            send.add("to_client_list", to);
            send.addProperty("msg", leave.toString());
            writeFrame(new DataOutputStream(annClient.getOutputStream()), send.toString());

            // Members drop from 3 to 2 once the exit from ann's qid is applied; polled up to 5 s.
            for (int i = 0; i < 50 && ChattingTable.getChatGroupInfo(roomNo).getChatMembers().length > 2; i++) idle(100);
            RoomInfo room = ChattingTable.getChatGroupInfo(roomNo);
            assertEquals(2, room.getChatMembers().length);
            for (net.sytador.qpost.message.data.ChatMemberInfo member : room.getChatMembers()) {
                assertTrue(!ann.qid.equals(member.getQid()));
            }
        }
    }

    @Test
    public void leavingAOneToOneRoomClearsItWithoutTellingTheFriend() throws Exception {
        try (Socket annClient = signOn(ann)) {
            Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
            // goChatting opens a one-to-one chat with ann; the room number is then taken from the
            // frame ann receives for the first text.
            QMessageManager.goChatting(screen, ann.qid, ann.name);
            ChattingActivity chat = Robolectric.buildActivity(ChattingActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
            idle(1000);
            chat.sendMessage(QMessageFactory.QMessageDataType.TEXT, "hello Ann");
            String roomNo = receive(annClient).get("r").getAsString();
            assertNotNull(ChattingTable.getChatGroupInfo(roomNo));
            openSideMenu(chat);
            chat.findViewById(R.id.leave_chat_btn).performClick();
            idle(300);
            ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
            idle(1000);

            // The local room is deleted even though no EXIT reaches ann.
            assertNull(ChattingTable.getChatGroupInfo(roomNo));
            assertTrue(chat.isFinishing());
            // only the text waits for Ann: no exit was sent
            assertEquals(1, servers.qms.heldCount(ann.qid));
        }
    }

    /** Opens a room with Ann and Bob as the friends tab does for checked friends, and sends its first message. */
    private ChattingActivity openGroupRoom(Socket annClient, Socket bobClient) throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<FriendInfo> checked = new ArrayList<>();
        checked.add(Contacts.getInstance().findPersonByQidWithSA(ann.qid));
        checked.add(Contacts.getInstance().findPersonByQidWithSA(bob.qid));
        // An empty room name with the change flag "N" is passed through makeRoomMemberInfo
        // together with the checked friends.
        RoomInfo roomInfo = new RoomInfo();
        roomInfo.setRoom_name("");
        roomInfo.setRoom_name_change_yn("N");
        ChatModel.Companion.startChatting(screen, ChatModel.Companion.makeRoomMemberInfo(checked, roomInfo));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChattingActivity.class.getName(), started.getComponent().getClassName());
        ChattingActivity chat = Robolectric.buildActivity(ChattingActivity.class, started).setup().get();
        idle(1000);
        // After the first text the activity's room info holds a room number, which both friends'
        // frames must carry.
        chat.sendMessage(QMessageFactory.QMessageDataType.TEXT, "hello both");
        String roomNo = chat.getCurrentRoomInfo().getRoom_no();
        // These reads consume the text on each socket, so callers' later receive calls get the
        // next message.
        assertEquals(roomNo, receive(annClient).get("r").getAsString());
        assertEquals(roomNo, receive(bobClient).get("r").getAsString());
        assertNotNull(ChattingTable.getChatGroupInfo(roomNo));
        return chat;
    }

    /** The header's menu button opens the room menu. */
    private static void openSideMenu(ChattingActivity chat) {
        // performClick returns true only when the button has a click listener, so the assert fails
        // if the menu button is not wired.
        assertTrue(chat.getBinding().chatNaviLayout.findViewById(R.id.menu_image_button).performClick());
        idle(300);
    }

    /** Clicks the list row that shows the name (each row fills the list, so they are bound one by one). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void clickRow(RecyclerView list, String name) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is created and bound for each position, instead of reading the list's
            // laid-out children.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            idle(50);
            // contentEquals requires a whole text to equal the name, not just a prefix; the first
            // matching row is clicked and the search stops.
            if (ViewTexts.find(row.itemView, name::contentEquals) != null) {
                row.itemView.performClick();
                idle(200);
                return;
            }
        }
        throw new AssertionError("no row shows " + name);
    }

    /** A member signs on to QMS from another client. */
    private Socket signOn(StandInStore.Account member) throws Exception {
        // Connects straight to the QMS port, one socket per member.
        Socket client = new Socket(servers.getHost(), servers.getQmsPort());
        JsonObject signOn = new JsonObject();
        signOn.addProperty("msg_type", "100");
        // msg_key and from_client are built from the member's qid; sign-on succeeds only if the
        // reply frame has msg_type "200".
        signOn.addProperty("msg_key", "sign-on-" + member.qid);
        signOn.addProperty("qid", member.qid);
        signOn.addProperty("pwd", member.servicePasswd);
        signOn.addProperty("from_client", "A012__other-device_" + member.qid);
        writeFrame(new DataOutputStream(client.getOutputStream()), signOn.toString());
        assertEquals("200", readFrame(new DataInputStream(client.getInputStream())).get("msg_type").getAsString());
        return client;
    }

    /** The next message (111) the client gets, as the sender's QMessage JSON. */
    private static JsonObject receive(Socket client) throws Exception {
        DataInputStream in = new DataInputStream(client.getInputStream());
        // A 100 ms read timeout on this socket makes a silent read throw SocketTimeoutException,
        // so the loop idles and retries up to 150 times.
        client.setSoTimeout(100);
        for (int i = 0; i < 150; i++) {
            idle(100);
            try {
                JsonObject frame = readFrame(in);
                // Frames of other types are skipped; the QMessage is the string at
                // msg_body[0].msg, parsed again as JSON.
                if ("111".equals(frame.get("msg_type").getAsString())) {
                    String body = frame.getAsJsonArray("msg_body").get(0).getAsJsonObject().get("msg").getAsString();
                    return JsonParser.parseString(body).getAsJsonObject();
                }
            } catch (java.net.SocketTimeoutException e) {
                // nothing yet
            }
        }
        throw new AssertionError("the client received no message");
    }

    private static void writeFrame(DataOutputStream out, String json) throws Exception {
        // Writes "QPS", then the 4-byte big-endian byte length of the UTF-8 body, then the body,
        // and flushes so the frame leaves at once.
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        out.write("QPS".getBytes(StandardCharsets.US_ASCII));
        out.writeInt(body.length);
        out.write(body);
        out.flush();
    }

    private static JsonObject readFrame(DataInputStream in) throws Exception {
        // The 3 marker bytes are read and discarded, then exactly the stated number of body bytes.
        in.readFully(new byte[3]);
        byte[] body = new byte[in.readInt()];
        in.readFully(body);
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static void idle(long millis) {
        // Advances main-looper time by millis, then sleeps 20 ms of real time so socket and
        // service threads can run; an interrupt is restored, not thrown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
