/*
 * Runs the chat room's jobs from the app's start for a signed-in member whose friends talk on
 * their own QMS sockets through QmsPeer. Each test makes the accounts, signs in, clears the kept
 * rooms and connects messaging before any friend writes. It then reaches a room from the friend's
 * profile, from a notification or from the message list. The helpers poll with AppRun.idle until
 * the app catches up, lay the window out at a fixed size so lists and dialogs have views to find,
 * and decrypt the fields of packets the friends' sockets receive. The Microphone shadow makes a
 * recording produce known bytes, so the voice test can compare the file the friend gets.
 */
package net.sytador.qpost.message.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.sytador.qpost.AppRun;
import net.sytador.qpost.QmsPeer;
import net.sytador.qpost.R;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.database.table.ChattingTable;
import net.sytador.qpost.database.table.FriendTable;
import net.sytador.qpost.database.table.MessageTable;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.message.broadcast.NotificationActionActivity;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.util.QMessageFactory;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.IntroActivity;
import net.sytador.qpost.ui.profile.ProfileMemberActivity;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.viewmodel.ChatMessageModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The chat room's jobs as a signed-in member runs them from the start (intro, main screen, the
 * friend's profile or the message list), with friends on their own QMS sockets (QmsPeer).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChatRoomFromStartTest.Microphone.class)
public class ChatRoomFromStartTest {
    /**
     * Each test reaches the app, its servers, sign-in, screen steps (next, back, home, front) and
     * the idle calls through this rule.
     */
    @Rule
    public AppRun run = new AppRun();

    /** The device's microphone: the file the recorder was given holds what it heard once it stops. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * The bytes every recording ends up holding. The voice test reads the friend's download
         * and compares it with these same bytes, both turned into strings as ISO-8859-1, where
         * each byte maps to one char, so no byte is lost or merged.
         */
        static final byte[] SOUND = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' ', 1, 2, 3, 4};

        /**
         * The shadow's own stop() runs first, and only then is the output path written, so the
         * file the app reads after stopping holds exactly SOUND. An IOException is rethrown
         * unchecked because stop() declares no checked exception.
         */
        @Implementation
        protected void stop() {
            super.stop();
            try {
                Files.write(new File(getOutputPath()).toPath(), SOUND);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // Typed text goes out with the send button (nothing typed sends nothing); the friend's answer
    // shows as received; the member replies to it and recalls the first text.
    @Test
    public void sendsTypedTextGetsTheAnswerRepliesToItAndRecallsTheText() throws Exception {
        StandInStore.Account me = run.member("88000001", "Me");
        StandInStore.Account fred = run.friendOf(me, "88000002", "Fred Friend");
        run.signIn(me);
        run.forgetRooms();
        run.connectMessages();
        try (QmsPeer fredPhone = new QmsPeer(run.servers, fred)) {
            ChattingActivity chat = chatFromProfile(fred);
            // The first tap comes while the input is empty. The friend's first packet must carry
            // "hello there", which shows that this tap sent nothing.
            chat.getBinding().sendButton.performClick();
            chat.getBinding().messageInput.setText("hello there");
            chat.getBinding().sendButton.performClick();

            // receive() returns the next packet on Fred's socket. Its "mm" field holds the text,
            // which decrypt turns back into plain text.
            JsonObject hello = fredPhone.receive();
            assertEquals("only the typed text went out", "hello there", decrypt(hello, "mm"));
            assertEquals("", chat.getBinding().messageInput.getText().toString());

            // Fred answers in the room named by the received packet's "r" field. say() returns the
            // packet it sent, whose msg_no is used to find the answer in the room.
            JsonObject answer = fredPhone.say(hello.get("r").getAsString(), "hi back", me);
            MessageInfo hiBack = shown(chat, answer.get("msg_no").getAsString());
            assertFalse("the friend's text shows as received", hiBack.isSend());
            assertEquals(MessageInfo.FLAG.RECEIVE.getStr(), hiBack.getMsg_type());
            // The text is matched with startsWith, so a row whose text runs on after "hi back"
            // still matches.
            assertNotNull(ViewTexts.find(chat.getBinding().listView, t -> t.toString().startsWith("hi back")));

            // A long press on the answer and the reply option, so the next text sent is a reply to
            // it.
            option(chat, "hi back", R.string.reply_btn_chat_list_row);
            chat.getBinding().messageInput.setText("sounds good");
            chat.getBinding().sendButton.performClick();
            JsonObject reply = fredPhone.receive();
            assertEquals("sounds good", decrypt(reply, "mm"));
            // The reply's reply_info field, once decrypted, must name the answered message's
            // number.
            assertTrue("the reply names the answered message", decrypt(reply, "reply_info").contains(hiBack.getMsg_no()));

            option(chat, "hello there", R.string.recall_msg);
            // Recalling asks for confirmation in a dialog, and its confirm button sends the
            // recall.
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
            JsonObject recall = fredPhone.receive();
            assertEquals(QMessageFactory.QMessageType.RECALL.toString(), recall.get("m").getAsString());
            // The recall packet's "m" is the RECALL type, and the first entry of ref_msg_no is the
            // number of the first text sent.
            assertEquals(hello.get("msg_no").getAsString(), recall.getAsJsonArray("ref_msg_no").get(0).getAsString());
        }
    }

    // With the app in the background a friend's text raises a notification; its reply action
    // answers from there, and a tap on the next one starts the app into that room.
    @Test
    public void aNotificationInTheBackgroundTakesAReplyAndItsTapOpensTheRoom() throws Exception {
        StandInStore.Account me = run.member("88000011", "Me");
        StandInStore.Account fred = run.friendOf(me, "88000012", "Fred Friend");
        run.signIn(me);
        run.forgetRooms();
        run.connectMessages();
        try (QmsPeer fredPhone = new QmsPeer(run.servers, fred)) {
            run.mainScreen();
            // The app is put in the background before Fred writes, so his text raises a
            // notification rather than only showing in an open room.
            run.home();
            fredPhone.say("fred-room", "are you there", me);
            Notification note = notification();
            assertEquals(fred.name, note.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals("are you there", note.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

            // The reply intent is opened the way the system would deliver the reply action, with
            // the answer typed into its remote input.
            run.open(NotificationActionActivity.class, replyFrom(note, "on my way"));
            JsonObject reply = fredPhone.receive();
            assertEquals("on my way", decrypt(reply, "mm"));
            assertTrue("answering clears the notification", notifications().isEmpty());

            fredPhone.say("fred-room", "see you soon", me);
            note = notification();
            // The record of started screens is cleared, so the screens read next are only those
            // the notification tap starts.
            shadowOf(run.app).clearNextStartedActivities();
            run.open(NotificationActionActivity.class, shadowOf(note.contentIntent).getSavedIntent());
            // The tap starts the app from the intro screen, then the main screen, then the room,
            // and run.next expects them in that order.
            run.next(IntroActivity.class);
            run.next(MainActivity.class);
            ChattingActivity chat = run.next(ChattingActivity.class);
            assertEquals(fred.name, chat.getCurrentRoomInfo().getRoom_name());
            List<String> texts = new ArrayList<>();
            for (MessageInfo m : chat.getChatModel().getItemList()) texts.add(m.getMsg());
            // The room holds Fred's first text, the answer sent from the notification and his
            // second text, in any order.
            assertTrue(texts.toString(), texts.containsAll(List.of("are you there", "on my way", "see you soon")));
        }
    }

    // A voice message: the send button waits for a recording; recorded, sent, the friend gets a
    // file that holds the recording, and a tap on its row plays it.
    @Test
    public void recordsAVoiceMessageSendsItAndPlaysIt() throws Exception {
        StandInStore.Account me = run.member("88000021", "Me");
        StandInStore.Account fred = run.friendOf(me, "88000022", "Fred Friend");
        // the device: the microphone may be used, the app's own external folder is there, sound plays for 3 s
        shadowOf(run.app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        new File(Environment.getExternalStorageDirectory(), "Android/data/" + run.app.getPackageName() + "/files").mkdirs();
        // ShadowMediaPlayer.MediaInfo takes a duration and a preparation delay, so every source
        // reports 3000 ms and prepares at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Every player created from here on is kept, so the test can ask later whether any of them
        // is playing.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        run.signIn(me);
        run.forgetRooms();
        run.connectMessages();
        try (QmsPeer fredPhone = new QmsPeer(run.servers, fred)) {
            ChattingActivity chat = chatFromProfile(fred);
            chat.findViewById(R.id.message_option_btn).performClick();
            AppRun.idle(500);
            // The attach menu's VOICE item is found by its tag after layOut builds the menu's
            // views.
            layOut(chat).findViewWithTag(ChatMessageModel.OptionType.VOICE).performClick();
            AppRun.idle(500);
            View record = chat.findViewById(R.id.command_btn);
            View send = chat.findViewById(R.id.send_btn);
            assertFalse("nothing recorded, nothing to send", send.isEnabled());
            // The first tap starts recording and the second, after a second's idle, stops it.
            // Stopping goes through the Microphone shadow, which writes SOUND to the output file,
            // and only then is the send button enabled.
            record.performClick();
            AppRun.idle(1000);
            record.performClick();
            AppRun.idle(500);
            assertTrue(send.isEnabled());
            send.performClick();

            JsonObject voice = fredPhone.receive();
            // The "vm" field decrypts to the address of the uploaded file, which is read in full
            // and compared with SOUND.
            String url = decrypt(voice, "vm");
            try (InputStream in = new URL(url).openStream()) {
                assertEquals("the friend's file holds the recording", new String(Microphone.SOUND, "ISO-8859-1"), new String(in.readAllBytes(), "ISO-8859-1"));
            }
            MessageInfo sent = shown(chat, voice.get("msg_no").getAsString());
            assertEquals(QMessageFactory.QMessageDataType.VOICE.toString(), sent.getData_type());

            // Players created before the tap are dropped, so only a player started by the tap on
            // the bubble can satisfy the check.
            players.clear();
            View bubble = row(chat, sent).findViewById(R.id.bubble_layout);
            bubble.performClick();
            // Polls every 100 ms, up to 50 times, until some kept player reports that it is
            // playing.
            for (int i = 0; i < 50 && !playing(players); i++) AppRun.idle(100);
            assertTrue("the voice plays", playing(players));
        }
    }

    // A group room a friend starts: its member list in the room menu and on the members screen,
    // its notifications off (kept by the server, and a new message raises none) and on again, and
    // a new name (an empty one is refused).
    @Test
    public void aGroupRoomsMembersNotificationsAndName() throws Exception {
        StandInStore.Account me = run.member("88000031", "Me");
        StandInStore.Account ann = run.friendOf(me, "88000032", "Ann Group");
        StandInStore.Account bob = run.friendOf(me, "88000033", "Bob Group");
        run.signIn(me);
        run.forgetRooms();
        run.connectMessages();
        try (QmsPeer annPhone = new QmsPeer(run.servers, ann); QmsPeer bobPhone = new QmsPeer(run.servers, bob)) {
            MainActivity main = run.mainScreen();
            main.findViewById(R.id.main_footer_buddy_button).performClick();
            AppRun.idle(1000);
            // the contacts pulled up to date, so the members show under their names (an earlier test's member had the same qid)
            main.findViewById(R.id.tab_contact).performClick();
            AppRun.idle(500);
            ((SmartRefreshLayout) main.findViewById(R.id.main_swipe)).autoRefresh();
            // Waits until both friends are stored under this test's names, so the room menu and
            // member screen list them by name.
            for (int i = 0; i < 100 && !(ann.name.equals(nameOf(ann)) && bob.name.equals(nameOf(bob))); i++) AppRun.idle(100);
            main.findViewById(R.id.tab_message).performClick();
            // Ann writes to a new room, group-1, addressed to the member and Bob. Bob's socket
            // then takes its own copy of that message.
            annPhone.say("group-1", "welcome both", me, bob);
            bobPhone.receive();
            RecyclerView rooms = main.findViewById(R.id.chat_room_list_layout);
            // Waits until the room list's adapter holds at least three rows before the row at
            // position 0 is tapped.
            for (int i = 0; i < 100 && (rooms.getAdapter() == null || rooms.getAdapter().getItemCount() < 3); i++) AppRun.idle(100);
            rooms.getLayoutManager().findViewByPosition(0).findViewById(R.id.base).performClick();
            ChattingActivity chat = run.next(ChattingActivity.class);
            String roomNo = chat.getCurrentRoomInfo().getRoom_no();
            // The opened room keeps the number Ann's phone used.
            assertEquals("group-1", roomNo);

            openSideMenu(chat);
            assertEquals("2", ((TextView) chat.findViewById(R.id.chat_member_count)).getText().toString());
            RecyclerView members = chat.findViewById(R.id.friends_list_recyclerview);
            assertNotNull(ViewTexts.find(members, ann.name::contentEquals));
            assertNotNull(ViewTexts.find(members, bob.name::contentEquals));
            // Tapping the member list title and then the members row opens the separate members
            // screen, which must also list both friends.
            chat.findViewById(R.id.chat_list_title).performClick();
            chat.findViewById(R.id.chatmember_layout).performClick();
            ChatMemberListActivity memberList = run.next(ChatMemberListActivity.class);
            View list = memberList.findViewById(R.id.chat_member_list);
            assertNotNull(ViewTexts.find(list, ann.name::contentEquals));
            assertNotNull(ViewTexts.find(list, bob.name::contentEquals));
            run.back();

            openSideMenu(chat);
            chat.findViewById(R.id.chat_alram_check).performClick();
            AppRun.idle(1000);
            // Switching the alarm check off reaches the server, which reports the room's alert as
            // FALSE. The local room record also holds "N".
            assertEquals("the server keeps the room quiet", Boolean.FALSE, run.servers.store.roomAlert(me, roomNo));
            assertEquals("N", ChattingTable.getChatGroupInfo(roomNo).getAlarm_on_off_yn());
            run.home();
            String quiet = bobPhone.say(roomNo, "quiet please", me, ann).get("msg_no").getAsString();
            // Waits until the quiet message is stored, so the empty notification list shows the
            // room is quiet and not merely that the message has not arrived yet.
            for (int i = 0; i < 50 && !MessageTable.isMsgExist(quiet); i++) AppRun.idle(100);
            assertTrue(MessageTable.isMsgExist(quiet));
            assertTrue("no notification from a quiet room", notifications().isEmpty());
            run.front();
            // The same check switches alerts back on, and the server and the local room record
            // then hold TRUE and "Y".
            chat.findViewById(R.id.chat_alram_check).performClick();
            AppRun.idle(1000);
            assertEquals(Boolean.TRUE, run.servers.store.roomAlert(me, roomNo));
            assertEquals("Y", ChattingTable.getChatGroupInfo(roomNo).getAlarm_on_off_yn());

            rename(chat, "");
            // An empty name is refused with a toast showing the localized prompt to enter a room
            // name.
            assertEquals(MultilangUtil.getMultiLang(R.string.enter_chat_room_name), ShadowToast.getTextOfLatestToast());
            rename(chat, "Weekend plans");
            // The saved name is read back from the local room record.
            assertEquals("Weekend plans", ChattingTable.getChatGroupInfo(roomNo).getRoom_name());
        }
    }

    /** The start, the contacts tab pulled up to date, the friend's picture, and the profile's message button. */
    private ChattingActivity chatFromProfile(StandInStore.Account friend) {
        MainActivity main = run.mainScreen();
        main.findViewById(R.id.main_footer_buddy_button).performClick();
        AppRun.idle(1000);
        main.findViewById(R.id.tab_contact).performClick();
        AppRun.idle(500);
        ((SmartRefreshLayout) main.findViewById(R.id.main_swipe)).autoRefresh();
        // until the pull has the friend under their name (an earlier test's member had the same qid)
        for (int i = 0; i < 100 && !friend.name.equals(nameOf(friend)); i++) AppRun.idle(100);
        AppRun.idle(1000);
        // The record of started screens is cleared, so run.next next sees the profile the tap
        // opens and not an earlier screen.
        shadowOf(run.app).clearNextStartedActivities();
        RecyclerView contacts = main.findViewById(R.id.main_contacts_layout);
        View friendRow = null;
        // Each position is scrolled into view so its row exists. The row is taken only when its
        // name view is shown and its text equals the friend's name.
        for (int position = 0; friendRow == null && position < contacts.getAdapter().getItemCount(); position++) {
            contacts.scrollToPosition(position);
            AppRun.idle(100);
            View row = contacts.getLayoutManager().findViewByPosition(position);
            TextView name = row == null ? null : row.findViewById(R.id.text_name);
            if (name != null && name.isShown() && friend.name.contentEquals(name.getText())) friendRow = row;
        }
        assertNotNull("the friend is listed", friendRow);
        friendRow.findViewById(R.id.profile_image).performClick();
        ProfileMemberActivity profile = run.next(ProfileMemberActivity.class);
        profile.findViewById(R.id.member_qmessage_image_layout).performClick();
        ChattingActivity chat = run.next(ChattingActivity.class);
        AppRun.idle(500);
        return chat;
    }

    /**
     * Returns the name FriendTable keeps for the member's qid, or null while no friend with that
     * qid is stored.
     */
    private static String nameOf(StandInStore.Account member) {
        net.sytador.qpost.address.data.FriendInfo kept = FriendTable.getPersonInfoByQid(member.qid);
        return kept == null ? null : kept.getName();
    }

    /** The message of the room's list with this number, once the room shows it. */
    private static MessageInfo shown(ChattingActivity chat, String msgNo) {
        // Checks the room's item list every 100 ms, up to 100 times, and fails with the missing
        // number when the message never appears.
        for (int i = 0; i < 100; i++) {
            for (MessageInfo m : chat.getChatModel().getItemList()) if (msgNo.equals(m.getMsg_no())) return m;
            AppRun.idle(100);
        }
        throw new AssertionError("the room shows no message " + msgNo);
    }

    /** The row view that shows the message. */
    private static View row(ChattingActivity chat, MessageInfo message) {
        RecyclerView list = chat.getBinding().listView;
        // The message's index in the item list is used as the adapter position. layOut runs after
        // the scroll so the holder at that position is bound; findViewHolderForAdapterPosition
        // returns null for a position not laid out.
        int position = chat.getChatModel().getItemList().indexOf(message);
        list.scrollToPosition(position);
        layOut(chat);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("the room shows row " + position, holder);
        return holder.itemView;
    }

    /** A long press on the message's text, then the option with this label in the sheet that opens. */
    private static void option(ChattingActivity chat, String text, int label) {
        // Up to three tries are made. Each one closes the shown dialogs, lays the room out,
        // long-presses the first view whose text starts with the given text, and waits for a
        // dialog offering the label.
        View entry = null;
        for (int tries = 0; tries < 3 && entry == null; tries++) {
            for (Dialog sheet : ShadowDialog.getShownDialogs()) sheet.dismiss(); // a sheet of a row drawn before the list settled
            layOut(chat);
            View message = ViewTexts.find(chat.getBinding().listView, t -> t.toString().startsWith(text));
            assertNotNull("the room shows " + text, message);
            message.performLongClick();
            entry = ViewTexts.awaitOnShownDialog(chat.getString(label)::contentEquals);
        }
        assertNotNull("the sheet offers " + chat.getString(label), entry);
        while (!entry.isClickable()) entry = (View) entry.getParent();
        entry.performClick();
        AppRun.idle(500);
    }

    /**
     * The room menu opens from the menu button in the room's top bar. The layOut afterwards builds
     * its views, so callers can find the member count, the lists and the alarm check.
     */
    private static void openSideMenu(ChattingActivity chat) {
        chat.getBinding().chatNaviLayout.findViewById(R.id.menu_image_button).performClick();
        AppRun.idle(500);
        layOut(chat);
    }

    /** The room menu's name row (the one before its title), the new name typed, and save. */
    private static void rename(ChattingActivity chat, String name) {
        openSideMenu(chat);
        View title = chat.findViewById(R.id.chat_room_name_title);
        android.view.ViewGroup section = (android.view.ViewGroup) title.getParent();
        // The name row is taken as the sibling just before the title view in the same parent.
        section.getChildAt(section.indexOfChild(title) - 1).performClick();
        AppRun.idle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name_edit_text)).setText(name);
        dialog.findViewById(R.id.save_btn).performClick();
        AppRun.idle(300);
    }

    /**
     * The decor view is measured and laid out at an exact 1080 by 1920 so lists bind their rows
     * and newly shown views exist before lookups. The root is returned so callers can search it.
     */
    private static View layOut(ChattingActivity chat) {
        View root = chat.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /**
     * True as soon as any kept player reports isPlaying, false for an empty list.
     */
    private static boolean playing(List<MediaPlayer> players) {
        for (MediaPlayer p : players) if (p.isPlaying()) return true;
        return false;
    }

    /** The app's notifications as the device's notification manager holds them. */
    private List<Notification> notifications() {
        // Reads the app's notifications from the shadow of its NotificationManager.
        return shadowOf(run.app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /** The message notification the app raises next. */
    private Notification notification() {
        // Polls every 100 ms, up to 100 times, until a notification exists, then fails if none
        // came and otherwise returns the first one held.
        for (int i = 0; i < 100 && notifications().isEmpty(); i++) AppRun.idle(100);
        assertFalse("a notification is raised", notifications().isEmpty());
        return notifications().get(0);
    }

    /** The intent the notification's reply action delivers with this answer typed into it. */
    private static Intent replyFrom(Notification note, String answer) {
        // The first action is taken as the reply action. A copy of its saved intent gets the
        // answer under the key of its first remote input, added with
        // RemoteInput.addResultsToIntent the way the system fills in a typed reply.
        Notification.Action action = note.actions[0];
        Intent intent = new Intent(shadowOf(action.actionIntent).getSavedIntent());
        Bundle typed = new Bundle();
        typed.putCharSequence(action.getRemoteInputs()[0].getResultKey(), answer);
        RemoteInput.addResultsToIntent(action.getRemoteInputs(), intent, typed);
        return intent;
    }

    /** What the receiving app reads from a field (QMS bodies are DES-encrypted with the message number). */
    private static String decrypt(JsonObject message, String field) {
        // The packet must hold both the field and msg_no, the number the field is decrypted with;
        // if either is absent, get returns null and getAsString fails.
        return QMessageFactory.decryptDES(message.get(field).getAsString(), message.get("msg_no").getAsString(), "2");
    }

}
